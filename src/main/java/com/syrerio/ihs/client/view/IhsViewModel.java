package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.commondefs.IhsCloseViewUpdate;
import com.syrerio.ihs.client.commondefs.IhsInvalidViewUpdate;
import com.syrerio.ihs.client.commondefs.IhsMonitorCountUpdate;
import com.syrerio.ihs.client.commondefs.IhsPendingViewUpdate;
import com.syrerio.ihs.client.commondefs.IhsStatusUpdate;
import com.syrerio.ihs.client.commondefs.IhsViewUpdate;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsAWeightedObjectList;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsPerfTimer;
import com.syrerio.ihs.reuse.ras.IhsPerformance;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

/**
 * <p>
 * Represents the data that defines a View: its displayables, display properties,
 * the initiating action and resource, and the counts of resources per base and
 * user status.
 * <p>
 * Updates are queued by <code>updateView</code> and applied by
 * <code>processPendingUpdate</code>, which then notifies the observers.
 * A view model can also be built from demo properties and written back to a
 * demo file.
 *
 * @see IhsAView
 * @see IhsAResource
 * @see IhsUserStatus
 * @see IhsViewCache
 */


public class IhsViewModel extends Observable implements IhsISerializable
{

	//---------
	// members
	//---------

	private static final String COPYRIGHT =
	"Licensed Materials-Property Example Corp\n" +
	"5697-GEM\n" +
	"(c)Example Corp 1997,2001\n" +
	"All rights reserved";

	/**
	 * Values accepted by getStatusCounts.
	 */
	public static final int BASE_STATUS_COUNT = 0;
	public static final int USER_STATUS_COUNT = 1;
	/**
	 * Returned by getPrevViewId when no previous view id is set.
	 */
	public static final String PREV_VIEW_ID_NOT_SET = "-1";
	private static final String CLASS_NAME = "IhsViewModel";

	private static final boolean VIEW_INTEGRITY_CHECK_ENABLED = true;

	// RAS routine names

	private static final String RASconstructor1 = "IhsViewModel:IhsViewModel()";

	private static final String RAScopyConstructor = "IhsViewModel:IhsViewModel(IhsViewModel)";
	private static final String RASconstructor2 = "IhsViewModel:IhsViewModel(viewId)";
	private static final String RASisContained = "IhsViewModel:isContained(resList)";
	private static final String RASgetViewName = "IhsViewModel:getViewName()";
	private static final String RAScopyProperties = "IhsViewModel:copyProperties()";
	private static final String RASupdateView1 = "IhsViewModel:updateView(updVM,addList,delList,updList,update)";
	private static final String RASupdateView2 = "IhsViewModel:updateView(updVM,addList,delList,updList,update,save)";
	private static final String RASprocessPendingUpdate = "IhsViewModel:processPendingUpdate()";
	private static final String RASupdateInvalidView = "IhsViewModel:updateInvalidView()";
	private static final String RASfindLinkSegment = "IhsViewModel:findLinkSegment(newLink, oldLinkList, newDispList, oldDispList)";
	private static final String RASverifyView = "IhsViewModel:verifyView(save)";
	private static final String RASupdateClose = "IhsViewModel:updateClose(saveChanges, promptForSave)";
	private static final String RASupdateStatus1 = "IhsViewModel:updateStatus(resList1)";

	private static final String RASsave = "IhsViewModel:save(view)";
	private static final String RASsave2 = "IhsViewModel:save2(view)";
	private static final String RASclose = "IhsViewModel:close()";

	private static final String RASundoCustomization = "IhsViewModel:undoCustomization()";
	private static final String RASdeleteResources = "IhsViewModel:deleteResources()";
	private static final String RASresynch = "IhsViewModel:resynch()";
	private static final String RASsetViewSize = "IhsViewModel:setViewSize(viewSize)";
	private static final String RASsetSymbolSize = "IhsViewModel:setSymbolSize(symbolSize)";
	private static final String RASsetBackgroundName = "IhsViewModel:setBackgroundName(name)";
	private static final String RASsetBackgroundColor = "IhsViewModel:setBackgroundColor(colorStr)";
	private static final String RASsetForegroundColor = "IhsViewModel:setForegroundColor(colorStr)";
	private static final String RASsetFreeTextColor = "IhsViewModel:setFreeTextColor(colorStr)";
	private static final String RASsetUseImage = "IhsViewModel:setUseImage(isUseImage)";
	private static final String RASsetBackgroundLoc = "IhsViewModel:setBackgroundLoc(loc)";
	private static final String RASsetBackgroundSize = "IhsViewModel:setBackgroundSize(size)";
	private static final String RASsetComplete = "IhsViewModel:setComplete(isComplete)";
	private static final String RASsetPreloaded = "IhsViewModel:setPreloaded(isPreloaded)";
	private static final String RASrObject = "IhsViewModel:readObject";

	private static final String RASgetStatusCounts = "IhsViewModel:getStatusCounts(countType)";
	private static final String RASupdateMonitorCounts = "IhsViewModel:updateMonitorCounts(countList)";

	// demo file key suffixes

	private static final String VIEW_ID = "_id";
	private static final String PREV_VIEW_ID = "_prev_id";
	private static final String VIEW_CX = "_width";
	private static final String VIEW_CY = "_height";
	private static final String VIEW_LAYER = "_layer";
	private static final String VIEW_DESC = "_descriptor";        // optional
	private static final String BG = "_bg";
	private static final String BG_COLOR = "_bgcolor";
	private static final String BG_IMAGE = "_useimage";
	private static final String BG_X = "_bgx";           // optional
	private static final String BG_Y = "_bgy";           // optional
	private static final String BG_CX = "_bgwidth";       // optional
	private static final String BG_CY = "_bgheight";      // optional
	private static final String FG_COLOR = "_fgcolor";     // optional
	private static final String FT_COLOR = "_ftcolor";     // optional
	private static final String SYM_CX = "_swidth";
	private static final String SYM_CY = "_sheight";
	private static final String IS_CUST = "_cust";
	private static final String IS_CUST_ABLE = "_customizable";
	private static final String IS_FFU = "_ffu";
	private static final String IS_ORP = "_orp";
	private static final String ACTIVE_TAB = "_activetab";
	private static final String OPEN_VIEW = "_openview"; 
  
	private static final String RASdemoCon = "IhsViewModel:IhsViewModel(demo)";

	/**
	 * Shared by all view models. The counters are decremented before use, so ids start at -1.
	 */
	private static int localDisplayId_                  = 0;      // client-created Ids are negative
	private static int localResourceId_                 = 0;      // ditto for resource Ids

	// number of base status buckets
	private static final int MAX_STATUS_COUNTS = 61;

	private String viewId_ = null;                               	// domain relative view Id
	private String prevViewId_ = null;    //used only for parent/child linking
	private String viewName_ = null;
	private IhsDisplayableList displayableList_ = new IhsDisplayableList(100, 100); // list of Displayable obj's
	private String backgroundName_ = null;
	private String backgroundColor_ = null;
	private String foregroundColor_ = null;
	private String freeTextColor_ = null;
	private String limboHandle_ = null;                // for local limbo objects
	private String descriptor_ = "";
	private String annotation_ = null;           // note/annotation
	private int isUseImage_ = -1;
	private int backgroundX_ = -1;
	private int backgroundY_ = -1;
	private int backgroundWidth_ = -1;                // width  of the background image
	private int backgroundHeight_ = -1;                // height of the background image
	private boolean isLimboViewModel_ = false;
	private boolean isLocatedViewModel_ = false;
	private boolean isPreloaded_ = false;              // true if we have some preloaded data
	private boolean isForceRefresh_ = false;              // true if we want the next update to consider the view refreshed no matter what the currrent flag is
	private Dimension viewSize_ = new Dimension(500, 300);         // max x,y sizes of view grid in pixels
	private Dimension symbolSize_ = new Dimension(40, 40);          // the width,height of each symbol
	private IhsAAction actionInitiator_ = null;                 // the incoming action that initiated the creation of this view, if applicable
	private transient IhsAResource resourceInitiator_ = null;   // the resource that initiated the creation of this view, if applicable
	private transient IhsAView resourceInitiatorView_ = null;   // the resource associated view that initiated the creation of this view, if applicable
	private String resourceInitiatorId_ = null;                 // the id of the resource that initiated the creation of this view, if applicable
	private IhsResourceType resourceInitiatorType_ = null;      // the resource type of the resource that initiated the creation of this view, if applicable
	private String resourceInitiatorName_ = null;               // the name of the resource that initiated the creation of this view, if applicable
	private String resourceInitiatorDisplayId_ = null;          // the display id of the resource that initiated the creation of this view, if applicable
	private String viewTypeAsString_ = null;
	private String[] locatedResIds_ = null;              // resource ids used in locating this VM
	/**
	 * Index is the base status; value is the number of distinct resources in that status.
	 */
	private Vector baseStatusBuckets_ = null;                  // basic buckets for resource base status
	private Vector userStatusBuckets_ = null;                 // user buckets for resource user status
	/**
	 * Reset for each processed update list, so a resource shown several times moves its buckets
	 * once per batch.
	 */
	private Vector baseBucketResIdList_ = new Vector(10);      // remember resource ids whose base status bucket has been changed
	private Vector userBucketResIdList_ = new Vector(10);      // remember resource ids whose user status bucket has been changed
	/**
	 * Read when the model is created; it fixes how many user buckets createStatusBuckets makes.
	 */
	private IhsUserStatusList userStatusList_ = IhsTopologyInterface.getTopologyInterface().getViewCache().getUserStatusList();   // list of user status types, one bucket each
	private boolean isSynchInProgress_ = false; // flag to indicate the ViewModel is being resynchronized
	private boolean isCustomized_ = false;
	private boolean isCustomizable_ = true;
	private boolean isSaveInProgress_ = false;       // set during before and after save operation
	private boolean forceFullUpdate_ = false;
	private boolean overrideRefreshProperty_ = false;
	private boolean markedForCloseOnUpdate_ = false; // true if this VM should be closed once it has been updated
	/**
	 * Count of edit operations in progress; see setViewEdited.
	 */
	private int editedCount_ = 0;
	private IhsMode mode_ = null;
	private boolean isComplete_ = false;     // true if ViewModel contains complete info
	private boolean allowViewRefresh_ = true;
	private int vmType_ = 0;
	private int openView_ = 0;
	private boolean isExposeSpanRestricted_ = false;

	// reserved fields, written to and read from the stream

	private boolean reservedBool1_ = false;
	private boolean reservedBool2_ = false;
	private boolean reservedBool3_ = false;
	private boolean reservedBool4_ = false;

	private int reservedInt1_ = 0;
	private int reservedInt2_ = 0;
	private int reservedInt3_ = 0;
	private int reservedInt4_ = 0;

	private String reservedStr1_ = "";
	private String reservedStr2_ = "";
	private String reservedStr3_ = "";
	private String reservedStr4_ = "";

	//-----------------------
	// pending view updates
	//-----------------------

	// hold the data and flags of a pending update
	// until the view is out of an editable state

	IhsViewModel pendingUpdVM_ = null;
	/**
	 * These may be the caller's own list objects from updateView. They are merged by display id
	 * and set back to null by processPendingUpdate.
	 */
	IhsDisplayableList pendingAddList_ = null;
	IhsDisplayableList pendingDelList_ = null;
	IhsDisplayableList pendingUpdList_ = null;
	boolean pendingUpdateObservers_ = false;
	boolean pendingSave_ = false;
	/**
	 * True from an updateView call until processPendingUpdate takes the batch.
	 */
	boolean pendingUpdate_ = false;

	boolean inSubset_ = false;      	// true if this view model is a subset

	/**
	 * Creates an empty application view model.
	 */
	public IhsViewModel()
	{
		super();
		createStatusBuckets();

		if (IhsRAS.traceOn(512, 16))
		{
			IhsRAS.methodEntryExit(
			                  RASconstructor1,
			                  IhsRAS.toString(this));
		}
	}

	/**
	 * Creates a view model starting with the definition from a demo file.
	 * If no view Id is given, "viewid" is used.
	 *
	 * @param demoProps  the demo properties to read from
	 * @param demoGroup  the ViewModel's demo start-key
	 * @param activeTab  as returned, the associated view's active tab
	 */

	public IhsViewModel(IhsDemoProperties demoProps, String demoGroup, StringBuffer activeTab)
	{
		// The String constructor sets the view id and creates the status buckets before any
		// property is read.
		this(demoProps.getProperty(demoGroup + VIEW_ID, "viewid"));

		setBackgroundName(demoProps.getProperty(demoGroup + BG));
		setBackgroundColor(demoProps.getProperty(demoGroup + BG_COLOR));
		setForegroundColor(demoProps.getProperty(demoGroup + FG_COLOR));
		setFreeTextColor(demoProps.getProperty(demoGroup + FT_COLOR));
		setUseImage(demoProps.getNumeric(demoGroup + BG_IMAGE, -1));
		setOpenView(demoProps.getNumeric(demoGroup + OPEN_VIEW, 0));

		// a negative image location means that no location and no size are set

		IhsPosition instPos = new IhsPosition(demoProps.getNumeric(demoGroup + BG_X, -1),
		                                       demoProps.getNumeric(demoGroup + BG_Y, -1),
		                                       0);
		// Only x is tested. A negative x clears both the location and the size, whatever y and the
		// size keys hold: _bgx=-1 with _bgy=10 sets neither.
		if (instPos.x < 0)
		{
			setBackgroundLoc(null);
			setBackgroundSize(null);
		}
		else
		{
			setBackgroundLoc(instPos);
			// With a location but no size keys, the size is stored as -1 x -1, and
			// getBackgroundSize returns null.
			setBackgroundSize(new Dimension(demoProps.getNumeric(demoGroup + BG_CX, -1),
			                                 demoProps.getNumeric(demoGroup + BG_CY, -1)));
		}

		// Set view size and symbol size.

		setViewSize(new Dimension(demoProps.getNumeric(demoGroup + VIEW_CX, 500),
		                           demoProps.getNumeric(demoGroup + VIEW_CY, 300)));
		setSymbolSize(new Dimension(demoProps.getNumeric(demoGroup + SYM_CX, 40),
		                             demoProps.getNumeric(demoGroup + SYM_CY, 40)));

		setCustomized(demoProps.getBoolean(demoGroup + IS_CUST, false));
		setCustomizable(demoProps.getBoolean(demoGroup + IS_CUST_ABLE, true));
		forceFullUpdate_ = demoProps.getBoolean(demoGroup + IS_FFU, false);
		overrideRefreshProperty_ = demoProps.getBoolean(demoGroup + IS_ORP, false);
		demoProps.getNumeric(demoGroup + VIEW_LAYER, -1);
		setDescriptor(demoProps.getString(demoGroup + VIEW_DESC, ""));
		// activeTab is an output. Its contents are replaced by the _activetab value, or left empty
		// when the key is missing; a null buffer skips this.
		if (activeTab != null)
		{
			activeTab.setLength(0);
			activeTab.append(demoProps.getProperty(demoGroup + ACTIVE_TAB,""));
		}

		if (IhsRAS.traceOn(512, 16))
		{
			IhsRAS.methodEntryExit(
			                  RASdemoCon,
			                  toString(), IhsRAS.toString(activeTab));
		}
	}

