import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * <p>Title: IhsRSPCommandNode
 *
 * <p>Description: Data structure to hold command nodes.  Many purpose
 * to aggregate data which has been collected about the command.
 *
 */

class IhsRSPCommandNode {

    /**
     * Holds what has been gathered about one command: its command strings, the subsystem IDs whose
     * order gives the prompt order, menu items, DDF files and help data.
     */
    private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n"
	  + "5697-B83\n" + "(C)Copyright IBM Corp 1997\n"
	  + "(C)Copyright Tivoli Systems,an IBM Co 1997\n"
	  + "All rights reserved\n"
	  + "US Government Users Restricted Rights-Use,duplication or\n"
	  + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp";
    private String command_ = "";
    /**
     * Maps each command string to the subsystem ID that was last in subID_ when that string was
     * stored.
     */
    private Hashtable commandString_;
    private String menuString_ = "";
    /**
     * The order here is the prompt order, and setCommandString reorders it as command strings are
     * added or revisited.
     */
    private Vector subID_;
    private Vector menu_;
    private boolean isCommand_;
    private Vector isDDFfile_ = new Vector(5,5);
    private String helpID_;
    private String comment_;
    private String helpLib_;
    private String htmlhelp_;
    private String htmlID_;

    /**
     * Holds the command string most recently added or revisited in setCommandString. The next
     * reorder is measured from its entry.
     */
    private String lastCmdstr_;

    /**
     * Constructor to establish the data objects.
     */
    public IhsRSPCommandNode() {
      // Every string field starts empty, so getters return "" rather than null unless a setter is
      // given null.
      commandString_ = new Hashtable(20);
      subID_ = new Vector(10,5);
      menu_ = new Vector(10,5);
      isCommand_ = true;
      helpID_ = "";
      helpLib_ = "";
      comment_ = "";
      htmlhelp_ = "";
      htmlID_ = "";
      lastCmdstr_ = "";
    }

    /**
     * Set the command string.
     * @param s Command string
     */
    public void setCommandNode( String s ) {
      command_ = s;
    }

    /**
     * Return command string.
     * @return Command string
     */
    public String getCommandNode() {
      return command_;
    }

   /**
    *
    * This method will set the command string at the appropriate level.
    *
    * The Hashtable commandString_ holds the command strings for a command
    * and is used to generate the command.
    *
    * This method also directs the complexity to the correct lower level
    * of the aggregation. It determines if insert code exists for the command.
    * It fixes prompting order when insert code exists.
    *
    * @param s The string to add to the command string table.
    *
    */
    public void setCommandString( String s ) {

      // First find out if we even have any commands for the command
      // of interest yet.
      if (commandString_.containsKey(s) == false) {
        // We don't have any yet. We could have one already from an insert code need
        // or we are starting fresh.
        Enumeration et;
        // setSubID must have run at least once before a new command string arrives. The value
        // stored for s is subID_.lastElement(), which throws on an empty vector. Hashtable
        // enumeration does not follow insertion order, so the first value here depends on the
        // table's contents.
        et = commandString_.elements();
        String theKey = "";
        // This checks if the command strings were populated, we may have a command
        // string with no key if it came from the insert code portion of the xml.
        if (et.hasMoreElements()) {
          String aCmd = "";
          aCmd = (String) et.nextElement();
          // This enumeration is what we can use to find out exactly which key belonged
          // to the command string.
          Enumeration etKey;
          etKey = commandString_.keys();
          // Finds the key holding aCmd. If two keys hold the same value, the loop stops at
          // whichever is enumerated first.
          while( etKey.hasMoreElements()) {
            theKey = (String) etKey.nextElement();
            // When the value of the hashtable equals the value of the command we have the
            // key to the hashtable.
            String aString = "";
            aString = (String) commandString_.get(theKey);
            if (aString.equals(aCmd)) break;
          }

          // Reorders only when that key is not the previous command string. Subsystem IDs after
          // aCmd, except the last one, are moved to start at index2. The last one is left in place
          // because it becomes the value for s.
          if (theKey.equals(lastCmdstr_) == false) {
            // We have to reorder the table here otherwise the
            // prompt list will be out of order such that insert
            // code based prompts will be after what is needed.
            int index1 = subID_.indexOf(aCmd);
            // Find the position in the subID vector
            String val = (String) commandString_.get(lastCmdstr_);
            // Ends holding the value enumerated just before val, and stays empty if val is
            // enumerated first.
            String indexStr = "";
            Enumeration enl = commandString_.elements();
            while (enl.hasMoreElements()) {
              String aStr = (String) enl.nextElement();
              if (aStr.equals(val)) break;
              indexStr = aStr;
            }
            int index2 = subID_.indexOf(indexStr);
            // When val is enumerated first, the IDs after aCmd are put back where they are.
            if (index2 < 0) index2 = index1 + 1;
            for (int i=(index1+1); i<(subID_.size()-1); i++) {
              // Locate the entry
              String mgr = (String) subID_.elementAt(i);
              // Kill it
              subID_.removeElement(mgr);
              // Insert it in its correct location
              subID_.insertElementAt(mgr, index2);
              // Increment to the next location
              index2++;
            }
          }
        }
        // Now we can put it in the table with the correct sequence
        commandString_.put(s,subID_.lastElement());
        lastCmdstr_ = s;
      }
      else if ((commandString_.containsKey(s) == true) &&
        (s.equals(lastCmdstr_) == false)) {
        // Revisiting the key that is already lastCmdstr_ changes nothing. Revisiting another key
        // moves the newest subsystem ID in front of the value enumerated before that key's value.
        // For example, with subID_ [A,B,C], enumeration yielding A then B, and s mapped to B:
        // index2 is 0, and C moves there, giving [C,A,B]. When s's value is enumerated first, the
        // newest ID stays last.
        lastCmdstr_ = s;
        // We do have an insert code so we must move things differently
        String mgr = (String) subID_.lastElement();
        String val = (String) commandString_.get(s);
        String indexStr = "";
        Enumeration en = commandString_.elements();
        while (en.hasMoreElements()) {
          String aStr = (String) en.nextElement();
          if (aStr.equals(val)) break;
          indexStr = aStr;
        }
        int index2 = subID_.indexOf(indexStr);
        // We should remove this from the last location and move it
        subID_.removeElementAt(subID_.size()-1);
        subID_.insertElementAt(mgr, index2 < 0 ? subID_.size() : index2);
      }
    }

