/*
 * Adapts a JctNode's children to the index-based callbacks of JctQuickSort. compareTo orders
 * children by caption, swap exchanges them in place through setChildAt, and getNumElems gives the
 * child count. ivNode must be set before sorting.
 */
package com.welmeno.jct;

import java.io.Serializable;

/**
 * helper class to sort the children of a JctNode by caption using QuickSort
 */

public class JctNodeSorter extends JctQuickSort implements Serializable {

	public JctNode ivNode;


	public JctNodeSorter() {
	}


	public JctNodeSorter(JctNode node) {
		ivNode = node;
	}


	public void setParentNode(JctNode node) {
		ivNode = node;
	}


	public int compareTo(int index1, int index2) {
		JctNode n1 = ivNode.getChildAt(index1);
		JctNode n2 = ivNode.getChildAt(index2);
		// String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
		return (n1.getCaption().compareTo(n2.getCaption()));
	}


	public void swap(int index1, int index2) {
		JctNode n1 = ivNode.getChildAt(index1);
		JctNode n2 = ivNode.getChildAt(index2);
		ivNode.setChildAt(n2, index1);
		ivNode.setChildAt(n1, index2);
	}


	public int getNumElems() {
		return ivNode.getNumChildren();
	}
}
