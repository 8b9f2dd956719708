package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Vector;

/**
 * A search algorithm that matches search text provided by the user,
 * which may contain * wildcards, against a set of strings.
 */

public class SearchUtil
{
  /**
   * The two-argument constructor serves parse(); the one-argument constructor serves
   * setSearchText() and isMember().
   */
  String searchString = "";
  Vector resultSet;
  Vector subStrings;
  Vector srchStrings;
  String searchSet[];
  final char asterick = '*';
  String inText = "";
  boolean returnAll       = false;
  boolean nonAsterickSearch = false;
  boolean asterickInBack    = false;
  boolean asterickInFront   = false;

  int numberOfAstericks;

  public SearchUtil(String searchString, String searchSet[])
  {
    this.searchString = searchString;
    this.searchSet = searchSet;
    resultSet = new Vector();
    subStrings = new Vector();
  }

  /**
   * "ab*" gives pieces ["ab"] with one asterisk at index 2, so it is a prefix test. "*ab" is a
   * suffix test. "a*b" uses the general match.
   */
  public SearchUtil(String searchArg)
  {
    returnAll = false;
    searchString = searchArg;
int indx = 0;
 
    if(searchString.length() == 1 && searchString.equals("*"))
      returnAll = true;

    if((indx = searchString.indexOf("*")) < 0)
      nonAsterickSearch = true;

    srchStrings = setupSrchStrings();


    if(srchStrings.size() == 1 && numberOfAstericks == 1)
    {
      if(indx == 0)
        asterickInFront = true;
      else
        asterickInBack  = true;  
    }
 
  }

  /**
   * isMember shortens inText as it matches, so set the text before every call.
   */
  public void setSearchText(String text) 
  { 
    inText = text;
    numberOfAstericks = 0;
  }

  /** 
   * Returns the characters of the search string before the first asterick (*),
   * or "*" if it starts with one, and removes them from the search string.
   */ 
  public String getInitialChars()
  {
    StringBuffer stringBuf = new StringBuffer(0);
    for(int i = 0; i < searchString.length(); i++)
    {
      // an asterick ends the initial characters
      if(searchString.charAt(i) == asterick) 
        break; 
      else  
        stringBuf.append(searchString.charAt(i));
    } 

    if(stringBuf.length() > 0)
    {
      searchString = searchString.substring(stringBuf.length());
      return stringBuf.toString();
    }
    else
    {
      searchString = searchString.substring(1);
      return asterick+"";   
    }
  }

  /**
   * Splits on '*', drops empty pieces and counts the asterisks: "*a**b" gives ["a", "b"] and 3.
   */
  private Vector setupSrchStrings()
  {
    Vector vect = new Vector();
    String tmpStr = searchString;
    int curLoc = 0;
 
    while(curLoc >= 0) { 
      curLoc = tmpStr.indexOf(asterick);
      if(curLoc >= 0)
      {
        numberOfAstericks++;
        String part = tmpStr.substring(0,curLoc);
        if(part.length() > 0) vect.addElement(part);
        tmpStr = tmpStr.substring(curLoc + 1);
      }
    }    

    if(tmpStr.length() > 0) vect.addElement(tmpStr);

    return vect;
  }

  private int isIndexOf(String searchStr)
  {
    return inText.indexOf(searchStr);
  }
     
 
  /**
   * Returns true iff the searchArg returns a match.
  */
  public boolean isMember()
  {
    if(returnAll)
      return true;

    if(nonAsterickSearch) 
      return inText.equals(searchString);
     
    if(asterickInBack) 
      return inText.startsWith(srchStrings.elementAt(0).toString());

    if(asterickInFront) 
      return inText.endsWith(srchStrings.elementAt(0).toString());

    // Each piece must appear in order in what is left of the text. For "a*b*c" against "xaybzc",
    // the matches leave "ybzc", then "zc", and "c" ends the text, so the result is true.
    int previous = 0;
    int current  = 0;

    for(int i = 0; srchStrings != null && i < srchStrings.size(); i++) {
      if((current=isIndexOf(srchStrings.elementAt(i).toString())) < 0)
        return false;

      previous=current+srchStrings.elementAt(i).toString().length();
      inText = inText.substring(previous);
      if( i == srchStrings.size()-1) return true;
    } 

    if(inText.length() > 0 && searchString.endsWith("*"))  return true;
    return false;
  }


