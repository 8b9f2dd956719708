package com.syrerio.ihs.reuse.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;

import org.junit.Test;

/** A laid-out button resized to a new size rebuilds its inner button at that size. */
public class IhsExpandableButtonTest
{
   @Test
   public void resizeRebuildsTheButtonAtTheNewSize() throws Exception
   {
      IhsExpandableButton button = new IhsExpandableButton("A", null, new Dimension(20, 20), 0, null, null, null, null);
      button.doLayout();
      button.setSize(new Dimension(40, 30));
      assertEquals(new Dimension(40, 30), button.getButtonSize());
   }
}
