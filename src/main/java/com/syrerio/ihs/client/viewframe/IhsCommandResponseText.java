package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctLabelArea;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;

/**
 * The text entry in a command response.
 *
 * @see IhsCommandResponse
 * @see IhsCommand
 * @see IhsACommand
 */
public class IhsCommandResponseText extends JctLabelArea
{
  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCommandResponseText";


  private Color pluginColor_ = null;
  private boolean isComplete_ = false;

IhsCommandResponseText(String text)
{
  // Left-aligned, word-wrapped text that keeps at least one row even when the text is short or
  // empty.
  super(text, JctLabelArea.LEFT, JctLabelArea.MODE_WRAP_WORD);
  setMinRows(1);
}

/**
 * Used to apply a color override from a plugin.
 *
 * @param	c	color
 */
public final void applyPlugInColorOverride(Color c) {
  // Passing null clears the stored override but leaves the current foreground as it was.
  pluginColor_ = c;
  // The foreground is set immediately; getTextColor is not consulted here.
  if (hasPlugInOverriddenColor() )
    setForeground( getPlugInOverrideColor() );
}

/**
 * Returns color the color provided by a plugin.
 */
public final Color getPlugInOverrideColor() {
  return pluginColor_;
}

/**
 * Return the color for the text.
 *
 * @return  null by default; subclasses may override this method
 */
public Color getTextColor() {
  return null;
}

/**
 * Check whether a plugin has overridden the color of this text.
 *
 * @return true, if a plugin color override is set; false otherwise
 */
public final boolean hasPlugInOverriddenColor() {
  return getPlugInOverrideColor() != null;
}

/**
 * Returns whether the text for this command is complete.
 *
 * @return completion status for this command:    complete
 *             (<code>true</code>) or not
 *             (<code>false</code>)
 */
public final boolean isComplete() {
  return isComplete_;
}

/**
 * Set the complete flag on.
 *
 */
public void setComplete() {
  // This flag only goes one way; nothing in this class clears it once set.
  isComplete_ = true;
}

/**
 * Returns a <code>String</code> object representing this object's value.
 *
 */
public final String toString()
{
  StringBuffer sb = new StringBuffer(400);

  // Reports both the subclass text color and the plugin override, so the trace shows which one is
  // set.
  sb.append( this.getClass().getName() ).
     append("[text='").append( this.getText() ).                 // $NON-NLS-2$
     append("' comp?=").append( this.isComplete() ).             // $NON-NLS-1$
     append(" textColor=").append( IhsRAS.toString(getTextColor()) ).   // $NON-NLS-1$
     append(" piColor=").append( IhsRAS.toString(getPlugInOverrideColor())). // $NON-NLS-1$
     append("]");                                           // $NON-NLS-1$
  return new String(sb);
}

}
