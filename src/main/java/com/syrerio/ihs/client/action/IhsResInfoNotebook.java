/*
 * Shows and edits the properties of one topology resource in a tabbed notebook frame that stays
 * hidden until the first server reply arrives. refreshResInfo disables the buttons and sends a GET
 * (request type 0) or PUT (request type 1) through IhsJAAR_Requester, and handleGetRequest and
 * handlePutRequest take the replies: they record the reason code and the aggregate, APM and RODM
 * flags, then call updateResInfoNB, which adds, refreshes or removes the optional aggregate, data,
 * debug and RODM pages around the fixed resource page. OK collects the edits with processChanges
 * and sends them as a PUT, and the matching reply then closes the frame. The notebook observes its
 * thread and both settings objects, and commonCloseProcessing releases every page, button and
 * listener when it closes.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctToolTipContainer;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.IhsSettingsUpdate;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.help.IhsResPropHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsResInfoProp;
import com.syrerio.ihs.client.tinterface.IhsTopologyColor;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJAAR_Requester;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsResourceUtil;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsContainerSymbol;
import com.syrerio.ihs.client.view.IhsDetailsContainerLabel;
import com.syrerio.ihs.client.view.IhsNodeSymbol;
import com.syrerio.ihs.client.view.IhsResourceType;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.gui.IhsDragDropUtility;
import com.syrerio.ihs.reuse.gui.IhsIDraggable;
import com.syrerio.ihs.reuse.gui.IhsIDropZone;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTabbedPane;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Observer lets update react to shutdown and settings notifications, IhsIDropZone lets a dragged
 * node or details label retarget the notebook to another resource, and ActionListener routes the
 * five buttons to the handlers in actionPerformed.
 */
public class IhsResInfoNotebook extends IhsJNoMenuFrame implements Observer, IhsIDropZone, ActionListener {

    private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n"
            + "(c)Example Corp 1997,2001\n" + "All rights reserved";

    //*************************************************************************
    // RAS Constants
    //*************************************************************************

    private final static String    CLASS_NAME              = "IhsResInfoNotebook";

    /**
     * Trace identifiers for each method, passed to IhsRAS.methodEntry and methodExit so that trace
     * output names the method it came from.
     */
    private final static String    RASconstructor          = CLASS_NAME + ":IhsResInfoNotebook()";
    private final static String    RASsnap                 = CLASS_NAME + ":snapShot";

    private final static String    RASbuildStatusBar       = CLASS_NAME + ":buildStatusBar()";
    private final static String    RASbuildButtonPanel     = CLASS_NAME + ":buildButtonPanel()";
    private final static String    RASbuildTabPanel        = CLASS_NAME + ":buildTabPanel()";

    private final static String    RASupdate               = CLASS_NAME + ":update";
    private final static String    RASrefreshResInfo       = CLASS_NAME + ":refreshResInfo(resInfo)";
    private final static String    RAShandleGetRequest     = CLASS_NAME + ":handleGetRequest(resInfo)";
    private final static String    RAShandlePutRequest     = CLASS_NAME + ":handlePutRequest(resInfo)";
    private final static String    RASactionPerformed      = CLASS_NAME + ":actionPerformed(event)";
    private final static String    RASsetTerminal          = CLASS_NAME + ":setTerminalDropZone(isTerminal)";
    private final static String    RASacceptDraggable      = CLASS_NAME + ":acceptDraggable(dragItem)";
    private final static String    RASdropAction           = CLASS_NAME + ":dropAction(dragItem)";
    /**
     * This identifier is public, unlike the others; displayMessageBox is the only method here that
     * uses it.
     */
    public final static String    RASdisplayMessageBox    = CLASS_NAME + "displayMessageBox";

    private final static String    RAShideComponents       = CLASS_NAME + "hideComponents(startUp)";
    private final static String    RASshowComponents       = CLASS_NAME + "showComponents(startUp)";
    private final static String    RASuFont                = CLASS_NAME + ":updateFont";

    private final static String    RASokSelected           = CLASS_NAME + ":okSelected";
    private final static String    RAScancelSelected       = CLASS_NAME + ":cancelSelected";
    private final static String    RASdefaultSelected      = CLASS_NAME + ":defaultSelected";
    private final static String    RASresetSelected        = CLASS_NAME + ":resetSelected";
    private final static String    RAScommonClose          = CLASS_NAME + ":commonCloseProcessing()";
    private final static String    RAScloseNotebook        = CLASS_NAME + ":closeNotebook()";
    private final static String    RAScloseNotebook2       = CLASS_NAME + ":closeNotebook(shutdownupd)";
    private final static String    RASdefaultNotebook      = CLASS_NAME + ":defaultNotebook()";
    private final static String    RASresetNotebook        = CLASS_NAME + ":resetNotebook()";
    private final static String    RASprocessChanges       = CLASS_NAME + ":processChanges";

    private final static String    RASupdateResInfoNB      = CLASS_NAME + ":updateResInfoNB(resInfo)";
    private final static String    RASupdateResInfoPage    = CLASS_NAME + ":updateResInfoPage(resInfo)";
    private final static String    RASaddResInfoDataPage   = CLASS_NAME + ":addResInfoDataPage(resInfo)";
    private final static String    RASupdateResInfoDataPage= CLASS_NAME + ":updateResInfoDataPage(resInfo)";
    private final static String    RASaddResInfoAggPage    = CLASS_NAME + ":addResInfoAggPage(resInfo)";
    private final static String    RASaddResInfoRODMPage   = CLASS_NAME + ":addResInfoRODMPage(resInfo)";
    private final static String    RASaddResInfoDebugPage  = CLASS_NAME + ":addResInfoDebugPage(resInfo)";
    private final static String    RASupdateResInfoDebugPage = CLASS_NAME + ":updateResInfoDebugPage(resInfo)";
    private final static String    RASupdateResInfoRODMPage = CLASS_NAME + ":updateResInfoRODMPage(resInfo)";

    /**
     * The nested adapter classes use these three identifiers; being static, those classes reach
     * them directly without an instance.
     */
    private final static String    RASwindowClosing       = "RWindowAdapter:windowClosing(WindowEvent)";

    private final static String    RASkeyPressed          = "RKeyAdapter:keyPressed(KeyEvent)";

    private final static String    RASmouseEntered        = "RMouseAdapter:mouseEntered(MouseEvent)";
    private final static String    RASmouseReleased       = "RMouseAdapter:mouseReleased(MouseEvent)";

    public static final int        OK_SELECTED             = 1;
    public static final int        APPLY_SELECTED          = 2;

    public static final int        ROOT_NODE_ID            = 1;

    //*************************************************************************
    // Main vars
    //*************************************************************************

    private static final String   ROOT_NODE_NAME          = "TIVOLI_TOPOLOGY_SERVER";

    /**
     * Shared message source; the constructor passes it to IhsDesktop.center so the notebook size
     * comes from the low- and high-resolution desktop keys.
     */
    private static final IhsResInfoProp riNLS_            = IhsResInfoProp.get();

    /**
     * Holds the requester that IhsJAAR_Requester.send returned for the request now in flight. Each
     * reply handler sets it back to null, and so does commonCloseProcessing.
     */
    private IhsJAAR_Requester       aJAARThread_            = null;

    // view panel pages:
    private int                    infoPageIndex_          = 0;
    private int                    dataPageIndex_          = 1;
    private int                    debugPageIndex_         = 3;
    private int                    aggPageIndex_           = 2;

    /**
     * Reason code of the last GET or PUT reply. Any nonzero value counts as an error in
     * isErrorReasonCode. That turns off Default and Reset, and makes OK close the notebook instead
     * of sending changes.
     */
    private int                    reasonCode_             = 0;
    /**
     * Numeric resource id taken from the GET reply, but only outside local and demo mode, so in
     * those modes it keeps its start value. A value of 1 together with the root name marks the
     * root node in setImage, setTitle and update.
     */
    private int                    ibmId_                  = -13;
    /**
     * String key "ibmId@Client" read from every GET reply. processChanges writes it back in local
     * or demo mode, or when the numeric id equals IhsResInfo.DEFAULT_NUMERIC.
     */
    private String                 ibmIdClient_            = "-?-";
    /**
     * Name from the last GET reply. update compares it with ROOT_NODE_NAME when a settings change
     * may alter the root title.
     */
    private String                 title_                  = "-?-";

    /**
     * True when the last reply carried an "aggResource" object. It decides whether the aggregate
     * page exists and whether Default, Reset and OK touch that page.
     */
    private boolean                isAggRes_               = false;
    /**
     * Set by okSelected just before the PUT is sent. It makes handlePutRequest close the notebook
     * instead of redisplaying the reply, and nothing in this class sets it back to false.
     */
    private boolean                closeWindow_            = false;
    /**
     * True until the first GET reply says otherwise. While true, handleGetRequest hides the
     * Default button.
     */
    private boolean                isAPMRes_               = true;     // default
    /**
     * Set from the length of the reply's "rodmId". updateResInfoNB uses it to decide whether the
     * RODM page may appear.
     */
    private boolean                isRODMRes_              = false;

    /**
     * Reply object currently shown. handleGetRequest keeps it after returning only in local or
     * demo mode, where okSelected merges the user's edits into it. Every PUT reply clears it.
     */
    private IhsResInfo             resInfo_                = null;
    /**
     * Aggregate and real parts of the reply, valid only while a reply handler runs.
     * addResInfoAggPage and any page that calls getAggResource or getRealResource during that
     * window see them; afterwards both are null again.
     */
    private IhsResInfoAgg          resInfoAgg_             = null;
    private IhsResInfoReal         resInfoReal_            = null;

    /**
     * Frame components. Each is created once in the constructor or on demand in updateResInfoNB,
     * and commonCloseProcessing sets each one to null.
     */
    private IhsJPanel              buttonPanel_            = null;
    private IhsJTabbedPane         tabPanel_               = null;
    private IhsResInfoImagePanel   imagePanel_             = null;
    private IhsResInfoStatusBar    statusBar_              = null;
    private IhsResInfoPage         resInfoPage_            = null;
    private IhsResInfoDataPage     resInfoDataPage_        = null;
    private IhsResInfoDebugPage    resInfoDebugPage_       = null;
    private IhsResInfoRODMPage     resInfoRODMPage_        = null;
    private IhsResInfoAggPage      resInfoAggPage_         = null;

