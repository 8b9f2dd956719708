/*
 * Supplies one lazily created Frame for message boxes to use as their parent, and forwards its
 * enabled state to whichever IhsBaseFrame was last passed to setActualParentFrame. objectLock_
 * guards that frame and its observer together. After close clears both, isEnabled reports false
 * and setEnabled does nothing.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.viewframe.IhsBaseFrame;

import java.awt.Component;
import java.awt.Frame;

/**
 * This singleton frame is used as the parent for message boxes.
 * It also keeps a synchronized reference to the actual parent frame,
 * to which the enabled state is delegated.
 */

class IhsMessageBoxParentProxy extends Frame {
 
   private IhsBaseFrame parentFrame_                              = null;
   private IhsSingletonMsgBoxParentsObserver parentFrameObserver_ = null;
   private final Object objectLock_                               = new Object();

   private static IhsMessageBoxParentProxy theSingleton_ = null;

  private IhsMessageBoxParentProxy() {
    // addNotify makes the frame displayable before any dialog uses it as a parent.
    addNotify();
    setBounds(200,200,300,300);
  }


  private static synchronized void allocateSingleton() {
    if (theSingleton_ == null) {
      theSingleton_ = new IhsMessageBoxParentProxy();
    }
  }

  
  void close() {

    synchronized (objectLock_) {
      parentFrame_         = null;
      parentFrameObserver_ = null;
    }

  }

  public IhsBaseFrame getActualParentFrame() {
    return parentFrame_;
  }

  static IhsMessageBoxParentProxy getSingleton() {
    // The unlocked null check skips locking once the instance exists. allocateSingleton re-checks
    // under its lock, so only one instance is created.
    if (theSingleton_ == null)
      allocateSingleton();
    return theSingleton_;
  }


  public final boolean isEnabled() {

    boolean enabled = false;

    synchronized (objectLock_) {
      enabled = (parentFrame_ != null) ? ((Component)parentFrame_).isEnabled() : false;
    }
    return enabled;
  }


  void setActualParentFrame(IhsBaseFrame frame) {

    synchronized (objectLock_) {

      // Detaches the observer from the previous frame before both are replaced, so the old frame
      // stops notifying it.
      if (parentFrame_ != null && parentFrameObserver_ != null)
        parentFrame_.deleteObserver(parentFrameObserver_);

      parentFrameObserver_ = new IhsSingletonMsgBoxParentsObserver(frame);
      parentFrame_         = frame;

    }
  }


  public final void setEnabled(boolean b) {

    synchronized (objectLock_) {
      if (parentFrame_ != null)
        ((Component)parentFrame_).setEnabled(b);
    }

  }

}
