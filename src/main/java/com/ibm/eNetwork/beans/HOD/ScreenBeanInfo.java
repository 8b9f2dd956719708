/*
 * Describes the Screen bean to bean introspection tools. It lists the bean's properties with their
 * localized labels and editors, its callable methods and its listener event sets. Each list is
 * joined with the descriptors the superclass already supplies. All labels come from the "bean"
 * message group through env. The constructor hands the bean and customizer classes to the
 * superclass, and two getters name the bean's icon images.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class ScreenBeanInfo extends HODBeanInfo
{

  /**
   * Builds one descriptor for each entry of Screen.ScreenProperties, indices 0 through 16, then
   * joins them with the superclass's descriptors. Each label key and editor is tied to the
   * property at that index, so reordering that array would pair properties with the wrong label
   * and editor. Index 2 is the only read-only entry and gets no editor class.
   */
  @Override
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      return (PropertyDescriptor[])arrayJoin(
	new PropertyDescriptor[]
	{
	  property(Screen.ScreenProperties[0],
		   env.getMessage("bean", "KEY_SS_SESSION_TYPE"),
		   com.ibm.eNetwork.beans.HOD.editors.SessionTypeEditor.class),
	  property(Screen.ScreenProperties[1],
		   env.getMessage("bean", "KEY_SS_CODEPAGE"),
		   com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
	  readOnlyProperty(Screen.ScreenProperties[2],
		   env.getMessage("bean", "KEY_FONT")),
	  property(Screen.ScreenProperties[3],
		   env.getMessage("bean", "KEY_SCR_FNAME"),
		   com.ibm.eNetwork.beans.HOD.editors.StringPropertyEditor.class),
	  property(Screen.ScreenProperties[4],
		   env.getMessage("bean", "KEY_SCR_FSIZE"),
		   com.ibm.eNetwork.beans.HOD.editors.IntegerPropertyEditor.class),
	  property(Screen.ScreenProperties[5],
		   env.getMessage("bean", "KEY_SCR_FSTYLE"),
		   com.ibm.eNetwork.beans.HOD.editors.FontStyleEditor.class),
	  property(Screen.ScreenProperties[6],
		   env.getMessage("bean", "KEY_SCR_OIA_VIS"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[7],
		   env.getMessage("bean", "KEY_SCR_DBCS_INP_VIS"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[8],
		   env.getMessage("bean", "KEY_SCR_3D"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[9],
		   env.getMessage("bean", "KEY_SCR_AUTOFS"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[10],
		   env.getMessage("bean", "KEY_SCR_AUTOP"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[11],
		   env.getMessage("bean", "KEY_SCR_FSIZE_BOUND"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[12],
		   env.getMessage("bean", "KEY_SCR_CENTER"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[13],
		   env.getMessage("bean", "KEY_SCR_RULE"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[14],
		   env.getMessage("bean", "KEY_SCR_BLOCK"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[15],
		   env.getMessage("bean", "KEY_SCR_LPEN"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class),
	  property(Screen.ScreenProperties[16],
		   env.getMessage("bean", "KEY_SCR_ACCESS"),
		   com.ibm.eNetwork.beans.HOD.editors.OnOffEditor.class)
	}, super.getPropertyDescriptors());
    } catch (IntrospectionException e)
    {
      // If building any descriptor throws, none of the seventeen are kept. The stack trace is
      // printed and only the superclass's descriptors are returned.
      System.out.println("getPropertyDescriptors EXCEPTION: calling super");
      e.printStackTrace();
    }
    return super.getPropertyDescriptors();
  }

  /**
   * Ten methods are described. Five of them (copyToClipboard, cutToClipboard, pasteFromClipboard,
   * printScreen and requestFocus) pass only a name and a label. The other five also pass an event
   * class from the event package.
   */
  @Override
  public MethodDescriptor[] getMethodDescriptors()
  {
    try
    {
      return (MethodDescriptor[])arrayJoin(new MethodDescriptor[] {
	method("PSEvent", env.getMessage("bean", "KEY_PSEVENTS"), com.ibm.eNetwork.beans.HOD.event.PSEvent.class),
	method("sendKeys", env.getMessage("bean", "KEY_SENDKEYS"), com.ibm.eNetwork.beans.HOD.event.SendKeyEvent.class),
	method("copyToClipboard",env.getMessage("bean", "KEY_SCR_COPY")),
	method("cutToClipboard", env.getMessage("bean", "KEY_SCR_CUT")),
	method("pasteFromClipboard", env.getMessage("bean", "KEY_SCR_PASTE")),
	method("printScreen", env.getMessage("bean", "KEY_SCR_PSCREEN")),
	method("requestFocus", env.getMessage("bean", "KEY_FOCUS")),
	method("OIAEvent", env.getMessage("bean", "KEY_OIAEVENTS"), com.ibm.eNetwork.beans.HOD.event.OIAEvent.class),
	method("GUIEvent", env.getMessage("bean", "KEY_GUIEVENTS"), com.ibm.eNetwork.beans.HOD.event.GUIEvent.class),
	method("remapColor", env.getMessage("bean", "KEY_SCR_COLOR_EVT"), com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent.class)
      }, super.getMethodDescriptors());
    } catch (NoSuchMethodException e)
    {
      // A NoSuchMethodException from any entry discards all ten and falls back to the superclass's
      // list alone.
      System.out.println("getMethodDescriptors EXCEPTION: calling super");
      e.printStackTrace();
    }
    return super.getMethodDescriptors();
  }

  @Override
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    // Each name array must match the method names of its listener interface: keyEvents lists the
    // three KeyListener methods, focusEvents the two FocusListener methods and mouseEvents the
    // five MouseListener methods.
    String keyEvents[] = {"keyPressed", "keyTyped", "keyReleased"};
    String focusEvents[] = {"focusGained", "focusLost"};
    String screenEvents[] = {"boxSelected", "boxUnSelected", "URLSelected"};
    String screenMouseEvents[] = {"mouseEvent"};
    String screenMotionEvents[] = {"mouseMotionEvent"};
    String mouseEvents[] = {"mouseClicked", "mouseEntered", "mouseExited", "mousePressed", "mouseReleased"};
    String mouseMotionEvents[] = {"mouseDragged", "mouseMoved"};

    try
    {
      return (EventSetDescriptor[])arrayJoin(new EventSetDescriptor[]
      {
	event("sendKeys",
	      com.ibm.eNetwork.beans.HOD.event.SendKeyListener.class,
	      env.getMessage("bean", "KEY_SEND_KEY_EVT")),
	event("focus",
	      java.awt.event.FocusListener.class,
	      focusEvents,"addFocusListener", "removeFocusListener",
	      env.getMessage("bean", "KEY_FOCUS_EVT")),
	event("key",
	      java.awt.event.KeyListener.class,
	      keyEvents,"addKeyListener", "removeKeyListener",
	      env.getMessage("bean", "KEY_KEY_EVT")),
	event("screen",
	      com.ibm.eNetwork.beans.HOD.event.ScreenListener.class,
	      screenEvents,"addScreenListener", "removeScreenListener",
	      env.getMessage("bean", "KEY_SCR_S")),
	event("screenMouse",
	      com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener.class,
	      screenMouseEvents,"addScreenMouseListener", "removeScreenMouseListener",
	      env.getMessage("bean", "KEY_SCR_SMOUSE")),
	event("screenMotion",
	      com.ibm.eNetwork.beans.HOD.event.ScreenMotionListener.class,
	      screenMotionEvents,"addScreenMotionListener", "removeScreenMotionListener",
	      env.getMessage("bean", "KEY_SCR_SMOTION")),
	event("mouse",
	      java.awt.event.MouseListener.class,
	      mouseEvents,"addMouseListener", "removeMouseListener",
	      env.getMessage("bean", "KEY_MOUSE_EVT")),
	event("mouseMotion",
	      java.awt.event.MouseMotionListener.class,
	      mouseMotionEvents,"addMouseMotionListener", "removeMouseMotionListener",
	      env.getMessage("bean", "KEY_MMOTION_EVT"))
      }, super.getEventSetDescriptors());
    } catch (IntrospectionException e)
    {
      // As with the other lists, a failure drops every added event set and returns only the
      // superclass's.
      System.out.println("getEventSetDescriptors EXCEPTION: calling super");
      e.printStackTrace();
    }
    return super.getEventSetDescriptors();
  }
  /**
   * Name the small and large icon images for this bean.
   */
  @Override
  public String getImage16()
  {
    return "screen16.gif";
  }
  @Override
  public String getImage32()
  {
    return "screen32.gif";
  }

  /**
   * Passes the bean class and its customizer class to the superclass.
   */
  public ScreenBeanInfo()
  {
    super(com.ibm.eNetwork.beans.HOD.Screen.class,
          com.ibm.eNetwork.beans.HOD.ScreenCustomizer.class);
  }
}
