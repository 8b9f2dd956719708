package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Base for pattern matchers. Subclasses decide which patterns are valid and how strings match. A
 * rejected pattern never replaces the current one.
 */
public abstract class IhsAPatternMatch
{
	private static final String COPYRIGHT =
			"Licensed Materials-Property of Sample Vendor\n"
					+ "5697-ENV\n"
					+ "(c)Sample Vendor 1997,2002\n"
					+ "All rights reserved";

	private static final String CLASS_NAME = "IhsAPatternMatch";
	private static final String RAScon = CLASS_NAME + ":" + "IhsAPatternMatch";
	private static final String RASset = CLASS_NAME + ":" + "setPattern";

	/**
	 * The pattern starts empty and invalid, so the match methods must not be used until setPattern
	 * has succeeded.
	 */
	private String pattern_ = "";
	private boolean rasEnabled_;

	private boolean patternIsValid_ = false; /* initially no pattern */

	public IhsAPatternMatch()
	{
		if (IhsRAS.traceOn(256, 16))
			IhsRAS.methodEntryExit(RAScon, toString());
	}

	/**
	 * Tests whether a string matches the current pattern.
	 * It is assumed that the pattern is valid when this method is invoked.
	 *  
	 */
	abstract public boolean doesStringMatchPattern(String s);

	/**
	 * Tests whether a string matches the current pattern.
	 * It is assumed that the pattern is valid when this method is invoked.
	 */
	abstract public boolean doesStringMatchPattern(String s, boolean ignoreCase);

	/**
	 * Returns the current pattern.
	 * 
	 * @return the pattern. 
	 */
	final public String getPattern()
	{
		return pattern_;
	}

	/**
	 * Returns whether the last pattern passed to setPattern was valid.
	 * 
	 * @return true if the pattern is valid; otherwise false. 
	 */
	final public boolean isCurrentPatternValid()
	{
		return patternIsValid_;
	}

	/**
	 * Sets the pattern if it is valid; the previous pattern is kept otherwise.
	 * 
	 * @return true if the pattern was valid; otherwise false.
	 */
	public synchronized boolean setPattern(String pat)
	{
		// The trace setting is read on every call, so turning tracing on or off takes effect at
		// once.
		rasEnabled_ = IhsRAS.traceOn(256, 2);
		long rasKey = 0L;
		if (rasEnabled_)
			rasKey = IhsRAS.methodEntry(RASset, toString());
		// This is an assignment, not a comparison. The flag records the latest attempt even when
		// it fails. So getPattern can still return an older valid pattern while
		// isCurrentPatternValid is false.
		if (patternIsValid_ = validatePattern(pat))
			pattern_ = pat;
		if (rasEnabled_)
			IhsRAS.methodExit(RASset, rasKey, toString());
		return isCurrentPatternValid();
	}

	public String toString()
	{
		return new
			StringBuffer(CLASS_NAME).append("[pattern='").append(getPattern())
			.append("', valid?=").append(IhsRAS.toString(isCurrentPatternValid())).append("']")
			.toString();
	}

	/**
	 * This public method checks to see if an arbitrary pattern is valid.
	 * 
	 * @return true if the pattern may be used; otherwise false.
	 */
	abstract public boolean validatePattern(String pat);
}
