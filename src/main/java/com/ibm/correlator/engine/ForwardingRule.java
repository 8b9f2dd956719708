package com.ibm.correlator.engine;

/**
 * What the rules share: testing an event against one of the rule's
 * expressions and handing on the events a rule lets through to the
 * automation that wraps the rule (and to the log, if set).
 */
abstract class ForwardingRule extends Rule {

  /**
   * True if the expression args[i] holds for the event. An event without a
   * label the expression reads does not match.
   */
  protected boolean matches(int i, Event ev) throws IllegalTypeException {
    try {
      return args[i].getBoolean(new EventList(ev));
    } catch (NoSuchLabelException e) {
      return false;
    }
  }

  protected void forward(Event ev) {
    CorrelationEngine.outEventsCounter++;
    if (log != null)
      log.eventOut(this, ev);
    if (automation != null)
      automation.processEvent(ev);
  }

  protected void forward(EventList evs) {
    CorrelationEngine.outEventsCounter += evs.size();
    if (log != null)
      log.eventsOut(this, evs);
    if (automation != null)
      automation.processEvents(evs);
  }

  /** Checks a time interval header argument (milliseconds). */
  protected static int interval(int n) throws com.ibm.correlator.parser.ParseException {
    if (n < 0)
      throw new com.ibm.correlator.parser.ParseException("The time interval must not be negative: " + n);
    return n;
  }
}
