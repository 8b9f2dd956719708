/*
 * An AWT checkbox that takes its label from a user status, keeps that status for callers to read
 * back, and holds a separate remembered boolean that callers set and read. The code here never
 * changes that boolean on its own. Finalization writes a trace entry when tracing is enabled and
 * drops the status reference.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.view.IhsUserStatus;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Checkbox;

/******************************************************************************
 *
 * Class:  IhsResInfoCheckbox
 *
 * Descr:  Convenience class for remembering some information about a particular
 *	status
 *
 *****************************************************************************/


class IhsResInfoCheckbox extends Checkbox {

   private static final String COPYRIGHT      = "Licensed Materials-Property of Example Corp\n5697-B83\n(C)Copyright Example Corp 1997\n(C)Copyright Sample Systems,an Example Co 1997\nAll rights reserved\nUS Government Users Restricted Rights-Use,duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp";

   private static final String CLASS_NAME                   = "IhsResInfoCheckbox";
   private static       String RASfinalize                  = "IhsResInfoCheckbox:finalize()";

	private IhsUserStatus userStatus_ = null;
	/**
	 * Starts false and changes only through setPrevState, independent of the checkbox's own
	 * checked state.
	 */
	private boolean prevState_ = false;

   public IhsResInfoCheckbox(IhsUserStatus aUS) {
      // aUS must be non-null, because its label is read before the reference is stored.
      super(aUS.getLabel());
      userStatus_ = aUS;
   }

   public IhsUserStatus getUserStatus() {
      return userStatus_;
   }

   public boolean getPrevState() {
      return prevState_;
   }

   public void setPrevState(boolean bState) {
      prevState_ = bState;
   }

   public void finalize() {
      // Tracing
      if ( IhsRAS.traceOn(1, 512) )
         IhsRAS.methodEntryExit(RASfinalize, toString());

      userStatus_ = null;

      // Anything thrown by the superclass finalize is caught and ignored.
      try { super.finalize(); } catch (Throwable t) {}
   }

}
