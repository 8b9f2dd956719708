package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsJFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

/**
 * Locks the status history frame's menus and table while a long action runs, on top of the
 * protection the superclass gives.
 */
class IhsProtectSHF extends IhsJFrameProtect
{
    /*------------------------------------------------------------------------------
     * C O N S T A N T S 
     *-----------------------------------------------------------------------------*/

   private static final String COPYRIGHT =
      "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2003\nAll rights reserved";
   private static final String  CLASS_NAME               = "IhsProtectSHF";
   private static final String  RASstartAction           = "IhsProtectSHF:startAction";
   private static final String  RASstopAction            = "IhsProtectSHF:stopAction";

   private IhsStatusHistoryFrame frame_ = null;

    /*------------------------------------------------------------------------------
     * C L A S S   M E T H O D S 
     *-----------------------------------------------------------------------------*/

    /*-------------------------------------------------------------------------
     *
     * Constructor
     *
     * Purpose: Protects the supplied status history frame
     *
     * Input: IhsStatusHistoryFrame frame
     *
     *-----------------------------------------------------------------------*/

   IhsProtectSHF(IhsStatusHistoryFrame frame)
   {
      super(frame);
      frame_ = frame;
   }

    /*------------------------------------------------------------------------------
     * P R O T E C T E D   M E T H O D S 
     *-----------------------------------------------------------------------------*/

   /*-------------------------------------------------------------------------
    *
    * startAction
    *
    * Purpose: Start a long-running action.  This method cannot be
    *          overridden.
    *
    *-----------------------------------------------------------------------*/
   protected final void startAction()
   {
      boolean trace=IhsRAS.traceOn(
         1,
         2);
      long methodEntryTime=0;
      if(trace)
         methodEntryTime=IhsRAS.methodEntry(
            RASstartAction);
      
      // The superclass does its work first, on the calling thread; only the Swing changes are
      // deferred.
      super.startAction();

      //
      // Disable our menubar
      //
      SwingUtilities.invokeLater(new Runnable()
      {
         public final void run()
         {
            frame_.enableMenuItems(false);

            //
            // Disable table and get the wait cursor
            //
            if(frame_.table_!=null)
            {
               frame_.table_.setEnabled(false);
               frame_.table_.setCursor(
                  Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            }
         }
      });

      if(trace)
         IhsRAS.methodExit(
            RASstartAction,
            methodEntryTime);
      
   }

    /*-------------------------------------------------------------------------
     *
     * stopAction
     *
     * Purpose: Stop the current action
     *
     *-----------------------------------------------------------------------*/

   protected final void stopAction()
   {
      boolean trace=IhsRAS.traceOn(
         1,
         2);
      long methodEntryTime=0;
      if(trace)
         methodEntryTime=IhsRAS.methodEntry(
            RASstopAction);

      super.stopAction();

      //
      // Turn the switch back on and get the normal cursor.
      //	
      SwingUtilities.invokeLater(new Runnable()
      {
         public final void run()
         {
            frame_.enableMenuItems(true);

            if(frame_.table_!=null)
            {
               frame_.table_.setEnabled(true);
               frame_.table_.setCursor(
                  Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
         }
      });

      // This runs at once on the calling thread, which can be before the queued re-enable above
      // has run.
      frame_.clearJAARThread();

      if(trace)
         IhsRAS.methodExit(
            RASstopAction,
            methodEntryTime);
      
   }

}
