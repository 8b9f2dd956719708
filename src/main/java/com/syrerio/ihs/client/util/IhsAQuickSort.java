package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * In-place three-way quicksort on a Vector. compare must return exactly LESS_THAN, EQUAL or
 * GREATER_THAN. Any other value leaves the partition scan stuck on the same index.
 */
public abstract class IhsAQuickSort
{
    /** Name of this class.                                         */
    private static final String CLASS_NAME = "IhsAQuickSort";
    /** Used in comparator, this value means A < B.                 */
    public final static int LESS_THAN = -1;
    /** Used in comparator, this value means A = B.                 */
    public final static int EQUAL = 0;
    /** Used in comparator, this value means A > B.                 */
    public final static int GREATER_THAN = +1;
    /** RAS: Sort routine.                                          */
    private static final String RASsort = CLASS_NAME + ":sort";

    private final static String COPYRIGHT =
        "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n"
            + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

    /**
     * Compares two objects.  The subclass extension must override this 
     * method and "do the right thing" with the two objects:<ul>
     * <li><code>LESS_THAN</code> - obj1 sorts before obj2.
     * <li><code>EQUAL</code> - obj1 == obj2
     * <li><code>GREATER_THAN</code> - obj1 sorts after obj2.</ul>
     * @return According to how the objects compare.
     */
    public abstract int compare(Object obj1, Object obj2);

    /**
     * Routine used by quick sort.  Takes a list of objects and partitions
     *   it into 3 parts:<ol>
     *   <li> Those less than pivotElement compared to
     *   <code>compare()</code>
     *   <li> Those equal to pivotElement compared to
     *   <code>compare()</code>
     *   <li> Those greater than pivotElement compared to
     *   <code>compare()</code>
     *   </ol>
     * 
     * @param theElements  Vector containing objects to be ordered.
     * @param left  Left-most index
     * @param right  Right-most index
     * @param pivotElement  Pivot value (middle value for example)
     * @param doneIndex  Dummy places to save state.
     * 
     **********************************************************/
    private void partition(Vector theElements, int left, int right,
                           Object pivotElement, IhsPartitionData doneIndex)
    {
        Object tempElement = null;
        int i = 0;

        // lastS1 ends at the last index of the "less" block and firstS3 at the first index of the
        // "greater" block. Both start one outside the range, so an empty block is representable.
        doneIndex.lastS1 = left - 1;
        doneIndex.firstS3 = right + 1;

        // i walks the unclassified middle and stops when it reaches the "greater" block. Example:
        // [3,1,2,2,5] with pivot 2 ends as [1,2,2,5,3], with lastS1=0 and firstS3=3.
        for (i = left; i < doneIndex.firstS3;)
        {
            //...........................................................
            // Ask the objects how they want to be sorted.
            //...........................................................
            switch (compare(theElements.elementAt(i), pivotElement))
            {
            //.........................................................
            // obj1 < obj2
            //.........................................................
            case (LESS_THAN):
                // The element swapped back to i has already been classified as equal (or it is i
                // itself), so i may advance.
                doneIndex.lastS1++;
                swap(theElements, i, doneIndex.lastS1);
                i++;
                break;
                //.........................................................
                // obj1 == obj2
                //.........................................................
            case (EQUAL):
                i++;
                break;
                //.........................................................
                // obj1 > obj2
                //.........................................................
            case (GREATER_THAN):
                // i is not advanced, because the element swapped in from the right has not been
                // compared yet.
                doneIndex.firstS3--;
                swap(theElements, i, doneIndex.firstS3);
            }//switch
        }//for
    }//partition

    /**
     * Drives the quick sort process.  Orders theElements between left and 
     * right using quick sort.
     * 
     * @param theElements Vector containing objects to be ordered
     * @param left  Left-most index
     * @param right Right-most index
     * @see IhsAQuickSort#compare
     */
    public void sort(Vector theElements, int left, int right)
    {
        boolean bGoalieMessage = false;
        bGoalieMessage = IhsRAS.traceOn(256, 2);
        long rasMethodToken = bGoalieMessage ? IhsRAS.methodEntry(RASsort, IhsRAS.toString(left), IhsRAS.toString(right)) : 0;
        Object pivotElement = null;
        IhsPartitionData doneIndex = new IhsPartitionData();
        //..............................................................
        // Don't order lists with 1 or fewer elements.
        //..............................................................
        if (left < right)
        {
            //...........................................................
            // Get an element to partition on, and partition.
            //...........................................................
            pivotElement = theElements.elementAt((left + right) / 2);
            // The pivot is held as an object, not an index, because swaps during partitioning may
            // move it.
            partition(theElements, left, right, pivotElement, doneIndex);

            //...........................................................
            // Recursively sort each side of the list.
            //...........................................................
            sort(theElements, left, doneIndex.lastS1);
            // Elements between lastS1 and firstS3 equal the pivot and are already in place, so
            // only the outer blocks recurse. Ranges of 0 or 1 elements stop at the left < right
            // test.
            sort(theElements, doneIndex.firstS3, right);
        }
        if (bGoalieMessage)
            IhsRAS.methodExit(RASsort, rasMethodToken);
    }
    /**
     * Swaps position two elements in the vector.
     * @param theElements Containing objects.
     * @param left  Index of first element.
     * @param right Index of second element.
     */
    private void swap(Vector theElements, int left, int right)
    {
        Object tempElement = theElements.elementAt(left);

        theElements.setElementAt(theElements.elementAt(right), left);
        theElements.setElementAt(tempElement, right);
    }
}
