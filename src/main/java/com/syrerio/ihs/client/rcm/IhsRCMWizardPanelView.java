/*
 * Collects the view name, annotation and layout for a collection as one step of a wizard dialog.
 * The wizard builds the panel, then go() fills the inputs from a collection and shows it. Next
 * runs validateForExit(), which writes the layout and, if all checks pass, the name and annotation
 * into that collection before handing it to the wizard's next(). Cancel opens a confirmation box,
 * and its answer may call stop(). stop() unregisters the panel from the application manager,
 * disposes it and stops the wizard; a shutdown notification through update() and Escape or Enter
 * keys reach the same paths.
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
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJRestrictedTextField;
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

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Panel for collection of view attributes: name, annotation, layout.
 */
public class IhsRCMWizardPanelView extends IhsARCMWizardPanel implements JctMsgBoxActionListener {

	// Copyright...
	private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" +"5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";
	
   	// RAS...
	private static final String CLASS_NAME = "IhsRCMWizardPanelView.java";
	private static final String RASrcmWizard = CLASS_NAME + ":IhsRCMWizardPanelView.java";
	private static final String RASconstructor1 = CLASS_NAME + ":IhsRCMWizardPanelView.java";
	private static final String RASgo = CLASS_NAME + ":go()";
	private static final String RASstop = CLASS_NAME + ":stop()";
	private static final String RASvalidateForExit = CLASS_NAME + ":validateForExit()";
	private static final String RASupdate = CLASS_NAME + ":update()";
    private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
    private static final String RASRKeyAdapter      = CLASS_NAME +".RKeyAdapter";
    private static final String RASkeyPressed       = RASRKeyAdapter +":keyPressed(KeyEvent)";
	private static final String RASjctMsgBoxAction= CLASS_NAME + ":jctMsgBoxAction()";

	// Access to main wizard panel.
	IhsRCMWizard parent_;

	// Collection of interest being defined by this wizard.
	IhsRCMCollection localCollection_;

	// Panel buttons.
	IhsJButton nextButton_;
	IhsJButton cancelButton_;
	IhsJButton helpButton_;

	// Panel inputs.
	IhsJRestrictedTextField viewInput_;
	IhsJRestrictedTextField annotInput_;
	IhsJComboBox layoutInput_;
	/**
	 * Created during field initialization with this panel, so it is ready before the constructor
	 * attaches it; it only holds the panel and clicks its buttons.
	 */
	private RKeyAdapter theKeyListener_ = new RKeyAdapter(this);
    /**
     * Holds the cancel confirmation box while it is open; jctMsgBoxAction() disposes it and resets
     * it to null after any answer.
     */
    private JctMsgBox msgBox_ = null;

/**
 * Initialize the Collection View part of the Collection Wizard.
 */
public IhsRCMWizardPanelView() {
}
/**
 * Initialize the Collection View part of the Collection Wizard.
 * @param parent com.syrerio.ihs.client.rcm.IhsRCMWizard The Collection Wizard that creates this panel.
 * @param title java.lang.String The title for this frame.
 */
public IhsRCMWizardPanelView(IhsRCMWizard parent, String title) {

    // RAS...
    boolean debug = IhsRAS.traceOn(32768, 16);
    long entryTime = (debug) ? IhsRAS.methodEntry(RASconstructor1) : 0L;

    parent_ = parent;

    setTitle(title);
	
    // Buttons.
    nextButton_ = new IhsJButton(IhsNLS.get().getText("NextButton"));
    cancelButton_ = new IhsJButton(IhsNLS.get().getText("CancelButton"));
    helpButton_ = new IhsJButton(IhsNLS.get().getText("HelpButton"));
    nextButton_.addActionListener(this);
    cancelButton_.addActionListener(this);
    helpButton_.addActionListener(this);

    //Put the buttons in a panel and make them appear centered.
    Container buttonPanel = new IhsJPanel();
    buttonPanel.add(nextButton_);
    buttonPanel.add(cancelButton_);
    buttonPanel.add(helpButton_);

    // View panel.
    Container viewPanel = new IhsJPanel();
    viewPanel.setLayout(new GridBagLayout());
    IhsGridBagUtil.constrain(viewPanel, new JLabel(IhsRCM.get().getText("ViewPrompt")), 1,1, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0,0.0, 10,10,0,0);
    viewInput_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regexRODMViewName , 20);
    IhsGridBagUtil.constrain(viewPanel, viewInput_, 2,1, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,1.0, 10,10,0,10);
    IhsGridBagUtil.constrain(viewPanel, new JLabel(IhsRCM.get().getText("ViewHint")), 1,2, 2,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,1.0, 10,10,0,10);
    IhsGridBagUtil.constrain(viewPanel, new JLabel(IhsRCM.get().getText("ViewAnnotPrompt")), 1,3, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0,0.0, 30,10,0,0);
    annotInput_ = new IhsJRestrictedTextField("", IhsJRestrictedTextField.regexNoQuotes +"{32}" , 20);
    IhsGridBagUtil.constrain(viewPanel, annotInput_, 2,3, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,1.0, 30,10,0,10);
    IhsGridBagUtil.constrain(viewPanel, new JLabel(IhsRCM.get().getText("ViewAnnotHint")), 1,4, 2,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,1.0, 10,10,0,10);
    IhsGridBagUtil.constrain(viewPanel, new JLabel(IhsRCM.get().getText("LayoutPrompt")), 1,5, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.0,0.0, 30,10,10,0);
    layoutInput_ = new IhsJComboBox();
    // Item order matters: go() selects index 0 for grid and 1 for circle, and validateForExit()
    // maps the selected text back to a layout number.
    layoutInput_.addItem(IhsRCM.get().getText("LayoutGrid"));
    layoutInput_.addItem(IhsRCM.get().getText("LayoutCircle"));
    // Two rows show both layout choices without a scroll bar.
    layoutInput_.setMaximumRowCount(2);
    IhsGridBagUtil.constrain(viewPanel, layoutInput_, 2,5, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0,1.0, 30,10,10,10);
    