    /**
     * Both settings objects are observed from the constructor until commonCloseProcessing
     * unregisters them.
     */
    private IhsTopologySettings     topoSettings_           = null;
    private IhsSettings             settings_               = null;

    /**
     * View cache fetched once in the constructor so that setImage can look up resource types
     * without reaching through the topology interface each time.
     */
    private IhsViewCache           viewCache_              = null;

    /**
     * Owning notebook thread. It is observed for IhsShutdownUpdate and is shut down and released
     * by closeNotebook.
     */
    private IhsResInfoNotebookThread nbThread_             = null;

    private JctToolTipContainer     mainPanel_              = null;

    //*************************************************************************
    // Button attributes.
    //*************************************************************************

    private IhsJButton             okButton_               = null;
    private IhsJButton             applyButton_            = null;
    private IhsJButton             defaultButton_          = null;
    private IhsJButton             cancelButton_           = null;
    private IhsJButton             resetButton_            = null;
    private IhsJButton             helpButton_             = null;

    //*************************************************************************
    // Security attributes.
    //*************************************************************************

    private IhsResInfoProtectNotebook protector_           = null;

    //*************************************************************************
    // Listeners
    //*************************************************************************
    private WindowAdapter           windowAdapter_          = null;
    /**
     * Listener instances are kept in fields so that commonCloseProcessing can pass the same
     * objects to the remove methods. Two key adapters exist because one goes on the frame and one
     * on the tab panel.
     */
    private KeyAdapter              keyListener1_           = null;
    private KeyAdapter              keyListener2_           = null;
    private MouseAdapter            mouseListener_          = null;

    private String scheme_;
    
    /**
     * Five spaces put in front of the aggregate page status texts and the status bar "modified
     * values" message, which indents them from the left edge.
     */
    public static final String BLANK_AGG_STATUS = "     ";
    
    //*************************************************************************
    // Constructor
    // @param nbThread - Thread notebook
    //*************************************************************************

