/*
 * Carries one trace or log record from a TraceProducer: a numeric type from the constants below, a
 * correlator, the trace text, and extras that depend on the type, such as class and method, an
 * exception, or a message type. Every constructor chains to the four-argument one, which stores
 * source, producer, type and correlator. The other local constructors then fill in their extras
 * and stamp the current thread's name. The ECLTraceEvent constructor instead copies an ECL event
 * and wraps its producer through ECLTraceWrapper. Fields are set only in constructors and have no
 * setters.
 */
package com.ibm.eNetwork.beans.HOD.trace;

import com.ibm.eNetwork.ECL.trace.ECLTraceEvent;
import com.ibm.eNetwork.beans.HOD.event.HODEvent;

public class TraceEvent extends HODEvent 
{
    /**
     * Type codes 0 through 12 are stored in type. The ECL constructor copies an ECL event's type
     * number unchanged, so it is matched against these same values.
     */
    public static final int REGISTER = 0;
    public static final int UNREGISTER = 1;
    public static final int TRACEENTRY = 2;
    public static final int TRACEEXIT = 3;
    public static final int TRACEMESSAGE = 4;
    public static final int LOGEXCEPTION = 5;
    public static final int LOGMESSAGE = 6;
    public static final int SHOW = 7;
    public static final int HIDE = 8;
    public static final int INFORMATIONAL = 9;
    public static final int WARNING = 10;
    public static final int ERROR = 11;
    public static final int LEVEL = 12;
    /**
     * The names DataPanel uses for registering, unregistering and a trace message.
     */
    public static final int STARTUP = REGISTER;
    public static final int SHUTDOWN = UNREGISTER;
    public static final int MESSAGE = TRACEMESSAGE;

    private static final String PRODUCT = "HOD V4.0";

    private String traceName;

    private String traceString;

    private int type;
    private String threadID;
    private String correlator;
    private String className;
    private String method;

    private Exception ex;

    private int msgType;

    private TraceProducer traceProducer;

    // Wraps an ECL trace event, copying the fields relevant to its type
    public TraceEvent(Object source, ECLTraceEvent traceEvent) {
	// The switch below reads the type field that this delegated call assigns, and chooses which
	// extras to copy. For any other type, className, method and ex stay null and msgType stays 0.
	this(source, 
	     ECLTraceWrapper.getECLTraceWrapper(traceEvent.GetTraceProducer()), 
	     traceEvent.GetType(), traceEvent.GetCorrelator());		

	this.traceString = traceEvent.GetTraceString();
	this.threadID = traceEvent.GetThreadID();
	
	switch (type) {
	  case TRACEENTRY:
	  case TRACEEXIT: 
	      this.className = traceEvent.GetClassName();
	      this.method = traceEvent.GetMethod();
	      break;
	  case LOGEXCEPTION:
	      this.ex = traceEvent.GetException();
	      break;
	  case LOGMESSAGE:
	      this.msgType = traceEvent.GetMsgType();
	      break;
	}
	
    }

    /**
     * Base constructor that every other one delegates to. It sets neither thread ID nor trace
     * string, so an event built only this way returns null for both.
     */
    public TraceEvent(Object source, TraceProducer traceProducer, int type, String correlator) {
	super(source);
	this.traceProducer = traceProducer;
	this.type = type;
	this.correlator = correlator;
    }

    // Trace entry/exit
    public TraceEvent(Object source, TraceProducer traceProducer, int type, 
		       String correlator, String theClassName, String theMethod, String traceString) {
	
	this(source, traceProducer, type, correlator);
	
	className = theClassName;
	method = theMethod;
	this.traceString = traceString;
	
	try {
	    // Name of the thread that builds the event, not of the thread that later reads it; if
	    // reading it throws, an empty string is stored instead of null.
	    threadID = Thread.currentThread().getName();
	}
	catch (Exception e) {
	    threadID = "";
	}
    }
    
    public TraceEvent(Object source, TraceProducer traceProducer, int type, 
				  String correlator, String traceString) {
	
	this(source, traceProducer, type, correlator);
	
	this.traceString = traceString;
	
	try {
	    threadID = Thread.currentThread().getName();
	}
	catch (Exception e) {
	    threadID = "";
	}
    }

    // Logged exception
    public TraceEvent(Object source, TraceProducer traceProducer, int type, 
		       String correlator, String theClassName, Exception e) {
	
	// Only className and ex are set, so traceString stays null for exception events built here.
	this(source, traceProducer, type, correlator);
	
	className = theClassName;
	ex = e;
	
	try {
	    threadID = Thread.currentThread().getName();
	}
	catch (Exception e1) {
	    threadID = "";
	}
    }


    // Message trace event
    public TraceEvent(Object source, TraceProducer traceProducer, int type, String correlator, String traceClass, int traceMsgType, String traceString) {
	// msgType is the caller's message type and is kept apart from the event type code.
	this(source, traceProducer, type, correlator);
	this.className = traceClass;
	this.msgType = traceMsgType;
	this.traceString = traceString;
	
	try {
	    threadID = Thread.currentThread().getName();
	}
	catch (Exception e) {
	    threadID = "";
	}
    }

    public String getTraceName()
    {
	return traceName;
    }

    public String getTraceString()
    {
	return traceString;
    }

    public String getProduct()
    {
	// The same constant for every event, whatever its producer.
	return PRODUCT;
    }

    public String getThreadID()
    {
	return threadID;
    }
    public Exception getException()
    {
	return ex;
    }

    public int getType()
    {
	return type;
    }

    public String getCorrelator()
    {
	return correlator;
    }

    public String getClassName()
    {
	return className;
    }

    public String getMethod()
    {
	return method;
    }
    public int getMsgType()
    {
	return msgType;
    }
    public TraceProducer getTraceProducer()
    {
	return traceProducer;
    }


};
