/*
 * Counts running request threads and drives a status area's animation from that count. The first
 * rtStarted starts the animation, and the rtStopped that brings the count back to zero stops it.
 * cancelRequestThreads forces the count to zero, notifies observers with a null argument and stops
 * the animation. The constructor registers this manager with the status area's animation window,
 * so that window must already exist. rtStarted, rtStopped and cancelRequestThreads all synchronize
 * on this instance.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;

public class IhsRequestThreadStatusAreaMgr
    extends Observable
    implements IhsIRequestThreadManager
{

   /** Copyright notice. */
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private final static String CLASS_NAME        = "IhsRequestThreadStatusAreaMgr";

   private final static String RASconstructor1   = CLASS_NAME + ":IhsRequestThreadStatusAreaMgr()";
   private final static String RASrtStarted      = CLASS_NAME + ":rtStarted";
   private final static String RASrtStopped      = CLASS_NAME + ":rtStopped";
   private final static String RAScancelRequestThreads = CLASS_NAME + ":cancelRequestThreads";
   private final static String RASclose  = CLASS_NAME+":close(void)";

   private IhsRequestThreadStatusArea theStatusArea_  = null;
   /**
    * Request threads reported started and not yet stopped; it never goes below zero, because
    * rtStopped ignores a stop at zero.
    */
   private int rtCount_    = 0;

   public IhsRequestThreadStatusAreaMgr( IhsRequestThreadStatusArea theStatusArea )
   {
      super();

      theStatusArea_ = theStatusArea;
      // When setImage replaces the animation window, the status area carries this manager over to
      // the new window.
      theStatusArea_.getAnimationWindow().setThreadManager( this );
      if (IhsRAS.traceOn(1024, 18))
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(theStatusArea));
   }

   public synchronized void cancelRequestThreads()
   {
      boolean bTrace = IhsRAS.traceOn(1024, 2);
      long lTraceMethodTime = 0;

      if (bTrace)
         lTraceMethodTime = IhsRAS.methodEntry(RAScancelRequestThreads, String.valueOf(rtCount_));

      // there is no thread to cancel. we simply reset the data and stop
      // the animation.
      rtCount_ = 0;

      // Without setChanged, notifyObservers would not call any observer.
      setChanged();
      notifyObservers(null);
      theStatusArea_.stopAnimation();

      if (bTrace)
         IhsRAS.methodExit(RAScancelRequestThreads, lTraceMethodTime, String.valueOf(rtCount_));
   }

   public void close()
   {
      boolean bTrace = IhsRAS.traceOn(1024, 2);
      long lTraceMethodTime = 0L;
      if (bTrace)
         lTraceMethodTime = IhsRAS.methodEntry(RASclose);

      deleteObservers();
      theStatusArea_ = null;
      if ( bTrace )
         IhsRAS.methodExit( RASclose, lTraceMethodTime );
   }

   public final int getRequestThreadCount(){ return rtCount_;}


   public synchronized void rtStarted()
   {
      // Only the step up from zero starts the animation; three starts in a row call startAnimation
      // once and leave the count at 3.
      if (rtCount_ == 0)
         theStatusArea_.startAnimation();

      rtCount_++;

      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASrtStarted, String.valueOf(rtCount_));
   }

   public synchronized void rtStopped()
   {
      // A stop at zero, such as one after cancelRequestThreads reset the count, changes nothing.
      if (rtCount_ > 0)
      {
         rtCount_--;

         if (rtCount_ == 0)
            theStatusArea_.stopAnimation();
      }

      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASrtStopped, String.valueOf(rtCount_));
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer(CLASS_NAME);
      sb.append("[super=");
      sb.append(super.toString());
      sb.append("rtCount = ");
      sb.append(rtCount_);
      sb.append("]");

      return sb.toString();
   }
}
