package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsCmdInfo;
import com.syrerio.ihs.client.action.IhsCmdParameters;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsMessageBoxData;
import com.syrerio.ihs.client.util.IhsPropertiesSet;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

/**
 * Builds the substitution data for commands run by IhsCommandInvoker.
 */
public class IhsCommandInvokerUtil extends Thread
{
   /**
    * Every RAS name below is this class name, a colon and a method name, used as the trace label.
    */
   private static final String CLASS_NAME = "IhsCommandInvokerUtil";

   private static final String RAScon = CLASS_NAME + ":" + "IhsCommandInvokerUtil";
   private static final String RASrun = CLASS_NAME + ":" + "run";
   private static final String RASbuildNextResIndependentCommand = CLASS_NAME + ":"
                                                             + "buildNextResIndependentCommand";
   private static final String RASresolveKeysWithinValues = CLASS_NAME + ":"
                                                            + "resolveKeysWithinValues";
   private static final String RASstartDefaultBrowser = CLASS_NAME + ":"
                                                        + "startDefaultBrowser";


   public static final String TIVOLI_VARIABLE_PREFIX     = "ihs.";
   /**
    * Keys starting with this are stored under the rest of the key with no prefix, e.g.
    * "!!!ihs!!!.HOST" becomes "HOST", while "LABEL" becomes "ihs.LABEL".
    */
   public static final String NOT_TIVOLI_VARIABLE_PREFIX = "!!!ihs!!!.";

   /**
    * The most replacements of one %key% within one string before the whole result is rejected.
    */
   private static final int MAX_LOOPS          = 100;  // Tune as appropriate

   /**
    * nesting starts at 1, so this allows at most 9 resolution passes.
    */
   private static final int MAX_NESTING        = 10;   // Tune as appropriate

   /**
    * Matched as a case-insensitive suffix of a key.
    */
   private static final String MY_SUBSTITUTION_PREFIX = ".USER";

   private static final String NOT_IN_CLEAR_PREFIX    = ".PROTECT";

   /**
    * If this key is present after the command-line substitutions are merged, the user sees the
    * error and the remaining substitution steps are skipped.
    */
   private static final String SERVER_ERROR     = "ihs_errmsg";

   private String workingCommandString_         = null;

   private IhsJavaApplicationAdapter jaa_       = null;

   private IhsCmdInfo cmdInfo_                  = null;

   private IhsCmdParameters cmdParms_           = null;

   private Vector resInfoList_                  = null;

   private IhsCommandInvokerData nextCIData_ = null;

   private IhsResInfo resInfo_                  = null;

   private IhsCommandInvokerSubFromProp subFromProp = new IhsCommandInvokerSubFromProp();

