package com.ibm.eNetwork.HOD.common;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import netscape.security.PrivilegeManager;

/**
 * Bookmark support class for use with the Host On-Demand environment class.  This class is used internally
 * by the environment for managing the bookmark configurations.
 *
 * @see BaseEnvironment
 * @see AppletEnvironment
 * @see ApplicationEnvironment
 */

public class BookmarkSupport
{

  // hex digits used for encoding/decoding characters
  private static final char hexDigits[] =
  {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};


  // characters that are written to the parameter string unencoded
  private static final String lettersAndDigits[] =
  {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z",
   "0","1","2","3","4","5","6","7","8","9"};

  /**
   *  The constant parameter used to specify the bookmarking attribute in the configuration.
   */
  public static final String BOOKMARKING = "Bookmarking";

  /**
   *  The constant parameter used to specify the location of the bookmarking page.
   */
  public static final String BOOKMARK_PAGE = "BookmarkPage";

  /**
   *  The constant parameter used to specify the bookmark to file attribute.
   */
  public static final String BOOKMARK_TO_FILE = "BookmarkToFile";

  /**
   *  The constant parameter used to specify the filename of the bookmark file.
   */
  public static final String BOOKMARK_FILE = "BookmarkFile";


  private Boolean isBookmarking;     // bookmark value store for bookmark usage
  private String bookmarkPage;       // bookmark page URL location
  private Boolean bookmarkToFile;    // boolean value to see if bookmark file is used or not
  private String bookmarkFileName;   // bookmark file to store parameter strings
  private BaseEnvironment env;       // instance of base environment class

  /**
   * Creates an instance of this class.
   * @param env A BaseEnvironment object used to retrieve bookmark configuration information.
   */
  protected BookmarkSupport(BaseEnvironment env)
  {
    this.env = env;
  }

  /**
   * Store configuration properties into the bookmarking page using file or URL parameters depending on the configuration.
   * @param config The configuration properties to store into the bookmarking page.
   */
  public void setupBookmark(Properties config)
  {
    env.showDocument(createURL(config, null));
  }

  /**
   * Store configuration properties into the specified bookmarking page using file or URL parameters depending on the
   * configuration.
   * @param config The configuration properties to store into the bookmarking page.
   * @param page The reletive bookmarking page to store the configuration properties.
   * @param target The target of the new window.
   */
  public void setupBookmark(Properties config, String page, String target)
  {
    env.showDocument(createURL(config, page), target);
  }

  /**
   * Specify the Bookmark support methods
   * @param bookmarking A boolean value specifying the use of bookmarking in this configuration.
   */
  public void setBookmarking(boolean bookmarking)
  {
    isBookmarking = new Boolean(bookmarking);
  }

  /**
   * Determine if bookmarking is used in this configuration
   * @return boolean value
   */
  public boolean isBookmarking()
  {
    // STEP - if boolean is null determine the value
    if (isBookmarking == null)
    {
      // STEP - retrieve the bookmarking parameter and store the value
      String parameter = env.getParameter(BOOKMARKING);
      if (parameter != null)
      {
        isBookmarking = new Boolean(parameter);
      }
      else  // STEP - if parameter is NOT available assign TRUE if not running locally
      {
        isBookmarking = new Boolean(!(env.isLocal()));
      }
    }
    return isBookmarking;
  }

  /**
   * Set the forwarding page used by the configuration
   * @param bookmarkPage Reletive location of the bookmarking page
   */
  public void setBookmarkPage(String bookmarkPage)
  {
    this.bookmarkPage = bookmarkPage;
  }

  /**
   * Get the configured bookmarking page
   * @return String containing reletive location of the bookmarking page
   */
  public String getBookmarkPage()
  {
    // STEP - if bookmark page not set, determine which one to use
    if (bookmarkPage == null)
    {
      // STEP - retrieve the bookmarking page parameter
      bookmarkPage = env.getParameter(BOOKMARK_PAGE);

      // STEP - if bookmark parameter is null and NOT an applet use the Setup Browser java script document value
      if (bookmarkPage == null && !env.isApplet())
      {
        bookmarkPage = env.getDocument();
      }
    }

    return bookmarkPage;
  }

  /**
   * Specify if parameter information is stored in a file or a URL
   * @param bookmarkToFile A boolean value of TRUE indicates parameters are stored in the bookmark file,
   *                       while FALSE indicates parameters are supplied on the URL
   */
  public void setBookmarkToFile(boolean bookmarkToFile)
  {
    this.bookmarkToFile = new Boolean(bookmarkToFile);
  }

