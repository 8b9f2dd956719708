package com.ibm.eNetwork.HOD.msg;

import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;

import netscape.security.PrivilegeManager;

/**
 * This class is used for loading messages from a given set of message files
 * The messages will be loaded for a particular requested locale. If the requested
 * locale is not available, then we'll fallback to U.S. English.
 * Messages are first looked up as a ListResourceBundle class and, failing that,
 * as a properties file (from the codebase if one is given, otherwise from the
 * local msgs directory).
 * The loaded messages are stored (on a per message file basis) in a static table.
 * This guarantees that there is only one instance of the messages stored in memory.
 * The storing of the messages will look as follows:
 *
 * msgTable {
 *          (messageFile1: String) -> (key11: String, msg11: String)
 *                                    (key12: String, msg12: String)
 *          (messageFile2: String) -> (key21: String, msg21: String)
 *                                    (key23: String, msg23: String)
 * }
 */
public class MessageTable
{

    /* Static table to store the messages */
    /* The key of each element in this table will be a message file */
    /* and the values will be a hashtable of (key, message) pairs */
    private static Hashtable msgTable = null;

    /* Name of the directory where the message files get installed under */
    private static final String MSG_DIR = "msgs"; // NLS_OFF

    /* Name of the message package */
    private static final String MSG_PACKAGE = "com.ibm.eNetwork.msgs"; // NLS_OFF

    /* Constant for '_' string */
    private static final String UNDERSCORE_STRING = "_"; // NLS_OFF

    /* Constant for 'properties' string */
    private static final String DOTPROPERTIES_STRING = ".properties"; // NLS_OFF

    /**
     *  Constructor
     */
    public MessageTable()
    {
        // The table is static and shared by every instance, so only the first constructor creates
        // it and later instances reuse any messages already loaded.
        synchronized (MessageTable.class) {
            if (msgTable == null)
                msgTable = new Hashtable();
        }
    }

    /**
     *  This is the method that a class registering a message file must use to get
     *  the message table
     *
     *  @param messageFile  The message file that needs to be loaded for the messages
     *  @return Hashtable   Returns a hashtable containing all the messages in the file
     */
    public Hashtable loadMessages(String messageFile, URL codeBase)
    {
      synchronized (MessageTable.class) {
        Hashtable messageTable = null;
        boolean   fallback = false;

        /* First check if this messages are already in the message table */
        messageTable = (Hashtable)msgTable.get(messageFile);
        // A file that has already been loaded is returned as the same shared Hashtable object, so
        // every caller for that file sees one set of entries.
        if (messageTable != null)
           return messageTable;

        /* If we get here, then we haven't loaded the messages yet */
        /* So, make a first attempt to load from a class file and if that */
        /* fails, try loading from a property file */
        messageTable = loadMessagesFromClassFile(
                           messageFile,
                           HODLocaleInfo.getHODLocaleString());

        // Lookup order is: class for the current locale, then properties for the current locale,
        // then class for "en", then properties for "en". The English attempts are skipped when the
        // current locale is already "en".
        if (messageTable == null)
        {
            messageTable = loadMessagesFromPropertyFile(
                               messageFile,
                               HODLocaleInfo.getHODLocaleString(),
                               codeBase);

            /* If we failed and we're not already in the fallback location, */
            /* then try falling back to US English */
            if ((messageTable == null) && (!(HODLocaleInfo.getHODLocaleString().equals("en"))))
            {
                /* First try a Class File */
                messageTable = loadMessagesFromClassFile(messageFile, "en"); // NLS_OFF

                /* If that fails, then try the loading from a a property file */
                if (messageTable == null)
                   messageTable = loadMessagesFromPropertyFile(
                                       messageFile,
                                       "en", // NLS_OFF
                                       codeBase);

                /* If we're able to successfully load from the fallback location */
                /* then set the fallback variable */
                if (messageTable != null)
                   fallback = true;
            }
        }

        /* If we fell back to US English, then force the HODLocaleInfo locale */
        /* information to reflect the fallback. */
        if (fallback)
        {
            // This is reached only when one of the English attempts produced the messages, not
            // when the requested locale loaded.
            HODLocaleInfo.setCurrentLocale(new Locale("en", "US")); // NLS_OFF
        }

        /* If we actually loaded some messages, then we'll place it in the */
        /* static table. NOTE: We only do this if the messages */
        /* were loaded successfully */
        if (messageTable != null)
            msgTable.put(messageFile, messageTable);
        else
            messageTable = new Hashtable();

        // When every source fails, the caller gets a new empty table that is not stored, so later
        // calls for the same file try all sources again.
        return messageTable;
      }
    }

