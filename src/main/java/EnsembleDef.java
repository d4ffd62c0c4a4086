/*
 * Builds a black panel whose top row holds a statement label, an answer field and a Correction
 * button. Below it sit Valider, Agrandir, a TailleNormal button that starts disabled, and two rule
 * lines whose wording depends on Lim (a decimal limit versus decimal domain bounds). No listeners
 * are attached here. EnonceChange swaps the statement and realigns the top row.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class EnsembleDef extends JPanel
{
	
	private static final long serialVersionUID = -4295803708339227052L;
	JButton Valider,Agrandir,TailleNormal,Correction;
	JLabel Enonce,Regle,Regle2;
	JTextField Reponse;
	Font En;
	FontMetrics fm;
	/**
	 * Default statement, also used to size the first layout.
	 */
	final String Ph="L'ensemble de définition de la fonction f est";
	int Largeur;
	
	public EnsembleDef(int x,int y,int Largeur,int Hauteur,boolean Lim)
	{
		
		this.Largeur=Largeur;
		
		setBorder( new LineBorder( new Color(255,0,0) ) );
		setBackground(new Color(0,0,0));
        setBounds(x,y,Largeur,Hauteur);
        setLayout(null);
                
        En=new Font("",Font.BOLD,14);
        
        fm=this.getFontMetrics(En);
        
        Valider=new JButton("Valider la saisie");
        Valider.setFont(En);
        Valider.setBounds(20,60,Largeur-40,20);
        
        Agrandir=new JButton("Dilatation suivant les abscisses");
        Agrandir.setFont(En);
        Agrandir.setBounds(20,90,Largeur-40,20);
        TailleNormal=new JButton("Taille d'origine");
        TailleNormal.setFont(En);
        TailleNormal.setBounds(20,120,Largeur-40,20);
        TailleNormal.setEnabled(false);
        
        
        if(Lim==true) Regle=new JLabel("La limite demandée est un nombre décimal");
        else Regle=new JLabel("Les bornes de l'ensemble de définition sont des décimaux");
        Regle.setForeground(new Color(255,0,255));
        Regle.setHorizontalAlignment(SwingConstants.CENTER);
        Regle.setFont(En);
        Regle.setBounds(20,150,Largeur-40,40);
        
        if(Lim==true) Regle2=new JLabel("exact aux dixièmes");
        else Regle2=new JLabel("exacts aux dixièmes");
        Regle2.setForeground(new Color(255,0,255));
        Regle2.setHorizontalAlignment(SwingConstants.CENTER);
        Regle2.setFont(En);
        Regle2.setBounds(20,180,Largeur-40,40);
       
        Enonce=new JLabel(Ph);
        Reponse=new JTextField("");
        Enonce.setForeground(new Color(255,255,255));
        Enonce.setHorizontalAlignment(SwingConstants.RIGHT);
        Enonce.setFont(En);
        // The top row is laid out from the measured statement width l. The answer field starts 25
        // pixels after the label and is 200 wide, then Correction runs from l+250 to 20 pixels
        // short of the right edge. With Largeur 800 and l 350, Correction spans 600 to 780.
        int l=fm.stringWidth(Ph);
        Enonce.setBounds(20,20,l+5,25);
        Reponse.setBounds(l+30,20,200,25);
        Reponse.setFont(new Font("",Font.PLAIN,14));
        Reponse.setHorizontalAlignment(SwingConstants.LEFT);
        Correction=new JButton("Correction");
        Correction.setHorizontalAlignment(SwingConstants.CENTER);
        Correction.setFont(En);
        Correction.setBounds(l+250,20,Largeur-(l+270),25);
        add(Enonce);
        add(Reponse);
        add(Agrandir);
        add(Valider);
        add(TailleNormal);
        add(Regle);
        add(Regle2);
		add(Correction);
    
	
	}
	
	public void EnonceChange(String P)
	{
		Enonce.setText(P);
		// Applies the constructor's layout rule again, for the new text width.
		int l=fm.stringWidth(P);
		
		Enonce.setBounds(20,20,l+5,25);
        Reponse.setBounds(l+30,20,200,25);
        
		Correction.setBounds(l+250,20,Largeur-(l+270),25);
        
		
	}
}
