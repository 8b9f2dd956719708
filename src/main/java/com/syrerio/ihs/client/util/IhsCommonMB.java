package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.view.IhsAsynchReq;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;

/**
 * This class contains frequently used messages.
 */


public class IhsCommonMB {
    /** Copyright. */
    private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n"
                                            + "5697-GEM\n"
                                            + "(c)Example Vendor 1997,2001\n"
                                            + "All rights reserved";

    /**
     * Class name.
     */
    private static final String CLASS_NAME = "IhsCommonMB";

    //  Method names
    private static final String RASmonitorCountsQueryFailed = CLASS_NAME
                                                              + ":monitorCountsQueryFailed( IhsMsgBoxData )";

    private static final String RASlocateResourceFailed = CLASS_NAME
                                                          + ":locateResourceFailed( IhsMsgBoxData )";

    private static final String RAScreateSingletonMsgBoxes = CLASS_NAME
                                                             + ":createSingletonMsgBoxes()";

    private static final String RASdestroySingletonMsgBoxes = CLASS_NAME
                                                              + ":destroySingletonMsgBoxes()";

    private static final String RASsaveView = CLASS_NAME + ":promptToSaveView";

    private static final String RASundoCust = CLASS_NAME + ":confirmUndoCust";

    private static final String RASdelFromAll = CLASS_NAME + ":confirmDeleteFromAllViews";

    private static final String RASresourceAction = CLASS_NAME + ":confirmResourceAction";

    private static final String RASbadSyntax = CLASS_NAME + ":badSyntax";

    private static final String RASsaveOnRefresh = CLASS_NAME + ":promptToSaveOnRefresh";

    private static final String RASsignoffMsg = CLASS_NAME + ":promptTosignoff";

    private static final String RASconfirmDeleteResource = CLASS_NAME
                                                           + ":confirmDeleteResource";

    private static final String RASconfirmDeleteBusSystem = CLASS_NAME
                                                            + ":confirmDeleteBusSystem";

    private static final String RASconfirmDeleteBusCompType = CLASS_NAME
                                                              + ":confirmDeleteBusCompType";
    private static final String RASconfirmDeleteInstances = CLASS_NAME
                                                            + ":confirmDeleteInstances";
    private static final String RASconfirmDeAggregateResource = CLASS_NAME
                                                                + ":confirmDeAggregateResource";

    private static final String RAScantDeleteInUseApplicationType = CLASS_NAME
                                                                    + ":cantDeleteInUseApplicationType";

    private static final String RASconfirmDeleteComponent = CLASS_NAME
                                                           + ":confirmDeleteComponent";

    private static final String RASconfirmDeleteApplication = CLASS_NAME
                                                             + ":confirmDeleteApplication";

    private static final String RASconfirmUpdateDependentFields = CLASS_NAME
                                                                  + ":confirmUpdateDependentFields";

    /**
     * Message box for view not found.
     */
    private static volatile IhsSingletonBaseMessageBoxWithHelp viewNotFoundMsgBox_ = null;

    /**
     * Message box for when monitor counts query fails.
     */
    private static volatile IhsSingletonBaseMessageBoxWithHelp monitorCountsQueryMsgBox_ = null;

    /**
     * Message box for locate resource failing.
     */
    private static volatile IhsSingletonBaseMessageBoxWithHelp locateResourceMsgBox_ = null;

    /**
     * Message box thread.
     */
    private static volatile IhsSingletonMsgBoxRequestThread msgBoxThread_ = null;


    /**
     * Only static members exist, so no instances are created.
     */
    private IhsCommonMB() {
    }


