package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * Enumerates over all keywords in a session type
 */
 public class KeywordEnum implements KeywordConstants, Enumeration
{

	static final String copyright = "Licensed Materials - Property of IBM\n5648-D70\n(C)Copyright IBM Corp. 1997, 2000 All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n";

	/**
	 * outerPtr walks the top collection and innerPtr the keyed list currently being drained; only
	 * one level of lists is flattened, and order follows the Hashtable.
	 */
	private Enumeration outerPtr;
	private Enumeration innerPtr;

	/** Sole constructor */
	public KeywordEnum(Hashtable hold)
	{
		outerPtr = hold.elements(); 
		innerPtr = null;
	}

	/**
	  The purpose of this routine is to examine two levels of information
	  in the nodes. If the node is a leaf, as can be determined by the type
	  of keyword, then it is returned. If it is a node with a hierarchy, the
	  inner pointer as set to that hierarchy, and examined.
	*/
	public boolean hasMoreElements()
	{
		boolean rc = false;
		if (innerPtr != null && innerPtr.hasMoreElements())
			rc = true;
		else 
		{
			if (outerPtr.hasMoreElements())
				rc = true;
		}

		return rc;
	}

	/**
	  Return the current node. AND set the current node equal to the
	  next
	  */
	public Object nextElement()
	{
		// ok, assume it's not two levels deeep
		if (innerPtr != null && innerPtr.hasMoreElements())
		{
			return innerPtr.nextElement();
		}
		else if (outerPtr.hasMoreElements())
		{
			Keyword keyLevel2 = (Keyword)outerPtr.nextElement();
			// A keyed list is never returned itself; only its entries are.
			if (keyLevel2.getType() != 2)
			{
				return keyLevel2;
			}
			else
			{
				innerPtr = keyLevel2.elements();
				if (innerPtr.hasMoreElements())
					return innerPtr.nextElement();
				return nextElement();
			}
		}
		throw new NoSuchElementException();
	}
}
