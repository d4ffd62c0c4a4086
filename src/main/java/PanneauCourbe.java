import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/** Ce panneau sera un composant AWT de Mafenêtre
 On le fait grâce à l'héritage d'une classe Jpanel */
public class PanneauCourbe extends JPanel implements MouseListener, MouseMotionListener{
    private static final long serialVersionUID = -689564970669352224L;
private Image image, BDBulle; // On utilisera une image pour créer un genre de "bulle"
                              // pour afficher les coordonnées (Cx; Cy)
public boolean CorrDroite = false;  // Ce booléen dira que la correction des boules d'une droite affine est lancée (utilisé lors du mouseDragged)
boolean BD = false;                     // BD représente le booléen de la bulle d'aide aux débutants
int BDx, BDy;                           // coordonnée de la bulle d'aide aux débutants
boolean Bulle = false;                  // Bulle dans le cas ou il y a la tangente on désactive la bulle des coordonnées du curseur
boolean Droite = false;                 // Cas particulier, droite affine affichée ou non (n'affiche que les segments)
boolean AffCoef = true, AffLigne = true;        // Pour cacher le coefficient
int uniteX=5, uniteY=5; // Unité sur X et sur Y pour savoir si l'on commence à toucher une boule
int Num, Den;
float[][] Triche = new float[25][2];
int NbTriche = 0;

double xmin, xmax, ymin, ymax;
int Largeur, Hauteur, xO, yO, LargeurCourbe, NbPoints;
double xpas, ypas;
double[][] Polynome = new double[20][4]; // Dans le tableau on aura tous les coefficients a, b, c, d
double d, a, b; int i, poly, pixel;
int[] PixelX, PixelY;
double Curseur = 0.0;
int CurseurPixel = 0;
double[][] Point;              // Les points rentrées précédemment (par des tableaux de donnée)
boolean Tangente = false;
int indiceTangente;            // Si Tangente est vraie alors indice sera le point où se traceras la tangente
double Tcoef, Tx;               // Tcoef = coefficient de la tangente, Tx = abscisse de la tangente
int xE, yE, xF, yF;
int OvalTangenteX[]=new int[2], OvalTangenteY[] = new int[2];
int OvalIteration = 0;
boolean Correct_Ant, First, BarrePasAnt;
double Abs_Ant[] = new double[8];       // Abscisses des antécédents à afficher lors de la correction
int Compt_Ant, NbAnt;
double Correct_Parcours, Ant;

boolean Correct_Ineq = false, Correct_Intervalle = false;
boolean AfficheBarreIneq = false;
double borne1, borne2;
int PixelInterX[] = new int[8], PixelInterY[] = new int[8], PixelPointX[] = new int[8];
boolean G[] = new boolean[8], D[] = new boolean[8];
int CompteurInter, CompteurPoint;
final int HauteurCrochet = 8;
Intervalle[] Inter = new Intervalle[2];
boolean Limite;
boolean Agrandir, EntrainAgrandir;
int CursX, CursY, lg, ht;
int NbInter;
int[] PixelX2, PixelY2;
int LargeurCourbe2, LargeurCourbe3;
boolean Courbe2, Courbe3;
int Largeurreelle, indiceAbscisse;
int Cx, Cy;
Font En;
FontMetrics fm;
EnsembleDef MesDef;
boolean tableau = false, EntrainBall = false;
int QBall;
int BallX[]=new int[20], BallY[]=new int[20];


/** Constructeur de la classe PanneauCourbe */
public PanneauCourbe(int x, int y, int Largeur, int Hauteur)
        {
        En = new Font( "", Font.PLAIN, 8 );
        fm = getFontMetrics(En);                // fm est un objet FontMetrics
        Correct_Ant = false; Agrandir = false; EntrainAgrandir = false;
        PixelX = new int[Largeur+31];   // Ce serviront à stocker les points de la courbe
        PixelY = new int[Largeur+31];
        PixelX2 = new int[Largeur+31];  // Ceux-ci serviront pour les trous
        PixelY2 = new int[Largeur+31];
        this.Largeur = Largeur;
        this.Hauteur = Hauteur;
        setBorder(new LineBorder(new Color(255, 0, 0)));
        setBackground(new Color(0,0,0));
        setBounds(x,y,Largeur,Hauteur);
        Largeurreelle = Largeur-x;
			              // bordure rouge et fond noir ainsi que les coordonnées de l'image
		addMouseListener(this);                // Fonctionne avec un MouseMotionListener
		addMouseMotionListener(this);               // Fonctionne avec un MouseListener
		image = Toolkit.getDefaultToolkit().createImage(getClass().getResource("BulleDiffMax.gif"));
        }    // <End constructeur> //



/** Variante de ChangeCourbe pour une fonction définie sur deux intervalles
    Ici on tient différemment compte de x \in ]a,b [ et x=a ou x=b */
public void ChangeCourbeLimite(double xmin, double xmax, double ymin, double ymax, double[][] Point, int NbPoints, Intervalle I[], int Nb, EnsembleDef Obj)
        {
        MesDef = Obj;
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
        this.NbPoints = NbPoints;
        this.Point = Point;
        NbInter = Nb;
        this.Inter = I;
        Limite = true;
        CalculCourbeDiscontinuite();
        } // <Fin méthode ChangeCourbeLimite> //



/** Zoome sur la zone sélectionnée
  en lançant un thread de zoom par le constructeur de ZoomAnimation... */
public void ZoomCourbe()
{
double Nvxmin = abscissePixel(CursX);
double Nvxmax = abscissePixel(CursX + lg);

if (Nvxmax - Nvxmin < 0.2)
        {
        Nvxmax = Nvxmin + 0.2;
        JOptionPane.showMessageDialog(this, "Trop petit !\nJe vais voir ce que je peux faire...", "Information", JOptionPane.INFORMATION_MESSAGE);
        }
ZoomAnimation Tache = new ZoomAnimation(this, Nvxmin, Nvxmax, xmin, xmax);
Tache.start();
} // End méthode ZoomCourbe //


/** Cette méthode permet de confier de nouvelles bornes et à de nouveaux points
au panneau PanneauCourbe. */
public void ChangeCourbe(double xmin, double xmax, double ymin, double ymax, double[][] Point, int NbPoints)
        {
	    Limite = false;
	    this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
        this.NbPoints = NbPoints;
        this.Point = Point;

        // Pixels per unit. A zero-width range (xmax == xmin or ymax == ymin) gives an infinite
        // scale. Example: Largeur 500 over [-5;5] gives xpas = 50.
        xpas = Largeur/(xmax-xmin);
        ypas = Hauteur/(ymax-ymin);
        // Pixel position of the origin; with xmin = -5 and xpas = 50, xO = 250.
        xO = (int) (-xpas*xmin);
        yO = (int) (ypas*ymax);          // Unité graphique sur les axes

        if (!Droite)
        {
	        for (int i = 0; i < NbPoints-1; i++)
    	        {
        	    CalculHermite(i, 0, 0);
            	}
    	    // Pixel width between the first point (or xmin) and the last point (or xmax).
    	    LargeurCourbe = Absc(Math.min(Point[NbPoints-1][0], xmax))-Absc(Math.max(Point[0][0], xmin));

        	pixel = Absc(Point[0][0]);
      	  	// Start at the left panel edge when the first data point lies left of the visible
      	  	// range, so PixelX[0] is always inside the view.
      	  	if (Point[0][0] < xmin) pixel = Absc(xmin);      // Cas ou un petit nombre de point mais un intervalle
	        for (int j = 0; j < LargeurCourbe; j++)              // grand fait que les premiers pixels n'ont pas de
			    {
			    PixelX[j] = pixel;                      // points à calculer (exemple 500 pixels soit x =25 et
    	        a = abscissePixel(pixel);               // dans le second intervalle les points serait finalement placés
        	    PixelY[j] = Ordo(Fonction(a));            // en x égal -8 et 3 alors que x=3 n'est pas permis)
            	pixel++;
			    }
        }
        else
        {
	        Droite();
        }
        // Ball pixel positions are rebuilt from Point after each rescale, because they depend on
        // xpas, ypas and the bounds.
        if (tableau | Droite) TableauBall();               // Convertit les abscisses en pixels et les ordonnées en pixel
        }    // <End ChangeCourbe> //



public void TableauBall()
{
for (int i=0 ; i<NbPoints ; i++)
    {
    BallX[i] = Absc(Point[i][0]) ;
    BallY[i] = Ordo(Point[i][1]) ;
    }
}



public void CalculTableau()
{
for (int i=0 ; i<NbPoints ; i++)
    {
    // Reverse conversion: the dragged ball pixels become data coordinates, then the curve is
    // recomputed from them.
    Point[i][0] = abscissePixel(BallX[i]);
    Point[i][1] = ordonneePixel(BallY[i]);
    
    if (Droite)
    {
    // For a straight line the points are snapped to integers so the drawn slope is a ratio of
    // whole deltas.
    Point[i][0] = Math.round(Point[i][0]);
    Point[i][1] = Math.round(Point[i][1]);
    }
    }
    
if (!Droite)
    {
    for (int i = 0; i < NbPoints-1; i++)
    { CalculHermite(i, 0, 0); }
    LargeurCourbe = Absc(Math.min(Point[NbPoints-1][0], xmax))-Absc(Math.max(Point[0][0], xmin));
    pixel = Absc(Point[0][0]);
    if (Point[0][0] < xmin) pixel = Absc(xmin);      // Cas ou un petit nombre de point mais un intervalle
    for (int j = 0; j < LargeurCourbe; j++)              // grand fait que les premiers pixels n'ont pas de
    {
    PixelX[j] = pixel;                      // points à calculer (exemple 500 pixels soit x =25 et
    a = abscissePixel(pixel);               // dans le second intervalle les points serait finalement placés
    PixelY[j] = Ordo(Fonction(a));            // en x égal -8 et 3 alors que x=3 n'est pas permis)
    pixel++;
    }
    } 
else {Droite();}
}



public double Droite(double x)
{
// Slope through the first two points; equal abscissas divide by zero.
double coef = (Point[1][1]-Point[0][1])/(Point[1][0]-Point[0][0]);
double ordorig = Point[1][1] - coef*Point[1][0];
return (coef*x)+ordorig;
}



public void Droite()
{
// Grab tolerance is half a unit in pixels plus 2, so a ball can be caught even on a coarse scale.
uniteX = (Absc(1)-Absc(0))/2 + 2;
uniteY = (Ordo(0)-Ordo(1))/2 + 2;
// A straight line needs only its two ends: the first pass uses xmin, then pixel jumps to xmax for
// the second.
LargeurCourbe = 2;
pixel = Absc(xmin);
for (int j = 0; j < LargeurCourbe; j++)
    {
    PixelX[j] = pixel;
    a = abscissePixel(pixel);
    PixelY[j] = Ordo(Droite(a));
    pixel = Absc(xmax);
    }
}


/** Affiche la tangente à la courbe au point de coordonnée (Curs ; Image) */
public void AfficheTangente(double Curs, double Image, Graphics Graph)
{
double Coef = DeriveFonction(Curs);
							// <coefficient directeur de la tangente>
if (Arrondir(Curs) == Arrondir(Tx)) Coef = DeriveFonction(Tx);
							// On écarte le problème dû aux arrondis...
double OrdaOrigine = Image - Coef*Curs;
							// <ordonnée à l'origine de la tangente>
int x = Absc(xmin), y = Ordo(Coef*xmin + OrdaOrigine);
int xx = Absc(xmax), yy = Ordo(Coef*xmax + OrdaOrigine);
							// <coordonnées entières arithmetiques du panneau>
Graph.setColor(new Color(255,0,0));
Graph.drawLine(x, y, xx, yy);
} // <Fin méthode AfficheTangente> //



public void CalculCourbeDiscontinuite()
{
int indice = indiceAbscisse;
xpas = Largeur/(xmax-xmin);
ypas = Hauteur/(ymax-ymin);
xO = (int) (-xpas*xmin);
yO = (int) (ypas*ymax);          // Unité graphique sur les axes
for (int i=0; i<indice; i++) CalculHermite(i, 0, 0); // On conserve le premier point de l'intervalle exclu
// Shifting the discontinuity point left by 1 for the following segments makes the right branch
// start from a point outside the left branch, so the two pieces are computed independently; it
// must be restored right after.
Point[indice][0]-=1;                                   // Décalage temporaire du point de discontinuité
for (int i=indice; i<NbPoints-1; i++) CalculHermite(i, 0, 0);
// Restores Point[indice][0]; anything reading Point between the two shifts would see the shifted
// abscissa.
Point[indice][0]+=1;                                   // On le remet à la bonne place
LargeurCourbe = Absc(Math.min(Point[NbPoints-1][0], xmax))-Absc(Math.max(Point[0][0], xmin));
pixel = Math.max(Absc(Point[0][0]),Absc(xmin));
LargeurCourbe2 = Math.min(Absc(Point[indice][0]), Absc(xmax)) - pixel;   // Longueur de la partie gauche
// Drops the last left-branch pixel if its abscissa lies past the right end of the first interval,
// so the curve does not spill past the bound.
if (abscissePixel(LargeurCourbe2+pixel) > Inter[0].Y()) LargeurCourbe2--;
if (LargeurCourbe2 > 0)
    {
    Courbe2 = true;
	    // The loop is inclusive (<=), so LargeurCourbe2+1 pixels are stored; paintComponent draws
	    // only LargeurCourbe2-1 of them.
	    for (int j = 0; j <= LargeurCourbe2; j++)  // Premier intervalle
   		    {
    	    PixelX[j] = pixel;                      // Remplissage de PixelX et pixelY
    		PixelY[j] = Ordo(Fonction(abscissePixel(pixel)));
            pixel++;
	  	    }    
  	}
else Courbe2=false;
  	    
pixel = Absc(Math.max(Inter[1].X(), xmin));
// Absc truncates, so the pixel may map just before Inter[1].X(); stepping one pixel keeps the
// right branch inside its interval.
if (abscissePixel(pixel) < Inter[1].X()) pixel++;
LargeurCourbe3 = Math.min(Absc(Point[NbPoints-1][0]), Absc(xmax)) - pixel;   // Gestion partie droite (Inter 1)
if (abscissePixel(LargeurCourbe3+pixel) > Inter[1].Y()) LargeurCourbe3--;
if (LargeurCourbe3 > 0)
  	    {
  	    Courbe3 = true;
  	    // The first point of the right branch takes the stored ordinate of Point[indice+1] instead
  	    // of the cubic, so the branch starts exactly on that data point.
  	    PixelX2[0] = pixel; PixelY2[0] = Ordo(Point[indice+1][1]);
  	    pixel++;
  	    for (int j = 1; j <= LargeurCourbe3; j++)  // 2ème intervalle
   		    {
    	    PixelX2[j] = pixel;                     // 2 tableaux se justifent car le premier point de la courbe 3
    		PixelY2[j] = Ordo(Fonction(abscissePixel(pixel)));
    		pixel++;
   		    }
   		}
else Courbe3=false;
} // <Fin méthode CalculCourbeDiscontinuite> //



public double abscissePixel(int p) { return (p-xO)/xpas; }     // Retourne une abscisse graphique

public double ordonneePixel(int p) { return (yO-p)/ypas; }            // Retourne une ordonnée graphique


/** Cette procédure calcul les coefficients polynomial usuel du "spline" cubique.
  (Voir méthode spline cubique) */
public void CalculHermite(int i, double a, double b)
{
// d is (x_i - x_{i+1})^3, the common denominator of the four coefficients; two points with the
// same abscissa give d = 0 and infinite coefficients. Example: x_i = 1, x_{i+1} = 3 gives d = -8.
d = Point[i][0] - Point[i+1][0]; d = d*d*d;
// The a and b parameters are overwritten here, so callers' arguments have no effect; the end
// slopes are 0 unless a tangent is imposed at one end of this segment.
a=0; b=0;
// When a tangent is set at point indiceTangente, the segment ending there gets slope Tcoef at its
// right end (b) and the segment starting there gets it at its left end (a), so the curve passes
// through the point with that slope.
if (Tangente)
    {
    if (indiceTangente == i+1) b=Tcoef;
    if (indiceTangente == i) a=Tcoef;
    }
// Coefficients are stored in descending powers, x^3 first, matching the Horner evaluation in
// Fonction and DeriveFonction.
Polynome[i][0] = ( Point[i][0]*a  +  b*Point[i][0]  -  Point[i+1][0]*a  +  2*Point[i+1][1]  -  2*Point[i][1]  -  b*Point[i+1][0] ) / d;  // Coefficient de x^3
Polynome[i][1] = ( -2*b*Point[i][0]*Point[i][0]  -  Point[i][0]*Point[i][0]*a  +  3*Point[i][1]*Point[i][0]  -  3*Point[i+1][1]*Point[i][0]  +  b*Point[i+1][0]*Point[i][0]  -  Point[i+1][0]*Point[i][0]*a  +  2*Point[i+1][0]*Point[i+1][0]*a  +  3*Point[i][1]*Point[i+1][0]  -  3*Point[i+1][1]*Point[i+1][0]  +  b*Point[i+1][0]*Point[i+1][0] ) / d;  // Coefficient de x^2
Polynome[i][2] = ( -Point[i+1][0]*Point[i+1][0]*Point[i+1][0]*a  -  2*b*Point[i+1][0]*Point[i+1][0]*Point[i][0]  -  Point[i+1][0]*Point[i+1][0]*a*Point[i][0]  +  2*Point[i][0]*Point[i][0]*a*Point[i+1][0]  +  b*Point[i][0]*Point[i][0]*Point[i+1][0]  +  6*Point[i+1][1]*Point[i+1][0]*Point[i][0]  -  6*Point[i][1]*Point[i+1][0]*Point[i][0]  +  b*Point[i][0]*Point[i][0]*Point[i][0] ) / d; // Coefficient de x (première puissance)
Polynome[i][3] = ( Point[i+1][0]*Point[i+1][0]*Point[i+1][0]*Point[i][0]*a  -  Point[i][1]*Point[i+1][0]*Point[i+1][0]*Point[i+1][0]  -  Point[i+1][0]*Point[i+1][0]*Point[i][0]*Point[i][0]*a  +  b*Point[i+1][0]*Point[i+1][0]*Point[i][0]*Point[i][0]  +  3*Point[i][1]*Point[i+1][0]*Point[i+1][0]*Point[i][0]  -  b*Point[i+1][0]*Point[i][0]*Point[i][0]*Point[i][0]  -  3*Point[i+1][1]*Point[i+1][0]*Point[i][0]*Point[i][0]  +  Point[i+1][1]*Point[i][0]*Point[i][0]*Point[i][0] ) / d; // Coefficient constant
}



public void PixelisationIntervalle(Intervalle Inter)
{
if (Inter.Point()) {PixelPointX[CompteurPoint] = Absc(Inter.X()); CompteurPoint++;}
else
    {
	PixelInterX[CompteurInter] = Absc(Inter.X());
	PixelInterY[CompteurInter] = Absc(Inter.Y());
	G[CompteurInter] = Inter.OuvertaG();
	D[CompteurInter] = Inter.OuvertaD();
	CompteurInter++;
    }
}



public double Fonction(double x)   // Calcul de f(x)
{				   // Varie selon l'abscisse (Version utilisant la méthode de HERMITE)
int i;
// Finds the cubic piece containing x: stops at the first i with Point[i+1][0] >= x. Point[i+1] is
// read before i<NbPoints is tested, so for x beyond the last abscissa the index reaches
// Point[NbPoints], which needs the array to hold an extra row.
for (i=0; Point[i+1][0]<x && i<NbPoints; i++);
return ((((Polynome[i][0]*x + Polynome[i][1])*x + Polynome[i][2])*x + Polynome[i][3]));
} // <Fin méthode Fonction> //



public double DeriveFonction(double x)
{
int i;
// Same segment search as Fonction, so the derivative uses the same cubic piece as the value for a
// given x.
for (i=0; Point[i+1][0]<x && i<NbPoints; i++);
return ((3*Polynome[i][0]*x + 2*Polynome[i][1])*x + Polynome[i][2]);
}



//////////////////////////////////////////// Dessin de la courbe /////////////////////////////////////////////////////////////////


/** Renvoie Vraie si x est dans le domaine de définition de la fonction
  pas satisfaisant pour l'instant dans le cas ou on a x = a ou x = b */
public boolean DomaineDef(double x)
{
boolean reponse = true;
// Outside the first-to-last data abscissas the function is undefined.
if (Point[0][0] > x | Point[NbPoints-1][0] < x) reponse = false; // Domaine de définition bête et méchant (a<x<b)
else if (Limite && NbInter != 1)       // Cas fonction Limite
    {
    // Rounding to 5 decimals before Egal lets an abscissa computed from pixels match an interval
    // bound.
    x = Arrondir5(x);
    if (Egal(x, Inter[0].Y()) && Inter[0].OuvertaD()) reponse = false;
    if (Egal(x, Inter[1].X()) && Inter[1].OuvertaG()) reponse = false;
    // A closed bound is accepted even if the other bound is open at the same value; this test
    // comes after the open-bound tests to override them.
    if ( (Egal(x, Inter[0].Y()) && !Inter[0].OuvertaD()) | (Egal(x, Inter[1].X()) && !Inter[1].OuvertaG()) ) reponse = true;
    if (Inter[0].Y() < x && x < Inter[1].X()) reponse = false;
    }
// A straight line is defined everywhere, regardless of the tests above.
if (Droite) reponse=true;
return reponse;
} // <Fin méthode DomaineDef> //



public double Arrondir5(double nb)
{
return Math.round(nb*100000.0d)/100000.0d;
}



public double Arrondir(double nb)
{
return Math.round(nb*10.0d)/10.0d;
}



/** Renvoie Vraie si les deux nombres sont presque égaux */
public boolean Egal(double a, double b)
{
if (Math.abs(a-b)<0.00001) return true;
return false;
}



/** renvoie Vraie si x proche Inter[0].Y() ou Inter[1].X() */
public boolean Proche(double x)
{
boolean Rep=false;
// Within one unit of either inner bound, the cursor abscissa is shown with 5 decimals instead of
// 1.
if (NbInter !=1) Rep = ((Math.abs(x - Inter[0].Y()) < 1) | Math.abs(x - Inter[1].X()) < 1);
return Rep;
}



public int Absc(double x) { return (int) ( (x - xmin) * xpas ); }                             // retourne des abscisses en pixel

public int Ordo(double y) { return (int) ( (ymax - y) * ypas );  }                 // retourne des ordonnées en pixel


/** Affiche le repere avec le minimum d'arguments(Utilisé à gauche) */
public void AfficheRepere(Graphics Graph)
{
double graduationX = 1.0, Arr = 1.0, x;

// Finer grid steps for narrow ranges; Arr is the rounding factor for labels (10 means one
// decimal).
if (xmax - xmin <= 5) {graduationX=0.5; Arr=10;}        // Si l'intervalle offre beeeeeaucoup d'intervalles c'est qu'il est trop grand
if (xmax - xmin <= 1) {graduationX = 0.1; Arr=10;}
if (xmax - xmin <= 0.5) {graduationX=0.05; Arr=100;}
Graph.setColor(new Color(0,0,200));
for (double i=xmin; i<xmax; i+=graduationX) Graph.drawLine(Absc(i),0,Absc(i),Hauteur);    // Trace les lignes verticales du repere en fonction de l'unité 
x=0;
for (double i=ymin; i<ymax; i+=1.0)
    {
    x+=ypas;
    Graph.drawLine(0,(int) x, Largeur,(int) x);
    }		           // lignes horizontales du repère
Graph.setColor(new Color(0,255,15));
Graph.drawLine(0,yO,Largeur, yO);                     // Axe des abscisses
Graph.drawLine(xO,0,xO,Hauteur);                      // Axe des ordonnees
Graph.drawLine(Largeur,yO,Largeur-5,yO-5); Graph.drawLine(Largeur,yO,Largeur-5,yO+5);
Graph.drawLine(xO,0, xO-5,5); Graph.drawLine(xO,0,xO+5,5);

// The i here is the field i, not a loop variable; the integer-label branch depends on it.
if (Arr == 1.0 && Math.round(i) == i)
    {
    for (double i=xmin; i<xmax; i+=graduationX)
        {
        Graph.drawString((int) i + "", Absc(i), yO - 2);
        x+=graduationX;
        }
    }
else
    {
    for (double i=xmin; i<xmax; i+=graduationX)
        { Graph.drawString(Math.round(i * Arr) / Arr + "", Absc(i), yO - 2); x+=graduationX; }
    }
x = Hauteur-5;
for (double i=ymin; i<ymax; i+=1.0)
    {
    Graph.drawString(Math.round(i) + "", xO + 2, (int) x);
    x -= ypas;
    }
} // <Fin méthode Affiche_Repere> //



/** Affiche les valeurs que doivent affichés avec les calculs précédents si le curseur n'est pas en dehors du domaine de définition */
public void Affiche(String Sx, String Sy, Graphics Graph)
{
int xSx = Cx, ySx = Cy;
int ySy = Cy, xSy = Cx;     //             <valeurs par défaut>
int lgx = fm.stringWidth(Sx)+6, lgy = fm.stringWidth(Sy)+13;   // Largeurs des textes pour le placement
// The x label goes on the side of the x-axis away from the cursor, then is flipped if it would
// leave the panel.
if (Cy>yO) ySx = yO - 12; else {ySx = yO+12;}                  // Déplacement sur y   
if (ySx > Hauteur-2) ySx = yO - 12;
if (ySx < 0) ySx = yO+12;

xSx = Math.min(Cx, Largeurreelle-lgx);

if (Cx<xO) xSy = xO+12; else {xSy = xO -lgy;}                  // Déplacement sur X
if (xSy > Largeurreelle-lgy) xSy = xO -lgy;
if (xSy < 0) xSy = xO+12; 

ySy = Math.max(12, Cy); ySy = Math.min(Hauteur-2, ySy);

Graph.drawString(Sx, xSx, ySx);
Graph.drawString(Sy,  xSy, ySy);

if (!EntrainAgrandir && (Sx.length() != 0 && Sy.length() != 0))
{
String Phx = "(" + Sx + " ; " +Sy+ ")";
int taille = fm.stringWidth(Phx)+21;
int x=0, y=12;
// The coordinate pair goes in the corner farther from the origin, where the curve is less likely
// to be.
if (Math.abs(xmin) < Math.abs(xmax)) x= Largeurreelle-taille;
if (Math.abs(ymin)>Math.abs(ymax)) y=Hauteur-2;
Graph.drawString(Phx, x, y);
}
} // <Fin méthode Affiche> //


/** Affiche le curseur
  Le booléen Corr sert à indiquer si l'on est avec un curseur normal ou d'un antédédent */
public void AfficheCurseur(double Curs, boolean Corr, Graphics Graph)
{
if (DomaineDef(Curs))   // Vérification que Curseur n'est pas en dehors du domaine de définition
    {
    int dy=12;
    Graphics2D graphics2D = (Graphics2D) Graph;
    double Image = Fonction(Curs);
    
   	if (Tangente) 
       	{
        AfficheTangente(Curs, Image, Graph);
        if (Arrondir(Curs) == Arrondir(Tx)) {AideCoef(xE, yE, xF, yF, graphics2D);}         // On écarte le problème dû aux arrondis...
	    }
    
    if (!Droite)   // Donc pas une droite affine !
    {
    for (int v = 0; v<NbTriche; v++)
        {
        // Entries of Triche replace the displayed image for a cursor rounded to one decimal; the
        // comparison is exact between floats.
        if (Math.round(Curs*10)/(float)10==Triche[v][0]) Image = Triche[v][1];
        }
    
    Cx = Absc(Curs);                               //
    Cy = Ordo(Image);                              //
    	if (Bulle) Graph.drawImage( image , Cx , Cy , null );
    	if (Corr)
        {                                              // Les coordonnées (Cx, Cy) sont necessaires
        Graph.setColor(new Color(255,0,0));
        Affiche(Math.round(Curs * 10) / (float) 10 +"", "", Graph);
        if (First) Affiche("", Math.round(Image * 100) / (float) 100+"", Graph);
        }
    else{
    	Graph.setColor(new Color(255,255,0));
        String Phx = "x=" + Math.round(Curs * 10) / (float) 10;
        if (Limite && Proche(Curs)) Phx = "x=" + Arrondir5(Curs);
        float yyy;
        if (tableau) yyy = Math.round(Image * 10) / (float) 10;
        else yyy = Math.round(Image * 1000) / (float) 1000;
        Affiche(Phx, yyy+"", Graph);		 // Message d'affichage
    	if (BarrePasAnt)
            {
            int k = Ordo(Ant);
            Graph.drawLine(0,k,Largeur,k);
            Graph.drawString("y=" + Ant, Largeur-40, k+dy);
	        }
        }
        
        // With the tangent and slope aid shown at Tx, the dotted projection lines are skipped.
        if (Tangente && Arrondir(Curs) == Arrondir(Tx) && AffLigne) {return;}                                  // <Fin si il y a la tangente>
   
        // Dessin des 2 petits traits du curseur //
        float[] style = {5,10};                // On définit un style de ligne en pointillé
        graphics2D.setStroke(new BasicStroke(1, 0, 0, 10, style, 0));  // <Cela donne l'effet désiré (environnement graphique Swing)
        graphics2D.drawLine(Cx, Cy, Cx, yO);
        graphics2D.drawLine(Cx, Cy, xO, Cy);
        graphics2D.setStroke(new BasicStroke(1));
        }
    else
        {
        float[] style = {2,10};
        graphics2D.setStroke(new BasicStroke(1, 0, 0, 10, style, 0));
        // Ball pixels are converted back to rounded data coordinates because AideCoef takes data
        // values and converts them itself.
        int xA = (int) Math.round(abscissePixel(BallX[0]));
        int yA = (int) Math.round(ordonneePixel(BallY[0]));
        int xB = (int) Math.round(abscissePixel(BallX[1]));
        int yB = (int) Math.round(ordonneePixel(BallY[1]));
        if (Bulle)
            {
            if (tableau) Graph.drawImage( image , Absc(xA) , Ordo(yA) , null );
			else Graph.drawImage(image, Largeur/2-133, Hauteur/2-86, null);
            }
        AideCoef(xA, yA, xB, yB, graphics2D);
        }
    
    } // <Fin si DomaineDef(Curs)>
} // <Fin méthode AfficheCurseur> //


/** Dessine l'aide au calcul du coefficient directeur entre A et B */
public void AideCoef(int xA, int yA, int xB, int yB, Graphics2D graphics2D)
{
float[] style = {3,10};
graphics2D.setStroke(new BasicStroke(1, 0, 0, 10, style, 0));
int PxA = Absc(xA), PyA = Ordo(yA);
int PxB = Absc(xB), PyB = Ordo(yB);
// Integer deltas: fractional inputs are already truncated by the int parameters.
Den = xB-xA; Num = yB-yA;
if (AffLigne)
    {
    graphics2D.drawLine(PxA, PyA, PxB, PyA);           // Dessin de l'horizontale
    graphics2D.drawLine(PxB, PyA, PxB, PyB);                    // Dessin ordonnée de xA et B
    // A dash of 10 with gap 0 gives a solid line for the arrow heads.
    style[0]=10; style[1]=0;
    graphics2D.setStroke(new BasicStroke(1, 0, 0, 10, style, 0));             // Tracé des bouts de flèches
    if (PxA < PxB)
        {
        graphics2D.drawLine(PxB, PyA, PxB-13, PyA-10);         // direction des abscisses positives
        graphics2D.drawLine(PxB, PyA, PxB-13, PyA+10);
        }
    else
        {
  		graphics2D.drawLine(PxB, PyA, PxB+13, PyA-10);         // direction des abscisses negatives
  		graphics2D.drawLine(PxB, PyA, PxB+13, PyA+10);
  		}
  	if (PyB!=PyA)
  	    {
        if (PyB>PyA)                            // Si yA plus petit que yB :
	        {
    	    graphics2D.drawLine(PxB, PyB, PxB-10, PyB-13);         // direction des ordonnées positives
       	    graphics2D.drawLine(PxB, PyB, PxB+10, PyB-13);
			}
       	else
            {
            graphics2D.drawLine(PxB, PyB, PxB-10, PyB+13);         // sinon direction des ordonnées negatives
            graphics2D.drawLine(PxB, PyB, PxB+10, PyB+13);
            }
        }
    }
   
Font En = new Font("", Font.BOLD, 18);
graphics2D.setFont(En);
if (!Tangente) graphics2D.setColor(new Color(255,255,255));
if (AffCoef && AffLigne)
	{
	graphics2D.drawString((xB - xA) + "", (PxB+PxA)/2 , PyA);      // <écriture des deltas>
	graphics2D.drawString((yB - yA) + "", PxB + 1, (PyB+PyA)/2);   // (sans les reels...)
	}
graphics2D.setStroke(new BasicStroke(1));
En = new Font("", Font.BOLD, 12);
graphics2D.setFont(En);
}


public void BDBulle(String Ch, int x, int y)
{
BDBulle = Toolkit.getDefaultToolkit().createImage(getClass().getResource(Ch));
BDx = x;
BDy = y;
MediaTracker mt = new MediaTracker( this );
mt.addImage( BDBulle, 0 );
// Blocks until the image is loaded so paintComponent can draw it at once.
try{mt.waitForAll();}catch( InterruptedException e ) { }
}



public void OvalTangenteInitialise()
{
OvalIteration = 0;
}



public void OvalTangente(int x, int y)
{
// Only two slots; a third call without OvalTangenteInitialise throws
// ArrayIndexOutOfBoundsException.
OvalTangenteX[OvalIteration] = x;
OvalTangenteY[OvalIteration] = y;
OvalIteration++;
}


public void paintComponent(Graphics Graph)
{
super.paintComponent(Graph);
Graph.setFont(En);
AfficheRepere(Graph);        // Affiche les axes et le repere
if (BD)
	{
	Graph.drawImage(BDBulle, BDx, BDy, null);
	}

if (AfficheBarreIneq)
	{
	int dy = 12; Graph.setColor(new Color(128,128,0));
    if (borne1<ymin+2) dy=-12;
	if (Math.abs(borne1) < 1.5)
		{
		if (borne1 > 0) dy=-12;
		else dy=12;
		}
	if (borne1>ymin && borne1!=0)
		{
		int k = Ordo(borne1);
    	Graph.drawLine(0,k,Largeur,k);
    	Graph.drawString("y=" + borne1, Largeur-40, k+dy);
		}
	dy = 12; Graph.setColor(new Color(128,0,128));
	if (borne2<ymax-2) dy=-12;
	if (Math.abs(borne2) < 1.5)
		{
		if (borne2 > 0) dy=-12;
		else dy=12;
		}
	if (borne2<ymax && borne2!=0)
		{
		int k = Ordo(borne2);
		Graph.drawLine(0,k,Largeur,k);
	    Graph.drawString("y=" + borne2, Largeur-40, k+dy);
		}
    Graph.setColor(new Color(0,255,0));
    }
    
if (Limite)
	{
	// One less than computed because the left branch overlaps the start of the right one.
	if (Courbe2) Graph.drawPolyline(PixelX, PixelY, LargeurCourbe2-1);          // On fait -1 car le premier intervalle déborde et empiete sur le second
    if (Courbe3) Graph.drawPolyline(PixelX2, PixelY2, LargeurCourbe3);  
    }
else {Graph.drawPolyline(PixelX, PixelY, LargeurCourbe);}    // Trace de la courbe  

if (tableau)
    {
    for (int i=0 ; i<NbPoints ; i++)
        {
        if (Droite)
            {
            if (CorrDroite)
                Graph.fillOval(Absc(Point[i][0])-5, Ordo(Point[i][1])-5, 10, 10) ;
            else
                {
                int x = (int) Math.round(abscissePixel(BallX[i]));
                int y = (int) Math.round(ordonneePixel(BallY[i]));
                Graph.fillOval(Absc(x)-5, Ordo(y)-5, 10, 10) ;
                }
            }
        else
        	Graph.fillOval(BallX[i]-5, BallY[i]-5, 10, 10) ;
        }
    }

if (Tangente) // Points de la tangente
    {
    for (int i=0; i<OvalIteration; i++)
        {
    	Graph.setColor(new Color(255,0,0));
        Graph.fillOval(OvalTangenteX[i]-5, OvalTangenteY[i]-5, 10, 10);
        }
    }
if (EntrainAgrandir) Graph.drawRect(CursX, CursY, lg, ht);
if (Limite && !Courbe2 && Courbe3)
	{
	if (PixelY2[1]>PixelY2[0]) Graph.drawString("(Cf)", PixelX2[0]+10, PixelY2[0]-10);
    else {Graph.drawString("(Cf)", PixelX2[0]+10, PixelY2[0]+10); }
	}
else if( (Limite && Courbe2) | !Limite )
	{
	if (PixelY[1]>PixelY[0]) Graph.drawString("(Cf)", PixelX[0]+10, PixelY[0]-10);
    else {Graph.drawString("(Cf)", PixelX[0]+10, PixelY[0]+10); }
	}
    
if (Correct_Ant)
    {
    First = true;
    int i=0;
    AfficheCurseur(Correct_Parcours, false, Graph);
    // Only antecedents left of the sweeping abscissa are shown, so they appear progressively;
    // i<NbAnt is tested after reading Abs_Ant[i].
    while (Abs_Ant[i]<Correct_Parcours && i<NbAnt)
        {
        AfficheCurseur(Abs_Ant[i], true, Graph);
        i++;
        First=false;
        }
	}
else {AfficheCurseur(Curseur, false, Graph);}


if (Correct_Ineq)
{
Graphics2D graphics2D = (Graphics2D) Graph;
graphics2D.setStroke(new BasicStroke(3, 1, 2));

int Couleur = 0;
for (int i=0; i<CompteurInter; i++)
	{
	graphics2D.setColor(new Color(255, Couleur, 0));
	// Alternates 0 and 255 for the green channel so neighbouring intervals take red and yellow.
	Couleur = 255 - Couleur;
    if (PixelInterX[i]<=CurseurPixel)
    {
    int Mult = 1;
    // Brackets closer than 6 pixels to the previous interval end are doubled in height so both
    // stay visible.
    if (i!=0 && PixelInterX[i]-PixelInterY[i-1]<6) Mult=2;
    if (G[i]) Crochet1(PixelInterX[i], HauteurCrochet*Mult, graphics2D);                                             // Cas ou ]PixelInterX[i] ; ...
    else Crochet2(PixelInterX[i], HauteurCrochet*Mult, graphics2D);
	if (PixelInterY[i]<=CurseurPixel)
		{
		if (D[i]) Crochet2(PixelInterY[i], HauteurCrochet, graphics2D); // Cas ]...; PixelInterY[i] [
		else Crochet1(PixelInterY[i], HauteurCrochet, graphics2D);
		if (Correct_Intervalle) graphics2D.drawLine(PixelInterX[i], yO, PixelInterY[i], yO);  // Les deux crochets tracés sur l'axe des abcisses
		RepassePoint(PixelInterX[i], PixelInterY[i], graphics2D);
    	} 
	else
		{
		if (Correct_Intervalle) graphics2D.drawLine(PixelInterX[i], yO, CurseurPixel, yO);
		RepassePoint(PixelInterX[i], CurseurPixel, graphics2D);
		}
    }   // <Fin tracé des crochets correspondant à l'intervalle Inter[i]>
	}
	
for (int i=0; i<CompteurPoint; i++)
	{
	graphics2D.setColor(new Color(255, Couleur, 0));
	Couleur = 255 - Couleur;
	if (PixelPointX[i]<=CurseurPixel)
    	{
		if (Correct_Intervalle)
			{
			graphics2D.drawLine(PixelPointX[i]-HauteurCrochet, yO+HauteurCrochet, PixelPointX[i]+HauteurCrochet, yO-HauteurCrochet);
			graphics2D.drawLine(PixelPointX[i]-HauteurCrochet, yO-HauteurCrochet, PixelPointX[i]+HauteurCrochet, yO+HauteurCrochet);
    		}
    	RepasseSingleton(PixelPointX[i], graphics2D);
    	}
	}

}
} // <Fin méthode paintComponent> //



public void RepassePoint(int x, int y,Graphics2D graphics2D)
{
// Indices into PixelX are offsets from the curve's first pixel, so x and y must be at or after
// PixelX[0].
int debut = x - PixelX[0];
int fin = y - PixelX[0];   // Attention : PixelX[0] <=x ; y
if (!Correct_Intervalle)
{
graphics2D.setColor(new Color(255, 0, 0));
graphics2D.fillOval(PixelX[debut]-5, PixelY[debut]-5, 10, 10);
}
if (debut < LargeurCourbe)
    {
    if (!Correct_Intervalle)
    {
    graphics2D.setColor(new Color(255, 0, 0));
    if (fin <1) graphics2D.fillOval(PixelX[0]-5, PixelY[0]-5, 10, 10);
    else graphics2D.fillOval(PixelX[fin-1]-5, PixelY[fin-1]-5, 10, 10);
    }
        // Clamped so the redraw never reads past the computed curve.
        fin = Math.min(LargeurCourbe, fin);     // Car il y a un décalage à ne calculer qu'à partir de PixelX[1] => LargeurCourbe-1 doit etre le dernier calculé
    if (fin > 1)
       	{
    	int i = debut;
    	// Draws every other segment in steps of 2, then closes with the last segment.
    	while (i < fin-2)
            {
        	graphics2D.drawLine(PixelX[i], PixelY[i], PixelX[i+2], PixelY[i+2]);
            i=i+2;
            }
        graphics2D.drawLine(PixelX[fin-2], PixelY[fin-2], PixelX[fin-1], PixelY[fin-1]);
        }
    else
        {
        graphics2D.drawLine(PixelX[0], PixelY[0], PixelX[1], PixelY[1]);
        }
    }
}



public void RepasseSingleton(int x,Graphics2D graphics2D)
{
int debut = x - PixelX[0];
if (!Correct_Intervalle)
{
graphics2D.setColor(new Color(255, 0, 0));
}
if (debut < LargeurCourbe)
    {
    graphics2D.fillOval(PixelX[debut]-5, PixelY[debut]-5, 10, 10);
    }
}



public void Crochet1(int x, int taille ,Graphics2D graphics2D)
{
if (Correct_Intervalle)
    {
    graphics2D.drawLine(x, yO-taille, x, yO+taille);
    graphics2D.drawLine(x, yO-taille, x-6, yO-taille);
    graphics2D.drawLine(x, yO+taille, x-6, yO+taille);
    }               
}



public void Crochet2(int x, int taille,Graphics2D graphics2D)
{
if (Correct_Intervalle)
    {
    graphics2D.drawLine(x, yO-taille, x, yO+taille);
    graphics2D.drawLine(x, yO-taille, x+6, yO-taille);
    graphics2D.drawLine(x, yO+taille, x+6, yO+taille);
    }              
}


public void mouseClicked(MouseEvent evt) {}


public void mouseEntered(MouseEvent evt) {}


public void mouseExited(MouseEvent evt) {}


public void mousePressed(MouseEvent evt)
{
CurseurPixel = evt.getX();
Curseur = abscissePixel(evt.getX());
repaint();
}



public void mouseReleased(MouseEvent evt)
{
EntrainBall=false;
if (Agrandir)
    {
    EntrainAgrandir=false;
    Agrandir=false;
    MesDef.Agrandir.setForeground(new Color(0,0,0));
    ZoomCourbe();
    repaint();
    }
}



public void mouseDragged(MouseEvent evt)
{
if (tableau)
    {
    boolean cont = true;
    if (!EntrainBall)
	    for (int i=0; i<NbPoints; i++)
	    	{
	    	// A ball is grabbed when the press is within uniteX and uniteY pixels of it; the first
	    	// match wins.
	    	if (Math.abs(evt.getX() - BallX[i])<uniteX && Math.abs(evt.getY() - BallY[i]) < uniteY)
	    	    {
    			QBall=i;
    			EntrainBall=true;
    			break;
    			}
	    	}
    if (EntrainBall)
        {
    	// A ball cannot pass its neighbours horizontally, keeping abscissas increasing for the
    	// spline; crossing releases it.
    	if (QBall != 0  &&  evt.getX() < BallX[QBall-1]+uniteX) cont=false;
    	if (QBall != (NbPoints-1)  &&  evt.getX() > BallX[QBall+1]-uniteX) cont=false;
		if (cont)
			{
			BallX[QBall] = evt.getX();
        	BallY[QBall] = evt.getY();
	        CalculTableau();
	        repaint();
	        }
		else EntrainBall=false;
        }
    }

if (Agrandir)
    {
    if (EntrainAgrandir)
        {
        lg = evt.getX()-CursX;
        ht = evt.getY()-CursY;
		// Negative drags are flipped so the rectangle keeps a positive width and height with its
		// corner at the top-left.
		if (lg<0) {lg=-lg; CursX=evt.getX();}
		if (ht<0) {ht=-ht; CursY=evt.getY();}
        }
    else
        {
     	CursX = evt.getX(); CursY = evt.getY();
		EntrainAgrandir = true;
        }
    }
else
    {
	CurseurPixel = evt.getX();
   	Curseur = abscissePixel(evt.getX());
    }
repaint();
}   // <Fin (Methode MouseDragged)> //



public void mouseMoved(MouseEvent evt) {}



} // <Fin de classe PanneauCourbe> //
