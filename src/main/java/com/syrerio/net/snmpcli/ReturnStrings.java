/*
 * Pairs a debug string with a result string, both starting empty.
 */
package com.syrerio.net.snmpcli;

class ReturnStrings {
	
	public String debugString = null;
	public String resultString = null;
	
	public ReturnStrings() {
		debugString = "";
		resultString = "";
	}
}