	/**
	 * Create a copy of a view model. The initiator resource, resource type,
	 * mode and sizes are copied into new objects.
	 *
	 * @param fromVM     view-model to be copied
	 */

	public IhsViewModel(IhsViewModel fromVM)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 1);
		long traceStart = (traceAPI
		                   ? IhsRAS.methodEntry(RAScopyConstructor, IhsRAS.toString(fromVM))
		                   : 0);

		// copyProperties runs first. The fields set below then overwrite what it shared; the view
		// and symbol Dimensions, for example, are replaced by new copies.
		copyProperties(fromVM);

		// The initiator must be a node, and fromVM must also have an initiator type and a mode.
		// Node, type, mode and sizes are copied into new objects so later changes to fromVM do not
		// reach this model. The initiator view is shared.
		IhsAssert.isTrue((fromVM.getInitiatorResource() instanceof IhsNode));         // only works for node resources
		resourceInitiator_ = new IhsNode((IhsNode)fromVM.getInitiatorResource());

		resourceInitiatorView_ = fromVM.getInitiatorResourceView();
		resourceInitiatorDisplayId_ = fromVM.getInitiatorResourceDisplayId();
		resourceInitiatorId_ = fromVM.getInitiatorResourceId();
		resourceInitiatorName_ = fromVM.getInitiatorResourceName();
		resourceInitiatorDisplayId_ = fromVM.getInitiatorResourceDisplayId();
		resourceInitiatorId_ = fromVM.getInitiatorResourceId();
		resourceInitiatorName_ = fromVM.getInitiatorResourceName();
		resourceInitiatorType_ = new IhsResourceType(fromVM.getInitiatorResourceType().getInstanceName());

		markedForCloseOnUpdate_ = fromVM.getMarkedForCloseOnUpdate();

		IhsMode tmpMode = fromVM.getMode();
		mode_ = new IhsMode(tmpMode.getId(), tmpMode.getDescription(), tmpMode.getRootId());
		prevViewId_ = fromVM.getPrevViewId();
		symbolSize_ = new Dimension(fromVM.getSymbolSize());
		viewId_ = fromVM.getViewId();
		vmType_ = fromVM.getViewModelType();
		viewName_ = fromVM.getViewName();
		viewSize_ = new Dimension(fromVM.getViewSize());
		isComplete_ = fromVM.isComplete();
		isPreloaded_ = fromVM.isPreloaded();
		isSaveInProgress_ = fromVM.isSaveInProgress();
		isSynchInProgress_ = fromVM.isSynchInProgress();

		if (traceAPI)
		{
			IhsRAS.methodExit(RAScopyConstructor, traceStart);
		}
	}

	/**
	 * Creates a ViewModel with its view Id set.
	 *
	 * @param viewId  view Id of the new ViewModel
	 */
	public IhsViewModel(String viewId)
	{
		viewId_ = viewId;
		createStatusBuckets();
		if (IhsRAS.traceOn(512, 16))
		{
			IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this), IhsRAS.toString(viewId));
		}
	}

	/**
	 * Closes this view model through the topology interface once it has no
	 * observers left.
	 */
	public synchronized void close()
	{
		boolean traceAPI = IhsRAS.traceOn(512, 2);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASclose, IhsRAS.toString(this))
		                           : 0;

		// only close once no observers remain
		
		if (countObservers() == 0)           
		{
			try
			{
				IhsTopologyInterface.getTopologyInterface().closeViewModel(this);
			}
			catch (Exception localEx)
			{
				// A failure is only logged; close() gives the caller no result.
				IhsRAS.error(RASclose, "Couldn't close ViewModel");
			}
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASclose, traceStart);
		}
	}

	/**
	 * Determines if this viewModel contains a resource with the specified resourceId.
	 *
	 * @return     true if this viewModel has a reference to the specified resource
	 */
	public boolean containsResourceId(String resourceId)
	{
		IhsResourceList resList = getResourceList();
		
		boolean found = false;
		int resCount = resList.size();
		for (int i = 0; !found && i < resCount; i++)
		{
			// Any occurrence of the resource id counts, and a null resourceId never matches.
			if (resList.getAt(i).getResourceId().equals(resourceId))
			{
				found = true;
			}
		}
		return found;
	}
	
	/**
	 * Copies the ViewModel properties and their values from the argument ViewModel to
	 * this ViewModel.
	 *
	 * @param vm   IhsViewModel whose properties are copied
	 */
	public void copyProperties(IhsViewModel vm)
	{
		// Only display properties and flags are copied. Ids, initiator, displayables and status
		// buckets keep their values.
		setBackgroundName(vm.getBackgroundName());
		setBackgroundColor(vm.getBackgroundColor());
		setForegroundColor(vm.getForegroundColor());
		setFreeTextColor(vm.getFreeTextColor());
		setUseImage(vm.getUseImage());
		setOpenView(vm.getOpenView());
		setBackgroundLoc(vm.getBackgroundLoc());
		setBackgroundSize(vm.getBackgroundSize());
		isLimboViewModel_ = vm.getIsLimboViewModel();
		isLocatedViewModel_ = vm.getIsLocatedViewModel();

		// A size with a zero or negative side is ignored, and the current one is kept. The
		// Dimension of vm is stored as is, so both models share it until one of them sets a new
		// one.
		Dimension newSize = vm.getViewSize();
		if (newSize.width > 0 && newSize.height > 0)
		{
			setViewSize(newSize);
		}

		Dimension newSymbolSize = vm.getSymbolSize();
		if (newSymbolSize.width > 0 && newSymbolSize.height > 0)
		{
			setSymbolSize(newSymbolSize);
		}

		isCustomized_ = vm.isCustomized();
		isCustomizable_ = vm.isCustomizable();
		forceFullUpdate_ = vm.getForceFullUpdate();
		overrideRefreshProperty_ = vm.getOverrideRefreshProperty();
		limboHandle_ = vm.getLimboHandle();
		descriptor_ = vm.getDescriptor();          // optional
		annotation_ = vm.getAnnotation();          // optional

		// A null mode in vm leaves this model's mode unchanged.
		if (vm.getMode()!= null)
		{
			setMode(vm.getMode());
		}

		isExposeSpanRestricted_ = vm.isExposeSpanRestricted();
	}

	/**
	 * Tells how many displayables in this view represent the given resource.
	 *
	 * @return         0 = resource not found, n = occurs n times
	 */
	private int countOccurrences(IhsAResource res)
	{
		long pTime = IhsPerformance.startMeasurement();

		// The count follows the displayables, so it changes as soon as one is added or removed.
		// processPendingUpdate depends on calling it before an add and after a removal.
		Vector resFound = displayableList_.findResources(res.getResourceId());

		int resCount = (resFound == null ? 0 : resFound.size());
		IhsPerformance.endMeasurement(pTime, "IhsViewModel:countOccurrences", false);

		return resCount;

	}

	/**
	 * Allows us to tell how many resources of a particular type a view
	 * contains.
	 *
	 * @param resType IhsResourceType under check
	 * @return number of resources of type contained in this view
	 */

	public int countResourcesOfType(IhsResourceType resType)
	{
		IhsResourceList allResources = getResourceList();
		int resCount = 0;
		int allResSize = allResources.size();

		for (int i = 0; i < allResSize; i++)
		{
			// Every displayable counts, so a resource shown twice counts twice. Types are compared
			// by identity.
			if (allResources.getAt(i).getResourceType() == resType)
			{
				resCount++;
			}
		}
		return resCount;
	}

	/**
	 * create status buckets (vector) for storing # of occurrences of resources w/base/user
	 * status settings.
	 */
	private void createStatusBuckets()
	{
		// Earlier buckets are dropped, so counts restart at zero. A Vector obtained earlier from
		// getStatusCounts is no longer the model's.
		if (baseStatusBuckets_ != null)
		{
			baseStatusBuckets_.removeAllElements();
			baseStatusBuckets_ = null;
		}

		// One bucket per base status value, 0 through 60, each starting at 0. A base status
		// outside that range makes fillBaseBucket and emptyBaseBucket throw.
		baseStatusBuckets_ = new Vector(0);

		// be sure to initialize Vector entries
		for (int i = 0; i < MAX_STATUS_COUNTS; i++)
		{
			baseStatusBuckets_.addElement(new Integer(0));
		}

		if (userStatusBuckets_ != null)
		{
			userStatusBuckets_.removeAllElements();
			userStatusBuckets_ = null;
		}

		// One user bucket per entry of userStatusList_; with no list there are none.
		userStatusBuckets_ = new Vector(0);

		if (userStatusList_ != null)
		{
			// create bucket for each user status type on list
			for (int i = 0; i < userStatusList_.size(); i++)
			{
				userStatusBuckets_.addElement(new Integer(0));
			}
		}
	}

	/**
	 * Delete the selected resources from the view model through the topology interface.
	 *
	 * @param resList   The list of resources to delete.
	 * @return          true if successful, false otherwise
	 */
	public synchronized boolean deleteResources(IhsResourceList resList)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 2);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASdeleteResources, IhsRAS.toString(resList))
		                           : 0;
		boolean isSuccessful = true;
		
		try
		{
			IhsTopologyInterface.getTopologyInterface().deleteResources(resList,getMode());
		}
		catch (Exception localEx)
		{
			isSuccessful = false;
			// The error names only the first resource of the list.
			IhsRAS.error(RASdeleteResources, "Couldn't delete resource " + resList.getAt(0).getName());
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASdeleteResources, traceStart, IhsRAS.toString(isSuccessful));
		}

		return isSuccessful;
	}

	/**
	 * Writes a reference of the demo keys of a view model, with their meaning and defaults.
	 * @see #main
	 */
	public static void demoDocument(OutputStreamWriter out, String objKey, String hdrInfo) throws IOException
	{
		// Every line written starts with '#'.
		String pre1 = "#    " + objKey;
		String pre2 = "#            ";
		String sp = "  ";

		if (hdrInfo != null)
		{
			out.write("#  " + hdrInfo + "\n");
			out.write("#  \n");
		}

		out.write(pre1+ VIEW_ID+ sp+ "       View's ID\n");
		out.write(pre1+ PREV_VIEW_ID+ sp+ "       View's Previous ID\n");
		out.write(pre1+ VIEW_CX+ sp+ "    View's width (optional,500)\n");
		out.write(pre1+ VIEW_CY+ sp+ "   View's height (optional,300)\n");
		out.write(pre1+ VIEW_LAYER+ sp+ "   View's layer\n");
		out.write(pre1+ VIEW_DESC+ sp+ "   View's descriptor  (optional,\"\")\n");
		out.write(pre1+ FG_COLOR+ sp+ "  View's foreground text color; RGB value (optional, black)\n");
		out.write(pre1+ FT_COLOR+ sp+ "  View's free text color; RGB value (optional, black)\n");
		out.write(pre1+ BG_IMAGE+ sp+ " use image(1)/color(0)/notSet(-1) for view background? (optional,-1)\n");
		out.write(pre1+ BG_COLOR+ sp+ "  if color, background color RGB value (optional, gray)\n");
		out.write(pre1+ BG+ sp+ "       if image, specific image file name\n");
		out.write(pre1+ BG_X+ sp+ "      if image, image X location within view (optional,-1)\n");
		out.write(pre1+ BG_Y+ sp+ "      if image, image Y location within view (optional,-1)\n");
		out.write(pre1+ BG_CX+ sp+ "  if image, width  (optional,-1)\n");
		out.write(pre1+ BG_CY+ sp+ " if image, height (optional,-1)\n");
		out.write(pre1+ SYM_CX+ sp+ "   Width  of resource symbol area (optional,40)\n");
		out.write(pre1+ SYM_CY+ sp+ "  Height of resource symbol area (optional,40)\n");
		out.write(pre1+ IS_CUST+ sp+ "     is the view customized? (optional,false)\n");         
		out.write(pre1+ IS_CUST_ABLE+ sp+ "     is the view customizable? (optional,true)\n");   
		out.write(pre1+ IS_FFU+ sp+ "      force full update of view? (optional,false)\n");      
		out.write(pre1+ IS_ORP+ sp+ "      override Refresh property? (optional,false)\n");      
		out.write(pre1+ ACTIVE_TAB+ sp+ "Tab's view automatically opened (optional,first tab)\n");
		out.write(pre1+ OPEN_VIEW+ sp+ "       open view option ( topology or detail view)");

		if (hdrInfo != null)
		{
			out.write("#  \n");
		}
	}

	/**
	 * write the view model's data to the demo file being created
	 *
	 * @param demoFile writer to write to
	 * @param dataKey id for demofile data
	 */

	public void demoWrite(OutputStreamWriter demoFile, String dataKey) throws IOException
	{
		// Keys match those read by the demo constructor, each prefixed with dataKey.
		demoFile.write(dataKey+ VIEW_ID+ "="+ getViewId()+ "\n");
		if(getPrevViewId()!= null && getPrevViewId().length()>0)
			demoFile.write(dataKey+ PREV_VIEW_ID+ "="+ getPrevViewId()+ "\n");

		// Names and colors are written only when non-empty, so an empty value reads back as unset.
		if ((getBackgroundName() != null) && (getBackgroundName().length() > 0))
		{
			demoFile.write(dataKey+ BG+ "="+ getBackgroundName()+ "\n");
		}

		if ((getBackgroundColor() != null) && (getBackgroundColor().length() > 0))
		{
			demoFile.write(dataKey+ BG_COLOR+ "="+ getBackgroundColor()+ "\n");
		}

		if ((getForegroundColor() != null) && (getForegroundColor().length() > 0))
		{
			demoFile.write(dataKey+ FG_COLOR+ "="+ getForegroundColor()+ "\n");
		}

		if ((getFreeTextColor() != null) && (getFreeTextColor().length() > 0))
		{
			demoFile.write(dataKey+ FT_COLOR+ "="+ getFreeTextColor()+ "\n");
		}

		// _useimage and _openview are always written, even at their defaults.
		demoFile.write(dataKey+ BG_IMAGE+ "="+ getUseImage()+ "\n");

		demoFile.write(dataKey+ OPEN_VIEW+ "="+ getOpenView()+ "\n");

		// Location and size are written only when set, that is, when non-negative.
		IhsPosition vmPos = getBackgroundLoc();

		if (vmPos != null)
		{
			demoFile.write(dataKey+ BG_X+ "="+ vmPos.x+ "\n");
			demoFile.write(dataKey+ BG_Y+ "="+ vmPos.y+ "\n");
		}

		Dimension bgSize = getBackgroundSize();

		if (bgSize != null)
		{
			demoFile.write(dataKey+ BG_CX+ "="+ bgSize.width+ "\n");
			demoFile.write(dataKey+ BG_CY+ "="+ bgSize.height+ "\n");
		}

		Dimension viewSize = getViewSize();

		if (viewSize.width != 500 || viewSize.height != 300)
		{                     // optional
			demoFile.write(dataKey+ VIEW_CX+ "="+ viewSize.width+ "\n");
			demoFile.write(dataKey+ VIEW_CY+ "="+ viewSize.height+ "\n");
		}

		Dimension symbSize = getSymbolSize();

		if (symbSize.width != 40 || symbSize.height != 40)
		{
			demoFile.write(dataKey+ SYM_CX+ "="+ symbSize.width+ "\n");
			demoFile.write(dataKey+ SYM_CY+ "="+ symbSize.height+ "\n");    // optional
		}

		if (isCustomized())
		{
			demoFile.write(dataKey+ IS_CUST+ "="+ isCustomized()+ "\n" );       // optional
		}

		if (!isCustomizable())
		{
			demoFile.write(dataKey+ IS_CUST_ABLE+ "="+ isCustomizable()+ "\n" ); // optional
		}

		if (forceFullUpdate_)
		{
			demoFile.write(dataKey+ IS_FFU+ "="+ forceFullUpdate_+ "\n");        // optional
		}

		if (overrideRefreshProperty_)
		{
			demoFile.write(dataKey+ IS_ORP+ "="+ overrideRefreshProperty_+ "\n");       // optional
		}

		// getDescriptor may supply the initiator name here when no descriptor was set.
		if (getDescriptor().length()>0)
		{            // optional
			demoFile.write(dataKey+ VIEW_DESC+ "="+ getDescriptor()+ "\n");
		}
	}

	/**
	 * Decrements the base status bucket of the given status by one.
	 *
	 * @param statusIndex         the basic status that this bucket represents
	 */
	private void emptyBaseBucket(int statusIndex)
	{
		// decrement corresponding elem value by 1
		int statusBucketCount = ((Integer)baseStatusBuckets_.elementAt(statusIndex)).intValue();

		statusBucketCount--;

		baseStatusBuckets_.setElementAt(new Integer(statusBucketCount), statusIndex);
	}

	/**
	 * Decrements the base status bucket of the resource's base status by one.
	 *
	 * @param res         a basic status resource
	 */
	private void emptyBaseBucket(IhsAResource res)
	{
		emptyBaseBucket(res.getBaseStatus());
	}

	/**
	 * Empty each user status bucket whose status bit is set in the given user status.
	 * Each bucket represents a user status type defined in the user status list.
	 *
	 * @param statusIndex         the user status bits
	 */

	private void emptyUserBuckets(int statusIndex)
	{
		long statusInfo = statusIndex;
		long userStatus = 0;
		// Same index walk as fillUserBuckets, but each set bit lowers its bucket by one.
		int userBucketIdx = -1;
		int userBucketCount = 0;
		IhsAWeightedObjectList userStatusList = null;
		Object obj = null;

		userStatusList = IhsTopologyInterface.getTopologyInterface().getViewCache().getUserStatusList();

		// walk the user status elems in order of weight
		for (Enumeration e = userStatusList.byWeight(); e.hasMoreElements();)
		{
			userStatus = ((IhsUserStatus)e.nextElement()).getValue();

			if ((statusInfo & userStatus) != 0)
			{
				// now decrement corresponding elem value by 1
				userBucketCount = ((Integer)userStatusBuckets_.elementAt(++userBucketIdx)).intValue();

				userStatusBuckets_.setElementAt(new Integer(--userBucketCount), userBucketIdx);
			}
			else
			{
				userBucketIdx++;
			}
		}
	}

	/**
	 * Empty each user status bucket using this resource's user status.
	 * Each bucket represents a user status type defined in the user status list.
	 *
	 * @param res         a user status resource
	 */
	private void emptyUserBuckets(IhsAResource res)
	{
		long statusInfo = res.getUserStatus();

		emptyUserBuckets((int)statusInfo);
	}

	/**
	 * Increments the base status bucket of the given status by one.
	 *
	 * <P>There is no range protection done on baseStatusIndex!
	 *
	 * @param baseStatusIndex         the basic status that this bucket represents
	 */
	private void fillBaseBucket(int baseStatusIndex)
	{
		// increment corresponding elem value by 1
		int statusBucketCount = ((Integer)baseStatusBuckets_.elementAt(baseStatusIndex)).intValue();

		statusBucketCount++;

		baseStatusBuckets_.setElementAt(new Integer(statusBucketCount), baseStatusIndex);
	}

	/**
	 * Fill the base bucket to reflect this new value
	 *
	 * @param newRes              a basic status resource
	 */
	private void fillBaseBucket(IhsAResource newRes)
	{
		fillBaseBucket(newRes.getBaseStatus());
	}

	/**
	 * Fill each user status bucket whose status bit is set in the given user status.
	 * Each bucket represents a user status type defined in the user status list.
	 *
	 * @param statusIndex         the user status bits
	 */

	private void fillUserBuckets(int statusIndex)
	{
		long statusInfo = statusIndex;
		long userStatus = 0;
		// The bucket index advances by one per user status in weight order, whether or not its bit
		// is set, so bucket k belongs to the k-th status by weight. With statuses valued 1, 2 and
		// 4 in that order, user status 5 raises buckets 0 and 2.
		int userBucketIdx = -1;
		int userBucketCount = 0;
		IhsAWeightedObjectList userStatusList = null;
		Object obj = null;

		// The list is read from the view cache on each call, but the number of buckets was fixed
		// from userStatusList_ when they were created. The list must not be longer than that, or
		// elementAt throws.
		userStatusList = IhsTopologyInterface.getTopologyInterface().getViewCache().getUserStatusList();

		// walk the user status elems in order of weight
		for (Enumeration e = userStatusList.byWeight(); e.hasMoreElements();)
		{
			userStatus = ((IhsUserStatus)e.nextElement()).getValue();

			if ((statusInfo & userStatus) != 0)
			{
				// now increment corresponding elem value by 1
				userBucketCount = ((Integer)userStatusBuckets_.elementAt(++userBucketIdx)).intValue();

				userStatusBuckets_.setElementAt(new Integer(++userBucketCount), userBucketIdx);
			}
			else
			{
				userBucketIdx++;
			}
		}
	}

	/**
	 * Fill each user status bucket using this resource's user status.
	 * Each bucket represents a user status type defined in the user status list.
	 *
	 * @param newRes         a user status resource
	 */
	private void fillUserBuckets(IhsAResource newRes)
	{
		long statusInfo = newRes.getUserStatus();

		// The cast keeps only the low 32 bits of the user status before the masks are applied.
		fillUserBuckets((int) statusInfo);
	}

	/**
	 * Find link in ViewModel that matches new link segment. Note that a link's segment
	 * can be represented by endpoints of either nodes or tackpoints.
	 *
	 * <p>Used by processPendingUpdate to find the existing segment of an updated link.
	 *
	 * @param newLink    the new link to be compared
	 * @param oldLinkList   the list of existing (old) link segments to search
	 * @param newDispList   list of new displayables that may contain a tackpoint that is referenced by newLink
	 * @param oldDispList   list of old displayables that may contain a tackpoint previously part of oldLinkList
	 * @return             an old link segment or null if new link is non-existing segment
	 */
	private IhsLink findLinkSegment(IhsLink newLink, IhsResourceList oldLinkList, IhsDisplayableList newDispList, IhsDisplayableList oldDispList)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 4);
		long traceStart = (traceAPI
		                   ? IhsRAS.methodEntry(RASfindLinkSegment, IhsRAS.toString(newLink), IhsRAS.toString(oldLinkList))
		                   : 0);
		IhsLink retLinkSeg = null;

		// The new link's endpoints are looked up only in the update list. If either is missing
		// there, no segment can match and null is returned.
		IhsIDisplayable newEndPt1 = newDispList.findDisplayable(newLink.getEndPoint1Id());
		IhsIDisplayable newEndPt2 = newDispList.findDisplayable(newLink.getEndPoint2Id());

		// compare endpoints of new link segment to endpoints of each existing segment.
		for (int j = 0; retLinkSeg == null && j < oldLinkList.size(); j++)
		{
			// The first matching segment wins, because the loop stops once retLinkSeg is set.
			IhsLink oldLinkSeg = (IhsLink)oldLinkList.getAt(j);

			IhsIDisplayable oldEndPt1 = oldLinkSeg.getEndPoint1();
			// An endpoint object that is not set is resolved by id. A segment already marked
			// updated takes its endpoint from the update list; any other takes it from the view's
			// displayables.
			if (oldEndPt1 == null)
			{
				if (oldLinkSeg.isUpdated())
				{
					oldEndPt1 = newDispList.findDisplayable(oldLinkSeg.getEndPoint1Id());
				}
				else
				{
					oldEndPt1 = oldDispList.findDisplayable(oldLinkSeg.getEndPoint1Id());
				}
			}

			IhsIDisplayable oldEndPt2 = oldLinkSeg.getEndPoint2();
			if (oldEndPt2 == null)
			{
				if (oldLinkSeg.isUpdated())
				{
					oldEndPt2 = newDispList.findDisplayable(oldLinkSeg.getEndPoint2Id());
				}
				else
				{
					oldEndPt2 = oldDispList.findDisplayable(oldLinkSeg.getEndPoint2Id());
				}
			}

			// nodes are compared by resource id, other endpoints by display id
			if (oldEndPt1 != null && oldEndPt2 != null
			        && newEndPt1 != null && newEndPt2 != null)
			{
				// End 1 is compared with end 1 and end 2 with end 2, so a reversed segment does
				// not match. Node ends compare by resource id, so the same resource drawn as
				// another symbol still matches. Other ends compare by display id.
				if (oldEndPt1 instanceof IhsNode
				        && newEndPt1 instanceof IhsNode
				        && oldEndPt2 instanceof IhsNode
				        && newEndPt2 instanceof IhsNode)
				{
					if (((IhsNode)oldEndPt1).getResourceId().equals(((IhsNode)newEndPt1).getResourceId())
					        && ((IhsNode)oldEndPt2).getResourceId().equals(((IhsNode)newEndPt2).getResourceId()))
					{
						retLinkSeg = oldLinkSeg;
					}
				}
				else if (oldEndPt1 instanceof IhsNode
				         && newEndPt1 instanceof IhsNode)
				{
					if (((IhsNode)oldEndPt1).getResourceId().equals(((IhsNode)newEndPt1).getResourceId())
					        && oldEndPt2.getDisplayId().equals(newEndPt2.getDisplayId()))
					{
						retLinkSeg = oldLinkSeg;
					}
				}
				else if (oldEndPt2 instanceof IhsNode
				         && newEndPt2 instanceof IhsNode)
				{
					if (((IhsNode)oldEndPt2).getResourceId().equals(((IhsNode)newEndPt2).getResourceId())
					        && oldEndPt1.getDisplayId().equals(newEndPt1.getDisplayId()))
					{
						retLinkSeg = oldLinkSeg;
					}
				}
				// if none of the endpoints are nodes, they are compared by display id.
				else if (!(oldEndPt1 instanceof IhsNode) && !(newEndPt1 instanceof IhsNode)
				         && !(oldEndPt2 instanceof IhsNode) && !(newEndPt2 instanceof IhsNode))
				{
					if (oldEndPt1.getDisplayId().equals(newEndPt1.getDisplayId())
					        && oldEndPt2.getDisplayId().equals(newEndPt2.getDisplayId()))
					{
						retLinkSeg = oldLinkSeg;
					}
				}
			}
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASfindLinkSegment, traceStart, IhsRAS.toString(retLinkSeg));
		}

		return retLinkSeg;
	}

	/**
	 * Finds the links in the given list that have findId as an endpoint.
	 * A link is added once for each of its ends that matches.
	 *
	 * @param findId - id to look for
	 * @param displayables - list to find links in
	 * @return links which have findId on at least one end
	 */
	private IhsResourceList findLinksWithEndPoint(String findId, IhsDisplayableList displayables)
	{
		IhsResourceList result = new IhsResourceList(2);

		for (int i = 0; i < displayables.size(); i++)
		{
			if (displayables.getDisplayable(i) instanceof IhsLink)
			{
				IhsLink link = (IhsLink)displayables.getDisplayable(i);

				// Both ends are tested separately, so a link from findId to findId is added twice.
				// verifyView relies on this to detect such a link at a tackpoint.
				if (link.getEndPoint1Id().equals(findId))
				{
					result.add(link);
				}

				if (link.getEndPoint2Id().equals(findId))
				{
					result.add(link);
				}
			}
		}

		return result;
	}

	/**
	 * Sets the force refresh flag. It is reset when the observers are notified
	 * of an update.
	 */
	public final void forceRefresh()
	{
		// Only processPendingUpdate clears this flag, and only when it notifies observers.
		isForceRefresh_ = true;
	}
	
	/**
	 * Gets flag indicating that the instantiating application GUI should allow view refresh.
	 *
	 * @return boolean allowViewRefresh.  If false, application supporting refresh functionality
	 * should not allow refresh to occur.  If true, it should allow refresh to occur.
	 */
	public boolean getAllowViewRefresh()
	{
		return allowViewRefresh_;
	}

	/**
	 * Gets the view's annotation.
	 */
	public final String getAnnotation()
	{
		return annotation_;
	}

	/** This method returns the background color.
	 * @returns Background color
	 */
	public final String getBackgroundColor()
	{
		return backgroundColor_;
	}

	/** The method gets the background X and Y positions.
	 * @returns the point containing the X and Y positions, or null if not set
	 */
	public final IhsPosition getBackgroundLoc()
	{
		IhsPosition imageLocation = null;
		// -1 in either coordinate means unset, so a location set as (5,-1) reads back as null. A
		// new position is returned on each call, and changing it does not move the background.
		if (backgroundX_ >= 0 && backgroundY_ >= 0)
		{
			imageLocation = new IhsPosition(backgroundX_, backgroundY_, 0);
		}
		return imageLocation;
	}

	/**
	 * This method returns the View's background image name.
	 * @returns Background image name
	 */
	public final String getBackgroundName()
	{
		return backgroundName_;
	}

	/** This method return the width and height of the background Image.
	 * @return the width and height of the image stored in a Dimension object, or null if not set
	 */
	public final Dimension getBackgroundSize()
	{
		Dimension imageSize = null;
		// Same rule as the location: a negative width or height reads back as null.
		if (backgroundWidth_ >= 0 && backgroundHeight_ >= 0 )
		{
			imageSize = new Dimension(backgroundWidth_, backgroundHeight_);
		}
		return imageSize;
	}

	/**
	 * Get the descriptive name or description of the view. If none is set and the client
	 * handles requests locally, the name of the initiator resource is used.
	 *
	 * @return  The description of the view.
	 */
	public final String getDescriptor()
	{
		// without a descriptor, fall back to the name of the initiator resource
		
		if (descriptor_.length() == 0 && 
			(IhsClient.getEUClient().handleLocally()) && 
			getInitiatorResourceName() != null )
			descriptor_  = getInitiatorResourceName();
		// Once the fallback is assigned it stays in descriptor_, so later changes of the initiator
		// name are not picked up. writeObject and demoWrite then carry it as the descriptor.
		return descriptor_;
	}

	/**
	 * Get the list of all displayable objects in this view model.
	 *
	 * @return  The displayable list in this view model.
	 */
	public final IhsDisplayableList getDisplayableList()
	{
		return displayableList_;
	}

	/**
	 * Check whether or not to perform a full property refresh the next time
	 * the view is updated.
	 *
	 * @return  true if a full property refresh expected otherwise false.
	 */
	public final boolean getForceFullUpdate()
	{
		return forceFullUpdate_;
	}

	/** This method return the foreground color.
	 * @returns Foreground color
	 */
	public final String getForegroundColor()
	{
		return foregroundColor_;
	}

	/** This method return the free-text color.
	 * @returns Free-text color
	 */
	public final String getFreeTextColor()
	{
		return freeTextColor_;
	}

	/**
	 * Gets the IhsAAction as the initiator of the request.
	 *
	 * @return an IhsAAction that was the initiator of the view, null if unknown
	 */

	public IhsAAction getInitiatorAction()
	{
		return actionInitiator_;
	}

	/**
	 * Gets the IhsAResource that was the initiator of the view.
	 *
	 * @return an IhsAResource that was the initiator of the view, null if unknown
	 */

	public IhsAResource getInitiatorResource()
	{
		return resourceInitiator_;
	}
	
	/**
	 * Gets the display id of the resource that was the initiator of the view.
	 *
	 * @return the display id of the initiator resource, null if unknown
	 */

	public String getInitiatorResourceDisplayId()
	{
		return resourceInitiatorDisplayId_;
	}
	
	/**
	 * Gets the id of the resource that was the initiator of the view.
	 *
	 * @return the id of the initiator resource, null if unknown
	 */

	public String getInitiatorResourceId()
	{
		return resourceInitiatorId_;
	}

	/**
	 * Gets the name of the resource that was the initiator of the view.
	 *
	 * @return the name of the initiator resource, null if unknown
	 */

	public String getInitiatorResourceName()
	{
		return resourceInitiatorName_;
	}

	/**
	 * Gets the IhsResourceType of the resource that was the initiator of the view.
	 *
	 * @return an IhsResourceType of the initiator resource, null if unknown
	 */

	public IhsResourceType getInitiatorResourceType()
	{
		return resourceInitiatorType_;
	}

	/**
	 * Gets the view of the resource that was the initiator of the view.
	 *
	 * @return an IhsAView of the initiator resource, null if unknown
	 */

	public IhsAView getInitiatorResourceView()
	{
		return resourceInitiatorView_;
	}
	
	/**
	 * Gets the flag that indicates whether this is a limbo view model.
	 * @return boolean isLimboViewModel.
	 */
	public final boolean getIsLimboViewModel()
	{
		return isLimboViewModel_;
	}

	/**
	 * Gets the flag that indicates whether this is a located view model.
	 * @return boolean isLocatedViewModel.
	 */
	public boolean getIsLocatedViewModel()
	{
		return isLocatedViewModel_;
	}

	/**
	 * Gets the limbo handle of this view.
	 * @return limboHandle.
	 */
	public final String getLimboHandle()
	{
		return limboHandle_;
	}

	/**
	 * Gets the resource ids used in locating this VM.
	 * 
	 * @return an array of the resource ids used in the locate
	 */
	
	public final String[] getLocatedResourceIds()
	{
		return this.locatedResIds_;
	}
	
	/**
	 * Tells if this view should be closed once it has been updated.
	 * 
	 * @return true if view should be closed once update is completed
	 */
	
	public boolean getMarkedForCloseOnUpdate()
	{
		return this.markedForCloseOnUpdate_;
	}
	
	/**
	 * Gets the mode of this view model.
	 *
	 * @return mode.
	 */
	public final IhsMode getMode()
	{
		return mode_;
	}

	/**
	 * Gets the next available local DisplayId.
	 *
	 * @return The next available ID for a local displayable.
	 */
	public static final String getNextDisplayId()
	{
		// Ids count down from 0, so the first local display id is "-1", then "-2".
		return Integer.toString(--localDisplayId_);
	}

	/**
	 * Gets the next available local ResourceId.
	 *
	 * @return The next available ID for a local resource.
	 */
	public static final String getNextResourceId()
	{
		return  Integer.toString(--localResourceId_);
	}

	/**
	 * Gets total number of resources contained in this view.
	 *
	 * @return    Number of resources in the view.
	 */
	public final int getNumberOfResources()
	{
		int numResources = 0;

		// The total is the sum of the base buckets, which count each resource id once however many
		// symbols show it. Hidden secure resources are not counted. Buckets holding 3 and 2 give
		// 5.
		if (baseStatusBuckets_ != null)
		{
			for (Enumeration e = baseStatusBuckets_.elements(); e.hasMoreElements();)
			{
				numResources+=((Integer)e.nextElement()).intValue();
			}
		}

		return numResources;
	}

	/**
	 * Gets the open view option (topology or detail view).
	 *
	 * @return          the open view option
	 */
	public final int getOpenView()
	{
		return(openView_);
	}

	/**
	 * Check whether or not to override the View's refresh property on updates.
	 *
	 * @return  true if the refresh property is overridden otherwise false.
	 */
	public final boolean getOverrideRefreshProperty()
	{
		return overrideRefreshProperty_;
	}

	/**
	 * Gets the previous view id; "-1" if not set.
	 * @return prevViewId_.
	 */
	public final String getPrevViewId()
	{
		// The field is set to "-1" on first read, so callers such as updateView can compare
		// without a null check. writeObject writes the field itself, which is still null if this
		// getter was never called.
		if (prevViewId_ == null)
		{
			prevViewId_ = new String(PREV_VIEW_ID_NOT_SET);
		}
		return prevViewId_;
	}

	/**
	 * Get the list of resources in this view model.
	 *
	 * @return The resource list in this view model, or null if there is no displayable list.
	 */
	public final IhsResourceList getResourceList()
	{
		IhsResourceList retVal = null;

		if (displayableList_ != null)
		{
			// A new list is built on each call; it does not follow later changes to the
			// displayables.
			retVal = new IhsResourceList(displayableList_);
		}

		return retVal;
	}

	/**
	 * Gets a list of resources in this view reflecting the given resourceType.
	 * @param resourceType IhsResourceType under search.
	 * @return resList IhsResourceList of the resources of resourceType, or null if there are none.
	 */
	public IhsResourceList getResourcesOfType(IhsResourceType resourceType)
	{
		IhsResourceList resList = getResourceList();
		IhsResourceList retResList = new IhsResourceList();

		int resListSize = resList.size();

		for (int i = 0; i < resListSize; i++)
		{
			if (resList.getAt(i).getResourceType() == resourceType)
			{
				retResList.add(resList.getAt(i));
			}
		}

		// Returns null, not an empty list, when nothing matches. Resource types are compared by
		// identity.
		retResList = (retResList.size()==0?null:retResList);
		return retResList;

	}

	/**
	 * Get the specified status counts by selected type.
	 *
	 * @param countType   The type of bucket to return. 0 =  IhsViewModel:BASE_STATUS_COUNT
	 *                                                  1 =  IhsViewModel:USER_STATUS_COUNT
	 * @return          the selected status count type or null
	 */
	public Vector getStatusCounts(int countType)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 256);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASgetStatusCounts, IhsRAS.toString(countType))
		                           : 0;


		Vector retStatusBuckets = null;

		// The bucket vectors themselves are returned, not copies. Callers see later changes and
		// must not modify them.
		if (countType == BASE_STATUS_COUNT)
		{
			retStatusBuckets = baseStatusBuckets_;
		}
		else if (countType == USER_STATUS_COUNT)
		{
			retStatusBuckets = userStatusBuckets_;
		}
		else
		{
			if (IhsRAS.traceOn(512, 32))
			{
				IhsRAS.trace(RASgetStatusCounts, "Error... bucket type specified was not found: "+ countType);
			}
			retStatusBuckets = null;
		}

		return retStatusBuckets;
	}

	/**
	 * Gets the default size of the symbols to be drawn for this view model.
	 *
	 * @return symbolSize.
	 */
	public final Dimension getSymbolSize()
	{
		return symbolSize_;
	}

	/** This method returns the usage of the background image
	 * Default is not set. -1 = not set, 0 = no, 1 = yes
	 *
	 * @return (1) if image, (0) if color, (-1) if not set
	 */
	public final int getUseImage()
	{
		return isUseImage_;
	}

	/**
	 * Return the id of this view model.
	 *
	 * @return          the view id
	 */
	public final String getViewId()
	{
		return viewId_;
	}

	/**
	 * Gets the ViewModel type.
	 * @return type.
	 */

	public int getViewModelType()
	{
		return vmType_;
	}

	/**
	 * Gets the view name.
	 *
	 * @return the view name
	 */
	public String getViewName()
	{
		return viewName_;
	}

	/**
	 * This method return the X an Y size (max. for View grid) of the view.
	 * @return desired view width and height in x,y format
	 */
	public final Dimension getViewSize()
	{
		return viewSize_;
	}

	/** This method returns the View type as a string.
	 */

	public final String getViewTypeAsString()
	{
		return(viewTypeAsString_);
	}

	/**
	 * Recreates the status buckets and removes all displayables before a full update,
	 * then clears the force full update flag.
	 */
	protected void handleForceFullUpdate()
	{
		// Buckets restart at zero and all displayables go, so the batch being processed rebuilds
		// the view. Clearing the flag keeps the next batch from doing the same.
		createStatusBuckets();
		displayableList_.removeElements();
		forceFullUpdate_ = false;
	}

	/** Tells if all ViewModel's required info has been completed.
	 * @return true if ViewModel contains complete information
	 */
	public final boolean isComplete()
	{
		return(isComplete_);
	}

	/**
	 * Checks whether every object of the supplied list is contained in this viewModel.
	 * @param objList IhsDisplayableList of objects that we want to compare.
	 */
	
	public boolean isContained(IhsDisplayableList objList)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 1);
		long traceStart = (traceAPI
		                   ? IhsRAS.methodEntry(RASisContained, IhsRAS.toString(objList))
		                   : 0);
		
		boolean containsObjList = true;

		int objCt = 0;
		int objListSize = objList.size();
		
		// An empty objList is always contained.
		for (objCt = 0; objCt < objListSize; objCt++)
		{
			if (displayableList_.indexOf(objList.getDisplayable(objCt)) == -1)
			{
				containsObjList = false;
				break;
			}
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASisContained, traceStart, IhsRAS.toString(containsObjList));
		}
		
		return containsObjList;
	}
	
	/**
	 * Tells if a view is allowed to be customized.
	 *
	 * @return  true if customization is allowed otherwise false.
	 */
	public final boolean isCustomizable()
	{
		return isCustomizable_;
	}

	/**
	 * Tells if a view has been customized.
	 *
	 * @return  true if this has been customized otherwise false.
	 */
	public final boolean isCustomized()
	{
		return isCustomized_;
	}

	/**
	 * Allows check to see if exposeSpan has been restricted for this vm.
	 * @return boolean exposeSpanRestricted.  True if restriction is on, false otherwise.
	 */
	public final boolean isExposeSpanRestricted()
	{
		return this.isExposeSpanRestricted_;
	}

	/**
	 * Tells if we already have some preloaded data.
	 * @return true if this ViewModel is preloaded.
	 */
	public final boolean isPreloaded()
	{
		return(isPreloaded_);
	}

	/**
	 * Obtain an indication of whether a save operation has been
	 * initiated on this view.
	 *
	 * @return true --> save is in progress, false --> not saving
	 */

	public boolean isSaveInProgress()
	{
		return isSaveInProgress_;
	}

	/**
	 * This function returns true if the viewModel is being resynchronized with
	 * the server.
	 *
	 * @return returns true if a synch is in progress, else false
	 */
	public final boolean isSynchInProgress()
	{
		return isSynchInProgress_;
	}

	/**
	 * Obtain an indication of whether this viewModel is being edited.
	 * @return true if the edit count is greater than zero.
	 */

	public synchronized boolean isViewEdited()
	{
		return (editedCount_ > 0);
	}

	/** Tells if this view model is a subset.
	 * @return true if a subset
	 */
	public boolean isViewSubset()
	{
		return inSubset_;
	}
	/**
	 * Obtain an indication of whether an update has been queued against this view
	 * but not yet processed.
	 *
	 * @return true --> update still pending, false --> view is current
	 */

	public boolean isViewUpdatePending()
	{
		return pendingUpdate_;
	}

	/**
	 * Prints the demo key reference of a view model.
	 * <p>Usage: [<i>key</i>]<br>
	 *    [<i>key</i>]: demo key prefix (default "view")
	 */
	public static final void main(String[] argv)
	{
		// Without an argument, the keys are shown with the prefix "view". Write errors are
		// ignored.
		String type = (argv.length > 0 ? argv[0] : "view");

		OutputStreamWriter i = new OutputStreamWriter(System.out);

		try
		{
			demoDocument(i, type, "View Definition Values:");
			i.flush();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Perform actual updates to the IhsViewModel object based upon the data set via updateView(...).
	 * Notify the observers by means of an IhsViewUpdate if requested.
	 */
	public void processPendingUpdate()
	{
		//MeasurePerformance
		if (IhsRAS.getPerformActive())
		{
			IhsPerfTimer.getTimer().startTiming(8,"Updating VM's resources: " +
			                                    "viewId="+viewId_);
		}

		boolean traceAPI = IhsRAS.traceOn(512, 1);
		boolean traceDisplayables = IhsRAS.traceOn(512, 32);
		long traceStart = (traceAPI
		                   ? IhsRAS.methodEntry(RASprocessPendingUpdate, IhsRAS.toString(pendingUpdVM_),
		                                        IhsRAS.toString(pendingAddList_), IhsRAS.toString(pendingDelList_),
		                                        IhsRAS.toString(pendingUpdList_), IhsRAS.toString(pendingUpdateObservers_),
		                                        IhsRAS.toString(pendingSave_))
		                   : 0);

		IhsViewModel localVM;
		IhsDisplayableList localAddList;
		IhsDisplayableList localDelList;
		IhsDisplayableList localUpdList;
		boolean localUpdObs;
		boolean localSave;

		// The batch is copied into locals under the lock. Clearing the pending fields under the lock means
		// an updateView that waits for this lock starts new pending lists. It does not add to the
		// lists being applied here.
		synchronized (this)
		{
			localVM = pendingUpdVM_;
			localAddList = pendingAddList_;
			localDelList = pendingDelList_;
			localUpdList = pendingUpdList_;
			localUpdObs = pendingUpdateObservers_;
			localSave = pendingSave_;

			pendingUpdVM_ = null;
			pendingAddList_ = null;
			pendingDelList_ = null;
			pendingUpdList_ = null;
			pendingUpdateObservers_ = false;
			pendingSave_ = false;
			pendingUpdate_ = false;

			// This flag only decides whether verifyView runs below. Whether observers hear of the
			// batch depends only on localUpdObs.
			int observerFlag = 0;          // 1 when the view's contents changed
			int userUndefined = 0;

			// handle synch in progress indicator

			if (isSynchInProgress_)
			{
				if (displayableList_ != null)
				{
					observerFlag = 1;

					createStatusBuckets();
					displayableList_.removeElements();
				}

				isSynchInProgress_ = false;
			}

			// handle base view updates

			if (localVM != null)
			{
				observerFlag = 1;
				// copyProperties must run before the full-update check below, because it takes
				// over forceFullUpdate_ from the incoming model. A full refresh can therefore be
				// requested through the updVM passed to updateView.
				copyProperties(localVM);
			}

			// handle add/del/update properties of resources

			if (getForceFullUpdate())
			{
				// full property refresh
				handleForceFullUpdate();

				// After handleForceFullUpdate the view is empty, so nothing is left to match an
				// update against. An update list that comes without an add list is applied as the
				// add list instead.
				if (localUpdList != null && localAddList == null)
				{
					localAddList = localUpdList;
					localUpdList = null;
				}
			}

			// handle addition of new resources to the view

			IhsIDisplayable item = null;

			// Adds are applied only for display ids not yet in the view. An add for a display id
			// already shown is ignored, not treated as an update.
			if (localAddList != null)
			{
				for(int i = 0; i < localAddList.size(); i++)
				{
					item = localAddList.getDisplayable(i);

					// add only displayables not already in the view
					if (displayableList_.findDisplayable(item.getDisplayId()) == null)
					{
						observerFlag = 1;
						if (item instanceof IhsAResource)
						{
							IhsAResource theResource = (IhsAResource) item;

							// Buckets count resources, not displayables. The count is taken before
							// the add, so only the first displayable of a resource id fills the
							// buckets. Hidden secure resources never enter them. Adding two
							// symbols for resource R fills R's buckets once.
							if( ! theResource.isHiddenSecure() &&
							    countOccurrences(theResource) == 0)
							{
								// occurrence count is 0, increment bucket sizes displaying status to reflect this new resource
								fillBaseBucket(theResource);
								fillUserBuckets(theResource);
							}
						}

						displayableList_.add(item);
					}
				}
			}

			// handle deletion of resources

			if (localDelList != null && displayableList_ != null && displayableList_.size() > 0)
			{
				for(int i = 0; i < localDelList.size(); i++)
				{
					item = localDelList.getDisplayable(i);

					if (item != null)
					{
						IhsIDisplayable diBeDeleted = null;

						diBeDeleted = displayableList_.findDisplayable(item.getDisplayId());

						if (diBeDeleted != null)
						{
							observerFlag = 1;

							// The displayable is removed before counting. A count of 0 below
							// therefore means the last occurrence of the resource is gone, and
							// only then are its buckets emptied. Removing one of two symbols for R
							// leaves the buckets alone.
							displayableList_.remove(diBeDeleted);

							if (diBeDeleted instanceof IhsAResource)
							{
								IhsAResource theResource = (IhsAResource)diBeDeleted;

								if( ! theResource.isHiddenSecure() &&
								    countOccurrences(theResource) == 0)
								{
									// no occurrence left, decrement bucket sizes to reflect this deleted resource
									emptyBaseBucket(theResource);
									emptyUserBuckets(theResource);
								}
							}
						}
					}
				}
			}
			// handle updated data of resources

			if (localUpdList != null)
			{
				// These lists record which resource ids moved their buckets in this batch. They
				// are reset per batch, so each resource id moves its buckets at most once per
				// processed update list.
				baseBucketResIdList_.removeAllElements();
				userBucketResIdList_.removeAllElements();

				// clear the updated flag on all displayables of the view
				displayableList_.setAllUpdated(false);

				// All updated flags are cleared first. findLinkSegment reads this flag to decide
				// whether an existing segment's endpoints are looked up in the update list or in
				// the view.
				IhsResourceList localResList = null;

				// This resource list is taken once, before any item of the batch is added. Lookups
				// below therefore never match displayables added by this loop.
				localResList = new IhsResourceList(displayableList_);


				for(int i = 0; i < localUpdList.size(); i++)
				{
					item = localUpdList.getDisplayable(i); // getting object attributes from update list
					IhsIDisplayable diBeUpdated = null;    // object to be updated in local view model list
					int changeObjectFlag = 0;

					// nodes are matched by resource id, links by segment, other displayables by display id
					if (item instanceof IhsNode)
					{
						// Nodes are matched by resource id, so an update reaches a node even if
						// its display id differs from the one in the update.
						diBeUpdated = localResList.findResource(((IhsAResource)item).getResourceId());
					}
					else if (item instanceof IhsLink)
					{
						// links have same resource Ids, but may contain different tack points
						IhsLink diBeUpdatedAsLinkSeg = null;
						IhsResourceList diBeUpdatedAsLinks = null;
						diBeUpdatedAsLinkSeg = (IhsLink)item;
						// Several segments of one link share a resource id and differ only in
						// their endpoints, so the segment is picked by its endpoints. When no
						// segment matches, the item is handled as a new displayable below.
						diBeUpdatedAsLinks = localResList.findResources(((IhsAResource)item).getResourceId());
						if (diBeUpdatedAsLinks != null)
						{
							diBeUpdated = findLinkSegment(diBeUpdatedAsLinkSeg, diBeUpdatedAsLinks, localUpdList, displayableList_);
						}
					}
					else
					{
						diBeUpdated = displayableList_.findDisplayable(item.getDisplayId());
					}

					if (diBeUpdated != null)     // object exists, set attributes on that object
					{
						// move the status buckets only once per resource id
						// when a resource occurs more than once in the view

						if (item instanceof IhsAResource &&
						    diBeUpdated instanceof IhsAResource)
						{
							// Buckets move before diBeUpdated.update(item) further down, while
							// oldresItem still carries the status it was counted under. The new
							// status fills a bucket and the old status empties one. Going from
							// base status 3 to 5 adds 1 to bucket 5 and takes 1 from bucket 3, so
							// getNumberOfResources is unchanged.
							IhsAResource updresItem = (IhsAResource)item;
							IhsAResource oldresItem = (IhsAResource)diBeUpdated;

							// A negative base status means no base status was sent, so the base
							// buckets stay as they are.
							if( ! updresItem.isHiddenSecure() &&
							    (updresItem.getBaseStatus() >= 0))            //is this status set?
							    {
								    // A resource shown once always moves its buckets. A resource
								    // shown several times moves them only for its first updated
								    // occurrence in this batch, tracked in baseBucketResIdList_.
								    // Three symbols for R in one batch move R's base bucket once,
								    // not three times.
								    if ((countOccurrences(updresItem) == 1) ||
								            (countOccurrences(updresItem) > 1) &&
								            !baseBucketResIdList_.contains(updresItem.getResourceId()))
								    {
									    fillBaseBucket(updresItem);
									    emptyBaseBucket(oldresItem);
									    baseBucketResIdList_.addElement(updresItem.getResourceId());
								    }
							    }


							// A user status of 0 carries no bits, so the user buckets stay as they
							// are.
							if( ! updresItem.isHiddenSecure() &&
							    (updresItem.getUserStatus() != 0L))    //is this status set?
							    {
								    // Same rule as for the base buckets, tracked separately, since
								    // an update may carry a base status without a user status or
								    // the reverse.
								    if ((countOccurrences(updresItem) == 1) ||
								            (countOccurrences(updresItem) > 1) &&
								            !userBucketResIdList_.contains(updresItem.getResourceId()))
								    {
									    fillUserBuckets(updresItem);
									    emptyUserBuckets(oldresItem);
									    userBucketResIdList_.addElement(updresItem.getResourceId());
								    }
							    }
						}

						// if a change occurred, mark the view as changed
						changeObjectFlag = (diBeUpdated.update(item) ? 1 : changeObjectFlag);
						observerFlag = (changeObjectFlag == 1 ? 1 : observerFlag);
					}
					else     // object does not exist, add it to the local view model list
					{
						observerFlag = 1;

						item.setUpdated(true);

						if (item instanceof IhsAResource)
						{
							IhsAResource theResource = (IhsAResource)item;

							if( ! theResource.isHiddenSecure() &&
							    countOccurrences(theResource) == 0)
							{
								// occurrence count is 0, increment bucket sizes displaying status to reflect this new resource
								fillBaseBucket(theResource);
								fillUserBuckets(theResource);
							}
						}

						displayableList_.add(item);           // add the new object to the object list

						// copy the monitor counts from an existing segment of the same link

						if (item instanceof IhsLink)
						{
							// Only segments present before this batch are searched, since
							// localResList was built before the loop. The first of them supplies
							// both monitor counts, so a new segment shows the same counts as the
							// rest of its link.
							IhsResourceList sameLinks = localResList.findResources(((IhsAResource)item).getResourceId());
							if (sameLinks != null && sameLinks.size() > 0)
							{
								diBeUpdated = sameLinks.getAt(0);
								((IhsLink)item).setMonitorCount1(((IhsLink)diBeUpdated).getMonitorCount1());
								((IhsLink)item).setMonitorCount2(((IhsLink)diBeUpdated).getMonitorCount2());
							}
						}
					}
				}

				// if flag is set, clean up unmodified objects

				if (forceFullUpdate_)
				{
					observerFlag = 1;
					displayableList_.removeNonUpdated();
				}
			}


			// execute view integrity maintenance

			if (observerFlag == 1)
			{
				// verifyView returns true when it removed a displayable. A removal can leave
				// others invalid: dropping a corrupt link leaves its tackpoint with only one link.
				// A second pass checks the rest, and the check runs at most twice.
				if (verifyView(localSave) == true)
				{
					// something was fixed up in the view: verify again
					verifyView(localSave);
				}
			}

			if (traceDisplayables)
			{
				System.out.println("\n----------------------------------------------\n");

				for(int i = 0;  i < displayableList_.size(); i++)
				{
					item = displayableList_.getDisplayable(i);
					System.out.println("\nVM  Displayable " +
					                   item.getDisplayId() + "  " + displayableList_.getDisplayable(i));
				}
			}
		}    // end sync

		Object obj = null;

		// Observers are notified after the synchronized block, so they can call back into this
		// model without this thread holding its lock. notifyObservers reaches them only because
		// setChanged is called first.
		if (localUpdObs)
		{
			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().endTiming(8,",viewId="+viewId_);
			}

			isForceRefresh_ = false;       // reset once the observers are notified
			// The refresh override comes only from the incoming model of this batch. Without an
			// updVM the update never overrides the view's refresh property.
			IhsViewUpdate up = new IhsViewUpdate(localVM==null ? false : localVM.getOverrideRefreshProperty());

			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().startTiming(8,"Updating VM's observers: " +
				                                    "viewId="+viewId_);
			}

			setChanged();
			notifyObservers(up);
			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().endTiming(8,",viewId="+viewId_);
			}

		}
		else
		{
			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().endTiming(8,",viewId="+viewId_);
			}

		}

		// The model counts as complete after any processed batch, whether or not observers were
		// told.
		isComplete_ = true;

		if (traceAPI)
		{
			IhsRAS.methodExit(RASprocessPendingUpdate, traceStart);
		}
	}

	/**
	 * Read in this ViewModel from a stream.
	 *
	 * @param   oIn         the stream to read from
	 */
	public void readObject(IhsObjInputStream oIn)
	throws IhsCouldNotDeserializeEx, IOException
	{
		boolean traceAPI = IhsRAS.traceOn(512, 1);
		long traceStart = 0;

		if (traceAPI)
		{
			traceStart = IhsRAS.methodEntry(RASrObject, toString());
		}

		// Fields are read in exactly the order writeObject writes them. Adding, removing or
		// reordering a field means changing both methods.
		vmType_ = oIn.readInt();
		viewId_ = oIn.readString();
		prevViewId_ = oIn.readString();
		viewName_ = oIn.readString();
		backgroundName_ = oIn.readString();
		backgroundColor_ = oIn.readString();
		foregroundColor_ = oIn.readString();
		freeTextColor_ = oIn.readString();
		isUseImage_ = oIn.readInt();
		backgroundX_ = (int)oIn.readInt();
		backgroundY_ = (int)oIn.readInt();
		backgroundWidth_ = oIn.readInt();
		backgroundHeight_ = oIn.readInt();
		isLimboViewModel_ = oIn.readBoolean();
		isLocatedViewModel_ = oIn.readBoolean();
		// The sizes are written into the existing Dimension objects. Another model sharing them
		// through copyProperties sees the new values.
		viewSize_.width = oIn.readInt();
		viewSize_.height = oIn.readInt();
		symbolSize_.width = oIn.readInt();
		symbolSize_.height = oIn.readInt();
		isCustomized_ = oIn.readBoolean();
		isCustomizable_ = oIn.readBoolean();
		forceFullUpdate_ = oIn.readBoolean();
		overrideRefreshProperty_ = oIn.readBoolean();
		limboHandle_ = oIn.readString();
		descriptor_ = oIn.readString();
		annotation_ = oIn.readString();
		viewTypeAsString_ = oIn.readString();
		locatedResIds_ = oIn.readStringArray();
		openView_ = oIn.readInt();
		isExposeSpanRestricted_ = oIn.readBoolean();

		reservedBool1_ = oIn.readBoolean();
		reservedBool2_ = oIn.readBoolean();
		reservedBool3_ = oIn.readBoolean();
		reservedBool4_ = oIn.readBoolean();

		reservedInt1_ = oIn.readInt();
		reservedInt2_ = oIn.readInt();
		reservedInt3_ = oIn.readInt();
		reservedInt4_ = oIn.readInt();

		reservedStr1_ = oIn.readString();
		reservedStr2_ = oIn.readString();
		reservedStr3_ = oIn.readString();
		reservedStr4_ = oIn.readString();


		if (traceAPI)
		{
			IhsRAS.methodExit(RASrObject, traceStart, toString());
		}
	}

	/**
	 * Resynchronizes the view through the topology interface.
	 *
	 * @return     true if the synch is issued successfully
	 */
	public synchronized boolean resynch()
	{
		boolean traceAPI = IhsRAS.traceOn(512, 2);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASresynch, IhsRAS.toString(this))
		                           : 0;
		boolean isSuccessful = false;

		// The flag is raised before the request so the next processed batch clears the view. It is
		// lowered again if the request fails, leaving the view as it was.
		isSynchInProgress_ = true;

		isSuccessful = IhsTopologyInterface.getTopologyInterface().resynchViewModel(this, false);

		if (!isSuccessful)
		{
			isSynchInProgress_ = false;
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASresynch, traceStart, IhsRAS.toString(isSuccessful));
		}

		return isSuccessful;
	}

	/**
	 * Request to save this view model.
	 */
	public synchronized void save()
	{
		boolean traceAPI = IhsRAS.traceOn(512, 2);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASsave2)
		                           : 0;

		try
		{
			IhsTopologyInterface.getTopologyInterface().saveViewModel(this);
		}
		catch (Exception localEx)
		{
			IhsRAS.error(RASsave, "Couldn't save ViewModel");
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASsave2, traceStart);
		}
	}

	/**
	 * Method that updates the Viewmodel from the given IhsAView object
	 * and then calls save() on the Viewmodel.
	 *
	 */
	public synchronized void save(IhsAView referenceView)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 2);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASsave, IhsRAS.toString(referenceView))
		                           : 0;

		// The view writes its current state into this model before the model is saved.
		referenceView.updateViewModel();
		save();

		if (traceAPI)
		{
			IhsRAS.methodExit(RASsave, traceStart);
		}
	}

	/**
	 * Used to set flag indicated whether allow view refresh or not.
	 *
	 */
	public void setAllowViewRefresh(boolean allowViewRefresh)
	{
		allowViewRefresh_ = allowViewRefresh;
	}

	/** This method sets the background color
	 * @param newColor Color string of the form R,G,B
	 */
	public final void setBackgroundColor(String newColor)
	{
		backgroundColor_ = newColor;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetBackgroundColor, IhsRAS.toString(newColor));
		}
	}

	/** This method sets the X and Y background image positions
	 * @param instPos describing the X and Y positions
	 */
	public final void setBackgroundLoc(IhsPosition instPos)
	{
		if (instPos == null)
		{
			backgroundX_ = -1;
			backgroundY_ = -1;
		}
		else
		{
			backgroundX_ = instPos.x;
			backgroundY_ = instPos.y;
		}
	}

	/**
	 * This method sets the View's background image name.
	 * @param newBackgroundName Name (ID) of the image used as background
	 */
	public final void setBackgroundName(String newBackgroundName)
	{
		backgroundName_ = newBackgroundName;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetBackgroundName, IhsRAS.toString(newBackgroundName));
		}
	}

	/** This method sets the width and height of the background Image.
	 * @param imageSize Dimension object with the width and height to assign to the image
	 */
	public final void setBackgroundSize(Dimension imageSize)
	{
		if (imageSize == null)
		{
			backgroundWidth_ = -1;
			backgroundHeight_ = -1;
		}
		else
		{
			backgroundWidth_ = imageSize.width;
			backgroundHeight_ = imageSize.height;
		}
	}

	/**
	 * Marks the view as completely initialized.
	 *
	 * @param isComplete  A flag indicating view initialization as complete (true) or incomplete (false).
	 */
	public final void setComplete(boolean isComplete)
	{
		isComplete_ = isComplete;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetComplete, IhsRAS.toString(isComplete));
		}
	}

	/**
	 * Set whether the view may be customized.
	 *
	 * @param isCustomizable  A boolean flag indicating customization is allowed
	 *                 when true or denied when false.
	 */
	public final void setCustomizable(boolean isCustomizable)
	{
		isCustomizable_ = isCustomizable;
	}

	/**
	 * Set the customization flag on a view.
	 *
	 * @param isCustomized  A boolean flag indicating when set to true that the view
	 *                      has been customized. false denotes otherwise.
	 */
	public final void setCustomized(boolean isCustomized)
	{
		isCustomized_ = isCustomized;
	}

	/**
	 * Set the descriptive name or description of the view. NOTE:
	 * trailing/leading spaces are removed; null becomes "".
	 *
	 * @param newDescriptor The descriptive name for the view.
	 */
	public final void setDescriptor(String newDescriptor)
	{
		// Setting "" or null lets getDescriptor fall back to the initiator name again.
		descriptor_ = (newDescriptor == null ? "" : newDescriptor.trim());
	}

	/**
	 * Set the displayable object list.
	 * @param displayableList  IhsDisplayableList containing objects in this view.
	 */
	public void setDisplayableList(IhsDisplayableList displayableList)
	{
		displayableList_ = displayableList;
	}

	/**
	 * Set the flag for this view to perform a full property refresh the next time
	 * the view is updated.
	 *
	 * @param forceFullUpdate Set to true to enable a force full update
	 */
	public void setForceFullUpdate(boolean forceFullUpdate)
	{
		forceFullUpdate_ = forceFullUpdate;
	}

	/** This method sets the foreground color.
	 * @param newColor Color string of the form R,G,B
	 */
	public final void setForegroundColor(String newColor)
	{
		foregroundColor_ = newColor;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetForegroundColor, IhsRAS.toString(newColor));
		}
	}

	/** This method sets the free-text color.
	 * @param newColor Color string of the form R,G,B
	 */
	public final void setFreeTextColor(String newColor)
	{
		freeTextColor_ = newColor;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetFreeTextColor, IhsRAS.toString(newColor));
		}
	}

	/* PRIVATE */protected void setInSubset(boolean subset)
	{
		inSubset_= subset;
	}

	/**
	 * Sets the action and the resource that initiated this view.
	 *
	 * @param   theAction     the action used to create this object
	 * @param   theResource   the resource used to create this object
	 */

	public void setInitiator(IhsAAction theAction, IhsAResource theResource)
	{
		actionInitiator_ = theAction;

		resourceInitiator_ = theResource;
		// theResource must not be null. Its view, id, type, name and display id are captured now
		// and do not follow later changes to it.
		resourceInitiatorView_ = theResource.getParentView();
		resourceInitiatorId_ = theResource.getResourceId();
		resourceInitiatorType_ = theResource.getResourceType();
		resourceInitiatorName_ = theResource.getName();
		resourceInitiatorDisplayId_ = theResource.getDisplayId();
	}

	/**
	 * Sets the action and the resource parameters that initiated this view.
	 * The initiator resource is looked up in the view cache.
	 *
	 * @param theAction initiating action
	 * @param theResourceId initiating resourceId
	 * @param theResourceName initiating resource name
	 * @param theResourceDisplayId initiating resource display id
	 * @param theResourceType initiating resource type
	 */

	public void setInitiator(IhsAAction theAction, String theResourceId, String theResourceName, String theResourceDisplayId, IhsResourceType theResourceType)
	{
		actionInitiator_ = theAction;

		// The view cache may not hold the resource, in which case the initiator resource is null.
		// The given id, name, display id and type are kept either way.
		resourceInitiator_ = IhsViewCache.getViewCache().getResource(theResourceId);
		resourceInitiatorId_ = theResourceId;
		resourceInitiatorType_ = theResourceType;
		resourceInitiatorName_ = theResourceName;
		resourceInitiatorDisplayId_ = theResourceDisplayId;
	}

	/**
	 * Sets the view of the resource that initiated this view.
	 *
	 * @param   theResourceView   the resource associated view that initiated the creation of this view, if applicable
	 */
	public void setInitiatorResourceView(IhsAView theResourceView)
	{
		resourceInitiatorView_ = theResourceView;
	}

	/**
	 * Sets the flag that indicates whether this is a located view model.
	 * @param isLocatedViewModel boolean.
	 */
	public final void setIsLocatedViewModel(boolean isLocatedViewModel)
	{
		isLocatedViewModel_ = isLocatedViewModel;
	}

	/**
	 * Sets the LimboHandle of this VM.
	 * @param limboHandle String.
	 */
	public final void setLimboHandle(String limboHandle)
	{
		limboHandle_ = limboHandle;
	}

	/**
	 * Sets the resource ids used in locating this VM.
	 * @param locatedResIds of returned VM
	 */
	
	public final void setLocatedResourceIds(String[] locatedResIds)
	{
		this.locatedResIds_ = locatedResIds;
	}

	/**
	 * Sets flag denoting that this VM should be closed once it has been updated.
	 *
	 * @param markedForCloseOnUpdate which if true will close this VM once updated
	 */
	
	public void setMarkedForCloseOnUpdate(boolean markedForCloseOnUpdate)
	{
		this.markedForCloseOnUpdate_ = markedForCloseOnUpdate;
	}

	/**
	 * Sets mode for the IhsViewModel object. 
	 * @param mode The mode to set.
	 */
	public final void setMode(IhsMode mode)
	{
		this.mode_ = mode;
	}

	/**
	 * Set the open view option (topology or detail view).
	 *
	 * @param openView numeric value of the view to open
	 */

	public final void setOpenView(int openView)
	{
		openView_ = openView;
	}

	/**
	 * Sets the flag that indicates whether we have preloaded data in this VM.
	 *
	 * @param preloaded boolean.
 	 */
	public final void setPreloaded(boolean preloaded)
	{
		isPreloaded_ = preloaded;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetPreloaded, IhsRAS.toString(preloaded));
		}
	}

	/**
	 * Marks the view as being saved on the server.
	 *
	 * @param isSaveInProgress  A flag indicating a save operation is progress.
	 */
	public void setSaveInProgress(boolean isSaveInProgress)
	{
		isSaveInProgress_ = isSaveInProgress;
	}

	/** This method sets the default size of the symbols to be drawn for this view model.
	 * @param symbSize Container describing the size of the symbols for this view
	 */

	public final void setSymbolSize(Dimension symbSize)
	{
		symbolSize_ = symbSize;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetSymbolSize, IhsRAS.toString(symbSize));
		}
	}

	/** This method tells if using the image as the view background (or color)
	 * -1 = not set, 0 = no, 1 = yes
	 *
	 * @param imageStatus (1) --> use image; (0) --> use color; (-1) --> not set
	 */

	public final void setUseImage(int imageStatus)
	{
		isUseImage_ = imageStatus;
	}

	/**
	 * Update the count which denotes how many edit operations are in progress.
	 * @param increment true to increase the edit count else it decreases it.
	 */

	public synchronized void setViewEdited(boolean increment)
	{
		// Increments and decrements must be paired. Otherwise isViewEdited stays true, and
		// updateView keeps deferring batches while the client has administrator access.
		if (increment)
		{
			editedCount_++;
		}
		else
		{
			editedCount_--;
		}

	}

	/** This method sets the View's id.
	 * @param newViewId Name (ID) of the view
	 */

	public final void setViewId(String newViewId)
	{
		viewId_ = newViewId;
	}

	/** This method sets the X and Y size (max. for View grid) of the view.
	 * @param viewSize Max. for View grid in x,y format
	 */
	public final void setViewSize(Dimension viewSize)
	{
		viewSize_ = viewSize;
		if (IhsRAS.traceOn(512, 2))
		{
			IhsRAS.methodEntryExit(RASsetViewSize, IhsRAS.toString(viewSize));
		}
	}

	/**
	 * String dump of an IhsViewModel.
	 *
	 * @return String Dump of IhsViewModel
	 */
	public String toString()
	{
		int resCount = (displayableList_ == null ? 0 : displayableList_.size());
		StringBuffer sb = new StringBuffer(800);

		sb.append(CLASS_NAME);
		sb.append('[');
		sb.append("vid=");
		sb.append(viewId_);
		sb.append(' ');
		sb.append("prvid=");
		sb.append(prevViewId_);
		sb.append(' ');
		sb.append("name=");
		sb.append('\'');
		sb.append(IhsRAS.toString(viewName_));
		sb.append('\'');
		sb.append('\n');
		sb.append("desc=");
		sb.append('\'');
		sb.append(IhsRAS.toString(descriptor_));
		sb.append('\'');
		sb.append('\n');
		sb.append("annot=");
		sb.append('\'');
		sb.append(IhsRAS.toString(annotation_));
		sb.append('\'');
		sb.append(' ');
		sb.append("type=");
		sb.append('\'');
		sb.append(IhsRAS.toString(viewTypeAsString_));
		sb.append('\'');
		sb.append(' ');
		sb.append("bg=");
		sb.append(IhsRAS.toString(backgroundName_));
		sb.append(' ');
		sb.append("bgColor=");
		sb.append(IhsRAS.toString(backgroundColor_));
		sb.append(' ');
		sb.append("fgColor=");
		sb.append(IhsRAS.toString(foregroundColor_));
		sb.append(' ');
		sb.append("ftColor=");
		sb.append(IhsRAS.toString(freeTextColor_));
		sb.append(' ');
		sb.append("Image?=");
		sb.append(isUseImage_);
		sb.append(' ');
		sb.append("limbo?=");
		sb.append(isLimboViewModel_);
		sb.append(' ');
		sb.append("located?=");
		sb.append(isLocatedViewModel_);
		sb.append(' ');
		sb.append("comp?=");
		sb.append(isComplete_);
		sb.append(' ');
		sb.append("w=");
		sb.append(viewSize_.width);
		sb.append(' ');
		sb.append("h=");
		sb.append(viewSize_.height);
		sb.append(' ');
		sb.append("resCnt=");
		sb.append(resCount);
		sb.append(' ');
		sb.append("InitRes=");
		sb.append(IhsRAS.toString(resourceInitiator_));
		sb.append(' ');
		sb.append("InitResView=");
		sb.append(IhsRAS.toString(resourceInitiatorView_));
		sb.append(' ');
		sb.append("InitResId=");
		sb.append(resourceInitiatorId_);
		sb.append(' ');
		sb.append("InitResType=");
		sb.append(resourceInitiatorType_);
		sb.append(' ');
		sb.append("InitResName=");
		sb.append(resourceInitiatorName_);
		sb.append(' ');
		sb.append("InitResDspId=");
		sb.append(resourceInitiatorDisplayId_);
		sb.append(' ');
		sb.append("customized?=");
		sb.append(isCustomized_);
		sb.append(' ');
		sb.append("customizable?=");
		sb.append(isCustomizable_);
		sb.append(' ');
		sb.append("fullUpd?=");
		sb.append(forceFullUpdate_);
		sb.append(' ');
		sb.append("overRef?=");
		sb.append(overrideRefreshProperty_);
		sb.append(' ');
		sb.append("mode=");
		sb.append(mode_);
		sb.append(' ');
		sb.append("limbo=");
		sb.append(IhsRAS.toString(limboHandle_));
		sb.append(' ');
		sb.append("edits=");
		sb.append(editedCount_);
		sb.append(' ');
		sb.append("vmType=");
		sb.append(vmType_);
		sb.append(']');

		return new String(sb);
	}

	/**
	 * Deletes the customization of a view through the topology interface.
	 *
	 * @return    a boolean value indicating success - true or failure - false.
	 */
	public synchronized boolean undoCustomization()
	{
		boolean traceAPI = IhsRAS.traceOn(512, 2);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASundoCustomization, IhsRAS.toString(this))
		                           : 0;
		boolean isSuccessful = true;

		try
		{
			IhsTopologyInterface.getTopologyInterface().deleteCustomizedViewModel(this);
			// The customized flag is cleared only if deleteCustomizedViewModel did not throw.
			setCustomized(false);
		}
		catch (Exception localEx)
		{
			isSuccessful = false;
			IhsRAS.error(RASundoCustomization, "Couldn't delete customized ViewModel " + getViewId());
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASundoCustomization, traceStart, IhsRAS.toString(isSuccessful));
		}

		return isSuccessful;
	}

	/**
	 * Notify the observers that the view is to be closed, by means of an IhsCloseViewUpdate.
	 *
	 * @param   saveChanges     if true, save any changes
	 * @param   promptForSave   if true, the user is to be prompted whether to save
	 */
	public void updateClose(boolean saveChanges, boolean promptForSave)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 1);
		long traceStart = (traceAPI
		                   ? IhsRAS.methodEntry(RASupdateClose, IhsRAS.toString(saveChanges), IhsRAS.toString(promptForSave))
		                   : 0);



		// Observers receive the close request; this model is not closed here.
		IhsCloseViewUpdate up = new IhsCloseViewUpdate(saveChanges, promptForSave);
		setChanged();
		notifyObservers(up);

		if (traceAPI)
		{
			IhsRAS.methodExit(RASupdateClose, traceStart);
		}


	}

	/**
	 * Notify the observers that the view is invalid, by means of an IhsInvalidViewUpdate.
	 *
	 */
	public void updateInvalidView()
	{
		boolean traceAPI = IhsRAS.traceOn(512, 2);
		long traceStart = (traceAPI ? IhsRAS.methodEntry(RASupdateInvalidView) : 0);

		IhsInvalidViewUpdate up = new IhsInvalidViewUpdate();

		setChanged();
		notifyObservers(up);

		if (traceAPI)
		{
			IhsRAS.methodExit(RASupdateInvalidView, traceStart);
		}
	}

	/**
	 * Update the monitor count for a view.
	 *
	 * @param countList	an IhsMonitorCountList object containing the monitor count items to update
	 * @param notifyUpdate  if true, notify views of the updates.
	 */
	public void updateMonitorCounts(IhsMonitorCountList countList, boolean notifyUpdate)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 1);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASupdateMonitorCounts, IhsRAS.toString(countList), IhsRAS.toString(notifyUpdate))
		                           : 0;

		IhsResourceList viewListClone = new IhsResourceList(displayableList_);

		for (int i = 0; i < countList.size(); i++)   // get next MonitorCount object
		{
			IhsMonitorCount monCount = countList.get(i);

			IhsResourceList ippResList = viewListClone.findResources(monCount.getResourceId());
			if (ippResList != null && ippResList.size() > 0)     // a resource found
			{
				// For a link, the count is tied to one of its end nodes. getWhichEndNode then
				// picks slot 1 for the first end and slot 2 otherwise; nodes always use slot 1.
				if (ippResList.getAt(0) instanceof IhsLink)
				{
					// set the link end node to which the monitor count belongs
					monCount.setWhichEndNode(ippResList);
				}

				// An unselected count is cleared on every occurrence of the resource, and a
				// selected one is set on every occurrence.
				if (!monCount.isSelected())
				{
					for (int j = 0; j < ippResList.size(); j++)  // clear the count on all of the objects that have the resource
					{
						IhsAResource curObj = ippResList.getAt(j);
						if (curObj instanceof IhsNode)
						{
							((IhsNode)curObj).setMonitorCount1(null);
						}
						else if (monCount.getWhichEndNode() == 1)   // first end node of link
						{
							((IhsLink)curObj).setMonitorCount1(null);
						}
						else   // second end node of link
						{
							((IhsLink)curObj).setMonitorCount2(null);
						}
					}
				}
				else
				{
					for (int j = 0; j < ippResList.size(); j++)  // associate the count with all of the objects that have the resource
					{
						IhsAResource curObj = ippResList.getAt(j);
						if (curObj instanceof IhsNode)
						{
							((IhsNode)curObj).setMonitorCount1(monCount);
						}
						else if (monCount.getWhichEndNode() == 1)   // first end node of link
						{
							((IhsLink)curObj).setMonitorCount1(monCount);
						}
						else   // second end node of link
						{
							((IhsLink)curObj).setMonitorCount2(monCount);
						}
					}
				}
			}
		}

		// Observers are told only when notifyUpdate is true. The counts on the displayables change
		// either way.
		if (notifyUpdate)
		{
			IhsMonitorCountUpdate up = new IhsMonitorCountUpdate(countList);
			setChanged();
			notifyObservers(up);
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASupdateMonitorCounts, traceStart);
		}
	}

	/**
	 * Update the status for a view.
	 *
	 * @param    resNames    ids of the resources to update
	 * @param    baseStatusVal   the base resource status used to update the resources above
	 * @param    userStatusVal   the user resource status used to update the resources above
	 * @param    timeStamp      the date/time the statuses were generated
	 */
	public void updateStatus(String[] resNames, int [] baseStatusVal, int [] userStatusVal, IhsDate[] timeStamp)
	{
		//MeasurePerformance
		if (IhsRAS.getPerformActive())
		{
			IhsPerfTimer.getTimer().startTiming(10,"Updating VM's status: " +
			                                    "viewId="+viewId_);
		}


		boolean traceAPI = IhsRAS.traceOn(512, 1);
		long traceStart = traceAPI ? IhsRAS.methodEntry(RASupdateStatus1, viewId_)
		                           : 0;
		IhsResourceList resList = new IhsResourceList();
		IhsResourceList viewResourceList = null;

		// update the resource list of the input object
		for (int i = 0; i < resNames.length; i++)
		{
			// baseStatusVal, userStatusVal and timeStamp are indexed in step with resNames and
			// must be at least as long.
			viewResourceList = displayableList_.findResources(resNames[i]);

			if (viewResourceList != null && viewResourceList.size() > 0)    // a resource found
			{
				// Buckets move once per resource id, using the first displayable found. This must
				// happen before the statuses are set below, because emptyBaseBucket and
				// emptyUserBuckets read the old status from res.
				IhsAResource res = viewResourceList.getAt(0);

				// secure resources keep their status and buckets

				if (!res.isSecure())
				{
					fillBaseBucket(baseStatusVal[i]);
					emptyBaseBucket(res);    // decrement its related base bucket by 1
					fillUserBuckets(userStatusVal[i]);
					emptyUserBuckets(res);   // decrement its related user buckets by 1

					// Every occurrence of the resource gets the new status and is reported to the
					// observers.
					for (int j = 0; j < viewResourceList.size(); j++)
					{
						IhsAResource localResObj = viewResourceList.getAt(j);
						resList .add(localResObj);
						localResObj.setBaseStatus(baseStatusVal[i]);
						localResObj.setUserStatus(userStatusVal[i]);
						localResObj.setSystemStatusDate(timeStamp[i]);
					}
				}
			}

			// set the status vals too if this is part of a pending update
			if (pendingUpdList_ != null)
			{
				// Queued updates and adds get the status too, so processing the queued batch later
				// does not bring back an older status. Statuses set in queued lists do not touch
				// the buckets.
				viewResourceList = pendingUpdList_.findResources(resNames[i]);
				if (viewResourceList != null)
				{
					for (int j = 0; j < viewResourceList.size(); j++)
					{
						IhsAResource localResObj = viewResourceList.getAt(j);
						localResObj.setBaseStatus(baseStatusVal[i]);
						localResObj.setUserStatus(userStatusVal[i]);
						localResObj.setSystemStatusDate(timeStamp[i]);
					}
				}
			}

			// set the status vals too if this is part of a pending add
			if (pendingAddList_ != null )
			{
				viewResourceList = pendingAddList_.findResources(resNames[i]);
				if (viewResourceList != null)
				{
					for (int j = 0; j < viewResourceList.size(); j++)
					{
						IhsAResource localResObj = viewResourceList.getAt(j);
						localResObj.setBaseStatus(baseStatusVal[i]);
						localResObj.setUserStatus(userStatusVal[i]);
						localResObj.setSystemStatusDate(timeStamp[i]);
					}
				}
			}
		}

		// Observers hear of the change only if at least one displayable in the view was updated.
		// Changes to queued lists alone do not notify.
		if (resList.size() > 0)
		{
			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().endTiming(10,",viewId="+viewId_);
			}

			IhsStatusUpdate up = new IhsStatusUpdate(resList);
			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().startTiming(10,"Updating VM's observers: " +
				                                    "viewId="+viewId_);
			}

			setChanged();
			notifyObservers(up);
			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().endTiming(10,",viewId="+viewId_);
			}

		}
		else
		{
			//MeasurePerformance
			if (IhsRAS.getPerformActive())
			{
				IhsPerfTimer.getTimer().endTiming(10,",viewId="+viewId_);
			}

		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASupdateStatus1, traceStart, IhsRAS.toString(resList.size()));
		}
	}

	/**
	 * Queues an update of this view without forcing a save.
	 *
	 * @param   updVM           view save information
	 * @param   addList         list of resources to add
	 * @param   delList         list of resources to delete
	 * @param   updList         list of resources to update
	 * @param   update          indicates if we should notify the update (observers) for this operation
	 *
	 */
	public void updateView(IhsViewModel updVM, IhsDisplayableList addList, IhsDisplayableList delList, IhsDisplayableList updList, boolean update)
	{
		// Passing save as false does not cancel a save queued by an earlier call.
		updateView(updVM, addList, delList, updList, update, false);
	}

	/**
	 * Queues an update of this view. Incoming displayables replace any pending ones with
	 * the same display id. If the view is being edited by a user with administrator access,
	 * the observers get an IhsPendingViewUpdate; otherwise the update is processed at once.
	 *
	 * @param updVM           view save information
	 * @param addList         list of resources to add
	 * @param delList         list of resources to delete
	 * @param updList         list of resources to update
	 * @param update          indicates if we should notify the update (observers) for this operation
	 * @param save            indicates if we should force a save of this view
	 */
	public void updateView(IhsViewModel updVM, IhsDisplayableList addList, IhsDisplayableList delList, IhsDisplayableList updList, boolean update, boolean save)
	{
		boolean traceAPI = IhsRAS.traceOn(512, 1);
		boolean traceDisplayables = IhsRAS.traceOn(512, 32);
		long traceStart = (traceAPI
		                   ? IhsRAS.methodEntry(RASupdateView2, IhsRAS.toString(updVM), IhsRAS.toString(addList), IhsRAS.toString(delList), IhsRAS.toString(updList), IhsRAS.toString(update), IhsRAS.toString(save))
		                   : 0);

		synchronized (this)
		{
			// take over the view id if the incoming view model has a previous view id
			if (updVM != null)
			{
				// getPrevViewId never returns null, as it gives "-1" when unset. When the incoming
				// model has a previous view id, its view id replaces this model's view id.
				if(!updVM.getPrevViewId().equals(PREV_VIEW_ID_NOT_SET))
				{
					viewId_ = updVM.getViewId();
				}
			}

			// These flags are only ever raised here, never lowered. Notify and save requests from
			// earlier queued calls survive until processPendingUpdate clears them. A call with
			// update true followed by one with update false, before processing, still notifies.
			pendingUpdate_ = true;

			if (updVM != null)
			{
				pendingUpdVM_ = updVM;
			}

			if (update)
			{
				pendingUpdateObservers_ = update;
			}

			if (save)
			{
				pendingSave_ = save;
			}

			// For each of the new lists, first remove any matching
			// elements, then add the incoming elements to the respective lists.

			if (addList != null)
			{
				// Each incoming displayable first removes any queued entry with the same display
				// id from all three lists, so only the latest operation per display id is kept. If
				// add X is queued and then del X arrives, X leaves the add list and is queued as a
				// delete.
				String targetDispId;
				IhsIDisplayable existing;
				for(int i =0 , cnt = addList.size(); i < cnt; i++)
				{
					IhsIDisplayable newItem = addList.getDisplayable(i);
					targetDispId = newItem.getDisplayId();
					if (pendingDelList_ != null)
					{
						existing = pendingDelList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingDelList_.remove(existing);
						}
					}
					if (pendingUpdList_ != null)
					{
						existing = pendingUpdList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingUpdList_.remove(existing);
						}
					}
					if (pendingAddList_ != null)
					{
						existing = pendingAddList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingAddList_.remove(existing);
						}
						// The item is appended only when a pending add list already exists.
						// Otherwise the incoming list as a whole becomes the pending list below.
						pendingAddList_.add(newItem);
					}
				}
			} // addList

			if (pendingAddList_ == null)
			{
				// The caller's list object itself is kept, not copied. Later calls add to it and
				// remove from it, so a list passed in must not be reused by the caller.
				pendingAddList_ = addList;
			}

			// Adds are merged before deletes, and deletes before updates. Within one call, a
			// display id present in several lists ends up only in the last of them.
			if (delList != null)
			{
				String targetDispId;
				IhsIDisplayable existing;
				for(int i =0 , cnt = delList.size(); i < cnt; i++)
				{
					IhsIDisplayable newItem = delList.getDisplayable(i);
					targetDispId = newItem.getDisplayId();
					if (pendingAddList_ != null)
					{
						existing = pendingAddList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingAddList_.remove(existing);
						}
					}
					if (pendingUpdList_ != null)
					{
						existing = pendingUpdList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingUpdList_.remove(existing);
						}
					}
					if (pendingDelList_ != null)
					{
						existing = pendingDelList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingDelList_.remove(existing);
						}
						pendingDelList_.add(newItem);
					}
				}
			} // delList

			if (pendingDelList_ == null)
			{
				pendingDelList_ = delList;
			}

			if (updList != null)
			{
				String targetDispId;
				IhsIDisplayable existing;
				for(int i =0 , cnt = updList.size(); i < cnt; i++)
				{
					IhsIDisplayable newItem = updList.getDisplayable(i);
					targetDispId = newItem.getDisplayId();
					if (pendingAddList_ != null)
					{
						existing = pendingAddList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingAddList_.remove(existing);
						}
					}
					if (pendingDelList_ != null)
					{
						existing = pendingDelList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingDelList_.remove(existing);
						}
					}
					if (pendingUpdList_ != null)
					{
						existing = pendingUpdList_.findDisplayable(targetDispId);
						if (existing != null)
						{
							pendingUpdList_.remove(existing);
						}
						pendingUpdList_.add(newItem);
					}
				}
			}

			if (pendingUpdList_ == null)
			{
				pendingUpdList_ = updList;
			}
		} // sync

		// This runs outside the lock. While the view is being edited and the client has
		// administrator access, the batch stays queued until processPendingUpdate is called, and
		// observers get an IhsPendingViewUpdate. Otherwise the batch is applied at once on the
		// calling thread.
		if (isViewEdited() && IhsClient.getEUClient().hasAdministratorAccess())
		{
			IhsPendingViewUpdate pviu = new IhsPendingViewUpdate();
			setChanged();
			notifyObservers(pviu);
		}
		else
		{
			processPendingUpdate();
		}

		if (traceAPI)
		{
			IhsRAS.methodExit(RASupdateView2, traceStart);
		}
	}

	/**
	 * Checks whether a resource of the given type is contained in this view.
	 * 
	 * @param resType the IhsResourceType to check for in this viewModel.
	 * @return TRUE if it is contained in this viewModel contained objects.
	 */
	
	public boolean usesResourceType(IhsResourceType resType)
	{
		IhsResourceList resList = getResourceList();
		
		boolean found = false;
		int resCount = resList.size();
		for (int i = 0; !found && i < resCount; i++)
		{
			if (resList.getAt(i).getResourceType() == resType)
			{
				found = true;
			}
		}
		return found;
	}
	
	/**
	 * Verify view integrity: the endpoints of a link must exist in the view, nodes are
	 * moved inside the view's bounds, resources without a known resource type get
	 * their default one, and a tackpoint must be the endpoint of exactly two links
	 * (the second link is reversed when both meet it at the same end).
	 * Displayables with corrupt data are removed from the view.
	 *
	 * @return true if a displayable was removed
	 */

	private boolean verifyView(boolean save)
	{
		if (IhsRAS.getPerformActive())
		{
			IhsPerfTimer.getTimer().startTiming(9,"Verifying VM's contents: " +
			                                    "viewId="+viewId_);
		}

		boolean traceAPI = IhsRAS.traceOn(512, 4);
		long traceStart = (traceAPI
		                   ? IhsRAS.methodEntry(RASverifyView, IhsRAS.toString(save))
		                   : 0);
		IhsIDisplayable tmpDI;
		boolean viewModified = false;
		// Half the symbol width is the margin on both axes. With a 40x40 symbol in a 500x300 view,
		// x is kept in 20..480 and y in 20..280, so a node at (5, 295) moves to (20, 280).
		int halfSymbSizeX = symbolSize_.width / 2;

		int i = 0;
		// The index is advanced by hand because a corrupt displayable is removed in place. See the
		// catch below.
		while (i < displayableList_.size())
		{
			tmpDI = displayableList_.getDisplayable(i);
			try
			{
				if (tmpDI instanceof IhsLink)
				{
					IhsLink tmpLink = (IhsLink)tmpDI;
					String endPt1 = tmpLink.getEndPoint1Id();
					String endPt2 = tmpLink.getEndPoint2Id();

					// A link needs two non-empty endpoint ids that both name displayables in this
					// view. Each check throws an Exception to send the displayable to the removal
					// in the catch below.
					if (endPt1 != null &&
					    ! endPt1.equals("") &&
					    endPt2 != null &&
					    ! endPt2.equals(""))
					{
						IhsIDisplayable endDI = displayableList_.findDisplayable(endPt1);
						if (endDI == null || !(endDI instanceof IhsIDisplayable))
						{
							IhsRAS.error(RASverifyView, viewId_, "Endpoint " + endPt1 + " on link " + tmpLink.getDisplayId() + " does not exist in the view, or is not a displayable object");
							throw new Exception();
						}

						endDI = displayableList_.findDisplayable(endPt2);
						if (endDI == null || ! (endDI instanceof IhsIDisplayable))
						{
							IhsRAS.error(RASverifyView, viewId_, "Endpoint " + endPt2 + " on link " + tmpLink.getDisplayId() + " does not exist in the view, or is not a displayable object");
							throw new Exception();
						}

					} // !empty
					else
					{
						IhsRAS.error(RASverifyView, viewId_, "Empty endpoint(s) on link " + tmpLink.getDisplayId() + ",ep1= " + endPt1 + ",ep2= " + endPt2);
						throw new Exception();
					}
				}
				else if (tmpDI instanceof IhsNode)
				{
					int modificationCount = 0;
					IhsPosition tmpP = tmpDI.getPosition();
					String oldPos = null;

					// During a save, a node at (-1,-1,-1) has no position yet and is left unplaced
					// rather than moved to the margin. Hidden secure nodes are not checked either.
					if (save && tmpP.x == -1 && tmpP.y == -1 && tmpP.z == -1)
					{
						// unplaced node during a save: position is left as is
					}
					else if(((IhsNode)tmpDI).isHiddenSecure())
					{
						//Don't check position if resource hidden
					}
					else
					{
						// The clamp writes into the position object returned by getPosition().
						// Each edge is checked on its own, so a node outside two edges moves on
						// both axes, and only the last old position is logged.
						if (tmpP.x - halfSymbSizeX < 0)
						{
							modificationCount++;
							oldPos = tmpP.asString2D();
							tmpP.x = halfSymbSizeX;
						}

						if (tmpP.y - halfSymbSizeX < 0)
						{
							modificationCount++;
							oldPos = tmpP.asString2D();
							tmpP.y = halfSymbSizeX;
						}

						if (tmpP.x + halfSymbSizeX > viewSize_.width)
						{
							modificationCount++;
							oldPos = tmpP.asString2D();
							tmpP.x = viewSize_.width - halfSymbSizeX;
						}

						if (tmpP.y + halfSymbSizeX > viewSize_.height)
						{
							modificationCount++;
							oldPos = tmpP.asString2D();
							tmpP.y = viewSize_.height - halfSymbSizeX;
						}
					}

					if (modificationCount != 0)
					{
						IhsRAS.error(RASverifyView, viewId_, "Position (" + oldPos + ")" + " of displayable " + tmpDI.getDisplayId() + " has been modified to fit inside width=" + viewSize_.width + " height=" + viewSize_.height);
					}
				}

				if (tmpDI instanceof IhsAResource)
				{
					IhsAResource tmpRes = (IhsAResource)tmpDI;
					// A resource without a resource type name gets its own default type name.
					String sysName = tmpRes.getResourceTypeInstanceName();

					if (sysName == null || sysName.equals(""))
					{
						IhsRAS.error(RASverifyView, viewId_, "ResourceType not set on " + tmpRes.getDisplayId());
						IhsRAS.error(RASverifyView, viewId_, "Setting " + tmpRes.getDisplayId() + "'s resource type to " + "IhsNodeRT");
						tmpRes.setResourceTypeInstanceName(tmpRes.getDefaultResourceInstanceName());
					}

					IhsResourceType instResType = IhsTopologyInterface.getTopologyInterface().getViewCache().getResourceType(sysName);

					// if the resource type does not exist in the cache,
					// change it to the default one

					if (instResType == null && tmpRes instanceof IhsNode)
					{
						// Nodes, links and other resources all get
						// getDefaultResourceInstanceName(). The branches differ only in the type
						// named in the log.
						IhsRAS.error(RASverifyView, viewId_, "ResourceType (" + sysName + ") specified on " + tmpRes.getDisplayId() + " was not found");
						IhsRAS.error(RASverifyView, viewId_, "Setting " + tmpRes.getDisplayId() + "'s resource type to " + "IhsNodeRT");
						tmpRes.setResourceTypeInstanceName(tmpRes.getDefaultResourceInstanceName());
					}
					else if (instResType == null && tmpRes instanceof IhsLink)
					{
						IhsRAS.error(RASverifyView, viewId_, "ResourceType (" + sysName + ") specified on " + tmpRes.getDisplayId() + " was not found");
						IhsRAS.error(RASverifyView, viewId_, "Setting " + tmpRes.getDisplayId() + "'s resource type to " + "IhsLinkRT");
						tmpRes.setResourceTypeInstanceName(tmpRes.getDefaultResourceInstanceName());
					}
					else if (instResType == null)
					{
						IhsRAS.error(RASverifyView, viewId_, "ResourceType (" + sysName + ") specified on " + tmpRes.getDisplayId() + " was not found");
						IhsRAS.error(RASverifyView, viewId_, "Setting " + tmpRes.getDisplayId() + "'s resource type to " + "IhsNodeRT");
						tmpRes.setResourceTypeInstanceName(tmpRes.getDefaultResourceInstanceName());
					}
				}
				else if (tmpDI instanceof IhsTackPoint)
				{
					String tackId = tmpDI.getDisplayId();
					IhsResourceList tackLinks = findLinksWithEndPoint(tackId, displayableList_);
					// findLinksWithEndPoint adds a link once per matching end, so a link with both
					// ends on this tackpoint appears twice, with getAt(0) == getAt(1). The
					// identity test rejects that case, as a tackpoint must join two different
					// links.
					if (tackLinks.size() != 2 || tackLinks.getAt(0) == tackLinks.getAt(1))
					{
						IhsRAS.error(RASverifyView, viewId_, "Tackpoint " + tackId + " is not the end point of exactly two links");
						throw new Exception();
					}

					IhsLink firstLink = (IhsLink)tackLinks.getAt(0);
					IhsLink secondLink = (IhsLink)tackLinks.getAt(1);

					// both links meet the tackpoint at the same end: reverse the second link
					if (firstLink.getEndPoint1Id().equals(tackId) && secondLink.getEndPoint1Id().equals(tackId)
					    || firstLink.getEndPoint2Id().equals(tackId) && secondLink.getEndPoint2Id().equals(tackId))
					{
						// Both links start, or both end, at the tackpoint, so the second link is
						// reversed. If the first is T->A and the second T->B, the second becomes
						// B->T, and the path reads B->T->A.
						String endPt1 = secondLink.getEndPoint1Id();
						secondLink.setEndPoint1Id(secondLink.getEndPoint2Id());
						secondLink.setEndPoint2Id(endPt1);
					}
				}
			}
			catch (Exception viewNotPure)
			{
				IhsRAS.error(RASverifyView, viewId_, "The displayable " + tmpDI.getDisplayId() + " had corrupt data and was removed from the view");

				// just flat out remove this displayable from the view
				displayableList_.remove(tmpDI);
				viewModified = true;
				// After the removal the next displayable sits at index i. Stepping back makes the
				// i++ below revisit this index instead of skipping it.
				i--;     // the next displayable moved into this index
			}
			i++;
		} // END walk thru and verify view

		if (traceAPI)
		{
			IhsRAS.methodExit(RASverifyView, traceStart, IhsRAS.toString(viewModified));
		}

		if (IhsRAS.getPerformActive())
		{
			IhsPerfTimer.getTimer().endTiming(9,",viewId="+viewId_);
		}

		return viewModified;
	}

	/**
	 * Checks whether this view was initiated by the given action and resource id.
	 */

	public boolean wasInitiatedBy(IhsAAction autoAction, String resId)
	{
		boolean wasInitiatedByResourceId = false;

		// The action, this model's initiator action and resId must all be non-null. Actions match
		// when their actionCompare() values are equal, and resId must equal the initiator resource
		// id.
		if (autoAction != null && actionInitiator_ != null)
		{
			if (resId != null)
			{
				if (autoAction.actionCompare().equals(actionInitiator_.actionCompare()))
				{
					if (resId.equals(resourceInitiatorId_))
					{
						wasInitiatedByResourceId = true;
					}
				}
			}

		}

		return wasInitiatedByResourceId;
	}

	/**
	 * Write out a view model to a stream
	 *
	 * @param oOut The stream to write it out to
	 */
	public void writeObject(IhsObjOutputStream  oOut)
	throws IhsCouldNotSerializeEx, IOException
	{
		// This must mirror readObject field by field. Displayables, status buckets, initiator and
		// pending state are not written.
		oOut.writeInt(vmType_);
		oOut.writeString(viewId_);
		oOut.writeString(prevViewId_);
		oOut.writeString(viewName_);
		oOut.writeString(backgroundName_);
		oOut.writeString(backgroundColor_);
		oOut.writeString(foregroundColor_);
		oOut.writeString(freeTextColor_);
		oOut.writeInt(isUseImage_);
		oOut.writeInt(backgroundX_);
		oOut.writeInt(backgroundY_);
		oOut.writeInt(backgroundWidth_);
		oOut.writeInt(backgroundHeight_);
		oOut.writeBoolean(isLimboViewModel_);
		oOut.writeBoolean(isLocatedViewModel_);
		oOut.writeInt(viewSize_.width);
		oOut.writeInt(viewSize_.height);
		oOut.writeInt(symbolSize_.width);
		oOut.writeInt(symbolSize_.height);
		oOut.writeBoolean(isCustomized_);
		oOut.writeBoolean(isCustomizable_);
		oOut.writeBoolean(forceFullUpdate_);
		oOut.writeBoolean(overrideRefreshProperty_);
		oOut.writeString(limboHandle_);
		oOut.writeString(descriptor_);
		oOut.writeString(annotation_);
		oOut.writeString(viewTypeAsString_);
		oOut.writeStringArray(locatedResIds_);
		oOut.writeInt(openView_);
		oOut.writeBoolean(isExposeSpanRestricted_);

		// The reserved values are always written, so the stream layout stays the same.
		oOut.writeBoolean(reservedBool1_);
		oOut.writeBoolean(reservedBool2_);
		oOut.writeBoolean(reservedBool3_);
		oOut.writeBoolean(reservedBool4_);

		oOut.writeInt(reservedInt1_);
		oOut.writeInt(reservedInt2_);
		oOut.writeInt(reservedInt3_);
		oOut.writeInt(reservedInt4_);

		oOut.writeString(reservedStr1_);
		oOut.writeString(reservedStr2_);
		oOut.writeString(reservedStr3_);
		oOut.writeString(reservedStr4_);

	}


}
