package com.syrerio.ihs.client.action;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.util.IhsByteArrayValue;
import com.syrerio.ihs.client.util.IhsNumericValue;
import com.syrerio.ihs.client.util.IhsObject;
import com.syrerio.ihs.client.util.IhsObjectValue;
import com.syrerio.ihs.client.util.IhsSerAttribute;
import com.syrerio.ihs.client.util.IhsSerAttributed;
import com.syrerio.ihs.client.util.IhsStringValue;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;

/**
 * this class serves as a base class for serializable objects which must carry
 * attribute information. This class is serializable by virtue of
 * IhsISerializable. A concrete subclass need only support using the attributes to
 * provide for the instance variables of the concrete subclass.
 */

public abstract class IhsBaseInfo implements IhsISerializable
{
    /**
     * Copyright notice
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";

    /**
     * Constant used for RAS
     */
    private static final String CLASS_NAME = "IhsBaseInfo";

    /**
     * Constant used for RAS
     */
    private static final String RASconstructor1 = "IhsBaseInfo:IhsBaseInfo";

    /**
     * Constant used for RAS
     */
    private static final String RASconstructor2 = "IhsBaseInfo:IhsBaseInfoattrs)";

    /**
     * Constant used for RAS
     */
    private static final String RASwriteObject = "IhsBaseInfo:writeObject";

    /**
     * Constant used for RAS
     */
    private static final String RASreadObject = "IhsBaseInfo:readObject";

    /**
     * Default value returned for a missing string attribute
     */
    public static final String DEFAULT_STRING = "-?-";

    /**
	 * For setting null string
	 * 
	 * 
	 */
	public static final String NULL_STRING = "-^-";
	
    /**
     * Constant used for RAS
     */
    private static final String RASgetValueAsString = "IhsBaseInfo:getValueAsString";

    /**
     * Constant used for RAS
     */
    private static final String RASgetString = "IhsBaseInfo:getString";

    /**
     * Constant used for RAS
     */
    private static final String RASgetByteArray = "IhsBaseInfo:getByteArray";

    /**
     * Default value returned for a missing numeric attribute
     */
    public static final int DEFAULT_NUMERIC = -13;

    /**
     * Constant used for RAS
     */
    private static final String RASgetNumeric = "IhsBaseInfo:getNumeric";
    
    /**
     * Default value returned for a missing object attribute
     */
    public static final IhsObject DEFAULT_OBJECT = null;
    
    /**
     * Constant used for RAS
     */
    private static final String RASgetObject = "IhsBaseInfo:getObject";
    
    /**
     * Constant used for RAS
     */
    private static final String RASdump = "IhsBaseInfo:dump()";

    /**
     * instance variable for the attributes
     */
    private IhsSerAttributed allAttrs_ = null;

    /**
     * constructs an IhsBaseInfo object.
     */
    protected IhsBaseInfo()
    {
        super();

        // Starts empty, so every getter returns its default until set() or readObject fills the
        // attributes.
        allAttrs_ = new IhsSerAttributed();

        if (IhsRAS.traceOn(1, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor1, toString());
        }
    } // IhsBaseInfo

    /**
     * constructs an IhsBaseInfo object.
     * 
     * @param helper object presumed to provide attribute access.
     */
    protected IhsBaseInfo(IhsSerAttributed helper)
    {
        super();

        // The helper is stored by reference, so attribute changes made through either object are
        // seen by both.
        allAttrs_ = helper;

        if (IhsRAS.traceOn(1, 16))
        {
            IhsRAS.methodEntryExit(RASconstructor2, toString());
        }
    } // IhsBaseInfo

    /**
     * dumps the contents of the object to stdout
     */
    public final void dump()
    {
        long token;

        boolean entry = IhsRAS.traceOn(1, 256);

        token = entry ? IhsRAS.methodEntry(RASdump) : 0L;

        System.out.println("\n>>>> " + toString() + " <<<<\n");

        // Every attribute value must be non-null, since its toString() is called below.
        Enumeration attrs = allAttrs_.allAttributes();

        while (attrs.hasMoreElements())
        {
            IhsSerAttribute attr = (IhsSerAttribute) attrs.nextElement();
            System.out.println("-- " + attr.getKey() + "=" + attr.getValue().toString());
        }

        if (entry)
        {
            IhsRAS.methodExit(RASdump, token, toString());
        }
    } // dump

    /**
     * This method returns an IhsObject from the attributes for a given key.
     * 
     * @return IhsObject - null if not here.
     */
    private final IhsObject get(String key)
    {
        return (allAttrs_.get(key));
    } // get

    /**
     * This method returns an enumeration of IhsAttributes for this object.
     * 
     * @return an enumeration
     */
    public Enumeration getAttributes()
    {
        return (allAttrs_.allAttributes());
    } // getAttributes

