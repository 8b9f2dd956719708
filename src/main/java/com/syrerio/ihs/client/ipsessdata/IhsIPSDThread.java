package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.commondefs.IhsAObserverUpdate;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import javax.swing.SwingUtilities;

/**
 * <pre>
 *
 * GENERAL DESCRIPTION
 *    Provides the thread that updates the session data and active socket
 *    displays after their settings have changed.
 *
 * </pre>
 */

public class IhsIPSDThread extends java.lang.Thread
{
   private static final String   COPYRIGHT = 
       "Licensed Materials-Property Example Widgets Inc\n" +
       "5697-GEM\n" +
       "(c)Example Widgets Inc 1997,2001\n" +
       "All rights reserved";
   private static final String CLASS_NAME = "IhsIPSDThread";


   /**
    * Trace tags pair the class name with each method, so entry and exit records from the
    * constructor, run and redisplaySessData can be told apart.
    */
   private static final String RASconstructor = CLASS_NAME + ":IhsIPSDThread";
   private static final String RASrun = CLASS_NAME + ":run";
   private static final String RASredisplaySessData = CLASS_NAME + ":redisplaySessData";


   // Frames (windows) that will show session data updates

   private IhsIPSDSessDataFrame     sessDataFrame_;
   /**
    * Either frame may be null. run skips the work for whichever window is absent.
    */
   private IhsIPSDActSockFrame      actSockFrame_;

   // The setting update that indicated that the thread is needed

   private Object                   update_;

   /**
    * <pre>
    *
    * PURPOSE
    *   Constructor for class IhsIPSDThread. Constructs a new thread
    *   to update the session data that is displayed.
    *
    * DESIGN QUALITIES
    *   Supports debugging for method start and finish.
    *   Used by other classes in the application to create IhsIPSDThread
    *   objects.
    *
    * PRE-CONDITIONS
    *   none
    *
    * POST-CONDITIONS
    *   The thread to refresh session data will be constructed so that
    *   it can be started to do the update
    *
    * ERROR-CONDITIONS
    *   none
    *
    * PARAMETERS
    *   <OL>
    *   <LI> Reference to session data window
    *   <LI> Reference to active sockets frame
    *   <LI> Setting update to determine when this thread is created
    *   </OL>
    * </pre>
    */
   public IhsIPSDThread(IhsIPSDSessDataFrame sessDataFrame,
                        IhsIPSDActSockFrame actSockFrame,
                        IhsAObserverUpdate update)
   {

      // The constructor only stores references. All table work happens later, once run is
      // started.
      sessDataFrame_ = sessDataFrame;
      actSockFrame_  = actSockFrame;
      update_        = update;

      if (IhsRAS.traceOn(16, 16))
      {
         IhsRAS.methodEntryExit(RASconstructor,
                                IhsRAS.toString(sessDataFrame),
                                IhsRAS.toString(actSockFrame),
                                IhsRAS.toString(update));
      }
   }

   /**
    * <pre>
    *
    * PURPOSE
    *    Update the windows that show session data. Will redisplay data
    *    from the (new) model corresponding to current sort and filter
    *    parameters.
    *
    * DESIGN QUALITIES
    *    Debugging support for entry and exit points implemented.
    *
    * PRE-CONDITIONS
    *    <OL>
    *    <LI> If any sort or filter operations need to be performed then
    *         the model (IhsIPSDModel) must be updated before calling
    *         this method
    *    <LI> The windows that show session data (sessDataFrame_) must
    *         have been created
    *    </OL>
    *
    * POST-CONDITIONS
    *    The session data that is shown in this dialog will be updated based
    *    on sort criteria and session data obtained through the model.
    *
    * ERROR-CONDITIONS
    *    Possible NullPointerExceptions if methods are called out of sequence.
    *
    * PARAMETERS
    *    none
    * </pre>
    */

