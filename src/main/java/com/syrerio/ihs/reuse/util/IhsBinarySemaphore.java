package com.syrerio.ihs.reuse.util;

/**
 * This class implements a simple thread synchronizing mechanism. This class
 * implements a generic binary semaphore that prevents multiple objects from
 * accessing the same data simultaneously.
 */
public class IhsBinarySemaphore {

   private static final String COPYRIGHT = 
                                "Licensed Materials-Property Sample Vendor Inc\n" +
                                "5697-GEM\n" +
                                "(c)Sample Vendor Inc 1997,2001\n" + 
                                "All rights reserved";

   // OBJECT DATA
   private boolean locked_;

   /**
    * Creates the initial semaphore that is unacquired.
    */
   public IhsBinarySemaphore() {
      this(false);
   }
   /**
    * Creates a semaphore with the specified initial state.
    * @param alreadyLocked true to lock; otherwise, false.
    */
   public IhsBinarySemaphore(boolean alreadyLocked) {
      locked_ = alreadyLocked;
   }
   /**
    * Waits until the semaphore is free and then locks it.
    * Interrupts are ignored while waiting.
    */
   public synchronized void acquire() {
      // A loop rather than a single test, because a woken thread must recheck the flag: another
      // caller may have taken the lock first, and wait can return without a notify.
      while(locked_) {
         try { 
            wait(); 
         } catch(InterruptedException e) {}
      }
      locked_ = true;
   }
   /**
    * Unlocks the semaphore and wakes one waiting thread.
    */
   public synchronized void release() {
      locked_ = false;
      // Release does not check which thread holds the lock, so any thread may unlock; notify wakes
      // at most one waiter.
      notify();
   }
}