   /**
    * Chooses between $name and %name% when an empty value is turned into an environment reference.
    */
   private String opSys_                        = System.getProperty("os.name");

/**
 * Constructor.
 */
public IhsCommandInvokerUtil(IhsJavaApplicationAdapter jaa)
{
   if(IhsRAS.traceOn(1, 16))
   {
      IhsRAS.methodEntryExit(RAScon, toString());
   }

   // run() and buildNextResIndependentCommand() cast jaa_ to IhsCommandInvoker, so any other
   // adapter fails with ClassCastException there.
   jaa_ = jaa;
   cmdParms_ = jaa_.getCmdParameters();
   cmdInfo_ = jaa_.getCmdInfo();
   resInfoList_ = jaa_.getResInfoList();
}


/**
 * Build the data for the next resource-dependent command.
 */
public void run()
{
   boolean trace = IhsRAS.traceOn(1, 2);
   long methodStart = 0;

   if(trace)
   {
      methodStart = IhsRAS.methodEntry(RASrun);
   }

   try
   {
      // firstElement throws NoSuchElementException on an empty list, which is caught below.
      // Removing the element means each run consumes the next resource.
      resInfo_ = (IhsResInfo)resInfoList_.firstElement();
      resInfoList_.removeElement(resInfo_);

       nextCIData_ = new IhsCommandInvokerData(this);
      nextCIData_.setCmdParameters(cmdParms_);
      nextCIData_.setResInfo(resInfo_);
      nextCIData_.setRawCmd(resInfo_.getString("command"));

      if(trace)
      {
         IhsRAS.trace(RASrun, "Resource-dependent Command Is ->"
                              + resInfo_.getString("command") + "<-");
      }

      buildCumulativeSubstitutions();
   }
   catch(NoSuchElementException nse)
   {
      // There are no resources left, so there is
      // nothing more to build here.
   }

   ((IhsCommandInvoker)jaa_).setNextCIData(nextCIData_);

   if(trace)
   {
      IhsRAS.methodExit(RASrun, methodStart);
   }
}


/**
 * Build the next resource-independent command and hand it
 * to the command invoker.
 */
public void buildNextResIndependentCommand()
{
	boolean trace = IhsRAS.traceOn(1, 2);
	long methodStart = 0;

	if(trace)
	{
		methodStart = IhsRAS.methodEntry(RASbuildNextResIndependentCommand);
	}

	// Get next resource-independent command
	String command = cmdInfo_.getString("command");

	if(trace)
	{
		IhsRAS.trace(RASbuildNextResIndependentCommand, "Resource-Independent Command Is ->" + command + "<-");
	}

	nextCIData_ = new IhsCommandInvokerData(this);

	nextCIData_.setCmdParameters(cmdParms_);
	// Leaving out nextCIData_.setResInfo(resInfo_) as there is no resInfo_.
	nextCIData_.setRawCmd(command);
	buildCumulativeSubstitutions();

	((IhsCommandInvoker)jaa_).setNextCIData(nextCIData_);
}


/**
 * Replace all instances of any key found as substring of a replacement
 * value with the associated replacement value.
 *
 * @param pString - the string to process replacements in.
 * @param someProperties - The Properties object containing key/value replacement list.
 *
 * @return the string, with all replacements made, or null if a
 *         replacement keeps looping.
 */
public String resolveKeysWithinValues(String pString, Properties someProperties)
{
   String string = null;
   String currentKey = null;
   String part1Of = null;
   String part2Of = null;
   String replaceWith = null;
   int keyIndex = 0;
   int lastIndex = 0;
   int iWhile = 0;
   String working = null;
   IhsCommandInvokerData tempPd = null;
   boolean success = true;

   boolean trace = IhsRAS.traceOn(1, 2);
   long methodStart = 0;

   if(trace)
   {
      methodStart = IhsRAS.methodEntry(RASresolveKeysWithinValues, pString);
   }

   string = new String(pString);
   // Enumerating a clone leaves the caller free to change someProperties. The cast requires an
   // IhsCommandInvokerData; any other Properties throws ClassCastException.
   tempPd = (IhsCommandInvokerData) someProperties.clone();

   for(Enumeration keys = tempPd.keys(); keys.hasMoreElements();)
   {
      currentKey = (String)keys.nextElement();
      // For example, currentKey "ihs.NAME" is searched for as "%ihs.NAME%".
      String key = new String("%" + currentKey + "%");
            replaceWith=tempPd.getProperty(currentKey);

      keyIndex = 0;
      lastIndex=0;
      iWhile = 0;

      // A value that is exactly its own token, such as the "%key%" set for empty values on
      // Windows, is skipped because replacing it could never end.
      if(tempPd.getProperty(currentKey).equals(key) == false)
      {
         while(string.indexOf(key, lastIndex) > -1 && iWhile < MAX_LOOPS)
         {
            // Found the key in the string that needs to be replaced
            keyIndex = string.indexOf(key);
            lastIndex = keyIndex;

            part1Of = string.substring(0, keyIndex);
            part2Of = string.substring(keyIndex + key.length());

            working = string;
            string = part1Of+replaceWith+part2Of;

            if(trace)
            {
               IhsRAS.trace(RASresolveKeysWithinValues, " Found replacement in: " + working,
                            "            It is now: " + string);
            }

            iWhile++;
         }

         // Exactly MAX_LOOPS genuine occurrences also count as failure. The remaining keys are
         // still processed, but the result becomes null.
         if(iWhile >= MAX_LOOPS)
         {
            // The replacement keeps reintroducing the key;
            // give up on this command.
            System.out.println("Problem substituting " + replaceWith + " for " + key);
            System.out.println("\tCommand will not be launched.");
            success = false;
         }
      }
   }

   if(success == false)
   {
      string = null;
   }

   if(trace)
   {
      IhsRAS.methodExit(RASresolveKeysWithinValues, methodStart, string);
   }

   return string;
}


/**
 * Launch an external browser with whatever URL was specified
 * in the command definition.
 */
public void startDefaultBrowser(IhsCommandInvokerData pData)
{
   String url = null;
   IhsMessageBoxData mbData = null;

   try
   {
      // A null from getOrigArgs makes new String(pString) throw NullPointerException, which the
      // handler below reports as a missing URL.
      url = pData.getOrigArgs();
      url = resolveKeysWithinValues(url, pData);
      IhsClient.getEUClient().getHelp().showExternalHelp(url);
   }
   catch (NullPointerException npe)
   {
      mbData = new IhsMessageBoxData();
      mbData.setText(IhsMB.get().getText("NoURLOnCmdString"));
      IhsMessageBox.okMessage(mbData);

      IhsRAS.error(RASstartDefaultBrowser, "url variable not found");
   }
}

private static final String RASgetExeAlais = CLASS_NAME + ":" + "getExeAlias";


/**
 * Split the raw command into the executable token and the
 * remaining command-line substitutions.
 */
private void parseAliasFromParameters()
{
   boolean trace = IhsRAS.traceOn(1, 2);
   long methodStart = 0;

   if(trace)
   {
      methodStart = IhsRAS.methodEntry(RASgetExeAlais, nextCIData_.getRawCmd());
   }

   if(trace)
   {
      IhsRAS.trace(RASgetExeAlais, " Splitting up " + nextCIData_.getRawCmd());
   }

   // Skip the first word, then split the rest into the
   // executable or file and its arguments, trimming any
   // extra spaces between each part.
   int iExe = nextCIData_.getRawCmd().indexOf(' ');
   // With no space, both parts are set to empty strings.
   if(iExe == -1)
   {
      // We don't expect this to happen.
      nextCIData_.setExeToken("");
      nextCIData_.setCPECommandSubstitutions("");
   }
   else
   {
      String subString = nextCIData_.getRawCmd().substring(iExe).trim();
      iExe = subString.indexOf(' ');

      // With a single word after the first, that word is the exe token and there are no
      // substitutions.
      if(iExe == -1)
      {
         // We don't expect this to happen either.
         nextCIData_.setExeToken(subString);
         nextCIData_.setCPECommandSubstitutions("");
      }
      else
      {
         nextCIData_.setExeToken(subString.substring(0, iExe).trim());
         nextCIData_.setCPECommandSubstitutions(subString.substring(iExe).trim());
      }
   }

   if(trace)
   {
      IhsRAS.methodExit(RASgetExeAlais, methodStart, nextCIData_.getExeToken());
   }
}

private static final String RASbuildCumulativeSubstitutions = CLASS_NAME + ":"
                                                               + "buildCumulativeSubstitutions";

/**
 * Fill nextCIData_ with the cumulative substitutions, from all
 * sources, that will be applied to the command to be launched.
 */
protected void buildCumulativeSubstitutions()
{
   String key                = null;
   Properties cpeSubs          = null;
   IhsPropertiesSet fileSubs   = null;

   // Local flags for readability
   final boolean trace       = IhsRAS.traceOn(1, 2);
   final boolean traceInfo   = IhsRAS.traceOn(1, 32);

   long methodStart = 0;

   if(trace)
   {
      methodStart = IhsRAS.methodEntry(RASbuildCumulativeSubstitutions, nextCIData_.getRawCmd());
   }

   // Read the command string to find the exe to execute
   // and the arguments provided at the console.
   parseAliasFromParameters();

   // Add all the command information to the substitution
   // list.
   for(Enumeration cmdKeys = cmdInfo_.keys(); cmdKeys.hasMoreElements();)
   {
      key = (String)cmdKeys.nextElement();

      // cmdInfo_ entries go in first, so resource, command-line and properties-file entries with
      // the same key replace them.
      if(key.startsWith(NOT_TIVOLI_VARIABLE_PREFIX) == false)
      {
         nextCIData_.put(TIVOLI_VARIABLE_PREFIX + key, cmdInfo_.getValueAsString(key));
      }
      else
      {
         nextCIData_.put(key.substring(NOT_TIVOLI_VARIABLE_PREFIX.length()), cmdInfo_.getValueAsString(key));
      }
   }

   if(traceInfo)
   {
      IhsRAS.trace(RASbuildCumulativeSubstitutions, "=== Dump of command information (cmdInfo_)");
      cmdParms_.getCmdInfo().dump();
   }

   if(resInfo_ != null)
   {
      // Resource values override command values that have the same key. This step is skipped when
      // there is no resource.
      for(Enumeration resKeys = resInfo_.keys(); resKeys.hasMoreElements();)
      {
         key = (String)resKeys.nextElement();

         if(key.startsWith(NOT_TIVOLI_VARIABLE_PREFIX) == false)
         {
            nextCIData_.put(TIVOLI_VARIABLE_PREFIX + key, resInfo_.getValueAsString(key));
         }
         else
         {
            nextCIData_.put(key.substring(NOT_TIVOLI_VARIABLE_PREFIX.length()), resInfo_.getValueAsString(key));
         }
      }

      if(traceInfo)
      {
         IhsRAS.trace(RASbuildCumulativeSubstitutions, "=== Dump of resource information (resInfo_)");
         resInfo_.dump();
      }
   }

   // Add any substitutions given on the command line
   cpeSubs = nextCIData_.getCPECommandSubstitutions();

   // Command-line substitutions override both command and resource values.
   for(Enumeration cpeKeys = cpeSubs.keys(); cpeKeys.hasMoreElements();)
   {
      key = (String)cpeKeys.nextElement();

      nextCIData_.put(key, cpeSubs.getProperty(key));
   }

   if (nextCIData_.getProperty(SERVER_ERROR)!=null)
   {
      IhsMessageBoxData mbData = new IhsMessageBoxData();
      // Shows "null" for any part that is missing.
      mbData.setText(nextCIData_.getProperty(TIVOLI_VARIABLE_PREFIX+"LABEL")+":  "+nextCIData_.getProperty(SERVER_ERROR));
      IhsMessageBox.okMessage(mbData);
   }
   else {


   // Read in any user data from the properties file
   subFromProp.getPropData(nextCIData_);
   fileSubs = nextCIData_.getFileSubstitutions();

   // Add the admin-supplied entries from the properties file.
   for(Enumeration fileKeys = fileSubs.keys(true); fileKeys.hasMoreElements();)
   {
      key = (String)fileKeys.nextElement();
      nextCIData_.put(key, fileSubs.findKeyValue(false, key));
   }


   // Then add the remaining entries from the properties file.
   for(Enumeration fileKeys = fileSubs.keys(false); fileKeys.hasMoreElements();)
   {
      key = (String)fileKeys.nextElement();
      nextCIData_.put(key, fileSubs.findKeyValue(false, key));
   }

   // Apply the properties-file data to the command data.
   subFromProp.processPropData(nextCIData_);

   // Runs only after every source is merged, so the .USER and .PROTECT handling and the nested
   // resolution see the full set.
   reduceCumulativeSubstitutions();

   // Replace orig args in list of substitutions
   Vector subs = nextCIData_.getSubstitutableTokens();

   String userValue = null;
   // Runs after the reduction so each token receives its final value, which is null if its key was
   // removed.
   for(int i = 0; i < subs.size(); i++)
   {
      key  = ((IhsCommandInvokerToken)subs.elementAt(i)).getKey();

      userValue  = nextCIData_.getProperty(key);

      // Replace orig value in the CIToken
      nextCIData_.updateUserValue(key, userValue);
   }


   }   // else getProperty(SERVER_ERROR)


   if(trace)
   {
      IhsRAS.methodExit(RASbuildCumulativeSubstitutions, methodStart);
   }
}



// Constant(s) for reduceCumulativeSubstitutions() method
private static final String RASreduceCumulativeSubstitutions = CLASS_NAME + ":" + "reduceCumulativeSubstitutions";

/**
 * Folds .USER entries into their base keys, marks .PROTECT variables, fills empty values with
 * environment references and resolves nested %key% references.
 */
protected void reduceCumulativeSubstitutions()
{
   String key = null;
   String value = null;
   String old = null;

   int nesting = 1;


   Vector userAbleTokens = new Vector();
   Properties equivalents = new Properties();


   Vector nonSubstitutableTokens = new Vector();


   Vector fileSubstitutionKeys = new Vector();
   int pending = 0;

   final boolean trace = IhsRAS.traceOn(1, 2);
   long methodStart = 0;


   final boolean traceCleanup = IhsRAS.traceOn(1, 32);

   if(trace)
   {
      methodStart = IhsRAS.methodEntry(RASreduceCumulativeSubstitutions);
   }

   if(traceCleanup)
   {
      IhsRAS.trace("\n\n", RASreduceCumulativeSubstitutions, " At this point I not yet begun substitutions.");
      nextCIData_.dump();
   }

   // Collect the .USER entries as user-prompted variables and
   // record their values under the key without the suffix.
   // Every other entry is kept unless a .USER entry already
   // supplied its value.
   for(Enumeration keys = nextCIData_.keys(); keys.hasMoreElements();)
   {
      key = (String)keys.nextElement();

      if(key.toUpperCase().endsWith(MY_SUBSTITUTION_PREFIX))
      {
         // Remove the trailing .user from the name.
         String truncated = key.substring(0, key.toUpperCase().indexOf(MY_SUBSTITUTION_PREFIX));
         userAbleTokens.addElement(truncated);

         if(nextCIData_.getProperty(key).equals("") == false)
         {
            // A value was given for this variable.
            equivalents.put(truncated, nextCIData_.getProperty(key));
         }
         else if(nextCIData_.containsKey(truncated) == false)
         {
            // No value given; use the empty one only if the
            // variable has no value of its own.
            equivalents.put(truncated, nextCIData_.getProperty(key));
         }

         nextCIData_.remove(key);
      }
      else
      {
         // Together with the .USER branch, a non-empty .USER value wins whatever order the keys
         // are enumerated in.
         if(equivalents.getProperty(key) == null)
         {
            equivalents.put(key, nextCIData_.getProperty(key));
         }

      }
   }

   // Now push equivalents into nextCIData_
   for(Enumeration keys = equivalents.keys(); keys.hasMoreElements();)
   {
      key   = (String)keys.nextElement();
      value = equivalents.getProperty(key);
      nextCIData_.put(key, value);
   }

   // Now record this in the table of tokens to ask the user about...
   nextCIData_.setUserPromptedVariables(userAbleTokens);

   // Replace empty values with an environment variable reference,
   // clear the explicit empty markers and pull out the protected
   // variables; everything else still needs nested keys resolved.
   for(Enumeration keys = nextCIData_.keys(); keys.hasMoreElements();)
   {
      key = (String)keys.nextElement();
      old = nextCIData_.getProperty(key);
      // An empty value becomes a reference to the environment variable of the same name, e.g.
      // "$HOME", or "%HOME%" on Windows and OS/2.
      if(old.equals(""))
      {
         if((opSys_.indexOf("Windows") == -1) && (opSys_.indexOf("OS/2") == -1))
         {
            value = "$" + key;
         }
         else
         {
            value = "%" + key + "%";
         }

         nextCIData_.put(key, value);
      }


      // Checked against the old value, so "-^-" ends up empty instead of becoming an environment
      // reference.
      if(old.equals("-^-"))
      {
         // Marker for an intentionally empty value.
         nextCIData_.put(key, "");
      }

      // For example, "PASSWD.PROTECT"="True " is removed and "PASSWD" is marked protected. Any
      // other .PROTECT value stays and is resolved like a normal key.
      if(key.toUpperCase().endsWith(NOT_IN_CLEAR_PREFIX)
         && nextCIData_.getProperty(key).toLowerCase().trim().equals("true"))
      {
         nextCIData_.remove(key);
         nonSubstitutableTokens.addElement(key.substring(0, key.toUpperCase().indexOf(NOT_IN_CLEAR_PREFIX)));
      }
      else
      {
         fileSubstitutionKeys.addElement(key);
      }
   }

   // So I should now have all the proper keys... though
   // the values might be nested.   So... let's go handle that.
   nextCIData_.setUserProtectedVariables(nonSubstitutableTokens);

   pending = fileSubstitutionKeys.size();

   if(traceCleanup)
   {
      IhsRAS.trace("\n\n\n",
                   RASreduceCumulativeSubstitutions,
                   " At this point I have all the proper keys (may have nested keys), though values are yet underived");

      nextCIData_.dump();
   }

   // Each pass resolves one more level of a chain such as A=%B%, B=%C%, C=x. Keys whose value
   // stopped changing are dropped.
   while(pending > 0 && nesting < MAX_NESTING)
   {
      // Going backward keeps the unvisited lower indices valid after removeElement.
      for(int i = pending - 1; i > -1; i--)
      {
         key = (String)fileSubstitutionKeys.elementAt(i);

         value = nextCIData_.getProperty(key);

         old = resolveKeysWithinValues(value, nextCIData_);

         if(old != null && value.equals(old) == false)
         {
            nextCIData_.put(key, old);
         }
            else
         {
            fileSubstitutionKeys.removeElement(key);
         }
      }

      pending = fileSubstitutionKeys.size();
      nesting++;
   }

   if(traceCleanup)
   {
      IhsRAS.trace(RASreduceCumulativeSubstitutions, " Finished resolving nesting with " + nesting + " levels of nesting.");

      nextCIData_.dump();
   }

   // This also holds when the last allowed pass emptied the list, so on its own it does not mean
   // values are unresolved.
   if(nesting == MAX_NESTING)
   {
      // Nesting limit reached; unresolved values are left as they are.
   }

   if(traceCleanup)
   {
      IhsRAS.trace("\n\n", RASreduceCumulativeSubstitutions, " At this point I have finished all substitutions.");
      nextCIData_.dump();
   }

   if(trace)
   {
      IhsRAS.methodExit(RASreduceCumulativeSubstitutions, methodStart);
   }
}

}
