package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.snmp.FullSnmpStats;
import ibm.nways.jdm.snmp.PollingIntervalAction;
import ibm.nways.jdm.snmp.SnmpSession;
import ibm.nways.jdm.snmp.SnmpV1API;
import ibm.nways.jdm.snmp.SwadeohPoller;

import java.util.Vector;

/* internal, notice of interval completion */
public class Monitor extends Thread implements PollingIntervalAction
{
  private  DpInterfaceImpl    dpe;
  private  FullSnmpStats      lastStats=null;
  private long totalPollingInterval=0; // The offset from the previous completed interval
  private long totalStartDelay=0;      // Between when the poll was scheduled and when it really started
  private long totalWorkingTime=0;     // Start to finish
  private long totalExprAndStoreTime=0;// how long it takes to do all the evals and stores
  private float totalNumOIs=0;
  private float totalNumPDUs=0;
  private long numIntervals=0;

  protected Monitor(DpInterfaceImpl dpeInstance)
  {
    this.dpe=dpeInstance;
  }

  // Averages
  public long getAverageExprAndStoreTime()
  {
    long result;
    try
    {
       // Long division by zero throws ArithmeticException, and the catch turns zero intervals into
       // 0. The other long averages rely on the same fallback.
       result=totalExprAndStoreTime/numIntervals;
    }
    catch (Exception e)
    {
       result=0;
    }

    return result;
  }

  public float getAverageNumOIs()
  {
    float result;
    try
    {
       // float division by zero does not throw
       result=(numIntervals==0 ? 0 : totalNumOIs/numIntervals);
    }
    catch (Exception e)
    {
       result=0;
    }

    return result;
  }

  public float getAverageNumPDUs()
  {
    float result;
    try
    {
       result=(numIntervals==0 ? 0 : totalNumPDUs/numIntervals);
    }
    catch (Exception e)
    {
       result=0;
    }

    return result;
  }

  public long getAveragePollingInterval()
  {
    long result;
    try
    {
       result=totalPollingInterval/numIntervals;
    }
    catch (Exception e)
    {
       result=0;
    }

    return result;
  }

  public long getAverageStartDelay()
  {
    long result;
    try
    {
       result=totalStartDelay/numIntervals;
    }
    catch (Exception e)
    {
       result=0;
    }

    return result;
  }

  public long getAverageTotalTime()
  {
    long result;
    try
    {
       result=totalWorkingTime/numIntervals;
    }
    catch (Exception e)
    {
       result=0;
    }

    return result;
  }


  //----------------------
  /** Collects the current statistics, optionally resetting the accumulated counters.
    */
  public DpeStats getStats(boolean reset)
  {
    // Get a new copy of all the nodes with deviant polling intervals
    Vector node_stat=new Vector();
    // Only sessions reported as exceeding their interval get per-node stats.
    Vector deviantNodes=dpe.getExceededNodes();
    SnmpSession session;
    NodeStats polledstat;
    FullSnmpStats contributer;

    int nodeSize=deviantNodes.size();

    for (int i=0; i<nodeSize; i++)
    {
      session=(SnmpSession)deviantNodes.elementAt(i);
      contributer=(session.getSnmpStats()).getStats();

      polledstat=new NodeStats(session.getIpAddress(),
                               contributer.minRspTime,
                               contributer.maxRspTime,
                               contributer.timeouts,
                               contributer.sends,
                               contributer.retries);

      node_stat.addElement(polledstat);
    }

    //get stats for the entire DPE
    FullSnmpStats dpestats=(SnmpV1API.getSnmpStats()).getStats();

    DpeCounters counters=dpe.getCounters(reset);

    // The previous snapshot is passed only when resetting, and it is null on the first reset.
    DpeStats stats=new DpeStats(dpe.getLocalHostName(),
                      System.currentTimeMillis(),
                      dpestats,
                      (reset?lastStats:null),
                      dpe.getIntervalsMatched(),
                      node_stat,
                      Runtime.getRuntime().totalMemory(),
                      Runtime.getRuntime().freeMemory(),
                      counters,
                      reset
                     );

    if (reset)
    {
      // This snapshot is kept for the next resetting call.
      lastStats=dpestats; // Save off the last set of stats gotten

      // This locks the same monitor as intervalCompleted, so a completion is never half-added
      // while the totals are cleared.
      synchronized(this)
      {
        totalPollingInterval=0;
        totalStartDelay=0;
        totalWorkingTime=0;
        totalExprAndStoreTime=0;
        totalNumOIs=0;
        totalNumPDUs=0;
        numIntervals=0;
      }
    }

    // Remember the number of intervals matched as the last notified level
    DpInterfaceImpl.lastNotifiedLevel = DpInterfaceImpl.intervalsMatched;
    return stats;
  }

