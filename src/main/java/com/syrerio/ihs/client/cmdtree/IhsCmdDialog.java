package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsIJavaApplication;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsCommonMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsAResource;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.nmc.cmd.IhsRMICmdExit;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Runs a command dialog launched from the command tree.
 */
public class IhsCmdDialog extends Frame 
                          implements IhsIJavaApplication
{
   /**
    * Both setInitialValues overloads trace under the same RAS names, so trace output alone does
    * not show which overload ran.
    */
   private static final String CLASS_NAME = "IhsCmdDialog"; // cls name constant

   private static final String RASsetInitialValues1 =
      CLASS_NAME + ":setInitialValues()";
   private static final String RASsetInitialValues2 =
      CLASS_NAME + ":setInitialValues()";
   private static final String RASshutdown =
      CLASS_NAME + ":shutdown()";
   private static final String RASupdate = CLASS_NAME + ":update";
   private static final String RASrun = CLASS_NAME + ":run";

   /**
    * Reference this thread belongs to. May be null.
    */
   private Thread aThread_;                 // From IhsIJavaApplication

   /**
    * Blob passed to this class via the setInitialValues method.
    */
   private IhsCT2Data dialogblob_;

   /**
    * The resource this application was launched for.
    */
   private IhsAResource resource_;
   /**
    * Set only by the cmdparam_ overload of setInitialValues, and run() reads its length in the
    * non-local branch, so that overload must run before run() in that case.
    */
   private byte[] userData_ = null;

   /**
    * supports Observable methods from IhsIJavaApplication
    */
   private IhsObservable observable_ = null;

   /**
    * holds command parameters
    */

   private IhsCmdParameters cmdparam_;

    /**
     * clientAddress is taken out of the command info
     */
  
   private String clientAddress_ = null;

   /**
    * serverAddress is taken out of the command info
    */
  
   private String serverAddress_ = null;

   // Java application framework members
   /**
    * Loop state flag.
    */
   private volatile boolean bKeepLooping_ = true;

   /**
    * Set by wakeupThenDestroy() so that the loop ends after the next
    * wake-up.
    */
   private boolean bWakeupThenDestroy_ = false;
 

   

   /**
    * Constructor
    */
    public IhsCmdDialog()
    {
    }

   /**
    * Add an Observer to our list.
    *
    * @param o - observer to be added
    */
   public final void addObserver(Observer o)
   {
      // observable_ is assigned only at the start of run(), so this and the other observer
      // delegates rely on run() having started.
      observable_.addObserver(o);
   }

   /**
    * Clear the flag.
    */
   public final void clearChanged()
   {
      observable_.clearChanged();
   }

   /**
    * Get the number of observers in the list.
    *
    * @return int - Observer count
    */
   public final int countObservers()
   {
      return observable_.countObservers();
   }

   /**
    * Remove an observer from the list.
    *
    * @param o - observer to be removed
    */
   public final void deleteObserver(Observer o)
   {
      observable_.deleteObserver(o);
   }

   /**
    * Clear the observer list.
    */
   public final void deleteObservers()
   {
      observable_.deleteObservers();
   }

   /**
    * Destroy this reference.
    */
   public synchronized void destroy()
   {
      // The flag is cleared before notify(), so the woken loop breaks out instead of reading
      // another command. This must be synchronized because notify() needs this object's monitor.
      bKeepLooping_ = false; // turn off loop flag
      notify(); // ensure the thread is awake
   }

   /**
    * Get the resource reference for this application. The resource reference
    * is the resource the this application was launched for.
    *
    * @return IhsAResource - resource reference
    */
   public IhsAResource getResource()
   {
      return resource_;
   }

   /**
    * Returns a reference to the thread created for this application
    * or null if the implementer does not allow multiple instances. 
    *
    * @return Thread - Thread for this application.
    */
   public Thread getThread()
   {
      return aThread_;
   }

   /**
    * Notification handler; does nothing.
    */
   public void handleNotify(Object arg) { /* NOOP */ }

   /**
    * Test the flag.
    *
    * @return boolean
    */
   public final boolean hasChanged()
   {
      return observable_.hasChanged();
   }

   /**
    * Notify all observers.
    */
   public final void notifyObservers()
   {
      observable_.notifyObservers();
   }

   /**
    * Notify all observers with an argument.
    *
    * @param arg - the argument
    */
   public final void notifyObservers(Object arg)
   {
      observable_.notifyObservers(arg);
   }
   
   /**
    * This application's entry point once it is created. One of the 
    * setInitialValues methods will be called to supply appropriate
    * data to construct this class before this is called.
    */
   public synchronized void run()
   {
      // Holds this object's monitor for its whole life. Each wait() releases it so wakeup(),
      // destroy() and wakeupThenDestroy() can run, and each wakeup handles one command from the
      // dialog.
      long ras = 0;
      if (IhsRAS.traceOn(4, 2))
      {
         ras = IhsRAS.methodEntry(RASrun, IhsRAS.getRAS().toString());
      }
      if (IhsRAS.traceOn(4, 32))
      {
        System.out.println("Now run CT2 Dialog");
      }
      
      IhsJavaApplicationManager appMgr = IhsJavaApplicationManager.
                                         getJavaAppManager(); 
      // Manager notifications arrive through update(), which passes them on to this application's
      // own observers.
      appMgr.addObserver(this);
      
      
      // Must come before anything that calls setChanged() or notifyObservers(), including update()
      // calls made by the manager.
      observable_ = new IhsObservable();

      // The first path works from dialogblob_, set by the action overload of setInitialValues (or,
      // locally, by the other one for a named CPL file). The other path works from cmdparam_, set
      // by the command-parameter overload.
      if (IhsClient.getEUClient().handleLocally() || cmdparam_ == null)
      {
      // The dialog opens only when a blob arrived without an exception. Otherwise the empty-dialog
      // message is shown and run() goes straight to cleanup.
      if ((dialogblob_.getBlob() != null) &&
     		  (dialogblob_.getException() == null))
      {
	  
        IhsCT2Dialog myHelp = new IhsCT2Dialog(dialogblob_, this);
 
        if (IhsRAS.traceOn(4, 32))
        {
           System.out.println("Now IhsCT2Dialog has been launched");
        }

        Dimension size = myHelp.getSize();
        myHelp.setSize(size.width, size.height);
        myHelp.setResizable(true);
        myHelp.setVisible(true);

         while (bKeepLooping_)
         {
            try
            {
               // Blocks until wakeup(), destroy() or wakeupThenDestroy() calls notify(). An
               // interrupt simply falls through to the checks below.
               wait(); // main loop
            }
            catch (InterruptedException ie)
            {
                // NOOP intentional
            }

            // After destroy() the loop ends here without reading or sending the current command.
            if (bKeepLooping_ == false)
            {
               break;
            }
            
            String actionStr_ = myHelp.getCmdString();
            final IhsDialogAction dialogAction = 
           		   new IhsDialogAction("DialogAction", actionStr_);
        
            IhsActionResponse actionResponse = new IhsActionResponse(true);        // this object holds the action response
           	// Only the first 9 characters are compared. Strings shorter than 9 get an empty
           	// prefix, so they never match.
           	String prefix = (actionStr_.length() >= 9) ? actionStr_.substring(0, 9) : "";
           	String commandStr_ = actionStr_;
           	boolean rmiCmd_;
           	
            if ( prefix.equalsIgnoreCase("RMIRMIRMI"))
            {
         	   rmiCmd_ = true;
         	   // The 9 prefix characters are blanked and the result trimmed, e.g. "RMIRMIRMI d
         	   // net" gives "d net".
         	   StringBuffer tmpBuf = new StringBuffer( actionStr_ );  
         	   for ( int i=0; i<9; i++)
         		   tmpBuf.setCharAt(i, ' ');
         	   String tmp1 = tmpBuf.toString();
         	   commandStr_ = tmp1.trim();
            }

           	try
            {
            	// If this throws, actionResponse keeps the default response built above.
            	actionResponse = appMgr.executeAction(dialogAction);
            }
            catch (IhsASerializableException asex)
            {
            	IhsMessageBox.exOkMessage(this,asex,RASrun, false);
            }
           
            // The cast expects the IhsDialogActionData that IhsDialogAction.processAction attaches
            // to its response.
            IhsDialogActionData tmpJava =
               (IhsDialogActionData)
                   actionResponse.getJavaAppInitialData();
            byte[] tmpBlob = tmpJava.getApplData().getBlob();
            
            String responseStr="";
            ByteArrayInputStream input ;
            DataInputStream  dataInput;
            
            try
            {
                input = new ByteArrayInputStream(tmpBlob);
                dataInput = new DataInputStream(input);
                BufferedReader reader = new BufferedReader(new InputStreamReader(dataInput));
                // Only the first line of the blob is shown. The bytes are decoded with the
                // platform default charset, matching String.getBytes() in IhsCmdResponseData.
                // readLine() returns null for an empty blob.
                responseStr = reader.readLine();
                // Print out the results.
                System.out.println(responseStr);
     		}
     		catch (IOException io)
     		{ 
     			IhsMessageBox.exOkMessage(this, io, RASrun, false);
     		}
            IhsMessageBox.okMessage(this, responseStr,RASrun,false);
            // wakeupThenDestroy() lets the command already woken for finish, and the loop ends
            // here.
            if (bWakeupThenDestroy_)
            {
               bKeepLooping_ = false;
            }
        }  // end while loop
     }
     else
     { 
        IhsCommonMB.emptyDialog(this, IhsNLSText.getNLSText("DDFDIALOG") );
     }
     }
     else
     {   
      // An empty user-data array shows the empty-dialog message instead of opening the dialog.
      if (userData_.length != 0)
      {
          boolean rmiCmd_ = false;
      
          IhsCT2Dialog myHelp = new IhsCT2Dialog(cmdparam_, this);

          Dimension size = myHelp.getSize();
          myHelp.setSize(size.width, size.height);
          myHelp.setResizable(true);
          myHelp.setVisible(true);

          while (bKeepLooping_)
          {
             try
             {
                wait(); // main loop
             }
             catch (InterruptedException ie)
             {
                 // NOOP intentional
             }

            if (bKeepLooping_ == false)
            {
               break;
            }
            
            String cmdStr = myHelp.getCmdString();
            String prefix = (cmdStr.length() >= 9) ? cmdStr.substring(0, 9) : "";
            String commandStr_ = cmdStr;
            rmiCmd_ = false;
           	
              if ( prefix.equalsIgnoreCase("RMIRMIRMI"))
              {
            	  rmiCmd_ = true;
            	  StringBuffer tmpBuf = new StringBuffer( cmdStr );  
            	  for ( int i=0; i<9; i++)
            		  tmpBuf.setCharAt(i, ' ');
            	  String tmp1 = tmpBuf.toString();
            	  commandStr_ = tmp1.trim();
              }
              // The addresses captured in setInitialValues are written back into the command info
              // before every command.
              IhsCmdInfo cInfo = cmdparam_.getCmdInfo();

              cInfo.set("clientAddress",
                new IhsStringValue(clientAddress_));    
   	                    
              cInfo.set("serverAddress",
            		  new IhsStringValue(serverAddress_));
              
            	  Vector remList = cmdparam_.getResInfoList();
       
            	  // With at least one resource entry, the command, exit name and type go on the
            	  // first entry. With none, the command and exit name go on the command info
            	  // itself, and no type is set.
            	  if ( remList.size()!=0 )
            	  {
            		  IhsResInfo modInfo = (IhsResInfo)remList.elementAt(0);
            		  modInfo.set("command",
                        new IhsStringValue(commandStr_));
            		  String cmdType = new String("IHSXTHCE");

            		  modInfo.set("exitName",
                    		  new IhsStringValue(cmdType));
            		  modInfo.set("type",
                  		  new IhsNumericValue(1));
                       
            		  remList.setElementAt(modInfo, 0);
            	  }
               	   else
               	   {   
              		  cInfo.set("command",
                        new IhsStringValue(commandStr_));
                   
               		  String cmdType = new String("IHSXTHCE");

               		  cInfo.set("exitName",
                    		  new IhsStringValue(cmdType));
               	   }
              cmdparam_.setCmdInfo(cInfo);
              cmdparam_.setResInfoList(remList);

         	   try
         	   {
           		 // Prefixed commands are handed to the IhsRMICmdExit constructor. All other
           		 // commands go through the manager, and the parameters it returns replace
           		 // cmdparam_ for the next loop pass.
           		 if (rmiCmd_)
           		 {
           			new IhsRMICmdExit(cmdparam_);
           		 }
           		 else
           		 {
           			cmdparam_ = appMgr.executeCmdExit(cmdparam_);
           		 }
         	   }
               catch (Exception e)
               {
                 // Any failure is shown in a message box and the loop keeps waiting for the next
                 // command.
                 IhsMessageBox.exOkMessage(this, e, RASrun, true);
               }
            if (bWakeupThenDestroy_)
            {
               bKeepLooping_ = false;
            }
         }  // end while loop
      }
      else
      {
          IhsCommonMB.emptyDialog(this,IhsNLSText.getNLSText("DDFDIALOG"));
      }
    }  
      // Reached after either loop ends or after the empty-dialog message. It unregisters from the
      // manager and drops all observers.
      appMgr.deleteObserver(this);
      appMgr.removeJavaApplication(this);
      deleteObservers(); // remove obervers when done
      if (IhsRAS.traceOn(4, 2))
      {
         IhsRAS.methodExit(RASrun, ras);
      }
   }

   /**
    * Set the change flag of the observable_ object.
    */
   public final void setChanged()
   {
      observable_.setChanged();
   }

   /**
    * This method provides the application initial data as described
    * in the registry. The application initial data is supplied in the
    * parameter action.
    *
    * @param action - contains initial data
    * @param appl - application initial data from registry
    * @param resources - resources passed to application
    */
 public void setInitialValues(IhsAAction action,
                              IhsAJavaApplInitialData appl,
                              IhsResourceList resources)
   {
      boolean rasFlow = IhsRAS.traceOn(4, 2);
      long ras = 0;
      if (rasFlow)
      {
         ras = IhsRAS.methodEntry(RASsetInitialValues1,
                                   IhsRAS.toString(action),
                                   IhsRAS.toString(appl),
                                   IhsRAS.toString(resources));
      }

      // Only the first resource is kept, so resources must hold at least one entry.
      resource_ = resources.getAt(0); // set the resource object
      dialogblob_ = null;
      // appl must be an IhsCT2ActionData or this cast throws ClassCastException.
      dialogblob_ = ((IhsCT2ActionData)appl).getApplData();

      if (rasFlow)
      {
         IhsRAS.methodExit(RASsetInitialValues2, ras,
                                   IhsRAS.toString(action),
                                   IhsRAS.toString(appl),
                                   IhsRAS.toString(resources));
      }
   }

   public void setInitialValues(IhsAJavaApplInitialData javaData,IhsCmdParameters cmdParam)
   {
	  
      boolean rasFlow = IhsRAS.traceOn(4, 2);
      long ras = 0;
      if (rasFlow)
      {
         ras = IhsRAS.methodEntry(RASsetInitialValues1,
        		 IhsRAS.toString(javaData),
        		 IhsRAS.toString(cmdParam));
      }
      cmdparam_ = cmdParam;
      
      if (IhsRAS.traceOn(4, 32))
      {
         cmdparam_.getCmdInfo().dump();
      }

      // run() depends on these three values, read from the command info under these keys; in
      // local mode it works from the CPL file a basic data menu item names, for its resource.
      dialogblob_ = IhsCT2Data.loadUserData(cmdparam_.getCmdInfo());
      if (cmdparam_.getResInfoList().size() != 0)
         resource_ = IhsResInfo.getResource((IhsResInfo) cmdparam_.getResInfoList().firstElement());
      userData_ = cmdparam_.getCmdInfo().getByteArray("userData");
      
      clientAddress_ = cmdparam_.getCmdInfo().getString("clientAddress");
      serverAddress_ = cmdparam_.getCmdInfo().getString("serverAddress");

      if (rasFlow)
      {
    	  IhsRAS.methodExit(RASsetInitialValues2, ras,
    			  IhsRAS.toString(javaData),
    			  IhsRAS.toString(cmdparam_));
      }
   }
   
   /**
    * This method allows the manager to set the thread object for this
    * application if the application allows multiple instances of itself.
    *
    * @param t - Thread
    */
   public void setThread(Thread t)
   {
      aThread_ = t;
   }

   /**
    * This method allows the application to shutdown gracefully when
    * commanded by the manager.
    *
    * @param update - contains update data
    */
   public final void shutdown(IhsShutdownUpdate update)
   {
      boolean rasFlow = IhsRAS.traceOn(4, 2);
      long ras = 0;
      if (rasFlow)
      {
         ras = IhsRAS.methodEntry(RASshutdown, IhsRAS.toString(update));
      }
      // Observers get the shutdown update before the manager drops this application. The loop
      // flags are not touched here, so the run() loop ends only through destroy() or
      // wakeupThenDestroy().
      setChanged();
      notifyObservers(update);
      IhsJavaApplicationManager.getJavaAppManager()
                               .removeJavaApplication(this);

      if (rasFlow)
      {
         IhsRAS.methodExit(RASshutdown, ras);
      }
   }

   /**
    * Update this reference.
    *
    * @param o - observable object
    * @param arg - update argument
    */
   public final void update(Observable o, Object arg)
   {
      boolean rasFlow = IhsRAS.traceOn(4, 2);
      long ras = 0;
      if (rasFlow)
      {
         ras = IhsRAS.methodEntry(RASupdate, IhsRAS.toString(o),
                                   IhsRAS.toString(arg));
      }
      // Relays the notification from the observed object to this application's own observers.
      setChanged();
      notifyObservers(arg);
      if (rasFlow)
      {
         IhsRAS.methodExit(RASupdate, ras);
      }
   }

   /**
    * Wake up this application thread if it is suspended.
    */
   synchronized public void wakeup()
   {
      // Each notify() releases the run() loop for one pass, which handles the command currently
      // held by the dialog.
      notify();
   }

   /**
    * Wake up this application thread and set a flag to destroy it after it
    * is awakened. This is typically used in cross thread calls from the
    * manager.
    */
   synchronized public void wakeupThenDestroy()
   {
      // The flag is set before notify(), so the woken pass still handles its command and then ends
      // the loop.
      bWakeupThenDestroy_ = true;
      notify(); // ensure the thread is awake
   }

}
