package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * This is the base class from all HOD Beans. It implements the Property
 * Management and logging Infrastructure.
 */
public abstract class HODBean implements HODConstants, Externalizable,
    PropertyChangeListener, Cloneable, TraceProducer
{

   /**
    * Both support objects are created in beanInit around eventSrc, so events name eventSrc as
    * their source.
    */
   private PropertyChangeSupport changes;

   private VetoableChangeSupport vetos;

   protected Properties properties;

   /**
    * Stays this unless the two-argument constructor replaces it before beanInit runs.
    */
   protected Object eventSrc = this;

   /**
    * Mirrors the "traceLevel" property. The trace checks below compare it with INFO, WARNING and
    * ERROR.
    */
   public int traceLevel = 0;

   private String correlator;

   protected Vector traceListener;

   /**
    * Built once per bean from getClass() and reused by setProperties.
    */
   private Hashtable setMethods;

   private Hashtable checkMethods;

   public static final boolean DEBUG = true;

   //
   // STATIC GLOBALS
   //
   protected static final int INFO = 1;

   protected static final int WARNING = 2;

   protected static final int ERROR = 3;

   protected static final int TRACE = 4;

   // the key whose value is the version of the bean
   public static final String BEAN_VERSION_STRING = "BEAN_VERSION";

   //
   // PROTECTED CONSTRUCTORS
   //

   /**
    * This is the constructor for all the Bean classes it initailizes the Bean.
    * The properties are combined with default properties and then the passed
    * properties. A call to the abstract init() fucntion is added to allow the
    * bean to set up resources. By default a set of listners is attached and the
    * tranceLevel is set from the properties.
    * 
    * @param props
    *           The Properties to be used in setting up the bean.
    * @exception PropertyVetoException
    *               thrown when a property is set that has constraints.
    * @see #setProperties
    * @see #init
    */
   protected HODBean(Properties props) throws PropertyVetoException
   {
      super();
      // Defaults are merged with props first, so beanInit and init see the full set. setProperties
      // then runs the set methods for the passed keys only. A set method that goes through
      // setProperty finds the same value already stored and fires no events.
      properties = BeanUtil.combine(initDefaults(), props);
      beanInit();
      setProperties(props);
   }


   /**
    * This is the constructor for all the Bean classes it initailizes the Bean.
    * This is for use when the event reciever is different form the bean itself.
    * 
    * @param base
    *           event reciever
    * @param props
    *           the Properties to be used in setting up the bean.
    * @see #init
    */

   protected HODBean(Object base, Properties props)
   {
      super();
      // Must be set before beanInit, which builds the change support around it.
      eventSrc = base;
      // props is used as given: no defaults are merged and no set methods run. It must not be
      // null, because beanInit reads sessionID from it.
      properties = props;
      beanInit();
   }


   /**
    * THe default constructor that sets the default propreties and calls init()
    * to allow the bean to set up resources. The trace level is set to 0.
    * 
    * @see #initDefaults
    * @see #init
    */
   protected HODBean()
   {
      super();
      Properties props = new Properties();
      // Written so beanInit finds a trace level and does not have to add one.
      props.put("traceLevel", "0");
      traceLevel = 0;
      properties = BeanUtil.combine(initDefaults(), props);
      beanInit();

   }


   //
   // Bean Initialization
   //

   /**
    * Sets up the change support, the global trace listeners, the correlator
    * and the trace level, then calls init().
    */
   protected void beanInit()
   {

      changes = new PropertyChangeSupport(eventSrc);
      vetos = new VetoableChangeSupport(eventSrc);

      // this code adds a global trace listener if one is available into each
      // bean.

      Vector tl = BeanTrace.getTraceListeners();
      // Each bean gets its own listener vector, seeded from the global list. addTraceListener
      // sends a session start event on each addition.
      traceListener = new Vector(tl.size());

      if (tl != null)
      {
         for (int i = 0; i < tl.size(); ++i)
         {
            addTraceListener((TraceListener) tl.elementAt(i));
         }
      }
      // setup correlator

      correlator = (String) properties.get("sessionID");
      // Every trace event carries the correlator; "?" marks a bean without a sessionID.
      if (correlator == null)
      {
         correlator = "?";
      }

      String s = null;
      if (properties != null)
      {
         s = properties.getProperty("traceLevel");
      }
      if (s != null)
      {
         try
         {
            // A non-numeric value is ignored, and traceLevel keeps its previous value.
            setTraceLevel(Integer.parseInt(s));
         }
         catch (Exception e)
         {
         }
      }
      else
      { // missing, set to 0
         // Stored as "0" so a later getTraceLevel can parse it.
         properties.put("traceLevel", "0");
         traceLevel = 0;
      }

      // Runs last, after change support, listeners, correlator and trace level are in place.
      init();

   }


   /**
    * Called as objects get deleted from the memory pool.
    */
   protected void finalize() throws Throwable
   {
      super.finalize();
      if (traceLevel >= INFO)
         traceMessage(new StringBuffer("Finalize(): = => ").append(
             this.getClass().getName()).append("< = =").toString());
   }


   //
   // PROTECTED PROPERTY HANDLING METHODS
   //

   /**
    * This is the basic set property method. Once a property is validated then
    * this function stores the value and fires the events. If the property
    * does not exist it is added to the propertyList so you don't herd to
    * register properties but just use them. A check is caried out to veto this
    * property if it cannot be set.
    * 
    * @param key
    *           The key string for the property being set.
    * @param value
    *           The value of the property.
    * @return whether the value has been set. If invalid value
    *           thorws PropetyVetoException
    * @see #getProperty
    */
   protected boolean setProperty(String key, String value)
       throws PropertyVetoException
   {
      // A key with no stored value is stored directly: no check method, veto or change event runs.
      // An equal value returns false and fires nothing.
      String oldValue = getProperty(key);

      if (oldValue == null)
      {
         properties.put(key, value);
         if (traceLevel >= WARNING)
            traceMessage(new StringBuffer("setProperty():1: ").append(key).append("=").append(value).toString());
         return true;
      }

      if (oldValue.equals(value))
      {
         return false;
      }

      if (checkMethods == null)
         checkMethods = BeanUtil.getAllCheckMethods(getClass());

      // a check method may reject the value before it is stored
      BeanUtil.invokeCheckMethod(key, value, oldValue, this, checkMethods, this);

      // The veto fires before the put, so a PropertyVetoException leaves the stored value
      // unchanged. The change event fires after it, so listeners reading the property see the new
      // value.
      vetos.fireVetoableChange(key, oldValue, value);
      properties.put(key, value);
      changes.firePropertyChange(key, oldValue, value);

      if (traceLevel >= WARNING)
         traceMessage(new StringBuffer("setProperty():2: ").append(key).append("=").append(value).toString());
      return true;
   }


   /**
    * This method gets the specified properties value by calling Properties.
    * getProperty(key) on an object of type Properties which is stored in the
    * HODBean
    * 
    * @param key
    *           is the keyword whose value you want to return
    * @return A string holding the desired property value
    * @see Properties#getProperty
    */
   protected String getProperty(String key)
   {
      // Returns null for a key that was never set.
      return properties.getProperty(key);
   }


   /**
    * This method sets a boolean valued property in the properties object used
    * by the HODBean. It then calls setProperty to set the new value
    * 
    * @param key
    *           is a String holding the keyword of the desired parameter
    * @param value
    *           is a boolean set to true or false that will be the new value of
    *           the keyword.
    * @return A boolean stating weither the value was or was not set.
    * @see #setProperty
    */
   protected boolean setBooleanProperty(String key, boolean value)
       throws PropertyVetoException
   {
      return setProperty(key, String.valueOf(value));
   }


   /**
    * This method gets a boolean property from the properties object used by the
    * bean.
    * 
    * @param key
    *           is a String holding the keyword
    * @return A boolean holding the value of the desired parameter
    */
   protected boolean getBooleanProperty(String key)
   {
      // Anything other than "true" (case ignored), including a missing key, reads as false.
      return Boolean.valueOf(getProperty(key)).booleanValue();
   }


   /**
    * This method sets the value of an integer keyword in the properties object
    * used by the bean. it then calls seProperty to set the new value.
    * 
    * @param key
    *           holds a String with the keyword
    * @param value
    *           holds an int. This will be the new value of the parameter
    * @see #setProperty
    */
   protected boolean setIntegerProperty(String key, int value)
       throws PropertyVetoException
   {
      return setProperty(key, String.valueOf(value));
   }


   /**
    * This method gets and int from the properties table.
    * 
    * @param key
    *           is a String holding the keyword
    * @return An integer holding the parameters value.
    */
   protected int getIntegerProperty(String key)
   {

      // Throws NumberFormatException when the key is missing or not numeric; getVersion depends on
      // this.
      return Integer.valueOf(getProperty(key)).intValue();
   }


   /**
    * This set a enumeration property
    * 
    * @param key
    *           is the keyword of the enumeration
    * @param value
    *           is the new value for the parameter.
    * @param values
    *           is the enumeration of possible values for this parameter.
    * @throws PropertyVetoException
    *            if the value is not in the enumraton.
    */
   protected boolean setEnumProperty(String key, Object value,
       Enumeration values) throws PropertyVetoException
   {
      return setEnumProperty(key, value, values, false);
   }


   /**
    * This method sets a property from an enumeration of possible values and
    * will either match exact objects or an integer value. On the integer
    * pathway this method scans through the enumeration and compares the
    * entries for integer equivalence.
    * 
    * @param key
    *           The key whoe actual value you are looking for.
    * @param value
    *           The new value for the key.
    * @param values
    *           The enumeration for the set of values you can use.
    * @param bPrecise
    *           If true, the value has to parse as an integer and match an
    *           enumeration entry by integer value; otherwise it is matched with
    *           equals. A codePage value of 290 is accepted in addition for
    *           legacy reasons.
    * @throws PropertyVetoException
    *            if the value does not match the enumeration.
    */

   protected boolean setEnumProperty(String key, Object value,
       Enumeration values, boolean bPrecise) throws PropertyVetoException
   {
      // With bPrecise, a value that does not parse as an integer goes straight to the veto below.
      boolean bBuleShitDetected = false;
      if (bPrecise)
      {
         try
         {
            // The result is discarded; only the parse matters.
            Integer.valueOf(value.toString()).intValue(); // check it parses
         }
         catch (NumberFormatException e)
         {
            bBuleShitDetected = true;
         }
      }
      if (!bBuleShitDetected)
      {
         try
         {
            // The enumeration is consumed here, so each call needs a fresh one.
            while (values.hasMoreElements())
            {
               Object next = values.nextElement();
               if (!bPrecise)
               {
                  if (value.equals(next))
                  {
                     // Stored as value.toString(), so an Integer 5 is stored as "5".
                     return setProperty(key, value.toString());
                  }
               }
               else
               { // pick out by scanning for numerical matches
                  // Matching is numeric. For example, a value of "037" matches an entry of "37",
                  // and "037" is stored as given.
                  if (Integer.valueOf(next.toString()).intValue() == Integer
                      .valueOf(value.toString()).intValue())
                  {
                     return setProperty(key, value.toString());
                  }
               }

            }
         }
         catch (ClassCastException ce)
         { // probably not compatable values.
         }

         // legacy handling of the codePage property
         if (key.equals("codePage")
             && Integer.valueOf(value.toString()).intValue() == 290)
            return setProperty(key, value.toString());

      }
      // Reached when nothing matches or the value did not parse. The event carries the currently
      // stored value as the old value.
      throw new PropertyVetoException(this + " Veto " + key + ":" + value,
          new PropertyChangeEvent(this, key, getProperty(key), value));
   } // end of setEnum


   /**
    * This method is called to pass the bean a set of properties initalizing it.
    * The method makes sure that the sessionType gets set first and the
    * codePage next. then the method iterates through the rest of the
    * properties.
    * <p>
    * Properties without a set method are kept through unknownProperty.
    * </p>
    * 
    * @param props
    *           are the desired property values.
    * @see #unknownProperty
    */
   public void setProperties(Properties props) throws PropertyVetoException
   {
      if (setMethods == null)
      {
         setMethods = BeanUtil.getAllSetMethods(getClass());
      }

      if (checkMethods == null)
         checkMethods = BeanUtil.getAllCheckMethods(getClass());

      // sessionType and then codePage are applied before any other key, whatever order props
      // enumerates in.
      String sType = props.getProperty("sessionType");

      if (sType != null)
      {
         invokeSetMethod("sessionType", sType);
      }

      String cPage = props.getProperty("codePage");

      if (cPage != null)
      {
         invokeSetMethod("codePage", cPage);
      }

      Enumeration keys = props.propertyNames();
      while (keys.hasMoreElements())
      {
         String key = (String) keys.nextElement();
         String value = props.getProperty(key);
         // Skips the two keys applied above, so each set method runs once.
         if (!key.equals("sessionType") && !key.equals("codePage"))
         { // already set above
            invokeSetMethod(key, value);
         }
      }

   }


   /**
    * This method is called to get the properties stored in the bean.
    * 
    * @return the properties that have been initalized in the bean.
    */
   public Properties getProperties()
   {
      if (traceLevel >= WARNING)
         traceMessage(new StringBuffer("getProperties():").append(
             properties.toString()).toString());
      // Returns a copy, so callers cannot change the bean's own table.
      return (Properties) properties.clone();
   }


   //
   // PRIVATE MEMBER FUNCTIONS
   //

   /**
    * Invokes the set method for the property through BeanUtil. Properties
    * without a set method are passed to unknownProperty; a veto thrown by the
    * set method is rethrown.
    * 
    * @param key
    *           holds the desired property name.
    * @param value
    *           holds the string with the desired property value.
    * @see BeanUtil#invokeSetMethod
    */
   void invokeSetMethod(String key, String value) throws PropertyVetoException
   {
      try
      {
         // The currently stored value is passed as the old value.
         BeanUtil.invokeSetMethod(key, value, getProperty(key), this, setMethods);

      }
      catch (NoSuchMethodException e)
      {
         // A key with no set method is still kept, through unknownProperty.
         unknownProperty(key, value);
      }
      catch (InvocationTargetException e)
      {
         e.getTargetException().printStackTrace();
         // Only a veto propagates. Any other failure in a set method is printed and dropped, and
         // processing of the remaining keys continues.
         if (e.getTargetException() instanceof PropertyVetoException)
         {
            throw (PropertyVetoException) e.getTargetException();
         }
      }
   }


   //
   // PUBLIC OBSERVERS
   //

   /**
    * This class allows for standard property listeners to be attached to the
    * bean. It receuires an action when a property changes.
    * 
    * @param vetos
    *           Specifies what hapens if the change is invalid.
    * @see HODBean#removeVetoableChangeListener
    * @see HODBean#addPropertyChangeListener
    */
   public void addVetoableChangeListener(VetoableChangeListener vetos)
   {
      this.vetos.addVetoableChangeListener(vetos);
   }


   public void removeVetoableChangeListener(VetoableChangeListener vetos)
   {
      this.vetos.removeVetoableChangeListener(vetos);
   }


   public void addPropertyChangeListener(PropertyChangeListener changes)
   {
      this.changes.addPropertyChangeListener(changes);
   }


   public void removePropertyChangeListener(PropertyChangeListener changes)
   {
      this.changes.removePropertyChangeListener(changes);
   }


   /**
    * The bean must interface the PropertyChangeEvent Interface. This method can
    * be used in derived classes i fno actions are to be taken.
    * 
    * @param evt
    *           Specifies the changes.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      // Keeps the trace correlator in step when an observed bean's sessionID changes. The new
      // value must be a String.
      if (evt.getPropertyName().equals("sessionID"))
      {
         correlator = (String) evt.getNewValue();
      }
   }


   //
   // PROTECTEDMEMBERS
   //

   /**
    * Handles a property the bean has no set method for. Instead of throwing an
    * error the property is saved in the properties object of this bean in
    * case something else needs it later.
    * 
    * @param key
    *           is the name string of the unknown property
    * @param value
    *           is the string argument of the unknown property.
    */
   protected void unknownProperty(String key, Object value)
   {
      if (traceLevel >= ERROR)
         traceMessage(new StringBuffer("unknownProperty(): ").append(key).append("=").append(value).toString());

      // A non-String value throws ClassCastException here. The value is stored without veto or
      // change events.
      properties.put(key, (String) value);

   }


   /**
    * Lists the bean followed by all of its properties.
    * 
    * @return A string holding the bean and its properties, one per line.
    */
   public String toString()
   {
      String s = super.toString() + "\n";

      Enumeration keys = properties.keys();
      while (keys.hasMoreElements())
      {
         String key = (String) keys.nextElement();
         // One "key = value" line per property, in the table's enumeration order.
         s += key + " = " + properties.getProperty(key) + "\n";
      }
      return (s);

   }


   /**
    * This clone routine calls the value of the constructor for the bean and
    * passes it the current set of properties.
    * 
    * @return An object holidng the bean but not of the object type. You should
    *         put this function into the derived code and cast for safty.
    * @see Object#clone()
    */

   public Object clone()
   {

      // returns null if the bean has no public constructor taking Properties
      try
      {
         // The Properties class is looked up once and cached in a static field. The bean's class
         // needs a public constructor taking Properties. Any failure is printed and null is
         // returned.
         Class[] parmTypes =
         { propertiesClass != null ? propertiesClass
             : (propertiesClass = loadClass("java.util.Properties")) };
         Object[] parms =
         { properties };
         Constructor ctor = this.getClass().getConstructor(parmTypes);

         Object b = ctor.newInstance(parms);
         return b;
      }
      catch (Exception e)
      {
         System.out.println(e);
         return null;
      }
   }


   /**
    * This init function allows the derived classes to inialize 'special
    * resources'. It is called at the end of all of the constructors.
    * 
    * @see #beanInit
    */

   protected abstract void init();


   /**
    * This function gets the defaults properties of the bean and returns them.
    * such that a call to setProperties will set them.
    */
   protected abstract Properties initDefaults();


   /**
    * Reads the serialized properties and applies them to this bean through
    * setProperties.
    */
   public void readExternal(ObjectInput in) throws IOException,
       ClassNotFoundException
   {
      // Applies the stored properties through setProperties. A veto is printed and reported as an
      // IOException, since the keys after the vetoed one are not applied.
      Properties props = (Properties) in.readObject();
      try
      {
         setProperties(props);
      }
      catch (PropertyVetoException e)
      {
         e.printStackTrace();
         throw new IOException(e.getMessage(), e);
      }
   }


   /*
    * This function is used to read in a Component from the external file. It
    * reads the values from a set of properties that hold the entries for the
    * bounding rectangle of the bean written out using the routine
    * writeComponentBounds. Each components entry has unique keywords.
    * 
    * @param A component to be written.
    * @param The Properties to read.
    */
   private static void readComponentBounds(Component comp, Properties props)
   {
      Rectangle r = new Rectangle();
      // All four keys must be present and numeric, or parseInt throws.
      r.x = Integer.parseInt(props.getProperty("Component.x"));
      r.y = Integer.parseInt(props.getProperty("Component.y"));
      r.width = Integer.parseInt(props.getProperty("Component.width"));
      r.height = Integer.parseInt(props.getProperty("Component.height"));
      comp.setBounds(r);

      // The bounds keys are removed after use, so they do not stay in props.
      props.remove("Component.x");
      props.remove("Component.y");
      props.remove("Component.width");
      props.remove("Component.height");
   }


   /**
    * Writes a copy of the properties of this bean to the stream.
    * 
    * @param out is the object stream this objects data is writen on.
    * @exception IOException is thrown is given to rethrow any io exeptions that
    *            occur,
    * @see #readExternal
    */
   public void writeExternal(ObjectOutput out) throws IOException
   {

      // write a copy of the properties
      Properties currProps = getProperties();
      out.writeObject(currProps);
   }


   /**
    * This function writes a components bounding rectangle to the properties
    * object so it can be reloaded later. It takes the integer values in rect
    * and writes them as strings to the properties object.
    * 
    * @param The compnent we are playing with.
    * @param The Properties that the old values get written to.
    */

   private static void writeComponentBounds(Component comp, Properties props)
   {
      Rectangle r = comp.getBounds();
      // Uses the same four keys that readComponentBounds reads back.
      props.put("Component.x", Integer.toString(r.x));
      props.put("Component.y", Integer.toString(r.y));
      props.put("Component.width", Integer.toString(r.width));
      props.put("Component.height", Integer.toString(r.height));
   }


   // ===========================================================================
   // Trace Producer interface

   /**
    * Components should override this method to provide a component name to be
    * sent with trace and error messages.
    * 
    */
   public abstract String getTraceName();


   /**
    * Return the trace name of the component.
    */
   public String getComponent()
   {
      return getTraceName();
   }


   public String getFunction()
   {
      return "Host On-Demand";
   }


   /**
    * traceLevel controls how much tracing the bean does. The following
    * constants may be used as the traceLevel. <BR> TRACE_NONE - no tracing
    * <BR> TRACE_MINIMUM - session startup and shutdown, exceptions <BR>
    * TRACE_NORMAL - property changes, return codes, errors <BR> TRACE_MAXIMUM -
    * everything
    */

   public static final String TRACE_LEVEL = "traceLevel";

   /**
    * These numbers line up with INFO (1), WARNING (2) and ERROR (3) used in the trace checks.
    */
   public static final int TRACE_NONE = 0;

   public static final int TRACE_MINIMUM = 1;

   public static final int TRACE_NORMAL = 2;

   public static final int TRACE_MAXIMUM = 3;


   /**
    * Return the current tace level for this bean.
    * 
    */
   public int getTraceLevel()
   {
      // Re-reads the property and overwrites the field. A non-numeric value throws
      // NumberFormatException.
      traceLevel = getIntegerProperty(TRACE_LEVEL);
      return traceLevel;
   }


   /**
    * Set the trace level for this bean. The following constants may be
    * used as the traceLevel. <BR> TRACE_NONE - no tracing <BR> TRACE_MINIMUM -
    * session startup and shutdown, exceptions <BR> TRACE_NORMAL - property
    * changes, return codes, errors <BR> TRACE_MAXIMUM - everything
    * 
    */
   public void setTraceLevel(int tl) throws PropertyVetoException
   {
      // An unchanged level fires nothing.
      if (tl == traceLevel)
      {
         return;
      }
      setIntegerProperty(TRACE_LEVEL, tl);
      vetos.fireVetoableChange(TRACE_LEVEL, String.valueOf(traceLevel), String
          .valueOf(tl));
      // The field changes only after the veto passes. oldLevel keeps the previous value for the
      // change event.
      int oldLevel = traceLevel;
      traceLevel = tl;
      changes.firePropertyChange(TRACE_LEVEL, String.valueOf(oldLevel), String
          .valueOf(traceLevel));
      // notify listeners that the trace level changed.
      fireTraceEvents(new TraceEvent(eventSrc, this,
          12, correlator));
   }


   /**
    * Add a trace listener and send a trace start message to it. No action is
    * taken if that listener already exists in the list of listeners.
    * 
    */
   public void addTraceListener(TraceListener tl)
   {

      // Duplicates are ignored; contains compares with equals.
      if (!traceListener.contains(tl))
      {
         traceListener.addElement(tl);
         // beanInit adds the global listeners before it reads sessionID, so those start events
         // carry "?".
         if (correlator == null)
         {
            correlator = "?";
         }
         // session start event
         fireTraceEvents(new TraceEvent(eventSrc, this,
             0, correlator));
      }

   }


   /**
    * Remove a trace listener If it is not in the list, ignore the call
    * 
    */
   public void removeTraceListener(TraceListener tl)
   {
      // Removing a listener that is not present is a no-op.
      traceListener.removeElement(tl);
   }


   /**
    * call to release the trace listeners.
    * 
    */
   public synchronized void dispose()
   {
      // Sends a stop event only; the listeners stay registered.
      if (!traceListener.isEmpty())
      {
         // session stop event
         fireTraceEvents(new TraceEvent(eventSrc, this,
             1, correlator));
      }
   }


   /**
    * Send a trace message to all listeners.
    * 
    */
   public void traceMessage(String msg)
   {
      if (traceListener.isEmpty())
      {
         // With no listeners, the message goes to stdout, prefixed with the trace name.
         System.out.println(getTraceName() + "." + msg);
      }
      else
      {
         fireTraceEvents(new TraceEvent(eventSrc, this,
             4, correlator, msg));
      }
   }


   /**
    * Send a trace event message to all listeners if there are any. Otherwise,
    * write the message to stdout
    * 
    */
   protected void logMessage(String msg, int severity, String detail)
   {
      if (traceListener.isEmpty())
      {
         System.out.println(msg + ":sev=" + severity + ": " + detail);
      }
      else
      {
         fireTraceEvents(new TraceEvent(eventSrc, this,
             6, correlator, msg, severity,
             detail));
      }
   }


   protected void logException(String msg, Exception ex)
   {
      if (traceListener.isEmpty())
      {
         System.out.print(msg + ":  ");
         ex.printStackTrace();
      }
      else
      {
         fireTraceEvents(new TraceEvent(eventSrc, this,
             5, correlator, msg, ex));
      }
   }


   /**
    * Fire the trace messages to the listeners. The tl list is cloned and trace
    * messages are sent to the listeners from the clone. This allows the bean to
    * send traces whe listeners being added and removed.
    * 
    */
   public void fireTraceEvents(TraceEvent tevent)
   {

      Vector t;
      synchronized (traceListener)
      {
         // The copy is taken under the vector's lock. Listeners added or removed while events are
         // being delivered do not affect this loop, and listeners are called outside the lock.
         t = (Vector) traceListener.clone();
      }
      for (int i = 0; i < t.size(); ++i)
      {
         ( (TraceListener) t.elementAt(i) ).traceEvent(tevent);
      }

   }


   /**
    * Return whether or not to turn on DEBUG.
    * 
    */
   public static boolean getDebugFlag()
   {
      return DEBUG;
   }


   /**
    * 
    * Returns the version of the bean, or -1 if it is not set.
    * 
    */
   public int getVersion()
   {
      try
      {
         // Returns -1 when the version is missing or not numeric.
         return getIntegerProperty(BEAN_VERSION_STRING);
      }
      catch (Exception e)
      {
         return -1;
      }
   }


   /**
    * 
    * Sets the version of the bean.
    * 
    */
   public boolean setVersion(int version) throws PropertyVetoException
   {
      return setIntegerProperty(BEAN_VERSION_STRING, version);
   }


   /**
    * Cache for the Properties class used by clone.
    */
   static Class propertiesClass = null;


   static private Class loadClass(String c)
   {
      try
      {
         return Class.forName(c);
      }
      catch (ClassNotFoundException e)
      {
         // Rethrown as an Error so the lookup can run inside the array initializer in clone
         // without a checked exception.
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
