package com.syrerio.ihs.client.tinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The host's callbacks reach the console signed on to IhsServer over TCP: a command sent
 * from the NetView command line calls for them, as the data file of the host command stand-in says;
 * the console shows each and the host acts on the user's answer (see CallbackRun). Needs a display
 * (xvfb-run -a).
 */
public class IhsServerCallbackTest
{
  /** The host's data: its domain, a domain asking for operator and password, a command asking first, a command for three domains, one for two, an operator forced off. */
  private static final String HOST_DATA = "domain NV01\nsignon NV05 OPER7 PW7\nconfirm RECYCLE Restart domain NV01?\n"
    + "multidomain DISPLAY NV01 NV02 NV03\nmultidomain SHOW NV08 NV09\nforceoff OPER3\n"
    + "object 1\n  DisplayResourceName=SW-WEST\n";

  private static CallbackRun run_;
  private static CallbackRun.Proc server_;
  private static CallbackRun.Proc console_;

  @BeforeClass
  public static void signOn() throws Exception
  {
    run_ = new CallbackRun();
    // the server's multi-domain settings: domain NV09 is chosen without asking
    Files.write(run_.install.resolve("settings/defaultmultidom.properties"), "autoSelect.1=NV09\n".getBytes());
    Files.write(run_.install.resolve("hostdata.txt"), HOST_DATA.getBytes());
    server_ = run_.server();
    console_ = run_.console("oper1");
  }

  @AfterClass
  public static void stop() throws Exception
  {
    if (run_ != null)
      run_.close();
  }

  /** The console's log, once it holds the text (20 s at most). */
  private static String logWith(CallbackRun.Proc console, String text) throws Exception
  {
    String log = "";
    for (int i = 0; i < 20 && !log.contains(text); i++)
    {
      Thread.sleep(1000);
      log = console.run("log");
    }
    return log;
  }

  /** IhsGetUserInfoReq: the sign-on dialog shows the host's message; the typed values sign on to the domain. */
  @Test
  public void userInfoDialogAnswersTheServer() throws Exception
  {
    console_.run("netview NV05 d net,id=sw-west");
    String shown = console_.run("show IhsSignOnDialog");
    assertTrue(shown, shown.contains("window IhsSignOnDialog"));
    assertTrue(shown, shown.contains("NV05"));
    console_.run("type 0 OPER7");
    console_.run("type 1 PW7");
    console_.run("press OK");
    String log = logWith(console_, "IST075I");
    assertTrue(log, log.contains("log IST075I NAME = SW-WEST"));
  }

  /** IhsPresentServerMsgReq: a Yes/No box; No cancels the command. */
  @Test
  public void serverMessageBoxReturnsTheButton() throws Exception
  {
    console_.run("netview NV01 recycle sw-west");
    String shown = console_.run("show IhsMessageBoxWithHelp");
    assertTrue(shown, shown.contains("Restart domain NV01?"));
    assertTrue(shown, shown.contains("IhsJButton: Yes"));
    console_.run("press No");
    String log = logWith(console_, "CANCELLED");
    assertTrue(log, log.contains("log COMMAND recycle sw-west CANCELLED BY THE OPERATOR"));

    // the notification form is only shown, with OK
    server_.run("notif Domain NV01 restarted");
    shown = console_.run("show IhsMessageBoxWithHelp");
    assertTrue(shown, shown.contains("Domain NV01 restarted"));
    console_.run("press OK");
  }

  /** Two consoles on one machine: the host asks and answers the one that sent the command. */
  @Test
  public void callbacksGoToTheSendingConsole() throws Exception
  {
    CallbackRun.Proc second = run_.console("oper4");
    try
    {
      second.run("netview NV01 recycle rtr-9");
      String shown = second.run("show IhsMessageBoxWithHelp");
      assertTrue(shown, shown.contains("Restart domain NV01?"));
      second.run("press Yes");
      String log = logWith(second, "DSI002I");
      assertTrue(log, log.contains("log DSI002I"));
      log = console_.run("log");
      assertFalse(log, log.contains("rtr-9"));
    }
    finally
    {
      second.process.destroyForcibly();
    }
  }

  /** IhsMultiDomCmdReq: the domain grid; Send stays off until a domain is chosen, where the command runs. */
  @Test
  public void multiDomainGridSendsTheChosenDomain() throws Exception
  {
    console_.run("netview NV01 display net,id=sw-west");
    String shown = console_.run("show IhsMultiDomCmdDialog");
    assertTrue(shown, shown.contains("window IhsMultiDomCmdDialog"));
    assertTrue(shown, shown.contains("Label: display net,id=sw-west"));
    assertTrue(shown, shown.contains("IhsTabButton(disabled): Send"));
    console_.run("clickrow 2");
    console_.run("press Send");
    String log = logWith(console_, "DOMAIN NV02:");
    assertTrue(log, log.contains("log DOMAIN NV02:\nlog IST097I"));
  }

