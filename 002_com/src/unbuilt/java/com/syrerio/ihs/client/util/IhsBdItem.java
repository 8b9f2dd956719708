package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Represents one of the things that can be shown (e.g. a menu item).
 */

class IhsBdItem extends IhsATaggedObject {

    private final static String COPYRIGHT =
        "Licensed Materials-Property of IBM\n" +
        "5697-ENV\n" +
        "(c)IBM Corp. 1997,2002\n" +
        "All rights reserved";

	// RAS
	private static final String CLASS_NAME = "IhsBdItem";

	// used for fallback defaulting to the basic "not there" empties
	private static final IhsDemoProperties EMPTY_DP = new IhsDemoProperties();

	// true when the client runs with debug code enabled
	private static final boolean DEBUGGING = IhsClientArgs.debugCode.getValue();

	// properties file keys
	private static final String DEBUG = ".debug";
	private static final String HTML = ".html";
	private static final String LABEL = ".label";

	// properties key defaults
	private static final String DEF_HTML = "ihs_nohelp_XXX.html";
	/**
	 * hasLabel() compares against the empty string. An empty label therefore counts as no label,
	 * which makes resolveTags flatten a set instead of nesting it.
	 */
	private static final String DEF_LABEL = "";
	private static final boolean DEF_DEBUG = false;

	private String label_;
	private String html_;
	private boolean debug_;
  /**
   * IhsBdItem nonparam ctor
   */
  IhsBdItem() {
  	this(EMPTY_DP, "default");
  }
  /**
   * IhsBdItem
   */
  IhsBdItem(IhsDemoProperties p, String prefix) {
	super(p, prefix, prefix);

	debug_ = p.getBoolean(prefix + DEBUG, DEF_DEBUG);
	html_ = p.getString(prefix + HTML, DEF_HTML);
	label_ = p.getString(prefix + LABEL, DEF_LABEL);

	if (IhsRAS.traceOn(128, 16))
		IhsRAS.methodEntryExit(CLASS_NAME, toString());
  }

  /**
   * default code does nothing!
   */
  public void addForProcessing( IhsActionMenu menu, IhsActionList list ) {
	// does nothing by default
  }
  /**
   * @return html
   */
  public final String getHTML() {
    return html_;
  }
  /**
   * @return label
   */
  public final String getLabel() {
    return label_;
  }
  /**
   * @return true if html has been set
   */
  public final boolean hasHTML() {
    return ! getHTML().equals( DEF_HTML );
  }
  /**
   * @return true if label has been set
   */
  public final boolean hasLabel() {
    return ! getLabel().equals( DEF_LABEL );
  }
  /**
   * @return true if set in debug mode
   */
  public final boolean isDebug() {
    return debug_;
  }
  /**
   * @return true if can be resolved
   */
  public boolean isResolvable( int selRes ) {
	// Debug items resolve only when the client runs with debug code. selRes is ignored here.
	return ( ! isDebug() || DEBUGGING);
  }
  /**
   * @see Object#toString
   */
  public String toString() {
	StringBuffer s = new StringBuffer( 200 );
	s.append(CLASS_NAME)
	 .append("[base={").append(super.toString())
	 .append("} dbg?=").append(isDebug())
	 .append(" lbl='").append(getLabel())
	 .append("' html='").append(getHTML())
	 .append("']");
	return s.toString();
  }
}
