package com.welmeno.jct;

import java.io.Serializable;

// Override the three callbacks to sort data
public class JctQuickSort implements Serializable
{
   public JctQuickSort() {}

   /**
    * The callbacks work on element indices. The defaults report no elements, so sort() does
    * nothing until they are overridden.
    */
   public int compareTo(int a,int b)     {return 0;}
   public void swap(int a,int b)        {}
   public int getNumElems()            {return 0;}

   // Call outside when should do the sort operation
   public void sort()
   {
      int i;
      boolean isSorted = true;
      if (getNumElems() <= 1) return;
      // This pre-scan skips the recursion for input that is already ordered, at a cost of n-1
      // comparisons.
      for (i=0;i<getNumElems()-1;i++)
         if (compareTo(i,i+1) > 0)
         {
            isSorted = false;
            break;
         }
      if (!isSorted) quickSort(0,getNumElems()-1);
   }

   private void quickSort(int leftmark,int rightmark)
   {
      int first = leftmark;
      int mid   = (leftmark+rightmark)/2;
      int last  = rightmark;

      // Median-of-three orders first, mid and last. For two elements only first and last are
      // compared, and a range of three ends fully sorted here.
      if (rightmark-leftmark > 1)    if (compareTo(first,mid) > 0) swap(first,mid);
                                   if (compareTo(first,last) > 0) swap(first,last);
      if (rightmark-leftmark > 1)    if (compareTo(mid ,last) > 0) swap(mid ,last);

      // Only ranges of four or more are partitioned. The ordered ends stop the inner scans from
      // running past the range.
      if (rightmark-leftmark > 2)
      {
         /* Move the median next to the left end to serve as pivot */
         swap(leftmark+1,(leftmark+rightmark)/2);
         /* Start the left and right pointers in motion */
         int left = ++leftmark, right = rightmark, pivot = leftmark;
         while (left < right)
         {
            while (compareTo(++left,pivot) < 0);
            while (compareTo(--right,pivot) > 0);
            /* Swap elements around the pivot */
            swap(left,right);
         }
         /* Undo the last swap, made after the pointers crossed */
         swap(left,right);
         /* Swap the pivot into place */
         swap(right,leftmark);
         /* Recursively sort both sides of the pivot */
         quickSort(leftmark-1,right-1);
         quickSort(right+1,rightmark);
      }
   }
}
