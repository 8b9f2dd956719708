/*
 * Supplies a parser with typed prototypes for a test run: the constructor fills string-keyed
 * tables with labels, operator and function nodes, rule kinds and valid event names, and the
 * lookup methods serve them. getLabel, getNode and getRule never hand out a stored prototype
 * itself; each returns a new TestNode or TestRule copied from it, so every parse gets objects with
 * fresh child and header slots while the prototypes stay unchanged. An unknown key yields null,
 * and validEvent answers from the event table alone. RuleParser.main builds one instance and
 * reuses it for every rule it parses.
 */
package com.ibm.correlator.parser;

import java.util.Hashtable;

/**
 * Implementation of the ParserFactory used for testing the parser.
 * <p>
 * It provides nodes according to parser's request describing the output values
 * of the input labels and nodes as well as rules.
 */
public class TestFactory implements ParserFactory {
	/**
	 * Distinct int codes used both as a node's result type and as the entries of its argument-type
	 * array, e.g. int.eq takes {I,I} and yields B.
	 */
	public static final int B = 100;
	public static final int I = 101;
	public static final int F = 102;
	public static final int S = 103;
	public static final int M = 104;
	
	
	/**
	 * Prototype tables keyed by name; label and node values are TestNode instances.
	 */
	Hashtable labels = new Hashtable();
	Hashtable nodes = new Hashtable();
	Hashtable events = new Hashtable();
	
