/*
 * Shows suspended resources in a multi-column AWT grid where row 0 holds localized headers and
 * rows 1 and up each hold one resource. setDisplay takes the frame's resource vector and a status
 * key, clears the old data rows and calls addText once per resource; every data cell is a label
 * that carries its IhsResInfo. Mouse presses go through the nested RMouseAdapter: a right click
 * builds a popup whose items come back through actionPerformed, and a double click on a header
 * asks the owning frame to sort by that column. Selection changes, select all and deselect all are
 * reported to the frame, and the frame reads the rows chosen for clearing through getRowsToClear.
 * close detaches the listeners and drops every reference, so the grid is not meant to be filled or
 * laid out afterwards.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctCell;
import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctGridDesc;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.nls.IhsListSuspendedResourceProp;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsResourceTypeList;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.gui.IhsPopUp;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * This is the grid component for the List Suspended Resource frame.
 *
 */
public class IhsListSuspendedResourceGrid extends JctGrid implements ActionListener, ItemListener {
	private static final String COPYRIGHT ="Licensed "+
                                            "Materials-Property "+
                                            "Example "+
                                            "Corp"+
                                            "\n5697-GEM\n"+
                                            "(c)Example Corp 1997,2001\n" +
                                            "All rights reserved";


	/**
	 * Prefix for the trace labels below, so each trace line names this class and the method being
	 * entered or left.
	 */
	private static final String CLASS_NAME = "IhsListSuspendedResourceGrid";

	/**
	 * The following constants serve as indexed for columns in the gird
	 */
	public static final int NAME_COLUMN = 1;
	/**
	 * Column indices run from 1 to 12. setListColumns, addText, doLayout and the sort switch in
	 * leftMouseDoubleClick all key on these values, so a change here must be made in all of them.
	 */
	public static final int TIMESTAMP_COLUMN = 2;
	public static final int TYPE_COLUMN = 3;
	public static final int RESUME_COLUMN = 4;
	public static final int OPERATOR_COLUMN = 5;
	public static final int NOTE_COLUMN = 6;
	public static final int NOTE_TIMESTAMP_COLUMN = 7;
	public static final int NOTE_OPERATOR_COLUMN = 8;
	public static final int DATA1_COLUMN = 9;
	public static final int DATA2_COLUMN = 10;
	public static final int DATA3_COLUMN = 11;
	public static final int DATA4_COLUMN = 12;

	/**
	 * Labels passed to IhsRAS entry and exit tracing. Each one is CLASS_NAME joined to a method
	 * signature.
	 */
	private final static String RASconstructor1 = CLASS_NAME
		+":"+CLASS_NAME+"()";
	private final static String RASsetDisplay = CLASS_NAME
		+":setDisplay(Vector)";
	private final static String RASgetRowsClear = CLASS_NAME
		+":getRowsToClear()";
	private final static String RASsetRowsClear = CLASS_NAME
		+":setRowsToClear(bPopup,rows)";
	private final static String RASitemStateChange = CLASS_NAME
		+":itemStateChange(ItemEvent)";
	private final static String RASpopUpHandleEvent = CLASS_NAME
		+":popUpHandleEvent(event)";
	private final static String RASactionPerformed = CLASS_NAME
		+"actionPerformed(ActionEvent)";
	private final static String RASclose = CLASS_NAME
		+":close()";
	private final static String RASaddText = CLASS_NAME
		+":addText()";
	private final static String RASinSelRange = CLASS_NAME
		+":inSelectedRange(clicked)";
	private final static String RASsetListColumns = CLASS_NAME
		+":setListColumns()";
	private final static String RASmenuSelected = CLASS_NAME
		+":menuItemSelected(menuitem)";
	private final static String RAScreateWSMenu = CLASS_NAME
		+":createWhiteSpaceMenu()";
	private final static String RAScreateSelMenu = CLASS_NAME
		+":createSelectedMenu(cell)";
	private final static String RASdispPopupMenu = CLASS_NAME
		+":displayPopupMenu(MouseEvent)";

	/**
	 * Passed to the JctGrid constructor as the column count and copied into numColumns_, which
	 * setListColumns hands to ensureCapacity.
	 */
	private static final int NUM_COLUMNS = 12;

	/**
	 * Percentages of the frame width that doLayout gives each column. Together they add up to 215,
	 * so at a frame width of 800 the columns total about 1720 pixels, which is wider than the
	 * frame.
	 */
	private static final int RESUME_COLUMN_SIZE = 15;
	private static final int DATA_COLUMN_SIZE = 20;
	private static final int NAME_COLUMN_SIZE = 15;
	private static final int TIMESTAMP_COLUMN_SIZE = 18;
	private static final int TYPE_COLUMN_SIZE = 20;
	private static final int OPERATOR_COLUMN_SIZE = 12;
	private static final int NOTE_COLUMN_SIZE = 35;
	private static final int NOTE_TIMESTAMP_COLUMN_SIZE = 18;
	private static final int NOTE_OPERATOR_COLUMN_SIZE = 12;
	private static final int DEF_COLUMN_SIZE = 15;

	/**
	 * Two-space prefix put before every header and cell text. Because of it, getNote,
	 * getNoteOperator and getNoteTimestamp return text that starts with these two spaces.
	 */
	private String BLANK_STRING = "  ";
	private String STAR_IMAGE = "star.gif";

