package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctNode;
import com.welmeno.jct.JctNodeWrap;
import com.welmeno.jct.JctToolTipContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.help.IhsEVHelp;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tecevent.IhsTECDateAttrib;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.tecevent.IhsTECEventBlob;
import com.syrerio.ihs.client.tecevent.IhsTECEventCounters;
import com.syrerio.ihs.client.tecevent.IhsTECEventList;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsStringUtil;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.gui.IhsActionMenuItem;
import com.syrerio.ihs.reuse.gui.IhsConstrainedMenuItem;
import com.syrerio.ihs.reuse.gui.IhsContainerLabel;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuFrame;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * <b>IhsEventViewerFrame - Event Viewer Display.<b><p>
 *
 * Lists the TEC events of the current set of resources.
 */
public class IhsEventViewerFrame extends IhsMenuFrame implements Observer,
                                                                              ActionListener, ItemListener {
                                                                              
    /** license information. */
    private static final String  COPYRIGHT                  = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

    /** Class name used in the RAS method names. */
    private static final String  CLASS_NAME                 = "IhsEventViewerFrame";

    private static final String  RASconstructor             = CLASS_NAME + ":" + CLASS_NAME;

    /** RAS call for updateTitle.                                        */
    private static final String  RASupdateTitle             = CLASS_NAME + ":updateTitle";

    /** RAS call for actionPerformed.                                    */
    private static final String  RASactionPerformed         = CLASS_NAME + ":actionPerformed(ActionEvent)";

    /** RAS call for itemStateChanged.                                   */
    private static final String  RASitemChanged             = CLASS_NAME + ":itemChanged(ActionEvent)";

    /** RAS call for refreshTECEvents.                                   */
    private static final String  RASrefreshTECEvents        = CLASS_NAME + ":refreshTECEvents";

    /** RAS call for prepareNewList.                                     */
    private static final String  RASprepareNewList          = CLASS_NAME + ":prepareNewList";

    /** RAS call for appendNewList.                                      */
    private static final String  RASappendNewList           = CLASS_NAME + ":appendNewList";

    /** RAS call for applyNewList.                                       */
    private static final String  RASapplyNewList            = CLASS_NAME + ":applyNewList";

    /** RAS call for newResInfoList.                                     */
    private static final String  RASnewResourceList         = CLASS_NAME + ":newResourceList";

    /** RAS call for filterTimeLimits.                                   */
    private static final String  RASfilterTimeLimits        = CLASS_NAME + ":filterTimeLimits";

    /** RAS call for filterStatus.                                       */
    private static final String  RASfilterStatus            = CLASS_NAME + ":filterStatus";

    /** RAS call for sortListData.                                       */
    private static final String  RASsortListData            = CLASS_NAME + ":sortListData";

    /** RAS call for refreshListData.                                    */
    private static final String  RASrefreshListData         = CLASS_NAME + ":refreshListData";

    /** RAS call for update.                                             */
    private static final String  RASupdate                  = CLASS_NAME + ":update";

    /** RAS call for setStatusMsg.                                       */
    private static final String  RASsetStatusMsg            = CLASS_NAME + ":setStatusMsg";

    /** RAS call for setRefreshMsg.                                      */
    private static final String  RASsetRefreshMsg           = CLASS_NAME + ":setRefreshMsg";

    private static final String  RASenableMenuItems         = CLASS_NAME + ":enableMenuItems";

    /** RAS call for commonCloseProcessing.                              */
    private static final String  RAScommonClose             = CLASS_NAME + ":commonCloseProcessing";

    /** RAS call for changeStatus.                                       */
    private static final String  RASchangeStatus            = CLASS_NAME + ":changeStatus";

    /** RAS call for explanations.                                       */
    private static final String  RASexpl                    = CLASS_NAME + ":explanation";

    /** help for Event Viewer.                                           */
    private static final String  HELP_EVENT_VIEWER          = IhsEVHelp.EV_main;

    /** RAS call for windowClosing.                                      */
    private static final String  RASwindowClosing           = "RWindowAdapter:windowClosing(WindowEvent)";

    /** RAS call for keyPressed.                                         */
    private static final String  RASkeyPressed              = "RKeyAdapter:keyPressed(KeyEvent)";

    private static final String  RASmousePressed            = "RMouseAdapter:mousePressed(MouseEvent)";

    //****************************************************
    //* Instance variables                               *
    //****************************************************

    /** the pending action request thread.                               */
    private IhsJAAR_Requester  aJAARThread_  = null;

	 // formats the resource view labels
	private final IhsViewLabelPlugIn vlFormatter_ = IhsViewLabelPlugIn.getSingleton();

    //****************************************************
    //* Event Viewer frame components                     *
    //****************************************************

    private IhsEventViewer         eventViewer_;

    private IhsEVToolbar           toolbar_;

    private IhsMenu                menuEvent_       = null;

    private IhsMenu                menuEdit_        = null;

    private IhsMenu                menuOptions_     = null;

    private IhsMenu                menuPopup_       = new IhsMenu("");

    private IhsConstrainedMenuItem menuItemViewMsg_;

    private IhsConstrainedMenuItem menuItemViewExpl_;

    private IhsMenuItem            menuItemViewActionStatus_;

    private IhsMenuItem            menuItemAck_;

    private IhsMenuItem            menuItemClose_;

    private IhsMenuItem            menuItemRefresh_;

    private IhsMenuItem            menuItemSelectAll_;

    private IhsMenuItem            menuItemDeselectAll_;

    private IhsMenuItem            menuItemSettings_;

    private IhsMenuItem            menuItemSaveSettings_;

    private IhsMenuItem            menuItemCloseWindow_;

    /** selection constraints of the view menu items. */
	public static int CONSTRAIN_VIEW_MESSAGE = 5;
	public static int CONSTRAIN_VIEW_EXPLANATION = 1;
    /** list used to display the events. */
    IhsEVViewContainer cntEventList_;

    private Panel                  panelEventList_;

    private IhsTECEventList        eventList_        = new IhsTECEventList();

    private IhsTECEventList        timeFilteredEventList_  = new IhsTECEventList();

    private IhsTECEventList        statusFilteredEventList_ = new IhsTECEventList();

    private IhsEVStatusBar        statusBar_;

    /** total number of events currently in display */
    private int                    totalFilteredEvents_;

    /** total number of events currently selected */
    private int                    totalSelectedEvents_;

    /** Topology Settings object.*/
    private IhsTopologySettings    topologySettings_;

    /** severity's status information (text,color) */
    private IhsTopologyColor[]     severityInfo_;

    private int                    defaultFrameHeight_;

    private int                    defaultFrameWidth_;

    private Dimension              frameDimension_  = new Dimension(0, 0);

    private Point                  framePosition_   = new Point(0, 0);

    private IhsRefreshTimerManager refreshManager_;

    /** active color scheme     */
    private String                 scheme_;

    private boolean     sessionUp_       = true;

    /** flag to indicate if frame is being displayed for the first time      */
    private boolean                firstTime_       = true;

    /**
     * Constructor for the Event Viewer Frame.
     */
    public IhsEventViewerFrame(IhsEventViewer newEventViewer) {

      super(IhsEV.get().getText("EventViewerTitle"));
      boolean traceOn=IhsRAS.traceOn(16,16);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASconstructor);
      }

      addMenus();

      setBackground(Color.lightGray);

      eventViewer_ = newEventViewer;

      // Set up event and action listeners
      setProtector(new IhsProtectEVF(this));
      // The frame observes the viewer for shutdown notices and the topology settings for color and
      // font changes. Both are handled in update().
      getEventViewer().addObserver(this);
      refreshManager_ = new IhsRefreshTimerManager(this);

      topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
      topologySettings_.addObserver(this);

      // Make colors and fonts reflect active color scheme.
      scheme_ = topologySettings_.getProperty("T104");
      // This must run after topologySettings_ is set and before any list rows are built.
      // refreshListData and updateSeverityColors index severityInfo_ directly.
      updateSeverityInfo();

      toolbar_ = new IhsEVToolbar(this, getEventViewer().getSettings().getEventFilter(), new IhsTECEventCounters());

      // Create event list and information components.
      panelEventList_ = new Panel();
      panelEventList_.setLayout(new BorderLayout());

      cntEventList_ =  new IhsEVViewContainer(4, this);

      // create column headers in the display list
      cntEventList_.setListColumns();
      panelEventList_.add(cntEventList_,BorderLayout.CENTER);

      statusBar_ = new IhsEVStatusBar();

      Container cntMain = new JctToolTipContainer();
      cntMain.setLayout(new BorderLayout());
      cntMain.add(toolbar_, BorderLayout.NORTH);
      cntMain.add(panelEventList_,BorderLayout.CENTER);
      cntMain.add(statusBar_, BorderLayout.SOUTH);
      add(cntMain,BorderLayout.CENTER);

      // initialize the toolbar statistics
      IhsTECEventCounters counters = new IhsTECEventCounters();
      // The toolbar totals start from an empty counter set before any events are loaded.
      updateEventTotals(counters);

      defaultFrameWidth_ = getEventViewer().getSettings().getWindowWidth();
      defaultFrameHeight_ = getEventViewer().getSettings().getWindowHeight();

      // clip the initial window size to the screen size
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      // The initial size is capped at 90% of the screen width and 80% of the screen height, using
      // integer arithmetic. For example, on a 1280x1024 screen a saved size of 1400x900 becomes
      // 1152x819. frameDimension_ keeps this size for setDefaultSize.
      frameDimension_.width =
         defaultFrameWidth_ > ((dim.width*9)/10)
            ? ((dim.width*9)/10)
            : defaultFrameWidth_;
      frameDimension_.height =
         defaultFrameHeight_ > ((dim.height*8)/10)
            ? ((dim.height*8)/10)
            : defaultFrameHeight_;
      setSize(frameDimension_);

      centerFrame();
      // Passing all=true means the null update is never dereferenced. This can only run once the
      // list, status bar and toolbar exist, because it sets a font on each of them.
      updateFont(true,null);

      // add event listeners
      cntEventList_.addMouseListener(new RMouseAdapter(this));
      cntEventList_.addKeyListener(new RKeyAdapter(this));
      cntEventList_.getMenuItemAscending().addActionListener(this);
      cntEventList_.getMenuItemDescending().addActionListener(this);
      menuPopup_.addActionListener(this);
      cntEventList_.addItemListener(this);

      // The window listener routes a window close to close(), which saves and releases everything.
      this.addWindowListener(new RWindowAdapter(this));
      this.addKeyListener(new RKeyAdapter(this));

      if(traceOn){
        IhsRAS.methodExit(RASconstructor,enterTime);
      }
   }

    /**
     * The actionPerformed method is called when the specified 
     * ActionEvent occurs on a subscribed object.
     *
     * @param	evt			the ActionEvent that occurred
     */
    public void actionPerformed(ActionEvent evt) {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
        enterTime=IhsRAS.methodEntry(RASactionPerformed,IhsRAS.toString(evt));
      }
      if((cntEventList_ != null) && (evt.getSource() == cntEventList_.getMenuItemAscending()))
	  {
       cntEventList_.changeSortFields(true);
       cntEventList_.requestFocus();
      }
      else if((cntEventList_ != null) && (evt.getSource() == cntEventList_.getMenuItemDescending()))
	  {
       cntEventList_.changeSortFields(false);
       cntEventList_.requestFocus();
      }
      else if (evt.getSource() instanceof IhsActionMenuItem)
      {
        IhsActionMenuItem amiItem = (IhsActionMenuItem)evt.getSource();
        handleActionNotify(amiItem.getActionNotify());
        return;
      }
      else if(evt.getSource() instanceof MenuItem)
     {
      MenuItem item = (MenuItem)evt.getSource();
      String label=item.getLabel();
      // Menu-bar items are matched by identity and act on the selected events. Popup items carry
      // the same labels and are matched by label instead, so they act on getPopupEvents().
      // Identity tests must stay ahead of the matching label tests.
      IhsTextBundle bundle = IhsEV.get();
      if(evt.getSource() == menuItemViewMsg_) 
      {
       displayMessageFieldsDlg(cntEventList_.selectedEvents());
      }
      else if(label.equals(bundle.getText("ViewMsgMenu")))
      {
       displayMessageFieldsDlg(cntEventList_.getPopupEvents());
      }
      else if(evt.getSource() == menuItemViewExpl_) 
      {
       explanation(cntEventList_.selectedEvents());
      }
      else if(label.equals(bundle.getText("ViewExplanationMenu")))
      {
       explanation( cntEventList_.getPopupEvents());
      }

      // The View chain above and the CopyLine test are independent ifs. A label that matches none
      // of them still falls through to the CopyCell / else-if chain below.
      if(label.equals(IhsNLSText.getNLSText("CopyLine"))){

        String detailString=null;
       IhsTECEvent currEv = null;

          // Each selected row contributes one line ending in "\n". detailString stays null when
          // nothing is selected.
          for(Enumeration e=cntEventList_.getSelected().elements(); e.hasMoreElements();){
            IhsEVNode currNode= (IhsEVNode)(e.nextElement());
            currEv = (IhsTECEvent)currNode.getUserData();
            if(detailString==null){
              detailString=getCopyLineText(currEv, currNode)+"\n";
            }else{
              detailString=detailString.concat(getCopyLineText(currEv, currNode))+"\n";
            }
          }

          IhsStringUtil.copyToClipBoard(detailString);
      }
      if(label.equals(IhsNLSText.getNLSText("CopyCell"))){

        String detailString=null;
       Component cp = cntEventList_.getDetailClickedComponent();


       // Only node captions and container labels carry copyable text. For any other clicked
       // component, detailString stays null.
       if( cp instanceof JctNodeWrap){
        JctNodeWrap cl = (JctNodeWrap)cp;
          detailString= cl.getNode().getCaption();
       }else if( cp instanceof IhsContainerLabel){
        IhsContainerLabel cl = (IhsContainerLabel)cp;
          detailString= cl.getText();
       }


       IhsStringUtil.copyToClipBoard(detailString);
      }
      else if(evt.getSource() == menuItemViewActionStatus_) 
      {
         displayActionStatusDlg(cntEventList_.selectedEvents());
      }
      else if(label.equals(bundle.getText("ViewActionStatusMenu")))
      {
       displayActionStatusDlg(cntEventList_.getPopupEvents());
      }
      else if(evt.getSource() == menuItemSettings_) 
      {
         displaySettingsNotebook();
      }
      else if(label.equals(bundle.getText("EVSettingsMenu")))
      {
         displaySettingsNotebook();
      }
      else if(evt.getSource() == menuItemSaveSettings_) 
      {
        saveWindowSettings(true);
      }
      else if(label.equals(IhsNLSText.getNLSText("SaveMenu")))
      {
         saveWindowSettings(true);
      }
      else if(evt.getSource() == menuItemCloseWindow_) 
      {
        close();
      }
      // Close (events) of the Event menu and of the pop-up may carry the same text as Close
      // (window); they are matched further on.
      else if(label.equals(IhsNLSText.getNLSText("Close")) && evt.getSource() != menuItemClose_
              && !cntEventList_.isCloseEventsItem(evt.getSource()))
      {
         close();
      }
      else if(evt.getSource() == menuItemRefresh_) 
      {
        refreshTECEvents(true);
      }
      else if(label.equals(IhsNLSText.getNLSText("RefreshMenu")))
      {
         refreshTECEvents(true);
      }
      else if(label.equals(bundle.getText("RefreshEventsMenu")))
      {
        refreshTECEvents(true);
      }
      else if(evt.getSource() == menuItemSelectAll_) 
      {
         selectAllEvents( true );
      }
      else if(label.equals(IhsNLSText.getNLSText("SelectAllMenu")))
      {
         selectAllEvents( true );
      }
      else if(evt.getSource() == menuItemDeselectAll_) 
      {
         selectAllEvents( false );
      }
      else if(label.equals(IhsNLSText.getNLSText("DeselectAllMenu")))
      {
         selectAllEvents( false );
      }
      else if(evt.getSource() == menuItemAck_) 
      {
         changeStatus(true, cntEventList_.selectedEvents());
      }
      else if(label.equals(bundle.getText("AckMenu")))
      {
       changeStatus(true, cntEventList_.getPopupEvents());
      }
      else if(evt.getSource() == menuItemClose_) 
      {
         changeStatus(false, cntEventList_.selectedEvents());
      }
      else if(label.equals(IhsNLSText.getNLSText("CloseMenu")))
      {
       changeStatus(false, cntEventList_.getPopupEvents());
      }
      if(traceOn){
         IhsRAS.methodExit(RASactionPerformed,enterTime);
      }
     }
    }

    /**
     * add menus to this frame
    */
    protected void addMenus()
    {
      buildEventMenu();
      insertMenu(menuEvent_);

      buildEditMenu();
      insertMenu(menuEdit_);
 
      buildOptionsMenu();
      insertMenu(menuOptions_);

      super.addMenus();
    }

    /**
     * Append the events of one resource to the existing eventList.
     *
     * @param	eventList			events retrieved for the resource.
     * @param	resID			resource label.
     */
    public final synchronized void appendNewList(IhsTECEventBlob eventList, String resID) {
      IhsTECEventList newList = null;
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASappendNewList, IhsRAS.toString(eventList_), IhsRAS.toString(resID), IhsRAS.toString(eventList));
      }

      if(eventList.getException() == null){
         newList = eventList.events();
      }

      if(IhsRAS.traceOn(16,32)){
         IhsRAS.trace(RASappendNewList, IhsRAS.toString(eventList));
      }

      // When the blob carries an exception, the error is shown and eventList_ is left as it was.
      // Otherwise the resource's events are added to those already collected since the last
      // prepareNewList.
      if (eventList.getException() == null){
         // append the event list from this resource
         eventList_.append(newList,vlFormatter_.processViewLabel( resID));
      }
      else
         IhsMessageBox.exOkMessage(this,eventList.getException(),RASappendNewList,true);

      if(traceOn){
         IhsRAS.methodExit(RASappendNewList, enterTime, IhsRAS.toString(eventList_));
      }

    }

    /**
     * apply the filter settings and resort the eventList.
     */
    public final synchronized void applyNewList() {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASapplyNewList, IhsRAS.toString(eventList_));
      }

      // perform time limit filtering and sorting
      filterTimeLimits();

      if(traceOn){
         IhsRAS.methodExit(RASapplyNewList, enterTime, IhsRAS.toString(timeFilteredEventList_), IhsRAS.toString(statusFilteredEventList_));
      }

    }

    /**
     * Create the EventViewer Edit Menu.
     */
    private IhsMenu buildEditMenu()
    {
     //Edit menu
      menuEdit_ = new IhsMenu(IhsNLSText.getNLSText("EditMenu"),
     "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.M_EV_Edit);
     //SelectAll selection
      menuItemSelectAll_ = new IhsMenuItem(IhsNLSText.getNLSText("SelectAllMenu"),
     "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDSelectAll);
      menuItemSelectAll_.addActionListener(this);
      menuEdit_.add(menuItemSelectAll_);
     //DeselectAll selection
      menuItemDeselectAll_ = new IhsMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"),
     "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDDeselectAll);
      menuItemDeselectAll_.addActionListener(this);
      menuEdit_.add(menuItemDeselectAll_);
      return menuEdit_;

    }

    /**
     * Create the EventViewer Event Menu.
     */
    private IhsMenu buildEventMenu()
    {
     //Event menu
      menuEvent_ = new IhsMenu(IhsEV.get().getText("EventMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.M_EV_Event);

     //View message selection
      menuItemViewMsg_ = new IhsConstrainedMenuItem(IhsEV.get().getText("ViewMsgMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDViewMsg,CONSTRAIN_VIEW_MESSAGE);
      menuItemViewMsg_.addActionListener(this);
      menuEvent_.add(menuItemViewMsg_);
     //View Explanation;
      menuItemViewExpl_ = new IhsConstrainedMenuItem(IhsEV.get().getText("ViewExplanationMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDViewExpl, CONSTRAIN_VIEW_EXPLANATION);
      menuItemViewExpl_.addActionListener(this);
      menuEvent_.add(menuItemViewExpl_);
     //View Action Status;
      menuItemViewActionStatus_ = new IhsMenuItem(IhsEV.get().getText("ViewActionStatusMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDViewActionStatus);
      menuItemViewActionStatus_.addActionListener(this);
      if(IhsProgrammerControls.isActionStatusEnabled()){
         menuEvent_.add(menuItemViewActionStatus_);
      }
    //Ack selection
      menuItemAck_ = new IhsMenuItem(IhsEV.get().getText("AckMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDAck);
      menuItemAck_.addActionListener(this);
    //Close selection
      menuItemClose_ = new IhsMenuItem(IhsNLSText.getNLSText("CloseMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDClose);
      menuItemClose_.addActionListener(this);
      // Acknowledge and Close are always created and listened to, but they reach the menu only
      // when status changes are enabled. enableMenuItems applies the same check.
      if(IhsProgrammerControls.isChangeStatusEnabled()){
         menuEvent_.addSeparator();
         menuEvent_.add(menuItemAck_);
         menuEvent_.add(menuItemClose_);
      }
    //Seperator
      menuEvent_.addSeparator();
    //Refresh selection
      menuItemRefresh_ = new IhsMenuItem(IhsEV.get().getText("RefreshEventsMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDRefresh);
      menuItemRefresh_.addActionListener(this);
      menuEvent_.add(menuItemRefresh_);
    //Seperator
      menuEvent_.addSeparator();

     //SaveSettings selection
      menuItemSaveSettings_ = new IhsMenuItem(IhsNLSText.getNLSText("SaveMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDSaveSettings);
      menuItemSaveSettings_.addActionListener(this);
      menuEvent_.add(menuItemSaveSettings_);
      //CloseWindow selection
      menuItemCloseWindow_ = new IhsMenuItem(IhsNLSText.getNLSText("Close"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDCloseWindow);
      menuItemCloseWindow_.addActionListener(this);
      menuEvent_.add(menuItemCloseWindow_);

      return menuEvent_;
    }

    /**
     * Create the EventViewer Options Menu.
     */
    private IhsMenu buildOptionsMenu()
    {
     //Options menu
      menuOptions_ = new IhsMenu(IhsNLSText.getNLSText("OptionsMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.M_EV_Options);


     //Settings selection
      menuItemSettings_ = new IhsMenuItem(IhsEV.get().getText("EVSettingsMenu"),
      "com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.PDSettings);
      menuOptions_.add(menuItemSettings_);
      menuItemSettings_.addActionListener(this);
    return menuOptions_;
    }

    private final void changeStatus(boolean ack, Enumeration evts){
      boolean traceOn=IhsRAS.traceOn(16, 4);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASchangeStatus,"ack?="+(new Boolean(ack)).toString(),IhsRAS.toString(evts));
      }
      // One status request is sent per event. aJAARThread_ ends up holding only the request for
      // the last event. The menus are protected before each send.
      for(;evts.hasMoreElements();)
      {
        IhsTECEvent currEvent=(IhsTECEvent)evts.nextElement();
         if(IhsRAS.traceOn(16,32)){
            String traceStr=ack?"Ack object ":"Close object ";
            traceStr+=currEvent.getClassName()+", id="+currEvent.getMessageID();
            IhsRAS.trace(RASchangeStatus,traceStr);
         }
         //disable menu items until action is complete
         protect();
         setStatusMsg(IhsEV.get().getText("AccessingTEC"));

         IhsAAction evtStatus = new IhsEventStatusAction(currEvent.getMessageID(), ack);
         evtStatus.enableLocalProcessing(IhsProgrammerControls.useLocalChangeStatus());
         // issue request to update event status
         // handle the result with call back handler

         //reset thread object
         aJAARThread_ = null;
         aJAARThread_ = IhsJAAR_Requester.send(evtStatus,new IhsEVFEventStatusActionReply(this));
      }
      if(traceOn){
         IhsRAS.methodExit(RASchangeStatus,enterTime);
      }

    }
    /**
     * resets instance variable for thread object
     */
    public void clearJAARThread(){
        aJAARThread_ = null;
    }

    /**
     * Perform close operations on the Event Viewer.
     */
    public final void close() {
      // Window size and filter are saved on close only when client setting C17 is exactly "1".
      if(  IhsClient.getEUClient().getSettings().getProperty("C17").equals( "1") ){
         saveWindowSettings(true);
      }

      super.close();

      // The frame stops observing the viewer before it sends the shutdown notice. That way, any
      // notification shutdown passes to observers does not come back through update() and tear the
      // frame down a second time.
      getEventViewer().deleteObserver( this );
      // notify parent that this object is going away
      getEventViewer().shutdown( new IhsShutdownUpdate() );
      commonCloseProcessing();
    }

    /**
     * Perform close operations on the Event Viewer
     * when a shutdown notification is received.
     *
     * @param	shutdownUpdate     observable shutdown information
     */
    private final void close(IhsShutdownUpdate shutdownUpdate) {
      if(  IhsClient.getEUClient().getSettings().getProperty("C17").equals( "1") ){
         saveWindowSettings(true);
      }

      commonCloseProcessing();
    }

    private final void commonCloseProcessing() {
      boolean traceOn=IhsRAS.traceOn(16,4);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RAScommonClose);
      }

      // The refresh timer is stopped before the lists and container are released, so a timed
      // refresh does not reach them afterwards.
      refreshManager_.shutdown();
      refreshManager_ = null;

      // get rid of event viewer object
      setVisible(false);
      dispose();
      // This must come before topologySettings_ is set to null below.
      topologySettings_.deleteObserver(this);
      eventViewer_ = null;

      toolbar_.close();
      toolbar_ = null;

      menuPopup_ = null;
      menuOptions_ = null;
      menuEdit_ = null;
      menuEvent_ = null;

      // After this point most fields are null. Any later call that uses the list, status bar,
      // toolbar or event viewer throws NullPointerException, so the frame must not be used after
      // close.
      cntEventList_.close();
      cntEventList_ =  null;

      panelEventList_ = null;

      statusFilteredEventList_ = null;
      timeFilteredEventList_ = null;
      eventList_ = null;

      statusBar_ = null;
      topologySettings_ = null;
      severityInfo_ = null;
      frameDimension_  = null;
      framePosition_   = null;

      removeAll();
      if(traceOn){
         IhsRAS.methodExit(RAScommonClose,enterTime);
      }

    }

    /**
     * Display the Action Status dialog box for each given event.
     */
    private final void displayActionStatusDlg(Enumeration evts) {
      for( ;evts.hasMoreElements(); ){
         getEventViewer().displayActionStatusDlg((IhsTECEvent)(evts.nextElement()));
      }
    }

    /**
     * Display the Message Details dialog box for each given event.
     */
    private final void displayMessageDetailsDlg(Enumeration evts) {
      for( ;evts.hasMoreElements(); ){
         getEventViewer().displayMessageDetailsDlg((IhsTECEvent)(evts.nextElement()));
      }
    }
    private final void displayMessageFieldsDlg(Enumeration evts) {
      for( ;evts.hasMoreElements(); ){

         getEventViewer().displayMessageFieldsDlg((IhsTECEvent)(evts.nextElement()));
      }
    }

    /**
     * Display the settings notebook for this window.
     */
    private final void displaySettingsNotebook() {
      getEventViewer().displaySettingsNotebook();
    }

    public void doLayout(){
      super.doLayout();

      // The frame takes keyboard focus on its first layout only, so the frame's key listener
      // receives F1 from the start.
      if(firstTime_){
           // Give keyboard focus to the frame
           this.requestFocus();
           firstTime_ = false;
      }

    }

    /**
     * Enable/Disable menu items based on the state of the event viewer
     * menu settings and selected state.
     */
    final void enableMenuItems(int state)
    {
      // are all menu items disabled
      boolean disableAll = (state == 1005);
      // are the Tec Menu items disabled
      boolean disableTec = disableAll || !sessionUp_;

      // definition event counters
      IhsEventCounters nSelected =
             disableAll
               ? new IhsEventCounters()
               : new IhsEventCounters(cntEventList_.selectedEvents() );

     boolean traceOn=IhsRAS.traceOn(16,4);
     long enterTime=0;
	  if(traceOn){
       enterTime=IhsRAS.methodEntry(RASenableMenuItems,new StringBuffer("id=").append(state).toString(),
                                              new StringBuffer("allDisabled?=").append(disableAll).toString(),
                                              new StringBuffer("tecDisabled?=").append(disableTec).toString(),
                                              nSelected.toString());
     }


      // Message view depends on the number of selected events

      boolean allowViewMsg = disableAll ? false : menuItemViewMsg_.wouldEnable(nSelected.getTotal());
      menuItemViewMsg_.setEnabled(allowViewMsg);

      // All selected events have an explanation
      boolean allowExpl = !sessionUp_
                            ? false
                            : ((nSelected.getTotal() != 0) && (nSelected.getTotal() == nSelected.getExplanations())) &&
                              (menuItemViewExpl_.wouldEnable(nSelected.getTotal()));
      menuItemViewExpl_.setEnabled(allowExpl);

      // This check mirrors buildEventMenu, which puts the item on the menu only when action status
      // is enabled.
      if(IhsProgrammerControls.isActionStatusEnabled()){
         menuItemViewActionStatus_.setEnabled(disableTec ? false : ((nSelected.getTotal() != 0) && (nSelected.getTotal() == nSelected.getActions())));
      }

      // Acknowledge needs all selected events open, close needs them open or acknowledged
      boolean statusEnabled = !disableTec && IhsProgrammerControls.isChangeStatusEnabled();

      // Acknowledge needs at least one selection, with every selected event in status 0. Close
      // accepts any mix of status 0 and 1. For example, 3 selected with two in status 0 and one in
      // status 1 enables Close but not Acknowledge.
      menuItemAck_.setEnabled(statusEnabled ? ((nSelected.getTotal() != 0) && (nSelected.getTotal() == nSelected.getStatus(0))) : false);

      menuItemClose_.setEnabled(statusEnabled ? ((nSelected.getTotal() != 0) && (nSelected.getTotal() == (nSelected.getStatus(0) + nSelected.getStatus(1))) ): false);

      // Enable Refresh as long as an error/busy state is not currently set
      menuItemRefresh_.setEnabled(!disableTec);

      // Event menu
      menuItemSaveSettings_.setEnabled(!disableAll && sessionUp_);

      // Edit menu
      menuItemSelectAll_.setEnabled(!disableAll);
      menuItemDeselectAll_.setEnabled(!disableAll);

      // Options menu
      menuItemSettings_.setEnabled(!disableAll && sessionUp_);

      if(traceOn){
       IhsRAS.methodExit(RASenableMenuItems,enterTime);
     }

    }

    /**
     * Request the explanation of each given event.
     */
    private final void explanation(Enumeration evts) {
      boolean traceOn=IhsRAS.traceOn(16,4);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASexpl,IhsRAS.toString(evts));
      }
      // One explanation request is sent per event, each with its own reply handler bound to that
      // event. aJAARThread_ keeps only the last one.
      for(;evts.hasMoreElements();){
        IhsTECEvent evt=(IhsTECEvent)evts.nextElement();
         String expl=IhsEventCounters.getEventExplanation(evt);
         if(IhsRAS.traceOn(16,32)){
            String traceStr=evt.getClassName()+", id="+evt.getMessageID()+", key="+expl;
            IhsRAS.trace(RASexpl, traceStr);
         }

         //disable menu items until action is complete
         protect();
         setStatusMsg(IhsEV.get().getText("AccessingNPDA"));

        IhsAAction explAction = new IhsExplanationAction(expl);
        explAction.enableLocalProcessing(IhsProgrammerControls.useLocalExplanation());

         //reset thread object
         aJAARThread_ = null;
         aJAARThread_ = IhsJAAR_Requester.send(explAction,new IhsEVFExplanationActionReply(this,evt));

      }
      if(traceOn){
         IhsRAS.methodExit(RASexpl,enterTime);
      }

    }

    /**
     * Apply the current status filtering parameters and sort the eventList.
     */
    public final synchronized void filterStatus() {
        filterStatus(getEventViewer().getSettings().getEventFilter());
    }

    public final synchronized void filterStatus(IhsEventFilter evtFilter) {
      boolean traceOn=IhsRAS.traceOn(16,256);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASfilterStatus,IhsRAS.toString(evtFilter));
      }

      //disable menu items until sort is complete
      protect();
      setStatusMsg(IhsEV.get().getText("FilteringEvents"));

      // This is the second stage of the chain eventList_ -> timeFilteredEventList_ ->
      // statusFilteredEventList_. It always filters the time-filtered list, so a status filter
      // change is applied without fetching events again. sortListData then redraws the list.
      statusFilteredEventList_ = timeFilteredEventList_.filter(evtFilter);

      setStatusMsg("           ");
      sortListData();

      unprotect();
      if(traceOn){
         IhsRAS.methodExit(RASfilterStatus, enterTime);
      }
    }

    /**
     * Apply the current time filtering parameters and sort the eventList.
     */
    public final synchronized void filterTimeLimits() {
      boolean traceOn=IhsRAS.traceOn(16,256);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASfilterTimeLimits);
      }

      //disable menu items until sort is complete
      protect();
      setStatusMsg(IhsEV.get().getText("FilteringEvents"));

      // Calling this method reruns the whole chain: time filter, then filterStatus, sort and
      // refreshListData. Each stage replaces its list with a new one rather than editing the one
      // before it.
      timeFilteredEventList_ = eventList_.filter(getEventViewer().getSettings().getTimeLimits());

      setStatusMsg("           ");
      filterStatus();

      unprotect();
      if(traceOn){
         IhsRAS.methodExit(RASfilterTimeLimits, enterTime);
      }
    }
    /**
     * formats string that will be inserted into the copy/paste buffer.
     * EventViewer helper method to enable copy line functionality
     */
    private final String getCopyLineText(IhsTECEvent evt, JctNode node){
       IhsEVSettings eSettings=getEventViewer().getSettings();
       Enumeration events=eSettings.getDetailsSettings().getDisplayFields().elements();
       String delim=" ";
       String detailString=null;

        for(String s=null;events.hasMoreElements();){

         s=(String)(events.nextElement());

         // Fields are joined in display order, each followed by one space. For example, fields
         // [class, hostname] give "MyClass myhost ". The result is null when no display fields are
         // configured.
         if(detailString==null){
          if(s.equals( "date_reception")){
           IhsTECDateAttrib dateAttr = new IhsTECDateAttrib();
           detailString=dateAttr.format( evt.getSlotString(s) )+delim;
          }else if(s.equals( "severity")){
           // The node caption is the text of the row's first display field. It equals the severity
           // text only when severity is the first display field.
           detailString=node.getCaption() +delim;
          }else{
           detailString=evt.getSlotString(s)+delim;
          }
         }else{
          if(s.equals( "date_reception")){
           IhsTECDateAttrib dateAttr = new IhsTECDateAttrib();
           detailString+=dateAttr.format( evt.getSlotString(s) )+delim;
          }else if(s.equals( "severity")){
           detailString+=node.getCaption() +delim;
          }else{
           detailString+=evt.getSlotString(s)+delim;
          }
        }
      }

     return detailString;
    }


    /**
     * Get display value for a specific event field.
     *
     * @param	evt		    event.
     * @param	fieldName		field.
     */
    public final String getEventDisplayValue(IhsTECEvent evt, String fieldName) {
        String dispVal = null;

        // "class" is not read as a slot. The event's class name stands in for it.
        if(! fieldName.equals("class")){
           dispVal = evt.getFormattedSlotString(fieldName);
        }else{
           dispVal = evt.getClassName();
        }

        return dispVal;
    }

    /**
     * Get the event viewer.
     */
    public final IhsEventViewer getEventViewer() {
        return eventViewer_;
    }

    public final IhsRefreshTimerManager getRefreshManager() {
        return refreshManager_;
    }

    /**
     * Get the resourceList from the event viewer
     */
    public final Vector getResInfoList()
    {
      return getEventViewer().getResInfoList();
    }

    /**
     * Display help for this window.
     */
    protected void helpOnThisWindow() {
       IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEVHelp", IhsEVHelp.HelpOnEventViewerWindow);
    }

    public boolean isClientUp()
    {
      return IhsClient.getEUClient().isClientUp();

    }

    /**
     * Method to determine if frame is locked.
     *
     * @return	TRUE if frame is locked.
     */
    public final boolean isFrameLocked() {
      return isProtected();
    }

    public final boolean isSessionUp() {
      return sessionUp_;
    }

    public void itemStateChanged(ItemEvent evt) {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASitemChanged,IhsRAS.toString(evt));
      }

     int stateChange=evt.getStateChange();

     if( stateChange== ItemEvent.SELECTED)
     {
        enableMenuItems(1);
        // The selection count is recomputed by scanning every node rather than adjusted by one.
        totalSelectedEvents_ = numSelectedEvents();
        setSelectedStatus();
     }
     else if(stateChange==ItemEvent.DESELECTED)
     {
        enableMenuItems(2);
        totalSelectedEvents_ = numSelectedEvents();
        setSelectedStatus();
     }
      if(traceOn){
         IhsRAS.methodExit(RASitemChanged,enterTime);
      }

    }

    /**
     * Set the new value for the resourceList
     *
     * @param	newResList     new resource list
     */
    public final synchronized void newResInfoList(Vector newResList) {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASnewResourceList,IhsRAS.toString(newResList));
      }
      getEventViewer().setResInfoList(newResList);
      updateTitle();

      refreshTECEvents(true);  // manual refresh
      if(traceOn){
         IhsRAS.methodExit(RASnewResourceList,enterTime);
      }

    }

    final int numSelectedEvents(){
     int num=0;
     IhsEVNode tempNode=null;

     // This is a linear scan over every row in the list.
     for(int j=0;j<cntEventList_.getNumNodes();j++){
      tempNode=(IhsEVNode)cntEventList_.getNodeAt(j);
      if(tempNode.getSelected()){
       num++;
     }

    }
    return num;

    }

    /**
     * Prepare the eventList for the start of a new filtered ResourceList.
     * The lists are emptied.
     */
    public final synchronized void prepareNewList() {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASprepareNewList, IhsRAS.toString(eventList_));
      }

      // get new data set for this resource list
      eventList_ = new IhsTECEventList();
      timeFilteredEventList_ = new IhsTECEventList();
      statusFilteredEventList_ = new IhsTECEventList();

      if(traceOn){
         IhsRAS.methodExit(RASprepareNewList, enterTime, IhsRAS.toString(eventList_));
      }

    }


    /**
     * Redisplay the current filtered list data.
     * This method displays the data from the current filtered list
     * and updates the total information on the GUI.
     */
    public final synchronized void refreshListData() {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASrefreshListData);
      }

      //disable menu items until sort is complete
      protect();
      setStatusMsg(IhsEV.get().getText("AddingEvents"));

      // update displayed list and  total information

      IhsDate currentTime = new IhsDate();

      cntEventList_.clearListData();
      IhsTECEvent evt = null;
      IhsTECEventCounters counters = new IhsTECEventCounters();

      Enumeration events=statusFilteredEventList_.events();

      // severity color settings for the nodes
      String clr = eventViewer_.getSettings().getSeverityColors();

      // Each event becomes one row. The first display field is the row's root caption and every
      // further field is a detail label at indexes 0, 1, 2 and so on. With fields [severity,
      // class, date_reception], the root shows the severity text, detail 0 is "  " plus the class
      // and detail 1 is "  " plus the date. The display field list must hold at least one field,
      // or the nextElement call for the root throws NoSuchElementException.
      for(;
           events.hasMoreElements(); ) {
        
          evt = (IhsTECEvent)events.nextElement();

          // update total information
          int severity = evt.getSeverity();
          counters.countEvent(evt, 2);

        // determine color depending on severity
        IhsTopologyColor info = severityInfo_[severity];

        // Allocate a node for all the fields and set the color
        Enumeration fields = eventViewer_.getSettings().getDetailsSettings().getDisplayFields().elements();
        String fieldName = (String)(fields.nextElement());
        Image icon = null;

        String caption = "";
        if(fieldName.equals( "severity")){
          caption = severityInfo_[severity].getStatusText();
        }else{
          caption = getEventDisplayValue(evt, fieldName);
        }

        IhsEVNode rootNode = new IhsEVNode(
                           caption,
                           icon,
                           fieldName,
                           info.getColor(),clr);

        rootNode.setUserData(evt);

        int i = 0;
        for(String field=null; fields.hasMoreElements(); i++) {
           field = (String)(fields.nextElement());
          boolean severityColumn = field.equals("severity");
          String col = severityColumn
                            ? new StringBuffer("  ").append(severityInfo_[(int)evt.getSeverity()].getStatusText()).toString()
                            : new StringBuffer("  ").append(getEventDisplayValue(evt, field)).toString();

          IhsContainerLabel nodeLabel = new IhsContainerLabel(
                                                  col,
                                                  rootNode,
                                                  severityColumn,
                                                  false,info.getColor(),clr);
          rootNode.setDetailAt(i, nodeLabel);
        }

        // Add the new node to the event list
        cntEventList_.addNode(rootNode);

      }


      // display new event list
      cntEventList_.refresh();


      // update statistics on new view
      updateEventTotals(counters);
      // The retrieve message counts eventList_, which is every event fetched. The toolbar totals
      // from updateEventTotals count only the events that passed both filters.
      String retrieveMsg = IhsEV.get().getText("RetrieveTime",
                                               Integer.toString(eventList_.size()),
                                               IhsNLSText.getNLSDateAndTime(currentTime));
      statusBar_.setStatusTotal(retrieveMsg);

      // The list was just cleared and refilled, so no row is selected any more. The selected count
      // is reset to zero to match.
      totalSelectedEvents_ = 0;
      setSelectedStatus();

      enableMenuItems(2);
      setStatusMsg("             ");

      unprotect();
      if(traceOn){
         IhsRAS.methodExit(RASrefreshListData, enterTime);
      }

    }

    /**
     * Refresh TEC events for the current resource list.
     */
    public final synchronized void refreshTECEvents( boolean manualMode ) {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASrefreshTECEvents, IhsRAS.toString(manualMode), IhsRAS.toString(getResInfoList()));
      }

      //disable menu items until pull is complete
      protect();
      // The refresh manager is told whether the user or the timer started this refresh.
      getRefreshManager().startingRefresh( manualMode );
      setStatusMsg(IhsEV.get().getText("RetrievingEvents"));

      // ensure desired display settings for next session
      saveWindowSettings(false);

      IhsAAction eventAction = new IhsEventDisplayAction( getResInfoList(),
                                                          getEventViewer().getSettings());

      eventAction.enableLocalProcessing(IhsProgrammerControls.useLocalDisplay());

      //reset thread object
      aJAARThread_ = null;
      // Only the latest request is kept in aJAARThread_. The reply is handled by
      // IhsEVFEventDisplayActionReply.
      aJAARThread_ = IhsJAAR_Requester.send(eventAction, new IhsEVFEventDisplayActionReply(this));

      if(traceOn){
         IhsRAS.methodExit(RASrefreshTECEvents, enterTime);
      }
    }

  /**
   *  Check if running in a browser
   */
  public boolean runningInBrowser() {
     return IhsClient.getEUClient().runningInBrowser();
  }

   /**
    * Persist the column order and sizes, and optionally the filter and window size.
    */
    private final void saveWindowSettings(boolean saveWinSize)
    {
     IhsEVSettings settings = getEventViewer().getSettings();

      // Save the Eventviewer Column Settings for visible container
      cntEventList_.saveColumnOrder();
      cntEventList_.saveColumnSizes();
      // Save the window Settings
      if(saveWinSize)
      {
       // Save the Filter Settings
      settings.setEventFilter(toolbar_.getEventFilter());
      // The saved size is the current frame size, not the size clipped in the constructor.
      settings.setWindowWidth(getSize().width);
      settings.setWindowHeight(getSize().height);
      settings.saveSettings();
     }
    }

   /**
    * Select or deselect all the events.
    */
    private final void selectAllEvents(boolean select){
      cntEventList_.setAllSelected(select);
      enableMenuItems(select?701:702);
      // Select-all sets the count from the filtered total without scanning the nodes.
      totalSelectedEvents_ =select?totalFilteredEvents_:0;
      setSelectedStatus();
    }

    public final void sessionUpdate(boolean newState) {
      sessionUp_ = newState;

      if( sessionUp_ ){
         setStatusMsg("  ");
         // A session coming back reapplies the refresh settings. A session going down stops the
         // timer.
         getRefreshManager().applySettings();
      }
      else{
        setStatusMsg(IhsNLSText.getNLSText("ServerDown"));
        getRefreshManager().shutdown();
      }
    // 1004 is not 1005, so local items stay enabled. sessionUp_ alone decides the items that need
    // the server.
    enableMenuItems(1004);
    }

    // restore the frame to its initial size
    public void setDefaultSize(){
      // frameDimension_ is null after close, so the resize is skipped then.
      if(! (frameDimension_ == null)){
        setSize(frameDimension_);
      }
    }

   /**
    * Set the status message for the refresh.
    */
    public final void setRefreshMsg(String msg){
		  statusBar_.setRefreshMsg(msg);
      if(IhsRAS.traceOn(16,2)){
        IhsRAS.methodEntryExit(RASsetRefreshMsg,msg);
      }
    }

   /**
    * Set the Distilled Result Message for the Selected Events.
    */
    private final void setSelectedStatus(){
     String retrieveMsg = IhsEV.get().getText("NumEventsSelected",
                                               Integer.toString(totalSelectedEvents_),
                                               Integer.toString(totalFilteredEvents_));

     statusBar_.setStatusSelected(retrieveMsg);
    }

    /**
     * Set the status message for general events.
     */
    public final void setStatusMsg(String msg){
		  statusBar_.setStatusMsg(msg);
      if(IhsRAS.traceOn(16,2)){
        IhsRAS.methodEntryExit(RASsetStatusMsg,msg);
      }
    }

    /**
     * Display help for this window.
     */
    public final void showHelp() {
       IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEVHelp", HELP_EVENT_VIEWER);
    }

    /**
     * Sort the current filtered list data.
     * This method sorts the filtered event list and then displays the new eventList
     * and updates the total information on the GUI.
     */
    public final synchronized void sortListData() {
      boolean traceOn=IhsRAS.traceOn(16,256);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASsortListData);
      }

      //disable menu items until sort is complete
      protect();
      setStatusMsg(IhsEV.get().getText("SortingEvents"));

      // perform sorting
      statusFilteredEventList_.sort(getEventViewer().getSettings().getDetailsSettings().getSortFields());

      setStatusMsg("             ");
      refreshListData();

      unprotect();
      if(traceOn){
         IhsRAS.methodExit(RASsortListData, enterTime);
      }

    }

    /*
     * Update function called by object being watched.
     * Handles shutdown notifications and topology settings changes.
     *
     * @param	observable			observable object
     * @param	updateExtension		observable update extension
     */
     public void update( Observable observable, Object updateExtension ) {
      boolean traceOn=IhsRAS.traceOn(16,2);
      IhsRAS.traceOn(16,32);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASupdate,IhsRAS.toString(observable),IhsRAS.toString(updateExtension));
      }

      // The refresh timer is stopped first. close(IhsShutdownUpdate) only saves settings and runs
      // commonCloseProcessing; it does not call super.close() or notify the event viewer.
      if( updateExtension instanceof IhsShutdownUpdate ){
         getRefreshManager().shutdown();
         close((IhsShutdownUpdate) updateExtension);
      }
      else if(updateExtension instanceof IhsTopologySettingsUpdate){
        IhsTopologySettingsUpdate tsUpdate = (IhsTopologySettingsUpdate)updateExtension;

        // Color changes are applied first. When a single update reports both color and font changes,
        // both are applied here.
        if(tsUpdate.colorSchemeChanged() || tsUpdate.colorsChanged() ){
          updateSeverityColors();
        }
        if(tsUpdate.detailsViewFontChanged() || tsUpdate.informationAreasFontChanged() || tsUpdate.toolbarsFontChanged()){
          updateFont(false, tsUpdate);
        }
      }
      if(traceOn){
         IhsRAS.methodExit(RASupdate, enterTime);
      } 
    }

    /**
     * Update the total number of events shown.
     *
     * @param	counters			counters of the current filtered list
     */
    private final void updateEventTotals(IhsTECEventCounters counters)
     {
       toolbar_.updateCounts(counters);
       // totalFilteredEvents_ feeds the "selected of total" status text and select-all.
       totalFilteredEvents_ = counters.getTotal();
    }

    /**
     * Update the fonts actually used in the eventviewer
     * when the topology setting changed.
     *
     *   @param tsUpdate: the actual changes
     */
    private final void updateFont(boolean all, IhsTopologySettingsUpdate tsUpdate){
      Font f = null;

      // Set details window font
      if(all || tsUpdate.detailsViewFontChanged() ){
        f = (Font)topologySettings_.getPropertyObject("T120");
        cntEventList_.setFont(f);
        cntEventList_.detailsRefresh();
      }

      // Set horizontal panel font
      if(all || tsUpdate.informationAreasFontChanged() ){
        f = (Font)topologySettings_.getPropertyObject("T123");
        statusBar_.setFont(f);
      }

      // Set toolbar font
      if(all || tsUpdate.toolbarsFontChanged() ){
        f = (Font)topologySettings_.getPropertyObject("T122");
        toolbar_.setFont(f);
      }
    }

    /**
     * Method to update displayed colors and texts for severity levels
     * when the topology setting changed.
     */
    private final void updateSeverityColors(){
      String caption = null;
      Color c = null;
      IhsTopologyColor info = null;

      // Update global variable
      updateSeverityInfo();

      // Colors and severity captions are rewritten in place on the existing rows. The list is not
      // rebuilt or refetched.
      for(Enumeration events = cntEventList_.getNodeList().elements(); events.hasMoreElements();){
        IhsEVNode en = (IhsEVNode)events.nextElement();
        IhsTECEvent t = (IhsTECEvent)en.getUserData();
        info = severityInfo_[t.getSeverity()];

        c = info.getColor();
        caption = info.getStatusText();

        en.setColor(c);
        if(en.isSeverityColumn())
           en.setText(caption);

        for(int i=0;i < en.getNumDetails();i++){
          IhsContainerLabel col = (IhsContainerLabel)en.getDetailAt(i);
          if(!(col==null)){
             col.setColor(c);
             if(col.isSeverityColumn())
                 col.setText(caption);
          }
        }
     }
     cntEventList_.detailsRefresh();
    }

    /**
     * Get current colors for severity levels
     * Used by constructor and updateSeverityColors()
     */

    private final void updateSeverityInfo(){
      // update global variable
      if(severityInfo_==null){
         // The array is allocated once and then refilled in place. This covers nine severity
         // levels, 0 to 8.
         severityInfo_ = new IhsTopologyColor[9];
      }
      for( int i = 0; i < 9; i++) {
          severityInfo_[i] = (IhsTopologyColor)(topologySettings_.getMappedPropertyObject( "T121", i));
      }
    }

    /**
     * Update the EventViewer frame title.
     */
    public final synchronized void updateTitle() {
      boolean traceOn=IhsRAS.traceOn(16,2);
      long enterTime=0;
      if(traceOn){
         enterTime=IhsRAS.methodEntry(RASupdateTitle);
      }

      // update the event viewer title
      Vector resList = getResInfoList() ;
      String title = IhsEV.get().getText("EventViewerTitle");
      // The resource name is appended only for a single resource, giving "<title> - <name>". An
      // empty list or several resources keep the plain title.
      if(resList.size() == 1){
         IhsResInfo info = (IhsResInfo)(resList.firstElement());
         title = (new StringBuffer(title)).append(" - ").append(vlFormatter_.processViewLabel( info.getString("name"))).toString();
      }
      setTitle(title);

      if(traceOn){
         IhsRAS.methodExit(RASupdateTitle, enterTime, title);
      }

    }

    /**
     * Listener class for Window events for the Event Viewer Frame.
     */
    static class RWindowAdapter extends WindowAdapter {
        private final IhsEventViewerFrame frame;

        RWindowAdapter(IhsEventViewerFrame frame) {
            this.frame = frame;
        }

        public void windowClosing(WindowEvent evt) {
          boolean traceOn=IhsRAS.traceOn(16,2);
          long enterTime=0;
          if(traceOn){
            enterTime=IhsRAS.methodEntry(RASwindowClosing,IhsRAS.toString(evt));
          }
          // Only closing events whose source is the frame itself close the viewer.
          if(evt.getSource() instanceof IhsEventViewerFrame){
            frame.close();
          }
          if(traceOn){
             IhsRAS.methodExit(RASwindowClosing,enterTime);
          }

        }

        public void windowDeiconified(WindowEvent e){
          // force a resize of eventViewerFrame
          Dimension size = frame.getSize();
          // Setting the same size would not change anything. Growing by one pixel and then
          // restoring forces a real resize and relayout.
          frame.setSize( size.width+1, size.height+1 );
          frame.setSize( size );

        }
    }


    /**
     * Listener class for key events for the Event Viewer Frame.
     */
    static class RKeyAdapter extends KeyAdapter {
      private final IhsEventViewerFrame frame;

      RKeyAdapter(IhsEventViewerFrame frame) {
            this.frame = frame;
        }

      // F1 shows the help index

      public void keyPressed(KeyEvent evt) {
         boolean traceOn=IhsRAS.traceOn(16,2);
         long enterTime=0;
         if(traceOn){
            enterTime=IhsRAS.methodEntry(RASkeyPressed,IhsRAS.toString(evt));
         }
            IhsRAS.methodEntry(RASkeyPressed,IhsRAS.toString(evt));
            // This listener is added to both the frame and the event list, so F1 works in either
            // one.
            if(evt.getKeyCode() == KeyEvent.VK_F1){
              frame.showIndex();
            }

         if(traceOn){
            IhsRAS.methodExit(RASkeyPressed, enterTime);
         }

      }

    }
    
    /**
     * Listener class for mouse events for the Event Viewer Frame.
     */
    static class RMouseAdapter extends MouseAdapter {
      private final IhsEventViewerFrame frame;

      RMouseAdapter(IhsEventViewerFrame frame) {
            this.frame = frame;
        }

      // called when a mouse button is pressed in the event list
       public void mousePressed(MouseEvent evt) {
          boolean traceOn=IhsRAS.traceOn(16,2);
          long enterTime=0;
          if(traceOn){
              enterTime=IhsRAS.methodEntry(RASmousePressed,IhsRAS.toString(evt));
         }

        evt.getModifiers();
          // double click on a selected event
        if( IhsAWTUtility.isButton1( evt )){
          if(evt.getClickCount() == 2){
             if(frame.cntEventList_.getSelectedNode() != null){
                  // Display the current event details
                  frame.eventViewer_.displayMessageFieldsDlg(
                                   (IhsTECEvent)
                                   ( (IhsEVNode)frame.cntEventList_.getSelectedNode() ).getUserData());
            }

          }
        }
       if(traceOn){
              IhsRAS.methodExit(RASmousePressed, enterTime);
         }

     }
    }

}
