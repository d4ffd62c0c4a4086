import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JWindow;

public class Run extends JWindow
{
	
	private static final long serialVersionUID = -1926665427077622208L;
	Principal Go;
	int x,y;   // Position courante en pixels de l'image
	double xt,yt,l,h;    // Position sur la courbe et dimensions de l'écran
	int largeur,hauteur; // Largeur et hauteur de limage en pixels
	Image image=null;
	Image Fond;
	BufferedImage bufferedImage;
	Dimension screen;
	
	/**
	 * About 110 steps of 30 ms, so the logo moves for roughly 3.3 seconds.
	 */
	public void deplacerFenetre()
	{
		
		double t;								//Paramètre de la courbe Temps
		for(t=6;t>0;t-=6./110.)					// On fait varier le temps par petits pas de 6/110
		{
			Calcul(t); 
			repaint();
			try
			{
				Thread.sleep(30); 
			}
			catch (Exception e) {}
		} 
	}
	public void Calcul(double t)
	{
		/*

		x(t)=(t.cost+6).l/12 avec t variant de 6 à 0, l est la largeur de l'écran
		y(t)=(t.sint+10).h/20 avec t variant de 6 à 0, h est la hauteur de l'écran

		On ramène ainsi x et y dans l'intervalle [0,l]x[0,h] qui représente l'écran
		*/
		
		xt=(t*Math.cos(t)+6)*l/12;
		// t from 6 down to 0 traces a spiral that ends at the screen centre: at t=0, xt=l/2 and
		// yt=h/2.
		yt=(t*Math.sin(t)+10)*h/20;
		x=(int)xt-largeur/2;					// Point du coin en haut à gauche de l'image
		y=(int)yt-hauteur/2;					//  Pour que le point (x,y) soit au centre
	} 
	
	public void initGUI() 
	{ 
	                screen = Toolkit.getDefaultToolkit().getScreenSize();
	                try {
	                        Robot robot = new Robot(); 
	                        // The captured screen is drawn behind the logo so the full-screen
	                        // window looks transparent; if capture fails, Fond stays null.
	                        Fond = robot.createScreenCapture(new Rectangle(0, 0, screen.width,screen.height));
	                } catch (AWTException e) {} 
	                bufferedImage = new BufferedImage(screen.width, screen.height,BufferedImage.TYPE_INT_RGB); 
	                
	                l=screen.width;
	                h=screen.height;
	                // Needs the image loaded first, which is why Logo waits on the MediaTracker
	                // before calling this.
	                largeur=image.getWidth(this); 
	                hauteur=image.getHeight(this); 
	                this.setSize(screen.width,screen.height);
	                setLocation(0,0);
	                setVisible(true);
	  } 

	public void paint (Graphics g) 
	{ 
		// Draws into an off-screen buffer first so each frame reaches the screen at once, without
		// flicker.
		Graphics Buf = bufferedImage.createGraphics();
		Buf.drawImage(Fond,0,0,null); 
		Buf.drawImage(image,x,y,null);
		g.drawImage(bufferedImage,0,0,this); 
		Buf.dispose(); 
	}
	
	public void Logo()
	{ 
		image = Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("Logo.gif"));
		MediaTracker mt = new MediaTracker(this); 
		mt.addImage(image,0); 
	    try
	    {
	    	mt.waitForAll(); 
	    } 
	    catch (InterruptedException e) {} 
	    repaint(); 
	    initGUI(); 
	    deplacerFenetre(); 
	    	    
	    try
	    {
	    	Thread.sleep(3000); 
	    	
	    } 
	    catch (Exception e) {} 
	    // The logo stays at the centre for 3 seconds, then the window is hidden and the images are
	    // released.
	    setVisible(false);
	    Fond=null;
	    image=null; 
	}
	
	public static void main(String args[])
	{
		Run Objet=new Run();
		Objet.Logo();     // Affichage de l'image
		Objet.dispose();
		Principal Go=new Principal();  // Lancement de la classe principal
		Go.setTitle("GraphExotica 2.0");
	}

}
