package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;

import java.util.Observable;
import java.util.Vector;

/**
 * Sets the status for one or more resources in one or more views.
 */
public class IhsSetStatusApp implements IhsIJavaApplication
{
  private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" + "5697-GEM\n"
      + "(c)Tivoli Systems 1997,2001\n" + "All rights reserved";

  private static final String CLASS_NAME = "IhsSetStatusApp"; //$NON-NLS-1$

  private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues";   //$NON-NLS-1$
  private static final String RASrun = CLASS_NAME + ":run";  //$NON-NLS-1$
  static final String RASupdate = CLASS_NAME + ":update";  //$NON-NLS-1$

  private Thread thread_ = null;

  // The IhsJavaApplicationManager associated with this thread.
  private IhsJavaApplicationManager appMgr_ = null;

  // The command parameters for this command. They contain the resInfo defining
  // which resources for
  // which you want to change status.
  private IhsCmdParameters cmdParms_ = null;

  // The status to be applied to the resInfo.
  private int status_ = 0;


  /**
   * Constructor for IhsSetStatusApp. It adds this object to the
   * IhsJavaApplicationManager as an observer.
   */
  public IhsSetStatusApp()
  {
    super();

    appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
    // Registering as an observer is what lets a shutdown update reach update() and close this app.
    appMgr_.addObserver(this);
  }

  /**
   * Cleanup when exiting Java Application.
   *
   */
  private void closeApp()
  {
    appMgr_.removeJavaApplication(this);
  }

  /**
   * Get the thread for this Java Application.
   *
   * @return the thread for this Java Application.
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
   * This method is run when this Java Application's thread is executed. This
   * will set the status of resources according to what was passed in.
   */
  public void run()
  {
// Get all views and resources in those views.
    IhsViewModelList vList = IhsTopologyInterface.getTopologyInterface().getViewCache().getViewModelList();


// Do the update only if there were some views and some resource information and
    // the status is a valid
    // status.
    Vector resInfoVec = cmdParms_.getResInfoList();
    // cmdParms_ must already be set by setInitialValues, or run throws a NullPointerException. The
    // update runs only for a status from 0 to 24 inclusive, at least one view and a non-empty
    // resource list. Otherwise nothing is sent, but closeApp still runs.
    if (vList.size() > 0 && resInfoVec != null && resInfoVec.size() > 0 && status_ >= 0
        && status_ <= 24)
    {

      // go thru views list
      int sz = vList.size();
      IhsViewModel vm = null;
      for (int i = 0; i < sz; i++)
      {
        vm = vList.getAt(i);
        if (vm != null)
        {
          // This stays true until the first match in this view. The notification is then built
          // lazily, so a view with no matching resources sends nothing.
          boolean doNotif = true;
          IhsViewUpdateNotif vun = null;
          IhsAResource res = null;

          IhsDisplayableList nodes = null;
          IhsDisplayableList dList=vm.getDisplayableList();
          if(dList!=null)
          {
           
          
          // match resInfo vector
          int rsz = resInfoVec.size();
          IhsResInfo ri;
          for (int j = 0; j < rsz; j++)
          {
            ri = (IhsResInfo) (resInfoVec.elementAt(j));
            if (ri != null)
            {
              IhsResourceList nodes2 = new IhsResourceList(dList);
              // Matching is by the resource ID of each resource info. Null entries are skipped.
              res = nodes2.findResource(ri.getIbmID());
              // if match
              if (res != null)
              {
                // if first one
                if (doNotif == true)
                {
                  vun = new IhsViewUpdateNotif(vm.getViewId());
                  vun.setType(IhsViewUpdateNotif.VIEW_UPDATE);
                  nodes = new IhsDisplayableList();
                  vun.setUpdatedDisplayables(nodes);
                  doNotif = false;
                }

                // add which node & new status
                if (res instanceof IhsNode)
                {
                  // setBaseStatus is called on the newly built object placed in the notification,
                  // not on the matched resource.
                  IhsAResource ano = new IhsNode((IhsNode) res);
                  ano.setBaseStatus(status_);
                  nodes.add(ano);
                }
                else
                {
                  // Every match that is not an IhsNode is cast to IhsLink. Any other resource type
                  // throws a ClassCastException here.
                  IhsAResource ano = new IhsLink((IhsLink) res);
                  ano.setBaseStatus(status_);
                  nodes.add(ano);
                }
              }
            }
          }


          // if status updates for this view
          if (doNotif == false)
          {
            // At most one notification is sent per view, carrying all of that view's matches.
            IhsTopologyInterface.getTopologyInterface().handleNotify(vun);
          }
          }
        }
      }
    }

    // This runs after every pass, whether or not any status was applied.
    closeApp();
  }

  /**
   * Not used by this application.
   *
   * @param notebook
   *          The Notebook action that contains the initial data.
   * @param data
   *          The initial data to use to set the state of the window.
   * @param column
   *          table
   */
  public void setInitialValues(IhsAAction notebook, IhsAJavaApplInitialData data, IhsResourceList column)
  {
   
  }

  /**
   * Stores the command parameters and reads the status to apply from the
   * user data of the command info.
   *
   * @param javaAppInitialData
   *          The initial data for setting the state of the application.
   * @param parms
   *          The command parameters.
   */
  public void setInitialValues(IhsAJavaApplInitialData javaAppInitialData, IhsCmdParameters parms)
  {

    cmdParms_ = parms;
    IhsCmdInfo cmdInfo = cmdParms_.getCmdInfo();
    String stat;
    stat = cmdInfo.getString("userData");
    // A userData value that is not an integer throws a NumberFormatException here. An integer
    // outside 0 to 24 is accepted here and only rejected in run.
    status_ = Integer.parseInt(stat);



  }

  /**
   * Set the Thread for this Java application.
   * 
   * @param t
   *          The thread for this particular Java Application.
   */
  public void setThread(Thread t)
  {
    thread_ = t;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.ihs.client.action.IhsIJavaApplication#update(java.util.Observable,
   *      java.lang.Object)
   */
  public void update(Observable o, Object arg)
  {
  
    if (arg instanceof IhsShutdownUpdate)
    {
    
      closeApp();

    }
  }
}
