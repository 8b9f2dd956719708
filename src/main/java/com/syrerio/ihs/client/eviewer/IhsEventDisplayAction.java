package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Vector;

/**
 * Defines the action which loads the TEC events for a list of
 * resources and sends them back as a response.
 * <p>
 * Subclass of IhsAAction for the protocol, with additional
 * data elements for this specific function.
 */

public class IhsEventDisplayAction extends IhsAAction {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsEventDisplayAction";
  private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
  private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME + "(parms)";
  private static final String RASprocessAction = CLASS_NAME + ":processAction";
  private static final String RASwriteObject = CLASS_NAME + ":writeObject";

  private IhsResInfo settings_ = new IhsResInfo();
  private java.util.Vector resInfoList_ = new java.util.Vector();

 // The special keys for the settings  
  private static final String KEY_SEARCH_TIME_DELTA = "searchTimeDelta";
  private static final String KEY_MAX_EVENTS = "maxEvents";
  private static final String KEY_MOST_RECENT = "mostRecent";
 /**
  * Constructor with no arguments.
  */
  public IhsEventDisplayAction()
  {
    // Placeholder name; settings and list stay empty until readObject restores them.
    super("!! No-args !!");
    if (IhsRAS.traceOn(16, 0x10))
    {
      IhsRAS.methodEntryExit(RASconstructor1, this.toString());
    }
  }

  /*
   * actual constructor that does something!
   * @param resInfoList -- the resources whose events are to be displayed.
   * @param settings -- the event viewer settings.
   */
  public IhsEventDisplayAction(Vector resInfoList, IhsEVSettings settings)
  {
    super("TEC event display");

    IhsAssert.notNull(resInfoList, "resInfoList object must be specified!");
    // The caller's vector is kept as is, not copied, so later changes to it are serialized too.
    this.resInfoList_ = resInfoList;

    IhsAssert.notNull(settings, "settings object must be specified!");

// Now just load the "settings" data into an IhsResInfo
    int nTemp;  // used for integer values

 // Flatten the search time delta:
    settings_.set(KEY_SEARCH_TIME_DELTA, new IhsNumericValue((int) settings.getTimeLimits().getSearchTime()));

    nTemp = settings.getLimitMaxEvents();
    // A limit of zero leaves both keys out of the settings; the most-recent flag is only sent
    // together with a limit.
    if (nTemp != 0)
    {
      settings_.set(KEY_MAX_EVENTS, new IhsNumericValue(nTemp));
      // The boolean travels as a number: 1 for most recent, 0 otherwise.
      settings_.set(KEY_MOST_RECENT, new IhsNumericValue(settings.getLimitMostRecent() ? 1 : 0));
    }
    if (IhsRAS.traceOn(16, 0x20))
    {
      settings_.dump();
    }

    if (IhsRAS.traceOn(16, 0x10))
    {
      IhsRAS.methodEntryExit(RASconstructor2, this.toString());
    }
  }

  /**
   * Process the action (from the partner side).
   * What this means is to load up the event block and send
   * a response.
   */
  public final void processAction(IhsARequest request,
    String partnerName,
    IhsPartnerProxy proxy)
  {
    long lTimeRAS = 0;  // used for timing
    boolean fTrace = IhsRAS.traceOn(16, 2);
    if (fTrace)
    {
      lTimeRAS = IhsRAS.methodEntry(RASprocessAction, partnerName);
    }


    IhsActionResponse actionResponse;

// Get the initial data:
    IhsEventDisplayActionData data = new IhsEventDisplayActionData(resInfoList_, settings_);

    // The event data is built here, on the partner side, so events are loaded when the action is
    // processed rather than when it is created.
    actionResponse = new IhsActionResponse(true);
    actionResponse.setJavaAppInitialData(data);

    if (IhsRAS.traceOn(16, 0x20))
    {
      IhsRAS.trace(RASprocessAction, actionResponse.toString());
    }

 // Send the response back:
    IhsExecActionResp respMsg = new IhsExecActionResp(actionResponse);

    try
    {
      proxy.sendResponse(respMsg, request);
    }
    catch (IhsErrorSendingToPartnerEx e)
    {
      // A failed send is only logged; the method still returns normally and the requester gets no
      // response.
      IhsRAS.error(RASprocessAction, "Couldn't send to partner. Exc=" + e.toString());
    }

    if (fTrace)
    {
      IhsRAS.methodExit(RASprocessAction, lTimeRAS, this.toString(), actionResponse.toString());
    }
  }

  /**
   * readObject is called to restore the state of the action from
   * a stream.
   */
  public final void readObject(IhsObjInputStream s)
    throws IhsCouldNotDeserializeEx, IOException
  {
    // Must mirror writeObject: super state, then settings, then the resource list.
    super.readObject(s);

    settings_.readObject(s);

    resInfoList_ = s.readVector();
  }

  /**
   * For internal debug only
   */
  public final String toString()
  {
    return (CLASS_NAME + "[super=" + super.toString()
      + ", settings=" + settings_.toString()
      + ", resInfoList=" + resInfoList_.toString()
      + "]");
  }

  /**
   * writeObject is called to save the state of the action to a stream.
   */
  public final void writeObject(IhsObjOutputStream s)
    throws IhsCouldNotSerializeEx, IOException
  {
    long lTimeRAS = 0;  // used for timing
    boolean fTrace = IhsRAS.traceOn(16, 2);
    if (fTrace)
    {
      lTimeRAS = IhsRAS.methodEntry(RASwriteObject, this.toString());
    }

    // Write order is super, settings, resource list; readObject reads in the same order, so both
    // must change together.
    super.writeObject(s);

    settings_.writeObject(s);
    
    s.writeVector(resInfoList_);

    if (fTrace)
    {
      IhsRAS.methodExit(RASwriteObject, lTimeRAS);
    }
  }
}
