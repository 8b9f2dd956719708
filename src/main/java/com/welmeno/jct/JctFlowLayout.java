/*
 * Extends the AWT flow layout with two custom arrangements and falls back to the standard one
 * otherwise: with NOWRAP and LEFT alignment all components go in one row, and with TOP alignment
 * they are stacked in one column, optionally stretched to the container width. The alignment and
 * gaps are copied into fields at construction, and only those copies drive the custom branches and
 * preferredLayoutSize.
 */
package com.welmeno.jct;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.Serializable;

public class JctFlowLayout extends java.awt.FlowLayout implements Serializable
{
   public JctFlowLayout(int anAlign, int someHgap, int someVgap, int aWrappingMode)
   {
      super(anAlign, someHgap, someVgap);
      ivAlign = anAlign;
      ivHgap = someHgap;
      ivVgap = someVgap;
      ivWrappingMode = aWrappingMode;
   }

   public void layoutContainer(Container target)
   {
      Insets insets = target.insets();
      int x = insets.left + ivHgap;
      Dimension dim = target.getSize();
      // Any other combination of wrapping mode and alignment falls through to the super layout; in
      // this branch, components past the right edge still get placed there rather than on a new
      // row.
      if (ivWrappingMode == NOWRAP && ivAlign == FlowLayout.LEFT)
      {
         for (int i = 0; i < target.countComponents(); i++)
         {
            Component m = target.getComponent(i);
            Dimension desired = m.preferredSize();
            m.reshape(x, insets.top + ivVgap, desired.width, desired.height);
            x += desired.width + ivHgap;
         }
      }
      else if (ivAlign == TOP)
      {
         // Each component sits vgap below the previous one's bottom: with a top inset of 5, vgap 3
         // and heights 20 and 30, they start at y 8 and y 31.
         int heightSoFar = insets.top;
         int leftMost = insets.left;
         for (int i = 0; i < target.countComponents(); i++)
         {
            Component m = target.getComponent(i);
            Dimension desired = m.preferredSize();
            int w = desired.width;
            if (ivStretchToFitRow)
            {
               // Stretching sets the width to the container width reduced by the insets and the
               // hgap on both sides.
               w = dim.width - insets.left - insets.right - (ivHgap * 2);
            }
            m.reshape(leftMost + ivHgap, heightSoFar + ivVgap, w, desired.height);
            heightSoFar += desired.height + ivVgap;
         }

      }
      else
      {
         super.layoutContainer(target);
      }
   }

   public Dimension preferredLayoutSize(Container target)
   {
      if (ivAlign  == TOP)
      {

         Insets inset = target.insets();
         int top = inset.top;
         int retDimWidth = inset.left;
         Dimension dimCompo = null;
         int lastY = top;
         for (int i = 0; i < target.countComponents(); i++)
         {
            dimCompo = target.getComponent(i).preferredSize();
            lastY += dimCompo.height + ivVgap;
            retDimWidth = Math.max(retDimWidth,
                                   dimCompo.width + inset.left + inset.right + (ivHgap * 2));
         }
         // The trailing vgap matches the gap above each component, so heights 20 and 30 with top
         // and bottom insets of 5 and vgap 3 give 5 + 23 + 33 + 5 + 3 = 69.
         lastY = lastY + inset.bottom + ivVgap;

         return new Dimension(retDimWidth, lastY);
      }
      else
      {
         return super.preferredLayoutSize(target);
      }
   }

   public void setStretchToFitRow(boolean aBool)
   {
      ivStretchToFitRow = aBool;
   }

   private int ivAlign;
   private int ivHgap;
   private int ivVgap;
   private int ivWrappingMode = WRAP;
   public static final int WRAP = 1;
   public static final int NOWRAP = 2;
   public static final int TOP = 42;
   private boolean ivStretchToFitRow = false;
}
