/*
 * Binary node of an expression tree that evaluates both children and combines their values. Two
 * Strings support only concatenation and equality tests. Numbers of several kinds are widened to
 * float for arithmetic and comparison, and two Booleans can be joined with AND or OR. Any pairing
 * it can't handle yields null, which then passes up through every parent operator.
 */
package ibm.nways.analysis.dpEngine;

import ibm.nways.jdm.common.Counter;
import ibm.nways.jdm.common.Counter64;
import ibm.nways.jdm.common.Gauge;

import java.io.Serializable;

class Operator extends Expr {

	public char op;
	Expr operand1;
	Expr operand2;
	boolean isLogicalOp;

	public static final char PLUS = '+';
	public static final char MINUS = '-';
	public static final char TIMES = '*';
	public static final char DIVIDE = '/';
	public static final char EQUAL = '=';         //relational and logical operators don't come from parser like this! see constructor for mapping
	public static final char GREATER_THAN = '>';
	public static final char LESS_THAN = '<';
	public static final char NOT_EQUAL = 'N';
	public static final char LESS_THAN_OR_EQUAL = 'L';
	public static final char GREATER_THAN_OR_EQUAL = 'G';
	public static final char AND = 'A';
	public static final char OR = 'O';

	/**
	 * With arity 1 the character itself is the operator. Otherwise the first of two characters
	 * picks a mapped code, so "<=" becomes 'L' and "&&" becomes 'A'. isLogicalOp is false only for
	 * the four arithmetic characters, so it marks every other operator.
	 */
	public Operator (char[] stream, int begin, int arity, Expr oper1, Expr oper2) {

		char streamChar = stream[begin];
		
		if (arity == 1) {   //single-character operator, taken as is
			op = streamChar;
			switch (op) {
			case PLUS:   // '+'
			case MINUS:  // '-'
			case TIMES:  // '*'
			case DIVIDE:  // '/'
				isLogicalOp = false;
				break;
			default:
				isLogicalOp = true;
				break;
			}
		} else {                 //two-character operator: ==, !=, <=, >=, &&, ||
			isLogicalOp = true;
			switch (streamChar) {
			case '=':
				op = EQUAL;                  // when op is a tokenizers literal char, we map it to our value!
				break;
			case '!':
				op = NOT_EQUAL;
				break;
			case '<':
				op = LESS_THAN_OR_EQUAL;
				break;
			case '>':
				op = GREATER_THAN_OR_EQUAL;
				break;
			case '&':
				op = AND;
				break;
			case '|':
				op = OR;
				break;
			}
		}
		operand1 = oper1;
		operand2 = oper2;
	}

