package com.syrerio.ihs.reuse.gui;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

/**
 * IhsLabelCanvas renders multiple lines of text with justification, using a canvas to render the text.
 * Requirements:
 * <ul>
 * <li> To define the input text in a single string by separating lines with the Unix newline '\n' character.
 * <li> To display multiline text as a component without scroll bars.
 * <li> To left, right, or center justify all the text within an instance.
 * <li> To draw the text with a horizontal extent equal to the widest string in the instance.
 * </ul>
 */
public class IhsLabelCanvas extends Canvas
{
   private static final String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /** Alignment values (int). */
   public static final int Left = 0;
   /** Alignment values (int). */
   public static final int Center = 1;
   /** Alignment values (int). */
   public static final int Right = 2;
   /** Alignment values (int). */
   public static final int Top = 3;
   /** Alignment values (int). */
   public static final int Bottom = 4;
   
   /**
    * The text as given, while stringArr holds it split at each '\n'. The two fields are null
    * together.
    */
   private String inString = null;

   /**
    * Never empty when non-null, because parsing always adds at least one element: "" gives one
    * empty line, and "a\n" gives ["a", ""].
    */
   private String[] stringArr = null;
   /**
    * Alignment values are not checked. For horizontal alignment, anything other than Center or
    * Right draws as Left; for vertical, anything other than Center or Bottom draws as Top.
    */
   private int Halignment = Center;
   private int Valignment = Center;

   /**
    * Pixels on each side, applied through getInsets to both the preferred size and painting.
    */
   private int hpad = 3;
   private int vpad = 3;

   /**
    * Constructor.
    * Create an instance with the default alignment (IhsLabelCanvas.Center) and
    * no text.
    */
   public IhsLabelCanvas()
   {
   }

   /**
    * Constructor.
    * Create an instance with the default alignment (IhsLabelCanvas.Center) and
    * the input text being the string passed in. If the input string contains
    * an embedded newline character, then the drawing and layout will be done on
    * a multi-line basis.
    * @param s the input string 
    */
   public IhsLabelCanvas(String s)
   {
      parseLabelText(s);
   }

   /**
    * Constructor. Create an instance with the specified alignment and
    * the input text being the string passed in. If the input string contains
    * an embedded newline character, then the drawing and layout will be done on
    * a multi-line basis.
    * @param s the input string 
    */
   public IhsLabelCanvas(String s, int alignment)
   {
      parseLabelText(s);
      Halignment = alignment;
   }

   /**
    * Constructor. Create an instance with the specified horizontal and vertical
    * alignment and the input text being the string passed in.
    * @param s the input string 
    */
   public IhsLabelCanvas(String s, int alignment, int vAlignment)
   {
      parseLabelText(s);
      Halignment = alignment;
      Valignment = vAlignment;
   }

   /**
    *  drawString general routine to draw a string at a specified x,y coordinate pair.
    */
   public void drawString(Graphics g, String s, int x, int y)
   {
      // Every line is drawn through this method, so a subclass can override it to change how text
      // is rendered.
      g.drawString(s, x, y);
   }

   /**
    * Get the alignment of the IhsLabelCanvas as Left, Center, or Right.
    * @return the int value of Horizontal alignment.
    */
   public int getAlignment()
   {
      // Returns the same value as getHAlignment.
      return Halignment;
   }

   /**
    * Get the Horizontal alignment of the IhsLabelCanvas as Left, Center, or Right.
    * @return the int value of Horizontal alignment.
    */
   public int getHAlignment()
   {
      return Halignment;
   }

   /**
    * Get the horizontal pad value.
    * @return horizontal pad value in pixels.
    */
   public final int getHorizontalPad()
   {
      return hpad;
   }

   /**
    * Get the Insets (border widths) of this canvas. These are the vertical and horizontal values
    * returned by getVerticalPad() and getHorizontalPad(), respectively.
    * @return Insets the insets metric for this component.
    */
   public synchronized Insets getInsets()
   {
      // A new Insets object is built on every call from the pads, so a caller may modify it
      // without affecting the canvas.
      return new Insets(vpad, hpad, vpad, hpad);
   }

