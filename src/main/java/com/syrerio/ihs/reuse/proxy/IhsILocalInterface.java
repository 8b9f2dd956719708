package com.syrerio.ihs.reuse.proxy;

/**
 * IhsILocalInterface specifies the interface required for a proxy to
 * communicate with the AOR that creates it.
 * <p>
 *
 */
public interface IhsILocalInterface 
{
   /** Copyright notice. */
   static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

   /**
    * Method in the client AOR that the Proxy calls to transfer the request
    * to the Client's AOR.
    * <p>
    * @param    __inReq the request
    */
   void handleRequest(IhsARequest __inReq);

   /**
    * Method in the client AOR that the Proxy calls to transfer asynchronous
    * notification to the Client's AOR.
    * <p>
    * @param    __inNotify the notification request
    */
   void handleNotify(IhsANotification __inNotify);

   /**
    * Called by the Proxy to notify the Request owner when the comm
    * counterpart is lost.
    * <p>
    * @param    __commID     the server name
    * @param    __exc        the exception
    * @return   boolean      true if the client wishes to continue trying
    *                        false if we should just give up.
    */
   boolean lostPartner(String __commID, Exception __exc);
   
   /**
    * Called by the Proxy to notify the Request owner when the comm
    * connection has been reestablished.
    * <p>
    * @param    __commID     the server name
    */
   void reconnectedPartner(String __commID);
}
