package com.syrerio.ihs.reuse.jgui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.syrerio.ihs.client.util.IhsFilterInfo;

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
}
