package ibm.nways.analysis.dpEngine;

/** The exception that is thrown if the expression is invalid with 
respect to one of the inserts.
*/

public class IllegalInsertException extends Exception 
/*
Internal Constraints:
- insert   message inserted into the exception text
*/
{
  private String insert;

  /**
   * getMessage() stays null. toString() returns only the insert text, without the class name.
   */
  protected IllegalInsertException(String insert)
  {
    this.insert = insert;
  }

  public String toString() {
    return insert;
  }
}
