package com.syrerio.ihs.client.util;

/**
 * Performs an action ONLY on the first call to start() while the use
 * count is zero and performs a paired action on the least-nested call
 * to stop().  Subsequent calls to start() and stop() simply add to and
 * subtract from the "useCount_" tracking member variable.
 *
 * This class does not provide a means to prevent extensions of
 * this class from "unmatching" calls to start() and stop().
 */
public abstract class
IhsAMultipleUseAction
{

   /**
    * Not read anywhere in this class.
    */
   private static final String
COPYRIGHT =
"Licensed Materials-Property of IBM\n"+
"5697-ENV\n"+
"(c)IBM Corp. 1997,2003\n"+
"All rights reserved";


   /**
    * Calls startAction() ONLY if use count is 0 during the start call.
    * Always increments the use count.
    */
   public final synchronized void
   start()
   {
      // startAction runs before the count rises, so it still sees zero. For start, start, stop,
      // stop, startAction runs once at the first start and stopAction once at the last stop.
      if ( ! isStarted() )
         startAction();
      useCount_++;
   }


   /**
    * Calls stopAction() ONLY if use count is 1 during the stop call.
    * Decrements the use count unless it is already zero.
    */
   public final synchronized void
   stop()
   {
      // A stop with the count at zero is ignored, so the count never goes negative.
      if ( isStarted() ) {
         // stopAction runs before the decrement, so isStarted() is still true while it runs. Both
         // actions run while holding this object's lock.
         if ( useCount_ == 1 )
            stopAction();
         useCount_--;
      }
   }




   /**
    * Returns whether or not this use count is non-zero (i.e., has
    * been started at least once and not yet stopped at least as
    * many times).
    * @return  true = use count != 0; false = use count == 0;
    */
   public final synchronized boolean
   isStarted()
   {
      return useCount_ != 0;
   }


   /**
    * Return a representation of this object suitable for human reading.
    */
   public String
   toString()
   {
      return new String( "IhsAMultipleUseAction[useCount=" + useCount_ + "]" );
   }




   /**
    * The method to get called only for the start call made while the use count is zero.
    */
   protected abstract void startAction();

   /**
    * The method to get called only for the stop call that brings the use count to zero.
    */
   protected abstract void stopAction();


   /**
    * Counts nested starts and stops.
    */
   private int useCount_ = 0;
}
