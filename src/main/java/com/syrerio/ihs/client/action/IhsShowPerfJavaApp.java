package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsPerformance;

import java.util.Observable;

/**
 * A one-shot diagnostic app. It prints the IhsPerformance statistics when its thread runs, then
 * removes itself from the application manager.
 */
public class IhsShowPerfJavaApp implements IhsIJavaApplication
{
  private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
      "5697-GEM\n" + //$NON-NLS-1$
      "(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
      "All rights reserved"; //$NON-NLS-1$

  private static final String CLASS_NAME = "IhsShowPerfJavaApp"; //$NON-NLS-1$

  //RAS strings
  private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues"; //$NON-NLS-1$
  private static final String RASrun = CLASS_NAME + ":run"; //$NON-NLS-1$
  static final String RASupdate = CLASS_NAME + ":update"; //$NON-NLS-1$

  //The thread for this Java Application
  private Thread thread_;

  //The IhsJavaApplicationManager associated with this thread
  private IhsJavaApplicationManager appMgr_ = null;

  /**
   * IhsShowPerfJavaApp constructor.
   * <p>
   * This constructor will add this object to the IhsJavaApplicationManager as
   * an observer.
   */
  public IhsShowPerfJavaApp()
  {
    super();

    appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
    // Registering as an observer is what lets a shutdown update reach update() before run has
    // finished.
    appMgr_.addObserver(this);
  }

/**
   * Cleanup when exiting application
   *
   */
  private void closeApp()
  {
    appMgr_.removeJavaApplication(this);
  }

/**
 * Get the thread for this Java Application
 * @return   thread for this Java Application
 */
public Thread getThread()
  {
    return thread_;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.ihs.client.action.IhsIJavaApplication#handleNotify(java.lang.Object)
   */
  public void handleNotify(Object arg0)
  {
  	//void function as of now...
    }

  /**
   * The thread run method
   */
  public void run()
  {
  	//Print the performance statistics from IhsPerformance

    
    IhsPerformance.printStatistics();

    // The app closes right after printing, so each run prints the statistics once.
    closeApp();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setInitialValues(com.syrerio.ihs.client.action.IhsAAction,
   *      com.syrerio.ihs.client.action.IhsAJavaApplInitialData,
   *      com.syrerio.ihs.client.view.IhsResourceList)
   */
  public void setInitialValues(IhsAAction arg0, IhsAJavaApplInitialData arg1, IhsResourceList arg2)
  {
    //not used
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setInitialValues(com.syrerio.ihs.client.action.IhsAJavaApplInitialData,
   *      com.syrerio.ihs.client.action.IhsCmdParameters)
   */
  public void setInitialValues(IhsAJavaApplInitialData arg0, IhsCmdParameters arg1)
  {
     //Nothing to set
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setThread(java.lang.Thread)
   */
  public void setThread(Thread Jthread)
  {
    thread_ = Jthread;
  }

  /**
   * update method from Observer
   */
  public void update(Observable o, Object arg)
  {

    // Only a shutdown update closes the app. Every other notification is ignored.
    if (arg instanceof IhsShutdownUpdate)
    {
      closeApp();
    }
  }
}
