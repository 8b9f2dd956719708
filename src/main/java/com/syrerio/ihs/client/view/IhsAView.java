package com.syrerio.ihs.client.view;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.commondefs.IhsCloseViewUpdate;
import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.commondefs.IhsInvalidViewUpdate;
import com.syrerio.ihs.client.commondefs.IhsMonitorCountUpdate;
import com.syrerio.ihs.client.commondefs.IhsPendingViewUpdate;
import com.syrerio.ihs.client.commondefs.IhsStatusUpdate;
import com.syrerio.ihs.client.commondefs.IhsViewUpdate;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.tinterface.IhsDetailsSortFieldList;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsGIFWriter;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.viewframe.IhsChooseViewsDialogManager;
import com.syrerio.ihs.client.viewframe.IhsViewPageArea;
import com.syrerio.ihs.client.viewmenu.IhsMenuInfo;
import com.syrerio.ihs.client.viewmenu.IhsTopEditContextMenu;
import com.syrerio.ihs.client.viewmenu.IhsTopEditMenu;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverObject;
import com.syrerio.ihs.reuse.gui.IhsITimer;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.gui.IhsPrintThread;
import com.syrerio.ihs.reuse.gui.IhsTimer;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.servlet.IhsWebViews;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * The base class for views in the Client.
 *
 */

