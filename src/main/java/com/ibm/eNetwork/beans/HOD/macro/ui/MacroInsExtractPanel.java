/*
 * Builds an AWT panel for editing a macro extract: a name field and start and end row and column
 * fields, with a header label above and an OK/Cancel/Help row below. Callers fill it through
 * setExtractName and setExtractInsets and read it back through getExtractName and
 * getExtractInsets. Those two methods carry the four coordinates in an Insets as top = start row,
 * left = start column, bottom = end row and right = end column. keyPressed receives key presses
 * from every field and button, so Enter fires OK's action, Escape fires Cancel's and Tab moves
 * focus. The nested EventButton lets the panel deliver those actions itself.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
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

public class MacroInsExtractPanel extends Panel
                                  implements KeyListener
{
  private String className = this.getClass().getName();

  /**
   * Button that listens to its own key presses, so Enter on a focused button fires that button's
   * action. Its public processActionEvent lets the enclosing panel push synthetic ActionEvents to
   * the button's ActionListeners.
   */
  static public class EventButton extends Button implements KeyListener
  {
     private MacroInsExtractPanel owner;

     public void processActionEvent(ActionEvent e)
     {
        super.processActionEvent(e);
     }

     public EventButton(MacroInsExtractPanel o, String s)
     {
        super(s);
        this.owner = o;
        owner = o;
        addKeyListener(this);
     }
     public void keyTyped(KeyEvent evt)    {}
     public void keyReleased(KeyEvent evt) {}
     /**
      * Enter sends an ActionEvent with this button as the source and its own action command. The
      * panel's keyPressed ignores Enter from EventButton sources, so one Enter on a button fires
      * only this action.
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

  /**
   * The same three buttons are also exposed through the public btnOK, btnCancel and btnHelp fields
   * so callers can attach ActionListeners. These typed references keep access to the public
   * processActionEvent.
   */
  private EventButton eBtnOK, eBtnCancel, eBtnHelp;

  public  Button btnOK, btnCancel, btnHelp;

  private Label   lblStartRow,
                  lblStartCol,
                  lblEndRow,
                  lblEndCol,
                  lblHeader,
                  lblName;

  private TextField tfStartRow,
                    tfStartCol,
                    tfEndRow,
                    tfEndCol,
                    tfName;


public MacroInsExtractPanel(NCoDMsgLoader nls) {
   super();
   this.nls = nls;
   initPanel();
}

public void init() {
}

void initPanel()
{
  eBtnOK = new EventButton(this, nls.get("KEY_OK"));
  eBtnCancel = new EventButton(this,nls.get("KEY_CANCEL"));
  eBtnHelp = new EventButton(this,nls.get("KEY_HELP"));

  btnOK = eBtnOK;
  btnCancel = eBtnCancel;
  btnHelp = eBtnHelp;

  // Must run after btnHelp is assigned, because showHelp dereferences it. Help starts hidden until
  // a caller shows it.
  showHelp(false);


  lblStartRow = new Label(nls.get("KEY_MACRO_START_ROW"));
  lblStartCol = new Label(nls.get("KEY_MACRO_START_COL"));
  lblEndRow = new Label(nls.get("KEY_MACRO_END_ROW"));
  lblEndCol = new Label(nls.get("KEY_MACRO_END_COL"));
  lblHeader = new Label(nls.get("KEY_MACRO_EXTRACT_HEADER"));
  lblName = new Label(nls.get("KEY_MACRO_EXTRACT_NAME"));

  // The column counts only set preferred widths: 2 for each coordinate and 10 for the name. They
  // do not limit how much can be typed.
  tfStartRow = new TextField("",2);
  tfStartCol = new TextField("",2);
  tfEndRow = new TextField("",2);
  tfEndCol = new TextField("",2);
  tfName = new TextField("",10);

  // One GridBagLayout instance is set on this panel and also used by cFields. The constraints
  // registered on it place the components added to cFields, and this panel switches to
  // BorderLayout further down.
  GridBagLayout gridbag = new GridBagLayout();
  GridBagConstraints c = new GridBagConstraints();

  this.setLayout(gridbag);

  c.weightx = 0.0;
  c.anchor = GridBagConstraints.NORTHWEST;
  c.fill   = GridBagConstraints.NONE;
  c.insets = new Insets(4,4,4,4);

  Container cFields = new Panel(gridbag);
  // Each label uses gridwidth RELATIVE (next to last in its row) and each field uses REMAINDER
  // (ends the row). Every pair therefore gets its own line in this order: name, start row, start
  // column, end row, end column.
  c.gridwidth = GridBagConstraints.RELATIVE;

  gridbag.setConstraints(lblName, c);
  cFields.add(lblName);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfName, c);
  cFields.add(tfName);

  c.gridwidth = GridBagConstraints.RELATIVE;

  gridbag.setConstraints(lblStartRow, c);
  cFields.add(lblStartRow);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfStartRow, c);
  cFields.add(tfStartRow);

  c.gridwidth = GridBagConstraints.RELATIVE;

  gridbag.setConstraints(lblStartCol, c);
  cFields.add(lblStartCol);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfStartCol, c);
  cFields.add(tfStartCol);

  c.gridwidth = GridBagConstraints.RELATIVE;

  gridbag.setConstraints(lblEndRow, c);
  cFields.add(lblEndRow);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfEndRow, c);
  cFields.add(tfEndRow);

  c.gridwidth = GridBagConstraints.RELATIVE;

  gridbag.setConstraints(lblEndCol, c);
  cFields.add(lblEndCol);
  c.gridwidth = GridBagConstraints.REMAINDER;
  gridbag.setConstraints(tfEndCol, c);
  cFields.add(tfEndCol);

  Container cButtons = new Panel();

  cButtons.add(btnOK);
  cButtons.add(btnCancel);

  // Help is added to the button row only when PkgCapability.hasSupport(105) is true. Otherwise
  // btnHelp exists but is never placed.
  if (PkgCapability.hasSupport(105))
     cButtons.add(btnHelp);

  // Replaces the earlier GridBagLayout: header to the north, the fields grid in the center,
  // buttons to the south.
  this.setLayout(new BorderLayout());
  this.add(lblHeader,BorderLayout.NORTH);
  this.add(cFields,BorderLayout.CENTER);
  this.add(cButtons,BorderLayout.SOUTH);

  // Each EventButton already listens to itself. Adding the panel as well lets Escape and Tab
  // pressed on a button reach keyPressed.
  eBtnOK.addKeyListener(this);
  eBtnCancel.addKeyListener(this);
  eBtnHelp.addKeyListener(this);

  tfStartRow.addKeyListener(this);
  tfStartCol.addKeyListener(this);
  tfEndRow.addKeyListener(this);
  tfEndCol.addKeyListener(this);
  tfName.addKeyListener(this);
}

