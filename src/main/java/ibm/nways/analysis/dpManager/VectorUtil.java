package ibm.nways.analysis.dpManager;

import java.util.Enumeration;
import java.util.Vector;

public class VectorUtil {

	public VectorUtil() {
	}

	/**
	 * Asymmetric: returns members of the larger vector that are missing from the smaller one. E.g.
	 * {a,b,c} vs {b,d} gives {a,c}, and d is not reported. With equal sizes, vecOne is scanned.
	 */
	public static Vector diffOfTwoVectors(Vector vecOne, Vector vecTwo) {
		Vector returnVal= null;

		if (vecOne == null || vecOne.size() == 0) {
			// When one argument is null or empty, the other is returned as the same object rather
			// than a new vector.
			returnVal = vecTwo;
			
		} else if (vecTwo == null || vecTwo.size() == 0) {
			returnVal = vecOne;
			
		} else {
			// if here, then neither vector is null or empty.
			// do real work now
			returnVal = new Vector();
			Vector synSet = null;
			Vector leftSet = null;

			// the larger of the args is scanned, the smaller is searched.
			if (vecOne.size() >= vecTwo.size()) {
				synSet = vecOne;
				leftSet = vecTwo;
			} // eof arg1>=arg2
			else {
				synSet = vecTwo;
				leftSet = vecOne;
			}

			// loops thru the larger list and collects members missing in the smaller
			for (int i = 0; i < synSet.size(); i++) {
				if (leftSet.indexOf(synSet.elementAt(i)) == -1) {
					// this is not an existing set member of leftSet
					returnVal.addElement(synSet.elementAt(i));
				} //eof not already member.
			} //eof for i in synSet
		}
		return returnVal;
	} // eof diffOfTwoVectors

	/**
	 * Find elements in currentElements that do not exist in prevElements.
	 *  
	 */
	public static Vector findAdditions(Vector prevElements,
			Vector currentElements) {
		// Returns null instead of an empty vector when there is nothing new. Returns
		// currentElements itself when prevElements is null or empty.
		Vector retVal = null;
		if (prevElements == null || prevElements.size() == 0) {
			retVal = currentElements;

		} else if (currentElements == null || currentElements.size() == 0) {
			retVal = null;

		} else {
			// if here, then neither vector is null or empty.
			// do real work now

			retVal = new Vector();
			Object tmp = null;

			for (Enumeration e = currentElements.elements(); e.hasMoreElements();) {
				tmp = e.nextElement();
				if (prevElements.indexOf(tmp) == -1) {
					retVal.addElement(tmp);
				} //eof not found in left Set
			} //eof iterate over right set members
		}

		if (retVal != null && retVal.size() == 0)
			retVal = null;

		return retVal;

	} // eof find Additions

	/**
	 * Find elements in prevElements that do not exist in currentElements.
	 *  
	 */
	public static Vector findDeletions(Vector prevElements,
			Vector currentElements) {
		// Returns null when nothing was removed. Returns prevElements itself when currentElements
		// is null or empty.
		Vector retVal = null;

		if (prevElements == null || prevElements.size() == 0) {
			retVal = null;

		} else if (currentElements == null || currentElements.size() == 0) {
			retVal = prevElements;

		} else {
			// if here, then neither vector is null or empty.
			// do real work now

			retVal = new Vector();
			Object l;

			for (Enumeration e = prevElements.elements(); e.hasMoreElements();) {
				l = e.nextElement();
				if (currentElements.indexOf(l) == -1) {
					retVal.addElement(l);
				} //eof not already member.
			} //eof iterate over left set members
		}

		if (retVal != null && retVal.size() == 0)
			retVal = null;

		return retVal;

	} // eof find deleted elmements

	public static Vector stringsToVector(String[] strings) {

		Vector retVal = null;
		if (strings != null && strings.length > 0) {
			retVal = new Vector();
			for (int i = 0; i < strings.length; i++) {
				retVal.addElement(strings[i]);
			} //eof expand matrix
		} // eof proceed;
		return retVal;
	}
	
	/**
	 * Adds into vec1 in place and returns it, so callers see vec1 changed. Each member of vec2 is
	 * added at most once, since the check runs against the growing vec1.
	 */
	public static Vector unionOfTwoVectors(Vector vec1, Vector vec2){
		Vector returnVal = null;
		
		if (vec1 == null || vec1.size() == 0) {
			returnVal = vec2;
			
		} else if (vec2 == null || vec2.size() == 0) {
			returnVal = vec1;
			
		} else {			
			for(int i = 0; i < vec2.size(); i++){
			
			//	only need to find out if an id is in the other list
			if(vec1.indexOf(vec2.elementAt(i)) == -1)
				vec1.addElement(vec2.elementAt(i));
			
			}
			
			returnVal = vec1;
		}
		return returnVal;
	}// eof unionOfTwoVectors
}
