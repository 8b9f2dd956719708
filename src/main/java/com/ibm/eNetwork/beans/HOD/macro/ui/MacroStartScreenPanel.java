package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This is a ELF wizard panel class
 */
public class MacroStartScreenPanel extends Panel
	implements FocusListener, KeyListener {

	private String					className  = (this.getClass()).getName();
	private NCoDMsgLoader			nls;
	private MacroExpressLogonWizard	elfWizard;

	private Label			lblStartScreen;
	private MultiLineLabel	pnlScreenText;
	private CheckboxGroup	Group1;
	private Checkbox		rdoYes;
	private Checkbox		rdoNo;

	private Panel			pnlStartScreen;	// This panel contains the text and the radio buttons

	/** 
 	 * When true, the first focus gained by the "Yes" check-box is moved to the
 	 * Next button
 	 */
	public boolean					firstShowing = false;

	/**
	 * Builds every component at once, so nls must be ready before construction. The wizard
	 * reference is used only later, by the focus and key handlers.
	 */
	public MacroStartScreenPanel(NCoDMsgLoader nls, MacroExpressLogonWizard elfWizard) {
		this.nls		= nls;
		this.elfWizard	= elfWizard;
		initPanel();
	}

	public void init() {
	}

	void initPanel() {
		pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_START_SCREEN_TEXT"), 240);

		Group1 = new CheckboxGroup();
		// Both boxes start unchecked, so isYes and isNo both return false until the user or a
		// setter picks one.
		rdoYes = new Checkbox(nls.get("KEY_YES"), Group1, false);
		rdoNo  = new Checkbox(nls.get("KEY_NO"),  Group1, false);

		Container pnlRadioButton = new Panel();
		pnlRadioButton.add(rdoYes);
		pnlRadioButton.add(rdoNo);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		this.setLayout(gbl);

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill    = GridBagConstraints.NONE;

		// gbl lays out the text and the radio row inside pnlStartScreen. With REMAINDER, each item
		// takes a whole row, so the text sits above the buttons.
		pnlStartScreen = new Panel(gbl);

		// Add textbox to the layout region panel
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridwidth = GridBagConstraints.REMAINDER;		
		gbl.setConstraints(pnlScreenText, gbc);
		pnlStartScreen.add(pnlScreenText);

		// Add checkbox
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridwidth = GridBagConstraints.REMAINDER;		
		gbl.setConstraints(pnlRadioButton, gbc);
		pnlStartScreen.add(pnlRadioButton);

		// Ensure that pnlStartScreen is in the center
		this.setLayout(new BorderLayout());
		// Added with no constraint, so it goes to the BorderLayout center. This replaces the
		// GridBagLayout set on this panel earlier.
		this.add(pnlStartScreen);

		rdoYes.addKeyListener(this);
		rdoNo.addKeyListener(this);
		// Only Yes gets the focus listener, so focusGained's source is always a Checkbox.
		rdoYes.addFocusListener(this);
	}

	public boolean isYes() {
		return rdoYes.getState();
	}

	public void setYes(boolean bState) {
		rdoYes.setState(bState);
		rdoNo.setState(!bState);
	}

	public boolean isNo() {
		return rdoNo.getState();
	}

	public void setNo(boolean bState) {
		rdoNo.setState(bState);
		rdoYes.setState(!bState);
	}

	/**
 	 * On first showing, moves focus from the "Yes" check-box to the Next
 	 * button so that the default action is obvious to the user.
 	 */
	public void focusGained(FocusEvent evt) {
		if (!firstShowing)
			return;

		// firstShowing is cleared after one redirect, so focus jumps to Next once each time it is
		// set to true.
		if ((Checkbox) evt.getSource() == rdoYes) {
			elfWizard.btnNext.requestFocus();
			firstShowing = false;
		}
	}

	public void focusLost(FocusEvent evt) {
	}

	public void keyTyped(KeyEvent evt) {
	}

	public void keyReleased(KeyEvent evt) {
	}

	/**
 	 * enable tab, escape and enter/return
 	 */
	public void keyPressed(KeyEvent evt) {
		// Tab is used as the tab traversal key

		if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter and Escape act only while the matching wizard button is enabled. The event
			// carries btnNext or btnBack as its source, with that button's action command.
			if (elfWizard.eBtnNext.isEnabled())
				elfWizard.eBtnNext.processActionEvent(new ActionEvent(elfWizard.btnNext, ActionEvent.ACTION_PERFORMED, elfWizard.btnNext.getActionCommand()));
		}
		if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
			if (elfWizard.eBtnBack.isEnabled())
				elfWizard.eBtnBack.processActionEvent(new ActionEvent(elfWizard.btnBack, ActionEvent.ACTION_PERFORMED, elfWizard.btnBack.getActionCommand()));
		}
		// Tab is passed on by hand to the next component in focus order.
		if (evt.getKeyCode() == KeyEvent.VK_TAB) {
			Component component;
			component = (Component) evt.getSource();
			component.transferFocus();
		}
	}
}
