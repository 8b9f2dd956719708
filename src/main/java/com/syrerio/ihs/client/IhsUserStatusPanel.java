package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAWeightedObjectList;
import com.syrerio.ihs.client.view.IhsAStatus;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.pfdk.uil.sftable.UilDefaultSFTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultCellEditor;

/**
 * Container panel that makes showing and hiding user statuses easier.
 * The panel is given a valid key value to lookup in the property table.  The
 * value in the property table is assumed to be an ORed integer of all the
 * values that a user wants to see.
 */
class IhsUserStatusPanel extends IhsJScrollPane
{
   // static final string for copyright...
   private static final String        COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

   /** The user status should be shown **/
   public static final int            SHOW               = 0;
   
   /** The user status should be hidden **/
   public static final int            HIDE               = 1;

   /** The width of the column containing the show/hide values **/
   public static final int            CHOICE_COLUMN_WIDTH = 80;

   /** The column in the JTable that contains the status value **/
   public static final int            LABEL_COLUMN       = 0;
   
   /** The column in the JTable that contains the show hide values **/
   public static final int            FILTER_COLUMN      = 1;

   // instance variables

   /** A link to the property table **/
   private IhsTopologySettings        topoSettings_      = null;

   /** The user status sets, one per table row **/
   private Vector                     userStatusSets_    = null;

   /** The JTable that will display the information to the user **/
   private IhsJTable                  table_             = null;

   /** The combo box that shows the show/hide options in the table **/
   private IhsJComboBox               filterMe_          = new IhsJComboBox();

   /**
    * The constructor for the frame will create the table model, the combobox
    * and fill all the values into the table
    * 
    * @param key   The string key to use to lookup tables in the property
    *              table.
    * @param topoSettings  A pointer to the table containing all the settings.
    */
   public IhsUserStatusPanel(String key, IhsTopologySettings topoSettings)
   {
      // The table is created first because setColumnHeaders() works on table_.
      table_ = new IhsJTable(new IhsJTableModel());
      setColumnHeaders();
      // "Show" must stay the first item and "Hide" the second. processUserChanges() and
      // resetFields() compare cell text against these same localized strings.
      filterMe_.addItem(IhsClientProp.get().getText("Show"));
      filterMe_.addItem(IhsClientProp.get().getText("Hide"));

      userStatusSets_ = new Vector();
      topoSettings_ = topoSettings;

      IhsAWeightedObjectList userStatusList = IhsTopologyInterface
                                       .getTopologyInterface().getViewCache()
                                       .getUserStatusList();
      String filter = topoSettings_.getProperty(key);

      // A missing or empty property counts as "0", so every status starts out hidden.
      if (filter == null || filter.equals(""))
      {
         filter = "0";
      }
      IhsJTableRow row = new IhsJTableRow();

      int count = 0;
      IhsAStatus status;
      boolean boolTemp;

      //
      // Fill the Status and Filter fields into the model
      //
      for(Enumeration e = userStatusList.byWeight(); e.hasMoreElements(); )
      {
         int show = IhsUserStatusPanel.SHOW;
         status = (IhsUserStatus)e.nextElement();
         // A status is shown when its value shares a bit with the stored filter. With filter "5"
         // (binary 101), a status of value 4 shows and a status of value 2 is hidden.
         boolTemp = (IhsNumeric.parse(filter) & status.getValue())
                     != 0 ? true : false;

         if (boolTemp)
         {
            show = SHOW;
         }
         else
         {
            show = HIDE;
         }

         // Each set keeps the status value and the filter string that was read above.
         userStatusSets_.addElement(new IhsUserStatusSet(status.getValue(),
                   filter));

         IhsJTableRow currentRow = new IhsJTableRow();
         currentRow.addElement(new IhsJTableCell(status.getLabel()));

         if (show == SHOW)
         {
            currentRow.addElement(new IhsJTableCell(IhsClientProp.get()
                                        .getText("Show")));
         }
         else
         {
            currentRow.addElement(new IhsJTableCell(IhsClientProp.get()
                                        .getText("Hide")));
         }
         // Each element of row is itself a row of two cells: the label, then Show or Hide.
         row.addElement(currentRow);
         count++;
      }
      table_.setData(row);
      table_.refresh();

      //
      // Set the filter field in the table to be the combobox
      //
      table_.getColumnModel().getColumn(1).setCellEditor(
         new DefaultCellEditor(filterMe_));

      //
      // tell the table model which column is editable
      ((IhsJTableModel)((UilDefaultSFTableModel)table_.getModel()).getModel()).setEditableColumnNumber(IhsUserStatusPanel.FILTER_COLUMN);
      setViewportView(table_);
   }

