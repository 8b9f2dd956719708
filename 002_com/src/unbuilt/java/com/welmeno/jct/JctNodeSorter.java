/*
 * Sorts the children of ivNode by caption. It supplies JctQuickSort with the element count, a
 * caption comparison of two child indices, and a swap that writes each child into the other's
 * slot. ivNode must be set, through the constructor or setParentNode, before any of these are
 * used.
 */
package com.welmeno.jct;

import java.io.Serializable;

public class JctNodeSorter extends JctQuickSort implements Serializable {
	public JctNode ivNode;

	public JctNodeSorter() {
	}

	public JctNodeSorter(JctNode nd) {
		ivNode = nd;
	}

	public int compareTo(int index1, int index2) {
		JctNode nd1 = ivNode.getChildAt(index1);
		JctNode nd2 = ivNode.getChildAt(index2);
		return nd1.getCaption().compareTo(nd2.getCaption());
	}
	
	public int getNumElems() {
		return ivNode.getNumChildren();
	}
	
	public void setParentNode(JctNode nd) {
		ivNode = nd;
	}

	public void swap(int index1, int index2) {
		JctNode nd1 = ivNode.getChildAt(index1);
		JctNode nd2 = ivNode.getChildAt(index2);
		ivNode.setChildAt(nd2, index1);
		ivNode.setChildAt(nd1, index2);
	}


}