    /**
     * This method returns an array of bytes.
     * 
     * @return array of bytes.
     */
    public final byte[] getByteArray(String key)
    {
        long token;

        boolean entry = IhsRAS.traceOn(1, 256);

        token = entry ? IhsRAS.methodEntry(RASgetByteArray, IhsRAS.toString(key)) : 0L;

        IhsObject ihsObj = get(key);

        // A missing key yields an empty array, never null, so callers can use its length directly.
        byte[] rValue = new byte[0];

        if (ihsObj != null)
        {
            // A key holding another value type fails this check with the key and actual class in
            // the message; if execution continues past it, the cast below throws
            // ClassCastException. The other typed getters follow the same rule.
            IhsAssert.isTrue(ihsObj instanceof IhsByteArrayValue,
                             "Key=" + key + ", " + "Expected=IhsByteArrayValue" + ", " + "Class= " + ihsObj.getClass().getName());

            // An empty array arrives from the partner as a null value (IhsObjInputStream.readBytes).
            if (((IhsByteArrayValue) ihsObj).getValue() != null)
                rValue = ((IhsByteArrayValue) ihsObj).getValue();
        }

        if (entry)
        {
            IhsRAS.methodExit(RASgetByteArray, token, IhsRAS.toString(rValue.length));
        }

        return (rValue);
    } // getByteArray

    /**
     * This method returns a numeric value.
     * 
     * @return an int
     */
    public final int getNumeric(String key)
    {
        long token;

        boolean entry = IhsRAS.traceOn(1, 256);

        token = entry ? IhsRAS.methodEntry(RASgetNumeric, IhsRAS.toString(key)) : 0L;

        IhsObject ihsObj = get(key);

        // A missing key returns DEFAULT_NUMERIC (-13), so a stored -13 cannot be told apart from
        // an absent key.
        int rValue = DEFAULT_NUMERIC;

        if (ihsObj != null)
        {
            IhsAssert.isTrue(ihsObj instanceof IhsNumericValue,
                             "Key=" + key + ", " + "Expected=IhsNumericValue" + ", " + "Class=" + ihsObj.getClass().getName());

            rValue = ((IhsNumericValue) ihsObj).getValue();
        }

        if (entry)
        {
            IhsRAS.methodExit(RASgetNumeric, token, IhsRAS.toString(rValue));
        }

        return (rValue);
    } // getNumeric

    /**
     * This method returns an IhsObject.
     * 
     * @return an IhsObject
     */
    public final IhsObject getObject(String key)
    {
        long token;

        boolean entry = IhsRAS.traceOn(1, 256);

        token = entry ? IhsRAS.methodEntry(RASgetObject, IhsRAS.toString(key)) : 0L;

        IhsObject ihsObj = get(key);

        // A missing key returns null, the value of DEFAULT_OBJECT.
        IhsObject rValue = DEFAULT_OBJECT;

        if (ihsObj != null)
        {
            IhsAssert.isTrue(ihsObj instanceof IhsObjectValue,
                             "Key=" + key + ", " + "Expected=IhsObjectValue" + ", " + "Class= " + ihsObj.getClass().getName());

            rValue = ((IhsObjectValue) ihsObj).getValue();
        }

        if (entry)
        {
            IhsRAS.methodExit(RASgetObject, token, IhsRAS.toString(rValue));
        }

        return (rValue);
    } // getObject

    /**
     * This method returns an string.
     * 
     * @return a string
     */
    public final String getString(String key)
    {
        long token;

        boolean entry = IhsRAS.traceOn(1, 256);

        token = entry ? IhsRAS.methodEntry(RASgetString, IhsRAS.toString(key)) : 0L;

        IhsObject ihsObj = get(key);

        // A missing key returns DEFAULT_STRING ("-?-"), while a present key with a null value
        // returns "", so the two cases stay distinct.
        String rValue = DEFAULT_STRING;

        if (ihsObj != null)
        {
            IhsAssert.isTrue(ihsObj instanceof IhsStringValue,
                             "Key=" + key + ", " + "Expected=IhsStringValue" + ", " + "Class= " + ihsObj.getClass().getName());

            rValue = ((IhsStringValue) ihsObj).getValue();
            // Mapping null to "" also keeps the trace call below from failing, since it calls
            // toString() on the result.
            if (rValue == null) {
                rValue = "";
            }
        }

        if (entry)
        {
            IhsRAS.methodExit(RASgetString, token, rValue.toString());
        }

        return (rValue);
    } // getString

