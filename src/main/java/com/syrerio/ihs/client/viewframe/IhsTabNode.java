package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

//-----------------------------------------------------------------------------------------------------
//
// Class: IhsTabNode.java
//
// Description: A tree node for an object which is represented by a tab
//
//              The tab's page area is looked up by the name of this node.
//-----------------------------------------------------------------------------------------------------

public class IhsTabNode extends IhsTreeNode {

  /**
   * Trademark and copyright
   */
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n"
      + "(c)Example Corp 1997,2001\n" + "All rights reserved";

  /**
   * Class name for RAS
   */
  private static final String CLASS_NAME = "IhsTabNode";

  /**
   * IhsTabNode()
   */
  private static final String RASconstructor0 = "IhsTabNode:IhsTabNode()";

  /**
   * IhsTabNode(node)
   */
  private static final String RASconstructor1 = "IhsTabNode:IhsTabNode(node)";

  /*
   * IhsTabNode(name, resourceId, displayId, rtInstanceName, rtClassName, parentResourceId)
   */
    private static final String RASconstructor2 = "IhsTabNode:IhsTabNode(name, resourceId, displayId, rtInstanceName, rtClassName, parentResourceId)";
  
  /**
   * executeDefaultAction(viewId)
   */
  private static final String RASexecuteDefaultAction = "IhsTabNode:executeDefaultAction(viewId)";

  /**
   * executeDefaultAction(viewId, isCurrent)
   */
  private static final String RASexecuteDefaultAction2 = "IhsTabNode:executeDefaultAction(viewId, isCurrent)";

  /**
   * Set either by setViewPageArea or by the name lookup in executeDefaultAction.
   */
  private IhsViewPageArea viewPageArea_ = null;
  /**
   * Assigned only by setViewPageArea when given a non-null page area. It keeps its old value when
   * the page area is later set to null.
   */
  private IhsViewNotebookArea viewNotebookArea_ = null;

  /**
   * Creates a tab node for the given resource.
   */
  public IhsTabNode(IhsAResource resource) {
    super(resource);
    if (IhsRAS.traceOn(1024, 16)) {
      IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
    }
  }

  public IhsTabNode(String n, String rId, String rIN, String rTIN, String rCN, String pRId, boolean hasKids) {
    super(n, rId, rIN, rTIN, rCN, pRId, hasKids);
    final String RASlabel = RASconstructor2;
    boolean RASmethodTrace = IhsRAS.traceOn(512, 16);
    long RAStoken = 0L;

    if (RASmethodTrace) {
      // Entry trace point
      RAStoken = IhsRAS.methodEntry(RASlabel, IhsRAS.toString(n), IhsRAS.toString(rId),
				  IhsRAS.toString(rIN), IhsRAS.toString(rTIN), IhsRAS.toString(pRId));
    }

    if (RASmethodTrace) {
      // Exit trace point
      IhsRAS.methodExit(RASlabel, RAStoken, IhsRAS.toString(this));
    }
  }

  /**
   **
   * Perform the default action for this node
   *
   */
  public Object executeDefaultAction(String viewId) {

    final String RASlabel = RASexecuteDefaultAction;
    boolean RASmethodTrace = IhsRAS.traceOn(1024, 2);
    long RAStoken = 0L;

    if (RASmethodTrace) {
      // Entry trace point
      RAStoken = IhsRAS.methodEntry(RASlabel, IhsRAS.toString(viewId));
    }

    Object responseData = null;
    responseData = executeDefaultAction(viewId, true);

    if (RASmethodTrace) {
      // Exit trace point
      IhsRAS.methodExit(RASlabel, RAStoken);
    }

    return responseData;
  }

  /**
   **
   * Perform the default action for this node
   *
   */
  public Object executeDefaultAction(String viewId, boolean isCurrent)
  {

    final String RASlabel = RASexecuteDefaultAction2;
    boolean RASmethodTrace = IhsRAS.traceOn(1024, 2);
    long RAStoken = 0L;

    if (RASmethodTrace) {
      // Entry trace point
      RAStoken = IhsRAS.methodEntry(RASlabel, IhsRAS.toString(viewId));
    }

    Object responseData = null;
    IhsViewNotebook notebook = null;

    // if the tab already exists then bring it into view
    if (viewPageArea_ != null) {
      notebook = viewPageArea_.getViewNotebook();
    }

    // if there is no tab for this node then get the tab, get the standard
    // view and display into the tab
    if (viewPageArea_ == null) {
      final IhsTreeNode parentNode = (IhsTreeNode) getParentResource();

      if (notebook != null) {
        // bring the notebook to the front
        if ((viewNotebookArea_.getCurrentNotebook() != notebook) && !notebook.isTearAway()) {
          viewNotebookArea_.setCurrentNotebook(notebook);
        }
        else if (notebook.isTearAway()) {
          notebook.getTearAwayFrame().requestFocus();
        }
      }
      else if (parentNode != null) {
        // no tab yet so invoke the parent to populate the notebook
        responseData = parentNode.executeDefaultAction(viewId);
        if (responseData instanceof IhsActionResponse) {
          IhsActionResponse response = (IhsActionResponse) responseData;

          // get the response data and add it to the right notebook
          viewNotebookArea_.addViews(response.getViewModelList(), null, true, false, -1);
        }
        responseData = null;

        // get the page area and add the view
        setViewPageArea(((IhsViewNotebook) parentNode.getView()).getViewPageArea(this.getName()));

        // put the filter bar into the page area
        if (viewPageArea_ != null) {
          notebook = viewPageArea_.getViewNotebook();
          viewPageArea_.setStuffInFilterBar(true);
        }
      }
      else {
        // there isn't a tab for this node and there isn't a parent node so use the inherited action
        responseData = super.executeDefaultAction(viewId);
      }
    }

    // Reached when the page area already existed or was just found.
    if (notebook != null) {

      // viewPageArea already in view and being used
      if (notebook.getCurrentViewPageArea() != viewPageArea_) {
        notebook.setCurrentTab(viewPageArea_);
      }
      else if (notebook.isTearAway()) {
        notebook.getTearAwayFrame().requestFocus();
      }

      // switch to the view associated with this node
      if (isCurrent && (getView() != null)
          && (getView() != notebook.getCurrentViewPageArea().getCurrentView()))
      {
        viewPageArea_.viewSelected(getView());
      }

      // if this is not the current active notebook then set it current
      if (((viewNotebookArea_.getCurrentNotebook() != notebook)) && (!notebook.isTearAway())) {
        viewNotebookArea_.setCurrentNotebook(notebook);
      }

      // send the record selection action for this object;
      if (getView() != null) ; // view is connected so DO NOT RE-DOWNLOAD
      else {
        responseData = super.executeDefaultAction(viewId);
      }

    }

    if (RASmethodTrace) {
      // Exit trace point
      IhsRAS.methodExit(RASlabel, RAStoken);
    }

    return responseData;

  }

  public IhsViewPageArea getViewPageArea() {
    return viewPageArea_;
  }

  /**
   * Also takes the notebook area from the page area's notebook view manager, which must be an
   * IhsViewNotebookArea.
   */
  public void setViewPageArea(IhsViewPageArea viewPageArea) {
    viewPageArea_ = viewPageArea;
    if (viewPageArea_ != null) {
      viewNotebookArea_ = ((IhsViewNotebookArea) viewPageArea_.getViewNotebook().getViewManager());
    }
  }

}
