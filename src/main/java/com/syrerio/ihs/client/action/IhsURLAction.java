/*
 * Answers an action request by sending a response back to the GUI that carries a fixed
 * documentation URL. The response is the same for any request or module.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;

public class IhsURLAction extends IhsAAction
{
    
   private final static String COPYRIGHT =
    "Licensed Materials-Property Sample Corp\n" +
    "5697-GEM\n" +
    "(c)Sample Corp 1997,2001\n" +
    "All rights reserved";

   public IhsURLAction( )
   {
      super("");
   }

   public IhsURLAction( String actionLabel )
   {
      super(actionLabel);
   }

   /**
    * The req is passed to sendResponse so the reply reaches the requester. The module argument is
    * not read.
    */
   public void processAction(IhsARequest req, String module, IhsPartnerProxy partnerProxy)
   {

      // Build the action response item
      IhsActionResponse _response = new IhsActionResponse(true);
      _response.setURL("http://docserver.example/hs/index.htm");

      // Build the exec action response

      IhsExecActionResp _exec = new IhsExecActionResp(_response);

      // Send the response back to the GUI
      try
      {
         partnerProxy.sendResponse( _exec, req );
      }
      catch ( IhsErrorSendingToPartnerEx e ) 
      {
         // A failed send is only printed to standard output, and the requester receives no
         // response.
         System.out.println("Couldn't send to partner. "+e.toString());
      }      
   }

   /**
   * Return a string with this classes name
   */
   public String toString()
    {
      // The label is appended with no separator. Example: a label of "Docs" gives
      // "IhsURLActionDocs", and the no-argument constructor's empty label gives just
      // "IhsURLAction".
      return("IhsURLAction" + getActionLabel());
    }

}
