/*
 * Draws host presentation-space updates that contain double-byte characters into an off-screen
 * Graphics, on top of the behavior inherited from ScreenText. updateScreen fetches the changed
 * range from ps and passes it to updateOffScreen. That method walks the cells and groups
 * neighbours that share colors, transparency, blink and DBCS state into runs. It paints each run's
 * background and then its text, and records blinking areas. The same method also prints when
 * bPrint is set. Cell size, grid dimensions, the blinkUpdate/blinkRound flags and the raster font
 * fields are inherited state shared by every method here, and drawSpecialAttributes runs last to
 * overlay marks on the range just drawn.
 */
package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BlackWhiteColorFilter;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.TransparentColorFilter;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

public class ScreenTextDBCS extends ScreenText {
	/**
	 * Both constructors OR bit 4 into the inherited blinkPSAttributes after the superclass has set
	 * it up.
	 */
	public ScreenTextDBCS(Screen screen, Component component) {
		super(screen, component);
		blinkPSAttributes |= 4;
	}

	public ScreenTextDBCS(Screen screen, Component component, ColorRemapModel colorRemapModel, BlinkRemapModel blinkRemapModel) {
		super(screen, component, colorRemapModel, blinkRemapModel);
		blinkPSAttributes |= 4;
	}

	/**
	 * Stores the session code page, then rebuilds the font: the "Monospaced" family is used when
	 * IsMonospacedFont succeeds, otherwise font_name. updateFontSizes runs first, and font_size is
	 * passed to setCurrentFont afterwards.
	 */
	protected void setCodePage(ECLSession eclsession) {
		aCodePage = SessionAccessor.getCodePage(eclsession);
		if (IsMonospacedFont()) {
			updateFontSizes("Monospaced"); //$NON-NLS-1$
			setCurrentFont("Monospaced", Font.PLAIN, font_size, null);
		} else {
			updateFontSizes(font_name);
			setCurrentFont(font_name, Font.PLAIN, font_size, null);
		}
	}

	/**
	 * Measures the logical Monospaced font at 20 points, not the current font, and returns true
	 * only when 'i' and 'W' have equal widths.
	 */
	private boolean IsMonospacedFont() {
		boolean result = false;
		Font f = new Font("Monospaced", Font.PLAIN, 20);
		FontMetrics fm = getFontMetrics(f);

		if (fm.charWidth('i') == fm.charWidth('W')) {
			result = true;
		}
		return result;
	}

	/**
	 * Resizes the grid when the ps size changed, ignores events that end past screenSize, and
	 * reads the inclusive range start..end; for example, start 80 and end 159 request 80 cells. If
	 * the read throws, it returns without moving the cursor or repainting. An empty update still
	 * sets the cursor and repaints.
	 */
	public synchronized void updateScreen(PSEvent psevent) {
		ECLPSUpdate eclpsupdate = null;

		if (screenSize != ps.GetSize())
			setScreenSize(ps.GetSizeRows(), ps.GetSizeCols());

		if (screenSize < psevent.getEnd()) // Check for too big
			return;
		int position = psevent.getStart();

		try {
			eclpsupdate = ps.GetScreen(position, (psevent.getEnd() - position + 1), 557);
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}

		// Don't update where nothing to update
		if (eclpsupdate.GetLength() != 0) {
			// Clearing blinkUpdate marks a content redraw, so updateOffScreen stops blinking,
			// clears blink fields and restarts blinking rather than only toggling the blink phase.
			blinkUpdate = false;
			updateOffScreen(eclpsupdate, offscreen, false);
		}
		setCursor(eclpsupdate.GetCursorRow(), eclpsupdate.GetCursorCol());
		repaint();
	}

