package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctMsgBox;
import com.syrerio.ihs.client.help.IhsCtuHelp;
import com.syrerio.ihs.client.nls.IhsCtu;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsJHelp;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Contains: IhsCT2RSPUtil - Creates a Version 2 RSP file from what is initially
 * a Version 1 CDF - reads the cdf file - parses the entries making up each
 * hierarchical node (command) - for each of these commands it creates a
 * IhsRSPCommandNode - the IhsRSPCommandNode contains the data for a particular
 * command - When the last command node in a command set has been found a - call
 * to commandsetprint occurs - which writes the command set line to the print file
 * 
 */
public class IhsCT2RSPUtil implements Runnable {

    /** Copyright notice for this source code */
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

    /** help object used by all help panels */
    private IhsJHelp helpObject_;

    private Vector[] level_; // different level nodes(CMDSET) in tree structure

    private Vector subName_; // list of all subset names

    private Vector mgrs_; // list of all of the default resource managers

    private Vector subID_; // list of all subset IDs

    private String begDelimiter_; // NLS begin delimiter

    private String endDelimiter_; // NLS end delimiter

    private String insertionChar_; // NLS insertion character

    private String nlsfile_; // NLS file name

    private String cdffile_; // CDF file name

    private String rspfile_; // RSP file name

    private Hashtable ht_; // table to store values for each resource manager

    private Hashtable subsettable_;

    private String currentsubID_; // current subset ID

    private int maxlevel_;

    private String helpfile_; // html help file name

    private String helplib_; // "DUIECMDS" unless other than one mgr. or

    // different LANGCODE

    private PrintWriter os_; // RSP output file stream

    private boolean isverify_; // true if preview selected, false otherwise

    private boolean stopverify_; // true when the preview should be stopped, false when

    // it should start

    private boolean singlefile_; // true if one file for commands, populated for

    // one manager

    private short cdfLineNumber_; // Line number of the CDF file being

    // processed

    /* Constants */

    private static final String SELF = "IhsCT2RSPUtil";

    private static final String NETVASIS = "NETVASIS";

    private static final String PREVIEW = "WhenToPreview";

    private static final String COMMANDNODE = "CommandNode";

    private static final String NLS_DISPLAYTEXT = "NLS_DisplayText";

    private static final String COMMANDSTRING = "CommandString";

    private static final String DIALOGFILE = "DialogFile";

    private static final String SUBSETNUMBER = "SubSetNumber";

    private static final String SUBSETID = "SubSetID";

    private static final String NLS_FILE = "NLS_FileDescription";

    private static final String NLS_BEGDELIMITER = "NLS_BegDelimiter";

    private static final String NLS_ENDDELIMITER = "NLS_EndDelimiter";

    private static final String NLS_INSERTIONCHAR = "NLS_DlgInsertionChar";

    private static final String NLS_SUBSETNAME = "NLS_SubSetName";

    private static final String HELPFILE = "HelpFile";

    private static final String HELPID = "HelpId";

    /** Constructor. */
    public IhsCT2RSPUtil() {
        super();
    }