   private final void redisplaySessData()
   {
      final boolean traceOn = IhsRAS.traceOn(16, 4);
      final long method = (traceOn? IhsRAS.methodEntry(RASredisplaySessData):0L);

      // Rebuild the columns of the session data table and sort it again, on the Swing event
      // dispatch thread, which paints the table

      SwingUtilities.invokeLater(new Runnable(){
            public void run(){
      sessDataFrame_.getSessDataJTable().clearListData();
      // Order matters here. List data is cleared first, then the columns are defined, created from
      // the model and sized. sortListData runs last so that the sort applies to the rebuilt
      // columns.
      sessDataFrame_.getSessDataJTable().setListColumns();
      sessDataFrame_.getSessDataJTable().createDefaultColumnsFromModel();
      sessDataFrame_.getSessDataJTable().setColumnSizes();
      sessDataFrame_.getSessDataJTable().setColumnModel(sessDataFrame_.getSessDataJTable().getColumnModel());
      sessDataFrame_.sortListData();
            }
      });
      // The repaint is posted to the Swing event dispatch thread, so it runs after this method
      // returns and after any events already queued.
      SwingUtilities.invokeLater(new Runnable(){
            public void run(){
               sessDataFrame_.repaint();
            }
      });

      if (traceOn)
      {
         IhsRAS.methodExit(RASredisplaySessData, method);
      }
   }

   /**
    * <pre>
    *
    * PURPOSE
    *   Apply a settings update to the session data and active socket
    *   displays.
    *
    * DESIGN QUALITIES
    *   <OL>
    *   <LI> A change of the displayed columns rebuilds the tables.
    *   <LI> A change of the sort order or of the filters sorts the
    *        displayed data again.
    *   <LI> The method includes RAS support.
    *   </OL>
    *
    * PRE-CONDITIONS
    *   The model must have been created.
    *
    * POST-CONDITIONS
    *   Session data displays will be repainted to reflect any sort and filter
    *   options (where applicable) based on current session data.
    *
    * ERROR-CONDITIONS
    *   none
    *
    * PARAMETERS
    *   none
    * </pre>
    */

   public final void run()
   {
      final boolean traceOn = IhsRAS.traceOn(16, 2);
      final long method = (traceOn? IhsRAS.methodEntry(RASrun) : 0L);

      // Only settings updates are processed; windows that are not
      // currently shown are skipped.

      IhsIPSDSettingsUpdate theUpdate = ((update_ instanceof IhsIPSDSettingsUpdate)  ?
                                       (IhsIPSDSettingsUpdate)update_            :
                                       null);

      // A null update, or an update of any type other than IhsIPSDSettingsUpdate, falls through,
      // and run then does nothing apart from tracing.
      if (theUpdate!=null)
      {
         // These branches form an else-if chain. When "D1" has changed, the "D0" and filter checks
         // are never made; the rebuild path sorts the session table itself.
         if (theUpdate.isPropertyChanged("D1"))
         {
            if (sessDataFrame_!=null)
            {
               redisplaySessData();
            }
            if (actSockFrame_!=null)
            {
               // This is the same rebuild as redisplaySessData, also on the event thread, but this
               // table also calls synchUilModel and ends with refreshListData instead of a sort.
               SwingUtilities.invokeLater(new Runnable(){
                     public void run(){
               actSockFrame_.getActSockJTable().clearListData();
               actSockFrame_.getActSockJTable().setListColumns();
               actSockFrame_.getActSockJTable().createDefaultColumnsFromModel();
               actSockFrame_.getActSockJTable().setColumnSizes();
               actSockFrame_.getActSockJTable().setColumnModel(actSockFrame_.getActSockJTable().getColumnModel());
               actSockFrame_.getActSockJTable().synchUilModel();
               actSockFrame_.refreshListData();
                     }
               });
            }
         }
         else if (theUpdate.isPropertyChanged("D0"))
         {
            // Only a sort is done here. The columns are left as they are.
            if (sessDataFrame_!=null)
            {
               sessDataFrame_.sortListData();
            }
            if (actSockFrame_!=null)
            {
               actSockFrame_.sortListData();
            }
         }
         // Also do  sort if filter changed
         else if (theUpdate.isPropertyChanged("G6_F_IPADDR")   ||
                  theUpdate.isPropertyChanged("G7_F_TYPE")     ||
                  theUpdate.isPropertyChanged("G8_F_STATUS")   ||
                  theUpdate.isPropertyChanged("G9_F_LU")       ||
                  theUpdate.isPropertyChanged("G10_F_APPL")    ||
                  theUpdate.isPropertyChanged("G11_F_LOGICAL"))
         {
            // Filter changes re-sort only the session data window. The active socket window is not
            // touched.
            if (sessDataFrame_!=null)
            {
               sessDataFrame_.sortListData();
            }
         }

         // Clear the update now that we have processed it

         update_ = null;
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASrun, method);
      }
   }

}  // End IhsIPSDThread class
