package com.syrerio.ihs.reuse.proxy;

// requested partner host is unknown; the exception text is the host name
public class IhsUnknownHostEx 
extends IhsASerializableException
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";


public IhsUnknownHostEx()
{
   super();
}


public IhsUnknownHostEx(String hostName)
{
   super(hostName);
}


/**
 * The host name is held as the exception text, so this returns getText.
 */
public final String getHostName()
{
   return getText();
}


public final String toString()
{
   return "IhsUnknownHostEx received, requested partner is " + getHostName();
}


} // end
