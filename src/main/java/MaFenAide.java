import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// Cette classe permet de gérer les fichiers d'aide

public class MaFenAide extends JFrame implements ActionListener,HyperlinkListener
{
	
	
	private static final long serialVersionUID = -800446238051021071L;
	Container Cont;
	JEditorPane html;
	JButton Closed;
	JViewport vp;
	private Cursor main = new Cursor(Cursor.HAND_CURSOR);
	private Cursor defaut = new Cursor(Cursor.DEFAULT_CURSOR);

	
	public MaFenAide(String Fichier)
	{
		
		Cont=getContentPane();
		
		setTitle("Aides");
		
		Cont.setLayout(new BorderLayout());
		
		try{ 
            	// The pane is made read-only before the page loads in the background, so its view is
            	// not rebuilt while the page is being read.
            	html = new JEditorPane();
            	html.setEditable(false);
            	html.setPage(this.getClass().getResource(Fichier));
	          }  catch (IOException e) {
				e.printStackTrace();}
				
		
		html.addHyperlinkListener(this);
		
		JScrollPane scroller = new JScrollPane();
		JViewport vp = scroller.getViewport();
		

		Closed=new JButton("Fermer");
		Closed.addActionListener(this);
		// The editor is added to the scroller's own viewport; the field vp is not set.
		vp.add(html); 
		Cont.add("Center", scroller);
		Cont.add("South",Closed);
	}
	
	public void actionPerformed(ActionEvent arg0) {
		Fin();
		
	}
	
	public void Fin()
	{
		this.setVisible(false);
		this.dispose();
	}
	// Affiche le curseur main au survol d'un lien et ouvre la page d'un lien activé
	public void hyperlinkUpdate(HyperlinkEvent evt) { 
		if (evt.getEventType() == HyperlinkEvent.EventType.ENTERED)
		{
			html.setCursor(main);
			
		} 
		else
		{
			html.setCursor(defaut);
		} 
		// Loads the clicked link in the same pane; loading errors are ignored and the current page
		// stays.
		if (evt.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
		{
			try 
			{
				html.setPage(evt.getURL());
			}
			catch (Exception e){} 
		} 
	} 
}
