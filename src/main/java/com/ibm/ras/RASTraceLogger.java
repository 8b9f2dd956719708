package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 *  RASTraceLogger class
 *
 *  Provides trace-specific logging services.
 */
public class RASTraceLogger
	extends RASLogger
	implements RASITraceLogger
{
	private static final String COPYRIGHT = "(C) Copyright IBM Corp. 1998.";

	private static final String ENTRY = "Entry";
	private static final String EXIT  = "Exit";

	/** traceMask is the local logger mask used to determine if a trace
	 * event should be generated.
	 */
	private long traceMask = 2047L;

	public RASTraceLogger() {
		this( "", "" );
	}

	public RASTraceLogger( String server ) {
		this( server, "" );
	}

	public RASTraceLogger( String server, String client ) {
		super( server, client );
	}

	public RASTraceLogger( String server, String client,
			String componentName, String moduleName )
	{
		super( server, client, componentName, moduleName );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 */
	public void entry( long mask, Object instance, String methodName )
	{
		trace( mask | 4L, instance.getClass().getName(),
				methodName, ENTRY, null );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param p1 first method parameter
	 */
	public void entry( long mask, Object instance, String methodName, Object p1 )
	{
		trace( mask | 4L, instance.getClass().getName(),
				methodName, ENTRY, new Object[] { p1 } );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param p1 first method parameter
	 * @param p2 second method parameter
	 */
	public void entry( long mask, Object instance, String methodName, Object p1, Object p2 )
	{
		trace( mask | 4L, instance.getClass().getName(),
				methodName, ENTRY, new Object[] { p1, p2 } );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param params the method parameters
	 */
	public void entry( long mask, Object instance, String methodName, Object[] params)
	{
		trace( mask | 4L, instance.getClass().getName(),
				methodName, ENTRY, params );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 */
	public void entry( long mask, String className, String methodName )
	{
		trace( mask | 4L, className, methodName, ENTRY, null );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param p1 first method parameter
	 */
	public void entry( long mask, String className, String methodName, Object p1 )
	{
		trace( mask | 4L, className, methodName, ENTRY,
				new Object[] { p1 } );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param p1 first method parameter
	 * @param p2 second method parameter
	 */
	public void entry( long mask, String className, String methodName, Object p1, Object p2 )
	{
		trace( mask | 4L, className, methodName, ENTRY,
				new Object[] { p1, p2 } );
	}

	/**
	 * Log a method entry event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param params the method parameters
	 */
	public void entry( long mask, String className, String methodName, Object[] params )
	{
		trace( mask | 4L, className, methodName, ENTRY, params );
	}

	/**
	 * Log an exception.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param e the exception
	 */
	public void exception( long mask, Object instance, String methodName,
			Exception e )
	{
		exception( mask, instance.getClass().getName(), methodName, e);
	}

	/**
	 * Log an exception.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param e the exception
	 */
	public void exception( long mask, String className, String methodName,
			Exception e )
	{
		if( ! isLoggable(mask) )
			return;

		fireRASEvent( new RASTraceEvent( mask, null, null,
					className, methodName,
					this, getServer(), getClient(), e ) );
	}

	/**
	 * Log a method exit event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 */
	public void exit( long mask, Object instance, String methodName )
	{
		trace( mask | 4L, instance.getClass().getName(),
				methodName, EXIT, null );
	}

	/**
	 * Log a method exit event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param result the method result
	 */
	public void exit( long mask, Object instance, String methodName, Object result )
	{
		trace( mask | 4L, instance.getClass().getName(),
				methodName, EXIT, new Object[] { result } );
	}

	/**
	 * Log a method exit event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 */
	public void exit( long mask, String className, String methodName )
	{
		trace( mask | 4L, className, methodName, EXIT, null );
	}

	/**
	 * Log a method exit event.
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param result the method result
	 */
	public void exit( long mask, String className, String methodName, Object result )
	{
		trace( mask | 4L, className, methodName, EXIT,
				new Object[] { result } );
	}

	public Hashtable getConfig()
	{
		Hashtable config = super.getConfig();

		/* traceMask
		 */
		config.put( "traceMask", RASTraceEvent.maskToString( getTraceMask() ) );

		return config;
	}

	/** @return the traceMask
	 */
	public long getTraceMask() {
		return traceMask;
	}

	/** Recomputes isLoggableMask from the handlers' trace masks
	 * and this logger's traceMask.
	 */
	public synchronized void maskValueChanged()
	{
		RASIHandler we;
		Enumeration e;

		/* Update isLoggableMask with the OR of all handler traceMask's
		 */
		isLoggableMask = 0;
		for( e=getHandlers(); e.hasMoreElements(); ) {
			we = (RASIHandler)e.nextElement();
			isLoggableMask |= we.getTraceMask();
		}

		/* Now cut it down to only those bits required by this
		 * logger's traceMask
		 */
		isLoggableMask = isLoggableMask & getTraceMask();
	}

	public void setConfig( Hashtable config )
	{
		super.setConfig( config );

		/* traceMask
		 */
		if( config.containsKey( "traceMask" ) ){
			setTraceMask( RASTraceEvent.maskLongValue(
						(String)config.get( "traceMask" ) ) );
		}
	}

	/** Sets the traceMask to the given value and invokes
	 * maskValueChanged().
	 */
	public void setTraceMask( long traceMask )
	{
		this.traceMask = traceMask;
		maskValueChanged();
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 */
	public void trace( long mask, Object instance, String methodName,
			String text )
	{
		trace( mask, instance.getClass().getName(), methodName,
				text, null );
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 * @param p1 first method parameter
	 */
	public void trace( long mask, Object instance, String methodName,
			String text, Object p1 )
	{
		trace( mask, instance.getClass().getName(), methodName,
				text, new Object[] { p1 } );
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 * @param p1 first method parameter
	 * @param p2 second method parameter
	 */
	public void trace( long mask, Object instance, String methodName,
			String text, Object p1, Object p2 )
	{
		trace( mask, instance.getClass().getName(), methodName,
				text, new Object[] { p1, p2 } );
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param instance the class instance
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 * @param params the method parameters
	 */
	public void trace( long mask, Object instance, String methodName,
			String text, Object[] params)
	{
		trace( mask, instance.getClass().getName(), methodName,
				text, params );
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 */
	public void trace( long mask, String className, String methodName,
			String text )
	{
		trace( mask, className, methodName, text, null );
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 * @param p1 first method parameter
	 */
	public void trace( long mask, String className, String methodName,
			String text, Object p1 )
	{
		trace( mask, className, methodName, text, new Object[] { p1 } );
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 * @param p1 first method parameter
	 * @param p2 second method parameter
	 */
	public void trace( long mask, String className, String methodName,
			String text, Object p1, Object p2 )
	{
		trace( mask, className, methodName, text, new Object[] { p1, p2 } );
	}

	/**
	 * Log a trace event.
	 * If your generating guideline events (ENTRY, EXIT, etc.) then
	 * it is simplest to use methods entry() and exit().
	 *
	 * @param mask the bitset indicating the type of event
	 * @param className the name of the class containing this method
	 * @param methodName the name of this method
	 * @param text tracepoint text
	 * @param params the method parameters
	 */
	public void trace( long mask, String className, String methodName,
			String text, Object[] params)
	{
		if( ! isLoggable(mask) )
			return;

		int i;
		String[] strings = null;

		/* Convert params to String array before passing to
		 * fireRASEvent().
		 */
		if( params != null ){
			strings = new String[ params.length ];
			for( i=0; i<strings.length; i++ ){
				strings[i] = String.valueOf( params[i] );
			}
		}

		fireRASEvent( new RASTraceEvent( mask, text, strings,
				className, methodName, this,
				getServer(), getClient(), null ) );
	}
}
