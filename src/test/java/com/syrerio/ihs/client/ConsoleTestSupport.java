package com.syrerio.ihs.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.util.IhsJarManager;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.viewframe.IhsAvailableViewTree;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;

import java.awt.AWTException;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * What the console's GUI tests share: the install tree (target/install, or -Dihs.install) and a
 * private copy of it, the console started in this JVM, waiting for and finding its windows and
 * components, clicks on menu items, buttons and view nodes, and screenshots. Needs a display for
 * all but the install-tree helpers.
 */
public final class ConsoleTestSupport
{
  /** How long waitFor waits. */
  public static final long WAIT_MS = 60000;

  /** The arguments that start the console in demo mode, signed on as ApmDemo without the sign-on window. */
  public static final String[] DEMO_SIGNON =
      { "-demo", "-user", "ApmDemo", "-password", "ApmDemo", "-host", "localhost", "-s" };

  private ConsoleTestSupport()
  {
  }

  // --- install tree ---------------------------------------------------------------------------

  /** The built install tree (-Dihs.install, else target/install), absolute; fails if it has no lib/ihseuc.jar. */
  public static Path installTree()
  {
    Path tree = new File(System.getProperty("ihs.install", "target/install")).getAbsoluteFile().toPath();
    assertTrue("install tree missing: " + tree, Files.isRegularFile(tree.resolve("lib/ihseuc.jar")));
    return tree;
  }

  /** A copy of the built install tree (see installTree) in a new temporary folder named from prefix. */
  public static Path copyInstall(String prefix) throws IOException
  {
    return copyTree(installTree(), prefix);
  }

  /** A copy of the folder tree in a new temporary folder named from prefix. */
  public static Path copyTree(Path tree, String prefix) throws IOException
  {
    // the walk does not follow a link at its root (target/install as a link)
    tree = tree.toRealPath();
    Path copy = Files.createTempDirectory(prefix);
    try (Stream<Path> s = Files.walk(tree))
    {
      for (Path p : (Iterable<Path>) s::iterator)
      {
        Path to = copy.resolve(tree.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(to);
        else
          Files.copy(p, to);
      }
    }
    return copy;
  }

  /** Deletes the folder and all in it (a copy made by copyInstall or copyTree). */
  public static void remove(Path dir) throws IOException
  {
    try (Stream<Path> s = Files.walk(dir))
    {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }

  // --- the console in this JVM ----------------------------------------------------------------

  /**
   * Starts IhsClient.main(args) on a daemon thread, with the install tree's lib/ihseuc.jar first on
   * java.class.path: the console finds its install folder from it (IhsTextBundle.makeInstallPaths).
   */
  public static void startClient(Path install, String... args)
  {
    System.setProperty("java.class.path", install.resolve("lib/ihseuc.jar") + File.pathSeparator
        + System.getProperty("java.class.path"));
    Thread main = new Thread(() -> IhsClient.main(args), "IhsClient.main");
    main.setDaemon(true);
    main.start();
  }

  /** Disposes every window and the jar manager, as a test class ends. */
  public static void stopClient()
  {
    for (Window w : Window.getWindows())
      w.dispose();
    IhsJarManager.destroySingleton();
  }

  // --- waiting and finding --------------------------------------------------------------------

  /** Polls probe every 200 ms until it gives a value, for WAIT_MS at most; then fails naming what. */
  public static <T> T waitFor(String what, Supplier<T> probe) throws InterruptedException
  {
    return waitFor(what, WAIT_MS, probe);
  }

  /** Polls probe every 200 ms until it gives a value, for ms at most; then fails naming what. */
  public static <T> T waitFor(String what, long ms, Supplier<T> probe) throws InterruptedException
  {
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end)
    {
      T t = probe.get();
      if (t != null)
        return t;
      Thread.sleep(200);
    }
    throw new AssertionError("timed out waiting for " + what);
  }

  /** The first showing window of the type, or null. */
  public static <T extends Window> T showing(Class<T> type)
  {
    return showing(type, null);
  }

  /** The first showing window of the type that passes test (null: any), or null. */
  public static <T extends Window> T showing(Class<T> type, Predicate<T> test)
  {
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing() && (test == null || test.test(type.cast(w))))
        return type.cast(w);
    return null;
  }

  /** The first component of the type that passes test (null: any), root and its children depth first; or null. */
  public static <T> T find(Component root, Class<T> type, Predicate<T> test)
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

  /** The value of the named field, declared in the object's class or a superclass. */
  public static Object field(Object o, String name) throws Exception
  {
    return declared(o, name).get(o);
  }

  /** Sets the named field, declared in the object's class or a superclass. */
  public static void setField(Object o, String name, Object value) throws Exception
  {
    declared(o, name).set(o, value);
  }

  private static Field declared(Object o, String name) throws NoSuchFieldException
  {
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
    {
      try
      {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
      }
      catch (NoSuchFieldException e)
      {
        // look in the superclass
      }
    }
    throw new NoSuchFieldException(name);
  }

  /** The resource of the view model with the id, or null (also for no model). */
  public static IhsAResource resource(IhsViewModel model, String id)
  {
    if (model == null)
      return null;
    IhsResourceList list = model.getResourceList();
    for (int i = 0; i < list.size(); i++)
      if (id.equals(list.getAt(i).getResourceId()))
        return list.getAt(i);
    return null;
  }

