package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Hosts the Resource Information notebook as an application registered with the application
 * manager. It listens to the manager for shutdown and session changes, and it relays events to its
 * own observers through observable_. run consumes the resource set by setInitialValues.
 */
public class IhsResInfoNotebookThread   extends Frame
                                        implements IhsIJavaApplication
{
    private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsResInfoNotebookThread";
    private static final String RASconstructor =
      "IhsResInfoNotebookThread:IhsResInfoNotebookThread()";

    private static final String RASrun = "IhsResInfoNotebookThread:run";

    private static final String RASupdate =
      "IhsResInfoNotebookThread:update( object, arg ) ";

    private static final String RASshutdown =
      "IhsResInfoNotebookThread:shutdown()";

    private static final String RASsetInitialValues1 =
      "IhsResInfoNotebookThread:setInitialValues( IhsAAction,IhsAJavaApplInitialDataIhsResourceList )";

    private static final String RASsetInitialValues2 =
      "IhsResInfoNotebookThread:setInitialValues( IhsAJavaAppInitialData,IhsCmdParam )";

    private IhsResInfo resInfo_ = null;
    private IhsObservable observable_ = null;
    private IhsTopologySettings topoSettings_ = null;
    private IhsSettings settings_ = null;
    private IhsJavaApplicationManager javaManager_ = null;
    private IhsResInfoNotebook resInfoNB_ = null;
    private Thread aThread_;

    public IhsResInfoNotebookThread()
      {
      boolean tracing = IhsRAS.traceOn( 1,
                                        2);
      long token = (tracing
                    ? IhsRAS.methodEntry(RASconstructor, CLASS_NAME)
                    : 0L);

      // Get the Java Application Manager.
      javaManager_ = IhsJavaApplicationManager.getJavaAppManager();

      // Get the topology settings.
      topoSettings_ = getJavaAppManager().getTopologySettings();

      // Get the application settings.
      settings_ = IhsSettings.getSettings();

      // Watch for Session termination...
      getJavaAppManager().addObserver(this);
      // This is the list of this object's own observers. shutdown sets it to null, and after that
      // the delegating Observable methods below must not be called.
      observable_ = new IhsObservable();

      // The settings fields above must be assigned first, because the notebook below is built from
      // them. The gc call is only a request to the JVM.
      System.gc();

      // Create the Resource Information Notebook
      resInfoNB_ = new IhsResInfoNotebook(this, getTopologySettings(), getSettings());

      if (tracing)
      {
        IhsRAS.methodExit(
                          RASconstructor,
                          token,
                          CLASS_NAME);
      }
    }


    // Observable methods, delegated to observable_.
    public final void addObserver(Observer obsrv) { observable_.addObserver(obsrv); }
    /**
     * Every Observable method forwards to observable_, which is null after shutdown.
     */
    public final void clearChanged() { observable_.clearChanged(); }
    public final int countObservers() { return observable_.countObservers(); }
    public final void deleteObserver(Observer obsrv) { observable_.deleteObserver(obsrv); }
    public final void deleteObservers() { observable_.deleteObservers(); }
    public final void notifyObservers() { observable_.notifyObservers(); }
    public final void notifyObservers(Object arg) { observable_.notifyObservers(arg); }
    public final void setChanged() { observable_.setChanged(); }
    public final boolean hasChanged() { return observable_.hasChanged(); }

    public IhsJavaApplicationManager getJavaAppManager()
    {
        return(javaManager_);
    }

    public IhsResInfo getResInfo()
    {
        return (resInfo_);
    }

    public IhsResInfoNotebook getResInfoNotebook()
    {
        return resInfoNB_;
    }

    public IhsSettings getSettings()
    {
        return settings_;
    }

    public Thread getThread()
    {
      return (aThread_);
    }

    public IhsTopologySettings getTopologySettings()
    {
      return (topoSettings_);
    }

    /**
     * Notification hook; does nothing here.
     *
     * @param argumentArray  Notification argument, ignored.
     */
    public void handleNotify(Object argumentArray)
    {
    }


    /**
     * This method executes within its own thread. It refreshes the
     * Resource Information notebook.
     */
    public synchronized void run()
    {
      boolean tracing = IhsRAS.traceOn( 1,
                                        2);
      long token = (tracing ? IhsRAS.methodEntry(RASrun, CLASS_NAME) : 0L);

      // With no resource to show, an empty dialog is displayed and this application removes itself
      // from the manager.
      if (getResInfo() == null )
      {
        IhsCommonMB.emptyDialog(this,
                                "Resource Properties");
        getJavaAppManager().removeJavaApplication(this);

        if (tracing)
        {
          IhsRAS.methodExit(
                            RASrun,
                            token,
                            CLASS_NAME,
                            "Resource Information is null and the dialog won't get " +
                            "invoked");
        }
      }
      else
      {
        // Each run consumes the resource exactly once. It is cleared below, so a later run without
        // new initial values takes the empty-dialog path.
        getResInfoNotebook().refreshResInfo(getResInfo(), 0);

        // Set resInfo to null so the run routine can be called again with no
        // problems.
        resInfo_ = null;

        if (tracing)
        {
          IhsRAS.methodExit(
                            RASrun,
                            token,
                            CLASS_NAME);
        }    // end if tracing
      }    // end else resInfo not null
    }    // end run

    /**
     * Respond to the notice that the session has been lost or restored.
     *
     * @param isConnected  true if the session is up, false if it was lost.
     */
    private final void sessionUpdateNotice(boolean isConnected)
    {
      // The notebook reference is null after shutdown, so late session notices are ignored.
      IhsResInfoNotebook aNotebook = getResInfoNotebook();

      if (aNotebook != null)
      {
        aNotebook.session(isConnected);
      }
    }

    /**
     * This method initializes this object with the parameters that are required
     * for it to execute for a given topology and resourceList.
     *
     * @param actionObject       IhsAAction
     * @param javaApplInitData   IhsAJavaApplInitialData
     * @param aResourceList      IhsResourceList
     *
     */
    public void setInitialValues(IhsAAction actionObject,
                                 IhsAJavaApplInitialData javaApplInitData,
                                 IhsResourceList aResourceList)
    {
      boolean tracing = IhsRAS.traceOn( 1,
                                        2);
      long token = (tracing
                    ? IhsRAS.methodEntry(RASsetInitialValues1,
                                         IhsRAS.toString(actionObject),
                                         IhsRAS.toString(javaApplInitData),
                                         IhsRAS.toString(aResourceList))
                    : 0L);

      // The list size is printed only at this separate debug level, independent of entry tracing.
      if (IhsRAS.traceOn(1,
                         32))
      {
        System.out.println(" Size of list = " + aResourceList.size());
      }

      // Only the first resource in the list is kept; any others are not used.
      resInfo_ = (IhsResInfo )IhsResInfo.listOf(aResourceList).firstElement();

      if (tracing)
      {
        IhsRAS.methodExit(
                          RASsetInitialValues1,
                          token);
      }
    }

    /*******************************************************************************/
    /**
     * This method initializes this object with the parameters that are required
     * for it to execute for a given topology and Resource Information .
     *
     * @param javaApplInitData   IhsAJavaApplInitialData
     * @param cmdParms           IhsCmdParameters
     *
     */
    public void setInitialValues(IhsAJavaApplInitialData javaApplInitData,
                                 IhsCmdParameters cmdParms)
    {
      boolean tracing = IhsRAS.traceOn( 1,
                                        2);
      long token = (tracing
                    ? IhsRAS.methodEntry(RASsetInitialValues2,
                                         IhsRAS.toString(javaApplInitData),
                                         IhsRAS.toString(cmdParms))
                    : 0L);

      // The list is expected to hold IhsResInfo objects; element 0 is cast without a check.
      Vector aResourceList = cmdParms.getResInfoList();

      if (IhsRAS.traceOn(1,
                         32))
      {
        System.out.println(" Size of list = " + aResourceList.size());
      }

      // An empty list leaves resInfo_ unchanged. If run already consumed the previous value, the
      // next run shows the empty dialog.
      if (aResourceList.size()!=0)
      {
        resInfo_ = (IhsResInfo )aResourceList.elementAt(0);

        if (IhsRAS.traceOn(1,
                           32))
        {
          System.out.println(" Dump of the Res Info object ");
          getResInfo().dump();
        }
      }    // end if the resource info list size is not 0

      if (tracing)
      {
        IhsRAS.methodExit(
                          RASsetInitialValues2,
                          token);
      }
    }    // end setInitialValues()

    public void setThread(Thread aThread)
    {
      aThread_ = aThread;
    }

    /**
     * Shutdown this tool component and the associated dialogs.
     * Do the same for all sub-components. Release resources if possible.
     */
    public final void shutdown(IhsShutdownUpdate event)
    {
      boolean tracing = IhsRAS.traceOn( 1,
                                        512);
      long token = (tracing
                    ? IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(event))
                    : 0L);

      // Tell observers about the shutdown
      setChanged();
      // Observers are told before anything is released, so they still see a complete object.
      notifyObservers(event);

      // end updates
      getJavaAppManager().deleteObserver(this);
      // After deregistration the manager no longer delivers shutdown or session updates here.
      getJavaAppManager().removeJavaApplication(this);
      // Observers are dropped before observable_ is cleared; from here on the delegating methods
      // fail.
      deleteObservers();
      observable_ = null;

      if (IhsRAS.traceOn(1,
                         32))
      {
        System.out.println(" Setting to null: " + "resInfo_, " + "aThread_, "
                                                + "observable_, "
                                                + "topoSettings_, "
                                                + "javaManager_, "
                                                + "resInfoNB_ ");
      }

      // Clean up references
      resInfo_ = null;
      aThread_ = null;
      topoSettings_ = null;
      settings_ = null;
      javaManager_ = null;
      resInfoNB_ = null;

      if (tracing)
      {
        IhsRAS.methodExit(
                          RASshutdown,
                          token);
      }
    }

    /**
     * Return the name of this dialog.
     */
    public String toString()
    {
      return (CLASS_NAME);
    }

    /**
     * Respond to shutdown and to the notices that the session has been
     * lost or reconnected.
     */
    public final void update(Observable obj, Object event)
    {
      boolean tracing = IhsRAS.traceOn( 1,
                                        2);
      boolean debug = IhsRAS.traceOn( 1,
                                      32);
      long token = (tracing
                    ? IhsRAS.methodEntry(RASupdate,
                                         IhsRAS.toString(obj),
                                         IhsRAS.toString(event))
                    : 0L);

      if (debug)
      {
        System.out.println(" Inside IhsResInfoNotebookThread::update ");
      }

      // Shutdown is checked first. Session lost and reconnected are the only other events handled;
      // all other events are ignored.
      if (event instanceof IhsShutdownUpdate)
      {
        // inform all components and exit
        if (debug)
        {
          IhsRAS.trace( RASupdate, "Received an IhsShutdownUpdate...");
        }

        shutdown((IhsShutdownUpdate )event);
      }
      else
      {
        if (event instanceof IhsSessionLostUpdate)
        {
          // tell the notebook the session is lost
          if (debug)
          {
            IhsRAS.trace( RASupdate,"Received an IhsSessionLostUpdate...");
          }

          // false tells the notebook the session is down; reconnection below passes true.
          sessionUpdateNotice(false);
          }
          else
          {
          if (event instanceof IhsSessionReconnectedUpdate)
          {
            if (debug)
            {
              IhsRAS.trace( RASupdate, "Received an IhsSessionReconnectedUpdate...");
            }

            sessionUpdateNotice(true);
          }    // end IhsSessionReconnectedUpdate
        }    // end IhsSessionLostUpdate
      }    // end IhsShutdownUpdate

      if (debug)
      {
        System.out.println(" End of IhsResInfoNotebookThread::update ");
      }

      if (tracing)
      {
        IhsRAS.methodExit(
                          RASupdate,
                          token);
      }
    }

    /**
     * Start up the thread, if it is waiting for something to do.
     */
    public synchronized void wakeup()
    {
      // notify requires holding this object's monitor, hence synchronized. It wakes at most one
      // thread waiting on this object.
      notify();
    }
  } // end class IhsResInfoNotebookThread
