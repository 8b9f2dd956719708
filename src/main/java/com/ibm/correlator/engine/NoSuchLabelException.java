/*
 * Unchecked exception whose message names the missing label s and the object obj.
 */
package com.ibm.correlator.engine;

public class NoSuchLabelException extends RuntimeException {
  public NoSuchLabelException() { super(); }
  public NoSuchLabelException(Object obj, String s) {
    super("No label " + s + " in " + obj);
  }
}
