package ibm.nways.jdm;

import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.modelgen.GenModel;
import ibm.nways.jdm.modelgen.LocalModel;

/**
 * A device applet over hand-made models of MIB-II (system group and interfaces table): the
 * navigation tree has the system item and an Interfaces folder with an item per interface. An
 * interface's status follows ifOperStatus (up: normal, else critical); the folder's compound
 * status is worked out from them.
 */
public class Mib2DeviceApplet extends BrowserApplet {
	private final LocalModel system;
	private final LocalModel ifTable;
	CompoundStatus interfacesStatus;

	public Mib2DeviceApplet(LocalModel system, LocalModel ifTable) {
		this.system = system;
		this.ifTable = ifTable;
	}

	protected NavigationPoint createNavTreeRoot() {
		try {
			GenModel sys = (GenModel) system.getRemoteModel();
			ModelInfo sysInfo = sys.getInfo("System");
			String name = ((OctetString) sysInfo.get("sysName")).toDisplayString();
			NavigationFolder root = new NavigationFolder("device", name,
					new NavigationDestination("ibm.nways.jdm.Mib2SystemBook", sys));
			root.setIsInitiallyExpanded(true);
			root.add(new NavigationItem("System", new NavigationDestination("ibm.nways.jdm.Mib2SystemBook", sys), "system"));

			GenModel table = (GenModel) ifTable.getRemoteModel();
			NavigationFolder interfaces = new NavigationFolder("interfaces", "Interfaces");
			interfaces.setIsInitiallyExpanded(true);
			interfacesStatus = new CompoundStatus();
			interfacesStatus.setName(new I18NString(null, "Interfaces"));
			interfacesStatus.setManager(new CompStatusDefault());
			interfaces.setStatus(interfacesStatus);
			ModelInfo row = new ModelInfo();
			while ((row = table.getNextInfo("Interfaces", "default", row)) != null) {
				String descr = ((OctetString) row.get("ifDescr")).toDisplayString();
				NavigationItem item = new NavigationItem(descr,
						new NavigationDestination("ibm.nways.jdm.Mib2InterfaceBook", table.getRowRef(row)),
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
			root.add(interfaces);
			return root;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
