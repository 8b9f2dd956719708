package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParseException;

/**
 * <code>(id [{events}] statemachine.duplicates interval (expression))</code>:
 * hands on the first matching event and drops the matching events that follow
 * it within interval milliseconds (the duplicates). The first matching event
 * after that starts a new interval and is handed on.
 */
public class SMDuplicates extends ForwardingRule {

  private static final int[] HEADER = { Arg.INTEGER };

  private int interval;
  private long first = -1;    // timestamp of the event that opened the interval

  public SMDuplicates() {
    ruleType = "statemachine.duplicates";
  }

  public boolean isExtendable() {
    return true;
  }

  public int numberOfArgs() {
    return 1;
  }

  public int numberOfHeaderArgs() {
    return HEADER.length;
  }

  public int[] typeOfHeaderArgs() {
    return HEADER;
  }

  public void setHeaderArg(int i, int n) throws ParseException {
    interval = interval(n);
  }

  public synchronized void processEvent(Event ev) throws IllegalTypeException {
    if (!matches(0, ev))
      return;
    if (first < 0 || ev.timestamp - first > interval) {
      first = ev.timestamp;
      forward(ev);
    }
  }
}
