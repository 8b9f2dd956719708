package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.help.IhsRCMHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsRCM;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRadioButton;
import com.syrerio.ihs.reuse.jgui.IhsJRestrictedTextField;
import com.syrerio.ihs.reuse.jgui.IhsJTextField;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 *  <b>Description</b><br>
 *  IhsRCMWizardPanelCustomize lets the user customize the names and status
 *  selection of one element of an RCM collection.
 */
public class IhsRCMWizardPanelCustomize extends IhsJFrame implements ActionListener, Observer {

    private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";
    private static final String CLASS_NAME = "IhsRCMWizardPanelCustomize.java";
    private static final String RASrcmWizard = (CLASS_NAME + ":" + "IhsRCMWizardPanelCustomize.java");
    private static final String RASconstructor = (CLASS_NAME + ":" + "IhsRCMWizardPanelCustomize.java");
    private static final String RASstop = (CLASS_NAME + ":" + "stop()");
    private static final String RASvalidateForExit = (CLASS_NAME + ":" + "validateForExit  ()");
    private static final String RASactionPerformed = (CLASS_NAME + ":" + "actionPerformed(ActionEvent)");
    private static final String RASupdate = (CLASS_NAME + ":" + "update");
    private static final String RASRKeyAdapter = (CLASS_NAME + "." + "RKeyAdapter");
    private static final String RASkeyPressed = (CLASS_NAME + "." + "RKeyAdapter:keyPressed(KeyEvent)");

    /**
     * <b>Description</b><br>
     * The parent of this panel is the wizard panel that builds collections.
     */
    IhsRCMWizardPanelContents parent_;

    /**
     * <b>Description</b><br>
     * This <code>IhsRCMCollectionElement</code> holds the data which will be
     * handed back to our parent.
     */
    IhsRCMCollectionElement localElement_;

    /**
     * <b>Description</b><br>
     * This is the parent's table index of our collection.
     */
    int parentTableIndex_;

    /**
     * <b>Description</b><br>
     * This button indicates that the customization is complete. Hitting this
     * button makes us disappear and updates the custom components with the
     * results of the customization.
     */
    IhsJButton okButton_;

    /**
     * <b>Description</b><br>
     * This button causes the frame to disappear without updating the custom
     * components.
     */
    IhsJButton cancelButton_;

    /**
     * <b>Description</b><br>
     * This button shows help for this window.
     */
    IhsJButton helpButton_;

    /**
     * <b>Description</b><br>
     * This is the user input field for the name(s) of collection elements
     */
    IhsJRestrictedTextField nameInput_;

    /**
     * <b>Description</b><br>
     * Present only for object types that are not control types, this radio
     * button selects the DRN naming convention.
     */
    IhsJRadioButton drnRadio_ = null;

    /**
     * <b>Description</b><br>
     * Present only for object types that are not control types, this radio
     * button selects the user's own naming convention.
     */
    IhsJRadioButton myNameRadio_ = null;

    /**
     * <b>Description</b><br>
     * <code>IhsRCMStatusTable</code> which holds collection specific status
     * bits
     */
    IhsRCMStatusTable statusTable_;

    /**
     * <b>Description</b><br>
     * Translates Enter and Escape into button clicks.
     */
    private RKeyAdapter theKeyListener_ = new RKeyAdapter(this);

