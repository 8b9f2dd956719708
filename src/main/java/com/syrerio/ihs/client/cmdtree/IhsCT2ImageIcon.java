/*
 * Lays out a panel with an image canvas spanning two grid rows on the left and a label beside its
 * lower row. The same GridBagConstraints object is changed and reused for the second component.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.action.IhsResInfoImageCanvas;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class IhsCT2ImageIcon extends Panel
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n"
			+ "5697-GEM\n"
			+ "(c)Example Vendor 1997,2001\n"
			+ "All rights reserved";

	/***
	 *** Instance data
	 ***/
	private Label label1_,label2_;
	private IhsResInfoImageCanvas can_;


	/**
	 * constructor 
	 */
	public IhsCT2ImageIcon(Image indImg, boolean isTransparent, String srvrName, String picname)
	{
		super();
		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		GridBagConstraints gbc = new GridBagConstraints();
	  
		// The canvas is given the image when it is built, and setImage below passes the same image
		// again before repainting.
		can_= new IhsResInfoImageCanvas(indImg, isTransparent);
		gbc.insets = new Insets(5,10,5,10);
		gbc.gridx = 0; //upper corner top
		gbc.gridy = 0;
		gbc.gridheight = 2;
		gridbag.setConstraints(can_,gbc);
		add(can_);
		if (can_!=null)
			{
				can_.setImage(indImg, isTransparent);
				can_.repaint();
			}

		label2_ = new Label(picname);

		// Negative top and left insets pull the label up and toward the canvas.
		gbc.insets = new Insets(-3,-5,5,5);
		gbc.gridx = 1;
		gbc.gridy = 1;

		gridbag.setConstraints(label2_, gbc);
		add(label2_);
	}
	/**
	 * setFont
	 * @param f
	 */
	public void setFont(Font f) {
		// A null font is ignored, so the canvas and label keep their current fonts.
		if (f != null) {
		  can_.setFont(f);
				label2_.setFont(f);
				repaint();
		 }
	}
}