    Container contentPane = getContentPane();
    contentPane.setLayout(new BorderLayout());
    contentPane.add(buttonPanel, "South");
    contentPane.add(viewPanel, "Center");

	addKeyListener(theKeyListener_);
 
    pack();

    // Registers for application manager notifications so update() can close the panel on shutdown;
    // stop() removes this registration.
    IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
    
    if (debug) IhsRAS.methodExit(RASconstructor1, entryTime);

	}

/**
 * Process panel input, if valid.
 * @param e java.awt.event.ActionEvent Event to identify selection from panel.
 */
public void actionPerformed(ActionEvent e) {

    // RAS - Entry...
    boolean debug = IhsRAS.traceOn(32768, 2);
    long entryTime = (debug) ? IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(e)) : 0L;

    if (e.getSource() == nextButton_) {

        // validateForExit() reads and writes localCollection_, so go() must have run before Next
        // is pressed; on failure the panel stays open with focus on the bad field.
        if (validateForExit()) parent_.next(1, localCollection_);
        }
    else if (e.getSource() == cancelButton_) {

        IhsMessageBoxData mbData = new IhsMessageBoxData();       
        mbData.setListener(this).
            setId("CancelAreYouSure").
            setText(IhsMB.get().getText("CancelAreYouSure")).
            setModal(true).
            setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").
            setHelpKey("CancelAreYouSure").
            setButtons(2);
            
        // The panel is passed as the listener, so the user's answer comes back through
        // jctMsgBoxAction().
        msgBox_ = new IhsMessageBoxWithHelp(this, mbData);
        msgBox_.setVisible(true);
        }           
    else if (e.getSource() == helpButton_) {

        IhsClient.getEUClient().getHelp().showHelp(IhsRCMHelp.class.getName(), IhsRCMHelp.RCMViewCollection);
        }

    // RAS - Exit...
    if (debug) IhsRAS.methodExit(RASactionPerformed, entryTime);
    }

/**
 * Start the Collection View panel.
 */
public void go(IhsRCMCollection ac) {
    
    // RAS - Entry...
    boolean debug = IhsRAS.traceOn(32768, 2);
    long entryTime = (debug) ? IhsRAS.methodEntry(RASgo) : 0L;

    localCollection_ = ac;
    // Fields are filled from the collection each time go() runs, so reopening the panel shows the
    // values last saved into it.
    viewInput_.setText(localCollection_.getName());
    annotInput_.setText(localCollection_.getAnnotation());

    // Layout type 9 is the grid layout.
    if (localCollection_.getLayoutType() == 9) {

        layoutInput_.setSelectedIndex(0);
        }
    else layoutInput_.setSelectedIndex(1);

        // Show the dialog.
        setBounds(IhsJBaseFrame.screenCenteredRectangle(getSize()));
        setVisible(true);

        // Focus is requested once now and again after pending events, so it still lands on the
        // name field if showing the window moves focus meanwhile.
        viewInput_.requestFocus();

        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                viewInput_.requestFocus();
            }
        });

    // RAS - Exit...
    if (debug) IhsRAS.methodExit(RASgo, entryTime);
    }

	public void jctMsgBoxAction(JctMsgBoxActionEvent event) {
		
		// The cast assumes every box reporting here is an IhsMessageBoxWithHelp, as the one made
		// in actionPerformed() is.
		IhsMessageBoxWithHelp mb = (IhsMessageBoxWithHelp) event.getSource();
		
		if (mb.getMBData().idEquals("CancelAreYouSure")) {
			
		// Only a pressed value of 0 closes the panel through stop(); any other value leaves the
		// panel open and just disposes the box below.
		switch(msgBox_.getPressed()) {

			case 0 : {
				stop();
				break;
				}
			}
		}
	
	// Runs for every answer, including after stop(), so no box stays open or referenced.
	if (msgBox_ != null) {
		
		msgBox_.dispose();
		msgBox_ = null;
		}
	}

