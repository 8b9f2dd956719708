/*
 * Lays out the panes of a view frame and keeps them in step with the frame's settings. The panes
 * are an available-view tree beside a mode toolbar area, stacked above a command response pane and
 * an open view list, and each can be torn away into its own frame and docked again. The frame is
 * observed: update calls updateOrder, which builds nested splitter panels from the frame's layout
 * string, and updateLayout, which compares the frame's displayed and tear-away settings with local
 * flags and calls the matching show, hide, pop-out or pop-in method. Those methods share the
 * flags, the remembered pixel sizes and the splitters, and most of them take one shared lock.
 * splitterResized feeds user drags back into the remembered sizes. writeObject and readObject
 * persist the sizes as fractions of the frame, together with the relative bounds of torn-away
 * panes.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctToolTipContainer;
import com.syrerio.ihs.client.IhsModeToolbarArea;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsIRequestThreadManager;
import com.syrerio.ihs.client.view.IhsIViewStackHandler;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.reuse.gui.IhsISplitterPanel;
import com.syrerio.ihs.reuse.gui.IhsRelativeDimension;
import com.syrerio.ihs.reuse.gui.IhsRelativePoint;
import com.syrerio.ihs.reuse.gui.IhsRelativeRectangle;
import com.syrerio.ihs.reuse.gui.IhsSplitterPanel;
import com.syrerio.ihs.reuse.gui.IhsTearAwayFrame;
import com.syrerio.ihs.reuse.jgui.IhsJTearAwayFrame;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * Plays four roles: observer of the view frame, the handler that views report selections to
 * through viewSelected, the splitter owner whose splitterResized receives sizes from the three
 * splitters, and a serializable object whose writeObject and readObject formats must stay in step
 * field for field.
 */
public class IhsViewArea extends JctPanel implements Observer, IhsIViewStackHandler, IhsISplitterPanel, IhsISerializable
{
    private static final String COPYRIGHT =
        "Licensed Materials-Property Sample Vendor\n" +
        "5697-GEM\n" +
        "(c)Sample Vendor 1997,2001\n" +
        "All rights reserved";

    private static final String CLASS_NAME = "IhsViewArea";

    /**
     * Method labels passed to the IhsRAS entry, exit and trace calls so that trace output names
     * the method being run.
     */
    private static final String RASconstructor0           = "IhsViewArea:IhsViewArea(void)";
    private static final String RASconstructor1           = "IhsViewArea:IhsViewArea(theViewFrame, aRTManager, aFlyoverHandler)";
    private static final String RASupdate                 = "IhsViewArea:update(o, arg)";
    private static final String RASsplitterResized        = "IhsViewArea:splitterResized(splitterPanel, newSize)";
    private static final String RASpopOutNotebook         = "IhsViewArea:popOutNotebook()";
    private static final String RASpopOutTreeArea1        = "IhsViewArea:popOutTreeArea(rectangle)";
    private static final String RASpopInTreeArea          = "IhsViewArea:popInTreeArea()";
    private static final String RASpopOutViewList1        = "IhsViewArea:popOutViewList(rectangle)";
    private static final String RASpopInViewList          = "IhsViewArea:popInViewList()";
    private static final String RASpopOutCmdRsp1          = "IhsViewArea:popOutCmdRsp(rectangle)";
    static final         String RASdisplayViewArea        = "IhsViewArea:displayViewArea()";
    static final         String RASpopInCmdRsp            = "IhsViewArea:popInCmdRsp()";
    private static final String RASshowCmdRsp             = "IhsViewArea:showCmdRsp()";
    private static final String RAShideCmdRsp             = "IhsViewArea:hideCmdRsp()";
    private static final String RASshowViewList           = "IhsViewArea:showViewList()";
    private static final String RAShideViewList           = "IhsViewArea:hideViewList()";
    private static final String RAShideViewTree           = "IhsViewArea:hideViewTree()";
    private static final String RASshowViewTree           = "IhsViewArea:showViewTree()";
    private static final String RASviewSelected           = "IhsViewArea:isIndexSelected(aView)";
    private static final String RASupdateOrder            = "IhsViewArea:updateOrder()";
    private static final String RASupdateLayout           = "IhsViewArea:updateLayout()";
    private static final String RASdisplayInViewframe     = "IhsViewArea:displayInViewframe(doDisplay)";
    private static final String RASnextViewInFrame        = "IhsViewArea:nextViewInFrame()";
    private static final String RASremoveCurrentNotebook  = "IhsViewArea:removeCurrentNotebook()";
    private static final String RASclose                  = "IhsViewArea:close(void)";

    private static final String RASwriteObject            =
        "IhsViewAreawriteObject:(outStream)";
    private static final String RAScompleteSerialization  =
        "IhsViewArea:completeSerialization()";
    
    // Used to sync critical display methods
    private Object methodLock_ = new Object();

    //------------------------------------------------------------------------
    //  constants
    //------------------------------------------------------------------------
    private static final int    SPLITTER_WIDTH       = 5;
    /**
     * Default list height as a fraction of the frame height. updateLayout turns it into pixels
     * while viewListHeight_ is -1, so an 800-pixel-high frame gives (int)(800 * .09) = 72.
     */
    private static final double VIEW_LIST_HEIGHT     = .09;
    /**
     * Default command response height fraction: on the same 800-pixel-high frame, (int)(800 * .15)
     * = 120 pixels.
     */
    private static final double CMD_RSP_WIN_HEIGHT   = .15;
    /**
     * Default tree width as a fraction of the frame width: a 1000-pixel-wide frame gives a
     * 180-pixel tree.
     */
    private static final double VIEW_TREE_WIDTH      = .18;
    /**
     * Pixels taken off the frame width in popInTreeArea to cap the width of a tree coming back
     * from its own frame.
     */
    private static final int    VIEW_TREE_RT_OFFSET  = 20;
    /**
     * Scale for storing fractions as ints in writeObject and readObject. A fraction of .18 is
     * written as 1800000 and read back as 1800000 / 10000000.0 = .18, keeping seven decimal
     * places.
     */
    private static final double PRECISION           = 10000000.0;

    /**
     * Background for the tree and command response containers and for the available view tree
     * area. The list side uses SystemColor.control instead.
     */
    private static final Color  BACKGROUND_COLOR     = Color.white;
    /**
     * Image name passed as the fallback to the product property lookup for the view area
     * background in initViewArea.
     */
    private static final String BACKGROUND_IMAGE     = "tivoliwall2.gif";
    private static final int TREE_BORDER_SIZE = 2;
    //------------------------------------------------------------------------
    //  other GUI fields
    //------------------------------------------------------------------------
    private       IhsSplitterPanel            viewAreaSplitter_ = null;
    /**
     * Splitter holding cmdRspContainer_ on side 1 and listContainer_ on side 2, as updateOrder
     * adds them. Its fixed side 2 carries the list height. Passing this lets splitterResized match
     * the splitter by reference.
     */
    private       IhsSplitterPanel            viewListSplitter_ = new IhsSplitterPanel(this, 2, SPLITTER_WIDTH);
    /**
     * Outermost splitter, placed in the centre of this panel by the first updateOrder. Side 1
     * holds viewAreaSplitter_ and side 2 holds viewListSplitter_. Its fixed side 2 spans whatever
     * is docked below the views, for example response + divider + list.
     */
    private       IhsSplitterPanel            cmdRspSplitter_   = new IhsSplitterPanel(this, 2, SPLITTER_WIDTH);

    /**
     * The notebook, tree, toolbar and response areas are created or fetched in initViewArea, while
     * openViewList_ comes from the constructor or readObject. close sets all of them to null.
     */
    private       IhsViewNotebookArea         theViewNotebookArea_ = null;
    private       IhsAvailableViewTreeArea    availableViewTreeArea_ = null;
    private       IhsViewFrame                theViewFrame_ = null;
    private       IhsOpenViewList             openViewList_ = null;
    private       IhsStatusBar                statusBar_ = null;
    private       IhsCommandResponseArea      cmdRspArea_ = null;
    private       IhsModeToolbarArea          modeToolbarArea_ = null;
    //------------------------------------------------------------------------
    //  dimension fields.
    //------------------------------------------------------------------------
    private       int                         availableViewTreeAreaWidth_ = -1;   // negative means use default
    /**
     * Pixel height of the open view list. Exactly -1 is replaced by a default in updateLayout,
     * positive drags replace it in splitterResized, and popInViewList hands it back to the list.
     */
    private       int                         viewListHeight_ = -1;               // negative means use default
    private       int                         cmdRspHeight_ = -1;                 // negative means use default
    private       int                         popupCmdRspAddedHgt_ = 100;

