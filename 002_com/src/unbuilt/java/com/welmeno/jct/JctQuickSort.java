/*
 * Sorts a collection that it reaches only by index: sort and quickSort touch elements through
 * compareTo, swap and getNumElems, which in this class return 0 or do nothing. sort first scans
 * adjacent pairs and skips quickSort when none is out of order.
 */
package com.welmeno.jct;

import java.io.Serializable;

public class JctQuickSort implements Serializable {

public int compareTo(int index1, int index2) {
    return 0;
}

public int getNumElems() {
    return 0;
}

private void quickSort(int l, int r) {
    int beg = l;
    int mid = (l + r) / 2;
    int end = r;

    if (r - l > 1) {
        if (compareTo(beg, mid) > 0) {
            swap(beg, mid);
        }
    }

    if (compareTo(beg, end) > 0) {
        swap(beg, end);
    }

    if (r - l > 1) {
        if (compareTo(mid, end) > 0) {
            swap(mid, end);
        }
    }

    if (r - l > 2) {
        // The median of l, mid and r now sits at mid. It moves to l+1 as the pivot v, and the
        // pivot and the larger end stop the inner scans.
        swap(l + 1, (l + r) / 2);

        int i = l + 1;
        int j = r;
        int v = l + 1;

        while (i < j) {
            while (compareTo(++i, v) < 0) {
                ;
            }

            while (compareTo(--j, v) > 0) {
                ;
            }

            swap(i, j);
        }

        swap(i, j);
        swap(j, l + 1);
        quickSort(l, j - 1);
        quickSort(j + 1, r);
    }
}

public void sort() {
    boolean alreadySorted = true;

    if (getNumElems() <= 1) {
        return;
    }

    for (int index = 0; index < getNumElems() - 1; index++) {
        if (compareTo(index, index + 1) > 0) {
            alreadySorted = false;

            break;
        }
    }

    if (!alreadySorted) {
        quickSort(0, getNumElems() - 1);
    }
}

public void swap(int index1, int index2) {
}
}
