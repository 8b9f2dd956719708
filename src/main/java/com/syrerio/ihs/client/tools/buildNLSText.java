package com.syrerio.ihs.client.tools;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * <DT><b>Description:</b>
 * <DD>
 * This is the program that generates the NLS text key class
 * from a .properties file.
 */
public class buildNLSText extends Applet
{

    /**
     * This method is the constructor for this application.
     * It parses the command line, derives the source and target
     * file names and generates the Java class.
     * <p>
     * @param argv Application command line args.
     */
    public buildNLSText(String argv[])
    {
      // Bad arguments end the program here, and exactly one positional argument is guaranteed, so
      // elementAt(0) below always exists.
      applicationCommandLine(argv);

      // get target file and common portion of target file name
      String sourceFName =
        ((String)(buildNLSTextArgs.processor_.getPositionalArgs().elementAt(0))).trim();

      // A backslash or a slash is a path separator. For example, "msgs/TextX.properties" gives
      // sourcePath_ "msgs/" and baseFileName_ "TextX.properties".
      int sep = Math.max(sourceFName.lastIndexOf("\\"), sourceFName.lastIndexOf("/"));
      if (sep > -1)
      {
        sourcePath_ = sourceFName.substring(0 , sep + 1);
        baseFileName_ = sourceFName.substring(sep + 1);
      }
      else
      {
        sourcePath_ = "";
        baseFileName_ = sourceFName;
      }

      // remove extra parts from file name...
      if (baseFileName_.indexOf(".properties") > -1)
      {
        // This cuts at the first ".properties", so "TextX.properties" becomes "TextX". The
        // extension is added back for the input name, so the source may be given with or without
        // it.
        baseFileName_ = baseFileName_.substring(0,baseFileName_.indexOf(".properties"));
      }

      System.out.println("***** Working on " + baseFileName_ + " *****");

      // construct input file name
      inFileName_ =  sourcePath_ + baseFileName_ + ".properties";

      // create bundle name (used within Java); a trailing X or x
      // of the file name is dropped
      if (! (baseFileName_.endsWith("x") || baseFileName_.endsWith("X")))
      {
        bundleName_ = baseFileName_;
      }
      else
      {
        // A trailing X or x is dropped only from the class name, so "TextX" gives class "Text".
        // The generated bundleName_ still holds "TextX" (see writeFooter).
        bundleName_ = baseFileName_.substring(0, baseFileName_.length() - 1);
      }

      // construct output file name
      if (!targetPath_.equals(""))
      {
        // The target directory is joined with the file separator, for example "out/Text.java".
        outFileName_ =  targetPath_ + File.separator + bundleName_ + ".java";
      }
      else
      {
        // With no targetpath, the class is written to the current directory.
        outFileName_ =  bundleName_ + ".java";
      }

      // give user progress detail
      System.out.println("Source:             " + inFileName_);
      if (sourcePath_.equals(""))
      {
        // ".\\" is only for display; the input file name itself has no prefix.
        System.out.println("SourcePath:         .\\");
      }
      else
      {
        System.out.println("SourcePath:         " + sourcePath_);
      }
      System.out.println("SourceBaseFileName: " + baseFileName_);
      System.out.println("GenerateBundleName: " + bundleName_);
      System.out.println("Target:             " + outFileName_);
      System.out.println("\n");

      // do the real work...
      openInputFile (inFileName_);
      // Both open methods exit on failure, so the writes below always have streams. Header, body
      // and footer must run in this order to form one class.
      openOutputFile (outFileName_);
      writeHeader();
      writeBody();
      writeFooter();
      closeFiles();

      // all done
      System.out.println("Finished.");
    }


  /**
   * This method is the public driver method for the application.
   * It constructs the buildNLSText instance from the command line arguments.
   * @param argv command line arguments.
   */
  public static void main(String argv[])
  {
    // All the work happens inside the constructor.
    theApp_ = new buildNLSText(argv);

  }


  /**
   * This method provides the arg1 value.
   * @return the arg1 value.
   */
  public String getarg()
  {
    return arg1_;

  }

  //--------------------------------------------------------------------------
  // ----- Private data ---------------------------------------------
  //--------------------------------------------------------------------------

