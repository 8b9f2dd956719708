/*
 * Shows a tabbed notebook for one command node: a definition tab filled from the node, then one
 * manager tab for each sub ID of the node, with OK, Stop Verify and Help buttons below. OK and
 * Stop Verify copy the definition fields back onto the node. They also copy the text of each
 * manager tab into the shared table of the utility object, then dispose the window and call wakeup
 * on that object; Stop Verify sets its stop-verify flag first. The manager tabs are kept in pages_
 * in sub ID order, which the write-back loop relies on to pair tab i with sub ID i. Closing the
 * window through its title bar ends the whole program instead.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctTabPanel;
import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Vector;

//******************************************************************************
// Notebook window for editing a command's definition and the values it holds
// for each manager of its sub IDs.
//******************************************************************************
class IhsRSPUtilCmdNB extends java.awt.Frame
{
  // Methods --------------------------------------------------------------------

  public IhsRSPUtilCmdNB(IhsRSPCommandNode _node, IhsCT2RSPUtil _utilApp)
  {
    // The localized title text is kept in str_ because the Help button later passes it to
    // helpSelector as the help key.
    str_ = IhsCtu.get().getText("CreateCmdTitle");
    setTitle(str_ + " - " + _node.getCommandNode());

    utilApp_ = _utilApp;

    node_ = _node;
    Color bg = new Color(1);
    bg = Color.lightGray;
    setBackground(bg);

    JctTabPanel tb = new JctTabPanel();

    tb.setOrientation(4);
    firstpage_ = new IhsRSPNBCmdDefPage(IhsCtu.get().getText("CommandDefinitionTab"));
    // The command text is only shown here; neither handler reads it back from the page, so it is
    // never written onto the node.
    firstpage_.setCommand(node_.getFullCommand());
    firstpage_.setMenu(node_.getMenuString());
    firstpage_.setHelpID(node_.getHelpID());
    firstpage_.setHelpLib(node_.getHelpLib());
    firstpage_.setComment(node_.getComment());
    firstpage_.setHtmlID(_node.getHtmlID());
    firstpage_.setHtmlLib(_node.getHtmlHelp());
    tb.add(firstpage_);

    // One manager tab is built per sub ID, in the node's sub ID order, and the same order is kept
    // in pages_ so the handlers can fetch the tab for sub ID i as element i.
    for (int i = 0; i < node_.getSubID().size(); i++)
    {
      IhsRSPNBCmdMgrPage mgrpage = new IhsRSPNBCmdMgrPage((String) node_.getSubID().elementAt(i),
                                                           utilApp_);
      pages_.addElement(mgrpage);
      tb.add(mgrpage);
    }

    add("Center", tb);
    //--------------------------------------------------------------------------
    // Add buttons.
    //--------------------------------------------------------------------------

    java.awt.Panel p1 = new java.awt.Panel();
    ok_ = new java.awt.Button(IhsCtu.get().getText("OKButton"));
    ok_.addActionListener(new RActionListener());
    help_ = new java.awt.Button(IhsCtu.get().getText("HelpButton"));
    help_.addActionListener(new RActionListener());
    stopVerify_ = new java.awt.Button(IhsCtu.get().getText("StopVerify"));
    stopVerify_.addActionListener(new RActionListener());
    p1.add(ok_);
    p1.add(stopVerify_);
    p1.add(help_);
    add("South", p1);

    // Add the window listener to exit if the x-box is clicked.

    addWindowListener(new RWindowAdapter(this));

    // pack must run before the centering below, because getSize only gives the real size once the
    // frame is packed; for a 1024 by 768 screen and a 400 by 300 window the location becomes (312,
    // 234).
    pack();
    // Get the screen size.
    Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();

    // Set the location so its in the center of the screen
    setLocation((ds.width - getSize().width) / 2, (ds.height - getSize().height) / 2);
  }

  // Window Adapter -------------------------------------------------------------

  static class RWindowAdapter extends WindowAdapter
  {

    RWindowAdapter(IhsRSPUtilCmdNB _t)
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
    private final IhsRSPUtilCmdNB t_;
  }

  // Action Listener ------------------------------------------------------------

  class RActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent evt)
    {
      if (evt.getSource() == ok_)
      {
        node_.setMenuString(firstpage_.getMenu(), utilApp_);
        node_.setHelpID(firstpage_.getHelpID());
        node_.setHelpLib(firstpage_.getHelpLib());
        node_.setComment(firstpage_.getComment());
        node_.setHtmlID(firstpage_.getHtmlID());
        node_.setHtmlHelp(firstpage_.getHtmlLib());
        // For sub ID i and manager j, the text of field j on tab i is stored in the table kept for
        // sub ID i, keyed by manager name j. Every sub ID needs a table entry, and each tab needs
        // at least as many text fields as there are managers, or the lookups fail.
        for (int i = 0; i < node_.getSubID().size(); i++)
        {
          for (int j = 0; j < utilApp_.getMgrs().size(); j++)
          {
            IhsRSPNBCmdMgrPage page = (IhsRSPNBCmdMgrPage) pages_.elementAt(i);
            Hashtable temp = (Hashtable) utilApp_.getTable().get((String) node_.getSubID().elementAt(i));
            temp.put((String) utilApp_.getMgrs().elementAt(j), ((java.awt.TextField) page.getTextfields().elementAt(j)).getText());
          }
        }
        // The window is disposed before wakeup is called, so it is already closed when the utility
        // object is notified.
        dispose();
        utilApp_.wakeup();
      }
      else if (evt.getSource() == stopVerify_)
      {
        // The stop-verify flag is set before saving; everything after it matches the OK path.
        utilApp_.setStopVerify(true);
        node_.setMenuString(firstpage_.getMenu(), utilApp_);
        node_.setHelpID(firstpage_.getHelpID());
        node_.setHelpLib(firstpage_.getHelpLib());
        node_.setComment(firstpage_.getComment());
        node_.setHtmlID(firstpage_.getHtmlID());
        node_.setHtmlHelp(firstpage_.getHtmlLib());
        for (int i = 0; i < node_.getSubID().size(); i++)
        {
          for (int j = 0; j < utilApp_.getMgrs().size(); j++)
          {
            IhsRSPNBCmdMgrPage page = (IhsRSPNBCmdMgrPage) pages_.elementAt(i);
            Hashtable temp = (Hashtable) utilApp_.getTable().get((String) node_.getSubID().elementAt(i));
            temp.put((String) utilApp_.getMgrs().elementAt(j), ((java.awt.TextField) page.getTextfields().elementAt(j)).getText());
          }
        }
        dispose();
        utilApp_.wakeup();

      }
      else if (evt.getSource() == help_)
      {
        // The localized title text chosen in the constructor selects the help shown.
        utilApp_.helpSelector(str_);
      }
    }
  }

  // Attributes -----------------------------------------------------------------
  private String str_;
  private IhsRSPCommandNode node_;

  /**
   * Manager tabs in sub ID order, starting with room for 5 and growing by 5 at a time.
   */
  private Vector pages_ = new Vector(5, 5);

  private Button ok_;
  private Button help_;
  private Button stopVerify_;
  private IhsRSPNBCmdDefPage firstpage_;
  private IhsCT2RSPUtil utilApp_;

  private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n5697-GEM\n(c)Acme Software 1997,2001\nAll rights reserved";
}
