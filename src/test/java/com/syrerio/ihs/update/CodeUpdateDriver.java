package com.syrerio.ihs.update;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.swing.AbstractButton;

/**
 * The two ends of a code update, each in its own JVM on the port given first (the proxy's port is
 * fixed, so both ends are moved to a free one): "server PORT" runs IhsServer.main; "client PORT
 * args..." runs IhsClient.main and answers Yes to its client jar update prompt, as a user would.
 */
public class CodeUpdateDriver {

    public static void main(String[] args) throws Exception {
        Field port = IhsPartnerProxy.class.getDeclaredField("PORT");
        port.setAccessible(true);
        port.setInt(null, Integer.parseInt(args[1]));
        if (args[0].equals("server")) {
            // IhsServer is package private; its main is what README starts
            Method main = Class.forName("com.syrerio.ihs.client.tinterface.IhsServer").getMethod("main", String[].class);
            main.setAccessible(true);
            main.invoke(null, (Object) new String[0]);
            return;
        }
        Thread answer = new Thread(() -> {
            try {
                AbstractButton[] yes = new AbstractButton[1];
                while (yes[0] == null) {
                    Thread.sleep(300);
                    EventQueue.invokeAndWait(() -> {
                        for (Window w : Window.getWindows())
                            if (w.isShowing() && w instanceof IhsMessageBoxWithHelp
                                    && ((IhsMessageBoxWithHelp) w).getMBData().idEquals("updateClientJarFile"))
                                yes[0] = find(w, IhsNLSText.getNLSText("YesButton"));
                    });
                }
                System.out.println("update prompt answered");
                EventQueue.invokeLater(yes[0]::doClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        answer.setDaemon(true);
        answer.start();
        String[] clientArgs = new String[args.length - 2];
        System.arraycopy(args, 2, clientArgs, 0, clientArgs.length);
        IhsClient.main(clientArgs);
    }

    private static AbstractButton find(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                return (AbstractButton) k;
            if (k instanceof Container) {
                AbstractButton b = find((Container) k, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}
