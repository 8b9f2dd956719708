/*
 * Shows a window where the user enters a host name and an optional domain, lists service point
 * records for that query in a table, and hands the chosen host, domain and selected records to the
 * session data to open its session-data window. Refresh checks the domain, starts an empty staging
 * list with prepareNewList and runs an IhsIPSDServPtsCmd built from the field text.
 * addNewServPtsRec fills the staging list, and applyNewList sorts it and rebuilds the table rows
 * through sortListData and refreshListData. OK, Enter in either entry field and a double click all
 * go through postProcessing, which validates the input and, on success, opens the session-data
 * window, saves settings and closes this frame. The frame observes the session data and topology
 * settings: a shutdown update closes it, and font changes restyle the table and status bar.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.help.IhsIPSDHelp;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.tinterface.IhsTopologySettingsUpdate;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsNetViewDomainChecker;
import com.syrerio.ihs.reuse.gui.IhsAWTUtility;
import com.syrerio.ihs.reuse.jgui.IhsJActionMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJEntryWithHistory;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJMenu;
import com.syrerio.ihs.reuse.jgui.IhsJMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJMenuItem;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJStatusBar;
import com.syrerio.ihs.reuse.jgui.IhsJTableCell;
import com.syrerio.ihs.reuse.jgui.IhsJTableModel;
import com.syrerio.ihs.reuse.jgui.IhsJTableRow;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;
import com.syrerio.ihs.reuse.util.IhsHostIPAddrChecker;
import com.syrerio.ihs.reuse.util.IhsItemHistory;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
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

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Is an Observer of both the session data and the topology settings, receives the Edit menu
 * actions as an ActionListener, and listens as a DocumentListener to the domain entry field only,
 * so typing in that field changes the button state.
 */
public class IhsIPSDServPtsFrame extends IhsJMenuFrame implements Observer, ActionListener, DocumentListener
{
    private final static String      CLASS_NAME = "IhsIPSDServPtsFrame";

    private final static String      RASconstructor        = CLASS_NAME + ":IhsIPSDServPtsFrame";
    private final static String      RASupdateSelectedRes  = CLASS_NAME + ":updateSelectedRes";
    private final static String      RASbuildEditMenu      = CLASS_NAME + ":buildEditMenu";
    private final static String      RASaddMenus           = CLASS_NAME + ":addMenus";
    private final static String      RASactionPerformed    = CLASS_NAME + ":actionPerformed(ActionEvent)";
    private final static String      RASdoLayout           = CLASS_NAME + ":doLayout";
    private final static String      RASrefreshSessionData = CLASS_NAME + ":refreshSessionData";
    private final static String      RASprepareNewList     = CLASS_NAME + ":prepareNewList";
    private final static String      RASaddNewServPtsRec   = CLASS_NAME + ":addNewServPtsRec";
    private final static String      RASapplyNewList       = CLASS_NAME + ":applyNewList";
    private final static String      RASsortListData       = CLASS_NAME + ":sortListData";
    private final static String      RASrefreshListData    = CLASS_NAME + ":refreshListData";
    private final static String      RASupdate             = CLASS_NAME + ":update";
    private final static String      RASsetStatusMsg       = CLASS_NAME + ":setStatusMsg";
    private final static String      RASsetRefreshMsg      = CLASS_NAME + ":setRefreshMsg";
    private final static String      RASsessionUpdate      = CLASS_NAME + ":sessionUpdate";
    private final static String      RASclose              = CLASS_NAME + ":close";
    private final static String      RASsendServPtsCmdToNV390 = CLASS_NAME + ":sendServPtsCmdToNV390";
    private final static String      RASenableMenuItems= CLASS_NAME + ":enableMenuItems";
    private final static String      RAScommonClose    = CLASS_NAME + ":commonCloseProcessing";
    private final static String      RASclose2         = CLASS_NAME + ":close(IhsShutdownUpdate)";
    private final static String      RASsaveWindowSettings     = CLASS_NAME + ":saveWindowSettings";
    private final static String      RASselectAllServPtsRecs   = CLASS_NAME + ":selectAllServPtsRecs";
    private final static String      RASsetSelectedStatus      = CLASS_NAME + ":setSelectedStatus";
    private final static String      RASupdateFont             = CLASS_NAME + ":updateFont";
    private final static String      RASpostProcessing         = CLASS_NAME + ":postProcessing";
    private final static String      RASenteredDataIsValid     = CLASS_NAME + ":enteredDataIsValid";
    private final static String      RASinsertUpdate           = CLASS_NAME + ":insertUpdate";
    private final static String      RASremoveUpdate           = CLASS_NAME + ":removeUpdate";
    private final static String      RASchangedUpdate           = CLASS_NAME + ":changedUpdate";
    private final static String      RASupdateButtonState      = CLASS_NAME + ":updateButtonState";
    private final static String      RASwindowClosing          = CLASS_NAME + ":RWindowAdapter:windowClosing(WindowEvent)";
    private final static String      RASkeyPressed             = CLASS_NAME + ":RKeyAdapter:keyPressed(KeyEvent)";
    private final static String      RASmousePressed           = CLASS_NAME + ":RMouseAdapter:mousePressed(MouseEvent)";

    /**
     * Set once in the constructor and set to null by commonCloseProcessing, so getSessionData()
     * returns null once any close path has run.
     */
    private IhsIPSDSessionData         sessionData_;

