/*
 * Shows a resource's status history as a table in its own frame, with menus that choose which
 * columns appear and which column sorts the rows. The constructor builds the table, creates the
 * menu items, restores their check states from a per-user properties file and lays out the column
 * headings. requestStatusHistory then protects the frame, disables the menus and sends an action
 * whose reply object is given this frame. applyStatusHistory fills one row per history object and
 * re-enables the menus. A vector of twelve Boolean column flags, rebuilt from the menu states, is
 * shared by the heading, row-filling, sort-enabling and sorting code, and all of them use the same
 * column order as the heading labels. Menu settings are saved on both close paths: a user close
 * and a shutdown update from the observed status history.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.eviewer.IhsProgrammerControls;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsStatusHistoryProp;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.reuse.gui.IhsCheckboxMenuItem;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuFrame;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class IhsStatusHistoryDlg extends IhsMenuFrame implements Observer
{

  private IhsMenuItem                 exitItem_;          
  private IhsCheckboxMenuItem         statMenuItem_;         // Native status
  private IhsCheckboxMenuItem         operMenuItem_;         // Event's oper stat
  private IhsCheckboxMenuItem         adminMenuItem_;        // Event's admin stat
  private IhsCheckboxMenuItem         usageMenuItem_;        // Event's usage stat
  /**
   * The procedural item, like the administrative, operational, usage and availability items, gets
   * its check state from the OSIMenu key, but buildDisplayVector reads only osiStateMenuItem_ for
   * the five state columns.
   */
  private IhsCheckboxMenuItem         procMenuItem_;            
  private IhsCheckboxMenuItem         avalMenuItem_;         
  private IhsCheckboxMenuItem         timeMenuItem_;         // Event's reported time
  private IhsCheckboxMenuItem         resMenuItem_;          // Resource name
  private IhsCheckboxMenuItem         agentMenuItem_;          
  private IhsCheckboxMenuItem         dateMenuItem_;          
  private IhsCheckboxMenuItem         domainMenuItem_;      
  private IhsCheckboxMenuItem         osiStateMenuItem_; 
  private IhsCheckboxMenuItem         resourceTextMenuItem_;  // Resource type  
  /**
   * Sort-by items. The first checked one, tested in initialSort's order, chooses the starting sort
   * column, and enableSortMenu enables each item only while its column is displayed.
   */
  private IhsCheckboxMenuItem         sortTimeItem_;
  private IhsCheckboxMenuItem         sortNativeItem_;
  private IhsCheckboxMenuItem         sortAdminItem_;
  private IhsCheckboxMenuItem         sortOperItem_;
  private IhsCheckboxMenuItem         sortUsageItem_;
  private IhsCheckboxMenuItem         sortResNameItem_;
  private IhsCheckboxMenuItem         sortResTypeItem_;
  private IhsCheckboxMenuItem         sortAgentItem_;
  private IhsMenu                     sortMenu_;
  private IhsMenu                     displayMenu_;
  private JctViewContainer            theViewContainer_;
  /**
   * headingVector_ holds the twelve heading labels and columnDisplayVector the matching twelve
   * show/hide flags. Both use the order resource, native, administrative, operational, usage,
   * procedural, availability, time, reporting agent, domain, type, date.
   */
  private Vector                      headingVector_, columnDisplayVector;
  private IhsStatusHistory            statusHistoryObj_;
  /**
   * Per-user saved menu states, loaded in the constructor and written back by saveMenuSettings on
   * both close paths.
   */
  private IhsDemoProperties           theProperties;
  private static final String         COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String         CLASS_NAME                 = "IhsStatusHistoryDlg";
  /**
   * Prefixed to every heading text so each label starts one space in.
   */
  private static final String         DATA_INSET                 = " ";
  /**
   * Positions in columnDisplayVector and headingVector, not in the displayed table. sortColumns
   * converts one of them to a displayed column by skipping hidden columns.
   */
  private final int                   COLUMN0 = 0, COLUMN1 = 1, 
                                      COLUMN2 = 2, COLUMN3 = 3,  
                                      COLUMN4 = 4, COLUMN5 = 5,  
                                      COLUMN6 = 6, COLUMN7 = 7,  
                                      COLUMN8 = 8, COLUMN9 = 9,  
                                      COLUMN10 = 10, COLUMN11 = 11;
                                      
  private static final IhsStatusHistoryProp  nls_                = IhsStatusHistoryProp.get();

  private static final String RASconstructor                        = CLASS_NAME + ":IhsStatusHistoryDlg";
  private static final boolean DOMAIN_ON_GUI                        = false;
  private static final boolean EXIT_ON_GUI                          = false;
  private Vector                      displayableHistory;
  /**
   * The last list passed to applyStatusHistory. rebuildColumns refills the table from it, so it
   * stays null until the first reply has been applied.
   */
  private Vector                      statusHistoryObjectList;
  private static final String         RASaddMenus                   = CLASS_NAME + ":addMenus";

  private static final String         RASloadProperties             = CLASS_NAME + ":loadProperties";
  private static final String         RASbuildDisplayVector         = CLASS_NAME + ":buildDisplayVector";
  private static final String         RAShelpOnThisWindow           = CLASS_NAME + ":helpOnThisWindow";
  private static final String         RASinitialPopulation          = CLASS_NAME + ":initialPopulation";
  private static final String         RASbuildTheContainer          = CLASS_NAME + ":buildTheContainer";
  private static final String         RASrebuildColumns             = CLASS_NAME + ":rebuildColumns";
  private static final String         RASenableSortMenu             = CLASS_NAME + ":enableSortMenu";
  private static final String         RASenableMenu                 = CLASS_NAME + ":enableMenu";
  private static final String         RASaddHeadings                = CLASS_NAME + ":addHeadings";
  private static final String         RASfillContainer              = CLASS_NAME + ":fillContainer";
  private static final String         RASrequestStatusHistory       = CLASS_NAME + ":requestStatusHistory";
  private static final String         RASapplyStatusHistory         = CLASS_NAME + ":applyStatusHistory";
  private static final String         RASupdate                     = CLASS_NAME + ":update";
  private static final String         RASinitialSort                = CLASS_NAME + ":initialSort";
  private static final String         RASclose                      = CLASS_NAME + ":close";
  private static final String         RASclose2                     = CLASS_NAME + ":close2";
  private static final String         RASsaveMenuSettings           = CLASS_NAME + ":saveMenuSettings";
  
  /**
   * Holds the requester returned by IhsJAAR_Requester.send while a request is outstanding.
   * applyStatusHistory clears it.
   */
  private IhsJAAR_Requester aJAARThread_ = null;
  
  /**
  Create a popup window for viewing status history information.
  */
  public IhsStatusHistoryDlg(IhsStatusHistory statusHistoryObj)
  {
    // This title is provisional; fillContainer replaces it with a suffix plus the first resource's
    // display name.
    super(nls_.getText("DIALOG_TITLE"));

    if(IhsRAS.traceOn(1, 16))
    {
      IhsRAS.methodEntryExit(RASconstructor);
    }
    
    statusHistoryObj_ = statusHistoryObj;
    // Registering as an observer lets update() close this frame when the status history sends an
    // IhsShutdownUpdate.
    getStatusHistoryObj().addObserver(this);

    theViewContainer_ = new JctViewContainer(4);                         
    theViewContainer_.setDetailsColumnHeaderAlign(IhsClientProgrammerControls.columnHeaderAlignment());
    theViewContainer_.setDetailsAutoLayout(4);
    theViewContainer_.setDetailsBorderStyle(IhsClientProgrammerControls.gridBorderStyle());

    IhsJctUtil.setTableColors(theViewContainer_);
  
    headingVector_ = new Vector();
    // Label order here must match the flag order built by buildDisplayVector, because addHeadings
    // picks each label by its flag index.
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("RESOURCE_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("NATIVE_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("ADMINISTRATIVE_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("OPERATIONAL_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("USAGE_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("PROCEDURAL_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("AVAILABILITY_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("TIME_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("REPORTING_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("DOMAIN_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("TYPE_HEADING")));
    headingVector_.addElement(new Label(DATA_INSET + nls_.getText("DATE_HEADING")));

    // create menu items for use by addMenus() 
    createMenuItems();
    
    // Must run after createMenuItems, because it sets the check states of the items created there.
    // It must also run before initialPopulation, which reads those states to decide which columns
    // to show.
    loadProperties();

    // Builds columnDisplayVector, which enableSortMenu, fillContainer and sortColumns all read
    // later, so those methods depend on construction having reached this point.
    initialPopulation();

    setLayout(new BorderLayout());
    add(theViewContainer_, BorderLayout.CENTER);
    
    IhsDesktop.center(this,nls_,"LOW_RES_DESKTOP_WIDTH","LOW_RES_DESKTOP_HEIGHT",
                                "HIGH_RES_DESKTOP_WIDTH","HIGH_RES_DESKTOP_HEIGHT");

  }

  /**
  * Reads through headingVector, detailsVector and adds column headings
  * for each entry set to true in the display vector, placing the Label objects in 
  * headingVector to the JCTViewContainer
  */
  private final synchronized void addHeadings(Vector detailsDisplayVector)
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASaddHeadings);
    }

    // Column 0 is set up unconditionally with the resource heading, whatever flag 0 holds, and
    // this method never adds or removes it.
    int currentLabel = 0;
    int headingIndex = 1;  // skip resource heading since it is always added

    // displayedColumn counts the container columns filled so far. For example, with flags 2 to 6
    // off and the rest on, flag 7 (time) lands in displayed column 2, after resource and native.
    int displayedColumn = headingIndex;
    theViewContainer_.setDetailsColumnHeader(currentLabel, 
                                 (Label)headingVector_.elementAt(currentLabel));
    theViewContainer_.setDetailsColumnAlign(currentLabel, 
                                 IhsClientProgrammerControls.columnAlignment());
    // Every column, including those added below, gets a fixed size of 100.
    theViewContainer_.setDetailsColumnSize(currentLabel, 100);

    // Each flag that is on appends a column at the end, so displayed columns keep flag order with
    // hidden entries skipped. The size call uses displayedColumn while alignment and header use
    // the last column index; the two are equal when the container starts with only column 0.
    for(; headingIndex < detailsDisplayVector.size(); headingIndex++)
    {
      if(((Boolean)detailsDisplayVector.elementAt(headingIndex)).booleanValue())
      {
          theViewContainer_.addDetailsColumn(theViewContainer_.getNumDetailsColumns());
          theViewContainer_.setDetailsColumnSize(displayedColumn, 100);
          theViewContainer_.setDetailsColumnAlign(theViewContainer_.getNumDetailsColumns()-1,
                                                           IhsClientProgrammerControls.columnAlignment());
          theViewContainer_.setDetailsColumnHeader(theViewContainer_.getNumDetailsColumns()-1, 
                                                         (Label)headingVector_.elementAt(headingIndex));
          displayedColumn++;
      }
    }
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASaddHeadings, rasUniqueNumber);
    }
  }

  /**
  * Add the menu items to the menubar to {@link IhsMenuFrame#addMenus addMenus()}
  */
  public void addMenus()
  {
  
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASaddMenus);
    }

    // Only the OSI state, type and date items are placed in the display menu. The other column
    // items serve for their check states and for enableMenu but are put in no menu here.
    displayMenu_ = new IhsMenu(nls_.getText("DISPLAY_COLS_HEADING"), 
                  IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Display_Col_menu);
    displayMenu_.add(osiStateMenuItem_);
    displayMenu_.add(resourceTextMenuItem_);
    displayMenu_.add(dateMenuItem_);    
    insertMenu(displayMenu_); 

    sortMenu_ = new IhsMenu(nls_.getText("SORT_MENU_HEADING"), 
                   IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Menu);
    // The order in which items are added here is the position order that enableSortMenu's switch
    // relies on to map each item to its column flag. Reordering these lines means changing that
    // switch as well.
    sortMenu_.add(sortTimeItem_);
    sortMenu_.add(sortNativeItem_);
    sortMenu_.add(sortAdminItem_);
    sortMenu_.add(sortOperItem_);
    sortMenu_.add(sortUsageItem_);
    sortMenu_.add(sortResNameItem_);
    sortMenu_.add(sortResTypeItem_);
    sortMenu_.add(sortAgentItem_);
    insertMenu(sortMenu_);

    // super.addMenus() must follow creating of this dialogs pulldown menus
    super.addMenus();

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASaddMenus, rasUniqueNumber);
    }
  }

  /**
  Obtain status history stored in the IhsStatusHistoryObject and
  store it in the popup window.

  @param   statusHistoryObjectList is the list of status history objects
           destined for display to the user.
           Each list item (an IhsStatusHistoryObject) will be an individual
           row in the status history display.
  */
  public final synchronized void applyStatusHistory(Vector statusHistoryObjectList)
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASapplyStatusHistory);
    }    
  
    int statusHistoryObjectIndex;
    
    displayableHistory = new Vector();
    
    // Kept so that rebuildColumns can refill the table later, after the user changes the visible
    // columns.
    this.statusHistoryObjectList = statusHistoryObjectList;
    
    // Every object is translated before any row is built, so fillContainer reads translated
    // values.
    for (statusHistoryObjectIndex = 0; this.statusHistoryObjectList.size() > statusHistoryObjectIndex; statusHistoryObjectIndex++)
    {
        IhsStatusHistoryObject currentObject = (IhsStatusHistoryObject)this.statusHistoryObjectList.elementAt(statusHistoryObjectIndex);
        currentObject.translate();
    }
    
    // fillContainer only appends nodes; rebuildColumns is the method that removes old rows before
    // refilling.
    fillContainer(this.statusHistoryObjectList);
    
    // Pairs with protect() in requestStatusHistory. The menus disabled there are turned back on
    // here, with each sort item enabled only if its column is shown.
    unprotect();
    enableMenu(true);
    enableSortMenu(true);
     
    aJAARThread_ = null;  // allow GC.

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASapplyStatusHistory, rasUniqueNumber);
    }
  }

  /**
  Helper method; determine which columns should be displayed, and apply
  that data to a newly created Vector.

  @return The column display Vector, with entries corresponding to the
          order/position of the columns.
  */
  private Vector buildDisplayVector()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASbuildDisplayVector);
    }    

    int                    i;
    // The five state columns (administrative, operational, usage, procedural, availability) are
    // all driven by the single OSI state item, so they are shown or hidden together.
    final int              MAX_MODIFIERS = 5;
    
    // A new vector replaces the field on each call, so the flags always reflect the current check
    // states. The result has twelve entries, indexes 0 to 11, matching the COLUMN constants.
    columnDisplayVector = new Vector();
    // The resource, native status, time and agent items are always checked by loadProperties and
    // are private with no accessor or menu here, so these columns stay on. Domain comes from an
    // item that loadProperties always unchecks.
    columnDisplayVector.addElement(new Boolean(resMenuItem_.getState()));
    columnDisplayVector.addElement(new Boolean(statMenuItem_.getState()));
    for (i = 0; i < MAX_MODIFIERS; i++)
      columnDisplayVector.addElement(new Boolean(osiStateMenuItem_.getState()));
    columnDisplayVector.addElement(new Boolean(timeMenuItem_.getState()));
    columnDisplayVector.addElement(new Boolean(agentMenuItem_.getState()));
    columnDisplayVector.addElement(new Boolean(domainMenuItem_.getState()));
    columnDisplayVector.addElement(new Boolean(resourceTextMenuItem_.getState()));
    columnDisplayVector.addElement(new Boolean(dateMenuItem_.getState()));
    
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASbuildDisplayVector, rasUniqueNumber);
    }

    return columnDisplayVector;
  }
  
  /**
  Initialize the table columns, based on the columns desired to be displayed.
  */
  private void buildTheContainer()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASbuildTheContainer);
    }

    // The flags are rebuilt from the current menu states before headings are added, so the
    // headings and the rows filled afterwards agree. rebuildColumns removes the old columns before
    // calling this.
    Vector columnDisplayVector = buildDisplayVector();

    addHeadings(columnDisplayVector);

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASbuildTheContainer, rasUniqueNumber);
    }
  }
  
  /**
  Terminate this dialog.
  */
  public final void close()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASclose2);
    }

    // Settings are saved first so that the next dialog restores these column and sort choices.
    saveMenuSettings();
    super.close();
    // Deregistering before shutdown means this frame gets no further updates from the status
    // history, including any IhsShutdownUpdate, so a shutdown notice cannot route back into
    // close(IhsShutdownUpdate).
    getStatusHistoryObj().deleteObserver(this);

    getStatusHistoryObj().shutdown(new IhsShutdownUpdate());

      dispose();

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASclose2, rasUniqueNumber);
    }
  }
  
  /**
  Dispose of this dialog.
  */
  private final void close(IhsShutdownUpdate shutdownObj)
  {
  
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASclose);
    }

    // Reached from update() when the status history reports shutdown. It saves settings and
    // disposes, but unlike close() it neither calls super.close() nor deregisters nor shuts down
    // the status history.
    saveMenuSettings();
    
    dispose();
    
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASclose, rasUniqueNumber);
    }
  }

  /**
  Called when the dialog is ready to populate its menu items with objects.
  */
  private final void createMenuItems()
  {
    // Every column and sort item must exist before addMenus runs at the end of this method and
    // before loadProperties sets their states.
    adminMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("ADMINISTRATIVE_HEADING"));
    agentMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("REPORTING_HEADING"));    
    avalMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("AVAILABILITY_HEADING"));
    dateMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("DATE_HEADING"),
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Display_Col_Date);
    domainMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("DOMAIN_HEADING"),
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Display_Col_Domain);
    // The exit label comes from the shared client catalog rather than this dialog's catalog.
    exitItem_ = new IhsMenuItem( IhsNLS.get().getText("ExitMenu") );
    operMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("OPERATIONAL_HEADING"));    
    osiStateMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("OSI_STATE_HEADING"),
        IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Display_Col_OSI);
    procMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("PROCEDURAL_HEADING")); 
    resMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("RESOURCE_HEADING"));
    resourceTextMenuItem_ =  new IhsCheckboxMenuItem(nls_.getText("TYPE_HEADING"),    
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Display_Col_Type);
    sortAdminItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_ADMIN_HEADING"),    
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Admin);
    sortAgentItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_AGENT_HEADING"),    
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Agent);
    sortNativeItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_NATIVE_HEADING"), 
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Native_Stat);
    sortOperItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_OPER_HEADING"), 
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Operational);
    sortResNameItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_RESNAME_HEADING"),    
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Resource_Name);
    sortResTypeItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_RESTYPE_HEADING"),    
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Resource_Type);
    sortTimeItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_TIME_HEADING"),    
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Time);
    sortUsageItem_ = new IhsCheckboxMenuItem(nls_.getText("SORT_USAGE_HEADING"),   
         IhsEUCHelp.class.getName(), IhsEUCHelp.SH_Sort_By_Usage);
    statMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("NATIVE_HEADING"));     
    timeMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("TIME_HEADING"));   
    usageMenuItem_ = new IhsCheckboxMenuItem(nls_.getText("USAGE_HEADING"));

    // The menus are built here, during construction and before loadProperties sets any check
    // state.
    addMenus();
  }
  
  /**
  Turn on/off the display column menu items.
  */
  private void enableMenu(boolean enabled)
  {  
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASenableMenu);
    }

    // Covers all thirteen column items, including those placed in no menu. requestStatusHistory
    // turns them off while a request is pending, and applyStatusHistory turns them back on.
    operMenuItem_.setEnabled(enabled);
    usageMenuItem_.setEnabled(enabled);
    procMenuItem_.setEnabled(enabled);
    avalMenuItem_.setEnabled(enabled);
    osiStateMenuItem_.setEnabled(enabled);
    resMenuItem_.setEnabled(enabled);
    statMenuItem_.setEnabled(enabled);
    adminMenuItem_.setEnabled(enabled);
    timeMenuItem_.setEnabled(enabled);
    agentMenuItem_.setEnabled(enabled);  
    domainMenuItem_.setEnabled(enabled);
    resourceTextMenuItem_.setEnabled(enabled);
    dateMenuItem_.setEnabled(enabled);

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASenableMenu, rasUniqueNumber);
    }
  }

  /**
  Turn on/off the sort menu items.
  */
  private void enableSortMenu(boolean enabled)
  {  
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASenableSortMenu);
    }

    int index = 0;
    // Enabling does not simply turn every item on: each sort item follows the display flag of its
    // column, so a hidden column cannot be chosen for sorting. This branch requires
    // columnDisplayVector to have been built.
    if (enabled == true)
    {
      // The loop runs once per sort menu item, and the switch maps menu position to column flag.
      // For example, position 0 (time) reads COLUMN7 and position 5 (resource name) reads COLUMN0;
      // positions past 7 match no case and are left unchanged.
      while(sortMenu_.getItemCount() > index)
      {
        switch(index)
        {
          case 0:
            sortTimeItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN7)).booleanValue());
            break;
          case 1:
            sortNativeItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN1)).booleanValue());
            break;
          case 2:
            sortAdminItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN2)).booleanValue());
            break;
          case 3:
            sortOperItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN3)).booleanValue());
            break;
          case 4:
            sortUsageItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN4)).booleanValue());
            break;
          case 5:
            sortResNameItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN0)).booleanValue());
            break;
          case 6:
            sortResTypeItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN10)).booleanValue());
            break;
          case 7:
            sortAgentItem_.setEnabled(((Boolean)columnDisplayVector.elementAt(COLUMN8)).booleanValue());
            break;
        }
        index++;
      }
    }
    else
    {
      // Disabling ignores the flags and turns all eight sort items off.
      sortTimeItem_.setEnabled(enabled);
      sortNativeItem_.setEnabled(enabled);
      sortAdminItem_.setEnabled(enabled);
      sortOperItem_.setEnabled(enabled);
      sortUsageItem_.setEnabled(enabled);
      sortResNameItem_.setEnabled(enabled);
      sortResTypeItem_.setEnabled(enabled);
      sortAgentItem_.setEnabled(enabled);
    }
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASenableSortMenu, rasUniqueNumber);
    }

  }

  /**
   * Fill the container with one row per status history object, showing
   * the columns selected for display.
   */
  private final synchronized void fillContainer(Vector statusHistoryObjectList)
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RASfillContainer);
    }

    JctNode currentNode = null;
    TextField currentTextField = null;
    IhsStatusHistoryObject currentObject;
    int currentStatusObject, currentDetailColumn, currentColumnIndex;

    IhsViewLabelPlugIn viewLabelPlugIn = IhsViewLabelPlugIn.getSingleton();
    // The title names only the first resource in the list, so the list must be non-empty; on an
    // empty list Vector.firstElement throws NoSuchElementException.
    String myName = viewLabelPlugIn.processViewLabel(((IhsResInfo)getResInfoList().firstElement()).getString("name"));

    setTitle(nls_.getText("DIALOG_TITLE_SUFFIX") + " - " + myName);

    // Each history object becomes one node labelled with its resource name, passed through the
    // view-label plug-in. Because the resource is the label, the inner loop starts at flag 1.
    for(currentStatusObject = 0; currentStatusObject < statusHistoryObjectList.size(); currentStatusObject++)
    {

      currentObject = 
        (IhsStatusHistoryObject)statusHistoryObjectList.elementAt(currentStatusObject);

      currentNode = new JctNode(viewLabelPlugIn.processViewLabel(currentObject.getResource()), null);
      // currentDetailColumn is one more than the next free detail slot and advances only for shown
      // columns, so slots stay contiguous. For example, with flags 2 to 6 and 9 off, native goes
      // to slot 0, time to slot 1, agent to slot 2, type to slot 3 and date to slot 4.
      currentDetailColumn = 1;

      for(currentColumnIndex = 1; currentColumnIndex < columnDisplayVector.size(); currentColumnIndex++)
      {
        if(((Boolean)columnDisplayVector.elementAt(currentColumnIndex)).booleanValue())
        {
          // The case numbers are the COLUMN indexes and must stay in step with the label order in
          // headingVector_; otherwise values land under the wrong heading.
          switch(currentColumnIndex)
          {
            case 1:
              currentNode.setDetailAt(currentDetailColumn - 1, 
                                      currentTextField = new TextField(currentObject.getNativeStatus()));
              currentDetailColumn++;
              break;
            case 2:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getAdminStat()));
              currentDetailColumn++;
              break;
            case 3:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getOperStat()));
              currentDetailColumn++;
              break;
            case 4:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getUsageStat()));
              currentDetailColumn++;
              break;
            case 5:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getProcStat()));
              currentDetailColumn++;
              break;
            case 6:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getAvailStat()));
              currentDetailColumn++;
              break;
            case 7:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getTime()));
              currentDetailColumn++;
              break;
            case 8:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(viewLabelPlugIn.processViewLabel(currentObject.getAgent())));
              currentDetailColumn++;
              break;
            case 9:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getDomain()));
              currentDetailColumn++;
              break;
            case 10:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getResourceType()));
              currentDetailColumn++;
              break;
            case 11:
              currentNode.setDetailAt(currentDetailColumn - 1,
                                      currentTextField = new TextField(currentObject.getDate()));
              currentDetailColumn++;
              break;
          }
          // Each filled cell is a read-only text field.
          if (currentTextField != null) 
            currentTextField.setEditable(false);
        }
      }
      theViewContainer_.addNode(currentNode);
    }
    // The container is refreshed once, after all nodes are added, rather than once per row.
    theViewContainer_.refresh();
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASfillContainer, rasUniqueNumber);
    }
  }

  /**
  Retrieve the reference to the date menu.
  */
  public IhsCheckboxMenuItem getDateMenuItem()
  {
    return dateMenuItem_;
  }

  /**
  Retrieve the reference to the display menu.
  */
  public IhsMenu getDisplayMenu()
  {
    return displayMenu_;
  }
  
  /**
  Retrieve the reference to the domain menu.
  */
  public IhsCheckboxMenuItem getDomainMenuItem()
  {
    return domainMenuItem_;
  }
  
  /**
  Retrieve the reference to the exit menu item.
  */
  public IhsMenuItem getExitItem()
  {
    return exitItem_;
  }
  
  /**
  Retrieve the reference to the internal OSI status menuitem.
  */
  public IhsCheckboxMenuItem getOSIStateMenuItem()
  {
    return osiStateMenuItem_;
  }
  /**
  Retrieve the reference to the vector of resContainers_ (IhsResInfos)
  */
  public Vector getResInfoList() 
  {
    // Delegates to the observed status history. The same list is sent with each request and
    // supplies the window title in fillContainer.
    return statusHistoryObj_.getResInfoList();
  }
  
  /**
  Retrieve the reference to the Resource type menu item.
  */
  public IhsCheckboxMenuItem getResourceTextMenuItem()
  {
    return resourceTextMenuItem_;
  }
  
  /**
  Retrieve the reference to the sort admin menu item.
  */
 public IhsCheckboxMenuItem getSortAdminItem()
  {
    return sortAdminItem_;
  }
  
  /**
  Retrieve the reference to the sort agent menu item.
  */
 public IhsCheckboxMenuItem getSortAgentItem()
  {
    return sortAgentItem_;
  }

  /**
  Retrieve the reference to the sort menu.
  */
  public IhsMenu getSortMenu()
  {
    return sortMenu_;
  }
  
  /**
  Retrieve the reference to the sort native status menu item.
  */
  public IhsCheckboxMenuItem getSortNativeItem()
  {
    return sortNativeItem_;
  }
    
  /** 
  Retrieve the reference to the sort oper menu item.
  */
 public IhsCheckboxMenuItem getSortOperItem()
  {
    return sortOperItem_;
  }
    
  /**
  Retrieve the reference to the sort resource menu item.
  */
  public IhsCheckboxMenuItem getSortResNameItem()
  {
    return sortResNameItem_;
  }
  
  /**
  Retrieve the reference to the sort resourcetype menu item.
  */
 public IhsCheckboxMenuItem getSortResTypeItem()
  {
    return sortResTypeItem_;
  }
  
  /**
 Retrieve the reference to the sort time menu item.
  */
  public IhsCheckboxMenuItem getSortTimeItem()
  {
    return sortTimeItem_;
  }
  
  /** 
  Retrieve the reference to the sort usage menu item.
  */
 public IhsCheckboxMenuItem getSortUsageItem()
  {
    return sortUsageItem_;
  }
  
  /**
  This class returns itself.
  */
  public Frame getStatusDlg()
  {
    return this;
  }
  
  /**
  Retrieve the reference to this frame's internal status history object.
  */
  public IhsStatusHistory getStatusHistoryObj() 
  {
    return statusHistoryObj_;
  }

  /**
  Retrieve the reference to the JCTViewContainer.
  */
  public JctViewContainer getViewContainer()
  {
    return theViewContainer_;
  }
 
  /**
  Callback triggered by help menu item
  */
  public void helpOnThisWindow()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
       rasUniqueNumber = IhsRAS.methodEntry(RAShelpOnThisWindow);
    }

    // Opens the status history help topic through the client's help object.
    IhsClient.getEUClient().getHelp().showHelp(IhsEUCHelp.class.getName(),
         IhsEUCHelp.HelpOnStatusHistory);
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RAShelpOnThisWindow, rasUniqueNumber);
    }
  }

  /**
   Build the column display vector and add the matching headings.
  */
  private void initialPopulation()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
      rasUniqueNumber = IhsRAS.methodEntry(RASinitialPopulation);
    }

    // Performs the same steps as buildTheContainer; it runs once from the constructor, after
    // loadProperties has set the check states.
    Vector columnDisplayVector = buildDisplayVector();

    addHeadings(columnDisplayVector);
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASinitialPopulation, rasUniqueNumber);
    }
  }
  
  /**
   Sort by the initially configured field: either by saved field,
   or the default, which is event time.
  */
  public void initialSort()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
      rasUniqueNumber = IhsRAS.methodEntry(RASinitialSort);
    }  
    // Items are tested in a fixed order and the first checked one wins, so if several are checked,
    // time beats native and so on; with none checked nothing is sorted. Each argument is a flag
    // index, which sortColumns turns into a displayed column.
    if(sortTimeItem_.getState())
      sortColumns(COLUMN7);
    else if(sortNativeItem_.getState())
      sortColumns(COLUMN1);    
    else if(sortAdminItem_.getState())
      sortColumns(COLUMN2);
    else if(sortOperItem_.getState())
      sortColumns(COLUMN3);
    else if(sortUsageItem_.getState())
      sortColumns(COLUMN4);
    else if(sortResNameItem_.getState())
      sortColumns(COLUMN0);
    else if(sortResTypeItem_.getState())
      sortColumns(COLUMN10);
    else if(sortAgentItem_.getState())
      sortColumns(COLUMN8);      

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASinitialSort, rasUniqueNumber);
    }
  }

  /**
  Determine if the client is up and ready to perform the desired action or not
  */
  public boolean isClientUp()
  {
    return IhsClient.getEUClient().isClientUp();
  }
  /*
   * Load and restore proper menu settings from last use of this dialog
   */
  private void loadProperties()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
      rasUniqueNumber = IhsRAS.methodEntry(RASloadProperties);
    } 

    // The file name starts with the user name, so each user keeps separate settings.
    String savedStateFileName = IhsJavaApplicationManager.getJavaAppManager().getUserName() +
                                          "_StatusHistory.properties";
    theProperties = new IhsDemoProperties(savedStateFileName);
    try
    {
      // A failed load is only traced, at trace level (1, 32), and construction continues. The
      // second argument of each getBoolean below is its default: time sort on, other sorts off,
      // and the state, type and date columns shown.
      theProperties.load();
    }
    catch (IhsServerEx e)
    {
      if(IhsRAS.traceOn(1, 32))
      {
        IhsRAS.trace(RASloadProperties, e.toString());
      }
    }

    sortAdminItem_.setState(theProperties.getBoolean("sortAdminMenu", false));
    sortAgentItem_.setState(theProperties.getBoolean("sortAgentMenu", false));
    sortNativeItem_.setState(theProperties.getBoolean("sortNativeMenu", false));
    sortOperItem_.setState(theProperties.getBoolean("sortOperMenu", false));
    sortResNameItem_.setState(theProperties.getBoolean("sortResNameMenu", false));
    sortResTypeItem_.setState(theProperties.getBoolean("sortTypeMenu", false));
    sortTimeItem_.setState(theProperties.getBoolean("sortTimeMenu", true));
    sortUsageItem_.setState(theProperties.getBoolean("sortUsageMenu", false));
  
    // All five state items read the same OSIMenu key, which saveMenuSettings writes from
    // osiStateMenuItem_ alone, so they share one saved value.
    adminMenuItem_.setState(theProperties.getBoolean("OSIMenu", true));
    // Agent, resource, native status and time are always checked, and domain is always unchecked,
    // whatever the file holds.
    agentMenuItem_.setState(true);
    avalMenuItem_.setState(theProperties.getBoolean("OSIMenu", true));
    dateMenuItem_.setState(theProperties.getBoolean("dateMenu", true));
    domainMenuItem_.setState(false);
    operMenuItem_.setState(theProperties.getBoolean("OSIMenu", true));
    osiStateMenuItem_.setState(theProperties.getBoolean("OSIMenu", true));
    procMenuItem_.setState(theProperties.getBoolean("OSIMenu", true));
    resMenuItem_.setState(true);
    resourceTextMenuItem_.setState(theProperties.getBoolean("resourceText", true));
    statMenuItem_.setState(true);
    timeMenuItem_.setState(true);
    usageMenuItem_.setState(theProperties.getBoolean("OSIMenu", true));

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASloadProperties, rasUniqueNumber);
    }
  }
  
  /**
  Update the headings and content of the popup window to reflect changes
  in which columns are being displayed.
  */
  public void rebuildColumns()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
      rasUniqueNumber = IhsRAS.methodEntry(RASrebuildColumns);
    } 

    int i;
    
    // Detail columns are removed from the last down to index 1. Column 0, the resource column, is
    // kept, and addHeadings resets its header.
    i = theViewContainer_.getNumDetailsColumns() - 1;
    while (i > 0)
    {
       theViewContainer_.removeDetailsColumn(i);
       i--;
    }
    // Nodes are removed from the highest index down, so each removal leaves the remaining indexes
    // valid.
    i = theViewContainer_.getNumNodes() - 1;
    while (i >= 0)
    {
       theViewContainer_.removeNode(i);
       i--;
    }
    // Requires applyStatusHistory to have run, since fillContainer reads statusHistoryObjectList
    // and calls size() on it.
    buildTheContainer();
    fillContainer(statusHistoryObjectList);
    // The sort items are re-synced so that a column just hidden does not stay selectable for
    // sorting.
    enableSortMenu(true);
      
    theViewContainer_.refresh();
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASrebuildColumns, rasUniqueNumber);
    }
  }
  
  
  /**
  *   Request status history objects from IhsStatusHistory that need to have data added to them.
  *      
  */
  public final synchronized void requestStatusHistory()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
      rasUniqueNumber = IhsRAS.methodEntry(RASrequestStatusHistory);
    } 

    // The menus are disabled and the frame protected while the request is out; applyStatusHistory
    // reverses these steps with enableMenu, enableSortMenu and unprotect.
    enableMenu(false);
    enableSortMenu(false);
    repaint();
    protect();

    IhsAAction action = new IhsStatusHistoryAction(getResInfoList());
    action.enableLocalProcessing(IhsProgrammerControls.useLocalDisplay());
    aJAARThread_ = null;
    // The reply object is given this frame, and the requester returned by send is kept until
    // applyStatusHistory clears it.
    aJAARThread_ = IhsJAAR_Requester.send(action, new IhsStatusHistoryActionReply(this));
    
    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASrequestStatusHistory, rasUniqueNumber);
    }
  }
  
  /* **
  *  Save properties of the menu configuration at the time that the dialog is closed
  */
  private void saveMenuSettings()
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
      rasUniqueNumber = IhsRAS.methodEntry(RASsaveMenuSettings);
    } 

    // Key names must match those read in loadProperties. For instance, the resource-type sort item
    // is stored as sortTypeMenu and the type column as resourceText.
    theProperties.setBoolean("sortTimeMenu", sortTimeItem_.getState());
    theProperties.setBoolean("sortNativeMenu", sortNativeItem_.getState());
    theProperties.setBoolean("sortAdminMenu", sortAdminItem_.getState());
    theProperties.setBoolean("sortOperMenu", sortOperItem_.getState());
    theProperties.setBoolean("sortUsageMenu", sortUsageItem_.getState());
    theProperties.setBoolean("sortResNameMenu", sortResNameItem_.getState());
    theProperties.setBoolean("sortTypeMenu", sortResTypeItem_.getState());
    theProperties.setBoolean("sortAgentMenu", sortAgentItem_.getState());
    theProperties.setBoolean("resourceText", resourceTextMenuItem_.getState());
    theProperties.setBoolean("dateMenu", dateMenuItem_.getState());
    // OSIMenu is taken from osiStateMenuItem_ only, and on the next load it sets all five state
    // items.
    theProperties.setBoolean("OSIMenu", osiStateMenuItem_.getState());
    theProperties.setBoolean("domainMenu", domainMenuItem_.getState());
    
    try
    { 
       // Any failure to save is printed to standard error and swallowed, so both close paths
       // always continue to dispose.
       theProperties.save("\"Status History\" 'state' info");
    }
    catch (Exception dne)
    {
       dne.printStackTrace(System.err);
    }

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASsaveMenuSettings, rasUniqueNumber);
    }
  }
  
  /**
   * Gets the column to be sorted from the Sort Menu and 
   * sets the order to the ascending
   */
  public void sortColumns(int columnId)
  {
     int index = 0;
     int columnNo = columnId;
     // Converts a flag index to a displayed column by subtracting one for each hidden flag before
     // it. For example, time is flag 7; with the five state flags (2 to 6) hidden, columnNo
     // becomes 7 - 5 = 2, the third displayed column after resource and native.
     for(index = 0; index < columnId; index ++)
     {
       if(!((Boolean)columnDisplayVector.elementAt(index)).booleanValue())
       {
        columnNo --;
       }
     }
     boolean orderByAsc = true;
     // Sorting is always ascending.
     theViewContainer_.sortByDetailsColumn(columnNo, orderByAsc);
  }

  /**
  * Routine called when there is an update to the status history object vector.
  */
  public void update(Observable o, Object arg) 
  {
    boolean rasTraceOn = IhsRAS.traceOn(1, 2);
    long rasUniqueNumber = 0;
    if(rasTraceOn)
    {
      rasUniqueNumber = IhsRAS.methodEntry(RASupdate);
    }

    // Only shutdown updates are acted on; any other argument is ignored.
    if (arg instanceof IhsShutdownUpdate)
    {
      // specifics don't matter at this point - just close the dlg.
      close((IhsShutdownUpdate)arg);
    }  

    if(rasTraceOn)
    {
      IhsRAS.methodExit(RASupdate, rasUniqueNumber);
    }
  }
}
