package com.syrerio.ihs.client.tecevent;

import java.util.Date;

/**
 * This class applies a formula for calculating number of seconds for time 
 *     components such as day and weeks.
 */

public class IhsTECEventTime 
{
  /*---------------------------------------------------------------
   *  Class constants
   *--------------------------------------------------------------*/
  private static final String CLASS_NAME = "IhsTECEventTime";
  /**
   * These values are not final, so every conversion below depends on them staying unchanged.
   */
  private static long SECONDS_PER_MINUTE = 1 * 60;
  private static long MINUTES_PER_HOUR   = 1 * 60;
  private static long SECONDS_PER_HOUR   = MINUTES_PER_HOUR * SECONDS_PER_MINUTE;
  private static long HOURS_PER_DAY      = 24;
  /**
   * 24 * 3600 gives 86,400 seconds a day, and 7 days give 604,800 a week.
   */
  private static long SECONDS_PER_DAY    = HOURS_PER_DAY * SECONDS_PER_HOUR;
  private static long DAYS_PER_WEEK      = 7;
  private static long SECONDS_PER_WEEK   = SECONDS_PER_DAY * DAYS_PER_WEEK;
  /**
   * A month is fixed at 30 days, so one month is 30 * 86,400 = 2,592,000 seconds, whatever the
   * calendar month.
   */
  private static long DAYS_PER_MONTH     = 1 * 30;
  private static long SECONDS_PER_MONTH  = SECONDS_PER_DAY * DAYS_PER_MONTH;

  
  /**
   * Convert days to seconds.
   * @param days is the component of time in the scope of the calculation.
   * @return the number of seconds from the days parameter.
   */ 
  public static long convertDaysToSeconds(long days)
  {
     // Long multiplication wraps silently for very large inputs, and negative inputs give negative
     // seconds.
     return (days * SECONDS_PER_DAY);
  }

  /**
   * Convert minutes to seconds.
   * @param minutes is the component of time in the scope of the calculation.
   * @return the number of seconds from the minutes parameter.
   */
  public static long convertMinutesToSeconds(long minutes)
  {
     return (minutes * SECONDS_PER_MINUTE);
  }

  /**
   * Convert months (of 30 days) to seconds.
   * @param months is the component of time in the scope of the calculation.
   * @return the number of seconds from the months parameter.
   */
  public static long convertMonthsToSeconds(long months)
  {
       return (months * SECONDS_PER_MONTH);
  }

  /**
   * Convert weeks to seconds.
   * @param weeks is the component of time in the scope of the calculation.
   * @return the number of seconds from the weeks parameter.
   */
  public static long convertWeeksToSeconds(long weeks)
  {
       return (weeks * SECONDS_PER_WEEK);
  }

  /**
   * Get the current time in seconds.
   * @return the number of seconds since the epoch.
   */
  public static long currentTime()
  { 
     // Date.getTime is in milliseconds; integer division drops the fraction, so 1,500 ms becomes 1
     // second.
     return ((new Date()).getTime())/1000;
  }

}
