/**
 * Classe servant à corriger les questions sur les variations de fonctions.
 */

public class CorrectionVariations extends Thread
{
    PanneauCourbe MaCourbe ;
    double[][] PointV ;
    int NbPointsV,NbPoints ;
    double[][] Point = new double[20][2];
    double [] x = new double[20] ;
    double [] y = new double[20] ;

    final int NB = 100 ;

    public CorrectionVariations(PanneauCourbe Obj,int NbPointsV,double[][] PointV)
    {
        MaCourbe = Obj ;
        this.PointV = PointV;
        this.NbPointsV = NbPointsV;
        NbPoints = MaCourbe.NbPoints ;
        // Exces is the number of midpoints to insert so the target has NbPoints points. The
        // midpoints go after the first variation points. With Exces greater than 0 at the last i,
        // PointV[i+1] is read beyond the variation points.
        int Exces = NbPoints - NbPointsV ;
        int j = 0 ;
        // The target holds at most 20 points, the size of Point.
        for (int i = 0;i<NbPointsV;i++)
        {
            this.Point[j][0] = PointV[i][0];
            this.Point[j][1] = PointV[i][1];
            // Si le nombre de points du tableau de variations est inférieur au nombre d eoints de la courbe à atteindre (le noombre de points est indispensable à la reconstitution de la courbe).
            if (Exces>0)
            {
                Exces--;
                j++;
                this.Point[j][0] = (PointV[i][0]+PointV[i+1][0])/2;
                this.Point[j][1] = (PointV[i][1]+PointV[i+1][1])/2;
            }
            j++;
        }
        // The target is replaced by per-step increments from the current curve. Point then holds
        // the current positions that run() advances.
        for (int i = 0;i<NbPoints;i++)
        {
            x[i] = (Point[i][0] - MaCourbe.Point[i][0])/NB;
            y[i] = (Point[i][1] - MaCourbe.Point[i][1])/NB;
            Point[i][0] = MaCourbe.Point[i][0];
            Point[i][1] = MaCourbe.Point[i][1];
        }
    }

    public void run()
    {
        Principal.IsThread = true;
        for (int j = 0;j<NB;j++)
        {
            // After NB (100) steps of 40 ms, about 4 s, each point reaches its target up to
            // floating-point rounding error.
            for (int i = 0;i<NbPoints;i++)
            {
                Point[i][0] +=x[i];
                MaCourbe.Point[i][0] = Point[i][0];
                Point[i][1] +=y[i];
                MaCourbe.Point[i][1] = Point[i][1];
            }
            MaCourbe.TableauBall();
            // The variation table is recomputed at every step so that it follows the moving
            // points.
            MaCourbe.CalculTableau();
            MaCourbe.repaint();

            try
            {
                sleep(40);
            }
            catch(InterruptedException e){}
        }
        MaCourbe.repaint();
        Principal.IsThread = false;
    }
}
