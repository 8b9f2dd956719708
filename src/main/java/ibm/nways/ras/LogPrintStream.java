/*
 * Gathers printed values into a line buffer and passes each finished line to the MessageLog given
 * to the constructor, through logOut. The print overloads only append to the buffer. The println
 * overloads append and then log the buffered text. close does nothing, and flush calls
 * Traces.flush.
 */
package ibm.nways.ras;

import java.io.PrintStream;

/**
 <code><b>LogPrintStream</b></code> extends PrintStream and overrides System.out
 and System.error.  Output is sent to the MessageLog that is passed to the
 constructor.
*/

public class LogPrintStream extends PrintStream
{
  private StringBuffer buffer = new StringBuffer();
  private LogService service = null;
  private MessageLog log = null;

  public LogPrintStream(MessageLog msglog)
  {
    // System.out is only the wrapped stream; the overridden print and println methods never write
    // to it.
    super(System.out);
    log = msglog;
  }

  public void close()
  {
  	return;
  }

  public void flush()
  {
    Traces.flush();
  }

  public void print(char c)
  {
    buffer.append(c);
  }

  public void print(double d)
  {
    buffer.append(d);
  }

  public void print(float f)
  {
    buffer.append(f);
  }

  public void print(int i)
  {
    buffer.append(i);
  }

  public void print(long l)
  {
    buffer.append(l);
  }

  public void print(Object o)
  {
    buffer.append(o);
  }

  public void print(String s)
  {
    buffer.append(s);
  }

  public void print(boolean b)
  {
    buffer.append(b);
  }

  public void print(char[] c)
  {
    buffer.append(c);
  }

  public void println()
  {
    // The no-argument println logs nothing when the buffer is empty, so a bare println() adds no
    // blank entry.
    if (buffer.length() > 0) {
      logLine();
    }
  }

  /** Logs the buffered line; the buffer is emptied first, as logging may print again. */
  private void logLine()
  {
    String line;
    // Locking on the buffer makes the read and the reset one step with respect to other holders of
    // that lock.
    synchronized (buffer) {
      line = buffer.toString();
      buffer.setLength(0);
    }
    log.logOut(this, "println", line);
  }

  public void println(char c)
  {
    print(c);
    println();
  }

  public void println(double d)
  {
    print(d);
    println();
  }

  public void println(float f)
  {
    print(f);
    println();
  }

  public void println(int i)
  {
    print(i);
    println();
  }

  public void println(long l)
  {
    print(l);
    println();
  }

  public void println(Object o)
  {
    buffer.append(o);
	if (buffer.length() > 0) {
		logLine();
	} else {
		// This branch runs only when the buffer was empty and the appended text was too, so
		// println("") logs an empty line while println() logs none.
		log.logOut(this, "println", "");
	}
  }

  public void println(String s)
  {
    buffer.append(s);
    if (buffer.length() > 0) {
      logLine();
	} else {
      log.logOut(this, "println", "");
	}
  }

  public void println(boolean b)
  {
    print(b);
    println();
  }

  public void println(char[] c)
  {
    print(c);
    println();
  }
}
