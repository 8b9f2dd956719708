/*
 * Shows the user statuses of one resource as a grid of checkbox rows on a resource-info notebook
 * page. setUserStatus, for reads only, clears the grid and walks the status list in weight order.
 * It adds a row for each status whose detail the resource holds, is not disabled and applies to a
 * real or aggregate resource. Each row is kept both in rowList_, keyed by the status value as a
 * string, and in componentList_. Rows call back into stateChanged when their checkbox changes,
 * which enforces the settable and clearable rules and switches the related row. defaultValue and
 * resetValue go through componentList_, and close tears down rows and grid, leaving the panel
 * unusable.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.client.view.IhsUserStatusList;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.gui.IhsManagedComponentList;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Hashtable;

class IhsResInfoUserStatusPanel
      extends IhsJPanel implements IhsIManagedComponent
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Software Corp\n" +
      "5697-GEM\n" +
      "(c)Example Software Corp 1997,2001\n" +
      "All rights reserved";
   private static final String CLASS_NAME = "IhsResInfoUserStatusPanel";

   private static final String RASconstructor = CLASS_NAME +
      ":IhsResInfoUserStatusPanel()";
   private static final String RASresetUserStatus = CLASS_NAME +
      ":resetUserStatus()";
   private static final String RASdefaultValue = CLASS_NAME +
      ":defaultValue()";
   private static final String RASsetUserStatus = CLASS_NAME +
      ":setUserStatus()";
   private static final String RASstateChanged = CLASS_NAME +
      ":stateChanged(row)";
   private static String RASclose = CLASS_NAME +
      ":close()";
   private static final String RASsetForGet = CLASS_NAME +
      ":setUserStatusCheckBoxesForGet(resInfo,isAggRes)";
   private static final String RASaddUserStatusRow = CLASS_NAME +
      ":addUserStatusRow(UserStatus, detail, row)";

   //----rowList key---------------------------------------------------------------
   //--IhsUserStatus.getValue() as a string

   //------------------------------------------------------------------------------
   private static final int NUM_COLUMNS = 7;
   /**
    * Taken once from the shared view cache when the panel is built, and used as the source of the
    * weight order in setUserStatusCheckBoxesForGet; set to null by close.
    */
   private IhsUserStatusList statusList_ =
      IhsTopologyInterface.getTopologyInterface().getViewCache().getUserStatusList();
   private IhsResInfoNotebook nb_ = null;
   private IhsResInfoGrid userStatusGrid_ = null;
   /**
    * Keys are Integer.toString of IhsUserStatus.getValue(), the same form getRelatedRow builds
    * from getRelatedTo(), so a related row is found only if its status also got a row.
    */
   private Hashtable rowList_ = new Hashtable(); //IhsResInfoUserStatusRow values
   /**
    * Holds the same rows as rowList_ so defaultValue and resetValue reach every row with one call;
    * both are replaced together on each read.
    */
   private IhsManagedComponentList componentList_ = new IhsManagedComponentList();


   //---------------------------------------------------------------------------
   /**
    * Constructor for IhsResInfoUserStatusPanel
    */
   public IhsResInfoUserStatusPanel(IhsResInfoNotebook nb,
                                    IhsTopologySettings settings)
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      long ras = 0L;
      if (tr) ras = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(nb));

      nb_ = nb;
      setLayout(new BorderLayout());
      // The grid is sized to NUM_COLUMNS and is created empty; rows are only added later by
      // setUserStatusCheckBoxesForGet.
      userStatusGrid_ = new
            IhsResInfoGrid(nb_, settings, "ResInfoPage", NUM_COLUMNS, false);
      add(userStatusGrid_, BorderLayout.CENTER);
     
      if (tr) IhsRAS.methodExit(RASconstructor, ras);
   }

   //--------------------------------------------------------------
   //--------------------------------------------------------------
   private void addUserStatusRow(IhsUserStatus us,
                                 IhsUserStatusDetail usDetail,
                                 int rowIndex)
   {
      boolean tr = IhsRAS.traceOn(1, 4);
      IhsRAS.traceOn(1, 32);
      long ras = 0L;
      if (tr) ras = IhsRAS.methodEntry(RASaddUserStatusRow,
            IhsRAS.toString(us), IhsRAS.toString(usDetail), IhsRAS.toString(rowIndex));

      // The grid chooses the row position and builds the row, handing it this panel so checkbox
      // changes come back to stateChanged; rowIndex is only traced here.
      IhsResInfoUserStatusRow row = getUserStatusGrid().addUserStatusRow(us,
            usDetail, this);
      rowList_.put(Integer.toString(us.getValue()), row);
      componentList_.add(row);

      if (tr) IhsRAS.methodExit(RASaddUserStatusRow, ras);
   }

   //---------------------------------------------------------------------------
   public void close()
   {
      if (IhsRAS.traceOn(1, 512))
         IhsRAS.methodEntryExit(RASclose);
      // After this, stateChanged would fail on nb_ and getRowList returns null, so close must be
      // the last call on the panel.
      nb_ = null;
      // Each row removes its own listener from its checkbox before the grid itself is closed.
      Enumeration e = rowList_.elements();
      while (e.hasMoreElements())
      {
         IhsResInfoUserStatusRow row = (IhsResInfoUserStatusRow) e.nextElement();
         row.close();
      }
      rowList_ = null;
      statusList_ = null;
      userStatusGrid_.close();
      userStatusGrid_ = null;

   }
   //---------------------------------------------------------------------------
   //  interface IhsIManagedComponent
   //---------------------------------------------------------------------------

   //----------------------------------------------------------

   /* ---------------------------------------------------------
    * restore GUI with default values
    */
   public void defaultValue()
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      IhsRAS.traceOn(1, 32);

      long ras = 0L;
      if (tr)
      {
         ras = IhsRAS.methodEntry(RASdefaultValue);
      }

      // Every row applies its defaults only if visible; cellChange afterwards tells the grid its
      // cells were changed in bulk.
      componentList_.defaultValue();
      getUserStatusGrid().cellChange();
      if (tr) IhsRAS.methodExit(RASdefaultValue, ras);
   }

   //---------------------------------------------------------------
   private IhsResInfoUserStatusRow getRelatedRow(IhsResInfoUserStatusRow row)
   {
      IhsResInfoUserStatusRow relatedRow = null;
      IhsUserStatus us = row.getUserStatus();
      // Returns null both when the status has no related status and when the related status got no
      // row in the current read.
      if (us.isRelatedTo())
      {
         relatedRow = (IhsResInfoUserStatusRow) rowList_.get(
               Integer.toString(us.getRelatedTo()));
         if (IhsRAS.traceOn(1, 32))
         {
            if (relatedRow != null)
            {
               System.out.println("    " + us.getLabel()
                     + " is related to " + relatedRow.getUserStatus().
                     getLabel());
            }
            else
            {
               System.out.println("    " + us.getLabel()
                     + " is related to null");
            }
         }
      }
      return relatedRow;
   }

   //----------------------------------------------------------
   public Hashtable getRowList()
   {
      return rowList_;
   }

   /*
    * return the user status grid
    */
   public IhsResInfoGrid getUserStatusGrid()
   {
      return userStatusGrid_;
   }

   //----------------------------------------------------------

   /* ---------------------------------------------------------
    * restore GUI with reset values
    */
   public void resetValue()
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      IhsRAS.traceOn(1, 32);

      long ras = 0L;
      if (tr)
      {
         ras = IhsRAS.methodEntry(RASresetUserStatus);
      }

      // Same pattern as defaultValue: each visible row restores its reset values, then the grid is
      // told of the change.
      componentList_.resetValue();
      getUserStatusGrid().cellChange();
      if (tr) IhsRAS.methodExit(RASresetUserStatus, ras);
   }

   //----------------------------------------------------
   // for resources that already have user status set and,
   // perhaps, related status -- ensure related status
   // is enabled properly
   // for each visible row
   //   get related row (if any)
   //     enable it according to the row's state
   //------------------------------------------------------
   private void setUpRelatedStatus()
   {
      // Must run only after every row exists, since getRelatedRow looks the partner up in
      // rowList_. If two visible rows name the same related row, the one enumerated last wins, and
      // Hashtable order is unspecified.
      Enumeration e = rowList_.elements();
      while (e.hasMoreElements())
      {
         IhsResInfoUserStatusRow row = (IhsResInfoUserStatusRow) e.nextElement();
         if (row.isVisible()) // only set up visible rows
         {
            IhsResInfoUserStatusRow relatedRow = getRelatedRow(row);
            if (relatedRow != null)
            {
               // A related row is usable only while its primary row is checked: a checked primary
               // enables it, an unchecked one disables it.
               relatedRow.setEnabled(row.getState());
               // The current checkbox and note become the reset values, so a later resetValue does
               // not undo the enabling just done.
               relatedRow.setResetAndDefaultValues(true); //keep enabled
               getUserStatusGrid().cellChange();

            } // else - no related status
         }
      }
   }

   //--------------------------------------------------------------
   public void setUserStatus(IhsResInfo ri, boolean isAggRes,
                             int writeType, int state)
   {
      boolean tr = IhsRAS.traceOn(1, 2);
      IhsRAS.traceOn(1, 32);

      long ras = 0L;
      if (tr)
      {
         ras = IhsRAS.methodEntry(RASsetUserStatus,
               IhsRAS.toString(ri), IhsRAS.toString(isAggRes),
               IhsRAS.toString(writeType), IhsRAS.toString(state));
      }

      // Zero is the only write type handled; any other value reaches the assertion.
      if (writeType == 0) // get
      {
         setUserStatusCheckBoxesForGet(ri, isAggRes, state);
      }
      else
      {
         IhsAssert.isTrue(false);
         // should never get here--not a get
      }
      if (tr) IhsRAS.methodExit(RASsetUserStatus, ras);
   }

   //--------------------------------------------------------------
   //--------------------------------------------------------------
   private void setUserStatusCheckBoxesForGet(IhsResInfo ri, boolean isAggRes,
                                              int state)
   {
      boolean tr = IhsRAS.traceOn(1, 4);
      boolean tr_table = IhsRAS.traceOn(1, 32);
      long ras = 0L;
      if (tr) ras = IhsRAS.methodEntry(RASsetForGet,
            IhsRAS.toString(ri), IhsRAS.toString(isAggRes), IhsRAS.toString(state));

      //--reset and clear existing rows
      getUserStatusGrid().clearSelection();
      getUserStatusGrid().getNumRows();
      // Row 0 is the header, so deleting index 1 until one row remains removes all data rows; for
      // example four rows (header plus three) take three deletions.
      while (getUserStatusGrid().getNumRows() > 1)
      {
         getUserStatusGrid().deleteRow(1); //first row is the header
      }

      //----------------------------------------------------------------------
      ri.getNumeric("userStatus");

      // Fresh tables replace the previous ones, so lookups, defaults and resets see only the rows
      // built in this pass.
      rowList_ = new Hashtable();
      componentList_ = new IhsManagedComponentList();
      IhsUserStatus us = null;
      IhsUserStatusDetail usDetail = null;
      int j = 1;
      // Counts only rows actually added, so skipped statuses leave no gaps: statuses A (applies),
      // B (disabled detail), C (applies) give rows 1 and 2.
      int row = 0; //row zero is header

      for (Enumeration enum1 = statusList_.byWeight(); enum1.hasMoreElements();)
      {
         us = (IhsUserStatus) (enum1.nextElement());
         String key = us.getTextKeyBase(); //protoUS key
         if (tr_table)
         {
            System.out.println("\n  The key used is " + key);
         }

         //--get usDetail from resource using key from proto table--------
         usDetail = (IhsUserStatusDetail) ri.getObject(key);
         if (usDetail != null)
         {
            if (usDetail.isDisabled())
            {
               usDetail = null;
            }
         }
         if (usDetail != null) // usDetail is active
         {
            if (tr_table)
            {
               System.out.println(
                     "   found the USDetail object whose label is " +
                     us.getLabel());
            }
            // Real resources admit statuses flagged applyIfReal, aggregate resources those flagged
            // applyIfAgg; a status flagged for neither never appears.
            if (!isAggRes)
            {
               if (us.applyIfReal())
               {
                  if (tr_table)
                  {
                     System.out.println("   ...applicable for Real res ");
                  }
                  row++; // row 0 is header
                  addUserStatusRow(us, usDetail, row);
               }
               else
               {
                  if (tr_table)
                  {
                     System.out.println("   ... not applicable for Real res ");
                  }
               }
            }
            else if (isAggRes)
            {
               if (us.applyIfAgg())
               {
                  if (tr_table)
                  {
                     System.out.println("   ...applicable for Agg res ");
                  }
                  row++; // row 0 is header
                  addUserStatusRow(us, usDetail, row);
               }
               else
               {
                  if (tr_table)
                  {
                     System.out.println("   ...not applicable for Agg res ");
                  }
               }
            }
         }
         j++;
      } // for user status list in weight order

      // Related enabling is applied only once all rows for this resource exist.
      setUpRelatedStatus();
      // With no rows added the whole grid is hidden rather than showing just a header.
      getUserStatusGrid().setVisible(rowList_.size() > 0);
      if (state != 0)
      {
         //----------------------------------------------------------------
         //--nonzero state means they can view but not update
         //----------------------------------------------------------------
         getUserStatusGrid().setEnabled(false);
      }
      else
      {
         getUserStatusGrid().setEnabled(true);
      }

      // Refresh comes last, after rows, visibility and enabled state are all settled.
      getUserStatusGrid().refresh();
      if (tr) IhsRAS.methodExit(RASsetForGet, ras);
   }

   //---------------------------------------------------------
   // note:
   //   can't check for applicable here since don't know
   //   if it is a summary or not
   //---------------------------------------------------------
   public void stateChanged(IhsResInfoUserStatusRow row)
   {
    
      boolean tr = IhsRAS.traceOn(1, 32);
      long ras = 0L;
      if (tr) ras = IhsRAS.methodEntry(RASstateChanged,
            IhsRAS.toString(row));
      IhsUserStatus us = row.getUserStatus();
      if (IhsRAS.traceOn(1, 32))
         System.out.println(" ItemState:  Considering CB " + row.getLabel()
               + ", state: " + row.getState());

      // A checked box means the user is setting the status; an unchecked one means clearing it,
      // and each branch first checks that the action is allowed.
      if (row.getState()) // is checked, is setting user status,
         // may be related status that must also be set
      {
         //----------------------------------------------
         //--make sure status is settable to on 
         //----------------------------------------------
         if (!us.isSettable())
         {
            if (IhsRAS.traceOn(1, 32))

               System.out.println("Cannot set " + row.getLabel());
            // The message names the row's label, and the checkbox is then put back unchecked so
            // the grid never shows a status that cannot be set.
            nb_.getStatusBar().setStatusMsg(IhsResInfoProp.get().getText(
                  "RI_Cannot_Set_UserStatus", row.getLabel()));
            row.setState(false);
         }

         //----------set related item----------------------------
         IhsResInfoUserStatusRow relatedRow = getRelatedRow(row);
         // The related row is enabled only when the primary could really be set; after a refused
         // set it keeps its current enabled state.
         if (relatedRow != null && us.isSettable())
         {
            relatedRow.setEnabled(true);
            getUserStatusGrid().cellChange();

         }
      }
      else // is not checked, is clearing user status
      {
         //---------------------------------------------------
         //-- make sure user status can be cleared
         //---------------------------------------------------
         if (!us.isClearable())
         {
            if (IhsRAS.traceOn(1, 34))
               System.out.println("Cannot clear " + row.getLabel());

            nb_.getStatusBar().setStatusMsg(IhsResInfoProp.get().getText(
                  "RI_Cannot_Clear_UserStatus", row.getLabel()));

            // A status that cannot be cleared is put back checked, so its related row is also left
            // as it was.
            row.setState(true);
         }

         //---------------------------------------
         // set related item
         //---------------------------------------
         IhsResInfoUserStatusRow relatedRow = getRelatedRow(row);
         // Clearing the primary also unchecks and disables its related row, so a related status
         // never stays set without its primary.
         if (relatedRow != null && us.isClearable())
         {
            relatedRow.setEnabled(false);
            relatedRow.setState(false);
            getUserStatusGrid().cellChange();
         }
      }

      if (tr) IhsRAS.methodExit(RASstateChanged, ras);
   }

}
