package com.syrerio.ihs.client.tools;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* <h2 class="iwh2">Substitute Strings In A Document</h2>
* <p>
*/

public class substituteDocSymbols extends java.applet.Applet
{
    /**
     * Matched case-sensitively as ".htm" or as ".HTM" only, so names such as ".html" also qualify
     * but ".Htm" does not.
     */
    public static final String SEARCHED_FILES = ".htm";         // only files whose names contain this will get processed.

    public static final int READ = 1;           // mode of "file mode".
    public static final int WRITE = 2;

    private FileInputStream subFStream_ = null;             // These are the I/O elements.
    private DataInputStream subDStream_ = null;
    private Properties      subPair_ = new Properties();
    private FileInputStream fiStream_ = null;
    private DataInputStream diStream_ = null;
    private BufferedReader  bReader_ = null;        // chained to "diStream_"
    private Vector          lotVector_ = null;
    private FileOutputStream foStream_ = null;
    private DataOutputStream doStream_ = null;

    private String substitutions_ = null;

    private String targetpath_ = null;      // "-targetpath" command arg
    private boolean runQuiet_ = false;

    private Vector positionalArgs_ = null;

    private static String arg1_ = null;

    private static substituteDocSymbols theApp_ = null;

    // The substitution keys, ordered by decreasing length, and their uppercase forms.
    String[] searchStrings_ = null;
    String[] searchStringsUpper_ = null;
    int substitutionCount_ = 0;

    public substituteDocSymbols( String[] argArray )
    {
       // Must run first: it fills substitutions_, targetpath_ and runQuiet_, and on bad arguments
       // it prints usage and exits with status 1.
       applicationCommandLine( argArray );

       // now do this stuff
       positionalArgs_ = substituteDocSymbolsArgs.processor_.getPositionalArgs();

          System.out.println( "\n\n***** Working on substitutions *********************************" );
          System.out.println( "*  Substutution source:   " + substitutions_ );
          // This call fills subPair_ and prints its size, the number of distinct keys.
          System.out.println( "*  Number substitutions:  " + loadSubfile() );

          if ( positionalArgs_ != null && positionalArgs_.size() > 0 )
          {
            for ( int ii = 0; ii < positionalArgs_.size(); ii++ )
            System.out.println( "*  Source directory " + (ii+1) + ":    " + positionalArgs_.elementAt(ii) );
          }
          else
          {
            System.out.println( "*  Source directory:     .\\" );
          }

          // An empty target path means files are rewritten in place in their source directory.
          if ( ! targetpath_.equals( "" ) )
            System.out.println( "*  Target directory:      " + targetpath_ );

          System.out.println( "****************************************************************\n\n" );

          if ( ! runQuiet_ )
            System.out.println( "Loading substitutions..." );
          loadSubfile();
          // Must follow loading: the search arrays are sized and filled from subPair_, and
          // readFile only scans keys placed here.
          resortArray();
          if ( ! runQuiet_ )
            System.out.println( "  ...loaded... please wait..." );

          //If directories are given on the command line then take them as the list of paths from which to process the files.
          //Otherwise take the directory spec to be '.' , that is, the current directory.
          File fi1;
          // Without positional arguments only the current directory is processed; only its direct
          // entries are listed.
          if ( positionalArgs_ != null && positionalArgs_.size() > 0 )
          {
            for ( int i = 0; i < positionalArgs_.size(); i++ )
            {
              fi1 = new File( (String) positionalArgs_.elementAt(i) );
              processInput( fi1 );
            }
          }
          else
          {
            fi1 = new File( "." );
            processInput( fi1 );
          }

        System.out.println( "Finished." );
    }

    //Extract the value of the "command line arg" parser ARGS object.
    private void applicationCommandLine( String[] myArgs )
    {
        try
        {
            substituteDocSymbolsArgs.processArgs( myArgs );
            substituteDocSymbolsArgs.checkForUsage();

            // break out the flags and options
            substitutions_ = substituteDocSymbolsArgs.substitutions.getValue();
            targetpath_ = substituteDocSymbolsArgs.targetpath.getValue();
            runQuiet_ = substituteDocSymbolsArgs.runQuiet.getValue();
        }
        catch ( Exception ie )
        {
            // this is for "main" -- for applets this is all silly:
            System.out.println( "\n"+ ie.toString() + "\n" );
            substituteDocSymbolsArgs.provideUsage();
            System.exit( 1 );
        }
    }

    private void closeHTMLInFile()
    {
        try
        {
            fiStream_.close();
        }
        catch( Exception e )
        {
            System.out.println("Trouble closing input html file");
        }
    }

    private void closeHTMLOutFile()
    {
        try
        {
            foStream_.close();
        }
        catch( Exception e )
        {
            System.out.println("Trouble closing output html file");
        }
    }

    public String getarg()
    {
        return arg1_;
    }

