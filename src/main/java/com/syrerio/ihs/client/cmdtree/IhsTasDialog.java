package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsACmdExit;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsBaseInfo;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is  the  script dialog  for TAS.
 * A  dialog  popup  allows you  to  enter  commands  that  will be
 * sent to the endpoint, or allows you to select from a list
 * of predefined commands.
 * 
 * @see IhsClient
 *
 */
public class IhsTasDialog extends Frame implements IhsIJavaApplication
{
   /**
    * Name used to build the trace method names below.
    */
   private static final String CLASS_NAME = "IhsTasDialog";

   private byte[]                userData_                = null;
   private byte[]                precmdstr_               = null;
   private String                hostname_                = null;
   private IhsObservable         observable_              = null;
   private Thread		 aThread_		  = null;
   private IhsAResource          resource_                = null;
   private IhsCmdParameters		 cmdparam_				  = null;
   private IhsTMEDialog			 tmedlg_ 				  = null;
   private String				 clientAddress_			  = null;
   private String				 serverAddress_			  = null;

   // RAS method names.
   private static final String RASrun                = CLASS_NAME + ":run";
   private static final String RASsetInitialValues1  = CLASS_NAME + ":setInitialValues()";
   private static final String RASsetInitialValues2  = CLASS_NAME + ":setInitialValues()";
   private static final String RASupdate             = CLASS_NAME + ":update";
   private static final String RASshutdown           = CLASS_NAME + ":shutdown()";

   /**
    * Separator inside the pre-command string. Only the text up to the second separator is kept
    * before the command is sent.
    */
   private static final String COMMAND_STRING_TOKEN = "|"; 
  
   // ********************************* Public methods **********************************************

   /* (non-Javadoc)
    * @see java.util.Observable#addObserver(java.util.Observer)
    */
   public final void addObserver(Observer o)
   {
      observable_.addObserver(o);
   }
   
   /* (non-Javadoc)
    * @see java.util.Observable#clearChanged()
    */
   public final void clearChanged()
   {
      observable_.clearChanged();
   }

   /* (non-Javadoc)
    * @see java.util.Observable#countObservers()
    */
   public final int countObservers()
   {
      return observable_.countObservers();
   }

   /* (non-Javadoc)
    * @see java.util.Observable#deleteObserver(java.util.Observer)
    */
   public final void deleteObserver(Observer o)
   {
      observable_.deleteObserver(o);
   }

   /* (non-Javadoc)
    * @see java.util.Observable#deleteObservers()
    */
   public final void deleteObservers()
   {
      observable_.deleteObservers();
   }
   
   /* (non-Javadoc)
    * @see com.syrerio.ihs.client.action.IhsIJavaApplication#getResource()
    */
   public IhsAResource getResource()
   {
      return(resource_);
   }
   
   /**
    * The argument is not consulted. Returns the first resource info entry, or null when the list
    * is empty.
    */
   private IhsResInfo getResourceInfo(String resourceId) {
           // retrieve the first resource from the init structures
           IhsResInfo ri = null;
           Vector v = cmdparam_.getResInfoList();
           if(v.size() != 0)
              ri = (IhsResInfo)v.firstElement();
           return(ri);
   }
   
   /* (non-Javadoc)
    * @see com.syrerio.ihs.client.action.IhsIJavaApplication#getThread()
    */
   public Thread getThread() 
   {
      return(aThread_);
   }

   /**
    * Notifications passed to this application are ignored.
    */
   public void handleNotify(Object notifyObj) {}

   /* (non-Javadoc)
    * @see java.util.Observable#hasChanged()
    */
   public final boolean hasChanged()
   {
      return observable_.hasChanged();
   }
   
   /* (non-Javadoc)
    * @see java.util.Observable#notifyObservers()
    */
   public final void notifyObservers()
   {
      observable_.notifyObservers();
   }

