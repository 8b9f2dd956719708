package com.ibm.eNetwork.ECL.trace;

/**
 * A named trace log of one component, as handed out by {@link ECLTrace#CreateLog}. Each call sends
 * an {@link ECLTraceEvent} to the listeners registered with ECLTrace.
 */
public interface ECLLogInterface
{
    public void traceEntry(String methodName, String file, String message);

    public void traceEntry(String methodName, String file, Object messageobj);

    public void traceEntry(String methodName, String file, Object messageobj1, Object messageobj2);

    public void traceEntry(String methodName, String file, Object messageobj1, Object messageobj2, Object messageobj3);

    public void traceEntry(String methodName, String file, Object messageobj1, Object messageobj2, Object messageobj3, Object messageobj4);

    public void traceExit(String methodName, String file, String message);

    public boolean traceMessage(String message);

    public boolean traceMessage(String message1, String message2);

    public boolean logMessage(String className, int exceptionCode, String message);

    public boolean logException(String thread, Exception exception);
}
