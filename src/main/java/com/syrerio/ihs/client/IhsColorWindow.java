package com.syrerio.ihs.client;

import com.syrerio.ihs.reuse.gui.IhsIPopUp;
import com.syrerio.ihs.reuse.gui.IhsIPopUpContainer;
import com.syrerio.ihs.reuse.gui.IhsNormalizedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;

import javax.swing.JWindow;

//*****************************************************************************
/**
 * A JWindow which contains the control with which the user can select a new
 * color for an object.
 *
 */
//*****************************************************************************
public class IhsColorWindow extends JWindow implements IhsIPopUp {
	private static final String COPYRIGHT =
		"Licensed Materials-Property Example Vendor\n" + "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";
	//
	// Class information
	//
	private static final String CLASS_NAME = IhsColorWindow.class.getSimpleName();
	//
	// RAS
	//
	private static final String RASconstructor1 = CLASS_NAME + ":IhsColorWindow()";
	private static final String RASsetVisible = CLASS_NAME + ":setVisible(boolean)";

	private IhsPopUpColorButton ownerButton_ = null; // Owner of this popup.
	private IhsColorPanel panel_ = null; // Contained JPanel

	/**
	 * While true, a focus loss does not close the window.
	 */
	private boolean fMouseOnWindow_ = false; // true if the mouse is over the color panel.
	Object mouseDownTarget_ = null;
	Frame parentFrame_ = null;

	private int newX_ = 0;
	private int newY_ = 0;
	private Rectangle correction_ = new Rectangle(0, 0, 0, 0);
	/**
	 * The first focus loss after creation is ignored; focusLost clears this flag.
	 */
	private boolean firstTime = true;

