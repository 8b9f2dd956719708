package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.snmp.FullSnmpStats;
import ibm.nways.jdm.snmp.SnmpSession;

/**
  * A nodeID paired with a use count.
  * This object maintains a count of the use of the corresponding InstanceNode with 
  * at least one threshold/instance being attached to it. If the use count is 0, then
  * it is not being used and need not be referenced anymore
  */
public class NodeAndCount
{
  private SnmpSession session;
  /**
   * intervalMask is a 16-slot history with bit 15 newest and bit 0 oldest. matchedIntervals counts
   * its set bits and starts all on time.
   */
  protected int matchedIntervals=16;
  protected short intervalMask=(short)0xFFFF;
  private int useCount;
  private boolean noRedshift=false;
  private String communityName;

  /** Create a NodeAndCount instance with a matched interval count of 16
    * (default).
    * @param session	the session associated with this destination
    * @param community	the community name associated with this destination
    * @param noRedshift is used so the node will not be able to be redshifted
    */
  protected NodeAndCount(SnmpSession session, String community, boolean noRedshift)
  {
    this.session=session;
    useCount=0;
    communityName=community;
    this.noRedshift=noRedshift;
  }

  protected synchronized boolean addExceededInterval()
  {
    // The oldest slot is dropped, and if it held an on-time interval the count falls.
    if ((intervalMask & 1) == 1)
    {
      matchedIntervals--;
    }

    // A short shifts arithmetically and copies bit 15, so clearing it records the newest interval
    // as missed.
    intervalMask=(short)(intervalMask>>1);
    intervalMask &= 0x7FFF;

    boolean result=false;
    if (isSlow())
    {
      result=true;
    }

    return result;
  }

  protected synchronized void addMatchedInterval()
  {
    // The count rises before the oldest slot is dropped, so a full window stays at 16.
    ++matchedIntervals;

    if ((intervalMask & 1) == 1)
    {
      matchedIntervals--;
    }

    intervalMask=(short)(intervalMask>>1);
    intervalMask |= 0x8000;
  }

  protected synchronized void addUse()
  {
    ++useCount;
  }

  protected synchronized void deleteUse()
  {
    --useCount;
  }

  protected synchronized int getMatchedIntervals()
  {
    return matchedIntervals;
  }

  protected synchronized SnmpSession getSession() { return session; }
  protected synchronized int getUseCount() { return useCount; }

  public boolean isSlow()
  {
    // A node is slow below 12 of 16. From a full window, the fifth missed interval makes it slow.
    if (matchedIntervals<12)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public String toString()
  {
    StringBuffer buffer=new StringBuffer("Dest:");

    buffer.append(session.getIpAddress());
    buffer.append(", ");
    buffer.append(" communityName:");
    buffer.append(communityName);
    buffer.append(", ");
    buffer.append(useCount);
    buffer.append(" pollers, ");
    buffer.append(matchedIntervals);
    buffer.append("/16 on time, [");
    // The mask keeps 16 bits, so a negative short prints 16 digits, not 32. Leading zeros are
    // omitted.
    buffer.append(Integer.toBinaryString(intervalMask & 0xFFFF));
    buffer.append("], ");

    FullSnmpStats stats=session.getSnmpStats().getStats();

    buffer.append(" sends:");
    buffer.append(stats.sends);
    buffer.append(", timeouts:");
    buffer.append(stats.timeouts);
    buffer.append(", retries:");
    buffer.append(stats.retries);

    return buffer.toString();
  }
}
