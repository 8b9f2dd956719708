package com.ibm.eNetwork.ECL.config;

import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
* A <i>ECLProperties</i> is a <code>Hashtable</code> of connection properties
* whose values are set through the "Set" methods of its subclasses.
*/

public abstract class ECLProperties extends Hashtable {
  /**
   * Built on the first invokeSetMethod call from the runtime class and reused after that. It is a
   * field, not a table entry, so it is never treated as a property.
   */
  private Hashtable setMethods;
  

  /**
  * Transfers any matching settings from the supplied properties into this object.
  */
  public abstract void migrate(Properties p);
  
  
  /**
  * Adds the contents of the supplied properties to those of this one.
  * If any of the supplied properties have the same key as those of this one, 
  * then its value will replace that of this one. 
  * If this object contains keys that are not present in the supplied 
  * one, they will remain unchanged.
  */
  public void add(ECLProperties newProp) throws PropertyVetoException {
  	
    if (newProp == null)
      return;
      
    Enumeration propertyKeys = newProp.keys();
    while (propertyKeys.hasMoreElements())
    {
      // Keys must be Strings; any other key type throws ClassCastException.
      String key = (String) propertyKeys.nextElement();
      Object val = newProp.get(key);
      
      try {
        // Each entry goes through the matching setter. For example, key "charsPerInch" calls
        // SetCharsPerInch, so the setter's own conversion applies. Keys with no setter are only
        // reported by unknownProperty and are not stored.
        this.invokeSetMethod(key, val);
      }
      catch (NoSuchMethodException e) {
        this.unknownProperty(key, val);
      }
      catch (InvocationTargetException e) {
        e.getTargetException().printStackTrace();
        if (e.getTargetException() instanceof PropertyVetoException)
          throw (PropertyVetoException) e.getTargetException();
      }
    }
  }

  /**
  * Retrieves an Object object from the ECLProperties.
  * If the specified key is not in the Properties the specified default
  * is returned instead.
  */
  public Object get(String key, Object def)
  {
    Object object = get(key);

    if (object == null)
      return def;
    return object;
  }

  /**
   * Process unknown property
   */
  void unknownProperty(String prop, Object val) {
    System.out.println ("unknownProp: prop=" + prop + ", val=" + val);
  }

  /**
   * Invokes the "Set" method matching the given property key with the given value.
   */
  void invokeSetMethod(String key, Object val)
    throws NoSuchMethodException, InvocationTargetException 
  {
      Object[] methodParams = new Object[1];

    if (setMethods == null)
      setMethods = getAllSetMethods(getClass());
      
    // The lookup is by name only. When several overloads share a name, the one kept depends on the
    // order getMethods returns them in.
    Method cfgMeth = getSetMethod("Set" + capitalize(key), setMethods);

    methodParams[0] = val;
    try {
      // A value whose type does not fit the setter fails here. The exception is printed and the
      // property stays as it was.
      cfgMeth.invoke(this, methodParams);
    }
    catch (InvocationTargetException e) {
        throw e;
    }
    catch (Exception e) {
        e.printStackTrace();
    }
  }

  /**
   * Retrieve all set methods available in entire hierarchy
   *
   */
  protected static Hashtable getAllSetMethods(Class clazz) {
   Hashtable allSets = new Hashtable();

   // getMethods includes inherited methods but only public ones, so a setter that is not public is
   // never found.
   Method[] meths = clazz.getMethods();

    for (int i = 0; i < meths.length; i++)  {
      if (meths[i].getName().startsWith("Set"))
        allSets.put(meths[i].getName(), meths[i]);
    }

    return allSets;
  }

  /**
   * Retrieve the specified set method
   *
   */
   protected Method getSetMethod(String meth, Hashtable allSets) 
      throws NoSuchMethodException {
      Method m = (Method) allSets.get(meth);
      if (m == null)
          throw new NoSuchMethodException(meth);
      return m;
  }


  /**
  * Capitalizes the input string.
  */
  public static String capitalize(String instr)
  {
      if(instr.length() == 0)
            return instr;
      else
      {
        // Only the first character changes: "charsPerInch" becomes "CharsPerInch". A null input
        // throws NullPointerException.
        String cap = instr.substring(0,1).toUpperCase();
        return cap+instr.substring(1);
      }
  }
}
