package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParseException;

/**
 * <code>(id [{events}] statemachine.passthrough randomOrder interval (trigger) (follow))</code>:
 * hands on an event that matches the trigger expression only if an event
 * matching the follow expression arrives within interval milliseconds after
 * it. With randomOrder true the follow event may also come first (within the
 * interval before the trigger event). Otherwise the trigger event is dropped.
 */
public class SMPassThrough extends ForwardingRule {

  private static final int[] HEADER = { Arg.BOOLEAN, Arg.INTEGER };

  private boolean randomOrder;
  private int interval;

  private Event trigger;    // waiting for its follow event
  private Event early;      // a follow event that came first (randomOrder)

  public SMPassThrough() {
    ruleType = "statemachine.passthrough";
  }

  public boolean isExtendable() {
    return true;
  }

  public int numberOfArgs() {
    return 2;
  }

  public int numberOfHeaderArgs() {
    return HEADER.length;
  }

  public int[] typeOfHeaderArgs() {
    return HEADER;
  }

  public void setHeaderArg(int i, boolean b) throws ParseException {
    randomOrder = b;
  }

  public void setHeaderArg(int i, int n) throws ParseException {
    interval = interval(n);
  }

  public synchronized void processEvent(Event ev) throws IllegalTypeException {
    if (trigger != null && ev.timestamp - trigger.timestamp > interval)
      trigger = null;
    if (early != null && ev.timestamp - early.timestamp > interval)
      early = null;

    if (trigger == null) {
      if (matches(0, ev)) {
        if (early != null) {
          early = null;
          forward(ev);
        } else {
          trigger = ev;
        }
      } else if (randomOrder && matches(1, ev)) {
        early = ev;
      }
    } else if (matches(1, ev)) {
      Event t = trigger;
      trigger = null;
      forward(t);
    }
  }
}
