/*
 * Lays out Data fields and moves their values between a Properties object and a bean. setObject
 * reads the bean's properties and hands them to every field, then calls initSlave on each;
 * getProperties asks every field to write its value back. setData pushes each field's value and
 * previous value into the bean through its setters. While autoUpdate is on, each change a field
 * fires goes to the bean at once. The static flags and trace listener are shared by all panels.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class DataPanel extends Panel
implements KeyListener, PropertyChangeListener, FocusListener, TraceProducer
{
/**
 * Read when a field is added or removed and on every property change, so a field added while it is
 * false gets no change listener.
 */
private static boolean autoUpdate = true;
/**
 * When true, each added field also contributes its admin component.
 */
private static boolean isAdmin = false;

private Vector dataObjects;
private Vector groups;
/**
 * Setter table for the bean's class, built on the first setData or propertyChange and reused after
 * that.
 */
private Hashtable setMethods;
/**
 * Field that takes focus the first time the panel gains it; null once that has happened.
 */
private Data firstFocus;

protected Environment env;
protected Properties properties;
protected DataPanelConnection dpconn;
protected Object bean;
protected int traceLevel;

public DataPanel(Environment env)
{
    this.env = env;
    dataObjects = new Vector();
    groups = new Vector();
    setLayout(new DataPanelLayout(this));
}

// the panel takes focus only while a first focus target is pending
public boolean isFocusTraversable()
{
  if (firstFocus == null)
    return false;
  return true;
}

public void addGroup(DataGroup g)
{
    groups.addElement(g);
}

public Vector getGroups()
{
    return groups;
}

public void setFirstFocus(Data d)
{
  firstFocus = d;
  // focusGained removes this listener again, so the redirection happens only once.
  addFocusListener(this);
}

public void addData(Data d)
{
    if (autoUpdate)
        d.addPropertyChangeListener(this);
    d.addKeyListener(this);
    dataObjects.addElement(d);
    add(d.getLabelField());
    add(d.getDataField());
    if (isAdmin)
        add (d.getAdminField());
}

public void insertDataFirst(Data d)
{
    if (autoUpdate)
        d.addPropertyChangeListener(this);
    d.addKeyListener(this);
    // Each insert at index 0 goes in front of the previous one, so the children end up as admin
    // field, data field, label; addData gives the reverse order.
    dataObjects.insertElementAt(d, 0);
    add(d.getLabelField(), 0);
    add(d.getDataField(), 0);
    if (isAdmin)
        add(d.getAdminField(), 0);
}

public void removeData(Data d)
{
    if (autoUpdate)
        d.removePropertyChangeListener(this);
    d.removeKeyListener(this);
    dataObjects.removeElement(d);
    remove(d.getLabelField());
    remove(d.getDataField());
    if (isAdmin)
        remove(d.getAdminField());
}

public Vector getDataObjects()
{
        // Shallow copy, so callers can reorder the list without touching the panel; the Data
        // objects themselves are shared.
        return (Vector)dataObjects.clone();
}

public Data getDataObject(String propertyName)
{
  // Comparison of each object's property name with supplied one

  int dataSet = dataObjects.size();
  for (int i = 0; i < dataSet; ++i)
  {
    Data dataObject = (Data)dataObjects.elementAt(i);
    // The first field whose property name matches wins; no match returns null.
    if (dataObject.getPropertyName().equals(propertyName))
      return dataObject;    
  }

  return null;
}

public Object getNamedObject(String propertyName)
{

     return null;

}

public static void setAutoUpdate(boolean auto)
{
    autoUpdate = auto;
}

public static boolean isAutoUpdate()
{
    return autoUpdate;
}

public static void setAdmin(boolean ad)
{
    isAdmin = ad;
}

public static boolean isAdmin()
{
    return isAdmin;
}

public void setObject(Object b)
{
    bean = b;
    // Any bean that is not a HODBean is cast to HODPanelBean, so other types throw
    // ClassCastException.
    if (bean instanceof HODBean)
        setProperties(((HODBean)bean).getProperties());
    else
        setProperties(((HODPanelBean)bean).getProperties());
}

