/*
 * Starts the program through Run.main on its own thread, checks that a Run window shows while main
 * is still running, then finds the shown Principal frame and checks its four menus.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JMenuBar;

import org.junit.Test;

public class DemarrageTest {
	@Test
	public void LeLogoPuisLaFenetreEtSesMenus() throws Exception {
		Thread start = new Thread(() -> Run.main(new String[0]));
		start.start();
		boolean logo = false;
		// Polls every 50 ms; logo stays false only if main returned without a Run window ever
		// showing.
		while (start.isAlive() && !logo) {
			for (Window w : Window.getWindows()) logo |= w instanceof Run && w.isShowing();
			Thread.sleep(50);
		}
		assertTrue(logo);
		start.join(30000);
		Principal p = null;
		for (Frame f : Frame.getFrames()) if (f instanceof Principal && f.isShowing()) p = (Principal) f;
		assertTrue(p != null);
		JMenuBar m = p.getJMenuBar();
		assertEquals(4, m.getMenuCount());
		String[] noms = {"Exercices", "Evaluation", "Configuration", "Aide"};
		for (int i = 0; i < 4; i++) assertEquals(noms[i], m.getMenu(i).getText());
		p.dispose();
	}
}
