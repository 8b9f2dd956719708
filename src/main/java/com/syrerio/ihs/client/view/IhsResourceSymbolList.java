package com.syrerio.ihs.client.view;

import java.util.Vector;

/**
 * A Vector holding IhsIResourceSymbol elements. Unlike IhsResourceList, add accepts null. Elements
 * added through the inherited Vector methods are not type-checked, so getAt's cast throws
 * ClassCastException on any other type.
 */
public final class
IhsResourceSymbolList
   extends Vector
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-ENV\n" +
      "(c)IBM Corp. 1997,2003\n" +
      "All rights reserved";

   /**
   * Construct a new (empty) IhsResourceSymbolList.
   */
   public
   IhsResourceSymbolList
   (
   )
   {
      super();
   }

   /**
   * Construct a new (empty) IhsResourceSymbolList, with an initial capacity of size
   * aCapacity.
   * @param aCapacity the initial capacity of this collection
   */
   public
   IhsResourceSymbolList
   (
      int                aCapacity
   )
   {
      super( aCapacity );
   }

   /**
   * Construct a new (empty) IhsResourceSymbolList, with an initial capacity of size
   * aCapacity and a capacity increment.
   * @param aCapacity the initial capacity of this collection
   * @param aCapacityIncrement the amount by which the capacity is increased
   *                           when the collection overflows
   */
   public
   IhsResourceSymbolList
   (
      int                aCapacity,
      int                aCapacityIncrement
   )
   {
      super( aCapacity, aCapacityIncrement );
   }

   /**
   * Returns the element at the specified position in this collection
   * which is a sub class of IhsIResourceSymbol
   *
   * @param   aPosition  the position in this collection for the requested object.
   * @return  the element at the specified position in this collection
   */
   public IhsIResourceSymbol
   getAt
   (
      int                aPosition
   )
   {
      return( ( IhsIResourceSymbol ) elementAt( aPosition ) );
   }

   /**
   * Sets the element at the specified position in this collection equal to the
   * object specified.
   *
   * @param anObject    the object to set the element to
   * @param aPosition   the position in this collection of items for the
   *                     element
   */
   public void
   set
   (
      IhsIResourceSymbol       anObject,
      int               aPosition
   )
   {
      setElementAt( anObject, aPosition );
   }

   /**
   * Appends an object to the end of this collection, increasing the collections
   * capacity if necessary.
   *
   * @param anObject    the object to append
   */
   public void
   add
   (
      IhsIResourceSymbol       anObject
   )
   {
      addElement( anObject );
   }

   /**
   * Removes the specified object from this collection.
   *
   * @param anObject    the object to be removed from this collection
   */
   public void
   remove
   (
      IhsIResourceSymbol       anObject
   )
   {
      // Only the first equal element is removed. Nothing happens if the object is absent.
      removeElement( anObject );
   }

   /**
   * Inserts the specified object at the specified position in this collection.
   *
   * @param anObject    the object to insert in this collection
   * @param aPosition   the position where the object should be inserted
   */
   public void
   insertAt
   (
      IhsIResourceSymbol      anObject,
      int               aPosition
   )
   {
      // The position must lie between 0 and size(); later elements shift up by one. Any other
      // position throws ArrayIndexOutOfBoundsException.
      insertElementAt( anObject, aPosition );
   }

   /**
   * Removes the object at the specified position from this collection.
   * @param aPosition    the position where the object to be removed is located
   */
   public void
   removeAt
   (
      int                aPosition
   )
   {
     // Later elements shift down by one. A position outside 0 to size()-1 throws
     // ArrayIndexOutOfBoundsException.
     removeElementAt( aPosition );
   }

   /**
   * returns the first object (i.e., the object at position 0) in this
   * collection; throws NoSuchElementException if this collection is empty.
   * @return the first object in this collection.
   */
   public IhsIResourceSymbol
   first
   (
   )
   {
      return( ( IhsIResourceSymbol ) firstElement() );
   }

   /**
   * returns the last object in this collection; throws NoSuchElementException
   * if this collection is empty.
   * @return the last object in this collection.
   */
   public IhsIResourceSymbol
   last
   (
   )
   {
      return( ( IhsIResourceSymbol ) lastElement() );
   }
}
