/*
 * Builds a scrolling table with one editable row per flag menu scheme, showing menu text, menu
 * location, a note action and a note text. Each scheme is wrapped in an IhsMenuItemRow, and these
 * rows are kept in menuItemRows_ in table order. The table cells are filled from the rows' getters
 * when the grid is built. processUserChanges, resetFields and validateFields each walk
 * menuItemRows_ and delegate to the rows, so the rows hold the state those methods act on. The
 * note action column is edited through a shared combo box and the note text column through a text
 * field.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsFlagMenuScheme;
import com.syrerio.ihs.client.view.IhsFlagMenuSchemeList;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 A scrolling pane containing a table of the menu items over which
 the user has status menu.
*/

class IhsMenuItemGrid extends JScrollPane
{
    private static final String COPYRIGHT =
      "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsMenuItemGrid";
    private static final String RASconstructor =
      CLASS_NAME + ":IhsMenuItemGrid";
    private static final String RASprocessUserChanges =
      CLASS_NAME + ":processUserChanges";
    private static final String RASvalidateFields =
      CLASS_NAME + ":validateFields";
    private static final String RASresetFields =
      CLASS_NAME + ":resetFields";

  private Vector menuItemRows_ = new Vector();
    private IhsJTable table_ = null;

  private static final int HEADER_ROW = 0;
  private static final int FIRST_COLUMN = 0;
    private static final int MENU_TEXT_COLUMN = FIRST_COLUMN;
    private static final int MENU_LOCATION_COLUMN = FIRST_COLUMN + 1;
    private static final int NOTE_ACTION_COLUMN = FIRST_COLUMN + 2;
    private static final int NOTE_TEXT_COLUMN = FIRST_COLUMN + 3;
    private static final int NUM_COLUMNS = 3;
    private static final int MENU_TEXT_SIZE = 170;
    private static final int MENU_LOCATION_SIZE = 140;
    private static final int NOTE_ACTION_SIZE = 165;
    private static final int NOTE_TEXT_SIZE = 180;
    /**
     * Static, so each new grid replaces the combo box shared by all grids; resetFields reinstalls
     * whichever instance is current.
     */
    private static IhsJComboBox noteUpdateChoice_ = null;
    /**
     * The widest text seen in each column, in pixels plus 10. These fields are static and only
     * ever raised, so a grid never gets narrower columns than any grid built earlier in the
     * process.
     */
    private static int maxCol0Width = 0;
    private static int maxCol1Width = 0;
    private static int maxCol2Width = 0;

  /**
     Constructor.
     Create a table for viewing menu items.
     @param menuSchemeList list of menu items with the text of each, plus note action and note text
    */
    public IhsMenuItemGrid(IhsFlagMenuSchemeList menuSchemeList)
    {
      boolean tracing = IhsRAS.traceOn(2, 16);
      long entryTime = 0L;
      if (tracing)
      {
        entryTime = IhsRAS.methodEntry(RASconstructor);
      }
    // Auto resize is off so the preferred widths set at the end of the constructor are kept
    // instead of being squeezed to fit the viewport.
    table_ = new IhsJTable(new IhsJTableModel());
        
        // Turn off auto resize
        table_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // Headers must be set before the default columns are created from the model, and the editors
    // below find their columns by these same NLS labels.
    setColumnHeaders();
        table_.createDefaultColumnsFromModel();

        // Load data
        Enumeration allMenuItems = menuSchemeList.elements();
        int r = 0;
        Vector choices = new Vector();
        // Choices offered by the note action combo box, in this display order.
        choices.addElement(IhsNLSText.getNLSText("UpdateNote"));
        choices.addElement(IhsNLSText.getNLSText("AutomaticNote"));
        choices.addElement(IhsNLSText.getNLSText("ClearNote"));
        choices.addElement(IhsNLSText.getNLSText("IgnoreNote"));

        noteUpdateChoice_  = new IhsJComboBox(choices);

        IhsJTableRow rowInfo = new IhsJTableRow();

        while (allMenuItems.hasMoreElements())
    {

            IhsFlagMenuScheme scheme = (IhsFlagMenuScheme)allMenuItems.nextElement();
      // The row object keeps the scheme's note state; the cell values built below are taken from
      // its getters at this moment.
      IhsMenuItemRow row = new IhsMenuItemRow(scheme);
      menuItemRows_.addElement(row);

      // Load vector
            IhsJTableRow newRow = new IhsJTableRow();
            newRow.addElement(new IhsJTableCell(row.getMenuText()));

            // Make sure we set min. column width
            int width =
              getFontMetrics(table_.getFont()).stringWidth(row.getMenuText()) +
              10;
            if (width > maxCol0Width)
            {
              maxCol0Width = width;
            }

            newRow.addElement(new IhsJTableCell(row.getMenuLocation()));
            width =
              getFontMetrics(table_.getFont()).
                stringWidth(row.getMenuLocation()) +
              10;
            if (width > maxCol1Width)
            {
              maxCol1Width = width;
            }
            newRow.addElement(new IhsJTableCell(row.getNoteChoice()));

            width =
              getFontMetrics(table_.getFont()).
                stringWidth(row.getNoteChoice())
                +
              10;
            if (width > maxCol2Width)
            {
              maxCol2Width = width;
            }
            newRow.addElement(new IhsJTableCell(row.getNoteText()));

            // Load row vector
            rowInfo.addElement(newRow);
        }
        // All rows are handed to the table at once after the loop, then the table is refreshed to
        // show them.
        table_.setData(rowInfo);

        table_.refresh();

        // Combo box editor for the note action column
        table_.getColumn(
            IhsNLSText.getNLSText("NoteAction")).
            setCellEditor(new DefaultCellEditor(noteUpdateChoice_));
        ((IhsJTableModel) ((UilDefaultSFTableModel) table_.getModel()).
            getModel()).
            setEditableColumnNumber(NOTE_ACTION_COLUMN);

        // Add auto text field
        table_.getColumn(
            IhsNLSText.getNLSText("AutomaticNoteText")).
            setCellEditor(new DefaultCellEditor(new IhsJTextField()));
        ((IhsJTableModel) ((UilDefaultSFTableModel) table_.getModel()).
            getModel()).
            setEditableColumnNumber(NOTE_TEXT_COLUMN);
        // Preferred widths come from the measured maxima; the fourth column is given the menu text
        // column's width.
        table_.getColumnModel().getColumn(0).setPreferredWidth(maxCol0Width);
        table_.getColumnModel().getColumn(1).setPreferredWidth(maxCol1Width);
        table_.getColumnModel().getColumn(2).setPreferredWidth(maxCol2Width);
        table_.getColumnModel().getColumn(3).setPreferredWidth(maxCol0Width);

    setViewportView(table_);

    if (tracing)
    {
      IhsRAS.methodExit(RASconstructor, entryTime, toString());
    }
  }

