import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class IhsCT2RSPUtil implements Runnable
{
    private static final String COPYRIGHT =
    "Licensed Materials-Property of Example Corp\n" +
    "5697-B83\n" +
    "(C)Copyright Example Corp 1997\n" +
    "(C)Copyright Sample Systems,an Example Co 1997\n" +
    "All rights reserved\n" +
    "US Government Users Restricted Rights-Use,duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp";

    /**
     * level_ is a Vector array of IhsRSPCommandNodes arranged into levels
     * corresponding to data in a CDF or FDF File
     */

    private Vector         level_[];

    /**
     * subName_ is a Vector of subset names as defined by the NLS_SubSetName
     * entries in a CDF file
     */

    private Vector         subName_;

    /**
     * subID_ is a Vector of subset IDs as defined by SubSetNumber entries in a CDF file
     */

    private Vector         subID_;

    /**
     * mgrs_ is a Vector of Resource Manager IDs as defined in an FDF file
     */

    private Vector         mgrs_;
    private String         begDelimiter_,
                           endDelimiter_,
                           insertionChar_,
                           nlsfile_,
                           cdffile_,
                           rspfile_;

    /**
     * ht_ is a Hashtable whose keys are SubSetIDs from a CDDF file.
     * Each key is associated with another Hashtable.  This Hashtable's
     * keys are Resource Manager IDs retrieved from the FDF file, and
     * whose values are a comma delimited string of the indicator IDs
     * that are set for that Resource Manager
     */

    private Hashtable      ht_,
    /**
     * subsettable_ is another Hashtable whose keys are SubSetIDs from a CDDF file
     * Each key is associated with a String that is a readable text version of that
     * SibSetID's meaning
     */

                           subsettable_;

    /**
     * currentsubID_ is a String that is a pointer to the current SubSetID
     * being processed in the application.
     */

    private String         currentsubID_;
    private int            maxlevel_;
    private String         helpfile_,
                           helplib_;
    private PrintStream    os_;
    private boolean        isverify_,
                           stopverify_;
    private static final String COMMANDNODE     = "CommandNode";
    private static final String NLS_DISPLAYTEXT = "NLS_DisplayText";
    private static final String COMMANDSTRING   = "CommandString";
    private static final String DIALOGFILE      = "DialogFile";
    private static final String SUBSETNUMBER    = "SubSetNumber";
    private static final String SUBSETID        = "SubSetID";
    private static final String NLS_FILE        = "NLS_FileDescription";
    private static final String NLS_BEGDELIMITER
                                                = "NLS_BegDelimiter";
    private static final String NLS_ENDDELIMITER
                                                = "NLS_EndDelimiter";
    private static final String NLS_INSERTIONCHAR
                                                = "NLS_DlgInsertionChar";
    private static final String NLS_SUBSETNAME  = "NLS_SubSetName";
    private static final String HELPFILE        = "HelpFile";
    private static final String HELPID          = "HelpId";

    /**
     * Must run before start(); it allocates the level vectors and sets the defaults the parser
     * relies on.
     */
    public void setData(String cdffile, String rspfile)
    {
      // Command paths may have at most 20 dot-separated parts; a deeper path indexes past this
      // array.
      level_ = new Vector[20];
      for (int i=0; i < level_.length; i++)
      {
        level_[i] = new Vector(10,5);
      }
      subName_ = new Vector(10,5);
      subID_ = new Vector(10,5);
      mgrs_ = new Vector(10,5);
      maxlevel_ = 0;
      ht_ = new Hashtable();
      subsettable_ = new Hashtable();
      begDelimiter_ = "";
      endDelimiter_ = "";
      insertionChar_ = "";
      nlsfile_ = "";
      cdffile_ = cdffile;
      rspfile_ = rspfile;
      currentsubID_ = "";
      helpfile_ = "";
      helplib_ = "DUIECMDS";
      isverify_ = false;
      stopverify_ = false;
    }

  /**
   * This method holds the monitor for the whole parse. Each dialog is shown and then this.wait()
   * releases the lock until the dialog calls wakeup(), so only one dialog is pending at a time.
   * The order of keywords in the CDF file decides when each dialog appears.
   */
  public synchronized void run()
  {
    IhsRSPCommandNode  node = new IhsRSPCommandNode();
    String             s = "";
    boolean            notdone = true;
    String[]           fields = new String[2];
    int                size,
                       maxnode = 0,
                       i;

    boolean first = true;

    try
    {
      os_= new PrintStream(new FileOutputStream(rspfile_));
    }
    catch(IOException e){
      System.out.print("Error: " +e);
      System.exit(1);
    }

    try
    {
      DataInputStream inputstream = new DataInputStream (new FileInputStream(cdffile_));
      for(;(notdone == true);)
      {
        if ((s = inputstream.readLine()) != null)
        {
          /*
           *  Initialize variables used in Tokenizer
           */
          notdone = true;
          StringTokenizer tokenizer = new StringTokenizer(s," ");
          i = 0;
          fields[0] = "";
          fields[1] = "";
   /*
    *  Loop thru String one Token at a time.
    */ 
          if (!s.startsWith("*"))
          {
            // The first token ends at a blank. The second token uses "\n" as its delimiter, so it
            // takes the rest of the line with any blanks inside it. Example: NLS_DisplayText "Show
            // status" gives the value "Show status" once the quotes are stripped.
            for(;(tokenizer.hasMoreTokens() && (i < 2));i++)
            {
              if (i == 0)
                fields[i] = tokenizer.nextToken().trim();
              else
                fields[i] = tokenizer.nextToken("\n").trim();
            }
   
            if (fields[0].equals(NLS_FILE))
            {
              s = fields[1];
              nlsfile_ = ((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
            }
            else if (fields[0].equals(HELPFILE))
            {
              s = fields[1];
              s = ((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
              int index = 0;
              // Only the part before the first dot becomes the help library, so "X.HTML" gives
              // "X". Without a HelpFile line the value set in setData is kept.
              if ( (index = s.indexOf(".")) != -1)
                helplib_ = s.substring(0, index);
              else
                helplib_ = s;
            }
            else if (fields[0].equals(NLS_BEGDELIMITER))
            {
              s = fields[1];
              begDelimiter_ = ((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
            }
            else if (fields[0].equals(NLS_ENDDELIMITER))
            {
              s = fields[1];
              endDelimiter_ = ((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
            }
            else if (fields[0].equals(NLS_INSERTIONCHAR))
            {
              s = fields[1];
              insertionChar_ = ((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);

              /*
               *  Use the HelpLib and the HTML page we read in to display a help file.
               */ 
              IhsRSPUtilWin1 ihsrsputilwin11 = new IhsRSPUtilWin1(nlsfile_,helplib_+".HTML",this);
              ihsrsputilwin11.resize(370,240);
              ihsrsputilwin11.show();
              try
              {
                this.wait();
              }
              catch(InterruptedException e)
              {
                  ;
              }
            }
            else if (fields[0].equals(NLS_SUBSETNAME))
            {
              s = fields[1];
              subName_.addElement((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
            }
            else if (fields[0].equals(SUBSETNUMBER))
            {
              s = fields[1];
              subID_.addElement((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);

              /*
               *  Set the currentSubID variable and add this subID and name
               *  to the subset table.  Then we pop up a window to let somebody
               *  build the table of managers and indicator IDs.
               */
              s = fields[1];
              currentsubID_ = ((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
              // The subset name is the last NLS_SubSetName read, so one must come before each
              // SubSetNumber.
              subsettable_.put(currentsubID_, ((String)subName_.lastElement()));


              // While this window is open, putTable() stores its manager table under
              // currentsubID_, which has just been set.
              IhsRSPUtilWin2 ihsrsputilwin21 = new IhsRSPUtilWin2(nlsfile_,(String)subName_.lastElement(), mgrs_, this);
              ihsrsputilwin21.resize(ihsrsputilwin21.getSize().width, ihsrsputilwin21.getSize().height);
              ihsrsputilwin21.show();
              try
              {
                this.wait();
              }
              catch (InterruptedException e)
              {
                    ;
              }
            }
            else if (fields[0].equals(COMMANDNODE))
            {
              /*
               *  Finish the help settings of the previous node and start
               *  a new node for this command path.
               */ 
              node.setHelpLib(helplib_); 
              node.setHtmlHelp(helpfile_);
              if (first)
              {
                /*
                 *  On the first command node, show the setup dialogs and
                 *  wait for each of them to finish.
                 */ 

                IhsRSPUtilWin5 ihsrsputilwin51 = new IhsRSPUtilWin5(nlsfile_,this);
                ihsrsputilwin51.resize(600,400);
                ihsrsputilwin51.show();
                try
                {
                  this.wait();
                }
                catch(InterruptedException e)
                {
                    ;
                }

                IhsRSPUtilWin3 ihsrsputilwin31 = new IhsRSPUtilWin3(nlsfile_, this);
                ihsrsputilwin31.resize(360,90);
                ihsrsputilwin31.show();
                first = false;
                try
                {
                    this.wait();
                }
                catch(InterruptedException e)
                {
                  ;
                }
              }

              node = new IhsRSPCommandNode();
              s = fields[1];
              s = ((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
              maxnode = commandNode(s, node);
            }
            else if (fields[0].equals(NLS_DISPLAYTEXT))
            {
              s = fields[1];
              node.setMenuString((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
            }
            else if (fields[0].equals(HELPID))
            {
              node.setHelpID(fields[1]);
              node.setHtmlID(fields[1]);
            }
            else if (fields[0].equals(SUBSETID))
            {
              s = fields[1];
              node.setSubID((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
            }
            else if (fields[0].equals(DIALOGFILE))
            {
              s = fields[1];
              // A dialog file becomes the two delimiters and insertion character, then the file,
              // then the help file name, separated by blanks. DDF "1" later selects the IHSMDDDF
              // exit; a plain CommandString sets "0".
              node.setCommandString(begDelimiter_+endDelimiter_+insertionChar_+" " +
                ((s.startsWith("\"") && s.endsWith("\""))?
                 s.substring(1,s.length()-1) : s) + " " + getHelpfile());
              node.setDDF("1");
            }
            else if (fields[0].equals(COMMANDSTRING))
            {
              s = fields[1];
              node.setCommandString((s.startsWith("\"") && s.endsWith("\""))?
                s.substring(1,s.length()-1) : s);
              node.setDDF("0");
            }
          }
        }
        else
          notdone = false;
      }
    }
    catch (IOException e)
    {
      System.out.print("Error: " + e);
      System.exit(1);
    }
    // No later CommandNode line finishes the help settings of the last node, so finish them here.
    node.setHelpLib(helplib_);
    node.setHtmlHelp(helpfile_);

    boolean printo4 = false;
    // level_[0] has an entry only if the file held at least one CommandNode line. Its first
    // element is the top of the menu written into the PROFILE.
    String cmdname = ((IhsRSPCommandNode)level_[0].elementAt(0)).getCommandNode();
    // Closes every level that is still open after the last path, down to level 1, using the same
    // rule as in commandNode. The top node itself is only referenced by the PROFILE.
    for (size = maxlevel_; size > 1; size--)
    {
        if (!printo4)
        {
            commandprint((IhsRSPCommandNode)level_[size-1].lastElement());
            printo4 = true;
        }
        
        int vs = level_[size - 2].size();
        if ((size - maxnode) == 1)
            commandsetprint((IhsRSPCommandNode)level_[size - 2].elementAt(vs - 2), level_[size - 1]);
        else      
            commandsetprint((IhsRSPCommandNode)level_[size - 2].elementAt(vs - 1), level_[size - 1]);
        
        level_[size - 1].removeAllElements();
        maxlevel_ = size - 1;
    }

    /*
     *  Now put the Top node into the profile structure
     */ 
    os_.println("PROFILE = (");
    os_.println("     NAME = < default >");
    os_.println("     COMMENT = ");
    os_.println("     MENU = (");
    os_.println("       COMMAND_SET_NAME = "+cmdname);
    os_.println("     )");
    os_.println(")");
    // Exiting here also closes any dialog windows still open.
    System.exit(0);
}

/**
 * wakeup()
 * Tells run that it is okay to continue
 * the application
 */

  public synchronized void wakeup()
  {
        notify();
  }

/**
 * putTable() Puts a Hashtable into the parent Hashtable indexed by currentsubID_
 * @param ht Hashtable to be associated with the currentSubID
 */

  public void putTable(Hashtable ht)
  {
        ht_.put(currentsubID_, ht);
  }

/**
 * getTable() returns the Hashtable whose keys are SubSetIDs from a CDDF file.
 * Each key is associated with another Hashtable.  This Hashtable's
 * keys are Resource Manager IDs retrieved from the FDF file, and
 * whose values are a comma delimited string of the indicator IDs
 * that are set for that Resource Manager
 * @returns The Hashtable mentioned above
 */ 

  public Hashtable getTable()
  {
        return ht_;
  }

/**
 * setMgrs() sets the mgrs_ Vector with the contents of the Vector
 * passed to this method
 * mgrs_ is a Vector of Resource Manager IDs as defined in an FDF file
 * @param mgrs A Vector of Resource Manager IDs
 */

  public void setMgrs(Vector mgrs)
  {
    mgrs_ = mgrs;
  }

/**
 * getMgrs()
 * gets the Vector of Resource Manager IDs
 * @returns a Vector of Resource Manager IDs
 */

  public Vector getMgrs()
  {
    return mgrs_;
  }

/**
 * getSubsetTable()
 * Returns the Subset Table that relates SubSetIDs with a readable
 * text version of that SibSetID's meaning
 * @returns A Hashtable that relates SubSetIDs with a readable
 * text version of that SibSetID's meaning
 */

  public Hashtable getSubsetTable()
  {
    return subsettable_;
  }

  public void start()
  {
        new Thread(this).start();
  }

/**
 * main of IhsCT2RSPUtil program sets the CDF file name and the
 * name of the RSP file to be produced by this program
 */

  public static void main(String args[])
  {
        // Exactly two arguments are required: the CDF file to read and the RSP file to write.
        if (args.length != 2)
        {
           System.out.println("Util: IhsCT2RSPUtil CPLfilename RSPfilename");
           System.exit(1);
        }

        IhsCT2RSPUtil ihsct2rsputil = new IhsCT2RSPUtil();
        ihsct2rsputil.setData(args[0],args[1]);
        ihsct2rsputil.start();
  }

/**
 * setSubID()
 * Sets the currentsubID_
 * @param currentsubID  currentSubID retrieved from a CdF file
 */

  public void setSubID(String currentsubID)
  {
    currentsubID_ = currentsubID;
  }

/**
 * getSubID()
 * Gets the current SubID
 * @returns The current Subset ID
 */

  private String getSubID()
  {
    return currentsubID_;
  }

/**
 * setHelpfile(String s)
 * Sets the name of the HTML help file used for the command nodes
 * @param s  the name of an HTML help file
 */

  public void setHelpfile(String s)
  {
        helpfile_ = s;
  }

/**
 * getHelpfile()
 * Returns the name of an HTML help file
 * @returns The name of an HTML help file
 */

  public String getHelpfile()
  {
    return helpfile_;
  }

/**
 * getSubIDList()
 * gets a vector of subsetIDs from a CdF file
 * @returns A Vector of CdF subsetIDs
 */

  public Vector getSubIDList()
  {
        return subID_;
  }

/**
 * setVerify(boolean flag)
 * sets a flag to indicate whether each command and command set
 * is shown in a dialog before it is written
 * @param flag  Indicates whether the verify dialogs are shown
 */

  public void setVerify(boolean flag)
  {
        isverify_ = flag;
  }

/**
 * setStopVerify(boolean stopflag)
 * Control whether dialogs are turned on so that they can
 * modify the passed value
 * @param stopflag  Indicates whether dialogs are to be turned on
 * so that they can modify the passed value
 */

  public void setStopVerify(boolean stopflag)
  {
        stopverify_ = stopflag;
  }

/**
 * getStopVerify()
 * Returns the value of stopverify_ parameter
 * @returns The value of stopverify_ parameter which controls
 * whether dialogs are turned on so that they can
 * modify the passed value
 */

  public boolean getStopVerify()
  {
    return stopverify_;
  }

/**
 * getString(String s)
 * Return a string with leading and trailing quotation marks 
 * removed from the original input String
 * @param    s String that have leading and trailing quotation 
 * marks to be removed
 * @returns The String minus the quotation marks
 */

  private String getString(String s)
  {
    return ((s.startsWith("\"") && s.endsWith("\""))?
      s.substring(1,s.length()-1) : s);
  }

/**
 * commandNode adds a dotted command path to the node hierarchy
 * @param    s String to be expressed as a tree of nodes
 * @param    node1 Node attached at each level where the path differs
 * from the current hierarchy
 * @returns  The number of parts in the command path
 */ 

  private int commandNode(String s, IhsRSPCommandNode node1)
  {
    IhsRSPCommandNode node = node1;
    StringTokenizer tokenizer = new StringTokenizer(s,".");
    int depth = 0;
    boolean printo4 = false;
    for (; tokenizer.hasMoreTokens(); depth++)
    {
      String s1 = tokenizer.nextToken().trim();
      // A path part either starts an empty level, starts a new sibling at this level, or walks an
      // existing node. An existing node that is walked again gets setCommand(false), so it is
      // later printed as a command set.
      if (level_[depth].size() == 0) 
      {
        node.setCommandNode(s1);
        level_[depth].addElement(node);
      }
      else if (!((IhsRSPCommandNode)level_[depth].lastElement()).getCommandNode().equals(s1))
      {
        // A sibling has arrived, so the previous node at this level is complete; it is printed now
        // only while it is still a leaf command.
        if (((IhsRSPCommandNode)level_[depth].lastElement()).isCommand()) 
        {
          commandprint((IhsRSPCommandNode)level_[depth].lastElement());
        }
        node.setCommandNode(s1);
        level_[depth].addElement(node);
      }
      else
        ((IhsRSPCommandNode)level_[depth].lastElement()).setCommand(false);
    }

    if (maxlevel_ < depth) 
    {
       maxlevel_ = depth;
    }

    int vs;

    printo4 = false;

    // Close every level deeper than the new path, deepest first. Only the deepest open node is
    // printed as a command (printo4 guards this); each shallower level is then printed as the
    // command set of its parent. Example: after A.B.C comes A.D, so depth is 2 and maxlevel_ is 3;
    // C is printed as a command, then B is printed as a set holding level_[2].
    for (int q = maxlevel_; q > depth; q--)
    {
       if (!printo4)
       {
           commandprint((IhsRSPCommandNode)level_[q-1].lastElement());
           printo4 = true;
      }

      vs = level_[q - 2].size();
      // On the level just above the new path, the new node has already been appended, so the
      // closed subtree's parent is the next-to-last element rather than the last one. In the
      // example, level_[1] holds B and D, and B is at vs-2.
      if ((q - depth) == 1)
      {
         commandsetprint((IhsRSPCommandNode)level_[q - 2].elementAt(vs - 2),level_[q-1]);
      }
      else
      {
         commandsetprint((IhsRSPCommandNode)level_[q - 2].elementAt(vs - 1),level_[q - 1]);
      }

      level_[q - 1].removeAllElements();
      maxlevel_ = q - 1;
    }

    return depth;
  }  //end of command node

/**
 * commandprint(IhsRSPCommandNode node) prints out a command node
 * @param node Command node to be printed.
 */

  private void commandprint(IhsRSPCommandNode node)
  {
      // When verifying, each command is shown in a dialog and written only after the dialog calls
      // wakeup(). Once stopverify_ is set, the dialogs are skipped.
      if (isverify_)
      {
        if (getStopVerify() == false)
           {
            IhsRSPUtilCmdNB ihsrsputilcmdnb = new IhsRSPUtilCmdNB(node, this);
            ihsrsputilcmdnb.resize(600,500);
            ihsrsputilcmdnb.show();
          try
          {
            this.wait();
          }
          catch(InterruptedException e)
          {
                ;
          }
          }
       }


    os_.println("COMMAND = (");
    os_.println("     NAME = "+ node.getCommandNode());
    os_.println("     MENU_STRING = ~"+ node.getMenuString());
    os_.println("     COMMENT = ");
    os_.println("     HELP_ID = "+ node.getHelpID());
    os_.println("     HELP_LIBRARY = "+ node.getHelpLib());
    os_.println("     MIN_RESOURCES = 1");
    os_.println("     MAX_RESOURCES = 1");
    os_.println("     RESOURCE_INDEP = NO");
    os_.println("     HTML_HELP_ANCHOR = "+ node.getHtmlID());
    os_.println("     HTML_HELP_FILE = "+ node.getHtmlHelp());
    os_.println("     VERIFY = NO");

    for (int j = 0; j < mgrs_.size(); j++)
    {
       Enumeration elements = node.getCommandString().elements();
       String      value    = (String)elements.nextElement();
       int         i1 = node.getSubID().size(),
                   j1 = node.getSubID().size(),
                   tmp;

       String s = "";
       String tmp3 = "";
       // One PAGE is written per command string for each manager. Pages walk the subset IDs
       // backwards: each page covers the indices from its value's index up to the previous page's
       // start, and the last page starts at 0. Example: with three subset IDs and the first value
       // at index 2, page one covers [2,3) and page two covers [0,2).
       for (int k = 0; k < node.getCommandString().size(); k++)
       {   
         // tmp3 becomes the key whose entry equals the current value. It is printed as
         // COMMAND_STRING, so it is looked up before value advances.
         Enumeration keys = node.getCommandString().keys();
         while (keys.hasMoreElements()) 
         {
           String k1 = (String)keys.nextElement();
           if (node.getCommandString().get(k1).equals(value))
           {
              tmp3 = k1;
           }
         }
         os_.println("     PAGE = (");
         os_.println("        MANAGER_NAME ="+ (String)mgrs_.elementAt(j));
         os_.println("        PAGE_ID = INDICATOR_LOW");
         /*
          *  The subIDs of this page run from the index of the current
          *  command string up to the start of the previous page.
          */
         if (elements.hasMoreElements())
         {
           j1 = i1;
           i1 = node.getSubID().indexOf(value);
           value = (String)elements.nextElement();
         }
         else
         {
           j1 = i1;
           i1 = 0;
         }
         for (tmp = i1; tmp < j1; tmp++)
         {
             String s3;
             if ((s3 = (String)node.getSubID().elementAt(tmp)) == null)
             {
                System.out.println("This subID is not defined in the CDF file");
                System.exit(1);
             } 
             // ht_ must hold a table for this subset ID that has an entry for this manager; a
             // missing table or entry makes this line or the next one fail.
             s3 = (String)((Hashtable)ht_.get(s3)).get((String)mgrs_.elementAt(j));
             int ind;
             // A range "3-6" expands to "3,4,5,6". A '-' in the first position is not treated as a
             // range.
             if ((ind = s3.indexOf("-")) > 0 )
             {
                int stind,endind;
                stind = Integer.parseInt(s3.substring(0,s3.indexOf("-")).trim());
                endind = Integer.parseInt(s3.substring(s3.indexOf("-")+1).trim());
                String tempstr = "";
                for (int blurp = stind; blurp <= endind;blurp++)
                {
                  tempstr = tempstr + "," + Integer.toString(blurp);
                }
                s3 = tempstr.substring(1);
             }
            
          boolean endit = false;
          // Only the first subset ID (index 0) replaces s outright. Tokens from later IDs are
          // appended unless the same text already occurs in s.
          if (tmp != 0)
          {
             StringTokenizer tokenizer2 = new StringTokenizer(s3, ",");
             for (;(tokenizer2.hasMoreTokens()); )
             {
               String s4 = tokenizer2.nextToken().trim();
               endit = false;
               // only a whole value of s counts, so 1 is not taken for a part of 12
               if (("," + s.replace(" ", "") + ",").indexOf("," + s4 + ",") != -1)
               {
                   endit = true;
               }
               if (!endit)
               {
                   s = s + ","+ s4;
               }
             }
          } //if tmp!=0
          else
            s = s3;
         } //for tmp

         // When s started out empty, the first appended token leaves a leading comma, which is
         // removed here.
         if (s.indexOf(",") == 0)
         {
            s = s.substring(1);
         }
           
         os_.println("        INDICATOR_LIST = " + s);
         os_.println("        COMMAND_STRING = " + tmp3);
         // The DDF flags are indexed from the end, counting k backwards over the command strings.
         if (((String)node.isDDF().elementAt(node.getCommandString().size()-1-k)) =="1")
         {
             os_.println("        EXIT_NAME = IHSMDDDF");
         } 
         else
             os_.println("        EXIT_NAME = DUIXTHCE");
         os_.println("        LU_NAME = EGVPC");
         os_.println("     )");
         s = "";
       }
       
    }
    os_.println(")");
    os_.println(" ");

  }

/**
 * commandsetprint(IhsRSPCommandNode node, Vector vector)
 * prints out a CommandSet information.  It takes the Menu
 * corresponding to the level in the Hierarchy and prints
 * each entry on its own line.
 * @param node The Node holding the command_set information
 * @param vector A table containing the elements for 
 * menu entries
 */

  private void commandsetprint(IhsRSPCommandNode node, Vector vector)
  {
    if (isverify_)
      {
        if (getStopVerify() == false)
           {
            IhsRSPUtilCmdset ihsrsputilcmdset = new IhsRSPUtilCmdset(node, this);
            ihsrsputilcmdset.resize(400,450);
            ihsrsputilcmdset.show();
            try
            {
             this.wait();
            }
            catch(InterruptedException e)
            {
                ;
            }
           }
      }


     os_.println("COMMAND_SET = (");
     os_.println("     NAME = "+ node.getCommandNode());
     os_.println("     MENU_STRING = ~"+ node.getMenuString());
     os_.println("     COMMENT = " + node.getComment());
     os_.println("     HELP_ID = "+ node.getHelpID());
     os_.println("     HELP_LIBRARY = "+ node.getHelpLib());
     os_.println("     HTML_HELP_ANCHOR = "+ node.getHtmlID());
     os_.println("     HTML_HELP_FILE = "+ node.getHtmlHelp());
     os_.println("     *****************************************************************");
     os_.println("     * The order of items in the menu directly reflects how they will");
     os_.println("     * be ordered on the actual menu.");
     os_.println("     *****************************************************************");
     os_.println("     MENU = (");
     // Children are written in the order they were added, which is the menu order. Children marked
     // as commands are written as COMMAND_NAME, the others as COMMAND_SET_NAME.
     for (int i = 0; i < vector.size(); i++)
     {   
       if (((IhsRSPCommandNode)vector.elementAt(i)).isCommand()) 
       {
          os_.println("        COMMAND_NAME = "+
          ((IhsRSPCommandNode)vector.elementAt(i)).getCommandNode());
       }
          else
          {
             os_.println("        COMMAND_SET_NAME = "+
             ((IhsRSPCommandNode)vector.elementAt(i)).getCommandNode());
          }
     }
     os_.println("     )");
     os_.println(")");
     os_.println(" ");
  }

}
