/*
 * Two-object ordering callback; EventItem compares by label.
 */
package com.ibm.correlator.engine;

public interface Compare {
	int compare(Object o1, Object o2);
}
