/*
 * Sorts the given array in place with recursive quicksort, using the comparator and sort order
 * held by Sorter. It returns a permutation in which entry k is the position that the element now
 * at k held before sorting. sort stores the array and a fresh identity index array in fields, and
 * qs and partition then work on those fields. exchange always swaps both arrays together, so each
 * index stays paired with its element.
 */
package com.ibm.eNetwork.HODUtil.services.common;

/**
 * <code>QuickSorter</code> sorts elements in place using the quicksort algorithm
 * and returns the original indices of the elements in sorted order.
 * @see Sorter */

public class QuickSorter extends Sorter {    //class

    private Object[] data;
    private int[] indices;

    @Override
    public int[] sort(Object[] data) {
        this.data = data;
        indices = new int[data.length];
        for (int i = 0; i < data.length; i++)
            indices[i] = i;
        // An empty array gives qs(0, -1), which returns at once, so the result is an empty index
        // array.
        qs(0, data.length - 1);
        return indices;
    } // sort

    private void qs(int left, int right) {
        if (left >= right)
            return;

        int mid = partition(left, right);
        qs(left, mid - 1);
        qs(mid + 1, right);
    }

    // Partitions data[start..end] around the value at end and returns its final position.
    private int partition(int start, int end) {
        Object compValue = data[end];
        int left = start - 1;
        int right = end;

        while (true) {
            while (++left < end) {
                if (getSortOrder() == ASCENDING) {
                    if (getComparator().compare(data[left], compValue) >= 0)
                        break;
                } else {
                    if (getComparator().compare(data[left], compValue) <= 0)
                        break;
                }
            }

            while (--right > left) {
                if (getSortOrder() == ASCENDING) {
                    if (getComparator().compare(data[right], compValue) <= 0)
                        break;
                } else {
                    if (getComparator().compare(data[right], compValue) >= 0)
                        break;
                }
            }

            if (left >= right)
                break;
            else
                exchange(left, right);
        }

        // left is the first slot whose value does not come before the pivot, so moving the pivot
        // there finishes the partition; for example, [3,1,2] ascending becomes [1,3,2] in the loop
        // and [1,2,3] here, returning 1 with indices [1,2,0].
        exchange(left, end);
        return left;
    }

    private void exchange(int one, int two) {
        Object tempObject = data[one];
        data[one] = data[two];
        data[two] = tempObject;

        int tempIndex = indices[one];
        indices[one] = indices[two];
        indices[two] = tempIndex;
    }

} //class