    //Load the "replace" and "replace with" tokens from an ASCII file.
    //The format of a line must be '<replace> ["] <with> ["] #...'
    //The string totken separator is a ""'s if the substring contains an internal space,
    //all white space must not exist outside of ""'s.
    //Lines whose first token contains '$', '*', '#' or '/' are skipped.
    //Examples:
    //      !OLDtext          NEWtext
    //      !"If you"        "Attend to Business"
    private int loadSubfile()
    {
        String subStrH = null;
        String subStrW = null;
        String subStrV = null;
        // Holds the index of the closing quote when a quoted key is parsed.
        int subIndex = -1;
        String oneLine = null;
        StringTokenizer st;
        boolean tokenOK = true;

        try
        {
            subFStream_ = new FileInputStream( substitutions_ );
        }
        catch( IOException ioe )
        {
            System.out.println("Problem opening the substitution file");
            System.exit( 1 );
        }

        subDStream_ = new DataInputStream( subFStream_ );
        bReader_ = new BufferedReader( new InputStreamReader( subDStream_ ) );

        do
        {
            try
            {
                oneLine = bReader_.readLine();
            }
            catch( IOException ioe )
            {
                System.out.println( ("Reading character exception: " + ioe.toString()) );
            }

            tokenOK = true;
            // A blank line is skipped; null (end of file) ends the loop.
            if ( oneLine != null && ! oneLine.equals("") )
            {
                st = new StringTokenizer( oneLine );

                try
                {
                    subStrH = st.nextToken();
                    subStrW = st.nextToken();
                }
                catch ( NoSuchElementException nse )
                {
                    // A line with fewer than two tokens is skipped.
                    tokenOK = false;
                }

                // Only the first token is checked for these characters; the value may contain
                // them.
                if ( tokenOK &&
                ( subStrH.indexOf('$') == -1 ) &&
                ( subStrH.indexOf('*') == -1 ) &&
                ( subStrH.indexOf('#') == -1 ) &&
                ( subStrH.indexOf('/') == -1 ) )
                {
                    // Quoted form: the key is the text between the first two quotes on the line,
                    // trimmed, and everything after the closing quote, trimmed, is the value,
                    // quotes included. Example: !"If you" "Attend" gives key If you and value
                    // "Attend" with its quotes.
                    if ( subStrH.indexOf('\"') > -1 )
                    {
                        //first '"'
                        subIndex = oneLine.indexOf('\"') + 1;
                        //second '"'
                        subIndex = oneLine.indexOf('\"',subIndex + 1);

                        subStrH = oneLine.substring(oneLine.indexOf('\"') + 1, subIndex).trim();
                        subStrW = oneLine.substring(subIndex + 1);
                           subStrW = subStrW.trim();
                    }
                    else
                    {
                    // Unquoted form: the value is the rest of the line after the key and one
                    // separator, trimmed, so it may contain spaces. Example: "!OLD new text" gives
                    // value "new text".
                    subStrV = oneLine.substring(oneLine.indexOf(subStrH) + subStrH.length() + 1);
                    subStrW = subStrV.trim();
                    }

                // A repeated key keeps the value from its last line.
                subPair_.put(subStrH,subStrW);
                }
            }
        } while ( oneLine != null );

        try
        {
            subFStream_.close();
        }
        catch( IOException ioseq )
        {
            System.out.println(ioseq);
        }

        // subPair_ is never cleared, so this counts distinct keys over every load so far.
        return (subPair_.size());

    }

    //The application entry point.
    public static void main( String[] args )
    {
        theApp_ = new substituteDocSymbols( args );
    }

    //Open the currently specified file for reading or for writing..
    private void openFile( File myFile,int myMode )
    {
        if ( myMode == READ )
        {
        try
        {
        fiStream_ = new FileInputStream( myFile );
        }
        catch ( FileNotFoundException fnfe )
        {
        fiStream_ = null;
        System.out.println( ("Opening file input stream exception: " + fnfe.toString()) );
        }

        diStream_ = new DataInputStream( fiStream_ );
        bReader_ = new BufferedReader( new InputStreamReader( diStream_ ) );
        }
        else
        {
        try
        {
        foStream_ = new FileOutputStream( myFile );
        }
        catch ( IOException ioe )
        {
        System.out.println( ("Opening output file stream exception: " + ioe.toString()) );
        }
        doStream_ = new DataOutputStream( foStream_ );
        }
    }

