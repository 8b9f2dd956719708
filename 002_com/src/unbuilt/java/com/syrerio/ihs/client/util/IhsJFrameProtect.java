package com.syrerio.ihs.client.util;

import java.awt.Cursor;
import java.awt.Frame;

import javax.swing.JFrame;

/**
 *******************************************************************************
 * This class enables multiuse protection capabilities for a JFrame. While
 * protected, the frame shows the wait cursor.
 */

public class IhsJFrameProtect
    extends IhsAMultipleUseAction
{

  private final static String COPYRIGHT = 
    "Licensed Materials-Property of Acme\n" + 
    "5697-ENV\n" + 
    "(c)Acme Corp. 1997,2002\n" + 
    "All rights reserved";
      //$NON-NLS-2$ //$NON-NLS-1$

  // --------------------------------------------------------------
  // CTOR
  // --------------------------------------------------------------
  private JFrame frame_;
  private Cursor cursorAtStart_;

  /**
   * Private, so an instance can only be made with a frame.
   */
  private IhsJFrameProtect()
  {
	  // never called
  }
  
  public IhsJFrameProtect(JFrame frame)
  {

      /*
       * MT NOTES: safe reuse safe
       */
      frame_ = frame;

      return;
  }

  // --------------------------------------------------------------
  // CLOSEABLE LOGIC
  // --------------------------------------------------------------

  protected void close()
  {
      /*
       * MT NOTES: safe reuse safe
       */

      frame_ = null;
      // Drops the frame and saved cursor references.
      cursorAtStart_ = null;

      return;
  }

  // --------------------------------------------------------------
  // LOCAL
  // --------------------------------------------------------------

  public final Frame getFrame() {
      // The JFrame is exposed under the wider Frame type.
      return frame_;
  }

  public final boolean isProtected() {
      /*
       * MT NOTES: safe reuse safe
       */

      // protected while the action is started
      return isStarted();
  }

  // --------------------------------------------------------------
  // ACTION
  // --------------------------------------------------------------

  public final void protect()
  {
      /*
       * MT NOTES: safe reuse safe
       */
      start();
  }

  protected void startAction()
  {
      /*
       * MT NOTES: reuse safe (should only be called within safe code)
       */

    cursorAtStart_ = frame_.getCursor();
    
    frame_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  /**
   * Uses frame_, so after close() neither this nor startAction can run without failing.
   */
  protected void stopAction()
  {
      /*
       * MT NOTES: reuse safe (should only be called within safe code)
       */

    frame_.setCursor(cursorAtStart_);
  }


  public final void unconditionallyUnprotect()
  {
      /*
       * MT NOTES: safe reuse safe
       */

      // guarantee a value that ensures its off
      while (isProtected())
      {
          // Calls unprotect repeatedly until isProtected reports false, however many times protect
          // was called.
          unprotect();
      }

      return;
  }

  public final void unprotect()
  {
      /*
       * MT NOTES: safe reuse safe
       */
      stop();
  }
} // end IhsJFrameProtect