   /**
    * Get the minimum size of the IhsLabelCanvas.
    * @return Dimension of the minimum size of the IhsLabelCanvas.
    */
   public Dimension getMinimumSize()
   {
      // Minimum size equals preferred size, so layouts never shrink the label below its text.
      return getPreferredSize();
   }

   /**
    * Get the preferred size of the IhsLabelCanvas.
    * @return Dimension of the preferred size of the IhsLabelCanvas.
    */
   public synchronized Dimension getPreferredSize()
   {
      // Synchronized so stringArr cannot be replaced while the text is being measured.
      Dimension preferredSize = new Dimension();
      FontMetrics fm = getFontMetrics(getFont());
      int fm_height = fm.getHeight();

      // A null or empty label still reserves one line of height, so it keeps its row in a layout.
      int nLines = 1;
      if(stringArr != null)
         nLines = Math.max(1, stringArr.length);

      // For example, three lines in a 15-pixel font give 45, and the default 3-pixel pads above
      // and below make 51.
      preferredSize.height += (fm_height * nLines);

      if (stringArr != null)
      {
         if (stringArr.length > 0)
         {
            // find the longest string
            int maxwidth = 0;
            for(int i=0;i<stringArr.length;i++)
            {
               int rowwidth = fm.stringWidth(stringArr[i]);
               if (maxwidth < rowwidth)
                  maxwidth = rowwidth;
            }

            // Width is that of the widest line. Lines of 40 and 65 pixels give 65, plus 3 on each
            // side with the default pad, for 71.
            preferredSize.width += maxwidth;
         }
      }

      Insets insets = getInsets();
      preferredSize.width += insets.left  + insets.right;
      preferredSize.height +=  insets.top +  insets.bottom;

      return preferredSize;
   }
   
   /**
    * Get the input text.
    */
   public String getText()
   {
      return inString;
   }

   /**
    * Get the Vertical alignment of the IhsLabelCanvas as Top, Center, or Bottom.
    * @return the int value of Vertical alignment.
    */
   public int getVAlignment()
   {
      return Valignment;
   }

   /**
    * Get the vertical pad of this IhsLabelCanvas.
    * @return the vertical padding in pixels.
    */
   public final int getVerticalPad()
   {
      return vpad;
   }

   /**
    * Paint the contents of this IhsLabelCanvas.
    * <P>
    * @param g the graphics object to draw with.
    */
   public void paint(Graphics g)
   {
      // Takes the AWT tree lock before this object's lock, the same order as layout code that
      // holds the tree lock and calls the synchronized getPreferredSize.
      synchronized(getTreeLock())
      {
         synchronized(this)
         {
            //
            // do nothing up front if null string
            //
            if (stringArr == null || stringArr.length <= 0)
               return;

            // theSize is reduced below to the area inside the insets; orig_width and orig_height
            // keep the full size.
            Dimension theSize       = size();
            FontMetrics fm          = getFontMetrics(getFont());
            int      fm_height      = fm.getHeight(); 
            // y is a baseline, so the first line's baseline sits one font ascent below the top
            // inset.
            int      fm_baseline    = fm.getAscent();
            Insets   insets         = getInsets(); 
            int      orig_width     = theSize.width;
            int      orig_height    = theSize.height;
         
            theSize.width -= (insets.left + insets.right);
            theSize.height -= (insets.top + insets.bottom); 

            int totalStringHeight = stringArr.length * fm_height;

            // the y offset we start with is the inset
            int y   = fm_baseline + insets.top;
            
            // Vertical centering: a 50-pixel interior holding two 15-pixel lines starts the text
            // 10 pixels lower. If the text is taller than the interior, the offset goes negative.
            if (Valignment == IhsLabelCanvas.Center)
               y += Math.round((theSize.height - totalStringHeight) / 2);
            else if (Valignment == IhsLabelCanvas.Bottom)
                   y += (theSize.height - totalStringHeight);
         
            int x = 0; 

            for (int i = 0; i < stringArr.length; i++)
            {
                  // x is reset for each line, so every line is aligned by its own width.
                  x = insets.left;  // start with the margin

                  int rowwidth = fm.stringWidth(stringArr[i]);
                  // Centering: with a 100-pixel interior and a 60-pixel line, x = 3 + 20 = 23
                  // using the default pad.
                  if (Halignment == IhsLabelCanvas.Center)
                     x += Math.round((theSize.width - rowwidth) / 2);
                  else if (Halignment == IhsLabelCanvas.Right)
                         x += (theSize.width - rowwidth);
         
                  drawString(g, stringArr[i], x, y);
                  y += fm_height;
            }
         }
      }
   }

