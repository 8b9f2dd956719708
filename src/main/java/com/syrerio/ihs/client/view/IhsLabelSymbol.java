package com.syrerio.ihs.client.view;

import com.syrerio.ihs.client.plugin.IhsViewLabelPlugIn;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIFlyoverHandler;
import com.syrerio.ihs.reuse.gui.IhsPosition;
import com.syrerio.ihs.reuse.gui.IhsSelectDragCanvas;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

/**
 * The IhsLabelSymbol draws a text string in the IHS view space. It is usually
 * attached to another IhsADisplayableSymbol and positioned below it.
 * <p>
 * The IhsLabelSymbol splits the string provided to it on newline ("\n") boundaries.
 * It draws the text, handles the truncation or line wrapping, and manages the
 * display information for the label.
 * <p>
 * Supported truncation types: truncate at right of string, truncate at left of
 * string, no truncation, always drawn expanded, and word wrap.
 * 
 * @see IhsADisplayableSymbol
 * @see IhsPosition
 */
public class IhsLabelSymbol extends IhsADisplayableSymbol
{
   private static final String COPYRIGHT = 
        "Licensed Materials-Property Acme Corp\n" +
        "5697-GEM\n" + 
        "(c)Acme Corp 1997,2001\n" +
        "All rights reserved";

   private static final String CLASS_NAME = "IhsLabelSymbol";

   // Public Alignment Types
   public static final int ALIGN_CENTER = 1;
   public static final int ALIGN_LEFT = 0;
   public static final int ALIGN_RIGHT = 2;

   public static final int ALIGN_TOP = 3;
   public static final int TRUNCATE_RIGHT = 0; // truncate at right of string
   public static final int TRUNCATE_LEFT = 1; // truncate at left of string
   public static final int TRUNCATE_NO = 2; // no truncation
   public static final int TRUNCATE_MULTIPLE = 3; // always drawn expanded
   public static final int TRUNCATE_WRAP = 4; // word wrap feature
   public static final int ALIGN_BOTTOM = 4;

   // padding around the label text
   public static final int HORIZONTAL_PADDING = 2;
   public static final int VERTICAL_PADDING = 1;

   /**
    * Gap in pixels between a symbol's bottom edge and its label, shared by every label.
    */
   private static int labelSpace_ = 0;
   public static final String SKEME_KEY_LABEL_SPACE = "label_space";
   public static final int DEFAULT_LABEL_SPACE = 0;
   public static final int MIN_LABEL_SPACE = 0;
   public static final int MAX_LABEL_SPACE = 8;

   // used for tracing
   private static final String RASconstructor0 = "IhsLabelSymbol:IhsLabelSymbol(name, symbol, font, truncateType)";
   private static final String RASconstructor1 = "IhsLabelSymbol:IhsLabelSymbol(name, symbol, font, truncateType)";
   private static final String RASconstructor2 = "IhsLabelSymbol:IhsLabelSymbol(name, displayable, font, truncateType, flyoverHandler)";
   private static final String RASsetText = "IhsLabelSymbol:setText(text)";
   private static final String RASgetCenter = "IhsLabelSymbol:getCenter()";
   private static final String RASsetPreferredSize = "IhsLabelSymbol:setPreferredSize()";
   private static final String RASexpandedSize = "IhsLabelSymbol:expandedSize()";
   private static final String RASpaint = "IhsLabelSymbol:paint(g)";
   private static final String RASpaintExpanded = "IhsLabelSymbol:paintExpanded(g)";
   private static final String RASshowBorder = "IhsLabelSymbol:showBorder(Graphics g)";
   private static final String RASmyGetLocation = "IhsLabelSymbol:myGetLocation()";
   private static final String RASchangeFont = "IhsLabelSymbol:changeFont(font)";
   private static final String RASparseLabelText = "IhsLabelSymbol:parseLabelText(text)";
   private static final String RASbuildWrapArray = "IhsLabelSymbol:buildWrapArray()";
   private static final String RASpaintWrappedLines = "IhsLabelSymbol:paintWrappedLines(numLines)";
   
   // variables used to manage the label place in the view
   private IhsADisplayableSymbol symbol_ = null; // symbol the label is attached to,
                                                 // may be null
   private int maxWidth_ = 0; // the maximum width of the label in pixels
   /**
    * Offsets added to the symbol-centered position in myGetLocation.
    */
   private int dragTotalX_ = 0; // tracks dragging, used to position
   private int dragTotalY_ = 0; // IhsLabelSymbol on display including drags

   // variables used to manage text to be drawn, possibly truncated
   private String inString_ = null; // processed label text
   /**
    * Null only when the text is null; otherwise it holds at least one line, possibly empty.
    */
   private String[] stringArr_ = null; // label text split on newlines

   private String[] wrapArr_ = null; // wrapped array of strings if
                                       // wrapping labels
   private String fullLabel_ = null; // full label without newline handling
                                     // and without truncation

   private int Halignment_ = 1;
   private int Valignment_ = 1;
   private String defaultFontName_ = "Helvetica";
   private int defaultFontStyle_ = Font.BOLD;
   private int defaultFontSize_ = 12;
   private Color defaultExpandedLabelForeground_ = Color.black;
   private Color defaultExpandedLabelBackground_ = Color.lightGray;
   private boolean isExpanded_ = false;

   private boolean isTruncated_ = false; // true if label was truncated

   private boolean isFlyover_ = false; // true if label will have a flyover
   private int truncateType_ = TRUNCATE_RIGHT; // default label truncation type

   private IhsTopologySettings topoSettings_ = null;

   private Font wrapFont_; // the font  used to create the wrap array
   private int wrapMaxLabelWidth_ = 0; // the maxLabelWidth used to create
                                        // the wrap array

   /**
    * Constructs a label symbol that will be drawn in the IHS view to identify
    * a <code>{@link IhsADisplayableSymbol}</code>.
    * <p>
    * The label is split on "\n" to handle multiple lines.
    *
    * @param name       the text string displayed in the label
    * @param symbol     the <code>IhsADisplayableSymbol</code> which the label 
    *                   will be a part of
    * @param font       the font used to display the text
    * @param truncateType    how the label should be truncated, one of
    *                        TRUNCATE_RIGHT, TRUNCATE_LEFT, TRUNCATE_NO,
    *                        TRUNCATE_MULTIPLE or TRUNCATE_WRAP
    */
   public IhsLabelSymbol( String name, IhsADisplayableSymbol symbol, Font font, int truncateType)
   {

      this(name, symbol, font, truncateType, null);
   }

