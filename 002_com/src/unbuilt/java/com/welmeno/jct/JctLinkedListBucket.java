/*
 * Holds one list element and its links to the buckets before and after it, which JctLinkedList
 * rewires as it adds and removes.
 */
package com.welmeno.jct;

import java.io.Serializable;

class JctLinkedListBucket implements Serializable {
	private JctLinkedListBucket ivNext;
	private JctLinkedListBucket ivPrevious;
	private Object ivObject;

	JctLinkedListBucket(Object obj) {
		ivObject = obj;
	}

	public JctLinkedListBucket getNext() {
		return (ivNext);
	}

	public Object getObject() {
		return (ivObject);
	}

	public JctLinkedListBucket getPrevious() {
		return (ivPrevious);
	}

	public void setNext(JctLinkedListBucket bucket) {
		ivNext = bucket;
	}

	public void setPrevious(JctLinkedListBucket bucket) {
		ivPrevious = bucket;
	}

	public String toString() {
		// A null object prints as "null".
		return String.valueOf(String.valueOf(ivObject));
	}
}
