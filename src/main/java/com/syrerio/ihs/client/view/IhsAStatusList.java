/*
 * Extends the weighted-object list with a second index from status value to status, so a status
 * can be found by its numeric value.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAWeightedObjectList;

import java.util.Hashtable;

public abstract class IhsAStatusList extends IhsAWeightedObjectList {
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n"
			+ "5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";

	/**
	 * Keyed by the value's decimal string; adding a status whose value is already indexed replaces
	 * the earlier entry here.
	 */
	private Hashtable byValue_ = new Hashtable();

	protected IhsAStatusList() {
		super();
	}

	protected synchronized void add(IhsAStatus status) {
		super.add(status);
		String myKey = generateValueKey(status.getValue());
		byValue_.put(myKey, status);
	}

	/**
	 * Returns null if no added status has that value.
	 */
	protected synchronized IhsAStatus findByValue(int value) {
		String myKey = generateValueKey(value);
		return (IhsAStatus) byValue_.get(myKey);
	}

	private final String generateValueKey(int value) {
		return String.valueOf(value);
	}
}
