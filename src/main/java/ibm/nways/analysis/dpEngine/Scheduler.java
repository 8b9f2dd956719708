/*
 * Scheduler whose schedule can be replaced from a list or a Daily definition, and stopped; bad
 * times or types throw.
 */
package ibm.nways.analysis.dpEngine;

import java.util.Vector;

public interface Scheduler
{
    public void updateSchedule(Vector schedules) throws InvalidTimeException, InvalidScheduleTypeException;
    
    public void updateSchedule(int type, Daily daily) throws InvalidTimeException, InvalidScheduleTypeException;
    
    public void terminate();
}
