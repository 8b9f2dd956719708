package com.syrerio.ihs.reuse.util;

/**************************************************************************
 * An exception to be thrown when an arg is specified by a user but is not
 * present in the arg table in the first place. 
 * 
 * I.E. if an arg table is defined such that these options are supported:
 * -a -b -c -d how would you account for someone who issues:
 * -a -d -added -b and so on? This class provides that exception which
 * can be thrown.<P>
 * 
 * @see IhsAArgException
 **************************************************************************/
public class IhsUnknownArgException extends IhsAArgException 
//***************************************************************************
{
   //------------------------------------------------------------------------
   // package access
   //------------------------------------------------------------------------
   IhsUnknownArgException(String name)
		{
  	   // An arg absent from the table has no usage text, so an empty usage string is passed.
  	   super(name, "");
		}
   
   //------------------------------------------------------------------------  
   IhsUnknownArgException(String name, String usage)
   //------------------------------------------------------------------------
   {
  	   // Both constructors have package access, so only classes in this package can raise this
  	   // exception.
  	   super(name, usage);
   }

}
