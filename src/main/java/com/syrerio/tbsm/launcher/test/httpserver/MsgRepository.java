package com.syrerio.tbsm.launcher.test.httpserver;

import java.util.ResourceBundle;

public class MsgRepository
{
  private static ResourceBundle myBundle = null;
  /**
   * looks up a message in the NLS resource bundle.
   * returns "Invalid ID" if the bundle or the message cannot be found.
   */
   public static String QueryMessage(String msgID)
   {
     // The bundle, named from PACKAGE_NAME, is loaded on first use. After a failed load it stays
     // null and is retried on the next call.
     if (myBundle == null)
     {
       try
       {
         myBundle = ResourceBundle.getBundle(HTTPServer.PACKAGE_NAME+".NLS");
       }
       catch(Exception e)
       {
         return "Invalid ID";
       }
     }
     String result = null;
     try
     {
       result = myBundle.getString(msgID);
     }
     catch(Exception e)
     {
       // invalid key
     }
     // A missing key and a missing bundle both give "Invalid ID".
     return (result == null ? "Invalid ID" : result);
   } // end of QueryMessage() method

} // end of MsgRepository class
