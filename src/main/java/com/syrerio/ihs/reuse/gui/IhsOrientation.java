package com.syrerio.ihs.reuse.gui;

/**
 * Placement of a column of components inside its container (IhsColumnLayout, IhsStackLayout):
 * TOP, CENTER or BOTTOM vertically, LEFT, CENTER or RIGHT horizontally.
 */
public final class IhsOrientation
{
   public static final int TOP    = 0;
   public static final int LEFT   = 0;
   public static final int CENTER = 1;
   public static final int BOTTOM = 2;
   public static final int RIGHT  = 2;

   private IhsOrientation()
   {
   }
}
