package com.syrerio.ihs.reuse.util;

/** This Exception is thrown when an argument that expects a
  data value following it on the command line is found to have
  no data associated with it.
  */
public class IhsMissingArgDataException extends IhsAArgException {
/** An instance constructor.
  <br>Example: <i>"... -ipaddress requires a data value to follow it."</i>
  @param	arg		the argument that is missing its data value.
  */
  IhsMissingArgDataException(String arg) {
    // Package access limits construction to this package; the second super argument is passed
    // empty.
    super(arg, "");
  }
}
