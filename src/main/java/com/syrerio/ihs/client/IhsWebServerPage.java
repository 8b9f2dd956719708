/*
 * Builds and runs the web server page of the settings notebook. displayPage lays out checkboxes
 * and two spin fields, filled from string properties in settings_ ("1" means checked), plus Start,
 * Stop and Default buttons. processUserChanges checks both numbers, then writes back only the
 * values that differ. resetFields loads default properties into the fields without touching
 * settings_. Start, Stop and the port field are enabled according to whether the client reports
 * the server running. Typing in the port field disables Start until the page is applied.
 * displayPage must run before the other methods, because it creates the components they use.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.util.IhsValidate;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJScrollPane;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Web Server Settings Page.
 *
 */

public class IhsWebServerPage  extends IhsJPanel
{
   private static final String COPYRIGHT = 
		    "Licensed Materials-Property Example Corp\n" +
        "5697-GEM\n" +
		    "(c)Example Corp 1997,2001\n" + 
		    "All rights reserved";

   private static final String CLASS_NAME    = "IhsWebServerPage";
   /**
    * Trace labels passed to IhsRAS.methodEntry and methodExit: the class name, a colon and the
    * method name, e.g. "IhsWebServerPage:resetFields".
    */
   private static final String RASconstructor = CLASS_NAME +":"+"IhsWebServerPage";
   private static final String RASprocessUserChanges = CLASS_NAME +":"+"processUserChanges";
   private static final String RASresetFields = CLASS_NAME +":"+"resetFields";
   
   /**
    * The spin field and validateNumericFields both use this bound, so what the user can pick and
    * what can be saved share one range.
    */
   private static final int RELOAD_INTERVAL_MAX = 99999;   // maximum interval, in seconds, for HTML refresh 
   private static final int RELOAD_INTERVAL_MIN = 0;   // minimum interval, in seconds, for HTML refresh 
   /**
    * The port bounds serve the spin field and validation in the same way.
    */
   private static final int PORT_NUMBER_MIN = 1;           // minimum port number for web server
   private static final int PORT_NUMBER_MAX = 65535;       // maximum port number for web server

   private IhsJCheckBox          autostart_        = null;  // auto start checkbox
   private IhsJCheckBox          autoopen_         = null;  // auto open Browser checkbox
   private IhsJCheckBox          log_              = null;  // event logging checkbox
   private IhsJSpinButtonText    portNumber_       = null;  // port number field
   private IhsJSpinButtonText    reloadInterval_   = null;  // reload interval field 
   /**
    * Starts empty. The key listener and resetFields fill it with the apply reminder, and
    * processUserChanges clears it.
    */
   private IhsJLabel  	     applyReminder_    = null;  // button label
   private IhsJButton        startButton_      = null;  // start button
   private IhsJButton        stopButton_       = null;  // stop button
   /**
    * Properties are strings: C43 port, C44 logging, C45 reload interval, C46 auto start, C47 auto
    * open.
    */
   private IhsSettings           settings_         = null;  // settings correponding to notebook page
   private IhsSettingsNotebook   notebook_         = null;  // hosting notebook

   /**
    * Set only at the end of displayPage, after every component exists.
    */
   private boolean fDisplayed_    = false;  // true if panel has been displayed
   /**
    * Read only by displayPage, so showDefaults takes effect only if it is called before the page
    * is built.
    */
   private boolean showDefaults_  = false;  // for use by parent notebook
  
   private IhsJTextField refreshRateTextField_  = null;
   private IhsJLabel portNumberLabel_  = null;
   /**
    * Set by typing in the port field and cleared by processUserChanges. While true,
    * completeStopWebServer leaves Start disabled.
    */
   private boolean changePending_ = false;
   private IhsJButton pageDefaultButton_  = null;

   // Inner class to implement button listeners.
   class RActionListener implements ActionListener
   {
      /**
       * Each button gets its own instance of this listener, and the event source decides the
       * action.
       */
      public void actionPerformed(ActionEvent e)
      {
         IhsClient EUclient = IhsClient.getEUClient();

         if (e.getSource() == startButton_)
         {
            // Pending edits are applied first. If validation fails, the exception is dropped and
            // startWebServer is still called with the settings last stored.
            try {processUserChanges();} catch (IhsSettingsNotebookEx x) {}
            EUclient.startWebServer();

            // The buttons change only if the server reports running right after the start call.
            // Otherwise they stay as they were.
            if (EUclient.isWebServerRunning())
            {
                startButton_.setEnabled(false);
                stopButton_.setEnabled(true);
                portNumberLabel_.setEnabled(false);
                portNumber_.setEnabled(false);
            }
         }
         else if (e.getSource() == stopButton_)
            EUclient.stopWebServer();
         else if (e.getSource() == pageDefaultButton_)
            resetFields();
      }
   }
   /**
    * Attached to both spin fields, but it acts only when the source is the port field, so reload
    * edits pass through unnoticed.
    */
   static class RKeyListener extends KeyAdapter
   {
      private final IhsWebServerPage page;

