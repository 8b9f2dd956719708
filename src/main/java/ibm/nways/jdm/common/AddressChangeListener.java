package ibm.nways.jdm.common;

/**
 * Told when a session or model switches to another IP address of its device.
 */
public interface AddressChangeListener {

	public void ipAddressChanged(AddressChangeEvent e);
}
