/*
 * Assigns each visible row and column a begin pixel equal to the summed sizes of the visible ones
 * before it, parks hidden ones at -10000, and reports the totals to the grid as its virtual area.
 * A dirty flag set by invalidate makes validate run layout once per invalidation.
 */
package com.welmeno.jct;

import java.awt.Dimension;
import java.io.Serializable;

/**
 * Computes the pixel positions of the rows and columns of a JctGrid.
*/
class JctGridInnerLayout implements Serializable
{
   public JctGridInnerLayout(JctGrid grid)
   {
      ivGrid = grid;
   }

	public void invalidate()
	{
		ivLayoutDirty = true;
	}

	public void validate()
	{
		if (ivLayoutDirty)
		{
			// The flag is cleared before layout runs, so an invalidate during layout leaves it set
			// for the next validate.
			ivLayoutDirty = false;
			layout();
		}
	}

	public boolean isDirty()
	{
		return ivLayoutDirty;
	}

	/**
		Lays out the JctGrid internal structure.
	*/
	public void layout()
	{
		Dimension dim = ivGrid.getSize();
      int xUsed = 0;
      int yUsed = 0;

		int accumPixels = 0;
      int numPixelsRow = 0;
		JctGridDesc di;
		for (int i = 0; i < ivGrid.getNumRows(); i++)
		{
			di = ivGrid.getRowDescriptor(i);
			if (di.isVisible())
			{
				int currentSize = di.getSize();
				di.setBeginPixel(numPixelsRow);
				numPixelsRow += currentSize;
			}
			else
			{
				di.setBeginPixel(-10000);
			}
		}
		for (int i = 0; i < ivGrid.getNumColumns(); i++)
		{
			di = ivGrid.getColumnDescriptor(i);
			if (di.isVisible())
			{
				di.setBeginPixel(accumPixels);
				int currentSize = di.getSize();
				int neededSize = accumPixels + di.getUserSize();
				int avail = dim.width - 2;
				// The last auto-size column takes the remaining width, but never less than its user size
				if (di.isAutoSize() && i == (ivGrid.getNumColumns() - 1))
				{
					// With a width of 502 (avail 500), 350 pixels used and a user size of 100, the
					// column gets 150; at width 402 the need of 450 exceeds 400, so it keeps 100.
					if (avail >= neededSize)
					{
						di.setPrivateSize(avail - accumPixels);
					}
					else
					{
						di.setPrivateSize(di.getUserSize());
					}
					currentSize = di.getSize();
				}
				accumPixels += currentSize;
			}
			else
			{
				di.setBeginPixel(-10000);
			}
		}
		ivGrid.setVirtualArea(accumPixels, numPixelsRow);
	}

	private boolean ivLayoutDirty = true;
	private JctTrace ivTrace = new JctTrace(this, true);
   private JctGrid ivGrid;
}
