package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is an action which prompts for a value and places it into
 * the field at the specified row and column of the screen.  If no value
 * is supplied, the default value is used.
 *
 */
public class MacroActionPrompt extends MacroAction
{
   
   // ----------------------------------------------------------------------
   // PRIVATE MEMBERS
   // ----------------------------------------------------------------------
   private boolean mMoveCursor;
   private boolean mXlateAid;
   private int     mRow;
   private int     mCol;
   private int     mLen;
   private String  mName;
   private String  mDesc;
   private String  mDef;
   private boolean mClear;
   private boolean mEncrypt;
   private String  mVal;
   private MacroPrompts mPrompts;
   private boolean mSkip;

   //---------------------------------------------------------------------
   /**
    * Constructor of this class.
    */
   public MacroActionPrompt()
   {
      super();
      mMoveCursor = false;
      mXlateAid   = true;
      mRow        = 0;
      mCol        = 0;
      mLen        = 80;
      mName       = null;
      mDesc       = null;
      mDef        = null;
      mClear      = false;
      mEncrypt    = false;
      mVal        = null;
      mPrompts    = null;
      mSkip       = false;
   }


   //---------------------------------------------------------------------
   /**
    * Constructor of this class.
    */
   public MacroActionPrompt(int row, int col, int len, String name, String description, String defVal, 
         boolean clearFld, boolean encrypted, boolean moveCursor, boolean xlateAid)
   {
      super();

      // mVal, mPrompts and mSkip are left at their field defaults (null, null, false).
      mRow        = row;
      mCol        = col;
      mLen        = len;
      mName       = name;
      mDesc       = description; 
      // The default is held in mapped control form; format maps it back with mapCtrl2String when
      // writing.
      mDef        = MacroActionInput.mapString2Ctrl(defVal);
      mClear      = clearFld;
      mEncrypt    = encrypted;
      mXlateAid   = xlateAid;
      mMoveCursor = moveCursor;
   }


   //---------------------------------------------------------------------
   /**
    * Constructor of this class.
    */
   public MacroActionPrompt(MacroActionInput input)
   {
      super();

      mRow        = input.getRow();
      mCol        = input.getCol();
      String val  = input.getText();
      if (val != null)
      {
         // With null text, mLen keeps the int default 0, not the 80 used by the no-argument
         // constructor.
         mLen     = val.length();
      }
      // The name is the input action's own formatted XML text, not a user-chosen prompt name.
      mName       = input.format(0, false);
      mDesc       = ""; 
      mDef        = MacroActionInput.mapString2Ctrl(val);
      mClear      = false;
      mEncrypt    = input.isEncrypted();
      mXlateAid   = input.isTranslateHostKeys();
      mMoveCursor = input.isMoveCursor();
   }


   // ----------------------------------------------------------------------
   // PUBLIC METHODS (OVERRIDE MacroAction METHODS)
   // ----------------------------------------------------------------------

   //---------------------------------------------------------------------
   /**
    * Executes the prompt action. The prompted value, or the default value
    * if none was given, is placed at the prompt's position on the screen.
    */
   public void execute()
   {
      // A skipped prompt places nothing and fires no event, even if a value or default is set.
      if (mSkip)
      {
         return;
      }

      // A value already supplied by setValue or setPrompts bypasses the listeners entirely.
      if ((mVal == null) || (mVal.length() == 0))
      {
         // Note the following method has a side effect: listeners may set mVal
         // when firePromptEvent is called.
         if (firePromptEvent())
         {
            // Prompt cancelled by firePromptEvent method... skip the rest
            mMacro.stop();
            // Cancelling, or having no runtime listeners at all, stops the whole macro, not just
            // this action.
            return;
         }

         // A listener may call setSkip while handling the event, so the flag is checked again.
         if (mSkip)
         {
            return;
         }

         // mVal is read again here because listeners may have filled it in during firePromptEvent.
         if ((mVal != null) && (mVal.length() != 0))
         {
            // Prompt set the mVal. Use the input action mechanism to place the text
            if (mClear)
            {
               // The field is erased before the value is placed, so the new text does not mix with
               // old field content. The erase always uses xlate true and never moves the cursor.
               MacroActionInput.placeText(mMacro, mPS, "[erasefld]", mRow, mCol, true, false);
            }

            MacroActionInput.placeText(mMacro, mPS, mVal, mRow, mCol, mXlateAid, mMoveCursor);
         }
         else if ((mDef == null) || (mDef.length() == 0))
         {
            // See if we ignore error or not
            if (!mMacro.isSkipNullPrompts())
            {
               // Prompt didn't set the mVal. We don't have any other values to use. Fire an error.
               mMacro.stop();
               // The macro is stopped before the error event fires. With isSkipNullPrompts set, an
               // empty prompt with no default places nothing and the macro goes on.
               mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_PROMPT_ERR"), 8);
            }
         }
         else
         {
            if (mClear)
            {
               MacroActionInput.placeText(mMacro, mPS, "[erasefld]", mRow, mCol, true, false);
            }

            // Prompt didn't set the mVal. Use the default specified in the macro
            MacroActionInput.placeText(mMacro, mPS, mDef, mRow, mCol, mXlateAid, mMoveCursor);
         }
      }
      else
      {
         // The value has already been set
         if (mClear)
         {
            MacroActionInput.placeText(mMacro, mPS, "[erasefld]", mRow, mCol, true, false);
         }

         // A preset value is placed the same way as a prompted one, including the optional erase
         // first.
         MacroActionInput.placeText(mMacro, mPS, mVal, mRow, mCol, mXlateAid, mMoveCursor);
      }
   }

   
   //---------------------------------------------------------------------
   /**
    * Return the row where the prompt should be invoked
    * @return The row number.
    */
   public int getRow()
   {
      return mRow;
   }


