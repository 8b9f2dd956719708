package com.syrerio.ihs.client.viewframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.syrerio.ihs.client.ConsoleTestSupport.DEMO_SIGNON;
import static com.syrerio.ihs.client.ConsoleTestSupport.action;
import static com.syrerio.ihs.client.ConsoleTestSupport.clickEvent;
import static com.syrerio.ihs.client.ConsoleTestSupport.copyInstall;
import static com.syrerio.ihs.client.ConsoleTestSupport.find;
import static com.syrerio.ihs.client.ConsoleTestSupport.remove;
import static com.syrerio.ihs.client.ConsoleTestSupport.resource;
import static com.syrerio.ihs.client.ConsoleTestSupport.showing;
import static com.syrerio.ihs.client.ConsoleTestSupport.startClient;
import static com.syrerio.ihs.client.ConsoleTestSupport.waitFor;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.IhsJDisplayColumnsPanel;
import com.syrerio.ihs.client.IhsViewPropertiesNotebook;
import com.syrerio.ihs.client.action.IhsDialogNavigateText;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsADisplayableSymbol;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsDetailsView;
import com.syrerio.ihs.client.view.IhsIDisplayableSymbol;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceColumnValues;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsResourceSymbolList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewButton;
import com.syrerio.ihs.reuse.gui.IhsFrozenButton;
import com.syrerio.ihs.reuse.gui.IhsTabButton;

import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Robot;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;

