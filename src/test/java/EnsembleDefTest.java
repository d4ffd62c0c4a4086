/*
 * Answers the domain and limit exercises from the exercise's own Inter intervals or ValeurLimite.
 * It checks that right answers are accepted, the message shown when nothing is entered, the menu
 * order and the one-digit rule for limits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JMenu;

import org.junit.Test;

public class EnsembleDefTest extends Essai {

	void RepondJuste() throws Exception {
		// Lim selects a limit question, answered with ValeurLimite, or a domain question, answered
		// with the intervals written by Solution.
		Saisit(p.MesDef.Reponse, p.Lim ? String.valueOf(p.ValeurLimite) : Solution());
		Clic(p.MesDef.Valider);
		assertEquals("Réponse juste: Bien, continuons", Vu());
	}

	@Test
	public void EnsembleDeDefinitionSimple() throws Exception {
		Clic(p.Exo_Def);
		RepondJuste();
		RepondJuste();
		assertEquals(1, p.NbInter);
		Clic(p.MesDef.Valider);
		assertEquals("Information: Il y a toujours un ensemble de définition !", Vu());
	}

	@Test
	public void EnsembleDeDefinitionDansLeMenuApresLeSimple() throws Exception {
		JMenu exercices = p.getJMenuBar().getMenu(0);
		int i = 0;
		while (exercices.getItem(i) != p.Exo_Def) i++;
		// Exo_Defc must be the menu item right after Exo_Def.
		assertSame(p.Exo_Defc, exercices.getItem(i + 1));
		Clic(p.Exo_Defc);
		assertEquals(2, p.NbInter);
		RepondJuste();
		RepondJuste();
	}

	@Test
	public void Limites() throws Exception {
		Clic(p.Exo_Lim);
		assertEquals(true, p.MesDef.Enonce.getText().startsWith("La limite"));
		RepondJuste();
		RepondJuste();
		// 1.25 has two nonzero digits after the point, which breaks the rule the expected message
		// states.
		Saisit(p.MesDef.Reponse, "1.25");
		Clic(p.MesDef.Valider);
		assertEquals("Erreur: La limite est un décimal\nayant au plus un chiffre non nul après la virgule.", Vu());
	}
}
