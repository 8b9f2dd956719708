package ibm.nways.ras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rotation rule of the log files: a line goes on in the current file until it reaches
 * maxFileSize, then into a new prefixN.log; once maxFiles exist the one modified longest ago is
 * emptied and taken again.
 */
public class MultiFileHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String text(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void newFileAfterSizeLimitThenOldestFileReused() throws Exception {
		File dir = tmp.getRoot();
		MultiFileHandler handler = new MultiFileHandler();
		handler.setBaseDirectory(dir.getPath());
		handler.setPrefix("Test");
		handler.setMaxFileSize(150);
		handler.setMaxFiles(3);
		handler.addFormatter(new MessageFormatter());
		MessageLog log = new MessageLog();
		log.addHandler(handler);

		// each line is some 120 bytes, so every file takes two lines
		for (int i = 1; i <= 6; i++)
			log.logOut("Poller", "run", "line " + i + " ........................................");
		File t1 = new File(dir, "Test1.log"), t2 = new File(dir, "Test2.log"), t3 = new File(dir, "Test3.log");
		assertTrue(text(t1).contains("line 1") && text(t1).contains("line 2"));
		assertTrue(text(t2).contains("line 3") && text(t2).contains("line 4"));
		assertTrue(text(t3).contains("line 5") && text(t3).contains("line 6"));

		// all three are full: the oldest one (Test2 here) is started again
		long now = System.currentTimeMillis();
		t1.setLastModified(now - 20000);
		t2.setLastModified(now - 60000);
		t3.setLastModified(now - 10000);
		log.logOut("Poller", "run", "line 7 ........................................");
		assertEquals(3, dir.list().length);
		assertTrue(text(t2).contains("line 7"));
		assertFalse(text(t2).contains("line 3"));
		assertTrue(text(t1).contains("line 1"));
		assertTrue(text(t3).contains("line 5"));
	}
}
