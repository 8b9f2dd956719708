/*
 * Contains two checks on the event thread: a toolbar built with a null argument holds one button
 * after one filter is added and refreshed, and an IhsJFilterButton with a null colour survives a
 * write and read through IhsObjOutputStream and IhsObjInputStream.
 */
package com.syrerio.ihs.reuse.jgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.syrerio.ihs.client.util.IhsFilterInfo;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

/** A filter toolbar made with the one-argument constructor takes filter buttons. */
public class IhsJFilterToolBarTest
{
   @Test
   public void oneArgumentToolBarAddsFilterButtons() throws Exception
   {
      int[] count = new int[1];
      SwingUtilities.invokeAndWait(() -> {
         IhsJFilterToolBar toolBar = new IhsJFilterToolBar(null);
         toolBar.createFilterObject(new IhsFilterInfo(1, 3, 1, "Critical", "Critical events", Color.red));
         toolBar.refresh();
         count[0] = toolBar.getButtonPanel().getComponentCount();
      });
      assertEquals(1, count[0]);
   }

   @Test
   public void filterButtonWithoutColorIsWrittenAndReadBack() throws Exception
   {
      IhsJFilterButton[] back = new IhsJFilterButton[1];
      SwingUtilities.invokeAndWait(() -> {
         try {
            ByteArrayOutputStream wire = new ByteArrayOutputStream();
            // The button is written with count 4 and a null colour; both are checked on the copy
            // that is read back.
            new IhsObjOutputStream(wire).writeObject(new IhsJFilterButton(1, "Open", 4, null, "Open events"));
            back[0] = (IhsJFilterButton) new IhsObjInputStream(new ByteArrayInputStream(wire.toByteArray())).readObject();
         } catch (Exception e) {
            // invokeAndWait takes a Runnable, which cannot throw checked exceptions, so they are
            // wrapped; the wrapper surfaces from invokeAndWait and fails the test.
            throw new RuntimeException(e);
         }
      });
      assertEquals(4, back[0].getCount());
      assertNull(back[0].getColor());
   }
}