	/**
	 * Rule prototypes keyed by rule kind name, copied out by getRule.
	 */
	Hashtable rules = new Hashtable();
	
	
	/**
	 * Package-private, so only code in this package can build the factory. The int arrays below
	 * are shared by every prototype that uses them and by every copy made from those prototypes,
	 * since the copy constructors keep the same array reference.
	 */
	TestFactory() {
		int[] booleanArg = {B};
		int[] intArg = {I};
		int[] floatArg = {F};
		int[] stringArg = {S};
		int[] floatArgs = {F,F};
		int[] stringArgs = {S,S};
		int[] intArgs = {I,I};
		int[] setArgs = {M,M};
		int[] setArg = {M};
		
		// Labels are leaf nodes built with the two-argument constructor: no name and no argument
		// types, so they print as their label text.
		labels.put("hostname", new TestNode(S,"hostname"));
		labels.put("enterprise", new TestNode(S,"enterprise"));
		labels.put("source", new TestNode(S,"source"));
		labels.put("category", new TestNode(S,"category"));
		labels.put("severity", new TestNode(S,"severity"));
		labels.put("generic", new TestNode(I,"generic"));
		labels.put("specific", new TestNode(I,"specific"));		
		
		// Only "1" and "2" count as valid event names for validEvent.
		events.put("1","1");
		events.put("2","2");
		
		// Each value kind has a shadow node whose label is a cast-like text such as "(boolean)",
		// and a constant node whose label starts null, so it prints as null until setLabel gives
		// it text.
		nodes.put("boolean.shadow", new TestNode(B, "(boolean)"));
		nodes.put("boolean.constant",new TestNode(B,null));
		// The five-argument constructor takes symbol, result type, argument types, extendable flag
		// and functional flag; && and || are extendable and non-functional, so toString prints
		// them infix, e.g. children a and b give "(a) && (b)".
		nodes.put("boolean.and",
				new TestNode("&&",B,booleanArg, true, false));
		nodes.put("boolean.or",
				new TestNode("||",B,booleanArg, true, false));
		// ! is functional, so it prints as a call, "!(a)", instead of infix.
		nodes.put("boolean.not",
				new TestNode("!",B,booleanArg, false, true));

		nodes.put("float.shadow", new TestNode(F, "(float)"));		
		nodes.put("float.constant",new TestNode(F,null));
		// Comparisons take two arguments of their own kind but yield B, e.g. float.gt maps {F,F}
		// to B.
		nodes.put("float.eq",
				new TestNode("==",B,floatArgs, false, false));
		nodes.put("float.ne",
				new TestNode("!=",B,floatArgs, false, false));
		nodes.put("float.gt",
				new TestNode(">",B,floatArgs, false, false));
		nodes.put("float.lt",
				new TestNode("<",B,floatArgs, false, false));
		nodes.put("float.ge",
				new TestNode(">=",B,floatArgs, false, false));
		nodes.put("float.le",
				new TestNode("<=",B,floatArgs, false, false));
		nodes.put("float.add",
				new TestNode("+",F,floatArgs,  false, false));
		nodes.put("float.sub",
				new TestNode("-",F,floatArgs,  false, false));
		nodes.put("float.mul",
				new TestNode("*",F,floatArgs, false, false));
		nodes.put("float.div",
				new TestNode("/",F,floatArgs, false, false));
		// min, max and range take one argument type yet are both extendable and functional,
		// printing as a call over all added children such as "min(a , b , c)".
		nodes.put("float.min",
				new TestNode("min",F,floatArg, true, true));
		nodes.put("float.max",
				new TestNode("max",F,floatArg, true, true));
		nodes.put("float.range",
				new TestNode("range",F,floatArg, true, true));
		// Unary minus shares the "-" symbol with subtraction; only the argument types and
		// functional flag tell them apart, so neg prints "-(a)" while sub prints "(a) - (b)".
		nodes.put("float.neg",
				new TestNode("-",F,floatArg, false, true));
		nodes.put("float.abs",
				new TestNode("abs",F,floatArg, false, true));

		nodes.put("int.shadow", new TestNode(I, "(int)"));
		nodes.put("int.constant",new TestNode(I,null));
		nodes.put("int.eq",
				new TestNode("==",B,intArgs, false, false));
		nodes.put("int.ne",
				new TestNode("!=",B,intArgs, false, false));
		nodes.put("int.gt",
				new TestNode(">",B,intArgs, false, false));
		nodes.put("int.lt",
				new TestNode("<",B,intArgs, false, false));
		nodes.put("int.ge",
				new TestNode(">=",B,intArgs, false, false));
		nodes.put("int.le",
				new TestNode("<=",B,intArgs, false, false));
		nodes.put("int.add",
				new TestNode("+",I,intArgs,  false, false));
		nodes.put("int.sub",
				new TestNode("-",I,intArgs,  false, false));
		nodes.put("int.mul",
				new TestNode("*",I,intArgs, false, false));
		nodes.put("int.div",
				new TestNode("/",I,intArgs, false, false));
		nodes.put("int.mod",
				new TestNode("%",I,intArgs, false, false));
		nodes.put("int.min",
				new TestNode("min",I,intArg, true, true));
		nodes.put("int.max",
				new TestNode("max",I,intArg, true, true));
		nodes.put("int.range",
				new TestNode("range",I,intArg, true, true));
		nodes.put("int.neg",
				new TestNode("-",I,intArg, false, true));
		nodes.put("int.abs",
				new TestNode("abs",I,intArg, false, true));
		// now and nuOfEvents pass null argument types; TestNode.getNumberOfArgs turns that into 0,
		// and they print as "now()" and "nuOfEvents()".
		nodes.put("int.timeNow",
				new TestNode("now",I,null, false, true));
		nodes.put("int.nuOfEvents",
				new TestNode("nuOfEvents",I,null, false, true));
		
		nodes.put("set.shadow", new TestNode(M, "(set)"));
		nodes.put("set.constant",new TestNode(M,null));
		nodes.put("set.eq",
				new TestNode("==",B,setArgs, false, false));
		nodes.put("set.ne",
				new TestNode("!=",B,setArgs, false, false));
		// Word operators such as subset and intersect are functional, unlike == and != over the
		// same argument types.
		nodes.put("set.subset",
				new TestNode("subset",B,setArgs, false, true));
		nodes.put("set.intersect",
				new TestNode("intersect",M,setArgs, false, true));
		nodes.put("set.join",
				new TestNode("join",M,setArg,true,true));
		// isMemberOf mixes kinds: a string first, then a set.
		final int[]stringSetArgs = {S,M};
		nodes.put("set.isMemberOf",
				new TestNode("isMemberOf",B,stringSetArgs,false,true));
		
		
		nodes.put("string.shadow", new TestNode(S, "(string)"));
		nodes.put("string.constant",new TestNode(S,null));
		nodes.put("string.eq",
				new TestNode("==",B,stringArgs, false, false));
		nodes.put("string.ne",
				new TestNode("!=",B,stringArgs, false, false));
		nodes.put("string.gt",
				new TestNode(">",B,stringArgs, false, false));
		nodes.put("string.lt",
				new TestNode("<",B,stringArgs, false, false));
		nodes.put("string.ge",
				new TestNode(">=",B,stringArgs, false, false));
		nodes.put("string.le",
				new TestNode("<=",B,stringArgs, false, false));
		nodes.put("string.iceq",
				new TestNode("iceq",B,stringArgs, false, true));
		nodes.put("string.icne",
				new TestNode("icne",B,stringArgs, false, true));
		
		nodes.put("string.concat",
				new TestNode("+",S,stringArgs,  false, false));
		nodes.put("string.endsWith",
				new TestNode("endsWith",B,stringArgs,  false, true));
		nodes.put("string.startsWith",
				new TestNode("startsWith",B,stringArgs,  false, true));					
		nodes.put("string.length",
				new TestNode("length",I,stringArg,  false, true));		
		nodes.put("string.uppercase",
				new TestNode("uppercase",S,stringArg,  false, true));		
		nodes.put("string.lowercase",
				new TestNode("lowercase",S,stringArg,  false, true));		
		nodes.put("string.trim",
				new TestNode("trim",S,stringArg,  false, true));		
		// substring takes a string and two ints, printed as "substring(s , i , j)".
		final int[] substringArgs = {S,I,I};
		nodes.put("string.substring",
				new TestNode("substring",S,substringArgs,  false, true));		
		
		// match has no header arguments, one body argument, and is not extendable.
		final int[] statematrixArgs = {};
		rules.put("match",new TestRule("match",statematrixArgs,1,false) );
		
		final int[] hargs0 = {I};
		// The arrays give the types of the header arguments. passthrough and resetonmatch have
		// two body arguments (trigger and follow/reset), the others one.
		rules.put("statemachine.duplicates",new TestRule("statemachine.duplicates",hargs0,1,true) );
		
		final int[] hargs1 = {B, I};
		rules.put("statemachine.passthrough",new TestRule("statemachine.passthrough",hargs1,2,true) );
		
		rules.put("statemachine.resetonmatch",new TestRule("statemachine.resetonmatch",hargs1,2,true) );
		
		final int[] hargs4 = {I, I,I,I};		
		rules.put("statemachine.threshold",new TestRule("statemachine.threshold",hargs4,1,true) );
	}
	

	/**
	 * Returns a copy of the label prototype, or null for an unknown key; the copy shares the type
	 * but gets its own children array and zero index and positions.
	 */
	public ParserNode getLabel(String key) {
		Object node = labels.get(key);
		return node == null ? null : new TestNode((TestNode)node);
	}

	/**
	 * Indexed labels are not offered: this overload returns null for every key and index.
	 */
	public ParserNode getLabel(String key, String index) {
		return null;
	}

	/**
	 * Same copy rule as getLabel, drawn from the node table, so children added during a parse go
	 * to the copy, not the prototype.
	 */
	public ParserNode getNode(String key) {
		Object node = nodes.get(key);
		return node == null ? null : new TestNode((TestNode)node);
	}
	
	/**
	 * Returns a fresh TestRule whose header values start empty; null for an unknown rule kind.
	 */
	public ParserRule getRule(String key) {
		Object rule = rules.get(key);
		if (rule == null)
			return null;
		return new TestRule((TestRule)rule);
	}
	/**
	 * True only for keys the constructor placed in the event table.
	 */
	public boolean validEvent(String key) {
		return events.containsKey(key);
	}
}