  /** The first item of the menu bar or menu, submenus included (each before its items), that passes test; or null. */
  public static MenuItem menuItem(Object menu, Predicate<MenuItem> test)
  {
    try
    {
      int n = menu instanceof MenuBar ? ((MenuBar) menu).getMenuCount() : ((Menu) menu).getItemCount();
      for (int i = 0; i < n; i++)
      {
        MenuItem m = menu instanceof MenuBar ? ((MenuBar) menu).getMenu(i) : ((Menu) menu).getItem(i);
        if (test.test(m))
          return m;
        if (m instanceof Menu)
        {
          MenuItem sub = menuItem(m, test);
          if (sub != null)
            return sub;
        }
      }
      return null;
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // the console rebuilt the menu (on its own thread) while it was read: read it again
      return menuItem(menu, test);
    }
  }

  /** Passes the menu items of the action type (IhsIActionObject). */
  public static Predicate<MenuItem> action(int actionType)
  {
    return m -> m instanceof IhsIActionObject && ((IhsIActionObject) m).getActionNotify() != null
        && ((IhsIActionObject) m).getActionNotify().getActionType() == actionType;
  }

  /** Passes the menu items with the label. */
  public static Predicate<MenuItem> label(String label)
  {
    return m -> label.equals(m.getLabel());
  }

  // --- clicks ---------------------------------------------------------------------------------

  /**
   * What the AWT menu peer does for a click, on the calling thread: a check box item toggles and
   * sends an ItemEvent, any other item sends an ActionEvent.
   */
  public static void clickEvent(MenuItem item)
  {
    if (item instanceof CheckboxMenuItem)
    {
      CheckboxMenuItem box = (CheckboxMenuItem) item;
      box.setState(!box.getState());
      box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box.getLabel(),
          box.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }
    else
      item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
  }

  /** A click on the item (clickEvent) on the event queue, waiting for it. */
  public static void clickAndWait(MenuItem item) throws Exception
  {
    EventQueue.invokeAndWait(() -> clickEvent(item));
  }

  /** A click on the item (clickEvent) queued on the event queue, not waited for (it may open a modal dialog). */
  public static void clickLater(MenuItem item)
  {
    EventQueue.invokeLater(() -> clickEvent(item));
  }

  /**
   * A click on the button queued on the event queue, not waited for: a Swing button's doClick, an
   * AWT button's ActionEvent.
   */
  public static void clickLater(Component button)
  {
    EventQueue.invokeLater(() -> {
      if (button instanceof javax.swing.AbstractButton)
        ((javax.swing.AbstractButton) button).doClick();
      else
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ((Button) button).getActionCommand()));
    });
  }

  /** Closes the open pop-up menu (Escape), then chooses its item with the label (clickLater); fails if none. */
  public static void pick(Menu popup, String label) throws Exception
  {
    MenuItem mi = menuItem(popup, label(label));
    assertNotNull("pop-up item " + label, mi);
    escape(new Robot());
    clickLater(mi);
  }

  /** The view's pop-up menu of its background (a real right click left of the top node). */
  public static IhsPopupMenu background(IhsView view) throws Exception
  {
    Robot robot = new Robot();
    return waitFor("background menu", () -> {
      Point at = view.getLocationOnScreen();
      robot.mouseMove(at.x + 20, at.y + 20);
      robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
      robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
      robot.delay(1500);
      IhsPopupMenu m = view.getPopUpMenu();
      return (m != null && m.getItemCount() > 0 && m.getParent() != null) ? m : null;
    });
  }

  /** A real Escape key press. */
  public static void escape(Robot robot)
  {
    robot.keyPress(KeyEvent.VK_ESCAPE);
    robot.keyRelease(KeyEvent.VK_ESCAPE);
  }

  /** A real right click on the middle of the resource's node in the view. */
  public static void rightClickAt(Robot robot, IhsView view, String resId)
  {
    Rectangle node = ((IhsNodeSymbol) view.locateSymbolByResourceId(resId)).getShapeBounds();
    Point at = view.getLocationOnScreen();
    robot.mouseMove(at.x + node.x + node.width / 2, at.y + node.y + node.height / 2);
    robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
    robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
  }

  /**
   * A real right click on the node (after an Escape); repeated while the frame is still inhibited by
   * a request, until the view's pop-up menu shows with items. Returns the menu.
   */
  public static IhsPopupMenu rightClick(IhsView view, String resId) throws Exception
  {
    Robot robot = new Robot();
    return waitFor("pop-up menu of " + resId, () -> {
      escape(robot);
      rightClickAt(robot, view, resId);
      robot.delay(1500);
      IhsPopupMenu m = view.getPopUpMenu();
      return (m != null && m.getItemCount() > 0 && m.getParent() != null) ? m : null;
    });
  }

  /**
   * Opens the view from the view tree in the frame (as a double click on it does) and waits until
   * it shows with the node of nodeId drawn. Returns the graph view.
   */
  public static IhsView openView(Container frame, String viewId, String nodeId) throws Exception
  {
    IhsAvailableViewTree tree = waitFor("view tree", () -> {
      IhsAvailableViewTree t = find(frame, IhsAvailableViewTree.class, null);
      return (t != null && resource(t.getViewModel(), viewId) != null) ? t : null;
    });
    IhsAResource res = resource(tree.getViewModel(), viewId);
    EventQueue.invokeAndWait(() -> tree.executeDefaultAction(res));
    return waitFor(viewId + " view", () -> find(frame, IhsView.class, v -> v.isShowing()
        && v.getViewModel() != null && viewId.equals(v.getViewModel().getViewId())
        && v.locateSymbolByResourceId(nodeId) instanceof IhsNodeSymbol));
  }

  // --- screenshots ----------------------------------------------------------------------------

  /** A PNG of the whole screen. */
  public static void screenshot(File png) throws AWTException, IOException
  {
    ImageIO.write(new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize())),
        "png", png);
  }
}
