package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.Gauge;

import java.io.Serializable;

// --------------------------------------------------------------------------
// class:  UnaryOperator
//
// 
// Description:
//
//    This class represents the unary operator component of an expression
//
// --------------------------------------------------------------------------
class UnaryOperator extends Expr {
	public char op;						// type of operator (d or r)
	Expr operand;						// Expression representing operand

	// ----------------------------------------------------------------------
	// Method:  public UnaryOperator()
	//
	// Description:
	//
	//    Constructor - initialize unary operator object
	//
	// Parameters:
	//
	//    c   = operator type
	//    exp = operand
	//
	// ----------------------------------------------------------------------
	public UnaryOperator(char c, Expr exp) {
		op = c;
		operand = exp;
	}

	// ----------------------------------------------------------------------
	// Method:  public Serializable Evaluate()
	//
	// Description:
	//
	//    Evaluate the unary expression returning the resulting value 
	//
	// Parameters:
	//
	//    currentData - current values for operand data items
	//    baseData    - base values for operand data items used for operators
	//                  such as rate
	//    currentTime - current time stamp
	//    baseTime    - base time stamp (used for rates)
	//
	// Returns:
	//
	//    Serializable - result of expression as value object
	//
	// ----------------------------------------------------------------------
	public Serializable Evaluate(Object[] currentData, Object[] baseData, long currentTime, long baseTime) {
		if ((op != 'r') && (op != 'd')) {
			DpInterfaceImpl.LogMessage("unknown unary operator encountered : " + op);
			return null;
		}
		Serializable retval = null;
		Serializable baseVal = ((Operand)operand).Evaluate(false, currentData, baseData, currentTime, baseTime);
		Serializable currentVal = ((Operand)operand).Evaluate(true, currentData, baseData, currentTime, baseTime);
		if ((baseVal != null) && (currentVal != null)) {
            boolean foundCounter = false;
            float value;
			if (currentVal instanceof Float)
				value = ((Float)currentVal).floatValue();
			else if (currentVal instanceof Counter) {
				value = (float)((Counter)currentVal).value;
				foundCounter = true;
		 	} else if (currentVal instanceof Gauge)
				value = (float)((Gauge)currentVal).value;
			else if (currentVal instanceof Integer)
				value = (float)((Integer)currentVal).floatValue();
			else if (currentVal instanceof Counter64)
				value = (float)((Counter64)currentVal).value;
			else
			    value = Float.NEGATIVE_INFINITY;

			float baseValue;
			if (baseVal instanceof Float)
				baseValue = ((Float)baseVal).floatValue();
			else if (baseVal instanceof Counter) {
				baseValue = (float)((Counter)baseVal).value;
				foundCounter = true;
			} else if (baseVal instanceof Gauge)
				baseValue = (float)((Gauge)baseVal).value;
			else if (baseVal instanceof Integer)
				baseValue = (float)((Integer)baseVal).floatValue();
			else if (baseVal instanceof Counter64)
				baseValue = (float)((Counter64)baseVal).value;
			else
			    baseValue = Float.NEGATIVE_INFINITY;

			if ((value == Float.NEGATIVE_INFINITY) || 
			    (baseValue == Float.NEGATIVE_INFINITY)) {
		      	retval = null;
			} else if (op == 'r') {

			    // a rate is only computed when the current time is past the base time
				if (currentTime > baseTime) {
				    if (foundCounter && !(value >= baseValue)) // Counter wrap
				        retval = null;
				    else
					    retval = new Float((value-baseValue)/(currentTime-baseTime));
                } else {
                     retval = null;
                }

			} else {
			    // delta is not given for counters that have wrapped
			    if (foundCounter && !(value >= baseValue)) // Counter wrap
 			        retval = null;
			    else
 		            retval = new Float(value-baseValue);
			}
		}
		return retval;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("(");
		buf.append(op);
		buf.append(" ");
		buf.append(operand);
		buf.append(")");
		return buf.toString();
	}

}
