package com.syrerio.ihs.client.view;

import java.util.Vector;

/**
 * Class "IhsTackPointSymbolList" is a specialized version of Vector
 * holding IhsTackPointSymbol objects.
 *
 */
public final class IhsTackPointSymbolList extends Vector {
   /**
    * Typed getters cast every element. An object of another type stored through inherited Vector
    * methods makes them throw ClassCastException.
    */
   static final private String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved" ;


public IhsTackPointSymbolList() {
  super();
}


public IhsTackPointSymbolList(int initialCapacity) {
  super(initialCapacity);
}


public IhsTackPointSymbolList(int initialCapacity, int capacityIncrement) {
  super(initialCapacity, capacityIncrement);
}


/**
 * Adds a symbol to this list.
 * @param symbol IhsTackPointSymbol
 */
public void add(IhsTackPointSymbol symbol) {
  addElement(symbol);
}


/**
 * Returns the first symbol in this list.
 * @return IhsTackPointSymbol
 */
public IhsTackPointSymbol first() {
  // Throws NoSuchElementException on an empty list, as last() does.
  return (IhsTackPointSymbol) firstElement();
}


/**
 * Gets the tacpoint symbol at index in this list, where 0 is the
 * the symbol closest to the start of the link.
 * @param index position in this list to retrieve the tackpoint symbol
 * @return aSymbol
 */
public IhsTackPointSymbol getAt(int index) {
  // Throws ArrayIndexOutOfBoundsException unless 0 <= index < size().
  return (IhsTackPointSymbol) super.elementAt(index);
}


/**
 * Inserts a symbol into this list at the given index.
 * @param symbol IhsTackPointSymbol
 * @param index position in this list
 */
public void insertAt(IhsTackPointSymbol symbol, int index) {
  // The index may range from 0 to size(). Inserting at size() appends.
  insertElementAt(symbol, index);
}


/**
 * Returns the last symbol in this list.
 * @return IhsTackPointSymbol
 */
public IhsTackPointSymbol last() {
  return (IhsTackPointSymbol) lastElement();
}


/**
 * Removes a symbol from this list.
 * @param symbol IhsTackPointSymbol
 */
public void remove(IhsTackPointSymbol symbol) {
  // Removes only the first occurrence. It does nothing if the symbol is absent.
  super.removeElement(symbol);
}


/**
 * Removes the symbol at the given index from this list.
 * @param index position in this list
 */
public void removeAt(int index) {
  super.removeElementAt(index);
}


/**
 * Replaces the symbol at the given index in this list.
 * @param symbol IhsTackPointSymbol
 * @param index position in this list
 */
public void set(IhsTackPointSymbol symbol, int index) {
  setElementAt(symbol, index);
}
}
