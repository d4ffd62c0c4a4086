/*
 * Answers the inequation exercises from the exercise's own intervals, or with the no-solution
 * button when NbInter is zero. After each right answer it checks that the field is cleared and the
 * interval highlight is off. Other cases cover the empty field, an extra interval and the points
 * kept at difficulty six.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;

import org.junit.Test;

public class InequationsTest extends Essai {

	void RepondJuste() throws Exception {
		if (p.NbInter == 0) { Clic(p.MesInequations.Aucune_Reponse); return; }
		Saisit(p.MesInequations.Reponse, Solution());
		Clic(p.MesInequations.Valider);
	}

	void DeuxBonnesReponses(JMenuItem exercice) throws Exception {
		Clic(exercice);
		for (int n = 0; n < 2; n++) {
			String enonce = p.MesInequations.Enonce.getText();
			RepondJuste();
			assertTrue(Vu(), Vu().matches("(?s)(Félicitation|Réponse [jJ]uste): .*"));
			assertFalse(p.MaCourbe.Correct_Intervalle);
			assertEquals("", p.MesInequations.Reponse.getText());
			assertTrue(enonce.length() > 0);
		}
	}

	@Test
	public void InequationsFaciles() throws Exception {
		DeuxBonnesReponses(p.Exo_InEquationApprentissage);
		assertTrue(p.Apprentissage);
	}

	@Test
	public void InequationsSansSingleton() throws Exception {
		DeuxBonnesReponses(p.Exo_InEquationSansG);
		for (int i = 0; i < p.NbInter; i++) assertFalse(p.Inter[i].Point());
	}

	@Test
	public void InequationsEtChampVide() throws Exception {
		DeuxBonnesReponses(p.Exo_InEquation);
		Saisit(p.MesInequations.Reponse, "");
		Clic(p.MesInequations.Valider);
		assertEquals("Information: Si vous pensez que l'inéquation n'a pas de solution,\nutilisez la touche \"S=\u2205 \".", Vu());
	}

	@Test
	public void DoubleInequations() throws Exception {
		DeuxBonnesReponses(p.Exo_DoubleInEquation);
		assertFalse(p.UneBorne);
	}

	@Test
	public void UnIntervalleEnTropEstFaux() throws Exception {
		Clic(p.Exo_InEquation);
		while (p.NbInter != 1 || p.Inter[0].Point()) RepondJuste();
		String enonce = p.MesInequations.Enonce.getText();
		// A trailing U with nothing after it brings up no dialog at all, so the recorded text
		// stays empty.
		Saisit(p.MesInequations.Reponse, Solution() + " U");
		Clic(p.MesInequations.Valider);
		assertEquals("", Vu());
		Saisit(p.MesInequations.Reponse, Solution() + " U " + Solution());
		Clic(p.MesInequations.Valider);
		assertEquals("Erreur: Vous en faîtes un peu trop !", Vu());
		// The refused answer keeps the same question on screen.
		assertEquals(enonce, p.MesInequations.Enonce.getText());
	}

	@Test
	public void AuNiveauSixLesPointsSurUneBorneRestentSurLaCourbe() throws Exception {
		Clic(p.Exo_InEquation);
		while (p.Difficulte < 6) RepondJuste();
		// The last recorded Indice entry must point at an existing curve point, below NbPoints.
		assertTrue(p.Indice[p.CompteurIndice - 1] < p.NbPoints);
	}
}
