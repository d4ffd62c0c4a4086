/*
 * Builds a small panel where the player types an expression after a label and validates with a
 * button. Components are placed by absolute bounds. ChangeEnonce swaps the label text and resizes
 * the label, field and button from the text width, measured with the same bold 16-point font, so
 * the field sits right after the label.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Classe servant à créer le dialogue où l'on doit entrer une fonction image.
 */
public class DialogueImages extends JPanel
{
    private static final long serialVersionUID = 3764940691479375687L;
    JButton Valider;
    JLabel Enonce;
    JTextField Reponse ;

    Font En;
    FontMetrics fm ;

    public DialogueImages(int x, int y,int Largeur, int Hauteur)
    {
        setBorder(new LineBorder(new Color(255,0,0)));
        setBackground(new Color(0,0,0));
        setBounds(x,y,Largeur,Hauteur);
        setLayout(null);
        Valider = new JButton("Valider la saisie");
        Enonce = new JLabel("f(x)=");
        Enonce.setForeground(new Color(255,255,255));
        Enonce.setHorizontalAlignment(JLabel.RIGHT);
        En = new Font("",Font.BOLD,16);
        // Metrics are kept so ChangeEnonce can measure new label text.
        fm = getFontMetrics(En);
         Enonce.setFont(En);
        Reponse = new JTextField("");
        Reponse.setFont(En);
        Enonce.setBounds(20,20,150,30);
        Reponse.setBounds(180,20,200,30);
        Valider.setBounds(20,70,200,30);

        Valider.setVisible(true);
        Enonce.setVisible(true);
        Reponse.setVisible(true);

        add(Valider);
        add(Enonce);
        add(Reponse);
    }

    public void ChangeEnonce(String Ph)
    {
        // Text 100 pixels wide gives a 105-pixel label, an 80-pixel field starting at x=130 and a
        // 190-pixel button.
        Enonce.setBounds(20,20,fm.stringWidth(Ph)+5,30);
        Reponse.setBounds(30+fm.stringWidth(Ph),20,80,30);
        Valider.setBounds(20,70,fm.stringWidth(Ph)+90,30);
        Enonce.setText(Ph);
    }
}
