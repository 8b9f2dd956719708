package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsSchemeResults;

import java.util.Enumeration;

/**
 * Class "IhsStatusList" provides a collection for IhsStatus objects.
 *
 */
public final class IhsStatusList extends IhsAStatusList {
  static final private String COPYRIGHT = 
    "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved" ;


/**
 * Adds an IhsStatus at the end of the list.
 * @param aStatus status
 */
public void add(IhsStatus aStatus) {
  super.add(aStatus);
}


/**
 * Returns the status that has the given status value.
 * @param value status value
 * @return status
 */
public synchronized IhsStatus findStatus(int value) {
  // The cast assumes every entry is an IhsStatus, as entries added through add(IhsStatus) are.
  return (IhsStatus) super.findByValue(value);
}


/**
 * Returns the status that has the given status tag.
 * @return status
 * @param aTag java.lang.String
 */
public synchronized IhsStatus findTag(String aTag) {
  return (IhsStatus) super.findByTag(aTag);
}


/**
 * Returns an enumeration of the status objects that are applicable to the
 * given scheme.
 * @param aTag java.lang.String the tag for the given scheme
 * @return enumeration of status
 */
public synchronized Enumeration schemeElements(final String aTag) {
  // Statuses come in byWeight() order and are filtered lazily, one per request, against the
  // current scheme's status mapping list. That list is fetched once, here, when the enumeration is
  // created.
  Enumeration e = new IhsStatusListEnum(byWeight(),
                                        IhsSchemeResults.getCurrent().getStatusMappingList(),
                                        aTag);
  return e;
}
}
