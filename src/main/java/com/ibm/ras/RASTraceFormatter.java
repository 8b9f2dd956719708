/*
 * Turns a trace event into one string: the timestamp, then each present attribute of class name,
 * method name, thread ID and logger, each followed by the separator. An exception attribute, when
 * set, puts its stack trace in place of the text and parameters.
 */
package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *  RASTraceFormatter
 *
 */
public class RASTraceFormatter
	extends RASFormatter
{
	private static final String COPYRIGHT = "(C) Copyright IBM Corp. 1998.";

	/**
	 * Array order fixes output order, and a null attribute adds neither value nor separator.
	 */
	private static String[] attribs = { "className", "methodName", "threadID", "logger" };

	public RASTraceFormatter()
	{
		addEventClass( "com.ibm.ras.RASTraceEvent" );
	}

	public String format( RASIEvent event )
	{
		int i;
		String delim = getSeparator();
		StringBuffer buff = new StringBuffer( 256 );
		String s;
		Exception e;

		/* Timestamp
		 */
		buff.append( getTime( event.getTimeStamp() ) + delim );

		/* Common attributes
		 */
		for( i=0; i<attribs.length; i++ ) {
			s = (String)event.getAttribute( attribs[i] );
			if( s != null ) {
				buff.append( s + delim );
			}
		}
		/* If we have an exception then dump the stack trace
		 */
		e = (Exception)event.getAttribute( "exception" );
		if( e != null ) {
			StringWriter writer = new StringWriter();
			e.printStackTrace( new PrintWriter(writer) );
			buff.append( writer.toString() );

		} else {
			/* Text
			 */
			buff.append( event.getText() );

			/* Parameters
			 */
			String[] params = event.getParameters();
			if( params != null ) {
				for( i=0; i<params.length; i++) {
					// Parameters are numbered from one, so {"a","b"} appends ", p1=a, p2=b".
					buff.append( ", p" + (i+1) + "=" + params[i] );
				}
			}
		}
		return buff.toString() ;
	}
}
