package com.ibm.ras;

/**
 * Stand-in for com.ibm.ras.RASIMessageEvent of the absent com.ibm.ras logging toolkit: the
 * message severity types (the values ibm.nways.ras.MessageLog passes and its formatters print
 * as I, W and E).
 */
public interface RASIMessageEvent {

	public static final long TYPE_INFO = 1L;
	public static final long TYPE_WARNING = 2L;
	public static final long TYPE_ERROR = 4L;
}
