package com.syrerio.ihs.pfdk.uil.sftable;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;

/**
 * A column filter for the sorting table: it keeps an active flag, a dirty flag and a value, and it
 * notifies IUilFilterListener instances.
 */
public interface IUilFilter
{
	static final String COPYRIGHT="Licensed Materials - Property of Example Systems\n5698-PFW\n(C)Copyright by Example Systems, an Example Company 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The following is a non-exhaustive list of methods for a filter.
	 * Clients may implement any additional methods necessary in their own filters.
	 *
	 */
	boolean matches(Object valueToCheck);
	/**
	 * UilAbstractFilter clears the dirty flag whenever the filter is activated, and leaves it
	 * unchanged when the filter is deactivated.
	 */
	boolean isActive();
	void setActive(boolean active);
	boolean isDirty();
	void setDirty(boolean dirty);
	Object getObjectValue();
	void setObjectValue(Object newValue);
	String getStringRepresentation();
	String toString();
	 void addFilterListener(IUilFilterListener filterListener);
	 void removeFilterListener(IUilFilterListener filterListener);
	 void removeAllFilterListeners();
	 void dispose();
	 boolean isFilterSet();

    /**
     * Method to edit the filter.
     * @param frame The parent frame.
     * @param parent The parent component.
     * @param location A specified location if provided.
     * @return True if we changed the filter.
     */
    boolean editFilter(Frame frame, Component parent, Point location);

}
