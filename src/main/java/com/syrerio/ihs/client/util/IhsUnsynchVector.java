/*
 * Growable array of Objects that offers a subset of the java.util.Vector methods, none of them
 * synchronized. elementData holds the items in slots 0 to elementCount-1, and every removal nulls
 * the freed slots. All growth goes through ensureCapacity, which adds capacityIncrement, or
 * doubles the array when that increment is 0 or less.
 */
package com.syrerio.ihs.client.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 *@See Vector
 */
public class IhsUnsynchVector implements Cloneable
{
    private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";

    /**
     *@serial The Object array for the Vector implementation
     */
    protected Object elementData [];

    /**
     *@serial Currently stored count of Objects in the Vector implementation
     */
    protected int elementCount;

    /**
     *@serial Amount by which to increment elementData.size()
     */
    protected int capacityIncrement;

    public IhsUnsynchVector()
    {
	this(10);
    }

    public IhsUnsynchVector(int initialCapacity)
    {
	this(initialCapacity, 0);
    }

    public IhsUnsynchVector(int initialCapacity, int capacityIncrement)
    {
	this.elementData = new Object[initialCapacity];
	this.capacityIncrement = capacityIncrement;
    }

    public final void addElement(Object value)
    {
	int needCapacity = elementCount + 1;
	ensureCapacity(needCapacity);
	elementData[elementCount++] = value;
    }

    public final int capacity()
    {
	return elementData.length;
    }

    public Object clone()
    {
	try
	{
	    IhsUnsynchVector v =
	      (IhsUnsynchVector)super.clone();
	    // Copies only the used slots, so the clone's capacity equals its size; the element objects
	    // themselves are shared with the original.
	    v.elementData = new Object[elementCount];
	    System.arraycopy (elementData, 0, v.elementData, 0, elementCount);
	    return v;
	}
	catch (CloneNotSupportedException e)
	{
	    throw new InternalError();
	}
    }

    public final boolean contains(Object elem)
    {
	return indexOf(elem, 0) >= 0;
    }

    public final void copyInto(Object anArray[])
    {
	// Local scope counter
	int i = elementCount;
	// Copies from the last used slot down to slot 0; anArray must hold at least size() entries.
	while (i-- > 0)
	{
	    anArray[i] = elementData[i];
	}
    }

    public final Object elementAt(int index)
    {
	// Argument check
	if (index >= elementCount)
	{
	    throw new ArrayIndexOutOfBoundsException (index + " >= " + elementCount);
	}

	try
	{
	    return elementData[index];
	}
	catch (ArrayIndexOutOfBoundsException e)
	{
	    // Only a negative index can reach this point, since indexes at or past the count were
	    // rejected above.
	    throw new ArrayIndexOutOfBoundsException (index + " < 0");
	}
    }

    public final Enumeration elements()
    {
	return new IhsUnsynchVectorEnumerator(this);
    }

    public final void ensureCapacity(int minCapacity)
    {
	int oldCapacity = elementData.length;
	if (minCapacity > oldCapacity)
	{
	    Object oldData[] = elementData;
	    // With capacity 10 and increment 0, a need of 11 gives 20; with increment 5 it gives 15; a
	    // need of 25 exceeds both, so 25 is used as is. After trimToSize on an empty vector,
	    // capacity 0 doubles to 0, and the minCapacity fallback then gives 1.
	    int newCapacity =
	      (capacityIncrement > 0) ? (oldCapacity + capacityIncrement) : (oldCapacity * 2);
	    if (newCapacity < minCapacity)
	    {
		newCapacity = minCapacity;
	    }
	    elementData = new Object[newCapacity];
	    System.arraycopy (oldData, 0, elementData, 0, elementCount);
	}
    }

    public final Object firstElement()
    {
	if (elementCount == 0)
	{
	    throw new NoSuchElementException();
	}
	return elementData[0];
    }

    public final int indexOf(Object elem)
    {
	return indexOf(elem, 0);
    }

