package com.ibm.eNetwork.HOD.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
* Button with no label, providing one of four arrows.
*
* The arrow is scaled to the button size; its width for a given height can be
* computed with scaledWidth(height, UP|DOWN|LEFT|RIGHT).
*/
public final class ArrowButton extends BorderPanel
{
	public static final int UP		= 0;
	public static final int DOWN	= 1;
	public static final int LEFT	= 2;
	public static final int RIGHT	= 3;

	private Dimension preferredSize;
	private int arrowDirection;
	private String actionCommand;
	private ActionListener actionListener;

	private boolean mouseDown;
	private boolean mouseIn;
	private boolean buttonDown;
	private boolean haveFocus;
	private Image arrowImage;
	private Dimension arrowSize;
	private boolean focusTraversable = true;

	/**
	 * Create a new ArrowButton that points on <code>direction</code>
	 * 
	 * @param direction UP, DOWN, LEFT, RIGHT
	 */
	public ArrowButton(int direction)
	{
		// Border type 0 is the raised look.
		super(0);
		setDirection(direction);
		setBackground(SystemColor.control);
		// setEnabled returns early when the state is unchanged. A new component is already
		// enabled, so this toggle forces the enabling branch to run and turn on the event masks.
		setEnabled(false);
		setEnabled(true);
	}

