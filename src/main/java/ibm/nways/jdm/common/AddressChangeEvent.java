package ibm.nways.jdm.common;

import java.util.EventObject;

/**
 * A change of the address used to reach a device, from its old to its new address.
 */
public class AddressChangeEvent extends EventObject {

	private String oldAddress;
	private String newAddress;

	public AddressChangeEvent(Object source, String oldAddress, String newAddress) {
		super(source);
		this.oldAddress = oldAddress;
		this.newAddress = newAddress;
	}

	public String getOldAddress() {
		return oldAddress;
	}

	public String getNewAddress() {
		return newAddress;
	}

	public String toString() {
		return "AddressChangeEvent: " + oldAddress + " -> " + newAddress;
	}
}
