/*
 * One lexical unit of an expression: an int type code for its kind, plus a source position, a
 * numeric value or cached text, depending on the kind.
 */
package ibm.nways.analysis.dpEngine;

class Token {

	public static final int NOT_VALID = 0;  // invalid token

	public static final int OI = 1;           // object identifier operand
	public static final int OPERATOR = 2;     // binary operator
	public static final int NUMBER = 3;       // constant
	public static final int END = 4;
	public static final int OPEN_PAREN = 5;
	public static final int CLOSE_PAREN = 6;
	public static final int UNARY_OP = 7;
	public static final int IF_THEN = 8;
	public static final int IF = 9;
	public static final int THEN = 10;
	public static final int ELSE = 11;
	public static final int INSERT = 12;

	public static final char DELTA = 'd';
	public static final char DELTA_RATE = 'r';
	public static final char CONSTANT = 'c';

	public int begin;          // begin and length of the OI string, valid only for OI's
	public int length;
	public int type;
	/**
	 * Holds the constant's value for NUMBER tokens.
	 */
	public float value;
	public String string;      // used in cached expressions

	/**
	 * Kinds without a case below, such as IF, THEN, INSERT and NOT_VALID, print only "Token : ".
	 * An OI at begin 4 with length 9 prints "Token : Object Identifier4:9".
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer();

		buf.append("Token : ");

		switch (type) {
			case OI:
				buf.append(new StringBuffer().append("Object Identifier").append(begin).append(":").append(length).toString());
				break;
			case OPERATOR:
				buf.append("Operator");
				break;
			case NUMBER:
				buf.append(new StringBuffer().append("NUMBER ").append(value).toString());
				break;
			case END:
				buf.append("End of Expression");
				break;
			case OPEN_PAREN:
				buf.append("(");
				break;
			case CLOSE_PAREN:
				buf.append(")");
				break;
			case IF_THEN:
				buf.append("?");
				break;
			case ELSE:
				buf.append(":");
				break;
			case UNARY_OP:
				buf.append("Unary op ");
				break;
		}
		return(buf.toString());
	}
}
