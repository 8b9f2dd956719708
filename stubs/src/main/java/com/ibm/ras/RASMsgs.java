package com.ibm.ras;

import java.util.ListResourceBundle;

/**
 * Stand-in for the message bundle com.ibm.ras.RASMsgs of the absent com.ibm.ras logging toolkit
 * (read by RASUtil).
 */
public class RASMsgs extends ListResourceBundle {

	private static final Object[][] contents = {
		{ "ERR_OBJ_CREATE", "Unable to create an object of class {0}." },
	};

	protected Object[][] getContents() {
		return contents;
	}
}