  /**
     Analyze the user's responses to check if any changes are made
     to the selection of menu items, or the note action, or the
     note text.
     @return true if any of the rows has user changes
  */
  public boolean processUserChanges()
  {
        boolean changed = false;
        boolean tracing = IhsRAS.traceOn(2, 2);
        long entryTime = 0L;
        if (tracing)
        {
          entryTime = IhsRAS.methodEntry(RASprocessUserChanges, toString());
        }
        
    Enumeration allMenuItems = menuItemRows_.elements();
    while (allMenuItems.hasMoreElements())
    {
            IhsMenuItemRow row = (IhsMenuItemRow)allMenuItems.nextElement();
      // Every row's processUserChanges runs, even after an earlier row has reported a change, so
      // each row handles its own edits; only the combined result is returned.
      boolean didChange = row.processUserChanges();
      if (didChange)
      {
        // Mark that at least one row changed
        changed = true;
      }
    }

    if (tracing)
    {
      IhsRAS.methodExit(RASprocessUserChanges, entryTime, toString(), IhsRAS.toString( changed ));
    }
    return changed;
  }

  /**
     Undo any changes user has made to this panel
   */
  public void resetFields()
  {
        boolean tracing = IhsRAS.traceOn(2, 2);
        long entryTime = 0L;
        if (tracing)
        {
          entryTime = IhsRAS.methodEntry(RASresetFields, toString());
        }
        
    Enumeration allRows = menuItemRows_.elements();
        int whichRow = 0;
    while (allRows.hasMoreElements())
    {
            IhsMenuItemRow row = (IhsMenuItemRow)allRows.nextElement();
      // Each row restores its own values; the table is then refreshed, and the note action editor
      // is set again from the current shared combo box.
      row.resetFields();
            whichRow++;
        }
        table_.refresh();
        // Combo box editor for the note action column
        table_.getColumn(
            IhsNLSText.getNLSText("NoteAction")).
            setCellEditor(new DefaultCellEditor(noteUpdateChoice_));
        if (tracing)
        {
          IhsRAS.methodExit(RASresetFields, entryTime, toString());
        }
  }

  /**
     Set table column headers to nls strings.
  */
  private void setColumnHeaders()
  {
    Vector headerSet = new Vector();
    headerSet.addElement(IhsNLSText.getNLSText("UserStatusMenuItem"));
    headerSet.addElement(IhsNLSText.getNLSText("MenuLocation"));
    headerSet.addElement(IhsNLSText.getNLSText("NoteAction"));
    headerSet.addElement(IhsNLSText.getNLSText("AutomaticNoteText"));
    // The order of these labels fixes the column order used by the index constants and the width
    // settings.
    table_.setColumnLabels(headerSet);
  }

    /**
     * Used in trace output; it includes every row's own string through IhsRAS.toString.
     */
    public String toString()
    {
      StringBuffer buffer = new StringBuffer(200);
      buffer.append(CLASS_NAME).
      append("[base={").append(super.toString()).
      append("} rows=").append( IhsRAS.toString( menuItemRows_ ) ).
      append("]");

      return new String( buffer );
    }

    /**
   Validate fields.
   @return true if all fields are ok
  */
    public boolean validateFields(Frame frame)
    {
      boolean goodSoFar = true;
      boolean tracing = IhsRAS.traceOn(2, 2);
      long entryTime = 0L;
      if (tracing)
      {
        entryTime = IhsRAS.methodEntry(RASvalidateFields, toString());
      }

      Enumeration allRows = menuItemRows_.elements();
      while (allRows.hasMoreElements())
      {
        IhsMenuItemRow row = (IhsMenuItemRow) allRows.nextElement();
        // Stops at the first row that fails, so rows after it are not checked; each row's
        // validator receives the frame and the row's menu text.
        if (!row.validateFields(frame, row.getMenuText()))
        {
          goodSoFar = false;
          break;
        }
      }

      if (tracing)
      {
        IhsRAS.methodExit(
          RASvalidateFields,
          entryTime,
          IhsRAS.toString(goodSoFar));
      }
      return goodSoFar;
    }
} // class IhsMenuItemGrid
