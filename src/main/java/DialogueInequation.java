/*
 * Builds a black answer panel for an inequality exercise. It holds a statement label, an answer
 * field with an empty-set button, and a validate button, plus a correction button, a help button
 * and three hint labels that all start hidden. The caller fills these parts and reveals them
 * later. AfficheBoutonCorrection lays out the correction row at y 130 according to whether Aide is
 * visible, so Aide's visibility must be set before calling it. Puce1 and Puce2 only set flags that
 * paintComponent reads to draw a bullet image beside the second and third hint lines.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class DialogueInequation extends JPanel{
   private static final long serialVersionUID = -4758518933565959037L;
JButton Valider ;
     JButton BouttonCorrection ;
     JButton Aucune_Reponse;
     JButton Aide ;
     JLabel Enonce ;
     JLabel T1 ;
     JLabel T2 ;
     JLabel T3 ;
     JTextField Reponse ;
     Font En ;
     Font Aid;
     FontMetrics fm ;
     boolean Im1;
     boolean Im2;
     int LgT1;
     int Largeur;
     /**
      * First hint text; its width measured in the Aid font sets LgT1.
      */
     final String Ch="Vous recherchez les abscisses des points situ\u00e9s:";

    public DialogueInequation(int x,int y,int Largeur,int Hauteur){//_______________________________CONSTRUCTEUR
    this.Largeur=Largeur;
    this.setBorder (new LineBorder (new Color (255,0,0))  );
    this.setBackground (new Color (0,0,0));
    this.setBounds (x,y,Largeur,Hauteur);

    En= new Font("",Font.BOLD,16);
    Aid= new Font ("Serif",Font.PLAIN,16);

    fm=this.getFontMetrics(Aid);
    // LgT1 is the hint width plus a 15 px margin, so the correction button can sit to the right of
    // T1, which shares the y = 130 row.
    LgT1=fm.stringWidth(Ch) + 15;
    setLayout(null);

    Im1=false;Im2=false;

    Aide= new JButton("Aide");TailleBoutonAide();Aide.setVisible(false);

    T1= new JLabel(Ch);
    T2= new JLabel("");
    T3= new JLabel("");

        T1.setFont(Aid);
        T2.setFont(Aid);
        T3.setFont(Aid);

        // Hint rows sit at y 130, 160 and 190; T1 shares the row used by Aide and the correction
        // button.
        T1.setBounds(20,130,LgT1,25);
        T2.setBounds(60,160,Largeur-30,25);
        T3.setBounds(60,190,Largeur-30,25);

        T1.setVisible(false);
        T2.setVisible(false);
        T3.setVisible(false);

        T1.setBackground (new Color (0,0,0));
        T1.setForeground (new Color (255,255,0));
        T1.setHorizontalAlignment(JLabel.LEFT);

        T2.setBackground (new Color (0,0,0));
        T2.setForeground (new Color (76,183,225));
        T2.setHorizontalAlignment(JLabel.LEFT);

        T3.setBackground (new Color (0,0,0));
        T3.setForeground (new Color (76,183,225));
        T3.setHorizontalAlignment(JLabel.LEFT);

        this.add(T1);this.add(T2);this.add(T3);

     Valider=new JButton("Valider");
     Aucune_Reponse=new JButton("S=\u2205");
     Enonce=new JLabel("");
        Enonce.setForeground (new Color (255,255,255));
    Enonce.setHorizontalAlignment(JLabel.CENTER);
        Enonce.setFont(En);
     Reponse=new JTextField("");
        Reponse.setFont(En);
     BouttonCorrection=new JButton("Correction");

     Enonce.setBounds(20,10,Largeur-40,30);
     // The answer field takes three quarters of the width. With Largeur 400 it spans x 20 to 320
     // and the empty-set button spans x 330 to 380, leaving 20 px on the right.
     Reponse.setBounds(20,50,Largeur*3/4,30);
     Aucune_Reponse.setBounds(Largeur*3/4+30,50,Largeur/4-50,30);
     Valider.setBounds(20,90,Largeur-40,30);
     BouttonCorrection.setBounds(20,130,Largeur-40,30);

     Valider.setVisible(true); Enonce.setVisible(true); Reponse.setVisible(true); 
     Aucune_Reponse.setVisible(true); BouttonCorrection.setVisible(false);

     this.add(Valider);this.add(Enonce);this.add(Reponse);this.add(BouttonCorrection);this.add(Aucune_Reponse);this.add(Aide);

    }
//________________________________________________FIN CONSTRUCTEUR

    public void AfficheBoutonCorrection(){//_________________________MODIFIE LA PLACE ET L'AFFICHAGE
        int l;
        // With Aide shown, the row is split into equal halves: Largeur 400 gives l = 180, Aide at
        // x 20 and the correction button at x 205, each 175 wide. Otherwise the button starts
        // after T1's text or at mid-width, whichever is farther right.
        if(Aide.isVisible())
        {l=(Largeur-40)/2;Aide.setBounds(20,130,l-5,30);BouttonCorrection.setBounds(20+l+5,130,l-5,30);}
        else
        {l=Math.max(20+LgT1,Largeur/2);BouttonCorrection.setBounds(20+l,130,Largeur-l-40,30);}
        BouttonCorrection.setVisible(true);
    }//______________________________________________________________

    public void TailleBoutonAide()//_________________________________MODIFIE LA TAILLE DU BOUTTON AIDE
    {Aide.setBounds(20,130,Largeur-40,30);    }//_____________________________

   public void paintComponent(Graphics Graph) {//___________________ DESSIN

      super.paintComponent( Graph );
      // The image is loaded on every repaint, and the MediaTracker wait blocks until it is ready
      // so drawImage gets complete pixels; an interruption is ignored and drawing goes ahead.
      Image ima= Toolkit.getDefaultToolkit().createImage(getClass().getResource("sphere.gif"));
    MediaTracker mt=new MediaTracker(this);

    mt.addImage(ima,0);
    try{mt.waitForAll();}catch(InterruptedException e){}

      // Bullets at y 167 and 197 line up beside T2 (y 160) and T3 (y 190).
      if(Im1){Graph.drawImage(ima,40,167,null);}
      if(Im2){Graph.drawImage(ima,40,197,null);}


   }//______________________________________________ FIN DESSIN

   /**
    * Only stores the flag; the bullet appears at the next repaint.
    */
   public void Puce1(boolean b){Im1=b;}

   public void Puce2(boolean b){Im2=b;}

}
