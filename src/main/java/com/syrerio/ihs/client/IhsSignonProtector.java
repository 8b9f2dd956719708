/*
 * Ties the signon panel's input state to the frame's protection: starting an action disables every
 * field, label, checkbox and button on the panel, and stopping it enables them again. Each
 * override runs the inherited action first.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.util.IhsJFrameProtect;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
  * class IhsSignonProtector
  *
  */

public class IhsSignonProtector extends IhsJFrameProtect
{
   private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsSignonProtector";
   private static final String RASstartAction   = "IhsSignonProtector:startAction";
   private static final String RASstopAction    = "IhsSignonProtector:stopAction";

   private IhsSignonFrame     signonFrame_    = null;
   /**
    * Must be non-null, because both startAction and stopAction call setEnabled on it without a
    * check.
    */
   private IhsSignonInfoPanel signonPanel_    = null;
   /**
    *IhsSignonProtector constructor.
    */
   IhsSignonProtector(IhsSignonFrame sf,IhsSignonInfoPanel sp)
   {
      super(sf);

      signonFrame_    = sf;
      signonPanel_    = sp;
   }
 
   /**
    * startAction
    *
    */
   protected final void startAction()
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long ts = 0;                                           
      if (traceOn) ts          = IhsRAS.methodEntry(RASstartAction);

      super.startAction();
      
      // Disabling first moves focus to the OK button, then disables it along with the other
      // controls.
      signonPanel_.setEnabled(false); 
      if (traceOn) IhsRAS.methodExit(RASstartAction, ts);
   }

   /**
    * stopAction
    *
    */
   protected final void stopAction()
   {
      boolean traceOn = IhsRAS.traceOn(2, 2);
      long ts = 0;                                           
      if (traceOn) ts          = IhsRAS.methodEntry(RASstopAction);
   
      super.stopAction();

      // Enabling also requests focus for the password field, ready for another attempt.
      signonPanel_.setEnabled(true); 
      if (traceOn) IhsRAS.methodExit(RASstopAction, ts);
   }
}
