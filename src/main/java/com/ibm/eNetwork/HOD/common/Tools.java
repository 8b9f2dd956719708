package com.ibm.eNetwork.HOD.common;

/**
 * Small helpers shared by the emulator classes.
 */
public class Tools
{
   private Tools()
   {
   }

   /**
    * Whether obj is an instance of the named class or interface, tested by name so that the named
    * class need not be loadable (optional packages such as bidi may be absent).
    */
   public static boolean isInstanceOf(Object obj, String className)
   {
      if (obj == null || className == null)
         return false;
      return isA(obj.getClass(), className);
   }

   private static boolean isA(Class c, String className)
   {
      for (; c != null; c = c.getSuperclass())
      {
         if (c.getName().equals(className))
            return true;
         Class[] intfs = c.getInterfaces();
         for (int i = 0; i < intfs.length; i++)
            if (isA(intfs[i], className))
               return true;
      }
      return false;
   }
}
