/*
 * Keeps an ordered list of the MacroScreen objects that may follow a macro screen, along with a
 * timeout. Only put adds to the list, and it replaces any entry with the same name, so names stay
 * unique. format writes the list as a nextscreens XML fragment of names, and setAttributes reads
 * the timeout back from a parser attribute table. Parse errors are gathered into one
 * MacroParseEvent built around the owning Macro, so setOwner must be called with a non-null macro
 * before any error can be recorded.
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

/** 
 * <code>MacroNextScreens</code> holds the screens that may follow a macro screen.
 *
 * @see		com.ibm.eNetwork.beans.HOD.Macro
 */
public class MacroNextScreens implements Serializable, MacroParsable, HODConstants
{
   /**
    * Insertion order is kept, and put replaces an entry in place, so its position survives.
    */
   private Vector mNextScreens = new Vector(0); 

   /**
    * The timeout defaults to 0 until it is set directly or parsed from the "timeout" attribute.
    */
   private int mTimeout;

   // Message Utility
   private NCoDMsgLoader nls = new NCoDMsgLoader("hod");

   /**
    * This stays null until the first error is recorded, then collects every later error.
    */
   protected MacroParseEvent mPE;

   private Macro mMacro;

   public void clear()
      {
         mNextScreens.removeAllElements();
      }

   /**
    * A null name returns false instead of throwing.
    */
   public boolean containsName(String name)
      {
         boolean containsName = false;
         if (name != null)
         {
            for (int i = 0; i < mNextScreens.size(); i++)
            {
               if (name.equals(((MacroScreen) mNextScreens.elementAt(i)).getName()))
               {
                  return true;
               }
            }
         }
         return containsName;
      }

   /**
    * Uses Vector.indexOf, so this matches by the screen's equals method, not by name.
    */
   public boolean containsNextScreen(MacroScreen macroscreen)
      {
         boolean containsNextScreen = false;
         if (mNextScreens.indexOf(macroscreen) != -1)
         {
            containsNextScreen = true;
         }
         return containsNextScreen;
      }

   /**
    * The name must not be null. No match returns null.
    */
   public MacroScreen get(String name)
      {
         for (int i = 0; i < mNextScreens.size(); i++)
         {
            MacroScreen screen = (MacroScreen) mNextScreens.elementAt(i);
            if (name.equals(screen.getName()))
            {
               return screen;
            }
         }
         return null;
      }

   public boolean isEmpty()
      {
         return mNextScreens.isEmpty();
      }

   /**
    * Example: with screens A and B stored, putting a new A replaces the old A at index 0 and
    * returns it. Putting C appends it and returns null. The screen's name must not be null.
    */
   public MacroScreen put(MacroScreen macroscreen)
      {
         String screenName = macroscreen.getName();
         MacroScreen oldScreen = null;
         for (int i = 0; i < mNextScreens.size(); i++)
         {
            MacroScreen s = (MacroScreen) mNextScreens.elementAt(i);
            String compareName = s.getName();
            if (screenName.equals(compareName))
            {
               mNextScreens.setElementAt(macroscreen, i);
               oldScreen = s;
               break;
            }
         }
         if (oldScreen == null)
            mNextScreens.addElement(macroscreen);
         return oldScreen;
      }

   /**
    * Removes only the first screen whose name matches and returns it, or returns null if no screen
    * has that name. The name must not be null.
    */
   public MacroScreen remove(String name)
      {
         MacroScreen oldScreen = null;
         for (int i = 0; i < mNextScreens.size(); i++)
         {
            MacroScreen s = (MacroScreen) mNextScreens.elementAt(i);
            String compareName = s.getName();
            if (name.equals(compareName))
            {
               mNextScreens.removeElement(s);
               oldScreen = s;
               break;
            }
         }
         return oldScreen;
      }

   public int size()
      {
         return mNextScreens.size();
      }

   public Enumeration nextScreens()
      {
         return mNextScreens.elements();
      }

   public int getTimeout()
      {
         return mTimeout;
      }

   public void setTimeout(int timeout)
      {
         mTimeout = timeout;
      }

   /**
    * Example: timeout 5000 with screens A and B gives an opening tag with timeout="5000", one
    * self-closing nextscreen line per name in list order, then the closing tag with no trailing
    * newline.
    */
   public String format(int indent, boolean appendCToReq)
      {
         StringWriter strWriter = new StringWriter();
         PrintWriter prtWriter = new PrintWriter(strWriter);
         prtWriter.println("        <nextscreens timeout=\"" + mTimeout + "\" >");
         for (Enumeration e = mNextScreens.elements(); e.hasMoreElements(); )
         {
            MacroScreen s = (MacroScreen) e.nextElement();
            prtWriter.println("            <nextscreen name=\"" + s.getName() + "\" />");
         }
         prtWriter.print("        </nextscreens>");
         prtWriter.close();
         return strWriter.toString();
      }

   public MacroParseEvent setAttributes(Hashtable properties) throws MacroException
      {
         // A missing "timeout" key leaves the current value unchanged.
         String attrValue = (String) properties.get("timeout");
         if (attrValue != null)
         {
            try
            {
               mTimeout = Integer.valueOf(attrValue).intValue();
            }
            catch (NumberFormatException e)
            {
               // A non-numeric value such as "abc" keeps the old timeout and records a parse error
               // instead of throwing.
               setError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_INVALID_PARM") + ": <nextscreens> -> timeout -> " + nls.get("KEY_MP_HOD_NFE"));
            }
         }
         // Returns null when no error has ever been recorded on this object, including errors from
         // earlier calls.
         return mPE;
      }

   public void setError(String error)
      {
         if (mPE == null)
            mPE = new MacroParseEvent(mMacro);
         MacroParseStat ms = new MacroParseStat();
         ms.setLineText(error);
         ms.setSuccess(false);
         ms.setStatMessage(mMacro.nls.get("KEY_MACRO"));
         mPE.setStatus(true);
         mPE.addParseStat(ms);
      }

   public void setOwner(Macro macro)
      {
         // A null argument is ignored, so any owner that is already set is kept.
         if (macro != null)
            mMacro = macro;
      }

   public Object clone()
      {
         // The copy carries only the timeout. It starts with no next screens, no owner and no
         // parse event.
         MacroNextScreens clone = new MacroNextScreens();
         clone.setTimeout(mTimeout);

         return clone;
      }
}
