/*
 * Runs the console in this JVM, drives its event viewer from the main thread, and prints one line
 * per step for a separate test to read. Each GUI call goes through onEdt, which runs it on the
 * event thread and waits for it. Lookups such as waitForFrame, waitForRows and the window walks
 * poll from the main thread. The static frame and list hold the viewer window currently open.
 * select, click, events and printEvents all act on them, so both must be set again after the
 * viewer is reopened and before any later step. The timeouts in waitForFrame and waitForRows end
 * the JVM with exit code 3, and the last step ends it with 0.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.reuse.gui.IhsFilterButton;
import com.welmeno.jct.JctNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.text.JTextComponent;

/**
 * Starts the console (arguments as for IhsClient) in this JVM and, once it is signed on, starts the
 * event viewer as a server menu does (start-Java-application notice with class IhsEventViewer and
 * one selected resource, property "res", default NODE1). Then, as a user would: prints the events
 * listed, hides acknowledged events with the toolbar's status filter, hides them again, saves the
 * settings, reopens the viewer and shows them with its Acknowledged button, acknowledges Link_Down and
 * closes Disk_Full through the Event menu (each followed by Refresh events), opens the explanation
 * of Link_Down and the settings notebook, then presses Enter in the notebook while the session is
 * down (OK disabled). Each step prints a line the test reads; exit code 0 when
 * all steps ran, 3 when a window or list did not appear in time.
 */
public class EventViewerDriver {

    /**
     * Set from waitForFrame and replaced when the viewer is reopened. click and select use
     * whichever frame is current.
     */
    private static IhsEventViewerFrame frame;
    /**
     * The viewer's event list inside frame. It is looked up again after each reopen, because
     * events, select and waitForRows read its node list.
     */
    private static IhsEVViewContainer list;

