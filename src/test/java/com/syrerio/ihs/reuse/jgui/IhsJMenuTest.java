/*
 * Checks two IhsJMenu behaviours on the event thread: toString counts a separator as an item, and
 * append moves every entry of one menu into another.
 */
package com.syrerio.ihs.reuse.jgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** An IhsJMenu holding a separator is listed by toString and moved whole by append. */
public class IhsJMenuTest
{
   @Test
   public void toStringListsAMenuWithASeparator() throws Exception
   {
      String[] text = new String[1];
      SwingUtilities.invokeAndWait(() -> {
         IhsJMenu menu = new IhsJMenu("File");
         menu.add(new JMenuItem("Open"));
         menu.addSeparator();
         menu.add(new JMenuItem("Exit"));
         text[0] = menu.toString();
      });
      // Two items plus the separator make 3, so the separator must be counted.
      assertTrue(text[0], text[0].contains("There are 3 items"));
   }

   @Test
   public void appendMovesItemsAndSeparators() throws Exception
   {
      int[] counts = new int[2];
      SwingUtilities.invokeAndWait(() -> {
         IhsJMenu menu = new IhsJMenu("File");
         IhsJMenu more = new IhsJMenu("More");
         more.add(new JMenuItem("Open"));
         more.addSeparator();
         more.add(new JMenuItem("Exit"));
         // After append, the target holds all 3 entries, separator included, and the source is
         // left with 0, so the entries were moved rather than copied.
         menu.append(more);
         counts[0] = menu.getItemCount();
         counts[1] = more.getItemCount();
      });
      assertEquals(3, counts[0]);
      assertEquals(0, counts[1]);
   }
}
