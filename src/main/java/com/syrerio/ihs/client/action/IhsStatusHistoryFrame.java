package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.eviewer.IhsProgrammerControls;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsStatusHistoryProp;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.reuse.jgui.IhsJCheckboxMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.SwingUtilities;

//--------------------------------------------------------------------
// Frame that shows the status history of the selected resources
// in a table.
//--------------------------------------------------------------------
public class IhsStatusHistoryFrame extends IhsJMenuFrame implements Observer, 
                                                                   ItemListener
{
	private static final String COPYRIGHT = "Licensed Materials-Property of Sample Vendor\n"
	+ "5697-ENV\n(c)Sample Vendor Ltd 1997,2003\nAll rights reserved";

	private static final String CLASS_NAME = 
    "IhsStatusHistoryFrame";

  private static final String RASconstructor = 
    CLASS_NAME + ":" + "IhsStatusHistoryFrame";
  private static final String RASenableMenuItems = 
    CLASS_NAME + ":" + "enableMenuItems";
  private static final String RASitemStateChanged = 
    CLASS_NAME + ":" + "itemStateChanged";
  private static final String RASloadProperties = 
    CLASS_NAME + ":" + "loadProperties";
  private static final String RASsaveMenuSettings = 
    CLASS_NAME + ":" + "saveMenuSettings";
  private static final String RASupdateTitle = 
    CLASS_NAME + ":" + "updateTitle";
  private static final String RASrequestStatusHistory = 
    CLASS_NAME + ":" + "requestStatusHistory";
  private static final String RASapplyStatusHistory = 
    CLASS_NAME + ":" + "applyStatusHistory";
  private static final String RASupdate = 
    CLASS_NAME + ":" + "update";
  private static final String RAScommonClose = 
    CLASS_NAME + ":" + "commonCloseProcessing";
  private static final String RASwindowClosing = 
    "RWindowAdapter:windowClosing(WindowEvent)";
  private static final String RASkeyPressed = 
    "RKeyAdapter:keyPressed(KeyEvent)";
    
  //----------------------------------------------------------------------------
  // Frame details
  //----------------------------------------------------------------------------
  private IhsJAAR_Requester aJAARThread_ = null;
  
  private final IhsViewLabelPlugIn vlFormatter_ = 
    IhsViewLabelPlugIn.getSingleton();    // handles user view label format

  private IhsStatusHistory statusHistory_;

  private static final IhsStatusHistoryProp nls_ = IhsStatusHistoryProp.get();
  private IhsDemoProperties theProperties;
  
  
  // menu structure
  private IhsJMenu menuView_ = null;
  private IhsJMenu menuPopup_ = new IhsJMenu("");
  private IhsJCheckboxMenuItem osiStateMenuItem_;
  private IhsJCheckboxMenuItem dateMenuItem_;
  private IhsJCheckboxMenuItem typeMenuItem_;
  private IhsJMenuItem menuItemCloseWindow_;

  IhsStatusHistoryJTable table_;
  private IhsTopologySettings topologySettings_;

  private boolean firstTime_ = true;
  /**
   * This holds the last list passed to applyStatusHistory. The UI-thread runnable reads it.
   */
  private Vector statusHistoryObjectList_;
  
  //----------------------------------------------------------------------------
  // Method: IhsStatusHistoryFrame
  // Description: Builds the menus and the table for the given status history.
  //----------------------------------------------------------------------------
  public IhsStatusHistoryFrame(IhsStatusHistory statusHistory_)
  {
    super(nls_.getText("DIALOG_TITLE"));

    boolean tracing = IhsRAS.traceOn(1, 16);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RASconstructor);
    }

    // The view menu items are created here. loadProperties and enableMenuItems both dereference
    // them.
    addMenus();

    this.setBackground(Color.lightGray);

    // The parameter shadows the field, so this.statusHistory_ must be set before
    // getStatusHistory() is used below.
    this.statusHistory_ = statusHistory_;

    // create a protector to ensure that this frame is
    // not "hung" and so that the user isn't allowed to
    // do things until the data is ready.
    setProtector(new IhsProtectSHF(this));

    getStatusHistory().addObserver(this);

    // we care about changes to the topology settings.
    topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
    topologySettings_.addObserver(this);

    // create table, then load user properties.
    table_ = new IhsStatusHistoryJTable(new IhsJTableModel(), this);
    // itemStateChanged calls table_, so the table must exist before the saved menu selections are
    // applied. loadProperties also needs the menu items that addMenus built.
    loadProperties();

    IhsJPanel scrollPanel = new IhsJPanel();
    scrollPanel.setLayout(new BorderLayout());
    scrollPanel.add(new IhsJScrollPane(table_), BorderLayout.CENTER);
    // The table has a parent only once the scroll pane wraps it above. Called earlier, getParent()
    // would return null.
    table_.getParent().setBackground(Color.white);

    // show frame data
    getContentPane().add(scrollPanel, BorderLayout.CENTER);

    IhsDesktop.center(this, nls_, "LOW_RES_DESKTOP_WIDTH",
                "LOW_RES_DESKTOP_HEIGHT", "HIGH_RES_DESKTOP_WIDTH",
                "HIGH_RES_DESKTOP_HEIGHT");

    // force is true, so the null update is never read. This needs topologySettings_ and table_ to
    // be set already.
    updateFont(true, null);

    //------------------------------------------------------------------------
    // F1 on the table shows the help for this window.
    //------------------------------------------------------------------------
      table_.addKeyListener(new KeyAdapter()
      {
        public void keyPressed(KeyEvent keyEvent)
        {
          // F1 on the table opens this window's help page. F1 on the frame itself (RKeyAdapter)
          // opens the help index instead.
          if (keyEvent.getKeyCode() == KeyEvent.VK_F1)
          {
            helpOnThisWindow();
          }
        }
      });

    addWindowListener(new RWindowAdapter(this));
    addKeyListener(new RKeyAdapter(this));

    if (tracing)
    {
      IhsRAS.methodExit(RASconstructor, stackToken);
    }
  }
  
  //--------------------------------------------------------------------
  // This method builds the "VIEW" menu off of the menu bar.  It holds
  // the OSI state, date and type column items.
  //--------------------------------------------------------------------
  private IhsJMenu buildViewMenu()
  {
    menuView_ =
      new IhsJMenu(IhsNLS.get().getText("ViewMenu")); // "View"
    
    osiStateMenuItem_ = 
      new IhsJCheckboxMenuItem(nls_.getText("OSI_STATE_HEADING"),
                               "com.syrerio.ihs.client.help.IhsEUCHelp", 
                               IhsEUCHelp.SH_Display_Col_OSI);
    // This default holds only until loadProperties applies the saved value.
    osiStateMenuItem_.setSelected(true);
    osiStateMenuItem_.addItemListener(this);
    
    dateMenuItem_ = 
      new IhsJCheckboxMenuItem(nls_.getText("DATE_HEADING"),
                               "com.syrerio.ihs.client.help.IhsEUCHelp",
                               IhsEUCHelp.SH_Display_Col_Date);
    dateMenuItem_.setSelected(true);
    dateMenuItem_.addItemListener(this);

    typeMenuItem_ = 
      new IhsJCheckboxMenuItem(nls_.getText("TYPE_HEADING"),
                               "com.syrerio.ihs.client.help.IhsEUCHelp", 
                               IhsEUCHelp.SH_Display_Col_Type);
    typeMenuItem_.setSelected(true);
    typeMenuItem_.addItemListener(this);

    menuView_.add(osiStateMenuItem_);
    menuView_.add(dateMenuItem_);
    menuView_.add(typeMenuItem_);

    return menuView_;
  }

  //--------------------------------------------------------------------
  // This method places the view menu up on the menu bar.
  //--------------------------------------------------------------------
  protected void addMenus()
  {
    buildViewMenu();
    insertMenu(menuView_);
    super.addMenus();
  }
  
  //--------------------------------------------------------------------
  // Enable the menu items on the status history panel.
  //--------------------------------------------------------------------
  public void enableMenuItems(boolean state){

      boolean tracing = IhsRAS.traceOn(1, 2);
      long stackToken = 0;
      if (tracing) {
        stackToken = IhsRAS.methodEntry(RASenableMenuItems);
      }

      // These menu items are null until buildViewMenu has run.
      osiStateMenuItem_.setEnabled(state);
      typeMenuItem_.setEnabled(state);
      dateMenuItem_.setEnabled(state);

      if (tracing) {
        IhsRAS.methodExit(RASenableMenuItems, stackToken);
      }
  }
   
  // Show or hide table columns when a view menu item changes.
  public void itemStateChanged(ItemEvent e)
  {
    boolean tracing = IhsRAS.traceOn(1, 4);
    long stackToken = 0;

    if (tracing) 
    {
      stackToken = IhsRAS.methodEntry(RASitemStateChanged);
    }

    // The changed menu item is matched by identity. Only the item that changed updates its
    // columns.
    Object source = e.getItem();

    try
    {
      // show the OSI state columns if necessary
      if (source==osiStateMenuItem_)
        table_.showOsiColumns(osiStateMenuItem_.isSelected());
      // The type column also takes the OSI selection, so its placement can depend on whether the
      // OSI columns are shown.
      if (source==typeMenuItem_)
        table_.showTypeColumn(typeMenuItem_.isSelected(), osiStateMenuItem_.isSelected());
      if (source==dateMenuItem_)
      {
        table_.showDateColumn(dateMenuItem_.isSelected());
      }
    } catch (IllegalArgumentException iae) {
      // A missing column is only printed. The check mark stays changed even though the table did
      // not follow.
      System.out.println("stateChange - can't find column");
    }
    
    if (tracing)
    {
      IhsRAS.methodExit(RASitemStateChanged, stackToken);
    }
  }

  // Load the properties for this frame so we can set the screen up properly.
  private void loadProperties()
  {
    boolean tracing = IhsRAS.traceOn(1, 2);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RASloadProperties);
    }

    // Settings are kept per user. For example, user "op1" reads and writes
    // "op1_StatusHistory.properties".
    String propertiesName = 
      IhsJavaApplicationManager.getJavaAppManager().getUserName() + "_StatusHistory.properties";
    
    theProperties = new IhsDemoProperties(propertiesName);

    // If loading fails, only a trace is written. getBoolean then falls back to its defaults below.
    try
    {
      theProperties.load();
    }
    catch (IhsServerEx ihsSe) 
    {
      if (IhsRAS.traceOn(1, 32))
      {
        IhsRAS.trace(RASloadProperties, ihsSe.toString());
      }
    }

    // These keys must match the ones saveMenuSettings writes. With no saved value, each column
    // defaults to shown.
    osiStateMenuItem_.setSelected(theProperties.getBoolean("OSIMenu", true));
    dateMenuItem_.setSelected(theProperties.getBoolean("dateMenu", true));
    typeMenuItem_.setSelected(theProperties.getBoolean("typeMenu", true));

    if (tracing)
    {
      IhsRAS.methodExit(RASloadProperties, stackToken);
    }
  }

  // save all the menu settings to disk
  private void saveMenuSettings()
  {
    boolean tracing = IhsRAS.traceOn(1, 2);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RASsaveMenuSettings);
    }

    // save the values of the view menu items
    theProperties.setBoolean("OSIMenu", osiStateMenuItem_.isSelected());
    theProperties.setBoolean("dateMenu", dateMenuItem_.isSelected());
    theProperties.setBoolean("typeMenu", typeMenuItem_.isSelected());

    // write the properties out
    try
    {
      // Any save failure is printed and swallowed, so closing still goes ahead.
      theProperties.save("\"Status History\" 'state' info");
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }

    if (tracing)
    {
      IhsRAS.methodExit(RASsaveMenuSettings, stackToken);
    }
  }

  public final Vector getResInfoList()
  {
    return getStatusHistory().getResInfoList();
  }

  //----------------------------------------
  // update the title of this dialog based on the current state.
  //----------------------------------------
  public final synchronized void updateTitle()
  {
    boolean tracing = IhsRAS.traceOn(1, 2);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RASupdateTitle);
    }

    Vector v = getResInfoList();
    String myTitle = nls_.getText("DIALOG_TITLE");

    // The resource label is added only when exactly one resource is listed. With none or several,
    // the plain dialog title is used.
    if (v.size() == 1)
    {
      IhsResInfo ri = (IhsResInfo) v.firstElement();
    
      myTitle = myTitle + " - " + 
                vlFormatter_.processViewLabel(ri.getString("name"));
    }

    setTitle(myTitle);

    if (tracing)
    {
      IhsRAS.methodExit(RASupdateTitle, stackToken, myTitle);
    }
  }

  public void doLayout()
  {
    super.doLayout();

    // Focus is requested on the first layout only, so the frame's RKeyAdapter can receive F1.
    // Later layouts leave focus alone.
    if (firstTime_==true)
    {
      this.requestFocus();
      firstTime_=false;
    }
  }

  //----------------------------------------------------------------------------
  // Method: requestStatusHistory
  // Description:  Builds a JAAR up so we can retrive data.
  //----------------------------------------------------------------------------
  public final synchronized void requestStatusHistory()
  {
    boolean tracing = IhsRAS.traceOn(1, 2);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RASrequestStatusHistory);
    }

    // Lock the frame while the request is outstanding.
    repaint();
    // This locks the frame before the request goes out. applyStatusHistory unlocks it once the
    // reply has been shown.
    protect();

    // build & send the request...
    IhsStatusHistoryAction aHistoryAction =
      new IhsStatusHistoryAction(getResInfoList());

    // Whether the action is processed locally follows the programmer display control.
    aHistoryAction.enableLocalProcessing(IhsProgrammerControls.useLocalDisplay());

    // clear out the old JAAR thread if there is one
    aJAARThread_ = null;

    // Each request replaces the requester reference. The reply object gets this frame so it can
    // call applyStatusHistory.
    aJAARThread_ =
      IhsJAAR_Requester.send(
        aHistoryAction,
        new IhsStatusHistoryActionReply(this));

    if (tracing)
    {
      IhsRAS.methodExit(RASrequestStatusHistory, stackToken);
    }
  }

  //----------------------------------------------------------------------------
  // Method: applyStatusHistory
  // Description:  Applies an existing status history to the table.  Called from
  // the reply JAAR thread.
  //----------------------------------------------------------------------------
  public final synchronized void applyStatusHistory(Vector statusHistoryObjectList)
  {
    boolean tracing = IhsRAS.traceOn(1, 2);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RASapplyStatusHistory);
    }

      this.statusHistoryObjectList_ = statusHistoryObjectList;
      int percentComplete = 0;
      
      // Every element must be an IhsStatusHistoryObject, or the cast throws. translate() runs here
      // on the calling reply thread, before the list reaches the UI thread.
      for ( int i = 0 ; this.statusHistoryObjectList_.size() > i ; i++ ) {
        IhsStatusHistoryObject shTemp =
          (IhsStatusHistoryObject)this.statusHistoryObjectList_.elementAt ( i );
        shTemp.translate();
      }
      
      // the form of UI update that enables it to happen on the UI thread instead
      // of the thread that is generating the data
      javax.swing.SwingUtilities.invokeLater(
        new Runnable() { 
          public final void run() {
            // This reads the field statusHistoryObjectList_ when the runnable runs, not the
            // argument. If another applyStatusHistory call lands before then, the later list is
            // shown.
            table_.refreshListData ( statusHistoryObjectList_ );
            // The frame stays protected from requestStatusHistory until the table holds the new
            // rows. Unprotecting here keeps that on the UI thread, after the refresh.
            unprotect();
          }
        } 
      );

    // clear out the old JAAR thread if there is one
    aJAARThread_ = null;

    if (tracing)
    {
      IhsRAS.methodExit(RASapplyStatusHistory, stackToken);
    }
  }

  //----------------------------------------
  // The observer method used to listen to status history status changes.
  //----------------------------------------
  public void update(Observable observable, Object obj)
  {
    boolean tracing = IhsRAS.traceOn(1, 2);
    boolean tracingFine = IhsRAS.traceOn(1, 32);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observable),
                           IhsRAS.toString(obj));
    }

    // A shutdown notice closes the frame through close(IhsShutdownUpdate). That path skips
    // super.close() and the status history shutdown.
    if (obj instanceof IhsShutdownUpdate)
    {
        this.close((IhsShutdownUpdate) obj);
    }
    else if (obj instanceof IhsTopologySettingsUpdate)
    {
      // Some topology settings have changed.  Process accordingly.
      IhsTopologySettingsUpdate update = (IhsTopologySettingsUpdate) obj;

      // Only a change to the details view font affects this frame. Other topology setting changes
      // are ignored.
      if (update.detailsViewFontChanged())
      {
          this.updateFont(false, update);
      }
    }
      
    if (tracing)
    {
      IhsRAS.methodExit(RASupdate, stackToken);
    }
  }

  //----------------------------------------------------------------------------
  // Method: getStatusHistory
  //----------------------------------------------------------------------------
  public final IhsStatusHistory getStatusHistory()
  {
      return statusHistory_;
  }


  //----------------------------------------
  // Return true if this frame is protected and should not be allowed
  // to do anything.
  //----------------------------------------
  public final boolean isFrameLocked() 
  {
    // This stays true between protect() in requestStatusHistory and unprotect() after the table
    // refresh.
    return isProtected();
  }

  //----------------------------------------
  // process close window event from main menu
  //----------------------------------------
  public final void close()
  {
      // save menu items to properties file
      saveMenuSettings();
    
      // Let the super object's cleanup happen...
      super.close();
    
      // If shutdown() notifies observers, removing this frame first keeps update() from running
      // close(IhsShutdownUpdate). That would save settings and tear down a second time.
      getStatusHistory().deleteObserver(this);
      getStatusHistory().shutdown(new IhsShutdownUpdate());
    
      // unregister from listening
      commonCloseProcessing();
  }

  //----------------------------------------
  // Perform common processing when this dialog is getting closed.
  //----------------------------------------
  private final void commonCloseProcessing()
  {
    boolean tracing = IhsRAS.traceOn(1, 4);
    long stackToken = 0;

    if (tracing)
    {
      stackToken = IhsRAS.methodEntry(RAScommonClose);
    }

    this.setVisible(false);
    this.dispose();

    // This must come before topologySettings_ is cleared below. Otherwise the settings would keep
    // notifying this disposed frame.
    topologySettings_.deleteObserver(this);

    // remove list references so we don't use too much memory
    this.statusHistory_ = null;
    menuView_ = null;
    menuPopup_ = null;
    // close() runs on the table before the reference is dropped. From here on table_,
    // statusHistory_ and topologySettings_ are null, so no other method may run after this.
    table_.close();
    table_ = null;
    topologySettings_ = null;
    this.removeAll();

    if(tracing)
    {
      IhsRAS.methodExit(RAScommonClose, stackToken);
    }

    // Do not access any class data here.
  }

  //----------------------------------------
  // Process a shutdown update.
  //----------------------------------------
  private final void close(IhsShutdownUpdate update)
  {
      // save menu items to properties file
      saveMenuSettings();

      commonCloseProcessing();
  }

  //----------------------------------------
  // Set the font based on user topology properties.
  //----------------------------------------
  private final void updateFont(boolean force,
                                IhsTopologySettingsUpdate update)
  {
    // update may be null only when force is true. The || short-circuits before update is
    // dereferenced.
    Font font = null;

    //--------------------------------
    // Detail view font.
    //--------------------------------
    if (force || update.detailsViewFontChanged())
    {
      // The cast throws if the "T120" property holds something other than a Font.
      font = (Font) topologySettings_.getPropertyObject("T120");
          
      table_.setFont(font);
      table_.setTableHeaderFont(font);
    }
   
  }

    protected void helpOnThisWindow() {
        // help:  jump to correct help page
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",
            IhsEUCHelp.HelpOnStatusHistory);    
    }

    public boolean isClientUp() {
        return IhsClient.getEUClient().isClientUp();
    }

    /**
     * This drops the requester reference, the same as applyStatusHistory does when a reply
     * arrives.
     */
    public void clearJAARThread(){
        aJAARThread_ = null;
    }

    static class RWindowAdapter extends WindowAdapter{

        private final IhsStatusHistoryFrame frame ;
        
        RWindowAdapter( IhsStatusHistoryFrame frame ){
            this.frame = frame ;
        }
        
        public void windowClosing (WindowEvent e){
            boolean tracing = IhsRAS.traceOn(1, 2) ;
            long stackToken = 0 ;
            if (tracing) stackToken = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(e)) ;
            Object object = e.getSource() ;
            // Only a closing event whose source is this frame type runs close().
            if ( object instanceof IhsStatusHistoryFrame ){
                frame.close();
            }
            if ( tracing )IhsRAS.methodExit( RASwindowClosing, stackToken ) ;
        }
    }

    static class RKeyAdapter extends KeyAdapter{
        private final IhsStatusHistoryFrame frame ;
        
        RKeyAdapter( IhsStatusHistoryFrame frame ){
            this.frame = frame ;
        }
        
        public void keyPressed ( KeyEvent e ){
            boolean tracing = IhsRAS.traceOn(1, 2) ;
            long stackToken = 0;
            if (tracing) stackToken = IhsRAS.methodEntry( RASkeyPressed, IhsRAS.toString (e) );
            if (e.getKeyCode() == KeyEvent.VK_F1){
                // This shows the help index, unlike the table's F1, which jumps to this window's
                // page.
                frame.showIndex();
            }
            if ( tracing ) IhsRAS.methodExit( RASkeyPressed, stackToken ) ;
        }
    }
}
