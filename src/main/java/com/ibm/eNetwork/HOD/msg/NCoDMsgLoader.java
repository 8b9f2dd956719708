package com.ibm.eNetwork.HOD.msg;

import java.net.URL;
import java.util.Hashtable;

/**
 * This class loads the messages of a message file and returns them,
 * optionally formatted or in RAS Log format.
 *
 */
public class NCoDMsgLoader
{
   /* Constant information */
   private static final String MSG_DELIMITER = ": ";
   private static final String PERCENT_STRING = "%";

   private Hashtable msgs = new Hashtable();
   private URL       codebase;
   /**
    * Shared by all loaders and created by the first constructor, so each message file is loaded
    * only once per process.
    */
   private static MessageTable msgTable = null;

   private final static boolean ensureTranslation = false;

   /**
    * Constructor function.
    *
    * @param   className    Name of the message file you want messages
    *                       for. Only include the name of the file,
    *                       not the extension.
    */
   public NCoDMsgLoader(String className)
   {
       if (msgTable == null)
           msgTable = new MessageTable();

       // A null codebase makes property files load from the local msgs directory instead of a URL.
       msgs = msgTable.loadMessages(className, null);
   }

   /**
    * Constructor function.
    *
    * @param   className    Name of the message file you want messages
    *                       for. Only include the name of the file,
    *                       not the extension.
    */
   public NCoDMsgLoader(URL codebase, String className)
   {
       if (msgTable == null)
           msgTable = new MessageTable();

       this.codebase = codebase;
       // The codebase affects only the first load of a given file. Once that file is cached, later
       // loaders get the cached table whatever codebase they pass.
       msgs = msgTable.loadMessages(className, codebase);
   }

   /**
    * This function returns the message associated with the given
    * key value.
    *
    * @param   key      the key of the message wanted
    * @return           the message string
    */
   public String get(String key)
   {
      String msgVal = (String)msgs.get(key);

      // A missing key is returned as the message itself, so callers never receive null.
      if (msgVal == null)
         return key;

      // Whitespace around stored messages is removed.
      return msgVal.trim();
   }


   /**
    * This function returns the formatted message associated with the given
    * key value.
    *
    * @param   key      the key of the message wanted
    * @return           the formatted message string
    */
   public String get(String key, String[] tokens)
   {
      String msgVal = get(key);
      return replace(msgVal, tokens);
   }

   /**
    * This function returns the message associated with the given
    * key value.  The message will for RAS Log format.
    * @param   key      the key of the message wanted
    * @return           the message string that has the key prepended
    */
   public String getRASMsg(String key)
   {
       // For example, "NSM0001: Service Manager starting". A missing key gives "NSM0001: NSM0001".
       return (new StringBuffer(key)
                  .append(MSG_DELIMITER).append(get(key)).toString());
   }

   /**
    * This function returns the formatted message associated with the given
    * key value.  The message will be in RAS Log format.
    * @param   key      the key of the message wanted
    * @return           the formatted message string
    */
   public String getRASMsg(String key, String[] tokens)
   {
       // Substitution runs over the whole string, including the key prefix.
       String msgVal = getRASMsg(key);
       return replace(msgVal, tokens);
   }

   /**
    *  This function returns the message associated with the given
    *  key value with one string substituted.
    *  @param key         the message key
    *  @param token1      the first substitute
    */
   public String get(String key, String token1)
   {
      String[] tokens = new String[1];

      tokens[0] = token1;

      return get(key, tokens);
   }

   /**
    *  This function returns the message associated with the given
    *  key value with one string substituted.
    *  The message will be in RAS Log format.
    *  @param key         the message key
    *  @param token1      the first substitute
    */
   public String getRASMsg(String key, String token1)
   {
      String[] tokens = new String[1];

      tokens[0] = token1;

      return getRASMsg(key, tokens);
   }

   /**
    *  This function returns the message associated with the given
    *  key value with two strings substituted.
    *  @param key         the message key
    *  @param token1      the first substitute
    *  @param token2      the second substitute
    */
   public String get(String key, String token1, String token2)
   {
      String[] tokens = new String[2];

      tokens[0] = token1;
      tokens[1] = token2;

      return get(key, tokens);
   }

   /**
    *  This function returns the message associated with the given
    *  key value with two strings substituted.
    *  The message will be in RAS Log format.
    *  @param key         the message key
    *  @param token1      the first substitute
    *  @param token2      the second substitute
    */
   public String getRASMsg(String key, String token1, String token2)
   {
      String[] tokens = new String[2];

      tokens[0] = token1;
      tokens[1] = token2;

      return getRASMsg(key, tokens);
   }

   /**
    *  This function returns the message associated with the given
    *  key value with three strings substituted.
    *  @param key         the message key
    *  @param token1      the first substitute
    *  @param token2      the second substitute
    *  @param token3      the third substitute
    */
   public String get(String key, String token1, String token2, String token3)
   {
      String[] tokens = new String[3];

      tokens[0] = token1;
      tokens[1] = token2;
      tokens[2] = token3;

      return get(key, tokens);
   }

   /**
    *  This function returns the message associated with the given
    *  key value with three strings substituted.
    *  The message will be in RAS Log format.
    *  @param key         the message key
    *  @param token1      the first substitute
    *  @param token2      the second substitute
    *  @param token3      the third substitute
    */
   public String getRASMsg(String key, String token1, String token2, String token3)
   {
      String[] tokens = new String[3];

      tokens[0] = token1;
      tokens[1] = token2;
      tokens[2] = token3;

      return getRASMsg(key, tokens);
   }

   /**
    *  Helper function to substitute the tokens into the string.
    *
    *  @param message    message string
    *  @param tokens     tokens to substitute into the message
    */
   private String replace(String message, String[] tokens)
   {
        String percentString;
        String repString;
        int posn;

        // Tokens are applied in order, %1 first. A token whose text contains "%2" can therefore be
        // replaced by the next step.
        for (int iCount = 0;  iCount < tokens.length;  iCount++)
        {
            repString = tokens[iCount];
            percentString = new StringBuffer(PERCENT_STRING).append(String.valueOf(iCount + 1)).toString();

            // Only the first occurrence of each marker is replaced. With ten or more tokens, "%1"
            // also matches the start of "%10". For example, "Port %1 on %2" with {"8989", "hostA"}
            // gives "Port 8989 on hostA". A missing marker is skipped.
            posn = message.indexOf(percentString);
            if (posn != -1)
            {
                message = new StringBuffer(message.substring(0, posn))
                              .append(repString).append(message.substring(posn + percentString.length())).toString();
            }
        }

        return message;
    }
}