  /**
   * Returns the next character of the search argument and removes it.
   *
   */
  public String getNextChar()
  {
    // Throws StringIndexOutOfBoundsException on an empty search string; parse() calls it only
    // while the string is non-empty.
    String nextCh = searchString.substring(0,1);
    searchString = searchString.substring(1);
    return nextCh;
  }

  /**
   * Fills resultSet with the strings in searchSet that start with srchString,
   * and subStrings with their lowercase remainders.
   */
  public void initializeVectors(String srchString)
  {
    // With "*", every entry is kept and its whole text (lowercased) is matched. Otherwise only
    // entries with the prefix are kept, with the prefix removed. resultSet and subStrings stay
    // index-aligned.
    for(int i = 0; i < searchSet.length; i++)
    {
      /** Need to build a new Vector to return to the calling program.  The strings must
      *  start with the initial characters.
      */
      if(searchSet[i].startsWith(srchString) || srchString.equals("*"))
        resultSet.addElement(searchSet[i]);

      if(searchSet[i].startsWith(srchString))
      {
        subStrings.addElement(searchSet[i].substring(srchString.length()).toLowerCase());
      }
      else if(srchString.equals("*"))
      {
        subStrings.addElement(searchSet[i].toLowerCase());
      }
    }
    resultSet.trimToSize();
    subStrings.trimToSize();
  }

  /**
   * Iterates through the search character by character, removing characters from the strings in subStrings as they
   * are matches for non-asterick characters.
   */
  public Vector parse()
  {
    initializeVectors(getInitialChars());
    String nextString;
    String addString;
    String nextChar;
    while(searchString.length() > 0)
    { 
      nextChar = getNextChar().toLowerCase();
      System.out.println(nextChar+" the remaining string "+searchString);
      // don't actually do anything if the next char is an asterick
      if(nextChar.charAt(0) != asterick)
      {
        for(int i = 0; i < subStrings.size(); i++)
        { 
          nextString = (String)subStrings.elementAt(i);
          if(nextString != null)
          { 
            char[] ar = new char[nextString.length()];
            nextString.getChars(0,nextString.length(),ar,0);
            System.out.println("Before "+new String(ar)+" compareto "+nextChar.charAt(0));

            char newAr[] = compare(nextChar.charAt(0),ar);
            System.out.println("After "+new String(newAr));
            addString = new String(newAr);
            System.out.println("The searchstring is "+searchString+"The addString is "+addString);
            subStrings.setElementAt(newAr.length > 0 ? addString.substring(1) : null,i);
            // On the last search character, an entry that does not end with it is rejected by
            // clearing it.
            if(searchString.length() == 0 && !addString.endsWith(nextChar)) 
              subStrings.setElementAt(null,i);
          }
        }
      }
    }

    return returnResults();
  }

  /**
   * Returns the search results to the calling program.
   */
  public Vector returnResults()
  {
    // A null substring marks a rejected entry. Index i in subStrings belongs to index i in
    // resultSet.
    Vector realResultSet = new Vector();
    for(int i = 0; i < subStrings.size(); i++)
    {
      System.out.println(subStrings.size()+"   "+resultSet.size()); 
      if(subStrings.elementAt(i) != null)
        realResultSet.addElement(resultSet.elementAt(i));
    }
    return realResultSet;
  }


  /**
   * Returns the string that results from removing the front characters of arg that 
   * do not match argCh.
   */
  public char[] compare(char argCh, char arg[])
  {
    // 'c' with "abcd" gives "cd". No match gives an empty array, which later counts as rejected.
    char returnAr[] = new char[0];
    for(int i = 0; i < arg.length; i++)
      if(arg[i] == argCh) 
      { 
        returnAr = new char[arg.length - i];
        System.arraycopy(arg,i,returnAr,0,returnAr.length);
        i = arg.length + 10;
      }
    return returnAr;
  }
}
