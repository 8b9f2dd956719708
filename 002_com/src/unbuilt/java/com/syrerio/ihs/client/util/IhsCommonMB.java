/*
 * Builds, shows and returns the client's localized message boxes. Most public methods fill a fresh
 * IhsMessageBoxData with an id, text looked up under a key in the IhsMB bundle (with the caller's
 * values filled in), a help group and help key, and optionally buttons, a listener, a method label
 * and error logging. They then pass it to IhsMessageBox.okMessage or present, with or without a
 * parent frame. Three reusable non-modal boxes (view not found, monitor counts query failed,
 * locate resource failed) are created lazily under the class lock and parented on the shared
 * IhsMessageBoxParentProxy. They are shown by queuing requests on one shared request thread, and
 * every creation path builds that thread before any box.
 */
package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.view.IhsARequestThread;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * Static-only class; the singleton fields below are shared by every caller and every thread that
 * uses it.
 */
public class IhsCommonMB
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of Acme Software\n" + "5697-ENV\n" + "(c)Acme Software 1997,2002\n" + "All rights reserved";

  private static final String CLASS_NAME = "IhsCommonMB";
  /**
   * Method labels used for RAS tracing and error logging; the failure labels are also stored on
   * the singleton boxes through setMethod.
   */
  private static final String RASmonitorCountsQueryFailed = "IhsCommonMB:monitorCountsQueryFailed( IhsMsgBoxData )";
  private static final String RASlocateResourceFailed = "IhsCommonMB:locateResourceFailed( IhsMsgBoxData )";
  private static final String RAScreateSingletonMsgBoxes = "IhsCommonMB:createSingletonMsgBoxes()";
  private static final String RASdestroySingletonMsgBoxes = "IhsCommonMB:destroySingletonMsgBoxes()";
  private static final String RASsaveView = "IhsCommonMB:promptToSaveView";
  private static final String RASundoCust = "IhsCommonMB:confirmUndoCust";
  private static final String RASdelFromAll = "IhsCommonMB:confirmDeleteFromAllViews";
  private static final String RASresourceAction = "IhsCommonMB:confirmResourceAction";
  private static final String RASbadSyntax = "IhsCommonMB:badSyntax";
  private static final String RASsaveOnRefresh = "IhsCommonMB:promptToSaveOnRefresh";
  private static final String RASsignoffMsg = "IhsCommonMB:promptTosignoff";
  private static final String RASconfirmDeleteResource = "IhsCommonMB:confirmDeleteResource";
  private static final String RASconfirmDeleteBusSystem = "IhsCommonMB:confirmDeleteBusSystem";
  private static final String RASconfirmDeleteBusCompType = "IhsCommonMB:confirmDeleteBusCompType";
  private static final String RASconfirmDeleteInstances = "IhsCommonMB:confirmDeleteInstances";
  private static final String RASconfirmDeAggregateResource = "IhsCommonMB:confirmDeAggregateResource";
  private static final String RAScantDeleteInUseApplicationType = "IhsCommonMB:cantDeleteInUseApplicationType";
  private static final String RASconfirmDeleteComponent = "IhsCommonMB:confirmDeleteComponent";
  private static final String RASconfirmDeleteApplication = "IhsCommonMB:confirmDeleteApplication";
  private static final String RASconfirmUpdateDependentFields = "IhsCommonMB:confirmUpdateDependentFields";

  /**
   * Each singleton box stays null until a synchronized create method assigns it; once set, it is
   * reused for every later request and never reset here.
   */
  private static IhsSingletonBaseMessageBoxWithHelp viewNotFoundMsgBox_              = null;
  private static IhsSingletonBaseMessageBoxWithHelp monitorCountsQueryMsgBox_        = null;
  private static IhsSingletonBaseMessageBoxWithHelp locateResourceMsgBox_            = null;
  /**
   * Single request thread that displays all three singleton boxes; the show methods cast it to
   * IhsARequestThread, so it must exist before any box is queued.
   */
  private static IhsSingletonMsgBoxRequestThread    msgBoxThread_                    = null;

  /**
   * Private so the class is reached only through its static methods.
   */
  private IhsCommonMB()
  {
    super();
  }

  /**
   * The text is the Plan_AutoOpenCompType entry with bc filled in; IhsMB.get() must return an
   * IhsTextBundle or the cast throws ClassCastException, which holds for every method here. A null
   * listener leaves the listener unset on mbData, and the box is shown with okMessage under
   * parent.
   */
  public static final JctMsgBox autoOpenCompType(Frame parent, String bc, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("Plan_AutoOpenCompType").setText(((IhsTextBundle) IhsMB.get()).getText("Plan_AutoOpenCompType", bc))
          .setButtons(3).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.Plan_AutoOpenCompType);

    if (listener != null)
    {
      mbData.setListener(listener);
    }

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * The search string is not put into the message text; it only goes to the RAS error log under
   * the badSyntax label, while the user sees the fixed BadSyntax text.
   */
  public static final JctMsgBox badSyntax(Frame parent, String searchString)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("BadSyntax").setText(((IhsTextBundle) IhsMB.get()).getText("BadSyntax"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.BadSyntax);

    IhsRAS.error(RASbadSyntax, searchString);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * Unlike the okMessage methods, this one uses present with the caller's frame and sets button
   * style 3. The listener is set even when it is null.
   */
  public static final JctMsgBox cantDeleteInUseApplicationType(Frame frame, String busCompType,
                                                               JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("CantDeleteInUseApplicationType")
          .setText(((IhsTextBundle) IhsMB.get()).getText(
                                      "CantDeleteInUseApplicationType",
                                      busCompType))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.CantDeleteInUseApplicationType).setButtons(3).setListener(listener);

    return (IhsMessageBox.present(frame, mbData));
  }

  /**
   * Fixed text with no arguments, shown as an OK box over parent.
   */
  public static final JctMsgBox cantDropThere(Frame parent)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("CantDropThere").setText(((IhsTextBundle) IhsMB.get()).getText("CantDropThere"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CantDropThere);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * No parent frame is given, so the okMessage(mbData) overload is used. The name, reason and
   * phase fill the text, and setMethod plus setLogError mark the box for error logging under this
   * method's label.
   */
  public static final JctMsgBox cantStartJavaApp(String name, String why, String phase)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("CantStartJavaApp")
          .setText(((IhsTextBundle) IhsMB.get()).getText("CantStartJavaApp", name, why, phase))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CantStartJavaApp)
          .setMethod("IhsCommonMB:cantStartJavaApp").setLogError(true);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * Same shape as closeViewNotAllowedProp; the two differ only in the id, text key and help key.
   */
  public static final JctMsgBox closeViewNotAllowed(String name)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("CloseViewNotAllowed").setText(((IhsTextBundle) IhsMB.get()).getText("CloseViewNotAllowed", name))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CloseViewNotAllowed);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * The view name fills the CloseViewNotAllowedProp text; no parent, OK box only.
   */
  public static final JctMsgBox closeViewNotAllowedProp(String name)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("CloseViewNotAllowedProp").setText(((IhsTextBundle) IhsMB.get()).getText("CloseViewNotAllowedProp", name))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CloseViewNotAllowedProp);

    return (IhsMessageBox.okMessage(mbData));
  }


  /**
   * The server return code string chooses one of seven ids, and each id is also the text key and
   * the name of its help key. Example: "8003" selects cmdExitErrOnServPreviousPending, while
   * "8005" or any code not listed falls to the generic cmdExitErrOnServIhsiSend. Both cmdString
   * and cmdExitRCOnServ must be non-null because length() and equals() are called on them.
   */
  public static final JctMsgBox cmdExitErrOnServIhsiSend(final Frame frame, String cmdExitNameOnServ,
                                                         String cmdExitRCOnServ, String cmdString)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    // Limit the command text shown in the message
    if (cmdString.length() > 255)
    {
      // Example: a 300-character command keeps characters 0 to 254, which is 255 characters; a
      // command of exactly 255 characters is left whole.
      cmdString = cmdString.substring(0, 255);
    }

    // The match is exact string equality, so "08001" or " 8001" reaches the generic branch.
    if (cmdExitRCOnServ.equals("8001"))
    {
      mbData.setId("cmdExitErrOnServNotInstalled").setHelpKey(IhsMBHelp.cmdExitErrOnServNotInstalled)
            .setText(((IhsTextBundle) IhsMB.get()).getText(
                                        "cmdExitErrOnServNotInstalled",
                                        cmdExitNameOnServ, cmdExitRCOnServ, cmdString));
    }
    else if (cmdExitRCOnServ.equals("8002"))
    {
      mbData.setId("cmdExitErrOnServProcessing").setHelpKey(IhsMBHelp.cmdExitErrOnServProcessing)
            .setText(((IhsTextBundle) IhsMB.get()).getText(
                                        "cmdExitErrOnServProcessing",
                                        cmdExitNameOnServ, cmdExitRCOnServ, cmdString));
    }
    else if (cmdExitRCOnServ.equals("8003"))
    {
      mbData.setId("cmdExitErrOnServPreviousPending").setHelpKey(IhsMBHelp.cmdExitErrOnServPreviousPending)
            .setText(((IhsTextBundle) IhsMB.get()).getText(
                                        "cmdExitErrOnServPreviousPending",
                                        cmdExitNameOnServ, cmdExitRCOnServ, cmdString));
    }
    else if (cmdExitRCOnServ.equals("8004"))
    {
      mbData.setId("cmdExitErrOnServNV390Signon").setHelpKey(IhsMBHelp.cmdExitErrOnServNV390Signon)
            .setText(((IhsTextBundle) IhsMB.get()).getText(
                                        "cmdExitErrOnServNV390Signon",
                                        cmdExitNameOnServ, cmdExitRCOnServ, cmdString));
    }
    else if (cmdExitRCOnServ.equals("8006"))
    {
      mbData.setId("cmdExitErrOnServNV390").setHelpKey(IhsMBHelp.cmdExitErrOnServNV390)
            .setText(((IhsTextBundle) IhsMB.get()).getText(
                                        "cmdExitErrOnServNV390",
                                        cmdExitNameOnServ, cmdExitRCOnServ, cmdString));
    }
    else if (cmdExitRCOnServ.equals("8019"))
    {
      mbData.setId("cmdExitErrOnServAuthorization").setHelpKey(IhsMBHelp.cmdExitErrOnServAuthorization)
            .setText(((IhsTextBundle) IhsMB.get()).getText(
                                        "cmdExitErrOnServAuthorization",
                                        cmdExitNameOnServ, cmdExitRCOnServ, cmdString));
    }
    else
    {
      mbData.setId("cmdExitErrOnServIhsiSend").setHelpKey(IhsMBHelp.cmdExitErrOnServIhsiSend)
            .setText(((IhsTextBundle) IhsMB.get()).getText(
                                        "cmdExitErrOnServIhsiSend",
                                        cmdExitNameOnServ, cmdExitRCOnServ, cmdString));
    }

    // The help group is set once after the branch because every branch uses the same group.
    mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");

    // Shown with present over the caller's frame. No buttons or listener are set, so whatever
    // IhsMessageBoxData holds by default applies.
    return (IhsMessageBox.present( frame, mbData));
  }

  /**
   * The exit name, the count of responses received, the command and the timeout value fill the
   * text in that order. The command is not shortened here, unlike in cmdExitErrOnServIhsiSend.
   */
  public static final JctMsgBox cmdExitErrOnServTimeout(final Frame frame, String cmdExitNameOnServ,
                                                        String numbOfCmdRspsReceived, String cmdString,
                                                        String exitTimeoutValue)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("cmdExitErrOnServTimeout")
          .setText(
                      ((IhsTextBundle) IhsMB.get()).getText(
                                         "cmdExitErrOnServTimeout",
                                         cmdExitNameOnServ, numbOfCmdRspsReceived, cmdString, exitTimeoutValue))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.cmdExitErrOnServTimeout);

    return (IhsMessageBox.present( frame, mbData));
  }

  /**
   * Fixed text shown as an OK box over parent.
   */
  public static final JctMsgBox commandStringEmpty(final Frame parent)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("CommandStringEmpty").setText(((IhsTextBundle) IhsMB.get()).getText("CommandStringEmpty"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CommandStringEmpty);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * A confirmation with button style 2 and the caller's listener, shown with present over frame;
   * the listener receives the user's choice.
   */
  public static final JctMsgBox confirmDeAggregateResource(Frame frame, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("ConfirmDeAggregateResource").setText(((IhsTextBundle) IhsMB.get()).getText("ConfirmDeAggregateResource"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.ConfirmDeAggregateResource).setButtons(2).setListener(listener);

    return (IhsMessageBox.present(frame, mbData));
  }

  /**
   * There is no frame argument, so the present(mbData) overload is used; the application name
   * fills the ConfirmDeleteApplication text.
   */
  public static final JctMsgBox confirmDeleteApplication(String appName, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setText( ((IhsTextBundle) IhsMB.get()).getText("ConfirmDeleteApplication", appName))
          .setHelpKey(IhsMBHelp.ConfirmDeleteApplication)
          .setId("ConfirmDeleteResource")
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(2)
          .setListener(listener);

    return (IhsMessageBox.present( mbData));
  }

  /**
   * The business component type name fills the text; button style 2 with the caller's listener,
   * shown without a parent.
   */
  public static final JctMsgBox confirmDeleteBusCompType(String busCompType, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("ConfirmDeleteBusCompType").setText(((IhsTextBundle) IhsMB.get()).getText("ConfirmDeleteBusCompType", busCompType))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ConfirmDeleteBusCompType)
          .setButtons(2).setListener(listener);

    return (IhsMessageBox.present( mbData));
  }

  /**
   * Fixed text with no argument; same button style and listener handling as the other delete
   * confirmations.
   */
  public static final JctMsgBox confirmDeleteBusSystem( JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setText( ((IhsTextBundle) IhsMB.get()).getText("ConfirmDeleteBusSystem"))
          .setHelpKey(IhsMBHelp.ConfirmDeleteBusSystem)
          .setId("ConfirmDeleteBusSystem")
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(2)
          .setListener(listener);

    return (IhsMessageBox.present( mbData));
  }

  /**
   * The component name fills the ConfirmDeleteComponent text; present is called without a parent.
   */
  public static final JctMsgBox confirmDeleteComponent(String compName, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setText( ((IhsTextBundle) IhsMB.get()).getText("ConfirmDeleteComponent", compName))
          .setHelpKey(IhsMBHelp.ConfirmDeleteComponent)
          .setId("ConfirmDeleteResource")
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(2)
          .setListener(listener);

    return (IhsMessageBox.present( mbData));
  }

  /**
   * Unlike the other confirmations, this one also sets setLogError(true), so the prompt is treated
   * as a logged error.
   */
  public static final JctMsgBox confirmDeleteFromAllViews(String resName, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("DeleteFromAllViews").setText(((IhsTextBundle) IhsMB.get()).getText("DeleteFromAllViews", resName))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.DeleteFromAllViews)
          .setButtons(2).setLogError(true).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }

  /**
   * The business component type fills the ConfirmDeleteInstances text; button style 2 with the
   * listener.
   */
  public static final JctMsgBox confirmDeleteInstances(String busCompType, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("ConfirmDeleteInstances").setText(((IhsTextBundle) IhsMB.get()).getText("ConfirmDeleteInstances", busCompType))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ConfirmDeleteInstances)
          .setButtons(2).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }

  /**
   * The resource name fills the text; the id, text key and help key all come from
   * ConfirmDeleteResource.
   */
  public static final JctMsgBox confirmDeleteResource(String resName, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setText( ((IhsTextBundle) IhsMB.get()).getText("ConfirmDeleteResource", resName))
          .setHelpKey(IhsMBHelp.ConfirmDeleteResource)
          .setId("ConfirmDeleteResource")
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(2)
          .setListener(listener);

    return (IhsMessageBox.present( mbData));
  }

  /**
   * The menu text of the chosen action is placed in the ConfirmResAction message.
   */
  public static final JctMsgBox confirmResourceAction(String menuText, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("ConfirmResAction")
          .setText(((IhsTextBundle) IhsMB.get()).getText("ConfirmResAction", menuText))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ConfirmResAction)
          .setButtons(2).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }

  /**
   * The view or object name fills the UndoCustomization text; the listener decides what happens
   * after the user answers.
   */
  public static final JctMsgBox confirmUndoCust(String name, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("UndoCustomization").setText(((IhsTextBundle) IhsMB.get()).getText("UndoCustomization", name))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.UndoCustomization)
          .setButtons(2).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }


  /**
   * Button style 1 is used here, unlike the style 2 of the other confirmations; shown with present
   * over frame.
   */
  public static final JctMsgBox confirmUpdateDependentFields(Frame frame, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("ConfirmUpdateDependentFields")
          .setText(((IhsTextBundle) IhsMB.get()).getText("ConfirmUpdateDependentFields"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.ConfirmUpdateDependentFields).setButtons(1).setListener(listener);

    return (IhsMessageBox.present(frame, mbData));
  }

  /**
   * Creates the thread before the box, so msgBoxThread_ is non-null whenever locateResourceMsgBox_
   * is; locateResourceFailed relies on this when it casts and queues. Calling it again is harmless
   * because both steps check for null under the class lock.
   */
  private static synchronized void createLocateResourceMsgBox()
  {
    if (msgBoxThread_ == null)
    {
      createSingletonMsgBoxRequestThread();
    }

    if (locateResourceMsgBox_ == null)
    {
      locateResourceMsgBox_ = createServerExceptionMsgBox(25, RASlocateResourceFailed);
    }
  }

  /**
   * Same pattern as createLocateResourceMsgBox, with server exception code 44 and the monitor
   * counts label.
   */
  private static synchronized void createMonitorCountsQueryMsgBox()
  {
    if (msgBoxThread_ == null)
    {
      createSingletonMsgBoxRequestThread();
    }

    if (monitorCountsQueryMsgBox_ == null)
    {
      monitorCountsQueryMsgBox_ = createServerExceptionMsgBox(44,
                                                              RASmonitorCountsQueryFailed);
    }
  }

  /**
   * Wraps the code in an IhsServerEx and lets IhsMessageBox.getMessageForEx fill mbData with the
   * matching message. The method then forces logging, the caller's label and button style 3. It
   * takes no lock itself; it is called only from the synchronized create methods.
   */
  private static IhsSingletonBaseMessageBoxWithHelp createServerExceptionMsgBox(int serverException,
                                                                                String methodCalledFrom)
  {
    IhsServerEx ex = new IhsServerEx(serverException);
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    IhsMessageBox.getMessageForEx(mbData, ex, methodCalledFrom);

    // The singleton box is built non-modal; the message's own modality is restored afterwards
    boolean trueModality = mbData.getModal();

    mbData.setModal(false).setLogError(true).setMethod(methodCalledFrom).setButtons(3);

    // Every singleton box is parented on this proxy frame, and setSingletonMsgBoxesParentFrame
    // changes the proxy's actual parent rather than the boxes.
    Frame parentFrame = IhsMessageBoxParentProxy.getSingleton();

    IhsSingletonBaseMessageBoxWithHelp msgBoxToRtn = new IhsSingletonBaseMessageBoxWithHelp(parentFrame, mbData);

    // Example: if getMessageForEx set modal to true, the box constructor sees false, and the data
    // reads true again once this line runs.
    mbData.setModal(trueModality);

    return ( msgBoxToRtn);
  }

  /**
   * The null check is repeated inside the lock, so callers racing past their own unlocked check
   * still create only one thread.
   */
  private static synchronized void createSingletonMsgBoxRequestThread()
  {
    if (msgBoxThread_ == null)
    {
      msgBoxThread_ = new IhsSingletonMsgBoxRequestThread();
    }
  }

  /**
   * Creates all three singleton boxes at once and attaches one shared IhsMsgBoxWindowAdapter to
   * them. The adapter is added only to boxes created during this call, so a box built earlier by
   * viewNotFound or a failure method does not get it. Repeated calls add nothing new.
   */
  public static synchronized void createSingletonMsgBoxes()
  {
    if (msgBoxThread_ == null)
    {
      createSingletonMsgBoxRequestThread();
    }

    IhsMsgBoxWindowAdapter winAdapter = new IhsMsgBoxWindowAdapter();

    if (viewNotFoundMsgBox_ == null)
    {
      createViewNotFoundMsgBox();
      // The listener is added after the create call because that call is what assigns the field;
      // the surrounding null check stops a second call from adding the adapter to the box again.
      viewNotFoundMsgBox_.addWindowListener(winAdapter);
    }

    if (monitorCountsQueryMsgBox_ == null)
    {
      createMonitorCountsQueryMsgBox();
      monitorCountsQueryMsgBox_.addWindowListener(winAdapter);
    }

    if (locateResourceMsgBox_ == null)
    {
      createLocateResourceMsgBox();
      locateResourceMsgBox_.addWindowListener(winAdapter);
    }
    // An entry/exit trace is written only when IhsRAS.traceOn(256, 2) reports that tracing is
    // enabled.
    if (IhsRAS.traceOn(256, 2))
    {
      IhsRAS.methodEntryExit(RAScreateSingletonMsgBoxes);
    }
  }

  /**
   * Unlike the other two singletons, this box is built from the fixed ViewNotFound text instead of
   * a server exception. It is non-modal, logged, labelled and uses button style 3, and it is
   * parented on the same proxy frame.
   */
  private static synchronized void createViewNotFoundMsgBox()
  {
    if (msgBoxThread_ == null)
    {
      createSingletonMsgBoxRequestThread();
    }

    if (viewNotFoundMsgBox_ == null)
    {
      IhsMessageBoxData mbData = new IhsMessageBoxData();

      mbData.setId("ViewNotFound").setText(((IhsTextBundle) IhsMB.get()).getText("ViewNotFound"))
            .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ViewNotFound)
            .setMethod("IhsCommonMB:viewNotFound").setLogError(true).setModal(false).setButtons(3);

      viewNotFoundMsgBox_ = new IhsSingletonBaseMessageBoxWithHelp(
                                                                  IhsMessageBoxParentProxy.getSingleton(), mbData);
    }
  }

  /**
   * The resource name fills the DeleteResourceFail text, and the box is marked for error logging;
   * no parent frame.
   */
  public static final JctMsgBox deleteFromAllViewsFailure(String name)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("DeleteResourceFail").setText(((IhsTextBundle) IhsMB.get()).getText("DeleteResourceFail", name))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setLogError(true)
          .setHelpKey(IhsMBHelp.DeleteResourceFail);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * The dialog name fills the EmptyDialog text, shown over parent.
   */
  public static final JctMsgBox emptyDialog(Frame parent, String dialog)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("EmptyDialog").setText(((IhsTextBundle) IhsMB.get()).getText("EmptyDialog", dialog))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.EmptyDialog);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * Delegates with a null listener, which the three-argument version skips, so no listener is set.
   */
  public static final JctMsgBox emptyFieldData(Frame parent, String field)
  {
    return (emptyFieldData( parent, field, null));
  }

  /**
   * The listener is attached only when it is non-null; the field name fills the EmptyFieldData
   * text.
   */
  public static final JctMsgBox emptyFieldData(Frame parent, String field, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("EmptyFieldData").setText(((IhsTextBundle) IhsMB.get()).getText("EmptyFieldData", field))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.EmptyFieldData);

    if (listener != null)
    {
      mbData.setListener(listener);
    }

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * Fixed EmptyList text shown as an OK box over parent.
   */
  public static final JctMsgBox emptyList(Frame parent)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("EmptyList").setText(((IhsTextBundle) IhsMB.get()).getText("EmptyList"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.EmptyList);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * Hides each singleton box that exists and skips any that were never created. The boxes are
   * neither disposed nor cleared, so later requests reuse the same instances.
   */
  protected static synchronized void hideSingletonMsgBoxes()
  {
    if (viewNotFoundMsgBox_ != null)
    {
      viewNotFoundMsgBox_.setVisible(false);
    }

    if (monitorCountsQueryMsgBox_ != null)
    {
      monitorCountsQueryMsgBox_.setVisible(false);
    }

    if (locateResourceMsgBox_ != null)
    {
      locateResourceMsgBox_.setVisible(false);
    }
  }

  /**
   * Fixed text with no parent; of the illegalDrop methods, only illegalDropDuplicate fills a value
   * into its text.
   */
  public static final JctMsgBox illegalDropAuthority()
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("IllegalDropAuthority").setText(((IhsTextBundle) IhsMB.get()).getText("IllegalDropAuthority"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.IllegalDropAuthority);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * The duplicate item's name fills the IllegalDropDuplicate text.
   */
  public static final JctMsgBox illegalDropDuplicate(String name)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("IllegalDropDuplicate").setText(((IhsTextBundle) IhsMB.get()).getText("IllegalDropDuplicate", name))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.IllegalDropDuplicate);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * Fixed IllegalDropLabel text, shown as an OK box without a parent.
   */
  public static final JctMsgBox illegalDropLabel()
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("IllegalDropLabel").setText(((IhsTextBundle) IhsMB.get()).getText("IllegalDropLabel"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.IllegalDropLabel);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * Fixed IllegalDropOtherView text, shown as an OK box without a parent.
   */
  public static final JctMsgBox illegalDropOtherView()
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("IllegalDropOtherView").setText(((IhsTextBundle) IhsMB.get()).getText("IllegalDropOtherView"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.IllegalDropOtherView);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * The field name fills the InvalidFieldData text, shown over parent.
   */
  public static final JctMsgBox invalidFieldData(Frame parent, String field)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("InvalidFieldData").setText(((IhsTextBundle) IhsMB.get()).getText("InvalidFieldData", field))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidFieldData);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * The minimum and maximum are strings placed into the text as given; this method does no numeric
   * check of its own.
   */
  public static final JctMsgBox invalidFieldRange(Frame parent, String field, String min, String max)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("InvalidFieldRange")
          .setText(((IhsTextBundle) IhsMB.get()).getText("InvalidFieldRange", field, min, max))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.InvalidFieldRange);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * The listener is set even when it is null, and the box is marked for error logging; no parent
   * frame.
   */
  public static final JctMsgBox invalidView(String name, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("InvalidView").setText(((IhsTextBundle) IhsMB.get()).getText("InvalidView", name)).setListener(listener)
          .setLogError(true).setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp")
          .setHelpKey(IhsMBHelp.InvalidView);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * Creates the singleton box on first use. It then queues a display request carrying a clone of
   * the caller's data rather than the caller's object, and afterwards stores the caller's data on
   * the box with setMBData. Every call returns the same shared box instance.
   */
  protected static JctMsgBox locateResourceFailed(IhsMessageBoxData mbData)
  {
    if (locateResourceMsgBox_ == null)
    {
      createLocateResourceMsgBox();
    }

    // The singleton box is shown asynchronously by the request thread
    ( (IhsARequestThread) msgBoxThread_).addRequest(new IhsAsynchReq(0, null, null,
                                                                                    locateResourceMsgBox_,
                                                                                    mbData.clone()));
    locateResourceMsgBox_.setMBData(mbData);

    // Because the display is queued, the box may not be visible yet when the caller gets it back.
    return ( locateResourceMsgBox_);
  }

  /**
   * The field name and the allowed length, both strings, fill the MaximumLengthData text.
   */
  public static final JctMsgBox maximumLengthData(Frame parent, String field, String length)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("MaximumLengthData")
          .setText(((IhsTextBundle) IhsMB.get()).getText("MaximumLengthData", field, length))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MaximumLengthData);

    return (IhsMessageBox.okMessage(parent, mbData));
  }

  /**
   * Follows the locateResourceFailed pattern of lazy creation and queuing a clone, but does not
   * call setMBData, so the box keeps the data it was built with. The cast is safe to reach because
   * the box exists only after the thread was created.
   */
  protected static JctMsgBox monitorCountsQueryFailed(IhsMessageBoxData mbData)
  {
    if (monitorCountsQueryMsgBox_ == null)
    {
      createMonitorCountsQueryMsgBox();
    }

    ( (IhsARequestThread) msgBoxThread_).addRequest(new IhsAsynchReq(0, null, null,
                                                                                    monitorCountsQueryMsgBox_,
                                                                                    mbData.clone()));

    return ( monitorCountsQueryMsgBox_);
  }

  /**
   * Button style 3 with the caller's listener, a method label and error logging; shown with
   * present without a parent.
   */
  public static final JctMsgBox sessionLost(String server, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("SessionLost").setText(((IhsTextBundle) IhsMB.get()).getText("SessionLost", server))
          .setListener(listener).setButtons(3)
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.SessionLost)
          .setMethod("IhsCommonMB:sessionLost").setLogError(true);

    return (IhsMessageBox.present(mbData));
  }

  /**
   * The server name fills the SessionReconnected text, shown as a plain OK box.
   */
  public static final JctMsgBox sessionReconnected(String server)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("SessionReconnected").setText(((IhsTextBundle) IhsMB.get()).getText("SessionReconnected", server))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.SessionReconnected);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * The singleton boxes were built with IhsMessageBoxParentProxy.getSingleton() as their parent,
   * and this sets the actual parent frame on that proxy, so the boxes themselves are not touched.
   */
  public static void setSingletonMsgBoxesParentFrame(IhsBaseFrame frame)
  {
    IhsMessageBoxParentProxy.getSingleton().setActualParentFrame(frame);
  }

  /**
   * The sign-off method text fills the SignoffMsg message; button style 2 and the listener let the
   * caller act on the answer.
   */
  public static final JctMsgBox signoffMsg(String getOutMethod, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("SignoffMsg").setText(((IhsTextBundle) IhsMB.get()).getText("SignoffMsg", getOutMethod))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.SignoffMsg)
          .setButtons(2).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }

  /**
   * The view name fills the text, and the box is marked for error logging; no parent frame.
   */
  public static final JctMsgBox undoCustViewFailure(String name)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("UndoCustViewFailure")
          .setText(((IhsTextBundle) IhsMB.get()).getText("UndoCustViewFailure", name)).setLogError(true)
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.UndoCustViewFailure);

    return (IhsMessageBox.okMessage(mbData));
  }

  /**
   * Fixed text with no argument; button style 2, error logging and the caller's listener, shown
   * with present.
   */
  public static final JctMsgBox updateClientJarFile( JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("updateClientJarFile")
          .setText(((IhsTextBundle) IhsMB.get()).getText("updateClientJarFile"))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.updateClientJarFile)
          .setButtons(2).setLogError(true).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }

  /**
   * Creates the box on first use and queues a clone of the data the box already holds, so each
   * call shows the ViewNotFound text that was set when the box was created.
   */
  public static JctMsgBox viewNotFound(String view)
  {
    if (viewNotFoundMsgBox_ == null)
    {
      createViewNotFoundMsgBox();
    }

    ( (IhsARequestThread) msgBoxThread_).addRequest(new IhsAsynchReq(0, null, null,
                                                                                    viewNotFoundMsgBox_,
                                                                                    viewNotFoundMsgBox_.getMBData()
                                                                                                       .clone()));

    return ( viewNotFoundMsgBox_);
  }

  /**
   * Button style 1 with the listener; the view name fills the ViewSaveChanges text.
   */
  public static final JctMsgBox viewSaveChanges(String name, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("ViewSaveChanges").setText(((IhsTextBundle) IhsMB.get()).getText("ViewSaveChanges", name))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ViewSaveChanges)
          .setButtons(1).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }

  /**
   * Same as viewSaveChanges except for the ViewSaveRefresh key and button style 2.
   */
  public static final JctMsgBox viewSaveRefresh(String name, JctMsgBoxActionListener listener)
  {
    IhsMessageBoxData mbData = new IhsMessageBoxData();

    mbData.setId("ViewSaveRefresh").setText(((IhsTextBundle) IhsMB.get()).getText("ViewSaveRefresh", name))
          .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.ViewSaveRefresh)
          .setButtons(2).setListener(listener);

    return (IhsMessageBox.present(mbData));
  }
}
