package src.ibmflb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.ibm.eNetwork.ECL.ECLPS;

/**
 * The 3270 console client against the FLB host server stand-in (run under xvfb-run -a).
 */
public class FLB_NVClientTest {

	private FLB_HostStandIn host;
	private FLB_NVClient client;
	private File work;
	/**
	 * Action commands fired by the client, such as LOGON, LOGOFF and LOGONFAILURE, in firing
	 * order.
	 */
	private final Vector events = new Vector();
	private final Vector exits = new Vector();

	@Before
	public void setUp() throws Exception {
		Assume.assumeFalse("needs a display (xvfb-run -a)", GraphicsEnvironment.isHeadless());
		// The client connects to whatever port host.getPort() reports. The two "default" key names
		// must match the keys the client is given, as the "disabled" test shows, and OPER1 is the
		// one operator listed.
		host = new FLB_HostStandIn(0, "default", "default", new String[] {"OPER1=SECRET"});
		host.start();
		work = Files.createTempDirectory("flb").toFile();
		// Holds the configuration file that a logoff writes and the next client reads.
		new File(work, "dat").mkdirs();
	}

	@After
	public void tearDown() throws Exception {
		if (client != null && client.applFrame != null) {
			client.dispose();
			client.applFrame.dispose();
		}
		// Disposes every window still known to AWT, including failure boxes and dialogs the tests
		// leave open.
		for (Window w : Window.getWindows())
			w.dispose();
		if (host != null)
			host.close();
	}

