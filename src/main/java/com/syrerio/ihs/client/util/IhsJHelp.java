package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsConstants;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.IhsSettings;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsHelp;
import com.syrerio.ihs.client.nls.IhsMB;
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
import java.util.Vector;

public class IhsJHelp implements JctMsgBoxActionListener {
    private final static String COPYRIGHT =
        "Licensed Materials-Property Acme Widgetworks\n5697-GEM\n(c)" +
        "Acme Widgetworks 1997,2001\nAll rights reserved";

    private final static String CLASS_NAME = "IhsJHelp";
    private final static String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
    public final static int FIND_HISTORY_CAPACITY = 8;
    public final static String HTML_NOT_FOUND = "ihs_nohelp_XXX.html";
    public final static String DEFAULT_CP = "437";

    private final static String RASshowExternalHelp =
        CLASS_NAME + ":" + "showExternalHelp(externalURL)";
    private final static String RASshowURL =
            CLASS_NAME + ":" + "showURL(externalURL)";
    private final static String RASshowHelp1 =
        CLASS_NAME + ":" + "showHelp(fullHTMLandAnchor)";
    private final static String RASshowHelp2 =
        CLASS_NAME + ":" + "showHelp(group, key)";
    private final static String RASshowHelp3 =
        CLASS_NAME + ":" + "showHelp(group, key, codepage)";
    private final static String RASshowHelp4 =
        CLASS_NAME + ":" + "showHelp(stream)";
    private final static String RASdetermineLanguage =
        CLASS_NAME + ":" + "determineLanguage()";
    private final static String RASmapLocale = CLASS_NAME + ":" + "mapLocale()";

    private String baseHelpURL_ = null;
    /** the helpFile. */
    private IhsJHelpFrame hf_ = null;
    private Vector groupList_ = new Vector();
    private IhsHelpWindowData data_ = new IhsHelpWindowData(null, null);
    private String codepage_ = null;
    private final static String CODE_PAGE_ID = "XXX";
    private final static String DYNAMIC_HELP_FILE =
        "IHS_DDYNAMICC_HELP.HTML";
    private final static String BROWSER_START_FILE = "startbrowser";
    private final static String SECTION_DELIMITER = "#";

    private final static String RASfindTheGroup =
        CLASS_NAME + ":" + "findTheGroup()";
    private final static String RASshowHelpInBuiltin =
        CLASS_NAME + ":" + "showHelpInBuiltin(group, key)";
    private final static String RASshowHelpInBrowser =
        CLASS_NAME + ":" + "showHelpInBrowser()";

    /**
     * Initializes the information of the Help system.
     * parameters:  none
     * return values:  none
     */
    public IhsJHelp() {
        IhsClient c = IhsClient.getEUClient();

        if (!c.isApplication()) {
            // This is an applet so use the code base instead of a file://
            baseHelpURL_ = c.getCodeBaseString() + "help" + "/";
        } else {
            String firstSlash = null;

            if (!c.getURLInstallPath().startsWith("/"))
                firstSlash = "file:///";
            else
                firstSlash = "file://";

            baseHelpURL_ = firstSlash + c.getURLInstallPath() + "/" +
                "help" + "/";
        }

        createHelpFrame(false);
    }

    // IhsJHelp constructor for supporting utilities
    public IhsJHelp(String utilityInstallPath, String windowTitle) {
        String firstSlash = null;

        if (!utilityInstallPath.startsWith("/"))
            firstSlash = "file:///";
        else
            firstSlash = "file://";

        baseHelpURL_ = firstSlash + utilityInstallPath + "/" + "help" + "/";
        createUtilityHelpFrame(false, false, windowTitle);
    }

    /**
     * addFile inserts the language code into the URL for the
     * filename.
     *
     * @param filename the html file name.
     * @param codepage the codepage of this language.
     *
     * @return nothing.
     */
    public void addFile(String filename, String codepage) {
        // determine the codepage name of the file and fix up the file name
        filename = substituteLanguage(filename, codepage);
    }

