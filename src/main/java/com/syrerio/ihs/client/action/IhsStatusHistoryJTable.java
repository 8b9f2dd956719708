package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.help.IhsEVHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsStatusHistoryProp;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
 * A JTable that displays the history list in the Resource/Application Status History screen.
 */
public class IhsStatusHistoryJTable extends IhsJTable
{
   private static final String COPYRIGHT =
   "Licensed Materials-Property of Acme Holdings" +
   '\n' + "5697-ENV" +
   '\n' + "(c)Acme Holdings 1997,2003" +
   '\n' + "All rights reserved";

   private static final String CLASS_NAME = "IhsStatusHistoryJTable";

   // RAS IDs for this class
   private static final String RASconstructor1      = CLASS_NAME + ":" + "IhsStatusHistoryJTable";
   private static final String RASsetTableColumns   = CLASS_NAME + ":" + "setTableColumns";
   private static final String RASshowOsiColumns    = CLASS_NAME + ":" + "showOsiColumns";
   private static final String RASshowTypeColumn    = CLASS_NAME + ":" + "showTypeColumn";
   private static final String RASshowDateColumn    = CLASS_NAME + ":" + "showDateColumn";
   private static final String RASrefreshListData   = CLASS_NAME + ":" + "refreshListData";
   private static final String RASclearListData     = CLASS_NAME + ":" + "clearListData";
   private static final String RASdisplayPopupMenu  = CLASS_NAME + ":" + "displayPopupMenu";


/**
 * Constructor
 * @param   statusHistoryFrame_ - IhsStatusHistoryFrame
 */
public IhsStatusHistoryJTable(IhsJTableModel model, IhsStatusHistoryFrame statusHistoryFrame_,
                              IhsJMenu popMenu)
{
   // The popup menu may be null, because the two-argument constructor passes null for it.
   super(model, popMenu);
   boolean tracing = IhsRAS.traceOn(1, 16);
   long ras = 0;
   if (tracing)
      ras =  IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(statusHistoryFrame_),
                                                           IhsRAS.toString(popMenu));

   setAlwaysShowStatusBorder(true);

   this.statusHistoryFrame_ = statusHistoryFrame_;
   // The frame is kept in two fields: JFrame_, inherited from IhsJTable, and statusHistoryFrame_.
   // close() clears only statusHistoryFrame_.
   JFrame_                  = statusHistoryFrame_;

   // Make horizontal scroll bar functional
   setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

   // Don't show vertical grid lines
   setShowGrid(false);

   // Set the column headings
   setTableColumns();

   // Create table columns from table model (adds all columns from model]
   createDefaultColumnsFromModel();

   //Configure the table to allow multiple row selections
   setRowSelectionAllowed(true);
   setColumnSelectionAllowed(false);
   setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

   // This is switched off only after the columns were built once, above, from the labels that
   // setTableColumns set. If it stayed on, a model structure change could rebuild every column and
   // undo what the show methods added or removed.
   setAutoCreateColumnsFromModel(false);


   if (tracing)
      IhsRAS.methodExit(RASconstructor1, ras);
}




/**
 * Constructor
 * @param   statusHistoryFrame_ - IhsStatusHistoryFrame
 */
public IhsStatusHistoryJTable(IhsJTableModel model, IhsStatusHistoryFrame statusHistoryFrame_)
{
   this(model, statusHistoryFrame_, null);
}





/**
 * To Initialize the Table Columns
 */
final public void setTableColumns()
{
   boolean tracing = IhsRAS.traceOn(1, 4);
   long ras = 0;
   if (tracing)
      ras = IhsRAS.methodEntry(RASsetTableColumns);

   // Set column headings:
   // resource, native, admin, oper, usage, proc, avail, time, reporting, type, date

   Vector labels = new Vector();
   // The order of these labels fixes each column's model index, from 0 (resource) to 10 (date).
   // refreshListData adds row values in this same order, and the show methods find columns by a
   // label's position in this list. Reordering one without the others puts data under the wrong
   // heading.
   labels.addElement(nls_.getText("RESOURCE_HEADING"));
   labels.addElement(nls_.getText("NATIVE_HEADING"));
   labels.addElement(nls_.getText("ADMINISTRATIVE_HEADING"));
   labels.addElement(nls_.getText("OPERATIONAL_HEADING"));
   labels.addElement(nls_.getText("USAGE_HEADING"));
   labels.addElement(nls_.getText("PROCEDURAL_HEADING"));
   labels.addElement(nls_.getText("AVAILABILITY_HEADING"));
   labels.addElement(nls_.getText("TIME_HEADING"));
   labels.addElement(nls_.getText("REPORTING_HEADING"));
   labels.addElement(nls_.getText("TYPE_HEADING"));
   labels.addElement(nls_.getText("DATE_HEADING"));

   // Set column Headers
   setColumnLabels(labels);
   refresh();

   if (tracing)
      IhsRAS.methodExit(RASsetTableColumns, ras);
}





