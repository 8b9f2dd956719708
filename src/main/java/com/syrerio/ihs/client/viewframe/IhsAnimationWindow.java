package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctCanvas;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//------------------------------------------------------------------------------
//NLS_ENCODING=UTF-8
//------------------------------------------------------------------------------
// Filename: IhsAnimationWindow.java
//------------------------------------------------------------------------------

public class IhsAnimationWindow extends JctCanvas
{

   //-------------------------------------------------------
   // Variables
   //-------------------------------------------------------
   private final static String	COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   /**
    * The frame-height arithmetic in paintG shows how the image strip works: a strip 320 pixels
    * high with a count of 8 gives 40-pixel frames.
    */
   private final static String	CLASS_NAME = "IhsAnimationWindow";

   private final static String	RASconstructor1 = CLASS_NAME+":IhsAnimationWindow()";
   private static final String	RASpaintG = CLASS_NAME+":paintG";


   private IhsIRequestThreadManager threadManager_ = null;

   private int imageHeight_ = 0;
   private int imageWidth_  = 0;
   private int imageCount_  = 0;
   private int lastPainted_ = 0;
   private int current_     = 0;

   private boolean cancelEnabled_ = true;

   private int eeCount = 0;

   private Dimension   mySize_ = null;

   private Object methodLock_ = new Object();

   private boolean userStopped_ = false;

   //-------------------------------------------------------
   // constructor
   //-------------------------------------------------------
   /**
    * IhsAnimationWindow
    * <br>Constructors.
    */
   public IhsAnimationWindow(Image pic, Dimension picSize, int count)
   {
      super(pic, picSize);
      imageCount_ = count;
      // The caller's Dimension is stored and returned as both the minimum and the preferred size,
      // so later changes to that object change what layout managers see.
      mySize_ = picSize;
      if (pic != null)
      {
         imageWidth_ = pic.getWidth(null);
         imageHeight_ = pic.getHeight(null);
      }
      else
      {
         imageWidth_ = 0;
         imageHeight_ = 0;
      }
      this.addMouseListener(new RMouseAdapter(this));
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASconstructor1, toString(), IhsRAS.toString(pic), IhsRAS.toString(picSize));
   }

   //-------------------------------------------------------
   // methods
   //-------------------------------------------------------
   /**
    * canStop
    * <br>Return true if the user has clicked on the animate window or the current frame number
    * is a multiple of 10. The click is processed in the inner class RMouseAdapter; the click
    * flag is reset once it has been reported.
    */
   public boolean canStop()
   {
      boolean returnValue = false;

      if (userStopped_)
      {
         returnValue = true;
         userStopped_ = false;
      }

      // The non-short-circuit OR still clears the click flag first. Frames 0, 10, 20 and so on
      // also report true, and frame 0 comes round on every wrap.
      return returnValue | (current_ % 10 == 0);
   }

   public Dimension getMinimumSize()
   {
      return mySize_;
   }

   public Dimension getPreferredSize()
   {
      return mySize_;
   }

   /**
    * getThreadManager
    * <br>Returns threadManager_.
    */
   public IhsIRequestThreadManager getThreadManager()
   {
      return threadManager_;
   }

   /**
    * paintG
    * <br>Draws the current animation frame by shifting the image strip up by the frame height.
    */
   public void paintG(Graphics g)
   {
      // This uses the same lock as setCurrent, so the frame that is drawn and the lastPainted_
      // record always agree.
      synchronized (methodLock_)
      {
         if (this.getImage() != null)
         {
            // This shifts the strip up by whole frames. With 40-pixel frames, frame 3 is drawn at
            // y = -120, so its rows start at the top of the window.
            g.drawImage(getImage(), 0, -(imageHeight_/imageCount_)*current_, null); 
         }

         // Recording the painted frame lets setCurrent skip ahead only after a repaint. Ticks that
         // arrive faster than paints do not skip frames.
         lastPainted_ = current_;

         if (IhsRAS.traceOn(1024, 256))
            IhsRAS.methodEntryExit(RASpaintG, toString(), IhsRAS.toString(g));
      }
   }

   /**
    * setCancelEnabled
    * <br>Sets the enable field which is used in the inner class RMouseAdapter to decide whether
    * a click on the window cancels the request threads.
    */
   public void setCancelEnabled(boolean enable)
   {
      cancelEnabled_ = enable;
   }

   /**
    * setCurrent
    * <br>Advances to the next animate image frame number, once the current frame has been painted.
    */
   public void setCurrent()
   {
      synchronized (methodLock_)
      {
         // The frame number wraps after the last frame. With 8 frames it goes 6, 7, 0.
         if (lastPainted_ == current_)
            current_ = (current_+1) % imageCount_;
      }
   }

   /**
    * setThreadManager
    * <br>Sets threadManager. The request threads can be cancelled by
    * the thread manager in the inner class RMouseAdapter.
    */
   public void setThreadManager(IhsIRequestThreadManager mgr)
   {
      threadManager_ = mgr;
   }

   public String toString()
   {
      return new StringBuffer(CLASS_NAME).append("[super=").append(super.toString()).append("]").toString();
   }

   //-------------------------------------------------------
   // inner classes - MouseAdapter
   //-------------------------------------------------------
   static class RMouseAdapter extends MouseAdapter
   {
      private final static String	RASRMouseAdapter = CLASS_NAME+".RMouseAdapter";
      private final static String	RASmousePressed = RASRMouseAdapter+":mousePressed(MouseEvent)";

      private final IhsAnimationWindow aw;

      RMouseAdapter(IhsAnimationWindow awin)
      {
         aw = awin;
      }

      /**
       * mousePressed
       * <br>When the user clicks on this window while the enable field is true, this marks the window
       * as stopped by the user and cancels the request threads through the thread manager, if one is set.
       */
      public void mousePressed(MouseEvent e)
      {
         boolean traceOn = IhsRAS.traceOn(64, 2);
         long eeID = 0;

         if (traceOn)
            eeID = IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e));

         // Cancel the request threads, if allowed
         if (aw.cancelEnabled_)
         {
            IhsIRequestThreadManager mgr = aw.getThreadManager();

            // The flag is set even when no thread manager is attached, so canStop still reports
            // the click.
            aw.userStopped_ = true;

            if (mgr != null)
               mgr.cancelRequestThreads();
         }

         if (traceOn)
            IhsRAS.methodExit(RASmousePressed, eeID);
      }
   }
}
