package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.commondefs.IhsSortFieldList;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsPerformance;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;

/**
* IhsResourceList is collection of IhsAResource objects, which is one of the
* objects which can be displayed as icons in the view area of the application.
*/
public class
IhsResourceList
extends IhsDisplayableList
implements IhsISerializable
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property of IBM\n" +
      "5697-ENV\n" +
      "(c)IBM Corp. 1997,2003\n" +
      "All rights reserved";

   private static final String CLASS_NAME =
      "IhsResourceList";

    private static final String RASsort = "IhsResourceList:sort(aSortCriteria)";

    /**
   * Construct a new (empty) IhsResourceList.
   */
   public
   IhsResourceList
   (
   )
   {
      super();
   }

   /**
   * Construct a new (empty) IhsResourceList, with an initial capacity of size
   * aCapacity.
   * @param aCapacity the initial capacity of this collection
   */
   public
   IhsResourceList
   (
      int aCapacity
   )
   {
      super( aCapacity );
   }

   /**
   * Construct a new (empty) IhsResourceList, with an initial capacity of size
   * aCapacity and a capacity increment.
   * @param aCapacity the initial capacity of this collection
   * @param aCapacityIncrement the amount by which the capacity is increased
   *                           when the collection overflows
   */
   public
   IhsResourceList
   (
      int                aCapacity,
      int                aCapacityIncrement
   )
   {
      super( aCapacity, aCapacityIncrement );
   }

   /**
   * Construct a new IhsResourceList holding the IhsAResource elements of an
   * IhsDisplayableList.
   * @param aDisplayableList the IhsDisplayableList
   */
   public
   IhsResourceList
   (
      IhsDisplayableList aDisplayableList
   )
   {
      // Only IhsAResource elements are copied, in their original order. The new list can therefore
      // be shorter than its source, although it starts with the source's capacity.
      super( aDisplayableList.capacity() );

      IhsAssert.notNull( aDisplayableList );

      final int displayableCount =
         aDisplayableList.size();

      for ( int i = 0; i < displayableCount; i++ )
      {
         // only resources are copied, other displayables are skipped
         if ( aDisplayableList.getDisplayable(i) instanceof IhsAResource )
         {
            add( ( IhsAResource )aDisplayableList.getDisplayable(i) );
         }
      }
   }

   /**
   * Returns the element at the specified position in this collection
   * which is a sub class of IhsAResource
   *
   * @param   aPosition  the position in this collection for the requested object.
   * @return  the element at the specified position in this collection
   */
   public IhsAResource
   getAt
   (
      int                aPosition
   )
   {
      return( ( IhsAResource ) elementAt( aPosition ) );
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
      IhsAResource       anObject,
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
      IhsAResource       anObject
   )
   {
      // add refuses null through the assertion. set and insertAt do not check for null.
      IhsAssert.notNull( anObject );
      addElement( anObject );
   }

   /**
   * Appends multiple objects to the end of this collection, increasing the
   * collections capacity if necessary.
   *
   * @param aCollection    the collection of objects to append
   */
   public void
   add
   (
      IhsResourceList    aCollection
   )
   {
      IhsAssert.notNull( aCollection );
      final int count = aCollection.size();

      for( int i = 0; i < count; i++ )
      {
         add( aCollection.getAt( i ) );
      }
   }

   /**
   * Removes the specified object from this collection.
   *
   * @param anObject    the object to be removed from this collection
   */
   public void
   remove
   (
      IhsAResource       anObject
   )
   {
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
      IhsAResource      anObject,
      int               aPosition
   )
   {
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
     removeElementAt( aPosition );
   }

   /**
   * returns the first object (i.e., the object at position 0) in this
   * collection; throws NoSuchElementException if this collection is empty.
   * @return the first object in this collection.
   */
   public IhsAResource
   first
   (
   )
   {
      return( ( IhsAResource ) firstElement() );
   }

   /**
   * returns the last object in this collection; throws NoSuchElementException
   * if this collection is empty.
   * @return the last object in this collection.
   */
   public IhsAResource
   last
   (
   )
   {
      return( ( IhsAResource ) lastElement() );
   }

   /**
    * Returns a new list that keeps the first resource for each resource ID, in the original order.
    * For example, IDs A, B, A, C give A, B, C. Each element is compared against every kept one, so
    * the cost grows with the square of the size.
    */
   public IhsResourceList
   getUniqueList()
   {
      IhsAResource resource          = null;
      boolean      iThisIsADuplicate = false;

      IhsResourceList uniqueList = new IhsResourceList( size() );
      for ( int i=0; i<size(); i++ )
      {
         iThisIsADuplicate = false;
         resource = getAt( i );
         for ( int j=0; j<uniqueList.size(); j++ )
         {
            iThisIsADuplicate = false;
            if ( uniqueList.getAt( j ).getResourceId().equals( resource.getResourceId() ) )
            {
               iThisIsADuplicate = true;
               break;
            }
         }
         if ( !iThisIsADuplicate )
         {
            uniqueList.add( resource );
         }
      }

      return( uniqueList );
   }

   /**
    * Returns the first resource whose ID matches, or null if none does. The search time is
    * recorded through IhsPerformance.
    */
   public synchronized IhsAResource
   findResource
   (
      String resourceId
   )
   {
      long methodId = IhsPerformance.startMeasurement();

      final int listSize = size();
      boolean found   = false;
      int     count   = 0;
      IhsAResource resource = null;

      while ( (count<listSize)&&(!found) )
      {
         IhsAResource resourceCheck = ( IhsAResource ) elementAt( count );
         if ( resourceCheck.getResourceId().equals( resourceId ) )
         {
            found  = true;
            resource = resourceCheck;
         }

         count++;
      }

      IhsPerformance.endMeasurement( methodId, "IhsResourceList:findResource", false );

      return ( resource );
   }

   /**
    * Returns every resource with a matching ID. The result is an empty list, never null, when
    * nothing matches.
    */
   public synchronized IhsResourceList
   findResources
   (
      String resourceId
   )
   {
      long methodId = IhsPerformance.startMeasurement();
      final int          listSize     = size();
      IhsResourceList    foundList    = new IhsResourceList();

      for ( int i=0; i<listSize; i++)
      {
         IhsAResource compareResource = ( IhsAResource ) getAt( i );
         if ( compareResource.getResourceId().equals( resourceId ) )
         {
            foundList.add( compareResource );
         }
      }

      IhsPerformance.endMeasurement( methodId, "IhsResourceList:findResources", false );

      return( foundList );
   }

   /**
    * Sorts this list in place and returns this list, not a copy.
    */
   public synchronized IhsResourceList
   sort
   (
      IhsSortFieldList aSortCriteria
   )
   {
     boolean trace = IhsRAS.traceOn( 512, 2 );
     long    pd = 0;
     if ( trace )
     {
        pd = IhsRAS.methodEntry( RASsort );
     }
      // An empty list is skipped, because the sort range would be 0 to -1.
      if ( size() > 0 )
      {
         IhsResourceQuickSort   quickSort = new IhsResourceQuickSort( aSortCriteria );

         quickSort.sort( this, 0, ( size() -1 ) );
         Enumeration myEnum = this.elements();
         while (myEnum.hasMoreElements() )
         {
           IhsAResource resource = (IhsAResource)myEnum.nextElement();
           // Each system aggregate is moved to position 0 after the sort. Removing it at index k
           // and inserting it at 0 leaves the elements after k at their positions, so the
           // enumeration still visits each remaining element. The aggregates end up in reverse
           // sorted order: [a, S1, b, S2] becomes [S2, S1, a, b].
           if (resource.getIsSystemAgg())
           {
             this.removeElement(resource);
             this.insertElementAt(resource,0);
           }
         }
      }

     if ( trace )
     {
        IhsRAS.methodExit( RASsort, pd );
     }

      return( this );
   }

   /**
    * Same as findResource, but matches on display ID.
    */
   public synchronized IhsAResource
   findDisplayResource
   (
      String displayId
   )
   {
      long methodId = IhsPerformance.startMeasurement();
      final int listSize = size();
      boolean found   = false;
      int     count   = 0;
      IhsAResource resource = null;

      while ( (count<listSize)&&(!found) )
      {
         IhsAResource resourceCheck = ( IhsAResource ) elementAt( count );
         if ( resourceCheck.getDisplayId().equals( displayId ) )
         {
            found  = true;
            resource = resourceCheck;
         }

         count++;
      }

      IhsPerformance.endMeasurement( methodId, "IhsResourceList:findDisplayResource", false );

      return ( resource );
   }

   //
   // writeObject(aStream)
   //
	public void writeObject( IhsObjOutputStream aStream ) throws IhsCouldNotSerializeEx, IOException
	{
        // The stream format is the element count followed by each resource. readObject must read
        // the same layout.
        aStream.writeInt(size());

        if(size() > 0)
		{
            IhsAResource resource = null;

	        for(int i=0;i<size();i++)
            {
                resource = (IhsAResource)elementAt(i);
                aStream.writeAnObject(resource);
			}
		}

	}

	//
	// readObject(aStream)
	//
	public void readObject( IhsObjInputStream aStream ) throws  IhsCouldNotDeserializeEx, IOException
	{
    int size = 0;
		size = aStream.readInt();

    IhsAResource temp = null;

		// Elements are appended to the current contents, which are not cleared first. Each element
		// goes through add, so a null element fails its assertion.
		for(int i=0;i<size;i++)
		{
			temp = (IhsAResource)aStream.readAnObject();
      add(temp);
		}

	}


}
