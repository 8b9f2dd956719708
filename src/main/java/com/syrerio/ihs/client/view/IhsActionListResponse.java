package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.proxy.IhsCouldNotDeserializeEx;
import com.syrerio.ihs.reuse.proxy.IhsCouldNotSerializeEx;
import com.syrerio.ihs.reuse.proxy.IhsISerializable;
import com.syrerio.ihs.reuse.proxy.IhsObjInputStream;
import com.syrerio.ihs.reuse.proxy.IhsObjOutputStream;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.io.IOException;

/**
 * Holds an action list and an action menu together with flags, so that
 * several results can be combined and serialized as one response.
 *
 * 
 * @see IhsAAction
 * @see IhsActionList
 * @see IhsActionMenu
 * @see IhsIViewList
 */

public class IhsActionListResponse implements IhsISerializable {
   private static final String COPYRIGHT =
 "Licensed Materials-Property Example Vendor\n" +
 "5697-GEM\n" +
 "(c)Example Vendor 1997,2001\n" +
 "All rights reserved";
   private static final String CLASS_NAME = "IhsActionListResponse";
   private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
   private static final String RASconstructor2 = CLASS_NAME + ":" + CLASS_NAME + 
	  "(anActionMenu, anActionList)";
   private static final String RASwriteObj = CLASS_NAME + ":writeObject(outStream)";   
   private static final String RASreadObj = CLASS_NAME + ":readObject(inStream)";               
   
   private IhsActionMenu actionMenu_;
   private IhsActionList actionList_;
   
   private int flags_; // int flags - see the FLAGS_ constants (for example,
      // customized view)

   private int availableInt1_;
   private String availableStr1_;

// Flag bit marking a customized view
   private static final int FLAGS_CUST_VIEW = 0x01;

/**
 * Construct an IhsActionListResponse.
 * @see #setActionList
 * @see #setActionMenu
 */
public IhsActionListResponse() {

   boolean rasEntry = IhsRAS.traceOn(512, 16);
   if (rasEntry) IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(this));

}

/** 
 * Construct an actionListResponse with a menu and a list
 * @param aMenu IhsActionMenu to
 * associate with the actionlistresponse
 * @param aList IhsActionList to
 * associate with the actionlistresponse
 */

public IhsActionListResponse(IhsActionMenu aMenu, IhsActionList aList) {

   // Stores the given references without copying. combine later intersects these objects in place,
   // so the caller's list and menu change too.
   actionMenu_ = aMenu;
   actionList_ = aList;
    
   boolean rasEntry = IhsRAS.traceOn(512, 16);
   if (rasEntry) IhsRAS.methodEntryExit(RASconstructor2, IhsRAS.toString(this));

}

/** 
 * Combine the response from another list response. Intersect the action
 * list and action menu of this response with those of the passed response,
 * and merge the flags.
 * 
 * @param actionListResponse IhsActionListResponse - the response to combine
 * with this one
 */


   public void combine(IhsActionListResponse actionListResponse) {
            
	   // This response's list and menu must be non-null. If the other response's list or menu is
	   // null, intersect leaves this side unchanged. Lists and menus are narrowed, but flags are
	   // widened.
	   actionList_.intersect(actionListResponse.getActionList());		
	   actionMenu_.intersect(actionListResponse.getActionMenu());
	   
	   // Set The flags_ for customized view
	   unionFlags(actionListResponse.getFlags());
   }

/**
 * Return the actionList for this actionListResponse
 * 
 */

   public final IhsActionList getActionList() {

      return actionList_;

   }

/**
 * Return the actionMenu for this actionListResponse
 * 
 */

   public final IhsActionMenu getActionMenu() {

      return actionMenu_;

   }
   
   public final int getFlags(){
      return flags_;
   }
   
   public final boolean isCustomizedView(){
      // True when bit 0x01 is set, whether it came from this response or from one merged in by
      // combine.
      return (flags_ & FLAGS_CUST_VIEW) != 0 ? true : false;
   }

/**
 * Initialize a actionListResponse object that has been serialized.
 * @param inStream : an object created using the object input stream from the 
 * reuser library
 */
   public final void readObject(IhsObjInputStream inStream) throws IhsCouldNotDeserializeEx, IOException{

      boolean rasEntry = IhsRAS.traceOn(512, 2);
      long rasToken = 0;
      if (rasEntry)
         rasToken = IhsRAS.methodEntry(RASreadObj, IhsRAS.toString(inStream));

      // The read order must mirror writeObject exactly: list, menu, flags, reserved int, reserved
      // string. Changing one side without the other shifts every later field.
      actionList_ = (IhsActionList)inStream.readAnObject();
      actionMenu_ = (IhsActionMenu)inStream.readAnObject();
      flags_ = inStream.readInt();
      
      // The reserved values are read and written only to keep the stream layout fixed; nothing
      // else uses them.
      availableInt1_ = inStream.readInt(); // reserved
      availableStr1_ = inStream.readString(); // reserved
      
      if (rasEntry )
         IhsRAS.methodExit(RASreadObj, rasToken);
   }

/**
 * Replace the actionList for this actionListResponse
 * 
 * @param anActionList IhsActionList. The action objects to
 * associate with this actionListResponse
 */

   public final void setActionList(IhsActionList anActionList) {

      actionList_ = anActionList;

   }

/**
 * Replace the actionMenu for this actionListResponse
 * 
 * @param anActionMenu IhsActionMenu. The actionMenu to
 * associate with this actionListResponse
 */

   public final void setActionMenu(IhsActionMenu anActionMenu) {

      actionMenu_ = anActionMenu;

   }   
   
   /**
    * The string format of this method.
    */

	public final String toString() {
		// super is Object here, so this prints the class name and identity hash code, not the list
		// or menu contents.
		return CLASS_NAME + '[' + "super=" + super.toString() 
					+ ']';
	}
	
	public final void unionFlags(int flags) {
	   // OR only ever sets bits and never clears them; for example 0x00 | 0x01 gives 0x01, and a
	   // later 0x00 leaves it at 0x01.
	   flags_ |= flags;
	}
	
/**
 * Serialize a actionListResponse.
 * @param outStream : an object created using the object output stream from the 
 * reuser library
 */
   public final void writeObject(IhsObjOutputStream outStream) throws IhsCouldNotSerializeEx, IOException{

      boolean rasEntry = IhsRAS.traceOn(512, 2);
      long rasToken = 0;
      if (rasEntry)
         rasToken = IhsRAS.methodEntry(RASwriteObj, IhsRAS.toString(outStream));

      outStream.writeAnObject(actionList_);
      outStream.writeAnObject(actionMenu_);
      outStream.writeInt(flags_);

      outStream.writeInt(availableInt1_); // reserved
      outStream.writeString(availableStr1_); // reserved

      if (rasEntry )
         IhsRAS.methodExit(RASwriteObj, rasToken);
      
      return;

   }

}
