package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;

/**
 * Request thread that queues save, save-and-exit and restore requests for a view frame and carries
 * each one out in executeRequest.
 */
public class IhsRTSaveRestore extends IhsARequestThread
{

   /** Copyright notice. */
   private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   private final static String CLASS_NAME = "IhsRTSaveRestore";

   /** Trace constructor string */
   private final static String RASconstructor1 = "IhsRTSaveRestore:IhsRTSaveRestore()";

   /** Trace constructor string */
   private final static String RASconstructor2 = "IhsRTSaveRestore:IhsRTSaveRestore(threadManager)";

   /** Trace save string */
   private final static String RASsave = "IhsRTSaveRestore:save(viewFrame, client)";

   /** Trace save and exit string */
   private final static String RASsaveAndExit = "IhsRTSaveRestore:saveAndExit(viewFrame, client)";

   /** Trace restore string */
   private final static String RASrestore = "IhsRTSaveRestore:restore(viewFrame)";

   /** Trace executeRequest string */
   private final static String RASexecuteRequest = "IhsRTSaveRestore:executeRequest(request)";

   private final static String RASupdate = "IhsRTSaveRestore:update(o,arg)";

   /** Save code for the asynchronous request queue */
   private static final int SAVE = 1;

   /** Save-And-Exit code for the asynchronous request queue */
   private static final int SAVE_AND_EXIT = 2;

   /** Restore code for the asynchronous request queue */
   private static final int RESTORE = 3;

   public IhsRTSaveRestore()
   {
      super();

      // Trace if ras is on
      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
   }

   /**
    * @param threadManager
    */
   public IhsRTSaveRestore(IhsIRequestThreadManager threadManager)
   {
      super(threadManager);
      // Trace if ras is on
      if (IhsRAS.traceOn(1024, 16))
         IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this), IhsRAS.toString(threadManager));
   }

   /**
    * Execute the specified request.
    *
    * @param request
    */
   public synchronized void executeRequest(IhsAsynchReq request)
   {
      // executeRequest is synchronized, so queued requests on this object are handled one at a
      // time.
      boolean bTrace = IhsRAS.traceOn(1024, 2);
      long lTraceMethodTime = 0;
      if (bTrace)
         lTraceMethodTime = IhsRAS.methodEntry(RASexecuteRequest, IhsRAS.toString(request));

      // The client comes from the request's parameter object and the frame from its response
      // object; the RESTORE branch never uses the client, so restore queues none.
      IhsClient client = (IhsClient) request.getParmObj();
      IhsViewFrame vf = (IhsViewFrame) request.getResponseObj();

      // Handle request
      switch (request.getRequestType())
      {
         // The case values must match the codes that save, saveAndExit and restore put on the
         // queue; any other request type does nothing.
         case SAVE :
            client.initiateSerialization(vf);
            break;

         case SAVE_AND_EXIT :
            client.initiateSerialization(vf);
            // Shutdown comes only after serialization has been started, so the layout save is
            // begun before the client goes down.
            client.shutdown();
            break;

         case RESTORE :
            // Serialization is completed before the redraw, so the open view list draws the
            // restored state.
            vf.getViewArea().getOpenViewList().completeSerialization();
            vf.getViewArea().getOpenViewList().redraw();

            // Under Observable rules notifyObservers sends nothing unless setChanged is called
            // first.
            vf.setChanged();
            vf.notifyObservers(new IhsSerializationComplete());

            IhsAView view = vf.getViewArea().getAvailableViewTreeArea().getView();
            // With no view in the available view tree area there is nothing to refresh or
            // announce.
            if (view != null)
            {
               // Refresh active view
               view.getViewModel().forceRefresh();

               // construct and dispatch the notification
               IhsViewUpdateNotif notif = new IhsViewUpdateNotif(view.getViewModel().getViewId());
               // Observers of the topology interface are told that the refreshed view, identified
               // by its view id, has changed.
               IhsTopologyInterface.getTopologyInterface().handleNotify(notif);
            }
            break;
      }

      if (bTrace)
         IhsRAS.methodExit(RASexecuteRequest, lTraceMethodTime, IhsRAS.toString(client), IhsRAS.toString(vf));
   }

   /**
    * Restore the layout
    *
    * @param viewFrame
    */
   public final void restore(IhsViewFrame viewFrame)
   {
      // Add restore request to queue
      addRequest(new IhsAsynchReq(RESTORE, viewFrame, null));

      // Trace if ras is on
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASrestore, IhsRAS.toString(viewFrame));
   }

   /**
    * Save the layout
    *
    * @param viewFrame
    * @param client
    */
   public final void save(IhsViewFrame viewFrame, IhsClient client)
   {
      // Add save request to queue.
      addRequest(new IhsAsynchReq(SAVE, viewFrame, client, null));

      // Trace if ras is on
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASsave, IhsRAS.toString(viewFrame), IhsRAS.toString(client));

   }

   /**
    * Save the layout and then exit
    *
    * @param viewFrame
    * @param client
    */
   public final void saveAndExit(IhsViewFrame viewFrame, IhsClient client)
   {
      // Add save-and-quit request to queue
      addRequest(new IhsAsynchReq(SAVE_AND_EXIT, viewFrame, client));
      // Trace if ras is on
      if (IhsRAS.traceOn(1024, 2))
         IhsRAS.methodEntryExit(RASsaveAndExit, IhsRAS.toString(viewFrame), IhsRAS.toString(client));
   }

   public final String toString()
   {
      return CLASS_NAME + "[super=" + super.toString() + "]";
   }

   /**
    * Passes the notification to the superclass unchanged, adding only method tracing.
    */
   public void update(Observable observable, Object obj)
   {
      boolean bTrace = IhsRAS.traceOn(512, 2);
      long lTraceMethodTime = 0;

      if (bTrace)
         lTraceMethodTime = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observable), IhsRAS.toString(obj));

      super.update(observable, obj);

      if (bTrace)
         IhsRAS.methodExit(RASupdate, lTraceMethodTime);
   }

}
