package com.syrerio.ihs.client.util;

import java.util.Vector;

/**
 * Sort the given vector using the Quick Sort algorithm.
 * Note that only IhsISortObjects can be sorted.<p>
 *
 * <b>Notes</b>:
 * <ol>
 * <li>  This class implements one of the "divide and conquer" sorting algorithms
 *       of optimum complexity, O(n*ln(n))
 *       Although the worst case performance of quicksort is O(n^2), this is an
 *       unlikely situation.
 * <li>  Duplicates are not removed.
 * <li>  The algorithm will not be <i>stable</i>, that is, equivalent elements
 *       will be intermixed.
 * </ol>
 */

/******************************************************************************/

public abstract class IhsQuickSort {


   /*-----------------------------------------------------------------------------*/
   private static final String copyright =
      "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
   /*-----------------------------------------------------------------------------*/

   private static void partition(Vector vData, int vBegin, int vEnd, 
		                   IhsISortObject vPivot, IhsPartitionData vSpec, Object hints)
   {
	// Afterwards the vector items between
	//		vData.elementAt(vBegin)     and vData.elementAt(vSpec.lastS1) are all less than vPivot.
	//		vData.elementAt(vSpec.lastS1 + 1) and vData.elementAt(vSpec.firstS3 - 1) are all equal to vPivot.
	//		vData.elementAt(vSpec.firstS3) and vData.elementAt(vEnd) are all greater than vPivot.
   
		IhsISortObject
         cellObject = null;

		// Both regions start empty, just outside [vBegin, vEnd]. The loop ends when i meets the
		// "greater" region.
		vSpec.lastS1 = vBegin - 1;
		vSpec.firstS3 = vEnd + 1;
		int i = vBegin;
		while (i < vSpec.firstS3) {
			cellObject = (IhsISortObject) vData.elementAt(i);
			switch (cellObject.compare(vPivot, hints)) {
			  // i stays put because the element swapped in from the top has not been compared yet.
			  case ( 1) :
				  vSpec.firstS3--;
				  swap(vData, i, vSpec.firstS3);
				  break;
			  case ( 0) :
				  i++;
				  break;
			  // compare must return exactly -1, 0 or 1. Any other value moves neither i nor
			  // firstS3, and the loop never ends.
			  case (-1) :
				  vSpec.lastS1++;
				  swap(vData, i, vSpec.lastS1);
				  i++;
				  break;
			}
		}
   }

   /*----------------------------------------------------------------------------*/

	/* NOTE: Function with recursive call */
	public static void sort(Vector dataVector, int first, int last, Object hints)
	{
		IhsISortObject
         pivot = null;
   
		IhsPartitionData
         partitionDate = new IhsPartitionData();
   
		if (first < last) {
			// The middle element by index, for example index 2 for first=0 and last=5. Since the
			// pivot lands in the "equal" region, each recursive range is strictly smaller.
			pivot = (IhsISortObject) dataVector.elementAt((first + last) / 2);
			partition(dataVector, first, last, pivot, partitionDate, hints);
			// Elements equal to the pivot are already in place and are excluded from both calls.
			// An empty side gives lastS1 < first and returns at once.
			sort(dataVector, first, partitionDate.lastS1, hints);
			sort(dataVector, partitionDate.firstS3, last, hints);
		}
	}
   
   /*----------------------------------------------------------------------------*/ 
	private static void swap(Vector vData, int vIndex1, int vIndex2)
	{
      final Object
         temp = vData.elementAt(vIndex1);
      vData.setElementAt(vData.elementAt(vIndex2), vIndex1);
      vData.setElementAt(temp, vIndex2);
   
      return;
	}
} // End of public abstract class IhsQuickSort
