package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.commondefs.IhsSortOrder;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 *<p>This class provides support for converting dates into Strings and parsing Strings into
 * Dates.
 */
public class IhsDate
    extends GregorianCalendar
    implements IhsISerializable
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of Example Vendor\n5697-ENV\n(c)Example Vendor 1997,2002"
      +
    "\nAll rights reserved";

  private static final String CLASS_NAME = "IhsDate";

  /**
   * Shared instance with the default pattern and symbols of the JVM's default locale, so the
   * strings that IhsDate(String) accepts depend on that locale.
   */
  private static final SimpleDateFormat dateFormatter_ =
    new SimpleDateFormat();

  private static final String SEP_DATE = "/";

  private static final String SEP = " ";

  private static final String SEP_TIME = ":";

  private static final String SEP_MS = ".";

  private static final int NA_MM = 1;

  private static final int NA_MM_0 = 0;

  private static final int NA_DD = 1;

  private static final int NA_YY = 1980;

  /**
   * The not-applicable date is local midnight on January 1, 1980 (month 0 is January). It must be
   * declared before NA_TIMESTAMP, because static fields initialize in source order and
   * NA_TIMESTAMP is derived from it.
   */
  private static final IhsDate naDate_ =
    new IhsDate(NA_YY, NA_MM_0, NA_DD); // the not-applicable date

  /**
   * Computed once at class load from naDate_, giving "01/01/1980 00:00:00:0".
   */
  private static final String NA_TIMESTAMP = naDate_.asServerTimeStamp();

  // ***** for server date encode/decode *****//

  private static final String STS_SEP_DATE = "/"; // /

  private static final String STS_SEP_TIME = ":"; // :

  private static final String STS_SEP_FIELDS = " "; // blank in string

  /**
   * Creates uninitialized IhsDate object
   */
  public IhsDate()
  {
    super();
  }

  /**
   * Create date object from the provided month day and year values.
   *
   * @param yy full year value (1-...)
   * @param m month (0-11)
   * @param d day (1-31)
   */
  public IhsDate(int yy, int m, int d)
  {
    super(yy, m, d);
  }

  /**
   * Create date object from the provided month day and year values.
   * Not permitted to set millisecond.
   *
   * @param yy full year value (1-...)
   * @param m month (0-11)
   * @param d day (1-31)
   */
  public IhsDate(int yy, int m, int d, int h, int min)
  {
    super(yy, m, d, h, min);
  }

  /**
   * Create date object from the provided month day and year values.
   * Not permitted to set millisecond.
   *
   * @param yy full year value (1-...)
   * @param m month (0-11)
   * @param d day (1-31)
   */
  public IhsDate(int yy, int m, int d, int h, int min, int sec)
  {
    super(yy, m, d, h, min, sec);
  }

  /**
   * Create date object from the provided month day and year values.
   * T sets the tenth of second.
   *
   * @param yy full year value (1-...)
   * @param m month (0-11)
   * @param d day (1-31)
   */
  public IhsDate(int yy, int m, int d, int h, int min, int sec, int T)
  {
    super(yy, m, d, h, min, sec);
    // The superclass constructor leaves milliseconds at 0; this makes them T*100, e.g. T=7 gives
    // 700 ms. Values above 9 are not rejected, and the lenient calendar carries them into seconds,
    // e.g. T=12 gives one second and 200 ms.
    setTenthOfSecond(T);
  }

  /**
   * Create date object representing the specified time in milliseconds
   */
  public IhsDate(long date)
  {
    // The implicit no-arg superclass constructor first sets the current time; this replaces it
    // entirely.
    super.setTimeInMillis(date);
  }

  /** Create date object from a string in the default SimpleDateFormat pattern. */
  public IhsDate(String s)
    throws ParseException
  {
    // Throws ParseException when no leading part of s matches the default pattern.
    Date aDate;
    synchronized (dateFormatter_)
    {
      aDate = dateFormatter_.parse(s);
    }
    super.setTime(aDate);
  }

  /** Form a string (MM/DD/YYYY HH:MM:SS:T) for server */
  public final String asServerTimeStamp()
  {
    StringBuffer b = new StringBuffer(100);
    // Month is written 1-based and padded, and the tenth is a single unpadded digit, e.g.
    // "03/05/2001 14:07:09:3". getDate(String) parses this same layout.
    b.append(getMonthString()).append(SEP_DATE).append(getDayString()).append(
      SEP_DATE).append(getYearString()).append(SEP).append(getHoursString())
      .append(SEP_TIME).append(getMinutesString()).append(SEP_TIME).append(
      getSecondsString()).append(SEP_TIME).append(getTenthOfSecond());
    return b.toString();
  }

  /** Compare two dates.  No time is involved. */
  public static final int compareByDate(IhsDate do1,
    IhsDate do2,
    IhsSortOrder ihsSortOrder)
  {
    int compare = 0;

    // Only year, month and day are compared, so two instants on the same day give 0. The result is
    // always -1, 0 or 1.
    int yr1 = do1.getYear();
    int yr2 = do2.getYear();
    int mo1 = do1.getMonth();
    int mo2 = do2.getMonth();
    int da1 = do1.getDate();
    int da2 = do2.getDate();

    if (yr1 < yr2)
    {
      compare = -1;
    }
    else if (yr1 > yr2)
    {
      compare = 1;
    }
    else if (mo1 < mo2)
    {
      compare = -1;
    }
    else if (mo1 > mo2)
    {
      compare = 1;
    }
    else if (da1 < da2)
    {
      compare = -1;
    }
    else if (da1 > da2)
    {
      compare = 1;
    }
    else
    {
      compare = 0;
    }

    // Descending order swaps -1 and 1; equal stays 0.
    if (ihsSortOrder.getValue() == IhsSortOrder.DSC)
    {
      if (compare == -1)
      {
        compare = 1;
      }
      else if (compare == 1)
      {
        compare = -1;
      }
    }

    return compare;
  }

  /** Compare two times.  No date is involved. */
  public static final int compareByTime(IhsDate do1,
    IhsDate do2,
    IhsSortOrder ihsSortOrder)
  {
    int compare = 0;

    int hrs1 = do1.getHours();
    int hrs2 = do2.getHours();
    int min1 = do1.getMinutes();
    int min2 = do2.getMinutes();
    int sec1 = do1.getSeconds();
    int sec2 = do2.getSeconds();
    // Milliseconds take part here, though timestamps and serialization keep only tenths, so values
    // within the same tenth can still compare unequal.
    int mil1 = do1.getMilliSeconds();
    int mil2 = do2.getMilliSeconds();

    if (hrs1 < hrs2)
    {
      compare = -1;
    }
    else if (hrs1 > hrs2)
    {
      compare = 1;
    }
    else if (min1 < min2)
    {
      compare = -1;
    }
    else if (min1 > min2)
    {
      compare = 1;
    }
    else if (sec1 < sec2)
    {
      compare = -1;
    }
    else if (sec1 > sec2)
    {
      compare = 1;
    }
    else if (mil1 < mil2)
    {
      compare = -1;
    }
    else if (mil1 > mil2)
    {
      compare = 1;
    }
    else
    {
      compare = 0;
    }

    if (ihsSortOrder.getValue() == IhsSortOrder.DSC)
    {
      if (compare == -1)
      {
        compare = 1;
      }
      else if (compare == 1)
      {
        compare = -1;
      }
    }

    return compare;
  }

  /** Get date (of month) (1-31) in month */
  public final int getDate()
  {
    return super.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Parse a time string and create an IhsDate object. Expected format is in the following:
   * MM/DD/YYYY HH:MM:SS:T
   * @param ts the timestamp as a string
   * @return the IhsDate as formulated from ts.
   */
  public static final IhsDate getDate(String ts)
  {
    // Parses "MM/DD/YYYY HH:MM:SS:T" with a 1-based month. A wrong token count at any level
    // returns the year-0 placeholder instead of throwing. That placeholder is not the
    // not-applicable date, so isDateApplicable() returns true for it. A non-numeric token throws
    // NumberFormatException.
    boolean dbgEnabled = IhsRAS.traceOn(256, 32);
    boolean valid = true;
    IhsDate theDate = null;

    int year = 0;
    int month = 0;
    int day = 0;
    int hours = 0;
    int min = 0;
    int sec = 0;
    int tSec = 0;

    // Default delimiters are whitespace. Empty fields collapse, so "03//2001" yields two date
    // tokens and the placeholder.
    StringTokenizer st = new StringTokenizer(ts);

    if (st.countTokens() != 2)
    {
      if (dbgEnabled)
        System.out.println(" Timestamp string passed is of invalid format ");
      valid = false;

      st = null;

      // return placeholder date
      theDate =
        new IhsDate(0, 1, 0, 0, 0, 0, 0);

      return theDate;
    }

    String dateStr = st.nextToken();
    String timeStr = st.nextToken();
    if (dbgEnabled)
      System.out.println(dateStr + "  " + timeStr);
    // ---- part1 : process date ---- //

    StringTokenizer date = new StringTokenizer(dateStr, STS_SEP_DATE);

    if (date.countTokens() != 3)
    {
      if (dbgEnabled)
        System.out.println(
          " Timestamp string's date  passed is of invalid format ");
      valid = false;

      date = null;
      st = null;

      // return placeholder date
      theDate =
        new IhsDate(0, 1, 0, 0, 0, 0, 0);

      return theDate;
    }

    // parse date
    month = Integer.parseInt(date.nextToken());
    day = Integer.parseInt(date.nextToken());
    year = Integer.parseInt(date.nextToken());
    if (dbgEnabled)
      System.out.println(month + "  " + day + "  " + year);

    // ---- part2 : process time ---- //

    StringTokenizer time = new StringTokenizer(timeStr, STS_SEP_TIME);

    if (time.countTokens() != 4)
    {
      if (dbgEnabled)
        System.out.println(
          " Timestamp string's time passed is of invalid format ");
      valid = false;

      date = null;
      st = null;
      time = null;

      // return placeholder date
      theDate =
        new IhsDate(0, 1, 0, 0, 0, 0, 0);

      return theDate;
    }

    // parse time
    hours = Integer.parseInt(time.nextToken());
    min = Integer.parseInt(time.nextToken());
    sec = Integer.parseInt(time.nextToken());
    tSec = Integer.parseInt(time.nextToken());
    if (dbgEnabled)
      System.out.println(
        hours
          + "  "
          + min
          + "  "
          + sec
          + "  "
          + tSec);
    // create date obj
    valid = true;
    date = null;
    st = null;
    time = null;

    // Converts the month to Calendar's 0-11 range, e.g. "03/05/2001 14:07:09:3" becomes month 2
    // with 300 ms. Out-of-range fields are normalized by the lenient calendar, e.g. month 13
    // becomes January of the next year.
    theDate = new IhsDate(year, month - 1, day, hours, min, sec, tSec);

    return theDate;
  }

  /** Form a string for day */
  public final String getDayString()
  {
    return paddedNum(getDate());
  }

  /** Get hours (0-23) */
  public final int getHours()
  {
    return super.get(Calendar.HOUR_OF_DAY);
  }

  /** Form a string for hour */
  public final String getHoursString()
  {
    return paddedNum(getHours());
  }

  /** Get milliseconds (0-999) */
  public final int getMilliSeconds()
  {
    return super.get(Calendar.MILLISECOND);
  }

  /** Get minutes (0-59) */
  public final int getMinutes()
  {
    return super.get(Calendar.MINUTE);
  }

  /** Form a string for minute */
  public final String getMinutesString()
  {
    return paddedNum(getMinutes());
  }

  /** Get month (0-11) */
  public final int getMonth()
  {
    return super.get(Calendar.MONTH);
  }

  /** Form a string for month (01-12) */
  public final String getMonthString()
  {
    return paddedNum(getMonth() + 1);
  }

  /** Get seconds (0-59) */
  public final int getSeconds()
  {
    return super.get(Calendar.SECOND);
  }

  /** Form a string for second */
  public final String getSecondsString()
  {
    return paddedNum(getSeconds());
  }

  /** Get tenth of second (truncated) for date */
  public final int getTenthOfSecond()
  {
    int mSec = super.get(Calendar.MILLISECOND);
    // Truncates, e.g. 999 ms gives 9 and 99 ms gives 0.
    return mSec / 100;
  }

  /** Form a string for tenth of second */
  public final String getTenthOfSecondString()
  {
    return paddedNum(getTenthOfSecond());
  }

  /** Get year (1-...) */
  public final int getYear()
  {
    return super.get(Calendar.YEAR);
  }

  /** Form a string for year */
  public final String getYearString()
  {
    return paddedNum(getYear());
  }

  /**
   * Is this date/time applicable?
   * @return boolean true unless date/time is the 'not applicable' value
   */
  public final boolean isDateApplicable()
  {
    // Milliseconds are ignored, so any time within the first second of January 1, 1980 counts as
    // not applicable.
    boolean unknown = getYear() == IhsDate.NA_YY
      && getMonth() == IhsDate.NA_MM_0 && getDate() == IhsDate.NA_DD
      && getHours() == 0 && getMinutes() == 0 && getSeconds() == 0;
    return !unknown;
  }

  public static void main(String args[])
  {
    System.out.println(
      "NA date........."
        + IhsDate.naDate_.toString()
        + "\n"
        + "naTimestamp()..."
        + naTimeStamp());
  }

  /**
   * naTimeStamp
   * @return String mm/dd/yyyy hh:mm:ss:t as 'not a date' value
   */
  public static final String naTimeStamp()
  {
    return IhsDate.NA_TIMESTAMP;
  }

  /** Pad a number with a leading 0 when it is at most 9 */
  private final String paddedNum(int i)
  {
    String s = String.valueOf(i);
    // Values 0-9 gain one leading zero, e.g. 7 becomes "07". Larger values are unchanged, e.g.
    // 1980.
    return (i <= 9) ? new String("0" + s) : s;
  }

  /** Restore from stream */
  public final void readObject(IhsObjInputStream in)
    throws IhsCouldNotDeserializeEx, IOException
  {
    // same order as writing
    setMonth(in.readInt());
    // The read order must match writeObject: month (0-11), day, year, hours, minutes, seconds,
    // tenth. Precision below a tenth of a second is not restored.
    setDate(in.readInt());
    setYear(in.readInt());
    setHours(in.readInt());
    setMinutes(in.readInt());
    setSeconds(in.readInt());
    setTenthOfSecond(in.readInt());
  }

  /** Form a server timestamp, or the 'not applicable' one for null */
  public static final String serverFormat(IhsDate ihsDate)
  {
    // A null date is sent as the not-applicable timestamp, so null and naDate_ encode identically.
    return (ihsDate == null) ? naTimeStamp() : ihsDate.asServerTimeStamp();
  }

  /** Set date value. This value is a day-of-the-month */
  public final void setDate(int i)
  {
    super.set(Calendar.DAY_OF_MONTH, i);
  }

  /** Set hour value */
  public void setHours(int h)
  {
    super.set(Calendar.HOUR_OF_DAY, h);
  }

  /** Set millisecond value */
  public final void setMilliSeconds(int i)
  {
    super.set(Calendar.MILLISECOND, i);
  }

  /** Set minute value */
  public final void setMinutes(int i)
  {
    super.set(Calendar.MINUTE, i);
  }

  /** Set month value */
  public final void setMonth(int i)
  {
    super.set(Calendar.MONTH, i);
  }

  /** Set second value */
  public final void setSeconds(int i)
  {
    super.set(Calendar.SECOND, i);
  }

  /** Set tenth of the second value */
  public final void setTenthOfSecond(int i)
  {
    // For example, 5 becomes 500 ms; any existing milliseconds are replaced.
    int mSec = i * 100;
    super.set(Calendar.MILLISECOND, mSec);
  }

  /** Set year value */
  public final void setYear(int i)
  {
    super.set(Calendar.YEAR, i);
  }

  /** Form a descriptive string */
  public final String toString()
  {
    StringBuffer s = new StringBuffer(80);
    // Unlike asServerTimeStamp, this uses "." before the tenth and an unpadded year, and it
    // appends the epoch milliseconds.
    s.append(CLASS_NAME).append("[d=").append(getMonthString()).append(
      SEP_DATE).append(getDayString()).append(SEP_DATE).append(getYear())
      .append(" t=").append(getHoursString()).append(SEP_TIME).append(
      getMinutesString()).append(SEP_TIME).append(getSecondsString())
      .append(SEP_MS).append(getTenthOfSecond()).append(" ms=").append(
      getTime().getTime()).append("]");
    return s.toString();
  }

  /** Write to stream */
  public final void writeObject(IhsObjOutputStream out)
    throws IhsCouldNotSerializeEx, IOException
  {
    // same order as reading
    out.writeInt(getMonth());
    // The month is written 0-based, unlike the 1-based month in server timestamps.
    out.writeInt(getDate());
    out.writeInt(getYear());
    out.writeInt(getHours());
    out.writeInt(getMinutes());
    out.writeInt(getSeconds());
    out.writeInt(getTenthOfSecond());
  }
}
