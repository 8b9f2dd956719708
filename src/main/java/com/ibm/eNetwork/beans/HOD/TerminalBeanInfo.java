/*
 * Describes the Terminal bean by merging what the session and screen bean infos report. Properties
 * and event sets are the two lists joined, while methods are the session methods followed by a
 * fixed set of clipboard, print, focus and event methods. setClass forwards the target class to
 * both nested infos.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;

public class TerminalBeanInfo extends HODBeanInfo
{
	ScreenBeanInfo screenBeanInfo = new ScreenBeanInfo();
	SessionBeanInfo sessionBeanInfo = new SessionBeanInfo();

	public TerminalBeanInfo()
	{
		super
			(com.ibm.eNetwork.beans.HOD.Terminal.class,
				com.ibm.eNetwork.beans.HOD.TerminalCustomizer.class
			);
	
		// Field initializers for the nested infos run only after the super constructor returns, so
		// this call is what hands Terminal to them through the overridden setClass.
		setClass(com.ibm.eNetwork.beans.HOD.Terminal.class);

	}	/**
		 * Collect properties from the session and screen bean info classes.
		 *
		 * @return array of PropertyDescriptors
		 */
	public PropertyDescriptor[] getPropertyDescriptors()
	
	{
		// Session properties come first, then the screen properties.
		PropertyDescriptor propList[] = sessionBeanInfo.getPropertyDescriptors();
		propList = (PropertyDescriptor[]) arrayJoin(propList,
			screenBeanInfo.getPropertyDescriptors());
		return propList;
	}
	
	/**
		 * Elements for the Screen Bean Method Descriptor
		 */
	public MethodDescriptor[] getMethodDescriptors()
	{
		try{
			// Each method() lookup can throw NoSuchMethodException, which skips the whole list and
			// goes to the fallback below.
			MethodDescriptor methodList[] = new MethodDescriptor[] {
				method("copyToClipboard", env.getMessage("bean","KEY_SCR_COPY")),
				method("cutToClipboard", env.getMessage("bean","KEY_SCR_CUT")),
				method("pasteFromClipboard", env.getMessage("bean","KEY_SCR_PASTE")),
				method("printScreen", env.getMessage("bean","KEY_SCR_PSCREEN")),
				method("requestFocus", env.getMessage("bean","KEY_FOCUS")),
				method("GUIEvent", env.getMessage("bean","KEY_GUIEVENTS"),
					com.ibm.eNetwork.beans.HOD.event.GUIEvent.class
				),
				method("remapColor", env.getMessage("bean","KEY_SCR_COLOR_EVT"),
					com.ibm.eNetwork.beans.HOD.event.ColorRemapEvent.class
				),
				method("sendKeys", env.getMessage("bean","KEY_SENDKEYS"),
					com.ibm.eNetwork.beans.HOD.event.SendKeyEvent.class
				)
	};
		methodList = (MethodDescriptor[]) arrayJoin(sessionBeanInfo.getMethodDescriptors(), methodList);
		return methodList;
		}
		catch(NoSuchMethodException ex){
		System.out.println("getMethodDescriptors EXCEPTION: calling super");
		ex.printStackTrace();
		}
		// If any lookup failed, only the superclass descriptors are returned, without the session
		// methods.
		return super.getMethodDescriptors();
	}
	
	public EventSetDescriptor[] getEventSetDescriptors() 
	{
		// Session event sets come first, then the screen event sets.
		return (EventSetDescriptor[]) arrayJoin(sessionBeanInfo.getEventSetDescriptors(),
			screenBeanInfo.getEventSetDescriptors());
	}
	public String getImage16() {
		return ("term16.gif");
	}
	public String getImage32() {
		return ("term32.gif");
	}
	
	public void setClass(Class targetClass)
	{
		super.setClass(targetClass);
		screenBeanInfo.setClass(targetClass);
		sessionBeanInfo.setClass(targetClass);
	}
}