    /**
     * Construct, show, and return Automatically open component type message box,
     * passing the action listener on if one is given.
     */
    public static final JctMsgBox autoOpenCompType(Frame parent, String compType,
                                                   JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();
        mbd.setId("Plan_AutoOpenCompType").setText(
            IhsMB.get().getText("Plan_AutoOpenCompType", compType)).setButtons(
            3).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.Plan_AutoOpenCompType);
        // A null listener is not passed on, so the box keeps whatever listener IhsMessageBoxData
        // starts with.
        if (l != null) {
            mbd.setListener(l);
        }
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Bad syntax message box.
     */
    public static final JctMsgBox badSyntax(Frame parent, String cmdAsEntered) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("BadSyntax").setText(IhsMB.get().getText("BadSyntax")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.BadSyntax);
        // Only the log gets the command as entered. The message text itself takes no argument.
        IhsRAS.error(RASbadSyntax, cmdAsEntered);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Cannot delete application type which is being in
     * use by applications.
     */
    public static final JctMsgBox cantDeleteInUseApplicationType(Frame parent,
                                                                 String appName,
                                                                 JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();
        // The listener is set even when l is null, unlike autoOpenCompType.
        mbd.setId("CantDeleteInUseApplicationType").setText(
            IhsMB.get().getText("CantDeleteInUseApplicationType", appName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.CantDeleteInUseApplicationType).setButtons(3).setListener(l);

        // Shown through present with the given parent and button setting 3.
        return IhsMessageBox.present(parent, mbd);

    }


    /**
     * Construct, show, and return Cannot drop there message box.
     */
    public static final JctMsgBox cantDropThere(Frame parent) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("CantDropThere").setText(IhsMB.get().getText("CantDropThere")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CantDropThere);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Cannot start Java class message box.
     */
    public static final JctMsgBox cantStartJavaApp(String javaClass, String javaPath,
                                                   String cmdStr) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("CantStartJavaApp").setText(
            IhsMB.get().getText("CantStartJavaApp", javaClass, javaPath, cmdStr))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.CantStartJavaApp).setMethod(
                    "IhsCommonMB:cantStartJavaApp").setLogError(true);
        // No parent frame is passed. The error is logged under the method name given here.
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Close view not allowed message box.
     */
    public static final JctMsgBox closeViewNotAllowed(String closeViewName) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("CloseViewNotAllowed").setText(
            IhsMB.get().getText("CloseViewNotAllowed", closeViewName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.CloseViewNotAllowed);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return a Close view not allowed message box for the given
     * properties text.
     */
    public static final JctMsgBox closeViewNotAllowedProp(String propText) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("CloseViewNotAllowedProp").setText(
            IhsMB.get().getText("CloseViewNotAllowedProp", propText)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.CloseViewNotAllowedProp);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Command exits with error on server ihsi send. Known
     * return codes get a specific message; any other return code gets the generic one.
     */
    public static final JctMsgBox cmdExitErrOnServIhsiSend(Frame parent,
                                                           String server,
                                                           String returnCode,
                                                           String cmdLvl) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // limit the command text to 255 characters
        if (cmdLvl.length() > 255) {
            cmdLvl = cmdLvl.substring(0, 255);
        }

        // Only 8001, 8002, 8003, 8004, 8006 and 8019 get their own id, text and help key. Any
        // other code, including 8005, gets the generic cmdExitErrOnServIhsiSend message. A null
        // returnCode throws on this call.
        if (returnCode.equals("8001")) {
            mbd.setId("cmdExitErrOnServNotInstalled").setHelpKey(
                IhsMBHelp.cmdExitErrOnServNotInstalled).setText(
                IhsMB.get().getText("cmdExitErrOnServNotInstalled", server, returnCode,
                                    cmdLvl));
        } else if (returnCode.equals("8002")) {
            mbd.setId("cmdExitErrOnServProcessing").setHelpKey(
                IhsMBHelp.cmdExitErrOnServProcessing).setText(
                IhsMB.get().getText("cmdExitErrOnServProcessing", server, returnCode,
                                    cmdLvl));
        } else if (returnCode.equals("8003")) {
            mbd.setId("cmdExitErrOnServPreviousPending").setHelpKey(
                IhsMBHelp.cmdExitErrOnServPreviousPending).setText(
                IhsMB.get().getText("cmdExitErrOnServPreviousPending", server,
                                    returnCode, cmdLvl));
        } else if (returnCode.equals("8004")) {
            mbd.setId("cmdExitErrOnServNV390Signon").setHelpKey(
                IhsMBHelp.cmdExitErrOnServNV390Signon).setText(
                IhsMB.get().getText("cmdExitErrOnServNV390Signon", server, returnCode,
                                    cmdLvl));
        } else if (returnCode.equals("8006")) {
            mbd.setId("cmdExitErrOnServNV390").setHelpKey(IhsMBHelp.cmdExitErrOnServNV390)
                    .setText(
                        IhsMB.get().getText("cmdExitErrOnServNV390", server, returnCode,
                                            cmdLvl));
        } else if (returnCode.equals("8019")) {
            mbd.setId("cmdExitErrOnServAuthorization").setHelpKey(
                IhsMBHelp.cmdExitErrOnServAuthorization).setText(
                IhsMB.get().getText("cmdExitErrOnServAuthorization", server, returnCode,
                                    cmdLvl));
        } else {
            mbd.setId("cmdExitErrOnServIhsiSend").setHelpKey(
                IhsMBHelp.cmdExitErrOnServIhsiSend).setText(
                IhsMB.get().getText("cmdExitErrOnServIhsiSend", server, returnCode,
                                    cmdLvl));
        }

        // Set after the branch, so every return code uses the same help group.
        mbd.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        // All variants receive the same arguments, so the message templates share the same
        // parameter order: server, return code, then command.
        return IhsMessageBox.present(parent, mbd);
    }


