package ibm.nways.analysis.dpEngine;

import java.io.Serializable;
import java.util.Vector;

public class Daily implements Serializable
{
    private Vector intervals;
    private Scheduler scheduler;  //use with combo method to activate a schedule by applying a scheduler to it.
    public static final Boolean NORMAL = new Boolean(true);


    public Daily() 
    { 
	initialize(null, NORMAL); 
    }   

    public Daily(Scheduler scheduler, Object defaultState) 
    { 
	initialize(scheduler, defaultState); 
    }

    public Daily(Object defaultState) 
    { 
	initialize(null, defaultState); 
    }
    
    private void initialize(Scheduler scheduler, Object defaultState)
    {
	intervals = new Vector();
	this.scheduler = scheduler;
	
	try
	{
	    intervals.addElement(new Interval(defaultState, 0, 0, 23, 59));  //initial case of first interval
	}
	catch(InvalidTimeException ite)
	{
	    System.out.println("Can't initialize interval for whole day");    //should never happen
	}
    }
    

    public void addInterval(Interval intRef) throws InvalidScheduleTypeException,
    InvalidTimeException
    {
        Interval interval = new Interval(intRef);  //accept argument interval
        int numIntervals = intervals.size(); //size of the overall vector

        int i = 0;
        // while you're not done searching the vector
        for (i = 0; i < numIntervals; i++)
        {
            Interval tmpInterval = (Interval)intervals.elementAt(i);  //vector accessor

            // if this interval contains the new one
            if (tmpInterval.begin <= intRef.begin &&
            tmpInterval.end >= intRef.end)
            {
                // if states match nothing changes
                if (tmpInterval.state.equals(intRef.state) == false)
                {                
                    // if begin times are the same
                    if (tmpInterval.begin == intRef.begin &&
                    tmpInterval.end == intRef.end)
                    {
                        intervals.setElementAt(interval, i);
                    }
                    else
                    if (tmpInterval.begin == intRef.begin)
                    {
                        tmpInterval.begin = Interval.nextMinute(
                        interval.end);
                        intervals.insertElementAt(interval, i);
                    }
                    else
		        // if end times are the same
                    if (tmpInterval.end == intRef.end)
                    {
                        tmpInterval.end = Interval.previousMinute(
                        interval.begin);
                        intervals.insertElementAt(interval, i + 1);
                    }
                    else
                    {
                        // new interval lies inside: split this one around it
                        Interval newInterval =
                        new Interval(
                        tmpInterval.state, 
                        Interval.nextMinute(interval.end), 
                        tmpInterval.end);

                        tmpInterval.end =
                        Interval.previousMinute(interval.begin);
                        intervals.insertElementAt(interval, i + 1);
                        intervals.insertElementAt(newInterval, i + 2);
                    }
                }
                break;
            }
	    // new interval begins inside this one and ends in a later one
            else if (tmpInterval.begin <= interval.begin &&
            tmpInterval.end >= interval.begin)
            {
                // checks on remaining intervals
                for (int j = i + 1; j < numIntervals; j++)
                {
                    Interval tmpInterval2 =
                    (Interval)intervals.elementAt(j);

                    // if end is greater then this is the one
                    if (tmpInterval2.end >= interval.end)
                    {
                        // neither bounding interval has the new state
                        if (tmpInterval.state.equals(interval.state) ==
                        false &&
                        tmpInterval2.state.equals(interval.state) ==
                        false)
                        {
                            // replacing all in between with one
                            tmpInterval2.begin =
                            Interval.nextMinute(interval.end);
                            if (tmpInterval.begin == interval.begin)
                            {
                                intervals.setElementAt(interval, i);
                            }
                            else
                            {
                                tmpInterval.end =
                                Interval.previousMinute(
                                interval.begin);
                                intervals.insertElementAt(interval, j);
                            }
                        }
                        // same state as the first: extend it
                        else if (
                        interval.state.equals(tmpInterval.state) == true)
                        {
			  tmpInterval.end = interval.end;
			  tmpInterval2.begin =Interval.nextMinute(interval.end);
                        }
                        // same state as the last: extend it backwards
                        else
                        {
			  tmpInterval.end =Interval.previousMinute(interval.begin);
			  tmpInterval2.begin = interval.begin;
                        }
                           
                        // remove replaced intervals
                        for (int k = 0; k < j - i - 1; k++)
                        {
                            intervals.removeElementAt(i + 1);
                        }
                        break;
                    }
                }
                break;
            }
        }           

        if (scheduler != null) {
            scheduler.updateSchedule(intervals);
	}
    }



    //Note, anytime you add a new interval you have to go through all intervals to check for the places to put the incoming interval
    public void addIntervals(Vector values) throws InvalidScheduleTypeException, InvalidTimeException
    {
        int numVals = values.size();
        for (int i = 0; i < numVals; i++)
        {
            addInterval((Interval)values.elementAt(i));
        }
    }


    // returns copies of the intervals
    public Vector getIntervals()
    {
        Vector out = new Vector();
        
        int tintSize = intervals.size();
        for (int i = 0; i < tintSize; i++)
        {
            Interval thisInterval = (Interval)intervals.elementAt(i);
            out.addElement(new Interval(thisInterval));
        }      
        return out; 
    }
    
    
    public void activateSchedule(Scheduler scheduler) 
    {
	this.scheduler = scheduler;
        try {
            scheduler.updateSchedule(intervals);
        } catch (Exception e) {
        }
    }


    // this retrieval function is used for access within the package only.
    protected Vector retrieveIntervals()
    {
	return intervals;
    }

   
    public String toString()    
    {	
	StringBuffer s = new StringBuffer();
        int tintSize = intervals.size();
        for (int i = 0; i < tintSize; i++)
        {
            Interval interval = (Interval)intervals.elementAt(i);
            s.append(interval.toString());
        }
        
        return s.toString();
    }    
}
