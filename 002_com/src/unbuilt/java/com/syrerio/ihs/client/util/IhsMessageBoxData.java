/*
 * Holds everything needed to show one message box: an id, the text, a help reference (a help group
 * and key, or an HTML page), a button code, modality, an error-logging flag, a window-close flag
 * and an action listener. Most setters return this so calls can be chained; setHelpHTML,
 * setHelpKeyGroupDefined and setWindowCloseNeeded return nothing. The help setters flip
 * helpKeyGroupDefined_, and toString uses that flag to choose which help fields to print.
 * isHelpDefined also asks the client for a help facility, and clone gives callers an independent
 * copy of every field.
 */
package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 *<p>The <i>IhsMessageBoxData</i> is a class that is used
 * to represent all of the relevant data for a message box.</p>
 */

public class IhsMessageBoxData implements Cloneable {

  private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

  private static final String CLASS_NAME = "IhsMessageBoxData"; //$NON-NLS-1$

  /**
   * Null is a legal id, so comparisons go through idEquals rather than calling equals on this
   * field.
   */
  private String  id_;
  private String text_;
  private String helpGroup_;
  private String helpKey_;
  private String helpHTML_;
  private String method_;
  /**
   * Kept as a plain int code with no range check in this class; the constructor sets 3.
   */
  private int     buttons_;
  private boolean modal_;
  private boolean logError_;
  private boolean windowCloseNeeded_;


  /**
   * True after setHelpGroup or setHelpKey, false after setHelpHTML, so it tracks whichever kind of
   * help was set last. Only toString reads it. isHelpDefined ignores it and accepts either kind of
   * help.
   */
  private boolean helpKeyGroupDefined_;

  /**
   * Null until setListener is called, and clone hands the copy this same listener instance.
   */
  private JctMsgBoxActionListener listener_;

  //-------------------------------------------------------------------

  public IhsMessageBoxData( ) {
    // The string fields start empty rather than null because isHelpDefined calls length() on the
    // three help strings with no null check. Those strings must stay non-null before that method
    // runs.
    id_                  = null; // id == null is allowed
    text_                = "";
    helpGroup_           = "";
    helpKey_             = "";
    helpHTML_            = "";
    method_              = "";
    buttons_             = 3;
    modal_               = true;
    logError_            = false;
    windowCloseNeeded_   = false;
    // Starts true, so a fresh object's toString prints the empty hGroup and hKey values.
    helpKeyGroupDefined_ = true;
    listener_            = null;
  }

  //-------------------------------------------------------------------

