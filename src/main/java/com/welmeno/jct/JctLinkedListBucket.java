/*
 * A doubly linked node holding one object and its neighbor links; JctLinkedList creates and
 * rewires these nodes, and toString shows only the held object.
 */
package com.welmeno.jct;

import java.io.Serializable;

class JctLinkedListBucket implements Serializable {
JctLinkedListBucket(Object obj) {
	ivObject = obj;
}

public void setNext(JctLinkedListBucket next) {
	ivNext = next;
}

public void setPrevious(JctLinkedListBucket prev) {
	ivPrevious = prev;
}

public JctLinkedListBucket getNext() {
	return ivNext;
}

public JctLinkedListBucket getPrevious() {
	return ivPrevious;
}

public Object getObject() {
	return ivObject;
}

public String toString() {
	return "" + ivObject;
}

private JctLinkedListBucket ivNext;
private JctLinkedListBucket ivPrevious;
private Object ivObject;

}
