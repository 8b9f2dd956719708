package com.ibm.eNetwork.ECL.trace;

import com.ibm.eNetwork.ECL.event.ECLEvent;

/**
 * An ECLTraceEvent provides the user with an extensible event context
 * for to the event processing API of the Host Access Class Library.
 *
 */

public class ECLTraceEvent extends ECLEvent {
    /**
     *  Causes a session level trace registration interface to form...
     */
    public final static int REGISTER = 0;
    /**
     *  Causes a session level trace un-registration event to occur.
     */
    public final static int UNREGISTER = 1;
    /**
     *  Provides a simple mechanism to add additional trace through method
     *  entry to a ECLListener
     */
    public final static int TRACEENTRY  = 2;
    /**
     *  Provides a simple mechanism to add additional trace through method
     *  exit to a ECLListener
     */
    public final static int TRACEEXIT = 3;

    /**
     *  Provides a simple mechanism to add additional trace through method
     *  generic message to a ECLListener
     */
    public final static int TRACEMESSAGE = 4;

    /**
     *  Provides a simple mechanism to add additional trace of
     *  an exception stack (perhaps as a caught exception) through the
     *  EventListener for a session.
     */
    public final static int LOGEXCEPTION = 5;

    /**
     *  Provides a simple mechanism to add additional trace of
     *  a LogMessage with associated severity.
     */
    public final static int LOGMESSAGE = 6;

    /**
     *  Provides a show event for a given Trace Level in a correlator of a session.
     */
    public final static int SHOW = 7;

    /**
     *  Provides a hide event for a given Trace Level in a correlator of a session.
     */
    public final static int HIDE = 8;

    /**
     * Type values 0 to 12 must stay distinct compile-time constants, because ECLTrace switches on
     * them.
     */
    public final static int INFORMATIONAL = 9;

    public final static int WARNING = 10;

    public final static int ERROR = 11;

	/**
	 * SetTraceLevel sends this type after a component's level is set.
	 */
	public final static int LEVEL = 12;

    /**
     * Identifies the Host Access Class Library release that created the event.
     */
    private final static String PRODUCT = "HOD V4.0";

    private String traceName;

    /**
     * Arbitrary user supplied string that accompanies the particular trace invocation
     */
    private String traceString;

    /**
     * The thread from whence the trace occurred
     */
    private String threadID;

    private int type;
    private String className;
    private String method;
    private String correlator;
    private Exception ex;
    private int msgType;
    private ECLTraceProducer producer;

    /**
     * Construct a ECLTraceEvent with the type of event, its producer and
     * correlator, as used for REGISTER and LEVEL events.
     *
     * @param type one of type of ECLTraceEvents...
     * @param producer a ECLTraceProducer
     * @param correlator is a string
     */
    public ECLTraceEvent(int type, ECLTraceProducer producer, String correlator) {
        // The producer is both the event source and its own field, which GetTraceProducer reads.
        // This form sets no trace string, thread, class or method, so those getters return null
        // and GetMsgType returns 0.
        super(producer);
        this.producer = producer;
        this.type = type;
        this.correlator = correlator;
    }


    /**
     * Construct a ECLTraceEvent with the this better constructor when the
     * event is a TRACEENTRY, TRACEEXIT or TRACEMESSAGE
     *
     * @param type one of type of ECLTraceEvents...
     * @param producer a ECLTraceProducer
     * @param correlator is a string (grouping for all traces with this same name)
     * @param traceString Trace message
     */
    public ECLTraceEvent(int type, ECLTraceProducer producer, String correlator, String traceString) {
        // The thread name is taken at construction, so it names the thread that created the event,
        // not the one delivering it. Any exception falls back to "".
        this(type, producer, correlator);
        this.traceString = traceString;
        try {
            this.threadID = Thread.currentThread().getName();
        } catch (Exception ex) {
            this.threadID = "";
        }
    }


    /**
     * Construct a more meaningful ECLTraceEvent when the
     * event is a TRACEENTRY, TRACEEXIT
     * This one defines the Class.method where the trace occured.
     *
     * @param type one of type TRACEENTRY, TRACEEXIT
     * @param producer a ECLTraceProducer
     * @param correlator is a string
     * @param className a string corresponding to the Class in which the method occurs.
     * @param method a string denoting the method
     * @param traceString a trace message string
     */


    public ECLTraceEvent(int type, ECLTraceProducer producer, String correlator, String className, String method, String traceString) {
        // Differs from the LOGMESSAGE form only by the fifth argument: a String selects this
        // method-name overload, an int selects the severity one.
        this(type, producer, correlator, traceString);
        this.className = className;
        this.method = method;
    }

