package com.syrerio.ihs.client.viewframe;

import java.util.Vector;

/**
 * Mode list
 * 
 */
public final class IhsModeList extends Vector {
    private final static String COPYRIGHT =
            "Licensed Materials-Property Tivoli Systems\n" + //$NON-NLS-1$
            "5697-GEM\n" + //$NON-NLS-1$
            "(c)Tivoli Systems 1997,2001\n" + //$NON-NLS-1$
            "All rights reserved"; //$NON-NLS-1$

    /**
     * This method constructs an IhsModeList
     */
    public IhsModeList() {
        // List of modes backed by Vector, with typed accessors.
        super();
    }
    /**
     * This method constructs an IhsModeList
     *
     * @param capacity - of the list
     */
    public IhsModeList(int capacity) {
        super(capacity);
    }
    /**
     * This method constructs an IhsModeList
     *
     * @param capacity - of the list
     * @param capacityIncr - increment to use when resizing the list
     */
    public IhsModeList(int capacity, int capacityIncr) {
        super(capacity, capacityIncr);
    }
    /**
     * This method adds an IhsMode to the end of the list.
     *
     * @param mode - to add to list
     *
     */
    public void add(IhsMode mode) {
        addElement(mode);
    }
    /**
     * This method returns the first element in the list
     *
     * @return IhsMode - the first element in the list
     *
     */
    public IhsMode first() {
        // Throws NoSuchElementException when the list is empty.
        return (IhsMode)firstElement();
    }
    /**
     * This method returns the element at the specified
     * index.
     *
     * @param index - of list for specified object
     *
     * @return IhsMode - the element at the specified index
     *
     */
    public IhsMode getAt(int index) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0..size()-1.
        return (IhsMode)elementAt(index);
    }
    /**
     * This method is used to find the 'default' mode.
     */
    public IhsMode getDefaultMode() {
        // A single-element list returns that element even when it is not flagged as default.
        // Otherwise the first flagged mode is returned, or null if none is flagged or the list is
        // empty.
        IhsMode dftMode = null;

        if ( justOneElement() ) {
           dftMode = first();
           }
        // Stops at the first match, so later default-flagged modes are never returned.
        for(int loop = 0; loop < size(); loop++) {
           if (dftMode != null) {
              break;
              }
           if ( getAt(loop).isDefault() ) {
              dftMode =  getAt(loop);
             }
          }
        return(dftMode);
    }

    /**
     * Insert an IhsMode at the specified index.
     */
    public void insertAt(IhsMode mode, int index) {
        // index may run from 0 to size() inclusive; inserting at size() appends.
        insertElementAt(mode, index);
    }

    /**
     * Tells whether the list holds exactly one element.
     *
     * @return boolean - true if just one element, false if not
     *
     */
    public final boolean justOneElement() {
        return (size() == 1) ? true : false;
    }
    /**
     * Returns the last element in list.
     *
     * @return IhsMode - the last element in list
     *
     */
    public IhsMode last() {
        // Throws NoSuchElementException when the list is empty.
        return (IhsMode)lastElement();
    }
    /**
     * Remove an IhsMode from the list
     */
    public void remove(IhsMode mode) {
        // Removes only the first occurrence, matched by reference because IhsMode does not
        // override Object.equals.
        removeElement(mode);
    }

    /**
     * Remove an IhsMode at the specified index
     */
    public void removeAt(int index) {
        removeElementAt(index);
    }

    /**
     * Set an IhsMode at the specified index
     */
    public void set(IhsMode mode, int index) {
        // Takes the mode first and the index second, matching Vector.setElementAt. It replaces the
        // entry rather than inserting.
        setElementAt(mode, index);
    }
}