  /**
   * Determine if parameter information is obtained from a file or the URL
   * @return bookmarkToFile boolean indicating if parameters are stored in the bookmark file
   */
  public boolean isBookmarkToFile()
  {
    // STEP - if bookmark to file is null determine its value
    if (bookmarkToFile == null)
    {
      bookmarkToFile = new Boolean(env.getParameter(BOOKMARK_TO_FILE));
    }
    return bookmarkToFile;
  }

  /**
   * Sets the name of the file used to store configuration parameters
   *
   * @param bookmarkFileName The filename for storing the configuration parameters.
   */
  public void setBookmarkFileName(String bookmarkFileName)
  {
    this.bookmarkFileName = bookmarkFileName;
  }

  /**
   * Gets the parameter file name.
   *
   * @return The name of the file used to store configuration parameters when bookmarkFile in true.
   */
  public String getBookmarkFileName()
  {
    if (bookmarkFileName == null)
    {
      bookmarkFileName = env.getParameter(BOOKMARK_FILE);
      if (bookmarkFileName == null)
      {
        try
        {
          PrivilegeManager.enablePrivilege("UniversalPropertyRead");
          PolicyEngine.assertPermission(PermissionID.PROPERTY);
        }
        catch (Exception e){}
        bookmarkFileName = System.getProperty("user.dir") + File.separator + "bookmarks";
      }
    }
    return bookmarkFileName;
  }

  /**
   * Get the URL parameters for the current page.  The parameterString immediately follows the question
   * mark "?" on the URL.
   *
   * @return A properties object containing the parameters supplied in the page URL.
   */
  protected Properties getURLParameters()
  {
    // STEP - retrieve the Web page information
    String documentInfo = env.getDocumentInfo();

    // STEP - parse out the parameterString, i.e., the key-value pairs
    int lastIndexOf = documentInfo.lastIndexOf("?");
    if (lastIndexOf == -1)  // STEP - if question mark NOT found
    {
      return new Properties();
    }

    // STEP -  if key value pairs are stored in a sequencial array (file)
    if (lastIndexOf + 1 < documentInfo.length() && documentInfo.charAt(lastIndexOf+1) == '=')
    {
      return readFileURLParameters(documentInfo.substring(lastIndexOf+2));
    }

    // STEP -  if key value pairs follow the {?ABC} collection
    return readURLParameters(documentInfo.substring(lastIndexOf+1));
  }

  /**
   * Join the parameterString with the bookmarking page and use it to create the complete URL, taking
   * into account parameterFile.
   * @param config The configuration properties to put into the URL.
   * @param page The Web page to use for the URL.
   * @return The bookmark URL
   */
  private URL createURL(Properties config, String page)
  {
    // STEP - if parameter string is to be stored in a file, then create the indexable file string
    String parameterString = "?";

    if (isBookmarkToFile())
    {
      parameterString += createFileURLParameterString(config);
    }
    else
    {
      parameterString += createURLParameterString(config);
    }

    if (page == null)
    {
      page = getBookmarkPage();
    }
    return env.getRelativeDocumentURL(page + parameterString);
  }

  /**
   * Read the parameters in the parameter file.
   * @param hash A hash key value used to look up the parameterString in the parameterFile.
   * @return A Properties object containing the parameter names and values on the page.
   */
  private Properties readFileURLParameters(String hash)
  {
    FileProperties fileProperties = new FileProperties(getBookmarkFileName());
    fileProperties.load();
    String parameterString = (String)fileProperties.get(hash);
    if (parameterString == null)
    {
      return new Properties();
    }
    return readURLParameters(parameterString);
  }

  /**
   * Read the parameters from the page and return a properties object containing names and values.
   * @param string The parameterString.
   * @return A Properties object containing the parameter names and values on the page.
   */
  private Properties readURLParameters(String string)
  {
    Properties properties = new Properties();
    string = userAndPassword(string, properties);
    StringTokenizer stringTokenizer;
    String token = "";
    for ( int i = 0; i < string.length(); i++)
    {
      String temp = string.substring(i, i+1);
      if (temp.equals("["))
      {
        temp = getSecretValue(string.substring(i+1, i+5));
        i += 5;
      }
      token = token + temp;
    }
    stringTokenizer = new StringTokenizer(token, "&");
    while (stringTokenizer.hasMoreTokens())
    {
      StringTokenizer localTokenizer =
        new StringTokenizer(stringTokenizer.nextToken(), "=");
      String name = localTokenizer.nextToken();
      String value = localTokenizer.hasMoreTokens() ? localTokenizer.nextToken() : "";
      properties.put(name.toLowerCase(), value);
    }
    return properties;
  }

