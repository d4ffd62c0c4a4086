/*
 * Animates the correction of a slope-reading question. It can first move the tangent to the right
 * abscissa through DeplaceTangente, then highlight the intercept, mark the two reading points with
 * bubbles and blink the expected numerator and denominator in the dialog. Screen positions are
 * computed once in the constructor with Absc and Ordo. run treats Continuer becoming visible as
 * the sign that DeplaceTangente finished, hides it again, then paces the rest with fixed sleeps,
 * keeping IsThread true until it shows Continuer at the end.
 */
import java.awt.Color;

/**
 * Classe servant à corriger les questions relatives à l'équation de la tangente.
 */
public class CorrectionDroiteEqu extends Thread
{
    PanneauCourbe MaCourbe;
    DialogueLectGraphCoef Bouton;
    final int NB = 50;
    int xA,xB,yA,yB,Ordb,x1,y1,x2,y2,x,y;
    boolean OrdAOrigine;
    int xtan;

    /**
     * Two background colours that alternate by i%2 while blinking answer fields.
     */
    Color [] couleur = new Color[2];

    public CorrectionDroiteEqu(PanneauCourbe Obj, int xA, int yA,int xB, int yB, int Ordb, boolean OrdAOrigine, DialogueLectGraphCoef Box)
    {
        Bouton = Box ;
        // xB is also kept as the abscissa the tangent is moved to.
        xtan = xB;
        this.OrdAOrigine = OrdAOrigine;
        MaCourbe = Obj;
        this.Ordb = Ordb;
        this.xA = xA;
        this.xB= xB;
        this.yA = yA;
        this.yB= yB;
        couleur[0] = new Color(255,255,255);
        couleur[1] = new Color(255,0,0);
        // On récupère les coordonnées des points markés à l'écran.
        x1 = MaCourbe.Absc(xA);
        y1 = MaCourbe.Ordo(yA);
        x2 = MaCourbe.Absc(xB);
        y2 = MaCourbe.Ordo(yB);
        x = x1;
        y = y1;
        // (x, y) is the point used for the intercept bubble: A by default, or B when B has
        // abscissa 0.
        if (xB==0)
        {
            x = x2;
            y = y2;
        }
    }

    public void run()
    {
        Principal.IsThread = true;
        MaCourbe.AffCoef= false;
        MaCourbe.AffLigne = false;

        if (MaCourbe.Tangente)
        {
            MaCourbe.OvalTangenteInitialise();
            DeplaceTangente Tache = new DeplaceTangente(MaCourbe,xtan,Bouton);
            Tache.start();
            // Polls every 200 ms until DeplaceTangente shows Continuer. It is then hidden again
            // and IsThread set back to true, because DeplaceTangente clears it on exit.
            while (!Bouton.Continuer.isVisible())
            {
                try
                {
                    sleep(200);
                }
                catch(InterruptedException e){}
            }
            Bouton.Continuer.setVisible(false);
            Principal.IsThread = true;
        }

        if (OrdAOrigine)
        {
            MaCourbe.BD = true ;
            Bouton.Ord.setText(""+Ordb);
            if (y-85>=0)
            {
                MaCourbe.BDBulle("Ordon2.gif",x-30,y-85);
                MaCourbe.OvalTangente(x,y);
            }
            else MaCourbe.BDBulle("Ordon2bas.gif",x-50,y);
            MaCourbe.repaint();
            // 43 toggles of 100 ms blink the intercept field for about 4.3 s, ending on the first
            // colour since i stops at 42.
            for (int i=0 ;i<43;i++)
            {
            Bouton.Ord.setBackground(couleur[i%2]) ;
            Bouton.repaint();
            try
            {
                sleep(100);
            }
            catch(InterruptedException e){}
            }
        }
        if (OrdAOrigine)MaCourbe.BDBulle("D11.gif",20,20);
        else MaCourbe.BDBulle("D1.gif",20,20);
        MaCourbe.BD = true;
        MaCourbe.repaint();
        // On laisse le temps de lire.
        try
        {
            sleep(4000);
        }
        catch(InterruptedException e){}
        // If the intercept bubble already marks A, the first slope bubble moves to B.
        if ((OrdAOrigine)&&(x1==x))
        {
        x1 = x2;
        y1 = y2;
        }
        MaCourbe.BDBulle("D2.gif",x1-17,y1-49);
        MaCourbe.OvalTangente(x1,y1);
        MaCourbe.CorrDroite = true;
        MaCourbe.tableau= true;
        MaCourbe.repaint();

        // On laisse le temps de lire.
        try
        {
            sleep(2000);
        }
        catch(InterruptedException e){}
        // Only non-intercept questions get a second bubble on B.
        if (OrdAOrigine == false)
        {
            MaCourbe.BDBulle("D3.gif",x2-20,y2-49);
            MaCourbe.OvalTangente(x2,y2);
            MaCourbe.repaint();
            try
            {
                sleep(4000);
            }
            catch(InterruptedException e){}

        }
        MaCourbe.BDBulle("D4.gif",20,20);
        MaCourbe.AffCoef = true;
        MaCourbe.AffLigne = true;
        MaCourbe.repaint();

        // The expected slope is shown as the unreduced fraction (yB-yA)/(xB-xA); A(1,2) and B(3,6)
        // give 4 over 2.
        Bouton.Num.setText(""+(yB-yA));
        Bouton.Den.setText(""+(xB-xA));
        for (int i=0 ;i<43;i++)
        {
            Bouton.Num.setBackground(couleur[i%2]);
            Bouton.Den.setBackground(couleur[i%2]);
            Bouton.repaint();
            try
            {
                sleep(100);
            }
            catch(InterruptedException e){}
        }

        MaCourbe.BD = false;
        MaCourbe.CorrDroite=false;
        MaCourbe.tableau = false;
        MaCourbe.repaint() ;
        Principal.IsThread = false;
        Bouton.Continuer.setVisible(true);
        MaCourbe.OvalTangenteInitialise();
    }
}
