package com.syrerio.ihs.client.util;

import java.util.Vector;

/**
* <p>Class implementing the QuickSort algorithm for sorting an entire
* Vector or just a sub-set range of it.
* 
*/
public abstract class IhsQuickSort
  {
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n(c)IBM Corp. 1997,2002\n" +
    "All rights reserved";
  
  /**
   ***************************************************************************
   * Method which actually performs the partition portion of the sort.
   ***************************************************************************
   */
  private static void partition(
    Vector anArray, int first, int last, IhsISortObject pivot, 
    IhsPartitionData pd, Object aSortCriteria)
    {
    IhsISortObject testVal = null;
    int firstUnknown = 0;
    
    // Three-way partition. lastS1 is the last index of the "less" run and firstS3 the first index
    // of the "greater" run. Both start empty, just outside [first, last]. The loop ends when the
    // unknown region between them is empty.
    pd.lastS1  = first - 1;
    pd.firstS3 = last + 1;
    
    // Iterate over the original vector and collate the values in it between
    // three logical sets: Set1, Set2, and Set3.
    // Set1 == data less than the pivot value
    // Set2 == data equal to      the pivot value
    // Set3 == data greater than  the pivot value
    
    for (firstUnknown = first; firstUnknown < pd.firstS3; )
      { // for - loop to sort the set in parts
      testVal = ((IhsISortObject)(anArray.elementAt(firstUnknown)));

      switch( testVal.compare(pivot, aSortCriteria) )
        { // switch
        // The element swapped in from lastS1 has already been classified as equal, or is the same
        // element, so the scan can advance.
        case -1:
          { // case "Less" than
          (pd.lastS1)++;
          swap(anArray, firstUnknown, pd.lastS1);
          firstUnknown++;
          break;
          } // case

        case 0:
          { // case "Equal" to
          firstUnknown++;
          break;
          } // case

        // firstUnknown is not advanced here, because the element swapped in from the end has not
        // been examined yet.
        case 1:
          { // case "Greater" than
          (pd.firstS3)--;
          swap(anArray, firstUnknown, pd.firstS3);
          break;
          } // case

        // compare must return exactly -1, 0 or 1. Any other value leaves firstUnknown and firstS3
        // unchanged, so the same element is tested again forever.
        default:
          { // catchall
          break;
          } // default case
        } // switch
      } // for loop to sort the array into parts

    return;
    } // end partition()

  /**
   ***************************************************************************
   * Sorts the vector between the given indices.
   *
   * @param anArray       The vector to be sorted
   * @param first         The index of the first element in the sort
   * @param last          The index of the last element in the sort
   * @param aSortCriteria Sort object
   ***************************************************************************
   */
  public static void sort(Vector anArray, int first, int last, Object aSortCriteria)
    {
    IhsISortObject pivot = null;
    IhsPartitionData pd = new IhsPartitionData();

    // Ranges of zero or one element need no work. This also ends recursion when a side set is
    // empty, for example lastS1 == first - 1.
    if (first < last)
      { // outer if start
      // Don't need to bother sorting if indices are reversed.

      // Pick a pivot entry to base the sort on. The "loop" below will try
      // to find another pivot and the process will go on recursively
      pivot = ((IhsISortObject)(anArray.elementAt((first + last) / 2)));


      // Actually partition data into Set1, Set2, and Set3.
      partition(anArray, first, last, pivot, pd, aSortCriteria);


      // Call ourselves to sort Set1.
      sort(anArray, first, pd.lastS1, aSortCriteria);

      
      // Call ourselves to sort Set3.
      sort(anArray, pd.firstS3, last, aSortCriteria);
      } // outer if
    
    return;
    } // end sort()
  
  /**
   ***************************************************************************
   * Swap two objects using references.
   *
   * @param anArray The vector in which objects are being swapped
   * @param x       The first swap index
   * @param y       The second swap index
   ***************************************************************************
   */
  private static void swap(Vector anArray, int x, int y)
    {
    Object temp;

    // Do traditional three-instruction data swap with a temp pointer.
    temp = anArray.elementAt(x);
    anArray.setElementAt(anArray.elementAt(y), x);
    anArray.setElementAt(temp, y);
    
    return;
    } // end swap()
  } // class defn end
