/*
 * Builds the input panel for exercises on a line's slope and reduced equation. It holds a
 * statement, a fraction made of two text fields over a painted bar, and, for equation exercises,
 * an intercept field, plus validate, course, correction and continue buttons. The module argument
 * picks one of four layouts; values above 4 mark a tangent variant and are shifted down by 10.
 * Fraction creates Num and Den and records the bar position, FractionComp paints the bar on each
 * repaint, and the Cas...Tangente methods re-center the statement when its text changes. The three
 * fields form a focus cycle and select their whole content when focused.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Registered as focus listener on Num, Den and Ord only, which focusGained relies on when it casts
 * the event source.
 */
public class DialogueLectGraphCoef extends JPanel implements FocusListener{

    private static final long serialVersionUID = 2584108927281816264L;
    JButton Valider;
    JButton Cours;
    JButton Correction;
    JButton Continuer;
    JLabel Enonce;
    JLabel Enonce2;
    JLabel Enonce3;
    JLabel Enonce4;
    JTextField Num;
    JTextField Den;
    JTextField Ord;
    boolean Focus = true;
    Font En;
    Font EnI;
    FontMetrics fm;
    FontMetrics fmI;
    /**
     * Layout scratch values: lgCh, lgCh2 and lgCh3 hold text widths, lg is the running x, ht is
     * the Valider row y, and xbar and ybar are the left end and height of the fraction bar.
     */
    int lgCh, lg, lgCh2, lgCh3, ht, Xfraction, xbar, ybar;
    String Enon;
    final Color noire = new Color(0, 0, 0);
    final Color blanche = new Color(255, 255, 255);
    /**
     * True gives white fraction boxes with black text; false gives black boxes with white text on
     * the black panel. FractionComp reads it too when painting the bar.
     */
    boolean Couleur = true;
    boolean Tangente = false;
    int Hauteur, Largeur;
    int module;

