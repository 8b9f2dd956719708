package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsLocateResource;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsSendMessage;
import com.syrerio.ihs.client.action.IhsListSuspendedResourceFrame;
import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.gui.IhsActionMenuItem;
import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsIActionObject;
import com.syrerio.ihs.reuse.gui.IhsIInhibitable;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsTearAwayFrame;
import com.syrerio.ihs.reuse.gui.IhsUserInhibitor;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.BorderLayout;
import java.awt.CheckboxMenuItem;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.MenuItem;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class IhsNotebookFrame
extends IhsTearAwayFrame
				   implements      ActionListener,
				   ItemListener,
				   IhsIInhibitable
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp" + "\n" +
	"5697-GEM" + "\n" +
	"(c)Example Corp 1997,2001" + "\n" +
	"All rights reserved";

	private static final String CLASS_NAME = "IhsNotebookFrame";
	private static final String RASconstructor0 =	CLASS_NAME + ":IhsNotebookFrame(title, viewNotebook,size)";
	private static final String RASconstructor1 =	CLASS_NAME + ":IhsNotebookFrame(title, viewNotebook,bounds)";
	private static final String RASinitFrame =	CLASS_NAME + ":initFrame(viewNotebook, resourceFilterArea)";
	private static final String RASitemStateChanged =	CLASS_NAME + ":itemStateChanged(ItemEvent)";
	private static final String RASaction =	CLASS_NAME + ":actionPerformed(ActionEvent)";

	private static final String RASgetLayoutSettings =	CLASS_NAME + ":getLayoutSettings()";
	private static final String RASupdateLayout =	CLASS_NAME + ":updateLayout(void)";

	private static final String RASsetFrameWindowTitle =	CLASS_NAME + ":setFrameWindowTitle(uniqueViewName)";
	private static final String RASdestroy =	CLASS_NAME + ":close(void)";
	private static final String RASdisplayInViewframe =	CLASS_NAME + ":displayInViewframe(doDisplay)";

	private int bemCount = 0;
	private static final String RASbuildEditMenu =	CLASS_NAME + ":buildEditMenu";

	private static final String RASbuildTaskMenu =	CLASS_NAME + ":buildTaskMenu(void)";

	private int bvmCount = 0;
	private static final String RASbuildViewMenu =	CLASS_NAME + ":buildViewMenu";

	private static final int STATUS_BAR_HEIGHT = 20;

	private IhsViewNotebook viewNotebook_;

	private IhsViewFrame viewFrame_;

	private IhsResourceFilterAreaContainer resourceFilterAreaContainer_;

	private IhsResourceFilterArea resourceFilterArea_;

	private IhsStatusBar statusBar_;

	private IhsMenu editMenu_;

	private IhsMenu taskMenu_;

	private IhsActionMenuItem cutItem_;

	private IhsActionMenuItem copyItem_;

	private IhsActionMenuItem pasteItem_;

	private IhsActionMenuItem deleteItem_;

	private IhsActionMenuItem selectAllItem_;

	private IhsActionMenuItem deselectAllItem_;

	private IhsActionMenuItem printItem_;

	private IhsMenu viewMenu_;

	private IhsMenu viewPulldown_;

	private IhsCheckboxMenuItem displayTabs_;

	private IhsCheckboxMenuItem displayFilter_;

	private IhsMenu optionsMenu_;

	private IhsMode currentMode_;

	private boolean isInhibited_ = false;

	private Object buildEditMenuMutex_; // Guards buildEditMenu()

	private Object buildViewMenuMutex_; // Guards buildViewMenu()

	/*
	 *  Constructors
	 */

	public IhsNotebookFrame(String title, IhsViewNotebook viewNotebook, IhsResourceFilterArea resourceFilterArea, Dimension size) {
		// Centers the frame on the screen on AIX; for example, a 1280x1024 screen and an 800x600
		// size give a position of (240, 212).
		super(title, viewNotebook, size);

		initFrame(viewNotebook, resourceFilterArea);

		if (IhsPlatform.isAIX()) {
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int xPos =  (screenSize.width  - size.width) / 2;
			int yPos =  (screenSize.height - size.height) / 2;

			reshape(xPos, yPos, size.width, size.height);
		}

		if (IhsRAS.traceOn(1024, 16)) {
			IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(title), IhsRAS.toString(viewNotebook), IhsRAS.toString(size));
		}
	}

	public IhsNotebookFrame(String title, IhsViewNotebook viewNotebook, IhsResourceFilterArea resourceFilterArea, Rectangle bounds) {
		// On AIX the requested bounds are applied again after initFrame has built the frame.
		super(title, viewNotebook, bounds);

		initFrame(viewNotebook, resourceFilterArea);

		if (IhsPlatform.isAIX()) {
			reshape(bounds.x, bounds.y, bounds.width, bounds.height);
		}

		if (IhsRAS.traceOn(1024, 16)) {
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(title), IhsRAS.toString(viewNotebook),IhsRAS.toString(bounds));
		}
	}

	/*
	 * Callbacks
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// While inhibited, every item event is ignored, including the Options menu checkboxes.
		if (!isInhibited_) {
			Object source = e.getSource();

			if (source instanceof IhsIActionObject) {
				// A component or menu item was selected
				handleActionNotify(((IhsIActionObject)source).getActionNotify());
			} else if (source instanceof CheckboxMenuItem) {
				// Display Filter changes the frame layout itself. Display Tabs is passed on to the
				// observers, which are the view page areas registered in initFrame. Any other
				// checkbox belongs to the current view's settings.
				if (source == displayFilter_) {
					updateLayout();
				} else if (source == displayTabs_) {
					setChanged();
					notifyObservers(this);
				} else {
					viewNotebook_.getCurrentViewPageArea().getCurrentView().getViewSettings().processMenuSelection((MenuItem)source);
				}
			}
		}
	}

	/*
	 * Method: actionPerformed
	 *
	 * Handle action events by processing them locally if possible.  If not in
	 * inhibited state, hand off any action events to
	 * <code>handleActionNotify()</code>; if the event was processed there,
	 * return.  Otherwise, ask the action object if it's a menu item from the
	 * View menu; if so, have the current view handle it. Otherwise pass it up.
	 * Note that if this frame is in an inhibited state, all events (including
	 * pass-through events) are ignored.  This prevents the user from doing
	 * almost anything after an action which requires inhibition has occurred.
	 *
	 * Input:
	 *		ActionEvent				The event to be processed.
	 *
	 * Output:
	 * 		Various variables are updated if the event is handled.
	 *			Otherwise, <code>actionPerformed()</code> may be invoked in the
	 *			superclass.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		boolean processed = false;
		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(1024, 256);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASaction, IhsRAS.toString(e));
		}

		if (!isInhibited_) {
			// Only View pulldown items are offered to the current view's settings. Anything left
			// unprocessed goes to the superclass, and only while not inhibited.
			if (source instanceof IhsIActionObject) {  // Does it have a listener?
				if (handleActionNotify(((IhsIActionObject)source).getActionNotify())) {
					processed = true;
				}
			} else if (source instanceof MenuItem) {
				MenuItem mi = (MenuItem)source;

				if (mi.getParent() == viewPulldown_) {
                    if (viewNotebook_.getCurrentViewPageArea().getCurrentView().getViewSettings().processMenuSelection(mi)) {
                        processed = true;
                    }
				}
			}

			if (!processed) {
				super.actionPerformed(e);
			}
		}
		if (traceOn) {
			IhsRAS.methodExit(RASaction, RAStoken);
		}
	}

	/*
	 * Getters and Setters
	 */

	public IhsViewNotebook getViewNotebook() {
		return viewNotebook_;
	}

	public IhsMenu getFileMenu() {
		// Each call builds a new File menu with a new Print item at position 0, so printItem_ (and
		// enablePrint) always refer to the most recently built one.
		IhsMenu fileMenu = buildFileMenu();
		// Action type 2 is the print action
		printItem_ = new IhsActionMenuItem(IhsNLSText.getNLSText("Print"), 2, "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDPrint);
		printItem_.addActionListener(this);
		fileMenu.insert(printItem_, 0);
		printItem_.setShortcut(IhsAccelerator.getShortcut(IhsAccelerator.PRINT));
		return fileMenu;
	}

	public IhsMenu getEditMenu() {
		if (editMenu_ == null) {
			editMenu_ = buildEditMenu();
		}
		return(editMenu_);
	}

	public IhsMenu getViewMenu() {
		if (viewMenu_ == null) {
			viewMenu_ = buildViewMenu();
		}
		return viewMenu_;
	}

	/**
	 * Method: getTaskMenu
	 *
	 * Get the Task menu, and build it if necessary.
	 *
	 * Input: none
	 *
	 * Output: none
	 *
	 * Return value: the Task menu
	 */
	public IhsMenu getTaskMenu() {
		if (taskMenu_ == null) {
			taskMenu_ = buildTaskMenu();
		}
		return(taskMenu_);
	}

	public final boolean areTabsDisplayed() {
		return displayTabs_.getState();
	}

	public IhsViewInfoArea getViewInfoArea() {
		return statusBar_.getViewInfoArea();
	}

	public IhsViewMsgArea getViewMsgArea() {
		return statusBar_.getViewMsgArea();
	}

	public IhsViewMsgArea getFlyoverPanel() {
		return statusBar_.getFlyoverPanel();
	}

	public String getLayoutSettings() {

		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(1024, 2);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASgetLayoutSettings);
		}

		// The notebook layout is the view frame's "C4" setting with 'S' removed by
		// IhsViewFrame.removeChar.
		String notebookLayoutInfo = viewFrame_.getSettings().getProperty("C4");

		notebookLayoutInfo = IhsViewFrame.removeChar(notebookLayoutInfo, 'S');

		if (traceOn) {
			IhsRAS.methodExit(RASgetLayoutSettings, RAStoken, IhsRAS.toString(notebookLayoutInfo));
		}

		return notebookLayoutInfo;

	}

	public void setFrameWindowTitle(String nLayout) {

		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(1024, 2);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASsetFrameWindowTitle, IhsRAS.toString(nLayout));
		}

		String name;
		// Title setting code: 1 without a view name, 3 with one
		int settingCode = 1;

		// A null or blank name gives code 1 with no name. Otherwise the trimmed name is used with
		// code 3; for example, "  Net " becomes "Net" with code 3.
		if (nLayout != null) {
			name = nLayout.trim();

			if (name.length() == 0) {
				name = null;
			} else {
				settingCode = 3;
			}
		} else {
			name = null;
		}

		String title = IhsProduct.getTitle(name, settingCode);
		super.setTitle(title);

		if (traceOn) {
			IhsRAS.methodExit(RASsetFrameWindowTitle, RAStoken, title);
		}

	}

	public void displayInViewframe(boolean doDisplay) {
	}

	public void setCurrentMode(IhsMode in) {
		currentMode_ = in;
	}

	public IhsMode getCurrentMode() {
		return currentMode_;
	}

	public void setInhibited(boolean value) {
		// Acts only on a real change, enabling or disabling the notebook and filter area to match.
		// Either may be null after close().
		if (isInhibited_ != value) {
			isInhibited_ = value;

			if (viewNotebook_ != null) {
				viewNotebook_.setEnabled(!value);
			}

			if (resourceFilterArea_ != null) {
				resourceFilterArea_.setEnabled(!value);
			}
		}
	}

	public boolean isInhibited() {
		return isInhibited_;
	}

	/*
	 * Private and package methods
	 */
	/**
	 * Method: handleActionNotify
	 *
	 * Handle action events, which are generally generated by menu item
	 * selections.
	 *
	 * Input:
	 *		IhsActionNotify aObj		The event to process
	 *
	 * Output: none
	 *
	 * Return value:
	 * 		boolean		true if the action was processed
	 */
	protected boolean handleActionNotify(IhsActionNotify aObj) {
		boolean processed = false;

		// If we're not in an inhibited state
		if (!isInhibited_) {
            // Is it a menu item from this window?
            switch (aObj.getActionType()) {
                // Send message leaves processed false, so the current view and then the
                // superclass are still offered the same action.
                case 2: // print
                    setChanged();
                    notifyObservers(this);
                    IhsViewPageArea viewPageArea = viewNotebook_.getCurrentViewPageArea();
                    if ( viewPageArea != null ) {
                        viewPageArea.print(this);
                    }
                    processed = true;
                    break;
                case 30: // locate resource
                    IhsLocateResource.getLocateResource(this);
                    processed = true;
                    break;
                case 32: // list suspended resources
                    IhsListSuspendedResourceFrame.getListSuspendedResourceFrame(this);
                    processed = true;
                    break;
                case 33: // send message
                    IhsSendMessage.getSendMessage(this);
                    break;
                default:
                    break;
            }

            // Or from the current view?
            if ((!processed) && (viewNotebook_ != null)) {
                // The current view gets the action before the superclass does.
                processed = viewNotebook_.getCurrentViewPageArea().getCurrentView().processMenuSelection(aObj, null);
            }

            if (!processed) {
                processed = super.handleActionNotify(aObj);
            }
        }
        return processed;
    }

	private void setEditMenuContents() {
		IhsAssert.notNull(viewNotebook_);

		// Retrieve the edit menu from the current view
		IhsViewPageArea currentViewPageArea = viewNotebook_.getCurrentViewPageArea();
		IhsMenu contextualMenu;

		if (currentViewPageArea != null) {
			IhsAView currentView = currentViewPageArea.getCurrentView();
            if (currentView != null) {
                contextualMenu = currentView.getEditMenu();
                if (contextualMenu != null) {
                    editMenu_.append(contextualMenu);
                }
            }
		}
		// The disabled placeholder keeps an otherwise empty menu openable.
		if (editMenu_.getItemCount() == 0) {
			MenuItem mi = new IhsMenuItem(IhsNLSText.getNLSText("EmptyMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDEmpty);
			mi.setEnabled(false);
			editMenu_.add(mi);
		}
	}

	private void setTaskMenuContents() {
		IhsAssert.notNull(viewNotebook_);

		IhsMenuItem locateResourceMenuItem;
		IhsMenuItem rcmMenuItem;
		IhsMenuItem listSuspendedResource;
		IhsMenuItem sendMessageMenuItem;

		IhsViewPageArea currentViewPageArea = viewNotebook_.getCurrentViewPageArea();
		// Task items are only offered in mode 5
		if ((currentViewPageArea != null) &&
				(currentViewPageArea.getViewFrame().getCurrentMode().getId() == 5)) {
			// Put the 'Locate Resource' menu item
			locateResourceMenuItem = IhsProduct.getLocateResourceMenuItem();
			// The product may supply no Locate Resource or Remote Client Management item, and a
			// null item is skipped.
			if (locateResourceMenuItem != null) {
				taskMenu_.add(locateResourceMenuItem);
				locateResourceMenuItem.addActionListener(this);
			}

			// Put the 'Remote Client Management' menu item
			rcmMenuItem = IhsProduct.getRCMMenuItem();
			if (rcmMenuItem != null) {
				taskMenu_.add(rcmMenuItem);
				rcmMenuItem.addActionListener(this);
			}

			listSuspendedResource = new IhsActionMenuItem(IhsNLS.get().getText("ListSuspendedResourceMenu"),
                    32,
                    "com.syrerio.ihs.client.help.IhsEUCHelp",
                    IhsEUCHelp.ListSuspendedResourceHelp);
			taskMenu_.add(listSuspendedResource);
			listSuspendedResource.addActionListener(this);

			sendMessageMenuItem = new IhsActionMenuItem(IhsNLS.get().getText("SendMessageMenu"),
                    33,
                    "com.syrerio.ihs.client.help.IhsEUCHelp",
                    IhsEUCHelp.SendMessageHelp);
			taskMenu_.add(sendMessageMenuItem);
			sendMessageMenuItem.addActionListener(this);

		}

		if (taskMenu_.getItemCount() == 0) {
			// Put an Empty Menu item so that the menu can be viewed
			MenuItem mi = new IhsMenuItem(IhsNLSText.getNLSText("EmptyMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDEmpty);
			mi.setEnabled(false);
			taskMenu_.add(mi);
		}
	}

	protected void addMenus() {
		// The insertion order here sets the order of the menus on the menu bar.
		insertMenu(getFileMenu());
		insertMenu(getEditMenu());
		insertMenu(getTaskMenu());
		insertMenu(getViewMenu());
		insertMenu(getOptionsMenu());

		insertMenu(getWindowsMenu());
		insertMenu(getHelpMenu());
	}

	public IhsMenu buildEditMenu() {
		// bemCount counts every rebuild request.
		++bemCount;
		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(1024, 4);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASbuildEditMenu);
		}

		//  Rebuild the menu under a mutex, created on first use
		if (buildEditMenuMutex_ == null) {
			buildEditMenuMutex_ = new Object();
		}

		// The existing IhsMenu is cleared and refilled, not replaced, so anyone already holding
		// editMenu_ sees the new contents.
		synchronized(buildEditMenuMutex_) {
			//  Now we create or reset the edit menu...
			if (editMenu_ == null) {
				//  Instantiate an edit menu
				editMenu_ = new IhsMenu(IhsNLSText.getNLSText("EditMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_NBF_Edit);
			} else {
				//  Remove any existing items
				editMenu_.removeAll();
			}

			// Now, as long as we've got a notebook, set the contents of the menu...
			if (viewNotebook_ != null) {
				setEditMenuContents();
			}
		} // End synchronized

		if (traceOn) {
			IhsRAS.methodExit(RASbuildEditMenu, RAStoken, IhsRAS.toString(editMenu_));
		}

		return(editMenu_);
	}

	private IhsMenu buildTaskMenu() {
		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(1024, 4);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASbuildTaskMenu);
		}

		// Reuses the same menu object on rebuild, like buildEditMenu, but without a mutex.
		if (taskMenu_ == null) {
			taskMenu_ = new IhsMenu(IhsNLSText.getNLSText("TaskMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.TASKS);
		} else {
			taskMenu_.removeAll();
		}

		if (viewNotebook_ != null) {
			setTaskMenuContents();
		}

		if (traceOn) {
			IhsRAS.methodExit(RASbuildTaskMenu, RAStoken, IhsRAS.toString(taskMenu_));
		}

		return(taskMenu_);
	}

	public IhsMenu buildViewMenu() {
		++bvmCount;
		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(1024, 4);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASbuildViewMenu);
		}

		if (buildViewMenuMutex_ == null) {
			buildViewMenuMutex_ = new Object();
		}

		synchronized(buildViewMenuMutex_) {
			if (viewMenu_ == null) {
				viewMenu_ = new IhsMenu(IhsNLSText.getNLSText("ViewMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_NBF_View);
			} else {
				viewMenu_.removeAll();
			}

			if (viewNotebook_ != null) {
				setViewMenuContents();
			}
		} // End synchronized

		if (traceOn) {
			IhsRAS.methodExit(RASbuildViewMenu, RAStoken, IhsRAS.toString(viewMenu_));
		}

		return viewMenu_;

	}

	private void setViewMenuContents() {
		IhsAssert.notNull(viewNotebook_);
		// The View menu is refilled only when a current view exists; otherwise its items are left
		// as they are.
		if (viewNotebook_.getCurrentViewPageArea() != null && viewNotebook_.getCurrentViewPageArea().getCurrentView() != null) {
			viewMenu_.removeAll();

			// Add in the view settings, if they exist
			IhsViewSettings vs = viewNotebook_.getCurrentViewPageArea().getCurrentView().getViewSettings();
			if (vs != null) {
				viewMenu_.append(vs.getMenu());
			}
		}
	}

	/**
	 * Method: setOptionsMenuContents
	 *
	 * Add the display tabs and display filter items to the Options menu.
	 *
	 * Input: none
	 *
	 * Output: none
	 *
	 * Return value: none
	 */
	private void setOptionsMenuContents() {
		IhsAssert.notNull(viewNotebook_);
		// The two checkboxes and a separator take positions 0 to 2, ahead of whatever
		// getOptionsMenu already holds.
		int iPos = 0;

		optionsMenu_ = getOptionsMenu();

		// Instantiate the options menu items
		displayTabs_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("DisplayTabsMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDDisplayTabs);
		displayFilter_ = new IhsCheckboxMenuItem(IhsNLSText.getNLSText("DisplayFilterMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDDisplayFilter);

		// Set the display status of the check boxes
		displayTabs_.setState(viewNotebook_.getTabHandlesVisible());
		displayFilter_.setState(viewNotebook_.isFilterDisplayed());

		// Add the items to the menu
		optionsMenu_.insert(displayTabs_, iPos++);
		optionsMenu_.insert(displayFilter_, iPos++);
		optionsMenu_.insertSeparator(iPos);

		// Listen for actions
		displayTabs_.addItemListener(this);
		displayFilter_.addItemListener(this);
	}

	public void initFrame(IhsViewNotebook viewNotebook, IhsResourceFilterArea resourceFilterArea) {
		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(64, 4);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASinitFrame,IhsRAS.toString(viewNotebook), IhsRAS.toString(resourceFilterArea));
		}

		//  Save the resources for later use
		viewNotebook_ = viewNotebook;
		resourceFilterArea_ = resourceFilterArea;

		//  Save the view frame reference for the layout
		viewFrame_ = ((IhsViewNotebookArea)viewNotebook_.getViewManager()).getViewFrame();

		//  Add ourself to the inhibitable list so that we can be globally inhibited
		IhsUserInhibitor.getSingleton().addInhibitable(this);

		// Build up the menus
		setEditMenuContents();
		setViewMenuContents();
		setOptionsMenuContents();
		setTaskMenuContents();

		//  Do the necessary event processing and observing binding
		viewNotebook_.framedBy(this);
		// Only the tabs present now become observers. close() removes observers for the tabs
		// present at close time.
		int tabCount = viewNotebook_.numOfTabs();
		for (int i = 0; i < tabCount; ++i) {
			addObserver(viewNotebook_.getViewPageArea(i));
		}

		//  Put the notebook into the window. The account notebook area has been
		//  stuffed with the requested notebook, and the resource filter area has
		//	been stuffed into the container.

		//  Set the layout manager of the frame...
		setLayout(new BorderLayout());  // This panel (added to the Frame) contains everything in the frame...

		// Create a container to hold the viewnotebook and the filterareacontainer.
		final Container p = new JctPanel();
		add(p, BorderLayout.CENTER);

		p.setLayout(new BorderLayout());

		p.add(viewNotebook_, BorderLayout.CENTER);

		//  Insert the resource filter area container which contains the resource filter area
		resourceFilterAreaContainer_ = (IhsResourceFilterAreaContainer)resourceFilterArea_.getParent();
		if (resourceFilterAreaContainer_ == null) {
			resourceFilterAreaContainer_ = new IhsResourceFilterAreaContainer(resourceFilterArea_);
		}

		// The filter container is added only when the notebook reports the filter as displayed.
		// updateLayout adds or removes it later.
		if (viewNotebook_.isFilterDisplayed()) {
			p.add(resourceFilterAreaContainer_, BorderLayout.SOUTH);
		}

		//  Insert the global status bar
		statusBar_ = new IhsStatusBar(STATUS_BAR_HEIGHT);
		// The status bar is added to the frame's own south edge, below the panel that holds the
		// notebook and filter.
		add(statusBar_, BorderLayout.SOUTH);

		//	Refresh the view tree when this frame gains focus
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				updateViewTree();
			}
		});

		// The frame is shown before focus is requested. Gaining focus runs updateViewTree.
		setVisible(true);
		requestFocus();

		if (traceOn) {
			IhsRAS.methodExit(RASinitFrame, RAStoken);
		}
	}

	public void stuffInFilterBar() {
		// Re-attaches the filter area only when it has no parent, then refreshes its filter set
		// and lays it out again.
		if (resourceFilterArea_ != null && resourceFilterArea_.getParent() == null) {
			resourceFilterAreaContainer_.add(resourceFilterArea_, BorderLayout.SOUTH);
			resourceFilterArea_.updateFilterSet();
			resourceFilterArea_.invalidate();
			resourceFilterArea_.validate();
		}
	}

	public void updateLayout() {
		// The notebook's parent must be the JctPanel created in initFrame.
		JctPanel p = (JctPanel)viewNotebook_.getParent();
		if (displayFilter_.getState() == false) {
			// Remove the selector area from the panel
			p.remove(resourceFilterAreaContainer_);
		} else {
			// Add the selector area to the panel
			resourceFilterAreaContainer_ = (IhsResourceFilterAreaContainer)resourceFilterArea_.getParent();
			p.add(resourceFilterAreaContainer_, BorderLayout.SOUTH);
			resourceFilterArea_.refresh();
		}
		// The new state is recorded in the notebook. The panel is then validated before the frame.
		viewNotebook_.setFilterDisplayed(displayFilter_.getState());
		p.validate();
		validate();
	}

	// Point the available view tree at this frame and redisplay it

	final void updateViewTree() {
		IhsAvailableViewTree availableViewTree;

		// The client frame is cast to IhsViewFrame. The tree is redisplayed only if it exists.
		availableViewTree = ((IhsViewFrame)IhsClient.getEUClient().getClientFrame()).getViewArea().getAvailableViewTreeArea().getView();
		//If the view tree exists:
		if (availableViewTree != null) {
			availableViewTree.setFrameInFocus(this);
			availableViewTree.display();
		}
	}

	public void enablePrint(boolean e) {
		printItem_.setEnabled(e);
	}

	public boolean runningInBrowser() {
		return IhsClient.getEUClient().runningInBrowser();
	}

	protected void helpOnThisWindow() {
		IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HelpOnNotebookFrameWindow);
	}

	public void close()
	{
		long RAStoken = 0;
		boolean traceOn = IhsRAS.traceOn(1024, 2);

		if (traceOn) {
			RAStoken = IhsRAS.methodEntry(RASdestroy);
		}

		//  Make sure we're not being displayed
		setVisible(false);

		//  Remove any bindings for event processing (like commands and graph, etc.)
		for (int i = 0; i < viewNotebook_.numOfTabs(); i++) {
			deleteObserver(viewNotebook_.getViewPageArea(i));
			viewNotebook_.getViewPageArea(i).updateLayout();
		}

		//  Remove the now-unused reference, but note that the object still exists!
		viewNotebook_ = null;
		viewFrame_ = null;
		resourceFilterAreaContainer_ = null;
		resourceFilterArea_ = null;

		//  Close our sub-components
		if (statusBar_ != null) {
			statusBar_.close();
			statusBar_ = null;
		}
		if (editMenu_ != null) {
			editMenu_.close();
			editMenu_ = null;
		}
		if (taskMenu_ != null) {
			taskMenu_.close();
			taskMenu_ = null;
		}
		if (viewMenu_ != null) {
			viewMenu_.close();
			viewMenu_ = null;
		}
		if (viewPulldown_ != null) {
			viewPulldown_.close();
			viewPulldown_ = null;
		}
		if (optionsMenu_ != null) {
			optionsMenu_.close();
			optionsMenu_ = null;
		}

		cutItem_ = null;
		copyItem_ = null;
		pasteItem_ = null;
		deleteItem_ = null;
		selectAllItem_ = null;
		deselectAllItem_ = null;
		printItem_ = null;

		viewPulldown_ = null;
		displayTabs_ = null;
		displayFilter_ = null;

		//  Remove all components from this frame
		removeAll();

		//  Remove ourself from the inhibitable list
		IhsUserInhibitor.getSingleton().removeInhibitable(this);

		// Ask the superclass to do anything it needs to do
		super.close();

		if (traceOn) {
			IhsRAS.methodExit(RASdestroy,RAStoken);
		}
	}
}
