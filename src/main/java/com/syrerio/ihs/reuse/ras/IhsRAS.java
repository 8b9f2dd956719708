package com.syrerio.ihs.reuse.ras;

import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * class IhsRAS.
 *
 *  The trace and error layer. A single object behind a static facade holds three bit masks:
 *  components, trace types and controls (1 Performance, 2 ObjectTrace, 4 Details). Callers gate
 *  each record with traceOn(comp, type) and then write it with methodEntry, methodExit,
 *  methodEntryExit, trace or dump. Error records are always written, to the error stream.
 *  No method throws.
 */

public class IhsRAS
{

private final static String CLASS_NAME = "IhsRAS";

/**
 * Control bits.
 */
private final static int CONTROL_PERFORMANCE = 1;
private final static int CONTROL_OBJECT_TRACE = 2;
private final static int CONTROL_DETAILS = 4;

/**
 * Counter indices of the entry/exit instrumentation.
 */
private final static int ENTRIES = 0;
private final static int EXITS = 1;

private final static DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");
private final static DateTimeFormatter NOW_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
private final static char[] HEX = "0123456789ABCDEF".toCharArray();

// implemented as a singleton object
private final static IhsRAS theRAS_ = new IhsRAS();

/**
 * Objects whose string form is being built on this thread. A second request for one of them
 * gets the identity form, so a toString() that calls back here cannot recurse.
 */
private final static ThreadLocal<IdentityHashMap<Object, Object>> inProgress_ =
   ThreadLocal.withInitial(IdentityHashMap::new);

private volatile int components_ = 0;
private volatile int types_ = 0;
private volatile int controls_ = 0;
private volatile String objectText_ = null;
private volatile int dumpLimit_ = 256;
private volatile boolean performActive_ = false;
private volatile boolean instrumentationActive_ = false;
private volatile PrintWriter traceStream_ = new PrintWriter(System.out, true);
private volatile PrintWriter errorStream_ = new PrintWriter(System.err, true);

private final IhsCounters calls_ = new IhsCounters(2, "RAS entries/exits");
private final IhsTracker times_ = new IhsTracker("RAS method time");


// private constructor to prevent external instantiation
private IhsRAS()
{
}


// Holds the AWT tree lock; loaded only when first asked for, so tracing does not load AWT.
private final static class AwtLock
{
   private final static Object LOCK = new java.awt.Component() {}.getTreeLock();
}


/**
 * the time of day with milliseconds, e.g. "14:03:07.250".
 */
public final static String currentTime()
{
   return LocalDateTime.now().format(TIME_FORMAT);
}


/**
 * write the hex dump of at most getDumpLimit() of the len bytes of d to the trace stream.
 */
public final static void dump(String label, String title, int len, byte[] d)
{
   dump(label, title, len, 0, d);
}


/**
 * write the hex dump of at most getDumpLimit() of the len bytes of d from off to the trace stream.
 */
public final static void dump(String label, String title, int len, int off, byte[] d)
{
   try {
      int avail = (d == null || off < 0) ? 0 : Math.max(0, Math.min(len, d.length - off));
      int n = Math.max(0, Math.min(avail, theRAS_.dumpLimit_));
      StringBuilder sb = new StringBuilder();
      sb.append(label).append(": ").append(title).append(", length=").append(len);
      for (int i = 0; i < n; i += 16) {
         sb.append(System.lineSeparator()).append(String.format("%04X:", i));
         StringBuilder text = new StringBuilder();
         for (int j = i; j < i + 16; j++) {
            if (j < n) {
               int b = d[off + j] & 0xFF;
               sb.append(' ').append(HEX[b >> 4]).append(HEX[b & 0x0F]);
               text.append(b >= 0x20 && b < 0x7F ? (char) b : '.');
            } else {
               sb.append("   ");
            }
         }
         sb.append("  ").append(text);
      }
      if (n < avail)
         sb.append(System.lineSeparator()).append("... ").append(avail - n).append(" more bytes");
      theRAS_.record(sb.toString());
   } catch (Throwable t) {
      // never throws
   }
}


/**
 * switch components' trace on or off. -1 means all components.
 */
public final static void enableComponentTrace(int components, boolean on)
{
   synchronized (theRAS_) {
      theRAS_.components_ = on ? (theRAS_.components_ | components) : (theRAS_.components_ & ~components);
   }
}


/**
 * switch controls on or off: 1 Performance, 2 ObjectTrace, 4 Details. -1 means all controls.
 */
public final static void enableControl(int controls, boolean on)
{
   synchronized (theRAS_) {
      theRAS_.controls_ = on ? (theRAS_.controls_ | controls) : (theRAS_.controls_ & ~controls);
   }
}


/**
 * set the object trace filter. While the ObjectTrace control is on, only records containing text
 * are written. on false clears the filter.
 */
public final static void enableObjectTrace(String text, boolean on)
{
   theRAS_.objectText_ = (on && text != null && text.length() > 0) ? text : null;
}


/**
 * switch trace types on or off. -1 means all types.
 */
public final static void enableType(int types, boolean on)
{
   synchronized (theRAS_) {
      theRAS_.types_ = on ? (theRAS_.types_ | types) : (theRAS_.types_ & ~types);
   }
}


/**
 * write an error record to the error stream, whatever the masks.
 */
public final static void error(String label, String... msgs)
{
   theRAS_.write(theRAS_.errorStream_, theRAS_.prefix(true) + "*** ERROR " + label + ": " + join(msgs, ", "));
}


/**
 * the lock AWT uses for its component tree.
 */
public final static Object getAwtTreeLock()
{
   return AwtLock.LOCK;
}


public final int getComponents()
{
   return components_;
}


public final int getControls()
{
   return controls_;
}


public final static int getDumpLimit()
{
   return theRAS_.dumpLimit_;
}


public final static boolean getPerformActive()
{
   return theRAS_.performActive_;
}


public final static IhsRAS getRAS()
{
   return theRAS_;
}


public final int getTypeIds()
{
   return types_;
}


/**
 * the entry/exit counts and the method times while instrumentation is active.
 */
public final synchronized String infoInstrumentation()
{
   return "active=" + instrumentationActive_ + ", entries=" + calls_.getCounter(ENTRIES) + ", exits=" + calls_.getCounter(EXITS) + ", " + times_.toString();
}


/**
 * the masks and switches.
 */
public final String infoRAS()
{
   return "components=0x" + Integer.toHexString(components_) + ", types=0x" + Integer.toHexString(types_) + ", controls=0x" + Integer.toHexString(controls_) + ", object=" + objectText_ + ", dumpLimit=" + dumpLimit_ + ", perform=" + performActive_ + ", instrumentation=" + instrumentationActive_;
}


/**
 * write an entry record; returns the time token to pass to methodExit.
 */
public final static long methodEntry(String label, String... args)
{
   long now = System.currentTimeMillis();
   theRAS_.instrument(ENTRIES, -1);
   theRAS_.record("--> " + label + "(" + join(args, ", ") + ")");
   return now;
}


/**
 * write a one-line entry and exit record.
 */
public final static void methodEntryExit(String label, String... args)
{
   theRAS_.record("<-> " + label + "(" + join(args, ", ") + ")");
}


/**
 * write an exit record; with the Performance control on it also gives the time since token.
 */
public final static void methodExit(String label, long token, String... res)
{
   long elapsed = System.currentTimeMillis() - token;
   theRAS_.instrument(EXITS, elapsed);
   String perf = ((theRAS_.controls_ & CONTROL_PERFORMANCE) != 0) ? " elapsed=" + elapsed + "ms" : "";
   theRAS_.record("<-- " + label + "(" + join(res, ", ") + ")" + perf);
}


/**
 * the date and time with milliseconds, e.g. "2001-05-17 14:03:07.250".
 */
public final static String now()
{
   return LocalDateTime.now().format(NOW_FORMAT);
}


/**
 * reset the entry/exit counters and the method times.
 */
public final static void resetInstrumentation()
{
   synchronized (theRAS_) {
      theRAS_.calls_.resetAllSets();
      theRAS_.times_.reset();
   }
}


public final static void setDumpLimit(int limit)
{
   theRAS_.dumpLimit_ = limit;
}


public final void setErrorStream(PrintWriter stream)
{
   errorStream_ = (stream != null) ? stream : new PrintWriter(System.err, true);
}


public final static void setInstrumentationActive(boolean on)
{
   theRAS_.instrumentationActive_ = on;
}


public final static void setPerformActive(boolean on)
{
   theRAS_.performActive_ = on;
}


public final void setTraceStream(PrintWriter stream)
{
   traceStream_ = (stream != null) ? stream : new PrintWriter(System.out, true);
}


/**
 * write debug lines, one record each.
 */
public final static void trace(String label, String... lines)
{
   if (lines == null || lines.length == 0)
      theRAS_.record("    " + label);
   else
      for (int i = 0; i < lines.length; i++)
         theRAS_.record("    " + label + ": " + lines[i]);
}


/**
 * true when the component's bit is on and all the type bits are on.
 */
public final static boolean traceOn(int comp, int type)
{
   return (theRAS_.components_ & comp) != 0 && (theRAS_.types_ & type) == type;
}


/**
 * compact form: class name, plus the size of an array, collection or map.
 */
public final static String toShortString(Object o)
{
   if (o == null)
      return "null";
   try {
      String name = o.getClass().getSimpleName();
      if (o.getClass().isArray())
         return name + "(" + Array.getLength(o) + ")";
      if (o instanceof Collection)
         return name + "(" + ((Collection<?>) o).size() + ")";
      if (o instanceof Map)
         return name + "(" + ((Map<?, ?>) o).size() + ")";
      return name;
   } catch (Throwable t) {
      return identity(o);
   }
}


/**
 * null-safe and exception-safe string form; lists the elements of arrays (primitive ones too),
 * collections and maps.
 */
public final static String toString(Object o)
{
   if (o == null)
      return "null";
   if (o instanceof String)
      return (String) o;
   IdentityHashMap<Object, Object> busy = inProgress_.get();
   if (busy.containsKey(o))
      return identity(o);
   busy.put(o, o);
   try {
      if (o.getClass().isArray()) {
         StringBuilder sb = new StringBuilder("[");
         int n = Array.getLength(o);
         for (int i = 0; i < n; i++)
            sb.append(i == 0 ? "" : ", ").append(toString(Array.get(o, i)));
         return sb.append(']').toString();
      }
      if (o instanceof Collection)
         return "[" + join(((Collection<?>) o).iterator(), false) + "]";
      if (o instanceof Map)
         return "{" + join(((Map<?, ?>) o).entrySet().iterator(), true) + "}";
      return o.toString();
   } catch (Throwable t) {
      return identity(o) + "(toString failed: " + t.getClass().getName() + ")";
   } finally {
      busy.remove(o);
   }
}


/**
 * the state of the RAS layer.
 */
public String toString()
{
   return CLASS_NAME + "[" + infoRAS() + "]";
}


// class name and identity hash, never calls the object
private final static String identity(Object o)
{
   return o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
}


// count an entry or an exit and track its time while instrumentation is active
private final synchronized void instrument(int counter, long elapsed)
{
   if (!instrumentationActive_)
      return;
   calls_.increment(counter);
   if (elapsed >= 0)
      times_.use(elapsed);
}


// elements or map entries, each through toString(Object)
private final static String join(Iterator<?> it, boolean entries)
{
   StringBuilder sb = new StringBuilder();
   while (it.hasNext()) {
      Object e = it.next();
      if (sb.length() > 0)
         sb.append(", ");
      if (entries)
         sb.append(toString(((Map.Entry<?, ?>) e).getKey())).append('=').append(toString(((Map.Entry<?, ?>) e).getValue()));
      else
         sb.append(toString(e));
   }
   return sb.toString();
}


private final static String join(String[] parts, String sep)
{
   if (parts == null)
      return "";
   return String.join(sep, parts);
}


// time and thread name, with the Details control on or when forced
private final String prefix(boolean force)
{
   if (!force && (controls_ & CONTROL_DETAILS) == 0)
      return "";
   return currentTime() + " [" + Thread.currentThread().getName() + "] ";
}


// write a trace record, unless the object trace filter rejects it
private final void record(String text)
{
   String filter = objectText_;
   if ((controls_ & CONTROL_OBJECT_TRACE) != 0 && filter != null && !text.contains(filter))
      return;
   write(traceStream_, prefix(false) + text);
}


private final void write(PrintWriter stream, String text)
{
   try {
      synchronized (stream) {
         stream.println(text);
      }
   } catch (Throwable t) {
      // never throws
   }
}


} // end class IhsRAS
