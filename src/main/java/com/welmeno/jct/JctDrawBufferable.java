package com.welmeno.jct;

import java.awt.Color;
import java.awt.Graphics;

/**
* This interface should be implemented by objects that make use of the JctDrawBuffer.
*/
public interface JctDrawBufferable {

	/**
	* This method is called when the JctDrawBuffer needs to
	* get the actual displayed background color.
	*
	* @return Color
	*/
	Color getActualBackground();
	/**
	* Paints the object's content on the given Graphics.
	*
	* @param paintG Graphics
	*/
	void paintG(Graphics paintG);
}
