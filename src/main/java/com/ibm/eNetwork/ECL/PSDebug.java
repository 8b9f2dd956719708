/*
 * Shows one plane of a session's presentation space as a text dump in an AWT window and keeps it
 * current. The constructor builds the window, registers itself as a PS listener and draws the
 * plane chosen by index. The radio buttons in action change index and redraw, and PSNotifyEvent
 * redraws when the host reports an update. refreshScreen fetches the plane into the shared screen
 * buffer and writes one numbered, bracketed line per row through println, which bounds the text
 * area either by trimming old text or by freezing the log. Stop and error notifications null ps
 * and set done, after which refreshes return at once and closing the window skips unregistering.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * Debug window that shows the planes of a presentation space.
 */
public class PSDebug extends Frame implements ECLPSListener
{
   static final String copyright = 
	"Licensed Materials - Property of Acme\n" +
        "5648-D70\n" +
        "(C)Copyright Acme Corp. 1996, 2000 All Rights Reserved\n" +      
        "US Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Acme Corp.\n\n";

   /**
    * Plane selectors held in index and matched by the radio buttons; HEX fetches the same plane as
    * TEXT and differs only in being rendered as two hex digits per cell.
    */
   public static final int TEXT = 1;
   public static final int COLOR = 2;
   public static final int FIELD = 3;
   public static final int XFIELD = 4;
   public static final int DBCS = 5;
   public static final int GRID = 6;
   public static final int UPDATE = 7;
   public static final int HEX = 8;
   public static final int NLS = 9;
   public static final int HOST = 10;

   /**
    * wrapLog trims old text once the area passes maxSize; otherwise println sets logFull and drops
    * all further lines until logFull is reset.
    */
   private boolean wrapLog = true;
   private boolean logFull = false;
   private boolean initialized = false;
   private boolean done = false;
   /**
    * Static, so these limits apply to every debug window: past 25000 characters, wrap mode cuts
    * the first 2500.
    */
   private static int maxSize = 25000;
   private static int trimValue = 2500;
   private int txtlen;
   private int index;
   private int columns;
   private int rows;
   private int size;
   private char[] screen;
   /**
    * Count returned by the last successful GetScreen; zero makes refreshScreen print two dots per
    * cell.
    */
   private int copied;
   private ECLSession session;
   private ECLPS ps;
   private ECLFieldList fieldList;
   
   private Panel butnPanel;
   private Panel selPanel;
   private Panel topPanel;
   private Panel controlPanel;
   private Panel midPanel;
   private Checkbox text;
   private Checkbox hex;
   private Checkbox nls;
   private Checkbox color;
   private Checkbox field;
   private Checkbox xfield;
   private Checkbox dbcs;
   private Checkbox grid;
   private Checkbox update;
   private Checkbox host;
   private Checkbox logkeep; 
   private Checkbox logwrap;
   private CheckboxGroup planeControl;
   private CheckboxGroup logControl;
   private Label cbText;
   private TextArea msgArea;
   private Button exit;
   private Button refresh;
   private Button clear;

