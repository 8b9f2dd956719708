package com.ibm.eNetwork.ECL.trace;

/**
 * The source of an {@link ECLTraceEvent}: a traced component of a product function.
 */
public interface ECLTraceProducer
{
    /** The product function, e.g. "Host Access Class Library". */
    public String GetFunctionName();

    /** The component, e.g. "ECLPS". */
    public String GetComponent();
}