   /**
    * Parse the inputstring into an array of strings
    */
   private void parseLabelText(String inputString)
   {
      // Splits at every '\n' and keeps empty segments, so "a\n\nb" gives ["a", "", "b"]. Any other
      // characters, such as '\r', stay in the text.
      int newlineinx = 0;
      String tmpstr; 
      String sbuf = null;
      Vector tmpvec = null;

      //
      // if it is not null
      //
      if (inputString != null)
      {
         // take a snapshot of this so it can be changed in the loop, dumb but easy
         sbuf = inputString;
         tmpvec = new Vector(10);
      
         // read in each element that is separated by a '\n'
         while((newlineinx = sbuf.indexOf ("\n")) != -1)
         {  
            int cursbuflen = sbuf.length();
               
            // is there nothing in front of the indicator?
            if (newlineinx == 0)
               tmpstr = new String();
            else
                // get this chunk
               tmpstr = sbuf.substring(0, newlineinx);
               
            // A trailing newline leaves an empty remainder, which the line after the loop still
            // adds as a final empty line.
            if (cursbuflen == (newlineinx + 1))
               // no string beyond it
               sbuf = new String();
            else
               // get the rest 
               sbuf = sbuf.substring(newlineinx + 1);
               
            // add this to the string elements
            tmpvec.addElement(tmpstr);
         }
         
         // Always adds the text after the last newline, or the whole string if it has none.
         tmpvec.addElement(sbuf);
      }

      // no threads can display this while these are set 
      synchronized(this)
      {
         // set the full text
         inString = inputString;
         
         // The split runs outside this lock, and tmpvec exists only for non-null input, hence the
         // separate null branch.
         if (inputString == null)
            stringArr = null;
          else
          {
             stringArr = new String[tmpvec.size()];
             tmpvec.copyInto(stringArr);
          }
      }
   }

   /**
    * Set the horizontal alignment of the IhsLabelCanvas.
    * @param alignfreetype the alignment of the component: IhsLabelCanvas.Left, IhsLabelCanvas.Center, or
    * IhsLabelCanvas.Right.
    */
   public synchronized void setAlignment(int alignfreetype)
   {
      // Neither alignment setter requests a repaint; the change shows at the next paint.
      Halignment = alignfreetype;
   }

   /**
    * setAlignment set the alignment of the IhsLabelCanvas, vertical and horizontal.
    * @param Horiz Horizontal alignment value: IhsLabelCanvas.Left, IhsLabelCanvas.Center, or
    * IhsLabelCanvas.Right.
    *@param Vert vertical alignment value: IhsLabelCanvas.Top, IhsLabelCanvas.Center, or
    * IhsLabelCanvas.Bottom.
    */
   public synchronized void setAlignment(int Horiz, int Vert)
   {
      Halignment = Horiz;
      Valignment = Vert;
   }

   /**
    * Set the horizontal padding value.
    */
   public final synchronized void setHorizontalPad(int newval)
   {
      // Affects the next getPreferredSize and paint; neither pad setter invalidates or repaints.
      hpad = newval;
   }

   /**
    * Set the text string for the IhsLabelCanvas. If the input string is null, then that instance will
    * have a null string representation and a null array of canonical line strings. The
    * aligment and line padding values will remain the same.
    * @param inputString the new string to be used and parsed in the instance.
    */
   public void setText(String inputString)
   {
      // New text is not followed by an invalidate or repaint, so layout and display change only
      // when the caller triggers them.
      parseLabelText(inputString);
   }

   /**
    * Set the vertical padding value.
    */
   public final synchronized void setVerticalPad(int newval)
   {
      vpad = newval;
   }
}
