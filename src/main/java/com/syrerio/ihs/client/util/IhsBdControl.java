package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Contains one of the possible control items (view, agg, real) for the resource
 * type that defines the default tags.
 */
class IhsBdControl
{
  private static final String CLASS_NAME = "IhsBdControl";

  private static final String ADD = ".addDefault";
  private static final String SET = ".defaultSet";

  private static final String DEF_SET = "";
  private static final boolean DEF_ADD = true;

  private String prefix_;
  private IhsBdTagList default_;
  private boolean addDefault_;

  IhsBdControl(IhsDemoProperties tv, String pfx)
  {
    prefix_ = pfx;

    // The key is built from the prefix, for example "view.defaultSet". A missing key gives an
    // empty tag list.
    default_ = new IhsBdTagList(tv.getString(prefix_ + SET, DEF_SET));
    addDefault_ = tv.getBoolean(prefix_ + ADD, DEF_ADD);

    if(IhsRAS.traceOn(128, 16))
      IhsRAS.methodEntryExit(CLASS_NAME, toString());
  }

  /**
   * Returns true if the default is to be added
   */
  final boolean addDefault()
  {
    // This is true only when the flag (default true) is set and the tag list is non-empty. Without
    // a defaultSet, no defaults are added even if addDefault is true.
    return(addDefault_ && hasDefault());
  }

  /**
   * Returns an IhsBdTagList containing the default
   */
  final IhsBdTagList getDefault()
  {
    return(default_);
  }

  /**
   * Returns true if there is a default tag list
   */
  final boolean hasDefault()
  {
    return(getDefault().size() == 0 ? false : true);
  }

  /**
   * Returns a String containing the data about this object
   */
  public String toString()
  {
    StringBuffer x = new StringBuffer(200);
    x.append(CLASS_NAME)
     .append("[prefix='").append(prefix_)
     .append("' tags=").append(getDefault().toString())
     .append(" add?=").append(addDefault())
     .append("]");
    return(x.toString());
  }
}
