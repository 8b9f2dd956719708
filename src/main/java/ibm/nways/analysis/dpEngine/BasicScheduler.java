package ibm.nways.analysis.dpEngine;

import java.io.Serializable;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Vector;

//
// scheduler class
//
public class BasicScheduler extends Thread implements Scheduler, Serializable
{

// schedule constants
public final static int DAILY = 1;
public final static int WEEKLY = 2;

private Vector timers; //note: 0 may be used as an index for a timer
private Vector days; // vector of vectors of timers, one per day
private SimpleTimeZone gmt;  //all time maintained in GMT
private GregorianCalendar cal;
private long midnight;
private Scheduled defaultScheduled;
private int currentTimerIndex = 0;
private boolean WaitingForStart = true;
private Timer currentTimer;
private int numTimers = 0;
private int scheduleType;
private int currentDay;

public BasicScheduler(int type, Scheduled def)
{
    scheduleType = type;
    if (scheduleType == DAILY) {  //a DAILY Schedule
	timers = new Vector();
    } else {  //A WEEKLY Schedule
	days = new Vector();
	for (int i = 0; i < 7; i++)
	    days.addElement(new Vector());
	timers = null;
    }


    String timezones[];
    timezones = TimeZone.getAvailableIDs(0);
    gmt = new SimpleTimeZone(0,timezones[0]);
    cal = new GregorianCalendar(gmt);
    int h = cal.get(cal.HOUR_OF_DAY);  //use this to verify that new GregorianCalendar's default time 
				       //is the current time (on construction)

    defaultScheduled = def;
}

private void checkTimers()
{
    notifyAll();
}

private int getDay()
{
    Date d = new Date();
    cal.setTime(d);

    return cal.get(cal.DAY_OF_WEEK);
}


private long getMidnight()
{
    long now = System.currentTimeMillis();
    Date d = new Date();
    cal.setTime(d);
    int h;
    int mn;
    int s;
    h = cal.get(cal.HOUR_OF_DAY);
    mn = cal.get(cal.MINUTE);
    s= cal.get(cal.SECOND);

    return now - (s*1000  + mn*60*1000 + h*60*60*1000);
}


public Timer makeTimer(Interval it)
{
    long midnight = getMidnight();  // midnight in MILLIseconds since Jan 1 1970 at 00:00

    //Set time to the interval's begin.
    cal.set(cal.HOUR_OF_DAY, it.beginHour());
    cal.set(cal.MINUTE,it.beginMinute());
    cal.set(cal.SECOND,0);

    long beginTime = cal.getTime().getTime();  //get the # of MILLIseconds since Jan 1 1970 at 00:00

    //Set time to the end of the interval's last minute.
    cal.set(cal.HOUR_OF_DAY, it.endHour());
    cal.set(cal.MINUTE, it.endMinute());
    cal.set(cal.SECOND, 59);
    cal.set(cal.MILLISECOND, 900);

    long endTime = cal.getTime().getTime();

    return (new Timer(beginTime-midnight,endTime-midnight,defaultScheduled,it.state));
}

private long now()
{
    return (System.currentTimeMillis() - midnight);
}

private void recheckTimers()
{
    // --------------------------
    // find the next active time slot ...
    // --------------------------
    Vector curTim = null;
    Timer temp;
    long current_time;
    if (scheduleType == WEEKLY) {
	currentDay = getDay();
	curTim = (Vector)days.elementAt(currentDay-1);
	timers = curTim;
    } else {
	curTim = timers;
    }
    midnight = getMidnight();
    numTimers = curTim.size();
    currentTimerIndex = 0;

    WaitingForStart = true;
    current_time = now();
    
    // --------------------------
    // if timer has not started, 
    // -- wait for it
    // --------------------------
    for (int i=0; i < numTimers; i++) {
	temp = (Timer)curTim.elementAt(i);
	if (temp.beginTime > current_time)
	{
	    currentTimerIndex = i;
	    WaitingForStart = true;
	    break;
	}
    }
}

public void run()
{
    long stimer;
    long current_time;
    while(!isInterrupted())
    {
	synchronized(this) 
	{
	    if (numTimers == 0) {
		try
		{
		    wait();
		}
		catch(InterruptedException ie)
		{
		    break;
		}
		catch(Exception e) {}
		
		recheckTimers();
	    }
	    else 
	    {
		// -------------------------------
		// start daily by resetting day
		//--------------------------------
		if (currentTimerIndex == 0)
		{
		    midnight = getMidnight();
		    // take the current day's timers if schedule is WEEKLY
		    if (scheduleType == WEEKLY) {
			currentDay = getDay();
			timers = (Vector)days.elementAt(currentDay-1);
			numTimers = timers.size();
			if (numTimers == 0)
			    continue;
		    }
		}

		currentTimer = (Timer)timers.elementAt(currentTimerIndex);

		currentTimerIndex++;

		if (currentTimerIndex >= numTimers)
		{
		    currentTimerIndex = 0;
		}
	
		try
		{
		    current_time = now();
		    if (WaitingForStart)
		    {
			stimer = currentTimer.beginTime - current_time;
			if (stimer < 0 && (currentTimerIndex == 1 || numTimers == 1))	//wrap-around case
			{	
			    if (scheduleType  == WEEKLY)
			    {
				// wait for the first timer of the next day
				Vector next = (Vector)days.elementAt(currentDay % 7);
				if (!next.isEmpty()) {
				    currentTimer = (Timer)next.elementAt(0);
				    stimer = currentTimer.beginTime - current_time;
				}
			    }
			    stimer += 86400000;  //transition from one day to the next
			}
			else if (stimer < 0)   //case of an unordered list					
			{
			    recheckTimers();
			    continue;
			}

                        if (DpInterfaceImpl.trace_schedule) {
                           DpInterfaceImpl.LogMessage("waiting for begin: "+stimer);
                        }
				
		        wait(stimer);				

			// check to see is this timer is still valid

			if (now() < currentTimer.beginTime) {
			  // must have been interrupted : recheck
			  recheckTimers();
			}
			else {
		          currentTimer.obj.intervalStarted(currentTimer.state);
		          WaitingForStart = false;
			}
		    }
                    WaitingForStart = true;
		}
		catch(InterruptedException ie)
		{
		    break;
		}
		catch(Exception e)
		{
		    /* recheck on other failures */
		    recheckTimers();
		}
	    }
	}
    }
}

public void terminate()
{    
    interrupt();
}


//Timer handler for scheduling available time accesses during the day.
class Timer {
    protected long beginTime; //the beginning time of when to execute the function under certain state
    protected long endTime;//the ending time of when to execute the function in certain state
    protected Scheduled obj;
    protected Object  state;

