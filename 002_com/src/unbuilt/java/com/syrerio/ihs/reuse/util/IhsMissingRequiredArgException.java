package com.syrerio.ihs.reuse.util;

/** This Exception is thrown if a required argument is
  <b>not</b> found in the command line parameter list.
  */
public class IhsMissingRequiredArgException extends IhsAArgException {
/** Instance constructor.
  @param	arg		the argument that is required and has <b>not</b> been found
  in the command line parameter list.
  */
  IhsMissingRequiredArgException(String arg) {
    // Package access means only classes in this package can create it.
    super(arg, "");
  }
}