    /**
     * Loads the message file from the class file passed in
     * @param messageFile - name of the class file to load
     * @return a hashtable containing the key, value pairs of
     * the messages in the file
     */
    private Hashtable loadMessagesFromClassFile(String messageFile, String locale)
    {
        Hashtable table = null;
        Object    msgHandle = null;

        /* Build the full message file name and try to load from a class */
        /* message file for the given locale */
        String completeMessageFileName = new StringBuffer(MSG_PACKAGE)
                                             .append(".") // NLS_OFF
                                             .append(messageFile)
                                             .append(UNDERSCORE_STRING)
                                             .append(locale)
                                             .toString();

        /* Try to load the message file into memory */
        try
        {
            // For messageFile "nsm" and locale "de" the class name is
            // "com.ibm.eNetwork.msgs.nsm_de". The class needs a public no-argument constructor and
            // must be a ListResourceBundle. Any failure leaves table null.
            msgHandle = (ListResourceBundle)Class.forName(completeMessageFileName).newInstance();

            Enumeration keys  = ((ListResourceBundle)msgHandle).getKeys();

            // The table is created before the copy loop, so an exception partway through returns
            // the entries copied so far instead of null.
            table = new Hashtable();
            String key=null;
            while (keys.hasMoreElements()) {
                key=(String)keys.nextElement();
                // Every value must be a String. Otherwise the cast throws, and the empty catch
                // ends the copy.
                table.put( key, (String)(((ListResourceBundle)msgHandle).handleGetObject(key)));
            }
        }
        /* Don't ever let a class loading error get out */
        catch(Exception e) { }

        /* Return whatever we loaded */
        return table;
    }


    /**
     * Loads the message file into memory for the given locale as a properties file
     * @param messageFile - name of the message file to load
     * @return a properties object containing the key, value pairs of the messages in the file
     */
    private Hashtable loadMessagesFromPropertyFile(String messageFile, String locale, URL codeBase)
    {
        Properties table = null;
        InputStream ins = null;
        String fileURL = null;

        // Set the Trusted Security level to prevent all kinds of security exceptions
        try { PrivilegeManager.enablePrivilege("UniversalConnect"); } //NLS_OFF
        catch(Exception e){}

        // Properties extends Hashtable, so it can be returned as this method's result.
        table = new Properties();

        /* If the messages we are trying to load are for applets, then */
        /* we have to load from the codebase. NOTE: That is if the */
        /* codebase is actually passed in. */
        if (codeBase != null)
        {
           // When the codebase does not end in .htm or .html it is used unchanged, so it must end
           // with '/' for the msgs directory to be appended correctly.
           fileURL = codeBase.toString();

           /* If the file came from .htm or .html, then we strip */
           /* it off since we'll be loading from a url of ../msgs */
           if (fileURL.endsWith(".htm") || fileURL.endsWith(".html")) // NLS_OFF
           {
              /* Keep everything up to and including the last / in the string */
              int lastSlash = fileURL.lastIndexOf('/');
              fileURL = fileURL.substring(0, lastSlash + 1);
           }

           /* Build the name of the file */
           String urlToLoad = new StringBuffer(fileURL)
                                  .append(MSG_DIR)
                                  .append("/") // NLS_OFF
                                  .append(messageFile)
                                  .append(UNDERSCORE_STRING)
                                  .append(locale)
                                  .append(DOTPROPERTIES_STRING)
                                  .toString();

           try
           {
              URL urlToOpen = new URL(urlToLoad);

              /* Try to open the file */
              ins = urlToOpen.openStream();
              // Properties.load reads the stream as ISO 8859-1, with backslash escapes for other
              // characters.
              table.load(ins);
              ins.close();
           }
           catch(Exception e)
           {
              if (ins != null)
                 try { ins.close(); } catch(Exception ce) { }
              // Return null so we can check for an error
              return null;
           }
        }

        /* Otherwise we're running in an application and hence we should */
        /* be able to open a FileInputStream to the msgs/.../.properties file */
        else
        {
           /* Build the name of the file */
           String fileToLoad = new StringBuffer(MSG_DIR)
                                   .append(File.separator)
                                   .append(messageFile)
                                   .append(UNDERSCORE_STRING)
                                   .append(locale)
                                   .append(DOTPROPERTIES_STRING)
                                   .toString();

           // The path is relative, for example "msgs/nsm_de.properties", so it is resolved against
           // the process working directory.
           try
           {
              /* Try to open a FileInputStream to the file */
              ins = new FileInputStream(fileToLoad);
              table.load(ins);
              ins.close();
           }
           catch(Exception e)
           {
              if (ins != null)
                 try { ins.close(); } catch(Exception ce) { }
              // Return null so that we can check for an exception
              return null;
           }
        }

        // Every open or read failure above returns null, which tells loadMessages to try the next
        // source.
        return table;
    }
}
