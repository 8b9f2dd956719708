package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsNumeric;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Keeps five property tables: product defaults, current and initial system, and current and
 * initial user. A lookup goes from the user level to the system level to the defaults.
 */
public class IhsPropertiesSet {

  static private final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved"; //$NON-NLS-1$

  static private final String CLASS_NAME = "IhsPropertiesSet"; //$NON-NLS-1$

  static private final String RAScon = CLASS_NAME + ":" + "IhsPropertiesSet"; //$NON-NLS-1$ //$NON-NLS-2$
  static private final String RASsave = CLASS_NAME + ":" + "save"; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * These index set_. ITEM_FIRST doubles as the defaults index in reset.
   */
  static private final int ITEM_FIRST = 000000000;
  static private final int ITEM_DEFAULTS = ITEM_FIRST;
  static private final int ITEM_CURR_SYSTEM = ITEM_DEFAULTS + 1;
  static private final int ITEM_CURR_USER = ITEM_CURR_SYSTEM + 1;
  static private final int ITEM_INIT_SYSTEM = ITEM_CURR_USER + 1;
  static private final int ITEM_INIT_USER = ITEM_INIT_SYSTEM + 1;

  // ITEM_TOTAL must be the last + 1
  static private final int ITEM_TOTAL = ITEM_INIT_USER + 1;