	/**
	 * Last frame width used for column sizing. It starts at 0, so the first doLayout with a
	 * non-zero frame width always sizes the columns.
	 */
	private int parentWidth_ = 0;

	/**
	 * Starts at 5 but the constructor overwrites it with NUM_COLUMNS before setListColumns reads
	 * it.
	 */
	private int numColumns_ = 5;

	private IhsTopologySettings topologySettings_ = null;
	private IhsListSuspendedResourceFrame frame_ = null;
	private IhsPopUp popupMenu_ = null;
	/**
	 * Holds the caller's own vector as passed to setDisplay, not a copy. displayPopupMenu offers a
	 * menu only while it is non-null and non-empty.
	 */
	private Vector  resInfoList_ = null;
	/**
	 * Rows the frame should clear, as JctCell entries in NAME_COLUMN. It is null until
	 * setRowsToClear runs, is set as a side effect of building the row popup, and is reset to null
	 * by every setDisplay.
	 */
	private Vector rowsToClear_ = null;

	/**
	 * handles to the menu items
	 */
	private IhsMenuItem popUpMenuItemClearSuspended_ = null;
	private IhsMenuItem popUpMenuItemSelectAll_ = null;
	private IhsMenuItem popUpMenuItemDeselectAll_ = null;
	/**
	 * Created with the grid, registered in the constructor and removed again in close. Its
	 * mousePressed calls the private click handlers of this grid.
	 */
	private RMouseAdapter theMouseListener_ = new RMouseAdapter(this);

	private final static String RASRMouseAdapter =
				CLASS_NAME+".RMouseAdapter";
	private final static String RASmousePressed =
				RASRMouseAdapter+":mousePressed(MouseEvent)";

	/**
	 * Constructor.
	 */
	public IhsListSuspendedResourceGrid(IhsListSuspendedResourceFrame frame,
			IhsTopologySettings topologySettings) {

		// Starts with zero rows and NUM_COLUMNS columns. Rows are added later by setListColumns,
		// which fills the header row, and by addText.
		super(0, NUM_COLUMNS);

		boolean traceOn = IhsRAS.traceOn(1, 16);
		long entryTime = traceOn ? IhsRAS.methodEntry(RASconstructor1) : 0L;

		frame_ = frame;
		topologySettings_ = topologySettings;

		numColumns_ = NUM_COLUMNS;

		setSliceMode(true);
		setDrawBorderStyle(IhsClientProgrammerControls.gridBorderStyle());
		setMultiSelect(false);
		IhsJctUtil.setTableColors(this);

		// set the columns
		setListColumns();
		// The header row is filled before the edit, select and row modes are set, and before
		// autoLayoutRows sizes the rows.
		setAutoSwapEnable(false);

		setEditMode(1);
		setMultiSelect(true);
		setRowMode(true);
		setRowHeadersVisible(false);

		autoLayoutRows();

		// The grid is its own item listener, so selection changes reach itemStateChanged. Mouse
		// presses reach the RMouseAdapter.
		addMouseListener(theMouseListener_);
		addItemListener(this);

		if (traceOn)
			IhsRAS.methodExit(RASconstructor1, entryTime, IhsRAS.toString(this));

	}

