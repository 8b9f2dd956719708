/*
 * Shows one JctScrollable in a center panel, with a vertical scrollbar on the east and a
 * horizontal one on the south. Layout reads the scrollable's virtual and display sizes to size the
 * bars. Every bar change, from the user or from setScrollPosition, becomes a scroll call with both
 * bar values negated. The scrollable is installed through setScrollable or add, while other
 * components go to the outer panel.
 */
package com.welmeno.jct;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

public class JctScrollPanel extends JctPanel
{
   public JctScrollPanel()
   {
      super(false);
      super.setLayout(new BorderLayout());
      // orientation 1 = vertical, 0 = horizontal
      ivVScroll = new JctScrollbar(1,0,1,0,100);
      ivHScroll = new JctScrollbar(0,0,1,0,100);
      ivVScroll.hide();
      ivHScroll.hide();
      // One adapter serves both bars, since each change rescrolls both axes at once.
      IAdjustmentAdapter adj = new IAdjustmentAdapter();
      ivVScroll.addAdjustmentListener(adj);
      ivHScroll.addAdjustmentListener(adj);
      super.add("East",ivVScroll);
      super.add("South",ivHScroll);
      ivCenterPanel = new JctPanel(false);
      ivCenterPanel.setLayout(null);
      super.add("Center",ivCenterPanel);
      this.setBufferMode(1);
   }

   /**
    * Left empty so the BorderLayout placing the bars and center panel cannot be replaced.
    */
   public void setLayout(LayoutManager mgr){}

   /**
    * A JctScrollable that is not one of the panel's own parts replaces the current scrollable in
    * the center; anything else goes to the outer layout.
    */
   public Component add(Component c)
   {
      if (c != ivHScroll
          & c != ivVScroll
          & c != ivCenterPanel
          & (c instanceof JctScrollable))
         this.setScrollable((JctScrollable)c);
      else return super.add(c);
      return c;
   }

   /**
    * Hidden bars keep their value, so only visible axes move before the scrollable is shifted by
    * the negated bar values.
    */
   public void setScrollPosition(int x,int y)
   {
      if (ivHScroll.isShowing()) ivHScroll.setValue(x);
      if (ivVScroll.isShowing()) ivVScroll.setValue(y);
      ivScrollable.scroll(-ivHScroll.getValue(),-ivVScroll.getValue());
   }

   public Point getScrollPosition()
   {
      return new Point(ivHScroll.getValue(),ivVScroll.getValue());
   }

   public void setScrollable(JctScrollable scrollable)
   {
      // Any previous scrollable is removed first; null leaves the center empty.
      ivCenterPanel.removeAll();
      ivScrollable = null;
      if (scrollable != null)
      {
         ivScrollable = scrollable;
         ivCenterPanel.add((Component)ivScrollable);
         ((Component)ivScrollable).invalidate();
         ((Component)ivScrollable).validate();
      }
      invalidate();
      validate();
   }

   public void setBackground(Color c)
   {
      // ivCenterPanel is null until the constructor creates it, so earlier calls reach only the
      // outer panel.
      if (ivCenterPanel != null) ivCenterPanel.setBackground(c);
      super.setBackground(c);
   }

   public void setForeground(Color c)
   {
      if (ivCenterPanel != null) ivCenterPanel.setForeground(c);
      super.setForeground(c);
   }

   public void setFitMode(boolean sw)
   {
      ivFitMode = sw;
      // A 1x1 grid stretches the scrollable to fill the center; a null layout leaves its bounds as
      // they are.
      if (ivFitMode) ivCenterPanel.setLayout(new GridLayout(1,1));
      else        ivCenterPanel.setLayout(null);

      invalidate();
      validate();
   }

   public boolean isFitMode()
   {
      return ivFitMode;
   }

   public boolean getFitMode()
   {
      return isFitMode();
   }

   public JctScrollable getScrollable()
   {
      return ivScrollable;
   }

   public void layout()
   {
      super.layout();

      if (ivScrollable != null)
      {
         Dimension virtual = ivScrollable.getVirtualSize();
         Dimension display = ivScrollable.getDisplaySize();

         JctDrawUtil.updateScrollBar(this,ivVScroll,0,virtual.height,display.height);
         JctDrawUtil.updateScrollBar(this,ivHScroll,0,virtual.width, display.width);

         // Line step is a fifth of the visible extent and page step the rest, so a 200-pixel-high
         // display gives 40 and 160.
         ivHScroll.setLineIncrement(display.width/5);
         ivHScroll.setPageIncrement(display.width-display.width/5);
         ivVScroll.setLineIncrement(display.height/5);
         ivVScroll.setPageIncrement(display.height-display.height/5);

         // When content fits along an axis its bar returns to 0 and the scrollable is rescrolled
         // so no offset remains on that axis.
         if (virtual.width <= display.width)
         {
            ivHScroll.setValue(0);
            ivScrollable.scroll(0,-ivVScroll.getValue());
         }
         if (virtual.height <= display.height)
         {
            ivVScroll.setValue(0);
            ivScrollable.scroll(-ivHScroll.getValue(),-ivVScroll.getValue());
         }

      }
      else
      {
         ivHScroll.hide();
         ivVScroll.hide();
      }
      // Laid out again because bars may have been hidden above, changing the space left to the
      // center panel.
      super.layout();
   }


   class IAdjustmentAdapter implements AdjustmentListener,Serializable
   {
      public IAdjustmentAdapter() {}

      public void adjustmentValueChanged(AdjustmentEvent e)
      {
         adjustmentValueChangedStub(e);
      }
   }

   void adjustmentValueChangedStub(AdjustmentEvent e)
   {
      // Bar values become negative offsets: h=30, v=120 scrolls the content to (-30,-120).
      ivScrollable.scroll(-ivHScroll.getValue(),-ivVScroll.getValue());
   }


   private boolean ivFitMode = false;
   private JctScrollable ivScrollable;
   private JctPanel ivCenterPanel;
   private JctScrollbar ivVScroll,ivHScroll;
}
