package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Observable;
import java.util.Vector;

/**
 * Shows the document given in the cmd info on the cmdParms.
 *
 */
public class IhsShowDocument implements IhsIJavaApplication{

    private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n"
                                          + "5697-GEM\n"
                                          + "(c)Tivoli Systems 1997,2001\n"
                                          + "All rights reserved";

    private static final String CLASS_NAME = "IhsShowDocument";                                                  //$NON-NLS-1$

    private static final String RASShowDocument = CLASS_NAME + ":"+CLASS_NAME;                               //$NON-NLS-1$
    private static final String RASsetInitialValues = CLASS_NAME+ ":setInitialValues(resList)";                //$NON-NLS-1$
    private static final String RASsetInitialValues2 = CLASS_NAME + ":setInitialValues(cmdParms)";            //$NON-NLS-1$
    private static final String RASrun = CLASS_NAME + ":run";                                                      //$NON-NLS-1$
    private static final String RASupdate = CLASS_NAME + ":update";                                                  //$NON-NLS-1$


    /**Default document to load if no document is identified.*/
    public static final String DEFAULT_NO_HELP_HTML = "ihs_nohelp_XXX.html";                                     //$NON-NLS-1$

    /** The thread of this app */
    private Thread thread_ = null;
    /** The filename of the document to be shown. */
    private String html_ = null;

    /**
     * Create a new instance of IhsShowDocument
     */
    public IhsShowDocument()
    {
      super();
      // Level 16 traces the constructor. When tracing is off, start stays 0 and is never used.
      boolean traceOn = IhsRAS.traceOn(1, 16);
      long start=0;
      if(traceOn)
      {
        start=IhsRAS.methodEntry(RASShowDocument);
      }



      if(traceOn){
        IhsRAS.methodExit(RASShowDocument,start);
      }
    }

    /**
     * Cleanup when exiting application.
     */
    private final void close()
    {
        IhsJavaApplicationManager appMgr = IhsJavaApplicationManager.getJavaAppManager();

        appMgr.deleteObserver(this);

        thread_ = null;
    }

    /**
     * This returns the thread
     *
     * @return  The currently running thread.
     */
    public final Thread getThread()
    {
        return thread_;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.syrerio.ihs.client.action.IhsIJavaApplication#handleNotify(java.lang.Object)
     */
    public final void handleNotify(Object obj)
    {
       //Do nothing (for now)
    }

    /**
     * Show the document.
     */
    public final void run()
    {
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long start=0;
      if(traceOn)
      {
    	  start=IhsRAS.methodEntry(RASrun);
      }


      IhsJavaApplicationManager appMgr = IhsJavaApplicationManager.getJavaAppManager();
      // setInitialValues(data, parms) must run first. Otherwise html_ is still null when it is
      // passed on.
      appMgr.showDocument(html_);

      if(traceOn){IhsRAS.methodExit(RASrun,start);}
    }

    /**
     *
     * @param action
     * @param data
     * @param column
     *
     * NOT USED!!
     */
    public final void setInitialValues( IhsAAction action,IhsAJavaApplInitialData data,IhsResourceList column)
    {
        boolean traceOn = IhsRAS.traceOn(1, 2);
        long start=0;
        if(traceOn)
        {
          start=IhsRAS.methodEntry(RASsetInitialValues,IhsRAS.toString(action),IhsRAS.toString(data),
                                    IhsRAS.toString(column));
        }

        if(traceOn)
        {
          IhsRAS.methodExit(RASsetInitialValues,start);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setInitialValues(com.syrerio.ihs.client.action.IhsAJavaApplInitialData,
     *      com.syrerio.ihs.client.action.IhsCmdParameters)
     */
    public final void setInitialValues(IhsAJavaApplInitialData data, IhsCmdParameters  parms)
    {
        boolean traceOn = IhsRAS.traceOn(1, 2);
        long start=0;
        if(traceOn)
        {
          start=IhsRAS.methodEntry(RASsetInitialValues2,IhsRAS.toString(data),IhsRAS.toString(parms));
        }

        //Get the html file name from the cmdParms.

        String filenameCmdInfo=null;
        String filenameResInfo= null;

        //   command -> help %file%
        if (IhsRAS.traceOn(1, 32)){parms.getCmdInfo().dump(); }
        //First, try to read as if it was invoked on this machine.
        String foundInWhere;
        // When the command is handled locally, userData is the file name as given. Only the remote
        // path parses "command" strings. A null userData fails at the trim below.
        if (IhsClient.getEUClient().handleLocally())
        {
        	html_ = parms.getCmdInfo().getString("userData");
        	foundInWhere = "userdata";
        }
        else{
        //Second, try to read as if it was invoked on the AObj.
	        //not found on this system.  Look on the server.
	        filenameCmdInfo = parms.getCmdInfo().getString("command");
	        // see if it contained the file name.
	        if(!filenameCmdInfo.equals("-?-"))                                    //$NON-NLS-1$
	        {
	          // The file name is everything from the first space on, for example "help doc.html"
	          // gives " doc.html". A command with no space gives -1, and substring(-1) throws a
	          // StringIndexOutOfBoundsException. "-?-" marks a command with no file name.
	          int pos = filenameCmdInfo.indexOf(" ");                              //$NON-NLS-1$
	          html_=filenameCmdInfo.substring(pos);
	          foundInWhere="BaseInfo";
	        }
	        else{
	          //try to read from the observed resource.
	          Vector v = parms.getResInfoList();
	          // Only the first resource info is consulted. An empty list throws an
	          // ArrayIndexOutOfBoundsException, and the element must be an IhsBaseInfo.
	          IhsBaseInfo rBase = (IhsBaseInfo)(v.elementAt(0));
	          filenameResInfo = rBase.getString("command");
	          if(!filenameResInfo.equals("-?-"))                                 //$NON-NLS-1$
	          {
	            int pos = filenameResInfo.indexOf(" ");                            //$NON-NLS-1$
	            html_=filenameResInfo.substring(pos);
	            foundInWhere="ResInfo";
	          }
	          else{
	            //Html file not specified, so use the default document
	            html_ = DEFAULT_NO_HELP_HTML;
	            // The default document is used only when both the command and the resource info
	            // carry "-?-".
	            foundInWhere="Nowhere";
	          }
	        }
        }
        // Trimming removes the leading space kept by the substring calls, so " doc.html" becomes
        // "doc.html".
        html_ = html_.trim();
        if(IhsRAS.traceOn(1, 32))
        {
          IhsRAS.trace( RASsetInitialValues2, "HTML file = "+IhsRAS.toString(html_),"Found in: "+foundInWhere);                     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        if(traceOn)
        {
          IhsRAS.methodExit(RASsetInitialValues2,start);
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setThread(java.lang.Thread)
     */
    public final void setThread(Thread thr)
    {
        thread_ = thr;
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.syrerio.ihs.client.action.IhsIJavaApplication#update(java.util.Observable,
     *      java.lang.Object)
     */
    public final void update(Observable arg0, Object arg1){
      boolean traceOn = IhsRAS.traceOn(1, 2);
      long start=0;
      if(traceOn)
      {
    	  start=IhsRAS.methodEntry(RASupdate,IhsRAS.toString(arg0),IhsRAS.toString(arg1));
      }

      if(traceOn)
      {
    	  IhsRAS.methodExit(RASupdate,start);
      }

    }
}
