/*
 * Abstract base applet for browsers that talk to a remote JdmServer over RMI, fetch a RemoteModel
 * for an instrumentation context and show footer tray icons when the device configuration or
 * address changes. init only reads the host and port parameters, prepares the two icons and starts
 * log forwarding. The server connection is made later in postBannerInit, in a fixed order: look up
 * the server, check the license (which may drop the server), create the model, then register
 * change watchers on it. Change events add an icon once, refreshAll clears both icons, and dispose
 * tells the data polling server that this client is closing before releasing everything.
 */
package ibm.nways.jdm;

import ibm.nways.analysis.dpManager.AdminInterface;
import ibm.nways.jdm.common.AddressChangeAdapter;
import ibm.nways.jdm.common.AddressChangeEvent;
import ibm.nways.jdm.common.AddressChangeListener;
import ibm.nways.jdm.license.LicenseStatus;
import ibm.nways.jdm.license.LicenseStatusPopup;
import ibm.nways.ras.LogService;

import java.awt.Dialog;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import netscape.security.PrivilegeManager;

/** The Base class for all jdm browsers.
 */
public abstract class JdmBrowser extends BrowserApplet implements GraphicPanelProducer,
                                                                  ConfigChangeListener,
								  AddressChangeListener
{
  /**
   * RMI stub found by initJdmServer; elementLicenseCheck and dispose set it back to null, and each
   * later use checks for null or has its exception caught.
   */
  protected  JdmServer jdmServer;
  private RemoteModel jdmModel;
  private GraphicPanel graphicPanel;
  /**
   * Stays -1 until init parses the port parameter.
   */
  private int serverPortNumber = -1;
  private String serverHostName = null;
  private Icon configChangedIcon;
  /**
   * True while the config icon is in the tray, so repeated events add it only once; refreshAll
   * clears it.
   */
  private boolean configChanged = false;
  private Icon addressChangedIcon;
  private boolean addressChanged = false;
  /**
   * A value given through setInstr before postBannerInit wins; otherwise initJdmModel reads it
   * from the applet parameter.
   */
  private String instr = null;
  private RemoteStatusImpl browserStatus = null;
  /**
   * Loaded on first lookup and shared by all browser instances.
   */
  private static ResourceBundle myResources = null;

  private static final String JdmServerPortKey           = "jdmServerPort";
  private static final String JdmServerHostKey           = "jdmServerHost";
  private static final String InstrumentationContextKey  = "instrumentationContext";
  private static final String ConfigChangedImageName     = "/ibm/nways/jdm/configChanged.gif";
  private static final String AddressChangedImageName    = "/ibm/nways/jdm/addressChanged.gif";

  /**
   * Adds the given icon to the icon tray in the footer
   * @param icon the icon to add to the tray
   */
  public void addTrayIcon(Icon icon) {
    // The icon is forced to 16x16 before it is added. Layout then runs from the icon area out to
    // the applet and back in again, the same sequence removeTrayIcon uses.
    icon.setSize(16, 16);
    IconArea iconArea = getFooter().getIconArea();
    iconArea.addIcon(icon);
    iconArea.doLayout();
    getFooter().doLayout();
    this.doLayout();
    getFooter().doLayout();
    iconArea.doLayout();
  }

  public void checkConfigChange() {
    // Does nothing until a model exists; a remote failure is only printed.
    if (jdmModel != null) {
      try {
	jdmModel.checkConfig();
      } catch (RemoteException e) {
	e.printStackTrace();
      }
    }
  }

  public void configChanged(ConfigChangeEvent e) {
    // Only the first event after a refresh adds the icon, and events are ignored entirely when the
    // icon image failed to load in init.
    if (!configChanged && configChangedIcon != null) {
      configChanged = true;
      addTrayIcon(configChangedIcon);
    }
  }

  protected final NavigationPoint createNavTreeRoot() {
    // The subclass supplies the root; only missing parts are filled in, so a destination, model or
    // panel producer it already set is kept.
    NavigationPoint navPoint = getNavTreeRoot();
    if ( navPoint != null ) {
      NavigationDestination nd = navPoint.getDestination();
      if ( nd == null ) {
        nd = new NavigationDestination(null);
        navPoint.setDestination(nd);
      }
      if ( nd.getModel() == null ) {
        nd.setModel(getModel());
      }
      if ( nd.getGraphicPanelProducer() == null ) { 
        nd.setGraphicPanelProducer(this);
      }
    }

    // Puts the server host and port into the root's navigation context, with the port boxed as an
    // Integer.
    NavigationContext navContext = (navPoint != null) ? navPoint.getNavContext() : null;
    if (navContext != null) {
      navContext.put("hostName.eui.nhm.nways.ibm", getServerHostName());
      navContext.put("portNum.eui.nhm.nways.ibm",  new Integer(getServerPortNumber()));
    }

    return navPoint;
  }

  public void dispose() {
    removeAll();
    jdmModel = null;
    if (browserStatus != null) {
      browserStatus.dispose();
      browserStatus = null;
    }

    // tell the data polling server that this client is closing
    try {
      if (jdmServer != null) {
	// The polling server is looked up at the same host and port as the JdmServer and only when
	// jdmServer is still set. instr is whatever initJdmModel used, or null if it never ran.
	AdminInterface admInf = (AdminInterface)Naming.lookup("rmi://" + serverHostName + ":" + serverPortNumber + "/dpServer");
        if (admInf != null)
	{
	  admInf.jmaClosingCheckPolling(instr);	
	}	
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    } 
    catch(Exception e) {
      e.printStackTrace();
    }

    jdmServer = null;

    if (graphicPanel != null) {
      graphicPanel.dispose();
      graphicPanel = null;
    }
    configChangedIcon = null;
    addressChangedIcon = null;
    super.dispose();
  }
  
  protected void elementLicenseCheck() {
      // Acts only when a server was found. The popup is given the status even when
      // getLicenseStatus failed and it is null. Afterwards a null status or one whose shouldStop
      // is true clears jdmServer, so the following initJdmModel gets no model.
      LicenseStatus status = null;
      
      System.out.println("elementLicenseCheck reserving license");
      
      if (jdmServer != null) {
          try {
              status = jdmServer.getLicenseStatus();
          }
          catch(Exception e) {
              System.out.println("LicenseService Exception in JdmBrowser:");
              e.printStackTrace();
          }
          System.out.println("elementLicenseCheck license status" + status);
          
          (new LicenseStatusPopup(status)).printWarning(getFrame());
          
          // make sure jdmServer is only enabled if status is ok
          if (status == null)
              jdmServer = null;
          else if (status.shouldStop())
              jdmServer = null; 
      }
  }

  public abstract GraphicPanel getDeviceGraphicPanel();

  public GraphicPanel getGraphicFor(NavigationDestination dest,
                                    GraphicPanel          last,
                                    NavigationContext     nc) {
    // The arguments are ignored; the subclass builds one panel, which is reused until
    // resetGraphicPanel or dispose clears it.
    if (graphicPanel == null) {
      graphicPanel = getDeviceGraphicPanel();
    }
    return graphicPanel;
  }

  public String getInstrContextKey() {
    return instr;
  }

  protected static String getJdmBrowserResource(String resourceName){
    // Falls back to the key itself when the bundle or the key is missing, because getString throws
    // and the catch returns the name. For example, "RedrawConfig" comes back unchanged if the
    // bundle lacks it.
    try {
      if (myResources == null) {
        myResources = ResourceBundle.getBundle
          ("ibm.nways.jdm.JdmBrowserResources");
      }
      if (myResources == null) {
        return resourceName;
      } else {
        // Try catch in case this resource does not exist.
        return myResources.getString(resourceName);
      }
    } catch (Exception e) {
      return resourceName;
    }
  }

  public JdmServer getJdmServer() {
    return jdmServer;
  }

  public RemoteModel getModel() {
    return jdmModel;
  }

  public abstract String getModelTypeName();

  protected abstract NavigationPoint getNavTreeRoot();

  public RemoteStatusImpl getRemoteStatusImpl() {
      return browserStatus;
  }

  protected void getRestOfNavTree() {}

  public String getServerHostName() {
    return serverHostName;
  }

  public int getServerPortNumber() {
    return serverPortNumber;
  }

  public void init() {
    componentName = "Nways JMA Client";
    if (isNetscape()) {
      // Requests the named privilege only when isNetscape() reports true.
      PrivilegeManager.enablePrivilege("30Capabilities");
    }

    //Pass properties into BrowserAppletProperties:
    getBrowserAppletProperties();

    // A missing port parameter defaults to 2099; a non-numeric one makes parseInt throw out of
    // init, since it is outside the try.
    String strPort = getParameter(JdmServerPortKey);
    if (strPort == null) {
      strPort = Integer.toString(2099);
    }
    serverPortNumber = Integer.parseInt(strPort);

    String strHostName = getParameter(JdmServerHostKey);
    String codeBaseHostName = getCodeBase().getHost();
    try {

      if (strHostName != null) {

        serverHostName = strHostName;

      } else if (codeBaseHostName != null &&
                 !codeBaseHostName.equals("") &&
                 getCodeBase().toString().startsWith("http://")) {

        serverHostName = codeBaseHostName;

      } else {

        serverHostName = "localhost";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      // Create an RAS log handler
      LogService log = new LogService();
      // The log service is pointed at the same host and port and runs on its own thread; if it
      // cannot start, init continues.
      log.setMaster(serverHostName, serverPortNumber);
      Thread logThread = new Thread(log);
      logThread.start();
    } catch(Exception e) {
        // Log service is unavailable; carry on without it
        e.printStackTrace();
    }
    // The config icon exists only if its image loads; its fly-over is fixed text and its popup
    // item calls refreshAll.
    Image tmpImage = imageFrom(this,ConfigChangedImageName);
    if (tmpImage != null) {
      configChangedIcon = new Icon(tmpImage);
      configChangedIcon.setFlyOver(new GraphicFlyOver(getJdmBrowserResource
                                                      ("ConfigChanged")));
      MenuItem refreshAllMenuItem = new MenuItem(getJdmBrowserResource
						 ("RedrawConfig"));
      refreshAllMenuItem.addActionListener
	(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      refreshAll();
	    }
	  }
	 );
      configChangedIcon.addPopupMenuItem(refreshAllMenuItem);
    }

    tmpImage = imageFrom(this,AddressChangedImageName);
    if (tmpImage != null) {
      // No fly-over is set here; ipAddressChanged sets one per event with the actual addresses.
      addressChangedIcon = new Icon(tmpImage);
      MenuItem refreshAllMenuItem = new MenuItem
	(JdmBrowser.getJdmBrowserResource("RedrawConfig"));
      refreshAllMenuItem.addActionListener
	(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
	      refreshAll();
	    }
	  }
	 );
      addressChangedIcon.addPopupMenuItem(refreshAllMenuItem);
    }

    // initJdmServer is called later, from postBannerInit
    super.init();
    System.out.println(componentName + " - server is at " +
                       serverHostName + ":" + serverPortNumber);
  }

  private void initJdmModel() {
    try {
      // A new status object is created on each call and handed to the server with the context and
      // the subclass's model type name. Any failure, including a null jdmServer after the license
      // check, is printed and leaves the model unset.
      browserStatus = new RemoteStatusImpl();
      if (instr == null) {
	instr = getParameter(InstrumentationContextKey);
      }
      RemoteModel newModel = jdmServer.getModelFor(instr, getModelTypeName(), browserStatus);
      setModel(newModel);
    } catch (Exception e) {
      System.out.println("initJdmModel exception:");
      e.printStackTrace();
    }
  }

  private void initJdmServer() {
     boolean needsError = false;

     try {
        String portString = Integer.toString(serverPortNumber);
        // Both an unreachable server and one whose isReady is false end in the modal error dialog;
        // in the second case jdmServer stays set.
        jdmServer = (JdmServer) Naming.lookup ("//" + serverHostName +
                                               ":" + portString + "/JdmServer");
        System.out.println(componentName
                          + " - JdmServer version: "
                          + jdmServer.getVersion());
        // Check whether the server is ready.
        needsError = !jdmServer.isReady();
     } catch (Exception e) {
        needsError = true;
        System.out.println("JdmBrowser exception:");
        e.printStackTrace();
     }
     if (needsError) {
        Dialog error = new MessageDialog(getFrame(),
                            getJdmBrowserResource("BadServerMsg"), true);
        error.setTitle(getJdmBrowserResource("BadServerTitle"));
        error.show();
     }
  }

  public void ipAddressChanged(AddressChangeEvent e) {
    // The old and new addresses fill placeholders {0} and {1} of the "AddressChanged" resource
    // text.
    Object [] msgComp = {
      e.getOldAddress(),
      e.getNewAddress()
    };
   String changeStr = MessageFormat.format(getJdmBrowserResource
                                           ("AddressChanged"),msgComp);
   // The fly-over is refreshed on every event, so it shows the latest change even when the icon is
   // already in the tray.
   if (addressChangedIcon != null) {
      addressChangedIcon.setFlyOver(new GraphicFlyOver(changeStr));
   }
   if (!addressChanged && addressChangedIcon != null) {
      addressChanged = true;
      addressChangedIcon.setFlyOver(new GraphicFlyOver(changeStr));
      addTrayIcon(addressChangedIcon);
    }

  }

  public void postBannerInit() {
    // Must run after init has set host and port. If no model was obtained, addWatcher throws and
    // the catch prints it, leaving no watchers registered.
    initJdmServer();
    elementLicenseCheck();
    initJdmModel();

     try {	
       ConfigChangeAdapter jdmConfigAdapter  = new ConfigChangeAdapter(this);
       jdmModel.addWatcher(jdmConfigAdapter);
       AddressChangeAdapter jdmAddressAdapter  = new AddressChangeAdapter(this);
       jdmModel.addWatcher(jdmAddressAdapter);
     } catch (Exception e) {
       e.printStackTrace();
     }

  }

  public void refreshAll() {
    // Both flags are cleared along with their icons, so the next change event adds the icon again.
    super.refreshAll();
    if (configChangedIcon != null) {
      configChanged = false;
      removeTrayIcon(configChangedIcon);
    }
    if (addressChangedIcon != null) {
      addressChanged = false;
      removeTrayIcon(addressChangedIcon);
    }
  }

  /**
   * Removes the given icon from the icon tray in the footer
   * @param icon the icon to remove from the tray
   */
  public void removeTrayIcon(Icon icon) {
    IconArea iconArea = getFooter().getIconArea();
    iconArea.removeIcon(icon);
    iconArea.doLayout();
    getFooter().doLayout();
    this.doLayout();
    getFooter().doLayout();
    iconArea.doLayout();
  }

  protected void resetGraphicPanel() {
    if (graphicPanel != null) {
      // Drops the cached panel so the next getGraphicFor asks the subclass for a new one.
      graphicPanel = null;
    }
    super.resetGraphicPanel();
  }

  public void setInstr(String s){
    instr = s;
  }

  public void setModel(RemoteModel model) {
    // model must be non-null, since toString is called on it at once.
    jdmModel = model;
    System.out.println("JdmBrowser Model is " + jdmModel.toString());
  }
}
