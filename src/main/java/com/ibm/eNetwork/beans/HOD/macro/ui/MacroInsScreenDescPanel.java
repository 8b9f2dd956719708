/*
 * Builds an AWT panel for editing a macro screen description: four option checkboxes, a keyword
 * field and a timeout field, above an OK/Cancel/Help row. Each checkbox is read and written
 * through an isUse/setUse pair, and the keyword and timeout pass through as raw strings with no
 * parsing. keyPressed receives keys from every checkbox, field and button, so Enter fires OK when
 * it is enabled, Escape fires Cancel and Tab moves focus. The nested EventButton exposes
 * processActionEvent so the panel can fire those button actions.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class MacroInsScreenDescPanel extends Panel
                                     implements KeyListener
{
  private String className = this.getClass().getName();

  /**
   * Button that fires its own action on Enter and makes processActionEvent public so the panel can
   * deliver synthetic ActionEvents.
   */
  static public class EventButton extends Button implements KeyListener
  {
     private MacroInsScreenDescPanel owner;

     public void processActionEvent(ActionEvent e)
     {
        super.processActionEvent(e);
     }

     public EventButton(MacroInsScreenDescPanel o, String s)
     {
        super(s);
        this.owner = o;
        owner = o;
        addKeyListener(this);
     }
     public void keyTyped(KeyEvent evt)    {}
     public void keyReleased(KeyEvent evt) {}
     /**
      * The panel's keyPressed ignores Enter from EventButton sources, so Enter on a button fires
      * only the action raised here.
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
   * Public handles to the same EventButton objects, so callers can attach ActionListeners.
   */
  public  Button btnOK, btnCancel, btnHelp;

  private Label  lblKeyword,
                 lblTimeout;

  private Checkbox  chkNumFields,
                    chkNumInputFields,
                    chkOIA,
                    chkCursor;

  private TextField  tfKeyword,
                     tfTimeout;

public MacroInsScreenDescPanel(NCoDMsgLoader nls) {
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

  // Must follow the btnHelp assignment, because showHelp can dereference it.
  showHelp(false);


  lblKeyword = new Label(nls.get("KEY_MACRO_SMARTWAIT_KEYWORD"));
  lblTimeout = new Label(nls.get("KEY_MACRO_TIMEOUT"));

  chkNumFields = new Checkbox(nls.get("KEY_MACRO_SMARTWAIT_FCOUNT"));
  chkNumInputFields = new Checkbox(nls.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));
  chkOIA = new Checkbox(nls.get("KEY_MACGUI_CK_WAITFOROIA"));
  chkCursor = new Checkbox(nls.get("KEY_MACGUI_CK_USE_CURSORPOS"));

  tfKeyword = new TextField("",20);
  // The timeout starts as the text "0", so getTimeout returns "0" rather than an empty string
  // until a caller changes it.
  tfTimeout = new TextField("0",4);

  GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints c = new GridBagConstraints();

  this.setLayout(gridbag);

  c.weightx = 0.0;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.fill   = GridBagConstraints.NONE;
  // Each cell gets 10 pixels of space above and to the left and 4 below and to the right.
  c.insets = new Insets(10,10,4,4);

  Container cFields = new Panel(gridbag);

  // chkNumFields keeps the default gridwidth of 1 and chkNumInputFields ends the row, so these two
  // share row 0. Every later component uses REMAINDER and gets its own row, with each label above
  // its field.
  gridbag.setConstraints(chkNumFields, c);
  cFields.add(chkNumFields);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(chkNumInputFields, c);
  cFields.add(chkNumInputFields);

  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(chkOIA, c);
  cFields.add(chkOIA);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(chkCursor, c);
  cFields.add(chkCursor);

  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(lblKeyword, c);
  cFields.add(lblKeyword);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfKeyword, c);
  cFields.add(tfKeyword);

  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(lblTimeout, c);
  cFields.add(lblTimeout);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfTimeout, c);
  cFields.add(tfTimeout);

  Container cButtons = new Panel();

  cButtons.add(btnOK);
  cButtons.add(btnCancel);
  // Help joins the button row only when PkgCapability.hasSupport(105) is true.
  if (PkgCapability.hasSupport(105))
    cButtons.add(btnHelp);

  // Replaces the GridBagLayout: the fields grid goes in the center and the buttons to the south.
  this.setLayout(new BorderLayout());
  this.add(cFields,BorderLayout.CENTER);
  this.add(cButtons,BorderLayout.SOUTH);

  // The buttons also report to the panel so Escape and Tab pressed on them are handled here.
  eBtnOK.addKeyListener(this);
  eBtnCancel.addKeyListener(this);
  eBtnHelp.addKeyListener(this);

  // Every checkbox and text field reports key presses here, so Enter in any of them fires OK when
  // OK is enabled.
  chkNumFields.addKeyListener(this);
  chkNumInputFields.addKeyListener(this);
  chkOIA.addKeyListener(this);
  chkCursor.addKeyListener(this);
  tfKeyword.addKeyListener(this);
  tfTimeout.addKeyListener(this);
}

public boolean isUseNumFields()
{
   return chkNumFields.getState();
}

public void setUseNumFields(boolean b)
{
   chkNumFields.setState(b);
}

public void setUseNumInputFields(boolean b)
{
    chkNumInputFields.setState(b);
}

public boolean isUseNumInputFields()
{
    return chkNumInputFields.getState();
}

public void setUseOIA(boolean b)
{
    chkOIA.setState(b);
}

public boolean isUseOIA()
{
    return chkOIA.getState();
}

public void setUseCursor(boolean b)
{
    chkCursor.setState(b);
}

public boolean isUseCursor()
{
    return chkCursor.getState();
}


public void setKeyword(String s)
{
   tfKeyword.setText(s);
}

public String getKeyword()
{
   return tfKeyword.getText();
}

/**
 * The text is stored unchanged; no numeric check is made on it.
 */
public void setTimeout(String s)
{
   tfTimeout.setText(s);
}

public String getTimeout()
{
   return tfTimeout.getText();
}

/**
 * Does nothing unless capability 105 is reported, matching initPanel, which adds Help to the
 * layout only in that case.
 */
public void showHelp(boolean b)
{
  if (PkgCapability.hasSupport(105))
      btnHelp.setVisible(b);
}

public void keyTyped(KeyEvent  evt) {}
public void keyReleased(KeyEvent  evt) {}

/**
 * Shared key handler for the checkboxes, the text fields and the buttons.
 */
public void keyPressed(KeyEvent evt)
{
  int keyCode = evt.getKeyCode();
  switch (keyCode)
  {
  case KeyEvent.VK_ENTER:
    // Enter fires OK only while it is enabled, and only from non-button sources, because buttons
    // handle their own Enter.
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
