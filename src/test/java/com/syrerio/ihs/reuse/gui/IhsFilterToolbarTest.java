/*
 * Builds an IhsFilterToolbar with a null argument, adds one filter, refreshes it and expects
 * exactly one component in the button panel.
 */
package com.syrerio.ihs.reuse.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.EventQueue;

import org.junit.Test;

import com.syrerio.ihs.client.util.IhsFilterInfo;

/** A filter toolbar made with the one-argument constructor takes filter buttons. */
public class IhsFilterToolbarTest
{
   @Test
   public void oneArgumentToolbarAddsFilterButtons() throws Exception
   {
      int[] count = new int[1];
      // The toolbar is built and read on the event thread, and the array carries the count out of
      // the lambda.
      EventQueue.invokeAndWait(() -> {
         IhsFilterToolbar toolbar = new IhsFilterToolbar(null);
         toolbar.createFilterObject(new IhsFilterInfo(1, 3, 1, "Critical", "Critical events", Color.red));
         toolbar.refresh();
         count[0] = toolbar.getButtonPanel().getComponentCount();
      });
      assertEquals(1, count[0]);
   }
}
