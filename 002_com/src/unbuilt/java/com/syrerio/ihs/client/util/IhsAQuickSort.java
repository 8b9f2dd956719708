package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * 
 * This class provides a standard implementation of the quick sorting
 * algorithm for objects in a Vector.</p>
 * 
 * To use it one must define a concrete IhsAQuickSort to implement
 * the method <code>public int compare(Object ob1, Object ob2)</code>,
 * which must return exactly one of LESS_THAN, EQUAL or GREATER_THAN.
 * For example, for two long values:
 * <pre>
 *    return (int)(freqOb1 < freqOb2 ? IhsAQuickSort.LESS_THAN : (freqOb1 == freqOb2 ? IhsAQuickSort.EQUAL : IhsAQuickSort.GREATER_THAN));
 * </pre>
 * 
 * @see IhsPartitionData
 * 
 */

public abstract class IhsAQuickSort
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";

	private static final String CLASS_NAME = "IhsAQuickSort";

	private static final String RASsort = CLASS_NAME + ":" + "sort";

	/**
	* This comparison result denotes that the <I>first</I> object 
	* should be considered <I>less than</I> the second object, and that
	* when sorted the first object should occur before the second
	* object.
	*/
	public static final int LESS_THAN = -1;

	/**
	* This comparison result denotes that the <I>first</I> object 
	* should be considered <I>equal</I> to the second object.
	*/
	public static final int EQUAL = 0;

	/**
	* This comparison result denotes that the <I>first</I> object 
	* should be considered <I>greater than</I> the second object, and that
	* when sorted the first object should occur after the second
	* object.
	*/
	public static final int GREATER_THAN = 1;

	/**
	 * This is the abstract comparison method.
	 * Performs a comparison of the two objects which are 
	 * passed.  It is expected that the concrete implementation 
	 * must cast them to the appropriate type before performing
	 * the <i>comparison</i> as required.
	 * 
	 * @param ob1 is the first Object to compare.
	 * @param ob2 is the second Object to compare.
	 * @return one of the following values indicating the result
	 * of the comparison:
	 * <UL>
	 * <LI> <CODE>LESS_THAN</CODE>
	 * <LI> <CODE>EQUAL</CODE>
	 * <LI> <CODE>GREATER_THAN</CODE>
	 * </UL>
	 */

	abstract public int compare(Object ob1, Object ob2);

	/**
	* Partitions the elements <B>first</B> to <B>last</B> of S into 
	* three sets (S<SUB>1</SUB>, S<SUB>2</SUB>, and S<SUB>3</SUB>)
	* around <B>ptnObject</B>.<BR>
	* S<SUB>1</SUB> (objects less than ptnObject) is put at the beginning
	* and ends at <B>pd.lastS1</B>;<BR>
	* S<SUB>2</SUB> (containing objects which compare as EQUAL) 
	* follows S<SUB>1</SUB>; <BR>
	* S<SUB>3</SUB> (objects greater than ptnObject) follows S<SUB>2</SUB>
	* and starts at <B>pd.firstS3</B>.
	* <P>
	* <B>Implementation Note:</B> Input arguments are not tested in any way for correctness.
	* Any exceptions are passed up to the caller.
	* 
	* @param S is the Vector to be partitioned.
	* @param first is the index of the first object to be partitioned.
	* @param last is the index of the last object to be partitioned.
	* @param ptnObject is the object to use in partitioning.
	* @param pd is the IhsPartitionData object to hold the bounds
	*           of the partitioned sets.
	* @see IhsPartitionData
	*/
	private void partition(Vector S, int first, int last, Object ptnObject,
			IhsPartitionData pd)
	{
		/* partition S into three sets */
		Object testVal = null;
		int firstUnknown = 0;

		// Invariant: first..lastS1 holds elements less than ptnObject, lastS1+1..firstUnknown-1
		// holds equal ones, firstUnknown..firstS3-1 is not yet examined, and firstS3..last holds
		// greater ones. Both bounds start just outside the range, so all three sets start empty.
		pd.lastS1 = first - 1;
		pd.firstS3 = last + 1;
		firstUnknown = first;
		while (firstUnknown < pd.firstS3)
		{
			testVal = S.elementAt(firstUnknown);
			switch (compare(testVal, ptnObject))
			{
				case LESS_THAN:
					// add element to S1
					pd.lastS1++;
					// After the increment, lastS1 points at the first equal element (or at
					// firstUnknown itself). The swap moves that equal element to the end of S2, so
					// both boundaries advance.
					swap(S, firstUnknown, pd.lastS1);
					firstUnknown++;
					break;
				case EQUAL:
					// add element to S2
					firstUnknown++;
					break;
				// firstUnknown is not advanced here, because the element swapped in from firstS3
				// has not been examined yet. The fall-through into default only reaches its break.
				case GREATER_THAN:
					// add element to S3
					pd.firstS3--;
					swap(S, firstUnknown, pd.firstS3);
				// compare must return exactly LESS_THAN, EQUAL or GREATER_THAN. Any other result
				// moves neither bound, and the loop never ends.
				default:
					break;
			}
		}
	}

	/**
	 * Sorts the elements <B>first</B> to <B>last</B> of S.
	 * <P>
	 * <B>Implementation Note:</B> Input arguments are not tested in any way for correctness.
	 * Any exceptions are passed up to the caller.
	 * 
	 * @param S is a Vector containing a partition set to be sorted.
	 * @param first is the index of the first object to be sorted.
	 * @param last is the index of the last object to be sorted.
	 * @see IhsPartitionData
	 */
	public void sort(Vector S, int first, int last)
	{
		boolean rasEnabled = IhsRAS.traceOn(256, 2);
		long rasKey = 0L;
		if (rasEnabled)
			rasKey = IhsRAS.methodEntry(RASsort, IhsRAS.toString(first), IhsRAS.toString(last));

		/* local declarations */
		Object ptnObject = null;
		IhsPartitionData pd = new IhsPartitionData();

		// A range of zero or one element is already sorted. Recursive calls pass empty ranges such
		// as (first, first-1), and those stop here.
		if (first < last)
		{
			/* nonempty partition */
			ptnObject = S.elementAt((first + last) / 2);
			partition(S, first, last, ptnObject, pd);
			/* recursive calls */
			sort(S, first, pd.lastS1);
			sort(S, pd.firstS3, last);
		}
		if (rasEnabled)
			IhsRAS.methodExit(RASsort, rasKey);
	}

	/**
	 * Swaps the elements at indexes x and y of S.
	 *
	 * @param S the Vector
	 * @param x the first index
	 * @param y the second index
	 */
	private void swap(Vector S, int x, int y)
	{
		Object temp = S.elementAt(x);
		S.setElementAt(S.elementAt(y), x);
		S.setElementAt(temp, y);
	}
}
