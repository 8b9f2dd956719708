package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/**
* <p>Represents a single compiled regular expression.  
* </p>
* 
*/
public class IhsRegularExpression extends IhsAPatternMatch
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n(c)IBM Corp. 1997,2002\n" +
    "All rights reserved";

  private static final String CLASS_NAME =
    "IhsRegularExpression";

  private static final String
  RAScon     = CLASS_NAME + ":IhsRegularExpression",
  RASvp      = CLASS_NAME + ":validatePattern",
  RASmatch   = CLASS_NAME + ":doesStringMatchPattern";
  
  private boolean rasEnabled_;
  private PatternCompiler regexCompiler_ = new Perl5Compiler();
  private PatternMatcher regexMatcher_ = new Perl5Matcher();
  private Pattern regexPattern_ = null;
  /**
   * A case-insensitive copy of the pattern, compiled with it in validatePattern, is matched
   * against the uppercased text when case is ignored.
   */
  private Pattern regexPatternUpper_ = null;
  
  /**
   ***************************************************************************
   * This is the pattern which matches any string.
   ***************************************************************************
   */
  public static final String DEFAULT_PATTERN = ".*";
  
  /**
   ***************************************************************************
   * Constructor.
   ***************************************************************************
   */
  public IhsRegularExpression()
  {
  if (IhsRAS.traceOn(256, 16))
    {
    IhsRAS.methodEntryExit(RAScon, toString());
    } // if
  }
  
  /**
   ***************************************************************************
   * Determines if the text matches the currently validated pattern.  This
   * method assumes mixed case should be ignored and does by converting
   * the text to uppercase and using the case-insensitive pattern.
   *
   * @return  true text matches; false does not match
   ***************************************************************************
   */
  public final boolean doesStringMatchPattern(String text)
  {
  // Matching ignores case unless the caller says otherwise.
  return doesStringMatchPattern(text, true);
  }
  
  /**
   ***************************************************************************
   * Determines if the text matches the currently validated pattern.  
   *
   * @param text text to be compared to pattern
   * @param caseIgnore true to ignore case; false to preserver case
   *
   * @return  true text matches; false does not match
   ***************************************************************************
   */
  public final boolean doesStringMatchPattern(String text, boolean caseIgnore)
  {
  rasEnabled_ = IhsRAS.traceOn(256, 2);
  long inAt = rasEnabled_ ?
    IhsRAS.methodEntry(RASmatch, IhsRAS.toString(text), toString()) : 0;
  
  boolean result = false;
  
  // No match is attempted unless the inherited isCurrentPatternValid reports true; otherwise the
  // result stays false.
  if (isCurrentPatternValid())
    {
    // Perl5Matcher.matches needs the whole text to match, not just a part. Pattern "AB" does not
    // match "xab", even with case ignored. With caseIgnore true, null text throws
    // NullPointerException.
    result = regexMatcher_.matches(caseIgnore ? text.toUpperCase() : text,
    caseIgnore ? regexPatternUpper_ : regexPattern_);
    } // if

  if (rasEnabled_)
    {
    IhsRAS.methodExit(RASmatch, inAt, IhsRAS.toString(result));
    } // if
  
  return result;
  }
  
  /**
   ***************************************************************************
   * Returns a descriptive string for this object.
   *
   * @return  String description
   ***************************************************************************
   */
  public final String toString()
  {
  return new StringBuffer(CLASS_NAME).
    append("[super=").append(super.toString()).
    append(", compiler=").append(IhsRAS.toString(regexCompiler_)).
    append(", matcher=").append(IhsRAS.toString(regexMatcher_)).
    append(", pattern=").append(IhsRAS.toString(regexPattern_)).
    append("]").
    toString();
  } // toString() method end
  
  /**
   ***************************************************************************
   * Makes sure that a pattern can be compiled.
   *
   * @return  true valid expression; false otherwise
   ***************************************************************************
   */
  public final boolean validatePattern(String pattern)
  {
  rasEnabled_ = IhsRAS.traceOn(256, 2);
  long inAt = rasEnabled_ ?
    IhsRAS.methodEntry(RASvp, IhsRAS.toString(pattern)) : 0;
  
  // The result starts true and only a MalformedPatternException turns it false.
  boolean result = true;
  // Attempt to compile the pattern and its case-insensitive form; a malformed
  // pattern makes the result false
  
  try
    {
    // A malformed pattern throws on the first compile, so both fields keep the previous patterns.
    regexPattern_ = regexCompiler_.compile(pattern);
    regexPatternUpper_ = regexCompiler_.compile(pattern, Perl5Compiler.CASE_INSENSITIVE_MASK);
    } // try
  catch(MalformedPatternException e)
    {
    result = false;
    } // caught
  if (rasEnabled_)
    {
    IhsRAS.methodExit(RASvp, inAt, IhsRAS.toString(result));
    } // if
  
  return result;
  } // method end
  } // class end
