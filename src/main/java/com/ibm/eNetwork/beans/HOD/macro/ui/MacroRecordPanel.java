/*
 * Lets the user choose where a recorded macro goes: a new macro with a typed name and description,
 * or an existing one picked from a list, to be overwritten or appended. The New/Existing radio
 * pair switches a CardLayout between the two cards, and newState/existState enable only the
 * controls of the active mode. OK is enabled only while the chosen name (typed or selected) is
 * non-blank; the text and item listeners re-check this. Enter and Escape on the listened controls
 * fire OK or Cancel through EventButton.processActionEvent. An express logon checkbox appears only
 * when PkgCapability.hasSupport(55) is true at construction.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroRecordPanel extends Panel implements ItemListener, TextListener, FocusListener, KeyListener
{
	private String className = getClass().getName();

	private Label lblName;
	private Label lblDescription;
	private TextField tfName;
	private TextField tfDescription;
	public  Button btnOK;
	public  Button btnCancel;
	public  Button btnHelp;
	private EventButton eBtnOK;
	private EventButton eBtnCancel;
	private EventButton eBtnHelp;

	private List lstExisting;

	private CheckboxGroup Group1;
	private CheckboxGroup Group2;
	private Checkbox rdoExisting;
	private Checkbox rdoNew;
	private Checkbox rdoOverwrite;
	private Checkbox rdoAppend;

	private Panel pnlNew;
	private Panel pnlExist;
	private Panel pnlCards;

  // HOD messages API
  private NCoDMsgLoader nls;
  /**
   * Set at construction and again by removeAllExisting; the first focus on rdoNew after either one
   * moves focus to the name field, then clears this flag.
   */
  private boolean firstTime = true;

	/**
	 * Card keys for pnlCards; newState/existState show cards by these names, so they must match
	 * the names used when the cards were added.
	 */
	private static String NEW_PANEL = "New Panel";
	private static String EXIST_PANEL = "Exist Panel";

	private Checkbox chkExpressLogon;
	/**
	 * True only when chkExpressLogon was created, so every use of the checkbox in this class is
	 * guarded by it; enableExpressLogon(false) sets it back to false.
	 */
	private boolean showExpressLogon = false;
	
	public MacroRecordPanel(NCoDMsgLoader nls)
	{
		super();
		this.nls = nls;

		initPanel();
	}

	public void init()
	{
	}

	void initPanel()
	{
		lblName = new Label(nls.get("KEY_MACRO_REC_NEW_NAME"));
		tfName = new TextField(15);
		lblDescription = new Label(nls.get("KEY_MACRO_REC_NEW_DESC"));
		tfDescription = new TextField(28);
		lstExisting = new List(5, false);

		eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
		eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));
		eBtnOK =  new EventButton(this, nls.get("KEY_OK"));

		// keep local copies, we don't need control all the buttons in here...
		btnCancel = eBtnCancel;
		btnOK = eBtnOK;
		btnHelp = eBtnHelp;
		// Hides the help button, but only when capability 105 is supported, the same condition
		// under which it is added to the layout.
		showHelp(false);

		Group1 = new CheckboxGroup();
		// Both radios start unselected; newState at the end of initPanel selects New.
		rdoNew = new Checkbox(nls.get("NEW"), Group1, false);
		rdoExisting = new Checkbox(nls.get("KEY_EXISTING"), Group1, false);

		Group2 = new CheckboxGroup();
		rdoOverwrite = new Checkbox(nls.get("KEY_OVERWRITE"), Group2, false);
		rdoAppend = new Checkbox(nls.get("KEY_APPEND"), Group2, false);

		// Add the ExpressLogon checkbox when the package supports it
		if(PkgCapability.hasSupport(55)) 
		{
			chkExpressLogon = new Checkbox(nls.get("MACRO_ELF_FUNCTION"), false);
			showExpressLogon = true;
		}

		// render the panel elements
		GridBagLayout gridbag = new GridBagLayout();
		// One GridBagLayout and one constraints object are shared by several panels;
		// setConstraints keeps its own copy for each component, so later changes to c do not alter
		// components already placed.
		GridBagConstraints c = new GridBagConstraints();
		this.setLayout(gridbag);
		c.weightx = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(4, 4, 4, 4);

		// render upper Panel (New / Existing radios and sub panels)
		Panel pnlUpper = new Panel(gridbag);
		// RELATIVE then REMAINDER puts New and Existing on one row.
		c.gridwidth = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(rdoNew, c);
		pnlUpper.add(rdoNew);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(rdoExisting, c);
		pnlUpper.add(rdoExisting);

		pnlNew = new Panel(gridbag);
		// gridwidth is still REMAINDER here, so the label and field for name and for description
		// each take their own row.
		gridbag.setConstraints(lblName, c);
		pnlNew.add(lblName);
		gridbag.setConstraints(tfName, c);
		pnlNew.add(tfName);
		gridbag.setConstraints(lblDescription, c);
		pnlNew.add(lblDescription);
		gridbag.setConstraints(tfDescription, c);
		pnlNew.add(tfDescription);

		pnlExist = new Panel(gridbag);
		// The list gets a full row; Overwrite and Append then share the row below it.
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(lstExisting, c);
		pnlExist.add(lstExisting);
		c.gridwidth = GridBagConstraints.RELATIVE;
		gridbag.setConstraints(rdoOverwrite, c);
		pnlExist.add(rdoOverwrite);
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(rdoAppend, c);
		pnlExist.add(rdoAppend);

		pnlCards = new Panel(new CardLayout());
		pnlCards.add(NEW_PANEL, pnlNew);
		pnlCards.add(EXIST_PANEL, pnlExist);

		// render lower panel (cancel/OK)
		Panel pnlLexpress = null;

		// With express logon, the checkbox sits above the buttons in a BorderLayout panel;
		// otherwise the button panel goes straight to South.
		if(showExpressLogon) {
			pnlLexpress = new Panel();
			pnlLexpress.add(chkExpressLogon);
		}
		Panel pnlLower = new Panel();
		pnlLower.add(btnOK);
		pnlLower.add(btnCancel);
		if(PkgCapability.hasSupport(105))
		{
			pnlLower.add(btnHelp);
		}

		Panel pnlNXlexpress = null;
		if (showExpressLogon) {
			pnlNXlexpress = new Panel();
			pnlNXlexpress.setLayout(new BorderLayout());
			pnlNXlexpress.add(pnlLexpress,"North");
			pnlNXlexpress.add(pnlLower,"South");
		}

		// layout bottom else set as OK/Cancel buttons as the main Panel layout
		setLayout(new BorderLayout());
		add(pnlUpper, "North");
		add(pnlCards, "Center");
		if (showExpressLogon) {
			add(pnlNXlexpress,"South");
		} else {
			add(pnlLower,"South");
		}
		
		rdoExisting.addItemListener(this);
		// Focus on rdoNew drives the firstTime redirect. Focus listeners on Overwrite/Append are
		// added only when the express checkbox exists.
		rdoNew.addFocusListener(this);
		rdoNew.addItemListener(this);
		lstExisting.addItemListener(this);
		tfName.addTextListener(this);

		tfName.addKeyListener(this);
		tfDescription.addKeyListener(this);
		lstExisting.addKeyListener(this);
		rdoExisting.addKeyListener(this);
		rdoNew.addKeyListener(this);
		rdoOverwrite.addKeyListener(this);
		rdoAppend.addKeyListener(this);

		if (showExpressLogon) 
		{		
			rdoOverwrite.addFocusListener(this);
			rdoAppend.addFocusListener(this);
		}

		eBtnOK.addKeyListener(this);
		eBtnCancel.addKeyListener(this);
		eBtnHelp.addKeyListener(this);
		
		tfName.requestFocus();
		// Puts the panel in New mode with the New card showing. OK's enabled state is not set
		// here.
		newState();
	}


	/**
	 * New mode: name fields on, list and Overwrite/Append off with Overwrite preselected, express
	 * checkbox enabled and cleared.
	 */
	private void newState()
	{
		lblName.setEnabled(true);
		lblDescription.setEnabled(true);
		tfName.setEnabled(true);
		tfDescription.setEnabled(true);

		lstExisting.setEnabled(false);
		rdoAppend.setEnabled(false);
		rdoOverwrite.setEnabled(false);
		rdoOverwrite.setState(true);

		rdoNew.setState(true);
		
		if(showExpressLogon)
		{
			chkExpressLogon.setEnabled(true);
			chkExpressLogon.setState(false);
		}

		((CardLayout) pnlCards.getLayout()).show(pnlCards, NEW_PANEL);
	}


	/**
	 * Existing mode, the mirror of newState: name fields off, list and both radios on, Overwrite
	 * preselected, express checkbox enabled and cleared.
	 */
	private void existState()
	{
		lblName.setEnabled(false);
		lblDescription.setEnabled(false);
		tfName.setEnabled(false);
		tfDescription.setEnabled(false);

		lstExisting.setEnabled(true);
		rdoAppend.setEnabled(true);
		rdoOverwrite.setEnabled(true);
		rdoOverwrite.setState(true);

		rdoExisting.setState(true);
		
		if(showExpressLogon)
		{
			chkExpressLogon.setEnabled(true);
			chkExpressLogon.setState(false);
		}
		
		((CardLayout) pnlCards.getLayout()).show(pnlCards, EXIST_PANEL);
	}

	  /**
	     * Listen to the text for enabling/disablng the OK button
	     */
	public void textValueChanged(TextEvent e)
	  {
	    // Example: typing "  " trims to length 0 and disables OK; typing "a" enables it.
	    if (e.getSource() == tfName) {
	      String newName = tfName.getText();
	      if (newName == null)
		return;

	      newName = newName.trim();
	      if (newName.length() != 0) {
		btnOK.setEnabled(true);
	      } else {
		btnOK.setEnabled(false);
	      }
	    }

	  }

    /**
     *  Listens for focus changes
     * @param e
     */
	public void focusGained(FocusEvent e)
	{
		// Only the first focus on rdoNew after a reset redirects to the name field, so later
		// tabbing onto rdoNew is not pulled away.
		if (e.getSource() == rdoNew)
		{
			if (firstTime)
			{
				tfName.requestFocus();
				firstTime = false;
			}
		}
		// ExpressLogon follows the overwrite/append choice
		if (showExpressLogon) 
		{
			// Keyed on focus, not selection: moving focus to Append disables and clears express
			// logon, and moving focus to Overwrite re-enables it unchecked.
			if (e.getSource() == rdoAppend) 
			{
				chkExpressLogon.setEnabled(false);
				chkExpressLogon.setState(false);
			}
			if (e.getSource() == rdoOverwrite) 
			{
				chkExpressLogon.setEnabled(true);
				chkExpressLogon.setState(false);
			}
		}
	}

	public void focusLost(FocusEvent e)
	{
	}

    /**
     *  Listens for any selection events
     * @param e
     */
    public void itemStateChanged(ItemEvent e)
	  {
	    // Fresh placeholders rather than null, so the == checks below are simply false when the
	    // source is the other type.
	    Checkbox chk = new Checkbox();
	    List lst = new List();
	    if (e.getSource() instanceof Checkbox)
	      chk = (Checkbox) e.getSource();
	    else if (e.getSource() instanceof List)
	      lst = (List) e.getSource();

	    // check the List first
	    if (lst == lstExisting) {
	      // A null selection returns early and leaves OK unchanged; a blank item disables OK.
	      String newName = lstExisting.getSelectedItem();
	      if (newName == null)
		return;
	      newName = newName.trim();
	      if (newName.length() != 0) {
		btnOK.setEnabled(true);
	      } else {
		btnOK.setEnabled(false);
	      }
	      return;
	    }
	    
	    // Both radios of Group1 come here; rdoNew's state alone decides the mode.
	    if ((rdoNew == chk) || (rdoExisting == chk)){
	      if(!rdoNew.getState()) { // "exist" selected
		existState();
		lstExisting.requestFocus();
		// set default to the first selection if none selected
		if (lstExisting.getSelectedItem() == null)
		  lstExisting.select(0);
		// If the list is empty, no item is selected, so this is null and the method returns
		// without changing OK.
		String newName = lstExisting.getSelectedItem();
		if (newName == null)
		  return;
		newName = newName.trim();
		if (newName.length() != 0) {
		  btnOK.setEnabled(true);
		} else {
		  btnOK.setEnabled(false);
		}
		// existState already enabled these two radios; repeating it does no harm.
		rdoAppend.setEnabled(true);
		rdoOverwrite.setEnabled(true);
		return;
	      }
	      else { // "New" selected
		newState();
		tfName.requestFocus();
		String newName = tfName.getText();
		if (newName == null)
		  return;
		newName = newName.trim();
		if (newName.length() != 0) {
		  btnOK.setEnabled(true);
		} else {
		  btnOK.setEnabled(false);
		}
	      }
	    }
	  }

	public boolean isNew()
	{
		return rdoNew.getState();
	}

	public void setNew(boolean state)
	{
		// if state is true, select "new", else choose "exist"
		if (state)
		{
			rdoNew.setState(true);
			newState();
		}
		else
		{
			rdoExisting.setState(true);
			existState();
		}
	}

	public boolean isOverwrite()
	{
		return rdoOverwrite.getState();
	}

	/**
	 * Selecting one radio in Group2 deselects the other. The express checkbox is not updated here,
	 * unlike the focus path.
	 */
	public void setOverwrite(boolean state)
	{
		// if state is true, select "overwrite", else choose "append"
		if (state)
			rdoOverwrite.setState(true);
		else
			rdoAppend.setState(true);
	}

	/**
	 * Overrides Component.getName. In New mode it returns the typed text untrimmed; otherwise it
	 * returns the selected list item, which is null when nothing is selected.
	 */
	public String getName()
	{
		if (isNew())
		{
			String NewMacro;
			NewMacro = tfName.getText();
			return NewMacro;
		}
		else
		{
			String OldMacro ;
			OldMacro = lstExisting.getSelectedItem();
			return OldMacro;
		}
	}

	public void setName(String name)
	{
		tfName.setText(name);
	}

	public String getDescription()
	{
		String Description = tfDescription.getText();
		// An empty description is returned as a single space; any other text is returned as typed.
		if (Description != null && Description.equals(""))
			return " ";
		else
			return tfDescription.getText();
	}

	public void setDescription(String desc)
	{
		tfDescription.setText(desc);
	}

	public void removeAllExisting()
	{
		lstExisting.removeAll();
		// Re-arms the one-time focus redirect for the next time the panel is filled.
		firstTime = true;
	}

	public void addExisting(String name)
	{
		lstExisting.addItem(name);
	}

	public void showHelp(boolean show)
	{
		if(PkgCapability.hasSupport(105))
		{
			btnHelp.setVisible(show);
		}
	}

	public boolean isExpressLogon()
	{
		return chkExpressLogon.getState();
	}
	
	/**
	 * Passing false also clears showExpressLogon, so newState, existState and focusGained stop
	 * re-enabling the checkbox, and nothing in this class sets it back to true.
	 */
	public void enableExpressLogon(boolean state)
	{
		if(showExpressLogon)
		{
			if(state)
			{
				chkExpressLogon.setEnabled(true);
				chkExpressLogon.setState(false);
			} else
			{
				chkExpressLogon.setEnabled(false);
				chkExpressLogon.setState(false);
				showExpressLogon = false;
			}
		}
	}
	
	public void keyTyped(KeyEvent e)
	{
	if (e.getSource() == tfName) {
	  // Consuming the key event stops these characters from reaching the field: the name rejects (
	  // ) ^ ~, and the description rejects ^ ~.
	  switch(e.getKeyChar()) {
	  case '(':
	  case ')':
	  case '^':
	  case '~':
	    e.consume();
	  }
	}
	if (e.getSource() == tfDescription) {
	  switch(e.getKeyChar()) {
	  case '^':
	  case '~':
	    e.consume();
	    return;
	  }
	}
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
	// Each EventButton handles Enter on itself, and this panel also listens to the buttons.
	// Skipping them here stops Enter on Cancel or Help from firing OK, and stops OK from firing
	// twice.
	if (e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getSource() instanceof EventButton)) {
	  if (eBtnOK.isEnabled()) {
	    eBtnOK.processActionEvent(new ActionEvent(btnOK,
	        ActionEvent.ACTION_PERFORMED, btnOK
		    .getActionCommand()));
	  }
	}

	// Escape fires Cancel from any listened control, buttons included, whether or not Cancel is
	// enabled.
	if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
	  eBtnCancel.processActionEvent(new ActionEvent(btnCancel,
	      ActionEvent.ACTION_PERFORMED, btnCancel.getActionCommand()));
	}

	// Tab moves focus on to the next component explicitly.
	if (e.getKeyCode() == KeyEvent.VK_TAB) {
	  ((Component) e.getSource()).transferFocus();
	}
	}

	/**
	 * A Button whose processActionEvent is public, so the panel can push synthetic action events
	 * to the button's listeners. Enter pressed on the button fires its own action.
	 */
	public static class EventButton extends Button implements KeyListener
	{
		public void processActionEvent(ActionEvent e)
		{
			super.processActionEvent(e);
		}

		public EventButton(MacroRecordPanel parent, String label)
		{
			super(label);
			this.parent = parent;
			addKeyListener(this);
		}

		public void keyTyped(KeyEvent e)
		{
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyPressed(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, this.getActionCommand()));
			}
		}

		private MacroRecordPanel parent;
	}
}
