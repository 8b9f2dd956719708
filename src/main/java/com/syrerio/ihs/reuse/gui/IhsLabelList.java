package com.syrerio.ihs.reuse.gui;

import java.util.Vector;

/**
 * A specialized collection object.  The IhsLabelList class is a convenience
 * class which allows clients to conveniently manage IhsLabel objects within
 * a Vector.
 *
 * @see com.syrerio.ihs.reuse.gui.IhsLabel
 */
public final class IhsLabelList extends Vector
{

    private static final String COPYRIGHT=
        "Licensed Materials-Property of Example\n"+
        "5697-B83\n"+
        "(C)Copyright Example Inc 1997\n"+
        "(C)Copyright Sample Works,an Example Co 1997\n"+
        "All rights reserved\n"+
        "US Government Users Restricted Rights-Use,duplication or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with Example Inc";


    /**
     * Constructs an empty Vector.
     */
    public IhsLabelList()
    {
        super();
    }


    /**
     * Construct an empty vector with this initial capacity.
     *
     * @param initialCapacity size of the initial array
     */
    public IhsLabelList(int initialCapacity)
    {
        super(initialCapacity);
    }


    /**
     * Construct an empty vector with this initial capacity and capacity
     * increment.
     *
     * @param initialCapacity size of the initial array
     * @param capacityIncrement size increment when grown
     */
    public IhsLabelList(int initialCapacity,int capacityIncrement)
    {
        super(initialCapacity,capacityIncrement);
    }


    /**
     * This method retrieves the IhsLabel object at the specified location
     * within the collection.
     *
     * @param index the location in the list of the IhsLabel that will be returned.
     */
    public IhsLabel get(int index)
    {
        // Throws ClassCastException if the element is not an IhsLabel, which can happen when it
        // was stored through an inherited Vector method. An index outside 0..size()-1 throws
        // ArrayIndexOutOfBoundsException.
        return (IhsLabel)elementAt(index);
    }


    /**
     * This method allows a client to set an object in the list.
     *
     * @param label the IhsLabel object
     * @param index location within the LabelList to set the IhsLabel object
     */
    public void set(IhsLabel label,int index)
    {
        // The label comes first and the index second, matching setElementAt. The index must
        // already exist.
        setElementAt(label,index);
    }


    /**
     * This method allows a client to add an object to the list.
     *
     * @param label the IhsLabel object to be appended to the list
     */
    public void add(IhsLabel label)
    {
        addElement(label);
    }


    /**
     * This method allows a client to remove an object from the list.
     *
     * @param label the IhsLabel object to be removed from the list
     */
    public void remove(IhsLabel label)
    {
        // Removes only the first element equal to label. Nothing happens if it is absent.
        removeElement(label);
    }


    /**
     * This method allows a client to insert an object in the list.
     *
     * @param label the IhsLabel object
     * @param index location within the LabelList to insert the IhsLabel object
     */
    public void insertAt(IhsLabel label, int index)
    {
        // index may equal size(), which appends. Later elements move up one place.
        insertElementAt(label,index);
    }


    /**
     * Removes the object at the given location in the list.
     *
     * @param index location within the LabelList to remove object
     */
    public void removeAt(int index)
    {
        removeElementAt(index);
    }


    /**
     * This method allows a client to get the first object in the list
     *
     * @return the first IhsLabel object in the list
     */
    public IhsLabel first()
    {
        // Throws NoSuchElementException when the list is empty.
        return (IhsLabel)firstElement();
    }


    /**
     * This method allows a client to get the last object in the list
     *
     * @return the last IhsLabel object in the list
     */
    public IhsLabel last()
    {
        // Throws NoSuchElementException when the list is empty.
        return (IhsLabel)lastElement();
    }
}
