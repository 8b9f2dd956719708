/*
 * Keyboard remapping bean that wraps a DefaultKeyboardRemap and its Data model. It forwards key
 * events, listener registration and calls that add, remove or query functions, mappings and
 * non-repeating keys to them. On first display it puts a reflectively built editor panel in its
 * center, with optional buttons below. getProperties encodes each function, mapping and
 * non-repeating key, or its removal, as a string property. Entries routed to unknownProperty are
 * held in information and replayed onto data by processInformation in three passes: functions,
 * then additions, then removals. Session type and code page changes rebuild the remap and replay
 * any entries still pending.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.intf.KeyRemapIntf;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;
import com.ibm.eNetwork.beans.HOD.keyremap.DefaultKeyboardRemap;
import com.ibm.eNetwork.beans.HOD.keyremap.ModifierFixFilter;
import com.ibm.eNetwork.beans.HOD.keyremap.ui.KeyboardRemapEditor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

public class KeyRemap extends HODPanelBean implements KeyRemapIntf,
                                                      KeyListener
{
  private String className = this.getClass().getName() ;
  private BaseEnvironment env ;
  private DefaultKeyboardRemap remap ;
  /**
   * Saved property entries not yet applied to data, keyed by property name; processInformation
   * removes each entry once it takes effect and leaves the rest in place for a later retry.
   */
  private Hashtable information ;
  private Panel buttons ;
  /**
   * Editor panel built on the first addNotify; it stays null if construction fails, and
   * requestFocus and getSelectedPanelIndex check for that.
   */
  private Panel editor ;
  /**
   * Model that every function, mapping and non-repeating key call delegates to; it is taken from
   * remap in init.
   */
  private Data data ;

  public static final String SESSION_TYPE = "sessionType" ;
  public static final String CODE_PAGE = "codePage" ;
  public static final String AUTO_APPLY = "autoApply" ;
  public static final String HOST_FUNCTIONS = "host" ;
  public static final String CHARACTERS = "char" ;

  /**
   * Separator inside saved function keys (|flags|category|mri), and the prefix that marks a saved
   * value as a name rather than a decimal character code.
   */
  public static final String FIELD_SEPARATOR = "|" ;

  static final long serialVersionUID = 1563290743124004240L;

  private static final String TRACE_NAME = "KeyRemap" ;

  static Class baseEnvironmentClass ;
  static Class dataClass ;

  public KeyRemap ()
  {
  }

  public KeyRemap (java.util.Properties props) throws java.beans.PropertyVetoException
  {
    super(props) ;
  }

  public void addNotify()
  {
    super.addNotify() ;
    // Built only once, so adding the bean to a container again does not create a second editor.
    if (editor == null)
    {
      try
      {
        // The editor is loaded by name and built with (env, data).
        Class [] params = new Class [] { com.ibm.eNetwork.HOD.common.BaseEnvironment.class, com.ibm.eNetwork.beans.HOD.keyremap.Data.class } ;
        Object [] obj = new Object [] { env, data } ;
        String className = "com.ibm.eNetwork.beans.HOD.keyremap.ui.KeyboardRemapEditor" ;
        Class worker = Class.forName(className) ;
        Constructor c = worker.getConstructor(params) ;
        editor = (Panel) c.newInstance(obj) ;

        // The editor fills the center; buttons, if any, sit in the south panel.
        add(editor,BorderLayout.CENTER) ;
        AWTUtil.validateComponent(this,false, "com.ibm.eNetwork.beans.HOD.KeyRemap") ;
      }
      catch (InvocationTargetException e)
      {
        // Exceptions thrown inside the editor constructor are unwrapped so the real cause is
        // printed; on any failure editor stays null and the bean shows no editor.
        Throwable t = e.getTargetException() ;
        t.printStackTrace() ;
      }
      catch (Exception e)
      {
        e.printStackTrace() ;
      }
    }
  }

  protected void init()
  {
    // Order matters: env must exist before remap is built with it, and session type and code page
    // are set before rebuild so the rebuilt model matches them; data is read only after rebuild.
    env = Environment.createEnvironment() ;
    information = new Hashtable() ;
    remap = new DefaultKeyboardRemap(env,this) ;
    remap.setSessionType(getSessionType()) ;
    remap.setCodePage(getCodePage()) ;
    remap.rebuild() ;
    data = remap.data ;
    data.setAutoApply(isAutoApply()) ;
    // The bean listens to its own property changes, so the session type and code page setters
    // rebuild the remap through propertyChange.
    addPropertyChangeListener(this) ;
    setLayout(new BorderLayout()) ;
  }

  protected Properties initDefaults()
  {
    return defaults() ;
  }

  protected void addObserver(Observer observer)
  {
    data.addObserver(observer) ;
  }

  protected void deleteObserver(Observer observer)
  {
    data.deleteObserver(observer) ;
  }

  protected void notifyChanged(Object arg)
  {
    data.notifyChanged(arg) ;
  }

  public void addButton(Component b, int index)
  {
    // The index is ignored; only Button components are accepted and any other component is dropped
    // without notice.
    if (b instanceof Button)
      addButton((Button)b) ;
  }

  public void addButton(Button b)
  {
    // The south panel is created when the first button is added.
    if (buttons == null)
    {
      buttons = new Panel() ;
      add(buttons,BorderLayout.SOUTH) ;
    }
    buttons.add(b) ;
  }

  public void removeButton(Component b, int index)
  {
    if (b instanceof Button)
      removeButton((Button)b) ;
  }

  public void removeButton(Button b)
  {
    buttons.remove(b) ;
    // Once the last button is removed, the empty panel is taken out and buttons becomes null, so a
    // later addButton creates a new one.
    if (buttons.getComponentCount() == 0)
    {
      remove(buttons) ;
      buttons = null ;
    }
  }

  public void setProperties(Properties p) throws PropertyVetoException
  {
    // Pending entries from an earlier load are discarded, so only this property set is replayed.
    information.clear() ;
    // We need to disable the property change listener to prevent it
    // from getting confused.
    this.removePropertyChangeListener(this) ;
    super.setProperties(p) ;
    this.addPropertyChangeListener(this) ;
    // Runs once, after all properties are in, rather than once per property in propertyChange: the
    // remap is rebuilt for the final session type and code page, then the saved entries are
    // replayed onto it.
    remap.setSessionType(getSessionType()) ;
    remap.setCodePage(getCodePage()) ;
    remap.rebuild() ;
    processInformation() ;
  }

  public Properties getProperties()
  {
    // Before init there is no model, so the raw inherited properties are returned.
    if (data == null)
      return properties ;

    Properties p = new Properties() ;
    p.put(CODE_PAGE,getCodePage()) ;
    p.put(SESSION_TYPE,getSessionType()) ;
    p.put(AUTO_APPLY,getProperty(AUTO_APPLY)) ;

    String page = data.getCodePageFlags() ;

    // save the function keys
    Enumeration e = data.saveFunctions() ;
    while (e.hasMoreElements())
    {
      String function = (String) e.nextElement() ;
      String category = data.getGroup(function) ;
      String mri = data.getFunctionMRIKey(function) ;
      function = convertForSaving(function) ;
      if (category == null)
        p.put("XF:" + function,function) ;
      else
        p.put(FIELD_SEPARATOR+page+FIELD_SEPARATOR+category+FIELD_SEPARATOR+mri,function) ;
    }

    // save the keys
    e = data.saveKeys() ;
    // A mapped key is saved under its own key string with the encoded function as its value; a key
    // mapped to the character A gets the value 65. A key with no mapping is saved as an XM:
    // removal.
    while (e.hasMoreElements())
    {
      String key = (String) e.nextElement() ;
      String value = data.getMapping(key) ;
      if (value == null)
        p.put("XM:" + key,key) ;
      else
        p.put(key,convertForSaving(value)) ;
    }

    // save the non-repeating keys
    e = data.saveNonTypematicKeys() ;
    // Keys that are still non-repeating are saved as T plus the code; all others are saved as XT:
    // removals.
    while (e.hasMoreElements())
    {
      String value = (String) e.nextElement() ;
      if (data.isNonTypematicKey(value))
        p.put("T"+value,value) ;
      else
        p.put("XT:" + value,value) ;
    }
    return p ;
  }

  public static Properties defaults()
  {
    Properties p = new Properties() ;
    // Defaults: session type 1, the locale-based code page for that type, and auto apply on.
    p.put(SESSION_TYPE,"1") ;
    p.put(CODE_PAGE,CodePage.getLocaleBasedCodePage("1")) ;
    p.put(AUTO_APPLY,"true") ;
    return p ;
  }

  private String convertForSaving(String value)
  {
    // text characters are saved as decimal values.
    // function keys and segments are saved with a leading | delimiter
    if (value.length() == 1)
      return String.valueOf((int) value.toCharArray()[0]) ;
    else if (value.startsWith("["))
      return value ;
    else
      return FIELD_SEPARATOR+value ;
  }

  private String convertSavedData(String value)
  {
    // if it starts with a bracket, it is kept as is.
    if (value.startsWith("["))
      return value ;
    // function keys and segments are saved with a leading | delimiter
    else if (value.startsWith(FIELD_SEPARATOR))
      return value.substring(1) ;
    // text characters are saved as decimal values
    else
      return String.valueOf((char) Integer.valueOf(value,10).intValue()) ;
  }

  private void processInformation()
  {
    // Every pass iterates a copy so entries can be removed from information inside the loop. An
    // entry that throws or cannot be applied yet stays in information and is tried again on the
    // next call. found makes observers get a single notification at the end, and only if something
    // changed.
    boolean found = false ;
    if (information.size() == 0)
      return ;

    // Add the saved functions first; the mappings depend on them.
    Hashtable clone = (Hashtable) information.clone() ;
    Enumeration e = clone.keys() ;
    while (e.hasMoreElements())
    {
      try
      {
        String key = (String) e.nextElement() ;
        String value = (String) clone.get(key) ;
        // The text after the leading separator, flags|category|mri, is passed whole as the second
        // argument.
        if (key.startsWith(FIELD_SEPARATOR))
        {
          data.addFunction(convertSavedData(value),key.substring(1),1) ;
          found = true ;
          information.remove(key) ;
        }
      }
      catch(Exception exc)
      {
      }
    }

    // Add the non-repeating keys and the key mappings.
    clone = (Hashtable) information.clone() ;
    e = clone.keys() ;
    while (e.hasMoreElements())
    {
      try
      {
        String key = (String) e.nextElement() ;
        String value = (String) clone.get(key) ;

        // Skip the exclusions.  Check them on the last pass
        if (key.startsWith("X"))
          continue ;
        // typemats are in the form T#
        else if (key.startsWith("T"))
        {
          // A key that is already non-repeating is not applied and stays in information.
          if (! data.isNonTypematicKey(value))
          {
            data.addNonTypematicKey(value,1) ;
            found = true ;
            information.remove(key) ;
          }
        }
        // verify a base function exists for the key
        else
        {
          String decoded = convertSavedData(value) ;
          // A null group means the target function is not known yet, so the mapping stays pending
          // until a later call, such as one from addFunction with apply.
          String desc = data.getGroup(decoded) ;
          if (desc != null)
          {
            data.addMapping(key,decoded,1) ;
            found = true ;
            information.remove(key) ;
          }
        }
      }
      catch(Exception exc)
      {
      }
    }

    // Apply the saved removals
    clone = (Hashtable) information.clone() ;
    e = clone.keys() ;
    while (e.hasMoreElements())
    {
      try
      {
        String key = (String) e.nextElement() ;
        String value = (String) clone.get(key) ;

        // exclusions
        if (key.startsWith("X"))
        {
          // XF: values are encoded like function values, so they are decoded first; XM: and XT:
          // values are raw key strings.
          if (key.startsWith("XF:"))
          {
            value = convertSavedData(value) ;
            String desc = data.getGroup(value) ;
            if (desc != null)
            {
              data.removeFunction(value,1) ;
              found = true ;
              information.remove(key) ;
            }
          }
          if (key.startsWith("XM:"))
          {
            // Each removal applies only if the item is currently present: a known function for
            // XF:, an existing mapping for XM:, a non-repeating key for XT:. Otherwise the entry
            // stays pending.
            String desc = data.getMapping(value) ;
            if (desc != null)
            {
              data.removeMapping(value,1) ;
              found = true ;
              information.remove(key) ;
            }
          }
          // typemats are in the form XT:#
          if (key.startsWith("XT:"))
          {
            if (data.isNonTypematicKey(value))
            {
              data.removeNonTypematicKey(value,1) ;
              found = true ;
              information.remove(key) ;
            }
          }
        }
      }
      catch(Exception exc)
      {
      }
    }

    if (found)
      data.notifyChanged(this) ;
  }

  protected void unknownProperty(String name, Object value)
  {
    // Every entry passed here is kept for processInformation, which reads its key prefix to decide
    // how to apply it.
    information.put(name, value) ;
  }

  //
  // BEAN PROPERTIES
  //

  public void setSessionType(String type) throws PropertyVetoException
  {
    setEnumProperty(SESSION_TYPE,type,listSessionTypes()) ;
  }

  public String getSessionType()
  {
    return getProperty(SESSION_TYPE) ;
  }

  public Enumeration listSessionTypes()
  {
    Vector v = new Vector() ;
    v.addElement("1") ;
    v.addElement("2") ;
    v.addElement("3") ;
    v.addElement("4") ;
    return v.elements() ;
  }

  public void setCodePage(String page) throws PropertyVetoException
  {
    setEnumProperty(CODE_PAGE,page,listCodePages()) ;
  }

  public String getCodePage()
  {
    return getProperty(CODE_PAGE) ;
  }

  public Enumeration listCodePages()
  {
    // The allowed code pages come from the current session type, so a code page accepted for one
    // type may be refused after a type change.
    return listCodePages(getSessionType()) ;
  }

  public static Enumeration listCodePages(String type)
  {
    return CodePage.codePagesMap(type).elements() ;
  }

  public void setAutoApply(boolean apply) throws PropertyVetoException
  {
    setBooleanProperty(AUTO_APPLY,apply) ;
    // Both the bean property and the model flag are updated; data exists only after init.
    data.setAutoApply(apply) ;
  }

  public boolean isAutoApply()
  {
    return getBooleanProperty(AUTO_APPLY) ;
  }

  public void setTraceLevel(int level) throws PropertyVetoException
  {
    super.setTraceLevel(level) ;
    // remap is null until init, hence the check.
    if (remap != null)
      remap.setTraceLevel(level) ;
  }

  //
  // EVENTS
  //
  
  public void addSendKeyListener(SendKeyListener sl)
  {
    remap.addSendKeyListener(sl) ;
  }

  public void removeSendKeyListener(SendKeyListener sl)
  {
    remap.removeSendKeyListener(sl) ;
  }
  
  public void addActionListener(ActionListener listener)
  {
    remap.addActionListener(listener) ;
  }

  public void addActionListener(String command, ActionListener listener)
  {
    remap.addActionListener(command,listener) ;
  }

  public void removeActionListener(ActionListener listener)
  {
    remap.removeActionListener(listener) ;
  }

  //
  // Non-repeating keys, functions and mappings
  //
  public void addNonRepeatingKey(int code, boolean apply)
  {
    // apply selects mode 2 plus a retry of pending saved entries through processInformation;
    // otherwise mode 0 and no retry.
    data.addNonTypematicKey(String.valueOf(code),
                            (apply ? 2 : 0)) ;
    if (apply)
      processInformation() ;
  }

  public void removeNonRepeatingKey(int code)
  {
    boolean def = isDefaultNonRepeatingKey(code) ;
    data.removeNonTypematicKey(String.valueOf(code),
                               (def ? 2 : 0)) ;
    // Observers are notified here only when a default key is removed; the same pattern holds for
    // removeFunction and removeMapping.
    if (def)
      data.notifyChanged(this) ;
  }

  public boolean isNonRepeatingKey(int code)
  {
    return data.isNonTypematicKey(String.valueOf(code)) ;
  }

  public boolean isDefaultNonRepeatingKey(int code)
  {
    return data.isDefaultNonTypematicKey(String.valueOf(code)) ;
  }

  public Enumeration listNonRepeatingKeys()
  {
    Vector v = new Vector() ;
    Enumeration e = data.nonTypematicKeys() ;
    while (e.hasMoreElements())
    {
      try
      {
        String m = (String) e.nextElement() ;
        // Codes that are not decimal integers are skipped rather than failing the listing.
        v.addElement(new Integer(m)) ;
      }
      catch(NumberFormatException n)
      {
      }
    }
    return v.elements() ;
  }

  public void addFunction(String function,
                          String category,
                          String codePage,
                          String mriKey,
                          boolean apply)
  {
    data.addFunction(function,category,codePage,mriKey,
                     (apply ? 2 : 0)) ;
    // With apply, entries still pending in information are retried against the updated model.
    if (apply)
      processInformation() ;
  }

  public void removeFunction(String function)
  {
    boolean def = isDefaultFunction(function) ;
    data.removeFunction(function,(def ? 2 : 0)) ;
    if (def)
      data.notifyChanged(this) ;
  }

  public Enumeration listFunctions()
  {
    return data.functions() ;
  }

  public String getDescription(String function)
  {
    return data.getFunctionText(function,env) ;
  }

  public String getCategory(String function)
  {
    return data.getGroup(function) ;
  }

  public String getCodePageFlags()
  {
    return data.getCodePageFlags() ;
  }

  public boolean isDefaultFunction(String function)
  {
    return data.isDefaultFunction(function) ;
  }

  public Enumeration listCategories()
  {
    return data.groups() ;
  }

  public void addMapping(String keyCode, String function, boolean apply)
  {
    data.addMapping(keyCode,function,(apply ? 2 : 0)) ;
    if (apply)
      processInformation() ;
  }

  public void removeMapping(String keyCode)
  {
    boolean def = isDefaultMapping(keyCode) ;
    data.removeMapping(keyCode,(def ? 2 : 0)) ;
    if (def)
      data.notifyChanged(this) ;
  }

  public String getMapping(String keyCode)
  {
    return data.getMapping(keyCode) ;
  }

  public Enumeration listMappings(String function)
  {
    return data.getMappings(function) ;
  }

  public void resetMapping(String function)
  {
    data.resetMapping(function) ;
  }

  public boolean isDefaultMapping(String keyCode)
  {
    return data.isDefaultMapping(keyCode) ;
  }

  public static String getKeystroke(java.awt.event.KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      // Only key-pressed events yield a keystroke string, hashed after ModifierFixFilter adjusts
      // the event; every other event type gives null.
      return Data.hashKey(ModifierFixFilter.fixKeyPressed(e)) ;
    }
    else
      return null ;

  }

  //
  // ACTION METHODS
  //

  public void apply()
  {
    // apply, cancel and reset each notify the observers on data, with this bean as the argument,
    // after the model changes.
    data.apply() ;
    data.notifyChanged(this) ;
  }

  public void cancel()
  {
    data.cancel() ;
    data.notifyChanged(this) ;
  }

  public void reset()
  {
    data.reset() ;
    data.notifyChanged(this) ;
  }

  public void requestFocus()
  {
    if (editor != null)
      editor.requestFocus() ;
  }

  //
  // Overrides
  //
  public int getSelectedPanelIndex()
  {
    if (editor == null)
      return 0 ;
    else
      return ((KeyboardRemapEditor) editor).getHelpContext() ;
  }

  /////////////////////////////////////////////////////////////////////////

  public String getTraceName()
  {
    return TRACE_NAME ;
  }

  ////////////////////////////////////////////////////////////////////
  //                   Listener Methods                             //
  ////////////////////////////////////////////////////////////////////

  // This method handles changes to the properties within the bean.
  public synchronized void propertyChange(PropertyChangeEvent evt)
  {
    String name = evt.getPropertyName() ;
    if (name.equals(SESSION_TYPE))
    {
      // Own change: the remap is rebuilt for the new type, pending entries are replayed, then the
      // code page is checked again against the new type's list.
      if (evt.getSource() == this)
      {
        remap.setSessionType((String) evt.getNewValue()) ;
        remap.rebuild() ;
        processInformation() ;
        // See if we can keep the same codepage.  If not, use our locale
        // based default.
        try
        {
          // Setting the current code page again tests it against the new session type; on a veto
          // it falls back to the locale default for that type, and if that is refused too, the
          // code page is left unchanged.
          setCodePage(getCodePage()) ;
        }
        catch(PropertyVetoException pve)
        {
          try
          {
            setCodePage(CodePage.getLocaleBasedCodePage(getSessionType())) ;
          }
          catch(PropertyVetoException pve2)
          {
          }
        }
      }
      else
      {
        try
        {
          // The change came from another bean; take it over.
          setSessionType((String) evt.getNewValue()) ;
        }
        catch(PropertyVetoException pve)
        {
        }
      }
    }
    else if (name.equals(CODE_PAGE))
    {
      if (evt.getSource() == this)
      {
        // Own code page change: rebuild and replay the pending entries, as for a session type
        // change.
        remap.setCodePage((String) evt.getNewValue()) ;
        remap.rebuild() ;
        processInformation() ;
      }
      else
      {
        try
        {
          // The change came from another bean; take it over.
          setCodePage((String) evt.getNewValue()) ;
        }
        catch(PropertyVetoException pve)
        {
        }
      }
    }
  }

  public void keyPressed(KeyEvent e)
  {
    // Key events are passed straight to remap.
    remap.keyPressed(e) ;
  }

  public void keyReleased(KeyEvent e)
  {
    remap.keyReleased(e) ;
  }

  public void keyTyped(KeyEvent e)
  {
    remap.keyTyped(e) ;
  }
}
