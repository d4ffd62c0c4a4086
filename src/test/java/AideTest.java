/*
 * Checks the text the dialog watcher records after each Aide menu item of a fresh main window is
 * clicked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AideTest extends Essai {

	@Test
	public void Aide() throws Exception {
		Clic(p.Help);
		assertTrue(Vu(), Vu().startsWith("Aide: Aide\nChoisissez un exercice dans le menu Exercices."));
	}

	@Test
	public void ContenuDesEvaluationsPourLesProfesseurs() throws Exception {
		// The queued word answers the dialog that HelpEval opens. With "associatif" the recorded
		// text ends on an Information message, while "Commutatif" leads to the contents help
		// window, recorded after the separator.
		Clic(p.HelpEval, "associatif");
		assertTrue(Vu(), Vu().endsWith("groupe abélien est un groupe\n---\nInformation: Allez travailler !"));
		Clic(p.HelpEval, "Commutatif");
		assertTrue(Vu(), Vu().contains("\n---\nAide: Contenu des évaluations\n"));
		assertTrue(Vu(), Vu().contains("Nombres dérivés - Tangentes (20 min, 13 exercices)"));
	}

	@Test
	public void AProposDe() throws Exception {
		Clic(p.Auteur);
		assertEquals("info: M. LEBLANC Marc,\nprofesseur de mathématiques\ndans l'académie d'Amiens.", Vu());
	}

	@Test
	public void Licence() throws Exception {
		Clic(p.Licence);
		assertEquals("Aide: Licence\nLe texte de la licence ne fait pas partie de ces sources.", Vu());
	}
}
