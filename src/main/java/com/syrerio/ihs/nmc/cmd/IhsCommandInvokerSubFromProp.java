package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsPropertiesSet;
import com.syrerio.ihs.client.util.IhsWildCard;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

/**
 * <p>
 * This class implements logic to determine what a potential command is.  It
 * uses data from the IhsCommandInvokerData object to help in this determination.
 * It will implement the following:
 * <BR>- Read in and store the property data <br>
 * - Go through the properties looking for a command <br>
 */


public class IhsCommandInvokerSubFromProp
{

  private static final String CLASS_NAME = "IhsCommandInvokerSubFromProp";

  // RAS Constant Strings
  private static final String RAScon = CLASS_NAME + ":IhsCommandInvokerSubFromProp";         // Constructor
  private static final String RASgetPropRunString = CLASS_NAME + ":getPropRunString";


  // CONSTANTS

  final static String PROPERTIES_FILES_KEYS = "ihs_properties.";

  /**
   * Creates an IhsCommandInvokerSubFromProp object.
   */
  public IhsCommandInvokerSubFromProp()
  {
    if (IhsRAS.traceOn(1, 16))
      IhsRAS.methodEntryExit(RAScon, this.toString());

  }
  
  
  /**
   * Builds the set of property files used for substitutions and stores it in ciData.
   */
  public void getPropData(IhsCommandInvokerData ciData)
  {
    boolean doTrace = IhsRAS.traceOn(1, 2);
    long sT=0;
    if (doTrace)
      sT = IhsRAS.methodEntry(RASgetPropRunString, ciData.getExeToken());
     
    // Save a lowercase copy of the username
    String loginName = IhsJavaApplicationManager.getJavaAppManager().getUserName().trim().toLowerCase();

    String thisProperty = null;
    
    resInfo_ = ciData.getResInfo(); 

    IhsDemoProperties p = new IhsDemoProperties();

    // Determine which key prefix lists the property files to use

    String propsFilesKeyToUse = null;

    // The "ihs."-prefixed keys take precedence over the plain keys. A value of "-?-" counts as
    // unset.
    if (ciData.getProperty("ihs." + PROPERTIES_FILES_KEYS + "0")!=null && 
    	!ciData.getProperty("ihs." + PROPERTIES_FILES_KEYS + "0").equals("-?-"))
        propsFilesKeyToUse = "ihs."+PROPERTIES_FILES_KEYS;
    else if (ciData.getProperty(PROPERTIES_FILES_KEYS + "0")!=null &&
             !ciData.getProperty(PROPERTIES_FILES_KEYS + "0").equals("-?-"))
      propsFilesKeyToUse = PROPERTIES_FILES_KEYS;
    else
    {
      // No files configured: default to a single per-user file
      final String DEFAULT_ONE = "1";

      // Written into ciData so later reads of the count and file keys see the default. For
      // example, user "JDoe " gives "jdoecmdinv.properties".
      ciData.put(PROPERTIES_FILES_KEYS + "0", DEFAULT_ONE);
      ciData.put(PROPERTIES_FILES_KEYS + "1", loginName + "cmdinv.properties");
      propsFilesKeyToUse = PROPERTIES_FILES_KEYS;
    }
      
    Vector files = new Vector();
    String i_string = ciData.getProperty(propsFilesKeyToUse + "0");

    //// get the number

    int files_count = (Integer.valueOf(i_string)).intValue();

    for (int i = 1; i <= files_count; i++)
    {

      // Files are numbered 1 to count. A missing entry adds null to the list.
      String fileName = ciData.getProperty(propsFilesKeyToUse + i);

      if (doTrace)
        IhsRAS.trace(RASgetPropRunString, "Adding to set of files ->"+fileName+"<-");

      files.addElement(fileName);
    }

    ciData.setFileSubstitutions(new IhsPropertiesSet(p, "defaultcmdinv.properties", files));

    
 
   }