  private static String arg1_ = null;

  // the application driver instance
  private static buildNLSText theApp_ = null;

  // used by methods
  private String baseFileName_ = null;
  private String sourcePath_ = null;
  private String targetPath_ = null;
  private String inFileName_ = null;
  private String outFileName_ = null;
  private String bundleName_ = null;

  private FileInputStream inFStream_ = null;
  private FileOutputStream foStream_ = null;
  private BufferedReader inDStream_ = null;
  private DataOutputStream doStream_ = null;

  /**
   * This method takes an array of string arguments and
   * parses them for processing by this program.
   * On a parse error the usage is shown and the program terminates.
   * @param argv program arguments.
   */
  private void applicationCommandLine(String argv[])
  {
    try
    { // buildNLSTextArgs - one required positional arg
      buildNLSTextArgs.processArgs(argv);
      // This exits with status 1 on help, or when the positional count is not exactly one.
      buildNLSTextArgs.checkForUsage();

      // 'targetpath' is not required; default is current directory
      targetPath_ = buildNLSTextArgs.targetpath.getValue();
    }
    catch (Exception e)
    {
      // A parse error prints the exception and the usage, then ends the program with status 1.
      System.out.println("\n" + e.toString() + "\n");
      buildNLSTextArgs.provideUsage();
      System.exit(1);
    }

  }

  /**
   * This method opens the input file
   */
  private void openInputFile(String fName)
  {
    try
    {
      // FileNotFoundException is an IOException, so a missing source file ends the program here.
      inFStream_ = new FileInputStream(fName);
    }
    catch (IOException e)
    {
      System.out.println(e.toString() + "\nMake sure the source path and/or filename values are correct.");
      System.exit(1);
    }
    // This is reached only when the stream opened. The reader uses the platform default charset.
    inDStream_ = new BufferedReader(new InputStreamReader(inFStream_));
  }

  /**
   * This method opens the output file
   */
  private void openOutputFile(String fName)
  {
    try
    {
      // This creates the target file, or truncates it if it already exists.
      foStream_ = new FileOutputStream(fName);
    }
    catch (IOException e)
    {
      System.out.println(e.toString() + "\nMake sure the targetpath value is correct.");
      System.exit(1);
    }

    doStream_ = new DataOutputStream(foStream_);
  }

