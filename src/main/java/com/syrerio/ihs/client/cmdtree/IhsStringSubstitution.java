package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Substitutes one string for another.  This class takes a String and
 * performs substitution of a specified string with another string.
 * replaceString returns a String containing the results of the replacement.
*/
public class IhsStringSubstitution
{
  private static final String COPYRIGHT =
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  /**
   *  The class name of the current class
   */
  private static final String CLASS_NAME
                    = "IhsStringSubstitution";

  /**
   *  Constructor String definition
   */
  private static final String RASconstructor
                    = "IhsStringSubstitution:IhsStringSubstitution()";

  /**
   *  replaceString String definition
   */
  private static final String RASreplaceString
                    = "IhsStringSubstitution:replaceString";

  public IhsStringSubstitution(String processedStr)
  {
    //RAS
    processedStr_ = processedStr;

    if( IhsRAS.traceOn(4, 16) )
      IhsRAS.methodEntryExit(RASconstructor, CLASS_NAME,
        IhsRAS.toString(processedStr));
    //RAS end
  }

  /**
   * Field initializers run before the constructor body, so this empty string is always replaced by
   * the constructor argument.
   */
  private String processedStr_ = new String();

  /**
   * Returns a String with the matched substitution string in the processedStr
   * replaced with newStr.
   * @param oldStr         The String that will be replaced.
   * @param newStr         The String that will do the replacing.
   */
  public String replaceString(String oldStr, String newStr)
  {
    long rasTime2 = 0;

    //RAS
    boolean rasFlag = IhsRAS.traceOn(4, 2);

    if( rasFlag )
      rasTime2 = IhsRAS.methodEntry(RASreplaceString,
          IhsRAS.toString(oldStr), IhsRAS.toString(newStr));
    // RAS end

    String firstPart = "";
    String secondPart = "";
    String tempHolder = "";
    int found = 0;
    int next = 0;

    String processStringCopy = processedStr_;

    // oldStr must be non-empty: charAt(0) throws on "". Matching starts at each occurrence of its
    // first character.
    char firstChar = oldStr.charAt(0);

    while( (found = processStringCopy.indexOf(firstChar, next)) != -1)
    {

      //The first character is found; check whether the whole string matches here.

      if( processStringCopy.regionMatches(found, oldStr,0,oldStr.length()))
      {
        firstPart = processedStr_.substring(0,found);
        secondPart = processedStr_.substring(found+oldStr.length());
        processedStr_ = "";
        // Replaces inside processedStr_ itself, so repeated calls build on earlier results until
        // setString resets the text.
        processedStr_ = firstPart + newStr + secondPart;
        // Scanning resumes after the inserted text, so newStr is never re-matched. For example,
        // "aa" with "a" replaced by "ab" gives "abab", not an endless loop.
        next = found + newStr.length();
        processStringCopy = processedStr_;

      }
      else
      {
        // No full match here, so scanning moves on by one character.
        next = found +1;
      }
    }

    if( rasFlag )
      IhsRAS.methodExit(RASreplaceString, rasTime2,
          IhsRAS.toString(processedStr_));

    //RAS end
    return processedStr_;
  }

  public void setString(String newStr)
  {
    processedStr_ = newStr;
  }
}
