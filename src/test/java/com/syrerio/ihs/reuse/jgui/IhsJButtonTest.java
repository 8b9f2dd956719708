/*
 * Sends a key press and release for Space and then for Enter to a shown IhsJButton, and checks
 * that each pair fires the action exactly once.
 */
package com.syrerio.ihs.reuse.jgui;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** A focused IhsJButton is clicked once by a key press and release, as by a mouse click. */
public class IhsJButtonTest
{
   @Test
   public void spaceAndEnterFireTheActionOnce() throws Exception
   {
      int[] fired = new int[2];
      SwingUtilities.invokeAndWait(() -> {
         IhsJButton button = new IhsJButton("OK");
         int[] count = new int[1];
         button.addActionListener(e -> count[0]++);
         JFrame frame = new JFrame();
         frame.add(button);
         frame.pack();
         frame.setVisible(true);
         int[] keys = {KeyEvent.VK_SPACE, KeyEvent.VK_ENTER};
         for (int i = 0; i < keys.length; i++) {
            // The counter is reset for each key, so fired holds a separate count per key; a value
            // of 2 would mean both press and release fired.
            count[0] = 0;
            button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_PRESSED, 0, 0, keys[i], KeyEvent.CHAR_UNDEFINED));
            button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_RELEASED, 0, 0, keys[i], KeyEvent.CHAR_UNDEFINED));
            fired[i] = count[0];
         }
         frame.dispose();
      });
      assertEquals("Space", 1, fired[0]);
      assertEquals("Enter", 1, fired[1]);
   }
}
