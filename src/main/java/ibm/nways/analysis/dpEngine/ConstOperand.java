/*
 * Expression leaf holding a constant, either a Float or the token's slice of the dialog
 * characters.
 */
package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

class ConstOperand extends Expr
{
	public Serializable value;

	public ConstOperand(float v)
	{
		value = new Float(v);	
	}

	public ConstOperand(char[ ] dialog, Token usedToken)
	{
		value = new String(dialog, usedToken.begin, usedToken.length);
	}

	/**
	 * The value is returned unchanged, whatever sample arguments are passed.
	 */
	public Serializable Evaluate(Object[ ] cntlessCounts,
		Object[ ] countCounts,
			long timeOfSample,long priorSample)
	{
		return value;	
	}

	public String toString()
	{
		return value.toString();
	}

}
