package com.syrerio.ihs.client.viewframe;

import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;

import java.awt.Robot;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Demo mode: the client signs on (-demo -user ApmDemo -password ApmDemo -s), CAMPUS is
 * opened from the view tree while the frame is inhibited for the request, and a real right click on
 * the RTR-CORE node reaches the graph view and shows its pop-up menu. Clicks reach the view only when
 * the peers inside the view notebook are enabled again after the request (JctTabPanel). Needs a
 * display (xvfb-run -a) and the install tree (target/install, or -Dihs.install).
 */
public class IhsViewMouseTest
{
  @AfterClass
  public static void stopClient()
  {
    ConsoleTestSupport.stopClient();
  }

  @Test
  public void rightClickOnNodeShowsPopupMenu() throws Exception
  {
    ConsoleTestSupport.startClient(ConsoleTestSupport.installTree(), ConsoleTestSupport.DEMO_SIGNON);

    IhsViewFrame frame = waitFor("main window", () -> showing(IhsViewFrame.class));
    IhsView view = ConsoleTestSupport.openView(frame, "CAMPUS", "RTR-CORE");
    Thread.sleep(2000); // the request's inhibition of the frame ends

    ConsoleTestSupport.rightClickAt(new Robot(), view, "RTR-CORE");

    IhsPopupMenu popup = waitFor("pop-up menu of RTR-CORE", () -> {
      IhsPopupMenu m = view.getPopUpMenu();
      return (m != null && m.getItemCount() > 0) ? m : null;
    });
    assertNotNull(popup.getParent());
  }
}
