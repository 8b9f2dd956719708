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
 * This class is a simple extension to the JTable.  It is used to add
 * functionality (such as right click pop-up menu options) that
 * is common to all IHS Client tables that do not need to support
 * sorting.
 *
 */


public class IhsNoSortJTable extends JTable
{
                                    /**
                                     * Copyright notice. 
                                     */
  private final static String COPYRIGHT     =
   "Licensed Materials-Property of IBM\n" +
   "5697-ENV\n" +
   "(c)IBM Corp. 1997,2003\n" +
   "All rights reserved";

  private final static String CLASS_NAME    = "IhsNoSortJTable";

  private final static String RASconstructor1       =
                CLASS_NAME + ":" + "IhsNoSortJTable";
  private final static String RASinitialize     =
                CLASS_NAME + ":" + "initialize()";
  private final static String RASdisplayPopupMenu     =
                CLASS_NAME + ":" + "displayPopupMenu( MouseEvent popupEvent )";
  private final static String RASgetSelectedUserDataRecs     =
                CLASS_NAME + ":" + "RASgetSelectedUserDataRecs()";
  private final static String RASgetValueAt     =
                CLASS_NAME + ":" + "RASgetValueAt()";
  private final static String RASRMouseAdapter  = ".RMouseAdapter";
  private final static String RASmousePressed   = RASRMouseAdapter + ":" + "mousePressed(MouseEvent)";

  protected JFrame JFrame_ ;
  protected IhsJMenu   popMenu_ ;


 /**
  * Constructor for the IhsNoSortJTable
  * This constructor invokes a constructor extension of the JTable passing
  * the specified IhsJTableModel model.
  * @param model IhsJTableModel to be assigned to this object.
  * @param popMenu Current menu.
  */
  public IhsNoSortJTable(IhsJTableModel model, IhsJMenu popMenu)
  {

    // Field initializers run after super(model) returns and before the next line, so the copy menu
    // items and both listeners already exist when initialize() runs below.
    super( model );

    boolean RASgate =
      IhsRAS.traceOn(64, 16);
    long RAStoken = RASgate ?
      IhsRAS.methodEntry(RASconstructor1,
                         IhsRAS.toString(model),
                         IhsRAS.toString(popMenu)
                        )
                      :
                              0;

    // A null menu is replaced by an empty one, so displayPopupMenu can call getItemCount and add
    // to it without a null check; the one-argument constructor always takes this path.
    popMenu_ = popMenu;  // still need to get a handle on the "popup menu" to show at mouse click time..
    if ( popMenu_ == null )
      popMenu_ = new IhsJMenu("");

    initialize();
    if ( RASgate )
    IhsRAS.methodExit(RASconstructor1,
                      RAStoken
                     );
  }


  public IhsNoSortJTable(IhsJTableModel model)
  {
    this ( model, null);
  }



 /**
  * Adds listeners to the copy menu items and a mouse listener to this
  * table, and turns off column selection.
  */
  public void initialize()
  {

    boolean RASgate =
      IhsRAS.traceOn(64, 2);
    long RAStoken = RASgate ?
      IhsRAS.methodEntry(RASinitialize
                        )
                      :
                              0;

    // Each call adds the listeners again, so initialize() is meant to run once; a second call
    // would make one press show the menu twice and one menu choice copy twice.
    menuItemCopyCell_.addActionListener(actionListener_);
    menuItemCopyLine_.addActionListener(actionListener_);
    this.addMouseListener(mouseListener_);
    setColumnSelectionAllowed(false);

    if ( RASgate )
      IhsRAS.methodExit(RASinitialize, RAStoken);
 }


