package com.ibm.correlator.engine;

/**
 * An exception indicating that a required argument type is not matched.
 */
public class IllegalTypeException extends Exception {
  /**
   * Declared by Rule.processEvent for argument type mismatches.
   */
  public IllegalTypeException() { super(); }
  public IllegalTypeException(String s) { super(s); }
}
