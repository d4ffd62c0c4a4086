/*
 * A single daemon thread, started once by Demarre, scans every window each 50 ms and closes the
 * open ones on the event thread, so a click that opens a modal dialog still returns. Attendre
 * resets the shared Vus and Reponses before an action, and Ferme appends one line per closed
 * window. Tout joins those lines for assertions.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: a watcher thread that records and closes the program's modal dialogs (JOptionPane,
 * file chooser, "Vos résultats") and its MaFenAide windows, answering input and option dialogs
 * from a queue.
 */
public class Dialogues {
	/**
	 * Lines recorded for the closed windows, in closing order; this list is also the lock that
	 * guards Reponses.
	 */
	static final List<String> Vus = new ArrayList<String>();
	/**
	 * Answers are handed out first in, first out; an empty queue yields null.
	 */
	static final LinkedList<Object> Reponses = new LinkedList<Object>();
	private static Thread Veilleur;

	static synchronized void Demarre() {
		if (Veilleur != null) return;
		Veilleur = new Thread() {
			public void run() {
				while (true) {
					for (Window w : Window.getWindows())
						if (Ouverte(w)) {
							// Ouverte is tested again on the event thread because the window may
							// have closed between the scan and this call.
							try { SwingUtilities.invokeAndWait(() -> { if (Ouverte(w)) Ferme(w); }); }
							catch (Exception e) { e.printStackTrace(); }
						}
					try { sleep(50); } catch (InterruptedException e) { return; }
				}
			}
		};
		Veilleur.setDaemon(true);
		Veilleur.start();
	}

	/** Clears what was seen and queues the answers for the next input, option or file dialogs. */
	static void Attendre(Object... rep) {
		synchronized (Vus) { Vus.clear(); Reponses.clear(); for (Object o : rep) Reponses.add(o); }
	}

	static String Tout() {
		synchronized (Vus) { return String.join("\n---\n", Vus); }
	}

	static void Clic(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(() -> b.doClick());
		Patiente();
	}

	/** Waits until the watcher has closed every dialog and help window. */
	static void Patiente() throws Exception {
		// Waits at most 100 × 50 ms = 5 s; the empty invokeAndWait then lets pending event-thread
		// work finish before results are read.
		for (int i = 0; i < 100 && Ouverte(); i++) Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static boolean Ouverte() {
		for (Window w : Window.getWindows()) if (Ouverte(w)) return true;
		return false;
	}

	private static boolean Ouverte(Window w) {
		return w.isShowing() && (w instanceof JDialog || w instanceof MaFenAide);
	}

	private static void Ferme(Window w) {
		if (w instanceof MaFenAide) {
			MaFenAide f = (MaFenAide) w;
			String texte = Texte(f.html).trim();
			if (texte.isEmpty()) return;  // the page is still loading
			Note("Aide: " + texte);
			f.Fin();
			return;
		}
		JDialog d = (JDialog) w;
		JOptionPane p = Cherche(d, JOptionPane.class);
		JFileChooser c = Cherche(d, JFileChooser.class);
		Object r;
		// The answer is taken before the dialog kind is known, so every JDialog closed, even a
		// plain message, uses up one queued entry.
		synchronized (Vus) { r = Reponses.isEmpty() ? null : Reponses.removeFirst(); }
		if (p != null) {
			Note(d.getTitle() + ": " + p.getMessage());
			// A null answer cancels the input dialog; otherwise the queued object becomes the
			// entered value and the dialog is confirmed.
			if (p.getWantsInput()) { p.setInputValue(r); p.setValue(r == null ? JOptionPane.CANCEL_OPTION : JOptionPane.OK_OPTION); }
			else if (p.getOptions() != null) p.setValue(r);
			else p.setValue(JOptionPane.OK_OPTION);
		} else if (c != null) {
			c.setSelectedFile((File) r);
			c.approveSelection();
		} else {
			// Any other dialog, such as the results window, is recorded with the text of its first
			// text component, or with nothing after the title.
			JTextComponent t = Cherche(d, JTextComponent.class);
			Note(d.getTitle() + ": " + (t == null ? "" : t.getText()));
			d.dispose();
		}
	}

	private static String Texte(JTextComponent t) {
		try { return t.getDocument().getText(0, t.getDocument().getLength()); }
		catch (Exception e) { return ""; }
	}

	private static void Note(String s) {
		synchronized (Vus) { Vus.add(s); }
	}

	static <T> T Cherche(Container c, Class<T> k) {
		for (Component x : c.getComponents()) {
			if (k.isInstance(x)) return k.cast(x);
			// Depth-first search: the first match in component order wins, including one nested
			// inside an earlier child.
			if (x instanceof Container) { T t = Cherche((Container) x, k); if (t != null) return t; }
		}
		return null;
	}
}
