/*
 * Formats trace events as a short console line of time, a <T> marker, class::method() and the
 * text, such as "14:03:07 <T> - Parser::read() - start".
 */
package ibm.nways.ras;

import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASTraceEvent;
import com.ibm.ras.RASTraceFormatter;

import java.text.SimpleDateFormat;

public class TraceConsoleFormatter extends RASTraceFormatter {

    public TraceConsoleFormatter() {
        setSeparator(":");
        setTimeFormat(new SimpleDateFormat("HH:mm:ss"));
        getDate(0);
    }
    
    /**
     * The cast is unchecked, so a non-trace event throws ClassCastException. Missing className or
     * methodName attributes print as null.
     */
    public String format(RASIEvent aEvent) {
        // Assign this to a temporary trace event.
        RASTraceEvent tEvent = (RASTraceEvent) aEvent;
        StringBuffer msgBuff = new StringBuffer(256);
        msgBuff.append(getTime(tEvent.getTimeStamp())).append(' ');
        msgBuff.append("<T> - ");
        String className = (String) tEvent.getAttribute("className");
        String methodName = (String) tEvent.getAttribute("methodName");
        msgBuff.append(className).append("::").append(methodName).append("()");
        msgBuff.append(" - ").append(tEvent.getText());
        return msgBuff.toString();
    }
}
