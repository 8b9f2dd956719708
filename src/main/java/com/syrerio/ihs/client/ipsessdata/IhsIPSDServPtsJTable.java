package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsFieldList;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.JTableHeader;

/**
 * Table for displaying session data Service Point records.
 */
public class IhsIPSDServPtsJTable extends IhsJTable

{
	/**
	 * Copyright string
	 */
	private final static String COPYRIGHT  = "Licensed Materials-Property Acme Software\n"
	                                             + "5697-GEM\n"
	                                             + "(c)Acme Software 1997,2001\n"
	                                             + "All rights reserved";

	private final static String CLASS_NAME = "IhsIPSDServPtsJTable";

	private final static String RASconstructor1 = CLASS_NAME + ":IhsIPSDServPtsJTable";
	private final static String RASsetListColumns = CLASS_NAME + ":setListColumns";
	private final static String RASsetColumnSizes = CLASS_NAME + ":setColumnSizes";
	private final static String RASsetTableHeaderFont = CLASS_NAME + ":setTableHeaderFont";
	private final static String RASclearListData = CLASS_NAME + ":clearListData";
	private final static String RASsaveColumnOrder = CLASS_NAME + ":saveColumnOrder";
	private final static String RASsaveColumnSizes = CLASS_NAME + ":saveColumnSizes";
	private final static String RASdisplayPopupMenu = CLASS_NAME + ":displayPopupMenu";
	private final static String RAScreateMenuForSelection = CLASS_NAME + ":createMenuForSelection";
	private final static String RASclose = CLASS_NAME + ":close";
	private final static String RASgetColumnSize = CLASS_NAME + ":getColumnSize";
	private final static String RASactionPerformed = CLASS_NAME + ":actionPerformed";

	/**
	 * RMouseAdapter class. Mouse adapter that saves the column order when the
	 * mouse is released outside the table cells.
	 */

	static class RMouseAdapter extends MouseAdapter

	{
		private final IhsIPSDServPtsJTable table;

		private final static String RASmouseReleased = CLASS_NAME + ":RMouseAdapter:mouseReleased(MouseEvent)";

		/**
		 * Constructor
		 */

		RMouseAdapter(IhsIPSDServPtsJTable table)
		{
			this.table = table;
		}

		/**
		 * Handle this mouse action. Saves the column order when a non-right
		 * button is released outside of a cell.
		 *
		 * @param MouseEvent
		 *            e the mouse event
		 */

		public void mouseReleased(MouseEvent e)
		{
			boolean tracePath = ((IhsRAS.traceOn(16, 2)));

			long traceVar = (tracePath) ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(e)) : 0;

			boolean inCell = true;

			int r = table.rowAtPoint(new Point(e.getX(), e.getY()));

			int c = table.columnAtPoint(new Point(e.getX(), e.getY()));

			if ((r == -1) || (c == -1))
			{
				inCell = false;
			}

			// rowAtPoint and columnAtPoint return -1 for a point off the cells. The order is saved
			// only for such releases and only when isMetaDown is false.
			if (((e.getSource() instanceof IhsIPSDServPtsJTable)) && (!(e.isMetaDown())) && (inCell == false))
			{
				table.saveColumnOrder();
			}

