package com.syrerio.ihs.reuse.util;

/**
 * Lets processor know that a problem exists with data provided
 * for an argument.
 */
public class IhsBadArgDataException
             extends IhsAArgException
{
   /**
    * Create the exception.
    *
    * @param argName String specifying name of argument having possible
    * syntax problem;
    * @param argData String specifying argData containing the problem,
    * provide even if not directly related to error.
    */
   IhsBadArgDataException(String argName, String argData)
   {
      // The constructor has package access, so this exception is only created within this package.
      super(argName, argData);
   }
}
