/*
 * Locks a service-points frame while an action runs and unlocks it afterward. startAction runs the
 * inherited IhsJFrameProtect step, sets the frame's menu items with code 1005, then disables the
 * service-points table and shows a wait cursor over it. stopAction mirrors this: it re-enables the
 * table with the default cursor, and it restores menu items and blanks the status line only while
 * the client is up.
 */
package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.util.IhsJFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Cursor;

class IhsNProtectServPtsFrame extends IhsJFrameProtect
{
   private static final String COPYRIGHT =
       "Licensed Materials-Property Example Widgets Inc\n" +
       "5697-GEM\n" +
       "(c)Example Widgets Inc 1997,2001\n" +
       "All rights reserved";
   private static final String CLASS_NAME = "IhsNProtectServPtsFrame";

   private static final String RASstartAction = CLASS_NAME + ":startAction";
   private static final String RASstopAction = CLASS_NAME + ":stopAction";

   private IhsIPSDServPtsFrame frame_;

   IhsNProtectServPtsFrame(IhsIPSDServPtsFrame frame)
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
      // The table is touched only when servPtsJTable_ is set, so a frame without a table still
      // gets its menu state changed.
      if (frame_.servPtsJTable_!=null)
      {
         frame_.servPtsJTable_.setEnabled(false);
         frame_.servPtsJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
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
      if (frame_.servPtsJTable_!=null)
      {
         frame_.servPtsJTable_.setEnabled(true);
         frame_.servPtsJTable_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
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
