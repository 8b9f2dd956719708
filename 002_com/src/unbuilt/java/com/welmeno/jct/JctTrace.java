package com.welmeno.jct;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;

/**
* Class:          JctTrace
* Description:    This class implements Jct trace facility. Class variables are
                  used to maintain status of the current trace level, and whether
                  to trace Jct at all.
*/
public class JctTrace implements Serializable
{
  // Trace level definitions
  public static int TRACE_NONE   = 0; // No trace at all
  /**
   * Higher numbers are more verbose: a message is printed when its level is at most the global
   * traceLevel.
   */
  public static int TRACE_USER   = 1; // Trace user info such as app status, etc.
  public static int TRACE_WARN   = 2; // Trace anything relevant to potential problem
  public static int TRACE_DEBUG  = 3; // Trace everything (basically everything)

  // Instance data
  private boolean ivEnabled = true;
  /**
   * When null, println(int, String) prints the bracketed message with no level, date or owner
   * prefix.
   */
  private Object ivOwner = null;
  private String ivName = "";

  // Static (class) data
  private static boolean ivAllEnabled = false; // Trace all Jct objects for which
                                               // the trace instance var is specified
  private static int traceLevel = TRACE_DEBUG;

  /**
   * Transient: field initializers are not rerun on deserialization, so readObject restores the
   * default stream.
   */
  private transient PrintStream ivOut = System.out;

/**
 * Constructor.
 */
public JctTrace()
{
}

public JctTrace(Object owner)
{ ivOwner = owner; }

public JctTrace(Object owner, boolean enabled)
{
  ivOwner = owner;
  ivEnabled = enabled;
}

/**
 * Returns the name assigned to this trace object
 * @return java.lang.String
 */
public String getName()
{ return ivName; }

/**
 * Returns the component/object to which this trace object is associated
 * @return java.lang.Object
 */
public Object getOwner()
{ return ivOwner; }

/**
 * Returns the stream for this trace object (defaults to System.out)
 * @return java.io.PrintStream
 */
public PrintStream getStream()
{ return ivOut; }

/**
 * Returns the global trace level
 */
public static int getTraceLevel()
{ return traceLevel; }

/**
 * Returns true if Jct tracing is turned on for all components
 * @return boolean
 */
public static boolean isAllEnabled()
{
  return ivAllEnabled;
}

/**
 * Returns true if this particular trace instance is enabled
 * @return boolean
 */
public boolean isEnabled()
{
  return ivEnabled;
}

/**
 * Returns true if Jct trace is on and if trace is enabled for this particular instance
 * @return boolean
 */
public boolean isTrace()
{ return (ivEnabled && ivAllEnabled); }

/* Prints the message to the stream of this trace object,
* prefixed with the level, date and owner class.
* @param level int
* @param msg java.lang.String*/
    public synchronized void println(int level,
                                  String msg)
  {
  // All three gates must pass: the global switch, which is false by default, this instance's
  // switch, and the level. With traceLevel TRACE_WARN (2), level 3 is dropped and level 1 is
  // printed.
  if (!ivAllEnabled || !ivEnabled || level > traceLevel)
    return;

    // Synchronized, so the prefix and the message of one call are not interleaved with another
    // call on the same instance.
    Date date = new Date();

    if (ivOwner != null)
    {
      // Output shape: "<2,date,com.x.Owner, name> [msg]". The name part is left out when the name
      // is empty.
      ivOut.print("<"+level+","+date.toLocaleString()+","+ivOwner.getClass().getName());
      if (!"".equals(ivName))
        ivOut.print(", " + ivName + "> ");
      else
        ivOut.print("> ");
    }
    ivOut.println("["+ msg +"]");
  }
/**
 * Prints the message to System.out, prefixed with the owner class
 * @param message java.lang.String
 */
public void println(String message)
{
  // This form ignores the trace level and ivOut, and always writes to System.out.
  if (ivEnabled && ivAllEnabled)
    System.out.println(">>"+(ivOwner != null ? ivOwner.getClass().getName() : "") + ":" + message);
}
/**
 * Turns on/off tracing for all objects and components (default is false)
 * @param b boolean
 */
public static void setAllEnabled(boolean b)
{ ivAllEnabled = b; }

/**
 * Set trace on/off for this particular instance
 * @param val boolean
 */
public void setEnabled(boolean val)
{ ivEnabled = val; }

/**
 * Set a name to this trace instance
 * @param name java.lang.String
 */
public void setName(String name)
{ ivName = name; }

/**
 * Sets the owner object
 * @param owner java.lang.Object
 */
void setOwner(Object owner)
{ ivOwner = owner; }

/**
 * Sets the output stream for this instance
 * @param out java.io.PrintStream
 */
public void setStream(PrintStream out)
{ ivOut = out; }

private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
{
  in.defaultReadObject();
  ivOut = System.out;
}

/**
 * Sets the trace level (use one of the defined constants, e.g. TRACE_DEBUG)
 * Default is TRACE_DEBUG.
 */
public static void setTraceLevel(int level)
{ traceLevel = level; }
}