   //---------------------------------------------------------------------
   /**
    * Set the row where the prompt should be invoked
    * @param row The row number.
    */
   public void setRow(int row)
   {
      mRow = row;
   }


   //---------------------------------------------------------------------
   /**
    * Return the column where the prompt should be invoked
    * @return The column number.
    */
   public int getColumn()
   {
      return mCol;
   }


   //---------------------------------------------------------------------
   /**
    * Set the column where the prompt should be invoked
    * @param col The column number.
    */
   public void setColumn(int col)
   {
      mCol = col;
   }


   //---------------------------------------------------------------------
   /**
    * Return the length of the field which is
    * prompted for value
    * @return The field length.
    */
   public int getLength()
   {
      return mLen;
   }


   //---------------------------------------------------------------------
   /**
    * Set the length of the field which is
    * prompted for value
    * @param len The field length.
    */
   public void setLength(int len)
   {
      mLen = len;
   }


   //---------------------------------------------------------------------
   /**
    * Return the name of this prompt
    * @return The name of this prompt.
    */
   public String getName()
   {
      return mName;
   }


   //---------------------------------------------------------------------
   /**
    * Set the name of this prompt
    * @param name The name of this prompt.
    */
   public void setName(String name)
   {
      mName = name;
   }


   //---------------------------------------------------------------------
   /**
    * Return the description of this prompt. Normally used for labeling of
    * GUI elements
    * @return The description of this prompt.
    */
   public String getDescription()
   {
      return mDesc;
   }


   //---------------------------------------------------------------------
   /**
    * Set the description of this prompt
    * @param desc The descritpion of this prompt.
    */
   public void setDescription(String desc)
   {
      mDesc = desc;
   }


   //---------------------------------------------------------------------
   /**
    * Return the default value for this prompt
    * @return The default value for this prompt.
    */
   public String getDefault()
   {
      return mDef;
   }


   //---------------------------------------------------------------------
   /**
    * Set the default value for this prompt
    * @param def The default value for this prompt.
    */
   public void setDefault(String def)
   {
      mDef = MacroActionInput.mapString2Ctrl(def);
   }


   //---------------------------------------------------------------------
   /**
    * Return the value for this prompt
    * @return The value for this prompt.
    */
   public String getValue()
   {
      return mVal;
   }


   //---------------------------------------------------------------------
   /**
    * Set the value for this prompt
    * @param value The value for this prompt.
    */
   public void setValue(String value)
   {
      mVal = MacroActionInput.mapString2Ctrl(value);
   }


   //---------------------------------------------------------------------
   /**
    * Return whether this field should be cleared on invocation or not
    * @return Clear on invocation or not
    */
   public boolean isClearField()
   {
      return mClear;
   }


   //---------------------------------------------------------------------
   /**
    * Set wheter this field should be cleared on invocation or not
    * @param clear Clear on invocation or not
    */
   public void setClearField(boolean clear)
   {
      mClear = clear;
   }


   //---------------------------------------------------------------------
   /**
    * Return whether this field is encrypted on invocation or not
    * @return Encrypt on invocation or not
    */
   public boolean isEncrypted()
   {
      return mEncrypt;
   }


   //---------------------------------------------------------------------
   /**
    * Set whether this field is encrypted on invocation or not
    * @param encrypt Whether this field is encrypted on invocation?
    */
   public void setEncrypted(boolean encrypt)
   {
      mEncrypt = encrypt;
   }


