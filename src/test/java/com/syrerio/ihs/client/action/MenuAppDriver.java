package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.ConsoleTestSupport;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsView;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.viewframe.IhsAvailableViewTree;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseTbl;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Starts the console (arguments as for IhsClient) in this JVM and, once it is signed on, opens the
 * demo view "view" (default CAMPUS) from the view tree, right-clicks the node whose resource id is system property
 * "res" (none: the view background; with "also": those nodes chosen with it) and selects the pop-up menu item
 * labelled "menu" (in a submenu too), or the main window's item of action type "mainAction"; or, with property "app", hands it the start-Java-application notice of that class
 * a server menu gives, with one selected resource named "res" (and host name "hbHostname", if set; with "resources"=true it
 * starts that class with the resource list of res instead, as an action response naming the class does). When a window of class "exit" (or with title prefix "title"; neither: no window
 * is waited for) shows, the text of all shown windows is printed: TEXT[...] (table rows with cells
 * joined by |), MESSAGE[...] for message boxes, CONSOLE[...] for the console's command responses,
 * STATUS[id=status/hex flags] for each resource of the view. Then the screen is saved to file
 * "shot" (if set; again after the buttons were pressed), ROWS DRAWN[k/n] printed ("drawn": times), the window's first table row is clicked ("selectRow"=true), the text "type" is
 * put into its first empty text field and the buttons labelled "press" (separated by ";"; "=text":
 * text typed into the first empty field of the newest window) are pressed in turn (each if set),
 * the text printed again after each. Exit code 0 when the window showed, 3 when not.
 */
public class MenuAppDriver {

