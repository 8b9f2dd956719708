/*
 * Checks how IhsDate parses and formats server timestamps, how it treats the "not applicable" date
 * and input that does not parse, and how it compares dates by day or by time.
 */
package com.syrerio.ihs.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.ihs.client.commondefs.IhsSortOrder;

import org.junit.Test;

/**
 * Server timestamps (mm/dd/yyyy hh:mm:ss:t) and the "not applicable" date of IhsDate.
 */
public class IhsDateTest
{
  @Test
  public void notApplicableTimestamp()
  {
    // The not-applicable stamp is the fixed value 01/01/1980 00:00:00:0; parsing it gives a date
    // that reports not applicable, and formatting null gives the same stamp.
    assertEquals("01/01/1980 00:00:00:0", IhsDate.naTimeStamp());
    assertFalse(IhsDate.getDate(IhsDate.naTimeStamp()).isDateApplicable());
    assertEquals(IhsDate.naTimeStamp(), IhsDate.serverFormat(null));
  }

  @Test
  public void serverTimestampRoundTrip()
  {
    // The month text 03 parses to 2 because months count from zero, and formatting again gives
    // back the whole string, tenth of a second included.
    IhsDate d = IhsDate.getDate("03/05/2004 14:07:09:2");
    assertTrue(d.isDateApplicable());
    assertEquals(2004, d.getYear());
    assertEquals(2, d.getMonth()); // January is 0
    assertEquals(5, d.getDate());
    assertEquals("03/05/2004 14:07:09:2", d.asServerTimeStamp());
  }

  @Test
  public void malformedTimestampGivesFixedDate()
  {
    // The tenth of a second is required.
    IhsDate d = IhsDate.getDate("03/05/2004 14:07:09");
    // The two dates are compared through their formatted stamps, so the test depends only on
    // asServerTimeStamp.
    assertEquals(new IhsDate(0, 1, 0, 0, 0, 0, 0).asServerTimeStamp(), d.asServerTimeStamp());
  }

  @Test
  public void compareByDateIgnoresTimeOfDay()
  {
    IhsDate morning = IhsDate.getDate("03/05/2004 08:00:00:0");
    IhsDate evening = IhsDate.getDate("03/05/2004 20:00:00:0");
    IhsDate nextDay = IhsDate.getDate("03/06/2004 01:00:00:0");
    // compareByDate returns 0 for the same day at 08:00 and 20:00, and DSC flips the sign;
    // compareByTime does see the hours and orders morning first.
    assertEquals(0, IhsDate.compareByDate(morning, evening, new IhsSortOrder(IhsSortOrder.ASC)));
    assertEquals(-1, IhsDate.compareByDate(evening, nextDay, new IhsSortOrder(IhsSortOrder.ASC)));
    assertEquals(1, IhsDate.compareByDate(evening, nextDay, new IhsSortOrder(IhsSortOrder.DSC)));
    assertEquals(-1, IhsDate.compareByTime(morning, evening, new IhsSortOrder(IhsSortOrder.ASC)));
  }
}