   /**
    * Stores the filter chosen by the user in the property table.
    *
    * @param key the key to lookup in the property table for table data
    * @return true if the stored filter changed
    */
   public boolean processUserChanges(String key)
   {
      // The filter is rebuilt from the table alone and never merged with the stored value. Rows
      // with ids 1 and 4 set to Show give 5; if no row shows, the result is 0.
      boolean change = false;

      //
      // filter will be calculated by ORing the values set in the combo box
      // for the list passed as key
      //
      int filter = 0;
      String temp = topoSettings_.getProperty(key);

      for (int i = 0; i < userStatusSets_.size(); i++)
      {
         if (((IhsJTableCell)table_.getJTableCellAt(i,FILTER_COLUMN)).getText()
            .equals(IhsClientProp.get().getText("Show")))
         {
            //it is selected for view, so show it
            filter |= ((IhsUserStatusSet)userStatusSets_.elementAt(i)).getId();
         }
      }

      // store the new filter if it differs from the current one
      if (!String.valueOf(filter).equals(temp))
      {
         // something is different ==> set filter & return true
         topoSettings_.setProperty(key, String.valueOf(filter));
         change = true;
      }

      // This is true only when the property was rewritten above.
      return change;
   }

   /**
    * If a property table was specified, reset fields lets you change back to
    * the default values.
    *
    * @param key the key to lookup in the property table for table data
    */
   public void resetFields(String key)
   {
      String temp = topoSettings_.getDefaultProperty(key).trim();
      int filter = 0;

      // An empty default leaves filter at 0, which resets every row to Hide.
      if ( (temp != null) && !temp.equals("") )
      {
         try
         {
	    filter = IhsNumeric.parse(topoSettings_.getDefaultProperty(key));
         }
         catch (NumberFormatException nfe)
         {
            // On a parse failure filter stays 0, so every row is set to Hide.
            System.out.println("Error formatting the default filter");
         }
      }

      // This loop runs to the table's row count but indexes userStatusSets_, so both must hold the
      // same number of entries.
      for (int i = 0; i < table_.getRowCount(); i++)
      {
         // A row is set to Show when its status id shares a bit with the default filter.
         if ((filter & ((IhsUserStatusSet)userStatusSets_.elementAt(i))
            .getId()) != 0)
         {
            table_.setJTableCellAt(new IhsJTableCell(
               IhsClientProp.get().getText("Show")), i, FILTER_COLUMN);
         }
         else
         {
            table_.setJTableCellAt(new IhsJTableCell(
               IhsClientProp.get().getText("Hide")), i, FILTER_COLUMN);
         }
      }

      table_.refresh();
      // The combo box editor is installed on the filter column again, the same way the constructor
      // does it.
      table_.getColumnModel().getColumn(1).setCellEditor(
         new DefaultCellEditor(filterMe_));
   }

   /**
    * Sets the standard column headers for the table. This method is only called
    * from the constructor.
    */
   private void setColumnHeaders()
   {
      // The header order must match LABEL_COLUMN (0) and FILTER_COLUMN (1).
      Vector columnHeaders = new Vector();
      columnHeaders.addElement(IhsClientProp.get().getText("UserStatus"));
      columnHeaders.addElement(IhsClientProp.get().getText("OnFilter"));

      table_.setColumnLabels(columnHeaders);
      // Columns are built after the labels are set, so getColumn(1) exists when the constructor
      // installs the editor.
      table_.createDefaultColumnsFromModel();
   }
}
