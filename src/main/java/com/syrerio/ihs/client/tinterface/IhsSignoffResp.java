/*
 * Empty reply to a sign-off request: it carries no fields beyond the superclass state, so reading
 * and writing only delegate, and generateException never throws.
 */
package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.reuse.proxy.IhsAResponse;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;

import java.io.IOException;

public class IhsSignoffResp extends IhsAResponse {
	
	private static final String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";

	/**
	 * Does nothing, so a receiver that calls this after a sign-off finds no error to raise.
	 */
	public void generateException() {
	}

	@Override
	public void readObject(IhsObjInputStream is) throws IhsCouldNotDeserializeEx, IOException {
		super.readObject(is);
	}

	@Override
	public String toString() {
		return "IhsSignoffResp";
	}

	@Override
	public void writeObject(IhsObjOutputStream os) throws IhsCouldNotSerializeEx, IOException {
		super.writeObject(os);
	}
}