  public synchronized Object clone() {

    // The copy is built with the public constructor and then overwritten field by field instead of
    // using Object.clone, so no CloneNotSupportedException can arise. Any field added to the class
    // must also be copied here, or the copy silently keeps the constructor default.
    IhsMessageBoxData newMBData = new IhsMessageBoxData();

    newMBData.id_ = id_;
    newMBData.text_ = text_;
    newMBData.helpGroup_ = helpGroup_;
    newMBData.helpKey_= helpKey_;
    newMBData.helpHTML_= helpHTML_;
    newMBData.method_ = method_;
    newMBData.buttons_ = buttons_;
    newMBData.modal_ = modal_;
    newMBData.logError_ = logError_;
    newMBData.windowCloseNeeded_ = windowCloseNeeded_;
    newMBData.helpKeyGroupDefined_ = helpKeyGroupDefined_;
    // The listener reference is shared, not duplicated, so the original and the copy both deliver
    // actions to the same object.
    newMBData.listener_ = listener_;

    return newMBData;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return int
   */

  public final int getButtons() {

    return buttons_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return String
   */
  
  public final String getHelpGroup() {

    return helpGroup_;

  }

  //-------------------------------------------------------------------


  public final String getHelpHTML() {

    return helpHTML_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return String
   */
  
  public final String getHelpKey() {

    return helpKey_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return String
   */
  
  public final String getId() {

    return id_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return JctMsgBoxActionListener
   */

  public final JctMsgBoxActionListener getListener() {

    return listener_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return boolean
   */

  public final boolean getLogError() {

    return logError_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return String
   */
  
  public final String getMethod() {

    return method_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return boolean
   */
  
  public final boolean getModal() {

    return modal_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return String
   */
  
  public final String getText() {

    return text_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param id String
   * @return boolean
   */

  public final boolean idEquals(String id) {

    // Null-safe match: a null id_ equals only a null argument. For example, an id_ of "E1" with an
    // argument of null gives false through equals, not an exception.
    if (id_ == null ? id == null : id_.equals(id)) {

      return true;

    }

    return false;

  }

  //-------------------------------------------------------------------

  /**
   * Indicates whether help is defined for this message box: either a
   * help group and key or an HTML page, and a help facility is available.
   * @return boolean
   */

  public final boolean isHelpDefined() {

    // Group help counts only when both group and key are non-empty. With group "g", key "" and
    // HTML "", the result is false without asking the client. Because of short-circuit evaluation,
    // the client's getHelp is called only when the strings qualify.
    boolean result = ((getHelpGroup().length() != 0 &&
                       getHelpKey().length() != 0) ||
                       getHelpHTML().length() != 0)  &&
                       IhsClient.getEUClient().getHelp() != null;

     return result;

  }

  //-------------------------------------------------------------------

  public final boolean isHelpKeyGroupDefined() {

    return helpKeyGroupDefined_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @return boolean
   */
  
  public final boolean isWindowCloseNeeded() {

    return windowCloseNeeded_;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param buttons int
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setButtons(int buttons) {

    buttons_ = buttons;

    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param group String
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setHelpGroup(String group) {

    helpGroup_ = group;

    // Switches to group/key mode even if the key has not been set yet. toString will then show the
    // group alongside whatever key is present, possibly the empty one.
    setHelpKeyGroupDefined( true );

    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param helpHTML String
   */
  
  public final void setHelpHTML(String helpHTML) {

    helpHTML_= helpHTML;

    // Only the flag changes here. The group and key values stay in place, so isHelpDefined can
    // still be true through them even though toString now shows only the HTML page.
    setHelpKeyGroupDefined( false );

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param key String
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setHelpKey(String key) {

    helpKey_ = key;

    // Setting either the key or the group alone is enough to return toString to group/key mode
    // after an earlier setHelpHTML.
    setHelpKeyGroupDefined( true );
    
    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param helpKeyGroupDefined boolean
   */
  
  public final void setHelpKeyGroupDefined(boolean helpKeyGroupDefined) {

    // Public, so callers can change which help fields toString reports without touching the help
    // values themselves.
    helpKeyGroupDefined_ = helpKeyGroupDefined;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param id String
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setId(String id) {

    id_ = id;

    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param listener JctMsgBoxActionListener
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setListener(JctMsgBoxActionListener listener) {

    listener_ = listener;

    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param logError boolean
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setLogError(boolean logError) {

    logError_ = logError;

    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param method String
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setMethod(String method) {

    method_ = method;

    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param modal boolean
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setModal(boolean modal) {

    modal_ = modal;

    return this;

  }

  //-------------------------------------------------------------------

  /**
   *
   * @param text String
   * @return <i>IhsMessageBoxData</i> this object, modified.
   */
  
  public final IhsMessageBoxData setText(String text) {

    text_ = text;

    return this;

  }

  //-------------------------------------------------------------------

  /**
   * Sets whether a window close notification is needed.
   * @param windowCloseNeeded boolean
   */

  public final void setWindowCloseNeeded(boolean windowCloseNeeded) {

    // Returns void, unlike most setters here, so it cannot be used in a chain.
    windowCloseNeeded_ = windowCloseNeeded;

  }

  //-------------------------------------------------------------------


  /**
   *
   * @return String
   */

  public final String toString() {

    String helpString = null;

    // The help part depends on the last help setter called. For example, setHelpKey("k") followed
    // by setHelpHTML("p.html") prints helpHTML='p.html' and hides the key.
    if (isHelpKeyGroupDefined())
      helpString = new StringBuffer("', hGroup='").append(getHelpGroup()).append("', hKey='").append(getHelpKey()).toString();
    else
      helpString = new StringBuffer("', helpHTML='").append(getHelpHTML()).toString();

    // Non-string values and the id go through IhsRAS.toString, while text and method are appended
    // directly.
    return new StringBuffer(  "IhsMessageBoxData[text='").append(
        getText()).append(helpString).append(
        "', buttons=").append(IhsRAS.toString(getButtons())).append(
        ", modal=").append(IhsRAS.toString(getModal())).append(", method=").append(
        getMethod()).append(", log?=").append(IhsRAS.toString(getLogError())).append(
        ", listener=").append(IhsRAS.toString(getListener())).append(
        ", id=").append(IhsRAS.toString(getId())).append(
        ", window close notif=").append(IhsRAS.toString(isWindowCloseNeeded())).append(
        "]").toString();

  }

}
