/*
 * Checks IhsWildCard matching with '?', '*' and case, and that IhsRegularExpression keeps its
 * escapes when case is ignored.
 */
package com.syrerio.ihs.client.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Rules of the console's wildcard filter: '?' is one character, '*' any run, case ignored unless
 * asked for, the empty pattern refused.
 */
public class IhsWildCardTest
{
  /**
   * Fails the test at once if setPattern refuses a pattern, so each case starts from an accepted
   * pattern.
   */
  private static IhsWildCard pattern(String p)
  {
    IhsWildCard w = new IhsWildCard();
    assertTrue(p, w.setPattern(p));
    return w;
  }

  @Test
  public void questionMarkMatchesExactlyOneCharacter()
  {
    IhsWildCard w = pattern("NODE?");
    assertTrue(w.doesStringMatchPattern("NODE1"));
    assertFalse(w.doesStringMatchPattern("NODE"));
    assertFalse(w.doesStringMatchPattern("NODE12"));
  }

  @Test
  public void starMatchesAnyRunAndLastOccurrenceAlignsTheTail()
  {
    // For "a.doc.doc" the tail ".doc" must line up with the last ".doc"; "a*b" fails on "aXXbY"
    // because the Y is left over after b.
    assertTrue(pattern("*.doc").doesStringMatchPattern("a.doc.doc"));
    assertTrue(pattern("a*b*c").doesStringMatchPattern("aXXbYYc"));
    assertTrue(pattern("a*").doesStringMatchPattern("a"));
    assertFalse(pattern("a*b").doesStringMatchPattern("aXXbY"));
    assertTrue(pattern("*").doesStringMatchPattern(""));
  }

  @Test
  public void starTriesEveryOccurrenceOfTheTextAfterIt()
  {
    // For TREE the last E leaves nothing for '?', so the match works only when '*' stops at the
    // earlier E and '?' takes the final E.
    assertTrue(pattern("*E?").doesStringMatchPattern("TREE"));
    assertTrue(pattern("*-?1*").doesStringMatchPattern("RTR-CORE-A1"));
  }

  @Test
  public void questionMarkAfterStarStillNeedsOneCharacter()
  {
    // '*' may match nothing, but '?' after it still needs a character, so "NODE" and the empty
    // string fail.
    assertFalse(pattern("NODE*?").doesStringMatchPattern("NODE"));
    assertTrue(pattern("NODE*?").doesStringMatchPattern("NODE1"));
    assertFalse(pattern("*?*").doesStringMatchPattern(""));
  }

  @Test
  public void caseIgnoredByDefaultOnly()
  {
    // With false as the second argument, case counts: "Lu*" no longer matches "LU0001" but still
    // matches "Lu0001".
    IhsWildCard w = pattern("Lu*");
    assertTrue(w.doesStringMatchPattern("LU0001"));
    assertFalse(w.doesStringMatchPattern("LU0001", false));
    assertTrue(w.doesStringMatchPattern("Lu0001", false));
  }

  @Test
  public void regularExpressionEscapeKeepsItsMeaningWhenCaseIgnored()
  {
    // With case ignored, "\d" must still mean a digit, so "LU0001" matches and "LUX" does not.
    IhsRegularExpression r = new IhsRegularExpression();
    assertTrue(r.setPattern("lu\\d+"));
    assertTrue(r.doesStringMatchPattern("LU0001"));
    assertFalse(r.doesStringMatchPattern("LUX"));
  }

  @Test
  public void emptyPatternRefused()
  {
    assertFalse(new IhsWildCard().setPattern(""));
  }
}
