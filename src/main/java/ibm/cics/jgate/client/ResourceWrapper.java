package ibm.cics.jgate.client;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
Wraps a <code>java.util.ResourceBundle</code>, or emulates one for Java
environments which do not support resource bundles.<p>
When instantiated with a non-null argument, the <code>getString</code> and
<code>getObject</code> methods delegate to the given bundle.<p>
When instantiated with a null argument, the key/value pairs returned by the
<code>getContents()</code> method are loaded into an internal <code>msgs</code>
hashtable, which is then searched. Such a wrapper should be a subclass which
over-rides <code>getContents()</code> to return the resource key/value pairs.

@see              java.util.ResourceBundle#getBundle(java.lang.String)
@see              java.util.ResourceBundle#getBundle(java.lang.String,java.util.Locale)
@see              ibm.cics.jgate.client.NativeResourceBundle
@see              ibm.cics.jgate.client.ResourceWrapper#getBundle(java.lang.String)
@see              ibm.cics.jgate.client.ResourceWrapper#getBundle(java.lang.String,java.util.Locale)
*/

public class ResourceWrapper
{
  /** An initialized <code>java.util.ResourceBundle</code> object made
  available to string data<p>*/

  ResourceBundle bundle;

  /** A convenience substitution of a <code>java.util.Hashtable</code> object to hold a
  representation of a ResourceBundle, or other message resource.
  @see              java.util.Hashtable*/

  Hashtable msgs;

  /**
   * Creates a wrapper around the given bundle, or, if it is null, an emulated bundle
   * filled from <code>getContents()</code>.<P>
   *
   * @param theBundle The <code>ResourceBundle</code> to wrap, or null to use the contents of <code>getContents()</code>.<p>
   */

  public ResourceWrapper(ResourceBundle theBundle)
  {
    // getContents() is called from the constructor, before subclass fields are set, so an override
    // must return static or literal data. The base version returns null, so a plain
    // ResourceWrapper(null) fails with a NullPointerException at contents.length.
    if (theBundle == null)
    {
    	Object [] [] contents = getContents();

      // Capacity starts at the number of pairs.
      msgs = new Hashtable(contents.length);

      for (int i = 0; i < contents.length; i++)
      {
        // A later duplicate key overwrites an earlier one. Hashtable rejects a null key or value
        // with a NullPointerException.
        msgs.put(contents[i][0], contents[i][1]);
      }
    }
    else // if (theBundle == null)
    {
      bundle = theBundle;
    }
  }

  /**
   * Returns the key/value data of an emulated bundle. It is expected to be over-ridden
   * by a subclass to provide the key/value list; this implementation returns null.<P>
   * @return Object [] []: the key/value pairs, in the standard <i>contents[]</i> array form.<p>
   */

  protected Object [] [] getContents()
  {
    return null;
  }

  /**
   * Retrieves the value associated with the given key.<P>
   *
   * @param key The message key for which the value is requested (case-sensitive).<p>
   * @return The value of the message with the given key.<p>
   */

  public final String getString(String key)
  {
    // The two paths differ on an unknown key. The bundle throws MissingResourceException, while
    // the emulated table returns null.
    if (bundle != null)
    {
      return bundle.getString(key);
    }
    else // if (bundle == null)
    {
      // A value that is not a String throws ClassCastException here.
      return (String) msgs.get(key);
    }
  }

  /**
   * Retrieves the object associated with the given key.
   *
   * @param key The Object key for which the object is requested (case-sensitive).<p>
   * @return The object associated with the given key.<p>
   */

  public final Object getObject(String key)
  {
    if (bundle != null)
    {
      return bundle.getObject(key);
    }
    else // if (bundle == null)
    {
      return msgs.get(key);
    }
  }

  /**
   * Retrieves the appropriate resource for the given base name and the default locale.<P>
   * If resource bundles are not supported, an instance of the class named
   * <i>baseName</i>102 is returned instead, or null if it cannot be created.
   *
   * @param baseName The "base" name of the resource file to use (e.g. "NativeResourceBundle")
   *
   * @return An instance of <code>ResourceWrapper</code> for the given base name, or null.<p>
   */

  public static final ResourceWrapper getBundle(String baseName)
  {
    ResourceWrapper objWrapper;

    try
    {
      // Only NoClassDefFoundError triggers the fallback. A MissingResourceException for an unknown
      // base name is not caught and reaches the caller.
      ResourceBundle objTemp = ResourceBundle.getBundle(baseName);

      objWrapper = new ResourceWrapper(objTemp);
    }
    catch (NoClassDefFoundError swallowed)
    {
      objWrapper = null;

      /*
      No resource bundle support -- try to instantiate the emulating
      class <classname>102 instead.
      */

      Object obWrapperFactory = null;

      try
      {
        // For example, "NativeResourceBundle" becomes "NativeResourceBundle102". The class needs a
        // public no-argument constructor and must extend ResourceWrapper, otherwise null is
        // returned.
        Class objWrapperClass = Class.forName(baseName + "102");
        obWrapperFactory      = objWrapperClass.newInstance();
        objWrapper            = (ResourceWrapper) obWrapperFactory;
      }
      catch (Exception swEx)
      {
        objWrapper = null;
      }
    }

    return objWrapper;
  }

  /**
   * Retrieves the appropriate Resource Bundle for the given base name and locale.<P>
   *
   * @param baseName The "base" name of the resource file to use (e.g. "NativeResourceBundle")
   *
   * @param locale The <code>java.util.Locale</code> for which the <code>ResourceWrapper</code> is required. <br>
   * @return An instance of <code>ResourceWrapper</code> wrapping the bundle, or null if resource
   * bundles are not supported.<p>
   */

  public static final ResourceWrapper getBundle(String baseName,
                                                Locale locale)
  {
    ResourceWrapper objWrapper = null;

    try
    {
      // This overload has no "102" fallback; without resource bundle support it returns null.
      ResourceBundle objTemp = ResourceBundle.getBundle(baseName, locale);

      objWrapper = new ResourceWrapper(objTemp);
    }
    catch (NoClassDefFoundError swallowed)
    {
      objWrapper = null;
    }

    return objWrapper;
  }
}
