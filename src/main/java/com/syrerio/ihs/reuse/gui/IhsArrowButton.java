package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.SystemColor;

/**
 * The IhsArrowButton class provides a push-button with an arrow on it
 */
public class IhsArrowButton extends JctButton
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";

   private boolean fUpArrow_       = true;
   private boolean fCenter_        = false;
   private boolean f3DArrow_       = false;
   private boolean fNoOverlap_     = false; // no overlap between caption portion & arrow
   private int     triangleHeight_ = TRIANGLE_HEIGHT;
   private int     triangleWidth_  = TRIANGLE_WIDTH;
   /**
    * Overwritten at the start of every paintG, before any arrow is built: centered buttons derive
    * it from the width, others reset it to TRIANGLE_OFFSET_FROM_EDGE.
    */
   private int     triangleOffset_ = TRIANGLE_OFFSET_FROM_EDGE;
   private String  label_          = null; // for no overlap case


   /**
    * Arrow geometry in pixels. The build methods measure X leftward from the right edge of the
    * button and Y upward from baseY.
    */
   private static final int TRIANGLE_HEIGHT          = 9;
   private static final int TRIANGLE_WIDTH           = 10;
   private static final int TRIANGLE_OFFSET_FROM_EDGE= 6;
   private static final int TRIANGLE_BORDER          = 1;

   /**
    * Construct an arrow button control
    * @param sCaption the text to display
    * @param selectionType not used; the selection type is always 1
    * @param upArrow true for an arrow pointing up, false for arrow pointing down
    * @param center center the arrow in the button
    */
   public IhsArrowButton(String sCaption, int selectionType, boolean upArrow, boolean center)
   {
      // The selectionType argument is ignored. This constructor always asks for selection type 1
      // and a 3D arrow.
      this(sCaption, 1, upArrow, center, true);
   }

   /**
    * Construct an arrow button control
    * @param sCaption the text to display
    * @param selectionType the button selection type
    * @param upArrow true for an arrow pointing up, false for arrow pointing down
    * @param center center the arrow in the button
    * @param threeD use 3D arrow
    */
   public IhsArrowButton(String sCaption, int selectionType, boolean upArrow, boolean center, boolean threeD)
   {
      super(sCaption, null, null, null, selectionType);
      fUpArrow_   = upArrow;
      fCenter_    = center;
      f3DArrow_   = threeD;
      // A flat arrow is one pixel smaller each way: 8 high and 9 wide instead of 9 and 10.
      if (!f3DArrow_)
      {
         triangleHeight_--;
         triangleWidth_--;
      }
   }

   /**
    * Construct an arrow button control
    * @param sCaption the text to display
    * @param selectionType the button selection type
    * @param upArrow true for an arrow pointing up, false for arrow pointing down
    * @param center center the arrow in the button
    * @param threeD use 3D arrow
    * @param fNoOverlap Use "no overlap" version of constructor
    */
   public IhsArrowButton(String sCaption, int selectionType, boolean upArrow, boolean center, boolean threeD, boolean fNoOverlap)
   {
      // The superclass gets a blank caption. The real text then goes either to the caption or, for
      // an uncentered no-overlap button, to label_, which drawLabel paints.
      this("               ", selectionType, upArrow, center, threeD);
      if (( center ) || (!fNoOverlap ))
      {
         setCaption(sCaption);
      }
      else
      {
         setLabel(sCaption);
      }
      // getCaption and getLabel read this flag to choose between the superclass caption and
      // label_.
      fNoOverlap_ = fNoOverlap;
   }

   /**
    * This constructor is normally used with choice controls, where a user can select from a list.<br>
    * The button part of the choice contains the selected item.
    * @param sCaption The caption on the button (selected value of the choice)
    * @param upArrow A flag indicating the arrow direction
    */
   public IhsArrowButton(String sCaption, boolean upArrow)
   {
      this(sCaption, 1, upArrow, false, true);
   }

   /**
    * This method is invoked to build a highlight for a down arrow
    * @param g The graphics context
    * @param arrowBase the Y value of the base of the arrow (the center of the triangle)
    */
    private void buildDownArrowHighlight(Graphics g, int arrowBase)
    {
        // With the 3D defaults (width 10, height 9, offset 6), this draws from (width-15, base-8)
        // to (width-12, base-2), along the left side of the small down arrow.
        int leftX   = -1 * (triangleWidth_ + triangleOffset_ - TRIANGLE_BORDER);//left most
        int topX    = -1 * (triangleOffset_ - TRIANGLE_BORDER + 2); // top most
        int indentX = (topX + leftX) / 2;
        int topY    = -TRIANGLE_BORDER;
        int leftY   = -1 * (triangleHeight_  - TRIANGLE_BORDER);//left
        g.drawLine(getSize().width + leftX, arrowBase + leftY, getSize().width + indentX - TRIANGLE_BORDER, arrowBase + topY - TRIANGLE_BORDER);
    }

   /**
    * Builds a large filled down-arrow polygon.
    * @param arrowBase the Y value of the base of the arrow (the center of the triangle)
    * @return Polygon describing large down arrow at (X,Y)
    */
    private Polygon buildLargeDownArrow(int arrowBase)
    {
        // For a down arrow, the flat side is at baseY-triangleHeight_ and the point is at baseY.
        // With the 3D defaults the corners are x = width-15, width-11, width-6 and y = base-9,
        // base, base-9.
        int leftX   = -1 * (triangleWidth_ + triangleOffset_);// left most
        int topX    = -1 * (triangleOffset_);// top most
        int indentX = (leftX - topX) / 2 + topX;
        int topY    = 0;
        int leftY   = -1 * (triangleHeight_ );//left
        int[] X = new int[3];
        int[] Y = new int[3];
        X[0] = getSize().width + leftX + 1;//left most
        X[1] = getSize().width + indentX;//center
        X[2] = getSize().width + topX;//top most

        Y[0] = arrowBase + leftY;
        Y[1] = arrowBase + topY;
        Y[2] = arrowBase + leftY;
        return new Polygon(X, Y, 3);
    }

   /**
    * Builds a large filled up-arrow polygon.
    * @param arrowBase the Y value of the base of the arrow (the center of the triangle)
    * @return Polygon describing large up arrow at (X,Y)
    */
    private Polygon buildLargeUpArrow(int arrowBase)
    {
        // For an up arrow, the flat side is on baseY and the point is triangleHeight_ above it.
        // With the 3D defaults the corners are x = width-16, width-11, width-6 and y = base,
        // base-9, base.
        int leftX   = -1 * (triangleWidth_ + triangleOffset_);// left most
        int topX    = -1 * (triangleOffset_);// top most
        int indentX = (leftX - topX) / 2 + topX;
        int topY    = 0;
        int leftY   = -1 * (triangleHeight_ );//left
        int[] X = new int[3];
        int[] Y = new int[3];
        X[0] = getSize().width + leftX;//left most
        X[1] = getSize().width + indentX;//center
        X[2] = getSize().width + topX;//top most

        Y[0] = arrowBase - topY;
        Y[1] = arrowBase + leftY;
        Y[2] = arrowBase - topY;
        return new Polygon(X, Y, 3);
    }

   /**
    * Builds a small filled down-arrow polygon drawn inside the large one.
    * @param arrowBase the Y value of the base of the arrow (the center of the triangle)
    * @return Polygon describing small down arrow at (X,Y)
    */
    private Polygon buildSmallDownArrow(int arrowBase)
    {
        // Inset one border pixel inside the large down arrow so a rim of the large fill stays
        // visible. With the 3D defaults, x = width-15, width-12, width-8 and y = base-8, base-1,
        // base-8.
        int leftX   = -1 * (triangleWidth_ + triangleOffset_ - TRIANGLE_BORDER);//left most
        int topX    = -1 * (triangleOffset_ - TRIANGLE_BORDER + 2); // top most
        int indentX = (leftX - topX) / 2 + topX ;
        int topY    = -TRIANGLE_BORDER;
        int leftY   = -1 * (triangleHeight_  - TRIANGLE_BORDER);//left

        int[] X = new int[3];
        int[] Y = new int[3];
        X[0] = getSize().width + leftX;//left most
        X[1] = getSize().width + indentX - TRIANGLE_BORDER;//center
        X[2] = getSize().width + topX - TRIANGLE_BORDER;//top most

        Y[0] = arrowBase + leftY;
        Y[1] = arrowBase + topY;
        Y[2] = arrowBase + leftY;
        return new Polygon(X, Y, 3);
    }

   /**
    * Builds a small filled up-arrow polygon drawn inside the large one.
    * @param arrowBase the Y value of the base of the arrow (the center of the triangle)
    * @return Polygon describing small up arrow at (X,Y)
    */
    private Polygon buildSmallUpArrow(int arrowBase)
    {
        // With the 3D defaults, x = width-16, width-12, width-8 and y = base-1, base-8, base-1,
        // one pixel inside the large up arrow.
        int leftX   = -1 * (triangleWidth_ + triangleOffset_);//left most
        int topX    = -1 * (triangleOffset_ + TRIANGLE_BORDER + 1); // top most
        int indentX = (leftX - topX) / 2 + topX ;
        int topY    = -TRIANGLE_BORDER;
        int leftY   = -1 * (triangleHeight_  - TRIANGLE_BORDER);//left
        int[] X = new int[3];
        int[] Y = new int[3];
        X[0] = getSize().width + leftX;//left most
        X[1] = getSize().width + indentX;//center
        X[2] = getSize().width + topX;//top most

        Y[0] = arrowBase + topY;
        Y[1] = arrowBase + leftY;
        Y[2] = arrowBase + topY;
        return new Polygon(X, Y, 3);
    }

   /**
    * This method is invoked to build a highlight for a up arrow
    * @param g The graphics context
    * @param arrowBase the Y value of the base of the arrow (the center of the triangle)
    */
    private void buildUpArrowHighlight(Graphics g, int arrowBase)
    {
        // With the 3D defaults this runs from (width-15, base-2) to (width-12, base-7), along the
        // left side of the small up arrow.
        int leftX   = -1 * (triangleWidth_ + triangleOffset_);//left most
        int topX    = -1 * (triangleOffset_ + TRIANGLE_BORDER + 1); // top most
        int indentX = (leftX - topX) / 2 + topX ;
        int topY    = -TRIANGLE_BORDER;
        int leftY   = -1 * (triangleHeight_  - TRIANGLE_BORDER);//left
        g.drawLine(getSize      ().width + leftX + TRIANGLE_BORDER, arrowBase + topY - TRIANGLE_BORDER, getSize().width + indentX, arrowBase + leftY + TRIANGLE_BORDER);
    }

   /**
    * The button is "noOverlap".
    * In the no overlap case, we redraw the label & erase the arrow image,
    * so there is no overlap.
    * @param g graphics context for use in painting
    */
   private void drawLabel(Graphics g)
   {
      Color savedFG = g.getColor();
      Dimension size = getSize();
      getPreferredSize();
      FontMetrics fontM = g.getFontMetrics();
      g.setColor(SystemColor.controlText);
      // label_ must be non-null here, since Graphics.drawString rejects a null string. The text
      // starts at x 6 with its baseline two pixels below the ascent.
      g.drawString(label_, 6, fontM.getAscent() + 2);
      // Now deface the icon (makes sure you can't see it)
      g.setColor(getBackground());
      // The blanked strip covers the arrow plus an edge margin on each side. For a 3D arrow, 10 +
      // 6*2 = 22, so it is filled from width-22 for 18 pixels, leaving a 4-pixel border at the
      // top, bottom and right.
      int width = triangleWidth_ + TRIANGLE_OFFSET_FROM_EDGE * 2;
      g.fillRect(size.width - width, 4, width - 4, size.height - 8);
      // Restore the caller's colour.
      g.setColor(savedFG);
   }

   /**
    * This method draws the arrow for a selected button with a 3D arrow
    * @param g graphics context for use in painting
    * @param baseY the base the triangle
    */
    private void drawSelectedArrow(Graphics g, int baseY)
    {
        // Pressed look: the same three layers as drawUnselectedArrow with light and dark swapped.
        // Order matters: the small arrow covers the middle of the large one, leaving a one-pixel
        // rim, and then the line is drawn over both.
        Polygon bigArrow = null;
        if (fUpArrow_)
        {
            bigArrow = buildLargeUpArrow(baseY);
        }
        else
        {
            bigArrow = buildLargeDownArrow(baseY);
        }
        g.setColor(SystemColor.controlLtHighlight);
        g.fillPolygon(bigArrow);

        Polygon smallArrow = null;
        if (fUpArrow_)
        {
            smallArrow = buildSmallUpArrow(baseY);
        }
        else
        {
            smallArrow = buildSmallDownArrow(baseY);
        }
        g.setColor(SystemColor.control);
        g.fillPolygon(smallArrow);

        g.setColor(SystemColor.controlDkShadow);
        if (fUpArrow_)
        {
            buildUpArrowHighlight(g, baseY);
        }
        else
        {
            buildDownArrowHighlight(g, baseY);
        }
    }

   /**
    * This method draws the arrow for an unselected button with a 3D arrow
    * @param g graphics context for use in painting
    * @param baseY the base the triangle
    */
    private void drawUnselectedArrow(Graphics g, int baseY)
    {
        // Raised look: dark large arrow, control-coloured small arrow inside it, then a light line
        // on one side.
        Polygon bigArrow = null;
        if (fUpArrow_)
        {
            bigArrow = buildLargeUpArrow(baseY);
        }
        else
        {
            bigArrow = buildLargeDownArrow(baseY);
        }
        g.setColor(SystemColor.controlDkShadow);
        g.fillPolygon(bigArrow);

        Polygon smallArrow = null;
        if (fUpArrow_)
        {
            smallArrow = buildSmallUpArrow(baseY);
        }
        else
        {
            smallArrow = buildSmallDownArrow(baseY);
        }
        g.setColor(SystemColor.control);
        g.fillPolygon(smallArrow);

        g.setColor(SystemColor.controlLtHighlight);
        if (fUpArrow_)
        {
            buildUpArrowHighlight(g, baseY);
        }
        else
        {
            buildDownArrowHighlight(g, baseY);
        }
    }

   /**
    * Get the caption on the button (note it may be part of button for centered case)
    * @returns the caption String of the button (checks for centered case)
    */
   public String getCaption()
   {
      // This condition must stay identical to the one in getLabel. Each method defers to the
      // other, and if the conditions differed the two would call each other forever.
      if (( fCenter_ ) || (!fNoOverlap_ ))
      {
         return super.getCaption();
      }
      else
      {
         return getLabel();
      }
   }

   /**
    * Get the label on the button (note it may be part of button for centered case)
    * @returns the label String of the button (checks for no overlap case)
    */
   public String getLabel()
   {
      if (( fCenter_ ) || (!fNoOverlap_ ))
      {
         return getCaption();
      }
      else
      {
         return label_;
      }
   }

   /**
    * Paints the button and its arrow
    * @param g graphics context for use in painting
    */
   public void paintG(Graphics g)
   {
      // The superclass paints first. The label and arrow are drawn on top of it.
      super.paintG(g);
      Dimension sz = getSize();
      int baseY;

      if (fCenter_)
      {
         // Example: width 40 and a 3D arrow width of 10 give an offset of 20-5+1 = 16, so the
         // large up arrow spans x 14 to 24.
         triangleOffset_ = sz.width/2 - triangleWidth_/2 + 1;
         // baseY sits half the arrow height below the middle. Height 20 with a 3D arrow gives 10+4
         // = 14, so the arrow spans y 5 to 14.
         baseY = sz.height/2 + triangleHeight_ / 2;
      }
      else
      {
         triangleOffset_ = TRIANGLE_OFFSET_FROM_EDGE;
         baseY = sz.height/2 + triangleHeight_ / 2;
         if (fNoOverlap_)
         {
            // Drawn before the arrow, because drawLabel blanks the arrow area and the arrow is
            // then painted over it.
            drawLabel(g);
         }
      }

      // In 3D mode, any state other than 1 or 3 leaves the arrow undrawn.
      if (f3DArrow_)
      {
        // state 3 is pressed, state 1 is the normal button state
        if (getState() == 3)
        {
            drawSelectedArrow(g, baseY);
        }
        else if (getState() == 1)
        {
            drawUnselectedArrow(g, baseY);
        }
      }
      else // 2D case
      {
        Polygon poly = null;
        if (fUpArrow_)
        {
           poly = buildLargeUpArrow(baseY);
        }
        else
        {
           poly = buildLargeDownArrow(baseY);
        }
        // A flat arrow is drawn in the shadow colour when enabled and in the plain control colour
        // when disabled.
        if (getEnabled() == true)
        {
           g.setColor(SystemColor.controlShadow);
           g.fillPolygon(poly);
        }
        else
        {
           g.setColor(SystemColor.control);
           g.fillPolygon(poly);
        }
      }
   } // end of - paintG

   /**
    * This method is provided to change the label on the button (if no overlap)
    * @param label
    */
   public void setLabel(String label)
   {
      label_ = label;
   }
}
