package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettingsNotebookEx;
import com.syrerio.ihs.client.help.IhsEVHelp;
import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.reuse.gui.IhsITabPanel;
import com.syrerio.ihs.reuse.gui.IhsNoMenuFrame;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.gui.IhsTabPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 *
 * A notebook style GUI for editing Event Viewer Settings preferences.
 * It consists of 4 pages (display, sorting, refresh and time limits)
 * Each page is implemented as a Panel of the notebook and has its own
 * class. This code provides the containing Frame, Notebook and button
 * functionality.
 * @see   IhsDisplayPage
 * @see   IhsSortPage
 * @see   IhsRefreshPage
 * @see   IhsTimeLimitsPage
 * @see   IhsEVSettings
 * @see   IhsEVHelp
 */
public class IhsEVSettingsNotebook extends IhsNoMenuFrame
    implements Observer, IhsITabPanel, ActionListener
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Sample Corp\n" +
         "5697-GEM\n(c)Sample Corp 1997,2001\n" +
         "All rights reserved";

   private static final String CLASS_NAME = "IhsEVSettingsNotebook";
   private static final String RASconstructor1 = CLASS_NAME + ":IhsEVSettingsNotebook";
   private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";

   private boolean firstTimeVisible_ = true;
   private static final String RASshow = CLASS_NAME + ":setVisible";
   private static final String RASupdate = CLASS_NAME + ":update()";
   private static final String RASokAction = CLASS_NAME + ":okAction()";
   private static final String RASapplyAction = CLASS_NAME + ":applyAction()";
   private static final String RASdefaultAction = CLASS_NAME + ":defaultAction()";
   private static final String RAScancelAction = CLASS_NAME + ":cancelAction()";
   private static final String RAScloseWindow = CLASS_NAME + ":closeWindow()";
   private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges()";
   private static final String RAScancelChanges = CLASS_NAME + ":cancelChanges()";
   private static final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";
   private static final String RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";

   private final String HELP_DISPLAY_PAGE = IhsEVHelp.EV_settings_display;
   private final String HELP_SORT_PAGE = IhsEVHelp.EV_settings_sort;
   private final String HELP_REFRESH_PAGE = IhsEVHelp.EV_settings_refresh;
   private final String HELP_TIME_LIMITS_PAGE = IhsEVHelp.EV_settings_time;

   private static final int WINDOW_WIDTH_PERCENTAGE = 40;
   private static final int WINDOW_HEIGHT_PERCENTAGE = 65;

   private static final int ENTER = KeyEvent.VK_ENTER;
   private static final int ESCAPE = KeyEvent.VK_ESCAPE;

   private static final int DISPLAY_TAB_INDEX = 0;
   private static final int SORT_TAB_INDEX = 1;
   private static final int REFRESH_TAB_INDEX = 2;
   private static final int TIME_TAB_INDEX = 3;

   // Data Members
   private IhsEventViewer  frmEventViewer_;
   private IhsEVSettings          settings_;
   private IhsEVDetailsSettings   detailsSettings_;
   private IhsTabPanel      nbSettings_;

   // Notebook Tab Panels
   private IhsFilterPage    filtersPage_;
   private IhsSortPage  sortPage_;
   private IhsDisplayPage   displayPage_;
   private IhsRefreshPage   refreshPage_;
   private IhsTimeLimitsPage  timeLimitsPage_;

   // Shared Notebook Button Panel
   private Panel                       panelButton_;
   private Checkbox                    cbDefaults_;
   private IhsTabButton         butOK_;
   private IhsTabButton         butApply_;
   private IhsTabButton         butDefault_;
   private IhsTabButton         butCancel_;
   private IhsTabButton         butHelp_;

   /**
    * Constructor.
    * <p>
    * Perform initial construction, set frame properties,
    * populate the Settings Notebook with tabs for each preferences
    * page and add listeners.
    * @param frmEventViewer the Event Viewer frame.
    * @param settings the shared amongst the pages preferences to display.
    * @see IhsEventViewer
    * @see IhsEVSettings
    */
   public IhsEVSettingsNotebook(IhsEventViewer frmEventViewer, IhsEVSettings settings)
   {
      super(IhsEV.get().getText("EventViewerSettingsDlgTitle"));
      boolean traceOn = IhsRAS.traceOn(16, 16);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(frmEventViewer), IhsRAS.toString(settings));

      this.setBackground(Color.lightGray);

      //--------------------------------------------------------
      // Initialize data members, objs, etc
      //--------------------------------------------------------
      frmEventViewer_ = frmEventViewer;
      // Registers for Event Viewer notifications; update() disposes this frame on any of them.
      // closeWindow() removes the registration, so every exit path must go through closeWindow()
      // or the viewer keeps a reference to a disposed frame.
      frmEventViewer_.addObserver(this);

      settings_       = settings;
      // The sort page edits the details settings; the other pages edit the shared settings object
      // directly.
      detailsSettings_ = settings.getDetailsSettings();

      //-------------------------------------------------------
      // Set up the layout for the Settings Notebook.
      // The buttons are outside the notebook on the main Frame.
      //-------------------------------------------------------
      Panel panelDefaults = new Panel();
      panelDefaults.setLayout(new FlowLayout(FlowLayout.CENTER));

      cbDefaults_ = new Checkbox( IhsNLSText.getNLSText("SaveSystemDefaults") );
      panelDefaults.add(cbDefaults_);

      // A disabled checkbox cannot be ticked, so its state stays false and processUserChanges()
      // saves only the user's settings, never the system defaults.
      if( !settings_.hasAdministratorAccess() )
         cbDefaults_.setEnabled(false);

      //---------------------------------------------------------------------
      // Main buttons
      //---------------------------------------------------------------------
      panelButton_ = new Panel();
      // The order in which buttons are added is the order getButtons() returns: OK, Apply, Cancel,
      // Default, Help.
      panelButton_.add(butOK_        = new IhsTabButton(IhsNLSText.getNLSText("OKButton")));
      panelButton_.add(butApply_     = new IhsTabButton(IhsNLSText.getNLSText("ApplyButton")));
      panelButton_.add(butCancel_    = new IhsTabButton(IhsNLSText.getNLSText("CancelButton")));
      panelButton_.add(butDefault_   = new IhsTabButton(IhsNLSText.getNLSText("DefaultButton")));
      panelButton_.add(butHelp_      = new IhsTabButton(IhsNLSText.getNLSText("HelpButton")));

      //---------------------------------------------------------------------
      // Main panel for buttons & saving as defaults checkbox
      //---------------------------------------------------------------------
      Panel panelMain = new Panel();
      panelMain.setLayout( new BorderLayout());
      panelMain.add( panelButton_, "South" );
      panelMain.add( panelDefaults, "Center" );

      //--------------------------------------------------------
      // Create the notebook
      //--------------------------------------------------------
      nbSettings_ = new IhsTabPanel( this );
      nbSettings_.enableEvents();

      sortPage_ = new IhsSortPage(this, detailsSettings_);
      displayPage_ = new IhsDisplayPage(this, settings);
      refreshPage_ = new IhsRefreshPage(this, settings);
      timeLimitsPage_ = new IhsTimeLimitsPage(this, settings);

      //--------------------------------------------------------
      // Add the notebook pages to the notebook
      //--------------------------------------------------------
      nbSettings_.add( displayPage_ );
      nbSettings_.add( sortPage_ );
      nbSettings_.add( refreshPage_ );
      nbSettings_.add( timeLimitsPage_ );

      //--------------------------------------------------------
      // Add the Frame components: buttons and notebook
      //--------------------------------------------------------
      add(panelMain, "South");
      add(nbSettings_, "Center");

      //--------------------------------------------------------------------
      // Set the Notebook size from the NotebookWidth and
      // NotebookHeight client properties.
      //--------------------------------------------------------------------
      try
      {

         // If either property is not an integer, the NumberFormatException falls through to the
         // preferred size, which is 40% by 65% of the desktop.
         int nbkWidth = Integer.valueOf(IhsClientProp.get().getText("NotebookWidth")).intValue();
         int nbkHeight = Integer.valueOf(IhsClientProp.get().getText("NotebookHeight")).intValue();
         this.setSize( nbkWidth,  nbkHeight );

      }
      catch (NumberFormatException nbe)
      {
         // fall back to default sizing
         Dimension sz = this.getPreferredSize();
         setSize(sz);
      }


      // Centres the frame on the screen. For example, a 1280x1024 screen and a 512x666 window give
      // the location ((1280-512)/2, (1024-666)/2) = (384, 179).
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      this.setLocation((d.width - this.getSize().width) / 2, (d.height - this.getSize().height) / 2);

      // The column sizes are set only after the frame has its final size and location.
      displayPage_.setColumnSize();
      sortPage_.setColumnSize();

      //--------------------------------------------------------------------
      // Key adaptors to trap esc, enter and help
      //--------------------------------------------------------------------
      nbSettings_.addKeyListener( new RKeyAdapter(this) );
      butOK_.addActionListener(this);
      butApply_.addActionListener(this);
      butDefault_.addActionListener(this);
      butCancel_.addActionListener(this);
      butHelp_.addActionListener(this);

      //--------------------------------------------------------------------
      // window adaptors to process close requests
      //--------------------------------------------------------------------
      this.addWindowListener(new RWindowAdapter(this));
      this.addKeyListener( new RKeyAdapter(this) );

      if(traceOn) IhsRAS.methodExit(RASconstructor1, methodToken);
   } // constructor


   /**
    * Process button events.
    * @param ae the event.
    * @see ActionEvent
    */
   public void actionPerformed( ActionEvent ae )
   {
      final String RAS_ACTION_PERFORMED_TRACE
            = RASactionPerformed;

      boolean traceOn = IhsRAS.traceOn(16, 2);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_ACTION_PERFORMED_TRACE, IhsRAS.toString(ae));

      // The event source must be a Button, or this cast throws. A source that is not one of these
      // fields but carries the same label triggers the same action.
      String buttonLabel = ((Button)ae.getSource()).getLabel();

      if( (ae.getSource() == butOK_) || (buttonLabel.equals(butOK_.getLabel())) )
         okAction();
      else if( (ae.getSource() == butApply_) || (buttonLabel.equals(butApply_.getLabel())) )
         applyAction();
      else if( (ae.getSource() == butDefault_) || (buttonLabel.equals(butDefault_.getLabel())) )
         defaultAction();
      else if( (ae.getSource() == butCancel_) || (buttonLabel.equals(butCancel_.getLabel())) )
         cancelAction();
      else if( (ae.getSource() == butHelp_ ) || (buttonLabel.equals(butHelp_.getLabel())) )
         showHelp();

      if(traceOn) IhsRAS.methodExit(RAS_ACTION_PERFORMED_TRACE, methodToken);
   }  // actionPerformed


   /**
    * <p>Applies any setting changes to all pages in the notebook.  If
    *    any invalid values are entered by the user, the notebook
    *    navigates to whatever page the invalid entry was made on.
    * <p>Note: If "Cancel" is pressed in the notebook,
    *    no settings are applied
    */
   private final void applyAction()
   {
      final String RAS_APPLY_ACTION_TRACE
            = RASapplyAction;

      boolean traceOn = IhsRAS.traceOn(16, 4);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_APPLY_ACTION_TRACE);

      // Unlike OK, Apply leaves the window open even when validation fails; the failing page has
      // already been selected by processUserChanges().
      processUserChanges();
      requestFocus();

      if(traceOn) IhsRAS.methodExit(RAS_APPLY_ACTION_TRACE, methodToken);
   } // applyAction


   /**
    * <p>Resets the settings for all pages in the notebook prior to closing
    *    notebook on "Cancel"
    *
    * @see #cancelChanges
    */
   private void cancelAction()
   {
      final String RAS_CANCEL_ACTION_TRACE
            = RAScancelAction;

      boolean traceOn = IhsRAS.traceOn(16, 4);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_CANCEL_ACTION_TRACE);

      // The frame is hidden first, then each page reverts its edits, then the frame is released
      // and the settings object is told it closed.
      this.setVisible(false);

      cancelChanges();

      closeWindow();

      if(traceOn) IhsRAS.methodExit(RAS_CANCEL_ACTION_TRACE, methodToken);
   } // cancelAction


   /**
    * <p>Invokes each page's cancel-event handler method
    */
   private void cancelChanges()
   {
      final String RAS_CANCEL_CHANGES_TRACE
            = RAScancelChanges;

      boolean traceOn = IhsRAS.traceOn(16, 4);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_CANCEL_CHANGES_TRACE);

      sortPage_.cancelChanges();
      displayPage_.cancelChanges();
      refreshPage_.cancelChanges();
      timeLimitsPage_.cancelChanges();

      if(traceOn) IhsRAS.methodExit(RAS_CANCEL_CHANGES_TRACE, methodToken);
   } // cancelChanges


   /**
    * Close the Settings GUI and inform the shared settings object.
    * @see IhsEVSettings
    */
   private void closeWindow()
   {
      final String RAS_CLOSE_WINDOW_TRACE
            = RAScloseWindow;

      boolean traceOn = IhsRAS.traceOn(16, 4);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_CLOSE_WINDOW_TRACE);

      // The observer is removed before dispose() so that a later viewer notification cannot call
      // update() on this frame. setNotebookClosed() runs last, once the frame is gone.
      frmEventViewer_.deleteObserver(this);
      nbSettings_.close();
      this.dispose();
      settings_.setNotebookClosed();

      if(traceOn) IhsRAS.methodExit(RAS_CLOSE_WINDOW_TRACE, methodToken);
   } // closeWindow


   /**
    * <p>Resets the fields of all pages in the notebook to their defaults.
    */
   private final void defaultAction()
   {
      final String RAS_DEFAULT_ACTION_TRACE
            = RASdefaultAction;

      boolean traceOn = IhsRAS.traceOn(16, 4);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_DEFAULT_ACTION_TRACE);

      sortPage_.resetFields();
      displayPage_.resetFields();
      refreshPage_.resetFields();
      timeLimitsPage_.resetFields();

      if(traceOn) IhsRAS.methodExit(RAS_DEFAULT_ACTION_TRACE, methodToken);
   } // defaultAction


   /**
    * Set the font of the buttons.
    */
   public final void doLayout()
   {
      // This rebuilds the font in plain style at the OK button's current name and size and applies
      // it to all five buttons on every layout pass.
      Font f = butOK_.getFont();
      f = new Font( f.getName(), Font.PLAIN, f.getSize() );
      butOK_.setFont(f);
      butApply_.setFont(f);
      butCancel_.setFont(f);
      butDefault_.setFont(f);
      butHelp_.setFont(f);

      super.doLayout();
   } // doLayout


   /**
    * <p>Returns an Enumeration of all of the Buttons.  The order of the
    *    Enumeration is the same order in which the Buttons exist in
    *    their Panel, from left to right.
    * <p>Returns The Enumeration of all of the Buttons
    *         OK, APPLY, CANCEL, DEFAULT, HELP
    */
   public final Enumeration getButtons()
   {
      Vector buts = new Vector();

      Component[] comps = panelButton_.getComponents();
      for (int i = 0; i < comps.length; i++)
         buts.addElement( comps[i] );

      return(buts.elements());
   }


   /**
    * Return the preferred size of the GUI.
    * @return Dimension
    */
   public Dimension getPreferredSize()
   {
      // The window's preferred size is taken as a percentage of the desktop, not from its
      // contents.
      return( IhsDesktop.percentageSize( WINDOW_WIDTH_PERCENTAGE, WINDOW_HEIGHT_PERCENTAGE ) );
   } // getPreferredSize



   /**
    * <p>Called when ok button is pressed. Calls processUserChanges()
    *    to verify all entries.  If there are invalid entries, the
    *    notebook does not exit.
    */
   private final void okAction()
   {
      final String RAS_OK_ACTION_TRACE
            = RASokAction;

      boolean traceOn = IhsRAS.traceOn(16, 4);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_OK_ACTION_TRACE);

      // The window closes only when every page validated and the settings were saved; otherwise it
      // stays open on the failing page.
      if ( processUserChanges() )
         closeWindow();

      if(traceOn) IhsRAS.methodExit(RAS_OK_ACTION_TRACE, methodToken);
   } // okAction


   /**
    * Processes user changes on all tab pages.
    * @return boolean true forms are processed successfully, false otherwise
    */
   private boolean processUserChanges()
   {
      final String RAS_PROCESS_USER_CHANGES_TRACE
            = RASprocessUserChanges;

      boolean traceOn = IhsRAS.traceOn(16, 4);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_PROCESS_USER_CHANGES_TRACE);

      boolean btemp = true;
      try
      {
         //--------------------------------------------------------------------
         // Process the user changes for all pages
         // IhsSettingsNotebookEx thrown upon invalid entry.
         // IhsInvalidDisplayColumnsEx  thrown for invalid display columns
         //--------------------------------------------------------------------
         displayPage_.processUserChanges();
         sortPage_.processUserChanges();
         refreshPage_.processUserChanges();
         timeLimitsPage_.processUserChanges();

         // When the checkbox is ticked, the settings are saved as system defaults instead of the
         // user's own settings.
         if (cbDefaults_.getState() == true)
         {
            settings_.saveSystemDefaultSettings();
         } else {
            settings_.saveSettings();
         }
      } //try
      catch (IhsInvalidDisplayColumnsEx idce)
      {
         // Only the display-column error is reported in a message box here; the page exception
         // below just switches the tab.
         IhsMessageBox.exOkMessage(this, idce, RAS_PROCESS_USER_CHANGES_TRACE, false);
         nbSettings_.setCurrentTab(DISPLAY_TAB_INDEX);
         btemp = false;
      } //catch
      catch (IhsSettingsNotebookEx snbe)
      {
         // The exception message must equal a page caption. A caption that matches no page,
         // including the display page's own, selects tab 0.
         String errorPage = snbe.getMessage();
         int tabIndex = 0;
         if( errorPage.equals( refreshPage_.getCaption() ) )
            tabIndex = REFRESH_TAB_INDEX;
         else if ( errorPage.equals( timeLimitsPage_.getCaption() ) )
            tabIndex = TIME_TAB_INDEX;
         else if ( errorPage.equals( sortPage_.getCaption() ) )
            tabIndex = SORT_TAB_INDEX;

         nbSettings_.setCurrentTab(tabIndex);
         btemp = false;
      } //catch

      if(traceOn) IhsRAS.methodExit(RAS_PROCESS_USER_CHANGES_TRACE, methodToken, IhsRAS.toString(btemp));
      return( btemp );
   } // processUserChanges





   /**
    * Enable or disable the ok and apply buttons.
    * @param enabled,  boolean
    */
   public synchronized final void sessionUpdate(boolean enabled)
   {
      // This only changes whether OK and Apply are enabled. It is synchronized, and the key
      // handler calls okAction() on Enter only while OK is enabled.
      butOK_.setEnabled(enabled);
      butApply_.setEnabled(enabled);
   }


   /**
    * Show this GUI.
    * @param b boolean display GUI or not
    */
   public final void setVisible(boolean b)
   {
      final String RAS_SHOW_TRACE
            = RASshow;

      boolean traceOn = IhsRAS.traceOn(16, 2);
      long methodToken = 0;
      if(traceOn)
         methodToken = IhsRAS.methodEntry(RAS_SHOW_TRACE, IhsRAS.toString(b), IhsRAS.toString(firstTimeVisible_));

      //---------------------------
      // Force the display to the first page
      nbSettings_.setCurrentTab(DISPLAY_TAB_INDEX);
      // set the focus
      displayPage_.resetFocus();

      // do not display tabhandles until after we
      // create the tabhandles. leaving them
      // visible causes them to flicker.
      if( b == true && firstTimeVisible_ == true )
      {
         // On the first show the tab handles are hidden while the frame becomes visible and then
         // turned back on; later calls just pass b through.
         nbSettings_.setTabHandlesVisible(false);
         super.setVisible(true);
         nbSettings_.setTabHandlesVisible(true);
         firstTimeVisible_ = false;
      }
      else
         super.setVisible(b);

      if(traceOn) IhsRAS.methodExit(RAS_SHOW_TRACE, methodToken);
   } // setVisible

   /**
    * Display the help for the current tab page displayed in the notebook.
    */
   private void showHelp()
   {

      // The help topic is chosen by comparing captions. A caption that matches none of these three
      // falls back to display page help.
      String s = nbSettings_.getCurrentTabControl().getCaption();

      // Assume display page
      String selectedPage = HELP_DISPLAY_PAGE;


      if( s.equals( sortPage_.getCaption() ) )  //  Sort
         selectedPage = HELP_SORT_PAGE;
      // If Refresh page
      else if( s.equals( refreshPage_.getCaption() ) )
         selectedPage = HELP_REFRESH_PAGE;
      // If Time Limits page
      else if( s.equals( timeLimitsPage_.getCaption() ) )
         selectedPage = HELP_TIME_LIMITS_PAGE;

      IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEVHelp",
                                         selectedPage);
   } // showHelp

   public final void tabSwitched( MouseEvent me, int curTab, int nextTab )
   {
      // Tab changes made by the mouse are handed to the notebook unchanged.
      nbSettings_.switchTab( me, curTab, nextTab );
   }

   /**
    * Implementation of the Observer update.
    * <p>
    * This routine gets called by the Event Viewer when it notifies
    * its observers. This GUI is disposed of.
    * @param o, the observed object.
    * @param arg, the argument(s) for the call.
    */
   public final void update( Observable o, Object arg )
   {
      // Any notification from the Event Viewer closes the frame through closeWindow() without
      // reverting the pages.
      closeWindow();
      final String RAS_UPDATE_TRACE
            = RASupdate;

      if(IhsRAS.traceOn(16, 2))
         IhsRAS.methodEntryExit(RAS_UPDATE_TRACE, IhsRAS.toString(o), IhsRAS.toString(arg));

   } // update



   /**
    * Handles the window's close control by calling closeWindow() only, so pages are not reverted
    * as they are with Cancel.
    */
   static class RWindowAdapter extends WindowAdapter
   {
      private final IhsEVSettingsNotebook      notebook;

      RWindowAdapter(IhsEVSettingsNotebook notebook)
      {
         this.notebook = notebook;
      } // constructor


      /**
       * WindowListener window closing event.
       */
      public void windowClosing(WindowEvent e)
      {
         final String RAS_WINDOW_CLOSING_TRACE
               = RASwindowClosing;

         boolean traceOn = IhsRAS.traceOn(16, 2);
         long methodToken = 0;
         if(traceOn)
            methodToken = IhsRAS.methodEntry( RAS_WINDOW_CLOSING_TRACE, IhsRAS.toString(e) );

         // Calls the outer class's private closeWindow(), which a nested class may reach.
         notebook.closeWindow();

         if(traceOn) IhsRAS.methodExit( RAS_WINDOW_CLOSING_TRACE, methodToken );
      } // windowClosing
   }


   /**
    * Maps keys to buttons: Enter runs OK, Escape runs Cancel and F1 shows help. Other keys are
    * ignored.
    */
   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsEVSettingsNotebook notebook;

      RKeyAdapter( IhsEVSettingsNotebook dialog )
      {
         notebook = dialog;
      } // constructor

      /**
       * Filter events observed at the notebook level.
       * Perform button functions on ESCAPE or ENTER.
       * Call help on F1.
       */
      public void keyPressed( KeyEvent ke )
      {

         final String RAS_KEY_PRESSED_TRACE
               = RASkeyPressed;

         boolean traceOn = IhsRAS.traceOn(16, 2);
         long methodToken = 0;
         if(traceOn)
            methodToken = IhsRAS.methodEntry( RAS_KEY_PRESSED_TRACE, IhsRAS.toString(ke) );

         int key = ke.getKeyCode();

         if( key == ENTER )
         {
            // Enter submits the whole notebook whichever field has the focus, but only while the
            // OK button is enabled by sessionUpdate().
            if( notebook.butOK_.isEnabled() )
               notebook.okAction();
         }
         else if( key == ESCAPE )
         {
            notebook.cancelAction();
         }
         else if (key == KeyEvent.VK_F1)
         {
            notebook.showHelp();
         }
         if(traceOn) IhsRAS.methodExit(RAS_KEY_PRESSED_TRACE, methodToken);
      } //keyPressed
   } //RKeyAdapter


} // IhsEVSettingsNotebook
