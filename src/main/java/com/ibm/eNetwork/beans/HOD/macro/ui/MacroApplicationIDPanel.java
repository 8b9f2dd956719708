/*
 * Builds an AWT panel that asks for an application ID. It holds a label, a wrapped explanation, a
 * text field and OK and Cancel buttons, plus a Help button when package capability 105 is present.
 * The panel listens to its own field and buttons. Typing enables OK only while the trimmed text is
 * non-empty, Enter in the field fires OK, Escape fires Cancel and Tab moves focus. The buttons are
 * public so a container can attach action listeners; the panel only turns key presses into their
 * action events.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This is the panel to put in Application identification information.
 */
public class MacroApplicationIDPanel extends Panel
                                     implements TextListener, KeyListener
{
	private String className = this.getClass().getName();
	private NCoDMsgLoader nls;

	private Label lblApplicationIDPanel;
	private MultiLineLabel pnlScreenText;
	private TextField tfApplicationID;
	public Button btnOK;
	public Button btnCancel;
	public Button btnHelp;
	private EventButton eBtnOK;
	private EventButton eBtnCancel;
	private EventButton eBtnHelp;
	private Panel pnlApplicationID;


  //
  // Button that fires its action when Enter is pressed on it
  //
	public static class EventButton extends Button implements KeyListener
	{
		// the panel this button belongs to
		private MacroApplicationIDPanel owner;

		/**
		 * Made public so the panel can fire OK and Cancel itself; AWT delivers the event to the
		 * button's action listeners just as it would for a click.
		 */
		public void processActionEvent( ActionEvent ev )
		{ super.processActionEvent( ev ); }

		public EventButton( MacroApplicationIDPanel mdp,
                        String text )
		{
			super( text );
			owner = mdp;
			// The button listens to its own keys, so pressing Enter while it has focus acts like a
			// click.
			this.addKeyListener(this);
		}

		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {}
		public void keyPressed(KeyEvent e)
		{
			// The event carries the button's action command, which AWT defaults to the label, so
			// listeners that compare labels see the same value they would for a click.
			if ( (e.getKeyCode() == e.VK_ENTER) )
			{
				processActionEvent( new ActionEvent(this,
    				ActionEvent.ACTION_PERFORMED,
    				this.getActionCommand()) );
			}
		}
	}

	public MacroApplicationIDPanel(NCoDMsgLoader nls)
	{
		this.nls = nls;
		initPanel();
	}

	public void init()
	{

	}

	void initPanel()
	{
		lblApplicationIDPanel = new Label(nls.get("MACRO_ELF_APPL_ID_LABEL"), Label.LEFT);
		pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_APPL_ID_TEXT"), 180);
		tfApplicationID = new TextField(10);
		eBtnOK = new EventButton(this, nls.get("KEY_OK"));
		eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
    eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));
    btnOK = (Button )eBtnOK;
    btnCancel = (Button )eBtnCancel;
    btnHelp = (Button )eBtnHelp;
    // Help starts hidden; showHelp(true) reveals it later, but only when capability 105 is
    // present, since otherwise the button is never added.
    showHelp(false);
		Panel pnlButt = new Panel();
		pnlButt.add(btnOK);
		pnlButt.add(btnCancel);
    if (PkgCapability.hasSupport(105))
      pnlButt.add(btnHelp);

		GridBagLayout      gbLayout      = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();

		// The same GridBagLayout is set here and then reused for the inner panel; the BorderLayout
		// set further down replaces it on this panel, so in the end it lays out only the inner
		// panel.
		setLayout(gbLayout);

		gbConstraints.weightx = 1.0;
		gbConstraints.weighty = 1.0;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(4,4,4,4);

		pnlApplicationID = new Panel( gbLayout );

		gbConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// setConstraints copies the constraints, so one object can be changed and reused for each
		// row; gridwidth REMAINDER puts each component on a row of its own.
		gbLayout.setConstraints( lblApplicationIDPanel, gbConstraints );
		pnlApplicationID.add( lblApplicationIDPanel);
		
		gbConstraints.anchor = GridBagConstraints.WEST;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints( pnlScreenText, gbConstraints );
		pnlApplicationID.add( pnlScreenText );
		
		gbConstraints.anchor = GridBagConstraints.CENTER;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints( tfApplicationID, gbConstraints );
		pnlApplicationID.add( tfApplicationID );

		gbConstraints.anchor = GridBagConstraints.SOUTH;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints( pnlButt, gbConstraints );
		pnlApplicationID.add( pnlButt );
		
		// Make the inner panel the content of this panel
		setLayout(new BorderLayout());
		add(pnlApplicationID);

		tfApplicationID.addTextListener(this);
		tfApplicationID.addKeyListener(this);
		// Each button now has two key listeners: its own, which fires that button on Enter, and
		// this panel's, which handles Escape and Tab (Enter fires OK only from the field).
		eBtnOK.addKeyListener(this);
		eBtnCancel.addKeyListener(this);
		eBtnHelp.addKeyListener(this);
	}

	public String getApplicationID()
	{
		// An empty field is returned as a single space: "" gives " ", while "  " is returned
		// unchanged.
		String text = tfApplicationID.getText();

		if (text != null)
			if (text.equals(""))
				text = " ";

		return text;
	}

	public void setApplicationID(String text)
	{
		tfApplicationID.setText(text);
	}

  public void showHelp( boolean show )
  {
    // Without capability 105 this does nothing, matching initPanel, which never adds the Help
    // button in that case.
    if (PkgCapability.hasSupport(105))
      btnHelp.setVisible(show);
  }

	public void textValueChanged(TextEvent te)
	{
		String text = null;

		// OK follows the field's trimmed text: "   " disables it and " a" enables it.
		if (te.getSource() == tfApplicationID)
		{
			text = tfApplicationID.getText();
			if (text == null) return;
			text = text.trim();
			if (text.length() == 0)
				btnOK.setEnabled(false);
			else
				btnOK.setEnabled(true);
		}
	}


	public void keyTyped(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
	public void keyPressed(KeyEvent e)
	{
		if ( (e.getKeyCode() == e.VK_ENTER) )
		{
			// Enter on a button is left to that button's own listener, detected by the EventButton
			// type, so here only Enter in the field fires OK, and only while OK is enabled.
			if ( eBtnOK.isEnabled() && !(e.getSource() instanceof EventButton) )
				eBtnOK.processActionEvent( new ActionEvent(btnOK,
          ActionEvent.ACTION_PERFORMED,
          btnOK.getActionCommand()));
		}
		// Escape fires Cancel whether the key came from the field or from any button.
		if ( (e.getKeyCode() == e.VK_ESCAPE) )
		{
			eBtnCancel.processActionEvent( new ActionEvent(btnCancel,
       ActionEvent.ACTION_PERFORMED,
       btnCancel.getActionCommand()));
		}
		// Tab is handled here and moves focus forward from whichever component received the key;
		// modifiers are not checked, so Shift+Tab also moves forward.
		if ( (e.getKeyCode() == e.VK_TAB) )
			((Component)e.getSource()).transferFocus();
	}
}
