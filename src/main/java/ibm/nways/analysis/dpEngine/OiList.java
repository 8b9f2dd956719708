/*
 * Collects the distinct object identifier strings used by an expression and gives each a stable
 * index. It then splits them into scalar and wildcard groups, where wildcard means ending in ".*".
 * Callers add OIs with addOI, then call setWildcardVsScalar once before reading the scalar or
 * wildcard arrays, which stay null until then.
 */
package ibm.nways.analysis.dpEngine;

import java.util.StringTokenizer;

class OiList {

	String getList [];
	int  numOIs = 0;
	int  numScalarOIs = 0;
	int  numWildcardOIs = 0;
	int  scalarIndexes[];
	int  wildcardIndexes[];
	int  sysUpTimeIndex = -1;

	protected OiList(String buf) {
		// One slot for each piece the operator characters cut the text into, plus a spare for the
		// sysUpTime OI that setWildcardVsScalar appends when none was added; for example "a+b*c"
		// gives 3 pieces and so 4 slots.
		getList = new String [(new StringTokenizer (buf, "+-*/,&=|<>?:")).countTokens() + 1];
	}

	/**
	 * Uses the token's cached string when it has one, otherwise copies the begin/length span out
	 * of buf.
	 */
	protected int addOI(Token tok, char[]buf) {

		if (tok.string != null)  // token already carries the OI text
			return (addOI(tok.string));
		else
			return (addOI(new String(buf, tok.begin, tok.length)));
	}

	protected int addOI (String oid) {

		int oiIndex = 0;
		boolean found = false;

		// The linear search keeps the list free of duplicates: an OI already present gets its
		// existing index back, so adding "x", "y", "x" returns 0, 1, 0.
		for (int i = 0 ; i < numOIs; i++) {
			if (getList [i].equals (oid)) {
				found = true;
				oiIndex = i;
				break;
			}
		}

		if (!found) {
			getList [numOIs] = new String (oid);
			oiIndex = numOIs;
			numOIs++;
		}

		// if it is sysUpTime, record its index
		if ((sysUpTimeIndex == -1) && ("1.3.6.1.2.1.1.3.0".equals(oid)))
			sysUpTimeIndex = oiIndex;

		return (oiIndex);
	}

	/**
	 * True if any stored OI contains '$'; the static form checks a single string.
	 */
	protected boolean containsRelativeIndex ()  {
		for (int i = 0; i < numOIs; i++)
		if (getList [i].indexOf ('$') != -1) 
				return (true);
		return (false);
	} 

	protected static boolean containsRelativeIndex (String oi)  {
		if (oi.indexOf ('$') != -1) 
				return (true);
		return (false);
	} 

	protected String elementAt(int index) {
		return (getList [index]);
	}

	protected int getOIcount() {
		return (numOIs);
	}

	protected int[] getScalarIndexes() {
		return (scalarIndexes);
	}

	protected int getScalarOIcount() {
		return (numScalarOIs);
	}

	protected String[] getScalarOIs() {

		String[] scalarOIs = new String[numScalarOIs];

		for (int i = 0 ; i < numScalarOIs ; i++) {
			scalarOIs[i] = getList [scalarIndexes[i]];
		}
		return (scalarOIs);
	}

	protected int getSysUpTimeIndex() {
		return (sysUpTimeIndex);
	}

	protected int[] getWildcardIndexes() {
		return (wildcardIndexes);
	}

	protected int getWildcardOIcount() {
		return (numWildcardOIs);
	}

	protected String[] getWildcardOIs() {

		String[] wildcardOIs = new String[numWildcardOIs];
		String temp;

		for (int i = 0 ; i < numWildcardOIs ; i++) {
			temp = getList [wildcardIndexes[i]];
			// Drops the trailing ".*", so "a.b.*" becomes "a.b".
			wildcardOIs[i] = temp.substring(0, temp.length() - 2);
		}
		return (wildcardOIs);
	}

	protected boolean isWildcard (String buf) {
		if (buf.endsWith (".*"))
			return (true);
		else
			return (false);
	}

	/**
	 * Must run after the last addOI. It counts each OI into one group, sizes the arrays, then
	 * resets both counters and reuses them as fill positions, so every index lands in exactly one
	 * array in list order.
	 */
	protected void setWildcardVsScalar() {
				
		if (sysUpTimeIndex == -1) { //add sysUpTime so we get sysUpTime in every data request
			sysUpTimeIndex = numOIs;
			getList [numOIs] = "1.3.6.1.2.1.1.3.0";
			numOIs++;
		}

		for (int i = 0; i < numOIs; i++) { //first count them
			if (isWildcard(getList[i]))
				numWildcardOIs++;
			else
				numScalarOIs++;
		}

		scalarIndexes = new int[numScalarOIs];      //then allocate the arrays
		wildcardIndexes = new int[numWildcardOIs];

		numScalarOIs = 0;
		numWildcardOIs = 0;

		for (int i = 0; i < numOIs; i++) {         //and index them

			if (isWildcard(getList[i]))
				wildcardIndexes[numWildcardOIs++] = i;
			else
				scalarIndexes[numScalarOIs++] = i;
		}
	}
	
	protected int size() {
		return(numOIs);
	}
}