   /* (non-Javadoc)
    * @see java.util.Observable#notifyObservers(java.lang.Object)
    */
   public final void notifyObservers(Object arg)
   {
      observable_.notifyObservers(arg);
   }
 
   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   public synchronized void run()
   {
      boolean traceOn = IhsRAS.traceOn(4, 2);
      long alarmIndex = traceOn ? IhsRAS.methodEntry(RASrun, CLASS_NAME) : 0;
      if (IhsRAS.traceOn(4,
                         32)) {
              System.out.println("Now RUN Tas dialog");
      }

	  IhsJavaApplicationManager javaAppManager = IhsJavaApplicationManager.getJavaAppManager();	

	  // observable_ is only created here. The Observable delegate methods above must not be called
	  // before run() has reached this line.
	  observable_ 			= new IhsObservable();
	  // Registers as an observer of the manager so that update() can relay its notifications to
	  // this dialog's own observers.
	  IhsJavaApplicationManager.getJavaAppManager().addObserver(this);
	   
      // Put up dialog to get the command to run on the endpoint.
      if(IhsClient.getEUClient().handleLocally() != true)
      {
         // If there is no user data, show the empty dialog, tell the user
         // what just happened and exit.  This is a valid condition since the user 
         // 	is able to start a command from anywhere in the scoping tree
         //         without first selecting a proper resource.

         if (userData_.length == 0)
         {
    	    IhsCommonMB.emptyDialog(this ,IhsNLSText.getNLSText("TASDIALOG"));
    	    // remove from list of java applications being managed...
    	    javaAppManager.removeJavaApplication(this);
    		
            if (traceOn)
               IhsRAS.methodExit(RASrun, alarmIndex, IhsNLSText.getNLSText("TASDIALOG"));
         }
         else //gather up the necessary parameters and pass them off to the agent for processing.
         {
             // Put the command dialog up to get the text of the command string.
             tmedlg_ = new IhsTMEDialog(cmdparam_, this);
    		 Dimension d = tmedlg_.getSize();

             tmedlg_.setSize(d.width, d.height);
    	     tmedlg_.setVisible(true);

    		 // Wait until the dialog calls wakeup().
    		 try {
    			// wait() releases the monitor until wakeup() calls notify(). On an interrupt the
    			// dialog stops without sending a command.
    			wait();
    		 } catch(InterruptedException e) {	
    			Thread.currentThread().interrupt();
    			javaAppManager.removeJavaApplication(this);
    			if (traceOn)
    			   IhsRAS.methodExit(RASrun, alarmIndex, CLASS_NAME);
    			return;
    		 }

    		 // Build the command string for the running TMESH command in the endpoint VOL.
    	     String cmdstr=tmedlg_.getCmdString();	
    	     // The trailing '\0' is carried into the bytes stored as userData, so the command is
    	     // sent zero-terminated.
    	     cmdstr = cmdstr+'\0';
    	     if (IhsRAS.traceOn(4,
                                32)) {
    	        System.out.println("Command String = "+cmdstr);
    	     }
    	     IhsBaseInfo bi = null;
    	     // getBytes() with no argument encodes with the platform default charset.
    	     byte[] udata = cmdstr.getBytes();
    	     IhsByteArrayValue userdatastr = new IhsByteArrayValue(udata);
    	     // The operator id is always the fixed value "netop", whatever user runs the client.
    	     IhsStringValue loginname = new IhsStringValue("netop");
	       
    	     // Update the CmdInfo, command will be where we will expect to find it at the server.
    	     IhsCmdInfo cmdinfo = cmdparam_.getCmdInfo();
    	     cmdinfo.set("userData", userdatastr);
    	     cmdinfo.set("operatorId", loginname);
    	     IhsStringValue svalue = new IhsStringValue(clientAddress_);
    	     cmdinfo.set("clientAddress",svalue);
    	     svalue = new IhsStringValue(serverAddress_);
    	     cmdinfo.set("serverAddress",svalue);
	       
    	     // precmdstr_ comes from "userCtrlData" and must be non-null here, or the String
    	     // constructor throws.
    	     String command = new String (precmdstr_);
    	     //This little bit of boogery is here because when we 
    	     //	pass around pre-approved commands, they end up
    	     //	getting prepended with an additional command 
    	     //	string - so let's get rid of that here.
    	    StringTokenizer stringt = new StringTokenizer(command, COMMAND_STRING_TOKEN);
    	    // StringTokenizer skips empty tokens. For "a|b|c" there are 3 tokens, 3 - 1 > 1 holds,
    	    // and the command becomes "a|b". For "a|b" the text is kept as is.
    	    if (stringt.countTokens() - 1 > 1) {
    	    	command = command.substring(0, command.indexOf(COMMAND_STRING_TOKEN, command.indexOf(COMMAND_STRING_TOKEN) + 1));
    		}
    	     if (IhsRAS.traceOn(4,
                                32)) {
    	     	System.out.println("PRECOMMAND: "+command);
    	     }
	       
    	     Vector v = cmdparam_.getResInfoList();
    	     // With a resource info entry, the command travels on that entry. Otherwise it is set
    	     // directly on the command info.
    	     if(v.size() != 0) {
    		 	// There is a policy region resource.
    		 	bi = (IhsResInfo)v.elementAt(0);
    		 	// also add the command string to the IhsResInfo
    		 	IhsStringValue svalue2 = new IhsStringValue(command);
    		 	bi.set("command", svalue2);
    		 	IhsStringValue svalue3 = new IhsStringValue(hostname_);
    		 	bi.set("hbHostname", svalue3);
    		
    		 	IhsStringValue svalue3b = new IhsStringValue("IHSMTTAS");
    		 	bi.set("exitName",svalue3b);

    		 	// Type 1 is set only on the resource info path.
    		 	IhsNumericValue nvalue22 = new IhsNumericValue(1);
    		 	bi.set("type", nvalue22);
    		 	v.setElementAt(bi, 0);
    	     } else {
    		 	// No policy regions, send the command right down to the VOL not to Tivoli Policy.
    		 	svalue = new IhsStringValue(command);
    		 	cmdinfo.set("command", svalue);
    		 	svalue = new IhsStringValue("IHSMTTAS");
    		 	cmdinfo.set("exitName",svalue);
    	     }

    	     // Update the CmdParameters with the new VOL command parameters, or new Policy Region.
    	     cmdparam_.setCmdInfo(cmdinfo);
    	     cmdparam_.setResInfoList(v);
	       
    	     // We have got the command info, now off-board the tmesh command.
    	     new IhsACmdExit("IHSMTTAS");

    	     try {
    		     // On success the returned parameters replace cmdparam_. On failure a message box
    		     // is shown and the old parameters stay.
    		     cmdparam_ = javaAppManager.executeCmdExit(cmdparam_);
    	     } catch(Exception ex)
    	     {
    		     IhsMessageBox.exOkMessage(this, ex, RASrun, true);
    	     }
      
    	     // remove from list of java applications being managed...
             javaAppManager.deleteObserver(this);
    	     javaAppManager.removeJavaApplication(this);
         }
      }
      if (traceOn)
         IhsRAS.methodExit(RASrun, alarmIndex, CLASS_NAME);
   }  