	/**
	 * index points into the update arrays, pos is the matching 0-based screen position, and
	 * runLength counts the characters held in runBuffer for the current run. Printing forces black
	 * on white, takes metrics from offG's font and turns blinking off.
	 */
	public synchronized void updateOffScreen(ECLPSUpdate eclpsupdate, Graphics offG, boolean bPrint) {
		int lastRow = 0;
		int lastCol = 0;
		char[] av = eclpsupdate.GetColorAttributes();
		eclpsupdate.GetText();
		char[] exfieldBuffer = eclpsupdate.GetExfield();
		int runStartPos = 0;
		int runPixelX = -1;
		int runPixelY = 0;
		boolean lastReverse = false;
		boolean lastTransparentRun = false;
		boolean allTransparent = false;
		Color fg = Color.black;
		Color lastFg = Color.black;
		Color bg = Color.black;
		Color lastBg = Color.black;
		boolean startChar = true;
		boolean lastDbcs = false;
		Image bgImage = graphicImage;
		boolean doBlink = true;
		boolean lastBlinked = false;
		Color customBlinkColorOn = null;
		Color customBlinkColorOff = null;
		// Any nonzero blink model state turns off animated blinking; state 2 also supplies on/off
		// colors that replace the attribute colors of blinking cells.
		if (blinkRemapModel != null) {
			if (blinkRemapModel.getState() != 0)
				doBlink = false;
			if (blinkRemapModel.getState() == 2) {
				customBlinkColorOn = blinkRemapModel.getColor(true);
				customBlinkColorOff = blinkRemapModel.getColor(false);
			}
		}

		if (bPrint) {
			doBlink = false;
		}
		// For a content redraw, the blink timer stops and the cursor is hidden before painting;
		// both come back at the end of this method.
		if (!blinkUpdate) {
			if (blinkWasOn) {
				stopBlink();
			}
			changeCursor(false, false);
		}
		// With no background image, allTransparent forces every cell onto the fillRect path.
		if (bgImage == null) {
			lastTransparentRun = true;
			allTransparent = true;
		}

		int remaining = eclpsupdate.GetLength();
		int pos;
		// GetStart is 1-based, so pos and startingPos are 0-based linear screen positions.
		int startingPos = pos = eclpsupdate.GetStart() - 1;
		if (remaining == 0) {
			if (bPrint && screen.traceLevel >= 2) { // nothing to print
				screen.traceMessage(className + "." + "updateOffScreen " + "nothing available to print.");
			}
			return;
		}
		int index = 0;
		char[] runBuffer = new char[remaining];
		int runLength = 0;
		// text to draw; blanks while the blinking text is in its off phase
		char[] printBuffer;
		// In the blink off phase, text is replaced by BLANKTEXT so blinking cells appear erased;
		// BLANKTEXT must hold at least remaining characters or arraycopy throws.
		if (blinkUpdate && !blinkRound) {
			printBuffer = new char[remaining];
			System.arraycopy(BLANKTEXT, 0, printBuffer, 0, remaining);
		} else {
			printBuffer = eclpsupdate.GetText();
			char[] changedDBCS = eclpsupdate.GetDBCS();
			if (changedDBCS == null) {
				System.out.println("changedDBCS == null for [" + String.valueOf(printBuffer) + "]");
			}
			// update starts on the second half of a DBCS character
			if (changedDBCS != null && (changedDBCS[0] & 0xC0) == 0x80) {
				if (printBuffer[0] != ' ' && printBuffer[0] != '\u3000')
					printBuffer[0] = '\u00a4';
				else
					printBuffer[0] = ' ';
			}
		}

		int cw, ch, ca; // char width, char height and ascent

		// Print metrics: ca is adjusted so that ca plus descent and leading equals ch. For
		// example, height 17, ascent 13 and descent plus leading 3 give ca 14.
		if (bPrint) {
			lastFg = fg = Color.black;
			lastBg = bg = Color.white;
			FontMetrics fontMetrics = getFontMetrics(offG.getFont());
			cw = fontMetrics.charWidth(' '); // all PS font are mono spaced, so use ' '
			ch = fontMetrics.getHeight();
			ca = fontMetrics.getAscent();
			int descent = fontMetrics.getDescent() + fontMetrics.getLeading();
			if (ch != (ca + descent)) { // sometimes ch>(ca+descent)
				ca = ch - descent;
			}

			// When capability 18 is present, a print-sized raster font replaces rfapl for this
			// call, and rfaplsav keeps the screen font for restoring after the loop.
			if (PkgCapability.hasSupport(18)) {
				int rsidx = getRasterFontindex(cw, ch);
				if (rfaplprt != null)
					rfaplprt.dispose();
				rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[rsidx * 2], RasterfontHeights[rsidx * 2], codePageString, this); //$NON-NLS-1$
				rfaplsav = rfapl;
				rfapl = rfaplprt;
			}
		} else {
			cw = sx;
			ch = sy;
			ca = ascent;
		}

