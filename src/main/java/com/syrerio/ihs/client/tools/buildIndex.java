/*
 * Scans HTML help files in one or more source directories for a quoted, case-insensitive search
 * string and writes one HTML index page of links to the matches. The constructor drives the whole
 * run: it parses arguments through buildIndexArgs, applies an optional locale, reads the required
 * properties and calls resetVariables, processInput and openOutputFile. It then calls writeHeader,
 * writeBody once per letter (or once with no tabs), writeFooter and closeFiles. These share
 * indexList_, letters_, firstEntry_, indexEntryBucket_ and fileWriter_, so every source file must
 * be scanned before the header is written, because the header's tab links come from letters_.
 */
package com.syrerio.ihs.client.tools;

import java.applet.Applet;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.Collator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

public class buildIndex extends Applet
{
  /**
   * Matched anywhere in the lowercased name by validFile, so ".html" names pass as well as ".htm".
   */
  static public final String SEARCHED_FILES = ".htm";
  /**
   * Any file whose name contains this text is skipped, so a generated index page is not scanned on
   * a later run.
   */
  static public final String INDEX_FILE_IDENTIFIER = "xindexx";
  private static String arg1_ = null;
  private static buildIndex theApp_ = null;
  /** Total number of letters available.*/
  private static int NUM_LETTERS = 26;

  /**
   * Slot 0 stands for 'A' and slot 25 for 'Z'; a slot is set when at least one anchor starts with
   * that letter, and only set slots get a tab and a section.
   */
  private boolean[] letters_ = new boolean[NUM_LETTERS];

  /**
   * Holds IndexObject entries kept in collator order of their uppercased anchors, built up by
   * insertion in processInput.
   */
  private Vector indexList_ = new Vector();

  private String htmlFile_ = null;

  private ResourceBundle resourceBundle_ = null;

  private FileWriter fileWriter_ = null;
  private File outfile_ = null;
  private File infile_ = null;

  // Properties
  private boolean tabs_ = true;

  /**
   * Counts anchor lines passed to writeAnchorTarget; it is printed as the entry total at the end
   * of the run.
   */
  private int indexEntryBucket_ = 0; // number of entries

  /**
   * Tells writeLetterTarget whether a previous definition list is still open and needs closing.
   */
  private boolean firstEntry_ = true; // first entry in a letter

  // parms
  private String targetpath_ = null; // required, output dir
  private String properties_ = null; // required
  /**
   * An empty value leaves the JVM default locale unchanged.
   */
  private String locale_ = null; // optional

  // properties
  private String title_ = null;
  private String charset_ = null;
  private String searchString_ = null;
  private String buildTabs_ = null;
  private String codepage_ = null;
  private String outputFilename_ = null;

  // additional input
  private Vector positionalArgs_ = null;
  private boolean runQuiet_ = false;

