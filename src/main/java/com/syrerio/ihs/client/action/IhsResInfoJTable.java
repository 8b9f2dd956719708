package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.nls.IhsConvenience;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableEnabledCheckboxEditor;
import com.syrerio.ihs.reuse.jgui.IhsJTableEnabledCheckboxRenderer;
import com.syrerio.ihs.reuse.jgui.IhsJTableEnabledTextCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableEnabledTextEditor;
import com.syrerio.ihs.reuse.jgui.IhsJTableEnabledTextRenderer;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.util.Vector;

/**
 * <p>
 * The user status table for resource information messages.
 * 
 */
public class IhsResInfoJTable
  extends IhsJTable
{
   //~ Static fields/initializers ////////////////////////////////////////////////////////////////
   private static final String  COPYRIGHT          =
      "Licensed Materials-Property of IBM\n" +
      "5697-ENV\n" +
      "(c)IBM Corp. 1997,2003\n" +
      "All rights reserved";
   private static final String  CLASS_NAME        = "IhsResInfoJTable";

   // RAS trace strings
   private static final String  RASconstructor1   = CLASS_NAME +
   ":" + "IhsResInfoJTable()";
   public static final String   RASaddUserStatusRow = CLASS_NAME +
   ":" + "addUserStatusRow";
   public static final String   RASdoLayout = CLASS_NAME +
   ":" + "doLayout";
   private static final String  RASclose          = CLASS_NAME + ":" +
   "close()";
   private static final String  RASsetListColumns = CLASS_NAME + ":" +
   "setListColumns()";

   //TABLE COLUMN SIZES
   private static final IhsResInfoProp NLS_ = IhsResInfoProp.get();
   /**
    * Column numbers are 1-based; setWidth subtracts 1 to reach the model index, so column 1 is
    * model column 0.
    */
   private static final int USER_STATUS_COLUMN = 1;
   private static final int USER_STATUS_CB_COLUMN = 2;
   private static final int OPERATOR_ID_COLUMN = 3;
   private static final int TIMESTAMP_COLUMN = 4;
   private static final int NOTE_COLUMN = 5;
   private static final int NOTE_OPERATOR_ID_COLUMN = 6;
   private static final int NOTE_TIMESTAMP_COLUMN = 7;

   /**
    * Static initializers run in textual order, so NLS_ must stay declared above these size fields
    * or getSize would read it as null.
    */
   private static final int USER_STATUS_COLUMN_SIZE =
   getSize( "LOW_RES_SIZE_US_TEXT",
            "HIGH_RES_SIZE_US_TEXT" );

   private static final int USER_STATUS_CB_COLUMN_SIZE =
   getSize( "LOW_RES_SIZE_US_SET",
            "HIGH_RES_SIZE_US_SET" );

   private static final int OPERATOR_ID_COLUMN_SIZE =
   getSize( "LOW_RES_SIZE_US_OP_ID",
            "HIGH_RES_SIZE_US_OP_ID" );

   private static final int TIMESTAMP_COLUMN_SIZE  =
   getSize( "LOW_RES_SIZE_US_TS",
            "HIGH_RES_SIZE_US_TS" );

   private static final int NOTE_COLUMN_SIZE =
   getSize( "LOW_RES_SIZE_NOTE_TEXT",
            "HIGH_RES_SIZE_NOTE_TEXT" );

   private static final int NOTE_OPERATOR_ID_COLUMN_SIZE =
   getSize( "LOW_RES_SIZE_NOTE_OP_ID",
            "HIGH_RES_SIZE_NOTE_OP_ID" );

   private static final int NOTE_TIMESTAMP_COLUMN_SIZE =
   getSize( "LOW_RES_SIZE_NOTE_TS",
            "HIGH_RES_SIZE_NOTE_TS" );


   //~ Instance fields ///////////////////////////////////////////////////////////////////////////

   private int                parentWidth_           = 0;
   /**
    * Row numbers are handed out in add order starting at 0 and are never reset here.
    */
   private int                rowIndex_              = 0;
   /**
    * Holds rows in the order they were added, so a position from getOriginalRowIndex selects the
    * matching row in statusIsNotEnabled.
    */
   private Vector             tableRows_             = new Vector();
   private IhsResInfoNotebook notebook_              = null;


   //~ Constructors /////////////////////////////////////////////////////////////////////////////

   /**
    * <p>
    * Constructor
    * 
    */
   public IhsResInfoJTable( IhsResInfoNotebook notebook_,
                            boolean is_editable )
   {
      // Other methods cast getModel() to UilDefaultSFTableModel and its inner model to
      // IhsJTableModel, so the model passed here must end up in that shape.
      super( new IhsJTableModel() );

      boolean trace = IhsRAS.traceOn( 1, 16 );
      long RASt = 0;

      if( trace == true )
         RASt = IhsRAS.methodEntry( RASconstructor1,
                                    IhsRAS.toString( is_editable));

      // The parameter shadows the field, so the assignment needs this.
      this.notebook_ = notebook_;

      // Labels must be set before the columns are created, and the columns must exist before
      // editors are looked up by their header text.
      setTableColumns();
      createDefaultColumnsFromModel();

      // create table and add rows
      refresh();

      // refresh already did this; it runs again so the constructor ends with the editors in place.
      establishEditorsAndRenderers();

      if( trace == true )
         IhsRAS.methodExit( RASconstructor1, RASt, IhsRAS.toString( this ) );
   }

   //~ Methods //////////////////////////////////////////////////////////////////////////////////

   /**
    * <p>
    * Adds a user status row to the table, built from the user status details.
    * Null or invalid detail values are shown as blanks.
    * 
    */
   public IhsResInfoUserStatusRow addUserStatusRow( IhsUserStatus s,
      IhsUserStatusDetail d,
      IhsResInfoUserStatusPanel uip )
   {
      boolean trace = IhsRAS.traceOn( 1, 2 );
      long RASt = 0;

      if( trace == true )
         RASt = IhsRAS.methodEntry( RASaddUserStatusRow,
                                    IhsRAS.toString(s), IhsRAS.toString(d),
                                    IhsRAS.toString(uip));

      // Post-increment gives the first row index 0, the next 1, and so on.
      IhsResInfoUserStatusRow newRow = new IhsResInfoUserStatusRow( uip, this, rowIndex_++, s, d );

      IhsJTableCell c = null;

      // add user status label
      c = new IhsJTableCell(s.getLabel() );

      // Cells must be added in the same order as the headings in setTableColumns; this makes the
      // checkbox cell 1, the operator cell 2 and the note cell 4.
      newRow.add( c );

      // add set/reset checkbox
      c = new resInfoEnabledCheckboxCell( isEnabled( s ), IhsResInfoUserStatusRow.getState( d.getValue()), newRow );
      newRow.add( c );
      newRow.setCheckboxIndex( newRow.size() - 1 );

      // add operator ID
      c = new IhsJTableCell( getValidString( d.getOperator()));
      newRow.add( c );
      newRow.setOpidIndex( newRow.size() - 1 );

      // add timestamp
      c = new IhsJTableCell( getValidTimestamp( d.getTimestamp()));
      newRow.add( c );

      // add note
      c = new IhsJTableEnabledTextCell( isEnabled( s ), getValidString( d.getNote()));
      newRow.add( c );
      newRow.setNoteIndex( newRow.size() - 1 );

      // add note operator ID
      c = new IhsJTableCell ( getValidString( d.getNoteOperator()));
      newRow.add( c );

      // add note timestamp
      c = new IhsJTableCell( getValidTimestamp( d.getNoteTimestamp()));
      newRow.add( c );

      newRow.setResetAndDefaultValues( false );

      // Table and tableRows_ must grow together so their positions stay aligned.
      addRow( newRow );
      tableRows_.add( newRow );

      if( trace == true )
         IhsRAS.methodExit( RASaddUserStatusRow, RASt );

      return newRow;
   }

   /**
    * <p>
    * Override doLayout to correctly size the table columns
    * 
    */
   public void doLayout()
   {
      boolean trace = IhsRAS.traceOn( 1, 2 );
      long RASt = 0;

      if( trace == true )
         RASt = IhsRAS.methodEntry( RASdoLayout );

      // update the column widths
      parentWidth_ = notebook_.getSize().width;

      setWidth(USER_STATUS_COLUMN, USER_STATUS_COLUMN_SIZE);
      setWidth(USER_STATUS_CB_COLUMN, USER_STATUS_CB_COLUMN_SIZE);
      setWidth(OPERATOR_ID_COLUMN, OPERATOR_ID_COLUMN_SIZE);
      setWidth(TIMESTAMP_COLUMN, TIMESTAMP_COLUMN_SIZE);
      setWidth(NOTE_COLUMN, NOTE_COLUMN_SIZE);
      setWidth(NOTE_OPERATOR_ID_COLUMN, NOTE_OPERATOR_ID_COLUMN_SIZE);
      setWidth(NOTE_TIMESTAMP_COLUMN, NOTE_TIMESTAMP_COLUMN_SIZE);

      // Runs after the preferred widths are set so the layout uses them.
      super.doLayout();

      if( trace == true )
         IhsRAS.methodExit( RASdoLayout, RASt );
   }

   /**
    * <p>
    * Clears the global references to prepare for GC.
    * 
    */
   public void close()
   {
      if( IhsRAS.traceOn( 1, 512 ) == true )
         IhsRAS.methodEntryExit( RASclose, toString());

      // The table is hidden before the notebook reference is dropped; doLayout and the status bar
      // methods need notebook_ afterwards.
      setVisible( false );
      notebook_ = null;
   }

   /**
    * <p>
    * set the table column headings
    * 
    */
   private void setTableColumns()
   {
      boolean trace = IhsRAS.traceOn( 1, 4 );
      long RASt = 0;

      if( trace == true )
         RASt = IhsRAS.methodEntry( RASsetListColumns );

      // This order fixes the column positions and must match the *_COLUMN constants and the cell
      // order in addUserStatusRow.
      Vector newColumns = new Vector();
      // create user status label column - first column
      newColumns.add( NLS_.getText( "RI_Column_UserStatus" ) );

      // create set/reset column
      newColumns.add( NLS_.getText( "RI_Column_SetOrReset" ) );

      // create new operator ID column
      newColumns.add( NLS_.getText( "RI_Column_Operator" ) );

      // create new timestamp column
      newColumns.add( NLS_.getText( "RI_Column_Timestamp" ) );

      // create note column
      newColumns.add( NLS_.getText( "RI_Column_Note" ) );

      // create ID column for note
      newColumns.add( NLS_.getText( "RI_Column_NoteOperator" ) );

      // create time stamp column for note
      newColumns.add( NLS_.getText( "RI_Column_NoteTimestamp" ) );

      // create the table columns
      setColumnLabels( newColumns );

      if( trace == true )
         IhsRAS.methodExit( RASsetListColumns, RASt );
   }


   /**
    * Columns are found by their localized header text, so these keys must match the ones used in
    * setTableColumns.
    */
   public void establishEditorsAndRenderers()
   {
      // establish the editors and renderers for the cells in the second column
      getColumn(NLS_.getText( "RI_Column_SetOrReset" )).
      setCellRenderer( new IhsJTableEnabledCheckboxRenderer());

      getColumn(NLS_.getText( "RI_Column_SetOrReset" )).
      setCellEditor( new IhsJTableEnabledCheckboxEditor());

      // establish the editors and renderers for the cells in the fifth column
      getColumn(NLS_.getText( "RI_Column_Note" )).
      setCellRenderer( new IhsJTableEnabledTextRenderer());

      getColumn(NLS_.getText( "RI_Column_Note" )).
      setCellEditor( new IhsJTableEnabledTextEditor());


      // Make the checkbox and note columns editable.
      ((IhsJTableModel)((UilDefaultSFTableModel)getModel()).getModel()).setEditableColumnNumber(1);
      ((IhsJTableModel)((UilDefaultSFTableModel)getModel()).getModel()).setEditableColumnNumber(4);

   }

   /**
    * <p>
    * Refreshes the table and re-establishes the column editors and renderers.
    * 
    */
   public void refresh()
   {
      super.refresh();
      // Reapplied after every refresh so the checkbox and note columns keep their own renderers
      // and editors.
      establishEditorsAndRenderers();
   }

   /**
    * <p>
    * Convienience method to determine if user status is enabled
    * 
    */
   private static boolean isEnabled( IhsUserStatus us )
   {
      boolean e = false;
      boolean hasAdministratorAccess =
      IhsClient.getEUClient().hasAdministratorAccess();
      int resource_count=0;
      
      // A status is enabled only if it can be set or cleared. Admin statuses also need
      // administrator access.
      if (us.isSettable() || us.isClearable())
      {
            if (us.isAdmin())
            {
                  if(hasAdministratorAccess == true)
                     e = true;
            }
            else
                  e = true;
      }
      
      if( IhsRAS.traceOn( 1, 32 ) == true )
         System.out.println("    " +
                            us.getLabel() + "'s enabled is " + e );

      return e;
   }

   /**
    * <p>
    * Sets the value of the specified cell
    * 
    */
   public void setValueAt( Object obj, int row, int col )
   {
      // convert back to string, null is reseponsibility of caller
      
      IhsJTableCell c = (IhsJTableCell) getJTableCellAt( row, col );

      // Every cell in this table is an IhsJTableCell. obj must be a String or null; any other type
      // throws ClassCastException.
      c.setText((String)obj);
   }

   /**
    * <p>
    * Sets the preferred width of a column as a percentage of the
    * notebook width. A size of 0 leaves the column unchanged.
    * 
    */
   private void setWidth( int colNum, int size )
   {
      // Multiplying before dividing keeps integer precision: with a width of 800 and a size of 25,
      // the result is 800*25/100 = 200. The view index is looked up because columns can be moved
      // away from their model position.
      if( size != 0 )
         getColumnModel().getColumn(convertColumnIndexToView( colNum - 1 )).
         setPreferredWidth( parentWidth_ * size / 100 );
   }

   /**
    * <p>
    * This method allows valid timestamps to be reformatted as specified
    * by their locale. Null, invalid ("-?-") or not applicable timestamps
    * are returned as a blank.
    * 
    */
   private static String getValidTimestamp( String ts )
   {
      String added_string = null;

      // "-?-" marks an unknown value. A single space is returned instead of an empty string, the
      // same as getValidString.
      if( ( ts != null ) && (! ts.equals( "-?-")))
      {
         IhsDate valid_ts = IhsDate.getDate( ts );

         // Time comes first, then two spaces, then the date, each in the locale's format.
         if( valid_ts.isDateApplicable())
            added_string =
            IhsConvenience.get().getNLSTime( valid_ts ) + "  " +
            IhsConvenience.get().getNLSDate( valid_ts );
         else
            added_string = " ";
      }
      else
         added_string = " ";

      return added_string;
   }

   /**
    * <p>
    * This method allows valid Strings to be added to the table, and null or
    * invalid ("-?-") Strings to be shown as a blank.
    * 
    */
   private static String getValidString( String str )
   {
      String added_string = null;
      if( ( str == null ) || ( str.equals( "-?-")) )
         added_string = " ";
      else
         added_string = str;

      return added_string;
   }

   /**
    * The key is chosen by screen resolution, and 0 is passed as the fallback; a size of 0 leaves
    * the column width as it is.
    */
   public static final int getSize( String lowkey, String highkey )
   {
      return IhsNumeric.parse(
             NLS_.getText( IhsDesktop.isLowResolution()?
                           lowkey :
                          highkey ),
             0 );
   }
   
   public void clearStatusBar()
   {
	   // A single space is used to clear the message, as elsewhere in this class.
	   notebook_.getStatusBar().setStatusMsg( " ");
   }
   
   public void statusIsNotEnabled(int keyEntered)
   {
	   // keyEntered is a displayed row, so it is mapped back to the position used when rows were
	   // added to tableRows_.
	   int listsIndex = ( (UilDefaultSFTableModel)getModel()).getOriginalRowIndex(keyEntered);
       IhsResInfoUserStatusRow row = ((IhsResInfoUserStatusRow)(tableRows_.elementAt(listsIndex)));
       // The notebook's status bar must be an IhsResInfoStatusBar for this cast.
       IhsResInfoStatusBar notebooksStatusBar = (IhsResInfoStatusBar)notebook_.getStatusBar();
       notebooksStatusBar.setStatusMsg(NLS_.getText( "RI_Cannot_Update", row.getLabel()));
   }
   
   public IhsJTableCell getCellAt(int row, int column)
   {
      UilDefaultSFTableModel dtm = ((UilDefaultSFTableModel)this.getModel());
      IhsJTableModel m = (IhsJTableModel) dtm.getModel();
      // Both indexes are converted from display order to model order before the cell is read.
      return m.getJTableCellAt(dtm.getOriginalRowIndex( row ), convertColumnIndexToModel(column ));
   }

}
