package com.syrerio.ihs.client.tools;

import java.applet.Applet;
import java.io.File;

/**
 * <DT><b>Description:</b>
 * <DD>
 * This class renames files in the current directory by substituting
 * one part of the file name with another.
 * <p>
 */
public class rename extends Applet
{
    public rename(String argv[])
    {
      String oldName = null;
      int itemCount = 0;

      // help() exits the program, so the indexing below runs only with exactly two arguments.
      if (argv.length != 2) help();

      _was = argv[0];
      _willbe = argv[1];

      processInput();

    }

    /**
     * This method is the public driver method for the application.
     * It constructs the rename instance from the command line arguments.
     * @param argv command line arguments.
     */
    public static void main(String argv[])
    {
      theApp_ = new rename(argv);

    }

  //--------------------------------------------------------------------------
  // ----- Private data ---------------------------------------------
  //--------------------------------------------------------------------------

    private static rename theApp_ = null;

    private String _was = null;
    private String _willbe = null;

  /**
   * This method renames files in the current directory.
   */
  private void processInput()
  {
    File directory = new File(".");
    File entry = null;
    File aFile = null;
    String aName = new String();
    int inx = 0;
    int count = 0;
    int renamed = 0;

    // The names are listed once up front, so files renamed during the loop are not visited again.
    String[] items = directory.list();
    for (count = 0; count < items.length; count ++)
    {
        boolean changed = false;
        entry = new File (directory, items[count]);

        aName = entry.getName();

        // substitute every occurrence
        int found = aName.indexOf(_was);
        while (found > -1)
        {
          changed = true;

          String newName = aName.substring(0,found) + _willbe;
          newName = newName + aName.substring(found + _was.length());

          aName = newName;

          // The search resumes after the inserted text, so a replacement that contains the old
          // part is not rescanned. Example: "a" to "ab" turns "a.txt" into "ab.txt", then the
          // search continues at index 2.
          found = aName.indexOf(_was, found + _willbe.length());
        }

        if (changed)
        {
          // The new name stays in the same directory. Only names that contain the old part are
          // renamed and counted.
          File target = new File(directory, aName);
          if (target.exists() && !target.equals(entry))
          {
            System.out.println("Skipping " + entry.getName() + ": " + aName + " already exists");
          }
          else if (entry.renameTo(target))
          {
            System.out.println("Renaming " + entry.getName() + " to " + aName);
            renamed ++;
          }
          else
          {
            System.out.println("Could not rename " + entry.getName() + " to " + aName);
          }
        }

    }

    System.out.println("\nRenamed " + renamed + " files.\n");

  }

  private void help()
  {
    System.out.println("");
    System.out.println("This application renames files in the current directory.");
    System.out.println("");
    System.out.println("  EXAMPLE: java com.syrerio.ihs.client.tools.rename abc xyz");
    System.out.println("");
    System.out.println("This tool does not currently support wildcards.  It is pure substitution.");
    System.out.println("");
    System.exit(0);
  }


}
