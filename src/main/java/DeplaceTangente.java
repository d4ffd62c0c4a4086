/**
 *  Classe servant à déplacer la tangente quand le joueur doit lire un coeffiencient en changeant d'abscisse.
 */

public class DeplaceTangente extends Thread
{
    int xfin ;
    PanneauCourbe MaCourbe ;
    DialogueLectGraphCoef Bouton ;

    public DeplaceTangente(PanneauCourbe Obj,int xB, DialogueLectGraphCoef Box)
    {
        MaCourbe = Obj;
        Bouton = Box ;
        // The target is kept as a pixel abscissa so the cursor can be stepped one pixel at a time.
        xfin  = MaCourbe.Absc(xB);
    }

    public void run()
    {
        int incrementation =1;
        Principal.IsThread = true;
        int x = MaCourbe.Absc(MaCourbe.Curseur);
        // When the rounded cursor differs from the rounded Tx, a bubble shows for 4 s and the
        // cursor then slides toward xfin one pixel per 20 ms. Otherwise it jumps straight there.
        if (MaCourbe.Arrondir(MaCourbe.Curseur)!=MaCourbe.Arrondir(MaCourbe.Tx))
        {
            MaCourbe.BDBulle("BulleTangente.gif",(MaCourbe.Largeur-181)/2,(MaCourbe.Hauteur-177)/2);
            MaCourbe.BD = true;
            MaCourbe.repaint();
            try
            {
               sleep(4000);
            }
            catch (InterruptedException e){}
            MaCourbe.BD = false;
            if (xfin<x)incrementation = -1 ;
            // x and xfin are whole pixels and the step is ±1 toward xfin, so the loop reaches it
            // exactly.
            while (x!=xfin)
            {
                x = x + incrementation;
                MaCourbe.Curseur = MaCourbe.abscissePixel(x);
                MaCourbe.repaint();
                try
                {
                   sleep(20);
                }
                catch (InterruptedException e){}
            }
        }
        else
        {
        MaCourbe.Curseur = MaCourbe.abscissePixel(xfin);
        MaCourbe.repaint();
        }
        Principal.IsThread = false;
        // Showing Continuer is the signal CorrectionDroiteEqu waits for.
        Bouton.Continuer.setVisible(true);
    }
}
