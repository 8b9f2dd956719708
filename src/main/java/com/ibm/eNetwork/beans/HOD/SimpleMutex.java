package com.ibm.eNetwork.beans.HOD;

/**
 * A lock that is not tied to a thread: acquire waits until the lock is free and takes it, release
 * frees it and wakes one waiter. Any thread may release it (a playing macro frees the screen lock
 * from another thread than the one that took it).
 */
class SimpleMutex
{
  private boolean locked = false;

  public synchronized void acquire ()
  {
    while (locked)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
      }
    }
    locked = true;
  }

  public synchronized void release ()
  {
    locked = false;
    notify();
  }
}