   /* (non-Javadoc)
    * @see java.util.Observable#setChanged()
    */
   public final void setChanged()
   {
      observable_.setChanged();
   }
   
   /* (non-Javadoc)
    * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setInitialValues(com.syrerio.ihs.client.action.IhsAAction, com.syrerio.ihs.client.action.IhsAJavaApplInitialData, com.syrerio.ihs.client.view.IhsResourceList)
    */
   public void setInitialValues(IhsAAction action, IhsAJavaApplInitialData jai,
                                IhsResourceList resourceList)
   {
      boolean traceOn = IhsRAS.traceOn(4, 2);
      long alarmIndex = traceOn ?
                          IhsRAS.methodEntry(RASsetInitialValues1, 
                                             IhsRAS.toString(action), IhsRAS.toString(jai), 
                                             IhsRAS.toString(resourceList)) :
                          0;
      // just toss it in for now	
      resource_ = resourceList.getAt(0);
      if (traceOn)
         IhsRAS.methodExit(RASsetInitialValues1, alarmIndex);
   }

   /* (non-Javadoc)
    * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setInitialValues(com.syrerio.ihs.client.action.IhsAJavaApplInitialData, com.syrerio.ihs.client.action.IhsCmdParameters)
    */
   public void setInitialValues(IhsAJavaApplInitialData jai, IhsCmdParameters cmdp)
   {
	 boolean traceOn 	= IhsRAS.traceOn(4, 2);
	 long alarmIndex 	= traceOn ?
                            IhsRAS.methodEntry(RASsetInitialValues2, 
                                            IhsRAS.toString(jai), IhsRAS.toString(cmdp)) :
                            0;
	 // Must run before run(), which reads the fields filled in here.
	 cmdparam_ 			= cmdp;
	 if (IhsRAS.traceOn(4,
                        32))
    	cmdparam_.getCmdInfo().dump();

	 // get the information we need from CMD Parameters and prepare it for the TMEDlg interface
	 IhsBaseInfo bi = cmdparam_.getCmdInfo();
	 
	 IhsCT2Data.loadUserData(bi);
	 userData_ = bi.getByteArray("userData");

	 precmdstr_ = bi.getByteArray("userCtrlData");

	 Vector rs = cmdparam_.getResInfoList();
	 if(rs.size() != 0) {
    	// hostname_ stays null when there is no resource info entry.
    	hostname_ =(String)((IhsResInfo)rs.firstElement()).getString("hbHostname");
	 }
	 clientAddress_ =(String) bi.getString("clientAddress"); 
	 serverAddress_ =(String) bi.getString("serverAddress"); 

	 if (traceOn)
         IhsRAS.methodExit(RASsetInitialValues2, alarmIndex);
   }

   /* (non-Javadoc)
    * @see com.syrerio.ihs.client.action.IhsIJavaApplication#setThread()
    */
   public void setThread(Thread thread) 
   {
	 aThread_ = thread;
   }
      
   /* (non-Javadoc)
    * @see com.syrerio.ihs.client.action.IhsIJavaApplication#shutdown(com.syrerio.ihs.client.IhsShutdownUpdate)
    */
   public final void shutdown(IhsShutdownUpdate event)
   { 
      boolean traceOn = IhsRAS.traceOn(4, 2);
      long alarmIndex = traceOn ? IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(event)) : 0;
      // The shutdown event goes to this dialog's observers before it removes itself from the
      // manager.
      setChanged();
      notifyObservers(event);
      IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication(this);
      if (traceOn)
         IhsRAS.methodExit(RASshutdown, alarmIndex);
    }
   
   /* (non-Javadoc)
    * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
    */
   public final void update(Observable o, Object arg)
   {
      boolean traceOn = IhsRAS.traceOn(4, 2);
      long alarmIndex = traceOn ?
                          IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o), IhsRAS.toString(arg)) :
                          0;
      // Relays every manager notification, unchanged, to this dialog's observers.
      setChanged();
      notifyObservers(arg);
      if (traceOn)
         IhsRAS.methodExit(RASupdate, alarmIndex);
   }
   
	/**
	 * Method: wakeup Stops the wait in run().
	 */
    
	public synchronized void wakeup()
	{
		// Wakes the thread waiting in run(). Synchronized because notify() requires the monitor.
		notify();
	}

}