      RKeyListener(IhsWebServerPage page)
      {
         this.page = page;
      }

      public void keyTyped(KeyEvent e)
      {
         if (e.getSource() == page.portNumber_)
         {
            // Start stays off until the change is applied. doLayout and repaint are needed because
            // the reminder label grows from empty text.
            page.startButton_.setEnabled(false);
            page.applyReminder_.setText(IhsClientProp.get().getText("PressApplyBeforeStart").trim());
            page.applyReminder_.getParent().doLayout();
            page.applyReminder_.getParent().repaint();
            // Keeps completeStopWebServer from re-enabling Start while the typed port is still
            // unapplied.
            page.changePending_ = true;
         }
      }
   }

   /**
    * Constructor.
    *
    * @param notebook Notebook containing this page.
    * @param settings Settings object corresponding to this page.
    */
   public IhsWebServerPage(IhsSettingsNotebook notebook, IhsSettings settings)
   {
      // Entry and exit are traced only when IhsRAS reports tracing on. The entry time is handed
      // back to methodExit.
      boolean traceOn = IhsRAS.traceOn(2, 16);
      long startTime = traceOn ? IhsRAS.methodEntry(RASconstructor) : 0;
      notebook_ = notebook;
      settings_ = settings;
      if (traceOn)
         IhsRAS.methodExit(RASconstructor, startTime);
   }

   /**
    * Determine if this page has yet been displayed to the user.
    *
    * @return Whether page has been displayed.
    */
   public boolean beenDisplayed() { return fDisplayed_;}

   /**
    * Finalize objects which can't be disposed.
    */
   public void close()
   {
      // Drops the component, settings and notebook references. Any later call that touches these
      // fields throws NullPointerException.
      autostart_      = null;
      autoopen_       = null;
      log_            = null;
      portNumber_     = null;
      reloadInterval_ = null;
      startButton_    = null;
      stopButton_     = null;
      settings_       = null;
      notebook_       = null;
      pageDefaultButton_ = null;
   }

    /**
     * Complete stop operations for server.
     */
    public void completeStopWebServer()
      {
        // Acts only if the server now reports stopped. Stop and the port controls are then
        // restored, and Start too unless a port change is pending.
        if (! IhsClient.getEUClient().isWebServerRunning())
          {
            if (changePending_ ==false)
              startButton_.setEnabled(true);
            stopButton_.setEnabled(false);
            portNumberLabel_.setEnabled(true);
            portNumber_.setEnabled(true);
          }
      }

