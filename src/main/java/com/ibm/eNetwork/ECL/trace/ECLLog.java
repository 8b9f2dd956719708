/*
 * Each call on one instance is turned into an ECLTraceEvent carrying this instance's correlator
 * and producer, then handed to ECLTrace.processEvent. The first event argument sets the kind: 2
 * for entry, 3 for exit, 4 for a plain message, 5 for an exception and 6 for a logged message with
 * a code. The Object overloads of traceEntry join their arguments' text and send it through
 * privateEntry.
 */
package com.ibm.eNetwork.ECL.trace;

/**
 *  This class is used to exchange information between the producer and the consumer
 */
class ECLLog implements ECLLogInterface

{
    /**
     * Passed unchanged into every event this instance builds.
     */
    private String correlator;
    private ECLTraceProducer producer;
    
    protected ECLLog(String correlator,ECLTraceProducer producer)
    {
        this.correlator = correlator;
        this.producer = producer;
    }

    public void traceEntry(String methodName,String file,String message)
    {
        privateEntry(methodName,file,message);
    }
    
    public void traceEntry(String methodName, String file, Object messageobj)
    {
	// Calls toString on the argument, so a null argument throws NullPointerException before any
	// event is sent.
	privateEntry(methodName, file, messageobj.toString());
    }
    
    public void traceEntry(String methodName, String file, Object messageobj1, Object messageobj2)
    {
	// Arguments are joined with " , ", so "a" and 5 give the message "a , 5".
	privateEntry(methodName, file, messageobj1.toString()+" , "+messageobj2.toString());
    }
    
    public void traceEntry(String methodName, String file, Object messageobj1, Object messageobj2, Object messageobj3)
    {
	privateEntry(methodName, file, messageobj1.toString()+" , "+messageobj2.toString()+" , "+messageobj3.toString());
    }

    public void traceEntry(String methodName, String file, Object messageobj1, Object messageobj2, Object messageobj3, Object messageobj4)
    {
	privateEntry(methodName, file, messageobj1.toString()+" , "+messageobj2.toString()+" , "+messageobj3.toString()+" , "+messageobj4.toString());
    }    
    
    private void privateEntry(String methodName, String file, String message)
    {
        ECLTraceEvent logEvent = new ECLTraceEvent(2,this.producer,correlator,methodName,file,message);
        ECLTrace.processEvent(logEvent);
    }
    
    public void traceExit(String methodName,String file,String message)
    {
        ECLTraceEvent logEvent = new ECLTraceEvent(3,this.producer,correlator,methodName,file,message);
        ECLTrace.processEvent(logEvent);
    }
    
    public boolean traceMessage(String message)
    {
        ECLTraceEvent logEvent = new ECLTraceEvent(4,this.producer,correlator,message);
        ECLTrace.processEvent(logEvent);
        return true;
    }

    public boolean traceMessage(String message1,String message2)
    {
        // Sends two separate kind-4 events, message1 first, rather than one joined message.
        traceMessage(message1);
        traceMessage(message2);
        return true;        
    }

    /**
     * This is the only synchronized method here, so concurrent calls to it on one instance run one
     * at a time.
     */
    public synchronized boolean logMessage(String className,int exceptionCode,String message)
    {
        ECLTraceEvent logEvent = new ECLTraceEvent(6,this.producer,correlator,className,exceptionCode,message);
        ECLTrace.processEvent(logEvent);
        return true;
    }

    public boolean logException(String thread,Exception exception)
    {
        // The exception object itself goes into the event, not its text.
        ECLTraceEvent logEvent = new ECLTraceEvent(5,this.producer,correlator,thread,exception);
        ECLTrace.processEvent(logEvent);
        return true;
    }
}
