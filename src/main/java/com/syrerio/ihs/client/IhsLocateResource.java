/*
 * Keeps one locate dialog per open request in a static instance that getLocateResource creates on
 * demand, and records the frame that searches run against. The constructor shows the dialog, sends
 * its actions to HandleLocate and listens to its window events. HandleLocate builds a locate
 * action from the dialog's input and search indicator, runs it on the recorded frame's current
 * view, then disposes the dialog and clears the instance; closing the window clears it too.
 * getTreeNode lazily builds one shared, permanent tree node for located resources.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsLocateResourceAction;
import com.syrerio.ihs.client.nls.IhsChooseViewsProp;
import com.syrerio.ihs.client.nls.IhsLocateResourceProp;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
import com.syrerio.ihs.client.viewframe.IhsTreeNode;
import com.syrerio.ihs.client.viewframe.IhsTreeViewModel;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Provides the located nodes tree node and invokes
 * a locate resource action.
 * Presents a locate dialog and handles its action events
 */
public class IhsLocateResource extends WindowAdapter 
{
  private static final String COPYRIGHT="Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  // trace target
  private static final String CLASS_NAME="IhsLocateResource";
  private static final String RASIhsLocateResource="IhsLocateResource:IhsLocateResource()";
  private static final String RASclose="IhsLocateResource:close";
  private static final String RASwindowClosing="IhsLocateResource:windowClosing";
  private static final String RASgetdialogObject= "IhsLocateResource:getdialogObject";
  private static final String RASsetRes= "IhsLocateResource:setResourceName";

  /**
   * Null means no dialog is open; close and windowClosing both reset it, so the next
   * getLocateResource call builds a new dialog.
   */
  private static IhsLocateResource theLocateResource_ = null;
  /**
   * Overwritten on every getLocateResource call, even when the open dialog is reused, so a locate
   * runs against the most recently passed frame.
   */
  private static IhsBaseFrame ourView_;
  private static IhsTreeNode treeNode_ = null;
  private static IhsChooseViewsProp cvNLS_ = IhsChooseViewsProp.get();

  private IhsLocateResourceDlg dialogObject_ = null;

  /**
   * Private, so instances come only from getLocateResource; listeners are registered before show
   * so no early event is missed.
   */
  private IhsLocateResource()
  {
    
    boolean traceOn=IhsRAS.traceOn(1,16);
    long t0=0;
    if (traceOn) t0=IhsRAS.methodEntry(RASIhsLocateResource);
    
    dialogObject_ = new IhsLocateResourceDlg(this);

    HandleLocate actionListener = new HandleLocate();
    dialogObject_.registerAsListener(actionListener);
    dialogObject_.addWindowListener(this);
    dialogObject_.show();
    
    if (traceOn) IhsRAS.methodExit(RASIhsLocateResource,t0);

  }

  /**
   * Clear the single instance.
   */
  public void close()
  {
    boolean traceOn=IhsRAS.traceOn(1,4);
    long t0=0;
    if (traceOn) t0=IhsRAS.methodEntry(RASclose);
    
    theLocateResource_ = null;
    if (traceOn) IhsRAS.methodExit(RASclose,t0);
  }

  public IhsLocateResource getLocateResource()
  { 
    return theLocateResource_;
  }
  
  /**
   * Synchronized so two callers cannot both see a null instance and each open a dialog; an
   * existing dialog is brought to the front instead.
   */
  public static synchronized IhsLocateResource getLocateResource(IhsBaseFrame ourView)
  {
    ourView_ = ourView;
        
    if ( theLocateResource_ == null ) 
    {
      theLocateResource_ = new IhsLocateResource();
    } else {
      theLocateResource_.getdialogObject().toFront();
    }
    
    return theLocateResource_;
  }

  // the tree node is created once and cached
  public static IhsTreeNode getTreeNode()
  {
    // Built once and reused; the node is permanent, blocks the default action and carries the NLS
    // tag as its first data value.
    if (treeNode_ == null)
    {
      IhsTextBundle nls=IhsLocateResourceProp.get();

      treeNode_ = IhsTreeViewModel.newTreeNode( nls.getText("TREE_NODE"),
                                                IhsClient.getEUClient().getCurrentMode()
                                                                       .getRootId() ,
                                                new IhsResourceType("IhsLocatedNodeRT") );
      
      treeNode_.setIsDefaultActionAllowed(false);

      treeNode_.setIsPermanent(true);
      
      String tag = nls.getText("TREE_NODE_DATA");
      treeNode_.setData1(tag);      
    }
    
    return treeNode_;
  }

  /**
   * Fills the DISTINCT_VIEW_NAME text with the resource name and the view's descriptor.
   */
  public static final String getTreeNodeName(String resource, IhsViewModel newView)
  {
    return cvNLS_.getText( "DISTINCT_VIEW_NAME",
                           resource,
                           newView.getDescriptor());
  }

  public IhsLocateResourceDlg getdialogObject() 
  {
    return dialogObject_;
  }
 
  public final void setResourceName( String aResourceName )
  {
    getdialogObject().setResourceName(aResourceName);
    if (IhsRAS.traceOn(1,2))
      IhsRAS.methodEntryExit(RASsetRes,aResourceName);
  }

  public void windowClosing(WindowEvent e)
  {
    boolean traceOn=IhsRAS.traceOn(1,4);
    long t0=0;
    if (traceOn) t0=IhsRAS.methodEntry(RASwindowClosing);
    
    // Disposes the window that fired the event, which is the locate dialog since only it registers
    // this listener.
    Window dialogWindow=(Window)e.getSource();
    dialogWindow.dispose();
    theLocateResource_ = null;
    if (traceOn) IhsRAS.methodExit(RASwindowClosing,t0);
  }

  class HandleLocate implements ActionListener
  {

    public void actionPerformed(ActionEvent e)
    {
      e.getActionCommand();
      
      // The search indicator selects and/or matching for the locate action.
      boolean andOr = dialogObject_.getSearchIndicator();
      String resourceName = dialogObject_.getInput();

      IhsAAction iLocateAction = new IhsLocateResourceAction(resourceName,andOr);
      iLocateAction.enableLocalProcessing(IhsClient.getEUClient().handleLocally()); 
      
      try
      {
          // A view frame runs the action on the view of its available-view tree area; any other
          // base frame uses the controller of the current view on notebook page 0. A null frame
          // matches neither branch, so nothing runs.
          if (ourView_ instanceof IhsViewFrame) {
            ((IhsViewFrame)ourView_).getViewArea().getAvailableViewTreeArea().getView().executeAction(iLocateAction);
          } else if (ourView_ instanceof IhsBaseFrame) {
              ourView_.getViewNotebook().getViewPageArea(0).getCurrentView().getController().executeAction( iLocateAction );
          }
      } catch (Exception ex)
      {
        // Failures are only printed; the dialog is still closed below.
        ex.printStackTrace(System.err);
      }   
      // Runs after every action, so each locate closes the dialog and the next request opens a
      // fresh one.
      dialogObject_.dispose();
      close();
    }
  }
  
}