    public IhsResInfoNotebook(IhsResInfoNotebookThread nbThread, IhsTopologySettings topoSettings,
            IhsSettings settings) {

        // The title starts empty; setTitle fills it in from the first GET reply through
        // updateResInfoNB.
        super("");

        // Every traced method follows this pattern: tracing is checked once, methodEntry runs only
        // when it is on, and its returned value goes back to methodExit at the end.
        boolean tron = IhsRAS.traceOn(1, 16);
        long tt = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASconstructor, IhsRAS.toString(nbThread), IhsRAS.toString(topoSettings));
        }

        // remember the references
        nbThread_ = nbThread;
        // The getters read these fields, so they must be assigned before the addObserver calls
        // below and before buildTabPanel, which passes getTopologySettings() to the resource page.
        topoSettings_ = topoSettings;
        settings_ = settings;

        // add this notebook as an observer
        nbThread_.addObserver(this);
        // From here on, update receives IhsShutdownUpdate from the thread,
        // IhsTopologySettingsUpdate from the topology settings and IhsSettingsUpdate from the
        // client settings. commonCloseProcessing removes the two settings registrations, and
        // closeNotebook removes the thread registration.
        getTopologySettings().addObserver(this);
        getSettings().addObserver(this);

        // cache the viewcache for faster lookups
        viewCache_ = ((IhsTopologyInterface) (IhsTopologyInterface.getTopologyInterface())).getViewCache();

        // protector
        protector_ = new IhsResInfoProtectNotebook(this);
        // refreshResInfo calls protect() before each request and the reply handlers call
        // unprotect(), so user input is blocked while a request is outstanding.
        setProtector(protector_);

        this.setBackground(SystemColor.control);
        this.setResizable(true);
        // The frame stays hidden until the first GET reply. handleGetRequest then calls
        // showComponents(!isVisible()), which makes the frame visible.
        this.setVisible(false);

        // With gridwidth REMAINDER on every component, the content pane is a single column
        // holding, top to bottom, the tab panel, the button panel and the status bar.
        GridBagLayout gbl = new GridBagLayout();
        getContentPane().setLayout(gbl);

        GridBagConstraints constraints = new GridBagConstraints();
        Insets ins = new Insets(1, 1, 1, 1);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        constraints.insets = ins;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx= 1.0;
        constraints.weighty= 1.0;

        // build the image panel
        imagePanel_ = buildImagePanel();
        // Trace marker only; it prints something only when IhsRAS tracing is on.
        snapShot("Centering the notebook");

        // Center the frame to the screen
        IhsDesktop.center(this, riNLS_,
            "LOW_RES_DESKTOP_WIDTH",
            "LOW_RES_DESKTOP_HEIGHT",
            "HIGH_RES_DESKTOP_WIDTH",
            "HIGH_RES_DESKTOP_HEIGHT");

        //-- Build tabbed panel
        tabPanel_ = buildTabPanel();
        // Only the tab panel gets a nonzero vertical weight (100 here, 0 for the later rows), so
        // it takes all extra height when the frame is resized.
        constraints.weighty= 100.0;
        gbl.setConstraints(tabPanel_, constraints);
        // Hidden until data arrives; hideComponents and showComponents switch the three rows
        // together.
        tabPanel_.setVisible(false);
        getContentPane().add(tabPanel_);

        //-- Build the button panel
        buttonPanel_ = buildButtonPanel();
        // No fill and zero weights keep the buttons at their preferred size, centred under the
        // tabs.
        constraints.weighty= 0;
        constraints.weightx= 0;
        constraints.fill = GridBagConstraints.NONE;

        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.CENTER;
        gbl.setConstraints(buttonPanel_, constraints);
        buttonPanel_.setVisible(false);
        getContentPane().add(buttonPanel_);

        //-- Build the status panel
        statusBar_ = buildStatusBar();
        // The status bar inherits the zero weights set for the button panel, so it gets no extra
        // height. With fill BOTH and a west anchor it spans the column width.
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = ins;
        gbl.setConstraints(statusBar_, constraints);
        statusBar_.setVisible(false);
        getContentPane().add(statusBar_);

        // set the font to be the defined font
        IhsTopologySettingsUpdate topoUpdate = null;
        // initialSetting true short-circuits both tests in updateFont, so the null update object
        // is never dereferenced. The call must come after the tab and button panels exist, because
        // their fonts are set here.
        updateFont(true, topoUpdate);

        // Both key adapters map Enter, Escape and F1 the same way. That way the keys work whether
        // the frame or the tab panel has focus.
        windowAdapter_ = new RWindowAdapter(this);
        keyListener1_ = new RKeyAdapter(this);
        keyListener2_ = new RKeyAdapter(this);
        mouseListener_ = new RMouseAdapter(this);

        // add the listeners
        addWindowListener(windowAdapter_);
        addKeyListener(keyListener1_);
        addMouseListener(mouseListener_);
        tabPanel_.addKeyListener(keyListener2_);

        if (tron) { IhsRAS.methodExit(RASconstructor, tt); }
    }

    //*************************************************************************
    // Accept dragged items
    //
    // @param dragItem - item to be dragged
    // @param isCopy - copy flag
    // @param posX - location X where item will be dropped
    // @param posY - location Y where item will be dropped
    //
    // @see com.syrerio.ihs.reuse.gui.IhsIDropZone#acceptDraggable(IhsIDraggable, boolean, int,
    // int)
    //*************************************************************************
    public boolean acceptDraggable(IhsIDraggable dragItem, boolean isCopy, int posX, int posY) {
        // Only node symbols and details container labels are accepted; these are the same two
        // types from which dropAction can extract a resource. The copy flag and drop position play
        // no part in the decision.
        boolean success = false;
        boolean tron = IhsRAS.traceOn(1, 2);
        long tt = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASacceptDraggable, IhsRAS.toString(dragItem));
        }

        // accept only node symbols and details container labels
        if (dragItem instanceof IhsNodeSymbol) {
            success = true;
        } else if (dragItem instanceof IhsDetailsContainerLabel) {
            success = true;
        }

        if (tron) {
            IhsRAS.methodExit(RASacceptDraggable, tt, IhsRAS.toString(success));
        }
        return success;
    }

    //*************************************************************************
    // Button pressed on notebook
    //
    // @param event - info with user clicked on
    //*************************************************************************

    public void actionPerformed(ActionEvent event) {

        boolean tron = IhsRAS.traceOn(1, 2);
        long tt = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event));
        }

        // The cast relies on this listener being registered only on the buttons built in
        // buildButtonPanel.
        IhsJButton button = (IhsJButton) event.getSource();

        if (button == okButton_) {
            okSelected();
        } else if (button == cancelButton_) {
            cancelSelected();
        } else if (button == defaultButton_) {
            defaultSelected();
        } else if (button == resetButton_) {
            resetSelected();
        } else if (button == helpButton_) {
            // Help is chosen by matching the selected tab title against the localised page titles.
            // The Debug and RODM pages share the Overview category, and a title that matches none
            // of them leaves the category null.
            String miniCategory = null;
            String title = tabPanel_.getTitleAt(tabPanel_.getSelectedIndex());
            if (title.equals( IhsResInfoProp.get().getText("RI_Page_Resource")) ) {
                miniCategory = IhsResPropHelp.ResourceInfoPage; 
            }
            else if (title.equals( IhsResInfoProp.get().getText("RI_Page_Data")) ) {
                miniCategory = IhsResPropHelp.ResourceDataInfoPage; 
            }
            else if (title.equals( IhsResInfoProp.get().getText("RI_Page_Agg")) ) {
                miniCategory = IhsResPropHelp.ResourceAggInfoPage; 
            }
            else if (title.equals( IhsResInfoProp.get().getText("RI_Page_Debug")) ) {
                miniCategory = IhsResPropHelp.Overview; 
            }
            else if (title.equals( IhsResInfoProp.get().getText("RI_Page_RODM")) ) {
                miniCategory = IhsResPropHelp.Overview; 
            }
            showHelp(miniCategory);
        }

        if (tron) {
            IhsRAS.methodExit(RASactionPerformed, tt);
        }
    }

    //*************************************************************************
    // Handles the agg notebook page
    //
    //@param resInfo
    //        res info object sent by the server. (PUT or GET reply)
    // @param reqType
    //        type of the request -- PUT or GET reply
    // @param reasonCode
    //*************************************************************************

    private void addResInfoAggPage(IhsResInfo resInfo, int reqType, int reasonCode) {

        boolean tron = IhsRAS.traceOn(1, 4);
        long tt = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASaddResInfoAggPage, IhsRAS.toString(resInfo),
                    IhsRAS.toString(reasonCode));
        }

        // The aggregate page is created on demand, only from updateResInfoNB on a GET reply for an
        // aggregate resource when the page does not yet exist.
        resInfoAggPage_ = new IhsResInfoAggPage(this, getTopologySettings());
        // Add after the default page 
        int indx = tabPanel_.getComponentCount();

        // This places the page directly after the resource page. With only the resource page
        // present the count is 1, so the page goes in at index 1. With resource, data and debug
        // pages present the count is 3, and it is still inserted at index 1, ahead of data and
        // debug. It goes in at index 0 only when the tab panel is empty.
        if ( indx <= 1 ) {
            tabPanel_.add(resInfoAggPage_, indx);
            tabPanel_.setTitleAt(indx, IhsResInfoProp.get().getText("RI_Page_Agg"));
        }
        else {
            tabPanel_.add(resInfoAggPage_, 1);
            tabPanel_.setTitleAt(1, IhsResInfoProp.get().getText("RI_Page_Agg"));
        }
        // displayPage runs before the status checks because initialThresholdsCorrected reports on
        // the values the page has just loaded.
        resInfoAggPage_.displayPage(resInfo, reqType, reasonCode);
        Color  unsatColor = getUnsatColor();

        // Reason code 0 means the server returned data. Only then is the aggregate part checked,
        // and any nonzero code shows the no-data message instead.
        if (reasonCode == 0) {
            // resInfoAgg_ was set from the same reply by the calling handler. A missing aggregate
            // part or a total of 0 takes the else branch and reports thresholds as disabled.
            if (resInfoAgg_ != null && resInfoAgg_.getTotal() > 0) {
                // check to see if a threshold has been corrected
                if (resInfoAggPage_.initialThresholdsCorrected()) {
                    // set the message info
                    resInfoAggPage_.getStatus().setForeground(unsatColor);
                    resInfoAggPage_.getStatus().setText(BLANK_AGG_STATUS+ IhsResInfoProp.get().getText("RI_Agg_Th_Corrected"));
                    // flag the modification on the status bar
                    componentCorrected();
                }
            } else {
                // set the message info
                resInfoAggPage_.getStatus().setForeground(unsatColor);
                resInfoAggPage_.getStatus().setText(BLANK_AGG_STATUS+ IhsResInfoProp.get().getText("RI_Agg_Th_Disabled"));
            }
            // repaint the aggregate threshold table
            resInfoAggPage_.getAggThrBox().repaint();
        } else {
            // Error reply: the page shows the no-data text in the unsatisfactory colour, without
            // the blank indent used on the other two messages.
            resInfoAggPage_.getStatus().setForeground(unsatColor);
            resInfoAggPage_.getStatus().setText(IhsResInfoProp.get().getText("RI_NO_DATA_AVAILABLE"));
        }

        if (tron) {
            IhsRAS.methodExit(RASaddResInfoAggPage, tt);
        }
    }

    //*************************************************************************
    // To display the data notebook page with info got from the server
    // @param resInfo
    //        res info object sent by the server. (PUT or GET reply)
    //*************************************************************************

    private void addResInfoDataPage(IhsResInfo resInfo) {

        boolean tron = IhsRAS.traceOn(1, 4);
        long tt = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASaddResInfoDataPage, IhsRAS.toString(resInfo));
        }

        // Created the first time a GET reply carries a non-empty "data" byte array. Later GET
        // replies refresh it through updateResInfoDataPage.
        resInfoDataPage_ = new IhsResInfoDataPage(this, getTopologySettings());

        // Add after the default and agg page,, if present.
        int indx = tabPanel_.getComponentCount();
        // Appended after whatever pages exist. For example, with the resource and aggregate pages
        // present the count is 2, so the data page becomes tab 2.
        tabPanel_.add(resInfoDataPage_, indx);
        tabPanel_.setTitleAt(indx, IhsResInfoProp.get().getText("RI_Page_Data"));
        resInfoDataPage_.displayPage(resInfo);

        if (tron) {
            IhsRAS.methodExit(RASaddResInfoDataPage, tt);
        }
    }

    //*************************************************************************
    // To display the debug notebook page with info got from the server
    //
    // @param resInfo
    //       res info object sent by the server. (PUT or GET reply)
    //*************************************************************************

    private void addResInfoDebugPage(IhsResInfo resInfo) {

        boolean tron = IhsRAS.traceOn(1, 4);
        long tt = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASaddResInfoDebugPage, IhsRAS.toString(resInfo));
        }

        // Added by updateResInfoNB whenever IhsRAS tracing is on and the page is missing, which
        // can happen on a PUT reply as well as a GET reply.
        resInfoDebugPage_ = new IhsResInfoDebugPage(this, getTopologySettings());

        // Add as the last page
        int indx = tabPanel_.getComponentCount();
        tabPanel_.add(resInfoDebugPage_, indx);
        tabPanel_.setTitleAt(indx, IhsResInfoProp.get().getText("RI_Page_Debug"));
        // The first display always uses request type 0, even when the page is being created during
        // a PUT reply.
        resInfoDebugPage_.displayPage(resInfo, 0);

        if (tron) {
            IhsRAS.methodExit(RASaddResInfoDebugPage, tt);
        }
    }

    //*************************************************************************
    // To display the RODM notebook page with info got from the server
    //
    // @param resInfo
    //        res info object sent by the server. (PUT or GET reply)
    //*************************************************************************

    private void addResInfoRODMPage(IhsResInfo resInfo) {

        boolean tron = IhsRAS.traceOn(1, 4);
        long tt = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASaddResInfoRODMPage, IhsRAS.toString(resInfo));
        }

        // Created only for a RODM resource when the scheme property or the debug argument allows
        // it. Like the debug page, it is appended last and first displayed with request type 0.
        resInfoRODMPage_ = new IhsResInfoRODMPage(this, getTopologySettings());

        // Add as the last page
        int indx = tabPanel_.getComponentCount();
        tabPanel_.add(resInfoRODMPage_, indx);
        tabPanel_.setTitleAt(indx, IhsResInfoProp.get().getText("RI_Page_RODM"));
        resInfoRODMPage_.displayPage(resInfo, 0);

        if (tron) {
            IhsRAS.methodExit(RASaddResInfoRODMPage, tt);
        }
    }

    //*************************************************************************
    // Build button panel
    //
    // @return created panel
    //*************************************************************************

    public IhsJPanel buildButtonPanel() {

        boolean tron = IhsRAS.traceOn(1, 2);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASbuildButtonPanel);
        }

        IhsJPanel buttonPanel = new IhsJPanel();

        // The Apply button is not created here. All five buttons created here report to
        // actionPerformed through this notebook, and commonCloseProcessing removes these
        // registrations.
        okButton_ = new IhsJButton(IhsNLS.get().getText("OKButton"));
        cancelButton_ = new IhsJButton(IhsNLS.get().getText("CancelButton"));
        defaultButton_ = new IhsJButton(IhsNLS.get().getText("DefaultButton"));
        resetButton_ = new IhsJButton(IhsNLS.get().getText("ResetButton"));
        helpButton_ = new IhsJButton(IhsNLS.get().getText("HelpButton"));

        buttonPanel.add(okButton_);
        buttonPanel.add(cancelButton_);
        buttonPanel.add(defaultButton_);
        buttonPanel.add(resetButton_);
        buttonPanel.add(helpButton_);

        okButton_.addActionListener(this);
        cancelButton_.addActionListener(this);
        defaultButton_.addActionListener(this);
        resetButton_.addActionListener(this);
        helpButton_.addActionListener(this);

        if (tron) {
            IhsRAS.methodExit(RASbuildButtonPanel, tt);
        }

        return buttonPanel;
    }

    //*************************************************************************
    // Build image panel
    //
    // @return created panel
    //*************************************************************************

    public IhsResInfoImagePanel buildImagePanel() {
        // The image panel is filled later by setImage from each GET reply.
        return new IhsResInfoImagePanel();
    }

    //*************************************************************************
    // Build status bar
    //
    // @return created status bar
    //*************************************************************************

    public IhsResInfoStatusBar buildStatusBar() {

        boolean tron = IhsRAS.traceOn(1, 2);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASbuildStatusBar);
        }

        IhsResInfoStatusBar statusBar = new IhsResInfoStatusBar();
        // Starts with the ready text. refreshResInfo replaces it with a retrieve or update
        // message, and the reply handlers replace that again.
        statusBar.setStatusMsg(IhsResInfoProp.get().getText("RI_Status_Ready"));

        if (tron) {
            IhsRAS.methodExit(RASbuildStatusBar, tt);
        }

        return statusBar;
    }

    //*************************************************************************
    // Build tabbed panel
    //
    // @return created tabbed panel
    //*************************************************************************

    public IhsJTabbedPane buildTabPanel() {

        boolean tron = IhsRAS.traceOn(1, 2);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASbuildTabPanel);
        }

        IhsJTabbedPane tabbedPane = new IhsJTabbedPane();
        // The resource page is the only page built here and is always tab 0. Every other page is
        // added or removed per reply by updateResInfoNB.
        resInfoPage_ = new IhsResInfoPage(this, getTopologySettings());

        tabbedPane.add(resInfoPage_);
        tabbedPane.setTabPlacement(1); // tabs on top
        tabbedPane.setTitleAt(0, IhsResInfoProp.get().getText("RI_Page_Resource"));

        if (tron) {
            IhsRAS.methodExit(RASbuildTabPanel, tt);
        }

        return tabbedPane;
    }

    //*************************************************************************
    // Cancel button is pressed.
    //*************************************************************************

    private void cancelSelected() {

        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RAScancelSelected);
        }

        // Cancel sends nothing to the server: unsaved edits are dropped and the notebook and its
        // thread are shut down.
        closeNotebook(); // close everything
        if (tron) {
            IhsRAS.methodExit(RAScancelSelected, tt);
        }
    }

    //*************************************************************************
    // Close the notebook
    //*************************************************************************

    private final void closeNotebook() {
        // Close path started by the user (Cancel, Escape, window close, or OK with nothing to
        // send) or by the PUT reply that follows OK.
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RAScloseNotebook);
        }

        // Releases the notebook's own resources before the thread is told to stop.
        commonCloseProcessing();

        // Tell the thread that we're closing
        nbThread_.deleteObserver(this);

        // Thread will now die
        nbThread_.shutdown(new IhsShutdownUpdate());
        // This must run at most once per notebook: afterwards nbThread_ is null, and
        // commonCloseProcessing has set the buttons to null.
        nbThread_ = null;

        if (tron) {
            IhsRAS.methodExit(RAScloseNotebook, tt);
        }
    }

    //*************************************************************************
    // Close the notebook when observer update occurs
    //
    // @param shutdownLevel - the level of shutdown
    //*************************************************************************

    private final void closeNotebook(IhsShutdownUpdate shutdownLevel) {

        // Close path started by an IhsShutdownUpdate notification in update. The thread is already
        // shutting down, so only the notebook's own resources are released, and the argument is
        // not read.
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RAScloseNotebook2);
        }

        commonCloseProcessing();

        if (tron) {
            IhsRAS.methodExit(RAScloseNotebook2, tt);
        }
    }

    //*************************************************************************
    // Test to see if window should close
    //
    // @return true is the window should close
    //*************************************************************************

    private boolean closeWindow() {
        // Reports whether OK has armed the close-on-PUT-reply behaviour.
        return closeWindow_;
    }

    //*************************************************************************
    // Set window to close
    //
    // @param closeWindow - true if window is to close
    //*************************************************************************

    private void closeWindow(boolean closeWindow) {
        // Only okSelected calls this, passing true.
        closeWindow_ = closeWindow;
    }

    //*************************************************************************
    // Close notebook - procedure needed for both observed and not observed
    // situations
    //*************************************************************************

    private final void commonCloseProcessing() {
        // Releases everything the notebook holds. The button fields are dereferenced without null
        // checks, so this must run only once, after buildButtonPanel.
        boolean tron = IhsRAS.traceOn(1, 512);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RAScommonClose);
        }

        // let go of objects
        resInfo_ = null;
        resInfoAgg_ = null;
        resInfoReal_ = null;
        tabPanel_ = null;

        // Each page and the status bar get close() before their field is set to null, and pages
        // that were never created are skipped.
        if (statusBar_ != null) {
            statusBar_.close();
        }
        statusBar_ = null;
        if (resInfoPage_ != null) {
            resInfoPage_.close();
        }
        resInfoPage_ = null;
        if (resInfoDataPage_ != null) {
            resInfoDataPage_.close();
        }
        resInfoDataPage_ = null;
        if (resInfoDebugPage_ != null) {
            resInfoDebugPage_.close();
        }
        resInfoDebugPage_ = null;
        if (resInfoAggPage_ != null) {
            resInfoAggPage_.close();
        }
        resInfoAggPage_ = null;
        if (resInfoRODMPage_ != null) {
            resInfoRODMPage_.close();
        }
        resInfoRODMPage_ = null;
        viewCache_ = null;
        mainPanel_ = null;
        // Listeners come off the buttons before the fields are set to null, because the button
        // references are needed for the removal.
        okButton_.removeActionListener(this);
        cancelButton_.removeActionListener(this);
        defaultButton_.removeActionListener(this);
        resetButton_.removeActionListener(this);
        helpButton_.removeActionListener(this);
        okButton_ = null;
        defaultButton_ = null;
        cancelButton_ = null;
        helpButton_ = null;
        defaultButton_ = null;
        resetButton_ = null;
        buttonPanel_ = null;
        if (protector_ != null) {
            protector_.close();
        }
        protector_ = null;
        aJAARThread_ = null;
        scheme_ = null;
        // The same adapter objects registered in the constructor are removed here, which is why
        // they were kept in fields.
        removeWindowListener(windowAdapter_);
        removeMouseListener(mouseListener_);
        removeKeyListener(keyListener1_);
        removeKeyListener(keyListener2_);
        windowAdapter_ = null;
        keyListener1_ = null;
        keyListener2_ = null;
        mouseListener_ = null;
        if (imagePanel_ != null) {
            imagePanel_.close();
        }
        imagePanel_ = null;
        // The topology settings observer is removed before topoSettings_ is set to null because
        // getTopologySettings reads that field. The same order applies to the settings object two
        // lines down.
        setVisible(false);
        getTopologySettings().deleteObserver(this);
        topoSettings_ = null;
        getSettings().deleteObserver(this);
        settings_ = null;
        // The frame's children are removed before close() runs on the frame.
        removeAll();
        close();
        if (tron) {
            IhsRAS.methodExit(RAScommonClose, tt);
        }
    }

    //*************************************************************************
    // Shows the modified-values message on the status bar.
    //*************************************************************************

    public void componentCorrected() {
        // Shows the modified-values message on the status bar in the unsatisfactory colour,
        // indented by BLANK_AGG_STATUS. It is repainted straight away so the change is visible
        // without waiting for a layout pass.
        Color  unsatColor = getUnsatColor();
        getStatusBar().getModifiedMsg().setForeground(unsatColor);
        getStatusBar().setModifiedMsg(BLANK_AGG_STATUS+ IhsResInfoProp.get().getText("RI_Status_Modified_Values"));
        getStatusBar().getModifiedMsg().repaint();
    }

    //*************************************************************************
    // Restore the default values on the notebook pages
    //*************************************************************************
    private final void defaultNotebook() {
        // Restores defaults on the resource page. The aggregate page is restored only when the
        // current resource is aggregate and that page exists. The Default button that calls this
        // is hidden for APM resources.
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASdefaultNotebook);
        }

        if ((getResInfoPage() != null)) {
            getResInfoPage().defaultPage();
        }

        // update the aggregate page
        if (isAggResource() && (getResInfoAggPage() != null)) {
            getResInfoAggPage().defaultPage();
        }

        if (tron) {
            IhsRAS.methodExit(RASdefaultNotebook, tt);
        }
    }

    //*************************************************************************
    // Default button is pressed.
    //*************************************************************************

    private void defaultSelected() {
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASdefaultSelected);
        }
        defaultNotebook();
        if (tron) {
            IhsRAS.methodExit(RASdefaultSelected, tt);
        }
    }

    //*************************************************************************
    // Show a message box
    //
    // @param text - text of message
    // @param helpKey - key into associated help text
    //*************************************************************************

    public void displayMessageBox(String text, String helpKey) {

        boolean tron = IhsRAS.traceOn(1, 2);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASdisplayMessageBox, IhsRAS.toString(text), IhsRAS.toString(helpKey));
        }

        // The message box is created with this frame as its parent and help from the message-box
        // help group. No reference to it is kept here.
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setButtons(3);
        mbData.setText(text);
        mbData.setHelpKey(helpKey);
        mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        new IhsMessageBoxWithHelp(this, mbData);

        if (tron) {
            IhsRAS.methodExit(RASdisplayMessageBox, tt);
        }
    }

    //*************************************************************************
    // Called when a dragged item is dropped onto this notebook
    //
    // @param dragItem - item to be dragged
    // @param isCopy - copy flag
    // @param posX - location X where item will be dropped
    // @param posY - location Y where item will be dropped
    //
    // @return true if drop is successful
    //*************************************************************************
    public boolean dropAction(IhsIDraggable dragItem,
                              boolean isCopy,
                              int posX,
                              int posY,
                              int cursorSize,
                              int drop_action) {
        boolean result = true;
        boolean tron = IhsRAS.traceOn(1, 2);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASdropAction, IhsRAS.toString(dragItem), IhsRAS.toString(isCopy),
                                    IhsRAS.toString(posX), IhsRAS.toString(posY), IhsRAS.toString(cursorSize),
                                    IhsRAS.toString(drop_action));
        }

        // Gets the resource behind the dropped item: a node symbol directly, or, for a details
        // container label, through the label's node cast to IhsContainerSymbol.
        IhsAResource res = null;
        if (dragItem instanceof IhsNodeSymbol) {
            res = ((IhsNodeSymbol) dragItem).getResource();
        } else if (dragItem instanceof IhsDetailsContainerLabel) {
            res = ((IhsContainerSymbol) ((IhsDetailsContainerLabel) dragItem).getNode()).getResource();
        }

        // Holds the list returned by IhsResInfo.listOf. It stays null when no resource was found,
        // which is also what the exit trace reports.
        Vector resToRefresh = null;
        if (res != null) {
            //debug
            if (IhsRAS.traceOn(1, 2)) {
                System.out.println(" Res Info for drag-drop action ");
                // Trace-only dump of the full resource info for the dropped resource; it is not
                // used for the request.
                IhsResInfo qResInfo = IhsResInfo.valueOf(res);
                qResInfo.dump();
            }
            //end debug

            // get list of vector to update
            resToRefresh = IhsResInfo.listOf(res);
            IhsResInfo qResInfo = (IhsResInfo) resToRefresh.firstElement();
            refreshResInfo(qResInfo, 0);
        } else {
            // Any other item type leaves res null, and the drop is reported as failed. cursorSize
            // and drop_action play no part in the outcome.
            result = false;
        }

        if (tron) {
            IhsRAS.methodExit(RASdropAction, tt, IhsRAS.toString(result), IhsRAS.toString(resToRefresh));
        }
        return result;
    }

    /**
     * These getters return the live fields. Page getters return null until updateResInfoNB creates
     * the page, and every getter returns null after close.
     */
    public IhsResInfoAgg getAggResource() {
        return resInfoAgg_;
    }

    public IhsJButton getApplyButton() {
        return applyButton_;
    }

    public IhsJPanel getButtonPanel() {
        return buttonPanel_;
    }

    public IhsJButton getCancelButton() {
        return cancelButton_;
    }

    public IhsJButton getDefaultButton() {
        return defaultButton_;
    }

    public IhsJButton getHelpButton() {
        return helpButton_;
    }

    public IhsResInfoImagePanel getImagePanel() {
        return imagePanel_;
    }

    public IhsJButton getOkButton() {
        return okButton_;
    }

    /**
     * Like getAggResource, this returns non-null only while a reply handler is running.
     */
    public IhsResInfoReal getRealResource() {
        return resInfoReal_;
    }

    public IhsResInfoAggPage getResInfoAggPage() {
        return resInfoAggPage_;
    }

    public IhsResInfoDataPage getResInfoDataPage() {
        return resInfoDataPage_;
    }

    public IhsResInfoDebugPage getResInfoDebugPage() {
        return resInfoDebugPage_;
    }

    public IhsResInfoPage getResInfoPage() {
        return resInfoPage_;
    }

    public IhsResInfoRODMPage getResInfoRODMPage() {
        return resInfoRODMPage_;
    }

    public IhsJButton getResetButton() {
        return resetButton_;
    }

    //*************************************************************************
    // @return IhsSettings - the settings
    //*************************************************************************

    private IhsSettings getSettings() {
        // Private because only observer registration and removal use it.
        return settings_;
    }

    //*************************************************************************
    // @return IhsResInfoStatusBar -- statusBar
    //*************************************************************************

    public IhsResInfoStatusBar getStatusBar() {
        return statusBar_;
    }

    //*************************************************************************
    // @return IhsJTabbedPane -- tabPanel
    //*************************************************************************

    public IhsJTabbedPane getTabPanel() {
        return tabPanel_;
    }

    //*************************************************************************
    // @return IhsTopologySettings - the topology settings
    //*************************************************************************

    private IhsTopologySettings getTopologySettings() {
        return topoSettings_;
    }

    /**
     * Colour shared by the aggregate page messages and the status bar modified message. The cast
     * assumes the mapped property holds an IhsTopologyColor.
     */
    private Color getUnsatColor() {
        Color color = null;
        IhsRAS.traceOn(1, 32);
        // mapped property 17: unsatisfactory color
        color = ((IhsTopologyColor)((getTopologySettings()).getMappedPropertyObject(17))).getColor();
        return color;
    }

    //*************************************************************************
    // This method handles the GET request replies from the server.
    // @param resInfo
    //        res info object sent by the
    // server.
    //*************************************************************************

    public void handleGetRequest(IhsResInfo resInfo, int reasonCode) {

        // Handles a GET reply. Each flag the pages depend on is set before updateResInfoNB
        // rebuilds them, and then the status text, button states, protection and frame visibility
        // are restored.
        boolean tron     = IhsRAS.traceOn(1, 2);
        boolean traceon_ = IhsRAS.traceOn(1, 32);
        long   tt     = 0;

        IhsClient.getEUClient().hasAdministratorAccess();

        if (traceon_) {
            System.out.println("\n<<<<<<< Receiving response from server for GET request <<<<<<< \n");
        }
        if (tron) {
            tt = IhsRAS.methodEntry(RAShandleGetRequest, IhsRAS.toString(resInfo), IhsRAS.toString(reasonCode));
        }
        // The reply replaces any earlier copy, and reasonCode_ is stored before the
        // isErrorReasonCode checks below.
        resInfo_ = null;
        resInfo_ = resInfo;
        reasonCode_ = reasonCode;

        if (traceon_) {
            System.out.println("\nGet: Reason code from the server = " + reasonCode_);
            System.out.println("\nGet: The  res info object from the server ");
            resInfo.dump();
        }

        // In local or demo mode the resource is keyed by the string attribute "ibmId@Client";
        // otherwise it is keyed by the numeric id, or by the string one for a resource without a
        // numeric id (named resources, as IhsServer serves them). processChanges writes the same
        // key back by the same test, so the two must stay in step.
        ibmIdClient_ = resInfo_.getString("ibmId@Client");
        if ( !(IhsClient.getEUClient().handleLocally()) && !(IhsClient.getEUClient().inDemoMode())) {
            ibmId_ = resInfo_.getNumeric("ibmId");
        }

        // Kept so that update can tell later whether this notebook shows the root node.
        title_ = resInfo_.getString("name");

        // determine whether this is an aggregate or a real resource
        resInfoAgg_ = null;
        // The aggregate part takes precedence. The real part is read only when there is no
        // aggregate part, so at most one of the two is non-null after this block.
        resInfoReal_ = null;

        resInfoAgg_ = (IhsResInfoAgg) resInfo.getObject("aggResource");
        if (resInfoAgg_ != null) {
            isAggRes_ = true;
        } else {
            resInfoReal_ = (IhsResInfoReal) resInfo.getObject("realResource");
            isAggRes_ = false;
        }

        // data source 2 is APM
        if (resInfo_.getNumeric("dataSource") == 2) {
            // The flag is recomputed from every GET reply, replacing the default of true.
            isAPMRes_ = true;
        } else {
            isAPMRes_ = false;
        }

        // Check whether the node is a RODM resource or not
        if ((new String(resInfo.getString("rodmId")).length() == 16)) {
            // Only an id of exactly 16 characters marks a RODM resource. For example, a
            // 15-character id sets the flag false.
            isRODMRes_ = true;
        } else {
            isRODMRes_ = false;
        }

        if (traceon_) {
            if (isAPMResource()) {
                System.out.println("\nGet:  --- APM Resource ---- ");
            } else {
                System.out.println("\nGet:  --- Not APM Resource --- ");
            }
            if (isAggResource()) {
                System.out.println("\nGet:  --- Aggregate Resource ------ ");
            } else {
                System.out.println("\nGet:  --- Real Resource ------ ");
            }
            if (isRODMResource()) {
                System.out.println("\nGet:  --- RODM Resource ------ ");
            } else {
                System.out.println("\nGet:  --- Non-RODM Resource ------ ");
            }
        }
        // Request type 0 also makes updateResInfoNB set the title and image and add or remove
        // optional pages. It must come after the flags above, because it reads isAggResource and
        // isRODMResource.
        updateResInfoNB(resInfo_, 0, reasonCode_);

        // show the status according to the reason code
        if (  ! isErrorReasonCode() ) {
            // A single blank clears the retrieve message set by refreshResInfo.
            getStatusBar().setStatusMsg(" ");
        }
        else {
            getStatusBar().setStatusMsg(IhsResInfoProp.get().getText("RI_NO_DATA_AVAILABLE"));
        }

        // The Default button is shown only for resources that are not APM; the same rule is
        // applied again after the buttons are enabled.
        if (isAPMResource()) {
            getDefaultButton().setVisible(false);
        } else {
            getDefaultButton().setVisible(true);
        }

        // After an error reply, Default and Reset stay disabled, while Cancel, Help and OK remain
        // usable so the user can leave the notebook.
        if (isErrorReasonCode()) {
            getDefaultButton().setEnabled(false);
            getResetButton().setEnabled(false);
            getCancelButton().setEnabled(true);
            getHelpButton().setEnabled(true);
            getOkButton().setEnabled(true);
        } else {
            getCancelButton().setEnabled(true);
            getDefaultButton().setEnabled(true);
            getResetButton().setEnabled(true);
            getHelpButton().setEnabled(true);
            getOkButton().setEnabled(true);
        }

        if (isAPMResource()) {
            getDefaultButton().setVisible(false);
        } else {
            getDefaultButton().setVisible(true);
        }

        // re-enable user input
        unprotect();

        // display the components
        showComponents(! isVisible());

        // the local copy is kept only in local/demo mode
        if ( !(IhsClient.getEUClient().handleLocally()) && !(IhsClient.getEUClient().inDemoMode())) {
            // In local or demo mode the reply object is kept because okSelected merges the edits
            // into it and sends the whole object back.
            resInfo_ = null;
        }

        // Clearing these means getAggResource and getRealResource return null between replies.
        resInfoReal_ = null;
        resInfoAgg_ = null;
        IhsJAAR_Requester aReqT = null;
        // The request has been answered, so the requester reference is dropped.
        aJAARThread_ = aReqT;

        if (tron) {
            IhsRAS.methodExit(RAShandleGetRequest, tt);
        }
    }

    //*************************************************************************
    // This method handles the PUT request replies from the server.
    // @param resInfo
    //        res info object sent by the server ( revised )
    // @param reasonCode
    //        from the server
    //*************************************************************************

    public void handlePutRequest(IhsResInfo resInfo, int reasonCode) {

        boolean tron     = IhsRAS.traceOn(1, 2);
        boolean traceon_ = IhsRAS.traceOn(1, 32);
        long   tt     = 0;
        IhsClient.getEUClient().hasAdministratorAccess();
        if (traceon_) {
            System.out.println("\n<<<<<<< Receiving response from server for PUT request <<<<<<< \n");
        }
        if (tron) {
            tt = IhsRAS.methodEntry(RAShandlePutRequest, IhsRAS.toString(resInfo), IhsRAS.toString(reasonCode));
        }

        // The reason code is stored before the close check, so it is current even when the
        // notebook closes.
        reasonCode_ = reasonCode;

        // If OK sent this PUT, the reply is not displayed; the notebook and its thread are closed.
        if (closeWindow()) {
            if (traceon_) {
                System.out.println(" Closing resource properties notebook....Ciao ! ");
            }
            // Clicked on OK so we close the Notebook
            closeNotebook();
        } else {
            if (traceon_) {
                System.out.println("\nPut: Reason code from the server = " + reasonCode_);
                System.out.println("\nPut: The updated res info object from the server ");
                resInfo.dump();
            }
            resInfo_ = null;
            resInfo_ = resInfo;

            // determine whether this is an aggregate or a real resource
            resInfoAgg_ = null;
            resInfoReal_ = null;
            // Unlike the GET path, isAggRes_ keeps its previous value when the reply carries
            // neither part. This way a PUT reply without resource parts does not turn an aggregate
            // notebook into a real one.
            resInfoAgg_ = (IhsResInfoAgg) resInfo_.getObject("aggResource");
            if (resInfoAgg_ != null) {
                isAggRes_ = true;
            } else {
                resInfoReal_ = (IhsResInfoReal) resInfo_.getObject("realResource");
                if (resInfoReal_ != null) {
                    isAggRes_ = false;
                }
            }

            if (traceon_) {
                // debugging for real resource info, if exists.
                if (resInfoReal_ != null) {
                    System.out.println("\n   Put: real res info exists ");
                } else {
                    System.out.println("\n   Put: real res info does not exist ");
                }

                // debugging for aggregate resource info, if exists.
                if (resInfoAgg_ != null) {
                    System.out.println("\n   Put: agg res info exists ");
                } else {
                    System.out.println("\n   Put: agg res info does not exist ");
                }
            }

            // Request type 1 leaves the title, image, aggregate page and data page as they are,
            // and refreshes the resource page and any debug or RODM page.
            updateResInfoNB(resInfo_, 1, reasonCode_);

            // show the status according to the reason code
            if (  ! isErrorReasonCode() ) {
                getStatusBar().setStatusMsg(" ");
            }
            else {
                getStatusBar().setStatusMsg(IhsResInfoProp.get().getText("RI_NO_DATA_AVAILABLE"));
            }

            // The same button rule as after a GET reply: an error leaves only Cancel, Help and OK
            // enabled.
            if (isErrorReasonCode()) {
                getDefaultButton().setEnabled(false);
                getResetButton().setEnabled(false);
                getCancelButton().setEnabled(true);
                getHelpButton().setEnabled(true);
                getOkButton().setEnabled(true);
            } else {
                getCancelButton().setEnabled(true);
                getDefaultButton().setEnabled(true);
                getResetButton().setEnabled(true);
                getHelpButton().setEnabled(true);
                getOkButton().setEnabled(true);
            }

            // re-enable user input
            unprotect();
        }

        // No use holding on to stuff
        resInfo_ = null;
        // These are cleared on both paths, so even in local or demo mode no copy of the reply is
        // kept after a PUT reply.
        resInfoReal_ = null;
        resInfoAgg_ = null;
        IhsJAAR_Requester aReqT = null;
        aJAARThread_ = aReqT;

        if (tron) {
            IhsRAS.methodExit(RAShandlePutRequest, tt);
        }
    }

    //*************************************************************************
    // Hides the tab and button panels; the status bar is hidden only at
    // startup.
    //
    // @param startUp
    //        true if the notebook is not visible yet
    //*************************************************************************

    private void hideComponents(boolean startUp) {
        // Called by refreshResInfo before a GET. startUp is true while the frame has never been
        // shown; the status bar is then hidden too, and otherwise it stays visible to carry the
        // retrieve message.
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RAShideComponents, IhsRAS.toString(startUp));
        }

        buttonPanel_.setVisible(false);
        tabPanel_.setVisible(false);
        statusBar_.setVisible(! startUp);

        if (tron) {
            IhsRAS.methodExit(RAShideComponents, tt);
        }
    }

    public boolean isAPMResource() {
        return isAPMRes_;
    }

    public boolean isAggResource() {
        return isAggRes_;
    }

    public boolean isClientUp() {
        return IhsClient.getEUClient().isClientUp();
    }

    public boolean isErrorReasonCode() {
        // Any nonzero code from the last reply counts as an error, not only particular values.
        return (reasonCode_ != 0);
    }

    public boolean isRODMResource() {
        return isRODMRes_;
    }

    //*************************************************************************
    // Returns true -- Success
    //*************************************************************************

    public boolean isTerminalDropZone() {
        // Always reports itself as a terminal drop zone; setTerminalDropZone only traces and never
        // changes this.
        return true;
    }

    public void listenForClose(final JctMsgBox msgBox) {
        // When the given box closes, the box and the window named in the event are both disposed.
        msgBox.addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent event) {
                msgBox.dispose();
                event.getWindow().dispose();
            }
        });
    }

    //*************************************************************************
    // Ok button is pressed.
    // This routine is responsible for getting the list of updated
    // attributes from the notebook and sending them to the server.
    // If nothing was changed, the notebook is closed.
    //*************************************************************************

    private void okSelected() {
        boolean tron     = IhsRAS.traceOn(1, 4);
        IhsRAS.traceOn(1, 32);
        long   tt     = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASokSelected);
        }
        // collect the changes
        IhsResInfo qResInfo = new IhsResInfo();

        // False means a page rejected the input. The notebook then stays open and nothing is sent.
        if (processChanges(qResInfo)) {
            // A PUT is sent only when the last reply succeeded and at least one attribute was
            // collected. Otherwise OK just closes. For example, after an error reply, OK closes
            // even if fields were edited.
            if (!isErrorReasonCode() && qResInfo.getAttributes().hasMoreElements()) {
                // Set Close Window true.
                closeWindow(true);

                // In local or demo mode the changes are merged into the kept reply and the full
                // object goes back. Otherwise only the changed attributes are sent.
                if ( (IhsClient.getEUClient().handleLocally()) || (IhsClient.getEUClient().inDemoMode())) {
                    if (resInfo_ != null) {
                        resInfo_.updateAttrs(qResInfo);
                    }
                    refreshResInfo(resInfo_, 1);
                } else {
                    refreshResInfo(qResInfo, 1);
                }
            }
            else {
                closeNotebook();
            }
        }

        qResInfo = null;

        if (tron) {
            IhsRAS.methodExit(RASokSelected, tt);
        }
    }

    //*************************************************************************
    // Collects the updated attributes from the notebook pages into resInfo
    // and validates them.
    //
    //@param resInfo
    //        modified res info object
    // @return true if the changes are valid
    //*************************************************************************

    private boolean processChanges(IhsResInfo resInfo) {

        // Stays true unless a page rejects the user's input. It is returned whether or not any
        // attribute was collected.
        boolean doModify  = true;

        boolean tron      = IhsRAS.traceOn(1, 4);
        boolean traceon_  = IhsRAS.traceOn(1, 32);

        long   tt      = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASprocessChanges, IhsRAS.toString(resInfo));
        }

        // The resource page is always validated and told whether the resource is aggregate, so it
        // knows which fields apply.
        if (resInfoPage_.processUserChanges(resInfo, isAggResource())) {
            if (traceon_) {
                System.out.println("Updated information: US & Agg Pr ( for real res ) is valid ");
            }
        }
        else {
            doModify = false;
            if (traceon_) {
                System.out.println("Updated information: US & Agg Pr ( for real res ) is not valid ");
            }
        }

        // The aggregate page is consulted only if the resource page passed, the resource is
        // aggregate, and the client has administrator access. Without that access, no
        // aggregate-page changes are collected.
        if (doModify && isAggResource() && IhsClient.getEUClient().hasAdministratorAccess()) {
            doModify = resInfoAggPage_.processUserChanges(resInfo);
        }

        if ( doModify) {
            if (traceon_) {
                System.out.println("Updated information: US, Agg Pr, Agg Th is valid ");
            }
        }
        else {
            if (traceon_) {
                System.out.println("Updated information: US, Agg Pr, Agg Th is not valid ");
            }
        }

        // The id is added only when something changed. An unchanged notebook therefore leaves the
        // object empty, and okSelected closes instead of sending.
        if (resInfo.getAttributes().hasMoreElements()) {

            // set the ibm id of the server for its reference.
            if ( (IhsClient.getEUClient().handleLocally()) || (IhsClient.getEUClient().inDemoMode())
                 || (ibmId_ == IhsResInfo.DEFAULT_NUMERIC)) {
                resInfo.set("ibmId@Client", new IhsStringValue(ibmIdClient_));
            } else {
                resInfo.set("ibmId", new IhsNumericValue(ibmId_));
            }

            if (traceon_) {
                System.out.println("\n PUT: ---- The res info object sent to the server: ---- \n ");
                resInfo.dump();
                // Trace-only output of the parts being sent; it has no effect on the object
                // itself.
                IhsResInfoReal resInfoReal = (IhsResInfoReal) resInfo.getObject("realResource");
                if (resInfoReal != null) {
                    resInfoReal.toString();
                    System.out.println("\n");
                }
                IhsResInfoAgg resInfoAgg = (IhsResInfoAgg) resInfo.getObject("aggResource");
                if (resInfoAgg != null) {
                    resInfoAgg.toString();
                    System.out.println("\n");
                }
            }
        } else {
            if (traceon_) {
                System.out.println("\n **** No information was changed from the last load **** ");
            }
        }
        if (tron) {
            IhsRAS.methodExit(RASprocessChanges, tt, IhsRAS.toString(doModify));
        }
        return doModify;
    }

    //*************************************************************************
    // Prepares the res info object and sends it to the server
    //
    //@param data
    //        Contains the res info object to be sent to the server as PUT or GET request.
    // @param reqType
    //        Type of the request to be sent -- PUT or GET request.
    //*************************************************************************

    public void refreshResInfo(IhsResInfo data, int reqType) {

        boolean tron     = IhsRAS.traceOn(1, 2);
        boolean traceon_ = IhsRAS.traceOn(1, 32);
        long   tt     = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASrefreshResInfo, IhsRAS.toString(data), IhsRAS.toString(reqType));
        }

        // Disable the notebook from user actions
        protect();
        // Request type 0 is a GET: the pages are hidden and a retrieve message is shown. Any other
        // value is treated as a PUT and shows the update message.
        if (reqType == 0) {
            // hide the tab and button panels
            hideComponents(! isVisible());
            // display "Retrieving data" on the status bar
            getStatusBar().setStatusMsg(IhsResInfoProp.get().getText("RI_Status_Retrieve"));
        } else {
            getStatusBar().setStatusMsg(IhsResInfoProp.get().getText("RI_Status_Update"));
        }
        // must disable all the buttons after data is sent to server
        // allow it only after the response arrives from the server
        getCancelButton().setEnabled(false);
        getHelpButton().setEnabled(false);
        getDefaultButton().setEnabled(false);
        getResetButton().setEnabled(false);
        getOkButton().setEnabled(false);

        // queue up the resource (in a ResInfo object) to be
        // gotten or put with the server
        Vector v = new Vector();
        // The action takes a vector, but exactly one resource info is queued per request.
        v.addElement(data);

        // Local processing is enabled exactly when the client handles requests locally or runs in
        // demo mode, matching the mode tests in the reply handlers.
        IhsAAction action = new IhsResInfoDataAction(v, reqType);

        // process locally when running in localhost/demo mode
        action.enableLocalProcessing((IhsClient.getEUClient().handleLocally()) ||
                                     (IhsClient.getEUClient().inDemoMode()));

        if ( traceon_ ) {
            System.out.print(" \n >>>>>>>> Sending request to server for ");
            if (reqType == 1) {
                System.out.println("PUT >>>>>\n");
            } else {
                System.out.println("GET >>>>>> \n");
            }
        }
        aJAARThread_ = null;
        // The reply object is built with this notebook and the request type, so it knows which
        // kind of reply it will deliver. The returned requester is kept until a reply is handled.
        aJAARThread_ = IhsJAAR_Requester.send(action, new IhsResInfoDataActionReply(this, reqType));
        action = null;
        if (tron) {
            IhsRAS.methodExit(RASrefreshResInfo, tt);
        }
    }

    //*************************************************************************
    // Reset the notebook pages
    //*************************************************************************
    private final void resetNotebook() {
        // Reset mirrors Default: it resets the resource page, and the aggregate page only when the
        // resource is aggregate and the page exists.
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASresetNotebook);
        }

        if ((getResInfoPage() != null)) {
            getResInfoPage().resetPage();
        }

        // update the aggregate page
        if (isAggResource() && (getResInfoAggPage() != null)) {
            getResInfoAggPage().resetPage();
        }

        if (tron) {
            IhsRAS.methodExit(RASresetNotebook, tt);
        }
    }

    //*************************************************************************
    // Reset button is pressed.
    //*************************************************************************

    private void resetSelected() {
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASresetSelected);
        }
        resetNotebook();
        if (tron) {
            IhsRAS.methodExit(RASresetSelected, tt);
        }
    }

    //*************************************************************************
    // Called when the server's status is changed
    //
    // @param server - true if server is running normally
    //*************************************************************************

    public void session(boolean server) {
        // When the server is up, the frame is enabled and shows the ready text. When it is down,
        // the server-down text is shown before the frame is disabled.
        if (server) {
            this.setEnabled(true);
            getStatusBar().setStatusMsg(IhsResInfoProp.get().getText("RI_Status_Ready"));
        } else {
            getStatusBar().setStatusMsg(IhsNLS.get().getText("ServerDown"));
            this.setEnabled(false);
        }
    }

    //*************************************************************************
    // Set the image for the resource.
    // Note - it can be the res info obj rcvd. from server or a local one.
    //
    //@param nodeInfo
    //        res info of the node to set the image for
    //*************************************************************************

    private void setImage(IhsResInfo nodeInfo) {

        // Chooses one image and description for the image panel. The root node gets a fixed
        // resource type; other resources use their type's image, then the error image, and finally
        // the generic node type.
        boolean tron = IhsRAS.traceOn(1, 32);

        boolean isAgg = isAggResource();
        String rTypeNumericStr = null; // res-type ID as a string

        String rTypeStrName = nodeInfo.getString("typeName");

        // Root node test: numeric id 1 and the root name. Outside local and demo mode both can
        // hold only after a GET reply has set ibmId_.
        if ( (ibmId_ == 1) && (nodeInfo.getString("name").equals(ROOT_NODE_NAME)) ) {
            // Changing image for the root node:

            IhsResourceType rType = ((IhsTopologyInterface) (IhsTopologyInterface.getTopologyInterface()))
                    .getViewCache().getResourceType("Company 2");
            getImagePanel().addImage(rType.getImage(), false, rType.getDescription());
        } else {
            rTypeNumericStr = null;
            // In local or demo mode the type name itself is the lookup key. Otherwise
            // IhsResInfo.getResourceType derives the key from the reply.
            if ( ( (IhsClient.getEUClient().handleLocally()) || (IhsClient.getEUClient().inDemoMode()))  ) {
                rTypeNumericStr = rTypeStrName;
            }
            else {
                rTypeNumericStr = IhsResInfo.getResourceType(nodeInfo);
            }

            if ( tron ) { System.out.println( " The type as a numeric string " + rTypeNumericStr); }
            
            // "-?-" is the type name used when no type is known; that case goes straight to the
            // generic image with an "Unknown" description.
            if ( !rTypeStrName.equals("-?-") ) {

                IhsAResource res = IhsResInfo.getResource(nodeInfo);
                if ( res != null ) {
                    // The aggregate marker is drawn only if the resource is aggregate and, when
                    // its view resource can be found, is also displayed as aggregate.
                    isAgg = isAgg && res.isDisplayedAsAggregate();
                }
                IhsResourceType rType = viewCache_.getResourceType(rTypeNumericStr);

                // the error image is used when no image is found for the type
                Image iTypeImage = IhsResourceUtil.getImage(rTypeNumericStr);
                Image serverDownImage_ = IhsResourceUtil.getErrorImage();
                
                // Known type: its own image with the aggregate marker, or the error image without
                // the marker when no image is found for the type.
                if (rType != null) {

                    if (iTypeImage != null) {
                        getImagePanel().addImage(iTypeImage, isAgg, rType.getDescription());
                    } else {
                        getImagePanel().addImage(serverDownImage_, false, rType.getDescription());
                    }

                } else {
                    // fall back to the node resource type
                    IhsResourceType tempRType = viewCache_.getResourceType("IhsNodeRT");
                    Image tempImage = IhsResourceUtil.getImage("IhsNodeRT");
                    if (tempRType == null) {
                        if ( IhsRAS.traceOn(1, 32) ) {
                            System.out.println(" Cannot find from view cache resource-type-name Node ");
                        }
                        getImagePanel().addImage(serverDownImage_, false, IhsNLS.get().getText("Unknown"));
                    } else if (tempImage != null) {
                        getImagePanel().addImage(tempImage, isAgg, rTypeStrName);
                    } else {
                        getImagePanel().addImage(serverDownImage_, false, rTypeStrName);
                    }
                }
            } else {
                if ( IhsRAS.traceOn(1, 32) ) {
                    System.out.println(" Resource-type-name is -?- as sent from server ");
                }
                Image tempImage = IhsResourceUtil.getImage("IhsNodeRT");
                getImagePanel().addImage(tempImage, false, IhsNLS.get().getText("Unknown"));
            }
        }
    }

    //*************************************************************************
    // Sets whether the notebook is a terminal drop zone
    //
    // @param isTerminal - true if the notebook can have items dropped onto it
    //*************************************************************************
    public void setTerminalDropZone(boolean isTerminal) {
        // Only traces the request; isTerminalDropZone keeps returning true.
        if ( IhsRAS.traceOn(1, 2) ) {
            IhsRAS.methodEntryExit(RASsetTerminal, IhsRAS.toString(isTerminal));
        }
    }

    //*************************************************************************
    // Set the notebooks title (based on res info)
    //
    //@param data
    //        res info object
    //*************************************************************************

    public void setTitle(IhsResInfo data) {

        // For the root node the title uses the client setting "C10" instead of the resource name.
        // update uses the same substitution when settings change.
        if ( (ibmId_ == 1) && (data.getString("name").equals(ROOT_NODE_NAME)) ) {
            super.setTitle(IhsResInfoProp.get().getText("RI_Title", IhsSettings.getSettings().getProperty("C10")));
        } else {
            super.setTitle(IhsResInfoProp.get().getText("RI_Title", data.getString("name")));
        }

    }

    //*************************************************************************
    // Unhides the tab, button and status panels.
    //
    // @param startUp
    //        true if the notebook frame itself must be shown
    //*************************************************************************

    private void showComponents(boolean startUp) {
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASshowComponents, IhsRAS.toString(startUp));
        }

        // show the frame itself only when it is not visible yet
        if (startUp) {
           // The frame itself is shown only on the first display. Later calls only reveal the
           // three rows and re-lay out the content.
           this.setVisible(true);
        }
        buttonPanel_.setVisible(true);
        tabPanel_.setVisible(true);
        statusBar_.setVisible(true);
        invalidate();
        validate();
        repaint();

        if (tron) {
            IhsRAS.methodExit(RASshowComponents, tt);
        }
    }

    // ---
    // Show Help
    // ---
    private void showHelp( String miniCategory ) {
        // Opens the resource properties help at the given category. actionPerformed may pass null
        // when no page title matched.
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsResPropHelp", miniCategory);
    }

    public final void snapShot(String id) {
        // Trace marker that prints the given text only when IhsRAS tracing is on.
        if ( IhsRAS.traceOn(1, 32) ) {
            IhsRAS.methodEntryExit(RASsnap, id);
        }
    }

    //*************************************************************************
    // Respond to changes in observed objects
    //*************************************************************************

    public void update(Observable o, Object arg) {

        boolean tron = IhsRAS.traceOn(1, 2);
        boolean traceon_ = IhsRAS.traceOn(1, 32);
        long   tt     = 0;

        if (tron) {
            tt = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg));
        }

        // A shutdown from the thread closes only the notebook's own resources;
        // closeNotebook(IhsShutdownUpdate) does not stop the thread again.
        if (arg instanceof IhsShutdownUpdate) {
            if ( traceon_ ) {
                System.out.println("Received a IhsShutdownUpdate in Notebook ");
            }
            closeNotebook((IhsShutdownUpdate) arg);
        } else if (arg instanceof IhsTopologySettingsUpdate) {
            // Fonts are updated first, then the resource page refreshes its status display when
            // either the colour scheme or individual colours changed. If both changed, it
            // refreshes twice.
            IhsTopologySettingsUpdate tsu = (IhsTopologySettingsUpdate) arg;
            updateFont(false, tsu);

            if ( tsu.colorSchemeChanged()) {
                    resInfoPage_.updateStatusInfo();
                    if ( traceon_ ) {
                        System.out.println(" Out of update status: colorSchemeChanged ");
                    }
                }
            
                if ( tsu.colorsChanged()) {
                    resInfoPage_.updateStatusInfo();
                    if ( traceon_ ) {
                        System.out.println(" Out of update status: colorChanged ");
                    }
                }
        } else if (arg instanceof IhsSettingsUpdate) {

            // A client settings change can alter "C10", so the root title is rebuilt. The test
            // uses title_ from the last GET reply, not the current frame title.
            if ( ibmId_ == 1 && title_.equals(ROOT_NODE_NAME)) {
                // Changing the title to the cached ROOT name:
                super.setTitle(IhsResInfoProp.get().getText("RI_Title", IhsSettings.getSettings().getProperty("C10")));
            }
        }

        if ( traceon_ ) {
            System.out.println(" Finished update ");
        }

        if (tron) {
            IhsRAS.methodExit(RASupdate, tt);
        }
    }

    //*************************************************************************
    // Set the font for notebook and pages
    //
    // @param initialSetting - true if first time setup
    // @param tsu - changed settings object
    //*************************************************************************

    private final void updateFont(boolean initialSetting, IhsTopologySettingsUpdate tsu) {

        Font font    = null;
        boolean tron = IhsRAS.traceOn(1, 2);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASuFont, IhsRAS.toString(initialSetting), IhsRAS.toString(tsu));
        }

        // On the first call both font blocks run. Later calls reread the "T120" font only when the
        // update reports a details view font change. For example, a colour-only update skips this
        // block.
        if ((initialSetting == true) || (tsu.detailsViewFontChanged())) {
            font = (Font) (getTopologySettings().getPropertyObject("T120"));

            // Set the font on the non-pages
            tabPanel_.setFont(font);
            buttonPanel_.setFont(font);
        }

        // On every call, including colour-only updates, the buttons get a plain-style copy of the
        // Cancel button's current font, keeping its name and size.
        if (cancelButton_ != null) {
            Font tFont = cancelButton_.getFont();
            if (tFont != null) {

                // plain variant of the current button font
                font = new Font(tFont.getName(), Font.PLAIN, tFont.getSize());

                // Set the font on the buttons
                okButton_.setFont(font);
                cancelButton_.setFont(font);
                defaultButton_.setFont(font);
                resetButton_.setFont(font);
                helpButton_.setFont(font);
                tFont = null;
            }
        }

        // The status bar font comes from "T123" and is refreshed only on the first call or when
        // the update reports an information area font change.
        if ((initialSetting == true) || (tsu.informationAreasFontChanged())) {
            font = (Font) (getTopologySettings().getPropertyObject("T123") );

            statusBar_.setFont(font);
        }
        if (tron) {
            IhsRAS.methodExit(RASuFont, tt);
        }
    }

    //*************************************************************************
    // Handles the data page with server response
    //
    //@param resInfo
    //        res info object sent by the server. (GET reply)
    //*************************************************************************

    private void updateResInfoDataPage(IhsResInfo resInfo) {

        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASupdateResInfoDataPage, IhsRAS.toString(resInfo));
        }

        // Rows are cleared before redisplay so rows from the previous reply are not left in the
        // table.
        resInfoDataPage_.removeAllRows();
        resInfoDataPage_.displayPage(resInfo);

        if (tron) {
            IhsRAS.methodExit(RASupdateResInfoDataPage, tt);
        }
    }

    //*************************************************************************
    // To display the debug notebook page with new info got from the server
    // @param resInfo
    //       res info object sent by the server.
    //*************************************************************************

    private void updateResInfoDebugPage(IhsResInfo resInfo, int reqType) {

        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASupdateResInfoDebugPage, IhsRAS.toString(resInfo));
        }

        // A GET reply replaces the debug rows, while a PUT reply adds its rows to those already
        // shown.
        if ( reqType == 0 ) {
            resInfoDebugPage_.removeAllRows();
        }
        resInfoDebugPage_.displayPage(resInfo,reqType);

        if (tron) {
            IhsRAS.methodExit(RASupdateResInfoDebugPage, tt);
        }
    }

    //*************************************************************************
    // Updates the notebook pages with the server response, adding or
    // removing the optional pages.
    //
    //@param resInfo
    //        res info object sent by the server. (PUT or GET reply)
    //    @param reqType
    //             type of request - PUT or GET reply
    // @param reasonCode
    //*************************************************************************

    private void updateResInfoNB(IhsResInfo resInfo, int reqType, int reasonCode) {

        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASupdateResInfoNB, IhsRAS.toString(resInfo),
                                    IhsRAS.toString(reqType), IhsRAS.toString(reasonCode));
        }

        // The title and image change only with a GET reply, because a PUT reply concerns the same
        // resource.
        if (reqType == 0) {
            setTitle(resInfo);
            setImage(resInfo);
        }

        updateResInfoPage(resInfo, reqType, reasonCode);

        // Aggregate pages are added or removed only on GET replies. A PUT reply keeps whatever
        // page set the last GET produced.
        if (isAggResource()) {
            if (getResInfoAggPage() == null && reqType == 0){
                addResInfoAggPage(resInfo, reqType, reasonCode);
            }
        } else if (getResInfoAggPage() != null && reqType == 0){
            tabPanel_.remove(resInfoAggPage_);
            resInfoAggPage_ = null;
        }

        if (reqType == 0) {
            // An empty "data" array removes the data page, and a non-empty one adds or refreshes
            // it.
            byte data[] = resInfo.getByteArray("data");
            if (data.length != 0) {
                if (getResInfoDataPage() == null) {
                    addResInfoDataPage(resInfo);
                } else {
                    updateResInfoDataPage(resInfo);
                }
            } else {
                if (getResInfoDataPage() != null) {
                    tabPanel_.remove(resInfoDataPage_);
                    resInfoDataPage_ = null;
                }
            }
        }

        // Debug Tab
        if (IhsRAS.traceOn(1, 32))
        {
            if (getResInfoDebugPage() == null) {
                addResInfoDebugPage(resInfo);
            } else {
                  updateResInfoDebugPage(resInfo,reqType);
            }
        }
        else {
          if (getResInfoDebugPage() != null) 
          {
            tabPanel_.remove(resInfoDebugPage_);
            resInfoDebugPage_ = null;
          }
        }

        // RODM Tab
        if (isRODMResource()) {
            // An existing RODM page is refreshed but never removed here while the resource stays
            // RODM, even if the scheme property and debug argument no longer allow it. It is
            // removed only when a reply marks the resource as not RODM.
            if ((IhsTopologyInterface.getTopologyInterface().getSchemeProperties().
                getBoolean("resourceProperties.showRODMTab",false)) ||
                (IhsClientArgs.debugCode.getValue()))
            {
                if ( getResInfoRODMPage() == null ) {
                    addResInfoRODMPage(resInfo);
                } else {
                    updateResInfoRODMPage(resInfo, reqType);
                }
            }
        } else {
            if (getResInfoRODMPage() != null) 
            {
                tabPanel_.remove(resInfoRODMPage_);
                resInfoRODMPage_ = null;
              }
        }

        // Reselects the current index after pages were inserted or removed, so the tab panel
        // settles on a valid selection.
        tabPanel_.setSelectedIndex(tabPanel_.getSelectedIndex());

        // Focus goes to the page whose title matches the selected tab, which lets keyboard input
        // reach the visible page.
        String selectedTitle = tabPanel_.getTitleAt(tabPanel_.getSelectedIndex());
        if (selectedTitle.equals( IhsResInfoProp.get().getText("RI_Page_Resource")) ) {
            resInfoPage_.requestFocus(); 
        }
        else if (selectedTitle.equals( IhsResInfoProp.get().getText("RI_Page_Data")) ) {
            resInfoDataPage_.requestFocus(); 
        }
        else if (selectedTitle.equals( IhsResInfoProp.get().getText("RI_Page_Debug")) ) {
            resInfoDebugPage_.requestFocus(); 
        }
        else if (selectedTitle.equals( IhsResInfoProp.get().getText("RI_Page_Agg")) ) {
            resInfoAggPage_.requestFocus(); 
        }
        else if (selectedTitle.equals( IhsResInfoProp.get().getText("RI_Page_RODM")) ) {
            resInfoRODMPage_.requestFocus(); 
        }

        if (tron) {
            IhsRAS.methodExit(RASupdateResInfoNB, tt);
        }
    }

    //*************************************************************************
    // Handles the notebook page with server response
    //
    //@param resInfo
    //        res info object sent by the server. (PUT or GET reply)
    // @param reqType
    //        type of request - PUT or GET reply
    // @param reasonCode
    //*************************************************************************

    private void updateResInfoPage(IhsResInfo resInfo, int reqType, int reasonCode) {
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASupdateResInfoPage, IhsRAS.toString(resInfo),
                                    IhsRAS.toString(reqType), IhsRAS.toString(reasonCode));
        }

        // The resource page is refreshed on every reply; updateResInfoNB calls this before
        // adjusting any optional page.
        resInfoPage_.displayPage(resInfo, reqType, reasonCode);

        if (tron) {
            IhsRAS.methodExit(RASupdateResInfoPage, tt);
        }
    }

    //*************************************************************************
    // To display the RODM notebook page with new info got from the server
    // @param resInfo
    //       res info object sent by the server.
    //*************************************************************************

    private void updateResInfoRODMPage(IhsResInfo resInfo, int reqType) {
        boolean tron = IhsRAS.traceOn(1, 4);
        long   tt    = 0;
        if (tron) {
            tt = IhsRAS.methodEntry(RASupdateResInfoRODMPage, IhsRAS.toString(resInfo));
        }

        // Unlike the debug page, the RODM page is not cleared first; the page itself handles the
        // request type.
        resInfoRODMPage_.displayPage(resInfo, reqType);

        if (tron) {
            IhsRAS.methodExit(RASupdateResInfoRODMPage, tt);
        }
    }

    //*************************************************************************
    // RWindowAdapter - WindowListener
    //*************************************************************************
    static class RWindowAdapter extends WindowAdapter {

        /**
         * Keeps the notebook so the static listener can call its private methods.
         */
        private final IhsResInfoNotebook rNotebook_;

        RWindowAdapter(IhsResInfoNotebook notebook) {
            rNotebook_ = notebook;
        }

        /**
         * Closing the window is treated like Cancel: no request is sent and the thread is shut
         * down.
         */
        public void windowClosing(WindowEvent event) {
            boolean tron = IhsRAS.traceOn(1, 2);
            long   tt    = 0;
            if (tron) {
                tt = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(event));
            }

            Window win = (Window) event.getSource();

            // Cancel Notebook
            rNotebook_.closeNotebook();

            if (tron) {
                IhsRAS.methodExit(RASwindowClosing, tt);
            }
        }
    }

    //*************************************************************************
    // RKeyAdapter - KeyListener
    //*************************************************************************
    static class RKeyAdapter extends KeyAdapter {

        private final IhsResInfoNotebook rNotebook_;

        RKeyAdapter(IhsResInfoNotebook notebook) {
            rNotebook_ = notebook;
        }

        public void keyPressed(KeyEvent event) {
            boolean tron = IhsRAS.traceOn(1, 2);
            long   tt    = 0;
            if (tron) {
                tt = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event));
            }
            // Enter acts as OK, Escape as Cancel, and F1 opens the overview help regardless of
            // which page is selected. Other keys are ignored.
            switch (event.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                rNotebook_.okSelected();
                break;
            case KeyEvent.VK_ESCAPE:
                rNotebook_.cancelSelected();
                break;
            case KeyEvent.VK_F1:
                rNotebook_.showHelp( IhsResPropHelp.Overview );
                break;
            default:
                break;
            }
            if (tron) {
                IhsRAS.methodExit(RASkeyPressed, tt);
            }
        }
    }

    //*************************************************************************
    // RMouseAdapter - MouseListener
    //*************************************************************************
    static class RMouseAdapter extends MouseAdapter {

        private final IhsResInfoNotebook rNotebook_;

        RMouseAdapter(IhsResInfoNotebook notebook) {
            rNotebook_ = notebook;
        }

        /**
         * Entering the frame with the mouse registers this notebook, an IhsIDropZone, as the
         * current drop target with the drag-drop utility, passing the pointer position. This
         * listener checks a different trace component than the other adapters.
         */
        public void mouseEntered(MouseEvent event) {
            boolean tron = IhsRAS.traceOn(16, 2);
            long   tt    = 0;
            if (tron) {
                tt = IhsRAS.methodEntry(RASmouseEntered, IhsRAS.toString(event));
            }

            // Register the notebook as the drop target
            IhsDragDropUtility.getUtility().setDropTarget(rNotebook_, event.getX(), event.getY());
            if (tron) {
                IhsRAS.methodExit(RASmouseEntered, tt);
            }
        }
    }
}