  /** The grid's third row gives its domain too (its first selected cell is the row's button). */
  @Test
  public void multiDomainGridSendsTheThirdRow() throws Exception
  {
    console_.run("netview NV01 display net,id=rtr-3");
    console_.run("show IhsMultiDomCmdDialog");
    console_.run("clickrow 3");
    console_.run("press Send");
    String log = logWith(console_, "ID PARAMETER VALUE RTR-3");
    assertTrue(log, log.contains("log DOMAIN NV03:\nlog IST453I ID PARAMETER VALUE RTR-3"));
  }

  /** With the settings' auto-select domain among those offered, the command runs there without the grid. */
  @Test
  public void multiDomainAutoSelectSendsWithoutTheGrid() throws Exception
  {
    console_.run("netview NV01 show net,id=sw-west");
    String log = logWith(console_, "DOMAIN NV09:");
    assertTrue(log, log.contains("log DOMAIN NV09:"));
  }

  /** Cancel in the user-info dialog and in the domain grid: the host runs nothing. */
  @Test
  public void cancelledDialogsAnswerWithoutValues() throws Exception
  {
    console_.run("netview NV05 d net,id=sw-west");
    console_.run("show IhsSignOnDialog");
    console_.run("press Cancel");
    String log = logWith(console_, "SIGNON TO DOMAIN NV05 CANCELLED");
    assertTrue(log, log.contains("log SIGNON TO DOMAIN NV05 CANCELLED"));

    console_.run("netview NV01 display net,id=sw-west");
    console_.run("show IhsMultiDomCmdDialog");
    console_.run("press Cancel");
    log = logWith(console_, "NO DOMAIN CHOSEN");
    assertTrue(log, log.contains("log COMMAND display net,id=sw-west NOT SENT: NO DOMAIN CHOSEN"));
  }

  /**
   * Losing the server: the session-lost box and disabled saves; when it is back, the proxy
   * reconnects: "Session reconnected" in the log, the box gone, saves enabled, views and pop-ups
   * served as signed on, callbacks arrive again. A passing node of the view tree (no _per) that the
   * console opened is in the tree once after two restarts, and opens its view.
   */
  @Test
  public void sessionLostAndReconnected() throws Exception
  {
    CallbackRun run = new CallbackRun();
    try
    {
      Files.write(run.install.resolve("views/TREE.md"),
                  "an3_i=3\nan3_r=PADDOCK\nan3_p=CAMPUS\nan3_t=Site\nan3_l=Paddock shed\nan3_a=true\n".getBytes(),
                  StandardOpenOption.APPEND);
      Files.write(run.install.resolve("views/PADDOCK.md"),
                  "view_id=PADDOCK\nview_descriptor=Paddock shed\nan1_i=1\nan1_r=SW-PAD\nan1_t=Switch\n".getBytes());
      CallbackRun.Proc server = run.server();
      CallbackRun.Proc console = run.console("oper2");
      console.run("open PADDOCK");
      server.process.destroyForcibly().waitFor();
      String lost = console.run("show IhsMessageBoxWithHelp");
      assertTrue(lost, lost.contains("Session lost with server 127.0.0.1"));
      assertTrue(lost, lost.contains("menu Save all(disabled)"));

      CallbackRun.Proc again = run.server();
      String log = "";
      for (int i = 0; i < 30 && !log.contains("Session reconnected"); i++)
      {
        Thread.sleep(1000);
        log = console.run("log");
      }
      assertTrue(log, log.contains("log IHS1417I Session reconnected with server 127.0.0.1"));
      again.process.destroyForcibly().waitFor();
      again = run.server();
      for (int i = 0; i < 30 && log.split("Session reconnected").length < 3; i++)
      {
        Thread.sleep(1000);
        log = console.run("log");
      }
      // the passing node the console opened comes back once, as the others
      assertEquals("count CAMPUS 1 0\ncount DATACENTRE 1 0\ncount PADDOCK 1 0", console.run("count TREE"));
      String shown = console.run("show");
      assertFalse(shown, shown.contains("menu Save all(disabled)"));
      // the session-lost box is gone and the main window usable
      assertFalse(shown, shown.contains("Session lost") || shown.contains("](disabled)"));
      // it works as signed on: a view opens from the tree, a resource's pop-up has the server's actions
      console.run("open CAMPUS");
      String actions = console.run("actions RTR-CORE");
      assertTrue(actions, actions.contains("action Resource properties..."));
      console.run("open PADDOCK");
      shown = console.run("show");
      assertTrue(shown, shown.contains("[NMC - Paddock shed]"));
      // the session carries the server's callbacks again
      again.run("notif Back again");
      shown = console.run("show IhsMessageBoxWithHelp");
      assertTrue(shown, shown.contains("Back again"));
    }
    finally
    {
      run.close();
    }
  }

  /** IhsSignoffNotif: a command of an operator the host forces off signs the console off; it ends with exit code 254. */
  @Test
  public void forcedSignoffEndsTheConsoleWith254() throws Exception
  {
    CallbackRun run = new CallbackRun();
    try
    {
      Files.write(run.install.resolve("hostdata.txt"), HOST_DATA.getBytes());
      run.server();
      CallbackRun.Proc console = run.console("oper3");
      console.send("netview NV01 d net,id=sw-west");
      assertTrue(console.output(), console.process.waitFor(60, TimeUnit.SECONDS));
      assertEquals(254, console.process.exitValue());
    }
    finally
    {
      run.close();
    }
  }
}
