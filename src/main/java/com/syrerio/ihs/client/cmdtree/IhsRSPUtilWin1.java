/*
 * Builds a frame that collects resource manager names (one per line in a text area), a help file
 * name or prefix, and a choice between a single file and individual files, then hands them to the
 * IhsCT2RSPUtil passed in. The constructor lays out the widgets and centres the frame. Button
 * presses go to RActionListener, which exits the process, runs continue_callback, or asks utilApp_
 * for help keyed by the window title. continue_callback pushes the collected values into utilApp_
 * through its setters, disposes the frame, and only then calls wakeup, so the values are set
 * before wakeup runs.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The IhsRSPUtilWin1 class sets up a window
 * with text boxes, check boxes and buttons.
*/
class IhsRSPUtilWin1 extends Frame
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private Checkbox checkbox1_;
  private TextArea text_;
  private TextField tf_;

  /**
   * One dispatch routine serves all three buttons. It compares the event source by identity with
   * the button fields, so those fields must be assigned when each button is created, before it can
   * be clicked. An event from any other source is ignored.
   */
  class RActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      // Cancel ends the whole JVM with status 1 rather than just closing the frame. None of the
      // setters and not wakeup are called on this path.
      if( event.getSource() == cancel_ )
        System.exit(1);
      else if( event.getSource() == continue_ )
        continue_callback();
      else if( event.getSource() == help_ )
        utilApp_.helpSelector(str_);
    }
  }

  private Button         cancel_;
  private Button         continue_;
  private Button         help_;
  /**
   * Holds the trimmed manager names parsed by continue_callback. The same Vector object is passed
   * to setMgrs and returned by getmgrName.
   */
  private Vector         mgrs_;
  private IhsCT2RSPUtil  utilApp_;
  private String str_;

  /**
   * The IhsRSPUtilWin1 constructor creates the panels and objects
   * on the window.
   *
   * @param     whichIhsPreference     Window title, also used to select help.
   * @param     originalValue          Initial help file name or prefix.
   * @param     anIhsCPUtil            Util class used to handle callback
   *                                   from user input.
   */
  public IhsRSPUtilWin1(String whichIhsPreference, String originalValue,
                        IhsCT2RSPUtil anIhsCPUtil)
  {
    str_      = whichIhsPreference;
    utilApp_ = anIhsCPUtil;

    // The title is the preference followed by the util's getCDF value in parentheses, e.g. "Prefs
    // (abc)". String.valueOf turns a null preference into the text "null" instead of failing.
    setTitle(
           new StringBuffer(String.valueOf(whichIhsPreference))
            .append(" (").append(anIhsCPUtil.getCDF()).append(")")
            .toString());

    Color c = new Color(1);
    setBackground(Color.lightGray);

    mgrs_    = new Vector(10,5);

    Panel bodyPanel = new Panel();
    // One GridBagLayout instance is installed on bodyPanel, p8 and helpfilepanel. It keeps
    // constraints per component, so sharing it works, and c1 can be reused because setConstraints
    // stores a copy of the constraints.
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints c1 = new GridBagConstraints();
    c1.insets = new Insets(5, 0, 0, 5);
    bodyPanel.setLayout(gbl);

    // Resource managers
    Label l1 = new Label(IhsCtu.get().getText("ResourceMgr"));
    // Any field of c1 that is not reset before a later setConstraints keeps its previous value.
    // Because of this, the order of these assignments decides each component's placement.
    c1.fill = GridBagConstraints.NONE;
    c1.weightx = 0.0;
    c1.weighty = 0.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridx = 0;
    c1.gridy = 0;
    gbl.setConstraints(l1,c1);
    bodyPanel.add(l1);

    text_ = new TextArea(6,20);
    c1.insets = new Insets(0, 5, 5, 5);
    c1.fill = GridBagConstraints.HORIZONTAL;
    c1.weightx = 100;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridy = 1;
    gbl.setConstraints(text_,c1);
    bodyPanel.add(text_);

    Panel p8 = new Panel();
    p8.setLayout(gbl);
    c1.insets = new Insets(0, 0, 0, 0);

    /*************************************************************/
    JctGroupBox helpfilepanel = new JctGroupBox(
        IhsCtu.get().getText("HtmlHelpFile"));
    helpfilepanel.setLayout(gbl);
    // Help file name or prefix

    Panel p3 = new Panel();
    c1.insets = new Insets(0, 0, 0, 0);
    c1.fill = GridBagConstraints.HORIZONTAL;
    c1.weightx = 0.0;
    c1.weighty = 0.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridx = 0;
    c1.gridy = 0;
    gbl.setConstraints(p3,c1);

    Label l4 = new Label(IhsCtu.get().getText("FileOrPrefix"));
    c1.fill = GridBagConstraints.NONE;
    c1.weightx = 0.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridx = 0;
    c1.gridy = 0;
    gbl.setConstraints(l4,c1);
    p3.add(l4);

    tf_ = new TextField(originalValue,20);
    Insets in4 = new Insets(5, 0, 5, 5);
    c1.fill = GridBagConstraints.HORIZONTAL;
    c1.weightx = 100;
    gbl.setConstraints(tf_,c1);
    p3.add(tf_);

    helpfilepanel.add(p3);

    CheckboxGroup cbg1 = new CheckboxGroup();
    // The two checkboxes share cbg1, which makes them mutually exclusive radio buttons. The
    // single-file option starts selected, and continue_callback reads only this one, so false
    // means the individual-files option was chosen.
    checkbox1_ = new Checkbox(IhsCtu.get().getText("SingleFile"),cbg1,true);
    c1.fill = GridBagConstraints.NONE;
    c1.weightx = 0.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridx = 0;
    c1.gridy = 1;
    gbl.setConstraints(checkbox1_,c1);
    helpfilepanel.add(checkbox1_);

    Checkbox checkbox2 = new Checkbox(IhsCtu.get().getText("IndividualFiles"),
        cbg1,false);
    c1.fill = GridBagConstraints.NONE;
    c1.weightx = 0.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.gridx = 0;
    c1.gridy = 2;
    gbl.setConstraints(checkbox2,c1);
    helpfilepanel.add(checkbox2);

    Insets iE = new Insets(5, 5, 10, 5);
    c1.fill = GridBagConstraints.HORIZONTAL;
    c1.weightx = 100.0;
    c1.anchor = GridBagConstraints.WEST;
    c1.insets = iE;
    c1.gridx = 0;
    c1.gridy = 1;
    gbl.setConstraints(helpfilepanel,c1);
    p8.add(helpfilepanel);
    /*************************************************************/

    c1.insets = iE;
    c1.gridx = 0;
    c1.gridy = 2;
    gbl.setConstraints(p8,c1);
    bodyPanel.add(p8);

    // The frame's default BorderLayout puts the body in the centre and the button row in the
    // south.
    add("Center", bodyPanel);

/////////////////////////////////////////////////

    Panel buttonPanel = new Panel();
    continue_ = new Button(IhsCtu.get().getText("Continue"));
    continue_.addActionListener(new RActionListener());

    cancel_ = new Button(IhsCtu.get().getText("CancelButton"));
    cancel_.addActionListener(new RActionListener());

    help_ = new Button(IhsCtu.get().getText("HelpButton"));
    help_.addActionListener(new RActionListener());

    buttonPanel.add(continue_);
    buttonPanel.add(cancel_);
    buttonPanel.add(help_);

    add("South", buttonPanel);

    // Closing the window from the title bar also exits the process with status 1, the same as
    // Cancel.
    addWindowListener(new RWindowAdapter(this));


    // pack must run first so that getSize returns the laid-out size used for centring. For a
    // 1024x768 screen and a 400x300 frame, the origin is (312, 234).
    pack();

    Dimension ss      = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSz = getSize();

    setLocation((ss.width - frameSz.width) / 2,
                (ss.height - frameSz.height) / 2);
  }

  //Callback for the Continue button.
  //Returns user input values to the utilApp by setting
  //values in the utilApp.
  private synchronized void continue_callback()
  {
    String mgr;
    String hurl = "";

    // Splits the text area on newlines. StringTokenizer merges consecutive delimiters, so blank
    // lines are skipped: "a\n\n  b \n" yields "a" and "b" after trimming. A line holding only
    // spaces still produces an empty string, and trim also removes a trailing carriage return.
    StringTokenizer st = new StringTokenizer(text_.getText(), "\n");
    while( st.hasMoreTokens() )
    {
      mgr = st.nextToken();
      // Names are appended to whatever mgrs_ already holds, since the Vector is not emptied first.
      mgrs_.addElement(mgr.trim());
    }

    utilApp_.setMgrs(mgrs_);
    utilApp_.setHelpfile(tf_.getText());
    utilApp_.setSingleFileState(checkbox1_.getState());

    // The frame is disposed before wakeup is called, and all three setters have already run by
    // then.
    dispose();
    utilApp_.wakeup();
  }

  //Utility
  public Vector getmgrName()
  {
    // Returns the field itself, not a copy, so callers see the same Vector that was handed to
    // setMgrs.
    return mgrs_;
  }

  /**
   * A static nested adapter that stores a reference to its frame and reacts only to windowClosing.
   */
  static class  RWindowAdapter extends WindowAdapter
  {
    /**
    *  Instance variable, reference to owner
    */
    private final IhsRSPUtilWin1 owner;
    /**
    *  Constructor.
    */
    RWindowAdapter(IhsRSPUtilWin1 owner)
    {
      super();
      this.owner = owner;
    }
    public void windowClosing(WindowEvent event)
    {
      System.exit(1);
    }
  }

}
