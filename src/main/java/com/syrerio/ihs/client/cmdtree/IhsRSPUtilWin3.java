/*
 * Shows a yes/no confirmation frame with one localized Verification label and reports the answer
 * to the IhsCT2RSPUtil passed in. Each button press sets the verify flag on utilApp_, disposes the
 * frame, and then calls wakeup, in that order, so the flag is set before wakeup runs. Closing the
 * window instead exits the process with status 1 and sets no flag.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The IhsRSPUtilWin3 class sets up a window
 * with  buttons.
*/
class IhsRSPUtilWin3 extends Frame
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  class RActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      // Sources are matched by identity against yes_ and no_, and any other source is ignored.
      // Both branches run the same three steps and differ only in the flag value.
      if( event.getSource() == yes_ )
      {
        utilApp_.setVerify(true);
        dispose();
        utilApp_.wakeup();
      }
      else if( event.getSource() == no_ )
      {
        utilApp_.setVerify(false);
        dispose();
        utilApp_.wakeup();
      }
    }
  }

  private Button        yes_;
  private Button        no_;

  private IhsCT2RSPUtil utilApp_;

  static class  RWindowAdapter extends WindowAdapter
  {
    /**
    *  Instance variable, reference to owner
    */
    private final IhsRSPUtilWin3 owner;
    /**
    *  Constructor.
    */
    RWindowAdapter(IhsRSPUtilWin3 owner)
    {
      super();
      this.owner = owner;
    }
    public void windowClosing(WindowEvent event)
    {
      // Exits with status 1, so dismissing the frame counts as neither yes nor no, and setVerify
      // is never called.
      System.exit(1);
    }
  }

  /**
   * The IhsRSPUtilWin3 constructor creates the panels and objects
   * on the window.
   *
   * @param     title                  Title of this window.
   * @param     anIhsCPUtil            Util class used to handle callback
   *                                   from user input.
   */
  public IhsRSPUtilWin3(String title,
                        IhsCT2RSPUtil anIhsCPUtil)
  {
    utilApp_ = anIhsCPUtil;
    setTitle(title);

    Color c = new Color(1);
    setBackground(Color.lightGray);

    Panel bodyPanel = new Panel();
    bodyPanel.add(new Label(IhsCtu.get().getText("Verification")));

    add("Center", bodyPanel);

/////////////////////////////////////////////////

    Panel buttonPanel = new Panel();

    yes_   = new Button(IhsCtu.get().getText("Yes"));
    yes_.addActionListener(new RActionListener());

    no_    = new Button(IhsCtu.get().getText("No"));
    no_.addActionListener(new RActionListener());

    buttonPanel.add(yes_);
    buttonPanel.add(no_);

    add("South", buttonPanel);

    addWindowListener(new RWindowAdapter(this));

    // Packing before reading getSize gives the real frame size, which is used to centre the frame
    // on the screen.
    pack();

    Dimension ss      = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSz = getSize();

    setLocation((ss.width - frameSz.width) / 2,
                (ss.height - frameSz.height) / 2);
  }
}
