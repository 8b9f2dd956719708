/*
 * Shows a single form for one command-set node: its command name, menu text, help library and ID,
 * HTML file and index, and a comment. The fields sit in one grid bag panel, with OK, Stop Verify
 * and Help buttons below. Fields are filled from the node when the window is built. OK and Stop
 * Verify write the fields back onto the node, dispose the window and call wakeup on the utility
 * object; Stop Verify sets its stop-verify flag first. Help passes the localized title text to
 * helpSelector, and closing the window through its title bar ends the whole program.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//******************************************************************************
// Window for editing the settings of a command set.
//******************************************************************************
class IhsRSPUtilCmdset extends java.awt.Frame
{
  // Methods --------------------------------------------------------------------

  public IhsRSPUtilCmdset(IhsRSPCommandNode _node, IhsCT2RSPUtil _utilApp)
  {
    // str_ is already set here because field initializers run before the constructor body.
    setTitle(str_ + "-" + _node.getCommandNode());

    utilApp_ = _utilApp;

    node_ = _node;
    Color bg = new Color(1);
    bg = Color.lightGray;
    setBackground(bg);

    //--------------------------------------------------------------------------
    // Set the layout to grid bag.
    //--------------------------------------------------------------------------

    GridBagLayout gridbag = new GridBagLayout();

    //--------------------------------------------------------------------------
    // Save typing by allocating one set of constraints to use all the time.
    // Insets are used to add space around the objects.
    //--------------------------------------------------------------------------

    GridBagConstraints c = new GridBagConstraints();
    Insets i = new Insets(0, 0, 0, 0);

    //--------------------------------------------------------------------------
    // Create a panel and set the layout
    //--------------------------------------------------------------------------

    java.awt.Panel p = new java.awt.Panel();
    p.setLayout(gridbag);

    //--------------------------------------------------------------------------
    // Create a label. Set the location.
    //--------------------------------------------------------------------------

    Label titleLabel = new Label(IhsCtu.get().getText("CommandSet"));
    // These first settings carry over to every later component, because setConstraints stores a
    // copy and only the fields changed before each call differ: every component stays at its
    // preferred size, left-aligned, and gets no extra space.
    c.insets = new Insets(5, 0, 0, 10);
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 0;
    c.gridy = 0;
    // The title label spans three columns, starting at column 0.
    c.gridwidth = 3;
    c.gridheight = 1;
    gridbag.setConstraints(titleLabel, c);
    p.add(titleLabel);

    //--------------------------------------------------------------------------
    // Create a textfield. Set the location.
    //--------------------------------------------------------------------------

    cmdName_ = new java.awt.TextField(_node.getFullCommand(), 50);
    // The command name is read-only and neither handler reads it back, so it is never written onto
    // the node from this window.
    cmdName_.setEditable(false);
    // Field insets indent 10 pixels from the left and leave 5 below, while label insets leave 5
    // above, so each label sits tight over its own field.
    c.insets = new Insets(0, 10, 5, 10);
    // Only gridy changes, so the field keeps column 0 and the three-column span set for the label
    // above it.
    c.gridy = 1;
    gridbag.setConstraints(cmdName_, c);
    p.add(cmdName_);
    cmdName_.requestFocus();

    //--------------------------------------------------------------------------
    // Create a label. Set the location.
    //--------------------------------------------------------------------------

    Label menuLabel = new Label(IhsCtu.get().getText("MenuText"));
    c.insets = new Insets(5, 0, 0, 10);
    c.gridy = 2;
    gridbag.setConstraints(menuLabel, c);
    p.add(menuLabel);

    //--------------------------------------------------------------------------
    // Create a textfield. Set the location.
    //--------------------------------------------------------------------------

    menuName_ = new java.awt.TextField(_node.getMenuString(), 50);
    c.insets = new Insets(0, 10, 5, 10);
    c.gridy = 3;
    gridbag.setConstraints(menuName_, c);
    p.add(menuName_);

    //--------------------------------------------------------------------------
    // Create a label. Set the location.
    //--------------------------------------------------------------------------

    Label helpLibLabel = new Label(IhsCtu.get().getText("HelpLibrary"));
    c.insets = new Insets(5, 0, 0, 10);
    c.gridx = 0;
    c.gridy = 4;
    // The span drops to one column so help library and help ID share rows 4 and 5 side by side,
    // with the library in column 0 and the ID in column 1.
    c.gridwidth = 1;
    gridbag.setConstraints(helpLibLabel, c);
    p.add(helpLibLabel);

    //--------------------------------------------------------------------------
    // Create a textfield. Set the location.
    //--------------------------------------------------------------------------

    helpLib_ = new java.awt.TextField(_node.getHelpLib(), 15);
    // Help library and help ID cannot be edited, so the values the handlers copy back onto the
    // node are the ones loaded from it.
    helpLib_.setEditable(false);
    c.insets = new Insets(0, 10, 5, 10);
    c.gridx = 0;
    c.gridy = 5;
    gridbag.setConstraints(helpLib_, c);
    p.add(helpLib_);

    //--------------------------------------------------------------------------
    // Create a label. Set the location.
    //--------------------------------------------------------------------------

    Label helpIDLabel = new Label(IhsCtu.get().getText("HelpID"));
    c.insets = new Insets(5, 0, 0, 10);
    c.gridx = 1;
    c.gridy = 4;
    c.gridwidth = 1;
    gridbag.setConstraints(helpIDLabel, c);
    p.add(helpIDLabel);

    //--------------------------------------------------------------------------
    // Create a textfield. Set the location.
    //--------------------------------------------------------------------------

    helpID_ = new java.awt.TextField(_node.getHelpID(), 10);
    helpID_.setEditable(false);
    c.insets = new Insets(0, 10, 5, 10);
    c.gridx = 1;
    c.gridy = 5;
    gridbag.setConstraints(helpID_, c);
    p.add(helpID_);

    //--------------------------------------------------------------------------
    // Create a label. Set the location.
    //--------------------------------------------------------------------------

    Label htmlLabel = new Label(IhsCtu.get().getText("Htmlfile"));
    c.insets = new Insets(5, 0, 0, 10);
    c.gridx = 0;
    c.gridy = 6;
    // The HTML file, HTML index and comment rows span two columns, the width of the help pair
    // above.
    c.gridwidth = 2;
    gridbag.setConstraints(htmlLabel, c);
    p.add(htmlLabel);

    //--------------------------------------------------------------------------
    // Create a textfield. Set the location.
    //--------------------------------------------------------------------------

    htmlLib_ = new java.awt.TextField(_node.getHtmlHelp(), 50);

    c.insets = new Insets(0, 10, 5, 10);
    // gridx and gridwidth carry over from the label, placing the field directly under it with the
    // same span.
    c.gridy = 7;
    gridbag.setConstraints(htmlLib_, c);
    p.add(htmlLib_);

    //--------------------------------------------------------------------------
    // Create a label. Set the location.
    //--------------------------------------------------------------------------

    Label htmlIndexLabel = new Label(IhsCtu.get().getText("Htmlindex"));
    c.insets = new Insets(5, 0, 0, 10);
    c.gridx = 0;
    c.gridy = 8;
    c.gridwidth = 2;
    gridbag.setConstraints(htmlIndexLabel, c);
    p.add(htmlIndexLabel);

    //--------------------------------------------------------------------------
    // Create a textfield. Set the location.
    //--------------------------------------------------------------------------

    htmlID_ = new java.awt.TextField(_node.getHtmlID(), 50);

    c.insets = new Insets(0, 10, 5, 10);
    c.gridy = 9;
    gridbag.setConstraints(htmlID_, c);
    p.add(htmlID_);

    //--------------------------------------------------------------------------
    // Create a label. Set the location.
    //--------------------------------------------------------------------------

    Label commentLabel = new Label(IhsCtu.get().getText("Comment"));
    c.insets = new Insets(5, 0, 0, 10);
    c.gridx = 0;
    c.gridy = 10;
    c.gridwidth = 2;
    gridbag.setConstraints(commentLabel, c);
    p.add(commentLabel);

    //--------------------------------------------------------------------------
    // Create a text area. Set the location.
    //--------------------------------------------------------------------------

    comment_ = new TextArea(_node.getComment(), 5, 50);
    c.insets = new Insets(0, 10, 5, 10);
    c.gridx = 0;
    c.gridy = 11;
    gridbag.setConstraints(comment_, c);
    p.add(comment_);

    // The field panel fills the frame's center, and the button row goes to the south edge below
    // it.
    add("Center", p);

    //--------------------------------------------------------------------------
    // Add buttons.
    //--------------------------------------------------------------------------

    java.awt.Panel p1 = new java.awt.Panel();
    // Each button gets its own listener instance; the listener tells the buttons apart only by
    // event source.
    ok_ = new java.awt.Button(IhsCtu.get().getText("OKButton"));
    ok_.addActionListener(new RActionListener());
    help_ = new java.awt.Button(IhsCtu.get().getText("HelpButton"));
    help_.addActionListener(new RActionListener());
    stopverify_ = new java.awt.Button(IhsCtu.get().getText("StopVerify"));
    stopverify_.addActionListener(new RActionListener());
    p1.add(ok_);
    p1.add(stopverify_);
    p1.add(help_);
    add("South", p1);

    // Add the window listener to exit if the x-box is clicked.

    addWindowListener(new RWindowAdapter(this));

  }

  // Window Adapter -------------------------------------------------------------

  static class RWindowAdapter extends WindowAdapter
  {

    RWindowAdapter(IhsRSPUtilCmdset _t)
    {
      t_ = _t;
    }

    // Exit if close out of window is clicked

    public void windowClosing(WindowEvent evt)
    {
      // Exits the whole program with status 1, so no edits reach the node and wakeup is not called
      // on the utility object.
      System.exit(1);
    }
    private final IhsRSPUtilCmdset t_;
  }

  // Action Listener ------------------------------------------------------------

  class RActionListener implements ActionListener
  {
    /**
     * Dispatches on which button fired; an event from any other source does nothing.
     */
    public void actionPerformed(ActionEvent evt)
    {
      if (evt.getSource() == ok_)
      {
        // The menu text is set together with the utility object, unlike the other values, which
        // are plain setters taking only the field text.
        node_.setMenuString(menuName_.getText(), utilApp_);
        node_.setHelpID(helpID_.getText());
        node_.setHelpLib(helpLib_.getText());
        node_.setHtmlID(htmlID_.getText());
        node_.setHtmlHelp(htmlLib_.getText());
        node_.setComment(comment_.getText());
        // The window is disposed before wakeup is called, so it is already closed when the utility
        // object is notified.
        dispose();
        utilApp_.wakeup();
      }
      else if (evt.getSource() == stopverify_)
      {
        // The stop-verify flag is set before the same save as the OK path.
        utilApp_.setStopVerify(true);
        node_.setMenuString(menuName_.getText(), utilApp_);
        node_.setHelpID(helpID_.getText());
        node_.setHelpLib(helpLib_.getText());
        node_.setHtmlID(htmlID_.getText());
        node_.setHtmlHelp(htmlLib_.getText());
        node_.setComment(comment_.getText());
        dispose();
        utilApp_.wakeup();
      }
      else if (evt.getSource() == help_)
      {
        // The localized title text from the str_ initializer selects the help shown.
        utilApp_.helpSelector(str_);
      }
    }
  }

  // Attributes -----------------------------------------------------------------

  private String str_ = IhsCtu.get().getText("CreateCommandSet");
  private IhsRSPCommandNode node_;

  private TextField cmdName_;
  private TextField menuName_;
  private TextField helpID_;
  private TextField helpLib_;
  private TextField htmlID_;
  private TextField htmlLib_;
  private Checkbox verifyBox_;
  private TextArea comment_;

  private Button ok_;
  private Button help_;
  private Button stopverify_;
  private IhsCT2RSPUtil utilApp_;

  private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";
}
