package com.ibm.ras;

import java.io.Serializable;

/**
 * Stand-in for com.ibm.ras.RASIEvent of the absent com.ibm.ras logging toolkit (RASTraceLogger,
 * RASTraceFormatter and RASUtil of it ship with the product). An event is what a logger hands to
 * its handlers: a type mask, a time stamp, a text with its parameters and named attributes
 * (className, methodName, threadID, logger, exception, ...). Events travel over RMI to the log
 * service, so they are serializable.
 */
public interface RASIEvent extends Serializable {

	/** The event type bits (message severity or trace type). */
	public long getType();

	/** When the event was made, in milliseconds since 1970. */
	public long getTimeStamp();

	/** The text: a message key, a plain message or a trace point text. */
	public String getText();

	/** The parameters of the text, or null. */
	public String[] getParameters();

	/** The value of the named attribute, or null. */
	public Object getAttribute(String name);

	/** Sets the named attribute; a null value removes it. */
	public void setAttribute(String name, Object value);
}
