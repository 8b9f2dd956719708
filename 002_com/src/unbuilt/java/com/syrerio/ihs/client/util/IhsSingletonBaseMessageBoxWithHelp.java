package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Frame;

/**
   A limited version of a message box. It cannot be visible more than once.
   
 */

public class IhsSingletonBaseMessageBoxWithHelp extends IhsMessageBoxWithHelp {


  private final static String
  COPYRIGHT = "Licensed Materials-Property of IBM\n" +
  "5697-ENV\n(c)IBM Corp. 1997,2002\nAll rights reserved";
  private final static String CLASS_NAME = "IhsSingletonBaseMessageBoxWithHelp";

  //RAS================================================================================================
  private final static String RASconstructor1 = CLASS_NAME+":"+"IhsSingletonBaseMessageBoxWithHelp";
  //===================================================================================================

  private final Object visibleLock_ = new Object( );

  /**
   * Once true, setVisible does nothing. It is set only in disposeDestroy while holding
   * visibleLock_.
   */
  private boolean disposed_ = false;


  /**
     A constructor to create a singleton instance of IhsBaseMessageBox.
     (no xy location is provided)

     parent  A frame that this message box can use as a parent window.
     mbData  Information to display in the message box.
   */

  public IhsSingletonBaseMessageBoxWithHelp(Frame parent, IhsMessageBoxData mbData)
  {
    super(parent, mbData, false);

    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconstructor1, this.toString(),IhsRAS.toString(mbData));
  }


  /**
     This centers the message box in the parent
   */

  public void center() {
    Component parent = getParent();
    // When the parent is the proxy, the box is centered on the frame the proxy returns instead.
    if (parent instanceof IhsMessageBoxParentProxy) {
      IhsMessageBoxParentProxy parentProxy = (IhsMessageBoxParentProxy)parent;
      parent = parentProxy.getActualParentFrame();
    }
    int parentWidth = parent.getSize().width;
    int dialogWidth = getSize().width;
    // Example: a parent 800 wide and a dialog 300 wide give an offset of 250. A dialog wider than
    // its parent gets a negative offset.
    int x = (parentWidth - dialogWidth)/2;
    int parentHeight = parent.getSize().height;
    int dialogHeight = getSize().height;
    int y = (parentHeight - dialogHeight)/2;
    setLocation(parent.getLocation().x + x, parent.getLocation().y + y);
  }

  /**
     Only hides the message box. Since a singleton message box has only one
     instance, it is not destroyed here. Use disposeDestroy to destroy the
     internal java 'window peer service' resources.
   */
  public void dispose( ) {
    // Only hides; the peer resources stay until disposeDestroy. Going through setVisible(false)
    // also wakes one caller waiting to show the box.
    setVisible(false);
  }

  /**
     Destroys the internal java 'window peer services' resources. It
     synchronizes based on the visibleLock_.

   */
  public final void disposeDestroy( ) {
    synchronized (visibleLock_) {
      // Holding the lock keeps any thread from being between its disposed_ check and showing the
      // box while the resources are released.
      super.dispose( );
      disposed_ = true;
      visibleLock_.notifyAll( );
    }
  }

  /**
     Gets the visible lock object. This is useful for using wait and notify
     to delay processing until the message box is dismissed.

     @return the visible lock object.
   */
  public Object getVisibleLock( ) {
    // Callers must hold this object's monitor before calling wait or notify on it, or
    // IllegalMonitorStateException is thrown.
    return (visibleLock_);
  }

  /**
     This implementation may be used by subclasses in place of the
     standard dispose implementation provided by the super class. Use
     this with a singleton message box when the same message box will be
     opened and closed many times and you do not want to create and
     destroy the object each time. Note: it is important to wait on the
     getVisibleLock object at close so that you know when it is
     dismissed by a user or by another thread. If you do not wait
     (there is no way to know when it is no longer visible).

     @param setVisible when true it makes the message box visible.
   */
  public void setVisible(boolean setVisible) {
    // Checked before locking to skip the lock once destroyed. Checked again inside because a
    // destroy can happen while waiting for the lock.
    if (!disposed_) {
      synchronized (visibleLock_) {
        if (!disposed_) {
          if (setVisible) {

            /* If the message box is already visible then wait until
             * this one is dismissed by pushing a button or by another
             * thread. This ensures that only one object exists.
             * The loop also ends once the box has been destroyed.
             */

            while (!disposed_ && isVisible( )) {
              try {
                // wait releases visibleLock_, which lets the hiding thread enter and notify. The
                // loop rechecks because a wakeup or interrupt does not guarantee the box was
                // hidden.
                visibleLock_.wait( );
              } catch (InterruptedException ie) {
                // ignored, the loop checks the state again
              }
            }
            if (!disposed_) {
              super.setVisible(true);
              // The message is logged only when the box is actually shown.
              IhsMessageBox.conditionallyLogThisMessage(getMBData( ));
            }
          } else {
            super.setVisible(false);
            // notify wakes a single waiting caller, which then shows the box. Any others keep
            // waiting until the next hide.
            visibleLock_.notify( );
          }
        }
      }
    }
  }


  /**
     Returns the string value of this object.

     @return the string value of this object.
   */

  public String toString( ){
    StringBuffer s = new StringBuffer(400);
    s.append(CLASS_NAME).
      append("[").
      append("super=").
      append(super.toString( )).
      append("]");
    return (s.toString( ));
  }
}