  private IhsDemoProperties [] set_ = new IhsDemoProperties [ITEM_TOTAL];

/** Constructor
*/
public IhsPropertiesSet (
  IhsDemoProperties product_default,
  String system_file,
  String user_file) {

  // Held as given, not copied, so changes made through the caller's reference show up in lookups.
  set_[ITEM_DEFAULTS] = product_default;

  // initialize 2 current properties by creating two objects then cloning them
  // opening each one may fail so there is the possibility we will not find any.
  // if we cannot open the file it is not treated as an error.

  set_[ITEM_INIT_SYSTEM] = new IhsDemoProperties(system_file);
  // A failed load is only traced. The set stays as it was constructed.
  try { set_[ITEM_INIT_SYSTEM].load(); }
  catch (IhsServerEx x) {
    if (IhsRAS.traceOn(256, 32))
      System.out.println("System properties not found: " + x.toString() //$NON-NLS-1$
        + " : " + toString()); //$NON-NLS-1$

  }
  // The current set is a clone, so edits leave the initial set intact for reset.
  set_[ITEM_CURR_SYSTEM] = (IhsDemoProperties) set_[ITEM_INIT_SYSTEM].clone();

  set_[ITEM_INIT_USER] = new IhsDemoProperties(user_file);
  try { set_[ITEM_INIT_USER].load(); }
  catch (IhsServerEx x) {
    if (IhsRAS.traceOn(256, 32))
      System.out.println("User properties not found: " + x.toString() //$NON-NLS-1$
        + " : " + toString()); //$NON-NLS-1$
  } // catch
  set_[ITEM_CURR_USER] = (IhsDemoProperties) set_[ITEM_INIT_USER].clone();

  if (IhsRAS.traceOn(256, 16))
    IhsRAS.methodEntryExit(RAScon, toString());
}

/**
 * Constructor whose user properties are merged from several files.
 * @param product_default
 * @param system_file
 * @param user_files
 */


public IhsPropertiesSet(IhsDemoProperties product_default, String system_file,
	Vector user_files) {
     
    IhsDemoProperties propUtil=null;
     
    set_[ITEM_DEFAULTS] = product_default;
                                  
    // initialize 2 current properties by creating two objects then cloning them
    // opening each one may fail so there is the possibility we will not find any.
    // if we cannot open the file it is not treated as an error.

    set_[ITEM_INIT_SYSTEM] = new IhsDemoProperties(system_file);
    try { set_[ITEM_INIT_SYSTEM].load(); }
                catch (IhsServerEx x) {
                if (IhsRAS.traceOn(256, 32))
                System.out.println("System properties not found: " + x.toString() //$NON-NLS-1$
                + " : " + toString()); //$NON-NLS-1$

  }
     
    set_[ITEM_CURR_SYSTEM] = (IhsDemoProperties) set_[ITEM_INIT_SYSTEM].clone();
    // With no user files, or none that load, the initial user set is this empty object.
    propUtil = new IhsDemoProperties();

    for (int k=0; k<user_files.size(); k++) {
      String user_file = (String) user_files.elementAt(k);
      IhsDemoProperties user_props = new IhsDemoProperties(user_file);

      try { 
        user_props.load(); 
        // Each loaded file is merged into the running result. A file that fails to load is
        // skipped.
        propUtil = propUtil.merge(user_props);
       }

      catch (IhsServerEx x) {
        if (IhsRAS.traceOn(256, 32))
        System.out.println("User properties not found: " + x.toString() //$NON-NLS-1$
        + " : " + toString()); //$NON-NLS-1$
      } // catch
    
      }
    set_[ITEM_INIT_USER] = propUtil;
    set_[ITEM_CURR_USER] = (IhsDemoProperties) set_[ITEM_INIT_USER].clone();

    if (IhsRAS.traceOn(256, 16))
      IhsRAS.methodEntryExit(RAScon, toString());
  }

/**
 * True if the key is found at the requested level or any level it falls back to.
 */
public final boolean doesKeyExist(boolean flag_system, String key) {
  String value = findKeyValue(flag_system, key);
  return value != null;
} // doesKeyExist

/**
 * The fall-through is intentional: user falls to system and then to defaults, system falls to
 * defaults, and any other index goes straight to defaults. A null result means no level has the
 * key. Values are trimmed, so " true " becomes "true".
 */
private final String findKeyValue(int index, String key) {
  String value = null;

  // look in the requested set first, then fall back towards the defaults
  switch (index) {
    case ITEM_CURR_USER:
      value = set_[ITEM_CURR_USER].getProperty (key);
      if (value != null) break;
    case ITEM_CURR_SYSTEM:
      value = set_[ITEM_CURR_SYSTEM].getProperty(key);
      if (value != null) break;
    default:
      value = set_[ITEM_DEFAULTS].getProperty(key);
      break;
  }

  // strip surrounding spaces from the value

  if (value != null) value = value.trim();

  return value;
}

public final String findKeyValue(boolean flag_system, String key) {
  int current_set_index = getCurrentSetIndex(flag_system);
  return findKeyValue(current_set_index, key);
} // findKeyValue

/**
 * A missing key gives false, as does any value other than "true" in any letter case.
 */
public boolean getBoolean(boolean flag_system, String key) {
  String value = findKeyValue(flag_system, key);
  if (value == null) value = Boolean.FALSE.toString();
  return (Boolean.valueOf(value)).booleanValue();
} // getBoolean

/**
 * A missing key gives black, and black is also the fallback passed to decode.
 */
public Color getColor(boolean flag_system, String key) {
  String value = findKeyValue(flag_system, key);
  if (value == null) value = "black"; //$NON-NLS-1$
  Color color = IhsColor.decode(value, Color.black);
  return color;
} // getColor

private final int getCurrentSetIndex(boolean flag_system) {
  int current_set_index = (flag_system) ? ITEM_CURR_SYSTEM : ITEM_CURR_USER;
  return current_set_index;
}

/**
 * A missing key is parsed as "0".
 */
public int getNumeric(boolean flag_system, String key) {
  String value = findKeyValue(flag_system, key);
  if (value == null) value = "0"; //$NON-NLS-1$
  return IhsNumeric.parse(value, 000000000);
} // getNumeric

/**
 * A missing key is parsed as "0", together with low and high.
 */
public int getNumeric(boolean flag_system, String key, int low, int high) {
  String value = findKeyValue(flag_system, key);
  if (value == null) value = "0"; //$NON-NLS-1$
  return IhsNumeric.parse(value, low, low, high);
} // getNumeric

public String getString(boolean flag_system, String key) {
  return findKeyValue(flag_system, key);
}

/**
 * keys, list and removeAll act only on the current set for the level, not on the tables it falls
 * back to.
 */
public Enumeration keys(boolean flag_system) {
  int current_set_index = getCurrentSetIndex(flag_system);
  return set_[current_set_index].keys();
}

public void list(boolean flag_system) {
  int current_set_index = getCurrentSetIndex(flag_system);
  set_[current_set_index].list(System.out);
} // list

public synchronized void removeAll(boolean flag_system) {
  int current_set_index = getCurrentSetIndex(flag_system);
  set_[current_set_index].removeAll();
} // removeAll

/**
 * Copies into the current set either the initial snapshot of that level (when flag_initial is
 * true) or the product defaults. The initial sets are not written here, so a reset can be
 * repeated.
 */
public synchronized void reset(boolean flag_system, boolean flag_initial) {

  // take the initial properties of the system or user set
  int index_orig = flag_system ? ITEM_INIT_SYSTEM : ITEM_INIT_USER;

  // otherwise take the product defaults
  if (!flag_initial)
    index_orig = ITEM_FIRST;

  // get the type of file we have current properties with: system or user
  int index_current = getCurrentSetIndex(flag_system);
  set_[index_current].replace(set_[index_orig]);
} // reset

/**
 * Saves only the current set. A failure is logged and reported as false; nothing is thrown.
 */
public boolean save(boolean flag_system, String file) {

  boolean success = true;

  try { set_[getCurrentSetIndex(flag_system)].conditionallySave(file); }
  catch (IhsServerEx x) {
    IhsRAS.error(RASsave, IhsMessageBox.getMessageForEx(x, RASsave));
    success = false;
  }

  return success;

} // save

/**
 * Setters write only the current set of the level and return this, so calls can be chained.
 */
public IhsPropertiesSet setBoolean(boolean flag_system, String key, boolean value) {
  set_[getCurrentSetIndex(flag_system)].setBoolean(key, value);
  return this;
} // setBoolean

public IhsPropertiesSet setColor(boolean flag_system, String key, Color value) {
  set_[getCurrentSetIndex(flag_system)].setColor(key, value);
  return this;
} // setColor

public IhsPropertiesSet setDecimal(boolean flag_system, String key, int value) {
  set_[getCurrentSetIndex(flag_system)].setDecimal(key, value);
  return this;
}

public IhsPropertiesSet setHexadecimal(boolean flag_system, String key, int value) {
  set_[getCurrentSetIndex(flag_system)].setHexadecimal(key, value);
  return this;
}

public IhsPropertiesSet setString(boolean flag_system, String key, String value) {
  set_[getCurrentSetIndex(flag_system)].setString(key, value);
  return this;
} // setString

public String toString() {
  StringBuffer sb = new StringBuffer(1000);
  sb.append("IhsPropertiesSet"); sb.append("[");
  sb.append("\n"); sb.append("def={"); sb.append(IhsRAS.toString(set_[ITEM_DEFAULTS])); sb.append("}");
  sb.append("\n"); sb.append("sCur={"); sb.append(IhsRAS.toString(set_[ITEM_CURR_SYSTEM])); sb.append("}");
  sb.append("\n"); sb.append("sInit={"); sb.append(IhsRAS.toString(set_[ITEM_INIT_SYSTEM])); sb.append("}");
  sb.append("\n"); sb.append("uCur={"); sb.append(IhsRAS.toString(set_[ITEM_CURR_USER])); sb.append("}");
  sb.append("\n"); sb.append("uInit={"); sb.append(IhsRAS.toString(set_[ITEM_INIT_USER])); sb.append("}");
  sb.append("]");
  return new String(sb);
}

} // class IhsPropertiesSet
