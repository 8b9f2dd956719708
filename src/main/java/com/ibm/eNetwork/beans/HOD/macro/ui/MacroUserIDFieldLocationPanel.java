/*
 * Collects the screen position (row and column) and the value of a user ID field as one page of
 * the logon wizard. The Current button copies the host cursor row and column from the macro bean's
 * presentation space into the row and column fields. Every text change in the three fields
 * re-evaluates whether the wizard's Next button should be enabled, but only while this page is the
 * wizard's current panel. Enter and Escape are forwarded to the wizard's Next and Back buttons,
 * and Tab moves focus on. Layout goes through addComponent, which shares static constraint objects
 * across all instances.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;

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
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * This is a ELF wizard panel class
 */
public class MacroUserIDFieldLocationPanel extends Panel 
    implements TextListener, ActionListener, KeyListener
{

    private String			className  = (this.getClass()).getName();
    private NCoDMsgLoader		nls;
    private Macro			macroBean;
    private MacroExpressLogonWizard elfWizard;
    
    private MultiLineLabel	pnlScreenText;
    private TextField	        tfRow;			
    private TextField	        tfColumn;			
    private TextField	        tfUserID;			
    private Button	        btnCurrent;    
    
    /**
     * addComponent sets every field of these shared objects on each call, so nothing left over
     * from an earlier component or instance carries into the next one.
     */
    private static GridBagConstraints	gbc		 = new GridBagConstraints();
    private static Insets		gbcInsets= new Insets(2, 2, 2, 2); 
    
    public MacroUserIDFieldLocationPanel(NCoDMsgLoader nls, Macro macroBean, 
	MacroExpressLogonWizard elfWizard) 
    {
	this.nls		= nls;
	this.macroBean	= macroBean;
	this.elfWizard	= elfWizard;
	initPanel();
    }

    public void init() 
    {
    }

    void initPanel() {
	pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_USER_ID_FIELD_LOC_TEXT"), 250);

	btnCurrent = new Button(nls.get("KEY_MACGUI_BTN_CURRENT"));
	tfRow = new TextField("",2);
	tfColumn = new TextField("",2);
	tfUserID = new TextField("",10);

	GridBagLayout gbl = new GridBagLayout();
	this.setLayout(gbl);

	Panel userField = new Panel(gbl);
	addComponent(userField, gbl, new Label(nls.get("KEY_MACRO_ROW")), 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
	addComponent(userField, gbl, tfRow, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
	// The wider left inset separates the Current button from the row field; setConstraints stores
	// a copy of the constraints, so resetting left to 2 afterwards affects only later components.
	gbcInsets.left = 10;
	// The button spans the row and column lines (height 2) and fills vertically, so it sits beside
	// both fields.
	addComponent(userField, gbl, btnCurrent, 2, 0, 1, 2, GridBagConstraints.VERTICAL, GridBagConstraints.CENTER);
	gbcInsets.left = 2;

	addComponent(userField, gbl, new Label(nls.get("KEY_MACRO_COL")), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
	addComponent(userField, gbl, tfColumn, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

	addComponent(userField, gbl, new Label(nls.get("KEY_MACRO_USER_ID")), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
	// A width of 0 is GridBagConstraints.RELATIVE, making the user ID field next-to-last in its
	// row.
	addComponent(userField, gbl, tfUserID, 1, 2, 0, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);

	// The panel's final layout puts the explanatory text at the top and the field grid at the
	// bottom.
	this.setLayout(new BorderLayout());
	this.add(pnlScreenText, "North");
	this.add(userField, "South");

	tfRow.addKeyListener(this);
	tfRow.addTextListener(this);
	tfColumn.addKeyListener(this);
	tfColumn.addTextListener(this);
	tfUserID.addKeyListener(this);
	tfUserID.addTextListener(this);
	// Row and column cannot be typed into, so their values come only from the Current button or
	// from setRow and setColumn.
	tfRow.setEnabled(false);
	tfColumn.setEnabled(false);

	btnCurrent.addActionListener(this);
    }

protected static void addComponent(Panel p, GridBagLayout gbl,
                                       Component c, int x, int y, 
                                       int width, int height, 
                                       int fill, int anchor)
    {
        gbc.fill = fill;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = gbcInsets;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gbc.anchor = anchor;

        gbl.setConstraints(c, gbc);
        p.add(c);

    }
    /**
     * Sets the row field
     * @param strParmRow
     */
    public void setRow(String strParmRow) {
	tfRow.setText(strParmRow);
    }

    public String getRow() {
	return tfRow.getText();
    }

    /**
     * Sets the column field
     * @param strParmColumn
     */
    public void setColumn(String strParmColumn) {
	tfColumn.setText(strParmColumn);
    }

    public String getColumn() {
	return tfColumn.getText();
    }

    /**
     * Sets the user ID field
     * @param strParmUserID
     */
    public void setUserID(String strParmUserID) {
	tfUserID.setText(strParmUserID);
    }

    public String getUserID() {
	return tfUserID.getText();
    }
    
	/**
	 * Moves focus to the Current button or to the user ID field
	 */
	public void setFocus(boolean bGrabCurrentFocus) {

		// True puts focus on the Current button; false puts it on the user ID field.
		if (bGrabCurrentFocus)
			btnCurrent.requestFocus();
		else {
			tfUserID.requestFocus();
		}
	}
	
    /**
     * Only processed while this panel is the wizard's current panel.  Disable
     * the Next button when any of the text boxes are empty and enable it when
     * all of them have text.
     */
    public void textValueChanged(TextEvent textEvent) {

	// Changes made while another page is shown leave the Next button untouched.
	if (!(elfWizard.currentPanel == MacroExpressLogonWizard.UID_FIELD_LOC))
	    return;

	boolean bNonEmpty = false;
	TextField source = (TextField)textEvent.getSource();
	
	// Any other source leaves bNonEmpty false and disables Next. For example, user ID "abc", row
	// "5" and an empty column give false, so Next stays disabled until the column is filled.
	if (source == tfUserID ||
	    source == tfRow ||
	    source == tfColumn) {

	    String strUserIDValue = tfUserID.getText();
	    String strRowValue	= tfRow.getText();
	    String strColValue	= tfColumn.getText();

	    // if all 3 are filled, then set it to nonempty
	    if ((strUserIDValue != null && strUserIDValue.length() != 0) && 
		(strRowValue != null && strRowValue.length() != 0) &&
		(strColValue != null && strColValue.length() != 0))
		bNonEmpty = true;
	}
    
	if (bNonEmpty)
	    elfWizard.btnNext.setEnabled(true);
	else
	    elfWizard.btnNext.setEnabled(false);		
    }

    /**
     * Process all the events occurring on this window
     * @param evt
     */
    public void actionPerformed(ActionEvent evt) {
	Object source = evt.getSource();
	Object target = null;

	if (source instanceof Button) {
		
	    // Current button: take row and column from the cursor position
	    if ((Button)evt.getSource() == btnCurrent) {
		// Fills both fields from the current cursor position. Next is enabled only if a user ID is
		// already present; this path never disables it.
		tfRow.setText(String.valueOf(macroBean.eclPS.GetCursorRow()));
		tfColumn.setText(String.valueOf(macroBean.eclPS.GetCursorCol()));

		// enable if a valid entry is made on this screen
		if (tfUserID != null && getUserID().length() != 0)
		    elfWizard.btnNext.setEnabled(true);
	    }
	}
    }

    public void keyTyped(KeyEvent evt) {
    }

    public void keyReleased(KeyEvent evt) {
    }

    /**
     * enable tab, escape and enter/return
     */
    public void keyPressed(KeyEvent evt) {

	if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
	    // Only acts when the wizard's eBtnNext is enabled. The synthetic event carries btnNext as
	    // its source and btnNext's action command, so it is handled as a click on Next.
	    if (elfWizard.eBtnNext.isEnabled())
		elfWizard.eBtnNext.processActionEvent
		    (new ActionEvent(elfWizard.btnNext, ActionEvent.ACTION_PERFORMED,
			 elfWizard.btnNext.getActionCommand()));
	}

	if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
	    // Escape works the same way for the Back button.
	    if (elfWizard.eBtnBack.isEnabled())
		elfWizard.eBtnBack.processActionEvent
		    (new ActionEvent(elfWizard.btnBack, ActionEvent.ACTION_PERFORMED,
			 elfWizard.btnBack.getActionCommand()));
	}

	// Tab is handled explicitly by moving focus to the next component after the one that received
	// the key.
	if (evt.getKeyCode() == KeyEvent.VK_TAB) {
	    Component component;
	    component = (Component) evt.getSource();
	    component.transferFocus();
	}
    }
}
