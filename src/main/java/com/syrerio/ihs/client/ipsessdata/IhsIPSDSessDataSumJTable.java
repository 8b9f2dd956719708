/*
 * Shows session data summary records in a Swing table whose columns come from the frame's details
 * settings. It builds a fresh context menu of IP commands and locate-resource items for the
 * records under each popup click. It writes column order and widths back to those settings.
 * setListColumns fills the label-to-field map that saveColumnOrder reads, so it must run first.
 * Base-table actions go to the superclass; all other actions, such as the popup items, go to the
 * owning frame.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.help.IhsIPSDHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.jgui.IhsJConstrainedMenuItem;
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

import javax.swing.JButton;
import javax.swing.JMenuItem;

public class IhsIPSDSessDataSumJTable extends IhsJTable
{

   private static final String COPYRIGHT_I = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n" + "(c)Example Corp " + "1997,2001\n" + "All rights reserved";
   private static final String CLASS_NAME = "IhsIPSDSessDataSumJTable";

   /**
    * Each RAS string names a method, for the trace entry and exit records that the method writes
    * when tracing is on.
    */
   private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsIPSDSessDataSumJTable";
   private static final String RASsetListColumns = CLASS_NAME + ":" + "setListColumns";
   private static final String RASsetColumnSizes = CLASS_NAME + ":" + "setColumnSizes";
   private static final String RASsetTableHeaderFont = CLASS_NAME + ":" + "setTableHeaderFont";
   private static final String RASclearListData = CLASS_NAME + ":" + "clearListData";
   private static final String RASsaveColumnOrder = CLASS_NAME + ":" + "saveColumnOrder";
   private static final String RASsaveColumnSizes = CLASS_NAME + ":" + "saveColumnSizes";
   private static final String RASdisplayPopupMenu = CLASS_NAME + ":" + "displayPopupMenu";
   private static final String RAScreateMenuForSelection = CLASS_NAME + ":" + "createMenuForSelection";
   private static final String RASisMyPopupMenu = CLASS_NAME + ":" + "isMyPopupMenu";
   private static final String RASclose = CLASS_NAME + ":" + "close";
   private static final String RASgetColumnSize = CLASS_NAME + ":" + "getColumnSize";
   private static final String RASactionPerformed = CLASS_NAME + ":" + "actionPerformed";

   /**
    * Passed to every constrained menu item below. createMenuForSelection then asks each item,
    * through wouldEnable, whether it applies to the number of records in the popup.
    */
   public static int CONSTRAIN_SINGLE_SELECTION = 1;

   /**
    * The two submenus are shared by every popup. createMenuForSelection empties and refills them
    * each time it runs.
    */
   private IhsJMenu menuIPCommands_ = new IhsJMenu(IhsIPSD.get().getText("IpCommandsMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.IpCommandsMenu);
   private IhsJMenu menuLocateResource_ = new IhsJMenu(IhsNLSText.getNLSText("LocateResourceTopTierMenu"), "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.HelpOnLocateResource);

   private IhsJConstrainedMenuItem menuItemOping_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("OpingMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OpingMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemOpingDlg_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("OpingDotDotDotMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OpingDotDotDotMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemOnetstat_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("OnetstatMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.OnetstatMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemDevices_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("DevicesMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DevicesMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemGateways_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("GatewaysMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.GatewaysMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemMIBBrowser_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("MibBrowserMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.MibBrowserMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemActSock_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("ActiveSocketsMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.ActiveSocketsMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRSPIPAddr_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("SpIpAddressMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SpIpAddressMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRSPHostName_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("SpHostNameMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SpHostNameMenu, CONSTRAIN_SINGLE_SELECTION);
   private IhsJConstrainedMenuItem menuItemLRSPNetvDomain_ = new IhsJConstrainedMenuItem(IhsIPSD.get().getText("NetViewDomainMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.NetViewDomainMenu, CONSTRAIN_SINGLE_SELECTION);
   /**
    * The records the current popup applies to. displayPopupMenu sets it and
    * getPopupSessDataSumRecsEnum reads it, so it stays unset until a popup has opened over a cell.
    */
   private Vector popupSumRecsVector_;
   private IhsIPSDSessDataFrame sessDataFrame_;
   /**
    * Maps each padded header label to its display field name. setListColumns builds it and
    * saveColumnOrder uses it to turn labels back into field names.
    */
   private Hashtable columnLabels_;
   /**
    * Padded header labels in display-field order, as handed to setColumnLabels.
    */
   private Vector columnVector_;

   public IhsIPSDSessDataSumJTable(IhsJTableModel model, IhsIPSDSessDataFrame sessDataFrame)
   {
      this(model, sessDataFrame, null);
   }

   /**
    * The popMenu argument goes to the base class, but popMenu_ is then replaced by an empty menu,
    * since displayPopupMenu rebuilds it on every popup. The frame is stored both as sessDataFrame_
    * and as the base JFrame_.
    */
   public IhsIPSDSessDataSumJTable(IhsJTableModel model, IhsIPSDSessDataFrame sessDataFrame, IhsJMenu popMenu)
   {
      super(model, popMenu);
      boolean trace = IhsRAS.traceOn(16, 16);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(model), IhsRAS.toString(sessDataFrame), IhsRAS.toString(popMenu));
      setAlwaysShowStatusBorder(false);
      sessDataFrame_ = sessDataFrame;
      JFrame_ = sessDataFrame;
      popMenu_ = new IhsJMenu("");
      // Releasing the mouse off any cell saves the current column order into the settings.
      addMouseListener(new RMouseAdapter(this));
      if (trace)
         IhsRAS.methodExit(RASconstructor1, start);
   }


   public void actionPerformed(ActionEvent actionEvent)
   {
      // JButton sources and the four listed commands belong to the base table and go to
      // percolateActionPerformed. Every other command, including the popup items, goes to the
      // frame. The trace record is written after dispatch.
      if ((actionEvent.getSource() instanceof JButton) || (actionEvent.getActionCommand() == "clearAllFiltersMenuItem") || (actionEvent.getActionCommand() == "selectAllMenuItem") || (actionEvent.getActionCommand() == "deselectAllMenuItem") || (actionEvent.getActionCommand() == "toggleMenuItem"))
         percolateActionPerformed(actionEvent);
      else
         sessDataFrame_.actionPerformed(actionEvent);
      if (IhsRAS.traceOn(16, 2))
         IhsRAS.methodEntryExit(RASactionPerformed, IhsRAS.toString(actionEvent));
   }

   public final void clearListData()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASclearListData);
      setData(null);
      if (trace)
         IhsRAS.methodExit(RASclearListData, start);
   }

   /**
    * Drops the frame and label-map references; later calls that use sessDataFrame_ would need a
    * new frame.
    */
   public final void close()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASclose);
      sessDataFrame_ = null;
      columnLabels_ = null;
      IhsDragDropUtility dd = IhsDragDropUtility.getUtility();

      // The drag-drop target is cleared only when this table holds it, so a target set by another
      // component is left alone.
      if (dd.getDropTarget() == this)
         dd.setDropTarget(null, 0, 0);
      if (trace)
         IhsRAS.methodExit(RASclose, start);
   }

   /**
    * @return A popup menu holding the commands that apply to the records in the popup selection.
    */
   private final IhsJMenu createMenuForSelection()
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RAScreateMenuForSelection);
      // Computed once per popup; it gates the Onetstat, Devices, Gateways and ActSock items, while
      // the rest depend on the record count alone.
      boolean sumRecsHaveSnaTN3270 = sessDataFrame_.isNotSelectedSumTN3270(popupSumRecsVector_);
      boolean useIPCommandsMenu = false;
      boolean useLocateResourceMenu = false;
      // The record count is what each constrained item's wouldEnable judges. For example, with
      // three records selected, a single-selection item may be left out.
      int size = popupSumRecsVector_.size();
      IhsJMenu newMenu = new IhsJMenu("");

      // The submenus are reused, so any items added for an earlier popup must be removed before
      // this one is filled.
      menuIPCommands_.removeAll();
      menuLocateResource_.removeAll();
      if (menuItemOping_.wouldEnable(size))
      {
         useIPCommandsMenu = true;
         menuIPCommands_.add(menuItemOping_);
      }
      if (menuItemOpingDlg_.wouldEnable(size))
      {
         useIPCommandsMenu = true;
         menuIPCommands_.add(menuItemOpingDlg_);
      }
      if (menuItemOnetstat_.wouldEnable(size) && sumRecsHaveSnaTN3270)
      {
         useIPCommandsMenu = true;
         menuIPCommands_.add(menuItemOnetstat_);
      }
      if (menuItemDevices_.wouldEnable(size) && sumRecsHaveSnaTN3270)
      {
         useIPCommandsMenu = true;
         menuIPCommands_.add(menuItemDevices_);
      }
      if (menuItemGateways_.wouldEnable(size) && sumRecsHaveSnaTN3270)
      {
         useIPCommandsMenu = true;
         menuIPCommands_.add(menuItemGateways_);
      }
      if (menuItemMIBBrowser_.wouldEnable(size))
      {
         useIPCommandsMenu = true;
         menuIPCommands_.add(menuItemMIBBrowser_);
      }
      if (menuItemActSock_.wouldEnable(size) && sumRecsHaveSnaTN3270)
      {
         useIPCommandsMenu = true;
         menuIPCommands_.add(menuItemActSock_);
      }
      if (menuItemLRSPIPAddr_.wouldEnable(size))
      {
         useLocateResourceMenu = true;
         menuLocateResource_.add(menuItemLRSPIPAddr_);
      }
      if (menuItemLRSPHostName_.wouldEnable(size))
      {
         useLocateResourceMenu = true;
         menuLocateResource_.add(menuItemLRSPHostName_);
      }
      if (menuItemLRSPNetvDomain_.wouldEnable(size))
      {
         useLocateResourceMenu = true;
         menuLocateResource_.add(menuItemLRSPNetvDomain_);
      }
      // A submenu is attached only if at least one of its items was added. If none qualify, the
      // returned menu is empty.
      if (useIPCommandsMenu == true)
         newMenu.add(menuIPCommands_);
      if (useLocateResourceMenu == true)
         newMenu.add(menuLocateResource_);
      if (trace)
         IhsRAS.methodExit(RAScreateMenuForSelection, start);
      return newMenu;
   }

   /**
    * @param me An instance of <code>MouseEvent</code>.
    */
   protected final void displayPopupMenu(MouseEvent me)
   {
      // Works out which records the popup acts on, builds the menu for them, and then lets the
      // base class handle the event.
      int x = me.getX();
      int y = me.getY();
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASdisplayPopupMenu, IhsRAS.toString(x), IhsRAS.toString(y));
      int clickedRow = rowAtPoint(new Point(x, y));
      int clickedColumn = columnAtPoint(new Point(x, y));

      // A click off any cell gives an empty menu and leaves popupSumRecsVector_ as the last popup
      // set it.
      if ((clickedRow == -1) || (clickedColumn == -1))
         popMenu_ = new IhsJMenu("");
      else
      {
         // A click on a selected cell acts on the whole selection. A click on an unselected row
         // acts on that row alone and leaves the selection unchanged. For example, with rows 1 to
         // 3 selected, a right-click on row 5 yields a one-record vector.
         if (isCellSelected(clickedRow, clickedColumn))
            popupSumRecsVector_ = getSelectedSumRecsVector();
         else
         {
            popupSumRecsVector_ = new Vector();
            popupSumRecsVector_.addElement(getTableRow(clickedRow));
         }
         popMenu_ = createMenuForSelection();
      }
      // Runs after popMenu_ has been replaced, so the base class works with the menu built for
      // this click.
      super.displayPopupMenu(me);
      if (trace)
         IhsRAS.methodExit(RASdisplayPopupMenu, start);
   }

   /**
    * @return The saved size of the column, or its default size if none is saved.
    */
   private final int getColumnSize(String columnName)
   {
      boolean trace = IhsRAS.traceOn(16, 4);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASgetColumnSize, IhsRAS.toString(columnName));
      // A stored size of 0 means none was saved, and the record's static default for that column
      // is used instead.
      int sizeInt = sessDataFrame_.getSessionData().getSessDataSumSettings().getDetailsSettings().getColumnSize(columnName);

      if (sizeInt == 0)
         sizeInt = IhsIPSDSessDataSumStaticRec.getColumnSize(columnName);
      if (trace)
         IhsRAS.methodExit(RASgetColumnSize, start, String.valueOf(sizeInt));
      return sizeInt;
   }

   /**
    * Valid only after displayPopupMenu has set the popup records, meaning a popup has opened over
    * a cell.
    */
   public final Enumeration getPopupSessDataSumRecsEnum()
   {
      return popupSumRecsVector_.elements();
   }

   /**
    * @return Returns an Enumeration on the selected records.
    */
   public Enumeration getSelectedSumRecsEnum()
   {
      return getSelectedSumRecsVector().elements();
   }

   /**
    * @return Returns a <code>Vector</code> of the selected records.
    */
   public Vector getSelectedSumRecsVector()
   {
      // Selected records are taken from the base table's user data for the selected rows.
      return getSelectedUserDataRecs();
   }

   /**
    * @param menuItem An instance of <code>JMenuItem</code>.
    * @return Returns <code>true</code> if this menu item belongs to this table's popup menu; <code>false</code> otherwise.
    */
   public boolean isMyPopupMenu(JMenuItem menuItem)
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASisMyPopupMenu, IhsRAS.toString(menuItem));
      boolean myMenu = false;

      // Compares identities against the ten command items only; the two submenu objects are not
      // counted as this table's items.
      if ((menuItem == menuItemOping_) || (menuItem == menuItemOpingDlg_) || (menuItem == menuItemOnetstat_) || (menuItem == menuItemDevices_) || (menuItem == menuItemGateways_) || (menuItem == menuItemMIBBrowser_) || (menuItem == menuItemActSock_) || (menuItem == menuItemLRSPIPAddr_) || (menuItem == menuItemLRSPHostName_) || (menuItem == menuItemLRSPNetvDomain_))
         myMenu = true;
      if (trace)
         IhsRAS.methodExit(RASisMyPopupMenu, start, IhsRAS.toString(myMenu));
      return myMenu;
   }

   /**
    * @param actionEvent An instance of <code>ActionEvent</code>.
    */
   public void percolateActionPerformed(ActionEvent actionEvent)
   {
      // Calls the base handler directly, bypassing this class's routing, which would otherwise
      // send the event to the frame.
      super.actionPerformed(actionEvent);
   }

   public final void saveColumnOrder()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASsaveColumnOrder);
      IhsIPSDSessDataSumDisplayFieldList displayFields = new IhsIPSDSessDataSumDisplayFieldList();

      // Walks the header labels in the order getColumnLabels returns them and maps each back to
      // its field name through columnLabels_.
      for (java.util.Enumeration col = getColumnLabels().elements(); col.hasMoreElements();)
      {
         String tmpColumn = (String) col.nextElement();

         displayFields.addElement((String) columnLabels_.get(tmpColumn));
      }
      // Replaces the settings' display field list with the order just collected.
      sessDataFrame_.getSessionData().getSessDataSumSettings().getDetailsSettings().setDisplayFields(displayFields, false);
      if (trace)
         IhsRAS.methodExit(RASsaveColumnOrder, start);
   }


   public final void saveColumnSizes()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASsaveColumnSizes);
      IhsIPSDSessDataSumDetailsSettings detailsSettings_ = sessDataFrame_.getSessionData().getSessDataSumSettings().getDetailsSettings();
      Enumeration columns = detailsSettings_.getDisplayFields().elements();

      // Pairs the i-th column in the column model with the i-th display field. This holds only
      // while the model's order matches the settings, as it does after saveColumnOrder. For
      // example, the width of column 0 is saved under the first field name.
      for (int i = 0; columns.hasMoreElements(); i++)
      {
         int w = getColumnModel().getColumn(i).getWidth();
         String columnName = (String) columns.nextElement();

         detailsSettings_.setColumnSize(columnName, w);
      }
      if (trace)
         IhsRAS.methodExit(RASsaveColumnSizes, start);
   }

   public final void setColumnSizes()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASsetColumnSizes);
      // Sizes follow the settings' field order, one column per field, by index.
      Enumeration columns = sessDataFrame_.getSessionData().getSessDataSumSettings().getDetailsSettings().getDisplayFields().elements();

      for (int i = 0; columns.hasMoreElements(); i++)
      {
         String curColumn = (String) columns.nextElement();

         // Each preferred width is the saved size, or the static default when the saved size is 0.
         getColumnModel().getColumn(i).setPreferredWidth(getColumnSize(curColumn));
      }
      if (trace)
         IhsRAS.methodExit(RASsetColumnSizes, start);
   }

   public final void setListColumns()
   {
      boolean trace = IhsRAS.traceOn(16, 2);
      long start = 0;

      if (trace)
         start = IhsRAS.methodEntry(RASsetListColumns);
      // The list must hold at least one field name, because its first element is read before the
      // loop.
      Vector displayFields = sessDataFrame_.getSessionData().getSessDataSumSettings().getDetailsSettings().getDisplayFields();

      // The map is sized to the number of fields. Two fields with the same column name share one
      // label key, so the later field replaces the earlier one in the map.
      columnLabels_ = new Hashtable(displayFields.size());
      columnVector_ = new Vector();
      Enumeration enumColumns = displayFields.elements();
      String firstColumnName = (String) enumColumns.nextElement();
      // The header label is the programmer-controlled padding followed by the field's column name,
      // and the same rule is applied in the loop below.
      String firstColumn = new StringBuffer(String.valueOf(IhsClientProgrammerControls.columnJHeaderPadding())).append(IhsIPSDSessDataSumStaticRec.getColumnName(firstColumnName)).toString();
      int i = 0;

      columnLabels_.put(firstColumn, firstColumnName);
      columnVector_.add(firstColumn);
      while (enumColumns.hasMoreElements())
      {
         String tmpColumnName = (String) enumColumns.nextElement();

         i++;
         String tmpColumn = new StringBuffer(String.valueOf(IhsClientProgrammerControls.columnJHeaderPadding())).append(IhsIPSDSessDataSumStaticRec.getColumnName(tmpColumnName)).toString();

         columnLabels_.put(tmpColumn, tmpColumnName);
         columnVector_.add(tmpColumn);
      }
      // The labels are installed in settings order and the table refreshes to show them.
      setColumnLabels(columnVector_);
      refresh();
      if (trace)
         IhsRAS.methodExit(RASsetListColumns, start);
   }


   /**
    * @param font
    */
   public final void setTableHeaderFont(Font font)
   {
      getTableHeader().setFont(font);
      if (IhsRAS.traceOn(16, 2))
         IhsRAS.methodEntryExit(RASsetTableHeaderFont, IhsRAS.toString(font));
   }

   /**
    * Static nested class holding an explicit table reference, so it can call the table's own
    * methods such as saveColumnOrder.
    */
   static class RMouseAdapter extends MouseAdapter
   {

      private final IhsIPSDSessDataSumJTable table;

      RMouseAdapter(IhsIPSDSessDataSumJTable table)
      {
         this.table = table;
      }

      private static final String RASmouseReleased = CLASS_NAME + ":" + "RMouseAdapter" + ":" + "mouseReleased(MouseEvent)";


      /**
       * Saves the column order when a non-meta button is released outside the table cells.
       * @param me Instance of <code>MouseEvent</code>.
       */
      public void mouseReleased(MouseEvent me)
      {
         boolean trace = IhsRAS.traceOn(16, 2);
         long start = 0;

         if (trace)
            start = IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(me));
         boolean clickedOnCell = true;
         int clickedRow = table.rowAtPoint(new Point(me.getX(), me.getY()));
         int clickedColumn = table.columnAtPoint(new Point(me.getX(), me.getY()));

         // A point outside every row or column gives -1 from rowAtPoint or columnAtPoint, which
         // marks the release as off any cell.
         if ((clickedRow == -1) || (clickedColumn == -1))
            clickedOnCell = false;
         // The column order is saved only for releases from this table type, without the meta
         // modifier, away from any cell; AWT reports meta for right-button events.
         if ((me.getSource() instanceof IhsIPSDSessDataSumJTable) && (!me.isMetaDown()) && (clickedOnCell == false))
            table.saveColumnOrder();
         if (trace)
            IhsRAS.methodExit(RASmouseReleased, start);
      }
   }
}
