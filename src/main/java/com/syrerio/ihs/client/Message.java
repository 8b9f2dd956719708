/*
 * Represents one message entry, with its key, id, text and help, as a node whose two detail
 * columns are filled once, in the constructor. Column 1 shows the message text and column 0 shows
 * the help text. The help cell is color-coded so gaps stand out: yellow with a placeholder when
 * help is null, cyan when help starts with "tbd", and magenta when it starts with "not_used".
 * After construction the fields are only read, and toString formats all four values into one
 * bracketed line.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctNode;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;

class Message extends JctNode
{
  private String key_;
  private String msg_;
  private String help_;

  //------------------------------------------------------------
  // Constructor     
  //------------------------------------------------------------
  protected Message(String key, String id, String msg, String help)
  {
    super(id, null);
    key_ = key;
    msg_ = msg;
    help_ = help;

	//Highlight missing or placeholder help
	MLabel ml = null;
    setDetailAt(1, new MLabel(msg_));
    // Null help gets a placeholder label, because passing null to MLabel would display the text
    // "null" through string concatenation.
    if (help_ == null)
    {
      ml = new MLabel("*** None ***");
      ml.setBackground(Color.yellow);
    }
    else
    {
      ml = new MLabel(help_);    	
      // Prefix checks are case-sensitive, so "TBD..." gets no color, and help matching neither
      // prefix keeps the default background.
      if ( help_.startsWith("tbd") )
      {
        ml.setBackground(Color.cyan);
      }
      else if ( help_.startsWith("not_used") )
      {
        ml.setBackground(Color.magenta);
      }
    }
        
    setDetailAt(0, ml);
  }
  
  //------------------------------------------------------------
  // Get message text
  //------------------------------------------------------------
  public final String getMsg()
  {
    return msg_;
  }
  
  //------------------------------------------------------------
  // Get message help text
  //------------------------------------------------------------
  public final String getHelp()
  {
    return help_;
  }
  
  //------------------------------------------------------------
  // Get ID
  //------------------------------------------------------------
  public final String getID()
  {
    // The id is not kept in a field; it goes to the parent constructor as its first argument and
    // is read back here as the caption.
    return getCaption();
  }
  
  //------------------------------------------------------------
  // Get Key
  //------------------------------------------------------------
  public final String getKey()
  {
    return key_;
  }
  
  //------------------------------------------------------------
  //  toString
  //------------------------------------------------------------
  public String toString()
  {
    // The capacity of 300 is only a sizing hint, and longer messages make the buffer grow.
    StringBuffer stringBuffer = new StringBuffer(300);

    stringBuffer.append( getClass().getName() );
    stringBuffer.append( "[key=" ).append( getKey() );
    stringBuffer.append( " id=" ).append( getCaption() );
    // The message is wrapped in quotes but the help is not, so the two values are delimited
    // differently in the output.
    stringBuffer.append( " msg=\"" ).append( IhsRAS.toString(getMsg()) );
    stringBuffer.append( "\" help=" ).append( IhsRAS.toString(getHelp()) );
    stringBuffer.append( "]" );

    return ( stringBuffer.toString() );
  }
}
