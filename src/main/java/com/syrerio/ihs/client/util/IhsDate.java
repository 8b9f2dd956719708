/*
 * Wraps GregorianCalendar with field accessors that read and write the calendar through get and
 * set. It also converts between the calendar and a fixed text timestamp of the form mm/dd/yyyy
 * hh:mm:ss:t, where t is tenths of a second. asServerTimeStamp writes that text and the static
 * getDate(String) reads it back. writeObject and readObject carry the same seven values (month,
 * day, year, hour, minute, second, tenths) as ints in that order, so any part below a tenth of a
 * second is dropped on both paths. A "not applicable" placeholder, 1 January 1980 at midnight, is
 * built once at class load; serverFormat returns it for null and isDateApplicable tests for it.
 * The two static compare methods return -1, 0 or 1 for either the calendar day or the time of day,
 * optionally reversed.
 */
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
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Adds serialization to the GregorianCalendar class.
 */

public class IhsDate extends GregorianCalendar implements IhsISerializable
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Co.\nAll rights reserved";

   private static final String CLASS_NAME = "IhsDate";

  /*
   * Data --------------------------------------------------------------------
   */

   // Used to parse a date string in the String constructor

   private static final SimpleDateFormat dateFormatter_ =
      new SimpleDateFormat();

  /*
   * Constants ----------------------------------------------------------------
   * ---
   */

   // date separater
   private static final String SEP_DATE = "/";

   // Field separator
   private static final String SEP = " ";

   // time separator
   private static final String SEP_TIME = ":";

   // tenth separator
   private static final String SEP_MS = ".";

   /*
    * Constants - the "not applicable" date -------------------------------------
    * ---
    */

   private static final int NA_MM = 1;

   /**
    * Calendar months count from zero, so January, written as 1 in NA_MM, is stored as 0 here.
    */
   private static final int NA_MM_0 = NA_MM - 1;

   private static final int NA_DD = 1;

   private static final int NA_YY = 1980;

   /*
    * Variable - the "not applicable" date -------------------------------------
    * ---
    */

   private static final IhsDate naDate_ =
      new IhsDate(NA_YY, NA_MM_0, NA_DD);

   /**
    * Static fields initialize from top to bottom, so this must stay below naDate_. With the values
    * above it evaluates to "01/01/1980 00:00:00:0".
    */
   private static final String NA_TIMESTAMP = naDate_.asServerTimeStamp();

  /*
   * Constants - see getDate(String timestamp)
   * --------------------------------
   */
   private static final String STS_SEP_DATE = "/";

   /**
    * Every time field in the parsed timestamp is split on the colon, the tenths included, so
    * "14:05:09:7" gives four tokens.
    */
   private static final String STS_SEP_TIME = ":";

   private static final String STS_SEP_FIELDS = " ";

   public IhsDate()
   {
      super();
   }

   public IhsDate(int year, int month, int date)
   {
      // The inherited three-argument constructor leaves hour, minute, second and millisecond at
      // zero, which is what gives naDate_ its midnight time.
      super(year, month, date);
   }

   public IhsDate(int year, int month, int date, int hour, int minute)
   {
      super(year, month, date, hour, minute);
   }

   // ------------------------------------------------------------------------
   //
   // This constructor produces a date that is set manually by parameter. The
   // tenth of second is left at zero.
   //
   // ------------------------------------------------------------------------
   public IhsDate(int year,
                  int month,
                  int dayOfMonth,
                  int hour,
                  int minute,
                  int second)
   {
      super(year, month, dayOfMonth, hour, minute, second);
   }

   // ------------------------------------------------------------------------
   //
   // This constructor produces a date that is set manually by parameter. The
   // tenth of second explicitly set.
   //
   // ------------------------------------------------------------------------
   public IhsDate(int year,
                  int month,
                  int dayOfMonth,
                  int hour,
                  int minute,
                  int second,
                  int tenthsOfSecond)
   {
      super(year, month, dayOfMonth, hour, minute, second);
      // Stored as milliseconds, tenths times 100, so 7 becomes 700 ms. A value of 10 or more
      // spills into the next second because the calendar is lenient by default.
      this.setTenthOfSecond(tenthsOfSecond);
   }

   public IhsDate(long timeInMilliseconds)
   {
      super();
      // The no-argument super call first sets the current time; this overwrites it with the given
      // epoch milliseconds.
      super.setTimeInMillis(timeInMilliseconds);
   }

   public IhsDate(String dateStr) throws ParseException
   {
      super();

      // The default SimpleDateFormat pattern depends on the default locale, so the accepted input
      // varies by locale. The formatter is shared by all instances and SimpleDateFormat is not
      // synchronized, so access to it is serialized here. Text that
      // does not match throws ParseException.
      Date date;
      synchronized (dateFormatter_)
      {
         date = dateFormatter_.parse(dateStr);
      }
      super.setTime(date);
   }

   // -------------------------------------------------------------------------
   // Puts the date and time in the form:
   //
   // mm/dd/yyyy hh:mm:ss:t
   //
   // ------------------------------------------------------------------------

   public final String asServerTimeStamp()
   {

      // paddedNum pads only to two digits, so the year keeps its own width, and the tenths digit
      // is appended unpadded. Example: 5 March 2001 at 09:07:03.450 gives "03/05/2001 09:07:03:4".
      StringBuffer tsbuf = new StringBuffer(100);

      tsbuf.append(this.getMonthString()).
            append(SEP_DATE).
            append(this.getDayString()).
            append(SEP_DATE).
            append(this.getYearString());
      tsbuf.append(SEP);
      tsbuf.append(this.getHoursString());
      tsbuf.append(SEP_TIME);
      tsbuf.append(this.getMinutesString());
      tsbuf.append(SEP_TIME);
      tsbuf.append(this.getSecondsString());
      tsbuf.append(SEP_TIME);
      tsbuf.append(this.getTenthOfSecond());

      return(tsbuf.toString());

   }

   /*
    * Compare ------------------------------------------------------------------
    * ---
    */

   // ------------------------------------------------------------------------
   // Used exclusively to do compares between Date objects and do
   // ascending and descending compares.
   //
   // ------------------------------------------------------------------------
   public static final int compareByDate(IhsDate date1,
                                         IhsDate date2,
                                         IhsSortOrder sortdir)
   {

      int cmp04date = 0;

      // Only year, month and day take part, so two instances on the same day but at different
      // hours compare as 0. Fields are checked from most to least significant, and the first
      // difference decides.
      int date1year = date1.getYear();
      int date2year = date2.getYear();

      int date1month = date1.getMonth();
      int date2month = date2.getMonth();

      int date1date = date1.getDate();
      int date2date = date2.getDate();

      if (date1year < date2year)
      {
         cmp04date = -1;
      }
      else if (date1year > date2year)
      {
         cmp04date = 1;
      }
      else if (date1month < date2month)
      {
         cmp04date = -1;
      }
      else if (date1month > date2month)
      {
         cmp04date = 1;
      }
      else if (date1date < date2date)
      {
         cmp04date = -1;
      }
      else if (date1date > date2date)
      {
         cmp04date = 1;
      }
      else
      {
         cmp04date = 0;
      }

      // For descending order the two non-zero results swap and 0 stays 0. Any other order value
      // keeps the ascending result.
      if (sortdir.getValue() == IhsSortOrder.DSC)
      {
         if (cmp04date == -1)
         {
            cmp04date = 1;
         }
         else if (cmp04date == 1)
         {
            cmp04date = -1;
         }
      }
      return(cmp04date);
   }

   // ------------------------------------------------------------------------
   // Compares two time objects
   //
   // ------------------------------------------------------------------------
   public static final int compareByTime(IhsDate date1,
                                         IhsDate date2,
                                         IhsSortOrder sortdir)
   {
      int cmp04date = 0;

      // Only the time of day is compared, from hour down to full milliseconds rather than tenths,
      // so 23:00 on one day sorts after 01:00 on a later day.
      int date1hours = date1.getHours();
      int date2hours = date2.getHours();

      int date1minutes = date1.getMinutes();
      int date2minutes = date2.getMinutes();

      int date1seconds = date1.getSeconds();
      int date2seconds = date2.getSeconds();

      int date1ms = date1.getMilliSeconds();
      int date2ms = date2.getMilliSeconds();

      if (date1hours < date2hours)
      {
         cmp04date = -1;
      }
      else if (date1hours > date2hours)
      {
         cmp04date = 1;
      }
      else if (date1minutes < date2minutes)
      {
         cmp04date = -1;
      }
      else if (date1minutes > date2minutes)
      {
         cmp04date = 1;
      }
      else if (date1seconds < date2seconds)
      {
         cmp04date = -1;
      }
      else if (date1seconds > date2seconds)
      {
         cmp04date = 1;
      }
      else if (date1ms < date2ms)
      {
         cmp04date = -1;
      }
      else if (date1ms > date2ms)
      {
         cmp04date = 1;
      }
      else
      {
         cmp04date = 0;
      }

      if (sortdir.getValue() == IhsSortOrder.DSC)
      {
         if (cmp04date == -1)
         {
            cmp04date = 1;
         }
         else if (cmp04date == 1)
         {
            cmp04date = -1;
         }
      }

      return(cmp04date);
   }

   public final int getDate()
   {
      // DATE is the 1-based day of the month. This instance form is separate from the static
      // getDate(String) parser below.
      return(super.get(DATE));
   }

   // ------------------------------------------------------------------------
   // Parses a server timestamp of the form mm/dd/yyyy hh:mm:ss:t
   //
   // ------------------------------------------------------------------------
   public static final IhsDate getDate(String serverTS)
   {

      boolean tracing = IhsRAS.traceOn(256, 32);

      int year = 1980;
      int month = 0;
      int day = 0;
      int hours = 0;
      int minutes = 0;
      int seconds = 0;
      int tenthsOfSecond = 0;

      // With default delimiters StringTokenizer splits on whitespace, so the text must hold
      // exactly one date part and one time part. A run of spaces counts as a single separator.
      StringTokenizer stok = new StringTokenizer(serverTS);
      if (stok.countTokens() != 2)
      {
         if (tracing)
            System.out.println(" Timestamp string passed is of invalid format ");
         // A wrong shape does not throw. Each such case returns the same fallback, built from year
         // 0, month index 1 and day 0 and normalized by the lenient calendar. Its year is not
         // 1980, so isDateApplicable returns true for it.
         return(new IhsDate(0, 1, 0, 0, 0, 0, 0));
      }

      String sdate = stok.nextToken();
      String stime = stok.nextToken();
      if (tracing)
         System.out.println(sdate + "  " + stime);

      StringTokenizer sdtok =
         new StringTokenizer(sdate, STS_SEP_DATE);
      if (sdtok.countTokens() != 3)
      {
         if (tracing)
            System.out.println(" Timestamp string's date  passed is of invalid format ");
         return(new IhsDate(0, 1, 0, 0, 0, 0, 0));
      }

      // Fields come in the order month, day, year. Integer.parseInt throws NumberFormatException
      // for a non-numeric field and nothing here catches it, so only wrong token counts get the
      // fallback.
      month = Integer.parseInt(sdtok.nextToken());
      day = Integer.parseInt(sdtok.nextToken());
      year = Integer.parseInt(sdtok.nextToken());
      if (tracing)
         System.out.println(month + "  " + day + "  " + year);

      StringTokenizer sttok =
         new StringTokenizer(stime, STS_SEP_TIME);
      // Four colon-separated fields are required, the last one being tenths of a second.
      if (sttok.countTokens() != 4)
      {
         if (tracing)
            System.out.println(" Timestamp string's time passed is of invalid format ");
         return(new IhsDate(0, 1, 0, 0, 0, 0, 0));
      }

      hours = Integer.parseInt(sttok.nextToken());
      minutes = Integer.parseInt(sttok.nextToken());
      seconds = Integer.parseInt(sttok.nextToken());
      tenthsOfSecond = Integer.parseInt(sttok.nextToken());
      if (tracing)
         System.out.println(hours + "  " + minutes + "  " + seconds +
                            "  " + tenthsOfSecond);

      // Example: "03/15/2001 14:05:09:7" yields year 2001, month index 2, day 15, time 14:05:09
      // and 700 ms.
      return(new IhsDate(year,
                         month - 1,//Jan=0;Dec=11
                         day,
                         hours,
                         minutes,
                         seconds,
                         tenthsOfSecond));

   }

   public final String getDayString()
   {
      return(paddedNum(this.getDate()));
   }

   public final int getHours()
   {
      // HOUR_OF_DAY runs from 0 to 23, so the timestamp uses a 24-hour clock.
      return(super.get(HOUR_OF_DAY));
   }

   public final String getHoursString()
   {
      return(paddedNum(this.getHours()));
   }

   public final int getMilliSeconds()
   {
      return(super.get(MILLISECOND));
   }

   public final int getMinutes()
   {
      return(super.get(MINUTE));
   }

   public final String getMinutesString()
   {
      return(paddedNum(this.getMinutes()));
   }

   public final int getMonth()
   {
      return(super.get(MONTH));
   }

   public final String getMonthString()
   {
      // Converts the zero-based calendar month to the 1-based form used in text, so January prints
      // as "01".
      return(paddedNum(this.getMonth() + 1));
   }

   public final int getSeconds()
   {
      return(super.get(SECOND));
   }

   public final String getSecondsString()
   {
      return(paddedNum(this.getSeconds()));
   }

   /*
    * Note: Tenth of secs is milliseconds divided by 100
    */
   public final int getTenthOfSecond()
   {
      // Integer division truncates, so 999 ms reads as 9 tenths and 99 ms reads as 0.
      return(this.getMilliSeconds() / 100);
   }

   public final String getTenthOfSecondString()
   {
      return(paddedNum(this.getTenthOfSecond()));
   }

   public final int getYear()
   {
      return(super.get(YEAR));
   }

   public final String getYearString()
   {
      return(paddedNum(this.getYear()));
   }

   /**
    * False when the date is the "not applicable" date 01/01/1980 00:00:00.
    */
   public final boolean isDateApplicable()
   {
      // Milliseconds are not checked, so 1 January 1980 at midnight with any sub-second part still
      // counts as not applicable. Month 0 here is January.
      return(!(this.getYear() == 1980 &&
               this.getMonth() == 0 &&
               this.getDate() == 1 && this.getHours() == 0 &&
               this.getMinutes() == 0 && this.getSeconds() == 0));
   }

   public static void main(String[] args)
   {

      // Prints the placeholder date and its timestamp as a quick manual check of the static setup.
      System.out.println("NA date.........".concat(naDate_.toString()) + "\n" +
                         "naTimestamp()..." + naTimeStamp());
   }

   public static final String naTimeStamp()
   {
      return(NA_TIMESTAMP);
   }

   private final String paddedNum(int num)
   {

      String ns = String.valueOf(num);
      // Adds a leading zero to values up to 9, so 7 becomes "07" while 12 and 1980 stay as they
      // are.
      return(num <= 9 ? new String("0" + ns) : ns);
   }

   /*
    * I/O ---------------------------------------------------------------------
    */

   public final void readObject(IhsObjInputStream istream)
      throws IhsCouldNotDeserializeEx, IOException
   {
      // Reads the seven ints in exactly the order writeObject wrote them, so any other order would
      // shift values into the wrong fields. The time zone is not in the stream; it stays whatever
      // this object already holds.
      this.setMonth(istream.readInt());
      this.setDate(istream.readInt());
      this.setYear(istream.readInt());
      this.setHours(istream.readInt());
      this.setMinutes(istream.readInt());
      this.setSeconds(istream.readInt());
      this.setTenthOfSecond(istream.readInt());
   }

   public static final String serverFormat(IhsDate date)
   {
      // A null date serializes as the not-applicable timestamp, so callers get text either way.
      return((date == null) ? naTimeStamp() : date.asServerTimeStamp());
   }

   public final void setDate(int val)
   {
      super.set(DATE, val);
   }

   public void setHours(int val)
   {
      super.set(HOUR_OF_DAY, val);
   }

   public final void setMilliSeconds(int val)
   {
      super.set(MILLISECOND, val);
   }

   public final void setMinutes(int val)
   {
      super.set(MINUTE, val);
   }

   public final void setMonth(int val)
   {
      super.set(MONTH, val);
   }

   public final void setSeconds(int val)
   {
      super.set(SECOND, val);
   }

   public final void setTenthOfSecond(int val)
   {
      // Replaces the milliseconds outright, so any sub-tenth part set earlier is discarded.
      super.set(MILLISECOND, val * 100);
   }

   public final void setYear(int val)
   {
      super.set(YEAR, val);
   }

   public final String toString()
   {

      StringBuffer sb = new StringBuffer(80);
      // Unlike asServerTimeStamp, the year here is not passed through paddedNum, a dot comes
      // before the tenths, and the epoch milliseconds are appended. This form is meant for
      // tracing, not for getDate(String).
      sb.append(CLASS_NAME).append("[").
      append("d=").
      append(this.getMonthString()).
      append(SEP_DATE).
      append(this.getDayString()).
      append(SEP_DATE).
      append(this.getYear()).
      append(" ").
      append("t=").
      append(this.getHoursString()).
      append(SEP_TIME).
      append(this.getMinutesString()).
      append(SEP_TIME).
      append(this.getSecondsString()).
      append(SEP_MS).
      append(this.getTenthOfSecond()).
      append(" ").
      append("ms=").
      append(this.getTime().getTime()).
      append("]");

      return(new String(sb));
   }

   public final void writeObject(IhsObjOutputStream ostream)
      throws IhsCouldNotSerializeEx, IOException
   {
      // Writes seven ints in the fixed order readObject expects. Only tenths of a second survive,
      // so 450 ms comes back as 400 ms.
      ostream.writeInt(this.getMonth());
      ostream.writeInt(this.getDate());
      ostream.writeInt(this.getYear());
      ostream.writeInt(this.getHours());
      ostream.writeInt(this.getMinutes());
      ostream.writeInt(this.getSeconds());
      ostream.writeInt(this.getTenthOfSecond());
   }
}
