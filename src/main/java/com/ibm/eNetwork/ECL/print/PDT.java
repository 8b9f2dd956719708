/*
 * Holds a printer definition: 518 command slots, each a byte array with an attribute byte, plus
 * string parameters keyed by name. Instances are read from gzip-compressed Java serialization
 * found first as a class resource, then under the applet code base, then as a local file. savePDT
 * writes that same format. setCodePage then rebuilds slots 64..255 from the host code page and
 * layers character substitutions, EBCDIC assignments, property overrides and defaults on top, in
 * that order. Parameter reads go through static name maps shared by every instance.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class PDT implements PDTConstants, PDTGuiConstants, java.io.Serializable
{
   transient FileInputStream inputStream;
   transient boolean bCompileMode;

   transient Properties properties;
   transient CodePage theCodepage;
   transient boolean[] changed;
   /**
    * Attribute byte per command slot, parallel to theCommands and also 518 long.
    */
   byte[] theAttributes;
   /**
    * 518 slots, each null or a byte array; constructEmptyPDT pre-fills nulls so setElementAt can
    * address every slot.
    */
   Vector theCommands;

   /**
    * Replacement bytes, parallel to ebcdicAssignmentsIndex; entry i goes to the slot named by
    * index entry i.
    */
   Vector ebcdicAssignments;
   Vector ebcdicAssignmentsIndex;                   // indexed by Integer
   Vector characterSubstitutionsIndex;              // indexed by Integer
   Vector characterSubstitutions;                   // for grouping multi-byte character replacements
   /**
    * Parameter values as strings; reads look keys up after normalizeName, so entries are found
    * under the registered name.
    */
   Hashtable theParameters;
   /**
    * Maps a registered name to its internal name; a repeated registration with the same key
    * overwrites the earlier mapping.
    */
   static Hashtable propertiesNames  = new Hashtable();
   /**
    * Maps an internal name to the name used as the key in theParameters. For example,
    * "printNullsAsSpaces" is registered twice, so the later pair wins and it resolves to
    * "OVERRIDE_FORMATTED_PRINT?".
    */
   static Hashtable parameterNames  = new Hashtable();
   /**
    * Property keys that restoreOperatorOverloads copies from properties; shared by all instances
    * and replaceable via setPropertyNamesVector.
    */
   static Vector propertyNames = new Vector();
   /**
    * Slot 0 holds the version string returned by getPDTVersion.
    */
   Vector PDTObjects;

   // A table of which parameters have upper limits, and what those limits are
   static Hashtable parameterLimits = new Hashtable();


   static final long serialVersionUID = 8329899972900027603L;

   protected static boolean trace = false;                                // Tracing enabled flag.
   /**
    * Not transient, so the class name is serialized along with the table.
    */
   protected String className = getClass().getName();
   /**
    * Transient, so after deserialization it stays null until setECLLog is called, and the print
    * methods log nothing until then.
    */
   protected transient ECLLogInterface logRASObj;
   protected static int traceLevel = 0;

   // Create a PDT with default values.
   public PDT()
   {
      constructEmptyPDT();
      setDefaultParameters();
   }

   public static PDT createPDT(String PDTFileName) throws Exception
   {
      // A missing table makes deSerialize throw, so callers get an exception rather than a default
      // PDT.
      PDT pdt = PDT.deSerialize(PDTFileName);
      pdt.setDefaultParameters();
      return pdt;
   }


   public static PDT createPDT(String PDTFileName, CodePage hostCodePage, Properties props) throws Exception
   {
      // No defaults are applied here directly; they come only through setCodePage, so with a null
      // code page no default parameters are added.
      PDT pdt = PDT.deSerialize(PDTFileName);

      // Set the properties in the PDT.
      if (props != null)
         pdt.setProperties(props);

      // Set the HostDefinedCodePage in the PDT obj.
      if (hostCodePage != null)
         pdt.setCodePage(hostCodePage);

      return pdt;
   }

   public void setProperties(Properties props)
   {
      properties = props;
   }

   private static PDT deSerialize(String PDTFileName) throws Exception
   {

      // Only the resource attempt uses this flag; the later attempts return straight from inside
      // their try blocks.
      boolean success = false;

      PDT pdt = new PDT();

      /////////////////////////////////////////////////
      // 1) Try from the ClassLoader resources.
      /////////////////////////////////////////////////
      try
      {
         String s = null;
         // Resource lookup is made absolute so it does not resolve relative to this class's
         // package.
         if (PDTFileName.startsWith("/"))
            s = PDTFileName;
         else
            s = "/" + PDTFileName; //$NON-NLS-1$

         // Caches the Class in pdtClass on first use. If getResourceAsStream returns null, the
         // GZIPInputStream constructor throws and the catch below falls through to the next
         // source.
         InputStream in = (pdtClass != null ? pdtClass :
                           (pdtClass = loadClass("com.ibm.eNetwork.ECL.print.PDT")))
                           .getResourceAsStream(s);
         try
         {
            ObjectInput inp = new ObjectInputStream(new GZIPInputStream(in));

            pdt = (PDT) inp.readObject();
         }
         finally
         {
            if (in != null)
               try { in.close(); } catch (Exception ce) { }
         }

         // Reached only when readObject succeeded; any failure in opening, unzipping or casting is
         // swallowed by the empty catch.
         success = true;

      } catch (Exception e) { }

      if (success)
         return pdt;

      /////////////////////////////////////////////////
      // 2) Try the http protocol
      /////////////////////////////////////////////////
      PolicyEngine.assertPermission(PermissionID.NETIO);
      // These permission calls sit outside any try, so if they throw, the exception leaves
      // deSerialize without trying the file source.
      netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");

      try
      {
         Environment env = Environment.createEnvironment();

         String codeBase = env.getApplet().getCodeBase().toString();
         // The trailing slash is dropped because the file name is expected to begin with "/",
         // which avoids a doubled separator when the two are joined.
         if (codeBase.endsWith("/"))
            codeBase = codeBase.substring(0, codeBase.length() - 1);

         String fullName = codeBase + PDTFileName;

         InputStream in = (new URL(fullName)).openStream();
         try
         {
            ObjectInput inp = new ObjectInputStream(new GZIPInputStream(in));

            pdt = (PDT) inp.readObject();
         }
         finally
         {
            try { in.close(); } catch (Exception ce) { }
         }

         return pdt;

      } catch (Exception ee) { }

      /////////////////////////////////////////////////
      // 3) Try the file protocol
      /////////////////////////////////////////////////
      try
      {

         // Converts the resource-style path to the local separator. A leading separator is then
         // prefixed with ".", so "/pdt/a.pdt" becomes "./pdt/a.pdt" on a '/' system and resolves
         // against the working directory.
         String pathName = PDTFileName.replace('/', java.io.File.separator.charAt(0));
         if (pathName.indexOf(java.io.File.separator) == 0)
            pathName = "." + pathName;

         FileInputStream I = new FileInputStream(pathName);
         try
         {
            ObjectInput inp = new ObjectInputStream(new GZIPInputStream(I));

            pdt = (PDT) inp.readObject();
         }
         finally
         {
            try { I.close(); } catch (Exception ce) { }
         }

         return pdt;

      } catch (Exception eee) { }

      /////////////////////////////////////////////////
      // All options have been exhausted.
      /////////////////////////////////////////////////
      {
         Environment env = null;
         // All three sources failed; the individual causes were discarded, so the message carries
         // only the requested name.
         throw new Exception("PDT Deserialization Failed, PDT=" + PDTFileName);
      }
   }


   /**
    * Builds only the empty tables; unlike the no-argument constructor, it adds no default
    * parameters.
    */
   public PDT(CodePage hostDefinedCodePage)
   {
      constructEmptyPDT();
   }

   private void constructEmptyPDT()
   {
      int i;
      theAttributes = new byte[518];
      theCommands = new Vector();
      theParameters = new Hashtable();
      PDTObjects = new Vector();
      ebcdicAssignments = new Vector();
      ebcdicAssignmentsIndex = new Vector();
      characterSubstitutions = new Vector();
      characterSubstitutionsIndex = new Vector();
      Object nullValue = null;

      // Fills all 518 slots with null so indexes 0..517 are valid for setCmd; any index of 518 or
      // more stays out of range.
      for (i = 0; i < 518; i++)
         theCommands.addElement(nullValue);

      PDTObjects.addElement("Version 1.0 Thursday June 11, 1998");   // 0
   }

   static
   {

      // Each addParameterNames call links an internal name with its table key. propertyNames lists
      // the keys that restoreOperatorOverloads will look for in properties. Later registrations,
      // such as "COMPRESS_LINE_SPACING?", overwrite earlier ones for the same key.
      addParameterNames("graphicsVisible", "graphicsVisible");
      propertyNames.addElement("graphicsVisible");
      addParameterNames("printerName", "printerName");
      propertyNames.addElement("printerName");
      addParameterNames("printNullsAsSpaces", "printNullsAsSpaces");
      propertyNames.addElement("printNullsAsSpaces");
      addParameterNames("concatTime", "concatTime");
      propertyNames.addElement("concatTime");
      addParameterNames("termTime", "termTime");
      propertyNames.addElement("termTime");
      addParameterNames("COMPRESS_LINE_SPACING?", "suppressNullLines");
      propertyNames.addElement("suppressNullLines");
      addParameterNames("PDT_FILE_NAME_STR", "PDTFile");
      propertyNames.addElement("PDTFile");
      addParameterNames("DEFAULT_CPI?", "charsPerInch");
      propertyNames.addElement("charsPerInch");
      addParameterNames("DEFAULT_LPI?", "linesPerInch");
      propertyNames.addElement("linesPerInch");
      addParameterNames("MAXIMUM_PAGE_LENGTH", "maxLinesPerPage");
      propertyNames.addElement("maxLinesPerPage");
      addParameterNames("MAXIMUM_PRINT_POSITION", "maxCharsPerLine");
      propertyNames.addElement("maxCharsPerLine");
      addParameterNames("IGNORE_FORM_FEED_AT_FIRST_POS?", "ignoreFFFirstPos");
      propertyNames.addElement("ignoreFFFirstPos");
      addParameterNames("FORM_FEED_TAKES_POSITION?", "FFTakesPrintPos");
      propertyNames.addElement("FFTakesPrintPos");
      addParameterNames("FORM_FEED_ANY_POSITION?", "formFeedPosition");
      propertyNames.addElement("formFeedPosition");
      addParameterNames("IGNORE_ATTRIBUTES?", "ignoreAttr");
      propertyNames.addElement("ignoreAttr");
      addParameterNames("DRAW_FIELD_ATTRIBUTE_BYTE_STR", "drawFieldAttr");
      propertyNames.addElement("drawFieldAttr");
      addParameterNames("SEND_SENSE_CODE?", "SCSSense");
      propertyNames.addElement("SCSSense");
      addParameterNames("INHERIT_PARAMETERS?", "inheritParms");
      propertyNames.addElement("inheritParms");
      addParameterNames("TRACTOR?", "tractor");
      propertyNames.addElement("tractor");
      addParameterNames("PRINTER_FONT_CODE_PAGE", "printerFontCodePage");
      propertyNames.addElement("printerFontCodePage");
      addParameterNames("OVERRIDE_FORMATTED_PRINT?", "printNullsAsSpaces");
      propertyNames.addElement("printNullsAsSpaces");
      addParameterNames("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?", "suppressAutoNewlineCR");
      propertyNames.addElement("suppressAutoNewlineCR");
      addParameterNames("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?", "suppressAutoNewlineNL");
      propertyNames.addElement("suppressAutoNewlineNL");
      addParameterNames("PRINTER_NAME_STR", "PRINTER_NAME_STR");
      addParameterNames("PRINT_TO_DISK_SEPARATE?", "PRINT_TO_DISK_SEPARATE?");
      addParameterNames("COMPRESS_LINE_SPACING?", "COMPRESS_LINE_SPACING?");
      addParameterNames("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?", "NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?");
      addParameterNames("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?", "NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?");
      addParameterNames("HORIZONTAL_PEL", "HORIZONTAL_PEL");
      addParameterNames("VERTICAL_PEL", "VERTICAL_PEL");

      // Upper bounds are stored as strings and looked up by internal name in getParameterIntLimit.
      parameterLimits.put("maxLinesPerPage", "255");
      parameterLimits.put("maxCharsPerLine", "255");
   }

   // The order of these method calls is important.
   public void setCodePage(CodePage hostDefinedCodepage)
   {
      // The translation must come first, because substitutions match against the single bytes it
      // writes. Assignments then overwrite chosen slots, property values override parameters, and
      // defaults last fill only keys that are still unset.
      initializeEbcdicAsciiTranslationTable(hostDefinedCodepage);
      performCharacterSubstitutions();
      performEbcdicAssignments();
      restoreOperatorOverloads();
      setDefaultParameters();
   }

   private void restoreOperatorOverloads()
   {
      // With no properties set, for example after deserialization left the transient field null,
      // no overrides are applied.
      if (properties == null || propertyNames == null)
         return;
      for (int i = 0; i < propertyNames.size(); i++)
      {
         String name = (String) propertyNames.elementAt(i);
         String value = properties.getProperty(name);
         if (value != null)
            setParameter(normalizeName(name), value);
      }
   }

   public void setPropertyNamesVector(Vector vect)
   {
      propertyNames = vect;
   }

   // Fills command entries 64..255 with the code page's translation of each host byte.
   private void initializeEbcdicAsciiTranslationTable(CodePage hostDefinedCodepage)
   {
      // With a null code page, slots 64..255 keep whatever they held.
      if (hostDefinedCodepage != null)
      {
         byte[] convArray;
         {
            // 1) Construct an array of the host byte values 64..255.
            convArray = new byte[256 - 64];

            for (int i = 0; i < convArray.length; i++)
               convArray[i] = (byte)(i + 64);

            // 2) Convert host values to PC values
            hostDefinedCodepage.convBuffH2P(convArray, 0, convArray.length);

            // 3) Set commands to the converted value.
            for (int i = 0; i < convArray.length; i++)
            {
               byte[] tmp = new byte[1];
               // A converted 0 is stored as 45 and a converted 127 as 32; other values are stored
               // unchanged. Entry i lands in slot i + 64, so host byte 64 fills slot 64.
               tmp[0] = (convArray[i] == 0) ? (byte) 45 :
                        ((convArray[i] == 127) ? (byte) 32 : convArray[i]);
               setCmd((i + 64), tmp);
            }
         }
      }
   }

   private void performEbcdicAssignments()
   {
      // Applied in insertion order, so a later assignment to the same slot overwrites an earlier
      // one.
      int size = ebcdicAssignments.size();
      for (int i = 0; i < size; i++)
      {
         int index = ((Integer) ebcdicAssignmentsIndex.elementAt(i)).intValue();
         // For example, index 10 lands in slot 442. The largest shifted index is 63, which lands
         // in slot 495, still within the 518 slots.
         if (index < 64)                  // Indexes below 64 are moved to the
            index += 432;                 // formatted print command area.
         setCmd(index, ((byte[]) ebcdicAssignments.elementAt(i)));
      }
   }

   public void setVersion(String version)
   {
      PDTObjects.setElementAt(version, 0);
   }

   /**
    * The Integer is the byte value to look for; newByte is the command that replaces a matching
    * single-byte slot.
    */
   public void setCharacterSubstitution(Integer oldbyte, byte[] newByte)
   {
      characterSubstitutionsIndex.addElement(oldbyte);
      characterSubstitutions.addElement(newByte);
   }

   // changed[] is used to make sure we only change a single ebcdic character position once.
   // It needs to be 192 long.
   private void performCharacterSubstitutions()
   {
      // Flags cover slots 64..255, and flag k belongs to slot k + 64.
      changed = new boolean[256 - 64];
      for (int i = 0; i < changed.length; i++)
         changed[i] = false;

      int size = characterSubstitutions.size();
      for (int i = 0; i < size; i++)
      {
         try
         {
            byte[] oldVal = (byte[]) characterSubstitutions.elementAt(i);
            // Despite its name, this is the first byte of the replacement. When it equals the
            // target, the pair would change nothing and is skipped; an empty replacement throws
            // here and is printed, and the loop goes on.
            int old = (0xff & oldVal[0]);
            Integer replace = ((Integer) characterSubstitutionsIndex.elementAt(i));
            if (old != replace.intValue())
            {
               // Every translated slot is scanned, so one substitution may replace several slots
               // that hold the same byte.
               for (int j = 64; j < 256; j++)
                  replaceIfTarget(j, replace, oldVal);
            }
         } catch (Exception e)
         {
            e.printStackTrace();
         }
      }

      changed = new boolean[0];              // It won't be needed again - reclaim the memory.
   }

   // Replace the oldcmd with the newcmd.
   // Do not do the replacement more than once.
   private void replaceIfTarget(int i, Integer oldcmd, byte[] newcmd)
   {
      if (!changed[i - 64])
      {

         // byteValue keeps only the low 8 bits, so a target of 0xC1 matches a stored byte of -63.
         byte tmp = oldcmd.byteValue();
         byte[] oldVal = getCmd(i);

         // Only one-byte commands are matched. Marking a slot means a later substitution cannot
         // act on an earlier substitution's output: if 0x41 becomes {0x42}, a later 0x42 to {0x43}
         // will not touch that slot.
         if (oldVal != null && oldVal.length == 1 && oldVal[0] == tmp)
         {                           // Replace
            setCmd(i, newcmd);
            changed[i - 64] = true;
         }
      }
   }

   public void setEbcdicAssignment(Integer ebcIndex, byte[] asciiVal)
   {
      ebcdicAssignmentsIndex.addElement(ebcIndex);
      ebcdicAssignments.addElement(asciiVal);
   }

   public void setCmd(int cmdNum, byte[] value)
   {
      try
      {
         // An index outside 0..517 throws, and the catch prints it and leaves the table unchanged.
         theCommands.setElementAt(value, cmdNum);

      } catch (Exception e)
      {
         e.printStackTrace();
      }
   }

   public byte[] getCmd(int cmdNum)
   {
      // Unlike setCmd, an out-of-range index throws to the caller.
      return (byte[]) theCommands.elementAt(cmdNum);
   }

   // Returns the size in bytes of the given command.
   public int getCmdSize(int cmdNum)
   {
      // An empty slot reports size 0, the same as a zero-length command.
      byte[] byteArray = (byte[]) theCommands.elementAt(cmdNum);
      if (byteArray != null)
         return byteArray.length;
      return 0;
   }

   public byte getCmdAttributes(int cmdNum)
   {
      return theAttributes[cmdNum];
   }

   public void setCmdAttributes(int cmdNum, byte val)
   {
      theAttributes[cmdNum] = val;
   }

   /**
    * Registers both directions in the static maps; the calls affect every instance.
    */
   public static void addParameterNames(String guiName, String internalName)
   {
      propertiesNames.put(guiName, internalName);
      parameterNames.put(internalName, guiName);
   }

   public void setParameter(String key, String value)
   {
      // Stored under the key exactly as given; setIntParameter and setBooleanParameter do the
      // same.
      theParameters.put(key, value);
      if (bCompileMode)       // When in compile or decompile
      {
         if (propertiesNames.containsKey(key)) // mode, try and set the
         {                                     // matching properties.
         }
      }
   }

   public void setIntParameter(String key, int i)
   {
      theParameters.put(key, String.valueOf(i));
   }

   public void setBooleanParameter(String key, boolean val)
   {
      theParameters.put(key, String.valueOf(val));
   }

   public boolean getBooleanParameter(String key)
   {
      normalizeName(key);
      String param = getParameter(key);
      if (param == null)
         return false;
      // Matches only these seven spellings exactly; values like "on" or "Y" read as false.
      if (param.equals("1") |
            param.equals("true") |
            param.equals("Yes") |
            param.equals("YES") |
            param.equals("yes") |
            param.equals("TRUE") |
            param.equals("True"))

      {
         return true;
      }
      return false;
   }

   public int getIntParameter(String key)
   {
      key = normalizeName(key);
      String val = getParameter(key);
      if (val == null)
         return 0;

      String noLeadingZerosVal = removeLeadingZeros(val);
      // A value that is not an integer throws NumberFormatException. Stripping turns "0066" into
      // "66" and "000" into "0"; a negative value keeps its sign.
      return Integer.valueOf(noLeadingZerosVal).intValue();
   }

   private String removeLeadingZeros(String val)
   {
      String returnVal = val;

      // The length check keeps the final character, so an all-zero string reduces to "0" rather
      // than "".
      while (returnVal.startsWith("0") && returnVal.length() > 1)
         returnVal = returnVal.substring(1);

      return returnVal;
   }

   public byte getByteCommand(int index)
   {
      // Throws if the slot is null or its command is empty.
      return getCmd(index)[0];
   }

   public boolean getBooleanCommand(int index)
   {
      byte[] value = getCmd(index);
      // The byte is signed, so a first byte of 0x80..0xFF reads as false, as does 0.
      if (value == null || value[0] <= 0)
         return false;
      return true;
   }

   public String getParameter(String key)
   {
      key = normalizeName(key);
      return (String) theParameters.get(key);
   }

   public String getPDTVersion()
   {
      return (String) PDTObjects.elementAt(0);
   }

   public Vector extendedFunction(int functionNumber, Vector parms)
   {
      Vector result = new Vector();
      return result;
   }

   public void setCompileMode()
   {
      bCompileMode = true;
   }

   public void resetCompileMode()
   {
      bCompileMode = false;
   }

   private String normalizeName(String name)
   {
      // Unregistered names pass through unchanged. For example, "charsPerInch" resolves to
      // "DEFAULT_CPI?".
      String temp = (String) parameterNames.get(name);
      if (temp == null)
         temp = name;
      return temp;
   }

   public void savePDT(String fileName) throws java.io.IOException
   {
      // Produces the gzip-wrapped serialized form that deSerialize reads; closing the gzip stream
      // writes its trailer.
      GZIPOutputStream I = new GZIPOutputStream(new FileOutputStream(fileName));
      ObjectOutput opt = new ObjectOutputStream(I);
      opt.writeObject(this);
      I.close();
   }

   private void writeObject(ObjectOutputStream I) throws java.io.IOException
   {
      I.defaultWriteObject();
   }

   private void readObject(ObjectInputStream I) throws Exception
   {
      // Default serialization leaves every transient field at its default, so properties, the code
      // page and the log object are null and compile mode is off.
      I.defaultReadObject();
   }

   private void setDefaultParameters()
   {
      // Each entry is set only when the normalized key has no value. "printNullsAsSpaces" resolves
      // to "OVERRIDE_FORMATTED_PRINT?", which is already set to "true" a few lines earlier, so
      // that entry adds nothing.
      setParamToDefaultIfNull("TRACTOR?", "false");
      setParamToDefaultIfNull("SEND_SENSE_CODE?", "true");
      setParamToDefaultIfNull("PRINTER_FONT_CODE_PAGE", "850");
      setParamToDefaultIfNull("INHERIT_PARAMETERS?", "false");
      setParamToDefaultIfNull("IGNORE_ATTRIBUTES?", "false");
      setParamToDefaultIfNull("DRAW_FIELD_ATTRIBUTE_BYTE_STR", "0");
      setParamToDefaultIfNull("PRINT_TO_DISK_SEPARATE?", "false");
      setParamToDefaultIfNull("FORM_FEED_TAKES_POSITION?", "true");
      setParamToDefaultIfNull("IGNORE_FORM_FEED_AT_FIRST_POS?", "false");
      setParamToDefaultIfNull("FORM_FEED_ANY_POSITION?", "false");
      setParamToDefaultIfNull("FORM_FEED_AT_END_OF_JOB?", "false");
      setParamToDefaultIfNull("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?", "false");
      setParamToDefaultIfNull("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?", "false");
      setParamToDefaultIfNull("OVERRIDE_FORMATTED_PRINT?", "true");
      setParamToDefaultIfNull("COMPRESS_LINE_SPACING?", "false");
      setParamToDefaultIfNull("DEFAULT_LPI?", "6");
      setParamToDefaultIfNull("DEFAULT_CPI?", "10");
      setParamToDefaultIfNull("MAXIMUM_PRINT_POSITION", "132");
      setParamToDefaultIfNull("MAXIMUM_PAGE_LENGTH", "66");
      setParamToDefaultIfNull("suppressNullLines", "false");
      setParamToDefaultIfNull("printNullsAsSpaces", "true");
      setParamToDefaultIfNull("printerFontCodePage", "850");
   }

   private void setParamToDefaultIfNull(String paramName, String defaultSetting)
   {
      if (getParameter(paramName) == null)
         setParameter(paramName, defaultSetting);
   }

   public void print()
   {
      printVersion();
      printParameters();
      printCommandTable();
   }

   public void printVersion()
   {
      // Output needs a trace level of at least 3 and a log object, as in the other print methods.
      if (traceLevel >= 3 && logRASObj != null)
         logRASObj.traceMessage("PDT Version: " + getPDTVersion());
   }

   public void printParameters()
   {
      if (traceLevel >= 3 && logRASObj != null)
      {
         logRASObj.traceMessage("***********************************************************************");
         logRASObj.traceMessage("The following is a list of all parameters defined for this PDT object");
         logRASObj.traceMessage("***********************************************************************");
         Enumeration keys = theParameters.keys();
         while (keys.hasMoreElements())
         {
            String key = (String) keys.nextElement();
            logRASObj.traceMessage(key + ": " + getParameter(key));
         }
      }
   }

   public void printCommandTable()
   {
      if (traceLevel >= 3 && logRASObj != null)
      {
         logRASObj.traceMessage("***********************************************************************");
         logRASObj.traceMessage("The following is a list of all commands defined for this PDT object");
         logRASObj.traceMessage("***********************************************************************");

         for (int i = 0; i < theCommands.size(); i++)
         {

            StringBuffer sb = new StringBuffer("Command Index: " + Integer.toHexString(i) + "  ");
            byte[] output = getCmd(i);

            if (output != null)
            {
               for (int k = 0; k < output.length; k++)
               {
                  // Each byte is masked to 0..255 and shown as two hex digits, so 0x0A prints as "
                  // 0a".
                  int M = (0x000000FF & ((int) output[k]));
                  sb.append((M < 16 ? " 0" : " ") + Integer.toHexString(M));
               }
               sb.append(" ");
               byte attribute = getCmdAttributes(i);
               // Only non-zero attributes are shown, printed in signed decimal.
               if (attribute != 0x00)
                  sb.append("     ATTRIBUTE: " + attribute);
            }
            else
               sb.append(" -Null-");

            logRASObj.traceMessage(sb.toString());
         }
         logRASObj.traceMessage("*************************END OF PDT***********************************");
      }
   }

   public int getParameterIntLimit(String key)
   {
      // The lookup uses the raw key, so only the internal names "maxLinesPerPage" and
      // "maxCharsPerLine" return 255; any other key returns -1.
      String limit = (String) parameterLimits.get(key);
      if (limit != null)
         return new Integer(limit).intValue();
      else
         return -1;
   }

   private void printByteArray(byte[] buff)
   {
   }

   public static void setTraceLevel(int level)
   {
      traceLevel = level;
      // The static level is shared by every instance; trace is true at level 1 or above.
      trace = (level >= 1 ? true : false);
   }

   public void setECLLog(ECLLogInterface obj)
   {
      logRASObj = obj;
   }

   static Class loadClass(String name)
   {
      try
      {
         return Class.forName(name);
      } catch (ClassNotFoundException _e)
      {
         // Turns the checked exception into an Error, so deSerialize's catch for Exception does
         // not catch it.
         throw new NoClassDefFoundError(_e.getMessage());
      }
   }


   /**
    * Lazily cached Class used for resource lookup, filled on the first call to deSerialize.
    */
   static Class pdtClass;

}