public String getExtractName()
{
   return tfName.getText();
}

public void setExtractName(String s)
{
   tfName.setText(s);
}

/**
 * Copies each Insets edge into its field. For example, Insets(2,5,10,40) shows start row 2, start
 * column 5, end row 10 and end column 40.
 */
public void setExtractInsets(Insets in)
{
  tfStartRow.setText(String.valueOf(in.top));
  tfStartCol.setText(String.valueOf(in.left));
  tfEndRow.setText(String.valueOf(in.bottom));
  tfEndCol.setText(String.valueOf(in.right));
}

/**
 * Reverse of setExtractInsets. Each field must hold a decimal integer; empty or non-numeric text makes
 * new Integer throw NumberFormatException.
 */
public Insets getExtractInsets()
{
   Integer top, left, bottom, right;

   top    = new Integer(tfStartRow.getText());
   left   = new Integer(tfStartCol.getText());
   bottom = new Integer(tfEndRow.getText());
   right  = new Integer(tfEndCol.getText());


   // Any parsed int is accepted as is, including negatives or an end before its start.
   Insets in = new Insets(top.intValue(),
                          left.intValue(),
                          bottom.intValue(),
                          right.intValue());

   return in;
}

/**
 * Changes visibility only when capability 105 is reported, which matches initPanel adding Help
 * only in that case.
 */
public void showHelp(boolean b)
{
  if (PkgCapability.hasSupport(105))
      btnHelp.setVisible(b);
}

public void keyTyped(KeyEvent  evt) {}
public void keyReleased(KeyEvent  evt) {}

/**
 * Shared key handler for all five text fields and all three buttons.
 */
public void keyPressed(KeyEvent evt)
{
  int keyCode = evt.getKeyCode();
  switch (keyCode)
  {
  case KeyEvent.VK_ENTER:
    if (eBtnOK.isEnabled() && !(evt.getSource() instanceof EventButton))
    {
      // Uses btnOK as the event source so ActionListeners see the same source a mouse click on OK
      // would give.
      ActionEvent e = new ActionEvent(btnOK,
                                      ActionEvent.ACTION_PERFORMED,
                                      btnOK.getActionCommand());
      eBtnOK.processActionEvent(e);
    }
    // Without this break, Enter would also fall into the Escape case and fire Cancel.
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
