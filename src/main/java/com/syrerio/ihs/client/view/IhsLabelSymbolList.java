package com.syrerio.ihs.client.view;

import java.util.Vector;

/**
* Vector wrapping class.  Does not limit user of vector, the ability to add method modifiers. see java.util.Vector
*/

public final class IhsLabelSymbolList extends Vector
{
	private static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" +
											"5697-GEM\n" +
											"(c)Acme Software 1997,2001\n" +
											"All rights reserved";

	/**
	* IhsLabelSymbolList constructor.
	*
	* @param	initialCapacity default size of a vector
	* @param	capacityIncrement increment to increase vector by when full
	*/

	public IhsLabelSymbolList(int initialCapacity, int capacityIncrement)
	{
		// As with Vector, a capacityIncrement of 0 or less makes the capacity double when full.
		super(initialCapacity, capacityIncrement);
	}

	/**
	* IhsLabelSymbolList constructor.
	*
	* @param	initialCapacity default size
	*/

	public IhsLabelSymbolList(int initialCapacity)
	{
		super(initialCapacity);
	}

	/**
	* IhsLabelSymbolList constructor.
	*/

	public IhsLabelSymbolList()
	{
		super();
	}

	/**
	* add - add a symbol to the list
	*
	* @param	symbol - add this symbol
	*/

	public void add(IhsLabelSymbol symbol)
	{
		// Inherited Vector methods accept any object, but getAt, first and last cast to
		// IhsLabelSymbol. Only symbols of that type may be stored.
		addElement(symbol);
	}

	/**
	* first -get the 1st element
	*
	* @return	first element in this list
	*/

	public IhsLabelSymbol first()
	{
		// Throws NoSuchElementException on an empty list, as last() does.
		return((IhsLabelSymbol) firstElement());
	}

	/**
	* getAt - get the item at the given index of this list
	*
	* @param	index - get the element at the index.
	* @return	IhsLabelSymbol the element at the index.
	*/

	public IhsLabelSymbol getAt(int index)
	{
		return((IhsLabelSymbol) elementAt(index));
	}

	/**
	* insertAt - store the specified object at index, shifting
	* the old element (if any) and any after it .
	*
	* @param	new_symbol is the IhsLabelSymbol to insert
	* @param	index is location in list to insert at
	*/

	public void insertAt(IhsLabelSymbol new_symbol, int index)
	{
		// index may equal size() to append. A larger index throws ArrayIndexOutOfBoundsException.
		insertElementAt(new_symbol, index);
	}

	/**
	* last - get the last element
	*
	* @return	last element in this list
	*/

	public IhsLabelSymbol last()
	{
		return((IhsLabelSymbol) lastElement());
	}

	/**
	* remove - delete a symbol from this list
	*
	* @param	symbol - delete this symbol
	*/

	public void remove(IhsLabelSymbol symbol)
	{
		// Removes only the first element equal to symbol. An absent symbol leaves the list
		// unchanged.
		removeElement(symbol);
	}

	/**
	* removeAt - delete the element at the index from this list
	*
	* @param	index - index of element to delete
	*/

	public void removeAt(int index)
	{
		removeElementAt(index);
	}

	/**
	* set - set the item at the given index of this list
	*
	* @param	symbol - the symbol to set
	* @param	index - the location to set the symbol at.
	*/

	public void set(IhsLabelSymbol symbol, int index)
	{
		// The symbol comes before the index, as in setElementAt, which is the reverse of
		// Vector.set(index, element).
		setElementAt(symbol, index);
	}
}
