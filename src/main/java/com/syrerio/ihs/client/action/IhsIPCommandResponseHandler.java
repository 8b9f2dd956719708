/*
 * Reads command responses and, only when tracing at the checked level is on, copies each response
 * line into the trace log. handleResponse picks the source: the command's own info when the
 * command is resource independent, otherwise each resource from the command's enumeration in turn.
 * writeCmdResponses separately posts a command name and its output as a paired entry in the shared
 * command response area.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.viewframe.IhsCommand;
import com.syrerio.ihs.client.viewframe.IhsCommandResponse;
import com.syrerio.ihs.client.viewframe.IhsCommandResponseArea;
import com.syrerio.ihs.client.viewframe.IhsResponse;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJAACR_AResponse;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;

public class IhsIPCommandResponseHandler
    extends IhsJAACR_AResponse

{
   //%IBM Originating Class Name
   //% IhsSDConfigDataCmd
   private final static String CLASS_NAME = "IhsSDConfigDataCmd"; //%IBM Class Name%

//%IBM Method Variables
 private final static String RASprocessCmdResponses =
        CLASS_NAME + ":processCmdResponses";
   private final static String RASwriteCmdResponses =
   	CLASS_NAME + ":writeCmdResponses";
   //%END constants

   private final void
     processCmdResponses( IhsBaseInfo baseInfo )
     {
        // The reader is built only when tracing is on, so with tracing off no response is read at
        // all.
        if ( IhsRAS.traceOn( 16, 32 ) )
        {
           BufferedReader br =
              IhsCmdParametersUtil.createCommandResponseReader( baseInfo );
           
           try
           {
              String line;
              while( ( line = br.readLine() ) != null )
              {
                 IhsRAS.trace( RASprocessCmdResponses, line );
              }
           }
           catch ( IOException e )
           {
              // An I/O error stops reading this source; lines already traced stay, and the error
              // is printed, not rethrown.
              System.out.println(RASprocessCmdResponses + 
                                 ": I/O error occurred processing command responses: " +
                                 e);
           }
        }     
     }
   
   public void handleResponse( IhsCmdParameters cmdParam )
   {
      if ( IhsCmdParametersUtil.isResourceIndependent( cmdParam ) )
      {
         processCmdResponses( cmdParam.getCmdInfo() );
      }   
      else
      {
         Enumeration e =
            IhsCmdParametersUtil.getResourceEnumeration( cmdParam );
         while( e.hasMoreElements() )
         {
            // Each element is cast to IhsBaseInfo, so any other element type fails with
            // ClassCastException.
            processCmdResponses( (IhsBaseInfo)e.nextElement() );
         }
      }
   }

   public void handleException(Exception e)
   {
      System.out.println( CLASS_NAME + ":handleException  " + e );
   }

   public static void writeCmdResponses( String cmdname, String cmdout )
      {
         IhsCommandResponseArea cra =
	    IhsCommandResponseArea.getCommandResponseArea();
         // Both entries below share this correlator, which ties the response to its command.
         int ccorr = IhsCommandResponse.getClientCorrelator();
         boolean traceOn = IhsRAS.traceOn( 1, 2 );
         // The entry time is taken only when tracing and is 0 otherwise; it is handed to
         // methodExit below.
         long ras_method_time = traceOn
              ? IhsRAS.methodEntry(RASwriteCmdResponses, cmdname, cmdout) : 0L;
	    cra.add( new IhsCommand(ccorr, new IhsDate(), "", cmdname, false) );
	    // The command is added before its response, and the trailing flag is false for the
	    // command, true for the response.
	    cra.add( new IhsResponse(ccorr, new IhsDate(), "", cmdout, true)  );
            
         if ( traceOn )
         {
	    IhsRAS.methodExit( RASwriteCmdResponses, ras_method_time, cmdname, cmdout );
         }

      }
}
