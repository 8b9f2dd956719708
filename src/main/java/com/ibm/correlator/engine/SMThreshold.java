package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParseException;

import java.util.Vector;

/**
 * <code>(id [{events}] statemachine.threshold count interval mode sliding (expression))</code>:
 * fires when count matching events arrive within interval milliseconds.
 * <p>
 * mode says what it hands on: 0 the first of the events, 1 the last, 2 all
 * of them, 3 all of them and then every further matching event until the
 * interval, counted from the first event, is over.
 * sliding 0: the interval starts at the first event and the count starts
 * again once it is over; sliding 1: the interval ends at each new event, so
 * the events older than interval milliseconds drop out.
 * After firing the rule counts anew.
 */
public class SMThreshold extends ForwardingRule {

  public static final int FIRST_EVENT = 0;
  public static final int LAST_EVENT = 1;
  public static final int ALL_EVENTS = 2;
  public static final int FORWARD_EVENTS = 3;

  private static final int[] HEADER = { Arg.INTEGER, Arg.INTEGER, Arg.INTEGER, Arg.INTEGER };

  private int count = 1;
  private int interval;
  private int mode = FIRST_EVENT;
  private boolean sliding;

  private Vector window = new Vector();   // the matching events counted
  private boolean reached;                 // mode 3: passing events on

  public SMThreshold() {
    ruleType = "statemachine.threshold";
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
    switch (i) {
      case 0:
        if (n < 1)
          throw new ParseException("The threshold count must be at least 1: " + n);
        count = n;
        break;
      case 1:
        interval = interval(n);
        break;
      case 2:
        if (n < FIRST_EVENT || n > FORWARD_EVENTS)
          throw new ParseException("The trigger mode must be 0 (first), 1 (last), 2 (all) or 3 (forward): " + n);
        mode = n;
        break;
      default:
        if (n != 0 && n != 1)
          throw new ParseException("The sliding window flag must be 0 or 1: " + n);
        sliding = n == 1;
    }
  }

  private long age(Event ev) {
    return ev.timestamp - ((Event) window.firstElement()).timestamp;
  }

  public synchronized void processEvent(Event ev) throws IllegalTypeException {
    if (!matches(0, ev))
      return;

    if (reached) {
      if (age(ev) <= interval) {
        forward(ev);
        return;
      }
      reached = false;
      window.removeAllElements();
    }

    if (sliding) {
      while (!window.isEmpty() && age(ev) > interval)
        window.removeElementAt(0);
    } else if (!window.isEmpty() && age(ev) > interval) {
      window.removeAllElements();
    }
    window.addElement(ev);

    if (window.size() < count)
      return;

    switch (mode) {
      case FIRST_EVENT:
        forward((Event) window.firstElement());
        break;
      case LAST_EVENT:
        forward(ev);
        break;
      default:
        EventList all = new EventList(window.size());
        for (int i = 0; i < window.size(); i++)
          all.setEventAt((Event) window.elementAt(i), i);
        forward(all);
    }

    if (mode == FORWARD_EVENTS) {
      reached = true;
      Event first = (Event) window.firstElement();
      window.removeAllElements();
      window.addElement(first);
    } else {
      window.removeAllElements();
    }
  }
}
