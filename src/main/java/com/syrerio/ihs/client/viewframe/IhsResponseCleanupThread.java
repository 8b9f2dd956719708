/*
 * Runs as a background thread that wakes every five minutes and removes stale entries from the
 * command response area's uncorrelated-response and suppressed-command tables. Each pass takes one
 * timestamp snapshot and then walks both tables. Any entry whose timestamp is more than ten
 * minutes older than that snapshot is dropped. Orphaned responses are closed with a placeholder
 * command and handed to the log as a group, while stale suppressed commands are purged through the
 * log. destroy clears the loop flag and notifies the monitor, so the thread leaves its wait and
 * exits without running another pass.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

//
// class IhsResponseCleanupThread
//
class IhsResponseCleanupThread extends Thread
{
   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME     = "IhsResponseCleanupThread";
   private static final String RAScon         = CLASS_NAME + ":" + CLASS_NAME;
   private static final long   SLEEP_MINUTES      = 5;             // MINUTES between table scanning
   private static final long   BUFFER_MULTIPLIER  = 2;             // multiplier for buffer time before performing timeout processing
   /**
    * Twice the scan interval, so 10 minutes. Because scans happen every 5 minutes, an entry is
    * actually removed somewhere between 10 and 15 minutes after its timestamp.
    */
   private static final long   BUFFER_MINUTES     = BUFFER_MULTIPLIER * SLEEP_MINUTES; // MINUTES buffer before timeout
   private static final long   MS_SECOND          = 1000;
   private static final long   MS_MINUTE          = MS_SECOND * 60;
   /**
    * 60000 ms times 5 gives 300000 ms, the timeout passed to wait in run.
    */
   private static long   MS_SLEEP         = MS_MINUTE * SLEEP_MINUTES; // MILLISECONDS between table scanning
   /**
    * 60000 ms times 10 gives 600000 ms, the age an entry must exceed before it is treated as timed
    * out.
    */
   private static long   MS_BUFFER        = MS_MINUTE * BUFFER_MINUTES;// MILLISECONDS buffer before timeout
   private static final String RASrun         = CLASS_NAME + ":run";
   private static final String RASsleep       = CLASS_NAME + ":run(each " + SLEEP_MINUTES   + ")";
   private static final String RASpurt        = CLASS_NAME + ":processUncorrelatedResponseTable";
   private static final String RASpsct        = CLASS_NAME + ":processSuppressedCommandTable";
   private static final String UNKNOWN        = "<<< " + IhsNLSText.getNLSText("Unknown") + " >>>";
   //
   // Instance Data...
   //
   private IhsCommandResponseArea log_;
   private long      msNow_;
   private IhsDate   dateNow_;
   /**
    * Volatile because run reads it outside any synchronized block, so the run thread sees the
    * false written by destroy.
    */
   private volatile boolean bKeepLooping_ = true;
   
   IhsResponseCleanupThread(IhsCommandResponseArea log)
   {
      log_   = log;
      setName(CLASS_NAME + "-" + IhsARequestThread.nextThreadNum());
      if (IhsRAS.traceOn(1024,16))
         IhsRAS.methodEntryExit(RAScon, log_.toString());
   }
   /**
    * destroy
    */
   public synchronized void destroy()
   {
      // Cleared before notify, so the woken thread sees false at its recheck and skips the pass.
      bKeepLooping_ = false;
      // Wakes the wait in run early; the method is synchronized because notify requires holding
      // this object's monitor.
      notify();
      return;
   }
   /**
    * hasTimedOut
    */
   private final boolean hasTimedOut(long lDateToCompare)
   {
     // Compares against the snapshot taken at the start of the pass, not the live clock. The test
     // is strictly greater: with msNow_ 1000000, an entry at 400000 is exactly 600000 old and
     // kept, while one at 399999 is removed.
     return ((msNow_ - lDateToCompare) > MS_BUFFER);
   }
   /**
    * hasTimedOut
    */
   private final boolean hasTimedOut(IhsDate dateToCompare)
   {
      return hasTimedOut(dateToCompare.getTime().getTime());
   }
   /**
    * processSuppressedCommandTable
    */
   private final void processSuppressedCommandTable()
   {
      for (Enumeration e = log_.getSuppressedCommandTable().elements(); e.hasMoreElements();)
      {
         IhsCommand command = (IhsCommand)e.nextElement();
         if (hasTimedOut(command.getDate()))
         {
            if (IhsRAS.traceOn(1024,32))
               IhsRAS.trace(RASpsct, "Widowed suppressed command...\n" + command.toString());
            // Removal is delegated to the log, not done on the enumerated table directly.
            log_.purgeSuppressedCommand(command);
         }
      }
   }
   /**
    * processUncorrelatedResponseTable
    */
   private final void processUncorrelatedResponseTable()
   {
      IhsUnknownResponseTbl unrt = log_.getUncorrelatedResponseTable();
      for (Enumeration e = unrt.elements(); e.hasMoreElements();)
      {
         IhsUnknownResponseItem uri = (IhsUnknownResponseItem)e.nextElement();
         if (hasTimedOut(uri.getLastAddTimestamp()))
         {
            if (IhsRAS.traceOn(1024,32))
               IhsRAS.trace(RASpurt, "Orphaned response(s)...\n" + uri.toString());
            // Taken out of the table before its responses are forwarded, so a later pass cannot
            // forward them again.
            unrt.remove(uri);       // remove from hashtable
            // Appends a command stamped with this pass's date and the unknown label, under the
            // item's own correlator, then calls ensureLastResponseIsComplete on the result before
            // the responses are sent on.
            uri.add(new IhsCommand(uri.getCorrelator(), dateNow_, UNKNOWN, UNKNOWN, false)).ensureLastResponseIsComplete();    // give up, add something
            log_.add(uri.getResponses());                  // send as a group
         }
      }
   }
   /**
    * run
    */
   public final void run()
   {
      if (IhsRAS.traceOn(1024,32))
         IhsRAS.methodEntry(RASrun, IhsRAS.toString(SLEEP_MINUTES), IhsRAS.toString(BUFFER_MINUTES), log_.toString());
      while (bKeepLooping_)
      {
         try
         {
            synchronized(this)
            {
               // Returns after MS_SLEEP or when destroy calls notify. An interrupt is swallowed
               // and simply ends the sleep early.
               wait(MS_SLEEP);   // sleep
            }
         } catch (InterruptedException iex) { }
         // Rechecked after waking, so a destroy that arrives during the wait stops the thread
         // without doing one more scan.
         if (bKeepLooping_)
         {
            boolean trc    = IhsRAS.traceOn(1024,32);
            long    mstime = 0;
            if (trc)
               mstime = IhsRAS.methodEntry(RASsleep, log_.toString());
            // Both table passes share this one snapshot, so every entry in a scan is measured
            // against the same instant.
            dateNow_   = new IhsDate();                   // for use during this iteration's processing
            msNow_     = dateNow_.getTime().getTime();    // for use during this iteration's processing
            processUncorrelatedResponseTable();
            processSuppressedCommandTable();
            if (trc)
               IhsRAS.methodExit(RASsleep, mstime, log_.toString());
         }
      }
   }
}
