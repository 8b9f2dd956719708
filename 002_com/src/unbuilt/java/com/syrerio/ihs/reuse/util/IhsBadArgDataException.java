package com.syrerio.ihs.reuse.util;

/**
 * Thrown if an argument has a bad value.
 */
public
class IhsBadArgDataException extends IhsAArgException {
/**
 * Constructor.
 * @param arg The name of the argument in a Java String.
 * @param data The specific command line argument's value in a Java String.
 */
IhsBadArgDataException(String arg, String data) {
  // Because this constructor is package-private, only code in this package can create this
  // exception.
  super(arg, data);
} // IhsBadArgDataException(String,String)
} // class IhsBadArgDataException