    /**
     * Creates a Help frame object with a default title.
     *
     * @param allow_popup, whether the help frame is shown
     *
     * @return nothing.
     */
    private void createHelpFrame(boolean allow_popup) {
        if (hf_ == null) {
            String title = IhsHelp.get().getText("Title");
            title = IhsProduct.getTitle(title, 3);
            hf_ = new IhsJHelpFrame(title);
        }

        hf_.resetIndex();
        hf_.setVisible(allow_popup);
    }

    /**
     * Creates a Help frame object with a custom title.
     *
     * @param allow_popup, whether the help frame is shown
     * @param includeNavigationButtons - boolean if true will include Back/Next/Home buttons
     * @param helpTitle the title of the help frame
     *
     * @return nothing.
     */
    private void createUtilityHelpFrame(boolean allow_popup, boolean includeNavigationButtons, String helpTitle) {
        if (hf_ == null) {
            hf_ = new IhsJHelpFrame(helpTitle, includeNavigationButtons);
        }

        hf_.resetIndex();
        hf_.setVisible(allow_popup);
    }

    /**
     * determineLanguage determines the help codepage and falls back
     * to the default codepage if no help files can be found for it.
     *
     * @param  none
     *
     * @return nothing.
     */
    public void determineLanguage() {
        boolean doTrace = IhsRAS.traceOn(256, 2);
        long time = 0;

        if (doTrace) {
            time = IhsRAS.methodEntry(RASdetermineLanguage);
        }

        // codepage_ key is the codepage number name of the file
        codepage_ = mapLocale();

        // test to make sure that help files can be found for this language
        try {
            IhsClient c = IhsClient.getEUClient();

            String helpfilename = c.getURLInstallPath() + "/" + "help" + "/" +
                "ihs_dlg_signon_" + codepage_ + ".html";
            new FileInputStream(helpfilename).close();
        } catch (FileNotFoundException ffe) {
            // adopt default language
            codepage_ = DEFAULT_CP;
            IhsRAS.error(RASdetermineLanguage,
                "Could not find help files for language " +
                Locale.getDefault().getLanguage() + "_" +
                Locale.getDefault().getCountry() +
                ".  Using default language.");
        } catch (SecurityException se) {
            IhsRAS.error(RASdetermineLanguage, IhsRAS.toString(se));
        } catch (IOException ioe) {
            IhsRAS.error(RASdetermineLanguage, "" + ioe);
        } // end catch

        if (IhsRAS.traceOn(256, 32)) {
            IhsRAS.trace(RASdetermineLanguage, "Determined language to be " +
                codepage_ + " from " + Locale.getDefault().getLanguage() +
                "_" + Locale.getDefault().getCountry());
        }

        if (doTrace) {
            IhsRAS.methodExit(RASdetermineLanguage, time);
        }
    }

    /**
     * disposeHelpFrame disposes of the help frame.
     *
     * @param  none
     *
     * @return nothing.
     */
    public void disposeHelpFrame() {
        /* Dispose the frame */
        hf_.dispose();
        hf_ = null;
        Runtime.getRuntime().gc();
    }

    /**
     * findTheGroup finds the IhsAHelpGroup from the argument or creates
     * it and returns it.
     *
     * @return the help group.
     */
    private IhsAHelpGroup findTheGroup(String helpGroup) {
        IhsAHelpGroup getGroup = null;

        for (int i = 0; i < groupList_.size() && getGroup == null; i++) {
            if (((IhsAHelpGroup) groupList_.elementAt(i)).getGroupName().equals(
                    helpGroup)) {
                // existing group found
                getGroup = (IhsAHelpGroup) groupList_.elementAt(i);
            }
        }

        if (getGroup == null) {
            // load the new help group by class name
            try {
                getGroup = (IhsAHelpGroup) Class.forName(helpGroup).newInstance();
            } catch (ClassNotFoundException cnfe) {
                IhsRAS.error(RASfindTheGroup, "Couldn't find class: " + cnfe);
            } catch (IllegalAccessException iae) {
                IhsRAS.error(RASfindTheGroup, "Illegal access: " + iae);
            } catch (InstantiationException ie) {
                IhsRAS.error(RASfindTheGroup, "Instantiation exception: " + ie);
            }

            // add to group list
            if (getGroup != null) {
                groupList_.addElement(getGroup);
            }
        } // end if

        return getGroup;
    } // end findTheGroup

