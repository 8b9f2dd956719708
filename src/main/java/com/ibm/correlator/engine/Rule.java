package com.ibm.correlator.engine;

import com.ibm.correlator.parser.ParseException;
import com.ibm.correlator.parser.ParserNode;
import com.ibm.correlator.parser.ParserRule;

import java.io.Serializable;
import java.util.Vector;

/**
 * Base of all correlation rules. Subclasses supply numberOfArgs and processEvent, and may override
 * the header-argument hooks.
 */
public abstract class Rule implements ParserRule, Serializable
{
  protected boolean cloneable = false;
  /**
   * Static, so one engine is shared by every rule.
   */
  public static CorrelationEngine correlationEngine = null;
  
  private   String stringForm;
  private   String ruleID;
  protected EventProcessor automation;
  protected CorrelatorLog log = null;
  /**
   * This one Vector is kept for the rule's lifetime. setEventTypes clears and refills it, so a
   * reference from getEventTypes sees later changes.
   */
  private   Vector eventTypes = new Vector();  // name of every event type per rule (part or all)
  protected String ruleType;
  protected Arg[] args;
  
  /**
   * Returns the arguments of the rule.
   */
  public Arg[] getArgs() {
    return args;
  }
  
  /**
   *  Returns list of event types.
   */
  public Vector getEventTypes() {
    return eventTypes;
  }
  
  /**
   * Returns the rule's ID.
   */
  public String getRuleID() {
    return ruleID;
  }
  
  /**
   * Returns a rule type.
   */
  public String getRuleType() { return ruleType; }
  
  /**
   * Returns the rule's String form.
   */
  public String getStringForm() {
    return stringForm;
  }
  
  /**
   * Returns true if you can specify event and flag headers for this rule.
   */
  public boolean isExtendable() {
    // Extendable subclasses override this together with numberOfHeaderArgs and typeOfHeaderArgs.
    return false;
  }
  
  /**
   * Returns the number of initialization arguments (if any) that must follow
   * the rule name when invoked in a script. 
   * Used to check for correct syntax.
   */
  public abstract int numberOfArgs();
  
  /**
   * Returns number of header args (for extendable rules).
   */
  public int numberOfHeaderArgs() { return 0; }
  
  /**
   * Processes a single event.
   */
  public abstract void processEvent(Event ev)
    throws IllegalTypeException;
  
  /**
   * Sets the arbiter arguments of a rule.
   */
  public void setArgs(ParserNode[] a) {
    // Every node must be an Arg, or a ClassCastException is thrown. A null array throws
    // NullPointerException.
    int n = a.length, i;
    args = new Arg[n];
    for (i=0; i<n; i++) {
      args[i] = (Arg)a[i];
    }
  }
  
  /**
   * Sets the automation module that is wrapping the rule.
   */
  public void setAutomation(EventProcessor a) {
    automation = a;
  }
  
  /**
   * Sets the rule cloneability flag. 
   * Used whenever a rule needs to be shared between different automation modes.
   */
  public void setCloneability(boolean c) {
    cloneable = c;
  }
  
  /**
   * Sets the CorrelatorLog object for the module.
   */
  public void setCorrelatorLog(CorrelatorLog l) {
    log = l;
  }
   
  /**
   * Sets the list of event types the rule is applied to.
   */
  public void setEventTypes(String[] eventTypes) {
    Vector v = this.eventTypes;
    v.removeAllElements();
    for ( int i = 0; i < eventTypes.length; i++ ) {
      v.addElement( eventTypes[ i ] );
    }
  }
  
  /**
   * Sets a boolean header argument; does nothing by default.
   * Subclasses override this to store the parameter read from a script.
   * i is the index of the header parameter: the first (0), the second (1), etc.
   */
  public void setHeaderArg(int i, boolean b) throws ParseException {}
  
  /**
   * Sets an integer header argument; does nothing by default.
   * Subclasses override this to store the parameter read from a script.
   * i is the index of the header parameter: the first (0), the second (1), etc.
   */
  public void setHeaderArg(int i, int n) throws ParseException {}
  
  /**
   * Sets a string header argument; does nothing by default.
   * Subclasses override this to store the parameter read from a script.
   * i is the index of the header parameter: the first (0), the second (1), etc.
   */
  public void setHeaderArg(int i, String s) throws ParseException {}
  
  /**
   * Sets the rule's unique identifier.
   */
  public void setId(String id) {
    ruleID = id;
  }
  
  /**
   * Stores the rule's String form.
   */
  public void setStringForm(String str) {
    stringForm = str;
  }

  /**
   * Returns the Rule in its source code string form.
   */
  public String toString() {
    // Null until setStringForm is called.
    return stringForm;
  }
  
  /**
   * Returns type of header args (for extendable rules).
   */
  public int[] typeOfHeaderArgs() { return null; }
  
}