   /**
    * Constructs a label symbol that will be drawn in the IHS view to identify
    * a <code>{@link IhsADisplayableSymbol}</code>, with a flyover handler.
    * 
    * @param name       the text string displayed in the label
    * @param symbol     the <code>IhsADisplayableSymbol</code> which the label 
    *                   will be a part of
    * @param font       the font used to display the text
    * @param truncateType    how the label should be truncated
    * @param flyoverHandler  the <code>IhsIFlyoverHandler</code> to consult for flyover
    *                         drawing.
    */
   public IhsLabelSymbol( String name, IhsADisplayableSymbol symbol, Font font, int truncateType, IhsIFlyoverHandler flyoverHandler)
   {
      // symbol must not be null: it is dereferenced before the name check.
      super(symbol.getDisplayable(), flyoverHandler);

      boolean rasT1 = IhsRAS.traceOn(64, 16);
      long rasT1Key = 0;
      if (rasT1)
      {
         rasT1Key =
            IhsRAS.methodEntry(RASconstructor1, IhsRAS.toString(name), IhsRAS.toString(symbol), IhsRAS.toString(font), IhsRAS.toString(truncateType), IhsRAS
               .toString(flyoverHandler));
      }

      IhsAssert.notNull(name);
      // symbol_ must be set before the wrap array and size are built, since getMaxWidth reads it.
      symbol_ = symbol;
      truncateType_ = truncateType;
      // The settings must be loaded before setPreferredSize, which reads "T150" for wrapping
      // labels.
      topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
      setAlignment(ALIGN_CENTER, ALIGN_CENTER);
      // The font must be set before buildWrapArray and setPreferredSize, which measure with it.
      setFont(font);
      parseLabelText(name);
      
      if (truncateType_ == IhsLabelSymbol.TRUNCATE_WRAP) {
          buildWrapArray();  // will also call setPreferredSize()
      }
      setPreferredSize();
   
      if (rasT1)
      {
         IhsRAS.methodExit(RASconstructor1, rasT1Key, IhsRAS.toString(this));
      }
   }

   /**
    * Constructs a label symbol for the given displayable, not attached to
    * an <code>IhsADisplayableSymbol</code>.
    *
    * @param name       the text string displayed in the label
    * @param displayable the <code>{@link IhsIDisplayable}</code> of the label
    * @param font       the font used to display the text
    * @param truncateType    how the label should be truncated
    * @param flyoverHandler  the <code>IhsIFlyoverHandler</code> to consult for flyover
    *                         drawing.
    */
   protected IhsLabelSymbol( 
      String name, IhsIDisplayable displayable, Font font, int truncateType, IhsIFlyoverHandler flyoverHandler)
   {
      super(displayable, flyoverHandler);

      boolean rasT1 = IhsRAS.traceOn(64, 16);
      long rasT1Key = 0;
      if (rasT1)
      {
         rasT1Key =
            IhsRAS.methodEntry(RASconstructor2, IhsRAS.toString(name), IhsRAS.toString(displayable), IhsRAS.toString(font), IhsRAS
               .toString(truncateType), IhsRAS.toString(flyoverHandler));
      }

      IhsAssert.notNull(name);
      truncateType_ = truncateType;
      topoSettings_ = IhsTopologyInterface.getTopologyInterface().getTopologySettings();
      setAlignment(ALIGN_CENTER, ALIGN_CENTER);
      setFont(font);
      parseLabelText(name);
      if (truncateType_ == IhsLabelSymbol.TRUNCATE_WRAP) {
          buildWrapArray();  // will also call setPreferredSize()
      }
      setPreferredSize();
      if (rasT1)
      {
         IhsRAS.methodExit(RASconstructor2, rasT1Key, IhsRAS.toString(this));
      }
   }
   
   /**
    * Adjust the drag distance when handling a user drag of the IhsLabelSymbol. Adds
    * the difference between <code>position</code> and the current view position.
    *
    * @param position the IHS view space position to adjust by
    */
   public final void adjustDragDistance(IhsPosition position)
   {
      // Accumulates the offset between the requested and current position. Example: x_ 100,
      // position.x 110 and a total of 5 give 15.
      dragTotalX_ = dragTotalX_ + (position.x - x_);
      dragTotalY_ = dragTotalY_ + (position.y - y_);
   }

   /**
    * buildWrapArray is an internal method called to build the IhsLabelSymbol
    * wrapArr_, an array of strings used for drawing a wrapped label.
    * Lines wider than the maximum label width are broken at the break
    * characters of IhsWrapBreakString.
    */

