/*
 * Exception for badly formed event data that keeps the offending text, a file name and a line
 * number alongside the message. It travels through the proxy object streams. writeObject and
 * readObject let the base class handle its part first, then carry data, file and line in that
 * order.
 */
package com.syrerio.ihs.client.tecevent;

import com.syrerio.ihs.reuse.proxy.IhsASerializableException;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsTECEventFormatException extends IhsASerializableException {

//	Fields

private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
private static final String CLASS_NAME = "IhsTECEventFormatException";

/**
 * Defaults to "Not Applicable", and the line to 0, when the constructor used supplies no value.
 */
public String data_ = NA;
public String file_ = NA;
public int    line_ = 0;

//	Constants

private static final String NA = "Not Applicable";

//	RAS Constants

private static final String RASconstructor1 = "IhsTECEventFormatException.IhsTECEventFormatException()";
private static final String RASconstructor2 = "IhsTECEventFormatException.IhsTECEventFormatException(2 args)";
private static final String RASconstructor3 = "IhsTECEventFormatException.IhsTECEventFormatException(4 args)";


public IhsTECEventFormatException() {
	super();

	if (IhsRAS.traceOn(16, 16))
		IhsRAS.methodEntryExit(RASconstructor1, this.toString());
}


public IhsTECEventFormatException(String msg, String data) {
	this(msg, data, NA, 0);

	if (IhsRAS.traceOn(16, 16))
		IhsRAS.methodEntryExit(RASconstructor2);
}


public IhsTECEventFormatException(String msg, String data, String file, int line) {
	super(msg);
	data_ = data;
	// A null file is stored as "Not Applicable". Null data is kept as is and only replaced when
	// printed by toString.
	file_ = (file == null ? NA : file);
	line_ = line;

	if (IhsRAS.traceOn(16, 16))
		IhsRAS.methodEntryExit(RASconstructor3, this.toString());
}


public final void readObject(IhsObjInputStream in) throws IhsCouldNotDeserializeEx, IOException {
	// The base fields come first, matching the order written by writeObject.
	super.readObject(in);
	data_ = in.readString();
	file_ = in.readString();
	line_ = in.readInt();
}


/**
	Used for debug/RAS.
*/

public final String toString() {
	return CLASS_NAME
		+ "[base=" + super.toString()
		+ ", data=" + ((data_ == null) ? NA : data_)
		+ ", file=" + file_
		+ ", line=" + line_
		+ "]";
}


public final void writeObject(IhsObjOutputStream out) throws IhsCouldNotSerializeEx, IOException {
	super.writeObject(out);
	out.writeString(data_);
	out.writeString(file_);
	out.writeInt(line_);
}

}
