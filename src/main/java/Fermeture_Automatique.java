/**
 * Waits 20 seconds on its own thread, then hides and disposes the given help window, even if
 * interrupted.
 */
public class Fermeture_Automatique extends Thread  {
	
	public MaFenAide Fenetre;
	
	public Fermeture_Automatique(MaFenAide Fen)
	{
		Fenetre=Fen;
	}
	public void run(){
		
		try
		{
			sleep(20000);
		}
		catch(InterruptedException e){}
		
		Fenetre.Fin();
	}

}
