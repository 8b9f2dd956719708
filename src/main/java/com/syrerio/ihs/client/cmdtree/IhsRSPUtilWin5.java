/*
 * Builds one tab page per sub ID from utilApp_.getSubIDList(). On OK, it writes what the user
 * typed into each page's text fields back into utilApp_'s table. The constructor creates the pages
 * in sub ID order and keeps them in pages_, so the OK handler can pair page j with sub ID j. The
 * OK handler then disposes the frame and calls wakeup. Help asks for help with an empty key, and
 * closing the window exits with status 1.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctTabPanel;
import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The IhsRSPUtilWin5 class sets up a window
 * with a tab panel of pages and buttons.
*/
class IhsRSPUtilWin5 extends Frame
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  class RActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      // For each sub ID j and manager i, stores the text of page j's i-th text field in the
      // Hashtable that getTable() holds for that sub ID, keyed by manager name. With sub IDs S1
      // and S2 and managers M1 and M2, this writes S1/M1, S1/M2, S2/M1 and S2/M2. Each page needs
      // at least as many text fields as there are managers, in manager order, and the table needs
      // a Hashtable for every sub ID, or a runtime exception is thrown. Hashtable.put also rejects
      // a null key or value.
      if( event.getSource() == ok_ )
      {
        for( int j = 0; j < utilApp_.getSubIDList().size(); j++)
        {
          for(int i=0; i< utilApp_.getMgrs().size(); i++)
          {
            IhsRSPNBCmdMgrPage p = (IhsRSPNBCmdMgrPage)pages_.elementAt(j);
            ( (Hashtable) utilApp_.getTable().
                    get((String)utilApp_.getSubIDList().elementAt(j)) ).
                    put( (String)utilApp_.getMgrs().elementAt(i),
                    ((TextField)p.getTextfields().elementAt(i)).getText());
          }
        }

        // dispose and wakeup run only after every value has been written.
        dispose();
        utilApp_.wakeup();
      }
      else if( event.getSource() == help_ )
      {
        utilApp_.helpSelector("");
      }
    }
  }

  /**
   * Index j here lines up with index j of getSubIDList(), because the constructor adds the pages
   * in that order.
   */
  private Vector          pages_ = new Vector(5,5);
  private Button          ok_;
  private Button          help_;
  private IhsCT2RSPUtil   utilApp_;
  private String str_;

  static class  RWindowAdapter extends WindowAdapter
  {
    /**
    *  Instance variable, reference to owner
    */
    private final IhsRSPUtilWin5 owner;
    /**
    *  Constructor.
    */
    RWindowAdapter(IhsRSPUtilWin5 owner)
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
   * The IhsRSPUtilWin5 constructor creates the panels and objects
   * on the window.
   *
   * @param     title                   Title of the window.
   * @param     anIhsCPUtil             Util class used to handle callback
   *                                    from user input.
   */
  public IhsRSPUtilWin5(String title,
                        IhsCT2RSPUtil anIhsCPUtil)
  {
    setTitle(title);
    Color c = new Color(1);
    setBackground(Color.lightGray);

    str_   = title;
    utilApp_ = anIhsCPUtil;


    Panel bodyPanel = new Panel();
    bodyPanel.add(new Label(IhsCtu.get().getText("SpecifyIndicator")));

    add("North", bodyPanel);


    JctTabPanel tp = new JctTabPanel();
    tp.setOrientation(4);
    // The sub ID list is read again in the OK handler, so it must keep its size and order while
    // this frame is open.
    for( int j = 0; j < utilApp_.getSubIDList().size(); j++)
    {
      pages_.addElement(new IhsRSPNBCmdMgrPage(
            (String)utilApp_.getSubIDList().elementAt(j), utilApp_));
      tp.add((IhsRSPNBCmdMgrPage)pages_.elementAt(j));
    }

    add("Center", tp);

/////////////////////////////////////////////////

    Panel buttonPanel = new Panel();

    ok_ = new Button(IhsCtu.get().getText("OKButton"));
    ok_.addActionListener(new RActionListener());

    help_ = new Button(IhsCtu.get().getText("HelpButton"));
    help_.addActionListener(new RActionListener());

    buttonPanel.add(ok_);
    buttonPanel.add(help_);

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
