package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;

import java.util.Vector;

/**
 * Ordered list of prompts for one macro. The add methods keep at most one prompt per name when
 * every prompt goes in through them; set replaces by index and does not check names.
 */
public class MacroPrompts implements ECLConstants
{

   private Vector prompts;
   private Macro  myMacro;


   /**
     * Basic Constructor containing attribute values.
     * @param pPrompt Macro containing this MacroActionPrompts object.
     */

   public MacroPrompts(Macro pPrompt)
   {
      myMacro = pPrompt;
      prompts = new Vector(0);
   }


   /**
    * Gets the MacroActionPrompt object at the specified index.
    * @param pIndex Index of the MacroActionPrompt object to retrieve.
    * @return The MacroActionPrompt object at the specified index.
    */

   public MacroActionPrompt get(int pIndex)
   {
      return ((MacroActionPrompt)prompts.elementAt(pIndex));
   }


   
   /**
    * Sets the MacroActionPrompt at the specified index to a new value.
    * @param pMacroActionPrompt MacroActionPrompt to be put into prompts collection at specified index.
    * @param pIndex Index of prompt to be replaced.
    */

   public void set(MacroActionPrompt pMacroActionPrompt, int pIndex)
   {
      prompts.setElementAt(pMacroActionPrompt, pIndex);
   }


   
   /**
    * Adds a MacroActionPrompt object to the collection.
    * An existing prompt with the same name is removed first.
    * @param pMacroActionPrompt MacroActionPrompt object to be added to the collection.
    */

   public void add(MacroActionPrompt pMacroActionPrompt)
   {
      // search for duplicate entries, short circuit if we find a dup
      String name = pMacroActionPrompt.getName();
      // The new prompt's name must be non-null, or equals throws. Only the first prompt with an
      // equal name is removed. The replacement is then appended, so it moves to the end instead of
      // keeping the old slot.
      for (int j = 0; j < size(); j++) {
         MacroActionPrompt thisPrompt = (MacroActionPrompt)prompts.elementAt(j);
         if (name.equals(thisPrompt.getName())) {
	     remove(thisPrompt);
 	 break;
 	 }
      }
      prompts.addElement(pMacroActionPrompt);
   }


   
   /**
    * Adds a MacroActionPrompt object at the specified index.
    * An existing prompt with the same name is removed first.
    * @param pMacroActionPrompt MacroActionPrompt object to be added.
    * @param pIndex Index at where to place this element.
    */

   public void add(int pIndex, MacroActionPrompt pMacroActionPrompt)
   {
      // search for duplicate entries, short circuit if we find a dup
      String name = pMacroActionPrompt.getName();
      // The duplicate is removed before inserting, so pIndex applies to the shortened list. For
      // example, with [A, B, C], adding a new B at index 2 gives [A, C, B].
      for (int j = 0; j < size(); j++) {
         MacroActionPrompt thisPrompt = (MacroActionPrompt)prompts.elementAt(j);
         if (name.equals(thisPrompt.getName())) {
	     remove(thisPrompt);
 	 break;
 	 }
      }
     
      prompts.insertElementAt(pMacroActionPrompt, pIndex);
   }

  
  
   /**
    * Returns true if pMacroActionPrompt exists in the MacroPrompts collection.
    * @param pMacroActionPrompt MacroActionPrompt object to search for.
    * @return true or false
    */

   public boolean contains(MacroActionPrompt pMacroActionPrompt)
   {
      boolean result = false;
      // This matches by equals on the prompt object, not by name.
      int index = prompts.indexOf(pMacroActionPrompt);

      if (index != -1)
         result = true;
      return result;
   }


   
   /**
    * Returns true if the collection is empty.
    * @return true or false
    */

   public boolean isEmpty()
   {
      return prompts.isEmpty();
   }


   
   /**
    * Returns the size of the collection.
    * @return The size of the MacroPrompts collection.
    */

   public int size()
   {
      return  prompts.size();
   }


   
   /**
    * Removes all objects from the MacroPrompts collection.
    */

