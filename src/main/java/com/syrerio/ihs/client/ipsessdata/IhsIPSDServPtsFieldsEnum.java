package com.syrerio.ihs.client.ipsessdata;

import com.syrerio.ihs.client.util.IhsAttribute;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This class is an enumeration for a session data Service Point record.
 * All we need from here is the formatted data.
 */

public class IhsIPSDServPtsFieldsEnum implements Enumeration

{
	/**
	 * Copyright string
	 */
	private final static String COPYRIGHT  = "Licensed Materials-Property Acme Software\n"
	                                             + "5697-GEM\n"
	                                             + "(c)Acme Software 1997,2001\n"
	                                             + "All rights reserved";

	private final static String CLASS_NAME = "IhsIPSDServPtsFieldsEnum";

	private final static String RASconstructor1 = CLASS_NAME + ":IhsIPSDServPtsFieldsEnum()";

	private IhsIPSDServPtsRec aServPtsRec_;

	private boolean justKey_;

	/**
	 * Index of the next attribute in the record's vector_. It only grows, so each enumeration can
	 * be walked once.
	 */
	private int enumState_;

	/**
	 * Constructor
	 *
	 * @param Boolean
	 *                justKey Return just the key values
	 */
	IhsIPSDServPtsFieldsEnum(IhsIPSDServPtsRec aServPtsRec, boolean justKey)
	{
		aServPtsRec_ = aServPtsRec;
		justKey_     = justKey;
		enumState_   = 0;

		if (IhsRAS.traceOn(16, 272))
		{
			IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(aServPtsRec), IhsRAS.toString(justKey));
		}
	}

	/**
	 * Tests if this enumeration contains more elements.
	 *
	 * @return <code>true</code> if and only if this enumeration object contains at
	 *         least one more element to provide; <code>false</code> otherwise.
	 */
	public final boolean hasMoreElements()
	{
		// The size is read on every call, so attributes added to the record during the walk are
		// still returned.
		return (enumState_ < (aServPtsRec_.vector_.size()));
	}

	/**
	 * Returns the next element of this enumeration if this enumeration object has
	 * at least one more element to provide.
	 *
	 * @return the next element of this enumeration.
	 * @exception NoSuchElementException
	 *                If no more elements exist.
	 */

	public final Object nextElement()
	{
		if (!hasMoreElements())
		{
			throw new NoSuchElementException();
		}

		// Every element of vector_ must be an IhsAttribute, or this cast throws
		// ClassCastException.
		IhsAttribute anAttr = (IhsAttribute) aServPtsRec_.vector_.elementAt(enumState_);

		// The formatted string, not the attribute itself, is what the enumeration yields. justKey_
		// is passed through on every call.
		String returnString = aServPtsRec_.formatAttribute(anAttr, justKey_, false);

		// The index advances only after formatting returns. If formatting throws, the next call
		// retries the same attribute.
		enumState_ += 1;

		return returnString;
	}

}
