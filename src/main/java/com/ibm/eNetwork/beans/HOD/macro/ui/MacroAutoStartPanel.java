/*
 * Builds an AWT panel that asks a yes/no question about auto start, using two grouped radio
 * choices and one OK button. Neither choice is selected at first; setYes and setNo each select one
 * choice and clear the other. Enter on a choice fires OK and Tab moves focus; there is no Escape
 * handling. A caller that sets firstShowing before the panel appears has focus moved from the Yes
 * choice to OK the first time Yes gains focus.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroAutoStartPanel extends Panel implements FocusListener, KeyListener
{
	private String className = this.getClass().getName();
	private NCoDMsgLoader nls;

	private MultiLineLabel yesNoText;
	private CheckboxGroup Group1;
	private Checkbox rdoYes;
	private Checkbox rdoNo;
	public Button btnOK;
	private EventButton eBtnOK;
	private Panel pnlAutoStart;

	/**
	 * A one-shot flag read by focusGained: the caller sets it to true, and focusGained clears it
	 * after moving focus once.
	 */
	public boolean firstShowing = false;

  //
  // Button that fires its action when Enter is pressed on it
  //
	public static class EventButton extends Button implements KeyListener
	{
		// the panel this button belongs to
		private MacroAutoStartPanel owner;

		public void processActionEvent( ActionEvent ev )
		{ super.processActionEvent( ev ); }

		public EventButton( MacroAutoStartPanel mdp,
                        String text )
		{
			super( text );
			owner = mdp;
			// The button listens to its own keys, so Enter while it has focus fires it like a
			// click.
			this.addKeyListener(this);
		}

		public void keyTyped(KeyEvent e) {}
		public void keyReleased(KeyEvent e) {}
		public void keyPressed(KeyEvent e)
		{
			if ( (e.getKeyCode() == e.VK_ENTER) )
			{
        processActionEvent( new ActionEvent(this,
          ActionEvent.ACTION_PERFORMED,
          this.getActionCommand()) );
      }
    }
  }

	public MacroAutoStartPanel(NCoDMsgLoader nls)
	{
		this.nls = nls;
		initPanel();
	}
	
	public void init()
	{
	}

	void initPanel()
	{
		yesNoText = new MultiLineLabel(nls.get("MACRO_ELF_AUTO_START_YES_NO"), 200);
		Group1 = new CheckboxGroup();
		// Both choices start unselected, so isYes and isNo both return false until the user picks
		// one or a setter is called.
		rdoYes = new Checkbox(nls.get("KEY_YES"), Group1, false);
		rdoNo = new Checkbox(nls.get("KEY_NO"), Group1, false);
		eBtnOK = new EventButton(this, nls.get("KEY_OK"));
    btnOK = eBtnOK;

    Panel pnlRadio = new Panel();
		pnlRadio.add(rdoYes);
		pnlRadio.add(rdoNo);

		Panel pnlButt = new Panel();
		pnlButt.add(btnOK);

		GridBagLayout      gbLayout      = new GridBagLayout();
		GridBagConstraints gbConstraints = new GridBagConstraints();

		setLayout(gbLayout);

		gbConstraints.weightx = 1.0;
		gbConstraints.weighty = 1.0;
		gbConstraints.fill = GridBagConstraints.NONE;
		gbConstraints.insets = new Insets(4,4,4,4);

		pnlAutoStart = new Panel( gbLayout );

		gbConstraints.anchor = GridBagConstraints.CENTER;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints( yesNoText , gbConstraints );
		pnlAutoStart.add(yesNoText );

		gbConstraints.anchor = GridBagConstraints.CENTER;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints( pnlRadio , gbConstraints );
		pnlAutoStart.add(pnlRadio );
		
		gbConstraints.anchor = GridBagConstraints.SOUTH;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gbLayout.setConstraints( pnlButt , gbConstraints );
		pnlAutoStart.add(pnlButt );
		
		// Make the inner panel the content of this panel
		setLayout(new BorderLayout());
		add(pnlAutoStart);

		rdoYes.addKeyListener(this);
		rdoNo.addKeyListener(this);
		eBtnOK.addKeyListener(this);
    //
		rdoYes.addFocusListener(this);

	}

	public boolean isYes()
	{
		return rdoYes.getState();
	}
	
	public void setYes(boolean theState)
	{
		rdoYes.setState(true); rdoNo.setState(false);
	}

	public boolean isNo()
	{
		return rdoNo.getState();
	}

	public void setNo(boolean theState)
	{
		rdoNo.setState(true); rdoYes.setState(false);
	}

	public void focusGained(FocusEvent e)
	{
		// on first showing, move the focus from the Yes choice to the OK button
		if (firstShowing == false)
			return;

		// Only rdoYes registers this listener, so the source is always that Checkbox and the cast
		// cannot fail.
		if ((Checkbox)e.getSource() == rdoYes)
		{
			eBtnOK.requestFocus();
			firstShowing = false;
		}
	}

	public void focusLost(FocusEvent e) {}


	public void keyTyped(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
	public void keyPressed(KeyEvent e) 
	{
		if ( (e.getKeyCode() == e.VK_ENTER) )
		{
			// Enter fires OK from either radio choice but not from OK itself, because OK's own key
			// listener already fires it; the test here is by identity, not by button type.
			if ( eBtnOK.isEnabled() && e.getSource() != eBtnOK )
				eBtnOK.processActionEvent( new ActionEvent(btnOK, 
          ActionEvent.ACTION_PERFORMED,
          btnOK.getActionCommand()));
		}
		// Tab moves focus forward from the component that received the key, whether or not Shift
		// is held.
		if ( (e.getKeyCode() == e.VK_TAB) )
			((Component)e.getSource()).transferFocus();
	}
	
}