  /** REPORT CALLBACKS : If a polling interval is completed, then check to see
    * how many nodes were included in the reporting interval, look for nodes
    * with slower than desired reporting levels.
    */
  public synchronized void intervalCompleted(
        Object goodCustomer,
        long realIntervalTime // unused
       )
  {
    // The callback object must be a SwadeohPoller, or a ClassCastException is thrown.
    SwadeohPoller goodguy=(SwadeohPoller)goodCustomer;
    if (DpInterfaceImpl.trace)
    {
      System.out.println("Made it to the intervalCompleted callback");
      System.out.println("   Polling interval = "+goodguy.getInterval());
      System.out.println("   Total time       = "+(goodguy.pseudosDoneTime-goodguy.scheduledStartTime));
      System.out.println("     Start delay    = "+(goodguy.actualStartTime-goodguy.scheduledStartTime));
      System.out.println("     Build PDUs     = "+(goodguy.pdusBuiltTime-goodguy.actualStartTime));
      System.out.println("     Send/recv      = "+(goodguy.pdusReceivedTime-goodguy.pdusBuiltTime));
      System.out.println("     Extract data   = "+(goodguy.dataExtractedTime-goodguy.pdusReceivedTime));
      System.out.println("     Second round   = "+(goodguy.secondRoundTime-goodguy.dataExtractedTime));
      System.out.println("     Pollers        = "+(goodguy.pollersDoneTime-goodguy.secondRoundTime));
      System.out.println("     Pseudos        = "+(goodguy.pseudosDoneTime-goodguy.pollersDoneTime));
      System.out.println("  Number of OIDs    = "+goodguy.numOIDs);
      System.out.println("  Number of PDUs    = "+goodguy.numPDUs);
      System.out.println("  Deviants          = "+goodguy.numDeviants);
    }

    // Accumulate the various intervals
    totalPollingInterval+=goodguy.getInterval();
    totalStartDelay+=goodguy.actualStartTime-goodguy.scheduledStartTime;
    // This is measured from the actual start, so unlike the traced total it excludes the start
    // delay.
    totalWorkingTime+=goodguy.pseudosDoneTime-goodguy.actualStartTime;
    // Only the span from secondRoundTime to pollersDoneTime counts as expression and store time.
    totalExprAndStoreTime+=goodguy.pollersDoneTime-goodguy.secondRoundTime;
    totalNumOIs += goodguy.numOIDs;
    totalNumPDUs += goodguy.numPDUs;
    numIntervals++;
  }

  public void run()
  {
    setName("DIA-monitor");
    for(;;)
    {
      if (isInterrupted())
      {
        break;
      }

      // wait releases this lock, so intervalCompleted can keep accumulating during the minute.
      synchronized(this)
      {
        try
       { 
          // This gives one report per minute, and an interrupt ends the wait early.
          wait(60*1000); 
        }
        catch (InterruptedException e)
        {
          // keep the interrupt so the loop ends after this round
          interrupt();
        }
        if ( DpInterfaceImpl.trace )
        {
          // The stats are logged without a reset so the counters stay intact for the event sent
          // below.
          DpeStats statistics=getStats(false);
          DpInterfaceImpl.LogMessage(statistics.toString());

          DpInterfaceImpl.LogMessage("Information for all nodes being polled:");

          DpInterfaceImpl.LogMessage(DpInterfaceImpl.nodeList.toString());
        }
        // Resetting here makes each event cover roughly the last minute. One event is still sent
        // after an interrupt.
        DpInterfaceImpl.sendStatisticsEvent(getStats(true));
      }
    }
  }

  public void terminate()
  {
    // This wakes run from its wait, and the thread ends at the next loop check.
    interrupt();
  }
}
