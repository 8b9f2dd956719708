package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsViewUpdateNotif;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsDisplayableList;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsLink;
import com.syrerio.ihs.client.view.IhsNode;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Random;

/**
 * The IHS Status Update Java Application.  While its window is open it
 * periodically sends random status updates for the resources of the
 * views below the business system it was started for.
 */

public class IhsStatusUpdateApp extends Frame
  implements IhsIJavaApplication, ActionListener
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Tivoli Systems\n" +
    "5697-GEM\n" +
    "(c)Tivoli Systems 1997,2001\n" +
    "All rights reserved";
  private static final String CLASS_NAME = "StatusUpdateApp";

  // traces

  private static final String RASsetInitialValues = CLASS_NAME + ":setInitialValues";
  private static final String RASrun = CLASS_NAME + ":run";
  static final String RASupdate = CLASS_NAME + ":update";
  private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
  private static final String RASwindowClosing =
    "RWindowAdapter:windowClosing(WindowEvent)";

  /**
   * The manager that sends shutdown notices; this window registers with it in the constructor and
   * unregisters in closeWindow.
   */
  private IhsJavaApplicationManager appMgr_ = null;
  private java.awt.MenuItem menuItemExit_ = null;
  private Thread thread_;

  /**
   * Window position in pixels: POS_X from the left edge, and the window's bottom sits POS_Y above
   * the bottom of the screen.
   */
  int POS_X = 10;
  int POS_Y = 150;
  int MAX_HEIGHT = 150;
  int WIDTH_OFFSET = 25;
  private String busSysId_ = null;
  private boolean done_ = false;

/*
 * Constructor.
 */

public IhsStatusUpdateApp()
{
  // The window is shown as soon as it is built, before run starts sending updates.
  super("Status Update App");

  appMgr_ = IhsJavaApplicationManager.getJavaAppManager();
  // Shutdown notices come back through update, which disposes the window.
  appMgr_.addObserver(this);  // will receive shutdown notifications

  // Set up the menus, including an exit menu
  java.awt.MenuBar mb = new java.awt.MenuBar();
  java.awt.Menu menu = new java.awt.Menu("File");
  menuItemExit_ = new java.awt.MenuItem("Exit");
  mb.add(menu);
  menu.add(menuItemExit_);
  setMenuBar(mb);

  // Start the application off in the visible state
  setSize(200,20);
  setVisible(true);

  // Add a WindowClose method - closes the window
  addWindowListener(new RWindowAdapter(this));

  // Add a menu listener - associate it with application
  menuItemExit_.addActionListener(this);

}

/** Override ActionListener.actionPerformed
 *  @param ae
 *
 */

public void actionPerformed(ActionEvent ae)
{
   // Only the Exit menu item is acted on; other sources are ignored.
   boolean traceOn = IhsRAS.traceOn(1, 2);
   long entry = (traceOn) ? IhsRAS.methodEntry(RASactionPerformed,
                             IhsRAS.toString(ae)) : 0;

   Object source = ae.getSource();
   if ((source instanceof java.awt.MenuItem) &&
      ((java.awt.MenuItem)source == menuItemExit_))
      closeWindow();
   if (traceOn) IhsRAS.methodExit(RASactionPerformed, entry);
}

/*
 * Close window
 */

private void closeWindow()
{
  // Inform the manager this application has terminated
  appMgr_.removeJavaApplication(this);

  // The manager is told first, then the window goes. Setting done_ ends the update loop in run, at
  // the latest after its current sleep.
  setVisible(false);
  dispose();
  done_ = true;
}
/**
 * Get the bounds of this window
 * @return Rectangle
 */
public Rectangle getBounds()
{
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      // Example: screen height 768 and window height 20 give a top edge at 768 - 20 - 150 = 598.
      return (new Rectangle(POS_X, (screenSize.height - 
        this.getSize().height) - POS_Y, this.getSize().width, 
          this.getSize().height));
}
/**
 * Gets the thread associated with this java application.
 * 
 * @return the thread associated with this java application.
 */
