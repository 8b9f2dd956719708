/*
 * Holds the ordered list of macro actions inside an actions element. List operations go straight
 * to a Vector, promptall is parsed from attributes, and format writes each action's own text
 * indented between actions tags. setOwner must run before setError, because setError reads the
 * owner's message loader. setOwner passes the owner only to the actions held at that moment, so
 * actions added later are not updated. clone deep-copies the list by cloning each action.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseStat;
import com.ibm.eNetwork.beans.HOD.macro.parser.MacroParsable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActions implements Serializable, MacroParsable, HODConstants {
   private Vector mActions;
   private boolean mPromptAll;
   private NCoDMsgLoader nls;
   protected MacroParseEvent mPE;
   private Macro mMacro;

   public MacroActions() {
      this.mActions = new Vector(0);
      this.nls = new NCoDMsgLoader("hod");
   }

   /**
    * Keeps the given Vector itself rather than a copy, so changes made through either reference
    * show in both.
    */
   public MacroActions(Vector actions) {
      this.mActions = actions;
      this.nls = new NCoDMsgLoader("hod");
   }

   public MacroAction get(int index) {
      return (MacroAction)this.mActions.elementAt(index);
   }

   public void set(MacroAction action, int index) {
      this.mActions.setElementAt(action, index);
   }

   public void add(MacroAction action) {
      this.mActions.addElement(action);
   }

   public void add(int index, MacroAction action) {
      this.mActions.insertElementAt(action, index);
   }

   public boolean contains(MacroAction action) {
      boolean found = false;
      if (this.mActions.indexOf(action) != -1) {
         found = true;
      }

      return found;
   }

   public boolean isEmpty() {
      return this.mActions.isEmpty();
   }

   public int size() {
      return this.mActions.size();
   }

   public void clear() {
      // trimToSize after each removal shrinks the Vector's capacity to its new size.
      this.mActions.removeAllElements();
      this.mActions.trimToSize();
   }

   public void remove(MacroAction action) {
      this.mActions.removeElement(action);
      this.mActions.trimToSize();
   }

   public void remove(int index) {
      this.mActions.removeElementAt(index);
      this.mActions.trimToSize();
   }

   public int indexOf(MacroAction action) {
      return this.mActions.indexOf(action);
   }

   public Enumeration actions() {
      return this.mActions.elements();
   }

   public void setPromptAll(boolean promptAll) {
      this.mPromptAll = promptAll;
   }

   public boolean isPromptAll() {
      return this.mPromptAll;
   }

   /**
    * Indentation is fixed at eight spaces for the tags and twelve for each action. The indent
    * argument is only passed on to each action's format. The closing tag is printed with no line
    * break after it.
    */
   public String format(int indent, boolean writeAll) {
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      printWriter.println("        <actions>");

      for(int i = 0; i < this.size(); ++i) {
         MacroAction action = this.get(i);
         printWriter.println(new StringBuffer("            ").append(action.format(indent, writeAll)).toString());
      }

      printWriter.print("        </actions>");
      printWriter.close();
      return stringWriter.toString();
   }

   public MacroParseEvent setAttributes(Hashtable attributes) throws MacroException {
      String promptAll = (String)attributes.get("promptall");
      if (promptAll != null) {
         if (!promptAll.equalsIgnoreCase("true") && !promptAll.equalsIgnoreCase("false")) {
            this.setError(new StringBuffer(String.valueOf(this.nls.get("KEY_ERROR"))).append(" -- ").append(this.nls.get("KEY_INVALID_PARM")).append(": <actions> -> promptall -> ").append(this.nls.get("KEY_MP_TFE")).toString());
         } else {
            // The Boolean constructor parses the already validated text case-insensitively, and
            // the result is unboxed into the field.
            this.mPromptAll = new Boolean(promptAll);
         }
      }

      return this.mPE;
   }

   /**
    * Creates the parse event on the first error. Each call appends one failed stat and sets the
    * event status to true. mMacro must already be set, because its nls supplies the stat message.
    */
   public void setError(String message) {
      if (this.mPE == null) {
         this.mPE = new MacroParseEvent(this.mMacro);
      }

      MacroParseStat stat = new MacroParseStat();
      stat.setLineText(message);
      stat.setSuccess(false);
      stat.setStatMessage(this.mMacro.nls.get("KEY_MACRO"));
      this.mPE.setStatus(true);
      this.mPE.addParseStat(stat);
   }

   public void setOwner(Macro macro) {
      // A null owner is ignored and any previous owner is kept.
      if (macro != null) {
         this.mMacro = macro;

         for(int i = 0; i < this.size(); ++i) {
            MacroAction action = this.get(i);
            action.setOwner(this.mMacro);
         }

      }
   }

   /**
    * The copy holds clones of the actions in the same order plus the promptall flag. The owner and
    * mPE are not carried over.
    */
   public Object clone() {
      MacroActions copy = new MacroActions();
      copy.setPromptAll(this.isPromptAll());
      int count = this.size();

      for(int i = 0; i < count; ++i) {
         copy.add((MacroAction)this.get(i).clone());
      }

      return copy;
   }
}
