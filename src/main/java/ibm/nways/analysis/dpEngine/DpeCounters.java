/*
 * Carries a snapshot of polling statistics as a Serializable object. It holds counts of polls and
 * variables sent, several average timings, and the average numbers of OIs and PDUs. The
 * constructor copies its eight arguments into public fields, the getters return them unchanged,
 * and toString formats them as text. Nothing here updates or averages the values; they are
 * whatever the caller passed in.
 */
package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

public class DpeCounters implements Serializable
{

    public long pollsSent;
    public long variablesSent;
    public long averagePollingInterval;
    public long averageStartDelay;
    public long averageTotalTime;
    public long averageExprAndStoreTime;
    public float averageNumOIs;
    public float averageNumPDUs;

    /**
     * The two counts come first, then the four average timings, then the two floats with OIs
     * before PDUs. Callers must keep this order, since same-typed arguments can be swapped without
     * a compile error.
     */
    public DpeCounters( long pollsSent, long variablesSent, 
    long averagePollingInterval, long averageStartDelay, 
    long averageTotalTime, long averageExprAndStoreTime, float averageNumOIs, float averageNumPDUs)
    {
      this.pollsSent = pollsSent;
      this.variablesSent = variablesSent;
      this.averagePollingInterval = averagePollingInterval;
      this.averageStartDelay = averageStartDelay;
      this.averageTotalTime = averageTotalTime;
      this.averageExprAndStoreTime = averageExprAndStoreTime;
      this.averageNumPDUs = averageNumPDUs;
      this.averageNumOIs = averageNumOIs;
    }

    public long getAverageExprAndStoreTime()
    {
        return averageExprAndStoreTime;
    }

    public float getAverageNumOIs()
    {
      return averageNumOIs;
    }

    public float getAverageNumPDUs()
    {
       return averageNumPDUs;
    }

    public long getAveragePollingInterval()
    {
        return averagePollingInterval;
    }

    public long getAverageStartDelay()
    {
        return averageStartDelay;
    }

    public long getAverageTotalTime()
    {
        return averageTotalTime;
    }

    public long getPollsSent()
    {
        return pollsSent;
    }

    public long getVariablesSent()
    {
        return variablesSent;
    }

    /**
     * The averageDataWorkTime label prints averageTotalTime. averageNumOIs is not printed, so it
     * can be read only through its getter or field.
     */
    public String toString()
    {
      StringBuffer sb = new StringBuffer("DPE statistics:\n");
      sb.append("DPE Counters: ");
      sb.append("   polls : "); sb.append(pollsSent); sb.append(", MIB variables : "); 
         sb.append(variablesSent); sb.append(",\n");
      sb.append("   averagePollingInterval : "); sb.append(averagePollingInterval); 
            sb.append(", averageStartDelay : "); sb.append(averageStartDelay); sb.append(",\n");
      sb.append("   averageDataWorkTime : "); sb.append(averageTotalTime); sb.append(", average Expression and Store Time : "); 
          sb.append(averageExprAndStoreTime); sb.append(",\n");
      sb.append("   average number pdus : "); sb.append(averageNumPDUs);
      return sb.toString();
    }


}
