package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.reuse.gui.IhsMenu;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <i>IhsActionMenu</i> is used to transport a list of menu 
 * options.
 *
 * @see IhsAAction
 * @see IhsActionList
 * @see IhsIViewList
 */

public class IhsActionMenu extends Vector implements IhsISerializable{
   private static final String COPYRIGHT =
       "Licensed Materials-Property Example Vendor\n" +
       "5697-GEM\n" +
       "(c)Example Vendor 1997,2001\n" +
       "All rights reserved";
   private static final String CLASS_NAME = "IhsActionMenu";
   private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
   /**
    * Layout of every menu: element 0 is the name, element 1 is the help file string, and the rest
    * are labels, this separator string, or nested IhsActionMenu objects.
    */
   public static final String SEPARATOR_STRING = "-";
   private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME + "(menuName)";
   private static final String RASconstructor3 = CLASS_NAME + ":" + CLASS_NAME + 
          "(menuName, actionList)";
          
   private static final String RASintersect = CLASS_NAME + ":intersect(anActionMenu)";
   private static final String EMPTY_STRING = "";          
   private static final String RASgetActionMenu = CLASS_NAME + ":getActionMenu(anActionMenu)";
   private static final String RASwriteObj = CLASS_NAME + ":writeObject(outStream)";
   private static final String RASreadObj = CLASS_NAME + ":readObject(inStream)";
   
   // Help file used when the menu or action has no help file
   public static final String NO_HELP_FILE_AVAILABLE = "ihs_help_not_found_XXX.html";

   private IhsActionList actionList_=null;
   
   // index_ is like a ticket number for each menu option
   private int      index_ = 0;


/**
 * Construct an IhsActionMenu.
 */

public IhsActionMenu() {
   // This constructor adds no name or help file. getActionMenu and writeObject read elements 0 and
   // 1, so those two must be added before either is used.
   boolean rasEntry = IhsRAS.traceOn(512, 16);
   if (rasEntry) IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));
}

/** 
 * Construct an actionMenu with a menu name and no help file
 * @param menuName String name of the menu or submenu or	action
 */

public IhsActionMenu(String menuName) {

   // Puts the two header elements in place so that items start at element 2.
   add(menuName);
   
   // No helpfile
   add(EMPTY_STRING);   
   
   boolean rasEntry = IhsRAS.traceOn(512, 16);
   if (rasEntry) IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));
}                           

/** 
 * Construct an actionMenu with a menu name, no help file and an action list
 * @param menuName String name of the menu or submenu or	action
 * @param al IhsActionList associated with the menu
 */
public IhsActionMenu(String menuName, IhsActionList al) {

   add(menuName);
   
   // No helpfile
   add(EMPTY_STRING);   
   
   actionList_ = al;
   
   boolean rasEntry = IhsRAS.traceOn(512, 16);
   if (rasEntry) IhsRAS.methodEntryExit(RASconstructor3, IhsRAS.toString(this));
}

/** 
 * Add a new actionMenu to the menu
 * @param actionMenu IhsActionMenu to add to the menu
 */
   public final void add(IhsActionMenu actionMenu){
      super.addElement(actionMenu);
   }
/** 
 * Add new menu item to the menu
 * @param actionLabel String that is a label for the menu option
 */
   public final void add(String actionLabel){
      super.addElement(actionLabel); 
   }                        

   /** 
    * Add a separator to the menu
    */

      public final void addSeparator(){
         super.addElement(SEPARATOR_STRING);
      } // addSeparator

/** 
 * Builds and returns an IhsMenu based on this ActionMenu object.   
 * @param actionList : the action list corresponding to this action menu
 */

   public final IhsMenu getActionMenu(IhsActionList actionList){

      // The counter is shared by the recursive calls, so labels are numbered depth-first across
      // submenus. For example, [name, help, "Open", sub[name, help, "A"], "Close"] gives Open 0, A
      // 1 and Close 2. Those numbers are positions in actionList.
      index_ = 0;   //reset the ticket number 
      
      return getActionMenu(actionList, this);
   } // getActionMenu