  public buildIndex(String[] args)
  {
    int i = -1;

    applicationCommandLine(args);
    positionalArgs_ = buildIndexArgs.processor_.getPositionalArgs();

    // Parsing example: "_ja_JP" loses its leading underscore, splits at the next underscore and
    // becomes Locale("ja", "JP"); "EN" with no underscore becomes Locale("en", "").
    if (!locale_.equals(""))
    {
      Locale loc = null;
      locale_ = locale_.trim();
      if (locale_.indexOf("_") == 0)
        locale_ = locale_.substring(1);
      int x = -1;
      if ((x = locale_.indexOf("_")) > -1)
        loc = new Locale(locale_.substring(0, x).toLowerCase(),
                             locale_.substring(x + 1).toUpperCase());
      else
        loc = new Locale(locale_.toLowerCase(), "");
      // Setting the default locale here affects the later getBundle lookup and every
      // Collator.getInstance call, which sort and group the entries.
      Locale.setDefault(loc);
    }

    try
    {
      resourceBundle_ = ResourceBundle.getBundle(properties_); // locale is implicitly used here
    }
    catch (MissingResourceException mre)
    {
      System.out.println("\nCouldn't open properties file: " + properties_);
      System.exit(-1);
    }
    // Keys are read in this order. The first missing one ends the run with status -1.
    try
    {
      title_ = resourceBundle_.getString("Title");
      charset_ = resourceBundle_.getString("Charset").trim();
      // The leading double quote and the uppercasing mean the string is matched against uppercased
      // file text; for example, the property value "ix" becomes "IX" preceded by a quote
      // character.
      searchString_ = ("\"" + resourceBundle_.getString("SearchString").trim().toUpperCase());
      buildTabs_ = resourceBundle_.getString("BuildTabs").trim();
      codepage_ = resourceBundle_.getString("Codepage").trim();
      outputFilename_ = resourceBundle_.getString("OutputFilename").trim();
      // Only the exact text "true" turns tabs on; "TRUE" or "yes" turn them off.
      tabs_ = buildTabs_.equals("true") ? true : false;
    }
    catch (MissingResourceException mre)
    {
      System.out.println("Couldn't resolve required property value from " + resourceBundle_);
      System.exit(-1);
    }
    System.out.println("\n\n***** Working on " + title_ + " *********************************");
    System.out.println("*  Locale:               " + Locale.getDefault());
    System.out.println("*  Properties file:      " + properties_ + "_" + Locale.getDefault() + ".properties" + "  (approximate locale)");
    if (positionalArgs_ != null && positionalArgs_.size() > 0)
    {
      for (i = 0; i < positionalArgs_.size(); i++)
        System.out.println("*  Source directory " + (i + 1) + ":   " + positionalArgs_.elementAt(i));
    }
    else
    {
      System.out.println("*  Source directory:     " + ".\\");
    }
    System.out.println("*  Search for string:    " + searchString_ + "        (case insensitive)");
    System.out.println("*  Codepage:             " + codepage_);
    System.out.println("*  Build tabs:           " + buildTabs_);
    System.out.println("*  Output file:          " + targetpath_ + "\\" + outputFilename_);
    System.out.println("********************************************************\n\n");

    // All directories are scanned before the output file is opened and the header is written, so
    // letters_ is complete when writeHeader reads it.
    resetVariables();
    processInput();
    openOutputFile();

    System.out.println("\nCreating " + targetpath_ + "\\" + outputFilename_);
    writeHeader(title_);

    if (tabs_)
    {
      // Letter pass 1 calls writeBody with 'B'; letters without entries get no section.
      for (int pass = 0; pass < NUM_LETTERS; pass++)
      {
        if (letters_[pass])
         writeBody('A' + pass);
      }
    }
    else
    {
      // With -1, writeLetterTarget writes only the opening <dl> and writeBody writes every entry
      // in sorted order.
      writeBody(-1); // stream straight thru
    }
    writeFooter();
    System.out.println("Total number of entries for " + title_ + " is " + indexEntryBucket_ + ". \n");
    closeFiles();
    if (!runQuiet_)
      System.out.println("Finished.");
  }

  /**
   * Extracts command line arguments for the application.
   *
   * @param args the command line arguments
   */
  private void applicationCommandLine(String args[])
  {
    // Any exception from argument processing prints its text and the usage and ends the run with
    // status 1; checkForUsage exits on its own when help is requested.
    try
    {
      //First: process the arguments
      buildIndexArgs.processArgs(args);

      //Second: check for usage
      buildIndexArgs.checkForUsage();

      targetpath_ = buildIndexArgs.targetpath.getValue();
      properties_ = buildIndexArgs.properties.getValue();
      locale_ = buildIndexArgs.locale.getValue();
      runQuiet_ = buildIndexArgs.runQuiet.getValue();
    }
    catch (Exception e)
    {
      System.out.println("\n" + e.toString() + "\n");

      //Third: provide the usage and terminate
      buildIndexArgs.provideUsage();
      System.exit(1);
    }
  }

