package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.tinterface.IhsStartJavaAppNotif;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Starts the console (arguments as for IhsClient) in this JVM and, once it is signed on, hands it
 * the start-Java-application notification a server command with exit IHSXTJAM gives: class of
 * system property "app" (default IhsCommandInvoker) with the command string "app cmd" (property
 * "cmd") and, when properties res.KEY=text / resnum.KEY=number are given, one selected resource
 * with those fields. When the window (class of property "exit", default the
 * ExampleCommandInvokerJavaExit, or the title prefix of property "title") shows, the text of the
 * shown windows is printed, the screen is saved to the file of property "shot" (if set) and the
 * button of property "press" (if set) is pressed. Before that, properties fill.N=text put the text
 * in the N-th editable text field (Swing or AWT) of the window. After the press, when property "waitfor" is
 * set, it waits (up to 30 s) until an entry of the command-response area holds that text; the
 * area's entries are printed as CMDRSP[text], message boxes showing as MSGBOX[text]. With property
 * "then", the first editable field (AWT) then gets that text and the button is pressed again, a
 * second command from the same window, waited for and printed in the same way (property
 * "thenwaitfor"). Property "userData" is the command info's user data (a CPL file for the
 * command-tree dialogs). Exit code 0 when the window showed, 3 when not.
 */
public class CommandInvokerDriver {

    public static void main(String[] args) throws Exception {
        usePort();
        IhsClient.main(args);
        long end = System.currentTimeMillis() + 60000;
        while ((IhsClient.getEUClient() == null || IhsClient.getEUClient().getClientFrame() == null
                || !IhsClient.getEUClient().getClientFrame().isShowing()
                || IhsTopologyInterface.getTopologyInterface() == null
                || IhsTopologyInterface.getTopologyInterface().getSchemeProperties() == null || !treeShown())
                && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        Thread.sleep(2000);

        String app = System.getProperty("app", "com.syrerio.ihs.nmc.cmd.IhsCommandInvoker");
        Vector resources = new Vector();
        IhsResInfo res = new IhsResInfo();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("res.")) {
                res.set(key.substring(4), new IhsStringValue(System.getProperty(key)));
            } else if (key.startsWith("resnum.")) {
                res.set(key.substring(7), new IhsNumericValue(Integer.getInteger(key)));
            }
        }
        if (res.keys().hasMoreElements()) {
            resources.addElement(res);
        }
        String rmi = System.getProperty("rmi");
        if (rmi != null) {
            runCmdExit(rmi, resources);
        }
        IhsCmdParameters parms = new IhsCmdParameters(new IhsCmdInfo(), resources);
        IhsCmdParametersUtil.setCommandString(parms, app + " " + System.getProperty("cmd", ""));
        if (System.getProperty("userData") != null) {
            parms.getCmdInfo().set("userData", new IhsStringValue(System.getProperty("userData")));
        }
        EventQueue.invokeLater(() -> new IhsStartJavaAppNotif(app, parms).processNotif());

