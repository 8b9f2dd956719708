/*
 * Label and string-value pair, ordered by label.
 */
package com.ibm.correlator.engine;

import java.io.Serializable;

public class EventItem implements Compare, Serializable {

	public String label;
	public String value;
	public Object cachedValue;

	public EventItem() {}

	public EventItem(String label, String value ) {
		this.label = label;
		this.value = value;
	}

	/**
	 * Compares only the labels, by String.compareTo; values are ignored.
	 */
	public int compare( final Object o1, final Object o2 ) {
		return( ((EventItem)o1).label.compareTo( ((EventItem)o2).label ) );
	}
}
