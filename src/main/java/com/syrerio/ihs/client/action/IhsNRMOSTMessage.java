package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.nls.IhsNRMProp;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * The IhsNRMOSTMessage class opens an IhsNRMOSTMessageFrame
 * for its command parameters.
 *
 */

public class IhsNRMOSTMessage implements IhsIJavaApplication {

    private static final String COPYRIGHT =
         "Licensed Materials-Property Example Corp\n"+
         "5697-GEM\n"+
         "(c)Example Corp 1997,2001\n"+
         "All rights reserved";
    /**
     * Trace labels use this name rather than the class's own.
     */
    private static final String CLASS_NAME = "IhsNRMOSTMessageDlg";
    private static final String RASIhsNRMOSTMessageDlg =
       CLASS_NAME+":IhsNRMOSTMessageDlg";
    private static final String RASsetInitialValues =
       CLASS_NAME+":setInitialValues(resList)";
    private static final String RASsetInitialValues2 =
       CLASS_NAME+":setInitialValues(cmdParms)";
    private static final String RASrun =
       CLASS_NAME+":run";
    private static final String RASsetResInfoList =
       CLASS_NAME+":setResInfoList";
    private static final String RASdumpResInfoList =
       CLASS_NAME+":dumpResInfoList()";

      private static Observer signoffObserver_ = null;

      private Thread thread_ = null;
      private String selectedRes_ = null;
      /**
       * Null until setInitialValues(aJavaApplInitialData, data) runs. getResInfoList,
       * setResInfoList and the resList overload of setInitialValues all dereference it, so that
       * overload must be called first.
       */
      private IhsCmdParameters cmdParms_ = null;
      private IhsNRMProp nls_ = IhsNRMProp.get();

/**
 * The IhsNRMOSTMessage class constructor.
 */
public IhsNRMOSTMessage()
{
    boolean traceOn =
         IhsRAS.traceOn(1,
                        16);
    long token = traceOn ?
         IhsRAS.methodEntry(RASIhsNRMOSTMessageDlg) : 0;
    if (traceOn)
    {
        IhsRAS.methodExit(RASIhsNRMOSTMessageDlg,token);
    }
}

/**
 * Trace each resource info entry in the list
 *
 */

public final void dumpResInfoList(Vector resInfoList) {
    // Runs only at trace level 32. Every element must be an IhsResInfo or the cast throws
    // ClassCastException. Entries are numbered from 1.
    if (IhsRAS.traceOn(1, 32)) {
        int i= 1;
        for (Enumeration e = resInfoList.elements(); e.hasMoreElements();) {
            IhsBaseInfo o =  (IhsResInfo)e.nextElement();
            IhsRAS.trace(RASdumpResInfoList,
                "\n***** ResInfo["+i+"] *****");
            o.dump();
            i++;
        }
    }
}
/**
 * Get command parameter object
 *
 * @return the command parms
 */
public final IhsCmdParameters getCmdParms()
{
    return cmdParms_;
}
/**
 * Get resource info list
 *
 * @return the resource info list
 */
public final Vector getResInfoList()
{
    return cmdParms_.getResInfoList();
}
/**
 * Get thread object
 *
 * @return always null
 */
public final Thread getThread()
{
    return null;
}
/**
 * Handle notification; no action is taken
 *
 * @param var the notification message variable
 */
public final void handleNotify(Object var)
{
}

/**
 * The run method starts the
 * IhsNRMOSTMessageFrame class.
 */
public final void run() {
    boolean traceOn =
         IhsRAS.traceOn(1,
                        2);
    long token = traceOn ?
         IhsRAS.methodEntry(RASrun) : 0;
    // The frame gets the shared cmdParms_ and no reference to it is kept. No thread is started
    // here.
    new IhsNRMOSTMessageFrame(cmdParms_);
    if (traceOn)
    {
        IhsRAS.methodExit(RASrun,token);
    }
}

/**
 * Set initial values for java application
 *
 * @param action the action
 * @param aJavaApplInitialData the java application initial data parameters
 * @param resList the resource list
 */
public final void setInitialValues(IhsAAction action, IhsAJavaApplInitialData aJavaApplInitialData, IhsResourceList resList)
{
    boolean traceOn =
         IhsRAS.traceOn(1,
                        2);
    long token = traceOn ?
         IhsRAS.methodEntry(RASsetInitialValues,
                            IhsRAS.toString(action),
                            IhsRAS.toString(aJavaApplInitialData),
                            IhsRAS.toString(resList)) : 0;

    // The command parameters come from the action, as those of the other overload's start do.
    cmdParms_ = new IhsCmdParameters(IhsCmdInfo.valueOf(action), null);
    setResInfoList(IhsResInfo.listOf(resList));

    if (traceOn)
    {
        IhsRAS.methodExit(RASsetInitialValues,token);
    }
}
/**
 * Set initial values for java application
 *
 * @param aJavaApplInitialData the java application initial data parameters
 * @param data the command parameters
 */
public final void setInitialValues(IhsAJavaApplInitialData aJavaApplInitialData, IhsCmdParameters data)
{
    boolean traceOn =
         IhsRAS.traceOn(1,
                        2);
    long token = traceOn ?
         IhsRAS.methodEntry(RASsetInitialValues2,
                            IhsRAS.toString(aJavaApplInitialData),
                            IhsRAS.toString(data)) : 0;
    // The command info is dumped before cmdParms_ is replaced.
    if (IhsRAS.traceOn(1, 32)) {
        data.getCmdInfo().dump();
    }
    // Must come before setResInfoList, which writes into cmdParms_.
    cmdParms_ = data;
    setResInfoList(data.getResInfoList());

    if (traceOn)
    {
        IhsRAS.methodExit(RASsetInitialValues2, token);
    }
}
/**
 * The setResInfoList method saves the specified vector in the command parameters.
 *
 * @param resInfoList a Vector containing resource info items
 */
public final void setResInfoList(Vector resInfoList)
{
    boolean traceOn =
         IhsRAS.traceOn(1,
                        2);
    // With tracing on, the entry trace reads the old list before the null check.
    long token = traceOn ?
         IhsRAS.methodEntry(RASsetResInfoList,
                            IhsRAS.toString(getResInfoList())) : 0;
    IhsAssert.notNull(resInfoList, "resInfoList can't be NULL");

    cmdParms_.setResInfoList(resInfoList);
    // Dumps the list read back from cmdParms_, so the trace shows what was actually stored.
    dumpResInfoList(getResInfoList());

    if (traceOn) {
        IhsRAS.methodExit(RASsetResInfoList,token, IhsRAS.toString(getResInfoList()));
    }
}
/**
 * Set thread; the thread is ignored
 *
 * @param thread the thread
 */
public final void setThread(Thread thread)
{
}
/**
 * Observer update; no action is taken
 *
 * @param o the subject
 * @param arg object of interest
 */
public final void update(Observable o, Object arg)
{
}
}