public abstract class IhsAView extends JctPanel
   implements Observer,IhsITimer,IhsIDropZone,JctMsgBoxActionListener,MouseListener,MouseMotionListener,KeyListener
{
	private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n" +
			"5697-GEM\n" +
			"(c)Tivoli Systems 1997,2001\n" +
			"All rights reserved";

	private final static String CLASS_NAME = "IhsAView";

	/**
	 * View type codes 0 to 5. Subclasses set one with setViewType.
	 */
	public final static int VIEW_TYPE_TOPOLOGY = 0;
	public final static int VIEW_TYPE_TREE     = 1;
	public final static int VIEW_TYPE_DETAILS  = 2;
	public final static int VIEW_TYPE_NOTEBOOK = 3;
	public final static int VIEW_TYPE_MODEL    = 4;
	public final static int VIEW_TYPE_PLAN     = 5;

	/**
	 * Authority type codes passed to the view manager's hasAuthority.
	 */
	public final static int AUTHORITY_CUSTOMIZE_VIEW = 0;
	public final static int AUTHORITY_DELETE_FROM_ALL_VIEWS = 1;

	private static final String RASconstructor1 = CLASS_NAME+":IhsAView(viewModel, viewMgr, threadMgr, flyoverHandler, controllerMgr, viewParent, viewSettings)";
	private static final String RASprintComponents = CLASS_NAME+":printComponents(Component, Frame)";
	private static final String RASdisplay = CLASS_NAME+":display()";
	private static final String RASdisplayQuick = CLASS_NAME+":displayQuick()";
	private static final String RASupdate = CLASS_NAME+":update()";
	private static final String RASexecuteAction = CLASS_NAME+":executeAction(action";
	private static final String RASprocessFlyover = CLASS_NAME+":processFlyover(event, x y)";
	private static final String RASfilter = CLASS_NAME+":filter()";
	private static final String RASsetIsCurrent = CLASS_NAME+":setIsCurrent(isCurrent)";
	private static final String RASsetController = CLASS_NAME+":setController()";
	private static final String RASsetTerminalDropZone = CLASS_NAME+":setTerminalDropZone(isTerminal)";
	private static final String RASsetViewSize = CLASS_NAME+":setViewSize()";
	private static final String RASenableUpdates = CLASS_NAME+":enableUpdates()";
	private static final String RASdisableUpdates = CLASS_NAME+":disableUpdates()";
	private static final String RASchangeSymbolType = CLASS_NAME+":changeSymbolType(symbolType)";
	private static final String RASchangeLabelFont = CLASS_NAME+":changeLabelFont(font)";
	private static final String RASchangeExpandedLabelFont = CLASS_NAME+":changeExpandedLabelFont(font)";
	private static final String RASchangeDisplayColumns = CLASS_NAME+":changeDisplayColumns(aList)";
	private static final String RASchangeSortColumns = CLASS_NAME+":changeSortColumns(aList)";
	private static final String RASshowNodeLabels = CLASS_NAME+":showNodeLabels(boolean)";
	private static final String RASshowLinkLabels = CLASS_NAME+":showLinkLabels(boolean)";
	private static final String RASisAutoRefresh = CLASS_NAME+":isAutoRefresh()";
	private static final String RASsetAutoRefresh = CLASS_NAME+":setAutoRefresh(isAuto)";
	private static final String RASsetRefreshTimer = CLASS_NAME+":setRefreshTimer(refreshDelay)";
	private static final String RASsave = CLASS_NAME+":save()";
	private static final String RASsaveComplete = CLASS_NAME+":saveComplete()";
	private static final String RASchangeViewType = CLASS_NAME+":changeViewType(viewType)";
	private static final String RASundoCustomization = CLASS_NAME+":undoCustomization()";
	private static final String RAScloseViewAndDescendants = CLASS_NAME+":closeViewAndDescendants";
	private static final String RAScloseViewAndDescendants2 = CLASS_NAME+":closeViewAndDescendants2";
	private static final String RAScloseDescendantViews = CLASS_NAME+":closeDescendantViews";
	private static final String RASclose1 = CLASS_NAME+":close()";
	private static final String RASclose2 = CLASS_NAME+":close(viewSwitch)";
	private static final String RASclose3 = CLASS_NAME+":close(saveChanges, promptForSave)";
	private static final String RASclose4 = CLASS_NAME+":close(saveChanges, promptForSave, viewSwitch)";
	private static final String RASjctMsgBoxAction = CLASS_NAME+":jctMsgBoxAction(evt)";
	private static final String RASgetEditMenu = CLASS_NAME+":getEditMenu()";
	private static final String RASgetTextFromDisplayable = CLASS_NAME+":getTextFromDisplayable(displayable)";
	private static final String RASgetDisplayableEditMenu = CLASS_NAME+":getDisplayableEditMenu(dispList)";
	private static final String RASprocessMenuSelection = CLASS_NAME+":processMenuSelection(actionNotify, dispList)";
	private static final String RASdeleteResources = CLASS_NAME+":deleteResources()";
	private static final String RASdeleteDisplayables = CLASS_NAME+":deleteDisplayables(dispList)";


	private static final String RASmousePressed = CLASS_NAME+":mousePressed(event)";


	private IhsViewModel viewModel_ = null;

	private IhsIViewManager viewMgr_ = null;

	private IhsAView viewParent_ = null;

	private IhsIFlyoverHandler flyoverHandler_ = null;

	private IhsAViewControllerManager controllerMgr_ = null;

	private boolean isCurrent_ = false;

	protected IhsRequestThread requestThread_ = null;

	private Dimension viewSize_ = null;

	private boolean isEnableUpdates_ = false;

	private boolean isTerminal_ = true;

	private IhsIRequestThreadManager requestThreadMgr_ = null;

	private IhsViewSettings viewSettings_ = null;

	private boolean isEdited_ = false;

	private boolean isRefreshNeeded_ = true;

	/**
	 * The view already extends JctPanel, so observers are kept in this delegate and the observer
	 * methods below forward to it.
	 */
	private IhsObservable observable_ = new IhsObservable();

	private boolean isDisplayCalled_ = false;

	private boolean isProtected_ = false;

    private int viewType_ = VIEW_TYPE_TOPOLOGY;
    
    private IhsViewTimerThread timerThread_ = null;

	private int refreshDelay_ = 0;

    private boolean autoRefresh_ = true;
    
    private IhsDate lastUpdate_ = new IhsDate();

	private boolean isClosePending_ = false;

	private IhsDisplayableList initSelectedDisplayables_ = null;

	private boolean isZoomOn_ = false;

	private boolean msgBoxActive_ = false;

	private IhsResourceList delResList_ = null;

	private boolean isModel_ = false;

	private int lastX_ = 0;

	private int lastY_ = 0;

	private boolean beepEnabled_ = true;

	private boolean alertBeepAndOutlineEnabled_ = false;

	private boolean isUpdatedNotRefreshed_ = false;

	private IhsPopupMenu myPopup_ = null;

	private int updatecount_ = 0;

	protected java.io.File imageWebDir_ = null;
	protected boolean webViewUpdateNeeded_ = true;


    public IhsAView(IhsViewModel model,
                    IhsIViewManager mgr,
                    IhsIRequestThreadManager threadManager,
                    IhsIFlyoverHandler handler,
                    IhsAViewControllerManager controllerManager,
                    IhsAView aViewParent,
                    IhsViewSettings viewSettings)
	{

		super(false);

		boolean isTraceOn = IhsRAS.traceOn(512,16);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASconstructor1,
                         IhsRAS.toString(model),
                         IhsRAS.toString(mgr),
                         IhsRAS.toString(threadManager),
                         IhsRAS.toString(handler),
                         IhsRAS.toString(controllerManager),
                         IhsRAS.toString(aViewParent)):0;

		// A null model or manager fails here. The handler, controller manager, parent and settings
		// may be null.
		IhsAssert.notNull(model);
		IhsAssert.notNull(mgr);

		// Initialize this View's instance variables
		viewModel_ = model;
		viewMgr_ = mgr;
		viewParent_ = aViewParent;
		requestThreadMgr_ = threadManager;

		// threadManager must be non-null, because it is used here without a check. rtStopped runs
		// before the request thread is created.
		requestThreadMgr_.rtStopped();
		// viewModel_ is already set and asserted non-null, so the thread name is taken from this
		// view's own model.
		getRequestThread();

		//start the timerthread if not already started
		timerThread_ = IhsViewTimerThread.getViewTimerThread();

		flyoverHandler_ = handler;

		// Set up the Controller (model, view).
		if (controllerManager == null) {
			// A null controller manager gets a new default one bound to this view. A supplied one
			// is first given this view as its initial controller.
			controllerMgr_ = new IhsViewControllerManager(this);
		} else {
			controllerManager.setInitialController(this);
			controllerMgr_ = controllerManager;
		}

		// Supplied settings are rebound to this view. Otherwise default settings are created for
		// it.
		if (viewSettings!=null) {
			viewSettings_ = viewSettings;
			viewSettings_.setView(this);
		} else {
			// Create a new default ViewSettings object.
			viewSettings_ = new IhsViewSettings(this);
		}

		// Register the view as an Observer of it's view model.
		viewModel_.addObserver(this);

		// Register this view as the MouseListener, MouseMotionListener, and KeyListener for itself.
		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);

        // Initialize image and tab directories
        imageWebDir_ = IhsClient.getEUClient().getImageWebDirAsFile();

		if (isTraceOn) IhsRAS.methodExit(RASconstructor1,startTime,IhsRAS.toString(this));
	}





	// Accepts a draggable only if it is located within the bounds of this view.
	public boolean acceptDraggable(IhsIDraggable dragObject, boolean isDrop, int x, int y)
	{

		// Only accept Jct objects that are located within the bounds of this view.
		Rectangle viewBounds = new Rectangle(getLocation(), getDisplaySize());
		return (viewBounds.contains(x, y));

	}








	/**
	 * Inserts a popup menu into the component tree, first closing and
	 * removing any previously added popup menu.
	 *
	 * @param menu the popup menu to add
	 */
	public void add(PopupMenu menu)
	{

		// Only one IhsPopupMenu is tracked. The previous one is detached and closed even when the
		// new menu is a plain PopupMenu, which is added but not tracked. The previous popup must
		// still have a parent.
		if (myPopup_ !=null)
		{
			myPopup_.getParent().remove(myPopup_);
			myPopup_.close();
			myPopup_ = null;

		}

		if(menu instanceof IhsPopupMenu)
			{
			 myPopup_ = (IhsPopupMenu) menu;
			}

		super.add(menu);
	}

	/**
	 * Add an observer to this view.
	 * Any NotifyObservers calls here will go on the observable_
	 */
	public void addObserver(Observer o)
	{
		observable_.addObserver(o);
	}

	/**
	 * addToWebServer
	 */
	public void addToWebServer() {

	   // Schedules a web refresh only while the client's web server runs, the view is topology or
	   // details, and a refresh is wanted. The refresh flag is cleared at once, so further calls
	   // schedule nothing until setWebRefreshNeeded(true) is called again.
	   if ( IhsClient.getEUClient().isWebServerRunning() && (getViewType() == IhsAView.VIEW_TYPE_TOPOLOGY || getViewType() == IhsAView.VIEW_TYPE_DETAILS) && webViewUpdateNeeded_) {
		   updatecount_ += 1;
		   new IhsTimer(this,3000);
		   setWebRefreshNeeded(false);
	   }
	}

	/**
	 * Stub beep function.
	 */
	public void beep(IhsResourceList list) { ; }

	public void changeDisplayColumns(IhsFieldList aList) { ; }

	/**
	 * Change the background color of the displayed text.
	 * @param newBackgroundColor the color of the text which is to be displayed
	 * @return True if the background color was changed, otherwise false
	 */
	public boolean changeExpandedLabelBackgroundColor(Color newBackgroundColor) { return false; }

	/**
	 * Change the font of the displayed text.
	 * @param font
	 */
	public void changeExpandedLabelFont(Font font) { ; }

	/**
	 * Change the font color of the displayed text.
	 * @param newForegroundColor the color of the text which is to be displayed
	 * @return True if the foreground color was changed, otherwise false
	 */
	public boolean changeExpandedLabelForegroundColor(Color newForegroundColor) { return false; }

	/**
	 * Change the background color of free form text.
	 * @param newBackgroundColor the color of the text which is to be displayed
	 * @return True if the color was changed, otherwise false
	 */
	public boolean changeFreeTextColor(Color newBackgroundColor) { return false; }
	/**
	 * Changes the font size of free-form text.
	 * @return True if the font size was changed, otherwise false.
	 * @param font The font which is to be displayed
	 */
	public boolean changeFreeTextFont(Font font) { return false; }

	/**
	 * Change the font of the displayed text.
	 * @param font The font which is to be displayed
	 */
	public void changeLabelFont(Font font) { ; }

	/**
	 * Change the truncation length of the displayed text.
	 * @param truncLen The new truncation length
	 */
	public void changeLabelTruncation(int truncLen) { ; }

	/**
	 * The default implementation of this method does nothing.
	 */
	public void changeSortColumns(IhsDetailsSortFieldList aList) { ; }

	/**
	 * The default implementation of this method does nothing.
	 */
	public void changeStatusColors() { ; }

	/**
	 * Change tha Status color of the specified resource objects.
	 * The default implementation of this method does nothing.
	 */
	public void changeStatusColors(IhsResourceList resList) { ; }

	/**
	 * Changes the symbol type to use for nodes and links.
	 * @param symbolType
	 */
	public void changeSymbolType(int symbolType) { ; }

	/**
	 * The manager performs the change. viewType_ is not set here, and the same type is ignored.
	 */
	public final void changeViewType(int newViewType) {

		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASchangeViewType,
                         IhsRAS.toString(newViewType)):0;

		// Only change the view type if it is different.
		if( newViewType != viewType_ ) viewMgr_.changeViewType( this, newViewType );

		if (isTraceOn) IhsRAS.methodExit(RASchangeViewType,startTime);
	}


    /**
     * Asks the view manager whether or not this view has any
     * descendant views.
     * @return boolean true if there are descendant views, otherwise false
     */
    public boolean checkForDescendants() {
		return getViewManager().checkForDescendants(this,false);
	}

    /**
     * Clear the changed flag of the observable_.
     */
    public void clearChanged()
	{
		observable_.clearChanged();
	}


	public void close()
	{
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASclose1):0;

		close(true, true, null);

		if (isTraceOn) IhsRAS.methodExit(RASclose1,startTime);
	}


	public void close(IhsAView viewSwitch)
	{
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
	                     RASclose2):0;

		close(true, true, viewSwitch);

		if (isTraceOn) IhsRAS.methodExit(RASclose2,startTime);
	}


	public void close(boolean saveChanges, boolean promptForSave)
	{
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
	                     RASclose3):0;

		close(saveChanges, promptForSave, null);

		if (isTraceOn) IhsRAS.methodExit(RASclose3,startTime);
	}


	/**
	 * The web file is removed first, whatever happens next. When the view must be saved,
	 * isClosePending_ is set and the close is finished later, either by saveComplete or by the
	 * "discard" answer in jctMsgBoxAction. If a message box is already active, no prompt is shown
	 * and the close simply stays pending.
	 */
	public void close(boolean saveChanges, boolean promptForSave, IhsAView viewSwitch)
	{
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASclose4):0;

		removeFromWebServer();

		// shouldSaveBeforeClose needs both unsaved edits and isSaveable, so an unauthorized or
		// non-customizable view closes immediately.
		if( saveChanges && shouldSaveBeforeClose() )
		{
			isClosePending_ = true;
			if (promptForSave)
			{
				if (!isMsgBoxActive() )
				{
					setMsgBoxActive(true);
					IhsCommonMB.viewSaveChanges(getName(), this);
				}
			}
			else
			{
				save();
			}
		}
		else
		{
			closeNow( viewSwitch );
		}

		if (isTraceOn) IhsRAS.methodExit(RASclose4,startTime);

		return;
	}


	/**
	 * The manager must be an IhsViewPageArea, because the cast throws otherwise. It returns true
	 * only when no descendant has changes and they are closed at once. When it prompts, it returns
	 * false and jctMsgBoxAction does the closing.
	 */
	public boolean closeDescendantViews() {
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RAScloseDescendantViews):0;
		boolean result = false;

		IhsIViewManager mgr = getViewManager();
		if(mgr != null)
		{
			IhsViewPageArea pageManager = (IhsViewPageArea)mgr;
			pageManager.setListOfViews(this,false);		// false means descendants only
			pageManager.getViewAndDescendantsList(this);

			if(pageManager.anyChangedViews())
			{
				IhsMessageBoxData mbdata = new IhsMessageBoxData();
				mbdata.setListener(this).setId("CloseDescendants").
				setText(IhsMB.get().getText("CloseDescendants")).
				setModal(true).setButtons(2);

				IhsMessageBoxWithHelp msgBox = new IhsMessageBoxWithHelp(
						IhsClient.getEUClient().getClientFrame(),
						mbdata);
				msgBox.setVisible(true);
			}
			else
			{
                forceCloseDescendants();
				result = true;
			}
		}

		if (isTraceOn) IhsRAS.methodExit(RAScloseViewAndDescendants,startTime);

		return result;
	}


	/**
	 * Closes the descendant views of this view.
	 *
	 * @return boolean
	 */
	public boolean closeDescendants()
	{

		return (closeDescendantViews());
	}


	protected void closeNow()
	{

		closeNow(null);
	}


	/**
	 * Teardown order matters. The view detaches from its model first so no model update reaches it
	 * mid-teardown. Observers are notified before the fields are nulled, and nearly every accessor
	 * returns null afterwards. getName then falls back to the component name.
	 */
	protected void closeNow(IhsAView viewSwitch)
	{

		if (viewModel_ != null) viewModel_.deleteObserver(this);
		setVisible(false);
		if (viewSettings_ != null) viewSettings_.close();
		if (viewModel_ != null) viewModel_.close();
		requestThreadMgr_.rtStopped();
		// requestThread_ must be non-null here. It is created in the constructor and only nulled
		// below.
		requestThread_.destroy();

		// Clear any drop targets that may point to this view as a target.
		IhsDragDropUtility dragDropUtil = IhsDragDropUtility.getUtility();
		// Clears the global drop target only if it still points at this view, so a drag over a
		// closed view cannot reach it.
		if (dragDropUtil.getDropTarget() == this) dragDropUtil.setDropTarget(null, 0, 0);

		// Remove this view from the view manager.
		viewMgr_.deleteView(this);
		isClosePending_ = false;

		// Same popup cleanup as in add(PopupMenu). The tracked popup must still have a parent.
		if (myPopup_ != null)
		{
			myPopup_.getParent().remove(myPopup_);
			myPopup_.close();
			myPopup_ = null;

		}

		// Close any Choose Views dialogs associated with this view.
		IhsChooseViewsDialogManager.getSingleton().closeDialog(this);

		// Notify any Observers that the view has been closed.
		setChanged();
		// The IhsViewCloseUpdate carries viewSwitch so observers learn which view, if any, should
		// become current next.
		notifyObservers(new IhsViewCloseUpdate(this, viewSwitch));

		// Null all instance variables to ensure that there are no references.
		requestThread_ = null;
		timerThread_=null;
		viewModel_ = null;
		viewMgr_ = null;
		viewParent_ = null;
		flyoverHandler_ = null;
		// The controller is detached from the manager before the manager reference is dropped.
		controllerMgr_.setController(null);
		controllerMgr_ = null;
		requestThreadMgr_ = null;
		viewSettings_ = null;

	}


	public boolean closeViewAndDescendants()
	{
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RAScloseViewAndDescendants):0;

		boolean result = false;

		result=closeViewAndDescendants(true, true);

		if (isTraceOn) IhsRAS.methodExit(RAScloseViewAndDescendants,startTime);

		return result;
	}


	/**
	 * When saveChanges is false, or nothing in the cascade has changed, everything is closed
	 * without saving or prompting. Otherwise the user is asked first, and the manager must again
	 * be an IhsViewPageArea.
	 */
	public boolean closeViewAndDescendants(boolean saveChanges, boolean promptForSave)
	{
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RAScloseViewAndDescendants2):0;
		boolean anyChangedViews = false;

		boolean result = false;

		IhsIViewManager mgr = getViewManager();
		if(mgr != null && saveChanges == true)
		{
			IhsViewPageArea pageManager = (IhsViewPageArea)mgr;
			pageManager.setListOfViews(this, true);		// true means isCascaded
			pageManager.getViewAndDescendantsList(this);
			anyChangedViews = pageManager.anyChangedViews();

			if(anyChangedViews)
			{
				IhsMessageBoxData mbdata = new IhsMessageBoxData();
				mbdata.setListener(this).setId("CloseViewAndDescendants").
				setText(IhsMB.get().getText("CloseViewAndDescendants")).
				setModal(true).setButtons(2);

				IhsMessageBoxWithHelp msgBox = new IhsMessageBoxWithHelp(
						IhsClient.getEUClient().getClientFrame(),
						mbdata);

				msgBox.setVisible(true);
			}
			else
			{
				result = forceCloseViewAndDescendants(false, false);
			}
		}
		else if ( mgr != null)
		{
			result = forceCloseViewAndDescendants(false, false);
		}

		if (isTraceOn) IhsRAS.methodExit(RAScloseViewAndDescendants2,startTime);

		return result;
	}


	public int countObservers()
	{
		return observable_.countObservers();
	}


	/**
	 * The default implementation of this method does nothing.
	 */
	public void deleteDisplayables(IhsDisplayableList aList) { ; }


	/**
	 * Delete an observer from this view.
	 * Any NotifyObservers calls in this view will go on the observable_
	 */
	public void deleteObserver(Observer o)
	{
		observable_.deleteObserver(o);
	}


	/**
	 * Delete the observers.
	 * Any NotifyObservers calls in this view will go on the observable_
	 */
	public void deleteObservers()
	{
		observable_.deleteObservers();
	}


	/**
	 * Prompts to delete the specified resources from all views, unless a
	 * deletion is already pending.
	 * @param delResList
	 */
	public void deleteResources(IhsResourceList delResList)
	{

		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASdeleteResources, IhsRAS.toString(delResList)):0;

		// Only one deletion can be pending at a time. A null or empty list, or a call while
		// delResList_ is still set, is ignored. The prompt names only the first resource in the
		// list.
		if( delResList_==null && delResList!=null && delResList.size() > 0 )
		{
			delResList_ = delResList;
			setMsgBoxActive(true);
			IhsCommonMB.confirmDeleteFromAllViews(delResList.getAt(0).getName(), this);
		}

		if (isTraceOn) IhsRAS.methodExit(RASdeleteResources,startTime);
	}




	/**
	 * Disable view updates.
	 */
	public void disableUpdates()
	{

		// Disabling clears the flag before the controller manager is told. Enabling sets it only
		// after the controller manager has been enabled.
		isEnableUpdates_ = false;
		controllerMgr_.disableUpdates();

		if (IhsRAS.traceOn(512,2))
			IhsRAS.methodEntryExit(RASdisableUpdates);

	}


	/**
	 * Marks the view as displayed and dirty and schedules a repaint.
	 */
	public void display()
	{

		boolean isTraceOn = IhsRAS.traceOn(512,1);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASdisplay):0;

		// isDisplayCalled_ stays true until viewDisplayComplete clears it.
		setDisplayCalled(true);
		setDirty();
		repaint();

		if (isTraceOn) IhsRAS.methodExit(RASdisplay,startTime);
	}

	/**
	 * Marks the view as dirty and schedules a repaint.
	 *
	 */
	public void displayQuick()
	{

		boolean isTraceOn = IhsRAS.traceOn(512,1);
		long startTime = isTraceOn?IhsRAS.methodEntry(
	                     RASdisplayQuick):0;

		// Set the dirty flag, then paint.
		setDirty();
		repaint();

		if (isTraceOn) IhsRAS.methodExit(RASdisplayQuick,startTime);
	}

	/**
	 * The default implementation of this method does nothing.
	 */
	public boolean dropAction(IhsIDraggable dragObject, boolean isDrop, int x, int y,
							  int mouseX, int mouseY)
	{

		return false;
	}

	/**
	 * Enable or disable beeping for alerts received on resources in this view.
	 */
	public void enableBeep(boolean enableBeep) {

		beepEnabled_ = enableBeep;
	}


	/**
	 * Enable view updates.
	 */
	public void enableUpdates()
	{

		controllerMgr_.enableUpdates();

		isEnableUpdates_ = true;

		if (IhsRAS.traceOn(512,2))
			IhsRAS.methodEntryExit(RASenableUpdates);

	}

	public void executeAction(IhsAAction action) {

	   controllerMgr_.executeAction( action );
	}

	/**
	 * Executes the specified catalog action on the specified resources.
	 * @param action
	 * @param list
	 */
	public void executeAction(IhsAAction action, IhsResourceList list) {

		controllerMgr_.executeAction( action, list );
    }

	/**
	 * Executes the default catalog action associated with the specified resource.
	 * @param res the resource on which the default action is to be executed
	 */
	public void executeDefaultAction(IhsAResource res) {

		controllerMgr_.executeDefaultAction( res );
	}


	/**
	 * Stub filter function.
	 *
	 */
	public void filter() { ; }

	/**
	 * Returns the manager's checkForDescendants result with the flag set to true.
	 * checkForDescendants() passes false for the same call. A closed view, with no manager,
	 * returns false.
	 */
	public boolean forceCloseDescendants()
	{

        boolean retVal = false;

        IhsIViewManager mgr = getViewManager();
        if(mgr != null && mgr.checkForDescendants(this,true))  retVal = true;

        return retVal;
  	}

	/**
	 * This view is closed only after the manager reports that the cascade closed. It uses the same
	 * save and prompt flags.
	 */
	public boolean forceCloseViewAndDescendants(boolean saveChanges, boolean promptForSave)
	{
		boolean result = false;

		IhsIViewManager mgr = getViewManager();
		if(mgr!=null && mgr.closeViewAndDescendants(this, saveChanges, promptForSave))
		{
			result = true;
			close(saveChanges, promptForSave);
		}

		return result;
	}

	/**
	 * Get the Controller for this view.
	 */
	public final IhsAViewControllerManager getController()
	{
		return controllerMgr_;
	}



	/**
	* Get the Size of the displayed view.
	* If it hasn't been laid out yet, make it up
	*/
	public final Dimension getDisplaySize()
	{
		// Before layout the width is 0. A 10 x 10 size is substituted so the bounds are not empty,
		// for example in acceptDraggable.
		Dimension size = super.getDisplaySize();

		if (size.width == 0)
		{
			size.width = 10;
			size.height = 10;
		}

		return size;
	}



    public IhsMenu getDisplayableEditMenu(IhsDisplayableList dispList)
    {
   		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASgetDisplayableEditMenu,
                         IhsRAS.toString(dispList)):0;

        IhsMemoizedDisplayableList memDispList=new IhsMemoizedDisplayableList(dispList);
        IhsMenuInfo   rtMenuInfo = new IhsMenuInfo(this,memDispList,false);
        IhsTopEditContextMenu rtEdMenu = IhsTopEditContextMenu.getSingleton();

        IhsMenu retMenu = rtEdMenu.updateMenu(rtMenuInfo);

 		if (isTraceOn) IhsRAS.methodExit(RASgetDisplayableEditMenu,startTime,IhsRAS.toString(retMenu));

		return retMenu;
    }

    public IhsMenu getEditMenu()
    {
    	boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASgetEditMenu):0;

    	IhsDisplayableList dispList=getSelectedDisplayables();

        IhsMemoizedDisplayableList memDispList=new IhsMemoizedDisplayableList(dispList);
        IhsMenuInfo   rtMenuInfo = new IhsMenuInfo(this,memDispList);
        IhsTopEditMenu rtEdMenu = IhsTopEditMenu.getSingleton();

        IhsMenu retMenu = rtEdMenu.updateMenu(rtMenuInfo);

 		if (isTraceOn) IhsRAS.methodExit(RASgetEditMenu,startTime,IhsRAS.toString(retMenu));

		return retMenu;
    }

	/**
	 * Get the FlyoverHandler for this view.
	 */
	public final IhsIFlyoverHandler getFlyoverHandler()
	{
		return flyoverHandler_;
	}

	protected final IhsDisplayableList getInitSelectedDisplayables()
	{
		return initSelectedDisplayables_;
	}

	/**
	 * Get the last position the Mouse was depressed
	 */
	public IhsPosition getLastMousePress()
	{
		return new IhsPosition(lastX_, lastY_, -1);
	}

	/**
	 * getLastUpdate
	 */
	public IhsDate getLastUpdate()
	{

		return lastUpdate_;
	}

	/**
	* Get the name of this view
	*/
	public final String getName()
	{
		String retString = null;

		if (viewModel_ != null)	retString = viewModel_.getInitiatorResourceName();
		else					retString = super.getName();

		return retString;
	}



	/**
	 * Stub for getNearestEndPoint; returns an empty string.
	 *
	 * @return java.lang.String
	 * @param lastCoordinate java.lang.Object
	 * @param toX int
	 * @param toY int
	 */
	public String getNearestEndPoint(Object lastCoordinate, int toX, int toY) { return ""; }

	/**
	 * getNumberOfResources
	 *
	 * @return int
	 */
	public int getNumberOfResources()
	{

		// getViewModel is null after close, so this throws on a closed view.
		return getViewModel().getNumberOfResources();
	}

	public IhsPopupMenu getPopUpMenu()
	{
		return myPopup_;
	}


	/**
	 * Lazily creates the request thread and names it for tracing. The first non-empty value wins,
	 * in this order: model descriptor, view name, annotation, initiator resource name, otherwise
	 * "-noName". For example, a base name N and descriptor D give "N-IhsAView-viewDesc_D".
	 */
	public IhsRequestThread getRequestThread()
	{
		if (requestThread_ == null) {

			requestThread_ = new IhsRequestThread(requestThreadMgr_);
            String myname =new  StringBuffer(requestThread_.getName()).
										append("-IhsAView").toString();
	        if (viewModel_ != null) {
	            String descriptor = viewModel_.getDescriptor();
	            if (descriptor != null && descriptor.length() > 0) {
                    myname = myname.concat("-viewDesc_"+descriptor);
	            } else {
		            String viewName = viewModel_.getViewName();
		            if (viewName != null && viewName.length() > 0) {
                        myname = myname.concat("-viewName_"+viewName);
		            } else {
				        String annotation = viewModel_.getAnnotation();
				        if (annotation != null && annotation.length() > 0) {
	                         myname = myname.concat("-viewAnnot_"+annotation);
				        } else {
					        String initResourceName = viewModel_.getInitiatorResourceName();
					        if (initResourceName != null && initResourceName.length() > 0) {
                                myname = myname.concat("-initiatorResName_"+ initResourceName);
					        } else {
						        myname = myname.concat( "-noName");
					        }
				        }
		            }
	            }
	        } else {

	            // Reached only when there is no view model. viewParent_ must then be non-null, or
	            // this dereference throws.
	            IhsViewModel parentModelObject=null;

	            if ((parentModelObject=viewParent_.getViewModel()) != null) {
		            String descriptor = parentModelObject.getDescriptor();
		            if (descriptor != null && descriptor.length() > 0) {
	                     myname = myname.concat("-parentViewDesc_"+descriptor);
		            } else myname = myname.concat("-noVMnoParentName");
	            } else	myname = myname.concat("-noVMnoParentVM");
	        }
	        requestThread_.setName(myname);
		}
		return requestThread_;
	}

	public final IhsIRequestThreadManager getRequestThreadManager()
	{
		return requestThreadMgr_;
	}


	/**
	 * Returns null unless the view manager is an IhsViewPageArea. Otherwise it returns that
	 * manager's unique name for this view, passed through IhsWebViews.encode. Every web file
	 * operation is skipped when this is null.
	 */
	private String getRootWebFilename()
	{

     String rootFileName = null;

    //  Get a unique file name for this view.
     if( getViewManager() instanceof IhsViewPageArea )
       rootFileName = ((IhsViewPageArea)getViewManager()).determineUniqueViewName(this);

     return rootFileName == null ? null : IhsWebViews.encode( rootFileName );
	}

    public abstract IhsDisplayableList getSelectedDisplayables();

    public abstract IhsResourceList getSelectedResources();

	/**
	 * Must be overridden by views that support it; asserts if called here.
	 */
	public String getTextFromDisplayable(IhsIDisplayable displayable) {

		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASgetTextFromDisplayable,
                         IhsRAS.toString(displayable)):0;

		String retVal = null;

		// Views that support text lookup must override this. The base version always fails its
		// assertion.
		IhsAssert.isTrue(false);

		if (isTraceOn) IhsRAS.methodExit(RASgetTextFromDisplayable,startTime,IhsRAS.toString(retVal));

		return retVal;
	}

	public final IhsViewTimerThread getTimerThread()
	{
		return timerThread_;
	}

     /**
     * The default implementation of this method returns null.
     */
    public IhsResourceList getTreeViewList( String str )
    {
    	return null;
    }

	/**
	 * Get the View's image
	 */
	public Image getViewImage()
	{
		// viewSettings_ is null after close.
		return viewSettings_.getBackgroundImage();
	}

	/**
	 * Get the view manager
	 */
	public final IhsIViewManager getViewManager()
	{
		return viewMgr_;
	}

	/**
	 * Get the View Model.
	 */
	public final IhsViewModel getViewModel()
	{
		return viewModel_;
	}

	/**
	 * Get this view's parent
	 */
	public final IhsAView getViewParent()
	{
		return viewParent_;
	}

	/**
	 * Get the View's settings.
	 */
	public final IhsViewSettings getViewSettings()
	{
		return viewSettings_;
	}

	/**
	 * Get the size of this view.
	 */
	public Dimension getViewSize()
	{
		// The size is read once from the model and cached. setViewSize replaces the cached value.
		if (viewSize_ == null) viewSize_ = viewModel_.getViewSize();

		return viewSize_;
	}

   /**
	* Get the view type.
	*/
   public final int getViewType() {
                return viewType_;
   }



	/**
	 * A closed view has no manager, so it has no authority of any kind.
	 */
	private final boolean hasAuthority(int type)
	{
		return (viewMgr_ == null) ? false : viewMgr_.hasAuthority(type);
	}


	/**
	 * Determines if something in this view has changed.
	 *
	 * @return Returns true if the view has changed.
	 */
	public boolean hasChanged()
	{
		return observable_.hasChanged();
	}

   /**
    * Stub hasServerActions method; returns false.
    */
   public boolean hasServerActions() { return false; }

   protected boolean hasServerActionsIfConnected()
	{
	   // The manager must be non-null, so this is only usable on an open view.
	   return getViewManager().serverConnected();
   }

    /**
     * Returns whether or not this view has beep and/or outline enabled for
     * resources in alert status.
     * @return boolean true if beep and/or outline are enabled, otherwise false
     */
	public boolean isAlertBeepAndOutlineEnabled() { return alertBeepAndOutlineEnabled_; }

	/**
	 * Checks the authority to delete from all views.
	 *
	 * @return True if the user has authority to delete from all views
	 */
	public boolean isAllowedDeleteFromAllViews()
	{
		return hasAuthority(AUTHORITY_DELETE_FROM_ALL_VIEWS);
	}


	public final boolean isAutoRefresh()
	{

		return autoRefresh_;
	}


	/**
	 * isBeepEnabled
	 */
	public boolean isBeepEnabled() { return beepEnabled_; }

	/**
	 * @return Whether or not a close request is currently pending on this view.
	 */
	public final boolean isClosePending() { return isClosePending_; }

    /**
     * Return true if this view is the current view, else false.
     *
     * @return boolean
     */
     public final boolean isCurrent()
     {

		return isCurrent_;
     }


	protected final boolean isDisplayCalled()
	{
		return isDisplayCalled_;
	}

	/**
	 * Query whether the view has been edited since last save.
	 * @return true if the view has been edited since last save, false otherwise.
	 */
	public boolean isEdited() {

		return isEdited_;
	}

	/**
	 * Return true if updates are enabled for this view, else false.
	 *
	 * @return Returns true if updates are enabled for this view, else false.
	 */
	public final boolean isEnableUpdates()
	{

		return isEnableUpdates_;

	}

	/**
	 * isModel
	 *
	 * @return boolean
	 */
	public final boolean isModel()
	{

		return isModel_;
	}



	protected final boolean isMsgBoxActive()
	{
		return msgBoxActive_;
	}

	/**
	 * Multiple select is specific to a View type
	 *
	 * */
	 public final boolean isMultiSelect()
	 {

		// Only topology, details and plan views allow multiple selection.
		return ((getViewType() == VIEW_TYPE_TOPOLOGY) || (getViewType() == VIEW_TYPE_DETAILS) ||
				(getViewType() == VIEW_TYPE_PLAN));
	 }

     /**
      * The Symbol is NOT selectable if the resource is hidden, the symbol is
      * filtered out, or its resource type is null.
      *
      * */
     protected boolean isMultipleSelectable(IhsAResource aResource, IhsIResourceSymbol aResourceSymbol )
     {

		// The resource type is taken from the symbol's own resource, not from aResource. Both must
		// be non-null.
		IhsResourceType theResourceType= aResourceSymbol.getResource().getResourceType();

		if (aResource.isHidden()    ||
  	 	    aResourceSymbol.isFiltered()  ||
  	 	    theResourceType.isNull() )
  	 	{
  	 		return false;

  	 	}
  	 	else
  	 	{
  	 		return true;

  	 	}

  	}

	/**
	 * Whether the view is protected; a protected view shows the wait
	 * cursor and ignores mouse input.
	 *
	 * @return boolean
	 */
	public final boolean isProtected()
	{
		return isProtected_;
	}


	/**
	 * isRefreshNeeded
	 *
	 * @return boolean
	 */
	public final boolean isRefreshNeeded()
	{

		return isRefreshNeeded_;
	}

    /**
     * Returns true if the user is authorized to make customized changes
     * and the view has customizable properties.
     */
    public boolean isSaveable() {

         // False after close, and false when the model is not customizable or the user lacks
         // customize authority.
         boolean retVal = false;

         IhsViewModel vm = getViewModel();
         if(vm != null && viewMgr_ != null)
         	retVal = vm.isCustomizable() && hasAuthority(AUTHORITY_CUSTOMIZE_VIEW);

         return retVal;
     }

