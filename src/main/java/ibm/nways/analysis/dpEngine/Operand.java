/*
 * Leaf of an expression tree that yields the raw value held for one OI in a results array, or null
 * when that value is absent.
 */
package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

class Operand extends Expr {

	public String string;
	public int index;

	/**
	 * Only index and oiList are used; the OI text comes from the list at that index, not from buf.
	 */
	public Operand (char[] buf, int begin, int length, int index, OiList oiList) {
		this.string = oiList.elementAt(index);
		this.index = index;
	}

	/**
	 * whichOne true reads currResults; false reads prevResults and gives null while there are
	 * none.
	 */
	public Serializable Evaluate (boolean whichOne, Object currResults[], Object prevResults[], long elapsedTime, long totalTime) {

		Object[] results;

		if (whichOne)
			results = currResults;
		else {	// we only have prev results
			if (prevResults == null)
				return null;
			else
				results = prevResults;
		}

		if (results[index] == null)
			return null;
		else
			return ((Serializable)results[index]);
	}

	public Serializable Evaluate(Object currResults[], Object prevResults[], long elapsed, long total) {

		if (currResults[index] == null)
			return null;
		else
			return ((Serializable)currResults[index]);
	}

	public String toString() {
		return (string);
	}

}
