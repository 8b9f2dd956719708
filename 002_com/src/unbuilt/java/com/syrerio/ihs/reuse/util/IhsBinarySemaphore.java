package com.syrerio.ihs.reuse.util;

/**
 * An ubiqutous class that is used for thread guarding.
 */
public class IhsBinarySemaphore {
  private static final String COPYRIGHT = 
	"Licensed Materials-Property of Example Corp" + "\n" +
	"5697-ENV" + "\n" +
	"(c)Example Corp. 1997,2002" + "\n" +
	"All rights reserved";
  
  // Instance variables
  private boolean locked_;

  /**
   * Constructor.  Initializes locked_ to false.
   */
  public IhsBinarySemaphore() {
    this(false);
  }

  /**
   * Constructor allows locked_ to be initialized.
   * @param locked The initialization state of locked_ variable.
   */
  public IhsBinarySemaphore(boolean locked) {
    // Passing true creates the semaphore already held, so the first acquire() blocks until some
    // thread calls release().
    locked_ = locked;
  }

  /**
   * Locks the semaphore.
   */
  public synchronized void acquire() {
    // The loop rechecks after every wakeup, so a spurious wakeup or an interrupt never takes a
    // held lock. Interrupts are swallowed, so acquire() cannot be cancelled.
    while (locked_ == true) {
      try {
        wait();
      } catch (InterruptedException e) {
        // if interrupted, just try again
      }
    }
    locked_ = true;
  } // acquire()
  /**
   * Unlocks the semaphore.
   */
  public synchronized void release() {
    locked_ = false;
    // notify() wakes a single waiter, which is enough because only one thread can hold the
    // semaphore. Any thread may call release(), not just the one that acquired it.
    notify();
  } // release()
} // class IhsBinarySemaphore
