/**
 *  Classe servant à gérer le temps de l'épreuve.
 */

public class Chronos extends Thread
{
    int min,sec;
    BarreDiff Barre;


    public Chronos(BarreDiff Obj,int min, int sec)
    {
        this.min = min ;
        this.sec = sec ;
        Barre = Obj ;
        // Shows the starting time on the bar at once and clears the shared stop flag, so a stop
        // raised before this countdown is discarded.
        Barre.MiseJourChronos(min, sec, true);
        Principal.StopChronos = false;
    }

    public void run()
    {
        // Counts down one second per pass; after sec reaches 0 it is reset to 60 and min drops.
        // For example, min=1, sec=5 shows 1 m 4 s … 1 m 0 s, then 0 m 59 s … 0 m 0 s, and then
        // ends.
        while(min>=0)
        {
            while(sec>0)
            {
                try
                {
                    sleep(1000);
                }
                catch(InterruptedException e){}
                sec--;
                if (Principal.StopChronos)
                {
                    // A stop sets both to -1, so the inner loop exits and min then falls below
                    // zero.
                    min = -1;
                    sec = -1;
                }
                else
                {
                    Barre.MiseJourChronos(min, sec,true);
                    Barre.repaint();
                }
            }
            sec = 60;
            min--;
        }
        Barre.MiseJourChronos(0,0,false);
        // ChronoFin is set only when time ran out, not when stopped. StopChronos then tells other
        // code the countdown is over.
        if (!Principal.StopChronos) Barre.ChronoFin = true;
        Barre.repaint();
        Principal.StopChronos = true;
    }
}
