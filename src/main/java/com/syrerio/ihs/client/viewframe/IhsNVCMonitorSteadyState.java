/*
 * Acts as the steady-state controller of a monitored notebook view, reacting to tab switches and
 * to update notifications from an Observable. tabSwitched, transitionToRequestPending and the
 * refresh branch of update cast view_ to IhsViewNotebook, so those paths expect a notebook view. A
 * tab switch that lands on an empty page requests a view for the tab's resource in the notebook's
 * current mode. View updates refresh the notebook and status updates recolor and filter it, while
 * the two transition methods replace the view's controller with a request-pending or
 * updates-disabled state.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.action.IhsDefaultAction;
import com.syrerio.ihs.client.commondefs.IhsStatusUpdate;
import com.syrerio.ihs.client.commondefs.IhsViewUpdate;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.client.view.IhsVCMonitorSteadyState;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.event.MouseEvent;
import java.util.Observable;

public class IhsNVCMonitorSteadyState extends IhsVCMonitorSteadyState {


	 private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" +
    "5697-GEM\n" +
    "(c)Example Vendor 1997,2001\n" +
    "All rights reserved";
    
    


    /**
     * The class name and tags label the IhsRAS trace entries of the methods below.
     */
    private static final String CLASS_NAME = "IhsNVCMonitorSteadyState";
  
  private static final String RASconstructor1= CLASS_NAME + ":IhsNVCMonitorSteadyState()";
    
  
  private static final String RASupdate = CLASS_NAME+":update(o, arg)";
  
  
  private static final String RAStabSwitched = CLASS_NAME+":tabSwitched";

  private static final String RAStransToRequestPending = CLASS_NAME+":transitionToRequestPending";
  private static final String RAStransToDisabledState = CLASS_NAME+":transitionToUpdatesDisabledState";

/**
 * The view passed in becomes view_ through the superclass constructor; several methods here cast
 * it to a notebook.
 */
public IhsNVCMonitorSteadyState(IhsAView view) {
    super(view);
    if (IhsRAS.traceOn( 1024, 16 )){
      
    IhsRAS.methodEntryExit(RASconstructor1, toString(), IhsRAS.toString(view));  
    }

  }

  
/**
 * Builds a default action in the given mode, aimed at the single resource, and runs it through the
 * inherited executeAction.
 */
