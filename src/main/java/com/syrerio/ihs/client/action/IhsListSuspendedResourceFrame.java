package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsListSuspendedResourceProp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsSetNoteDialog;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsFlagMenuScheme;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
import com.syrerio.ihs.reuse.gui.IhsCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuFrame;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class IhsListSuspendedResourceFrame
	extends IhsMenuFrame
	implements ActionListener, ItemListener, Observer, JctMsgBoxActionListener
{

	//-- Constants
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsListSuspendedResourceFrame";
	private static final String LSR_PREFIX = "lsr";

	private static final int WP_WINDOW = 75;
	private static final int HP_WINDOW = 40;

	private static final String RASupdate =
		CLASS_NAME + ":update";
	private static final String RASexceptionReceived =
		CLASS_NAME + ":exceptionReceived";

	private static final String RASapplyData =
		CLASS_NAME + ":applySuspendedResourceData(IhsAJavaApplInitialData, " + "actionType, rc)";

	private static final String RASenableMenuItems =
		CLASS_NAME + ":enableMenuItems";

	private static final String RASclearSelSuspRes =
		CLASS_NAME + ":clearSelectedSuspendedResource(bClearNote,rows)";

	private static final String RASselAllSuspRes =
		CLASS_NAME + ":selectAllSuspendedResources()";

	private static final String RASdeselAllSuspRes =
		CLASS_NAME + ":deselectAllSuspendedResources()";

	private static final String RASsortByName =
		CLASS_NAME + ":sortSuspendedResourcesByName()";

	private static final String RASsortByType =
		CLASS_NAME + ":sortSuspendedResourcesByType()";

	private static final String RASsortByResume =
		CLASS_NAME + ":sortSuspendedResourcesByResume()";

	private static final String RASsortByOperator =
		CLASS_NAME + ":sortSuspendedResourcesByOperator()";

	private static final String RASsortByNote =
		CLASS_NAME + ":sortSuspendedResourcesByNote()";

	private static final String RASsortByNoteTimeStamp =
		CLASS_NAME + ":sortSuspendedResourcesByNoteTimeStamp()";

	private static final String RASsortByNoteOpID =
		CLASS_NAME + ":sortSuspendedResourcesByNoteOpID()";

	private static final String RASsortByTime =
		CLASS_NAME + ":sortSuspendedResourcesByTimestamp()";

	private static final String RASsortByData1 =
		CLASS_NAME + ":sortSuspendedResourcesByData1()";

	private static final String RASsortByData2 =
		CLASS_NAME + ":sortSuspendedResourcesByData2()";

	private static final String RASsortByData3 =
		CLASS_NAME + ":sortSuspendedResourcesByData3()";

	private static final String RASsortByData4 =
		CLASS_NAME+ ":sortSuspendedResourcesByData4()";

	private static final String RASjctMsgBoxAction =
		CLASS_NAME + ":jctMsgBoxAction(evt)";

	private static final String RASactPerf =
		CLASS_NAME + ":actionPerformed(event)";
	private static final String RASitemStateChanged =
		CLASS_NAME + ":itemStateChanged(ItemEvent)";
	private static final String RASlsrClearAndNote =
		CLASS_NAME + ":lsrClearAndNote(lsrFrame, resInfoList)";
	private static final String RASlsrChangeNote =
		CLASS_NAME
			+ ":lsrChangeNote(lsrFrame, resInfoList, changeNote, "
			+ "note)";
	private static final String RASdisplayData =
		CLASS_NAME + ":displaySuspendedResources(IhsAJavaApplInitialData)";
	private static final String RASupdateData =
		CLASS_NAME
			+ ":updateSuspendedResources(IhsAJavaApplInitialData)";
	private static final String RASremoveClearRes =
		CLASS_NAME + ":removeClearedResources(Vector)";
	private static final String RASclearSelRes =
		CLASS_NAME
			+ ":clearSuspendedResInfo( boolean bClearNote )";
	private static final String RASuFont = CLASS_NAME + ":updateFont";

	private static final String RASbuildStatusBar =
		CLASS_NAME + ":buildStatusBar()";

	private static final String RASpopulateGrid =
		CLASS_NAME + ":populateGrid(ResInfoList)";
	private static final String RASbuildGridPanel =
		CLASS_NAME + ":buildGridPanel()";
	private static final String RASaddMenus = CLASS_NAME + ":addMenus()";

	private static final String RASclearSuspRes =
		CLASS_NAME + ":clearSuspendedResources(Vector)";
	private static final String RASgetSuspRes =
		CLASS_NAME + ":getSuspendedResources()";
	private static final String RASIhsListSuspendedResourceFrame =
		CLASS_NAME + ":IhsListSuspendedResourceFrame()";

	//-- Members
	private static IhsListSuspendedResourceFrame theListSuspendedResourceFrame_ = null;

	private IhsTopologySettings topologySettings_ = null;
	private boolean sessionUp_ = true;
	private boolean clearNote_ = true;
	private String suspendKey_ = null;
	private String clearKey_ = null;
	private int suspendMask_ = 0;
	private int clearMask_ = 0;
	private static IhsBaseFrame baseFrame_ = null;

	private IhsJAAR_Requester aJAARThread_ = null;
	private Vector resInfoList_ = null;
	private IhsASerializableException exception_ = null;
	private JctPanel gridPanel_ = null;
	private IhsListSuspendedResourceGrid resInfoGrid_ = null;
	private IhsResInfoStatusBar statusBar_ = null;
	private JctMsgBox msgBox_ = null;

	//Suspended resource menus
	private static IhsFlagMenuScheme fms_ = null;

	//- Menus
	private IhsMenu menuSelected_;
	private IhsMenu menuEdit_;
	private IhsMenu menuView_;

	//- Menu Items
	//Selected menus items
	private IhsMenuItem menuItemClearSuspended_;
	//Edit menu items
	private IhsMenuItem menuItemSelectAll_;
	private IhsMenuItem menuItemDeselectAll_;
	//View menu items
	private IhsCheckboxMenuItem cbMenuItemSortByName_;
	private IhsCheckboxMenuItem cbMenuItemSortByType_;
	private IhsCheckboxMenuItem cbMenuItemSortByResume_;
	private IhsCheckboxMenuItem cbMenuItemSortByOperator_;
	private IhsCheckboxMenuItem cbMenuItemSortByTime_;
	private IhsCheckboxMenuItem cbMenuItemSortByNote_;
	private IhsCheckboxMenuItem cbMenuItemSortByData1_;
	private IhsCheckboxMenuItem cbMenuItemSortByData2_;
	private IhsCheckboxMenuItem cbMenuItemSortByData3_;
	private IhsCheckboxMenuItem cbMenuItemSortByData4_;

	private IhsListSuspendedResourceFrameProtect protector_;
	private RWindowAdapter windowAdapter_;
	private static final String RASwindowClosing = CLASS_NAME  + ".RWindowAdapter:windowClosing(WindowEvent)";


	/**
 	* Window Adapter for Suspended Resource List
 	* Listens for user closing the window
 	*/
	static class RWindowAdapter extends WindowAdapter
	{
		private final IhsListSuspendedResourceFrame frame;

		RWindowAdapter(IhsListSuspendedResourceFrame frame)
		{
			this.frame = frame;
		}

		public void windowClosing(WindowEvent evt)
		{
			//RAS
			boolean traceOn = IhsRAS.traceOn(1, 2);
			long startTime = 0L;
			if (traceOn)
			{
				startTime = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(evt));
			}
			Window eventSource = (Window) evt.getSource();
			frame.closeListSuspendedResourceFrame();
			if(traceOn)
			{
				IhsRAS.methodExit(RASwindowClosing, startTime);
			}
		}

		public void windowDeiconified(WindowEvent e)
		{
			Dimension wSize = frame.getSize();
			// Growing the frame by one pixel and then restoring its old size sends two resize
			// events, which makes the frame lay itself out again after it is restored from an
			// icon.
			frame.setSize(wSize.width + 1, wSize.height + 1);
			frame.setSize(wSize);
		}

	}

	/**
	* Constructor. Follows singleton pattern. Use getListSuspendedResourceFrame() to create instance of frame.
	*/
	private IhsListSuspendedResourceFrame()
	{
		//RAS
		boolean traceOn =
			IhsRAS.traceOn(1, 0);
		long startTime = 0L;
		if (traceOn)
		{
			startTime = IhsRAS.methodEntry(RASIhsListSuspendedResourceFrame);
		}

		//Create menubar with menus
		addMenus();

		// The menus are built first because addMenus creates every menu item field that later code
		// uses.
		String title =
			IhsProduct.getTitle(
				IhsListSuspendedResourceProp.get().getText("DIALOG_TITLE"),
				2);
		setTitle(title);
		//get topology settings from topoogy interface
		topologySettings_ =
			IhsTopologyInterface.getTopologyInterface().getTopologySettings();

		//Add self as Observer to topology settings.  If updates are sent, update() will be called.
		topologySettings_.addObserver(this);

		protector_ = new IhsListSuspendedResourceFrameProtect(this);
		setProtector(protector_);

		Dimension sSize = null;
		Dimension wSize = null;

		//LayoutManager
		setBackground(Color.lightGray);
		setResizable(true);

		//GridBagLayout for the Suspended Resource frame:
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		GridBagConstraints constraints = new GridBagConstraints();
		Insets insets = new Insets(5, 0, 5, 0);
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = insets;
		constraints.fill = GridBagConstraints.BOTH;

		// The grid gets a large vertical weight and the status bar gets none, so all extra height
		// goes to the grid.
		gridPanel_ = buildGridPanel();
		constraints.weightx = 1.0;
		constraints.weighty = 100.0;
		gridBagLayout.setConstraints(gridPanel_, constraints);
		add(gridPanel_);

		// The status bar must exist before getSuspendedResources runs, because setStatusMsg writes
		// to statusBar_ directly.
		statusBar_ = buildStatusBar();
		Insets barInsets = new Insets(1, 0, 1, 0);
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = barInsets;
		gridBagLayout.setConstraints(statusBar_, constraints);
		add(statusBar_);

		//Size the window as a percentage of the screen
		Toolkit tlk = Toolkit.getDefaultToolkit();
		
		sSize = tlk.getScreenSize();
		// The window size is WP_WINDOW by HP_WINDOW percent of the screen. For example, a
		// 1280x1024 screen gives about 960x409.
		wSize = IhsDesktop.percentageSize(WP_WINDOW, HP_WINDOW);
		setSize(wSize);

		//Center of screen then set size manually
		centerFrame();

		//update the gui text
		updateFont(true, null);

		//Make window listen for window closing events
		windowAdapter_ = new RWindowAdapter(this);
		this.addWindowListener(windowAdapter_);
		// The frame is shown before the request is sent, so the "retrieving" status and the
		// protected state are visible while the request runs.
		setVisible(true);

		getSuspendedResources();
		// On AIX the window is centered again by hand, using the screen size read earlier: (screen
		// - window) / 2 on each axis.
		if (IhsPlatform.isAIX())
		{
			reshape(
				(sSize.width - wSize.width) / 2,
				(sSize.height - wSize.height) / 2,
				wSize.width,
				wSize.height);
		}

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASIhsListSuspendedResourceFrame, startTime);
		}
	}

	//Menu Actions -- ActionPerformed

	/**
	* ActionListener method:  actionPerformed
	* @param event ActionEvent
	*/
	public void actionPerformed(ActionEvent event)
	{
		//RAS
		boolean traceOn =	IhsRAS.traceOn(1, 2);
		boolean traceOnEntry = IhsRAS.traceOn(1, 32);

		long startTime = 0L;
		if (traceOn)
		{
			startTime = IhsRAS.methodEntry(RASactPerf);
		}
		//Get the evt source and cast to IhsMenuItem
		Object eventSource = event.getSource();

		if (eventSource instanceof IhsMenuItem)
		{
			IhsMenuItem item = (IhsMenuItem) eventSource;

			// Marking rows and setting the clear-note flag must happen before
			// preProcessClearSuspendedResources, because that method reads the marked rows. The
			// clear-note flag is read later when the user presses Yes. This path always sends
			// false for the note flag.
			if (eventSource == menuItemClearSuspended_) {
				// The grid is changed while the frame is protected and is unprotected again right
				// away, before the confirmation box is shown.
				protect();
				getGrid().setRowsToClear(false, null);
				unprotect();
				setClearNote(false);
				preProcessClearSuspendedResources();
			}

			if (eventSource == menuItemSelectAll_)
			{
				selectAllSuspendedResources();
			}

			if (eventSource == menuItemDeselectAll_)
			{
				deselectAllSuspendedResources();
			}

		} //eventSource instanceof Menu Item
		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASactPerf, startTime);
		}
	}

	/**
	* Add Menus to the IhsListSuspendedResourceFrame
	* Adds: Selected, Edit, View
	*/
	protected void addMenus()
	{

		//RAS
		boolean traceOn =
			IhsRAS.traceOn(1, 4);
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASaddMenus);
		}

		//SELECTED MENU:
		menuSelected_ = buildSelectedMenu();
		insertMenu(menuSelected_);
		menuSelected_.add(menuItemClearSuspended_);
		// The clear item starts out disabled and is turned on only through enableMenuItems.
		menuItemClearSuspended_.setEnabled(false);
		menuItemClearSuspended_.addActionListener(this);

		// ---- Edit Menu ----
		menuEdit_ = buildEditMenu();
		insertMenu(menuEdit_);
		menuEdit_.add(menuItemSelectAll_);
		menuEdit_.add(menuItemDeselectAll_);

		menuItemSelectAll_.addActionListener(this);
		menuItemDeselectAll_.addActionListener(this);

		// ---- View Menu: ----
		menuView_ = buildViewMenu();
		insertMenu(menuView_);
		menuView_.add(cbMenuItemSortByName_);
		menuView_.add(cbMenuItemSortByType_);
		menuView_.add(cbMenuItemSortByResume_);
		menuView_.add(cbMenuItemSortByTime_);
		menuView_.add(cbMenuItemSortByOperator_);
		menuView_.add(cbMenuItemSortByNote_);
		menuView_.add(cbMenuItemSortByData1_);
		menuView_.add(cbMenuItemSortByData2_);
		menuView_.add(cbMenuItemSortByData3_);
		menuView_.add(cbMenuItemSortByData4_);
		cbMenuItemSortByName_.addItemListener(this);
		cbMenuItemSortByType_.addItemListener(this);
		cbMenuItemSortByResume_.addItemListener(this);
		cbMenuItemSortByTime_.addItemListener(this);
		cbMenuItemSortByOperator_.addItemListener(this);
		cbMenuItemSortByNote_.addItemListener(this);
		cbMenuItemSortByData1_.addItemListener(this);
		cbMenuItemSortByData2_.addItemListener(this);
		cbMenuItemSortByData3_.addItemListener(this);
		cbMenuItemSortByData4_.addItemListener(this);

		cbMenuItemSortByName_.setState(true);
		cbMenuItemSortByType_.setState(false);
		cbMenuItemSortByResume_.setState(false);
		cbMenuItemSortByTime_.setState(false);
		cbMenuItemSortByOperator_.setState(false);
		cbMenuItemSortByNote_.setState(false);
		cbMenuItemSortByData1_.setState(false);
		cbMenuItemSortByData2_.setState(false);
		cbMenuItemSortByData3_.setState(false);
		cbMenuItemSortByData4_.setState(false);

		//Add the inherited menus:
		super.addMenus();
		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASaddMenus, methodStart);
		}
	}

	/**
	* Service method. Any reponse from the server who's origin is this class is directed to here.
	* @param appData IhsAJavaApplInitialData
	* @param actionType int (0 displays the data, 2 removes the cleared resources)
	* @param returnCode int the return code of the request
	*/
	public void applySuspendedResourceData(
		IhsAJavaApplInitialData appData,
		int actionType,
		int returnCode)
	{
		//RAS
		boolean traceOn =  IhsRAS.traceOn(1, 4);
		long methodStart = 0;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASapplyData, 	
											 IhsRAS.toString(appData), 
											 IhsRAS.toString(actionType),
											 IhsRAS.toString(returnCode));
		}

		// A failed return code shows a message, but the actionType is still processed afterward.
		if (returnCode != 0) //failed
		{
			IhsMessageBox.rcOkMessage(this, returnCode, RASapplyData, true);
		}
		switch (actionType)
		{
			// Action 0 displays the data and then unprotects the frame that getSuspendedResources
			// protected.
			case 0 :
				displaySuspendedResources(appData);
				updateTotalStatusMsg();
				updateSelectedStatusMsg();

				unprotect();
				requestFocus();
				toFront();
				break;

			// Action 2 removes the cleared resources from the list and unprotects the frame that
			// clearSuspendedResources protected.
			case 2 :
				updateSuspendedResources(appData);
				updateTotalStatusMsg();
				updateSelectedStatusMsg();
				unprotect();
				break;
			default :
				break;
		}

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASapplyData, methodStart);
		}
	}

	/**
	* Build the Edit menu
	* @return IhsMenu containing frame-specific menu items
	*/
	private IhsMenu buildEditMenu()
	{
		// ---- Edit Menu ----
		menuItemSelectAll_ =
			new IhsMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_SEL_ALL"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SelectAllMenuItem);

		menuItemDeselectAll_ =
			new IhsMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_DESEL_ALL"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.DeselectAllMenuItem);

		return new IhsMenu(
			IhsListSuspendedResourceProp.get().getText("MENU_EDIT"),
			"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
			IhsListSuspendedResourceHelp.EditMenu);

	}

	/**
	* Build the grid panel
	*/
	private JctPanel buildGridPanel()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 4);
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASbuildGridPanel);
		}
		JctPanel gridPanel = new JctPanel();
		gridPanel.setLayout(new BorderLayout());

		//Build the jctGrid for the suspended resources

		resInfoGrid_ = new IhsListSuspendedResourceGrid(this, topologySettings_);
		gridPanel.add(resInfoGrid_, BorderLayout.CENTER);
		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASbuildGridPanel, methodStart);
		}
		return gridPanel;
	}

	/**
	* Build the Selected menu
	*/
	private IhsMenu buildSelectedMenu()
	{

		menuItemClearSuspended_ =
				new IhsMenuItem(
					IhsListSuspendedResourceProp.get().getText("MENU_ITEM_CLR_SUSP"),
					"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
					IhsListSuspendedResourceHelp.ClearSuspendedMenuItem);
	
		return new IhsMenu(
					IhsListSuspendedResourceProp.get().getText("MENU_SELECTED"),
					"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
					IhsListSuspendedResourceHelp.SelectedMenu);
	}

	/** buildStatusBar */
	public IhsResInfoStatusBar buildStatusBar()
	{

		boolean traceOn =
			IhsRAS.traceOn(1, 2);
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASbuildStatusBar);
		}

		IhsResInfoStatusBar resInfoStatusBar = new IhsResInfoStatusBar(1);

		resInfoStatusBar.setFont(
			(Font) IhsTopologyInterface.getTopologyInterface().getTopologySettings().getPropertyObject(
				"T123"));

		//Set initial message on status line
		resInfoStatusBar.setStatusMsg(
			IhsListSuspendedResourceProp.get().getText("READY_MSG"));
		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASbuildStatusBar, methodStart);
		}

		return resInfoStatusBar;
	}

	/**
	* Build the View menu
	*/
	private IhsMenu buildViewMenu()
	{
		cbMenuItemSortByName_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_NAME"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByNameMenuItem);

		cbMenuItemSortByType_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_TYPE"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByTypeMenuItem);

		cbMenuItemSortByResume_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_RESUME"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByResumeMenuItem);

		cbMenuItemSortByOperator_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_OP"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByOperatorMenuItem);

		cbMenuItemSortByNote_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_NOTE"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByNoteMenuItem);

		cbMenuItemSortByTime_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_TIME"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByTimeMenuItem);

		cbMenuItemSortByData1_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_DATA1"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByData1MenuItem);

		cbMenuItemSortByData2_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_DATA2"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByData2MenuItem);

		cbMenuItemSortByData3_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_DATA3"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByData3MenuItem);
				
		cbMenuItemSortByData4_ =
			new IhsCheckboxMenuItem(
				IhsListSuspendedResourceProp.get().getText("MENU_ITEM_BY_DATA4"),
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.SortByData4MenuItem);

		// ---- Build the VIEW menu:  ---- //
		return new IhsMenu(
			IhsListSuspendedResourceProp.get().getText("MENU_VIEW"),
			"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
			IhsListSuspendedResourceHelp.ViewMenu);

	}

	/**
	* Clear the reference this frame holds to the request thread
	*/
	public void clearJAARThread()
	{
		// Dropping the reference does not stop a request that is already running.
		if (aJAARThread_ != null)
		{
			aJAARThread_ = null;
		}
	}

	/**
	 * Tell client to clear the given suspended resources
	 * @param bClearNote - the notes from this person should be cleared
	 * @param rows - the JctCells to be cleared
	 */
	public void clearSelectedSuspendedResource(boolean bClearNote, Vector rows)
	{
		boolean traceOn               = IhsRAS.traceOn( 1, 2 );
		boolean traceOnFat            = IhsRAS.traceOn( 1, 32 );
		
		long  startTime               = 0;
		
		if( traceOn  ) { startTime = IhsRAS.methodEntry( RASclearSelSuspRes, IhsRAS.toString( bClearNote ), 
				                                         IhsRAS.toString(rows)); }

		// With null or no rows, no ResInfo is built and no note dialog is opened.
		if ( rows != null && rows.size() > 0 ) {
			Vector resInfoList = new Vector();
			// build a cleared ResInfo for each row
			for(int i=0; i < rows.size(); i++) {
				JctCell cell = (JctCell)rows.elementAt(i);
				resInfoList.addElement( this.clearSuspendedResInfo( bClearNote, 
				                                                   getGrid().getNote( (cell.row) ), 
														           getGrid().getNoteTimestamp( (cell.row) ), 
														           getGrid().getNoteOperator( (cell.row) ), 
														           cell ) );
			}
			// This does not send a request directly. It opens the note dialog, and the clear
			// request is sent only when that dialog completes.
			lsrClearAndNote( this, resInfoList );
			resInfoList   = null;
		}	
		if( traceOn ) { IhsRAS.methodExit( RASclearSelSuspRes, startTime ); }
	} 
	
	/** Clear Selected Resource info */
	private IhsResInfo clearSuspendedResInfo( boolean bClearNote, String newNote, 
	                                          String newNoteTime, String newNoteOpId, 
											  JctCell cell )
	{
		boolean traceOn     = IhsRAS.traceOn( 1, 2 );
		boolean traceOnFat  = IhsRAS.traceOn( 1, 32 );

		long  startTime     = 0;

		if( traceOn ) {  startTime = IhsRAS.methodEntry( RASclearSelRes, 
		                                                 IhsRAS.toString( bClearNote ), 
														 IhsRAS.toString( newNote ),
														 IhsRAS.toString( newNoteTime ),
														 IhsRAS.toString( newNoteOpId ),
														 IhsRAS.toString( cell.row ) );
		}
	   	
		IhsBaseInfo curResInfo = getGrid().getResInfoAt( cell.row, cell.column );
	
		IhsAssert.notNull( curResInfo   );

		IhsResInfo resInfo = new IhsResInfo();
	 
		if( traceOnFat  ) {
			System.out.println("\n ------- LSR: This is the Suspended Res Info which will be \"Cleared\" ------- ");
			curResInfo.dump();
		}
	
		//-- Set the next ResInfo's ibmId ( or ibmId@Client ) ------------------
		//---- Prepare the ResInfoData Object ------------------
		if ( IhsClient.getEUClient().handleLocally() || IhsClient.getEUClient().inDemoMode() )
			{ resInfo.set( "ibmId@Client",     //-- next res info name 
					new IhsStringValue( curResInfo.getString("ibmId@Client" ) ));}
		else
			{ resInfo.set( "ibmId",     //-- next res info name 
            	    new IhsNumericValue( curResInfo.getNumeric( "ibmId" ) ));}

		//-- the this is the user status mask and value.
		int combinedMasks = getSuspendMask() | getClearMask();
		resInfo.set( "userStatusMask",
						 new IhsNumericValue( combinedMasks) );

		resInfo.set( "userStatusValue",
						 new IhsNumericValue( 0 ) );

		// The suspend-key detail and the clear-key detail carry the same note and clear-note flag,
		// so both attributes are updated the same way.
		IhsUserStatusDetail susAtr = new IhsUserStatusDetail(
			getSuspendMask(),
			0,
			"",          //-- resume methods
			"",          //-- operator id
			newNote,    //-- update new note
			bClearNote,  //--  Did the user want to "Clear" the note
			true    );

		resInfo.set( getSuspendKey(),
			     			 new IhsObjectValue( susAtr ) );

		IhsUserStatusDetail clearAtr = new IhsUserStatusDetail(
			getClearMask(),
			0,
			"",          //-- resume methods
			"",          //-- operator id
			newNote,    //-- update new note
			bClearNote,  //--  Did the user want to "Clear" the note
			true    );

		resInfo.set( getClearKey(),
			     			 new IhsObjectValue( clearAtr ) );

		if( traceOnFat  ) {
			System.out.println(" \n ------------ LSR: This is the Cleared ResInfo object sent to the server ------------- ");
			resInfo.dump();
			susAtr.toString();
			clearAtr.toString();
		}
	
		if ( traceOn  ) { IhsRAS.methodExit( RASclearSelSuspRes, startTime ); }
		return resInfo;
	}

	/** Clear Suspended Resources */
	private void clearSuspendedResources(Vector rowsToClear)
	{
		//RAS		
		boolean traceOn = IhsRAS.traceOn( 1, 2 );					
		long methodStart= 0L;
		if ( traceOn )
		{  methodStart = IhsRAS.methodEntry (RASclearSuspRes); }


		String message =   IhsListSuspendedResourceProp.get().getText(
			"CLEAR_SUSP_RES_MSG",
			Integer.toString(rowsToClear.size()));

		// The status shows the number of resources being sent. The frame stays protected until a
		// reply or an exception handler unprotects it.
		setStatusMsg( message );
		protect();
		IhsAAction aAction_ =
			new IhsResInfoDataAction(
				rowsToClear,
				2);

		// Local processing is turned on in local mode and in demo mode, using the same test as the
		// id-key choice.
		aAction_.enableLocalProcessing(
			IhsClient.getEUClient().handleLocally()  || IhsClient.getEUClient().inDemoMode());

		aJAARThread_ = null;

		// The reply object created here tags the answer with action 2 so it can be sent back to
		// this frame.
		aJAARThread_ =
			IhsJAAR_Requester.send(
				aAction_,
				new IhsListSuspendedResourceActionReply(
					this,
					2));
		//RAS
		if ( traceOn )
		{  IhsRAS.methodExit(RASclearSuspRes, methodStart);	 }	   
	}

	/** Close the List Suspended Resource Frame */
	public void closeListSuspendedResourceFrame()
	{
		// The frame is hidden first, then it stops observing the topology settings so no update
		// reaches the fields that are about to be nulled.
		this.setVisible(false);
		topologySettings_.deleteObserver(this);
		topologySettings_ = null;

		suspendKey_ = null;
		clearKey_ = null;
		baseFrame_ = null;

		aJAARThread_ = null;
		resInfoList_ = null;
		exception_ = null;

		// The grid and the status bar are closed before their references are dropped. Any later
		// setStatusMsg or getGrid() call on this frame dereferences null.
		resInfoGrid_.close();
		resInfoGrid_ = null;
		gridPanel_.removeAll();
		gridPanel_ = null;
		statusBar_.close();
		statusBar_ = null;

		msgBox_ = null;
		// make sure no notes are being edited
		IhsNoteDialogManager ndm = IhsNoteDialogManager.getSingleton();
		ndm.closeDialog(this);

		// take yourself off of listener lists
		menuItemClearSuspended_.removeActionListener(this);
		menuItemSelectAll_.removeActionListener(this);
		menuItemDeselectAll_.removeActionListener(this);
		//
		cbMenuItemSortByName_.removeItemListener(this);
		cbMenuItemSortByType_.removeItemListener(this);
		cbMenuItemSortByResume_.removeItemListener(this);
		cbMenuItemSortByTime_.removeItemListener(this);
		cbMenuItemSortByNote_.removeItemListener(this);
		cbMenuItemSortByOperator_.removeItemListener(this);
		cbMenuItemSortByData1_.removeItemListener(this);
		cbMenuItemSortByData2_.removeItemListener(this);
		cbMenuItemSortByData3_.removeItemListener(this);
		cbMenuItemSortByData4_.removeItemListener(this);

		//
		menuSelected_ = null;
		menuEdit_ = null;
		menuView_ = null;

		//
		menuItemClearSuspended_ = null;
		menuItemSelectAll_ = null;
		menuItemDeselectAll_ = null;
		//
		cbMenuItemSortByName_ = null;
		cbMenuItemSortByType_ = null;
		cbMenuItemSortByResume_ = null;
		cbMenuItemSortByOperator_ = null;
		cbMenuItemSortByTime_ = null;
		cbMenuItemSortByNote_ = null;
		cbMenuItemSortByData1_ = null;
		cbMenuItemSortByData2_ = null;
		cbMenuItemSortByData3_ = null;
		cbMenuItemSortByData4_ = null;

		protector_.close();
		protector_ = null;

		this.removeWindowListener(windowAdapter_);
		windowAdapter_ = null;

		this.removeAll();
		this.close();
		// Clearing the singleton lets the next getListSuspendedResourceFrame build a new frame.
		theListSuspendedResourceFrame_ = null;

	}

	/** Create the Flag Menu Scheme */
	private static synchronized void createFlagMenuScheme()
	{
		// This null check runs under the class lock, so only one scheme is ever created even if
		// getFlagMenuScheme is called from several threads.
		if (fms_ == null)
		{
			fms_ =
				new IhsFlagMenuScheme(
					1073741824,
					IhsListSuspendedResourceProp.get().getText("MENU_ITEM_CLR_SUSP"),
					"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
					IhsListSuspendedResourceProp.get().getText("DIALOG_TITLE"),
					false,
					true,
					false,
					LSR_PREFIX,
					false);
		}
	}

	/** Deselect all suspended resources */
	public void deselectAllSuspendedResources()
	{
		boolean traceOn =
			IhsRAS.traceOn(1, 2);
		boolean traceOnFat =
			IhsRAS.traceOn(1, 32);

		long startTime = 0;
		if (traceOn)
		{
			startTime =
				IhsRAS.methodEntry(RASdeselAllSuspRes);
		}

		// Deselect all rows of the grid:
		getGrid().deselectAllRows();

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASdeselAllSuspRes, startTime);
		}
	}

	/**
	* Display suspended resources held by the IhsAJavaApplInitialData object.
	* @param appData The data retrieved from the server to display
	*/
	private void displaySuspendedResources(IhsAJavaApplInitialData appData)
	{

		//RAS
		boolean traceOn =
			IhsRAS.traceOn(1, 4);
		boolean traceOnFat =
			IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASdisplayData, IhsRAS.toString(appData));
		}

		// Fill the grid with the resInfoList:
		IhsAssert.isTrue( appData instanceof IhsListSuspendedResourceActionData );
				
		IhsListSuspendedResourceActionData sAppData =
			    (IhsListSuspendedResourceActionData) appData;

		int mask = 0;

		// Both keys must be set before any sort or grid call, because the sort field names and
		// setDisplay are built from getSuspendKey().
		mask = sAppData.getSuspendMask();
		setSuspendKey(mask);
		if ( traceOnFat ) { System.out.println("  LSR: Suspended   mask = " + mask + "  key = " +getSuspendKey()); }

		mask = sAppData.getClearMask();
		setClearKey(mask);
		if ( traceOnFat ) { System.out.println("  LSR: Auto Resume   mask = " + mask + "  key = " +getClearKey()); }
		
		// The list from the reply becomes the cached list. Later sorts reorder this same Vector in
		// place, and removeClearedResources edits it.
		setResInfoList(sAppData.getResInfoList());
		String message = IhsListSuspendedResourceProp.get().getText(
			"LOADING_MSG",
			Integer.toString(getResInfoList().size()));
		setStatusMsg(message);
		// Sorting by name here matches the View menu, where only the name checkbox starts out
		// checked.
		sortSuspendedResourcesByName();
		message = IhsListSuspendedResourceProp.get().getText("READY_MSG");
		setStatusMsg(message);
		aJAARThread_ = null;

		//RAS
		if ( traceOn)
		{
			IhsRAS.methodExit(RASdisplayData, methodStart);
		}


	}

	/** Enable or disable all menu items of this frame */
	final void enableMenuItems(boolean enable)
	{

		//RAS
		boolean traceOn = IhsRAS.traceOn( 1, 4 );
		long methodStart = 0L;
		if ( traceOn )
		{	methodStart = IhsRAS.methodEntry(RASenableMenuItems, IhsRAS.toString(enable)); }
		
		// Every menu item of this frame is switched together. The inherited menus added by
		// super.addMenus are not affected.
		menuItemClearSuspended_.setEnabled(enable);
		menuItemSelectAll_.setEnabled(enable);
		menuItemDeselectAll_.setEnabled(enable);

		cbMenuItemSortByName_.setEnabled(enable);
		cbMenuItemSortByType_.setEnabled(enable);
		cbMenuItemSortByResume_.setEnabled(enable);
		cbMenuItemSortByOperator_.setEnabled(enable);
		cbMenuItemSortByNote_.setEnabled(enable);
		cbMenuItemSortByTime_.setEnabled(enable);
		cbMenuItemSortByData1_.setEnabled(enable);
		cbMenuItemSortByData2_.setEnabled(enable);
		cbMenuItemSortByData3_.setEnabled(enable);
		cbMenuItemSortByData4_.setEnabled(enable);

		//RAS
		if ( traceOn )
		{ IhsRAS.methodExit( RASenableMenuItems, methodStart ); }
	}

	/**
	* Client/GUI exception handler for async exceptions (e.g. exceptions not returned by the server)
	* @param msgBox JctMsgBox
	* @param actionToTake int what to do with the frame once the user clicks Close
	* (0 unprotects the frame, 2 closes it when the box is closed).
	*/
	public void exceptionReceived(JctMsgBox msgBox, int actionToTake)
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn( 1, 2 );
		long methodStart = 0L;
		if ( traceOn )
		{ methodStart = IhsRAS.methodEntry(RASexceptionReceived, IhsRAS.toString(actionToTake)); }


		//Set the status msg to empty
		setStatusMsg("");

		// Action 0 unprotects the frame right away, and action 2 closes the frame when the box
		// window closes. Any other value only clears the status text, so the frame stays
		// protected.
		switch (actionToTake)
		{
			case 0 :
				unprotect();
				break;
			case 2 :
				listenForClose(msgBox);
				break;

		} //switch(actionToTake)
		//RAS
		if ( traceOn )
		{
			IhsRAS.methodExit(RASexceptionReceived, methodStart);
		}
	}

	/** Get the clear key */
	private String getClearKey()
	{
		return clearKey_;
	}

	/** Get the clear mask */
	private int getClearMask()
	{
		return clearMask_;
	}

	/** Get the menuitem associated with Clear Suspended Resources */
	public IhsMenuItem getClearSuspendedMenuItem()
	{
		return menuItemClearSuspended_;
	}

	/** Get Exception held by this frame */
	private IhsASerializableException getException()
	{
		return exception_;
	}

	/**
	* getFlagMenuScheme.  Returns the menu scheme for this menu.
	* @return IhsFlagMenuScheme the flag menu scheme
	*/
	public static final IhsFlagMenuScheme getFlagMenuScheme()
	{
		// This unsynchronized check only skips the locked call once the scheme exists.
		// createFlagMenuScheme checks again under the lock.
		if (fms_ == null) {
			createFlagMenuScheme();
		}
		return fms_;
	}

	/** Get the JctGrid held by this frame */
	public IhsListSuspendedResourceGrid getGrid()
	{
		return resInfoGrid_;
	}

	/**
	* Create or return the instance of this class.
	* @param baseFrame IhsBaseFrame
	* @return IhsListSuspendedResourceFrame
	*/
	public static synchronized IhsListSuspendedResourceFrame getListSuspendedResourceFrame(IhsBaseFrame baseFrame)
	{
		// There is at most one frame. A second call brings the existing frame to the front instead
		// of building a new one, and baseFrame_ is replaced on every call.
		if (theListSuspendedResourceFrame_ == null) {
			theListSuspendedResourceFrame_ = new IhsListSuspendedResourceFrame();
		} else {
			theListSuspendedResourceFrame_.toFront();
		}
		baseFrame_ = baseFrame;
		return theListSuspendedResourceFrame_;
	}

	/** Get Vector of ResInfo objects containg suspended resources */
	public Vector getResInfoList()
	{
		return resInfoList_;
	}

	/** Get the suspend key */
	private String getSuspendKey()
	{
		return suspendKey_;
	}

	/** Get the suspend mask */
	private int getSuspendMask()
	{
		return suspendMask_;
	}

	/** Get a list of all suspended resources */
	private void getSuspendedResources()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASgetSuspRes);
		}

		String message =
			IhsListSuspendedResourceProp.get().getText("RETRIEVING_MSG");
		setStatusMsg(message);
		protect();
		IhsAAction action = new IhsListSuspendedResourceAction();
		action.enableLocalProcessing(
			IhsClient.getEUClient().handleLocally()  || IhsClient.getEUClient().inDemoMode());

		aJAARThread_ = null;
		// The reply tagged 0 comes back through applySuspendedResourceData and
		// displaySuspendedResources, which refill the list and unprotect the frame.
		aJAARThread_ =
			IhsJAAR_Requester.send(action, new IhsListSuspendedResourceActionReply(this, 0));
		// The cached list is empty until the reply arrives. Sorting before then would pass a null
		// list to sortResInfoList.
		resInfoList_ = null;
		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASgetSuspRes, methodStart);
		}
	}

	/** Shows help for this frame */
	public void helpOnThisWindow()
	{
		IhsClient
			.getEUClient()
			.getHelp()
			.showHelp(
				"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.ListSuspendedResourcesWindow);

	}

	/**
	 * @return clearNote_
	 */
	private boolean isClearNote()
	{
		// This flag is false after the menu clear action, and it is passed into
		// clearSelectedSuspendedResource when the user confirms.
		return clearNote_;
	}

	/**
	* isClientUp.
	* @return boolean true if client is up.
	*/
	public boolean isClientUp()
	{
		return IhsClient.getEUClient().isClientUp();
	}

	/** is Frame Locked */
	public final boolean isFrameLocked()
	{
		return this.isProtected();
	}

	/** is session UP */
	public final boolean isSessionUp()
	{
		// This is a query asking if your connection
		// to the server IS UP or DOWN
		return sessionUp_;
	}

	/**
	* ItemListener method: itemStateChanged
	* @param itemEvent ItemEvent
	*/
	public void itemStateChanged(ItemEvent itemEvent)
	{
		//if CheckboxMenuItem the source is an Object to cast to CheckboxMenuItem
		Object eventSource = itemEvent.getSource();
		//If eventSource is instanceof IhsMenuItem, then turn off all checkboxes but this
		//one
		if (eventSource instanceof IhsCheckboxMenuItem)
		{
			IhsCheckboxMenuItem cbmi = (IhsCheckboxMenuItem) eventSource;
			//For each menu item in menu View call setState(false) EXCEPT THIS cbmi

			int boxcount = menuView_.getItemCount();
			// The View menu must hold only checkbox items, because every item is cast. The loop
			// makes the checkboxes act like radio buttons, leaving only the chosen one checked.
			for (int i = 0; i < boxcount; i++)
			{
				Object item = menuView_.getItem(i);
				//CheckboxMenuItem:
				IhsCheckboxMenuItem cb = (IhsCheckboxMenuItem) item;
				if (cb != cbmi) {
					cb.setState(false);
				} else {
					cb.setState(true);
				}
			} //For
			//
			if (cbmi == cbMenuItemSortByName_) {
				sortSuspendedResourcesByName();
			}

			if (cbmi == cbMenuItemSortByType_) {
				sortSuspendedResourcesByType();
			}

			if (cbmi == cbMenuItemSortByResume_) {
				sortSuspendedResourcesByResume();
			}

			if (cbmi == cbMenuItemSortByOperator_) {
				sortSuspendedResourcesByOperator();
			}

			if (cbmi == cbMenuItemSortByNote_) {
				sortSuspendedResourcesByNote();
			}

			if (cbmi == cbMenuItemSortByTime_) {
				sortSuspendedResourcesByTimestamp();
			}

			if (cbmi == cbMenuItemSortByData1_) {
				sortSuspendedResourcesByData1();
			}

			if (cbmi == cbMenuItemSortByData2_) {
				sortSuspendedResourcesByData2();
			}

			if (cbmi == cbMenuItemSortByData3_) {
				sortSuspendedResourcesByData3();
			}
			
			if (cbmi == cbMenuItemSortByData4_) {
				sortSuspendedResourcesByData4();
			}

		}
	}

	/**
	* JctMsgBoxActionListener method:  jctMsgBoxAction
	* Determine which MessageBox was the source of the event
	*
	* @param event JctMsgBoxActionEvent
	*/
	public void jctMsgBoxAction(JctMsgBoxActionEvent event)
	{
		//RAS
		boolean traceOn =
			IhsRAS.traceOn(1, 2);
		boolean traceOnFat =
			IhsRAS.traceOn(1, 32);

		long startTime = 0L;
		if (traceOn)
		{
			startTime = IhsRAS.methodEntry(RASjctMsgBoxAction, IhsRAS.toString(event));
		}

		String chosenButton = "";

		//If the eventSource is instanceof IhsMessageBox then
		//Figure out which IhsMessageBox is reporting the event and call the
		//corresponding service method.
		Object eventSource = event.getSource();
		if (eventSource instanceof JctMsgBox)
		{
			// Based on the Topic of this MessageBox, we know which MsgBox
			// caused this message to be sent. We can determine what button
			// was pushed by looking at the subtopic of this evt

			// Check the MessageBoxID of the source:
			IhsMessageBoxWithHelp msgBox = (IhsMessageBoxWithHelp) eventSource;
			IhsMessageBoxData mboxData = msgBox.getMBData();
			if (mboxData.idEquals("ClearSuspended"))
			{
				// subtype 1: a button was pressed
				if (event.getSubType() == 1)
				{
					// get the object that called;  We KNOW it's a button
					IhsJButton buttonObject = (IhsJButton) event.getTopic();

					chosenButton = buttonObject.getText();

					// Determine which option was selected by the user
					String YesCommand = IhsNLSText.getNLSText("YesButton");

					// Compare topic and then invoke proper service method

					if (chosenButton.equals(YesCommand))
					{
						//RAS
						if (traceOnFat)
						{
							System.out.println(RASjctMsgBoxAction + ": User hit YES button ");
						}

						// The rows cleared are those marked on the grid when the box was opened,
						// and the note flag is the one set by the menu action.
						clearSelectedSuspendedResource(
							isClearNote(),
							getGrid().getRowsToClear());
					}

					String NoCommand = IhsNLSText.getNLSText("NoButton");
					if (chosenButton.equals(NoCommand))
					{
						//RAS
						if (traceOnFat)
						{
							System.out.println(RASjctMsgBoxAction + ": User hit NO button ");
						}

					}
				}
			}
			// The reference to the box is dropped for every event from any message box, not only
			// the clear confirmation.
			msgBox_ = null;
		}

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASjctMsgBoxAction, startTime);
		}

	}

	/**
	* Listen for close.
	* @param msgBox JctMsgBox the box to listen on
	*/
	protected void listenForClose(JctMsgBox msgBox)
	{
		// The frame is closed when the box is closed from its window, not when a button is
		// pressed.
		msgBox.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeListSuspendedResourceFrame();
			}
		});
	}

	/**
	 * Service method: Clear and note from the set note dialog
	 * @param lsrFrame - the set note dialog will be relative to this window
	 * @param resInfoList - ResInfo objects that have been cleared
	 */
	private void lsrChangeNote(
		IhsListSuspendedResourceFrame lsrFrame,
		Vector resInfoList,
		boolean clearNote,
		String newNote)
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(512, 4);
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASlsrChangeNote, toString(), IhsRAS.toString(lsrFrame), IhsRAS.toString(resInfoList), IhsRAS.toString(clearNote), IhsRAS.toString(newNote));
		}

		IhsBaseInfo resInfo;
		int userStatusMask;
		int userStatusValue;

		IhsFlagMenuScheme fms = getFlagMenuScheme();
		Vector rowsToClear = new Vector();

		for (Enumeration e = resInfoList.elements(); e.hasMoreElements();)
		{
			resInfo = (IhsResInfo) e.nextElement();

			//Grab mask and value from resInfo
			userStatusMask = resInfo.getNumeric("userStatusMask");
			//new mask
			resInfo.set(
				"userStatusMask",
				new IhsNumericValue(fms.getMask(userStatusMask)));
			//new value
			resInfo.set(
				"userStatusValue",
				new IhsNumericValue(fms.getValue(userStatusMask)));

			// The flag scheme's own key gets a detail that carries the note text and the
			// clear-note choice from the dialog.
			resInfo.set(
				fms.getFlagKey(),
				new IhsObjectValue(new IhsUserStatusDetail(fms.getFlagMask(), fms.getFlagValue(), "", "", newNote, clearNote, true))
			);
			if (resInfo != null)
			{
				rowsToClear.addElement(resInfo);
			}
		}

		// All entries go to the server in one request.
		clearSuspendedResources(rowsToClear);
		rowsToClear = null;

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASlsrChangeNote, methodStart);
		}
	}

	/**
	 * Prepare to send request to clear user status and set the note
	 * @param lsrFrame - this
	 * @param resInfoList - objects being cleared
	 */
	protected void lsrClearAndNote(
		IhsListSuspendedResourceFrame lsrFrame,
		Vector resInfoList)
	{

		//RAS
		boolean traceOn = IhsRAS.traceOn(512, 2);
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASlsrClearAndNote, toString(), IhsRAS.toString(lsrFrame));
		}

		IhsFlagMenuScheme fms = getFlagMenuScheme();

		// The dialog owner keeps lsrFrame and resInfoList, so the list built by
		// clearSelectedSuspendedResource is the one sent when the note is finished.
		class IhsNNoteDialogOwner implements IhsINoteDialogOwner
		{

			/**
			 * Cancelling the note dialog sends nothing, so the rows stay suspended.
			 */
			public void noteOperationCancelled()
			{}

			public void noteOperationCompleted(
				boolean clearNote,
				String newNote)
			{
				//update the NEW Note
				lsrChangeNote(lsrFrame, resInfoList, clearNote, newNote);
			}
		}

		IhsNoteAction nAction =
			IhsNoteAction.getNoteAction(fms);
		nAction.getNoteText(
			lsrFrame,
			new IhsNNoteDialogOwner(),
			IhsSetNoteDialog.get().getNLSText(
				"SetNoteTitle",
				fms.getMenuText(),
				lsrFrame.getTitle()));
		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASlsrClearAndNote, methodStart);
		}

	}

	/**
	 * Populate the Grid
	 * @param resInfoList java.util.Vector ( of IhsBaseInfo)
	 */
	private void populateGrid(Vector resInfoList)
	{

		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 4);
		boolean traceOnFat =  IhsRAS.traceOn(1, 32);
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASpopulateGrid, IhsRAS.toString(resInfoList));
		}

		//Add all the resInfoList to the grid
		getGrid().setDisplay(resInfoList, getSuspendKey());

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASpopulateGrid, methodStart);
		}

	}

	/** Ask the user to confirm clearing the rows marked to clear */
	public void preProcessClearSuspendedResources()
	{

		// The confirmation box appears only if at least one row is marked. With no marked rows,
		// the menu action does nothing visible.
		if (getGrid().getRowsToClear().size() > 0)
		{
			IhsMessageBoxData mboxData = new IhsMessageBoxData();
			mboxData.setId("ClearSuspended").setText(IhsMB.get().getText("ClearSuspended", Integer.toString(getGrid().getRowsToClear().size()))).setButtons(2).setListener(
				this).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ClearSuspended);
			msgBox_ = IhsMessageBox.present(this, mboxData);
		}

	}

	/** Remove the cleared resources from the cached list */
	private void removeClearedResources(Vector resInfoList)
	{

		boolean traceOn = IhsRAS.traceOn( 1, 4 );
		long methodStart = 0L;
		if ( traceOn )
			{ methodStart = IhsRAS.methodEntry( RASremoveClearRes, IhsRAS.toString( resInfoList ) ); }

		int i, j;
		IhsBaseInfo curResInfo = null;
		//-- This is a big loop but ... Removes the users that have been cleared
		// ---- Update our list ---- //
		IhsBaseInfo updatedResInfo = null;
		Vector cachedResInfo        = getResInfoList();
	
		// Every returned entry is compared against every cached entry. Only the first cached match
		// is removed, and the inner loop stops right after the removal, so the shifted indexes are
		// never read. An id that is not in the cache is ignored.
		for (i = 0; i < resInfoList.size(); i++)
		{
			updatedResInfo = (IhsResInfo) resInfoList.elementAt(i);
			for (j = 0; j < cachedResInfo.size(); j++)
			{
				curResInfo = (IhsResInfo) cachedResInfo.elementAt(j);
				// This uses the same mode test as clearSuspendedResInfo, so the id field compared
				// is the one that was put into the request.
				if ( IhsClient.getEUClient().handleLocally() || IhsClient.getEUClient().inDemoMode() )
				{    String curId = curResInfo.getString( "ibmId@Client" );
				     String updatedId = updatedResInfo.getString("ibmId@Client");
				     if (curId == null ? updatedId == null : curId.equals(updatedId))			
						{  cachedResInfo.removeElementAt(j);
						   break;
						}//end if string		   						
				}
				else
				{
				    if (curResInfo.getNumeric( "ibmId" ) ==
						    updatedResInfo.getNumeric("ibmId"))
						{	cachedResInfo.removeElementAt( j );
							break;
						} //end if numeric
				}
			} //end for	ResInfo to delete	
		} //end for ResInfoList in working
				
		//RAS
		if ( traceOn )
			{ IhsRAS.methodExit( RASremoveClearRes, methodStart ); }

	}

	/** Select all suspended resources */
	public void selectAllSuspendedResources()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceOnFat = IhsRAS.traceOn(1, 32);
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASselAllSuspRes);
		}

		getGrid().selectAllRows();

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASselAllSuspRes, methodStart);
		}
	}

	/**
	 * Receieved update from the subject
	 *
	 * @param sessionUp
	 */
	public final void sessionUpdate(boolean sessionUp)
	{
		// The session is either UP or DOWN

		sessionUp_ = sessionUp;

		if (sessionUp_)
		{
			// Protect and unprotect are called only when the locked state actually changes, so
			// repeated session updates do not stack.
			if (this.isFrameLocked())
			{
				this.unprotect();
			}
			setStatusMsg("  ");
		}
		else
		{
			// While the session is down, the frame stays protected and the status shows the
			// server-down text.
			if (!this.isFrameLocked())
			{
				this.protect();
			}

			String sDown = IhsNLSText.getNLSText("ServerDown");
			this.setStatusMsg(sDown);
		}

	} // public final void sessionUpdate ()

	/** Set the clear key */
	private void setClearKey(int mask)
	{
		clearMask_ = mask;
		// The clear key is built the same way as the suspend key in setSuspendKey: eight
		// zero-padded lowercase hex digits after "f.". For example, mask 0x20 gives "f.00000020".
		// The mask is stored as well, because clearSuspendedResInfo needs the raw bits.
		String sKey =
			"00000000" + Integer.toHexString(mask);
		sKey = sKey.substring(sKey.length() - 8);
		clearKey_ = "f." + sKey;
	}

	/**
	 * @param b
	 */
	public void setClearNote(boolean b)
	{
		clearNote_ = b;
	}

	/** Set the Exception for this frame */
	private void setException(IhsASerializableException exception)
	{
		exception_ = exception;
	}

	/** Set the Vector of ResInfo objects */
	private void setResInfoList(Vector resInfoList)
	{
		resInfoList_ = resInfoList;
	}

	/**
	* Set the message in the status bar.
	* @param msg String to display in status bar
	*/
	public void setStatusMsg(String msg)
	{
		// Every status update goes through statusBar_, which is null after the frame closes.
		statusBar_.setStatusMsg(msg);
	}

	/** Set the suspend key  */
	private void setSuspendKey(int mask)
	{
		suspendMask_ = mask;
		// The key is the mask as exactly eight lowercase hex digits after "f.", zero-padded on the
		// left. For example, mask 0x1a0 gives "000001a0" and the key "f.000001a0". A negative mask
		// already has eight digits, so the padding is cut off again.
		String sKey = "00000000" + Integer.toHexString(mask);
		sKey = sKey.substring(sKey.length() - 8);
		suspendKey_ = "f." + sKey;
	}

	/** Sort Suspended Resources By given field name */
	private void sortResInfoList(Vector info, IhsSortFieldList keyList)
	{

		// Post the sorting to the statusBar_:
		String message =
			IhsListSuspendedResourceProp.get().getText("SORT_MSG", Integer.toString(info == null ? 0 : info.size()));
		setStatusMsg(message);

		if (info != null && info.size() > 0) {
			// The sort runs in place over indexes 0 through size-1 inclusive. An empty list is
			// left as it is.
			IhsResInfoQuickSort sorter = new IhsResInfoQuickSort(keyList);
			sorter.sort(info, 0, info.size() - 1);
		}

		// The list is stored again after sorting, so getResInfoList() returns the sorted Vector
		// that the grid shows.
		setResInfoList(null);
		setResInfoList(info);

		if (IhsRAS.traceOn(1, 256))
		{
			IhsUserStatusDetail att = null;
			System.out.println("\n ----- LSR : The Sorted List ------  ");
			for (int i = 0; i < info.size(); i++)
			{
				IhsBaseInfo resInfo = (IhsResInfo) info.elementAt(i);
				resInfo.dump();
				// In this trace every entry is expected to hold an IhsUserStatusDetail under the
				// suspend key; otherwise the cast fails.
				att = (IhsUserStatusDetail) resInfo.getObject(getSuspendKey());
				att.toString();
			}
			System.out.println("\n");
		}

		getGrid().setDisplay(info, getSuspendKey());

		setStatusMsg(
			IhsListSuspendedResourceProp.get().getText("READY_MSG"));

		updateSelectedStatusMsg();

	} //sortResInfoList

	/**
	* Sort the list of SuspendedResourceInfos by Data1
	*/
	public void sortSuspendedResourcesByData1()
	{

		//RAS
		boolean traceOn =
			IhsRAS.traceOn( 1, 2 );
		boolean traceOnFat =
			IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{   methodStart = IhsRAS.methodEntry(RASsortByData1);  }

		IhsSortFieldList fieldsToSortOn = new IhsSortFieldList("+Data1");
		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{ IhsRAS.methodExit(RASsortByData1, methodStart);  }

	} // END: sortSuspendedResourcesByData1

	/**
	* Sort Suspended Resources By Data2
	*/
	public void sortSuspendedResourcesByData2()
	{
		//RAS
		boolean traceOn =
			IhsRAS.traceOn(1, 2);
		boolean traceOnFat =
			IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart =
				IhsRAS.methodEntry(RASsortByData2);
		}

		IhsSortFieldList fieldsToSortOn = new IhsSortFieldList("+Data2");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByData2, methodStart);
		}

	} // END: sortSuspendedResourcesByData2

	/**
	*
	* Sort Suspended Resources By Data3
	*
	*/
	public void sortSuspendedResourcesByData3()
	{

		//RAS
		boolean traceOn =
			IhsRAS.traceOn(1, 2);
		boolean traceOnFat =
			IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{  methodStart = IhsRAS.methodEntry(RASsortByData3);  }

		IhsSortFieldList fieldsToSortOn = new IhsSortFieldList("+Data3");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByData3, methodStart);
		}

	} // END: sortSuspendedResourcesByData3
	
	/**
	*
	* Sort Suspended Resources By Data4
	*
	*/
	public void sortSuspendedResourcesByData4()
	{

		//RAS
		boolean traceOn = IhsRAS.traceOn( 1, 2 );
		boolean traceOnFat = IhsRAS.traceOn( 1, 32 );

		long methodStart = 0L;
		if (traceOn)   
			{  methodStart = IhsRAS.methodEntry( RASsortByData4 );  }

		IhsSortFieldList fieldsToSortOn = new IhsSortFieldList("+Data4");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn) {
			IhsRAS.methodExit(RASsortByData4, methodStart);
		}

	} // END: sortSuspendedResourcesByData4

	/**
	* Sort Suspended Resources By Sort Name
	*/
	public void sortSuspendedResourcesByName()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceOnFat = IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASsortByName);
		}

		IhsSortFieldList fieldsToSortOn = new IhsSortFieldList("+name");
		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByName, methodStart);
		}

	} // END: sortSuspendedResourcesByName

	/**
	* Sort Suspended Resources By Note
	*/
	public void sortSuspendedResourcesByNote()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceOnFat = IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASsortByNote);
		}

		// A composite field name has the form "+" + suspend key + "&" + field. It picks a field
		// out of the detail object stored under the suspend key, unlike plain names such as
		// "+name".
		IhsSortFieldList fieldsToSortOn =
			new IhsSortFieldList(
				"+" + getSuspendKey() + "&" + "user_status_note");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByNote, methodStart);
		}

	} // END: sortSuspendedResourcesByNote

	/**
	* Sort Suspended Resources By NoteOpID
	*/
	public void sortSuspendedResourcesByNoteOpID()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceOnFat = IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASsortByNoteOpID);
		}

		IhsSortFieldList fieldsToSortOn =
			new IhsSortFieldList(
				"+" + getSuspendKey() + "&" + "user_status_note_operator");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByNoteOpID, methodStart);
		}

	} // END: sortSuspendedResourcesByNoteOpID

	/**
	*
	* Sort Suspended Resources By NoteTimeStamp
	*
	*/
	public void sortSuspendedResourcesByNoteTimeStamp()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceOnFat = IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASsortByNoteTimeStamp);
		}

		IhsSortFieldList fieldsToSortOn =
			new IhsSortFieldList(
				"+"
					+ getSuspendKey()
					+ "&"
					+ "user_status_note_timestamp");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByNoteTimeStamp, methodStart);
		}

	} // END: sortSuspendedResourcesByNoteTimeStamp

	/**
	* Sort Suspended Resources By Operator
	*/
	public void sortSuspendedResourcesByOperator()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceOnFat = IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart =
				IhsRAS.methodEntry(RASsortByOperator);
		}

		IhsSortFieldList fieldsToSortOn =
			new IhsSortFieldList(
				"+" + getSuspendKey() + "&" + "user_status_operator");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByOperator, methodStart);
		}

	} // END: sortSuspendedResourcesByOperator

	/**
	* Sort Suspended Resources By Resume
	*/
	public void sortSuspendedResourcesByResume()
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceOnFat = IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASsortByResume);
		}

		IhsSortFieldList fieldsToSortOn =
			new IhsSortFieldList(
				"+" + getSuspendKey() + "&" + "user_status_resume_method");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByResume, methodStart);
		}

	} // END: sortSuspendedResourcesByResume

	/**
	* Sort Suspended Resources By Timestamp
	*
	*/
	public void sortSuspendedResourcesByTimestamp()
	{

		//RAS
		boolean traceOn =            IhsRAS.traceOn( 1, 2 );
		boolean traceOnFat   =       IhsRAS.traceOn( 1, 32 );

		long methodStart = 0L;
		if (traceOn)
		{		 methodStart = IhsRAS.methodEntry(RASsortByTime);		}

		IhsSortFieldList fieldsToSortOn = new IhsSortFieldList(
				"+" + getSuspendKey() + "&" + "user_status_timestamp");

		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{		IhsRAS.methodExit(RASsortByTime, methodStart);	}

	} // END: sortSuspendedResourcesByTimestamp

	/**
	* Sort Suspended Resources By Type
	*
	*
	*/
	public void sortSuspendedResourcesByType()
	{

		//RAS
		boolean traceOn =   IhsRAS.traceOn(1, 2);
		boolean traceOnFat=	IhsRAS.traceOn(1, 32);

		long methodStart = 0L;
		if (traceOn)
		{
			methodStart = IhsRAS.methodEntry(RASsortByType);
		}

		IhsSortFieldList fieldsToSortOn = new IhsSortFieldList("+typeName");
		sortResInfoList(getResInfoList(), fieldsToSortOn);
		fieldsToSortOn = null; // yes, it is ok to null this out only here

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASsortByType, methodStart);
		}

	} // END: sortSuspendedResourcesByType

	//-- Implementation of 'Observer' interface --------------------

	/**
	 * The IhsListSuspendedResourceFrame when a subject updates it observers
	 * @param Observable theSubject
	 * @param Object arg
	 */
	public void update(Observable subject, Object arg)
	{
		//RAS
		boolean traceOn =
			IhsRAS.traceOn(1, 2);

		boolean traceOnFat =
			IhsRAS.traceOn(1, 32);
		long methodStart = 0L;

		if (traceOn)
		{
			methodStart =
				IhsRAS.methodEntry(RASupdate, IhsRAS.toString(subject), IhsRAS.toString(arg));
		}

		//
		//  Service the update from Observer
		//

		if (arg instanceof IhsShutdownUpdate)
		{
			// -- Shutdown requested
			if (IhsRAS.traceOn(1, 32))
			{
				System.out.println("Received a IhsShutdownUpdate in List Suspended Resource Frame ");
			}
			this.closeListSuspendedResourceFrame();
		}
		else
			if (arg instanceof IhsSessionLostUpdate)
		{
			//RAS
			if (IhsRAS.traceOn(1, 32))
			{
				IhsRAS.trace(RASupdate, "Received a session lost update...");
			}

			sessionUpdate(false);
		}
		else
			if (arg instanceof IhsSessionReconnectedUpdate)
		{
			//RAS
			if (IhsRAS.traceOn(1, 32))
			{
				IhsRAS.trace(RASupdate, "Received a session reconnect update...");
			}

			sessionUpdate(true);
		}

		if (traceOnFat)
		{
			System.out.println(" Finished update ");
		}

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASupdate, methodStart);
		}
	}

	/**
	 * Update the font
	 * @param resize boolean whether to resize the frames to fit the text
	 * @param change representing what to change -- ignored
	 */
	private final void updateFont(
		boolean resize,
		IhsTopologySettingsUpdate change)
	{
		//RAS
		boolean traceOn = IhsRAS.traceOn(1, 2);
		long methodStart = 0L;
		if (traceOn)
		{
			// Apart from tracing, this method does nothing, so neither argument has any effect.
			methodStart = IhsRAS.methodEntry(RASuFont, IhsRAS.toString(resize), IhsRAS.toString(change));
		}

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASuFont, methodStart);
		}
	} //updateFont

	/**
	* updateSelectedStatusMsg
	*/
	public void updateSelectedStatusMsg()
	{
		String message =
			IhsListSuspendedResourceProp.get().getText(
				"SELECTED_MSG",
				Integer.toString(getGrid().getNumSelectedRows()),
				Integer.toString(getGrid().getNumRows() -1));
		statusBar_.setModifiedMsg(message);
	}

	/**
	 * Service method: to update the ResInfo cleared fields
	 * @param appData - the data holding the cleared resources
	 */
	private void updateSuspendedResources(IhsAJavaApplInitialData appData)
	{

		//RAS
		boolean traceOn = IhsRAS.traceOn( 1, 4 );
		long methodStart = 0L;
		if (traceOn)
		{
			methodStart =
				IhsRAS.methodEntry(RASupdateData, IhsRAS.toString(appData));
		}

		// The reply for action 2 must carry IhsResInfoDataActionData, which holds the resources
		// the server cleared.
		IhsAssert.isTrue(appData instanceof IhsResInfoDataActionData);

		//---- Get data ---- //
		IhsResInfoDataActionData sAppData =
			(IhsResInfoDataActionData) appData;
		Vector info = sAppData.getResInfoList();

		//----Remove cleared user status ---- //
		removeClearedResources(info);

		populateGrid(getResInfoList());

		String message =
			IhsListSuspendedResourceProp.get().getText("DONE_CLEAR_MSG", Integer.toString(info.size()));
		setStatusMsg(message);
		aJAARThread_ = null;

		//RAS
		if (traceOn)
		{
			IhsRAS.methodExit(RASdisplayData, methodStart);
		}

	}

	/** updateTotalStatusMsg */
	public void updateTotalStatusMsg()
	{
		String message = IhsListSuspendedResourceProp.get().getText("TOTAL_SUSP_RES_MSG",
				Integer.toString(getGrid().getNumRows() - 1), IhsNLSText.getNLSDateAndTime(new IhsDate()));

		statusBar_.setCenterMsg(message);

	}

}
