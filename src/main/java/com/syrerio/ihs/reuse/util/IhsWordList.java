package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * This class provides a means of determining if a a given String instance contains a given one or more words.
 *
 */
public class IhsWordList {

  //----------------------  Resources  -------------------------------
  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsWordList";

  private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;

  /**
   * Maps each normalized word to its 0-based position in the list.
   */
  private Hashtable words_; // word list by word
  private String    list_; // word list
  private boolean   caseSensitive_; // true if case sensitive

  /**
   * Constructor for class IhsWordList with default behavior for case sensitivity.
   * The object instance is initialized, and a case sensitivity flag set false.
   *
   * @param   list  the String containing the list of words.
   */
  public IhsWordList(String list) {
    this(list, false);
  }

  /**
   * Constructor for class IhsWordList.
   * Words are delimited in the specified word list by white space.
   * The object instance is initialized by
   *  - caching the list of words in the word list
   *  - setting a case sensitivity flag according to the argument
   *
   * @param   list  the String containing the list of words.
   * @param   caseSensitive the boolean flag indicating if words in the list are case sensitive.
   */
  public IhsWordList(String list, boolean caseSensitive) {
    words_         = new Hashtable();
    list_          = list;
    caseSensitive_ = caseSensitive;

    // Splits on the default StringTokenizer delimiters (space, tab, newline, carriage return, form
    // feed). An empty or all-blank list yields no words, so every query returns -1.
    StringTokenizer st = new StringTokenizer(list);
    int position = 0;
    while (st.hasMoreTokens()) {
      String word = normalize(st.nextToken());
      // The position is the word's index in the list. A repeated word keeps the position of its
      // first occurrence. For example, "a b a" gives a=0 and b=1, so isFirst("a") is true.
      if (!words_.containsKey(word)) {
        words_.put(word, new Integer(position));
      }
      position++;
    }

    if (IhsRAS.traceOn(64, 16)) {
      IhsRAS.methodEntryExit(RAScon, list);
    }
  }

  /**
   * Determine if list contains the specified word.
   * Comparison is based on case sensitivity with which this instance was constructed.
   *
   * @param   word   the String containing the word whose presence in the word list is in question.
   * 
   * @return  true if the word list contains an occurrence of the specified word
   */
  public final boolean contains(String word) {
    return positionOf(word) != -1;
  }

  /**
   * Determine if the specified word is first in the list.
   * Assuming left to right ordering of the word list, is the
   * specified word first based upon case sensitivity in which
   * this instance was constructed?
   *
   * @param   word   the String containing the word whose presence first in the word list is in question.
   * 
   * @return  true if the word list has the specified word first.
   */
  public final boolean isFirst(String word) {
    // Position 0 belongs to the first word in the list.
    return positionOf(word) == 0;
  }

  /**
   * Main method available to test behavior of this class.
   * 
   * @param   args ignored since not needed by this class.
   */
  public static final void main(String[] args) {

    // Expected output: 0 for each spelling of tec, 2 for nv6000 with or without the trailing
    // blank, and -1 for squash.
    IhsWordList wl = new IhsWordList("tec ngmf nv6000");
    queryWord(wl, "TEC");
    queryWord(wl, "tec");
    queryWord(wl, "tEc");
    queryWord(wl, "nv6000");
    queryWord(wl, "nv6000 ");
    queryWord(wl, "squash");


  }

  /**
   * Normalize the specified word according to case sensitivity convention in which this instance was constructed.
   *
   * @param   word   the String containing the word whose case sensitivity is in question.
   * 
   */
  private final String normalize(String word) {
    // Stored and queried words pass through the same normalization. A case-insensitive list
    // therefore matches "tec", "TEC" and "tEc" alike, and surrounding blanks are ignored.
    return caseSensitive_ ? word.trim() : word.trim().toUpperCase();
  }

  /**
   * Get the i'th position of the specified word in a 0 base coordinate system from left to right in the word list
   * according to case sensitivity convention in which this instance was constructed.
   *
   * @param   word  the String containing the word whose position in the word list is of interest.
   * 
   * @return  the i'th position in a 0 base coordinate system if found.  Return '-1' otherwise.
   */
  public final int positionOf(String word) {
    Integer I = (Integer)words_.get(normalize(word));
    return I == null ? -1 : I.intValue();
  }

  /**
   * Method for debugging and testing of this class
   *
   * @param   list  the IhsWordList instance to be queried
   * @param   word  the String containing the word used to query the I'th occurrence
   * 
   */
  private final static void queryWord(IhsWordList list, String word) {
    int position = list.positionOf(word);
    System.out.println("positionOf(" + word + ")=" + Integer.toString(position));
  }

}
