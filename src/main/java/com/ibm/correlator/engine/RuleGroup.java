package com.ibm.correlator.engine;

/**
 * A Correlation Rule Group.
 */              
final class RuleGroup {
  /**
   * Rules are read through the internal array in processEvent, so every change goes through the
   * synchronized methods.
   */
  protected OpenVector rules = new OpenVector();
  
  /**
   * Creates a rule group. The name is not stored.
   * Typically a rule group is created to contain all rules that match a 
   * certain event type.
   */
  public RuleGroup(String groupname) {}
  
  /**
   * Adds a rule to the group.
   */
  public synchronized void addRule(Rule r) {
    rules.addElement(r);
  }
  
  /**
   * Tests if the group is empty.
   */
  public synchronized boolean isEmpty() {
    return rules.size() == 0;
  }
  
  /**
   * Pumps a single event through all the rules of the group.
   */
  public synchronized void processEvent(Event ev) {
    Object[] rules;
    int i;
    rules = this.rules.getElementsArray();
    // Walks backwards over the internal array, so the most recently added rule runs first. The
    // lock stays held for the whole pass.
    for (i=this.rules.getElementCount()-1; i>=0; i--) {
      try {
        CorrelationEngine.processedRulesCounter++;
        ((Rule)rules[i]).processEvent(ev);
      }
      catch (Exception e) {
        e.printStackTrace(System.err);
      }
    }
  }
  
  /**
   * Removes a rule from the group.
   */
  public synchronized void removeRule(Rule r) {
    rules.removeElement(r);
  }

  public synchronized void trimToSize() {
    rules.trimToSize();
  }
}
