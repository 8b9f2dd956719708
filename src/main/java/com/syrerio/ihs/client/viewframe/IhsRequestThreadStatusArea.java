package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.Jct3DPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.reuse.gui.IhsUserInhibitor;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;

/**
 * Panel that shows the request animation window and owns a background thread that steps through
 * its frames.
 */
public class IhsRequestThreadStatusArea
    extends Jct3DPanel
    implements Runnable
{

   /** Copyright notice. */
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private final static String  CLASS_NAME = "IhsRequestThreadStatusArea";
   private final static String  RAScon     = CLASS_NAME + ":IhsRequestThreadStatusArea";
   private final static String  RASrun     = CLASS_NAME + ":run";
   private final static String  RASstart   = CLASS_NAME + ":startAnimation";
   private final static String  RASstop    = CLASS_NAME + ":stopAnimation";
   private final static String  RASclose   = CLASS_NAME + ":close";

   private Thread               theAnimationThread_ = null;
   /**
    * methodLock_ serializes setImage, startAnimation and stopAnimation. The monitor of this object
    * is used only for wait and notify with the animation thread, and startAnimation takes
    * methodLock_ before this.
    */
   private Object               methodLock_         = new Object();
   private Dimension            myDimensions_       = null;
   private IhsAnimationWindow   animationWindow_    = null;
   private boolean              fRunAnimation_      = false;
   /**
    * Set by startAnimation under the monitor of this, cleared by the animation loop, so a start
    * that arrives before the thread waits is not missed.
    */
   private boolean              bWakePending_       = false;
   /**
    * volatile because close clears it on one thread while the animation loop reads it on another.
    */
   private volatile boolean     bKeepLooping_       = true;

   private static final int     BORDER_SIZE = 0;

   /**
    * Builds the status area with its animation window and starts the animation thread.
    */
   public IhsRequestThreadStatusArea(Image blankBackground,
                                     int animationFrames,
                                     Dimension imageDimension)
   {
      super(1, BORDER_SIZE, 1, BORDER_SIZE, 0, "");

      myDimensions_ = imageDimension;
      setLayout(new BorderLayout());

      // build the animation window area
      animationWindow_ = new IhsAnimationWindow(blankBackground, imageDimension, animationFrames);
      add(animationWindow_, BorderLayout.NORTH);

      // define and start thread that runs the animation

      theAnimationThread_ = new Thread( this );
      theAnimationThread_.setName(CLASS_NAME + "-" + IhsARequestThread.nextThreadNum());

      // The thread starts only after animationWindow_ has been set above, because run reads it at
      // once.
      theAnimationThread_.start();

      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RAScon, IhsRAS.toString(blankBackground), IhsRAS.toString(animationFrames), IhsRAS.toString(imageDimension),
                                this.toString());
   }

   /**
    ** free memory used by the animation data to help in our garbage collection process
    **/
   public final void close()
   {
      boolean bTraceMethods = IhsRAS.traceOn(1024, 2);
      boolean bTraceDetails = IhsRAS.traceOn(1024, 32);
      long lTraceMethodTime = 0L;
      if (bTraceMethods)
         lTraceMethodTime = IhsRAS.methodEntry(RASclose, this.toString());

      // clean up the animation thread.
      if (bTraceDetails) System.out.println(RASclose+" stopping animation thread....");
      // The flag is cleared before notify, so a thread woken from wait sees false on its recheck
      // and leaves the loop.
      bKeepLooping_ = false;
      synchronized (this) {
         // notify has to be called while holding the monitor of this, the same one run waits on.
         this.notify();
      }

      if (bTraceDetails) System.out.println(RASclose+" animation thread stopped!");

      // delete the animation window
      myDimensions_ = null;
      animationWindow_ = null;
      theAnimationThread_ = null;
      removeAll();
      if (bTraceMethods)
         IhsRAS.methodExit(RASclose, lTraceMethodTime);
   }

   /**
    ** Return a pointer to the animation window helper
    **/
   public final IhsAnimationWindow getAnimationWindow()
   {
      return animationWindow_;
   }

   public final Dimension getMinimumSize()
   {
      // A new Dimension is returned so callers cannot change the size stored from the constructor
      // or setImage.
      return new Dimension(myDimensions_.width, myDimensions_.height);
   }

   public final Dimension getPreferredSize()
   {
      return new Dimension(myDimensions_.width, myDimensions_.height);
   }

   /**
    * Run the animation
    */
   public final void run()
   {
      // only executed by the animation threads.
      boolean bTraceMethods = IhsRAS.traceOn(1024, 2);
      Thread myThread = Thread.currentThread();
      long lTraceMethodTime = 0L;
      if (bTraceMethods)
         lTraceMethodTime = IhsRAS.methodEntry(RASrun, myThread.toString());

      // When the window says it can stop, the thread parks in wait until startAnimation or close
      // notifies it. Otherwise it repaints, sleeps 100 ms and advances a frame, so there are at
      // most about ten frame steps per second.
      while (bKeepLooping_)
      {
         try
         {
            IhsAnimationWindow window = animationWindow_;
            if (window == null) break;
            // determine if we've been told to stop
            synchronized (this) {
               if (window.canStop())
               {
                  while (bKeepLooping_ && !bWakePending_)
                     this.wait();
               }
               bWakePending_ = false;
            }

            // Checked again after wait because close may be the notifier.
            if (bKeepLooping_ == false) break;

            window = animationWindow_;
            if (window == null) break;
            window.repaint();
            Thread.sleep(100);
            // close (sign-off) may have dropped the window during the sleep.
            if (bKeepLooping_ == false) break;
            window.setCurrent();
         }
         catch (java.lang.InterruptedException je)
         {
            // An interrupt does not end the loop; only clearing bKeepLooping_ does.
            if (IhsRAS.traceOn(1024, 2))
               IhsRAS.methodExit(RASrun, lTraceMethodTime);
         }
      }

      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodExit(RASrun, lTraceMethodTime);
   }

   /***************************************************************************/
   /* Method to set the new image.                                              */
   /* Parameters we are passed are as follows:                                    */
   /*       blankBackground  : new background image to use for the window.      */
   /*      animationFrames     : number of logical frames within image.        */
   /*      imageDimension      : dimensions to use in the window.              */
   /***************************************************************************/
   public final void setImage(Image blankBackground, int animationFrames, Dimension imageDimension)
   {
      // lock this method so it can only be executed by one thread at a time
      synchronized (methodLock_)
      {
         // replace the old window, keeping its thread manager
         myDimensions_ = imageDimension;
         remove(animationWindow_);
         // The old window's thread manager is read before the window is replaced and given to the
         // new one, so the manager link survives an image change.
         IhsIRequestThreadManager threadManager = animationWindow_.getThreadManager();
         animationWindow_ = new IhsAnimationWindow(blankBackground, imageDimension, animationFrames);
         // initialize the animation window and add
         animationWindow_.setThreadManager( threadManager );

         add(animationWindow_, BorderLayout.NORTH);
         // Lays the panel out again after the child window has been swapped.
         validate();
      }
   }

   /***************************************************************************/
   /* Method to start running the animation.                                    */
   /* Sets the run flag and notifies the animation thread that it has work.     */
   /***************************************************************************/
   public final void startAnimation()
   {
      // lock this method so that it can only be executed by one thread at a time
      synchronized (methodLock_)
      {
         // outside demo mode the user is inhibited while requests run
         if (!IhsClient.getEUClient().inDemoMode())
         {
            // get inhibitor object, and inhibit the user
            IhsUserInhibitor.getSingleton().inhibit(true);
         }

         fRunAnimation_ = true;
         // by notifying the thread it will awake if it is waiting for
         // work to do
         synchronized (this) {
            // Wakes the animation thread if it is parked in wait.
            bWakePending_ = true;
            this.notify();
         }
      }
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASstart, this.toString());
   }

   /***************************************************************************/
   /* Method to stop running the animation.                                     */
   /* Clears the run flag and uninhibits the user outside demo mode.            */
   /***************************************************************************/
   public final void stopAnimation()
   {
      // lock this method so that it can only be executed by one thread at a time
      synchronized (methodLock_)
      {
         //
         // Stop running animation, and uninhibit the user so they can resume working.
         //

         if (!IhsClient.getEUClient().inDemoMode())
         {
            fRunAnimation_ = false;

            // unhibit the user.
            IhsUserInhibitor.getSingleton().inhibit(false);
         }
      }
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASstop, this.toString());
   }

   public final String toString()
   {
      StringBuffer buf = new StringBuffer(200);
      buf.append(CLASS_NAME).append("[run?=").append(fRunAnimation_).append(" thread=")
         .append(IhsRAS.toString(theAnimationThread_)).append(" anim=").append(IhsRAS.toString(animationWindow_)).append(" dim=").append(IhsRAS.toString(myDimensions_)).append(
                                                                                                                                                                            "]");
      return buf.toString();
   }
}
