package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

/**
* <p>This class provides the knowledge to deal with sets of property files
* for three purposes.</p>
* 
*/
public class IhsPropertiesSet
  {
  private static final String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n(c)IBM Corp. 1997,2002\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsPropertiesSet";

  private static final String
      RAScon  = CLASS_NAME + ":IhsPropertiesSet",
      RASsave = CLASS_NAME + ":save";

  /**
   * Slot indices into set_. DEFAULTS is the last fallback for every lookup, the CURR slots are
   * what getters, setters, list, keys and save work on, and the INIT slots keep the loaded files
   * so reset can restore them. ITEM_TOTAL sizes the array and must stay one past the highest slot.
   */
  private static final int
    ITEM_FIRST        = 0,
    ITEM_DEFAULTS     = ITEM_FIRST + 0,
    ITEM_CURR_SYSTEM  = ITEM_FIRST + 1,
    ITEM_CURR_USER    = ITEM_FIRST + 2,
    ITEM_INIT_SYSTEM  = ITEM_FIRST + 3,
    ITEM_INIT_USER    = ITEM_FIRST + 4,
    ITEM_TOTAL        = ITEM_FIRST + 5;
  
  /**
   * Both constructors fill all five slots, and every other method indexes this array without a
   * null check.
   */
  private IhsDemoProperties[] set_ = new IhsDemoProperties[ITEM_TOTAL];

  /**
   ***************************************************************************
   * Use this constructor when you have only one unique user pmr file.
   *
   * @param defaults             Defaults 
   * @param systemPmrFileName    System file PMR name
   * @param userPmrFileName      User file PMR name
   ***************************************************************************
   */
  public IhsPropertiesSet(
    IhsDemoProperties defaults, String systemPmrFileName, String userPmrFileName)
  {

  // The defaults object is held by reference, not copied; it is the object findKeyValue falls back
  // to and reset(..., false) copies from.
  set_[ITEM_FIRST + 0] = defaults;
  
  // The INIT objects are created before loading, so a file that fails to load still leaves an
  // object to clone below.
  set_[ITEM_FIRST + 3] = new IhsDemoProperties(systemPmrFileName);
  set_[ITEM_FIRST + 4] = new IhsDemoProperties(userPmrFileName);

  // A missing or unreadable system file is only traced when tracing is on. Construction goes on
  // with whatever the object holds.
  try
    {
    set_[ITEM_INIT_SYSTEM].load();
    }
  catch (IhsServerEx e)
    {
    if (IhsRAS.traceOn(256, 32))
      {
      System.out.println("System properties not found: "+
        e.toString()+" : "+toString());
      } // if
    } // caught

  // The current layer starts as a clone so that later edits leave the initial layer intact for
  // reset(true, true).
  set_[ITEM_CURR_SYSTEM] = (IhsDemoProperties)set_[ITEM_INIT_SYSTEM].clone();

  try
    {
    set_[ITEM_INIT_USER].load();
    }
  catch (IhsServerEx e)
    {
    if (IhsRAS.traceOn(256, 32))
      {
      System.out.println("User properties not found: "+
        e.toString()+" : "+toString());
      } // if
    } // caught

  // Same split for the user layer: edits go to the clone, and reset(false, true) restores from
  // INIT_USER.
  set_[ITEM_CURR_USER] = (IhsDemoProperties)set_[ITEM_INIT_USER].clone();

  if (IhsRAS.traceOn(256, 16))
    {
    IhsRAS.methodEntryExit(RAScon, toString());
    } // if

  }

  /**
   ***************************************************************************
   * Use this constructor if you are supporting multiple user property
   * files.
   *
   * @param defaults             Defaults 
   * @param systemPmrFileName    System file PMR name
   * @param userPmrFileNames     User PMR file names with entry being a name of
   *                             type IhsDemoProperties(String)
   ***************************************************************************
   */
  public IhsPropertiesSet(
    IhsDemoProperties defaults, String systemPmrFileName, Vector userPmrFileNames)
  {
  String propFileName = null;

  set_[ITEM_FIRST + 0] = defaults;
  
  set_[ITEM_FIRST + 3] = new IhsDemoProperties(systemPmrFileName);
  try
    {
	//get the system defaults
    set_[ITEM_INIT_SYSTEM].load();
    }
  catch (IhsServerEx e)
    {
    if (IhsRAS.traceOn(256, 32))
      {
      System.out.println("System properties not found: "+
        e.toString()+" : "+toString());
      } // if
    } // caught
  
  // assign system defaults to the CurrSystem defaults
  set_[ITEM_CURR_SYSTEM] = (IhsDemoProperties)set_[ITEM_INIT_SYSTEM].clone();

  //// working user defaults
  IhsDemoProperties tmpDmoProps = null;
  // The merge starts from an empty object, so an empty vector or files that all fail to load leave
  // the initial user layer empty rather than null. A null vector throws NullPointerException at
  // size().
  IhsDemoProperties UserDefaultsMerged = new IhsDemoProperties();
  
  // Files are merged in vector order. One file that fails to load is skipped and does not stop the
  // rest from being merged.
  for (int x=0; x<userPmrFileNames.size(); x++)  
  	{
  	propFileName = (String)userPmrFileNames.elementAt(x);
  	tmpDmoProps = new IhsDemoProperties(propFileName);
 
  	try
  	  {
	  //get the user defaults
	  tmpDmoProps.load();
	  // merge defaults together
	  UserDefaultsMerged = UserDefaultsMerged.merge(tmpDmoProps);
	  }
    catch (IhsServerEx e)
      {
	  if (IhsRAS.traceOn(256, 32))
  	    {
  	    System.out.println("User properties not found: "+
  	      e.toString()+" : "+toString());
  	    } // if
	  } // caught
  	} // for loop
  	
  // assign user merged defaults to the InitUser defaults
  set_[ITEM_INIT_USER] = UserDefaultsMerged;


  // current user defaults start as a copy of the merged initial user defaults
  set_[ITEM_CURR_USER] = (IhsDemoProperties)set_[ITEM_INIT_USER].clone();


  if (IhsRAS.traceOn(256, 16))
    {
    IhsRAS.methodEntryExit(RAScon, toString());
    } // if

  }

  /**
   ***************************************************************************
   * Determines if a key exists in the specified set.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   * propKey Key to look for
   *
   * @return true key exists; false otherwise
   ***************************************************************************
   */
  
  public final boolean doesKeyExist(boolean fromSystem, String propKey)
  {
  // The key counts as present if the current layer or any layer below it in the lookup order holds
  // it. With fromSystem true, the user layer is never consulted.
  String result = findKeyValue(fromSystem, propKey);

  return result != null;
  }

  /**
   ***************************************************************************
   * Locates a value starting from the specified set.
   *
   * @param startingSet item in the set to the start looking in
   * @param propKey key to search for
   *
   * @return value; return null if key not found
   ***************************************************************************
   */
  
  private final String findKeyValue(int startingSet, String propKey)
  {
  // Starting at CURR_USER searches user, then system, then defaults. Starting at CURR_SYSTEM skips
  // the user layer. Any other index, including DEFAULTS and the INIT slots, reads the defaults
  // only. The INIT slots are never searched.
  String result = null;

  // see if we can set result to the current user
  switch (startingSet)
    { // find first 'non-pretty-darn-null'
	// The missing breaks are deliberate. A null result falls through to the next layer down.
	case ITEM_CURR_USER:
      result = set_[ITEM_CURR_USER].getProperty(propKey);
      if (result != null)
      	{
        // yup, so break out of this
      	break;
      	}

	// if the current system properties provide a value then set the result to that
	case ITEM_CURR_SYSTEM:
      result = set_[ITEM_CURR_SYSTEM].getProperty(propKey);
      if (result != null)
      	{
      	// yup, so break out of this
        break;
      	}

	// fall through if we don't have user and/or system info, just
	// get the default value and set that as the result to return!
	default:
      // If the defaults also lack the key, result stays null and is returned as null.
      result = set_[ITEM_DEFAULTS] .getProperty(propKey);
      break;
    } //switch/case if

  if (result != null)
    {
    // The value is trimmed whichever layer supplied it. A value of only spaces becomes "", which
    // is still non-null, so doesKeyExist reports true for it.
    result = result.trim();
    } // if

  return result;
  } // method end

  /**
   ***************************************************************************
   * Locates a value starting from the current item in the specified set.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   * @param propKey key to search for
   *
   * @return value; return null if key not found
   ***************************************************************************
   */
  public final String findKeyValue(boolean fromSystem, String propKey)
  {
  // For example, fromSystem false with the key only in the defaults still finds it, after checking
  // the user and system layers first.
  return findKeyValue(getCurrentSetIndex(fromSystem), propKey);
  }

  /**
   ***************************************************************************
   * Fetches the boolean (true/false/on/off) value of a key.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   * propKey Key to look for
   *
   * @return boolean value
   ***************************************************************************
   */
  public boolean getBoolean(boolean fromSystem, String propKey)
  {
  String value = findKeyValue(fromSystem, propKey);

  if (value == null)
    value = Boolean.FALSE.toString();

  // A missing key is mapped to "false" here, so it reads as false; "on" reads as true.
  return Boolean.valueOf(value).booleanValue() || value.equalsIgnoreCase("on");
  }

  /**
   ***************************************************************************
   * Fetches the value of a key as a color.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   * propKey Key to look for
   *
   * @return color value
   ***************************************************************************
   */
  public Color getColor(boolean fromSystem, String propKey)
  {
  String value = findKeyValue(fromSystem, propKey);
  // A missing key is mapped to the name "black" before decoding, and Color.black is also passed as
  // the second argument.
  if (value == null)
    value = "black";
  Color result = IhsColor.decode(value, Color.black);

  return result;
  }

  /**
   ***************************************************************************
   * Returns the current set index for a set.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   *
   * @return int index
   ***************************************************************************
   */
  
  private final int getCurrentSetIndex(boolean fromSystem)
  {
  return fromSystem ? ITEM_CURR_SYSTEM : ITEM_CURR_USER;
  }

  /**
   ***************************************************************************
   * Fetches the value of a key as an numeric (int) value.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   * propKey Key to look for
   * @return numeric value
   ***************************************************************************
   */
  public int getNumeric(boolean fromSystem, String propKey)
  {
  String value = findKeyValue(fromSystem, propKey);

  // A missing key is parsed as "0", so callers cannot tell an absent key from a stored zero.
  return IhsNumeric.parse(value == null ? "0" : value, 0);
  }

  /**
   ***************************************************************************
   * Fetches the value of a key as an numeric (int) value.  After conversion,
   * if the value is out-of-range, the lower limit is returned.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   * propKey Key to look for
   * @return numeric value
   ***************************************************************************
   */
  public int getNumeric(boolean fromSystem, String propKey,
    int lowerLimit, int upperLimit)
  {
  String value = findKeyValue(fromSystem, propKey);

  // lowerLimit is passed as the fallback as well as the lower bound. A missing key is parsed as
  // "0". With limits 5..10, "0" is out of range, so per this method's contract the result is 5.
  return IhsNumeric.parse(value == null ? "0" : value,
    lowerLimit, lowerLimit, upperLimit);
  }

  /**
   ***************************************************************************
   * Fetches the value of a key as string.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   *
   * @return string value
   ***************************************************************************
   */
  public String getString(boolean fromSystem, String propKey)
  {
  // Returns null when no layer holds the key. Otherwise the result is trimmed.
  return findKeyValue(fromSystem, propKey);
  }

  /**
   ***************************************************************************
   * Getter for retrieving the enumeration of the keys in the
   * set.
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   *
   * @return enumeration
   ***************************************************************************
   */
  public Enumeration keys(boolean fromSystem)
  {
  // Only the keys stored in the current layer are returned, not keys that lookups would find in
  // the lower layers or in the defaults.
  return set_[getCurrentSetIndex(fromSystem)].keys();
  }

  // *******************************************************************
  // **** Start of classic S E T  manipulation area! ****
  // *******************************************************************
  /**
   ***************************************************************************
   * This is the externally exposed method to display all the contents for
   * a particular set. 
   *
   * @param fromSystem true if operating on system properties;
   * false for user properties
   *
   ***************************************************************************
   */
  public void list(boolean fromSystem)
  {
  // Prints only the current layer, not the values that lookups would resolve through the layers
  // below.
  set_[getCurrentSetIndex(fromSystem)].list(System.out);
  } // method end
  
  /**
   ***************************************************************************
   * This method removes all key/value pairs from a set.
   *
   * @param systemSet within the set, true to work with the
   * system properties set; false for the user properties set
   ***************************************************************************
   */
  public synchronized void removeAll(boolean systemSet)
  {
  // Only the current layer is emptied. Lookups then fall through to the system layer (for user)
  // and to the defaults, so reads keep returning values the defaults hold.
  int targetSet = getCurrentSetIndex(systemSet);

  set_[targetSet].removeAll();
  }

  /**
   ***************************************************************************
   * This method resets either the system or user properties to their initial
   * values or to their defaults.
   *
   * @param systemSet within the set, true to work with the
   * system properties set; false for the user properties set
   * @param wantInitial true for initial value; false for default value
   ***************************************************************************
   */
  public synchronized void reset(boolean systemSet, boolean wantInitial)
  {
  // reset(false, true) copies INIT_USER into CURR_USER, and reset(true, true) copies INIT_SYSTEM
  // into CURR_SYSTEM. With wantInitial false, either current layer is reset from the shared
  // defaults.
  int sourceSet = wantInitial ?
    (systemSet ? ITEM_INIT_SYSTEM : ITEM_INIT_USER) : ITEM_DEFAULTS;

  int targetSet = getCurrentSetIndex(systemSet);

  set_[targetSet].replace(set_[sourceSet]);
  } // method end

  /**
   ***************************************************************************
   * Saves the contents for the current system or user property set
   * conditionally.
   *
   * If there is a problem saving, an error is reported.
   *
   * @param systemSet within the set, true to work with the
   * system properties set; false for the user properties set
   * @param header  Identifying text to append to the top of the properties

   * @return true if successful; false if error
   ***************************************************************************
   */
  public boolean save(boolean systemSet, String header)
  {
  boolean ok = true;

  try
    {
    // Only the current layer is saved; the defaults and INIT layers are never written. A failure
    // is reported through IhsRAS.error and turned into false, so no IhsServerEx escapes.
    set_[getCurrentSetIndex(systemSet)].conditionallySave(header);
    } // try
  catch(IhsServerEx e)
    {
    IhsRAS.error(RASsave,
      IhsMessageBox.getMessageForEx(e, RASsave));
    ok = false;
    } // caught

  return ok;
  } // method end

  /**
   ***************************************************************************
   * Stores a boolean (true/false/on/off) value.
   *
   * @param toSystem true if operating on system properties;
   * false for user properties
   * @param propKey Key to store
   * @param value

   * @return this object
   ***************************************************************************
   */
  public IhsPropertiesSet setBoolean(
    boolean toSystem, String propKey, boolean value)
  {
  // Setters write only to the current layer and return this, so calls can be chained.
  set_[getCurrentSetIndex(toSystem)].setBoolean(propKey, value);

  return this;
  }

  /**
   ***************************************************************************
   * Stores a color.
   *
   * @param toSystem true if operating on system properties;
   * false for user properties
   * @param propKey Key to store
   * @param value

   * @return this object
   ***************************************************************************
   */
  public IhsPropertiesSet setColor(
    boolean toSystem, String propKey, Color value)
  {
  set_[getCurrentSetIndex(toSystem)].setColor(propKey, value);

  return this;
  }

  /**
   ***************************************************************************
   * Stores a keyed value into a sub-properties set.
   *
   * @param toSystem true if operating on system properties;
   * false for user properties
   * @param propKey Key to store
   * @param value
   * @return this object
  ***************************************************************************
   */
  public IhsPropertiesSet setDecimal(
    boolean toSystem, String propKey, int value)
  {
    set_[getCurrentSetIndex(toSystem)].setDecimal(propKey, value);
    return this;
  }
  
  /**
   ***************************************************************************
   * Stores a keyed value into a sub-properties set.
   *
   * @param toSystem true if operating on system properties;
   * false for user properties
   * @param propKey Key to store
   * @param value
   * @return this object
  ***************************************************************************
   */
  public IhsPropertiesSet setHexadecimal(
    boolean toSystem, String propKey, int value)
  {
    set_[getCurrentSetIndex(toSystem)].setHexadecimal(propKey, value);
    return this;
  }
  
  /**
   ***************************************************************************
   * Stores a string value.
   *
   * @param toSystem true if operating on system properties;
   * false for user properties
   * @param propKey Key to store
   * @param value
   * @return this object
   ***************************************************************************
   */
  public IhsPropertiesSet setString(
    boolean toSystem, String propKey, String value)
  {
	set_[getCurrentSetIndex(toSystem)].setString(propKey, value);
    return this;
  }
  
  /**
   ***************************************************************************
   * Returns a descriptive string for this object.
   * @return String
   ***************************************************************************
   */
  public String toString()
  {
  // 1000 is only the initial capacity. The buffer grows as needed if the five layers print longer.
  StringBuffer s = new StringBuffer(1000);

  s.append(CLASS_NAME).append("[\n").
    append("def={").append(IhsRAS.toString(set_[ITEM_DEFAULTS])).append("}\n").
    append("sCur={").append(IhsRAS.toString(set_[ITEM_CURR_SYSTEM])).append("}\n").
    append("sInit={").append(IhsRAS.toString(set_[ITEM_INIT_SYSTEM])).append("}\n").
    append("uCur={").append(IhsRAS.toString(set_[ITEM_CURR_USER])).append("}\n").
    append("uInit={").append(IhsRAS.toString(set_[ITEM_INIT_USER])).append("}").
    append("]");

  return new String(s);
  }
  } // class end
