package com.syrerio.ihs.client.modeler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.viewframe.IhsAvailableViewTree;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Job C3, component Properties in demo mode: in a private copy of the install tree (target/install,
 * or -Dihs.install) the host of views/CAMPUS.md is made a business system (component level 4). Its
 * pop-up menu then holds Properties (IhsStartModelPropertiesAction), which starts
 * IhsModelPropApp by name; its window lists the component level and the host's fields, and Close
 * ends it. Needs a display (xvfb-run -a).
 */
public class IhsModelPropAppTest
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
  public void propertiesOfBusinessSystemShowItsFields() throws Exception
  {
    Path tree = new File(System.getProperty("ihs.install", "target/install")).getAbsoluteFile().toPath();
    assertTrue("install tree missing: " + tree, Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
    tree = tree.toRealPath();
    Path install = Files.createTempDirectory("ihsmodel");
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
    try (FileWriter w = new FileWriter(install.resolve("views/CAMPUS.md").toFile(), true))
    {
      w.write("an4_c=4\n");
    }
    System.setProperty("java.class.path", install.resolve("lib/ihseuc.jar") + File.pathSeparator
        + System.getProperty("java.class.path"));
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
    IhsAvailableViewTree viewTree = waitFor("view tree", () -> {
      IhsAvailableViewTree t = find(frame, IhsAvailableViewTree.class, null);
      return (t != null && resource(t.getViewModel(), "CAMPUS") != null) ? t : null;
    });
    IhsAResource campus = resource(viewTree.getViewModel(), "CAMPUS");
    EventQueue.invokeAndWait(() -> viewTree.executeDefaultAction(campus));
    IhsView view = waitFor("CAMPUS view", () -> find(frame, IhsView.class, v -> v.isShowing()
        && v.getViewModel() != null && "CAMPUS".equals(v.getViewModel().getViewId())
        && v.locateSymbolByResourceId("HOST-LAB1") instanceof IhsNodeSymbol));

    // a real right click, repeated while the request that opened the view still inhibits the frame
    Robot robot = new Robot();
    IhsPopupMenu popup = waitFor("pop-up menu of HOST-LAB1", () -> {
      Rectangle node = ((IhsNodeSymbol) view.locateSymbolByResourceId("HOST-LAB1")).getShapeBounds();
      Point at = view.getLocationOnScreen();
      robot.mouseMove(at.x + node.x + node.width / 2, at.y + node.y + node.height / 2);
      robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
      robot.delay(1500);
      IhsPopupMenu m = view.getPopUpMenu();
      return (m != null && m.getItemCount() > 0 && m.getParent() != null) ? m : null;
    });
    MenuItem properties = null;
    for (int i = 0; i < popup.getItemCount(); i++)
      if (IhsNLSText.getNLSText("PropertiesMenu").equals(popup.getItem(i).getLabel()))
        properties = popup.getItem(i);
    assertNotNull("Properties in the pop-up menu", properties);
    robot.keyPress(KeyEvent.VK_ESCAPE);
    robot.keyRelease(KeyEvent.VK_ESCAPE);
    MenuItem item = properties;
    EventQueue.invokeLater(() -> item.dispatchEvent(
        new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));

    IhsJFrame window = waitFor("properties window", () -> {
      for (Window w : Window.getWindows())
        if (w instanceof IhsJFrame && w.isShowing()
            && ((IhsJFrame) w).getTitle().contains(IhsNLSText.getNLSText("ResourceProperties")))
          return (IhsJFrame) w;
      return null;
    });
    assertTrue(window.getTitle(), window.getTitle().endsWith(" - host-lab1"));
    JTable table = find(window, JTable.class, null);
    Map<String, String> rows = new HashMap<>();
    for (int r = 0; r < table.getRowCount(); r++)
      rows.put(String.valueOf(table.getValueAt(r, 0)), String.valueOf(table.getValueAt(r, 1)));
    assertEquals(rows.toString(), IhsNLSText.getNLSText("BusinessSystem"), rows.get(IhsNLSText.getNLSText("Model")));
    assertTrue(rows.toString(), rows.containsValue("host-lab1"));
    assertTrue(rows.toString(), rows.containsValue("Server"));

    AbstractButton close = find(window, AbstractButton.class,
        b -> IhsNLSText.getNLSText("CloseButton").equals(b.getText()));
    EventQueue.invokeAndWait(() -> close.doClick());
    assertTrue(!window.isShowing());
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
