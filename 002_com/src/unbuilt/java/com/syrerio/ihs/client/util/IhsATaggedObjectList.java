package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// A Vector of tagged objects, also indexed by normalized tag

public class IhsATaggedObjectList extends Vector
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";

	private static final String CLASS_NAME = "IhsATaggedObjectList";

	/**
	 * Index from normalized tag to element. If two elements normalize to the same tag, both stay
	 * in the Vector but only the later one is found by tag. Inherited Vector methods update
	 * neither this index nor defaultValue_.
	 */
	private Hashtable byTag_ = new Hashtable();

	// non-null if found
	private IhsATaggedObject defaultValue_ = null;

	// Constructor(s)

	/**
	 * IhsATaggedObjectList constructor.
	 */
	protected IhsATaggedObjectList()
	{
		super();
	}

	// Protected local methods 

	/**
	 * Add a TaggedObject to the list.
	 * 
	 * @param element The element to add. 
	 */
	protected synchronized void add(IhsATaggedObject element)
	{
		IhsAssert.notNull(element);

		// The element is kept in insertion order in the Vector and indexed under its normalized
		// tag.
		addElement(element);
		byTag_.put(element.getNormalizedTag(), element);

		// If several elements are flagged as default, the last one added wins.
		if (element.isDefaultValue())
		{
			defaultValue_ = element;
		}
	}

	/**
	 * Fetch an element using the tag as the key.
	 * 
	 * @param instanceTag The tag to use for the key.
	 * @return a tagged object, or null if none is found. 
	 */
	protected final synchronized IhsATaggedObject findObject(String instanceTag)
	{
		// The lookup is normalized, so " abc" finds an element tagged "ABC". A null tag throws
		// NullPointerException.
		return (IhsATaggedObject) byTag_.get(IhsATaggedObject.getNormalizedTag(instanceTag));
	}

	/**
	 * Fetch an element using the tag as the key; returns the default
	 * object if no object can be found matching <CODE>instanceTag</CODE>.
	 * 
	 * @param instanceTag The tag to use for the key.
	 * @return a IhsATaggedObject, or null if there is no default either.
	 */
	protected final synchronized IhsATaggedObject findObjectOrDefault(String instanceTag)
	{
		IhsATaggedObject aObj =
			(IhsATaggedObject) byTag_.get(IhsATaggedObject.getNormalizedTag(instanceTag));
		// The default is used only when no element matches the tag. The result is null if there is
		// no default either.
		if (aObj == null)
			aObj = getDefaultValue();
		return aObj;
	}

	/**
	 * The default value object.
	 * If there is no default value, this method returns null.
	 * 
	 * @return IhsATaggedObject
	 */
	public final IhsATaggedObject getDefaultValue()
	{
		return defaultValue_;
	}

	/**
	 * Provide a dump of the list.
	 * 
	 * @return a formatted String of the list.
	 */
	public String toString(boolean displayList)
	{
		StringBuffer ls;
		String sep;

		// Just guess that it takes roughly 10X as long to display each element

		ls = new StringBuffer(displayList ? 2000 : 200);

		ls.append(getClass().getName()).append("[tags=").append(size()).append(" def=").append(
			IhsRAS.toString(getDefaultValue()));
		// With displayList false, only the class name, element count and default are shown.
		if (displayList)
		{
			Enumeration taggedObjects = elements();
			sep = "\n";

			ls.append(",elements={");
			while (taggedObjects.hasMoreElements())
			{
				IhsATaggedObject taggedObject =
						(IhsATaggedObject) taggedObjects.nextElement();
				ls.append(sep).append(taggedObject.toString());
			}

			ls.append("}");
		}

		ls.append("]");

		return new String(ls);
	}
}
