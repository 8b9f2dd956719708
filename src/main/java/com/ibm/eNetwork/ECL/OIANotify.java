/*
 * Feeds OIA callbacks into an ECLScreenReco: each OIA change makes it analyze the owning session's
 * presentation space, errors are passed on together with that space, and stop notifications are
 * ignored.
 */
package com.ibm.eNetwork.ECL;

class OIANotify implements ECLOIANotify
{
   OIANotify(ECLScreenReco add)
   {
      this.screenReco = add;
   }


   private Object                          recoSemaphore = new Object();
   private ECLScreenReco            screenReco;

   public void NotifyEvent(ECLOIA active_oia,
                           final int state,
                           final int changedState,
                           final String operatorError)
   {
      screenReco.analyzeEvent(active_oia.GetParent().GetPS());
   }
   
   public void NotifyStop(ECLOIA active_oia,
                          final int reason)
   {
   }
   
   public void NotifyError(ECLOIA active_oia,
                           final ECLErr error)
   {
      screenReco.generateErrors(active_oia.GetParent().GetPS(),error);
   }
}
