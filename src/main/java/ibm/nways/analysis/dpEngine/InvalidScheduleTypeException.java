package ibm.nways.analysis.dpEngine;

/** This exception is thrown when the scheduler type is WEEKLY/DAILY and then 
an attempt is made to add an interval for DAILY/WEEKLY respectively. 
*/

public class InvalidScheduleTypeException extends Exception {
  public String toString() {
    // This is fixed text with an embedded line break, and it does not name the active type.
    return "The scheduler is WEEKLY/DAILY and an attempt was made to \n" + 
           "add an interval for DAILY/WEEKLY";
  }
}
