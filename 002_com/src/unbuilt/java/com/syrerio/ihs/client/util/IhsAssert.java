/*
 * Static assertion checks that throw IllegalArgumentException when a boolean is false or an object
 * is null, after printing the exception's stack trace to standard output; the one-argument forms
 * use a fixed message and the two-argument forms use the caller's string.
 */
package com.syrerio.ihs.client.util;

/**
 * Utility class for checking assertions  
 *
 */
public class IhsAssert {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

	public static void isTrue(boolean b)
		throws IllegalArgumentException {
		if (! b) {
			IllegalArgumentException e =
				new IllegalArgumentException("boolean expression false");
			// The trace reaches standard output even if a caller catches and discards the thrown
			// exception.
			e.printStackTrace(System.out);
			throw e;
		}
	}

	public static void isTrue(boolean b, String s)
		throws IllegalArgumentException {
		if (! b) {
			IllegalArgumentException e =
				new IllegalArgumentException(s);
			e.printStackTrace(System.out);
			throw e;
		}
	}

	public static void notNull(Object o)
		throws IllegalArgumentException {
		if (o == null) {
			IllegalArgumentException e =
				new IllegalArgumentException("null argument");
			e.printStackTrace(System.out);
			throw e;
		}
	}

	public static void notNull(Object o, String s)
		throws IllegalArgumentException {
		if (o == null) {
			// A null s gives an exception whose message is null.
			IllegalArgumentException e =
				new IllegalArgumentException(s);
			e.printStackTrace(System.out);
			throw e;
		}
	}
}