   /**
    * Display this page.
    */
   public void displayPage()
   {
      boolean b;
      int port;
      
      // Each call adds a new scroll pane and button panel to this panel.
      setLayout(new BorderLayout(10,10));

      JScrollPane scrollPaneMain = new IhsJScrollPane();

      // The main panel which contains everything that can really be scrolled.
      Container scrolledPane = new IhsJPanel();
      scrolledPane.setLayout(new BorderLayout() );
      
      Container basePanel    = new IhsJPanel();
      basePanel.setLayout(new BorderLayout() );

      IhsJPanel pageStuff = new IhsJPanel();
      pageStuff.setBorder(
          new TitledBorder(IhsClientProp.get().getText("WebGroupBox")) );
      GridBagLayout pageStuffGridBagLayout = new GridBagLayout();

      GridBagConstraints pageStuffGridBagConstraints = new GridBagConstraints();

      // A single constraints object is reused for every cell. This works because
      // GridBagLayout.setConstraints keeps a copy, so each component's settings are fixed at that
      // call.
      pageStuffGridBagConstraints.fill = GridBagConstraints.NONE;
      pageStuff.setLayout(pageStuffGridBagLayout);

      // insert auto start checkbox
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      pageStuffGridBagConstraints.insets      = new Insets(0, 15, 0, 0);
      // REMAINDER ends the grid row, so each checkbox sits on its own line.
      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      autostart_ = new IhsJCheckBox(IhsClientProp.get().getText("WebAutoStart").trim());
      pageStuffGridBagLayout.setConstraints(autostart_, pageStuffGridBagConstraints);
      // Only the exact text "1" checks the box. Any other stored value leaves it unchecked, and a
      // null property would throw here.
      String rsp =  settings_.getProperty("C46");
      b = false;
      if (rsp.equals("1"))
         b = true;
      pageStuff.add(autostart_);
      autostart_.setSelected(b);

      // insert auto open checkbox
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      pageStuffGridBagConstraints.insets      = new Insets(0, 15, 0, 0);
      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      autoopen_ =  new IhsJCheckBox(IhsClientProp.get().getText("WebAutoOpen").trim());
      pageStuffGridBagLayout.setConstraints(autoopen_, pageStuffGridBagConstraints);
      rsp =  settings_.getProperty("C47");
      b = false;
      if (rsp.equals("1"))
         b = true;
      pageStuff.add(autoopen_);
      autoopen_.setSelected(b);

      // insert auto open note
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.EAST;
      pageStuffGridBagConstraints.insets      = new Insets(0, 15, 0, 0);
      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      IhsJLabel autoopenNote = new IhsJLabel(IhsClientProp.get().getText("WebAutoOpenNote").trim() );
      pageStuffGridBagLayout.setConstraints(autoopenNote, pageStuffGridBagConstraints);
      pageStuff.add(autoopenNote);

      // insert logging check box
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      pageStuffGridBagConstraints.insets      = new Insets(0, 15, 0, 0);
      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      log_ =  new IhsJCheckBox(IhsClientProp.get().getText("WebLog").trim());
      pageStuffGridBagLayout.setConstraints(log_, pageStuffGridBagConstraints);
      rsp =  settings_.getProperty("C44");
      b = false;
      if (rsp.equals("1"))
         b = true;
      pageStuff.add(log_);
      log_.setSelected(b);

      // insert html refresh spin button text
      pageStuffGridBagConstraints.gridwidth  = 2;
      pageStuffGridBagConstraints.insets      = new Insets(0, 15, 0, 0);
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      IhsJLabel refreshRateLabel_ = new IhsJLabel(IhsClientProp.get().getText("HTMLRefreshRate") );
      pageStuffGridBagLayout.setConstraints(refreshRateLabel_, pageStuffGridBagConstraints);
      pageStuff.add(refreshRateLabel_);

      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      pageStuffGridBagConstraints.insets      = new Insets(2, 2, 0, 2);      
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      
      try {
          // The stored C45 text is the starting value. The arguments that follow are the maximum,
          // then the minimum, then a step of 1.
          reloadInterval_ = new IhsJSpinButtonText(Integer.parseInt(settings_.getProperty("C45")),RELOAD_INTERVAL_MAX, RELOAD_INTERVAL_MIN, 1);
      } catch (NumberFormatException ex) {
         System.out.println("Problem resolving HTML reload interval: " + ex);
      }
      // The listener's source check matches only portNumber_, so typing in this field does not
      // disable Start.
      reloadInterval_.addKeyListener(new RKeyListener(this));
      pageStuffGridBagLayout.setConstraints(reloadInterval_, pageStuffGridBagConstraints);
      pageStuff.add(reloadInterval_);

      // insert start button
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      pageStuffGridBagConstraints.insets      = new Insets(10, 15, 10, 0);
      // Start takes one cell, and the reminder label with REMAINDER fills the rest of that row.
      pageStuffGridBagConstraints.gridwidth   = 1;
      startButton_ = new IhsJButton(IhsClientProp.get().getText("WebStart").trim());      
      pageStuffGridBagLayout.setConstraints(startButton_, pageStuffGridBagConstraints);
      pageStuff.add(startButton_);
      startButton_.addActionListener(new RActionListener());

      pageStuffGridBagConstraints.anchor      = GridBagConstraints.EAST;
      pageStuffGridBagConstraints.insets      = new Insets(10, 0, 10, 0);
      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      applyReminder_ = new IhsJLabel("");
      // The label is empty at first, so the row reserves almost no space until the key listener or
      // resetFields sets its text.
      applyReminder_.setForeground(Color.blue);
      pageStuffGridBagLayout.setConstraints(applyReminder_, pageStuffGridBagConstraints);
      pageStuff.add(applyReminder_);
      
      // insert port number spin button text
      pageStuffGridBagConstraints.gridwidth  = 2;
      pageStuffGridBagConstraints.insets      = new Insets(0, 15, 0, 0);
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      portNumberLabel_ = new IhsJLabel(IhsClientProp.get().getText("WebPortNumber") );
      pageStuffGridBagLayout.setConstraints(portNumberLabel_, pageStuffGridBagConstraints);
      pageStuff.add(portNumberLabel_);

      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      pageStuffGridBagConstraints.insets      = new Insets(2, 2, 0, 2);
      String tmp = settings_.getProperty("C43"); 

      // C43 must hold an integer. The NumberFormatException from this parse is not caught and
      // leaves displayPage.
      port = Integer.parseInt(tmp);
      
      portNumber_ = new IhsJSpinButtonText(port,PORT_NUMBER_MAX,PORT_NUMBER_MIN,1);      
      pageStuffGridBagLayout.setConstraints(portNumber_, pageStuffGridBagConstraints);
      pageStuff.add(portNumber_);
      portNumber_.addKeyListener(new RKeyListener(this));

      // insert stop button
      pageStuffGridBagConstraints.anchor      = GridBagConstraints.WEST;
      pageStuffGridBagConstraints.insets      = new Insets(10, 15, 10, 0);
      pageStuffGridBagConstraints.gridwidth   = GridBagConstraints.REMAINDER;
      stopButton_ = new IhsJButton(IhsClientProp.get().getText("WebStop").trim());      
      pageStuffGridBagLayout.setConstraints(stopButton_, pageStuffGridBagConstraints);
      pageStuff.add(stopButton_);
      stopButton_.addActionListener(new RActionListener());

      
      // The initial state mirrors the server. While it runs, the port stays locked, which matches
      // resetFields refusing to change the port without a stop.
      if (IhsClient.getEUClient().isWebServerRunning())
      {
         startButton_.setEnabled(false);
         stopButton_.setEnabled(true);
         portNumberLabel_.setEnabled(false);
         portNumber_.setEnabled(false);
      }
      else
      {
        startButton_.setEnabled(true);
        stopButton_.setEnabled(false);
        portNumberLabel_.setEnabled(true);
        portNumber_.setEnabled(true);
      }      
      scrolledPane.add(pageStuff, BorderLayout.CENTER);
      // Placing the grid in NORTH keeps it at its preferred height at the top of the viewport
      // instead of stretching to fill the page.
      basePanel.add(scrolledPane, BorderLayout.NORTH);
      scrollPaneMain.setViewportView(basePanel);
      add(scrollPaneMain, BorderLayout.CENTER);

      Container panelButtons = new IhsJPanel();
      // The default button sits outside the scroll pane, bottom right, so it stays visible while
      // the settings scroll.
      pageDefaultButton_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton") );
      pageDefaultButton_.addActionListener(new RActionListener());

      panelButtons.setLayout(new BorderLayout() );
      panelButtons.add(pageDefaultButton_, BorderLayout.EAST);
      
      add(panelButtons, BorderLayout.SOUTH);

      // Set before the optional reset, so the page already counts as displayed when resetFields
      // runs.
      fDisplayed_ = true;
      
      // Defaults are shown only after all fields exist, because resetFields writes into them.
      if (showDefaults_)
         resetFields();

      // Asks for focus once the whole tree has been built.
      requestFocus();
   }

