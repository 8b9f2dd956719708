/*
 * Shows a tearable component in a frame of its own, away from its primary frame, with File,
 * Options and optionally Edit menus, plus window-menu items. Each constructor stores the
 * component, builds the menus, and then sizes or places the frame. Menu selections arrive at
 * actionPerformed. Close and the two return-to-frame items all hand control back to the component
 * through returnToFrame: close passes false, and the return items pass true. The static Edit-menu
 * flag is shared by all instances and is cleared when the next frame is built. close releases the
 * menus and references and then disposes of the frame.
 */
package com.syrerio.ihs.reuse.jgui;

import com.welmeno.jct.JctManager;
import com.syrerio.ihs.client.commondefs.IhsAccelerator;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsCycleViews;
import com.syrerio.ihs.client.viewframe.IhsCycleViewsDialog;
import com.syrerio.ihs.client.viewframe.IhsViewFrame;
import com.syrerio.ihs.reuse.gui.IhsActionNotify;
import com.syrerio.ihs.reuse.gui.IhsITearable;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class IhsJTearAwayFrame extends IhsJMenuFrame implements ActionListener {
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n" + "5697-ENV\n" + "(c)Example Corp. 1997,2003\n" + "All rights reserved";

	private static final String CLASS_NAME = "IhsJTearAwayFrame";
	private static final String RASconstructor0 = CLASS_NAME + ":" + "IhsJTearAwayFrame(title,compoenent,size)";
	private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsJTearAwayFrame(title,component,bounds)";
	private static final String RASdestroy = CLASS_NAME + ":" + "close(void)";
	private static final String RASreturnToFrame = CLASS_NAME + ":" + "returnToFrame(boolean)";
	private static final String RAScloseWindow = CLASS_NAME + ":" + "closeWindow()";
	private static final String RASinitFrame = CLASS_NAME + ":" + "initFrame(component)";
	private static final String RASbuildEditMenu = CLASS_NAME + ":" + "buildEditMenu(void)";
	private static final String RASbuildFileMenu = CLASS_NAME + ":" + "buildFileMenu(void)";
	private static final String RASaction = CLASS_NAME + ":" + "actionPerformed(ActionEvent)";

	private int x_;
	private int y_;
	private int width_;
	private int height_;

	/**
	 * Builds with a size only, so the frame is centred after sizing; centring has to come after
	 * setSize because it depends on the frame's dimensions.
	 */
	public IhsJTearAwayFrame(String title, IhsITearable component, Dimension dimensions) {
		super(title);
		initFrame(component);
		addMenus();
		setSize(dimensions);
		centerFrame();
		if (IhsRAS.traceOn(64, 16)) {
			IhsRAS.methodEntryExit(RASconstructor0, IhsRAS.toString(title), IhsRAS.toString(component), IhsRAS.toString(dimensions));
		}
	}

	/**
	 * Takes an explicit rectangle and uses both its position and its size, so no centring is done.
	 */
	public IhsJTearAwayFrame(String title, IhsITearable component, Rectangle bounds) {
		super(title);
		initFrame(component);
		addMenus();
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
		if (IhsRAS.traceOn(64, 16)) {
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(title), IhsRAS.toString(component), IhsRAS.toString(bounds));
		}
	}

	/**
	 * Builds the menu on first use and returns the same instance afterwards; close sets it back to
	 * null.
	 */
	public IhsJMenu getFileMenu() {
		if (fileMenu_ == null) {
			fileMenu_ = buildFileMenu();
		}
		return fileMenu_;
	}

	public IhsJMenu getEditMenu() {
		if (editMenu_ == null) {
			editMenu_ = buildEditMenu();
		}
		return editMenu_;
	}

	public IhsJMenu getOptionsMenu() {
		if (optionsMenu_ == null) {
			optionsMenu_ = buildOptionsMenu();
		}
		return optionsMenu_;
	}

	/**
	 * Closes the File and Options menus and drops every menu item reference and the component
	 * reference before disposing of the window. The value from methodEntry is handed back to
	 * methodExit only when tracing was on at entry.
	 */
	public void close() {
		boolean traceOn = IhsRAS.traceOn(64, 2);
		long begin = traceOn ? IhsRAS.methodEntry(RASdestroy) : 0;

		if (fileMenu_ != null) {
			fileMenu_.close();
			fileMenu_ = null;
		}
		if (optionsMenu_ != null) {
			optionsMenu_.close();
			optionsMenu_ = null;
		}

		closeItem_ = null;
		returnToFrameItem_Options_ = null;
		returnToFrameItem_File_ = null;
		cycleViewsDialog_ = null;
		super.close();
		myComponent_ = null;
		dispose();

		if (traceOn) {
			IhsRAS.methodExit(RASdestroy, begin);
		}
	}

	private void returnToFrame(boolean windowOpen) {
		myComponent_.returnToFrame(windowOpen);
	}

	/**
	 * Tells the component to return with windowOpen false.
	 */
	public void closeWindow() {
		boolean traceOn = IhsRAS.traceOn(1024, 2);
		long begin = traceOn ? IhsRAS.methodEntry(RAScloseWindow) : 0;

		returnToFrame(false);

		if (traceOn) {
			IhsRAS.methodExit(RAScloseWindow, begin);
		}
	}

	/**
	 * The order here gives the menu bar order File, then Edit, then Options. Resetting addEdit
	 * means a setEditMenu(true) call adds an Edit menu only to the next frame constructed.
	 */
	protected void addMenus() {
		insertMenu(getFileMenu());
		if (addEdit == true) {
			insertMenu(getEditMenu());
		}
		insertMenu(getOptionsMenu());
		addEdit = false;
		super.addMenus();
	}

	/**
	 * Must run before addMenus, because the menu actions dereference myComponent_.
	 */
	public void initFrame(IhsITearable component) {
		boolean traceOn = IhsRAS.traceOn(64, 4);
		long begin = traceOn
			? IhsRAS.methodEntry(RASinitFrame)
			: 0;

		myComponent_ = component;

		this.addWindowListener(new WindowAdapter() {
			public void windowDeiconified(WindowEvent e) {
				// Resize back and forth to force a repaint after restoring.
				Dimension size = IhsJTearAwayFrame.this.getSize();
				IhsJTearAwayFrame.this.setSize(size.width + 1, size.height + 1);
				IhsJTearAwayFrame.this.setSize(size);
			}
		});

		if (traceOn) {
			IhsRAS.methodExit(RASinitFrame, begin);
		}
	}

	/**
	 * Both items report to this frame's actionPerformed, which casts the component to
	 * IhsCommandResponseArea, so an Edit menu is only usable when the torn-away component is one.
	 */
	protected IhsJMenu buildEditMenu() {
		boolean traceOn = IhsRAS.traceOn(64, 4);
		long begin = traceOn
			? IhsRAS.methodEntry(RASbuildEditMenu)
			: 0;

		IhsJMenu menu = new IhsJMenu(IhsNLSText.getNLSText("EditMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_TAF_Edit);
		selectAll_ = new IhsJMenuItem(IhsNLSText.getNLSText("SelectAllMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTearSelectAll);
		selectAll_.addActionListener(this);
		menu.add(selectAll_);

		deselectAll_ =
			new IhsJMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDTearDeselectAll);
		deselectAll_.addActionListener(this);
		menu.add(deselectAll_);

		if (traceOn) {
			IhsRAS.methodExit(RASbuildEditMenu, begin, IhsRAS.toString(menu));
		}

		return menu;
	}

	protected IhsJMenu buildFileMenu() {
		boolean traceOn = IhsRAS.traceOn(64, 4);
		long begin = traceOn
			? IhsRAS.methodEntry(RASbuildFileMenu)
			: 0;

		IhsJMenu menu = new IhsJMenu(IhsNLSText.getNLSText("FileMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_TAF_File);

		returnToFrameItem_File_ = new IhsJMenuItem(IhsNLSText.getNLSText("ReturnToFrameMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDReturnToPrimaryFrame);
		returnToFrameItem_File_.addActionListener(this);
		menu.add(returnToFrameItem_File_);

		closeItem_ = new IhsJMenuItem(IhsNLSText.getNLSText("CloseMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDClose);
		closeItem_.addActionListener(this);
		menu.add(closeItem_);

		if (traceOn) {
			IhsRAS.methodExit(RASbuildFileMenu, begin, IhsRAS.toString(menu));
		}

		return menu;
	}

	/**
	 * Assigns optionsMenu_ here as well as returning it, so getOptionsMenu gets the same object
	 * either way.
	 */
	protected IhsJMenu buildOptionsMenu() {
		optionsMenu_ = new IhsJMenu(IhsNLSText.getNLSText("OptionsMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.M_TAF_Options);

		returnToFrameItem_Options_ =
		new IhsJMenuItem(IhsNLSText.getNLSText("ReturnToFrameMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDReturnToPrimaryFrame);
		returnToFrameItem_Options_.addActionListener(this);
		optionsMenu_.add(returnToFrameItem_Options_);

		return optionsMenu_;
	}

	/**
	 * Adds a Show Main Window item, a separator, and a Cycle Views item with its keyboard
	 * accelerator; both items are handled in actionPerformed.
	 */
	protected void addStaticWindowItems(IhsJMenu windowMenu) {
		showMainWindow_ = new IhsJMenuItem(IhsNLSText.getNLSText("ShowMainWindow"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDShowMainWindow);
		windowMenu.add(showMainWindow_);
		windowMenu.addSeparator();
		cycleViews_ = IhsCycleViews.createJMenuItem();
		cycleViews_.setAccelerator(IhsAccelerator.CYCLE_VIEWS);
		windowMenu.add(cycleViews_);
		cycleViews_.addActionListener(this);
		showMainWindow_.addActionListener(this);
	}

	/**
	 * The select-all test stands alone, but the tests from deselect-all onward form one else-if
	 * chain, so at most one branch of that chain runs for a given source.
	 */
	public void actionPerformed(ActionEvent evt) {
		long begin = IhsRAS.traceOn(64, 256)
			? IhsRAS.methodEntry(RASaction, IhsRAS.toString(evt))
			: 0;

		if (evt.getSource() == closeItem_) {
			closeWindow();
		}

		if (evt.getSource() == selectAll_) {
			((IhsCommandResponseArea) myComponent_).getCommandContainer().selectAll();
		}

		if (evt.getSource() == deselectAll_) {
			((IhsCommandResponseArea) myComponent_).getCommandContainer().deselectAll();
		} else if ((evt.getSource() == returnToFrameItem_Options_) || (evt.getSource() == returnToFrameItem_File_)) {
			returnToFrame(true);
		}

		else if (evt.getSource() == showMainWindow_) {
			// Matches the exact class name, so a subclass of IhsViewFrame in the window list is
			// not brought forward.
			Vector windowList = JctManager.getManager().getWindowList();
			for (int i = 0; i < windowList.size(); i++) {
				String windowName = windowList.elementAt(i).getClass().getName();
				if (windowName.equals(new String("com.syrerio.ihs.client.viewframe.IhsViewFrame"))) {
					((IhsViewFrame) windowList.elementAt(i)).requestFocus();
					((IhsViewFrame) windowList.elementAt(i)).setVisible(true);
				}
			}
		} else if (evt.getSource() == cycleViews_) {
			IhsCycleViews.invoke(this);
		}
	}

	/**
	 * Action type 93 runs the same cycle-views action as the menu item and reports the
	 * notification as handled; every other type is passed to the superclass.
	 */
	protected boolean handleActionNotify(IhsActionNotify actionNotify) {
		boolean processed = false;
		switch (actionNotify.getActionType()) {

			case 93 :
				processed = true;
				IhsCycleViews.invoke(this);
				break;

			default :
				processed = super.handleActionNotify(actionNotify);
		}
		return processed;
	}

	/**
	 * Returns the component to its frame before the superclass exit handling runs.
	 */
	public void appExit(WindowEvent event) {
		closeWindow();
		super.appExit(event);
	}

	/**
	 * Affects only frames constructed after the call, since addMenus reads the flag once and then
	 * clears it.
	 */
	public static void setEditMenu(boolean editMenu) {
		addEdit = editMenu;
	}

	private IhsITearable myComponent_ = null;
	private int defaultFrameHeight_ = 0;
	private int defaultFrameWidth_ = 0;
	private static boolean addEdit = false;

	/**
	 * The File Menu
	 */
	protected IhsJMenu fileMenu_;

	/**
	 * The Options Menu
	 */
	protected IhsJMenu optionsMenu_;

	/**
	 * The Edit Menu
	 */
	protected IhsJMenu editMenu_;

	/**
	 * The Select All menu item for the selecting all items.
	 */
	protected IhsJMenuItem selectAll_;

	/**
	 * The Deselect All menu item for the deselecting all items.
	 */
	protected IhsJMenuItem deselectAll_;

	/**
	 * The close menu item for the File menu.
	 */
	protected IhsJMenuItem closeItem_;

	/**
	 * The return to frame menu item for the Options menu.
	 */
	protected IhsJMenuItem returnToFrameItem_Options_;

	/**
	 * The return to frame menu item for the File menu.
	 */
	protected IhsJMenuItem returnToFrameItem_File_;

	/**
	 * The show main window menu item.
	 */
	protected IhsJMenuItem showMainWindow_;

	/**
	 * The cycle views menu item.
	 */
	protected IhsJActionMenuItem cycleViews_;

	protected IhsCycleViewsDialog cycleViewsDialog_;
}
