/*
 * An exception whose inherited text serves as its description, which both getDescription and
 * toString expose.
 */
package com.syrerio.ihs.reuse.proxy;

// Outgoing request interrupted: communication error, host down, ...
public class IhsRequestProcessingInterruptedEx
extends IhsASerializableException
{
private final static String COPYRIGHT =
   "Licensed Materials-Property Example Vendor\n"+
   "5697-GEM\n"+
   "(c)Example Vendor 1997,2001\n"+
   "All rights reserved";


public IhsRequestProcessingInterruptedEx()
{
   super();
}


public IhsRequestProcessingInterruptedEx(String text)
{
   super(text);
}


public final String getDescription()
{
   return getText();
}


public final String toString()
{
   // The class name is put first so the message identifies the exception even when the text is
   // empty.
   return "IhsRequestProcessingInterruptedEx received, Description is " + getText();
}


} // end