/**
 * Show/hide Administrative, Operational, Usage, Procedural, and Availability columns.
 *
 * @param   b boolean - if true show columns
 */
final public void showOsiColumns(boolean b)
{
   boolean tracing = IhsRAS.traceOn(1, 4);
   long ras = 0;
   if (tracing)
      ras = IhsRAS.methodEntry(RASshowOsiColumns);

   String adminHeading  = nls_.getText("ADMINISTRATIVE_HEADING");
   String operHeading   = nls_.getText("OPERATIONAL_HEADING");
   String usageHeading  = nls_.getText("USAGE_HEADING");
   String procHeading   = nls_.getText("PROCEDURAL_HEADING");
   String availHeading  = nls_.getText("AVAILABILITY_HEADING");

   // Showing columns that are already visible adds them a second time, so callers must toggle from
   // the opposite state.
   if (b)
   {
      // Each label's position becomes the model index of the new column. addColumn places the
      // column at the right end of the view.
      addColumn(new TableColumn(getColumnLabels().indexOf(adminHeading)));
      addColumn(new TableColumn(getColumnLabels().indexOf(operHeading)));
      addColumn(new TableColumn(getColumnLabels().indexOf(usageHeading)));
      addColumn(new TableColumn(getColumnLabels().indexOf(procHeading)));
      addColumn(new TableColumn(getColumnLabels().indexOf(availHeading)));

      // Each column is moved back from the end to its label position; for example, administrative
      // goes from the last view slot to slot 2. That slot is correct only while resource and
      // native are shown. Columns are found by heading, so each NLS heading must be distinct.
      moveColumn(getColumnModel().getColumnIndex(adminHeading), getColumnLabels().indexOf(adminHeading));
      moveColumn(getColumnModel().getColumnIndex(operHeading), getColumnLabels().indexOf(operHeading));
      moveColumn(getColumnModel().getColumnIndex(usageHeading), getColumnLabels().indexOf(usageHeading));
      moveColumn(getColumnModel().getColumnIndex(procHeading), getColumnLabels().indexOf(procHeading));
      moveColumn(getColumnModel().getColumnIndex(availHeading), getColumnLabels().indexOf(availHeading));
   }
   else
   {
      // JTable.getColumn throws IllegalArgumentException when no column has the heading, so these
      // columns must currently be shown.
      removeColumn(getColumn(adminHeading));
      removeColumn(getColumn(operHeading));
      removeColumn(getColumn(usageHeading));
      removeColumn(getColumn(procHeading));
      removeColumn(getColumn(availHeading));
   }

   refresh();

   if (tracing)
      IhsRAS.methodExit(RASshowOsiColumns, ras);
}




/**
 * Show/hide Type column.
 *
 * @param   b boolean - if true show column
 * @param   optionMenu boolean - if true place the column at its label position,
 *                                otherwise five positions earlier
 */
final public void showTypeColumn(boolean b, boolean optionMenu)
{
   boolean tracing = IhsRAS.traceOn(1, 4);
   long ras = 0;
   if (tracing)
      ras = IhsRAS.methodEntry(RASshowTypeColumn);

   String typeHeading = nls_.getText("TYPE_HEADING");

   if (b)
   {
      addColumn(new TableColumn(getColumnLabels().indexOf(typeHeading)));
      // Type is label 9. With the OSI columns shown, it belongs at view slot 9. With all five OSI
      // columns hidden, only resource, native, time and reporting come before it, so it goes to 9
      // - 5 = 4.
      if (optionMenu)
         moveColumn(getColumnModel().getColumnIndex(typeHeading), getColumnLabels().indexOf(typeHeading));
      else
         moveColumn(getColumnModel().getColumnIndex(typeHeading), getColumnLabels().indexOf(typeHeading)-5);
   }
   else
   {
      removeColumn(getColumn(typeHeading));
   }
   refresh();

   if (tracing)
      IhsRAS.methodExit(RASshowTypeColumn, ras);
}





/**
 * Show/hide Date column.
 *
 * @param   b boolean - if true show column
 */
