package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * IhsAddAggregateThread is the class that controls the processing of
 * the Add to Aggregate dialog.
 */
public class IhsAddAggregateThread extends Frame implements IhsIJavaApplication
{
   /**
    * Copyright notice
    */
   private static final String COPYRIGHT = 
               "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

   /**
    * Constant used for RAS
    */
   private static final String CLASS_NAME = "IhsAddAggregateThread";

   /**
    * Constant used for RAS
    */   
   private static final String RASconstructor = "IhsAddAggregateThread:IhsAddAggregateThread()";   

   /**
    * Constant used for RAS
    */   
   private static final String RASrun = "IhsAddAggregateThread:run";   

   /**
    * Constant used for RAS
    */   
   private static final String RASsetInitialValues = "IhsAddAggregateThread:setInitialValues()";

   /**
    * Constant used for RAS
    */   
   private static final String RASupdate = "IhsAddAggregateThread:update";

   /**
    * Constant used for RAS
    */   
   private static final String RASshutdown = "IhsAddAggregateThread:shutdown()";

   /**
    * Set only through setThread; this class never starts or joins the thread.
    */
   private Thread aThread_;

   /**
    * Parameter List that is built from a topology (&) list.
    */
   private IhsCmdParameters cmdParam_ = null;

   /**
    * Object to manage Notification.
    */
   private IhsObservable observable_ = null;      
   private IhsTopologySettings topoSettings_ = null;
   private IhsJavaApplicationManager javaManager_ = null;
   

   /**
    * Constructs an instance of IhsAddAggregateThread.  
    */
   public IhsAddAggregateThread() 
   {
      super();
      boolean entry = IhsRAS.traceOn(1, 2);
      long methodToken = entry ? IhsRAS.methodEntry(RASconstructor,CLASS_NAME) : 0L;
      
      // Must be assigned before the next line, because getJavaAppManager() only returns this
      // field.
      javaManager_ = IhsJavaApplicationManager.getJavaAppManager();
      topoSettings_ = getJavaAppManager().getTopologySettings();

      // Registers for manager notifications, which update() forwards; shutdown() undoes this with
      // deleteObserver.
      getJavaAppManager().addObserver(this);
      
      // The notifier methods below all delegate to this object, so they work only from here until
      // shutdown() sets it to null; after that each of them throws NullPointerException.
      observable_ = new IhsObservable();
      
      System.gc();

      
	  if (entry)
	  {
		IhsRAS.methodExit(RASconstructor,methodToken,CLASS_NAME);
	  }
   }      
      
   // <<<< Notifier Methods
   /**
       * addObserver() - adds an observer to be notified when a great change
       * like shutdown occurs in this object.
       * @param observer
       */
      public final void addObserver(Observer observer) 
      {
         observable_.addObserver(observer);
      }
      
      /**
       * clearChanged() - Clears the changed attribute.
       */
      public final void clearChanged() 
      {
         observable_.clearChanged();
      }
      
      /**
       * countObservers() - the number of interested parties.
       * @return count of the number of entities waiting for notification.
       */
      public final int countObservers() 
      {
         
         return observable_.countObservers();      
      }
      
      /**
       * deleteObserver() - remove an observer from the interested parties.
       * @param observer
       */
      public final void deleteObserver(Observer observer) 
      {
         observable_.deleteObserver(observer);
      }
      
      /**
       * deleteObservers() - remove all interested parties.
       */
      public final void deleteObservers() 
      {
         observable_.deleteObservers();
      }
      
    
      /**
       * getCmdParameters() - the parameter object for this application.
       * @return parameters for this application.
       */
      public IhsCmdParameters getCmdParameters() 
      {
         return cmdParam_;
      }
      
      /**
       * getJavaAppManager()
       * @return the handle to the manager.
       */
      public IhsJavaApplicationManager getJavaAppManager() 
      {
         
         return javaManager_;
      }
      
      /**
       * getThread()
       * @return thread of this object.
       */
      public Thread getThread() 
      {
            return aThread_;
      }
      
