/*
 * Draws the text of a VT terminal screen, where each row may carry a line attribute held in the
 * high byte of the chars in ps.ExfieldPlane. Mouse positions map to 1-based row and column, and
 * columns are halved on rows whose first cell has a nonzero attribute. Lines with attribute 1, 2
 * or 4 are drawn at normal size into an offscreen image, scaled up, then clipped to one row
 * height. Screen updates also show the cursor only while the history view position is 0.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;

/**
 * This class is responsible for displaying the text portion of the terminal screen for VT terminal sessions.<p>
 */
public class ScreenTextVT extends ScreenText
{
	
	/**
	 ** In a VT terminal screen
	 ** Line is software LineAttribute
	 **   allowable LineAttribute
	 **     1 = the line is double width, single height.
	 **     2 = the line is double width, double height top
	 **     4 = the line is double width, double height bottom
	 **     any other value = single width line
	 **/

	/**
	 * This is the ScreenTextVT class's constructor method.<p>
	 *
	 * @param PScreen.
	 *
	 */

	public ScreenTextVT(Screen PScreen, Component ParentComponent, int NewSX, int NewSY)
	{
		super(PScreen, ParentComponent, NewSX, NewSY);
	}

	public ScreenTextVT(	
			Screen PScreen, Component ParentComponent,
			ColorRemapModel PColorRemapModel,
			BlinkRemapModel PBlinkRemapModel
		)
	{
		super(PScreen, ParentComponent, PColorRemapModel, PBlinkRemapModel);
	}
	
	public ScreenTextVT(Screen PScreen, Component ParentComponent)
	{
		super(PScreen, ParentComponent);
	}
	
	protected Point getRowCol(int x, int y)
	{
		int row = (y / sy) + 1;
		
		int col;
		// Only column 1 of the row is checked, and any nonzero high byte there counts, not just
		// the value 1.
		if (isLineAttribute(1, row))
		{
			// Each cell is two character widths wide here: with sx of 8, x of 40 gives column 3
			// instead of 6.
			col = (x / sx) / 2 + 1;		
		}
		else
		{
			col = (x / sx) + 1;
		}
		return new Point(col, row);
	}
	
	protected void renderLineAttributechars( 
				Graphics PGraphics,
				char[] PNtoDisplayChars,
				int PStart, 
				int PLength,
				int px, 
				int py,
				Color PForegroundColor,
				Color PBackgroundColor,
				boolean Pblink,
				int PSemanticRow,
				int PSemanticColumn,
				int PAttrib,
				boolean PReverseCursor,
				char LineAttribute  ) 
	{
		int vtWidthScaleFactor = 1;
		int vtHeightScaleFactor = 1;
		boolean vtTopHalf = false;
		
		// The run measured and drawn below spans one more character than the PLength passed in.
		PLength++;
		switch (LineAttribute)
		{
			case 0x01:
				vtWidthScaleFactor = 2;
				break;
			case 0x04:
				// Falls through to 0x02, so both double-height values also double the width.
				vtTopHalf = true;
			case 0x02:
				vtWidthScaleFactor = 2;
				vtHeightScaleFactor = 2;
				break;
			default:
		}
		FontMetrics FM = PGraphics.getFontMetrics();
		int w = FM.stringWidth(new String(PNtoDisplayChars, PStart, PLength));
		int h = FM.getHeight();
		int a = FM.getAscent();
		int d = FM.getDescent();
		int l = FM.getLeading();
		// Offscreen image one normal run wide and one font height tall; glyphs go on baseline a so
		// they fill it like a row.
		Image tmpImage = createImage(w, h);
		Graphics tmpG = tmpImage.getGraphics();
		tmpG.setColor(PBackgroundColor);
		tmpG.fillRect(0, 0, w, h);
		tmpG.setColor(PForegroundColor);

		HODDrawChars(
			tmpG,
			PNtoDisplayChars,
			PStart,
			PLength,
			0,
			a,
			PForegroundColor,
			PBackgroundColor,
			Pblink,
			PAttrib,
			PReverseCursor
		);
		// Scaling the whole image makes it 2w by h for attribute 1, or 2w by 2h for 2 and 4.
		Image drawImage = tmpImage.getScaledInstance(
							tmpImage.getWidth(null) * vtWidthScaleFactor,
							tmpImage.getHeight(null) * vtHeightScaleFactor,
							Image.SCALE_FAST
						);

		// The clip is cut to one row height so a double-height image shows only half of itself; it
		// is restored after drawing.
		Shape clip = PGraphics.getClip();
		PGraphics.setClip(
					px, py - a,
					drawImage.getWidth(null),
					h );
		{
			if(vtTopHalf)
			{
				// Shifting the 2h-tall image up by h puts its lower half inside the clip.
				PGraphics.drawImage(
							drawImage,
							px, py - a - h,
							null );
			}
			else
			{
				PGraphics.drawImage(
							drawImage,
							px, py - a,
							null );
			}
		}
		PGraphics.setClip( clip );
		tmpG.dispose();
	}
	
	boolean isLineAttribute(char[] text, int x)
	{
		// Offsets at or past ps.Size report no attribute instead of indexing the plane.
		if (x >= ps.Size)
			return false;
		return (text[x] >> 8 != 0x00);
	}
	
	boolean isLineAttribute(int x, int y)
	{
		boolean answer = false;
		// Turns 1-based column x and row y into a plane offset: with 80 columns, x 1 and y 3 give
		// 160.
		int offsetPlaneIndex = ((y - 1) * numberOfColumns) + x - 1;
		if (ps != null && offsetPlaneIndex >= 0)
		{
			char[] text = ps.ExfieldPlane;
			answer = isLineAttribute(text, offsetPlaneIndex);
		}
		return answer;
	}
	
	char getLineAttribute(char[] text, int offsetPlaneIndex)
	{
		return (char) (text[offsetPlaneIndex] >> 8);
	}
	
	protected synchronized void updateScreen(PSEvent newStatus){
		if (ps.isHistoryEnabled())
		{
			setCursorVisible(ps.getHistoryViewPos() == 0);
		}
		super.updateScreen(newStatus);
	}

}
