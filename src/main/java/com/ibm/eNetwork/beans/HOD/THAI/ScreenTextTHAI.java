/*
 * Draws screen text for Thai, where the update's per-cell table from getThai maps each
 * presentation-space cell to a 1-based display column, so several characters can share a column or
 * push later ones right. updateOffScreen walks an update cell by cell. It gathers characters with
 * equal colours, highlighting, underline and blink state into a buffer and draws each run at its
 * Thai display column. A run also ends at the last screen column and at the last cell, and, when
 * printing, at nearly every character. The cursor helpers and paintCursor map the logical cursor
 * cell to its Thai display column through the session's Thai services, and use the base behaviour
 * when the Thai display mode is 1.
 */
package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BlackWhiteColorFilter;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;

public class ScreenTextTHAI extends ScreenText
{
  public ScreenTextTHAI(Screen screen, Component metricSrc)
  {
    super(screen, metricSrc);
    // Cursor row and column are 1-based; getStartMarkX, getXRulePosition and paintCursor subtract
    // 1 before multiplying by the cell size.
    this.cursorCol = 1;
    this.cursorRow = 1;
  }

  public ScreenTextTHAI(Screen screen, Component metricSrc, ColorRemapModel colorModel, BlinkRemapModel blinkModel) {
    super(screen, metricSrc, colorModel, blinkModel);
    this.cursorCol = 1;
    this.cursorRow = 1;
  }

