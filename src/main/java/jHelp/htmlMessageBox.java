/*
 * Builds and shows a modal AWT dialog with a multi-line message above an OK button. showMessage
 * climbs from any container to its enclosing Frame and hands it to the constructor, which lays out
 * one label per message line inside a recessed panel. show then packs the dialog, enforces a
 * minimum size and centres it on that frame before displaying it. The box is disposed by the OK
 * button through action, or by the keys and window close handled in handleEvent.
 */
package jHelp;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class htmlMessageBox extends Dialog
{
  static final String BUTTON = "OK";
  Button button;

  Frame parent;

  public static void showMessage (Container parentFrame, String message, String heading)
  {
    Container temp = parentFrame;
    // Stops at the first Frame ancestor; if there is none the loop ends at null, so the dialog
    // gets no parent and show skips centring.
    while(temp != null && !(temp instanceof Frame))
    {
      temp = temp.getParent();
    }
    htmlMessageBox mb = new htmlMessageBox((Frame)temp, message, heading);
    mb.show();
  }

  public htmlMessageBox(Frame parentFrame, String message, String heading)
  {
    // The true argument makes the dialog modal.
    super(parentFrame, heading, true);

    parent = parentFrame;
    int start = 0, end;
    htmlRecessPanel p = new htmlRecessPanel();
    Panel editableArea = new Panel();

    setBackground(Color.lightGray);
    setFont(new Font("System", Font.PLAIN, 14));

    GridBagLayout gb1 = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gb1);
    // One GridBagLayout serves both the dialog and the panel, so every setConstraints call below
    // registers with the same object.
    p.setLayout(gb1);

    // one label per line of the message
    do
    {
      // For the message "a\nb", the first pass takes "a" and sets start to 2; the second finds no
      // newline, takes "b" and moves start to 4. An empty message still yields one empty label,
      // and a trailing newline adds none.
      end = message.indexOf("\n", start);

      // no new lines
      if (end == -1)
      {
        end = message.length();
      }
      Label l = new Label(message.substring(start,end).trim());
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = new Insets(0,10,0,10);
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.fill = GridBagConstraints.NONE;
      gb1.setConstraints(l, gbc);
      p.add(l);
      start = end + 1;
    }
    while (start < message.length());

    gbc.insets = new Insets(10,10,5,10);
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.fill = GridBagConstraints.BOTH;
    gb1.setConstraints(p, gbc);
    add(p);

    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(0,5,10,5);
    button = new Button(BUTTON);

    gb1.setConstraints(button, gbc);
    add(button);
    validate();
  }

  public boolean action(Event e, Object arg)
  {
    if (arg.equals(BUTTON))
    {
      dispose();
      return true;
    }
    return false;
  }

  // close on window destroy, Escape or Enter
  public boolean handleEvent(Event evt)
  {
    if (evt.id == Event.WINDOW_DESTROY ||
        (evt.id == Event.KEY_PRESS && (evt.key == 27 || evt.key == 10)))
    {
      dispose();
      return true;
    }
    else
      return super.handleEvent(evt);
  }

  public void show()
  {
    pack();
    // After pack, the size is kept at least 250 by 125. The dialog is then centred on its parent,
    // if it has one, never past its top or left edge.
    resize(Math.max(250, size().width), Math.max(125, size().height));
    if (parent != null)
      move(Math.max(0, parent.location().x + 
                           (parent.size().width - size().width) / 2),
                  Math.max(0, parent.location().y +
                           (parent.size().height - size().height) / 2));
    super.show();
    button.requestFocus();
  }
}