  /**
   * Close file writer
   *
   * @param none
   * @return none
   */
  private void closeFiles()
  {
    try
    {
      // Closing the writer flushes the buffered page; if fileWriter_ is null, the resulting
      // exception is caught and only a message is printed.
      fileWriter_.close();
      fileWriter_ = null;
    }
    catch (Exception explode)
    {
      System.out.println("Trouble closing file");
    }
  }

  /**
   * Return the stored argument
   *
   * @param none
   * @return the stored argument
   */
  public String getarg()
  {
    return (arg1_);
  }

  /**
   * Print help
   *
   * @param none
   * @return none
   */
  private void help()
  {
    System.out.println("");
    System.out.println("This application builds help indexes by searching all specified");
    System.out.println("files in the directory for specific tags.  HTML files are generated.");
    System.out.println("");
    System.out.println("To not build the general index file, specify:");
    System.out.println("   java com.syrerio.ihs.client.tools.buildIndex NOIX");
    System.out.println("");
    System.out.println("To not build the task index file, specify:");
    System.out.println("   java com.syrerio.ihs.client.tools.buildIndex NOIXT");
    System.out.println("");
    System.out.println("To build against a locale different from the default, specify:");
    System.out.println("   java com.syrerio.ihs.client.tools.buildIndex -locale xx_YY");
    System.out.println(" where xx is the language ");
    System.out.println("   (see http://www.ics.uci.edu/pub/ietf/http/related/iso639.txt)");
    System.out.println(" and YY is the country code ");
    System.out.println("   (see http://www.chemie.fu-berlin.de/diverse/doc/ISO_3166.html)");
    System.out.println("");
    System.out.println("  EXAMPLE: java -nojit com.syrerio.ihs.client.tools.buildIndex ja_JP");
    System.out.println("");
    System.out.println("The codepage and whether or not to build index tabs will be read from");
    System.out.println("the appropriate language's IhsHelpX.properties file.");
    System.out.println("");
    System.out.println("If no parameters are specified, all indexes will be built in the");
    System.out.println("default locale of the machine.");
    System.out.println("");
  }

  /**
   * Load a file into a string.
   *
   * @param directory the directory of the file.
   * @param filename the file to load.
   */
  private String loadfile(File directory, String filename)
  {
    // Returns the whole file as text, or null if it cannot be opened or read, in which case the
    // caller skips the file.
    String theString = null;
    infile_ = new File(directory, filename);
    FileReader infile;
    // The buffer is sized from the byte length, so a multibyte encoding yields fewer chars than
    // slots; the loop stops when read returns zero or less, and the string is cut to len.
    char[] cbuf = new char[(int) infile_.length()];

    try
    {
      infile = new FileReader(infile_); // input stream
      int len = 0, r;
      while (len < cbuf.length && (r = infile.read(cbuf, len, cbuf.length - len)) > 0)
        len += r; // load in the whole file...
      theString = new String(cbuf, 0, len);
      infile.close();
      infile = null;
    }
    catch (FileNotFoundException FNFE)
    {
      System.out.println("Failed to open " + filename + " because of " + FNFE);
    }
    catch (IOException IOE)
    {
      System.out.println("Failed to open " + filename + " because of " + IOE);
    }
    return theString;
  }

  /**
   * Main program.
   *
   * @param args the string arguments.
   */
  public static void main(String args[])
  {
    theApp_ = new buildIndex(args);
  }

