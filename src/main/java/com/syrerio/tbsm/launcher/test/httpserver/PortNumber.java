package com.syrerio.tbsm.launcher.test.httpserver;

import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.TextField;

/** A panel holding a TextField that only accepts numeric values and
    enforces the lower and upper bounds of a port number.
    <P>
    Besides the raw text, the value can be read and set as an integer
    through getValue() and setValue(); isValid() tells whether the
    current value lies within the port range.

*/
class PortNumber
extends Panel
//-------------------------------------------------------------------------
{
    // Functional fields
    //-------------------------------------------------------------------------
    TextField   tf;                 // subcomponent
    /**
     * This starts true because setValid(boolean) only acts on a change. An out-of-range starting
     * value then really flips the field to red in the constructor.
     */
    boolean     myValid         = true;
    int         initial;

    // Class Data
    //-------------------------------------------------------------------------

    private static int    begin           = 1024;     // 0 thru 1023 are reserved
    /**
     * 65535 is the largest TCP/UDP port. Values outside 1024..65535 stay in the field but are
     * flagged invalid.
     */
    private static int    end             = 65535;
    /**
     * Five digits are enough for 65535. The same width sets both the field columns and the typing
     * limit in handleEvent.
     */
    private static int    width           = 5;
    private static String numerics        = "0123456789";

    /**
     * 0 is below begin, so a panel built this way shows red until a port is entered.
     */
    public
    PortNumber()
    { this(0); }

//-------------------------------------------------------------------------
public
PortNumber(int initial)
//-------------------------------------------------------------------------
{
    this.initial = initial;
    // The field must exist before setValid(), which reads its text.
    tf = new TextField( ""+initial, width);
    setBackground( Color.white);
    setValid();
    setLayout( new FlowLayout(FlowLayout.LEFT, 0, 0));  // align left
    add( tf);
}

//-------------------------------------------------------------------------
public String
getText()
//-------------------------------------------------------------------------
  { return tf.getText().trim(); }  // no white space

//-------------------------------------------------------------------------
public int
getValue()
//-------------------------------------------------------------------------
  {
    // Empty or non-numeric text, including text with spaces, throws NumberFormatException.
    // setValid() catches it; other callers should check isValid() first.
    return Integer.valueOf(tf.getText()).intValue();
  }

//-------------------------------------------------------------------------
public boolean
handleEvent( Event evt)
//-------------------------------------------------------------------------
{
    boolean numeric = false;

	if ( evt.id == Event.KEY_PRESS )
	{
	  char c = (char) evt.key;
	  numeric = (numerics.indexOf(c) != -1);
          if (!numeric)
          {   // Swallow anything that is neither a digit nor delete/backspace.
            if (evt.key != 127 && evt.key != 8) return true;
          }
          else
          {   // If about to go over maximum length then swallow the event.
              // This counts the text before the key is applied. Once five digits are present,
              // every further digit is dropped.
              if (tf.getText().length() == width)
              {
                  return true; // swallow event
              }
          }
        }
	// Validation runs on release, after the field has taken the key, so it sees the new text.
	if ( evt.id == evt.KEY_RELEASE )
	{
            setValid();
	}
	return super.handleEvent( evt);
}

//-------------------------------------------------------------------------
public boolean
isValid()
//-------------------------------------------------------------------------
  { return myValid; }

//-------------------------------------------------------------------------
public void
setText( String s)
//-------------------------------------------------------------------------
{
    s = s.trim();
    // Text longer than the field is cut, e.g. "123456" becomes "12345", before validation.
    if (s.length() > width)
        s = s.substring( 0, width);
    tf.setText(s);
    setValid();
}

    //-------------------------------------------------------------------------
    protected void
    setValid()
    //-------------------------------------------------------------------------
    {
        int v;
        try
        {
            v =getValue();
            // Both bounds are inclusive: 1023 turns red, 1024 and 65535 stay black.
            if (v < begin || v > end) setValid(false);
            else setValid(true);
        }
        catch (NumberFormatException e) { setValid(false); }
    }

    //-------------------------------------------------------------------------
    protected void
    setValid( boolean valid)
    //-------------------------------------------------------------------------
    {
        if (valid)
        {
            if (!myValid)		// changed
            {
                myValid=true;
                tf.setForeground(Color.black);
            }
        }
        else 	// (invalid)
        {
            if (myValid)		// changed
            {
                myValid=false;
                tf.setForeground(Color.red);
            }
        }
    }

//-------------------------------------------------------------------------
public void
setValue( int n)
//-------------------------------------------------------------------------
{
    setText(String.valueOf(n)); }
}