   public void clear()
   {
      prompts.removeAllElements();
      // Capacity is shrunk to the element count.
      prompts.trimToSize();
   }


   
   /**
    * Removes a MacroActionPrompt object from the collection.
    * @param pObject MacroActionPrompt object to be removed.
    */

   public void remove(MacroActionPrompt pObject)
   {
      prompts.removeElement(pObject);
      // Capacity is shrunk after every removal.
      prompts.trimToSize();
   }


   
   /**
    * Removes a MacroActionPrompt object at a specific index.
    * @param pIndex Index of object to be removed.
    */

   public void remove(int pIndex)
   {
      prompts.removeElementAt(pIndex);
      prompts.trimToSize();
   }



   /**
    * Returns the index of a MacroActionPrompt object in the collection.
    * @param pObject MacroActionPrompt object to find Index of.
    */

   public int indexOf(MacroActionPrompt pObject)
   {
      return  prompts.indexOf(pObject);
   }


   /**
    * Retrieves the name of a prompt requested by Index, or null if out of range
    * @param pIndex index of the prompt
    */

   public String getPromptName(int pIndex)
   {
      String name = null;

      // An index at or past the end yields null instead of throwing.
      if (pIndex < size()) {
         MacroActionPrompt mPrompt = (MacroActionPrompt) prompts.elementAt(pIndex);
         name = mPrompt.getName();
      }

      return name;
   }


   /**
    * Retrieves the default value of a prompt requested by Name
    * @param pPrompt name of the prompt to find
    */

   public String getPromptDefault(String pPrompt)
   {
      String def = null;

      // The first prompt whose name equals pPrompt wins, and null means no name matched. pPrompt
      // must be non-null.
      for (int j = 0; j < size(); j++) {
         MacroActionPrompt mPrompt = (MacroActionPrompt) prompts.elementAt(j);
         if (pPrompt.equals(mPrompt.getName())) {
            def = mPrompt.getDefault();
	    break;
         }
      }

      return def;
   }


   /**
    * Retrieves the String value of a prompt requested by Name
    * @param pPrompt name of the prompt to find
    */

   public String getPromptValue(String pPrompt)
   {
      String val = null;

      for (int j = 0; j < size(); j++) {
         MacroActionPrompt mPrompt = (MacroActionPrompt) prompts.elementAt(j);
         if (pPrompt.equals(mPrompt.getName())) {
            val = mPrompt.getValue();
	    break;
         }
      }

      return val;
   }


   /**
    * Sets the String value of a prompt requested by Name
    * @param pPrompt name of the prompt to find
    * @param pValue value of the prompt to set
    */

   public void setPromptValue(String pPrompt, String pValue)
   {
      // Unknown names are ignored, and only the first matching prompt is updated.
      for (int j = 0; j < prompts.size(); j++) {
         MacroActionPrompt mPrompt = (MacroActionPrompt) prompts.elementAt(j);
         if (pPrompt.equals(mPrompt.getName())) {
            mPrompt.setValue(pValue);
	    break;
         }
      }
   }

   /**
    * Returns a boolean indicating if the prompt is a password or not
    * @param pPrompt name of the prompt to find
    */

   public boolean isPromptPassword(String pPrompt)
   {
      boolean  result = false;
      boolean  done = false;

      // A name match that is not encrypted does not stop the scan, so a later prompt with the same
      // name can still make this true.
      for (int j = 0; j < prompts.size() && !done; j++) {
         MacroActionPrompt mPrompt = (MacroActionPrompt) prompts.elementAt(j);
         if (pPrompt.equals(mPrompt.getName()) && (mPrompt.isEncrypted() == true)) {
            result = true;
            done = true;
         }
      }

      return result;
   }

   /**
    * clear all prompt values in this list
    */

   public void clearPromptValues()
   {
      for (int j = 0; j < prompts.size(); j++) {
         MacroActionPrompt mPrompt = (MacroActionPrompt) prompts.elementAt(j);
         // Values become an empty string rather than null.
         mPrompt.setValue("");    // empty string
      }
   }

   /**
    * Retrieves number of prompts
    */

   public int getNumPrompts()
   {
      return prompts.size();
   }

}
