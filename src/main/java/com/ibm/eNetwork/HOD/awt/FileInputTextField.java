package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

/**
 * A text field for a file name with a browse button beside it: the button opens a file dialog
 * and puts the chosen file's path into the field. Focus and key listeners are put on the field,
 * where the typing happens.
 */
public class FileInputTextField extends Panel implements ActionListener
{
  private TextField textField;
  private Button browse;

  /**
   * @param browseLabel the browse button's label
   */
  public FileInputTextField(String browseLabel)
  {
    textField = new TextField(20);
    browse = new Button(browseLabel);
    browse.addActionListener(this);

    setLayout(new BorderLayout(5, 0));
    add(textField, BorderLayout.CENTER);
    add(browse, BorderLayout.EAST);
  }

  public String getText()
  {
    return textField.getText();
  }

  public void setText(String text)
  {
    textField.setText(text);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    textField.setEnabled(enabled);
    browse.setEnabled(enabled);
  }

  public void addFocusListener(FocusListener l)
  {
    super.addFocusListener(l);
    textField.addFocusListener(l);
  }

  public void addKeyListener(KeyListener l)
  {
    super.addKeyListener(l);
    textField.addKeyListener(l);
  }

  public void removeKeyListener(KeyListener l)
  {
    super.removeKeyListener(l);
    textField.removeKeyListener(l);
  }

  /**
   * The browse button: the dialog starts at the file in the field; a chosen file replaces the
   * text and the field takes the focus, so leaving it reports the change.
   */
  public void actionPerformed(ActionEvent e)
  {
    Component c = this;
    while (c != null && !(c instanceof Frame))
      c = c.getParent();
    Frame frame = (c != null) ? (Frame)c : new Frame();

    FileDialog dialog = new FileDialog(frame, browse.getLabel(), FileDialog.LOAD);
    String current = textField.getText();
    if (current.length() > 0)
    {
      java.io.File f = new java.io.File(current);
      if (f.getParent() != null)
        dialog.setDirectory(f.getParent());
      dialog.setFile(f.getName());
    }
    dialog.setVisible(true);

    if (dialog.getFile() != null)
    {
      textField.setText(new java.io.File(dialog.getDirectory(), dialog.getFile()).getPath());
      textField.requestFocus();
    }
    dialog.dispose();
    if (c == null)
      frame.dispose();
  }
}
