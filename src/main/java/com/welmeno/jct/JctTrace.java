package com.welmeno.jct;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;

/**
 * JctTrace is the console debug tool.
 * The instance of the class must add in each active class.
 * The usage example see in JctTrace.println( ) method.
 */
 
public class JctTrace implements Serializable {
	
	/**
	 * Lower level is more important; a message prints when its level is at or below traceLevel.
	 */
	static public int TRACE_NONE = 0;
	static public	int TRACE_USER = 1;
	static public	int TRACE_WARN = 2;
	static public	int TRACE_DEBUG = 3;
	
	private boolean ivEnabled = true;
	private Object ivOwner = null;
	private String ivName = "";
	/**
	 * Off by default, so nothing prints until setAllEnabled(true), whatever the instance flag.
	 */
	private static boolean ivAllEnabled = false;
	/**
	 * The default TRACE_DEBUG lets all four levels print.
	 */
	private static int traceLevel = TRACE_DEBUG;
	private transient PrintStream ivOut = System.out;
/**
 * Instance constructor.
 */
public JctTrace() {
}
/**
 * Instance constructor.
 */
public JctTrace( Object owner ) {
	ivOwner = owner;
}
/**
 * Instance constructor.
 */
public JctTrace( Object owner, boolean enable ) {
	ivOwner = owner;
	ivEnabled = enable;
}
/**
 * Restores the default target stream after deserialization.
 */
private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException {
	in.defaultReadObject();
	ivOut = System.out;
}
/**
 * Println method prints the <b>message</b> followed by class name of <b>ivOwner</b>.
 * 
 * For ideal debug trace use following style:
 * 1. Instance:
 * @code {
 * 		private transient JctTrace ivTrace = new JctTrace( this );
 * }      
 * 
 * 2. Method trace:
 * @code {
 * public void decoratePanel() {
 * 		if( ivTrace.isTrace() ) ivTrace.println( "decorate panel" );
 * }
 *}
 */
public void println( String message ) {
	// This form writes to System.out, not the set stream, and ignores levels.
	if( ivEnabled && ivAllEnabled ) {
		System.out.println( ">>" + ( ivOwner != null ? ivOwner.getClass().getName() : "" ) + ":" + message );
	}	
}
/**
 * Trace with level
 */
public synchronized void println( int level, String message ) {
	Date now;
	
	if( ivAllEnabled && ivEnabled ) {
		if( level <= traceLevel ) {
			now = new Date();
			if( ivOwner != null ) {
				// Output looks like "<2,local date,com.x.Foo, name> [msg]"; without an owner only
				// "[msg]" is printed.
				ivOut.print( "<" + level + "," + now.toLocaleString() + "," + ivOwner.getClass().getName() );
				// The name segment appears only when a name has been set.
				if( !"".equals( ivName ) ) {
					ivOut.print( ", " + ivName + "> " );
				}
				else {
					ivOut.print( "> " );
				}	
			}
			ivOut.println( "[" + message + "]" );
		}			
	}	
}
/**
 * Returns owner.
 */
public Object getOwner() {
	return ivOwner;
}
/**
 * Sets owner.
 */
void setOwner(Object newOwner) {
	this.ivOwner = newOwner;
}
/**
 * Returns name.
 */
public String getName() {
	return ivName;
}
/**
 * Sets name.
 */
public void setName(String newName) {
	ivName = newName;
}
/**
 * The stream is target for JctTrace.
 */
public PrintStream getStream() {
	return ivOut;
}
/**
 * Sets target for JctTrace.
 */
public void setStream(PrintStream o) {
	ivOut = o;
}
/**
 *	Set trace level. println method prints only info with levels not above it. 
 */
static public void setTraceLevel(int level) {
	traceLevel = level;
}
/**
 *	Returns trace level 
 */
static public int getTraceLevel() {
	return traceLevel;
}
/**
 * Returns state of all trace windows.
 */
static public boolean isAllEnabled() {
	return ivAllEnabled;
}
/**
 * Determines state of all trace windows.
 */
public static void setAllEnabled(boolean aTraceAllState) {
	ivAllEnabled = aTraceAllState;
}
/**
 * Turns trace on/off
 */
public void setEnabled( boolean value ) {
	ivEnabled = value;
}
/**
 * Checks state of trace
 */
public boolean isEnabled() {
	return ivEnabled;
}
/**
 * Checks state of trace and "trace all" flag
 */
public boolean isTrace() {
	// Check this before building a message so disabled tracing costs no string work.
	return ( ivEnabled && ivAllEnabled );
}
}
