/*
 * Holds fixed fault values, an id, severity and message, set by field initializers.
 */
package ibm.nways.jdm;

class FaultObject {
	public FaultObject () {
	}

	int	ssId = 5;
	int	severity = 3;
	String	faultMsg = new String ("Port Down Trap received from the Framework");
}