    public final int indexOf(Object elem, int index)
    {
	for (int i = index; i < elementCount; i++)
	{
	    // equals is called on the argument, so elem must not be null; null entries in the array
	    // simply never match.
	    if (elem.equals (elementData[i]))
	    {
		return i;
	    }
	}
	return -1;
    }

    public final void insertElementAt(Object obj, int index)
    {
	int size = elementCount + 1;

	if (index >= size)
	{
	    throw new ArrayIndexOutOfBoundsException (index + " >= " + size);
	}

	ensureCapacity(elementCount + 1);

	// Shifts the tail right by one slot; an index equal to the count appends without moving
	// anything.
	System.arraycopy (elementData, index, elementData, index + 1, elementCount - index);
	elementData[index] = obj;
	elementCount++;
    }

    public final boolean isEmpty()
    {
	return elementCount == 0;
    }

    public final Object lastElement()
    {
	if (elementCount == 0)
	{
	    throw new NoSuchElementException();
	}
	return elementData[elementCount - 1];
    }

    public final int lastIndexOf(Object elem)
    {
	return lastIndexOf(elem, elementCount);
    }

    public final int lastIndexOf(Object elem, int index)
    {
	// index is exclusive: the scan starts at index-1, which is why lastIndexOf(elem) passes the
	// count in order to search every element.
	for (int i = index; --i >= 0;)
	{
	    if (elem.equals (elementData[i]))
	    {
		return i;
	    }
	}
	return -1;
    }

    public final void removeAllElements()
    {
	//Set to null to help GC
	for (int i = 0; i < elementCount; i++)
	{
	    elementData[i] = null;
	}
	elementCount = 0;
    }

    public final boolean removeElement(Object obj)
    {
	int i = indexOf(obj);
	if (i >= 0)
	{
	    removeElementAt(i);
	    return true;
	}
	return false;
    }

    public final void removeElementAt(int index)
    {
	if (index >= elementCount)
	{
	    throw new ArrayIndexOutOfBoundsException (index + " >= " + elementCount);
	}
	else
	{
	    //Removal semantics
	    int j = elementCount - index - 1;
	    // j counts the elements after index; with count 5 and index 1, slots 2 to 4 move down one,
	    // while removing the last element moves nothing.
	    if (j > 0)
	    {
		System.arraycopy (elementData, index + 1, elementData, index, j);
	    }
	}
	elementCount--;
	elementData[elementCount] = null; //help GC
    }

    public final void setElementAt(Object obj, int index)
    {
	if (index >= elementCount)
	{
	    throw new ArrayIndexOutOfBoundsException (index + " >= " + elementCount);
	}
	elementData[index] = obj;
    }

    public final void setSize(int newSize)
    {
	if (newSize <= elementCount)
	{
	    // Truncation: null out the dropped slots
	    for (int i = newSize; i < elementCount; i++)
	    {
		elementData[i] = null;
	    }
	}
	else
	{
	    // Expansion affected by growth logic
	    ensureCapacity(newSize);
	}
	// Slots exposed by growth read as null, because removals and truncation null every vacated
	// slot and new arrays start out null.
	elementCount = newSize;
    }

    public final int size()
    {
	return elementCount;
    }

    public final String toString()
    {
	// max is -1 for an empty vector, so the loop is skipped and the result is "[]"; toString is
	// called on each element, so elements must be non-null here.
	int max = size() - 1;
	StringBuffer buf = new StringBuffer();
	Enumeration e = elements();
	buf.append ("[");
	for (int i = 0; i <= max; i++)
	{
	    buf.append (e.nextElement().toString());
	    if (i < max)
	    {
		buf.append (", ");
	    }
	}
	buf.append ("]");
	return buf.toString();
    }

    public final void trimToSize()
    {
	int oldCapacity = elementData.length;
	if (elementCount < oldCapacity)
	{
	    Object oldData[] = elementData;
	    elementData = new Object[elementCount];
	    System.arraycopy (oldData, 0, elementData, 0, elementCount);
	}
    }
}
