package ibm.nways.analysis.dpEngine;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HistoryTimer implements Serializable {

	/* fields */
	GregorianCalendar timeOfDay ;

	/* constants */
	public static final long MS_IN_MINUTE = 60L * 1000L ;
	public static final long MS_IN_HOUR = 60L * MS_IN_MINUTE ;
	public static final long MS_IN_DAY = 24L * MS_IN_HOUR ;

	/* -- constructors ---- */
	public HistoryTimer() {
		// no time of day set
	}
	/**
	 * Only the hour and minute of this timestamp are used by getNextTimeToForwardHistory.
	 */
	public HistoryTimer(long timeOfDayMs) { 
		timeOfDay = new GregorianCalendar() ; 
		timeOfDay.setTime( new Date(timeOfDayMs)) ;
	}

	/* return the number of milliseconds until the configured time of day is next reached */
	public Long getNextTimeToForwardHistory() {
		Long nextTime = null;
		if (timeOfDay != null) {


			long current = System.currentTimeMillis() ;
			
			GregorianCalendar gc = new GregorianCalendar() ;
			gc.setTime(new Date(current)) ;
			// Despite the names, both values are milliseconds since midnight, with seconds
			// ignored.
			long minutesNow = ((long)gc.get(Calendar.HOUR_OF_DAY)) * MS_IN_HOUR + 
				 ((long)gc.get(Calendar.MINUTE)) * MS_IN_MINUTE ;
		
			long minutesHistory = ((long)timeOfDay.get(Calendar.HOUR_OF_DAY)) * MS_IN_HOUR +
				 				  ((long)timeOfDay.get(Calendar.MINUTE)) * MS_IN_MINUTE ;

			// Equal times give 0. Now 23:00 and history 01:30 give 86400000 - (82800000 - 5400000)
			// = 9000000 ms, which is 2.5 hours.
			if (minutesHistory >= minutesNow) {
				nextTime = new Long(minutesHistory - minutesNow) ;
			} else {
				nextTime = new Long( MS_IN_DAY - (minutesNow - minutesHistory)) ;
			}
		}
		return(nextTime) ;
	}
	/* return the configured time of day in milliseconds, or null if not set */
	public Long getTimeOfDay() {
		Long timeInMillis = null;
		if (timeOfDay != null) {
			// Returns the full stored timestamp, not just the time of day.
			timeInMillis = new Long(timeOfDay.getTime().getTime()) ;
		}
		return(timeInMillis);
	}
}
