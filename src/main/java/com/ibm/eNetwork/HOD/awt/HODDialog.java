package com.ibm.eNetwork.HOD.awt;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A message dialog: the message above a row of buttons added with addButton. Pressing any of the
 * buttons (after the listeners the caller gave it) or closing the window disposes the dialog.
 */
public class HODDialog extends Dialog implements ActionListener
{
  private Panel buttonPanel = new Panel(new FlowLayout(FlowLayout.CENTER));

  public HODDialog(String message, Frame parent)
  {
    this(message, parent, true);
  }

  public HODDialog(String message, Frame parent, boolean modal)
  {
    super(parent, modal);
    setTitle(parent != null ? parent.getTitle() : "");
    add("Center", new MultiLineLabel(message));
    add("South", buttonPanel);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        dispose();
      }
    });
  }

  public void addButton(Button button)
  {
    button.addActionListener(this);
    buttonPanel.add(button);
  }

  public void actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
