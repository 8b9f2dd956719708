/*
 * Shows a wait cursor on a frame while it is protected and then restores the earlier cursor, by
 * plugging startAction and stopAction into the start/stop cycle inherited from
 * IhsAMultipleUseAction.
 */
package com.syrerio.ihs.client.util;

import java.awt.Cursor;
import java.awt.Frame;

public class IhsFrameProtect extends IhsAMultipleUseAction
{
      private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n" +
    "5697-GEM\n" +
    "(c)Example Corp 1997,2001\n" +
    "All rights reserved";


   private Frame frame_;
   private Cursor cursorAtStart_;


   /**
    * Private, so every instance has to be built with a frame.
    */
   private IhsFrameProtect()
   {
      // Do nothing
   }


   public IhsFrameProtect(Frame frame)
   {
      frame_ = frame;
   }


   /**
    * After close the frame is null, so startAction and stopAction must not run on this object
    * again.
    */
   protected void close()
   {
      frame_ = null;
      cursorAtStart_ = null;
   }


   public final Frame getFrame()
   {
      return frame_;
   }


   public final boolean isProtected()
   {
      return isStarted();
   }


   public final void protect()
   {
      start();
   }


   protected void startAction()
   {
      // The current cursor is saved before the wait cursor is set, so stopAction can put back
      // whatever cursor the frame had.
      cursorAtStart_ = frame_.getCursor();
      frame_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }


   protected void stopAction()
   {
      frame_.setCursor(cursorAtStart_);
   }


   public final void unconditionallyUnprotect()
   {
      while(isProtected()) unprotect();
   }


   public final void unprotect()
   {
      stop();
   }
}
