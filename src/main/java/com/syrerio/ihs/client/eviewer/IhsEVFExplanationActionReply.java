/*
 * Shows the explanation text that an explanation action returns for one event, in a browser window
 * tied to the event viewer. handleReply takes the explanation data from the response. If the
 * data's blob carries an exception, the reply goes to handleException, which shows an OK message
 * box. Otherwise it builds a titled window from the blob content. Both routes finish in
 * replyFinally, which unprotects the frame only while the client is still up.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.help.IhsEVHelp;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.util.IhsJAAR_AReply;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.gui.IhsSimpleBrowserWindow;
import com.syrerio.ihs.reuse.gui.IhsSimpleBrowserWindowData;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsEVFExplanationActionReply extends IhsJAAR_AReply
{
   private static final String CLASS_NAME = "IhsEVFExplanationActionReply";
   private static final String RAScon        = CLASS_NAME + ":IhsEVFExplanationActionReply";
   private static final String RAShandleReply = CLASS_NAME + ":handleReply";
   private static final String RAShandleException = CLASS_NAME + ":handleException";
   private static final String RASreplyFinally = CLASS_NAME + ":replyFinally";

   /**
    * The event whose explanation was requested; its "source" slot supplies the window title.
    */
   private IhsTECEvent event_;

   public IhsEVFExplanationActionReply(IhsEventViewerFrame evf, IhsTECEvent event)
      {
         super(evf);
         event_ = event;
         boolean trace = IhsRAS.traceOn(16,16);
         if(trace)
            IhsRAS.methodEntryExit(RAScon);
      }
   private final IhsEventViewerFrame getEVF()
      {
         return (IhsEventViewerFrame)getFrame();
      }
   public final IhsTECEvent getEvent()
      {
         return event_;
      }
   /**
    * The exception and this method's trace name go to the shared OK message box, and then the
    * frame is released through replyFinally.
    */
   public final void handleException(IhsAAction action, Exception exception)
      {
         boolean trace = IhsRAS.traceOn(16,2);
         long start=0;
         if (trace)
            start = IhsRAS.methodEntry(RAShandleException);

         IhsMessageBox.exOkMessage(getEVF(), exception, RAShandleException, true);

         replyFinally();

         if (trace)
            IhsRAS.methodExit(RAShandleException,start);
         return;
      }
   public final void handleReply(IhsAAction action,
      IhsActionResponse response)
      {
         boolean trace = IhsRAS.traceOn(16,2);
         long start=0;
         if (trace)
            start = IhsRAS.methodEntry(RAShandleReply,IhsRAS.toString(response));

         // The response's initial data must be an IhsExplanationActionData, or the cast throws
         // before the frame is released.
         IhsExplanationActionData eaData = (IhsExplanationActionData)response.getJavaAppInitialData();

         //
         // See if the action came back with an exception.
         //
         if (eaData.getBlob().hasException())
         {
            // Routing through handleException shows the error and runs replyFinally. The else
            // branch is skipped, so replyFinally runs only once per reply.
            handleException(action, eaData.getBlob().getException());
         } // End if have exception
         else
         {
            // With trace level 16,32 on, the title adds the event's explanation text in
            // parentheses after the source, for example "src (text)". String.valueOf keeps a null
            // source printable in that case. Otherwise the raw source slot is used.
            String fullTitle = IhsRAS.traceOn(16,32)?String.valueOf(event_.getSlotString("source"))+" ("+IhsEventCounters.getEventExplanation(event_)+")":event_.getSlotString("source");
            String title = IhsEV.get().getText("ExplanationDlgTitle",fullTitle);
            // The window data carries the event viewer as parent, a title, the help class name,
            // the explanation help topic and the blob's content.
            IhsSimpleBrowserWindowData siData = new IhsSimpleBrowserWindowData(getEVF().getEventViewer(),title,"com.syrerio.ihs.client.help.IhsEVHelp",IhsEVHelp.EV_explanation,eaData.getBlob().getBlob());
            // With that trace level on, the content is always shown as plain text, whatever the
            // client rendering option says.
            if (IhsRAS.traceOn(16,32))
               siData.setAsHTML(false);
            else
               siData.setAsHTML(IhsProgrammerControls.renderExplanationAsHTML()); // render explanation based on client option
            new IhsSimpleBrowserWindow(siData);

            replyFinally();
         }

         if (trace)
            IhsRAS.methodExit(RAShandleReply,start, event_.toString());
         return;
      }
   /**
    * This is the shared tail for the reply and exception paths, and the trace entry is written
    * after the unprotect.
    */
   private final void replyFinally()
      {
         if (getEVF().isClientUp()) // Client could have pulled up rug any time during action.
            getEVF().unprotect();

         if(IhsRAS.traceOn(16,4))
            IhsRAS.methodEntryExit(RASreplyFinally);
      }
}
