package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.action.IhsACmdExit;
import com.syrerio.ihs.client.commondefs.IhsSessionLostUpdate;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsARequest;
import com.syrerio.ihs.reuse.proxy.IhsILocalInterface;
import com.syrerio.ihs.reuse.proxy.IhsPartnerProxy;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;

/******************************************************************************
 *
 * Standalone server that accepts partner connections and processes their
 * requests and notifications.
 *
 *****************************************************************************/
class IhsServer extends Thread implements IhsILocalInterface
{
  private static final String COPYRIGHT = 
    "Licensed Materials-Property Example Vendor Co\n" +
	"5697-GEM\n" +	
	"(c)Example Vendor Co 1997,2001\n" + 
	"All rights reserved";

  private final static String CLASS_NAME = "IhsServer";

  private IhsPartnerProxy aPartnerProxy_ = null;
  private boolean statusEnabled_ = false;
  private static IhsServer server_ = null;
  private boolean bSignedOn_ = false;
  private boolean viewCacheLoaded_ = false;
  // The host command processor that command exits are handed to: the class named by system
  // property ihs.hostcmd (an IhsACmdExit); without one the parameters go back as they came.
  private static IhsACmdExit cmdExit_ = new IhsACmdExit();

  //----------------------------------------------------------------------------
  // Constructor
  //----------------------------------------------------------------------------
  public IhsServer(boolean tracing_enabled, boolean server_presentation)
  {
    //-----------------------------------------------------------
    // Set whether the server status will be requested on signon
    //-----------------------------------------------------------
    statusEnabled_ = server_presentation;

    //-------------------------------------------
    // Setup proxy to listen for signon connects
    //-------------------------------------------
    IhsTopologyInterface top_iface = IhsTopologyInterface.getTopologyInterface();
    // This object becomes the local interface for incoming partners before the Java server is
    // marked as running.
    top_iface.acceptPartners(this);
    top_iface.setRunningJavaServer(true);

    // Enable all tracing if set
    if (tracing_enabled)
    {
      // -1 is passed for component, type and control alike so that every trace setting is switched
      // on.
      IhsRAS.enableComponentTrace(-1,true);
      IhsRAS.enableType(-1,true);
      IhsRAS.enableControl(-1,true);
    }

    IhsRAS.error(CLASS_NAME,"If this class is really being used, "+
                 "then need to re-implement Thread.suspend() method.");
  }

  //----------------------------------------------------------------------------
  // Returns the singleton server, creating it on first use
  //----------------------------------------------------------------------------
  public static IhsServer getServer(boolean tracing, boolean status)
  {
    // Only the first call builds the server. The tracing and status arguments of later calls are
    // ignored.
    if (server_==null)
    {
      server_ = new IhsServer(tracing,status);
    }
    return server_;
  }

  /************************************************************************
   * Returns the host command processor that command exits are handed to
   ************************************************************************/
  static IhsACmdExit getCmdExit()
  {
    return cmdExit_;
  }

  /************************************************************************
   * Process an incoming notification
   ************************************************************************/
  public void handleNotify(IhsANotification notif)
  {
    notif.processNotif();
  }

  /************************************************************************
   * Process an incoming request
   ***********************************************************************/
  public void handleRequest(IhsARequest request)
  {
    // Local processing is switched off before processRequest. Replies then go through the topology
    // interface's partner proxy.
    request.enableLocalProcessing(false);
    if (!viewCacheLoaded_)
      loadViewCache();
    request.processRequest(IhsTopologyInterface.getTopologyInterface().getPartnerProxy());
  }

  /************************************************************************
   * Fills the server's own view cache as the console's is filled after sign-on: the resource
   * types of the basic data and the scheme's status lists, which the views it serves and saves,
   * its action lists and resource properties use. Done at the first request served (a sign-on,
   * or the first request of a console reconnected after a restart), when the proxy has the
   * partner the files are read through.
   ************************************************************************/
  private void loadViewCache()
  {
    try
    {
      IhsTopologyInterface ti = IhsTopologyInterface.getTopologyInterface();
      IhsGetBasicClientDataResp basic = new IhsGetBasicClientDataResp();
      basic.constructBasicDataFromFile();
      ti.getViewCache().setResourceTypeList(basic.getResourceTypeList());
      ti.processScheme(basic.getSchemeName(), new IhsModeRootIDs(basic.getModeRootIDs()));
      viewCacheLoaded_ = true;
    }
    catch (IhsServerEx e)
    {
      IhsRAS.error(CLASS_NAME, "View cache not loaded: " + e);
    }
  }

  /************************************************************************
   * Returns whether the server status will be displayed
   ************************************************************************/
  public boolean isStatusEnabled()
  {
    return statusEnabled_;
  }

  /************************************************************************
   * Process a lost partner notification sent from a proxy
   *
   ***********************************************************************/
  public boolean lostPartner(String partner_id, Exception e)
  {
    // The lost session is only printed to standard output. The return value is the signed-on flag.
    IhsSessionLostUpdate lostServer = new IhsSessionLostUpdate(partner_id,e);
    System.out.println("lostPartner: "+lostServer.toString());
    return bSignedOn_;
  }

  /****************************************************************************
   * Main method
   ***************************************************************************/
  public static void main(String[] args)
  {
    boolean tracing = false;
    boolean status_tells = false;

    //--------------------------------------------------------------
    // Check the input arguments
    //--------------------------------------------------------------
    if (args.length >= 1)
    {
      // Arguments are matched exactly. Anything other than "trace" or "status" is ignored, and
      // order and repeats make no difference.
      for (int i=0; i<args.length; i++)
      {
        if (args[i].equals("trace"))
        {
          tracing = true;
        }
        else if (args[i].equals("status"))
        {
          status_tells = true;
        }
      }
    }
    // Requests work on files under the install path, found from the class path as the client
    // finds it (<install>/lib/ihseuc.jar); product data and texts load as in the client's init.
    IhsTextBundle.makeInstallPaths();
    IhsProduct.load(new File(IhsTextBundle.getLibPath(), IhsClientArgs.key.getValue() + ".properties"));
    IhsTextBundle.jarSelector();
    String hostCmd = System.getProperty("ihs.hostcmd");
    if (hostCmd != null)
    {
      try
      {
        cmdExit_ = (IhsACmdExit) Class.forName(hostCmd).getDeclaredConstructor().newInstance();
      }
      catch (Exception e)
      {
        IhsRAS.error(CLASS_NAME, "Host command processor " + hostCmd + " not loaded: " + e);
      }
    }
    // This only constructs the server; the thread is never started here. Work arrives through the
    // proxy callbacks.
    getServer(tracing,status_tells);
  }

  /************************************************************************
   * Handle reconnect notification
   ************************************************************************/
  public void reconnectedPartner(String partnerName)
  {
    System.out.println("reconnectedPartner: "+partnerName);
  }

  /**
   * Empty body, because requests and notifications are handled by the callbacks, not by this
   * thread.
   */
  public void run()
  {
  }
}
