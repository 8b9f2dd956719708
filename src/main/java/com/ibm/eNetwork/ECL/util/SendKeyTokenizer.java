package com.ibm.eNetwork.ECL.util;

import com.ibm.eNetwork.ECL.ECLErr;

/**
  * SendKeyTokenizer class.
  * Functions that parse a send key string for VTTN, NETT and SNA
  */

public class SendKeyTokenizer
{
  private String sendString;
  private int stringIndex;
  private int stringLength;

  /**
   * className used as a prefix for the error identifiers of this class.
   */
  protected String className = getClass().getName();

  public SendKeyTokenizer()
  {
    // Starts empty: hasMoreTokens() is false and nextToken() returns null until a string is set.
    setSendKeyString(null);
  }

  /**
   * SendKeyTokenizer set string
   */
  public void setSendKeyString(String tokenString)
  {
    // A null string is treated as empty, so remainder() returns "" rather than failing.
    if (tokenString != null)
      stringLength = tokenString.length();
    else
      stringLength = 0;
    sendString = tokenString;
    // Setting a string always restarts tokenizing from its first character.
    stringIndex = 0;
  }

  /**
   * SendKeyTokenizer get the remaining string that has not been tokenized
   */
  public String remainder()
  {
    if (stringIndex < stringLength)
      return (sendString.substring(stringIndex));
    else
      return "";
  }

  /**
   * SendKeyTokenized tests to see if there are any more tokens.
   */
  public boolean hasMoreTokens()
  {
    boolean ret = true;
    if (stringLength > stringIndex)
    {
      ret = true;
    }
    else
    {
      ret = false;
    }
    return ret;
  }

  /**
   * SendKeyTokenized returns the next sendkey token from the String.
   * @exception com.ibm.eNetwork.ECL.ECLErr.
   */
  public String nextToken() throws ECLErr
  {
    String ret = null;

    // Returns null once the string is used up.
    if (stringLength > stringIndex)
    {
      StringBuffer buf = new StringBuffer(stringLength);
      char nextCharacter = sendString.charAt(stringIndex);

      switch (nextCharacter) {
        // A '[' token runs through the first ']' and keeps both brackets, e.g. "[enter]ab" gives
        // "[enter]", "a", "b"; a '[' met inside is kept as plain text.
        case '[' :
          buf.append(nextCharacter);
          stringIndex++;

          if (stringIndex >= stringLength)
          {
            throw new ECLErr(className + ":1" , "ECL0012", 1);
          }
          else
          {
            char col = sendString.charAt(stringIndex);

            // "[[" is an escaped bracket and yields the single token "[".
            if (col != '[')
            {
              boolean done = false;
              while (!done)
              {
                if (col == ']')
                {
                  buf.append(col);
                  stringIndex++;
                  done = true;
                }
                else
                {
                  buf.append(col);
                  stringIndex++;

                  if (stringIndex >= stringLength)
                  {
                    throw new ECLErr(className + ":2" , "ECL0012", 1);
                  }

                  col = sendString.charAt(stringIndex);
                }
              }
            }
            else
            {
              // two consecutive brackets, strip out one and keep the other.
              stringIndex++;
            }
          }
          break;
        // A ']' outside brackets must be doubled: "]]" yields "]", and a lone ']' throws.
        case ']' :
          stringIndex++;
          if (stringIndex >= stringLength)
          {
            throw new ECLErr(className + ":3" , "ECL0012", 1);
          }
          char bracket = sendString.charAt(stringIndex);
          if (bracket == ']')
          {
            buf.append(bracket);
            stringIndex++;
          }
          else
          {
            throw new ECLErr(className + ":4" , "ECL0012", 1);
          }
          break;
        default :
          buf.append(nextCharacter);
          stringIndex++;
          break;
      }

      if (buf != null)
      {
        ret = new String(buf);
      }
    }

    return ret;
  }

}