  private IhsJMenuItem menuItemCopyCell_ = new IhsJMenuItem(IhsNLSText.getNLSText("CopyCell"),
                                                            "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                            IhsEUCHelp.PDCopyCell);
  private IhsJMenuItem menuItemCopyLine_ = new IhsJMenuItem(IhsNLSText.getNLSText("CopyLine"),
                                                            "com.syrerio.ihs.client.help.IhsEUCHelp",
                                                            IhsEUCHelp.PDCopyLine);
  // row and column under the mouse when the popup menu was last shown
  private int lastPopUpRow_;
  private int lastPopUpColumn_;

 /**
  * Mouse listener for right mouse button clicks on this object.
  */
  private RMouseAdapter mouseListener_ = new RMouseAdapter(this);
  static class RMouseAdapter extends MouseAdapter {
         private final IhsNoSortJTable table;
         RMouseAdapter(IhsNoSortJTable table) { this.table = table; }




    /**
     * If a mouse button is pressed and it is button 3 (the right button) then
     * the press is handed to the table's rightMouseClick.
     */
    public void mousePressed( MouseEvent e )
      {

          boolean RASgate =
            IhsRAS.traceOn(64, 2);
          long RAStoken = RASgate ?
            IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(e)
                              )
                            :
                                    0;
        // Only button 3 presses reach rightMouseClick; other buttons keep the normal JTable
        // selection behaviour.
        if (IhsAWTUtility.isButton3(e))
        {
          table.rightMouseClick(e);
        }
        if ( RASgate )
          IhsRAS.methodExit(RASmousePressed, RAStoken);
      }

  }



 /**
  * Handles a right mouse click: unless Shift or Alt is down, selects the
  * clicked row if it is not already selected and displays the pop-up menu.
  */
    protected void rightMouseClick( MouseEvent e )
      {
        int currentRow = rowAtPoint( new Point( e.getX(), e.getY() ) );
        // With Shift or Alt held, the press neither changes the selection nor shows a menu.
        if ( !((e.isShiftDown()) || (e.isAltDown())) )
        {
           // Clicked row not selected: select it, keeping the old selection only if Control is down
           if ( currentRow != -1 && !isRowSelected( currentRow ) )
             {
                 // Without Control the old selection is dropped, so Copy Line then copies only the
                 // clicked row.
                 if ( !e.isControlDown() )
                 {
                     clearSelection();
                 }
                 int rowIndex = currentRow;
                 addRowSelectionInterval( rowIndex, rowIndex );
             }
            // An already selected row keeps the whole multi-row selection, so Copy Line copies
            // every selected row.
            displayPopupMenu( e);
          }
       }



 /**
  * Method displays pop up menu for given selected cell.
  */
  protected void displayPopupMenu( MouseEvent popupEvent )
    {
       //  invoked when a cell is selected and the right mouse button is clicked
       boolean RASgate =
         IhsRAS.traceOn(64, 2);
       long RAStoken = RASgate ? IhsRAS.methodEntry(RASdisplayPopupMenu, IhsRAS.toString(popupEvent)) : 0;

       int x = popupEvent.getX();
       int y = popupEvent.getY();

       // Saved for the Copy Cell action, which runs later from the menu; these are view indices,
       // which is what getValueAt expects.
       lastPopUpRow_ = rowAtPoint( new Point( x, y ) );
       lastPopUpColumn_ = columnAtPoint( new Point( x, y ) );

       IhsJPopupMenu popUpMenu_ = new IhsJPopupMenu();
       this.add( popUpMenu_ );
       // popMenu_ is the same menu object on every display, and the copy items are added to it
       // each time.
       if ( popMenu_.getItemCount() != 0 && !popMenu_.isMenuComponent( menuItemCopyCell_ ) )
         popMenu_.addSeparator();


 // copy cell is always offered
       popMenu_.add( menuItemCopyCell_ );


 // copy line only when the clicked row is part of the selection
  if (( getSelectedRowCount() > 0) &&  (isRowSelected( lastPopUpRow_ )))
           popMenu_.add( menuItemCopyLine_ );

       popUpMenu_.setMenu( popMenu_, this );
       // Coordinates are relative to the component that fired the event.
       popUpMenu_.show( ( Component )popupEvent.getSource(), popupEvent.getX(), popupEvent.getY() );

       if ( RASgate )
         IhsRAS.methodExit(RASdisplayPopupMenu, RAStoken);
       return;
     }


// --------------------------------------------------------------------------------
// -----------------------------  Equivalents to JTable Model  --------------------
// --------------------------------------------------------------------------------


