/*
 * Keeps the user statuses of a display and tracks which value bits are marked on view and which
 * statuses name another as related. add records both as statuses arrive, so getCompositeOnView,
 * getFlagColor and isRelated reflect only the statuses added so far. getFlagColor walks the
 * statuses in the order byWeight returns and takes the colour of the first on-view status whose
 * bits hit the given flag.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;

public final class IhsUserStatusList
	extends IhsAStatusList {
	//================================================================
	//CLASS AND INSTANCE VARIABLES
	//================================================================
	private static final String CLASS_NAME = "IhsUserStatusList";
	public static final String RASgetFlagColor = CLASS_NAME + ":getFlagColor";

	// flags to be viewed for this display
	private int compositeOnView_ = 0;
	/**
	 * Maps each related-to value, as a Long, to the status that named it; a later status naming
	 * the same value replaces the earlier entry.
	 */
	private Hashtable relatedStatus = new Hashtable();

	//================================================================
	//METHODS
	//================================================================
	public void add(IhsUserStatus aStatus) {
		super.add(aStatus);
		// ORs the value in, so the composite is the union of the values of the on-view statuses
		// added so far.
		if (aStatus.onView())
			compositeOnView_ |= aStatus.getValue();
		if (aStatus.isRelatedTo())
			relatedStatus.put(new Long(aStatus.getRelatedTo()), aStatus);
	}

	public IhsUserStatus findStatus(int aValue) {
		return (IhsUserStatus) super.findByValue(aValue);
	}

	public synchronized IhsUserStatus findTag(String aTag) {
		return (IhsUserStatus) super.findByTag(aTag);
	}

	//================================================================
	//ACCESSORS
	//================================================================

	public final int getCompositeOnView() {
		return compositeOnView_;
	}

	public Color getFlagColor(long aFlag) {
		boolean tracing = IhsRAS.traceOn(512, 256);
		long timer = tracing ? IhsRAS.methodEntry(RASgetFlagColor, IhsRAS.toString(aFlag)) : 0;
		// The cast keeps only the low 32 bits of the flag.
		int flag = (int) aFlag;
		Color color = IhsUserStatus.DEF_COLOR; // default color with no status
		// Drops the bits of statuses that are not on view. For example, composite 0x6 and flag 0x3
		// leave 0x2, so a status valued 0x1 cannot supply the colour.
		int aFlagOnView = compositeOnView_ & flag;
		Enumeration statuses = byWeight();

		while (statuses.hasMoreElements()) {
			IhsUserStatus rc = (IhsUserStatus) statuses.nextElement();

			if ((rc.getValue() & aFlagOnView) != 0) {
				color = rc.getUserStatusColor(); // use this status
				break;
			}
		}
		if (tracing)
			IhsRAS.methodExit(RASgetFlagColor, timer, IhsRAS.toString(color));
		return color;
	}

	public synchronized boolean isRelated(IhsUserStatus aStatus) {
		// True when some added status gave this status's value as its related-to target.
		return relatedStatus.containsKey(new Long(aStatus.getValue()));
	}

	public final String toString(boolean aFormatted, boolean inclDates) {
		StringBuffer sb = new StringBuffer(aFormatted ? 2000 : 200);
		sb.append(CLASS_NAME)
			.append("[base={")
			.append(super.toString(aFormatted, inclDates))
			.append("} compOnView=0X")
			.append(Integer.toHexString(getCompositeOnView()))
			.append(" related=[");

		Enumeration keys = relatedStatus.keys();
		boolean firstTime = true;
		while (keys.hasMoreElements()) {
			if (firstTime)
				firstTime = false;
			else
				sb.append(", ");

			Long aValue = (Long) keys.nextElement();
			sb.append("0x").append(Long.toHexString(aValue.intValue()));
		}
		sb.append("]");

		sb.append("]");
		return new String(sb);
	}
}
