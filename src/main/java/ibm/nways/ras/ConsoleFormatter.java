/*
 * Turns RAS message events into single console lines: a time, a bracketed severity tag, then
 * either the message text or, when the event carries an "exception" attribute, that exception's
 * stack trace. When a message file is named, the event text is used as a catalog key and filled
 * with the event parameters.
 */
package ibm.nways.ras;

import com.ibm.ras.RASIEvent;
import com.ibm.ras.RASMessageCatalog;
import com.ibm.ras.RASMessageEvent;
import com.ibm.ras.RASMessageFormatter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.MissingResourceException;

/**
 * Use this class to print messages to the console.
 */
public class ConsoleFormatter extends RASMessageFormatter {

    //*** Constructor
    /**
     * Creates a ConsoleFormatter object.
     */
    public ConsoleFormatter() {
        super();
		this.setSeparator(":");
		this.setDateFormat(new SimpleDateFormat("yyyy.MM.dd"));
        this.setTimeFormat(new SimpleDateFormat("HH:mm:ss"));
        this.getDate(0L);
    }

	public String format(RASIEvent event) {

		// Any event that is not a RASMessageEvent fails this cast with a ClassCastException.
		RASMessageEvent msg = (RASMessageEvent)event;
		StringBuffer log_msg = new StringBuffer(256);
		Exception exp = (Exception)event.getAttribute("exception");
		String parm[] = event.getParameters();

		/* add timestamp to string buffer */
		log_msg.append(this.getTime(msg.getTimeStamp()));
		log_msg.append(' ');

		long type = event.getType();
		// The exception check comes first, so a warning (type 2) that carries an exception is
		// tagged "<X> ", not "<W> ".
		if (exp != null)
			log_msg.append("<X> ");
		else if (type == 1L)
			log_msg.append("<I> ");
		else if (type == 2L)
			log_msg.append("<W> ");
		else if (type == 4L)
			log_msg.append("<E> ");
		else
			log_msg.append("<?> ");

		if (exp == null) {
			/* build string buffer from message id */
			String msgFileName = msg.getMessageFile();
			// With no message file the text is printed as is; otherwise it is looked up in that
			// catalog with parm filled in.
			if (msgFileName == null) {
				log_msg.append("- ").append(msg.getText());
			} else {
				try {
					RASMessageCatalog _msgCat = new RASMessageCatalog(msgFileName);
					log_msg.append("- ").append(_msgCat.getMessage(msg.getText(),parm));
				} catch (MissingResourceException mre) {
					// On a missing catalog the key text is dropped and no "- " separator is
					// written.
					log_msg.append("Error accessing message catalog");
				}
			}
		} else {
			/* exception found: print its stack trace */
			StringWriter sw = new StringWriter();
			exp.printStackTrace(new PrintWriter(sw));
		
			/* append stack trace to string buffer */
			log_msg.append(" - ").append(sw.toString());

		}

		return log_msg.toString();
	}

}
