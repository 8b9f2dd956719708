package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsPosition;

/**
 * Interface to share common methods between different objects that we may want to display.
 */
public interface IhsIDisplayable 
{
	/**
	 * In IhsFreeText, update accepts only another IhsFreeText with an equal display id, copies
	 * only text and position, and marks the receiver updated. isHidden there reports the state set
	 * by setHiddenDeleted. The updated flag is not serialized.
	 */
	static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" + 
		"5697-GEM\n(c)Acme Software 1997,2001\n" + 
		"All rights reserved";

	/**
	 * Accessor for the d m s id.
	 * 
	 * @return String id for this displayable object.
	 */
	public abstract String getDisplayId();

	/**
	 * Get the position of this displayable object.
	 * 
	 * @return IhsPosition instance with location on a view.
	 */
	public abstract IhsPosition getPosition();

	/**
	 * Is this object deleteable by the user.
	 * 
	 * @return boolean True if this object is deleteable.
	 */
	public abstract boolean isDeleteable();

	/**
	 * Is this displayable object hidden.
	 * 
	 * @return boolean True if this object should not be shown.
	 */
	public abstract boolean isHidden();

	/**
	 * Find out if we have been updated.
	 * 
	 * @return boolean True if we have been updated.
	 */
	public abstract boolean isUpdated();

	/**
	 * Set the deleteability of this object.
	 * 
	 * @param canAllowDelete Value of deletability.
	 */
	public abstract void setDeleteable(boolean canAllowDelete);

	/**
	 * Mutator for the display hidden state.
	 * 
	 * @param isHidden Value for display hidden state.
	 */
	public abstract void setHiddenDeleted(boolean isHidden);

	/**
	 * Mutator for the physical location of the displayable object.
	 * 
	 * @param pos IhsPosition object of physical location.
	 */
	public abstract void setPosition(IhsPosition pos);

	/**
	 * Set the updated status of this object.
	 * 
	 * @param markUpdated Value for the updated status.
	 */
	public abstract void setUpdated(boolean markUpdated);

	/**
	 * Update this object with the information from another object
	 * of the same class type.
	 * 
	 * @param edited IhsIDisplayable object to update from.
	 * @return boolean True if it is OK to recache.
	 */
	public abstract boolean update(IhsIDisplayable edited);
}
