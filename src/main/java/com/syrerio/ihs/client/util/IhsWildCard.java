package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Does a pattern match on a string using wildcard
 * patterns similar to what are available in the
 * DOS shell. 
 */

public class IhsWildCard extends IhsAPatternMatch {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Systems\n5697-GEM\n(c)Example Systems 1997,2001\nAll rights reserved";

  private static final String CLASS_NAME = "IhsWildCard";
  // Define trace entry strings
  private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASvp = CLASS_NAME + ":" + "validatePattern";
  private static final String RASmatch = CLASS_NAME + ":" + "doesStringMatchPattern";

  // Private class vars    
  private MatchText match_;
  /**
   * Built only by setPattern when the superclass accepts the pattern; stays null until then.
   */
  private PatTokenList patTokens_;

  // Special characters
  private static final String MATCH_1_CHAR = "?";
  private static final String MATCH_N_CHAR = "*";
  /**
   * Used with returnDelims true, so each '?' and '*' comes back as its own token between the text
   * runs.
   */
  private static final String DELIMITER_STRING = MATCH_1_CHAR + MATCH_N_CHAR;

  // tokens
  private static final int TOKEN_1_CHAR = 1;
  private static final int TOKEN_N_CHAR = 2;
  private static final int TOKEN_TEXT = 3;
  /**
   * Never stored in the list; it only serves as the starting "previous" token, so the first real
   * token is not treated as following '*'.
   */
  private static final int TOKEN_EXHAUSTED = 4;

  // Case is ignored by default when matching.
  private static final boolean WANNA_IGNORE_CASE = true;

  // Default pattern
  public static final String DEFAULT_PATTERN = MATCH_N_CHAR;

  /**
   * Constructor. Sets default pattern
   *  
   */
  public IhsWildCard() {

    super();

    if (IhsRAS.traceOn(256, 16)) {
      IhsRAS.methodEntryExit(RAScon, toString());
    }
  } // end constructor

  /**
   * Test incoming string if it matches the pattern.
   * Ignore case in search.
   * 
   * @param   valueIn - the String to be tested for matching
   * @return  TRUE if the String conforms to the set pattern.
   */
  public final boolean doesStringMatchPattern(String valueIn) {

    return doesStringMatchPattern(valueIn, WANNA_IGNORE_CASE);
  } // end doesStringMatchPattern

  /**
   * Test incoming string if it matches the pattern.
   * 
   * @param   valueIn - the String to be tested for matching
   * @param   ignoreCaseIn - TRUE if we wish to ignore case, like in DOS.
   * 
   * @return  TRUE if the String conforms to the set pattern.
   */
  public final boolean doesStringMatchPattern(String valueIn, boolean ignoreCaseIn) {
    boolean traceOn = IhsRAS.traceOn(256, 2);
    boolean result = false;
    // Entry trace point
    long rasToken = traceOn ? IhsRAS.methodEntry(RASmatch,
                                                 "\"" + valueIn + "\"",
                                                 IhsRAS.toString(ignoreCaseIn),
                                                 toString()) : 0;

    if (isCurrentPatternValid()) {
      // Initial assumption false. Set match_ for incoming param text.
      match_ = new MatchText(valueIn, ignoreCaseIn);

      // assume no match
      result = false;

      // Leaving this block early means the match failed.
      matching: {
        // Loop through the pattern tokens.
        for (Enumeration e = patTokens_.elements(); e.hasMoreElements();) {
          // initial processing
          PatToken patToken = (PatToken) e.nextElement();
          switch (patToken.getType()) {

            // '?' consumes exactly one character and fails on empty text.
            case TOKEN_1_CHAR:
              if (!match_.isEmpty()) {
                // There is something to match
                match_.reduceText(1);
              } else {
                // ran out of text to match
                result = false;
                break matching;
              }
              break;

            // Text must match at the front of the remaining text; case follows ignoreCaseIn.
            case TOKEN_TEXT:
              // Check if current match text is same as next token
              if (match_.match(patToken.getText())) {
                // It is equal. Reduce matchText.
                match_.reduceText(patToken.getText().length());
              } else {
                // Look no further. The match failed
                result = false;
                break matching;
              }
              break;

            case TOKEN_N_CHAR:
              // A trailing '*' consumes all remaining text.
              if (!e.hasMoreElements()) {
                // That was the last element. We are golden.
                match_.clearText();
                break; // Loop will exit cleanly
              }
              // The token after '*' is consumed here, so the switch never sees it. Repeated '*'
              // are collapsed and a '?' after '*' is moved in front of it, so this is always a
              // text token.
              PatToken nPatToken = (PatToken) e.nextElement();
              // If another '*' comes later, the first occurrence is enough; after the last '*' the
              // last occurrence is taken so the tail can line up with the end. E.g. "*.doc" on
              // "a.doc.doc" consumes through the second ".doc".
              if (nPatToken.doesWildFollow()) {
                if (!lenientWildcardMatch(nPatToken)) {
                  break matching;
                }
              } else {
                if (!exhaustiveWildcardMatch(nPatToken)) {
                  break matching;
                }
              }
              break;
            default:
              // The pattern tokens are initialized when the pattern
              // is set, so this should never be run.
              break;
          } // end switch           
        } // end for
        result = match_.isEmpty();
      } // end matching
    } // end check for a valid pattern

    // Exit trace point
    if (traceOn) {
      IhsRAS.methodExit(RASmatch, rasToken, IhsRAS.toString(result));
    }

    return result;
  } // end doesStringMatchPattern