  /**
   * This method writes the initial part of the class definition. <P>
   */
  private void writeHeader()
  {
    try
    {

String h = "/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *     ";
// Template lines are padded for alignment in this source. trim() removes the padding before the
// newline is added.
doStream_.writeBytes(h.trim()+"\n");
// Lines built from bundleName_ or the date carry their own "\n" and are not trimmed.
h = "             NOTE: DO NOT DIRECTLY MODIFY THE FILE "+ bundleName_+".java"+"\n";
doStream_.writeBytes(h);
h = "                    CHANGES WILL BE OVERWRITTEN!!!                                 ";
doStream_.writeBytes(h.trim()+"\n");
h = "* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */     ";
doStream_.writeBytes(h.trim()+"\n");
h = "";
doStream_.writeBytes(h.trim()+"\n");
h = "/*******************************************************************************   ";
doStream_.writeBytes(h.trim()+"\n");
h = "*  Acme Confidential - OCO Source Materials                                        ";
doStream_.writeBytes(h.trim()+"\n");
h = "*  5697-B82 (C) Copyright Acme Software 1997, 2000                                 ";
doStream_.writeBytes(h.trim()+"\n");
h = "*  5697-B83 (C) Copyright Globex Inc. 1997                                         ";
doStream_.writeBytes(h.trim()+"\n");
h = "*                                                                                  ";
doStream_.writeBytes(h.trim()+"\n");
h = "*  The source code for this program is not published or otherwise                  ";
doStream_.writeBytes(h.trim()+"\n");
h = "*  divested of its trade secrets, irrespective of what has been                    ";
doStream_.writeBytes(h.trim()+"\n");
h = "*  deposited with the U.S. Copyright Office.                                       ";
doStream_.writeBytes(h.trim()+"\n");
h = "*******************************************************************************    ";
doStream_.writeBytes(h.trim()+"\n");
h = "*                                                                                  ";
doStream_.writeBytes(h.trim()+"\n");
h = "* Change Activity:                                                                 ";
doStream_.writeBytes(h.trim()+"\n");
h = "* $00=EUC,   V1R0,11/17/97,JS: Initial version                                     ";
doStream_.writeBytes(h.trim()+"\n");
// The timestamp uses the default locale's medium date and time format, so every run changes the
// generated file.
h = "* $XX=EUC,  NMC14,This file generated: " +
    DateFormat.getDateTimeInstance (DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date()) +
    "\n";
doStream_.writeBytes(h);
h = "******************************************************************************/    ";
doStream_.writeBytes(h.trim()+"\n");
h = "";
doStream_.writeBytes(h.trim()+"\n");
h = "/******************************************************************************    ";
doStream_.writeBytes(h.trim()+"\n");
h = "* NLS text utility                                                                 ";
doStream_.writeBytes(h.trim()+"\n");
h = "*                                                                                  ";
doStream_.writeBytes(h.trim()+"\n");
h = "* <DT><B>Description:</B><DD>                                                      ";
doStream_.writeBytes(h.trim()+"\n");
h = "* This class specifies constant keys to allow compile-time checking of NLS files.  ";
doStream_.writeBytes(h.trim()+"\n");
h = "*                                                                                  ";
doStream_.writeBytes(h.trim()+"\n");
h = "* <DT><B>Who creates, deletes, and maintains references to this class?</B><DD>     ";
doStream_.writeBytes(h.trim()+"\n");
h = "* This file (NLSText.prejava) is enerated by the breakout of the primer.           ";
doStream_.writeBytes(h.trim()+"\n");
h = "* All maintenance should be performed in the file NLSText.prejava.                 ";
doStream_.writeBytes(h.trim()+"\n");
h = "*                                                                                  ";
doStream_.writeBytes(h.trim()+"\n");
h = "*      DO NOT DIRECTLY EDIT THIS FILE (NLS.java)...                                ";
doStream_.writeBytes(h.trim()+"\n");
h = "*         ALL CHANGES WILL BE OVERWRITTEN!!!                                       ";
doStream_.writeBytes(h.trim()+"\n");
h = "*                                                                                  ";
doStream_.writeBytes(h.trim()+"\n");
h = "* <DT><B>Author:</B><DD>                                                           ";
doStream_.writeBytes(h.trim()+"\n");
h = "* Jane Sample                                                                      ";
doStream_.writeBytes(h.trim()+"\n");
h = "******************************************************************************/    ";
doStream_.writeBytes(h.trim()+"\n");

// The generated class is always placed in this package, whatever targetpath is.
doStream_.writeBytes("package com.syrerio.ihs.client.nls;                                                 ".trim()+"\n");
doStream_.writeBytes("                                                                                   ".trim()+"\n");
doStream_.writeBytes("import java.lang.*;                                                                ".trim()+"\n");
doStream_.writeBytes("                                                                                   ".trim()+"\n");
// The class name is bundleName_, which matches outFileName_, as Java requires for a public class.
doStream_.writeBytes("public class "+bundleName_+" extends IhsTextBundle"+ "\n");
doStream_.writeBytes("{                                                                                  ".trim()+"\n");
doStream_.writeBytes("   private static final String COPYRIGHT  = com.syrerio.ihs.client.IhsCopyRight.COPYRIGHT;");
doStream_.writeBytes("                                                                                   ".trim()+"\n");
// The generated get() creates one instance lazily. The static field it uses is written by
// writeFooter, so header and footer must stay paired.
doStream_.writeBytes("   public static " + bundleName_ + " get()"+ "\n");
doStream_.writeBytes("   {                                                                               ".trim()+"\n");
doStream_.writeBytes("      if (" + bundleName_ + "_ == null)                                                ".trim()+"\n");
doStream_.writeBytes("      {                                                                            ".trim()+"\n");
doStream_.writeBytes("         "+bundleName_+"_ = new "+bundleName_+"();                                 ".trim()+"\n");
doStream_.writeBytes("      }                                                                            ".trim()+"\n");
doStream_.writeBytes("                                                                                   ".trim()+"\n");
doStream_.writeBytes("      return "+bundleName_+"_;                                                     ".trim()+"\n");
doStream_.writeBytes("   }                                                                               ".trim()+"\n");
doStream_.writeBytes("                                                                                   ".trim()+"\n");
// The generated method returns the footer constant, which holds the source base name, including
// any trailing X.
doStream_.writeBytes("   public String getBundleName()                                                   ".trim()+"\n");
doStream_.writeBytes("   {                                                                               ".trim()+"\n");
doStream_.writeBytes("      return bundleName_;                                                          ".trim()+"\n");
doStream_.writeBytes("   }                                                                               ".trim()+"\n");
doStream_.writeBytes("                                                                                   ".trim()+"\n");
    }
    catch (IOException e)
    {
      System.out.println("Exception writing header");
    }
  }

