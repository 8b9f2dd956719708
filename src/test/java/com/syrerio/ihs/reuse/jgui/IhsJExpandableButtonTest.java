/*
 * Checks, on the event thread, that after doLayout, resizing an IhsJExpandableButton from 20×20 to
 * 30×30 gives its inner button the new size.
 */
package com.syrerio.ihs.reuse.jgui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** A laid-out IhsJExpandableButton given a new size rebuilds its inner button at that size. */
public class IhsJExpandableButtonTest
{
   @Test
   public void setSizeRebuildsTheButtonAtTheNewSize() throws Exception
   {
      Dimension[] size = new Dimension[1];
      SwingUtilities.invokeAndWait(() -> {
         IhsJExpandableButton button = new IhsJExpandableButton(
            new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), new Dimension(20, 20), "tip", null, false, -1);
         // Laying out first means the resize that follows has to change an existing inner button,
         // not build the first one.
         button.doLayout();
         button.setSize(new Dimension(30, 30));
         size[0] = ((Component) button.getButton()).getSize();
      });
      assertEquals(new Dimension(30, 30), size[0]);
   }
}