   private void buildWrapArray()
   {
      boolean rasT1 = IhsRAS.traceOn(64, 4);
      long rasT1Key = 0;
      if (rasT1)
      { 
         rasT1Key = IhsRAS.methodEntry(RASbuildWrapArray); 
      }
      String breakDelimiters = IhsWrapBreakString.get().getString();
      
      wrapArr_ = null;
      Vector vecStrings = new Vector();

      Font fnt = getFont();
      // The font and width used here are recorded so that paint can detect a later change and
      // rebuild the wrapped lines.
      wrapFont_ = getFont(); // save font and size at time of wrap for future comparison
      wrapMaxLabelWidth_ = getMaxWidth();
      int stringIdx, delLoc;
      boolean foundWrapPos = false, foundNoBreak = false;
      int strLen;
      int bCharIdx, nbCharIdx, endCharIdx;

      FontMetrics fmFML = this.getFontMetrics(fnt);

      int labelWidth = getMaxWidth();
      for (stringIdx = 0; stringArr_ != null && stringIdx < stringArr_.length; stringIdx++)
      {
         // step 1: determine if any breakpoints are needed for the string
         int stringWid = fmFML.stringWidth(stringArr_[stringIdx]);
         if (stringWid > labelWidth)
         {
            strLen = stringArr_[stringIdx].length();

            // estimate the number of characters that fit in the label
            // width, assuming an average character width
            int nbmaxLen = (int)(labelWidth / ((double)stringWid / (double)strLen));

            bCharIdx = 0; // where the line starts
            nbCharIdx = nbmaxLen - 1; // estimated end of the line, 0 based
            endCharIdx = nbmaxLen - 1; // candidate break position, 0 based
            // Each pass emits one wrapped piece starting at bCharIdx and moves bCharIdx past it.
            // The loop ends once bCharIdx reaches or passes strLen.
            while (bCharIdx < strLen)
            {
               // skip a leading space
               if (stringArr_[stringIdx].substring(bCharIdx, bCharIdx + 1).equals(" "))
               {
                  bCharIdx++;
                  nbCharIdx++;
                  endCharIdx++;
               }

               // search backwards for a break character
               foundWrapPos = false;
               // The search stops above bCharIdx, so a piece found here is never empty. The upper
               // bound keeps charAt inside the string after the start index has been shifted.
               while (!foundWrapPos && endCharIdx > bCharIdx && endCharIdx < strLen)
               {
                  delLoc = breakDelimiters.indexOf(stringArr_[stringIdx].charAt(endCharIdx));

                  // break character found
                  if (delLoc != -1)
                  {
                     foundWrapPos = true; 
                  }
                  else
                  {
                     endCharIdx--;
                  }
               }
               if (foundWrapPos)
               {
                  // a space at the break is not kept
                  if (stringArr_[stringIdx].substring(endCharIdx, endCharIdx + 1).equals(" "))
                  {
                     vecStrings.addElement(stringArr_[stringIdx].substring(bCharIdx, endCharIdx));
                  }
                  else
                  {
                     vecStrings.addElement(stringArr_[stringIdx].substring(bCharIdx, endCharIdx + 1));
                  }
                  bCharIdx = endCharIdx + 1;
               }
               else
               {
                  // no break character before the estimated end, search forwards
                  foundNoBreak = false;
                  // With no break character at or before the estimate, the piece runs to the next
                  // break after it. That piece is wider than the label; a word is never split
                  // inside.
                  endCharIdx = nbCharIdx + 1;
                  while (!foundNoBreak && endCharIdx < strLen)
                  {
                     delLoc = breakDelimiters.indexOf(stringArr_[stringIdx].charAt(endCharIdx));

                     // break character found
                     if (delLoc != -1)
                     {
                        foundNoBreak = true;
                     }
                     else
                     {
                        endCharIdx++;
                     }
                  }
                  // No break character remains, so the rest of the line becomes the last piece.
                  // bCharIdx then ends past strLen and ends the loop.
                  if (endCharIdx == strLen)
                  {
                     vecStrings.addElement(stringArr_[stringIdx].substring(bCharIdx, strLen));
                  }
                  else
                  {
                     // a space at the break is not kept
                     if (stringArr_[stringIdx].substring(endCharIdx, endCharIdx + 1).equals(" "))
                     {
                        vecStrings.addElement(stringArr_[stringIdx].substring(bCharIdx, endCharIdx));
                     }
                     else
                     {
                        vecStrings.addElement(stringArr_[stringIdx].substring(bCharIdx, endCharIdx + 1));
                     }
                  }
                  bCharIdx = endCharIdx + 1; // move start of next line to the character after the break
               }
               if (endCharIdx != strLen)
               {
                  // The remainder is compared by character count, not pixels. A remainder of at
                  // most nbmaxLen characters is emitted whole without another search.
                  if (bCharIdx + nbmaxLen >= strLen)
                  {
                     vecStrings.addElement(stringArr_[stringIdx].substring(bCharIdx, strLen));
                     bCharIdx = strLen;
                  }
                  else
                  {
                     nbCharIdx = bCharIdx + nbmaxLen - 1;
                     endCharIdx = nbCharIdx;
                  }
               }
            } // end while (subStart loop)
         } // end if break points needed
         else
         {
            // Lines that already fit are kept as they are, so wrapArr_ holds at least one entry
            // for every entry of stringArr_.
            vecStrings.addElement(stringArr_[stringIdx]);
         }
      } // for stringIndex loop

      // store the results
      wrapArr_ = new String[vecStrings.size()];
      vecStrings.copyInto(wrapArr_);

      // The size must be recomputed after wrapArr_ is replaced, because the wrapped size is taken
      // from wrapArr_.
      setPreferredSize();
      if (rasT1)
      {
         IhsRAS.methodExit(RASbuildWrapArray, rasT1Key);
      }
   }

