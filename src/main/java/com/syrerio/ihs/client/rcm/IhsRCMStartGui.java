/*
 * Runs as a Java application under the application manager, which it registers with as an observer
 * when constructed. One of the two setInitialValues overloads stores the command parameters and
 * resource list, and run then opens the wizard window. When an IhsShutdownUpdate arrives through
 * update, it notifies its own observers, removes itself from the manager and drops its references.
 * cmdParms_ is the shared state, so a setInitialValues call must come before getResInfoList or
 * setResInfoList.
 */
package com.syrerio.ihs.client.rcm;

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
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsResourceList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Observable;
import java.util.Vector;

public class IhsRCMStartGui
  extends Observable
  implements IhsIJavaApplication
{
   private static final String CLASS_NAME   = "IhsRCMStartGui";
   private static final String RASsessionData = CLASS_NAME + ":" + "IhsRCMStartGui";
   private static final String RASsetInitialValues = CLASS_NAME + ":" + "setInitialValues(resList)";
   private static final String RASsetInitialValues2 = CLASS_NAME + ":" + "setInitialValues(cmdParms)";
   private static final String RASrun         = CLASS_NAME + ":" + "run";
   private static final String RASupdate      = CLASS_NAME + ":" + "update";
   private static final String RASshutdown    = CLASS_NAME + ":" + "shutdown";
   private static final String RASsetResInfoList = CLASS_NAME + ":" + "setResInfoList";
   private static final String RASdumpResInfoList    = CLASS_NAME + ":" + "dumpResInfoList()";

   /**
    * Null until a setInitialValues overload runs; getResInfoList and setResInfoList both
    * dereference it, so calling either earlier throws a NullPointerException.
    */
   private IhsCmdParameters       cmdParms_ = null;
   /**
    * Only stored by setThread and returned by getThread; nothing here starts or joins it, and
    * close resets it to null.
    */
   private Thread                 thread_ = null;

   public IhsRCMStartGui()
   {
      boolean raslogging;
      long ihsRasToken = 0;
      raslogging = IhsRAS.traceOn( 32768,
                                   16 );
      if( raslogging )
         ihsRasToken = IhsRAS.methodEntry( RASsessionData );

      // Tell the application manager we have been built.
      IhsJavaApplicationManager.getJavaAppManager().addObserver(this);

      if( raslogging )
         IhsRAS.methodExit( RASsessionData, ihsRasToken );
   }

   /**
    * Called at the end of shutdown, after the observers have been told, so this object gets no
    * further updates from the manager once it is detached.
    */
   private final void close()
   {
      // Stop observing the application manager.
      IhsJavaApplicationManager.getJavaAppManager().deleteObserver(this);

      // Clear references.
      cmdParms_ = null;
      thread_ = null;
   }

   /**
    * This is just for debugging.  Print all resInfo objects in a Vector
    * @param resInfoList The vector of all the resInfo objects being worked on for this NetView command
    */
   public final void dumpResInfoList(Vector resInfoList)
   {

      // The whole dump is gated on the detailed trace level; with that level off the list is never
      // enumerated, so a null list fails here only when tracing is on.
      if( IhsRAS.traceOn( 32768, 32 ) )
      {
         Enumeration e = resInfoList.elements();
         IhsResInfo resInfo;
         // Counting starts at 1, so a two-element list produces the headers ResInfo[1] and
         // ResInfo[2].
         int idx = 1;
         while( e.hasMoreElements() )
         {
            resInfo = (IhsResInfo) e.nextElement();
            IhsRAS.trace(RASdumpResInfoList, "\n***** ResInfo[" + idx + "] *****");
            resInfo.dump();
            ++idx;
         }
      }
   }

   public final IhsCmdParameters getCmdParms()
   {
      return(cmdParms_);
   }

   public final Vector getResInfoList()
   {
      // Reads through cmdParms_, so it fails before a setInitialValues overload has run.
      return(cmdParms_.getResInfoList());
   }

   public final Thread getThread()
   {
      return(thread_);
   }

   /**
    * The parameter is ignored; notifications reach this class only through update.
    */
   public final void handleNotify(Object param)
   {
      return;
   } // handleNotify

   public final void run()
   {
      // run only brings up the wizard through its singleton GUI; it passes neither cmdParms_ nor
      // the resource list along.
      boolean     raslogging = IhsRAS.traceOn(32768, 2);
      long        ihsRasToken = 0;

      if( raslogging )
         ihsRasToken = IhsRAS.methodEntry( RASrun );

      // Bring up wizard window
      IhsRCMGui.getSingleton().go();

      if( raslogging )
         IhsRAS.methodExit( RASrun, ihsRasToken );
   } // run

   public final void
   setInitialValues( IhsAAction action,
                     IhsAJavaApplInitialData javaAppInitialData,
                     IhsResourceList list
                    )
   {
      boolean raslogging;
      long ihsRasToken = 0;
      raslogging = IhsRAS.traceOn( 32768,
                                   2 );

      if( raslogging )
         ihsRasToken = IhsRAS.methodEntry( RASsetInitialValues, IhsRAS.toString(action),
                                           IhsRAS.toString(javaAppInitialData), IhsRAS.toString(list) );

      // The command parameters come from the action, as those of the other overload's start do.
      cmdParms_ = new IhsCmdParameters(IhsCmdInfo.valueOf(action), null);
      // This must follow the assignment above, because setResInfoList stores the list into
      // cmdParms_; swapping the two lines would dereference a null field.
      setResInfoList(IhsResInfo.listOf(list));

      if( raslogging )
         IhsRAS.methodExit( RASsetInitialValues, ihsRasToken );
   } // setInitialValues

   public final void
   setInitialValues( IhsAJavaApplInitialData javaAppInitialData, IhsCmdParameters cmdParms )
   {
      boolean raslogging;
      long ihsRasToken = 0;
      raslogging = IhsRAS.traceOn( 32768,
                                   2 );

      if( raslogging )
         ihsRasToken = IhsRAS.methodEntry( RASsetInitialValues2, IhsRAS.toString(javaAppInitialData), IhsRAS.toString(cmdParms) );

      // The incoming command info is dumped only at the detailed trace level, before it is stored.
      if( IhsRAS.traceOn( 32768,
                          32 ) )
         cmdParms.getCmdInfo().dump();


      // Must be assigned before setResInfoList below, which writes the list back into this same
      // parameters object it was read from.
      cmdParms_    = cmdParms;

      setResInfoList(cmdParms.getResInfoList());
      if( raslogging )
         IhsRAS.methodExit( RASsetInitialValues2, ihsRasToken );
   } // setInitialValues

   public final void setResInfoList(Vector resInfoList)
   {
      boolean raslogging = IhsRAS.traceOn(32768, 2);
      long    ihsRasToken = 0;

      if( raslogging )
         ihsRasToken = IhsRAS.methodEntry( RASsetResInfoList, IhsRAS.toString(getResInfoList()) );

      IhsAssert.notNull(resInfoList, "resInfoList can't be NULL");

      cmdParms_.setResInfoList(resInfoList);

      // The dump reads the list back from cmdParms_ rather than using the argument, so the trace
      // shows what was actually stored.
      dumpResInfoList(getResInfoList());

      if( raslogging )
         IhsRAS.methodExit( RASsetResInfoList, ihsRasToken, IhsRAS.toString(getResInfoList()) );
   } // setResInfoList


   public final void setThread(Thread thread)
   {
      thread_ = thread;
   }

   public final void shutdown( final IhsShutdownUpdate shutdown )
   {
      boolean raslogging;
      long ihsRasToken = 0;

      raslogging = IhsRAS.traceOn( 32768, 2 );

      if( raslogging )
         ihsRasToken = IhsRAS.methodEntry( RASshutdown, IhsRAS.toString(shutdown) );

      // Send status to whom ever is listening
      setChanged();
      // setChanged is required because Observable.notifyObservers does nothing unless the changed
      // flag is set; each observer receives the same shutdown update object.
      notifyObservers(shutdown);

      // Remove from the application manager.
      IhsJavaApplicationManager.getJavaAppManager().removeJavaApplication( this );

      // Stop observing and clear references
      close();

      if( raslogging )
         IhsRAS.methodExit( RASshutdown, ihsRasToken );
   } // shutdown

   public final void
   update( Observable o, Object data )
   {
      boolean raslogging;
      long ihsRasToken = 0;

      raslogging = IhsRAS.traceOn( 32768, 2 );

      if( raslogging )
         ihsRasToken = IhsRAS.methodEntry( RASupdate, IhsRAS.toString(o), IhsRAS.toString(data) );

      //
      // Handle the updates...
      if( data instanceof IhsShutdownUpdate )
      {
         if( IhsRAS.traceOn( 32768,
                        32 )
           )
            IhsRAS.trace( RASupdate, "Received a shutdown update..." );

         // A shutdown update from any observed source, including the application manager
         // registered in the constructor, tears the application down; afterwards this object no
         // longer observes the manager.
         shutdown( (IhsShutdownUpdate) data );
      }
      else if(data instanceof IhsSessionLostUpdate)
      {
         // Session lost and reconnected updates are only traced; they change no state and do not
         // end the application.
         if(IhsRAS.traceOn(32768,32))
            IhsRAS.trace(RASupdate,"Received a session lost update...");
      }
      else if(data instanceof IhsSessionReconnectedUpdate)
      {
         if(IhsRAS.traceOn(32768,32))
            IhsRAS.trace(RASupdate,"Received a session reconnect update...");
      }

      if( raslogging )
         IhsRAS.methodExit( RASupdate, ihsRasToken );
   } // update
}
