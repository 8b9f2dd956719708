/*
 * Shows a macro's XML in an editable text area and lets the user save it back through the macro's
 * own parser, in a dialog that is neither modal nor fixed in size. The dialog registers as a parse
 * listener on the macro. Save hands the text to the macro. A successful parse returns through
 * parsePassed, which loads the parsed screens into the owning editor panel and closes the dialog.
 * A failed parse lists each error in the results area and leaves the dialog open for another try.
 * The listener is removed when the window has closed.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;

//================================================================================
//			Edit Macro XML code
//================================================================================

class MacroEditCodeDlg extends MacroDialog implements ActionListener, WindowListener, MacroParseListener {
	private Macro macro;
	private NCoDMsgLoader nls;
	private MacroEditorPanel pnlGUI;

	// Edit the Macro XML
	private Panel pnlMain;
	private GridBagLayout gbLayout;
	/**
	 * One constraints object is reused for every component; addComponent overwrites every field it
	 * sets before each setConstraints call.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	private Insets gbcInsets = new Insets(2, 2, 2, 2);

	private TextArea txtXML;
	private Label lblMess;
	private TextArea txtResults;

	/**
	 * Sets every constraint field the layout needs, so no value carries over from the previous
	 * component added through the shared gbc.
	 */
	private void addComponent(Panel cont, Component component, int x, int y, int width, int height, int fill, double weightx, double weighty, int anchor) {
		gbc.fill = fill;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = gbcInsets;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.anchor = anchor;
		gbLayout.setConstraints(component, gbc);
		cont.add(component);
	}

	public MacroEditCodeDlg(Frame owner, Macro macro, String xmlText, NCoDMsgLoader nls, MacroEditorPanel parent) {
		super(owner, false);
		this.macro = macro;
		this.nls = nls;
		this.pnlGUI = parent;

		setTitle(this.nls.get("KEY_MACGUI_DLG_EDIT_CODE"));
		// With the Save/Cancel button set, the OK/Yes button carries the Save label that
		// actionPerformed looks for.
		setButtons(MacroPanel.BUTTONS_SAVECANCEL);
		setDismissOnOk(false);

		// build out the dialog contents
		gbLayout = new GridBagLayout();
		pnlMain = new Panel(gbLayout);

		txtXML = new TextArea(20,50);
		txtXML.setText(xmlText);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so each component fills its own full
		// row. The two text areas have weight 1 and absorb resizing, while the label has weight 0
		// and keeps its size.
		addComponent(pnlMain, txtXML, 0, 0, 0, 1, GridBagConstraints.BOTH, 1, 1, GridBagConstraints.WEST);

		lblMess = new Label(this.nls.get("KEY_MACGUI_LBL_ERRORS"));
		addComponent(pnlMain, lblMess, 0, 1, 0, GridBagConstraints.RELATIVE, GridBagConstraints.BOTH, 0, 0, GridBagConstraints.SOUTHWEST);

		txtResults = new TextArea(5,50);
		addComponent(pnlMain, txtResults, 0, 2, 0, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, 1, 1, GridBagConstraints.WEST);

		// setMainPanel also resizes the dialog to the panel's preferred size plus the window
		// insets.
		setMainPanel(pnlMain);

		// set up all the listeners
		getOkYesButton().addActionListener(this);
		getCancelNoButton().addActionListener(this);
		addWindowListener(this);
		// This overrides the modal flag that initDlg set. MacroDialog.display therefore returns -1
		// at once instead of a button code.
		setModal(false);
		setResizable(true);
        // If registration throws, the constructor stops here. The dialog is still built, but parse
        // results will not reach it.
        try {
            macro.addMacroParseListener(this);
        }
        catch (MacroException ae)
        {
            return;
        }
	}

	/**
	 * Buttons are told apart by their label text against the localized Save and Cancel strings.
	 * Save only starts a parse. Closing on success happens in parsePassed, and a MacroException
	 * leaves the dialog open.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();
		Button b = null;

		if (obj instanceof Button) {
			b = (Button) ae.getSource();
			String txt = new String(b.getLabel());
			if (txt.compareTo(nls.get("KEY_SAVE")) == 0) {
				String xmlText = new String(txtXML.getText());
				try {
				    macro.setMacro(xmlText);
				}
				catch (MacroException me) {
				    return;
				}
			}
			else if (txt.compareTo(nls.get("KEY_CANCEL")) == 0) {
				dispose();
			}
		}
	}

    /**
     * Runs after setMacro parses the text without error. dispose then fires windowClosed, which
     * unregisters this listener.
     */
    public void parsePassed() {
        MacroScreens ms = macro.getParsedMacro();
        pnlGUI.setMacro(ms);
        dispose();
    }

    public void parseFailed(MacroParseEvent e) {
        txtResults.setText("");
		Enumeration enumfe = e.parseStats();
		while (enumfe.hasMoreElements())
		{
		    MacroParseStat stat = (MacroParseStat) enumfe.nextElement();
		    txtResults.append(stat.getStatMessage() + ": " +
				      macro.getMacroName() + "(" +
				      stat.getLineNum() + "): " +
				      stat.getLineText() + "\n");
		}

    }

	/**
	 * Closing the window frame discards any edits without parsing them.
	 */
	public void windowClosing(WindowEvent we) {
	    dispose();
	}
	public void windowOpened(WindowEvent we) {}
	/**
	 * The parse listener is removed here, once the window is gone, so every way of closing
	 * unregisters it.
	 */
	public void windowClosed(WindowEvent we) {
	    try {
	        macro.removeMacroParseListener(this);
	    } catch (MacroException e) {
	    }
	}
	public void windowIconified(WindowEvent we) {}
	public void windowDeiconified(WindowEvent we) {}
	public void windowActivated(WindowEvent we) {}
	public void windowDeactivated(WindowEvent we) {}
}
