/*
 * Runs the line exercises (slope, equation, derivative, tangent) on a fresh window. Answers are
 * either typed from the exercise's A and B points and Ordb, or given by dragging the curve's two
 * balls onto A and B. Each case checks the recorded feedback.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DroitesTest extends Essai {

	/** Drags the line's two balls onto A and B, then validates. */
	void Trace() throws Exception {
		PanneauCourbe c = p.MaCourbe;
		// Four passes alternate in direction, so each ball can reach its target even if the other
		// ball blocks it on the first pass.
		Place(new double[][] {{p.xA, p.yA}, {p.xB, p.yB}}, 4);
		SwingUtilities.invokeAndWait(() -> c.paintImmediately(0, 0, c.getWidth(), c.getHeight()));
		Clic(p.MesLectGraphCoef.Valider);
	}

	void DeuxBonnesReponses(JMenuItem exercice, boolean trace, String rappel) throws Exception {
		Clic(exercice);
		// Cours opens the reminder help window, whose recorded title is checked next.
		Clic(p.MesLectGraphCoef.Cours);
		assertTrue(Vu(), Vu().startsWith("Aide: " + rappel));
		for (int n = 0; n < 2; n++) {
			if (trace) Trace(); else RepondDroite();
			// (?s) lets .* span the message's lines, so only the title before the colon is
			// checked.
			assertTrue(Vu(), Vu().matches("(?s)(Félicitation|Réponse juste): .*"));
		}
	}

	@Test
	public void DroiteCoefficientDirecteurEtChampVide() throws Exception {
		DeuxBonnesReponses(p.DCoef, false, "Rappels : équation de droite");
		Saisit(p.MesLectGraphCoef.Num, "");
		Clic(p.MesLectGraphCoef.Valider);
		assertEquals("Erreur: Vous devez saisir un nombre !", Vu());
	}

	@Test
	public void CoefficientDirecteurDroite() throws Exception {
		DeuxBonnesReponses(p.CoefD, true, "Rappels : équation de droite");
	}

	@Test
	public void EquationDroite() throws Exception {
		DeuxBonnesReponses(p.EquD, true, "Rappels : équation de droite");
	}

	@Test
	public void DroiteEquation() throws Exception {
		DeuxBonnesReponses(p.DEqu, false, "Rappels : équation de droite");
	}

	@Test
	public void DroiteEquationOrdonneeNonEntiereRefusee() throws Exception {
		Clic(p.DEqu);
		Saisit(p.MesLectGraphCoef.Num, p.yB - p.yA);
		Saisit(p.MesLectGraphCoef.Den, p.xB - p.xA);
		// Moves the intercept half a unit away from zero: Ordb = 2 gives 2.5 and -3 gives -3.5.
		// The slope stays right while the intercept can no longer be an integer.
		Saisit(p.MesLectGraphCoef.Ord, p.Ordb + (p.Ordb < 0 ? -0.5 : 0.5));
		Clic(p.MesLectGraphCoef.Valider);
		assertEquals("Erreur: Le coefficient directeur est juste,\nMais l'ordonnée à l'origine est fausse !", Vu());
	}

	@Test
	public void NombreDerive() throws Exception {
		DeuxBonnesReponses(p.Exo_Nombre_Derive, false, "Rappels : nombre dérivé et tangente");
	}

	@Test
	public void EquationTangente() throws Exception {
		DeuxBonnesReponses(p.Exo_Tangente, false, "Rappels : nombre dérivé et tangente");
		// OrdAOrigine being true means RepondDroite also typed the intercept.
		assertTrue(p.OrdAOrigine);
	}
}
