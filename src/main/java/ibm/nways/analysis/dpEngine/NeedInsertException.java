package ibm.nways.analysis.dpEngine;

/** The exception that is thrown if the expressions
require inserts.
*/

public class NeedInsertException extends Exception 
/*
Internal Constraints:

- insert   message inserted into the exception text
*/
{
  private String insert;

  /**
   * getMessage() stays null. toString() returns only the insert text.
   */
  protected NeedInsertException(String insert)
  {
    this.insert = insert;
  }

  public String toString() {
    return insert;
  }
}