    public String getBaseHelpURL() {
        return baseHelpURL_;
    }

    public boolean ihsSettingsExists() {
        boolean retry = true;

        try {
            IhsSettings.getSettings();
        } catch (NullPointerException npe) {
            retry = false;
        }

        return retry; // yes, or no.
    }

    /**
     * jctMsgBoxAction is the callback for a button being pressed on the
     * browser launch error message; it shows the help in the built-in frame.
     *
     * @return nothing.
     */
    public void jctMsgBoxAction(JctMsgBoxActionEvent evt) {
        showHelpInBuiltin("com.syrerio.ihs.client.help.IhsMBHelp",
            IhsMBHelp.LaunchBrowserError);
    }

    /**
     * mapLocale returns the codepage used in the help file names.
     *
     * @param  none
     *
     * @return  the help codepage.
     */
    public String mapLocale() {
        String cp = IhsHelp.get().getText("Codepage");

        if (IhsRAS.traceOn(256, 32)) {
            IhsRAS.error(RASmapLocale, "Help codepage of filename: " + cp);
        }

        return cp;
    }

    public String modifyHTML(String fullHTML) {
        String fHTML = "file:///";
        String lHTML = "";
        // strip off the file URL prefix and the anchor
        if (fullHTML.startsWith(fHTML)) {
            lHTML = fullHTML.substring(fHTML.length(), fullHTML.length());
        }
        else
            lHTML = fullHTML;
        if((lHTML.indexOf(SECTION_DELIMITER)) != -1)
          lHTML = lHTML.substring(0,lHTML.indexOf(SECTION_DELIMITER));
        return lHTML;
    }

    /**
     * resolveHelp resolves the html filename of the given group and key.
     *
     * @param group the Group.
     * @param key the Key.
     *
     * @return  the HTML file name.
     */
    private String resolveHelp(String group, String key) {
        String htmlFile = null;

        // load htmlFile, lang, etc
        IhsAHelpGroup helpGroup = findTheGroup(group);
        htmlFile = (helpGroup != null) ? helpGroup.getFileAccessString(key)
                                       : HTML_NOT_FOUND;

        return htmlFile;
    }

    public String resolveHelpFilename(String key) {
        String htmlFile = key;

        if (codepage_ == null) {
            determineLanguage();
        }

        return baseHelpURL_ + substituteLanguage(htmlFile, codepage_);
    }

    public String resolveHelpFilename(String group, String key) {
        return resolveHelpFilename(resolveHelp(group, key));
    }

    public void showExternalHelp(String externalURL) {
        // Make sure the help frame is up and running
        createHelpFrame(true);

        // Add full external URL to the list
        try {
            hf_.updateUrlList(new URL(externalURL));
        } catch (Exception ex) {
            IhsRAS.error(RASshowExternalHelp,
                " Could not add external url '" + externalURL + "'  ee is " +
                ex);
        }
    }

