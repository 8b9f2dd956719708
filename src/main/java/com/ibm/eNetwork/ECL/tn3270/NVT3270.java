package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.DataStream;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.NVT;

public class NVT3270 extends NVT
{
	static final String copyright =
	   "Licensed Materials - Property of Example Vendor\n" +
	   "5648-D70\n" +
	   "(C)Copyright Example Vendor 1996, 2000 All Rights Reserved\n" +
	   "US Government Users Restricted Rights - Use, duplication\n" +
	   "or disclosure restricted by GSA ADP Schedule Contract with\n" +
	   "Example Vendor\n\n";

	// NVT modes of tracing
	public final static short FUNCTION_TRACE = 1;
	public final static short DEBUG_TRACE    = 2;


	public NVT3270(String datafile, ECLSession session,
	   ECLPS ps, DataStream ds)
	{
		// invoke the base class constructor
		super(datafile, session, ps, ds);
	}


	// Send data out the outbound stream
	protected void process_outbound(short[] chars, int offset, int len)
	{
		// send the data out in three parts:
		// the initialization sequence, followed by the
		// actual data, followed by an EOR record

		if ((optstate[0] == 0x0009) ||
		    (optstate[25] == 0x0009))
		{
			super.process_outbound(chars, offset, len);
			return;
		}

		NVT_initialize_outbound();
		NVT_process_outbound(chars, offset, len);
		NVT_terminate_outbound();

		process_EOR(true);
	}


	// Initialize the aplication data section of the inbound buffer.
	protected void NVT_initialize_outbound()
	{
		short[] tmpdata;
		int addr, seq;

		StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Entry");

		addr = seq = 0;

		tmpdata = new short[5];

		// clear the inbound buffer and set the buffer address
		tmpdata[addr++] = (short) 0x00F1;           // write (clear inbound buffer)
		tmpdata[addr++] = (short) 0x0002;           // write control command
		tmpdata[addr++] = (short) 0x0011;           // set buffer address order
		tmpdata[addr++] = (short) address1st();     // first part of address
		tmpdata[addr++] = (short) address2nd();     // second half of address

		// only send the amount of data we want
		SendToDS(tmpdata, seq, addr);

		StatusDisplay(FUNCTION_TRACE, "NVT_initialize_outbound Exit");
	}

	// Terminate the outbound record.
	protected void NVT_terminate_outbound()
	{
		StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Entry");

		short[] tmpdata;
		int addr, seq;

		addr = seq = 0;

		tmpdata = new short[1];

		// now append the record delimiter
		tmpdata[addr++] = (short) 0x0013;

		SendToDS(tmpdata, seq, addr);

		// now reset the cursor position
		CursorPos %= (base_rows*base_cols);

		StatusDisplay(FUNCTION_TRACE, "NVT_terminate_outbound Exit");
	}

	// high and low bytes of the cursor address
	protected short address1st()
	{
		return (short)((CursorPos >> 8) & 0x00FF);
	}

	protected short address2nd()
	{
		return (short) ((CursorPos & 0x00FF));
	}


	// simple interface to intermediary DS
	protected void SendToDS(short[] tmpdata, int seq, int addr)
	{
		aDS.receive(tmpdata, seq, addr);
	}


	// Dummy method which the clients can override and take action regarding
	// status data.
	public void StatusDisplay(int tracelevel, String status) {}

}
