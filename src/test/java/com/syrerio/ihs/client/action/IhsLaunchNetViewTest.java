package com.syrerio.ihs.client.action;

import static com.syrerio.ihs.client.ConsoleTestSupport.DEMO_SIGNON;
import static com.syrerio.ihs.client.ConsoleTestSupport.background;
import static com.syrerio.ihs.client.ConsoleTestSupport.copyInstall;
import static com.syrerio.ihs.client.ConsoleTestSupport.find;
import static com.syrerio.ihs.client.ConsoleTestSupport.openView;
import static com.syrerio.ihs.client.ConsoleTestSupport.pick;
import static com.syrerio.ihs.client.ConsoleTestSupport.remove;
import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.startClient;
import static com.syrerio.ihs.client.ConsoleTestSupport.stopClient;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;

import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.ibm.eNetwork.ECL.ECLPS;
import com.welmeno.jct.JctButton;

import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Assume;
import org.junit.Test;

import src.ibmflb.FLB_ApplicationFrame;
import src.ibmflb.FLB_FlScrControlPanel;
import src.ibmflb.FLB_HostStandIn;
import src.ibmflb.FLB_NVClient;

/**
 * From the demo console: once the scenario step "NetView connects" has brought the NetView
 * connection up (as the console's user), the view background's "3270 console..." (IhsLaunchNetView
 * with the host and port of its basic data item) starts the 3270 console client, which logs on to
 * the host server stand-in. Needs a display (xvfb-run -a).
 */
public class IhsLaunchNetViewTest
{
  @Test
  public void consoleItemLogsTheClientOnToTheHostServer() throws Exception
  {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    FLB_HostStandIn host = new FLB_HostStandIn(0, "default", "default", new String[] { "ApmDemo=ApmDemo" });
    host.start();
    // The work uses a copy, so patching basic data leaves target/install unchanged.
    Path install = copyInstall("ihs3270");
    try
    {
      Path basicdata = install.resolve("settings/basicdata");
      String data = new String(Files.readAllBytes(basicdata), StandardCharsets.ISO_8859_1);
      // If "port=9999" is absent, replace changes nothing and the client keeps the file's own
      // port. ISO-8859-1 writes back every other byte as it was read.
      Files.write(basicdata, data.replace("port=9999", "port=" + host.getPort()).getBytes(StandardCharsets.ISO_8859_1));
      startClient(install, DEMO_SIGNON);
      IhsViewFrame frame = waitFor("main window", () -> showing(IhsViewFrame.class));
      IhsView view = openView(frame, "CAMPUS", "RTR-CORE");

      pick(background(view), "Scenario: campus outage");
      IhsScenario scenario = waitFor("scenario", () -> showing(IhsScenario.class));
      JctButton step = waitFor("step", () -> find(scenario, JctButton.class, b -> "NetView connects".equals(b.getCaption())));
      // actionPerformed runs on the event thread with the step button as source, as a click on it
      // would.
      EventQueue.invokeAndWait(() -> scenario.actionPerformed(new ActionEvent(step, ActionEvent.ACTION_PERFORMED, "")));
      // waitFor polls until the operator id is non-null, so the console item below is picked only
      // once the connection is up.
      waitFor("NetView connection", () -> IhsNetconvStatus.getNetconvStatus().getOperatorId());

      pick(background(view), "3270 console...");
      FLB_ApplicationFrame client = waitFor("3270 client", () -> showing(FLB_ApplicationFrame.class));
      FLB_NVClient nv = find(client, FLB_NVClient.class, null);
      // The lambda returns null until the screen text contains the logged-on line, which keeps
      // waitFor polling.
      waitFor("operator logged on", () -> screen(nv).contains("DSI020I OPERATOR APMDEMO LOGGED ON") ? nv : null);
    }
    finally
    {
      stopClient();
      host.close();
      remove(install);
    }
  }

  /** The text of the client's command facility screen, "" while it has none. */
  private static String screen(FLB_NVClient nv)
  {
    try
    {
      // Any failure along this chain, such as a missing "NCCF" panel or session, falls to the
      // catch and yields "".
      ECLPS ps = ((FLB_FlScrControlPanel) nv.compList.get("NCCF")).sessScreen.getECLSession().GetPS();
      char[] buf = new char[ps.GetSize() + 1];
      // The buffer has one char more than the screen size, and the min cuts the result at the
      // screen size, whatever count GetString returns.
      return new String(buf, 0, Math.min(ps.GetString(buf, buf.length), ps.GetSize()));
    }
    catch (Exception e)
    {
      return "";
    }
  }
}
