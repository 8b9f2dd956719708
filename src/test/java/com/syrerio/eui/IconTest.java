/*
 * Checks that painting the Icon panel draws its image: an 8x8 all-red image is painted onto a
 * blank 8x8 image of the same kind.
 */
package com.syrerio.eui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** The footer icon panel. */
public class IconTest {

    /** A repaint shows the icon's image. */
    @Test
    public void paintShowsTheImage() {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 8, 8);
        g.dispose();
        Icon icon = new Icon(image);

        BufferedImage screen = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        g = screen.getGraphics();
        icon.paint(g);
        g.dispose();
        // The centre pixel at (4, 4) must be red after the paint.
        assertEquals(Color.RED.getRGB(), screen.getRGB(4, 4));
    }
}
