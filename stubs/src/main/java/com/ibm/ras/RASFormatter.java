package com.ibm.ras;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for com.ibm.ras.RASFormatter of the absent com.ibm.ras logging toolkit: the base of
 * the formatters, holding the field separator, the date and time formats and the event classes
 * the formatter takes.
 */
public abstract class RASFormatter implements RASIFormatter {

	private String separator = " ";
	private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	private DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	private Vector eventClasses = new Vector();

	public RASFormatter() {
	}

	public abstract String format(RASIEvent event);

	/** Adds the class name of an event class this formatter formats. */
	public void addEventClass(String className) {
		if (!eventClasses.contains(className))
			eventClasses.addElement(className);
	}

	public Enumeration getEventClasses() {
		return eventClasses.elements();
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public synchronized void setDateFormat(DateFormat format) {
		dateFormat = format;
	}

	public synchronized void setTimeFormat(DateFormat format) {
		timeFormat = format;
	}

	/** The date part of the time stamp millis. */
	public synchronized String getDate(long millis) {
		return dateFormat.format(new Date(millis));
	}

	/** The time part of the time stamp millis. */
	public synchronized String getTime(long millis) {
		return timeFormat.format(new Date(millis));
	}
}
