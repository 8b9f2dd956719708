/*
 * Holds the data point engine's tuning values as public fields in a Serializable object, so one
 * instance carries the whole configuration. Either constructor copies its arguments straight into
 * the fields without checks, and the shorter one passes a null timer to the longer one. toString
 * renders most settings on labeled lines and asks the history timer when history will next be
 * forwarded.
 */
package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

public class DpeConfig implements Serializable
{

    public boolean writeToFile;
    public int maxConsecutiveFailures;
    public int historySize;
    public int internalHistorySize;
    public float autoThresholdLevel;
    public int minTimeBetweenSaves;
    public int maxTimeBetweenSaves;
    public int validSampleInterval;
    public float historyThreshold;
    public int maxNotifyListSize;
    public boolean sendHistoryWithEvent;
    public HistoryTimer historyTimer;

    //lets type 7 nodes use SysUpTime rather than indexed variables; default value is false
    public boolean useSysUpTime = false;

    /**
     * Neither constructor sets this field, so it stays 0.0f until a caller assigns it directly.
     */
    public float minValueVariationPercent;

    /**
     * Passing null makes the full constructor build a new HistoryTimer, so each instance made here
     * gets its own timer.
     */
    public DpeConfig(boolean w, int max, int hist, int inhist,float level,
            int mintime, int maxtime, int validinterval, float ht, int mlist, boolean shwithe) {
          this(w,max,hist,inhist,level,mintime,maxtime,validinterval,ht,mlist,shwithe,null);
    }
    
    /**
     * Arguments map to fields by position, and several ints and floats sit side by side, so a
     * swapped argument still compiles. Zero or negative sizes and times are stored as given.
     */
    public DpeConfig(boolean w, int max, int hist, int inhist,float level, 
                     int mintime, int maxtime, int validinterval, float ht, int mlist,boolean shwithe,
                     HistoryTimer histtimer)
    {

        writeToFile = w;
        maxConsecutiveFailures = max;
        historySize = hist;
        internalHistorySize = inhist;
        autoThresholdLevel = level;
        minTimeBetweenSaves = mintime;
        maxTimeBetweenSaves = maxtime;
        validSampleInterval = validinterval;
        historyThreshold=ht;
        maxNotifyListSize = mlist;
        sendHistoryWithEvent = shwithe;

        // A null timer is replaced here, so historyTimer is set after construction. toString still
        // checks for null because the field is public and can be reassigned.
        if (histtimer != null) {
          historyTimer = histtimer;
        } else {
          historyTimer = new HistoryTimer();
        }
        

    }

    public String toString()
    {
      StringBuffer sb = new StringBuffer("DPE Configuration:\n");
      sb.append(" save History to file : "); sb.append(writeToFile); sb.append("\n");
      sb.append(" maximum consecutive failures = "); sb.append(maxConsecutiveFailures); sb.append("\n");
      sb.append(" number of data points stored per instance = "); sb.append(historySize); sb.append("\n");
      sb.append(" number of volatile data points stored per instance in memory = "); sb.append(internalHistorySize); sb.append("\n");
      sb.append(" auto threshold level = "); sb.append(autoThresholdLevel);  sb.append("\n");
      sb.append(" minimum time between file writes = "); sb.append(minTimeBetweenSaves);  sb.append("\n");
      sb.append(" maximum time between file writes = "); sb.append(maxTimeBetweenSaves);  sb.append("\n");
      sb.append(" valid sample interval before threshold analysis = "); sb.append(validSampleInterval);  sb.append("\n");
      sb.append(" history threshold = "); sb.append(historyThreshold);  sb.append("\n");
      sb.append(" maximum number of pending notifications stored = "); sb.append(maxNotifyListSize);
           sb.append(" send history with event = "); sb.append(sendHistoryWithEvent); sb.append("\n");
      if (historyTimer != null) {
         // A null Long selects the threshold-only line. Otherwise the value is divided by 60000
         // with integer division and shown as minutes, so 150000 prints 2.
         Long tempLong = historyTimer.getNextTimeToForwardHistory();
         if (tempLong != null) {
    		sb.append(" forward data history in "); sb.append(tempLong.longValue()/60000); sb.append(" minutes"); sb.append("\n");
         } else {
    		sb.append(" forward data history only when threshold reached"); sb.append("\n");
         }
      }
    
      return sb.toString();
    }


}
