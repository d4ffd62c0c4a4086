/**
 * Classe servant à corriger les questions concernant l'équations de la droite.
 */

public class CorrectionDroite extends Thread
{
    PanneauCourbe MaCourbe;
    DialogueLectGraphCoef Bouton;
    double x1,y1,x2,y2;
    /**
     * Number of animation steps for each moved point. With 40 ms sleeps, each move takes about 2
     * s.
     */
    final int NB = 50 ;
    boolean OrdAOrigine;

    public CorrectionDroite(PanneauCourbe Obj,int xA, int yA,int xB, int yB, boolean OrdAOrigine, DialogueLectGraphCoef Box)
    {
        Bouton = Box;
        MaCourbe = Obj;
        this.OrdAOrigine = OrdAOrigine ;
        // When the second target lies on the y-axis, the targets are swapped, so (x1, y1) is the
        // axis point reached in the first phase and pointed at by the intercept bubble.
        if (xB==0)
        {
            int i;
            i = xA;
            xA = xB;
            xB = i;
            i = yA;
            yA = yB;
            yB = i;
        }
        x1 =xA;
        x2 = xB;
        y1 = yA;
        y2 = yB ;

    }

    /**
     * Moves the displayed line onto the correct one in two phases: the point nearer the y-axis
     * slides to (x1, y1), then the other slides to (x2, y2), with intercept explanations between
     * them when asked. IsThread stays true throughout, and Continuer is shown only at the end.
     */
    public void run()
    {
        Principal.IsThread = true;
        // For intercept questions, the coefficient and line display are hidden and the first
        // bubble stays 4 s before anything moves.
        if (OrdAOrigine)
        {
            MaCourbe.AffCoef= false;
            MaCourbe.AffLigne = false;
            MaCourbe.BDBulle("Ordon1.gif",0, 0);
            MaCourbe.BD= true;
            MaCourbe.repaint();
            // Le joueur à le temps de lire.
            try
            {
                sleep(4000);
            }
            catch(InterruptedException e){}
        }

        // Works on copies of the two displayed points. The one with the smaller absolute abscissa
        // becomes A, the point moved first.
        double xA = MaCourbe.Point[0][0];
        double yA = MaCourbe.Point[0][1];
        double xB = MaCourbe.Point[1][0];
        double yB = MaCourbe.Point[1][1];
        if (Math.abs(xA)>Math.abs(xB))
        {
            double i = xA;
            xA = xB;
            xB = i ;
            i = yA;
            yA = yB;
            yB = i ;
        }


        MaCourbe.CorrDroite = true;
        // Each step is a fiftieth of the remaining gap, so after NB steps A lands on (x1, y1) up
        // to rounding.
        double xpas = (x1 - xA)/NB;
        double ypas = (y1 - yA)/NB;
        for (double j = 0;j<NB;j++)
        {
            xA +=xpas;
            yA +=ypas;
            // Writes the pair back so that the point whose target abscissa is smaller sits at
            // index 0.
            if (x1 < x2)
            {
                MaCourbe.Point[0][0] = xA;
                MaCourbe.Point[0][1] = yA;
                MaCourbe.Point[1][0] = xB;
                MaCourbe.Point[1][1] = yB;
            }
            else
            {
                MaCourbe.Point[1][0] = xA;
                MaCourbe.Point[1][1] = yA;
                MaCourbe.Point[0][0] = xB;
                MaCourbe.Point[0][1] = yB;
            }
            // Si les points sont assez distants.
            if (Math.abs(xA-xB)>0.2)
            {
                // The line is recomputed only while the abscissas differ by more than 0.2; closer
                // points leave the previous drawing on screen.
                MaCourbe.TableauBall();
                MaCourbe.Droite();
                MaCourbe.repaint();
            }
            try
            {
                sleep(40);
            }
            catch(InterruptedException e){}
        }
        // Si la question porte sur l'ordonnée à l'origine.
        if (OrdAOrigine)
        {
            try
            {
                sleep(1000);
            }
            catch(InterruptedException e){}

            // The intercept bubble goes 85 pixels above the point when that stays on screen;
            // otherwise the downward variant is drawn at the point itself.
            if (MaCourbe.Ordo(yA)-85>=0)
                MaCourbe.BDBulle("Ordon2.gif",MaCourbe.Absc(xA)-30,MaCourbe.Ordo(yA)-85);
            else
                MaCourbe.BDBulle("Ordon2bas.gif",MaCourbe.Absc(xA)-50,MaCourbe.Ordo(yA));
            MaCourbe.repaint();
            // Le joueur à le temps de lire.
            try
            {
                sleep(4000);
            }
            catch(InterruptedException e){}
            MaCourbe.BDBulle("Ordon3.gif",MaCourbe.Largeur-200,0);
            MaCourbe.repaint();
            try
            {
                // Le joueur à le temps de lire.
                sleep(3000);
            }
            catch(InterruptedException e){}

        }

        // The display flags are turned back on before the second phase, for both kinds of
        // question.
        MaCourbe.AffCoef = true;
        MaCourbe.AffLigne = true;

        // The second phase moves B from its current position to (x2, y2) the same way, with A held
        // where phase one left it.
        xpas = (x2 - xB)/NB;
        ypas = (y2 - yB)/NB;
        for (double j = 0;j<NB;j++)
        {
            xB +=xpas;
            yB +=ypas;

            if (x1 < x2)
            {
                MaCourbe.Point[0][0] = xA;
                MaCourbe.Point[0][1] = yA;
                MaCourbe.Point[1][0] = xB;
                MaCourbe.Point[1][1] = yB;
            }
            else
            {
                MaCourbe.Point[1][0] = xA;
                MaCourbe.Point[1][1] = yA;
                MaCourbe.Point[0][0] = xB;
                MaCourbe.Point[0][1] = yB;
            }
            // Si les points ne sont pas trop proches.
            if (Math.abs(xA-xB)>0.2)
            {
                MaCourbe.TableauBall();
                MaCourbe.Droite();
                MaCourbe.repaint();
            }

            try
            {
                sleep(40);
            }
            catch(InterruptedException e){}
        }
        // The flags are cleared and IsThread released before Continuer is shown, so the next step
        // can follow only once the animation is done.
        MaCourbe.BD = false;
        MaCourbe.repaint();
        MaCourbe.CorrDroite = false;
        Principal.IsThread = false;
        Bouton.Continuer.setVisible(true);

    }
}
