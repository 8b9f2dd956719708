package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * This class is the reply handler for aggregate actions. On a reply it
 * disposes the frame; on an exception it shows a message box.
 */
public class IhsAggregateActionReply extends IhsJAAR_AReply
{
    /**
     * Copyright notice
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

    /**
     * Constant used for RAS
     */
    private static final String CLASS_NAME = "IhsAggregateActionReply";

    /**
     * Constant used for RAS
     */
    private static final String RASconstructor = "IhsAggregateActionReply:IhsAggregateActionReply()";

    /**
     * Constant used for RAS
     */
    private static final String RAShandleReply = "IhsAggregateActionReply:handleReply(request,reply)";

    /**
     * Constant used for RAS
     */
    private static final String RAShandleException = "IhsAggregateActionReply:handleException(request,exc)";

    /**
     * constructs IhsAggregateActionReply object. 
     *
     * <pre>  
     * Error Processing:  
     * None   
     *      
     * External Interactions:
     * NONE
     * 
     * Trace: RASconstructor
     * </PRE>
	 * @param frame The frame.
     */
    public IhsAggregateActionReply(Frame frame)
    {
        // The frame is kept by the superclass and returned by getFrame(); handleReply tolerates it
        // being null.
        super(frame);

        if (IhsRAS.traceOn(1, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor);
        }
    }
 
    /**
     * Handle exception due to reply sent from server
     * @param aAction The action that is sent from the server.
     * @param exc The reason for the exception.
     */
    public final void handleException(IhsAAction aAction, Exception exc)
    {
        boolean entry = IhsRAS.traceOn(1, 4);
        long rasToken = entry ? IhsRAS.methodEntry(RAShandleException, IhsRAS.toString(aAction), IhsRAS.toString(exc))
                : 0;

        // The message box appears only while the client is up; otherwise the exception is only
        // traced.
        if (IhsClient.getEUClient().isClientUp())
        {
            IhsMessageBox.exOkMessage(getFrame(), exc, RAShandleException, true);
        }
        
        if (entry)
        {
            IhsRAS.methodExit(RAShandleException, rasToken);
        }
    }


    /**
     * This function handles the reply sent from the server.
     * @param aAction The action that is sent from the server.
     * @param aResp The reply from the server.
     */
    public final void handleReply(IhsAAction aAction, IhsActionResponse aResp)
    {
        boolean entry = IhsRAS.traceOn(1, 4);
        long rasToken = entry ? IhsRAS.methodEntry(RAShandleReply, IhsRAS.toString(aAction), IhsRAS.toString(aResp))
                : 0;
 
        // No data from the reply is used; its only effect is closing the frame, and with no frame
        // nothing happens.
        if (getFrame() != null)
        {
            getFrame().dispose();
        }

        if (entry)
        {
            IhsRAS.methodExit(RAShandleReply, rasToken);
        }
    }
}
