/*
 * Solves the two variation-table exercises. One drags the curve's balls onto the table points
 * PointV; the other types the curve points Point into the Reponse grid. Both then check the
 * feedback. Another case checks that a released ball stays put while the cursor keeps following
 * the mouse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import org.junit.Test;

public class VariationsTest extends Essai {

	/**
	 * Moves the balls onto the table's points, the balls left over each in the middle of one of
	 * the widest segments.
	 */
	void TraceLeTableau() throws Exception {
		int n = p.NbPointsV, extra = p.NbPoints - n;
		boolean[] milieu = new boolean[n];
		// Each spare ball marks one segment, the widest not yet marked; with PointV x at 0, 4 and
		// 5 and one spare ball, segment 0 (width 4) is marked.
		for (int e = 0; e < extra; e++) {
			int m = -1;
			for (int i = 0; i < n - 1; i++)
				if (!milieu[i] && (m < 0 || p.PointV[i + 1][0] - p.PointV[i][0] > p.PointV[m + 1][0] - p.PointV[m][0])) m = i;
			milieu[m] = true;
		}
		double[][] cible = new double[p.NbPoints][];
		for (int i = 0, j = 0; i < n; i++) {
			cible[j++] = p.PointV[i];
			// A marked segment gets a midpoint target right after its left end, which keeps the
			// targets in left-to-right order.
			if (i < n - 1 && milieu[i]) cible[j++] = new double[] {(p.PointV[i][0] + p.PointV[i + 1][0]) / 2, (p.PointV[i][1] + p.PointV[i + 1][1]) / 2};
		}
		Place(cible, 6);
	}

	@Test
	public void TableauxDeVariationsCourbe() throws Exception {
		Clic(p.Exo_variation);
		assertTrue(Vu(), Vu().startsWith("Aide: Tableau de variations - Courbe"));
		for (int n = 0; n < 2; n++) {
			TraceLeTableau();
			Clic(p.MesVar.Valider);
			assertTrue(Vu(), Vu().matches("(?s)(Félicitation|Réponse juste): .*"));
		}
	}

	@Test
	public void LaBouleLacheeNeSuitPlusLaSouris() throws Exception {
		Clic(p.Exo_variation);
		PanneauCourbe c = p.MaCourbe;
		Glisse(0, c.Point[0][0], c.Point[0][1] + 0.2);
		int x = c.BallX[0], milieu = (c.BallX[0] + c.BallX[1]) / 2;
		// A drag with no press before it must leave the ball in place and only move CurseurPixel.
		Souris(MouseEvent.MOUSE_DRAGGED, milieu, c.BallY[0]);
		assertEquals(x, c.BallX[0]);
		assertEquals(milieu, c.CurseurPixel);
	}

	@Test
	public void CourbeTableauxDeVariations() throws Exception {
		Clic(p.Exo_variation2);
		assertTrue(Vu(), Vu().startsWith("Aide: Courbe - Tableau de variations"));
		Saisit(p.MesVar2.Reponse[0][2], p.Point[1][0]);
		Clic(p.MesVar2.Valider);
		assertTrue(Vu(), Vu().contains("Votre tableau commence en x=" + p.Point[1][0]));
		for (int n = 0; n < 2; n++) {
			int d = p.NbPoints - 1;
			for (int i = 0; i <= d; i++) {
				// bas is true when the value rises to the next point, or, at the last point, when
				// it fell into it. It puts the value in column 1 and clears column 0, otherwise
				// the reverse.
				boolean bas = i < d ? p.Point[i][1] < p.Point[i + 1][1] : p.Point[d - 1][1] > p.Point[d][1];
				Saisit(p.MesVar2.Reponse[i][2], p.Point[i][0]);
				Saisit(p.MesVar2.Reponse[i][bas ? 1 : 0], p.Point[i][1]);
				Saisit(p.MesVar2.Reponse[i][bas ? 0 : 1], "");
			}
			Clic(p.MesVar2.Valider);
			assertTrue(Vu(), Vu().matches("(?s)(Félicitation|Réponse juste): .*"));
		}
	}
}
