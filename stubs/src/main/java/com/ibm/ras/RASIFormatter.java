package com.ibm.ras;

import java.util.Enumeration;

/**
 * Stand-in for com.ibm.ras.RASIFormatter of the absent com.ibm.ras logging toolkit: turns an
 * event into the line a handler writes. A handler picks, for each event, the first of its
 * formatters that names the event's class.
 */
public interface RASIFormatter {

	/** The line for event. */
	public String format(RASIEvent event);

	/** The class names (String) of the events this formatter formats. */
	public Enumeration getEventClasses();
}