  /**
   * This method writes the command body.<P>
   */
  private void writeBody()
  {
    // count tallies only the constants actually written.
    int count;
    String aString = null;
    String message = null;

    count = 0;
    do
    {
      try
      {
        // readLine returns null at end of file; the loop condition then ends the loop after this
        // pass.
        aString = inDStream_.readLine();
      }
      catch (IOException e)
      {
        System.out.println("Reading character exception: "+e.toString());
      }

      // decide if line should be skipped...
      if ((aString == null) || (aString.equals("")))
      {
        // In a do-while, continue jumps to the condition, so a null line ends the loop and an
        // empty line is simply skipped.
        continue;
      }
      else
      {
        // skip leading spaces and look for comments
        boolean KeepIt = true;
        // The delimiters are whitespace and '=', so leading blanks are skipped and the key of
        // "key=value" is the first token. A line of blanks only yields no token and is dropped.
        StringTokenizer st = new StringTokenizer(aString, " \t\n\r\f=");
        try
        {
          message = st.nextToken();
        }
        catch (NoSuchElementException e)
        {
          KeepIt = false;
        }
        // skip tokens whose first character has no numeric value (e.g. comments)
        if ( KeepIt && Character.getNumericValue( message.charAt(0) ) == -1 )
        {
          KeepIt = false;
        }

        // filter out tokens containing '$', '*' or '/'
        if (KeepIt && (message.indexOf('$') == -1) &&
            (message.indexOf('*') == -1) &&
            (message.indexOf('/') == -1))
        {
          try
          {
            // The first token is both the constant name and its value: "Key=text" or "Key text"
            // writes Key = "Key". writeBytes keeps only the low eight bits of each char.
            doStream_.writeBytes("   public static final String "+message+" = \""+message+"\";\n");
          }
          catch (IOException e)
          {
            System.out.println(e);
          }
          count++;
        }
      }
    } while (aString != null);

    System.out.println(count+" MRI lines in "+baseFileName_);
  }

  /**
   * This method writes the tail of the class definition. <P>
   */
  private void writeFooter()
  {
    try {

doStream_.writeBytes("                                                                                   ".trim()+"\n");
doStream_.writeBytes("   /***************************************************************************    ".trim()+"\n");
doStream_.writeBytes("   * PRIVATE SECTION BEGINS HERE                                                   ".trim()+"\n");
doStream_.writeBytes("   ***************************************************************************/    ".trim()+"\n");
// This is the backing field for the generated get().
doStream_.writeBytes("   private static "+bundleName_+"  "+bundleName_+"_ = null;                        ".trim()+"\n");
// This holds baseFileName_, not bundleName_, so source "TextX.properties" gives class Text with
// bundle name "TextX".
doStream_.writeBytes("   private static final String  bundleName_ = \""+baseFileName_+"\";               ".trim()+"\n");
doStream_.writeBytes("                                                                                   ".trim()+"\n");
doStream_.writeBytes("}                                                                                  ".trim()+"\n");

    }
    catch ( IOException e )
    {
      System.out.println("Exception writing footer");
    }

  }

  /**
   * This method closes the input file<P>
   * This method closes the output files<p>
   */
  private void closeFiles()
  {
    try
    {
      inFStream_.close();
      foStream_.close();
    }
    catch (Exception e)
    {
      System.out.println("Trouble closing file");
    }

  }

}
