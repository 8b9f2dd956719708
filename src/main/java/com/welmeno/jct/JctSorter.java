/*
 * Declares indexed read, write and swap of objects, an element count, and pairwise comparison.
 */
package com.welmeno.jct;

public interface JctSorter {
	public abstract int compareTo(Object arg1, Object arg2);
	public abstract Object getAt(int idx);
	public abstract int getNumElements();
	public abstract void setAt(int idx, Object obj);
	public abstract void swap(int idx1, int idx2);
} /* end interface */