    /**
     * Fractions from which updateLayout derives the default pixel sizes. readObject overwrites
     * them with the saved fractions, so a restored area reopens with its saved proportions.
     */
    private       double                      initialTreeWidth_ = VIEW_TREE_WIDTH;
    private       double                      initialListHeight_ = VIEW_LIST_HEIGHT;
    private       double                      initialCmdRspHeight_ = CMD_RSP_WIN_HEIGHT;
    //------------------------------------------------------------------------
    //  frames of the panes that are torn away
    //------------------------------------------------------------------------
    private       IhsTearAwayFrame            popOutTreeFrame_ = null;
    /**
     * Frames holding the torn-away tree, list and response. Each is set only by its pop-out method
     * and cleared by its pop-in method or close, so it is non-null exactly while its pane is torn
     * away; writeObject reads their relative bounds.
     */
    private       IhsViewListFrame            popOutViewListFrame_ = null;
    private       IhsJTearAwayFrame           popOutCmdRspFrame_ = null;
    //------------------------------------------------------------------------
    //  flags
    //------------------------------------------------------------------------
    private       boolean                     fTearAwayView_   = false;
    /**
     * Local record of which panes are torn away. updateLayout compares each flag with the frame's
     * setting and pops the pane out or in when they differ; the pop methods set the flag before
     * doing anything else.
     */
    private       boolean                     fTearAwayTree_   = false;
    private       boolean                     fTearAwayViewList_ = false;
    private       boolean                     fTearAwayCmdRsp_ = false;

    /**
     * Local record of which panes are shown. The show and hide methods set these flags, and
     * splitterResized and the show and hide methods read them to decide which splitter a size
     * belongs to.
     */
    private       boolean                     fDisplayTree_    = false;
    private       boolean                     fDisplayViewList_ = false;
    private       boolean                     fDisplayCmdRsp_  = false;
    private       boolean                     fResizeViewList_ = false;
    //------------------------------------------------------------------------
    //  used for the order of the panes in the viewarea.
    //------------------------------------------------------------------------
    private       int                         numberOfAreas_ = 0;
    /**
     * The first of 'T' or 'V' in the layout string, or ' ' when neither appears. It is null only
     * before the first updateOrder, which uses that null to build the splitter stack once.
     */
    private       Character                   firstPaneIdentifier_ = null;
    /**
     * Layout string last read from the frame. update treats null as a sign that the splitter stack
     * has not been built yet.
     */
    private       String                      theOrder_    = null;
    //------------------------------------------------------------------------
    //  Containers
    //------------------------------------------------------------------------
    private       Jct3DPanel                  treeContainer_ = new Jct3DPanel( 1, TREE_BORDER_SIZE, 1, 0, 0, "");
    /**
     * listContainer_ normally holds the open view list. cmdRspContainer_ holds the command
     * response or, when the response is hidden or torn away and the list is shown, the list
     * itself, so the list can use the lower slot alone.
     */
    private       JctToolTipContainer         listContainer_ = new JctToolTipContainer();
    private       JctToolTipContainer         cmdRspContainer_ = new JctToolTipContainer();
    //------------------------------------------------------------------------
    //  Bounds
    //------------------------------------------------------------------------
    private       IhsRelativeRectangle        viewListBounds_ = null;
    /**
     * Relative bounds of panes that were torn away when the area was saved. readObject sets them,
     * initViewArea leaves those panes out of their containers, and updateLayout pops each pane out
     * at these bounds once and then clears the field.
     */
    private       IhsRelativeRectangle        viewTreeBounds_ = null;
    private       IhsRelativeRectangle        cmdRspBounds_ = null;

    private static final String RASdetermineOrder         = "IhsViewArea:determineOrder()";
    private static final String RASreorderViewArea        = "IhsViewArea:reorderViewArea()";
//------------------------------------------------------------------------
/**
 *  This constructor is used while deserializing a view area.
 * The private fields must be filled in.
 **/
//------------------------------------------------------------------------
public IhsViewArea()
{
	      // Because this is the serial constructor, don't bother starting up.
	super(true);

	// Serial constructor: it builds no child area and registers with no frame. readObject supplies
	// the layout fractions, the saved bounds and the open view list.
	if ( IhsRAS.traceOn(1024, 256) )
		IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(this));
}
//------------------------------------------------------------------------
/**
 * @param theViewFrame             Top level view frame for this viewarea.
 * @param aRTManager               Re-use thread manager.
 **/
//------------------------------------------------------------------------
public IhsViewArea( IhsViewFrame theViewFrame, IhsIRequestThreadManager aRTManager)
{
	super(true);

	long enterTime = 0;
	boolean doTrace = IhsRAS.traceOn( 1024, 16 );

	if ( doTrace ) enterTime = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(theViewFrame), IhsRAS.toString(aRTManager));

	// The list must exist before initViewArea, which hands it to the notebook area.
	// viewListHeight_ is still -1 here, and updateLayout later replaces it and passes the real
	// height to the list.
	openViewList_   = new IhsOpenViewList(this, viewListHeight_);


	initViewArea(theViewFrame, aRTManager);

	if ( doTrace ) IhsRAS.methodExit(RASconstructor1, enterTime, IhsRAS.toString(this));
}
//------------------------------------------------------------------------
/**
 * @return true then tabs are displayed otherwise false.
 */
//------------------------------------------------------------------------
public boolean areTabsDisplayed()
{
    // Delegates to the view frame. Like most methods here, it must not be called after close,
    // which sets theViewFrame_ to null.
    return theViewFrame_.areTabsDisplayed();
}

//------------------------------------------------------------------------
/**
 * Close() method for cleaning up the view area.
 */
//------------------------------------------------------------------------
public void close()
{
    long enterTime = 0;
    boolean doTrace = IhsRAS.traceOn( 1024, 2 );
    if ( doTrace )
        enterTime = IhsRAS.methodEntry( RASclose );

    // Unregistering first means frame notifications no longer reach update while the fields below
    // are being cleared.
    theViewFrame_.deleteObserver( this );

    availableViewTreeArea_.close();
    openViewList_.close();

    // The null checks are needed because a pop-out frame exists only while its pane is torn away.
    if( popOutCmdRspFrame_ != null )
        popOutCmdRspFrame_.close();
    if( popOutTreeFrame_ != null )
        popOutTreeFrame_.close();
    if( popOutViewListFrame_ != null )
        popOutViewListFrame_.close();

    if( modeToolbarArea_ != null ){
        modeToolbarArea_.close();
        modeToolbarArea_ = null;
    }

    // Splitters and containers are emptied before their references are dropped. Afterwards nearly
    // every method would dereference a null field, so no other method may be called on this
    // instance.
    viewAreaSplitter_.removeAll();
    viewListSplitter_.removeAll();
    cmdRspSplitter_.removeAll();

    listContainer_.removeAll();
    treeContainer_.removeAll();
    cmdRspContainer_.removeAll();
    this.removeAll();

    viewAreaSplitter_ = null;
    viewListSplitter_ = null;
    cmdRspSplitter_ = null;
    theViewNotebookArea_ = null;
    availableViewTreeArea_ = null;
    theViewFrame_ = null;
    openViewList_ = null;
    statusBar_ = null;
    cmdRspArea_ = null;
    popOutTreeFrame_ = null;
    popOutViewListFrame_ = null;
    popOutCmdRspFrame_ = null;
    firstPaneIdentifier_ = null;
    theOrder_ = null;
    treeContainer_ = null;
    listContainer_ = null;
    cmdRspContainer_ = null;
    viewListBounds_ = null;
    viewTreeBounds_ = null;
    cmdRspBounds_ = null;

    if ( doTrace )
        IhsRAS.methodExit( RASclose, enterTime );
}
//------------------------------------------------------------------------
/**
 *  This method tells the viewArea that its parent will not be told again
 * until the end of the deserialization.  At this point, the viewArea
 * must correctly synchronize itself.
 **/
//------------------------------------------------------------------------
public void completeSerialization()
{
	long enterTime = 0;
	boolean doTrace = IhsRAS.traceOn( 1024, 2 );
	if ( doTrace )
			enterTime = IhsRAS.methodEntry( RAScompleteSerialization );

	// Forwards to the tree area, which only initViewArea creates, so initViewArea must have run on
	// this instance before this call.
	availableViewTreeArea_.completeSerialization();

	if ( doTrace )
			IhsRAS.methodExit( RAScompleteSerialization, enterTime );
}
//------------------------------------------------------------------------
/**
 * This method determines the order of the viewArea from the Viewframe.
 */