    /**
     * showHelp displays the given help file in the browser or the
     * IhsJHelpFrame.
     *
     * @param fullHTMLandAnchor a full HTML url (dynamic)
     * @return nothing.
     */
    public void showHelp(String fullHTMLandAnchor) {
        boolean doTrace = IhsRAS.traceOn(256, 2);
        long time = 0;

        if (doTrace) {
            time = IhsRAS.methodEntry(RASshowHelp1);
        }

        String htmlFile = fullHTMLandAnchor;

        if (codepage_ == null) {
            determineLanguage();
        }

        if (IhsRAS.traceOn(256, 32)) {
            IhsRAS.trace(RASshowHelp1, "html file=" +
                IhsRAS.toString(baseHelpURL_ +
                    substituteLanguage(htmlFile, codepage_)));
        }

        if (ihsSettingsExists() &&
                !IhsSettings.getSettings().getProperty("C48").equals("1")) {
            showHelpInBrowser(baseHelpURL_ +
                substituteLanguage(htmlFile, codepage_));
        } else {
            // Make sure the help frame is up and running
            createHelpFrame(true);

            // add full path of htmlFile to the list
            try {
                hf_.updateUrlList(new URL(baseHelpURL_ +
                        substituteLanguage(htmlFile, codepage_)));
            } catch (Exception ex) {
                IhsRAS.error(RASshowHelp1,
                    " Could not display html file'" + fullHTMLandAnchor +
                    "'  ee is " + ex);
            }
        }

        if (doTrace) {
            IhsRAS.methodExit(RASshowHelp1, time);
        }
    }

    /**
     * showHelp displays the help of the given group and key in the
     * browser or the IhsJHelpFrame.
     *
     * @param group the Group.
     * @param key the Key.
     *
     * @return nothing.
     */
    public void showHelp(String group, String key) {
        boolean doTrace = IhsRAS.traceOn(256, 2);
        long time = 0;

        if (doTrace) {
            time = IhsRAS.methodEntry(RASshowHelp2);
        }

        // load htmlFile, lang, etc
        String htmlFile = resolveHelp(group, key);

        if (codepage_ == null) {
            determineLanguage();
        }

        if (IhsRAS.traceOn(256, 32)) {
            IhsRAS.trace(RASshowHelp2, "html file=" +
                IhsRAS.toString(baseHelpURL_ +
                    substituteLanguage(htmlFile, codepage_)));
        }

        if (ihsSettingsExists() &&
                !IhsSettings.getSettings().getProperty("C48").equals("1")) {
            showHelpInBrowser(baseHelpURL_ +
                substituteLanguage(htmlFile, codepage_));
        } else {
            // Make sure the help frame is up and running
            createHelpFrame(true);

            // add full path of htmlFile to the list
            try {
                hf_.updateUrlList(new URL(baseHelpURL_ +
                        substituteLanguage(htmlFile, codepage_)));
            } catch (Exception ex) {
                IhsRAS.error(RASshowHelp2,
                    " Could not display html file'" + htmlFile + "'  ee is " +
                    ex);
            }
        }

        if (doTrace) {
            IhsRAS.methodExit(RASshowHelp2, time);
        }
    }

    /**
     * showHelp displays the help of the given group and key in the
     * given codepage in the browser or the IhsJHelpFrame.
     *
     * @param group the Group.
     * @param key the Key.
     * @param codepage the codepage key.
     *
     * @return nothing.
     */
    public void showHelp(String group, String key, String codepage) {
        boolean doTrace = IhsRAS.traceOn(256, 2);
        long time = 0;

        if (doTrace) {
            time = IhsRAS.methodEntry(RASshowHelp3);
        }

        String htmlFile = resolveHelp(group, key);

        if (IhsRAS.traceOn(256, 32)) {
            IhsRAS.trace(RASshowHelp3, "html file=" +
                IhsRAS.toString(baseHelpURL_ +
                    substituteLanguage(htmlFile, codepage)));
        }

        if (ihsSettingsExists() &&
                !IhsSettings.getSettings().getProperty("C48").equals("1")) {
            showHelpInBrowser(baseHelpURL_ +
                substituteLanguage(htmlFile, codepage));
        } else {
            // Make sure the help frame is up and running
            createHelpFrame(true);

            // add full path of htmlFile to the list
            try {
                hf_.updateUrlList(new URL(baseHelpURL_ +
                        substituteLanguage(htmlFile, codepage)));
            } catch (Exception ex) {
                IhsRAS.error(RASshowHelp3,
                    " Could not display html file'" + htmlFile + "'  ee is " +
                    ex);
            }
        }

        if (doTrace) {
            IhsRAS.methodExit(RASshowHelp3, time);
        }
    }