public Thread getThread()
{
  return thread_;
}
/**
 * Responds to notifications; this application has nothing to do here.
 * @param   object           the notification data
 */
  public void handleNotify(Object object) {
  }
  
  /**
   * Main function
   */
  public void run()
  {
    // One generator for the whole run, shared by every pick of resource and status.
    Random r = new Random();
    try
    {
      // Without a business system id, run returns at once and sends nothing.
      if (busSysId_ != null)
      {
        // Get a handle to the views
        IhsViewCache vc = IhsTopologyInterface.
          getTopologyInterface().getViewCache();
        IhsViewModel vm = vc.getViewModelList().
          findViewModel(busSysId_);
  
        IhsDisplayableList dl = null;
        IhsIDisplayable    dd = null;
        IhsDisplayableList dl2 = null;
        IhsIDisplayable    dd2 = null;
        IhsAResource       resource = null;
    
        // loop until the window is closed
        while(!done_)
        {
          // The business system can be missing from the cache; that round is skipped and it is
          // looked up again after the sleep.
          if (vm != null)
          {
            // dl stays the business system's list for the whole for loop, even though vm is reused
            // below for each child view.
            dl = vm.getDisplayableList();
            for (int i=0; i<dl.size(); i++)
            {
              dd = dl.getDisplayable(i);
              if (dd instanceof IhsAResource)
              {
                resource = (IhsAResource)dd;
                vm = vc.getViewModelList().
                  findViewModel(resource.getResourceId());
                // Only complete child views that hold at least one displayable get an update.
                if ( (vm != null) &&
                     (vm.isComplete()) )
                {
                  dl2 = vm.getDisplayableList();
                  int num = dl2.size();
                  if (num > 0)
                  {
                    IhsViewUpdateNotif viewData = new
                      IhsViewUpdateNotif(vm.getViewId());
                    viewData.setType(IhsViewUpdateNotif.VIEW_UPDATE);
                    IhsDisplayableList newList = new IhsDisplayableList();
                    viewData.setUpdatedDisplayables(newList);
                    // Five random picks per view; the same resource can be picked more than once
                    // in one update.
                    for (int j=0; j<5; j++)
                    {
                      // nextInt can be negative, so the remainder is made positive. Example: -7 %
                      // 5 = -2, which becomes 2, always in 0..num-1.
                      int data = r.nextInt() % num;
                      if (data < 0)
                      {
                        data = data * -1;
                      }
                      // randomly change some of the status
                      int status = r.nextInt() % 24;
                      if (status < 0)
                      {
                        status = status * -1;
                      }
                      dd2 = dl2.getDisplayable(data);
                      // The copies keep the display id of the displayable they update, which the
                      // view takes over from them and its links name as end points.
                      if (dd2 instanceof IhsNode)
                      {
                        IhsAResource updateObj = new IhsNode((IhsNode)dd2);
                        updateObj.setDisplayId(dd2.getDisplayId());
                        updateObj.setBaseStatus(status);
                        newList.add(updateObj);
                      }
                      else
                      {
                        // Every displayable that is not an IhsNode is cast to IhsLink.
                        IhsAResource updateObj = new IhsLink((IhsLink)dd2);
                        updateObj.setDisplayId(dd2.getDisplayId());
                        updateObj.setBaseStatus(status);
                        newList.add(updateObj);
                        // The view finds the link's segment by its end points in the update.
                        newList.add(dl2.findDisplayable(((IhsLink)dd2).getEndPoint1Id()));
                        newList.add(dl2.findDisplayable(((IhsLink)dd2).getEndPoint2Id()));
                      }
                    }
                    // send down the update
                    IhsTopologyInterface.getTopologyInterface().
                      handleNotify(viewData);
                  }
                }
              }
            }
          }
          // Fifteen seconds between rounds. After it the business system's view model is fetched
          // again, so the next round starts from fresh data.
          Thread.sleep(15000);
          vm = vc.getViewModelList().findViewModel(busSysId_);
        }
        return;
      }
    }
    catch (InterruptedException ie)
    {
      // An interrupt during the sleep ends the loop; the window stays open.
      System.out.println("StatusUpdateApp exc: " + ie.toString());
    }
  }

  /**
   * Sets the configuration data required to run this java application.
   * This variant is not used by this application.
   * @param action the IhsAAction object
   * @param initData the IhsAJavaApplInitialData object
   * @param variableList the IhsResourceList object
   * @see com.syrerio.ihs.client.action.IhsJavaApplicationManager
   * @see com.syrerio.ihs.client.action.IhsIJavaApplication
   */
  public void setInitialValues(IhsAAction action,
    IhsAJavaApplInitialData initData, IhsResourceList variableList)
  {
    // Do nothing
  }
/**
 * Sets the configuration data required to run this java application.
 * The business system id is taken from the first resource info of the
 * command parameters, if there is one.
 * @param initData the IhsAJavaApplInitialData object
 * @param parms the command parameters
 * @see com.syrerio.ihs.client.action.IhsJavaApplicationManager
 * @see com.syrerio.ihs.client.action.IhsIJavaApplication
 */
  public void setInitialValues(IhsAJavaApplInitialData initData,
    IhsCmdParameters parms)
  {
    if (parms != null)
    {
      java.util.Vector resInfoList = parms.getResInfoList();
      if (resInfoList != null && resInfoList.size() > 0)
      {
        IhsResInfo ri = (IhsResInfo)resInfoList.elementAt(0);
        if (ri != null)
        {
          // The business system id comes from the first resource info only; any further entries
          // are ignored.
          busSysId_ = ri.getString("ibmId@Client");
        }
      }
    }
    // Started from a view's background, with no resource selected: the views below the root of
    // the console's current mode (its view tree).
    if (busSysId_ == null)
      busSysId_ = IhsClient.getEUClient().getCurrentMode().getRootId();
  }

/**
 * Sets the thread associated with this java application.
 * 
 */
public void setThread(Thread t)
{
  this.thread_ = t;
}
// **************************************************************************
//                  n o t i f i c a t i o n    s t u f f 
// **************************************************************************

  // Use to process notifications from the view
  public void update(Observable observedObject, Object notice) 
  {
      // A notification     
      if (notice instanceof IhsShutdownUpdate)
      {
        // On shutdown the window is disposed and the update loop in run ends.
        dispose();
        done_ = true;
      }
  }

  /**
   * Window adapter that closes the application window
   */

   static class RWindowAdapter extends WindowAdapter
   {
     private final IhsStatusUpdateApp statusApp;

     // constructor
     RWindowAdapter(IhsStatusUpdateApp statusApp)
     {
       // The window is held so that closing it goes through closeWindow, the same path as the Exit
       // menu item.
       this.statusApp = statusApp;;
     }


     // window adapter
     public void windowClosing(WindowEvent e)
     {
       boolean traceOn = IhsRAS.traceOn(1, 2);
       long entry = (traceOn) ? IhsRAS.methodEntry(RASwindowClosing,
                                 IhsRAS.toString(e)) : 0;
       statusApp.closeWindow();
       if (traceOn) IhsRAS.methodExit(RASwindowClosing, entry);
       return;
     }
   }
}
