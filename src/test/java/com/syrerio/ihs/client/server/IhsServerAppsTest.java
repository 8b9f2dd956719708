package com.syrerio.ihs.client.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.IhsClient;

import com.syrerio.ihs.client.action.IhsNRMOSTMessage;
import com.syrerio.ihs.client.action.IhsNRMOSTMessageFrame;
import com.syrerio.ihs.client.action.IhsNRMQuerySetThresholds;
import com.syrerio.ihs.client.action.IhsNRMQuerySetThresholdsFrame;
import com.syrerio.ihs.client.action.IhsResInfoGrid;
import com.syrerio.ihs.client.action.IhsResInfoNotebook;
import com.syrerio.ihs.client.action.MenuAppDriver;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.nmc.cmd.CommandInvokerDriver;
import com.syrerio.ihs.reuse.gui.IhsCheckbox;

import java.awt.EventQueue;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.swing.AbstractButton;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Console Java applications against IhsServer: the server (CommandInvokerDriver.Server, with the
 * host command stand-in hostcmd.IhsHostCommandProcessor and its sample data) runs in its own JVM
 * on a free port over a copy of target/install; for each application the console (MenuAppDriver,
 * signed on with -host 127.0.0.1) gets the start notice a server menu sends for it (IhsStartJavaAppNotif
 * with the selected resource) and prints the windows it shows. The event viewer reads its events
 * through the stand-in stubs/bin/rsh. Needs a display (xvfb-run -a) and python3 for stubs/bin/rsh.
 */
public class IhsServerAppsTest
{
  private static Path install_;
  private static Process server_;
  private static int port_;
  private static int runs_;

