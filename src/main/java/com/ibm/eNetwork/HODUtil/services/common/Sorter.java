package com.ibm.eNetwork.HODUtil.services.common;

/**
 * Sorter is an abstract class used to sort ...<p>
 * @see QuickSorter
 */
////////////////////////////////////////////////////////////////////////////////////////////////////////////
public abstract class Sorter {        //class
////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**  set sort order to ascending order */
	public static final int ASCENDING  = 0;
	/**  set sort order to descending order */
	public static final int DESCENDING = 1;

	/**  set sort order to default, ascending order */
	public static final int DEFAULT_ORDER = ASCENDING;

	/**  default Comparator to be used*/
	public static final Comparator DEFAULT_COMPARATOR = new StringComparator();


	private   int    order;
	private   Comparator comparator;

	/** create a Sorter, using default values for sort order and comparator */
	public Sorter() {
		order = Sorter.DEFAULT_ORDER;
		// The default comparator is one shared instance. StringComparator keeps no state, so
		// sharing it is harmless.
		comparator = Sorter.DEFAULT_COMPARATOR;
	}	// Sorter

	/**
	 * set the sort order for the sort method.
	 * @param which order should be one of Sorter.ASCENDING or Sorter.DESCENDING
	 */
	public Sorter setSortOrder(int which) {
		// Any value other than ASCENDING is stored as DESCENDING, so order only ever holds 0 or 1.
		if (which == ASCENDING) {
			order = ASCENDING;
		} else { // any other value means DESCENDING
			order = DESCENDING;
		}
		// Returning this allows chained setup, e.g. new
		// QuickSorter().setSortOrder(Sorter.DESCENDING).setComparator(new IntegerComparator()).
		return ( this );
	}	// setSortOrder

	/** get the sort order */
	public int getSortOrder() {
		return ( order );
	}	// getSortOrder

	/**
	 * set the <code>Comparator</code> for the sort method to use
	 * @param comp is the <code>Comparator</code> to use
	 */
	public Sorter setComparator(Comparator comp) {
		// A null comparator is accepted here. A later sort of two or more elements then throws
		// NullPointerException at the first compare.
		comparator = comp;
		return ( this );
	}	// setComparator

	/** a <code>Comparator</code> being used.*/
	public Comparator getComparator() {
		return ( comparator );
	}	// getComparator


	// abstract methods
	/** perform the actual sorting methods 
	 * @return int array of the indexes of sorted elements */
	public abstract int[] sort (Object [] elements);


	/**
	 * Produces text such as "...QuickSorter[order=ASCENDING,comparator=...]". The comparator part
	 * uses its own toString, and "null" appears if none is set.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer(getClass().getName());
		buffer.append("[");

		buffer.append("order=");
		switch (order) {
			case 0 :
				buffer.append("ASCENDING");
				break;
			case 1 :
				buffer.append("DESCENDING");
				break;
			default :
				buffer.append("unknown");
				break;
		}
		buffer.append(new StringBuffer(",comparator=").append(comparator).toString());

		buffer.append("]");
		return buffer.toString();
	}

}        //class