  /**
   * Attempt to match remaining text with the remaining pattern
   * and shifting the text by 1 if any match fails. This portion
   * of the valueIn string is reduced only if there is a match.
   * 
   * The match is repeated until there is for the last match.
   * e.g. MATCH_N_CHAR matches "cc", search String := "a-b-cc-d-cc-f.doc"
   * "a-b-cc" matches first, then d, then "cc" again. The entire remaining
   * text is consumed.
   * 
   * @param   nPatToken - The pattern token following MATCH_N_CHAR 
   * @return  TRUE if the pattern can match the rest of the string.
   */
  private final boolean exhaustiveWildcardMatch(PatToken nPatToken) {
    // assume no match
    boolean result = false;

    // Remembers the text from the last position where the token matched and the rest of the
    // pattern can still match, then consumes through that occurrence, e.g. token "." on "a.b.doc"
    // leaves "doc". Returns false if no such position exists; any leftover text is judged by
    // later tokens and the final isEmpty test.
    String lastMatchText = null;
    while (true) {
      // If there is no more to match, return last match
      if (nPatToken.getText().length() > match_.getLength()) {
        if (lastMatchText == null) {
          // Nothing matched except for the MATCH_N_CHAR
          match_.setText(MATCH_N_CHAR);
          break;
        } else {
          // Set matchText to last available match
          match_.setText(lastMatchText);

          // clean up the last pattern match
          // in effect, an exhaustive match
          if (match_.match(nPatToken.getText())) {
            match_.reduceText(nPatToken.getText().length());
          }

          // should be empty
          result = true;
          break;
        } // end else - at least one match.
      }

      // If there is a match, then keep the last found match
      if (match_.match(nPatToken.getText())
          && restMatches(patTokens_.indexOf(nPatToken) + 1, match_.getText().substring(nPatToken.getText().length()))) {
        lastMatchText = match_.getText();
      }
      match_.reduceText(1);
    } // exit wildcard match

    return result;
  } //end exhaustiveWildcardMatch

  /**
   * Check if char follows wildcard matches. Should never
   * have matchText.length < nPatToken.getText().length()
   * unless matchText.getLength() = 0. 
   * 
   */
  private final boolean lenientWildcardMatch(PatToken nPatToken) {
    // assume no match
    boolean result = false;

    // Consumes through the first occurrence after which the rest of the pattern can match, e.g.
    // token "ab" on "xxabyab" leaves "yab"; returns false if none fits.
    while (nPatToken.getText().length() <= match_.getLength()) {
      // Enough room left in matchText for the token text
      if (match_.match(nPatToken.getText())
          && restMatches(patTokens_.indexOf(nPatToken) + 1, match_.getText().substring(nPatToken.getText().length()))) {
        // Successful match, reduce matchText and return       
        match_.reduceText(nPatToken.getText().length());
        result = true;
        break;
      } else {
        // try again from a 1 char skip
        match_.reduceText(1);
      }
    } // exit wildcard match

    return result;
  } // end lenientWildcardMatch

