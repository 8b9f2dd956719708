package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Component;
import java.awt.Panel;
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
 * Superclass for the terminal bean implementation, wraps a  Panel
 */
public abstract class HODPanelBean extends Panel implements HODConstants, Externalizable, PropertyChangeListener, Cloneable, TraceProducer {
  
  /** The Property Name for trace level */
  public static final String TRACE_LEVEL  =  "traceLevel";
  
  /** No trace. */  
  public static final int    TRACE_NONE    = 0 ; 
  
  /** Minimal trace. */
  public static final int    TRACE_MINIMUM = 1 ; 
  
  /** Normal trace. */  
  public static final int    TRACE_NORMAL  = 2 ; 
  
  /** Max trace. */  
  public static final int    TRACE_MAXIMUM = 3 ; 
  
  private PropertyChangeSupport changes;
  private VetoableChangeSupport vetos  ;
  
  /** The table of current property names and values */
  protected Properties properties;
  
  //this toggle controls the source of property change events this, or visual bean
  protected Object eventSrc = this;
  
  /** The current trace level. */  
  public    int   traceLevel = TRACE_NONE;
  
  /** bean instance identifier */
  private   String      correlator;
  
  // Trace listeners who are listening for trace events
  protected Vector      traceListener;
  
  private Hashtable       setMethods;
  private Hashtable    checkMethods;

  public static final boolean    DEBUG = true;
  
  /* Tracing constants */
  protected static final int INFO    = 1;
  protected static final int WARNING = 2;
  protected static final int ERROR   = 3;
  protected static final int TRACE   = 4;
  
  /** This is the Property String for built in Bean Version Access */
  public static final String BEAN_VERSION_STRING = "BEAN_VERSION";
  
  static Class  propertiesClass ; // for clone - below

  /**
   * Constructor
   */
  protected HODPanelBean(Properties P) throws PropertyVetoException {
    super();
    // initDefaults() is abstract and runs here before any subclass field initializer, so it must
    // not rely on subclass instance fields. The merged table is built before beanInit() so that
    // init() and the trace setup already see defaults plus passed values.
    this.properties = BeanUtil.combine(initDefaults(),P);
    beanInit();
    // Runs after beanInit() so the listener supports and trace level exist when each passed value
    // goes through its set method.
    setProperties(P);
  }
  /**
   * Constructor
   */
  protected HODPanelBean(Object eventSrc, Properties P) {
    super();
    // Must be assigned before beanInit(), because the change and veto supports capture the event
    // source when they are created.
    this.eventSrc = eventSrc;
    // No defaults are merged and setProperties() is not called: the bean holds the caller's table
    // object itself.
    this.properties = P;
    beanInit();
  }
  /**
   * Constructor for serialization.
   */
  protected HODPanelBean() {
    super();
    Properties P = new Properties();
    P.put(TRACE_LEVEL,String.valueOf(TRACE_NONE));
    traceLevel = TRACE_NONE;
    this.properties = BeanUtil.combine(initDefaults(),P);
    beanInit();
  }
  /**
   * Template Method to facilitate initialization.
   */
  protected void beanInit() 
  {
    // Both supports must exist before setTraceLevel() below, which fires veto and change events
    // through them.
    changes =  new PropertyChangeSupport(eventSrc);
    vetos   =  new VetoableChangeSupport(eventSrc);    
    Vector   bt  = BeanTrace.getTraceListeners();
    traceListener =  new Vector(bt.size());
    if(bt!=null)
    {
      // addTraceListener() skips duplicates and fires a trace event to every listener registered
      // so far; it also sets the correlator to "?" because sessionID is read only afterwards.
      for(int i=0;i<bt.size();i++) { this.addTraceListener((TraceListener)bt.elementAt(i)); }
    }
    this.correlator = (String)this.properties.get("sessionID");
    if(this.correlator==null) this.correlator = "?";
    String tlevel = null;
    if(this.properties!=null){
      tlevel = this.properties.getProperty(TRACE_LEVEL);
    }
    if(tlevel!=null) {
      try {
        // A non-numeric level is ignored, leaving traceLevel at its current value.
        this.setTraceLevel(Integer.parseInt(tlevel));
      } catch(Exception invalidInt) {}
    } else {
      this.properties.put(TRACE_LEVEL,String.valueOf(TRACE_NONE));
      this.traceLevel = TRACE_NONE;
    }
    // Called last and still inside the constructor, so subclass field initializers have not run
    // yet.
    init();
  }
  /**
   * finalize- for debugging purpose only
   */
  protected void finalize() throws Throwable 
  {
    super.finalize();
    if(traceLevel>=TRACE_MINIMUM) 
      this.traceMessage("Finalize(): = => "+this.getClass().getName()+"< = =");
  }

