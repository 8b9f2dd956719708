package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsRequestThread;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Process a request queue.
 */
public class IhsViewTreeThread extends IhsRequestThread
{

    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsViewTreeThread";

    private static final String RASconstructor1    = "IhsViewTreeThread:IhsViewTreeThread()";
    private static final String RASconstructor2 = "IhsViewTreeThread:IhsViewTreeThread(threadManager)";
    private static final String RASexecuteAction  = "IhsViewTreeThread:executeAction(anAction, resList, returnObject, paramObject)";
    private static final String RASexecuteRequest = "IhsViewTreeThread:executeRequest(request)";

    // request type queued by completeSerialization; handled without further work
    private static final int COMPLETE_SERIALIZATION = -1;

    public IhsViewTreeThread()
    {
        super();
        if (IhsRAS.traceOn(1024, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1,IhsRAS.toString(this));
        }
    }

    /**
     * Connect this thread to the given thread manager.
     * @param lm the thread manager for this thread
     */
    public IhsViewTreeThread(IhsIRequestThreadManager lm)
    {
        // Requests are handled under the given thread manager.
        super(lm);
        if (IhsRAS.traceOn(1024, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor2,
                        IhsRAS.toString(this),
                        IhsRAS.toString(lm));
        }
    }

    /**
     * Queue a request to complete serialization.
     * @param bucket IhsOpenViewList passed as the parameter of the request
     */
    public final void completeSerialization(IhsOpenViewList bucket)
    {
        // The request carries no response object; the open view list travels as its parameter
        // object.
        addRequest(new IhsAsynchReq(COMPLETE_SERIALIZATION, null, bucket));
        if (IhsRAS.traceOn(1024, 2))
        {
            IhsRAS.methodEntryExit(RASexecuteAction, IhsRAS.toString(bucket));
        }
    }

    /**
     * Process a client request that came in from another thread.
     * Dispatch according to the <i>req.getRequestType</i>
     * @param req Client request descriptor
     */
    public void executeRequest(IhsAsynchReq req)
    {
        boolean tracing = IhsRAS.traceOn(1024, 2);
        long tracingOn = 0;
        // Nothing is computed here, so the traced return value is always null.
        Object returnObject = null;
        if (tracing)
        tracingOn = IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(req));

        switch (req.getRequestType())
        {
        // A serialization request stops here and is not passed to super.executeRequest; every
        // other type is.
        case COMPLETE_SERIALIZATION:
            break;

          default:
                super.executeRequest(req);
        }

        if (tracing) IhsRAS.methodExit(RASexecuteRequest, tracingOn, IhsRAS.toString(returnObject), IhsRAS.toString(req.getParmObj()));
    }

}
