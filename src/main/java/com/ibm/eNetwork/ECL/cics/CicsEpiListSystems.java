/*
 * Lists the CICS systems known to a Java gateway. The constructor opens a connection, flows a
 * list-systems EPI request and keeps that request, so getCicsSystems can later return its
 * SystemList. A nonzero Cics_Rc becomes an IOException, and the gateway is closed whether or not
 * the request succeeded.
 */
package com.ibm.eNetwork.ECL.cics;

import ibm.cics.jgate.client.EPIRequest;
import ibm.cics.jgate.client.JavaGateway;

import java.io.IOException;
import java.util.Vector;

public class CicsEpiListSystems 
{
   	 static final String copyright = 
			  "Licensed Materials - Property of IBM\n5648-D70\n"        +
			  "(C)Copyright IBM Corp. 1997, 2000 All Rights Reserved\n"  +
			  "US Government Users Restricted Rights - Use, duplication\n"  +
			  "or disclosure restricted by GSA ADP Schedule Contract with\n" +
			  "IBM Corp.\n\n";

    //
    // instance data 
    //
    private Vector sysList;
    private EPIRequest epiReq;
    protected static boolean trace = false;

    public CicsEpiListSystems (String server, int port) 
                          throws IOException
    {
		JavaGateway gate = null;

      try
      {
         gate = new JavaGateway(server, port);
         epiReq = EPIRequest.listSystems( 100 );
         gate.flow(epiReq);

			if (epiReq.Cics_Rc != 0) {
				throw new IOException("epiReq.Cics_Rc error - Gateway not available");
			}
      }
      catch ( IOException e )
      {
         throw e;
      }
      finally
      {  
         try {
            if ( gate != null ) gate.close();
         } 
         catch ( IOException e )
         { }
      }
   }  

   public Vector  getCicsSystems ()
   {
   	
   		// This is the list from the single request made in the constructor; it is not fetched
   		// again.
   		return epiReq.SystemList;
   }
} // end of class CicsEpiListSystems