/** 
 * Builds and returns an IhsMenu based on this ActionMenu object.   
 * @param actionList : the action list corresponding to this action menu
 * @param actionMenu : the action menu corresponding to this action menu
 */

   private final IhsMenu getActionMenu(IhsActionList actionList, IhsActionMenu actionMenu){

      boolean rasFlow = IhsRAS.traceOn(512, 2);
      boolean rasObjects = IhsRAS.traceOn(512, 32);
      long rasToken = 0;
      if (rasFlow)
         rasToken = IhsRAS.methodEntry(RASgetActionMenu);

      // * The first string represents the menu name
      String menuOption = (String)actionMenu.firstElement();
      String helpFile = null;
      IhsMenu activeMenu = null;
      IhsAAction action=null;

      // * The second string represents the help file
      helpFile = (String)actionMenu.elementAt(1);
      
      // Only null falls back to the default help file. The empty string stored by the constructors
      // is passed on as it is.
      if (helpFile == null)
         helpFile = NO_HELP_FILE_AVAILABLE;
         
      activeMenu = new IhsMenu(menuOption, helpFile);
      
      Object obj = null;
      try { 
         // Enter each element in menu into the screen menu
         Enumeration menus = actionMenu.elements();
        
         // The first element is the menu name
         obj = menus.nextElement();

         // The second element is the help file 
         if (menus.hasMoreElements())
            obj = menus.nextElement();


         // Name and help file were consumed above, so this loop sees only items.
         while (menus.hasMoreElements()) {
            obj = menus.nextElement();
            if (obj instanceof String && obj.equals(SEPARATOR_STRING)) {
               activeMenu.addSeparator();
            }
            else if ( obj instanceof String ) {
            
               // String represents an action
               String label = (String)obj;
               
               // Store aAction object for protocol           
               action = actionList.findAction(index_);
               
               // Check the help file relating the menu option
               helpFile = null;
               if (action != null)
                  helpFile = action.getHelpURL();
      
               if (helpFile == null)
                  helpFile = NO_HELP_FILE_AVAILABLE;
      
	              if (rasObjects)
                  System.out.println("IhsActionMenu:getActionMenu(anActionMenu) action obj's " +
   	               "label = " + (action != null ? action.getActionLabel() : null) + 
   	               ", action menu's string = " + label);
   	               
   	            // Separators and submenu headers never advance the counter, so only labels map to
   	            // action positions.
   	            activeMenu.add(new IhsMenuItem(label, helpFile, index_));
   	            index_++;
               
            }   
            else
               // May be a sub menu
                  activeMenu.add(getActionMenu(actionList, (IhsActionMenu) obj));
         }
      } catch (NoSuchElementException tooFar) {}

   
      if (rasFlow) IhsRAS.methodExit(RASgetActionMenu, rasToken);
         
      return activeMenu;
      
   } // getActionMenu

/** 
 * Check whether this is not empty (a menu without items would have two 
 * strings: the menu name and the help file)
 */
                           
   public final boolean hasMenuItems() {
      // More than 2 because every menu carries the name and help file even when it has no items.
      return (size() > 2);
   } // hasMenuItems


/** 
 * Retain only those IhsActionMenu objects that exist in both the current list 
 * and the specified list. Remove those IhsActionMenu objects from the current
 * list that are 
 * not in the specified list.
 *
 * @param list IhsActionMenu. The list against which the delete operation is to be 
 * performed.
 * 
 * @see   #remove
 */

   public final synchronized void intersect(IhsActionMenu list) {

      boolean rasEntry = IhsRAS.traceOn(512, 2);

      long rasToken = 0;
      if (rasEntry)
         rasToken = IhsRAS.methodEntry(RASintersect);

      Object obj = null;
      Object match = null;

      //  If list sent in is null, do nothing
      if (list != null) {
      
         // Size 2 means only the header is present. In that case the whole other menu, including
         // its name and help file, replaces it. Capacity is raised before copyInto writes the
         // backing array directly.
         if  ( size() == 2)  {
             // It's empty (name and help file for the menu)
         
            // Set the capacity
            ensureCapacity(list.capacity());
            // Use System.arraycopy to directly move the memory
            list.copyInto(elementData);
            elementCount = list.size();   
         } else {   
         
            // Remove each element that is not in both lists
            Enumeration aThis = elements();
            while (aThis.hasMoreElements()) {
               // Separators are kept through this pass and tidied up in the loop below.
               obj = aThis.nextElement();
               
               // Skip separators
               if (obj instanceof String && obj.equals(SEPARATOR_STRING)) 
                  continue;
               
               // otherwise could be an object (or a submenu)   
               Enumeration aList = elements();
               while (aList.hasMoreElements()) {
                  match = aList.nextElement();
                  
                  // Equality is tried only between elements of the same class, so a label never
                  // matches a submenu.
                  if (obj.getClass() == match.getClass()) 
                     if (obj.equals(match)) {
                        break;
                     }
               }     
         
               if (match == null || !obj.equals(match)) {
                  removeElement(obj);
               }
            }
               
            int i = 0;
            obj = null;
            // Collapses runs of separators to one; for example "-", "-", "-", "Open" becomes "-",
            // "Open". The i++ after the inner loop then steps past the element that ended the run.
            while (i < size()) {
               obj = elementAt(i++);
               // If it's a separator (a string value)
               if (obj instanceof String && obj.equals(SEPARATOR_STRING)) {
                  // Remove subsequent separators
                  while (i < size()) {
                     obj = elementAt(i);
                     if (!(obj instanceof String && obj.equals(SEPARATOR_STRING))) 
                        break;
                     // else is a separator (String)
                     removeElementAt(i);
                  }
            
                  // pass the current separator on the list
                  i++;
               }
            }
               
            // Does the first element represent a divider
            //         which should be removed
               if (size() > 2 && elementAt(2) instanceof String &&
                                           elementAt(2).equals(SEPARATOR_STRING)) {
                  removeElementAt(2);
               }
            
            // Does the last element represent a divider
            //         which should be removed
               if (lastElement() instanceof String &&
                                           lastElement().equals(SEPARATOR_STRING)) {
                  // A trailing separator left behind by removals is dropped, the same as trim().
                  removeElementAt(size()-1);
               }
         } // else
         
      } // if list != null

      if (rasEntry)
      IhsRAS.methodExit(RASintersect, rasToken);

      return;

   } // intersect                     


