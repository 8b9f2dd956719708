package com.syrerio.ihs.client.view;

import com.syrerio.ihs.reuse.gui.IhsAShape;

import java.awt.Color;
import java.awt.Image;

/**
 * The interface which must be supported by all resource symbols on a view.
 */
public interface IhsIResourceSymbol
{
	static final String COPYRIGHT = "Licensed Materials-Property Acme Software\n" +
        "5697-GEM\n(c)Acme Software 1997,2001\n" +
        "All rights reserved";

	/**
	 * Symbol type codes: 0 draws an image, 1 draws a geometric shape. Interface fields are
	 * implicitly public static final, so they cannot be reassigned despite lacking the modifier.
	 * setImage(Image) sets the icon directly, while setImage(boolean) recalculates it.
	 */
	static public int SYMBOL_TYPE_IMAGE = 0;
	static public int SYMBOL_TYPE_GEOMETRIC = 1;

	/**
	 * Get the image for this symbol.
	 * 
	 * @return Image instance of this symbol.
	 */
	public abstract Image getImage();

	/**
	 * Accessor for the associated resource object.
	 * 
	 * @return IhsAResource instance of object.
	 */
	public abstract IhsAResource getResource();

	/**
	 * Get the shape representing this object's status.
	 * 
	 * @return IhsAShape object representing status of object.
	 */
	public abstract IhsAShape getShape();

	/**
	 * Find out if this icon has been filtered out due to a view filter.
	 * 
	 * @return boolean Is this symbol filtered out because of a filter.
	 */
	public abstract boolean isFiltered();

	/**
	 * Set this symbol as filtered. 
	 * 
	 * @param filtered Value for filtering.
	 */
	public abstract void setFiltered(boolean filtered);

	/**
	 * Mutator for the symbol image.
	 * 
	 * @param image Image object for the icon.
	 */
	public abstract void setImage(Image image);

	/**
	 * Recalculate the icon image.
	 * 
	 * @param force If true, force the symbol type.
	 */
	public abstract void setImage(boolean force);

	/**
	 * Recalculate the shape and set status.
	 */
	public abstract void setShape();

	/**
	 * Set the shape of this resource.
	 * 
	 * @param shape IhsAShape object to give this icon.
	 */
	public abstract void setShape(IhsAShape shape);

	/**
	 * Set the status of this resource.
	 * 
	 * @param color Color to give the status.
	 */
	public abstract void setStatus(Color color);
}
