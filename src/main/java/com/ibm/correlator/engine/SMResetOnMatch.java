package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParseException;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <code>(id [{events}] statemachine.resetonmatch randomOrder interval (trigger) (reset))</code>:
 * holds an event that matches the trigger expression for interval
 * milliseconds and hands it on then, unless an event matching the reset
 * expression arrives in that time, which drops it. With randomOrder true a
 * reset event up to interval milliseconds before the trigger event drops it
 * too. Further trigger events while one is held are dropped.
 */
public class SMResetOnMatch extends ForwardingRule {

  private static final int[] HEADER = { Arg.BOOLEAN, Arg.INTEGER };

  /** Hands on the held events whose interval is over. */
  private static Timer timer;

  private boolean randomOrder;
  private int interval;

  private Event trigger;                 // held
  private Event early;                   // a reset event that came first (randomOrder)
  private transient TimerTask expiry;

  public SMResetOnMatch() {
    ruleType = "statemachine.resetonmatch";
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

  private static synchronized Timer timer() {
    if (timer == null)
      timer = new Timer("statemachine.resetonmatch", true);
    return timer;
  }

  /** Hands on the held event. */
  private synchronized void expire(Event held) {
    if (trigger != held)
      return;
    trigger = null;
    if (expiry != null)
      expiry.cancel();
    expiry = null;
    forward(held);
  }

  public void processEvent(Event ev) throws IllegalTypeException {
    Event due = null;
    synchronized (this) {
      if (trigger != null && ev.timestamp - trigger.timestamp > interval)
        due = trigger;
    }
    if (due != null)
      expire(due);

    synchronized (this) {
      if (early != null && ev.timestamp - early.timestamp > interval)
        early = null;

      if (trigger != null) {
        if (matches(1, ev)) {
          trigger = null;
          if (expiry != null)
            expiry.cancel();
          expiry = null;
        }
      } else if (matches(0, ev)) {
        if (early != null) {
          early = null;
        } else {
          final Event held = ev;
          trigger = held;
          expiry = new TimerTask() {
            public void run() {
              expire(held);
            }
          };
          timer().schedule(expiry, interval);
        }
      } else if (randomOrder && matches(1, ev)) {
        early = ev;
      }
    }
  }
}
