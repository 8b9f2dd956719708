package ibm.nways.analysis.dpEngine;

/**
 * An interval with hours or minutes out of bounds was created.
 */
public class InvalidTimeException extends Exception 
{
  /**
   * It carries no detail. Interval throws it for bad hours, minutes or ordering.
   */
  public String toString() {
    return "Time Intervals specified are invalid";
  }
}