	/**
	 * Action listener.
	 */
	public void actionPerformed(ActionEvent e) {
		boolean traceOn = IhsRAS.traceOn(1, 2);
		long entryTime = traceOn ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e)) : 0L;

		// Popup menu items register this grid as their action listener through
		// IhsPopupMenu.setMenu, so their events arrive here and menuItemSelected tells them apart
		// by identity.
		if (e.getSource() instanceof IhsMenuItem) {
			menuItemSelected((IhsMenuItem) e.getSource());
		}

		// clean up popup menu
		if (popupMenu_ != null) {

			popUpMenuItemClearSuspended_.removeActionListener(this);
			popUpMenuItemClearSuspended_ = null;

			popUpMenuItemSelectAll_.removeActionListener(this);
			popUpMenuItemSelectAll_ = null;

			popUpMenuItemDeselectAll_.removeActionListener(this);
			popUpMenuItemDeselectAll_ = null;

			popupMenu_.removeAll();
			popupMenu_.dispose();
			popupMenu_ = null;
		}

		
		if (traceOn)
			IhsRAS.methodExit(RASactionPerformed, entryTime);

	}

	/**
	 * Add rows to grid.
	 */
	private void addText(int row, String name, String timestamp, String type,
				String resume, String operatorID, String note, String noteTimestamp, String noteOperator,
				String data1	, String data2, String data3, String data4, IhsResInfo resInfo) {

		boolean traceOn = IhsRAS.traceOn(1, 256);
		long entryTime = traceOn ?
			IhsRAS.methodEntry(RASaddText, IhsRAS.toString(row), IhsRAS.toString(name),
					IhsRAS.toString(timestamp), IhsRAS.toString(type), IhsRAS.toString(operatorID),
					IhsRAS.toString(note)) : 0L;

		String text;
		Label labelData1 = null, labelData2 = null, labelData3 = null,labelData4 =null;

		// just add new rows
		insertRow(row);

		// name
		text = BLANK_STRING + name ;
		// Every data cell, including blank ones, is built with the row's IhsResInfo. This lets
		// getResInfoAt recover the resource from any column of the row.
		setAt(row, NAME_COLUMN,
				 new IhsListSuspendedResourceGridLabel(text,resInfo));

		// timestamp
		IhsDate tstamp = IhsDate.getDate(timestamp);
		// When the timestamp is not applicable, the cell keeps only the blank prefix. Otherwise it
		// shows the NLS time, two spaces, and then the NLS date.
		text = "";
		if (tstamp.isDateApplicable()) {
			// push the timestamp into NLS relative format
			text = IhsConvenience.get().getNLSTime(tstamp) + "  " +
			IhsConvenience.get().getNLSDate(tstamp);
		}
		text = BLANK_STRING + text;
		setAt(row, TIMESTAMP_COLUMN,
				new IhsListSuspendedResourceGridLabel(text,resInfo));

		// type
		text = BLANK_STRING + type;
		setAt(row, TYPE_COLUMN,
				new IhsListSuspendedResourceGridLabel(text,resInfo));

		// resume
		text = BLANK_STRING + resume;
		setAt(row, RESUME_COLUMN,
				new IhsListSuspendedResourceGridLabel(text,resInfo));

		// data 1

		labelData1 = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		// if there is a value then put the text in the data label
		if (!data1.equals("-?-")) {
			labelData1.setText(BLANK_STRING + data1);
		}
		// A data value equal to "-?-" leaves the cell as the bare prefix. Any other value is shown
		// after the prefix, so Data1 = "abc" shows as "  abc".
		setAt(row, DATA1_COLUMN, labelData1);

		// data 2
		labelData2 = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		// if there is a value then put the text in the data label
		if (!data2.equals("-?-")) {
			labelData2.setText(BLANK_STRING + data2);
		}
		setAt(row, DATA2_COLUMN, labelData2);

		// data 3

		labelData3 = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		// if there is a value then put the text in the data label
		if (!data3.equals("-?-")) {
			labelData3.setText(BLANK_STRING + data3);
		}
		setAt(row, DATA3_COLUMN, labelData3);

		// data 4

		labelData4 = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		// if there is a value then put the text in the data label
		if (!data4.equals("-?-")) {
			labelData4.setText(BLANK_STRING + data4);
		}
		setAt(row, DATA4_COLUMN, labelData4);

		// operator
		Label labelOperator = null;
		// A null operator, note or note operator yields a blank cell rather than the text "null".
		if (operatorID != null) {
			labelOperator = new IhsListSuspendedResourceGridLabel(
									BLANK_STRING + operatorID, resInfo);
		} else {
			labelOperator = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		}
		setAt(row, OPERATOR_COLUMN, labelOperator);

		// note
		IhsListSuspendedResourceGridLabel labelNote = null;
		if (note != null) {
			labelNote = new IhsListSuspendedResourceGridLabel(
									BLANK_STRING + note, resInfo);
		} else {
			labelNote = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		}
		setAt(row, NOTE_COLUMN, labelNote);

		// note TimeStamp
		IhsDate ndate = ((noteTimestamp == null)?
						 null : IhsDate.getDate(noteTimestamp));
		IhsListSuspendedResourceGridLabel labelNoteTS = null;
		// The note timestamp is parsed only when it is non-null, and it is shown only when the
		// parsed date is applicable. In every other case the cell is left blank.
		if (ndate != null && ndate.isDateApplicable()) {
			// push the timestamp into NLS relative format
			text = IhsConvenience.get().getNLSTime(ndate) + "  " +
				   IhsConvenience.get().getNLSDate(ndate);

			labelNoteTS = new IhsListSuspendedResourceGridLabel(
									BLANK_STRING + text, resInfo);
		} else {
			labelNoteTS = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		}
		setAt(row, NOTE_TIMESTAMP_COLUMN, labelNoteTS);

		IhsListSuspendedResourceGridLabel labelNoteOperator = null;
		if (noteOperator != null) {
			labelNoteOperator = new IhsListSuspendedResourceGridLabel(
										BLANK_STRING + noteOperator, resInfo);
		} else {
			labelNoteOperator = new IhsListSuspendedResourceGridLabel(BLANK_STRING, resInfo);
		}

		setAt(row, NOTE_OPERATOR_COLUMN, labelNoteOperator);

		// Each data row is made non-resizable, just as setListColumns does for the header row.
		getRowDescriptor(row).setResizable(false);

		if (traceOn)
			IhsRAS.methodExit(RASaddText, entryTime);
	}

	/**
	 * Cleanup any resources.
	 */
	public void close() {

		// Clears every field and detaches both listeners. After this call doLayout would
		// dereference the null frame_, so the grid should only be discarded.
		boolean traceOn = IhsRAS.traceOn(1, 512);
		if (traceOn) IhsRAS.methodEntryExit(RASclose, toString());

		// cleanup
		BLANK_STRING = null;
		STAR_IMAGE = null;

		topologySettings_ = null;
		frame_ = null;
		if(popupMenu_ != null) popupMenu_.dispose();
		popupMenu_ = null;
		resInfoList_ = null;
		rowsToClear_ = null;

		popUpMenuItemClearSuspended_ = null;
		popUpMenuItemSelectAll_ = null;
		popUpMenuItemDeselectAll_ = null;

		// remove myself
		removeMouseListener(theMouseListener_);
		// Removing the listeners stops mouse and selection events from reaching handlers that
		// would now see null fields.
		removeItemListener(this);
		
		theMouseListener_ = null;

	}

	/**
	 * create the select menu for the popup
	 */
	private IhsMenu createSelectedMenu(JctCell cell) {

		boolean traceOn = IhsRAS.traceOn(1, 4);

		long entryTime = traceOn ?
			 IhsRAS.methodEntry(RAScreateSelMenu, IhsRAS.toString(cell)) : 0L;

		// The menu itself has an empty title. Only its items are shown.
		IhsMenu menu = new IhsMenu("");

		popUpMenuItemClearSuspended_ = new IhsMenuItem(IhsListSuspendedResourceProp
			  .get().getText("MENU_ITEM_CLR_SUSP"),
			  "com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
				IhsListSuspendedResourceHelp.ClearSuspendedMenuItem);

		menu.add(popUpMenuItemClearSuspended_);

		// if click was in a selected area use the selected rows for clear
		if (inSelectedRange(cell)) {

		   // A right click inside the current selection targets every selected row. Because
		   // rowsToClear_ is set here, before any item is chosen, getRowsToClear already holds
		   // those rows when Clear Suspended is picked.
		   setRowsToClear(true , getSelectedRows());

		} else {
			// A right click outside the selection targets only the clicked row. For example,
			// clicking row 3 while rows 1 and 2 are selected sets rowsToClear_ to the single cell
			// (3, NAME_COLUMN).
			Vector rows = new Vector();
			 rows.addElement(new JctCell(cell.row, NAME_COLUMN));

			 setRowsToClear(true,rows);
		}

		if (traceOn)
			IhsRAS.methodExit(RAScreateSelMenu, entryTime);

		return menu;
	}

	/**
	 * create the white space menu for the popup
	 */
	private IhsMenu createWhiteSpaceMenu() {

		boolean traceOn = IhsRAS.traceOn(1, 4);
		long entryTime = traceOn ? IhsRAS.methodEntry(RAScreateWSMenu) : 0L;

		IhsMenu menu = new IhsMenu("");

		popUpMenuItemSelectAll_ = new IhsMenuItem(IhsListSuspendedResourceProp
													.get().getText("MENU_ITEM_SEL_ALL"),
			"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
			IhsListSuspendedResourceHelp.SelectAllMenuItem);

		popUpMenuItemDeselectAll_ = new IhsMenuItem(IhsListSuspendedResourceProp
													  .get().getText("MENU_ITEM_DESEL_ALL"),
			"com.syrerio.ihs.client.help.IhsListSuspendedResourceHelp",
			IhsListSuspendedResourceHelp.DeselectAllMenuItem);

		menu.add(popUpMenuItemSelectAll_);
		menu.add(popUpMenuItemDeselectAll_);

		if (traceOn)
			IhsRAS.methodExit(RAScreateWSMenu, entryTime);

		return menu;
	}

	/**
	 * Called by parent handler to deselect all rows.
	 */
	public void deselectAllRows() {

		// The selection is cleared and the frame's status is updated inside a begin/end operations
		// pair. The repaint that follows redraws the result.
		beginOperations();
		clearSelection();
		// The frame refreshes its selected-count message, and its Clear Suspended menu item is
		// disabled because nothing is selected now.
		getFrame().updateSelectedStatusMsg();
		getFrame().getClearSuspendedMenuItem().setEnabled(false);
		endOperations();

		repaint();
	}

	/**
	 * Display the popup menu.
	 */
	private void displayPopupMenu(MouseEvent e) {

		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean dTraceOn = IhsRAS.traceOn(1, 32);

		int x = e.getX(); int y = e.getY();

		long entryTime = traceOn ?
					 IhsRAS.methodEntry(RASdispPopupMenu, IhsRAS.toString(x), IhsRAS.toString(y)) : 0L;


		IhsMenu menu = null;
		// A null cell means the press landed on empty grid space. That case gets the Select All
		// and Deselect All menu.
		JctCell cell = cellHitTest(x, y);

		// check for debug
		if (dTraceOn) {
			if (cell != null) {
				System.out.println(
				 " LSR: Cell clicked using RMB: row = " + cell.row +
								" col = " + cell.column);
			} else { // white space
				System.out.println(" LSR: Cell clicked using RMB: white space ");
			}
		}

		// No popup is built while the resource list is null or empty. A right click on header row
		// 0 also leaves menu null, so nothing is shown.
		if ((getResInfoList() != null) && (getResInfoList().size() > 0)) {

			// avoid the header row ( row == 0 )
			if (cell == null) {
				 menu = createWhiteSpaceMenu();
				} else if (cell.row != 0) {
				  menu = createSelectedMenu(cell);
				}
	
			}

		if (menu != null) {
			// A new popup is created and added to the grid on each right click, and it is shown at
			// the press position on the component that got the event.
			IhsPopupMenu popup = new IhsPopupMenu();
			add(popup);
			popup.setMenu(menu, this);
			popup.show((Component)e.getSource(), x, y);
		}

		if (traceOn)
			IhsRAS.methodExit(RASdispPopupMenu, entryTime);

	}

	/**
	 * Do layout.
	 */
	public void doLayout() {

		 // only resize columns if the width has changed
		int nw = frame_.getSize().width;
		// Columns are resized only when the frame width changes. Each size is width times percent
		// over 100, using integer division; at width 800, NAME_COLUMN gets 120 and NOTE_COLUMN
		// gets 280.
		if (nw != parentWidth_) {
		   parentWidth_ = nw;

			 Vector gridBit1 = null; Vector gridBit2 = null; Vector gridBit3 = null;
			Vector gridBit4 = null; Vector gridBit5 = null; Vector gridBit6 = null;
			Vector gridBit7 = null; Vector gridBit8 = null; Vector gridBit9 = null;
			Vector gridBit10 = null; Vector gridBit11 = null; Vector gridBit12 = null;

			//  now do  sizinig
			getColumnDescriptor(NAME_COLUMN).setSize(
				( parentWidth_ * NAME_COLUMN_SIZE) / 100);

			getColumnDescriptor(TIMESTAMP_COLUMN).setSize(parentWidth_ *
							   TIMESTAMP_COLUMN_SIZE / 100);

			getColumnDescriptor(TYPE_COLUMN).setSize(parentWidth_ * TYPE_COLUMN_SIZE / 100);

			getColumnDescriptor(RESUME_COLUMN).setSize( (
				parentWidth_ * RESUME_COLUMN_SIZE) / 100);

			getColumnDescriptor(OPERATOR_COLUMN).setSize(parentWidth_ *
				OPERATOR_COLUMN_SIZE / 100);

			getColumnDescriptor(NOTE_COLUMN).setSize(parentWidth_ * NOTE_COLUMN_SIZE / 100);

			getColumnDescriptor(NOTE_TIMESTAMP_COLUMN).setSize(parentWidth_ *
							   NOTE_TIMESTAMP_COLUMN_SIZE / 100);

			getColumnDescriptor(NOTE_OPERATOR_COLUMN).setSize(parentWidth_ *
				NOTE_OPERATOR_COLUMN_SIZE / 100);

			getColumnDescriptor(DATA1_COLUMN).setSize( (
				parentWidth_ * DATA_COLUMN_SIZE) / 100);

			getColumnDescriptor(DATA2_COLUMN).setSize( (
				parentWidth_ * DATA_COLUMN_SIZE) / 100);

			getColumnDescriptor(DATA3_COLUMN).setSize( (
				parentWidth_ * DEF_COLUMN_SIZE) / 100);

			getColumnDescriptor(DATA4_COLUMN).setSize( (
				parentWidth_ * DEF_COLUMN_SIZE) / 100);

		}

		// Layout and row auto-sizing run on every call, even when the column widths were left
		// unchanged.
		super.doLayout();

		autoLayoutRows();
	}

	/**
	 * Get associated frame.
	 */
	private IhsListSuspendedResourceFrame getFrame() {

		return frame_;
	}

	/**
	 * Get note.
	 */
	public String getNote(int row) {

		 // Valid only for data rows 1 and up, because the header row holds plain Label objects and
		 // the cast would fail there. The returned text keeps the two-space prefix.
		 String typedVal = ((IhsListSuspendedResourceGridLabel)getAt(row,
		NOTE_COLUMN)).getText();

		 return typedVal;
	}

	/**
	 * Get the data in the note operator column.
	 */
	public String getNoteOperator(int row) {

		 String typedVal = ((IhsListSuspendedResourceGridLabel)getAt(row,
				 NOTE_OPERATOR_COLUMN)).getText();

		 return typedVal;
	}

	/**
	 * Get the data in the Note Timestamp column.
	 */
	public String getNoteTimestamp(int row) {

		 // Returns the formatted NLS text shown in the cell, not the raw timestamp string, or just
		 // the prefix when there was no usable date.
		 String typedVal = ((IhsListSuspendedResourceGridLabel)getAt(row,
		 NOTE_TIMESTAMP_COLUMN)).getText();

		 return typedVal;
	}

	 /**
	  * getNumSelectedRows.
	  */
	 protected int getNumSelectedRows() {

		// In row mode a selected row counts once for each column. For example, 24 selections in a
		// grid of 12 columns gives 2 rows.
		return getNumSelections() / getNumColumns();
	 }

	/**
	 * getResInfo.
	 */
	public IhsResInfo getResInfoAt(int r, int c) {

		// Returns null when the cell is empty or its component does not implement
		// IhsIResInfoGridComponent, for example a header label.
		Component comp = getAt(r, c);
		IhsResInfo ri = null;

		if (comp instanceof IhsIResInfoGridComponent)
			ri = ((IhsIResInfoGridComponent) comp).getResInfo();

		return ri;
	 }

	/**
	 * Get vector based list of IhsResInfo objects this is a done suspended
	 * resources.
	 */
	private Vector getResInfoList() {

		 return resInfoList_;
	}

	 /**
	  * getResourceDesc.
	  */
	 private final String getResourceDesc(IhsResInfo resInfo) {

		// This value is returned only when the numeric branch is taken and the type equals -13.
		String descr      = "-??-";
		IhsResourceTypeList rtl = IhsTopologyInterface
									.getTopologyInterface().getViewCache()
									.getResourceTypeList();

		// When resources are handled locally, or have no numeric type (named types, as IhsServer
		// serves them), the type name is looked up, and the name itself is shown if the type list
		// does not know it.
		if(IhsClient.getEUClient().handleLocally() || resInfo.getNumeric("type") == IhsResInfo.DEFAULT_NUMERIC) {
		   // local handling of resources
				String type = resInfo.getString("typeName");
			// When the type list has no entry for the name, the name itself is shown as the
			// description.
			IhsResourceType  rt   = rtl.findResourceType(type);
		 descr = (rt == null)?    type  : rt.getDescription();
		} else {
		   // calls to server


				 int type      = resInfo.getNumeric("type");
		 // Any number is matched, as a decimal string, against the instance names in the type
		 // list. With no match the number itself is returned, so type 5 with no instance named
		 // "5" shows "5".
		 if(type != -13) {
		   // returns the type number if not found
				descr = Integer.toString(type);

			 // The scan stops at the first instance name that matches, so if several entries share
			 // a name, the earliest one's description is used.
			 for (int i = 0; i < rtl.size(); i++) {

				IhsResourceType rt = rtl.getAt(i);

		 	if(rt.getInstanceName().equals(descr))
						return rt.getDescription();

		   }
		 }
		}

			  return descr;
	 }

	 /**
	  * Get the rows the user wants to clear.
	  */
	 public Vector getRowsToClear() {

		boolean traceOn = IhsRAS.traceOn(1, 2);
		long entryTime = traceOn ? IhsRAS.methodEntry(RASgetRowsClear) : 0L;

		 // Returns the field itself. It is null until setRowsToClear has run since the last
		 // setDisplay.
		 return rowsToClear_;
	}

	 /**
	  * getSelectedRows.
	  */
	 private Vector getSelectedRows() {

		int rows = getNumRows();
		Vector v = new Vector();

		// The scan covers every row, including header row 0, and records one NAME_COLUMN cell for
		// each row whose name cell is selected.
		for (int i = 0; i < rows; i++) {
		   if (isSelected(i, NAME_COLUMN)) {
			  v.addElement(new JctCell(i, NAME_COLUMN));
		   }
		}

		return v;
	}

	 /**
	  * inSelectedRange.
	  */
	 private boolean inSelectedRange(JctCell cell) {

		boolean traceOn = IhsRAS.traceOn(1, 4);

		long entryTime = traceOn ? IhsRAS.methodEntry(RASinSelRange, IhsRAS.toString(cell)) : 0L;

		// The test uses the clicked cell's own column, so in row mode any column of a selected row
		// counts as inside the selection.
		boolean inRange = isSelected(cell.row, cell.column);

		if (traceOn)
			IhsRAS.methodExit(RASinSelRange, entryTime, IhsRAS.toString(inRange));

		return inRange;
	}

	  /**
	   * Called when item is clicked (selected).
	   *
	   */
	  public void itemStateChanged(ItemEvent e) {

		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceData = IhsRAS.traceOn(1, 32);

		long entryTime = traceOn ?
			IhsRAS.methodEntry(RASitemStateChange, IhsRAS.toString(RASitemStateChange)) : 0L;

		Object sel = null;
		int column = 0;
		sel = e.getItem();
		// Grid item events carry the JctCell that changed. Only events for NAME_COLUMN update the
		// frame.
		column = ((JctCell)sel).column;

		if (column == NAME_COLUMN) {
		  // The Clear Suspended menu item in the frame is enabled whenever at least one row is
		  // selected.
		  if (getNumSelectedRows() == 0) {
		   getFrame().getClearSuspendedMenuItem().setEnabled(false);
		  } else {
		   getFrame().getClearSuspendedMenuItem().setEnabled(true);
		  }
		  getFrame().updateSelectedStatusMsg();
		}


		if (traceOn)
			IhsRAS.methodExit(RASitemStateChange, entryTime);
	 }

	 /**
	  * Called when left mouse button is double clicked.
	  */
	 private void leftMouseDoubleClick(MouseEvent e,int x, int y) {

		JctCell cell = cellHitTest(x, y);

		// check if column heading and do sort
		if ((cell != null) && (cell.row == 0)) {
			 // A double click on a header cell asks the frame to re-sort by that column. A double
			 // click on any data row, or on a column index not listed here, does nothing.
			 switch (cell.column) {
				case NAME_COLUMN:
					 getFrame().sortSuspendedResourcesByName();
					 break;
				case TIMESTAMP_COLUMN:
					 getFrame().sortSuspendedResourcesByTimestamp();
					 break;
				case TYPE_COLUMN:
					 getFrame().sortSuspendedResourcesByType();
					 break;
				case RESUME_COLUMN:
					 getFrame().sortSuspendedResourcesByResume();
					 break;
				case OPERATOR_COLUMN:
					 getFrame().sortSuspendedResourcesByOperator();
					 break;
				case NOTE_COLUMN:
					 getFrame().sortSuspendedResourcesByNote();
					 break;
				case NOTE_TIMESTAMP_COLUMN:
					 getFrame().sortSuspendedResourcesByNoteTimeStamp();
					 break;
				case NOTE_OPERATOR_COLUMN:
					 getFrame().sortSuspendedResourcesByNoteOpID();
					 break;
				case DATA1_COLUMN:
					 getFrame().sortSuspendedResourcesByData1();
					 break;
				case DATA2_COLUMN:
					 getFrame().sortSuspendedResourcesByData2();
					 break;
				case DATA3_COLUMN:
					 getFrame().sortSuspendedResourcesByData3();
					 break;
				case DATA4_COLUMN:
					 getFrame().sortSuspendedResourcesByData4();
					 break;
				default:
					 break;
			 }
		  }
	 }

	 /**
	  * menuItemSelected.
	  */
	 private void menuItemSelected(IhsMenuItem item) {

		boolean traceOn = IhsRAS.traceOn(1, 4);
		boolean traceData = IhsRAS.traceOn(1, 32);

		long entryTime = traceOn ? IhsRAS.methodEntry(RASmenuSelected, IhsRAS.toString(item)) : 0L;

		// Popup items are rebuilt on every right click, so these identity checks match only the
		// items of the popup that raised the event.
		if (item == popUpMenuItemSelectAll_) {
		   // debug to trace
		   if (traceData) System.out.println(" LSR: Selected \" Select All \" from pop up ");
			getFrame().selectAllSuspendedResources();
		} else if (item == popUpMenuItemDeselectAll_) {
		   if (traceData) System.out.println(" LSR: Selected \" Deselect All \" from pop up ");
			 getFrame().deselectAllSuspendedResources();
		} else if (item == popUpMenuItemClearSuspended_) {
		   if (traceData) System.out.println(" LSR: Selected \" Clear Suspended \" from pop up ");
			// The note flag is reset to false before the frame starts its clear flow. That flow
			// works on the rows stored in rowsToClear_ when the popup was built.
			getFrame().setClearNote(false);
			getFrame().preProcessClearSuspendedResources();
		}

		if (traceOn)
			IhsRAS.methodExit(RASmenuSelected, entryTime);

	}

	 /**
	  * Remove the data rows.
	  */
	 private void removeAllDataRows() {

		// remove all data rows from the grid
		int rows = getNumRows();
		rows = getNumRows();
	// Row 1 is deleted again and again so the header row stays in place. With 4 rows in total,
	// three deletions leave only row 0.
	for (; rows > 1; --rows) {
			deleteRow(1);
		}
	}

	 /**
	  * Called when mouse is clicked using right mouse button.
	  */
	 private void rightMouseClick(MouseEvent e) {

		// Right clicks only open the popup; the menu content depends on where the press landed.
		displayPopupMenu(e);

	}

	 /**
	  * Called by parent handler to select all rows.
	  */
	 public void selectAllRows() {

		// The frame's status shows the SELECTING_MSG text while rows are added to the selection,
		// and switches to READY_MSG when they are done.
		getFrame().setStatusMsg(IhsListSuspendedResourceProp.get().getText("SELECTING_MSG"));
		beginOperations();

		int rows = getNumRows();

		// start at row 1 cause the first row is the header row
		for (int row = 1; row < rows; ++row) {
		   // The loop starts at row 1, so the header row is never added to the selection.
		   addSelectedRow(row);
		}

		getFrame().setStatusMsg(IhsListSuspendedResourceProp.get().getText("READY_MSG"));
		getFrame().updateSelectedStatusMsg();
		// The Clear Suspended menu item is enabled here without counting the selected rows.
		getFrame().getClearSuspendedMenuItem().setEnabled(true);
		endOperations();

	}

	 /**
	  * Add text to grid.
	  */
	 public void setDisplay(Vector resources, String sName) {

		boolean traceOn = IhsRAS.traceOn(1, 2);
		boolean traceData = IhsRAS.traceOn(1, 32);

		long entryTime = traceOn ? IhsRAS.methodEntry(RASsetDisplay,
			IhsRAS.toString(resources),sName) : 0L;

		// All row removals and insertions happen inside one begin/end operations pair, and refresh
		// runs after endOperations.
		beginOperations();

		// clear the current rows of resource ( name timestamp type )
		removeAllDataRows();

		// hold a handle to this vector
		resInfoList_ = null;
		// The new vector replaces the old list before the rows are built, so the popup check in
		// displayPopupMenu sees the list that is being displayed.
		resInfoList_ = resources;

		// check for view label plugin
		IhsViewLabelPlugIn pi = IhsViewLabelPlugIn.getSingleton();

		// add one by one the resources that are suspended
		for (int i = 0; i < resources.size(); i++) {
		   IhsResInfo resObj = (IhsResInfo) resources.elementAt(i);
		   // sName selects which status detail on each resource supplies the timestamp, operator,
		   // note and resume text.
		   IhsUserStatusDetail stDet = (IhsUserStatusDetail) resObj
						  .getObject(sName);
		   // debug to have a look at the data
		   if (traceData) {
			  System.out.println("\n --- LSR: This is a suspended resource object : --- ");
			  resObj.dump();
			  String status = stDet.toString();
		   }

		   // The type text comes from getResourceDesc, which reads the resource type list in the
		   // topology view cache.
		   String sType = getResourceDesc(resObj);
		   String timestamp =  stDet.getTimestamp();
		   String operator  =  stDet.getOperator();
		   String note = stDet.getNote();
		   String noteTimestamp  =  stDet.getNoteTimestamp();
		   String noteOperator  =  stDet.getNoteOperator();

		   String Data1 = resObj.getString("Data1");
		   String Data2 = resObj.getString("Data2");
		   String Data3 = resObj.getString("Data3");
		   String Data4 = resObj.getString("Data4");

		   // hand off to view label plugin for approprate naming
		   String name = pi.processViewLabel(resObj.getString("name"));

		   // Data rows start at 1 because row 0 is the header. Element i of the vector therefore
		   // lands on row i + 1, matching the indices used by getSelectedRows and selectAllRows.
		   addText(i + 1,

			  name,
			  timestamp, sType,
			  stDet.getResumeString(), operator, note, noteTimestamp,
			  noteOperator,
			  Data1,
			  Data2,
			  Data3,
			  Data4,
			  resObj);

					// clean up
					sType = null;
			timestamp = null;
			}

		// tidy up
		if (getNumSelections() > 0) clearSelection();

		// Any earlier selection and clear target refer to rows that were just rebuilt, so both are
		// dropped.
		rowsToClear_ = null;
		endOperations();

		refresh();

		if (traceOn)
			IhsRAS.methodExit(RASsetDisplay, entryTime);

	}

	 /**
	  * Reset the columns( labels).
	  */
	 private void setListColumns() {

		boolean traceOn = IhsRAS.traceOn(1, 4);
		long entryTime = traceOn ? IhsRAS.methodEntry(RASsetListColumns) : 0L;

		Label l;

		// Reserves room for 100 rows and numColumns_ columns before the header cells are set.
		ensureCapacity(100, numColumns_);

		// Row 0 is the header row. It is made left-aligned, fixed in size and unselectable, so
		// selection handling only sees data rows.
		JctGridDesc rd = getRowDescriptor(0);

		// change row properties
		rd.setAlignment(JctGridDesc.ALIGN_LEFT);
		rd.setResizable(false);
		rd.setSelectable(false);

		// add the text
		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("NAME_COLUMN"));
		setAt(0, NAME_COLUMN, l);
		getColumnDescriptor(NAME_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("TIMESTAMP_COLUMN"));
		setAt(0, TIMESTAMP_COLUMN, l);
		getColumnDescriptor(TIMESTAMP_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("TYPE_COLUMN"));
		setAt(0, TYPE_COLUMN, l);
		getColumnDescriptor(TYPE_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("RESUME_COLUMN"));
		setAt(0, RESUME_COLUMN, l);
		getColumnDescriptor(RESUME_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("OPERATOR_COLUMN"));
		setAt(0, OPERATOR_COLUMN, l);
		getColumnDescriptor(OPERATOR_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("NOTE_COLUMN"));
		setAt(0, NOTE_COLUMN, l);
		getColumnDescriptor(NOTE_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("NOTE_TIMESTAMP_COLUMN"));
		setAt(0, NOTE_TIMESTAMP_COLUMN, l);
		getColumnDescriptor(NOTE_TIMESTAMP_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("NOTE_OPERATOR_COLUMN"));
		setAt(0, NOTE_OPERATOR_COLUMN, l);
		getColumnDescriptor(NOTE_OPERATOR_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("DATA1_COLUMN"));
		setAt(0, DATA1_COLUMN, l);
		getColumnDescriptor(DATA1_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("DATA2_COLUMN"));
		setAt(0, DATA2_COLUMN, l);
		getColumnDescriptor(DATA2_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("DATA3_COLUMN"));
		setAt(0, DATA3_COLUMN, l);
		getColumnDescriptor(DATA3_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		l = new Label(BLANK_STRING +
					  IhsListSuspendedResourceProp.get().getText("DATA4_COLUMN"));
		setAt(0, DATA4_COLUMN, l);
		getColumnDescriptor(DATA4_COLUMN).setAlignment(JctGridDesc.ALIGN_LEFT);

		if (traceOn)
			IhsRAS.methodExit(RASsetListColumns, entryTime);
	}

	/**
	 * set the list of rows to clear.
	 */
	public void setRowsToClear(boolean bPopup, Vector rows) {

		boolean traceOn = IhsRAS.traceOn(1, 2);

		long entryTime = traceOn ?
			IhsRAS.methodEntry(RASsetRowsClear, IhsRAS.toString(bPopup), IhsRAS.toString(rows)) : 0L;

		// With bPopup false the rows argument is ignored and the current selection is read
		// instead.
		if (bPopup) {
			rowsToClear_ = rows;
		} else {

			// call to get the selected rows to set the list variable
			rowsToClear_ = getSelectedRows();
		}

		if (traceOn)
			IhsRAS.methodExit(RASsetRowsClear, entryTime);
	}

	/**
	 * update the font.
	 */
	private void updateFont() {

		// Reads the font stored under the key "T120" in the topology settings and applies it to
		// the grid.
		setFont(
			   (Font) topologySettings_.getPropertyObject("T120"));
	}

	/**
	 * A static nested adapter that holds its grid explicitly. It turns raw mouse presses into
	 * calls to the grid's private right-click and double-click handlers.
	 */
	static class RMouseAdapter extends MouseAdapter {
		private final IhsListSuspendedResourceGrid grid;

		RMouseAdapter(IhsListSuspendedResourceGrid peer) {
			this.grid = peer;
		}

		public void mousePressed(MouseEvent e) {
			boolean traceOn = IhsRAS.traceOn(1, 2);
			long entryTime = traceOn ?
				IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e)) : 0L;

			// Button 3 opens the popup on any press. Button 1 acts only when the press is the
			// second click, so single left clicks are left to the grid's own selection handling.
			if (IhsAWTUtility.isButton3(e)) {
				grid.rightMouseClick(e);
			} else if (IhsAWTUtility.isButton1(e)) {
				int clickCount = e.getClickCount();
				if (clickCount == 2) {
					grid.leftMouseDoubleClick(e,e.getX(),e.getY());
				}
			}

			if (traceOn)
				IhsRAS.methodExit(RASmousePressed, entryTime);
		}
	}
}
