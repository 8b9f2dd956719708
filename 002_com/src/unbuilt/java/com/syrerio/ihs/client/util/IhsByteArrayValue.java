package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Valid opaque byte array data item.
 *
 */
public class IhsByteArrayValue extends IhsObject {
    // ---- CONSTANTS ----

    private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n"
            + "5697-ENV\n" + "(c)Example Corp. 1997,2002\n" + "All rights reserved";
    private static final String CLASS_NAME = "IhsByteArrayValue";

    /**
     * Names used only in trace output.
     */
    private static final String RASconstructor1 = CLASS_NAME + ":"
            + CLASS_NAME;
    private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME
            + "(value)";

    // ---- FIELDS ----

    private byte[] value_ = null;

    // ---- CONSTRUCTORS ----

    /**
     * Default constructor.
     */
    public IhsByteArrayValue() {

        // initialize
        if (IhsRAS.traceOn(256, 16))
            IhsRAS.methodEntryExit(RASconstructor1, toString());
    }

    /**
     * Initializes the object's byte array value.
     * 
     * @param value
     *            Byte array value.
     */
    public IhsByteArrayValue(byte[] value) {

        // initialize
        value_ = value;
        // The array is stored without copying, so later changes by the caller show here.
        if (IhsRAS.traceOn(256, 16))
            IhsRAS.methodEntryExit(RASconstructor2, toString());
    }

    // ---- METHODS ----

    /**
     * Extracts the object's byte array value.
     * 
     * @return Byte array value.
     */
    public final byte[] getValue() {
        // Returns the stored array itself, not a copy. The value is null when built with the
        // default constructor.
        return value_;
    }

    /**
     * Deserializes object's attributes.
     * 
     * @param i
     *            Valid input stream.
     * 
     * @throws IhsCouldNotDeserializeEx
     * @throws IOException
     */
    public final void readObject(IhsObjInputStream i)
        throws IhsCouldNotDeserializeEx, IOException {

        // read attributes
        value_ = i.readBytes();
    }

    /**
     * Sets the object's byte array value.
     * 
     * @param value
     *            Byte array value.
     */
    public final void setValue(byte[] value) {
        // Stored without copying; null is accepted.
        value_ = value;
    }

    /**
     * Converts the object to its string representation.
     * 
     * @return Object in text form.
     */
    public final String toString() {
        return super.toString() + "[value=" + IhsRAS.toString(getValue()) + "]";
    }

    /**
     * Serializes object's attributes.
     * 
     * @param o
     *            Valid output stream.
     * 
     * @throws IhsCouldNotSerializeEx
     * @throws IOException
     */
    public final void writeObject(IhsObjOutputStream o)
        throws IhsCouldNotSerializeEx, IOException {

        // write attributes
        o.writeByte(getValue());
    }
}
