/*
 * Rule built for parser tests: a kind name with header argument types and a body argument count,
 * filled through the setters with an id, event types, header values and body nodes, then printed
 * as "(id {1 2} name h1 h2 (a) (b))".
 */
package com.ibm.correlator.parser;

class TestRule implements ParserRule {

	String name;
	String id;
	String[] evs;
	int[] hargsType;
	String[] hargs;
	ParserNode[] arg;
	int args;
	boolean isExt;

	TestRule(String nam, int[] hargsTv, int numOfArgs, boolean extendable) {
		name = nam;
		hargsType = hargsTv;
		args = numOfArgs;
		isExt = extendable;
		// One string slot per header type; every setHeaderArg overload stores its value here as
		// text, e.g. 5 becomes "5".
		hargs = new String[hargsType.length];
	}

	TestRule(TestRule rule) {
		name = rule.name;
		hargsType = rule.hargsType;
		args = rule.args;
		isExt = rule.isExt;
		hargs = new String[hargsType.length];
	}

	public boolean isExtendable() {
		return isExt;
	}

	public int numberOfArgs() {
		return args;
	}

	public int numberOfHeaderArgs() {
		return hargsType.length;
	}

	public void setArgs(ParserNode[] a) {
		arg = a;
	}

	public void setCloneability(boolean val) {
	}

	public void setEventTypes(String[] events) {
		evs = events;
	}

	public void setHeaderArg(int index, int value) {
		hargs[index] = String.valueOf(value);
	}

	public void setHeaderArg(int index, String value) {
		hargs[index] = value;
	}

	public void setHeaderArg(int index, boolean value) {
		hargs[index] = String.valueOf(value);
	}

	public void setId(String rid) {
		id = rid;
	}

	/**
	 * Needs setEventTypes and setArgs called first, since evs and arg are read without null
	 * checks.
	 */
	public String toString() {
		String ret = "(";
		ret += id + " {";
		for (int i=0;i<evs.length;i++)
			ret += " "+evs[i];
		ret += "} "+name;
		for (int i=0;hargs!=null && i<hargs.length;i++) {
			ret += " "+hargs[i];
		}
		for (int i=0;i<arg.length;i++)
			ret += " ("+arg[i]+")";
		ret += ")";
		return ret;
	}

	public int[] typeOfHeaderArgs() {		
		return hargsType;
	}
}
