package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.ScreenEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseEvent;
import com.ibm.eNetwork.beans.HOD.event.ScreenMouseListener;

import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

//---------------------------------------------------------------------------------------------------
//     General Description of the MouseMgr Class
//--------------------------------------------------------------------------------------------------
//
//		This class is designed to manage mouse events on a HOD terminal.
//      
//---------------------------------------------------------------------------------------------------
public class MouseMgr implements ScreenMouseListener,ScreenListener
{

//---------------------------------------------------------------------------------------------------
//     Field definitions
//---------------------------------------------------------------------------------------------------
	static final String copyright =
    "Licensed Materials - Property of Example Corp\n5648-D70\n" +
    "(C)Copyright Example Corp. 1996, 2000 All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Example Corp.\n\n";

    // class name used in log messages
    private String className = this.getClass().getName();

    // ps object
    protected ECLPS aPS;

    // screen that controls access to the host emulator
    protected Screen screen;

    //indicates whether there is marked text on the screen
    private boolean textMarked = false;

    private int Rows;
    private int Columns;
    private int helpID;

    // keep track of CurRow & CurCol for popup fix
    protected int oldCurCol1 = -1, oldCurRow1 = -1, oldCurCol2, oldCurRow2;

    //environment
    private Environment env = Environment.createEnvironment();


//---------------------------------------------------------------------------------------------------
//     Constructor
//---------------------------------------------------------------------------------------------------
    public MouseMgr(Screen scr) {
	screen = scr;
    }

//--------------------------------------------------------------------------------------------------
// method to check if a URL exists at row and col. If so fire a URL screen event and return true,
// return false if no URL was present.
//--------------------------------------------------------------------------------------------------
public boolean checkForURL(int row, int col) {
    char temp[];
    int length, start, end;


    length = aPS.GetSizeCols();
    // The extra slot after the last column stays 0, so the leading punctuation scan stops there.
    temp = new char[length + 1];
    start = 0;
    try {
	aPS.GetString(temp, temp.length, row, 1, length);
	}
    catch  (Exception e) {
        screen.logMessage(className+":18",3,env.RASMsg("HOD0005", "Failed to get Text Plain"));
        screen.logException(className+":18",e);
        e.printStackTrace();
	}
     if (temp[col - 1] == ' ')
	return false;
     end = length;
     // Index 0 is never tested, so start stays 0 when no blank comes before col.
     for (int i = col - 1; i > 0; i--)
	 if (temp[i] == ' ') {
	     start = i + 1;
	     break;
	     }
    for (int i = col - 1; i < length; i++)
	if (temp[i] == ' ') {
	    end = i;
	    break;
	    }
     // screen out the usual punctuation around URLs
     while (temp[start] == '"' || temp[start] == '(' || temp[start] == ')' ||
				temp[start] == '<' || temp[start] == '>' || temp[start] == ':' ||
		    temp[start] == ';' || temp[start] == ',' || temp[start] == '\'' ||
		    temp[start] == '.')
	 start++;

     while (end > start && (temp[end - 1] == '"' || temp[end - 1] == ')' || temp[end - 1] == '(' ||
				temp[end - 1] == '<' || temp[end - 1] == '>' || temp[end - 1] == ',' ||
		    temp[end - 1] == '\'' || temp[end - 1] == ':' || temp[end - 1] == ';' ||
			   temp[end - 1] == '.'))
	 end--;
     // not checking the URL structure here, just reject any string shorter than 5 chars
     if ((end - start) < 5)
	return false;
      String s = new String(String.valueOf(temp));
      s = s.substring(start, end);
      // now try it out
      // if it starts with www or w3. then prefix it with http://
      String initW = s.substring(0, 3);
      initW = initW.toUpperCase();
      if (initW.equals("WWW") || initW.equals("W3."))
	       s = "http://" + s;
      URL aURL;
      try {
	  // URL rejects text with no known protocol, so plain words return false here.
	  aURL = new URL(s);
      }
      catch (MalformedURLException e) {
	  return false;
      }
      // Returns true even when the event fails, since a URL was found.
      try {
          screen.fireScreenEvent(new ScreenEvent(screen,2, aURL));
		}
      catch (Exception e) {
		    if (screen.traceLevel >= 1)
		    screen.logMessage (className+":1",3,className + "." + "showURL " + "Failed, applet context lost");
		    System.out.println ("Browser lost applet context, URL not displayed");
		}
      return true;
    }

//---------------------------------------------------------------------------------------------------
// method to handle a mouse click on the session panel.
//---------------------------------------------------------------------------------------------------

