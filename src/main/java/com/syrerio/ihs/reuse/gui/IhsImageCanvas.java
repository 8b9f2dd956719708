package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.util.IhsAssert;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * Canvas that shows one image. The constructor blocks until the image has loaded, and the canvas
 * takes the image's size unless a positive width and height are given.
 */
public class IhsImageCanvas extends Canvas
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   //-----------------------------------------
   // attributes
   //-----------------------------------------
   protected static MediaTracker mediaTracker_ = null;
   
   private Image image_ = null;
   private Dimension size_ = new Dimension(0, 0);  // size to scale the image
   private boolean isScalingComplete_ = false;

   //---------------------------------------------------------------------------------
   // constructor
   //---------------------------------------------------------------------------------
   public IhsImageCanvas(Image image)
   {
     this(image, new Dimension(0,0));
   }
   
  //---------------------------------------------------------------------------------
  // constructor
  //---------------------------------------------------------------------------------
  public IhsImageCanvas(Image image, Dimension size)
  {
     IhsAssert.notNull(image);
     IhsAssert.notNull(size);

     image_ = image;
      
     // One MediaTracker is shared by every instance and bound to the first canvas created. Every
     // image is added under ID 0, so waitForID waits for all images queued so far.
     if(mediaTracker_ == null)
        mediaTracker_ = new MediaTracker(this);
     
     try
     {
        mediaTracker_.addImage(image_, 0);
        mediaTracker_.waitForID(0);

        // set the size of the canvas
        if (size.width <= 0 || size.height <= 0)
        {
           // A width or height of zero or less means use the image's own size; (0,0) and (100,0)
           // both fall back to it.
           size_.width = image.getWidth(this);
           size_.height = image.getHeight(this);
        }
        else
           size_ = size;

        // For an explicit size, size_ is the caller's own Dimension object, so later changes to it
        // alter what the size getters return.
        setSize(size_);
     }
     catch (InterruptedException e)
     {
        // On interrupt, size_ stays 0 by 0 and setSize is never called.
        System.out.println("Error - image not loaded");
     }
     mediaTracker_.removeImage(image_, 0);
  }
    
   //---------------------------------------------------------------------------------
   // drawScaled
   //---------------------------------------------------------------------------------
   protected synchronized void drawScaledImage(Graphics g, Image image, int x, int y, int width, int height)
   {
      // drawImage returns false while the scaled image is still being produced. In that case this
      // method blocks until imageUpdate reports ALLBITS, ERROR or ABORT, then draws again.
      if (!g.drawImage(image, x, y, width, height, this))
      {
         // The loop repeats after a spurious wakeup and exits only once imageUpdate has set the
         // flag. The flag is reset only by setImage, so until then later calls never
         // wait.
         while (!isScalingComplete_)
         {
            try 
            {
               // wait releases this canvas's monitor, which lets the synchronized imageUpdate run
               // and call notify.
               this.wait();
            }
            catch (InterruptedException e)
            {
            }
         }
         g.drawImage(image, x, y, width, height, this); // second try
      }
   }
   
   //---------------------------------------------------------------------------------
   // getImage
   //---------------------------------------------------------------------------------
   public Image getImage()
   {
     return image_;
   }
   
   //---------------------------------------------------------------------------------
   // getMinimumSize
   //---------------------------------------------------------------------------------
   public Dimension getMinimumSize()
   {
     // Returns the same Dimension object as getPreferredSize, so a caller that modifies it changes
     // size_.
     return size_;
   }
   
   //---------------------------------------------------------------------------------
   // getPreferredSize
   //---------------------------------------------------------------------------------
   public Dimension getPreferredSize()
   {
     return size_;
   }
   
   //---------------------------------------------------------------------------------
   // imageUpdate
   //---------------------------------------------------------------------------------
   public synchronized boolean imageUpdate(Image image, int infoFlags, int x, int y, int width, int height)
   {
      // Returning true keeps updates coming; after ALLBITS, ERROR or ABORT, false tells the image producer that
      // this observer needs no more.
      boolean returnCode = true;

      if (!isScalingComplete_ && (infoFlags & (ALLBITS | ERROR | ABORT)) != 0)
      {
         isScalingComplete_ = true;
         // Wakes the thread waiting in drawScaledImage; both methods synchronize on this canvas.
         this.notify();
         returnCode = false; // no further updates are needed
      }

      return returnCode;

   }
   
   //---------------------------------------------------------------------------------
   // paint
   //---------------------------------------------------------------------------------
   public void paint(Graphics g)
   {
      super.paint(g);

      // Scales the image to size_, which is the canvas's preferred size.
      drawScaledImage(g, image_, 0, 0, size_.width, size_.height);
   }
   
   /**
    * Draws the image at its natural size and ignores size_.
    */
   public void paintNoScale(Graphics g)
   {
      super.paint(g);
      // draw the image at its own size
      drawScaledImage( g, image_, 
                       0, 0, 
                       image_.getWidth( this ),
                       image_.getHeight( this ) );
   }
   
   //---------------------------------------------------------------------------------
   // setImage
   //---------------------------------------------------------------------------------
   public void setImage(Image image)
   {
      // The reference changes and the completion flag is cleared. size_ and the shared tracker are
      // not updated, and no repaint is requested.
      image_ = image;
      synchronized (this)
      {
         isScalingComplete_ = false;
      }
   }
   
   //---------------------------------------------------------------------------------
   // update
   //---------------------------------------------------------------------------------
   public void update(Graphics g)
   {
      // no need to repaint the background first
      this.paint(g);
   }
}
