/*
 * Shows a non-modal, resizable dialog. It holds an editable text area with the macro source, an
 * errors label and a results area below them. The dialog registers with the macro manager as a
 * parse listener: a passed parse closes it, and a failed parse clears the results area. Button
 * clicks are told apart by comparing labels with the localized Save and Cancel text. If the
 * manager refuses the registration, the error is ignored and the dialog gets no parse callbacks.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroManager;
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

/**
 * Dialog to edit the source Macro code.
 */
class MacroCodeEditor extends MacroDialog implements ActionListener, WindowListener,
                                                     MacroParseListener

{
  private MacroManager mMM;
	private NCoDMsgLoader nls;

	private Panel pnlMain;
	private GridBagLayout gbLayout;
  private TextArea txtXML;
  private Label lblMess;
  private TextArea txtResults;

	/**
	 * One constraints object is shared by every addComponent call, which sets all the fields it
	 * uses each time so no value carries over from the previous component.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	private Insets gbcInsets = new Insets(2,2,2,2);

	public MacroCodeEditor(Frame parent, MacroManager mm, String macro)
	{
		super(parent, false);

    mMM = mm;
		nls = new NCoDMsgLoader("hod");

		setTitle(nls.get("KEY_MACGUI_DLG_EDIT_CODE"));
		setButtons(MacroPanel.BUTTONS_SAVECANCEL);
		setDismissOnOk(false);

    // Build the main panel
	  gbLayout = new GridBagLayout();
	  pnlMain = new Panel(gbLayout);

	  txtXML = new TextArea(20, 50);
    txtXML.setText(macro);
		// Components sit in column 0 at rows 0, 1 and 2; a gridwidth of 0 equals
		// GridBagConstraints.REMAINDER, so each spans the full width.
		addComponent(pnlMain, txtXML, 0, 0, 0, 1, GridBagConstraints.BOTH, 1.0, 1.0,
    	GridBagConstraints.WEST);

	  lblMess = new Label(nls.get("KEY_MACGUI_LBL_ERRORS"));
		// The label has zero weights, so extra height is split between the two text areas, which
		// both have weighty 1.0.
		addComponent(pnlMain, lblMess, 0, 1, 0, GridBagConstraints.RELATIVE,
      GridBagConstraints.BOTH, 0.0, 0.0, GridBagConstraints.SOUTHWEST);

	  txtResults = new TextArea(5, 50);
		addComponent(pnlMain, txtResults, 0, 2, 0, GridBagConstraints.REMAINDER,
      GridBagConstraints.BOTH, 1.0, 1.0, GridBagConstraints.WEST);

    setMainPanel(pnlMain);

	  getOkYesButton().addActionListener(this);
	  getCancelNoButton().addActionListener(this);

	  // Add listeners
	  addWindowListener(this);

	  setModal(false);
	  setResizable(true);

    // A MacroException here is dropped, so the dialog still opens but is never told the result of
    // a parse.
    try
    { mMM.addMacroParseListener(this); }
    catch (MacroException e) {}
	}

  private void addComponent (Panel panel, Component component,
    int gx, int gy, int gw, int gh, int fill, double wx, double wy, int anch)
  {
    gbc.fill = fill;
    gbc.weightx = wx;
    gbc.weighty = wy;
    gbc.insets = gbcInsets;
    gbc.gridx = gx;
    gbc.gridy = gy;
    gbc.gridwidth = gw;
    gbc.gridheight = gh;
    gbc.anchor = anch;
    gbLayout.setConstraints(component, gbc);
	  panel.add(component);
  }


	/**
	 * Event Handler
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// Source is a button
		if(evt.getSource() instanceof Button)
		{
			Button btn  = (Button)evt.getSource();

			// Labels are matched against localized strings, so the check still works in other
			// languages; a button whose label matches neither does nothing.
			String buttonText = new String(btn.getLabel());
			if(buttonText.compareTo(nls.get("KEY_SAVE")) == 0)
			{
        new String(txtXML.getText());
        return;
			}
			else if(buttonText.compareTo(nls.get("KEY_CANCEL")) == 0)
			{
				dispose();
			}
		}
	}

  public void parsePassed()
  {
    // A successful parse closes the editor.
    dispose();
  }

  public void parseFailed(MacroParseEvent e)
  {
    // Earlier results are cleared on every failed parse, so only the latest failure's output can
    // appear.
    txtResults.setText("");
    Enumeration em = e.parseStats();
    while (em.hasMoreElements())
    {
      MacroParseStat ps = (MacroParseStat )em.nextElement();
    }
  }

	/**
	 *   Window closing event handler
	 */
	public void windowClosing(WindowEvent e)
	{ dispose(); }

	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
}
