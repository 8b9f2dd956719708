package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.reuse.gui.IhsContainerNode;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * Event viewer cell. How it is colored depends on the column type and on the color scheme "ALL" or
 * "GEOMETRIC".
 */
class IhsEVNode extends IhsContainerNode
{
   private static final String CLASS_NAME    = "IhsEVNode";
   private static final String RASconstructor = CLASS_NAME + ":IhsEVNode";

   private static int GEOMETRIC_MAX_WIDTH = 16; // maximum size of the colored geometric
   private static int GEOMETRIC_MAX_HEIGHT = 16; // maximum size of the colored geometric

   private String columnKey_ = null;
   private String colorScheme_ = null;
   private Color color_ = null;

   private boolean isSeverityColumn_ = false;
   private boolean isResourceColumn_ = false;

   public IhsEVNode(String celText, Image iconImage, String columnKey, Color color, String colorScheme)
      {
         super(celText, iconImage);
         columnKey_ = columnKey;
         color_ = color;
         colorScheme_ = colorScheme;
         // Any node with an icon counts as the resource column. columnKey must be non-null,
         // because equals is called on it.
         isResourceColumn_ = iconImage != null ? true:false;
         if (columnKey.equals("severity"))
            isSeverityColumn_ = true;
         boolean traceon = IhsRAS.traceOn(16,272);
         if (traceon)
            IhsRAS.methodEntryExit(RASconstructor, IhsRAS.toString(celText), IhsRAS.toString(iconImage),IhsRAS.toString(columnKey),IhsRAS.toString(colorScheme));
      } // End constructor

   private void drawCaption(Graphics aGraphic, Component caller, boolean isSelected, IhsTECEvent aDisplay, Color color, int x, int y)
       {
          //
          // Draw the caption string in the given color.
          //
          aGraphic.setColor(color);
          aGraphic.drawString(getCaption(),x,y);
       } // End method drawCaption

   private void drawResourceObjectWithColoredBackground(Graphics aGraphic, Component caller, boolean isSelected, IhsTECEvent aDisplay, Color color)
       {
          aGraphic.setColor(color);
          // The fill covers the caller's full bounds, shifted up 4 pixels. The caption is then
          // switched to the color IhsColor pairs with the fill.
          aGraphic.fillRect(caller.getBounds().x,caller.getBounds().y-4, caller.getBounds().width,caller.getBounds().height);
          setCaptionColor(IhsColor.getCoordinatingColor(color));
          super.paint(aGraphic,caller,isSelected);
       } // End method drawResourceObjectWithColoredBackground

   private void drawWithColoredBackground(Graphics aGraphic,Component caller,boolean isSelected,IhsTECEvent aDisplay, Color color)
       {
          aGraphic.setColor(color);
          aGraphic.fillRect(caller.getBounds().x,caller.getBounds().y-4, caller.getBounds().width,caller.getBounds().height);

          Rectangle cellbounds = bounds();
          FontMetrics fm = aGraphic.getFontMetrics();
          int x = cellbounds.x + 3;
          // x is 3 pixels in from the left edge, and y is the text baseline. For example, a cell
          // height of 20 with ascent 12 gives y = 10 + 6 = 16.
          int y = (cellbounds.height / 2) + (fm.getAscent() / 2);
          drawCaption(aGraphic, caller, isSelected, aDisplay, IhsColor.getCoordinatingColor(color), x, y);
       } // End method drawWithColoredBackground

     private void drawWithColoredObject(Graphics aGraphic,Component caller,boolean isSelected,IhsTECEvent aDisplay, Color color)
       {
          //
          // Draw the node normally, then re-draw the geometric in the color of severity.
          //

          super.paint(aGraphic,caller,isSelected);

          aGraphic.setColor(color);
          Rectangle cellbounds = getImageBounds();
          // The square is capped at 16x16. A 20x24 image area becomes 16x16, while a 12x10 area
          // stays as it is.
          cellbounds.height = Math.min(cellbounds.height, GEOMETRIC_MAX_HEIGHT);
          cellbounds.width = Math.min(cellbounds.width, GEOMETRIC_MAX_WIDTH);
          // This centres the square vertically in the cell. A cell of height 24 with a square of
          // 16 gives y = 4.
          int startYforGeometricColorObject = (bounds().height - cellbounds.height) / 2;
          // draw3DRect outlines a rectangle one pixel wider and taller than fillRect fills. The
          // right and bottom bevel edges therefore stay visible.
          aGraphic.draw3DRect(cellbounds.x+1, startYforGeometricColorObject, cellbounds.width, cellbounds.height, true);
          aGraphic.fillRect(cellbounds.x+1, startYforGeometricColorObject, cellbounds.width, cellbounds.height);
       } // End method drawWithColoredObject

   public final boolean isSeverityColumn()
      {
         return isSeverityColumn_;
      }
   /**
    * The resource check comes before the severity check. A severity cell gets a background fill
    * under any scheme other than "GEOMETRIC". colorScheme_ must be non-null when painting.
    */
   public final void paint(Graphics aGraphic, Component caller, boolean isSelected)
   {
      IhsTECEvent aDisplay = (IhsTECEvent)getUserData();
      if (isResourceColumn_)
      {
         // First, check if we have a resource column.
         // If so, based on "ALL" option, we will have a color background and text
         // based on resouce color.
         if (colorScheme_.equals("ALL"))
            drawResourceObjectWithColoredBackground(aGraphic, caller, isSelected, aDisplay, this.color_);
         else
            super.paint(aGraphic,caller,isSelected);
      }
      else if (isSeverityColumn_)
      {
         // If we have a severity column, based on "ALL" or
         // "geometric" option, we will have coloring
         // based on color of severity.
         if (colorScheme_.equals("GEOMETRIC"))
            drawWithColoredObject(aGraphic, caller, isSelected, aDisplay, color_);
         else
            drawWithColoredBackground(aGraphic, caller, isSelected, aDisplay, color_);
      }
      else
      {
            if (colorScheme_.equals("ALL"))
               drawWithColoredBackground(aGraphic, caller, isSelected, aDisplay, this.color_);
            else
               super.paint(aGraphic,caller,isSelected);
      } // End else checking for severity column.
   } // End method paint
   /**
    * The new color is read at the next paint.
    */
   public final void setColor(Color color)
      {
         color_ = color;
      }
   public final void setColorScheme(String colorScheme)
      {
         colorScheme_ = colorScheme;
      }
   public final void setText(String newText)
   {
      setCaption(newText);
   } // End method setText
}
