/*
 * Holds one search request: its text and the case and whole-word options.
 */
package jHelp;

class htmlSearchData
{
  String searchText;
  boolean matchCase, wholeWord;

  htmlSearchData (String s, boolean mc, boolean ww)
  {
    searchText = s;
    matchCase = mc;
    wholeWord = ww;
  }
}
