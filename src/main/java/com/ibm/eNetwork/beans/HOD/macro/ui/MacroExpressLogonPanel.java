package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/** Supports the creation of the express logon dialog box */

public class MacroExpressLogonPanel extends Panel implements KeyListener
{
    /**
     * A button that fires its own action when Enter is pressed while it has focus.
     */
    public static class EventButton extends java.awt.Button implements KeyListener
    {
        /**
         * Made public so the owning panel's keyPressed can fire Cancel directly; the action
         * still goes only to the button's registered action listeners.
         */
        public void processActionEvent(ActionEvent ae)
        {
            super.processActionEvent(ae);
        }

        public EventButton(MacroExpressLogonPanel elfMainPanelInstance, String sLabel)
        {
            super(sLabel);
            this.owner = elfMainPanelInstance;
            this.owner = elfMainPanelInstance;
            this.addKeyListener(this);
        }

        public void keyPressed(KeyEvent ke)
        {
            if (ke.getKeyCode() == KeyEvent.VK_ENTER)
            {
                // The action command matches a mouse click, so listeners cannot tell the two
                // apart.
                processActionEvent(
                            new ActionEvent(this,
                                        ActionEvent.ACTION_PERFORMED,
                                        this.getActionCommand()));
            }
        }

        public void keyReleased(KeyEvent ke)
        {
        }

        public void keyTyped(KeyEvent ke)
        {
        }

        private MacroExpressLogonPanel owner;
    };

    private String className = this.getClass().getName();
    private NCoDMsgLoader nls;
    /**
    * ELF main panel top label, constructed in initPanel()
    * identifies the main panel
    */
    private Label lblELFMainPanel;

    /**
    * ELF main panel lower text label, constructed in initPanel()
    * this explains the functionality of the ELF
    */
    private MultiLineLabel pnlScreenText;

    /**
    * Start screen message and field label
    */
    public Label lblAlternateStartScreen;

    /**
    * User ID message and field label
    */
    public Label lblUserIDField;

    /**
    * Password message and field label
    */
    public Label lblPasswordField;

    /**
    * OK Button, used to commit changes to the dialog
    */
    public Button btnOK;

    /**
    * Cancel Button, used to cancel the dialog w/o making any
    * changes
    */
    public Button btnCancel;

    /**
    * Help button
    */
    public Button btnHelp;

    /**
    * Keyboard aware OK button
    */
    private EventButton eBtnOK;

    /**
    * Keyboard aware Cancel button
    */
    private EventButton eBtnCancel;

    /**
    * Keyboard aware Help button
    */
    private EventButton eBtnHelp;

    /**
    * Window closing constant
    */
    private final int WINDOW_CLOSING = 3;

    /**
    * Constructs the panel using the given message loader
    */
    public MacroExpressLogonPanel(NCoDMsgLoader nlsXX)
    {
        super();
        // nls must be set before initPanel, which reads every label text from it.
        this.nls = nlsXX;
        initPanel();
    }

    /**
    * Does nothing; the panel is built by initPanel()
    */
    public void init()
    {

    }


