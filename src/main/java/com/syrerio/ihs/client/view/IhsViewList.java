/*
 * Wraps a Vector so callers can add, read, insert, replace and remove IhsAView elements through
 * typed methods, and each getter casts the stored element back to IhsAView.
 */
package com.syrerio.ihs.client.view;

import java.util.Vector;

//***************************************************************************
// A cover class for Vector. Gives type safety for the IhsAView type, and
// provides methods with more meaningful names.
//***************************************************************************
public final class IhsViewList extends Vector
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Sample Vendor\n" +
         "5697-GEM\n" +
         "(c)Sample Vendor 1997,2001\n" +
         "All rights reserved";

public IhsViewList()
{
   super();
}
public IhsViewList(int initialCapacity)
{
   super(initialCapacity);
}
public IhsViewList(int initialCapacity, int capacityIncrement)
{
   super(initialCapacity,capacityIncrement);
}
public void add(IhsAView toBeAdded)
{
   addElement(toBeAdded);
}
public IhsAView first()
{
   // Throws NoSuchElementException on an empty list, and the cast fails if inherited Vector
   // methods stored an element that is not an IhsAView.
   return((IhsAView)firstElement());
}
public IhsAView getAt(int index)
{
   return((IhsAView)elementAt(index));
}
public void insertAt(IhsAView toBeAdded,int index)
{
   insertElementAt(toBeAdded,index);
}
public IhsAView last()
{
   return((IhsAView)lastElement());
}
public void remove(IhsAView toBeRemoved)
{
   // Removes only the first element equal to the argument, and does nothing if none matches.
   removeElement(toBeRemoved);
}
public void removeAt(int index)
{
   removeElementAt(index);
}
public void set(IhsAView toSet,int index)
{
   setElementAt(toSet,index);
}
}
