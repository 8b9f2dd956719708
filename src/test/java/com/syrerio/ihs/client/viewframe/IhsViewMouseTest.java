package com.syrerio.ihs.client.viewframe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Job C3 in demo mode: the client signs on (-demo -user ApmDemo -password ApmDemo -s), CAMPUS is
 * opened from the view tree while the frame is inhibited for the request, and a real right click on
 * the RTR-CORE node reaches the graph view and shows its pop-up menu. Clicks reach the view only when
 * the peers inside the view notebook are enabled again after the request (JctTabPanel). Needs a
 * display (xvfb-run -a) and the install tree (target/install, or -Dihs.install).
 */
public class IhsViewMouseTest
{
  private static final long WAIT_MS = 60000;

  @AfterClass
  public static void stopClient()
  {
    for (Window w : Window.getWindows())
      w.dispose();
    IhsJarManager.destroySingleton();
  }

  @Test
  public void rightClickOnNodeShowsPopupMenu() throws Exception
  {
    File install = new File(System.getProperty("ihs.install", "target/install")).getAbsoluteFile();
    File ihseuc = new File(install, "lib/ihseuc.jar");
    assertTrue("install tree missing: " + ihseuc, ihseuc.canRead());
    System.setProperty("java.class.path",
        ihseuc.getPath() + File.pathSeparator + System.getProperty("java.class.path"));

    Thread main = new Thread(() -> IhsClient.main(new String[] { "-demo", "-user", "ApmDemo",
        "-password", "ApmDemo", "-host", "localhost", "-s" }), "IhsClient.main");
    main.setDaemon(true);
    main.start();

    IhsViewFrame frame = waitFor("main window", () -> {
      for (Window w : Window.getWindows())
        if (w instanceof IhsViewFrame && w.isShowing())
          return (IhsViewFrame) w;
      return null;
    });
    IhsAvailableViewTree tree = waitFor("view tree", () -> {
      IhsAvailableViewTree t = find(frame, IhsAvailableViewTree.class, null);
      return (t != null && resource(t.getViewModel(), "CAMPUS") != null) ? t : null;
    });
    IhsAResource campus = resource(tree.getViewModel(), "CAMPUS");
    EventQueue.invokeAndWait(() -> tree.executeDefaultAction(campus));

    IhsView view = waitFor("CAMPUS graph view", () -> find(frame, IhsView.class,
        v -> v.isShowing() && v.getViewModel() != null && "CAMPUS".equals(v.getViewModel().getViewId())
            && v.locateSymbolByResourceId("RTR-CORE") instanceof IhsNodeSymbol));
    Thread.sleep(2000); // the request's inhibition of the frame ends

    Rectangle node = ((IhsNodeSymbol) view.locateSymbolByResourceId("RTR-CORE")).getShapeBounds();
    Point at = view.getLocationOnScreen();
    Robot robot = new Robot();
    robot.mouseMove(at.x + node.x + node.width / 2, at.y + node.y + node.height / 2);
    robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);

    IhsPopupMenu popup = waitFor("pop-up menu of RTR-CORE", () -> {
      IhsPopupMenu m = view.getPopUpMenu();
      return (m != null && m.getItemCount() > 0) ? m : null;
    });
    assertNotNull(popup.getParent());
  }

  private static IhsAResource resource(IhsViewModel model, String id)
  {
    if (model == null)
      return null;
    IhsResourceList list = model.getResourceList();
    for (int i = 0; i < list.size(); i++)
      if (id.equals(list.getAt(i).getResourceId()))
        return list.getAt(i);
    return null;
  }

  private static <T> T find(Container root, Class<T> type, Predicate<T> test)
  {
    for (Component c : root.getComponents())
    {
      if (type.isInstance(c) && (test == null || test.test(type.cast(c))))
        return type.cast(c);
      if (c instanceof Container)
      {
        T t = find((Container) c, type, test);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  private static <T> T waitFor(String what, Supplier<T> probe) throws InterruptedException
  {
    long end = System.currentTimeMillis() + WAIT_MS;
    while (System.currentTimeMillis() < end)
    {
      T t = probe.get();
      if (t != null)
        return t;
      Thread.sleep(200);
    }
    throw new AssertionError("timed out waiting for " + what);
  }
}