  /**
   * set the Property, use in concrete implementation to set validated value
   */
  protected boolean setProperty(String name, String value) throws PropertyVetoException 
  {
    String oldValue  = getProperty(name);
    // A property with no current value is stored without check method or events and always returns
    // true.
    if(oldValue==null){
      // Don't signal any events, no check method will be called and no actual change.
      properties.put(name, value);
      // Properties is a Hashtable, so a null value throws NullPointerException here.
      if (traceLevel>=TRACE_NORMAL) 
        this.traceMessage("setProperty():1: "+name+"="+value);
      return true;
    }    
    // An unchanged value returns false and fires nothing.
    if(oldValue.equals(value)) return false;

    if(checkMethods==null) { checkMethods = BeanUtil.getAllCheckMethods(this.getClass()); }
    // Order matters: the check method and vetoers run before the store, so a PropertyVetoException
    // leaves the table unchanged. The change event fires after the store, so listeners that call
    // getProperty() see the new value.
    BeanUtil.invokeCheckMethod(name,value,oldValue,this,checkMethods,this);
    vetos.fireVetoableChange       (name,oldValue,value);
    properties.put                 (name,value);
    changes.firePropertyChange     (name,oldValue,value);
    if (traceLevel>=TRACE_NORMAL) 
      this.traceMessage("setProperty():2: "+name+"="+value);
    return true;
  }

  /**
   * return the value of the property, null if no value
   */
  protected String getProperty(String name) {
    return properties.getProperty(name);
  }

  /**
   * set a Boolean Property, use in concrete implementation to set validated value
   */
  protected boolean setBooleanProperty(String name, boolean value) throws PropertyVetoException {
    return setProperty(name,String.valueOf(value));
  }
  /**
   * return a Boolean Property, use in concrete implementation to set validated value
   */
  protected boolean getBooleanProperty(String name) {
    String str = getProperty(name);
    // A missing value, or anything other than "true" in any case, reads as false.
    return Boolean.valueOf(str).booleanValue();
  }
  /**
   * set an Integer Property, use in concrete implementation to set validated value
   */
  protected boolean setIntegerProperty(String name, int value) throws PropertyVetoException {
    return setProperty(name,String.valueOf(value));
  }
  /**
   * return an Integer Property, use in concrete implementation to set validated value
   */
  protected int getIntegerProperty(String name) {
    String str = getProperty(name);
    // A missing or non-numeric value throws NumberFormatException; getVersion() relies on this.
    return (new Integer(str)).intValue();
  }
  /**
   * set a Property whose value must be one of the given values
   */
  protected boolean setEnumProperty(String name, Object value, Enumeration values) throws PropertyVetoException {
    return setEnumProperty(name, value, values, false);
  }
  
