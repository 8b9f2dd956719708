/*
 * Builds an AWT panel for editing a macro prompt: row, column, name and value fields, password and
 * clear-field checkboxes, and an OK/Cancel/Help row. Paired get and set methods pass strings and
 * booleans straight to and from the widgets. textValueChanged keeps OK enabled only while the
 * name, row and column all hold text. focusGained acts once when the public nowShowing flag is
 * set. keyPressed maps Enter, Escape and Tab on the fields, checkboxes and buttons to OK, Cancel
 * and focus traversal, and fires the actions through the nested EventButton.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroInsPromptPanel extends Panel implements
                                                 FocusListener,
                                                 TextListener,
                                                 KeyListener
{
  private String className = this.getClass().getName();

  /**
   * Button that fires its own action on Enter. It exposes processActionEvent publicly so the panel
   * can deliver synthetic ActionEvents to the button's ActionListeners.
   */
  static public class EventButton extends Button implements KeyListener
  {
     private MacroInsPromptPanel owner;

     public void processActionEvent(ActionEvent e)
     {
        super.processActionEvent(e);
     }

     public EventButton(MacroInsPromptPanel o, String s)
     {
        super(s);
        this.owner = o;
        owner = o;
        addKeyListener(this);
     }
     public void keyTyped(KeyEvent evt)    {}
     public void keyReleased(KeyEvent evt) {}
     /**
      * Enter raises an ActionEvent sourced from this button. The panel's keyPressed skips Enter
      * from EventButton sources, so only this one action fires.
      */
     public void keyPressed(KeyEvent evt)
     {
       int keyCode = evt.getKeyCode();
       switch (keyCode)
       {
       case KeyEvent.VK_ENTER:
         ActionEvent ae = new ActionEvent(this,
                                          ActionEvent.ACTION_PERFORMED,
                                          this.getActionCommand());
         processActionEvent(ae);
       }
     }
  }

  private NCoDMsgLoader nls;

  private EventButton eBtnOK, eBtnCancel, eBtnHelp;

  /**
   * Public handles to the same EventButton objects, for callers that attach ActionListeners.
   */
  public  Button btnOK, btnCancel, btnHelp;
  private Label   lblRow,
                  lblCol,
                  lblVarLabel,
                  lblVarValue,
                  lblHeader;

  private TextField tfName,
                    tfValue,
                    tfRow,
                    tfCol;

  private Checkbox  chkPassword,
                    chkClearField;

  /**
   * While set, the next focus gained by the row field is redirected to the
   * name field, the OK button is disabled and the flag is cleared.
   */
  public boolean nowShowing = false;

public MacroInsPromptPanel(NCoDMsgLoader nls) {
   super();
   this.nls = nls;
   initPanel();
}

public void init() {
}

void initPanel()
{

  eBtnOK = new EventButton(this, nls.get("KEY_OK"));
  eBtnCancel = new EventButton(this, nls.get("KEY_CANCEL"));
  eBtnHelp = new EventButton(this, nls.get("KEY_HELP"));

  btnOK = eBtnOK;
  btnCancel = eBtnCancel;
  btnHelp = eBtnHelp;

  // Hides Help without any capability check. It must follow the btnHelp assignment above, because
  // it calls btnHelp directly.
  showHelp(false);

  lblHeader = new Label();
  lblRow = new Label(nls.get("KEY_MACRO_ROW"));
  lblCol = new Label(nls.get("KEY_MACRO_COL"));
  lblVarLabel = new Label(nls.get("KEY_MACRO_PROMPT_NAME"));
  lblVarValue = new Label(nls.get("KEY_MACRO_PROMPT_VALUE"));

  // Preferred widths of 15 columns for the name and value and 2 for the row and column. Typed
  // length is not limited.
  tfName = new TextField("",15);
  tfValue = new TextField("",15);
  tfRow = new TextField("",2);
  tfCol = new TextField("",2);
  chkPassword = new Checkbox(nls.get("KEY_MACRO_PROMPT_PASSWORD"));
  chkClearField = new Checkbox(nls.get("KEY_MACRO_PROMPT_CLEAR"));

  // The shared GridBagLayout places the cFields children. This panel's own layout is replaced by
  // BorderLayout later.
  GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints c = new GridBagConstraints();
  c.insets = new Insets(4,4,4,4);

  this.setLayout(gridbag);

  Container cFields = new Panel(gridbag);
  c.anchor = GridBagConstraints.NORTHWEST;

  /* Row */
  c.gridwidth = GridBagConstraints.RELATIVE;

  // Labels take gridwidth RELATIVE and fields take REMAINDER. The four label/field pairs fill grid
  // rows 0 to 3 in this order: row, column, name, value.
  gridbag.setConstraints(lblRow, c);
  cFields.add(lblRow);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfRow, c);
  cFields.add(tfRow);

  /* Col */
  c.gridwidth = GridBagConstraints.RELATIVE;

  gridbag.setConstraints(lblCol, c);
  cFields.add(lblCol);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfCol, c);
  cFields.add(tfCol);

  /* Prompt name */
  c.gridwidth = GridBagConstraints.RELATIVE;

  gridbag.setConstraints(lblVarLabel, c);
  cFields.add(lblVarLabel);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfName, c);
  cFields.add(tfName);

  /* Prompt field */
  c.gridwidth = GridBagConstraints.RELATIVE;
  gridbag.setConstraints(lblVarValue, c);
  cFields.add(lblVarValue);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfValue, c);
  cFields.add(tfValue);

  /* Option fields */
  c.gridy = 4;
  // The checkboxes get explicit grid rows 4 and 5 in column 1, so they sit under the fields rather
  // than the labels. gridwidth is still REMAINDER from the value row.
  c.gridx = 1;
  gridbag.setConstraints(chkPassword, c);
  cFields.add(chkPassword);

  c.gridy = 5;
  c.gridx = 1;
  gridbag.setConstraints(chkClearField, c);
  cFields.add(chkClearField);

  Panel cHeader = new Panel();
  cHeader.add(lblHeader);

  Container cButtons = new Panel();
  cButtons.add(btnOK);
  cButtons.add(btnCancel);
  // Help is always in this panel's button row; only its visibility changes, through showHelp.
  cButtons.add(btnHelp);

  // Replaces the GridBagLayout: the fields grid goes in the center and the buttons to the south.
  this.setLayout(new BorderLayout());

  this.add(cFields,BorderLayout.CENTER);
  this.add(cButtons,BorderLayout.SOUTH);

  // tfRow is the only component with this focus listener. The text listeners on name, row and
  // column drive OK's enabled state, while tfValue and the checkboxes do not affect it.
  tfRow.addFocusListener(this);
  tfName.addTextListener(this);
  tfRow.addTextListener(this);
  tfCol.addTextListener(this);
  tfRow.addKeyListener(this);
  tfCol.addKeyListener(this);
  tfName.addKeyListener(this);

  // The buttons already listen to themselves. The panel listens too so Escape and Tab on a button
  // are handled here.
  eBtnOK.addKeyListener(this);
  eBtnCancel.addKeyListener(this);
  eBtnHelp.addKeyListener(this);

  tfValue.addKeyListener(this);
  chkPassword.addKeyListener(this);
  chkClearField.addKeyListener(this);

}