    //This processes a directory which contains files to be scanned for substitutions.
    //If the "-targetpath" arg was given, files are copied to the new location.
    private void processInput( File myFile )
    {
        String filename_o;
        int ii = 0;     // hits found in a file

        // mkdir creates only the last path element; the parent must already exist.
        if ( ! targetpath_.equals( "" ) )
        {
        File newDir = new File( targetpath_ );
        if ( ! newDir.exists() )
        {
        try
        {
        newDir.mkdir();
        }
        catch ( SecurityException se )
        {
        System.out.println("Can't create directory target directory.");
        }
        }
        }

        if ( myFile.list() == null )
        {
        System.out.println( "Not a readable directory: " + myFile );
        return;
        }

        for ( int jj = 0; jj < myFile.list().length; jj++ )
        {
            //Only names containing ".htm" (any case variant checked) are processed.
            if ( (myFile.list()[jj].indexOf(SEARCHED_FILES) > 0) ||
            (myFile.list()[jj].indexOf((SEARCHED_FILES).toUpperCase()) > 0) )
            {
            filename_o = myFile.list()[jj];
            File ioFile;

            if ( ! targetpath_.equals( "" ) )
            ioFile = new File( targetpath_ , filename_o );
            else
            ioFile = new File( myFile , filename_o );

            // Input is always read from the source directory; only the output goes to ioFile.
            openFile( new File( myFile , filename_o ) , READ );
            if ( fiStream_ == null )
            continue;

            ii = readFile();

            //This displays the matches found.
            if ( ! runQuiet_ )
            System.out.println( ii + " hits in " + (new File(myFile, filename_o)) );

            // The input is closed and fully buffered in lotVector_ before the output is opened,
            // because without a target path ioFile is the same file and opening it for writing
            // truncates it.
            closeHTMLInFile();
            openFile( ioFile ,WRITE );
            writeFile();
            closeHTMLOutFile();
            }
        }
    }

    //Scan the file for the "lookfors".
    //Returns the number of substitutions made.
    private int readFile()
    {
        String lineOut = null;
        String lineOut_o = null;
        int ii = 0;     // position of the search string on a line.
        int hits = 0;

        lotVector_ = new Vector();
        boolean found = false;

        do
        {
            try
            {
                lineOut = bReader_.readLine();
            if ( lineOut != null )      //e.g., eof
                lineOut_o = lineOut.toUpperCase();      //e.g., &br;   &BR;
            }
            catch( IOException ioe )
            {
                System.out.println( ("Reading character exception: " + ioe.toString()) );
            }

            if ( lineOut != null )
            {
            // Keys are tried longest first; each key scans the line as already rewritten by
            // earlier keys, so inserted text can be matched again by a later, shorter key.
            for ( int ll = 0; ll < substitutionCount_; ll++ )
            {
                found = false;
                ii = 0;
                // Matching is case-insensitive through the uppercase copy, while the replacement
                // is inserted exactly as stored.
                ii = lineOut_o.indexOf(searchStringsUpper_[ll]);    //search all uppercase
                if ( ii > -1 )
                found = true;

                while ( found )
                {
                    hits++;
                    String before = lineOut.substring( 0 , ii );
                    String replaceWith = subPair_.getProperty( searchStrings_[ll] );    //replace with non-uppercase
                    String after = lineOut.substring( ii + searchStringsUpper_[ll].length() );
                    lineOut = before + replaceWith + after;
                    lineOut_o = lineOut.toUpperCase();      //revise uppercase
                    // The search resumes just past the inserted value in the rewritten
                    // line. Example: a 4-character value inserted at 5 resumes at 9.
                    ii = lineOut_o.indexOf(searchStringsUpper_[ll],ii + replaceWith.length());
                    if ( ii > -1 )
                    found = true;
                    else
                    found = false;
                }
            }

            lotVector_.addElement(lineOut);
            }

        } while ( lineOut != null );

        // Counts every replacement across all keys and lines, not the number of changed lines.
        return hits;
    }

    //The hash "keytable" sort is not used because it's arranged by random order of keys.
    //But long strings must be searched first so that they get found before shorter strings get misfounds.
    //Move the data to a new array for which keys are in order of decreasing length.
    private void resortArray()
    {
        searchStrings_ = new String[subPair_.size()];
        searchStringsUpper_ = new String[subPair_.size()];
        String[] myHash = new String[subPair_.size()];
        Enumeration keys;
        int maxlen = 0;
        substitutionCount_ = 0;

        keys = subPair_.keys();
        while ( keys.hasMoreElements() )
        {
            myHash[substitutionCount_] = (String) keys.nextElement();
            if ( maxlen < myHash[substitutionCount_].length() )
            maxlen = myHash[substitutionCount_].length();
            substitutionCount_++;
        }

        int newindx = 0;
        // Keys are bucketed by length from the longest down; keys of equal length keep the
        // Properties enumeration order. Example: "&br;" is placed ahead of "&br", so it is matched
        // first.
        for ( int ll = maxlen; ll > 0; ll-- )
        {
            for ( int mm = 0; mm < substitutionCount_; mm++ )
            {
                if ( myHash[mm].length() == ll )
                {
                    searchStrings_[newindx] = myHash[mm];
                    searchStringsUpper_[newindx] = myHash[mm].toUpperCase();
                    newindx++;
                }
            }
        }
    }

    //Write the array of Strings to file.
    private void writeFile()
    {
        String msg;
        for ( int ii = 0; ii < lotVector_.size(); ii++ )
        {
            msg = (String) lotVector_.elementAt(ii);

            try
            {
                // Each line is encoded in the platform default charset, as it was read, and every
                // line ends with "\n" whatever the input used.
                doStream_.write( (msg + "\n").getBytes() );
            }
            catch( IOException ioe )
            {
                System.out.println( ioe );
            }
        }
        // Drops the buffered lines so the next file starts with a fresh vector in readFile.
        lotVector_ = null;
    }
}
