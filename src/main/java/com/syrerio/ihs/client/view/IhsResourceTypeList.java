/*
 * Keeps resource types in list order on top of IhsHashedVector, with lookups keyed by each type's
 * instance name through getFirstKey. addOrUpdate merges into an existing entry of the same name,
 * while add, insertAt and set place the given object without checking names. readObject and
 * writeObject stream the list as a count followed by each element as a nested object.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.util.IhsHashedVector;

import java.io.IOException;

/**
 * Collection of resource types
 */
public final class IhsResourceTypeList extends IhsHashedVector implements IhsISerializable
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n" +
		"5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
public IhsResourceTypeList()
{
	super();
	return;
}
/**
 * @param initialCapacity
 */
public IhsResourceTypeList(int initialCapacity)
{
	super(initialCapacity);
}
/**
 * @param initialCapacity
 * @param capacityIncrement
 */
public IhsResourceTypeList(int initialCapacity, int capacityIncrement)
{
	super(initialCapacity, capacityIncrement);
}
public void add(IhsResourceType rt)
{
	super.addObj(rt);
}
/**
 * adds or updates resource type fields for all specified fields.
 */
public void addOrUpdate(IhsResourceType net)
{
	// When a type with the same instance name is present, setFields overwrites that entry in place
	// and the passed object is not stored; otherwise the passed object is appended.
	IhsResourceType _net = isInList(net);
	
	if ( _net != null )
		_net.setFields(net);
	else
		super.addObj(net);
	
	return;
}
/**
 * Searches the resource type list for a specific entry by 
 * its instance name.
 */
public IhsResourceType findResourceType(String instanceName)
{
	return(IhsResourceType) findElementByFirstKey(instanceName);
}
public IhsResourceType first()
{
	return(IhsResourceType) firstElement();
}
public IhsResourceType getAt(int index)
{
	return(IhsResourceType) elementAt(index);
}
/**
 * The instance name is the lookup key.
 */
public String getFirstKey(Object obj)
{
	// obj must be an IhsResourceType or the cast throws ClassCastException.
	return((IhsResourceType) obj).getInstanceName();
}
public void insertAt(IhsResourceType rt, int index)
{
	super.insertAt(rt, index);
	return;
}
/**
 * determines if specified resource type is in list
 */
public IhsResourceType isInList(IhsResourceType net)
{
	return(IhsResourceType) findElementByFirstKey(net.getInstanceName());
}
public IhsResourceType last()
{
	return(IhsResourceType) lastElement();
}
public void readObject(IhsObjInputStream objectInputStream) throws IhsCouldNotDeserializeEx, IOException
{
	IhsResourceType rt;
	// Reads the count written by writeObject, then that many objects, appending each with add.
	// Existing entries stay and duplicate names are not merged.
	int v = objectInputStream.readInt();
	for (int i = 0; i < v; i++)
	{
		rt = (IhsResourceType) objectInputStream.readAnObject();
		add(rt);
	}
	return;
}
/**
 * remove the specified resource type from the list
 */
public void remove(IhsResourceType rt)
{
	super.removeObj(rt);
	return;
}
public void removeAt(int index)
{
	super.removeAt(index);
	return;
}
public void set(IhsResourceType rt, int index)
{
	super.setAt(rt, index);
	return;
}
public void writeObject(IhsObjOutputStream objectOutputStream) throws IhsCouldNotSerializeEx, IOException
{
	IhsResourceType rt = null;
	// The count comes first so readObject knows how many objects follow; an empty list writes only
	// 0.
	objectOutputStream.writeInt(size());

	if (size() > 0)
	{
		for (int i = 0; i < size(); i++)
		{
			rt = (IhsResourceType) elementAt(i);
			objectOutputStream.writeAnObject(rt);
		}
		rt = null;
	}
	return;
}
}
