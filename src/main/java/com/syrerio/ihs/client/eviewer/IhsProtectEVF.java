package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.util.IhsFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Cursor;

/**
 * Register the Event Viewer Frame as a protected frame.  Provide method
 * overrides of startAction and stopAction to set the event list's cursor
 * and to enable and disable the event list and the application's menu items.
 */

class IhsProtectEVF
   extends IhsFrameProtect
{
   private static final String COPYRIGHT = 
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
   private static final String CLASS_NAME = 
      "IhsProtectEVF";

   // RAS strings
   private static final String RASstartAction = "IhsProtectEVF:startAction";
   private static final String RASstopAction  = "IhsProtectEVF:stopAction";

   private IhsEventViewerFrame frame_;

   /**
    * Keeps the frame under its own type so that frame-specific members such as cntEventList_ can
    * be reached.
    */
   IhsProtectEVF (IhsEventViewerFrame frame)
   {
      super(frame);
      frame_ = frame;
   }

   protected final void startAction()
   {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long entryTime = traceOn ? IhsRAS.methodEntry(RASstartAction) : 0L;
      // The superclass runs first, then the menus and the event list are locked.
      super.startAction();

      frame_.enableMenuItems(1005);
      
      // The event list may not exist yet, so every use of it is guarded.
      if (frame_.cntEventList_ != null)
      {
         frame_.cntEventList_.setEnabled(false);
         frame_.cntEventList_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      }
      if (traceOn)
      {
	 IhsRAS.methodExit(RASstartAction, entryTime);
      }
   }

   protected final void stopAction()
   {
      boolean traceOn = IhsRAS.traceOn(16, 2);
      long entryTime = traceOn ? IhsRAS.methodEntry(RASstopAction) : 0L;

      super.stopAction();

      // Menu items come back only while the client is still running, so a shutdown does not enable
      // them again.
      if (frame_.isClientUp())  // Check to see if client is still running
      {
         frame_.enableMenuItems(1004);
      }

      if (frame_.cntEventList_ != null)
      {
         frame_.cntEventList_.setEnabled(true);
         frame_.cntEventList_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }

      if (frame_.isClientUp())  // Check to see if client is still running
      {
         // The status line is blanked by writing spaces.
         frame_.setStatusMsg("             ");
      }

      // Runs whether or not the client is still up.
      frame_.clearJAARThread();

      if (traceOn)
      {
	 IhsRAS.methodExit(RASstopAction, entryTime);
      }
   }
}