  /**
   * @return TRUE if the pattern tokens from index on can match all of text.
   */
  private final boolean restMatches(int index, String text) {
    if (index >= patTokens_.size()) {
      return text.length() == 0;
    }
    PatToken p = (PatToken) patTokens_.elementAt(index);
    switch (p.getType()) {
      case TOKEN_1_CHAR:
        return text.length() > 0 && restMatches(index + 1, text.substring(1));
      case TOKEN_TEXT:
        return text.regionMatches(match_.ignoreCase_, 0, p.getText(), 0, p.getText().length())
          && restMatches(index + 1, text.substring(p.getText().length()));
      default:
        for (int i = 0; i <= text.length(); i++) {
          if (restMatches(index + 1, text.substring(i))) {
            return true;
          }
        }
        return false;
    }
  } // end restMatches

  /**
   * Create a tokenized version of the pattern for the
   * matching algorithm.
   */
  private final PatTokenList generatePatternTokens() {
    StringTokenizer st = new StringTokenizer(getPattern(), DELIMITER_STRING, true); // return tokens
    PatToken patToken;
    PatTokenList patternTokenList = new PatTokenList(this);
    PatToken prevPatToken = new PatToken(TOKEN_EXHAUSTED);

    while (st.hasMoreTokens()) {
      patToken = null;
      String text = st.nextToken();
      if (text.equals(MATCH_1_CHAR)) {
        // A '?' right after '*' goes in front of that '*', since "*?" matches like "?*" and
        // still requires a character; the '*' stays the previous token.
        if (prevPatToken.getType() != TOKEN_N_CHAR) {
          patToken = new PatToken(TOKEN_1_CHAR);
        } else {
          PatToken oneChar = new PatToken(TOKEN_1_CHAR);
          oneChar.setWildFollows();
          patternTokenList.insertElementAt(oneChar, patternTokenList.size() - 1);
        }
      } else {
        // Each '*' marks every token already listed before the new '*' is added, so doesWildFollow
        // is true exactly for tokens with another '*' later in the pattern.
        if (text.equals(MATCH_N_CHAR)) {
          // Only record the 1st
          if (prevPatToken.getType() != TOKEN_N_CHAR) {
            // Runs of '*' collapse to one token; since a '?' between them is moved in front,
            // "*?*" becomes "?*".
            patToken = new PatToken(TOKEN_N_CHAR);
          }
          // Set wild char follows for all
          patternTokenList.setWildCardFollows();
        } else {
          patToken = new PatToken(TOKEN_TEXT, text);
        }
      }

      // Anything to save
      if (patToken != null) {
        // Add to list and store previous type
        patternTokenList.add(patToken);
        prevPatToken = patToken;
      }
    } // end while

    return patternTokenList;
  } // end generatePatternTokens

  /**
   * main() provides a simple means of testing implementation. 
   * 
   * @param args the pattern and the String to be compared to it
   */
  public final static void main(String args[]) {
    // Didn't set any pattern or enter a string to test.
    if (args.length != 2) {
      System.out.println("Usage: IhsWildCard <match pattern> <text>");
      return;
    }

    String patternStr = args[0];
    String matchString = args[1];

    System.out.println("\nPattern = " + "\"" + patternStr + "\"" + "\nText    = " + "\""
                       + matchString + "\"");

    IhsWildCard wildCard = new IhsWildCard();
    if (!wildCard.setPattern(patternStr)) {
      System.out.println("Pattern is not valid.");
      return;
    }
    System.out.println("Match?  = " + wildCard.doesStringMatchPattern(matchString) + "\n\nAutopsy: " + wildCard.toString());
  } // end main

  /**
   * Set the pattern and generate the tokens for the pattern.
   * 
   * @param  patternIn - The incoming tokenized wildcard pattern.
   * 
   * @return TRUE if the pattern is valid.
   */
  public boolean setPattern(String patternIn) {
    boolean result = super.setPattern(patternIn);
    if (result) {
      // Pattern is defined and valid
      patTokens_ = generatePatternTokens();
    }
    return result;
  }

  /**
   * Returns a string representation of this object.
   * 
   * @return String a string representation of this object.
   */
  public final String toString() {
    StringBuffer sb = new StringBuffer(100);
    sb.append(CLASS_NAME).append("[{").append(super.toString()).append("} patToken=[").append(IhsRAS.toString(patTokens_))
      .append("} match={").append(IhsRAS.toString(match_)).append("}]");
    return sb.toString();
  }

