package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.util.IhsHashedVector;

import java.io.IOException;
import java.util.Vector;

/**
 * A list of IhsIDisplayable objects (Vector with enumeration)
 */

public class IhsDisplayableList extends IhsHashedVector implements
		IhsISerializable {
	private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";
	private static final String CLASS_NAME = "IhsDisplayableList";

	/** Create a list of IhsIDisplayable objects */
	public IhsDisplayableList() {
	}

	public IhsDisplayableList(int initialCapacity) {
		super(initialCapacity);
	}

	public IhsDisplayableList(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}

	/** Add a list of IhsIDisplayables to the end of the list */
	public void add(IhsDisplayableList l) {

		IhsAssert.notNull(l);

		// The size is read once, so adding a list to itself copies each original entry exactly
		// once and doubles the list instead of looping forever.
		int sz = l.size();
		for (int i = 0; i < sz; i++)
			super.addObj(l.getDisplayable(i));
	}

	/**
	 * Add an IhsIDisplayable to the end of the list
	 * 
	 * @param IhsIDisplayable
	 *            object to add
	 */
	public void add(IhsIDisplayable e) {
		super.addObj(e);
	}

	/** Find an IhsIDisplayable with a specific Display ID) */
	public synchronized IhsIDisplayable findDisplayable(String displayID) {
		IhsIDisplayable e = (IhsIDisplayable) findElementByFirstKey(displayID);
		return e;
	}

	/**
	 * Find the resources associated with a DisplayID).	 */
	public synchronized IhsResourceList findResources(String DisplayID) {
		IhsResourceList rl = null;
		Vector myVec;
		// Only IhsAResource entries have a second key, so other displayables never match here.
		// With no match the result is null, not an empty list.
		myVec = findElementsBySecondKey(DisplayID);
		if (myVec != null && myVec.size() > 0) {
			rl = new IhsResourceList();
			for (int mi = 0; mi < myVec.size(); mi++) {
				rl.add((IhsAResource) myVec.elementAt(mi));
			}
		}
		return rl;
	}

	/** Return the first IhsIDisplayable */
	public IhsIDisplayable firstDisplayable() {
		return (IhsIDisplayable) this.firstElement();
	}

	/**
	 * Get a specific IhsIDisplayable
	 * 
	 * @param index
	 *            index of an IhsIDisplayable
	 * @return IhsIDisplayable at index
	 */
	public IhsIDisplayable getDisplayable(int index) {
		return (IhsIDisplayable) this.elementAt(index);
	}

	/**
	 * Gest the first key for the IHSADisplaybleList
	 */
	public String getFirstKey(Object o) {
		// Every stored object must be an IhsIDisplayable, or this cast throws ClassCastException.
		return ((IhsIDisplayable) o).getDisplayId();
	}

	/** Gest the second key */
	public String getSecondKey(Object o) {
		String key = null;
		if (o instanceof IhsAResource) {
			key = ((IhsAResource) o).getResourceId();
		}
		return key;
	}

	/** inserting a IhsIDisplayable at a specific index */
	public void insertAt(IhsIDisplayable e, int index) {
		super.insertAt(e, index);
	}

	/** getting the last IhsIDisplayable */
	public IhsIDisplayable lastDisplayable() {
		return (IhsIDisplayable) this.lastElement();
	}

	/** reading object stream */
	public void readObject(IhsObjInputStream ois) throws IhsCouldNotDeserializeEx, IOException {
		// Reads the count that writeObject puts first, then that many objects. They are appended
		// to whatever the list already holds.
		int len = ois.readInt();
		for (int i = 0; i < len; i++)
			this.add((IhsIDisplayable) ois.readAnObject());

	}

	/**
	 * Remove an IhsIDisplayable object
	 * 
	 * @param object
	 *            to remove
	 */
	public void remove(IhsIDisplayable e) {
		super.removeObj(e);
	}

	/**
	 * Remove an IhsIDisplayable object given its index
	 * 
	 * @param index
	 *            at which to remove
	 */
	public void removeAt(int index) {
		super.removeAt(index);
	}

	/** remove all entries that are not marked as updated */
	public void removeNonUpdated() {
		IhsIDisplayable w = null;
		int i = 0;
		// The index advances only when the entry is kept, because removeAt shifts the next entry
		// into slot i, and size() is read again on each pass. For [kept, stale, stale, kept], slot
		// 1 is removed twice and the loop ends with two entries.
		while (i < size()) {
			if (!((IhsIDisplayable) this.elementAt(i)).isUpdated()) {
				removeAt(i);
			} else {
				i++;
			}
		}

	}

	/**
	 * Replace an IhsIDisplayable in the list
	 * 
	 * @param IhsIDisplayable
	 *            object to replace
	 * @param index
	 *            of existing IhsIDisplayable
	 */
	public void set(IhsIDisplayable e, int index) {
		super.setAt(e, index);
	}

	/** Set all of the UPDATED variable */
	public void setAllUpdated(boolean val) {
		int sz = size();
		IhsIDisplayable wp = null;
		for (int i = 0; i < sz; i++)
			((IhsIDisplayable) this.elementAt(i)).setUpdated(val);

	}

	/** writing the object stream */
	public void writeObject(IhsObjOutputStream oos) throws IhsCouldNotSerializeEx, IOException {
		// The count goes first so readObject knows how many objects follow. An empty list writes
		// only a zero.
		oos.writeInt(size());

		if (size() > 0) {
			IhsISerializable s = null;
			for (int i = 0; i < size(); i++)
				oos.writeAnObject((IhsISerializable) ((IhsIDisplayable) this.elementAt(i)));

		}

	}

}
