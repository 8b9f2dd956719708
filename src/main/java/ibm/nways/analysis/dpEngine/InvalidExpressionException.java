package ibm.nways.analysis.dpEngine;

/** This exception is thrown when a routine encounters an invalid expression;
 * the invalid expression is supplied as part of the exception. 
 */

/*
Internal Constraints:

- expr	the expression that caused this exception to be thrown
*/

public class InvalidExpressionException extends Exception
{
  String expr;

  /** Creates an invalid expression exception.
  * @param expr	the invalid expression	
  */
  public InvalidExpressionException(String expr)
  {
    // getMessage() stays null, so the expression text is reported only through toString().
    this.expr=expr;
  }

  /** Returns a printable representation of the exception.
  * @return the exception as a string
  */
  public String toString()
  {
    // The prefix marks the text as a rejected expression in logs.
    StringBuffer out=new StringBuffer();
    out.append("Invalid Expression : ");
    out.append(expr);
    return out.toString();
  }
}