	/** Starts a client as the console does; with an operator it logs on at once. */
	private FLB_NVClient start(String oper, String pw, String keys) throws Exception {
		client = new FLB_NVClient();
		client.setApplication(true);
		client.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				events.addElement(e.getActionCommand());
			}
		});
		client.initialize(host.getPort(), "127.0.0.1", "BUFR", "NODIAG", keys, keys,
			FLB_NVClient.COMMANDFACILITY, new Dimension(1000, 750),
			new FLB_IExitHandler() {
				public void exit(int rc) {
					exits.addElement(Integer.valueOf(rc));
				}
			},
			work.getPath(), null, oper, pw, null, new File(work, "dat").getPath(), null, "0", "NO");
		// init runs on the event thread and finishes before start returns, so tests may inspect
		// the client's panels right away.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				client.init();
			}
		});
		return client;
	}

	private FLB_FlScrControlPanel panel(String comp) {
		// Returns null until the component's session exists and again after it ends, which the PF3
		// test waits for.
		return (FLB_FlScrControlPanel)client.compList.get(comp);
	}

	private static String screen(FLB_FlScrControlPanel p) {
		try {
			ECLPS ps = p.sessScreen.getECLSession().GetPS();
			char[] buf = new char[ps.GetSize() + 1];
			int n = ps.GetString(buf, buf.length);
			// The string is cut to the presentation space size; any failure yields an empty
			// string, so waitFor simply polls again.
			return new String(buf, 0, Math.min(n, ps.GetSize()));
		} catch (Exception e) {
			return "";
		}
	}

	private static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
		// Up to 200 polls 100 ms apart, about 20 seconds, then one last check so a failure carries
		// the description.
		for (int i = 0; i < 200 && !cond.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(what, cond.getAsBoolean());
	}

	private static Dialog dialog(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog)w).getTitle()))
				return (Dialog)w;
		return null;
	}

	private static void collect(Container c, Class type, Vector into) {
		for (Component k : c.getComponents()) {
			// Walks depth first in component order, so in the logon panel the first text field is
			// the operator and the second the password.
			if (type.isInstance(k))
				into.addElement(k);
			if (k instanceof Container)
				collect((Container)k, type, into);
		}
	}

	private Button button(Container c, String key) {
		Vector all = new Vector();
		collect(c, Button.class, all);
		for (int i = 0; i < all.size(); i++)
			if (((Button)all.elementAt(i)).getLabel().equals(client.FLBrb.handleGetObject(key)))
				return (Button)all.elementAt(i);
		return null;
	}

	private void waitForNccf(final String text) throws InterruptedException {
		// The NCCF panel may not exist yet, hence the null check before reading its screen.
		waitFor("NCCF shows " + text, () -> panel("NCCF") != null && screen(panel("NCCF")).contains(text));
	}

	@Test
	public void logonPanelLogsOnAndACommandGetsItsReply() throws Exception {
		start(null, null, "default");
		Vector fields = new Vector();
		collect(client.logonPanel, TextField.class, fields);
		final TextField oper = (TextField)fields.elementAt(0);
		((TextField)fields.elementAt(1)).setText("secret");
		oper.setText("oper1");
		// Firing the action from the operator field submits the panel as Enter in that field
		// would; the lower-case entries still log on as OPER1.
		EventQueue.invokeAndWait(() -> client.logonPanel.actionPerformed(
			new ActionEvent(oper, ActionEvent.ACTION_PERFORMED, "")));

		waitForNccf("DSI020I OPERATOR OPER1 LOGGED ON");
		assertTrue(client.loggedon);
		waitFor("LOGON event", () -> events.contains(FLB_NVClient.LOGON));
		waitFor("log-on finished", () -> client.logonFinished);

		panel("NCCF").sessScreen.getECLSession().GetPS().SendKeys("who[enter]");
		// The host echoes the command with the operator name, then sends its reply.
		waitForNccf("* OPER1   who");
		waitForNccf("CNM001I   OPER1");

		client.logoffSelected();
		// LOGOFF is checked without waiting, so logoffSelected fires it before returning.
		assertTrue(events.contains(FLB_NVClient.LOGOFF));
		assertTrue(!client.loggedon);
	}

	@Test
	public void componentTabShowsItsScreenTakesKeysAndEndsOnPf3() throws Exception {
		start("OPER1", "SECRET", "default");
		waitForNccf("DSI020I");
		client.requestSession(FLB_NVClient.HARDWAREMONITOR);
		waitFor("NPDA screen", () -> panel("NPDA") != null && screen(panel("NPDA")).contains("NPDA STARTED BY OPER1: NPDA"));
		assertNotNull(client.tabList.get("NPDA"));

		panel("NPDA").sessScreen.getECLSession().GetPS().SendKeys("sel 2[enter]");
		waitFor("input reached the host", () -> screen(panel("NPDA")).contains("ENTER sel 2"));

		panel("NPDA").sessScreen.getECLSession().GetPS().SendKeys("[pf3]");
		// PF3 ends the component: its panel and tab go away while NCCF stays.
		waitFor("component ended", () -> panel("NPDA") == null);
		assertNull(client.tabList.get("NPDA"));
		assertNotNull(panel("NCCF"));

		// Each row holds the session to request, the panel name, and the text after "STARTED BY
		// OPER1: ", for example LBROWSE showing "BROWSE NETLOGA".
		String[][] others = {{FLB_NVClient.SESSIONMONITOR, "NLDM", "NLDM"}, {FLB_NVClient.STATUSMONITOR, "STATMON", "STATMON"},
			{FLB_NVClient.NETVIEWHELP, "HELP", "HELP"}, {FLB_NVClient.BROWSENETLOG, "LBROWSE", "BROWSE NETLOGA"}};
		for (final String[] o : others) {
			client.requestSession(o[0]);
			waitFor(o[0] + " screen", () -> panel(o[1]) != null
				&& screen(panel(o[1])).contains(o[1] + " STARTED BY OPER1: " + o[2]));
		}
	}

	@Test
	public void wrongPasswordEndsInTheLogonFailure() throws Exception {
		start("OPER1", "WRONG", "default");
		// A wrong password brings up the failure box, then LOGONFAILURE, and never LOGON.
		waitFor("failure box", () -> dialog("Logon Failure") != null);
		dialog("Logon Failure").dispose();
		waitFor("LOGONFAILURE event", () -> events.contains(FLB_NVClient.LOGONFAILURE));
		assertTrue(!events.contains(FLB_NVClient.LOGON));
		assertTrue(!client.logonFinished);
	}

	@Test
	public void keysThatDoNotMatchTheHostGiveTheCipherFailure() throws Exception {
		// The client's "disabled" keys differ from the host's "default" ones, so logon ends in the
		// same failure box.
		start("OPER1", "SECRET", "disabled");
		waitFor("failure box", () -> dialog("Logon Failure") != null);
		assertTrue(!events.contains(FLB_NVClient.LOGON));
	}

	@Test
	public void fontColourAndKeyDialogsWorkOnTheTerminal() throws Exception {
		start("OPER1", "SECRET", "default");
		waitForNccf("DSI020I");
		final FLB_FlScrControlPanel nccf = panel("NCCF");
		// keyControl is private, so reflection fetches the panel's key controller.
		java.lang.reflect.Field f = FLB_FlScrControlPanel.class.getDeclaredField("keyControl");
		f.setAccessible(true);
		final FLB_KeyControl keys = (FLB_KeyControl)f.get(nccf);

		EventQueue.invokeAndWait(() -> keys.actionPerformed(new ActionEvent(nccf, ActionEvent.ACTION_PERFORMED, "FONTS")));
		assertNotNull(keys.d);
		assertTrue(keys.d.isShowing());
		keys.choiceDate = new java.util.Date(0);
		EventQueue.invokeAndWait(() -> {
			// Choice.select fires no item event, so itemStateChanged is called by hand; the new
			// size reaches both the screen and the info area.
			keys.cfsize.select("20");
			keys.itemStateChanged(new ItemEvent(keys.cfsize, ItemEvent.ITEM_STATE_CHANGED, "20", ItemEvent.SELECTED));
		});
		assertEquals(20, nccf.sessScreen.getFontSize());
		assertEquals(20, nccf.sessInfo.getFontSize());

		EventQueue.invokeAndWait(() -> keys.actionPerformed(new ActionEvent(nccf, ActionEvent.ACTION_PERFORMED, "COLOR")));
		assertTrue(keys.cd.isShowing());
		EventQueue.invokeAndWait(() -> keys.actionPerformed(new ActionEvent(nccf, ActionEvent.ACTION_PERFORMED, "KEYREMAP")));
		assertTrue(keys.kd.isShowing());
		// Saving in the key remap dialog marks the client's properties for saving.
		final Button save = button(keys.kd, " Save  ");
		EventQueue.invokeAndWait(() -> keys.kd.actionPerformed(new ActionEvent(save, ActionEvent.ACTION_PERFORMED, "")));
		assertTrue(client.saveProp);
	}

	@Test
	public void haclApplicationLoadsByNameAndSendsItsKeys() throws Exception {
		start("OPER1", "SECRET", "default");
		waitForNccf("DSI020I");
		final FLB_LoadApplDialog[] dlg = new FLB_LoadApplDialog[1];
		// The dialog is built on the event thread; its text field takes the application's class
		// name.
		EventQueue.invokeAndWait(() -> dlg[0] = new FLB_LoadApplDialog(client, panel("NCCF")));
		dlg[0].f1.setText("src.ibmflb.FLB_HACLsample");
		final Button ok = button(dlg[0], "  OK   ");
		EventQueue.invokeAndWait(() -> dlg[0].actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "")));
		waitForNccf("* OPER1   ald");
	}

	@Test
	public void fontSavedInTheDialogIsWrittenAtLogoffAndReadBackByTheNextClient() throws Exception {
		start("OPER1", "SECRET", "default");
		waitForNccf("DSI020I");
		final FLB_FlScrControlPanel nccf = panel("NCCF");
		java.lang.reflect.Field f = FLB_FlScrControlPanel.class.getDeclaredField("keyControl");
		f.setAccessible(true);
		final FLB_KeyControl keys = (FLB_KeyControl)f.get(nccf);
		EventQueue.invokeAndWait(() -> keys.actionPerformed(new ActionEvent(nccf, ActionEvent.ACTION_PERFORMED, "FONTS")));
		keys.choiceDate = new java.util.Date(0);
		EventQueue.invokeAndWait(() -> {
			keys.cfsize.select("18");
			keys.itemStateChanged(new ItemEvent(keys.cfsize, ItemEvent.ITEM_STATE_CHANGED, "18", ItemEvent.SELECTED));
		});
		final Button save = button(keys.d, " Save  ");
		EventQueue.invokeAndWait(() -> keys.d.actionPerformed(new ActionEvent(save, ActionEvent.ACTION_PERFORMED, "")));
		client.logoffSelected();
		// Logoff writes the saved font into dat/FLB_Configuration in the work directory.
		assertTrue(new File(work, "dat/FLB_Configuration").exists());
		client.applFrame.dispose();

		start(null, null, "default");
		// A second client without an operator reads the file back, so the command facility starts
		// at size 18.
		assertEquals(18, client.theSessMgr.getInfobyInternal(FLB_NVClient.COMMANDFACILITY).getFontSize());
	}

	@Test
	public void startParametersInTracesDoNotShowThePassword() {
		FLB_InitParms parms = new FLB_InitParms(host.getPort(), "127.0.0.1");
		parms.setPW("SECRET");
		// The password must not appear anywhere in the string form, and a failure message shows
		// that string.
		assertTrue(parms.toString(), parms.toString().indexOf("SECRET") < 0);
	}
}
