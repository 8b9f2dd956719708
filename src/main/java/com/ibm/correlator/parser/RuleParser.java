package com.ibm.correlator.parser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Class parser is a wrapper for javacc generated parser.
 * <p>
 * It provides thread safe parsing and encapsulate strings showing parsing
 * errors in exceptions.
 */
public class RuleParser extends Parser {

	/**
	 * One parser and token manager are shared by every call; parseNode and parseRule are static
	 * synchronized so only one parse uses them at a time.
	 */
	private static RuleParser parser = null;
	static RuleTokenManager token_manager = null;

	public RuleParser(InputStream Str) {
		super(Str);
	}

	public RuleParser(ParserTokenManager Str) {
		super(Str);
	}

	/**
	 * Rule parser is called only to test the parser, also gets command line
	 * argument strings as rules and if no arguments given reads rules lines
	 * from standard input.
	 * 
	 * @param args
	 *          tha command line arguments.
	 */
	public static void main(String[] args) {
		ParserRule rule;
		TestFactory factory = new TestFactory();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				System.in));
		String line;
		int lineno = 0;

		try {
			// Each argument is parsed as one rule. lineno stays 0 on this path, so no "Line"
			// prefix is printed, and the first failing argument ends the run.
			if (args.length > 0) {
			    	for (int i = 0; i < args.length; i++) {
					System.out.println("parsing: `" + args[i] + "'");
					rule = parseRule(args[i], factory);
					System.out.println(rule.toString());
				}
			} else {
				while ((line = reader.readLine()) != null) {
					lineno++;
					// Errors are caught per line so one bad stdin line is reported and reading
					// goes on with the next.
					try {
						rule = parseRule(line, factory);
						System.out.println(rule.toString());
					} catch (ParseException e) {
						if (lineno > 0)
							System.err.print("Line " + lineno + ", ");
						System.err.println("Error at column " + e.charPos + ": "
								+ e.getMessage());
					} catch (Exception e) {
						if (lineno > 0)
							System.err.print("Line " + lineno + ", ");
						System.err.println(": " + e.getMessage());
					}
				}
			}
		} catch (IOException e) {
			System.err.println("unexpected IOException: " + e.getMessage());
		} catch (ParseException e) {
			if (lineno > 0)
				System.err.print("Line " + lineno + ", ");
			// A negative charPos means no column is known, so only the message is printed.
			if (e.charPos >= 0)
				System.err.println("Error at column " + e.charPos + ": "
						+ e.getMessage());
			else
				System.err.println("Error: " + e.getMessage());
		} catch (Exception e) {
			if (lineno > 0)
				System.err.print("Line " + lineno + ", ");
			System.err.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Start parsing a Node rule string.
	 * <p>
	 * Creates a parser is wasn't already created and parse the string and
	 * prepare (if parsing succeeded) a node as a parse tree and returns it to
	 * the caller. Any error in parsing should be checked out by exceptions
	 * that it throws.
	 * 
	 * @param rule
	 *            is the Node rule string; newlines are replaced by spaces
	 *            before parsing.
	 * @param factory
	 *            is the parser outside factory provided by the caller (and
	 *            implemented by him).
	 * @return a ParserNode describing the formula built in parser's parse.
	 * @exception Exception
	 *                include exceptions thrown by ParseException or Error
	 *                thrown by parser
	 */
	public static synchronized ParserNode parseNode(String rule,
			ParserFactory factory) throws Exception {
		try {
			// Stored in a static field, so it is the factory for this parse and stays set after
			// the call returns.
			RuleParser.factory = factory;
			byte[] bytes = rule.getBytes();
			// With every newline turned into a space, the stream holds a single line starting at
			// line 1, column 1. Error columns then count from the start of the whole rule string.
			for (int i = 0; i < bytes.length; i++) {
				if (bytes[i] == (byte) '\n') {
					bytes[i] = (byte) ' ';
				}
			}

			ByteArrayInputStream ins = new ByteArrayInputStream(bytes);

			// The first call builds the token manager and parser. Later calls reinitialise the
			// same pair on the new stream, the token manager first, because the parser is reset
			// with it.
			if (parser == null) {
				token_manager = new RuleTokenManager(
						new ASCII_CharStream(ins, 1, 1));
				parser = new RuleParser(token_manager);
			} else {
				token_manager.ReInit(new ASCII_CharStream(ins, 1, 1));
				parser.ReInit(token_manager);
			}
			ParserNode n;

			n = null;
			n = parser.CorrelatorExpression();
			return n;
		} catch (Error e) {
			// Errors from the parser, such as token manager errors, are rethrown as Exception so
			// callers catch one type. Only the message is kept.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Start parsing a rule string.
	 * <p>
	 * Creates a parser is wasn't already created and parse the string and
	 * prepare (if parsing succeeded) a rule as a parse tree and returns it to
	 * the caller. Any error in parsing should be checked out by exceptions
	 * that it throws.
	 * 
	 * @param rule
	 *            is the rule string; newlines are replaced by spaces before
	 *            parsing.
	 * @param factory
	 *            is the parser outside factory provided by the caller (and
	 *            implemented by him).
	 * @return a ParserRule describing the formula built in parser's parse.
	 * @exception Exception
	 *                include exceptions thrown by ParseException or Error
	 *                thrown by parser
	 */
	public static synchronized ParserRule parseRule(String rule,
			ParserFactory factory) throws Exception {
		try {
			RuleParser.factory = factory;
			// Same preparation as parseNode. Only the grammar entry point below differs.
			byte[] bytes = rule.getBytes();
			for (int i = 0; i < bytes.length; i++) {
				if (bytes[i] == (byte) '\n') {
					bytes[i] = (byte) ' ';
				}
			}

			ByteArrayInputStream ins = new ByteArrayInputStream(bytes);
			if (parser == null) {
				token_manager = new RuleTokenManager(
						new ASCII_CharStream(ins, 1, 1));
				parser = new RuleParser(token_manager);
			} else {
				token_manager.ReInit(new ASCII_CharStream(ins, 1, 1));
				parser.ReInit(token_manager);
			}
			ParserRule r;

			r = null;
			r = parser.CorrelatorRule();
			return r;
		} catch (Error e) {
			throw new Exception(e.getMessage());
		}
	}

	protected void token_error() {
	}
}
