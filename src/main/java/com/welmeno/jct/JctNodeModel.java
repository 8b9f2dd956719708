/*
 * Read-only tree node contract giving index-based child access, the parent link, a caption and an
 * image.
 */
package com.welmeno.jct;

import java.awt.Image;

public interface JctNodeModel {

	public int getChildCount();

	public JctNodeModel getChildAt(int index);

	public JctNodeModel getParent();

	public String getCaption();

	public Image getImage();

}
