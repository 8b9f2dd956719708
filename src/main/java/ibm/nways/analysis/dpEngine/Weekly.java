/*
 * Holds seven Daily schedules, one per day, and mirrors them into a Scheduler once one is
 * attached. Day numbers 1 (Sunday) to 7 (Saturday) are stored at index day minus one. setDay
 * writes through to the scheduler when one is set, and activateSchedule attaches one later and
 * pushes all seven days to it.
 */
package ibm.nways.analysis.dpEngine;

import java.io.Serializable;
import java.util.Vector;

public class Weekly implements Serializable {

    /**
     * Example: WEDNESDAY is 4, so setDay stores it at vector element 3.
     */
    public static final int SUNDAY = 1;
    public static final int MONDAY = 2;
    public static final int TUESDAY = 3;
    public static final int WEDNESDAY = 4;
    public static final int THURSDAY = 5;
    public static final int FRIDAY = 6;
    public static final int SATURDAY = 7;

    /**
     * Holds seven entries after initialize, Sunday at 0 through Saturday at 6; toString and
     * activateSchedule index them directly.
     */
    private Vector days;
    private Scheduler scheduler;

    public Weekly() {
        initialize(null, Daily.NORMAL);
    }

    public Weekly(Scheduler scheduler, Object defaultType) {
        initialize(scheduler, defaultType);
    }

    // for specifying default type without scheduler in place
    public Weekly(Object defaultType) {
        initialize(null, defaultType);
    }

    public void activateSchedule(Scheduler scheduler) {
        this.scheduler = scheduler;
        try {
            scheduler.updateSchedule(SUNDAY, (Daily)days.elementAt(0));
            scheduler.updateSchedule(MONDAY, (Daily)days.elementAt(1));
            scheduler.updateSchedule(TUESDAY, (Daily)days.elementAt(2));
            scheduler.updateSchedule(WEDNESDAY, (Daily)days.elementAt(3));
            scheduler.updateSchedule(THURSDAY, (Daily)days.elementAt(4));
            scheduler.updateSchedule(FRIDAY, (Daily)days.elementAt(5));
            scheduler.updateSchedule(SATURDAY, (Daily)days.elementAt(6));
        } catch (Exception e) {
            // errors while activating the schedule are ignored
        }
    }

    /**
     * Each day gets its own Daily, so replacing or changing one day leaves the others intact.
     */
    private void initialize(Scheduler scheduler, Object defaultType) {
        days = new Vector();
        days.addElement(new Daily(scheduler, defaultType));
        days.addElement(new Daily(scheduler, defaultType));
        days.addElement(new Daily(scheduler, defaultType));
        days.addElement(new Daily(scheduler, defaultType));
        days.addElement(new Daily(scheduler, defaultType));
        days.addElement(new Daily(scheduler, defaultType));
        days.addElement(new Daily(scheduler, defaultType));
        this.scheduler = scheduler;
    }

    public void setDay(int dayOfWeek, Daily day) throws InvalidTimeException,
                                                        InvalidScheduleTypeException {
        // A day outside 1..7 gives an index outside 0..6, and the Vector throws before the
        // scheduler is reached.
        days.setElementAt(day, dayOfWeek-1);
        // Without a scheduler only the local list changes; with one, a failing update still leaves
        // the list entry already replaced.
        if (scheduler!=null) {
            scheduler.updateSchedule(dayOfWeek, day);
        }
    }

    public String toString() {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("\n Sunday:");
        sbuf.append(days.elementAt(0));
        sbuf.append("\n Monday:");
        sbuf.append(days.elementAt(1));
        sbuf.append("\n Tuesday:");
        sbuf.append(days.elementAt(2));
        sbuf.append("\n Wednesday:");
        sbuf.append(days.elementAt(3));
        sbuf.append("\n Thursday:");
        sbuf.append(days.elementAt(4));
        sbuf.append("\n Friday:");
        sbuf.append(days.elementAt(5));
        sbuf.append("\n Saturday:");
        sbuf.append(days.elementAt(6));
        return sbuf.toString();
    }

}
