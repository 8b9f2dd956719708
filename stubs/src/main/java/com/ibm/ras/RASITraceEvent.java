package com.ibm.ras;

/**
 * Stand-in for com.ibm.ras.RASITraceEvent of the absent com.ibm.ras logging toolkit: the trace
 * type bits. RASTraceLogger ORs TYPE_ENTRY_EXIT into entry and exit events and keeps a default
 * trace mask of 2047 (bits 0 to 10); ibm.nways.ras.TraceLog adds its level bits 0x800, 0x1000
 * and 0x2000 to TYPE_INFO.
 */
public interface RASITraceEvent {

	public static final long TYPE_INFO = 0x1L;
	public static final long TYPE_ENTRY_EXIT = 0x4L;
	public static final long TYPE_LEVEL1 = 0x800L;
	public static final long TYPE_LEVEL2 = 0x1000L;
	public static final long TYPE_LEVEL3 = 0x2000L;
}
