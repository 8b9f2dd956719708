/*
 * Runs the text-editing step of the RCM collection wizard in its own window, where the user edits
 * a collection's RCM text. The constructor builds the buttons, a read-only message and a
 * scrollable editor, and registers the panel as an observer of the application manager. go() binds
 * a collection, loads its text and shows the window. The Previous and Next buttons write the
 * edited text back into the collection before handing it to the parent wizard. Cancel asks for
 * confirmation through a modal message box, and a confirmed cancel, or a shutdown update, runs
 * stop(), which closes the window and the wizard.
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
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsMessageBoxWithHelp;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJTextArea;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Observable;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * This class is used to view an edit panel editor
 */
public class IhsRCMWizardPanelEditor extends IhsARCMWizardPanel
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
    private static final String CLASS_NAME        = "IhsRCMWizardPanelEditor.java";
    private static final String RASrcmWizard            = CLASS_NAME
                                                          + ":"
                                                          + CLASS_NAME;
    private static final String RASconstructor1         = CLASS_NAME
                                                          + ":"
                                                          + CLASS_NAME;
    private static final String RASgo                   = CLASS_NAME
                                                          + ":go()";
    private static final String RASstop                 = CLASS_NAME
                                                          + ":stop()";
    private static final String RASupdate               = CLASS_NAME
                                                          + ":update";
    private static final String RASactionPerformed      = CLASS_NAME
                                                          + ":actionPerformed(ActionEvent)";
    private static final String RASRKeyAdapter          = CLASS_NAME
                                                          + ".RKeyAdapter";
    private static final String RASkeyPressed           = RASRKeyAdapter
                                                          + ":keyPressed(KeyEvent)";
    private static final String RASjctMsgBoxAction      = CLASS_NAME
                                                          + ":jctMsgBoxAction()";
    /**
     * Wizard that owns this panel; it receives next, prev and stop, and stop() always forwards to
     * it.
     */
    IhsRCMWizard                                        parent_;
    /**
     * Collection being edited; it stays null until go() sets it, so go() must run before Next or
     * Previous is pressed.
     */
    IhsRCMCollection                                    localCollection_;
    IhsJButton                                          prevButton_;
    IhsJButton                                          nextButton_;
    IhsJButton                                          cancelButton_;
    IhsJButton                                          helpButton_;
    /**
     * Holds the working copy of the RCM text; its contents reach the collection only when Next or
     * Previous is pressed.
     */
    JEditorPane                                         textEditor_;
    /**
     * Registered on this panel in the constructor, so Enter and Escape act as shortcuts for Next
     * and Cancel.
     */
    private RKeyAdapter                                 theKeyListener_ =
                                                                              new RKeyAdapter(this);
    /**
     * Holds the open cancel confirmation box between actionPerformed and jctMsgBoxAction; it is
     * null when no box is open.
     */
    private JctMsgBox                                   msgBox_         = null;
    public IhsRCMWizardPanelEditor(IhsRCMWizard parentFrame) {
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
        nextButton_ =
                new IhsJButton(IhsNLS.get().getText("NextButton"));
        cancelButton_ =
                new IhsJButton(IhsNLS.get().getText("CancelButton"));
        helpButton_ =
                new IhsJButton(IhsNLS.get().getText("HelpButton"));
        // One listener serves all four buttons, and actionPerformed tells them apart by comparing
        // the event source.
        prevButton_.addActionListener(this);
        nextButton_.addActionListener(this);
        cancelButton_.addActionListener(this);
        helpButton_.addActionListener(this);
        IhsJPanel buttonPanel = new IhsJPanel();
        buttonPanel.add(prevButton_);
        buttonPanel.add(nextButton_);
        buttonPanel.add(cancelButton_);
        buttonPanel.add(helpButton_);
        IhsJPanel textPanel = new IhsJPanel();
        textPanel.setLayout(new GridBagLayout());
        IhsJTextArea editorMessage =
                new IhsJTextArea(IhsRCM.get().getText("EditorMessage"));
        editorMessage.setEditable(false);
        // The read-only text area takes the panel background and borrows a plain label's font and
        // foreground, so the wrapped message looks like a label rather than an input field.
        editorMessage.setBackground(this.getBackground());
        Component dummy = new IhsJLabel(); //to steal look and feel from
        editorMessage.setFont(dummy.getFont());
        editorMessage.setForeground(dummy.getForeground());
        dummy = null;
        editorMessage.setLineWrap(true);
        editorMessage.setWrapStyleWord(true);
        IhsGridBagUtil.constrain(
                textPanel,
                editorMessage,
                1,
                1,
                1,
                1,
                GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST,
                0.0,
                0.0,
                10,
                10,
                0,
                10);
        // The editor's scroll pane gets BOTH fill and weights of 1.0, while the message gets
        // HORIZONTAL fill and weights of 0.0, so any extra window space goes to the editor.
        textEditor_ = new JEditorPane();
        textEditor_.setEditable(true);
        JScrollPane sp = new JScrollPane(textEditor_);
        // Asks for 300 pixels of height and no width of its own, so pack() takes the width from
        // the other components.
        Dimension EXTRA_LARGE =
                new Dimension(0, 300);
        sp.setPreferredSize(EXTRA_LARGE);
        IhsGridBagUtil.constrain(
                textPanel,
                sp,
                1,
                2,
                1,
                1,
                GridBagConstraints.BOTH,
                GridBagConstraints.CENTER,
                1.0,
                1.0,
                10,
                0,
                10,
                0);
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        cp.add(buttonPanel, BorderLayout.SOUTH);
        cp.add(textPanel, BorderLayout.CENTER);
        // The window size set here is the one go() later centres on the screen.
        pack();
        pack();
        addKeyListener(theKeyListener_);
        // Registering here lets update() receive shutdown notices for as long as the panel lives;
        // stop() removes the registration again.
        IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
        if (rc)
        {
            IhsRAS.methodExit(RASrcmWizard, s);
        }
    }
    /**
     * This method handles the button actions of this panel.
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
        // Next and Previous both save the editor text into the collection first, so edits survive
        // a move in either direction; both pass the same constant 3 to the parent.
        if (ae.getSource() == nextButton_)
        {
            localCollection_.setRCMText(textEditor_.getText());
            parent_.next(3, localCollection_);
        } else if (ae.getSource() == prevButton_)
        {
            localCollection_.setRCMText(textEditor_.getText());
            parent_.prev(3, localCollection_);
        } else if (ae.getSource() == cancelButton_)
        {
            // Cancel does not close anything here; it opens a modal confirmation with two buttons,
            // and the choice is handled in jctMsgBoxAction.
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
        } else if (ae.getSource() == helpButton_)
        {
            IhsClient.getEUClient().getHelp().showHelp(
                    "com.syrerio.ihs.client.help.IhsRCMHelp",
                    IhsRCMHelp.RCMCollectionEditor);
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
        // Reloads the editor from the collection on every call, which replaces any unsaved text
        // from an earlier visit to this step.
        localCollection_ = aCollection;
        textEditor_.setText(localCollection_.getRCMText());
        // Centres the window at the size fixed by pack() in the constructor.
        setBounds(IhsJBaseFrame.screenCenteredRectangle(this.getSize()));
        setTitle(
                IhsRCM.get().getText(
                        "WizardPanelEditorTitle",
                        localCollection_.getTypeString(),
                        localCollection_.getName()));
        setVisible(true);
        // The focus request is queued after setVisible, so it runs once the window is showing and
        // Enter from the keyboard goes to Next.
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                nextButton_.requestFocus();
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
        boolean orcm =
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
     * Maps keys to buttons through doClick, so a shortcut goes through the same actionPerformed
     * path as a mouse click.
     */
    static class RKeyAdapter extends KeyAdapter {
        private final IhsRCMWizardPanelEditor here;
        RKeyAdapter(IhsRCMWizardPanelEditor r) {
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
                // Enter clicks Next only when none of the four buttons has focus; with a button
                // focused, the key is left to that button.
                if (c != here.prevButton_
                        && c != here.nextButton_
                        && c != here.cancelButton_
                        && c != here.helpButton_)
                {
                    here.nextButton_.doClick();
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
