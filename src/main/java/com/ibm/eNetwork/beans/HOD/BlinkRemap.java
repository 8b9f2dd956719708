/*
 * A panel bean that hands its blink remapping work to a worker class loaded by name and used
 * through BlinkRemapWorkIntf. Each constructor calls myInit, which builds that worker with this
 * bean, its Properties and the given BlinkRemapModel, then calls the worker's own myInit if
 * construction succeeded. accept, cancel, reset and setFrame skip a null worker, but the three
 * state getters require one. The rest exposes the superclass's property storage and typed
 * accessors.
 */
package com.ibm.eNetwork.beans.HOD;

import java.awt.Frame;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.util.Properties;

public class BlinkRemap extends HODPanelBean {

   // static data members
   private static final String TRACE_NAME = "BlinkRemap";

   // instance data members
   private BlinkRemapWorkIntf blinkRemapWork;
   /**
    * Class objects for the worker's constructor signature, shared by all instances and resolved on
    * the first myInit.
    */
   static Class blinkRemapClass;
   static Class propertiesClass;
   static Class blinkRemapModelClass;

    public BlinkRemap(BlinkRemapModel model) {

        super();

        // The worker must exist before its own myInit runs, so this comes first.
        myInit(model);

        if (blinkRemapWork != null)
          blinkRemapWork.myInit();

	if (traceLevel >= 2)
	{
	  traceMessage("BlinkRemap(): Constructed.");
	}

    }

    public BlinkRemap(Frame f,
	BlinkRemapModel model) {

        super();

        myInit(model);

        // setFrame forwards to the worker, so it has effect only after myInit has created it.
        setFrame(f);

        if (blinkRemapWork != null)
          blinkRemapWork.myInit();

	if (traceLevel >= 2)
	{
	  traceMessage("BlinkRemap(Frame f): Constructed.");
	}

    }

    public void setFrame(Frame f)
    {
      if (blinkRemapWork != null)
        blinkRemapWork.setFrame(f);

    }

    public BlinkRemap(Properties p, 
	BlinkRemapModel model) throws PropertyVetoException {

        super(p);

        // Runs after super(p), so the worker receives the properties field as the superclass
        // constructor left it.
        myInit(model);

        if (blinkRemapWork != null)
          blinkRemapWork.myInit();

	if (traceLevel >= 2)
	{
          traceMessage("BlinkRemap(Property) Constructed with properties:"+properties);
        }
    }

    protected void init() {
    }

    /**
     * No default properties: an empty set.
     */
    protected Properties initDefaults() {
        return new Properties();
    }

    private void myInit(BlinkRemapModel model)
    {
      try
      {
        Class argClass[] = new Class[ 3 ];
        Object argObj[] = new Object[ 3 ];

        // set up for blinkremap class

        if (blinkRemapClass == null)
        {
            blinkRemapClass = loadClass( "com.ibm.eNetwork.beans.HOD.BlinkRemap"); 
        }

        argClass[ 0 ] = blinkRemapClass;
        argObj[ 0 ] = this;

        // set up for properties class

        if (propertiesClass == null)
        {
            propertiesClass = loadClass( "java.util.Properties"); 
        }

        argClass[ 1 ] = propertiesClass;
        argObj[ 1 ] = properties;

        // set up for blinkremapmodelclass

        if (blinkRemapModelClass == null)
        {
            blinkRemapModelClass = loadClass( "com.ibm.eNetwork.beans.HOD.BlinkRemapModel"); 
        }

        argClass[ 2 ] = blinkRemapModelClass;
        argObj[ 2 ] = model;

        // The worker class name is fixed here. getConstructor needs a public constructor declared
        // with exactly these three parameter types.
        Class cl = Class.forName("com.ibm.eNetwork.beans.HOD.colormap.BlinkRemapWork");
        Constructor ct = cl.getConstructor(argClass);
        blinkRemapWork = (BlinkRemapWorkIntf)ct.newInstance(argObj);
      }
      catch( Exception e )
      {
        System.out.println( "KeyRemap::myInit failed " + e );
      }
    }

    public int getBlinkState()
    {
      return blinkRemapWork.getBlinkState();
    }

    public long getBlinkColor()
    {
      return blinkRemapWork.getBlinkColor();
    }

    public boolean getCursorState()
    {
      return blinkRemapWork.getCursorState();
    }

    /**
     * Stores the long as a decimal string, so 255 is kept as "255".
     */
    public boolean setLongProperty(String property, long l)
	throws PropertyVetoException
    {
      return setProperty(property, String.valueOf(l));
    }

    public long getLongProperty(String property)
    {
      String s = getProperty(property);
      // A missing or non-numeric value makes Long.valueOf throw NumberFormatException.
      return Long.valueOf(s).longValue();
    }

    public void accept()
    {
      if (blinkRemapWork != null)
        blinkRemapWork.accept();
    }


    public void cancel()
    {
      if (blinkRemapWork != null)
        blinkRemapWork.cancel();
    }

    public void reset()
    {
      if (blinkRemapWork != null)
        blinkRemapWork.reset();
    }

    public String getTraceName()
    {
        return TRACE_NAME;
    }

  /**
   * Hands out the live Properties object, so changes made through it affect this bean directly.
   */
  public Properties getCurProperties()
  {
    return properties;
  }

    public int getIntegerProperty(String property)
    {
      return super.getIntegerProperty(property);
    }

    public boolean setIntegerProperty(String property, int i)
	  throws PropertyVetoException
    {
        return super.setIntegerProperty(property, i);
    }

    public boolean getBooleanProperty(String property)
    {
      return super.getBooleanProperty(property);
    }

    public boolean setBooleanProperty(String property, boolean b)
	  throws PropertyVetoException
    {
        return super.setBooleanProperty(property, b);
    }

    public Object getEventSrc()
    {
      return eventSrc;
    }

    /**
     * Replaces the reference; the worker was given the earlier object at construction.
     */
    public void setCurProperties(Properties p)
    {
      properties = p;
    }

    public void clearAllProperties()
    {
      // Clears in place, so every holder of this same Properties object sees it empty.
      if (properties != null)
      {
        properties.clear();
      }
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an Error that catch blocks for
     * Exception do not trap.
     */
    static Class loadClass(String s) {
        try {

            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // treat CNFEs like NoClassDefFoundErrors
            throw new NoClassDefFoundError( classnotfoundexception
                    .getMessage());
        }
    }
}
