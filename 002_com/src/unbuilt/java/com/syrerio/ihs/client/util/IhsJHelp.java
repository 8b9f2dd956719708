package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsConstants;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.commondefs.IhsASettings;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 *
 * <b>The IhsJHelp object is the interface through which all Help display and Help file
 *	resolution is performed from within the Client.  This object points the
 *	Help requests either to the builtin JHelpFrame or to an external browser.
 *
 *
 *	This object represents the Client Help, but the help function can be used by Java program to
 * invoke the JHelp builtin help system.
 *
 */
public class IhsJHelp implements JctMsgBoxActionListener {
  private static final String COPYRIGHT = "Licensed Materials-Property of IBM\n" + "5697-ENV\n"
      + "(c)IBM Corp. 1997,2002\n" + "All rights reserved";

  /**
   * Class name.
   */

  private static final String CLASS_NAME = "IhsJHelp";

  /**
   * Trace identifier for the constructor.
   */

  private static final String RASconstructor = "IhsJHelp:IhsJHelp";

  /**
   * Capacity of the find history.
   */
  public static final int FIND_HISTORY_CAPACITY = 8;

  /**
   * html not found file.
   */
  public static final String HTML_NOT_FOUND = "ihs_nohelp_XXX.html";

  /**
   * Default code page.
   */
  public static final String DEFAULT_CP = "437";

  /**
   * Trace identifier for showExternalHelp.
   */

  private static final String RASshowExternalHelp = "IhsJHelp:showExternalHelp(externalURL)";

  /**
   * Trace identifier for showURL.
   */

  private static final String RASshowURL = "IhsJHelp:showURL(externalURL)";

  /**
   * Trace identifier for showHelp(fullHTMLandAnchor).
   */

  private static final String RASshowHelp1 = "IhsJHelp:showHelp(fullHTMLandAnchor)";

  /**
   * Trace identifier for showHelp(group, key).
   */

  private static final String RASshowHelp2 = "IhsJHelp:showHelp(group, key)";

  /**
   * Trace identifier for showHelp(group, key, codepage).
   */

  private static final String RASshowHelp3 = "IhsJHelp:showHelp(group, key, codepage)";

  /**
   * Trace identifier for showHelp(byte[]).
   */

  private static final String RASshowHelp4 = "IhsJHelp:showHelp(stream)";

  /**
   * Trace identifier for determineLanguage.
   */

  private static final String RASdetermineLanguage = "IhsJHelp:determineLanguage()";

  /**
   * Trace identifier for mapLocale.
   */

  private static final String RASmapLocale = "IhsJHelp:mapLocale()";

  /**
   * Language substitution string.
   */

  private static final String CODE_PAGE_ID = "XXX";

  /**
   * Dynamic Help filename.
   */

  private static final String DYNAMIC_HELP_FILE = "IHS_DDYNAMICC_HELP" + ".HTML";

  /**
   * Name of the shell script written to start the browser on UNIX.
   */

  private static final String BROWSER_START_FILE = "startbrowser";

  /**
   * HTMLfile delimiter prefix for section of document.
   */

  private static final String SECTION_DELIMITER = "#";

  /**
   * default help frame.
   */

  private IhsJHelpFrame hf_ = null;

  /**
   * list of groups
   */

  private Vector groupList_ = new Vector();

  /**
   * Data that keeps track of state of the JFrame.
   */

  private IhsHelpWindowData data_ = (new IhsHelpWindowData(null, null));

  /**
   * Code page of language id I'm using.
   */

  private String codepage_ = null;

  /**
   * Base URL of installation path of Help files
   */

  private String baseHelpURL_ = null;

  /**
   * Trace identifier for findTheGroup.
   */

  private static final String RASfindTheGroup = "IhsJHelp:findTheGroup()";

  /**
   * Trace identifier for showHelpInBuiltin.
   */

  private static final String RASshowHelpInBuiltin = "IhsJHelp:showHelpInBuiltin(group, key)";

  /**
   * Trace identifier for showHelpInBrowser.
   */

  private static final String RASshowHelpInBrowser = "IhsJHelp:showHelpInBrowser()";

