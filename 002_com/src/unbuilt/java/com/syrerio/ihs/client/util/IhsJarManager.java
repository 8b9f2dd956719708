package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class manages jar files for the client. There is only one JarManager, which is shared among all threads.  Each jar file's
 * classes are loaded into its own class loader.
 */

public class IhsJarManager {

   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n0000-XXX\n(c)Example Corp.\nAll rights reserved";

   // define the name of this class, convenient for RAS tracing
   private static final String CLASS_NAME = "IhsJarManager";

   // RAS trace stuff
   private static final String RAScon = CLASS_NAME + ":" + CLASS_NAME;
   private static final String RASload = CLASS_NAME + ":load";
   private static final String RASgi = CLASS_NAME + ":getInstance(class, valid)";
   private static final String RASlogCC = CLASS_NAME + ":logConflictingClasses(class, jar)";
   private static final String RASshowJarProbs = CLASS_NAME + ":showJarLoadProblems()";
   private static final String RASshowCC = CLASS_NAME + ":showConflictingClasses()";
   private static final String RASshowSJ = CLASS_NAME + ":showSameJars()";
   private static final String RASloadExceptions = CLASS_NAME + ":showLoadExceptions()";

   private Vector jiList_ = new Vector();                      // list of info about loaded jars
   private static volatile IhsJarManager theSingleton_ = null;
   private Hashtable logJars_ = new Hashtable();   // list of where class was found, if more then once
   private Vector logSameJars_ = new Vector();
   private Vector logLoadExceptions_ = new Vector();
   private Vector loadedJars_ = new Vector();      // Jar names loaded
   private boolean isAttemptToLoadSameJar_ = false;
   private boolean isSameClassInMultipleJars_ = false;

   private IhsJarManager() {}

   private static synchronized void allocateSingleton() {
      // The null test is repeated under the class lock. Two threads that both saw null in
      // getSingleton still create only one manager.
      if (theSingleton_ == null) {
         theSingleton_ = new IhsJarManager();
      }
   }

   /**
    * Destroy the static singleton object.
    */
   public static synchronized void destroySingleton() {
      // The next getSingleton builds a fresh manager with no loaded jars, logs or flags.
      theSingleton_ = null;
   } // end destroySingleton

