/*
 * Serves as a browser destination panel that the browser configures through setBrowser, setModel
 * and setNavContext before calling initDestPanel, which reads the values those setters store. For
 * a model whose status is anything other than unmanaged, initDestPanel takes the host, port and
 * resource manager from the navigation context, resolves a host name if none is given, sets up
 * tracing once, and passes them to the inherited setResource. Otherwise it shows a large localized
 * label instead. The panel ties its cleanup to its parent: the first doLayout inside a container
 * registers it as a listener there, and removal from that container unregisters its events.
 */
package ibm.nways.nhm.eui;

import ibm.nways.jdm.BrowserApplet;
import ibm.nways.jdm.DestinationPanel;
import ibm.nways.jdm.JmaColors;
import ibm.nways.jdm.NavigationContext;
import ibm.nways.jdm.RemoteModel;
import ibm.nways.jdm.RemoteModelWithStatus;
import ibm.nways.jdm.StatusType;
import ibm.nways.ras.Traces;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ResourceBundle;

public class NhmDestinationPanel extends NhmPanel implements
                                                            DestinationPanel,
                                                             ContainerListener {
    /**
     * Additions need no handling, and only removal matters here.
     */
    public void componentAdded (ContainerEvent ce) {
    }
    public void componentRemoved (ContainerEvent ce) {
        // Reacts only when this panel itself is removed. The removal of other children of the same
        // parent is ignored.
        if (ce.getChild() == this) {
            unregisterForEvents();
            if (parent != null) {
                parent.removeContainerListener(this);
                // Clearing parent lets a later doLayout register again if the panel is added to
                // another container.
                parent = null;
            }
        }
    }
    public void doLayout () {
        super.doLayout();
        // The parent is captured lazily, because getParent returns null until the panel has been
        // added. It is registered once until removal clears it.
        if (parent == null) {
            parent = getParent();
            if (parent != null) {
                parent.addContainerListener(this);
            }
        }
    }
/**
 * Returns the Browser context
 */
    public BrowserApplet getBrowser() {
        return (BrowserApplet)applet;
    }
/**
 * Returns the Panel
 */
    public Component getComponent() {
        return this;
    }
/**
 * Returns the navigation context
 */
    public Object getContext() {
        return myContext;
    }
/**
 * This will be the title of the DestinationPanel
 */
    public String getDestinationTitle () {
        return "";
    }
/**
 * Returns the Model for this panel
 */
    public RemoteModel getModel() {
        return model;
    }
/**
 * Returns the navigation context
 */
    public NavigationContext getNavContext() {
        return myContext;
    }
/**
 * Constructs the Destination Panel
 */
    public void initDestPanel() {
        int portNum;
        String hostName = null;
        NhmResourceManager resourceManager;
        boolean managed = false;

        // A null model, a model without status, or a RemoteException while reading the status all
        // leave managed false, so the unmanaged label is shown.
        if (model != null && model instanceof RemoteModelWithStatus) {
            RemoteModelWithStatus statusModel = (RemoteModelWithStatus)model;
            try {
                if (!statusModel.getStatus().getStatusType().equals(StatusType.UNMANAGED)) {
                    managed = true;
                }
            } catch (RemoteException e) {}
        }

        if (managed == true) {
            // These values are read from the navigation context under the key constants declared
            // below.
            portNum = ((Integer)myContext.get(PORT_NUM_KEY)).intValue();
            hostName = (String)myContext.get(HOST_NAME_KEY);
            resourceManager = (NhmResourceManager)myContext.
                get(RESOURCE_MANAGER_KEY);
            if ((hostName == null) || (hostName.length() == 0)) {
                // Fall back to the applet's host, then to the
                // resolved local host name.
                hostName = applet.getDocumentBase().getHost();
                // A document base with an empty host, such as a file URL, leads here. The local
                // host address is then resolved back to a name, and failure ends with an empty
                // string rather than null.
                if ((hostName == null) || (hostName.length() == 0)) {
                    try {
                        hostName =
                            InetAddress.
                            getByName(InetAddress.getLocalHost().getHostAddress()).
                            getHostName();
                    } catch (UnknownHostException ex) {
                        hostName = null;
                    }
                    if ((hostName == null) || (hostName.length() == 0)) {
                        hostName = new String("");
                    }
                }
            }
            // The static flag makes tracing start only once for all panels. A failed start leaves
            // the flag false, so the next panel tries again.
            if (!tracesInitialized) {
                try {
                    Traces.initializeTraces(hostName,portNum);
                    tracesInitialized = true;
                } catch (RemoteException rex) {
                    System.out.println("Failed to initialize traces");
                }
            }
            setResource(applet, hostName, portNum, resourceManager);
        } else {
            ResourceBundle strings = ResourceBundle.getBundle(
                    "ibm.nways.nhm.eui.NhmResources");

            String messageString = strings.
                getString("s_UnmanagedResourceMessage");
            // 36 is used when the bundle value is not an integer. Only NumberFormatException is
            // caught, so a missing key still throws.
            int fontSize = 36;
            try {
                fontSize =
                    Integer.parseInt(strings.getString(
                        "s_UnmanagedResourceFontSize"));
            } catch (NumberFormatException ex) {}
            Font labelFont = new Font(strings.getString(
                    "s_UnmanagedResourceFont"),
                                      Font.BOLD, fontSize);

            setLayout(new BorderLayout());

            Label label = new Label(messageString, Label.CENTER);
            label.setFont(labelFont);
            label.setForeground(JmaColors.textText);

            // Add the label to the destination panel
            add(BorderLayout.CENTER,label);
        }
    }
/**
 * Sets the applet context
 */
    public void setBrowser(BrowserApplet browser) {
        applet = browser;
    }
/**
 * Ignored; the navigation context is set through setNavContext
 */
    public void setContext(Object context) {
    }
/**
 * Sets the model for this panel
 */
    public void setModel(RemoteModel model) {
        this.model = model;
    }
/**
 * Sets the navigation context for this panel
 */
    public void setNavContext(NavigationContext navContext) {
        myContext = navContext;
    }
    /**
     * The container this panel listens to. It is set in doLayout and cleared when the panel is
     * removed from it.
     */
    private Container parent;
    private NavigationContext myContext;
    private RemoteModel model;
    public static final String HOST_NAME_KEY =
        "hostName.eui.nhm.nways.ibm";
    public static final String PORT_NUM_KEY =
        "portNum.eui.nhm.nways.ibm";
    public static final String RESOURCE_MANAGER_KEY =
        "resourceManager.eui.nhm.nways.ibm";

    /**
     * Shared by every panel, so the tracing setup in initDestPanel runs once per loaded class.
     */
    private static boolean tracesInitialized = false;
 }