    public DialogueLectGraphCoef(int x, int y, int Largeur, int Hauteur,
            int module) {// _______________________________CONSTRUCTEUR
        // module > 4 : variante tangente, ramenée au module de base
        if (module > 4) {
            // A module of 12, for instance, becomes 2 with Tangente set.
            this.Tangente = true;
            module -= 10;
        }
        this.Hauteur = Hauteur;
        this.Largeur = Largeur;
        this.module = module;
        this.setBorder(new LineBorder(new Color(255, 0, 0)));
        this.setBackground(noire);
        this.setBounds(x, y, Largeur, Hauteur);
        this.setLayout(null);
        En = new Font("", Font.BOLD, 16);
        fm = this.getFontMetrics(En);
        EnI = new Font("Serif", Font.ITALIC, 20);
        fmI = this.getFontMetrics(EnI);
        Valider = new JButton("Valider la saisie");
        Cours = new JButton("Rappels de cours");
        Correction = new JButton("Correction");
        Continuer = new JButton("Continuer");

        // Ord must exist before the switch because Fraction adds the focus listener to it and
        // CouleurFraction colors it; it stays hidden unless an equation layout shows it.
        Ord = new JTextField("");
        Ord.setFont(En);
        Ord.setVisible(false);

        // The Valider row sits at two thirds of the height; the equation layouts lower it to three
        // quarters.
        ht = 2 * Hauteur / 3;

        switch (module) {
        case 1:
            Enon = "Construire une droite dont le coefficient directeur est :";
            Enonce = new JLabel(Enon);
            lgCh = fm.stringWidth(Enon);
            // Label and fraction are centered as one block: the fraction is 46 px wide and placed
            // 5 px after the label. With Largeur 600 and a 400 px statement, lg = 77 and the
            // fraction starts at x 482.
            lg = (Largeur - (lgCh + 46)) / 2;
            Enonce.setBounds(lg, Hauteur / 3, lgCh, 20);
            // Construction exercise: the fraction is typed in white on the black panel.
            Couleur = false;
            this.Fraction(lg + lgCh + 5, 10 + Hauteur / 3);
            Valider.setBounds(20, ht, Largeur - 40, 30);
            break;
        case 2:
            Enon = "Le coefficient directeur de cette droite est :";
            Enonce = new JLabel(Enon);
            lgCh = fm.stringWidth(Enon);
            lg = (Largeur - (lgCh + 46)) / 2;
            Enonce.setBounds(lg, Hauteur / 3, lgCh, 20);
            // Reading exercise: the fraction shows as white boxes.
            Couleur = true;
            this.Fraction(lg + lgCh + 5, 10 + Hauteur / 3);
            Valider.setBounds(20, ht, Largeur - 40, 30);
            break;
        case 4:
            Enon = "Compléter l'équation réduite de cette droite :";
            Enonce = new JLabel(Enon);
            lgCh = fm.stringWidth(Enon);
            lg = (Largeur - lgCh) / 2;
            Enonce.setBounds(lg, Hauteur / 4, lgCh, 20);
            Enon = "y =";
            Enonce2 = new JLabel(Enon);
            Enonce2.setFont(EnI);
            lgCh = fmI.stringWidth(Enon) + 1;
            Enon = "x";
            Enonce3 = new JLabel(Enon);
            Enonce3.setFont(EnI);
            lgCh2 = fmI.stringWidth(Enon) + 1;
            Enon = " + ";
            Enonce4 = new JLabel(Enon);
            Enonce4.setFont(En);
            lgCh3 = fm.stringWidth(Enon) + 1;
            // The row "y = fraction x + Ord" is centered from the three label widths plus a fixed
            // 96; lg then advances across each piece with 5 px gaps.
            lg = lgCh + lgCh2 + lgCh3 + 96;
            lg = (Largeur - lg) / 2;
            Enonce2.setBounds(lg, Hauteur / 2, lgCh, 30);
            lg = lg + lgCh + 5;
            Enonce2.setForeground(blanche);
            Couleur = true;
            // The bar sits 18 px below the row top, so Num lies above the label line and Den below
            // it.
            this.Fraction(lg, 18 + Hauteur / 2);
            lg = lg + 46 + 5;
            Enonce3.setBounds(lg, Hauteur / 2, lgCh2, 30);
            lg = lg + lgCh2 + 5;
            Enonce3.setForeground(blanche);
            Enonce4.setBounds(lg, Hauteur / 2, lgCh3, 30);
            lg = lg + lgCh3 + 5;
            Enonce4.setForeground(blanche);
            Ord.setBounds(lg, Hauteur / 2 + 6, 40, 22);
            Ord.setHorizontalAlignment(JTextField.CENTER);
            Ord.setVisible(true);
            this.add(Enonce2);
            Enonce2.setVisible(true);
            this.add(Enonce3);
            Enonce3.setVisible(true);
            this.add(Enonce4);
            Enonce4.setVisible(true);
            // Valider moves down to three quarters of the height to leave room for the two-line
            // fraction.
            ht = 3 * Hauteur / 4;
            Valider.setBounds(20, ht, Largeur - 40, 30);
            break;
        // Same layout as case 4, but the fraction keeps the construction colors.
        case 3:
            Enon = "Construire une droite dont l'équation réduite est :";
            Enonce = new JLabel(Enon);
            lgCh = fm.stringWidth(Enon);
            lg = (Largeur - lgCh) / 2;
            Enonce.setBounds(lg, Hauteur / 4, lgCh, 20);
            Enon = "y =";
            Enonce2 = new JLabel(Enon);
            Enonce2.setFont(EnI);
            lgCh = fmI.stringWidth(Enon) + 1;
            Enon = "x";
            Enonce3 = new JLabel(Enon);
            Enonce3.setFont(EnI);
            lgCh2 = fmI.stringWidth(Enon) + 1;
            Enon = " + ";
            Enonce4 = new JLabel(Enon);
            Enonce4.setFont(En);
            lgCh3 = fm.stringWidth(Enon) + 1;
            lg = lgCh + lgCh2 + lgCh3 + 96;
            lg = (Largeur - lg) / 2;
            Enonce2.setBounds(lg, Hauteur / 2, lgCh, 30);
            lg = lg + lgCh + 5;
            Enonce2.setForeground(blanche);
            Couleur = false;
            this.Fraction(lg, 18 + Hauteur / 2);
            lg = lg + 46 + 5;
            Enonce3.setBounds(lg, Hauteur / 2, lgCh2, 30);
            lg = lg + lgCh2 + 5;
            Enonce3.setForeground(blanche);
            Enonce4.setBounds(lg, Hauteur / 2, lgCh3, 30);
            lg = lg + lgCh3 + 5;
            Enonce4.setForeground(blanche);
            Ord.setBounds(lg, Hauteur / 2 + 6, 40, 22);
            Ord.setHorizontalAlignment(JTextField.CENTER);
            Ord.setVisible(true);
            this.add(Enonce2);
            Enonce2.setVisible(true);
            this.add(Enonce3);
            Enonce3.setVisible(true);
            this.add(Enonce4);
            Enonce4.setVisible(true);
            ht = 3 * Hauteur / 4;
            Valider.setBounds(20, ht, Largeur - 40, 30);
            break;
        }

        Enonce.setForeground(blanche);
        Enonce.setHorizontalAlignment(JLabel.RIGHT);
        Enonce.setFont(En);

        Valider.setVisible(true);
        // Num and Den are assigned inside Fraction, which every case of the switch calls.
        Num.setVisible(true);
        Den.setVisible(true);
        Enonce.setVisible(true);
        Cours.setBounds(20, 20, 200, 20);
        Cours.setVisible(true);
        Correction.setBounds(Largeur - 150, 20, 130, 20);
        Correction.setVisible(true);
        // Continuer fills the space under Valider: with Hauteur 300 in case 1, ht is 200, so it
        // starts at y 233 with height 57. It stays hidden until the caller shows it.
        Continuer.setBounds(20, ht + 33, Largeur - 40, Hauteur - ht - 43);
        Continuer.setBackground(new Color(0, 0, 250));
        Continuer.setForeground(blanche);
        Continuer.setVisible(false);

        this.add(Num);
        this.add(Den);
        this.add(Ord);
        this.add(Valider);
        this.add(Continuer);
        this.add(Correction);
        this.add(Cours);
        this.add(Enonce);

        // Keyboard focus cycles Num, Den, Ord, then back to Num.
        Num.setNextFocusableComponent(Den);
        Den.setNextFocusableComponent(Ord);
        Ord.setNextFocusableComponent(Num);
        Num.requestFocus();

    }

