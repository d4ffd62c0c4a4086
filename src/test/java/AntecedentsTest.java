/*
 * Exercises the antecedents and equations panel by answering from the exercise's own NbAnt and
 * xAnt through RepondAntecedents. It then checks the feedback and the messages given for blank or
 * out-of-domain entries.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AntecedentsTest extends Essai {

	@Test
	public void AntecedentsDeuxBonnesReponsesPuisDesCasesVides() throws Exception {
		Clic(p.Exo_Antecedents);
		assertTrue(Vu(), Vu().startsWith("Aide: Antécédents"));
		assertEquals(0, p.Difficulte);
		assertEquals("Le nombre " + p.Ant, p.MesAntecedents.Enonce.getText());
		for (int n = 0; n < 2; n++) {
			double avant = p.Ant;
			RepondAntecedents();
			assertTrue(Vu(), Vu().contains("Félicitation: ") || Vu().contains("Bonne réponse: Vous avez raison."));
			// After a right answer, either Ant changed or LesAnt is still enabled, so a repeated
			// value of Ant does not fail this check.
			assertTrue(avant != p.Ant || p.MesAntecedents.LesAnt.isEnabled());
		}
		while (p.NbAnt == 0) RepondAntecedents();
		Clic(p.MesAntecedents.LesAnt);
		Clic(p.MesAntecedents.Terminer);
		assertEquals("Respectez les règles de saisie: Je ne comprends pas.\nVous devez saisir des nombres.", Vu());
	}

	@Test
	public void EquationsPasDeSolutionOuLesSolutions() throws Exception {
		Clic(p.Exo_Equation);
		assertTrue(Vu(), Vu().startsWith("Aide: Equations"));
		assertEquals("L'équation f(x)=" + p.Ant, p.MesAntecedents.Enonce.getText());
		assertEquals("a des solutions", p.MesAntecedents.LesAnt.getText());
		RepondAntecedents();
		while (p.NbAnt != 0) RepondAntecedents();
		double k = p.Ant;
		Clic(p.MesAntecedents.LesAnt);
		assertEquals("Erreur: L'équation f(x)=" + k + " n'a pas de solution.", Vu());
	}

	@Test
	public void LaHuitiemeCaseHorsDuDomaine() throws Exception {
		Clic(p.Exo_Antecedents);
		Clic(p.MesAntecedents.LesAnt);
		Saisit(p.MesAntecedents.Reponse[7], 999);
		Clic(p.MesAntecedents.Terminer);
		assertTrue(Vu(), Vu().startsWith("Information: La fonction f n'est pas définie en x=999.0"));
	}
}
