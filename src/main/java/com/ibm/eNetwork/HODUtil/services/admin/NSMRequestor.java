/*
 * Sends an NSMCommand to a remote processCommand method through RObject.oneShot, using the
 * command's toString form as the only argument. send ignores any reply. sendAndWait joins the
 * returned String array and parses it back into the same command object. A DirectoryException on
 * sending, or an exception while handling the reply, sets returnCode and rspByte to -1 and is
 * rethrown.
 */
package com.ibm.eNetwork.HODUtil.services.admin;

import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.remote.RObject;

import java.io.IOException;

public class NSMRequestor implements NSMConstants
{
	private String serviceName;

    private static final String NSM_CONNECTION="com.ibm.eNetwork.HODUtil.services.admin.NSMConnection"; //NLS_OFF
    private static final String NSM_METHOD="processCommand"; //NLS_OFF

	public NSMRequestor() throws Exception
	{
        this("",0); //NLS_OFF
	}


	public NSMRequestor(String hostName) throws Exception
	{
        this(hostName,0);
	}

	public NSMRequestor(String hostName, int portNum) throws IOException
	{
	}

	public synchronized boolean send(NSMCommand theCommand) throws Exception
	{
		try
		{
			theCommand.rspByte = -1;
			// rspByte is set before serializing because toString writes it into the #rspByte=
			// field.
			String cmdString = theCommand.toString();

            RObject.oneShot(NSM_CONNECTION,NSM_METHOD,new Object[] {cmdString});
		}
		catch (DirectoryException di)
		{
			theCommand.returnCode = NSM_SEND_DATA_FAILURE_RC;
			theCommand.rspByte = -1;
			throw di;
		}

		return true;
	}

	public synchronized boolean sendAndWait(NSMCommand theCommand) throws Exception
	{
		String rspStr[] = null;

		try
		{
			theCommand.rspByte = 0;
			String cmdString = theCommand.toString();

            // A reply that is not a String[] throws ClassCastException, which the
            // DirectoryException handler below does not catch.
            rspStr = (String[])RObject.oneShot(NSM_CONNECTION,NSM_METHOD,new Object[] {cmdString});

		}
		catch (DirectoryException di)
		{
			theCommand.returnCode = NSM_SEND_DATA_FAILURE_RC;
			theCommand.rspByte = -1;
			throw di;
		}

		try
		{
			// Reparse the data that was received
			String inData = null;
			if (rspStr != null)
			{
				inData = NSMCommand.combineStrings(rspStr);
				// parse first resets every field, so the reply replaces what was sent. A null
				// reply leaves the sent values unchanged.
				theCommand.parse(inData);
			}
		}
		catch (Exception ex)
		{
			theCommand.returnCode = NSM_RECEIVE_DATA_FAILURE_RC;
			theCommand.rspByte = -1;
			throw ex;
		}


		return true;
	}
}
