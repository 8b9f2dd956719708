/*
 * Parses RCM text into IhsRCMCollection elements. parse splits the input into lines, skips lines
 * starting with '*', joins continuation lines that end in ',' or '||,', and hands each complete
 * statement to parseStatement. parseStatement copies the statement into the static statement_
 * field and consumes it from the left, calling getKeyword for the text before '=' and getValue for
 * the value after it. The first keyword and value give the card name and the element's name; later
 * pairs set the type, the filter flags and the display status list. Cards are looked up in the
 * IhsRCMDictionary singleton that parse stores in dictionary_.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class IhsRCMBVParser
{
  /**
   * RAS data members
   */

  private static final String CLASS_NAME = "IhsRCMBVParser";
  private static final String RASrcmParser = CLASS_NAME + ":" + CLASS_NAME;
  private static final String RASparse = CLASS_NAME + ":parse()";
  private static final String RASparseStatement = CLASS_NAME + ":parseStatement()";

  /**
   * Set by parse and read by parseStatement for card lookups; this static field is shared by every
   * caller.
   */
  static IhsRCMDictionary dictionary_;
  /**
   * Unconsumed remainder of the statement being parsed; getKeyword and getValue each remove what
   * they return from its front, so the order of their calls decides what each one reads.
   */
  static String statement_;

  /**
   * All members are static, so no instance is ever created.
   */
  private IhsRCMBVParser()
  {
  }

  /**
   * Returns the text before the first '=', trimmed and upper-cased, and leaves statement_ holding
   * the trimmed text after that '='. With "AGG=MyAgg,TYPE=X" it returns "AGG" and leaves
   * "MyAgg,TYPE=X". With no '=' the whole statement is returned and statement_ becomes empty. An
   * empty statement_ makes nextToken throw NoSuchElementException.
   */
  public static String getKeyword()
  {
    String s = new StringTokenizer(statement_, "=").nextToken();
    // The keyword plus its '=' reaches the end of the statement, as in "AGG=" or a statement with
    // no '=', so nothing is left.
    if( (s.length() + 1) >= statement_.length() )
    {
      statement_ = "";
    }
    else
    {
      statement_ = statement_.substring(s.length() + 1).trim();
    }
    statement_.trim();
    return s.trim().toUpperCase();
  }

  /**
   * Removes one value from the front of statement_ and returns it trimmed. A value that starts
   * with a double quote, apostrophe, '(', '/' or '\' runs to the next matching delimiter (')' for
   * '('), and both delimiters are kept: "(1,2,3),MF=ON" returns "(1,2,3)" and leaves "MF=ON". Any
   * other value runs to the next comma: "MyAgg,TYPE=X" returns "MyAgg" and leaves "TYPE=X". An
   * empty statement_ yields "".
   */
  public static String getValue()
  {
    int endDelim_ = 0;
    char end = 32;
    String returnValue = new String("");

    if( statement_.length() > 0 )
    {
      end = statement_.charAt(0);
      if( (end == '\'') || (end == '"') || (end == '(') || (end == '/') || (end == '\\') )
      {
        char start = end;
        if( end == '(' )
          end = ')';

        // if the first character is a delimiter
        // extract the value up to the closing delimiter, keeping both delimiters
        statement_ = statement_.substring(1);
        String temp = String.valueOf(end);
        StringTokenizer ststoken = new StringTokenizer(statement_, temp);
        if( ststoken != null )
        {
          // Without a closing delimiter the rest of the statement becomes the value and the
          // closing delimiter is still appended, so "'abc" returns "'abc'".
          int close = statement_.indexOf(end);
          temp = close < 0 ? statement_ : statement_.substring(0, close);
          statement_ = close < 0 ? "" : statement_.substring(close + 1);
          returnValue = new StringBuffer().append(start).append(temp).append(end).toString();
        }
      }
      else
      {
        // else terminated is by comma
        StringTokenizer ststoken = new StringTokenizer(statement_, ",");
        if( ststoken != null )
        {
          int comma = statement_.indexOf(',');
          returnValue = comma < 0 ? statement_ : statement_.substring(0, comma);
          // Only the value is cut off; the comma stays in front and is removed by the step below.
          statement_ = statement_.substring(returnValue.length());
        }
      }
    }

    // Remove any leading or trailing white space
    statement_ = statement_.trim();
    returnValue = returnValue.trim();

    // Remove a leading comma
    if( statement_.length() > 0 && statement_.charAt(0) == ',' )
      statement_ = statement_.substring(1);

    return returnValue;
  }

  /**
   * Adds elements to rcmcol and always returns 0. A statement is passed on only when the next line
   * that does not continue it arrives, or when the input ends.
   */
  public static int parse(String file, IhsRCMCollection rcmcol)
  {
    final String methodName = RASparse;
    boolean tracing = IhsRAS.traceOn(32768, 2);
    long token = 0;
    if( tracing )
    {
      token = IhsRAS.methodEntry(methodName);
    }

    dictionary_ = IhsRCMDictionary.getSingleton();

    boolean done = false;
    String line = new String("");
    String prevLine = new String("");
    // After resetSyntax every character is a word character except CR and LF, which become
    // whitespace. Each token is therefore one whole line, and blank lines are dropped.
    StreamTokenizer st = new StreamTokenizer(new StringReader(file));
    st.resetSyntax();
    st.wordChars(0, 0xFF);
    st.whitespaceChars(10, 10);
    st.whitespaceChars(13, 13);
    st.eolIsSignificant(false);

    while( !done )
    {
      try
      {
        switch( st.nextToken() )
        {
          case StreamTokenizer.TT_WORD:
            line = st.sval;
            line = line.trim();
            // Lines whose first non-blank character is '*' are comments and are skipped. They do
            // not end a pending statement, so a comment between a line ending in ',' and its
            // continuation is passed over.
            if( line.length() > 0 && !"*".equals(line.substring(0, 1)) )
            {
              if( prevLine.length() > 0 )
              {
                // A trailing "||," is dropped and the next line is joined on directly:
                // "NAME=ab||," followed by "cd,TYPE=T" gives "NAME=abcd,TYPE=T".
                if( prevLine.length() > 3 && prevLine.endsWith("||,") )
                {
                  prevLine = new StringBuffer().append(prevLine.substring(0,
                          prevLine.length() - 3)).append(line).toString();
                }
                else if( prevLine.charAt(prevLine.length() - 1) == ',' )
                {
                  // A trailing comma is kept and the next line is appended: "AGG=X," followed by
                  // "TYPE=T" gives "AGG=X,TYPE=T".
                  prevLine = new StringBuffer().append(prevLine).append(line).toString();
                }
                else
                {
                  // The pending statement is complete, so it is parsed before the new line starts
                  // the next one.
                  parseStatement(prevLine, rcmcol);
                  prevLine = line;
                }
              }
              else
                prevLine = line;
            }
            break;
          case StreamTokenizer.TT_EOF:
            done = true;
            break;
          default:
            break;
        }
      }
      catch( IOException ioe )
      {
      }

    }

    // commit the last statement
    if( prevLine.length() > 0 )
      parseStatement(prevLine, rcmcol);

    if( tracing )
    {
      IhsRAS.methodExit(methodName, token);
    }

    return 0;

  }

  /**
   * Parses one joined statement of the form card=name,key=value,... It appends one
   * IhsRCMCollectionElement to rcmcol when the card resolves in the dictionary or rcmcol is still
   * empty, and always returns 0.
   */
  public static int parseStatement(String inputLine, IhsRCMCollection rcmcol)
  {
    final String methodName = RASparseStatement;
    String cardName = null;
    String myName = null;
    String type = null;
    String rightSide = null;
    String leftSide = null;
    Vector statusInts = new Vector();
    // Filter settings are 1 for ON, 2 for OFF, 0 for IGNORE, and -1 when the keyword is absent or
    // has any other value. Matching is case-sensitive, so "on" leaves -1.
    int mf = -1;
    int aipf = -1;
    int tif = -1;
    int sf = -1;
    int nmf = -1;
    boolean traceOn = IhsRAS.traceOn(32768, 32);

    statement_ = new String(inputLine);
    // Stays true until a status-list token parses as an integer. It separates a missing list,
    // which later becomes null, from a list that yielded no usable values.
    boolean statusIntsMissing = true;

    // The first pair is special: its keyword is the card name and its value is the element's name.
    cardName = getKeyword();
    myName = getValue();
    if( traceOn )
    {
      IhsRAS.trace(methodName, new StringBuffer().append("card: [").append(cardName).append("]").
              toString());
      IhsRAS.trace(methodName, new StringBuffer().append("name: [").append(myName).append("]").
              toString());
    }
    // Each pass consumes one key=value pair. Keywords come back upper-cased, so "type=x" matches
    // TYPE. Unknown keywords are only traced.
    while( !statement_.equals("") )
    {
      leftSide = getKeyword();

      if( traceOn )
        IhsRAS.trace(methodName, new StringBuffer().append("leftSide : [").append(leftSide).append(
                "]").toString());

      rightSide = getValue();
      if( traceOn )
        IhsRAS.trace(methodName, new StringBuffer().append("rightSide: [").append(rightSide).append(
                "]").toString());

      if( leftSide != null )
      {
        if( leftSide.equals("TYPE") )
        {
          // The type value is upper-cased, unlike the filter values.
          if( rightSide != null )
            type = rightSide.toUpperCase();

          if( traceOn )
            IhsRAS.trace(methodName, new StringBuffer().append("type: [").append(type).append("]").
                    toString());
        }
        else if( leftSide.equals("RCM_DISPLAY_STATUS_LIST") )
        {
          // Now do all of the display list status processing.
          if( rightSide != null )
          {
            // Assume that if the paren was there, it was balanced...
            if( rightSide.length() > 2 )
            {
              // Drops the first and last characters, taken to be the parentheses, then splits on
              // commas. "(1,-1,x)" gives 1, which is kept, -1, which is parsed but dropped, and x,
              // which fails to parse and is skipped. Tokens are not trimmed, so " 2" is skipped as
              // well. A list of two characters or fewer, such as "()", is ignored entirely.
              rightSide = rightSide.substring(1, rightSide.length() - 1);
              StringTokenizer ststoken = new StringTokenizer(rightSide, ",");
              while( ststoken.hasMoreTokens() )
              {
                try
                {
                  Integer i = new Integer(ststoken.nextToken());
                  if( traceOn )
                    IhsRAS.trace(methodName, new StringBuffer().append("Found status int of ").append(
                            i.intValue()).toString());
                  if( i.intValue() > -1 )
                    statusInts.addElement(i);
                  // Set even for negative values, so a list holding only negatives yields an empty
                  // but present list.
                  statusIntsMissing = false;
                }
                catch( NumberFormatException nfe )
                {
                }
              }
            }
            else
            {
              if( traceOn )
                IhsRAS.trace(methodName,
                        "Right side didn't have enough information to parse status ints...");
            }
          }
          else
          {
            if( traceOn )
              IhsRAS.trace(methodName, "The display status list appears to be null.");
          }
        }
        else if( leftSide.equals("MF") )
        {
          if( rightSide != null )
          {

            if( rightSide.equals("ON") )
              mf = 1;
            else if( rightSide.equals("OFF") )
              mf = 2;
            else if( rightSide.equals("IGNORE") )
              mf = 0;
          }
        }
        else if( leftSide.equals("AIPF") )
        {
          if( rightSide != null )
          {
            if( rightSide.equals("ON") )
              aipf = 1;
            else if( rightSide.equals("OFF") )
              aipf = 2;
            else if( rightSide.equals("IGNORE") )
              aipf = 0;
          }
        }
        else if( leftSide.equals("TIF") )
        {
          if( rightSide != null )
          {
            if( rightSide.equals("ON") )
              tif = 1;
            else if( rightSide.equals("OFF") )
              tif = 2;
            else if( rightSide.equals("IGNORE") )
              tif = 0;
          }
        }
        else if( leftSide.equals("SF") )
        {
          if( rightSide != null )
          {
            if( rightSide.equals("ON") )
              sf = 1;
            else if( rightSide.equals("OFF") )
              sf = 2;
            else if( rightSide.equals("IGNORE") )
              sf = 0;
          }
        }
        else if( leftSide.equals("NMF") )
        {
          if( rightSide != null )
          {
            if( rightSide.equals("ON") )
              nmf = 1;
            else if( rightSide.equals("OFF") )
              nmf = 2;
            else if( rightSide.equals("IGNORE") )
              nmf = 0;
          }
        }
        else
        {
          if( traceOn )
            IhsRAS.trace(methodName, new StringBuffer().append("Did not know how to handle keyword ["
                    + leftSide).append("]").toString());
        }
      }
    }

    if( type == null )
      type = new String("");

    // Looks the card up by card name and type first, then by type alone.
    int cardIndex = dictionary_.lookup(cardName, type);

    if( cardIndex == -1 )
      cardIndex = dictionary_.lookup(type);

    // An unresolved card is dropped unless rcmcol is empty. The first statement is therefore
    // always added, with index -1 when it does not resolve.
    if( (cardIndex == -1) && (rcmcol.numElements() != 0) )
    {
      if( traceOn )
        IhsRAS.trace(methodName, "Seek returned null.");
    }
    else
    {
      IhsRCMCollectionElement ele = cardIndex != -1 ? new IhsRCMCollectionElement(cardIndex) : new IhsRCMCollectionElement(
              -1);
      String strippedMyName = null;

      if( myName != null )
        strippedMyName = new String(myName);
      else
        strippedMyName = new String("");

      // A name of one character or none sets no names. A name starting with '=' uses the DRN
      // scheme with the '=' stripped, so "AGG==drn1" gives the name "=drn1" and the DRN "drn1".
      // Any other name uses the MyName scheme as written.
      if( strippedMyName.length() > 1 )
      {
        if( strippedMyName.substring(0, 1).equals("=") )
        {
          ele.setNames(strippedMyName.substring(1, strippedMyName.length()),
                  IhsRCMCollectionElement.NAME_DRN);
          ele.setNamingScheme(IhsRCMCollectionElement.NAME_DRN);
        }
        else
        {
          ele.setNames(myName, IhsRCMCollectionElement.NAME_MY_NAME);
          ele.setNamingScheme(IhsRCMCollectionElement.NAME_MY_NAME);
        }
      }

      ele.setFilters(mf, tif, aipf, sf, nmf);

      // When no status values were kept, a missing list is passed on as null, and a present list
      // that yielded nothing is passed on as an empty Vector, traced as 'any'.
      if( statusInts.size() == 0 )
      {
        if( traceOn )
          IhsRAS.trace(methodName, "statusInts is zero.  check for defaults...");
        if( statusIntsMissing == true )
        {
          statusInts = null;
          if( traceOn )
            IhsRAS.trace(methodName, "status ints need to be defaulted.");
        }
        else if( traceOn )
          IhsRAS.trace(methodName, "status ints need to be set to 'any'.");
      }

      ele.setStatusInts(statusInts);

      if( type != null )
      {
        // Only the first element, added to an empty collection, sets the collection's DRT from
        // this statement's type, which is "" when TYPE was absent.
        if( rcmcol.numElements() == 0 )
        {
          rcmcol.setDRT(type);
        }
      }

      rcmcol.addElement(ele);
    }
    return 0;
  }
}
