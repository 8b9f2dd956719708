package com.syrerio.ihs.reuse.proxy;

/** This exception is generated when a client is unable to connect to any
 *  server.
 */
public class IhsCouldNotConnectEx extends IhsASerializableException
{
   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   public IhsCouldNotConnectEx()
   {
   }

   public IhsCouldNotConnectEx(String hostName)
   {
      // The host name is kept in text1, and getHostName reads it back through getText.
      super(hostName);
   }


   public final String getHostName()
   {
      return getText();
   }


   public final String toString()
   {
      return new String("IhsCouldNotConnectEx received, server attempted is "
         + getHostName());      
   }
}