/**
 * Recomputes OK on every edit of the name, row or column. For example, name "ACCT", row "5" and an
 * empty column leave OK disabled until a column is typed. Only the length is checked, so
 * non-numeric text still counts.
 */
public void textValueChanged(TextEvent evt)
{
    String str1, str2, str3;
    boolean valid = false;

    // The cast holds because this listener is registered only on TextFields.
    TextField currentCompObj = (TextField)evt.getSource();

    if ((currentCompObj == tfName) ||
        (currentCompObj == tfRow) ||
        (currentCompObj == tfCol))
    {

       str1 = tfName.getText();
       str2 = tfRow.getText();
       str3 = tfCol.getText();

       if ( (str1 != null) &&
            (str1.length() != 0) &&
            (str2 != null) &&
            (str2.length() != 0) &&
            (str3 != null) &&
            (str3.length() != 0) )
       {
          valid = true;
       }
    }

    if (valid)
       btnOK.setEnabled(true);
    else
       btnOK.setEnabled(false);


}

/**
 * The flag check comes first, so focus changes while nowShowing is false do nothing.
 */
public void focusGained(FocusEvent evt)
{
  if (!nowShowing) return;

  // The cast holds because the focus listener is attached only to tfRow.
  if ((TextField)evt.getSource() == tfRow)
  {
      tfName.requestFocus();
      btnOK.setEnabled(false);
      nowShowing=false;
  }


}

public void focusLost(FocusEvent evt) {}

public boolean isUseClearField()
{
   return chkClearField.getState();
}

public void setUseClearField(boolean b)
{
   chkClearField.setState(b);
}

public boolean isUsePassword()
{
   return chkPassword.getState();
}

public void setUsePassword(boolean b)
{
   chkPassword.setState(b);
}

/**
 * Row and column stay raw strings; no numeric check or parsing happens in this panel.
 */
public void setRow(String r)
{
   tfRow.setText(r);

}

public String getRow()
{
   return tfRow.getText();
}

public void setCol(String c)
{
   tfCol.setText(c);

}

public String getCol()
{
   return tfCol.getText();
}

public String getPromptName()
{
   return tfName.getText();
}

public void setPromptName(String name)
{
   tfName.setText(name);
}

/**
 * tfValue has no text listener, so an empty value never disables OK.
 */
public String getPromptValue ()
{
  return tfValue.getText();
}

public void setPromptValue (String value)
{
  tfValue.setText(value);
}

/**
 * Unlike the constructor's layout logic, this has no capability check, because Help is always
 * added here.
 */
public void showHelp(boolean b)
{
  btnHelp.setVisible(b);
}

public void keyTyped(KeyEvent  evt) {}
public void keyReleased(KeyEvent  evt) {}

/**
 * Shared key handler for the four text fields, both checkboxes and the three buttons. Enter on a
 * checkbox also fires OK when OK is enabled.
 */
public void keyPressed(KeyEvent evt)
{
  int keyCode = evt.getKeyCode();
  switch (keyCode)
  {
  case KeyEvent.VK_ENTER:
    // Skipping EventButton sources avoids firing twice, since each button already handles its own
    // Enter.
    if (eBtnOK.isEnabled() && !(evt.getSource() instanceof EventButton))
    {
      ActionEvent e = new ActionEvent(btnOK,
                                      ActionEvent.ACTION_PERFORMED,
                                      btnOK.getActionCommand());
      eBtnOK.processActionEvent(e);
    }
    // Without this break, Enter would fall through into the Escape case and fire Cancel.
    break;
  case KeyEvent.VK_ESCAPE:
    ActionEvent at = new ActionEvent(btnCancel,
                                      ActionEvent.ACTION_PERFORMED,
                                      btnOK.getActionCommand());
    eBtnCancel.processActionEvent(at);
    break;
  case KeyEvent.VK_TAB:
    ((Component)evt.getSource()).transferFocus();
    break;
  } // switch
}


}
