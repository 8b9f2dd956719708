package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 *******************************************************************************
 * This thread will send an action to be executed on the server and wait until
 * the server responds. The server may respond with an exception or the expected
 * reply from the action.
 */

public class IhsJAAR_Requester extends Thread {
    /*
     * NOTES:
     * 
     * 
     * This object establishes a thread which will send a request to the server.
     * It carries a specific IhsAAction and its expected IhsJAAR_AReply. This
     * class handles all processing that must be common to any IhsJAAR_AReply
     * handling. The work in IhsJAAR_AReply is what's unique.
     * 
     * All requests are made concurrently by asking this class to send. One
     * thread per requester is created.
     * 
     * Note that "send()" logic creates a client request.
     */

    private final static String COPYRIGHT = "Licensed Materials-Property of Acme\n" //$NON-NLS-1$
            + "5697-ENV\n" + "(c)Acme Corp. 1997,2002\n" + "All rights reserved"; //$NON-NLS-2$ //$NON-NLS-1$

    private final static String CLASS_NAME = "IhsJAAR_Requester"; //$NON-NLS-1$

    // trace identifiers
    private final static String RASrun = CLASS_NAME + ":run"; //$NON-NLS-1$

    private final static String RASsend = CLASS_NAME + ":send()"; //$NON-NLS-1$
    private final static String RASsend2 = CLASS_NAME + ":send(resList)"; //$NON-NLS-1$

    private final static String RASconstructor = CLASS_NAME + ":IhsJAAR_Requester"; //$NON-NLS-1$

    // internal state
    private IhsAAction request_;
    private IhsJAAR_AReply reply_;
    private IhsResourceList resList_;

    private static ThreadGroup threadGroup_ = null;
    private static int nextThread_ = 1;

    /**
     * The thread starts as soon as it is built. The fields are assigned first, so run() always
     * sees them. With flow trace on, toString() runs here, so request and reply must not be null.
     */
    private IhsJAAR_Requester(IhsAAction request, IhsJAAR_AReply reply, IhsResourceList resList) {
        /*
         * MT NOTES: Thread safe ctor
         */
        request_ = request;
        reply_ = reply;
        resList_ = resList;

        boolean rasFlowEnabled = IhsRAS.traceOn(256, 16);
        long methodKey = 0;
        if (rasFlowEnabled) {
            methodKey = IhsRAS.methodEntry(RASconstructor, toString());
        }

        // This must come before start(), which rejects a change of daemon status on a live thread.
        // As a daemon, a pending request never keeps the JVM from exiting.
        setDaemon(true);
        start();

        if (rasFlowEnabled) {
            IhsRAS.methodExit(RASconstructor, methodKey);
        }

        return;
    }

    public final IhsJAAR_AReply getReply() {
        /*
         * MT NOTES: Thread safe
         */
        return reply_;
    }

    public final IhsAAction getRequest() {
        /*
         * MT NOTES: Thread safe
         */
        return request_;
    }

    public final IhsResourceList getResourceList() {
        /*
         * MT NOTES: Thread safe
         */
        return resList_;
    }

    /**
     * Picks which executeAction overload run() uses.
     */
    public final boolean isResourceList() {
        /*
         * MT NOTES: Thread safe
         */
        return getResourceList() != null;
    }

    // -------------------------------------------------------------------------------
    // THREAD LOGIC
    // -------------------------------------------------------------------------------

    public static final String nextThreadName() {
        StringBuffer buffer = new StringBuffer(CLASS_NAME);
        // Each call takes the next number, e.g. "IhsJAAR_Requester-1" and then
        // "IhsJAAR_Requester-2".
        buffer.append("-").append(Integer.toString(nextThread_++)); //$NON-NLS-1$

        return buffer.toString();
    }

    // -------------------------------------------------------------------------------
    // CLIENT PROCESSING
    // -------------------------------------------------------------------------------