  /**
   * Constructor IhsJHelp
   *
   */
  public IhsJHelp() {

    IhsClient client = IhsClient.getEUClient();

    if (client.isApplication() == true) {

      String prefix = null;

      if (client.getURLInstallPath().startsWith("/"))
        prefix = "file://";
      else
        prefix = "file:///";

      baseHelpURL_ =
          prefix + client.getURLInstallPath() + "/" + "help" + "/";
    } else
      baseHelpURL_ = client.getCodeBaseString() + "help" + "/";

    createHelpFrame(false);
  }

  /**
   * Constructor IhsJHelp.
   *
   * @param pathURL to show help
   * @param title of frame
   */
  public IhsJHelp(String pathURL, String title) {

    String prefix = null;

    if (pathURL.startsWith("/"))
      prefix = "file://";
    else
      prefix = "file:///";

    baseHelpURL_ =
        prefix + pathURL + "/" + "help" + "/";

    createUtilityHelpFrame(false, false, title);
  }

  /**
   * Method addFile. Resolves the language specific name of a Help file; the result is not stored.
   *
   * @param filename - name of HTML source file, including full path from installation path.
   * @param codepage - code page substituted into the filename
   */
  public void addFile(String filename, String codepage) {
    // resolve to use sub_language filename?
    String l_filename = substituteLanguage(filename, codepage);
  }

  /**
   * Method createHelpFrame
   *
   */

  private void createHelpFrame(boolean fVisible) {
    if (hf_ == null) {

      String title =
          IhsProduct.getTitle(((IhsTextBundle) IhsHelp.get()).getText(
              "Title"), 3);

      hf_ = new IhsJHelpFrame(title);
    }

    hf_.resetIndex();
    hf_.setVisible(fVisible);
  }

  /**
   * Method createUtilityHelpFrame Creates the Help Frame used for Utility like Help displays such as
   * from the Log Browser and Configurator <B>Utilities</b>
   *
   */

  private void createUtilityHelpFrame(boolean fVisible, boolean fIcon, String title) {
    if (hf_ == null) {
      hf_ = new IhsJHelpFrame(title, fIcon);
    }

    hf_.resetIndex();
    hf_.setVisible(fVisible);
  }

  /**
   * Method determineLanguage
   *
   */

  public void determineLanguage() {
    boolean l_ras = IhsRAS.traceOn(256, 2);
    long rasToken = 0;

    if (l_ras == true)
      rasToken = IhsRAS.methodEntry(RASdetermineLanguage);

    // Default case
    codepage_ = mapLocale();
    // Actually go find a file in the help directory that matches this
    // language

    try {
      new FileInputStream(IhsClient.getEUClient().getURLInstallPath() + "/"
          + "help" + "/" + "ihs_dlg_signon_" + codepage_
          + ".html").close();
    } catch (FileNotFoundException fnfe) {
      // Couldn't find it, set to default language
      codepage_ = DEFAULT_CP;

      IhsRAS.error(
          RASdetermineLanguage,
          "Could not find help files for language " + Locale.getDefault().getLanguage() + "_"
              + Locale.getDefault().getCountry() + ".  Using default language.");
    } catch (IOException ioe) {
      IhsRAS.error(RASdetermineLanguage, IhsRAS.toString(ioe));
    } catch (SecurityException se) {
      IhsRAS.error(RASdetermineLanguage, IhsRAS.toString(se));

    }

    if (IhsRAS.traceOn(256, 32))
      IhsRAS.trace(RASdetermineLanguage, "Determined language to be " + codepage_ + " from "
          + Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());

    if (l_ras == true)
      IhsRAS.methodExit(RASdetermineLanguage, rasToken);
  }

  /**
   * Method disposeHelpFrame
   *
   */

  public void disposeHelpFrame() {
    hf_.dispose();
    hf_ = null;
    Runtime.getRuntime().gc();
  }

  /**
   * Method findTheGroup
   *
   * @param group class name of the help group
   *
   * @return the help group, or null if it could not be created
   *
   */