import javax.print.PrintServiceLookup;
import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Demo mode: the File, Edit, View and Window menus of the main window, each item clicked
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
    install = copyInstall("ihsmenus");
    startClient(install, DEMO_SIGNON);
    // The frame is looked up among the windows: IhsClient.getEUClient() would make a second client
    // if called before main has made the first.
    frame = waitFor("main window", WAIT_MS, () -> {
      IhsViewFrame f = showing(IhsViewFrame.class);
      IhsAvailableViewTree t = f == null ? null : find(f, IhsAvailableViewTree.class, null);
      return t != null && t.getViewModel() != null ? f : null;
    });
  }

  @AfterClass
  public static void stopClient() throws Exception
  {
    ConsoleTestSupport.stopClient();
    if (install != null)
      remove(install);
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
    Dialog dialog = waitFor("print dialog", () -> showing(Dialog.class, d -> d.getClass().getName().startsWith("sun.print")));
    press(find(dialog, AbstractButton.class, b -> "Print".equals(b.getText())));
    waitFor("PDF of the view", WAIT_MS, () -> {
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

    findResource("RTR*");
    waitFor("RTR-CORE found", () -> {
      IhsResourceList l = currentView().getSelectedResources();
      return l.size() == 1 && "RTR-CORE".equals(l.getAt(0).getResourceId()) ? l : null;
    });
    findResource("ZZZ");
    String notFound = IhsMB.get().getText("MatchResNotFound").trim();
    Window box = waitFor("not-found message", () -> showing(Window.class,
        w -> find(w, Component.class, c -> notFound.equals(text(c))) != null));
    box.dispose();
    showing(IhsDialogNavigateText.class).dispose();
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

  /**
   * View › Campus, the demo's second mode, switches the frame to it: the view tree shows the mode's
   * root CAMPUS, the item is checked and the status bar's life cycle line names the mode; View ›
   * Network switches back.
   */
  @Test
  public void viewModeSwitchesTheTreeRoot() throws Exception
  {
    openView("CAMPUS");
    IhsMode network = frame.getCurrentMode();
    MenuItem campus = waitFor("Campus item", () -> ConsoleTestSupport.menuItem(frame.getMenuBar(),
        action(75).and(m -> "Campus".equals(m.getLabel()) && m.isEnabled())));
    click(campus);
    waitFor("Campus mode", () -> frame.getCurrentMode().getId() == 6 && "CAMPUS".equals(treeRoot()) ? frame : null);
    assertTrue(((CheckboxMenuItem) campus).getState());
    Choice status = find(frame.getStatusBarArea(), Choice.class, null);
    assertTrue(java.util.stream.IntStream.range(0, status.getItemCount()).mapToObj(status::getItem)
        .anyMatch((IhsNLSText.getNLSText("LifeCycle") + "Campus")::equals));
    click(menuItem(network.getDescription()));
    waitFor("Network mode", () -> frame.getCurrentMode() == network && "TREE".equals(treeRoot()) ? frame : null);
  }

  // The view id of the showing view tree; null while the mode's tree is not yet shown.
  private static String treeRoot()
  {
    IhsAvailableViewTree t = find(frame, IhsAvailableViewTree.class, Component::isShowing);
    return t == null || t.getViewModel() == null ? null : t.getViewModel().getViewId();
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
    calm();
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

  /** Add to web of a details view (its item shows while the web server runs) opens each row of the table. */
  @Test
  public void viewDetailsWebTableOpensEveryRow() throws Exception
  {
    openView("CAMPUS");
    click(menuItem(IhsNLSText.getNLSText("ShowAsDetailsMenu")));
    IhsDetailsView details = waitFor("details view", () -> currentView() instanceof IhsDetailsView
        ? (IhsDetailsView) currentView() : null);
    calm();
    EventQueue.invokeAndWait(() -> { details.flagToForceWriteToWebServer(); details.fillViewContainer(); });
    String table = details.getWWWTable();
    assertEquals(table, table.split("</tr>", -1).length, table.split("<tr", -1).length);
    click(menuItem(IhsNLSText.getNLSText("ShowAsTopologyMenu")));
    waitFor("graph view", () -> currentView() instanceof IhsView ? currentView() : null);
  }

  /**
   * Edit › Copy in a resource's pop-up menu of the graph copies its name; Copy cell and Copy line
   * in the details view copy the clicked cell and the whole row.
   */
  @Test
  public void editCopiesTextCellAndLine() throws Exception
  {
    IhsView graph = (IhsView) openView("CAMPUS");
    IhsADisplayableSymbol core = waitFor("RTR-CORE symbol", () -> {
      IhsResourceSymbolList l = graph.locateSymbolsByResourceId("RTR-CORE");
      return l == null || l.size() == 0 ? null : (IhsADisplayableSymbol) l.getAt(0);
    });
    Point at = graph.getLocationOnScreen();
    at.translate(core.getCenter().x, core.getCenter().y);
    popUp(graph, at, IhsNLSText.getNLSText("Copy"));
    waitFor("name copied", () -> "rtr-core".equals(clipboard()) ? graph : null);

    click(menuItem(IhsNLSText.getNLSText("ShowAsDetailsMenu")));
    IhsDetailsView details = waitFor("details view", () -> currentView() instanceof IhsDetailsView
        ? (IhsDetailsView) currentView() : null);
    com.welmeno.jct.JctGrid grid = waitFor("details grid", () -> find(details.getViewContainer(),
        com.welmeno.jct.JctGrid.class, Component::isShowing));
    calm();
    // the Name cell of the first row (grid column 1; row 0 is the header)
    at = grid.getLocationOnScreen();
    at.translate(grid.getColumnDescriptor(0).getSize() + grid.getColumnDescriptor(1).getSize() / 2,
        grid.getRowDescriptor(0).getSize() + grid.getRowDescriptor(1).getSize() / 2);
    IhsAResource first = popUp(details, at, IhsNLSText.getNLSText("CopyCell"));
    waitFor("cell copied", () -> first.getName().equals(clipboard().trim()) ? details : null);
    popUp(details, at, IhsNLSText.getNLSText("CopyLine"));
    waitFor("line copied", () -> {
      String line = clipboard();
      return line.startsWith(first.getName() + " ") && line.contains(first.getResourceType().getDescription()) ? line : null;
    });
    click(menuItem(IhsNLSText.getNLSText("ShowAsTopologyMenu")));
    waitFor("graph view", () -> currentView() instanceof IhsView ? currentView() : null);
  }

  /**
   * View › Reset subset shows the whole graph again; in the details view Sort › Descending on a
   * clicked column sorts on it, and View properties › Display fields takes a column out, or
   * answers the code's message when no column is left.
   */
  @Test
  public void viewSortsResetsSubsetAndSetsColumns() throws Exception
  {
    IhsView graph = (IhsView) openView("CAMPUS");
    // a subset of one hop round RTR-CORE, as the answer of the Subset dialog asks for it
    // node and host are looked up on each try, as an update of the view in between builds new ones
    calm();
    waitFor("subset without HOST-LAB1", () -> {
      IhsAResource host = resource(graph.getViewModel(), "HOST-LAB1");
      if (graph.getViewModel().isViewSubset() && host != null && host.isHiddenTemp())
        return graph;
      try
      {
        EventQueue.invokeAndWait(() -> {
          IhsResourceSymbolList l = graph.locateSymbolsByResourceId("RTR-CORE");
          if (l != null && l.size() > 0)
            graph.enableSubset(1, ((IhsNode) ((IhsIDisplayableSymbol) l.getAt(0)).getDisplayable()).getName());
        });
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
      return null;
    });
    click(menuItem(IhsNLSText.getNLSText("ResetSubsetMenu")));
    waitFor("subset reset", () -> graph.getViewModel().isViewSubset()
        || resource(graph.getViewModel(), "HOST-LAB1").isHiddenTemp() ? null : graph);

    click(menuItem(IhsNLSText.getNLSText("ShowAsDetailsMenu")));
    IhsDetailsView details = waitFor("details view", () -> currentView() instanceof IhsDetailsView
        ? (IhsDetailsView) currentView() : null);
    com.welmeno.jct.JctGrid grid = waitFor("details grid", () -> find(details.getViewContainer(),
        com.welmeno.jct.JctGrid.class, Component::isShowing));
    calm();
    // a click on the first row's Name cell (grid column 1) makes the Sort menu sort on name
    Point at = grid.getLocationOnScreen();
    Robot robot = new Robot();
    robot.mouseMove(at.x + grid.getColumnDescriptor(0).getSize() + grid.getColumnDescriptor(1).getSize() / 2,
        at.y + grid.getRowDescriptor(0).getSize() + grid.getRowDescriptor(1).getSize() / 2);
    robot.delay(100);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    click(menuItem(IhsNLSText.getNLSText("DescendingMenu")));
    waitFor("sorted on name, descending", () -> {
      IhsSortFieldList sort = details.getViewSettings().getSortFields();
      return "name".equals(sort.elementAt(0)) && sort.getSortOrder("name").getValue() == IhsSortOrder.DSC ? sort : null;
    });

    click(menuItem(IhsNLSText.getNLSText("ViewPropertiesMenu")));
    IhsViewPropertiesNotebook notebook = waitFor("view properties", () -> showing(IhsViewPropertiesNotebook.class));
    IhsJDisplayColumnsPanel panel = waitFor("display fields page", () -> find(notebook, IhsJDisplayColumnsPanel.class,
        Component::isShowing));
    JTable fields = find(panel, JTable.class, null);
    AbstractButton up = find(panel, AbstractButton.class, null);
    AbstractButton down = find(panel, AbstractButton.class, b -> b != up);
    AbstractButton apply = find(notebook, AbstractButton.class, b -> IhsNLSText.getNLSText("ApplyButton").equals(b.getText()));
    assertTrue(details.getViewSettings().getDisplayFields().contains("type"));
    // Type moves down past the "Not displayed" row (the button takes mouse presses; one made while
    // the frame is still loading can be lost, so it is pressed again until the row has moved)
    String typeHeader = IhsResourceColumnValues.getColumnHeader("type").trim();
    int type = selectRow(fields, typeHeader);
    for (int i = 0; i < 120 && typeHeader.equals(fields.getValueAt(type, 0).toString().trim()); i++)
    {
      selectRow(fields, typeHeader);
      press(down);
      Thread.sleep(500);
    }
    press(apply);
    waitFor("type column gone", () -> details.getViewSettings().getDisplayFields().contains("type") ? null : details);
    // with the "Not displayed" row on top no column is left
    int marker = selectRow(fields, IhsNLSText.getNLSText("NotDisplayed"));
    for (int i = 0; i < marker; i++)
      press(up);
    press(apply);
    String invalid = IhsMB.get().getText("InvalidDisplayColumn", IhsNLSText.getNLSText("DisplayFieldsTab"));
    Window box = waitFor("invalid columns message", () -> showing(Window.class,
        w -> find(w, Component.class, c -> invalid.equals(text(c))) != null));
    box.dispose();
    assertTrue(details.getViewSettings().getDisplayFields().contains("name"));
    notebook.closeNotebook();
    click(menuItem(IhsNLSText.getNLSText("ShowAsTopologyMenu")));
    waitFor("graph view", () -> currentView() instanceof IhsView ? currentView() : null);
  }

  /** A subset by hop takes the node's name by its text, as the name read again after an update of the view. */
  @Test
  public void viewSubsetTakesTheNodeNameByItsText() throws Exception
  {
    IhsView graph = (IhsView) openView("CAMPUS");
    calm();
    EventQueue.invokeAndWait(() -> graph.enableSubset(1, new String("rtr-core")));
    waitFor("subset without HOST-LAB1", () -> graph.getViewModel().isViewSubset()
        && resource(graph.getViewModel(), "HOST-LAB1").isHiddenTemp() ? graph : null);
    click(menuItem(IhsNLSText.getNLSText("ResetSubsetMenu")));
    waitFor("subset reset", () -> graph.getViewModel().isViewSubset() ? null : graph);
  }

  /**
   * View bar: a left click on a view's button makes that view current; a later right click on that
   * button, with another view current, only opens the button's pop-up menu.
   */
  @Test
  public void viewBarRightClickOnlyOpensThePopUp() throws Exception
  {
    openView("CAMPUS");
    openView("DATACENTRE");
    clickViewButton("DATACENTRE", MouseEvent.BUTTON1);
    clickViewButton("CAMPUS", MouseEvent.BUTTON1);
    waitFor("CAMPUS current", () -> "CAMPUS".equals(currentView().getViewModel().getViewId()) ? frame : null);
    clickViewButton("DATACENTRE", MouseEvent.BUTTON3);
    new Robot().keyPress(KeyEvent.VK_ESCAPE);
    new Robot().keyRelease(KeyEvent.VK_ESCAPE);
    calm();
    String current = currentView().getViewModel().getViewId();
    assertTrue(current, "CAMPUS".equals(current));
  }

  // The press and release of a click with the mouse button on the view bar button of the view, as
  // the X11 peer gives them (a right press is the pop-up trigger).
  private static void clickViewButton(String id, int button) throws Exception
  {
    IhsViewButton b = waitFor(id + " view button", () -> find(frame, IhsViewButton.class, v -> v.isShowing()
        && v.getView() != null && id.equals(v.getView().getViewModel().getViewId())));
    Component c = ((IhsFrozenButton) b.getButton()).getCanvas();
    int mask = InputEvent.getMaskForButton(button);
    whenCalm(() -> {
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), mask, 5, 5, 1,
          button == MouseEvent.BUTTON3, button));
      c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), mask, 5, 5, 1, false, button));
    });
  }

  /** Clear completed keeps a pending command; its last response then lands right after it. */
  @Test
  public void viewLogClearCompletedThenLastResponseFollowsItsCommand() throws Exception
  {
    IhsCommandResponseArea area = IhsCommandResponseArea.getCommandResponseArea();
    area.add(new IhsCommand(987001, new IhsDate(), "ApmDemo", "pending", false));
    area.add(new IhsResponse(987001, new IhsDate(), "ApmDemo", "partial", false));
    area.clearCompleteAction();
    area.add(new IhsCommand(987002, new IhsDate(), "ApmDemo", "next", false));
    area.add(new IhsResponse(987001, new IhsDate(), "ApmDemo", "last", true));
    IhsCommandResponseTbl log = area.getConsoleTbl();
    int row = log.getRowNum(log.getMatchingCommand(987001));
    assertEquals("last", log.getCommandResponseAt(row + 1).getText());
    assertEquals("next", log.getCommandResponseAt(row + 2).getText());
  }

  /** A second tab lookup by label waits for refreshComplete, which still returns and frees it. */
  @Test
  public void viewNotebookTabLookupWaitsForRefreshComplete() throws Exception
  {
    openView("CAMPUS");
    IhsViewNotebook nb = frame.getViewArea().getViewNotebookArea().getCurrentNotebook();
    nb.getViewPageArea("CAMPUS");
    Thread second = new Thread(() -> nb.getViewPageArea("CAMPUS"));
    Thread complete = new Thread(nb::refreshComplete);
    second.setDaemon(true);
    complete.setDaemon(true);
    second.start();
    waitFor("second lookup waiting", () -> second.getState() == Thread.State.WAITING ? second : null);
    complete.start();
    waitFor("refreshComplete and lookup done", 10000, () -> second.isAlive() || complete.isAlive() ? null : second);
    nb.refreshComplete();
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
    whenCalm(() -> tree.executeDefaultAction(r));
    IhsAView view = waitFor(id + " view", () -> {
      IhsAView c = currentView();
      return c instanceof IhsView && id.equals(c.getViewModel().getViewId()) ? c : null;
    });
    return view;
  }

  // Edit › Find with the given pattern and the dialog's FIND button.
  private static void findResource(String pattern) throws Exception
  {
    click(menuItem(IhsNLSText.getNLSText("Find")));
    IhsDialogNavigateText dialog = waitFor("find dialog", () -> showing(IhsDialogNavigateText.class));
    TextField field = find(dialog, TextField.class, null);
    EventQueue.invokeAndWait(() -> field.setText(pattern));
    String label = com.syrerio.ihs.client.nls.IhsFindResourceProp.get().getText("FIND");
    // the find works on the view area, which is disabled while the frame is inhibited
    calm();
    press(waitFor("FIND enabled", () -> find(dialog, IhsTabButton.class, b -> label.equals(b.getLabel()) && b.isEnabled())));
  }

  // Selects the resource at the screen point with a click, opens its pop-up menu with a right
  // click and chooses the item of that label (as the AWT peer does); returns the resource.
  private static IhsAResource popUp(IhsAView view, Point at, String label) throws Exception
  {
    if (view.getSelectedResources().size() > 0)
    {
      click(menuItem(IhsNLSText.getNLSText("DeselectAllMenu")));
      waitFor("none selected", () -> view.getSelectedResources().size() == 0 ? view : null);
    }
    calm();
    Robot robot = new Robot();
    robot.mouseMove(at.x, at.y);
    robot.delay(100);
    robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    IhsAResource r = waitFor("a resource selected", () -> view.getSelectedResources().size() == 1
        ? view.getSelectedResources().getAt(0) : null);
    calm();
    PopupMenu before = view.getPopUpMenu();
    robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
    MenuItem item = waitFor("pop-up item " + label, () -> view.getPopUpMenu() == null || view.getPopUpMenu() == before
        ? null : ConsoleTestSupport.menuItem(view.getPopUpMenu(), m -> label.equals(m.getLabel()) && m.isEnabled()));
    robot.keyPress(KeyEvent.VK_ESCAPE);
    robot.keyRelease(KeyEvent.VK_ESCAPE);
    EventQueue.invokeAndWait(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
    return r;
  }

  private static String clipboard()
  {
    try
    {
      return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }
    catch (Exception e)
    {
      return "";
    }
  }

  // Selects the row of the list that shows the label; returns its index.
  private static int selectRow(JTable table, String label) throws Exception
  {
    int[] row = { -1 };
    EventQueue.invokeAndWait(() -> {
      for (int r = 0; r < table.getRowCount() && row[0] < 0; r++)
        if (label.trim().equals(table.getValueAt(r, 0).toString().trim()))
          table.setRowSelectionInterval(row[0] = r, r);
    });
    assertTrue("row " + label, row[0] >= 0);
    return row[0];
  }

  // Waits until the frame has had no request out for a second.
  private static void calm() throws Exception
  {
    int[] calm = { 0 };
    waitFor("frame not inhibited", () -> (calm[0] = frame.isInhibited() ? 0 : calm[0] + 1) >= 5 ? frame : null);
  }

  private static MenuItem actionItem(int actionType) throws Exception
  {
    return waitFor("menu item of action " + actionType, () -> ConsoleTestSupport.menuItem(frame.getMenuBar(), action(actionType)));
  }

  private static MenuItem menuItem(String label) throws Exception
  {
    return waitFor("menu item " + label, () -> ConsoleTestSupport.menuItem(frame.getMenuBar(), m -> label.equals(m.getLabel()) && m.isEnabled()));
  }

  // What the AWT menu peer does for a click (clickEvent) on the event queue.
  private static void click(MenuItem given) throws Exception
  {
    // a menu rebuilt since the item was found holds a new item of that label
    whenCalm(() -> clickEvent(current(given)));
  }

  // While a request is out the frame is inhibited and ignores its input; after a view opens its
  // requests come and go for a while, so wait for a second without one. The check is made again on
  // the event queue just before the step runs there, as a request may start in between.
  private static void whenCalm(Runnable step) throws Exception
  {
    boolean[] sent = { false };
    while (!sent[0])
    {
      calm();
      EventQueue.invokeAndWait(() -> {
        if (sent[0] = !frame.isInhibited())
          step.run();
      });
    }
  }

  private static MenuItem current(MenuItem item)
  {
    Object p = item.getParent();
    while (p instanceof MenuItem)
      p = ((MenuItem) p).getParent();
    if (p != null)
      return item;
    MenuItem now = ConsoleTestSupport.menuItem(frame.getMenuBar(), m -> m.getClass() == item.getClass() && item.getLabel().equals(m.getLabel()));
    return now == null ? item : now;
  }

  // The press and release a mouse click gives the component, on the event queue (a window left on
  // the screen by an earlier test cannot take them).
  private static void press(Component c) throws Exception
  {
    Dimension d = c.getSize();
    EventQueue.invokeAndWait(() -> {
      for (int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_ENTERED ? 0
            : InputEvent.BUTTON1_DOWN_MASK, d.width / 2, d.height / 2, 1, false, MouseEvent.BUTTON1));
    });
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

}
