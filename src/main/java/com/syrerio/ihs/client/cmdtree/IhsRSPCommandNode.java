package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.JctMsgBox;
import com.syrerio.ihs.client.nls.IhsCtu;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

/*********************************************************************/
/* This class stores data related to a command in the CDF. */

/* The struture contained in this class is:

   (1) command_ -  the literal MENU string found in the CDF
   (2) commandString_ - command strings, with &RESOURCE. replaced
       by %OBJECTID%, mapped to the subset ID that added them.
   (3) subID_ - ordered list of subsets from which the command is
       referenced.
   (4) menu_ - additional fields in the MENU string
   (5) isCommand_ - true if this is an 'execution' command,
       false if this is a 'disposition' command */
/*********************************************************************/

class IhsRSPCommandNode {

  private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\nAll rights reserved";
  /**
   * Menu text longer than this many characters is cut to this length by reduceWhiteSpace.
   */
  private static final int MENUTEXTLENGTH = 63;
  private static final String VARIABLE_RESOURCE = "&RESOURCE.";
  private static final String SUBSTITUTION_OBJECTID = "%OBJECTID%";

  private String cdf_;
  private String command_; // full specification MENU string
  private String lastCmdstr_; // last command string added to commandString_
  private String theSpecialSubID_; // last subset ID after a reorder of subID_
  private String fullCommand_;
  private IhsRSPHashtable commandString_; // command portion of MENU
  private String menuString_; // descriptor portion of MENU
  private Vector subID_;
  private Vector menu_; // misc. other parms in MNUITEM
  private boolean isCommand_; // "execution" or "disposition" command
  private String helpID_;
  private String comment_;
  private String helpLib_; // name of Help library
  private String helpPrefix_;
  private String htmlhelp_;
  private String htmlID_;
  private String previewString_; // Whether to "preview" the results of this cmd

  /*******************************************************************/
  /* Constructor. Note that by CDF definition we assume that the */
  /* prefix for this file is the 1st three characters of the file */
  /* name. For example, 'PIM.CDF' => 'PIM'. */
  /*******************************************************************/

  public IhsRSPCommandNode(String whatCDF) {
    cdf_ = whatCDF;
    command_ = "";
    menuString_ = "";
    commandString_ = new IhsRSPHashtable(5, 5);
    subID_ = new Vector(10, 5);
    menu_ = new Vector(10, 5);
    isCommand_ = true;
    helpID_ = "";
    helpLib_ = "";
    // whatCDF must be non-null and at least three characters long, or this throws
    // StringIndexOutOfBoundsException.
    helpPrefix_ = whatCDF.substring(0, 3);
    comment_ = "";
    htmlhelp_ = "";
    htmlID_ = "";
    lastCmdstr_ = "";
    theSpecialSubID_ = "";
    // Stays NO unless setPreview is given "always".
    previewString_ = "NO";
  }

  public String getCommandNode() {
    return (command_);
  }

  public IhsRSPHashtable getCommandString() {
    return (commandString_);
  }

  public String getComment() {
    return (comment_);
  }

  public String getFullCommand() {
    return fullCommand_;
  }

  public String getHelpID() {
    return (helpID_);
  }

  public String getHelpLib() {
    return (helpLib_);
  }

  public String getHtmlHelp() {
    return (htmlhelp_);
  }

  public String getHtmlID() {
    return (htmlID_);
  }

  /**
   * Returns the node's own Vector rather than a copy, so items a caller adds become part of this
   * node.
   */
  public Vector getMenu() {
    return (menu_);
  }

  public String getMenuString() {
    return (menuString_);
  }

  public String getPreview() {
    return (previewString_);
  }

  public Vector getSubID() {
    return (subID_);
  }

  public boolean isCommand() {
    return (isCommand_);
  }

