/*
 * Counts events the same way the parent counter does, and also keeps a separate tally of events
 * whose explanation slot holds non-empty text. countEvent raises that tally and then hands the
 * event to the parent, and reset clears it along with the parent's counts. The Enumeration
 * constructor passes its events to the inherited countEvents when the object is built.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.tecevent.IhsTECEventCounters;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;

/**
 * Specialization of the TEC event counters that also counts
 * the events carrying an explanation.
 */
public class IhsEventCounters
  extends IhsTECEventCounters
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsEventCounters";
  private static final String RAScon = CLASS_NAME + ":IhsEventCounters";

  private static final String KEY_EXPLANATION = "npda_exp_key";
  private static final String RASreset = CLASS_NAME + ":reset";

 // Members:
  private int explanations_ = 0;
  
  public IhsEventCounters()
  {
    if (IhsRAS.traceOn(16, 0x110))
    {
      IhsRAS.methodEntryExit(RAScon, this.toString());
    }
  }

  public IhsEventCounters(Enumeration iter)
  {
    countEvents(iter);

    if (IhsRAS.traceOn(16, 0x110))
    {
      IhsRAS.methodEntryExit(RAScon, this.toString(), IhsRAS.toString(iter));
    }
  }

  /**
   * Sync all the counts up.
   */
  public final void countEvent(IhsTECEvent event, boolean isCrit)
  {
// Explanations:
    if (getEventExplanation(event).length() > 0)
    {
      // Only events with a non-empty explanation are added to this tally.
      explanations_++;
    }

    // The parent counts every event, whether or not it had an explanation.
    super.countEvent(event, isCrit);
  }

  /**
   * Get the explanation key slot from the event.
   */
  public final static String getEventExplanation(IhsTECEvent e)
  {
    return e.getSlotString(KEY_EXPLANATION);
  }

 // get____/set____ methods:
  public final int getExplanations()
  {
    return explanations_;
  }

  public final void reset()
  {
    // Both counts are cleared before the trace below, so the logged toString shows them zeroed.
    explanations_ = 0;
    super.reset();
    if (IhsRAS.traceOn(16, 0x100))
    {
      IhsRAS.methodEntryExit(RASreset, this.toString());
    }
  }

  /**
   * For internal debug only
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer(200);

    buf.append(CLASS_NAME).append("[");

    buf.append("expl=").append(getExplanations());

    buf.append(", super=").append(super.toString());

    buf.append("]");
    return new String(buf);
  }

}