  /**
   * Processes the property data looking for a command to run
   * @param ciData reference to the IhsCommandInvokerData object
   */
  public void processPropData(IhsCommandInvokerData ciData)
  {
    String osName = System.getProperty("os.name");
    boolean success = false;
    // Starts empty so tokens other than "browser" never select the built-in browser. getProperty
    // may return null, which the check below allows.
    String useBuiltInBrowser = new String("");

    // gets the token passed from the action module
    String exeTokenStr = ciData.getExeToken().toString();

    // Property browser.usebuiltin indicates whether
    // to use the built-in browser.

    if (exeTokenStr.equalsIgnoreCase("browser"))
    {
        useBuiltInBrowser = ciData.getProperty("browser.usebuiltin");
    }

    // Check if built-in browser should be used
    if (useBuiltInBrowser != null && useBuiltInBrowser.equalsIgnoreCase("true"))
    {
        ciData.setIsBuiltInBrowser(true);
    }

    // call the overloaded method to process the property data
    success = processPropData(ciData, exeTokenStr);

    // test the return
    if (success == false)
    {
      // show message to user indicating no command found
      IhsMessageBoxData msgbox = new IhsMessageBoxData();

      // The message names the OS and the token that found no entry.
      msgbox.setText(IhsMB.get().getText("NoMatchingOpCmd",osName,exeTokenStr));
      IhsMessageBox.okMessage(msgbox);
    }

  } // method processPropData

  /**
   * Processes the property data looking for a command to run.  This method
   * will only process the command token that is passed in.
   * @param ciData reference to the IhsCommandInvokerData object
   * @param cmdToken the command token to attempt processing
   * @return boolean success or failure flag
   */
  protected boolean processPropData(IhsCommandInvokerData ciData, String cmdToken)
  {
    String osName = System.getProperty("os.name");
    String run;
    String args;
    boolean success = false;
    IhsPropertiesSet p = ciData.getFileSubstitutions();

    // Entries must be numbered from 1 with no gaps, because the first missing ".platform" key ends
    // the scan. The scan also stops at the first usable match.
    for (int i = 1; ((ciData.getProperty(cmdToken + "." + String.valueOf(i) + ".platform") != null)
        && (success == false)); i++)
    {
      // Determine if this command should be run by looking for a platform match.
      // run and args are optional; an entry with neither is skipped.
      IhsWildCard wc = new IhsWildCard();

      // The platform value is a wildcard pattern tested against os.name. If the pattern is
      // rejected, the entry is skipped.
      if ((wc.setPattern(ciData.getProperty(cmdToken + "." + String.valueOf(i) + ".platform")) == true) && (wc.doesStringMatchPattern(osName) == true))
      {
        run = ciData.getProperty(cmdToken + "." + String.valueOf(i) + ".run");
        args = ciData.getProperty(cmdToken + "." + String.valueOf(i) + ".args");

        if ((run != null) || (args != null))
        {
          // Records which numbered entry matched.
          ciData.setPlatformCount(i);

          if (run != null)
          {
            ciData.setOrigRun(run);
            // With a run value present, the value itself becomes the run key.
            ciData.setRunKey(run);

          }
          else
          {
            ciData.setOrigRun(cmdToken);
            // Without a run value, the token is the original run and the key name becomes the run
            // key. For example, token "browser" at entry 2 gives "browser.2.run".
            ciData.setRunKey(cmdToken + "." + String.valueOf(i) + ".run");

          }

          if (args != null)
          {
            ciData.setOrigArgs(args);
            ciData.setArgsKey(args);
          }
          else
          {
            // Missing args are stored as an empty string, not null.
            ciData.setOrigArgs("");
            ciData.setArgsKey(cmdToken + "." + String.valueOf(i) + ".args");
          }

          success = true;
        }
      }
    }

    return success;
  } // method processPropData(IhsCommandInvokerData, String)

  //// data members

  private String workingCommandString = null;

  private IhsResInfo resInfo_ = null;

}
