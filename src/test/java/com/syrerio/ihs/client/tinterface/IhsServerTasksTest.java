package com.syrerio.ihs.client.tinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Against IhsServer (two consoles signed on over TCP, see CallbackRun) and in demo mode:
 * the server's pop-up actions, Tasks › Send message, List suspended resources, Locate resource,
 * the flag menu's put, the notebook's suspend, an aggregate's monitor counts and random status
 * updates. Needs a display (xvfb-run -a).
 */
public class IhsServerTasksTest
{
  private static CallbackRun run_;
  private static CallbackRun.Proc oper1_;
  private static CallbackRun.Proc oper2_;

  @BeforeClass
  public static void signOn() throws Exception
  {
    run_ = new CallbackRun();
    run_.server();
    oper1_ = run_.console("oper1");
    oper2_ = run_.console("oper2");
  }

  @AfterClass
  public static void stop() throws Exception
  {
    if (run_ != null)
      run_.close();
  }

  /** A resource's pop-up menu holds the actions the server answers from its basic data. */
  @Test
  public void popUpActionsComeFromTheServer() throws Exception
  {
    oper1_.run("open CAMPUS");
    String actions = oper1_.run("actions RTR-CORE");
    assertTrue(actions, actions.contains("action Resource properties..."));
    assertTrue(actions, actions.contains("action Status history..."));
  }

  /** Send message reaches the named user's console only; to an operator not signed on it fails. */
  @Test
  public void sendMessageReachesTheNamedUser() throws Exception
  {
    oper1_.run("menu Send message");
    oper1_.run("type 0 Lunch at noon");
    oper1_.run("type 1 OPER2");
    oper1_.run("press Send");
    String shown = oper2_.run("show IhsMessageBoxWithHelp");
    assertTrue(shown, shown.contains("IHS2267I: Message from oper1"));
    assertTrue(shown, shown.contains("Lunch at noon"));
    oper2_.run("press OK");
    assertFalse(oper1_.run("show").contains("IHS2267I"));

    oper1_.run("menu Send message");
    oper1_.run("type 0 Anyone there?");
    oper1_.run("type 1 OPER9");
    oper1_.run("press Send");
    shown = oper1_.run("show IhsMessageBoxWithHelp");
    assertTrue(shown, shown.contains("Operator OPER9 is not signed on"));
    oper1_.run("press OK");
  }

  /**
   * List suspended resources lists the server's suspended resources (install/action/lsr.dat), each
   * with the description of its type.
   */
  @Test
  public void listSuspendedResourcesShowsTheList() throws Exception
  {
    oper1_.run("open CAMPUS");
    oper1_.run("menu List suspended resources");
    String shown = oper1_.run("show IhsListSuspendedResourceFrame");
    assertTrue(shown, shown.contains("Total suspended resources: 1 ("));
    assertEquals("Router", oper1_.run("cell 1 3").substring(5).trim());
  }

  /**
   * Create aggregate of RTR-CORE (its pop-up action): the server adds the aggregate to CAMPUS on the
   * consoles showing it, and Add to aggregate then lists it.
   */
  @Test
  public void createdAggregateShowsInTheViewAndIsListed() throws Exception
  {
    oper1_.run("open CAMPUS");
    oper1_.run("pop RTR-CORE Create aggregate...");
    oper1_.run("type 0 CORE-AGG");
    oper1_.run("enter 0");
    oper1_.run("press OK");
    String actions = oper1_.run("actions CORE-AGG");
    assertTrue(actions, actions.contains("action Resource properties..."));
    oper1_.run("pop SW-EAST Add to aggregate...");
    String rows = oper1_.run("nodes");
    assertTrue(rows, rows.contains("node CORE-AGG"));
    oper1_.run("press Cancel");
  }

  /** Locate resource opens the view of the located resource (views/rtr-core.locate.md). */
  @Test
  public void locateResourceOpensItsView() throws Exception
  {
    oper1_.run("menu Locate resource");
    oper1_.run("type 0 rtr-core");
    oper1_.run("press Locate");
    Thread.sleep(2000);
    String views = oper1_.run("views");
    assertTrue(views, views.contains("view RTR-CORE.LOCATE"));
  }

  /** Suspended ticked in the resource properties notebook stays: the view opened again shows it. */
  @Test
  public void suspendedFromTheNotebookStaysWhenTheViewOpensAgain() throws Exception
  {
    oper1_.run("open CAMPUS");
    oper1_.run("pop RTR-CORE Resource properties...");
    oper1_.run("show IhsResInfoNotebook");
    assertEquals("ticked Suspended", oper1_.run("tick Suspended"));
    oper1_.run("press OK");
    assertTrue(until(oper1_, "status RTR-CORE CAMPUS", "userStatus 40000000"));
    oper1_.run("menu Close view");
    assertFalse(oper1_.run("views").contains("view CAMPUS"));
    oper1_.run("open CAMPUS");
    assertTrue(until(oper1_, "status RTR-CORE CAMPUS", "userStatus 40000000"));
  }

  /** An aggregate's view file keeps the monitor counts of its resources (views/DB-AGG.md). */
  @Test
  public void aggregateViewKeepsMonitorCounts() throws Exception
  {
    oper1_.run("open DATACENTRE");
    oper1_.run("pop SRV-DB Create aggregate...");
    oper1_.run("type 0 DB-AGG");
    oper1_.run("enter 0");
    oper1_.run("press OK");
    oper1_.run("drill DATACENTRE DB-AGG");
    assertTrue(until(oper1_, "status SRV-DB DB-AGG", "count cpuBusy\ncount diskUsed"));
  }

  /** Random status updates from the view background change statuses but add no symbol again. */
  @Test
  public void randomStatusUpdatesAddNoLink() throws Exception
  {
    oper2_.run("open CAMPUS");
    String counts = oper2_.run("count CAMPUS");
    oper2_.run("bg CAMPUS Random status updates");
    // two rounds of updates (one every 15 s), each seen as a change of the statuses
    for (int round = 0; round < 2; round++)
    {
      String was = counts;
      for (int i = 0; i < 60 && counts.equals(was); i++, Thread.sleep(500))
        counts = oper2_.run("count CAMPUS");
      assertFalse(counts, counts.equals(was));
    }
    for (String line : counts.split("\n"))
      assertEquals(counts, "1", line.split(" ")[2]);
  }

  /** Runs the command until its answer holds the text (20 s at most); tells whether it did. */
  private static boolean until(CallbackRun.Proc p, String command, String text) throws Exception
  {
    for (int i = 0; i < 40; i++, Thread.sleep(500))
      if (p.run(command).matches("(?s).*" + text + ".*"))
        return true;
    return false;
  }

  /** In demo mode the flag menu's put sets the suspend flag on the resource. */
  @Test
  public void flagMenuSetsTheFlagInDemoMode() throws Exception
  {
    CallbackRun run = new CallbackRun();
    try
    {
      CallbackRun.Proc demo = run.demo();
      demo.run("open CAMPUS");
      assertEquals("userStatus 40000000", demo.run("suspend RTR-CORE"));
    }
    finally
    {
      run.close();
    }
  }
}
