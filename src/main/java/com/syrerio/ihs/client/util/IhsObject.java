/*
 * Abstract base for client objects that serialize themselves; each subclass must write its state
 * to an IhsObjOutputStream and read it back from an IhsObjInputStream, and either step may throw
 * serialization or I/O exceptions.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

public abstract class IhsObject implements IhsISerializable
{

	public abstract void writeObject(IhsObjOutputStream os) throws IhsCouldNotSerializeEx, IOException;
	public abstract void readObject(IhsObjInputStream is) throws IhsCouldNotDeserializeEx, IOException;

}