    public static void main(String[] args) throws Exception {
        IhsClient.main(args);
        // Polls every 200 ms, for up to 60 s, until the client frame is showing and the topology
        // interface has scheme properties. On timeout it carries on without an error.
        long end = System.currentTimeMillis() + 60000;
        while ((IhsClient.getEUClient() == null || IhsClient.getEUClient().getClientFrame() == null
                || !IhsClient.getEUClient().getClientFrame().isShowing()
                || IhsTopologyInterface.getTopologyInterface() == null
                || IhsTopologyInterface.getTopologyInterface().getSchemeProperties() == null)
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        // A fixed two-second pause after sign-on, before the first start request.
        Thread.sleep(2000);

        String app = IhsEventViewer.class.getName();
        IhsResInfo res = new IhsResInfo();
        // The name and the display name both come from the res property, so the viewer can be
        // pointed at another resource without editing the code.
        res.set("name", new IhsStringValue(System.getProperty("res", "NODE1")));
        res.set("DisplayResourceName", new IhsStringValue(System.getProperty("res", "NODE1")));
        Vector resources = new Vector();
        resources.addElement(res);
        IhsCmdParameters parms = new IhsCmdParameters(new IhsCmdInfo(), resources);
        // The command string is the viewer's class name plus a trailing space, with no further
        // arguments.
        IhsCmdParametersUtil.setCommandString(parms, app + " ");
        // invokeLater lets main move straight on to waiting for the frame, instead of blocking
        // until the notice has been processed.
        EventQueue.invokeLater(() -> new IhsStartJavaAppNotif(app, parms).processNotif());

        // The frame is matched by exact class name, so its title is not needed. If it does not
        // show within 30 s, waitForFrame exits with 3.
        frame = (IhsEventViewerFrame) waitForFrame(IhsEventViewerFrame.class.getName(), null);
        list = find(frame, IhsEVViewContainer.class);
        // Needs at least one row within 90 s, then pauses another half second before printing.
        waitForRows(1);
        printEvents("shown");

        // Toolbar status filter: hide the acknowledged events, then show them again.
        IhsEVToolbar toolbar = find(frame, IhsEVToolbar.class);
        // The same call is made twice. The output the test expects, hidden and then shown, means
        // the second call switches the acknowledged filter back.
        onEdt(() -> toolbar.updateStatusFilter(IhsTECEvent.STATUS_ACK));
        printEvents("ack hidden");
        onEdt(() -> toolbar.updateStatusFilter(IhsTECEvent.STATUS_ACK));
        printEvents("ack shown");

        // Hide them, save the settings and open the viewer again: its Acknowledged button comes
        // back off, and a click on it shows the acknowledged events again.
        onEdt(() -> toolbar.updateStatusFilter(IhsTECEvent.STATUS_ACK));
        // The save happens while acknowledged events are hidden, so the viewer opened next starts
        // with them filtered out.
        click(com.syrerio.ihs.client.nls.IhsNLSText.getNLSText("SaveMenu"));
        // The old frame is kept in a final local, because frame is replaced below and the lambda
        // must still close this one.
        Frame old = frame;
        // Closes the window with a WINDOW_CLOSING event, the same event a close from the title bar
        // would send.
        onEdt(() -> old.dispatchEvent(new WindowEvent(old, WindowEvent.WINDOW_CLOSING)));
        EventQueue.invokeLater(() -> new IhsStartJavaAppNotif(app, parms).processNotif());
        frame = (IhsEventViewerFrame) waitForFrame(IhsEventViewerFrame.class.getName(), null);
        list = find(frame, IhsEVViewContainer.class);
        waitForRows(1);
        printEvents("reopened");
        IhsFilterButton ack = filterButton(frame, com.syrerio.ihs.client.nls.IhsNLSText.getNLSText("AcknowledgedAbbrev"));
        // Sends a button-1 press and then a release at (5,5) with click count 1, straight to the
        // button rather than through the screen. Each one runs in its own event-thread task.
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
            onEdt(() -> ack.dispatchEvent(new MouseEvent(ack, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        printEvents("reopened, Acknowledged clicked");

        // The Acknowledge label comes from the viewer's own texts, while Close comes from the
        // shared NLS texts.
        changeStatus("Link_Down", IhsEV.get().getText("AckMenu"), "ACK");
        changeStatus("Disk_Full", com.syrerio.ihs.client.nls.IhsNLSText.getNLSText("CloseMenu"), "CLOSED");

        select("Link_Down");
        click(IhsEV.get().getText("ViewExplanationMenu"));
        // Passing a null class makes waitForFrame match on the start of the title instead.
        Frame expl = waitForFrame(null, IhsEV.get().getText("ExplanationDlgTitle", ""));
        System.out.println("Explanation shown: " + expl.getTitle());
        dumpText(expl);

        click(IhsEV.get().getText("EVSettingsMenu"));
        Frame nb = waitForFrame(IhsEVSettingsNotebook.class.getName(), null);
        System.out.println("Settings notebook shown: " + nb.getTitle());
        // When the shot property names a file, a PNG of the whole screen is written there while
        // the notebook is showing.
        String shot = System.getProperty("shot");
        if (shot != null) {
            java.awt.Rectangle screen = new java.awt.Rectangle(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
            javax.imageio.ImageIO.write(new java.awt.Robot().createScreenCapture(screen), "png", new java.io.File(shot));
        }
        IhsEVSettingsNotebook notebook = (IhsEVSettingsNotebook) nb;
        // Both steps run in one event-thread task. sessionUpdate(false) marks the session down,
        // and Enter is then handed directly to each key listener of the notebook, not posted to
        // the event queue.
        onEdt(() -> {
            notebook.sessionUpdate(false);
            KeyEvent enter = new KeyEvent(notebook, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
            for (KeyListener l : notebook.getKeyListeners()) {
                l.keyPressed(enter);
            }
        });
        // This is read after onEdt's 300 ms pause. "open" means Enter left the notebook showing.
        System.out.println("Settings notebook after Enter with OK disabled: " + (notebook.isShowing() ? "open" : "closed"));
        // The JVM is ended explicitly because the console's windows are still open.
        System.exit(0);
    }

    /** Selects the event of the class, takes the menu item (if enabled), then Refresh events. */
    private static void changeStatus(String eventClass, String menuLabel, String expected) throws Exception {
        // The menu step works on the current selection, so the event is selected first. If the
        // item is disabled, click only prints and the run goes on.
        select(eventClass);
        click(menuLabel);
        // Refresh is taken only after the frame stops being locked, or after 20 s.
        waitUnprotected();
        click(IhsEV.get().getText("RefreshEventsMenu"));
        // Polls every 300 ms, for up to 20 s, until an event of the class shows the expected
        // status. The labelled break leaves both loops at once. On timeout it still prints the
        // list and leaves the check to the reader of the output.
        end: for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            Thread.sleep(300);
            for (IhsTECEvent e : events()) {
                if (e.getClassName().equals(eventClass) && e.getSlotString("status").equals(expected)) {
                    break end;
                }
            }
        }
        printEvents("after " + menuLabel + " " + eventClass);
    }

    private static void select(String eventClass) throws Exception {
        // All selection is cleared first, so only rows of this class end up selected. Each
        // matching row is selected and reported separately.
        onEdt(() -> {
            list.setAllSelected(false);
            for (Object o : list.getNodeList()) {
                JctNode n = (JctNode) o;
                if (((IhsTECEvent) n.getUserData()).getClassName().equals(eventClass)) {
                    n.setSelected(true);
                    // what the list sends its item listeners when a row is clicked
                    frame.itemStateChanged(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, n, ItemEvent.SELECTED));
                }
            }
        });
    }

    /** Takes the item of the frame's menu bar with this label, as a click does; prints if disabled. */
    private static void click(String label) throws Exception {
        // Searches the menus in order and takes the first item whose label matches exactly. Items
        // inside nested menus are not searched.
        MenuBar bar = frame.getMenuBar();
        for (int m = 0; m < bar.getMenuCount(); m++) {
            Menu menu = bar.getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                MenuItem item = menu.getItem(i);
                if (label.equals(item.getLabel())) {
                    if (!item.isEnabled()) {
                        System.out.println("Menu item disabled: " + label);
                        return;
                    }
                    // Calls the frame's actionPerformed directly, with the menu item as the event
                    // source.
                    onEdt(() -> frame.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label)));
                    return;
                }
            }
        }
        // A missing label only prints a line and does not stop the run.
        System.out.println("Menu item missing: " + label);
    }

    private static Vector<IhsTECEvent> events() {
        Vector<IhsTECEvent> v = new Vector<>();
        // Reads the node list from the main thread. The user data of each node is cast to an
        // event.
        for (Object o : list.getNodeList()) {
            v.addElement((IhsTECEvent) ((JctNode) o).getUserData());
        }
        return v;
    }

    private static void printEvents(String phase) throws Exception {
        StringBuilder b = new StringBuilder("Events " + phase + ":");
        for (IhsTECEvent e : events()) {
            // Each event prints as class=status@resource, for example Link_Down=OPEN@NODE1, which
            // is the form the test searches for.
            b.append(' ').append(e.getClassName()).append('=').append(e.getSlotString("status"))
                    .append('@').append(e.getSlotString("resource"));
        }
        System.out.println(b);
    }

    /** Waits for the first rows; exit code 3, with the windows shown and the threads, when none came. */
    private static void waitForRows(int n) throws Exception {
        // Both callers pass 1.
        for (long end = System.currentTimeMillis() + 90000; list.getNodeList().size() < n; ) {
            if (System.currentTimeMillis() > end) {
                printEvents("none");
                for (Window w : Window.getWindows()) {
                    if (w.isShowing()) {
                        System.out.println("Window " + w.getClass().getName());
                        dumpText(w);
                    }
                }
                // Prints the stack of every thread, so the output shows where startup stopped.
                Thread.getAllStackTraces().forEach((t, at) -> System.out.println(t + " " + java.util.Arrays.toString(at)));
                System.exit(3);
            }
            Thread.sleep(200);
        }
        Thread.sleep(500);
    }

    private static void waitUnprotected() throws Exception {
        // Returns as soon as the frame is no longer locked. If it is still locked after 20 s, it
        // goes on anyway, then pauses 500 ms.
        for (long end = System.currentTimeMillis() + 20000; frame.isFrameLocked() && System.currentTimeMillis() < end; ) {
            Thread.sleep(200);
        }
        Thread.sleep(500);
    }

    private static Frame waitForFrame(String cls, String titlePrefix) throws Exception {
        // Checks every frame every 200 ms. The first showing match is returned after a 500 ms
        // pause.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            for (Frame f : Frame.getFrames()) {
                boolean match = cls != null ? f.getClass().getName().equals(cls)
                        : f.getTitle() != null && f.getTitle().startsWith(titlePrefix);
                if (match && f.isShowing()) {
                    Thread.sleep(500);
                    return f;
                }
            }
            Thread.sleep(200);
        }
        System.out.println("Window " + (cls != null ? cls : titlePrefix) + " not shown");
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) {
                dumpText(w);
            }
        }
        // System.exit does not return normally, so callers never receive the null below.
        System.exit(3);
        return null;
    }

    private static void onEdt(Runnable r) throws Exception {
        // Blocks until r has run on the event thread, then pauses 300 ms so that events r queued
        // can be handled before the next step.
        EventQueue.invokeAndWait(r);
        Thread.sleep(300);
    }

    /**
     * Depth-first search in child order. It returns the first instance of the type, or null when
     * the tree holds none.
     */
    private static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) {
                return type.cast(k);
            }
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static IhsFilterButton filterButton(Container c, String label) {
        for (Component k : c.getComponents()) {
            // The label must match exactly. The search is depth-first, and null comes back when no
            // button matches.
            if (k instanceof IhsFilterButton && label.equals(((IhsFilterButton) k).getLabel())) {
                return (IhsFilterButton) k;
            }
            if (k instanceof Container) {
                IhsFilterButton b = filterButton((Container) k, label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    private static void dumpText(Container c) throws Exception {
        for (Component k : c.getComponents()) {
            // AWT text is printed as it is, while Swing document text is trimmed. Text components
            // are containers too, so the search also goes into them.
            if (k instanceof TextComponent) {
                System.out.println("TEXT[" + ((TextComponent) k).getText() + "]");
            } else if (k instanceof JTextComponent) {
                javax.swing.text.Document d = ((JTextComponent) k).getDocument();
                System.out.println("TEXT[" + d.getText(0, d.getLength()).trim() + "]");
            }
            if (k instanceof Container) {
                dumpText((Container) k);
            }
        }
    }
}
