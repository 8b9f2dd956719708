/*
 * Wraps a Vector so callers store and read IhsADisplayableSymbol elements, each method delegating
 * to the matching Vector call and casting results back.
 */
package com.syrerio.ihs.client.view;

import java.util.Vector;

/**
 * A list of IhsADisplayableSymbol objects (Vector with enumeration)
 */

public final class IhsDisplayableSymbolList extends Vector {

	private static final String COPYRIGHT = "Licensed Materials-Property Sample Vendor\n5697-GEM\n(c)Sample Vendor 1997,2001\nAll rights reserved";

	/* Create a list of IhsADisplayableSymbol objects */
	public IhsDisplayableSymbolList() {
	}

	public IhsDisplayableSymbolList(int initialCapacity) {
		super(initialCapacity);
	}

	public IhsDisplayableSymbolList(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}

	public void add(IhsADisplayableSymbol e) {
		this.addElement(e);
	}

	/**
	 * On an empty list this throws NoSuchElementException, as does last().
	 */
	public IhsADisplayableSymbol first() {
		return (IhsADisplayableSymbol) this.firstElement();
	}

	public IhsADisplayableSymbol getAt(int index) {
		return (IhsADisplayableSymbol) this.elementAt(index);
	}

	/**
	 * Element comes before index; later elements shift up one, and index may equal size() to
	 * append.
	 */
	public void insertAt(IhsADisplayableSymbol e, int index) {
		this.insertElementAt(e, index);
	}

	public IhsADisplayableSymbol last() {
		return (IhsADisplayableSymbol) this.lastElement();
	}

	/**
	 * Removes only the first equal element; an absent element leaves the list unchanged.
	 */
	public void remove(IhsADisplayableSymbol e) {
		this.removeElement(e);
	}

	public void removeAt(int index) {
		this.removeElementAt(index);
	}

	public void set(IhsADisplayableSymbol e, int index) {
		this.setElementAt(e, index);
	}
}
