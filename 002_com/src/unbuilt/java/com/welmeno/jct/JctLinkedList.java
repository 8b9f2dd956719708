/*
 * Keeps objects in a doubly linked chain of buckets, newest first, with a Hashtable from each
 * object to its bucket so remove finds the bucket without walking the chain. addToHead links at
 * the head and registers the bucket; remove looks the bucket up, joins its neighbours and moves
 * head or tail when the bucket was at an end. addToHead, clear and remove are synchronized on the
 * list; getTail, printContent and size are not.
 */
package com.welmeno.jct;

import java.io.Serializable;
import java.util.Hashtable;

public class JctLinkedList implements Serializable {

	/**
	 * Keys are found by equals and hashCode, so remove needs an object equal to the one added.
	 */
	private Hashtable ivHash = new Hashtable();
	private JctLinkedListBucket ivHead;
	private JctLinkedListBucket ivTail;

	public synchronized void addToHead(Object obj) {
		JctLinkedListBucket bucket = new JctLinkedListBucket(obj);
		bucket.setNext(ivHead);

		if (ivHead != null)
			ivHead.setPrevious(bucket);

		ivHead = bucket;

		if (ivTail == null)
			ivTail = bucket;

		ivHash.put(obj, bucket);
	}

	public synchronized void clear() {
		ivHead = null;
		ivTail = null;
		ivHash.clear();
	}

	public Object getTail() {
		if (ivTail != null) {
			return ivTail.getObject();
		} else {
			return null;
		}
	}

	/**
	 * Adding "0" to "9" at the head leaves "9" first and "0" at the tail, so the two removals drop
	 * "0" and then "1".
	 */
	public static void main(String args[]) {
		JctLinkedList l = new JctLinkedList();
		for (int i = 0; i < 10; i++) {
			l.addToHead(String.valueOf(i));
		}

		l.printContent();
		l.remove(l.getTail());
		l.remove(l.getTail());
		System.out.println("After removing tale");

		l.printContent();
	}

	public void printContent() {
		JctLinkedListBucket iter = ivHead;
		int index = 0;
		while (iter != null) {
			System.out.println(new StringBuffer("Index:").append(index).append(
					" Obj:").append(iter.getObject()).toString());
			iter = iter.getNext();
			index++;
		}
	}

	public synchronized void remove(Object obj) {
		JctLinkedListBucket bucket = (JctLinkedListBucket) ivHash.get(obj);
		if (bucket == null) {
			try {
				throw new Exception("Object does not exsist in list");
			} catch (Exception e) {
				e.printStackTrace(System.out);
				return;
			}
		}

		// A bucket with no previous bucket is the head, so the head moves to its successor.
		if (bucket.getPrevious() != null) {
			bucket.getPrevious().setNext(bucket.getNext());
		} else {
			ivHead = bucket.getNext();
			if (ivHead != null)
				ivHead.setPrevious(null);
		}

		if (bucket.getNext() != null) {
			bucket.getNext().setPrevious(bucket.getPrevious());
		} else {
			ivTail = bucket.getPrevious();
			if (ivTail != null)
				ivTail.setNext(null);
		}

		ivHash.remove(obj);
	}

	public int size() {
		// Counts hash entries rather than walking the chain.
		return (ivHash.size());
	}
}