  /** stubs/bin of this checkout: from the working folder or above the test classes. */
  private static File stubsBin() throws Exception
  {
    File f = new File("stubs/bin").getAbsoluteFile();
    File d = new File(IhsServerAppsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    for (; !new File(f, "rsh").isFile() && d != null; d = d.getParentFile())
      f = new File(d, "stubs/bin");
    return f;
  }

  /** The install tree's jar (the console finds its install folder from it), the tests, oro, junit (ConsoleTestSupport). */
  private static String classPath() throws Exception
  {
    String oro = new File(Class.forName("org.apache.oro.text.regex.Pattern").getProtectionDomain()
        .getCodeSource().getLocation().toURI()).getPath();
    String tests = new File(MenuAppDriver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    String junit = new File(org.junit.Assert.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    return install_.resolve("lib/ihseuc.jar") + File.pathSeparator + tests + File.pathSeparator + oro
        + File.pathSeparator + junit;
  }

  private static ProcessBuilder java(List<String> options, String main, String... args) throws Exception
  {
    List<String> c = new ArrayList<>();
    c.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    c.add("-Dproxy.port=" + port_);
    for (String o : options)
      c.add("-D" + o);
    c.add("-cp");
    c.add(classPath());
    c.add(main);
    for (String a : args)
      c.add(a);
    ProcessBuilder pb = new ProcessBuilder(c).directory(install_.toFile()).redirectErrorStream(true);
    pb.environment().put("PATH", stubsBin() + File.pathSeparator + System.getenv("PATH"));
    pb.environment().put("IHS_TEC_STATE", install_.resolve("tec-events.ev").toString());
    return pb;
  }

  @BeforeClass
  public static void startServer() throws Exception
  {
    Path tree = new File("target/install").toPath();
    Assume.assumeTrue("install tree built", Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
    Assume.assumeTrue("display available", System.getenv("DISPLAY") != null);
    tree = tree.toRealPath();
    install_ = Files.createTempDirectory("ihsserverapps");
    try (Stream<Path> s = Files.walk(tree))
    {
      for (Path p : (Iterable<Path>) s::iterator)
      {
        Path to = install_.resolve(tree.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(to);
        else
          Files.copy(p, to);
      }
    }
    try (java.net.ServerSocket free = new java.net.ServerSocket(0))
    {
      port_ = free.getLocalPort();
    }
    List<String> options = new ArrayList<>();
    options.add("ihs.hostcmd=hostcmd.IhsHostCommandProcessor");
    server_ = java(options, CommandInvokerDriver.Server.class.getName())
        .redirectOutput(install_.resolve("server.out").toFile()).start();
    long end = System.currentTimeMillis() + 30000;
    while (server_.isAlive() && !listening() && System.currentTimeMillis() < end)
      Thread.sleep(300);
    assertTrue("IhsServer listening", listening());
  }

  private static boolean listening()
  {
    try (java.net.Socket s = new java.net.Socket())
    {
      s.connect(new java.net.InetSocketAddress("127.0.0.1", port_), 500);
      return true;
    }
    catch (java.io.IOException e)
    {
      return false;
    }
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    if (server_ != null)
      server_.destroyForcibly().waitFor();
    if (install_ != null)
      try (Stream<Path> s = Files.walk(install_))
      {
        s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
  }

  /**
   * The console signed on to the server gets the start notice of application app for resource
   * res; options: more -D options of MenuAppDriver. Returns the driver's output.
   */
  private static String start(String app, String res, String... options) throws Exception
  {
    List<String> o = new ArrayList<>();
    o.add("menu=");
    o.add("res=" + res);
    o.add("app=" + app);
    for (String s : options)
      o.add(s);
    return run(o);
  }

  /** The driver's run with the -D options o, signed on as OPER1 with the more arguments of IhsClient. */
  private static String run(List<String> o, String... more) throws Exception
  {
    Path out = install_.resolve("driver" + (++runs_) + ".out");
    List<String> args = new ArrayList<>(List.of("-host", "127.0.0.1", "-user", "OPER1", "-password", "OPER1", "-s", "-c"));
    args.addAll(List.of(more));
    Process p = java(o, Driver.class.getName(), args.toArray(new String[0])).redirectOutput(out.toFile()).start();
    if (!p.waitFor(150, TimeUnit.SECONDS))
      p.destroyForcibly().waitFor();
    String text = new String(Files.readAllBytes(out), StandardCharsets.ISO_8859_1);
    assertEquals(text, 0, p.exitValue());
    return text;
  }

  private static void contains(String out, String... texts)
  {
    for (String t : texts)
      assertTrue(t + " in:\n" + out, out.contains(t));
  }

  /**
   * SNA session data of SW-WEST and the IP service points: the records the host command
   * processor answers (CNME2011, FKXEJCMD SP) from its data; for RTR-CORE, which has no sessions,
   * the host's refusal gives the window's own message.
   */
  @Test
  public void sessionDataComesFromTheHost() throws Exception
  {
    String out = start("com.syrerio.ihs.client.sessdata.IhsSDSessionData", "SW-WEST",
                       "exit=com.syrerio.ihs.client.sessdata.IhsSDPromptDialog", "press=OK", "settle=5000");
    contains(out.substring(out.indexOf("Pressing OK")),
             "TEXT[ APPL1| APPL| CNM01| SW-WEST| LU| CNM01| 12/14/2026| 08:00:00 AM| ACTIVE|");
    out = start("com.syrerio.ihs.client.sessdata.IhsSDSessionData", "RTR-CORE",
                "exit=com.syrerio.ihs.client.sessdata.IhsSDPromptDialog", "press=OK", "settle=5000");
    contains(out.substring(out.indexOf("Pressing OK")), "MESSAGE[\nIHS1232I No session data exists for RTR-CORE");
    out = start("com.syrerio.ihs.client.ipsessdata.IhsIPSDSessionData", "RTR-CORE",
                "exit=com.syrerio.ihs.client.ipsessdata.IhsIPSDServPtsFrame");
    contains(out, "TEXT[ TN3270SP| SYS1| localhost| 127.0.0.1| CNM01| TN3270]");
  }

  /**
   * NRM thresholds show the host's thresholds of CNM01 and set those typed; the OST message is
   * sent to the operator; the host's answers reach the console's command responses.
   */
  @Test
  public void netViewDialogsCommandTheHost() throws Exception
  {
    String out = start(IhsNRMQuerySetThresholds.class.getName(), "CNM01",
                       "exit=" + IhsNRMQuerySetThresholdsFrame.class.getName(), "type=50", "press=Set");
    contains(out.substring(0, out.indexOf("Pressing Set")), "TEXT[80]", "TEXT[95]", "TEXT[3000]");
    contains(out.substring(out.indexOf("Pressing Set")), "CONSOLE[DSINRM THRESHOLDS OF CNM01 SET: WRNMSGCT=(50)]");
    out = start(IhsNRMOSTMessage.class.getName(), "CNM01.OPER1", "exit=" + IhsNRMOSTMessageFrame.class.getName(),
                "type=HELLO OPERATOR", "press=Send");
    contains(out.substring(out.indexOf("Pressing Send")),
             "CONSOLE[/AUTONRM: DSINRM RES=CNM01.OPER1 NMCCMD='MSG OPER1 HELLO OPERATOR']",
             "CONSOLE[DSI001I MESSAGE SENT TO OPER1]");
  }

  /** The collection manager lists the host's RODM collections (RODM,QUERY through exit IHSXTRCM). */
  @Test
  public void collectionManagerListsTheCollectionsInRodm() throws Exception
  {
    String out = start("com.syrerio.ihs.client.rcm.IhsRCMStartGui", "RTR-CORE",
                       "exit=com.syrerio.ihs.client.rcm.IhsRCMGui", "settle=4000");
    contains(out, "TEXT[Campus_Routers|View|Routers of the campus]");
  }

  /** The event viewer lists the events of the event server stand-in. */
  @Test
  public void eventViewerListsTheEventServersEvents() throws Exception
  {
    String out = start("com.syrerio.ihs.client.eviewer.IhsEventViewer", "RTR-CORE",
                       "exit=com.syrerio.ihs.client.eviewer.IhsEventViewerFrame", "settle=6000");
    contains(out, "WINDOW com.syrerio.ihs.client.eviewer.IhsEventViewerFrame", "TEXT[0 of 4 events selected]");
  }

  /** Show threads, show performance and the spy report of the signed-on console. */
  @Test
  public void diagnosticsOfTheSignedOnConsole() throws Exception
  {
    String out = start("com.syrerio.ihs.client.action.IhsShowThreadsJavaApp", "RTR-CORE");
    contains(out, "IhsPartnerComm for 127.0.0.1", "Free memory  = ");
    out = start("com.syrerio.ihs.client.action.IhsShowPerfJavaApp", "RTR-CORE");
    contains(out, "Flow statistics:", "Flow: Client initialization,cnt=1");
    out = start("com.syrerio.ihs.client.IhsSpy", "RTR-CORE", "exit=java.awt.Frame", "press=Spy now!");
    contains(out.substring(out.indexOf("Pressing Spy now!")), ">>> IhsSpy <<<");
  }

  /**
   * From the server's own pop-up menus (its basic data actions, started on the console): the status
   * history of SW-WEST and RTR-CORE, both chosen, set status Unsatisfactory of RTR-CORE, and the view's
   * command run on this machine.
   */
  @Test
  public void serverPopUpsStartTheirApplications() throws Exception
  {
    String out = menu("Status history...", "SW-WEST", "also=RTR-CORE", "exit=com.syrerio.ihs.client.action.IhsStatusHistoryDlg");
    contains(out, "TEXT[sw-west|Degraded|", "|Switch|", "TEXT[rtr-core|Satisfactory|");
    out = menu("Unsatisfactory", "RTR-CORE");
    // the user status is what the server keeps of earlier tests (notebookSuspendReachesEveryConsole)
    contains(out, "STATUS[RTR-CORE=18/", "STATUS[SW-EAST=0/0]");
    Process uname = new ProcessBuilder("uname", "-a").start();
    String expected = new String(uname.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1).trim();
    out = menu("Run command: uname -a", "");
    contains(out, "CONSOLE[uname -a]", "CONSOLE[" + expected + "]");
  }

  /**
   * The resource properties notebook of RTR-CORE, from the server's pop-up menu: the server answers
   * its get with the resource's data, its user statuses taken from the server's view cache.
   */
  @Test
  public void propertiesNotebookShowsTheResourcesData() throws Exception
  {
    String out = menu("Resource properties...", "RTR-CORE", "exit=com.syrerio.ihs.client.action.IhsResInfoNotebook",
                      "settle=4000");
    contains(out.substring(out.indexOf("WINDOW com.syrerio.ihs.client.action.IhsResInfoNotebook")), "TEXT[rtr-core]",
             "TEXT[Systems Management Business System]");
  }

  /**
   * The command dialog of a basic data menu item naming its CPL file (cmdsupport/display.cpl):
   * IhsCmdDialog sends the command built from the field to the host. (IhsTasDialog with
   * cmdsupport/endpoint.cpl: nmc.cmd.CommandTreeDialogTest.)
   */
  @Test
  public void commandDialogsShowTheirCplFile() throws Exception
  {
    String out = menu("Host command (dialog)...", "RTR-CORE", "title=Display resource", "type=RTR-CORE", "press=Send",
                      "settle=5000");
    contains(out.substring(out.indexOf("Pressing Send")), "CONSOLE[D NET,ID=RTR-CORE]",
             "CONSOLE[IST075I NAME = RTR-CORE, TYPE = ROUTER]");
  }

  /**
   * View › Save positions against the server: RTR-CORE dragged in CAMPUS and saved (by an
   * administrator, as customizing needs) shows where it was dropped at the next sign-on, the server
   * having written the view file it reads CAMPUS from.
   */
  @Test
  public void savedPositionsShowAtTheNextSignOn() throws Exception
  {
    Path campus = install_.resolve("views/CAMPUS.md");
    byte[] shipped = Files.readAllBytes(campus);
    try
    {
      String out = run(List.of("drag=true"), "-admin");
      int at = out.indexOf("SAVED AT[");
      String saved = out.substring(at + 6, out.indexOf(']', at) + 1);
      assertFalse(out, out.contains("OPENED " + saved));
      contains(run(List.of("drag=false"), "-admin"), "OPENED " + saved);
    }
    finally
    {
      Files.write(campus, shipped);
    }
  }

  /**
   * List suspended resources (Task menu), opened four times, draws every row of the server's list each time
   * (action/lsr.dat, two rows added).
   */
  @Test
  public void suspendedListDrawsEveryRow() throws Exception
  {
    Files.write(install_.resolve("action/lsr.dat"), List.of("r2_id=SW-WEST", "r2_name=SW-WEST", "r2_type=Switch",
        "r2_sf_fMsk=1073741824", "r3_id=HOST-LAB1", "r3_name=HOST-LAB1", "r3_type=Server", "r3_sf_fMsk=1073741824"),
        StandardOpenOption.APPEND);
    String out = run(List.of("menu=", "res=", "mainAction=32", "drawn=4",
                             "exit=com.syrerio.ihs.client.action.IhsListSuspendedResourceFrame"));
    assertEquals(out, 4, out.split("ROWS DRAWN\\[3/3]", -1).length - 1);
  }

  /** Monitor counts of SRV-DB (views/DATACENTRE.md): the server supplies the counts of its view resource. */
  @Test
  public void monitorCountsListTheCountsOfTheResource() throws Exception
  {
    String out = menu("Monitor counts...", "SRV-DB", "view=DATACENTRE", "exit=com.syrerio.ihs.client.action.IhsMonitorsDialog");
    contains(out, "TEXT[cpuBusy|host=srv-db interval=60]", "TEXT[diskUsed|host=srv-db fs=/var/lib/db]");
  }

  /**
   * Random status updates from the background of CAMPUS: the statuses of the views below the view
   * tree change (the first round is sent at once).
   */
  @Test
  public void randomStatusUpdatesChangeTheViewsStatuses() throws Exception
  {
    String out = menu("Random status updates", "", "settle=4000");
    String shipped = "STATUS[RTR-CORE=0/0]\nSTATUS[SW-EAST=0/0]\nSTATUS[SW-WEST=9/0]\nSTATUS[HOST-LAB1=18/0]\n"
        + "STATUS[DATACENTRE=0/0]\nSTATUS[LNK-CORE-EAST=0/0]\nSTATUS[LNK-CORE-WEST=0/0]\nSTATUS[LNK-EAST-LAB1=18/0]\n"
        + "STATUS[LNK-WEST-DC=0/0]\nWINDOW";
    contains(out, "WINDOW com.syrerio.ihs.client.action.IhsStatusUpdateApp");
    assertFalse(out, out.substring(out.indexOf("Window shown")).contains(shipped));
  }

  /**
   * Two consoles of this machine signed on to the server each get their own views, and Suspended
   * ticked in the resource properties notebook of RTR-CORE on one reaches both.
   */
  @Test
  public void notebookSuspendReachesEveryConsole() throws Exception
  {
    Path out = install_.resolve("watch.out");
    Process watch = java(List.of("suspend=false"), Driver.class.getName(), "-host", "127.0.0.1", "-user", "OPER1",
                         "-password", "OPER1", "-s", "-c").redirectOutput(out.toFile()).start();
    try
    {
      ConsoleTestSupport.waitFor("CAMPUS on the first console", () -> read(out).contains("OPENED") ? out : null);
      contains(run(List.of("suspend=true")), "SUSPENDED");
      watch.waitFor(90, TimeUnit.SECONDS);
      contains(read(out), "SUSPENDED");
    }
    finally
    {
      watch.destroyForcibly().waitFor();
    }
  }

  /** View › Close view leaves CAMPUS in the view tree, and it opens from there again. */
  @Test
  public void closedViewOpensAgainFromTheTree() throws Exception
  {
    contains(run(List.of("drag=false", "reopen=true")), "REOPENED");
  }

  private static String read(Path file)
  {
    try
    {
      return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
    }
    catch (java.io.IOException e)
    {
      return "";
    }
  }

  /** The console signed on to the server right-clicks resource res (none: the view background) and selects menu item label. */
  private static String menu(String label, String res, String... options) throws Exception
  {
    List<String> o = new ArrayList<>();
    o.add("menu=" + label);
    o.add("res=" + res);
    for (String s : options)
      o.add(s);
    return run(o);
  }

  /**
   * MenuAppDriver on the port of system property proxy.port (IhsPartnerProxy.PORT is fixed); with
   * property "drag": the console opens CAMPUS from the view tree and prints OPENED AT[x,y] of the
   * RTR-CORE node; drag=true drags the node with the mouse, chooses View › Save positions and
   * prints SAVED AT[x,y] once the server answered the save; reopen=true closes it (View › Close view) and
   * opens it again from the tree (REOPENED). With property "suspend" it prints OPENED, ticks Suspended
   * in RTR-CORE's resource properties notebook and presses OK (suspend=true), and prints SUSPENDED
   * once RTR-CORE shows suspended.
   */
  public static class Driver
  {
    public static void main(String[] args) throws Exception
    {
      java.lang.reflect.Field f = com.syrerio.ihs.reuse.proxy.IhsPartnerProxy.class.getDeclaredField("PORT");
      f.setAccessible(true);
      f.setInt(null, Integer.parseInt(System.getProperty("proxy.port")));
      if (System.getProperty("drag") == null && System.getProperty("suspend") == null)
      {
        MenuAppDriver.main(args);
        return;
      }
      IhsClient.main(args);
      IhsViewFrame frame = ConsoleTestSupport.waitFor("main window", () -> ConsoleTestSupport.showing(IhsViewFrame.class));
      IhsView view = ConsoleTestSupport.openView(frame, "CAMPUS", "RTR-CORE");
      Thread.sleep(3000);
      System.out.println("OPENED " + at(view));
      if (System.getProperty("suspend") != null)
        suspend(view);
      if (Boolean.getBoolean("reopen"))
      {
        ConsoleTestSupport.clickAndWait(ConsoleTestSupport.menuItem(frame.getMenuBar(), ConsoleTestSupport.label("Close view")));
        ConsoleTestSupport.openView(frame, "CAMPUS", "RTR-CORE");
        System.out.println("REOPENED");
      }
      if (Boolean.getBoolean("drag"))
      {
        // into the view first (it becomes the drop target), then the node pressed and dragged
        Rectangle r = ((IhsNodeSymbol) view.locateSymbolByResourceId("RTR-CORE")).getShapeBounds();
        Point on = view.getLocationOnScreen();
        int x = on.x + r.x + r.width / 2, y = on.y + r.y + r.height / 2;
        Robot robot = new Robot();
        robot.mouseMove(on.x - 20, on.y - 20);
        robot.delay(300);
        robot.mouseMove(x, y);
        robot.delay(300);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        for (int i = 1; i <= 10; i++)
        {
          robot.mouseMove(x + 6 * i, y + 4 * i);
          robot.delay(50);
        }
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        ConsoleTestSupport.waitFor("node dragged", () -> view.isEdited() ? view : null);
        // View › Save positions (shown for an edited view; a frame inhibited by a request ignores it)
        ConsoleTestSupport.waitFor("positions saved", () -> {
          MenuItem save = ConsoleTestSupport.menuItem(frame.getMenuBar(), ConsoleTestSupport.label("Save positions"));
          if (view.isEdited() && !frame.isInhibited() && save != null)
            ConsoleTestSupport.clickLater(save);
          return view.isEdited() || view.getViewModel().isSaveInProgress() ? null : view;
        });
        System.out.println("SAVED " + at(view));
      }
      System.exit(0);
    }

    private static void suspend(IhsView view) throws Exception
    {
      if (Boolean.getBoolean("suspend"))
      {
        ConsoleTestSupport.pick(ConsoleTestSupport.rightClick(view, "RTR-CORE"), "Resource properties...");
        IhsResInfoNotebook nb = ConsoleTestSupport.waitFor("notebook", () -> ConsoleTestSupport.showing(IhsResInfoNotebook.class));
        IhsResInfoGrid grid = ConsoleTestSupport.find(nb, IhsResInfoGrid.class, null);
        for (int row = 0; row < grid.getNumRows(); row++)
          if (grid.getAt(row, 1) instanceof Label && ((Label) grid.getAt(row, 1)).getText().trim().equals("Suspended"))
          {
            // as a click on the row's check box does
            IhsCheckbox box = grid.getCheckbox(row);
            EventQueue.invokeAndWait(() -> {
              box.setState(true);
              box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
            });
          }
        ConsoleTestSupport.clickLater(ConsoleTestSupport.find(nb, AbstractButton.class, b -> "OK".equals(b.getText())));
      }
      IhsAResource res = ConsoleTestSupport.resource(view.getViewModel(), "RTR-CORE");
      ConsoleTestSupport.waitFor("RTR-CORE suspended", () -> (res.getUserStatus() & 0x40000000) != 0 ? res : null);
      System.out.println("SUSPENDED");
      System.exit(0);
    }

    private static String at(IhsView view)
    {
      Rectangle r = ((IhsNodeSymbol) view.locateSymbolByResourceId("RTR-CORE")).getShapeBounds();
      return "AT[" + r.x + "," + r.y + "]";
    }
  }
}
