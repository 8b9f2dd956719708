/*
 * Runs a minimum-priority loop that requests garbage collection and then waits up to 30 seconds on
 * its own monitor; destroy clears the loop flag and notifies that monitor so a pending wait ends
 * early.
 */
package com.welmeno.jct;

/**
	A separate low-priority thread calling the garbage collection
	every 30 seconds until destroyed.
*/
class JctGarbageThread extends Thread
{
	public JctGarbageThread()
	{
		setPriority(Thread.MIN_PRIORITY);
		setName("JctGarbageThread");
	}

	public void run()
	{
	   while (bKeepLooping_)
	   {
         try
         {
            Runtime.getRuntime().gc();
            synchronized (this)
            {
               wait(30000);
            }
         }
         catch(Exception e)
         {
            e.printStackTrace(System.out);
         }
      }
	}

   public synchronized void destroy()
   {
      bKeepLooping_ = false;
      notify();
   }

   private volatile boolean bKeepLooping_ = true;
}