final public void showDateColumn(boolean b)
{
   boolean tracing = IhsRAS.traceOn(1, 4);
   long ras = 0;
   if (tracing)
      ras = IhsRAS.methodEntry(RASshowDateColumn);

   String dateHeading = nls_.getText("DATE_HEADING");

   if (b)
   {
      // Date is the last label (10), so the appended position is already its place and no move is
      // needed.
      addColumn(new TableColumn(getColumnLabels().indexOf(dateHeading)));
   }
   else
   {
      removeColumn(getColumn(dateHeading));
   }
   refresh();

   if (tracing)
      IhsRAS.methodExit(RASshowDateColumn, ras);
}





/**
 * Clear the rows in the table, add the rows passed in, and update screen.
 *
 * @param    listObjects - Vector  list data to put in list
 */
final synchronized public void refreshListData(Vector listObjects)
{
   boolean tracing = IhsRAS.traceOn(1, 2);
   long ras = 0;
   if (tracing)
      ras = IhsRAS.methodEntry(RASrefreshListData);

   // Rows are replaced, not appended, so an empty list leaves an empty table. listObjects must be
   // non-null and hold only IhsStatusHistoryObject entries, or the cast below throws.
   clearListData();

   // Add rows from objects in list
   int  numberObjects = listObjects.size();
   Vector rowList = new  IhsJTableRow();
   for (int i = 0; i < numberObjects; i++)
   {
      // For each object in list

      // Get list object
      IhsStatusHistoryObject listEntry = (IhsStatusHistoryObject)listObjects.elementAt(i);

      // Construct row
      IhsJTableRow row = new IhsJTableRow(11);

      // Add to row
      row.add(listEntry.getResource());
      // Values go in the same order as the labels in setTableColumns, eleven per row.
      row.add(listEntry.getNativeStatus());
      row.add(listEntry.getAdminStat());
      row.add(listEntry.getOperStat());
      row.add(listEntry.getUsageStat());
      row.add(listEntry.getProcStat());
      row.add(listEntry.getAvailStat());
      row.add(listEntry.getTime());
      row.add(listEntry.getAgent());
      row.add(listEntry.getResourceType());
      row.add(listEntry.getDate());

      // The source object is stored on the row alongside its display strings.
      row.setUserData(listEntry);
      rowList.addElement(row);
   }
   setData(rowList);
   synchUilModel();
   refresh();
   repaint();

   if (tracing)
      IhsRAS.methodExit(RASrefreshListData, ras);
}




/**
 * Set the font for the table header..
 *
 * @param   rowHeaderFont Font. Font to use.
 */
final public void setTableHeaderFont(Font rowHeaderFont)
{
   getTableHeader().setFont(rowHeaderFont);
}




/**
 * Clear the rows in the table, and update screen.
 */
private void clearListData()
{
   boolean tracing = IhsRAS.traceOn(512, 4);
   long ras = 0;
   if (tracing)
      ras = IhsRAS.methodEntry(RASclearListData);

   //Delete all rows
   deleteAllRows();

   if (tracing)
      IhsRAS.methodExit(RASclearListData, ras);
}





/**
 * Display the popup menu associated with this Table.
 *
 * @param  e     MouseEvent - mouse event
 */
final protected void displayPopupMenu(MouseEvent e)
{
   // Showing the popup moves the items out of popMenu_, so the close item is added again each
   // time before the superclass adds its copy items and displays the menu.
   boolean tracing = IhsRAS.traceOn(1, 4);
   long    ras = 0;
   if (tracing)
      ras = IhsRAS.methodEntry(RASdisplayPopupMenu, e.toString());

   popMenu_.add(menuItemCloseWindow_);

   // Call super class to complete
   super.displayPopupMenu(e);

   if (tracing)
      IhsRAS.methodExit(RASdisplayPopupMenu, ras);
}





/**
 * The close item of the popup closes the status history window; other items go to the superclass.
 */
public void actionPerformed(ActionEvent event)
{
   if (event.getSource() == menuItemCloseWindow_ && statusHistoryFrame_ != null)
      statusHistoryFrame_.close();
   else
      super.actionPerformed(event);
}





final public void close()
{
   // Only this reference is cleared; JFrame_ still refers to the frame.
   statusHistoryFrame_ = null;
}





// Class level attributes
private        static final IhsStatusHistoryProp    nls_ = IhsStatusHistoryProp.get();

private        IhsJMenuItem         menuItemCloseWindow_ = new IhsJMenuItem(IhsNLSText.getNLSText("Close"),
                                                                          "com.syrerio.ihs.client.help.IhsEVHelp",
                                                                          IhsEVHelp.PDCloseWindow);
private        IhsStatusHistoryFrame             statusHistoryFrame_;



}
