package com.syrerio.ihs.client.util;

/**
  This interface is implemented to allow an object to be compared with another object.
  The object can then be sorted externally by a sort algorithm that invokes the compare()
  method (e.g. QuickSort or MergeSort).  A key aspect of this compare() method is that it
  must be able to compare any two items within the object using some criteria to determine
  which of the two objects compared is larger than the other.
  <p>
  Warning: if your comparison of X to Y is different (in ordering) than
           Y to X, then the object will not be sorted correctly.
 */
interface IhsISortObject 
{
    /** The return value if one of the objects is less than the other */
    static final  int LESS_THAN     = -1;
    /** The return value if both objects are the same */
    static final  int EQUAL         = 0;
    /** The return value if one of the objects is greater than the other */
    static final  int GREATER_THAN  = 1;
    
    /**
     * @param o1 The object to compare.
     * @param o2 The object to compare.
     * @return The the integer constant LESS_THAN, EQUAL, or GREATER_THAN
     * based upon the ordering of the data specified in the two objects to compare.
     */
    int compare(Object o1, Object o2);

} // IhsISortObject
