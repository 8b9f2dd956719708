/*
 * Lays out a settings page: mainPanel_ fills the centre for page content, and a right-aligned row
 * at the bottom holds a default button. Clicking that button calls resetFields, which does nothing
 * here. A subclass therefore fills mainPanel_ and overrides resetFields to restore its own values.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class IhsJSettingsNotebookPanel extends IhsJPanel implements ActionListener {

  private static final String COPYRIGHT = 
      "Licensed Materials-Property Sample Vendor\n" +
      "5697-GEM\n" +
      "(c)Sample Vendor 1997,2001\n" +
      "All rights reserved";

  protected IhsJPanel mainPanel_ = new IhsJPanel();
  protected IhsJPanel defaultButtonPanel_ = new IhsJPanel();
  private IhsJButton butDefault_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));

//-----------------------------------------------------------------------
public IhsJSettingsNotebookPanel(String name) {
  super();

  // Set-up the default button panel
  defaultButtonPanel_.setLayout(new FlowLayout(FlowLayout.RIGHT));
  defaultButtonPanel_.add(butDefault_);
  butDefault_.addActionListener(this);

  // TopMost JPanel
  setLayout(new BorderLayout());
  add(mainPanel_,"Center");
  add(defaultButtonPanel_,"South");
}

//-----------------------------------------------------------------------
/**
 * Event Handler
 */
public void actionPerformed(ActionEvent event) {

  Object target = event.getSource();

  // Only the default button triggers a reset; events from any other source are ignored.
  if (target == butDefault_) {

    resetFields();
  }
}

//-----------------------------------------------------------------------
/**
 * Resets the fields to their defaults; does nothing here.
 */
public void resetFields() {
}

} //eof
