/*
 * Resolves a requested action into a view built through the inherited buildViewFromFile. It
 * derives a control file name from the lowercased action, with the inherited local mode data
 * inserted when present. The client's current mode then decides whether that name or the raw
 * action string is passed on. Entry and exit tracing surrounds the work when enabled.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.viewframe.IhsMode;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

public class IhsMoreDetailAction extends IhsAAction
{
  private static final String COPYRIGHT =
     "Licensed Materials-Property Example Corp\n"+
     "5697-GEM\n"+
     "(c)Example Corp 1997,2001\n"+
     "All rights reserved";
  /**
   * Keeps only the simple name for trace labels, e.g.
   * "com.syrerio.ihs.client.action.IhsMoreDetailAction" gives "IhsMoreDetailAction".
   */
  private static final String CLASS_NAME =
    IhsMoreDetailAction.class.getName().substring(
      IhsMoreDetailAction.class.getName().lastIndexOf(".")+1);
  private static final String RASpa =
     CLASS_NAME+":processAction";


  public IhsMoreDetailAction()
  {
    super(CLASS_NAME);
  }

  /**
   * Lets a subclass pass its own name to the base class instead of this class's name.
   */
  public IhsMoreDetailAction(String classname)
  {
    super(classname);
  }

  public final void processAction(
    IhsARequest request,
    String action,
    IhsPartnerProxy partnerProxy)
  {
    IhsMode            mode;
    StringBuffer       fileName;

    boolean traceOn = IhsRAS.traceOn(1, 1024);
    long token = traceOn ? IhsRAS.methodEntry(RASpa, this.toString()) : 0;

    // For example, action "Show" with local mode data "x" gives "show.x.ctl.md", and without it
    // "show.ctl.md".
    fileName = new StringBuffer(action.toLowerCase());
    if (hasLocalModeData())
    {
      fileName.append(".").append(getLocalModeData());
    }
    fileName.append(".ctl.md");

    // The name is built before the mode check because exit tracing reports it even when the raw
    // action is used.
    mode = IhsClient.getEUClient().getCurrentMode();

    // mode id 5 builds the view from the ".ctl.md" file name
    if (mode.getId() == 5)
      buildViewFromFile(fileName.toString(), request, partnerProxy);
    else
      buildViewFromFile(action, request, partnerProxy);

    if (traceOn)
    {
      IhsRAS.methodExit(RASpa, token, fileName.toString(), mode.toString());
    }
  }

  public final String toString()
  {
    return CLASS_NAME + "[" + super.toString() + "]";
  }
}
