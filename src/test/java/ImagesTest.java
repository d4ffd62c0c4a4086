/*
 * Checks that typing the exercise's own Image value is accepted twice, and that Image + 1 is then
 * refused with an error naming the point, in either of two wordings.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ImagesTest extends Essai {

	@Test
	public void BonnesReponsesPuisUneFausse() throws Exception {
		Clic(p.Exo_Images);
		for (int n = 0; n < 2; n++) {
			Saisit(p.MesImages.Reponse, p.Image);
			Clic(p.MesImages.Valider);
			assertEquals("Bonne réponse: Vous avez raison.", Vu());
		}
		double x = p.Anteced, y = p.Image;
		Saisit(p.MesImages.Reponse, y + 1);
		Clic(p.MesImages.Valider);
		assertTrue(Vu(), Vu().equals("Erreur: f(" + x + ") = " + y + ". Regarder le graphique.")
				|| Vu().equals("Erreur: L'image de " + x + " est " + y + ". Regarder le graphique."));
	}
}