    /**
    * Internal initializer for the Panel, creates all necessary
    * subpanels at the MacroExpressLogonPanel level to support
    * this special panel
    */
    void initPanel()
    {
        lblELFMainPanel = new Label(
                    nls.get("MACRO_ELF_MAIN_PANEL_LABEL"),
                    Label.LEFT);

        pnlScreenText = new MultiLineLabel(
                    nls.get("MACRO_ELF_MAIN_PANEL_TEXT"),
                    230);

        lblAlternateStartScreen = new Label(
                    nls.get("MACRO_ELF_ALT_START_SCREEN"),
                    Label.LEFT);

        lblUserIDField = new Label(
                    nls.get("MACRO_ELF_UID_FIELD"),
                    Label.LEFT);

        lblPasswordField = new Label(
                    nls.get("MACRO_ELF_PASSWORD_FIELD"),
                    Label.LEFT);


        eBtnOK = new EventButton(this, nls.get("KEY_OK"));
        eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
        eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));

        // The public fields alias the keyboard-aware buttons, so action listeners that callers
        // attach to btnOK, btnCancel or btnHelp also get the events fired from the keyboard.
        btnOK = eBtnOK;
        btnCancel = eBtnCancel;
        btnHelp = eBtnHelp;
        // Help starts hidden; callers must call showHelp(true) to show it.
        showHelp(false);
        Panel pnlBtnHolder = new Panel();

        pnlBtnHolder.add(btnOK);
        pnlBtnHolder.add(btnCancel);
        // The help button joins the panel only under capability 105; showHelp checks the same
        // capability, so it never changes a button that was not added.
        if (PkgCapability.hasSupport(105))
            pnlBtnHolder.add(btnHelp);

        GridBagLayout gbl_ = new GridBagLayout();
        GridBagConstraints gbc_ = new GridBagConstraints();

        setLayout(gbl_);
        gbc_.weightx = 1.0;
        gbc_.weighty = 1.0;
        gbc_.fill = GridBagConstraints.NONE;
        gbc_.insets = new Insets(4, 4, 4, 4);

        Panel mainPanelHolder =
                    new Panel(gbl_);

        gbc_.anchor = GridBagConstraints.NORTHWEST;
        // REMAINDER ends the row, so each component sits on its own row, in the order added.
        gbc_.gridwidth = GridBagConstraints.REMAINDER;
        // GridBagLayout.setConstraints stores a copy of gbc_, so changing gbc_ for the next
        // component does not affect ones already placed.
        gbl_.setConstraints(lblELFMainPanel, gbc_);
        mainPanelHolder.add(lblELFMainPanel);

        gbc_.anchor = GridBagConstraints.WEST;
        gbc_.gridwidth = GridBagConstraints.REMAINDER;
        gbl_.setConstraints(pnlScreenText, gbc_);
        mainPanelHolder.add(pnlScreenText);

        gbc_.anchor = GridBagConstraints.WEST;
        gbc_.gridwidth = GridBagConstraints.REMAINDER;
        gbl_.setConstraints(lblAlternateStartScreen, gbc_);
        mainPanelHolder.add(lblAlternateStartScreen);

        gbc_.gridwidth = GridBagConstraints.REMAINDER;
        gbl_.setConstraints(lblUserIDField, gbc_);
        mainPanelHolder.add(lblUserIDField);

        gbc_.gridwidth = GridBagConstraints.REMAINDER;
        gbl_.setConstraints(lblPasswordField, gbc_);
        mainPanelHolder.add(lblPasswordField);

        // The button row is anchored to the bottom of its cell, below the three field labels.
        gbc_.anchor = GridBagConstraints.SOUTH;
        gbc_.gridwidth = GridBagConstraints.REMAINDER;
        gbl_.setConstraints(pnlBtnHolder, gbc_);
        mainPanelHolder.add(pnlBtnHolder);

        // This replaces the GridBagLayout set above, so gbl_ lays out only mainPanelHolder; add
        // with no constraint puts the holder in BorderLayout.CENTER.
        setLayout(new BorderLayout());
        add(mainPanelHolder);

        // The panel listens to all three buttons as well, so one key press reaches both the
        // button's own listener and this panel's keyPressed.
        eBtnOK.addKeyListener(this);
        eBtnCancel.addKeyListener(this);
        eBtnHelp.addKeyListener(this);
    }

    /**
    * Enables or disables the alternate start screen label
    *
    * @parm  bFlag  if true then the field will be enabled
    */
    public void setAlternateStartScreen(boolean bFlag)
    {
        lblAlternateStartScreen.setEnabled(bFlag);
    }

    /**
    * Enables or disables the User ID field label
    *
    * @parm  bFlag  if true then the field will be enabled
    */
    public void setUserIDField(boolean bFlag)
    {
        lblUserIDField.setEnabled(bFlag);
    }

    /**
    * Enables or disables the Password field label
    *
    * @parm  bFlag  if true then the field will be enabled
    */
    public void setPasswordField(boolean bFlag)
    {
        lblPasswordField.setEnabled(bFlag);
    }

    /**
    * Shows or hides the 'Help' button
    *
    * @parm  bFlag  if true then the button will be shown
    */
    public void showHelp(boolean bFlag)
    {
        if (PkgCapability.hasSupport(105))
            btnHelp.setVisible(bFlag);
    }

    /**
    * Keyboard processing for the ELF main panel
    *
    * <P>Pre:   Nothing
    *
    * <P>Post:  Will process some actions required for the
    *           processing that is required for the buttons
    *           in this environment
    *
    * @parm  ke  KeyEvent of the keypress event
    */
    public void keyPressed(KeyEvent ke)
    {
        // Escape triggers Cancel
        if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            // Escape fires Cancel whether or not Cancel is enabled.
            eBtnCancel.processActionEvent(new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand()));
        }

        // Tab moves the focus on
        if (ke.getKeyCode() == KeyEvent.VK_TAB)
        {
            ((java.awt.Component) (ke.getSource())).transferFocus();
        }
    }

    /**
    * Keyboard processing for the ELF main panel
    *
    * <P>Pre:   Nothing
    *
    * <P>Post:  Nothing
    *
    * @parm  ke  KeyEvent of the key release event
    */
    public void keyReleased(KeyEvent ke)
    {
    }

    /**
    * Keyboard processing for the ELF main panel
    *
    * <P>Pre:   Nothing
    *
    * <P>Post:  Nothing
    *
    * @parm  ke  KeyEvent of the key typed event
    */
    public void keyTyped(KeyEvent ke)
    {
    }
}
