package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;

/**
 A JTable backed by an IhsJTableModel that offers a popup menu
 with copy cell and copy line items on right mouse click.
*/
public class IhsNoSortJTable extends JTable 
{
	private static final String COPYRIGHT =
		"Licensed Materials-Property of Example Corp\n" +
		"5697-ENV\n" +
		"(c)Example Corp. 1997,2002\n" +
		"All rights reserved";

	private static final String CLASS_NAME =
		"IhsNoSortJTable";

	private static final String RASconstructor1 =
		"IhsNoSortJTable:IhsNoSortJTable";

	private static final String RASinitialize =
		"IhsNoSortJTable:intialize()";

	private static final String RASdisplayPopupMenu =
		"IhsNoSortJTable:displayPopupMenu( MouseEvent popupEvent )";

	private static final String RASgetSelectedUserDataRecs =
		"IhsNoSortJTable:RASgetSelectedUserDataRecs()";

	private static final String RASgetValueAt =
		"IhsNoSortJTable:RASgetValueAt()";

	private static final String RASRMouseAdapter =
		".RMouseAdapter";

	private static final String RASmousePressed =
		RASRMouseAdapter + ":mousePressed(MouseEvent)";

	/** The frame used to contain this JTable */
	protected JFrame JFrame_;

	/** The popup menu. */
	protected IhsJMenu popMenu_;

	/** 
	Contains copy cell menu item.
	*/
	private IhsJMenuItem menuItemCopyCell_ = new IhsJMenuItem( IhsNLSText.getNLSText( "CopyCell" ),
															   IhsEUCHelp.class.getName(),
															   IhsEUCHelp.PDCopyCell );
	/**
	 * Contains Copy line menu item.
	*/
	private IhsJMenuItem menuItemCopyLine_ = new IhsJMenuItem( IhsNLSText.getNLSText( "CopyLine" ),
															   IhsEUCHelp.class.getName(),
															   IhsEUCHelp.PDCopyLine );

	/** contains the last row of the cell popped up on. */
	private int lastPopUpRow_;

	/** contains the last column of the cell popped up on. */
	private int lastPopUpColumn_;

	/** Listens for mouse events, else popup menu will not appear.*/
	private RMouseAdapter mouseListener_ = new RMouseAdapter( this );

	/**
	 * Action listeners for the menu items
	 */
	private RActionListener actionListener_ = new RActionListener();

	/**
	 * Public so that code changing the model can hold it; getValueAt takes it for every read, so a
	 * read never runs inside another holder's block.
	 */
	public Object modelChangeLock_ = new Object();

	/**
	 * IhsNoSortJTable constructor. Popup menu is set to Null. 
	 * 
	 * @param tm	IhsJTableModel
	 */
	public IhsNoSortJTable( IhsJTableModel tm )
	{
		this( tm, null );
	}

	/**
	 * IhsNoSortJTable constructor. This constructor allows for both menu and model to be set.
	 * If the popup menu is null an empty one is created.
	 * 
	 * @param tm	IhsJTableModel
	 * @param popup	IhsJMenu
	 */
	public IhsNoSortJTable( IhsJTableModel tm, IhsJMenu popup )
	{
		// Field initializers for the menu items and listeners run right after this call returns,
		// so they already exist when intialize is called below.
		super( tm );
		boolean rasEnabled = IhsRAS.traceOn( 64, 16 );
		long inAt =
			rasEnabled ? IhsRAS.methodEntry(
                                        RASconstructor1,
					IhsRAS.toString( tm ),
					IhsRAS.toString( popup ) ) : 0;

		popMenu_ = popup;

		// A null popup is replaced by an empty menu, so displayPopupMenu can always add the copy
		// items to popMenu_.
		if (popMenu_ == null)
		{
			popMenu_ = new IhsJMenu( "" );
		}

		// Must run once per instance; a second call would register the listeners again, and each
		// click would then be handled twice.
		intialize();
		if (rasEnabled)
		{
			IhsRAS.methodExit( RASconstructor1,
                                                inAt );
		}
	}