  /**
   * Characters are buffered in s, with padding spaces where the Thai column table skips ahead, and
   * are flushed as a run whenever an attribute changes. Each run is drawn at x = (_thai[run_start]
   * - 1) * scale_x. Blink regions are registered through addBlink as runs close. The cursor is
   * hidden while drawing and shown again at the end.
   */
  public synchronized void updateOffScreen(ECLPSUpdate u, Graphics g, boolean printing)
  {
    int update_ypos = 0;
    int update_ystart = 0;
    int update_xpos = 0;
    int update_xstart = 0;
    char[] color_attrs = u.GetColorAttributes();
    char[] text = u.GetText();
    char[] exfield = u.GetExfield();
    int[] _thai = u.getThai();
    int onum = 0;
    int run_start = 0;
    int update_xval = -1;
    int update_yval = 0;
    int stat_attr = 0;
    boolean tran_attr = false;
    boolean forceST = false;
    Color color_fg = Color.black;
    Color color_fg_old = Color.black;
    Color color_bg = Color.black;
    Color color_bg_old = Color.black;
    boolean first = true;
    int span = 0;

    // Printing overwrites rasterFont and descent, so the screen values are kept here and put back
    // after the loop.
    boolean _rasterFont = this.rasterFont;
    int _descent = this.descent;

    Image mapBits = this.graphicImage;

    boolean stat_underline = false;
    boolean stat_doit = true;
    boolean stat_blink_old = false;
    Color blinkBGC = null; Color blinkFGC = null;
    // A non-zero blink model state turns off timer-driven blinking; state 2 also supplies fixed
    // blink colours, used later for blinking cells instead of their own colours.
    if (this.blinkRemapModel != null)
    {
      if (this.blinkRemapModel.getState() != 0)
        stat_doit = false;
      if (this.blinkRemapModel.getState() == 2)
      {
        blinkFGC = this.blinkRemapModel.getColor(true);
        blinkBGC = this.blinkRemapModel.getColor(false);
      }
    }
    if (printing)
    {
      stat_doit = false;
    }
    // The blink timer is stopped and the cursor removed before drawing, so neither is XORed over
    // the new text; both are restored at the end.
    if (!this.blinkUpdate) {
      if (this.blinkWasOn)
        stopBlink();
      changeCursor(false, false);
    }

    // Without a graphic image there is nothing to copy back as background, so every run is treated
    // as reverse-highlighted and its background is filled with fillRect instead.
    if (mapBits == null) {
      forceST = true;
      tran_attr = true;
    }

    int count = u.GetLength();
    // GetStart is 1-based; index is the 0-based linear cell, and origin keeps the first one so
    // addBlink gets absolute cell offsets.
    int index = u.GetStart() - 1;
    int origin = index;
    // An empty update returns before any drawing.
    if (count == 0)
    {
      if ((printing) && (this.screen.traceLevel >= 2))
      {
        this.screen.traceMessage("updateOffScreen: nothing to print.");
      }
      return;
    }
    char[] s = new char[count * 2];
    int w = 0;

    FontMetrics fm = null;
    int scale_x = 0;
    int scale_y = 0;
    int asc = 0;
    if (printing)
    {
      color_fg = color_fg_old = Color.black;
      color_bg = color_bg_old = Color.white;

      this.rasterFont = false;
      fm = getFontMetrics(g.getFont());
      scale_x = fm.charWidth(' ');
      scale_y = fm.getHeight();
      asc = fm.getAscent();
      this.descent = fm.getDescent();
      int leading = fm.getLeading();
      // When the metrics do not add up, the ascent is recomputed to fill the cell. For example,
      // height 15, descent 3, leading 1 and ascent 10 give asc = 15 - 4 = 11.
      if (scale_y != asc + this.descent + leading)
      {
        asc = (scale_y - (this.descent + leading));
      }

      // With this capability a print-sized APL raster font replaces rfapl for this call; rfapl is
      // set back from rfaplsav after the loop.
      if (PkgCapability.hasSupport(18))
      {
        int index_rf = getRasterFontindex(scale_x, scale_y);

        if (rfaplprt != null) {
          rfaplprt.dispose();
        }
        rfaplprt = RasterFont.createRasterFont("APL3270", RasterfontWidths[(index_rf * 2)], RasterfontHeights[(index_rf * 2)], codePageString, this);

        rfaplsav = rfapl;
        rfapl = rfaplprt;
      }
    }
    else {
      scale_x = this.sx;
      scale_y = this.sy;
      asc = this.ascent;
    }

    // For printing, the graphic image is scaled to the print cell size and passed through a black
    // and white filter. Hint 16 is Image.SCALE_AREA_AVERAGING.
    if ((printing) && 
      (mapBits != null)) {
      Image scaled = mapBits.getScaledInstance(
        this.numberOfColumns * scale_x, 
        this.numberOfRows * scale_y, 
        16);

      BlackWhiteColorFilter bwf = new BlackWhiteColorFilter();
      mapBits = createImage(new FilteredImageSource(scaled.getSource(), bwf));
    }

    // For example, with 80 columns and index 160, the update starts at row 2, column 0.
    update_ypos = index / this.numberOfColumns % this.numberOfRows;
    update_xpos = index % this.numberOfColumns;
    this.startDirtyY = (update_ypos * scale_y);

    // Despite its name, maxRow is the last column index; reaching it forces a run to end at the
    // row's edge.
    int maxRow = this.numberOfColumns - 1;

    if ((!this.blinkUpdate) && (stat_doit)) {
      clearBlinkFields(index, u.GetEnd() - index);
    }
    char[] temp;
    // During a blink pass with blinkRound false, blanks from BLANKTEXT are drawn instead of the
    // update's text.
    if ((this.blinkUpdate) && (!this.blinkRound))
    {
      temp = new char[count];
      System.arraycopy(BLANKTEXT, 0, temp, 0, count);
    } else {
      temp = u.GetText();
    }

    while (count > 0)
    {
      char ch = temp[onum];
      int _th = 0;
      // _th is how many display columns this cell moves past the previous one. At a row start it
      // is the absolute Thai column; otherwise it is the step between neighbours. For example,
      // table values 4 then 6 give 2.
      if (index % this.numberOfColumns == 0)
        _th = _thai[onum];
      else if (onum == 0)
        _th = 1;
      else {
        _th = _thai[onum] - _thai[(onum - 1)];
      }
      // characters of type 8 without a display cell of their own are not put into the buffer
      boolean noPrint = false;

      // A type-8 character with a zero step adds nothing to s, and w is not advanced for it.
      if ((_th == 0) && (CodePage.getThaiCharType(ch) == 8))
      {
        noPrint = true;
      }
      else {
        // A step of 3 writes two spaces first, keeping the character at its Thai column. A
        // diacritic with a step of 1 gets one leading space as its base.
        if (_th > 1) {
          while (_th-- > 1)
            s[(w++)] = ' ';
        }
        else if ((_th == 1) && (CodePage.isThaiDiacritic(ch)))
        {
          s[(w++)] = ' ';
        }

        s[w] = temp[onum];
      }
      // The exfield bits are: 0x80 reverse video, 0x04 reverse highlight, low three bits equal to
      // 1 underline, 0x40 blink.
      boolean reverse = (exfield[onum] & 0x80) == 128;
      boolean hilite_Reverse = (exfield[onum] & 0x4) == 4;
      boolean hilite_Underline = (exfield[onum] & 0x7) == 1;
      // blinking field drawn with the remapped blink colours
      boolean hilite_Blink = ((exfield[onum] & 0x40) == 64) && (blinkFGC != null);
      // blinking field handled by the blink timer
      boolean blink_on = (!this.blinkUpdate) && (stat_doit) && ((exfield[onum] & 0x40) == 64);
      hilite_Reverse |= forceST;
      int uline_force = hilite_Underline ? 1 : 0;

      // Session type 3 with a reversed screen swaps the reverse flag for every cell.
      if ((this.ps.sessiontype == 3) && (this.ps.isScreenReversed()))
      {
        reverse = !reverse;
      }
      // When printing, colours stay black on white and cell colours are ignored.
      if (!printing)
      {
        if (reverse)
        {
          color_fg = 
            hilite_Blink ? 
            blinkBGC : 
            extractBgColor(color_attrs[onum]);
          color_bg = 
            hilite_Blink ? 
            blinkFGC : 
            extractFgColor(color_attrs[onum]);
        } else {
          color_fg = 
            hilite_Blink ? 
            blinkFGC : 
            extractFgColor(color_attrs[onum]);
          color_bg = 
            hilite_Blink ? 
            blinkBGC : 
            extractBgColor(color_attrs[onum]);
        }
      }
      // The first cell seeds the run state, so only later cells can register a change.
      if (first)
      {
        update_ystart = update_ypos;
        update_xstart = update_xpos;
        color_fg_old = color_fg;
        color_bg_old = color_bg;
        tran_attr = hilite_Reverse;
        stat_attr = (reverse) ? 1 : 0;
        stat_blink_old = blink_on;
        stat_underline = hilite_Underline;
        first = false;
      }
      int color_change = (color_fg_old == color_fg) && (color_bg_old == color_bg) ? 0 : 1;
      // A run also ends at the last column of a row and at the last cell of the update.
      int force_break = (update_xpos < maxRow) && (count != 1) ? 0 : 1;
      int hilite_change = hilite_Reverse == tran_attr ? 0 : 1;
      int uline_change = hilite_Underline == stat_underline ? 0 : 1;
      int blink_change = blink_on == stat_blink_old ? 0 : 1;
      if ((color_change != 0) || (force_break != 0) || (printing) || (hilite_change != 0) || (uline_change != 0) || (uline_force != 0) || (blink_change != 0))
      {
        int _update_xstart = run_start;

        int blink_x = update_xval == -1 ? update_xstart * scale_x : update_xval;

        // The run before this cell is drawn only when it is non-empty. When printing, it is not
        // split before a buffered diacritic or type-9 character, so such marks stay with the
        // character before them.
        if ((((color_change != 0) || (printing) || (hilite_change != 0) || (uline_change != 0) || (uline_force != 0) || (blink_change != 0)) && (onum != run_start)) && 
          ((!printing) || ((printing) && (!CodePage.isThaiDiacritic(s[w])) && (CodePage.getThaiCharType(s[w]) != 9))))
        {
          // For example, with _thai[run_start] = 12 and scale_x = 8, the run starts at x = 88.
          update_xval = ((_thai[run_start] - 1) * scale_x);
          update_yval = update_ystart * scale_y;

          // Vector fonts with reverse highlight get a solid background; otherwise the matching
          // part of the graphic image is copied back as background.
          if ((!this.rasterFont) && (tran_attr))
          {
            g.setColor(color_bg_old);
            g.fillRect(update_xval, update_yval, (update_xpos - update_xstart) * scale_x, scale_y);

            g.setColor(color_fg_old);
          }
          else if (mapBits != null)
          {
            g.drawImage(mapBits, update_xval, update_yval, update_xval + (update_xpos - update_xstart) * scale_x, update_yval + scale_y, update_xval, update_yval, update_xval + (update_xpos - update_xstart) * scale_x, update_yval + scale_y, null);

            g.setColor(color_fg_old);
          }

          if ((!tran_attr) && (stat_attr != 0)) {
            drawTransReverseVideo(g, s, 0, w, update_xval, update_yval, color_fg_old, color_bg_old, scale_x, scale_y, asc, stat_underline);
          }
          else
          {
            HODDrawChars(g, s, 0, w, update_xval, update_yval + asc, color_fg_old, color_bg_old, tran_attr, asc, stat_underline);
          }

          // The buffer restarts holding only the current character, with a leading space if it is
          // a diacritic that starts a display column.
          w = 0;

          if ((_th == 1) && (CodePage.isThaiDiacritic(ch)))
          {
            s[(w++)] = ' ';
          }
          s[w] = temp[onum];

          // When blinking ends at this cell, the run just drawn is registered as a blink region of
          // onum - run_start cells.
          if ((!this.blinkUpdate) && (blink_change != 0) && (stat_blink_old))
          {
            addBlink(update_xval, update_yval, scale_x, scale_y, (onum - run_start) * scale_x, origin + run_start, onum - run_start);

            stat_blink_old = false;
            blink_on = false;
          }
          run_start = onum;
          update_xstart = update_xpos;
          update_ystart = update_ypos;
        }

        // A forced break draws the run including the current cell, hence w + 1 and the + 1 in the
        // widths.
        if (force_break != 0)
        {
          update_xval = ((_thai[run_start] - 1) * scale_x);
          update_yval = update_ystart * scale_y;

          if ((!this.rasterFont) && (hilite_Reverse))
          {
            g.setColor(color_bg);
            g.fillRect(update_xval, update_yval, (update_xpos - update_xstart + 1) * scale_x, scale_y);

            g.setColor(color_fg);
          }
          else if (mapBits != null)
          {
            g.drawImage(mapBits, update_xval, update_yval, update_xval + (update_xpos - update_xstart + 1) * scale_x, update_yval + scale_y, update_xval, update_yval, update_xval + (update_xpos - update_xstart + 1) * scale_x, update_yval + scale_y, null);

            g.setColor(color_fg);
          }

          if ((!hilite_Reverse) && (reverse))
          {
            drawTransReverseVideo(g, s, 0, w + 1, update_xval, update_yval, color_fg, color_bg, scale_x, scale_y, asc, hilite_Underline);
          }
          else
          {
            HODDrawChars(g, s, 0, w + 1, update_xval, update_yval + asc, color_fg, color_bg, hilite_Reverse, asc, hilite_Underline);
          }

          // w is set to -1 so the increment at the bottom of the loop restarts the buffer at 0.
          w = -1;
          if ((!this.blinkUpdate) && (stat_blink_old))
          {
            addBlink(blink_x, update_yval, scale_x, scale_y, (onum - _update_xstart + 1) * scale_x, _update_xstart + origin, onum - _update_xstart + 1);

            blink_on = false;
          }

          run_start = onum + 1;
        }
        color_fg_old = color_fg;
        color_bg_old = color_bg;
        tran_attr = hilite_Reverse;
        stat_underline = hilite_Underline;
        stat_blink_old = blink_on;
        stat_attr = (reverse) ? 1 : 0;
      }

      // Moving past the last column wraps to column 0 of the next row.
      update_xpos++;
      if (update_xpos == this.numberOfColumns)
      {
        update_ypos++;
        update_ystart = update_ypos;
        update_xpos = 0;
        update_xstart = 0;
      }
      index++;
      count--;
      onum++;
      if (!noPrint)
      {
        w++;
      }

    }

    // The dirty band ends one cell below the top of the last run drawn.
    this.endDirtyY = (update_yval + scale_y);

    this.rasterFont = _rasterFont;
    this.descent = _descent;
    if (printing) {
      rfapl = rfaplsav;
    }
    drawSpecialAttributes(u, g, printing);
    if (!this.blinkUpdate) {
      changeCursor(true, false);
      if (stat_doit)
        startBlink();
      this.blinkWasOn = stat_doit;
    }
  }