    /**
     * Sets the command node.
     * 
     * @param commandName
     *            the command name.
     * @param commandNode
     *            the command node.
     */
    private int commandNode(String commandName, IhsRSPCommandNode commandNode) {

        // Puts each dot-separated part of the name at its own depth in level_. A part equal to the
        // last node at its level is a shared prefix, which turns that node into a command set.
        // Returns the depth of the name.
        int i = 0;

        String fullCommand = commandName;
        StringTokenizer tokenizer = new StringTokenizer(commandName, ".");
        while (tokenizer.hasMoreTokens()) {
            String nextCmd = tokenizer.nextToken().trim();

            if (level_[i].size() != 0) {
                // A different part at this level means the previous node here is complete. If it
                // never became a set, it is written out now as a command.
                if (!((IhsRSPCommandNode) level_[i].lastElement()).getCommandNode()
                        .equals(nextCmd)) { // Look at the item prior to this new
                    // node

                    if (((IhsRSPCommandNode) level_[i].lastElement()).isCommand()) {
                        commandprint((IhsRSPCommandNode) level_[i].lastElement());
                    }
                    commandNode.setCommandNode(nextCmd);
                    level_[i].addElement(commandNode);
                } else { // is a share node
                    ((IhsRSPCommandNode) level_[i].lastElement()).setCommand(false);
                }

            } else { // start of list

                commandNode.setCommandNode(nextCmd);
                level_[i].addElement(commandNode);
            }
            i++;
        }
        commandNode.setFullCommand(fullCommand);

        // maxlevel_ is the deepest level still open. A name shallower than it closes every level
        // below its own depth.
        if (maxlevel_ < i) {
            maxlevel_ = i;
        }

        boolean cflag = false; // true when have produced a command

        // Example: after "A.B.C" (maxlevel_ 3), reading "A.D" gives i = 2. Level 2, holding C, is
        // closed: C is written as a command, then set B with its children.
        while (maxlevel_ > i) { // Check if have new command sets
            if (cflag == false) { // Only print first command if all tokens were
                // matched
                cflag = true;
                commandprint((IhsRSPCommandNode) level_[maxlevel_ - 1].lastElement());
            }
            int size = level_[maxlevel_ - 2].size();

            // When only one level is closed, the parent level has just received the new node as
            // its last element, so the owning set is the one before it (size - 2). When deeper
            // levels are closed, the owning set is the last element.
            if ((maxlevel_ - i) == 1) {
                commandsetprint((IhsRSPCommandNode) level_[maxlevel_ - 2].elementAt(size - 2),
                        (Vector) level_[maxlevel_ - 1]);

            } else {
                commandsetprint((IhsRSPCommandNode) level_[maxlevel_ - 2].elementAt(size - 1),
                        (Vector) level_[maxlevel_ - 1]);
            }
            // Levels are emptied once written, so the next name at this depth starts a new child
            // list.
            level_[maxlevel_ - 1].removeAllElements(); // removes elements at current
            // (i) level
            maxlevel_ = maxlevel_ - 1;
        }
        return i;
    }

