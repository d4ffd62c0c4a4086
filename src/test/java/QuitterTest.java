/*
 * Runs Quitter in a child JVM through this class's main and expects exit code 0 within 30 seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class QuitterTest {

	/** Run in a child JVM: opens the main window and chooses Exercices > Quitter. */
	public static void main(String[] args) throws Exception {
		SwingUtilities.invokeAndWait(() -> new Principal().Quitter.doClick());
		// If Quitter has not ended the process after 10 s, the child exits with 3 and the
		// exit-code check fails.
		Thread.sleep(10000);
		System.exit(3);
	}

	@Test
	public void QuitterTermineLeProgramme() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process fils = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "QuitterTest").inheritIO().start();
		assertTrue(fils.waitFor(30, TimeUnit.SECONDS));
		assertEquals(0, fils.exitValue());
	}
}
