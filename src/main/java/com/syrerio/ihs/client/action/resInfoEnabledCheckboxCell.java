package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.jgui.IhsJTableEnabledCheckboxCell;

class resInfoEnabledCheckboxCell
   extends IhsJTableEnabledCheckboxCell
   implements IhsIManagedComponent
{
   /*
    * Constructor
    */
   resInfoEnabledCheckboxCell(boolean _state, boolean _enabled, IhsResInfoUserStatusRow row)
   {
      // If the superclass constructor calls setState, row_ is still null; ctorDone_ is false until
      // the end of this constructor, which keeps the row from being notified.
      super(_state, _enabled);

	  row_ = row;

	  ctorDone_ = true;
   }

   /* 
    * setState method
    * 
    * setState method override to notify the row when the state changes
    * 
    * @param newState boolean value that holds the state of the <code>Checkbox</code>
    *                 (<code>true</code> indicates the <code>Checkbox</code> is
    *                 checked, <code>false</code> indicates it is unchecked)
    */
   public void setState(boolean newState)
   {
   		// only take action if we really are changing the state
   		if (getState() != newState)
   		{
   			super.setState(newState);
   			// The row is told only of real changes made after construction.
   			if (ctorDone_)
	   			row_.checkboxStateChanged();
   		}
   }
   
   private IhsResInfoUserStatusRow row_ = null;
   /**
    * This initializer runs after super() returns, before the constructor body sets it to true.
    */
   private boolean ctorDone_ = false;
}
