package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

/**
 * Implements symbol logic and refresh; assumes image is immutable and loadable.
 */
public abstract class IhsSelectSymbol extends IhsSelectDragCanvas implements IhsIDropZone
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   /**
    * Inset height
    */
   public final static int HEIGHT_INSET = 2;

   /**
    * Inset width
    */
   public final static int WIDTH_INSET = 2;

   /**
    * Inset label
    */
   public final static int LABEL_INSET = HEIGHT_INSET;

   private IhsLabelCanvas labelCanvas_ = null;

   private Image image_ = null;

   private boolean isScalingComplete_ = false;

   private Dimension initSize_ = null; // image is scaled to this size

   private static final String CLASS_NAME = "IhsSelectSymbol";

   private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME + "(name, image, initSize, font)";
   private static final String RASsetTerminalDropZone = CLASS_NAME + ":setTerminalDropZone(isTerminal)";
   private static final String RASacceptDraggable = CLASS_NAME + ":acceptDraggable(dragItem, dropx, dropy)";
   private static final String RASdropAction = CLASS_NAME + ":dropAction(dragItem, dropx, dropy, deltax, deltay)";
   private static final String RASsetImage = CLASS_NAME + ":setImage(image)";
   private static final String RASimageUpdate = CLASS_NAME + ":imageUpdate(img, infoflags, x, y, width, height)";
   private static final String RASshowLabel = CLASS_NAME + ":showLabel(g)";
   private static final String RASdraw = CLASS_NAME + ":draw(g)";
   private static final String RASisOver = CLASS_NAME + ":isOver(x, y)";
   private static final String RASdrawScaledImage = CLASS_NAME + ":drawScaledImage(g, image)";

   /**
    * Symbol is constructed based on Image that is passed in.
    * @param name - desired Label (may be null)
    * @param image - image to display
    * @param initSize - initial size
    * @param font - label font
    * @param hasLabel - whether room for a label is reserved and the label is shown
    */
   public IhsSelectSymbol(String name, Image image, Dimension initSize, Font font, boolean hasLabel)
   {
      super(name, initSize, false);

      initSize_ = initSize;

      if (hasLabel)
      {
         if (font == null)
         {
            font = getFont();
         }

         FontMetrics fm = getFontMetrics(font);

         int lblLen = (name != null) ? fm.stringWidth(name) : 0;
         int lblHt = fm.getHeight();
         int width = initSize.width + WIDTH_INSET + WIDTH_INSET;

         if (lblLen > initSize.width)
         {
            // When the label is wider than the image, the width comes from the label: a 60 px
            // label gives 60 + 4 + 4 = 68. Otherwise it is the image width plus 4.
            width = lblLen + (WIDTH_INSET << 1) + (LABEL_INSET << 1);
         }

         // Height stacks the image, its two insets, the font height and two label insets. A 32 px
         // image with a 15 px font gives 32 + 2 + 2 + 15 + 4 = 55.
         int height = initSize.height + HEIGHT_INSET + HEIGHT_INSET + lblHt + (LABEL_INSET << 1);

         setSize(new Dimension(width, height));

         // Room for the label is reserved even when the name is empty, but no label canvas is
         // made, so getLabel returns null and showLabel draws nothing.
         if (name != null && name.length() > 0)
         {
            labelCanvas_ = new IhsLabelCanvas(name);

            labelCanvas_.setFont(font);
         }
      }
      else
      {
         setSize(new Dimension(initSize.width + WIDTH_INSET + WIDTH_INSET, initSize.height + HEIGHT_INSET + HEIGHT_INSET));
      }

      boolean doTrace = IhsRAS.traceOn(64, 16);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(image), IhsRAS.toString(initSize), IhsRAS.toString(font));

      image_ = image;

      if (doTrace)
         IhsRAS.methodExit(RASconstructor, id, IhsRAS.toString(this));
   }

   /**
    * A symbol never accepts a dragged item.
    */
   public boolean acceptDraggable(IhsIDraggable dragItem, boolean snapBack, int dropx, int dropy)
   {
      return false;
   }

   public void draw(Graphics g)
   {
      boolean doTrace = IhsRAS.traceOn(64, 256);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RASdraw, IhsRAS.toString(g));

      if (g != null)
      {
         // The image is scaled to initSize and drawn below the top inset. x is (68 - 32) / 2 = 18
         // for a 68 px wide symbol holding a 32 px image.
         if (image_ != null)
         {
            // centered image.
            drawScaledImage(g, image_, ((getSize().width - initSize_.width) / 2), HEIGHT_INSET, initSize_.width, initSize_.height);
         }

         showLabel(g);

         if (isSelectedState())
         {
            showBorder(g);
         }
      }

      if (doTrace)
         IhsRAS.methodExit(RASdraw, id);

   }

   /**
    * Add an image to the graphics context.
    * @param g - graphics context.
    * @param image - image to display.
    * @param x - top left x
    * @param y - top left y
    * @param w - width
    * @param h - height
    */
   protected synchronized void drawScaledImage(Graphics g, Image image, int x, int y, int w, int h)
   {
      boolean doTrace = IhsRAS.traceOn(64, 256);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RASdrawScaledImage, IhsRAS.toString(g), IhsRAS.toString(image));

      // drawImage returns false while the scaled image is not complete. The call then waits on
      // this object's monitor until imageUpdate reports ALLBITS, FRAMEBITS, ERROR or ABORT and
      // notifies, and draws again.
      // wait releases the lock so the synchronized imageUpdate can run.
      if (!g.drawImage(image, x, y, w, h, this))
      {
         // An interrupt ends the wait and the interrupt status is restored.
         while (!isScalingComplete_)
         {
            try
            {
               wait();
            }
            catch (InterruptedException ignore)
            {
               Thread.currentThread().interrupt();
               break;
            }
         }

         g.drawImage(image, x, y, w, h, this);

         // The flag is cleared so the next incomplete draw waits for its own ALLBITS update.
         isScalingComplete_ = false;
      }

      if (doTrace)
         IhsRAS.methodExit(RASdrawScaledImage, id);

   }

   public boolean dropAction(IhsIDraggable dragItem, boolean snapBack, int dropx, int dropy, int deltax, int deltay)
   {
      return false;
   }

   /**
    * Get the symbol's image.
    * @return Image - current image
    */
   public final Image getImage()
   {
      return image_;
   }

   /**
    * Get the symbol's label.
    * @return String - current label
    */
   public final String getLabel()
   {
      if (labelCanvas_ != null)
         return labelCanvas_.getText();

      return null;
   }

   public synchronized boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
   {
      boolean doTrace = IhsRAS.traceOn(64, 256);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RASimageUpdate, IhsRAS.toString(img));
      boolean result = true;

      // The flag is set and the waiter woken only once per wait. Returning false tells AWT that no
      // more updates are wanted for this image.
      if (!isScalingComplete_ && ((infoflags & (ImageObserver.ALLBITS | ImageObserver.FRAMEBITS | ImageObserver.ERROR | ImageObserver.ABORT)) != 0))
      {
         isScalingComplete_ = true;
         notify();
         result = false;
      }

      if (doTrace)
         IhsRAS.methodExit(RASimageUpdate, id, IhsRAS.toString(result));

      return result;
   }

   public boolean isOver(int x, int y)
   {
      boolean doTrace = IhsRAS.traceOn(64, 256);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RASisOver, IhsRAS.toString(x), IhsRAS.toString(y));

      boolean result = false;
      Point p = getLocation();

      // x and y are in the parent's coordinates, so the symbol's location is subtracted before the
      // hit test.
      if (contains(x - p.x, y - p.y))
         result = true;

      if (doTrace)
         IhsRAS.methodExit(RASisOver, id, IhsRAS.toString(result));

      return result;
   }

   /**
    * Always a terminal drop zone; setTerminalDropZone ignores its argument.
    */
   public boolean isTerminalDropZone()
   {
      return true;
   }

   /**
    * Paint the symbol.
    * @param g Graphics context.
    */
   public void paint(Graphics g)
   {
      draw(g);
   }

   /**
    * Set the symbol's image.
    * @param image - new image
    */
   public final void setImage(Image image)
   {
      image_ = image;

      if (IhsRAS.traceOn(64, 2))
         IhsRAS.methodEntryExit(RASsetImage, IhsRAS.toString(image));
   }

   public void setTerminalDropZone(boolean isTerminal)
   {}

   /**
    * Show the label. 
    * @param g - Graphics context.
    */
   public void showLabel(Graphics g)
   {
      boolean doTrace = IhsRAS.traceOn(64, 256);
      long id = 0;

      if (doTrace)
         id = IhsRAS.methodEntry(RASshowLabel, IhsRAS.toString(g));

      if (labelCanvas_ != null && g != null)
      {
         g.getFont();
         Font newFont = labelCanvas_.getFont();

         g.setFont(newFont);

         int lblLeng = labelCanvas_.getFontMetrics(newFont).stringWidth(labelCanvas_.getText());
         int labelx = getLocation().x;

         // The label is centered across the symbol's width: width 68 with a 60 px label gives x 4.
         labelx = Math.round((getSize().width - lblLeng) / 2);

         // The baseline sits 2 * LABEL_INSET (4 px) above the bottom edge.
         g.drawString(labelCanvas_.getText(), labelx, (getSize().height - (LABEL_INSET << 1)));
      }

      if (doTrace)
         IhsRAS.methodExit(RASshowLabel, id);
   }
}
