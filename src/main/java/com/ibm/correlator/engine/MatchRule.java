package com.ibm.correlator.engine;

/**
 * <code>(id match (expression))</code>: hands on every event for which the
 * expression holds.
 */
public class MatchRule extends ForwardingRule {

  public MatchRule() {
    ruleType = "match";
  }

  public int numberOfArgs() {
    return 1;
  }

  public void processEvent(Event ev) throws IllegalTypeException {
    if (matches(0, ev))
      forward(ev);
  }
}
