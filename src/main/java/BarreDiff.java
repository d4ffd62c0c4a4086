import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * Classe servant à créer la barre de difficultés des QCM.
 */
public class BarreDiff extends JPanel
{
    private static final long serialVersionUID = -1820236182521371765L;

    Font En;
    FontMetrics fm ;

    public boolean Chronometre= false,ChronoFin = false;

    int LargeurString ;
    // Début de l'écriture de la phrase
    int LargeurChronos;
    int LargeurPhT ;
    int min = 0,sec = 0;

    final String Ph = "Difficulté";
    final String PhT = "L'épreuve est terminée, finissez cet exercice.";

    int Largeur;
    int Difficulte = 0;

    final int Ht = 11;
    final int DiffMax = 6;

    public BarreDiff(int Larg)
    {

        // The panel is drawn 5 pixels narrower than the width passed in, and every centring offset
        // below is based on this reduced width.
        Largeur = Larg-5;
        setSize(Largeur,Ht);
        setBorder(new LineBorder(new Color(16,255,0)));
        setBackground(new Color(0,0,255));
        En = new Font("",Font.PLAIN ,9);
        fm = getFontMetrics(En);
        setFont(En);

        LargeurString = fm.stringWidth(Ph);
        // The offset is measured on a two-digit template, so the countdown text stays centred only
        // while the minutes and seconds have at most two digits. Values with one digit are drawn a
        // little to the left of centre.
        LargeurChronos = (Largeur - fm.stringWidth("Fin de l'épreuve dans: 00 m 00 s"))/2;
        LargeurPhT = (Largeur - fm.stringWidth(PhT))/2;

    }

    public void paintComponent(Graphics Graph)
    {
        super.paintComponent(Graph);

        // Si le chronomètre est en cours.
        if (Chronometre)
        {
            Graph.setColor(new Color(255,255,255));
            Graph.drawString("Fin de l'épreuve dans: "+min+" m "+sec+" s",LargeurChronos,10);
        }
        // Si le temps est écoulé, on l'indique.
        else
        if (ChronoFin)
        {
            Graph.setColor(new Color(255,255,255));
            Graph.drawString(PhT,LargeurPhT,10);
        }

         else // Sinon, on affiche la barre de difficultés.
         {
            // The red bar grows in proportion to the difficulty and stops where the label must
            // still fit. For example, with Largeur 300, a label 50 wide and Difficulte 3, the bar
            // is 3*250/6 = 125 pixels.
            int largeurRouge = (Difficulte*(Largeur - LargeurString))/DiffMax;

            Graph.setColor(new Color(255,0,0));
            Graph.fillRect(0,0,largeurRouge,Ht);
            Graph.setColor(new Color(255,255,255));
            Graph.drawString(Ph,largeurRouge,10) ;
         }
    }

    /**
     * Fonction servant à fixer la difficulté (au plus DiffMax).
     * @param Diff Difficulté à attribuer.
     */
    public void Barre(int Diff)
    {
        // Values above DiffMax are clamped to DiffMax. Negative values are kept as they are, which
        // gives a negative width to the rectangle.
        Difficulte = Math.min(DiffMax, Diff);
    }

    /**
     * Only the counters and the running flag are updated here; the caller must call repaint
     * itself.
     */
    public void MiseJourChronos(int min,int sec,boolean c)
    {
        this.min = min;
        this.sec = sec;
        Chronometre = c;
    }
}
