/*
 * Node with a caption and image that re-declares the inherited caption and image bounds getters as
 * public, each returning JctNode's result; IhsContainerLabel reads both.
 */
package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctNode;

import java.awt.Image;
import java.awt.Rectangle;

public class IhsContainerNode extends JctNode {

	private static final String COPYRIGHT = 
		"Licensed Materials-Property Example Corp\n" +
		"5697-GEM\n" +
		"(c)Example Corp 1997,2001\n" +
		"All rights reserved";

/**
 * @param caption String
 * @param anImage Image
 */
public IhsContainerNode(String caption, Image anImage) 
{
	super(caption, anImage);
}
public java.awt.Rectangle getCaptionBounds() 
{
	return super.getCaptionBounds();
}
public java.awt.Rectangle getImageBounds() 
{
	return super.getImageBounds();
}

}
