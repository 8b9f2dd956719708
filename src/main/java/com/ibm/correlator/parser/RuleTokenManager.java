/*
 * Token manager whose lexical errors are reported by throwing a ParseException with a fixed
 * message.
 */
package com.ibm.correlator.parser;

class RuleTokenManager extends ParserTokenManager {
	public RuleTokenManager(ASCII_CharStream jj_input_stream) {
		super(jj_input_stream);
	}

	protected void LexicalError() throws ParseException {
		throw new ParseException("Lexical Error");
	}
}
