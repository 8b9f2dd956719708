package com.ibm.eNetwork.HOD.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

public class ProgressBar extends Canvas
{
	/**
	 * Data Variables
	 */
	private double percent;
	private Dimension size;
	private Color barColor;
	private Color barBkColor;

	/**
	 * Constructs a ProgressBar object
	 *
	 */
	public ProgressBar()
	{
		// Set default barBkColor
		setBarBkColor(SystemColor.window);
		setBarColor(SystemColor.textHighlight);
	}

	public void addNotify()
	{
		super.addNotify();
	}

	/**
	 * Paints the background and the filled part of the bar
	 *
	 * @param g
	 *            The graphics object to be use in the method
	 *
	 */
	public void paint(Graphics g)
	{
		Dimension size = getSize();
		// Fraction times width, e.g. 0.25 on a 200 pixel bar fills 50 pixels. Percent is not
		// clamped here.
		int width = (int) (percent * size.width);
		g.setColor(barBkColor);
		// The background is filled first, so the bar is drawn over it.
		g.fillRect(0, 0, size.width, size.height);
		g.setColor(barColor);
		g.fillRect(0, 0, width, size.height);
	}

	/**
	 * update completes the image to the screen
	 *
	 * @param g
	 *            The graphics object to be use in the method
	 *
	 */
	public void update(Graphics g)
	{
		// Skips the default clear, since paint already covers the whole area.
		paint(g);
	}

	/**
	 * setBarColor is used to change the color of the progressBar (the color of
	   the moving bar).
	 *
	 * @param c
	 *            The color to set the progressBar to
	 *
	 */
	public void setBarColor(Color c)
	{
		barColor = c;
	}

	/**
	 * getBarColor is used to accquire the color of the progressBar (the color of
	   the moving bar).
	 *
	 * @return The current color of the ProgressBar
	 */
	public Color getBarColor()
	{
		return barColor;
	}

	/**
	 * setBarBkColor is used to change the background color of the progressBar
	   (the part not covered by the moving bar).
	 *
	 * @param c
	 *            The color to set the progressBar to
	 *
	 */
	public void setBarBkColor(Color c)
	{
		barBkColor = c;
		// Also sets the component background, so any area AWT clears matches the bar background.
		this.setBackground(barBkColor);
	}

	/**
	 * getBarBkgColor is used to accquire the background color of the progressBar
	   (the part not covered by the moving bar).
	 *
	 * @return The current color of the background
	 */
	public Color getBarBkColor()
	{
		return barBkColor;
	}

	/**
	 * setPercent is used as an integer percentage instead of to a double between 
	 * 0 and 1
	 *
	 * @param level
	 *            The value to use with the method
	 *
	 */
	public void setPercent(int level)
	{
		// e.g. 50 becomes 0.5. Integer levels above 100 give values over 1.
		setPercent(((double) level) / (double) 100);
	}

	/**
	 * Changes the value of the progress bar
	 *
	 * @param level
	 *            The value to use with the method
	 *
	 */
	public void setPercent(double level)
	{
		double oldLevel = percent;
		percent = level;
		// Nothing is drawn when the value is unchanged.
		if (oldLevel != level)
		{
			// When displayable, paints at once through getGraphics and also queues a normal
			// repaint.
			Graphics g = this.getGraphics();
			if (g != null)
			{
				paint(g);
				g.dispose();
			}
			this.repaint();
		}
	}

	/**
	 * Resets the ProgressBar by seting is percent to 0
	 *
	 */
	public void reset()
	{
		this.setPercent(0.0);
	}

	/**
	 * Returns the current percentage of the progressBar
	 *
	 * @return The current percentage of the progressBar
	 */
	public double getPercent()
	{
		return percent;
	}
}