  /**
   * Collapses each run of blanks to one blank, caps the result at MENUTEXTLENGTH characters and
   * trims it. For example, "  Show   Status  " becomes "Show Status".
   */
  public String reduceWhiteSpace(String param, IhsCT2RSPUtil process) {

    String oldValue;
    String newValue;
    String text = param.trim();
    int where;

    // First, reduce the embedded spaces

    try {
      where = text.indexOf("  ", 0);

      // Because text was trimmed, a double blank cannot start at index 0. Each pass drops one
      // blank and searches again from the same index, so a run of three blanks takes two passes.
      while (where > 0) {
        oldValue = text.substring(0, where);
        newValue = text.substring(where + 1);
        text = oldValue + newValue;
        where = text.indexOf("  ", where);
      }

      // Then trim if needed

      if (text.length() > MENUTEXTLENGTH) {
        text = text.substring(0, MENUTEXTLENGTH);
      }

    } catch (StringIndexOutOfBoundsException e) {
      // The error box names the CDF line and the length limit, and the whole program then exits
      // with status 1.
      Frame frame = new Frame();

      String temp = IhsCtu.get().getText("LengthMsg1") + " " + process.getCDFLineNumber() + " " + IhsCtu.get().getText("LengthMsg2") + " " + MENUTEXTLENGTH;

      JctMsgBox cancelChg = new JctMsgBox(frame, temp, IhsCtu.get().getText("LengthError"), 6, 1, true);
      Dimension dlgSize = cancelChg.getSize();
      Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
      cancelChg.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
      cancelChg.show();

      System.exit(1);
    }

    // Trim again because cutting at 63 characters can leave a trailing blank.
    text = text.trim();
    return (text);
  }

  public void setCommand(boolean isTheCommand) {
    isCommand_ = isTheCommand;
  }

  public void setCommandNode(String theNode) {
    command_ = theNode;
  }

  /**
   * Maps a command string to the last subset ID added and reorders subID_ to match. At least one
   * setSubID call must come first, because lastElement throws NoSuchElementException on an empty
   * subID_.
   */
  public void setCommandString(String theCommand) {

    String lastsubid = "";
    String lastsubidsrt = "";
    String mapsubid = "";
    String mapsubid1 = "";
    int from;
    int lastitemindex1, lastitemindex2;
    int inserthere;

    String tempString = theCommand;

    from = tempString.indexOf(VARIABLE_RESOURCE, 0);

    // Only the first &RESOURCE. is replaced, and only when it does not start the string. For
    // example, "LIST &RESOURCE." becomes "LIST %OBJECTID%".
    if (from > 0) {
      tempString = tempString.substring(0, from) + SUBSTITUTION_OBJECTID + tempString.substring(from + VARIABLE_RESOURCE.length());
    }

    // A new key is stored against the current last subset ID and becomes lastCmdstr_.
    if (!commandString_.containsKey(tempString)) {
      if (commandString_.size() > 0) {
        lastsubid = commandString_.lastElement().getCmd(); // get the command for the last cmd string
        lastsubidsrt = commandString_.lastElement().getSubID(); // get the subid for the last cmd string
        // Reordering happens only when the previous call repeated an earlier command, because then
        // lastCmdstr_ differs from the newest table entry.
        if (!lastsubid.equals(lastCmdstr_)) {
          if (!theSpecialSubID_.equals("")) {
            // A subset ID left last by the duplicate branch below takes precedence as the start of
            // the block to move.
            lastitemindex1 = subID_.indexOf(theSpecialSubID_);
          } else {
            lastitemindex1 = subID_.indexOf(lastsubidsrt);
          }
          // Get the subid for the mapping entry for this key

          mapsubid = commandString_.get(lastCmdstr_);
          lastsubid = "";
          // search from last entry to first looking for first key & value != subid
          int keycount = commandString_.size();
          // Index 0 is never examined. lastsubid ends as the subset ID of the lowest-indexed entry
          // above the topmost entry mapped to mapsubid.
          for (int ii = keycount - 1; ii > 0; ii--) {
            mapsubid1 = commandString_.elementAt(ii).getSubID();
            if (mapsubid1.equals(mapsubid)) {
              break;
            } else {
              // Set the last key found value so I can use the index to insert
              // the topmost entry on the vector
              lastsubid = mapsubid1; // reset the value to complete successful search
            }
          }
          lastitemindex2 = subID_.indexOf(lastsubid);
          // For the rest of the subID's that are on the vector, up until but not including
          // last element in subID, remove each one from subID then reinsert it starting
          // at lastitemindex2. When the scan found no later entry, they stay where they are.
          inserthere = lastitemindex2 < 0 ? lastitemindex1 + 1 : lastitemindex2;
          // Each pass moves one ID to inserthere and keeps the moved IDs in their old order. The
          // last ID stays in place because the new key is mapped to it. Remove plus insert keeps
          // the size fixed, so the bound does not drift.
          for (int jj = lastitemindex1 + 1; jj < subID_.size() - 1; jj++) {
            String itemstr = (String) subID_.elementAt(jj);
            subID_.removeElement(itemstr);
            subID_.insertElementAt(itemstr, inserthere);
            inserthere = inserthere + 1;
          }
        }
      }
      // Put a new item into the hashtable with value set to the last
      // subid in Vector subID
      commandString_.put(tempString, (String) subID_.lastElement());
      // Set the name of the last command put on the hash
      lastCmdstr_ = tempString;
    } else {
      // Reset the entries if you have same command but different subid
      if (commandString_.containsKey(tempString)) {
        // Check if attempt is made to add the tempString which is not the same as the previous
        // entry added to the hashtable
        if (!tempString.equals(lastCmdstr_)) {
          // Set the last command put on the hash to tempString
          lastCmdstr_ = tempString;
          // If no then you have to fix the order of the subID vector.
          // Get the last subid on the vector
          lastsubid = (String) subID_.lastElement();
          // Get the subid from the hash for this key
          mapsubid = commandString_.get(tempString);
          // search from last entry to first looking for first key & value != subid
          int keycount = commandString_.size();
          // This is the same downward scan as above. mapsubid1 ends as the subset ID just above
          // the topmost entry mapped to this key's subset.
          for (int ii = keycount - 1; ii > 0; ii--) {
            lastsubidsrt = commandString_.elementAt(ii).getSubID();
            if (lastsubidsrt.equals(mapsubid)) {
              break;
            } else {
              mapsubid1 = lastsubidsrt;
            }
          }
          // Now get the index in the subid vector for mapsubid1
          lastitemindex1 = subID_.indexOf(mapsubid1);
          // Remove the last element of the subid vector and insert it in front of the
          // lastitemindex1 on the subid vector
          int last = subID_.size() - 1;
          String lastitemstr = (String) subID_.elementAt(last);
          subID_.removeElementAt(last);
          // Moving the newest subset ID in front of that position places it before the subsets of
          // commands added after this one. The ID now last is kept for the next new command.
          subID_.insertElementAt(lastitemstr, lastitemindex1 < 0 ? last : lastitemindex1);
          theSpecialSubID_ = (String) subID_.elementAt(subID_.size() - 1);

        } else {
          // Repeating the command just added changes nothing.
          return;
        }
      }
    }
  }

