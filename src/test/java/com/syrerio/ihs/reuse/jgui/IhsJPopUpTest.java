/*
 * Builds an IhsJPopUp over an AWT menu with one item and paints it twice, each time into a fresh
 * image, with no selection change in between. It then samples the second image 5 pixels in from
 * the right edge at half height and expects light grey, showing the repaint drew the menu again.
 */
package com.syrerio.ihs.reuse.jgui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.syrerio.ihs.reuse.gui.IhsMenu;

/** A popup painted again with no selection change, as when it is uncovered, draws its menu again. */
public class IhsJPopUpTest
{
   @Test
   public void uncoveredPopUpIsDrawnAgain() throws Exception
   {
      int[] pixel = new int[1];
      SwingUtilities.invokeAndWait(() -> {
         Frame frame = new Frame();
         Panel view = new Panel();
         frame.add(view);
         IhsMenu menu = new IhsMenu("Menu");
         menu.add(new MenuItem("Open"));
         IhsJPopUp popUp = new IhsJPopUp(view, null, 0, 0, menu, false, false);
         BufferedImage image = null;
         // The second pass is the one checked: it stands for a repaint after the popup is
         // uncovered, when nothing has changed since the first paint.
         for (int i = 0; i < 2; i++) {
            image = new BufferedImage(popUp.getWidth(), popUp.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics g = image.getGraphics();
            popUp.paint(g);
            g.dispose();
         }
         // A point near the right edge at half height lies inside the menu's background, so a
         // skipped repaint would leave the black of a new RGB image there.
         pixel[0] = image.getRGB(popUp.getWidth() - 5, popUp.getHeight() / 2);
         popUp.dispose();
         frame.dispose();
      });
      assertEquals(Color.lightGray.getRGB(), pixel[0]);
   }
}