   public PSDebug (ECLSession session, int index)
   {
      this.session = session;
      this.index = index;

      // The geometry is read once here, and the buffer and the row loop in refreshScreen rely on
      // it for the window's lifetime.
      ps = this.session.GetPS();
      columns = ps.GetSizeCols();
      rows = ps.GetSizeRows();
      size = rows * columns;
      // One slot more than the cell count, so a 24x80 screen gets 1921 chars; the whole array
      // length is passed to GetScreen as the buffer size.
      screen = new char [size + 1];
      txtlen = 0;
 
      // Create the frame.
      setTitle ("Presentation Space Debugger");
      topPanel = new Panel();
      topPanel.setLayout ( new BorderLayout() );
      selPanel = new Panel();
      planeControl = new CheckboxGroup();
      // The checkbox matching the starting index is preselected, so the radio state agrees with
      // the first drawing.
      text = new Checkbox ("Ascii", planeControl, this.index == TEXT);
      hex = new Checkbox ("Hex", planeControl, this.index == HEX);
      color = new Checkbox ("Color", planeControl, this.index == COLOR);
      field = new Checkbox ("Field", planeControl, this.index == FIELD);
      xfield = new Checkbox ("Exfield", planeControl, this.index == XFIELD);
      dbcs = new Checkbox ("DBCS", planeControl, this.index == DBCS);
      grid = new Checkbox ("Grid", planeControl, this.index == GRID);
      host = new Checkbox ("Host", planeControl, this.index == HOST);
      controlPanel = new Panel();
      logControl = new CheckboxGroup();
      midPanel = new Panel();
      midPanel.setLayout ( new BorderLayout() );
      
      selPanel.add (text);
      selPanel.add (hex);
      selPanel.add (color);
      selPanel.add (field);
      selPanel.add (xfield);
      selPanel.add (dbcs);
      selPanel.add (grid);
      selPanel.add (host);
      midPanel.add ("North", selPanel);
      cbText = new Label ("Select the plane to be displayed", Label.CENTER);
      topPanel.add ("North", cbText );
      topPanel.add ("South", midPanel);

      // Add button panel.
      butnPanel = new Panel();
      butnPanel.setLayout ( new FlowLayout(FlowLayout.LEFT) );
      refresh = new Button("Refresh");
      butnPanel.add (refresh);
      exit = new Button ("Exit");
      butnPanel.add (exit);

      // Add text area.
      msgArea = new TextArea (24, 80);

      // Set the default font and colors
      setFont(new Font("Courier",Font.BOLD,12));
      setForeground(Color.black);
      setBackground(Color.white);
      setLayout(new BorderLayout());
      add ("North", topPanel);
      add ("Center", msgArea);
      add ("South", butnPanel);
     
      pack();
      validate();
      showWindow();
      // A registration failure is only printed; the window still shows the initial snapshot, but
      // PSNotifyEvent will not be called for host updates.
      try
          {
              ps.RegisterPSEvent ( this, 2);
          }
      catch (Exception e)
          {
              e.printStackTrace();
          } 
      // The first drawing covers every cell, 0 to size - 1.
      refreshScreen (0, size - 1);
   }

   /**
    * Centers the frame on the screen: a 640x480 frame on a 1280x1024 screen is moved to 320,272.
    */
   public void showWindow()
     {
	resize();
	Dimension screenSize = getToolkit().getScreenSize();
	Dimension size = size();
	move (screenSize.width/2 - size.width/2,
	      screenSize.height/2 - size.height/2);
	show();
     }

   void resize()
     {
     } 

    /**
     * AWT 1.0 action callback, reached through super.handleEvent for action events. A plane
     * checkbox sets index and redraws the full screen, and the log checkboxes switch between
     * trimming and keeping. Unknown targets go to the superclass; handled ones return true so the
     * event stops here.
     */
    public boolean action (Event evt, Object whatAction)
     {
 	if (evt.target.equals (text))
	  {
	     index = TEXT;
	     refreshScreen (0, size - 1);
	  }
	else if (evt.target.equals (hex))
          {
	     index = HEX;
	     refreshScreen (0, size - 1);
          }
        else if (evt.target.equals (color))
          {
             index = COLOR;
             refreshScreen (0, size - 1);
          }
        else if (evt.target.equals (field))
          {
             index = FIELD;
             refreshScreen (0, size - 1);
          }
	else if (evt.target.equals (xfield))
          {
             index = XFIELD;
             refreshScreen (0, size - 1);
          }
	else if (evt.target.equals (dbcs))
          {
             index = DBCS;
             refreshScreen (0, size - 1);
          }
	else if (evt.target.equals (grid))
          {
             index = GRID;
             refreshScreen (0, size - 1);
          }
	else if (evt.target.equals (nls))
          {
             index = NLS;
             refreshScreen (0, size - 1);
          }
	else if (evt.target.equals (update))
          {
             index = UPDATE;
             refreshScreen (0, size - 1);
          }
	else if (evt.target.equals (host))
          {
	     index = HOST;
             refreshScreen (0, size - 1);
          }
	else if (evt.target.equals (logkeep))
	  {
	     // Keep mode: once the text passes maxSize, println stops appending instead of trimming.
	     wrapLog = false;
	  }
	else if (evt.target.equals (logwrap))
	  { 
	     wrapLog = true; 
	     // Switching back to wrap mode also unfreezes a log that filled while keeping.
	     logFull = false;
	  }
	else
	    return super.action (evt, whatAction);

	return true;
      }
   