//------------------------------------------------------------------------
private final void determineOrder()
{
    Character theDivider;
    long enterTime = 0;
    boolean doTrace = IhsRAS.traceOn( 1024, 4 );

    if ( doTrace ) 
        enterTime = IhsRAS.methodEntry( RASdetermineOrder );

    // Reset before scanning so that the result depends on the current layout string alone and not
    // on a previous one.
    theDivider = null;
    numberOfAreas_ = 0;
    firstPaneIdentifier_ = null;
    // The frame must return a non-null layout string, because its length is read without a check.
    theOrder_ = theViewFrame_.getLayoutSettings();
    if ( IhsRAS.traceOn(1024, 32) )
        IhsRAS.trace( RASdetermineOrder,
                      "theOrder_=" + IhsRAS.toString(theOrder_) );

    // Only 'T' and 'V' count; other characters are skipped. For "TV" the count is 2 and the first
    // pane is 'T', for "VT" it is 2 and 'V', and for "V" it is 1 and 'V'.
    for( int ind=0; ind < theOrder_.length(); ind++ ){
        Character theCurrentPane = new Character(theOrder_.charAt(ind));
        if( theCurrentPane.charValue() == 'T' || 
            theCurrentPane.charValue() == 'V' ){
            if( firstPaneIdentifier_ == null )
                firstPaneIdentifier_ = theCurrentPane;
            numberOfAreas_++;
        }
    }
    // Using ' ' instead of null records that determineOrder has run, so a layout with neither
    // letter does not make updateOrder repeat its one-time splitter setup.
    if( firstPaneIdentifier_ == null )
        firstPaneIdentifier_ = new Character(' ');

    if ( doTrace ) IhsRAS.methodExit( RASdetermineOrder, enterTime );
} // end determineOrder
//------------------------------------------------------------------------
/**
* This method sets whether the view is displayed in the view frame.
*/
//------------------------------------------------------------------------
public void displayInViewframe( boolean doDisplay )
{
  // Both branches together amount to passing doDisplay straight to the frame's setViewDisplayed.
  if (doDisplay) theViewFrame_.setViewDisplayed( true );
  else           theViewFrame_.setViewDisplayed( false );
}
//------------------------------------------------------------------------
/**
 * This method shows and focuses the command response frame when it is
 * torn away, otherwise the view frame.
 */
//------------------------------------------------------------------------
public void displayViewArea()
{
    boolean doTrace = IhsRAS.traceOn( 1024, 2 );
    long enterTime = 0;
	
    if ( doTrace )
        enterTime = IhsRAS.methodEntry(RASpopInCmdRsp);

    // A torn-away response lives in its own console frame, so that frame is raised and focused;
    // otherwise the main view frame is.
    if( fTearAwayCmdRsp_ ){
        popOutCmdRspFrame_.setVisible(true);
        popOutCmdRspFrame_.requestFocus();
    }
    else{
        theViewFrame_.setVisible(true);
        theViewFrame_.requestFocus();
    }

    if ( doTrace )
        IhsRAS.methodExit( RASpopInViewList, enterTime );
}
//------------------------------------------------------------------------
/**
 * @return IhsAvailableViewTreeArea
 */
//------------------------------------------------------------------------
public final IhsAvailableViewTreeArea getAvailableViewTreeArea()
{
return availableViewTreeArea_;
}
//------------------------------------------------------------------------
/**
 * @return IhsModeToolbarArea
 */
//------------------------------------------------------------------------
public final IhsModeToolbarArea getModeToolbarArea()
{
return modeToolbarArea_;
}
//------------------------------------------------------------------------
/**
 * @return IhsOpenViewList
 */
//------------------------------------------------------------------------
public final IhsOpenViewList getOpenViewList()
{
return openViewList_;
}
//------------------------------------------------------------------------
/**
 * @return IhsViewFrame
 */
//------------------------------------------------------------------------
public final IhsViewFrame getViewFrame()
{
return theViewFrame_;
}
//------------------------------------------------------------------------
/**
 * @return IhsViewNotebookArea
 */
//------------------------------------------------------------------------
public final IhsViewNotebookArea getViewNotebookArea()
{
return theViewNotebookArea_;
}
//------------------------------------------------------------------------
/**
 * This method hides the command response area.
 */
//------------------------------------------------------------------------
public final void hideCmdRsp()
{
    // Takes methodLock_. Java monitors are reentrant, so the nested calls among the show, hide,
    // pop and order methods on one thread do not block each other.
    synchronized (methodLock_) {
        if ( IhsRAS.traceOn(1024, 2) )
            IhsRAS.methodEntryExit(RAShideCmdRsp);
        fDisplayCmdRsp_ = false;

        // With the list shown and docked, the list moves into cmdRspContainer_ to fill the slot
        // the response leaves. The outer splitter's fixed side shrinks to the list height alone,
        // and viewListSplitter_ maxes side 1, the side holding cmdRspContainer_.
        if( fDisplayViewList_ && !openViewList_.isTearAway() ){
            listContainer_.removeAll();
            cmdRspContainer_.removeAll();
            cmdRspContainer_.add(openViewList_, BorderLayout.CENTER);

            cmdRspSplitter_.setSplitterAbsoluteFixedValue(viewListHeight_);
            viewListSplitter_.setMaxedSplitterSide(1);
            viewListSplitter_.setMaxedSplitterSideEnable(true);
        }
        else{
            // With no docked list below, side 1 of the outer splitter, the side holding
            // viewAreaSplitter_, becomes the maxed side.
            cmdRspSplitter_.setMaxedSplitterSide(1);
            cmdRspSplitter_.setMaxedSplitterSideEnable(true);
        }
    }
}
//------------------------------------------------------------------------
/**
* This method hides the viewList in the view area.
**/
//------------------------------------------------------------------------
public final void hideViewList()
{
    synchronized (methodLock_) {
        if ( IhsRAS.traceOn(1024, 2) )
            IhsRAS.methodEntryExit(RAShideViewList);

        fDisplayViewList_ = false;

        // When the response is shown and docked, side 1 of viewListSplitter_, holding
        // cmdRspContainer_, is maxed so the response keeps the lower section. Otherwise nothing
        // stays docked below, so the outer splitter maxes the side holding viewAreaSplitter_.
        if( fDisplayCmdRsp_ && !cmdRspArea_.isTearAway() ) {
            viewListSplitter_.setMaxedSplitterSide(1);
            viewListSplitter_.setMaxedSplitterSideEnable(true);

        }
        else{
            cmdRspSplitter_.setMaxedSplitterSide(1);
            cmdRspSplitter_.setMaxedSplitterSideEnable(true);
        }
    }
}
//------------------------------------------------------------------------
/**
 * This method is to temporary hide the view tree.
 */
//------------------------------------------------------------------------
public final void hideViewTree()
{
    synchronized (methodLock_) {
        if ( IhsRAS.traceOn(1024, 2) )
            IhsRAS.methodEntryExit(RAShideViewTree);

        // Only the flag and the splitter change. The tree area keeps its place in treeContainer_,
        // so showViewTree can restore it without re-adding it.
        fDisplayTree_ = false;

        // The tree sits on the splitter's fixed side, so the opposite side, the mode toolbar area,
        // is maxed. A fixed side of 1 (tree first) maxes side 2, and any other value maxes side 1.
        if( viewAreaSplitter_.getSplitterAbsoluteFixedSide() == 1 )
            viewAreaSplitter_.setMaxedSplitterSide(2);
        else
            viewAreaSplitter_.setMaxedSplitterSide(1);

        viewAreaSplitter_.setMaxedSplitterSideEnable(true);
    }
}
//------------------------------------------------------------------------
/**
 * @return true when all of the components of this view area is in the 
 * view frame.
 */
//------------------------------------------------------------------------
public final boolean inFrame()
{
    // True while the view is not torn away; otherwise true only if the tree is both docked and
    // displayed.
    return (!fTearAwayView_ || (!fTearAwayTree_ && fDisplayTree_));
}
//------------------------------------------------------------------------
/**
 *  Starts the view area.
 * @param theViewFrame           Top level view frame for this viewarea.
 * @param aRTManager           Re-use thread manager.
 */