        // The window waited for: a frame of class "exit", or one whose title starts with "title".
        String exit = System.getProperty("exit", "ExampleCommandInvokerJavaExit");
        String title = System.getProperty("title");
        Frame shown = null;
        end = System.currentTimeMillis() + 30000;
        while (shown == null && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            for (Frame f : Frame.getFrames()) {
                boolean match = title != null ? f.getTitle() != null && f.getTitle().startsWith(title)
                        : f.getClass().getName().equals(exit);
                if (match && f.isShowing()) {
                    shown = f;
                }
            }
        }
        if (shown == null) {
            System.out.println("Window " + (title != null ? title : exit) + " not shown");
            System.exit(3);
        }
        Thread.sleep(Long.getLong("settle", 1500));
        System.out.println("Java exit shown: " + shown.getTitle());
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing()) {
                dumpText(f);
            }
        }
        dumpMessageBoxes();
        String shot = System.getProperty("shot");
        if (shot != null) {
            Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            ImageIO.write(new Robot().createScreenCapture(screen), "png", new File(shot));
        }
        java.util.List<Component> fields = new java.util.ArrayList<>();
        editable(shown, fields);
        for (int i = 0; i < fields.size(); i++) {
            String fill = System.getProperty("fill." + i);
            Component field = fields.get(i);
            if (fill != null) {
                EventQueue.invokeAndWait(() -> {
                    if (field instanceof java.awt.TextField) {
                        ((java.awt.TextField) field).setText(fill);
                    } else {
                        ((javax.swing.text.JTextComponent) field).setText(fill);
                    }
                });
            }
        }
        String press = System.getProperty("press");
        if (press != null) {
            Button found = find(shown, press);
            for (Frame f : Frame.getFrames()) {
                if (found == null && f.isShowing()) {
                    found = find(f, press);
                }
            }
            Button b = found;
            javax.swing.AbstractButton swing = b == null ? findSwing(shown, press) : null;
            String then = System.getProperty("then");
            for (int round = 0; round < (then == null ? 1 : 2); round++) {
                if (round == 1) {
                    Component field = fields.get(0);
                    EventQueue.invokeAndWait(() -> ((java.awt.TextField) field).setText(then));
                }
                System.out.println("Pressing " + press);
                if (swing != null) {
                    EventQueue.invokeLater(swing::doClick);
                } else {
                    EventQueue.invokeLater(() -> b.dispatchEvent(
                            new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
                }
                Thread.sleep(Long.getLong("settle", 1500));
                String waitFor = System.getProperty(round == 0 ? "waitfor" : "thenwaitfor");
                end = System.currentTimeMillis() + 30000;
                while (waitFor != null && !consoleText().contains(waitFor) && System.currentTimeMillis() < end) {
                    Thread.sleep(300);
                }
                System.out.print(consoleText());
                dumpMessageBoxes();
                for (Frame f : Frame.getFrames()) {
                    if (f.isShowing()) {
                        dumpText(f);
                    }
                }
            }
        }
        Thread.sleep(Long.getLong("linger", 3000));
        System.exit(0);
    }

    /**
     * The console's in-console command exit, as a command-tree dialog runs a command prefixed
     * RMIRMIRMI: IhsRMICmdExit on parameters whose first resource (or command info) holds the
     * command and exit IHSXTHCE. Prints the command-response area once it holds property
     * "waitfor" (up to 60 s) and, with property "title", once a window of that title prefix showed;
     * then ends the run (exit code 0, or 3 when the window did not show).
     */
    private static void runCmdExit(String command, Vector resources) throws Exception {
        IhsCmdParameters parms = new IhsCmdParameters(new IhsCmdInfo(), resources);
        IhsCmdParametersUtil.setStringValue(parms, "command", command);
        IhsCmdParametersUtil.setStringValue(parms, "exitName", "IHSXTHCE");
        new Thread(() -> new IhsRMICmdExit(parms)).start();
        String waitFor = System.getProperty("waitfor", "");
        long end = System.currentTimeMillis() + 60000;
        while (!consoleText().contains(waitFor) && System.currentTimeMillis() < end) {
            Thread.sleep(300);
        }
        String title = System.getProperty("title");
        boolean shown = title == null;
        while (!shown && System.currentTimeMillis() < end) {
            Thread.sleep(300);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                String t = w instanceof Frame ? ((Frame) w).getTitle() : null;
                if (w.isShowing() && t != null && t.startsWith(title)) {
                    System.out.println("Window shown: " + t);
                    shown = true;
                }
            }
        }
        Thread.sleep(Long.getLong("settle", 1500));
        System.out.print(consoleText());
        dumpMessageBoxes();
        System.exit(shown ? 0 : 3);
    }

    /**
     * The console server's port is fixed (IhsPartnerProxy.PORT, 4000); system property proxy.port
     * moves both ends to another, so runs at the same time keep apart.
     */
    static void usePort() throws Exception {
        String port = System.getProperty("proxy.port");
        if (port != null) {
            java.lang.reflect.Field f = com.syrerio.ihs.reuse.proxy.IhsPartnerProxy.class.getDeclaredField("PORT");
            f.setAccessible(true);
            f.setInt(null, Integer.parseInt(port));
        }
    }

    /** MenuAppDriver (selects a pop-up menu item of the console) on the port of property proxy.port. */
    public static class Menu {
        public static void main(String[] args) throws Exception {
            usePort();
            com.syrerio.ihs.client.action.MenuAppDriver.main(args);
        }
    }

    /** IhsServer.main (its class is package-private) on the port of property proxy.port. */
    public static class Server {
        public static void main(String[] args) throws Exception {
            usePort();
            java.lang.reflect.Method main = Class.forName("com.syrerio.ihs.client.tinterface.IhsServer")
                    .getMethod("main", String[].class);
            main.setAccessible(true);
            main.invoke(null, (Object) args);
        }
    }

    /** The view tree has had its first display (the client is ready; its console area is restored before). */
    private static boolean treeShown() {
        java.awt.Frame f = IhsClient.getEUClient().getClientFrame();
        return f instanceof com.syrerio.ihs.client.viewframe.IhsViewFrame
                && ((com.syrerio.ihs.client.viewframe.IhsViewFrame) f).getViewArea().getAvailableViewTreeArea().getView() != null
                && ((com.syrerio.ihs.client.viewframe.IhsViewFrame) f).getViewArea().getAvailableViewTreeArea().getView().getViewModel() != null;
    }

    /** Prints the text of each message box showing, as MSGBOX[text]. */
    private static void dumpMessageBoxes() {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof com.welmeno.jct.JctMsgBox && w.isShowing()) {
                System.out.println("MSGBOX[" + ((com.welmeno.jct.JctMsgBox) w).getText().trim() + "]");
            }
        }
    }

    /** The entries of the console's command-response area, one CMDRSP[text] line each. */
    private static String consoleText() {
        StringBuilder sb = new StringBuilder();
        if (com.syrerio.ihs.client.viewframe.IhsCommandResponseArea.hasBeenCreated()) {
            java.util.Enumeration e = com.syrerio.ihs.client.viewframe.IhsCommandResponseArea.getCommandResponseArea()
                    .getConsoleTbl().elements();
            while (e.hasMoreElements()) {
                sb.append("CMDRSP[").append(((com.syrerio.ihs.client.viewframe.IhsCommandResponse) e.nextElement())
                        .getText()).append("]\n");
            }
        }
        return sb.toString();
    }

    private static void editable(Container c, java.util.List<Component> found) {
        for (Component k : c.getComponents()) {
            if (k instanceof javax.swing.text.JTextComponent && ((javax.swing.text.JTextComponent) k).isEditable()
                    || k instanceof java.awt.TextField && ((java.awt.TextField) k).isEditable()) {
                found.add(k);
            } else if (k instanceof Container) {
                editable((Container) k, found);
            }
        }
    }

    private static javax.swing.AbstractButton findSwing(Container c, String label) {
        for (Component k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton && label.equals(((javax.swing.AbstractButton) k).getText())) {
                return (javax.swing.AbstractButton) k;
            }
            if (k instanceof Container) {
                javax.swing.AbstractButton b = findSwing((Container) k, label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Prints the text of the window's text areas, fields, label areas, combo box lists and tables, so a caller can check it. */
    private static void dumpText(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof java.awt.TextComponent) {
                System.out.println("TEXT[" + ((java.awt.TextComponent) k).getText() + "]");
            } else if (k instanceof com.welmeno.jct.JctLabelArea) {
                System.out.println("LABELAREA[" + ((com.welmeno.jct.JctLabelArea) k).getText() + "]");
            } else if (k instanceof javax.swing.JComboBox) {
                javax.swing.JComboBox box = (javax.swing.JComboBox) k;
                StringBuilder items = new StringBuilder("ITEMS[");
                for (int i = 0; i < box.getItemCount(); i++) {
                    items.append(i > 0 ? "|" : "").append(box.getItemAt(i));
                }
                System.out.println(items.append("]"));
            } else if (k instanceof javax.swing.JTable) {
                javax.swing.JTable t = (javax.swing.JTable) k;
                for (int r = 0; r < t.getRowCount(); r++) {
                    StringBuilder row = new StringBuilder("ROW[");
                    for (int col = 0; col < t.getColumnCount(); col++) {
                        row.append(col > 0 ? "|" : "").append(t.getValueAt(r, col));
                    }
                    System.out.println(row.append("]"));
                }
            } else if (k instanceof Container) {
                dumpText((Container) k);
            }
        }
    }

    private static Button find(Container c, String label) {
        for (Component k : c.getComponents()) {
            if (k instanceof Button && label.equals(((Button) k).getLabel())) {
                return (Button) k;
            }
            if (k instanceof Container) {
                Button b = find((Container) k, label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
