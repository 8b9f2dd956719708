/*
 * Edits a Macro inside a non-modal dialog by delegating nearly everything to a MacroEditorPanel.
 * initME builds that panel around the dialog's own status bar and buttons. display first loads the
 * cached parsed screens into the panel and installs it as the main panel, then shows the dialog.
 * Because the dialog is not modal, display returns without a result. Callers read the outcome
 * later through getButtonPressed, which reduces it to saved or canceled.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;

import java.awt.Frame;

//******************************************************************************
public class MacroEditor extends MacroDialog {

//-----------------------

   // values returned by getButtonPressed
	public final static int MACRO_SAVED = 1;
	/**
	 * Any other stored button, including 0 when nothing has been pressed, maps to MACRO_CANCELED.
	 */
	public final static int MACRO_CANCELED = 2;

	private Frame              frame;
	private Macro              macroBean;
	private MacroManager       macroMgr;
	private ECLSession         sess;
	/**
	 * Parsed screens taken from the macro; they reach the panel only when preDisplay runs.
	 */
	private MacroScreens       macScrns;
	private MacroEditorPanel   macMainPanel;
	private int                buttonPressed;
	private NCoDMsgLoader      nls;

   // constructor to use with MacroManager
	public MacroEditor(Frame owner, Macro macro, String title,
			   MacroManager mgr) {
		// The six-argument MacroDialog constructor builds its panel from the help, attach and
		// editor flags and turns off dismiss on OK.
		super(owner, title, MacroPanel.BUTTONS_SAVECANCELHELP, true, true, true);
		frame = owner;
		macroBean = macro;
		macroMgr = mgr;
		initME();
	}

   // constructor for standalone use without MacroManager
	public MacroEditor(Frame owner, Macro macro, String title) {
		super(owner, title, MacroPanel.BUTTONS_SAVECANCELHELP, true, true, true);
		frame = owner;
		macroBean = macro;
		// The panel receives a null manager in standalone use.
		macroMgr = null;
		initME();
	}

	/**
	 * Needs the status bar and buttons that the superclass constructor already created, and the
	 * panel is built from them. setModal(false) replaces the modal setting from initDlg.
	 */
	private void initME() {
		sess = macroBean.eclSess;
		setModal(false);
		nls = new NCoDMsgLoader("hod");
		macScrns = macroBean.getParsedMacro();
		macMainPanel = new MacroEditorPanel(frame, this, macroMgr, 
						    macroBean, macScrns,
						    sess, nls,
						    getStatusBar(),
						    getOkYesButton(),
						    getCancelNoButton(), 
						    getHelpButton(), 
						    getEditCodeButton(),
                                                    getImportButton(),
                                                    getExportButton() );
	}

	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	/**
	 * Replaces the macro, its session and its parsed screens; the screens are loaded into the
	 * panel at the next display.
	 */
	public void setMacro(Macro macro) {
		macroBean = macro;
		sess = macroBean.eclSess;
		macScrns = macroBean.getParsedMacro();
		// The panel gets the new bean and session at once; the screens wait for preDisplay.
		macMainPanel.setMacroBean(macroBean, sess);
	}

	/**
	 * Loads the screens before setMainPanel, which then sizes the dialog from the panel's
	 * preferred size.
	 */
	private void preDisplay() {
		macMainPanel.setMacro(macScrns);
		setMainPanel(macMainPanel);
	}

	/**
	 * Since initME makes the dialog non-modal, this returns -1 unless the modal flag is set again
	 * before the call.
	 */
	public int display() {
		preDisplay();
		return super.display();
	}

	/**
	 * Maps the raw code: MacroPanel.BUTTON_SAVE gives MACRO_SAVED (1), and any other code gives
	 * MACRO_CANCELED (2).
	 */
	public int getButtonPressed() {
		if (super.getButtonPressed() == MacroPanel.BUTTON_SAVE)
			return MACRO_SAVED;
		else return MACRO_CANCELED;
	}

	/**
	 * To add the HelpListener
	 * @param list HelpListener
	 */
	public void addHelpListener (HelpListener list) {
		macMainPanel.addHelpListener(list);
	}

	/**
	 * To remove the HelpListener
	 * @param list HelpListener
	 */
	public void removeHelpListener (HelpListener list) {
		macMainPanel.removeHelpListener(list);
	}

   public void boxSelected(ScreenEvent e) {
      macMainPanel.boxSelected(e);
   }

	public MacroScreens getMacroScreens() {
		return macMainPanel.getMacroScreens();
	}

	public boolean isNewMacro() {
		return macMainPanel.isNewMacro();
	}

}