    /**
     * This method returns the command strings for the command.
     * It returns one in the case of no insert code.
     * It returns more than one in the case of insert code.
     * @return Hashtable Hashtable of commandStrings
     */
    public Hashtable getCommandString() {
      // Returns the live table, so changes made by callers show up here.
      return commandString_;
    }

    /**
     * Set the menu string.
     * @param s Menu string
     */
    public void setMenuString( String s ) {
      menuString_ = s;
    }

    /**
     * Obtain the menu string.
     * @return The menu string can be returned
     */
    public String getMenuString() {
      return menuString_;
    }

    /**
     * Set the DDF file found.
     * @param s DDF file
     */
    public void setDDF( String s ) {
      // Appends, so repeated calls keep every DDF file, and isDDF returns all of them.
      isDDFfile_.addElement(s);
    }

    /**
     * Return the DDF file.
     * @return DDF file located
     */
    public Vector isDDF() {
      return isDDFfile_;
    }

    /**
     * Set the subsystem ID.
     * @param s Subsystem ID
     */
    public void setSubID( String s ) {
      // Appends and keeps duplicates. setCommandString uses the last one added as the value for a
      // new command string.
      subID_.addElement(s);
    }

    /**
     * Return the subsystem ID.
     * @return subsystem ID
     */
    public Vector getSubID() {
      return subID_;
    }

    /**
     * Set the menu items.
     * @param s Menu name item
     */
    public void setMenuItems( String s ) {
      menu_.addElement(s);
    }

    /**
     * Return the menu items.
     * @return Menu name items
     */
    public Vector getMenu() {
      return menu_;
    }

    /**
     * Set a boolean to indicate we are dealing with a command.
     * @param b indicate whether command or not
     */
    public void setCommand( boolean b ) {
      isCommand_ = b;
    }

    /**
     * Return a boolean which indicates we are dealing with a command
     * or something else. ( Submenu for instance )
     * @return is it a command?
     */
    public boolean isCommand() {
      return isCommand_;
    }

    /**
     * Set up the help identifier.
     * @param s The help id
     */
    public void setHelpID(String s) {
      helpID_ = s;
    }

    /**
     * Return the help id.
     * @return Help id
     */
    public String getHelpID() {
      return helpID_;
    }

    /**
     * Set up the description or comment.
     * @param s Comment
     */
    public void setComment(String s) {
      comment_ = s;
    }

    /**
     * Return the description
     * @return Description
     */
    public String getComment() {
      return comment_;
    }

    /**
     * Set up the help library.
     * @param s Help library
     */
    public void setHelpLib( String s ) {
      helpLib_ = s;
    }

    /**
     * Return the help library.
     * @return Help library
     */
    public String getHelpLib() {
      return helpLib_;
    }

    /**
     * Set up the html help.
     * @param s HTML help
     */
    public void setHtmlHelp( String s ) {
      htmlhelp_ = s;
    }

    /**
     * Return the html help.
     * @return HTML help
     */
    public String getHtmlHelp() {
      return htmlhelp_;
    }

    /**
     * Set up html id.
     * @param s HTML id
     */
    public void setHtmlID( String s ) {
      htmlID_ = s;
    }

    /**
     * Return the html id.
     * @return HTML id
     */
    public String getHtmlID() {
      return htmlID_;
    }

}