    /**
     * showHelp displays the given html text in the browser (through a
     * file in the help directory) or the IhsJHelpFrame.
     *
     * @param theStream, a stream of bytes to display.
     *
     * @return nothing.
     */
    public void showHelp(byte[] theStream) {
        boolean doTrace = IhsRAS.traceOn(256, 2);
        long time = 0;

        if (doTrace) {
            time = IhsRAS.methodEntry(RASshowHelp4);
        }

        String helpText = null;
        String line = null;
        BufferedReader in = null;

        if (IhsRAS.traceOn(256, 32)) {
            IhsRAS.trace(RASshowHelp4, new String(theStream));
        }

        if (ihsSettingsExists() &&
                !IhsSettings.getSettings().getProperty("C48").equals("1")) {
            String helpName = "";

            try {
                IhsClient c = IhsClient.getEUClient();
                helpName = c.getURLInstallPath() + "/" + "help" + "/";
                File tempFile = new File(helpName, DYNAMIC_HELP_FILE);
                FileWriter fw = new FileWriter(tempFile);
                try {
                    fw.write(new String(theStream));
                } finally {
                    fw.close();
                }
                showHelpInBrowser(baseHelpURL_ + DYNAMIC_HELP_FILE);
            } catch (IOException ioe) {
                IhsMessageBoxData mbd = new IhsMessageBoxData();
                mbd.setButtons(3);
                mbd.setText(IhsMB.get()
                                 .getText("Plan_ErrorCreatingFile",
                        helpName + DYNAMIC_HELP_FILE));
                mbd.setHelpKey(IhsMBHelp.Plan_ErrorCreatingFile);
                mbd.setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp");

                IhsMessageBoxWithHelp mb = new IhsMessageBoxWithHelp(
                        IhsClient.getEUClient().getClientFrame(), mbd);
            }
        } else {
            // Make sure the help frame is up and running
            createHelpFrame(true);

            // to read in a big string
            in = new BufferedReader(new InputStreamReader(
                        new ByteArrayInputStream(theStream)));

            try {
                while ((line = in.readLine()) != null) {
                    if (helpText == null) {
                        helpText = line.concat("\n");
                    } else {
                        helpText += (line + "\n");
                    }
                }

                in.close();
            } catch (IOException ioe) {
                IhsRAS.error(RASshowHelp4,
                    " Could not read buffered input reader.  " + ioe);
            }

            // plain text buffer
            hf_.updateUrlList(helpText);
            hf_.setVisible(true);
        }

        if (doTrace) {
            IhsRAS.methodExit(RASshowHelp4, time);
        }
    }

