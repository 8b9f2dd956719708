/*
 * Handles the reply to a data action started from an RCM wizard panel. handleReply reads the list
 * of IhsResInfo objects carried in the reply. It passes the last one and the reply's reason code
 * to replyFinally, or shows an error box with code 23 when the list is empty. replyFinally shows a
 * message for a nonzero reason code. For a get action it then hands the result to the panel's
 * handleGetRequest. handleException shows a failed action's exception in a message box on the
 * panel.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.action.IhsResInfoDataActionData;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

public class IhsRCMDataActionReply extends IhsJAAR_AReply
{
    // =================================
    // Private Data
    // =================================
    static private final String CLASS_NAME =
        "IhsRCMDataActionReply";
    static private final String RASconstructor =
        CLASS_NAME + ":" + "IhsRCMDataActionReply()";
    static private final String RAShandleReply =
        CLASS_NAME + ":" + "handleReply(request,reply)";
    static private final String RAShandleException =
        CLASS_NAME + ":" + "handleException(request,exc)";
    static private final String RASreplyFinally =
        CLASS_NAME + ":" + "replyFinally(resInfo)";

    /**
     * 0 marks a get action and 1 a put action, as tested by isGetAction and isPutAction; any other
     * value is neither.
     */
    private int actionType_ = 0;
    /**
     * Kept as the panel type so replyFinally can call handleGetRequest; when null, no exception
     * box is shown and nothing is handed back.
     */
    private IhsRCMWizardPanelContents parent_= null;

    //=================================
    // Public Constructor(s)
    //=================================
    public IhsRCMDataActionReply(IhsRCMWizardPanelContents parent, int actionType)
    {
        // The superclass receives the same panel.
        super( parent );
        actionType_ = actionType;
        parent_ = parent;
        
        boolean doit = IhsRAS.traceOn(32768 , 16);
        if (doit)
            IhsRAS.methodEntryExit(RASconstructor);
        
    } // end constructor
    
    //=================================
    // Methods
    //=================================
    public final void handleException(IhsAAction action, Exception exc)
    {
        boolean doit = IhsRAS.traceOn( 32768, 4 );
        long raslogger = 0L; 
        if (doit)
            raslogger = IhsRAS.methodEntry(RAShandleException, IhsRAS.toString(action), IhsRAS.toString(exc));

        // With no parent panel the exception is only seen in the entry trace.
        if (parent_ != null)
            IhsMessageBox.exOkMessage(parent_,
                                    exc,
                                    RAShandleException,
                                    true);

        if (doit)
            IhsRAS.methodExit(RAShandleException, raslogger);
 
       return;
    } // end handleException

    public final void handleReply(IhsAAction action, IhsActionResponse reply)
    {
        boolean doit = IhsRAS.traceOn( 32768, 4 );
        boolean commonTrace = IhsRAS.traceOn( 32768, 32 );
        long raslogger = 0L; 
        if (doit)
            raslogger = IhsRAS.methodEntry(RAShandleReply, IhsRAS.toString(action), IhsRAS.toString(reply));

        IhsResInfo resInfo = null;

        // The cast requires the reply's initial data to be an IhsResInfoDataActionData; any other
        // type throws ClassCastException here.
        Vector resInfoList = ((IhsResInfoDataActionData) (reply.getJavaAppInitialData()) ).getResInfoList();
        
        if (commonTrace)
            System.out.println( "\n ResInfoDataActionReply: number of ResInfo objects "+resInfoList.size()+"\n");
        
        // The enumeration walks to the end so only the final entry survives; with three entries
        // only the third reaches replyFinally. An empty list instead shows an IhsServerEx with
        // code 23 and the RI_NO_RES_INFO_OBJECTS text, and replyFinally is not called.
        if (resInfoList.size() != 0)
        {
            Enumeration resInfoEnum = resInfoList.elements();

            // the last object in the list is the one used
            while (resInfoEnum.hasMoreElements() )
            {
                resInfo = (IhsResInfo)resInfoEnum.nextElement();
            }

            replyFinally( resInfo, reply.getReasonCode() );
        }
        else
            IhsMessageBox.exOkMessage( parent_,
                         new IhsServerEx(23,
                                            IhsResInfoProp.get().getText( "RI_NO_RES_INFO_OBJECTS" ) ),
                                            RAShandleException,
                                            true);
        
        resInfo = null;
        
        if (doit)
        {
            StringBuffer retInfo = new StringBuffer();
            // The whole list, not just the chosen entry, is reported as the exit trace data.
            retInfo.append( resInfoList.toString() );
            
            IhsRAS.methodExit(RAShandleReply, raslogger, retInfo.toString());
        }
        
       return;
    } // end handleReply

    private final boolean isGetAction()
    {
        // Only actionType_ 0 counts as a get, and only a get leads replyFinally to call back into
        // the panel.
        if (actionType_ == 0)
                return true;
        else
            return false;
    }

    private final boolean isPutAction()
    {
        if (actionType_ == 1)
                return true;
        else
            return false;
    }

    private final void replyFinally( IhsResInfo resInfo,
                                     int         rc )
    {
        boolean doit = IhsRAS.traceOn(32768, 4);
        boolean commonTrace = IhsRAS.traceOn( 32768, 32 );
        long raslogger = 0L;
        if (doit) 
          raslogger = IhsRAS.methodEntry(RASreplyFinally,IhsRAS.toString(resInfo),IhsRAS.toString(rc));

         try
        {
            // A nonzero rc shows its message but does not stop the get handoff, so the panel still
            // receives resInfo together with the failing rc.
            if (rc != 0)
              IhsMessageBox.rcOkMessage(rc, RASreplyFinally, true);

            // only the get action needs this step
            if ( (parent_ != null) && isGetAction() )
              parent_.handleGetRequest( resInfo, rc );
        }
        catch (Exception ex)
        {
            // Any exception from the message box or the panel callback is swallowed here; it is
            // printed only when trace level 32 is on.
            if (commonTrace)
                System.out.println( "\n replyFinally: Exception in client :" + ex );
        }

        resInfo = null;

        if (doit)
           IhsRAS.methodExit(RASreplyFinally,raslogger);

        return;
    }
        
} // end class
