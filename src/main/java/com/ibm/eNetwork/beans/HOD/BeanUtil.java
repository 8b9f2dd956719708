/*
 * Static helpers for bean properties: they check names against allowed character sets, merge
 * Properties, and call "set" and "isValid" methods by property name through reflection.
 * getAllSetMethods and getAllCheckMethods build a table from method name to Method, which callers
 * can keep and pass to invokeSetMethod or invokeCheckMethod. If null is passed instead,
 * invokeMethod rebuilds the table on every call. Before the call, invokeMethod converts the string
 * value to int or boolean to match the target's first parameter type. invokeCheckMethod turns a
 * false result or a failed conversion into a PropertyVetoException.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class BeanUtil {

    /**
     * Prefixes that invokeMethod joins with the capitalized property name, so property
     * "blinkColor" resolves to setBlinkColor or isValidBlinkColor.
     */
    private static String SET = "set";
    private static String CHECK = "isValid";

    public final static String UPPERCASE_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public final static String LOWERCASE_LETTERS = "abcdefghijklmnopqrstuvwxyz";
    public final static String NUMBERS = "0123456789";
    public final static String LETTERS = UPPERCASE_LETTERS + LOWERCASE_LETTERS;
    public final static String STANDARD_STARTING = UPPERCASE_LETTERS + "$@#";
    public final static String STANDARD_CHARS = STANDARD_STARTING + NUMBERS;
    public final static String SLPSCOPE_CHARS = LETTERS + NUMBERS + "*=+;\"|?"
                              + "\\<>[]#_-{}()!$@" + "%"
                              + "&?.`~^\' ";

  /**
   * Returns true only for a non-null name with positive max whose first character is in startChars
   * and whose other characters are all in restOfName. For example, ("A1", STANDARD_STARTING,
   * STANDARD_CHARS, 8, false) passes, while "1A" fails on its first character.
   */
  public static boolean isValidName(String name, String startChars,
                                    String restOfName, int max, boolean empty)
  {
     boolean success = true;
     // Index 0 is checked against startChars, so the loop over restOfName starts at the second
     // character.
     int i = 1;

     if(name != null && max > 0)
     {
        // A blank or all-space name returns the empty flag; this check comes before the length
        // check, so even a long blank name is judged by that flag alone.
        if(name.trim().length() == 0)
           success = empty;
        else if(name.length() > max)   // too long
           success = false;
        else if(startChars.indexOf(name.charAt(0)) < 0)
           success = false; // invalid char in starting position
        else
           while(i<name.length())
           {
              if(restOfName.indexOf(name.charAt(i)) <0)
              {
                 success = false;
                 break;
              }
              else  // continue loop
                 i++;
           }
     }
     else
        success = false; // name is null or max is <= 0

     return(success);
  }

  /**
   * Copies each key found directly in p2's table into p1, overwriting duplicates, and returns p1
   * itself rather than a new object; p2's defaults are not walked.
   */
  public static Properties combine(Properties p1, Properties p2) {

       Enumeration e = p2.keys();
       while(e.hasMoreElements()) {

           String key = (String)e.nextElement();
           p1.put(key, p2.getProperty(key));
       }
       return p1;
   }

  /**
   * Upper-cases only the first character, so "blinkColor" becomes "BlinkColor"; an empty string is
   * returned unchanged.
   */
  public static String capitalize(String name) {

       if (name.length() == 0) {

           return name;
       }

       String initial = name.substring(0, 1);
       return new StringBuffer(initial.toUpperCase()).
           append(name.substring(1)).toString();
   }

  public static Hashtable getAllSetMethods(Class beanClass) {

       return getAllMethods(SET, beanClass);
   }

  public static Hashtable getAllCheckMethods(Class beanClass) {

       return getAllMethods(CHECK, beanClass);
   }

   /**
    * getMethods yields only public methods, inherited ones included. Entries are keyed by name
    * alone, so among overloads sharing a name, only the last one in the returned array is kept.
    */
   protected static Hashtable getAllMethods(String prefix, Class beanClass) {

       Hashtable h = new Hashtable();
       Method methods[] = beanClass.getMethods();
       for (int i = 0; i < methods.length; i++) {
          if(methods[i].getName().startsWith(prefix)) {
                h.put(methods[i].getName(), methods[i]);
           }
       }
       return h;
   }

   /**
    * invokeCheckMethod relies on this exception to treat a property with no check method as valid.
    */
   private static Method getMethod(String methodName, Hashtable table)
       throws NoSuchMethodException {

       Method method = (Method)table.get(methodName);
       if (method != null) {

           return method;
       }
       throw new NoSuchMethodException();
   }

  public static void invokeSetMethod(String property, String val,
                                String oldVal, Object bean,
                                Hashtable allSetMethods)
      throws NoSuchMethodException, InvocationTargetException {

       invokeMethod(SET, property, val, oldVal,
                    bean, allSetMethods);
   }

  /**
   * Passes when no matching isValid method exists. Fails when the check method throws or the value
   * cannot be converted, since both arrive as InvocationTargetException. The check method must
   * return boolean for the cast to succeed.
   */
  public static void invokeCheckMethod(String property, String val,
                                String oldVal, Object bean,
                                Hashtable allCheckMethods, Object source)
      throws PropertyVetoException {

       boolean result = true;
       try {
             result = ( (Boolean)invokeMethod(CHECK, property, val, oldVal, bean,
                             allCheckMethods)).booleanValue();
       }
       catch(NoSuchMethodException no)
       {
          result = true;
       }
       catch(InvocationTargetException target)
       {
          result = false;
       }


       if (!result) {

          // The veto event names the given source, not the bean, as its origin.
          PropertyChangeEvent e = new PropertyChangeEvent(source, property,
              oldVal, val);
          throw new PropertyVetoException("", e);
       }
  }

  /**
   * Resolves prefix plus capitalized property in the method table, converts val to the type of the
   * method's first parameter, and invokes it on bean with that single argument.
   */
  private static Object invokeMethod(String prefix, String property, String val,
                              String oldVal,
                              Object bean, Hashtable allMethods)
      throws NoSuchMethodException, InvocationTargetException {

       Class cl = bean.getClass();
       Method method;
       Object obj = null;
       // A null table means the caller cached nothing, so every public method with this prefix is
       // collected again on each call.
       if (allMethods == null) {
           // pay penalty for loading methods because the user
           // used the default hashtable methods

           allMethods = getAllMethods(prefix, cl);
           method = getMethod(new StringBuffer(prefix).
                              append(capitalize(property)).toString(),
                              allMethods);
       }
       else {
           // use hashtable that is passed in since it was generated
 	   // previously

           method = getMethod(new StringBuffer(prefix).
                              append(capitalize(property)).toString(),
                              allMethods);
       }

       // Only the first parameter type is considered; types other than int and boolean receive the
       // string unchanged.
       Class clParams[] = method.getParameterTypes();
       Class c = clParams[0];
       Class[] cond = new Class[] {c};
       String strval = val;
       Object param[] = new Object[] {strval};

       if (c == Integer.TYPE) {
           try {
               // "42" becomes 42. "4x" is wrapped as an InvocationTargetException around a
               // PropertyVetoException, so callers see the same exception type as when the target
               // method itself throws.
               param[0] = new Integer(strval);
           }
           catch (NumberFormatException ex) {
               throw new InvocationTargetException(
                   new PropertyVetoException(bean + " Veto " + property + ":" 
					     + strval, 
                                             new PropertyChangeEvent(bean,
                       property, oldVal, strval)));
           }
       }
       else if (c == Boolean.TYPE) {
          // Only "true" or "false" in any letter case is accepted; any other string is vetoed
          // rather than read as false.
          if(!((String)param[0]).equalsIgnoreCase("TRUE") &&
             !((String)param[0]).equalsIgnoreCase("FALSE"))
          {
               throw new InvocationTargetException(
                   new PropertyVetoException(bean + " Veto " + property + ":" 
					     + strval, 
                                             new PropertyChangeEvent(bean,
                       property, oldVal, strval)));
          }
          else
             param[0] = new Boolean(strval);

       }
       try {

           // An IllegalAccessException is swallowed, and null is returned as the result.
           obj = method.invoke(bean, param);
       }
       catch (IllegalAccessException e) {
           // inaccessible method: null is returned
       }
       return obj;
  }

  /**
   * Loads the named class, finds the public constructor whose parameter types exactly match cond,
   * and calls it with o. Any Exception is printed and gives null, so callers must check for null.
   */
  public static Object createInstance(String name, Object o[], Class cond[])
      {
        Object obj = null;

        try
        {
            Class cls = Class.forName(name.toString());
            Constructor ctor = cls.getConstructor(cond);
            obj = ctor.newInstance(o);
        }
        catch(Exception ex)
        {
            obj = null;
            System.out.println("Fatal error in createInstance :" + ex.getMessage());
            System.out.println("Error loading " + name);
            ex.printStackTrace();
        }

        return obj;

      }
}