  protected int getClipboardBufferSize(int maxRowIndex)
  {
    // Display mode 1 keeps one buffer slot per cell; any other mode reserves three times as many.
    int offsize = this.ps.GetPSTHAIServices().GetThaiDisplayMode();
    return offsize == 1 ? maxRowIndex : maxRowIndex * 3;
  }

  protected int getStartMarkX()
  {
    // For example, Thai column 5 with sx = 8 gives x = 32.
    int pos = this.ps.GetPSTHAIServices().GetThaiCursorCol(this.cursorCol, this.cursorRow);
    return (pos - 1) * this.sx;
  }

  protected int getXRulePosition()
  {
    return (this.ps.GetPSTHAIServices().GetThaiCursorCol(this.cursorCol, this.cursorRow) - 1) * this.sx;
  }

  protected void paintCursor(String type)
  {
    if (!this.cursorVisible) return;
    // In display mode 1 the cursor is drawn by the base class.
    if (this.ps.GetPSTHAIServices().GetThaiDisplayMode() == 1)
    {
      super.paintCursor(type);
      return;
    }

    int tpos = this.ps.GetPSTHAIServices().GetThaiCursorCol(this.cursorCol, this.cursorRow);
    int capmargin = 0;

    int superseg = 0;
    int subseg = 0;

    // The Thai cursor level sets the second bar's offsets in fifths of the cell height. For
    // example, with sy = 20, level 4 gives capmargin 4, subseg 4 and superseg 16, and other levels
    // not listed give 8 and 8.
    switch (this.ps.GetPSTHAIServices().GetThaiCursorLevel(this.cursorCol, this.cursorRow))
    {
    default:
      capmargin = 0;
      subseg = superseg = 2 * this.sy / 5; break;
    case 4:
      subseg = capmargin = this.sy / 5;
      superseg = 4 * this.sy / 5; break;
    case 1:
      capmargin = -3 * this.sy / 5;
      subseg = this.sy / 5;
      superseg = 0; break;
    case 2:
      capmargin = -2 * this.sy / 5;
      subseg = superseg = this.sy / 5;
    }

    // The first bar sits in the logical cursor column; the second sits in the Thai display column
    // tpos.
    int startpos = (this.cursorCol - 1) * this.sx;
    int startsuperpos = 0;
    int starty = 0;
    int startheight = 0;
    int endpos = this.sx;
    int endy = 0;
    int endheight = 0;

    startsuperpos = (tpos - 1) * this.sx;
    starty = (this.cursorRow - 1) * this.sy;
    // Cursor 4 draws the lower half of the cell; cursor 1 draws a 1-pixel line on the cell's
    // bottom row. Any other value draws a full-height block, with a 1-pixel second bar at ascent +
    // capmargin.
    switch (this.currentCursor)
    {
    case 4:
      startheight = this.sy / 2;
      if (this.oldCursor == 2)
      {
        endy = starty + this.ascent + capmargin;
        endheight = 1;
        starty += startheight; break;
      }
      endheight = subseg;
      endy = starty + superseg;
      starty += startheight; break;
    case 1:
      startheight = 1;
      endy = starty + superseg;
      endheight = subseg;
      starty = this.cursorRow * this.sy - startheight; break;
    case 2:
    case 3:
    default:
      endheight = 1;
      startheight = this.sy;
      endy = starty + this.ascent + capmargin;
    }

    // Both bars are XOR-drawn against the background colour, so painting the same cursor twice
    // removes it.
    this.offscreen.setColor(Color.white);
    this.offscreen.setXORMode(this.color_bg);
    this.offscreen.fillRect(startpos, starty, endpos, startheight);
    this.offscreen.fillRect(startsuperpos, endy, endpos, endheight);
    this.offscreen.setPaintMode();
    // The repaint rectangle spans both bars, from the Thai column and the higher of the two tops.
    repaint(0L, startsuperpos, Math.min(starty, endy), endpos + startpos - startsuperpos, Math.abs(starty - endy) + Math.max(startheight, endheight));
  }

  protected synchronized void updateScreen(PSEvent e)
  {
    // While history is enabled, the cursor shows only when the view is at position 0.
    if (this.ps.isHistoryEnabled()) {
      setCursorVisible(this.ps.getHistoryViewPos() == 0);
    }
    super.updateScreen(e);
  }
}