	//*****************************************************************************
	/**
	 * normal constructor
	 *
	 * @param frame the parent frame
	 * @param owner the corresponding pop-up color button
	 */
	//*****************************************************************************
	public IhsColorWindow(Frame frame, IhsPopUpColorButton owner) {
		super(frame);

		if (IhsRAS.traceOn(2, 32))
			IhsRAS.trace(RASconstructor1, IhsRAS.toString(frame), IhsRAS.toString(owner));

		parentFrame_ = frame;
		ownerButton_ = owner;

		getContentPane().setLayout(new BorderLayout());
		panel_ = new IhsColorPanel(ownerButton_);
		getContentPane().add(panel_, BorderLayout.CENTER);
		addFocusListener(new RFocusAdapter(this));
		panel_.addMouseListener(new RMouseAdapter(this));
	}
	//*****************************************************************************
	/**
	 * We need to combine the size of the embedded JPanel to make a valid bound.
	 * Everything in Button coord space ignoring Frame location.
	 *
	 * @return a Rectangle representing the bounds of this dialog, which must be in
	 *         the same coordinate space as the owner button.
	 */
	//*****************************************************************************
	public Rectangle getBounds() {
		// The size is the panel's preferred size plus the container correction. For a 200x150
		// panel and a correction of width 4, height 20, this gives 204x170. Before the first
		// setVisible, the origin is 0,0 and the correction is empty.
		return new Rectangle(newX_, newY_, panel_.getPreferredSize().width + correction_.width, panel_.getPreferredSize().height + correction_.height);
	}
	//*****************************************************************************
	/**
	 * By this time ownerButton_ should have the up to date location.
	 *
	 * @param b a boolean flag indicating if the dialog must be made visible
	 */
	//*****************************************************************************
	public void setVisible(boolean b) {
		IhsNormalizedComponent nrc = IhsNormalizedComponent.findRootContainer(ownerButton_, ownerButton_.getLocation().x, ownerButton_.getLocation().y);
		// Register with the root container if it is a popup container.

		try {
			((IhsIPopUpContainer) nrc.component).addObserver(this);
		} catch (Exception e) {
			// Reached when the root is not an IhsIPopUpContainer. The window is then not
			// registered, so update never closes it.
			System.out.println(e);
		}
		try {
			// If this cast fails, correction_ keeps its previous value, which starts as an empty
			// rectangle.
			correction_ = ((IhsIPopUpContainer) nrc.component).getCorrection();
			if (IhsRAS.traceOn(2, 32))
				IhsRAS.trace(RASsetVisible, "correction=" + correction_);
		} catch (Exception e) {
			System.out.println(e);
		}

		// The window is placed just below the owner button. For root point (120,40), component at
		// (10,5), button at (100,30) with height 25, newX_ = 30 and newY_ = 40, before the
		// correction is added.
		newX_ = nrc.point.x + nrc.component.getLocation().x - ownerButton_.getLocation().x;
		newY_ = nrc.point.y + nrc.component.getLocation().y - ownerButton_.getLocation().y + ownerButton_.getSize().height;
		newX_ += correction_.x;
		newY_ += correction_.y;

		// This uses the same size that getBounds reports, so both agree.
		setSize(panel_.getPreferredSize().width + correction_.width, panel_.getPreferredSize().height + correction_.height);
		setLocation(newX_, newY_);
		// The location and size are set before the window is shown.
		super.setVisible(b);

		if (IhsRAS.traceOn(2, 32)) {
			int a = panel_.getPreferredSize().width + correction_.width;
			int b1 = panel_.getPreferredSize().height + correction_.height;
			IhsRAS.trace(RASsetVisible, "newX_=" + newX_, "newY_=" + newY_, "nrc.point.x=" + nrc.point.x, "nrc.point.y=" + nrc.point.y, "nrc.component.getLocation().x=" + nrc.component.getLocation().x, "nrc.component.getLocation().y=" + nrc.component.getLocation().y);
			IhsRAS.trace(RASsetVisible, "ownerButton_.getLocation().x=" + ownerButton_.getLocation().x, "ownerButton_.getLocation().y=" + ownerButton_.getLocation().y, "ownerButton_.getSize().height=" + ownerButton_.getSize().height, "correction_.x=" + correction_.x, "correction_.y=" + correction_.y);
			IhsRAS.trace(RASsetVisible, "correction_.width=" + correction_.width, "correction_.height=" + correction_.height, "panel_.getPreferredSize().width + correction_.width=" + a, "panel_.getPreferredSize().height + correction_.height=" + b1, "visible=" + b);
		}
	}
	//*****************************************************************************
	/**
	  * update - called by the observed popup container; closes the open window.
	  *
	  * @param o Observerable which we can ignore
	  * @param arg Object, which can be ignored
	  */
	//*****************************************************************************
	public void update(Observable o, Object arg) {
		// Any notification from the container closes the open window, whatever the arguments.
		ownerButton_.getStatusColorPanel().removeOpenWindow();
	}
	//*****************************************************************************
	/**
	 *  FocusAdapter that closes the window when it loses focus.
	 *
	 */
	//*****************************************************************************
	static class RFocusAdapter extends java.awt.event.FocusAdapter {
		private final IhsColorWindow colorWindow;
		RFocusAdapter(IhsColorWindow adaptee) {
			colorWindow = adaptee;
		}
		public void focusLost(FocusEvent e) {
			if (!colorWindow.fMouseOnWindow_ && e.getSource() instanceof IhsColorWindow) {
				// After the first loss, the window closes unless the pointer is on the owner
				// button. That button handles the click itself, so it toggles the window instead
				// of closing and reopening it.
				if (colorWindow.firstTime)
					colorWindow.firstTime = false;
				else
					// Trick to handle toggling of button.
					if (!colorWindow.ownerButton_.onButton())
						colorWindow.ownerButton_.getStatusColorPanel().removeOpenWindow();
			}
		}
	}
	//*****************************************************************************
	/**
	 *  MouseAdapter to know when the mouse cursor is over the window.
	 */
	//*****************************************************************************
	static class RMouseAdapter extends MouseAdapter {
		private final IhsColorWindow colorWindow;
		RMouseAdapter(IhsColorWindow adaptee) {
			colorWindow = adaptee;
		}
		public void mouseEntered(MouseEvent e) {
			if (e.getSource() instanceof IhsColorPanel)
				colorWindow.fMouseOnWindow_ = true;
		}
		public void mouseExited(MouseEvent e) {
			// Moving onto a colour swatch exits the panel too; only leaving the panel clears the flag.
			if (e.getSource() instanceof IhsColorPanel && !((IhsColorPanel) e.getSource()).contains(e.getPoint()))
				colorWindow.fMouseOnWindow_ = false;
		}
	}
}