    /**
     * This method returns a string
     * 
     * @return a string representation of the value
     */
    public final String getValueAsString(String key)
    {
        boolean entry = IhsRAS.traceOn(1, 256);

        long token = entry ? IhsRAS.methodEntry(RASgetValueAsString, IhsRAS.toString(key)) : 0L;

        IhsObject ihsObj = get(key);

        // Value types not handled below fall through to DEFAULT_STRING, the same result as a
        // missing key.
        String rValue = DEFAULT_STRING;

        if (ihsObj != null)
        {
            if (ihsObj instanceof IhsStringValue)
            {
                // Delegating repeats the lookup and tracing, but the typed getter's assertion
                // cannot fail because the type was just checked.
                rValue = getString(key);
            }
            else if (ihsObj instanceof IhsByteArrayValue)
            {
                // Decodes with the platform default charset; e.g. bytes 0x41 0x42 become "AB"
                // under any ASCII-compatible charset.
                rValue = new String(getByteArray(key));
            }
            else if (ihsObj instanceof IhsNumericValue)
            {
                // e.g. a stored 42 becomes "42".
                rValue = Integer.toString(getNumeric(key));
            }
            else if (ihsObj instanceof IhsObjectValue)
            {
                // Uses the wrapper's own toString(), not that of the IhsObject it holds.
                rValue = ihsObj.toString();
            }
        }

        if (entry)
        {
            IhsRAS.methodExit(RASgetValueAsString, token, rValue.toString());
        }

        return (rValue);
    } // getValueAsString

    /**
     * This version of the method returns a collection of keys to the attributes
     * of the base info which is a collection
     * 
     * @return Enumeration of all keys to this objects comprising attributes
     *         that it has
     */
    public Enumeration keys()
    {
        return (allAttrs_.keys());
    } // keys

    /**
     * reads the object from the stream. The attributes are read as a
     * single object.
     * 
     * @param istream the IhsObjInputStream to use for reading this
     *            object.
     * @exception IhsCouldNotDeserializeEx
     * @exception java.io.IOException
     */
    public void readObject(IhsObjInputStream istream) throws IhsCouldNotDeserializeEx, java.io.IOException
    {
        long token;

        boolean entry = IhsRAS.traceOn(1, 256);

        token = entry ? IhsRAS.methodEntry(RASreadObject, toString()) : 0L;

        // Replaces the whole attribute set, discarding anything set before; the next stream object
        // must be an IhsSerAttributed or the cast throws ClassCastException.
        allAttrs_ = (IhsSerAttributed) istream.readAnObject();

        if (entry)
        {
            IhsRAS.methodExit(RASreadObject, token, toString());
        }

    } // readObject
    
    /**
     * This method removes an IhsObject from the attributes.
     */
    private final void remove(String key)
    {
        allAttrs_.remove(key);
    } // remove

    /**
     * This method inserts an IhsObject as an attribute.
     */
    public final IhsObject set(String key, IhsObject ihsObj)
    {
        return (allAttrs_.set(key, ihsObj));
    } // set

    /**
     * This method returns a printable representation of this object.
     * 
     * @return String representation of this object.
     */
    public String toString()
    {
        // Shows the attribute count only, not keys or values.
        return ("IhsBaseInfo[keys=" + allAttrs_.getNumberOfAttributes() + "]");
    } // toString

    /**
     * puts new values for attrs into a list, overwriting old values
     * 
     * @param attrs the attrs to use to update
     */
    public void updateAttrs(IhsBaseInfo attrs)
    {
        // Only keys present in attrs are touched; keys found only in this object keep their
        // values. Value objects are stored as they are, so both infos then share them.
        for (Enumeration keys = attrs.getAttributes(); keys.hasMoreElements();)
        {
            String key = ((IhsSerAttribute) keys.nextElement()).getKey();
            IhsObject ihsObj = attrs.get(key);

            // An existing key is removed first, so the incoming value replaces the old one; either
            // branch ends with the key mapped to the value from attrs.
            if (this.get(key) != null)
            {
                remove(key);
                set(key, ihsObj);
            }
            else
            {
                this.set(key, ihsObj);
            }
        }
    } // updateAttrs

    /**
     * writes the object to the stream. The attributes are written as a
     * single object.
     * 
     * @param ostream the output stream to use for writing.
     * @exception IhsCouldNotSerializeEx
     * @exception java.io.IOException
     */
    public void writeObject(IhsObjOutputStream ostream) throws IhsCouldNotSerializeEx, java.io.IOException
    {
        long token;

        boolean entry = IhsRAS.traceOn(1, 256);

        token = entry ? IhsRAS.methodEntry(RASwriteObject, toString()) : 0L;

        // Written as one object so readObject can restore it with a single readAnObject; a
        // subclass adding fields must write them after this call and read them back in the same
        // order.
        ostream.writeAnObject(allAttrs_);

        if (entry)
        {
            IhsRAS.methodExit(RASwriteObject, token);
        }

    } // writeObject
} // IhsBaseInfo