  protected boolean setEnumProperty(String name, Object value, Enumeration values, boolean compareAsInt) throws PropertyVetoException {
    boolean invalidValue= false;
    // With compareAsInt the value must parse as an int, otherwise the loop is skipped and the
    // value is vetoed.
    if (compareAsInt) {
      try {
        //Integers passed in as Objects should be Strings, not Integers
        int i = Integer.valueOf(value.toString()).intValue();
      } catch (NumberFormatException  e) {
        invalidValue = true;
      }
    }
    if (invalidValue==false) {
      try {
        while(values.hasMoreElements()) {
          Object element=values.nextElement();
          if (compareAsInt) {
            if (Integer.valueOf(element.toString()).intValue()==Integer.valueOf(value.toString()).intValue()) {
              return setProperty(name,value.toString());
            }
          }
          else {
            if (value.equals(element)) {
              return setProperty(name,value.toString());
            }
          }
        }
      }
      catch(ClassCastException e) {}
      // For codePage, 290 is accepted even when it is not among the allowed values.
      if(name.equals("codePage")&&(Integer.valueOf(value.toString()).intValue()==290)) 
        return setProperty(name,value.toString());
    }
    // Reached when no allowed value matched; the event carries the current value as the old one.
    throw new PropertyVetoException(this+" Veto "+name+":"+value,new PropertyChangeEvent(this,name,getProperty(name),value));
  }
  /**
   * set the properties, validation is done here via the get/set methods
   */
  public void setProperties(Properties P) throws PropertyVetoException {
    // The set and check method tables are looked up once per bean and cached.
    if(setMethods==null)     { setMethods     = BeanUtil.getAllSetMethods(this.getClass()); }
    if(checkMethods==null)   { checkMethods = BeanUtil.getAllCheckMethods (this.getClass()); }
    // Certain properties should be set first, before others, that
    // can be affected by initiation of these.
    String tmp = P.getProperty("sessionType");
    if(tmp!=null) invokeSetMethod("sessionType", tmp);
    tmp = P.getProperty("codePage");
    if(tmp!=null) invokeSetMethod("codePage", tmp);

    Enumeration keys = P.propertyNames();
    while(keys.hasMoreElements())
    {
      String name  = (String)keys.nextElement();
      String value =  P.getProperty(name);
      
      // sessionType and codePage were already applied above, so they are skipped here and each is
      // set only once.
      if(!name.equals("sessionType") && !name.equals("codePage") ){
        invokeSetMethod(name,value);
      }
    }
  }
  /** 
   * return a clone of the properties, used for serialization and clone
   */
  public Properties getProperties() {
    if(traceLevel>=TRACE_NORMAL) this.traceMessage("getProperties():"+properties.toString());
    // A shallow copy, so callers may add or remove keys without changing the bean's table.
    return (Properties)properties.clone();
  }
  /**
   * template for invoking set methods dynamically by name
   * and storing of unknown property names and values
   */
  void invokeSetMethod(String name, String value) throws PropertyVetoException 
  {
    try {
      BeanUtil.invokeSetMethod(name,value,this.getProperty(name),this,setMethods);
    } catch(NoSuchMethodException nme)       {
      // A property with no set method is stored as is, without events.
      unknownProperty(name,value);
    } catch(InvocationTargetException ite) {
      // Only a veto from a set method is rethrown; any other exception it throws is printed and
      // dropped.
      ite.getTargetException().printStackTrace();
      if(ite.getTargetException() instanceof PropertyVetoException) 
        throw (PropertyVetoException)ite.getTargetException();
    }
  }
  /**
   * Event Handling code.
   */ 
  public void addVetoableChangeListener(VetoableChangeListener l) {
    vetos.addVetoableChangeListener(l);
  }
  /**
   * Remove listeners
   */
  public void removeVetoableChangeListener(VetoableChangeListener l) {
    vetos.removeVetoableChangeListener(l);
  }
  /**
   * Add listeners
   */
  public void addPropertyChangeListener(PropertyChangeListener l) { 
    changes.addPropertyChangeListener(l);
  }
  /**
   * Remove listeners
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }
  /**
   * listen to yourself for trivial event such as a
   * session Identifier property change, for tracing and attaching to events
   */
  public void propertyChange(PropertyChangeEvent evt) {
    if(evt.getPropertyName().equals("sessionID")) 
      this.correlator = (String)evt.getNewValue();
  }
  /**
   * store an unknown property without firing any events
   */
  protected void unknownProperty(String name, Object value) {
    if(traceLevel>=TRACE_MAXIMUM) {
      this.traceMessage("unknownProperty(): "+name+"="+value);
    }
    // Values must be Strings; any other type throws ClassCastException.
    properties.put(name, (String)value);
  }
  /**
   * Dump the properties in a readable form
   */
  public String toString() {
    String x = super.toString() + "\n";
    Enumeration e = properties.keys();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      x += key + " = " + properties.getProperty(key) + "\n";
    }
    return x;
  }