private void requestLayerView(IhsMode mode, IhsAResource res2Expand) {

    IhsDefaultAction doNestedViewAction = new IhsDefaultAction();

    //Request the view in the given mode

    doNestedViewAction.setMode(mode);

    IhsResourceList targetList = new IhsResourceList();
    targetList.add(res2Expand);

    this.executeAction(doNestedViewAction, targetList);
  }



  /**
   * The notebook switches tab first, so getCurrentViewPageArea and getTabResource read the newly
   * selected tab. A view is requested only when that page has none yet, using the mode of the
   * notebook's own view model.
   */
  public void tabSwitched(MouseEvent me, int tabIndex, int tabCount) {
    
    boolean debug= IhsRAS.traceOn( 1024, 2 );
      long id = 0L;
      
      
      if (debug){
        id =IhsRAS.methodEntry(RAStabSwitched,IhsRAS.toString(view_), IhsRAS.toString(me));
      }

    ((IhsViewNotebook) view_).switchTab(me, tabIndex, tabCount);
    // If the current viewpage has no view yet, request one
    // for the resource behind the selected tab

    if (((IhsViewNotebook) view_).getCurrentViewPageArea().getCurrentView() == null) {

      IhsAResource res2Expand = ((IhsViewNotebook) view_).getTabResource();

      requestLayerView(view_.getViewModel().getMode(), res2Expand);

    }
    
    if (debug){
      IhsRAS.methodExit(RAStabSwitched, id, toString(), IhsRAS.toString(view_));
    }
    
    

  }
  
  
  /**
   * Includes the superclass text and view_ so that trace entries identify both the state and its
   * view.
   */
  public String toString() {
    
    StringBuffer rValue = new StringBuffer();
    
    rValue.append("IhsNVCMonitorSteadyState[super=");
    rValue.append(super.toString());
    rValue.append(", view=");
    rValue.append(view_);
    rValue.append("]");
    
    return rValue.toString();
    
  }

  
  /**
   * When the notebook has no current page area, nothing changes and this state stays the
   * controller. Otherwise the pending state targets the page's current view, or the notebook
   * itself when the page is empty, with the notebook as second argument. The display list is
   * wrapped in a new IhsResourceList, or passed as null when dispList_ is null.
   */
  protected void transitionToRequestPending() {

    boolean debug= IhsRAS.traceOn( 1024, 2 );
      
      long id = 0L;


      if (debug){
        id =IhsRAS.methodEntry(RAStransToRequestPending,IhsRAS.toString(view_), IhsRAS.toString(action_), IhsRAS.toString(dispList_));
      }

    IhsAView currentView = null;
    IhsViewPageArea currentViewPageArea = ((IhsViewNotebook)view_).getCurrentViewPageArea();
    IhsNVCRequestPendingState newState = null;

    if( currentViewPageArea != null ) {

      currentView = currentViewPageArea.getCurrentView();

     
      IhsResourceList resourceList = null;

      if (dispList_ != null) {

        resourceList = new IhsResourceList(dispList_);
      }

      if( currentView != null ) {

        newState = new IhsNVCRequestPendingState( currentView, view_, action_, resourceList);

      }else {

        newState = new IhsNVCRequestPendingState( view_, view_, action_, resourceList);
      }

      view_.setController(newState);

    } 
    
     if (debug){
      IhsRAS.methodExit(RAStransToRequestPending, id, toString(), IhsRAS.toString(view_), IhsRAS.toString(currentViewPageArea), 
      IhsRAS.toString(currentView), IhsRAS.toString(newState));
    }


  }
  

  
   /**
    * Installs an updates-disabled state for the same view as its controller.
    */
   protected void transitionToUpdatesDisabledState() {
    
    boolean debug= IhsRAS.traceOn( 1024, 2 );
      
      long id = 0L;


      if (debug){
        id =IhsRAS.methodEntry(RAStransToDisabledState,IhsRAS.toString(view_), IhsRAS.toString(action_), IhsRAS.toString(dispList_));
      }
      
      
    IhsNVCUpdateDisabledState newState = new IhsNVCUpdateDisabledState(view_);

    view_.setController(newState);

    if (debug){
      IhsRAS.methodExit(RAStransToDisabledState, id, toString(), IhsRAS.toString(view_), IhsRAS.toString(newState));
    }
  }
  
  
   /**
    * A status update recolors the updated resources, reapplies the filter and then reports
    * completion to the view manager. Any argument that is neither a view update nor a status
    * update is ignored apart from tracing.
    */
   public void update(Observable o, Object arg) {
     
       
    boolean debug= IhsRAS.traceOn( 512, 2 );
      
      long id = 0L;


      if (debug){
        id =IhsRAS.methodEntry(RASupdate,IhsRAS.toString(o), IhsRAS.toString(arg));
      }

/*
Update on a monitored view is one of two cases;
 
     viewrefresh
       -> completeviewrefresh
 
     status update
 
*/
    if( arg instanceof IhsViewUpdate ) {


      // An empty resource list leaves nothing to merge, so only refresh runs.
      if( view_.getViewModel().getResourceList().size() == 0 ){

        view_.refresh(); // there is no actual data to refresh

      } else {


        // viewRefresh always runs first; completeViewRefresh follows only while the notebook is
        // not closed.
        viewRefresh((IhsViewUpdate) arg);

        // Cast to a view notebook to check for its closed state

        if( !((IhsViewNotebook)view_).isClosed() ) {


          completeViewRefresh();

        }

      }


      } else if( arg instanceof IhsStatusUpdate ) {

        IhsResourceList updatedResources = ((IhsStatusUpdate) arg).getUpdatedResources();

        view_.changeStatusColors(updatedResources);
        view_.filter();
        
        // Called only after the colors and filter have been applied.
        view_.getViewManager().viewStatusComplete(view_);
        
      }
     
     
     if (debug){
        IhsRAS.methodExit(RASupdate, id);
      }
     

 }
  
}
