/*
 * Shows a modal prompt with two localized message lines and OK/Cancel buttons, and records the
 * choice in accepted. The constructor builds, places and shows the dialog. Because the dialog is
 * modal, show() blocks until a button disposes it, so a caller can read accepted as soon as the
 * constructor returns.
 */
package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("serial")
class AcceptDefault extends Dialog implements ActionListener {

  /**
   * Stays false unless OK was the button pressed.
   */
  boolean accepted = false;
  Environment env;
  Button okButton, cancelButton;
  
  AcceptDefault(Environment env, Frame parent) {
    super(parent, env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_TLE"), true);
    this.env = env;
    Label label;
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gc = new GridBagConstraints();
    setLayout(gb);
    gc.fill = GridBagConstraints.NONE;
    gc.weightx = 1.0;
    gc.anchor = GridBagConstraints.NORTHWEST;
    label = new Label(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_MSG1"));
    gc.gridx = 0;
    gc.gridy = 0;
    gc.insets = new Insets(2,10,0,0);
    // REMAINDER makes each message label span its whole row, above the button row.
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(label, gc);
    add(label);
    gc.anchor = GridBagConstraints.CENTER;
    label = new Label(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_MSG2"));
    label.setForeground(Color.blue);
    gc.gridx = 0;
    gc.gridy = 1;
    gc.insets = new Insets(2,10,0,0);
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(label, gc);
    add(label);
    gc.anchor = GridBagConstraints.EAST;
    okButton = new Button(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_OK"));
    okButton.addActionListener(this);
    gc.gridx = 0;
    gc.gridy = 2;
    gc.insets = new Insets(2,0,2,5);
    // RELATIVE puts OK second-to-last and REMAINDER puts Cancel last in row 2; with EAST and WEST
    // anchors the two buttons meet in the middle.
    gc.gridwidth = GridBagConstraints.RELATIVE;
    gb.setConstraints(okButton, gc);
    add(okButton);
    gc.anchor = GridBagConstraints.WEST;
    cancelButton = new Button(env.getMessage("clrmp", "KEY_CLR_REMAP_DEF_DLG_CANCEL"));
    cancelButton.addActionListener(this);
    gc.gridx = 1;
    gc.gridy = 2;
    gc.insets = new Insets(2,5,2,0);
    gc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(cancelButton, gc);
    add(cancelButton);
    // The parent must already be showing, since getLocationOnScreen throws otherwise; the dialog's
    // top-left corner goes at the parent's center, e.g. a parent at (100,50) sized 400x300 gives
    // (300,200).
    Point p = parent.getLocationOnScreen();
    Dimension dm = parent.getSize();
    setLocation(p.x + dm.width/2, p.y + dm.height/2);
    pack();
    // Blocks here until actionPerformed disposes the dialog.
    show();
  }
  
  /**
   * Either button disposes the dialog, which releases the blocked show() in the constructor.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == okButton) {
      accepted = true;
      dispose();
    } else if (e.getSource() == cancelButton) {
      accepted = false;
      dispose();
    }
  }
}
