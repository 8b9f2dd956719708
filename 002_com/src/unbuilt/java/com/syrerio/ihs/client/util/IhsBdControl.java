package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Class for the control settings of a resource type (e.g. what to show in the
 * view, whether to show the default or not, etc etc).
 */
class IhsBdControl {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

	// RAS
	private static final String CLASS_NAME = "IhsBdControl";

	// properties file keys
	private static final String ADD = ".addDefault";
	private static final String SET = ".defaultSet";

	// properties key defaults
	private static final String DEF_SET = "";
	private static final boolean DEF_ADD = true;

	private IhsBdTagList default_;	// these are logically the same
	private boolean addDefault_;	// these are logically the same
	private String prefix_;

  /**
   * IhsBdControl
   */
  IhsBdControl(IhsDemoProperties p, String prefix) {
	prefix_ = prefix;	// only use is in toString for debug

	// With prefix "view", the keys read are "view.defaultSet" and "view.addDefault". A missing set
	// key gives an empty tag list.
	default_ = new IhsBdTagList(p.getString(prefix + SET, DEF_SET));
	addDefault_ = p.getBoolean(prefix + ADD, DEF_ADD);

	if (IhsRAS.traceOn(128, 16))
		IhsRAS.methodEntryExit(CLASS_NAME, toString());
  }

  /**
   * @return true if default should be added
   */
  final boolean addDefault() {
  	// Both conditions must hold. An empty tag list disables the default even when the flag is
  	// true.
  	return (addDefault_  && hasDefault());
  }

  /**
   * @return default tag list
   */
  final IhsBdTagList getDefault() {
  	return default_;
  }

  /**
   * @return true if tag list has items
   */
  final boolean hasDefault() {
  	return getDefault().size() != 0;
  }

  /**
   * @see Object#toString
   */
  public String toString() {
	StringBuffer s = new StringBuffer( 200 );
	s.append(CLASS_NAME)
	 .append("[prefix='").append(prefix_)
	 .append("' tags=").append(getDefault().toString())
	 .append(" add?=").append(addDefault())
	 .append("]");
	return s.toString();
  }
}