	public void setEnabled(boolean enabled)
	{
		if (isEnabled() == enabled)
			return;
		super.setEnabled(enabled);
		// Clearing the cached size makes paint rebuild the arrow image in the new colour.
		arrowSize = null;
		if (enabled)
			enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
			    | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		else
		{
			// Focus is handed on and the lost-focus state applied directly, so the focus flag and
			// pressed state are cleared before events are disabled.
			if (haveFocus)
			{
				transferFocus();
				processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_LOST));
			}
			disableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
			    | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
		}
		repaint();
	}

	/**
	 * For UP and DOWN, a width w gives a height of (w-3)/2+2. For example, 15 gives 8, and
	 * scaledWidth(8) = 2*8-1 = 15. LEFT and RIGHT swap the axes.
	 */
	private int scaledHeight(int width, int direction)
	{
		switch (direction)
		{
			case LEFT :
			case RIGHT :
				return scaledWidth(width, UP);
			default :
				return (width - 3) / 2 + 2;
		}
	}
	
	public int scaledWidth(int height, int direction)
	{
		switch (direction)
		{
			case LEFT :
			case RIGHT :
				return scaledHeight(height, UP);
			default :
				return 2 * height - 1;
		}
	}

	private boolean isEven(int number)
	{
		if (number / 2 == (number + 1) / 2)
			return true;
		else
			return false;
	}

	/**
	 * An odd width gives the arrow a single centre pixel at its tip.
	 */
	private int largestOdd(int i)
	{
		if (isEven(i))
			return i - 1;
		else
			return i;
	}

	/**
	 * For example, a 20x20 button with zero insets leaves 18x18. UP then gives 17x9 and LEFT gives
	 * 9x17.
	 */
	public Dimension scaledArrowSize()
	{
		Dimension buttonSize = getSize();
		Insets insets = getInsets();
		buttonSize.width -= insets.left + insets.right + 2;
		buttonSize.height -= insets.top + insets.bottom + 2;

		switch (arrowDirection)
		{
			case LEFT :
			case RIGHT :
				Dimension arrowSize =
					new Dimension(
					    scaledWidth(largestOdd(buttonSize.height), arrowDirection),
					    largestOdd(buttonSize.height));
				// When the arrow is too wide, it falls back to the full width, which is not forced
				// odd.
				if (arrowSize.width <= buttonSize.width)
					return arrowSize;
				else
					return new Dimension(
					    buttonSize.width,
					    scaledHeight(buttonSize.width, arrowDirection));
			default :
				arrowSize =
					new Dimension(
					    largestOdd(buttonSize.width),
					    scaledHeight(largestOdd(buttonSize.width), arrowDirection));
				if (arrowSize.height <= buttonSize.height)
					return arrowSize;
				else
					return new Dimension(
					    scaledWidth(buttonSize.height, arrowDirection),
					    buttonSize.height);
		}
	}

	public void addNotify()
	{
		super.addNotify();
		// Computed once. It is at least the minimum size and at least the font height plus
		// leading. setBounds later replaces it.
		if (preferredSize == null)
		{
			Dimension d = getMinimumSize();
			FontMetrics fm = getFontMetrics(getFont());
			int fontHeight = fm.getHeight() + fm.getLeading();
			if (fontHeight > d.width)
				d.width = fontHeight;
			if (fontHeight > d.height)
				d.height = fontHeight;
			preferredSize = d;
		}
	}

	/**
	 * Sets whether the button can receive
	 * <code>focus</code>
	 * or not. By default, the button is focus traversable.
	 *
	 * @see #isFocusTraversable
	 */
	public void setFocusTraversable(boolean focusTraversable)
	{
		this.focusTraversable = focusTraversable;
	}

	/**
	 * Checks whether this button can receive
	 * <code>focus</code>
	 * or not. By default, the button is focus traversable.
	 *
	 * @see #setFocusTraversable
	 */
	public boolean isFocusTraversable()
	{
		return focusTraversable;
	}
	
	public void setBounds(int x, int y, int width, int height)
	{
		// Whatever size the layout last assigned becomes the preferred size.
		preferredSize = new Dimension(width, height);
		super.setBounds(x, y, width, height);
	}

	public Dimension getPreferredSize()
	{
		return preferredSize;
	}

	public Dimension getMinimumSize()
	{
		switch (arrowDirection)
		{
			case LEFT :
			case RIGHT :
				// paint skips the arrow when the button is smaller than this.
				return new Dimension(14, 15);
			default :
				return new Dimension(15, 14);
		}
	}

	private void fireAction()
	{
		if (actionListener != null)
			actionListener.actionPerformed(
			    new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
	}

	// border type 0 is the raised (released) look, 1 the sunken (pressed) look
	protected void processKeyEvent(KeyEvent event)
	{
		if (!haveFocus)
			return;
		if (event.getKeyCode() == KeyEvent.VK_SPACE
		    || event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			if (event.getID() == KeyEvent.KEY_PRESSED)
			{
				buttonDown = true;
				// Keyboard press and release only change the look and fire while the mouse is not
				// holding the button down inside. This prevents a second action.
				if (!(mouseDown && mouseIn) && getType() == 0)
				{
					setType(1);
					repaint();
				}
				return;
			}
			else if (event.getID() == KeyEvent.KEY_RELEASED)
			{
				buttonDown = false;
				if (!(mouseDown && mouseIn) && getType() == 1)
				{
					setType(0);
					repaint();
					fireAction();
				}
				return;
			}
		}
	}

	protected void processMouseEvent(MouseEvent event)
	{
		if (event.getID() == MouseEvent.MOUSE_ENTERED)
		{
			mouseIn = true;
			if (!buttonDown && mouseDown && getType() == 0)
			{
				setType(1);
				repaint();
			}
			return;
		}
		else if (event.getID() == MouseEvent.MOUSE_EXITED)
		{
			mouseIn = false;
			// Leaving raises the button without firing. A release outside then does nothing
			// because the type is already 0.
			if (!buttonDown && getType() == 1)
			{
				setType(0);
				repaint();
			}
			return;
		}
		else if (event.getID() == MouseEvent.MOUSE_PRESSED)
		{
			mouseDown = true;
			if (!buttonDown && getType() == 0)
			{
				setType(1);
				repaint();
				if (focusTraversable == true)
					requestFocus();
			}
			return;
		}
		else if (event.getID() == MouseEvent.MOUSE_RELEASED)
		{
			mouseDown = false;
			if (!buttonDown && getType() == 1)
			{
				setType(0);
				repaint();
				fireAction();
			}
			return;
		}
	}

	protected void processFocusEvent(FocusEvent event)
	{
		boolean oldHaveFocus = haveFocus;
		if (event.getID() == FocusEvent.FOCUS_GAINED)
			haveFocus = focusTraversable;
		else
		{
			haveFocus = false;
			buttonDown = false;
			mouseDown = false;
			setType(0);
		}
		if (oldHaveFocus != haveFocus)
			repaint();
	}

	/**
	 * Set the direction that the arrow points.
	 */
	public void setDirection(int arrowDirection)
	{
		this.arrowDirection = arrowDirection;
		repaint();
	}

	/**
	 * Direction that the arrow points.
	 */
	public int getDirection()
	{
		return arrowDirection;
	}

	/**
	 * Sets the command which should be sent to all ActionListeners when the button is
	 * pressed.
	 */
	public void setActionCommand(String command)
	{
		this.actionCommand = command;
	}

	/**
	 * Command which should be sent to all ActionListeners when the button is pressed.
	 */
	public String getActionCommand()
	{
		if (actionCommand == null)
			return String.valueOf(arrowDirection);
		else
			return actionCommand;
	}

	/**
	 * Adds an ActionListener.
	 *
	 * The ActionListener will receive an ActionEvent when the button is pressed.
	 *
	 * @param l
	 *            The ActionListener that is to be notified
	 */
	public synchronized void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	/**
	 * Removes an ActionListener.
	 *
	 * @param l
	 *            The ActionListener to remove
	 */
	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/**
	 * Paint the interior of the ArrowButton.
	 *
	 * @param g
	 *            the specified Graphics window
	 **/
	public void paint(Graphics g)
	{
		super.paint(g);

		Dimension buttonSize = getSize();

		if (haveFocus)
		{
			g.setColor(Color.black);

			// The dotted focus rectangle sits 3 pixels in, with 2-pixel dashes every 3 pixels. It
			// shifts one pixel down and right when sunken.
			int l = 3;
			int t = 3;
			// right and bottom edges are drawn one line in, because they are
			// below and to the right of the "outside" of the graphics
			int r = buttonSize.width - 1 - l;
			int b = buttonSize.height - 1 - t;
			int tr = t;
			int br = b;
			int lr = l;
			int rr = r;
			if (getType() == 1)
			{
				tr++;
				br++;
				lr++;
				rr++;
			}
			for (int i = lr; i < r; i += 3)
			{
				g.drawLine(i, tr, i + 1, tr);
				g.drawLine(i, br, i + 1, br);
			}
			for (int i = tr; i < b; i += 3)
			{
				g.drawLine(lr, i, lr, i + 1);
				g.drawLine(rr, i, rr, i + 1);
			}
		}

		// scale the arrowSize to the adjusted button size
		Dimension minimumSize = getMinimumSize();
		// don't draw if button is smaller than minimum size
		if (buttonSize.width < minimumSize.width
		    || buttonSize.height < minimumSize.height)
			return;
		Dimension adjustedArrowSize = scaledArrowSize();
		// The image is rebuilt when the size changes or after setEnabled cleared arrowSize.
		if (arrowSize == null || !arrowSize.equals(scaledArrowSize()))
			createArrowImage(adjustedArrowSize);
		int l = (buttonSize.width - adjustedArrowSize.width) / 2;
		int t = (buttonSize.height - adjustedArrowSize.height) / 2;
		// The arrow moves one pixel with the sunken look, matching the focus rectangle.
		if (getType() == 1)
		{
			l++;
			t++;
		}
		g.drawImage(arrowImage, l, t, null);
		return;
	}

	private void createArrowImage(Dimension size)
	{
		Graphics big = null;
		try
		{
			arrowSize = size;
			arrowImage = createImage(arrowSize.width, arrowSize.height);
			big = arrowImage.getGraphics();
			big.setColor(SystemColor.control);
			// The background is SystemColor.control, the same colour the constructor gives the
			// button. The arrow is black when enabled and light gray when disabled.
			big.fillRect(0, 0, arrowSize.width, arrowSize.height);
			if (isEnabled())
				big.setColor(Color.black);
			else
				big.setColor(Color.lightGray);
			switch (arrowDirection)
			{
				case DOWN :
					for (int i = 0; i < arrowSize.height; i++)
					{
						// Row i spans i to width-i-1. For 17x9, the last row is the single centre
						// pixel 8.
						big.drawLine(i, i, arrowSize.width - i - 1, i);
					}
					break;
				case LEFT :
					int vmid = arrowSize.height / 2;
					for (int i = 0; i < arrowSize.width; i++)
					{
						// Column i spans vmid-i to vmid+i. For a height of 17, vmid is 8, and
						// column 0 is the single tip pixel.
						big.drawLine(i, vmid - i, i, vmid + i);
					}
					break;
				case RIGHT :
					for (int i = 0; i < arrowSize.width; i++)
					{
						big.drawLine(i, i, i, arrowSize.height - i - 1);
					}
					break;
				default : // UP
					int hmid = arrowSize.width / 2;
					for (int i = 0; i < arrowSize.height; i++)
					{
						// this is the arrow
						big.drawLine(hmid - i, i, hmid + i, i);
					}
					break;
			}
		}
		finally
		{
			// The image graphics are released whichever branch drew the arrow.
			big.dispose();
		}
	}
}
