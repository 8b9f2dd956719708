/*
 * Holds string settings in a Properties table together with a name, a type, an optional file and
 * two flags, loaded and updated. load reads entries from the file given at construction or, when
 * there is none, from the topology interface's getFile using the name and type. It marks the set
 * loaded only after the read succeeds. The typed setters, removeAll, replace and merge mark the
 * set updated. save writes the whole table through the topology interface's writeFile and clears
 * that flag only after the write returns; conditionallySave skips the write when nothing has
 * changed. Each typed getter reads a trimmed string and supplies its default in text form when the
 * key is absent.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

public class IhsDemoProperties extends Properties implements Cloneable
{

   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Co.\nAll rights reserved";

   private static final String CLASS_NAME = "IhsDemoProperties";

  /*
   * RAS Information ---------------------------------------------------------
   */
   private static final String RAScon =
      CLASS_NAME + ":" + CLASS_NAME + "()";

   /**
    * Each of these labels names a constructor or method in the IhsRAS trace calls, which run only
    * when tracing is on.
    */
   private static final String RASconN =
      CLASS_NAME + ":" + CLASS_NAME + "(name)";

   private static final String RASconNT =
      CLASS_NAME + ":" + CLASS_NAME + "(name,type)";

   private static final String RASconP =
      CLASS_NAME + ":" + CLASS_NAME + "(prop)";

   private static final String RASconF =
      CLASS_NAME + ":" + CLASS_NAME + "(file)";

   private static final String RASclone =
      CLASS_NAME + ":" + "clone";

   /**
    * The name-only constructor uses this type; load and save hand the type to the topology
    * interface together with the name.
    */
   public final static String DEFAULT_TYPE = "settings";

   private static final String RASload =
      CLASS_NAME + ":" + "load";

   private static final String RASmerge =
      CLASS_NAME + ":" + "merge" + "(" + CLASS_NAME + ")";

   private final static String RASsave =
      CLASS_NAME + ":" + "save(cur)";

   private final static String RASsSave =
      CLASS_NAME + ":" + "save(specific)";

   private final static String RAScSave =
      CLASS_NAME + ":" + "conditionallySave";

   private final static String RASnum =
      CLASS_NAME + ":" + "getNumeric";

   private final static String RASnumR =
      CLASS_NAME + ":" + "getNumeric(range)";

   private final static String RAScolor =
      CLASS_NAME + ":" + "getColor";

   private final static String RASremAll =
      CLASS_NAME + ":" + "removeAll";

   private final static String RASrep =
      CLASS_NAME + ":" + "replace";

  /*
   * Data --------------------------------------------------------------------
   */
   private String name_ = "?";

   private String type_ = "?";

   /**
    * Set to false at the start of each load(String) and to true only after a read finishes, so a
    * failed load leaves it false.
    */
   private boolean loaded_ = false;

   /**
    * Set by every mutator in this class. It is cleared on a clone and after a successful save, and
    * conditionallySave depends on it.
    */
   private boolean updated_ = false;

   /**
    * When this is non-null, load(String) reads from this file and ignores its name argument, but
    * save still writes through the topology interface.
    */
   private File file_ = null;

   public IhsDemoProperties()
   {
      // Goes through the Properties constructor, so this instance gets an empty defaults table,
      // the RASconP label as both name and type, and loaded set to true.
      this(new Properties());
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RAScon, this.toString());
      }
   }

   public IhsDemoProperties(File file)
   {
      file_ = file;
      // The absolute path becomes the name, and save passes it to writeFile along with the empty
      // type.
      name_ = file.getAbsolutePath();
      type_ = "";
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconF, this.toString());
      }
   }

   public IhsDemoProperties(String name)
   {
      this(name, DEFAULT_TYPE);
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconN, this.toString());
      }
   }

   public IhsDemoProperties(String name, String type)
   {
      name_ = name;
      type_ = type;
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconNT, this.toString());
      }
   }

   public IhsDemoProperties(Properties properties)
   {
      // The given table becomes the defaults that getProperty falls back to; its entries are not
      // copied. keys(), size() and a merge or replace that reads from this set do not see them.
      super(properties);
      // Name and type become the trace label, so a later load or save uses that text as the
      // setting name.
      type_ = RASconP;
      name_ = RASconP;
      // No read happens here, yet the set reports itself as loaded.
      setLoaded(true);//be sure to notify caller
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASconP, this.toString());
      }
   }

   private final void clearUpdated()
   {
      updated_ = false;
   }

   public Object clone()
   {
      IhsDemoProperties settings = (IhsDemoProperties)super.clone();
      // The superclass clone copies the entries and this object's fields. Only the copy's updated
      // flag is reset, so conditionallySave does not write a fresh clone until it changes.
      settings.clearUpdated();
      if (IhsRAS.traceOn(256, 16))
      {
         IhsRAS.methodEntryExit(RASclone, this.toString());
      }
      return(settings);
   }

   public void conditionallySave(String errName) throws IhsServerEx
   {

      boolean tracing = IhsRAS.traceOn(256, 2);
      long XQ0 = tracing ? IhsRAS.methodEntry(RAScSave, this.toString(), errName) : 0;

    // Saves the data if it was updated

      if (isUpdated())
      {
         save(errName);
      }

      if (tracing)
      {
         IhsRAS.methodExit(RAScSave, XQ0, this.toString());
      }
   }

   // -------------------------------------------------------------------------
   // Gets Boolean from a setting.
   //
   // -------------------------------------------------------------------------
   public boolean getBoolean(String keyName, boolean defaultValue)
   {
      // Boolean.valueOf gives true only for "true" in any letter case, so a stored "yes" or "1"
      // reads as false even when the default is true. The default matters only when the key is
      // absent.
      return(Boolean.valueOf(this.getString(keyName,
                                            String.valueOf(defaultValue))).
             booleanValue());
   }

   // -------------------------------------------------------------------------
   // Gets Color from a setting.
   //
   // -------------------------------------------------------------------------
   public Color getColor(String keyName, Color defaultValue)
   {
      // The default is encoded to text for the missing-key case and is also passed to decode as
      // its fallback.
      return(IhsColor.decode(this.getString(keyName, IhsColor.encode(defaultValue)), defaultValue));
   }

   public final String getName()
   {
      return(name_);
   }

   // -------------------------------------------------------------------------
   // Get Numeric from a setting.
   //
   // -------------------------------------------------------------------------
   public int getNumeric(String keyName, int defaultValue)
   {
      // The default is used twice: as text when the key is absent, and as the fallback that
      // IhsNumeric.parse receives.
      return(IhsNumeric.parse(this.getString(keyName, String.valueOf(defaultValue)), defaultValue));
   }

   // -------------------------------------------------------------------------
   // Gets numeric from a setting, and ranges it.
   //
   // -------------------------------------------------------------------------
   public int getNumeric(String keyName, int defValue, int minValue, int maxValue)
   {
      return(IhsNumeric.parse(this.getString(keyName, String.valueOf(defValue)), defValue, minValue, maxValue));
   }

   public String getString(String keyName, String defVal)
   {
      // getProperty also searches the defaults table. The result is trimmed, so "  12 " reads as
      // "12".
      return(getProperty(keyName, defVal).trim());
   }

   public final String getType()
   {
      return(type_);
   }

   public final boolean isLoaded()
   {
      return(loaded_);
   }

   public final boolean isUpdated()
   {
      return(updated_);
   }

   public void load() throws IhsServerEx
   {
      try
      {
         load(getName());
      }
      catch (Exception err)
      {
         // The inner load already throws IhsServerEx. Every exception here, that one included, is
         // wrapped again with code 5 and this set's name and type.
         throw new IhsServerEx(5, getName(), getType(), err.toString());
      }
   }

   public void load(String settingName) throws IhsServerEx
   {
      boolean trace04common = IhsRAS.traceOn(256, 2);
      boolean trace04details = IhsRAS.traceOn(256, 32);

      long XQ0 = trace04common ? IhsRAS.methodEntry(RASload, this.toString()) : 0;

      InputStream oStream = null;

      setLoaded(false);
      try
      {
         if (file_ == null)
         {
            if (trace04details)
            {
               IhsRAS.trace(RASload, "Attempting to load: ", getType(), settingName);
            }
            // Without a file, the stream comes from the topology interface, looked up by the
            // setting name and this set's type.
            oStream = IhsTopologyInterface.getTopologyInterface().getFile(settingName, getType());
         }
         else
         {
            oStream = new FileInputStream(file_);
         }
         // Properties.load adds entries and overwrites matching keys without clearing the table
         // first, so entries read earlier are kept. Loading does not mark the set updated.
         load(oStream);
         setLoaded(true);//be sure to notify caller
      }
      catch (Exception err)
      {
         if (trace04details)
         {
            IhsRAS.trace(RASload, settingName, getType(), err.toString());
         }
         // Any failure in lookup, opening or parsing becomes IhsServerEx code 5 and names the
         // setting that was tried.
         throw new IhsServerEx(5, settingName, getType(), err.toString());
      }
      finally
      {
         // The stream is closed whether or not loading worked, and a close failure is ignored so
         // it cannot hide the load result.
         if (oStream != null)
         {
            try
            {
               oStream.close();
            }
            catch (Exception ignore) {}
         }
      }

      if (trace04common)
      {
         IhsRAS.methodExit(RASload, XQ0, this.toString());
      }
   }

   public void loadNLS() throws IhsServerEx
   {
      // country holds the language code and modifier holds the country code, so an English US
      // locale gives "_en" and "_US".
      String country = "_" + Locale.getDefault().getLanguage();
      String modifier = "_" + Locale.getDefault().getCountry();
      String baseFileName = getName();
      String suffix = "";
      InputStream stream = null;

      // The suffix is the text from the first ".properties" onward. Example: name "ui.properties"
      // with locale en_US tries "ui_en_US.properties", then "ui_en.properties", then
      // "ui.properties"; the name "ui" tries "ui_en_US", "ui_en", then "ui".
      if (baseFileName.indexOf(".properties") != -1)
      {
         suffix =
            baseFileName.substring(baseFileName.indexOf(".properties"));
         baseFileName =
            baseFileName.substring(0, baseFileName.indexOf(".properties"));
      }

      // First, try to load the file with country and language modifiers
      try
      {
         load(baseFileName + country + modifier + suffix);
      }
      catch (Exception e)
      {
         try
         {
            // Second, try to load the file with language modifiers
            load(baseFileName + country + suffix);
         }
         catch (Exception e1)
         {
            // Last, use the original filename
            try
            {
               load(baseFileName + suffix);
            }
            catch (Exception e2)
            {
               // Only the last attempt's error is reported, and it carries the original name
               // rather than the names tried. When file_ is set, all three attempts read that same
               // file.
               throw (new IhsServerEx(5,
                                      getName(),
                                      getType(),
                                      e2.toString()));
            }
         }
      }
   }

   // -------------------------------------------------------------------------
   // Copies every property of the given set into this one, replacing
   // existing values with the same key.
   //
   // -------------------------------------------------------------------------
   public IhsDemoProperties merge(IhsDemoProperties targetSet)
   {
      boolean trace = IhsRAS.traceOn(256, 2);
      long entryTime = trace ? IhsRAS.methodEntry(RASmerge, this.toString()) : 0;

      // keys() lists only the source's own entries, not its defaults. Values pass through
      // setString, so they are trimmed and each one marks this set updated; an empty source leaves
      // the flag unchanged.
      for (Enumeration prop = targetSet.keys(); prop.hasMoreElements();)
      {

         String key = (String)prop.nextElement();
         String value = targetSet.getProperty(key);

         // To ensure the updated flag is set
         setString(key, value);
      }

      if (trace)
      {
         IhsRAS.methodExit(RASmerge, entryTime, this.toString());
      }

      return(this);
   }

   // -------------------------------------------------------------------------
   // Removes all elements.
   //
   // -------------------------------------------------------------------------
   public synchronized IhsDemoProperties removeAll()
   {

      boolean trace04common = IhsRAS.traceOn(256, 2);
      long XQ0 = trace04common ? IhsRAS.methodEntry(RASremAll, this.toString()) : 0;

      // clear() removes own entries only and leaves any defaults table in place. The set is marked
      // updated even if it was already empty.
      this.clear();
      setUpdated();

      if (trace04common)
      {
         IhsRAS.methodExit(RASremAll, XQ0, this.toString());
      }

      return(this);
   }

   // -------------------------------------------------------------------------
   // Replace the contents with those of the input parameter
   //
   // -------------------------------------------------------------------------
   public synchronized IhsDemoProperties replace(Properties prop)
   {

      boolean trace04common = IhsRAS.traceOn(256, 2);
      long XQ0 = trace04common ? IhsRAS.methodEntry(RASrep, this.toString()) : 0;

      // removeAll is also synchronized on this object, so calling it here re-enters the same lock.
      removeAll();

      for (Enumeration names = prop.keys(); names.hasMoreElements();)
      {
         String key = (String)names.nextElement();
         String value = prop.getProperty(key);
         // Null values are skipped
         if (value != null)
         {
            // super.put stores the value as given, without the trimming that setString applies.
            super.put(key, value);
         }
      }

      // To ensure the updated flag is set
      setUpdated();

      if (trace04common)
      {
         IhsRAS.methodExit(RASrep, XQ0, this.toString());
      }

      return(this);
   }

   public void save(String titleHint) throws IhsServerEx
   {
      boolean trace04common = IhsRAS.traceOn(256, 2);

      long XQ0 = trace04common ? IhsRAS.methodEntry(RASsave, this.toString(), titleHint) : 0;

      save(getName(), getType(), titleHint);

      if (trace04common)
      {
         IhsRAS.methodExit(RASsave, XQ0, this.toString());
      }
   }

   public void save(String name, String type, String titleHint) throws IhsServerEx
   {
      boolean trace04common = IhsRAS.traceOn(256, 2);
      long XQ0 = trace04common ? IhsRAS.methodEntry(RASsSave, this.toString(), name, type, titleHint) : 0;

      try
      {
         // Properties.save first writes the whole table to memory, with the hint as the header
         // comment, and the bytes are then handed to writeFile as a stream. 30000 is only the
         // starting buffer capacity.
         ByteArrayOutputStream stream = new ByteArrayOutputStream(30000);
         save(stream, titleHint);
         IhsTopologyInterface.getTopologyInterface().writeFile(name, type, new ByteArrayInputStream(stream.toByteArray()));
         stream.close();
         // The flag is cleared only after writeFile returns, so a failed write leaves the set
         // marked updated. Saving under another name also clears this set's flag.
         clearUpdated();//writing to file completed
      }
      catch (Exception err)
      {
         // The error log uses this set's name and type, while the thrown IhsServerEx, code 7,
         // carries the name and type that were written to.
         IhsRAS.error(RASsave, getName(), getType(), titleHint, err.toString());
         throw new IhsServerEx(7, name, type, titleHint, err.toString());
      }

      if (trace04common)
      {
         IhsRAS.methodExit(RASsSave, XQ0, this.toString());
      }
   }

   // -------------------------------------------------------------------------
   // Sets a Boolean value.
   //
   // -------------------------------------------------------------------------
   public IhsDemoProperties setBoolean(String keyName, boolean value)
   {
      // Stored as "true" or "false", which getBoolean reads back.
      put(keyName, String.valueOf(value));
      setUpdated();
      return(this);
   }

   // -------------------------------------------------------------------------
   // Sets a Color value.
   //
   // -------------------------------------------------------------------------
   public IhsDemoProperties setColor(String keyName, Color value)
   {
      put(keyName, IhsColor.encode(value));
      setUpdated();
      return(this);
   }

   // -------------------------------------------------------------------------
   // Set Numeric string in Decimal format to Properties
   //
   // -------------------------------------------------------------------------
   public IhsDemoProperties setDecimal(String keyName, int value)
   {
      put(keyName, String.valueOf(value));
      setUpdated();
      return(this);
   }

   // -------------------------------------------------------------------------
   // Set Numeric in Hexadecimal format to Properties
   //
   // -------------------------------------------------------------------------
   public IhsDemoProperties setHexadecimal(String keyName, int value)
   {
      // Written as lowercase hex with a 0x prefix: 255 becomes "0xff", and -1 becomes "0xffffffff"
      // because toHexString uses the unsigned two's-complement form.
      put(keyName, "0x" + Integer.toHexString(value));
      setUpdated();
      return(this);
   }

   private final void setLoaded(boolean loaded)
   {
      loaded_ = loaded;
   }

   public IhsDemoProperties setString(String keyName, String value)
   {
      // The value is trimmed before it is stored, which matches the trimming that getString
      // applies on read.
      put(keyName, value.trim());
      setUpdated();
      return(this);
   }

   private final void setUpdated()
   {
      updated_ = true;
   }

   public String toString()
   {

      StringBuffer sb = new StringBuffer(300);
      // The keys count covers this table's own entries only, not a defaults table.
      sb.append(CLASS_NAME).append("[").
      append("name=").append("'").append(getName()).append("'").
      append(",").
      append("type=").append("'").append(getType()).append("'").
      append(",").
      append("loaded?=").append(isLoaded()).
      append(",").
      append("updated?=").append(isUpdated()).
      append(",").
      append("keys=").append(this.size()).
      append(",").
      append("file=").append(IhsRAS.toString(file_)).
      append("]");

      return(new String(sb));
   }
}
