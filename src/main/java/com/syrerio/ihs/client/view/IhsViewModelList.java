/*
 * Holds IhsViewModel elements in a Vector and offers typed accessors, lookup by view id, lookup of
 * the views started by an action on a resource, a status update passed to every non-null model,
 * and serialization through the Ihs object streams. Reading and writing share one format, an int
 * count followed by that many objects, so the output of writeObject can be fed back to readObject.
 * Lookups scan in index order and return the first match, so element order decides which duplicate
 * wins.
 */
package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.client.action.IhsAvailViewAction;
import com.syrerio.ihs.client.action.IhsDefaultAction;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

//*********************************************************************
//This class is a cover class for java.util.Vector.  
//Type-safe Vector class for collecting elements
//of type IhsViewModel.
//*********************************************************************
public final class IhsViewModelList extends Vector
	implements IhsISerializable
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Sample Vendor\n" +
         "5697-GEM\n" +
         "(c)Sample Vendor 1997,2001\n" +
         "All rights reserved";

   private static final String CLASS_NAME = "IhsViewModelList";
	private static final String RASfindViewModel = CLASS_NAME + ":findViewModel(viewId)";
	private static final String RASfindViewModel2 = CLASS_NAME + ":findViewModelList(action,resId)";

//*********************************************************************
public IhsViewModelList()
{
	super();
}
//*********************************************************************
public IhsViewModelList(int initialCapacity)
{
	super(initialCapacity);
}
//*********************************************************************
public IhsViewModelList(int initialCapacity, int capacityIncrement)
{
	super(initialCapacity,capacityIncrement);
}
//*********************************************************************
public void add(IhsViewModel toBeAdded)
{
	addElement(toBeAdded);
}
//*********************************************************************
public IhsViewModel findViewModel(String initViewId)
{
	// Scans linearly from index 0: the first model whose view id equals the argument wins, and
	// null is returned if none matches. Every element must be non-null, because getViewId is
	// called on each element scanned.
	boolean trace = IhsRAS.traceOn(512, 2);
    long l = trace ? IhsRAS.methodEntry(RASfindViewModel, IhsRAS.toString(initViewId)) : 0;
	IhsViewModel retVal=null;
	for (int i=0; i < size(); i++)
	{
		if (this.getAt(i).getViewId().equals(initViewId))
		{
			retVal = this.getAt(i);
			break;
		}
	}
    if (trace) IhsRAS.methodExit(RASfindViewModel, l, IhsRAS.toString(retVal));
	return retVal;
}
//*********************************************************************
public IhsViewModelList findViewModels(IhsAAction action, String resId)
{
	boolean trace = IhsRAS.traceOn(512, 2);
	long l = trace ? IhsRAS.methodEntry(RASfindViewModel, 
		IhsRAS.toString(action), IhsRAS.toString(resId)) : 0;
	IhsViewModel viewModel=null;
	IhsViewModelList retVal = new IhsViewModelList();
	// Only the default and available-view actions may return a local business view. For any other
	// action type the first loop adds nothing.
	boolean reqAccessNeeded = false;

	if (action instanceof IhsDefaultAction)
	{
		((IhsDefaultAction)action).getMode();
		reqAccessNeeded = true;
	}
	if (action instanceof IhsAvailViewAction)
	{
		((IhsAvailViewAction)action).getMode();
		reqAccessNeeded = true;
	}
    //  First, get the req access local views.
	for (int i=0; i<this.size(); i++)
	{
		viewModel = getAt(i);
		if (viewModel instanceof IhsBusinessViewModel) //local view
		{
			if (viewModel.wasInitiatedBy(action,resId) )
			{
				// Example: if the list is [local B, remote R] and both were initiated by the pair,
				// a default action yields [B, R] and any other action yields [R]. At most one
				// local and one remote view are returned, because each loop breaks after its first
				// match.
				if (reqAccessNeeded)
				{
					retVal.add(viewModel);
					break;
				}
			}
		}
	}
    //  Find the view that fulfills the action and resource pair.
	for(int i=0; i < this.size(); i++)
	{
		viewModel = getAt(i);
		// The second pass takes the first non-business view initiated by the same action and
		// resource, and appends it after any local view.
		if (!(viewModel instanceof IhsBusinessViewModel)) //not local view
		{
			if (viewModel.wasInitiatedBy(action,resId) )
			{
				retVal.add(viewModel);
				break;
			}
		}
	}
	// An empty result becomes null, so callers must test for null rather than for size zero.
	if (retVal.size() == 0)
	{
		retVal = null;
	}
    if (trace) IhsRAS.methodExit(RASfindViewModel, l, IhsRAS.toString(retVal));
	return retVal;
}
//*********************************************************************
public IhsViewModel first()
{
	return((IhsViewModel)firstElement());
}
//*********************************************************************
public IhsViewModel getAt(int index)
{
	return((IhsViewModel)elementAt(index));
}
//*********************************************************************
public void insertAt(IhsViewModel toBeAdded,int index)
{
	// The index may equal size(), which appends. Elements at and after the index shift up by one.
	insertElementAt(toBeAdded,index);
}
//*********************************************************************
public IhsViewModel last()
{
	return((IhsViewModel)lastElement());
}
//***************************************************************************
/**
* Read the object from IhsObjInputStream.
*
* @param p_ObjIn Stream used to read the object.
*
* @exception   IhsCouldNotDeserializeEx Thrown if an error occurs while reading the object from IhsObjInputStream.
* @exception   java.io.IOException If an I/O error occurs.
*/
public void readObject(IhsObjInputStream p_ObjIn)
	throws IhsCouldNotDeserializeEx,java.io.IOException
{
	// Appends to any existing contents rather than replacing them. Each object read is cast to
	// IhsViewModel, so a stream that holds other types fails partway through the list.
	int listSize = p_ObjIn.readInt();
	for(int i=0;i<listSize;i++)
	{
		add((IhsViewModel)(p_ObjIn.readAnObject()));
	}
}
//*********************************************************************
public void remove(IhsViewModel toBeRemoved)
{
	removeElement(toBeRemoved);
}
//*********************************************************************
public void removeAt(int index)
{
	// The index must be in 0..size()-1, otherwise Vector throws ArrayIndexOutOfBoundsException.
	removeElementAt(index);
}
//*********************************************************************
public void set(IhsViewModel toSet,int index)
{
	setElementAt(toSet,index);
}
//*********************************************************************
public void updateStatus(String[] statusVal,
		int[] totCount,int[] resCount,IhsDate[] lastUpdate)
{
	IhsViewModel viewModel=null;
	for(int i=0; i < this.size(); i++)
	{
		viewModel = getAt(i);
		// Null entries are skipped, and each model receives the same four arrays.
		if (viewModel != null)
			viewModel.updateStatus(statusVal,totCount,resCount,lastUpdate);
	}
	return;
}
//***************************************************************************
/**
* Write the object to IhsObjOutputStream.
*
* @param p_ObjOut Stream used to write the object to.
*
* @exception   IhsCouldNotSerializeEx Thrown if an error occurs while writing the object to IhsObjOutputStream.
* @exception   java.io.IOException If an I/O error occurs.
*/
public void writeObject(IhsObjOutputStream p_ObjOut)
	throws IhsCouldNotSerializeEx,java.io.IOException
{
	int listSize = this.size();

	// The count is written even for an empty list, so readObject always finds the int it reads
	// first.
	p_ObjOut.writeInt(listSize);
	if (listSize > 0)
	{
		IhsViewModel nextModel = null;
		for(int i=0;i<listSize;i++)
		{
			nextModel = (IhsViewModel) this.elementAt(i);
			p_ObjOut.writeAnObject(nextModel);
		}
	}
}
}
