/*
 * Keeps command-string and sub-ID pairs as IhsRSPStruct entries in a Vector, and finds them by a
 * linear scan in insertion order. put always appends, so a repeated command adds a second entry.
 * containsKey and get stop at the first match, so the earliest pair wins. get returns an empty
 * string when nothing matches.
 */
package com.syrerio.ihs.client.cmdtree;

import java.util.Vector;

class IhsRSPHashtable {
	private 	Vector	hashtable_;
	public IhsRSPHashtable(int initsize, int incrsize) {
		super();
		hashtable_ = new Vector(initsize,incrsize);
	};
	public boolean containsKey(String cmdstr) {
		boolean found = false;
		
		for(int i = 0; i < hashtable_.size(); i++){
			if(((IhsRSPStruct)hashtable_.elementAt(i)).getCmd().equals(cmdstr)){
				found = true;
				break;
			}
		}
		return found;
	}
	public void put(String cmdStr, String subID){
		IhsRSPStruct TheRSPStruct = new IhsRSPStruct(cmdStr, subID);
		hashtable_.addElement(TheRSPStruct);
	}
	public String get(String cmdStr){
		String subID = "";
		
		for(int i =0; i< hashtable_.size(); i++){
			if(((IhsRSPStruct)hashtable_.elementAt(i)).getCmd().equals(cmdStr)){
				subID = ((IhsRSPStruct)hashtable_.elementAt(i)).getSubID();
				break;
			}
		}
		return subID;
	}
	public int size() {
		return hashtable_.size();
	}
	/**
	 * Vector.lastElement throws NoSuchElementException if nothing has been put yet.
	 */
	public IhsRSPStruct lastElement() {
		return (IhsRSPStruct)hashtable_.lastElement();
	}
	public IhsRSPStruct elementAt(int index) {
		return (IhsRSPStruct)hashtable_.elementAt(index);
	}
	public String toString() {
		String cachedValue = "";
		
		// Pairs are joined with no separator, so command "ab" with sub-ID "c" reads "abc".
		for ( int i=0; i< hashtable_.size(); i++ ) {
			cachedValue = cachedValue + ((IhsRSPStruct)hashtable_.elementAt(i)).getCmd();
			cachedValue = cachedValue + ((IhsRSPStruct)hashtable_.elementAt(i)).getSubID();
		}
		return cachedValue;
	}
}
