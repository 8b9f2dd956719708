package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.tinterface.IhsExecActionResp;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.client.view.IhsActionResponse;
import com.syrerio.ihs.client.view.IhsUserStatusDetail;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsErrorSendingToPartnerEx;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * Action that answers a "List Suspended Resource" request with a list read from lsr.dat, together
 * with the suspend and clear state masks.
 */
public class IhsListSuspendedResourceAction extends IhsAAction
{
  private final static String CLASS_NAME = "IhsListSuspendedResourceAction";

  // define input data file used as the source of "suspended resource" data in Local Mode
  private final static String LSR_DEMO_FILE_NAME = "lsr.dat";
  private final static String LSR_DEMO_FILE_TYPE = "action";

  // define prefix for keys used in lsr.dat file
  private static final String LSR_PREFIX = "r";

  // define suffixes for simple values
  private static final String ID_DISPLAY = "_id";
  private static final String ID_TYPE = "_type";
  private static final String ID_NAME = "_name";
  private static final String ID_DATA1 = "_data1";
  private static final String ID_DATA2 = "_data2";
  private static final String ID_DATA3 = "_data3";
  private static final String ID_DATA4 = "_data4";

  // define suffixes for compound value
  private static final String ID_DETAIL = "_sf";

  // supply name to be used as the key for the "suspend" key value pair
  private static final String SUSPEND_KEY = "f.40000000";

  // define input data for mask of states indicating that the item is suspended
  private static final int suspendMask_ = 0x40000000;

  // define input data for mask of states that are not used to make the suspend determination
  private static final int clearMask_ = 0x20000000;

  // RAS rule ------------------------------------------------------------
  // The following are used in RAS entry points:
  //    <CLASS_NAME>:constructorName
  //    <CLASS_NAME>:methodName
  //
  private final static String RASconstructor1 = CLASS_NAME + ":IhsListSuspendedResourceAction";

  private final static String RASprocessAction = CLASS_NAME + ":processAction";

  public IhsListSuspendedResourceAction()
  {
    super("List Suspended Resource");
    if (IhsRAS.traceOn(1, 16))
      IhsRAS.methodEntryExit(RASconstructor1, toString());
  }

  // this method reads from a property file containing "suspended resource"
  // information and loads it into a Vector of IhsResInfo.  This method of
  // obtaining information is only used in Local Mode
  private final Vector getResInfoListInLocalMode()
  {

    // create container for "suspended resource" information to be filled in
    Vector vResInfo = new Vector();

    // supply name of file to be used as source of "suspended resource" data to IhsDemoProperties
    IhsDemoProperties demProp =
      new IhsDemoProperties(LSR_DEMO_FILE_NAME, LSR_DEMO_FILE_TYPE);

    // Any exception is only printed. Rows added before the failure are kept, so the reply may hold
    // a partial or empty list.
    try
    {

      // read in the file consisting of "suspended resource" data
      demProp.load();

      // fill in "suspended resource" information from file
      loadResInfoListFromProperties(demProp, vResInfo);

    }
    catch (Exception e)
    {

      System.out.println(
        " Could not load \"suspended resources\" data from "
          + LSR_DEMO_FILE_NAME
          + "\n"
          + e);

    }

    // return filled in list of "suspended resources"
    return vResInfo;

  }

