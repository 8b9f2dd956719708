package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Handles the agent's reply to a status history request and hands the histories to the dialog.
 */
public class IhsStatusHistoryActionReply
    extends
    IhsJAAR_AReply {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Acme Corp\n" +
        "5697-GEM\n" +
        "(c)Acme Corp 1997,2001\n" +
        "All rights reserved";    
        
    /**
     * The trace names derive from this value, so they read IhsResInfoDataActionReply.
     */
    private static final String CLASS_NAME = "IhsResInfoDataActionReply";

    private static final String RASconstructor =
        CLASS_NAME + ":" + CLASS_NAME + "()";
    private static final String RAShandleReply =
        CLASS_NAME + ":handleReply(request,reply)";
    private static final String RAShandleException =
        CLASS_NAME + ":handleException(request,exc)";
    private static final String RASreplyFinally =
        CLASS_NAME + ":replyFinally(resInfo)";

    private IhsStatusHistoryDlg  sh_;

    public IhsStatusHistoryActionReply( IhsStatusHistoryDlg sh) {
        super( sh );
        sh_= sh;

        if ( IhsRAS.traceOn(1, 16)) {
            IhsRAS.methodEntryExit(RASconstructor);
        }
    }

    private
    final
    IhsStatusHistoryDlg
    getSH() {
        return sh_;
    }

    /**
             This method is invoked when the status history request fails.
             @param request A <b><code>IhsAAction</code></b> sent by the action who's reply
             is being handled.
             @param exc An <b><code>Exception</code></b> that occurred while sending the
             action or while the action was processing
     */
    public
    final
    void
    handleException( IhsAAction request, Exception exc ) {
        final boolean TRACE = IhsRAS.traceOn(1, 4);
        long elapsed = 0; // time in millisiconds
        if (TRACE) {
            elapsed = IhsRAS.methodEntry(RAShandleException,
                                         IhsRAS.toString(request),
                                         IhsRAS.toString(exc));
        }

        // No message box is shown once the client is down. The failure is then only traced.
        if (getSH().isClientUp()) IhsMessageBox.exOkMessage(getSH(),
                                                            exc,
                                                            RAShandleException,
                                                            true);
        if (TRACE) {
            IhsRAS.methodExit(RAShandleException, elapsed);
        }
    } // handleException

    /**
             This method is invoked when the status history reply arrives.
             @param request A <b><code>IhsAAction</code></b> sent by the action who's reply
             is being handled.
             @param reply An <b><code>IhsActionResponse</code></b> that was returned as a
             result of the request that the agent processed..
     */
    public
    final
    void
    handleReply( IhsAAction request, IhsActionResponse reply ) {
        final boolean TRACE = IhsRAS.traceOn(1, 4);
        long elapsed = 0; // time in millisiconds
        if (TRACE) {
            elapsed = IhsRAS.methodEntry(RAShandleReply,
                                         IhsRAS.toString(request),
                                         IhsRAS.toString(reply));
        }
        Vector resInfoList = null;


        IhsStatusHistoryActionData dataObject = null;
        // The initial data must be an IhsStatusHistoryActionData. Any other type fails the cast
        // before the dialog is touched.
        dataObject = (IhsStatusHistoryActionData)reply.getJavaAppInitialData();

        // status history objects passed on to the status history dialog
        Vector histories = new Vector();

        //************************************************************************
        //  Copy all status history objects out of the returned list
        //**************************************************************************
        Enumeration enumeration = null;

        // A reply that carries no list fails here, because the list is used without a null check.
        Vector statusHistoryList = dataObject.getStatusHistoryList();

        // Each element is cast to IhsStatusHistoryObject. A foreign element stops the copy before
        // the dialog is updated. The dialog receives its own Vector, not the one inside the data
        // object.
        enumeration = statusHistoryList.elements();
        while ( enumeration.hasMoreElements() ) {
            Object obj = enumeration.nextElement();
            histories.addElement( (IhsStatusHistoryObject)obj);
        }

        // An empty list is still passed on.
        replyFinally( histories );

        if (TRACE) {
            IhsRAS.methodExit(RAShandleReply, elapsed,
                              statusHistoryList.toString());
        }
    } // handleReply

    /**
             Applies the received status history to the dialog.
             @param statusHistory A <b><code>Vector</code></b> of status history objects
     */
    private
    final
    void
    replyFinally( Vector statusHistory ) {
        final boolean TRACE = IhsRAS.traceOn(1, 4);
        long elapsed = 0; // time in millisiconds
        if (TRACE) {
            elapsed = IhsRAS.methodEntry(RASreplyFinally,
                                         IhsRAS.toString(statusHistory));
        }

        // The histories are dropped when the client is no longer up. They are applied on the event
        // thread: applyStatusHistory holds the dialog's lock while it fills the container under the
        // AWT tree lock, and from this thread that deadlocks with the event thread's focus handling.
        if (getSH().isClientUp()) {
            java.awt.EventQueue.invokeLater(() -> getSH().applyStatusHistory( statusHistory ));
        }

        if (TRACE) {
            IhsRAS.methodExit(RASreplyFinally, elapsed);
        }
    }
}