			if (tracePath)
			{
				IhsRAS.methodExit(RASmouseReleased, traceVar);
			}
		}
	}

	private Vector popupServPtsRecsVector_;

	private IhsIPSDServPtsFrame servPtsFrame_;

	private Hashtable columnLabels_;

	private Vector columnVector_;

	/**
	 * Constructor
	 */

	public IhsIPSDServPtsJTable(IhsJTableModel tableModel, IhsIPSDServPtsFrame frame)
	{
		this(tableModel, frame, null);
	}

	/**
	 * Constructor
	 *
	 * @param IhsJTableModel
	 *            tableModel
	 * @param IhsIPSDServPtsFrame
	 *            frame
	 * @param IhsJMenu
	 *            popMenu
	 */

	public IhsIPSDServPtsJTable(IhsJTableModel tableModel, IhsIPSDServPtsFrame frame, IhsJMenu popMenu)
	{
		// Create Table using the Table Model

		super(tableModel, popMenu);

		boolean tracePath = ((IhsRAS.traceOn(16, 16)));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(tableModel),
		                                          IhsRAS.toString(frame), IhsRAS.toString(popMenu)) : 0;

		setAlwaysShowStatusBorder(false);

		servPtsFrame_ = frame;
		// Both fields hold the same frame. servPtsFrame_ is the typed reference used to reach the
		// settings.
		JFrame_ = frame;

		// This empty menu is a placeholder. displayPopupMenu replaces popMenu_ every time a popup
		// is shown.
		popMenu_ = new IhsJMenu("");

		this.addMouseListener(new RMouseAdapter(this));

		if (tracePath)
		{
			IhsRAS.methodExit(RASconstructor1, traceVar);
		}
	}

	/**
	 * Handle all action command events for this frame.
	 *
	 * @param ActionEvent
	 *            e the action event
	 */

	public void actionPerformed(ActionEvent e)

	{
		// Actions go to the frame. percolateActionPerformed is the path to the superclass handler.
		servPtsFrame_.actionPerformed(e);

		if (IhsRAS.traceOn(16, 2))
		{
			IhsRAS.methodEntryExit(RASactionPerformed, IhsRAS.toString(e));
		}
	}

	/**
	 * clear data from the table
	 */

	public final void clearListData()

	{
		boolean tracePath = ((IhsRAS.traceOn(16, 2)));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASclearListData) : 0;

		setData(null);

		if (tracePath)
		{
			IhsRAS.methodExit(RASclearListData, traceVar);
		}
	}

	/**
	 * Close the frame and possible related components
	 */

	public final void close()

	{
		boolean tracePath = IhsRAS.traceOn(16, 2);

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASclose) : 0;

		// After close, servPtsFrame_ is null, and every method that reads settings through it
		// throws NullPointerException.
		servPtsFrame_ = null;

		columnLabels_ = null;

		IhsDragDropUtility dragDropUtil = IhsDragDropUtility.getUtility();

		// The shared drop target is cleared only when this table holds it, so another component's
		// target is left alone.
		if (dragDropUtil.getDropTarget() == this)
		{
			dragDropUtil.setDropTarget(null, 0, 0);
		}

		if (tracePath)
		{
			IhsRAS.methodExit(RASclose, traceVar);
		}
	}

	/**
	 * Creates a menu for the currently selected Service Point records
	 */
	private final IhsJMenu createMenuForSelection()
	{
		boolean tracePath = (IhsRAS.traceOn(16, 4));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RAScreateMenuForSelection) : 0;

		int serv = 0;

		int numSelected = popupServPtsRecsVector_.size();

		IhsJMenu mnu = new IhsJMenu("");

		if (tracePath)
		{
			IhsRAS.methodExit(RAScreateMenuForSelection, traceVar);
		}

		return (mnu);
	}

	/**
	 * Handle popup menu for mouse actions
	 *
	 * @param MouseEvent
	 *            e the mouse event
	 */

	protected final void displayPopupMenu(MouseEvent e)

	{
		int x = e.getX();

		int y = e.getY();

		boolean tracePath = ((IhsRAS.traceOn(16, 2)));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASdisplayPopupMenu, IhsRAS.toString(x), IhsRAS.toString(y))
		                            : 0;

		int r = rowAtPoint(new Point(x, y));

		int c = columnAtPoint(new Point(x, y));

		// A point off the cells gives an empty menu. A selected cell acts on the whole selection.
		// An unselected cell acts on just that row and leaves the selection unchanged.
		if ((r == -1) || (c == -1))
		{

			popMenu_ = new IhsJMenu("");
		}
		else if (isCellSelected(r, c))
		{
			// popupServPtsRecsVector_ must be set before createMenuForSelection runs, because that
			// method reads its size.
			popupServPtsRecsVector_ = getSelectedServPtsRecsVector();

			popMenu_ = createMenuForSelection();
		}
		else
		{
			popupServPtsRecsVector_ = new Vector();

			popupServPtsRecsVector_.addElement(getTableRow(r));

			popMenu_ = createMenuForSelection();
		}

		// The superclass shows popMenu_, so popMenu_ must be assigned before this call.
		super.displayPopupMenu(e);

		if (tracePath)
		{
			IhsRAS.methodExit(RASdisplayPopupMenu, traceVar);
		}
	}

	/**
	 * Get column size from Configuration object. If column width cannot be found,
	 * then a default is picked.
	 */
	private final int getColumnSize(String column)
	{
		boolean tracePath = IhsRAS.traceOn(16, 4);

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASgetColumnSize, IhsRAS.toString(column)) : 0;

		// A stored width of 0 counts as unset, and the static record default is used instead.
		int size = servPtsFrame_.getSessionData().getServPtsSettings().getServPtsDetailsSettings()
						.getColumnSize(column);

		if (size == 0)
		{
			size = IhsIPSDServPtsStaticRec.getColumnSize(column);
		}

		if (tracePath)
		{
			IhsRAS.methodExit(RASgetColumnSize, traceVar, String.valueOf(size));
		}

		return size;
	}

	/**
	 * Get selected Service Point records enumeration
	 *
	 * @return an Enumeration of user data records
	 */
	public final Enumeration getPopupServPtsRecs()

	{
		// popupServPtsRecsVector_ stays null until a popup has been shown, so an earlier call
		// throws NullPointerException.
		return (popupServPtsRecsVector_.elements());
	}

	/**
	 * Get selected records
	 *
	 * @return enumeration
	 */

	public Enumeration getSelectedActSockRecsEnum()
	{
		return (getSelectedServPtsRecsVector().elements());
	}

	/**
	 * Get selected Service Point records
	 *
	 * @return an vector of user data records
	 */
	public Vector getSelectedServPtsRecsVector()
	{
		return (getSelectedUserDataRecs());
	}

	/**
	 * Passes the action event on to the superclass.
	 *
	 * @param ActionEvent
	 *            e the action event
	 */

	public void percolateActionPerformed(ActionEvent e)
	{
		super.actionPerformed(e);
	}

	/**
	 * Save display column order to the configuration.
	 */
	public final void saveColumnOrder()

	{
		boolean tracePath = (IhsRAS.traceOn(16, 2));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASsaveColumnOrder) : 0;

		IhsIPSDServPtsDisplayFieldList displayFields = new IhsIPSDServPtsDisplayFieldList();

		// Each header label is mapped back to its field name through columnLabels_. setListColumns
		// must therefore have run, and close must not have run, or this throws
		// NullPointerException.
		Enumeration e = getColumnLabels().elements();

		while (e.hasMoreElements())
		{
			displayFields.addElement((String) columnLabels_.get(e.nextElement()));
		}

		servPtsFrame_.getSessionData().getServPtsSettings().getServPtsDetailsSettings()
						.setDisplayFields(displayFields, false);

		if (tracePath)
		{
			IhsRAS.methodExit(RASsaveColumnOrder, traceVar);
		}
	}

	/**
	 * Save table size to configuration
	 */
	public final void saveColumnSizes()

	{
		boolean tracePath = (IhsRAS.traceOn(16, 2));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASsaveColumnSizes) : 0;

		IhsIPSDServPtsDetailsSettings dSettings = servPtsFrame_.getSessionData()
						.getServPtsSettings().getServPtsDetailsSettings();

		int i = 0;

		String columnName;

		Enumeration e = dSettings.getDisplayFields().elements();

		while (e.hasMoreElements())
		{
			columnName = (String) e.nextElement();

			// Column i is paired with the i-th display field. The column model must hold the
			// columns in display field order, with at least that many columns, or getColumn
			// throws.
			dSettings.setColumnSize(columnName, this.getColumnModel().getColumn(i).getWidth());

			i++;
		}

		if (tracePath)
		{
			IhsRAS.methodExit(RASsaveColumnSizes, traceVar);
		}
	}

	/**
	 * Set table size from configuration settings
	 */
	public final void setColumnSizes()
	{
		boolean tracePath = (IhsRAS.traceOn(16, 2));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASsetColumnSizes) : 0;

		IhsFieldList displayFields = servPtsFrame_.getSessionData().getServPtsSettings()
						.getServPtsDetailsSettings().getDisplayFields();

		int i = 0;

		Enumeration e = displayFields.elements();

		String columnName;

		while (e.hasMoreElements())
		{

			columnName = (String) e.nextElement();

			// This uses the same pairing by position as saveColumnSizes. The widths follow the
			// display field order, not the labels.
			this.getColumnModel().getColumn(i).setPreferredWidth(getColumnSize(columnName));

			i++;
		}

		if (tracePath)
		{
			IhsRAS.methodExit(RASsetColumnSizes, traceVar);
		}
	}

	/**
	 * Set the column labels for each column.
	 */
	public final void setListColumns()
	{
		boolean tracePath = (IhsRAS.traceOn(16, 2));

		long traceVar = (tracePath) ? IhsRAS.methodEntry(RASsetListColumns) : 0;

		// Create Header

		Vector displayFields = servPtsFrame_.getSessionData().getServPtsSettings()
						.getServPtsDetailsSettings().getDisplayFields();

		// build a vector of columns for display

		columnLabels_ = new Hashtable(displayFields.size());

		columnVector_ = new Vector();

		Enumeration columnenum = displayFields.elements();

		String classType = null;

		String tmpstr = null;

		// insert spaces in front of column header so that the header will not be
		// squeezed

		int j = 0;

		// setup the first header column

		classType = (String) columnenum.nextElement();

		// The first field is read without a hasMoreElements check, so the display field list must
		// not be empty. The padded label is the key in columnLabels_, so two fields with the same
		// column name share one entry.
		tmpstr = (new StringBuffer()).append(IhsClientProgrammerControls.columnJHeaderPadding()).append(
				IhsIPSDServPtsStaticRec.getColumnName(classType)).toString();

		columnLabels_.put(tmpstr, classType);

		columnVector_.add(tmpstr);

		// setup the rest

		while (columnenum.hasMoreElements())
		{
			classType = (String) columnenum.nextElement();

			j++;

			tmpstr = (new StringBuffer()).append(IhsClientProgrammerControls.columnJHeaderPadding()).append(
					IhsIPSDServPtsStaticRec.getColumnName(classType)).toString();

			columnLabels_.put(tmpstr, classType);

			columnVector_.add(tmpstr);
		}

		// The labels are set before refresh so that the refreshed table shows the new headers.
		setColumnLabels(columnVector_);

		refresh();

		if (tracePath)
		{
			IhsRAS.methodExit(RASsetListColumns, traceVar);
		}
	}

	/**
	 * Set the table header to alternate font.
	 */
	public final void setTableHeaderFont(Font headerFont)

	{

		JTableHeader tableHeader = getTableHeader();

		tableHeader.setFont(headerFont);

		if (IhsRAS.traceOn(16, 2))
		{
			IhsRAS.methodEntryExit(RASsetTableHeaderFont, IhsRAS.toString(headerFont));
		}
	}

}