/**
 * Stop the Collection View panel.
 */
public void stop() {
    
    // RAS - Entry...
    boolean debug = IhsRAS.traceOn(32768, 2);
    long entryTime = (debug) ? IhsRAS.methodEntry(RASstop) : 0L;

    // Close the dialog.
    IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);
    setVisible(false);
    dispose();
    // The wizard is told last, after this panel is hidden and disposed.
    parent_.stop();

    // RAS - Exit...
    if (debug) IhsRAS.methodExit(RASstop, entryTime);
    }

/**
 * Manage shutdown.
 * @param observed java.util.Observable Object that is being observed.
 * @param obj java.lang.Object Object to identify update context.
 */
public void update(Observable observed, Object obj) {

    // RAS - Entry...
    boolean debug1 = IhsRAS.traceOn(32768, 2);
    boolean debug2 = IhsRAS.traceOn(32768, 32);
    long entryTime = (debug1) ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(observed), IhsRAS.toString(obj)) : 0L;

    // Every other notification is ignored; only a shutdown update closes the panel.
    if (obj instanceof IhsShutdownUpdate) stop();

    // RAS - Exit...
    if (debug1) IhsRAS.methodExit(RASupdate, entryTime);
    }

/**
 * Validate input to determine if it's alright to continue.
 * @return boolean True if it's alright to continue.
 */
public boolean validateForExit() {

    // RAS - Entry...
    boolean debug = IhsRAS.traceOn(32768, 2);
    long entryTime = (debug) ? IhsRAS.methodEntry(RASvalidateForExit) : 0L;

    // Validate.
    boolean alright = true;

    // Layout is written before the text checks, so it is saved even when validation fails; text
    // matching neither item leaves the layout type unchanged.
    if (layoutInput_.getSelectedItem().toString().equals(IhsRCM.get().getText("LayoutGrid"))) {

        localCollection_.setLayoutType(9);
        }
    else if (layoutInput_.getSelectedItem().toString().equals(IhsRCM.get().getText("LayoutCircle"))) {

        localCollection_.setLayoutType(7);
        }

    // Only the empty-name check runs unconditionally; each later check also needs alright to be
    // true, so at most one message is shown per press.
    if (viewInput_.getText().equals("")) {
        
        alright = false;
        viewInput_.requestFocus();       
        IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNoName"), RASvalidateForExit, false);
        }
    
    // For a name "a++ b" the concatenation message appears and the space check is skipped, since
    // alright is already false.
    if (viewInput_.getText().indexOf("++") > -1 && alright == true) {

        alright = false;
        viewInput_.requestFocus();       
		IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNameContainsConcatenation", "++"), RASvalidateForExit, false);
        }

    // The annotation gets the same "++" check as the name, with focus moved to the annotation
    // field.
    if (annotInput_.getText().indexOf("++") > -1 && alright == true) {

        alright = false;
        annotInput_.requestFocus();       
		IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgNameContainsConcatenation", "++"), RASvalidateForExit, false);
        }
        
    if (viewInput_.getText().indexOf(" ") > -1 && alright == true) {

        alright = false;
        viewInput_.requestFocus();       
	IhsMessageBox.okMessage(this, IhsMB.get().getText("MsgBadName"), RASvalidateForExit, false);
        }

    // Name and annotation are stored only when every check passed, so a rejected press leaves them
    // as they were.
    if (alright) {   

        localCollection_.setName(viewInput_.getText());	
        localCollection_.setAnnotation(annotInput_.getText());	
        }
            
    // RAS - Exit...
    if (debug) IhsRAS.methodExit(RASvalidateForExit, entryTime);
    return alright;
    }

  static class RKeyAdapter extends KeyAdapter {

    private final IhsRCMWizardPanelView panel;


    RKeyAdapter(IhsRCMWizardPanelView p) {
        super();

        panel = p;

    }


    /**
     * Enter and Escape are turned into button clicks, so they take the same actionPerformed()
     * paths as Next and Cancel.
     */
    public void keyPressed(KeyEvent ke) {
        boolean debug = IhsRAS.traceOn(16, 2);
        long entryTime = debug ? IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ke)) : 0L;

        panel.getFocusOwner();

        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {

            // doClick() fires the button's action listeners, so Enter also validates before moving
            // on.
            panel.nextButton_.doClick();
        }
        else if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {

            // Escape opens the same confirmation box as Cancel rather than closing the panel
            // directly.
            panel.cancelButton_.doClick();
        }

        if (debug)
            IhsRAS.methodExit(RASkeyPressed, entryTime);
    }
  }

}