  public void setComment(String whatComment) {
    comment_ = whatComment;
  }

  public void setFullCommand(String cmd) {
    fullCommand_ = cmd;
  }

  public void setHelpID(String whatID) {
    helpID_ = whatID;
  }

  public void setHelpLib(String whatLib) {
    helpLib_ = whatLib;
  }

  public void setHtmlHelp(String whatHtml) {
    htmlhelp_ = whatHtml;
  }

  public void setHtmlHelp(String whatHtml, String prefix, boolean sameprefix) {
    if (sameprefix) {
      htmlhelp_ = whatHtml;
    } else {
      // For example, whatHtml "help/" and prefix "PIM" give "help/PIM.HTM".
      htmlhelp_ = whatHtml + prefix + ".HTM";
    }
  }

  public void setHtmlID(String whatID) {
    htmlID_ = whatID;
  }

  public void setMenuItems(String whatMenu) {
    menu_.addElement(whatMenu);
  }

  public void setMenuString(String theString, IhsCT2RSPUtil process) {
    menuString_ = reduceWhiteSpace(theString, process);
  }

  public void setPreview(String theValue) {
    // Only "always", in any case and ignoring outer blanks, gives YES, and any other value gives
    // NO. A null value throws NullPointerException.
    if (theValue.trim().equalsIgnoreCase("always")) {
      previewString_ = "YES";
    } else {
      previewString_ = "NO";
    }
    return;
  }

  public void setSubID(String theID) {
    subID_.addElement(theID);
  }

}