//------------------------------------------------------------------------
public void initViewArea( IhsViewFrame theViewFrame, 
                          IhsIRequestThreadManager aRTManager)
{
    Image ourViewAreaBackGround;
    
    theViewFrame_ = theViewFrame;
    
    this.setLayout(new BorderLayout());
    this.setBackground(SystemColor.control);
    
    // The background image is fetched from the view cache under the product property, with
    // BACKGROUND_IMAGE as the fallback name.
    ourViewAreaBackGround  =  IhsTopologyInterface.getTopologyInterface().
                              getViewCache().
                                  getImage( IhsProduct.getProperty("Viewarea_Background", BACKGROUND_IMAGE), "backgrounds" );

    // Creation order matters: the notebook area takes openViewList_, and both the tree area and
    // the mode toolbar area take the notebook area.
    theViewNotebookArea_ = new IhsViewNotebookArea(theViewFrame, this, aRTManager, 
                                                 theViewFrame.getFlyoverPanel(), 
                                                 openViewList_, ourViewAreaBackGround);
    availableViewTreeArea_ = new IhsAvailableViewTreeArea(theViewFrame, aRTManager, 
                                                        theViewNotebookArea_, 
													BACKGROUND_COLOR);
    modeToolbarArea_ = new IhsModeToolbarArea();
    modeToolbarArea_.setViewArea(theViewNotebookArea_);
    modeToolbarArea_.updateArea();
    // The response area comes from a static accessor rather than a constructor, and is then bound
    // to this view area.
    cmdRspArea_ = IhsCommandResponseArea.getCommandResponseArea();
    cmdRspArea_.initCommandResponseArea(this);

    openViewList_.setBackground(SystemColor.control);
    listContainer_.setBackground(SystemColor.control);
    cmdRspContainer_.setBackground(BACKGROUND_COLOR);
    treeContainer_.setBackground(BACKGROUND_COLOR);

    treeContainer_.setLayout(new BorderLayout());
    listContainer_.setLayout(new BorderLayout());
    cmdRspContainer_.setLayout(new BorderLayout());
    // A pane with saved tear-away bounds is left out of its container, because updateLayout will
    // pop it out at those bounds.
    if( viewListBounds_ == null )
        listContainer_.add(openViewList_, BorderLayout.CENTER);
    if( viewTreeBounds_ == null )
        treeContainer_.add(availableViewTreeArea_, BorderLayout.CENTER);

    // Registering last means update runs only after every area above exists.
    theViewFrame_.addObserver(this);
}
//------------------------------------------------------------------------
/**
 * @return true when the view tree is tearaway, otherwise false.
 */
//------------------------------------------------------------------------
public final boolean isTreeTearAway()
{
    return fTearAwayTree_;
}
//------------------------------------------------------------------------
/**
 * @return true when the view tree is visible, otherwise false.
 */
//------------------------------------------------------------------------
public final boolean isTreeVisible()
{
    return fDisplayTree_;
}
//------------------------------------------------------------------------
/**
 * @return true when the view list is visible, otherwise false.
 */
//------------------------------------------------------------------------
public final boolean isViewListVisible()
{
    return (fDisplayViewList_ );
}
//------------------------------------------------------------------------
/**
 * @return true when the view area is tear away, otherwise false.
 */
//------------------------------------------------------------------------
public final boolean isViewTearAway()
{
    return fTearAwayView_;
}
//------------------------------------------------------------------------
/**
 * @return IhsAView
 */
//------------------------------------------------------------------------
public final IhsAView nextViewInFrame()
{
    IhsAView theNextView = null;
    long enterTime = 0;
    boolean doTrace = IhsRAS.traceOn( 1024, 2 );

    if ( doTrace )
        enterTime = IhsRAS.methodEntry( RASnextViewInFrame );

    // Delegates the choice of the next view to the open view list.
    theNextView = openViewList_.nextViewInFrame();

    if ( doTrace )
        IhsRAS.methodExit( RASnextViewInFrame, enterTime );

    return theNextView;
}
//------------------------------------------------------------------------
/**
 * This method pops in the command response area.
 */