  private IhsAHelpGroup findTheGroup(String group) {
    IhsAHelpGroup theGroup = null;
    int groups = 0;

    // Do I already have this group class?
    while (groups < groupList_.size() && theGroup == null) {
      if (((IhsAHelpGroup) (groupList_.elementAt(groups))).getGroupName().equals(group))
        theGroup = (IhsAHelpGroup) groupList_.elementAt(groups);

      groups++;
    }

    // No, I don't so get it and add it to the table now
    if (theGroup == null) {
      try {
        theGroup = ((IhsAHelpGroup) Class.forName(group).newInstance());
      } catch (ClassNotFoundException cnfe) {
        IhsRAS.error(RASfindTheGroup, "Couldn't find class: " + cnfe);
      } catch (IllegalAccessException iae) {
        IhsRAS.error(RASfindTheGroup, "Illegal access: " + iae);
      } catch (InstantiationException ie) {
        IhsRAS.error(RASfindTheGroup, "Instantiation exception: " + ie);
      }

      if (theGroup != null)
        groupList_.addElement(theGroup);
    }

    return theGroup;
  }

  /**
   * Method getBaseHelpURL
   *
   * @return base URL of the Help files
   *
   */
  public String getBaseHelpURL() {

    return baseHelpURL_;
  }

  /**
   * Checks whether the IhsSettings object is available.
   * 
   * @return true - if it exists
   */
  public boolean ihsSettingsExists() {
    // if there is no IhsSettings object, the builtin help frame is used
    boolean exists = true;
    try {
      IhsSettings.getSettings();
    } catch (NullPointerException npe) {
      exists = false;
    }
    return exists;

  }

  /**
   * Method jctMsgBoxAction. Shows the help for the browser launch error.
   *
   * @param evt
   *
   */
  public void jctMsgBoxAction(JctMsgBoxActionEvent evt) {
    showHelpInBuiltin("com.syrerio.ihs.client.help.IhsMBHelp", IhsMBHelp.LaunchBrowserError);
  }

  /**
   * Method mapLocale
   *
   *
   * @return String - my codepage to look for files with.
   *
   */

  public String mapLocale() {
    // The code page of the help files is read from the help text bundle.
    String value = ((IhsTextBundle) IhsHelp.get()).getText("Codepage");
    if (IhsRAS.traceOn(256, 32))
      IhsRAS.error(RASmapLocale, "Help codepage of filename: " + value);
    return value;
  }

    /**
     * Method modifyHTML.   
     * takes out the slashes (file:///)if there is any
     * and removes the anchor, so that the file can be passed to a browser.
     *
     * @param htmlFile
     *
     * @return the file name without prefix and anchor
     *
     */

   public String modifyHTML (String htmlFile) {

    String test =  "file:///" ;
    String newFile = "";

    if (htmlFile.startsWith(test) == true) {
       newFile = htmlFile.substring(test.length(), htmlFile.length());
    } else {
       newFile = htmlFile;
    }
     // if # is found, drop the anchor from it onward
     if (newFile.indexOf("#") != -1)
        newFile = newFile.substring(0 , newFile.indexOf("#"));
       
  return newFile;
  }
    
  
  /**
   * Method resolveHelp
   *
   * @param group
   * @param key
   *
   * @return the file access string for the key
   *
   */

  private String resolveHelp(String group, String key) {
    IhsAHelpGroup theGroup = null;
    Properties theGroupTable = null;
    String theFileAccessString = null;

    // Find the group
    theGroup = findTheGroup(group);

    // For this key, what's the access String
    theFileAccessString = theGroup.getFileAccessString(key);

    return theFileAccessString;
  }

  /**
   * Method resolveHelpFilename
   *
   * @param fullHTMLandAnchor
   *
   * @return full URL of the language specific help file
   *
   */
  public String resolveHelpFilename(String fullHTMLandAnchor) {
    String theFileAccessString = null;
    String uniLanguageFile = fullHTMLandAnchor;

    // If I don't have a code page yet, then go get one.
    if (codepage_ == null)
      determineLanguage();

    theFileAccessString = baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_);

