/*
 * Builds the command definition notebook page, a column of caption labels each followed by its
 * text field, all placed with GridBagLayout in an inner panel that is then added to the page. The
 * accessor pairs read and write the field text directly, so the page holds no separate copy of the
 * command data. Callers fill the page with the set methods and read it back with the get methods.
 * The command name, help library and help ID fields cannot be edited by the user and change only
 * through their setters.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.nls.IhsCtu;
import com.syrerio.ihs.reuse.gui.IhsNotebookPanel;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

/*********************************************************************/
/* This class provides the layout of the command definition */
/* notebook page. */
/*********************************************************************/

class IhsRSPNBCmdDefPage extends IhsNotebookPanel {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  /**
   * Each field is created in the constructor, so the accessors below must not be called on a page
   * whose constructor has not run.
   */
  private TextField cmdName_;
  private TextField menuName_;
  private TextField helpID_;
  private TextField helpLib_;
  private TextField htmlID_;
  private TextField htmlLib_;
  private Checkbox verifyBox_ = new Checkbox();
  private TextArea comment_;

  public IhsRSPNBCmdDefPage(String caption) {

    super(caption);

    // One constraints object is reused for every component; GridBagLayout.setConstraints stores a
    // copy, so each later component keeps every setting that is not reset before it, which is why
    // each block changes only what differs.
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    setLayout(gbl);
    // Control Insets
    Insets p10 = new Insets(0, 0, 0, 0);
    Panel tp10 = new Panel();
    tp10.setLayout(gbl);

    // Section 1 - Command Definition
    Label aLabel = new Label(IhsCtu.get().getText("CommandName"));
    // Captions take even rows with a gap of 5 above, and each field goes on the next odd row,
    // indented 10 with 5 below, so a caption and its field read as one pair.
    gbc.insets = new Insets(5, 0, 0, 10);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridx = 0;
    gbc.gridy = 0;
    // This width of 3 carries over to the command name field and to both menu text rows, since
    // nothing resets it until the help library caption.
    gbc.gridwidth = 3;
    gbc.gridheight = 1;
    gbl.setConstraints(aLabel, gbc);
    tp10.add(aLabel);

    cmdName_ = new TextField(50);
    cmdName_.setEditable(false);
    gbc.insets = new Insets(0, 10, 5, 10);
    gbc.gridy = 1;
    gbl.setConstraints(cmdName_, gbc);
    tp10.add(cmdName_);
    // Set the focus on the Command Name field of the Command Dialog
    cmdName_.requestFocus();

    aLabel = new Label(IhsCtu.get().getText("MenuText"));
    gbc.insets = new Insets(5, 0, 0, 10);
    gbc.gridy = 2;
    gbl.setConstraints(aLabel, gbc);
    tp10.add(aLabel);

    menuName_ = new TextField(50);
    gbc.insets = new Insets(0, 10, 5, 10);
    gbc.gridy = 3;
    gbl.setConstraints(menuName_, gbc);
    tp10.add(menuName_);

    aLabel = new Label(IhsCtu.get().getText("HelpLibrary"));
    gbc.insets = new Insets(5, 0, 0, 10);
    gbc.gridx = 0;
    gbc.gridy = 4;
    // Width 1 lets the help library (column 0) and help ID (column 1) share rows 4 and 5 side by
    // side.
    gbc.gridwidth = 1;
    gbl.setConstraints(aLabel, gbc);
    tp10.add(aLabel);

    // The help library starts with fixed text that stays until setHelpLib replaces it.
    helpLib_ = new TextField("DUIECMDS", 10);
    helpLib_.setEditable(false);
    gbc.insets = new Insets(0, 10, 5, 10);
    gbc.gridx = 0;
    gbc.gridy = 5;
    gbl.setConstraints(helpLib_, gbc);
    tp10.add(helpLib_);

    aLabel = new Label(IhsCtu.get().getText("HelpID"));
    gbc.insets = new Insets(5, 0, 0, 10);
    gbc.gridx = 1;
    gbc.gridy = 4;
    gbc.gridwidth = 1;
    gbl.setConstraints(aLabel, gbc);
    tp10.add(aLabel);

    helpID_ = new TextField(10);
    helpID_.setEditable(false);
    gbc.insets = new Insets(0, 10, 5, 10);
    gbc.gridx = 1;
    gbc.gridy = 5;
    gbl.setConstraints(helpID_, gbc);
    tp10.add(helpID_);

    aLabel = new Label(IhsCtu.get().getText("Htmlfile"));
    gbc.insets = new Insets(5, 0, 0, 10);
    gbc.gridx = 0;
    gbc.gridy = 6;
    // Width 2 lets the HTML file, HTML index and comment rows span both help columns.
    gbc.gridwidth = 2;
    gbl.setConstraints(aLabel, gbc);
    tp10.add(aLabel);

    htmlLib_ = new TextField(50);
    gbc.insets = new Insets(0, 10, 5, 10);
    gbc.gridy = 7;
    gbl.setConstraints(htmlLib_, gbc);
    tp10.add(htmlLib_);

    aLabel = new Label(IhsCtu.get().getText("Htmlindex"));
    gbc.insets = new Insets(5, 0, 0, 10);
    gbc.gridx = 0;
    gbc.gridy = 8;
    gbc.gridwidth = 2;
    gbl.setConstraints(aLabel, gbc);
    tp10.add(aLabel);

    htmlID_ = new TextField(50);
    gbc.insets = new Insets(0, 10, 5, 10);
    gbc.gridy = 9;
    gbl.setConstraints(htmlID_, gbc);
    tp10.add(htmlID_);

    aLabel = new Label(IhsCtu.get().getText("Comment"));
    gbc.insets = new Insets(5, 0, 0, 10);
    gbc.gridx = 0;
    gbc.gridy = 10;
    gbc.gridwidth = 2;
    gbl.setConstraints(aLabel, gbc);
    tp10.add(aLabel);

    // The comment area is 5 rows by 50 columns and takes the last row, 11.
    comment_ = new TextArea(5, 50);
    gbc.insets = new Insets(0, 10, 5, 10);
    gbc.gridx = 0;
    gbc.gridy = 11;

    gbl.setConstraints(comment_, gbc);
    tp10.add(comment_);

    add("Center", tp10);

  }

  /**
   * Each getter returns the text currently in the field, including any edits the user has made.
   */
  public String getCommand() {
    return (cmdName_.getText());
  }

  public String getComment() {
    return (comment_.getText());
  }

  public String getHelpID() {
    return (helpID_.getText());
  }

  public String getHelpLib() {
    return (helpLib_.getText());
  }

  public String getHtmlID() {
    return (htmlID_.getText());
  }

  public String getHtmlLib() {
    return (htmlLib_.getText());
  }

  public String getMenu() {
    return (menuName_.getText());
  }

  public boolean getVerifyState() {
    return (verifyBox_.getState());
  }

  public void setCommand(String text) {
    cmdName_.setText(text);
  }

  public void setComment(String text) {
    comment_.setText(text);
  }

  public void setHelpID(String text) {
    helpID_.setText(text);
  }

  public void setHelpLib(String text) {
    helpLib_.setText(text);
  }

  public void setHtmlID(String text) {
    htmlID_.setText(text);
  }

  public void setHtmlLib(String text) {
    htmlLib_.setText(text);
  }

  public void setMenu(String what) {
    menuName_.setText(what);
  }

}
