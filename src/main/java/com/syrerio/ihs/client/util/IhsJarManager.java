package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

//*************************************************************************
//
//
// Class:		 IhsJarManager
//
// Descriptive Name:  Manages jar files for client
//
// Function:        Singleton class that allows multiple jars to be loaded.
//		    It checks for multiple class definitions and handles
//		    error conditions.
//
//		    Can be used in two ways. First, to load all the jars
//		    so that other classes can reference classes of those
//		    jars. For example:
//
//			IhsJarManager.getSingleton().load(fullpath, jar filter)
//
//		    Then get an object instance, using
//
//			Object o = IhsJarManager.getSingleton().getInstance(className)
//
//
//		    Second, to load a jar and get an object instance from
//		    the jar.
//
//*************************************************************************

public class IhsJarManager
{

   private static final String COPYRIGHT =
   		"Licensed Materials-Property Example Corp\n"+
         "5697-GEM\n"+
         "(c)Example Corp 1997,2001\n"+
         "All rights reserved";


   private static final String CLASS_NAME = "IhsJarManager";
   private static final String RAScon = CLASS_NAME + ":IhsJarManager";
   private static final String RASload = CLASS_NAME + ":load";
   private static final String RASgi = CLASS_NAME + ":getInstance(class, valid)";
   private static final String RASlogCC = CLASS_NAME + ":logConflictingClasses(class, jar)";
   private static final String RASshowJarProbs = CLASS_NAME + ":showJarLoadProblems()";
   private static final String RASshowCC = CLASS_NAME + ":showConflictingClasses()";
   private static final String RASshowSJ = CLASS_NAME + ":showSameJars()";
   private static final String RASloadExceptions = CLASS_NAME + ":showLoadExceptions()";

   private Vector jiList_ = new Vector();	// List of jar info objects
   private static volatile IhsJarManager theSingleton_ = null;
   /**
    * Maps a class name to a comma-separated list of the jars that define it.
    */
   private Hashtable logJars_ = new Hashtable();
   private Vector logSameJars_ = new Vector();
   private Vector logLoadExceptions_ = new Vector();
   private Vector loadedJars_ = new Vector();    // List of jars loaded
   private boolean isAttemptToLoadSameJar_ = false;
   private boolean isSameClassInMultipleJars_ = false;


   /**
     * Default constructor.
     */
   private IhsJarManager()
   {
   }

   private synchronized static void allocateSingleton()
   {
      if (theSingleton_ == null)
      {
         theSingleton_ = new IhsJarManager();
      }
   }


   /**
     * Destroy the singleton
     */
   public synchronized static void destroySingleton()
   {
      // The next getSingleton call builds a new manager with empty lists and cleared flags.
      theSingleton_ = null;
   }