   //---------------------------------------------------------------------
   /**
    * Set the prompt values for this action
    * @param prompts The prompt values for this action
    */
   public void setPrompts(MacroPrompts prompts)
   {
      mPrompts = prompts;
      if (mPrompts != null)
      {
         // The value is looked up by this prompt's name. Unlike setValue, it is stored without
         // mapString2Ctrl.
         mVal = mPrompts.getPromptValue(mName);
      }
   }


   //---------------------------------------------------------------------
   /*
    * Enable or disable skipping of this prompt
    * @param skip Whether this prompt is skipped at runtime
    */
   public void setSkip(boolean skip)
   {
      mSkip = skip;
   }


   //---------------------------------------------------------------------
   /*
    * Return whether this prompt will be skipped
    * @return Whether this prompt will be skipped at runtime?
    */
   public boolean isSkip()
   {
      return mSkip;
   }


   //---------------------------------------------------------------------
   /**
    * Enable or disable a translation of keys received from the host
    * into corresponding key events.
    *
    * @param enable Should we translate AID Keys recieved from host?
    */
   public void setTranslateHostKeys(boolean enable)
   {
      mXlateAid = enable;
   }

   //---------------------------------------------------------------------
   /**
    * See if this action does translate host keys
    * 
    * @return Should we translate AID Keys recieved from host?
    */
   public boolean isTranslateHostKeys()
   {
      return mXlateAid;
   }


   //---------------------------------------------------------------------
   /**
    * See if cursor should be moved after writing the string
    *
    * @return Move cursor after writing string?
    */
   public boolean isMoveCursor() 
   {
      return mMoveCursor;
   }


   //---------------------------------------------------------------------
   /**
    * Set whether cursor should be moved after writing the string
    * 
    * @param state Move cursor after writing string?
    */
   public void setMoveCursor(boolean state)
   {
      mMoveCursor = state;
   }

   
   /**
    * Fire runtime prompt event.
    * @return true if the prompt was cancelled or there are no listeners.
    */
   private boolean firePromptEvent()
   {
      Vector listeners;

      if (mRuntimeListeners == null)
      {
         // Returning true here makes execute stop the macro when nobody listens.
         return true;     // No listeners, treated as cancelled
      }

      synchronized (this)
      {
         // The listener list is copied under the lock, so listeners may be added or removed while
         // events are dispatched. They are then called from last to first.
         listeners = (Vector)mRuntimeListeners.clone();
      }

      // Create a prompts object for this prompt.
      mPrompts = new MacroPrompts(mMacro);
      // A new MacroPrompts holding only this action is built on every call and replaces any
      // earlier mPrompts.
      mPrompts.add(this);

      MacroPromptEvent pe = new MacroPromptEvent(mMacro, mPrompts);
      boolean cancel = false;

      for (int i = listeners.size()-1; i >= 0; i--)
      {
         ((MacroRuntimeListener)listeners.elementAt(i)).macroPromptEvent(pe);
         // Cancel is sticky: once any listener cancels, the result is true, yet the remaining
         // listeners are still called.
         if (pe.getCancel())
         {
            cancel = true;
         }
      }

      return cancel;
   }


   //---------------------------------------------------------------------
   /**
    * Formats this action into a String suitable for writing to a macro file.
    */
   public String format(int indent, boolean forceFullWrite)
   {
      String    temp = "<prompt ";

      // Each attribute is written only when it differs from its empty, zero or false value, unless
      // forceFullWrite asks for all of them.
      if ((mName != null && mName.length()!=0) || forceFullWrite)
      {
         temp += "name=\""+escapeChars(mName)+"\" ";
      }
      if ((mDesc != null && mDesc.length()!=0) || forceFullWrite)
      {
         temp += "description=\""+escapeChars(mDesc)+"\" ";
      }
      if (mRow != 0 || forceFullWrite)
      {
         temp += "row=\""+mRow+"\" ";
      }
      if (mCol != 0 || forceFullWrite)
      {
         temp += "col=\""+mCol+"\" ";
      }
      if (mLen != 0 || forceFullWrite)
      {
         temp += "len=\""+mLen+"\" ";
      }
      if ((mDef != null && mDef.length()!=0) || forceFullWrite)
      {
         temp += "default=\""+ MacroActionInput.mapCtrl2String(escapeChars(mDef))+"\" ";
      }
      if (mClear || forceFullWrite)
      {
         temp += "clearfield=\""+mClear+"\" ";
      }
      if (mEncrypt || forceFullWrite)
      {
         temp += "encrypted=\""+mEncrypt+"\" ";
      }
      if (mMoveCursor || forceFullWrite)
      {
         temp += "movecursor=\""+mMoveCursor+"\" ";
      }
      if (mXlateAid || forceFullWrite)
      {
         temp += "xlatehostkeys=\""+mXlateAid+"\" ";
      }

      temp += "/>";

      return temp;
   }