  // this method loads a list of "suspended resources".  The information
  // in the list is only created in Local Mode
  private final void loadResInfoListFromProperties(
    IhsDemoProperties demoProp,
    Vector vResInfo)
  {

    // these values are required before instantiating new ResInfo
    String sId = null;
    String sName = null;
    String sTypeName = null;
    IhsUserStatusDetail sDetail = null;

    // initialize counter which will be used to identify input "suspended resources"
    int insubRCount = 1;

    // supply initial prefix
    String sPrefix = LSR_PREFIX + insubRCount;

    // read "suspended resource" information in from file
    while ((sId = demoProp.getProperty(sPrefix + ID_DISPLAY)) != null)
    {

      // Keys are numbered from r1 with no gaps, for example "r1_id", "r1_name", "r1_type". The
      // loop stops at the first missing "_id" key, so after a gap (r1, r3) r3 and everything after
      // it are never read.
      sName = demoProp.getProperty(sPrefix + ID_NAME);
      sTypeName = demoProp.getProperty(sPrefix + ID_TYPE);
      // Status detail is built from the compound keys under this prefix, for example "r1_sf".
      sDetail = new IhsUserStatusDetail(demoProp, sPrefix + ID_DETAIL);

      // create an item for the output list of suspended items
      IhsResInfo resInfo = new IhsResInfo();

      // supply required values
      resInfo.set("ibmId@Client", new IhsStringValue(sId));
      // Name and type are stored even when their keys are missing, in which case the value passed
      // is null.
      resInfo.set("name", new IhsStringValue(sName));
      resInfo.set("typeName", new IhsStringValue(sTypeName));

      // supply properties [associated SUSPEND key with latest status detail object]
      resInfo.set(
        SUSPEND_KEY,
        new IhsObjectValue(sDetail));

      // provide optional information
      setData(demoProp, sPrefix + ID_DATA1, resInfo, "Data1");
      // Data1 to Data4 are set only when their keys exist, so readers must allow for them being
      // absent.
      setData(demoProp, sPrefix + ID_DATA2, resInfo, "Data2");
      setData(demoProp, sPrefix + ID_DATA3, resInfo, "Data3");
      setData(demoProp, sPrefix + ID_DATA4, resInfo, "Data4");

      // This trace level dumps every row built in local mode to standard output.
      if (IhsRAS.traceOn(1, 32))
      {

        System.out.println(
          "\n ------- Suspended ResInfo created in Local Mode ------ ");

        resInfo.dump();

        System.out.println(sDetail.toString() + "\n");

      }

      // add resInfo to list of ResInfo's
      vResInfo.addElement(resInfo);

      // prepare for the next "suspended resource"
      insubRCount += 1;
      // The prefix is rebuilt for the next number, for example "r2" after "r1".
      sPrefix = LSR_PREFIX + insubRCount;

    }

  }

  // this function sets an optional key/value pair if the property is present
  private final void setData(
    IhsDemoProperties demoProp,
    String prefix,
    IhsResInfo resInfo,
    String key)
  {
    // A missing key leaves the resource without this entry rather than storing null.
    String value = demoProp.getProperty(prefix);

    if (value != null)
    {
      resInfo.set(key, new IhsStringValue(value));
    }
  }

  // SPS client's list suspended resources action routine
  public final void processAction(
    IhsARequest action,
    String objectId,
    IhsPartnerProxy partnerProxy)
  {
    // Trace flags are read once, so entry and exit tracing stay paired even if tracing changes
    // mid-call.
    boolean traceFunction = IhsRAS.traceOn(1, 2);
    long methodEntryTimeMillis = 0;
    boolean traceValuesFlag =
      IhsRAS.traceOn(1, 32);

    if (traceFunction)
      methodEntryTimeMillis = IhsRAS.methodEntry(RASprocessAction, objectId);

    //fill in "suspended Resource" list in Local Mode
    Vector vResInfo = getResInfoListInLocalMode();

    // suspendMask_ (0x40000000) has the same hex digits as SUSPEND_KEY "f.40000000". Change both
    // together.
    IhsListSuspendedResourceActionData lsraData =
      new IhsListSuspendedResourceActionData(
        vResInfo,
        suspendMask_,
        clearMask_);

    // create the response for this action
    IhsActionResponse response = new IhsActionResponse(true);

    // The response is always built with true, even when the data file could not be loaded.
    response.setJavaAppInitialData(lsraData);

    if (traceValuesFlag == true)
    {
      IhsRAS.trace(RASprocessAction, response.toString());
    }

    // send success response back to the partner
    IhsExecActionResp ere = new IhsExecActionResp(response);

    // A send failure is only logged. It is not retried and not rethrown to the caller.
    try
    {
      partnerProxy.sendResponse(ere, action);
    }
    catch (IhsErrorSendingToPartnerEx notSent)
    {
      IhsRAS.error(
        RASprocessAction,
        "Couldn't send to partner. Exc=" + notSent.toString());
    }

    if (traceFunction)
      IhsRAS.methodExit(
        RASprocessAction,
        methodEntryTimeMillis,
        this.toString());
  }

  public final String toString()
  {

    return CLASS_NAME + "[super=" + super.toString() + "]";

  }

}
