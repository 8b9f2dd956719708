package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.jgui.IhsJFrame;

/**
 * This class adds frame protection to IhsJFrame.
 */
public abstract class IhsAJProtectedFrame extends IhsJFrame
{
  // POINTER TO FRAME PROTECTION OBJECT
  private IhsJFrameProtect protecter_ = new IhsJFrameProtect(this);

  private final static String COPYRIGHT = "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n" + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

  /**
   * Instantiates a new frame with a name.
   * @param caption Title to put on the title bar.
   */
  public IhsAJProtectedFrame(String caption)
  {
    super(caption);
  }

  /**
   * Closes this frame (releasing resources).
   */
  public void close()
  {
    // The protector is closed only once. Afterwards getProtecter returns null, and isProtected,
    // protect and unprotect need a protector to delegate to.
    if( protecter_ != null )
    { // close the protecter
      protecter_.close();
      protecter_ = null; // null the reference so the GC can trash it.
    }
  }

  /**
   * Returns the protecter associated with this frame.
   */
  public final IhsJFrameProtect getProtecter()
  {
    return protecter_;
  }
  /**
   * Returns whether this frame is protected from destruction or not.
   */
  public final boolean isProtected()
  {
    // Delegates to the protector, so this needs a non-null protector.
    return protecter_.isStarted();
  }
  /**
   * Protects this frame from destruction.
   */
  public final void protect()
  {
    protecter_.protect();
  }
  /**
   * Requests focus and brings this frame to the front.
   */
  public void requestFocus()
  {
    super.requestFocus();
    // Focus alone does not raise the window, so it is also brought in front of other windows.
    toFront();
  }
  /**
   * Sets the protector reference.  The protection level of the current
   *   protector is unconditionally brought back to 0 before the
   *   reference is replaced.
   */
  public final void setProtector(IhsJFrameProtect value)
  {
    // The old protector is wound down to level 0 first, so it no longer holds this frame protected
    // once it is replaced.
    if( protecter_ != null )
      unconditionallyUnprotect();
    protecter_ = value;
  }
  /**
   * Unconditionally reduces the protection level to 0, regardless of
   *   the level protection needed to protect this frame.
   */
  public final void unconditionallyUnprotect()
  {
    // Each pass lowers the level by one. The loop ends only when the protector stops reporting
    // itself started.
    while( isProtected() )
    {
      unprotect();
    }
  }
  /**
   * Reduces the protection level of this frame by one.
   */
  public final void unprotect()
  {
    protecter_.unprotect();
  }
}