  protected void mouseDown(int col, int row, int x, int y, int m, int c) {

       	// Shift the history before reading the new cursor position.
       	oldCurRow2 = oldCurRow1;
	oldCurCol2 = oldCurCol1;
	oldCurRow1 = aPS.GetCursorRow();
	oldCurCol1 = aPS.GetCursorCol();

        // Only a repeat click on the cell the cursor already sits on looks for a URL. On a hit,
        // the cursor goes back to where it was before the first click, and the history rolls back
        // to match.
        if (row == oldCurRow1 && col == oldCurCol1) {
	    if (c > 1) //user clicked more than once
		if (checkForURL(row, col)) {
		    try {
			if (SessionAccessor.GetGraphicsOnPS(aPS))
			    SessionAccessor.mouseClicked(aPS, x, y, m, c);
			else
			    aPS.SetCursorPos(oldCurRow2, oldCurCol2);

			oldCurRow1 = oldCurRow2;
			oldCurCol1 = oldCurCol2;
	
		    }
		    catch (Exception e) {
		    }
		    return;
		}
	}

	// A normal click is forwarded in graphics mode and otherwise moves the cursor. Light pen mode
	// then sends a cursor select key.
	try {
	    if (SessionAccessor.GetGraphicsOnPS(aPS))
		SessionAccessor.mouseClicked(aPS, x, y, m, c);
	    else
		aPS.SetCursorPos(row, col);

		// if lightpen emulation send a cursor select key
		if(screen.isLightPenMode())
			aPS.SendKeys("[cursel]");

	    }

	catch (Exception e) {
	}
    }


 public void boxSelected(ScreenEvent e)
 {
	textMarked = true;
 }


 public void boxUnSelected(ScreenEvent e)
 {
	textMarked = false;
 }


 public void URLSelected(ScreenEvent e)
 {
 }

//---------------------------------------------------------------------------------------------------
//     handle screen mouse events that have been fired on the applet
//---------------------------------------------------------------------------------------------------
  public	void mouseEvent(ScreenMouseEvent e)
  {
  // While text is marked, every mouse event is ignored. boxSelected and boxUnSelected set this.
  if (textMarked)    //if user selected some text then don't do anything.
       return;

    switch(e.getMouseEvent().getID()){
    case MouseEvent.MOUSE_RELEASED:
	switch (e.getComponent()){
	case 3:
	    // The ps is re-read on each event. mouseDown and checkForURL use the value set here.
	    aPS = screen.ps;
	    if (aPS != null) {
		// In text mode, a release that is the popup trigger does not move the cursor.
		if (e.getMouseEvent().isPopupTrigger() && !SessionAccessor.GetGraphicsOnPS(aPS)){
			return;
			}
		mouseDown(e.getCol(), e.getRow(), e.getX(), e.getY(), e.getMouseEvent().getModifiers(), e.getClickCount());
		}
         }
	 break;



    case MouseEvent.MOUSE_PRESSED:
	  switch (e.getComponent()){
	  case 3:
	       aPS = screen.ps;
		if (aPS != null) {
		    try {
			// Presses are only forwarded in graphics mode. In text mode the cursor moves on
			// release.
			if (SessionAccessor.GetGraphicsOnPS(aPS))
				SessionAccessor.mousePressed(aPS, e.getX(), e.getY(), e.getMouseEvent().getModifiers());
			}
		    catch (Exception ex){
			return;
			}
        	}
      	    break;
  	    }
            break;

    case MouseEvent.MOUSE_CLICKED:
	     break;

   case MouseEvent.MOUSE_ENTERED:
   case MouseEvent.MOUSE_EXITED:
	break;
	}

   }

}  // end MouseMgr Class
