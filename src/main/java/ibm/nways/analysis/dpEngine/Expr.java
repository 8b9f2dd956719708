/*
 * Abstract expression-tree node, evaluated against current and previous operand values and elapsed
 * times.
 */
package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

abstract class Expr
{
	/**
	 * Set by the parser so precedence regrouping leaves parenthesized subtrees intact.
	 */
	public boolean parenthesized = false ;
	abstract public Serializable Evaluate(Object operands[], Object oldOperands[], long elapsedTime, long oldElapsedTime) ;

	public abstract String toString() ;
}
