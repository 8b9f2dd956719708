/*
 * Shows one page of the express logon wizard, where the user gives the screen row and column of
 * the password field and the password itself. The row and column fields are disabled, so they are
 * filled from the host cursor position by the Current button or by setRow and setColumn. Text
 * changes switch the wizard's Back and Next buttons while this page is current, and Enter, Escape
 * and Tab are mapped onto wizard navigation.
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

public class MacroPasswordFieldLocationPanel extends Panel implements TextListener, ActionListener, KeyListener
{
  private String className = getClass().getName();
  private NCoDMsgLoader nls;
  private Macro macroBean;
  private MacroExpressLogonWizard elfWizard;

  // GUI elements
  private MultiLineLabel pnlScreenText;
  private TextField tfRow;
  private TextField tfColumn;
  private TextField tfPassword;
  private Button btnCurrent;

  /* GridbagConstraints objects used for layout */
  private static GridBagConstraints gbc = new GridBagConstraints();
  /**
   * These constraints and insets are static and shared by all instances. setConstraints copies
   * them, insets included, so changing gbcInsets later affects only components added afterwards.
   */
  private static Insets gbcInsets = new Insets(2,2,2,2);

  public MacroPasswordFieldLocationPanel(NCoDMsgLoader nlsFile, Macro macro, MacroExpressLogonWizard wizard)
  {
    nls = nlsFile;
    macroBean = macro;
    elfWizard = wizard;
    initPanel();
  }

  void initPanel()
  {
    // Step 1: Create the explanatory text
    pnlScreenText = new MultiLineLabel(nls.get("MACRO_ELF_PASSWORD_FIELD_LOC_TEXT"), 250);

    // Step 2: Create input fields and buttons
    btnCurrent = new Button(nls.get("KEY_MACGUI_BTN_CURRENT"));
    tfRow = new TextField("", 2);
    tfColumn = new TextField("", 2);
    tfPassword = new TextField("", 8);

    // Step 3: Add all objects to container
    GridBagLayout gbLayout = new GridBagLayout();
    // This panel and pnlRowColPassword start out sharing one GridBagLayout. The BorderLayout set
    // below replaces it on this panel, so the grid keeps serving only the inner panel.
    setLayout(gbLayout);
    Panel pnlRowColPassword = new Panel(gbLayout);
    addComponent(pnlRowColPassword, gbLayout, new Label(nls.get("KEY_MACRO_ROW")),       0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
    addComponent(pnlRowColPassword, gbLayout, tfRow,                       1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
    // The wider left inset applies only to the Current button and is set back to 2 right after it
    // is placed.
    gbcInsets.left=10;
    // The button spans the row and column lines and stretches vertically beside both fields.
    addComponent(pnlRowColPassword, gbLayout, btnCurrent,                  2, 0, 1, 2, GridBagConstraints.VERTICAL,  GridBagConstraints.CENTER);
    gbcInsets.left=2;
    addComponent(pnlRowColPassword, gbLayout, new Label(nls.get("KEY_MACRO_COL")),       0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST);
    addComponent(pnlRowColPassword, gbLayout, tfColumn,                    1, 1, 1, 1, GridBagConstraints.NONE,       GridBagConstraints.NORTHWEST);
    addComponent(pnlRowColPassword, gbLayout, new Label(nls.get("KEY_MACRO_PASSWORD")), 0, 2, 1, 1, GridBagConstraints.NONE,       GridBagConstraints.NORTHWEST);
    // A width of 0 is GridBagConstraints.REMAINDER, which makes the password field the last cell
    // in its row.
    addComponent(pnlRowColPassword, gbLayout, tfPassword,                  1, 2, 0, 1, GridBagConstraints.NONE,       GridBagConstraints.NORTHWEST);

    setLayout(new BorderLayout());
    add(pnlScreenText, BorderLayout.NORTH);
    add(pnlRowColPassword, BorderLayout.SOUTH);

    // Add listeners
    tfRow.addKeyListener(this);
    tfRow.addTextListener(this);
    tfColumn.addKeyListener(this);
    tfColumn.addTextListener(this);
    tfPassword.addKeyListener(this);
    tfPassword.addTextListener(this);
    tfPassword.setEchoChar('*');
    // The disabled fields accept no typing; only the Current button and the setters fill them.
    tfRow.setEnabled(false);
    tfColumn.setEnabled(false);
    btnCurrent.addActionListener(this);
  }

  public void init()
  {
  }

  /**
   * Places a component on the given panel's grid, resetting the shared constraints on every call
   * so that no earlier value carries over.
   */
  protected static void addComponent(Panel panel,
                                     GridBagLayout gbLayout,
                                     Component comp,
                                     int x, int y, int width, int height,
                                     int fillType,
                                     int anchorType)
  {
    gbc.fill = fillType;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.insets = gbcInsets;
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = width;
    gbc.gridheight = height;
    gbc.anchor = anchorType;
    gbLayout.setConstraints(comp, gbc);
    panel.add(comp);
  }

  public void setRow(String cursorRow)
  {
    tfRow.setText(cursorRow);
  }

  public String getRow()
  {
    return tfRow.getText();
  }

  public void setColumn(String cursorCol)
  {
    tfColumn.setText(cursorCol);
  }

  public String getColumn()
  {
    return tfColumn.getText();
  }

  public void setPassword(String password)
  {
    tfPassword.setText(password);
  }

  public String getPassword()
  {
    return tfPassword.getText();
  }

  /**
   * true moves the focus to the Current button and false to the password field.
   */
  public void setFocus(boolean btnFocus)
  {
    if (btnFocus == true)
	{
      btnCurrent.requestFocus();
	}
    else
	{
      tfPassword.requestFocus();
	}
  }

  // ===== Text Event Listener methods =====
  public void textValueChanged(TextEvent evt)
  {
    // Verify that ELF content exists and the Back and Next buttons should be enabled/disabled
    if (elfWizard.currentPanel != MacroExpressLogonWizard.PW_FIELD_LOC)
	{
      return;
	}

    // Events that reach this point from another source leave shouldEnableNext false, which turns
    // Back on and Next off.
    String strLogin;
    String strLgnRow;
    String strLgnCol;
    boolean shouldEnableNext = false;

    TextField tf = (TextField)evt.getSource();
    if ((tf == tfPassword) || (tf == tfRow) || (tf == tfColumn))
	{
      strLogin = tfPassword.getText();
      strLgnRow = tfRow.getText();
      strLgnCol = tfColumn.getText();

      // Next is allowed only when all three fields are non-empty, and while it is on, Back is
      // turned off.
      if ((strLogin != null)  &&  (strLogin.length() != 0)  &&  // password entered
          (strLgnRow != null) &&  (strLgnRow.length() != 0) &&  // row entered
          (strLgnCol != null) &&  (strLgnCol.length() != 0))    // col entered
        shouldEnableNext = true;
      else
        shouldEnableNext = false;
    }

    if (shouldEnableNext)
    {
      elfWizard.btnBack.setEnabled(false);
      elfWizard.btnNext.setEnabled(true);
    }
    else
    {
      elfWizard.btnBack.setEnabled(true);
      elfWizard.btnNext.setEnabled(false);
    }
  }

  // ===== Action Event Listener methods =====
  public void actionPerformed(ActionEvent evt)
  {
    Object source = evt.getSource();
    Button btnTemp = null;

    if (source instanceof Button)
    {
      btnTemp = (Button)evt.getSource();
      if (btnTemp == btnCurrent)
      {
        // The row and column come from the cursor position of the macro's presentation space.
        tfRow.setText(String.valueOf(macroBean.eclPS.GetCursorRow()));
        tfColumn.setText(String.valueOf(macroBean.eclPS.GetCursorCol()));
        // Next is only switched on here, when a password is already present; an empty password
        // leaves both buttons as they were.
        if((tfPassword != null) && (getPassword().length() != 0))
		{
          elfWizard.btnBack.setEnabled(false);
          elfWizard.btnNext.setEnabled(true);
		}
      }
    }
  }

  // ===== Key Event methods =====
  public void keyTyped( KeyEvent evt )
  {
  }

  public void keyReleased( KeyEvent evt )
  {
  }

  /**
   * Enter and Escape act only when the wizard's matching button is enabled; they send an action
   * event for Next or Back through that button. Tab moves the focus explicitly to the next
   * component.
   */
  public void keyPressed( KeyEvent evt )
  {
    if (evt.getKeyCode() == KeyEvent.VK_ENTER && elfWizard.eBtnNext.isEnabled()==true)
      elfWizard.eBtnNext.processActionEvent(new ActionEvent(elfWizard.btnNext,ActionEvent.ACTION_PERFORMED,elfWizard.btnNext.getActionCommand()));
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE && elfWizard.eBtnBack.isEnabled()==true)
      elfWizard.eBtnBack.processActionEvent(new ActionEvent(elfWizard.btnBack,ActionEvent.ACTION_PERFORMED,elfWizard.btnBack.getActionCommand()));
    if (evt.getKeyCode() == KeyEvent.VK_TAB)
        ((Component)evt.getSource()).transferFocus(); 


  }
}
