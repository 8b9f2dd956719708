/*
 * Builds a modal dialog of eight checkboxes, one per bit of an 8-bit attribute value. Ticking or
 * clearing any box rebuilds the value from all eight and shows it in hex at the top. display
 * blocks until the dialog is disposed and reports whether OK closed it, after which getAttrib
 * gives the edited value.
 */
package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Modal dialog of the screen editor's attribute descriptor: edits the attribute byte of the plane
 * chosen in the plane choice one bit at a time. display() returns 1 after OK, 0 otherwise.
 */
public class MacroAttrib implements ActionListener, ItemListener
{
  private Dialog dlg;
  private Checkbox[] bits = new Checkbox[8];
  private Label lblValue;
  private Button btnOK, btnCancel;
  private int attrib;
  private int result;

  public MacroAttrib(Frame frame, Choice plane, ECLSession session, NCoDMsgLoader nls, int attr)
  {
    // Only the low 8 bits are kept, so 0x1C3 starts as 0xC3, matching the eight boxes.
    attrib = attr & 0xFF;
    String title = nls.get("KEY_MACGUI_BTN_EDIT_ATTR");
    if (plane != null && plane.getSelectedItem() != null)
      title += " - " + plane.getSelectedItem();
    dlg = new Dialog(frame == null ? new Frame() : frame, title, true);
    dlg.setLayout(new BorderLayout());
    Panel p = new Panel(new GridLayout(0, 4));
    // Boxes are added from bit 7 down, so the four-column grid shows bits 7 to 4 in its first row
    // and bits 3 to 0 in its second.
    for (int i = 7; i >= 0; i--)
    {
      bits[i] = new Checkbox("Bit " + i, (attrib & (1 << i)) != 0);
      bits[i].addItemListener(this);
      p.add(bits[i]);
    }
    dlg.add("Center", p);
    lblValue = new Label();
    dlg.add("North", lblValue);
    Panel b = new Panel(new FlowLayout(FlowLayout.RIGHT));
    btnOK = new Button(nls.get("KEY_OK"));
    btnCancel = new Button(nls.get("KEY_CANCEL"));
    btnOK.addActionListener(this);
    btnCancel.addActionListener(this);
    b.add(btnOK);
    b.add(btnCancel);
    dlg.add("South", b);
    dlg.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { dlg.dispose(); }
    });
    showValue();
    dlg.pack();
  }

  /** Shows the dialog and waits; 1 when OK closed it. */
  public int display()
  {
    // result is reset before the modal dialog blocks. Closing the window disposes it without
    // touching result, so that path returns 0.
    result = 0;
    dlg.setVisible(true);
    return result;
  }

  public int getAttrib()
  {
    // This holds the edited value even after Cancel, so callers check display's result before
    // using it.
    return attrib;
  }

  private void showValue()
  {
    lblValue.setText("0x" + Integer.toHexString(attrib).toUpperCase());
  }

  public void itemStateChanged(ItemEvent e)
  {
    // The value is rebuilt from all eight boxes rather than by toggling one bit, so it always
    // matches what is shown. For example, ticking bits 7 and 6 gives 0xC0.
    attrib = 0;
    for (int i = 0; i < 8; i++)
      if (bits[i].getState())
        attrib |= 1 << i;
    showValue();
  }

  public void actionPerformed(ActionEvent e)
  {
    result = e.getSource() == btnOK ? 1 : 0;
    dlg.dispose();
  }
}
