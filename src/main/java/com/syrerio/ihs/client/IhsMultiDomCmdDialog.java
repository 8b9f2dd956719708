package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsMultiDomCmdProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsIMultiDomCmd;
import com.syrerio.ihs.client.tinterface.IhsMultiDomSettings;
import com.syrerio.ihs.client.tinterface.IhsNetViewDomain;
import com.syrerio.ihs.client.util.IhsAProtectedFrame;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Frame used to choose the domains for a multi domain command. If auto send is set
 * and one of the auto select domains is available, the command is set without
 * showing the panel; otherwise an IhsMultiDomCmdDialogPanel is displayed.
 */

public class IhsMultiDomCmdDialog extends IhsAProtectedFrame {
  //=================
  // Data Attributes
  //=================
  private static final String           COPYRIGHT      = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";
  private static final String           CLASS_NAME     = "IhsMultiDomCmdDialog";
  private static final String RASconstructor = CLASS_NAME + ":" + "IhsMultiDomCmdDialog";
  /**
   * Window width and height, as percentages passed to IhsDesktop.percentageSize.
   */
  private static final int WP_WINDOW = 70;
  private static final int HP_WINDOW = 40;

  // RAS Texts
  private static final String           RASgetDialogPanel      = CLASS_NAME + ":" + "getDialogPanel()";
  /**
   * Created only when the panel is shown; on the auto send path it stays null, and getDialogPanel
   * then returns null.
   */
  private IhsMultiDomCmdDialogPanel     multiDomCmdPanel_;

  // Key event codes
  private static final int ENTER = 10;
  private static final int ESCAPE = 27;

  static class RWindowAdapter extends WindowAdapter {
  private final IhsMultiDomCmdDialog dlg;
         RWindowAdapter(IhsMultiDomCmdDialog d) {dlg = d;}
         /**
          * The frame is disposed before the request is cancelled.
          */
         public void windowClosing(WindowEvent ev) {
      dlg.dispose();
      dlg.multiDomCmdPanel_.cancelRequest();
    }
  }

  static class RKeyAdapter extends KeyAdapter {
  private final IhsMultiDomCmdDialog dlg;
         RKeyAdapter(IhsMultiDomCmdDialog d) {dlg = d;}
    // Escape cancels the request, Enter sends it; both close the frame.
         public void keyPressed(KeyEvent ev) {
      // Keys other than Escape and Enter are ignored.
      if (ev.getKeyCode() == ESCAPE) {
        dlg.multiDomCmdPanel_.cancelRequest();
        dlg.dispose();
      } else {
        if (ev.getKeyCode() == ENTER) {
          dlg.multiDomCmdPanel_.goodRequest();
          dlg.dispose();
        }
      }
    }
  }


  //==============================
  // Constructors, Qualifiers, and
  //              Methods
  //==============================
  public IhsMultiDomCmdDialog(IhsIMultiDomCmd             multiDomCmd,
                           IhsMultiDomSettings  mdcsData) {
    super(IhsNLSText.getNLSText("DialogTitle"));
    // Entry and exit are traced only when this trace level is on, and both use the same start
    // time.
    boolean ras = IhsRAS.traceOn(2, 16);
    long start = 0;
    if (ras) {
      start = IhsRAS.methodEntry(RASconstructor);
    }

    // With auto send, the command goes to the auto select domains if one of them is available.
    if (mdcsData.getAutoSend() && sendDefaultDomains(mdcsData, multiDomCmd.getDomainList())) {
      // The whole auto select list is set, not only the domains that matched, and no frame is
      // shown on this path.
      multiDomCmd.setMultiDomCmd(mdcsData.getAutoSelect());
    } else {
      // Default values cannot be used. Display panel dialog
      setLayout(new BorderLayout());
      Color mainBackgroundColor = new Color(1);
      setBackground(Color.lightGray);
      setTitle(IhsMultiDomCmdProp.get().getText("DialogTitle"));

      multiDomCmdPanel_ = new IhsMultiDomCmdDialogPanel(this, multiDomCmd, mdcsData);
      add(multiDomCmdPanel_, BorderLayout.CENTER);
      Dimension dialogSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension percentageOfScreenSize = IhsDesktop.percentageSize(WP_WINDOW, HP_WINDOW);
      // Centres the window, for example a 1000x800 screen with a 700x320 size puts the corner at
      // (150, 240).
      setLocation((dialogSize.width - percentageOfScreenSize.width) / 2, (dialogSize.height - percentageOfScreenSize.height) / 2);
      setSize(percentageOfScreenSize);
      setResizable(true);

      addWindowListener(new RWindowAdapter(this));
      addKeyListener(new RKeyAdapter(this));
      setVisible(true);
    }
    if (ras) {IhsRAS.methodExit(RASconstructor, start);}
   }


  public IhsMultiDomCmdDialogPanel getDialogPanel() {
    IhsRAS.traceOn(1, 2);
    IhsRAS.traceOn(1, 32);
    return multiDomCmdPanel_;
  }

  /**
   * This routine checks whether any of the auto select domains of mdcsData is in multiDomList.
   * @param mdcsData The MDCS data object.  This contains data about the Multi Domain Command
   *        panel details.
   * @param multiDomList Vector of <code>IhsNetViewDomain</code>'s. These were given to the
   *        dialog box on initialization.
   * @return boolean - true if a default domain was found, false otherwise.
   */
  public boolean sendDefaultDomains(IhsMultiDomSettings mdcsData, Vector multiDomList) {
    boolean allDomainsFound = false;
    IhsNetViewDomain mdcsQueryDomain = null;
    IhsNetViewDomain multiDomIDomain = null;

    Vector mdcsDomainList = mdcsData.getAutoSelect();
    if (mdcsDomainList != null) {
      // Both loops stop at the first match.
      for(int j=0;!allDomainsFound && j < mdcsDomainList.size();j++) {
        for(int i=0;!allDomainsFound && i < multiDomList.size();i++) {
          multiDomIDomain = (IhsNetViewDomain)multiDomList.elementAt(i);
          mdcsQueryDomain = (IhsNetViewDomain)mdcsDomainList.elementAt(j);
          if (multiDomIDomain.getDomainName().trim().equalsIgnoreCase(mdcsQueryDomain.getDomainName().trim())) {
            allDomainsFound = true;
          }
        }
      }

    }
    return allDomainsFound;
  }
}
