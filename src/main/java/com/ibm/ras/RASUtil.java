package com.ibm.ras;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  RASUtil class
 *
 */
public class RASUtil
{
	private static final String COPYRIGHT = "(C) Copyright IBM Corp. 1998.";

	/** The version level we present
	 */
	public final static String RAS_VERSION = "Version 1.0";

	/** RAS message catalog
	 */
	protected static RASMessageCatalog rasMsgs =
			new RASMessageCatalog( "com.ibm.ras.RASMsgs" );

	/** Attempts to create an object of the given class and
	 *  returns it.  If unsuccessful this method returns null;
	 *  instantiation failures are reported on System.err.
	 */
	public static Object createObject( String className )
	{
		Class cl;
		Object obj = null;

		try {
			cl = Class.forName( className );

			try {
				obj = cl.newInstance();
			} catch( InstantiationException e2 ){
				System.err.println( rasMsgs.getMessage(
							"ERR_OBJ_CREATE", className) );
				System.err.println( e2.getMessage() );
			} catch( IllegalAccessException e3 ){
				System.err.println( rasMsgs.getMessage(
							"ERR_OBJ_CREATE", className) );
				System.err.println( e3.getMessage() );
			}
		} catch( ClassNotFoundException e ){
		}
		return obj;
	}

	/** Parse a string with whitespace delimiters, stuff the
	 * tokens into a Vector.
	 *
	 * @return the Vector containing the tokens
	 */
	public static Vector stringToVector( String s )
	{
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer( s );

		while( st.hasMoreTokens() ){
			v.addElement( st.nextToken().trim() );
		}
		return v;
	}

	/** Produce an equivalent string of the given vector with
	 * elements separated by a single blank.
	 */
	public static String vectorToString( Vector v )
	{
		Enumeration e = v.elements();
		String sep = "";
		StringBuffer  buff = new StringBuffer();

		while( e.hasMoreElements() ){
			buff.append( sep + e.nextElement() );
			sep = " ";
		}
		return( buff.toString() );
	}
}
