/*
 * Lets the user pick the status values and the five filters that a collection's defaults use, as
 * one step of the wizard held in parent_. The wizard calls go() with a collection, which loads
 * that collection's current filters and status values into the status table and shows the window.
 * Next, Previous, Cancel and Help all go through actionPerformed, and Enter and Escape in the key
 * adapter click Next and Cancel. validateForExit copies the table's selection back into the
 * collection defaults before the wizard moves on. stop() closes the window, leaves the application
 * manager's observers and stops the wizard, whether it comes from a confirmed cancel or an
 * application shutdown.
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
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Vector;

import javax.swing.SwingUtilities;

/*
 * Wizard panel for selecting the status values and filters of a collection
 */

public class IhsRCMWizardPanelStatus extends IhsARCMWizardPanel implements JctMsgBoxActionListener
{
    final private static String COPYRIGHT = "Licensed Materials-Property Sample Vendor Corp\n" + "5697-GEM\n" + "(c)Sample Vendor Corp 1997,2001\n" + "All rights reserved";

    /**
     * Each trace identifier below is this name joined by a colon to a method label, so trace
     * output can be matched to its method.
     */
    private static final String CLASS_NAME = "IhsRCMWizardPanelStatus.java";
    final private static String RASrcmWizard = CLASS_NAME + ":" + CLASS_NAME;
    final private static String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME;
    final private static String RASgo = CLASS_NAME + ":" + "go()";
    final private static String RASstop = CLASS_NAME + ":" + "stop()";
    final private static String RASvalidateForExit = CLASS_NAME + ":" + "validateForExit  ()";
    final private static String RASupdate = CLASS_NAME + ":" + "update";
    final private static String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
    final private static String RASRKeyAdapter = CLASS_NAME + ".RKeyAdapter";
    final private static String RASkeyPressed =  RASRKeyAdapter+":keyPressed(KeyEvent)";
    final private static String RASjctMsgBoxAction = CLASS_NAME + ":jctMsgBoxAction()";
    
    /**
     * Owning wizard; Next, Previous and stop are handed to it, and Next and Previous pass the page
     * number 2 with the collection.
     */
    IhsRCMWizard parent_;
    

    /**
     * Collection being edited, set by go(); validateForExit and the button handlers read it, so
     * go() must run before any button is used.
     */
    IhsRCMCollection localCollection_;
    

    IhsJButton nextButton_;
    IhsJButton prevButton_;
    IhsJButton cancelButton_;
    IhsJButton helpButton_;
    
    IhsRCMStatusTable statusTable_;

    private RKeyAdapter theKeyListener_ = new RKeyAdapter();
    
    /**
     * keeps track of message box for CancelAreYouSure
     */
    private JctMsgBox msgBox_ = null;

    /**
     * Builds the panel.
     *
     * @param parent the wizard owning this panel
     */
    public IhsRCMWizardPanelStatus(IhsRCMWizard parent)
    {
        boolean doTrace = IhsRAS.traceOn(32768, 16);
        long pid = 0;

        if (doTrace)
            pid = IhsRAS.methodEntry(RASconstructor1);

        parent_ = parent;

        nextButton_ = new IhsJButton(IhsNLS.get().getText("NextButton"));
        prevButton_ = new IhsJButton(IhsRCM.get().getText("Previous"));
        cancelButton_ = new IhsJButton(IhsNLS.get().getText("CancelButton"));
        helpButton_ = new IhsJButton(IhsNLS.get().getText("HelpButton"));

        nextButton_.addActionListener(this);
        prevButton_.addActionListener(this);
        cancelButton_.addActionListener(this);
        helpButton_.addActionListener(this);

        IhsJPanel buttonPanel = new IhsJPanel();
        buttonPanel.add(prevButton_);
        buttonPanel.add(nextButton_);
        buttonPanel.add(cancelButton_);
        buttonPanel.add(helpButton_);

        IhsJPanel primaryPanel = new IhsJPanel();

        primaryPanel.setLayout(new GridBagLayout());

        IhsGridBagUtil.constrain(primaryPanel,
                new IhsJLabel(IhsRCM.get().getText("StatusIntro")), 1, 1, 1, 1, 1, GridBagConstraints.WEST, 0, 0, 10, 10, 0, 10);

        IhsGridBagUtil.constrain(primaryPanel,
                new IhsJLabel(IhsRCM.get().getText("StatusIntro2")), 1, 2, 1, 1, 1, GridBagConstraints.WEST, 0, 0, 10, 10, 0, 10);

        // The table offers both the status values and the filter selections that go() loads and
        // validateForExit reads back.
        statusTable_ = new IhsRCMStatusTable(false);

        IhsGridBagUtil.constrain(primaryPanel, statusTable_, 1, 3, 1, 1, 1, GridBagConstraints.WEST, 1, 1, 10, 10, 10, 10);

        Container c = getContentPane();

        c.setLayout(new BorderLayout());
        c.add(buttonPanel, BorderLayout.SOUTH);
        c.add(primaryPanel, BorderLayout.CENTER);

        // Keys pressed while this window has the key focus reach RKeyAdapter, which maps Enter and
        // Escape onto the Next and Cancel buttons.
        addKeyListener(theKeyListener_);

        // Packing fixes the window size here, and go() later centres the window on the screen
        // using that size.
        pack();

        // Registered so update() is told of an application shutdown; stop() removes the
        // registration again.
        IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
        if (doTrace)
            IhsRAS.methodExit(RASconstructor1, pid);
    }

