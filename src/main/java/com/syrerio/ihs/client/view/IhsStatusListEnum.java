package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.tinterface.IhsStatusMapping;
import com.syrerio.ihs.client.tinterface.IhsStatusMappingList;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This class is used to provide an enumeration of status objects that are
 * applicable to the given scheme.
 *
 */
public class IhsStatusListEnum implements Enumeration {
  static final private String COPYRIGHT = 
    "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved" ;

  private IhsStatusMappingList smList_;
  private IhsStatus next_;
  private String schemeTag_;
  private Enumeration enumStatus_;
  /**
   * SEARCHING means the next match is not yet known. AVAILABLE means next_ holds a match not yet
   * returned. EXHAUSTED is final once the source runs out.
   */
  private int state_ = SEARCHING;
  private static final int SEARCHING = 0;
  private static final int AVAILABLE = 1;
  private static final int EXHAUSTED = 2;


public IhsStatusListEnum(Enumeration enumStatus, IhsStatusMappingList smList, String tag) {
  enumStatus_ = enumStatus;
  smList_ = smList;
  schemeTag_ = tag;
}


/**
 * Pulls from the source until a status has a mapping that applies to this scheme. Statuses with no
 * mapping are skipped.
 */
private final void findNextElement() {
  while (state_ == SEARCHING) {
    if (enumStatus_.hasMoreElements()) {
      next_ = (IhsStatus) enumStatus_.nextElement();
      IhsStatusMapping sm = smList_.findMapping(next_.getStatusValue());
      // use only status objects that are part of the scheme's condition set
      if (sm != null && sm.applyTo(schemeTag_))
        state_ = AVAILABLE;
    } else
      state_ = EXHAUSTED;
  }
}


/**
 * Returns a flag indicating whether there are more elements in this enumeration.
 * @return boolean <code>true</code> there are more elements;
                   <code>false</code> otherwise
 */
public final boolean hasMoreElements() {
  if (state_ == SEARCHING)
    findNextElement();
  return (state_ == AVAILABLE) ;
}


/**
 * Returns the next element of this enumeration.
 * @return java.lang.Object next element of this enumeration
 * @exception java.util.NoSuchElementException this enumeration has no more elements
 */
public final Object nextElement() {
  if ( ! hasMoreElements())
    throw new NoSuchElementException();

  // Returning to SEARCHING makes the next call look past this element. Repeated hasMoreElements
  // calls without nextElement never skip a match.
  state_ = SEARCHING;
  return next_;
}
}
