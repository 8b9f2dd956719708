package com.syrerio.ihs.client.util;

import com.oroinc.text.regex.MalformedPatternException;
import com.oroinc.text.regex.Pattern;
import com.oroinc.text.regex.PatternCompiler;
import com.oroinc.text.regex.PatternMatcher;
import com.oroinc.text.regex.Perl5Compiler;
import com.oroinc.text.regex.Perl5Matcher;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Wraps regular expressions into a higher level interface.
 */

public class IhsRegularExpression extends IhsAPatternMatch
{

   /*-----------------------------------------------------------------------------*/
   private static final String copyright =
      "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
   /*-----------------------------------------------------------------------------*/
   private static final String CLASS_NAME = "IhsRegularExpression";

   private static final String RAScon =
      "IhsRegularExpression:IhsRegularExpression";
   private static final String RASvp =
      "IhsRegularExpression:validatePattern";
   private static final String RASmatch =
      "IhsRegularExpression:doesStringMatchPattern";

   /**
    * Matches any string, including the empty one.
    */
   public static final String
      DEFAULT_PATTERN =
         ".*";

   // Debugging
   private boolean
      rasEnabled_;

   /** Compile a regular expression, turning it into an internal format */
   private PatternCompiler
      regexCompiler_   = new Perl5Compiler();

   /** Match one string against a compiled pattern */
   private PatternMatcher
      regexMatcher_   = new Perl5Matcher();

   /**
    * Null until validatePattern succeeds. The case-insensitive copy is used for caseless matching.
    */
   private Pattern
      regexPattern_   = null,
		regexPatternUpper_ = null;

   /*-----------------------------------------------------------------------------*/

   public IhsRegularExpression()
   {
      super();
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RAScon, this.toString());
      };
   }

   /*-----------------------------------------------------------------------------*/

   /**
    * Do the regular expression search, ignoring case
    *
    * @param String
	 * @return boolean
    */
   public final boolean doesStringMatchPattern(String aString)
   {
		// Matching ignores case unless the caller passes false.
		return(doesStringMatchPattern(aString, true));
	}

   /**
    * Do the regular expression search; when uc is true, the string is
    * upper-cased and matched against the case-insensitive pattern
    */
   public final boolean doesStringMatchPattern(String aString, boolean uc)
   {
      rasEnabled_ = IhsRAS.traceOn(256, 2);

      final long
         startTime = rasEnabled_
                        ? IhsRAS.methodEntry(RASmatch,
                             IhsRAS.toString(aString), this.toString())
                              : 0;
      boolean
         matched = false;

      if (isCurrentPatternValid())
      {
         // Perl5Matcher.matches requires the whole string to match, not only a substring. When uc
         // is true, aString must not be null because it is upper-cased first.
         matched = regexMatcher_.matches(uc ? aString.toUpperCase() : aString, uc ? regexPatternUpper_ : regexPattern_);
      };
      if (rasEnabled_)
      {
         IhsRAS.methodExit(RASmatch, startTime, IhsRAS.toString(matched));
      }
      return(matched);
   }

   /*-----------------------------------------------------------------------------*/
	
	public final String toString()
	{
      return(CLASS_NAME +
         "[super=" + super.toString() + ", " +
         "compiler=" + IhsRAS.toString(regexCompiler_) + ", " +
         "matcher=" + IhsRAS.toString(regexMatcher_) + ", " +
         "pattern=" + IhsRAS.toString(regexPattern_) +
         "]");
	}

   /*-----------------------------------------------------------------------------*/
   /**
    * Validate the given reg-ex pattern
    *
    * @param String
	 * @return boolean
    */
   public final boolean validatePattern(String aRegExPattern)
   {
      rasEnabled_ = IhsRAS.traceOn(256, 2);

      final long
         startTime = rasEnabled_
                        ? IhsRAS.methodEntry(RASvp,
                             IhsRAS.toString(aRegExPattern))
                              : 0;
      boolean
         validated = true;

      try
      {
         // If aRegExPattern itself is malformed, this compile throws before either field is
         // assigned, so the earlier patterns stay in use.
         regexPattern_ = regexCompiler_.compile(aRegExPattern);
			// Also compile a case-insensitive copy of the pattern for caseless matching
			regexPatternUpper_ = regexCompiler_.compile(aRegExPattern, Perl5Compiler.CASE_INSENSITIVE_MASK);
      }
      catch (MalformedPatternException mpe)
      {
         validated = false;
      }

      if (rasEnabled_)
      {
         IhsRAS.methodExit(RASvp,
            startTime, IhsRAS.toString(validated));
      }
      return(validated);
   }
   /*-----------------------------------------------------------------------------*/
} // End of public class IhsRegularExpression
