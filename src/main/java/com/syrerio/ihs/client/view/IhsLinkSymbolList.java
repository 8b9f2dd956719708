package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.util.IhsHashedVector;

import java.util.Vector;

/**
 * A hashed vector of link symbols keyed by the resource id of each symbol, so that all symbols of
 * one resource can be found together.
 */
public final class IhsLinkSymbolList extends IhsHashedVector
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /***************************************************************************
  * Create a new, empty link symbol list.
  */
  public IhsLinkSymbolList()
  {
  } // end constructor:

  /***************************************************************************
   * Create an link symbol list of a specified inital capacity. The capacity
   * will be automatically increased later if needed.
   * 
   * @param capacity
   *          the initial capacity of the list
   */
  public IhsLinkSymbolList(int capacity)
  {
    super(capacity);

  } // end constructor:

  /***************************************************************************
   * Create an link symbol list of a specified inital capacity and number of
   * elements to increase by when the capacity is exhausted. the capacity will
   * be automatically increased later if needed.
   * 
   * @param capacity
   *          the initial capacity of the list
   * @param increment
   *          the number of elements to increase the list by
   */
  public IhsLinkSymbolList(int capacity, int increment)
  {
    super(capacity, increment);

  } // end constructor:

  /***************************************************************************
   * Copy constructor. Creates a new list sized to the other list that only
   * references the same elements.
   * 
   * @param other
   *          the other vector
   */
  public IhsLinkSymbolList(IhsLinkSymbolList other)
  {
    // Only references are copied, so both lists share the same symbol objects.
    super(other.size());

    // link the items over by reference

    for(int i = 0; i < other.size(); i++)
    {
      add(other.getAt(i));
    }

  } // end copy constructor:

  /***************************************************************************
   * Adds a link symbol.
   */
  public void add(IhsLinkSymbol linkSymbol)
  {
    super.addObj(linkSymbol);
  } // end add

  /***************************************************************************
   * Get all the symbols that have the same resourceId.
   */
  public IhsLinkSymbolList findSymbolsByResourceId(String resourceId)
  {
    // NOTE! returns null if cannot find !!!!!!!!!!!!!!!!!!!!!!

    IhsLinkSymbolList rtnval = null;

    // Matches go into a new list, but the symbols themselves are shared with this list.
    Vector elements =
        findElementsByFirstKey(resourceId);

    if(elements != null && elements.size() > 0)
    {
      rtnval = new IhsLinkSymbolList();
      for(int i = 0; i < elements.size(); i++)
      {
        rtnval.add((IhsLinkSymbol) elements.elementAt(i));
      }
    }

    return rtnval;
  } // end findSymbolsByResourceId:

  /***************************************************************************
   * Get the first link symbol object in the list
   */
  public IhsLinkSymbol first()
  {
    return (IhsLinkSymbol) firstElement();
  }

  /***************************************************************************
   * Get the item in the list at a specified location. The list remains
   * unchanged.
   * 
   * @param pos
   *          the position of the item to return.
   * @return the item from the list
   */
  public IhsLinkSymbol getAt(int pos)
  {
    return (IhsLinkSymbol) elementAt(pos);
  } // end getAt

  /***************************************************************************
   * Return the first key (the resource id) for this item.
   * 
   * @param obj
   * @return
   */
  public String getFirstKey(Object obj)
  {
    // Objects that are not link symbols get a null key. A link symbol's resource must be non-null
    // to produce its key.
    String key = null;
    if(obj instanceof IhsLinkSymbol)
    {
      IhsLinkSymbol symbol = (IhsLinkSymbol) obj;
      key = symbol.getResource().getResourceId();
    }
    return key;
  } // end getFirstKey:

  /***************************************************************************
   * Insert a link symbol at the specified position.
   */
  public void insertAt(IhsLinkSymbol linkSymbol, int pos)
  {
    super.insertAt(linkSymbol, pos);
  } // end insertAt

  /***************************************************************************
   * Get the last link symbol in the list
   */
  public IhsLinkSymbol last()
  {
    return (IhsLinkSymbol) lastElement();
  }

  /***************************************************************************
   * remove the specified object
   */
  public void remove(IhsLinkSymbol linkSymbol)
  {
    super.removeObj(linkSymbol);
  } // end remove

  /***************************************************************************
   * remove the element at the i'th position
   */
  public void removeAt(int i)
  {
    super.removeAt(i);
  } // end removeAt

  /***************************************************************************
   * Modify the item in the list an the specified location.
   * 
   * @param linkSymbol
   *          the object to set in the list
   * @param pos
   *          the location where the object is to be set.
   */
  public void set(IhsLinkSymbol linkSymbol, int pos)
  {
    setAt(linkSymbol, pos);
  } // end set
}