  /**
   * validates the matching pattern specified by the consumer. 
   * 
   * @param   ptrn - The pattern to be validated.
   * 
   * @return  TRUE if the incoming pattern is valid.
   */
  public final boolean validatePattern(String ptrn) {
    boolean traceOn = IhsRAS.traceOn(256, 2);
    boolean isValid = true; // init
    // Entry trace point
    long rasToken = traceOn ? IhsRAS.methodEntry(RASvp, IhsRAS.toString(ptrn))
      : 0;

    // Only the empty pattern is rejected; any other string, even "?" alone, is valid.
    if (ptrn.length() == 0) {
      isValid = false;
    }

    // End trace point
    if (traceOn) {
      IhsRAS.methodExit(RASvp, rasToken, IhsRAS.toString(isValid));
    }

    return isValid;
  } // end validatePattern

  /**
   * Localized class to represent a pattern token.
   */
  class PatToken {
    /**
     * type_ is one of the TOKEN_ constants; text_ is empty except for TOKEN_TEXT.
     */
    private int type_;
    private String text_;
    private boolean subsequentWildcard_ = false;

    /**
     * Constructor
     */
    PatToken(int inType) {
      this(inType, "");
    }

    /**
     * Constructor
     */
    PatToken(int inType, String inText) {
      type_ = inType;
      text_ = inText;
    }

    /**
    * @return TRUE if the wildcard is followed by another pattern match
    */
    final boolean doesWildFollow() {
      return subsequentWildcard_;
    }

    /**
     *  @return the String value in the matched pattern
     */
    final String getText() {
      return text_;
    }

    /**
     * @return The type of token
     */
    final int getType() {
      return type_;
    }

    /**
    * Indicates that preceding chars before patternMatch
    * follow the MATCH_N_CHAR ("*")
    */
    final void setWildFollows() {
      subsequentWildcard_ = true;
    }

    /**
     * @return a representation of the entity
     */
    public final String toString() {
      StringBuffer sb = new StringBuffer(128);
      sb.append("\nPatToken[type=").append(getType()).append(" text=").append("\"").append(getText()).append(
                                                                                                            "\"")
        .append(" wild?=").append(doesWildFollow()).append("]");
      return sb.toString();
    }

  } // end class PatToken

  /**
   * class to hold PatToken objects
   */
  static class PatTokenList extends Vector {

    private final IhsWildCard wildCard;

    /**
    * Constructor.Associate the outer class with IhsWildCard
    */
    PatTokenList(IhsWildCard s) {
      wildCard = s;
    }

    final void add(PatToken p) {
      addElement(p);
    }

    /**
     * Set all members of the collection to be followed by MATCH_N_CHAR 
     */
    final void setWildCardFollows() {
      for (Enumeration e = elements(); e.hasMoreElements();) {
        PatToken p = (PatToken) e.nextElement();
        p.setWildFollows();
      }
    }

  } // end class PatTokenList

  /**
   * An instance of a search String
   */
  class MatchText {
    /**
     * original_ is kept only for toString; text_ shrinks from the front as tokens are consumed.
     */
    private String original_;
    private String text_;
    private boolean ignoreCase_;

    /**
     * Constructor
     */
    MatchText(String s, boolean ignoreCase) {
      text_ = s;
      original_ = s;
      ignoreCase_ = ignoreCase;
    }

    final void clearText() {
      setText("");
    }

    final int getLength() {
      return getText().length();
    }

    /**
    * @return the String value in the matched pattern
    */
    final String getText() {
      return text_;
    }

    final boolean isEmpty() {
      return getLength() == 0;
    }

    /**
     * @return TRUE if match found
     */
    final boolean match(String matchTargetIn) {
      // regionMatches fails when the target is longer than the remaining text, so this is true
      // only when the text starts with the target.
      return getText().regionMatches(ignoreCase_, 0, matchTargetIn, 0, matchTargetIn.length());
    } // end match

    /** 
     * Reduce the value of the match text by <amountIn> chars
     */
    final void reduceText(int amountIn) {
      // Amounts at or past the end clear the text instead of throwing.
      setText(getLength() > amountIn ? getText().substring(amountIn) : "");
    }

    /**
    * Sets the String value remaining to be matched
    */
    final void setText(String s) {
      text_ = s;
    }

    /**
     * @return a representation of the entity
     */
    public final String toString() {
      StringBuffer sb = new StringBuffer(128);
      sb.append("\nMatchText[orig=").append("\"").append(original_).append("\"").append(" text=")
        .append("\"").append(getText()).append("\"").append(" ignore?=").append(ignoreCase_).append("]");
      return sb.toString();
    }

  } // end class MatchText
} // end IhsWildCard
