/*
 * Paints a caption, optionally preceded by a small filled, raised square in a given colour that
 * acts as a status symbol. paint chooses between the two forms from the isStatus flag set at
 * construction. With the symbol, drawWithGeometricObject draws the square from getImageBounds,
 * capped at 16 by 16 and centred vertically. drawCaption then writes the text in the foreground
 * colour, shifted right past the square plus an 8-pixel gap. Without the symbol, only the caption
 * is drawn, starting at the left inset.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/*
   FUNCTION
     Status symbol display component.
*/

class IhsResInfoStatusLabel extends IhsJPanel
{

   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n"
                                 + "5697-GEM\n" + "(c)Example Corp 1997,2001\n"
                                 + "All rights reserved";

   // text messages

   private final static String CLASS_NAME = "IhsResInfoStatusLabel";

   private final static String RASconstructor = "IhsResInfoStatusLabel:IhsResInfoStatusLabel(text,col,isStat)";

   private final static String RASclose = "IhsResInfoStatusLabel:close()";

   // Instance variables

   private static int IMAGE_GAP = 8;      // pixels between the image and text

   /**
    * These caps are applied in drawWithGeometricObject; the 10 by 10 size from getImageBounds is
    * below both, so only a subclass that returns larger bounds is cut down.
    */
   private static int GEOMETRIC_MAX_WIDTH = 16;    // image width limit

   private static int GEOMETRIC_MAX_HEIGHT = 16;   // image height limit

   private Rectangle imageBounds_;   // bounds of the graphic image

   private Rectangle captionBounds_;   // bounds of the caption text

   private String text_;      // caption text

   /**
    * Used only when isStatus_ is true; the caption always uses the foreground colour.
    */
   private Color color_;     // color of the geometric object drawn in paint

   /**
    * Fixed at construction; no method changes it afterwards.
    */
   private boolean isStatus_;   // true if the caption follows a status symbol

   //---------------------------------------------------------------------------
   /*  FUNCTION public IhsResInfoStatusLabel(String s, Color col, boolean isStat)
   */
    public IhsResInfoStatusLabel(String theText, Color col, boolean isStat)
   //---------------------------------------------------------------------------
   {

    final String RASmethod = RASconstructor;

    boolean tracing = IhsRAS.traceOn(1, 256);

    long MethodId = 0;

    if (tracing) MethodId = IhsRAS.methodEntry(RASmethod, IhsRAS.toString(theText),
                                                          IhsRAS.toString(col),
                                                          IhsRAS.toString(isStat));

    this.text_ = theText;
    this.color_ = col;
    this.isStatus_ = isStat;

    if (tracing) IhsRAS.methodExit(RASmethod, MethodId);

    return;
  }

   //---------------------------------------------------------------------------
    public void close()
   //---------------------------------------------------------------------------
   {

      final String RASmethod = RASclose;

      if (IhsRAS.traceOn(1, 512))
         IhsRAS.methodEntryExit(RASmethod, toString());

      // Drops the colour, bounds and caption; a later paint draws no caption, because drawCaption
      // skips null text.
      color_ = null;
      imageBounds_ = null;
      captionBounds_ = null;
      text_ = null;

      return;

   }
   //---------------------------------------------------------------------------
   protected void drawCaption(final Graphics g, final Color col)
   //---------------------------------------------------------------------------
   {
      g.setColor(col);
      // compute the baseline
      FontMetrics metrics = g.getFontMetrics();
       int xpos = getInsets().left;
      
      // Baseline placement: with a height of 20, ascent 12 and descent 4, this gives 20 - 8 + 4 =
      // 16.
      int ypos = getBounds().height - (metrics.getAscent() + metrics.getDescent()) / 2
            + metrics.getDescent();
      

      // Status captions are pushed right by the square's width plus the gap, which is 10 + 8 = 18
      // pixels past the inset with the default bounds.
      if (isStatus_)    // offset for the status geometric object
         xpos += getImageBounds().width + IMAGE_GAP;

      // Null text, as after close or setText(null), draws nothing.
      if ( text_ != null ) {
         g.drawString(text_, xpos, ypos);
         
      }

      return;
   }

   //---------------------------------------------------------------------------
   protected void drawWithGeometricObject(final Graphics g, final Color col)
   //---------------------------------------------------------------------------
   {

      g.setColor(col);
       // getImageBounds returns a fresh rectangle on each call, so narrowing it below does not
       // affect later calls.
       Rectangle rc = getImageBounds();
      
      rc.height = Math.min(rc.height, GEOMETRIC_MAX_HEIGHT);
      rc.width = Math.min(rc.width, GEOMETRIC_MAX_WIDTH);
       // Top offset that centres the square: a 20-pixel-high label with a 10-pixel square gives
       // (20 - 10) / 2 = 5.
       int depth = (getBounds().height - rc.height) / 2;    // center vertically
      
      // draw3DRect spans one pixel more than width and height while fillRect covers exactly width
      // by height, so the outline's bottom and right edges stay visible around the fill.
      g.draw3DRect(rc.x, depth, rc.width, rc.height, true);
      g.fillRect(rc.x, depth, rc.width, rc.height);

      // The caption uses the foreground colour, not the symbol colour.
      drawCaption(g, getForeground());

      return;
   }
   //---------------------------------------------------------------------------
   /*
   Return the rectangle that defines the geometric image
   */
    protected Rectangle getImageBounds()
   //---------------------------------------------------------------------------
   {
      // Rectangle(width, height) sits at origin 0,0, so the square is drawn at x 0 whatever the
      // insets are.
      return new Rectangle(10, 10);
   }

   //---------------------------------------------------------------------------
    public final String getText ()
   //---------------------------------------------------------------------------
   {
      return text_;
   }

   //---------------------------------------------------------------------------
    public final boolean isStatusValue ()
   //---------------------------------------------------------------------------
   {
      return isStatus_;
   }

  //---------------------------------------------------------------------------
   /* FUNCTION paint ()

     paint() draws the geometric status object and its caption.

    Parameters:
       Graphics - the graphics context to draw into
   */
    public void paint(Graphics g)
   //---------------------------------------------------------------------------
   {
      if (isStatus_)
         drawWithGeometricObject(g, color_);
      else
         drawCaption(g, getForeground());
      return;
   }
   //---------------------------------------------------------------------------
    public void setColor (Color col)
   //---------------------------------------------------------------------------
   {
      // invalidate only marks the layout as out of date; the new colour appears on the next paint.
      color_ = col;
      invalidate();
   }

  //---------------------------------------------------------------------------
    public final void setText ( final String s )
  //---------------------------------------------------------------------------
   {

      text_ = s;
      invalidate();
      return;
   }

   //---------------------------------------------------------------------------
//-- IhsResInfoStatusLabel
}
