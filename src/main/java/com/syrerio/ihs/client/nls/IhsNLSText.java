package com.syrerio.ihs.client.nls;

import com.syrerio.ihs.client.util.IhsDate;

import java.util.Date;

/**
 * Static shortcuts for getting NLS messages and formatting dates and
 * times.
 */
public class IhsNLSText
{
  /**
   * Every method here is a static one-line forward, so callers need no instance; the work is done
   * by the IhsNLS and IhsConvenience singletons.
   */
  private final static String COPYRIGHT = 
  "Licensed Materials-Property of Exemplar\n" + 
  "5697-ENV\n" + 
  "(c)Exemplar Ltd. 1997,2003\n" + 
  "All rights reserved";

  /**
   * Get NLS Message with just an identifier.
   *
   * @param nlsKey NLS key to a message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey)
  {
    // IhsNLS.get() is called on each lookup and nothing is cached here, so every message comes
    // from the instance get() returns at the moment of the call.
    return(IhsNLS.get().getText(nlsKey));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1)
  {
    // Substitutions are forwarded unchanged and in order, with subst1 the first argument after the
    // key. Nothing here checks for null or compares the count with what the message expects; that
    // is left to getText.
    return(IhsNLS.get().getText(nlsKey, subst1));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2)
  {
    // Each added parameter is one more positional substitution. subst N always stays in position N
    // of the forwarded call.
    return(IhsNLS.get().getText(nlsKey, subst1, subst2));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3)
  {
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @param subst4 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3,
                                         final String subst4)
  {
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3, subst4));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @param subst4 Substitution string(text) to be added to message
   *
   * @param subst5 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3,
                                         final String subst4, final String subst5)
  {
    // All the overloads follow the same pattern, so reordering arguments in any one of them would
    // silently swap substitutions in that message only.
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3, subst4, subst5));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @param subst4 Substitution string(text) to be added to message
   *
   * @param subst5 Substitution string(text) to be added to message
   *
   * @param subst6 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3,
                                         final String subst4, final String subst5,
                                         final String subst6)
  {
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3, subst4, subst5, subst6));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @param subst4 Substitution string(text) to be added to message
   *
   * @param subst5 Substitution string(text) to be added to message
   *
   * @param subst6 Substitution string(text) to be added to message
   *
   * @param subst7 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3,
                                         final String subst4, final String subst5,
                                         final String subst6, final String subst7)
  {
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3, subst4, subst5, subst6, subst7));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @param subst4 Substitution string(text) to be added to message
   *
   * @param subst5 Substitution string(text) to be added to message
   *
   * @param subst6 Substitution string(text) to be added to message
   *
   * @param subst7 Substitution string(text) to be added to message
   *
   * @param subst8 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3,
                                         final String subst4, final String subst5,
                                         final String subst6, final String subst7,
                                         final String subst8)
  {
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3, subst4, subst5, subst6, subst7, subst8));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @param subst4 Substitution string(text) to be added to message
   *
   * @param subst5 Substitution string(text) to be added to message
   *
   * @param subst6 Substitution string(text) to be added to message
   *
   * @param subst7 Substitution string(text) to be added to message
   *
   * @param subst8 Substitution string(text) to be added to message
   *
   * @param subst9 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3,
                                         final String subst4, final String subst5,
                                         final String subst6, final String subst7,
                                         final String subst8, final String subst9)
  {
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3, subst4, subst5, subst6, subst7, subst8, subst9));
  }

  /**
   * Get NLS Message with substitution text.
   *
   * @param nlsKey NLS key to a message
   *
   * @param subst1 Substitution string(text) to be added to message
   *
   * @param subst2 Substitution string(text) to be added to message
   *
   * @param subst3 Substitution string(text) to be added to message
   *
   * @param subst4 Substitution string(text) to be added to message
   *
   * @param subst5 Substitution string(text) to be added to message
   *
   * @param subst6 Substitution string(text) to be added to message
   *
   * @param subst7 Substitution string(text) to be added to message
   *
   * @param subst8 Substitution string(text) to be added to message
   *
   * @param subst9 Substitution string(text) to be added to message
   *
   * @param subst10 Substitution string(text) to be added to message
   *
   * @return Message
   */
  public static String getNLSText(final String nlsKey, final String subst1,
                                         final String subst2, final String subst3,
                                         final String subst4, final String subst5,
                                         final String subst6, final String subst7,
                                         final String subst8, final String subst9,
                                         final String subst10)
  {
    // Ten substitutions is the largest overload. A message needing more needs a new overload here
    // and an IhsNLS.getText that accepts that many arguments.
    return(IhsNLS.get().getText(nlsKey, subst1, subst2, subst3, subst4, subst5, subst6, subst7, subst8, subst9, subst10));
  }

  /**
   * Return date string
   *
   * @param calendar Date to be translated
   *
   * @return Date string
   */
  public static String getNLSDate(IhsDate calendar)
  {
    // Dates and times go through IhsConvenience, not IhsNLS, so message text and date formatting
    // come from two separate singletons.
    return(IhsConvenience.get().getNLSDate(calendar));
  }

  /**
   * Return date string
   *
   * @param date Date to be translated
   *
   * @return Date string
   */
  public static String getNLSDate(Date date)
  {
    // The compiler picks between the IhsDate and Date overloads from the argument's declared type,
    // not its runtime type.
    return(IhsConvenience.get().getNLSDate(date));
  }

  /**
   * Return time string
   *
   * @param calendar Date to be translated
   *
   * @return time string
   */
  public static String getNLSTime(IhsDate calendar)
  {
    // Time only. Use getNLSDateAndTime when both parts are wanted in one string.
    return(IhsConvenience.get().getNLSTime(calendar));
  }

  /**
   * Return time string
   *
   * @param date Date to be translated
   *
   * @return time string
   */
  public static String getNLSTime(Date date)
  {
    // The java.util.Date counterpart of the IhsDate overload above. Both forward to the matching
    // IhsConvenience method.
    return(IhsConvenience.get().getNLSTime(date));
  }

  /**
   * Return date and time string
   *
   * @param calendar Date to be translated
   *
   * @return Date and time string
   */
  public static String getNLSDateAndTime(IhsDate calendar)
  {
    // Formatting is done entirely by IhsConvenience. This method adds no separator or ordering of
    // its own.
    return(IhsConvenience.get().getNLSDateAndTime(calendar));
  }

  /**
   * Return date and time string
   *
   * @param date Date to be translated
   *
   * @return Date and time string
   */
  public static String getNLSDateAndTime(Date date)
  {
    return(IhsConvenience.get().getNLSDateAndTime(date));
  }
}
