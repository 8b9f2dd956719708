package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctGridComponent;
import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Rectangle;

/**
    General class to allow reuse of a coherent caption/status
    field in a Notebook page.
  **/

public class IhsResInfoLabel    extends Panel 
                                implements JctGridComponent
   {
       private static final String COPYRIGHT = 
        "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
       private static final String CLASS_NAME = "IhsResInfoLabel";	
       private static final String RASconstructor =
                                  "IhsResInfoLabel:IhsResInfoLabel(text,col,colSch,isStat)";

   /**
    * The gap between the status image and the caption. It is used for both the caption x and the
    * preferred width, so the two stay consistent.
    */
   private static int IMAGE_GAP = 5;
   private static int GEOMETRIC_MAX_WIDTH = 16;
   private static int GEOMETRIC_MAX_HEIGHT = 16;
   private Rectangle imageBounds_;
   private Rectangle captionBounds_;
      
   private String text_;
   private String colorScheme_;
   private Color color_;
   private boolean isStatus_;

      /**
        Label constructor
      **/

      public IhsResInfoLabel( String aCaption, 
                              Color aColor, 
                              String aColorScheme, 
                              boolean isAStatusValue)
         {
         boolean tracing = 
           IhsRAS.traceOn( 1, 
                           256 );
         // The token is only meaningful when tracing; methodExit is called only under the same
         // condition.
         long   token = ( tracing? 
                          IhsRAS.methodEntry( RASconstructor, 
                                              IhsRAS.toString(aCaption), 
                                              IhsRAS.toString(aColor), 
                                              IhsRAS.toString(aColorScheme), 
			                      IhsRAS.toString(isAStatusValue)): 
                          0L);


         text_ = aCaption;
         color_ = aColor;
         colorScheme_ = aColorScheme;
         isStatus_ = isAStatusValue;
         
         if ( tracing )
            {
            IhsRAS.methodExit( RASconstructor, 
                               token );         
            }
         } // end constructor

      /**
        Draw the caption for the label.
      **/
      protected void drawCaption( Graphics graphics,
                                  Color color )
         {
         graphics.setColor( color );
         FontMetrics fontMetrics = graphics.getFontMetrics();
         int anX = getInsets().left;
         // The baseline sits half the ascent below the vertical middle, which centres the glyphs.
         // For example, height 20 and ascent 12 give 10 + 6 = 16.
         int aY = ( getBounds().height / 2 + fontMetrics.getAscent() / 2);
         if ( isStatus_ ) 
            {
            // Status labels shift the text right past the image plus the gap: 10 + 5 = 15 pixels
            // beyond the left inset. preferredSize adds the same 15 to the width.
            anX += getImageBounds().width + IMAGE_GAP;
            }
         graphics.drawString( text_,
                              anX, 
                              aY );                              
         } // end drawCaption()
         
      protected void drawWithColoredBackground( Graphics graphics,
                                                Color color )
         {
         graphics.setColor( color );
         Rectangle aRect = getBounds();
         graphics.fillRect( 0, 0, aRect.width, aRect.height );
         // The caption is drawn in the colour that coordinates with the fill, so it stays readable
         // on any background colour.
         drawCaption( graphics,
                      IhsColor.getCoordinatingColor( color ) );
         } // drawWithColoredBackground()
         
      protected void drawWithGeometricObject( Graphics graphics,
                                              Color color )
         {
         graphics.setColor( color );
         // getImageBounds returns a new Rectangle on each call, so clamping it here does not
         // affect other callers. At 10x10 the 16x16 limits leave it unchanged.
         Rectangle aBounds = getImageBounds();
         // check size of image and adjust if too big...
         aBounds.height = Math.min( aBounds.height, 
                                    GEOMETRIC_MAX_HEIGHT );
         aBounds.width  = Math.min( aBounds.width, 
                                    GEOMETRIC_MAX_WIDTH );

         // center vertically
         int aTop = ( getBounds().height - aBounds.height ) / 2;
         // The square starts 7 pixels right of the image bounds' x, which is 0. With a height of
         // 20 it is vertically centred at top (20 - 10) / 2 = 5. The fill is drawn after the
         // raised outline; it covers the outline's top and left edges, and only the right and
         // bottom edges, one pixel beyond the fill, remain.
         graphics.draw3DRect( aBounds.x+7, 
                              aTop,
                              aBounds.width,
                              aBounds.height,
                              true );
         graphics.fillRect( aBounds.x+7,
                            aTop,
                            aBounds.width,
                            aBounds.height );         
         // For status labels the square carries the status colour, and the caption uses the plain
         // foreground colour.
         drawCaption( graphics,
                      getForeground() );
         } // end drawWithGeometricObject()

      /**
       * A fixed 10x10 area at the origin. A fresh instance is returned each time, so callers may
       * modify it.
       */
      protected Rectangle getImageBounds()
         {
         return new Rectangle(10,10);
         } // end getImageBounds()

      /**
       * Sorting in the grid uses the caption text.
       */
      public String getSortString()
         {
         return text_;
         } // end getSortString()

     /**
     * Returns the value of the element that is used to create the caption.
     * 
     * @return The name of this element.
     */
    public final String getText()
    {
      return (text_);
    }

        /**
          Labels are never editable.
        **/
        public boolean isEditable()
        {
          return (false);
        }

      /**
     * Returns the status of this resource information label.
     * 
     * @return TRUE is returned if this is a status value otherwise,
     *         FALSE is returned.
     */
    public final boolean isStatusValue()
    {
      return (isStatus_);
    }

      /**
        Paint method in case font is ever changed...
      **/
      public void paint( Graphics graphics )
         {
         // Draws the plain caption in the graphics' current colour at the same baseline as
         // drawCaption. It has no status offset. Children are painted afterwards by super.paint.
         FontMetrics fontMetrics = graphics.getFontMetrics();
         int anX = getInsets().left;
         int aY = ( getBounds().height / 2 + fontMetrics.getAscent() / 2);
         graphics.drawString( text_,
                              anX, 
                              aY );      
         super.paint( graphics );
         } // end paint()

      /**
        Create the caption using the current color. 
      **/     
      public void paintOnSurface( Graphics graphics,
                                  Component container,
                                  int level )
         {
         // Only status labels use color_: they show a coloured square followed by the caption.
         // Other labels show just the caption in the foreground colour.
         if ( isStatus_ )
            {
            drawWithGeometricObject( graphics,
                                     color_ );
            }
         else
            {
            drawCaption( graphics,
                         getForeground() );
            }
         } // end paintOnSurface()

      /**
        Use the font metrics for the label to decide the size.
      **/
      public Dimension preferredSize(Component parent)
         {
         FontMetrics fontMetrics = getFontMetrics(getFont());
	 // For example, zero insets and a 50-pixel caption give 50 + 10 = 60. A status label adds 10 +
	 // 5, giving 75.
	 int aWidth = (getInsets().left + 
                       fontMetrics.stringWidth(text_) + 
                       getInsets().right +
                       10); // add some padding
         if ( isStatus_ )
            {
            aWidth += getImageBounds().width + IMAGE_GAP;
            }
	 
         // The height is the larger of the font height and the 10-pixel image, plus top and bottom
         // insets. For example, a font height of 15 gives 15 plus the insets.
         int textHeight = ( fontMetrics.getHeight() > getImageBounds().height?
                            fontMetrics.getHeight() : getImageBounds().height );
         int aHeight = (textHeight + getInsets().top + getInsets().bottom);
         Dimension prefSize = new Dimension(aWidth, aHeight);
         return (prefSize);
         } // end preferredSize()

      /**
        Change the color for the label.
      **/

      public void setColor( Color color )
         {
         color_ = color;
         // This only marks the layout invalid. The new colour appears on the next paint.
         invalidate();
         }

      /**
        Change the color scheme for the label.
      **/

      public void setColorScheme( String colorScheme )
         {
         colorScheme_ = colorScheme;
         invalidate();
         }

      /**
        Change text for the label.
      **/

      public final void setText( String aCaption )
         {
         // preferredSize depends on the caption width, so the layout is invalidated.
         text_ = aCaption;
         invalidate();
         }

   } // end class IhsResInfoLabel
