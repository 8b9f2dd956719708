/*
 * Wraps one mutable String value that can travel through the proxy object streams: writeObject
 * emits it with a single writeString and readObject replaces it with a single readString, so a
 * reader must consume exactly the one string a writer produced. The value is also reachable
 * through getValue and setValue and appears in toString.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

public class IhsStringValue extends IhsObject
{
    private static final String COPYRIGHT =
           "Licensed Materials-Property Sample Vendor\n"    +
           "5697-GEM\n"                                      +
           "(c)Sample Vendor 1997,2001\n"                     +
           "All rights reserved";

    // ----------------------------------------------------------------
    // RAS definitions
    // ----------------------------------------------------------------
    private static final String CLASS_NAME          = "IhsStringValue";

    private static final String RASconstructor1     = "IhsStringValue:IhsStringValue";

    private static final String RASconstructor2     = "IhsStringValue:IhsStringValue(value)";

    /**
     * Starts as the empty string for the no-argument constructor; the other constructor and
     * setValue store whatever they are given without any check.
     */
    private String	outValue_	= "";

    /**
     *@param None.
     *@Exceptions None.
     *@Special-Logic None.
     *
	 *@Optimization
	 *   None.
     */
    public IhsStringValue ()
    {
	super ();

	if	(IhsRAS.traceOn(256, 16))
	{
	    IhsRAS.methodEntryExit (RASconstructor1, toString());
	}
    }

    public IhsStringValue
      (String	initialValue
       )
    {
	super();

	outValue_ = initialValue;

	if	(IhsRAS.traceOn(256, 16))
	{
	    IhsRAS.methodEntryExit (RASconstructor2, toString());
	}
    }

    // Return the current value
    public final String getValue()
    {
	return outValue_;
    }

    // Restore the String object from the input stream
    public final void readObject
      (IhsObjInputStream	ois
      )
      throws IhsCouldNotDeserializeEx,
	     IOException
    {
	// Overwrites the current value with the next string from the stream, matching the one
	// writeString call made by writeObject.
	outValue_ = ois.readString();
    }

    // Set the value of this object to supplied string
    public final void setValue
      (String	newValue
       )
    {
	outValue_ = newValue;
    }

    // toString
    public final String toString()
    {
	// String.valueOf turns a null from super.toString() into "null" before the StringBuffer is
	// built, and the value itself is formatted through IhsRAS.toString.
	StringBuffer sb = new StringBuffer (String.valueOf(super.toString()))
	  .append     ("[value=")
	  .append     (IhsRAS.toString(getValue()))
	  .append     ("]")
	  ;
	return sb.toString();
    }

    // Write the string object to the output stream
    public final void writeObject
      (IhsObjOutputStream	oos
      )
      throws IhsCouldNotSerializeEx,
	     IOException
    {
	oos.writeString (getValue());
    }
}
