package ibm.nways.jdm;

/**
 * Property book of one interface (a row model of the hand-made interfaces table).
 */
public class Mib2InterfaceBook extends Mib2SystemBook {
	public Mib2InterfaceBook() {
		infoName = "Interfaces";
	}
}
