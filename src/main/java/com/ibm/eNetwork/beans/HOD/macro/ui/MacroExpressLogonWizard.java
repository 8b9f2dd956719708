/*
 * Runs a step-by-step AWT dialog that records an express logon into a macro: an optional
 * start-screen description, then the user ID field, then the password field. Six step panels share
 * one CardLayout. Each show method relabels the title and buttons, then flips to its card. Every
 * Next, Back, Cancel or Help click, and every close of the dialog window, reaches actionPerformed
 * or windowClosing, which calls the close method for the current step; that method either writes
 * actions into the macro and shows another step, or ends the wizard through disposeDialog with an
 * option code. setFrame must be called before any step is shown, because the steps and
 * disposeDialog enable or disable that host frame.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Listens to its own four buttons for clicks and keys, to the wizard dialog for window closing,
 * and to itself for focus.
 */
public class MacroExpressLogonWizard extends Panel
   implements ActionListener,
              WindowListener,
              FocusListener,
              KeyListener
{
  /**
   * Button that fires its own action when Enter is pressed on it. processActionEvent is public so
   * the key handlers can fire Next and Back directly.
   */
  public static class EventButton extends Button implements KeyListener
  {
    private MacroExpressLogonWizard  owner;

    /**
     * Hands the event to the button's registered ActionListeners, which for the four wizard
     * buttons is the wizard's actionPerformed.
     */
    public void processActionEvent( ActionEvent evt )
    {
      super.processActionEvent( evt );
    }

    public EventButton (MacroExpressLogonWizard owner, String s)
    {
      super( s );
      this.owner = owner;
      this.owner = owner;
      // The button is its own key listener so that Enter can fire it; the wizard adds itself as a
      // second key listener in its constructor.
      addKeyListener( this );
    }

    public void keyTyped(KeyEvent e) { }

    public void keyReleased(KeyEvent e) { }

    public void keyPressed(KeyEvent e) 
    { 
      // The event carries this button as its source and its own action command, so listeners
      // cannot tell it apart from a mouse click.
      if(e.getKeyCode()==KeyEvent.VK_ENTER)
        processActionEvent( new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()) );
    }
  }
  private String   className = getClass().getName();

  /**
   * Owner of the wizard dialog (dlgELFWizard); it closes the dialog, shows the cancel confirmation
   * and fires help events.
   */
  private MacroExpressLogonConfig elfConfig;
  private MacroManager macroManager;
  private NCoDMsgLoader             nls;   // National language support
  /**
   * Host frame that the choice steps disable and the location steps and disposeDialog enable; set
   * through setFrame.
   */
  private Frame myFrame;
  /**
   * Macro being recorded: the close methods insert the screen description and inputs into it, and
   * every caught exception is logged through it.
   */
  private Macro macroBean;
  private Object screenBean;
  private Insets markInset = new Insets( 0, 0, 0, 0 );
  private int    cursorRow;
  private int    cursorCol;
  private boolean helpBtnVis;

  /**
   * Set true once the user ID input has been inserted, which makes the user ID choice step disable
   * Back; cleared by Cancel or close on the first two steps.
   */
  private boolean startScreen = false;
  /**
   * True only after the user ID location step inserted its input; cleared on Back or Cancel from
   * that step.
   */
  private boolean userID      = false;
  /**
   * True only after the password location step inserted its input and finished the wizard.
   */
  private boolean password    = false;

  /**
   * Holds the six step panels, keyed by the card-name constants below.
   */
  private Panel                  pnlCards;
  private MacroStartScreenPanel  pnlStartScreen;
  private MacroScreenRecognitionPanel   pnlScreenRecognition;
  private MacroUserIDFieldPanel  pnlUserIDField;
  private MacroUserIDFieldLocationPanel pnlUserIDFieldLocation;
  private MacroPasswordFieldPanel pnlPasswordField;
  private MacroPasswordFieldLocationPanel pnlPasswordFieldLocation;

  private Label	                 pnlLabel;
  /**
   * Aliases of the EventButtons; the close methods identify the clicked button by comparing
   * against these fields.
   */
  public  Button                 btnNext, btnBack, btnCancel, btnHelp;
  public  EventButton eBtnNext, eBtnBack, eBtnCancel, eBtnHelp;
  private BorderPanel            lblPanel, wizPanel, btnPanel;
  private Panel                  pnlButtons;

  /**
   * Name of the card on show. Dispatch compares it by reference, so it must be set only through
   * showPanel with one of the constants; the initial text matches no step, so clicks do nothing
   * until a show method runs.
   */
  public String currentPanel = "Uninitialized!";
  /**
   * Card names, also the only values currentPanel takes after the first showPanel call.
   */
  private static String START_SCREEN = "Start Screen";
  public  static String SCREEN_REC = "Screen Recognition";
  private static String UID_FIELD = "User ID Field";
  public  static String UID_FIELD_LOC = "User ID Field Location";
  private static String PW_FIELD      = "Password Field";
  public  static String PW_FIELD_LOC  = "Password Field Location";

  /**
   * Result read from elfConfig after the confirmation; when true, the cancel or close is dropped
   * and the wizard stays on its step.
   */
  private boolean confirmCancel = false;

  /**
   * Builds title, card area and button row in a BorderLayout and wires the listeners; no step is
   * selected until a show method runs.
   */
  public MacroExpressLogonWizard(MacroExpressLogonConfig elfConfig,
                                 MacroManager            macroManager,
                                 NCoDMsgLoader                   nls,
                                 Macro                   macroBean)
  {
    this.elfConfig = elfConfig;
    this.macroManager = macroManager;
    this.nls = nls;
    this.macroBean = macroBean;

    setLayout(new BorderLayout());

    /**
     * Set up the panel that contains the wizard's title label.
     */
    lblPanel = new BorderPanel(0);

    // Initial title only; each show method replaces it with its own step's text.
    pnlLabel = new Label(this.nls.get("MACRO_ELF_PASSWORD_FIELD_LOC_LABEL"));
    lblPanel.add(pnlLabel, BorderLayout.NORTH);
    add(lblPanel, BorderLayout.NORTH);

    /**
     * Create the panels for each wizard step.
     */
    pnlStartScreen        = new MacroStartScreenPanel(this.nls, this);
    pnlScreenRecognition  = new MacroScreenRecognitionPanel(this.nls, this);
    pnlUserIDField        = new MacroUserIDFieldPanel(this.nls, this);
    // The two location panels also get the macro bean, unlike the choice panels.
    pnlUserIDFieldLocation = new MacroUserIDFieldLocationPanel(this.nls, this.macroBean, this);
    pnlPasswordField      = new MacroPasswordFieldPanel(this.nls, this);
    pnlPasswordFieldLocation = new MacroPasswordFieldLocationPanel(this.nls, this.macroBean, this);

    /**
     * Set up the card panel that holds the wizard steps.
     */
    wizPanel = new BorderPanel(0);
    // SCREEN_REC is added first, so CardLayout shows it by default until showPanel selects another
    // card.
    pnlCards = new Panel(new CardLayout());
    pnlCards.add(SCREEN_REC, pnlScreenRecognition);
    pnlCards.add(START_SCREEN, pnlStartScreen);
    pnlCards.add(UID_FIELD, pnlUserIDField);
    pnlCards.add(UID_FIELD_LOC, pnlUserIDFieldLocation);
    pnlCards.add(PW_FIELD, pnlPasswordField);
    pnlCards.add(PW_FIELD_LOC, pnlPasswordFieldLocation);
    wizPanel.add(pnlCards, BorderLayout.CENTER);

    add(wizPanel, BorderLayout.CENTER);

    /**
     * Set up the panel that contains the "Next","Back","Cancel" and "Help"
     * buttons.
     */

    eBtnNext   = new EventButton ( this, this.nls.get("KEY_NEXT"));
    eBtnBack   = new EventButton ( this, this.nls.get("KEY_BACK"));
    eBtnCancel = new EventButton ( this, this.nls.get("KEY_CANCEL"));
    eBtnHelp   = new EventButton ( this, this.nls.get("KEY_HELP"));

    // From here on the code refers to the buttons through the Button-typed fields.
    btnNext   = eBtnNext;
    btnBack   = eBtnBack;
    btnCancel = eBtnCancel;
    btnHelp   = eBtnHelp;

    // Help starts hidden; showHelp or enableHelpButtons can show it.
    showHelp( false );

    pnlButtons = new Panel();
    // Added in Back, Next, Cancel, Help order, which is their left-to-right order in the default
    // flow layout.
    pnlButtons.add(btnBack);
    pnlButtons.add(btnNext);
    pnlButtons.add(btnCancel);
    pnlButtons.add(btnHelp);
    btnPanel = new BorderPanel( 0 );
    btnPanel.add(pnlButtons, BorderLayout.SOUTH);
    add(btnPanel, BorderLayout.SOUTH);

    // Each button fires itself on Enter; the wizard's keyPressed maps Escape to Back and Tab to a
    // focus move.
    eBtnBack.addKeyListener(this);
    eBtnNext.addKeyListener(this);
    eBtnCancel.addKeyListener(this);
    eBtnHelp.addKeyListener(this);
    eBtnBack.addActionListener(this);
    eBtnNext.addActionListener(this);
    eBtnCancel.addActionListener(this);
    eBtnHelp.addActionListener(this);

    // Focus that lands on the panel itself is handed to the host frame by focusGained.
    addFocusListener(this);
  }

  /**
   * Puts every step panel back to its defaults: all recognition options off, empty keyword,
   * timeout "0", start screen answered No, user ID and password answered Yes, and blank locations.
   * The three flags and currentPanel are left unchanged.
   */
  public void reset()
  {
    pnlScreenRecognition.setUseNumFields( false );
    pnlScreenRecognition.setUseNumInputFields( false );
    pnlScreenRecognition.setUseCursor( false );
    pnlScreenRecognition.setUseOIA( false );
    pnlScreenRecognition.setKeyword( "" );
    pnlScreenRecognition.setTimeout( "0" );

    pnlStartScreen.setNo( true );
    pnlUserIDField.setYes( true );
    pnlUserIDFieldLocation.setRow( "" );
    pnlUserIDFieldLocation.setColumn( "" );
    pnlUserIDFieldLocation.setUserID( "" );

    pnlPasswordField.setYes( true );
    pnlPasswordFieldLocation.setRow( "" );
    pnlPasswordFieldLocation.setColumn( "" );
    pnlPasswordFieldLocation.setPassword( "" );
  }

  /**
   * First choice step: asks whether to describe a start screen. It disables the host frame and
   * enables both Back and Next; any exception is logged and the card may stay unchanged.
   */
  public void showStartScreenPanel()
  {
    try
    {

      myFrame.setEnabled(false);

      pnlLabel.setText(nls.get("MACRO_ELF_START_SCREEN_LABEL"));
      // The password location step renames Next to Finish, so the label is restored here.
      btnNext.setLabel(nls.get("KEY_NEXT"));

      // Anything other than Yes is turned into an explicit No selection.
      if ((pnlStartScreen.isYes()) == false)
        pnlStartScreen.setNo( true );

      btnBack.setEnabled(true);
      btnNext.setEnabled(true);

      pnlStartScreen.firstShowing = true;
      showPanel(START_SCREEN);
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.showStartScreenPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * A null source (window close) or Cancel ends with option 2, Back leaves the wizard with option
   * 1, and Next goes to screen recognition on Yes or straight to the user ID step on No. Any other
   * source does nothing.
   */
  private void closeStartScreenPanel(Button srcBtn)
  {
    try
    {
      if (srcBtn == null || srcBtn == btnCancel)
      {
        startScreen = false;
        disposeDialog(2);
        return;
      }
      else if (srcBtn == btnNext)
      {
        if (pnlStartScreen.isYes())
          showScreenRecognitionPanel();
        else
          showUserIDFieldPanel();
        return;
      }
      else if (srcBtn == btnBack)
      {
        startScreen = false;
        disposeDialog(1);
        return;
      }
      else if (srcBtn == btnHelp)
      {
        fireHelpEvent(9);
        return;
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.closeStartScreenPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9);
    }
  }

  /**
   * Shows the recognition step with Next enabled only when something can describe the screen. For
   * example, with all four options unchecked and an empty keyword, Next is disabled and focus goes
   * to the field count; typing "LOGON" as the keyword, or checking any option, enables it.
   */
  private void showScreenRecognitionPanel()
  {
    try
    {
      myFrame.setEnabled(false);

      pnlLabel.setText(nls.get("KEY_MACRO_WAIT_TITLE"));
      boolean recognitionSelected = false;

      // Each check rewrites an unchecked option with the same value and, if the option is checked,
      // records that some recognition was selected.
      if (pnlScreenRecognition.isUseNumFields()==false)
        pnlScreenRecognition.setUseNumFields(false);
      else
        recognitionSelected = true;

      if (pnlScreenRecognition.isUseNumInputFields()==false)
        pnlScreenRecognition.setUseNumInputFields(false);
      else
        recognitionSelected = true;

      if (pnlScreenRecognition.isUseCursor()==false)
        pnlScreenRecognition.setUseCursor(false);
      else
        recognitionSelected = true;

      if (pnlScreenRecognition.isUseOIA()==false)
        pnlScreenRecognition.setUseOIA(false);
      else
        recognitionSelected = true;

      if (pnlScreenRecognition.getKeyword().length() == 0)
      {
        if(!recognitionSelected)
        {
          pnlScreenRecognition.setFocusFieldCount();
          btnNext.setEnabled(false);
        }
        else
        {
          btnNext.setEnabled(true);
        }
      }
      else
      {
        btnNext.setEnabled(true);
      }

      btnBack.setEnabled(true);
      showPanel(SCREEN_REC);
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.showScreenRecognitionPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Next writes the screen description into the macro and then moves to the user ID step; Back
   * returns to the start screen question; Cancel or close clears startScreen and ends with option
   * 2.
   */
  private void closeScreenRecognitionPanel(Button srcBtn)
  {
    try
    {
      if (srcBtn == null || srcBtn == btnCancel)
      {
        startScreen = false;
        disposeDialog(2);
        return;
      }
      else if (srcBtn == btnNext)
      {
        macroBean.insertScreenDesc( pnlScreenRecognition.isUseOIA(),
	                            pnlScreenRecognition.isUseCursor(),
	                            pnlScreenRecognition.isUseNumFields(),
	                            pnlScreenRecognition.isUseNumInputFields() );

        // The keyword is inserted as a screen string only when non-empty; an empty keyword adds
        // nothing.
        String keyword = pnlScreenRecognition.getKeyword();
        if (keyword != null && keyword.length() > 0)
          macroBean.insertSDString(pnlScreenRecognition.getKeyword(),
                                 1, 
                                 1, 
                                 -1, -1, false, false, false);

        // An empty timeout becomes 0. Text that is not a number throws NumberFormatException,
        // which the catch logs; the wizard then stays on this step after the screen description
        // and keyword were already inserted.
        String timeout = pnlScreenRecognition.getTimeout();
        if (timeout != null && timeout.length() > 0)
          macroBean.setPrevScreenTimeout(Integer.parseInt(timeout));
        else
          macroBean.setPrevScreenTimeout(0);
       
        // Marks the described screen as the start screen and tags the macro with the configured
        // application ID before moving on.
        macroBean.setCurrentStartScreen(true);
        macroBean.insertCustomAction("Application_ID",elfConfig.getApplicationID());
        showUserIDFieldPanel();
        return;
      }
      else if (srcBtn == btnBack)
      {
        showStartScreenPanel();
        return;
      }
      else if (srcBtn == btnHelp)
      {
        fireHelpEvent(10);
        return;
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.closeScreenRecognitionPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Second choice step: asks whether to record a user ID. Yes is selected unless No already is.
   */
  private void showUserIDFieldPanel()
  {
    try
    {
      myFrame.setEnabled(false);

      pnlLabel.setText(nls.get("MACRO_ELF_USER_ID_FIELD_LABEL"));

      if (pnlUserIDField.isNo()==false)
        pnlUserIDField.setYes( true );

      // After the user ID input exists, Back is disabled here; otherwise Back keeps the state the
      // previous step left.
      if (startScreen)
        btnBack.setEnabled(false);

      btnNext.setEnabled(true);
      pnlUserIDField.firstShowing = true;
      showPanel(UID_FIELD);
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.showUserIDFieldPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Next goes to the location step on Yes, with Back allowed, or ends with option 1 on No. Back
   * returns to the start screen question, skipping recognition. Cancel or close ends with option
   * 2.
   */
  private void closeUserIDFieldPanel(Button srcBtn)
  {
    try
    {
      if (srcBtn == null || srcBtn == btnCancel)
      {
        disposeDialog(2);
        return;
      }
      else if (srcBtn == btnNext)
      {
        if (pnlUserIDField.isYes())
          showUserIDFieldLocationPanel(true);
        else
          disposeDialog(1);
        return;
      }
      else if (srcBtn == btnBack)
      {
        showStartScreenPanel();
        return;
      }
      else if (srcBtn == btnHelp)
      {
        fireHelpEvent(11);
        return;
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.closeUserIDFieldPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9);
    }
  }

  /**
   * Lets the user give the row, column and text of the user ID field with the host frame enabled.
   * While the user ID text is empty, Next is disabled and Back is enabled if allowBack is set;
   * with text present, both buttons keep their previous state.
   */
  public void showUserIDFieldLocationPanel(boolean allowBack)
  {
    try
    {
      myFrame.setEnabled(true);

      pnlLabel.setText(nls.get("MACRO_ELF_USER_ID_FIELD_LOC_LABEL"));

      if (pnlUserIDFieldLocation.getRow().length() == 0)
        pnlUserIDFieldLocation.setRow( "" );

      if (pnlUserIDFieldLocation.getColumn().length() == 0)
        pnlUserIDFieldLocation.setColumn( "" );

      if (pnlUserIDFieldLocation.getUserID().length() == 0)
      {
        pnlUserIDFieldLocation.setUserID( "" );
        if (allowBack)
          btnBack.setEnabled(true);
        btnNext.setEnabled(false);
      }

      // Focus is placed after the card is shown: on the position fields if either is empty, else
      // on the user ID text if that is empty, else it stays where it was.
      showPanel(UID_FIELD_LOC);

      if (pnlUserIDFieldLocation.getRow().length() == 0 ||
          pnlUserIDFieldLocation.getColumn().length() == 0)
      {
        pnlUserIDFieldLocation.setFocus(true);
      }
      else if (pnlUserIDFieldLocation.getUserID().length() == 0)
      {
        pnlUserIDFieldLocation.setFocus(false);
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.showUserIDFieldLocationLocationPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Next records the typed ID as unrecorded text and inserts the "$USR.ID$" input at the same row
   * and column, then sets both userID and startScreen and moves to the password question.
   */
  private void closeUserIDFieldLocationPanel(Button srcBtn)
  {
    try
    {
      if (srcBtn == null || srcBtn == btnCancel)
      {
        userID = false;
        disposeDialog(2);
        return;
      }
      else if (srcBtn == btnNext)
      {
        // Row and column are parsed with Integer.valueOf; empty or non-numeric text throws
        // NumberFormatException, which is logged, and the step stays shown with nothing inserted
        // and userID unchanged.
        macroBean.setUnrecordedText( pnlUserIDFieldLocation.getUserID(),
                                   (Integer.valueOf( pnlUserIDFieldLocation.getRow())).intValue(),
                                   (Integer.valueOf( pnlUserIDFieldLocation.getColumn())).intValue() );
        macroBean.insertInput( "$USR.ID$",
                         (Integer.valueOf( pnlUserIDFieldLocation.getRow())).intValue(),
                         (Integer.valueOf( pnlUserIDFieldLocation.getColumn())).intValue(), true, true );
        
        userID = true;
        startScreen = true;
        showPasswordFieldPanel();
        return;
      }
      else if (srcBtn == btnBack)
      {
        // Going back drops the user ID flag but leaves startScreen as it was.
        userID = false;
        showUserIDFieldPanel();
        return;
      }
      else if (srcBtn == btnHelp)
      {
        fireHelpEvent(11);
        return;
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.closeUserIDFieldLocationPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Third choice step: asks whether to record a password. Back is always disabled here, and Next
   * is renamed back from Finish.
   */
  private void showPasswordFieldPanel()
  {
    try
    {
      myFrame.setEnabled(false);

      pnlLabel.setText(nls.get("MACRO_ELF_PASSWORD_FIELD_LABEL"));
      btnNext.setLabel(nls.get("KEY_NEXT"));

      if (pnlPasswordField.isNo()==false)
        pnlPasswordField.setYes( true );

      btnBack.setEnabled(false);
      btnNext.setEnabled(true);

      pnlPasswordField.firstShowing = true;
      showPanel(PW_FIELD);
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.showPasswordFieldPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Next goes to the password location step on Yes, or ends with option 1 on No; Back returns to
   * the user ID location step; Cancel or close ends with option 2.
   */
  private void closePasswordFieldPanel(Button srcBtn)
  {
    try
    {
      if (srcBtn == null || srcBtn == btnCancel)
      {
        disposeDialog(2);
        return;
      }
      else if (srcBtn == btnNext)
      {
        if (pnlPasswordField.isYes())
          showPasswordFieldLocationPanel(true);
        else
          disposeDialog(1);
        return;
      }
      else if (srcBtn == btnBack)
      {
        showUserIDFieldLocationPanel(true);
        return;
      }
      else if (srcBtn == btnHelp)
      {
        fireHelpEvent(12);
        return;
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.closePasswordFieldPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 9);
    }
  }

  /**
   * Last step: like the user ID location step, but Next becomes Finish.
   */
  public void showPasswordFieldLocationPanel(boolean allowBack)
  {
    try
    {
      myFrame.setEnabled(true);

      pnlLabel.setText(nls.get("MACRO_ELF_PASSWORD_FIELD_LOC_LABEL"));
      btnNext.setLabel(nls.get("KEY_FINISH"));
      // The title is widened by 14 pixels; for example, a 200-pixel label becomes 214 pixels wide
      // with the same height.
      Dimension d = pnlLabel.getSize();
      int newWidth = d.width + 14;
      d.setSize(newWidth, d.height);
      pnlLabel.setSize(d);

      if (pnlPasswordFieldLocation.getRow().length() == 0)
        pnlPasswordFieldLocation.setRow( "" );

      if (pnlPasswordFieldLocation.getColumn().length() == 0)
        pnlPasswordFieldLocation.setColumn( "" );

      if (pnlPasswordFieldLocation.getPassword().length() == 0)
      {
        pnlPasswordFieldLocation.setPassword( "" );
        if (allowBack)
          btnBack.setEnabled(true);
        btnNext.setEnabled(false);
      }

      // Focus is chosen the same way as on the user ID location step, after the card is visible.
      showPanel(PW_FIELD_LOC);

      if (pnlPasswordFieldLocation.getRow().length() == 0 ||
          pnlPasswordFieldLocation.getColumn().length() == 0)
      {
        pnlPasswordFieldLocation.setFocus(true);
      }
      else if (pnlPasswordFieldLocation.getPassword().length() == 0)
      {
        pnlPasswordFieldLocation.setFocus(false);
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.showPasswordFieldLocationLocationPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Next records the password as unrecorded text, inserts the "$PSS.WD$" input at its row and
   * column, sets password and ends with option 0. Non-numeric row or column text is logged and
   * leaves the step open.
   */
  private void closePasswordFieldLocationPanel(Button srcBtn)
  {
    try
    {
      if (srcBtn == null || srcBtn == btnCancel)
      {
        password = false;
        disposeDialog(2);
        return;
      }
      else if (srcBtn == btnNext)
      {
        macroBean.setUnrecordedText( pnlPasswordFieldLocation.getPassword(),
                                   (Integer.valueOf( pnlPasswordFieldLocation.getRow())).intValue(),
                                   (Integer.valueOf( pnlPasswordFieldLocation.getColumn())).intValue());
        macroBean.insertInput( "$PSS.WD$",
                         (Integer.valueOf( pnlPasswordFieldLocation.getRow())).intValue(),
                         (Integer.valueOf( pnlPasswordFieldLocation.getColumn())).intValue(), true, true);
        
        password = true;
        disposeDialog(0);
        return;
      }
      else if (srcBtn == btnBack)
      {
        password = false;
        showPasswordFieldPanel();
        return;
      }
      else if (srcBtn == btnHelp)
      {
        fireHelpEvent(12);
        return;
      }
    }
    catch (Exception ex)
    {
      macroBean.logExceptionEntry( "MacroELFWizard.closePasswordFieldLocationPanel(): " + 
                                   nls.get("KEY_MM_INTERAL_ERR"), ex, 
				   9 );
    }
  }

  /**
   * Stores the name before flipping the card, so the next click dispatches to the close method for
   * this card.
   */
  private void showPanel(String   panel)
  {
    currentPanel = panel;
    ((CardLayout)pnlCards.getLayout()).show(pnlCards, currentPanel);
  }

 /** 
  *  Close the wizard dialog; option is 2 for cancel, 1 for back and 0 when finished.
  */
  private void disposeDialog(int option)
  {
    // The host frame that the choice steps disabled is enabled again on every close.
    myFrame.setEnabled(true);
    // The host frame is enabled even when no dialog is open; the close request is forwarded only
    // when one exists.
    if ( elfConfig.dlgELFWizard != null )
      elfConfig.closeExpressLogonWizard( option );
  }

  /**
   * Reads the confirmation result as soon as showELFConfirm returns and stores it for the cancel
   * paths.
   */
  public void showELFConfirm()
  {
    elfConfig.showELFConfirm();
    confirmCancel = elfConfig.getConfirm();
  }

  /**
   * These flag accessors let the owner read which parts of the logon were recorded, or preset
   * them.
   */
  public void setStartScreen(boolean bln)
  {
    startScreen = bln;
  }

  public boolean isStartScreenSet()
  {
    return startScreen;
  }

  public void setUserID(boolean bln)
  {
    userID = bln;
  }

  public boolean isUserIDSet()
  {
    return userID;
  }

  public void setPassword(boolean bln)
  {
    password = bln;
  }

  public boolean isPasswordSet()
  {
    return password;
  }

  /** 
   *  Show or hide the Help button
   */
  public void showHelp( boolean show )
  {
    btnHelp.setVisible( show );
  }
  /**
   * Stores the requested visibility in helpBtnVis as well as applying it to the Help button.
   */
  public void enableHelpButtons(boolean enable)
  {
    helpBtnVis = enable;
    btnHelp.setVisible( enable );
  }


  /** 
   *  Set frame
   */
  public void setFrame(Frame f)
  {
    // Must be called before any step is shown; focusGained is the only method here that checks the
    // frame for null.
    myFrame = f;
  }

  /**
   *  Fire a HelpEvent
   */
  public void fireHelpEvent(int helpID)
  {
    // Help IDs go to elfConfig unchanged; each close method passes its own ID for its step.
    elfConfig.fireHelpEvent(helpID);
  }

  /**********************************************************************
   *
   *  Event handlers
   *
   ***********************************************************************/
  public void actionPerformed(ActionEvent evt)
  {
    // Events from anything other than a Button are ignored.
    Button srcBtn = null;
    if(evt.getSource() instanceof Button) 
    {
      srcBtn = (Button)evt.getSource();
      if (srcBtn == null)
      {
        macroBean.logExceptionEntry( "MacroELFWizard.actionPerformed(): " + 
                                     nls.get("KEY_MM_INTERAL_ERR"), null, 
    				     9 );
      }
      else if (elfConfig.dlgELFWizard == null)
      {
        return;
      }
      else
      {
        // Cancel asks for confirmation first. When confirmCancel comes back true, the wizard is
        // refocused and, on the four choice steps, the host frame is disabled again, as those
        // steps' show methods left it.
        if (srcBtn == btnCancel)
        {
          confirmCancel = false;
          showELFConfirm();
          if (confirmCancel)
          {
            elfConfig.dlgELFWizard.requestFocus();
            if (currentPanel == START_SCREEN ||
                currentPanel == SCREEN_REC   ||
                currentPanel == UID_FIELD    ||
                currentPanel == PW_FIELD )
            {
              myFrame.setEnabled(false);
            }
            return;
          }
        }
        // Dispatches by reference on currentPanel; a confirmed Cancel also reaches here, and each
        // close method turns it into option 2.
        if (currentPanel == START_SCREEN)
          closeStartScreenPanel(srcBtn);
        else if (currentPanel == SCREEN_REC)
          closeScreenRecognitionPanel(srcBtn);
        else if (currentPanel == UID_FIELD)
          closeUserIDFieldPanel(srcBtn);
        else if (currentPanel == UID_FIELD_LOC)
          closeUserIDFieldLocationPanel(srcBtn);
        else if (currentPanel == PW_FIELD)
          closePasswordFieldPanel(srcBtn);
        else if (currentPanel == PW_FIELD_LOC)
          closePasswordFieldLocationPanel(srcBtn);
      }
    }
  }

  /**
   * Closing the dialog window goes through the same confirmation as Cancel; if it is not dropped,
   * the current step's close method runs with a null button, which each one treats as Cancel.
   */
  public void windowClosing(WindowEvent evt)
  {
    Object source = evt.getSource();

    if (elfConfig.dlgELFWizard == null)
    {
      return;
    }
    else if ((Dialog)source == elfConfig.dlgELFWizard)
    {
      confirmCancel = false;
      showELFConfirm();
      if (confirmCancel)
      {
        elfConfig.dlgELFWizard.requestFocus();
        if (currentPanel == START_SCREEN ||
                currentPanel == SCREEN_REC   ||
                currentPanel == UID_FIELD    ||
                currentPanel == PW_FIELD )
        {
          myFrame.setEnabled(false);
        }
        return;
      }
      else if (currentPanel == SCREEN_REC)
        closeScreenRecognitionPanel( null );
      else if (currentPanel == START_SCREEN)
        closeStartScreenPanel( null );
      else if (currentPanel == UID_FIELD)
        closeUserIDFieldPanel( null );
      else if (currentPanel == UID_FIELD_LOC)
        closeUserIDFieldLocationPanel( null );
      else if (currentPanel == PW_FIELD)
        closePasswordFieldPanel( null );
      else if (currentPanel == PW_FIELD_LOC)
        closePasswordFieldLocationPanel( null );
    }
  }

  /**
   * Other window events need no handling.
   */
  public void windowOpened(WindowEvent evt) { }
  public void windowClosed(WindowEvent evt) { }
  public void windowIconified(WindowEvent evt) { }
  public void windowDeiconified(WindowEvent evt) { }
  public void windowActivated(WindowEvent evt) { }
  public void windowDeactivated(WindowEvent evt) { }


  public void keyTyped(KeyEvent e) { }

  public void keyReleased(KeyEvent e) { }

  public void keyPressed(KeyEvent e)
  {
    // The synthetic event carries btnBack as source, so actionPerformed handles it as a click. A
    // disabled Back is never fired.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
        eBtnBack.isEnabled() )
      eBtnBack.processActionEvent( new ActionEvent(btnBack, ActionEvent.ACTION_PERFORMED, btnBack.getActionCommand()) );
    // The wizard listens only on the four buttons, so Tab moves focus on from the button that had
    // it.
    if (e.getKeyCode() == KeyEvent.VK_TAB)
    {
      Component  c = (Component) e.getSource();
      c.transferFocus();
    }
  }

  public void focusLost(  FocusEvent evt )     { }

  /**
   * Whenever this panel itself gains focus, focus is passed to the host frame if one has been set.
   */
  public void focusGained( FocusEvent evt )
  {
    if (myFrame != null)
    {
      myFrame.requestFocus();
    }
  }
}
