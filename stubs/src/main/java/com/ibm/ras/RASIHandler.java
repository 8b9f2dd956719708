package com.ibm.ras;

/**
 * Stand-in for com.ibm.ras.RASIHandler of the absent com.ibm.ras logging toolkit: where a
 * logger's events go. A logger logs only the types some handler of it takes (see
 * RASTraceLogger.maskValueChanged).
 */
public interface RASIHandler {

	/** The trace types this handler takes. */
	public long getTraceMask();

	/** The message types this handler takes. */
	public long getMessageMask();

	/** Writes event if the handler takes its type. */
	public void logEvent(RASIEvent event);
}
