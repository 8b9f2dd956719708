/*
 * Holds the command dialog's initial data as one IhsCT2Data object, which the constructor creates
 * and loadApplData fills from a named CPL file. That one object is all that writeObject puts on
 * the stream and all that readObject takes back, so the two methods must stay in step.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.action.IhsAJavaApplInitialData;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 *  Initial data for the command dialog; carries the loaded CPL file data.
 */
public class IhsCT2ActionData extends IhsAJavaApplInitialData
{

  private static final String COPYRIGHT =
	"Licensed Materials-Property Example Vendor\n"
	+ "5697-GEM\n"
	+ "(c)Example Vendor 1997,2001\n"
	+ "All rights reserved";

	private static final String CLASS_NAME = "IhsCT2ActionData";
	private static final String RASconstructor1 = CLASS_NAME
	  + ":IhsCT2ActionData()";
	private static final String RASloadApplData = CLASS_NAME
	  + ":loadApplData";	  
	private IhsCT2Data ct2Blob_ = null;   

	/**
	 * constructor.
	 */
	public IhsCT2ActionData()
	{
		super();
		// Created up front so that loadApplData can be called right after construction without
		// first setting the data object.
		ct2Blob_ = new IhsCT2Data();
		if (IhsRAS.traceOn(4, 16))
			IhsRAS.methodEntryExit(RASconstructor1, toString());
	}
     public IhsCT2Data getApplData() {
		return ct2Blob_;
	 }
	/**
	* load the given CPL file.
	*/
	public void loadApplData(String cplFile) {
		
		boolean traceEnabled = IhsRAS.traceOn(4, 2);
		long t = -1;
		if (traceEnabled) {
			t = IhsRAS.methodEntry(RASloadApplData, cplFile);
		}

		// The file is read by the data object itself; this method throws nothing and does not look
		// at the result.
		ct2Blob_.loadData(cplFile);
		if (traceEnabled) {
			IhsRAS.methodExit(RASloadApplData, t, toString());
		}
		
	}

	/**
	 * deserialize
	 */
	public void readObject(IhsObjInputStream ois)
	  throws IhsCouldNotDeserializeEx, IOException
	{
		// Replaces the data object with the one read from the stream; the cast holds because
		// writeObject writes an IhsCT2Data here.
		ct2Blob_ = (IhsCT2Data) ois.readAnObject();
	}
	
	public String toString() {
		return new StringBuffer(CLASS_NAME).append("[super=").append(super.toString()).
		  append("]").toString();
	}

	/**
	 * serialize
	 */
	public void writeObject (IhsObjOutputStream oos)
	  throws IhsCouldNotSerializeEx, IOException 
	{
		 // Writes only the data object, matching the single readAnObject call in readObject; any
		 // field added here must be read back there in the same order.
		 oos.writeAnObject(ct2Blob_);
	}
}
