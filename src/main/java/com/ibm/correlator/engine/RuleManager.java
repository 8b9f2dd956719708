package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParseException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Interface for a Database containing Rules.
 */
public interface RuleManager {
  
  /**
   * Activates (reactivates) a given rule.
   */
  public void activateRule(String ruleID);
  
  /**
   * Adds or replaces the given rule.
   */
  public void addOrReplaceRule(Rule rule);
  
  /**
   * Adds or replaces every rule in the vector.
   */
  public void addOrReplaceRules(Vector rules);
  
  /**
   * Returns an Enumeration of all the IDs of the rules.
   */
  public Enumeration allRuleIDs();
  
  /**
   * Clears the database.
   */
  public void clear();
  
  /**
   * Checks if every rule in the vector is present in the database.
   */
  public boolean containsAllRulesOf(Vector rules);
  
  /**
   * Checks if none of the rules in the vector is present in the database.
   */
  public boolean containsNoRulesOf(Vector rules);
  
  /**
   * Checks if the rule is present in the database.
   */
  public boolean containsRule(String ruleID);
  
  /**
   * Deactivates a given rule.
   */
  public void deactivateRule(String ruleID);
  
  /**
   * Deletes the given rule from the database.
   */
  public void deleteRule(String ruleID);
  
  /**
   * Deletes every rule in the vector from the database.
   */
  public void deleteRules(Vector rules);
    
  /**
   * Returns the rule with the given ID.
   */
  public Rule getRule(String ruleID);
  
  /**
   * Returns the number of rules in the database.
   */
  public int numberOfRules();
  
  /**
   * Registers a rule to the given automation module.
   */
  public void registerRule(String ruleName, EventProcessor ep)
    throws ParseException;
  
  /**
   * Checks if a given rule is currently active.
   */
  public boolean ruleIsActive(String ruleID);
  
}
