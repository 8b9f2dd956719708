/*
 * Builds a panel holding one centered label that pairs an animated processing icon, taken from the
 * topology view cache, with the localized loading text. The label fills its single GridBagLayout
 * cell, and the constructor is wrapped in trace entry and exit calls when tracing is on.
 */
package com.syrerio.ihs.client.viewframe;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

//=====================================================================
// Component:
//   com.syrerio.ihs.client.viewframe.IhsAnimationPanel
//
// Description:
//   Displays panel containing the wait animation icon and loading text
//
//=====================================================================
public class IhsAnimationPanel extends IhsJPanel {
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Vendor\n5697-NV6 \u00a9 Example Vendor 1997,2013\nAll rights reserved";

	private static final String CLASS_NAME = "IhsAnimationPanel";
	private static final String RASIhsAnimationPanel = "IhsAnimationPanel:IhsAnimationPanel";

	//===========================================================================
	//   Method: IhsAnimationPanel
	//
	//   Description: Constructor
	//
	//===========================================================================
	public IhsAnimationPanel() {
		// The trace flag is read once so the entry and exit calls stay paired even if tracing
		// changes during construction.
		boolean myTrace = IhsRAS.traceOn(1, 16);
		long myTime = 0;
		if (myTrace) {
			myTime = IhsRAS.methodEntry(RASIhsAnimationPanel);
		}
		final String loading = "Loading";
		final GridBagLayout l = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		// Adds 5 pixels on the left and 10 on the right, with no top or bottom padding.
		final Insets ins = new Insets(0, 5, 0, 10);

		// Create animation icon and text
		this.setLayout(l);
		c.insets = ins;
		// With BOTH fill and weightx 1.0 in column 0, the label takes all extra horizontal space.
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.weightx = 1.0;
		final Image anim1 = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("ac16_processing_anim.gif");
		// The text is looked up by the key "Loading".
		final String routeText = IhsNLSText.getNLSText(loading);
		final IhsJLabel ail = new IhsJLabel(routeText, new ImageIcon(anim1), SwingConstants.CENTER);
		l.setConstraints(ail, c);
		this.add(ail, c);

		if (myTrace) {
			IhsRAS.methodExit(RASIhsAnimationPanel, myTime);
		}
	} // end IhsAnimationPanel
} // end IhsAnimationPanel
