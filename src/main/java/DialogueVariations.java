/*
 * Draws a variation table: a row of x values, and below it the f(x) values placed high or low with
 * arrows between them. Tableau must be called first; it stores the points, computes column
 * positions and rows, and sets Dessine so paintComponent starts drawing.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class DialogueVariations extends JPanel{
   private static final long serialVersionUID = -3126878741567792940L;
double[][]	PointV;
int			NbPointsV;
boolean		Dessine;
JButton		Valider;
JButton		Correction;
int			Largeur,Hauteur,LargeurImage,LargDebut;
int[]		h,x,hImage;
Font		En;
FontMetrics fm;
Font		FX;
FontMetrics FX1;
final int	TaillePolice=14;
final double Cos=0.707107;
final double TF=10;

public DialogueVariations(int xD,int yD,int Largeur,int Hauteur){
	Dessine=false;
	h=new int[5];
	x=new int[10];
	hImage=new int[10];
	this.Largeur=Largeur;this.Hauteur=Hauteur;
	this.setBorder (new LineBorder (new Color (255,0,0))  );
	this.setBackground (new Color (0,0,0));
	this.setBounds (xD,yD,Largeur,Hauteur);
	this.setLayout(null);
	En= new Font("",Font.BOLD,TaillePolice);
	fm=this.getFontMetrics(En);
	FX= new Font("Dialog",Font.BOLD,TaillePolice+2);
	FX1=this.getFontMetrics(FX);
	LargeurImage=fm.stringWidth("10.2");
	LargDebut=FX1.stringWidth(" f(x) ")+5;
	// Row baselines: h[0] and h[4] hold the buttons, h[1] the x values, and h[2] and h[3] the
	// upper and lower f(x) rows. With Hauteur 300 this gives h[1]=49, h[2]=78, h[3]=227 and
	// h[4]=280.
	h[0]=5;
	h[4]=Hauteur-20;
	h[1]=h[0]+TaillePolice+30;
	h[2]=h[1]+TaillePolice+15;
	h[3]=h[4]-TaillePolice*2-25;
	Valider=new JButton("Valider votre courbe");
	Valider.setFont(En);
	Valider.setBounds(20,h[0],Largeur-40,20);
	Correction=new JButton("Correction");
	Correction.setFont(En);
	Correction.setBounds(20,h[4],Largeur-40,20);
	this.add(Valider);this.add(Correction);

}

/**
 * Needs at least two points and at most ten, the size of x and hImage. Columns are spread evenly:
 * with Largeur 400, LargDebut 50, LargeurImage 30 and three points, the span of 315 gives x 50,
 * 207 and 365. A value above the previous one goes to the upper row; the first value goes up when
 * it exceeds the second.
 */
public void Tableau(int NbPointsV,double[][] PointV){
	this.PointV=PointV;
	this.NbPointsV=NbPointsV;
	for(int i=0;i<NbPointsV;i++){
		x[i]=LargDebut+(Largeur-LargDebut-LargeurImage-5)*i/(NbPointsV-1);
		if(i!=0){
			if(PointV[i-1][1]<PointV[i][1]) hImage[i]=h[2];
			else hImage[i]=h[3];}
			else{
				if(PointV[0][1]>PointV[1][1]) hImage[0]=h[2];
				else hImage[0]=h[3];
			}
	}
	Dessine=true;
}

public void paintComponent(Graphics Graph) {

	super.paintComponent( Graph );
	if(Dessine){


	Graph.setFont(FX);
	Graph.setColor(new Color(255,255,255));
	Graph.drawString(" x",5,h[1]);
	Graph.drawString("f(x)",5,(h[2]+h[3])/2);

	Graph.setFont(En);
	Graph.setColor(new Color(0,0,255));
	Graph.drawLine(5,(h[1]+h[2])/2,Largeur-5,(h[1]+h[2])/2);
	Graph.drawLine(x[0]-5,30,x[0]-5,Hauteur-30);
	Graph.setColor(new Color(0,255,0));
	for(int i=0;i<NbPointsV;i++){
		Graph.drawString(PointV[i][0]+"",x[i],h[1]);
		Graph.drawString(PointV[i][1]+"",x[i],hImage[i]);
		if(i!=0){
			final int fin=x[i]-8;
			Graph.drawLine(x[i-1]+LargeurImage,hImage[i-1]+5,fin,hImage[i]);
			double lg=fin-(x[i-1]+LargeurImage),ht=hImage[i]-(hImage[i-1]+5);
		     double longueur=Math.sqrt(lg*lg+ht*ht);
		     // (xx, yy) is a 10 px vector pointing back along the arrow; rotating it by +45° and
		     // -45° (Cos is about cos 45°) gives the two head strokes.
		     final double xx=-TF*lg/longueur,yy=-TF*ht/longueur;
				   Graph.drawLine(fin,hImage[i],(int)((xx-yy)*Cos+fin),(int)((yy+xx)*Cos+hImage[i]));
				   Graph.drawLine(fin,hImage[i],(int)((xx+yy)*Cos+fin),(int)((yy-xx)*Cos+hImage[i]));
		       }
	}
 }
}
}
