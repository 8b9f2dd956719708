/*
 * Locks a session-data frame while an action runs and unlocks it afterward. Unlike the
 * single-table frames, this one handles two tables, the summary table and the detail table.
 * startAction runs the inherited IhsJFrameProtect step, sets menu items with code 1005, then
 * disables each table that exists and shows a wait cursor over it. stopAction re-enables each
 * table with the default cursor, and it restores menu items and blanks the status line only while
 * the client is up.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.util.IhsJFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Cursor;

class IhsNProtectSessDataFrame extends IhsJFrameProtect
{
   private static final String COPYRIGHT =
       "Licensed Materials-Property Example Widgets Inc\n" +
       "5697-GEM\n" +
       "(c)Example Widgets Inc 1997,2001\n" +
       "All rights reserved";
   private static final String CLASS_NAME = "IhsNProtectSessDataFrame";

   private static final String RASstartAction = CLASS_NAME + ":startAction";
   private static final String RASstopAction = CLASS_NAME + ":stopAction";

   private IhsIPSDSessDataFrame frame_;

   IhsNProtectSessDataFrame(IhsIPSDSessDataFrame frame)
   {
      super(frame);

      frame_ = frame;
   }

   protected final void startAction()
   {
      final boolean traceOn = IhsRAS.traceOn(16, 2);
      final long method = (traceOn? IhsRAS.methodEntry(RASstartAction) : 0L);

      super.startAction();
      frame_.enableMenuItems(1005);
      // Each table is checked for null on its own, so the other one is still locked when only one
      // has been built.
      if (frame_.sessDataSumJTable_!=null)
      {
         frame_.sessDataSumJTable_.setEnabled(false);
         frame_.sessDataSumJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
      if (frame_.sessDataJTable_!=null)
      {
         frame_.sessDataJTable_.setEnabled(false);
         frame_.sessDataJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASstartAction, method);
      }
   }

   protected final void stopAction()
   {
      final boolean traceOn = IhsRAS.traceOn(16, 2);
      final long method = (traceOn? IhsRAS.methodEntry(RASstopAction) : 0L);

      super.stopAction();
      // If the client is down, the menu items stay as startAction left them.
      if (frame_.isClientUp())
      {
         frame_.enableMenuItems(1004);
      }
      // Tables are unlocked in the same order they were locked, and each needs its own null check.
      if (frame_.sessDataSumJTable_!=null)
      {
         frame_.sessDataSumJTable_.setEnabled(true);
         frame_.sessDataSumJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      if (frame_.sessDataJTable_!=null)
      {
         frame_.sessDataJTable_.setEnabled(true);
         frame_.sessDataJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      if (frame_.isClientUp())
      {
         frame_.setStatusMsg("             ");
      }

      if (traceOn)
      {
         IhsRAS.methodExit(RASstopAction, method);
      }
   }
}