public void setData()
  throws java.beans.PropertyVetoException
{
    // Needs a bean from setObject, because the table is built from its class.
    if (setMethods == null)
        setMethods = BeanUtil.getAllSetMethods(bean.getClass());
    for (int i = 0; i < dataObjects.size(); i++)
    {
        Data d = (Data)dataObjects.elementAt(i);
        try

        // value and previous value are passed together to the bean
        {
            // Fields with no matching setter are skipped. A setter failure is rethrown as its
            // cause.
            BeanUtil.invokeSetMethod(d.getPropertyName(),
                                     d.getValue(), d.getPreviousValue(),
                                     bean, setMethods);
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (InvocationTargetException e)
        {
            // A vetoed value is rethrown as PropertyVetoException; checked exceptions of other
            // kinds are wrapped in RuntimeException.
            Throwable t = e.getTargetException();
            if (t instanceof PropertyVetoException)
                throw (PropertyVetoException)t;
            if (t instanceof RuntimeException)
                throw (RuntimeException)t;
            if (t instanceof Error)
                throw (Error)t;
            throw new RuntimeException(t);
        }
    }
}

public void setProperties(Properties props)
{
    properties = props;
    // Every field is loaded before any initSlave runs, so bindings see the loaded values of all
    // fields.
    for (int i = 0; i < dataObjects.size(); i++)
        ((Data)dataObjects.elementAt(i)).setProperties(props);

    // now look for bindings between them...

    for (int i = 0; i < dataObjects.size(); i++)
        ((Data)dataObjects.elementAt(i)).initSlave();


}
  
public Properties getProperties()
{
    // Called only so that each field stores its current value; the return values are ignored.
    for (int i = 0; i < dataObjects.size(); i++)
        ((Data)dataObjects.elementAt(i)).getProperties();

    return properties;
}

public void paint(Graphics g)
{
    for (int i = 0; i < groups.size(); ++i)
    {
        DataGroup dg = (DataGroup)groups.elementAt(i);
        // Draws only the group labels; the bounds come from whatever sets DataGroup.bounds.
        LabelPanel.drawGroupLabel(g, dg.bounds, dg.name, 0, true);
    }
}

public Font getFont()
{
  Font f = super.getFont();
  // Falls back to a 10-point plain dialog font when no font is set on the panel or inherited.
  if (f == null)
    f = new Font("dialog", Font.PLAIN, 10);
  return f;
}

protected void init_ras()
{
  // Reads the static listener, so a listener added for any panel traces every panel.
  if (traceListener != null)
  {
    traceListener.traceEvent(
      new TraceEvent(this, this, TraceEvent.STARTUP, "hpcfg"));   
  }
}

protected void unregister_ras()
{
    if (traceListener != null)
    {
        traceListener.traceEvent(
        			 new TraceEvent(this, this, TraceEvent.SHUTDOWN, "hpcfg"));
    }
}

protected void traceMessage(String msg) {
	if (traceListener != null) {
		traceListener.traceEvent(
        	  new TraceEvent(this, this, TraceEvent.MESSAGE, "hpcfg", msg)
    );
  }
}

public void setTraceLevel(int level)
  throws PropertyVetoException
{
  traceLevel = level;
}

public int getTraceLevel()
{
  return traceLevel;
}

public String getComponent()
{
  return "Config";
}

public String getFunction()
{
  return "Host On-Demand";
}

private static TraceListener traceListener = null;

public static void addTraceListener(TraceListener adapter) {
	// A single slot: adding replaces the earlier listener, and removing clears it whatever
	// argument is passed.
	traceListener = adapter;
}

public static void removeTraceListener(TraceListener adapter) {
	traceListener = null;
}


public int getHelpContext()
{
    return 0;
}

public void keyTyped(KeyEvent evnt)
{}
  
public void keyPressed(KeyEvent evnt)
{
    // If ENTER is pressed, re-dispatch it as this panel's own key event
    if (evnt.getKeyCode() == KeyEvent.VK_ENTER) {
      // Re-fires ENTER with this panel as source and zero time and modifiers, so listeners on the
      // panel see ENTER pressed in any field.
      processEvent(new KeyEvent(this,
                                KeyEvent.KEY_PRESSED,
                                0L,
                                0,
                                KeyEvent.VK_ENTER));
    }

}
  
public void keyReleased(KeyEvent evnt)
{}
  
public void propertyChange(PropertyChangeEvent ev)
{
    // Unlike setData, a missing setter or a failing setter is ignored here, including a veto.
    if (autoUpdate)
    {
        if (setMethods == null)
            setMethods = BeanUtil.getAllSetMethods(bean.getClass());
        try
        {
            BeanUtil.invokeSetMethod(ev.getPropertyName(),
                                     (String)(ev.getNewValue()),
                                     (String)(ev.getOldValue()),
                                     bean, setMethods);
        }
        catch (NoSuchMethodException e)
        {
        }
        catch (InvocationTargetException e)
        {
        }
    }
}

public void focusGained(FocusEvent e)
{
  // Hands the gained focus on to the first-focus field, then drops it so isFocusTraversable
  // returns false.
  firstFocus.getDataField().requestFocus();
  firstFocus = null;
  removeFocusListener(this);
}

public void focusLost(FocusEvent e)
{
}

}