    /**
     * Brings up the default or the configured browser and displays the
     * the file pointed to by the htmlFile argument.
     */
    private void showHelpInBrowser(String givenhtmlFile) {
        boolean doTrace = IhsRAS.traceOn(256, 4);
        long time = 0;

        if (doTrace) {
            time = IhsRAS.methodEntry(RASshowHelpInBrowser);
        }

        String commandToLaunchBrowser = null;

        if (IhsSettings.getSettings().getProperty("C49").equals("1")) {
            //use default browser indicator is TRUE
            if (IhsPlatform.isAnyWin()) {
                if (IhsPlatform.isWinProf()) {
                    commandToLaunchBrowser = "cmd.exe /c start " +
                        escapeForCommandShell(modifyHTML(givenhtmlFile));
                } else {
                    commandToLaunchBrowser = "command.com /c start " +
                        modifyHTML(givenhtmlFile);
                }
            } else if (IhsPlatform.isUNIX()) {
                commandToLaunchBrowser = "netscape -remote openURL(" +
                    givenhtmlFile + ")";

                try {
                    int exitCode = Runtime.getRuntime().exec(commandToLaunchBrowser)
                                          .waitFor();
                    if (exitCode != 0) {
                         // no running browser: write a start script for a new one
                         String helpName = IhsClient.getEUClient().getURLInstallPath() + "/" + "help" + "/";
                         try {
                                File tempFile = new File(helpName, BROWSER_START_FILE);
                                FileWriter fw = new FileWriter(tempFile);
                                fw.write("#!/bin/sh" + IhsConstants.SEP_LINE + "netscape $* &");
                                fw.close();
                                String cmd = "chmod ugo+x " + helpName + BROWSER_START_FILE;
                                int ec = Runtime.getRuntime().exec(cmd).waitFor();
                                if(ec != 0)
                                    IhsRAS.error(RASshowHelpInBrowser, "p.waitFor for chmod failed. exitCode: "+ec);
                                else
                                    commandToLaunchBrowser = helpName + BROWSER_START_FILE + " " +
                                            givenhtmlFile;
                         }catch(java.io.IOException ioe){
                              IhsRAS.error(RASshowHelpInBrowser, "IOException on chmod "+ioe);
                         }catch(java.lang.InterruptedException ie){
                              IhsRAS.error(RASshowHelpInBrowser, "InterruptedException on chmod "+ie);
                        }
                    }else
                        commandToLaunchBrowser = null;
                }catch (java.io.IOException ie){
                }catch (java.lang.InterruptedException e){}

            } else if (IhsPlatform.isOS2()) {
                commandToLaunchBrowser = "cmd.exe /c netscape " +
                    escapeForCommandShell(givenhtmlFile);
            } else {
                IhsRAS.error(RASshowHelpInBrowser,
                    "No idea what platform this is " + IhsPlatform.getOS());
            }
        } else {
            //use browser command from registry
            String cmdFile = IhsSettings.getSettings().getProperty("C51");
            int urlFlag = cmdFile.indexOf("$URL");
            String browserCommand;
            String urlArg = givenhtmlFile;

            // the command is run through cmd.exe on these platforms
            if (IhsPlatform.isAnyWin() ? IhsPlatform.isWinProf()
                    : (!IhsPlatform.isUNIX() && IhsPlatform.isOS2())) {
                urlArg = escapeForCommandShell(givenhtmlFile);
            }

            if (urlFlag == -1) {
                browserCommand = cmdFile + " " + urlArg;
            } else {
                // replace $URL by the html file
                String temp1;
                int urlPlusOne = urlFlag + 4;
                int cmdFileLength = cmdFile.length();

                temp1 = cmdFile.substring(0, urlFlag);
                temp1 += urlArg;
                temp1 += cmdFile.substring(urlPlusOne, cmdFileLength);
                browserCommand = temp1;
            }

            if (IhsPlatform.isAnyWin()) {
                if (IhsPlatform.isWinProf()) {
                    commandToLaunchBrowser = "cmd.exe /c " +
                        browserCommand;
                } else {
                    commandToLaunchBrowser = "command.com /c " +
                        browserCommand;
                }
            } else if (IhsPlatform.isUNIX()) {
                commandToLaunchBrowser = browserCommand;
            } else if (IhsPlatform.isOS2()) {
                commandToLaunchBrowser = "cmd.exe /c " +
                    browserCommand;
            } else {
                IhsRAS.error(RASshowHelpInBrowser,
                    "No idea what platform this is " + IhsPlatform.getOS());
            }
        }

        if (commandToLaunchBrowser != null) {
            try {
                Process p = Runtime.getRuntime().exec(commandToLaunchBrowser);
                // a configured UNIX browser command may stay in the foreground
                int exitCode = (IhsPlatform.isUNIX() &&
                        !IhsSettings.getSettings().getProperty("C49").equals("1"))
                        ? 0 : p.waitFor();

                if (exitCode != 0) {
                    IhsRAS.error(RASshowHelpInBrowser,
                        "p.waitFor() exitCode: " + exitCode);

                    IhsMessageBoxData mbd = new IhsMessageBoxData();
                    mbd.setButtons(3);
                    mbd.setText(IhsMB.get().getText("LaunchBrowserError", commandToLaunchBrowser));
                    mbd.setListener(this);

                    IhsMessageBoxWithHelp defect_msg = new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(),
                            mbd);
                }
            } catch (IOException ioe) {
                IhsRAS.error(RASshowHelpInBrowser,
                    " IOException: " + ioe);

                IhsMessageBoxData mbd = new IhsMessageBoxData();
                mbd.setButtons(3);
                mbd.setText(IhsMB.get().getText("LaunchBrowserError", commandToLaunchBrowser));
                mbd.setListener(this);

                IhsMessageBoxWithHelp defect_msg = new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(),
                        mbd);
            } catch (InterruptedException ie) {
                IhsRAS.error(RASshowHelpInBrowser,
                    " InterruptedException: " + ie);
            }
        }

        if (doTrace) {
            IhsRAS.methodExit(RASshowHelpInBrowser, time);
        }
    }

    /**
     * Escapes the characters that cmd.exe treats specially so that the
     * argument is passed on literally.
     */
    private static String escapeForCommandShell(String arg) {
        StringBuffer sb = new StringBuffer(arg.length() + 8);
        for (int i = 0; i < arg.length(); i++) {
            char ch = arg.charAt(i);
            if ("&|<>^()%!\"".indexOf(ch) != -1) {
                sb.append('^');
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    /**
     * Shows the help page for the given help group and key in the
     * built-in help frame.
     *
     * @param helpGroup the class name of the help group.
     * @param key the help key.
     * @return nothing.
     */
    public void showHelpInBuiltin(String helpGroup, String key) {
        boolean doTrace = IhsRAS.traceOn(256, 2);
        long time = 0;

        if (doTrace) {
            time = IhsRAS.methodEntry(RASshowHelpInBuiltin);
        }

        String htmlFile = resolveHelp(helpGroup, key);

        if (codepage_ == null) {
            determineLanguage();
        }

        if (IhsRAS.traceOn(256, 32)) {
            IhsRAS.trace(RASshowHelpInBuiltin, "html file=" +
                IhsRAS.toString(baseHelpURL_ +
                    substituteLanguage(htmlFile, codepage_)));
        }

        // Make sure the help frame is up and running
        createHelpFrame(true);

        // add full path of htmlFile to the list
        try {
            hf_.updateUrlList(new URL(baseHelpURL_ +
                    substituteLanguage(htmlFile, codepage_)));
        } catch (Exception ex) {
            IhsRAS.error(RASshowHelpInBuiltin,
                " Could not display html file'" + htmlFile + "'  ee is " + ex);
        }

        if (doTrace) {
            IhsRAS.methodExit(RASshowHelpInBuiltin, time);
        }
    }

    /**
     * showURL displays the named URL in the built-in help frame or the
     * configured browser.  It must be a fully qualified URL.
     *
     * @param externalURL
     * @return nothing.
     */
    public void showURL(String externalURL) {
        if (!ihsSettingsExists() ||
                IhsSettings.getSettings().getProperty("C48").equals("1")) {
            // Make sure the help frame is up and running
            createHelpFrame(true);

            // Add full external URL to the list
            try {
                hf_.updateUrlList(new URL(externalURL));
            } catch (Exception ex) {
                IhsRAS.error(RASshowURL,
                        " Could not add external url '" + externalURL + "'  ee is " +
                        ex);
            }
        } else {
            showHelpInBrowser(externalURL);
        }

    }

    /**
     * substituteLanguage modifies the file name for it's language
     *
     * @param subFileName the html file name.
     * @param codepage the codepage key.
     *
     * @return fixed filename, language included.
     */
    private String substituteLanguage(String subFileName, String codepage) {
        // determine the codepage name of the file and fix up the file name
        String newFileName = null;
        int fileCodepage = subFileName.indexOf(CODE_PAGE_ID);

        if (fileCodepage != -1) {
            newFileName = subFileName.substring(0, fileCodepage);
            newFileName += codepage;
            newFileName += subFileName.substring(fileCodepage + 3);
        } else {
            newFileName = subFileName;
        }

        return newFileName;
    }
}
