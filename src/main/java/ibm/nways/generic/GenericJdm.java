package ibm.nways.generic;

import ibm.nways.jdm.CompStatusDefault;
import ibm.nways.jdm.CompoundStatus;
import ibm.nways.jdm.GraphicPanel;
import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.JdmBrowser;
import ibm.nways.jdm.NavigationDestination;
import ibm.nways.jdm.NavigationFolder;
import ibm.nways.jdm.NavigationItem;
import ibm.nways.jdm.NavigationPoint;
import ibm.nways.jdm.StatusImpl;
import ibm.nways.jdm.StatusType;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.eui.GroupFolderWithPerf;
import ibm.nways.jdm.modelgen.GenModel;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Properties;

/**
 * The device browser of a generic SNMP device, over its model "ibm.nways.generic.model.Generic"
 * (components System, Interfaces, _Performance): the navigation tree has the system item, an
 * Interfaces folder with an item per interface and the Performance item that the tree's
 * GroupFolderWithPerf adds for the "_Performance" component. An interface's status follows
 * ifOperStatus (up: normal, else critical); the folder's compound status is worked out from them.
 */
public class GenericJdm extends JdmBrowser {
	private GroupFolderWithPerf root;

	public String getModelTypeName() {
		return "ibm.nways.generic.model.Generic";
	}

	protected NavigationPoint getNavTreeRoot() {
		final GenModel device = (GenModel) getModel();
		String name = "device";
		try {
			if (device != null)
				name = ((OctetString) ((GenModel) device.getComponent("System")).getInfo("System").get("sysName")).toDisplayString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		root = new GroupFolderWithPerf(name, "device", this, device) {
			public void addChildren() {
				try {
					GenModel sys = (GenModel) device.getComponent("System");
					add(new NavigationItem("System", new NavigationDestination("ibm.nways.mib2.eui.SystemPanel", sys), "system"));

					GenModel table = (GenModel) device.getComponent("Interfaces");
					NavigationFolder interfaces = new NavigationFolder("interfaces", "Interfaces");
					interfaces.setIsInitiallyExpanded(true);
					CompoundStatus interfacesStatus = new CompoundStatus();
					interfacesStatus.setName(new I18NString(null, "Interfaces"));
					interfacesStatus.setManager(new CompStatusDefault());
					interfaces.setStatus(interfacesStatus);
					ModelInfo row = new ModelInfo();
					while ((row = table.getNextInfo("Interfaces", "default", row)) != null) {
						String descr = ((OctetString) row.get("ifDescr")).toDisplayString();
						NavigationItem item = new NavigationItem(descr,
								new NavigationDestination("ibm.nways.mib2.eui.Mib2InterfacesPanel", table.getRowRef(row)),
								"if" + row.get("ifIndex"));
						StatusImpl s = new StatusImpl();
						s.setName(new I18NString(null, descr));
						boolean up = "1".equals(String.valueOf(row.get("ifOperStatus")));
						s.setStatusType(up ? StatusType.NORMAL : StatusType.CRITICAL, null, false);
						s.setCritical(true);
						item.setStatus(s);
						interfacesStatus.addDependent(s);
						interfaces.add(item);
					}
					add(interfaces);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		};
		root.setIsInitiallyExpanded(true);
		return root;
	}

	/** The tree's folder fills itself when it opens (the root is open from the start). */
	protected void getRestOfNavTree() {
		if (getModel() == null)
			return;
		root.getNavContext().put("TREE", getNavigationBrowser());
		getNavigationBrowser().addEventListener(root);
		root.navigationFolderExpanded(root);
	}

	public GraphicPanel getDeviceGraphicPanel() {
		return null;
	}

	/**
	 * Runs the browser as an application, in the part its applet host played: a frame, and the
	 * page's parameters as name=value arguments (jdmServerHost, jdmServerPort and
	 * instrumentationContext, the device's address); the document base is the current folder.
	 */
	public static void main(String[] args) throws Exception {
		final Properties params = new Properties();
		for (int i = 0; i < args.length; i++)
			params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		final URL base = new File(System.getProperty("user.dir")).toURI().toURL();
		GenericJdm browser = new GenericJdm();
		browser.setIsApplication(true);
		browser.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return base; }
			public URL getCodeBase() { return base; }
			public String getParameter(String name) { return params.getProperty(name); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int w, int h) { }
		});
		Frame frame = new Frame(params.getProperty("instrumentationContext", "Device"));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(browser);
		frame.setSize(browser.getDefaultSize());
		frame.setVisible(true);
		browser.init();
		browser.start();
	}
}
