/*
 * Shows one resource's fields as a two-column name and value table that is filled in the
 * background. displayPage stores the resource and puts a retrieving message over an emptied table.
 * It then starts an IhsRODMQueryThread on the resource's "rodmId" string and keeps that thread in
 * query_. The answer arrives through messageFromQuery, which acts only when it is called on the
 * thread held in query_. On success it builds one row per field, sizes both columns to their
 * widest text and sorts by name; otherwise it shows the no-data message over an empty table.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.rcm.IhsRCMRODMObject;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTable;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class IhsResInfoRODMPage extends IhsJPanel
{
   private final static String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n" +
      "5697-GEM\n" +
      "(c)Example Corp 1997,2001\n" +
      "All rights reserved";
   public  final static String PAGE_NAME = "ResInfoRODMPage";
   private final static String CLASS_NAME = "IhsResInfoRODMPage";
   private final static String RASconstructor = CLASS_NAME+":IhsResInfoRODMPage()";
   private final static String RASdisplayPage = CLASS_NAME+":displayPage(resInfo)";
   private final static String RASmessageFromQuery = CLASS_NAME+":messageFromQuery";
   private final static String RASreset = CLASS_NAME+":resetFields";
   private final static String RASsetFields = CLASS_NAME+":setFields";
   private final static String RASsetOptions = CLASS_NAME+":setOptions";
   /**
    * Resource last passed to displayPage; close sets it back to null.
    */
   private IhsResInfo resInfo_ = null;
   private IhsResInfoNotebook notebook_ = null;
   /**
    * Becomes true on the first displayPage call, and no shown code clears it, so beenDisplayed
    * stays true even after close.
    */
   private boolean fDisplayed_ = false;
   private boolean userStatusPrinted_ = false;
   private boolean showDefaults_ = false;
   /**
    * Id handed to the current query thread, copied as a new String from the resource's "rodmId"
    * value in displayPage.
    */
   private String objID_ = null;
   /** The query of the resource shown now; a late answer of an earlier one is dropped. */
   private volatile Thread query_ = null;
   
   IhsJLabel messageArea_;
   /**
    * Holds one IhsJTableRow per field, each with a name cell and then a value cell, matching the
    * two column labels set in the constructor.
    */
   IhsJTable table_;
   JScrollPane tableScroller_;

//------------------------------------------------------------------------------
// method:  IhsResInfoRODMPage
//------------------------------------------------------------------------------
   public IhsResInfoRODMPage(IhsResInfoNotebook nb,
                            IhsTopologySettings ts)
//------------------------------------------------------------------------------
   {
      super();

      final String RASmethod = RASconstructor;
      boolean tracing = IhsRAS.traceOn(1, 16);
      long MethodId = 0;
      if (tracing) MethodId = IhsRAS.methodEntry(RASmethod,
                                                 IhsRAS.toString(nb),
                                                 IhsRAS.toString(ts));
      // Kept only until close, which nulls it.
      notebook_ = nb;

      // Heading order here must match the cell order messageFromQuery puts into each row: name
      // first, value second.
      Vector vColumns = new Vector();
      vColumns.addElement(IhsResInfoProp.get().getText("RI_Column_Field"));
      vColumns.addElement(IhsResInfoProp.get().getText("RI_Column_Value"));
      table_ = new IhsJTable(new IhsJTableModel());
      table_.setColumnLabels(vColumns);
      table_.refresh();
      // With automatic resizing off, the preferred widths set in messageFromQuery are the widths
      // shown, and the scroll pane scrolls sideways when they exceed the view instead of squeezing
      // the columns.
      table_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      tableScroller_ = new JScrollPane(table_);
      setLayout(new BorderLayout());
      messageArea_ = new IhsJLabel( "");
      add(tableScroller_, BorderLayout.CENTER);
      add(messageArea_, BorderLayout.SOUTH);

      if (tracing) IhsRAS.methodExit(RASmethod,MethodId);
   }


//------------------------------------------------------------------------------
// method public boolean beenDisplayed()
//------------------------------------------------------------------------------
   public boolean beenDisplayed() { return fDisplayed_; }

//------------------------------------------------------------------------------
// method public close
//------------------------------------------------------------------------------
   public void close()
//------------------------------------------------------------------------------
   {
      // Drops the resource and notebook references; the table contents and query_ are left as they
      // are.
      resInfo_ = null;
      notebook_ = null;
   }

//------------------------------------------------------------------------------
//   method public displayPage
//------------------------------------------------------------------------------
   public void displayPage(IhsResInfo resInfo,
                           int type)