    /**
     * Construct, show, and return Command exits with error on server timeout message
     * box.
     */
    public static final JctMsgBox cmdExitErrOnServTimeout(Frame parent,
                                                          String server,
                                                          String timeInSeconds,
                                                          String pdcFileName,
                                                          String cmdAsEntered) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("cmdExitErrOnServTimeout").setText(
            IhsMB.get().getText("cmdExitErrOnServTimeout", server, timeInSeconds,
                                pdcFileName, cmdAsEntered)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.cmdExitErrOnServTimeout);
        return IhsMessageBox.present(parent, mbd);
    }


    /**
     * Construct, show, and return Command string empty message box.
     */
    public static final JctMsgBox commandStringEmpty(Frame parent) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("CommandStringEmpty").setText(IhsMB.get().getText("CommandStringEmpty"))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.CommandStringEmpty);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Confirm deaggregate resource message box with action
     * listener registered.
     */
    public static final JctMsgBox confirmDeAggregateResource(Frame parent,
                                                             JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Button setting 2 with the listener attached, as in the other confirmation boxes. The
        // caller's listener receives the choice.
        mbd.setId("ConfirmDeAggregateResource").setText(
            IhsMB.get().getText("ConfirmDeAggregateResource")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.ConfirmDeAggregateResource).setButtons(
            2).setListener(l);
        return IhsMessageBox.present(parent, mbd);
    }


    /**
     * Construct, show, and return Confirm delete application message box with action listener
     * registered.
     */
    public static final JctMsgBox confirmDeleteApplication(String appName,
                                                           JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Uses the id ConfirmDeleteResource, which it shares with confirmDeleteResource and
        // confirmDeleteComponent. Only the text and help key are specific to applications.
        mbd.setText(IhsMB.get().getText("ConfirmDeleteApplication", appName)).setHelpKey(
            IhsMBHelp.ConfirmDeleteApplication).setId("ConfirmDeleteResource")
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(
                    2).setListener(l);

        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm delete business component type message box with action listener
     * registered.
     */
    public static final JctMsgBox confirmDeleteBusCompType(String busCompType,
                                                           JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("ConfirmDeleteBusCompType").setText(
            IhsMB.get().getText("ConfirmDeleteBusCompType", busCompType)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.ConfirmDeleteBusCompType).setButtons(
            2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm delete business system message box with action listener
     * registered.
     */
    public static final JctMsgBox confirmDeleteBusSystem(JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setText(IhsMB.get().getText("ConfirmDeleteBusSystem")).setHelpKey(
            IhsMBHelp.ConfirmDeleteBusSystem).setId("ConfirmDeleteBusSystem")
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(
                    2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm delete component message box with action listener
     * registered.
     */
    public static final JctMsgBox confirmDeleteComponent(String compName,
                                                         JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Uses the id ConfirmDeleteResource, which it shares with confirmDeleteResource and
        // confirmDeleteApplication. Only the text and help key are specific to components.
        mbd.setText(IhsMB.get().getText("ConfirmDeleteComponent", compName)).setHelpKey(
            IhsMBHelp.ConfirmDeleteComponent).setId("ConfirmDeleteResource")
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(
                    2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm delete from all views message box with action
     * listener registered.
     */
    public static final JctMsgBox confirmDeleteFromAllViews(String resourceName,
                                                            JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Unlike the other delete confirmations, this one also turns on error logging.
        mbd.setId("DeleteFromAllViews").setText(
            IhsMB.get().getText("DeleteFromAllViews", resourceName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.DeleteFromAllViews).setButtons(
            2).setLogError(true).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm delete instances message box with action listener
     * registered.
     * 
     * @param instanceName
     */
    public static final JctMsgBox confirmDeleteInstances(String instanceName,
                                                         JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("ConfirmDeleteInstances").setText(
            IhsMB.get().getText("ConfirmDeleteInstances", instanceName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.ConfirmDeleteInstances).setButtons(
            2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm delete resource message box with action listener
     * registered.
     */
    public static final JctMsgBox confirmDeleteResource(String resourceName,
                                                        JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setText(IhsMB.get().getText("ConfirmDeleteResource", resourceName)).setHelpKey(
            IhsMBHelp.ConfirmDeleteResource).setId("ConfirmDeleteResource")
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setButtons(
                    2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm resource action message box with action listener
     * registered.
     */
    public static final JctMsgBox confirmResourceAction(String cmdStr,
                                                        JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("ConfirmResAction").setText(IhsMB.get().getText("ConfirmResAction", cmdStr))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.ConfirmResAction).setButtons(
                    2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm undo customize message box with action listener
     * registered.
     */
    public static final JctMsgBox confirmUndoCust(String viewName,
                                                  JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("UndoCustomization").setText(IhsMB.get().getText("UndoCustomization", viewName))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.UndoCustomization).setButtons(
                    2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Confirm update dependent field(s) message box with action
     * listener registered.
     */
    public static final JctMsgBox confirmUpdateDependentFields(Frame parent,
                                                               JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Uses button setting 1, unlike the other confirmations, and is shown against the given
        // parent.
        mbd.setId("ConfirmUpdateDependentFields").setText(
            IhsMB.get().getText("ConfirmUpdateDependentFields")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.ConfirmUpdateDependentFields).setButtons(
            1).setListener(l);
        return IhsMessageBox.present(parent, mbd);
    }


    /**
     * Creates the singleton locate resource failed message box if it does not exist yet.
     */
    private static synchronized void createLocateResourceMsgBox() {
        // Every path that creates a singleton box first creates the request thread. So once a box
        // is non-null, msgBoxThread_ is non-null as well. The queueing methods depend on this when
        // they call msgBoxThread_ without a null check.
        if (msgBoxThread_ == null) {
            createSingletonMsgBoxRequestThread();
        }

        if (locateResourceMsgBox_ == null) {
            // Code 25 is passed to IhsServerEx, and the method name becomes the RAS method
            // recorded for this box.
            locateResourceMsgBox_ = createServerExceptionMsgBox(
                25, RASlocateResourceFailed);
        }
    }


    /**
     * Creates the singleton monitor counts query failed message box if it does not exist yet.
     */
    private static synchronized void createMonitorCountsQueryMsgBox() {
        if (msgBoxThread_ == null) {
            createSingletonMsgBoxRequestThread();
        }

        if (monitorCountsQueryMsgBox_ == null) {
            // Code 44 is passed to IhsServerEx, and the method name becomes the RAS method
            // recorded for this box.
            monitorCountsQueryMsgBox_ = createServerExceptionMsgBox(
                44, RASmonitorCountsQueryFailed);
        }
    }


    /**
     * Method used to construct a singleton server exception message box.
     * 
     * @param exceptionCode
     *            An int which identifies the server exception code.
     * @param method
     *            A string containing the calling method name.
     * @return IhsSingletonBaseMessageBoxWithHelp
     */
    private static IhsSingletonBaseMessageBoxWithHelp createServerExceptionMsgBox(int exceptionCode,
                                                                                  String method) {
        // Builds one reusable server-exception box, whose text comes from getMessageForEx for the
        // given code. The box is always non-modal, logs errors, records the calling method and
        // uses button setting 3.
        IhsSingletonBaseMessageBoxWithHelp rc;

        IhsServerEx se = new IhsServerEx(exceptionCode);
        IhsMessageBoxData mbd = new IhsMessageBoxData();
        boolean modalState;

        // This call fills mbd from the exception, including its modal flag, so the flag must be
        // read only after this line.
        IhsMessageBox.getMessageForEx(mbd, se, method);
        // Saved so it can be put back once the box has been constructed with modal forced off.
        modalState = mbd.getModal();
        mbd.setModal(false).setLogError(true).setMethod(method).setButtons(
            3);

        IhsMessageBoxParentProxy mbpp = IhsMessageBoxParentProxy.getSingleton();
        // The parent is the shared proxy rather than a real frame, so the box can be created
        // before any frame exists.
        rc = new IhsSingletonBaseMessageBoxWithHelp(mbpp, mbd);
        // Restores the modal flag chosen by getMessageForEx. The box is constructed non-modal,
        // while mbd ends up with the flag it was given.
        mbd.setModal(modalState);

        return rc;
    }


    /**
     * Creates the thread that shows the singleton message boxes if it does not exist yet.
     */
    private static synchronized void createSingletonMsgBoxRequestThread() {
        // Checked again under the class lock, because callers test msgBoxThread_ without holding
        // it. Two racing callers still get only one thread.
        if (msgBoxThread_ == null) {
            msgBoxThread_ = new IhsSingletonMsgBoxRequestThread();
        }
    }


    /**
     * Implemented to guarentee that all message boxes are constructed before any are
     * shown.
     */
    public static synchronized void createSingletonMsgBoxes() {
        // Makes sure the request thread exists before any box is built, so later queueing calls
        // find it non-null.
        if (msgBoxThread_ == null) {
            createSingletonMsgBoxRequestThread();
        }
        // One adapter instance is shared by all three boxes.
        IhsMsgBoxWindowAdapter adapter = new IhsMsgBoxWindowAdapter();

        // Add listener to the view not found message box
        if (viewNotFoundMsgBox_ == null) {
            // The listener is added only to a box created during this call. A box already built
            // lazily, for example by viewNotFound, is skipped and does not get this adapter.
            createViewNotFoundMsgBox();
            viewNotFoundMsgBox_.addWindowListener(adapter);
        }
        if (monitorCountsQueryMsgBox_ == null) {
            createMonitorCountsQueryMsgBox();
            monitorCountsQueryMsgBox_.addWindowListener(adapter);
        }
        if (locateResourceMsgBox_ == null) {
            createLocateResourceMsgBox();
            locateResourceMsgBox_.addWindowListener(adapter);
        }

        // RAS for method exit if tracing is desired at this level
        if (IhsRAS.traceOn(256, 2)) {
            // Placed at the end, so the trace marks exit after all boxes exist.
            IhsRAS.methodEntryExit(RAScreateSingletonMsgBoxes);
        }
    }


    /**
     * Creates the singleton view not found message box if it does not exist yet.
     */
    private static synchronized void createViewNotFoundMsgBox() {
        if (msgBoxThread_ == null) {
            createSingletonMsgBoxRequestThread();
        }
        // Checked again because callers test the field without the lock. Reentrant locking lets
        // createSingletonMsgBoxes call this while it already holds the class lock.
        if (viewNotFoundMsgBox_ == null) {
            IhsMessageBoxData mbd = new IhsMessageBoxData();

            // Built non-modal with button setting 3, matching the server-exception boxes. Logging
            // is on, and the method name is fixed for RAS.
            mbd.setId("ViewNotFound").setText(IhsMB.get().getText("ViewNotFound"))
                    .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                        IhsMBHelp.ViewNotFound).setMethod(
                        "IhsCommonMB:viewNotFound").setLogError(true).setModal(
                        false).setButtons(3);
            // Uses the shared proxy as parent, so no frame is needed at construction time.
            viewNotFoundMsgBox_ = new IhsSingletonBaseMessageBoxWithHelp(
                IhsMessageBoxParentProxy.getSingleton(), mbd);
        }
    }


    /**
     * Construct, show, and return Delete from all views failure message box.
     */
    public static final JctMsgBox deleteFromAllViewsFailure(String resourceName) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Error logging is on, so the failure is also recorded in the log.
        mbd.setId("DeleteResourceFail").setText(
            IhsMB.get().getText("DeleteResourceFail", resourceName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setLogError(true).setHelpKey(
            IhsMBHelp.DeleteResourceFail);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Empty Dialog message box.
     * 
     * @param dialogName
     */
    public static final JctMsgBox emptyDialog(Frame parent, String dialogName) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("EmptyDialog").setText(IhsMB.get().getText("EmptyDialog", dialogName))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.EmptyDialog);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Empty Field data message box.
     * 
     * @param fieldName
     */
    public static final JctMsgBox emptyFieldData(Frame parent, String fieldName) {
        // Delegates with a null listener, which the three-argument form skips, so both forms
        // produce the same box.
        return emptyFieldData(parent, fieldName, null);
    }


    /**
     * Construct, show, and return Empty field data message box with action listener registered.
     */
    public static final JctMsgBox emptyFieldData(Frame parent, String fieldName,
                                                 JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("EmptyFieldData").setText(
            IhsMB.get().getText("EmptyFieldData", fieldName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.EmptyFieldData);

        // setListener is called only for a non-null listener.
        if (l != null) {
            mbd.setListener(l);
        }
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Empty list message box.
     */
    public static final JctMsgBox emptyList(Frame parent) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("EmptyList").setText(IhsMB.get().getText("EmptyList")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.EmptyList);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Sets the visible state of each singleton message box to false.
     */
    protected static synchronized void hideSingletonMsgBoxes() {
        // Each box is created lazily and may still be null, so each one is checked on its own.
        // Boxes that were never created are left alone.
        if (viewNotFoundMsgBox_ != null) {
            viewNotFoundMsgBox_.setVisible(false);
        }

        if (monitorCountsQueryMsgBox_ != null) {
            monitorCountsQueryMsgBox_.setVisible(false);
        }
        if (locateResourceMsgBox_ != null) {
            locateResourceMsgBox_.setVisible(false);
        }
    }


    /**
     * Construct, show, and return Illegal drop authority message box.
     */
    public static final JctMsgBox illegalDropAuthority() {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("IllegalDropAuthority").setText(
            IhsMB.get().getText("IllegalDropAuthority")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.IllegalDropAuthority);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Illegal drop duplicate message box.
     */
    public static final JctMsgBox illegalDropDuplicate(String resourceName) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("IllegalDropDuplicate").setText(
            IhsMB.get().getText("IllegalDropDuplicate", resourceName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.IllegalDropDuplicate);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Illegal drop label message box.
     */
    public static final JctMsgBox illegalDropLabel() {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("IllegalDropLabel").setText(IhsMB.get().getText("IllegalDropLabel"))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.IllegalDropLabel);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Illegal drop from other view message box.
     */
    public static final JctMsgBox illegalDropOtherView() {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("IllegalDropOtherView").setText(
            IhsMB.get().getText("IllegalDropOtherView")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.IllegalDropOtherView);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Invalid field data message box.
     * 
     * @param fieldName
     */
    public static final JctMsgBox invalidFieldData(Frame parent, String fieldName) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("InvalidFieldData").setText(
            IhsMB.get().getText("InvalidFieldData", fieldName)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.InvalidFieldData);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Invalid field range message box.
     * 
     * @param fieldName
     * @param lowVal
     * @param highVal
     */
    public static final JctMsgBox invalidFieldRange(Frame parent, String fieldName,
                                                    String lowVal, String highVal) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("InvalidFieldRange").setText(
            IhsMB.get().getText("InvalidFieldRange", fieldName, lowVal, highVal)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.InvalidFieldRange);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Construct, show, and return Invalid view message box.
     */
    public static final JctMsgBox invalidView(String viewId, JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // The listener is set even when l is null. Error logging is on.
        mbd.setId("InvalidView").setText(IhsMB.get().getText("InvalidView", viewId))
                .setListener(l).setLogError(true).setHelpGroup(
                    "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.InvalidView);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Queues the singleton locate resource failed message box for display with a copy of
     * the given data.
     * 
     * @param msgData
     */
    protected static JctMsgBox locateResourceFailed(IhsMessageBoxData msgData) {
        // This outer check is not synchronized and only skips the locked call. The synchronized
        // create method checks again, so a race cannot build two boxes.
        if (locateResourceMsgBox_ == null) {
            createLocateResourceMsgBox();
        }

        // The request carries a clone of msgData. Changes the caller makes to msgData after this
        // line do not alter the queued request.
        msgBoxThread_.addRequest(new IhsAsynchReq(0, null, null,
                                                  locateResourceMsgBox_, msgData.clone()));
        // Done after queueing. The box's own data is set to the caller's object itself, not the
        // clone that was queued.
        locateResourceMsgBox_.setMBData(msgData);

        // Returns the shared singleton. Every caller gets the same instance, and it may already be
        // queued or showing for an earlier failure.
        return locateResourceMsgBox_;
    }


    /**
     * Construct, show, and return Maximum length data message box.
     * 
     * @param fieldName
     * @param inputLen
     */
    public static final JctMsgBox maximumLengthData(Frame parent, String fieldName,
                                                    String inputLen) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("MaximumLengthData").setText(
            IhsMB.get().getText("MaximumLengthData", fieldName, inputLen)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.MaximumLengthData);
        return IhsMessageBox.okMessage(parent, mbd);
    }


    /**
     * Queues the singleton monitor counts query failed message box for display with a
     * copy of the given data.
     * 
     * @param msgData
     */
    protected static JctMsgBox monitorCountsQueryFailed(IhsMessageBoxData msgData) {
        // This outer check is not synchronized and only skips the locked call. The create method
        // checks again under the lock.
        if (monitorCountsQueryMsgBox_ == null) {
            createMonitorCountsQueryMsgBox();
        }

        // Only the cloned data is queued. Unlike locateResourceFailed, this method leaves the
        // box's own data unchanged.
        msgBoxThread_.addRequest(new IhsAsynchReq(0, null, null,
            monitorCountsQueryMsgBox_, msgData.clone()));

        return monitorCountsQueryMsgBox_;
    }


    /**
     * Construct, show, and return Session lost message box with action listener
     * registered.
     */
    public static final JctMsgBox sessionLost(String sessId, JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Button setting 3 with logging on and a fixed method name. The listener is attached even
        // when null.
        mbd.setId("SessionLost").setText(IhsMB.get().getText("SessionLost", sessId)).setListener(
            l).setButtons(3).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.SessionLost).setMethod(
            "IhsCommonMB:sessionLost").setLogError(true);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return Session reconnected message box.
     */
    public static final JctMsgBox sessionReconnected(String sessId) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("SessionReconnected").setText(IhsMB.get().getText("SessionReconnected", sessId))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.SessionReconnected);
        return IhsMessageBox.okMessage(mbd);
    }


    public static void setSingletonMsgBoxesParentFrame(IhsBaseFrame bf) {
        // All singleton boxes are constructed with this proxy as parent. The real frame is
        // therefore set on the proxy rather than on each box.
        IhsMessageBoxParentProxy.getSingleton().setActualParentFrame(bf);
    }


    /**
     * Construct, show, and return Signoff message box.
     */
    public static final JctMsgBox signoffMsg(String userId, JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        mbd.setId("SignoffMsg").setText(IhsMB.get().getText("SignoffMsg", userId)).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.SignoffMsg).setButtons(
            2).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return undo customization view failure message box.
     * 
     * @param viewTitle
     */
    public static final JctMsgBox undoCustViewFailure(String viewTitle) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Error logging is on, so the failure is also recorded in the log.
        mbd.setId("UndoCustViewFailure").setText(
            IhsMB.get().getText("UndoCustViewFailure", viewTitle)).setLogError(true)
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.UndoCustViewFailure);
        return IhsMessageBox.okMessage(mbd);
    }


    /**
     * Construct, show, and return Update client Jar file message box
     */
    public static final JctMsgBox updateClientJarFile(JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Button setting 2 with logging on. The caller's listener receives the choice.
        mbd.setId("updateClientJarFile").setText(
            IhsMB.get().getText("updateClientJarFile")).setHelpGroup(
            "com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
            IhsMBHelp.updateClientJarFile).setButtons(
            2).setLogError(true).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Queues the singleton view not found message box for display with a copy of its
     * own data.
     */
    public static JctMsgBox viewNotFound(String viewId) {
        // This outer check is not synchronized. createViewNotFoundMsgBox checks again under the
        // class lock, so only one box is built.
        if (viewNotFoundMsgBox_ == null) {
            createViewNotFoundMsgBox();
        }

        // The request carries a clone of the box's own data. The shown text is always the fixed
        // ViewNotFound text set when the box was built.
        msgBoxThread_.addRequest(new IhsAsynchReq(0, null, null,
            viewNotFoundMsgBox_, viewNotFoundMsgBox_.getMBData().clone()));
        return viewNotFoundMsgBox_;
    }


    /**
     * Construct, show, and return View save changes message box with action listener registered.
     */
    public static final JctMsgBox viewSaveChanges(String viewId, JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Button setting 1, as in confirmUpdateDependentFields, with the listener attached.
        mbd.setId("ViewSaveChanges").setText(IhsMB.get().getText("ViewSaveChanges", viewId))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.ViewSaveChanges).setButtons(
                    1).setListener(l);
        return IhsMessageBox.present(mbd);
    }


    /**
     * Construct, show, and return View save/refresh message box with action listener
     * registered.
     */
    public static final JctMsgBox viewSaveRefresh(String viewId, JctMsgBoxActionListener l) {
        IhsMessageBoxData mbd = new IhsMessageBoxData();

        // Button setting 2 with the listener attached.
        mbd.setId("ViewSaveRefresh").setText(IhsMB.get().getText("ViewSaveRefresh", viewId))
                .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(
                    IhsMBHelp.ViewSaveRefresh).setButtons(
                    2).setListener(l);
        return IhsMessageBox.present(mbd);
    }
}
