package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.text.ParseException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Common utility routines to obtain java.util.Properties objects.
 */
public class IhsPropertiesUtil
{

   /*-----------------------------------------------------------------------------*/
   private static final String copyright =
      "Licensed Materials-Property Acme Corp\n5697-GEM\n(c)Acme Corp 1997,2001\nAll rights reserved";
   /*-----------------------------------------------------------------------------*/

   public static final String
      DEFAULT_DELIMITERS = "=;\" ";

   /**
    * Reserved keys. A parsed pair that uses one of these names shares the key with the entry this
    * class writes itself.
    */
   public static final String
      KEY_ORIGINATOR     = "__keyValueString__",
      KEY_PARSE_ERROR    = "__kvParseError__";

   public static final String
      DEFAULT_VALUE      = "";

   /**
    * <b>Stateless function</b>:
    * Constructs a new "Properties" object from the given
    * key-value string.
    *
    * @param    aKVList the key-value string (must not be null)
    * @return   Properties - new properties object
    *
    * <br><b>Notes</b>:
    * <ol>
    * <li> Keys and values are separated by "=", and each pair is
    *      followed by a single delimiter such as ";".
    *      A value may be enclosed in double quotes; a quote inside a
    *      quoted value can be escaped with a backslash.
    * <li> Parsing stops at the first malformed key-value pair
    * <li> The (trimmed) key-value string is always
    *      added to the properties object using
    *      the key
    *      {@link #KEY_ORIGINATOR <code>KEY_ORIGINATOR</code>}
    * <li> Errors are always noted in the properties object
    *      using the reserved key
    *      {@link #KEY_PARSE_ERROR <code>KEY_PARSE_ERROR</code>}
    * </ol>
    */
   public static final Properties fromKeyValueString(String aKVList)
   {
      return(parseKeyValueString(aKVList, DEFAULT_DELIMITERS));
   }

   /**
    * <b>Stateless function</b>:
    * Constructs a new "Properties" object from the given
    * key-value string.
    *
    * @param    aKVList the key-value string (must not be null)
    * @return   Properties - new properties object
    *
    * <br><b>Notes</b>:
    * <ol>
    * <li> This function assumes that the first word found in the string
    * (up to the first space) is the name of the feature; only the text
    * after it is parsed as key-value pairs.
    * </ol>
    */
   public static final Properties fromWordKeyValueString(String aKVList)
   {
      // Only a space ends the leading word; a tab or "=" does not.
      final int
         l = aKVList.indexOf(" ");

      // The leading space stays in the substring and is removed by the trim in
      // parseKeyValueString. With no space the whole string is parsed, so "ping" alone gives a
      // parse error because no "=" follows the key.
      return(parseKeyValueString(l==-1?aKVList:aKVList.substring(l), DEFAULT_DELIMITERS));
   }

   /**
    * <b>Stateless function</b>:
    * Constructs a new "Properties" object.
    * Common utility routine.
    *
    * @param    aKVList the key-value string (must not be null)
    * @param    aDelimiterString the delimiter characters for the tokenizer
    * @return   Properties - new properties object
    */
   private static final Properties parseKeyValueString(String aKVList, String aDelimiterString)
   {
      final Properties
         result = new Properties();

      final String
         fixed  = aKVList.trim();

      final StringTokenizer
         kvTokenizer = new StringTokenizer(fixed, aDelimiterString, true);

      String
         token  = null;

      String
         key    = " ",
         nextToken = " ";

      // Stored before parsing so it is present even when parsing fails. A parsed pair named
      // KEY_ORIGINATOR replaces it.
      result.put(KEY_ORIGINATOR, fixed);

      // Note that the tokenizer also returns the delimiters as tokens
      try
      {
         while (kvTokenizer.hasMoreTokens())
         {
            // 1. Get the key
            key = kvTokenizer.nextToken().trim();

            // 2. Verify that the next token is the delimiter
            // Get the next token
            token = (kvTokenizer.hasMoreTokens()) ? kvTokenizer.nextToken() :
               "";

            // Verify that it is the delimiter string
            if (!token.equals("="))
            {
               // Caught below. Pairs stored before the bad one are kept, and nothing after it is
               // parsed.
               throw new ParseException(
                  "kvList=[" + fixed + "]\n" +
                  "key=[" + key + "]\n" +
                  "token=[" + token + "]", 0);
            }

            // 3. Get the value, which might be
            //      a) a simple token, no whitespace, or
            //      b) a quoted token that might have whitespace
            //      c) pathological input - no value
            // Get the next token
            token = (kvTokenizer.hasMoreTokens()) ? kvTokenizer.nextToken() :
               "";
            // An empty unquoted value: the token read is already the pair separator.
            final boolean
               separatorTaken = token.equals(";");
            if (separatorTaken)
               token = "";

            // A quoted value keeps every token up to the closing quote, delimiters included. For
            // example, b="x y" gives "x y".
            if (token.equals("\""))
            {
               boolean
                  endQuote = false;
               token = "";

               // Collect everything up to the next quote character
               nextToken = (kvTokenizer.hasMoreTokens()) ? kvTokenizer.nextToken() :
                  "";
               endQuote = nextToken.equals("\"");
	  
               // An unterminated quote ends at the end of the string and keeps the remaining text
               // without an error.
               while (!endQuote && !nextToken.equals(""))
               {
                  token = token+nextToken;
                  nextToken = (kvTokenizer.hasMoreTokens()) ? kvTokenizer.nextToken() :
                     "";
                  // The closing quote is left in nextToken and not appended, so the read below
                  // consumes the delimiter after it.
                  endQuote = nextToken.equals("\"");

                  // Quoted quote?  Merge and continue
                  // The quote char can be escaped with a backslash
                  if (endQuote && token.endsWith("\\"))
                  {
                     endQuote = false;
                     // Only the backslash is dropped; the quote is appended on the next pass. For
                     // example, "say \"hi\"" gives: say "hi".
                     token =  token.substring(0, token.length() -1);
                  }
               }
            }

            // Skip the delimiter that follows the value
            // Get the next token
            if (!separatorTaken)
               nextToken = (kvTokenizer.hasMoreTokens()) ? kvTokenizer.nextToken() :
                  "";
            // With nothing after "=", the key is stored with an empty value.
            result.put(key, token);
         }
      }
      catch (Exception e)
      {
         // Replaces the originator entry if a key named KEY_PARSE_ERROR was parsed earlier.
         result.put(KEY_PARSE_ERROR, e.toString());
         if (IhsRAS.traceOn(256, 32))
         {
            result.list(System.err);
            e.printStackTrace(System.err);
         }
      }
      return(result);
   }
} // End of public class IhsPropertiesUtil