    /**
     * Prints out the command to the print file.
     * 
     * @param command
     *            the command to print.
     */
    private void commandprint(IhsRSPCommandNode command) {
        // Blocks in wait() until wakeup() is called. This needs the monitor, which run() holds,
        // since this is only called from there. Previews stop once the stop state is set.
        if (isverify_ == true && getStopVerify() == false) { // Display
            // preview
            IhsRSPUtilCmdNB win2 = new IhsRSPUtilCmdNB(command, this);
            win2.setSize(600, 500);
            win2.setVisible(true);
            try {
                wait();
            } catch (InterruptedException intexc) {
            }
        }

        os_.println("COMMAND = (");
        os_.println("     NAME = " + command.getFullCommand());
        os_.println("     MENU_STRING = ~" + command.getMenuString());
        os_.println("     COMMENT = " + command.getComment());
        os_.println("     MIN_RESOURCES = 1");
        os_.println("     MAX_RESOURCES = 1");
        os_.println("     RESOURCE_INDEP = NO");
        os_.println("     HTML_HELP_ANCHOR = " + command.getHtmlID());
        os_.println("     HTML_HELP_FILE = " + command.getHtmlHelp());
        os_.println("     VERIFY = " + command.getPreview());

        int j = 0;
        // Needs to be put in try catch block incase the subID is out of order
        try {
            // One PAGE block is written per resource manager and per command string, so 2 managers
            // and 3 strings give 6 pages.
            while (j < mgrs_.size()) {

                String s = ""; // unique page ID
                int startsub = 0;
                int endsub = 0;

                for (int k = 0; k < command.getCommandString().size(); k++) {
                    String commandString = command.getCommandString()
                            .elementAt(k).getCmd();

                    os_.println("     PAGE = (");
                    os_.println("        MANAGER_NAME = " + mgrs_.elementAt(j));
                    s = "";
                    // Each command string covers the subset IDs from where the previous string's
                    // range ended up to the position of the next string's own subset ID. The last
                    // string takes the rest. endsub restarts at 0 for each manager.
                    startsub = endsub;
                    if (k < command.getCommandString().size() - 1) {
                        // check against the next commandstringID
                        String commandID = command.getCommandString()
                                .elementAt(k + 1).getSubID();
                        int index3 = (command.getSubID()).indexOf(commandID);
                        if (index3 < 0) {
                            throw new NoSuchElementException();
                        }
                        endsub = index3;
                    } else { // last one
                        endsub = command.getSubID().size();
                    }

                    for (int i = startsub; i < endsub; i++) {

                        if (((String) command.getSubID().elementAt(i)) == null) {
                            System.out.println("This subID is not defined in the CDF file");
                            System.exit(1);
                        }
                        // Looks up this subset's indicator values for the current manager, as
                        // stored through putTable.
                        String tok = (String) ((Hashtable) (ht_.get(((String) command.getSubID()
                                .elementAt(i))))).get(((String) mgrs_.elementAt(j)));
                        // Commas become spaces, so a value such as "1,2" yields two indicators.
                        tok = tok.replace(',', ' ');
                        tok = tok.trim();

                        // A dash after the first character marks a range, which is expanded in
                        // full: "3-5" becomes "3 4 5". Both ends must then parse as integers, so
                        // the whole value has to be one range.
                        if (tok.indexOf("-") > 0) { // check range
                            int st = Integer.parseInt(tok.substring(0, tok.indexOf("-")).trim());
                            int en = Integer.parseInt(tok.substring(tok.indexOf("-") + 1).trim());
                            String range = "";
                            for (int index = st; index <= en; index++) {
                                range = range + " " + Integer.toString(index);
                            }
                            tok = range.substring(1);
                        }
                        // Values from later subsets are appended, skipping any already in the page
                        // ID string. Only the subset at index 0 replaces s, so for later command
                        // strings s starts empty and is built by appending.
                        if (i != 0) {
                            StringTokenizer st = new StringTokenizer(tok, " ");
                            while (st.hasMoreTokens()) {
                                String nt = st.nextToken();
                                nt = nt.trim();
                                boolean pIndex = false;
                                // skip the value if it already appears as a whole value in the page
                                // ID string
                                if ((" " + s + " ").indexOf(" " + nt + " ") != -1) {
                                    pIndex = true;
                                }

                                if (pIndex == false) {
                                    s = s + " " + nt;
                                }
                            }
                        } else {
                            s = tok; // Should initialize S before calling because
                            // of out of sub ID ordering
                        }
                    }

                    if (s.indexOf(",") == 0) {
                        s = s.substring(1);
                    }

                    // The first indicator doubles as the page ID. Every indicator is listed with a
                    // running index from 0.
                    StringTokenizer st1 = new StringTokenizer(s, " ");
                    String temp = null; // first token
                    int l = 0;

                    while (st1.hasMoreTokens()) {
                        temp = st1.nextToken();
                        temp = temp.trim();
                        if (temp.endsWith(",")) {
                            temp = temp.substring(0, (temp.length()) - 1);
                        }

                        if (l == 0) {
                            os_.println("        PAGE_ID = " + temp);
                            os_.println("        INDICATOR_LIST = (");
                        }
                        os_.println("           VALUE." + l + " = " + temp);
                        l++;
                    }

                    os_.println("        )");

                    // A command string with ".DDF" after its first character goes to the IHSMDDDF
                    // exit with a PREFIX. Any other string is prefixed with NETVASIS for IHSXTHCE.
                    if (commandString.indexOf(".DDF", 0) <= 0) {
                        int found = commandString.indexOf("\\\"", 0);
                        StringBuffer newCommandString = new StringBuffer(commandString);
                        // Drops the backslash of each escaped quote, so SAY \"HI\" becomes SAY
                        // "HI". The search resumes at the quote just uncovered, so it is not
                        // matched again. An escaped quote at position 0 is left as is.
                        while (found > 0) {
                            newCommandString = newCommandString.deleteCharAt(found);
                            found = newCommandString.toString().indexOf("\\\"", found);
                        }

                        os_.println("        COMMAND_STRING = " + NETVASIS + " "
                                + newCommandString.toString());
                        os_.println("        EXIT_NAME = IHSXTHCE");
                    } else {

                        os_.println("        COMMAND_STRING = " + commandString + " PREFIX="
                                + NETVASIS);
                        os_.println("        EXIT_NAME = IHSMDDDF");
                    }
                    os_.println("        CLIENT_PLATFORM_LIST = GENERIC");
                    os_.println("        TARGET_PLATFORM_LIST = GENERIC");
                    os_.println("     )");
                }

                j++;
            }

        } catch (NoSuchElementException e) {
            // Shows the CDF line reached, centered on the screen, then ends the program with
            // status 1.
            Frame commandframe = new Frame();
            JctMsgBox msg = new JctMsgBox(commandframe, IhsCtu.get().getText("OrderMsg1") + " "
                    + cdfLineNumber_ + " " + IhsCtu.get().getText("OrderMsg2"), IhsCtu.get()
                    .getText("OrderError"), 6, 1, true);
            msg.setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - msg.getSize().width) / 2,
                    (Toolkit.getDefaultToolkit().getScreenSize().height - msg.getSize().height) / 2);
            msg.show();
            System.exit(1);

        }

        os_.println(")");
        os_.println(" ");
    }

    /**
     * Prints out the command set to the print file.
     * 
     * @param commandSet
     *            the command set to print.
     * @param commands
     *            a vector of the commands that belongs to the command set.
     */
    private void commandsetprint(IhsRSPCommandNode commandSet, Vector commands) {
        // Waits for the preview window in the same way as commandprint.
        if (isverify_ == true && getStopVerify() == false) { // Display
            // preview
            IhsRSPUtilCmdset win2 = new IhsRSPUtilCmdset(commandSet, this);
            win2.setSize(400, 450);
            win2.setVisible(true);
            try {
                wait();
            } catch (InterruptedException intexc) {
            }
        }

        os_.println("COMMAND_SET = (");
        os_.println("     NAME = " + commandSet.getFullCommand());
        os_.println("     MENU_STRING = ~" + commandSet.getMenuString());
        os_.println("     COMMENT = " + commandSet.getComment());
        os_.println("     HTML_HELP_ANCHOR = " + commandSet.getHtmlID());
        os_.println("     HTML_HELP_FILE = " + commandSet.getHtmlHelp());
        os_.println("     *****************************************************************");
        os_.println("     * The order of items in the menu directly reflects how they will");
        os_.println("     * be ordered on the actual menu.");
        os_.println("     *****************************************************************");
        os_.println("     MENU = (");
        // Children keep CDF order. A child still flagged as a command is listed by COMMAND_NAME,
        // and one turned into a set by COMMAND_SET_NAME.
        for (int i = 0; i < commands.size(); i++) {
            if (((IhsRSPCommandNode) commands.elementAt(i)).isCommand() == true) {
                os_.println("        COMMAND_NAME = "
                        + ((IhsRSPCommandNode) commands.elementAt(i)).getFullCommand());
            } else {
                os_.println("        COMMAND_SET_NAME = "
                        + ((IhsRSPCommandNode) commands.elementAt(i)).getFullCommand());
            }
        }
        os_.println("     )");
        os_.println(")");
        os_.println(" ");
    }

    /**
     * Returns the cdffile_.
     * 
     * @return String
     */
    public String getCDF() {
        return cdffile_;
    }

    /**
     * Returns the number of lines processed in the CDF file.
     * 
     * @return short The number of lines processed.
     */
    public short getCDFLineNumber() {
        return cdfLineNumber_;
    }

    /**
     * Gets the help object used by all help panels.
     * 
     * @return IhsJHelp The object.
     */
    public IhsJHelp getHelp() {
        // Created on first use and reused afterwards.
        if (helpObject_ == null) {
            helpObject_ = new IhsJHelp(IhsTextBundle.getURLInstallPath(), SELF);
        }

        return helpObject_;
    }

    /**
     * Returns the helpfile_.
     * 
     * @return String
     */
    public String getHelpfile() {
        return helpfile_;
    }

    /**
     * Returns the mgrs_.
     * 
     * @return Vector
     */
    public Vector getMgrs() {
        return mgrs_;
    }

    /**
     * Returns whether it is a single or multiple files for a command.
     * 
     * @return boolean.
     */
    public boolean getSingleFileState() {
        return singlefile_;
    }

    /**
     * Returns the state of the preview stop button.
     * 
     * @return boolean.
     */
    public boolean getStopVerify() {
        return stopverify_;
    }

    /**
     * Returns a string without quotes at the beginning and end of it.
     * 
     * @return String.
     */
    private String getString(String name) {
        if (name.startsWith("\"") && name.endsWith("\"")) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    /**
     * Returns the subset ID.
     * 
     * @return String.
     */
    private String getSubID() {
        return currentsubID_;
    }

    /**
     * Returns a list of all of the subset ID's.
     * 
     * @return Vector a vector of the subset ID's.
     */
    public Vector getSubIDList() {
        return subID_;
    }

    /**
     * Returns the subset table.
     * 
     * @return Hashtable.
     */
    public Hashtable getSubsetTable() {
        return subsettable_;
    }

    /**
     * Returns the table.
     * 
     * @return Hashtable.
     */
    public Hashtable getTable() {
        return ht_;
    }

    /**
     * Used to get that help associated with this frame.
     */
    public void helpSelector(String cmd) {
        String tocID = "";
        // An empty name selects subset help. The Profile title leaves tocID empty, so the help
        // contents are shown.
        if (cmd.equals(nlsfile_)) {
            tocID = IhsCtuHelp.ResourceMgrs;
        } else if (cmd.equals(IhsCtu.get().getText("Profile"))) {
            // do nothing the TOC file will be displayed
        } else if (cmd.equals("")) {
            tocID = IhsCtuHelp.CmdIndSubset;
        } else if (cmd.equals(IhsCtu.get().getText("CreateCommandSet"))) {
            tocID = IhsCtuHelp.CreateCmdSet;
        } else if (cmd.equals(IhsCtu.get().getText("CreateCmdTitle"))) {
            tocID = IhsCtuHelp.CreateCmd;
        } else {
            System.out.println("Help for a frame which has no help");
        }

        getHelp().showHelp("com.syrerio.ihs.client.help.IhsCtuHelp", tocID);
    }

    /** Main * */
    public static void main(String[] args) {
        if (args.length != 2) {
            System.out.println("Usage: IhsCT2RSPUtil CDFfilename RSPfilename");
            System.exit(1);
        }
        // run() executes on a new thread. main returns right after starting it, and run() ends the
        // program with System.exit.
        IhsCT2RSPUtil cdf2rsp = new IhsCT2RSPUtil();
        cdf2rsp.setData(args[0], args[1]);
        cdf2rsp.start();
    }

    /**
     * Puts a hashtable into the table.
     * 
     * @param table
     *            the hashtable to put into table.
     */
    public void putTable(Hashtable table) {
        // Files the table under the subset ID set last by setSubID, replacing any table already
        // there.
        ht_.put(getSubID(), table);
    }

    /**
     * Initialize the main method of the class.
     */
    public synchronized void run() {
        // This method is synchronized, so the wait() calls here and in the print methods own the
        // monitor. Each wait() resumes only when wakeup() is called from another thread.
        IhsTextBundle.jarSelector();
        getHelp();
        IhsRSPCommandNode commandNode = new IhsRSPCommandNode(cdffile_);

        try { // open the RSP file
            os_ = new PrintWriter(new FileOutputStream(rspfile_));
        } catch (java.io.IOException e) {
            System.out.print("Error: " + e);
            System.exit(1);
        }

        String[] pair = new String[2];
        int prevlev = 0;
        boolean firstCommand = true; // true if have not read the first command

        try { // read the CDF file and extract the pertinent data

            BufferedReader bufferedInputStream = new BufferedReader(new InputStreamReader(
                    new FileInputStream(cdffile_)));
            String line;
            StringTokenizer tokenize;
            while ((line = bufferedInputStream.readLine()) != null) {
                ++cdfLineNumber_; // increment line number read
                int i = 0;
                pair[0] = "";
                pair[1] = "";
                // Lines starting with "*" are comments.
                if (!line.startsWith("*")) {
                    //
                    // strip the line
                    //
                    tokenize = new StringTokenizer(line, " ");
                    // The first space-separated word is the keyword. Switching the delimiter to
                    // newline makes the second token the rest of the line, spaces included. For
                    // CommandNode "A.B" this gives CommandNode and "A.B" with its quotes. A line
                    // without a value leaves pair[1] empty.
                    while (tokenize.hasMoreTokens() && i < pair.length) { // tokenize the
                        if (i == 0) {
                            pair[i] = tokenize.nextToken().trim();
                        } else {
                            pair[i] = tokenize.nextToken("\n").trim();
                        }
                        i++;
                    }

                    if (pair[0].equals(NLS_FILE)) { // NLS file description
                        nlsfile_ = getString(pair[1]);

                    } else if (pair[0].equals(HELPFILE)) {
                        String help = getString(pair[1]);
                        int tmp = 0;
                        // Keeps the part before the first dot as the help library, so
                        // "DUIECMDS.HTM" gives "DUIECMDS".
                        if ((tmp = help.indexOf(".")) != -1) {
                            // pull off the file extension
                            help = help.substring(0, tmp);
                            helplib_ = help;
                        } else {
                            helplib_ = help;
                        }

                    } else if (pair[0].equals(NLS_BEGDELIMITER)) {
                        begDelimiter_ = getString(pair[1]);

                    } else if (pair[0].equals(NLS_ENDDELIMITER)) {
                        endDelimiter_ = getString(pair[1]);

                    } else if (pair[0].equals(NLS_INSERTIONCHAR)) { // must NLS
                        // field
                        // descriptors
                        // before this
                        insertionChar_ = getString(pair[1]);
                        // Uses nlsfile_ and helplib_ as read so far, so HelpFile must also come
                        // earlier in the CDF.
                        Component win1 = new IhsRSPUtilWin1(nlsfile_, helplib_ + ".HTM", this);
                        win1.setSize(370, 320);
                        win1.setVisible(true);
                        try {
                            wait();
                        } catch (InterruptedException intexc) {
                        }

                    } else if (pair[0].equals(NLS_SUBSETNAME)) {
                        subName_.addElement(getString(pair[1]));

                    } else if (pair[0].equals(SUBSETNUMBER)) { // subset number
                        // A SubSetNumber takes its name from the latest NLS_SubSetName line, so
                        // that line must come first. The new subset's table starts with an empty
                        // value for every manager known at this point.
                        subID_.addElement(getString(pair[1]));
                        setSubID(getString(pair[1]));
                        subsettable_.put(getSubID(), (String) subName_.lastElement());
                        // create a table for SubSet definitions
                        Hashtable table = new Hashtable();
                        // initialize and prevent nullpointer exception

                        for (int j = 0; j < mgrs_.size(); j++) {
                            table.put(((String) mgrs_.elementAt(j)), "");
                        }
                        putTable(table);

                    } else if (pair[0].equals(COMMANDNODE)) {

                        // The two setup windows open only once, before the first command is
                        // processed, and each waits for wakeup().
                        if (firstCommand == true) {
                            // First command

                            Component win5 = new IhsRSPUtilWin5(nlsfile_, this);
                            win5.setSize(600, 400);
                            win5.setVisible(true);
                            try {
                                wait();
                            } catch (InterruptedException intexc) {
                            }

                            Component win3 = new IhsRSPUtilWin3(nlsfile_, this); // resource
                            // managers
                            // for all
                            // commands
                            win3.setSize(360, 90);
                            win3.setVisible(true);

                            firstCommand = false; // have seen a command already
                            try {
                                wait();
                            } catch (InterruptedException intexc) {
                            }
                        }
                        // Each CommandNode line starts a new node, and the keyword lines that
                        // follow, up to the next CommandNode, fill it in. A command is only
                        // written when a later name or the end of the file closes it.
                        commandNode = new IhsRSPCommandNode(cdffile_);
                        commandNode.setHelpLib(helplib_);
                        prevlev = commandNode(getString(pair[1]), commandNode);

                    } else if (pair[0].equals(PREVIEW)) {
                        commandNode.setPreview(getString(pair[1]));

                    } else if (pair[0].equals(NLS_DISPLAYTEXT)) {
                        commandNode.setMenuString(getString(pair[1]), this);

                    } else if (pair[0].equals(HELPID)) {
                        // Both help IDs take the raw value, quotes included. The HTML help file
                        // uses helpfile_ and singlefile_ as set at this point.
                        commandNode.setHelpID(pair[1]);

                        commandNode.setHtmlID(pair[1]);
                        commandNode.setHtmlHelp(helpfile_, commandNode.getHelpID(), singlefile_);

                    } else if (pair[0].equals(SUBSETID)) {
                        commandNode.setSubID(getString(pair[1]));

                    } else if (pair[0].equals(DIALOGFILE)) {
                        // Includes the node's HTML help as set by an earlier HelpId line.
                        commandNode.setCommandString(begDelimiter_ + endDelimiter_ + insertionChar_
                                + " " + getString(pair[1]) + " " + commandNode.getHtmlHelp());

                    } else if (pair[0].equals(COMMANDSTRING)) {
                        commandNode.setCommandString(getString(pair[1]));

                    }
                }
            } // while more lines
        } catch (java.io.IOException ioe) {
            System.out.print("Error: " + ioe);
            System.exit(1);
        }

        int lastcmdset = 0;
        // The first top-level node becomes the only entry of the default profile, so the CDF needs
        // at least one CommandNode.
        String lastvalue = ((IhsRSPCommandNode) level_[0].elementAt(0)).getCommandNode();

        // Closes the levels still open at end of file, as commandNode does for a shallower name,
        // with prevlev as the depth of the last name. Level 0 is never emptied.
        while (maxlevel_ > 1) {
            if (lastcmdset == 0) { // Only print first command if all tokens were
                // matched
                lastcmdset = 1;
                commandprint((IhsRSPCommandNode) level_[maxlevel_ - 1].lastElement());
            }
            int size = level_[maxlevel_ - 2].size();

            if ((maxlevel_ - prevlev) == 1) {
                commandsetprint((IhsRSPCommandNode) level_[maxlevel_ - 2].elementAt(size - 2),
                        (Vector) level_[maxlevel_ - 1]);
            } else {

                commandsetprint((IhsRSPCommandNode) level_[maxlevel_ - 2].elementAt(size - 1),
                        (Vector) level_[maxlevel_ - 1]);
            }
            level_[maxlevel_ - 1].removeAllElements(); // removes elements at current (i)
            // level
            maxlevel_ = maxlevel_ - 1;
        }

        os_.println("PROFILE = (");
        os_.println("     NAME = < default >");
        os_.println("     COMMENT = ");
        os_.println("     MENU = (");
        os_.println("       COMMAND_SET_NAME = " + lastvalue);
        os_.println("     )");
        os_.println(")");
        os_.close();

        // Ends the whole program, including any open windows.
        System.exit(0);
    }

    /**
     * Set data for this class.
     */
    public void setData(String cdffilename, String rspfilename) {
        // 20 levels, so a command name may have at most 20 dot-separated parts.
        level_ = new Vector[20];
        for (int i = 0; i < level_.length; i++) {
            level_[i] = new Vector(10, 5);
        }
        subName_ = new Vector(10, 5);
        subID_ = new Vector(10, 5);
        mgrs_ = new Vector(10, 5);
        maxlevel_ = 0;
        ht_ = new Hashtable();
        subsettable_ = new Hashtable();
        begDelimiter_ = "";
        endDelimiter_ = "";
        insertionChar_ = "";
        nlsfile_ = "";
        cdffile_ = cdffilename;
        rspfile_ = rspfilename;
        cdfLineNumber_ = 0; // Initialize line count for CDF file
        setSubID("");
        helpfile_ = "";
        helplib_ = "DUIECMDS"; // Initialize to "DUIECMDS" but if user
        // identifies only
        // one manager and language we can assume a different help library.
        isverify_ = false;
        stopverify_ = false;
        singlefile_ = true; // Will be single file unless multiple files
    }

    /**
     * Sets helpfile_.
     * 
     */
    public void setHelpfile(String filename) {
        helpfile_ = filename;
    }

    /**
     * Sets mgrs_.
     * 
     */
    public void setMgrs(Vector mgrs) {
        mgrs_ = mgrs;
    }

    /**
     * Sets whether it is a single or multiple files for a command.
     */
    public void setSingleFileState(boolean state) {
        singlefile_ = state;
    }

    /**
     * Sets the state of the preview stop button.
     */
    public void setStopVerify(boolean state) {
        stopverify_ = state;
    }

    /**
     * Sets the subID.
     * 
     */
    public void setSubID(String ID) {
        currentsubID_ = ID;
    }

    /**
     * Sets the state of the verify.
     * 
     */
    public void setVerify(boolean state) {
        isverify_ = state;
    }

    /**
     * Starts a thread to generate the RSP file.
     */
    public void start() {
        new Thread(this).start();
    }

    /**
     * Wakes up threads in the wait state.
     */
    public synchronized void wakeup() {
        // Resumes the run() thread blocked in one of its wait() calls.
        notify();
    }
}
