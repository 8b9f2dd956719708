/*
 * Records the saved attributes of one view through setters: the initiating resource and action,
 * whether it is a notebook or a page, its position, bounds, tab text and settings. requestViews
 * then rebuilds that view. It runs the stored action against the resource through the topology
 * interface and takes the first view model of the response. A notebook entry adds a new notebook
 * to the notebook area of the open view list and appends it to the caller's notebookList. A page
 * entry looks up its notebook in that same list by notebookIndex_, so callers need to request each
 * notebook before its pages and pass the same Vector to every call.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsViewList;
import com.syrerio.ihs.client.view.IhsViewModel;
import com.syrerio.ihs.client.view.IhsViewModelList;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Rectangle;
import java.util.Vector;

class IhsMutantView {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n" +
    "5697-GEM\n" +
    "(c)Example Vendor 1997,2001\n" +
    "All rights reserved";

  /**
   * The class name and the method tags built from it label the IhsRAS trace entries written by the
   * methods below.
   */
  private static final String CLASS_NAME = "IhsMutantView";
  private static final String RASconstructor1 = CLASS_NAME + ":IhsMutantView(openViewList)";
  private static final String RASsetViewType = CLASS_NAME + ":setViewType(viewType)";
  private static final String RASsetInitiatorResourceId =  CLASS_NAME + ":setInitiatorResourceId(initiatorResourceId)";
  private static final String RASsetInitiatorDisplayId = CLASS_NAME + ":setInitiatorDisplayId(initiatorDisplayId)";
  private static final String RASsetInitiatorAction = CLASS_NAME + ":setInitiatorAction()";
  private static final String RASsetInitiatorName = CLASS_NAME + ":setInitiatorName(initiatorName)";
  private static final String RASsetInitiatorType = CLASS_NAME + ":setInitiatorType(initiatorType)";
  private static final String RASsetViewSettings = CLASS_NAME + ":setViewSettings(viewSettings)";
  private static final String RASsetIsNotebook = CLASS_NAME + ":setIsMaster(isNotebook)";
  private static final String RASsetIsCurrent = CLASS_NAME + ":setIsCurrent(isCurrent)";
  private static final String RASsetListPosition = CLASS_NAME + ":setListPosition(listPosition)";
  private static final String RASsetNotebookIndex = CLASS_NAME + ":setNotebookIndex(notebookIndex)";
  private static final String RASsetNotebookCurrent =  CLASS_NAME + ":setNotebookCurrent(notebookCurrent)";
  private static final String RASsetTabText =  CLASS_NAME + ":setTabText(tabText)";
  private static final String RASisTearAway =  CLASS_NAME + ":isTearAway(fTearAway)";
  private static final String RASsetBounds =  CLASS_NAME + ":mySetBounds(bounds)";
  private static final String RASsetParentIndex =  CLASS_NAME + ":setParentIndex(index)";
  private static final String RASsetStackWidth =  CLASS_NAME + ":setStackWidth(width)";
  private static final String RASrequestViews =  CLASS_NAME + ":requestViewsx(notebookList)";
  private static final String RASrequestViews2 =  CLASS_NAME + ":requestViewsx(notebookList)";
  private static final String RASfinalize = CLASS_NAME + ":finalize()";


  /**
   * The initiator fields hold the resource, action, name and type that the one-argument
   * requestViews passes on; initiatorAction_ is the action getView runs, so it needs to be set
   * before any request.
   */
  private String initiatorResourceId_ = null;
  private String initiatorDisplayId_ = null;
  private IhsAAction initiatorAction_ = null;
  private String initiatorName_ = null;
  private IhsResourceType initiatorType_ = null;

  /**
   * isNotebook_ picks the notebook path in requestViews, and isCurrent_ makes a page the selected
   * tab; fNotebookCurrent_ is handed to addViews, and fTearAway_ chooses which addViews overload
   * is called.
   */
  private boolean isCurrent_ = false;
  private boolean isNotebook_ = false;
  private boolean fNotebookCurrent_ = false;
  private boolean fTearAway_ = false;
  private boolean fAddToView_ = true;

  /**
   * Passed to addViews only when fTearAway_ is set.
   */
  private Rectangle bounds_ = null;

  private int viewType_ = 0;
  /**
   * These positions start at -1 until a setter stores a value; listPosition_ is passed to both
   * addViews and addView as the slot for the new view.
   */
  private int stackPosition_ = -1;
  private int listPosition_ = -1;
  private int notebookIndex_ = -1;
  private int parentPos_ = -1;
  private int stackWidth_ = 0;


  /**
   * Selects the page area inside the parent notebook when this entry is a page.
   */
  private String tabText_ = null;

  /**
   * Supplies the view notebook area that requestViews adds notebooks to; only the constructor sets
   * it.
   */
  private IhsOpenViewList openViewList_ = null;
  private IhsViewSettings viewSettings_ = null;


  /**
   * The open view list needs to be non-null, since requestViews reads its view area on every call.
   */
  public IhsMutantView( IhsOpenViewList openViewList ) {

	  if (IhsRAS.traceOn( 1024, 2 )){
		  IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(openViewList));
	  }

    openViewList_ = openViewList;

  }


  public void finalize() {

	  if (IhsRAS.traceOn( 1024, 512 )){
		  IhsRAS.methodEntryExit(RASfinalize);
	  }

    // Any Throwable from the superclass finalizer is caught and dropped, so this finalizer never
    // propagates an error.
    try {
      super.finalize();
    }
    catch( Throwable e ) {}
  }


  public boolean getAddToView() {

    return fAddToView_;

  }


  public String getInitiatorResourceId() {

    return initiatorResourceId_;

  }


  /**
   * Returns the same field as getListPosition.
   */
  public int getListIndex() {

    return listPosition_;

  }


  public int getListPosition() {

    return listPosition_;

  }


  public int getParentIndex() {

    return parentPos_;

  }


  /**
   * Runs initiatorAction_ on the given resource through the shared topology interface and returns
   * the response object. An IhsASerializableException is returned rather than thrown, so the
   * caller tells failure apart with instanceof.
   */
  private Object getView( String resourceId ) {

    Object response = null;

    IhsTopologyInterface conversation = IhsTopologyInterface.getTopologyInterface();

    try {
		response = conversation.executeAction( resourceId, initiatorAction_ );
	}
	catch
    (IhsASerializableException e1) {

      response = e1;

      if (IhsRAS.traceOn( 1024, 32 )){
		  IhsRAS.trace( RASrequestViews2, "error=" + IhsRAS.toString(e1) );
	  }
	}

    return response;
  }


  public int getViewType() {

    return viewType_;
  }


  public boolean isNotebook() {

    return isNotebook_;

  }


  /**
   * Despite its name this is a setter: the flag decides whether requestViews passes bounds_ when
   * it adds a notebook.
   */
  public void isTearAway( boolean fTearAway ) {

    fTearAway_ = fTearAway;


	  if (IhsRAS.traceOn( 1024, 32 )){
		  IhsRAS.methodEntryExit(RASisTearAway, IhsRAS.toString(fTearAway));
	  }


  }


  public void mySetBounds( Rectangle bounds ) {

    bounds_ = bounds;


	  if (IhsRAS.traceOn( 1024, 32 )){
		  IhsRAS.methodEntryExit(RASsetBounds, IhsRAS.toString(bounds));
	  }


  }


  /**
   * Rebuilds the view from the stored initiator fields and isNotebook_; index is only written to
   * the trace.
   */
  public boolean requestViews( Vector notebookList, int index ) {

	  if (IhsRAS.traceOn( 1024, 2 )){
		  IhsRAS.methodEntry(RASrequestViews, IhsRAS.toString(notebookList), IhsRAS.toString(index));
	  }


    return this.requestViews( notebookList, index, initiatorResourceId_, initiatorName_, initiatorType_, isNotebook_ );

  }


  /**
   * Returns false only when the action fails with an IhsASerializableException. A null response, a
   * null view model list, or a page whose notebookIndex_ is not below notebookList.size() adds
   * nothing and still returns true; for example, with two notebooks in the list, a page at index 2
   * is skipped.
   */
  public boolean requestViews( Vector notebookList, int index, String resourceId, String resourceName, IhsResourceType resourceType, boolean isNotebook ) {

	  if (IhsRAS.traceOn( 1024, 2 )){
		  IhsRAS.methodEntry(RASrequestViews2, IhsRAS.toString(notebookList), IhsRAS.toString(index));
	  }

    IhsViewNotebook notebook = null;
    IhsViewNotebookArea viewNotebookArea = openViewList_.getViewArea().getViewNotebookArea();
    IhsViewModelList viewModelList = null;
    IhsViewModel viewModel = null;
    IhsViewList viewList = null;
    IhsViewPageArea viewPageArea = null;

    boolean createdOK = true;

    // The view model is fetched before anything is added to the notebook area, so a failed action
    // leaves the area unchanged.
    Object response = getView( resourceId );

    if ( IhsRAS.traceOn( 1024, 32 )) {

      IhsRAS.trace( RASrequestViews2, "Processing view for resource: " + IhsRAS.toString(initiatorResourceId_), "Index = " + index );

    }


    if( response instanceof IhsASerializableException ) {
      createdOK = false;
    }
    else {

      if( response != null ) {

        viewModelList = ((IhsActionResponse)response).getViewModelList();


        if( viewModelList != null ) {

          // Only the first view model of the response is used; it is tagged with the initiator
          // details and a fresh display id from IhsViewModel.getNextDisplayId().
          viewModel = viewModelList.getAt( 0 );

          viewModel.setInitiator( initiatorAction_, resourceId, resourceName, IhsViewModel.getNextDisplayId(), resourceType );

          if (isNotebook) {

            if ( IhsRAS.traceOn( 1024, 32 )){
				IhsRAS.trace( RASrequestViews2, "Processing as master" );
			}

            // A torn-away notebook is placed at the saved bounds_; otherwise the overload without
            // bounds is used.
            if( fTearAway_ ) {
              viewList = viewNotebookArea.addViews( viewModelList, null, fNotebookCurrent_, false, bounds_, listPosition_ );
            }
            else {
              viewList = viewNotebookArea.addViews( viewModelList, null, fNotebookCurrent_, false, listPosition_ );
            }

            // The new notebook is appended so that later page entries can reach it through
            // notebookIndex_; the order of these appends fixes each notebook's index.
            notebookList.addElement( (IhsViewNotebook)viewList.getAt( 0 ) );

          }
          else if( notebookIndex_ < notebookList.size() ) {

            if ( IhsRAS.traceOn( 1024, 32 )){
				IhsRAS.trace( RASrequestViews2, "Processing as non-master" );
			}

            notebook = (IhsViewNotebook)notebookList.elementAt( notebookIndex_ );

            viewPageArea = notebook.getViewPageArea( tabText_ );

            // For the current page, the tab is selected and the view tree refreshed before the
            // view is added.
            if (isCurrent_) {

              notebook.setCurrentTab( viewPageArea );
              viewPageArea.forceViewTreeUpdate();

            }

            /*------------------------------------------------------------------*/
            /* Indicate that the deserialized view may add its contents to the  */
            /* filter tree.                                                     */
            /*------------------------------------------------------------------*/
            viewPageArea.setStuffInFilterBar( true );

            /*------------------------------------------------------------------*/
            /* Create the viewpage and add it to the viewpageArea               */
            /*------------------------------------------------------------------*/
            viewPageArea.addView( viewModelList.getAt( 0 ), null, listPosition_, isCurrent_, viewType_, viewSettings_ );


          }

        }

      }

    }


    return createdOK;

  }


  public void setAddToView( boolean fAdd ) {

    fAddToView_ = fAdd;

  }


  public void setInitiatorAction( IhsAAction theAction ) {

    initiatorAction_ = theAction;


	  if (IhsRAS.traceOn( 1024, 32 )){
		  IhsRAS.methodEntryExit(RASsetInitiatorAction, IhsRAS.toString(theAction));
	  }
  }


  public void setInitiatorDisplayId( String displayId ) {

    initiatorDisplayId_ = displayId;


	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetInitiatorDisplayId, IhsRAS.toString(displayId));
	}

  }

  public void setInitiatorName( String name ) {

    initiatorName_ = name;

    if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetInitiatorName, IhsRAS.toString(name));
	}
  }

  public void setInitiatorResourceId( String resourceId ) {

    initiatorResourceId_ = resourceId;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetInitiatorResourceId, IhsRAS.toString(resourceId));
	}

  }

  public void setInitiatorType( IhsResourceType initiatorType ) {

    initiatorType_ = initiatorType;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetInitiatorType, IhsRAS.toString(initiatorType));
	}

  }


  public void setIsCurrent( boolean fIsCurrent ) {

    isCurrent_ = fIsCurrent;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetIsCurrent, IhsRAS.toString(fIsCurrent));
	}

  }


  public void setIsNotebook( boolean fIsNotebook ) {

    isNotebook_ = fIsNotebook;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetIsNotebook, IhsRAS.toString(fIsNotebook));
	}
  }


  public void setListPosition( int position ) {

    listPosition_ = position;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetListPosition, IhsRAS.toString(position));
	}

  }


  /**
   * Passed to addViews when this entry is a notebook.
   */
  public void setNotebookCurrent( boolean fIsCurrent ) {

    fNotebookCurrent_ = fIsCurrent;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetNotebookCurrent, IhsRAS.toString(fIsCurrent));
	}

  }


  /**
   * An index into the notebookList that requestViews receives; it needs to point at a notebook
   * already appended by an earlier notebook request.
   */
  public void setNotebookIndex( int notebookIndex ) {

    notebookIndex_ = notebookIndex;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetNotebookIndex, IhsRAS.toString(notebookIndex));
	}

  }

  public void setParentIndex( int index ) {

    parentPos_ = index;


	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetParentIndex, IhsRAS.toString(index));
	}
  }


  public void setStackWidth( int width ) {

    stackWidth_ = width;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetStackWidth, IhsRAS.toString(width));
	}
  }


  public void setTabText( String tabText ) {

    tabText_ = tabText;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetTabText, IhsRAS.toString(tabText));
	}
  }


  public void setViewSettings( IhsViewSettings viewSettings ) {

    viewSettings_ = viewSettings;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetViewSettings, IhsRAS.toString(viewSettings));
	}

  }


  public void setViewType( int viewType ) {

    viewType_ = viewType;

	if (IhsRAS.traceOn( 1024, 32 )){
		IhsRAS.methodEntryExit(RASsetViewType, IhsRAS.toString(viewType));
	}

  }


}