    /**
     * <b>Description</b><br>
     * Returns a new <code>IhsRCMWizardPanelCustomize</code>.This window is
     * used to collect the following configuration data from the user
     * <ul>
     * <li>Name of the Collection
     * <li>User selected status values and filters
     * </ul>
     *
     * @param inParent <code>IhsRCMWizardPanelContents</code> which holds the
     * contents of this collection.
     * @param inIndex index into our parent's table of the item which we are
     * building.
     * @param inElement the entity we are customizing
     * @param title the title
     *
     */
    public IhsRCMWizardPanelCustomize(IhsRCMWizardPanelContents inParent, int inIndex, IhsRCMCollectionElement inElement,
            String title) {

        super(title);
        boolean traceOn = IhsRAS.traceOn(32768, 16);
        long startTime = ((traceOn) ? IhsRAS.methodEntry(RASrcmWizard) : 0L);
        parent_ = inParent;
        parentTableIndex_ = inIndex;
        localElement_ = inElement;

        addWindowListener(new IhsRCMWizardPanelMonitor(this));

        IhsRCMDictionary dictionary = IhsRCMDictionary.getSingleton();
        dictionary.lookup(localElement_.getIndex());
        // Control types get neither naming radios nor a status table. For them drnRadio_,
        // myNameRadio_ and statusTable_ stay null, and later code tests isAdvanced or null before
        // touching them.
        boolean isAdvanced = dictionary.lookup(localElement_.getIndex()).getControl();

        okButton_ = new IhsJButton(IhsNLS.get().getText("OKButton"));
        cancelButton_ = new IhsJButton(IhsNLS.get().getText("CancelButton"));
        helpButton_ = new IhsJButton(IhsNLS.get().getText("HelpButton"));
        IhsJPanel buttonPane = new IhsJPanel();

        buttonPane.add(okButton_);
        buttonPane.add(cancelButton_);
        buttonPane.add(helpButton_);

        IhsJPanel pagePane = new IhsJPanel(new GridBagLayout());
        IhsJPanel typesPane = new IhsJPanel(new GridBagLayout());
        IhsJPanel namesPane = new IhsJPanel(new GridBagLayout());
        IhsJPanel statusPane = new IhsJPanel(new GridBagLayout());

        IhsGridBagUtil.constrain(typesPane, new IhsJLabel(IhsRCM.get().getText("ObjectTypePrompt")), 1, 1, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
        JTextComponent objectTypesField = new IhsJTextField(dictionary.lookup(localElement_.getIndex()).getDescription());

        objectTypesField.setEditable(false);
        IhsGridBagUtil.constrain(typesPane, objectTypesField, 2, 1, 1, 2, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);

        IhsGridBagUtil.constrain(namesPane, new IhsJLabel(IhsRCM.get().getText("NamePrompt")), 1, 1, 1, 1,
                GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
        // The pattern accepts at most 256 characters, none of which may be a comma, an apostrophe
        // or a double quote. The empty alternative lets shorter text match.
        nameInput_ = new IhsJRestrictedTextField("", "([^,'\"]|){256}", 20);
        IhsGridBagUtil.constrain(namesPane, nameInput_, 2, 1, 1, 2, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);

        if (isAdvanced == false) {
            IhsJPanel convPanel = new IhsJPanel(new GridBagLayout());

            IhsGridBagUtil.constrain(statusPane, convPanel, 1, 1, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 10, 10);

            IhsGridBagUtil.constrain(convPanel, new IhsJLabel(IhsRCM.get().getText("NamingConvention")), 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 0, 0, 0);
            drnRadio_ = new IhsJRadioButton(IhsRCM.get().getText("NamingConventionDRN"));
            IhsGridBagUtil.constrain(convPanel, drnRadio_, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
            myNameRadio_ = new IhsJRadioButton(IhsRCM.get().getText("NamingConventionMyName"));
            IhsGridBagUtil.constrain(convPanel, myNameRadio_, 2, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 0, 10, 0, 0);
            ButtonGroup nameConventionGroup = new ButtonGroup();
            nameConventionGroup.add(drnRadio_);
            nameConventionGroup.add(myNameRadio_);

            myNameRadio_.addActionListener(this);
            drnRadio_.addActionListener(this);

            IhsGridBagUtil.constrain(statusPane, new IhsJLabel(IhsRCM.get().getText("StatusPrompt")), 1, 2, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 0, 0);
            statusTable_ = new IhsRCMStatusTable(true);
            IhsGridBagUtil.constrain(statusPane, statusTable_, 1, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
            // Preselects the element's stored status values. Its filters are applied further down
            // under the same isAdvanced test.
            statusTable_.selectInts(inElement.getStatusInts());

            // Any scheme other than NAME_MY_NAME starts with the DRN radio selected.
            if (localElement_.getNamingScheme() == IhsRCMCollectionElement.NAME_MY_NAME) {
                myNameRadio_.setSelected(true);
            } else {
                drnRadio_.setSelected(true);
            }
        }

        // Runs after the radio preselection and for control types as well, and shows the names of
        // the element's current scheme.
        nameInput_.setText(localElement_.getNames());

        okButton_.addActionListener(this);

        cancelButton_.addActionListener(this);

        helpButton_.addActionListener(this);

        IhsGridBagUtil.constrain(pagePane, typesPane, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);

        IhsGridBagUtil.constrain(pagePane, namesPane, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);

        // Same test as when the status table was built, so statusTable_ is non-null here.
        if (isAdvanced == false) {
            IhsGridBagUtil.constrain(pagePane, statusPane, 1, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
            // The filters are passed to the table in the order marked, TIF, AIPF, SF, NMF.
            // validateForExit writes them back in the same order.
            int markedFilter = localElement_.getMarkedFilter();
            // TIF
            int TIFFilter = localElement_.getTIFFilter();
            // AIPF
            int AIPFFilter = localElement_.getAIPFFilter();
            // SF
            int SFFilter = localElement_.getSFFilter();
            // NMF
            int NMFFilter = localElement_.getNMFFilter();

            statusTable_.selectFilters(markedFilter, TIFFilter, AIPFFilter, SFFilter, NMFFilter);
        }

        Container container = getContentPane();

        container.setLayout(new BorderLayout());
        container.add(pagePane, BorderLayout.CENTER);
        container.add(buttonPane, BorderLayout.SOUTH);
        // pack must come first so that getSize returns the laid-out size used to center the frame.
        pack();
        addKeyListener(theKeyListener_);
        nameInput_.addKeyListener(theKeyListener_);
        setBounds(IhsJBaseFrame.screenCenteredRectangle(getSize()));
        // A focus request made before the frame is showing may not take effect, so it is repeated
        // below after pending events have run.
        nameInput_.requestFocus();
        setVisible(true);
        // Registers for shutdown notices. update then closes this window through stop.
        IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
        SwingUtilities.invokeLater(new Runnable() {

            public final void run() {
                nameInput_.requestFocus();
            }
        });

        if (traceOn) {
            IhsRAS.methodExit(RASrcmWizard, startTime);
        }
    }

    /**
     * <b>Description</b>
     * <p>
     * Executes when one of the 4 major components is clicked
     * <ul>
     * <li>OK Button
     * <li>Cancel Button
     * <li>Help Button
     * <li>Name Convention Radio Button
     * </ul>
     *
     * @see ActionListener
     * @see ActionEvent
     *
     * @param inEvent <code>ActionEvent</code> contains the event source
     */
    public void actionPerformed(ActionEvent inEvent) {
        boolean traceOn = IhsRAS.traceOn(32768, 2);
        long startTime = ((traceOn) ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(inEvent)) : 0L);

        if (inEvent.getSource() == myNameRadio_) {
            // Each naming scheme keeps its own names. The text being edited is saved under the
            // scheme being left, then the field is reloaded with the names stored for the newly
            // chosen scheme. If the clicked scheme is already current, nothing is saved and the
            // field is simply reloaded from the element.
            if (localElement_.getNamingScheme() == IhsRCMCollectionElement.NAME_DRN) {
                localElement_.setNames(nameInput_.getText(), IhsRCMCollectionElement.NAME_DRN);
            }
            localElement_.setNamingScheme(IhsRCMCollectionElement.NAME_MY_NAME);
            nameInput_.setText(localElement_.getNames());
        }

        if (inEvent.getSource() == drnRadio_) {
            // Mirror of the switch above: the field's text is kept as the my-name names before the
            // DRN names are shown.
            if (localElement_.getNamingScheme() == IhsRCMCollectionElement.NAME_MY_NAME) {
                localElement_.setNames(nameInput_.getText(), IhsRCMCollectionElement.NAME_MY_NAME);
            }
            localElement_.setNamingScheme(IhsRCMCollectionElement.NAME_DRN);
            nameInput_.setText(localElement_.getNames());
        }

        if (inEvent.getSource() == okButton_) {
            // With no parent, OK does nothing and the window stays open.
            if (parent_ != null) {
                // The names are stored under the selected scheme before validation runs, so the
                // element holds this text even when validation fails and the window stays open.
                // Control types have no radios and always store under NAME_MY_NAME.
                if (myNameRadio_ != null) {
                    if (myNameRadio_.isSelected()) {
                        localElement_.setNames(nameInput_.getText(), IhsRCMCollectionElement.NAME_MY_NAME);
                    } else {
                        localElement_.setNames(nameInput_.getText(), IhsRCMCollectionElement.NAME_DRN);
                    }
                } else {
                    localElement_.setNames(nameInput_.getText(), IhsRCMCollectionElement.NAME_MY_NAME);
                }
                // The parent is called back only after every check passes. On failure a message
                // has already been shown and the window stays open for correction.
                if (validateForExit() == true) {
                    parent_.customizerCallback(parentTableIndex_, localElement_);
                    setVisible(false);
                    dispose();
                }
            }
        } else if (inEvent.getSource() == cancelButton_) {
            if (parent_ != null) {
                // A null element tells the parent that the customization was abandoned. The window
                // close monitor sends the same.
                parent_.customizerCallback(parentTableIndex_, null);
            }
            stop();
        } else if (inEvent.getSource() == helpButton_) {
            IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsRCMHelp", IhsRCMHelp.RCMCustomizeTypes);
        }

        if (traceOn) {
            IhsRAS.methodExit(RASactionPerformed, startTime);
        }
    }

    /**
     * <b>Purpose:</b>
     * <p>
     * This is the method which stops activity on this panel. This method is
     * called on a shutdown notice from the
     * <code>IhsJavaApplicationManager</code> or from <code>cancelButton_</code>.
     *
     */
    public void stop() {
        boolean traceOn = IhsRAS.traceOn(32768, 2);
        long startTime = ((traceOn) ? IhsRAS.methodEntry(RASstop) : 0L);

        // Hides and releases the frame without reporting to the parent. Cancel reports to the
        // parent before calling this.
        setVisible(false);
        dispose();

        if (traceOn) {
            IhsRAS.methodExit(RASstop, startTime);
        }
    }

    /**
     * <b>Purpose:</b>
     * <p>
     * This is the method called by the <code>IhsJavaApplicationManager</code>.
     * <p>
     *
     * @see IhsJavaApplicationManager
     * @see java.util.Observer#update
     *
     * @param observed <code>Observable</code> the server.
     * @param updateObj <code>Object</code>; an <code>IhsShutdownUpdate</code>
     * stops this window.
     */
    public void update(Observable observed, Object updateObj) {
        boolean traceOn = IhsRAS.traceOn(32768, 2);
        IhsRAS.traceOn(32768, 32);

        long startTime = ((traceOn) ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observed), IhsRAS.toString(updateObj)) : 0L);
        if (updateObj instanceof IhsShutdownUpdate) {
            // Only a shutdown notice closes the window, and stop does not call the parent back,
            // unlike Cancel. Other update objects are ignored.
            stop();
        }
        if (traceOn) {
            IhsRAS.methodExit(RASupdate, startTime);
        }
    }

    /**
     * <b>Description</b>
     * <p>
     * This method is invoked when the OK Button is clicked. It checks that a
     * name has been entered, that the name contains no concatenation symbol
     * and, if there is a status table, that its selection is valid. A valid
     * status selection is stored in the local element.
     *
     * @return <code>true</code> if all checks passed, otherwise
     * <code>false</code>
     */
    public boolean validateForExit() {
        boolean traceOn = IhsRAS.traceOn(32768, 2);
        long startTime = ((traceOn) ? IhsRAS.methodEntry(RASvalidateForExit) : 0L);

        // Checks run in order, and each runs only if the earlier ones passed, so one OK shows at
        // most one message.
        boolean answer = true;

        // 
        // Check to see if a name has been entered
        // 
        if (nameInput_.getText().equals("")) {
            nameInput_.requestFocus();
            IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNoObjectNames"), RASvalidateForExit, false);
            answer = false;
        }

        if (answer == true) {
            // Any "++" is rejected, while a single '+' passes.
            if (nameInput_.getText().indexOf("++") > -1) {
                nameInput_.requestFocus();
                IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNameContainsConcatenation", "++"), RASvalidateForExit, false);
                answer = false;

            }
        }

        //
        // Check to see if a valid set of status values have been entered
        //
        if (answer == true) {

            // Null for control types, which skip the status check.
            if (statusTable_ != null) {
                if (statusTable_.isDataValid() == true) {
                    // Status values and filters are written into the element only when the
                    // selection is valid. An invalid selection leaves the element's previous
                    // status as it was.
                    localElement_.setStatusInts(statusTable_.getSelectedInts());

                    localElement_.setFilters(statusTable_.getMarkedFilter(), statusTable_.getTIFFilter(), statusTable_.getAIPFFilter(), statusTable_.getSFFilter(),
                            statusTable_.getNMFFilter());

                } else {
                    IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadStatusSelection", IhsRCM.get().getText("AnyPrompt")), RASvalidateForExit, false);
                    answer = false;
                }
            }
        }

        if (traceOn) {
            IhsRAS.methodExit(RASvalidateForExit, startTime);
        }

        return answer;
    }

    /**
     * <b>Description</b><br>
     * <code>RKeyAdapter</code> is used to translate keypresses to button
     * clicks. Mainly, this means that if the enter button is used, we will
     * click the OK button, while the escape key stands for Cancel.
     *
     */
    static class RKeyAdapter extends KeyAdapter {

        // The container that we need to go up to in order to find our buttons
        // and know which button has focus.
        //
        private final IhsRCMWizardPanelCustomize frame;

        RKeyAdapter(IhsRCMWizardPanelCustomize f) {
            frame = f;
        }

        /**
         * <b>Description</b><br>
         * Intercept strokes and perform any necessary translations. We only
         * care about 2 cases:
         * <ul>
         * <li>Escape
         * <li>Enter
         * </ul>
         *
         */
        public void keyPressed(KeyEvent inEvent) {
            boolean traceOn = IhsRAS.traceOn(16, 2);
            long startTime = ((traceOn) ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(inEvent)) : 0L);

            Component focused = frame.getFocusOwner();

            if (inEvent.getKeyCode() == KeyEvent.VK_ENTER) {

                //
                // Enter clicks OK unless one of the buttons has focus.
                //
                if ((focused == frame.okButton_) || (focused == frame.cancelButton_) || focused == frame.helpButton_) {
                } else {
                    frame.okButton_.doClick();
                }
            } else if (inEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
                // Escape goes through the Cancel button, so the parent receives a null element and
                // the window closes.
                frame.cancelButton_.doClick();
            }

            if (traceOn) {
                IhsRAS.methodExit(RASkeyPressed, startTime);
            }
        }

    }

    /**
     * <b>Purpose:</b> This class implements a window listener for our
     * Customize window. The only event we care about is a window closing of
     * some sort, at which point we scuttle our data.
     *
     */
    public static class IhsRCMWizardPanelMonitor extends WindowAdapter {

        // The frame whose closing is monitored.
        private final IhsRCMWizardPanelCustomize frame;

        public IhsRCMWizardPanelMonitor(IhsRCMWizardPanelCustomize inFrame) {
            frame = inFrame;
        }

        /**
         * Closing from the window frame is treated like Cancel: the parent receives a null element
         * before the window is disposed.
         */
        public void windowClosing(WindowEvent evt) {
            if (frame.parent_ != null) {
                frame.parent_.customizerCallback(frame.parentTableIndex_, null);
            }

            Window w = evt.getWindow();
            w.setVisible(false);
            w.dispose();
        }

        /**
         * Once the window is disposed it no longer receives shutdown notices.
         */
        public void windowClosed(WindowEvent evt) {
            IhsJavaApplicationManager.getJavaAppManager().deleteObserver(frame);
        }
    }
}