		// black out the background image for printing
		if (bPrint && bgImage != null) {
			// For printing, the background image is scaled to the whole grid and passed through a
			// black/white filter.
			Image scaledImage = bgImage.getScaledInstance(numberOfColumns * cw, numberOfRows * ch, Image.SCALE_AREA_AVERAGING);
			BlackWhiteColorFilter colorFilter = new BlackWhiteColorFilter();
			bgImage = createImage(new FilteredImageSource(scaledImage.getSource(), colorFilter));
		}
		if (!blinkUpdate && doBlink) {
			// Old blink areas in this range are cleared before the loop registers new ones.
			clearBlinkFields(pos, eclpsupdate.GetEnd() - pos);
		}
		int blinkRunStart = 0;
		while (remaining > 0) {
			// Rows wrap modulo numberOfRows. On an 80 by 24 grid, pos 1945 gives row 24 % 24 = 0
			// and col 25.
			int row = pos / numberOfColumns % numberOfRows; // get text row so far linear buffer
			int col = pos % numberOfColumns;
			boolean dbcs = (exfieldBuffer[index] & 7) == 1;
			int charToAdvance;
			boolean singleChar;
			if (CodePage.IsDBCSChar(printBuffer[index])) {
				if (printBuffer[index] != '\u00a4' && !dbcs) {
					charToAdvance = 2;
					singleChar = true;
				} else {
					charToAdvance = 1;
					singleChar = true;
				}
			} else {
				charToAdvance = 1;
				if (dbcs) {
					singleChar = true;
				} else if (!CodePage.IsSAAChar(printBuffer[index]) && !CodePage.IsHalfwidthDBCSChar(printBuffer[index])) {
					singleChar = false;
				} else {
					singleChar = true;
				}
			}

			runBuffer[runLength] = printBuffer[index];
			boolean reverse = (exfieldBuffer[index] & 0x80) == 0x80;
			boolean currentTransparentRun = allTransparent | (exfieldBuffer[index] & 4) == 4;
			boolean blinkOn = (exfieldBuffer[index] & 0x40) == 0x40 && customBlinkColorOn != null;
			boolean blinked = !blinkUpdate && doBlink && (exfieldBuffer[index] & 0x40) == 0x40;
			if (!bPrint) {
				if (reverse) {
					fg = blinkOn ? customBlinkColorOff : extractBgColor(av[index]);
					bg = blinkOn ? customBlinkColorOn : extractFgColor(av[index]);
				} else {
					fg = blinkOn ? customBlinkColorOn : extractFgColor(av[index]);
					bg = blinkOn ? customBlinkColorOff : extractBgColor(av[index]);
				}
			}

			// The first cell seeds the last* values, so it never counts as an attribute change.
			if (startChar) {
				lastRow = row; // save where this run starts at
				lastCol = col;
				lastFg = fg;
				lastBg = bg;
				lastTransparentRun = currentTransparentRun;
				lastReverse = reverse;
				lastBlinked = blinked;
				lastDbcs = dbcs;
			}

			/* Determine if the run ends: end of row, color change, transparency,
			   blinking or DBCS change, or a character drawn on its own */
			boolean eol = col >= numberOfColumns - charToAdvance || remaining - charToAdvance == 0;
			boolean colorChange = lastFg != fg || lastBg != bg;
			boolean wrapRunChange = currentTransparentRun != lastTransparentRun;
			boolean blinkChange = blinked != lastBlinked;
			boolean dbcsChange = dbcs != lastDbcs;
			// When printing, every cell after the first closes the run, so print output is drawn
			// one character at a time.
			if (colorChange || wrapRunChange || eol || dbcsChange || blinkChange || singleChar || (bPrint && !startChar)) {
				int runStart = runStartPos;
				// blinkX is taken before runPixelX is overwritten below; -1 means nothing has been
				// drawn yet, so lastCol * cw is used instead.
				int blinkX = runPixelX == -1 ? lastCol * cw : runPixelX;
				if (colorChange || wrapRunChange || bPrint || singleChar || dbcsChange || blinkChange) {
					// The finished run covers lastCol up to the cell before the current one. For
					// example, lastCol 10 and col 15 with a one-cell character give 5 cells.
					// runBuffer then restarts with the current character.
					if (runLength != 0) {
						// draw the finished run
						runPixelX = lastCol * cw;
						runPixelY = lastRow * ch;
						int runWidth = (col - 1 - lastCol + charToAdvance) * cw;
						// If the run is flagged transparent, the background is filled with a solid
						// color; otherwise the matching rectangle of bgImage is copied so the
						// image shows through. Reverse video over the image goes through
						// drawTransReverseVideo.
						if (lastTransparentRun) {
							offG.setColor(lastBg);
							offG.fillRect(runPixelX, runPixelY, runWidth, ch);
							offG.setColor(lastFg);
						} else {
							// this is for transparent background mode
							offG.drawImage(bgImage,
									runPixelX, runPixelY,
									runPixelX + runWidth, runPixelY + ch,
									runPixelX, runPixelY,
									runPixelX + runWidth, runPixelY + ch,
									null);
							offG.setColor(lastFg);
						}
						if (!lastTransparentRun && lastReverse) {
							drawTransReverseVideo(offG, runBuffer, 0, runLength, runPixelX, runPixelY, lastFg, lastBg, cw, ch, ca, charToAdvance);
						} else {
							HODDrawChars(offG, runBuffer, 0, runLength, runPixelX, runPixelY + ca, lastFg, lastBg, lastTransparentRun, ca, lastDbcs);
						}
						runLength = 0;
						runBuffer[runLength] = printBuffer[index];
						blinkRunStart = runStartPos;
						runStartPos = index;
						lastRow = row;
						lastCol = col;
					}
					// After a flush, lastCol equals col, so the width here is charToAdvance cells.
					// Setting runLength to -1 makes the increment at the loop bottom bring it back
					// to 0.
					if (singleChar && !eol) {
						// draw this character on its own
						runPixelX = lastCol * cw;
						runPixelY = lastRow * ch;
						int charPixels = (col - lastCol + charToAdvance) * cw;
						if (currentTransparentRun) {
							offG.setColor(bg);
							offG.fillRect(runPixelX, runPixelY, charPixels, ch);
							offG.setColor(fg);
						} else {
							offG.drawImage(bgImage,
									runPixelX, runPixelY,
									runPixelX + charPixels, runPixelY + ch,
									runPixelX, runPixelY,
									runPixelX + charPixels, runPixelY + ch,
									null);
							offG.setColor(fg);
						}
						if (!currentTransparentRun && reverse) {
							drawTransReverseVideo(offG, runBuffer, runLength, 1, runPixelX, runPixelY, fg, bg, cw, ch, ca, charToAdvance);
						} else {
							HODDrawChars(offG, runBuffer, runLength, 1, runPixelX, runPixelY + ca, fg, bg, currentTransparentRun, ca, dbcs);
						}
						// blinkRunStart and runStartPos hold the buffer offsets of the previous
						// run and the next run for the addBlink calls.
						blinkRunStart = runStartPos - charToAdvance;
						runStartPos = index + charToAdvance;
						lastCol = col + charToAdvance;
						runLength = -1;
					}
					// When a blinking run gives way to a non-blinking cell, the blinking run's
					// area is registered, starting at startingPos + blinkRunStart and spanning
					// index - blinkRunStart cells.
					if (!blinkUpdate && blinkChange && lastBlinked) {
						addBlink(runPixelX, runPixelY, cw, ch, (index - blinkRunStart) * cw, startingPos + blinkRunStart, index - blinkRunStart);
						blinked = false;
						lastBlinked = false;
					}
				}
				// At the end of a row, everything still pending, including the current character
				// (runLength + 1), is drawn, and drawing continues at column 0 of the next row.
				if (eol) {
					// draw the rest of the row
					runPixelX = lastCol * cw;
					runPixelY = lastRow * ch;
					int eolPixels = (col - lastCol + charToAdvance) * cw;
					if (currentTransparentRun) {
						offG.setColor(bg);
						offG.fillRect(runPixelX, runPixelY, eolPixels, ch);
						offG.setColor(fg);
					} else {
						offG.drawImage(bgImage,
								runPixelX, runPixelY,
								runPixelX + eolPixels, runPixelY + ch,
								runPixelX, runPixelY,
								runPixelX + eolPixels, runPixelY + ch,
								null);
						offG.setColor(fg);
					}
					if (!currentTransparentRun && reverse) {
						drawTransReverseVideo(offG, runBuffer, 0, runLength + 1, runPixelX, runPixelY, fg, bg, cw, ch, ca, charToAdvance);
					} else {
						HODDrawChars(offG, runBuffer, 0, runLength + 1, runPixelX, runPixelY + ca, fg, bg, currentTransparentRun, ca, dbcs);
					}
					runLength = -1;
					runStartPos = index + charToAdvance;
					lastRow = row + 1;
					lastCol = 0;
					// For a two-cell character, col > numberOfColumns - 2 means it sits in the
					// last column, for example col 79 of 80. Its second half is drawn at column 0
					// of the next row (wrapping to row 0), and lastCol becomes 1.
					if (col > numberOfColumns - charToAdvance) {
						// DBCS character wraps: draw its second half at the start of the next row
						runPixelX = 0;
						runPixelY = lastRow % numberOfRows * ch;
						if (currentTransparentRun) {
							offG.setColor(bg);
							offG.fillRect(runPixelX, runPixelY, cw, ch);
							offG.setColor(fg);
						} else {
							offG.drawImage(bgImage,
									runPixelX, runPixelY,
									runPixelX + cw, runPixelY + ch,
									runPixelX, runPixelY,
									runPixelX + cw, runPixelY + ch,
									null);
							offG.setColor(fg);
						}
						if (printBuffer[index] != ' ' && printBuffer[index] != '\u3000') {
							runBuffer[index] = '\u00a4';
						} else {
							runBuffer[index] = ' ';
						}
						if (!currentTransparentRun && reverse) {
							drawTransReverseVideo(offG, runBuffer, index, 1, runPixelX, runPixelY, fg, bg, cw, ch, ca, charToAdvance);
						} else {
							HODDrawChars(offG, runBuffer, index, 1, runPixelX, runPixelY + ca, fg, bg, currentTransparentRun, ca, dbcs);
						}
						lastCol++;
					}
				}
				// Registers blinking for the run ending here, or for a blinking character drawn
				// alone, from runStart through the current character.
				if (!blinkUpdate && (lastBlinked || singleChar && blinked && !lastBlinked)) {
					addBlink(blinkX, runPixelY, cw, ch, (index - runStart + charToAdvance) * cw, runStart + startingPos, index - runStart + charToAdvance);
					if (eol) {
						blinked = false;
					}
				}

				// Reset for a new color or new blink
				lastFg = fg;
				lastBg = bg;
				lastTransparentRun = currentTransparentRun;
				lastReverse = reverse;
				lastBlinked = blinked;
				lastDbcs = dbcs;
			}
			// pos, index and remaining advance together by the cell width; the runLength increment
			// counts the current character.
			pos += charToAdvance;
			remaining -= charToAdvance;
			index += charToAdvance;
			runLength++;
			startChar = false;
		}

