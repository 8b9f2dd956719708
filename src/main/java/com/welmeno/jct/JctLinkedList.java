/*
 * Keeps unique objects in order of insertion, newest at the head, oldest at the tail. A Hashtable
 * maps each object to its bucket, so remove finds a node without walking the list. Because
 * addToHead moves an existing object to the front and getTail returns the oldest, calling getTail
 * then remove drops the oldest entry first, as main shows. The methods that change the list are
 * synchronized.
 */
package com.welmeno.jct;

import java.io.Serializable;
import java.util.Hashtable;

public class JctLinkedList implements Serializable {
public synchronized void addToHead(Object obj) {
	// Re-adding an object first unlinks its old bucket, so each object appears once and the hash
	// stays in step with the links.
	if (ivHash.containsKey(obj))
		remove(obj);
	JctLinkedListBucket bucket = new JctLinkedListBucket(obj);
	bucket.setNext(ivHead);
	if (ivHead != null)
		ivHead.setPrevious(bucket);

	ivHead = bucket;
	// initialize tail on the first run
	if (ivTail == null)
		ivTail = bucket;

	// add to a hashtable for cross referencing
	ivHash.put(obj, bucket);
}

public synchronized Object getTail() {
	if (ivTail != null)
		return ivTail.getObject();
	
	return null;
}

public synchronized void remove(Object obj) {
	// get to location
	JctLinkedListBucket bucket = (JctLinkedListBucket)ivHash.get(obj);
	// For an unknown object, a stack trace is printed to stdout and the list is left unchanged;
	// nothing is thrown to the caller.
	if (bucket == null) {
		try {
			throw new Exception("Object does not exsist in list");
		} catch (Exception e) {
			e.printStackTrace(System.out);
			return;
		}
	}
	// set pointers
	if (bucket.getPrevious() != null)
		bucket.getPrevious().setNext(bucket.getNext());
	else {
		// Removing the head promotes its successor, which then needs a null previous link.
		ivHead = bucket.getNext();
		if (ivHead != null)
			ivHead.setPrevious(null);
	}
	
	if (bucket.getNext() != null)
		bucket.getNext().setPrevious(bucket.getPrevious());
	else {
		// Removing the tail makes its predecessor the new tail.
		ivTail = bucket.getPrevious();
		if (ivTail != null)
			ivTail.setNext(null);
	}
		
	// remove object from hash
	ivHash.remove(obj);	
}

public synchronized void clear() {
	ivHead = null;
	ivTail = null;
	ivHash.clear();
}

/**
 * The count equals the number of buckets because each bucket is keyed by its own object.
 */
public int size() {
	return ivHash.size();
}

public void printContent() {
	JctLinkedListBucket bucket = ivHead;
	int indx = 0;
	while (bucket != null) {
		System.out.println("Index:" + indx + " Obj:" + bucket.getObject());
		bucket = bucket.getNext();
		indx++;
	}
}

public static void main(String[] args) {
	JctLinkedList cll = new JctLinkedList();
	for (int i = 0; i < 10; i++)
		cll.addToHead("" + i);
	
	cll.printContent();
	
	Object o = cll.getTail();
	cll.remove(o);
	o = cll.getTail();
	cll.remove(o);	
	
	System.out.println("After removing tale");
	cll.printContent();
	
}
/**
 * Keys match by equals and hashCode, so equal but distinct objects count as one entry.
 */
private Hashtable ivHash = new Hashtable();
private JctLinkedListBucket ivHead;
private JctLinkedListBucket ivTail;

}