/** 
 * Check whether the last item in the menu is a separator  
 */
                           
   public final boolean isLastMenuItemASeparator() {
      // The hasMenuItems check keeps the help file from being examined as a last item when the
      // menu has only its header.
      return (hasMenuItems() ? isSeparator(lastElement()) : false);
   } // isLastMenuItemASeparator

/** 
 * Check whether the object represents a separator  
 */
                           
   public final boolean isSeparator(Object anObjToCheck) {
      // Submenus use Vector.toString, which wraps the contents in brackets, so a submenu never
      // equals "-". A null argument throws NullPointerException.
      return isSeparator(anObjToCheck.toString());
   } // isSeparator

/** 
 * Check whether the string represents a separator  
 */
                           
   public final boolean isSeparator(String aStrToCheck) {
      return (aStrToCheck.equals(SEPARATOR_STRING));
   } // isSeparator
   


/**
 * Initialize a IhsActionMenu object that has been serialized.
 * @param inStream : an object created using the object input stream from the 
 * reuser library
 */
   public final void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx, IOException{

      boolean rasFlow = IhsRAS.traceOn(512, 2);
      boolean rasObjects = IhsRAS.traceOn(512, 32);
    
      long rasToken = 0;
      if (rasFlow)
         rasToken = IhsRAS.methodEntry(RASreadObj, IhsRAS.toString(inStream));

      // Number of elements in menu
      int length = inStream.readInt();

      // Add the name of the menu
      add(inStream.readString());

      // Add the menu's help file
      String helpFile = inStream.readString();
      
      // A null help file is stored as "" so that element 1 is always a String for getActionMenu
      // and writeObject.
      if (helpFile == null)
         helpFile = EMPTY_STRING;

      add(helpFile);
           
      // Each entry is tagged with a boolean: true means a string label, false means a nested menu.
      // Entries are appended to existing content, so this expects an empty menu.
      for (int i = 0; i < length; i++) {

         // Read a boolean to determine if next object is a string (boolean is
	 //     true )
	 // If  string
         if (inStream.readBoolean()) {
	    String label = inStream.readString();
	    add(label);
	    if (rasObjects)
            System.out.println("IhsActionMenu.readObject Menu label: " + label);
	 }
	 else {
	    // must be an IhsActionMenu
	    add((IhsActionMenu)inStream.readAnObject());   
	 } 
	 
      } // for
  
      if (rasFlow)
         IhsRAS.methodExit(RASreadObj, rasToken);
         
   } // readObject

/** 
 * Remove the last item if it is a separator 
 */
                           
   public final void trim() {
      // Does the last element represent a divider
      //         which should be removed
      if (isLastMenuItemASeparator())
         removeElementAt(size()-1);
   } 


/**
 * Serialize a IhsActionMenu.
 * @param outStream : an object created using the object output stream from the 
 * reuser library
 */
   public final void writeObject(IhsObjOutputStream outStream) throws IhsCouldNotSerializeEx, IOException{

      boolean rasFlow = IhsRAS.traceOn(512, 2);
      long rasToken = 0;
      if (rasFlow)
         rasToken = IhsRAS.methodEntry(RASwriteObj, IhsRAS.toString(outStream));

      // Number of items in menu (after the name and the help file)
      outStream.writeInt((size()-2));
       
      // Add the name of the menu
      outStream.writeString((String) elementAt(0));

       
      // Add the menu's help file
      outStream.writeString((String) elementAt(1));

      if ((size()>0)) {
          // Starting at element 2 (the first item), the loop writes size()-2 tagged entries, the
          // same number as the count above; for example, size 4 gives count 2 and entries 2 and 3.
          int i=2;
          while ( i < size()) {
             // Write a boolean telling whether the next object is a string
             // (boolean is true) or a submenu (boolean is false)

             Object obj = elementAt(i);

             // Any element that is not a String is cast to IhsActionMenu, so only these two kinds
             // may be stored in a menu.
             if (obj instanceof String) {

                outStream.writeBoolean(true);
                outStream.writeString((String) obj);
             }
             else {
                // must be an IhsActionMenu
                outStream.writeBoolean(false);  
                outStream.writeAnObject((IhsActionMenu)obj);   
	        }
	   
	     i++;
          } // while
	  
      } // if
      
      if (rasFlow )
         IhsRAS.methodExit(RASwriteObj, rasToken);
       
      return;
   } // writeObject

}
