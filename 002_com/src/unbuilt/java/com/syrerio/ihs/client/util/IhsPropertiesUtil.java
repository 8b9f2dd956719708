package com.syrerio.ihs.client.util;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.text.ParseException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This basic utility class builds a Properties object
 * from a delimited set of key/value pairs.
 * 
 */
public class IhsPropertiesUtil
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n(c)IBM Corp. 1997,2002\n" +
    "All rights reserved";
  
  /**
   * The tokenizer is built with returnDelims true, so each of '=', ';', '"' and ' ' comes back as
   * its own token. The parser depends on seeing "=" and the quote as tokens.
   */
  public static final String DEFAULT_DELIMITERS  = "=;\" "; 
  public static final String KEY_ORIGINATOR  = "__keyValueString__";
  public static final String KEY_PARSE_ERROR = "__kvParseError__";
  public static final String DEFAULT_VALUE   = "";
  
  /**
   ***************************************************************************
   * Parse string and return a Properties object.
   *
   * @param keyValueString  Key value string
   *
   * @return  if successful, Properties containing the pairs from the string;
   * otherwise the properties returned
   * contains the exception name under the error text key.
   ***************************************************************************
   */
  public final static Properties fromKeyValueString(String keyValueString)
  {
  return parseKeyValueString(keyValueString, DEFAULT_DELIMITERS);
  }
  
  /**
   ***************************************************************************
   * Parse the first word of the string and return a Properties object 
   * containing the subsequent pairs.
   *
   * @param wordKeyValueString  Key value string
   *
   * @return  if successful, Properties containing the pairs from the string;
   * otherwise the properties returned
   * contains the exception name under the error text key.
   ***************************************************************************
   */
  public final static Properties
    fromWordKeyValueString(String wordKeyValueString)
  {
  // Everything before the first space is dropped. The kept part starts with that space, which
  // parseKeyValueString trims. Example: "cmd a=1" parses as " a=1" and gives {a=1}. With no space,
  // the whole string is parsed.
  int pos = wordKeyValueString.indexOf(" ");

  return parseKeyValueString(
    pos == -1 ? wordKeyValueString : wordKeyValueString.substring(pos),
    DEFAULT_DELIMITERS);
  }
  
  /**
   ***************************************************************************
   * Parses a key/value phrase into a Properties handle.  Assumes string
   * parameter passed in is in the style of key1=value1;key2=value2;...
   *
   * @param keyValueString  Key value string
   * @param delimiters      string of token delimters
   *
   * @return  if successful, the properties returned contain the pairs from
   * the string; otherwise the properties
   * returned contain the exception name under the error text key.
   ***************************************************************************
   */
  private final static
	 Properties parseKeyValueString(String keyValueString, String delimiters)
  {
  Properties p = new Properties();
  
  // Trim fore and leading outlying spaces
  keyValueString = keyValueString.trim();
  // The trimmed input is stored before parsing, so it is present even when parsing fails.
  p.put(KEY_ORIGINATOR, keyValueString);
  
  // Set up string tokenizer
  StringTokenizer tokens = new StringTokenizer(keyValueString, delimiters, true);
  
  // Accumulate k/v pairs.
  String k  = null;
  String v = " ";
  String t  = " ";
  
  try
    {
    while (tokens.hasMoreTokens())
      {
      // Prime loop with key and look past "equals" assignment operator.
      k = tokens.nextToken().trim();
      // Anything other than "=" after a key ends the parse with a ParseException. This includes a
      // key at the end of the string, because t becomes "".
      t = tokens.hasMoreTokens() ? tokens.nextToken() : DEFAULT_VALUE;
      
      if (t.equals("="))
        {
        // Look ahead for value.
        v = tokens.hasMoreTokens() ? tokens.nextToken() : DEFAULT_VALUE;
        // An empty unquoted value: the token read is already the pair separator.
        boolean separatorTaken = v.equals(";");
        if (separatorTaken)
          v = DEFAULT_VALUE;
        
        // Quoted value: tokens, delimiters included, are joined until a closing quote. A backslash
        // right before a quote is removed and the quote is kept. Example: a="x\"y" gives x"y. If
        // no closing quote is found, the value runs to the end of the string.
        if (v.equals("\""))
          {
          // Look for non-escape quote character
          boolean breakout = false;
          v = DEFAULT_VALUE;
          // Prime loop with look ahead.
          String holder =
            tokens.hasMoreTokens() ? tokens.nextToken() : DEFAULT_VALUE;
          breakout = holder.equals("\"");
          while ( (! breakout) && ! holder.equals(DEFAULT_VALUE))
            {
            v += holder;
            holder =
              tokens.hasMoreTokens() ? tokens.nextToken() : DEFAULT_VALUE;
            breakout = holder.equals("\"");
            if (breakout && v.endsWith("\\")) // check > backslash before quote
              {
              v = v.substring(0, v.length()-1);
              breakout = false;
              } // if
            } // while
          } // if
        
        // The token after a value is consumed unchecked as the pair separator, so exactly one
        // delimiter may follow a value. In "a=1; b=2", the space becomes an empty key followed by
        // "b", which raises the parse error.
        if (! separatorTaken)
          t = tokens.hasMoreTokens() ? tokens.nextToken() : DEFAULT_VALUE;
        p.put(k, v);
        } // if
      else
        {
        throw new ParseException("kvList=["+
          keyValueString+"]\nkey=["+k+"]\ntoken=["+t+"]",
          0);
        } // else
      } // while
    } // end of try
  catch (Exception e)
    {
    // Any exception is recorded under KEY_PARSE_ERROR. Pairs parsed before the failure stay in the
    // returned Properties.
    p.put(KEY_PARSE_ERROR, e.toString());
    if (IhsRAS.traceOn(256, 32))
      {
      p.list(System.err);
      e.printStackTrace(System.err);
      } // if
    } // caught
  
  // Return the object
  return p;
  
  } // method end
  
  } // class end