    Timer(long start, long end, Scheduled o, Object nstate)
    {
	beginTime = start;
	endTime = end;
	obj = o;    // equivalent to "entity" i.e. scheduled
	state = nstate;
    }

}


private void update(int day, Vector values)
{
    int numVals;
    Vector curTim;
    if (day == -1) {
	curTim = timers;
    } else {
	curTim = (Vector)days.elementAt(day-1);
    }
    numVals = values.size();	
    
    // -----------------------------------
    // simplist technique for changes ...
    // drop all timers and start again.
    // -----------------------------------
    
    // -----------------------------------
    // start anew - no need to save
    // ----------------------------------
    curTim.removeAllElements();
    
    for (int i =0;i < numVals;i++)
	{
	    curTim.addElement(
			      makeTimer((Interval)values.elementAt(i)));
	}
    recheckTimers();
    notifyAll();

}

// --------------- Interface Methods ----------------
public synchronized void updateSchedule(int day, Daily daily) 
    throws InvalidTimeException, InvalidScheduleTypeException
{
    if (scheduleType != WEEKLY) {
	throw new InvalidScheduleTypeException();
    }
    update(day, daily.retrieveIntervals());
}

public synchronized void updateSchedule(Vector values) 
    throws InvalidTimeException, InvalidScheduleTypeException    
{
    if (scheduleType != DAILY) {
	throw new InvalidScheduleTypeException();
    }
    update(-1,values);
}

}
