/*
 * Holds the function and component names a traced component reports. Both are fixed at
 * construction, and toString gives only the component name.
 */
package com.ibm.eNetwork.ECL.trace;

/**
 * One traced component of ECLTrace's component table.
 */
class ECLTraceComp implements ECLTraceProducer
{
    private String functionName;
    private String component;

    ECLTraceComp(String functionName, String component)
    {
        this.functionName = functionName;
        this.component = component;
    }

    public String GetFunctionName()
    {
        return functionName;
    }

    public String GetComponent()
    {
        return component;
    }

    public String toString()
    {
        return component;
    }
}