   private final void displayMsgBox() {
      boolean isMsgBoxNeeded = false;
      IhsMessageBoxData mbData = new IhsMessageBoxData();

      // When both problems occurred, the combined message takes priority over the two single ones.
      if (isSameClassInMultipleJars_ && isAttemptToLoadSameJar_) {
         isMsgBoxNeeded = true;
         mbData.setId(((IhsTextBundle) IhsNLS.get()).getText("JarLoadProblemsMsgBoxId")).setText(((IhsTextBundle) IhsMB.get()).getText("JarLoadProblems"))
         .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.JarLoadProblems);
      }
      else if (isSameClassInMultipleJars_) {
         isMsgBoxNeeded = true;
         mbData.setId(((IhsTextBundle) IhsNLS.get()).getText("ConflictingClassMsgBoxId")).setText(((IhsTextBundle) IhsMB.get()).getText("MultipleClassDefinition"))
         .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.MultipleClassDefinition);
      }
      else if (isAttemptToLoadSameJar_) {
         isMsgBoxNeeded = true;
         mbData.setId(((IhsTextBundle) IhsNLS.get()).getText("SameJarMsgBoxId")).setText(((IhsTextBundle) IhsMB.get()).getText("SameJarBeingLoaded"))
         .setHelpGroup("com.syrerio.ihs.client.help.IhsMBHelp").setHelpKey(IhsMBHelp.SameJarBeingLoaded);
      }

      if (isMsgBoxNeeded) {
         mbData.setModal(true);
         // This needs the end-user client and its frame to exist when a box is required.
         IhsMessageBoxWithHelp mbh = new IhsMessageBoxWithHelp(IhsClient.getEUClient().getClientFrame(), mbData);
         mbh.setVisible(true);
      }
      else {
         mbData = null;
      }
   }

   /**
    * Return a new instance of the named class. The instance is made from the jar file that contains the first occurrence of the named
    * class. No validator is used.
    *
    * @param className A fully qualified class name.
    * @return Either an Object that is an instance of the named class, or null.
    */
   public final Object getInstance(String className) {
      return getInstance(className, null);
   }

   /**
    * Return a new instance of the named class. The instance is made from the jar file that contains the first occurrence of the named
    * class. Once the object is instantiated, a customizer object is "asked" if the object is valid. The customizer, if not null, must
    * implement the IhsIObjectValidator method.
    *
    * @param className A fully qualified class name.
    * @param validator The object to query for validity of the newly created object.
    * @return Either an Object that is a valid instance of the named class, or null.
    */
   public final Object getInstance(String className,
                                   IhsIObjectValidator validator) {
      final boolean rasEnabled = IhsRAS.traceOn(256, 2);
      final boolean rasDebug = IhsRAS.traceOn(256, 32);

      long inAt = 0;
      if (rasEnabled) inAt = IhsRAS.methodEntry(RASgi, className, IhsRAS.toString(validator)); // trace: INPUT

      Object result = null;

      // Jars are searched in the order load() added them. The first jar whose getInstance returns
      // non-null wins, so an earlier jar shadows later definitions of the same class.
      for (Enumeration enumeration = jiList_.elements(); enumeration.hasMoreElements();) {
         IhsJarInfo ji = (IhsJarInfo) enumeration.nextElement();

         if (rasDebug) IhsRAS.trace(RASgi, className, ji.getJarName()); // trace: TRACE: DEBUG

         result = ji.getInstance(className);
         if (result == null) {
            continue;
         }

         if (rasDebug) IhsRAS.trace(RASgi, className, "instantiated");   // trace: TRACE: DEBUG

         // ask customizer to validate the object

         if (validator != null) {
            if (!validator.isValidObject(result)) {
               IhsRAS.error(RASgi, className, "not valid!");   // trace: ERROR
               result = null;
            }
         }
         // Stopping here means a rejected instance gives null; later jars that also hold the class
         // are never tried. Only the first jar that yields an instance counts.
         break;
      }

      if (rasEnabled) IhsRAS.methodExit(RASgi, inAt, IhsRAS.toString(result));   // trace: OUTPUT

      return result;
   }

   /**
    * Returns the load status.
    *
    * @return status true if there are no multiple definitions of
    * same classes
    */
   public boolean getJarLoadStatus() {
      // Once any conflict is logged, this stays false for the life of the manager. Neither
      // resetLoadedJarList nor the show methods clear the flag.
      return !isSameClassInMultipleJars_;
   }

   /**
    * Get the singleton instance of the JarManager.  If there is no JarManager then create one.
    *
    * @return The singleton.
    */
   public static IhsJarManager getSingleton() {
      // The unlocked test avoids taking the lock once the manager exists.
      IhsJarManager result = theSingleton_;
      while (result == null) {
         allocateSingleton();
         result = theSingleton_;
      }

      return result;
   }

   /**
    * Load all jar files. The jar files are found in the named path and must match the filter. An instance of the filter is supplied.
    * The filter implements java.io.FilenameFilter accept method in order to select between jar file names. Each jar file name is
    * processed independently. Each jar gets a class loader and IhsJarInfo instance. If there is a load exception, the jar is skipped.
    * Exceptions are trapped and logged in vector logLoadExceptions_ list. Jars that were already loaded are skipped and logged in
    * logSameJars_.
    *
    * @param path The directory path
    * @param filter an instance of the jar filter.
    */
   public final void load(String path,
                          FilenameFilter filter) {
      final boolean rasEnabled = IhsRAS.traceOn(256, 2);
      final boolean rasDebug = IhsRAS.traceOn(256, 32);
      boolean gotAnExc = false;

      long inAt = 0;
      if (rasEnabled) inAt = IhsRAS.methodEntry(RASload, path, IhsRAS.toString(filter));   // trace: INPUT: path

      // Only this call's repeats count toward the same-jar message. isSameClassInMultipleJars_ is
      // not reset here, so conflicts keep accumulating across calls.
      isAttemptToLoadSameJar_ = false;

      IhsGetJarFiles jFiles = new IhsGetJarFiles(path);

      String[] jarfiles = jFiles.list(filter);

      for (int i = 0; i < jarfiles.length; i++) {
         String thisFile = new StringBuffer(String.valueOf(path)).append(File.separator).append(jarfiles[i]).toString();
         if (rasDebug) System.out.println(new StringBuffer("\nJarManager -  Jar File Name = ").append(thisFile).toString());

         // Duplicates are matched on the exact path string. A jar reached through a different path
         // spelling is loaded again. For example, path "/a" and name "x.jar" give the key "/a" +
         // separator + "x.jar".
         if (!loadedJars_.contains(thisFile)) {
            if (rasDebug) IhsRAS.trace(RASload, "loading", thisFile);   // trace: TRACE: DEBUG: jar name

            try {
               IhsJarLoader jl = new IhsJarLoader(thisFile);

               IhsJarInfo ji = jl.loadJar();                     // load jar returns info about jar

               jiList_.addElement(ji);

               if (rasDebug) IhsRAS.trace(RASload, "loaded", thisFile, IhsRAS.toString(ji.getCount())); // trace: TRACE: DEBUG: jar loaded info

            } catch (IOException e) {
               gotAnExc = true;                                  // keep the jar out of the loaded list
               logLoadExceptions_.addElement(thisFile);       // delay reporting
            } finally {
               // Only a jar that loaded without an IOException is recorded. A failed jar is
               // therefore tried again by a later load() rather than reported as already loaded.
               if (!gotAnExc)  loadedJars_.addElement(thisFile);
               // Cleared for the next jar, since the flag is shared across loop passes.
               gotAnExc = false;
            }
         }
         else {
            isAttemptToLoadSameJar_ = true;
            logSameJars_.addElement(thisFile);                    // delay reporting
            if (rasDebug) System.out.println(new StringBuffer("\nJarManager is skipping load of ").append(thisFile).toString());
         }
      }

      if (rasDebug) System.out.println(new StringBuffer("\nJarManager has loaded these jar files: ").append(loadedJars_.toString()).toString());

      if (rasEnabled) IhsRAS.methodExit(RASload, inAt, IhsRAS.toString(jiList_.size()));  // trace: OUTPUT: count
   }

   /**
    * Log conflicting classes that were found in the same or other jars.
    *
    * @param className the class that has multiple definitions
    * @param jarName the jar in which the class is defined after other
    * definitions in other jars
    * @param otherJarName the other jar in which another definition
    * of this class is present
    */
   final void logConflictingClasses(String className,
                                    String jarName,
                                    String otherJarName) {
      final boolean rasEnabled = IhsRAS.traceOn(256, 2);
      final boolean rasDebug = IhsRAS.traceOn(256, 32);

      long inAt = 0;
      if (rasEnabled) inAt = IhsRAS.methodEntry(RASlogCC, className, jarName, otherJarName);      // trace: INPUT: className, jarName, otherJarName

      // The first conflict for a class records both jars. Later ones append only jarName, because
      // otherJarName is already in the list. For example, ("a.B","j2","j1") gives "j1, j2", then
      // ("a.B","j3","j1") gives "j1, j2, j3".
      String jars = (String) logJars_.get(className);
      if (jars != null) jars = new StringBuffer(String.valueOf(jars)).append(", ").append(jarName).toString();
      else jars = new StringBuffer(String.valueOf(otherJarName)).append(", ").append(jarName).toString();

      logJars_.put(className, jars);
      isSameClassInMultipleJars_ = true;

      if (rasEnabled) IhsRAS.methodExit(RASlogCC, inAt);
   }

   /**
    * Reset the list of loaded jars
    *
    */
   public void resetLoadedJarList() {
      // jiList_ is kept. Jars loaded before the reset stay in the search order, and reloading the
      // same file appends a second entry behind the first.
      loadedJars_ = new Vector();
      logSameJars_ = new Vector();
      isAttemptToLoadSameJar_ = false;
   }

   /**
    * Report conflicting classes: class names that exist in more then one jar. Entries in the log have a class name key with a
    * value of one or more jars.
    */
   private final void showConflictingClasses() {
      final boolean rasEnabled = IhsRAS.traceOn(256, 4);
      final boolean rasDebug = IhsRAS.traceOn(256, 32);

      long inAt = 0;
      if (rasEnabled) inAt = IhsRAS.methodEntry(RASshowCC);   // trace: INPUT

      if (logJars_.size() > 0) {
         for (Enumeration e = logJars_.keys(); e.hasMoreElements();) {
            String className = (String) e.nextElement();
            String jars = (String) logJars_.get(className);
            if (rasDebug) System.out.println(new StringBuffer("\nMultiple definitions of class: ").append(className).append(" occurs in jars: ").append(jars).toString());

            IhsMessageBox.toConsole(((IhsTextBundle) IhsNLS.get()).getText("ConflictingClassMessage", className, jars));
         }
      }

      if (rasEnabled) IhsRAS.methodExit(RASshowCC, inAt);
   }

   /**
    * Show the problems generated during jar load.
    *
    * @param isMsgBox true to show a message box and report the jars that were skipped as already loaded
    */
   public final void showJarLoadProblems(boolean isMsgBox) {
      final boolean rasEnabled = IhsRAS.traceOn(256, 2);
      final boolean rasDebug = IhsRAS.traceOn(256, 32);

      long inAt = 0;
      if (rasEnabled) inAt = IhsRAS.methodEntry(RASshowJarProbs, IhsRAS.toString(isMsgBox));   // trace: INPUT

      // The box is shown before the console reports, and it is modal. The console output follows
      // only after the user dismisses it.
      if (isMsgBox) displayMsgBox();

      // Load failures are reported and cleared on every call, whether or not a box is shown.
      showLoadExceptions();

      // Without a box, the skipped-jar list is neither reported nor cleared. It then carries over
      // to a later call.
      if (isMsgBox) showSameJars();

      // logJars_ is never cleared, so every call reports all conflicts seen so far again.
      showConflictingClasses();

      if (rasEnabled) IhsRAS.methodExit(RASshowJarProbs, inAt);
   }

   /**
    * Report the jars that failed to load and clear the list.
    */
   private final void showLoadExceptions() {
      final boolean rasEnabled = IhsRAS.traceOn(256, 4);
      final boolean rasDebug = IhsRAS.traceOn(256, 32);

      long inAt = 0;
      if (rasEnabled) inAt = IhsRAS.methodEntry(RASloadExceptions);   // trace: INPUT

      for (Enumeration enumeration = logLoadExceptions_.elements(); enumeration.hasMoreElements();) {
         String jar = (String) enumeration.nextElement();
         IhsMessageBox.toConsole(((IhsTextBundle) IhsNLS.get()).getText("CorruptJarFile", jar));
      }
      // Each failure is reported once and then forgotten.
      logLoadExceptions_.removeAllElements();

      if (rasEnabled) IhsRAS.methodExit(RASloadExceptions, inAt);
   }

   /**
    * Report the jars that were skipped because they were already loaded and clear the list.
    */
   private final void showSameJars() {
      final boolean rasEnabled = IhsRAS.traceOn(256, 4);
      final boolean rasDebug = IhsRAS.traceOn(256, 32);

      long inAt = 0;
      if (rasEnabled) inAt = IhsRAS.methodEntry(RASshowSJ);   // trace: INPUT

      for (Enumeration enumeration = logSameJars_.elements(); enumeration.hasMoreElements();) {
         String jar = (String) enumeration.nextElement();
         IhsMessageBox.toConsole(((IhsTextBundle) IhsNLS.get()).getText("SameJarMessage", jar));
      }
      // Each skipped jar is reported once and then forgotten.
      logSameJars_.removeAllElements();

      if (rasEnabled) IhsRAS.methodExit(RASshowSJ, inAt);
   }
}
