package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsShutdownUpdate;
import com.syrerio.ihs.client.viewframe.IhsJBaseFrame;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes the message box parent frame. On shutdown it stops observing,
 * hides the singleton message boxes and closes the message box parent proxy.
 */
class IhsSingletonMsgBoxParentsObserver implements Observer {

  /**
   * Registers itself at once, so parent_ must be non-null here.
   */
  public IhsSingletonMsgBoxParentsObserver(IhsJBaseFrame parent_) {
    this.parent_ = parent_;
    this.parent_.addObserver(this);
  }

  public void update(Observable o, Object arg) {
    // parent_ is cleared after the first shutdown, so later updates do nothing.
    if ( null != parent_ && arg instanceof IhsShutdownUpdate) {
      parent_.deleteObserver(this);
      IhsCommonMB.hideSingletonMsgBoxes();
      IhsMessageBoxParentProxy.getSingleton().close();
      parent_ = null;
    }
  }

  private IhsJBaseFrame parent_ = null;

} // class end
