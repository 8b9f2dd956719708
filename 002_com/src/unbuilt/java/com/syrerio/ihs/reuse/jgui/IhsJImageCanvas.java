package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * This class is a JPanel subclass tha can draw an image in its entire bound with
 * the option of scaling the image to be bigger or smaller or preserving image size.
 *
  */

public class IhsJImageCanvas extends IhsJPanel
{
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" +
                                           "5697-ENV\n" +
                                           "(c)Example Corp. 1997,2002\n" +
                                           "All rights reserved";

   // Shared tracker used to wait until an image is loaded.
   protected static MediaTracker  mediaTracker_  = null;

   private   Image      image_ = null;

   private   Dimension  size_  = new Dimension(0,0);
   private   boolean    isScalingComplete_ = false;  // set once scaling has finished

   /**
    * Create a new image canvas draw image at its own size.
    *
    * @param image
    */
   public IhsJImageCanvas(Image image)
   {
      this(image,new Dimension(0,0));
   }

   /**
    * Create a new image canvas with the specific scaling dimension specified.
    * If the scale dimension is zero, then the image is set to original size.
    *
    * @param image
    * @param scaleSize
    */
   public IhsJImageCanvas(Image image, Dimension scaleSize)
   {
      IhsAssert.notNull(image);
      IhsAssert.notNull(scaleSize);

      // Used only when both sides are positive. size_ then refers to the caller's own Dimension
      // object, so later changes to it resize this canvas.
      if (scaleSize.width > 0 && scaleSize.height > 0)
         size_ = scaleSize;

      image_ = image;
      // One tracker is shared by every canvas and tied to the first one created. All images use ID
      // 0; each is removed once waited for, so waitForID(0) covers only images still tracked.
      if (mediaTracker_ == null)
         mediaTracker_ = new MediaTracker(this);

      try
      {
         mediaTracker_.addImage(image_, 0);
         mediaTracker_.waitForID(0);
         mediaTracker_.removeImage(image_, 0);

         // Check size.  If zero set to image size.
         if (scaleSize.width == 0 && scaleSize.height == 0)
         {
            size_.width  = image.getWidth(this);
            size_.height = image.getHeight(this);
         }
      }
      catch (InterruptedException e)
      { System.out.println("Error - image not loaded"); }

      setSize(size_);
   }

   /**
    * Draws the image scaled to the given size.  If the scaled image is not
    * ready yet, waits until imageUpdate reports that scaling is complete
    * and then draws it.
    *
    * @param  g      Graphics region to draw the scaled image.
    * @param image   Image to draw
    * @param offX    X axis displacement
    * @param offY    Y axis displacement
    * @param toWidth Width to draw the image
    * @param toHeight Height to draw the image
    * @see java.awt.Component#imageUpdate(Image, int, int, int, int, int)
    */

   protected
   synchronized void drawScaledImage(Graphics g, Image image, int offX, int offY, int toWidth, int toHeight)
   {
      // For larger multimode images, they are scaled via another
      // thread off the repaint process.
      if (!g.drawImage(image, offX, offY, toWidth, toHeight, this))
      {
         // wait() releases this monitor so that the synchronized imageUpdate can set the flag and
         // notify. Once set, the flag stays set until a new image is given, so later draws do not wait.
         while (!isScalingComplete_)
         {
            try { wait(); }
            catch (InterruptedException eX) {}
         }

         g.drawImage(image, offX, offY, toWidth, toHeight, this);
      }
   }
   /**
    * Returns the canvas's image.
    * @return image
    */
   public Image  getImage()
   {
      return (image_);
   }

   /**
    * Returns the min dimension of this entity.
    * @return dimension
    */

   public Dimension getMinimumSize()
   {
      // Returns the internal Dimension itself, not a copy, so changing it resizes the canvas.
      return (size_);
   }

   /**
    * Returns the preferred size for this object.
    *
    * @return  dimension
    */

   public Dimension getPreferredSize()
   {
      return (size_);
   }

   /**
    * Notifies the canvas if the image is scaled ok.
    *
    * @see java.awt.Component#imageUpdate(Image, int, int, int, int, int)
    */

   public synchronized
   boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
   {
      // Returning false tells AWT to stop sending updates for this image once ALLBITS, ERROR or
      // ABORT has arrived.
      boolean furtherUpdatesNeeded = true;

      // Is scaling done?
      if (!isScalingComplete_ && ((infoflags & (ALLBITS | ERROR | ABORT)) != 0) )
      {
         isScalingComplete_ = true;
         notify();
         furtherUpdatesNeeded = false;
      }

      return (furtherUpdatesNeeded);
   }

   /**
    * Draws the canvas's image to the canvas's size.
    *
    * @param  g
    */

   public void paint(Graphics g)
   {
      // Set canvas's background color.
      g.setColor( this.getBackground());
      // The background fills the whole component; the image is then drawn at size_, which may be
      // smaller.
      g.fillRect(0,0,this.getSize().width, this.getSize().height);

      // Set background image and draw to defined bounds of object.
      drawScaledImage(g, image_, 0, 0, size_.width, size_.height);
   }

   /**
    * Asks the super class to paint the
    * background and paints the image at its original size.
    *
    * @param g
    */

   public void paintNoScale(Graphics g)
   {
      super.paint(g);
      // Draws at the image's natural size, ignoring size_.
      drawScaledImage(g, image_, 0, 0, image_.getWidth(this), image_.getHeight(this));
   }

   /**
    * Sets the canvas's image.
    * @param anImage
    */

   public void setImage( Image anImage )
   {
      // Does not resize or register the new image with the tracker.
      image_ = anImage;
      synchronized (this) { isScalingComplete_ = false; }
      repaint();
   }

   /**
    * Redraws the canvas by calling paint.
    *
    * @param  g
    */

   public void update(Graphics g)
   {
      // paint clears the background itself, so update skips the default clear.
      paint(g);
   }
}