    /**
     * Handles the Next, Previous, Cancel and Help buttons.
     *
     * @param event the button event
     */
    public void actionPerformed(ActionEvent event)
    {
        boolean doTrace = IhsRAS.traceOn(32768, 2);
        long pid = 0;

        if (doTrace)
            pid = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event));

        // Next moves on only when validation passes, with errors shown; on failure the user stays
        // on this panel. This test is separate from the chain below, which checks the other three
        // buttons.
        if ((event.getSource() == nextButton_) && validateForExit(true))
            parent_.next(2,localCollection_);
        
        if (event.getSource() == prevButton_)
        {
        	// The result is not checked, so Previous always goes back; the selection is saved into
        	// the defaults only when the table data is valid, and no error is shown.
        	validateForExit(false);
            parent_.prev(2, localCollection_);
        }
        else if (event.getSource() == cancelButton_)
        {
            // Ask user if they are sure about canceling
            IhsMessageBoxData md = new IhsMessageBoxData();

            // A modal two-button box whose answer arrives in jctMsgBoxAction, which uses the id
            // CancelAreYouSure to recognise it.
            md.setListener(this).
					setId("CancelAreYouSure").
					setText(IhsMB.get().getText("CancelAreYouSure")).
					setModal(true).
					setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").
					setHelpKey("CancelAreYouSure").
					setButtons(2);

            msgBox_ = new IhsMessageBoxWithHelp(this, md);

            msgBox_.setVisible(true);
        }
        else if (event.getSource() == helpButton_)
        {
             IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsRCMHelp",IhsRCMHelp.RCMCollectionDefaults);
        }
        
        
        
        if (doTrace)
            IhsRAS.methodExit(RASactionPerformed, pid);
    }

    /**
     * Shows the panel for the given collection.
     */
     public void go(IhsRCMCollection localCollection)
    {
        boolean doTrace = IhsRAS.traceOn(32768, 2);
        long pid = 0;

        if (doTrace)
            pid = IhsRAS.methodEntry(RASgo);
        
    	// Replaces any collection from an earlier visit; the table is then filled from this
    	// collection's defaults, so the user sees what was stored last.
    	localCollection_ = localCollection;
        
        int markedFilter = localCollection_.collectionDefaults_.getMarkedFilter();
        int tifFilter = localCollection_.collectionDefaults_.getTIFFilter();
        int aipfFilter = localCollection_.collectionDefaults_.getAIPFFilter();
        int sfFilter = localCollection_.collectionDefaults_.getSFFilter();
        int nmfFilter = localCollection_.collectionDefaults_.getNMFFilter();
    	// All five filters are set together, in the same order that validateForExit uses when it
    	// writes them back.
    	statusTable_.selectFilters(markedFilter, tifFilter, aipfFilter, sfFilter, nmfFilter);
        
    	statusTable_.selectInts(localCollection_.collectionDefaults_.getStatusInts());

        // Centring uses the size from pack(); the title names the collection's type and name.
        setBounds(IhsJBaseFrame.screenCenteredRectangle(getSize()));
        setTitle(IhsRCM.get().getText("WizardPanelStatusTitle",localCollection.getTypeString(),localCollection.getName()));
        
        setVisible(true);

        nextButton_.requestFocus();
           
        // Focus is requested again after pending events are handled, in case the first request,
        // made as the window appears, does not hold.
        SwingUtilities.invokeLater(new Runnable()
        {
            public final void run()
            {
                nextButton_.requestFocus();
            }
        });
        
        if (doTrace)
            IhsRAS.methodExit(RASgo, pid);
    }

    /**
     * handles response to <br> CancelAreYouSure
     */
    public void jctMsgBoxAction(JctMsgBoxActionEvent ev)
    {
        IhsMessageBoxWithHelp source = (IhsMessageBoxWithHelp) ev.getSource();

        if (source.getMBData().idEquals("CancelAreYouSure"))
        {
            // Button 0 confirms the cancel and ends the wizard through stop(); any other button
            // only closes the box.
            switch (msgBox_.getPressed())
            {
                case 0:
                    stop();
                    break;

                default:
                    // just close the msgBox
                    break;
            }
        }

        // free up messageBox so that garbage collector can clean up
        if (msgBox_ != null)
        {
            msgBox_.dispose();
            msgBox_ = null;
        }
    }

    /**
     * Closes the panel and stops the wizard.
     */
    public void stop()
    {
        boolean doTrace = IhsRAS.traceOn(32768, 2);
        long pid = 0;

        if (doTrace)
            pid = IhsRAS.methodEntry(RASstop);

        // The window is hidden and disposed before the wizard is told to stop, and the observer is
        // removed so a later shutdown notice does not call stop() a second time.
        setVisible(false);
        dispose();
        IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);
        parent_.stop();

        if (doTrace)
            IhsRAS.methodExit(RASstop, pid);
    }

    /**
     * Stops the panel when the application shuts down.
     *
     * @param o the observed object
     * @param a the update argument
     */
    public void update(Observable o, Object a)
    {
        boolean doTrace = IhsRAS.traceOn(32768, 2);
        boolean doMethodTrace = IhsRAS.traceOn(32768, 32);
        long pid = 0;

        if (doTrace)
            pid = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(a));

        // Only a shutdown notice closes the panel; other notices from the application manager are
        // ignored.
        if (a instanceof IhsShutdownUpdate)
            stop();

        if (doTrace)
            IhsRAS.methodExit(RASupdate, pid);
    }

    /**
     * perform validation before the wizard leaves this panel
     * 
     * @param showErrors whether to show a message when the selection is invalid
     * @return true if the state is valid to exit the panel.
     */
    public boolean validateForExit(boolean showErrors)
    {
        boolean doTrace = IhsRAS.traceOn(32768, 2);
        long pid = 0;

        if (doTrace)
            pid = IhsRAS.methodEntry(RASvalidateForExit);

        // Stays true unless the table reports its data as invalid; a null selection still counts
        // as valid.
        boolean valid = true;
        // check to see if a valid status was selected
        if (statusTable_.isDataValid())
        {
            Vector sel = statusTable_.getSelectedInts();
            if (sel != null)
            {
                if (IhsRAS.traceOn(32768, 32))
                    IhsRAS.trace(RASvalidateForExit, sel.toString());
                
                // With a non-null selection, the status values and all five filters are written to
                // the collection defaults, replacing what go() loaded.
                localCollection_.collectionDefaults_.setStatusInts(sel);
                
                localCollection_.collectionDefaults_.setFilters(statusTable_.getMarkedFilter(),
                                                                statusTable_.getTIFFilter(),
                                                                statusTable_.getAIPFFilter(),
                                                                statusTable_.getSFFilter(),
                                                                statusTable_.getNMFFilter());
            }
            else
            {
                if (IhsRAS.traceOn(32768, 32))
                    IhsRAS.trace(RASvalidateForExit, "Null status ints; use defaults.");

                // A null selection clears the stored status values so defaults apply; the filters
                // are not written in this case and keep their earlier values.
                localCollection_.collectionDefaults_.setStatusInts(null);
            }
        }
        else
        {
            // error getting status
            if (showErrors)
            {
            	// The message is shown only for Next; Previous passes false and leaves the panel
            	// with no warning and nothing stored.
            	IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadStatusSelection", IhsRCM.get().getText("AnyPrompt")), RASvalidateForExit,false);
            }
            valid = false;
        }
        
        if (doTrace)
            IhsRAS.methodExit(RASvalidateForExit, pid);
        
        return valid;
    }  
    
    /**
     * Key handling for the window: Enter and Escape click the Next and Cancel buttons, so they
     * take the same validation and confirmation paths as the mouse.
     */
    class RKeyAdapter extends KeyAdapter
    {
        public void keyPressed(KeyEvent e)
        {
            boolean doTrace = IhsRAS.traceOn(16, 2);
            long pid = 0;

            if (doTrace)
                pid = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(e));

            getFocusOwner();
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                // doClick fires actionPerformed as a real click would, so Enter is refused in the
                // same way as Next when validation fails.
                IhsRCMWizardPanelStatus.this.nextButton_.doClick();
            }
            else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            {
                IhsRCMWizardPanelStatus.this.cancelButton_.doClick();
            }

            if (doTrace)
                IhsRAS.methodExit(RASkeyPressed, pid);
        }

    }
}
