/**
 * Classe servant à afficher l'antécédent au lycéen couramment dans un processus de réoslution d'inéquation.
 */

public class Correction_Ant extends Thread
{
    PanneauCourbe MaCourbe;
    int NbAnt;
    double pas,xfin;

    public Correction_Ant(PanneauCourbe Obj,int NbAnt, double pas,double xfin,double Ant)
    {
        MaCourbe = Obj;
        this.NbAnt = NbAnt;
        this.pas = pas;
        this.xfin = xfin;
        // The antecedent is stored on the panel at construction, before run starts.
        MaCourbe.Ant = Ant;
    }

    public void run()
    {
        Principal.IsThread = true;
        MaCourbe.Correct_Ant = true;
        // Sweeps Correct_Parcours from its current value toward xfin by pas every 40 ms, resuming
        // where an earlier sweep stopped. pas must be positive for the loop to end.
        for (double x=MaCourbe.Correct_Parcours;x<xfin;x+=pas)
        {
            MaCourbe.Correct_Parcours = x;
            MaCourbe.repaint();
            try
            {
                sleep(40);
            }
            catch(InterruptedException e){}
        }
        // The last step can fall short of xfin, so the end value is set exactly.
        MaCourbe.Correct_Parcours = xfin;
        MaCourbe.repaint();
        Principal.IsThread = false;
    }
}