    // ________________________________________________FIN CONSTRUCTEUR

    public void Cas4Tangente(String E) {
        // Used with the equation layouts: re-centers the statement on its new width at a quarter
        // of the height, leaving the equation row in place.
        lgCh = fm.stringWidth(E);
        lg = (Largeur - lgCh) / 2;
        Enonce.setBounds(lg, Hauteur / 4, lgCh, 20);
        Enonce.setText(E);

    }

    /**
     * Re-centers the statement-plus-fraction block for the new text as in cases 1 and 2, moving
     * the existing fraction fields with FractionTaille.
     */
    public void Cas2Tangente(String E) {
        lgCh = fm.stringWidth(E);
        lg = (Largeur - (lgCh + 46)) / 2;
        this.FractionTaille(lg + lgCh + 5, 10 + Hauteur / 3);
        Enonce.setBounds(lg, Hauteur / 3, lgCh, 20);
        Valider.setBounds(20, ht, Largeur - 40, 30);
        Enonce.setText(E);
    }

    public void paintComponent(Graphics Graph) {// ___________________ DESSIN

        super.paintComponent(Graph);

        // This runs before the children are painted, so Num and Den are drawn on top of the white
        // backing and the bar shows between them.
        this.FractionComp(Graph);

        Graph.setColor(blanche);
        Graph.setColor(noire);

    }// ______________________________________________ FIN DESSIN

    public void Fraction(int x, int y) {// _________________________ FRACTION
        // Num and Den are created here, so this belongs in the constructor, while FractionTaille
        // only moves them. Num's box spans 26 to 4 px above the bar and Den's 4 to 26 px below,
        // both inset 3 px in the 46 px width. Den starts with "1".
        Num = new JTextField("");
        Num.setFont(En);
        Num.setBounds(x + 3, y - 26, 40, 22);
        Num.setHorizontalAlignment(JTextField.CENTER);
        Den = new JTextField("1");
        Den.setFont(En);
        Den.setBounds(x + 3, y + 4, 40, 22);
        Den.setHorizontalAlignment(JTextField.CENTER);
        Num.addFocusListener(this);
        Den.addFocusListener(this);
        Ord.addFocusListener(this);
        // xbar and ybar are what FractionComp uses to paint the bar.
        ybar = y;
        xbar = x;
        if (Couleur)
            this.CouleurFraction(blanche, noire);
        else
            this.CouleurFraction(noire, blanche);

    }// ______________________________________________________FRACTION

    /**
     * Moves the existing fields and the bar without recreating or recoloring them.
     */
    public void FractionTaille(int x, int y) {//_______________________modif taille
        Num.setBounds(x + 3, y - 26, 40, 22);
        Den.setBounds(x + 3, y + 4, 40, 22);
        ybar = y;
        xbar = x;
    }//_________________________________________________________________

    /**
     * c1 is the box and border color and c2 the text color; Ord gets the same styling so the
     * equation reads uniformly.
     */
    public void CouleurFraction(Color c1, Color c2) {//__________________modif couleur
        Num.setBackground(c1);
        Num.setForeground(c2);
        Num.setBorder(new LineBorder(c1));
        Den.setBackground(c1);
        Den.setForeground(c2);
        Den.setBorder(new LineBorder(c1));
        Ord.setBackground(c1);
        Ord.setForeground(c2);
        Ord.setBorder(new LineBorder(c1));
    }//___________________________________________________________________

    /**
     * With Couleur set, a 46 by 52 white block covers both boxes and the bar is black; otherwise
     * only a white bar is drawn on the black panel. The bar runs from xbar+6 to xbar+40.
     */
    public void FractionComp(Graphics Graph) {// ________________________ FRACTION COMP
        Graph.setColor(blanche);
        if (Couleur) {
            Graph.fillRect(xbar, ybar - 26, 46, 52);
        }
        if (Couleur) {
            Graph.setColor(noire);
        }
        Graph.drawLine(xbar + 6, ybar, xbar + 40, ybar);
    }// __________________________________________________________FRACTION COMP

    public void focusGained(FocusEvent ev) {// ________________ GAINED
        JTextField Foc = ((JTextField) ev.getSource());

        // Selecting the whole text lets a typed value replace the content, such as Den's default
        // 1.
        if (Foc == Den || Foc == Num || Foc == Ord) {
            Foc.setSelectionStart(0);
            Foc.setSelectionEnd((Foc.getText()).length());
        }
    }// _______________________________________FIN GAINED

    public void focusLost(FocusEvent ev) {
    }
}