	/**
	 Adds a row to the table model thereby adding a row to the table.
	 
	 @param value a row of data that is inserted into the data array. 
	 */
	public void addRow( IhsJTableRow value )
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		ihsModel.addRow( value );
	}

	/**
	   Copies the cell to the clipboard.
	   @param row the row the cell is on.
	   @param col the column the cell is on.
	   */
	public void copyCell( int row, int col )
	{
		// Cells shown here must hold Strings: any other type throws ClassCastException, and a null
		// cell throws NullPointerException. The value is read through getValueAt, so row and col
		// are view indexes.
		String value = (String)getValueAt( row, col );

		// The full, trimmed text of the cell is copied.
		String text = value.toString();
		String trimmed = text.trim();
		String padded = trimmed + " ";
		String result = padded.trim();

		// Add the string to the clipboard.
		IhsStringUtil.copyToClipBoard( result );
	}

	/**
	   Copies the data of the selected rows to the clipboard.
	   */
	public void copyLine()
	{
		String strRow = null;
		String cell = null;
		String toClipBoard = null;
		// We want to go from top to bottom from left to right.
		int[] rows = new int[getSelectedRowCount()];
		// getSelectedRows returns indexes in ascending order, so rows are copied top to bottom.
		rows = getSelectedRows();
		for (int selIdx = 0; selIdx < rows.length; selIdx++)
		{
			strRow = null;
			for (int i = 0; i < getColumnCount(); i++)
			{
				// Columns are walked in view order, so reordered headers change the copied order.
				// Empty cells are dropped, and every kept cell is followed by two spaces: cells
				// "A", "" and "B" give "A  B  ".
				cell = getValueAt( rows[selIdx], i ).toString().trim();
				if (!cell.equals( "" ))
				{
					if (strRow == null)
					{
						strRow = cell + "  ";
					}
					else
					{
						strRow = strRow.concat( cell + "  " );
					}
				}
			}
			if (strRow == null)
			{
				strRow = "";
			}
			if (toClipBoard == null)
			{
				// Every row ends with a newline, including the last one.
				toClipBoard = strRow + "\n";
			}
			else
			{
				toClipBoard = toClipBoard.concat( strRow + "\n" );
			}
		}

		IhsStringUtil.copyToClipBoard( toClipBoard );
	}

	/**
	 Deletes the row from the table model thereby removing a row from the table.  
	 
	 @param row	row number to delete
	 */
	public void deleteRow( int row )
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		ihsModel.deleteRow( row );
	}

	/**
	 Pops up the menu of options, adding the copy items to it.
	*/
	protected void displayPopupMenu( MouseEvent popupEvent )
	{
		boolean rasEnabled = IhsRAS.traceOn( 64, 2 );
		long inAt =
			rasEnabled ? IhsRAS.methodEntry(
                                        RASdisplayPopupMenu,
					IhsRAS.toString( popupEvent ) ) : 0;

		// Get the position, this is in relation to the component the
		// popup was generated from.
		int x = popupEvent.getX();
		int y = popupEvent.getY();

		// Remember the row/column the user clicked on for the copy actions.
		lastPopUpRow_ = rowAtPoint( new Point( x, y ) );
		// Both return -1 when the point lies below the last row or past the last column.
		lastPopUpColumn_ = columnAtPoint( new Point( x, y ) );

		// A new popup is built for every click.
		IhsJPopupMenu myPopUp = new IhsJPopupMenu();

		// Associate popup.
		add( myPopUp );

		popMenu_.getItemCount();

		// Add our copy menu item. The copy itself is done in copyCell.
		popMenu_.add( menuItemCopyCell_ );

		// Copy Line is offered only when the clicked row is part of the selection, so the copied
		// rows include the one under the pointer.
		if (getSelectedRowCount() > 0 && isRowSelected( lastPopUpRow_ ))
		{
			popMenu_.add( menuItemCopyLine_ );
		}
		// Set the menu into the popup menu we are using.
		myPopUp.setMenu( popMenu_, this );

		// Display the popup menu next to the components calling for it.
		Component popupAnchor = (Component)popupEvent.getSource();
		// The coordinates are relative to the event source, which is also where the popup is
		// anchored.
		myPopUp.show( popupAnchor, popupEvent.getX(), popupEvent.getY() );
		if (rasEnabled)
		{
			IhsRAS.methodExit( RASdisplayPopupMenu,
                                                inAt );
		}
	}

	/**
	 Will return a vector containing all the column labels to be used in displaying the table.
	 
	 @return Vector of the column labels.
	 */
	public Vector getColumnLabels()
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		return ihsModel.getColumnLabels();
	}

	/** 
	 Returns the object found at the corresponding row/column
	 intersection. 
	 
	 @return IhsJTableCell
	 
	 */
	public IhsJTableCell getJTableCellAt( int row, int col )
	{
		// col is passed on unconverted, so it must be a model column index.
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		return ihsModel.getJTableCellAt( row, col );
	}

	/**
	   Returns the model object at the row and the view column, converted to the model index.
	   @param row	The row we are interested in.
	   @param col	The column we are interested in.
	   @return Object	The object found at the intersection of row and column.

	*/
	public Object getObjectAt( int row, int col )
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();

		// Only the column is converted. Columns can be reordered by dragging their headers, while
		// this class sets no row sorter, so rows stay in model order.
		int colIndex = this.convertColumnIndexToModel( col );

		return ihsModel.getJTableObjectAt( row, colIndex );
	}

	/**
	 Creates a vector that holds the user data of all the rows that have
	 been selected in the JTable.
	 
	 @return      Vector   containing currently selected rows
	 */
	public Vector getSelectedUserDataRecs()
	{
		boolean rasEnabled = IhsRAS.traceOn( 64, 2 );
		long inAt = rasEnabled ? IhsRAS.methodEntry( RASgetSelectedUserDataRecs ) : 0;

		Vector records = new Vector();
		int rows[];

		rows = getSelectedRows();

		for (int i = 0; i < rows.length; i++)
		{
			int row = rows[i];
			// Selected view rows are used directly as model rows.
			records.addElement( getTableRow( row ) );
		}
		if (rasEnabled)
		{
			IhsRAS.methodExit( RASgetSelectedUserDataRecs,
					inAt );
		}
		return records;
	}

	/**
	 Returns the user data stored in the model for the given row.
	 
	 @return usable user data.
	 */
	public Object getTableRow( int rowClicked )
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		return ihsModel.getUserDataInRow( rowClicked );
	}

	/**
	 * Reads the cell value while holding the model change lock.
	 */
	public Object getValueAt( int row, int col )
	{
		boolean rasEnabled = IhsRAS.traceOn( 64, 2 );
		long inAt = rasEnabled ? IhsRAS.methodEntry( RASgetValueAt ) : 0;
		Object retObj = null;
		// Reads are serialized with any code holding modelChangeLock_; the trace calls stay
		// outside the lock.
		synchronized (modelChangeLock_)
		{
			retObj = super.getValueAt( row, col );
		}
		if (rasEnabled)
		{
			IhsRAS.methodExit( RASgetValueAt,
					inAt );
		}
		return retObj;
	}

	public void intialize()
	{
		boolean rasEnabled = IhsRAS.traceOn( 64, 2 );
		long inAt = rasEnabled ? IhsRAS.methodEntry( RASinitialize ) : 0;
		// Popmenu actions here.
		menuItemCopyCell_.addActionListener( actionListener_ );
		menuItemCopyLine_.addActionListener( actionListener_ );

		// Add the mouse adapters listening for the popup menu events.
		addMouseListener( mouseListener_ );

		//allow rows to be selected individually, not columns
		setColumnSelectionAllowed( false );
		if (rasEnabled)
		{
			IhsRAS.methodExit( RASinitialize,
					inAt );
		}
	}

	/**
	 Causes the refresh of the structure and data displayed in the GUI 
	*/
	public void refresh()
	{
		// This method must be used if the user wishes to change
		// column headers.
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		// The structure is updated first, so the columns are rebuilt from the new labels before
		// the rows are redrawn.
		ihsModel.fireTableStructureChanged();
		ihsModel.fireTableDataChanged();
	}

	/**
	 Causes the refresh of the data displayed in the GUI 
	*/
	public void refreshDataOnly()
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		ihsModel.fireTableDataChanged();
	}

	/**
	   Default right click option.
	   @param me the Mouse Event
	   */
	protected void rightMouseClick( MouseEvent me )
	{
		displayPopupMenu( me );
	}

	/** 
	 Sets the column labels to be used in displaying the table.
	 
	 @param cols  Vector  contain column labels for the frame
	 */
	public void setColumnLabels( Vector cols )
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		ihsModel.setColumnLabels( cols );
	}

	/**
	 Sets the data for the table.
	 
	 @param data          Vector  contains data to use in frame
	 */
	public void setData( Vector data )
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		ihsModel.setData( data );
	}

	/**
	 Inserts the passed object into the position indicated  by
	 the corresponding row and column intersection.
	 
	 @param data     the user's object to be inserted.
	 @param row      the row whose cell the object will be inserted into.
	 @param col      the column whose cell the object will be inserted into.
	 */
	public void setJTableCellAt( Object data, int row, int col )
	{
		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		ihsModel.setJTableCellAt( data, row, col );
	}

	/** 
	 Sets the userData record of the given row in the model.
	 
	 @param rowClicked - row of the user data that is to be set.
	 @param userData - the data being read into the table.*/

	public void setUserDataInRow( int rowClicked, Object userData )
	{

		IhsJTableModel ihsModel = (IhsJTableModel)getModel();
		ihsModel.setUserDataInRow( rowClicked, userData );
	}

	/** 
	 * RMouseAdapter:  
	 * Listens for mouse events to popup menu's
	 */
	static class RMouseAdapter extends MouseAdapter
	{
		/**
		 * Static nested class, so it reaches the table only through this explicit reference.
		 */
		private final IhsNoSortJTable table;

		RMouseAdapter( IhsNoSortJTable table )
		{
			this.table = table;
		}

		public void mousePressed( MouseEvent event )
		{
			boolean rasEnabled = IhsRAS.traceOn( 64, 2 );
			long inAt =
				rasEnabled ? IhsRAS.methodEntry( RASmousePressed,
								 IhsRAS.toString( event ) ) : 0;

			// Popup menu is only for button3
			if (IhsAWTUtility.isButton3( event ))
			{
				// Only a button 3 press opens the popup; other buttons are left to the table's own
				// handling.
				table.rightMouseClick( event );

			}
			if (rasEnabled)
			{
				IhsRAS.methodExit( RASmousePressed,
						inAt );
			}
		}
	}

	/** 
	 * Handles simple actions or action events.
	 */
	class RActionListener implements ActionListener
	{
		public void actionPerformed( ActionEvent e )
		{

			// Sources are compared by identity with the two menu items this table owns.
			if (e.getSource() == menuItemCopyCell_)
			{
				// Uses the cell recorded by the last popup, not the current selection.
				copyCell( lastPopUpRow_, lastPopUpColumn_ );
			}
			else if (e.getSource() == menuItemCopyLine_)
			{
				// Copies every selected row, not just the one under the popup.
				copyLine();
			}
		}
	}
}
