package com.ibm.ras;

/**
 * Stand-in for com.ibm.ras.RASITraceLogger of the absent com.ibm.ras logging toolkit: the type of
 * the trace loggers (RASTraceLogger). Nothing is called through it.
 */
public interface RASITraceLogger {
}