   /**
    * Make user changes effective.
    *
    * @exception IhsSettingsNotebookEx If a parsing problem occured when processing user changes to the page.
    */
   public void processUserChanges() throws IhsSettingsNotebookEx
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long startTime = traceOn ? IhsRAS.methodEntry(RASprocessUserChanges) : 0;
      String current;
      boolean changes = false;

      // Both numbers are checked before anything is written, so a failure leaves settings_
      // unchanged and raises IhsSettingsNotebookEx with the WebServerTab text.
      if (validateNumericFields())
      {
         // auto start checkbox processing
         String rsp = "0";
         // A checkbox maps to "1" or "0", and setProperty runs only when that differs from the
         // stored string.
         if (autostart_.isSelected())
            rsp = "1";
         current = settings_.getProperty("C46");
         if (! current.equals(rsp))
         {
            settings_.setProperty("C46", rsp);
            changes = true;
         }
   
         // auto open checkbox processing
         rsp = "0";
         if (autoopen_.isSelected())
            rsp = "1";
         current = settings_.getProperty("C47");
         if (! current.equals(rsp))
         {
            settings_.setProperty("C47", rsp);
            changes = true;
         }
   
         // logging checkbox processing
         rsp = "0";
         if (log_.isSelected())
            rsp = "1";
         current = settings_.getProperty("C44");
         if (! current.equals(rsp))
         {
            settings_.setProperty("C44", rsp);
            changes = true;
         }
   
         // port number processing
         rsp = portNumber_.getText();
         current = settings_.getProperty("C43");
         if (! current.equals(rsp))
         {
            settings_.setProperty("C43", rsp);
            changes = true;
         }
   
         // html reload interval processing
         rsp = reloadInterval_.getText();
         current = settings_.getProperty("C45");
         if (! current.equals(rsp))
         {
            settings_.setProperty("C45", rsp);
            changes = true;
         }
   
         // Start comes back only when the server is stopped. While it runs, Start stays disabled.
         if (! IhsClient.getEUClient().isWebServerRunning())
        	   startButton_.setEnabled(true);

         // Clearing the reminder and the pending flag lets completeStopWebServer enable Start
         // again.
         applyReminder_.setText("");
         changePending_ = false;
      }
      else
         throw new IhsSettingsNotebookEx(IhsNLSText.getNLSText("WebServerTab"));
      
