package com.syrerio.ihs.reuse.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Similar to a string tokenizer, but lets you query if a word
 * is contained in the list and the position of the word in the list.
 *
 * Words are compared ignoring case unless the list is created case sensitive.
 */
public class IhsWordList
{
   private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp\n0000-XXX\n(c)Example Corp.\nAll rights reserved";

   private static final String CLASS_NAME = "IhsWordList";

   private static final String RAScon = "IhsWordList:IhsWordList";

   private boolean caseSensitive_;
   private Hashtable words_ = new Hashtable();
   private String list_;

   public IhsWordList(String delimitedWords)
   {

      this(delimitedWords, false);

   } // IhsWordList


   public IhsWordList(String delimitedWords, boolean caseSensitive)
   {

      list_ = delimitedWords;
      caseSensitive_ = caseSensitive;
      // StringTokenizer splits on blanks, tabs, newlines, carriage returns and form feeds; an
      // empty or all-blank string gives a list that matches no word.
      StringTokenizer st = new StringTokenizer(delimitedWords);
      while (st.hasMoreTokens())
      {
         String nextWord = st.nextToken();
         // The position is the count of entries stored so far, so "tec ngmf nv6000" maps TEC to 0,
         // NGMF to 1 and NV6000 to 2.
         if (!words_.containsKey(normalize(nextWord)))
         {
            words_.put(normalize(nextWord), new Integer(words_.size()));
         }
      }

      if (IhsRAS.traceOn(64, 16))
      {
         IhsRAS.methodEntryExit(RAScon, delimitedWords);
      }
   } // IhsWordList


   /**
    * Returns true if the delimitedWords list supplied to the constructor
    * contains the word specified here.
    */
   public final boolean contains(String word)
   {

      return positionOf(word) != -1;

   } // contains


   /**
    * Is this word the first in the delimitedWords list that the user supplied?
    */
   public final boolean isFirst(String word)
   {

      return positionOf(word) == 0;

   } // isFirst


   public final static void main(String[] args)
   {

      // Expected output: TEC, tec and tEc at 0, nv6000 at 2 with or without the trailing blank,
      // squash at -1.
      IhsWordList wordList = new IhsWordList("tec ngmf nv6000");
      queryWord(wordList, "TEC");
      queryWord(wordList, "tec");
      queryWord(wordList, "tEc");
      queryWord(wordList, "nv6000");
      queryWord(wordList, "nv6000 "); // trailing blank
      queryWord(wordList, "squash");

   } // main


   /**
    * Apply any transforms to the word before hashing it.
    * This is done both to the word in the list and the word the caller supplies.
    */
   private final String normalize(String word)
   {

      // Stored words and looked-up words go through the same trim and case fold, so "tEc " finds
      // TEC. Case folding uses the default locale. A null word throws here.
      String result = word.trim();

      if (caseSensitive_ == false)
      {
         result = result.toUpperCase();
      }

      return result;

   } // normalize


   /**
    * Returns the zero-based position in the delimitedWords list of the word.
    * The first word in the list is at zero.
    * The second word in the list is at one.
    * etc.
    *
    * Returns -1 if the word is not in the list.
    */
   public final int positionOf(String word)
   {

      Integer theInt = (Integer) words_.get(normalize(word));
      int result = (theInt == null) ? -1 : theInt.intValue();

      return result;
   } // positionOf


   private final static void queryWord(IhsWordList wordList, String word)
   {

      int pos = wordList.positionOf(word);
      System.out.println("positionOf(" + word + ")=" + Integer.toString(pos));

   } // queryWord

} // class IhsWordList