    /**
     * The Edit menu gets only the Select All and Deselect All items, added by buildEditMenu with
     * this frame as their listener; actionPerformed matches them by identity or by label.
     */
    private IhsJMenu                   menuEdit_                = new IhsJMenu(IhsNLSText.getNLSText("EditMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.EditMenu);
    private IhsJMenuItem               menuItemSaveSettings_    = new IhsJMenuItem(IhsNLSText.getNLSText("SaveMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SaveMenu);
    private IhsJMenuItem               menuItemCloseWindow_      = new IhsJMenuItem(IhsNLSText.getNLSText("Close"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.CloseMenu);
    private IhsJMenuItem               menuItemSelectAll_       = new IhsJMenuItem(IhsNLSText.getNLSText("SelectAllMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.SelectAllMenu);
    private IhsJMenuItem               menuItemDeselectAll_     = new IhsJMenuItem(IhsNLSText.getNLSText("DeselectAllMenu"), "com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.DeselectAllMenu);
    /**
     * Handles Enter in the host and domain entry fields; each such event runs postProcessing.
     */
    private RActionListener            actionListner_            = new RActionListener();
    /**
     * Tells the four buttons apart by event source: OK validates and proceeds, Cancel closes,
     * Refresh re-queries and Help shows window help.
     */
    private RActionListenerButtons     buttonActListener_        = new RActionListenerButtons();

    private IhsJLabel                  hostNameLabel_          = new IhsJLabel(IhsIPSD.get().getText("SpHostNameEntryFieldLabel"));
    private IhsJLabel                  servPtsLeadin_           = new IhsJLabel(IhsIPSD.get().getText("SpSelectServicePtsLeadin"));

    private IhsJLabel                  nvDomainLabel_           = new IhsJLabel(IhsIPSD.get().getText("SpNvDomEntryFieldLabel"));

    private IhsJButton                 okButton_                = new IhsJButton(IhsNLSText.getNLSText("OKButton"));
    private IhsJButton                 refreshButton_           = new IhsJButton(IhsNLSText.getNLSText("Refresh"));
    private IhsJButton                 cancelButton_            = new IhsJButton(IhsNLSText.getNLSText("CancelButton"));
    private IhsJButton                 helpButton_              = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));

    /**
     * Both entry fields are filled in the constructor from the host and domain histories kept in
     * the service point settings, and saveWindowSettings(true) adds the current text back to those
     * histories.
     */
    private IhsJEntryWithHistory       hostNameEF_              = new IhsJEntryWithHistory(10, false);
    private IhsJEntryWithHistory       nvDomainEF_             = new IhsJEntryWithHistory(10, true);

    /**
     * Snapshots of the fields taken by postProcessing and saveWindowSettings: the host is trimmed,
     * and the domain is trimmed and upper-cased. enteredDataIsValid reads them and may replace the
     * host snapshot with GLOBAL_WILDCARD.
     */
    private String                   hostNameAsEntered_       = new String("");
    private String                   nvDomainAsEntered_      = new String("");

    /**
     * Built in the constructor with this frame as owner, and closed and set to null in
     * commonCloseProcessing; the mouse adapters read it directly to count selected rows.
     */
    IhsIPSDServPtsJTable               servPtsJTable_;

    private IhsJStatusBar              statusBar_;

    /**
     * Staging list of service point records: prepareNewList replaces it with an empty list,
     * addNewServPtsRec appends to it, sortListData sorts it in place and refreshListData turns it
     * into table rows.
     */
    private IhsIPSDServPtsList         servPtsList_;

    /**
     * Number of records the table showed at the last refreshListData; Select All copies it into
     * the selected count, and the status bar shows it as the total.
     */
    private int                      totalServPtsRecords_;

    /**
     * Number of selected rows. The mouse adapters set it from the table, Select All and Deselect
     * All set it directly, and refreshListData resets it to 0. enteredDataIsValid needs it above
     * 0, and at most 1 when the host is the global wildcard.
     */
    private int                      totalSelectedServPtsRecords_;
    private IhsTopologySettings        topologySettings_;

    /**
     * Default window size read from the service point settings; the constructor reduces it to fit
     * the screen before storing the result in frameDimension_.
     */
    private int                      defaultFrameHeight_;
    private int                      defaultFrameWidth_;
    private Dimension                frameDimension_          = new Dimension(0, 0);
    private Point                    framePosition_           = new Point(0, 0);

    /**
     * Last state reported through sessionUpdate; it starts true and only feeds the disabled flag
     * that enableMenuItems computes.
     */
    private boolean                  sessionUp_               = true;
    /**
     * Lets doLayout request focus on the first layout pass only.
     */
    private boolean                  firstTime_               = true;

    /**
     * The most recent query command; sendServPtsCmdToNV390 replaces it on each refresh.
     */
    private IhsIPSDServPtsCmd              servPtsCmd_   = null;
    /**
     * The Data3 string of the first resource, as last read by updateSelectedRes.
     */
    private String                   selectedRes_             = "";
    /**
     * Upper-cased domain text recorded each time refreshServPts accepts the domain and starts a
     * query.
     */
    private String                   prevNvDomain_         = "";

    /**
     * The single form every all-asterisk host entry is rewritten to, so the later wildcard checks
     * compare against one string.
     */
    private final static String      GLOBAL_WILDCARD       = "*.*.*.*";
    private final static String      RASactionPerformed2   = CLASS_NAME + ":RActionListener:actionPerformed";

    /**
     * Builds the whole window. It adds the menus, stores the session data and creates the staging
     * list before the table exists, installs the protector, registers as observer, sizes the frame
     * to fit the screen, lays out the entry fields, table, buttons and status bar, applies the
     * fonts, and attaches the listeners last.
     */
    public IhsIPSDServPtsFrame(IhsIPSDSessionData sessionData)
    {
        super(IhsIPSD.get().getText("ServicePointsTitle"));
        boolean RASon = IhsRAS.traceOn(16, 16);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASconstructor) : 0;

        addMenus();
        setBackground(Color.lightGray);

        sessionData_ = sessionData;
        prepareNewList(); // do before construct table initialSetting
                          // columns

        setProtector(new IhsNProtectServPtsFrame(this)); // Must be set

        // Registering with the session data and the topology settings is what routes shutdown
        // updates and font changes into update(); commonCloseProcessing removes the topology
        // registration, and close or postProcessing removes the session data one.
        getSessionData().addObserver(this);
        topologySettings_ = IhsJavaApplicationManager.getJavaAppManager().getTopologySettings();
        topologySettings_.addObserver(this);

        defaultFrameWidth_ = getSessionData().getServPtsSettings().getWindowWidth();
        defaultFrameHeight_ = getSessionData().getServPtsSettings().getWindowHeight();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // A saved width above 98% of the screen is replaced by 80% of it. For example, with a
        // 1000-pixel-wide screen a saved width of 990 exceeds 980 and becomes 800, while 950 is
        // kept.
        frameDimension_.width = ((defaultFrameWidth_ > ((screenSize.width * 98) / 100)) ? ((screenSize.width * 8) / 10)
                : defaultFrameWidth_);
        // The height uses a 90% limit and a 60% fallback. For example, on an 800-pixel-high screen
        // a saved height of 750 exceeds 720 and becomes 480.
        frameDimension_.height = ((defaultFrameHeight_ > ((screenSize.height * 9) / 10)) ? ((screenSize.height * 6) / 10)
                : defaultFrameHeight_);
        servPtsJTable_ = new IhsIPSDServPtsJTable(new IhsJTableModel(), this);
        servPtsJTable_.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        servPtsJTable_.setShowGrid(false);

        // The columns are defined and created from the model once, then automatic column creation
        // is switched off, so later setData calls keep the existing columns, their order and their
        // widths instead of rebuilding them from the model.
        servPtsJTable_.setListColumns();
        servPtsJTable_.createDefaultColumnsFromModel();
        servPtsJTable_.setColumnModel(servPtsJTable_.getColumnModel());
        servPtsJTable_.setAutoCreateColumnsFromModel(false);

        IhsJScrollPane scrollPane = new IhsJScrollPane(servPtsJTable_);
        // Only the table's parent exists once the scroll pane has wrapped the table, and it is
        // painted white to match the table panel.
        servPtsJTable_.getParent().setBackground(Color.white);

        // The saved histories fill each field's list of earlier entries, and selectItem sets the
        // field's current item from that history.
        IhsItemHistory tempHostnameHistory = getSessionData().getServPtsSettings().getHostNameHistory();
        hostNameEF_.loadSelections(tempHostnameHistory);
        hostNameEF_.selectItem();

        IhsItemHistory tempNVDomainHistory = getSessionData().getServPtsSettings().getNVDomainHistory();
        nvDomainEF_.loadSelections(tempNVDomainHistory);
        nvDomainEF_.selectItem();
        // Only the domain field gets the document listener, so editing the domain disables OK and
        // enables Refresh through updateButtonState, while editing the host name leaves the
        // buttons alone.
        nvDomainEF_.getJTextField().getDocument().addDocumentListener(this);

        // The main panel holds the top panel in its center and the status bar at its bottom. The
        // top panel holds the criteria panel at the top, the table in the middle and the buttons
        // at the bottom.
        Container mainPanel = new IhsJPanel();
        Container topPanel = new IhsJPanel();
        Container criteriaPanel = new IhsJPanel();
        IhsJPanel tablePanel    = new IhsJPanel();

        mainPanel.setLayout(new BorderLayout());
        topPanel.setLayout(new BorderLayout());
        criteriaPanel.setLayout(new GridBagLayout());
        tablePanel.setLayout(new BorderLayout());

        mainPanel.add(topPanel, BorderLayout.CENTER);
        tablePanel.add (scrollPane, BorderLayout.CENTER);
        tablePanel.setBackground(Color.white);
        
        Container buttonPanel = new IhsJPanel();

        buttonPanel.add(okButton_);
        buttonPanel.add(refreshButton_);
        buttonPanel.add(cancelButton_);
        buttonPanel.add(helpButton_);

        topPanel.add(buttonPanel, BorderLayout.SOUTH);
        statusBar_ = new IhsJStatusBar(frameDimension_);

        mainPanel.add(statusBar_, BorderLayout.SOUTH);

        // The criteria panel stacks five rows in one column: host label, host field, domain label,
        // domain field and the lead-in text for the table. The domain rows do not fill
        // horizontally, and the labels at rows 2 and 4 get a larger top inset.
        IhsGridBagUtil.constrain(criteriaPanel, hostNameLabel_, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0, 0, 5, 5, 5, 5);
        IhsGridBagUtil.constrain(criteriaPanel, hostNameEF_, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0, 0, 5, 5, 5, 5);

        IhsGridBagUtil.constrain(criteriaPanel, nvDomainLabel_, 0, 2, 0, 1, 0, GridBagConstraints.WEST, 0, 0, 10, 5, 5, 5);
        IhsGridBagUtil.constrain(criteriaPanel, nvDomainEF_, 0, 3, 0, 1, 0, GridBagConstraints.WEST, 0, 0, 5, 5, 5, 5);

        IhsGridBagUtil.constrain(criteriaPanel, servPtsLeadin_, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0, 0, 10, 5, 5, 5);
        topPanel.add(criteriaPanel, BorderLayout.NORTH);

        topPanel.add(tablePanel, BorderLayout.CENTER);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // The frame is sized and centered before the column sizes are set, so the columns are laid
        // out against the final frame size.
        setSize(frameDimension_);
        centerFrame();
        servPtsJTable_.setColumnSizes();
        // The initialization flag applies both fonts without looking at the update object, which
        // is why null can be passed here.
        updateFont(true, null);

        // Mouse presses and releases on the table keep the selected-row count in step with the
        // table, and the key adapter on both the table and the frame opens help on F1.
        servPtsJTable_.addMouseListener(new RMouseAdapter(this));
        servPtsJTable_.addKeyListener(new RKeyAdapter(this));

        addWindowListener(new RWindowAdapter(this));
        addKeyListener(new RKeyAdapter(this));

        // Enter in either entry field submits through postProcessing, the same as pressing OK.
        hostNameEF_.addJTextFieldActionListener(actionListner_);
        nvDomainEF_.addJTextFieldActionListener(actionListner_);

        okButton_.addActionListener(buttonActListener_);
        refreshButton_.addActionListener(buttonActListener_);
        cancelButton_.addActionListener(buttonActListener_);
        helpButton_.addActionListener(buttonActListener_);
        
        if (RASon)
        {
            IhsRAS.methodExit(RASconstructor, RAStoken);
        }
    } // Constructor

    /**
     * Handles the Edit menu items registered in buildEditMenu, together with any other action
     * delivered here. IhsJActionMenuItem sources go to handleActionNotify, Select All and Deselect
     * All are matched by identity or by their NLS label, and anything left over goes to the table.
     */
    public void actionPerformed(ActionEvent event)
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event)) : 0;

        if(event.getSource() instanceof IhsJActionMenuItem)
        {
            handleActionNotify(((IhsJActionMenuItem)event.getSource()).getActionNotify());
        }
        else if (event.getSource() instanceof JMenuItem)   // process
                                                                // edit
                                                                // menu
        {
            // The label is compared with the NLS text, so a menu item that is not one of this
            // frame's fields but carries the same label still triggers select or deselect.
            String actnCmdStr = ((JMenuItem) event.getSource()).getLabel();

            IhsIPSD.get();

            if (event.getSource() == menuItemSelectAll_)
            {
                selectAllServPtsRecs(true);
            }
            else if (actnCmdStr.equals(IhsNLSText.getNLSText("SelectAllMenu")))
            {
                selectAllServPtsRecs(true);
            }
            else if (event.getSource() == menuItemDeselectAll_)
            {
                selectAllServPtsRecs(false);
            }
            else if (actnCmdStr.equals(IhsNLSText.getNLSText("DeselectAllMenu")))
            {
                selectAllServPtsRecs(false);
            }
            else if (servPtsJTable_ != null)
            {
                servPtsJTable_.percolateActionPerformed(event);
            }
        }
        else
        {
            // The table is null once commonCloseProcessing has run, and the check keeps a late
            // event from reaching it.
            if (servPtsJTable_ != null)
            {
                servPtsJTable_.percolateActionPerformed(event);
            }
        }

        if (RASon)
        {
            IhsRAS.methodExit(RASactionPerformed, RAStoken);
        }
    } // actionPerformed

    /**
     * Builds and inserts the Edit menu before the superclass adds its own menus, so the Edit menu
     * goes in first.
     */
    protected void addMenus()
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASaddMenus) : 0;

        buildEditMenu();
        insertMenu(menuEdit_);
        super.addMenus();

        if (RASon)
        {
            IhsRAS.methodExit(RASaddMenus, RAStoken);
        }
    } // addMenus

