package ibm.nways.jdm.modelgen;

import ibm.nways.jdm.snmp.PollingInterval;

/**
 * PolledInstrumentationContext is an abstract class that makes use of
 * a polling interval value.
 */
public abstract class PolledInstrumentationContext extends InstrumentationContext
{
  public PolledInstrumentationContext(String address)
  {
    super(address);
  }

  /**
   * Callers of getIntervalRef hold this same object, so setInterval changes are seen through those
   * references.
   */
  protected PollingInterval interval = new PollingInterval(180000);

  public int getInterval()
  {
    return interval.interval;
  }

  public PollingInterval getIntervalRef() {
	return interval;
  }

  public void setInterval(int interval)
  {
    this.interval.interval = interval;
  }

  /**
   * Does nothing at this level.
   */
  public void setPersistentDataRef(Object obj) {
    }
}
