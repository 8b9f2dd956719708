package com.ibm.eNetwork.beans.HOD.trace;

import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.trace.ECLTraceProducer;
import java.util.Hashtable;

/**
 * Shows an ECL trace component as a bean TraceProducer, so ECL trace events can go to bean trace
 * listeners. The level is the ECL component's own level in ECLTrace. One wrapper per producer.
 */
public class ECLTraceWrapper implements TraceProducer
{
  private static Hashtable wrappers = new Hashtable();

  private ECLTraceProducer producer;

  private ECLTraceWrapper (ECLTraceProducer producer)
  {
    this.producer = producer;
  }

  public static synchronized TraceProducer getECLTraceWrapper (Object producer)
  {
    if (!(producer instanceof ECLTraceProducer))
      return null;
    TraceProducer w = (TraceProducer) wrappers.get(producer);
    if (w == null)
    {
      w = new ECLTraceWrapper((ECLTraceProducer) producer);
      wrappers.put(producer, w);
    }
    return w;
  }

  public String getComponent ()
  {
    return producer.GetComponent();
  }

  public String getFunction ()
  {
    return ECLTrace.ECL_RAS_FUNC_NAME;
  }

  public int getTraceLevel ()
  {
    return ECLTrace.GetTraceLevel(producer.GetComponent());
  }

  public void setTraceLevel (int level)
  {
    ECLTrace.SetTraceLevel(producer.GetComponent(), level);
  }
}
