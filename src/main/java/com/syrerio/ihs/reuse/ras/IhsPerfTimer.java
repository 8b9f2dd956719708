/*
 * A process-wide timer, reached through getTimer, that prints start and end lines to standard
 * output. startTiming stores an IhsStartTime under a caller-chosen id, together with a running
 * sequence number. endTiming finds the first pending record with that id and prints the elapsed
 * milliseconds, the start info and then the end info. It then drops the record. An endTiming call
 * with no matching id prints nothing.
 */
package com.syrerio.ihs.reuse.ras;

import java.util.Vector;

public class IhsPerfTimer
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";


private static int              count_ = 0;
private static IhsPerfTimer theTimer_ = null;

private Vector startTimes_ = new Vector(20, 20);


// private constructor to prevent external instantiation
private IhsPerfTimer()
{
}


public final synchronized void endTiming(int id, String info)
{
   if (startTimes_.size() == 0)
      return;

   IhsStartTime start = findStartTime(id);

   if (start != null) {
      long totalTime = System.currentTimeMillis() - start.startTime_;
      // remove from list to keep it small
      startTimes_.removeElement(start);
      System.out.println("<--"+start.count_+" "+Thread.currentThread().getName() +" "+IhsRAS.currentTime()+" "+((start.info_==null)? "" : start.info_)+((info==null)? "" : info)+" time="+totalTime+"ms");
   }
}


public IhsStartTime findStartTime(int id)
{
   // The linear scan returns the earliest pending start with the id, so if an id is reused before
   // it is ended, ends are paired with starts oldest first.
   for (int i=0; i<startTimes_.size(); i++)
      if (((IhsStartTime) startTimes_.elementAt(i)).id_ == id)
         return (IhsStartTime) startTimes_.elementAt(i);
   return null;
}


public static synchronized IhsPerfTimer getTimer()
{
   if (theTimer_ == null)
      theTimer_ = new IhsPerfTimer();
   return theTimer_;
}


public synchronized void startTiming(int id, String info)
{
   long start = System.currentTimeMillis();
   count_++;

   // store this start time 
   startTimes_.addElement(new IhsStartTime(id, count_, info, start));

   System.out.println("-->"+count_+" "+Thread.currentThread().getName() +" "+IhsRAS.currentTime()+" "+((info==null)? "" : info));
}


} // end class IhsPerfTimer