      /**
       * getTopologySettings() - info about the topology presently in use.
       * @return the handle to the <code>IhsTopologySettings</code> object. 
       */
      public IhsTopologySettings getTopologySettings() 
      {
         return topoSettings_;
      }
      
      
      /**
       * handleNotify() - does nothing for this application.
       * @param obj request for info.
       */
      public void handleNotify(java.lang.Object obj) 
      {
      
      
      }
      
      /**
       * hasChanged() - determine if anything important has changed.
       * @return true if this classs thinks something important has changed.
       */
      public final boolean hasChanged() 
      {
         
         return observable_.hasChanged();
      }
      
      /**
       * notifyObservers() - notify all interested parties when there is a major change.
       */
      public final void notifyObservers() 
      {
      
         observable_.notifyObservers();
      }
      
      /**
       * notifyObservers() - notify all interested parties when there is a major change.
       * @param obj is some data which will be passed to the observer.
       */
      public final void notifyObservers(Object obj)
      {
      
         observable_.notifyObservers(obj);
      }

      /**
       * setChanged() - mark this object changed, so the next notifyObservers reaches the observers.
       */
      public final void setChanged()
      {
         observable_.setChanged();
      }

   /**
    * Runs the Add to Aggregate dialog.  This is a one-shot thread;
    * it completes when the dialog returns.
    * 
    * <pre>
    * Error Processing:    
    * None 
    *        
    * External Interactions:
    * Communicates with the user via dialog
    *
    * Trace: RASrun
    * </pre>      
    */ 
   public synchronized void run( )
   {   
	   boolean entry = IhsRAS.traceOn(1, 2);
     
     long rasToken = entry?IhsRAS.methodEntry(RASrun,CLASS_NAME):0;

     // Trace level (1, 32) gates this console message and the command info dump in
     // setInitialValues.
     if (IhsRAS.traceOn(1, 32))
     {
        System.out.println("Now run Add to Aggregate Dialog");       
     }
       
     // setInitialValues(resData, cmdParam) must run first; while cmdParam_ is still null this line
     // throws NullPointerException. Null command info means there is nothing to show, so the user
     // gets an empty-list message instead of the dialog.
     if (cmdParam_.getCmdInfo() == null)  
      {
         IhsCommonMB.emptyDialog(this,"Add to Aggregate");
         // Both branches deregister from the manager, so the application is removed whether or not
         // the dialog opened.
         getJavaAppManager().removeJavaApplication(this);              
         
         if (entry)
         {
            IhsRAS.methodExit(RASrun,rasToken,CLASS_NAME, "Aggregate list is null and the dialog won't get invoked");
         }                  
         return;
      }
      else
      {           
         IhsAddAggregateDialog addAggDialog = new IhsAddAggregateDialog( cmdParam_ );
         addAggDialog.setVisible( true );

         // Deregistration happens as soon as setVisible returns.
         getJavaAppManager().removeJavaApplication(this);                           
      }
      
      if (entry)
      {
          IhsRAS.methodExit(RASrun,rasToken,CLASS_NAME);
      }      
   }   

   /**
    * Only traces the call; nothing is set.
    * @param obj This parameter is not used at this time.
    * @param resData This parameter is not used at this time.
    * @param resList This parameter is not used at this time.
    */
   public void setInitialValues(IhsAAction obj,
                                IhsAJavaApplInitialData resData,
                                IhsResourceList resList)
   {
      // This overload leaves cmdParam_ unchanged; run() still needs the other setInitialValues to
      // have been called.
      long methodToken = 0L;
      boolean entry = IhsRAS.traceOn(1, 2);
      if (entry)
      {
          methodToken = IhsRAS.methodEntry(RASsetInitialValues,IhsRAS.toString(obj),
                                                IhsRAS.toString(resData),
                                                IhsRAS.toString(resList));
      }
      if (entry)
      {
          IhsRAS.methodExit(RASsetInitialValues,methodToken,IhsRAS.toString(obj),
                                                IhsRAS.toString(resData),
                                                IhsRAS.toString(resList));
      }
      
   }
   