 /**
  * Returns the table object at the given row and view column; the column
  * is converted to the model column.
  * @param row Row number
  * @param column View column number
  * @return object in specified cell
  */
  public Object getObjectAt( int row, int column)
  {
    // Only the column is converted to a model index; the row is passed unchanged.
    return( ((IhsJTableModel)getModel() ).getJTableObjectAt( row , convertColumnIndexToModel(column) ));
  }




 /**
  * Get a vector of user data records for the rows that are selected.
  *
  * @return Vector of JTable Row Objects.
  */
  public Vector getSelectedUserDataRecs()
  {
    // Return a Vector of Objects which correspond to the rows which are
    // currently selected by the user in this IhsJTable.

    boolean RASgate =
      IhsRAS.traceOn(64, 2);
    long RAStoken = RASgate ? IhsRAS.methodEntry(RASgetSelectedUserDataRecs) : 0;

    Vector returnedVector = new Vector();
    // Indices come in ascending order, and no selection gives an empty Vector.
    int[] rowsIndices = getSelectedRows();

    for (int i=0; i < rowsIndices.length; i++)
      returnedVector.addElement ( getTableRow (rowsIndices[i]));

    if  ( RASgate )
      IhsRAS.methodExit(RASgetSelectedUserDataRecs, RAStoken);

    return returnedVector;
  }



 /**
  * Normal JTable getValueAt method overridden to hold the
  * modelChangeLock_ lock while calling the real getValueAt() method.
  *
  * @param rowIndex index of desired row.
  * @param columnIndex index of desired column
  * @return value in specified cell
  */
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object returnValue = null;
    boolean RASgate =
      IhsRAS.traceOn(64, 2);
    long RAStoken = RASgate ? IhsRAS.methodEntry(RASgetValueAt ) : 0;

    // Model changes that synchronize on the same public lock cannot interleave with this read.
    // Painting calls this method, so a long hold on the lock stalls painting.
    synchronized ( modelChangeLock_ )
    {
        returnValue = super.getValueAt( rowIndex, columnIndex );
    }
    if ( RASgate )
       IhsRAS.methodExit(RASgetValueAt, RAStoken);

