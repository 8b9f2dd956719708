/*
 * Abstract base for SLP work whose subclasses share one static trace level, set through
 * setTraceLevel.
 */
package com.ibm.eNetwork.ECL;

public abstract class SLPBase
{
	protected static int traceLevel;
    protected static String CLASS_NAME = "SLP";
	protected abstract boolean slpStart();
	protected abstract boolean slpSetHostPort();

	protected static void setTraceLevel(int leveltoset)
	{
		traceLevel = leveltoset;
	}
}