   /**
    * Picks a single dialog from the two flags; a combined message is used when both are set, and
    * no dialog is shown when neither is set.
    */
   private final void displayMsgBox()
   {

      boolean createMsgBox = false;
      IhsMessageBoxData data = new IhsMessageBoxData();

      // Determine the message box parameters

      if (isSameClassInMultipleJars_ && isAttemptToLoadSameJar_)
      {
         createMsgBox = true;

         data.setId(
         	IhsNLS.get().getText("JarLoadProblemsMsgBoxId")).setText(
				IhsMB.get().getText("JarLoadProblems")).setHelpGroup(
				"com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.JarLoadProblems);
      }
      else if (isSameClassInMultipleJars_)
      {
         createMsgBox = true;

         data.setId(
         	IhsNLS.get().getText("ConflictingClassMsgBoxId")).setText(
         	IhsMB.get().getText("MultipleClassDefinition")).setHelpGroup(
         	"com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MultipleClassDefinition);
      }
      else if (isAttemptToLoadSameJar_)
      {
         createMsgBox = true;

         data.setId(
         	IhsNLS.get().getText("SameJarMsgBoxId")).setText(
				IhsMB.get().getText("SameJarBeingLoaded")).setHelpGroup(
				"com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.SameJarBeingLoaded);
      }

      IhsMessageBoxWithHelp msgBox = null;

      if (createMsgBox == true)
      {
         // Modal, so setVisible blocks until the user dismisses it, and the console messages in
         // showJarLoadProblems appear only after that.
         data.setModal(true);
         msgBox = new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(), data);
         msgBox.setVisible(true);
      }

   }



   /**
     * Load the instance of the object associated with the specified class name.
     */

   public final Object getInstance(String className)
   {

      // A null validator skips validation, so any instance found is returned.
      return getInstance(className,null);

   }


   /**
     * Load the instance of the object associated with the specified class name.
     * Verify that it is a valid object.
     */

   public final Object getInstance(String className, IhsIObjectValidator val)
   {

      final String RAS = RASgi;
      boolean tracing = IhsRAS.traceOn(256, 2);
      boolean traceDetail = IhsRAS.traceOn(256, 32);
      long constKey = tracing ?
         IhsRAS.methodEntry(RAS, className, IhsRAS.toString(val)) : 0L;
      Object obj = null;

      Enumeration entries = jiList_.elements();

      while (entries.hasMoreElements())
      {
         IhsJarInfo ji = (IhsJarInfo) entries.nextElement();

         if (traceDetail) { IhsRAS.trace(RAS, className, ji.getJarName()); }

         // Get an instance of the class from this jar; the first jar that
         // provides one wins.

         obj = ji.getInstance(className);

         // The first jar that returns an instance ends the search, even if the validator then
         // rejects it; later jars are not tried and null is returned.
         if (obj != null)
         {
            if (traceDetail) { IhsRAS.trace(RAS, className, "instantiated"); }

            if (val != null)
            {
               if (!val.isValidObject(obj))
               {
                  IhsRAS.error(RAS, className, "not valid!");
                  obj = null;
               }
            }

            break;
         }
      }

      // A class no loaded jar holds, such as the console's own Java applications in the ihs
      // jars that load() skips, comes from the console's class path.
      if (obj == null && findJarWithClass(className) == null)
      {
         try
         {
            obj = Class.forName(className).getDeclaredConstructor().newInstance();

            if (val != null && !val.isValidObject(obj))
            {
               IhsRAS.error(RAS, className, "not valid!");
               obj = null;
            }
         }
         catch (Throwable t)
         {
            if (traceDetail) { IhsRAS.trace(RAS, className, t.toString()); }
         }
      }

      if (tracing)
      {
         IhsRAS.methodExit(RAS, constKey, IhsRAS.toString(obj));
      }

      return obj;
   }


   /**
     * Name of the first loaded jar that holds the class, or null.
     */
   final String findJarWithClass(String className)
   {
      Enumeration entries = jiList_.elements();

      while (entries.hasMoreElements())
      {
         IhsJarInfo ji = (IhsJarInfo) entries.nextElement();

         if (ji.hasClass(className))
            return ji.getJarName();
      }

      return null;
   }


   /**
     * Return if all loaded jars have no classes defined in multiple jars.
     */
   public boolean getJarLoadStatus()
   {
      return (!isSameClassInMultipleJars_);
   }


   /**
     * Get the singleton.
     */
   public static IhsJarManager getSingleton()
   {
      // The unsynchronized check is only a fast path; allocateSingleton re-checks under the class
      // lock, so concurrent first callers share one instance.
      if (theSingleton_ == null)
      {
         allocateSingleton();
      }

      return theSingleton_;
   }


   /**
     * Load all the files in the specified directory that match the specified
     * filter, (*.jar, for example).
     */
   public final void load(String fullPath, FilenameFilter ff)
   {
      final String RAS = RASload;
      boolean tracing1 = IhsRAS.traceOn(256, 2);
      boolean traceDetail = IhsRAS.traceOn(256, 32);
      long constKey = tracing1 ? IhsRAS.methodEntry(RAS, fullPath, IhsRAS.toString(ff)) : 0L;
      String absJarFileName = null;
      boolean failedToLoadTheJarFile = false;

      // Only this flag is reset per call, so the dialog reports duplicates from the latest load
      // only, while logSameJars_ keeps collecting until showSameJars prints and clears it.
      isAttemptToLoadSameJar_ = false;

      IhsGetJarFiles gjf = new IhsGetJarFiles(fullPath);
      String[] jarFiles = gjf.list(ff);

      for (int i = 0; i < jarFiles.length; i++)
      {
         // Jars are identified by this path string, so the same file reached through a differently
         // spelled path is not treated as a duplicate.
         absJarFileName = fullPath + File.separator + jarFiles[i];

         if (traceDetail)
         {
            System.out.println("\nJarManager -  Jar File Name = " + absJarFileName);
         }

         // Make sure the jar has not already been loaded

         if (!loadedJars_.contains(absJarFileName) )
         {
            if (traceDetail) { IhsRAS.trace(RAS, "loading", absJarFileName); }

            try
            {
               IhsJarLoader jl = new IhsJarLoader(absJarFileName);
               IhsJarInfo ji = jl.loadJar();

               // The order of jiList_ decides which jar wins in getInstance: jars loaded earlier
               // take precedence.
               jiList_.addElement(ji);

               if (traceDetail)
               {IhsRAS.trace(RAS, "loaded", absJarFileName, IhsRAS.toString(ji.getCount()));}
            }
            catch (IOException e)
            {
                  // Do not let any exceptions caught in the IhsJarManager.load get back
                  // to the caller.
                  //
                  // Instead, log the jar file that caused the exception and set the flag
                  failedToLoadTheJarFile = true;
                  logLoadExceptions_.addElement(absJarFileName);
            }
            finally
            {
               // Only jars that loaded without an IOException are recorded, so a failed jar is
               // attempted again on a later load call.
               if (!failedToLoadTheJarFile)
               {
                  // Add to the list of loaded jars
                  loadedJars_.addElement(absJarFileName);
               }

               // Cleared so the next jar in the loop starts without the previous failure.
               failedToLoadTheJarFile = false;
            }
         }
         else
         {
            // Set both for a repeat within one directory listing and for a jar loaded by an
            // earlier call.
            isAttemptToLoadSameJar_ = true;

            // Attempt to load an already loaded jar

            logSameJars_.addElement(absJarFileName);

            if (traceDetail)
            {
               System.out.println("\nJarManager is skipping load of " + absJarFileName);
            }
         }
      }

      if (traceDetail)
      {
         System.out.println("\nJarManager has loaded these jar files: " + loadedJars_.toString());
      }

      if (tracing1) { IhsRAS.methodExit(RAS, constKey, IhsRAS.toString(jiList_.size())); }
   }


   /**
     * The class is possibly in more than one jar. Log it.
     * The class name is the key. The jar names are the data.
     */
   final void logConflictingClasses(String className, String newJarName, String oldJarName)
   {
      final String RAS = RASlogCC;
      boolean tracing1 = IhsRAS.traceOn(256, 2);
      boolean traceDetail = IhsRAS.traceOn(256, 32);
      long constKey = tracing1 ?
         IhsRAS.methodEntry(RAS, className, newJarName, oldJarName)
            : 0L;
      // The value is the jar list, not a key. Example: the first conflict for class A between
      // x.jar (old) and y.jar (new) stores "x.jar, y.jar"; a later conflict with z.jar appends to
      // give "x.jar, y.jar, z.jar". The old jar name is used only on the first conflict.
      String key = (String) logJars_.get(className);

      if (key != null)
      {
         key = key + ", " + newJarName;
      }
      else
      {
         key = oldJarName + ", " + newJarName;
      }

      logJars_.put(className, key);
      // Nothing shown here clears this flag or logJars_, so once set, getJarLoadStatus returns
      // false for the life of the singleton.
      isSameClassInMultipleJars_ = true;

      if (tracing1) { IhsRAS.methodExit(RAS, constKey); }
   }


   /**
     * Reset the jar tracking attributes.
     */
   public void resetLoadedJarList()
   {
      // jiList_ is kept, so already loaded jars still serve getInstance; a later load of the same
      // path is no longer seen as a duplicate and adds a second entry.
      loadedJars_ = new Vector();
      logSameJars_ = new Vector();
      isAttemptToLoadSameJar_ = false;
   }


   /**
     * Show conflicting classes to the console
     */
   private final void showConflictingClasses()
   {
      final String RAS = RASshowCC;

      boolean tracing = IhsRAS.traceOn(256, 4);
      boolean traceDetail = IhsRAS.traceOn(256, 32);
      long constKey = tracing ? IhsRAS.methodEntry(RAS) : 0L;

      Enumeration enumm = null;
      String msg = "";
      String jarHashKeys = "";

      // Hashtable key order is unspecified, so the order of these console messages can vary.
      if (logJars_.size() > 0)
      {
         enumm = logJars_.keys();

         while (enumm.hasMoreElements())
         {
            String className = (String) enumm.nextElement();
            jarHashKeys = (String) logJars_.get(className);

            if (traceDetail)
            {
               System.out.println("\nMultiple definitions of class: " + className +
                  " occurs in jars: " + jarHashKeys);
            }

            msg = IhsNLS.get().getText("ConflictingClassMessage", className, jarHashKeys);

            IhsMessageBox.toConsole(msg);
         }
      }

      if (tracing)
      {
         IhsRAS.methodExit(RAS, constKey);
      }

   }


   /**
     * Show any known problems of loading jar files
     */

   public final void showJarLoadProblems(boolean showDialog)
   {
      final String RAS = RASshowJarProbs;

      boolean tracing1 = IhsRAS.traceOn(256, 2);
      boolean traceDetail = IhsRAS.traceOn(256, 32);
      long constKey = tracing1 ? IhsRAS.methodEntry(RAS, IhsRAS.toString(showDialog)) : 0L;

      if (showDialog)
      {
         displayMsgBox();
      }

      // Load failures are printed and cleared on every call, so each failure is reported once.
      showLoadExceptions();

      // Same-jar messages are printed and cleared only when a dialog is requested; otherwise they
      // keep accumulating.
      if (showDialog) { showSameJars(); }

      // Conflicts are not cleared, so every call prints all of them again.
      showConflictingClasses();

      if (tracing1)
      {
         IhsRAS.methodExit(RAS, constKey);
      }
   }


   /**
     * Log any exceptions generated during the load of the jar file.
     */
   private final void showLoadExceptions()
   {
      final String RAS = RASloadExceptions;

      boolean tracing = IhsRAS.traceOn(256, 4);
      boolean traceDetail = IhsRAS.traceOn(256, 32);
      long constKey = tracing ? IhsRAS.methodEntry(RAS) : 0L;

      String absJarFileName = "";
      String msg = "";
      Enumeration entries = logLoadExceptions_.elements();

      while (entries.hasMoreElements())
      {
         absJarFileName = (String) entries.nextElement();
         msg = IhsNLS.get().getText("CorruptJarFile", absJarFileName);

         IhsMessageBox.toConsole(msg);
      }

      logLoadExceptions_.removeAllElements();

      if (tracing)
      {
         IhsRAS.methodExit(RAS, constKey);
      }

   }


   /**
     * Show any "Same Jar files" attempted to be loaded.
     */
   private final void showSameJars()
   {
      final String RAS = RASshowSJ;

      boolean tracing = IhsRAS.traceOn(256, 4);
      boolean traceDetail = IhsRAS.traceOn(256, 32);
      long constKey = tracing ? IhsRAS.methodEntry(RAS) : 0L;

      String sameJarBeingLoaded = "";
      String msg = "";
      Enumeration e = logSameJars_.elements();

      while (e.hasMoreElements())
      {
         sameJarBeingLoaded = (String) e.nextElement();
         msg = IhsNLS.get().getText("SameJarMessage", sameJarBeingLoaded);

         IhsMessageBox.toConsole(msg);
      }

      logSameJars_.removeAllElements();

      if (tracing)
      {
         IhsRAS.methodExit(RAS, constKey);
      }
   }

}