    return theFileAccessString;
  }

  /**
   * Method resolveHelpFilename
   *
   * @param group
   * @param key
   *
   * @return full URL of the language specific help file
   *
   */

  public String resolveHelpFilename(String group, String key) {
    // Find the group
    IhsAHelpGroup theGroup = findTheGroup(group);

    Properties theGroupTable = null;
    String theFileAccessString = null;
    String uniLanguageFile = theGroup.getFileAccessString(key);

    // If I don't have a code page yet, then go get one.
    if (codepage_ == null)
      determineLanguage();

    theFileAccessString = baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_);

    return theFileAccessString;
  }

  /**
   * Method showExternalHelp
   *
   * @param externalURL
   *
   */

  public void showExternalHelp(String externalURL) {
    createHelpFrame(true);

    try {
      hf_.updateUrlList(new URL(externalURL));
    } catch (Exception ee) {
      IhsRAS.error(RASshowExternalHelp, " Could not add external url '" + externalURL
          + "'  ee is " + ee);
    }
    ;
  }

  /**
   * Method showHelp
   *
   * @param fullHTMLandAnchor
   *
   */

  public void showHelp(String fullHTMLandAnchor) {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long ltoken = 0;
    if (rasEnabled)
      ltoken = IhsRAS.methodEntry(RASshowHelp1);
    String uniLanguageFile = fullHTMLandAnchor;

    // If I don't have a code page yet, then go get one.
    if (codepage_ == null)
      determineLanguage();

    if (IhsRAS.traceOn(256, 32))
      IhsRAS.trace(RASshowHelp1,
          "html file="
              + IhsRAS.toString(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_)));

    // check if settings even exists
    if (ihsSettingsExists()
        && !((IhsASettings) IhsSettings.getSettings()).getProperty("C48")
            .equals("1")) {
      // use the default browser
      showHelpInBrowser(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_));
    } else {
      // use the builtin browser
      createHelpFrame(true);
      try {
        hf_.updateUrlList(new URL(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_)));
      } catch (Exception ee) {
        IhsRAS.error(RASshowHelp1, " Could not display html file'" + fullHTMLandAnchor
            + "'  ee is " + ee);
      }
      ;

    }
    if (rasEnabled)
      IhsRAS.methodExit(RASshowHelp1, ltoken);
  }

  /**
   * Method showHelp
   *
   * @param group
   * @param key
   *
   */

  public void showHelp(String group, String key) {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long ltoken = 0;
    if (rasEnabled)
      ltoken = IhsRAS.methodEntry(RASshowHelp2);

    String uniLanguageFile = resolveHelp(group, key);

    // If I don't have a code page yet, then go get one.
    if (codepage_ == null)
      determineLanguage();

    if (IhsRAS.traceOn(256, 32))
      IhsRAS.trace(RASshowHelp2,
          "html file="
              + IhsRAS.toString(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_)));

    // check if settings even exists
    if (ihsSettingsExists()
        && !((IhsASettings) IhsSettings.getSettings()).getProperty("C48")
            .equals("1")) {
      // use the default browser
      showHelpInBrowser(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_));
    } else {
      // use the builtin browser
      createHelpFrame(true);
      try {
        hf_.updateUrlList(new URL(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_)));
      } catch (Exception ee) {
        IhsRAS.error(RASshowHelp2, " Could not display html file'" + uniLanguageFile
            + "'  ee is " + ee);
      }
      ;

    }
    if (rasEnabled)
      IhsRAS.methodExit(RASshowHelp2, ltoken);

  }

  /**
   * Method showHelp
   *
   * @param group
   * @param key
   * @param codepage
   *
   */

  public void showHelp(String group, String key, String codepage) {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long ltoken = 0;
    if (rasEnabled)
      ltoken = IhsRAS.methodEntry(RASshowHelp3);

    String uniLanguageFile = resolveHelp(group, key);

    if (IhsRAS.traceOn(256, 32))
      IhsRAS.trace(RASshowHelp3,
          "html file="
              + IhsRAS.toString(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage)));

    // check if settings even exists
    if (ihsSettingsExists()
        && !((IhsASettings) IhsSettings.getSettings()).getProperty("C48")
            .equals("1")) {
      // use the default browser
      showHelpInBrowser(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage));
    } else {
      // use the builtin browser
      createHelpFrame(true);
      try {
        hf_.updateUrlList((new URL(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage))));
      } catch (Exception ee) {
        IhsRAS.error(RASshowHelp3, " Could not display html file'" + uniLanguageFile
            + "'  ee is " + ee);
      }
      ;

    }
    if (rasEnabled)
      IhsRAS.methodExit(RASshowHelp3, ltoken);

  }

  /**
   * Method showHelp.  This method will either put the HTML in a BUILTIN window or
   * launch a system recognized browser to render the webpage.
   * <b>Implementation</b>
   *  <li>The parameter html will be written to the file 'IHS_DDYNAMICC_HELP.HTML' in the
   *       directory of the Help html files
   *  <li>That file will be opened and rendered via the browser
   *
   * @param byteArray - a sequence of html formatted bytes to be rendered.
   *
   */

  public void showHelp(byte[] byteArray) {
    boolean l_ras = IhsRAS.traceOn(256, 2);
    long rasToken = 0;

    if (l_ras == true)
      rasToken = IhsRAS.methodEntry(RASshowHelp4);
    String line = null;
    String buf = null;

    if (IhsRAS.traceOn(256, 32))
      IhsRAS.trace(RASshowHelp4, new String(byteArray));

    // check if settings even exists
    if (ihsSettingsExists()
        && !((IhsASettings) IhsSettings.getSettings()).getProperty("C48")
            .equals("1")) {
      // use the default browser
      String helpURL = "";
      try {
        // create a temporary dynamic HTML file with the contents of the byteArray in the help
        // directory
        helpURL = IhsClient.getEUClient().getURLInstallPath() + "/"
            + "help" + "/";

        File outfile_ = new File(helpURL, DYNAMIC_HELP_FILE);
        FileWriter filewriter_ = new FileWriter(outfile_);
        filewriter_.write(new String(byteArray));
        filewriter_.close();
        showHelpInBrowser(baseHelpURL_ + DYNAMIC_HELP_FILE);
      } catch (IOException ioe) {
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setButtons(3);
        mbData.setText(((IhsTextBundle) IhsMB.get()).getText("Plan_ErrorCreatingFile", helpURL
            + DYNAMIC_HELP_FILE));
        mbData.setHelpKey(IhsMBHelp.Plan_ErrorCreatingFile);
        mbData.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");
        new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(), mbData);

      }

    } else {
      // use the builtin browser
      createHelpFrame(true);

      BufferedReader bufReader =
          new BufferedReader(new InputStreamReader(new ByteArrayInputStream(byteArray)));

      try {
        while ((buf = bufReader.readLine()) != null) {
          if (line == null)
            line = buf.concat("\n");
          else
            line = line.concat(buf + "\n");
        }

        bufReader.close();
      } catch (IOException ioe) {
        IhsRAS.error(RASshowHelp4, " Could not read buffered input reader.  " + ioe);
      }

      hf_.updateUrlList(line);
      hf_.setVisible(true);
    }
    if (l_ras == true)
      IhsRAS.methodExit(RASshowHelp4, rasToken);
  }

  /**
   * Method showHelpInBrowser Launched the default web browser to handle the HTML help in "Browser"
   * mode.
   *
   * @param fullHTMLandAnchor
   *
   */

  private void showHelpInBrowser(String fullHTMLandAnchor) {
    boolean rasEnabled = IhsRAS.traceOn(256, 4);
    long rasToken = 0;
    String runTimeCommand = null;
    boolean waitForExit = true;
    
    if (rasEnabled)
      rasToken = IhsRAS.methodEntry(RASshowHelpInBrowser);

    if (((IhsASettings) IhsSettings.getSettings()).getProperty("C49")
        .equals("1")) {
      // use browser set up on user's machine
      if (IhsPlatform.isAnyWin()) {
        if (IhsPlatform.isWinProf()) {
          runTimeCommand =
              "cmd.exe /c start " + escapeForCmd(modifyHTML(fullHTMLandAnchor));
        } else {
          runTimeCommand =
              "command.com /c start " + modifyHTML(fullHTMLandAnchor);
        }

      } else if (IhsPlatform.isUNIX()) {
        // instead of just start the default browser, we
        // try to bring up remote session...
        runTimeCommand =
            "netscape -remote openURL(" + fullHTMLandAnchor + ")";

        try {
          Process p = Runtime.getRuntime().exec(runTimeCommand);
          int exitCode = p.waitFor();

          if (exitCode != 0) {

            String helpURL =
                IhsClient.getEUClient().getURLInstallPath() + "/"
                    + "help" + "/";
            File outfile_ = null;
            FileWriter filewriter_ = null;

            // write the startbrowser command file;  this is a little shell script that will start
            // Netscape
            try {
              outfile_ = new File(helpURL, BROWSER_START_FILE);
              filewriter_ = new FileWriter(outfile_);
              filewriter_.write("#!/bin/sh" + IhsConstants.SEP_LINE
                  + "netscape $* &");
              filewriter_.close();

              // create the command to allow execution of the startbrowser command file
              Process p2 = Runtime.getRuntime().exec("chmod ugo+x " + helpURL
                  + BROWSER_START_FILE);
              int exitCode2 = p2.waitFor();

              if (exitCode2 != 0) {
                IhsRAS.error(RASshowHelpInBrowser, "p.waitFor for chmod failed. exitCode: "
                    + exitCode2);
              } else {
                runTimeCommand = helpURL + BROWSER_START_FILE + " " + fullHTMLandAnchor;
              }

            } catch (IOException ioe) {
              IhsRAS.error(RASshowHelpInBrowser, "IOException on chmod " + ioe);
            } catch (InterruptedException ie) {
              IhsRAS.error(RASshowHelpInBrowser, "InterruptedException on chmod " + ie);
            }
          } else {
            // we already have netscape going in an existing window - no need
            // for a runtime statement to launch another one
            runTimeCommand = null;
          }
        } catch (IOException ioe) {
          // the remote command is run again below
        } catch (InterruptedException ie) {
          // the remote command is run again below
        }

      } else if (IhsPlatform.isOS2()) {
        // the correct default browser start command for OS/2
        runTimeCommand = "cmd.exe /c netscape " + escapeForCmd(fullHTMLandAnchor);

      } else {
        IhsRAS.error(RASshowHelpInBrowser, "No idea what platform this is "
            + IhsPlatform.getOS());
      }
    } else {
      // use browser from menu path
      String userSpecifiedBrowser =
          ((IhsASettings) IhsSettings.getSettings()).getProperty("C51");
      String commandSuffix = null;
      int idx = 0;
      String browserURL = fullHTMLandAnchor;

      if ((IhsPlatform.isAnyWin() && IhsPlatform.isWinProf()) || IhsPlatform.isOS2()) {
        // the command is run by cmd.exe
        browserURL = escapeForCmd(fullHTMLandAnchor);
      }

      if ((idx = userSpecifiedBrowser.indexOf("$URL")) == -1) {
        // just concat to the end anyway
        commandSuffix = userSpecifiedBrowser + " " + browserURL;
      } else {
        // replace $URL with the help URL
        int usbLength = userSpecifiedBrowser.length();
        commandSuffix = userSpecifiedBrowser.substring(0, idx) + browserURL
            + userSpecifiedBrowser.substring((idx + 4), usbLength);
      }

      if (IhsPlatform.isAnyWin()) {
        if (IhsPlatform.isWinProf()) {
          runTimeCommand = "cmd.exe /c " + commandSuffix;
        } else {
          runTimeCommand = "command.com /c " + commandSuffix;
        }

      } else if (IhsPlatform.isUNIX()) {
        runTimeCommand = commandSuffix;
        waitForExit = false;
      } else if (IhsPlatform.isOS2()) {
        // the correct browser start command for OS/2
        runTimeCommand = "cmd.exe /c " + commandSuffix;
      } else {
        IhsRAS.error(RASshowHelpInBrowser, "No idea what platform this is " + IhsPlatform.getOS());
      }

    }

    if (runTimeCommand != null) {
      Process p = null;
      try {

        p = Runtime.getRuntime().exec(runTimeCommand);
        int exitCode = waitForExit ? p.waitFor() : 0;
        if (exitCode != 0) {
          IhsRAS.error(RASshowHelpInBrowser, "p.waitFor() exitCode: " + exitCode);
          IhsMessageBoxData mbData = new IhsMessageBoxData();
          mbData.setButtons(3);
          mbData.setText(((IhsTextBundle) IhsMB.get()).getText("LaunchBrowserError", runTimeCommand));
          mbData.setListener(this);
          new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(), mbData);
        }
      } catch (IOException ioe) {
        IhsRAS.error(RASshowHelpInBrowser, " IOException: " + ioe);
        IhsMessageBoxData mbData = new IhsMessageBoxData();
        mbData.setButtons(3);
        mbData.setText(((IhsTextBundle) IhsMB.get()).getText("LaunchBrowserError", runTimeCommand));
        mbData.setListener(this);
        new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(), mbData);
      } catch (InterruptedException ie) {
        IhsRAS.error(RASshowHelpInBrowser, " InterruptedException: " + ie);
      }

    }

    if (rasEnabled)
      IhsRAS.methodExit(RASshowHelpInBrowser, rasToken);
  }

  /**
   * Prefixes the characters that cmd.exe treats as special with its escape character,
   * so that they are passed on as part of the argument.
   *
   * @param arg argument for a cmd.exe command line
   *
   * @return the escaped argument
   */
  private static String escapeForCmd(String arg) {
    StringBuffer sb = new StringBuffer(arg.length() + 8);
    for (int i = 0; i < arg.length(); i++) {
      char c = arg.charAt(i);
      if ("^&|<>()\"".indexOf(c) != -1)
        sb.append('^');
      sb.append(c);
    }
    return sb.toString();
  }

  /**
   * Method showHelpInBuiltin
   *
   * Targeted at Utilities like the Command Window and the Log Browser, this method will take the
   * help requirements of the utility and show them in the BUILTIN help frame.
   *
   *
   * @param group
   * @param key
   *
   */

  public void showHelpInBuiltin(String group, String key) {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long ltoken = 0;
    if (rasEnabled)
      ltoken = IhsRAS.methodEntry(RASshowHelpInBuiltin);

    String uniLanguageFile = resolveHelp(group, key);

    // If I don't have a code page yet, then go get one.
    if (codepage_ == null)
      determineLanguage();

    if (IhsRAS.traceOn(256, 32))
      IhsRAS.trace(RASshowHelpInBuiltin,
          "html file="
              + IhsRAS.toString(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_)));

    // use the builtin browser
    createHelpFrame(true);
    try {
      hf_.updateUrlList(new URL(baseHelpURL_ + substituteLanguage(uniLanguageFile, codepage_)));
    } catch (Exception ee) {
      IhsRAS.error(RASshowHelpInBuiltin, " Could not display html file'" + uniLanguageFile
          + "'  ee is " + ee);
    }
    ;

    if (rasEnabled)
      IhsRAS.methodExit(RASshowHelpInBuiltin, ltoken);
  }

  /**
   * Method showURL
   *
   * @param externalURL
   *
   */

  public void showURL(String externalURL) {
    if (!((IhsASettings) IhsSettings.getSettings()).getProperty("C48")
        .equals("1"))
      showHelpInBrowser(externalURL);
    else {
      createHelpFrame(true);
      try {
        hf_.updateUrlList(new URL(externalURL));
      } catch (Exception ee) {
        IhsRAS.error(RASshowURL, " Could not add external url '" + externalURL + "'  ee is "
            + ee);
      }
      ;
    }
  }

  /**
   * The html file name needs to have the language substituted into the name.
   *
   *
   * @param uniLanguageHTML
   * @param codepage
   *
   * @return the file name with the code page substituted
   *
   */

  private String substituteLanguage(String uniLanguageHTML, String codepage) {
    int pos = uniLanguageHTML.indexOf(CODE_PAGE_ID);

    if (pos != -1) {
      uniLanguageHTML =
          uniLanguageHTML.substring(0, pos) + codepage
              + uniLanguageHTML.substring(pos + CODE_PAGE_ID.length());
    }

    return uniLanguageHTML;
  }
}
