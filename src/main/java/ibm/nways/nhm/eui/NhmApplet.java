/*
 * Abstract applet base that works out a reporting time window and lets the user change it. init
 * must run first, because it installs the layout and the shared Calendar that every date
 * calculation uses. portNumber must be set and createDataRetriever called before getTimeParms,
 * since relative ranges read the server's current time and report settings through dataRetriever.
 * The New Time Range button added by addButtons leads to getNewTimeRange, which recomputes the
 * dates from a dialog and then calls the subclass's newTimeRangeSelected. The Help button opens a
 * help page through the applet context.
 */
package ibm.nways.nhm.eui;

import ibm.nways.ras.Traces;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;

public abstract class NhmApplet
   extends Applet
   implements ActionListener
{
   private Calendar cal;

   private Button pbNewTimeRange;
   private Button pbHelp;

   protected Panel p1;

   protected NhmDataRetriever dataRetriever;

   /**
    * timeRange codes are 0 for absolute dates, 2 for hours, 3 for days, 4 for weeks and 5 for
    * months; timeValue is the number of those units.
    */
   protected int timeRange = 0, timeValue = 0;
   protected Date startDate, endDate;
   /**
    * Parses start_date and end_date in the default locale's long date-and-time style; init sets
    * its time zone to the default.
    */
   protected DateFormat df = DateFormat.getDateTimeInstance(
                                                             DateFormat.
                                                             LONG,
                                                             DateFormat.
                                                             LONG);
   protected ResourceBundle appRes = ResourceBundle.getBundle (
                                                             "ibm.nways.nhm.eui.AppletResources"
                                                             );
   protected int portNumber;

   public
   void
   actionPerformed(
      ActionEvent ae
      )
   {
      if (ae.getSource( ) == pbNewTimeRange)
         getNewTimeRange( );
      else
         if (ae.getSource( ) == pbHelp)
         {
            NhmHelpRef urlObj = new NhmHelpRef(this);
            getAppletContext( ).showDocument(urlObj.getURL( this ));
         }
   }

   /**
    * Must follow init, because it places the button row in the South area of the BorderLayout that
    * init installs.
    */
   public
   void
   addButtons(
      )
   {
      p1 = new Panel( );
      pbNewTimeRange = new Button (appRes.getString("s_newTime"));
      p1.add(pbNewTimeRange);
      pbHelp = new Button (appRes.getString("s_help"));
      p1.add(pbHelp);
      add("South", p1);
      pbNewTimeRange.addActionListener(this);
      pbHelp.addActionListener(this);
   }

   protected
   void
   createDataRetriever(
                      )
   {
      // Aimed at the host the applet's page came from, so portNumber must be set before this call.
      dataRetriever = new NhmDataRetriever(getDocumentBase( ).getHost( ),
                                           portNumber);
   }


   // Return the list of nodes in this applet.
   // PRE: init( ) sets the applets data members.
   public
   String
      []
   getHostParms(
               )
   {
      // Defaults to one host when number_of_nodes is absent or not a number; Integer.parseInt
      // throws NumberFormatException for null as well. Names come from host_name_1 up to
      // host_name_N, and a missing parameter leaves null in its slot.
      int nodes = 1;

      try
      {
         nodes = Integer.parseInt(getParameter("number_of_nodes"));
      }
      catch (NumberFormatException nfe)
      {
      }

      String hosts[] = new String[nodes];

      for (int i = 0; i < nodes; i++)
         hosts[i] = getParameter("host_name_" + String.valueOf(i + 1));

      return hosts;
   }

   public
   Insets
   getInsets(
      )
   {
      // Fixed margins: 40 at the top, 10 on each side and 20 at the bottom.
      return new Insets (40, 10, 20, 10 );
   }

   public
   void
   getNewTimeRange(
      )
   {
      String timeTitle = appRes.getString("s_timeTitle");

      // The dialog needs a Frame as its owner, so the applet must sit somewhere inside one.
      Component dc = getParent( );

      while (! (dc instanceof Frame))
         dc = dc.getParent( );

      TimeRangeDialog trd = new TimeRangeDialog(this, (Frame) dc,
                                                timeTitle, startDate,
                                                timeRange, timeValue);

      trd.show( );

      // result 2 means the dialog was cancelled
      if (trd.getResult( ) != 2)
      {
         startDate = trd.getStartDate( );

         // range 0 is an absolute start/end date
         if (trd.getTimeRange( ) == 0)
            endDate = trd.getEndDate( );
         else
         {
            // Relative ranges count forward from the chosen start. Fixed units widen the length to
            // long before multiplying: 4 weeks is 4 × 604,800,000 = 2,419,200,000 ms, which is
            // past int's limit of 2,147,483,647. Months go through the Calendar instead because
            // month lengths vary.
            int timeLength = trd.getTimeLength( );

            switch (trd.getTimeRange( ))
            {
               case 2:  // hours
                  endDate = new Date(startDate.getTime( ) + ( (long)
                                     timeLength * 3600000));
                  break;
               case 3:  // days
                  endDate = new Date(startDate.getTime( ) + ( (long)
                                     timeLength * 86400000));
                  break;
               case 4:  // weeks
                  endDate = new Date(startDate.getTime( ) + ( (long)
                                     timeLength * 604800000));
                  break;
               case 5:  // months
                  cal.setTime(startDate);
                  cal.add(cal.MONTH, timeLength);
                  endDate = cal.getTime( );
                  break;
            }
         }

         // Reached only when the dialog was not cancelled, after startDate and endDate hold the
         // new window.
         newTimeRangeSelected( );
      }
   }

   public
   void
   getTimeParms(
      )
   {
      // end_date is parsed before start_date because the start's fallback, one day (86,400,000 ms)
      // before the end, needs it. Any failure, including an absent parameter, is logged and
      // replaced; the end falls back to the current time.
      String timeRangeString = getParameter("time_range");

      if (timeRangeString == null)
      {
         // absolute start/end date
         timeRange = 0;

         String endDateStr = getParameter("end_date");

         try
         {
            endDate = df.parse(endDateStr);
         }
         catch (Exception e)
         {
            Traces.logException(e);
            Traces.logWarning(this,
                              "Error parsing end date, using current date.");
            endDate = new Date( );
         }

         String startDateStr = getParameter("start_date");

         try
         {
            startDate = df.parse(startDateStr);
         }
         catch (Exception e)
         {
            Traces.logException(e);
            Traces.logWarning(this,
                              "error parsing start date, using endDate - one day");
            startDate = new Date(endDate.getTime( ) - 86400000);
         }
      }
      else
      {
         // time_length falls back to 1 when it is absent or not a number. Relative ranges end at
         // the server's current time, rounded down. An unrecognised time_range value leaves
         // timeRange and both dates unchanged.
         try
         {
            timeValue =
               Integer.parseInt(getParameter("time_length"));
         }
         catch (NumberFormatException nfe)
         {
            timeValue = 1;
         }

         if (timeRangeString.equals("HOURS"))
         {
            // hours
            timeRange = 2;
            // Example: a current time of 14:37 with time_length 3 gives an end of 14:00 and a
            // start of 11:00.
            endDate = roundToLastHour(
                                      dataRetriever.getCurrentTime( ));
            startDate = new Date(endDate.getTime( ) - (timeValue *
                                                       3600000L));
         }
         else
            if (timeRangeString.equals("DAYS"))
            {
               // days
               timeRange = 3;
               // The end is today's midnight, so the window covers whole days before today.
               endDate = roundToLastDay(dataRetriever.getCurrentTime( ));
               startDate = new Date(endDate.getTime( ) - (timeValue *
                                                          86400000L));
            }
            else
               if (timeRangeString.equals("WEEKS"))
               {
                  // weeks
                  timeRange = 4;

                  // The end moves back from today's midnight to the most recent start-of-week day,
                  // today included. With Monday (1) as the start day, a Thursday (4) moves back 3
                  // days. With Wednesday (3) as the start day, a Monday (1) moves (3 - 1) - 7 = -5
                  // days, to the previous Wednesday.
                  endDate = roundToLastDay(
                                           dataRetriever.getCurrentTime( ));
                  cal.setTime(endDate);

                  int dayOfWeek = cal.get(cal.DAY_OF_WEEK) - 1;

                  if (dayOfWeek == 0)
                     dayOfWeek = 7;  // convert from java (1 = sunday) to 1 = monday

                  int desiredDayOfWeek;

                  try
                  {
                     desiredDayOfWeek =
                        Integer.parseInt(dataRetriever.getReportSetting(
                           "start_day_of_week"));
                  }
                  catch (NumberFormatException nfe)
                  {
                     desiredDayOfWeek = 1;  // default to monday
                  }

                  if (dayOfWeek > desiredDayOfWeek)
                     cal.add(cal.DAY_OF_MONTH, -(dayOfWeek -
                                                 desiredDayOfWeek));
                  else
                     if (dayOfWeek < desiredDayOfWeek)
                        cal.add(cal.DAY_OF_MONTH,
                                (desiredDayOfWeek - dayOfWeek) - 7);

                  endDate = cal.getTime( );
                  startDate = new Date(endDate.getTime( ) - (timeValue *
                                                             604800000L));
               }
               else
                  if (timeRangeString.equals("MONTHS"))
                  {
                     // months
                     timeRange = 5;
                     // The end becomes midnight on the 1st of the current month, and the start is
                     // timeValue months earlier. On the 15th with time_length 2, the end is the
                     // 1st of this month and the start is the 1st two months back.
                     endDate = roundToLastDay(
                                              dataRetriever.getCurrentTime( ));

                     cal.setTime(endDate);
                     cal.add(cal.DAY_OF_MONTH, (1 - cal.get(
                                                cal.DAY_OF_MONTH)));
                     endDate = cal.getTime( );
                     cal.add(cal.MONTH, -timeValue);
                     startDate = cal.getTime( );
                  }
      }
   }

   public
   void
   init(
      )
   {
      // Creates the shared Calendar and sets the time zone of the date format; every later date
      // method relies on both.
      setLayout(new BorderLayout( ));

      cal = Calendar.getInstance( );
      df.setTimeZone(TimeZone.getDefault( ));
   }

   public
   abstract void
   newTimeRangeSelected(
      );

   /**
    * Reaches midnight by subtracting each field's current value, so 14:37:12.500 loses 14 h, 37
    * min, 12 s and 500 ms. It overwrites the shared cal, so callers reset cal afterwards, as the
    * week and month branches do.
    */
   private
   Date
   roundToLastDay(
      Date date
      )
   {
      cal.setTime(date);
      // truncate to the start of the day
      cal.add(cal.HOUR_OF_DAY,
              -cal.get(cal.HOUR_OF_DAY));
      cal.add(cal.MINUTE,
              -cal.get(cal.MINUTE));
      cal.add(cal.SECOND,
              -cal.get(cal.SECOND));
      cal.add(cal.MILLISECOND,
              -cal.get(cal.MILLISECOND));
      return (cal.getTime( ));
   }

   /**
    * Same subtraction as roundToLastDay, but the hour is kept.
    */
   private
   Date
   roundToLastHour(
      Date date
      )
   {
      cal.setTime(date);
      // truncate to the start of the hour
      cal.add(cal.MINUTE,
              -cal.get(cal.MINUTE));
      cal.add(cal.SECOND,
              -cal.get(cal.SECOND));
      cal.add(cal.MILLISECOND,
              -cal.get(cal.MILLISECOND));
      return (cal.getTime( ));
   }

}
