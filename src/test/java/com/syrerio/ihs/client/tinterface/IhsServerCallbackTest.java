package com.syrerio.ihs.client.tinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job C4: the server's callbacks reach the console signed on to IhsServer over TCP, which shows
 * each and sends the user's answer back (see CallbackRun). Needs a display (xvfb-run -a).
 */
public class IhsServerCallbackTest
{
  private static CallbackRun run_;
  private static CallbackRun.Proc server_;
  private static CallbackRun.Proc console_;

  @BeforeClass
  public static void signOn() throws Exception
  {
    run_ = new CallbackRun();
    // the server's multi-domain settings: domain NV09 is chosen without asking
    Files.write(run_.install.resolve("settings/defaultmultidom.properties"), "autoSelect.1=NV09\n".getBytes());
    server_ = run_.server();
    console_ = run_.console("oper1");
  }

  @AfterClass
  public static void stop() throws Exception
  {
    if (run_ != null)
      run_.close();
  }

  /** IhsGetUserInfoReq: the sign-on dialog shows the host's message; the typed values go back. */
  @Test
  public void userInfoDialogAnswersTheServer() throws Exception
  {
    server_.send("userinfo NETVIEW NV01");
    String shown = console_.run("show IhsSignOnDialog");
    assertTrue(shown, shown.contains("window IhsSignOnDialog"));
    assertTrue(shown, shown.contains("NETVIEW NV01"));
    console_.run("type 0 OPER7");
    console_.run("type 1 pw7");
    console_.run("press OK");
    assertEquals("userinfo user=OPER7 password=pw7 cancel=false", server_.result());
  }

  /** IhsPresentServerMsgReq: a Yes/No box; the button pressed goes back (No = 2). */
  @Test
  public void serverMessageBoxReturnsTheButton() throws Exception
  {
    server_.send("msg 1 Restart domain NV01?");
    String shown = console_.run("show IhsMessageBoxWithHelp");
    assertTrue(shown, shown.contains("Restart domain NV01?"));
    assertTrue(shown, shown.contains("IhsJButton: Yes"));
    console_.run("press No");
    assertEquals("msg button=2", server_.result());

    // the notification form is only shown, with OK
    server_.run("notif Domain NV01 restarted");
    shown = console_.run("show IhsMessageBoxWithHelp");
    assertTrue(shown, shown.contains("Domain NV01 restarted"));
    console_.run("press OK");
  }

  /** IhsMultiDomCmdReq: the domain grid; Send stays off until a domain is chosen, which goes back. */
  @Test
  public void multiDomainGridSendsTheChosenDomain() throws Exception
  {
    server_.send("multidom CLIST1 NODE1 NV01 NV02 NV03");
    String shown = console_.run("show IhsMultiDomCmdDialog");
    assertTrue(shown, shown.contains("window IhsMultiDomCmdDialog"));
    assertTrue(shown, shown.contains("Label: CLIST1") && shown.contains("Label: NODE1"));
    assertTrue(shown, shown.contains("IhsTabButton(disabled): Send"));
    console_.run("clickrow 2");
    console_.run("press Send");
    assertEquals("multidom domains=NV02", server_.result());
  }

  /** With the settings' auto-select domain among those offered, it is sent without the grid. */
  @Test
  public void multiDomainAutoSelectSendsWithoutTheGrid() throws Exception
  {
    assertEquals("multidom domains=NV09", server_.run("multidom CLIST2 NODE2 NV08 NV09"));
  }

  /** Cancel in the user-info dialog and in the domain grid answers with no values. */
  @Test
  public void cancelledDialogsAnswerWithoutValues() throws Exception
  {
    server_.send("userinfo NETVIEW NV02");
    console_.run("show IhsSignOnDialog");
    console_.run("press Cancel");
    assertEquals("userinfo user=null password=null cancel=true", server_.result());

    server_.send("multidom CLIST3 NODE3 NV04");
    console_.run("show IhsMultiDomCmdDialog");
    console_.run("press Cancel");
    assertEquals("multidom domains=none", server_.result());
  }

  /**
   * Losing the server: the session-lost box and disabled saves; when it is back, the proxy
   * reconnects: "Session reconnected" in the log, saves enabled, callbacks arrive again.
   */
  @Test
  public void sessionLostAndReconnected() throws Exception
  {
    CallbackRun run = new CallbackRun();
    try
    {
      CallbackRun.Proc server = run.server();
      CallbackRun.Proc console = run.console("oper2");
      server.process.destroyForcibly().waitFor();
      String lost = console.run("show IhsMessageBoxWithHelp");
      assertTrue(lost, lost.contains("Session lost: 127.0.0.1"));
      assertTrue(lost, lost.contains("menu Save all(disabled)"));

      CallbackRun.Proc again = run.server();
      String log = "";
      for (int i = 0; i < 30 && !log.contains("Session reconnected"); i++)
      {
        Thread.sleep(1000);
        log = console.run("log");
      }
      assertTrue(log, log.contains("log Session reconnected: 127.0.0.1"));
      assertFalse(console.run("show").contains("menu Save all(disabled)"));
      // the session carries the server's callbacks again
      again.run("notif Back again");
      String shown = console.run("show IhsMessageBoxWithHelp");
      assertTrue(shown, shown.contains("Back again"));
    }
    finally
    {
      run.close();
    }
  }

  /** IhsSignoffNotif: the console signs off and ends with exit code 254. */
  @Test
  public void forcedSignoffEndsTheConsoleWith254() throws Exception
  {
    CallbackRun run = new CallbackRun();
    try
    {
      CallbackRun.Proc server = run.server();
      CallbackRun.Proc console = run.console("oper3");
      server.run("signoff");
      assertTrue(console.output(), console.process.waitFor(60, TimeUnit.SECONDS));
      assertEquals(254, console.process.exitValue());
    }
    finally
    {
      run.close();
    }
  }
}
