package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;

/**
 * A Frame run as an application by the Java application manager. Because it already extends Frame,
 * it cannot extend Observable. It therefore observes the manager and relays notifications to its
 * own observers through the IhsObservable it holds.
 */
public class IhsCreateAggregateThread extends Frame implements IhsIJavaApplication
{
// copyright notice
	private static final String COPYRIGHT =
		"Licensed Materials-Property Sample Corp\n" +
		"5697-GEM\n" +
"(c)Sample Corp 1997,2001\n" +
		"All rights reserved";

	private static final String CLASS_NAME = "IhsCreateAggregateThread";
	private static final String RASconstructor = CLASS_NAME+":"+CLASS_NAME+"()";
	private static final String RASrun = CLASS_NAME+":run";
	private static final String RASsetInitialValues	 = CLASS_NAME+":setInitialValues()";
	private static final String RASupdate = CLASS_NAME+":update";
	private static final String RASshutdown  = CLASS_NAME+":shutdown()";
	
	private Thread aThread_;
	private IhsCmdParameters cmdParam_ = null;
	private IhsObservable observable_ = null;
	private IhsTopologySettings topoSettings_ = null;
	private IhsJavaApplicationManager javaManager_ = null;
	
	public IhsCreateAggregateThread()
	{
		boolean traceActive = IhsRAS.traceOn(1,2);
		long methodKey = (traceActive)?IhsRAS.methodEntry(RASconstructor,"IhsCreateAggregateThread"):0 ;

		// The manager has to be fetched first, because the next lines reach it through
		// getJavaAppManager().
		javaManager_ = IhsJavaApplicationManager.getJavaAppManager();	
		topoSettings_ = getJavaAppManager().getTopologySettings();
		// From here on, manager notifications arrive in update() until shutdown deletes this
		// observer.
		getJavaAppManager().addObserver(this);
		observable_ = new IhsObservable();

        // request a garbage collection
		System.gc();
	
		if ( traceActive )
		  IhsRAS.methodExit(RASconstructor,methodKey,"IhsCreateAggregateThread");
	}


	/**
	  * Add an observer to the set of observers for this observable
	  * @param o Observer to install
	  */
	//---------------------------------------------------------------------------
	public final void addObserver(Observer o)
	{
	    observable_.addObserver(o) ;
	}



    /**
	  * Clear the changed flag for this object
	  */
	//---------------------------------------------------------------------------
	public final void clearChanged()
	{
		observable_.clearChanged();
	}


    /**
	  * Return the # of observers for this object
	  */
	//---------------------------------------------------------------------------
	public final int countObservers()
	{
		return(observable_.countObservers()) ;
	}




    /**
	  * Delete specified observer from the set of observers for this object
	  *<P>
	  * @param o the Observer to remove
	  *
	  */
	//---------------------------------------------------------------------------
	public final void deleteObserver(Observer o)
	{
	    observable_.deleteObserver(o) ;
	}



	/**
	  * Delete ALL observers from the set of observers for this object
	  */
	//---------------------------------------------------------------------------
	public final void deleteObservers()
	{
		observable_.deleteObservers() ;
	}




	//--------------------------------------------------------------------------
	public IhsCmdParameters getCmdParameters()
	{
		return cmdParam_;
	}



	//--------------------------------------------------------------------------
	public IhsJavaApplicationManager getJavaAppManager()
	{
		return javaManager_;
	}


	
	//--------------------------------------------------------------------------
	public Thread getThread()
	{
		return aThread_;
	}


	
	//--------------------------------------------------------------------------
	public IhsTopologySettings getTopologySettings()
	{
		return topoSettings_;
	}




	//--------------------------------------------------------------------------
	public void handleNotify(Object arg)
	{
		// Notifications passed here are ignored.
		return;
	}

 

    /**
	  * Return the changed flag for this object
	  *<P>
	  * @return boolean logic flag that is set to true if this observable object
	  *                 has been changed.
	  */
	//---------------------------------------------------------------------------
	public final boolean hasChanged()
	{
		return(observable_.hasChanged()) ;
	}



    /**
	  * Note the changed flag and notifyAll() observers
	  */
	//---------------------------------------------------------------------------
	public final void notifyObservers()
	{
		observable_.notifyObservers() ;
	}



    /**
	  * Note the changed flag and notifyAll() observers
	  *<P>
	  * @param arg An argument to be used as the second parameter in a call to
	  *            the update() method
	  */
	//---------------------------------------------------------------------------
	public final void notifyObservers(Object arg)
	{
		observable_.notifyObservers(arg) ;
	}