   //---------------------------------------------------------------------
   /**
    * Sets the attributes for this action.
    */
   public MacroParseEvent setAttributes(Hashtable attributes) throws MacroException
   {
      String value = (String)attributes.get("name");
      if (value == null)
      {
         // A missing name is replaced by "noname" so later lookups have a key, and a parse error
         // is still recorded.
         mName = "noname";
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <prompt> -> name");
      }
      else
      {
         mName = value;
      }

      value = (String)attributes.get("description");
      if (value == null)
      {
         mDesc = "";
      }
      else
      {
         mDesc = value;
      }

      value = (String)attributes.get("default");
      if (value == null)
      {
         // A missing default becomes an empty string, which execute treats the same as no default.
         mDef = "";
      }
      else
      {
         mDef = MacroActionInput.mapString2Ctrl(value);
      }

      value = (String)attributes.get("row");
      if (value != null)
      {
         try 
         {
            // If the number is malformed, the error is recorded and the earlier value (0 for a new
            // action) is kept. The same holds for col and len.
            mRow = Integer.valueOf(value);
         } 
         catch (NumberFormatException nfe)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <prompt> -> row -> " + nls.get("KEY_MP_HOD_NFE"));
         }
      }
      else
      {
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <prompt> -> row");
      }

      value = (String)attributes.get("col");
      if (value != null)
      {
         try 
         {
            mCol = Integer.valueOf(value);
         } 
         catch (NumberFormatException nfe)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <prompt> -> col -> " + nls.get("KEY_MP_HOD_NFE"));
         }
      }
      else
      {
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <prompt> -> col");
      }

      value = (String)attributes.get("len");
      if (value != null)
      {
         try 
         {
            mLen = Integer.valueOf(value);
         } 
         catch (NumberFormatException nfe)
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <prompt> -> len -> " + nls.get("KEY_MP_HOD_NFE"));
         }
      }
      else
      {
         setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <prompt> -> len");
      }

      value = (String)attributes.get("movecursor");
      if (value != null)
      {
         if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <prompt> -> movecursor -> " + nls.get("KEY_MP_TFE"));
         }
         else
         {
            // Only a case-insensitive "true" or "false" reaches this line, and new Boolean yields
            // true only for "true".
            mMoveCursor = new Boolean(value).booleanValue();
         }
      }

      value = (String)attributes.get("xlatehostkeys");
      if (value != null)
      {
         if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <prompt> -> xlatehostkeys -> " + nls.get("KEY_MP_TFE"));
         }
         else
         {
            mXlateAid = new Boolean(value).booleanValue();
         }
      }

      value = (String)attributes.get("clearfield");
      if (value != null)
      {
         if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <prompt> -> clearfield -> " + nls.get("KEY_MP_TFE"));
         }
         else
         {
            mClear = new Boolean(value).booleanValue();
         }
      }
      // Since the encrypted value could be null (which defaults to false) we do not require it

      value = (String)attributes.get("encrypted");
      if (value != null)
      {
         if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
         {
            setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <actions> -> <prompt> -> encrypted -> " + nls.get("KEY_MP_TFE"));
         }
         else
         {
            mEncrypt = new Boolean(value).booleanValue();
         }
      }
      return mPE;
   }


   /**
    * Compares to see if two prompt Actions are equal (not as part of a list)
    * @return true if the two are equal.
    */
   boolean equals(MacroActionPrompt m,
         PrintWriter writer)
   {
      return super.equals(m, writer);
   }


   /**
    * Clones this action.  
    */
   public Object clone()
   {
      MacroActionPrompt action = new MacroActionPrompt();
      action.setLineNum(mLineNum);
      action.setRuntimeListeners(mRuntimeListeners);
      action.setECLSession(mECLSession);
      action.setOwner(mMacro);
      action.setRow(mRow); 
      action.setColumn(mCol);
      action.setLength(mLen);
      action.setDescription(mDesc);
      action.setName(mName);
      action.setDefault(mDef);
      action.setClearField(mClear);
      action.setSkip(mSkip);
      action.setEncrypted(mEncrypt);
      action.setValue(mVal);
      // setPrompts runs after setValue, so when mPrompts is non-null the clone's value is re-read
      // from it by name.
      action.setPrompts(mPrompts);
      action.setMoveCursor(mMoveCursor);
      action.setTranslateHostKeys(mXlateAid);
      return action;
   }

}
