/*
 * Builds a frame with a sortable, single-select table of product messages and Display and Cancel
 * buttons. appCode shows the frame first and then calls load, which fills the table from the
 * message bundle and preselects the first row. Selecting a row enables Display, which opens a
 * message box for that row, with help attached when the row has a help string. Cancel hides and
 * disposes the frame.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctGridDesc;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.util.IhsJctUtil;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

/**
 * Lists the product messages with their help and shows a selected one in a message box.
 */
 
public class IhsMessages extends IhsJavaApplicationAdapter {
  private static final String COPYRIGHT =
                   "Licensed Materials-Property Example Corp\n"
                 + "5697-GEM\n"
                 + "(c)Example Corp 1997,2001\n"
                 + "All rights reserved";

  private static final String CLASS_NAME = "IhsMessages";

  /**
   * Column indexes into the details view; COL_TOTAL is the column count used for the container and
   * for auto layout.
   */
  static final int          COL_MSG   = 0;
  static final int          COL_HELP  = 1;
  static final int          COL_TEXT  = 2;
  static final int          COL_TOTAL = 3;

  private Frame             frame_    = new Frame(IhsProduct.getTitle("Message and Help Reference",
                                                   2));
  private IhsTabButton           bDisplay_ = new IhsTabButton("Display");
  private JctViewContainer  dtls_     = new JctViewContainer(4, COL_TOTAL);
  private IhsMB   mb_       = IhsMB.get();
  private IhsMBHelp mbHelp_   = new IhsMBHelp();

  private static final String RASnew = "IhsMessages:IhsMessages";
  private static final String RASac  = "IhsMessages:appCode";

  public IhsMessages() {
    dtls_.setDetailsColumnHeader(COL_MSG, new MLabel("ID"));
    dtls_.setDetailsColumnAlign (COL_MSG, JctGridDesc.ALIGN_LEFT);
    dtls_.setDetailsColumnHeader(COL_TEXT, new MLabel("Message"));
    dtls_.setDetailsColumnAlign (COL_TEXT, JctGridDesc.ALIGN_LEFT);
    dtls_.setDetailsColumnHeader(COL_HELP, new MLabel("Help"));
    dtls_.setDetailsColumnAlign (COL_HELP, JctGridDesc.ALIGN_LEFT);

    dtls_.setSortMode(true);
    dtls_.setDetailsAutoLayout(COL_TOTAL);
    dtls_.setMultiSelect(false);
    dtls_.setDetailsColumnHeaderAlign(JctGridDesc.ALIGN_NONE);
    IhsJctUtil.setTableColors(dtls_);
    frame_.setLayout(new BorderLayout());
    Container c = new Panel();
    bDisplay_.setEnabled(false);
    bDisplay_.addActionListener(new ActionListener() {
                                  public void actionPerformed(ActionEvent ev) {
                                    showMessage();
                                  }
                                });
    c.add(bDisplay_);
    // Display is only enabled while a row is selected
    dtls_.addItemListener(new ItemListener() {
                            public void itemStateChanged(ItemEvent ev) {
                              // Each item event sets the button from its own state change, so a
                              // DESELECTED event turns Display off again.
                              boolean on = (ev.getStateChange() ==
                                            ItemEvent.SELECTED);
                              bDisplay_.setEnabled(on);
                            }
                          });
    Button b = new IhsTabButton("Cancel");
    c.add(b);
    b.addActionListener(new ActionListener() {
                          public void actionPerformed(ActionEvent a) {
                            // After dispose the frame is not reused; a new IhsMessages is needed
                            // to show the list again.
                            frame_.setVisible(false);
                            frame_.dispose();
                          }
                        });
    frame_.add(c, BorderLayout.SOUTH);
    frame_.add(dtls_, BorderLayout.CENTER);
    frame_.setResizable(true);
    IhsDesktop.center(frame_, 90, 40, 90, 60);
  }
  public final Object appCode() {
    // The frame is shown before load runs, so rows are added to a visible container, and load
    // relayouts afterwards.
    frame_.show();
    load();
    return frame_;
  }
  private final void load() {
    Enumeration e = mb_.getKeys();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      String msg = mb_.getText(key);
      // Only texts beginning with "IHS" become rows; every other bundle entry is skipped.
      if (msg.startsWith("IHS")) {
        // The ID column holds the first seven characters, so "IHS0123I Text" gives "IHS0123"; a
        // text of seven or fewer characters, such as "IHS", is used whole.
        String mid = (msg.length() > 7) ? msg.substring(0, 7) : msg;
        String help = mbHelp_.getFileAccessString(key);
        // Each row keeps the bundle key, the short ID, the full text and the help access string,
        // and showMessage reads these back.
        dtls_.addNode(new Message(key, mid, msg, help));
      }
    }
    // Preselects the first row, which relies on a row added above being present.
    dtls_.getNodeAt(0).setSelected(true);
    // Invalidating and then validating forces the container to lay out again with the rows just
    // added.
    dtls_.invalidate();
    dtls_.validate();
  }
  private final void showMessage() {
  Message ml = (Message) dtls_.getSelectedNode();
  // The selected row is written to standard output before the null check, so this also runs when
  // nothing is selected.
  System.out.println(IhsRAS.toString(ml));
  if (ml != null) {
    IhsMessageBoxData mbd = new IhsMessageBoxData();
    mbd.setId(ml.getKey()).setText(ml.getMsg());
    if (ml.getHelp() != null) {
      // The help group and key are set only when the row has a help string; the bundle key doubles
      // as the help key.
      mbd.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(ml.getKey());
    }
    IhsMessageBox.okMessage(frame_, mbd);
  } else {
    // With no selected row, Display only beeps.
    IhsDesktop.beep();
  }
  }
}
