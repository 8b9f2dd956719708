/*
 * Shows session data records in a table and builds the right-click menu for them. A right click
 * over a cell goes through displayPopupMenu. It stores the clicked row or the whole selection in
 * popupSessDataRecsVector_ and calls createMenuForSelection, which fills three shared submenus
 * from a fixed set of constrained items. actionPerformed splits incoming action events between the
 * base table's own handling and the owning frame. Column order and widths move between the table
 * and the frame's details settings: setListColumns builds the padded header labels and the
 * label-to-field map that saveColumnOrder later reads, and setColumnSizes and saveColumnSizes pair
 * display fields with column positions.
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

/**
 * GUI component which displays all of the session objects for the 
 * IP Session Data viewer.
 * 
 */ 

public class IhsIPSDSessDataJTable extends IhsJTable
{
   private   final static String COPYRIGHT=
      "Licensed Materials-Property Tivoli Systems\n" +
      "5697-GEM\n" +
      "(c)Tivoli Systems 1997,2001\n" +
      "All rights reserved";

   /**
    * Prefix for the outer class's trace labels below; each label is passed to the IhsRAS entry and
    * exit calls of the method it names.
    */
   private   final static String CLASS_NAME = "IhsIPSDSessDataJTable";
   private static final String RASconstructor1 =
            CLASS_NAME +":IhsIPSDSessDataJTable";
   private static final String RASsetListColumns  =
            CLASS_NAME +  ":setListColumns";
   private static final String RASsetColumnSizes  =
            CLASS_NAME +  ":setColumnSizes";
   private static final String RASsetTableHeaderFont =
            CLASS_NAME +  ":setTableHeaderFont";
   private static final String RASclearListData =
            CLASS_NAME + ":clearListData";
   private static final String RASsaveColumnOrder=
            CLASS_NAME + ":saveColumnOrder";
   private static final String RASsaveColumnSizes=
            CLASS_NAME + ":saveColumnSizes";
   private static final String RASdisplayPopupMenu=
            CLASS_NAME + ":displayPopupMenu";
   private static final String RAScreateMenuForSelection =
            CLASS_NAME + ":createMenuForSelection";
   private static final String RASisMyPopupMenu  =
            CLASS_NAME + ":isMyPopupMenu";
   private static final String RASclose=
            CLASS_NAME + ":close";
   private static final String RASgetColumnSize=
            CLASS_NAME + ":getColumnSize";
   private static final String RASactionPerformed=
            CLASS_NAME+":actionPerformed";


   /**
    * Constraint given to the view-details item when each table is built; createMenuForSelection
    * asks that item through wouldEnable whether the current selection count qualifies. The field
    * is public and not final, and its value is read when each table's field initialisers run, so a
    * changed value only reaches tables created afterwards.
    */
   public static int CONSTRAIN_VIEW_DETAILS = 5;

   /**
    * Constraint shared by every other popup item; each of them is put to the same wouldEnable test
    * against the selection count.
    */
   public static int CONSTRAIN_SINGLE_SELECTION = 1;


