/*
 * Presents a frame with six tabbed pages for editing session data and active socket settings, plus
 * OK, Apply, Cancel, Default and Help buttons and a checkbox for saving system defaults. The
 * constructor takes both settings objects and their details objects from the session data manager
 * and hands them to the pages. OK and Apply go through processUserChanges: each page pushes its
 * edits into the settings objects, and then both objects are saved, either as system defaults or
 * as user settings. If a page throws, the tab named in the exception message is selected and the
 * save is skipped. The frame observes the manager, and closeWindow removes it as an observer and
 * tells both settings objects that the notebook has closed.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.eviewer.IhsInvalidDisplayColumnsEx;
import com.syrerio.ihs.client.help.IhsIPSDHelp;
import com.syrerio.ihs.client.nls.IhsIPSD;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJNoMenuFrame;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTabbedPane;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * IHS IP Session Data Settings Notebook.
 */
public class IhsIPSDSettingsNotebook extends IhsJNoMenuFrame implements Observer, ActionListener
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Corp\n5697-GEM\n(c)Sample Corp 1997,2001\nAll rights reserved";

    // RAS defintions
    private static final String CLASS_NAME = "IhsIPSDSettingsNotebook";
    /**
     * Each RAS_ string names a method for the IhsRAS entry and exit trace calls in that method.
     */
    private static final String RAS_Constructor1 = CLASS_NAME + ":IhsIPSDSettingsNotebook()";
    private static final String RAS_doLayout = CLASS_NAME + ":doLayout";
    private static final String RAS_actionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
    private static final String RAS_setVisible = CLASS_NAME + ":setVisible(true)";
    private static final String RAS_update = CLASS_NAME + ":update()";
    private static final String RAS_okAction = CLASS_NAME + ":okAction()";
    private static final String RAS_applyAction = CLASS_NAME + ":applyAction()";
    private static final String RAS_defaultAction = CLASS_NAME + ":defaultAction()";
    private static final String RAS_cancelAction = CLASS_NAME + ":cancelAction()";
    private static final String RAS_closeWindow = CLASS_NAME + ":closeWindow()";
    private static final String RAS_processUserChanges = CLASS_NAME + ":processUserChanges()";
    private static final String RAS_convertTabNameToIndex =  CLASS_NAME + ":convertTabNameToIndex()";
    private static final String RAS_cancelChanges = CLASS_NAME + ":cancelChanges()";
    private static final String RAS_windowClosing = CLASS_NAME + ":RWindowAdapter:windowClosing(WindowEvent)";
    /**
     * Unlike the other RAS_ names, this one has no CLASS_NAME prefix; it is used by
     * RKeyAdapter.keyPressed.
     */
    private static final String RAS_keyPressed = "RKeyAdapter:keyPressed(KeyEvent)";

    // help file pages
    private final String HELP_SESS_DATA_DISPLAY_PAGE =  IhsIPSDHelp.Properties_sessDataDisplay;
    /**
     * Each HELP_ constant is a page identifier that showHelp passes to the help viewer, chosen by
     * the selected tab index.
     */
    private final String HELP_SESS_DATA_SORT_PAGE =  IhsIPSDHelp.Properties_sessDataSort;
    private final String HELP_ACT_SOCK_DISPLAY_PAGE =  IhsIPSDHelp.Properties_actSockDisplay;
    private final String HELP_ACT_SOCK_SORT_PAGE =  IhsIPSDHelp.Properties_actSockSort;
    private final String HELP_SESS_DATA_FILTER_PAGE =  IhsIPSDHelp.Properties_sessDataFilter;
    private final String HELP_SESS_DATA_REFRESH_PAGE =  IhsIPSDHelp.Properties_sessDataRefresh;

    // size variables (as percentage of the screen)
    private static final int WINDOW_WIDTH_PERCENTAGE = 40; // 40%
    /**
     * Both percentages are passed to IhsDesktop.percentageSize by getPreferredSize.
     */
    private static final int WINDOW_HEIGHT_PERCENTAGE = 65; // 65% 

    // miscellaneous
    private static final int ENTER = 10;
    /**
     * ESCAPE and ENTER are compared with KeyEvent.getKeyCode(); 10 and 27 are the values of
     * KeyEvent.VK_ENTER and KeyEvent.VK_ESCAPE.
     */
    private static final int ESCAPE = 27;
    
    /**
     * These indices must match the order of the addTab calls in the constructor, because
     * convertTabNameToIndex and showHelp rely on them. Reordering the tabs means renumbering all
     * six.
     */
    private static final int SESS_DATA_DISPLAY_TAB_INDEX = 0;
    private static final int SESS_DATA_SORT_TAB_INDEX = 1;
    private static final int ACT_SOCK_DISPLAY_TAB_INDEX = 2;
    private static final int ACT_SOCK_SORT_TAB_INDEX = 3;
    private static final int SESS_DATA_FILTER_TAB_INDEX = 4;
    private static final int SESS_DATA_REFRESH_TAB_INDEX = 5;

    /**
     * The manager is the source of both settings objects and an Observable whose notifications
     * reach update.
     */
    private IhsIPSDSessionData theSessDataMgr_; 
    /**
     * The pages edit these two settings objects, processUserChanges saves them, and closeWindow
     * calls setNotebookClosed on them.
     */
    private IhsIPSDSessDataSettings sessDataSettings_;
    private IhsIPSDActSockSettings actSockSettings_;

	// the two details classes hold the sort fields
	private IhsIPSDSessDataDetailsSettings sessDataDetailsSettings_;
	/**
	 * Both details objects come from the settings objects and are given only to the two sort
	 * pages.
	 */
	private IhsIPSDActSockDetailsSettings actSockDetailsSettings_;

    /**
     * showHelp reads the selected index of this pane, and processUserChanges sets it to the
     * failing tab.
     */
    private IhsJTabbedPane nbSettings_;
    private IhsIPSDSessDataDisplayPage sessDataDisplayPage_;
    private IhsIPSDSessDataSortPage sessDataSortPage_;
    private IhsIPSDActSockDisplayPage actSockDisplayPage_;
    private IhsIPSDActSockSortPage actSockSortPage_;
    private IhsIPSDSessDataFilterPage sessDataFilterPage_;
	private IhsIPSDSessDataRefreshPage sessDataRefreshPage_;

    private IhsJPanel panelButton_;
    /**
     * When checked, processUserChanges saves through saveSystemDefaultSettings instead of
     * saveSettings.
     */
    private IhsJCheckBox cbDefaults_;
    private IhsJButton butOK_;
    private IhsJButton butApply_;
    private IhsJButton butDefault_;
    private IhsJButton butCancel_;
    private IhsJButton butHelp_;

    /*
     *   NAME:      IhsIPSDSettingsNotebook
     *
     *   FUNCTION:  Constructor
     *
     *   INPUT: theSessDataMgr - application's session data manager
     */
    public IhsIPSDSettingsNotebook(IhsIPSDSessionData theSessDataMgr)
    {
        // The frame title is the localized SessDataSettingsDlgTitle text.
        super(IhsIPSD.get().getText("SessDataSettingsDlgTitle"));

        // traceOn is read once so that entry and exit tracing stay paired; the token is 0 when
        // tracing is off.
        boolean traceOn = IhsRAS.traceOn(16, 16);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_Constructor1,
            IhsRAS.toString(theSessDataMgr)) : 0;

        this.setBackground(Color.lightGray);

        theSessDataMgr_ = theSessDataMgr;
        // Registering here lets update dispose the frame when the manager notifies; closeWindow
        // deletes the registration.
        theSessDataMgr_.addObserver(this);  // session data is an observable

        sessDataSettings_ = theSessDataMgr.getSessDataSettings();
        actSockSettings_ = theSessDataMgr.getActSockSettings();

        // determine which "Details" objects to use
		// NOTE: making a reference to a detail object type (sess or act sock)
		//		 is done for clarity; the pages pass around the correct type
		//		 of detail object that was given to them
        sessDataDetailsSettings_ = sessDataSettings_.getDetailsSettings();
        actSockDetailsSettings_ = actSockSettings_.getDetailsSettings();

        // add the checkbox for saving the system defaults
        IhsJPanel panelDefaults = new IhsJPanel();
        panelDefaults.setLayout(new FlowLayout(FlowLayout.CENTER));        
        cbDefaults_ = new IhsJCheckBox(IhsNLSText.getNLSText("SaveSystemDefaults"));
        panelDefaults.add(cbDefaults_);
        // enable the checkbox only for administrator access
        if (!sessDataSettings_.hasAdministratorAccess())
        {
            // Without administrator access the checkbox cannot be checked, so saves go through
            // saveSettings.
            cbDefaults_.setEnabled(false);
        }

        // add the buttons to a panel
        panelButton_ = new IhsJPanel();
        // The add order (OK, Apply, Cancel, Default, Help) is the order that getButtons returns.
        panelButton_.add(butOK_ = new IhsJButton(IhsNLSText.getNLSText("OKButton")));
        panelButton_.add(butApply_ = new IhsJButton(IhsNLSText.getNLSText("ApplyButton")));
        panelButton_.add(butCancel_ = new IhsJButton(IhsNLSText.getNLSText("CancelButton")));
        panelButton_.add(butDefault_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton")));
        panelButton_.add(butHelp_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton")));

        IhsJPanel panelMain = new IhsJPanel();
        panelMain.setLayout(new BorderLayout());
		panelMain.add(panelDefaults, BorderLayout.CENTER);
		panelMain.add(panelButton_, BorderLayout.SOUTH);

        nbSettings_ = new IhsJTabbedPane();
        
        // Display, filter and refresh pages get a settings object; sort pages get a details
        // object. Every page also gets this frame.
        sessDataDisplayPage_ = new IhsIPSDSessDataDisplayPage(this, sessDataSettings_);
        sessDataSortPage_ = new IhsIPSDSessDataSortPage(this, sessDataDetailsSettings_);
        actSockDisplayPage_ = new IhsIPSDActSockDisplayPage(this, actSockSettings_);
        actSockSortPage_ = new IhsIPSDActSockSortPage(this, actSockDetailsSettings_);
        sessDataFilterPage_ = new IhsIPSDSessDataFilterPage(this, sessDataSettings_);
		sessDataRefreshPage_ = new IhsIPSDSessDataRefreshPage(this, sessDataSettings_);
       
        // Tab titles are the same localized strings that convertTabNameToIndex matches against
        // exception messages.
        nbSettings_.addTab(IhsIPSD.get().getText("SessDataDisplayFieldsTab"), sessDataDisplayPage_); 
        nbSettings_.addTab(IhsIPSD.get().getText("SessDataSortFieldsTab"), sessDataSortPage_); 
        nbSettings_.addTab(IhsIPSD.get().getText("ActSockDisplayFieldsTab"), actSockDisplayPage_);
        nbSettings_.addTab(IhsIPSD.get().getText("ActSockSortFieldsTab"), actSockSortPage_);
        nbSettings_.addTab(IhsIPSD.get().getText("SessDataFilterTab"), sessDataFilterPage_);
		nbSettings_.addTab(IhsIPSD.get().getText("SessDataRefreshTab"), sessDataRefreshPage_);

        this.getContentPane().add(nbSettings_, BorderLayout.CENTER);
        this.getContentPane().add(panelMain, BorderLayout.SOUTH);

		// size the columns of the display and sort pages
        sessDataDisplayPage_.setColumnSize();
        // Column sizing runs before pack so that the page sizes are final when the frame is sized.
        sessDataSortPage_.setColumnSize();
        actSockDisplayPage_.setColumnSize();
        actSockSortPage_.setColumnSize();

        // now that the tab panel size is known, appropriately size the notebook
        this.pack();
        // pack() runs first so every page layout is computed before the size is set.
        this.setSize(this.preferredSize());

        // display the notebook at the center of the screen
        this.centerFrame();


        // set up the listeners
        nbSettings_.addKeyListener(new RKeyAdapter(this));
 
        // button handlers
        butOK_.addActionListener(this);
        // All five buttons share this frame's actionPerformed as their listener.
        butApply_.addActionListener(this);
        butDefault_.addActionListener(this);
        butCancel_.addActionListener(this);
        butHelp_.addActionListener(this);

        // window closing event
        this.addWindowListener(new RWindowAdapter(this));
        // A key adapter sits on both the tabbed pane and the frame, so Enter, Escape and F1 are
        // handled whichever of the two has focus.
        this.addKeyListener(new RKeyAdapter(this));

        // Exit is traced only if entry was traced, using the same token.
        if (traceOn)
            IhsRAS.methodExit(RAS_Constructor1, mytoken);
    }

    /*
     *  ----------------------------------------------------------------------
     *  CLASS:	RKeyAdapter
     *  ----------------------------------------------------------------------
     */
    static class RKeyAdapter extends KeyAdapter
    {
        /**
         * Holds the notebook so the handler can call its private okAction, cancelAction and
         * showHelp methods.
         */
        private final IhsIPSDSettingsNotebook settingsNotebook;
    
        RKeyAdapter(IhsIPSDSettingsNotebook settingsNotebook)
        {
            this.settingsNotebook = settingsNotebook;
        }
    
        public void keyPressed(KeyEvent event)
        {
            // Tracing here is gated by a different level bit than the button handlers use.
            boolean traceOn = IhsRAS.traceOn(16, 256);
            long mytoken = traceOn ? IhsRAS.methodEntry(RAS_keyPressed,
                IhsRAS.toString(event)) : 0;
        
            // Enter acts as OK, Escape as Cancel and F1 as Help; any other key falls through with
            // no action.
            int keyCharacter = event.getKeyCode();
            if (keyCharacter == ENTER)
            {
                settingsNotebook.okAction();
            }
            else if (keyCharacter == ESCAPE)
            {
                settingsNotebook.cancelAction();
            }
            else if (keyCharacter == KeyEvent.VK_F1)
            {
                settingsNotebook.showHelp();
            }
    
            if (traceOn)
                IhsRAS.methodExit(RAS_keyPressed, mytoken);
        }
    }
        

    /*
     *  ----------------------------------------------------------------------
     *  CLASS:	RWindowAdapter
     *  ----------------------------------------------------------------------
     */
     static class RWindowAdapter extends WindowAdapter
    {
        /**
         * Routes the frame's close box to the notebook's cleanup.
         */
        private final IhsIPSDSettingsNotebook settingsNotebook_;
    
        RWindowAdapter(IhsIPSDSettingsNotebook settingsNotebook)
        {
            settingsNotebook_ = settingsNotebook;
        }
    
        public void windowClosing(WindowEvent event)
        {
            boolean traceOn = IhsRAS.traceOn(16, 2);
            long mytoken = traceOn ? IhsRAS.methodEntry(RAS_windowClosing,
            IhsRAS.toString(event)) : 0;
            // Closing the window runs closeWindow directly; unlike cancelAction, it does not call
            // cancelChanges on the pages.
            settingsNotebook_.closeWindow();

            if (traceOn)
                IhsRAS.methodExit(RAS_windowClosing, mytoken);
        }
    }

    /*
     *   NAME:      actionPerformed
     *
     *   FUNCTION:  Dispatches a button press to the matching action.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Trace entry and exit bracket the whole dispatch below.
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_actionPerformed,
            IhsRAS.toString(event)) : 0;

        // gets the Button which generated the action event
        String label = ((IhsJButton) event.getSource()).getLabel();
        // The source is cast to IhsJButton before testing. A button matches by identity or by
        // equal label text, checked in the order OK, Apply, Default, Cancel, Help. For example, a
        // press on Apply fails the OK test (different object and label) and matches the second
        // test.
        if ((event.getSource() == butOK_) || label.equals(butOK_.getLabel()))
        {
            okAction();
        }
        else
        {
            if ((event.getSource() == butApply_)
                    || label.equals(butApply_.getLabel()))
            {
                // Apply saves but leaves the notebook open.
                applyAction();
            }
            else
            {
                if ((event.getSource() == butDefault_)
                        || label.equals(butDefault_.getLabel()))
                {
                    defaultAction();
                }
                else
                {
                    if ((event.getSource() == butCancel_)
                            || label.equals(butCancel_.getLabel()))
                    {
                        cancelAction();
                    }
                    else
                    {
                        if ((event.getSource() == butHelp_)
                                || label.equals(butHelp_.getLabel()))
                        {
                            showHelp();
                        }
                    }
                }

            }
        }

        if (traceOn)
            IhsRAS.methodExit(RAS_actionPerformed, mytoken);
    }

    /**
     * Saves the changes without closing the notebook.
     */
    private final void applyAction()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_applyAction) : 0;

        // The result is ignored; on failure processUserChanges has already selected the failing
        // tab, and the window stays open either way.
        processUserChanges();

        // bring this dialog to the top of the stack so it can be seen
        this.requestFocus();

        // Exit trace pairs with the entry above.
        if (traceOn)
            IhsRAS.methodExit(RAS_applyAction, mytoken);
    }

    /**
     * Abandons the edits and closes the notebook.
     */
    private void cancelAction()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_cancelAction) : 0;

        // The frame is hidden first, then each page discards its edits, then closeWindow
        // deregisters, disposes and notifies both settings objects.
        this.setVisible(false);
        cancelChanges();
        closeWindow();

        if (traceOn)
            IhsRAS.methodExit(RAS_cancelAction, mytoken);
    }
    
    
    /**
     * Discards pending edits on every page.
     */
    private void cancelChanges()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_cancelChanges) : 0;

        // have each page deal with its own integrity
        sessDataDisplayPage_.cancelChanges();
        // Every page is told to cancel, in tab order.
        sessDataSortPage_.cancelChanges();
        actSockDisplayPage_.cancelChanges();
        actSockSortPage_.cancelChanges();
        sessDataFilterPage_.cancelChanges();
		sessDataRefreshPage_.cancelChanges();
                
        if (traceOn)
            IhsRAS.methodExit(RAS_cancelChanges, mytoken);
    }

    /*
     *   NAME:      closeWindow
     *
     *   FUNCTION:  Cleanup actions when the settings notebook is about to be closed.
     *
     */
    private void closeWindow()
    {
        // Tracing uses the same level bits as the other actions.
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_closeWindow) : 0;

        // Deregistering first means later manager notifications no longer reach update for this
        // disposed frame.
        theSessDataMgr_.deleteObserver(this);
        this.dispose();

		// need to inform both managers about the settings notebook's closure
        sessDataSettings_.setNotebookClosed();
        actSockSettings_.setNotebookClosed();
        
		// Exit trace pairs with the entry above.
		if (traceOn)
            IhsRAS.methodExit(RAS_closeWindow, mytoken);
    }

	// this is used to return an integer for the tab that should be selected and have
	// focus
    private int convertTabNameToIndex(String tabName)
    {
        // Maps a localized tab title, as carried in an exception message, back to its tab
        // position.
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_convertTabNameToIndex,
            IhsRAS.toString(tabName)) : 0;

		// A name that matches no tab title falls back to index 0, the session data display tab.
		int index = SESS_DATA_DISPLAY_TAB_INDEX;
    
        // Titles are looked up again on each call and compared exactly. For example, a message
        // equal to the SessDataFilterTab text yields 4.
        if (tabName.equals(IhsIPSD.get().getText("SessDataDisplayFieldsTab")))
        {
            index = SESS_DATA_DISPLAY_TAB_INDEX;
        }
        else if (tabName.equals(IhsIPSD.get().getText("SessDataSortFieldsTab")))
        {
            index = SESS_DATA_SORT_TAB_INDEX;
        }
        else if (tabName.equals(IhsIPSD.get().getText("ActSockDisplayFieldsTab")))
        {
            index = ACT_SOCK_DISPLAY_TAB_INDEX;
        }
        else if (tabName.equals(IhsIPSD.get().getText("ActSockSortFieldsTab")))
        {
            index = ACT_SOCK_SORT_TAB_INDEX;
        }
        else if (tabName.equals(IhsIPSD.get().getText("SessDataFilterTab")))
        {
            index = SESS_DATA_FILTER_TAB_INDEX;
        }
		else if (tabName.equals(IhsIPSD.get().getText("SessDataRefreshTab")))
        {
            index = SESS_DATA_REFRESH_TAB_INDEX;
        }

        // The chosen index is recorded in the exit trace.
        if (traceOn)
            IhsRAS.methodExit(RAS_convertTabNameToIndex, mytoken, 
				IhsRAS.toString(index));
    
		return index;
    }
    
    /**
     * Resets every page's fields without saving anything.
     */
    private final void defaultAction()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_defaultAction) : 0;

		// each tab has to worry about its own concern
		sessDataDisplayPage_.resetFields();
		// Each page resets its own fields; nothing is saved until OK or Apply runs
		// processUserChanges.
		sessDataSortPage_.resetFields();
		actSockDisplayPage_.resetFields();
		actSockSortPage_.resetFields();
        sessDataFilterPage_.resetFields();
		sessDataRefreshPage_.resetFields();

        if (traceOn)
            IhsRAS.methodExit(RAS_defaultAction, mytoken);
    }
    

    /*
     *   NAME:      doLayout
     *
     *   FUNCTION:  Sets a plain font on the buttons before laying out.
     */
    public final void doLayout()
    {
        // Tracing runs on every layout pass of the frame.
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_doLayout) : 0;

        // A plain font with the OK button's name and size is built here.
        Font font = butOK_.getFont();
        Font newFont = new Font(font.getName(), Font.PLAIN, font.getSize());
        // The plain font is set on all five buttons before super.doLayout, so the layout measures
        // them in it. This repeats on every layout pass.
        butOK_.setFont(newFont);
        butApply_.setFont(newFont);
        butCancel_.setFont(newFont);
        butDefault_.setFont(newFont);
        butHelp_.setFont(newFont);

        // The frame's own layout runs after the fonts are set.
        super.doLayout();

        if (traceOn)
            IhsRAS.methodExit(RAS_doLayout, mytoken);
    }

    /*
     *   NAME:      getButtons
     *
     *   FUNCTION:  Returns the buttons on the Properties notebook.
     */
    public final Enumeration getButtons()
    {
        // Returns a new Vector snapshot, so later changes to the panel do not affect an
        // enumeration already returned.
        Vector buttons = new Vector();
        // The components come back in add order: OK, Apply, Cancel, Default, Help.
        Component c[] = panelButton_.getComponents();
        for (int i = 0; i < c.length; i++)
            buttons.addElement(c[i]);

        return buttons.elements();
    }

    /*
     *   NAME:      getPreferredSize
     *
     *   FUNCTION:  Returns the notebook size as a percentage of the screen.
     */
    public Dimension getPreferredSize()
    {
        // The size comes from the screen percentages, not from the contents.
        return IhsDesktop.percentageSize(WINDOW_WIDTH_PERCENTAGE, WINDOW_HEIGHT_PERCENTAGE);
    }

    public final IhsIPSDSessionData getSessionData()
    {
        // Returns the manager passed to the constructor.
        return theSessDataMgr_;
    }

    /**
     * Saves the changes and closes the notebook only if the save succeeded.
     */
    private final void okAction()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_okAction) : 0;

        // The notebook closes only when every page and both saves succeed; otherwise it stays open
        // on the failing tab.
        if (processUserChanges())
            closeWindow();

        if (traceOn)
            IhsRAS.methodExit(RAS_okAction, mytoken);
    }

    /**
     * Returns true if every page and both saves succeeded; on an exception it selects the failing
     * tab and returns false.
     */
    private boolean processUserChanges()
    {
        boolean traceOn = IhsRAS.traceOn(16, 4);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_processUserChanges) : 0;

		// this is the flag that is returned - should the pane close or not
        boolean changesSuccessful = true;

		// The -1 is only a placeholder; it is replaced before use in either catch.
		int tabIndex = -1;
        try
        {
			// have each page process its own changes, which will be stored in a 
			// settings object
			sessDataDisplayPage_.processUserChanges();
			// Pages run in tab order, and an exception from an earlier page skips the later pages
			// and both saves.
			sessDataSortPage_.processUserChanges(); 
			actSockDisplayPage_.processUserChanges();
			actSockSortPage_.processUserChanges();
			sessDataFilterPage_.processUserChanges();
			sessDataRefreshPage_.processUserChanges();

            // save the settings, as system defaults if requested
            if (cbDefaults_.isSelected())
            {
				// Both settings objects are saved with the same kind of save.
				sessDataSettings_.saveSystemDefaultSettings();
                actSockSettings_.saveSystemDefaultSettings();
            }
            else
            {	
				// user specific settings
                sessDataSettings_.saveSettings();
				actSockSettings_.saveSettings();
			}
        }
		catch (IhsInvalidDisplayColumnsEx ex)
		{
			// This exception shows a message box before the tab switch; the IhsSettingsNotebookEx
			// path below shows none.
			IhsMessageBox.exOkMessage(this, ex, RAS_processUserChanges, false);
			tabIndex = convertTabNameToIndex(ex.getMessage());
            nbSettings_.setSelectedIndex(tabIndex);
            changesSuccessful = false;
		}
        catch (IhsSettingsNotebookEx ex) 
        {
			// the exception message is the name of the failing tab
			String tabName = ex.getMessage();

			// convert the tab name to a tab index
			tabIndex = convertTabNameToIndex(tabName);

			// Selecting the tab shows the user which page rejected the input.
			nbSettings_.setSelectedIndex(tabIndex);

            changesSuccessful = false;

			// A separate trace level controls this detail line.
			if (IhsRAS.traceOn(16, 32))
			{
				IhsRAS.trace(RAS_processUserChanges, 
					"IhsSettingsNotebookEx caught for tab '" + tabName + "'");
			}
        }
        
		if (traceOn)
            IhsRAS.methodExit(RAS_processUserChanges, mytoken, 
                IhsRAS.toString(changesSuccessful));

		// okAction uses this result to decide whether to close; applyAction ignores it.
		return changesSuccessful;
    }

    /*
     *   NAME:      sessionUpdate
     *
     *   FUNCTION:  Enables the OK and Apply buttons only while connected.
     */
    public final synchronized void sessionUpdate(boolean bConnected)
    {
        // Only OK and Apply follow the connection state; Cancel, Default and Help stay enabled.
        butOK_.setEnabled(bConnected);
        butApply_.setEnabled(bConnected);
    }

    /*
     *   NAME:      setVisible
     *
     *   FUNCTION:  Shows or hides the notebook.
     */
    public final void setVisible(boolean visible)
    {
        boolean traceOn = IhsRAS.traceOn(16, 2);
        long mytoken = traceOn ? IhsRAS.methodEntry(RAS_setVisible,
            IhsRAS.toString(visible)) : 0;

        // Only adds tracing around the frame's own setVisible.
        super.setVisible(visible);

        if (traceOn)
            IhsRAS.methodExit(RAS_setVisible, mytoken);
    }

    private void showHelp()
    {
		// getSelectedIndex is checked against the six tab constants in order.
		int currentTab = nbSettings_.getSelectedIndex();

		String page = "";
        // If the index matches none of the six constants, page keeps its initial value.
        if (currentTab == SESS_DATA_DISPLAY_TAB_INDEX)
            page = HELP_SESS_DATA_DISPLAY_PAGE;
        else if (currentTab == SESS_DATA_SORT_TAB_INDEX)
            page = HELP_SESS_DATA_SORT_PAGE;
        else if (currentTab == ACT_SOCK_DISPLAY_TAB_INDEX)
            page = HELP_ACT_SOCK_DISPLAY_PAGE;
        else if (currentTab == ACT_SOCK_SORT_TAB_INDEX)
            page = HELP_ACT_SOCK_SORT_PAGE;
        else if (currentTab == SESS_DATA_FILTER_TAB_INDEX)
            page = HELP_SESS_DATA_FILTER_PAGE;
		else if (currentTab == SESS_DATA_REFRESH_TAB_INDEX)
            page = HELP_SESS_DATA_REFRESH_PAGE;
                
        // The help class name is passed as a string along with the page for the chosen tab.
        IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsIPSDHelp", page);
    }
    
    /**
     * NAME:    update
     * 
     * FUNCTION: dispose of this Settings dialog.
     */
     public final void update(Observable observable, Object objChange )
     {
         // Any notification from the manager disposes the frame; observable and objChange are only
         // traced.
         dispose();
    
         if (IhsRAS.traceOn(16, 2))
         {
             // A single entry and exit trace is written after the disposal.
             IhsRAS.methodEntryExit(RAS_update,
                 IhsRAS.toString(observable),
                 IhsRAS.toString(objChange));
         }       
         
     }
}
