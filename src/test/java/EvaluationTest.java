/*
 * Plays the timed evaluations. Commence picks one and answers the name prompt; Reponds or Passe
 * then act on whichever panel Ecran shows, using the exercise's own state. The checks cover the
 * results file saved in a chosen temporary folder, the results dialog and score, the timer flag
 * and the per-question counters. Setting Principal.StopChronos before a single Passe makes the
 * evaluation end and show its results.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenuItem;

import org.junit.Test;

public class EvaluationTest extends Essai {

	void Commence(JMenuItem epreuve) throws Exception {
		// The queued name answers the input dialog that asks for the student's name.
		Clic(epreuve, "Eleve");
		assertTrue(p.Evaluation);
	}

	/** Answers the current question right, from the exercise's own state. */
	void Reponds() throws Exception {
		Object e = Ecran();
		if (e instanceof DialogueImages) {
			Saisit(p.MesImages.Reponse, p.Image);
			Clic(p.MesImages.Valider);
		} else if (e instanceof DialogueAntecedents) RepondAntecedents();
		else RepondDroite();
	}

	/** Gives up the current question, with its "Je passe la question" button or a blank answer. */
	void Passe() throws Exception {
		Object e = Ecran();
		// Validating the images panel with nothing typed gives the question up as a blank answer.
		if (e instanceof DialogueImages) Clic(p.MesImages.Valider);
		else if (e instanceof DialogueAntecedents) Clic(p.MesAntecedents.Correction);
		else if (e instanceof DialogueInequation) Clic(p.MesInequations.BouttonCorrection);
		else if (e instanceof DialogueVariations) Clic(p.MesVar.Correction);
		else if (e instanceof DialogueVariations2) Clic(p.MesVar2.Correction);
		else Clic(p.MesLectGraphCoef.Cours);
	}

	File Repertoire() throws Exception {
		File dir = Files.createTempDirectory("resultats").toFile();
		// "oui" answers the confirmation and dir answers the file chooser, in the order the two
		// dialogs open.
		Clic(p.ChoixDuRepertoire, "oui", dir);
		assertEquals("Soyez prudent.: Etes-vous sûre de vouloir modifier le répertoire de sauvegarde ?", Vu());
		return dir;
	}

	@Test
	public void LeRepertoireChoisiRecoitLeFichier() throws Exception {
		// An answer outside the dialog's choices is given; the recorded text must still contain
		// the information about where results are saved.
		Clic(p.ChoixDuRepertoire, "Je ne comprends pas");
		assertTrue(Vu(), Vu().contains("Information: Les résultats des évaluations sont sauvegardés"));
		File dir = Repertoire();
		Commence(p.EvalDroite);
		Principal.StopChronos = true;
		Passe();
		// The file is named after the name entered, Eleve, and is read as UTF-8 because of the
		// accented labels.
		String fichier = new String(Files.readAllBytes(new File(dir, "Eleve.txt").toPath()), "UTF-8");
		assertTrue(fichier, fichier.contains("Evaluation équations de droites\n\nDroites :0.0%\n\nNote :0.0/20"));
	}

	@Test
	public void NombresDerivesTangentesJusquauBout() throws Exception {
		File dir = Repertoire();
		Clic(p.Eval_Derive, "Eleve Deux", "Eleve");
		// Splitting into 3 pieces means the name question was recorded twice, so the first queued
		// name did not end the prompting and the second did.
		assertEquals(3, Vu().split("Quel est votre nom \\?", -1).length);
		// 13 right answers, the count the contents page lists for this evaluation, finish it.
		for (int q = 0; q < 13; q++) Reponds();
		assertFalse(p.Evaluation);
		String bilan = "Evaluation nombres dérivés et tangentes\n\nNombres dérivés - Tangentes :100.0%\n\n\nNote :20.0/20";
		assertTrue(Vu(), Vu().startsWith("Vos résultats: ") && Vu().endsWith(bilan));
		String fichier = new String(Files.readAllBytes(new File(dir, "Eleve.txt").toPath()), "UTF-8");
		// The saved record starts with a newline and stars. It ends with the dialog's summary but
		// with one blank line fewer before the note.
		assertTrue(fichier.startsWith("\n****"));
		assertTrue(fichier, fichier.contains("Pourcentage de réusite des objectifs de Eleve :"));
		assertTrue(fichier, fichier.endsWith("Evaluation nombres dérivés et tangentes\n\nNombres dérivés - Tangentes :100.0%\n\nNote :20.0/20"));
	}

	@Test
	public void ApresUneEpreuvePasseeLaBarreRedevientLaDifficulte() throws Exception {
		Repertoire();
		Commence(p.EvalDroite);
		for (int q = 0; q < 12; q++) Passe();
		assertTrue(Vu(), Vu().endsWith("Droites :0.0%\n\n\nNote :0.0/20"));
		// Waits 1.5 s so that a timer still running would have had time to set ChronoFin before it
		// is checked.
		Thread.sleep(1500);
		assertFalse(p.Power.ChronoFin);
	}

	@Test
	public void ChaqueEpreuveCommenceEtFinitQuandLeTempsEstEcoule() throws Exception {
		Repertoire();
		Object[][] epreuves = {
			{p.EvalImaAnt, "Evaluation Seconde: Images, antécédents", "DialogueImages"},
			{p.EvalIneq, "Evaluation seconde: Images, antécédents, équations, inéquations", "DialogueImages"},
			{p.EvalSeconde, "Evaluation générale seconde", "DialogueImages|DialogueAntecedents"},
			{p.EvalPremS, "Evaluation première S", "DialogueImages|DialogueAntecedents"},
			{p.EvalPremSTG, "Evaluation première STG", "DialogueImages"},
			{p.EvalPremL, "Evaluation première L", "DialogueImages|DialogueVariations2"},
			{p.EvalVariation, "Evaluation: tableaux de variation", "DialogueVariations2"},
			{p.EvalDroite, "Evaluation équations de droites", "DialogueLectGraphCoef"},
			{p.Eval_Derive, "Evaluation nombres dérivés et tangentes", "DialogueLectGraphCoef"}};
		for (Object[] e : epreuves) {
			Commence((JMenuItem) e[0]);
			assertEquals(e[1], p.NomEvaluation);
			// The expected class name is a regular expression, so "A|B" accepts either panel as
			// the first question.
			assertTrue(Ecran().getClass().getName().matches((String) e[2]));
			Principal.StopChronos = true;
			Passe();
			assertTrue(Vu(), Vu().contains("Vos résultats: Pourcentage de réussite des objectifs :\n"
					+ "------------------------------------------------------\n\n" + e[1] + "\n\n"));
			assertTrue(Vu(), Vu().contains("Note :0.0/20"));
		}
		// Time up on the first derivative question charges all the remaining ones: 18 questions.
		assertEquals(18, p.NbreQuestTangente);
	}

	/** Answers Générale (Seconde) up to its 4th question, an inequation with no solution. */
	void JusquaLInequationSansSolution() throws Exception {
		Commence(p.EvalSeconde);
		while (!(Ecran() instanceof DialogueInequation)) Reponds();
		assertEquals(0, p.NbInter);
	}

	@Test
	public void UnIntervalleFauxPasseALaQuestionSuivanteUneFois() throws Exception {
		JusquaLInequationSansSolution();
		Saisit(p.MesInequations.Reponse, "[0;1]");
		Clic(p.MesInequations.Valider);
		assertEquals(1, p.NbreQuestIneq);
		// The delta of 0 compares the double ErrIneq exactly.
		assertEquals(1, p.ErrIneq, 0);
		assertTrue(Ecran() instanceof DialogueAntecedents);
		assertEquals(3, p.NbAntEval);
		assertEquals(0, p.ErreurQuestion);
	}

	@Test
	public void PasserUneInequationSansSolutionCouteSonPoint() throws Exception {
		JusquaLInequationSansSolution();
		Passe();
		assertEquals(1, p.NbreQuestIneq);
		assertEquals(1, p.ErrIneq, 0);
		assertTrue(Ecran() instanceof DialogueAntecedents);
	}
}
