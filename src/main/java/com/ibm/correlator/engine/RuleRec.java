package com.ibm.correlator.engine;

/**
 * A record holding a Correlation Rule and its activation status.
 */
class RuleRec {
  public Rule rule;
  /**
   * New records start active.
   */
  public boolean active = true;
  
  public RuleRec(Rule r) {
    rule = r;
  }
}
