/*
 * Builds the panel for an inequation step where the player says whether a number has an antecedent
 * and then types the antecedents. Everything is placed by absolute bounds. The statement and the
 * two choice buttons show at once, while the instruction, the eight answer fields and the validate
 * and correction buttons start hidden.
 */
import java.awt.Color;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Classe servant à créer le dialogue de saisie d'un nombre d'antécédents lors d'une résolution d'inéquation.
 */
public class DialogueAntecedents extends JPanel
{
    private static final long serialVersionUID = 5565163407365453689L;
    Font En ;
    JButton PasAnt,LesAnt,Terminer,Correction;
    JLabel Texte,Enonce;
    JTextField [] Reponse;

    public DialogueAntecedents( int x,int y,int Largeur,int Hauteur,double Ant)
    {
        // The panel is split into two columns and four rows. Each of the eight answer slots gets
        // an eighth of the width minus a 20-pixel margin; a width of 400 gives 47-pixel slots.
        int Larg = Largeur/2,Haut = Hauteur/4,Larg_rep = (Largeur - 20)/8 ;

        setBorder(new LineBorder(new Color(255,0,0)));
        setBackground(new Color(0,0,0));
        setBounds(x,y,Largeur,Hauteur);
        En = new Font("",Font.BOLD,16);

        PasAnt = new JButton("n'a pas d'antécédent");
        LesAnt = new JButton("a au moins un antécédent");
        Terminer = new JButton("Je valide ma saisie");
        Correction = new JButton("Correction");
        Enonce = new JLabel("Le nombre "+Ant);

        Enonce.setForeground(new Color(255,255,255));
        Enonce.setHorizontalAlignment(JLabel.CENTER);
        Enonce.setFont(En);
        Texte = new JLabel("Saisissez tous les antécédents (un antécédent par case).");
        Texte.setBounds(0,20+Haut,Largeur,Haut);
        Texte.setForeground(new Color(255,255,0));
        Texte.setHorizontalAlignment(JLabel.CENTER);
        Texte.setFont(En);
        Texte.setVisible(false);

        // A null layout lets the setBounds calls alone decide positions.
        this.setLayout(null);
        Enonce.setBounds(0,0,Largeur,20);
        LesAnt.setBounds(0,20,Larg,Haut);
        PasAnt.setBounds(Larg,20,Larg,Haut);
        Reponse= new JTextField[8];
        for (int i = 0;i<8;i++)
        {
        Reponse[i] = new JTextField("");
        // Each field is 10 pixels narrower than its slot and half a row tall, placed on the third
        // row.
        Reponse[i].setBounds(10+i*Larg_rep,2*Haut+20,Larg_rep-10,Haut/2);
        Reponse[i].setHorizontalAlignment(JTextField.CENTER);
        Reponse[i].setVisible(false);
        Reponse[i].setFont(En);
        add(Reponse[i]);
        }
        Terminer.setBounds(0,3*Haut,Largeur,20);
        Terminer.setVisible(false);
        Correction.setBounds(0,3*Haut+30,Largeur,20);
        Correction.setVisible(false);

        this.add(LesAnt);
        this.add(PasAnt);
        this.add(Enonce);
        this.add(Texte);
        this.add(Terminer);
        this.add(Correction);
    }

}
