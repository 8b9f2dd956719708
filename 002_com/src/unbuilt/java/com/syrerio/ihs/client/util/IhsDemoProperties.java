/*
 * Holds string settings in a Properties table tied to a name and a type, reading them from a local
 * file or from the topology interface and writing them back through the topology interface. Typed
 * getters and setters store booleans, colors and numbers as strings. Each typed setter, removeAll
 * and replace set updated_; conditionallySave checks that flag and a successful save clears it.
 * load clears loaded_ before reading and sets it again only once the stream has been read, so
 * after a load call isLoaded tells whether it succeeded. loadNLS tries locale-suffixed names
 * before the plain one.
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

/**
 * <P>Properties class with file information
 */
public class IhsDemoProperties
  extends Properties
  implements Cloneable
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property of Example Vendor\n5697-ENV\n(c)Example Vendor 1997,2002"
      +
    "\nAll rights reserved";

  private static final String CLASS_NAME = "IhsDemoProperties";

  // trace names for constructors
  private static final String RAScon =
    CLASS_NAME + ":IhsDemoProperties()"; // constructor

  private static final String RASconN =
    CLASS_NAME + ":IhsDemoProperties(name)"; // constructor

  private static final String RASconNT =
    CLASS_NAME + ":IhsDemoProperties(name,type)"; // constructor

  private static final String RASconP =
    CLASS_NAME + ":IhsDemoProperties(prop)"; // constructor

  private static final String RASconF =
    CLASS_NAME + ":IhsDemoProperties(file)"; // constructor

  private static final String RASclone =
    CLASS_NAME + ":clone";


  // type used when none is given
  public static final String DEFAULT_TYPE = "settings";

  // trace names for methods
  private static final String RASload =
    CLASS_NAME + ":load";

  private static final String RASmerge =
    CLASS_NAME + ":merge(IhsDemoProperties)";

  private static final String RASsave =
    CLASS_NAME + ":save(cur)";

  private static final String RASsSave =
    CLASS_NAME + ":save(specific)";

  private static final String RAScSave =
    CLASS_NAME + ":conditionallySave";

  private static final String RASnum =
    CLASS_NAME + ":getNumeric";
 
  private static final String RASnumR =
    CLASS_NAME + ":getNumeric(range)";

  private static final String RAScolor =
    CLASS_NAME + ":getColor";

  private static final String RASremAll =
    CLASS_NAME + ":removeAll";

  private static final String RASrep =
    CLASS_NAME + ":replace";


  /**
   * Identifies the resource for load and save, and is the absolute path when built from a File;
   * "?" stays only if a constructor leaves it unset.
   */
  private String name_ = "?";

  private String type_ = "?";

  /**
   * Cleared at the start of every load(name) and set only after a full read, so a failed load
   * leaves it false; the Properties constructor sets it directly.
   */
  private boolean loaded_ = false;

  private boolean updated_ = false;

  /**
   * When non-null, load(name) reads this file and ignores the name argument, while save still
   * writes through the topology interface.
   */
  private File file_ = null;

  public IhsDemoProperties()
  {
    // Delegating to the Properties constructor gives an empty default table and marks the object
    // as loaded.
    this(new Properties());
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RAScon, toString());
  }

  public IhsDemoProperties(File file)
  {
    file_ = file;
    name_ = file.getAbsolutePath();
    type_ = "";
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconF, toString());
  }

  public IhsDemoProperties(String name)
  {
    this(name, DEFAULT_TYPE);
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconN, toString());
  }

  public IhsDemoProperties(String name, String type)
  {
    name_ = name;
    type_ = type;
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconNT, toString());
  }

  public IhsDemoProperties(Properties another)
  {
    // The Properties superclass keeps another as its defaults rather than its own entries, so
    // getProperty falls back to it while keys(), size() and clear() see only entries added later.
    super(another);
    name_ = type_ = RASconP;
    setLoaded(true);
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASconP, toString());
  }

  private final void clearUpdated()
  {
    updated_ = false;
  }

  public Object clone()
  {
    IhsDemoProperties cloned = (IhsDemoProperties) super.clone();
    // A fresh copy starts with no pending changes, so conditionallySave on the clone writes
    // nothing until it is modified.
    cloned.clearUpdated();
    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RASclone, toString());
    return cloned;
  }

  /**
   * Save this object in its type_:name if isUpdated()
   */
  public void conditionallySave(String timeStamp) throws IhsServerEx
  {
    boolean rasEnabled;
    long inAt = 0;
    rasEnabled = IhsRAS.traceOn(256, 2);
    if (rasEnabled)
      inAt = IhsRAS.methodEntry(RAScSave, toString() , timeStamp);
    // Saving only when a setter or bulk change has run since the last successful save avoids
    // rewriting unchanged settings.
    if (isUpdated())
    {
      save(timeStamp);
    }
    if (rasEnabled)
      IhsRAS.methodExit(RAScSave, inAt, toString());
  }
  
  /** lookup encoded boolean */
  public boolean getBoolean(String parm, boolean defaultVal)
  {
    // Boolean.valueOf yields true only for "true" in any case, so a stored "yes" reads as false
    // even when defaultVal is true.
    String s = getString(parm, String.valueOf(defaultVal));
    return Boolean.valueOf(s).booleanValue();
  }

  /** lookup encoded color */
  public Color getColor(String parm, Color defaultVal)
  {
    // The default is encoded the same way as setColor stores values, and decode also receives
    // defaultVal as its fallback.
    String s = getString(parm, IhsColor.encode(defaultVal));
    Color result = IhsColor.decode(s, defaultVal);
    return result;
  }

  /**
   * getName()
   * @return String the file name
   */
  public final String getName()
  {
    return name_;
  }

  /** lookup encoded numeric */
  public int getNumeric(String parm, int defaultVal)
  {
    String s = getString(parm, String.valueOf(defaultVal));
    // IhsNumeric.parse gets defaultVal as its fallback; setDecimal and setHexadecimal write the
    // formats read back here.
    return IhsNumeric.parse(s, defaultVal);
  }

  /** lookup encoded numeric in range*/
  public int getNumeric(String parm, int defaultVal, int min, int max)
  {
    String s = getString(parm, String.valueOf(defaultVal));
    return IhsNumeric.parse(s, defaultVal, min, max);
  }

  /** lookup string */
  public String getString(String parm, String defaultVal)
  {
    // defaultVal must be non-null when parm may be absent, because the result is always trimmed;
    // values found via the defaults table are trimmed too.
    String s = (String) getProperty(parm, defaultVal);
    return s.trim(); // trim whitespace if any
  }

  /**
   * getType()
   * @return String the file type
   */
  public final String getType()
  {
    return type_;
  }

  /**
   * isLoaded()
   * @return boolean true if loaded from 'filesystem'
   */
  public final boolean isLoaded()
  {
    return loaded_;
  }

  /**
   * isUpdated
   * @return boolean
   */
  public final boolean isUpdated()
  {
    return updated_;
  }

  /** Read from filesystem 'name_' */
  public void load() throws IhsServerEx
  {
    try
    {
      // Any failure, including an IhsServerEx already raised by load(name), is rethrown as an
      // IhsServerEx with code 5 and this object's name and type.
      load(getName());
    }
    catch (Exception e)
    {
      // could not find generic file
      throw new IhsServerEx(
        5,
        getName(),
        getType(),
        e.toString());
    }
  }

  /** Read from filesystem 'name' into this object */
  public void load(final String name) throws IhsServerEx
  {
    boolean rasEnabled, rasTraceEnabled;
    long inAt = 0;
    rasEnabled = IhsRAS.traceOn(256, 2);
    rasTraceEnabled = IhsRAS.traceOn(256, 32);
    if (rasEnabled)
      inAt = IhsRAS.methodEntry(RASload, toString() );
    InputStream is = null;
    // Cleared before any I/O so that an exception leaves isLoaded false.
    setLoaded(false);
    try
    {
      if (file_ == null)
      {
        if (rasTraceEnabled)
          IhsRAS.trace(RASload, "Attempting to load: ", getType(), name);
        is = IhsTopologyInterface.getTopologyInterface().getFile(name, getType());
      }
      else
      {
        is = new FileInputStream(file_);
      }
      // Properties.load adds to the entries already present and overwrites matching keys; it does
      // not clear old ones and does not touch updated_.
      load(is);
      setLoaded(true);
    }
    catch (Exception e)
    {
      if (rasTraceEnabled)
        IhsRAS.trace(RASload, name, getType(), e.toString());
      throw new IhsServerEx(
        5,
        name,
        getType(),
        e.toString());
    }
    finally
    {
      // The stream is closed on success and failure alike; errors from close are ignored so they
      // cannot hide the load result.
      if (is != null)
      {
        try
        {
          is.close();
        }
        catch (Exception e)
        {}
      }
    }
    if (rasEnabled)
      IhsRAS.methodExit(RASload, inAt, toString());
  }

  /** Read the locale-specific variant of 'name_' into this object */
  public void loadNLS() throws IhsServerEx
  {
    String nlsL = "_" + Locale.getDefault().getLanguage();
    String nlsC = "_" + Locale.getDefault().getCountry();

    String name = getName();
    String filename = null, filetype = "";

    if (name.indexOf(".properties") == -1)
    {
      filename = name;
    }
    else
    {
      // we need to strip off the .properties for the filename
      filename = name.substring(0, name.indexOf(".properties"));
      // Everything from the first ".properties" onward becomes the suffix, e.g. "msgs.properties"
      // gives filename "msgs" and filetype ".properties".
      filetype = name.substring(name.indexOf(".properties"));
    }

    // order of looking for NLS resources
    // 1. language and country
    // 2. language and no country
    // 3. no language and no country

    // first we try language and country
    try
    {
      // With locale en_US and name "msgs.properties" this tries "msgs_en_US.properties", then
      // "msgs_en.properties", then "msgs.properties"; only the last failure is reported.
      load(filename + nlsL + nlsC + filetype);
    }
    catch (Exception e)
    {
      try
      {
        load(filename + nlsL + filetype);
      }
      catch (Exception e2)
      {
        try
        {
          load(filename + filetype);
        }
        catch (Exception e3)
        {
          // could not load at all
          throw new IhsServerEx(
            5,
            name,
            getType(),
            e3.toString());
        }
      }
    }
  }

  public IhsDemoProperties merge(final IhsDemoProperties newDemoProperties)
  // merge in KV pairs from source to existing ones
  {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long inAt = 0;
    if (rasEnabled)
      inAt = IhsRAS.methodEntry(RASmerge, toString() );
    for (Enumeration e = newDemoProperties.keys(); e.hasMoreElements();)
    {
      String key = (String) e.nextElement();
      // Each copied value goes through setString, so it is trimmed and updated_ is set once any
      // key is copied; the argument's defaults table is not enumerated.
      setString(key, newDemoProperties.getProperty(key));
    }
    if (rasEnabled)
      IhsRAS.methodExit(RASmerge, inAt, toString());
    return this;
  }

  /** Remove all KV pairs */
  public synchronized IhsDemoProperties removeAll()
  {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long inAt = 0;
    if (rasEnabled)
      inAt = IhsRAS.methodEntry(RASremAll, toString() );
    // clear empties only this object's own entries; a defaults table given to the Properties
    // constructor still answers getProperty.
    clear(); // super
    // Marked updated even when the table was already empty, so a later conditionallySave writes
    // the empty result.
    setUpdated();
    if (rasEnabled)
      IhsRAS.methodExit(RASremAll, inAt, toString());
    return this;
  }

  /** Remove all present KV pairs and replace with these */
  public synchronized IhsDemoProperties replace(final Properties source)
  {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long inAt = 0;
    if (rasEnabled)
      inAt = IhsRAS.methodEntry(RASrep, toString() );
    // The nested removeAll call is allowed because both methods lock the same object and Java
    // monitors are reentrant.
    removeAll();
    for (Enumeration enumKeys = source.keys(); enumKeys.hasMoreElements();)
    {
      String key = (String) enumKeys.nextElement();
      String value = source.getProperty(key);
      // getProperty returns null for entries whose value is not a String, and those are skipped;
      // values copied here are not trimmed, unlike setString.
      if (value != null)
      {
        put(key, value);
      }
    }
    setUpdated(); // assume true
    if (rasEnabled)
      IhsRAS.methodExit(RASrep, inAt, toString());
    return this;
  }

  /** Save to filesystem as (getType(), getName()) */
  public void save(final String timeStamp) throws IhsServerEx
  {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long inAt = 0;
    if (rasEnabled)
      inAt = IhsRAS.methodEntry(RASsave, toString() , timeStamp);
    save(getName(), getType(), timeStamp);
    if (rasEnabled)
      IhsRAS.methodExit(RASsave, inAt, toString());
  }

  /** Save to filesystem as (type, name) */
  public void save(final String name, final String type, final String timeStamp)
    throws IhsServerEx
  {
    boolean rasEnabled = IhsRAS.traceOn(256, 2);
    long inAt = 0;
    if (rasEnabled)
      inAt =
        IhsRAS.methodEntry(RASsSave, toString() , name, type, timeStamp);
    try
    {
      ByteArrayOutputStream oStream = new ByteArrayOutputStream(30000);
      // Properties.save writes the entries with timeStamp as the header comment into the buffer,
      // which grows past its initial 30000 bytes as needed.
      save(oStream, timeStamp); // specific impl for Demo
      IhsTopologyInterface.getTopologyInterface().writeFile(
        name,
        type,
        new ByteArrayInputStream(oStream.toByteArray())); // Save
      oStream.close();
      // Cleared only after writeFile returns, so a failed write keeps the pending changes for a
      // later conditionallySave.
      clearUpdated();
    }
    catch (Exception e)
    {
      IhsRAS.error(RASsave, getName(), getType(), timeStamp, e.toString());
      // Save failures use code 7, and load failures use code 5.
      throw new IhsServerEx(
        7,
        name,
        type,
        timeStamp,
        e.toString());
    }
    if (rasEnabled)
      IhsRAS.methodExit(RASsSave, inAt, toString());
  }

  public IhsDemoProperties setBoolean(String parm, boolean val)
  {
    put(parm, String.valueOf(val));
    setUpdated();
    return this;
  }

  public IhsDemoProperties setColor(String parm, Color val)
  {
    put(parm, IhsColor.encode(val));
    setUpdated();
    return this;
  }

  public IhsDemoProperties setDecimal(String parm, int val)
  {
    put(parm, String.valueOf(val));
    setUpdated();
    return this;
  }

  public IhsDemoProperties setHexadecimal(String parm, int val)
  {
    // Stores the value as lowercase hex with a "0x" prefix, e.g. 255 becomes "0xff" and -1 becomes
    // "0xffffffff".
    put(parm, "0x" + Integer.toHexString(val));
    setUpdated();
    return this;
  }

  /**
   * setLoaded
   * @param loaded boolean
   */
  private final void setLoaded(boolean loaded)
  {
    loaded_ = loaded;
  }

  public IhsDemoProperties setString(String parm, String val)
  {
    // val must be non-null because it is trimmed before storing.
    put(parm, val.trim()); // trim whitespace on string
    setUpdated();
    return this;
  }

  private final void setUpdated()
  {
    updated_ = true;
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer(300);
    // keys reports size(), which counts only this object's own entries and not a defaults table.
    s.append(CLASS_NAME).append("[name='").append(getName()).append("',type='").append(getType()).append("',loaded?=").append(isLoaded()).append(",updated?=").append(isUpdated()).append(",keys=").append(size()).append(",file=").append(IhsRAS.toString(file_)).append("]");
    return new String(s);
  }
}
