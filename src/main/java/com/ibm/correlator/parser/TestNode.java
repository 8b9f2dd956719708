/*
 * Parse-tree node for the test factory that records its symbol, result type and argument types,
 * collects children in order, and prints itself. Functional nodes print as name(child , child) or,
 * without a name, as their label with an optional [index]; non-functional ones print each child in
 * parentheses joined by the name.
 */
package com.ibm.correlator.parser;

class TestNode implements ParserNode {
	
	String label;
	/**
	 * Fixed 20 slots filled front to back by addNodeAsChild, so printing can walk them in order
	 * and skip the null tail.
	 */
	ParserNode[] children = new ParserNode[20];
	String name;
	int type;
	int[] types;
	boolean isExt;
	boolean isfunc;
	int first, last, index;
	
	TestNode(int tp, String lb) {
		type = tp;
		label = lb;
		types = new int[0];
		isExt = false;
		isfunc = true;
	}
	/**
	 * Copies only the descriptive fields; children, positions and index start fresh, and the types
	 * array is shared.
	 */
	TestNode(TestNode node) {
		label = node.label;
		name = node.name;
		type = node.type;
		types = node.types;
		isExt = node.isExt;
		isfunc = node.isfunc;
	}
	TestNode(String nam,int typ,int[] args,boolean ext, boolean functional) {
		name = nam;
		type = typ;
		types = args;
		isExt = ext;
		isfunc = functional;
	}
	
	public void addNodeAsChild(ParserNode n) {
		for (int i=0;i<children.length;i++)
			if (children[i]==null) {
				children[i] = n;
				return;
			}
	}

	public int[] getChildrenType() {		
		return types;
	}

	public int getFirstCharPos() {
		return first;
	}

	public String getLabel() {
		return label;
	}

	public int getLastCharPos() {
		return last;
	}

	public int getNumberOfArgs() {
		return (types==null) ? 0: types.length;
	}

	public int getType() {
		return type;
	}

	public boolean isExtendable() {
		return isExt;
	}

	public void setFirstCharPos(int n) {
		first = n;
	}

	public void setIndex(int n) {
		index = n;
	}

	public void setLabel(String lbl) {
		label = lbl;
	}

	public void setLastCharPos(int n) {
		last = n;
	}
	
	public String toString() {
		
		String ret="";
		if (isfunc) {			
			if (name != null) {
				ret = name+"(";
				for (int i=0;i<children.length;i++)
					if (children[i]!=null) {
						if (i != 0) {
							ret += " , ";
						}
						ret += children[i].toString();
					}
				ret += ")";
			}
			else {
				ret += label;
				if (index != 0)
					ret += "["+index+"]";
			}
		} else {
				for (int i=0;i<children.length;i++) {
					if (children[i]!=null) {
						if (i != 0) {
							ret += " "+name+" ";
						}
						ret += "("+children[i].toString()+")";
					}
				}
		}
		return ret;
	}
}