  /**
   * Writes nothing itself; it only creates fileWriter_, which every write method after it needs.
   */
  private void openOutputFile()
  {
    // FileWriter replaces any existing file of this name in targetpath_. If opening fails, the
    // run ends with status -1.
    outfile_ = new File(targetpath_, outputFilename_);

    try
    {
      fileWriter_ = new FileWriter(outfile_);
    }
    catch (FileNotFoundException FNFE)
    {
      System.out.println("Failed to open output file " + targetpath_ + "\\" + outputFilename_ + " because of " + FNFE);
      System.exit(-1);
    }
    catch (IOException IOE)
    {
      System.out.println("Failed to open output file " + targetpath_ + "\\" + outputFilename_ + " because of " + IOE);
      System.exit(-1);
    }
  }

  /**
   * Processes each source directory, or the current directory if none is given.
   *
   * @param none
   * @return none
   */
  private void processInput()
  {
    // With no positional arguments, only the current directory is scanned.
    if (positionalArgs_ != null && positionalArgs_.size() > 0)
    {
      for (int x = 0; x < positionalArgs_.size(); x++)
        processInput(new File((String) positionalArgs_.elementAt(x)));
    }
    else
      processInput(new File("."));
  }

  // one iteration per directory
  private void processInput(File directory)
  {
    int i = -1;
    String theString = null;
    int n = 1;
    // Uses the default locale, which the constructor may have replaced, so the order depends on
    // the -locale argument.
    Collator localizedCollator = Collator.getInstance(Locale.getDefault());
    // list() gives null when the path is not a readable directory, which leads to the error
    // message at the end instead of an exception.
    String htmlFiles[] = directory.list();
    if (htmlFiles != null)
    {
      for (i = 0; i < htmlFiles.length; i++)
      {
        // The check uses a lowercased, trimmed copy, but htmlFile_ keeps the name as listed, and
        // that name appears in the link.
        if (validFile(htmlFiles[i].toLowerCase().trim()))
        {
          htmlFile_ = htmlFiles[i];
          int hits = 0;
          int start = 0;
          theString = loadfile(directory, htmlFile_);
          if (theString != null)
          {
            if (theString != null)
            {
              // Each pass searches from one past the last match, so overlapping or repeated
              // strings each produce their own entry; the first search starts at index 1.
              while (theString.toUpperCase().indexOf(searchString_, start + 1) >= 0)
              {
                hits++;
                start = theString.toUpperCase().indexOf(searchString_, start + 1);
                IndexObject indexObject = new IndexObject(htmlFile_, theString, start, searchString_);
                if (tabs_)
                {
                  try
                  {
                    // The first anchor letter is mapped to a slot, for example 'B' to 66 - 65 = 1.
                    // A letter outside A-Z gives an index out of range, which is caught and ends
                    // the run with status 1.
                    int idx = indexObject.getAnchor().toUpperCase().charAt(0) - 65;
                    letters_[idx] = true;
                  }
                  catch (Exception exx)
                  {
                    System.out.println("\n\nThis is probably a translated version of the help files.");
                    System.out.println("  Try running it with the NOTABS specified in the .properties file.\n");
                    System.out.println("  Also, don't forget to specify the correct locale parameter.\n");
                    System.exit(1);
                  }
                }

                // An empty list takes the first entry directly, because the loop below reads
                // element n before it compares.
                if (indexList_.size() == 0)
                {
                  indexList_.addElement(indexObject);
                }
                else
                {
                  // Linear insertion: scan until the first entry the new anchor does not sort
                  // after, and insert there. With [APPLE, CHERRY] and BANANA, APPLE compares
                  // greater, so n becomes 1; CHERRY does not, so BANANA is inserted at 1. Equal
                  // anchors put the newest one first.
                  boolean toBeAdded = false; // until prooven otherwise
                  n = 0;

                  String mine = indexObject.getAnchor().toUpperCase();
                  String other = null;

                  // insert in collation order
                  do
                  {
                    other = ((IndexObject) indexList_.elementAt(n)).getAnchor().toUpperCase();

                    if (localizedCollator.compare(mine, other) > 0)
                    {
                      n++;
                    }
                    else
                    {
                      indexList_.insertElementAt(indexObject, n);
                      toBeAdded = true;
                    }
                  }
                  while (n < indexList_.size() && toBeAdded == false);

                  // The new anchor sorted after every entry, so the loop ran off the end and the
                  // entry is appended.
                  if (toBeAdded == false)
                    indexList_.addElement(indexObject);
                }
              }
            }
          }
          // Printed for every valid file, including those with zero hits or that failed to load.
          if (!runQuiet_)
            System.out.println(hits + " hits in " + directory.getPath() + "\\" + htmlFile_);
        }
      }
    }
    else
      System.out.println("\n*** " + directory + " is not a valid directory!!! ***\n");
  }

