/*
 * Runs the final step of the RCM collection wizard, where the user confirms sending a collection
 * and can choose to save it under a dataset name. The constructor builds a message label, a check
 * box with a dataset entry field and four buttons, then registers the panel as an observer of the
 * application manager. go() binds the collection and shows the window. Send first runs
 * validateForSend(), which normalises the dataset name and rejects an empty one. It then gives the
 * parent either that name or an empty string before moving forward. A confirmed Cancel or a
 * shutdown update runs stop(), which closes the window and stops the parent wizard.
 */
package com.syrerio.ihs.client.rcm;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsRCMHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRestrictedTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Observable;

import javax.swing.SwingUtilities;

public class IhsRCMWizardPanelReady extends IhsARCMWizardPanel
        implements
            JctMsgBoxActionListener
{
    private static final String COPYRIGHT =
            "Licensed Materials-Property Example Corp\n"
                    + "5697-GEM\n"
                    + "(c)Example Corp 1997,2001\nAll rights reserved";
    /**
     * Base for the trace names below, each of which is this name followed by a method tag.
     */
    private static final String CLASS_NAME             = "IhsRCMWizardPanelReady.java";
    private static final String RASrcmWizard            = CLASS_NAME
                                                             + ":"
                                                             + CLASS_NAME;
    private static final String RASconstructor1         = CLASS_NAME
                                                             + ":"
                                                             + CLASS_NAME;
    private static final String RASgo                  = CLASS_NAME
                                                             + ":go()";
    private static final String RASstop                = CLASS_NAME
                                                             + ":stop()";
    private static final String RASvalidateForSend     = CLASS_NAME
                                                             + ":validateForSend()";
    private static final String RASupdate              = CLASS_NAME
                                                             + ":update";
    private static final String RASactionPerformed     = CLASS_NAME
                                                             + ":actionPerformed(ActionEvent)";
    private static final String RASRKeyAdapter         = CLASS_NAME
                                                             + ".RKeyAdapter";
    private static final String RASkeyPressed          = RASRKeyAdapter
                                                             + ":keyPressed(KeyEvent)";
    private static final String RASjctMsgBoxAction     = CLASS_NAME
                                                             + ":jctMsgBoxAction()";
    /**
     * Wizard that owns this panel; it receives the save file name, next, prev and stop.
     */
    IhsRCMWizard             parent_;
    /**
     * Collection about to be sent; it stays null until go() sets it, so go() must run before Send
     * or Previous is pressed.
     */
    IhsRCMCollection                                        localCollection_;
    IhsJButton                                              prevButton_;
    IhsJButton                                              sendButton_;
    IhsJButton                                              cancelButton_;
    IhsJButton                                              helpButton_;
    /**
     * Dataset name input; it is enabled only while datasetCheck_ is selected, and its text is read
     * only when the box is checked.
     */
    IhsJRestrictedTextField                                 datasetEntry_;
    /**
     * Chooses whether Send passes the dataset name or an empty string to the parent.
     */
    IhsJCheckBox                                            datasetCheck_;
    IhsJComboBox                                            layoutInput_;
    /**
     * Registered on this panel in the constructor, so Enter and Escape act as shortcuts for Send
     * and Cancel.
     */
    private RKeyAdapter                                     theKeyListener_ =
                                                                                    new RKeyAdapter(this);
    /**
     * Holds the open cancel confirmation box until jctMsgBoxAction disposes of it; it is null
     * otherwise.
     */
    private JctMsgBox                                       msgBox_         =
                                                                                    null;
    public IhsRCMWizardPanelReady(IhsRCMWizard parentFrame) {
        super();
        // Entry and exit are traced only when tracing is on; s carries the value from methodEntry
        // to methodExit.
        boolean rc = IhsRAS.traceOn(32768, 16);
        long s = 0;
        if (rc)
        {
            s = IhsRAS.methodEntry(RASrcmWizard);
        }
        parent_ = parentFrame;
        prevButton_ =
                new IhsJButton(IhsRCM.get().getText("Previous"));
        sendButton_ =
                new IhsJButton(IhsRCM.get().getText("Send"));
        cancelButton_ =
                new IhsJButton(IhsNLS.get().getText("CancelButton"));
        helpButton_ =
                new IhsJButton(IhsNLS.get().getText("HelpButton"));
        prevButton_.addActionListener(this);
        sendButton_.addActionListener(this);
        cancelButton_.addActionListener(this);
        helpButton_.addActionListener(this);
        // The message text is built from the localized Send label, so the instruction names the
        // button exactly as it appears on screen.
        IhsJLabel fLabel =
                new IhsJLabel(
                        IhsRCM.get().getText("ReadyMessage",
                                IhsRCM.get().getText("Send")));
        IhsJPanel outputPanel = new IhsJPanel();
        outputPanel.setLayout(new GridBagLayout());
        IhsGridBagUtil.constrain(
                outputPanel,
                fLabel,
                1,
                1,
                2,
                1,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST,
                1.0,
                1.0,
                10,
                10,
                0,
                10);
        datasetCheck_ =
                new IhsJCheckBox(IhsRCM.get().getText(
                        "DatasetCheck"));
        // The check box shares actionPerformed with the buttons, where each toggle enables or
        // disables the dataset field.
        datasetCheck_.addActionListener(this);
        IhsGridBagUtil.constrain(
                outputPanel,
                datasetCheck_,
                1,
                2,
                1,
                1,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST,
                0.0,
                0.0,
                10,
                10,
                0,
                0);
        // dataset names are limited to 254 characters without spaces
        datasetEntry_ =
                new IhsJRestrictedTextField(""
                        , IhsJRestrictedTextField.regexNoFunnyStuffOrSpaces
                                + "{254}", 25);
        // Starts disabled to match the unchecked box; only a click on the box enables it.
        datasetEntry_.setEnabled(false);
        IhsGridBagUtil.constrain(
                outputPanel,
                datasetEntry_,
                2,
                2,
                1,
                2,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST,
                1.0,
                0.0,
                10,
                10,
                10,
                10);
        IhsJPanel buttonPanel = new IhsJPanel();
        buttonPanel.add(prevButton_);
        buttonPanel.add(sendButton_);
        buttonPanel.add(cancelButton_);
        buttonPanel.add(helpButton_);
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(buttonPanel, BorderLayout.SOUTH);
        cp.add(outputPanel, BorderLayout.CENTER);
        addKeyListener(theKeyListener_);
        pack();
        pack();
        // Registering here lets update() receive shutdown notices; stop() removes the registration
        // again.
        IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
        if (rc)
        {
            IhsRAS.methodExit(RASrcmWizard, s);
        }
    }
    /**
     * This method handles the button and check box actions of this panel.
     * 
     * @param ae The action event that will be performed.
     */
    public void actionPerformed(ActionEvent ae) {
        boolean rc = IhsRAS.traceOn(32768, 2);
        long s = 0;
        if (rc)
        {
            s = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(ae));
        }
        // Cancel opens a modal two-button confirmation; the answer arrives in jctMsgBoxAction.
        if (ae.getSource() == cancelButton_)
        {
            IhsMessageBoxData data = new IhsMessageBoxData();
            data
                    .setListener(this)
                    .setId("CancelAreYouSure")
                    .setText(
                            IhsMB.get().getText("CancelAreYouSure"))
                    .setModal(true)
                    .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
                    .setHelpKey("CancelAreYouSure")
                    .setButtons(2);
            msgBox_ = new IhsMessageBoxWithHelp(this, data);
            msgBox_.setVisible(true);
        } else if (ae.getSource() == prevButton_)
        {
            // Unlike Send, Previous does not touch the save file name; it only moves back, passing
            // the same constant 6 that Send uses.
            parent_.prev(6, localCollection_);
        } else if (ae.getSource() == sendButton_)
        {
            // Nothing reaches the parent unless validation passes; on failure the user stays on
            // this step with the dataset field focused.
            if (validateForSend())
            {
                // validateForSend has already trimmed and uppercased the field, so the name passed
                // here is the normalised one, for example " my.data " becomes "MY.DATA".
                if (datasetCheck_.isSelected())
                    parent_.setSaveFileName(datasetEntry_.getText());
                else
                    parent_.setSaveFileName("");
                parent_.next(6, localCollection_);
            }
        } else if (ae.getSource() == datasetCheck_)
        {
            // Clearing the box only disables the field and keeps its text, so checking it again
            // brings the earlier name back.
            if (datasetCheck_.isSelected())
            {
                datasetEntry_.setEnabled(true);
                datasetEntry_.requestFocus();
            } else
                datasetEntry_.setEnabled(false);
        } else if (ae.getSource() == helpButton_)
        {
            IhsClient.getEUClient().getHelp().showHelp(
                    "com.syrerio.ihs.client.help.IhsRCMHelp",
                    IhsRCMHelp.RCMReadyToSend);
        }
        if (rc)
        {
            IhsRAS.methodExit(RASactionPerformed, s);
        }
    }
    /**
     * This method shows this panel of the RCM collection wizard.
     * 
     * @param aCollection This is the RCM collection the user wants to edit.
     */
    public void go(IhsRCMCollection aCollection) {
        boolean rc = IhsRAS.traceOn(32768, 2);
        long s = 0;
        if (rc)
        {
            s = IhsRAS.methodEntry(RASgo);
        }
        // The check box and dataset field are not reset here, so choices from an earlier visit to
        // this step carry over.
        localCollection_ = aCollection;
        setBounds(IhsJBaseFrame.screenCenteredRectangle(this.getSize()));
        setTitle(
                IhsRCM.get().getText(
                        "WizardPanelReadyTitle",
                        localCollection_.getTypeString(),
                        localCollection_.getName()));
        setVisible(true);
        // Both focus requests are queued after setVisible and run in order, so the Send button
        // ends up with the last focus request.
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                datasetEntry_.requestFocus();
                sendButton_.requestFocus();
            }
        });
        if (rc)
        {
            IhsRAS.methodExit(RASgo, s);
        }
    }
    /**
     * This method is the message box action listener for this class.
     * 
     * @param e This event is the JctMsgBoxActionEvent.
     */
    public void jctMsgBoxAction(JctMsgBoxActionEvent e) {
        IhsMessageBoxWithHelp local = (IhsMessageBoxWithHelp) e.getSource();
        // Only the CancelAreYouSure box is acted on, and only button index 0 ends the wizard; any
        // other choice keeps the panel open.
        if (local.getMBData().idEquals("CancelAreYouSure"))
        {
            switch (msgBox_.getPressed())
            {
                case 0 :
                    stop();
                    break;
                default :
                    break;
            }
        }
        // The box is disposed and cleared after every answer, so each press of Cancel builds a new
        // one.
        if (msgBox_ != null)
        {
            msgBox_.dispose();
            msgBox_ = null;
        }
    }
    /**
     * This method closes this panel and stops the wizard.
     */
    public void stop() {
        boolean rc = IhsRAS.traceOn(32768, 2);
        long s = 0;
        if (rc)
        {
            s = IhsRAS.methodEntry(RASstop);
        }
        // The window is hidden and disposed, and the observer removed, before the parent is told
        // to stop, so no further shutdown notice reaches a disposed panel.
        setVisible(false);
        dispose();
        IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);
        parent_.stop();
        if (rc)
        {
            IhsRAS.methodExit(RASstop, s);
        }
    }
    /**
     * This method is the update method of this panel; it stops on shutdown.
     * 
     * @param observable This is the observable
     * @param object This is the update object.
     */
    public void update(Observable observable, Object object) {
        boolean rc = IhsRAS.traceOn(32768, 2);
        boolean ordc =
                IhsRAS.traceOn(32768, 32);
        long s = 0;
        if (rc)
        {
            s = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observable), IhsRAS.toString(object));
        }
        // Notices other than IhsShutdownUpdate are ignored.
        if (object instanceof IhsShutdownUpdate)
        {
            stop();
        }
        if (rc)
        {
            IhsRAS.methodExit(RASupdate, s);
        }
    }
    /**
     * Checks that a dataset name is given when saving to a dataset is selected.
     * 
     * @return true if the collection can be sent.
     */
    public boolean validateForSend() {
        boolean rc = IhsRAS.traceOn(32768, 2);
        long s = 0;
        if (rc)
        {
            s = IhsRAS.methodEntry(RASvalidateForSend);
        }
        // With the box unchecked the result is always true and the field is left untouched.
        boolean valid = true;
        if (datasetCheck_.isSelected())
        {
            // The trimmed, uppercased value is written back into the field, so the user sees the
            // form that Send will use.
            String fName = datasetEntry_.getText().trim().toUpperCase();
            datasetEntry_.setText(fName);
            // A name made only of spaces trims to empty and fails here, just as a blank field
            // does.
            if ((datasetEntry_.getText().equals(""))
                    && (datasetCheck_.isSelected()))
            {
                valid = false;
                datasetEntry_.requestFocus();
                // The user is told why Send did nothing; the field already holds focus for a
                // correction.
                IhsMessageBox.okMessage(
                        this,
                        IhsMB.get().getText("MsgNoDatasetName"),
                        RASvalidateForSend,
                        false);
            }
        }
        if (rc)
        {
            IhsRAS.methodExit(RASvalidateForSend, s);
        }
        return valid;
    }
    /**
     * Maps keys to buttons through doClick, so a shortcut runs the same validation and actions as
     * a mouse click.
     */
    static class RKeyAdapter extends KeyAdapter {
        private final IhsRCMWizardPanelReady here;
        RKeyAdapter(IhsRCMWizardPanelReady r) {
            here = r;
        }
        public void keyPressed(KeyEvent ke) {
            boolean b = IhsRAS.traceOn(16, 2);
            long s = 0;
            if (b)
            {
                s = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ke));
            }
            // Reads focus from the panel itself, so the buttons can be checked against it.
            Component c = here.getFocusOwner();
            if (ke.getKeyCode() == KeyEvent.VK_ENTER)
            {
                // Enter clicks Send only when none of the four buttons has focus, so Enter in the
                // dataset field sends and still runs validateForSend.
                if (c != here.prevButton_
                        && c != here.sendButton_
                        && c != here.cancelButton_
                        && c != here.helpButton_)
                {
                    here.sendButton_.doClick();
                }
            } else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                // Escape always clicks Cancel, which opens the confirmation box rather than
                // closing the window directly.
                here.cancelButton_.doClick();
            }
            if (b)
            {
                IhsRAS.methodExit(RASkeyPressed, s);
            }
        }
    }
}