   /**
    * changeFont resets the IhsLabelSymbol's font and calls setPreferredSize.
    * @param font       the font used to display the text
    */
   public final void changeFont( Font font)
   {
      boolean rasT1 = IhsRAS.traceOn(64, 256);
      long rasT1Key = 0;
      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASchangeFont, IhsRAS.toString(font));
      }

      setFont(font);
      setPreferredSize();

      if (rasT1)
      {
         IhsRAS.methodExit(RASchangeFont, rasT1Key);
      }
   }

   /**
    * expandedSize calculates the size needed to show all lines of the
    * label without truncation.
    * @return  the expanded size including the insets
    */
   public Dimension expandedSize()
   {
      boolean rasT1 = IhsRAS.traceOn(64, 256);
      long rasT1Key = 0;

      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASexpandedSize);
      }
      Dimension size = new Dimension();

      int cellHeight = getFontMetrics(getFont()).getHeight();
      int numLines = 1;
      if (stringArr_ != null)
      {
         if (truncateType_ == TRUNCATE_WRAP) {
            if (wrapArr_ != null)               
               numLines = Math.max(1, wrapArr_.length);
         }
         else {
            numLines = Math.max(1, stringArr_.length); 
         }
      }
      // At least one line is counted, so an empty label still has the height of one font line. For
      // wrapping, all wrapped lines count, not the "T150" limit.
      size.height = cellHeight * numLines;

      // just have width be the longest string
      int maxWid = 1;

      if (stringArr_ != null && stringArr_.length > 0)
      {
          if (truncateType_ != TRUNCATE_WRAP) {
              for (int lineIdx = 0; lineIdx < stringArr_.length; lineIdx++)
              {
          maxWid = Math.max(maxWid, getFontMetrics(getFont()).stringWidth(stringArr_[lineIdx]));
              }
          }
          else {
            if (wrapArr_ != null && (wrapArr_.length > 0)) {
                for (int lineIdx = 0; lineIdx < wrapArr_.length; lineIdx++)
                {
            maxWid = Math.max(maxWid, getFontMetrics(getFont()).stringWidth(wrapArr_[lineIdx]));
                }
            }
          }
      }
      size.width = maxWid;

      // add on the space used by the border
      Insets insets = this.getInsets();

      size.width = size.width + insets.right + insets.left;
      size.height = size.height + insets.top + insets.bottom;

      if (rasT1)
      {
         IhsRAS.methodExit(RASexpandedSize, rasT1Key, IhsRAS.toString(size));
      }

      return size;
   }

   /**
    * Provides the horizontal alignment of the IhsLabelSymbol.
    * @return  the integer alignment value
    */
   public final int getAlignment()
   {
      return Halignment_;
   }

   /**
    * Returns the center position of the IhsLabelSymbol in the view.
    * @return  the center position as an <code>{@link IhsPosition}</code>
    * @see IhsPosition
    */
   public IhsPosition getCenter()
   {
      boolean rasT1 = IhsRAS.traceOn(64, 256);
      long rasT1Key = 0;

      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASgetCenter);
      }
      IhsPosition center;
      // Integer halves. Example: width 85 at x 10 gives a center x of 52.
      center = new IhsPosition(width_ / 2 + x_, height_ / 2 + y_, 0);

      if (rasT1)
      {
         IhsRAS.methodExit(RASgetCenter, rasT1Key, IhsRAS.toString(center));
      }
      return center;
   }

   /**
    * Gets the IhsLabelSymbol current drag position.
    *
    * @return  the total drag offset of the IhsLabelSymbol
    */
   public final IhsPosition getDragPosition()
   {
      return new IhsPosition(dragTotalX_, dragTotalY_, 0);
   }

   /**
    * Returns the text shown in the flyover of the label.
    * @return  the flyover label
    */
   public String getFlyoverLabel()
   {
      return getFullLabelText();
   }

   /**
    * Returns a <code>java.lang.String</code> containing the full text in the 
    * IhsLabelSymbol, as specified to the constructor or the
    * {@link #setText(String) setText} method.
    *
    * @return  a String containing the full label
    */
   public final String getFullLabelText()
   {
      return fullLabel_;
   }

   /**
    * Provides the horizontal alignment of the IhsLabelSymbol.
    * @return  the integer horizontal alignment value
    */
   public final int getHAlignment()
   {
      return Halignment_;
   }

   /**
    * Returns the insets around the label text.
    * @return  <code>java.awt.Insets</code> with the vertical and horizontal padding
    */
   public final Insets getInsets()
   {
      Insets ins = new Insets(VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING);
      return ins;
   }

   /**
    * Returns the distance between the label and its attached resource in pixels.
    *
    * @return the distance between the resource icon and the label text.
    */
   public static final int getLabelSpace()
   {
      return labelSpace_;
   }

   /**
    * Returns the maximum width of the label in screen pixels. If the label
    * is attached to a symbol, the symbol's maximum label width is used.
    *
    * @return  the maximum label width in pixels
    */
   public final int getMaxWidth()
   {
      if (symbol_ != null)
      {
         // An attached symbol's width always wins, so setMaxWidth only matters for detached
         // labels.
         return symbol_.getMaxLabelWidth();
      }
      else
      {
         return maxWidth_;
      }
   }

   /**
    * Returns the <code>IhsADisplayableSymbol</code> that the IhsLabelSymbol
    * is associated with.
    *
    * @return  the symbol for the label
    */
   public final IhsADisplayableSymbol getSymbol()
   {
      return symbol_;
   }

   /**
    * Returns the full label text.
    *
    * @return  the full label text
    */
   public final String getText()
   {
      return getFullLabelText();
   }

   /**
    * Returns the truncate type for the label.
    *
    * @return  the truncate type for the label
    * @see #TRUNCATE_RIGHT
    * @see #TRUNCATE_LEFT
    * @see #TRUNCATE_NO
    * @see #TRUNCATE_MULTIPLE 
    * @see #TRUNCATE_WRAP
    */
   public final int getTruncateType()
   {
      return truncateType_;
   }

   /**
    * Provides the vertical alignment of the IhsLabelSymbol.
    * @return  the integer vertical alignment value
    */
   public final int getVAlignment()
   {
      return Valignment_;
   }

   /**
    * Returns whether the IhsLabelSymbol is expanded.
    *
    * @return <code>true</code>   if the label is expanded
    */
   public final boolean isExpanded()
   {
      return isExpanded_;
   }

   /**
    * Returns the flyover flag of the IhsLabelSymbol.
    *
    * @return <code>true</code>   if the flyover flag is set
    */
   public final boolean isFlyover()
   {
      return isFlyover_;
   }

   /**
    * Returns whether the IhsLabelSymbol is displaying a truncated label or
    * not.
    *
    * @return <code>true</code>   if the label is truncated
    */
   public final boolean isTruncated()
   {
      return isTruncated_;
   }

   /**
    * Returns a IhsPosition containing the upper-left corner coordinate of the 
    * IhsLabelSymbol in the view. When attached to a symbol, the label is
    * centered below it, taking drags and the label space into account.
    *
    * @return  the upper-left corner of the label as an IhsPosition
    */
   public IhsPosition myGetLocation()
   {

      boolean rasT1 = IhsRAS.traceOn(64, 256);
      long rasT1Key = 0;
      IhsPosition location = null;

      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASmyGetLocation);
      }

      if (symbol_ != null)
      {
         // The size is refreshed first because the x position centers on width_. This call also
         // updates isTruncated_.
         setPreferredSize(); // updates the height and width
         IhsPosition sPos = symbol_.getCenter();
         Dimension sSize = symbol_.getSize();
         // Example: symbol center (100, 50), symbol height 32, width_ 60, no drag and label space
         // 4 give (70, 70). The drag offset is added to the symbol-centered spot, so a dragged
         // label follows its symbol.
         location = new IhsPosition(sPos.x + dragTotalX_ - width_ / 2, sPos.y + dragTotalY_ + sSize.height / 2 + labelSpace_, 0);
      }
      else
      {
         location = super.myGetLocation();
      }

      if (rasT1)
      {
         IhsRAS.methodExit(RASmyGetLocation, rasT1Key, IhsRAS.toString(location));
      }
      return location;
   }

   /**
    * Draws the IhsLabelSymbol on its associated <code>java.awt.Graphics</code>
    * object.
    *
    * @param g  the Graphics object to draw the IhsLabelSymbol on
    */
   public void paint(Graphics g)
   {
      boolean rasT1 = IhsRAS.traceOn(64, 256);
      long rasT1Key = 0;

      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASpaint, IhsRAS.toString(g));
      }
      
      // reformat the label if we are doing wrapping and the font or label size has
      // changed since the last wrap.
      if ( truncateType_ == TRUNCATE_WRAP) {
        Font fontME = getFont();
        int mwidth = getMaxWidth();
        // wrapFont_ is null until the first build, and equals(null) is false, so that case also
        // rebuilds. Any change of font or maximum width re-wraps the text before drawing.
        if (  !fontME.equals(wrapFont_)  ||   mwidth != wrapMaxLabelWidth_) 
        {
          buildWrapArray(); // will also call setPreferredSize
        }
        // A rebuild can change width_. The label is centered again below its symbol so the new
        // width stays centered.
        IhsPosition loc = myGetLocation();      
        mySetLocation(loc.x, loc.y);
     }

      // Expanded labels and TRUNCATE_MULTIPLE labels draw every line. IhsFreeTextSymbol always
      // takes the normal path, even when expanded.
      if ((isExpanded_ || truncateType_ == TRUNCATE_MULTIPLE) && !(this instanceof IhsFreeTextSymbol))
      {
         paintExpanded(g);
      }
      else if (g != null && isDisplayable())
      {
         super.paint(g);
         int w = width_;
         int h = height_;

         Font savedFont = g.getFont();
         Font font = getFont();
         g.setFont(font);

         Insets innerp = getInsets();

         w = w - (innerp.left + innerp.right);
         h = h - (innerp.top + innerp.bottom);

         FontMetrics fm = getFontMetrics(font);
         int fontHeight = fm.getHeight();
         int fontAscent = fm.getAscent();
         // Outside the expanded path, only the first line of a multi-line label is drawn. Wrapped
         // labels are the exception.
         if (stringArr_ != null && stringArr_.length > 0)
         {
             if (truncateType_ == TRUNCATE_WRAP) {
                 // "T150": maximum number of wrapped lines shown
                 paintWrappedLines( g, Math.min( Integer.parseInt(topoSettings_.getProperty("T150")), 
                    wrapArr_.length));
             }
             else {
                // get the string width from string array
                int stringWidth = fm.stringWidth(stringArr_[0]);
    
                // number of characters in the string
                int actualCharsInMax = stringArr_[0].length();
                int actualCharsInLabel = stringArr_[0].length();
    
                int labelWidth = getMaxWidth();
    
                // estimate the number of characters that fit if the string
                // is wider than the label
                if (stringWidth >= labelWidth)
                {
                   // Estimated count of characters that fit. Example: a 120 px, 20 character
                   // string in a 60 px label gives 10. The >= also applies this when the string
                   // exactly fills the label.
                   actualCharsInMax = (int)((double)labelWidth / ((double)stringWidth / (double)actualCharsInMax));
                   stringWidth = labelWidth;
                }
    
                // default to left alignment
                // default starting point for X is just after the left insets
                int initX = x_ + innerp.left;
    
                // baseline of the text at the top of the view
                int initY = fontAscent + innerp.top + y_;
    
                // center align the string horizontally
                if (Halignment_ == ALIGN_CENTER)
                {
                   // This is integer division, so an odd spare pixel goes to the right side of the
                   // text.
                   initX += Math.round((w - stringWidth) / 2);
                }
                else
                {
                   // right align the string
                   if (Halignment_ == ALIGN_RIGHT)
                   {
                      initX += (w - stringWidth);
                   }
                }
    
                // vertically center align the string
                if (Valignment_ == ALIGN_CENTER)
                {
                   // With the height set by setPreferredSize, h equals fontHeight, so this offset
                   // is normally zero.
                   initY += Math.round((h - fontHeight) / 2);
                }
                else
                {
                   // bottom align the string vertically
                   if (Valignment_ == ALIGN_BOTTOM)
                   {
                      initY += (h - fontHeight);
                   }
                }
    
                // if the label string has more characters than fit in the
                // label, truncate it according to the truncate type
                if (actualCharsInLabel > actualCharsInMax)
                {
                   if (truncateType_ == TRUNCATE_RIGHT)
                   {
                      // The average-width estimate can still be too wide for narrow-then-wide
                      // text. It is trimmed by at most two characters.
                      if (fm.stringWidth(stringArr_[0].substring(0, actualCharsInMax)) > labelWidth)
                      {
                         actualCharsInMax--;
                         if (fm.stringWidth(stringArr_[0].substring(0, actualCharsInMax)) > labelWidth)
                         {
                            actualCharsInMax--;
                         }
                      }
    
                      // if possible try to paint 2 more characters of the label
                      // beyond the maximum label width
                      if ((actualCharsInLabel - actualCharsInMax >= 2) && (fm.stringWidth(stringArr_[0].substring(0, actualCharsInMax + 2)) <= width_
                         - innerp.right))
                      {
                         g.drawString(stringArr_[0].substring(0, actualCharsInMax + 2), initX + 0, initY);
                      }
                      else if ((fm.stringWidth(stringArr_[0].substring(0, actualCharsInMax + 1)) <= width_ - innerp.right))
                      {
                         g.drawString(stringArr_[0].substring(0, actualCharsInMax + 1), initX + 0, initY);
                      }
                      else
                      {
                         // draw all the characters that will fit in the view
                         g.drawString(stringArr_[0].substring(0, actualCharsInMax), initX, initY);
                      }
                   }
                   else if (truncateType_ == TRUNCATE_LEFT)
                   {
                      // if the truncated label is longer than the view
                      // then trim it back
                      if (fm.stringWidth(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax))) > labelWidth)
                      {
                         actualCharsInMax--;
                         if (fm.stringWidth(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax))) > labelWidth)
                         {
                            actualCharsInMax--;
                         }
                      }
                      // Left truncation keeps the tail of the string. It is drawn right-justified
                      // against the right inset, so the end of the label stays visible.
                      if ((actualCharsInLabel - actualCharsInMax >= 2)
                         && (fm.stringWidth(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax - 2))) <= width_ - innerp.left))
                      {
                         // Example: x_ 100, width_ 64, right inset 2 and a 58 px tail give a start
                         // x of 104.
                         int xRightView = x_ + width_ - innerp.right - fm.stringWidth(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax - 2)));
                         g.drawString(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax - 2)), xRightView, initY);
                      }
                      else if ((fm.stringWidth(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax - 1))) <= width_ - innerp.left))
                      {
                         int xRightView = x_ + width_ - innerp.right - fm.stringWidth(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax - 1)));
                         g.drawString(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax - 1)), xRightView, initY);
                      }
                      else
                      {
                         // draw all the characters that will fit in the view
                         // right justified
                         int xRightView = x_ + width_ - innerp.right - fm.stringWidth(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax)));
                         g.drawString(stringArr_[0].substring((actualCharsInLabel - actualCharsInMax)), xRightView, initY);
                      }
                   }
                   else if (truncateType_ == TRUNCATE_NO)
                   {
                      // draw the string left justified
                      int xLeftView = x_ + innerp.left;
                      g.drawString(stringArr_[0], xLeftView, initY);
                   }
                }
                else
                {
                   // the entire label will fit in the view
                   g.drawString(stringArr_[0], initX, initY);
                }
             } // if not wrapping label
         }
         g.setFont(savedFont);
      }
      if (rasT1)
      {
         IhsRAS.methodExit(RASpaint, rasT1Key);
      }
   }

   /**
    * Draws the expanded IhsLabelSymbol on its associated <code>java.awt.Graphics</code>
    * object.
    *
    * @param g  the Graphics object to draw the IhsLabelSymbol on
    */
   public void paintExpanded(Graphics g)
   {
      boolean rasT1 = IhsRAS.traceOn(64, 256);
      long rasT1Key = 0;

      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASpaintExpanded, IhsRAS.toString(g));
      }

      if (g != null && isDisplayable())
      {
         super.paint(g);
         int w = width_;
         int h = height_;

         Font savedFont = g.getFont();
         Font font = getFont();
         g.setFont(font);

         // get the font metrics
         FontMetrics fm = getFontMetrics(font);
         int fontHeight = fm.getHeight();
         int fontAscent = fm.getAscent();

         Insets innerp = getInsets();

         int stringNumber = 0;
         // stringArr_ is null only when the label text was null; the first line then counts as
         // empty.
         int stringWidth = (stringArr_ == null) ? 0 : fm.stringWidth(stringArr_[stringNumber]);

         // number of characters in the string
         int actualCharsInMax = (stringArr_ == null) ? 0 : stringArr_[stringNumber].length();
         // In this method the count only decides whether the first line was truncated. Equal
         // counts mean it was not.
         int actualCharsInLabel = (stringArr_ == null) ? 0 : stringArr_[stringNumber].length();

         int labelWidth = getMaxWidth();

         // estimate the number of characters that fit if the string
         // is wider than the label
         if (stringWidth >= labelWidth)
         {
            actualCharsInMax = (int)((double)labelWidth / ((double)stringWidth / (double)actualCharsInMax));
         }

         // TRUNCATE_MULTIPLE labels get no background fill. The other types fill with the "T137"
         // color, and new Integer throws NumberFormatException if that setting is not an integer.
         if (truncateType_ != IhsLabelSymbol.TRUNCATE_MULTIPLE)
         {
            // fill the background of the expanded label
            Color labelBackgroundColorBefore = g.getColor();

            // "T137": background color of an expanded truncated label
            Integer bkcolorInt = new Integer(topoSettings_.getProperty("T137"));            
            // Color(int) takes red, green and blue from bits 16-23, 8-15 and 0-7, with full alpha.
            Color bkcolor = new Color(bkcolorInt.intValue());
            g.setColor(bkcolor);
            if (truncateType_ == IhsLabelSymbol.TRUNCATE_WRAP) {
                g.fillRect(Math.round(getCenter().x - width_ / 2), y_, width_, h);
            }
            else if ((truncateType_ == IhsLabelSymbol.TRUNCATE_RIGHT) || (actualCharsInLabel == actualCharsInMax))
            {
                // h still includes the insets here, so the fill covers the padding. The inset
                // subtraction below must stay after the fills.
                g.fillRect(x_, y_, width_, h);
            }
            else if (truncateType_ == IhsLabelSymbol.TRUNCATE_LEFT)
            {
                // The fill starts left of x_ by the amount the full first line exceeds the label
                // width. Example: x_ 100, labelWidth 60 and a 90 px line start the fill at 70.
                int xLabelView = x_ + labelWidth - fm.stringWidth(stringArr_[stringNumber]);
                g.fillRect(xLabelView, y_, width_, h);
            }
            else if (truncateType_ == IhsLabelSymbol.TRUNCATE_NO)
            {
               g.fillRect(x_, y_, width_, h);
            }
            g.setColor(labelBackgroundColorBefore);
         }
         w = w - (innerp.left + innerp.right);
         h = h - (innerp.top + innerp.bottom);

         if (stringArr_ != null && stringArr_.length > 0)
         {
            Color labelForeColorBefore = g.getColor();

            // set the foreground of the expanded label
            if (!(this instanceof IhsFreeTextSymbol))
            {
               // "T136": foreground color of an expanded truncated label
               Integer fontColorAliasInt =
                  new Integer(topoSettings_.getProperty("T136"));
               Color fontColor = new Color(fontColorAliasInt.intValue());
               g.setColor(fontColor);
            }

            if (truncateType_ == IhsLabelSymbol.TRUNCATE_WRAP)
            {
                // All wrapped lines are drawn here, not the "T150" limit used when the label is
                // not expanded.
                paintWrappedLines(g, wrapArr_.length);  // paint all lines -- label is expanded
            }
            else {
               // total height of all lines
               int totalLines = stringArr_.length;
               // Height of the whole text block. Example: 3 lines at 15 px gives 45.
               int npsi = (totalLines) * fontHeight;
    
               int starX = x_ + innerp.left;
    
               // baseline of the text at the top of the view
               int starY = fontAscent + innerp.top + y_;
    
               // center align the lines vertically
               if (Valignment_ == ALIGN_CENTER)
               {
                  starY = starY + Math.round((h - npsi) / 2);
               }
               else
               {
                  // bottom align the lines
                  if (Valignment_ == ALIGN_BOTTOM)
                  {
                     starY = starY + (h - npsi);
                  }
               }
    
               for (int n = 0; n < stringArr_.length; n++)
               {
                  starX = x_ + innerp.left;
                  int swid = fm.stringWidth(stringArr_[n]);
    
                  // center align the string
                  if (Halignment_ == ALIGN_CENTER)
                  {
                     starX = starX + Math.round((w - swid) / 2);
                  }
                  else
                  {
                     if (Halignment_ == ALIGN_RIGHT)
                     {
                        starX = starX + (w - swid);
                     }
                  }
    
                  // Truncation is judged from the first line only. When it was not truncated,
                  // every line uses plain alignment, even for TRUNCATE_LEFT.
                  if (truncateType_ == IhsLabelSymbol.TRUNCATE_RIGHT || truncateType_ == IhsLabelSymbol.TRUNCATE_MULTIPLE
                     || actualCharsInLabel == actualCharsInMax)
                  {
                     g.drawString(stringArr_[n], starX, starY);
                  }
                  else
                  {
                     if (truncateType_ == IhsLabelSymbol.TRUNCATE_LEFT)
                     {
                        // Each line is shifted so its right edge lands labelWidth past the aligned
                        // start, matching the left-shifted background fill.
                        int xRightView = starX + labelWidth - fm.stringWidth(stringArr_[n]);
                        g.drawString(stringArr_[n], xRightView, starY);
                     }
                     else
                     {
                        if (truncateType_ == IhsLabelSymbol.TRUNCATE_NO)
                        {
                           g.drawString(stringArr_[n], starX, starY);
                        }
                     }
                  }
                  // Lines are stacked at fixed font height. The baseline for line n is fontHeight
                  // * n below the first.
                  starY = starY + fontHeight;
               }
            } // if paint expanded label as regular label, not wrapped strings

            g.setColor(labelForeColorBefore);
         }
         g.setFont(savedFont);
      } // if icon is Displayable
      
      if (rasT1)
      {
         IhsRAS.methodExit(RASpaintExpanded, rasT1Key);
      }
   }

   /**
    * Paints the first <code>numLines</code> strings of wrapArr_, one per line,
    * using the horizontal alignment of the label.
    */
   private void paintWrappedLines(Graphics g, int numLines)
   {
      // Precondition: numLines must not exceed wrapArr_.length; both callers pass at most that.
      // Vertical alignment is not applied: lines always start at the top inset.
      boolean rasT1 = IhsRAS.traceOn(64, 4);

      if (rasT1)
      {
         IhsRAS.methodEntry(RASpaintWrappedLines, IhsRAS.toString(numLines));
      }
      FontMetrics fm = getFontMetrics(getFont());
      int lineHeight = fm.getHeight();
      Insets insi = getInsets();

      int baseLineY = fm.getAscent() + insi.top + y_; 

      // width of the widest line, used for right alignment
      int maxLineWidth = 0;
      for (int n = 0; n < numLines; n++)
      {
         maxLineWidth = Math.max(maxLineWidth, fm.stringWidth(wrapArr_[n]));
      }

      for (int n = 0; n < numLines; n++)
      {
         int starX = insi.left + x_;
         if (Halignment_ == ALIGN_CENTER)
         {
            // Centered lines are each centered on the label center, so lines of different width
            // stay symmetric.
            starX = Math.round(getCenter().x - fm.stringWidth(wrapArr_[n]) / 2);
         }
         else if (Halignment_ == ALIGN_RIGHT)
         {
            // Right alignment is relative to the widest drawn line, measured from the left inset.
            starX += maxLineWidth - fm.stringWidth(wrapArr_[n]);
         }
         g.drawString(wrapArr_[n], starX, baseLineY);
         
         // bump the y value to move down to the next line
         baseLineY = baseLineY + lineHeight;
      } // loop for n lines to draw
   } // end of paintWrappedLines method

   /**
    * Method parseLabelText processes the text through the view label plug-in
    * and parses it into a string array according to newline (\n) delimiters.
    *
    * @param text  the text to parse into an internal string array
    */

   private void parseLabelText( String text)
   {
      boolean rasT1 = IhsRAS.traceOn(64, 4);
      long rasT1Key = 0;
      
      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASparseLabelText, IhsRAS.toString(text));
      }

      stringArr_ = null;
      inString_ = null;
      // fullLabel_ keeps the text as given, before the plug-in processing and the split. The
      // flyover and getText return it.
      fullLabel_ = text;

      if (text != null)
      {
      	// The processed text, not the raw text, is split and drawn.
      	inString_ = IhsViewLabelPlugIn.getSingleton().processViewLabel(text);

         // search for newlines in the string to know if multiple rows will
         // need to be drawn
         if (inString_.indexOf("\n") == -1)
         {
            stringArr_ = new String[1];
            stringArr_[0] = inString_;
         }
         else
         {
            int endStringIdx;
            String origString = new String(inString_);

            Vector vecStrings = new Vector();
            // use newline as the delimiter
            while ((endStringIdx = origString.indexOf("\n")) != -1)
            {
               int startStringIdx = 0;
               int origStringLen = origString.length();
               String subString;
               if (endStringIdx == 0)
               {
                  subString = new String();
               }
               else
               {
                  subString = origString.substring(startStringIdx, endStringIdx);
               }

               // handle the case of no text after the newline
               if (origStringLen == endStringIdx + 1)
               {
                  origString = new String();
               }
               else
               {
                  origString = origString.substring(endStringIdx + 1);
               }
               
               vecStrings.addElement(subString);
            } // loop for number of parsed strings
            // The text after the last newline is always added, even when empty.
            vecStrings.addElement(origString);

            // store the results
            stringArr_ = new String[vecStrings.size()];
            vecStrings.copyInto(stringArr_);
         } // found newlines, parsed the label
      } // text not null
      
      if (rasT1)
      {
         IhsRAS.methodExit(RASparseLabelText, rasT1Key);
      }
   } // end of label parsing for the string

   /**
    * Sets the horizontal alignment of the IhsLabelSymbol. 
    * @param alignment  horizontal alignment value
    */
   public final void setAlignment(int alignment)
   {
      Halignment_ = alignment;
      setPreferredSize();
   }

   /**
    * Sets the horizontal and vertical alignment of the IhsLabelSymbol. 
    * 
    * @param horizontal horizontal alignment value
    * @param vertical vertical alignment value
    */
   public final void setAlignment(int horizontal, int vertical)
   {
      Halignment_ = horizontal;
      Valignment_ = vertical;
      setPreferredSize();
   }

   /**
    * Sets the current drag position in the view for the IhsLabelSymbol.
    *
    * @param position  current drag offset of the IhsLabelSymbol
    */
   public final void setDragPosition(IhsPosition position)
   {
      IhsAssert.notNull(position);
      // Replaces the drag totals outright, unlike adjustDragDistance, which adds to them.
      dragTotalX_ = position.x;
      dragTotalY_ = position.y;
   }

   /**
    * Sets whether the IhsLabelSymbol is expanded, showing all of its text.
    *
    * @param expanded  a boolean indicating if the IhsLabelSymbol is expanded
    *                  (<code>true</code>) or not (<code>false</code>)
    */
   public final void setExpanded(boolean expanded)
   {
        isExpanded_ = expanded;
        setPreferredSize();        
   }

   /**
    * Sets the flyover flag of the IhsLabelSymbol.
    * @param isfly the flyover flag
    */
   public final void setFlyover(boolean isfly)
   {
      isFlyover_ = isfly;
   }

   /**
    * Sends the flyoverMode request to the IhsLabelSymbol's associated symbol
    * and sets the flyover flag of the label.
    * 
    * @param flyoverModeEnabled the new flyover mode
    * @return  the result of the associated symbol's setFlyoverMode, or
    *          <code>false</code> if it was not called
    */
   public boolean setFlyoverMode(boolean flyoverModeEnabled)
   {
      boolean flyoverModeChanged = false;

      // if there is a symbol, then change its flyover mode to match
      if (isDisplayable() && (symbol_ != null))
      {
         flyoverModeChanged = symbol_.setFlyoverMode(flyoverModeEnabled);
      }

      isFlyover_ = flyoverModeEnabled;

      return flyoverModeChanged;
   }

   /**
    * Sets the distance between the label and its attached resource in pixels
    * for all IhsLabelSymbols.
    *
    * @param distanceInPixels  new distance to specify in pixels
    */
   public static final void setLabelSpace(int distanceInPixels)
   {
      // Shared by all labels and stored as given. Existing labels use the new value the next time
      // myGetLocation runs.
      labelSpace_ = distanceInPixels;
   }

   /**
    * Sets the maximum width in pixels of the label. It is used only when
    * the label is not attached to a symbol.
    *
    * @param wid  the maximum width in pixels of the label
    */
   public final void setMaxWidth(int wid)
   {
      maxWidth_ = wid;
      setPreferredSize();
   }

   /**
    * Sets the size of the label. If the label is expanded or not attached
    * to a symbol, the size is the expanded size; otherwise it is the size
    * of the first line limited to the maximum width (unless not truncating),
    * or of the shown wrapped lines.
    */
   public void setPreferredSize()
   {
      boolean rasT1 = IhsRAS.traceOn(64, 256);
      long rasT1Key = 0;
      int wid;
      int ht;

      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASsetPreferredSize);
      }

      // stringArr_ is null only for null text; the size is then 1 by 1. The constructors also
      // reach this through setAlignment before the text is parsed.
      if (stringArr_ == null)
      {
         ht = 1;
         wid = 1;
      }
      else if (symbol_ != null && !isExpanded_)
      {
         FontMetrics fm = getFontMetrics(getFont());
         int fontHeight = fm.getHeight();

         Insets innerp = getInsets();
         int nt; // number of wrapped lines shown

         boolean wrapping = false;
         // Wrapped sizing needs wrapArr_ to exist. Until it is built, the first-line rule below is
         // used.
         if (symbol_ != null && wrapArr_ != null && truncateType_ == TRUNCATE_WRAP) {
           wrapping = true;
         }
         
         // if drawing a wrapped label
         if ( wrapping ) 
         {
            // "T150": maximum number of wrapped lines shown
            nt = Math.min( Integer.parseInt(topoSettings_.getProperty("T150")), wrapArr_.length);
            // Example: with "T150" at 2, five wrapped lines and a 15 px font, the height is 30
            // before insets.
            ht = fontHeight * nt;
            int strWid;
            wid = 1;
            for (int wl = 0; wl < nt; wl++)
            {
               strWid = fm.stringWidth(wrapArr_[wl]);
               if (strWid > wid)
                  wid = strWid;
            } 
         }
         else
         {
            // for non wrapping labels, use the first line
            int stringWidth = fm.stringWidth(stringArr_[0]);

            int labelWidth = getMaxWidth();

            // Example: a 90 px first line with a 60 px limit gives a width of 64 after padding, or
            // 94 for TRUNCATE_NO. A line exactly at the limit also counts as truncated.
            if (stringWidth >= labelWidth)
            {
               // if truncated, set the width to labelWidth unless not truncating
               if (truncateType_ != IhsLabelSymbol.TRUNCATE_NO)
               {
                  stringWidth = labelWidth;
               }
               // isTruncated_ is only updated in this branch. Expanded, detached and wrapped
               // labels keep the last value set here.
               isTruncated_ = true;
            }
            else
            {
               isTruncated_ = false;
            }
            
            ht = fontHeight;
            wid = stringWidth;
            
         } // not wrapped box
          
         // add the insets
         wid = wid + (innerp.left + innerp.right);
         ht = ht + (innerp.top + innerp.bottom);
      }
      else
      {
         // use expandedSize() to determine preferred size
         Dimension expDim = expandedSize();
         wid = expDim.width;
         ht = expDim.height;
      }

      // set the size of the view rectangle to the computed size
      width_ = wid;
      height_ = ht;

      if (rasT1)
      {
         IhsRAS.methodExit(RASsetPreferredSize, rasT1Key);
      }
      return;
   }

   /**
    * Sets the <code>IhsADisplayableSymbol</code> that the IhsLabelSymbol is 
    * associated with and, if not null, moves the label below it.
    *
    * @param symbol    the symbol for the label
    */
   public final void setSymbol(IhsADisplayableSymbol symbol)
   {
      symbol_ = symbol;

      if (symbol_ != null)
      {
         // Attaching repositions the label at once. Passing null keeps the current location.
         IhsPosition loc = myGetLocation();
         mySetLocation(loc.x, loc.y);
      }
   }

   /**
    * Sets the text of the label.
    *
    * @param text  the text to use for the label
    */
   public void setText( String text)
   {
      // Null text is accepted here and leaves stringArr_ null, unlike the constructors, which
      // assert a name.
      parseLabelText(text);
      
      if (truncateType_ == IhsLabelSymbol.TRUNCATE_WRAP) {
          buildWrapArray();  // will also call setPreferredSize()
      }
      setPreferredSize();

      if (IhsRAS.traceOn(64, 2))
      {
         IhsRAS.methodEntryExit(RASsetText, IhsRAS.toString(text));
      }
   }

   /**
    * Sets the truncate type for the label.
    * @param value  the truncate type
    */
   public final void setTruncateType( int value)
   {
      truncateType_ = value;
      // buildWrapArray ends by sizing the label, so only the other types need the explicit call.
      if (truncateType_ == IhsLabelSymbol.TRUNCATE_WRAP) {
          buildWrapArray();  // will also call setPreferredSize()
      }
      else {
        setPreferredSize();
      }      
   }

   /**
    * showBorder draws a rectangle around the IhsLabelSymbol, taking the
    * truncate type into account.
    *
    * @param g    the Graphics object to draw the border.
    */

   public void showBorder(Graphics g)
   {

      boolean rasT1 = IhsRAS.traceOn(512, 2);
      long rasT1Key = 0;

      if (rasT1)
      {
         rasT1Key = IhsRAS.methodEntry(RASshowBorder, IhsRAS.toString(g));
      }
      
      // Right-truncated and multiple labels use the plain border. The other types grow it by the
      // border thickness on every side; example: thickness 2 turns (x, y, w, h) into (x-2, y-2,
      // w+4, h+4).
      if ((truncateType_ == TRUNCATE_RIGHT) || (truncateType_ == TRUNCATE_MULTIPLE) )
      {
         super.showBorder(g);
      }
      else
      {
         int xPos = x_;
         int yPos = y_;
         int wid = width_;
         int hgt = height_;

         // grow the border rectangle by the border thickness
         int topoBorderThick = getBorderThickness();
         xPos = xPos - topoBorderThick;
         yPos = yPos - topoBorderThick;
         wid = wid + topoBorderThick * 2;
         hgt = hgt + topoBorderThick * 2;
         FontMetrics fm = getFontMetrics(getFont());

         if (truncateType_ == IhsLabelSymbol.TRUNCATE_LEFT)
         {
            if (!isExpanded_)
            {
               super.showBorder(g);
            }
            else
            {
               if (g != null)
               {
                  int stringWidth = fm.stringWidth(stringArr_[0]);

                  // number of characters in the string
                  int actualCharsInMax = stringArr_[0].length();
                  int actualCharsInLabel = stringArr_[0].length();

                  int labelWidth = getMaxWidth();

                  // estimate the number of characters that fit if the string
                  // is wider than the label
                  if (stringWidth >= labelWidth)
                  {
                     actualCharsInMax = (int)((double)labelWidth / ((double)stringWidth / (double)actualCharsInMax));
                  }

                  // the expanded left truncated label is shifted left,
                  // as in paintExpanded
                  if (actualCharsInLabel > actualCharsInMax)
                  {
                     int xRightView = xPos + labelWidth - fm.stringWidth(stringArr_[0]);
                     xPos = xRightView;
                  }
                  // The border uses the current Graphics color.
                  IhsSelectDragCanvas.paintBorder(g , g.getColor(), topoBorderThick, xPos, yPos, wid, hgt);
               }
            } // if expanded
         }
         else
         {
            // the same for expand and not expand
            if (truncateType_ == IhsLabelSymbol.TRUNCATE_NO)
            {
               if (g != null)
               {
                  int stringWidth = fm.stringWidth(stringArr_[0]);
                  int fullStringWidth = stringWidth;

                  // Example: thickness 2 and a 90 px line wider than the maximum give a border
                  // width of 98.
                  if (fullStringWidth > getMaxWidth())
                  {
                     wid = fullStringWidth + topoBorderThick * 4;
                  }
                  IhsSelectDragCanvas.paintBorder(g , g.getColor(), topoBorderThick, xPos, yPos, wid, hgt);
               }
            }
            else
            {
               if (truncateType_ == IhsLabelSymbol.TRUNCATE_WRAP) {
                  if (g != null)
                  {
                     // wrapped labels are centered on the label center
                     xPos = Math.round(getCenter().x - width_ / 2 - topoBorderThick);
                     Insets ins = getInsets();
                     IhsSelectDragCanvas.paintBorder(g , g.getColor(), topoBorderThick, xPos, yPos, wid, hgt);
                  }
               }
            } // not TRUNCATE_NO
         } // not TRUNCATE_LEFT
      }
      
      if (rasT1)
      {
         IhsRAS.methodExit(RASshowBorder, rasT1Key);
      }
   }
}