    /**
     * Handles window closing and the buttons before the default dispatch. Closing and Exit
     * unregister only if done is unset, because stop and error notifications have already nulled
     * ps; both then hide, mark done and dispose the frame. Refresh is consumed here, while other
     * events continue to super.handleEvent, which routes action events to action.
     */
    public boolean handleEvent(Event evt)
       {
	  if (evt.id == Event.WINDOW_DESTROY)
             {
		if (!done)
		   ps.UnregisterPSEvent (this);
		hide();
		msgArea.setText ("");
		done = true;
		dispose();
             }

          if (evt.id == Event.ACTION_EVENT)
             {
	        if (evt.target == exit)
		   {
		      System.out.println ("Exit was ignored");
	              if (!done)
			 ps.UnregisterPSEvent (this);
		      hide();
		      done = true;
		      dispose();
		   }
		else if (evt.target == refresh)
		   {
		      refreshScreen(0, size - 1); 
		      return true;
		   }
		else if (evt.target == clear)
		   {
		      msgArea.setText ("");
		      logFull = false;
		   } 
             }
	  return super.handleEvent (evt);
	}

   /**
    * The length of an update built from the event's start and end decides whether to redraw. An
    * empty range is ignored, except on the first notification, which always draws so the window
    * starts in step with the host.
    */
   public void PSNotifyEvent (ECLPSEvent evt) 
    {
       ECLPSUpdate update = new ECLPSUpdate (evt.GetStart(), evt.GetEnd(), 
                                           (short) 1, ps);

       if (update.GetLength() <= 0 && initialized)
           return;

	initialized = true;

	refreshScreen (evt.GetStart(), evt.GetEnd());
    }
 
   /**
    * Nulling ps makes later refreshScreen calls return at once, and done makes closing skip
    * unregistering.
    */
   public void PSNotifyStop (ECLPS ps, int reason)
    {
       this.ps = null; 
       done = true;
       msgArea.setText ("");
    }

   boolean isDead()
    {
       return done;
    }
 
   /**
    * Handled the same way as a stop: refreshing ends and the text is cleared.
    */
   public void PSNotifyError (ECLPS ps, ECLErr errmsg)
    {
        this.ps = null;
        done = true;
        msgArea.setText ("");
	
    } 