    public static void main(String[] args) throws Exception {
        IhsClient.main(args);
        long end = System.currentTimeMillis() + 60000;
        while ((IhsClient.getEUClient() == null || IhsClient.getEUClient().getClientFrame() == null
                || !(IhsClient.getEUClient().getClientFrame() instanceof com.syrerio.ihs.client.viewframe.IhsViewFrame)
                || !IhsClient.getEUClient().getClientFrame().isShowing()
                || IhsTopologyInterface.getTopologyInterface() == null
                || IhsTopologyInterface.getTopologyInterface().getSchemeProperties() == null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        Thread.sleep(2000);

        // The demo view, opened from the view tree as a double click does.
        Window main = IhsClient.getEUClient().getClientFrame();
        IhsAvailableViewTree tree = waitFor("view tree", () -> {
            IhsAvailableViewTree t = find(main, IhsAvailableViewTree.class, null);
            return (t != null && resource(t.getViewModel(), VIEW) != null) ? t : null;
        });
        EventQueue.invokeAndWait(() -> tree.executeDefaultAction(resource(tree.getViewModel(), VIEW)));
        String res = System.getProperty("res", "");
        String node = System.getProperty("app") != null && !Boolean.getBoolean("resources") ? "" : res;
        IhsView view = waitFor("view " + VIEW, () -> find(main, IhsView.class, v -> v.isShowing() && v.getViewModel() != null
                && VIEW.equals(v.getViewModel().getViewId())
                && v.locateSymbolByResourceId(node.isEmpty() ? "RTR-CORE" : node) != null));
        view_ = view;
        Thread.sleep(2000);

        // Right click on the resource (or on the view background, left of the top node), then the
        // menu item.
        Point at = view.getLocationOnScreen();
        Rectangle r = ((IhsNodeSymbol) view.locateSymbolByResourceId(node.isEmpty() ? "RTR-CORE" : node)).getShapeBounds();
        Point click = new Point(at.x + r.x + r.width / 2 - (node.isEmpty() ? 200 : 0), at.y + r.y + r.height / 2);
        Robot robot = new Robot();
        // With "also" (ids separated by ","): those nodes chosen too, a click on res and Ctrl+clicks on them.
        String[] also = System.getProperty("also", "").split(",");
        for (int i = 0; i < also.length && !also[i].isEmpty(); i++) {
            if (i == 0) {
                robot.mouseMove(click.x, click.y);
                robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
                robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            }
            Rectangle m = ((IhsNodeSymbol) view.locateSymbolByResourceId(also[i])).getShapeBounds();
            robot.mouseMove(at.x + m.x + m.width / 2, at.y + m.y + m.height / 2);
            robot.keyPress(KeyEvent.VK_CONTROL);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.keyRelease(KeyEvent.VK_CONTROL);
            robot.delay(500);
        }
        robot.mouseMove(click.x, click.y);
        robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
        // a click made while the frame is inhibited is lost: it is made again every few seconds
        int[] polls = { 0 };
        IhsPopupMenu popup = System.getProperty("app") != null ? null : waitFor("pop-up menu", () -> {
            IhsPopupMenu m = view.getPopUpMenu();
            if (m == null && ++polls[0] % 15 == 0) {
                robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
                robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
            }
            return (m != null && m.getItemCount() > 0) ? m : null;
        });
        Thread.sleep(500);
        robot.keyPress(KeyEvent.VK_ESCAPE);
        robot.keyRelease(KeyEvent.VK_ESCAPE);
        String label = System.getProperty("menu");
        String app = System.getProperty("app");
        if (app != null) {
            // As a server menu starts it: the start-Java-application notice with one selected
            // resource named res.
            IhsResInfo info = new IhsResInfo();
            info.set(IhsResInfo.KEY_NAME, new IhsStringValue(res));
            if (System.getProperty("hbHostname") != null) {
                info.set(IhsResInfo.KEY_HB_HOSTNAME, new IhsStringValue(System.getProperty("hbHostname")));
            }
            Vector resources = new Vector();
            resources.addElement(info);
            IhsCmdParameters parms = new IhsCmdParameters(new IhsCmdInfo(), resources);
            System.out.println("Application: " + app);
            if (Boolean.getBoolean("resources")) {
                // "resources"=true: as an action response naming the class starts it, with the
                // action and the resource list of res.
                IhsResourceList chosen = new IhsResourceList();
                chosen.add(resource(view.getViewModel(), res));
                IhsAAction action = new IhsJavaAppAction(app, app);
                EventQueue.invokeLater(() -> {
                    try {
                        IhsJavaApplicationManager.getJavaAppManager().startJavaApplication(0, app, null, action, chosen);
                    } catch (IhsIllegalClassEx e) {
                        e.printStackTrace(System.out);
                    }
                });
            } else {
                EventQueue.invokeLater(() -> new IhsStartJavaAppNotif(app, parms).processNotif());
            }
            label = null;
        }
        // "mainAction": the main window's menu item of that action type instead (32: List suspended resources).
        String mainAction = System.getProperty("mainAction");
        MenuItem item = mainAction != null ? ConsoleTestSupport.menuItem(((Frame) main).getMenuBar(),
                ConsoleTestSupport.action(Integer.parseInt(mainAction))) : label == null ? null : findItem(popup, label);
        if (app != null) {
            // no menu item
        } else
        if (item == null) {
            System.out.println("No menu item " + label + " in " + labels(popup));
            System.exit(4);
        }
        if (item != null) {
            System.out.println("Menu item: " + label);
            EventQueue.invokeLater(() -> item.dispatchEvent(
                    new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
        }

        // The window waited for: of class "exit", or with title prefix "title"; neither: none.
        String exit = System.getProperty("exit");
        String title = System.getProperty("title");
        Window shown = null;
        end = System.currentTimeMillis() + 30000;
        while (shown == null && (exit != null || title != null) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            for (Window w : Window.getWindows()) {
                String t = w instanceof Frame ? ((Frame) w).getTitle()
                        : w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : null;
                boolean match = title != null ? t != null && t.startsWith(title) : w.getClass().getName().equals(exit);
                if (match && w.isShowing()) {
                    shown = w;
                }
            }
        }
        if (shown == null && (exit != null || title != null)) {
            System.out.println("Window " + (title != null ? title : exit) + " not shown");
            dumpAll();
            System.exit(3);
        }
        Thread.sleep(Long.getLong("settle", 2000));
        System.out.println("Window shown: " + (shown == null ? "none" : shown.getClass().getName()));
        dumpAll();
        String shot = System.getProperty("shot");
        if (shot != null) {
            Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            ImageIO.write(new Robot().createScreenCapture(screen), "png", new File(shot));
        }
        // "drawn" (a number): that many times in turn (the window closed in between, as its close box does, and
        // opened again from the same menu item) ROWS DRAWN[k/n]: the rows of its grid showing text on the screen, of the n it holds.
        for (int open = 0; open < Integer.getInteger("drawn", 0); open++) {
            if (open > 0) {
                Window old = shown;
                EventQueue.invokeAndWait(() -> old.dispatchEvent(new WindowEvent(old, WindowEvent.WINDOW_CLOSING)));
                waitFor("window closed", () -> old.isShowing() ? null : old);
                EventQueue.invokeLater(() -> item.dispatchEvent(
                        new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
                Class<? extends Window> type = Class.forName(exit).asSubclass(Window.class);
                shown = waitFor("window shown again", () -> ConsoleTestSupport.showing(type));
            }
            Window in = shown;
            JctGrid grid = waitFor("grid rows", () -> find(in, JctGrid.class, g -> g.getNumRows() > 1));
            int drawn = 0;
            for (int tries = 0; tries < 25 && drawn < grid.getNumRows() - 1; tries++) {
                Thread.sleep(200);
                BufferedImage img = robot.createScreenCapture(new Rectangle(grid.getLocationOnScreen(), grid.getSize()));
                drawn = 0;
                for (int row = 1, y = grid.getRowDescriptor(0).getSize(); row < grid.getNumRows(); y += grid.getRowDescriptor(row++).getSize()) {
                    boolean text = false;
                    for (int py = y; py < Math.min(y + grid.getRowDescriptor(row).getSize(), img.getHeight()); py++) {
                        for (int px = 0; px < img.getWidth(); px++) {
                            text |= (img.getRGB(px, py) & 0xff) < 100;
                        }
                    }
                    drawn += text ? 1 : 0;
                }
            }
            System.out.println("ROWS DRAWN[" + drawn + "/" + (grid.getNumRows() - 1) + "]");
        }
        // The first row of the window's first table selected, as a click does.
        if (Boolean.getBoolean("selectRow")) {
            JTable table = find(shown, JTable.class, null);
            Rectangle cell = table.getCellRect(0, 0, true);
            Point on = table.getLocationOnScreen();
            robot.mouseMove(on.x + cell.x + cell.width / 2, on.y + cell.y + cell.height / 2);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            Thread.sleep(1000);
        }
        // Text typed into the first empty text field of the window.
        String type = System.getProperty("type");
        if (type != null) {
            Component field = findEmptyField(shown);
            EventQueue.invokeAndWait(() -> {
                if (field instanceof java.awt.TextField) {
                    ((java.awt.TextField) field).setText(type);
                } else {
                    ((JTextComponent) field).setText(type);
                }
            });
        }
        // Buttons pressed one after the other ("press" labels separated by ";").
        for (String press : System.getProperty("press", "").split(";")) {
            if (press.isEmpty()) {
                continue;
            }
            if (press.startsWith("=")) {
                // "=text": the text typed into the first empty field of the newest window showing one
                Component field = null;
                Window[] all = Window.getWindows();
                for (int i = all.length - 1; field == null && i >= 0; i--) {
                    field = all[i].isShowing() ? findEmptyField(all[i]) : null;
                }
                Component f = field;
                System.out.println("Typing " + press.substring(1));
                EventQueue.invokeAndWait(() -> ((JTextComponent) f).setText(press.substring(1)));
                continue;
            }
            Component b = null;
            for (Window w : Window.getWindows()) {
                if (b == null && w.isShowing()) {
                    b = find(w, press);
                }
            }
            System.out.println("Pressing " + press + (b == null ? ": not found" : ""));
            Component pressed = b;
            EventQueue.invokeLater(() -> {
                if (pressed instanceof Button) {
                    pressed.dispatchEvent(new ActionEvent(pressed, ActionEvent.ACTION_PERFORMED,
                            ((Button) pressed).getActionCommand()));
                } else if (pressed instanceof AbstractButton) {
                    ((AbstractButton) pressed).doClick();
                } else if (pressed instanceof JctButton) {
                    try {
                        // as its mouse release does
                        java.lang.reflect.Method m = JctButton.class.getDeclaredMethod("processActionEvent", ActionEvent.class);
                        m.setAccessible(true);
                        m.invoke(pressed, new ActionEvent(pressed, ActionEvent.ACTION_PERFORMED, label(pressed)));
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace(System.out);
                    }
                }
            });
            Thread.sleep(Long.getLong("settle", 2000));
            dumpAll();
        }
        if (shot != null && !System.getProperty("press", "").isEmpty()) {
            // the screen after the buttons were pressed
            ImageIO.write(new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize())),
                    "png", new File(shot));
        }
        Thread.sleep(Long.getLong("linger", 1000));
        System.exit(0);
    }

    /** Prints the text on the event thread (giving up after 10 s, e.g. behind a blocked event thread). */
    private static void dumpAll() throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        EventQueue.invokeLater(() -> {
            dumpNow();
            done.countDown();
        });
        if (!done.await(10, java.util.concurrent.TimeUnit.SECONDS)) {
            System.out.println("Event thread blocked");
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                if (t.getKey().getName().startsWith("AWT-EventQueue") || t.getKey().getState() == Thread.State.BLOCKED
                        || java.util.Arrays.toString(t.getValue()).contains("com.syrerio.ihs.client")) {
                    System.out.println("  thread " + t.getKey().getName() + " " + t.getKey().getState());
                    for (StackTraceElement e : t.getValue()) {
                        System.out.println("    at " + e);
                    }
                }
            }
        }
    }

    private static void dumpNow() {
        // The base status of each resource of the view (lines STATUS[id=status/hex flags]).
        if (view_ != null) {
            IhsResourceList list = view_.getViewModel().getResourceList();
            for (int i = 0; i < list.size(); i++) {
                System.out.println("STATUS[" + list.getAt(i).getResourceId() + "=" + list.getAt(i).getBaseStatus()
                        + "/" + Long.toHexString(list.getAt(i).getUserStatus()) + "]");
            }
        }
        // The console's command response area (IhsExecCommand output goes there).
        IhsCommandResponseTbl console = IhsCommandResponseArea.getCommandResponseArea().getConsoleTbl();
        for (int i = 0; i < console.getNumElements(); i++) {
            System.out.println("CONSOLE[" + console.getCommandResponseAt(i).getText() + "]");
        }
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                System.out.println("WINDOW " + w.getClass().getName());
                if (w instanceof JctMsgBox) {
                    System.out.println("MESSAGE[" + ((JctMsgBox) w).getText() + "]");
                }
                dumpText(w);
            }
        }
    }