    return returnValue;
  }



 /**
  * Lock held while reading values from the table.
  */
  public Object modelChangeLock_ = new Object();




  /**
   * An inner class, so it can read the row and column saved when the menu was shown.
   */
  class RActionListener implements ActionListener
  {
      public void actionPerformed( ActionEvent e )
      {
          if ( e.getSource() == menuItemCopyCell_ )
              copyCell( lastPopUpRow_, lastPopUpColumn_ );

          else  if ( e.getSource() == menuItemCopyLine_ )
              copyLine();
       }
   }
   private RActionListener actionListener_ = new RActionListener();



  public void copyCell( int row, int column)
  {
    // The cell value must be a String; any other type throws ClassCastException.
    String JTableCellStr = ((String)getValueAt( row, column)).toString();
    // The clipboard gets the cell text without leading or trailing blanks, e.g. "  ab  " becomes
    // "ab".
    JTableCellStr=JTableCellStr.trim();
    JTableCellStr = JTableCellStr + " ";
    JTableCellStr=JTableCellStr.trim();

    // place the text string in the system clipboard
    IhsStringUtil.copyToClipBoard(JTableCellStr);

  }



  public void copyLine()
  {
    String strg = null;
    // Rows are copied in ascending index order, one line each.
    int[] rowsToRemove = getSelectedRows();

    for (int rowLoop=0; rowLoop < rowsToRemove.length; rowLoop++ )
    {
      String JTableRowStr = null;

        // Columns are taken in view order, so the copied fields follow the displayed column order.
        for ( int columnLoop = 0 ; columnLoop < getColumnCount(); columnLoop++ )
        {
              String JTableCellStr = getValueAt(rowsToRemove[rowLoop], columnLoop).toString().trim();
              // Blank cells are skipped; each other cell is followed by two spaces, e.g. cells
              // "a", " ", "b" give "a  b  " and then "\n".
              if ( JTableCellStr.equals("")) continue;

                    if ( JTableRowStr == null) JTableRowStr = JTableCellStr+"  ";  // add a couple spaces to separate fields
                    else JTableRowStr = JTableRowStr.concat(JTableCellStr+"  ");  // add a couple spaces to separate fields
        }

        if ( JTableRowStr == null ) JTableRowStr = "";
        if (strg == null)
            strg = JTableRowStr + "\n";
        else  strg = strg.concat(JTableRowStr + "\n");
    }

    IhsStringUtil.copyToClipBoard(strg);
  }

  public void refresh()
  {
      IhsJTableModel jtm = (IhsJTableModel)getModel();
      // With autoCreateColumnsFromModel set, a structure change rebuilds the columns, losing
      // column order and widths the user changed; refreshDataOnly keeps them.
      jtm.fireTableStructureChanged();
      jtm.fireTableDataChanged();
  }

  public void refreshDataOnly()
  {
      IhsJTableModel jtm = (IhsJTableModel)getModel();
      jtm.fireTableDataChanged();
  }

  public void  setColumnLabels(Vector Data)
  {
     ((IhsJTableModel)getModel() ).setColumnLabels( Data);
  }

  public Vector getColumnLabels()
  {
     return ((IhsJTableModel)getModel() ).getColumnLabels();
  }

 /**
   * Returns the user data object of the specified row.
   * @return user data in the row.
   */
   public Object getTableRow( int row)
   {

     return( ((IhsJTableModel)getModel() ).getUserDataInRow( row ));

   }




  /**
   * Set user data in an existing row in the JTable.
   */
   public void setUserDataInRow( int row, Object userData)
   {
      ((IhsJTableModel)getModel() ).setUserDataInRow( row , userData );
   }

  /**
   * Adds a new row to the JTable.
   */
   public void  addRow(IhsJTableRow myRow)
   {
     ((IhsJTableModel)getModel()).addRow( myRow );
   }

  /**
   * Delete the specified row from the table
   */
   public void  deleteRow( int row)
   {
     ((IhsJTableModel)getModel()).deleteRow( row );
   }

  /**
   * Returns the IhsJTableCell object at the specified row and column.
   * The user data can be retreived from the IhsJTableCell object.  The
   * column is passed to the model as given, without mapping a view
   * column to a model column.
   * @param row Row of desired cell
   * @param col Column of desired cell
   * @return IhsJTableCell IhsJTableCell object.
   */
   public IhsJTableCell  getJTableCellAt( int row, int col)
   {
     // Pass a model column index here, unlike getObjectAt.
     return ( (IhsJTableModel)getModel() ).getJTableCellAt( row, col );
   }

  /**
   * Sets the IhsJTableCell at the specified row and column.
   * @param cell IhsJTableCell to assign to the specified column and row
   * @param row row index of desired cell
   * @param column column index of desired cell
   */
   public void  setJTableCellAt( IhsJTableCell cell, int row, int column)
   {
     ((IhsJTableModel)getModel()).setJTableCellAt( cell, row, column);
   }



  /**
   * Sets the data of this table's IhsJTableModel.
   * @param data New data.
   */
   public void setData(Vector data)
   {

     ((IhsJTableModel)getModel()).setData(data);
   }

}