    /**
     * Appends one record to the staging list. prepareNewList must already have created that list,
     * which the constructor and refreshServPts both ensure. It is synchronized with the other list
     * methods, so an append cannot interleave with a sort or a rebuild.
     */
    public final synchronized void addNewServPtsRec(IhsIPSDServPtsRec servPtsRec)
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASaddNewServPtsRec, IhsRAS.toString(servPtsRec)) : 0;

        servPtsList_.add(servPtsRec);

        if (RASon)
        {
            IhsRAS.methodExit(RASaddNewServPtsRec, RAStoken, IhsRAS.toString(servPtsList_));
        }
    } // addNewServPtsRec

    //
    // sort the collected list and display it
    //
    public final synchronized void applyNewList(String replyCode)
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASapplyNewList, IhsRAS.toString(servPtsList_), replyCode) : 0;

        sortListData();

        if (RASon)
        {
            IhsRAS.methodExit(RASapplyNewList, RAStoken, IhsRAS.toString(servPtsList_));
        }
    } // applyNewList

    /**
     * Registers this frame as the listener for both items, so they reach actionPerformed. addMenus
     * ignores the returned menu, since it inserts the menuEdit_ field directly.
     */
    private IhsJMenu buildEditMenu()
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASbuildEditMenu) : 0;

        menuItemSelectAll_.addActionListener(this);
        menuEdit_.add(menuItemSelectAll_);
        menuItemDeselectAll_.addActionListener(this);
        menuEdit_.add(menuItemDeselectAll_);

        if (RASon)
        {
            IhsRAS.methodExit(RASbuildEditMenu, RAStoken);
        }

        return menuEdit_;
    } // buildEditMenu

    /**
     * Left empty because only text insertions and removals should change the button state;
     * attribute changes do not.
     */
    public void changedUpdate(DocumentEvent event)
    {
    }

    /**
     * Closes the window on Cancel or when the window is closed. When client setting C17 is "1",
     * the settings are saved first, while the session data and table still exist. The frame stops
     * observing the session data before it sends the shutdown update, so that update does not come
     * back through update() into close(IhsShutdownUpdate). commonCloseProcessing runs last because
     * it sets the references used above to null.
     */
    public final void close()
    {
        boolean RASon = IhsRAS.traceOn(16, 2);

        long RAStoken = RASon ? IhsRAS.methodEntry(RASclose) : 0;

        if (IhsClient.getEUClient().getSettings().getProperty("C17").equals("1"))
        {
            saveWindowSettings(true);
        }
        
        super.close();
        getSessionData().deleteObserver(this);
        getSessionData().shutdown(new IhsShutdownUpdate());  // send shutdown update to the session data
        commonCloseProcessing();
        if (RASon)
        {
            IhsRAS.methodExit(RASclose, RAStoken);
        }
    } // close

    /**
     * Runs when an observed object sends a shutdown update. It saves settings under the same C17
     * rule as close(), but skips super.close(), the session data deregistration and the shutdown
     * notice, and then releases the frame through commonCloseProcessing.
     */
    private final void close(IhsShutdownUpdate update) // Thread context unknown
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASclose2, IhsRAS.toString(update)) : 0;
        
        if (IhsClient.getEUClient().getSettings().getProperty("C17").equals("1"))
        {
            saveWindowSettings(true);
        }
        
        commonCloseProcessing();

        if (RASon)
        {
            IhsRAS.methodExit(RASclose2, RAStoken);
        }
        
        return;
    } // close(update)
    
    /**
     * The last step of every close path: it hides and disposes the frame, stops observing the
     * topology settings, closes the table and sets the session data, table, list, status bar,
     * settings and geometry references to null. Anything that uses those references must run
     * before this call; getFrameDimension returns null afterwards.
     */
    private final void commonCloseProcessing()
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RAScommonClose) : 0;
        
        setVisible(false);
        dispose();
        topologySettings_.deleteObserver(this);
        sessionData_ = null;

        servPtsJTable_.close();
        servPtsJTable_ = null;
        servPtsList_ = null;
        totalServPtsRecords_ = 0;
        statusBar_ = null;
        topologySettings_ = null;
        frameDimension_ = null;
        framePosition_ = null;
        removeAll(); // remove all components
        
        if (RASon)
        {
            IhsRAS.methodExit(RAScommonClose, RAStoken);
        }
    }

    /**
     * The first layout pass gives the frame focus; later passes only lay out.
     */
    public void doLayout()
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASdoLayout) : 0;

        super.doLayout();

        if (firstTime_)
        {
            requestFocus();
            firstTime_ = false;
        }

        if (RASon)
        {
            IhsRAS.methodExit(RASdoLayout, RAStoken);
        }
    } // doLayout

    /**
     * Takes an event id. Only FocusEvent.FOCUS_LOST counts as lost focus, and a down session also
     * sets the all-disabled flag. Both flags go only into the trace entry. It reads the table's
     * selected-record vector, so it must not be called after commonCloseProcessing has set the
     * table to null.
     */
    public final void enableMenuItems(int id)
    {
        boolean lostFocus = (id != FocusEvent.FOCUS_LOST) ? false : true;

        // everything is disabled while focus is lost or the session is down
        boolean allDisabled = lostFocus ? true : (sessionUp_ == false) ? true : false;

        boolean RASon = IhsRAS.traceOn(16, 2);

        long RAStoken = 0;

        if (RASon)
        {
            RAStoken = IhsRAS.methodEntry(RASenableMenuItems, new StringBuffer("id=").append(id).toString(),
                    new StringBuffer("lostFocus=").append(lostFocus).toString(), new StringBuffer("allDisabled=").append(allDisabled).toString());
        }

        servPtsJTable_.getSelectedServPtsRecsVector().size();

        if (RASon)
        {
            IhsRAS.methodExit(RASenableMenuItems, RAStoken);
        }
        return;
    }

    /**
     * Runs every check in turn rather than stopping at the first failure, so a single submission
     * can show several message boxes; the result is false if any check failed. It expects
     * postProcessing to have refreshed hostNameAsEntered_ and nvDomainAsEntered_, and it may
     * rewrite the host snapshot.
     */
    private boolean enteredDataIsValid()
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASenteredDataIsValid) : 0;
        
        boolean result = true;
        
        // An empty host fails. Entries made only of asterisks and dots, from "*" up to "*.*.*.*"
        // with or without a trailing dot, are rewritten to GLOBAL_WILDCARD; for example "*.*"
        // becomes "*.*.*.*". Any other text must pass the host-name check or the IP check.
        if (hostNameAsEntered_.length() == 0)
        {
            result = false;
            IhsMessageBoxData tempData = new IhsMessageBoxData();
            tempData.setId("EmptyFieldData").setText(IhsMB.get().getText("EmptyFieldData", hostNameLabel_.getText()))
                    .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.EmptyFieldData);
            IhsMessageBox.okMessage(this, tempData);
        }
        else
        {
        	//Test for the globalWildcard
        	if ((hostNameAsEntered_.equals("*")) || 
				(hostNameAsEntered_.equals("*.")) || 
				(hostNameAsEntered_.equals("*.*")) ||
				(hostNameAsEntered_.equals("*.*.")) ||
				(hostNameAsEntered_.equals("*.*.*")) ||
				(hostNameAsEntered_.equals("*.*.*.")) ||
				(hostNameAsEntered_.equals("*.*.*.*")) )
        	{
        		//Overwrite the string in case the user typed one of the patterns from above
        		hostNameAsEntered_ = GLOBAL_WILDCARD;
        	}
        	else if ((!IhsHostIPAddrChecker.checkHostName(hostNameAsEntered_))
					&& (!IhsHostIPAddrChecker.checkIPAddress(hostNameAsEntered_, true)))  //allow asterisk
        	{
        		// The host is rejected only when the host-name check and the IP-address check,
        		// with asterisks allowed, both refuse it.
        		result = false;
        		IhsMessageBoxData tempData = new IhsMessageBoxData();
        		tempData.setId("InvalidHostMachine").setText(IhsMB.get().getText("InvalidHostMachine", hostNameLabel_.getText()))
				.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidHostMachine);
        	   IhsMessageBox.okMessage(this, tempData);
        	}
        }

        // The domain is optional, and an empty value skips both checks. A longer value fails above
        // five characters, so "ABCDEF" is rejected without a syntax check. Otherwise
        // IhsNetViewDomainChecker.checkSyntax decides, and this method shows no message box of its
        // own when that check fails.
        if (nvDomainAsEntered_.length() > 0)
        {
            if (nvDomainAsEntered_.length() > 5)
                {
                    result = false;
                    IhsMessageBoxData tempData = new IhsMessageBoxData();
                    tempData.setId("MaximumLengthData").setText(
                                IhsMB.get().getText("MaximumLengthData",
                                                    IhsIPSD.get().getText("SpNvDomEntryFieldLabel"),
                                                    String.valueOf(5))).setHelpGroup(
                                                                                                                         "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                                                                                                                                                                            IhsMBHelp.MaximumLengthData);
                    IhsMessageBox.okMessage(this, tempData);
                }
            else if (!IhsNetViewDomainChecker.checkSyntax(nvDomainAsEntered_, true, true, this)){
                result = false;
            }
        }
        
        // At least one service point row must be selected.
        if (totalSelectedServPtsRecords_ == 0){
            result = false;
            IhsMessageBoxData tempData = new IhsMessageBoxData();
            tempData.setId("MustSelectAtLeastOne").setText(IhsMB.get().getText("MustSelectAtLeastOne",IhsIPSD.get().getText("SpServicePointCol"))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MustSelectAtLeastOne);
            IhsMessageBox.okMessage(this, tempData);
         }
        
        // The global wildcard allows exactly one selected row; for example, two selected rows with
        // the host "*" fail, because "*" was already rewritten to "*.*.*.*" above.
        if (hostNameAsEntered_.equals(GLOBAL_WILDCARD) && (totalSelectedServPtsRecords_ > 1)){
        	result = false;
        	IhsMessageBoxData tempData = new IhsMessageBoxData();
        	tempData.setId("TooManyIPServicePointsSelected").setText(IhsMB.get().getText("TooManyIPServicePointsSelected")).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.TooManyIPServicePointsSelected);
        	IhsMessageBox.okMessage(this, tempData);
        }
        
        // a TN3270 service point cannot be used with a wildcard host name
        if (hostNameAsEntered_.indexOf("*") > -1 && totalSelectedServPtsRecords_ > 0)
        {
            // Any asterisk in the host triggers this scan, including partial wildcards such as
            // "10.*.1.2". The loop reads the System slot of every selected record and flags the
            // entry when any record's System is "TN3270".
            Enumeration activeSockRecsEnum = servPtsJTable_.getSelectedActSockRecsEnum();
            boolean tn3270Found = false;
            while (activeSockRecsEnum.hasMoreElements())
            {
                IhsIPSDServPtsRec servPtsRec = (IhsIPSDServPtsRec) activeSockRecsEnum.nextElement();
                
                String value = servPtsRec.getSlotString("System");
                if (value.equals("TN3270"))
                {
                    tn3270Found = true;
                }
            }

            if (tn3270Found == true)
            {
                result = false;
                IhsMessageBoxData tempData = new IhsMessageBoxData();
                tempData.setId("TN3270ServPtSelectedWithWildcard").setText(IhsMB.get().getText("TN3270ServPtSelectedWithWildcard")).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.TN3270ServPtSelectedWithWildcard);
                IhsMessageBox.okMessage(this, tempData);
            }
        }
        
        if (RASon)
        {
            IhsRAS.methodExit(RASenteredDataIsValid, RAStoken, String.valueOf(result));
        }

        return result;

    } // enteredDataIsValid

    /**
     * Returns the size computed in the constructor, not the current size; null after close.
     */
    public Dimension getFrameDimension()
    {
        return frameDimension_;
    } // getFrameDimension

    /**
     * Delegates to the session data, so it must not be called after close has set sessionData_ to
     * null.
     */
    public final Vector getResInfoList()
    {
        return getSessionData().getResInfoList();
    } // getResInfoList

    public final IhsIPSDServPtsJTable getServPtsJTable()
    {
        return servPtsJTable_;
    }

    public final IhsIPSDSessionData getSessionData()
    {
        return sessionData_;
    }

    /**
     * Shows the window help for this frame; both F1 and the Help button reach it.
     */
    protected void helpOnThisWindow()
    {
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPSDHelp", IhsIPSDHelp.HelpOnServicePointsWindow);
    }

    /**
     * Any insertion into the domain field means the listed service points may no longer match, so
     * the buttons switch to require a refresh.
     */
    public void insertUpdate(DocumentEvent event)
    {
        boolean RASon = IhsRAS.traceOn(16, 256);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASinsertUpdate, IhsRAS.toString(event)) : 0;

        updateButtonState(event);

        if (RASon)
        {
            IhsRAS.methodExit(RASinsertUpdate, RAStoken);
        }
    }

    public boolean isClientUp()
    {
        return IhsClient.getEUClient().isClientUp();
    } // isClientUp

    /**
     * A locked frame is one currently inside a protect() and unprotect() pair.
     */
    public final boolean isFrameLocked()
    {
        return isProtected();
    } // isFrameLocked

    public final boolean isSessionUp()
    {
        return sessionUp_;
    } // isSessionUp

    /**
     * Shared by OK, Enter in either field and a double click. It snapshots the fields (for example
     * " ntv1 " becomes "NTV1" for the domain) and validates them. On success it hands the possibly
     * rewritten host, the domain and the selected records to the session data, then saves settings
     * and closes.
     */
    private void postProcessing()
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASpostProcessing) : 0;

        hostNameAsEntered_ = hostNameEF_.getJTextFieldText().trim();
        nvDomainAsEntered_ = nvDomainEF_.getJTextFieldText().trim().toUpperCase();
        
        boolean result = enteredDataIsValid();
        if (result == true)
            {
                Vector selectedServPtsRecs = servPtsJTable_.getSelectedServPtsRecsVector();
                
                getSessionData().displaySessDataWindow(hostNameAsEntered_,nvDomainAsEntered_,selectedServPtsRecs);
                
                // saveWindowSettings reads the fields again, so the history stores the host as
                // typed, for example "*", even though the rewritten "*.*.*.*" was passed on above.
                saveWindowSettings(true);
                
                // Unlike close(), this path sends no shutdown update to the session data and does
                // not call super.close(); it only stops observing before releasing the frame.
                getSessionData().deleteObserver(this);
                
                commonCloseProcessing();
            }
        if (RASon)
        {
            IhsRAS.methodExit(RASpostProcessing, RAStoken);
        }
    } // postProcessing

    //
    // create new list in staging area
    //
    public final synchronized void prepareNewList()
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASprepareNewList, IhsRAS.toString(servPtsList_)) : 0;

        servPtsList_ = new IhsIPSDServPtsList();

        if (RASon)
        {
            IhsRAS.methodExit(RASprepareNewList, RAStoken, IhsRAS.toString(servPtsList_));
        }
    } // prepareNewList

    /**
     * Rebuilds the table from the staging list. Each record becomes one row holding a cell for
     * each configured display field, in settings order, with the header padding prepended; the
     * record itself rides along as the row's user data. At least one display field must be
     * configured, because the first field is read without a hasMoreElements check.
     */
    public final synchronized void refreshListData()
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASrefreshListData) : 0;

        protect(); // When protected, the interactive elements are
                   // disabled
        setStatusMsg(IhsIPSD.get().getText("AddingServPtsRecords"));

        // The timestamp is taken before the rows are built and is shown later as the retrieve time
        // in status area 3.
        IhsDate now = new IhsDate();

        totalServPtsRecords_ = servPtsList_.size();


        // The outer vector is pre-sized to the record count; each element is one row.
        Vector tableData = new IhsJTableRow(totalServPtsRecords_);

        Enumeration recsEnum = servPtsList_.getEnum(); // the sorted list

        if (recsEnum.hasMoreElements())
        {
            while (recsEnum.hasMoreElements())
            {
                IhsIPSDServPtsRec servPtsRec = (IhsIPSDServPtsRec) recsEnum.nextElement();
                
                // A fresh enumeration of the display fields for each record makes every row start
                // at the first column.
                Enumeration totalEnum = getSessionData().getServPtsSettings().getServPtsDetailsSettings().getDisplayFields()
                        .elements(); 

                String columnString = servPtsRec.getFormattedSlotString((String) totalEnum.nextElement());
                IhsJTableRow row = new IhsJTableRow();
                row.setUserData(servPtsRec);   // keep the record with the row
                row.add(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + columnString));
                                
                while (totalEnum.hasMoreElements())
                {
                    columnString = servPtsRec.getFormattedSlotString((String) totalEnum.nextElement()); 
                    row.add(new IhsJTableCell(IhsClientProgrammerControls.columnHeaderPadding() + columnString));
                }
                tableData.add(row);
            }
        }
        
        // The new rows are installed, the model is synchronized, the table is redrawn and the
        // columns are resized, in that order.
        servPtsJTable_.setData(tableData);
        servPtsJTable_.synchUilModel();
        servPtsJTable_.refresh();
        servPtsJTable_.setColumnSizes();

        statusBar_.setStatusTextArea3(IhsIPSD.get().getText("RetrieveTime", IhsNLSText.getNLSDateAndTime(now)));

        // Any old selection refers to rows that no longer exist, so the count restarts at 0 and
        // the status bar reads, for example, 0 of 12.
        totalSelectedServPtsRecords_ = 0;

        setSelectedStatus();
        enableMenuItems(2);

        setStatusMsg("             ");

        unprotect();

        // Forces a repaint on SUN platforms only.
        if (IhsPlatform.isAnySUN())
        { // repaint on SUN platforms
            repaint();
        }

        if (RASon)
        {
            IhsRAS.methodExit(RASrefreshListData, RAStoken);
        }
    }

    /**
     * Starts a new query when Refresh is pressed; the flag is only traced. A domain over five
     * characters shows a message and stops; a domain that fails the syntax check also stops.
     * Otherwise it protects the frame, records the domain, re-enables OK and disables Refresh (the
     * reverse of updateButtonState), saves only the column layout, empties the staging list and
     * sends the command. The frame stays protected here; refreshListData and sortListData are
     * where unprotect is called.
     */
    public final synchronized void refreshServPts(boolean firstTime)
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASrefreshSessionData, IhsRAS.toString(firstTime),
                IhsRAS.toString(getResInfoList())) : 0;
        
        String newDomain = nvDomainEF_.getJTextFieldText().trim().toUpperCase();
        if (newDomain.length() > 5){
            IhsMessageBoxData tempData = new IhsMessageBoxData();
            tempData.setId("MaximumLengthData").setText(IhsMB.get().getText("MaximumLengthData",IhsIPSD.get().getText("SpNvDomEntryFieldLabel"),String.valueOf(5))).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MaximumLengthData);
            IhsMessageBox.okMessage(this, tempData);
        }
        else if(IhsNetViewDomainChecker.checkSyntax(newDomain, true, true, this)){
            protect(); // When protected, the interactive elements are
                       // disabled
            prevNvDomain_ = nvDomainEF_.getJTextFieldText().trim().toUpperCase();
            okButton_.setEnabled(true);
            refreshButton_.setEnabled(false);
            // Deferred with invokeLater so the focus request runs after the current button event
            // has finished.
            SwingUtilities.invokeLater(new Runnable()
                    {
                public final void run()
                {
                hostNameEF_.getJTextField().requestFocus();
                }
                    });
            // Passing false saves only the column order and sizes; the window size and the
            // histories are left alone and saveSettings is not called.
            saveWindowSettings(false);
            prepareNewList();
            // send new request to NV/390 and get data back
            sendServPtsCmdToNV390();
        }
        
        if (RASon)
        {
            IhsRAS.methodExit(RASrefreshSessionData, RAStoken);
        }
    } // refreshServPts

    /**
     * A deletion in the domain field is treated like an insertion, so the user must refresh again.
     */
    public void removeUpdate(DocumentEvent event)
    {
        boolean RASon = IhsRAS.traceOn(16, 256);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASremoveUpdate, IhsRAS.toString(event)) : 0;

        updateButtonState(event);

        if (RASon)
        {
            IhsRAS.methodExit(RASremoveUpdate, RAStoken);
        }
    }

    public boolean runningInBrowser()
    {
        return IhsClient.getEUClient().runningInBrowser();
    } // runningInBrowser
    
    /**
     * Always stores the table's column order and sizes. With clickedOnOK true it also records the
     * window size, snapshots the trimmed host and upper-cased domain, adds both to their histories
     * and persists the settings; with false nothing is persisted here.
     */
    private final void saveWindowSettings(boolean clickedOnOK)
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASsaveWindowSettings, IhsRAS.toString(clickedOnOK)) : 0;

        IhsIPSDServPtsSettings servPtsSettings = getSessionData().getServPtsSettings();
                        
        servPtsJTable_.saveColumnOrder();
        servPtsJTable_.saveColumnSizes();
        
        if (clickedOnOK)
        {
                servPtsSettings.setWindowWidth(getSize().width);
                servPtsSettings.setWindowHeight(getSize().height);
        
                hostNameAsEntered_ = hostNameEF_.getJTextFieldText().trim();
                nvDomainAsEntered_ = nvDomainEF_.getJTextFieldText().trim().toUpperCase();

                servPtsSettings.getHostNameHistory().addItemToHistory(hostNameAsEntered_);
                servPtsSettings.getNVDomainHistory().addItemToHistory(nvDomainAsEntered_);
                
                servPtsSettings.saveSettings();
        }
          
        if (RASon)
        {
            IhsRAS.methodExit(RASsaveWindowSettings, RAStoken);
        }
    } // saveWindowSettings

    /**
     * Select All copies the total row count instead of asking the table; Deselect All sets it to
     * 0. The status bar is updated either way.
     */
    private final void selectAllServPtsRecs(boolean selectAll)
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASselectAllServPtsRecs, IhsRAS.toString(selectAll)) : 0;

        if (selectAll)
        {
            totalSelectedServPtsRecords_ = totalServPtsRecords_;
            servPtsJTable_.selectAll();
        }
        else
        {
            totalSelectedServPtsRecords_ = 0;
            servPtsJTable_.clearSelection();
        }

        enableMenuItems(selectAll ? 701 : 702);
        setSelectedStatus();

        if (RASon)
        {
            IhsRAS.methodExit(RASselectAllServPtsRecs, RAStoken);
        }
    } // selectAllServPtsRecs

    /**
     * Builds the command from the current field text, not from the validated snapshots, so the
     * host goes out exactly as typed, for example "*" rather than "*.*.*.*". The command receives
     * this frame, and runCommand starts it after the status message has been set.
     */
    private final void sendServPtsCmdToNV390()
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASsendServPtsCmdToNV390) : 0;

        setStatusMsg(IhsIPSD.get().getText("RetrievingServPtsRecords"));

        servPtsCmd_ = new IhsIPSDServPtsCmd(
        		hostNameEF_.getJTextFieldText().trim(),
				nvDomainEF_.getJTextFieldText().trim().toUpperCase(), this);
        servPtsCmd_.runCommand();
        											        
        if (RASon)
        {
            IhsRAS.methodExit(RASsendServPtsCmdToNV390, RAStoken);
        }
    } // sendServPtsCmdToNV390

    /**
     * Records the session state and shows an empty message or the server-down text in status area
     * 1.
     */
    public final void sessionUpdate(boolean sessionUp)
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASsessionUpdate, IhsRAS.toString(sessionUp)): 0;

        sessionUp_ = sessionUp;
        if (sessionUp_ == true)
        {
            setStatusMsg("  ");   //clear message
        }
        else
        {
            setStatusMsg(IhsNLSText.getNLSText("ServerDown"));
        }

        enableMenuItems(FocusEvent.FOCUS_GAINED);

        if (RASon)
        {
            IhsRAS.methodExit(RASsessionUpdate, RAStoken);
        }
    } // sessionUpdate

    /**
     * Restores the size computed in the constructor; it does nothing after close, when
     * frameDimension_ is null.
     */
    public void setDefaultSize()
    {
        if (frameDimension_ != null)
        {
            setSize(frameDimension_);
        }
    }

    /**
     * Status area 2 holds the refresh message; area 1 holds general status, area 3 the retrieve
     * time and area 4 the selection count.
     */
    public final void setRefreshMsg(String text)
    {
        statusBar_.setStatusTextArea2(text);

        if (IhsRAS.traceOn(16, 2))
        {
            IhsRAS.methodEntryExit(RASsetRefreshMsg, text);
        }
    } // setRefreshMsg

    /**
     * Formats the selection count against the total, for example 3 of 12, into status area 4.
     */
    private final void setSelectedStatus()
    {
        IhsIPSD rNL10nResource = IhsIPSD.get();

        String tempStr = rNL10nResource.getText("NumRecsSelected", Integer.toString(totalSelectedServPtsRecords_),
                Integer.toString(totalServPtsRecords_));

        statusBar_.setStatusTextArea4(tempStr);

        if (IhsRAS.traceOn(16, 4))
        {
            IhsRAS.methodEntryExit(RASsetSelectedStatus, IhsRAS.toString(tempStr));
        }
    }

    /**
     * Writes to status area 1; it needs statusBar_, so it must not be called after close.
     */
    public final void setStatusMsg(String text)
    {
        statusBar_.setStatusTextArea1(text);

        if (IhsRAS.traceOn(16, 2))
        {
            IhsRAS.methodEntryExit(RASsetStatusMsg, text);
        }
    } // setStatusMsg

    //
    // sort new list itself after adding all records
    //
    public final synchronized void sortListData()
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASsortListData) : 0;

        protect(); // When protected, the interactive elements are disabled

        setStatusMsg(IhsIPSD.get().getText("SortingServPtsRecords"));

        servPtsList_.sort(getSessionData().getServPtsSettings().getServPtsDetailsSettings().getSortFields());

        setStatusMsg("             ");

        refreshListData();
        unprotect();

        if (RASon)
        {
            IhsRAS.methodExit(RASsortListData, RAStoken);
        }
    } // sortListData

    /**
     * Dispatches by the type of the update object: a shutdown closes the frame through
     * close(IhsShutdownUpdate). A topology settings update restyles fonts only when the columnar
     * data, information area or toolbar font changed. Anything else is ignored.
     */
    public void update(Observable updater, Object updateObj)
    {
        boolean RASon = IhsRAS.traceOn(16, 2);
        IhsRAS.traceOn(16, 32);
        
        long RAStoken = RASon ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(updater), IhsRAS.toString(updateObj)) : 0;

        if (updateObj instanceof IhsShutdownUpdate)
        {
            close((IhsShutdownUpdate) updateObj);
        }
        else if ((updateObj instanceof IhsTopologySettingsUpdate) == true)
        {
            IhsTopologySettingsUpdate topologySettingsUpdate = (IhsTopologySettingsUpdate) updateObj;

            // only the columnar data, information area and toolbar font
            // changes affect this window

            if ((topologySettingsUpdate.columnarDataFontChanged()) || (topologySettingsUpdate.informationAreasFontChanged())
                    || (topologySettingsUpdate.toolbarsFontChanged()))
            {
                updateFont(false, topologySettingsUpdate);
            }
        }

        if (RASon)
        {
            IhsRAS.methodExit(RASupdate, RAStoken);
        }

    } // update

    /**
     * Any edit to the domain disables OK and enables Refresh, so results for a different domain
     * cannot be submitted. refreshServPts reverses this once a new query starts, and a double
     * click also checks OK's enabled state.
     */
    public void updateButtonState(DocumentEvent event)
    {
        boolean RASon = IhsRAS.traceOn(16, 256);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASupdateButtonState, IhsRAS.toString(event)) : 0;
        okButton_.setEnabled(false);
        refreshButton_.setEnabled(true);
        if (RASon)
        {
            IhsRAS.methodExit(RASupdateButtonState, RAStoken);
        }
    }
    
    /**
     * Font T127 goes to the table body and header, and font T123 goes to the status bar. During
     * initialization both are applied without reading updateOptions, so it may be null only then.
     */
    private final void updateFont(boolean initialization, IhsTopologySettingsUpdate updateOptions)
    {
        boolean RASon = IhsRAS.traceOn(16, 4);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASupdateFont, IhsRAS.toString(initialization), IhsRAS.toString(updateOptions))
                : 0;

        Font tempFont = null;

        if ((initialization) || (updateOptions.columnarDataFontChanged()))
        {
            tempFont = (Font) topologySettings_.getPropertyObject("T127");
            
            servPtsJTable_.setFont(tempFont);
            servPtsJTable_.setTableHeaderFont(tempFont);
        }

        if ((initialization) || (updateOptions.informationAreasFontChanged()))
        {
            tempFont = (Font) topologySettings_.getPropertyObject("T123");
            statusBar_.setBarFont(tempFont);
        }

        if (RASon)
        {
            IhsRAS.methodExit(RASupdateFont, RAStoken);
        }
    } // updateFont

    /**
     * Puts the Data3 value of the first resource, if it has one, in the host name field. An empty
     * resource list leaves both the field and selectedRes_ unchanged.
     */
    public void updateSelectedRes()
    {
    	boolean RASon = IhsRAS.traceOn(16, 2);
        long RAStoken = RASon ? IhsRAS.methodEntry(RASupdateSelectedRes) : 0;

        Vector resInfoList = getResInfoList();

        // Only the first resource is read; if its Data3 value is "-?-", selectedRes_ still takes
        // that value but the host field is not changed.
        if (resInfoList.size() >= 1)
        {
        	IhsResInfo firstResource = (IhsResInfo)resInfoList.firstElement();
        	selectedRes_ = firstResource.getString("Data3");
        	if (!selectedRes_.equals("-?-"))
        		hostNameEF_.setJTextFieldText(selectedRes_);
        }
        
        if (RASon)
        {
            IhsRAS.methodExit(RASupdateSelectedRes, RAStoken, selectedRes_);
        }
    }

    // ////////////////////////////////////////////////////////////////
    //
    // Begin Inner Classes
    //
    // ////////////////////////////////////////////////////////////////

    static class RWindowAdapter extends WindowAdapter
    {
        /**
         * The frame this adapter acts on; each adapter instance serves exactly one frame.
         */
        private final IhsIPSDServPtsFrame servPtxFrame;

        RWindowAdapter(IhsIPSDServPtsFrame serverFrame)
        {
            servPtxFrame = serverFrame;
        } // Constructor

        /**
         * Closes only when the event comes from the service points frame itself; the
         * user-initiated close() path is used, so settings are saved and the session data gets its
         * shutdown update.
         */
        public void windowClosing(WindowEvent event)
        {
            boolean RASon = IhsRAS.traceOn(16, 2);
            long RAStoken = RASon ? IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(event)) : 0;

            if (event.getSource() instanceof IhsIPSDServPtsFrame)
            {
                servPtxFrame.close();
            }

            if (RASon)
            {
                IhsRAS.methodExit(RASwindowClosing, RAStoken);
            }
        } // windowClosing

        /**
         * Runs when the window is restored from an icon. For example, a 600 by 400 frame is set to
         * 601 by 401 and back to 600 by 400.
         */
        public void windowDeiconified(WindowEvent e)
        {
            // nudge the size to force a relayout
            Dimension dim = servPtxFrame.getSize();
            servPtxFrame.setSize(dim.width + 1, dim.height + 1);
            servPtxFrame.setSize(dim);
        }        
    } // RWindowAdapter

    static class RKeyAdapter extends KeyAdapter
    {
        private final IhsIPSDServPtsFrame servPtxFrame;

        RKeyAdapter(IhsIPSDServPtsFrame serverFrame)
        {

            servPtxFrame = serverFrame;

        } // Constructor

        /**
         * F1 opens the window help; this adapter is attached to both the table and the frame, so
         * F1 works wherever either has focus.
         */
        public void keyPressed(KeyEvent event)
        {
            boolean RASon = IhsRAS.traceOn(16, 256);
            long RAStoken = RASon ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event)) : 0;

            if (event.getKeyCode()==KeyEvent.VK_F1)
                servPtxFrame.helpOnThisWindow();

            if (RASon)
            {
                IhsRAS.methodExit(RASkeyPressed, RAStoken);
            }
        } // keyPressed
    } // RKeyAdapter

    static class RMouseAdapter extends MouseAdapter
    {
        /**
         * The trace name for mouseReleased lives here, while the name for mousePressed is a field
         * of the outer class.
         */
        private static final String RASmouseReleased = CLASS_NAME + ":mouseReleased";

        private final IhsIPSDServPtsFrame servPtxFrame;

        RMouseAdapter(IhsIPSDServPtsFrame serverFrame)
        {
            servPtxFrame = serverFrame;
        } // Constructor

        /**
         * The selected count is taken from the table's selected rows, then the status bar shows
         * the new count.
         */
        public void mousePressed(MouseEvent event)
        {
            boolean RASon = IhsRAS.traceOn(16, 2);
            long RAStoken = RASon ? IhsRAS.methodEntry(RASmousePressed, IhsRAS.toString(event)) : 0;

            servPtxFrame.totalSelectedServPtsRecords_ = servPtxFrame.servPtsJTable_.getSelectedRowCount();

            servPtxFrame.enableMenuItems(FocusEvent.FOCUS_GAINED);
            servPtxFrame.setSelectedStatus();
            
            
            if (RASon)
            {
                IhsRAS.methodExit(RASmousePressed, RAStoken);
            }
        } // mousePressed

        /**
         * Counting again on release picks up selection changes made while the button was held or
         * dragged.
         */
        public void mouseReleased(MouseEvent event)
        {
            boolean RASon = IhsRAS.traceOn(16, 2);
            long RAStoken = RASon ? IhsRAS.methodEntry(RASmouseReleased, IhsRAS.toString(event)) : 0;

            servPtxFrame.totalSelectedServPtsRecords_ = servPtxFrame.servPtsJTable_.getSelectedRowCount();

            servPtxFrame.enableMenuItems(FocusEvent.FOCUS_GAINED);
            servPtxFrame.setSelectedStatus();
            
            int x = event.getX();
            int y = event.getY();
            servPtxFrame.servPtsJTable_.rowAtPoint(new Point(x, y));
            servPtxFrame.servPtsJTable_.columnAtPoint(new Point(x, y));        
              
            // a double click on button 1 acts like OK
            if (IhsAWTUtility.isButton1(event))
            {
                if (event.getClickCount() == 2)
                {
                    // A double click submits only while OK is enabled, so after a domain edit it
                    // does nothing until Refresh has started a new query.
                    if (servPtxFrame.okButton_.isEnabled() == true)
                    {
                        servPtxFrame.postProcessing();
                    }
                }
            }

            if (RASon)
            {
                IhsRAS.methodExit(RASmouseReleased, RAStoken);
            }
        } // mouseReleased
    } // RMouseAdapter

    /**
     * Handles Enter in either entry field; the action command is only written to the trace.
     */
    class RActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            boolean RASon = IhsRAS.traceOn(16, 2);
            long RAStoken = RASon ? IhsRAS.methodEntry(RASactionPerformed2, IhsRAS.toString(e)) : 0;

            String actCommand = e.getActionCommand();
            
            //our entry fields have one method to process
            postProcessing();
            
            if (RASon)
            {
                IhsRAS.methodExit(RASactionPerformed2, RAStoken, actCommand);
            }
        } // actionPerformed
    } // RActionListener

    /**
     * The Refresh button always passes true to refreshServPts, and that flag only goes to the
     * trace.
     */
    class RActionListenerButtons implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == okButton_)
            {
                postProcessing();
            }
            else if (e.getSource() == cancelButton_)
            {
                close();
            }
            else if (e.getSource() == refreshButton_)
            {
                refreshServPts(true);
            }
            else if (e.getSource() == helpButton_)
            {
                helpOnThisWindow();
            }
        } // actionPerformed
    } // RActionListenerButtons

} // IhsIPSDServPtsFrame
