package com.syrerio.ihs.client.eviewer;

import com.welmeno.jct.JctSplitterPanel;
import com.welmeno.jct.JctStatusBar;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.SystemColor;

public class IhsEVStatusBar extends JctStatusBar
{
  //---------------------------------------------------------
  // Class specific data
  //---------------------------------------------------------
	private static final String COPYRIGHT =
	"Licensed Materials-Property Tivoli Systems\n" +
	"5697-GEM\n" +
	"(c)Tivoli Systems 1997,2001\n" +
	"All rights reserved";

	private static final String CLASS_NAME = "IhsEVStatusBar";

	private static final String RASconstructor = CLASS_NAME + ":" + CLASS_NAME;

	Label statusMsg_,
			  statusTotal_,
			  statusSelected_,
			  refreshMsg_;

	JctSplitterPanel splitPanel1_,
							 splitPanel2_,
							 splitPanel3_;

	private boolean firstTime = true;

	public IhsEVStatusBar()
	{
		super();
		boolean condition = IhsRAS.traceOn(16, 16);
		long timer = 0;

		if (condition) {
			timer = IhsRAS.methodEntry(RASconstructor);
		}

		statusMsg_ = new Label(" ");
		statusTotal_ = new Label(" ");
		statusSelected_ = new Label(" ");
		refreshMsg_ = new Label(" ");

		// Alignment
		setLayout(new BorderLayout());
		// One alignment value from the programmer controls is applied to all four labels.
		int align = IhsClientProgrammerControls.statusAreaAlignment();
			statusMsg_.setAlignment(align);
			statusSelected_.setAlignment(align);
			statusTotal_.setAlignment(align);
			refreshMsg_.setAlignment(align);

		// Create splitter panels
		splitPanel1_ = new JctSplitterPanel(1,
				4 );
		splitPanel1_.setLayout(new BorderLayout());
		splitPanel1_.setSplitterValue((float)0.5);

		splitPanel2_ = new JctSplitterPanel(1,
				4 );
		splitPanel2_.setLayout(new BorderLayout());
		splitPanel2_.add(statusMsg_, BorderLayout.SOUTH);
		splitPanel2_.add(refreshMsg_, BorderLayout.SOUTH);

		splitPanel3_ = new JctSplitterPanel(1,
				4 );
		splitPanel3_.setLayout(new BorderLayout());
		splitPanel3_.add(statusTotal_, BorderLayout.SOUTH);
		splitPanel3_.add(statusSelected_, BorderLayout.SOUTH);

		splitPanel1_.add(splitPanel2_, BorderLayout.SOUTH);
		splitPanel1_.add(splitPanel3_, BorderLayout.SOUTH);

		add(splitPanel1_, BorderLayout.CENTER);

		// Set the statusbar colors
		Color c = new Color(SystemColor.control.getRGB());
		statusMsg_.setBackground(c);
		refreshMsg_.setBackground(c);
		statusTotal_.setBackground(c);
		statusSelected_.setBackground(c);

		if (condition)	{
			IhsRAS.methodExit(RASconstructor, timer);
		}
	}

	public final void setFont( Font font )
	{
		statusMsg_.setFont(font);
		statusMsg_.repaint();

		statusTotal_.setFont(font);
		statusTotal_.repaint();

		statusSelected_.setFont(font);
		statusSelected_.repaint();

		refreshMsg_.setFont(font);
		refreshMsg_.repaint();

		splitPanel1_.setFont(font);
		splitPanel2_.setFont(font);
		splitPanel3_.setFont(font);

		splitPanel1_.repaint();
		splitPanel2_.repaint();
		splitPanel3_.repaint();

		// Height follows the font, e.g. a 12-point font gives 14 pixels. This must run before
		// super.setFont, because setHeight reads the previous font's size to work out the old
		// height.
		setHeight(font.getSize() + 2);

		super.setFont(font);
	}

	/*
	  * @param height The height of this Statusbar
	  */
	public void setHeight(int height)
	{
		setHeight(height, false);
	}

	/*
	  * @param height The height of this status bar
	  * @param replaceHeight If the original height is to be replaced by a
	  * new height. If not, then the original height and the new height are
	  * summed to the content frame.
	  */
	private void setHeight(int height, boolean replaceHeight)
	{
		// Negative heights are ignored, leaving both the bar and the frame unchanged.
		if (height >= 0)
		{
			Dimension sz = this.getSize();
			setSize(sz.width, height);

			// New height to be added to Content Frame
			int newHeight = height;

			// The only caller passes false, so this branch is not reached from the public
			// setHeight.
			if (replaceHeight)
			{
				// Do not add up to get new height
				newHeight -= sz.height;
			}
			else
			{
				// The first call adds the full height, since the bar is not yet counted in the
				// frame. Later calls add only the difference. Example: old font 12 means old
				// height 14; new font 14 means height 16, so the frame grows by 2.
				if (firstTime)
				{
					// This is first time
					firstTime = false;
				}
				else
				{
					// Find out the original height
					newHeight -= (super.getFont().getSize() + 2);
				}
			}

			// Change the ContentFrame's size
			synchronized (getTreeLock())
			{
				// The bar must sit exactly two containers below the frame being resized, or this
				// throws NullPointerException. The frame is resized and laid out while the AWT
				// tree lock is held.
				sz = getParent().getParent().getSize();
				getParent().getParent().setSize(sz.width, sz.height + newHeight);

				getParent().getParent().doLayout();

				// Refresh the frame
				repaintAll();
			}
		}
	}

	public final void setRefreshMsg( String msg )
	{
		refreshMsg_.setText(msg);
	}

	public final void setStatusMsg( String msg )
	{
		statusMsg_.setText(msg);
	}

	public final void setStatusSelected( String msg )
	{
		statusSelected_.setText(msg);
	}

	public final void setStatusTotal( String msg )
	{
		statusTotal_.setText(msg);
	}
}