	public Serializable Evaluate (Object currResults[], Object prevResults[], long interval, long totalTime) {

		Serializable result1 = null;
		Serializable result2 = null;

		// Both children are evaluated before the null check, and a null from either makes the
		// whole result null.
		result1 = operand1.Evaluate(currResults, prevResults, interval, totalTime);
		result2 = operand2.Evaluate(currResults, prevResults, interval, totalTime);


		if (result1 == null || result2 == null) {
			return (null);
		}

		// Applies only when both sides are Strings: PLUS concatenates ("ab" and "cd" give "abcd"),
		// == and != compare contents, and every other operator gives null.
		if ((result1 instanceof String) && (result2 instanceof String )) { //string binary operations

			switch (op) {
			case PLUS:
				String buf = new StringBuffer().append(result1.toString()).append(result2.toString()).toString();
				return (new String(buf));
			case MINUS:
				return null;
			case TIMES:
				return null;
			case DIVIDE:
				return null;
			case EQUAL:
				return new Boolean (result1.equals(result2));
			case NOT_EQUAL:
				return new Boolean (!result1.equals(result2));
			case GREATER_THAN:
				return null;
			case LESS_THAN:
				return null;
			case LESS_THAN_OR_EQUAL:
				return null;
			case GREATER_THAN_OR_EQUAL:
				return null;
			default:
				DpInterfaceImpl.LogMessage(new StringBuffer().append("unknown binary operator encountered : ").append(op).toString());
				return (null);
			}
		} else {                      //non-string binary operations

			// NEGATIVE_INFINITY marks an operand that is none of the five numeric types, such as a
			// Boolean, or a String paired with a number.
			float float1 = Float.NEGATIVE_INFINITY;
			float float2 = Float.NEGATIVE_INFINITY;

			//convert the numeric types (float, counter, gauge, int) to float

			if (result1 instanceof Float) 
				float1 = ((Float)result1).floatValue();
			else if (result1 instanceof Counter)
				float1 = ((Counter)result1).value;
			else if (result1 instanceof Gauge)
				float1 = ((Gauge)result1).value;
			else if (result1 instanceof Integer)
				float1 = (float)((Integer)result1).intValue();
			else if (result1 instanceof Counter64)
				float1 = (float)((Counter64)result1).value;

			if (result2 instanceof Float)
				float2 = ((Float)result2).floatValue();
			else if (result2 instanceof Counter)
				float2 = ((Counter)result2).value;
			else if (result2 instanceof Gauge)
				float2 = ((Gauge)result2).value;
			else if (result2 instanceof Integer)
				float2 = (float)((Integer)result2).intValue();
			else if (result2 instanceof Counter64)
				float2 = (float)((Counter64)result2).value;

			// Reached when either side did not convert. Only AND or OR on two Booleans produce a
			// value, so "true && 3", or a String set against a number, both give null.
			if (float1 == Float.NEGATIVE_INFINITY || float2 == Float.NEGATIVE_INFINITY) {

				if (isLogicalOp) { //only applies to logical case

					if ((result1 instanceof Boolean) && (result2 instanceof Boolean)) {

						switch (op) {
						case AND:
							return (new Boolean(((Boolean)result1).booleanValue() && ((Boolean)result2).booleanValue()));
						case OR:
							return (new Boolean(((Boolean)result1).booleanValue() || ((Boolean)result2).booleanValue()));
						}
					}
				}
				return null;          //operands we can't combine

			} else {                   //float arithmetic
                    
				// Mixed numeric types meet as floats: an Integer 5 and a Gauge holding 5 compare
				// equal, and Counter 10 minus Integer 4 gives Float 6.0.
				switch(op) {
				case EQUAL:
					return (new Boolean(float1 == float2));
				case NOT_EQUAL:
					return (new Boolean(float1 != float2));
				case LESS_THAN:
					return (new Boolean(float1 < float2));
				case LESS_THAN_OR_EQUAL:
					return (new Boolean(float1 <= float2));
				case GREATER_THAN:
					return (new Boolean(float1 > float2));
				case GREATER_THAN_OR_EQUAL:
					return (new Boolean(float1 >= float2));
				case PLUS:
					return (new Float(float1 + float2));
				case MINUS:
					return (new Float(float1 - float2));
				case TIMES:
					return (new Float(float1 * float2));
				case DIVIDE:
					if (float2 == 0) { // no result on division by zero
						return null;
					} 
					else
						return (new Float(float1 / float2));
				default:
					DpInterfaceImpl.LogMessage(new StringBuffer().append("unknown binary operator encountered : ").append(op).toString());
					return (null);
				}
			}
		}
	}

	/**
	 * True only when this node is + or - and oper is * or /; '+' against '*' gives true, but '*'
	 * against '+' gives false.
	 */
	public boolean lowerPriority (char oper) {

		if (op == PLUS || op == MINUS) {
			if (oper == TIMES || oper == DIVIDE) {
				return(true);
			}
		}
		return(false);
	}

	/**
	 * Writes a fully bracketed form. Mapped codes are spelled out with spaces around them, while
	 * single-character operators are written as is, so a+b prints as (a+b) and a<=b as (a <= b).
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer();

		buf.append("(");
		buf.append(operand1);
		switch (op) {
		case EQUAL:
			buf.append(" == ");
			break;
		case LESS_THAN_OR_EQUAL:
			buf.append(" <= ");
			break;
		case GREATER_THAN_OR_EQUAL:
			buf.append(" >= ");
			break;
		case NOT_EQUAL:
			buf.append(" != ");
			break;
		case AND:
			buf.append(" && ");
			break;
		case OR:
			buf.append(" || ");
			break;
		default:
			buf.append(op);
		}
		buf.append(operand2);
		buf.append(")");

		return (buf.toString());
	}
}
