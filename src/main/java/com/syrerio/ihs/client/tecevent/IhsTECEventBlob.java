/*
 * Holds the raw bytes of an event list file together with its source name and the last error, and
 * turns those bytes into an event list on demand. load reads a whole file into the byte array, and
 * events parses that array through IhsTECEvent.loadInputStream. Both record a failure in the
 * shared exception field instead of throwing, so callers check hasException after each call.
 * readObject and writeObject carry the same three fields, in the same order, across the proxy
 * object streams.
 */
package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class IhsTECEventBlob extends IhsObject {

//	Fields

private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
private static final String CLASS_NAME = "IhsTECEventBlob";

/**
 * Starts empty and is replaced by load, the two-argument constructor or readObject; it is used as
 * the source name when parsing and in error messages.
 */
private String    file_ = "";
private byte[]    blob_ = null;
/**
 * Cleared at the start of load and events, so it reflects only the most recent of those calls.
 */
private IhsServerEx exception_ = null;

//	Constants

private static final String TEC_FILE_TYPE = "TEC Events";

//	RAS Constants

private static final String RASconstructor1 = "IhsTECEventBlob:IhsTECEventBlob";
private static final String RASconstructor2 = "IhsTECEventBlob:IhsTECEventBlob(byte[])";
private static final String RASconstructor3 = "IhsTECEventBlob:IhsTECEventBlob(file)";
private static final String RASload         = "IhsTECEventBlob:load";
private static final String RASevents       = "IhsTECEventBlob:events";


/**
	Constructor.
*/

public IhsTECEventBlob() {
	super();

	if (IhsRAS.traceOn(16, 16))
		IhsRAS.methodEntryExit(RASconstructor1);
}


/**
	Constructor.
*/

public IhsTECEventBlob(String file) {
	super();

	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 16);

	if (trace)
		t = IhsRAS.methodEntry(RASconstructor3, file);

	// A failed load is recorded in the exception field rather than thrown, so a constructed object
	// may still hold a null blob.
	this.load(file);

	if (trace)
		IhsRAS.methodExit(RASconstructor3, t, toString());
}


/**
	Constructor.
*/

public IhsTECEventBlob(byte[] blob, String file) {
	super();
	// Stores the caller's array reference, so later changes to that array show up in what events()
	// parses.
	blob_ = blob;
	file_ = file;

	if (IhsRAS.traceOn(16, 16))
		IhsRAS.methodEntryExit(RASconstructor2, toString());
}


/**
	Attempts to parse a blob into an event list object.
	@return The list of events. If an exception occurs while parsing
			the returning event list is "empty."
*/

public final IhsTECEventList events() {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RASevents, toString());

	IhsTECEventList events = new IhsTECEventList();

	// Reset first so an error from an earlier call does not survive a successful parse.
	this.setException(null);

	// With no bytes (never loaded, or a failed load), the result is an empty list and no exception
	// is set.
	if (blob_ != null) {
		try {
			events = IhsTECEvent.loadInputStream(new ByteArrayInputStream(blob_), file_);
		} catch (Exception e) {
			// Any parse failure becomes error code 6, with the file and method name in its text,
			// and the caller gets a fresh empty list instead of a partial one.
			IhsServerEx se = new IhsServerEx(6, file_ + " in " + RASevents, TEC_FILE_TYPE, e.toString());
			this.setException(se);
			events = new IhsTECEventList();
		}
	}

	if (trace)
		IhsRAS.methodExit(RASevents, t, events.toString());

	return events;
}


public final byte[] getBlob() {
	return blob_;
}


public final IhsServerEx getException() {
	return exception_;
}


/**
	@return True if a getException() returns a non-null value.
*/

public final boolean hasException() {
	return (this.getException() != null);
}


/**
	Loads an event list file as an array of byte's. Use events() to access the
	event objects.
	@return True if the load succeeded (and hasException() will return false).
*/

public final boolean load(String file) {
	long t = 0;
	boolean trace = IhsRAS.traceOn(16, 2);

	if (trace)
		t = IhsRAS.methodEntry(RASload, file);

	FileInputStream fis = null;
	this.setException(null);

	try {
		// Set before opening, so the name reflects the requested file even when the open fails.
		file_ = file;
		fis = new FileInputStream(file);
		// The array is sized from available() and filled by a single read call.
		blob_ = new byte[fis.available()];
		fis.read(blob_);
	} catch (FileNotFoundException fnfe) {
		IhsRAS.error(RASload, fnfe.toString());
		// A missing file gets code 5, while any other I/O failure gets code 6.
		// FileNotFoundException must be caught first because it is a subclass of IOException.
		IhsServerEx se = new IhsServerEx(5, file, TEC_FILE_TYPE, fnfe.toString());
		this.setException(se);
		// Drops the bytes of any earlier load, so events() then yields an empty list.
		blob_ = null;
	} catch (IOException ioe) {
		IhsRAS.error(RASload, ioe.toString());
		IhsServerEx se = new IhsServerEx(6, file, TEC_FILE_TYPE, ioe.toString());
		this.setException(se);
		blob_ = null;
	} finally {
		// Close failures are only logged and never set the exception, so the load still reports
		// success.
		try {
			if (fis != null)
				fis.close();
		} catch (Exception e) {
			IhsRAS.error(RASload, e.toString());
		}
	}

	if (trace)
		IhsRAS.methodExit(RASload, t, toString());

	// True only when neither catch block ran.
	return (this.hasException() == false);
}


public final void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException {
	file_  = in.readString();  // event source resource name
	blob_  = in.readBytes();   // contents of event list file
	// The read order must match writeObject: name, bytes, then exception.
	exception_ = (IhsServerEx)in.readAnObject();
}


public final void setException(IhsServerEx exception) {
	exception_ = exception;
}


/**
	Used for debug/RAS.
*/

public final String toString() {
	return CLASS_NAME
		+ "[file=" + file_
		+ ", bytes=" + IhsRAS.toString(blob_)
		+ ", exc=" + IhsRAS.toString(exception_)
		+ "]";
}


/**
 * Writes the name, the bytes and the current exception, in the order readObject expects.
 */
public final void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException {
	out.writeString(file_);  // event source resource name
	out.writeByte(blob_);
	out.writeAnObject(this.getException());
}

}
