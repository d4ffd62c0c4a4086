import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;

/** Test helper: a new main window for each test, with the dialog watcher running. */
public abstract class Essai {
	Principal p;

	@Before
	public void Ouvre() throws Exception {
		Dialogues.Demarre();
		Dialogues.Attendre();
		// The window is built on the event thread, like every Swing access in these tests.
		SwingUtilities.invokeAndWait(() -> p = new Principal());
	}

	@After
	public void Ferme() throws Exception {
		Principal.StopChronos = true;
		SwingUtilities.invokeAndWait(() -> p.dispose());
	}

	/** Queues the answers for the next dialogs, then clicks. */
	void Clic(AbstractButton b, Object... reponses) throws Exception {
		Dialogues.Attendre(reponses);
		Dialogues.Clic(b);
	}

	void Saisit(JTextComponent t, Object texte) throws Exception {
		// String.valueOf types numbers the way Java prints them, e.g. 2.5 or -3.0.
		SwingUtilities.invokeAndWait(() -> t.setText(String.valueOf(texte)));
	}

	static String Vu() {
		return Dialogues.Tout();
	}

	/** The exercise panel shown under the curve. */
	Component Ecran() {
		// Child 1 of Affichage holds the current exercise panel.
		return p.Affichage.getComponent(1);
	}

	void Souris(int id, int x, int y) throws Exception {
		PanneauCourbe c = p.MaCourbe;
		// One click, no modifiers, not a popup trigger.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	/** Drags ball i of the curve panel to the point (x, y) of the graph, then releases it. */
	void Glisse(int i, double x, double y) throws Exception {
		PanneauCourbe c = p.MaCourbe;
		// Graph to pixels: x runs right from xO and y up from yO; e.g. xO=200, xpas=40, x=1.5
		// gives px=260.
		int px = (int) Math.round(c.xO + x * c.xpas), py = (int) Math.round(c.yO - y * c.ypas);
		// Pressed and dragged on the ball's own spot first, so the ball is caught before it moves
		// to the target.
		Souris(MouseEvent.MOUSE_PRESSED, c.BallX[i], c.BallY[i]);
		Souris(MouseEvent.MOUSE_DRAGGED, c.BallX[i], c.BallY[i]);
		Souris(MouseEvent.MOUSE_DRAGGED, px, py);
		Souris(MouseEvent.MOUSE_RELEASED, px, py);
	}

	/**
	 * Moves each ball i onto cible[i], in passes from the left and from the right in turn, since
	 * a ball cannot be dragged past its neighbours.
	 */
	void Place(double[][] cible, int passes) throws Exception {
		for (int passe = 0; passe < passes; passe++)
			for (int k = 0; k < cible.length; k++) {
				// Even passes go 0..n-1, odd ones n-1..0; e.g. 3 balls: 0,1,2 then 2,1,0.
				int i = passe % 2 == 0 ? k : cible.length - 1 - k;
				Glisse(i, cible[i][0], cible[i][1]);
			}
	}

	/** The exercise's own intervals Inter, written as the student types them. */
	String Solution() {
		String s = "";
		// Intervals joined by " U "; NbInter 0 gives an empty string.
		for (int i = 0; i < p.NbInter; i++) s += (i > 0 ? " U " : "") + p.Ecrire(p.Inter[i]);
		return s;
	}

	/** Answers an antecedent or equation question from NbAnt and xAnt. */
	void RepondAntecedents() throws Exception {
		// No antecedent: the PasAnt button stands for the answer.
		if (p.NbAnt == 0) { Clic(p.MesAntecedents.PasAnt); return; }
		Clic(p.MesAntecedents.LesAnt);
		for (int i = 0; i < p.NbAnt; i++) Saisit(p.MesAntecedents.Reponse[i], p.xAnt[i]);
		Clic(p.MesAntecedents.Terminer);
	}

	/** Types the slope (yB-yA)/(xB-xA) and the intercept Ordb, then validates. */
	void RepondDroite() throws Exception {
		Saisit(p.MesLectGraphCoef.Num, p.yB - p.yA);
		Saisit(p.MesLectGraphCoef.Den, p.xB - p.xA);
		// The intercept is typed only when the exercise asks for it.
		if (p.OrdAOrigine) Saisit(p.MesLectGraphCoef.Ord, p.Ordb);
		Clic(p.MesLectGraphCoef.Valider);
	}
}
