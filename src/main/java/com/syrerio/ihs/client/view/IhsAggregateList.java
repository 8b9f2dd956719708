package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.util.IhsAssert;

/** This is the list that maintains the aggregates in the subviews of the business view.
  * For the resource list, we need to keep the order.
  */
public final class IhsAggregateList extends IhsResourceList {

  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsAggregateList";

  /** Constructor */
  public IhsAggregateList() {

    super();
  }

  /** Construct an empty list with the specified initial capacity
    * @param initialCapacity capacity. */
  public IhsAggregateList(int initialCapacity) {
    super(initialCapacity);
  }

  /** Construct an empty list with the specified initial capacity and increment factor
    * @param initialCapacity capacity.
    * @param capacityIncrement increment. */
  public IhsAggregateList(int initialCapacity,
                          int capacityIncrement) {
    super(initialCapacity, capacityIncrement);
  }

  /** Constructor given an Ihs Resource List. This constructor only adds
    * the aggregate resources found in the list, keeping their order.
    * @param aList the list of resources to add to the aggregate list */
  public IhsAggregateList(IhsResourceList aList) {

    // Sized for the whole input list, although only aggregates are kept, so the capacity can
    // exceed the final size.
    this(aList.size());

    // now add all the aggregates to the aggregate list
    int size = aList.size();
    for (int i = 0; i < size; i++) {
      add(aList.getAt(i));
    }
  }

  /** Constructor given an Ihs Resource List. This constructor only adds
    * the aggregate resources found in the list, keeping their order,
    * and sets their parent resource id.
    * @param aResourceList the list of resources to add to the aggregate 
    * list 
    * @param parentResourceId the parent resource id of this list */
  public IhsAggregateList(IhsResourceList aResourceList,
                          String parentResourceId) {

    this(aResourceList.size());

    // now add all the aggregates to the aggregate list
    int size = aResourceList.size();
    for (int i = 0; i < size; i++) {
      add(aResourceList.getAt(i), parentResourceId);
    }
  }

  /** add an aggregated item to this list
    * only items that are aggregates are added
    * @param aResource IhsAResource to add. */
  public void add(IhsAResource aResource) 
  {
    // A null resource fails the assertion; non-aggregate resources are dropped without notice.
    IhsAssert.notNull(aResource);
              
    if (aResource.isAggregate()) 
    {
      addElement(aResource);
    }
  }

  /** add an aggregated item to this list
    * only items that are aggregates are added
    * @param aResource IhsAResource to add. 
    * @param parentResourceId java.lang.String */
  public void add(IhsAResource aResource,
			   String parentResourceId) 
  {
    IhsAssert.notNull(aResource);
    if (aResource.isAggregate()) 
    {
      // Only aggregates that are added get the parent ID. The call changes the resource object
      // itself, so the same instance in the source list shows the new ID too.
      aResource.setParentResourceId(parentResourceId);
      addElement(aResource);
    }
  }
}
