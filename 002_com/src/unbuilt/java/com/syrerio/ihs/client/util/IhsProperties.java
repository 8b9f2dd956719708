/*
 * Adds the IhsISerializable read/write pair to java.util.Properties so string properties can pass
 * through the Ihs object streams. writeObject emits the entry count, then each key and value as
 * strings; readObject reads the count, then that many pairs, adding them to existing entries.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

//**********************************************************************
// This Class is essentially a serializable Properties Class
//**********************************************************************
public class IhsProperties extends java.util.Properties implements IhsISerializable {

	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

	private static final String CLASS_NAME = "IhsProperty";

	//
	// RAS Entries
	//

	private static final String RASconstructor1 = "IhsProperty:IhsProperty()";
	private static final String RASconstructor2 = "IhsProperty:IhsProperty(properties)";

	//
	// Constructors
	//
	public IhsProperties() {
		super();
		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit(	RASconstructor1, toString());
		}
	}
	public IhsProperties(Properties propertyObj) {
		// The superclass constructor only installs propertyObj as defaults; the loop copies every
		// name it lists, its own defaults included, into this table so size() and keys() count
		// them.
		super(propertyObj);

		String key;
		String value;
		Enumeration e = propertyObj.propertyNames();

		// copy properties object from argument into this
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			value = propertyObj.getProperty(key);
			this.put(key, value);
		}

		if (IhsRAS.traceOn(256, 16)) {
			IhsRAS.methodEntryExit(	RASconstructor2, toString());
		}
	}

	//
	// Other Public Methods
	//
	public void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx, IOException {

		String key;
		String value;
		// Pairs read here replace any entry with the same key.
		int numOfProps = inStream.readInt();

		for (int i = 0; i < numOfProps; i++) {
			key = inStream.readString();
			value = inStream.readString();
			// Hashtable.put rejects a null value, so a value written as null comes back as an
			// empty string.
			if (value == null) {
				value = "";
			}
			this.put(key, value);
		}
	}

	public void writeObject(IhsObjOutputStream outStream) throws IhsCouldNotSerializeEx, IOException {
		Properties properties;
		String key;
		String value;
		Enumeration e = keys();
		properties = this;

		// write the count, then each key/value pair
		outStream.writeInt(this.size());

		// Keys are cast to String, and getProperty returns null for a non-String value, which
		// readObject turns into an empty string.
		for (int i = 0; i < this.size(); i++) {
			key = (String) e.nextElement();
			value = properties.getProperty(key);

			outStream.writeString(key);
			outStream.writeString(value);
		}
	}
}
