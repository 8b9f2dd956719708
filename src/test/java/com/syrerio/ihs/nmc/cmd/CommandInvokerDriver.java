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
 * with those fields. When the window (class of property "exit", default the 003_part
 * ExampleCommandInvokerJavaExit, or the title prefix of property "title") shows, the text of the
 * shown windows is printed, the screen is saved to the file of property "shot" (if set) and the
 * button of property "press" (if set) is pressed. Exit code 0 when the window showed, 3 when not.
 */
public class CommandInvokerDriver {

    public static void main(String[] args) throws Exception {
        IhsClient.main(args);
        long end = System.currentTimeMillis() + 60000;
        while ((IhsClient.getEUClient() == null || IhsClient.getEUClient().getClientFrame() == null
                || !IhsClient.getEUClient().getClientFrame().isShowing()
                || IhsTopologyInterface.getTopologyInterface() == null
                || IhsTopologyInterface.getTopologyInterface().getSchemeProperties() == null)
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
        IhsCmdParameters parms = new IhsCmdParameters(new IhsCmdInfo(), resources);
        IhsCmdParametersUtil.setCommandString(parms, app + " " + System.getProperty("cmd", ""));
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
        String shot = System.getProperty("shot");
        if (shot != null) {
            Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
            ImageIO.write(new Robot().createScreenCapture(screen), "png", new File(shot));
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
            System.out.println("Pressing " + press);
            EventQueue.invokeLater(() -> b.dispatchEvent(
                    new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand())));
            Thread.sleep(Long.getLong("settle", 1500));
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing()) {
                    dumpText(f);
                }
            }
        }
        Thread.sleep(Long.getLong("linger", 3000));
        System.exit(0);
    }

    /** Prints the text of the window's text areas and fields, so a caller can check it. */
    private static void dumpText(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof java.awt.TextComponent) {
                System.out.println("TEXT[" + ((java.awt.TextComponent) k).getText() + "]");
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
