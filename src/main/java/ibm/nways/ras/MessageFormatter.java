/*
 * Turns RAS message events into text log entries. Each entry holds the host address, sender, date
 * and time, thread group, a severity tag and the origin class and method. It ends with either the
 * message text or an exception stack trace. The constructor sets the separator and the date and
 * time patterns once. format reads the event attributes "exception", "sender", "className" and
 * "methodName".
 */
package ibm.nways.ras;

import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASMessageCatalog;
import com.ibm.ras.RASMessageEvent;
import com.ibm.ras.RASMessageFormatter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;

public class MessageFormatter extends RASMessageFormatter {

    /**
     * Local host IP address, set in the constructor; it stays "<unknown>" if the lookup throws.
     */
    String myhome = "<unknown>";
    
    public MessageFormatter () {

        setSeparator(":");
        setDateFormat(new java.text.SimpleDateFormat("yyyy.MM.dd"));
        setTimeFormat(new java.text.SimpleDateFormat("HH:mm:ss.SSS z"));
        getDate(0L);
        try {
            myhome = java.net.InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String format(RASIEvent rasevent) {

        // Any event that is not a RASMessageEvent raises ClassCastException here.
        RASMessageEvent ev = (RASMessageEvent) rasevent;

        StringBuffer sb  = new StringBuffer(256);
        Exception exception = (Exception) rasevent.getAttribute("exception");
        String parameters[] = rasevent.getParameters();

	// The entry starts with "<host>/" followed by the sender.
	sb.append(myhome).append('/');
        String sender          = (String) rasevent.getAttribute("sender");
        // A missing sender attribute is written as the label "server".
        if (sender == null) {
	    sb.append("server").append(" - ");
        } else {
	    sb.append(sender).append(" - ");
        }

        long tstamp = ev.getTimeStamp();
	sb.append(getDate(tstamp)).append(' ');
        sb.append(getTime(tstamp)).append(' ');

        sb.append(Thread.currentThread().getThreadGroup().getName()).append(' ');

        long type = rasevent.getType();
        // A present exception overrides the type: a type 2 event carrying an exception is tagged
        // <X>. Any type other than 1, 2 or 4, such as 3, is tagged <?>.
        if (exception != null) 
	    sb.append("<X> ");
        else if (type == 1L)
	    sb.append("<I> ");
        else if (type == 2L)
	    sb.append("<W> ");
        else if (type == 4L)
	    sb.append("<E> ");
	else 
	    sb.append("<?> ");

	String className  = (String) ev.getAttribute("className");
	String methodName = (String) ev.getAttribute("methodName");
	if (className.equals("ibm.nways.ras.LogPrintStream") && methodName.equals("println")) {
	    // the real caller of LogPrintStream.println is not known here
	    sb.append("***");
	} else {
	    sb.append(className).append("::").append(methodName).append("()");
	}

	if (exception == null) {
	    // message
	    String message = ev.getMessageFile();
	    // With no message file, the event text is appended as is. Otherwise the text is used as a
	    // key into the catalog, with the parameters substituted.
	    if (message == null) {
		sb.append(" - ").append(ev.getText());
	    } else {
		try {
		    RASMessageCatalog msgLookup = new RASMessageCatalog(message);
		    sb.append(" - ").append(
			msgLookup.getMessage(ev.getText(), parameters)
			);
		} catch (MissingResourceException e) {
		    // A MissingResourceException from the catalog lookup gives fixed text instead of
		    // failing the whole entry.
		    sb.append("Error accessing message catalog");
		}
	    }
	} else {
	    // exception
	    StringWriter sw = new StringWriter();
	    // The full stack trace is appended, so such an entry spans several lines.
	    exception.printStackTrace(new PrintWriter(sw));
	    sb.append(" - ").append(sw.toString());
	}

        return sb.toString();
    }
}
