package com.syrerio.ihs.extern.cmd;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.commondefs.IhsSessionReconnectedUpdate;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Observable;
import java.util.Vector;

/**
 * This class is an adapter for a Java application that is run
 * as an external command. Subclasses provide the code that
 * should be run in <code>appCode()</code>, which returns an object
 * that is one of:
 * <ul>
 * <li> null - the application has completed processing and is
 *             removed as an observer from the observable
 *             <code>IhsJavaApplicationManager</code>, as
 *             <code>appCodeComplete()</code> is called
 * <li> object instanceof Frame (GUI) - the application code
 *             has put a GUI frame on the screen.  When the GUI frame is
 *             closed, <code>appCodeComplete()</code> is called.
 * <li> object instanceof Boolean - if the Boolean is TRUE then
 *             the application has completed processing and
 *             <code>appCodeComplete()</code> is called.
 *             Otherwise, the application is long running and
 *             <code>appCodeComplete()</code> is called when
 *             a shutdown notification is received.
 * </ul>
 * <p>
 *
 * @see IhsAJavaApplInitialData
 * @see com.syrerio.ihs.client.action.IhsJavaApplicationManager
 *
 */
public abstract class IhsJavaApplicationAdapter
  implements IhsIJavaApplication,
             WindowListener
{
    private final static String CLASS_NAME = "IhsJavaApplicationAdapter";
    private static final String RAScon =
        "IhsJavaApplicationAdapter:IhsJavaApplicationAdapter";

    private static final String RASsiv1 =
        "IhsJavaApplicationAdapter:setInitialValues(resList)";
    private static final String RASsiv2 =
        "IhsJavaApplicationAdapter:setInitialValues(cmdParms)";
    private static final String RASst =
        "IhsJavaApplicationAdapter:setThread";
    private static final String RASupdate =
        "IhsJavaApplicationAdapter:update";

    private static final String RASrun =
        "IhsJavaApplicationAdapter:run";
    private static final String RASshutdown =
        "IhsJavaApplicationAdapter:shutdownNoticeReceived";
    private static final String RASssess =
        "IhsJavaApplicationAdapter:serverSessionNoticeReceived";
    private static final String RAScleanup =
        "IhsJavaApplicationAdapter:cleanupJavaApp";
    private static final String RASwc =
        "IhsJavaApplicationAdapter:windowClosing";

    /**
     * The application thread context upon which the
     * run() method is called.
     */
    private Thread thread_ = null;

    /**
     * Application's current lifetime reference state -
     * The state has not started.
     * @see #getAppState
     */
    public final static int JAS_NOT_STARTED = -100;

    /**
     * Application's current lifetime reference state -
     * The state is complete.  That is, <code>appCodeComplete()</code> has
     * been called.
     * @see #getAppState
     */
    public final static int JAS_COMPLETED = -99;

    //----------------------------------------------------------
    // states above JAS_ACTIVE mean the application is active
    //----------------------------------------------------------

    /**
     * The threshold for active application states.
     * See <code>getAppState()</code> for details on which
     * application is represented by this state.
     */
    private final static int JAS_ACTIVE = 0;

    /**
     * The application has run to completion.
     * See <code>getAppState()</code> for details on which
     * application is represented by this state.
     */
    public final static int JAS_ONE_SHOT = JAS_ACTIVE + 1;

    /**
     * The application is long-running
     * and is not GUI-based.
     * See <code>getAppState()</code> for details on which
     * application is represented by this state.
     */
    public final static int JAS_LONG_RUNNING = JAS_ONE_SHOT + 1;

    /**
     * The application is GUI-based.
     * See <code>getAppState()</code> for details on which
     * application is represented by this state.
     */
    public final static int JAS_GUI = JAS_LONG_RUNNING + 1;

    /**
     * The initial data for the external command action of this
     * Java application.
     * @see #setInitialValues
     * @see #getInitialData
     */
    private IhsAJavaApplInitialData initialData_ = null;

    /**
     * The source action object concatenated with
     * the associated resources to which the action applies
     * (if any).
     * @see #setInitialValues
     * @see #getCmdParameters
     */
    private IhsCmdParameters cmdParms_ = null;

    /**
     * The object returned by the application code.
     * @see #appCode
     * @see #getAppObject
     */
    private Object appObject_ = null;

    /**
     * The state of this object, which defines stages
     * in its lifetime and indicates type of application.
     * @see #appCodeComplete
     * @see #getAppObject
     * @see #getAppState
     * @see #run()
     */
    private int state_ = JAS_NOT_STARTED;

    /**
     * Application constructor.  The application
     * is made an observer of the application manager because certain
     * actions are to be taken when the client is shutdown.
     * <p>
     *
     * @see #appCode
     */
    public IhsJavaApplicationAdapter()
    {
        // Registration happens here, at construction, so update() can be called before run() has
        // set any state. In that case appCodeComplete() does nothing, because JAS_NOT_STARTED is
        // not above JAS_ACTIVE.
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              16);
        long rasToken = 0;
        if (traceOn)
        {
            // toString() is not final, so a subclass override runs here before the subclass's own
            // field initializers have run.
            rasToken = IhsRAS.methodEntry(
                           RAScon,
                           toString());
        }

        getJavaAppManager().addObserver(this);

        if (traceOn)
        {
            IhsRAS.methodExit(
                RAScon,
                rasToken,
                toString());
        }
    }

    /**
     * Return code to run the application.
     * This code may display a GUI, which continues to
     * exist after this method call returns.  If this
     * code does not display a GUI, the application
     * runs to completion and then returns.
     * If this code unexpectedly throws an exception,
     * the application is treated as completed.
     * <p>
     *
     * @return the application object, which is one of:
     * <ul>
     * <li> null - the application has completed processing and is
     *             removed as an observer from the observable
     *             application manager, as <code>appCodeComplete()</code>
     *             is called.
     * <li> object instanceof Frame (GUI) - the application
     *             has put a GUI frame on the screen.  When the GUI frame is
     *             closed, <code>appCodeComplete()</code> is called.
     * <li> object instanceof Boolean - if the Boolean is TRUE then
     *             the application has completed processing and
     *             <code>appCodeComplete()</code> is called.
     *             Otherwise, the application is long running and
     *             <code>appCodeComplete()</code> is called when
     *             a shutdown notification is received.
     * </ul>
     * @see #appCodeComplete
     * @see #getAppFrame
     */
    public abstract Object appCode();

    /**
     * Complete the application: any GUI frame is disposed,
     * this object stops observing the application manager and
     * is removed from it, and the state becomes JAS_COMPLETED.
     * Does nothing if the application is not active.
     * <p>
     *
     * @see #appCode
     */
    public final void appCodeComplete()
    {
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              2);
        long rasToken = 0;
        if (traceOn)
        {
            rasToken = IhsRAS.methodEntry(
                           RAScleanup,
                           toString());
        }

        // This guard makes repeat calls harmless. The first call moves the state to JAS_COMPLETED
        // (-99), which is below JAS_ACTIVE (0), so later calls from windowClosing() or update()
        // skip the cleanup.
        if (isActive())  // active or awaiting notification
        {
            if (isGUI())
            {
                Frame frame = getAppFrame();
                // The listener is detached before the frame is hidden and disposed, so no further
                // window events from this frame reach this adapter.
                frame.removeWindowListener(this);
                frame.setVisible(false);
                frame.dispose();
            }

            // Stop observing the manager and remove this
            // application from it.
            getJavaAppManager().deleteObserver(this);
            getJavaAppManager().removeJavaApplication(this);

            // The state is changed last, so isGUI() and isActive() still describe the running
            // application while the frame and the manager entries are released.
            setAppState(JAS_COMPLETED);
        }

        if (traceOn)
        {
            IhsRAS.methodExit(
                RAScleanup,
                rasToken,
                toString());
        }
    }

    /**
     * Get the frame window used by the application.
     * <p>
     *
     * @return the Frame to which the application
     *         is associated
     * @see #appCode()
     * @see #getAppObject()
     */
    private final Frame getAppFrame()
    {
        // The cast throws ClassCastException unless appCode() returned a Frame. Callers reach this
        // only after isGUI() is true, which run() sets only for a Frame result.
        return (Frame) getAppObject();
    }

    /**
     * Get the object returned from the application.
     * <p>
     *
     * @return the application object, which is one of:
     * <ul>
     * <li> object instanceof Frame - the application code
     *             has put a GUI frame on the screen.
     * <li> object instanceof Boolean - TRUE if the application has
     *             completed processing, FALSE if it is long running.
     * <li> null - the application has completed processing.
     * </ul>
     * @see #appCode()
     */
    private final Object getAppObject()
    {
        // This is null both before run() and when appCode() returned null, so the state, not this
        // value, tells the two cases apart.
        return appObject_;
    }

    /**
     * Return the current state of the application.
     * During an application's lifetime the state normally flows
     * from JAS_NOT_STARTED to JAS_ONE_SHOT, JAS_LONG_RUNNING or JAS_GUI,
     * then finally to JAS_COMPLETED.
     * <p>
     *
     * @return the current state of the application
     */
    public final int getAppState()
    {
        return state_;
    }

    /**
     * Get the initial source action, which is
     * generally required by this application.
     * <p>
     *
     * @return the command information object
     * @see #getResInfoList()
     */
    public final IhsCmdInfo getCmdInfo()
    {
        // cmdParms_ stays null until one of the setInitialValues() methods has run, and calling
        // this earlier throws NullPointerException.
        return getCmdParameters().getCmdInfo();
    }

    /**
     * Get the initial command parameters required
     * by this application.
     * <p>
     *
     * @return the command parameters object
     * @see #getCmdInfo()
     * @see #getResInfoList()
     */
    public final IhsCmdParameters getCmdParameters()
    {
        return cmdParms_;
    }

    /**
     * Get the first resource information
     * generally required by this application.
     * <p>
     *
     * @return the resource information object
     * @see #getCmdInfo()
     * @see #getResInfoList()
     */
    public final IhsResInfo getFirstResInfo()
    {
        // firstElement() throws NoSuchElementException when the resource list is empty.
        return (IhsResInfo) getResInfoList().firstElement();
    }

    /**
     * Get the initial data generally required by this application.
     * <p>
     *
     * @return the initial data object
     */
    public final IhsAJavaApplInitialData getInitialData()
    {
        return initialData_;
    }

    /**
     * Get the singleton instance of the java application manager.
     * <p>
     *
     * @return the application manager observable instance
     * @see #appCodeComplete
     */
    public final IhsJavaApplicationManager getJavaAppManager()
    {
         return IhsJavaApplicationManager.getJavaAppManager();
    }

    /**
     * Get the initial resource list
     * generally required by this application.
     * <p>
     *
     * @return the resource list information,
     *         each of which represents the resource
     *         upon which the command-of-interest applies
     * @see #getCmdInfo()
     */
    public final Vector getResInfoList()
    {
        // This has the same precondition as getCmdInfo(): setInitialValues() must have been called
        // first.
        return getCmdParameters().getResInfoList();
    }

    /**
     * Get the thread context upon which this object's run() method is called.
     * <p>
     *
     * @return the thread object
     */
    public final Thread getThread()
    {
        return thread_;
    }

    /**
     * IhsJavaApplicationAdapter method not implemented.
     * <p>
     *
     * @see #appCode()
     */
    public final void handleNotify(Object object)
    {
    }

    /**
     * Is the application active - i.e., started and not complete.
     * <p>
     *
     * @return true if active, false if inactive.
     */
    private final boolean isActive()
    {
        // Only JAS_ONE_SHOT (1), JAS_LONG_RUNNING (2) and JAS_GUI (3) lie above JAS_ACTIVE (0).
        // JAS_NOT_STARTED (-100) and JAS_COMPLETED (-99) are negative, so any new active state
        // must be given a value above zero.
        return getAppState() > JAS_ACTIVE;
    }

    /**
     * Is this an application that is GUI-based?
     * <p>
     *
     * @return true if GUI, false otherwise.
     */
    private final boolean isGUI()
    {
        // This is true only while the state is JAS_GUI, and getAppFrame() relies on it before
        // casting.
        return getAppState() == JAS_GUI;
    }

    //----------------------------------------------------------
    // Runnable interface method
    //----------------------------------------------------------

    /**
     * Run the application code and set the application
     * state from the object it returns.
     * <p>
     *
     * @see #appCode()
     */
    public final void run()
    {
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              1024);
        // TEST is a separate trace check. It only gates the console message printed after
        // appCode() returns.
        boolean TEST = IhsRAS.traceOn(
                           8192,
                           32);
        long rasToken = 0;
        if (traceOn)
        {
            rasToken = IhsRAS.methodEntry(
                           RASrun,
                           toString());
        }

        //----------------------------------------------------------
        // invoke the application code
        //----------------------------------------------------------

        try
        {
            // start the application code - this is either
            // a GUI or an application that completes.

            appObject_ = appCode();

            if (TEST)
            {
                System.out.println(RASrun + ": "
                                   + "application successfully started"
                                   + "\n\n"
                                   + toString());
            }

            //----------------------------------------------------------
            // post-process the null object case
            //----------------------------------------------------------
            if (getAppObject() == null)
            {
                // A null result means the work is finished. JAS_ONE_SHOT sends it to
                // appCodeComplete() in the switch below.
                setAppState(JAS_ONE_SHOT);
            }

            //----------------------------------------------------------
            // post-process the frame return case
            //----------------------------------------------------------
            else if (getAppObject() instanceof Frame)
            {
                // The frame stays on screen. Completion waits for windowClosing() through the
                // listener added in the switch below.
                setAppState(JAS_GUI);

            }

            //----------------------------------------------------------
            // post-process the boolean return case
            //----------------------------------------------------------
            else if (getAppObject() instanceof Boolean)
            {
                // TRUE means the code has finished and maps to JAS_ONE_SHOT. FALSE keeps the
                // application alive as JAS_LONG_RUNNING until a shutdown update arrives.
                Boolean longRunning = (Boolean) getAppObject();
                setAppState(longRunning.booleanValue() ? JAS_ONE_SHOT
                                                       : JAS_LONG_RUNNING);

            }

            //----------------------------------------------------------
            // post- process the unknown object case
            //----------------------------------------------------------
            else
            {
                // Any other return type is treated like null. The application is completed at
                // once, and the object is kept only for toString().
                setAppState(JAS_ONE_SHOT);
            }
        }

        //----------------------------------------------------------
        // If an exception occurs, App has completed -
        // there is no other way to determine if an
        // exception is associated with a GUI.
        //----------------------------------------------------------
        catch (Exception appException)
        {
            // This message goes to standard output whatever the trace settings are. appObject_
            // keeps the value it had before appCode() was called.
            System.out.println(RASrun + ": "
                               + "application has generated an exception"
                               + "\n\n"
                               + appException);
            // place it in one-shot state so that it is completed below.
            setAppState(JAS_ONE_SHOT);
        }

        // The switch sits after the try, so normal and failed runs share one completion path.
        switch (getAppState())
        {
        // Long-running applications stay registered with the manager. They are completed only from
        // update(), when an IhsShutdownUpdate arrives.
        case JAS_LONG_RUNNING:
            break;

        case JAS_GUI:
            // Listen for the event when the GUI Frame is closed.
            getAppFrame().addWindowListener(this);
            break;

        default:
            // This covers JAS_ONE_SHOT, whether it came from a null result, a TRUE result, an
            // unknown type or an exception.
            appCodeComplete();
            break;
        }

        if (traceOn)
        {
            IhsRAS.methodExit(
                RASrun,
                rasToken,
                toString());
        }
    }

    /**
     * The client has lost or recovered the session to the server.
     * Subclasses may override this to react to the change.
     * <p>
     *
     * @param sessionReconnected true if the session was reconnected,
     *        false if it was lost
     */
    public void serverSessionNoticeReceived(boolean sessionReconnected)
    {
        // By default this only traces. Session notices never change the application state.
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              1024);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(
                RASssess,
                toString(),
                IhsRAS.toString(sessionReconnected));
        }
    }

    /**
     * Set the application state associated with
     * this object.
     * <p>
     *
     * @param state the new state of the application
     * @see #run()
     */
    private final void setAppState(int state)
    {
        // There is no range check. Any value above zero is treated as active by isActive().
        state_ = state;
    }

    /**
     * Set the initial data, which is the initial source
     * action, for the application.
     * <p>
     *
     * @param cmdInfo the initial command of - interest
     * @param data the initial data to be associated with the application
     * @param initialResources the resource list upon
     *        which the command of interest will apply
     * @see #run()
     */
    public final void setInitialValues(
        IhsAAction cmdInfo,
        IhsAJavaApplInitialData data,
        IhsResourceList initialResources)
    {
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              2);
        long rasToken = 0;
        if (traceOn)
        {
            rasToken = IhsRAS.methodEntry(
                           RASsiv1,
                           toString(),
                           IhsRAS.toString(cmdInfo),
                           IhsRAS.toString(data),
                           IhsRAS.toString(initialResources));
        }

        // The action and the resource list are converted here, so later getters return the
        // converted IhsCmdInfo and the IhsResInfo vector, not the arguments.
        IhsCmdInfo localCmdInfo = IhsCmdInfo.valueOf(cmdInfo);
        Vector resInfoList =
            IhsResInfo.listOf(initialResources);

        cmdParms_ = new IhsCmdParameters(
                        localCmdInfo,
                        resInfoList);

        // Each overload replaces both cmdParms_ and initialData_. Calling one after the other
        // keeps only the second call's values.
        initialData_ = data;

        if (traceOn)
        {
            IhsRAS.methodExit(
                RASsiv1,
                rasToken,
                toString());
        }

    }

    /**
     * Set the initial data, which is the initial source
     * action, for the application.
     * <p>
     *
     * @param data the initial data to be associated with the application
     * @param cmdParms the initial command parameters for the operation
     * @see #run()
     */
    public final void setInitialValues(
        IhsAJavaApplInitialData data,
        IhsCmdParameters cmdParms)
    {
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              2);
        long rasToken = 0;
        if (traceOn)
        {
            rasToken = IhsRAS.methodEntry(
                           RASsiv2,
                           toString(),
                           IhsRAS.toString(data),
                           IhsRAS.toString(cmdParms));
        }

        // The caller's object is kept by reference, not rebuilt as in the other overload.
        cmdParms_ = cmdParms;

        initialData_ = data;

        if (traceOn)
        {
            IhsRAS.methodExit(
                RASsiv2,
                rasToken,
                toString());
        }

    }

    //----------------------------------------------------------
    // setters and getters for intermediary
    //----------------------------------------------------------

    /**
     * Set the thread context upon which the run method is invoked.
     * <p>
     *
     * @see #run()
     */
    public final void setThread(Thread newThread)
    {
        // The thread is stored before tracing, so the trace shows the new thread.
        thread_ = newThread;

        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              2);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(
                RASst,
                toString());
        }
    }

    /**
     * The client is shutting down.
     * <p>
     *
     * @see #appCodeComplete
     */
    public void shutdownNoticeReceived()
    {
        // By default this only traces. When update() calls this, a non-GUI application has already
        // passed through appCodeComplete().
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              1024);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(
                RASshutdown,
                toString());
        }
    }

    /**
     * Format the information about this application.
     * <p>
     *
     * @return the formatted information
     */
    public String toString()
    {
        StringBuffer dumpData = new StringBuffer(500);

        // Each field goes through IhsRAS.toString() and is not dereferenced here, so this can run
        // from the constructor and from trace calls before setInitialValues() or run().
        dumpData.append(CLASS_NAME)
                .append("[")
                .append("state=")
                .append(IhsRAS.toString(getAppState()))
                .append(", ")
                .append("cmdParms=")
                .append(IhsRAS.toString(getCmdParameters()))
                .append(", ")
                .append("appObj=")
                .append(IhsRAS.toString(getAppObject()))
                .append(", ")
                .append("initData=")
                .append(IhsRAS.toString(getInitialData()))
                .append(", ")
                .append("thread=")
                .append(IhsRAS.toString(getThread()))
                .append("]");

        return new String(dumpData);
    }

    /**
     * The application manager has indicated
     * a change in state to this observer.  This method is
     * invoked by the observable application manager.
     * <p>
     *
     * @param o the observable object
     * @param arg an object that signifies the notification associated with
     *        the action taken by the observable object
     * @see #appCodeComplete
     */
    public final void update(Observable o,
                             Object arg)
    {
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              1024);
        long rasToken = 0;
        if (traceOn)
        {
            rasToken = IhsRAS.methodEntry(
                           RASupdate,
                           toString(),
                           IhsRAS.toString(o),
                           IhsRAS.toString(arg));
        }

        // check for shutdown message - in this case,
        // release resources.

        if (arg instanceof IhsShutdownUpdate)
        {
            // shutting down - dispose of app resources.
            if (isGUI())
            {
                // For a GUI application only the frame is disposed here. appCodeComplete() runs
                // only in the other branch.
                getAppFrame().dispose();
            }
            else
            {
                // A long-running application ends here. In any other state this call does nothing,
                // because the application is either not started or already complete.
                appCodeComplete();
            }
            // tell the subclass if some action should be taken.
            shutdownNoticeReceived();
        }

        // check for silent session lost message
        else if (arg instanceof IhsSessionLostUpdate)
        {
            // Lost and reconnected notices are passed straight to the subclass.
            serverSessionNoticeReceived(false);
        }

        // check for silent session reconnected message
        else if (arg instanceof IhsSessionReconnectedUpdate)
        {
            serverSessionNoticeReceived(true);
        }

        if (traceOn)
        {
            IhsRAS.methodExit(
                RASupdate,
                rasToken,
                toString());
        }

    }

    //----------------------------------------------------------
    // WindowListener interface methods
    //----------------------------------------------------------

    /**
     * IhsJavaApplicationAdapter method not implemented.
     * <p>
     *
     * @see #appCode()
     */
    public final void windowActivated(WindowEvent event)
    {
    }

    /**
     * IhsJavaApplicationAdapter method not implemented.
     * <p>
     *
     * @see #appCode()
     */
    public final void windowClosed(WindowEvent event)
    {
    }

    /**
     * Closing the window is equivalent to
     * indicating completion of the application.
     * <p>
     *
     * @see #appCodeComplete
     */
    public final void windowClosing(WindowEvent event)
    {
        // Completion runs before tracing, so the traced state is JAS_COMPLETED. appCodeComplete()
        // also removes this listener, so only the first closing event does the cleanup.
        appCodeComplete();
        boolean traceOn = IhsRAS.traceOn(
                              8192,
                              1024);
        if (traceOn)
        {
            IhsRAS.methodEntryExit(
                RASwc,
                toString(),
                IhsRAS.toString(event));
        }
    }

    /**
     * IhsJavaApplicationAdapter method not implemented.
     * <p>
     *
     * @see #appCode()
     */
    public final void windowDeactivated(WindowEvent event)
    {
    }

    /**
     * IhsJavaApplicationAdapter method not implemented.
     * <p>
     *
     * @see #appCode()
     */
    public final void windowDeiconified(WindowEvent event)
    {
    }

    /**
     * IhsJavaApplicationAdapter method not implemented.
     * <p>
     *
     * @see #appCode()
     */
    public final void windowIconified(WindowEvent event)
    {
    }

    /**
     * IhsJavaApplicationAdapter method not implemented.
     * <p>
     *
     * @see #appCode()
     */
    public final void windowOpened(WindowEvent event)
    {
    }

}