  private String createURLParameterString(Properties config)
  {
    String parameterString;
    if (config == null || config.isEmpty())
    {
      parameterString = "";
    }
    else
    {
      config = (Properties)config.clone();
      parameterString = userAndPassword(config);
      for (Enumeration enumeration = config.keys(); enumeration.hasMoreElements(); )
      {
        String name = (String)enumeration.nextElement();
        parameterString += name + "=";
        String value = config.getProperty(name);
        int valueLength = value.length();
        for (int i = 0; i < valueLength; i++)
        {
          String string = value.substring(i, i+1);
          if (isLetterOrDigit(string))
          {
            parameterString += string;
          }
          else
          {
            parameterString += "[" + unicodeValueOf(string.toCharArray()[0]) + "]";
          }
        }
        if (enumeration.hasMoreElements())
        {
          parameterString += "&";
        }
      }
    }
    return parameterString;
  }

  private String createFileURLParameterString(Properties config)
  {
    String parameterString = createURLParameterString(config);

    // look in parameterFile for parameterString
    FileProperties fileProperties = new FileProperties(getBookmarkFileName());
    fileProperties.load();
    int[] array = new int[fileProperties.size()+1];
    for (Enumeration enumeration = fileProperties.keys(); enumeration.hasMoreElements(); )
    {
      try
      {
        String string = (String)enumeration.nextElement();

        // if field is in the parameterFile, then set hash to the array index where it is stored
        if (parameterString.equals(fileProperties.get(string)))
        {
          return "=" + string;
        }
        array[Integer.valueOf(string).intValue()] = -1;
      }
      catch (NumberFormatException e) {}
    }

    // if field is not in the parameterFile, then store field in the first free array entry
    for (int i = 0; i < array.length; i++)
    {
      if (array[i] != -1)
      {
        fileProperties.put(String.valueOf(i), parameterString);
        fileProperties.save();
        return "=" + String.valueOf(i);
      }
    }
    return "";
  }

  private String userAndPassword(String string, Properties properties)
  {
    if (string.startsWith("["))
    {
      String userAndPassword = string.substring(1, string.indexOf("]"));
      int colon = userAndPassword.indexOf(":");
      properties.put("User".toLowerCase(), getSecretValue(colon == -1 ? userAndPassword : userAndPassword.substring(0, colon)));
      properties.put("Password".toLowerCase(), getSecretValue(colon == -1 ? "" : userAndPassword.substring(colon + 1)));
      string = string.substring(string.indexOf("]") + 1);
    }
    return string;
  }

  private String userAndPassword(Properties properties)
  {
    String string = "";
    String user = (String)properties.remove("User");
    String password = (String)properties.remove("Password");
    if (user != null)
    {
      string = "[";
      int i;
      for (i = 0; i < user.length(); i++)
      {
        string += unicodeValueOf(user.toCharArray()[i]);
      }
      string += ":";
      for (i = 0; password != null && i < password.length(); i++)
      {
        string += unicodeValueOf(password.toCharArray()[i]);
      }
      string += "]";
    }
    return string;
  }

  private boolean isLetterOrDigit(String string)
  {
    for (int i = 0; i < lettersAndDigits.length; i++)
    {
      if (string.equalsIgnoreCase(lettersAndDigits[i]))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Decodes a string of 4-digit hex values.  This is not secure.
   */
  private String getSecretValue(String string)
  {
    String newString = "";
    for (; string.length() != 0; string = string.substring(4))
    {
      int integer = Integer.parseInt(string.substring(0, 4), 16);
      newString += new Character((char)integer);
    }
    return newString;
  }

  private String unicodeValueOf(int value)
  {
    return new StringBuffer().append(
      toHex(value>>12 & 0x0F)).append(toHex(value>>8 & 0x0F)).append(toHex(value>>4 & 0x0F)).append(toHex(value & 0x0F)).toString();
  }

  private char toHex(int i)
  {
    return hexDigits[i & 0x0F];
  }
}