   //IP Command menu
   private IhsJMenu menuIPCommands_ = new IhsJMenu
      (IhsIPSD.get().getText("IpCommandsMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.IpCommandsMenu);

   //SNA Command menu
   private IhsJMenu menuSNACommands_ = new IhsJMenu
      (IhsIPSD.get().getText("SnaCommandsMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
         IhsIPSDHelp.SnaCommandsMenu);

   //Locate Resource menu
   private IhsJMenu menuLocateResource_ = new IhsJMenu
      ( IhsNLSText.getNLSText("LocateResourceTopTierMenu"),
        "com.syrerio.ihs.client.help.IhsEUCHelp",
        IhsEUCHelp.HelpOnLocateResource );

   //menu items
   private IhsJConstrainedMenuItem menuItemViewDetails_= new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("ViewActiveSessionDetailsMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.ViewActiveSessionDetailsMenu,
      CONSTRAIN_VIEW_DETAILS);

   /**
    * These items are created once per table and reused by every popup. createMenuForSelection
    * detaches them from the three submenus and re-adds only those that apply, and isMyPopupMenu
    * recognises them by object identity, so they must not be replaced by new instances.
    */
   private IhsJConstrainedMenuItem menuItemOping_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText("OpingMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.OpingMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemOpingDlg_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().
      getText("OpingDotDotDotMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.OpingDotDotDotMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemOtracert_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText(
      "OtracertMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.OtracertMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemOnetstat_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText(
      "OnetstatMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.OnetstatMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemDrop_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText("DropMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.DropMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemARPCache_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("ArpCacheMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.ArpCacheMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemDisplayConn_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("DisplayConnMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.DisplayConnMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemDevices_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("DevicesMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.DevicesMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemGateways_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("GatewaysMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.GatewaysMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemDNetIPAddr_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("D_NET_IPADDRMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.D_NET_IPADDRMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemMIBBrowser_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("MibBrowserMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.MibBrowserMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemActSock_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("ActiveSocketsMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.ActiveSocketsMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemDispLU_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("DisplayLuMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.DisplayLuMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemDispAppl_=new
      IhsJConstrainedMenuItem(IhsIPSD.get().getText
      ("DisplayApplMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.DisplayApplMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemSNASessDataLU_ =
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("SnaSessionDataForLuMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.SnaSessionDataForLuMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemSNASessDataAppl_ =
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("SnaSessionDataForApplMenu"),
      "com.syrerio.ihs.client.help.IhsIPSDHelp",
      IhsIPSDHelp.SnaSessionDataForApplMenu,
      CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemLRClientAddr_ = 
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("ClientAddressMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
       IhsIPSDHelp.ClientAddressMenu,
       CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemLRLU_ =
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("LogicalUnitMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
       IhsIPSDHelp.LogicalUnitMenu,
       CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemLRAppl_ =
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("ApplMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
       IhsIPSDHelp.ApplMenu,
       CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemLRSPIPAddr_ =
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("SpIpAddressMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
       IhsIPSDHelp.SpIpAddressMenu,
       CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemLRSPHostName_ =
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("SpHostNameMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
       IhsIPSDHelp.SpHostNameMenu,
       CONSTRAIN_SINGLE_SELECTION);

   private IhsJConstrainedMenuItem menuItemLRSPNetvDomain_ =
      new IhsJConstrainedMenuItem(IhsIPSD.get().getText
         ("NetViewDomainMenu"),
       "com.syrerio.ihs.client.help.IhsIPSDHelp",
       IhsIPSDHelp.NetViewDomainMenu,
       CONSTRAIN_SINGLE_SELECTION);

   /**
    * Records the current popup applies to: either the whole selection or just the clicked row, set
    * by displayPopupMenu. It stays null until the first popup over a cell, so
    * getPopupSessDataRecsEnum must not be called before then.
    */
   private Vector                  popupSessDataRecsVector_;
   /**
    * Owning frame: it supplies the details settings and the TN3270, LU and APPL tests, and
    * receives most action events. close sets it to null.
    */
   private IhsIPSDSessDataFrame    sessDataFrame_;
   /**
    * Maps each padded header label to its display field name; built by setListColumns, read by
    * saveColumnOrder and cleared by close.
    */
   private Hashtable               columnLabels_;
   /**
    * Padded header labels in display-field order, the list handed to setColumnLabels.
    */
   private Vector                  columnVector_;

   /**
     * Create an instance of IhsIPSDSessDataJTable
     *
     * @param tableModel The table model.
     * @param sdFrame The parent IhsIPSDSessDataFrame frame.
     *
     */
   public IhsIPSDSessDataJTable(IhsJTableModel tableModel,
      IhsIPSDSessDataFrame sdFrame)
   {
      // Delegates to the three-argument constructor, so the base table receives null as its left
      // menu.
      this(tableModel, sdFrame, null);
   }

   /**
     * Create an instance of IhsIPSDSessDataJTable
     *
     * @param tableModel The table model.
     * @param sdFrame The parent IhsIPSDSessDataFrame frame.
     * @param leftJMenu The menu handed to the base table.
     *
     */
   public IhsIPSDSessDataJTable(IhsJTableModel tableModel,
      IhsIPSDSessDataFrame  sdFrame,
      IhsJMenu leftJMenu)
   {
      super(tableModel, leftJMenu);
      // Both branches run the same setup; the trace check only adds entry and exit logging, so a
      // change to one branch must be copied to the other.
      if (IhsRAS.traceOn(16, 16))
      {
         Long entTime = IhsRAS.methodEntry(RASconstructor1,
            IhsRAS.toString(tableModel), IhsRAS.toString(sdFrame),
               IhsRAS.toString(leftJMenu));
         setAlwaysShowStatusBorder(false);
         // sessDataFrame_ and the inherited JFrame_ both end up referring to the given frame;
         // close clears only sessDataFrame_.
         sessDataFrame_ = sdFrame;
         JFrame_ = sdFrame;
         // Placeholder popup; displayPopupMenu replaces it on every popup request before the base
         // class shows it.
         popMenu_ = new IhsJMenu("");
         // The listener keeps a reference to this table and saves the column order when a non-meta
         // release lands outside every cell.
         this.addMouseListener(new RMouseAdapter(this));
         IhsRAS.methodExit(RASconstructor1, entTime);
      }
      else
      {
         // Untraced copy of the setup above.
         setAlwaysShowStatusBorder(false);
         sessDataFrame_ = sdFrame;
         JFrame_ = sdFrame;
         popMenu_ = new IhsJMenu("");
         this.addMouseListener(new RMouseAdapter(this));
         return;
      }
   }

   /**
    * Handle menu requests from the different sessData menus
    * (popups, tool bars etc).
    *
    * @param  event   the event.
    *
    */
   public void actionPerformed(java.awt.event.ActionEvent event)
   {
      // Button events and the four listed commands are handled by the base table through
      // percolateActionPerformed; every other event goes to the owning frame.
      if (event.getSource() instanceof JButton ||
          event.getActionCommand()=="clearAllFiltersMenuItem" ||
          event.getActionCommand()=="selectAllMenuItem" ||
          event.getActionCommand()=="deselectAllMenuItem" ||
          event.getActionCommand()=="toggleMenuItem")
      {
         percolateActionPerformed(event);
      }
      else
      {
         // After close this reference is null, so an event reaching this branch then throws
         // NullPointerException.
         sessDataFrame_.actionPerformed(event);
      }
      // Tracing here is one entry-exit record, written after the event has already been
      // dispatched.
      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASactionPerformed,
            IhsRAS.toString(event));
      }
   }

   /**
     * Clear the listed user data.
     *
     */
   public final void clearListData()
   {
      Long entTime=null;
      // Both branches just pass null to setData; only the logging differs.
      if (IhsRAS.traceOn(16, 2))
      {
         entTime = IhsRAS.methodEntry(RASclearListData);
         setData(null);
         IhsRAS.methodExit(RASclearListData, entTime);
      }
      else
      {
         setData(null);
         return;
      }
   }

   /**
     * Make sure path to my parent is not dangling
     *
     */
   public final void close()
   {
      Long entTime=null;
      if (IhsRAS.traceOn(16, 2))
      {
         entTime = IhsRAS.methodEntry(RASclose);
         // After these two fields are nulled, every method that reaches sessDataFrame_ or
         // columnLabels_ throws NullPointerException, so close must be the last call on the table.
         sessDataFrame_ = null;
         columnLabels_ = null;
         // The shared drag-and-drop utility is reset only when its drop target is this table, so a
         // target belonging to another component is left alone.
         IhsDragDropUtility d = IhsDragDropUtility.getUtility();
         if (d.getDropTarget()==this)
            d.setDropTarget(null, 0, 0);
         IhsRAS.methodExit(RASclose, entTime);
      }
      else
      {
         sessDataFrame_ = null;
         columnLabels_ = null;
         IhsDragDropUtility d = IhsDragDropUtility.getUtility();
         if (d.getDropTarget()==this)
            d.setDropTarget(null, 0, 0);
         return;
      }
   }

   /**
     * Creates an IhsJMenu for the SessData objects selected with the
     * last popup request.
     *
     */
   private final IhsJMenu createMenuForSelection()
   {
      // Queries the frame's three tests against popupSessDataRecsVector_ once, then rebuilds the
      // shared submenus. The view-details item goes straight on the returned menu; the IP, SNA and
      // Locate Resource submenus are attached only when at least one of their items was added, so
      // an empty submenu never appears. It relies on displayPopupMenu having set
      // popupSessDataRecsVector_ just before.
      boolean traceOn = IhsRAS.traceOn(16, 4);
      Long entTime=null;
      if (traceOn)
      {
         entTime = IhsRAS.methodEntry(RAScreateMenuForSelection);
      }

      // When this TN3270 test is false, Onetstat, Drop, ARP cache, display connections, devices,
      // gateways, D NET IPADDR and active sockets are left out of the IP submenu. Oping, the Oping
      // dialog, Otracert and the MIB browser ignore the flag and stay subject only to the count
      // test.
      boolean notSelectedSessDataTN3270 =
         sessDataFrame_.isNotSelectedSessDataTN3270(
         popupSessDataRecsVector_);

      // LU test; it gates Display LU, SNA session data for LU and the Locate Resource logical unit
      // item.
      boolean selectedSessDataHaveLU =
         sessDataFrame_.isSelectedSessDataHaveLU(
         popupSessDataRecsVector_);

      // APPL test; it gates Display APPL, SNA session data for APPL and the Locate Resource
      // application item.
      boolean selectedSessDataHaveAPPL =
         sessDataFrame_.isSelectedSessDataHaveAPPL(
         popupSessDataRecsVector_);

      boolean ipCommandsMenuEnabled = false;
      boolean snaCommandsMenuEnabled = false;
      boolean locateResourceMenuEnabled = false;

      //Selected session data records
      int selection = popupSessDataRecsVector_.size();

      //Menu to hold IP Commands,SNA Commands and Locate Resource menus
      IhsJMenu menuToReturn = new IhsJMenu("");

      //Remove all from IP Commands, SNA Commands and Locate Resource menu
      menuIPCommands_.removeAll();
      // The submenus are fields reused across popups, so the items added for the previous
      // selection are removed first; without this, items would pile up or show for records that no
      // longer apply.
      menuSNACommands_.removeAll();
      menuLocateResource_.removeAll();

         // Each item is offered when its constraint accepts the selection count; a two-record
         // selection, for example, is put to every item as wouldEnable(2). The order of these
         // tests is the order the items appear in.
         if (menuItemViewDetails_.wouldEnable(selection))
         {
            menuToReturn.add(menuItemViewDetails_);
         }

         if (menuItemOping_.wouldEnable(selection))
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemOping_);
         }

         if (menuItemOpingDlg_.wouldEnable(selection))
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemOpingDlg_);
         }

         if (menuItemOtracert_.wouldEnable(selection))
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemOtracert_);
         }

         // Count test plus the TN3270 flag: with notSelectedSessDataTN3270 false this item and the
         // other flagged IP items are skipped even when the count qualifies.
         if (menuItemOnetstat_.wouldEnable(selection) &&
             notSelectedSessDataTN3270 )
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemOnetstat_);
         }

         if (menuItemDrop_.wouldEnable(selection) &&
             notSelectedSessDataTN3270 )
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemDrop_);
         }

         if (menuItemARPCache_.wouldEnable(selection) &&
            notSelectedSessDataTN3270 )
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemARPCache_);
         }

         if (menuItemDisplayConn_.wouldEnable(selection) &&
             notSelectedSessDataTN3270 )
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemDisplayConn_);
         }

         if (menuItemDevices_.wouldEnable(selection) &&
             notSelectedSessDataTN3270 )
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemDevices_);
         }

         if (menuItemGateways_.wouldEnable(selection) &&
             notSelectedSessDataTN3270 )
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemGateways_);
         }

         if (menuItemDNetIPAddr_.wouldEnable(selection) &&
             notSelectedSessDataTN3270 )
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemDNetIPAddr_);
         }

         // The MIB browser item, like the first three IP items, does not look at the TN3270 flag.
         if (menuItemMIBBrowser_.wouldEnable(selection))
         {
            //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemMIBBrowser_);
         }

         if (menuItemActSock_.wouldEnable(selection) &&
             notSelectedSessDataTN3270 )
         {
           //IP Commands menu enabled
            ipCommandsMenuEnabled = true;
            menuIPCommands_.add(menuItemActSock_);
         }

         // SNA items need both the count test and an LU or APPL in the selection; if none pass,
         // the SNA submenu stays off the result.
         if (menuItemDispLU_.wouldEnable(selection) &&
             selectedSessDataHaveLU )
         {
            //SNA Commands menu enabled
            snaCommandsMenuEnabled = true;
            menuSNACommands_.add(menuItemDispLU_);
         }

         if (menuItemDispAppl_.wouldEnable(selection) &&
             selectedSessDataHaveAPPL )
         {
            //SNA Commands menu enabled
            snaCommandsMenuEnabled = true;
            menuSNACommands_.add(menuItemDispAppl_);
         }

         if (menuItemSNASessDataLU_.wouldEnable(selection) &&
             selectedSessDataHaveLU )
         {
           //SNA Commands menu enabled
            snaCommandsMenuEnabled = true;
            menuSNACommands_.add(menuItemSNASessDataLU_);
         }

         if (menuItemSNASessDataAppl_.wouldEnable(selection) &&
             selectedSessDataHaveAPPL )
         {
            //SNA Commands menu enabled
            snaCommandsMenuEnabled = true;
            menuSNACommands_.add(menuItemSNASessDataAppl_);
         }

         // The client address item and the last three Locate Resource items depend only on the
         // count; the logical unit and application items also need the matching LU or APPL flag.
         if (menuItemLRClientAddr_.wouldEnable(selection))
         {
            //Locate Resource menu enabled
            locateResourceMenuEnabled = true;
            menuLocateResource_.add(menuItemLRClientAddr_);
         }
         if (menuItemLRLU_.wouldEnable(selection) &&
            selectedSessDataHaveLU)
         {
            //Locate Resource menu enabled
            locateResourceMenuEnabled = true;
            menuLocateResource_.add(menuItemLRLU_);
         }
         if (menuItemLRAppl_.wouldEnable(selection) &&
            selectedSessDataHaveAPPL)
         {
            //Locate Resource menu enabled
            locateResourceMenuEnabled = true;
            menuLocateResource_.add(menuItemLRAppl_);
         }
         if (menuItemLRSPIPAddr_.wouldEnable(selection))
         {
            //Locate Resource menu enabled
            locateResourceMenuEnabled = true;
            menuLocateResource_.add(menuItemLRSPIPAddr_);
         }
         if (menuItemLRSPHostName_.wouldEnable(selection))
         {
            //Locate Resource menu enabled
            locateResourceMenuEnabled = true;
            menuLocateResource_.add(menuItemLRSPHostName_);
         }
         if (menuItemLRSPNetvDomain_.wouldEnable(selection))
         {
            //Locate Resource menu enabled
            locateResourceMenuEnabled = true;
            menuLocateResource_.add(menuItemLRSPNetvDomain_);
         }

      // Submenus follow view details in the fixed order IP, SNA, Locate Resource; when nothing
      // qualifies the returned menu is empty.
      if (ipCommandsMenuEnabled == true)
      {
        //IP Commands menu enabled
        menuToReturn.add(menuIPCommands_);
      }

      if (snaCommandsMenuEnabled == true)
      {
         //SNA Commands menu enabled
         menuToReturn.add(menuSNACommands_);
      }

      if (locateResourceMenuEnabled == true)
      {
         //Locate Resource menu enabled
         menuToReturn.add(menuLocateResource_);
      }

      if (traceOn)
      {
         // The exit trace records the TN3270 flag along with the built menu.
         IhsRAS.methodExit(RAScreateMenuForSelection, entTime,
            IhsRAS.toString( notSelectedSessDataTN3270 ),
            IhsRAS.toString( menuToReturn));
      }

      return menuToReturn;
   }

   /**
    * Override the JTable method.
    * Displays popup menu in response to a MouseEvent.
    *
    * @param me The Java Mouse event.
    *
    */
   protected final void displayPopupMenu(MouseEvent me)
   {
      // Decides which records the popup applies to, builds popMenu_ for them, then lets the base
      // class show it.
      int mouseX = me.getX();
      int mouseY = me.getY();
      Long entTime=null;
      if (IhsRAS.traceOn(16, 2))
      {
         entTime = IhsRAS.methodEntry(RASdisplayPopupMenu,
            IhsRAS.toString(mouseX),IhsRAS.toString(mouseY));
         // A click outside any cell (row or column -1) gives an empty menu and leaves
         // popupSessDataRecsVector_ as the previous popup set it.
         int row = rowAtPoint(new Point(mouseX, mouseY));
         int column = columnAtPoint(new Point(mouseX, mouseY));
         // check for one cell option
         if (row==-1 || column ==-1)
         {// invent new IhsJMenu
            popMenu_ = new IhsJMenu("");
         }
         else
         {
            // Clicking a cell inside the selection acts on the whole selection; clicking an
            // unselected cell acts on that row alone. With rows 2 and 5 selected, a click on row 7
            // yields a one-element vector holding row 7's record.
            if  (isCellSelected(row, column))
            {
               popupSessDataRecsVector_ = getSelectedSessDataRecsVector();
            }
            else
            {
               popupSessDataRecsVector_ = new Vector();
               Object rec = getTableRow(row);
               popupSessDataRecsVector_.addElement(rec);
            }
            // createMenuForSelection reads popupSessDataRecsVector_, so that vector must be
            // assigned before this call.
            popMenu_ = createMenuForSelection();
         }
         // The base class displays whatever popMenu_ holds at this point.
         super.displayPopupMenu(me);
         IhsRAS.methodExit(RASdisplayPopupMenu, entTime);
      }
      else
      {
         // Untraced copy of the logic above; keep the two branches in step.
         int row = rowAtPoint(new Point(mouseX, mouseY));
         int column = columnAtPoint(new Point(mouseX, mouseY));
         // check for one cell option
         if (row==-1 || column ==-1)
         {// invent new IhsJMenu
            popMenu_ = new IhsJMenu("");
         }
         else
         {
            if  (isCellSelected(row, column))
            {
               popupSessDataRecsVector_ = getSelectedSessDataRecsVector();
            }
            else
            {
               popupSessDataRecsVector_ = new Vector();
               Object rec = getTableRow(row);
               popupSessDataRecsVector_.addElement(rec);
            }
            popMenu_ = createMenuForSelection();
         }
         super.displayPopupMenu(me);
         return;
      }
   }

   /**
     * @param columnLabel column label
     * @return size of the column
     */
   private final int getColumnSize(String columnLabel)
   {
      boolean traceOn = IhsRAS.traceOn(16, 4);
      Long entTime=null;
      if (traceOn)
      {
         entTime = IhsRAS.methodEntry(RASgetColumnSize, IhsRAS.toString(columnLabel));
      }

      // A saved size of 0 means no width is stored for the label, so the default from
      // IhsIPSDSessDataStaticRec is used; any non-zero saved value is returned as is.
      int size=
      sessDataFrame_.getSessionData().getSessDataSettings().
         getDetailsSettings().getColumnSize(columnLabel);
      if (size == 0)
      {
         size=IhsIPSDSessDataStaticRec.getColumnSize(columnLabel);
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASgetColumnSize, entTime, String.valueOf(size));
      }
      return size;
   }

   /**
    * Returns the enumeration of SessData objects which were
    * selected with the last mouse event.
    *
    * @return the enumeration of selected SessData objects.
    */
   public final Enumeration getPopupSessDataRecsEnum()
   {
      // Returns the records chosen by the latest popup over a cell; before any such popup the
      // vector is null and this throws NullPointerException.
      return popupSessDataRecsVector_.elements();
   }

   /**
    * Returns the enumeration of selected SessData objects.  Empty
    * enumeration if none are selected.
    *
    * @return the enumeration of selected SessData objects.
    */
   public Enumeration getSelectedSessDataRecsEnum()
   {
      // Reads the live selection on each call, unlike getPopupSessDataRecsEnum, which keeps the
      // popup's snapshot.
      Vector vector = getSelectedSessDataRecsVector();
      return vector.elements();
   }

   /**
    * Returns the vector of selected SessData objects.  Empty
    * vector if none are selected.
    *
    * @return the vector of selected SessData objects.
    */
   public Vector getSelectedSessDataRecsVector()
   {
      return getSelectedUserDataRecs();
   }

   /**
    * Return true if given menu item is a created popup menu
    *
    * @param  jmi       the popup
    *
    * @return boolean   true if a popup menu.
    *
    */
   public boolean isMyPopupMenu(JMenuItem jmi)
   {
      // Identity test against the 23 constrained popup items; the three submenus and any other
      // item give false.
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long entTime = traceOn ?
         IhsRAS.methodEntry(RASisMyPopupMenu, IhsRAS.toString(jmi)) : 0;
      boolean answer = false;
      if (jmi == menuItemViewDetails_  ||
          jmi == menuItemOping_        ||
          jmi == menuItemOpingDlg_     ||
          jmi == menuItemOtracert_     ||
          jmi == menuItemOnetstat_     ||
          jmi == menuItemDrop_         ||
          jmi == menuItemARPCache_     ||
          jmi == menuItemDisplayConn_  ||
          jmi == menuItemDevices_      ||
          jmi == menuItemGateways_     ||
          jmi == menuItemDNetIPAddr_   ||
          jmi == menuItemMIBBrowser_   ||
          jmi == menuItemActSock_      ||
          jmi == menuItemDispLU_       ||
          jmi == menuItemDispAppl_     ||
          jmi == menuItemSNASessDataLU_    ||
          jmi == menuItemSNASessDataAppl_  ||
          jmi == menuItemLRClientAddr_     ||
          jmi == menuItemLRLU_             ||
          jmi == menuItemLRAppl_           ||
          jmi == menuItemLRSPIPAddr_       ||
          jmi == menuItemLRSPHostName_     ||
          jmi == menuItemLRSPNetvDomain_)
      {
         answer = true;
      }
      if (traceOn)
      {
         IhsRAS.methodExit(RASisMyPopupMenu, entTime, IhsRAS.toString(answer));
      }
      return answer;
   }

   // must call this method on an overridden actionPerformed to avoid
   // mutual recursion problems
   public void percolateActionPerformed(ActionEvent ae)
   {
      // Goes straight to the base-class handler, skipping the override above, which would
      // otherwise send the same event back here.
      super.actionPerformed(ae);
   }

   /**
     * Save the jtable column order to the details settings of the
     * session data.
     *
     */
   public final void saveColumnOrder()
   {
      // Turns the table's current header-label order back into field names and stores it as the
      // display-field list. It requires setListColumns to have built columnLabels_ and the frame
      // to still be set.
      Long entTime = null;
      if (IhsRAS.traceOn(16, 2))
      {
         entTime = IhsRAS.methodEntry(RASsaveColumnOrder);

         IhsIPSDSessDataDisplayFieldList sessDisplayFieldList =
            new IhsIPSDSessDataDisplayFieldList();

         // Each label from getColumnLabels is looked up in columnLabels_ to recover its field; a
         // label missing from the map would add a null entry to the list.
         Enumeration e = getColumnLabels().elements();
         while (e.hasMoreElements())
         {
            sessDisplayFieldList.addElement((String)
                                            columnLabels_.get(e.nextElement()));
         }

         IhsIPSDSessDataDetailsSettings details =
            sessDataFrame_.getSessionData().getSessDataSettings().
            getDetailsSettings();

         details.setDisplayFields(sessDisplayFieldList, false);

         IhsRAS.methodExit(RASsaveColumnOrder, entTime);
      }
      else
      {
         // Untraced copy of the logic above; keep the two branches in step.
         IhsIPSDSessDataDisplayFieldList sessDisplayFieldList =
              new IhsIPSDSessDataDisplayFieldList();

         Enumeration e = getColumnLabels().elements();
         while (e.hasMoreElements())
         {
            sessDisplayFieldList.addElement((String) columnLabels_.
                                            get(e.nextElement()));
         }

         IhsIPSDSessDataDetailsSettings details =
               sessDataFrame_.getSessionData().getSessDataSettings().
               getDetailsSettings();

            details.setDisplayFields(sessDisplayFieldList, false);

         return;
      }
   }

   /**
     * Save the column width with the detail settings.
     *
     */
   public final void saveColumnSizes()
   {
      // Stores each column's current width under its display field, pairing the n-th display field
      // with column n of the column model. Fields [A, B] with widths 80 and 120 save A=80 and
      // B=120. There must be a column for every display field, and the widths land under the right
      // fields only when the display-field order matches the on-screen order.
      Long entTime=null;
      if (IhsRAS.traceOn(16, 2))
      {
         entTime = IhsRAS.methodEntry(RASsaveColumnSizes);

         IhsIPSDSessDataDetailsSettings details =
            sessDataFrame_.getSessionData().getSessDataSettings().
               getDetailsSettings();

         // set up the display fields
         Enumeration e = details.getDisplayFields().elements();
         int columnIndex = 0;
         while (e.hasMoreElements())
         {
            String columnLabel = (String)e.nextElement();
            int columnSize = (getColumnModel().
               getColumn(columnIndex)).getWidth();

            details.setColumnSize(columnLabel, columnSize);
            ++columnIndex;
         }

         IhsRAS.methodExit(RASsaveColumnSizes, entTime);
      }
      else
      {
         // Untraced copy of the logic above; keep the two branches in step.
         IhsIPSDSessDataDetailsSettings details =
            sessDataFrame_.getSessionData().getSessDataSettings().
               getDetailsSettings();

         // set up the display fields
         Enumeration e = details.getDisplayFields().elements();
         int columnIndex = 0;
         while (e.hasMoreElements())
         {
            String columnLabel = (String)e.nextElement();
            int columnSize = (getColumnModel().
               getColumn(columnIndex)).getWidth();

            details.setColumnSize(columnLabel, columnSize);
            ++columnIndex;
         }

         return;
      }
   }

   /**
     * Set the width of the column.
     *
     */
   public final void setColumnSizes()
   {
      // Gives column n the preferred width for the n-th display field, taken from getColumnSize. A
      // field saved as 0 therefore gets its static default width. Like saveColumnSizes, it needs a
      // column for every display field.
      Long entTime=null;
      if (IhsRAS.traceOn(16, 2))
      {
         entTime = IhsRAS.methodEntry(RASsetColumnSizes);

         // set up the display fields
         Enumeration e = sessDataFrame_.
            getSessionData().getSessDataSettings().getDetailsSettings().
            getDisplayFields().elements();
         int columnIndex = 0;
         while (e.hasMoreElements())
         {
            String columnLabel = (String)e.nextElement();
            int columnSize = getColumnSize(columnLabel);
            (getColumnModel().getColumn(columnIndex)).
               setPreferredWidth(columnSize);
            ++columnIndex;
         }

         IhsRAS.methodExit(RASsetColumnSizes, entTime);
      }
      else
      {
         // set up the display fields
         Enumeration e = sessDataFrame_.
            getSessionData().getSessDataSettings().getDetailsSettings().
            getDisplayFields().elements();
         int columnIndex = 0;
         while (e.hasMoreElements())
         {
            String columnLabel = (String)e.nextElement();
            int columnSize = getColumnSize(columnLabel);
            (getColumnModel().getColumn(columnIndex)).
               setPreferredWidth(columnSize);
            ++columnIndex;
         }

         return;
      }
   }

   /**
     * Method used to display the order of the list columns based on
     * the DisplayFields defined in the Session Settings.
     *
     */
   public final void setListColumns()
   {
      // Rebuilds the header from the frame's display fields. Each label is the header padding plus
      // the field's column name, and it is recorded both in columnVector_ for setColumnLabels and
      // in columnLabels_ so that saveColumnOrder can map labels back to fields.
      Long entTime=null;

      if (IhsRAS.traceOn(16, 2))
      {
         entTime = IhsRAS.methodEntry(RASsetListColumns);

         Vector displayFields = sessDataFrame_.
            getSessionData().getSessDataSettings().
            getDetailsSettings().getDisplayFields();

         columnLabels_ = new Hashtable(displayFields.size());
         columnVector_ = new Vector();

         Enumeration e = displayFields.elements();
         int fieldIndex = 0;

         // The first field is read before the loop, so the display-field list must not be empty;
         // on an empty Vector this enumeration throws NoSuchElementException.
         String field  = (String)e.nextElement();
         String label = IhsClientProgrammerControls.columnJHeaderPadding()+
            IhsIPSDSessDataStaticRec.getColumnName(field);
         // Two fields with the same column name produce the same label; the map then keeps only
         // the later field, while the label appears twice in columnVector_.
         columnLabels_.put(label, field);
         columnVector_.add(label);

         while (e.hasMoreElements())
         {
            field  = (String)e.nextElement();
            ++fieldIndex;
            label = IhsClientProgrammerControls.columnJHeaderPadding()+
               IhsIPSDSessDataStaticRec.getColumnName(field);
            columnLabels_.put(label, field);
            columnVector_.add(label);
         }

         setColumnLabels(columnVector_);
         refresh();

         IhsRAS.methodExit(RASsetListColumns, entTime);
      }
      else
      {
         // Untraced copy of the logic above; keep the two branches in step.
         Vector displayFields = sessDataFrame_.
            getSessionData().getSessDataSettings().
            getDetailsSettings().getDisplayFields();

         columnLabels_ = new Hashtable(displayFields.size());
         columnVector_ = new Vector();

         Enumeration e = displayFields.elements();
         int fieldIndex = 0;

         String field  = (String)e.nextElement();
         String label = IhsClientProgrammerControls.columnJHeaderPadding()+
            IhsIPSDSessDataStaticRec.getColumnName(field);
         columnLabels_.put(label, field);
         columnVector_.add(label);

         while (e.hasMoreElements())
         {
            field  = (String)e.nextElement();
            ++fieldIndex;
            label = IhsClientProgrammerControls.columnJHeaderPadding()+
               IhsIPSDSessDataStaticRec.getColumnName(field);
            columnLabels_.put(label, field);
            columnVector_.add(label);
         }

         setColumnLabels(columnVector_);
         refresh();

         return;
      }
   }

   /**
     * Set the font type into the table header.
     *
     * @param fontToUse The font which defines the table header.
     *
     */
   public final void setTableHeaderFont(Font fontToUse)
   {
      // The font is applied before the trace record, which is written as a single entry-exit line.
      getTableHeader().setFont(fontToUse);
      if (IhsRAS.traceOn(16, 2))
      {
         IhsRAS.methodEntryExit(RASsetTableHeaderFont,
            IhsRAS.toString(fontToUse));
      }
   }

   /**
    * Mouse adapter which saves the column order when the mouse is
    * released outside of any table cell.
    */
   static class RMouseAdapter extends MouseAdapter
   {
      /**
       * Table whose cell positions are tested and whose column order is saved.
       */
      private final IhsIPSDSessDataJTable table;

      /**
       * Trace label for the adapter; it is built separately from the outer class's CLASS_NAME
       * prefix.
       */
      private static final String RASmouseReleased =
        "IhsIPSDSessDataJTableRMouseAdapter:mouseReleased(MouseEvent)";
      /**
       * Instantiate a new instance
       */
      RMouseAdapter(IhsIPSDSessDataJTable tabe)
      {
         this.table = tabe;
      }


      /**
       * The mouse was released.  Save the column order when the release
       * was not on a table cell and not a meta (right) button release.
       * @param me the mouse event
       * @see java.awt.event.MouseAdapter#mouseReleased
       */
      public void mouseReleased(MouseEvent me)
      {
          Long entTime=null;

          if (IhsRAS.traceOn(16, 2))
          {
             entTime = IhsRAS.methodEntry(RASmouseReleased,
                IhsRAS.toString(me));

            // tmp becomes false only when the release point lies outside every cell, such as the
            // empty area below the last row.
            boolean tmp = true;
            Point location = new Point(me.getX(), me.getY());
            int rowNum = table.rowAtPoint(location);
            int colNum = table.columnAtPoint(location);

            // check for one cell option
            if (rowNum==-1 || colNum ==-1)
            {
               tmp = false;
            }

            // Saves only for a release whose source is this table type, with no meta modifier (AWT
            // sets it for the right button), and outside any cell, so a right-button release never
            // saves.
            if ( (me.getSource() instanceof IhsIPSDSessDataJTable) &&
                 (!me.isMetaDown() && (tmp==false) ) )
            {
               table.saveColumnOrder();
            }
            IhsRAS.methodExit(RASmouseReleased, entTime);
         }
         else
         {
             // Untraced copy of the logic above; keep the two branches in step.
             boolean tmp = true;
             Point location = new Point(me.getX(), me.getY());
             int rowNum = table.rowAtPoint(location);
             int colNum = table.columnAtPoint(location);

             // check for one cell option
             if (rowNum==-1 || colNum ==-1)
             {
                tmp = false;
             }

             if ( (me.getSource() instanceof IhsIPSDSessDataJTable) &&
                 (!me.isMetaDown() && (tmp==false) ) )
             {
                table.saveColumnOrder();
             }
             return;
         }
     }
   }
}
