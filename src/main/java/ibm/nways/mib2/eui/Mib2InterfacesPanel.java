package ibm.nways.mib2.eui;

/**
 * Property book of one interface (a row model of the hand-made interfaces table).
 */
public class Mib2InterfacesPanel extends SystemPanel {
	public Mib2InterfacesPanel() {
		infoName = "Interfaces";
	}
}