    /**
     * Redraws the selected plane: it fetches the plane with the type code for index, prints a
     * column ruler, then walks the buffer row by row. TEXT shows one character per cell; the other
     * planes show three characters per cell, two hex digits and a space. Being synchronized, a
     * user refresh and a host notification cannot interleave their output here.
     */
    synchronized void refreshScreen (int startIdx, int endIdx)
     {
        int row, col, pos;
        // Reads the field once, so a stop or error that nulls ps during a refresh does not change
        // the reference used below.
        ECLPS ps = this.ps;
        if (ps == null)
           return;

        col = 0; 
        pos = 0;
        row = 1;  
	StringBuffer bfr = new StringBuffer(size);  
 
        // Wrap mode shows only the latest snapshot; keep mode separates snapshots with blank lines
        // and lets them accumulate.
        if (wrapLog)
	   {
	      msgArea.setText ("");
	      logFull = false;
	   }
	else
	  println ("\n\n\n");
	
	// If GetScreen throws, only the message is printed, and copied and screen keep their earlier
	// contents; the same holds for an index with no case here.
	try
	   {
	      // Fetch the plane selected by index
	      switch (index)
		 {
		    case TEXT:
			copied = ps.GetScreen (screen, screen.length, 1);
			break;
		    case COLOR:
			copied = ps.GetScreen (screen, screen.length, 2);
			break;
		    case FIELD:
			copied = ps.GetScreen (screen, screen.length, 16);
			break;
		    case XFIELD:
			copied = ps.GetScreen (screen, screen.length, 32);
			break;
		    case DBCS:
			copied = ps.GetScreen (screen, screen.length, 4);
			break;
		    case GRID:
			copied = ps.GetScreen (screen, screen.length, 8);
			break;
		    case HEX:
			copied = ps.GetScreen (screen, screen.length, 1);
			break;
		    case HOST:
			copied = ps.GetScreen (screen, screen.length, 128);
			break;
		 }
	   }
	catch (ECLErr e)
	   {
	      System.out.println (e.GetMsgText());
	   }

         // Ruler widths match the cells below: one column per character for TEXT, three per cell
         // otherwise.
         if (index == TEXT)
	   {
	     msgArea.appendText ("     0        1         2         3         4         5         6         7         8         9        10        11        12        13\n");
	     msgArea.appendText ("     123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012\n\n");
            }
	else
           {
	      msgArea.appendText ("     0                          1  ");
	      msgArea.appendText ("                           2  ");
	      msgArea.appendText ("                           3  ");
	      msgArea.appendText ("                           4  ");
	      msgArea.appendText ("                           5  ");
	      msgArea.appendText ("                           6  ");
	      msgArea.appendText ("                           7  ");
	      msgArea.appendText ("                           8  ");
	      msgArea.appendText ("                           9  ");
	      msgArea.appendText ("                          10  ");
	      msgArea.appendText ("                          11  ");
	      msgArea.appendText ("                          12  ");
	      msgArea.appendText ("                          13\n");
	      msgArea.appendText ("     1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2  3  4  5  6  7  8  9  0  ");
	      msgArea.appendText ("1  2\n\n");
            }

      // One output line per screen row
      while (pos < size)
       {
         // Row numbers are zero-padded to two digits, so row 7 prints as 07 and row 12 as 12.
         if (row < 10)
                msgArea.appendText (String.valueOf (0));
         // The row number goes straight to the text area, not through println, so it is written
         // even while logFull blocks the rest of the line.
         msgArea.appendText (String.valueOf (row));
         bfr.append (" <");
         // pos runs across the whole buffer while col restarts on each row, so a 24x80 screen
         // yields 24 lines of 80 cells.
         for (; pos < size && col < columns; col++, pos++)
           {
	         if (copied == 0)
                         bfr.append ("..");
                    else
                      {
			 if ((index == TEXT))
                                 { 
                                       bfr.append (String.valueOf (screen[pos]));
                                 }
                      else
                        {
			   // Pads single hex digits: a cell value of 10 prints as 0a, 200 as c8.
			   if (screen[pos] < 16)
                                      bfr.append ("0");
                           bfr.append (Integer.toHexString (screen[pos]));
                           bfr.append (String.valueOf (' '));
                          }      
                     }
	      } 
       	   bfr.append ('>');
           println (" " + bfr.toString());
           // The buffer is emptied and reused for the next row.
           bfr.setLength (0);

           col = 0;
           row++;
        }
       
      resize();
    } 
    
    /**
     * Appends the line unless the log is frozen, then measures the whole text. In wrap mode, going
     * past maxSize deletes the oldest 2500 characters, so 25040 becomes 22540. In keep mode it
     * sets logFull instead, and the line just added stays but later calls append nothing.
     */
    public void println (String text)
    {  
       if (!logFull)
       {
          msgArea.appendText (text + "\n");
          txtlen = msgArea.getText().length();
          
       if (txtlen > maxSize)
          {
             if (wrapLog)
                {
                   msgArea.replaceText ("", 0, trimValue);
                }
             else
                logFull = true;
          }
       }
    } 
}
