/*
 * Describes the KeyRemap bean to bean tools. It lists its session type, code page and auto apply
 * properties plus visible and size, its apply, cancel, reset, requestFocus and listener methods,
 * and its action and send-key event sets, each with a localized name from env. Each list puts
 * these entries ahead of those inherited from HODBeanInfo. If building a list fails, properties
 * and methods fall back to the inherited lists, while event sets raise an Error.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class KeyRemapBeanInfo extends HODBeanInfo
{
  public KeyRemapBeanInfo()
  {
    super(com.ibm.eNetwork.beans.HOD.KeyRemap.class,null);
  }

  public PropertyDescriptor [] getPropertyDescriptors()
  {
    try
    {
      // Session type and code page name their own property editors; the other properties name
      // none.
      PropertyDescriptor [] p = new PropertyDescriptor[] {
        property(KeyRemap.SESSION_TYPE,
                 env.getMessage("bean","KEY_SESSION_TYPE"),
                 com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor.class),
        property(KeyRemap.CODE_PAGE,
                 env.getMessage("bean","KEY_CODE_PAGE"),
                 com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
        property(KeyRemap.AUTO_APPLY,
                 env.getMessage("bean","KEY_AUTO_APPLY")),
        property("visible",
                 env.getMessage("bean","KEY_VISIBILITY")),
        property("size",
                 env.getMessage("bean","KEY_SIZE")) } ;
      // The bean's own descriptors come first in the joined array.
      return (PropertyDescriptor[]) arrayJoin(p,super.getPropertyDescriptors()) ;
    }
    catch(IntrospectionException e)
    {
      System.out.println("getPropertyDescriptors EXCEPTION: calling super") ;
      e.printStackTrace() ;
      // After an introspection failure only the inherited properties are described.
      return super.getPropertyDescriptors() ;
    }
  }

  public MethodDescriptor [] getMethodDescriptors()
  {
    try
    {
      MethodDescriptor [] m = new MethodDescriptor[] {
        method("apply",
               env.getMessage("bean","KEY_APPLY")),
        method("cancel",
               env.getMessage("bean","KEY_CANCEL")),
        method("reset",
               env.getMessage("bean","KEY_RESET")),
        method("requestFocus",
               env.getMessage("bean","KEY_FOCUS")),
        method("propertyChange",
               env.getMessage("bean","KEY_PROPERTY_CHANGE"),java.beans.PropertyChangeEvent.class),
        method("keyPressed",
               env.getMessage("bean","KEY_KEY_PRESSED"),java.awt.event.KeyEvent.class),
        method("keyReleased",
               env.getMessage("bean","KEY_KEY_RELEASED"),java.awt.event.KeyEvent.class),
        method("keyTyped",
               env.getMessage("bean","KEY_KEY_TYPED"),java.awt.event.KeyEvent.class) } ;
      return (MethodDescriptor[]) arrayJoin(m,super.getMethodDescriptors()) ;
    }
    catch (Exception e)
    {
      System.out.println("getMethodDescriptors EXCEPTION: calling super") ;
      e.printStackTrace() ;
      // Any exception, not only an introspection failure, falls back to the inherited methods.
      return super.getMethodDescriptors() ;
    }
  }

  public EventSetDescriptor [] getEventSetDescriptors()
  {
    try
    {
      // Each event set names its listener interface and the listener method that is fired.
      return (EventSetDescriptor[]) arrayJoin(new EventSetDescriptor[] {
        event("actionEvent",
              java.awt.event.ActionListener.class,
              env.getMessage("bean","KEY_ACTION_EVT"),
              "actionPerformed"),
        event("sendKeyEvent",
              com.ibm.eNetwork.beans.HOD.event.SendKeyListener.class,
              env.getMessage("bean","KEY_SEND_KEY_EVT"),
              "sendKeys") },
        super.getEventSetDescriptors()) ;
    }
    catch(IntrospectionException e)
    {
      e.printStackTrace() ;
      // Unlike properties and methods there is no fallback here; any failure becomes an Error.
      throw new Error(e.toString()) ;
    }
    catch (Exception e)
    {
      e.printStackTrace() ;
      throw new Error(e.toString()) ;
    }
  }

  public String getImage16()
  {
      // Icon resource names for the 16- and 32-pixel bean icons.
      return "keyrem16.gif";
  }


  public String getImage32()
  {
    return "keyrem32.gif";
  }
}
