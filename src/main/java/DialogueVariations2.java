/*
 * Builds a black panel with up to ten columns of text fields, each with one x entry and two
 * possible f(x) rows, and draws arrows between neighbouring columns from the f(x) row each one
 * uses. The constructor sets fonts and row heights. Tableau must then run to place the fields,
 * chain their tab order and turn on drawing. Whenever a field loses focus, Focus rounds or clears
 * every entry, keeps one f(x) per column, refreshes hImage and repaints. Transmet and
 * TransmetForce read entries back as numbers.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class DialogueVariations2 extends JPanel implements FocusListener{


	
	private static final long serialVersionUID = 6970896824510664177L;
	Font En,FX;
	FontMetrics fm,FX1;
	final int TaillePolice=14;
	
	int Largeur,Hauteur,LargeurImage,LargDebut;
	/**
	 * Row heights: h[0] and h[4] are the buttons, h[1] is the x row, and h[2] and h[3] are the two
	 * f(x) rows.
	 */
	int h[]=new int[5];
	int x[]=new int[10];
	/**
	 * For each column, the height of the f(x) row that arrows attach to.
	 */
	int hImage[]=new int[10];
	JTextField Reponse[][]=new JTextField[10][3];
	boolean Dessine=false;
	int NbPoints;
	double Point[][];
	final double Cos=0.707107,TF=10.;
	
	JButton Valider,Correction;
	
	public DialogueVariations2(int x,int y,int Largeur,int Hauteur)
	{
		this.Largeur=Largeur;
		this.Hauteur=Hauteur;
		setBorder( new LineBorder( new Color(255,0,0) ) );
		setBackground(new Color(0,0,0));
        setBounds(x,y,Largeur,Hauteur);
        setLayout(null);
                
        En=new Font("",Font.BOLD,14);
        
        
        fm=getFontMetrics(En);
        FX=new Font("Dialog",Font.BOLD,TaillePolice+2);
        FX1=getFontMetrics(FX);
    	LargeurImage=fm.stringWidth("10.2");
    	LargDebut=FX1.stringWidth(" f(x) ")+5;
        h[0]=5;
        h[4]=Hauteur-20;
        h[1]=h[0]+TaillePolice+30;
        h[2]=h[1]+TaillePolice+15;
        // With Hauteur 200 the rows sit at 49, 78 and 127; the last is measured up from the bottom
        // button.
        h[3]=h[4]-TaillePolice*2-25;
        
        Valider=new JButton("Valider votre courbe");
        Valider.setFont(En);
        Valider.setBounds(20,h[0],Largeur-40,20);
        
        Correction=new JButton("Correction");
        Correction.setFont(En);
        Correction.setBounds(20,h[4],Largeur-40,20);
        
	}
	
	public void Tableau(int NbPoints,double Point[][])
	{
		this.Point=Point;
		this.NbPoints=NbPoints;
		add(Valider);
		add(Correction);
		// x fields are placed 5 pixels above h[1], and h[1] is restored after placement so the x
		// label keeps its height.
		h[1]=h[1]-5;
		for(int i=0;i<NbPoints;i++)
		{
			
			// Columns are spaced evenly, multiplying before the integer division. Largeur 500,
			// LargDebut 50, LargeurImage 30 and 5 points put column 2 at 50+415*2/4=257. NbPoints
			// must be at least 2 here.
			x[i]=LargDebut+(Largeur-LargDebut-LargeurImage-5)*i/(NbPoints-1);
			
			for(int j=0;j<3;j++)
			{
				Reponse[i][j]=new JTextField("");
				int u;
				// Index 2 is the x field on h[1]; indexes 0 and 1 are the f(x) fields on h[2] and
				// h[3].
				if(j==2) u=1;
				else u=j+2;
				Reponse[i][j].setBounds(x[i],h[u],LargeurImage,15);
				Reponse[i][j].setHorizontalAlignment(SwingConstants.CENTER);
				Reponse[i][j].setFont(En);
				Reponse[i][j].setForeground(new Color(0,0,255));
				Reponse[i][j].addFocusListener(this);
				add(Reponse[i][j]);
			}

			
		}
		// Tab order runs x, h[2], h[3], then the next column's x, wrapping from the last column
		// back to the first.
		for(int i=0;i<NbPoints;i++)
		{
			Reponse[i][0].setNextFocusableComponent(Reponse[i][1]);
			Reponse[i][2].setNextFocusableComponent(Reponse[i][0]);
			if(i<NbPoints-1) Reponse[i][1].setNextFocusableComponent(Reponse[i+1][2]);
		}
		
	
		Reponse[NbPoints-1][1].setNextFocusableComponent(Reponse[0][2]);

		h[1]=h[1]+5;
		
		Reponse[0][2].requestFocus();
		Dessine=true;
		
	}
	
	public void paintComponent(Graphics Graph)
	{
		super.paintComponent(Graph);
		
		double lg,ht,longueur;
		double xx,yy;
		
		if(Dessine)
		{
			Graph.setColor(new Color(255,255,255));
			Graph.setFont(FX);
			Graph.drawString(" x",5,h[1]);
			Graph.drawString("f(x)",5,(h[2]+h[3])/2);
			Graph.setColor(new Color(0,0,255));
			Graph.drawLine(5,(h[1]+h[2])/2,Largeur-5,(h[1]+h[2])/2);
			
			Graph.drawLine(x[0]-5,30,x[0]-5,Hauteur-30);
			Graph.setColor(new Color(0,255,0));
			Graph.setFont(En);
			
			
			for(int i=0;i<NbPoints;i++){
				if(i!=0)
				{
					// An arrow joins columns i-1 and i only when each of them has some f(x) entry.
					if((Reponse[i][0].getText().length()!=0) | (Reponse[i][1].getText().length()!=0))
						if(((Reponse[i-1][0].getText().length()!=0) | (Reponse[i-1][1].getText().length()!=0)))
						{
						int fin=x[i]-(int)TF+2;
							if(hImage[i]==hImage[i-1]){
								int h=hImage[i-1]+7;
								Graph.drawLine(x[i-1]+LargeurImage,h,fin,h);

								Graph.drawLine(fin,h,fin-5,h-5);
								Graph.drawLine(fin,h,fin-5,h+5);
								
								
							
							}
							else
							{
								Graph.drawLine(x[i-1]+LargeurImage,hImage[i-1]+5,fin,hImage[i]);
								lg=fin-(x[i-1]+LargeurImage);
								ht=hImage[i]-(hImage[i-1]+5);
								longueur=Math.sqrt(lg*lg+ht*ht);
								// (xx, yy) is a vector of length TF pointing back along the line,
								// rotated by plus and minus 45 degrees for the head. lg=60 and
								// ht=80 give (-6,-8), so the strokes end at (fin+1, hImage-9) and
								// (fin-9, hImage-1).
								xx=-TF*lg/longueur;
								yy=-TF*ht/longueur;
					
								Graph.drawLine(fin,hImage[i],(int)((xx-yy)*Cos+fin),(int)((yy+xx)*Cos+hImage[i]));
								Graph.drawLine(fin,hImage[i],(int)((xx+yy)*Cos+fin),(int)((yy-xx)*Cos+hImage[i]));
							}
						}
					}
				}
		}
	}
	
	public double Transmet(int i,int j)
	{	double t=1024.;
		try{t=new Double(Reponse[i][j].getText()).doubleValue();}catch(Exception e){};
		return t;
	}
	
	public double TransmetForce(int i)
	{
		
		int j=0;
		if(Reponse[i][0].getText().length()==0) j=1;
		return Transmet(i,j);
	}
	public double Arrondir(double nb)
	{return Math.round(nb*10)/10.;
	}
	
	public void Nettoie()
	{
		double t=0;
		
		for(int i=0;i<NbPoints;i++)
		{
			for(int j=0;j<3;j++)
				{
					try{t=new Double(Reponse[i][j].getText()).doubleValue();}catch(Exception ex){Reponse[i][j].setText("");};
					if(Reponse[i][j].getText().length()!=0) Reponse[i][j].setText(""+Arrondir(t));
				}
			
		}
		

	}
	
	public void CalculehImage()
	{
		for(int i=0;i<NbPoints;i++)
		{
			if(Reponse[i][0].getText().length()==0)
			{
				hImage[i]=h[3];
			}
			else
			{
				hImage[i]=h[2];
			}
		}
	}
	

	
	public void Focus(FocusEvent e)
	{
		int i=0;
		int j=0;
		
		for(int k=0;k<NbPoints;k++)
		{
			// An x field matches nothing here, so i and j stay at column 0, row 0.
			if(e.getSource()==Reponse[k][0])
			{i=k;j=0;break;}
			else if(e.getSource()==Reponse[k][1])
			{i=k;j=1;break;}


		}
		
	
		Nettoie();
		// A non-empty f(x) field empties the other f(x) row of its column.
		if(Reponse[i][j].getText().length()!=0)
		{Reponse[i][1-j].setText("");
		
		
		}

	
		CalculehImage();	
	
		repaint();
	}

	public void focusGained(FocusEvent e) {
		
	}

	public void focusLost(FocusEvent e) {
		Focus(e);
		
	}
	


}
