/*
 * Collects a profile name and a free-text comment for the named profile and stores them for the
 * IhsCT2RSPUtil after Continue is pressed. The constructor builds a profile-name row, a comment
 * area and a button row, and RActionListener routes Help, Continue and Reset. continue_callback
 * copies both fields into profile_ and comment_, disposes the frame, and then calls wakeup; before
 * that point the getters return empty strings. Closing the window exits the process with status 1.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.Jct3DPanel;
import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The IhsRSPUtilWin4 class sets up a window
 * with text boxes and buttons.
*/
class IhsRSPUtilWin4 extends Frame
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  /**
   * Routes each press by comparing the event source with the button fields. There is no cancel
   * button here, so Reset only clears both fields and leaves the frame open.
   */
  class RActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      if( event.getSource() == help_ )
      {
        // Help is keyed by str_, the localized profile label, not by the profile name.
        utilApp_.helpSelector(str_);
      }
      else if( event.getSource() == continue_ )
        continue_callback();
      else if( event.getSource() == reset_ )
      {
        tf_.setText("");
        text_.setText("");
      }
    }
  }

  private String    str_;
  private String    profile_;
  private String    comment_;

  private TextArea        text_;
  private TextField       tf_;
  private Button          help_;
  private Button          continue_;
  private Button          reset_;

  private IhsCT2RSPUtil   utilApp_;

  static class  RWindowAdapter extends WindowAdapter
  {
    /**
    *  Instance variable, reference to owner
    */
    private final IhsRSPUtilWin4 owner;
    /**
    *  Constructor.
    */
    RWindowAdapter(IhsRSPUtilWin4 owner)
    {
      super();
      this.owner = owner;
    }
    public void windowClosing(WindowEvent event)
    {
      System.exit(1);
    }
  }

  /**
   * The IhsRSPUtilWin4 constructor creates the panels and objects
   * on the window.
   *
   * @param     profileName            Name of profile being modified.
   * @param     anIhsCPUtil            Util class used to handle callback
   *                                   from user input.
   */
  public IhsRSPUtilWin4(String profileName,
                        IhsCT2RSPUtil anIhsCPUtil)
  {
    utilApp_ = anIhsCPUtil;
    // str_ serves both as the title prefix and as the help key passed to helpSelector.
    str_    = IhsCtu.get().getText("Profile");

    // For a profileName of "p1", the title is the localized label followed by " - < p1 >".
    setTitle(
          new StringBuffer(String.valueOf(str_))
          .append(" - ").append("< ").append(profileName).append(" >")
          .toString());

    // These start empty so that getProfile and getComment return "" rather than null if they are
    // read before Continue.
    profile_ = "";
    comment_ = "";

    Color c = new Color(1);
    setBackground(Color.lightGray);

    Panel bodyPanel = new Panel();
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c1 = new GridBagConstraints();
    c1.insets = new Insets(5, 0, 0, 5);
    bodyPanel.setLayout(gbl);

    // p11 uses the same GridBagLayout as bodyPanel. It puts the label at column 0 and the text
    // field at column 1 of its own grid, so both sit on one row.
    Panel p11 = new Panel();
    p11.setLayout(gbl);
    c1.insets = new Insets(0, 0, 0, 0);

    // Profile

    Label l1 = new Label(new StringBuffer(String.valueOf(
          IhsCtu.get().getText("ProfileName"))).append(":").toString());
    c1.fill = GridBagConstraints.NONE;
    c1.weightx = 0.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridx = 0;
    c1.gridy = 0;
    gbl.setConstraints(l1,c1);
    p11.add(l1);

    // The field starts empty; the profileName argument appears only in the title and is not
    // pre-filled here.
    tf_ = new TextField(20);
    c1.fill = GridBagConstraints.HORIZONTAL;
    c1.weightx = 100;
    c1.gridx = 1;
    gbl.setConstraints(tf_,c1);
    p11.add(tf_);

    // gridx is reset to 0 because the tf_ constraints above left it at 1. With gridy 0, p11 fills
    // the first row of bodyPanel.
    c1.insets = new Insets(5, 0, 5, 5);
    c1.gridx = 0;
    c1.gridy = 0;
    gbl.setConstraints(p11,c1);
    bodyPanel.add(p11);

    // Comments

    Label l2 = new Label(IhsCtu.get().getText("Comment"));
    c1.fill = GridBagConstraints.NONE;
    c1.weightx = 0.0;
    c1.weighty = 0.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridx = 0;
    c1.gridy = 1;
    gbl.setConstraints(l2,c1);
    bodyPanel.add(l2);

    text_ = new TextArea(6,20);
    c1.insets = new Insets(0, 5, 5, 5);
    c1.fill = GridBagConstraints.HORIZONTAL;
    c1.weightx = 100;
    c1.anchor = GridBagConstraints.WEST;
    // gridx is still 0 from the label above, so the comment area sits in row 2, under its label.
    // gridy values 0 to 3 stack the parts from top to bottom.
    c1.gridy = 2;
    gbl.setConstraints(text_,c1);
    bodyPanel.add(text_);

    // Spacer panel below the comment area
    Jct3DPanel spanel = new Jct3DPanel(0, 1, 1, 0, 0, "");

    Insets iS = new Insets(5, 5, 5, 5);
    c1.insets = iS;
    c1.gridy = 3;
    gbl.setConstraints(spanel,c1);
    bodyPanel.add(spanel);

    add("Center", bodyPanel);

/////////////////////////////////////////////////

    Panel buttonPanel = new Panel();

    continue_ = new Button(IhsCtu.get().getText("Continue"));
    continue_.addActionListener(new RActionListener());

    help_ = new Button(IhsCtu.get().getText("HelpButton"));
    help_.addActionListener(new RActionListener());

    reset_ = new Button(IhsCtu.get().getText("ResetButton"));
    reset_.addActionListener(new RActionListener());

    buttonPanel.add(continue_);
    buttonPanel.add(reset_);
    buttonPanel.add(help_);

    add("South", buttonPanel);

    addWindowListener(new RWindowAdapter(this));

    // pack must come before getSize so the centring uses the laid-out size, not a zero size.
    pack();

    Dimension ss      = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSz = getSize();

    setLocation((ss.width - frameSz.width) / 2,
                (ss.height - frameSz.height) / 2);
  }

  //Stores the user input from the profile and comment boxes
  //and wakes up the util application.
  private synchronized void continue_callback()
  {
    // Both texts are captured into String fields first. Then the frame is disposed, and wakeup is
    // called last, so the strings are already set when wakeup runs.
    comment_ = text_.getText();
    profile_    = tf_.getText();

    dispose();
    utilApp_.wakeup();
  }

  /**
   * Accessor method returning the comment text from
   * the user.
   * @return String delimited by newline characters.
   */
  public String getComment()
  {
    // Returns the comment exactly as typed, with lines separated by newlines and no trimming. It
    // is empty until Continue is pressed.
    return comment_;
  }

  /**
   * Accessor method returning the Profile name from
   * the user.
   * @return String name of profile.
   */
  public String getProfile()
  {
    // Returns the untrimmed text of the profile field as captured by Continue, or "" before that.
    return profile_;
  }
}
