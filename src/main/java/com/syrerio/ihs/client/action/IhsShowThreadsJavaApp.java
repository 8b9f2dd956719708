package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.view.IhsResourceList;

import java.util.Observable;

/**
 * A one-shot diagnostic app. It prints the threads of the running thread's group and the JVM
 * memory figures to standard output, then removes itself from the application manager.
 */
public class IhsShowThreadsJavaApp implements IhsIJavaApplication
{
  private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
      "5697-GEM\n" + //$NON-NLS-1$
      "(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
      "All rights reserved"; //$NON-NLS-1$

  private static final String CLASS_NAME = "IhsShowThreadsJavaApp"; //$NON-NLS-1$

  //RAS strings
  private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues"; //$NON-NLS-1$
  private static final String RASrun = CLASS_NAME + ":run"; //$NON-NLS-1$
  static final String RASupdate = CLASS_NAME + ":update"; //$NON-NLS-1$

  //The thread for this Java Application
  private Thread thread_;

  //The IhsJavaApplicationManager associated with this thread
  private IhsJavaApplicationManager appMgr_ = null;

  /**
   * IhsShowThreadsJavaApp constructor.
   * <p>
   * This constructor will add this object to the IhsJavaApplicationManager as
   * an observer.
   */
  public IhsShowThreadsJavaApp()
  {
    super();

    appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
    // Registering as an observer is what lets a shutdown update close this app.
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
    }

  /**
   * The thread run method
   */
  public void run()
  {
  	//Get the threads of the current thread group and print them out to console
  	
  	ThreadGroup tg = Thread.currentThread().getThreadGroup();
    // activeCount is only an estimate, and the array cannot grow. Threads started after this point
    // that do not fit in the array are left out of the listing.
    Thread[]  threads = new Thread[tg.activeCount()];
    // enumerate may fill fewer slots than activeCount estimated
    int count = tg.enumerate(threads);
    // The loop stops at count, not threads.length. Slots past count are null and would throw on
    // toString.
    for(int i=0;i<count;i++)
    {
     System.out.println("Thread "+threads[i].toString());   //$NON-NLS-1$
    }
   //Get memory stats
   System.out.println("Free memory  = "+ Runtime.getRuntime().freeMemory()+"\n"+     //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
   					  "Total memory = "+Runtime.getRuntime().totalMemory());       //$NON-NLS-1$
      
    // Both the thread list and the memory figures are printed once, and then the app closes.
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

    // Only a shutdown update closes the app. Other notifications are ignored.
    if (arg instanceof IhsShutdownUpdate)
    {
      closeApp();
    }
  }
}