    public final void run() {
        final String RASprocess = RASrun + "(trans+process)"; //$NON-NLS-1$
        final String RAStrans = RASrun + "(trans)"; //$NON-NLS-1$

        // RAS: trace entry point with request details
        boolean rasFlowEnabled = IhsRAS.traceOn(256, 2);
        long methodKey = 0;
        if (rasFlowEnabled) {
            methodKey = IhsRAS.methodEntry(RAStrans, toString());
        }

        // An empty string means no failure was seen. Only a non-empty value is logged as an error
        // below.
        String exception = ""; //$NON-NLS-1$
        try {

            // When the client is down nothing is sent, the reply is never called and no error is
            // logged.
            if (IhsClient.getEUClient().isClientUp()) {
                // TRANSFER to central site
                IhsActionResponse response = null;
                if (isResourceList()) {
                    response = IhsTopologyInterface.getTopologyInterface().executeAction(getRequest(), getResourceList());
                } else { // no ihsResourceList
                    response = IhsTopologyInterface.getTopologyInterface().executeAction(getRequest());
                }

                // RAS: trace method exit after the transfer
                if (rasFlowEnabled) {
                    // The same key closes both the transfer trace here and the overall trace at
                    // the end of run().
                    IhsRAS.methodExit(RAStrans, methodKey);
                }

                // PROCESS RESPONSE

                try {
                    // Failures while processing the response are caught below. They are only
                    // logged, so a failing handler is never called a second time through
                    // handleException.
                    if (response.hasException()) {

                        // The exception must be an IhsASerializableException. Any other type fails
                        // the cast, and the inner catch only logs it without notifying the reply.
                        exception = ((IhsASerializableException) response.getException()).toString();
                        // The client is checked again because it may have gone down during the
                        // transfer. The reply is only told while the client is up.
                        if (IhsClient.getEUClient().isClientUp()) {
                            getReply().handleException(getRequest(), response.getException());
                        }

                    } else {

                        if (IhsClient.getEUClient().isClientUp()) {
                            getReply().handleReply(getRequest(), response);
                        }
                    }
                } catch (Exception exc2) {
                    exception = exc2.toString();
                }
            } // !client.up

        } catch (Exception exc) {

            // record the failure
            exception = exc.toString();

            // notify reply of exceptional state
            if (IhsClient.getEUClient().isClientUp()) {
                // This covers failures of the transfer itself, which do reach the reply.
                getReply().handleException(getRequest(), exc);
            }
        }

        if (!exception.equals("")) { //$NON-NLS-1$
            IhsRAS.error(RASrun, exception);
        }

        // RAS: trace method exit
        if (rasFlowEnabled) {
            IhsRAS.methodExit(RASprocess, methodKey, exception, toString());
        }

        // clear out internal state
        request_ = null;
        reply_ = null;
        resList_ = null;

        return;
    }

    public final static IhsJAAR_Requester send(IhsAAction request, IhsJAAR_AReply reply) {
        // RAS: trace entry point with details
        boolean rasFlowEnabled = IhsRAS.traceOn(256, 8);
        long methodKey = 0;
        if (rasFlowEnabled) {
            methodKey = IhsRAS.methodEntry(RASsend);
        }

        // The requester is already running when returned, so send() never waits. The outcome
        // reaches the reply later, on the requester thread, through handleReply or
        // handleException.
        IhsJAAR_Requester aRequester = new IhsJAAR_Requester(request, reply, null);

        // RAS: trace method exit
        if (rasFlowEnabled) {
            IhsRAS.methodExit(RASsend, methodKey);
        }

        return aRequester;
    }

    public final static IhsJAAR_Requester send(IhsAAction request, IhsJAAR_AReply reply, IhsResourceList resList) {
        // RAS: trace entry point with details
        boolean rasFlowEnabled = IhsRAS.traceOn(256, 8);
        long methodKey = 0;
        if (rasFlowEnabled) {
            methodKey = IhsRAS.methodEntry(RASsend2);
        }

        IhsJAAR_Requester aRequester = new IhsJAAR_Requester(request, reply, resList);

        // RAS: trace method exit
        if (rasFlowEnabled) {
            IhsRAS.methodExit(RASsend2, methodKey);
        }

        return aRequester;
    }

    // -------------------------------------------------------------------------------
    // CLIENT THREAD GROUP
    // -------------------------------------------------------------------------------

    public final static ThreadGroup threadGroup() {
        // RAS: no trace for code this simple
        if (threadGroup_ == null) {
            // This is created on the first call, and every later call shares it.
            threadGroup_ = new ThreadGroup(CLASS_NAME);
        }

        return threadGroup_;
    }

    public final String toString() {
        StringBuffer buffer = new StringBuffer(CLASS_NAME);
        buffer.append("[thread=").append(getThreadGroup().getName()).append("."); //$NON-NLS-1$ //$NON-NLS-2$
        buffer.append(getName());
        // Needs non-null request and reply, so it only works while the fields are still set.
        buffer.append(",request=").append(getRequest().toString()); //$NON-NLS-1$
        buffer.append(",reply=").append(getReply().toString()); //$NON-NLS-1$
        buffer.append(",resList=").append( //$NON-NLS-1$
                (isResourceList() ? ((java.util.Vector) getResourceList()).toString() : "none")); //$NON-NLS-1$

        buffer.append("]"); //$NON-NLS-1$

        return buffer.toString();
    }
} //end IhsJAAR_Requester
