/*
 * Runs the monitor counts dialog as a Java application handled by IhsJavaApplicationManager. The
 * constructor registers with the manager and creates a private observable. setInitialValues with
 * command parameters stores them and, when the command info has no "monCountList", builds one from
 * the view cache. run opens IhsMonitorsDialog with those parameters, or an empty dialog when there
 * is no command info, and removes itself from the manager either way. Notifications from the
 * manager are relayed to this object's own observers, and shutdown relays the shutdown update,
 * unregisters and drops the observable.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsMonitorCountList;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;

/**
 * Java application that opens the monitor counts dialog for the
 * command parameters it was given.
 */
public class IhsMonitorCountsThread extends Frame
   implements IhsIJavaApplication
{
   private final static String CLASS_NAME = "IhsMonitorCountsThread";

   private final static String COPYRIGHT =
         "Licensed Materials-Property Example Corp\n" 
         +
         "5697-GEM\n" 
         +
         "(c)Example Corp 1997,2001\n" 
         +
         "All rights reserved";


   // Trace constants
   private final static String RASconstructor =
         CLASS_NAME + ":" + CLASS_NAME + "()";
   private final static String RASrun =
         CLASS_NAME + ":" + "run";
   private final static String RASsetInitialValues =
         CLASS_NAME + ":" + "setInitialValues()";
   private final static String RASupdate =
         CLASS_NAME + ":" + "update";
   private final static String RASshutdown =
         CLASS_NAME + ":" + "shutdown()";

   /**
    * Set by the caller through setThread; this class only stores and returns it.
    */
   private Thread aThread_;
   private IhsCmdParameters cmdParam_ = null;
   /**
    * Every observer method below delegates to this object, so none of them may be called after
    * shutdown sets it to null.
    */
   private IhsObservable observable_ = null;

   // topology settings taken from the java application manager
   private IhsTopologySettings topoSettings_ = null;

   // java application manager
   private IhsJavaApplicationManager javaManager_ = null;

   // Constructor
   public IhsMonitorCountsThread()
   {
      boolean rasCmd = IhsRAS.traceOn(1, 2);
      long button = 0L;
      if (rasCmd)
      {
         button =
               IhsRAS.methodEntry(RASconstructor, CLASS_NAME);
      }

      // Must be assigned first, because the next two lines reach the manager through
      // getJavaAppManager, which returns this field.
      javaManager_ = IhsJavaApplicationManager.getJavaAppManager();
      topoSettings_ = getJavaAppManager().getTopologySettings();
      getJavaAppManager().addObserver(this);
      // create the observable object
      observable_ = new IhsObservable();
      System.gc();

      if (rasCmd)
      {
         IhsRAS.methodExit(
               RASconstructor, button, CLASS_NAME);
      }
   }

   public final void addObserver(Observer anObserver)
   {
      observable_.addObserver(anObserver);
   }
   public final void clearChanged()
   {
      observable_.clearChanged();
   }
   public final int countObservers()
   {
      return observable_.countObservers();
   }
   public final void deleteObserver(Observer anObserver)
   {
      observable_.deleteObserver(anObserver);
   }
   public final void deleteObservers()
   {
      observable_.deleteObservers();
   }

   public IhsCmdParameters getCmdParameters()
   {
      return cmdParam_;
   }

   public IhsJavaApplicationManager getJavaAppManager()
   {
      return javaManager_;
   }

   public Thread getThread()
   {
      return aThread_;
   }

   public IhsTopologySettings getTopologySettings()
   {
      return topoSettings_;
   }

   /**
    * Does nothing; notifications arrive through update instead.
    */
   public void handleNotify(Object whatHappened)
   {
   }
   public final boolean hasChanged()
   {
      return observable_.hasChanged();
   }
   public final void notifyObservers()
   {
      observable_.notifyObservers();
   }
   public final void notifyObservers(Object anObject)
   {
      observable_.notifyObservers(anObject);
   }



   // open the monitor counts dialog
   public synchronized void run()
   {
      boolean rasCmd = IhsRAS.traceOn(1, 2);
      long button = 0L;
      if (rasCmd)
      {
         button =
               IhsRAS.methodEntry(RASrun, CLASS_NAME);
      }

     if (IhsRAS.traceOn(1, 32))
     {
       System.out.println ("Now run Monitor Counts Dialog");
     }

      // startup GUI
      if(cmdParam_.getCmdInfo() == null)
      {
  		// cmdParam_ is set only by the second setInitialValues overload, which must run before
  		// run. Without command info, an empty "Monitor Count" dialog is shown and the application
  		// leaves the manager without opening the counts dialog.
  		IhsCommonMB.emptyDialog(this,"Monitor Count");
  		getJavaAppManager().removeJavaApplication(
						  this);
  		if(rasCmd)
            IhsRAS.methodExit(
               RASrun,button, CLASS_NAME,"Monitor count is null and the dialog won't get invoked");

      }
      else
      {
         // The dialog gets the parameters whose command info holds the monCountList that
         // setInitialValues built or kept.
         IhsMonitorsDialog counts = new IhsMonitorsDialog(cmdParam_);
         counts.setVisible(true);
         getJavaAppManager().removeJavaApplication(this);
      }
   }

   public final void setChanged()
   {
      observable_.setChanged();
   }
   // Set dynamic variables

   // first way of setting initial values
   public void setInitialValues(IhsAAction anAction, IhsAJavaApplInitialData initData, IhsResourceList aResourceList)
   {
      // This overload only traces; it does not set cmdParam_.
      boolean rasCmd = IhsRAS.traceOn(1, 2);
      long button = 0L;
      if (rasCmd)
      {
         button =
               IhsRAS.methodEntry(RASsetInitialValues, IhsRAS.toString(anAction), IhsRAS.toString(initData), IhsRAS.toString(aResourceList));
      }

      if (rasCmd)
      {
         IhsRAS.methodExit(
               RASsetInitialValues, button, IhsRAS.toString(anAction), IhsRAS.toString(initData), IhsRAS.toString(aResourceList));
      }
   }
   // second way of setting initial values
   public void setInitialValues(IhsAJavaApplInitialData initData, IhsCmdParameters pCmdParam)
   {
      boolean rasCmd = IhsRAS.traceOn(1, 2);
      long button = 0L;
      if (rasCmd)
      {
         button =
               IhsRAS.methodEntry(RASsetInitialValues, IhsRAS.toString(initData), IhsRAS.toString(pCmdParam));
      }
      
      // SET INSTANCE VARS FROM ARGUMENTS
      cmdParam_ = pCmdParam;
      // The console processes the basic data's action itself (also signed on to IhsServer), so no
      // server puts the monitor count list into the command info: the monitor counts of the
      // selected resources in their views (demo keys _c1, _c2) are listed.
      if (cmdParam_.getCmdInfo() != null
          && cmdParam_.getCmdInfo().getObject("monCountList") == null)
      {
         // The list is built only when command info exists and has no monCountList yet, so a list
         // already supplied is kept. Each resource info is looked up by its ID in the view cache,
         // and missing resources or null counts are skipped. For example, two cached resources
         // with both counts give four entries, while an uncached resource adds none.
         IhsMonitorCountList counts = new IhsMonitorCountList();
         for (Enumeration e = cmdParam_.getResInfoList().elements(); e.hasMoreElements();)
         {
            IhsAResource r = IhsViewCache.getViewCache().getResource(((IhsResInfo) e.nextElement()).getIbmID());
            if (r != null && r.getMonitorCount1() != null) counts.add(r.getMonitorCount1());
            if (r != null && r.getMonitorCount2() != null) counts.add(r.getMonitorCount2());
         }
         // The list is stored wrapped in IhsObjectValue, even when it is empty.
         cmdParam_.getCmdInfo().set("monCountList", new IhsObjectValue(counts));
      }
      // While trace level 32 is on, the command info is dumped when there is one.
      if (IhsRAS.traceOn(1, 32) && cmdParam_.getCmdInfo() != null)
      {
        cmdParam_.getCmdInfo().dump();
      }

      if (rasCmd)
      {
         IhsRAS.methodExit(
               RASsetInitialValues,
               button,
               IhsRAS.toString(initData),
               IhsRAS.toString(pCmdParam));
      }

   }
   public void setThread(Thread aThread)
   {
      aThread_ = aThread;
   }

   public final void shutdown(IhsShutdownUpdate shutdownUpdate)
   {

      boolean rasCmd = IhsRAS.traceOn(1, 2);
      long button = 0L;
      if (rasCmd)
      {
         button =
               IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(shutdownUpdate));
      }

      // setChanged precedes notifyObservers so the shutdown update is passed on before this
      // application unregisters from the manager.
      setChanged();
      notifyObservers(shutdownUpdate);
      getJavaAppManager().removeJavaApplication(this);
      getJavaAppManager().deleteObserver(this);

      // From here on, the delegating observer methods cannot be used.
      observable_ = null;

      if (rasCmd)
      {
         IhsRAS.methodExit(RASshutdown, button);
      }
   }
   public String toString()
   {
      return CLASS_NAME;
   }

   public final void update(Observable observable, Object o)
   {
      boolean rasCmd = IhsRAS.traceOn(1, 2);
      long button = 0L;
      if (rasCmd)
         button =
               IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observable), IhsRAS.toString(o));

      // Relays every manager notification, shutdown updates included, to this object's observers;
      // setChanged must come first for notifyObservers to pass it on.
      setChanged();
      notifyObservers(o);

      IhsRAS.methodExit(RASupdate, button);
   }

   // wakeup
   public synchronized void wakeup()
   {
      // Wakes one thread waiting on this object's monitor; the method is synchronized because
      // notify requires holding that monitor.
      this.notify();
   }
}
