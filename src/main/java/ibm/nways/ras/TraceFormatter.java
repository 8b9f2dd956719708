/*
 * Formats trace events as one line with the local host address, sender, date, time, the current
 * thread's group, class::method() and the text. The host address is looked up once in the
 * constructor and reused for every event.
 */
package ibm.nways.ras;

import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASTraceEvent;
import com.ibm.ras.RASTraceFormatter;

import java.net.InetAddress;
import java.text.SimpleDateFormat;

public class TraceFormatter extends RASTraceFormatter {
    /**
     * Stays <unknown> if the local host lookup in the constructor throws.
     */
    String myhome = "<unknown>";

    public TraceFormatter() {
        setSeparator(":");
        setDateFormat(new SimpleDateFormat("yyyy.MM.dd"));
        setTimeFormat(new SimpleDateFormat("HH:mm:ss.SSS z"));
        getDate(0);
        try {
            myhome = InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public String format(RASIEvent aEvent) {
        // Assign this to a temporary trace event.
        RASTraceEvent tEvent = (RASTraceEvent) aEvent;
        StringBuffer msgBuff = new StringBuffer(256);
        aEvent.getParameters();
        msgBuff.append(myhome).append('/');
        String sender = (String) aEvent.getAttribute("sender");
        // Events without a sender attribute are labelled server. Any set value, such as the client
        // tag RemoteHandler adds, is printed as it is.
        if (sender == null) {
            msgBuff.append("server").append(" - ");
        }
        else {
            msgBuff.append(sender).append(" - ");
        }
	long time = tEvent.getTimeStamp();
        msgBuff.append(getDate(time)).append(' ');
        msgBuff.append(getTime(time)).append(' ');
        // Uses the group of the thread running format, which may differ from the thread that
        // created the event.
        msgBuff.append(Thread.currentThread().getThreadGroup().getName()).append(' ');
        msgBuff.append("<T> ");
        String className = (String) tEvent.getAttribute("className");
        String methodName = (String) tEvent.getAttribute("methodName");
        msgBuff.append(className).append("::").append(methodName).append("()");
        msgBuff.append(" - ").append(tEvent.getText());
        return msgBuff.toString();
    }
}