//------------------------------------------------------------------------------
   {
      final String RASmethod = RASdisplayPage;
      boolean tracing = IhsRAS.traceOn(1, 2);
      long MethodId = 0;
      if (tracing) MethodId = IhsRAS.methodEntry(RASmethod);
      resInfo_ = resInfo;

      // Clears the previous resource's rows and shows the retrieving text before the query starts,
      // so old rows are not left under a new resource while the query runs.
      messageArea_.setText(IhsResInfoProp.get().getText("RI_Status_Retrieve"));
      IhsJTableRow rData = new IhsJTableRow();
      table_.setData(rData);
      table_.refreshDataOnly();

      // query the RODM fields in the background
      objID_ = new String(resInfo.getString("rodmId"));
      // query_ is replaced before start so the new thread already counts as current when it
      // answers, however fast it finishes, and any older thread still running is ignored from here
      // on.
      query_ = new IhsRODMQueryThread(this, objID_);
      query_.start();

      fDisplayed_ = true;

      if (tracing) IhsRAS.methodExit(RASmethod,MethodId);
   }

//------------------------------------------------------------------------------
// method public messageFromQuery
//------------------------------------------------------------------------------
   public void messageFromQuery(int queryResult, IhsRCMRODMObject rcmObject)
//------------------------------------------------------------------------------
   {
      // A queryResult of 0 means the rows come from rcmObject. Any other value shows the no-data
      // message and leaves the table empty, and rcmObject is not read in that case.
      // An answer from any thread but the current query belongs to a resource no longer shown.
      if (Thread.currentThread() != query_) return;
      final String RASmethod = RASmessageFromQuery;
      boolean tracing = IhsRAS.traceOn(1, 2);
      long MethodId = 0;
      if (tracing) MethodId = IhsRAS.methodEntry(RASmethod);
         // Starts empty; when the query fails, this empty row list is what clears the table.
         Vector rja = new IhsJTableRow();
         if (queryResult == 0)
         {
         // Names and values are paired by index, so the value list must hold at least as many
         // entries as the name list.
         Vector vNames = rcmObject.fieldNames();
         Vector vValues = rcmObject.fieldValues();
         messageArea_.setText("");
         IhsJTableRow rData;
         int nWidth;
         // Both widths start at 0 and only grow, so each column ends at its widest entry; with no
         // fields, both stay 0.
         int nFirstColWidth = 0;
         int nSecondColWidth = 0;
         for (int n = 0; n < vNames.size(); ++n)
         {
            rData = new IhsJTableRow();
            String sName = (String)vNames.elementAt(n);
            rData.addElement(new IhsJTableCell(sName));
            // Pixel width of the name in the table's font plus 10 for padding; names of 40, 72 and
            // 55 pixels give 50, 82 and 65, so the first column's preferred width becomes 82.
            nWidth = getFontMetrics(table_.getFont()).stringWidth(sName)+10;
            if (nWidth > nFirstColWidth) nFirstColWidth = nWidth;
            String sValue = (String)vValues.elementAt(n);
            rData.addElement(new IhsJTableCell(sValue));
            rja.addElement(rData);
            // Same measure for the value column, kept separately so each column is sized to its
            // own widest text.
            nWidth = getFontMetrics(table_.getFont()).stringWidth(sValue)+10;
            if (nWidth > nSecondColWidth) nSecondColWidth = nWidth;
         }
         table_.getColumnModel().getColumn(0).setPreferredWidth(nFirstColWidth);
         table_.getColumnModel().getColumn(1).setPreferredWidth(nSecondColWidth);
      }
      else
      {
         messageArea_.setText(IhsResInfoProp.get().getText("RI_NO_DATA_AVAILABLE"));
      }
         // Installed in both cases: the built rows on success, and the empty list otherwise.
         table_.setData(rja);
         table_.refreshDataOnly();

      // sort by the first column
      if (queryResult == 0)
      {
         // Rows are sorted by name only after a successful query, and the selection is then
         // cleared.
         table_.sortByColumn(0);
         table_.clearSelection();
      }

      if (tracing) IhsRAS.methodExit(RASmethod,MethodId);
   }

//------------------------------------------------------------------------------
// method public resetFields
//------------------------------------------------------------------------------
   public void resetFields()
//------------------------------------------------------------------------------
   {
      final String RASmethod = RASreset;
      boolean tracing = IhsRAS.traceOn(1, 2);
      long MethodId = 0;
      if (tracing) MethodId = IhsRAS.methodEntry(RASmethod);

      setFields(false);

      if (tracing) IhsRAS.methodExit(RASmethod,MethodId);
   }

//------------------------------------------------------------------------------
// method private setFields
//------------------------------------------------------------------------------
   private final void setFields(boolean userStatusPermission)
//------------------------------------------------------------------------------
   {
   }

//------------------------------------------------------------------------------
// method private setOptions
//------------------------------------------------------------------------------
   private void setOptions(int rIdx, int vIdx, int cIdx)
//------------------------------------------------------------------------------
   {
   }

//------------------------------------------------------------------------------
//   method public showDefaults
//------------------------------------------------------------------------------
   public void showDefaults()
//------------------------------------------------------------------------------
   {
      showDefaults_ = true;
   }

//------------------------------------------------------------------------------
// method public String toString()
//------------------------------------------------------------------------------
   public String toString()
//------------------------------------------------------------------------------
   {
      return "IhsResInfoRODMPage";
   }
}