// For Clone()
// we have to init the new bean with properties
// but since clone does not invoke any thing same as a constructor
// this makes it different from other beans. For a bean to work
// properly, it should always have access to default and 
// passed properties both parts of a bean context
// if the clone method create an empty bean , properties will be null and would 
// will be hard to recover - this one does recover
  /** Clone this bean. **/
  public Object clone()
  {
    try {
      // The Properties class is looked up once and cached for later clones.
      Class[] signature = { (propertiesClass != null) ? propertiesClass : (propertiesClass = classForName("java.util.Properties")) }; 
      Object[] args = { properties };
      // getConstructor() finds only public constructors, so a subclass without a public
      // (Properties) constructor gets null from clone().
      Constructor c = getClass().getConstructor(signature);
      // The new bean goes through full construction, with defaults merged and the current values
      // passed in.
      return c.newInstance(args);
    } catch(Exception e) {
      System.out.println(e);
        
    }
    return null;
  }
  /**
   * Initialize this Bean's instance.
   */
  protected abstract void init();

  /**
   * lay out the bean defaults
   */
  protected abstract Properties initDefaults();
  /**
   * read properties, for I/O
   */
  public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
    Properties P = (Properties)oi.readObject();
    try {
      setProperties(P);
      // Bounds are read after the properties; a missing or non-numeric Component.* key throws
      // NumberFormatException.
      if(this instanceof Component) readComponentBounds((Component)this,P);
    } catch(PropertyVetoException pve) {
      pve.printStackTrace();
      throw new IOException(pve.getMessage(), pve);
    }
  }
  
  // utility method
  private static void readComponentBounds(Component c, Properties P)
  {
    Rectangle r = new Rectangle();
    r.x = Integer.parseInt(P.getProperty("Component.x"));
    r.y = Integer.parseInt(P.getProperty("Component.y"));
    r.width = Integer.parseInt(P.getProperty("Component.width"));
    r.height = Integer.parseInt(P.getProperty("Component.height"));
    c.setBounds(r);
    P.remove("Component.x");
    P.remove("Component.y");
    P.remove("Component.width");
    P.remove("Component.height");
  }
  /**
   * write Properties, for I/O
   */
  public void writeExternal(ObjectOutput oo) throws IOException {
    Properties P = getProperties();
    // The bounds keys go into the copy from getProperties(), never into the bean's own table.
    if(this instanceof Component) writeComponentBounds((Component)this,P);
    oo.writeObject(P);
  }
  // utility method
  private static void writeComponentBounds(Component c, Properties P)
  {
    
    Rectangle r = c.getBounds();
    P.put("Component.x",Integer.toString(r.x));
    P.put("Component.y",Integer.toString(r.y));
    P.put("Component.width" ,Integer.toString(r.width ));
    P.put("Component.height",Integer.toString(r.height));

  }
  /**
   * return Bean Trace Name
   */
  public abstract String getTraceName();
  /**
   * return the name of the component
   */
  public String getComponent() {
    return getTraceName();
  }
  /**
   * return the name of the Tracing Function
   */
  public String getFunction  () {
    return "Host On-Demand";
  }
  /**return current TraceLevel */
  public int  getTraceLevel(){
    // The field is refreshed from the table; a missing or non-numeric value throws
    // NumberFormatException.
    traceLevel = getIntegerProperty(TRACE_LEVEL);
    return traceLevel;
  }
  /**
   * set the trace level  of the bean instance, this can be used to control
   * the volume of output.
   */
  public void setTraceLevel(int l) throws PropertyVetoException {
    if(l==traceLevel) return;
    setIntegerProperty(TRACE_LEVEL,l);
    // let cross check on tracename and this without calling invocation method
    // by delagating the property change and vetos to the traseLevel method directly as well
    vetos.fireVetoableChange(TRACE_LEVEL,String.valueOf(traceLevel),String.valueOf(l));
    
    // That's sufficient. but to be sure check value property event
    int oldTraceLevel = traceLevel;
    // The field changes only after both veto rounds have passed.
    traceLevel = l;
    changes.firePropertyChange(TRACE_LEVEL,
                               String.valueOf(oldTraceLevel),
                               String.valueOf(traceLevel));
    fireTraceEvents(new TraceEvent(eventSrc,this,12,correlator));
  }
  /**
   * add a trace listener to the bean
   */
  public void addTraceListener    (TraceListener l) {
    if (!traceListener.contains(l)) {
      traceListener.addElement(l);
      if(correlator==null) correlator = "?";
      fireTraceEvents(new TraceEvent(eventSrc,this,0,correlator));
    }
  }
  /**
   * remove a trace listener from the bean
   */
  public void removeTraceListener (TraceListener l) {
    traceListener.removeElement(l);
  }
  
  /**
   * notify trace listeners that this bean is disposed
   */
  public synchronized void dispose() {
    // Nothing is sent when no trace listener is registered.
    if(!traceListener.isEmpty())
      fireTraceEvents(new TraceEvent(eventSrc,this,1,correlator));
  }
  
  /**
   * send a trace message to the listeners, or to the console if there are none
   */
  public void traceMessage(String msg) 
  {
    if (!traceListener.isEmpty()) {
      fireTraceEvents(new TraceEvent(eventSrc,this,4,correlator,msg));
    } else {
      System.out.println(getTraceName() + "." + msg);
    }
  }
  protected void logMessage(String traceCategory, int severity, String msg) {
    if (!traceListener.isEmpty()) {
      fireTraceEvents(new TraceEvent(eventSrc,this,6,correlator,traceCategory,severity,msg));
    }
    else {
      System.out.println(traceCategory+":sev="+severity+": "+msg);
    }
  }
  protected void logException(String traceCategory, Exception e) {
    if (!traceListener.isEmpty()) {
      fireTraceEvents(new TraceEvent(eventSrc,this,5,correlator,traceCategory,e));
    }
    else {
      System.out.print(traceCategory+":  ");
      e.printStackTrace();
    }
  }

  public void fireTraceEvents(TraceEvent t) {
    Vector v;
    // Listeners are called on a snapshot taken under the Vector's own lock, so a listener may add
    // or remove listeners during dispatch without affecting this loop.
    synchronized(traceListener) { v = (Vector) traceListener.clone(); }
    for (int i = 0; i < v.size(); i++) 
      ((TraceListener) v.elementAt(i)).traceEvent(t);
  }
  public static boolean getDebugFlag(){ return DEBUG;}
  /**
   * get the bean version
   */
  public int getVersion() 
  {
    try {
      return getIntegerProperty(BEAN_VERSION_STRING);
    } catch (Exception e) {
      // -1 when the version is missing or not a number.
      return -1;
    }
  }
  /**
   * set the bean version
   */
  public boolean setVersion(int version) throws PropertyVetoException 
  {
    return setIntegerProperty(BEAN_VERSION_STRING,version);
  }
  static Class classForName (String name)
{ try { return Class.forName(name); }
  catch (ClassNotFoundException e) 
  { // we loose the exception
    // Thrown as an Error, so clone()'s catch of Exception does not catch it.
    throw new NoClassDefFoundError (e.getMessage());
  }
}
  
}