      if (traceOn)
         IhsRAS.methodExit(RASprocessUserChanges, startTime);
   }

   /**
    * Reset settings to default values.
    */
   public void resetFields()
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long startTime  = traceOn ? IhsRAS.methodEntry(RASresetFields) : 0;

      // Only the page's fields change here. The defaults reach settings_ only through a later
      // processUserChanges.
      String rsp =  settings_.getDefaultProperty("C46");
      autostart_.setSelected(rsp.equals("1"));

      rsp =  settings_.getDefaultProperty("C47");
      autoopen_.setSelected(rsp.equals("1"));

      rsp =  settings_.getDefaultProperty("C44");
      log_.setSelected(rsp.equals("1"));

      rsp = settings_.getDefaultProperty("C45");
      // The reload text is replaced only when it differs from the default.
      if (! reloadInterval_.getText().equals(rsp) )
         reloadInterval_.setText(rsp);      

      // A running server blocks a port change. For example, if the field shows 8080 and the
      // default is 80, a modal message appears and the field keeps 8080.
      if ((IhsClient.getEUClient().isWebServerRunning()) &&
          (! portNumber_.getText().equals(settings_.getDefaultProperty("C43"))))
      {
         IhsMessageBoxData messageData = new IhsMessageBoxData();
         messageData.setId("MustStopWebServer")
                    .setText(IhsMB.get().getText("MustStopWebServer")).setModal(true)
                    .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MustStopWebServer)
                    .setButtons(3);
         // The message box is owned by the hosting notebook.
         IhsMessageBoxWithHelp mb = new IhsMessageBoxWithHelp(notebook_, messageData);
         mb.setVisible(true);
      }
      else
      {
         rsp = settings_.getDefaultProperty("C43");
         // With the server stopped, a port that differs from the default shows the reminder and
         // disables Start. changePending_ is left as it was.
         if (! portNumber_.getText().equals(rsp) )
         {
            applyReminder_.setText(IhsClientProp.get().getText("PressApplyBeforeStart").trim());
            applyReminder_.getParent().doLayout();            
            applyReminder_.getParent().repaint();
            startButton_.setEnabled(false);
         }
         // Writing the default when it already matches leaves the text the same.
         portNumber_.setText(rsp);      
      }

      // setBlowaway(true) is called on the client's settings notebook on every reset, whichever
      // port branch ran.
      IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);

      if (traceOn)
         IhsRAS.methodExit(RASresetFields, startTime);
   }

   /**
    * Set flag to indicate that defaults of this page are to be displayed.
    */
   public void showDefaults(){showDefaults_ = true;}

   /**
    * Validate numeric fields of page.
    *
    * @return boolean indicating if page can be saved (ie all fields are OK).
    * @exception IhsSettingsNotebookEx If a parsing problem occured when processing user changes to the page.
    */
   public boolean validateNumericFields() throws IhsSettingsNotebookEx
   {
      // The reload interval is checked first. If it fails, the port is not checked, so at most one
      // field is reported per call.
      boolean can_save = true;

      if (!IhsValidate.validateNumericFieldInRange(notebook_,
                                            IhsClientProp.get().getText("HTMLRefreshRate"),
                                            reloadInterval_.getText(),
                                            RELOAD_INTERVAL_MIN,
                                            RELOAD_INTERVAL_MAX))
         can_save = false;
      else if (!IhsValidate.validateNumericFieldInRange(notebook_,
                                                 portNumberLabel_.getText(),
                                                 portNumber_.getText(),
                                                 PORT_NUMBER_MIN,
                                                 PORT_NUMBER_MAX))
         can_save = false;

      // True only when both range checks passed.
      return can_save;
   }

}
