/*
 * A sample application frame that drives a host session through its presentation space. init takes
 * the presentation space and status area from the session, registers for screen events and sends
 * one command. The first screen event unregisters the listener, so later screen changes are not
 * reported.
 */
package src.ibmflb;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;

import java.awt.Frame;

public class FLB_HACLsample extends Frame implements FLB_NVApplInterface, ECLPSListener {

  private ECLSession session;
  private ECLPS ps;
  private ECLOIA oia;
  private FLB_NVApplListener listener;

  public void init(ECLSession myECLsession)
  {
    ps = myECLsession.GetPS();
    oia = myECLsession.GetOIA();
    ps.RegisterPSEvent(this);
    command("ald");
  }

  // sends the command followed by Enter when input is not inhibited
  public void command(String myCommand)
  {
    if (oia.InputInhibited() == 0)
    {
      try
      {
        // When input is inhibited the command is dropped without notice, and a send failure is
        // only printed.
        ps.SendKeys(myCommand+"[enter]");
      }
      catch (ECLErr err)
      {
        System.out.println("ECLErr Exception  --> "+err.GetMsgText());
      }
    }
  }

  //
  // ECLPSListener methods
  //
  public void PSNotifyEvent(ECLPSEvent event)
  {
    ps.UnregisterPSEvent(this);
  }

  public void PSNotifyStop(ECLPS ps_object, int timeout_val)
  {
  }

  public void PSNotifyError(ECLPS ps_object, ECLErr rc)
  {
    System.out.println("ECLErr Exception  --> "+rc.GetMsgText());
  }

  //
  // FLB_NVApplInterface methods
  //
  public void addListener(FLB_NVApplListener myFLBNVApplListener)
  {
    // Only one listener is held: a second call replaces the first, and removeListener clears it
    // whatever argument it receives.
    listener = myFLBNVApplListener;
  }

  public void closeDown()
  {
  }

  public void removeListener(FLB_NVApplListener myFLBNVApplListener)
  {
    listener = null;
  }

}