  /**
   * Reset collections, etc to clean, empty stuff.
   *
   * @param none
   * @return none
   */
  private void resetVariables()
  {
    // Clears all state that processInput and the write methods build up, so a run starts with no
    // entries, no letters and no open list.
    indexList_ = new Vector();
    indexEntryBucket_ = 0;
    firstEntry_ = true;
    for (int pass = 0; pass < NUM_LETTERS; pass++)
      letters_[pass] = false;
  }

  /**
   * Validate file being searched....
   *
   * @param  filename   the file name to check
   * @return boolean    yes or no
   */
  private boolean validFile(String filename)
  {
    // Examples with codepage_ "437": "help437.htm" passes, "help850.htm" fails, "index.htm" passes
    // because "dex" is not a number, and "ab.htm" skips the codepage check because fewer than
    // three chars precede ".htm".
    boolean retval = true;
    int pos = filename.indexOf(SEARCHED_FILES);

    if (pos == -1)
      retval = false;
    else if (pos >= 3)
    {
      // find the codepage... if any....
      String possibleCode = filename.substring(pos - 3, pos);

      try
      {
        Integer.valueOf(possibleCode);
        if (!possibleCode.equals(codepage_))
          retval = false;
      }
      catch (NumberFormatException nfe)
      {
        // just a filename.  accept it
      }
    }
    if (filename.indexOf(INDEX_FILE_IDENTIFIER) > -1)
      retval = false;
    return retval;
  }

  /**
   * Write anchor link to html file's anchor.
   *
   * @param indexObject   contains info for each html file's link
   * @return none
   */
  private void writeAnchorTarget(IndexObject indexObject)
  {
    try
    {
      // The link target is the file name plus a fragment made of the entry's prefix and anchor;
      // the visible text is the bold anchor.
      fileWriter_.write("<dd><a href=\"" + indexObject.getFilename() + "#" + indexObject.getPrefix() + indexObject.getAnchor() + "\"><b>" + indexObject.getAnchor() + "</b></a>" + "\n");
    }
    catch (IOException IOE)
    {
      System.out.println("Exception writing chars");
    }
    // Counted even when the write failed and only a message was printed.
    indexEntryBucket_++;
  }

  /**
   * Write the body stuff into the html file
   *
   * @param ascii the character code of the current thumb letter, or -1 for no tabs
   */
  private void writeBody(int ascii)
  {
    // Relies on indexList_ being sorted. For a given letter, it skips entries whose first char
    // sorts before the letter, writes those that compare equal and stops at the first that sorts
    // after.
    int startPos = 0;
    IndexObject indexObject = null;
    int foo = 1;
    Collator localizedCollator = Collator.getInstance(Locale.getDefault());

    writeLetterTarget(ascii);
    for (int i = startPos; i < indexList_.size(); i++)
    {
      indexObject = (IndexObject) indexList_.elementAt(i);
      // Only used when tabs_ is true; in no-tab mode ascii is -1 and the comparison is never made.
      String test = String.valueOf((char) ascii).toUpperCase();

      if (tabs_)
        foo = localizedCollator.compare(test, indexObject.getAnchor().substring(0, 1).toUpperCase());
      else // don't break it up into tabs
        foo = 0;
      // A compare result of 0 writes the entry and 1 skips it; any result other than 0, 1 or -1 is
      // also ignored.
      switch (foo)
      {
        case 0: {
          writeAnchorTarget(indexObject);
        }
        break;
        case 1: {
        }
        break; // caboose
        case -1: {
          // Pushing i past the size ends the for loop, because later entries sort after this
          // letter.
          i = indexList_.size() + 1;
        }
        break;
        default: {
        }
        break;
      }
    }
  }

