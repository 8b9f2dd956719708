package com.ibm.correlator.engine;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * The LabelFactory class maintains the list of labels that may be
 * used in rules. This list is comprised of the types of the events
 * and, for each label, the event it belongs to and its type.
 */
public class LabelFactory {

  /**
   * Hashtable containing all allowed event types.
   */
  private Hashtable eventtypes = new Hashtable();

  /**
   * Vector containing all available labels.
   */
  private Vector labels = new Vector();

  /**
   * Hashtable containing all available labels and their types.
   */
  private Hashtable types = new Hashtable();

  /**
   * Hashtable that, for each of the labels, points to the event this label belongs to.
   */
  private Hashtable events = new Hashtable();

  /**
   * An auxiliary routine to add a label to the list of labels
   * @param        String containing the event type being added
   * @param        String containing the hierarchically built label with the target enumerator
   * @param        String containing the label type (Int, Float, String, Set or Boolean)
   */
  private void addLabel(String evtype, String label, String type) {
    // An event type becomes valid only by appearing on at least one accepted label line.
    eventtypes.put(evtype, evtype);
    // The vector keeps file order and repeats. The two tables keep only the last definition of a
    // repeated label.
    labels.addElement(label);
    types.put(label, type);
    events.put(label, evtype);
  }

  /**
   * Appends a list of labels contained in a file to the current list of labels. 
   * A label file should contain one label per line, made of three words:
   * the event type, the label and the label type. A word starting with "#"
   * starts a comment that runs to the end of the line.
   * Examples:
   *   <br> eventtype    eventtype.flag         set
   *   <br> eventtype    eventtype.destination  integer
   *   <br> eventtype    eventtype.origin       string
   *   <br> eventtype    eventtype.ready        boolean
   *
   * @param fileName  The file name
   * @exception IOException on I/O errors
   */
  public void appendLabelsFromFile(String fileName) throws IOException {
    BufferedReader instream;
    int lineno;
    String line;
    String[] words;
    int i, n;
    Object object;
    String event, label, type, str;

    instream = new BufferedReader(new FileReader(fileName));
    lineno = 0;
    try {
    while ((line = instream.readLine()) != null) {
      lineno++;
      StringTokenizer st = new StringTokenizer(line, " \t");
      n = st.countTokens();
      words = new String[n];
      for (i = 0; i < n; i++) {
        words[i] = st.nextToken();
        // Stops at the first word starting with "#", leaving i at its index. With no comment, i
        // ends at n. For example, "ev ev.x set # note" counts 3 words.
        if (words[i].startsWith("#")) break;
      }
      n = i;
      // Blank and comment-only lines are skipped silently.
      if (n == 0) continue;
      if (n != 3) {
        System.err.println("Label file: Incorrect number of words in line " + lineno);
        continue;
      }
      event = words[0];
      label = words[1];
      object = null;
      str = words[2];
      // The type word is matched case-insensitively and mapped to the capitalized names returned
      // by getType.
      if (str.equalsIgnoreCase("integer"))
        type = "Int";
      else if (str.equalsIgnoreCase("float"))
        type = "Float";
      else if (str.equalsIgnoreCase("string"))
        type = "String";
      else if (str.equalsIgnoreCase("set"))
        type = "Set";
      else if (str.equalsIgnoreCase("boolean"))
        type = "Boolean";
      else {
        // Bad lines are reported with their 1-based number and skipped; loading goes on.
        System.err.println("Label file: Invalid type in line " + lineno);
        continue;
      }
      addLabel(event, label, type);
    }
    } finally {
      instream.close();
    }
  }
  
  /**
   * Returns the event associated with a given hierarchically built label.
   * @param      String containing an event label
   * @return     String containing the event associated with that label
   */
  public String getEvent(String label) {
    return (String) events.get(label);
  }

  /**
   * Returns an enumeration of all available labels, i.e. description 
   * (including its type) associated with an event
   * @return        Enumeration to the vector of labels
   */
  public Enumeration getLabels() {
    return labels.elements();
  }

  /**
   * Returns the type of an event's description associated with a label, i.e.
   * Int, Float, String, Set or Boolean
   * @param         String containing an event label
   * @return  The type of the label
   */
  public String getType(String label) {
    return (String) types.get(label);
  }

  /**
   * Loads a list of labels from a file, i.e. it erases the current list and 
   * loads a new list from a specified file name.
   * @param      String containing the list of labels to be loaded
   * @exception      IOException if there is an error reading the label file
   * @see            #appendLabelsFromFile(String)
   */
  public void loadLabelsFromFile(String fileName) throws IOException {
    // All four tables are cleared first, so no entry from an earlier file survives. If the file
    // cannot be read, they stay empty.
    eventtypes.clear();
    labels.removeAllElements();
    types.clear();
    events.clear();
    appendLabelsFromFile(fileName);
  }

  /**
   * Checks if a given string is a valid event type
   * @param         String containing the event type to be validated
   * @return    true if event type is valid, false otherwise
   */
  public boolean validEvent(String evtype) {
    return eventtypes.containsKey(evtype);
  }
}
