package com.ibm.correlator.engine;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A factory class for creating Correlation Rules at Runtime.
 */
public class RuleFactory {
  /**
   * Private mapping from strings to class names
   */
  private Hashtable rules = new Hashtable();

  /**
   * Private inverse mapping from classnames to strings
   */
  private Hashtable classnames = new Hashtable();

  /**
   * Creates the mapping from strings to rule names
   */
  public RuleFactory() {
    // standard rules
    addRule("match",                   "MatchRule");
            
    // state threshold rules
    addRule("statemachine.threshold",          "SMThreshold");
    // Rule names are case-sensitive keys; the values are bare class names.
    addRule("statemachine.duplicates",         "SMDuplicates");
    addRule("statemachine.passthrough",        "SMPassThrough");
    addRule("statemachine.resetonmatch",       "SMResetOnMatch");            
              
  }
  
  /**
   * Associates the class of a given rule with its name, in the HashTable
   */
  private void addRule(String ruleName, String className) {
    rules.put(ruleName, className);
    // A repeated class name keeps only the last rule name in the inverse table.
    classnames.put(className, ruleName);
  }

  /**
   * Returns the name of the class of a given rule.
   * @return        String containing the full name of the class of the specified rule
   * @param           String containing the name of a rule
   */
  public String getClassName(String ruleName) {
    // Returns null for an unknown rule name.
    return (String)rules.get(ruleName);
  }

  /** 
   * Allows to enumerate the classes of all available rules for further
   * registration as rules.
   * @return        An Enumeration object containing the classes of all 
   *                available rules, i.e. rules that have been
   *                defined thus far
   */
  public Enumeration getRules() {
    // Yields rule names, one per distinct class, taken from the inverse table.
    return classnames.elements();
  }
}
