package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.action.IhsAAction;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * <i>IhsActionList</i> is used to transport 
 * IhsAAction objects.
 * 
 * @see IhsAAction
 * @see IhsActionListResponse
 * @see IhsActionMenu
 * @see IhsIViewList

 */
public class IhsActionList extends Vector implements IhsISerializable {
   private static final String COPYRIGHT =
       "Licensed Materials-Property Example Vendor\n" +
       "5697-GEM\n" +
       "(c)Example Vendor 1997,2001\n" +
       "All rights reserved";
   private static final String CLASS_NAME = "IhsActionList";
   private static final String RASfindAction = CLASS_NAME + ":findAction(actionLabel)";
   private static final String RASfindAction2 = CLASS_NAME + ":findAction(index)";
   /**
    * StringTokenizer treats each character here as a separate delimiter, not the pair, so every
    * '&' and every '~' is dropped on its own.
    */
   private static final String DELIMETERS = "&~"; // Special delimeters.

/**
 * Create an IhsActionList
 */
   public IhsActionList() {
   }

/**
 * Create an IhsActionList with space for <i>initialCapacity</i> entries and 
 * <i>capacityIncrement</i> additional entries when required.
 */
   public IhsActionList(int initialCapacity, int capacityIncrement) { 
      super(initialCapacity, capacityIncrement);
   }

/**
 * Add an IhsAAction to the list. 
 * 
 * @param action IhsAAction. The action to be added.
 * 
 * @see #remove
 * 
 */
   public synchronized void add(IhsAAction action) {
      // Vector.addElement is synchronized as well; this method adds no checks, so null and
      // duplicate actions are accepted.
      addElement(action); 
   }

/**
 * Retrieve an IhsAAction from the list
 * 
 * 
 * @param n int. The index of the IhsAAction that is to be
 * retrieved
 * 
 */
   public synchronized IhsAAction findAction(int n){
   
   	boolean rasEntry = IhsRAS.traceOn(512, 2);
   	if (rasEntry)
         IhsRAS.methodEntryExit(RASfindAction2, IhsRAS.toString(n));
   	
   	// An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException from Vector; it does
   	// not return null.
   	return (IhsAAction) elementAt(n);
   }  

/**
 * Retrieve an IhsAAction from the list
 * 
 * 
 * @param actionLabel String. The string (menu option) 
 * that matches the IhsAAction that is to be retrieved
 * 
 */
   public synchronized IhsAAction findAction(String actionLabel){

      boolean rasEntry = IhsRAS.traceOn(512, 2);
      long rasToken = 0;
      if (rasEntry)
         rasToken = IhsRAS.methodEntry(RASfindAction, actionLabel, this.toString());
      
      int size = size();
      IhsAAction request = null;
      String anActionLabel = null;
      boolean found = false;
      
      // Stops at the first match, so with duplicate plain labels the earliest action wins. Only
      // the stored label is stripped, so actionLabel must already be plain. The result is null
      // when nothing matches or the list is empty.
      for (int i=0; i<size && !found; i++) {
         IhsAAction aRequest = (IhsAAction) elementAt(i);
         anActionLabel = aRequest.getActionLabel();
         anActionLabel = getPlainLabel(anActionLabel);
                 
         if (anActionLabel.equals(actionLabel)) {
            request = aRequest;
            found = true;
         } 
      }
      
      if (rasEntry) IhsRAS.methodExit(RASfindAction, rasToken, 
	     (found) ? "true" : "false");
      
      return request;
   }




   /**
    * Returns the label with all delimiter characters removed; for example "&Open~File" gives
    * "OpenFile". A label made only of delimiters, or an empty one, gives "". A null label throws
    * NullPointerException from StringTokenizer.
    */
   public String getPlainLabel(String anActionLabel) {
      String aLabel = new String("");                     
      StringTokenizer tokens = new StringTokenizer(anActionLabel,DELIMETERS);
         
      while (tokens.hasMoreTokens()) {
         String subLabel = tokens.nextToken();                            
         aLabel += subLabel;
      }
      
      return aLabel;
   } // getPlainLabel




/**
 * Retain only those IhsAAction objects that exist in both the current 
 * IhsActionList list and the specified IhsActionList list. Remove those
 * IhsAAction objects from the current list that are not in the specified list.
 *
 * @param list IhsActionList. The list against which the delete operation is to be performed.
 * @see   #remove
 */
   public synchronized void intersect(IhsActionList list) {

      IhsAAction action, action2;     
      action2=null; 
      action = null;

      // If list sent in is null, do nothing
      if (list != null) {
        // An empty list takes the whole of the other list instead of staying empty, so an empty
        // list means no restriction yet. copyInto writes straight into the backing array and
        // elementCount is set by hand, so the capacity must be raised first or the copy overflows.
        if  ( isEmpty() )  {
         // Set the capacity
         ensureCapacity(list.capacity());
         // Use System.arraycopy to directly move the memory
         list.copyInto(elementData);
         elementCount = list.size();
        }
	else {
         // Remove each element that is not in both lists
         try {
            Enumeration aThis = elements();
            while (aThis.hasMoreElements()) {
               action = (IhsAAction) aThis.nextElement();
               Enumeration aList = elements();
               while (aList.hasMoreElements()) {
                  action2 = (IhsAAction) aList.nextElement();
                  if (action.equals(action2)) {
                     break;
                  }
               }

               if (action2 == null || !action.equals(action2)) {
                  remove(action);
               }

            } // while	
         } catch (NoSuchElementException ignored) {}

        } // else
      }

      return;

   } // intersect



/**
 * @param ois com.syrerio.ihs.reuse.proxy.IhsObjInputStream
 */
   public void readObject(com.syrerio.ihs.reuse.proxy.IhsObjInputStream ois)throws
com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx, java.io.IOException {
    
    boolean traceObjects = IhsRAS.traceOn(512, 32);
    
      // The count comes before the elements, matching writeObject. Elements are appended to any
      // existing content, so this expects an empty list.
      int length = ois.readInt();
      for (int i = 0; i < length; i++) {

         IhsAAction action = (IhsAAction) ois.readAnObject();
         add(action);

    if (traceObjects)
       System.out.println("IhsActionList.readObject  Label: " + action.getActionLabel());

      } // for
   }
      
/**
 * Removes the specified IhsAAction from the list. 
 * 
 * @param action IhsAAction. The action to be removed
 * from the list.
 * 
 * @see #add
 * 
 */
   public synchronized void remove(IhsAAction action) {
      removeElement(action);
   }

/**
 * @param oos com.syrerio.ihs.reuse.proxy.IhsObjOutputStream
 */
   public void writeObject(com.syrerio.ihs.reuse.proxy.IhsObjOutputStream oos) throws
com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx, java.io.IOException {

      int noOfElements = size();
      // Count first, then each action in index order; readObject depends on exactly this layout.
      oos.writeInt(noOfElements);
      if (noOfElements > 0) {
	 for (int i = 0; i < noOfElements; i++)
	    oos.writeAnObject((IhsAAction) elementAt(i));
      }
      
   }

}
