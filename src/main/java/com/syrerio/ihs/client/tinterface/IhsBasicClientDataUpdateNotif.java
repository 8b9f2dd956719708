package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsANotification;
import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Notification to update client's resource type list & to handle method call
 * processing
 */

public class IhsBasicClientDataUpdateNotif extends IhsANotification
{
    private IhsDate date_ = null;

    private static final String CLASS_NAME = "IhsBasicClientDataUpdateNotif"; // RAS

    /*---------------------------------------------------------------
     *  Method constants
     * --------------------------------------------------------------*/
    // RAS string
    private static final String RASprocessNotif = CLASS_NAME + ":processNotif()";

    /**
     * Call update resource type list within TOPOLOGY SERVER
     */
    public void processNotif()
    {

        boolean trace = IhsRAS.traceOn(128, 2);

        long rasSeqNum = -1; // RAS

        if (trace)
            rasSeqNum = IhsRAS.methodEntry(RASprocessNotif, IhsRAS.toString(this));

        // Update the resource type list in the topology server

        try
        {
            // A serialization failure is printed to standard output and swallowed. Processing then
            // completes normally and the trace exit is still written.
            IhsTopologyInterface.getTopologyInterface().updateResourceTypeList();
        }
        catch (IhsASerializableException ex)
        {
            System.out.println(ex);
        }

        if (trace)
            IhsRAS.methodExit(RASprocessNotif, rasSeqNum); // RAS
	}

    /**
     * Reads object in from serializated stream
     * @param aStream Serialization stream.
     */
    public void readObject(IhsObjInputStream aStream) throws IhsCouldNotDeserializeEx, IOException
    {
        // Superclass state comes first, then date_, in the same order writeObject uses. The two
        // must stay in step.
        super.readObject(aStream);
        date_ = (IhsDate) aStream.readAnObject();
    }

    public String toString()
    {
        // Only the class name is returned; date_ is not included.
        return CLASS_NAME;
    }

    public void writeObject(IhsObjOutputStream aStream) throws IhsCouldNotSerializeEx, IOException
    {
        super.writeObject(aStream);
        // date_ is written as held, including null.
        aStream.writeAnObject(date_);
    }
}
