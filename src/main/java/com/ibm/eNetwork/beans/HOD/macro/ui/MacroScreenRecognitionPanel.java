/*
 * A wizard step where the user sets screen-recognition criteria: four checkboxes (field count,
 * input-field count, OIA, cursor position) plus keyword and timeout text, read and written through
 * getter/setter pairs. It reports back to the MacroExpressLogonWizard given at construction. While
 * the wizard's currentPanel equals SCREEN_REC, keyword edits and checkbox changes turn the
 * wizard's btnNext on or off, and Enter/Escape fire its Next/Back buttons. The two rules each
 * overwrite the other's result: a non-blank keyword enables Next even with every box unchecked,
 * and a later checkbox change with all four boxes unchecked disables it again despite the keyword.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class MacroScreenRecognitionPanel extends Panel implements TextListener, KeyListener, ItemListener
{
  private String className = getClass().getName();
  private NCoDMsgLoader nls;
  /**
   * Must not be null. Every listener reads its currentPanel and its Next/Back buttons.
   */
  private MacroExpressLogonWizard elfWizard;

  // private controls
  private Checkbox chkNumFields, chkNumInputFields, chkOIA, chkCursor;
  private MultiLineLabel pnlScreenText;
  private TextField tfKeyword, tfTimeout;
  private Label lblKeyword, lblTimeout;
  private Panel pnlScreenRecognition;

  public MacroScreenRecognitionPanel( NCoDMsgLoader nls, MacroExpressLogonWizard elfWizard)
    {
      super();
      this.nls = nls;
      this.elfWizard = elfWizard;

      initPanel();
    }
  
  
  public void init()
    {
    }

  void initPanel()
    {
      // language messages
      lblKeyword = new Label(nls.get("KEY_MACRO_SMARTWAIT_KEYWORD"));
      lblTimeout = new Label(nls.get("KEY_MACRO_TIMEOUT"));

      chkNumFields =		new Checkbox(nls.get("KEY_MACRO_SMARTWAIT_FCOUNT"));
      chkNumInputFields =	new Checkbox(nls.get("KEY_MACRO_SMARTWAIT_IFCOUNT"));
      chkOIA =			new Checkbox(nls.get("KEY_MACGUI_CK_WAITFOROIA"));
      chkCursor =		new Checkbox(nls.get("KEY_MACGUI_CK_USE_CURSORPOS"));

      tfKeyword = new TextField("", 14);
      // Timeout starts as "0" and is kept as raw text; getTimeout returns it unparsed.
      tfTimeout = new TextField("0", 5);
      

      // render the panel elements
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      this.setLayout(gridbag);
      // Weights of 1.0 hand extra space to the cells instead of bunching them in the middle.
      c.weightx = 1.0;	// 100% width
      c.weighty = 1.0;	// 100% height
      c.anchor = GridBagConstraints.NORTHWEST; 
      c.fill = GridBagConstraints.NONE; 

      // render main Panel
      Panel pnlUpper = new Panel(gridbag);

      // chkNumFields keeps the default width of one cell, and chkNumInputFields then ends that
      // row. OIA and cursor each take a full row; keyword and timeout each pair a label with a
      // field.
      gridbag.setConstraints(chkNumFields, c);
      pnlUpper.add(chkNumFields);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(chkNumInputFields, c);
      pnlUpper.add(chkNumInputFields);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(chkOIA, c);
      pnlUpper.add(chkOIA);
      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(chkCursor, c);
      pnlUpper.add(chkCursor);

      c.gridwidth = GridBagConstraints.RELATIVE;
      gridbag.setConstraints(lblKeyword, c);
      pnlUpper.add(lblKeyword);

      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(tfKeyword, c);
      pnlUpper.add(tfKeyword);
      
      c.gridwidth = GridBagConstraints.RELATIVE;
      gridbag.setConstraints(lblTimeout, c);
      pnlUpper.add(lblTimeout);

      c.gridwidth = GridBagConstraints.REMAINDER;
      gridbag.setConstraints(tfTimeout, c);
      pnlUpper.add(tfTimeout);
   
      // Replaces the GridBagLayout set on this panel above; only pnlUpper keeps it.
      setLayout(new BorderLayout());
      add(pnlUpper, "Center");

      chkNumFields.addKeyListener(this);
      chkNumInputFields.addKeyListener(this);
      chkOIA.addKeyListener(this);
      chkCursor.addKeyListener(this);
      tfKeyword.addKeyListener(this);

      chkNumFields.addItemListener(this);
      chkNumInputFields.addItemListener(this);
      chkOIA.addItemListener(this);
      chkCursor.addItemListener(this);
      tfKeyword.addTextListener(this);

      // The timeout field has a key listener but no text listener, so editing it never changes
      // Next.
      tfTimeout.addKeyListener(this);
    }
  
  
  public void setUseNumFields(boolean state)
    {
      chkNumFields.setState(state);
    }
  public boolean isUseNumFields()
    {
      return chkNumFields.getState();
    }

  public void setUseNumInputFields(boolean state)
    {
      chkNumInputFields.setState(state);
    }
  public boolean isUseNumInputFields()
    {
      return chkNumInputFields.getState();
    }

  public void setUseOIA(boolean state)
    {
      chkOIA.setState(state);
    }
  public boolean isUseOIA()
    {
      return chkOIA.getState();
    }


  public void setUseCursor(boolean state)
    {
      chkCursor.setState(state);
    }
  public boolean isUseCursor()
    {
      return chkCursor.getState();
    }

  public void setKeyword(String str)
    {
      tfKeyword.setText(str);
    }
  public String getKeyword()
    {
      return tfKeyword.getText();
    }

  public void setTimeout(String str)
    {
      tfTimeout.setText(str);
    }
  public String getTimeout()
    {
      return tfTimeout.getText();
    }

  public void setFocusFieldCount()
    {
	chkNumFields.requestFocus();
    }

  /**
     * Listen to the text for enabling/disablng the next button
     */
  public void textValueChanged(TextEvent e)
    {
      // Acts only while this is the wizard's current step. Example: a keyword of " x " trims to
      // "x" and enables Next, while "   " disables it.
      if (elfWizard.currentPanel == MacroExpressLogonWizard.SCREEN_REC && e.getSource() == tfKeyword) {
	  String str = getKeyword();
	  if (str == null)
	    return;

	  str = str.trim();
	  if (str.length() != 0) {
	      elfWizard.btnNext.setEnabled(true);
	    } else {
	      elfWizard.btnNext.setEnabled(false);
	    }
      }
      
    }

  /**
     *  Listens for any selection events
     * @param e
     */
  public void itemStateChanged(ItemEvent e)
    {
      // Any one of the four boxes checked enables Next; all four unchecked disables it. Item
      // events from other sources are ignored.
      if (elfWizard.currentPanel == MacroExpressLogonWizard.SCREEN_REC) {
	if (!(e.getSource() instanceof Checkbox)) 
	  return;
	
	Checkbox chk = (Checkbox) e.getSource();
	
	if (chk == chkNumFields  || chk == chkNumInputFields || 
	    chk == chkOIA || chk == chkCursor) {
	  if (isUseNumFields() == true || isUseNumInputFields() == true ||
	      isUseOIA() == true || isUseCursor() == true) {
	    elfWizard.btnNext.setEnabled(true);
	  } else
	    elfWizard.btnNext.setEnabled(false);
	}
      }
    }

  /**
     * keyTyped  Event
     * @param e
     */
  
  public void keyTyped(KeyEvent e)
    {
    }

  /**
     * keyReleased  Event
     * @param e
     */
  
  public void keyReleased(KeyEvent e)
    {
    }

  /**
     * keyPressed  Event
     * @param e
     */
  
  public void keyPressed(KeyEvent e)
    {
      // Enter fires Next only when it is enabled; Escape fires Back only when it is enabled. Both
      // go through the wizard's EventButtons so that its listeners run.
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	if (elfWizard.eBtnNext.isEnabled()) {
	  elfWizard.eBtnNext.processActionEvent(new ActionEvent(elfWizard.btnNext, ActionEvent.ACTION_PERFORMED, elfWizard.btnNext.getActionCommand()));
	}
      }
      
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
	if (elfWizard.eBtnBack.isEnabled()) {
	  elfWizard.eBtnBack.processActionEvent(new ActionEvent(elfWizard.btnBack, ActionEvent.ACTION_PERFORMED, elfWizard.btnBack.getActionCommand()));
	}
      }
      
      // Tab moves focus on to the next component explicitly.
      if (e.getKeyCode() == KeyEvent.VK_TAB) {
	((Component) e.getSource()).transferFocus();
      }
      
    }
}