//------------------------------------------------------------------------
public final void popInCmdRsp()
{
    synchronized (methodLock_) {
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );
        long enterTime = 0;
        if ( doTrace )
            enterTime = IhsRAS.methodEntry(RASpopInCmdRsp);

        // Does nothing unless the response is torn away. The local and frame flags are cleared,
        // the console frame is closed and dropped, and the area is returned to cmdRspContainer_.
        // Then showCmdRsp or hideCmdRsp rebuilds the splitters according to the frame's displayed
        // setting.
        if( fTearAwayCmdRsp_ ){
            fTearAwayCmdRsp_ = false;
            theViewFrame_.setCmdRspTearAway( false );
            cmdRspArea_.setTearAway( false );
            popOutCmdRspFrame_.close();
            popOutCmdRspFrame_ = null;
            cmdRspContainer_.add( cmdRspArea_, BorderLayout.CENTER );
            if( theViewFrame_.isCmdRspDisplayed() )
                showCmdRsp();
            else
                hideCmdRsp();
        }
        if ( doTrace )
            IhsRAS.methodExit( RASpopInViewList, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method provides the temporary pop in functionality.
 */
//------------------------------------------------------------------------
public final void popInTreeArea()
{
    synchronized (methodLock_) {
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );

        long enterTime = 0;
        if ( doTrace )
            enterTime = IhsRAS.methodEntry(RASpopInTreeArea);

        if( IhsRAS.traceOn(1024, 32) ) {
            IhsRAS.trace( RASpopInTreeArea,
                          "fTearAwayView_="  + IhsRAS.toString(fTearAwayView_),
                          "fTearAwayTree_="  + IhsRAS.toString(fTearAwayTree_),
                          "fDisplayTree_="   + IhsRAS.toString(fDisplayTree_),
                          "fDisplayViewList_="+IhsRAS.toString(fDisplayViewList_) );
        }

        // The local flag is cleared before anything else, so the updateOrder call below sees the
        // tree as docked and may rebuild the side-by-side splitter.
        if( isTreeTearAway() ) {
            setTreeTearAway(false);
            theViewFrame_.setTreeTearAway( false );

            // The docked width is the pop-out frame's width less its right inset, capped at the
            // frame width minus 20. With a 600-pixel frame the cap is 580; a 700-pixel pop-out
            // with an 8-pixel inset gives 692, which exceeds it, so the width becomes 580 / 2 =
            // 290. A cap of 0 or less gives 0.
            int theMaxLength = theViewFrame_.getSize().width - VIEW_TREE_RT_OFFSET;
            availableViewTreeAreaWidth_ = popOutTreeFrame_.getSize().width-popOutTreeFrame_.getInsets().right;
            if( availableViewTreeAreaWidth_ > theMaxLength )
                availableViewTreeAreaWidth_ = (theMaxLength>0) ? (theMaxLength / 2) : (0);

            popOutTreeFrame_.close();
            popOutTreeFrame_ = null;
            // The area goes back into treeContainer_ before updateOrder runs. The tree is shown
            // again only if the frame wants it displayed; otherwise it stays hidden as
            // popOutTreeArea left it.
            treeContainer_.add(availableViewTreeArea_, BorderLayout.CENTER);
            updateOrder();
            if( theViewFrame_.isTreeDisplayed() ){
                showViewTree();
            }
        }

        if ( doTrace )
            IhsRAS.methodExit( RASpopInTreeArea, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method provides the temporary pop in functionality.
 */
//------------------------------------------------------------------------
public final void popInViewList()
{
    synchronized (methodLock_) {
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );

        long enterTime = 0;
        if ( doTrace )
            enterTime = IhsRAS.methodEntry(RASpopInViewList);

        // The remembered height is restored on the list before it is re-added to listContainer_.
        // If the frame does not want the list shown, it stays hidden, since popOutViewList cleared
        // fDisplayViewList_ through hideViewList.
        if( fTearAwayViewList_ ){
            fTearAwayViewList_ = false;
            theViewFrame_.setViewListTearAway( false );
            openViewList_.setTearAway( false );
            popOutViewListFrame_.close();
            popOutViewListFrame_ = null;
            openViewList_.setListHeight( viewListHeight_ );
            listContainer_.add(openViewList_, BorderLayout.CENTER);
            if( theViewFrame_.isViewListDisplayed() )
                showViewList();
        }

        if ( doTrace )
            IhsRAS.methodExit( RASpopInViewList, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method pops out the command response area into a frame centered
 * on the screen.
 */
//------------------------------------------------------------------------
private void popOutCmdRsp()
{
    // Keeps the docked width and doubles the remembered height, so 120 pixels becomes 240. The
    // frame's insets are then added and the rectangle is centred on the screen.
    Dimension aDimension = cmdRspContainer_.getSize();
    aDimension.height = cmdRspHeight_ + cmdRspHeight_;

    theViewFrame_.addFrameInsetsTo( aDimension );
    popOutCmdRsp( IhsBaseFrame.screenCenteredRectangle( aDimension ) );
}
//------------------------------------------------------------------------
/**
 * This method provides the temporary pop out functionality.
 */
//------------------------------------------------------------------------
private final void popOutCmdRsp(Rectangle aRect)
{
    synchronized (methodLock_) {
        long enterTime = 0;
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );
        if ( doTrace )
            enterTime = IhsRAS.methodEntry( RASpopOutCmdRsp1, IhsRAS.toString(aRect) );

        // The local flag is set first, so a repeated call does nothing. The frame is told the
        // response is torn away and not displayed, hideCmdRsp rearranges the docked splitters, and
        // the area is then added to a new console frame at aRect and made visible.
        if( ! fTearAwayCmdRsp_ ){
            fTearAwayCmdRsp_ = true;
            theViewFrame_.setCmdRspDisplayed( false );
            theViewFrame_.setCmdRspTearAway( true );
            cmdRspArea_.setTearAway(true);

            hideCmdRsp();
            String theTitle = IhsProduct.getTitle(IhsNLS.get().getText("CmdRspFrameExt"), 3);
            popOutCmdRspFrame_ = new IhsConsoleFrame( theTitle, cmdRspArea_, aRect );
            popOutCmdRspFrame_.add( cmdRspArea_, BorderLayout.CENTER);
            popOutCmdRspFrame_.setVisible( true );
        }
        if ( doTrace )
            IhsRAS.methodExit( RASpopOutCmdRsp1, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method provides the temporary pop out functionality.
 */
//------------------------------------------------------------------------
public final void popOutNotebook()
{
    synchronized (methodLock_) {
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );
        long enterTime = 0;

        if ( doTrace )
            enterTime = IhsRAS.methodEntry( RASpopOutNotebook );

        // The check covers theViewNotebookArea_ being null before initViewArea and after close.
        if (theViewNotebookArea_ != null)
            theViewNotebookArea_.popOutNotebook();

        if ( doTrace )
            IhsRAS.methodExit( RASpopOutNotebook, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method pops out the tree area into a frame centered on the screen.
 */
//------------------------------------------------------------------------
private final void popOutTreeArea()
{
    // An area that has not been laid out reports a width of 0 or less, so the remembered tree
    // width is used instead; the height is kept as reported.
    Dimension aDimension = availableViewTreeArea_.getSize();
    if( aDimension.width <= 0 )
        aDimension.width = availableViewTreeAreaWidth_;
    theViewFrame_.addFrameInsetsTo( aDimension );
    popOutTreeArea( IhsBaseFrame.screenCenteredRectangle( aDimension ) );
}
//------------------------------------------------------------------------
/**
 * This method provides the temporary pop out functionality.
 */
//------------------------------------------------------------------------
private final void popOutTreeArea(Rectangle aRect)
{
    synchronized (methodLock_) {
        long enterTime = 0;
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );
        if ( doTrace )
            enterTime = IhsRAS.methodEntry( RASpopOutTreeArea1, IhsRAS.toString(aRect) );

        if( IhsRAS.traceOn(1024, 32) ) {
            IhsRAS.trace( RASpopOutTreeArea1,
                          "fTearAwayView_="  + IhsRAS.toString(fTearAwayView_),
                          "fTearAwayTree_="  + IhsRAS.toString(fTearAwayTree_),
                          "fDisplayTree_="   + IhsRAS.toString(fDisplayTree_),
                          "fDisplayViewList_="+IhsRAS.toString(fDisplayViewList_) );
        }

        // The tree is marked torn away locally and in the frame, and the frame is told it is not
        // displayed. The docked tree is then hidden through the splitter before the area is handed
        // to a new tree frame at aRect.
        if( ! isTreeTearAway() ){
            setTreeTearAway(true);

            theViewFrame_.setTreeDisplayed( false );
            theViewFrame_.setTreeTearAway( true );
            hideViewTree();
            String theTitle = IhsProduct.getTitle(IhsNLS.get().getText("TreeFrameExt"), 3);
            popOutTreeFrame_ = new IhsViewTreeFrame( theTitle, availableViewTreeArea_, aRect );
        }
        if ( doTrace )
            IhsRAS.methodExit( RASpopOutTreeArea1, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method pops out the view list into a frame centered on the screen.
 */
//------------------------------------------------------------------------
private final void popOutViewList()
{
    // Keeps the current width and replaces the height with the remembered list height, for example
    // 72, before insets are added and the rectangle is centred.
    Dimension aDimension = openViewList_.getSize();
    aDimension.height = viewListHeight_;
    theViewFrame_.addFrameInsetsTo( aDimension );
    popOutViewList( IhsBaseFrame.screenCenteredRectangle( aDimension ) );
}
//------------------------------------------------------------------------
/**
 * This method provides the temporary pop out functionality.
 */
//------------------------------------------------------------------------
private final void popOutViewList(Rectangle aRect)
{
    synchronized (methodLock_) {
        long enterTime = 0;
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );
        if ( doTrace )
            enterTime = IhsRAS.methodEntry( RASpopOutViewList1, IhsRAS.toString(aRect) );

        // Mirrors popOutTreeArea: flags first, then the frame settings and hideViewList, then a
        // new list frame built around openViewList_ at aRect.
        if( ! fTearAwayViewList_ ){
            fTearAwayViewList_ = true;
            theViewFrame_.setViewListDisplayed( false );
            theViewFrame_.setViewListTearAway( true );
            openViewList_.setTearAway(true);

            hideViewList();
            String theTitle = IhsProduct.getTitle(IhsNLS.get().getText("ListFrameExt"), 3);
            popOutViewListFrame_ = new IhsViewListFrame( theTitle, openViewList_, aRect );
        }
        if ( doTrace )
            IhsRAS.methodExit( RASpopOutViewList1, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method reads the class from the stream. It is used to pick up
 *  the shape of the frame.
 *
 * @param inStream                  Input stream to read from.
 *
 * @exception IhsCouldNotDeserializeEx  Essential structures were not copied.
 * @exception IOException           Input stream not open.
 */
//------------------------------------------------------------------------
public void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx, IOException
{
    // Reads in the order writeObject writes. First come three scaled ints for tree width, list
    // height and response height. Then, for the list, the tree and the response, a flag followed
    // by four scaled ints when it is set. The open view list comes last. Only fractions are
    // restored here: the pixel fields stay at -1, so updateLayout recomputes them from these
    // fractions and the frame size.
    initialTreeWidth_ = inStream.readInt()/PRECISION;
    initialListHeight_ = inStream.readInt()/PRECISION;
    initialCmdRspHeight_ = inStream.readInt()/PRECISION;

    // If the view list is torn away, read the relative bounds of it.

    if (inStream.readBoolean() == true) {
        double theRelativeX = inStream.readInt()/PRECISION;
        double theRelativeY = inStream.readInt()/PRECISION;
        double theRelativeWidth = inStream.readInt()/PRECISION;
        double theRelativeHeight = inStream.readInt()/PRECISION;

        viewListBounds_ = new IhsRelativeRectangle(theRelativeX, theRelativeY, theRelativeWidth, theRelativeHeight);
    }

    // If the tree is torn away, read the relative bounds of it.

    if (inStream.readBoolean() == true) {
        double theRelativeX = inStream.readInt()/PRECISION;
        double theRelativeY = inStream.readInt()/PRECISION;
        double theRelativeWidth = inStream.readInt()/PRECISION;
        double theRelativeHeight = inStream.readInt()/PRECISION;

        viewTreeBounds_ = new IhsRelativeRectangle(theRelativeX, theRelativeY, theRelativeWidth, theRelativeHeight);
    }

    if (inStream.readBoolean() == true) {
        double theRelativeX = inStream.readInt()/PRECISION;
        double theRelativeY = inStream.readInt()/PRECISION;
        double theRelativeWidth = inStream.readInt()/PRECISION;
        double theRelativeHeight = inStream.readInt()/PRECISION;

        cmdRspBounds_ = new IhsRelativeRectangle(theRelativeX, theRelativeY, theRelativeWidth, theRelativeHeight);
    }


    // The list is read as one object and then bound to this area. viewListHeight_ is still -1 at
    // this point.
    openViewList_ = (IhsOpenViewList)inStream.readAnObject();

    openViewList_.initOpenViewList(this, viewListHeight_);

}
//------------------------------------------------------------------------
/**
 * This method removes the current notebook.
 */
//------------------------------------------------------------------------
public final void removeCurrentNotebook()
{
    synchronized (methodLock_) {
        boolean doTrace = IhsRAS.traceOn( 1024, 2 );
        long enterTime = 0;
        if ( doTrace )
            enterTime = IhsRAS.methodEntry( RASremoveCurrentNotebook );

        // The check covers theViewNotebookArea_ being null before initViewArea and after close.
        if (theViewNotebookArea_ != null)
            theViewNotebookArea_.removeCurrentNotebook();

        if ( doTrace )
            IhsRAS.methodExit( RASremoveCurrentNotebook, enterTime );
    }
}
//------------------------------------------------------------------------
/**
 * This method reorders the viewarea depending on the settings stored in
 * the theOrder_ instance variable.
 */
//------------------------------------------------------------------------
private final void reorderViewArea()
{
    long enterTime = 0;
    boolean doTrace = IhsRAS.traceOn( 1024, 4 );

    if ( doTrace ) 
        enterTime = IhsRAS.methodEntry( RASreorderViewArea );

    // A new splitter replaces the old one on every call. updateOrder has already detached the old
    // one from cmdRspSplitter_ and adds the new one back after this returns.
    viewAreaSplitter_ = new IhsSplitterPanel(this, 1, SPLITTER_WIDTH);

    // With exactly two lettered panes and nothing torn away, the layout string decides which side
    // the tree takes, and the tree's side is fixed at the remembered width. "TV" puts the tree on
    // side 1, and "VT" puts it on side 2.
    if (numberOfAreas_==2 && !fTearAwayView_ && !fTearAwayTree_) {
        if (firstPaneIdentifier_.charValue() == 'T') {
            // the left pane is first.
            viewAreaSplitter_.add(treeContainer_);
            viewAreaSplitter_.add(modeToolbarArea_);

            // the width is absolute fixed and it is the tree that is fixed.
            viewAreaSplitter_.setSplitterAbsoluteMode(true,
                                                      1,
                                                      availableViewTreeAreaWidth_);
        }
        else {
            // the right or bottom pane is first.
            viewAreaSplitter_.add(modeToolbarArea_);
            viewAreaSplitter_.add(treeContainer_);

            // The width is absolute fixed and it is the tree on the right that is fixed.
            viewAreaSplitter_.setSplitterAbsoluteMode(true,
                                                      2,
                                                      availableViewTreeAreaWidth_);
        }
    }
    else if (!fTearAwayView_) {
        // Any other count puts the tree first, with a fixed width of 0.
        viewAreaSplitter_.add(treeContainer_);
        viewAreaSplitter_.add(modeToolbarArea_);

        // Make the width special meaning 0;
        viewAreaSplitter_.setSplitterAbsoluteMode(true,
                                                  1,
                                                  0);
    }

    if ( doTrace )
        IhsRAS.methodExit( RASreorderViewArea, enterTime );
}
//------------------------------------------------------------------------
/**
 *  sets the mode for each visible instance of IhsAView in the view notebook.
 * @param aNewMode                         The mode to set all visible views to.
 */
//------------------------------------------------------------------------
public void setMode(IhsMode aNewMode)
{
    // Passes the mode to the tree area and the mode toolbar area; the notebook area is not called
    // directly here.
    availableViewTreeArea_.setMode(aNewMode);
    modeToolbarArea_.setMode(aNewMode);
}
//------------------------------------------------------------------------
/**
 * @param fTearAway                       treeArea status.
 */
//------------------------------------------------------------------------
public final void setTreeTearAway(boolean fTearAway)
{
    // Sets only the local flag. The callers in this class update the frame's setting and the tree
    // frame themselves.
    fTearAwayTree_ = fTearAway;
}
//------------------------------------------------------------------------
/**
* This method displays the command response in the layout.  If there
* are other areas then this will be adjusted if it is not in there.
**/
//------------------------------------------------------------------------
public final void showCmdRsp()
{
    synchronized (methodLock_) {
        if ( IhsRAS.traceOn(1024, 2) )
            IhsRAS.methodEntryExit(RASshowCmdRsp);

        fDisplayCmdRsp_ = true;

        // When the response is torn away, only the flag changes, because the console frame already
        // holds the area.
        if ( fTearAwayCmdRsp_ == false ){
            // If the list's parent is not listContainer_, hideCmdRsp or showViewList had moved it
            // into cmdRspContainer_. The response and the list are then put back into their own
            // containers, and a torn-away list is not re-added.
            if ( openViewList_.getParent() != listContainer_ ){
                listContainer_.removeAll();
                cmdRspContainer_.removeAll();
                cmdRspContainer_.add(cmdRspArea_, BorderLayout.CENTER);
                if ( openViewList_.isTearAway() == false )
                    listContainer_.add(openViewList_, BorderLayout.CENTER);
            }
            // Both docked: the list keeps viewListHeight_, and the outer fixed side spans
            // response, divider and list, for example 100 + 5 + 60 = 165. Maxing is turned off on
            // both splitters.
            if( fDisplayViewList_ && !openViewList_.isTearAway() ){
                viewListSplitter_.setSplitterAbsoluteFixedValue( viewListHeight_ );
                cmdRspSplitter_.setSplitterAbsoluteFixedValue(cmdRspHeight_ + SPLITTER_WIDTH + viewListHeight_);
                cmdRspSplitter_.setMaxedSplitterSideEnable(false);
                viewListSplitter_.setMaxedSplitterSideEnable(false);
            }
            else{
                // Response alone: the outer fixed side is the response height, and
                // viewListSplitter_ maxes side 1, where cmdRspContainer_ sits.
                cmdRspSplitter_.setSplitterAbsoluteFixedValue( cmdRspHeight_ );
                cmdRspSplitter_.setMaxedSplitterSideEnable(false);

                viewListSplitter_.setMaxedSplitterSide(1);
                viewListSplitter_.setMaxedSplitterSideEnable(true);
            }
        }
    }
}
//------------------------------------------------------------------------
/**
* This method displays the viewList in the view area.  If the viewList is 
* tear away then nothing needs to happen.
**/
//------------------------------------------------------------------------
public final void showViewList()
{
    synchronized (methodLock_) {
        if ( IhsRAS.traceOn(1024, 2) )
            IhsRAS.methodEntryExit(RASshowViewList);

        fDisplayViewList_ = true;


        // A torn-away list only records the flag, because its own frame already shows it.
        if( fTearAwayViewList_ == false ){
            // With the response docked, the two containers are restored only if the response had
            // been displaced, and the splitters are sized as in showCmdRsp: list height inside,
            // response + divider + list outside.
            if( fDisplayCmdRsp_ && ! cmdRspArea_.isTearAway() ){
                if( cmdRspArea_.getParent() != cmdRspContainer_ ){
                    listContainer_.removeAll();
                    cmdRspContainer_.removeAll();
                    cmdRspContainer_.add(cmdRspArea_, BorderLayout.CENTER);

                    listContainer_.add(openViewList_, BorderLayout.CENTER);
                }

                cmdRspSplitter_.setSplitterAbsoluteFixedValue(cmdRspHeight_ + SPLITTER_WIDTH + viewListHeight_);
                viewListSplitter_.setSplitterAbsoluteFixedValue( viewListHeight_ );
                viewListSplitter_.setMaxedSplitterSideEnable(false);
                cmdRspSplitter_.setMaxedSplitterSideEnable(false);
            }
            else{
                // With no docked response, the list moves into cmdRspContainer_ to take the lower
                // slot alone. The outer fixed side becomes the list height, and viewListSplitter_
                // maxes side 1, which now holds the list.
                listContainer_.removeAll();
                if( cmdRspContainer_.getComponentCount() > 0 )
                    cmdRspContainer_.removeAll();
                cmdRspContainer_.add(openViewList_, BorderLayout.CENTER);


                cmdRspSplitter_.setSplitterAbsoluteFixedValue( viewListHeight_ );
                cmdRspSplitter_.setMaxedSplitterSideEnable(false);
                viewListSplitter_.setMaxedSplitterSide(1);
                viewListSplitter_.setMaxedSplitterSideEnable(true);
            }
        }
    }
}
//------------------------------------------------------------------------
/**
* This method shows the view tree in the necessary component after
* it has been hidden or closed.
**/
//------------------------------------------------------------------------
public final void showViewTree()
{
    synchronized (methodLock_) {
        if ( IhsRAS.traceOn(1024, 2) )
            IhsRAS.methodEntryExit(RASshowViewTree);

        fDisplayTree_ = true;


        // Restores the tree's fixed width and turns off the maxing that hideViewTree enabled, then
        // asks the tree area to display itself.
        viewAreaSplitter_.setSplitterAbsoluteFixedValue(availableViewTreeAreaWidth_);
        viewAreaSplitter_.setMaxedSplitterSideEnable(false);

        availableViewTreeArea_.display();
    }
}
//------------------------------------------------------------------------
/**
 * This is triggered when a splitter pane is resized.  The new size is
 * recorded for the pane that belongs to the given splitter.
 */ 
//------------------------------------------------------------------------
public final void splitterResized( IhsSplitterPanel splitterPanel, int newSize)
{
    boolean doTrace = IhsRAS.traceOn( 1024, 2 );
    long enterTime = 0;

    if ( doTrace )
        enterTime = IhsRAS.methodEntry( RASsplitterResized,
                                        IhsRAS.toString(splitterPanel),
                                        IhsRAS.toString(newSize) );


    // A size of 0 or less is ignored, so collapsing a pane keeps its last real size for when it is
    // shown again. Each splitter's size is credited to the pane on its fixed side.
    if (splitterPanel == viewListSplitter_ && newSize > 0)
        viewListHeight_ = newSize;
    else if (splitterPanel == viewAreaSplitter_ && newSize > 0 )
        availableViewTreeAreaWidth_ = newSize;
    else if (splitterPanel == cmdRspSplitter_  && newSize > 0 ) {
        // With only the list in the frame, the fixed side of cmdRspSplitter_ holds just the list,
        // so the new size is the list height. With the command response and the list shown, the
        // fixed side is response + divider + list, so the response gets what remains:
        // 197 - 72 - 5 = 120. With the response alone, the fixed side is just the response.
        if( ! fDisplayCmdRsp_ && fDisplayViewList_ && ! fTearAwayViewList_  )
            viewListHeight_ = newSize;
        else if( fDisplayCmdRsp_ && !fTearAwayCmdRsp_ ) {
            if( fDisplayViewList_ && ! fTearAwayViewList_ )
                cmdRspHeight_ = newSize - viewListHeight_ - SPLITTER_WIDTH;
            else
                cmdRspHeight_ = newSize;
        }
    }

    if ( doTrace )
        IhsRAS.methodExit( RASsplitterResized, enterTime );
}
//------------------------------------------------------------------------
/**
 * This method Synchronizes the GUI to the model.
 *
 * @param obj                            source of the observation
 * @param arg                            argument why the update method is called.
 */
//------------------------------------------------------------------------
public void update(Observable obj, Object arg)
{
	long enterTime = 0;
	boolean doTrace = IhsRAS.traceOn( 1024, 2 );
	if ( doTrace ) enterTime = IhsRAS.methodEntry( RASupdate, IhsRAS.toString(obj), IhsRAS.toString(arg) );

	// The first notification arrives while theOrder_ is null, so it builds the splitter stack
	// through updateOrder whatever its argument. A settings object rebuilds the order again and
	// also refreshes the tree root.
	if( arg instanceof IhsSettings || theOrder_ == null ) {
		updateOrder();    // if the arg is of type of IhsSettings.
		if ( arg instanceof IhsSettings )
		{
			  // If the settings were reread, reget the tree root label.

			String theRoot;

			IhsASettings theClientSettings = (IhsSettings)arg;

			// The root label for the tree area comes from the settings property C10.
			theRoot = new String(theClientSettings.getProperty("C10"));

			availableViewTreeArea_.setTreeRootLabel(theRoot);

			// C21 sets the icon on the root of the logical tree.

			IhsResourceType aType = IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceType("Company 2");
			aType.setHelp("company_XXX.html");
			if ( theClientSettings.getProperty("C21") == null )
			{
				theClientSettings.setProperty("C21", "16_company2.gif");
			}
			aType.setImageName(theClientSettings.getProperty("C21"));

			availableViewTreeArea_.setTreeRootIcon(aType.getImage());
		}
	}

	// The view frame notifies with itself as the argument when its layout changed.
	if ( arg == theViewFrame_ ){
		// Runs after any order rebuild above, so a first notification from the frame builds the
		// splitters before panes are shown, hidden or torn away.
		updateLayout();
	}
	else if ( arg instanceof IhsShutdownUpdate ){
		// Shutdown releases everything, and nothing after this in update touches the cleared
		// fields.
		close();
	}
	else if ( arg instanceof IhsSearchUpdate ){
		openViewList_.filterViews();
	}

	if ( doTrace ) IhsRAS.methodExit( RASupdate, enterTime );
} // end update
//------------------------------------------------------------------------
/**
 * This method updates the visibility and tear away conditions from
 * the ViewFrame.
 */
//------------------------------------------------------------------------
public final void updateLayout()
{
    long enterTime = 0;
    boolean doTrace = IhsRAS.traceOn( 1024, 2 );
    if ( doTrace ) enterTime = IhsRAS.methodEntry( RASupdateLayout );

        // Until we set dimensions elsewhere, the widths calculated here will be used.
    if( availableViewTreeAreaWidth_ == -1 )
        availableViewTreeAreaWidth_ = (int)(theViewFrame_.getSize().width*initialTreeWidth_);
    // Only the exact value -1 triggers a default. On a 1000 by 800 frame the tree gets 180 and the
    // list 72, and the list is told its height at once, while the response's 120 is only stored.
    if( viewListHeight_ == -1 ){
        viewListHeight_ = (int)(theViewFrame_.getSize().height*initialListHeight_);
                                openViewList_.setListHeight( viewListHeight_ );
    }
    if( cmdRspHeight_ == -1 )
        cmdRspHeight_ = (int)(theViewFrame_.getSize().height*initialCmdRspHeight_);


    // Tear away the tree, generally
    if ( !fTearAwayTree_ && theViewFrame_.isTreeTearAway() ){
        // Saved bounds apply to the first pop-out only and are then cleared, so a later tear-away
        // opens at a screen-centred default.
        if (viewTreeBounds_ != null){
            popOutTreeArea(viewTreeBounds_);
           viewTreeBounds_ = null;
        } else{
           popOutTreeArea();
        }
    }
    else if ( fTearAwayTree_ && !theViewFrame_.isTreeTearAway() ){
        popInTreeArea();
    }

    // Tear away the viewList, generally
    if ( !fTearAwayViewList_ && theViewFrame_.isViewListTearAway() ){
        if( viewListBounds_ != null ){
            popOutViewList(viewListBounds_);
            viewListBounds_ = null;
        }
        else{
            popOutViewList();
        }
    }
    else if ( fTearAwayViewList_ && !theViewFrame_.isViewListTearAway() ){
        popInViewList();
    }
    // Tear away the command response, generally
    if ( ! fTearAwayCmdRsp_ && theViewFrame_.isCmdRspTearAway() ){
        if( cmdRspBounds_ != null ){
            // The copy of the saved bounds is grown by cmdRspHeight_ and 0 before the pop-out. The
            // stored bounds themselves are then cleared so they are used once.
            IhsRelativeRectangle theDefaultRect = new IhsRelativeRectangle(cmdRspBounds_);
            theDefaultRect.grow(cmdRspHeight_, 0);

            popOutCmdRsp(theDefaultRect);
            theDefaultRect = null;
            cmdRspBounds_ = null;
        }
        else{
            popOutCmdRsp();
        }
    }
    else if ( fTearAwayCmdRsp_ && !theViewFrame_.isCmdRspTearAway() ){
        popInCmdRsp();
    }


    // Tear-away is settled first, so these checks see the final tear-away flags. A tree the frame
    // wants shown is shown only while docked, and when neither side wants it shown, hideViewTree
    // still runs to set the maxed splitter again.
    if ( ! fDisplayTree_ && theViewFrame_.isTreeDisplayed() && !fTearAwayTree_){
        showViewTree();
    }
    else if ( fDisplayTree_ && ! theViewFrame_.isTreeDisplayed() ){
        hideViewTree();
    }
    else if ( ! fDisplayTree_ && ! theViewFrame_.isTreeDisplayed() ){
        hideViewTree();
    }

    // The same three cases for the list. Running hideViewList even when it is already hidden keeps
    // the splitters in the list-hidden arrangement on every pass.
    if( ! fDisplayViewList_ && theViewFrame_.isViewListDisplayed() ){
        showViewList();
    }
    else if ( fDisplayViewList_ && ! theViewFrame_.isViewListDisplayed() ){
        hideViewList();
    }
    else if ( ! fDisplayViewList_ && ! theViewFrame_.isViewListDisplayed() ){
        hideViewList();
    }

    if( ! fDisplayCmdRsp_ && theViewFrame_.isCmdRspDisplayed() ){
        // Before the response is first shown with the list hidden, the list is shown and hidden
        // again. This takes the containers and splitters through the list-hidden arrangement
        // before showCmdRsp applies the response's own sizes.
        if( ! fDisplayViewList_ ){
            showViewList();
            hideViewList();
        }
        showCmdRsp();
    }
    else if( fDisplayCmdRsp_ && ! theViewFrame_.isCmdRspDisplayed() ){
        hideCmdRsp();
    }

    if ( doTrace ) IhsRAS.methodExit( RASupdateLayout, enterTime );
}
//------------------------------------------------------------------------
/**
 * This method updates the order for the divider layout with the new
 * layout if all of the original conditions haven't changed.  If the 
 * order has changed then this method removes the dividers and then
 * adds them back into the viewArea with the new order.
 */
//------------------------------------------------------------------------
public final void updateOrder()
{
	synchronized (methodLock_) {

	    long enterTime = 0;
	    boolean doTrace = IhsRAS.traceOn( 1024, 2 );
	    if ( doTrace ) enterTime = IhsRAS.methodEntry( RASupdateOrder );

	    // Captures the identifier from before this call; null means the splitter stack has never
	    // been built.
	    Character firstPane = firstPaneIdentifier_;


	    if( firstPane == null ) {       // initialize as the listArea is resized.

			// One-time setup: both vertical splitters fix side 2 at the remembered sizes, and the
			// outer one becomes this panel's centre component.
			viewListSplitter_.setSplitterAbsoluteMode(true, 2, viewListHeight_);
			cmdRspSplitter_.setSplitterAbsoluteMode( true, 2, cmdRspHeight_ + SPLITTER_WIDTH + viewListHeight_);
			this.add(cmdRspSplitter_, BorderLayout.CENTER);

	    }
	    determineOrder();

	    if ( IhsRAS.traceOn(1024, 32) ) {
		IhsRAS.trace( RASpopInTreeArea,
		              "firstPane ="                            + IhsRAS.toString(firstPane),
		              "firstPaneIdentifier_ ="                 + IhsRAS.toString(firstPaneIdentifier_),
		              "theOrder_ ="                            + IhsRAS.toString(theOrder_) );
	    }

	    // Reorder the viewArea only if it is now set to be in the frame 
	    // and if the order of the dividers has changed.
	    if (( ( (firstPane == null) || ( ! firstPane.equals(firstPaneIdentifier_) )) ) && !fTearAwayView_ && !fTearAwayTree_ ) 
	    {
			// The stack is rebuilt only on the first call or when the first lettered pane changed,
			// and only while neither the view nor the tree is torn away. The splitters and
			// containers are detached, viewAreaSplitter_ is recreated, and everything is re-added
			// in the same order so each keeps its side. Otherwise the old identifier is put back,
			// so a change seen while the tree is torn away is still detected when popInTreeArea
			// calls here again.
			if( viewAreaSplitter_ != null )
				cmdRspSplitter_.remove(viewAreaSplitter_);
			cmdRspSplitter_.remove(viewListSplitter_);
			viewListSplitter_.remove(cmdRspContainer_);
			viewListSplitter_.remove(listContainer_);

			reorderViewArea();

			cmdRspSplitter_.add(viewAreaSplitter_);
			cmdRspSplitter_.add(viewListSplitter_);
			viewListSplitter_.add(cmdRspContainer_);
			viewListSplitter_.add(listContainer_);
			// validate lays out the re-added components after the splitter structure changed.
			this.validate();
	    }
	    else if( firstPane != null )
			firstPaneIdentifier_ = firstPane;

	    if ( doTrace ) IhsRAS.methodExit( RASupdateOrder, enterTime );

	}  // end synchronized
} // end updateOrder
//------------------------------------------------------------------------
/**
 * clients should notify the view area when a view has been selected or
 *  indexed. When a view is selected, the view area wants to preform
 *  any tasks required to preform housekeeping.
 *
 *  @param aView the view currently selected
 */
//------------------------------------------------------------------------
public void viewSelected(IhsAView aView)
{
	synchronized (methodLock_) {
   		boolean doTrace = IhsRAS.traceOn( 1024, 2 );
    	long enterTime = 0;
    	if ( doTrace )
        	enterTime = IhsRAS.methodEntry( RASviewSelected, IhsRAS.toString(aView) );

    	IhsViewNotebook oldNotebook;
    	IhsViewPageArea aVMA;
    	IhsViewNotebook newNotebook = null;
    	IhsAView        oldView = null;

    	// A missing current notebook is allowed for, but a present notebook is expected to have a
    	// current page area.
    	oldNotebook = getViewNotebookArea().getCurrentNotebook();
    	if (oldNotebook != null)
        	oldView = oldNotebook.getCurrentViewPageArea().getCurrentView();
    
    	// The view's manager must be an IhsViewPageArea, or the cast throws ClassCastException.
    	aVMA = (IhsViewPageArea)aView.getViewManager();

    	newNotebook = aVMA.getViewNotebook();

    	// A torn-away notebook is not made the docked area's current notebook, but its tab is
    	// still switched to the view's page area.
    	if (newNotebook.isTearAway() == false)
        	theViewNotebookArea_.setCurrentNotebook(newNotebook);

    	newNotebook.setCurrentTab(aVMA);

    	// Called last, so the notebook and tab are already current when the page area records the
    	// selected view.
    	aVMA.viewSelected(aView);   // causes the currentView in the vPA to be set.

    	if ( doTrace )
        	IhsRAS.methodExit( RASviewSelected, enterTime );
	}
} // end viewSelected
//------------------------------------------------------------------------
/**
 *  This method writes the object into the the output stream. It is not called
 *  to initialize an instance, rather, it is used only by the serialization
 *  procedure.
 *
 * @param aStream                           Open object output stream to write to.
 * @exception IhsCouldNotSerializeEx        Essential structures were not copied.
 * @exception IOException                   The output stream is not open.
 */
//------------------------------------------------------------------------
public void writeObject(IhsObjOutputStream aStream) 
    throws IhsCouldNotSerializeEx, IOException
{
    boolean doTrace = IhsRAS.traceOn( 1024, 2 );
    long enterTime = 0;
    if ( doTrace )
        enterTime = IhsRAS.methodEntry( RASwriteObject );
	
    // Sizes are saved as fractions of the current frame size: a 180-pixel tree in a
    // 1000-pixel-wide frame becomes 180 / 1000 * 10000000 = 1800000.
    int treeWidth = (int)((double)availableViewTreeAreaWidth_/theViewFrame_.getSize().width * PRECISION);
    int listHeight = (int)((double)viewListHeight_/theViewFrame_.getSize().height * PRECISION);
    int cmdRspHeightValue = (int)((double)cmdRspHeight_/theViewFrame_.getSize().height * PRECISION);

    aStream.writeInt(treeWidth);
    aStream.writeInt(listHeight);
    aStream.writeInt(cmdRspHeightValue);

    // If the view list is torn away, store the relative orientation in a rectangle.

    aStream.writeBoolean(fTearAwayViewList_);
    // Each pane's flag is always written. The four scaled ints of relative x, y, width and height
    // follow only when the flag is set, and readObject reads them back in the same order into the
    // bounds fields.
    if (fTearAwayViewList_ == true) {
        IhsRelativeDimension theListDimension = popOutViewListFrame_.relativeSize();
        IhsRelativePoint theListPoint          = popOutViewListFrame_.relativeLocation();

        aStream.writeInt((int)(theListPoint.relativeX_ * PRECISION));
        aStream.writeInt((int)(theListPoint.relativeY_ * PRECISION));
        aStream.writeInt((int)(theListDimension.relativeWidth_ * PRECISION));
        aStream.writeInt((int)(theListDimension.relativeHeight_ * PRECISION));


    }
    // If the tree is torn away, store its location as well.

    aStream.writeBoolean(fTearAwayTree_);

    if (fTearAwayTree_ == true) {
        IhsRelativeDimension theTreeDimension = popOutTreeFrame_.relativeSize();
        IhsRelativePoint     theTreePoint     = popOutTreeFrame_.relativeLocation();

        aStream.writeInt((int)(theTreePoint.relativeX_ * PRECISION));
        aStream.writeInt((int)(theTreePoint.relativeY_ * PRECISION));
        aStream.writeInt((int)(theTreeDimension.relativeWidth_ * PRECISION));
        aStream.writeInt((int)(theTreeDimension.relativeHeight_ * PRECISION));

    }	

    // The response follows the tree in the same flag-then-bounds form. A torn-away response must
    // have its console frame, since its relative size and location are read without a check.
    aStream.writeBoolean(fTearAwayCmdRsp_);
    if( fTearAwayCmdRsp_ ){
        IhsRelativeDimension theRspDimension = popOutCmdRspFrame_.relativeSize();
        IhsRelativePoint theRspPoint          = popOutCmdRspFrame_.relativeLocation();

        aStream.writeInt((int)(theRspPoint.relativeX_ * PRECISION));
        aStream.writeInt((int)(theRspPoint.relativeY_ * PRECISION));
        aStream.writeInt((int)(theRspDimension.relativeWidth_ * PRECISION));
        aStream.writeInt((int)(theRspDimension.relativeHeight_ * PRECISION));
    }

    // The open view list goes last, matching readObject's final readAnObject.
    aStream.writeAnObject( openViewList_ );

    if ( doTrace )
        IhsRAS.methodExit( RASwriteObject, enterTime );
    
}
}  // end IhsViewArea
