package com.syrerio.ihs.client.viewframe;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsDialogNavigateText;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDetailsView;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;
import com.syrerio.ihs.reuse.gui.IhsTabButton;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.print.PrintServiceLookup;
import javax.swing.AbstractButton;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job C3 in demo mode: the File, Edit, View and Window menus of the main window, each item clicked
 * as the AWT menu peer does it (an ActionEvent, or an ItemEvent for a check box item, on the event
 * queue) in a console signed on as ApmDemo in a copy of the install tree. Needs a display
 * (xvfb-run -a) and the install tree (target/install, or -Dihs.install); printing needs a default
 * print service that writes PDF files to ~/PDF (Debian cups-pdf), else that test is skipped.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // Window › Close all views comes last
public class IhsViewFrameMenusTest
{
  private static final long WAIT_MS = 120000;
  private static Path install;
  private static IhsViewFrame frame;

  @BeforeClass
  public static void signOn() throws Exception
  {
    Path tree = new File(System.getProperty("ihs.install", "target/install")).toPath().toRealPath();
    assertTrue("install tree missing: " + tree, Files.isReadable(tree.resolve("lib/ihseuc.jar")));
    install = Files.createTempDirectory("ihsmenus");
    try (Stream<Path> s = Files.walk(tree))
    {
      for (Path p : (Iterable<Path>) s::iterator)
      {
        Path to = install.resolve(tree.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(to);
        else
          Files.copy(p, to);
      }
    }
    System.setProperty("java.class.path", install.resolve("lib/ihseuc.jar") + File.pathSeparator
        + System.getProperty("java.class.path"));
    Thread main = new Thread(() -> IhsClient.main(new String[] { "-demo", "-user", "ApmDemo",
        "-password", "ApmDemo", "-host", "localhost", "-s" }), "IhsClient.main");
    main.setDaemon(true);
    main.start();
    // The frame is looked up among the windows: IhsClient.getEUClient() would make a second client
    // if called before main has made the first.
    frame = waitFor("main window", () -> {
      IhsViewFrame f = window(IhsViewFrame.class, null);
      IhsAvailableViewTree t = f == null ? null : find(f, IhsAvailableViewTree.class, null);
      return t != null && t.getViewModel() != null ? f : null;
    });
  }

  @AfterClass
  public static void stopClient() throws Exception
  {
    for (Window w : Window.getWindows())
      w.dispose();
    IhsJarManager.destroySingleton();
    if (install != null)
      try (Stream<Path> s = Files.walk(install))
      {
        s.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
      }
  }

  /** File › Save all writes the frames to settings/ApmDemo.ser. */
  @Test
  public void fileSaveAllWritesTheFrames() throws Exception
  {
    openView("CAMPUS");
    File ser = install.resolve("settings/ApmDemo.ser").toFile();
    ser.delete();
    click(actionItem(5));
    waitFor("settings/ApmDemo.ser", () -> ser.length() > 0 ? ser : null);
  }

  /** File › Print prints the current view through the print dialog to the PDF printer. */
  @Test
  public void filePrintPrintsTheViewToPdf() throws Exception
  {
    Assume.assumeTrue("default print service", PrintServiceLookup.lookupDefaultPrintService() != null);
    File pdfDir = new File(System.getProperty("user.home"), "PDF");
    long before = System.currentTimeMillis() - 1000;
    openView("CAMPUS");
    click(actionItem(2));
    Dialog dialog = waitFor("print dialog", () -> window(Dialog.class, d -> d.getClass().getName().startsWith("sun.print")));
    press(find(dialog, AbstractButton.class, b -> "Print".equals(b.getText())));
    waitFor("PDF of the view", () -> {
      File[] pdfs = pdfDir.listFiles((d, n) -> n.startsWith("Campus_network") && n.endsWith(".pdf"));
      if (pdfs != null)
        for (File f : pdfs)
          if (f.lastModified() >= before && f.length() > 0)
            return f;
      return null;
    });
  }

  /** Edit › Select all, Deselect all and Find change the selection of the graph view. */
  @Test
  public void editSelectsAndFinds() throws Exception
  {
    openView("CAMPUS");
    click(menuItem(IhsNLS.get().getText("SelectAllMenu")));
    waitFor("all selected", () -> currentView().getSelectedResources().size()
        == currentView().getViewModel().getResourceList().size() ? frame : null);
    click(menuItem(IhsNLSText.getNLSText("DeselectAllMenu")));
    waitFor("none selected", () -> currentView().getSelectedResources().size() == 0 ? frame : null);

    find("RTR*");
    waitFor("RTR-CORE found", () -> {
      IhsResourceList l = currentView().getSelectedResources();
      return l.size() == 1 && "RTR-CORE".equals(l.getAt(0).getResourceId()) ? l : null;
    });
    find("ZZZ");
    String notFound = IhsMB.get().getText("MatchResNotFound").trim();
    Window box = waitFor("not-found message", () -> window(Window.class,
        w -> find(w, Component.class, c -> notFound.equals(text(c))) != null));
    box.dispose();
    window(IhsDialogNavigateText.class, null).dispose();
  }

  /** View › Show icons, Show as details / topology and Zoom in change the current view. */
  @Test
  public void viewSwitchesIconsTypeAndZoom() throws Exception
  {
    IhsAView graph = openView("CAMPUS");
    int symbolType = graph.getViewSettings().getSymbolType();
    click(menuItem(IhsNLSText.getNLSText("ShowIconsMenu")));
    waitFor("symbol type changed", () -> graph.getViewSettings().getSymbolType() != symbolType ? graph : null);

    click(menuItem(IhsNLSText.getNLSText("ShowAsDetailsMenu")));
    waitFor("details view", () -> currentView() instanceof IhsDetailsView ? currentView() : null);
    click(menuItem(IhsNLSText.getNLSText("ShowAsTopologyMenu")));
    IhsAView topo = waitFor("graph view", () -> currentView() instanceof IhsView ? currentView() : null);

    int width = topo.getWidth();
    click(menuItem(IhsNLSText.getNLSText("ZoomInMenu")));
    waitFor("zoomed in", () -> topo.isZoomOn() && topo.getWidth() > width ? topo : null);
  }

  /** Details view: a click on a row of the grid selects that row's resource. */
  @Test
  public void viewDetailsRowClickSelectsTheRow() throws Exception
  {
    openView("CAMPUS");
    click(menuItem(IhsNLSText.getNLSText("DeselectAllMenu")));
    click(menuItem(IhsNLSText.getNLSText("ShowAsDetailsMenu")));
    IhsDetailsView details = waitFor("details view", () -> currentView() instanceof IhsDetailsView
        ? (IhsDetailsView) currentView() : null);
    com.welmeno.jct.JctGrid grid = waitFor("details grid", () -> find(details.getViewContainer(),
        com.welmeno.jct.JctGrid.class, Component::isShowing));
    // the frame drops input while inhibited: click once it is calm
    int[] calm = { 0 };
    waitFor("frame not inhibited", () -> (calm[0] = frame.isInhibited() ? 0 : calm[0] + 1) >= 5 ? frame : null);
    // row 0 is the header; row 1 the first resource
    Point at = grid.getLocationOnScreen();
    Robot robot = new Robot();
    robot.mouseMove(at.x + 40, at.y + grid.getRowDescriptor(0).getSize() + grid.getRowDescriptor(1).getSize() / 2);
    robot.delay(100);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    waitFor("row 1 selected", () -> details.getSelectedResources().size() == 1 ? details : null);
    click(menuItem(IhsNLSText.getNLSText("ShowAsTopologyMenu")));
    waitFor("graph view", () -> currentView() instanceof IhsView ? currentView() : null);
  }

  /** Window › Tile and Cascade move the frame; Close all views empties the open-view list. */
  @Test
  public void windowTilesAndClosesAllViews() throws Exception
  {
    openView("CAMPUS");
    Rectangle before = frame.getBounds();
    click(actionItem(92));
    Rectangle tiled = waitFor("tiled frame", () -> frame.getBounds().equals(before) ? null : frame.getBounds());
    click(actionItem(90));
    waitFor("cascaded frame", () -> frame.getBounds().equals(tiled) ? null : frame);
    click(actionItem(95));
    waitFor("no open views", () -> frame.getViewArea().getOpenViewList().elementCount() == 0 ? frame : null);
    assertNull(frame.getViewArea().getViewNotebookArea().getCurrentNotebook());
  }

  // The current view of the frame's notebook, or null.
  private static IhsAView currentView()
  {
    IhsViewNotebook nb = frame.getViewArea().getViewNotebookArea().getCurrentNotebook();
    return nb == null || nb.getCurrentViewPageArea() == null ? null : nb.getCurrentViewPageArea().getCurrentView();
  }

  // Opens the view from the view tree (as a double click does) and returns it once current.
  private static IhsAView openView(String id) throws Exception
  {
    IhsAView v = currentView();
    if (v != null && id.equals(v.getViewModel().getViewId()))
      return v;
    IhsAvailableViewTree tree = find(frame, IhsAvailableViewTree.class, null);
    IhsAResource r = waitFor(id + " in the view tree", () -> {
      IhsResourceList list = tree.getViewModel().getResourceList();
      for (int i = 0; i < list.size(); i++)
        if (id.equals(list.getAt(i).getResourceId()))
          return list.getAt(i);
      return null;
    });
    EventQueue.invokeAndWait(() -> tree.executeDefaultAction(r));
    IhsAView view = waitFor(id + " view", () -> {
      IhsAView c = currentView();
      return c instanceof IhsView && id.equals(c.getViewModel().getViewId()) ? c : null;
    });
    return view;
  }

  // Edit › Find with the given pattern and the dialog's FIND button.
  private static void find(String pattern) throws Exception
  {
    click(menuItem(IhsNLSText.getNLSText("Find")));
    IhsDialogNavigateText dialog = waitFor("find dialog", () -> window(IhsDialogNavigateText.class, null));
    TextField field = find(dialog, TextField.class, null);
    EventQueue.invokeAndWait(() -> field.setText(pattern));
    String label = com.syrerio.ihs.client.nls.IhsFindResourceProp.get().getText("FIND");
    // the find works on the view area, which is disabled while the frame is inhibited
    int[] calm = { 0 };
    waitFor("frame not inhibited", () -> (calm[0] = frame.isInhibited() ? 0 : calm[0] + 1) >= 5 ? frame : null);
    press(waitFor("FIND enabled", () -> find(dialog, IhsTabButton.class, b -> label.equals(b.getLabel()) && b.isEnabled())));
  }

  private static MenuItem actionItem(int actionType) throws Exception
  {
    return waitFor("menu item of action " + actionType, () -> item(frame.getMenuBar(), m -> m instanceof IhsIActionObject
        && ((IhsIActionObject) m).getActionNotify().getActionType() == actionType));
  }

  private static MenuItem menuItem(String label) throws Exception
  {
    return waitFor("menu item " + label, () -> item(frame.getMenuBar(), m -> label.equals(m.getLabel()) && m.isEnabled()));
  }

  private static MenuItem item(Object menu, Predicate<MenuItem> test)
  {
    int n = menu instanceof MenuBar ? ((MenuBar) menu).getMenuCount() : ((Menu) menu).getItemCount();
    for (int i = 0; i < n; i++)
    {
      MenuItem m = menu instanceof MenuBar ? ((MenuBar) menu).getMenu(i) : ((Menu) menu).getItem(i);
      MenuItem hit = m instanceof Menu ? item(m, test) : test.test(m) ? m : null;
      if (hit != null)
        return hit;
    }
    return null;
  }

  // What the AWT menu peer does for a click: a check box item toggles and sends an ItemEvent,
  // any other item sends an ActionEvent.
  private static void click(MenuItem item) throws Exception
  {
    // While a request is out the frame is inhibited and ignores its menus; after a view opens
    // its requests come and go for a while, so wait for a second without one. The check is made
    // again on the event queue just before the click, as a request may start in between.
    boolean[] sent = { false };
    while (!sent[0])
    {
      int[] calm = { 0 };
      waitFor("frame not inhibited", () -> (calm[0] = frame.isInhibited() ? 0 : calm[0] + 1) >= 5 ? frame : null);
      EventQueue.invokeAndWait(() -> {
        if (!(sent[0] = !frame.isInhibited()))
          return;
        if (item instanceof CheckboxMenuItem)
        {
          CheckboxMenuItem c = (CheckboxMenuItem) item;
          c.setState(!c.getState());
          item.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(),
              c.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        }
        else
          item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
      });
    }
  }

  // A real mouse click on the middle of the component.
  private static void press(Component c) throws Exception
  {
    Point at = c.getLocationOnScreen();
    Dimension d = c.getSize();
    Robot robot = new Robot();
    robot.mouseMove(at.x + d.width / 2, at.y + d.height / 2);
    robot.delay(100);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
  }

  private static String text(Component c)
  {
    for (String m : new String[] { "getText", "getLabel" })
      try
      {
        Object o = c.getClass().getMethod(m).invoke(c);
        if (o != null)
          return o.toString().trim();
      }
      catch (ReflectiveOperationException e)
      {
        // not a text component
      }
    return null;
  }

  private static <T extends Window> T window(Class<T> type, Predicate<T> test)
  {
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing() && (test == null || test.test(type.cast(w))))
        return type.cast(w);
    return null;
  }

  private static <T> T find(Component root, Class<T> type, Predicate<T> test)
  {
    if (type.isInstance(root) && (test == null || test.test(type.cast(root))))
      return type.cast(root);
    if (root instanceof Container)
      for (Component c : ((Container) root).getComponents())
      {
        T t = find(c, type, test);
        if (t != null)
          return t;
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