  /**
   * Write the footer stuff into the html file
   *
   * @param  none
   * @return none
   */
  private void writeFooter()
  {
    try
    {
      // Closes the last definition list opened by writeLetterTarget.
      fileWriter_.write("</dl>                             \n");
      if (tabs_)
        fileWriter_.write("<a href=\"#_top_\">Go to tabs</a> \n");
      fileWriter_.write("                                  \n");
      fileWriter_.write("</body>                           \n");
      fileWriter_.write("</html>                           \n");
    }
    catch (IOException IOE)
    {
      System.out.println("Exception writing chars");
    }
  }

  /**
   * Write the header stuff into the html file
   *
   * @param title The title of each index page
   */
  private void writeHeader(String title)
  {
    try
    {
      fileWriter_.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\"><HTML> \n");
      fileWriter_.write("<html>                      \n");
      fileWriter_.write("<head>                      \n");

      // charset_ comes from the Charset property and tells browsers how to decode the page.
      fileWriter_.write("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=" + charset_ + "\"> \n");

      fileWriter_.write("<title>                     \n");
      fileWriter_.write("  " + title + "                 \n");
      fileWriter_.write("</title>                    \n");
      fileWriter_.write("</head>                     \n");
      fileWriter_.write("<body>                      \n");
      if (tabs_)
        fileWriter_.write("<a name=\"_top_\">Tabs: </a>" + "\n");
      String str = "";
      if (tabs_)
      {
        // Each link targets "#Thumb-" plus the lowercase letter, the same name writeLetterTarget
        // gives that letter's heading, so both must keep the same format.
        for (int x = 0; x < 26; x++)
        {
          // if "letter" in this index, write it in the header
          if (letters_[x])
          {
            // Adding 65 turns slot x back into its letter; slot 2 gives "C".
            str = String.valueOf((char) (x + 65));
            fileWriter_.write("<a href=\"#Thumb-" + str.toLowerCase() + "\">" + str.toUpperCase() + "</a>  " + "\n");
          }
        }
      }
      fileWriter_.write("                            \n");
      fileWriter_.write("<hr>                        \n");
      fileWriter_.write("<h1>                        \n");
      fileWriter_.write("  " + title + "                 \n");
      fileWriter_.write("</h1>                       \n");
      fileWriter_.write("<hr>                        \n");
      fileWriter_.write("                            \n");
    }
    catch (IOException IOE)
    {
      System.out.println("Exception writing chars");
    }
  }

  /**
   * Write letter target within html file
   *
   * @param ascii  the character code of the letter to create
   */
  private void writeLetterTarget(int ascii)
  {
    // With ascii -1 the letter is a meaningless char, but it is only written when tabs_ is true.
    String letter = String.valueOf((char) ascii);
    try
    {
      // The first call has no open list to close; each later call closes the previous letter's
      // <dl> before opening a new one.
      if (firstEntry_)
        firstEntry_ = false;
      else
        fileWriter_.write("</dl>                                                 \n");
      if (tabs_)
      {
        fileWriter_.write("<h2>                                                  \n");
        fileWriter_.write("<a name=\"Thumb-" + letter.toLowerCase() + "\"><b> " + letter.toUpperCase() + " </b></a>  " + "\n");
        fileWriter_.write("</h2>                                                 \n");
      }
      fileWriter_.write("<dl>                                                  \n");
    }
    catch (IOException IOE)
    {
      System.out.println("Exception writing chars");
    }
  }
}
