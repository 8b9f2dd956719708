package com.syrerio.ihs.reuse.gui;

import java.awt.Color;

/**
 * Interface for classes that represent line context (i.e. line style, line color, line endpoints, direction)
 **/
public interface IhsILineContext
{
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Style codes for getLineStyle and setLineStyle; only solid and dashed are defined.
    */
   public final static int LINE_STYLE_SOLID  = 0;
   public final static int LINE_STYLE_DASHED = 1;

   /**
    * Direction codes for getLineDirection. Unlike color, style and thickness, direction has no
    * setter here, so only the implementer decides it. REPLICA is its own value, not a combination
    * of the others.
    */
   public final static int DIRECTION_NONE            = 0;
   public final static int DIRECTION_ORIGIN          = 1;
   public final static int DIRECTION_DESTINATION     = 2;
   public final static int DIRECTION_BIDIRECTIONAL   = 3;
   public final static int DIRECTION_REPLICA         = 4;

   /**
    * Gets the Line color
    */
   public Color getLineColor();
   /**
    * Get the Line direction.
    */
   public int getLineDirection();
   /**
    * Gets the Line style.
    */
   public int getLineStyle();
   /**
    * Get the Line thickness.
    */
   public int getLineThickness();
   /**
    * Gets the beginning of the line.
    */
   public IhsPosition getPos1();
   /**
    * Gets the ending of the line.
    */
   public IhsPosition getPos2();
   /**
    * Sets line color.
    */
   public void setLineColor(Color newColor);
   /**
    * Sets line style.
    */
   public void setLineStyle(int newStyle);
   /**
    * Sets line thickness.
    */
   public void setLineThickness(int newThickness);
}