    /** Prints the text the window's components show, so a caller can check it. */
    private static void dumpText(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof java.awt.TextComponent) {
                System.out.println("TEXT[" + ((java.awt.TextComponent) k).getText() + "]");
            } else if (k instanceof Label) {
                System.out.println("TEXT[" + ((Label) k).getText() + "]");
            } else if (k instanceof java.awt.List) {
                for (String i : ((java.awt.List) k).getItems()) {
                    System.out.println("TEXT[" + i + "]");
                }
            } else if (k instanceof JTextComponent) {
                System.out.println("TEXT[" + ((JTextComponent) k).getText() + "]");
            } else if (k instanceof JLabel) {
                System.out.println("TEXT[" + ((JLabel) k).getText() + "]");
            } else if (k instanceof JList) {
                JList l = (JList) k;
                for (int i = 0; i < l.getModel().getSize(); i++) {
                    System.out.println("TEXT[" + l.getModel().getElementAt(i) + "]");
                }
            } else if (k instanceof JTable) {
                JTable t = (JTable) k;
                for (int r = 0; r < t.getRowCount(); r++) {
                    StringBuilder row = new StringBuilder();
                    for (int col = 0; col < t.getColumnCount(); col++) {
                        row.append(col == 0 ? "" : "|").append(t.getValueAt(r, col));
                    }
                    System.out.println("TEXT[" + row + "]");
                }
            } else if (k instanceof JctViewContainer) {
                JctViewContainer v = (JctViewContainer) k;
                for (int n = 0; n < v.getNumNodes(); n++) {
                    JctNode node = v.getNodeAt(n);
                    StringBuilder row = new StringBuilder(node.getCaption());
                    for (int d = 0; d < node.getNumDetails(); d++) {
                        Component detail = node.getDetailAt(d);
                        row.append("|").append(detail instanceof java.awt.TextComponent
                                ? ((java.awt.TextComponent) detail).getText()
                                : detail instanceof Label ? ((Label) detail).getText() : String.valueOf(detail));
                    }
                    System.out.println("TEXT[" + row + "]");
                }
            } else if (k instanceof Container) {
                dumpText((Container) k);
            }
        }
    }

    private static final String VIEW = System.getProperty("view", "CAMPUS");

    private static IhsView view_;

    private static String label(Component c) {
        return ((JctButton) c).getCaption();
    }

    private static String labels(Menu menu) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < menu.getItemCount(); i++) {
            MenuItem m = menu.getItem(i);
            b.append(i == 0 ? "" : ", ").append(m instanceof Menu ? m.getLabel() + labels((Menu) m) : m.getLabel());
        }
        return b.append("]").toString();
    }

    private static MenuItem findItem(Menu menu, String label) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            MenuItem m = menu.getItem(i);
            MenuItem found = m instanceof Menu ? findItem((Menu) m, label) : label.equals(m.getLabel()) ? m : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static IhsAResource resource(IhsViewModel model, String id) {
        if (model == null) {
            return null;
        }
        IhsResourceList list = model.getResourceList();
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.getAt(i).getResourceId())) {
                return list.getAt(i);
            }
        }
        return null;
    }

    private static <T> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (test == null || test.test(type.cast(c)))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T t = find((Container) c, type, test);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static <T> T waitFor(String what, Supplier<T> probe) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            T t = probe.get();
            if (t != null) {
                return t;
            }
            Thread.sleep(200);
        }
        System.out.println("Timed out waiting for " + what);
        dumpAll();
        String shot = System.getProperty("shot");
        if (shot != null) {
            try {
                ImageIO.write(new Robot().createScreenCapture(new Rectangle(Toolkit.getDefaultToolkit().getScreenSize())),
                        "png", new File(shot));
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        System.exit(5);
        return null;
    }

    private static Component findEmptyField(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof java.awt.TextField && ((java.awt.TextField) k).isEditable()
                    && ((java.awt.TextField) k).getText().isEmpty()
                    || k instanceof JTextComponent && ((JTextComponent) k).isEditable()
                    && ((JTextComponent) k).getText().isEmpty()) {
                return k;
            }
            if (k instanceof Container) {
                Component f = findEmptyField((Container) k);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Component find(Container c, String label) {
        for (Component k : c.getComponents()) {
            if (k instanceof Button && label.equals(((Button) k).getLabel())
                    || k instanceof AbstractButton && label.equals(((AbstractButton) k).getText())
                    || k instanceof JctButton && label.equals(((JctButton) k).getCaption())) {
                return k;
            }
            if (k instanceof Container) {
                Component b = find((Container) k, label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
