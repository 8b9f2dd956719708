package com.ibm.eNetwork.HOD.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

/**
 * Names of the function ids PkgCapability checks: each id's name is the name of its constant
 * there (e.g. "HACL" is 12).
 */
public class HODFunctionID
{
   private static Hashtable nameToId;
   private static Hashtable idToName;

   private HODFunctionID()
   {
   }

   private static synchronized void init()
   {
      if (nameToId != null)
         return;
      nameToId = new Hashtable();
      idToName = new Hashtable();
      Field[] fields = PkgCapability.class.getFields();
      for (int i = 0; i < fields.length; i++)
      {
         Field f = fields[i];
         int m = f.getModifiers();
         if (f.getType() != int.class || !Modifier.isStatic(m) || !Modifier.isFinal(m))
            continue;
         try
         {
            Integer id = Integer.valueOf(f.getInt(null));
            nameToId.put(f.getName(), id);
            if (!idToName.containsKey(id))
               idToName.put(id, f.getName());
         }
         catch (IllegalAccessException e)
         {
         }
      }
   }

   /** The id of a function name, or -1 for an unknown name. */
   public static int stringToID(String name)
   {
      init();
      if (name == null)
         return -1;
      Integer id = (Integer) nameToId.get(name.trim().toUpperCase(java.util.Locale.ENGLISH));
      return id == null ? -1 : id.intValue();
   }

   /** The name of a function id, or null for an unknown id. */
   public static String IDtoString(int id)
   {
      init();
      return (String) idToName.get(Integer.valueOf(id));
   }

   /** The message key of a function name ("KEY_" + name); its short display name is under key + "_SHORT". */
   public static String getFunctionKey(String name)
   {
      return "KEY_" + name.trim().toUpperCase(java.util.Locale.ENGLISH);
   }

   /**
    * The ";"-separated components a function needs, or null for an unknown id. Each function is
    * its own component, named as the function.
    */
   public static String getComponentList(int id)
   {
      return IDtoString(id);
   }

   public static String getComponentList(String name)
   {
      return getComponentList(stringToID(name));
   }
}
