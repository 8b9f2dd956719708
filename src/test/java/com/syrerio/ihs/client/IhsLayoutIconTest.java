/*
 * Checks the mouse-motion handling of the layout icon panel. The class setup first adds the built
 * install jar to the java.class.path property and loads the text bundle, and it skips every test
 * when that jar is absent. The test fills the settings page's three static images, builds and lays
 * out a panel for style "TV", and sends one move event to an icon at a point inside the last
 * component. It then checks that component's background.
 */
package com.syrerio.ihs.client;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import com.syrerio.ihs.client.nls.IhsTextBundle;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The icons of the layout settings page, with the texts of the install tree (target/install). */
public class IhsLayoutIconTest {

    @BeforeClass
    public static void texts() {
        File jar = new File("target/install/lib/ihseuc.jar");
        // Assume skips the class instead of failing it when the install tree has not been built.
        Assume.assumeTrue("install tree built", jar.isFile());
        // The property is extended before makeInstallPaths and loadNLSJarFile run, so both calls
        // see the jar on it.
        System.setProperty("java.class.path", System.getProperty("java.class.path") + File.pathSeparator
                + jar.getAbsolutePath());
        IhsTextBundle.makeInstallPaths();
        IhsTextBundle.loadNLSJarFile();
    }

    /** With a two-letter layout style, the mouse over the last drop canvas turns it black. */
    @Test
    public void mouseOverTheLastCanvasOfATwoLetterStyle() {
        // The static images are set before the panel's constructor runs on the next line.
        IhsSettingsPage.imageTree_ = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        IhsSettingsPage.imageView_ = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        IhsSettingsPage.imageStack_ = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        IhsLayoutIconPanel panel = new IhsLayoutIconPanel(null, "TV");
        panel.setSize(200, 40);
        panel.doLayout();
        assertEquals(5, panel.getComponentCount());

        Component icon = panel.getComponent(1);
        Component last = panel.getComponent(4);
        // MouseEvent coordinates are relative to the source component. Subtracting the icon's
        // position from the last component's gives that component's corner in icon coordinates,
        // and +1 moves one pixel inside it. For example, an icon at x=20 and a last canvas at
        // x=150 give x=131.
        MouseEvent move = new MouseEvent(icon, MouseEvent.MOUSE_MOVED, 0, 0,
                last.getX() - icon.getX() + 1, last.getY() - icon.getY() + 1, 0, false);
        // The listeners are called directly, not through the event queue, so the background check
        // right after sees the result.
        for (MouseMotionListener l : icon.getMouseMotionListeners())
            l.mouseMoved(move);
        assertEquals(Color.black, last.getBackground());
    }
}