    /**
     * Construct a more meaningful ECLTraceEvent when the
     * event is a LOGMESSAGE
     * This one defines the Class of where the trace occured as well as the
     * severity.
     *
     * @param type must be LOGMESSAGE
     * @param producer a ECLTraceProducer
     * @param correlator is a string
     * @param className a string corresponding to the Class in which the method occurs.
     * @param msgType the severity of the logged event
     * @param traceString a trace message string
     */
    public ECLTraceEvent(int type, ECLTraceProducer producer, String correlator, String className, int msgType, String traceString) {
        // Leaves method null; the console line for LOGMESSAGE uses only the class name.
        this(type, producer, correlator, traceString);
        this.className = className;
        this.msgType = msgType;
    }


    /**
     * Construct a more meaningful ECLTraceEvent when the
     * event is a LOGEXCEPTION
     * This one defines the Class of where the trace occured as well as the
     * exception.
     *
     * @param type must be LOGEXCEPTION
     * @param producer a ECLTraceProducer
     * @param correlator is a string
     * @param className a string corresponding to the Class in which the method occurs.
     * @param ex the exception thrown (truly caught...)
     */
    public ECLTraceEvent(int type, ECLTraceProducer producer, String correlator, String className, Exception ex) {
        // Chains to the three-argument form, so the trace string stays null. The console output
        // for this type shows only the stack trace.
        this(type, producer, correlator);
        this.className = className;
        this.ex = ex;
        try {
            this.threadID = Thread.currentThread().getName();
        } catch (Exception mex) {
            this.threadID = "";
        }
    }

    /**
     *  The getTraceName method retrieves the name of the Trace
     *  being fired...
     *
     *  @return String name of the trace
     */
    public String GetTraceName() {
        return traceName;
    }

    /**
     *  The getTraceString method retrieves the trace string associated
     *  with a TRACEMESSAGE event fired by a ECLTraceEvent
     *
     *  @return a formatted string for the particular TraceString corresponding to the method in which it occurred
     */
    public String GetTraceString() {
        return traceString;
    }

    /**
     *  The GetProduct/VRM method returns the product/VRM of the
     *  Host Access Class Library library.  This can be helpful to identify
     *  packaging and versioning data for this Host Access Class Library...
     *
     *  @return the versioning of this access library....
     */
    public String GetProduct() {
        // Fixed string, the same for every event.
        return PRODUCT;
    }

    /**
     *  The GetThreadID is the accessor method for the thread id
     *  that fired this reaction.
     *
     *  @return the thread ID of the thread that caused the trace
     */
    public String GetThreadID() {
        return threadID;
    }

    /**
     *  The GetException method retrieves the ex that caused the
     *  LOGEXCEPTION event fired through the ECLTraceListener
     *
     */
    public Exception GetException() {
        return ex;
    }

    /**
     *  The GetType method retrieves the ECLTraceEvent type for
     *  this ECLTraceEvent....
     *
     *  @return the type for the trace (TRACEENTRY, TRACEEXIT, etc...)
     */
    public int GetType() {
        // Not checked against the constructor used. A TRACEENTRY built with the three-argument
        // form prints "ECLPS@+null.null(null)" on the console for an ECLPS producer.
        return type;
    }

    /**
     *  The GetCorrelator method retrieves the correlator of
     *  the EventListener that the ECLTraceEvent is associated with.
     *
     *  @return the correlator for the trace (used to group traces together)
     */
    public String GetCorrelator() {
        // processEvent finds listeners by this value. REGISTER and LEVEL events built in ECLTrace
        // carry "".
        return correlator;
    }

    /**
     * The GetClassName method retrieves the name of the class in which
     * this method that invoked this trace is contained.
     *
     *  @return the class name (JAVA package heirachy) of the class in which it occurred
     */
    public String GetClassName() {
        return className;
    }

    /**
     * The GetMethod method retrieves the name of the method in which
     * this method that invoked this trace is contained.
     *
     *  @return the name of the method in which the trace occurred
     */
    public String GetMethod() {
        return method;
    }

    /**
     * The GetMsgType method retrieves severity of the associated
     * trace.
     *
     *  @return the severity of this trace
     */
    public int GetMsgType() {
        // Only the LOGMESSAGE constructor sets this; otherwise it is 0.
        return msgType;
    }

    /**
     *  The getTraceProducer method provides the caller of this method
     *  the ECLTraceProducer who fired the ECLTraceEvent.  This
     *  traceEvent might be derived
     *  of a particular <code>ECLTraceProducer</code>.
     *
     *  @return the producer (PS,  comm, etc...) that fired this trace
     */
    public ECLTraceProducer GetTraceProducer() {
        return producer;
    }
}