/**
* Returns true if this view is a terminal drop zone and is the current view.
*
**/
	public boolean isTerminalDropZone()
	{

		// A view counts as a terminal drop zone only while it is also the current view.
		return (isTerminal_ && isCurrent_);
	}

	/**
	 * Returns whether the view has been updated but not refreshed.
	 */
	public boolean isUpdatedNotRefreshed()
	{
		return isUpdatedNotRefreshed_;
	}

	public final boolean isZoomOn()
	{

		return isZoomOn_;
	}

	/**
	 * jctMsgBoxAction
	 *
	 * @param evt com.welmeno.jct.JctMsgBoxActionEvent
	 */
	public void jctMsgBoxAction(JctMsgBoxActionEvent evt)
	{

		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASjctMsgBoxAction,
                         IhsRAS.toString(evt)):0;


		// Handles the answers to every prompt this view raises, dispatched by the message box id.
		// Events from any other source are ignored, and msgBoxActive_ is left unchanged for them.
		Object source = evt.getSource();
		if (source instanceof IhsMessageBoxWithHelp)
		{
			IhsMessageBoxWithHelp msgBox = (IhsMessageBoxWithHelp)source;
			IhsMessageBoxData data = msgBox.getMBData();

			if (data.idEquals("CloseViewAndDescendants"))
			{
				switch(msgBox.getPressed())
				{
				// first button: close this view and its descendants without prompting to save
				case 0:
					// Button 0 closes this view and its descendants without saving or prompting.
					// Any other button leaves everything open.
					forceCloseViewAndDescendants(false, false);
					break;
				default:
					break;
				}
			}
			else if (data.idEquals("CloseDescendants"))
			{
				switch(msgBox.getPressed())
				{
				// first button: close the descendants without prompting to save
				case 0:
					// Button 0 closes the descendants. Any other button leaves them open.
					forceCloseDescendants();
					break;
				default:
					break;
				}
			}
			else if (data.idEquals("ViewSaveChanges") || data.idEquals("ViewSaveRefresh"))
			{
				// Sub-type 2 answers a save prompt by saving. Sub-type 1 carries the pressed
				// button, whose label is mapped to button id 1 (save) or 2 (discard).
				if (evt.getSubType() == 2)
				{
					save();
				}
				else if (evt.getSubType() == 1)
				{
					IhsJButton button = (IhsJButton)evt.getTopic();
					String buttonLabel = button.getText();

					if (IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 1))
						save();
					else if (IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 2))
					{
						// Discarding clears the edited flag and then, in this order of preference:
						// finishes a pending close without saving, applies a pending model update,
						// or refreshes and redraws the view.
						setEdited(false);

						if (isClosePending_)
						{
							close(false, false);
						}
						else if (viewModel_.isViewUpdatePending())
						{
							viewModel_.processPendingUpdate();
						}
						else
						{
							refresh();
							viewMgr_.viewUpdateComplete(this);
							displayQuick();
						}
					}
				}
			}
			else if (data.idEquals("UndoCustomization"))
			{
				if (evt.getSubType() == 1)
				{
					IhsJButton button = (IhsJButton)evt.getTopic();
					String buttonLabel = button.getText();

					if (IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 1))
					{
						// Undo order: clear the customized flag, reset the view properties, clear
						// the edited flag and make this view current. Only then is the model asked
						// to undo, and a failure is reported by name.
						viewModel_.setCustomized(false);
						viewSettings_.resetViewProperties(true);

						setEdited(false);
						getViewManager().setCurrentView( this );

						if (!viewModel_.undoCustomization())
						{
							IhsCommonMB.undoCustViewFailure(getName());
						}
					}
				}
			}
			else if(data.idEquals("DeleteFromAllViews"))
			{
				if (evt.getSubType() == 1)
				{
					IhsJButton button = (IhsJButton)evt.getTopic();
					String buttonLabel = button.getText();

					if( IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 1) )
					{
						// The pending delete list is cleared on every answer, including failure
						// and cancel. This lets deleteResources accept a new request.
						if( !viewModel_.deleteResources(delResList_) )
							IhsCommonMB.deleteFromAllViewsFailure(delResList_.getAt(0).getName());

						delResList_ = null;
					}
					else if( IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 2) )
					{
						delResList_ = null;
					}
				}
				else if( evt.getSubType() == 2 )
				{
					delResList_ = null;
				}
			}
			else if (data.idEquals("InvalidView"))
			{
				if (evt.getSubType() == 1)
				{
					IhsJButton button = (IhsJButton)evt.getTopic();
					String buttonLabel = button.getText();

					// The invalid-view prompt closes the view without saving on button id 3 or on
					// sub-type 2.
					if (IhsMessageBox.doesButtonLabelMapToID(buttonLabel, 3))
					{
						close(false, false);
					}
				}
				else if (evt.getSubType() == 2)
				{
					close(false, false);
				}
			}

			// Every handled prompt re-enables prompting, even one whose answer led to no action.
			setMsgBoxActive(false);
		}


		if (isTraceOn) IhsRAS.methodExit(RASjctMsgBoxAction,startTime);
	}

		/**
	 * keyPressed
	 *
	 * @param e java.awt.event.KeyEvent
	 */
	public void keyPressed(KeyEvent e)
	{
		controllerMgr_.myKeyDown(e, (int)e.getKeyCode());
	}


	/**
	 * keyReleased
	 *
	 * @param keyReleased java.awt.event.KeyEvent
	 */
	public void keyReleased(KeyEvent keyReleased)
	{
		// No operation
	}


	/**
	 * keyTyped
	 *
	 * @param keyTyped java.awt.event.KeyEvent
	 */
	public void keyTyped(KeyEvent keyTyped)
	{
		// No operation
	}


	/**
	 * The default implementation of this method does nothing.
	 */
	public boolean leftMouseDoubleClick(Object coordinateObject, MouseEvent evt, int x, int y)
	{

		// No operation.
		return false;
	}


	/**
	 * The default implementation of this method does nothing.
	 */
	public boolean leftMouseSingleClick(Object coordinateObject, MouseEvent evt, int x, int y)
	{

		// No operation.
		return false;
	}


	/**
	 * Locate the object given x,y position. By default this returns
	 * the component at that position.
	 */
	public Object locateObject(int x, int y) {
		return getComponentAt(x, y);
	}


	/**
	 * The default implementation of this method does nothing.
	 */
	public void mouseClicked(MouseEvent e)
	{

		// No operation.
	}


	/**
	 * The default implementation of this method does nothing.
	 *
	 * @param e java.awt.event.MouseEvent
	 */
	public void mouseDragged(MouseEvent e)
	{

		// No operation
	}


	/**
	 * mouseEntered
	 *
	 * @param evt java.awt.event.MouseEvent
	 */
	public void mouseEntered(MouseEvent evt)
	{

		if (isProtected_ == true)	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		else						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

	}


	/**
	 * mouseExited
	 *
	 * @param evt java.awt.event.MouseEvent
	 */
	public void mouseExited(MouseEvent evt)
	{

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * Process mouse movement. Used for flyover processing.
	 */
	public void mouseMoved(MouseEvent evt)
	{


		int x = evt.getX();
		int y = evt.getY();

		if (isProtected_ == false)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			// Mouse moves reach the shared timer thread only while the view is open, because
			// closeNow nulls timerThread_.
			if( timerThread_!=null ) timerThread_.myMouseMove( this, evt, x, y );

			//  If we have a flyover handler and the object the mouse is over is
			//  derived from IhsIFlyoverObject, then process the flyover, else
			//  see if there is an active flyover that we need to remove.
			if (flyoverHandler_ != null)
			{
				Object obj = locateObject(x, y);
				// A flyover is shown only for objects that are both flyover objects and
				// displayable symbols, and only while displayable. A symbol that is currently not
				// displayable neither shows nor clears a flyover.
				if ( (obj != null) && (obj instanceof IhsIFlyoverObject) && (obj instanceof IhsIDisplayableSymbol) )
				{
					if (((IhsIDisplayableSymbol)obj).isDisplayable() == true)
					{
						flyoverHandler_.handleFlyover((IhsIFlyoverObject)obj);
					}
				}
				else
				{
					flyoverHandler_.clearFlyover();
				}
			}
		}
		else
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}

	}


	/**
	 * Process the left and right mouse button events.
	 */
	public void mousePressed(MouseEvent evt)
	{


		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASmousePressed,
                         IhsRAS.toString(evt)):0;

		// A protected view ignores mouse presses. mouseEntered and setProtected show the wait
		// cursor for it.
		if (isProtected_ == false)
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			int x = evt.getX();
			int y = evt.getY();

			// Save the last pressed mouse coordinates.
			lastX_ = x;
			lastY_ = y;

			if ( IhsAWTUtility.isButton1( evt ) ) {
				// Only single and double left clicks are dispatched. Higher click counts are
				// ignored.
				if (evt.getClickCount() == 1) controllerMgr_.leftMouseSingleClick(locateObject(x, y), evt, x, y);
				else if (evt.getClickCount() == 2) controllerMgr_.leftMouseDoubleClick(locateObject(x, y), evt, x, y);
			}
			else if (IhsAWTUtility.isButton3(evt))
			{

				//  Only handle a single click that occurred in this view itself,
				//  not in a child component.
				if (evt.getClickCount() == 1 && evt.getSource() == this)
				{
					// Determine which object (resource or link symbol) was clicked,
					// and call the appropriate mouse click event.
					controllerMgr_.rightMouseSingleClick(locateObject(x, y), evt, x, y);
				}
			}
		}
		else
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		}

		if (isTraceOn) IhsRAS.methodExit(RASmousePressed,startTime);
	}


	/**
	 * The default implementation of this method does nothing.
	 */
	public void mouseReleased(MouseEvent e)
	{
		// No operation.
	}


	/**
	 * Notify all of the observers.
	 * Any NotifyObservers calls in this view will go on the observable_
	 *
	 */
	public void notifyObservers() {
		observable_.notifyObservers();
	}


	public void notifyObservers(Object obj)
	{
		observable_.notifyObservers(obj);
	}


	/**
	 * printAction - the default implementation does nothing.
	 */
	public void printAction(Frame f) { ; }


	/**
	 * Prints the component on a separate print thread.
	 */
	protected final void printComponents(Component comp, Frame frm, boolean reverseColors)
	{

		boolean isTraceOn = IhsRAS.traceOn(512,1);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASprintComponents):0;

		// Printing runs on its own thread, so this returns before printing finishes.
		IhsPrintThread pthread = new IhsPrintThread(comp, frm, reverseColors);

		pthread.start();

		if (isTraceOn) IhsRAS.methodExit(RASprintComponents,startTime);
	}


	/**
	 * The default implementation of this method does nothing.
	 *
	 */
	public void processFlyover(MouseEvent e, int x, int y) { ; }


	/**
	 * The default implementation of this method returns false.
	 *
	 */
	public boolean processMenuSelection(
								IhsActionNotify actionNotify,
								IhsDisplayableList dispList)
	{
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASprocessMenuSelection,
                         IhsRAS.toString(actionNotify),
                         IhsRAS.toString(dispList)):0;

		boolean retVal = false;

		if (isTraceOn) IhsRAS.methodExit(RASprocessMenuSelection,startTime,IhsRAS.toString(retVal));

		return retVal;
	}


	public abstract void refresh();


	public abstract void refresh(boolean rebuildTable);

	/**
	 * Deletes the published ".tab" (details) or ".gif" (others) file. A false return from delete
	 * is ignored, and only a SecurityException is reported on standard output.
	 */
	public void removeFromWebServer() {
		//remove image from the image directory
		if ( IhsClient.getEUClient().isWebServerRunning() ) {
			String  rootName = getRootWebFilename();
			if (rootName != null) {
				String imageName = rootName + ".gif";
				String tabName = rootName + ".tab";
				String fileName;
				if (this instanceof IhsDetailsView)
					fileName = tabName;
				else
					fileName = imageName;
				java.io.File theFile = new java.io.File(imageWebDir_,fileName);
				try {
					theFile.delete();
				} catch (SecurityException se) {
					System.out.println("Couldn't remove file: "+fileName);
				}
			}
		}

		return;
	}



	/**
	 * Replaces the web file of this view with the specified file.
	 *
	 * @return true when done, false when the rename should be retried
	 */
	private boolean renameFile(java.io.File newFile)
	{
		boolean renamed = true;
		String  rootName = getRootWebFilename();
		if (rootName != null) {
			String imageName = null;
			if (this instanceof IhsDetailsView)
				imageName = rootName + ".tab";
			else
				imageName = rootName + ".gif";
			java.io.File currentFile = new java.io.File(imageWebDir_,imageName);
			boolean deletedOK = true;
			try {
				if (currentFile.exists()) deletedOK = currentFile.delete();
				if (deletedOK == true) {
					newFile.renameTo(currentFile);
					// The result of renameTo is not checked. Success is judged only by whether the
					// source file is gone.
					if ( newFile.exists() ) renamed = false;
				} else {
					renamed = false;
				}
			} catch (SecurityException se) {
				renamed = false;
			}
		} else {
			try {
				if ( newFile.exists() ) newFile.delete();
			} catch (SecurityException se) {
				// nothing to do
			}
		}

		return renamed;
	}


	/**
	 * The default implementation of this method does nothing.
	 */
	public boolean rightMouseSingleClick(Object coordinateObject, MouseEvent evt, int x, int y)
	{

		// No operation.
		return false;
	}


	/**
	 * This method saves the view using the request thread.
	 */
	public Thread save()
	{

		// requestThread_ and viewModel_ must be non-null, so save cannot be used after close. The
		// edited flag is cleared before the save runs on the request thread, and the thread is
		// returned to the caller.
		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASsave):0;

		viewModel_.setSaveInProgress(true);

		// Reset the isEdited flag now that any changes are being saved.
		setEdited(false);

		// Set the customized flag to indicate that the
		// view is customized for this user
		viewModel_.setCustomized(true);

		requestThread_.saveView(this);

		if (isTraceOn) IhsRAS.methodExit(RASsave,startTime);

		return requestThread_;
	}


	/**
	 * A close that was waiting for this save is finished without saving or prompting, so the user
	 * is not asked again.
	 */
	public void saveComplete()
	{

		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
	                         RASsaveComplete):0;

		viewModel_.setSaveInProgress(false);

		// Notify the view manager that the save has completed.
		viewMgr_.saveViewComplete(this);

		// If a close operation is pending as a result of a save operation,
		// then close the view.
		if (isClosePending_) close(false, false);

		if (isTraceOn) IhsRAS.methodExit(RASsaveComplete,startTime);
	}


	public abstract void selectAll();


	public abstract void selectDisplayables(IhsDisplayableList dispList);


	public abstract void selectResources(IhsResourceList aList);

	/**
	 * Designate resources for which beep and/or outline are to be enabled when
	 * an alert is received. The default implementation does nothing.
	 * @param resourceList the list of resources for which beep and/or outline
	 *        are to be enabled
	 */
	public void setAlertBeepAndOutline(IhsResourceList resourceList)
	{
	}

	/**
	 * Set all nodes and links hidden or unhidden temporarily
	 */
	public void setAllHiddenTemp(boolean b)
	{
		IhsDisplayableList list = getViewModel().getDisplayableList();
		IhsIDisplayable disp = null;

		for (int i=0; i < list.size(); i++)
		{
			disp = list.getDisplayable(i);

			if (disp instanceof IhsNode)
				((IhsNode)disp).setHiddenTemp(b);
			else if (disp instanceof IhsLink)
				((IhsLink)disp).setHiddenTemp(b);
		}
	}

	public final void setAutoRefresh(boolean autoRefresh)
	{

		autoRefresh_ = autoRefresh;
	}


	public void setChanged()
	{
		observable_.setChanged();
	}

	public final void setClosePending(boolean isClosePending)
	{
		isClosePending_ = isClosePending;
	}


	/**
	 * Set the view's Controller.
	 */
     public final void setController(IhsAViewController controller)
	{

		controllerMgr_.setController(controller);

		if (IhsRAS.traceOn(512,2))
			IhsRAS.methodEntryExit(RASsetController, IhsRAS.toString(controller));
	}


	protected final void setDisplayCalled(boolean isDisplayCalled)
	{
		isDisplayCalled_ = isDisplayCalled;
	}

	/**
	 * Set edited flag, which is used to indicate whether or not the
	 * view has been edited since last save.
	 * @param isEdited Indicates whether or not the view has been edited.
	 */
	public void setEdited(boolean isEdited)
	{
		// Unchanged values are ignored. The local flag always changes, but the model and manager
		// hear of it only when the user may customize this view.
		if (isEdited != isEdited_)
		{
			isEdited_ = isEdited;


			// Only save the edited state if use has authority to customize.
			if (hasAuthority(AUTHORITY_CUSTOMIZE_VIEW) == true)
			{
				viewModel_.setViewEdited(isEdited);
				viewMgr_.viewEdited(isEdited, this);
			}
		}
	}

	protected final void setInitSelectedDisplayables(IhsDisplayableList initSelectedDisplayables)
	{
		initSelectedDisplayables_ = initSelectedDisplayables;
	}

	/**
	 * Set flag to determine if this is the current view.
	 *
	 * @param isCurrent True makes this view the current view.
	 */
	public void setIsCurrent(boolean isCurrent)
	{
		isCurrent_ = isCurrent;

		// Log this method entry with parms.
		if (IhsRAS.traceOn(512,2))
			IhsRAS.methodEntryExit(RASsetIsCurrent, IhsRAS.toString(isCurrent));
	}


	/**
	 * setModel
	 *
	 * @param isModel
	 */
	public final void setModel(boolean isModel)
	{

		isModel_ = isModel;
	}

	protected final void setMsgBoxActive(boolean active)
	{
		msgBoxActive_ = active;
	}

	/**
	 * setPopupMenu
	 */
	public void setPopUpMenu(IhsPopupMenu l)
	{
		myPopup_ = l;
	}

	/**
	 * setProtected
	 *
	 * @param isProtected
	 */
	public void setProtected(boolean isProtected)
	{
		isProtected_ = isProtected;

		// The cursor is changed at once only while the mouse is over the view. Otherwise
		// mouseEntered applies it later.
		if (hasMouse()) {

			if (isProtected == true)	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			else						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}


	/**
	 * setRefreshNeeded
	 *
	 * @param isRefreshNeeded
	 */
	public final void setRefreshNeeded(boolean isRefreshNeeded)
	{

		isRefreshNeeded_ = isRefreshNeeded;
	}

	public final void setRefreshTimer(int refreshStart)
	{
		refreshDelay_=refreshStart;

	}

	/**
	 * setTerminalDropZone
	 *
	 */
	public void setTerminalDropZone(boolean isTerminal)
	{
		isTerminal_ = isTerminal;

		// Log this method entry with parms.
		if (IhsRAS.traceOn(512,2))
			IhsRAS.methodEntryExit(RASsetTerminalDropZone, IhsRAS.toString(isTerminal));
	}


	/**
	 * Sets whether the view has been updated but not refreshed.
	 */
	public void setUpdatedNotRefreshed(boolean updatedNotRefreshed)
	{
		isUpdatedNotRefreshed_ = updatedNotRefreshed;
	}

	public final void setViewParent(IhsAView newViewParent)
	{
		viewParent_ = newViewParent;
	}


	public final void setViewSettings(IhsViewSettings viewSettings)
	{
		viewSettings_ = viewSettings;
	}



	/**
	 * setViewSize
	 *
	 */
	public void setViewSize(Dimension d)
	{

		// Check the input argument.
		IhsAssert.notNull(d);

		// Set the new view size.
		viewSize_ = d;

		if (IhsRAS.traceOn(512,2))
			IhsRAS.methodEntryExit(RASsetViewSize, IhsRAS.toString(d));
	}

	/**
	 * Set the View Type
	 */
   protected final void setViewType( int newType )
   {
	  viewType_ = newType;
	}

	/**
 	 * setWebRefreshNeeded
 	 *
	 */
	public void setWebRefreshNeeded(boolean refresh)
	{
		webViewUpdateNeeded_=refresh;
	}

	public final void setZoomOn(boolean isZoomOn)
	{

		isZoomOn_ = isZoomOn;
		// Zoom state is mirrored to the view manager, which must be non-null.
		getViewManager().setZoomOn(isZoomOn);
	}


	/**
	 * Returns whether or not the view's content has changed such that it
	 * needs to be saved before closing.
	 *
	 */
	public boolean shouldSaveBeforeClose() { return (isEdited_ == true) && (isSaveable() == true); }


	/**
	 * The default implementation of this method does nothing.
	 */
	public void showLinkLabels(boolean val) { ; }


	/**
	 * The default implementation of this method does nothing.
	 */
	public void showNodeLabels(boolean val) { ; }


    /**
     * Debounces web publishing. Each addToWebServer call adds one to updatecount_ and starts a
     * 3000 ms timer, and only the timer that brings the count back to 0 writes a file. For
     * example, three updates within three seconds give counts 3, 2, 1, 0, so only the last of the
     * three timers writes.
     */
    public void timerFinished() {
		--updatecount_;
		if ( updatecount_ == 0 ) {
		 String rootName = getRootWebFilename();
		 if (rootName != null) {
            // Generate Out GIF.
		    String uniqueViewOutFileName = rootName + ".out";
		    // The image directory is read again from the client here rather than reusing the value
		    // cached by the constructor.
		    imageWebDir_ = IhsClient.getEUClient().getImageWebDirAsFile();
		    java.io.File fileOfOut = new java.io.File( imageWebDir_, uniqueViewOutFileName );

  		    if( getViewType() == VIEW_TYPE_TOPOLOGY) {
  		      BufferedOutputStream bufStream;
		      FileOutputStream outStream = null;
		      try {
		        outStream = new FileOutputStream( fileOfOut );
		        bufStream = new BufferedOutputStream( outStream );
		        IhsGIFWriter gifWriter = new IhsGIFWriter( getBufferImage(), bufStream);
                gifWriter.encode();
                bufStream.close();
                outStream.close();
		      }
		      catch (IOException ex)
		      {
		         System.out.println(ex);
		         if (outStream != null) {
		           try { outStream.close(); } catch (IOException closeEx) { }
		         }
		         fileOfOut.delete();
		         return;
		      }
  		    } else if (getViewType() ==VIEW_TYPE_DETAILS ) {
		       FileWriter outTabularFile = null;
		       try {
                 outTabularFile = new FileWriter( fileOfOut );
                 outTabularFile.write( ((IhsDetailsView)this).getWWWTable() );
                 outTabularFile.close();
			   } catch (IOException ex) {
		         System.out.println(ex);
		         if (outTabularFile != null) {
		           try { outTabularFile.close(); } catch (IOException closeEx) { }
		         }
		         fileOfOut.delete();
		         return;
			   }
  		    } else return;
		    boolean renamedOK = false;
		    // Retries every 100 ms until renameFile reports success, blocking the thread that runs
		    // timerFinished. An interrupt is swallowed and does not end the loop.
		    while ( renamedOK == false ) {
		      renamedOK = renameFile(fileOfOut);
		      if ( renamedOK == false ) {
		        try {
		        	Thread.sleep(100);
		        } catch (InterruptedException ierr) {
		        }
		      }
		    }
		  }
		}
    }

	/**
	 * toString
	 *
	 * @return java.lang.String
	 */
	public String toString()
	{

		return super.toString()+
			"[ViewMdl = "+IhsRAS.toString(viewModel_)+"]";
	}


	/**
	 * Unselects all selected objects.
	 *
	 */
	public abstract void unSelectAll();


	/**
	 * This method undoes customization to the view.
	 */
	public void undoCustomization()
	{

		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
                         RASundoCustomization):0;

		// Only prompt if the view is customized and no message box is active.
        if (viewModel_.isCustomized() && !isMsgBoxActive() )
        {
        	setMsgBoxActive(true);
			IhsCommonMB.confirmUndoCust(getName(), this);
        }

		if (isTraceOn) IhsRAS.methodExit(RASundoCustomization,startTime);
	}

	/**
	 * Stub undoZoom function.
	 */
	public Point undoZoom() { return null; }


	/**
	 * update
	 *
	 * @param o java.util.Observable
	 * @param arg java.lang.Object
	 */
	public void update(Observable o, Object arg)
	{

		boolean isTraceOn = IhsRAS.traceOn(512,2);
		long startTime = isTraceOn?IhsRAS.methodEntry(
				RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)):0;

		// View, pending and status updates stamp lastUpdate_. Monitor count updates go to the
		// controller without changing it.
		if (arg instanceof IhsViewUpdate)
		{
			controllerMgr_.update(o, arg);
			lastUpdate_ = new IhsDate();
		}
		else if (arg instanceof IhsPendingViewUpdate)
		{
			controllerMgr_.update(o, arg);
			lastUpdate_ = new IhsDate();
		}
		else if (arg instanceof IhsStatusUpdate)
		{
			controllerMgr_.update(o, arg);
			lastUpdate_ = new IhsDate();
		}
		else if (arg instanceof IhsMonitorCountUpdate)
		{
			controllerMgr_.update(o, arg);
		}
		else if( arg instanceof IhsInvalidViewUpdate ) {
			// An invalid-view update only prompts. The view closes later, from the prompt answer
			// in jctMsgBoxAction.
			IhsCommonMB.invalidView(getName(), this);
		}
		else if( arg instanceof IhsCloseViewUpdate ) {
			final boolean saveChanges  = ((IhsCloseViewUpdate)arg).getSaveChanges();
			final boolean promptForSave= ((IhsCloseViewUpdate)arg).getPromptForSave();
			if( SwingUtilities.isEventDispatchThread() )
			{
				closeViewAndDescendants(saveChanges, promptForSave);
			}
			else
			{
				// Close on the event dispatch thread.
				SwingUtilities.invokeLater(
						new Runnable()
						{
							public void run()
							{
								closeViewAndDescendants(saveChanges, promptForSave);
							}
						}
				);
			}
		}

		if (isTraceOn) IhsRAS.methodExit(RASupdate,startTime);
	}

	public void updateMonitorCounts(IhsMonitorCountList monitorCountList) { ; }

	/**
	 * Updates the view model. The default implementation does nothing.
	 */
	public void updateViewModel() { ; }

	public void viewDisplayComplete()
	{
		// requestThread_ must be non-null, so this cannot run after close.
		requestThread_.viewDisplayComplete(this);
		setDisplayCalled(false);
	}



	public boolean webServerFileExists()
	{
		boolean retval = false;
		// Checks for the ".tab" file for details views and the ".gif" file for others. It returns
		// false when the view has no root name.
		String  rootName = getRootWebFilename();
		if (rootName != null) {
			String imageName = null;
			java.io.File theFile = null;
			if (this instanceof IhsDetailsView) imageName = rootName + ".tab";
			else                                imageName = rootName + ".gif";

			theFile = new java.io.File(imageWebDir_,imageName);
			if (theFile.exists()) retval = true;
		}
		return retval;
	}

	/**
	 * Stub zoomIn function.
	 */
	public Point zoomIn() { return null; }

	/**
	 * Stub zoomOut function.
	 */
	public Point zoomOut() { return null; }

	/**
	 * Stub zoomToFit function.
	 */
	public void zoomToFit() { ; }
}
