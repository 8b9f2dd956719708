/*
 * Asks a CICS Java gateway for its client codepage once, at construction, and keeps the answer for
 * getCicsCodepage. The constructor opens a gateway connection and flows a codepage request. It
 * falls back to "8859_1" when the request reports a nonzero return code or an IOException is
 * raised, and it closes any gateway it opened in the finally block.
 */
package com.ibm.eNetwork.ECL.cics;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import ibm.cics.jgate.client.CicsCpRequest;
import ibm.cics.jgate.client.JavaGateway;

import java.io.IOException;

import netscape.security.PrivilegeManager;

public class CicsEpiCodepage 
{
   	 static final String copyright = 
			  "Licensed Materials - Property of IBM\n5648-D70\n"        +
			  "(C)Copyright IBM Corp. 1997, 2000 All Rights Reserved\n"  +
			  "US Government Users Restricted Rights - Use, duplication\n"  +
			  "or disclosure restricted by GSA ADP Schedule Contract with\n" +
			  "IBM Corp.\n\n";

   private String codepage = "";
   int rc, clientRc, i;
   private CicsCpRequest cpReq = new CicsCpRequest();

	public CicsEpiCodepage(String server, int port) 
	{
		JavaGateway gate = null;
       
   	// Enable Universal connect privilege
       try {
       	// Any exception from these privilege requests is swallowed, so the connection is still
       	// attempted.
       	PolicyEngine.assertPermission(PermissionID.NETIO);
           PrivilegeManager.enablePrivilege("UniversalConnect");
      } catch (Exception e) {
      }
      try {
         gate = new JavaGateway(server, port);
			gate.flow(cpReq);
			// Because || short-circuits, clientRc is read only when rc is zero.
			if (((rc = cpReq.getRc()) != 0) || ((clientRc = cpReq.getClientRc()) != 0)) {
				codepage = "8859_1";
				System.out.println("--- Cics GW auto-detect codepage: GW not returning codepage, defaulting to 8859-1.");
				return;
			}
			codepage = cpReq.getClientCp();
			// Skip any leading non-digit prefix of the codepage name
			for (i = 0; i < codepage.length(); i++) {
				if (codepage.charAt(i) >= '0' && codepage.charAt(i) <= '9')
					break;
			}
			// For example, "Cp1252" stops the loop at i = 2 and keeps "1252". A name with no digit
			// at all becomes an empty string.
			codepage = codepage.substring(i);
			System.out.println("--- Cics GW auto-detect codepage: "+codepage);
		} catch (IOException ioe) {
			codepage = "8859_1";
      } finally {
			try {
				if (gate != null) {
					gate.close();
				}
			} catch (IOException ioe1) {
			} catch (NullPointerException npe) {
			}
      }
      return;
   }
	
	public String getCicsCodepage() {
		return codepage;
	}
}
