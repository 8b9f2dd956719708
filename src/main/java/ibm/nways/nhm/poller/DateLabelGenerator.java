/*
 * Turns a chart axis value, read as milliseconds since the epoch, into a medium-style time-of-day
 * label using one shared formatter.
 */
package ibm.nways.nhm.poller;

import java.text.DateFormat;
import java.util.Date;

import jclass.chart.JCLabelGenerator;

public class DateLabelGenerator implements JCLabelGenerator {

   protected static DateFormat df = DateFormat.getTimeInstance
					(DateFormat.MEDIUM);
   private static boolean first = true;

   public static String getLabel(double x) {

	// The cast drops any fraction, so 1500.9 is formatted as the instant 1500 ms.
	Date d = new Date( (long) x );
	return df.format(d);
   }

   public Object makeLabel(double x, int width) {
	return getLabel(x);
   }
}
