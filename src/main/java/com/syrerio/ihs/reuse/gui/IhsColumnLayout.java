package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Arranges the visible components of a container in a top-down column, the first one at the top,
 * each at its preferred size and gap pixels apart. The column sits at the top left unless the
 * orientations (IhsOrientation constants) say otherwise.
 */
public class IhsColumnLayout implements LayoutManager
{
   protected int verticalOrientation   = IhsOrientation.TOP;
   protected int horizontalOrientation = IhsOrientation.LEFT;
   protected int gap                   = 0;

   public IhsColumnLayout()
   {
   }

   public void addLayoutComponent(String name, Component comp)
   {
   }

   public void removeLayoutComponent(Component comp)
   {
   }

   /**
    * The widest visible component by the sum of their heights and the gaps between them, plus the
    * insets.
    */
   public Dimension preferredLayoutSize(Container target)
   {
      Insets insets = target.getInsets();
      int width = 0;
      int height = 0;
      int visible = 0;

      for (int i = 0; i < target.getComponentCount(); i++)
      {
         Component aComp = target.getComponent(i);
         if (aComp.isVisible())
         {
            Dimension d = aComp.getPreferredSize();
            width = Math.max(width, d.width);
            height += d.height;
            visible++;
         }
      }
      if (visible > 1)
         height += (visible - 1) * gap;
      return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
   }

   public Dimension minimumLayoutSize(Container target)
   {
      return preferredLayoutSize(target);
   }

   public void layoutContainer(Container target)
   {
      Insets    insets    = target.getInsets();
      int       vertical  = insets.top;
      Dimension vMinSize  = preferredLayoutSize(target);
      Dimension vContSize = target.getSize();

      if (verticalOrientation == IhsOrientation.CENTER)
         vertical += (vContSize.height / 2) - (vMinSize.height / 2);
      else if (verticalOrientation == IhsOrientation.BOTTOM)
         vertical = (vContSize.height - vMinSize.height) + insets.top;

      for (int i = 0; i < target.getComponentCount(); i++)
      {
         Component aComp   = target.getComponent(i);
         int       hOffset = insets.left;

         if (aComp.isVisible())
         {
            Dimension vPrefSize = aComp.getPreferredSize();

            if (horizontalOrientation == IhsOrientation.CENTER)
               hOffset = (vContSize.width / 2) - (vPrefSize.width / 2);
            else if (horizontalOrientation == IhsOrientation.RIGHT)
               hOffset = (vContSize.width - vPrefSize.width) - insets.right;

            aComp.setBounds(hOffset, vertical, vPrefSize.width, vPrefSize.height);
            vertical += (vPrefSize.height + gap);
         }
      }
   }
}