	/**
	 * Show the Create Aggregate dialog, or an empty dialog when there is no
	 * command info, then remove this application from the manager.
	 */
	//---------------------------------------------------------------------------
	public synchronized void run()
	{
		boolean traceActive = IhsRAS.traceOn(1,2);
	  	long methodKey = (traceActive)?IhsRAS.methodEntry(RASrun,"IhsCreateAggregateThread"):0;

		if (IhsRAS.traceOn(1, 32)) {
		    System.out.println("Now run Create Aggregate Dialog");
		}

		// run requires the two-argument setInitialValues to have stored cmdParam_ first; a null
		// cmdParam_ throws NullPointerException here. A null cmdInfo shows an empty dialog instead
		// of the Create Aggregate dialog.
		if (cmdParam_.getCmdInfo() == null)
	    {
	   		IhsCommonMB.emptyDialog(this, "Create Aggregate");
			// The application is removed from the manager on both paths, so the manager does not
			// keep a finished application.
			getJavaAppManager().removeJavaApplication(this);

		    if ( traceActive )
			IhsRAS.methodExit(RASrun,methodKey,"IhsCreateAggregateThread",
			  		"Aggregate list is null and the dialog won't get invoked");
	   	}
	  	else
	   	{
	    		IhsCreateAggregateDialog selDialog = new IhsCreateAggregateDialog(cmdParam_);
	    		selDialog.setVisible(true);		
				getJavaAppManager().removeJavaApplication(this);
	  	}

	    if ( traceActive )
	    	IhsRAS.methodExit(RASrun,methodKey,"IhsCreateAggregateThread");
	}



    /**
	  * Set the changed flag for this object.  Usually called by subclasses
	  * within their notifyObservers() method.  This flag must be set
	  * to TRUE in order to invoke update()
	  */
	//---------------------------------------------------------------------------
	public final void setChanged()
	{
		observable_.setChanged() ;
	}




	/**
	 * Trace the initial values; nothing is stored.
	 */
	public void setInitialValues(IhsAAction sourceAction, 
								 IhsAJavaApplInitialData javaApplInitialData,
								 IhsResourceList targetResources)
	{

		// This overload only traces its arguments. Nothing is stored, so run still depends on the
		// other setInitialValues.
		boolean traceActive = IhsRAS.traceOn(1,2);
	  	long methodKey = (traceActive)?IhsRAS.methodEntry(RASsetInitialValues,
														        IhsRAS.toString(sourceAction),
														        IhsRAS.toString(javaApplInitialData),
														        IhsRAS.toString(targetResources)):0;

	    if ( traceActive )
		IhsRAS.methodExit(RASsetInitialValues,methodKey,
                              IhsRAS.toString(sourceAction),
                              IhsRAS.toString(javaApplInitialData),
                              IhsRAS.toString(targetResources));
	}



	/**
	 * Store the command parameters used by run().
	 */
	public void setInitialValues(IhsAJavaApplInitialData appInitialData,
								 IhsCmdParameters cmdParam )
	{

		boolean traceActive = IhsRAS.traceOn(1,2);
	  	long methodKey = (traceActive)?IhsRAS.methodEntry(RASsetInitialValues,
														        IhsRAS.toString(appInitialData),
														        IhsRAS.toString(cmdParam)):0;


		// run reads this reference later, so it must be set before the thread starts.
		cmdParam_ = cmdParam;

		if (IhsRAS.traceOn(1, 32) && cmdParam.getCmdInfo() != null) {
        	// With trace mask 32 on, cmdParam must be non-null, or this throws
        	// NullPointerException.
        	cmdParam.getCmdInfo().dump();
		}

	    if ( traceActive )
		IhsRAS.methodExit(RASsetInitialValues,methodKey,
                              IhsRAS.toString(appInitialData),
                              IhsRAS.toString(cmdParam));
	}



	/**
	 * Set the thread running this application.
	 */
	public void setThread(Thread athread)
	{
		aThread_ = athread;
	}


	/**
	 * Shutdown this applications.dialogs
	 */
	public final void shutdown(IhsShutdownUpdate update)
	{
		boolean traceActive = IhsRAS.traceOn(1,2);
	  	long methodKey = (traceActive)?IhsRAS.methodEntry(RASshutdown,
														        IhsRAS.toString(update)):0;
	    // Observers are told first, while the observable still exists. The application is then
	    // removed from the manager and the manager stops calling update(). After observable_ is
	    // set to null, every method that delegates to it throws NullPointerException, so shutdown
	    // must be the last call.
	    setChanged(); // ensure notifyObserver() works..
	    notifyObservers(update);
		getJavaAppManager().removeJavaApplication(this);
		getJavaAppManager().deleteObserver(this);
	    observable_ = null; // dereference the observers

	    if ( traceActive )
		IhsRAS.methodExit(RASshutdown,methodKey);
	}



	/**
	 * Class representation
	 */
	//---------------------------------------------------------------------------
	public String toString()
	{
		return(CLASS_NAME);
	}




    /**
	  * This method is called whenever the observed object changes, and an
	  * applications notify() method against the Observer to notify
	  * of this change.
	  * <p>
	  * @param obs the observable object.
	  * @param arg an argument passed to the notifyObservers method.
	  */
	//---------------------------------------------------------------------------
	public final void update(Observable obs, Object arg)
	{
	    long methodKey = (IhsRAS.traceOn(1,2)) ?
	                      IhsRAS.methodEntry(RASupdate,
	                                                   IhsRAS.toString(obs),
	                                                   IhsRAS.toString(arg)) : 0;

		// Manager notifications are passed on unchanged to this object's own observers.
		setChanged(); // ensure notifyObservers works...
		notifyObservers(arg); // tell my children what has happened

        IhsRAS.methodExit(RASupdate,methodKey);
	}

	//---------------------------------------------------------------------------
	public synchronized void wakeup()
	{
		// This uses the same monitor as the synchronized run(), so it cannot proceed while run is
		// executing. It wakes only one thread waiting on this object.
		notify();
	}
	
	
}
