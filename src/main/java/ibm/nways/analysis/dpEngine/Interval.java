package ibm.nways.analysis.dpEngine;

import java.io.Serializable;

/** An interval, defined by the beginning and ending part of a day.
  * Feasibility of hours and minutes is checked at construction time.
  */
public class Interval implements Serializable
{
  protected int begin;
  protected int end;
  protected Object state;

  /** Construction by copying.
    */
  public Interval(Interval copyme)
  {
    // The state reference is shared with the copy, not duplicated.
    begin = copyme.begin;
    end   = copyme.end;
    state = copyme.state;
  }

  /** Constructor that does raw copying of everything.
    */
  protected Interval(Object state,int begin,int end)
  {
    // No range checking is done here, so begin and end must already be in packed hour/minute form.
    this.begin = begin;
    this.end   = end;
    this.state = state;
  }

  /** Construct a new interval.
    * @param state the state associated with this interval
    * @param beginhour the starting hour, in 24 hour format
    * @param beginminute the starting minute
    * @param endhour the ending hour, in 24 hour format
    * @param endminute the ending minute
    * @exception InvalidTimeException if times specified are invalid
    * The begin and end are defined as 8-bit shifted based on the hour.
    * Example:
    <code>
    int begin = (beginhour << 8) + beginminute;
    </code>
    */
  public Interval(Object state,int beginhour,int beginminute,int endhour,int endminute)
  throws InvalidTimeException
  {
     if ( beginhour>23 || endhour>23 || beginminute>59 || endminute>59
          || beginhour<0 || endhour<0 || beginminute<0 || endminute<0
          || (beginhour>=endhour
              && !(beginhour==endhour && beginminute<=endminute)))
     {
       throw new InvalidTimeException();
     }
     else
     {
       // The hour goes above the low 8 bits and the minute in them: 13:05 packs to 13*256+5 =
       // 3333.
       begin = (beginhour << 8) + beginminute;
       end  = (endhour << 8)   + endminute;
       this.state = state;
     }
  }

  /** Simple extraction routines
    */
  public int beginHour  () { return begin >> 8; }
  public int beginMinute() { return begin & 0xFF; }
  public int endHour    () { return end   >> 8; }
  public int endMinute  () { return end & 0xFF; }

  /** Get the next minute.
   */
  public static int nextMinute(int time)
  {
    int result=time+1;

    // Minute 60 rolls into the next hour: 10:59 (2619) becomes 11:00 (2816). 23:59 steps to hour
    // 24 and does not wrap to 0.
    if ((result & 0xFF)==60)
    {
      result=(result >> 8)+1;
      result=result << 8;
    }

    return result;
  }

  /** Get the previous minute.
   */
  public static int previousMinute(int time)
  {
    int result=time-1;

    // Borrowing from minute 0 leaves 255 in the low byte. 11:00 (2816) minus one is 2815, which
    // becomes 10:59 (2619).
    if ((result & 0xFF)==255)
    {
      result=((result >> 8) << 8) + 59;
    }

    return result;
  }

  /** A string formatter for debugging.
    */
  public String toString()
  {
    StringBuffer out=new StringBuffer();
    int temp;

    // state must be non-null here. Minutes below 10 get a leading zero, so 9:05 does not print as
    // 9:5.
    out.append(state.toString());
    out.append(" ");
    out.append(begin >> 8);
    out.append(":");
    temp=begin & 0xFF;
    if (temp<10)  out.append("0");
    out.append(temp);
    out.append(" - ");
    out.append(end >> 8);
    out.append(":");
    temp=end & 0xFF;
    if (temp<10)  out.append("0");
    out.append(temp);
    out.append(", ");

    return out.toString();
  }
}