		if (bPrint) {
			// Puts back the screen raster font saved before printing.
			rfapl = rfaplsav;
		}
		drawSpecialAttributes(eclpsupdate, offG, bPrint);

		// After a content redraw, the cursor is shown again and blinking restarts if it is
		// enabled; blinkWasOn records this for the next redraw.
		if (!blinkUpdate) {
			changeCursor(true, false);
			if (doBlink)
				startBlink();
			blinkWasOn = doBlink;
		}
	}

	/**
	 * Draws the text in fg on a bg fill in a temporary image, then draws it through a
	 * TransparentColorFilter keyed on fg. The width is (length + charToAdvance - 1) cells, so
	 * three one-cell characters take 3 cells and one two-cell character takes 2.
	 */
	protected void drawTransReverseVideo(Graphics eclG, char[] completeScreen, int start, int length, int x, int y, Color fg, Color bg, int cw, int ch, int ca, int charToAdvance) {
		Image transImage = createImage((length + charToAdvance - 1) * cw, ch);
		Graphics offG = transImage.getGraphics();
		offG.setColor(bg);
		offG.fillRect(0, 0, (length + charToAdvance - 1) * cw, ch);
		offG.setColor(fg);
		offG.drawChars(completeScreen, start, length, 0, ca);
		TransparentColorFilter colorFilter = new TransparentColorFilter(fg);
		eclG.drawImage(createImage(new FilteredImageSource(transImage.getSource(), colorFilter)),
				x, y,
				(length + charToAdvance - 1) * cw,
				ch,
				null);
		offG.dispose();
	}

	// draw crosshairs, extended underlines and field outlines
	protected void drawSpecialAttributes(ECLPSUpdate eclpsupdate, Graphics offG, boolean bPrint) {
		int pixelX = 0, pixelY = 0;
		int remaining = eclpsupdate.GetLength();
		int index = 0;
		int row = 0;
		int col = 0;
		int start = eclpsupdate.GetStart() - 1;
		char[] dbcsBuffer = eclpsupdate.GetText();
		char[] av = eclpsupdate.GetColorAttributes();
		char[] exfieldBuffer = eclpsupdate.GetExfield();
		char[] graphicsBuffer = eclpsupdate.GetGrid();

		Color customBlinkColorOn = null;
		Color customBlinkColorOff = null;
		if (blinkRemapModel != null) {
			if (blinkRemapModel.getState() == 2) {
				customBlinkColorOn = blinkRemapModel.getColor(true);
				customBlinkColorOff = blinkRemapModel.getColor(false);
			}
		}

		int cw, ch, ca; // char width, char height and ascent
		if (bPrint) {
			FontMetrics fontMetrics = getFontMetrics(offG.getFont());
			cw = fontMetrics.charWidth(' '); // all PS font are mono spaced, so use ' '
			ch = fontMetrics.getHeight();
			ca = fontMetrics.getAscent();
			int descent = fontMetrics.getDescent() + fontMetrics.getLeading();
			if (ch != (ca + descent)) { // sometimes ch>(ca+descent)
				ca = ch - descent;
			}

			offG.setColor(Color.black);
		} else {
			cw = sx;
			ch = sy;
			ca = ascent;
		}
		int screenLength = numberOfRows * numberOfColumns;

		while (remaining > 0) {
			char exfi = exfieldBuffer[index];
			int attLen = 1;
			short graphicsChar = (short) graphicsBuffer[index];
			boolean dbcs = (exfieldBuffer[index] & 7) == 1;
			if (CodePage.IsDBCSChar(dbcsBuffer[index])) {
				if (dbcsBuffer[index] != '\u00a4' && !dbcs) {
					attLen = 2;
				} else {
					attLen = 1;
				}
			}
			// The pixel position is recomputed only for cells that have a mark to draw.
			if ((exfi & 0x10) == 0x10 ||
					((exfi & 0x20) == 0x20 && (exfi & 8) == 8) ||
					(graphicsChar & 0xD) > 0) {
				row = start / numberOfColumns % numberOfRows; // get text row so far linear buffer
				col = start % numberOfColumns;
				pixelX = col * cw;
				pixelY = row * ch + ca;
			}

			// A two-pixel vertical tick at the right edge of the cell's bottom, drawn white on
			// screen and black when printing.
			if ((exfi & 0x10) == 0x10) { // programmers crosshair
				if (!bPrint) {
					offG.setColor(Color.white);
				}
				offG.drawLine(pixelX + (cw * attLen) - 1, (pixelY - ca) + ch - 2,
						pixelX + (cw * attLen) - 1, pixelY - ca + ch - 1);
			}
			// The underline takes the background color in reverse video and the custom blink
			// colors when they apply. It spans both cells of a DBCS character, and if that
			// character wraps, a one-cell segment is drawn at the start of the next row.
			if ((exfi & 0x20) == 0x20 && (exfi & 8) == 8) { // extended underline
				if (!bPrint) {
					// Reversed color attribute, so grab other color
					if ((exfi & 0x80) == 0x80) {
						offG.setColor((exfi & 0x40) == 0x40 && customBlinkColorOff != null ? customBlinkColorOff : extractBgColor(av[index]));
					} else {
						offG.setColor((exfi & 0x40) == 0x40 && customBlinkColorOn != null ? customBlinkColorOn : extractFgColor(av[index]));
					}
				}
				offG.drawLine(pixelX, pixelY - ca + ch - 2, pixelX + (cw * attLen), pixelY - ca + ch - 2);
				if (col > (numberOfColumns - attLen)) {
					pixelX = 0;
					pixelY = (row + 1) % numberOfRows * ch + ca;
					offG.drawLine(pixelX, pixelY + 2, pixelX + cw, pixelY + 2);
				}
			}

			// Grid bits 8, 4 and 1 select the left, top and bottom outline lines, drawn in
			// customBlue on screen. On screen, lastRowCheck suppresses the bottom line from
			// screenLength - numberOfColumns - 1 onward; printing always draws it.
			if ((graphicsChar & 0xD) > 0) {
				boolean lastRowCheck;
				if (!bPrint) {
					lastRowCheck = start >= screenLength - numberOfColumns - 1 && start < screenLength;
				} else {
					lastRowCheck = false;
				}
				if (!bPrint) {
					offG.setColor(customBlue);
				}
				if ((graphicsChar & 0x8) > 0) // left hand side
					offG.drawLine(pixelX, (pixelY - ca), pixelX, (pixelY - ca + ch - 1));
				if ((graphicsChar & 0x4) > 0) // top line
					offG.drawLine(pixelX, (pixelY - ca) - 1, pixelX + (cw * attLen), (pixelY - ca) - 1);
				if (!lastRowCheck && ((graphicsChar & 0x1) > 0)) // bottom
					offG.drawLine(pixelX, (pixelY - ca + ch - 1), (pixelX + (cw * attLen)), (pixelY - ca + ch - 1));

				// If at end of row, draw the wrapped part on the next line
				if (col > (numberOfColumns - attLen)) {
					pixelX = 0;
					pixelY = (row + 1) % numberOfRows * ch + ca;
					if ((graphicsChar & 0x8) > 0)
						offG.drawLine(pixelX, (pixelY - ca), pixelX, (pixelY - ca + ch - 1));
					if ((graphicsChar & 0x4) > 0)
						offG.drawLine(pixelX, (pixelY - ca) - 1, pixelX + cw, (pixelY - ca) - 1);
					if (!lastRowCheck && ((graphicsChar & 0x1) > 0))
						offG.drawLine(pixelX, (pixelY - ca + ch - 1), (pixelX + cw), (pixelY - ca + ch - 1));
				}
			}
			start += attLen;
			remaining -= attLen;
			index += attLen;
		}
	}
}
