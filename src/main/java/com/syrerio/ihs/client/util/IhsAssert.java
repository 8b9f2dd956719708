package com.syrerio.ihs.client.util;

/*******************************************************************************
 * This class provides static methods which may be used to verify
 * conditions which should conform to rules. It is not intended to replace
 * accepted code checking techniques (or traditional conditions coded to
 * continue or halt logic).
 ******************************************************************************/

public class IhsAssert
{

  // -----------------------------------------------------------------------
  // GLOBAL COPYRIGHT
  // -----------------------------------------------------------------------

  private final static String COPYRIGHT =
      "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n"
          + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

  // -----------------------------------------------------------------------
  // PUBLIC METHODS
  // -----------------------------------------------------------------------

  /**
   * Performs a boolean verification of some condition expecting true -- any
   * other condition prints and throws an IllegalArgumentException to halt
   * behavior of the method.
   **/
  public static void isTrue(boolean condition) throws IllegalArgumentException
  {
    if (!condition)
    {
      IllegalArgumentException e2;
      e2 = new IllegalArgumentException("boolean expression false");
      // The stack trace is printed to System.out before throwing, so the failure is recorded even
      // if a caller catches the exception.
      e2.printStackTrace(System.out);
      throw e2;
    }
  } // isTrue

  /**
   * Performs a boolean verification of some condition expecting true --
   * any other condition prints and throws an IllegalArgumentException with
   * the given message to halt behavior of the method.
   **/
  public static void isTrue(boolean condition, String message)
      throws IllegalArgumentException
  {
    if (!condition)
    {
      IllegalArgumentException e2;
      e2 = new IllegalArgumentException(message);
      // The given message becomes the exception message; the trace still goes to System.out before
      // throwing.
      e2.printStackTrace(System.out);
      throw e2;
    } // if
  } // isTrue

  /**
   * Performs a verification that the passed in object is not null. If it is,
   * an IllegalArgumentException is thrown and its message reflects it was the
   * case.
   **/
  public static void notNull(Object object) throws IllegalArgumentException
  {
    if (object == null)
    {
      IllegalArgumentException e2;
      e2 = new IllegalArgumentException("null argument");
      // The trace is printed before throwing, so it appears even when the caller handles the
      // exception.
      e2.printStackTrace(System.out);
      throw e2;
    } // if
  } // notNull

  /**
   * Performs a verification that the passed in object is not null. If it is,
   * an IllegalArgumentException with the given message is thrown.
   **/
  public static void notNull(Object object, String message)
      throws IllegalArgumentException
  {
    if (object == null)
    {
      IllegalArgumentException e2;
      // Same as notNull(Object), but with the caller's message instead of "null argument".
      e2 = new IllegalArgumentException(message);
      e2.printStackTrace(System.out);
      throw e2;
    } // if
  } // notNull

} // IhsAssert