   /**
    * Sets the command parameters for the Add to Aggregate dialog
    * @param resData This parameter is not used at this time.
    * @param cmdParam the command parameters.
    */
   public void setInitialValues(IhsAJavaApplInitialData resData,
                                IhsCmdParameters cmdParam)
   {
      long methodToken = 0L;
      boolean entry = IhsRAS.traceOn(1, 2);
      if (entry)
      {
          methodToken = IhsRAS.methodEntry(RASsetInitialValues,IhsRAS.toString(resData),
                                                IhsRAS.toString(cmdParam));      
      }
      
      // run() reads only this stored reference when it decides whether to open the dialog.
      cmdParam_ = cmdParam;
   
      cmdParam.getResInfoList();
      // The console processes the basic data's action itself (also signed on to IhsServer), so no
      // server lists the aggregates in the command info: the aggregates of the views in the view
      // cache are listed, each once, with their names, types and ids.
      IhsViewModelList views = IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModelList();
      Vector aggIds = new Vector();
      for (int v = 0; cmdParam.getCmdInfo() != null && v < views.size(); v++)
         for (int r = 0; r < views.getAt(v).getResourceList().size(); r++)
         {
            IhsAResource agg = views.getAt(v).getResourceList().getAt(r);
            if (agg.isAggregate() && !aggIds.contains(agg.getResourceId()))
            {
               aggIds.addElement(agg.getResourceId());
               cmdParam.getCmdInfo().set("Duixbagg.name." + aggIds.size(), new IhsStringValue(agg.getName()));
               cmdParam.getCmdInfo().set("Duixbagg.restype." + aggIds.size(),
                                         new IhsStringValue(agg.getResourceTypeInstanceName()));
               cmdParam.getCmdInfo().set("Duixbagg.resid." + aggIds.size(), new IhsStringValue(agg.getResourceId()));
            }
         }
      if (IhsRAS.traceOn(1, 32) && cmdParam.getCmdInfo() != null)
      {      
         cmdParam.getCmdInfo().dump();
      }

      if (entry)
      {
          IhsRAS.methodExit(RASsetInitialValues,methodToken,IhsRAS.toString(resData),
                                                IhsRAS.toString(cmdParam));
      }
   }
   
   /**
    * Assign a thread to this instance of the object
    * @param thread the thread on which this occurs.
    */
   public void setThread( Thread thread )
   {
      aThread_ = thread;
   }

   /**
    *  Facilitates the shutting down of the object via the use of the
    *  IhsShutdownUpdate object.
    *  @param shutdownUpdate object containing information about the shutdown. 
    */
   public final void shutdown(IhsShutdownUpdate shutdownUpdate) 
   {
	  boolean entry = IhsRAS.traceOn(1, 2);
      
      long rasToken = entry?IhsRAS.methodEntry(RASshutdown,
         IhsRAS.toString(shutdownUpdate)):0;

      // Observers hear about the shutdown before the application leaves the manager and before
      // observable_ is cleared; notifying after the clear would throw NullPointerException.
      setChanged();      
      notifyObservers(shutdownUpdate);
      getJavaAppManager().removeJavaApplication(this);
      // Stops the manager from calling update() later, which would reach the cleared observable_.
      getJavaAppManager().deleteObserver(this);
      observable_ = null;

      if (entry)
      {
         IhsRAS.methodExit(RASshutdown,rasToken);
      }
   }
   
   /**
    * toString() method.
    * @return a string representation of the identity of this object.
    */
   public String toString()
   {
      // Constant text, so every instance traces identically.
      return CLASS_NAME;
   }

   /**
    * Java interface notification method.  This method listens for notifications
    * from the Java Application Manager.
    * @param observable object
    * @param arg object which has changed.
    */
   public final void update(Observable observable, Object arg)
   {
	  boolean entry = IhsRAS.traceOn(1, 2);
      long rasToken = entry?IhsRAS.methodEntry(RASupdate,
                                            IhsRAS.toString(observable),
                                            IhsRAS.toString(arg)):0L;
                                            
      // Every manager notification is passed on unchanged to this object's own observers.
      setChanged();
      notifyObservers(arg);
      
      IhsRAS.methodExit(RASupdate, rasToken);
   }

   /**
    * Wakes up a thread waiting on this object.
    */
   public synchronized void wakeup( )
   {  
   		// Object.notify requires holding the monitor, hence synchronized; without it
   		// IllegalMonitorStateException is thrown. Because run() is synchronized too, a call here
   		// waits until run() returns or releases the monitor by waiting.
   		this.notify();
   }
      
}
