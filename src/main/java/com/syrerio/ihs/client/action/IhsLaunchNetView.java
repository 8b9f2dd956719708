package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctMsgBox;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.tinterface.IhsNetconvStatus;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.extern.cmd.IhsCmdParametersUtil;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.gui.IhsRelativeDimension;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import src.ibmflb.FLB_IExitHandler;
import src.ibmflb.FLB_InitFailedEx;
import src.ibmflb.FLB_NVClient;

/**
 * This class is the Java application which gets driven for the "Launch
 * NetView client" action.
 */
public class IhsLaunchNetView extends IhsJavaApplicationAdapter
  implements FLB_IExitHandler, ActionListener
{
  /**
   * Each RAS name is the class name plus a method name, so trace records can be matched to the
   * method that wrote them.
   */
  private static final String  CLASS_NAME  = "IhsLaunchNetView";
  private static final String  RAScon      = CLASS_NAME+":IhsLaunchNetView";
  private static final String  ENCYRPTION_KEY = "default";
  private static final String  RASrdc      = CLASS_NAME+":resourceDependentCommand";
  private static final String  RASric      = CLASS_NAME+":resourceIndependentCommand";
  private static final String  RASrun      = CLASS_NAME+":appCode";
  private static final String  RAScni      = CLASS_NAME+":createNewInstance";
  private static final String  RASrei      = CLASS_NAME+":reuseExistingInstance";
  private static final String  RASexit     = CLASS_NAME+":exit";
  private static final String  RASc3270    = CLASS_NAME+":cleanup3270Client";
  private static final String  RASs3270    = CLASS_NAME+":shutdown3270Client";
  private static final String  RASap       = CLASS_NAME+":actionPerformed";

  /**
   * The possible states of a launch-ned-view action.
   */
  private static final int S_INITING      = -1;
  private static final int S_CLOSING      = -2;
  private static final int S_ACTIVE       =  0;
  private static final int S_LOGGED_OFF   =  1;
  private static final int S_LOGGED_ON    =  2;

  /**
   * Constructor.
   */
  public IhsLaunchNetView()
  {
    if (IhsRAS.traceOn(1,16)) IhsRAS.methodEntryExit(RAScon,toString());
  }

  /**
   * Parse the global-resource command.
   */
  private final IhsLNV_InitParms resourceDependentCommand() throws FLB_InitFailedEx
  {
    final IhsResInfo ri = getFirstResInfo();
    String           homeHost = "";
    String           homePort = "";
    boolean          didDefs  = true;
    IhsLNV_InitParms nvParms = null;
    
    boolean          trace    = IhsRAS.traceOn(1,4);
    final      boolean wantDbg  = IhsLNV_Util.wantDebug();
    final      long    entry    = trace ? IhsRAS.methodEntry(RASrdc,ri.toString()) : 0;
    
    if (wantDbg) ri.dump();
    
    // Only data source 2 takes its host and port from the resource. Every other source starts from
    // the default parameters.
    if (ri.getNumeric("dataSource") == 2)
    {
      // Any failure here falls back to the defaults. That covers a missing origin field, a missing
      // sub-origin field, or a port that parsePortNumber rejects.
      try
      {
        homeHost = getResourceHost(ri);
        homePort = getResourcePort(ri);
        nvParms = new IhsLNV_InitParms(homeHost,
                                       IhsLNV_Util.parsePortNumber(homePort));
        didDefs = false;
      }
      catch (Exception err)
      {
        // Host or port is missing or invalid: launch NV with default values
        // for host and port.
        nvParms = new IhsLNV_InitParms();
        didDefs  = true;
      }
      
      // After a fallback, host and port still hold whatever was read before the failure. The text
      // may be empty.
      if (wantDbg) System.out.println(">>> Launching NV 3270 for GEM resource.  host='"+homeHost+"'  port='"+homePort+"'");;
    }
    else
    {
      didDefs  = true;
      nvParms = new IhsLNV_InitParms();
    }
    
    // Overlay the command info of the resource.
    nvParms.parse(ri.getString("command"),didDefs);

    if (trace) IhsRAS.methodExit(RASrdc,entry,nvParms.toString());
    return nvParms;
  }

  /**
   * Get the host-name of the resource.
   *
   * @param pRi The resource of interest. 
   *
   * @return The host-name of the resource.
   *
   * @exception FLB_InitFailedEx
   */
  private final String getResourceHost(IhsResInfo pRi) throws FLB_InitFailedEx
  {
    String rc   = null;
    String tmp  = "";
    String msg  = "";
    
    // Try to get the host field from the resource's origin.
    tmp = pRi.getString("hbOrigin");
    // The "-?-" marker is treated as no origin. Field "2" is only read when an origin is present.
    if (!tmp.equals("-?-"))
    {
      String fld = (new IhsHBOriginInfo(tmp)).getString("2");
      if (!fld.equals("-?-")) rc = fld;
    }

    // Host must exist in the origin.
    if (rc == null)
    {
      // The error data is the raw origin text, or empty when there was no origin at all.
      msg = tmp.equals("-?-") ? "" : tmp;
      throw new IhsLNV_InitFailedEx(nls_.getText("nv3270MissingHost"),msg);
    }
    
    return rc;
  }

  /**
   * Get the port-number of the resource.
   *
   * @param pRi The resource of interest. 
   *
   * @return The port-number of the resource.
   *
   * @exception FLB_InitFailedEx
   */
  private final String getResourcePort(IhsResInfo pRi) throws FLB_InitFailedEx
  {
    String rc = null;
    String tmp  = "";
    String msg  = "";
    
    // Try to get the port field from the resource's sub-origin.
    tmp = pRi.getString("hbSubOrigin");
    // Same rule as for the host, applied to the sub-origin.
    if (!tmp.equals("-?-"))
    {
      String fld = (new IhsHBSubOriginInfo(tmp)).getString("2");
      if (!fld.equals("-?-")) rc = fld;
    }
     
    // Port must exist in the sub-origin.
    if (rc == null)
    {
      msg = tmp.equals("-?-") ? "" : tmp;
      throw new IhsLNV_InitFailedEx(nls_.getText("nv3270MissingPort"),msg);
    }
    
    return rc;
  }

  /**
   * Parse the no-resource command.
   */
  private final IhsLNV_InitParms resourceIndependentCommand() throws FLB_InitFailedEx
  {
    final IhsCmdInfo cmd = getCmdInfo();
    IhsLNV_InitParms nvParms = null;
    boolean    trace    = IhsRAS.traceOn(1,4);
    final      boolean wantDbg  = IhsLNV_Util.wantDebug();
    final      long    entry    = trace ? IhsRAS.methodEntry(RASric,cmd.toString()) : 0;
    
    if (wantDbg) cmd.dump();

    nvParms = new IhsLNV_InitParms();
    nvParms.parse(cmd.getString("command"),true);

    if (trace) IhsRAS.methodExit(RASric,entry,nvParms.toString());
    return nvParms;
  }

  /**
   * If the message-box is non-null, then dispose of it.
   */
  private final void deleteExistingMB()
  {
    // Resetting to null makes a second call a no-op.
    if (mb_ != null) { mb_.dispose(); mb_ = null; }
  }
  
  /**
   * Display a new message box.
   */
  private final void displayNewMB()
  {
    // At most one message box is shown at a time; the earlier one is disposed first.
    deleteExistingMB();
    mb_ = IhsMessageBox.okMessage(mbData_);
  }

  /**
   * Display an error messsage box.
   */
  private final void displayFailureMB(Exception pErr)
  {
    // This instance keeps no client after a failure, so is3270Client and shutdown see none.
    set3270Client(null);

    String temp = pErr.getMessage();
    // getMessage may be null, so the exception class name is used instead.
    if (temp == null) temp = pErr.getClass().getName();

    // Only IhsLNV_InitFailedEx carries extra data. Other exceptions add an empty string.
    String data = (pErr instanceof IhsLNV_InitFailedEx ? ((IhsLNV_InitFailedEx)pErr).getData() : "");

    mbData_ = new IhsMessageBoxData();
    mbData_.setText(IhsMB.get().getText("NetViewInitFailed", getIdentity(), temp,
                                   data))
    .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.NetViewInitFailed).setLogError(true).setMethod(RASrun).setModal(true);
    
    displayNewMB();
    
    if (IhsLNV_Util.wantDebug()) pErr.printStackTrace();
  }
  
  /**
   * Launch the NetView 3270-client.
   */
  public final Object appCode()
  {
    IhsLaunchNetView existingNV = null;
    Frame       nvFrame    = null;
    FLB_NVClient nvClient   = null;
    boolean     trace      = IhsRAS.traceOn(1,2);
    final       boolean wantDbg    = IhsLNV_Util.wantDebug();
    final       long    entry      = trace ? IhsRAS.methodEntry(RASrun,toString()) : 0;

    try
    {
      // In a browser this throws SecurityException, which the handler below turns into its own
      // message.
      validateRuntimeEnvironment();

      // A resource-independent command is checked first. Any selection other than exactly one
      // resource is rejected.
      if (IhsCmdParametersUtil.isResourceIndependent(getCmdParameters()))
      {
        nvParms_ = resourceIndependentCommand();
      }
      else
      if (IhsCmdParametersUtil.isSingleResource(getCmdParameters()))
      {
        nvParms_ = resourceDependentCommand();
      }
      else
      {
        throw new FLB_InitFailedEx(nls_.getText("nv3270BadCpeResSelect"));
      }
    
      // Lookup must follow the parse: getIdentity reads nvParms_, and the registry key is the
      // normalized identity.
      existingNV = getInstance(getIdentity());
      if (existingNV == null)
      {
        // Create the 3270 client for the first time.
        nvClient = createNewInstance();
        // The client is stored only after createNewInstance returns. A thrown init leaves this
        // instance without one.
        set3270Client(nvClient);
        if (wantDbg) System.out.println(">>> Created new 3270 client");
        nvFrame = nvClient.getFrame();
      }
      else
      {
        // Reuse the existing 3270 client.
        nvClient = existingNV.get3270Client();
        // The client belongs to the registered instance, not this one. So the reuse count goes on
        // existingNV, and this instance stays unregistered.
        reuseExistingInstance(nvClient);
        existingNV.incReUses();
        if (wantDbg) System.out.println(">>> Reusing existing 3270 client");

        // If the session is already defined it should be made visible.
        if (nvClient.sessionIsDefined(nvParms_.getHome()))
        {
          // This call will make the session's window visible.
          nvClient.requestSession(nvParms_.getHome());
        }
      }

      // If there's a host-access class library (HACL) application, run it.
      if (nvParms_.hasHACL())
      {
        // A HACL application runs against both new and reused clients, after any session request.
        boolean ran = nvClient.runHACL(nvParms_.getHACL(),nvParms_.getHome());
        if (wantDbg)
        {
          System.out.println(">>> Ran HACL app? = "+IhsRAS.toString(ran)
                            +" home="+nvParms_.getHome()
                            +"\nHACL="+nvParms_.getHACL().toString());
        }
      }

      // In any case it's OK to remove the "busy" msg box.
      deleteExistingMB();
    }
    catch (SecurityException noBrowserErr)
    {
      // The client is running in a browser.  Post appropriate error msg.
      mbData_ = new IhsMessageBoxData();
      // Unlike the failure box, this one sets no modal or log-error flag.
      mbData_.setText(IhsMB.get().getText("NetViewInBrowser"))
      .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.NetViewInBrowser);
      displayNewMB();
    }
    catch (Exception err)
    {
      // Everything else lands here, including FLB_InitFailedEx from parsing, logon checks and
      // init.
      displayFailureMB(err);
    }
      
    if (trace) IhsRAS.methodExit(RASrun,entry,toString(),IhsRAS.toString(existingNV));

    // Return the frame of a newly created client; null otherwise.
    return nvFrame;
  }
  
  /**
   * Create a new instance.
   */
  private final FLB_NVClient createNewInstance() throws FLB_InitFailedEx
  {
    final   boolean trace = IhsRAS.traceOn(1,4);
    final   boolean wantDbg  = IhsLNV_Util.wantDebug();
    final   long    entry   = trace ? IhsRAS.methodEntry(RAScni,toString()) : 0;

    // Create and initialize the java-enabled client.
    FLB_NVClient nvClient = new FLB_NVClient();
    nvClient.setApplication(true);

    IhsNetconvStatus operInfo = IhsNetconvStatus.getNetconvStatus();
    // The operator ID comes from the current netconv status. A null ID stops the launch before any
    // box is shown or the client is initialized.
    nvParms_.setOper(operInfo.getOperatorId());
    nvParms_.setPW(  operInfo.getPassword());
    if (nvParms_.getOper() == null)
    {
      throw new FLB_InitFailedEx(nls_.getText("nv3270NotLoggedOn"));
    }
    nvParms_.setTakeover(FLB_NVClient.YES);
    // Registers this object as the client's exit handler, so the client calls exit() when it
    // retires.
    nvParms_.setHandler(this);
    nvParms_.setIdentity("APM");
    nvParms_.setSize(new IhsRelativeDimension(0.6,0.68));
    nvParms_.setInKey(ENCYRPTION_KEY);
    nvParms_.setOutKey(ENCYRPTION_KEY);
    
    mbData_ = new IhsMessageBoxData();
    // The box is non-modal so initialization continues while it shows. appCode removes it on
    // success, and displayFailureMB replaces it on failure.
    mbData_.setText(IhsMB.get().getText("NetViewClientInit",getIdentity()))
    .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.NetViewClientInit).setModal(false);
    
    displayNewMB();

    nvClient.initialize(nvParms_);
    nvClient.addActionListener(this);

    // Set before init() and after the listener is added. A state reported through actionPerformed
    // during init is then not overwritten.
    setState(S_LOGGED_OFF);
    nvClient.init();
    // Registered only once init() returns, so a failed init leaves no registry entry for this
    // identity.
    addInstance(this);

    if (trace) IhsRAS.methodExit(RAScni,entry,toString(),nvClient.toString());
    return nvClient;
  }

  /**
   * Reuse an existing instance.
   */
  private final FLB_NVClient reuseExistingInstance(FLB_NVClient pClient)
  {
    Frame nvFrame    = null;

    boolean    trace = IhsRAS.traceOn(1,4);
    final long   entry = trace ? IhsRAS.methodEntry(RASrei,toString(),pClient.toString()) : 0;
    
    // The reused frame is shown, raised and focused even if it was hidden.
    nvFrame = pClient.getFrame();
    nvFrame.setVisible(true);
    nvFrame.toFront();
    nvFrame.requestFocus();

    if (trace) IhsRAS.methodExit(RASrei,entry,toString(),nvFrame.toString());
    return pClient;
  }
  
  /**
   * We've been called by the baseline because the console is
   * shutting down.  We need to cleanup our 3270 client.
   */
  public final void shutdownNoticeReceived()
  {
    if (IhsLNV_Util.wantDebug()) System.out.println("*** Console is shutting down!");
    // Properties are saved while the client reference is still held. Then every registry entry is
    // dropped, including other identities.
    shutdown3270Client();
    removeAllInstances();
  }
  
  /**
   * Return the identity of the 3270-client.
   */
  private final String getIdentity()
  {
    // Before the command is parsed there is no identity, and the NLS "EmptyMenu" text stands in.
    return nvParms_ == null ? nls_.getText("EmptyMenu") : nvParms_.getIdentity();
  }

  /**
   * Increment the number of reuses for this instance.
   */
  final void incReUses()
  {
    ++reUses_;
  }

  /**
   * Return a String representation of the parameters.
   */
  public final String toString()
  {
    StringBuffer sb = new StringBuffer(500);
    sb.append(CLASS_NAME)
    .append("[").append("id=").append(getIdentity()).append(" ")
    .append("cState=").append(IhsRAS.toString(currState_)).append(":")
    .append(getStateWording(currState_)).append(" ")
    .append("pState=").append(IhsRAS.toString(prevState_)).append(":")
    .append(getStateWording(prevState_)).append(" ")
    .append("reUses=").append(reUses_).append(" ")
    .append("created=").append(created_.toString())
    .append("\n").append("nvParms=").append(IhsRAS.toString(nvParms_))
    .append("\n").append("nv3270=").append(IhsRAS.toString(get3270Client()))
    .append("\n").append("mbData=").append(IhsRAS.toString(mbData_))
    .append("]");
    return sb.toString();
  }

  /**
   * We've been called by the 3270-client because it's retiring.
   */
  public final void exit(int pRC)
  {
    // Reached through FLB_IExitHandler when the client retires, not from appCode.
    boolean trace = IhsRAS.traceOn(1,1024);
    final long   entry = trace ? IhsRAS.methodEntry(RASexit,IhsRAS.toString(pRC),toString()) : 0;
    
    if (IhsLNV_Util.wantDebug()) System.out.println(">>> 3270 client closed("+pRC+") - "+toString());

    cleanup3270Client();
    
    if (trace) IhsRAS.methodExit(RASexit,entry);
  }
  
  /**
   * Cleanup the 3270 client.
   */
  private final void cleanup3270Client()
  {
    final boolean trace = IhsRAS.traceOn(1,4);
    final long   entry = trace ? IhsRAS.methodEntry(RASc3270,toString()) : 0;
    
    if (IhsLNV_Util.wantDebug()) System.out.println(">>> Cleaning up 3270 client: "+toString());
    
    final FLB_NVClient nvClient = get3270Client();
    if (nvClient != null)
    {
      // Only states above S_ACTIVE are set after addActionListener, so the listener is removed
      // only when it was added.
      if (getState() > S_ACTIVE) nvClient.removeActionListener(this);
    }
    
    // Removal must come before any change to nvParms_, because the registry key is derived from
    // the identity. CLOSING is set last.
    removeInstance(this);
    set3270Client(null);
    setState(S_CLOSING);
    
    if (trace) IhsRAS.methodExit(RASc3270,entry,toString());
  }

  /**
   * Gem is shutting down.  Save the console properties.
   */
  private final void shutdown3270Client()
  {
    final boolean trace = IhsRAS.traceOn(1,4);
    final long   entry = trace ? IhsRAS.methodEntry(RASs3270,toString()) : 0;
    
    // After exit() has cleared the client, nothing is saved.
    if (is3270Client()) get3270Client().saveProperties();

    if (trace) IhsRAS.methodExit(RASs3270,entry,toString());
  }

  /**
   * Track the logon state reported by the 3270 client.
   */
  public final void actionPerformed(ActionEvent pAE)
  {
    boolean     trace      = IhsRAS.traceOn(1,1024);
    final long   entry      = trace ? IhsRAS.methodEntry(RASap,pAE.toString(),toString()) : 0;
    
    if (IhsLNV_Util.wantDebug()) System.out.println(">>> 3270 client notification: "+pAE.toString()+"\n"+toString());

    // Commands other than the three below leave the state unchanged. A logon failure counts as
    // logged off.
    String ac = pAE.getActionCommand();
    if (ac.equals(FLB_NVClient.LOGON))
    {
      setState(S_LOGGED_ON);
    }
    else
    if (ac.equals(FLB_NVClient.LOGOFF))
    {
      setState(S_LOGGED_OFF);
    }
    else
    if (ac.equals(FLB_NVClient.LOGONFAILURE))
    {
      setState(S_LOGGED_OFF);
    }

    if (trace) IhsRAS.methodExit(RASap,entry,toString());
  }

  /**
   * Verify the application is launching from the proper context; if not,
   * throw an exception.
   *
   * @exception SecurityException Thrown if launching from the browser.
   */
  public final void validateRuntimeEnvironment() 
  {
    if (IhsClient.getEUClient().runningInBrowser() == true)
    {
      throw new SecurityException("The 3270 console does not run in a browser!");
    }
  }

  /**
   * Set the state of the launch-ned-view action.
   */
  private final void setState(int pState)
  {
    // The previous state is kept only so toString can show the last transition.
    prevState_ = currState_;
    currState_ = pState;
    if (IhsLNV_Util.wantDebug()) System.out.println(">>> New 3270 state: "+toString());
  }

  /**
   * Get the current state of the launch-ned-view action.
   */
  private final int getState()
  {
    return currState_;
  }

  /**
   * Return whether the client's connector instance is non-null.
   */
  private final boolean is3270Client()
  {
    return get3270Client() != null;
  }

  /**
   * Return the client's 3270-client instance.
   */
  private final FLB_NVClient   get3270Client()
  {
    return nvClient_;
  }

  /**
   * Set the new 3270-client instance of the client.
   */
  private final IhsLaunchNetView set3270Client(FLB_NVClient pClient)
  {
    nvClient_ = pClient;
    return this;
  }
  
  /**
   * Get a textual string that describes the state of the launch-ned-view action.
   */
  private static final String getStateWording(int pState)
  {
    String rc = null;

    if (pState == S_INITING)
    { 
      rc = "Initializing";
    }
    else
    if (pState == S_CLOSING)
    {
      rc = "Closing";
    }
    else
    if (pState == S_LOGGED_OFF)
    {
      rc = "Logged Off";
    }
    else
    if (pState == S_LOGGED_ON)
    {
      rc = "Logged On";
    }
    else
    {
      // S_ACTIVE (0) has no wording of its own and shows as "Unknown (0)".
      rc = "Unknown ("+pState+")";
    }
    
    return rc;
  }

  /**
   * Return the instance of the 3270-client, if any, that is associated with
   * the desired identity.
   *
   * @param pIdentity The identity of interest.
   *
   * @return The requested instance; null if it doesn't exist.
   */
  private static final IhsLaunchNetView getInstance(final String pIdentity)
  {
    // Lookup, add and remove must all apply the same normalization, or entries are not found or
    // not removed.
    return (IhsLaunchNetView)activeClients_.get(IhsLNV_Util.normalize(pIdentity));
  }

  /**
   * Return the enumeration of currently alive instances.
   *
   * @return The enumeration of currently alive instances.
   */
  public static final Enumeration getInstances()
  {
    return activeClients_.elements();
  }
  
  /**
   * Add the designated client to the store of active instances.
   *
   * @param pClient The client to be added to the store.
   */
  private static final void addInstance(IhsLaunchNetView pClient)
  {
    activeClients_.put(IhsLNV_Util.normalize(pClient.getIdentity()),pClient);
  }

  /**
   * Remove the designated client from the store of active instances.
   *
   * @param pClient The client to be removed from the store.
   */
  private static final void removeInstance(IhsLaunchNetView pClient)
  {
    activeClients_.remove(IhsLNV_Util.normalize(pClient.getIdentity()));
  }
  
  /**
   * Remove all instances from the store of active-clients.  This should be
   * called when the console is being terminated.
   */
  private static final void removeAllInstances()
  {
    activeClients_.clear();
  }
  
  /**
   * Shared by all instances, holding one entry per normalized identity. Hashtable throws on a null
   * key or value, so normalize must not return null.
   */
  static private Hashtable activeClients_ = new Hashtable();
  static private IhsNLS   nls_   = IhsNLS.get();
  private FLB_NVClient    nvClient_ = null;
  private IhsLNV_InitParms nvParms_  = null;
  private IhsMessageBoxData mbData_    = null;
  private JctMsgBox         mb_        = null;
  private int              currState_ = S_INITING;
  /**
   * Initialized from currState_, so both start as S_INITING.
   */
  private int              prevState_ = currState_;
  private int              reUses_    = 0;
  private IhsDate          created_   = new IhsDate();
}
