package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Subclasses supply validation and matching. This base keeps the current pattern and whether the
 * last setPattern call passed validation.
 */
public abstract class IhsAPatternMatch
{

    /**
     * Starts empty and marked invalid until a setPattern call succeeds.
     */
    private String pattern_ = "";

    private boolean patternIsValid_ = false;

    private static final String CLASS_NAME = "IhsAPatternMatch";

    private static final String RAScon = CLASS_NAME + ":IhsAPatternMatch";

    private static final String RASset = CLASS_NAME + ":setPattern";

    private boolean rasEnabled_;

    private final static String COPYRIGHT =
        "Licensed Materials-Property Example Vendor" + "\n" + "5697-GEM" + "\n"
            + "(c)Example Vendor 1997,2001" + "\n" + "All rights reserved";

    /**
     * Instantiates the pattern match object.
     */
    public IhsAPatternMatch()
    {
        if (IhsRAS.traceOn(256, 16))
        {
            IhsRAS.methodEntryExit(RAScon, toString());
        }
    }

    /**
     * Checks to see if given text, when matched case sensitive against the 
     * pattern, will result in a match.
     * @param text The text to be matched.
     * @return Whether the text matches the pattern.
     */
    public abstract boolean doesStringMatchPattern(String text);

    /**
     * Checks to see if given text, when matched against the pattern (possibly
     * case sensitive), will result in a match.  A <code>true</code> 
     * <code>caseSensitive</code> indicates exact match pattern; 
     * <code>false</code> considers "abc" and "ABc" to be the same.
     * @param text The text to be matched.
     * @param caseSensitive Whether the match should be done case sensitive.
     * @return Whether the text matches the pattern.
     */
    public abstract boolean doesStringMatchPattern(String text, boolean caseSensitive);

    /**
     * Returns the current pattern used.
     * @return The current pattern.
     * @see IhsAPatternMatch#isCurrentPatternValid
     */
    public final String getPattern()
    {
        return pattern_;
    }

    /**
     * Returns whether the current pattern is valid or not.
     * @return Whether the current pattern is valid.
     * @see IhsAPatternMatch#getPattern
     */
    public final boolean isCurrentPatternValid()
    {
        return patternIsValid_;
    }

    /**
     * Changes the pattern, after making sure it is valid.
     * @param inPattern The new pattern.
     * @return Whether the pattern was valid and thus set.
     */
    public synchronized boolean setPattern(String inPattern)
    {
        // Read once per call, so the entry and exit traces below are both written or both skipped.
        rasEnabled_ = IhsRAS.traceOn(256, 2);
        long rasMethodToken = rasEnabled_ ? IhsRAS.methodEntry(RASset, toString()) : 0;
        //.........................................................
        // Set the new pattern.
        //.........................................................
        if ((patternIsValid_ = validatePattern(inPattern)))
        {
            // A rejected pattern clears the valid flag but keeps the previous pattern. getPattern
            // can then return a pattern that isCurrentPatternValid reports as invalid.
            pattern_ = inPattern;
        }
        //.........................................................
        // RAS trace.
        //.........................................................
        if (rasEnabled_)
        {
            IhsRAS.methodExit(RASset, rasMethodToken, toString());
        }
        //.........................................................
        // Tell 'em whether we got it.
        //.........................................................
        return isCurrentPatternValid();
    }

    /**
     * Returns string representation of this object.
     * @return The string representation of this object.
     */
    public String toString()
    {
        // Also used as the trace text in the constructor and in setPattern.
        return CLASS_NAME + "[pattern='" + getPattern() + "', valid?=" + IhsRAS.toString(isCurrentPatternValid()) + "']";
    }
    /**
     * Validates a pattern.
     * @param inPattern The pattern to be validated.
     * @return Whether the pattern is valid.
     */
    public abstract boolean validatePattern(String inPattern);
}
