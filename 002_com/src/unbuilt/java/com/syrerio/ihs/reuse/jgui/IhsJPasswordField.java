/*
 * A JPasswordField that can write two stored strings back into itself. defaultValue() restores the
 * text given to setDefaultValue, and resetValue() restores the text saved by either setResetValue
 * overload; the no-argument overload captures whatever is typed at that moment. Every constructor
 * enables paste through IhsLookAndFeel and attaches a focus listener that selects all text on
 * focus gain and clears the selection on focus loss. The value methods trace entry and exit
 * through IhsRAS only when its trace check is on.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.reuse.gui.IhsIManagedComponent;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

public class IhsJPasswordField
   extends JPasswordField
     implements IhsIManagedComponent
{
  private static final String copyright =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n" +
    "(c)IBM Corp. 1997,2002\n" +
    "All rights reserved";

  private static final String CLASS_NAME = "IhsJPasswordField";

  protected static class RFocusAdapter
    extends FocusAdapter
  {
    private final IhsJPasswordField owner;

    protected RFocusAdapter( IhsJPasswordField owner )
    {
      this.owner = owner;
    }

    public void focusGained( FocusEvent fe )
    {
      // Selecting everything on focus gain lets the first keystroke replace the whole password
      // instead of adding to it.
      owner.selectAll();
    }

    public void focusLost( FocusEvent fe )
    {
      // select(0, 0) leaves an empty selection at offset 0, so the highlight does not linger after
      // focus leaves.
      owner.select( 0, 0 );
    }
  }

  private static final String RASdefaultValue = CLASS_NAME + ":defaultValue";
  private static final String RASresetValue = CLASS_NAME + ":resetValue";
  private static final String RASsetDefaultValue = CLASS_NAME + ":setDefaultValue";
  private static final String RASsetResetValue1 = CLASS_NAME + ":setResetValue(text)";
  private static final String RASsetResetValue2 = CLASS_NAME + ":setResetValue()";

  /**
   * Both start null, and defaultValue() and resetValue() assert non-null, so the matching setter
   * must run before either restore call.
   */
  private String defaultText_ = null;
  private String resetText_ = null;

  /**
   * Constructor
   */
  public IhsJPasswordField()
  {
    super();
    // All five constructors repeat these two steps after the super call; a new constructor needs
    // both to behave the same way.
    IhsLookAndFeel.enablePaste( this );
    addFocusListener( new RFocusAdapter( this ) );
  }

  /**
   * Constructor
   */
  public IhsJPasswordField( String text )
  {
    super( text );
    IhsLookAndFeel.enablePaste( this );
    addFocusListener( new RFocusAdapter( this ) );
  }

  /**
   * Constructor
   */
  public IhsJPasswordField( int columns )
  {
    super( columns );
    IhsLookAndFeel.enablePaste( this );
    addFocusListener( new RFocusAdapter( this ) );
  }

  /**
   * Constructor
   */
  public IhsJPasswordField( String text, int columns )
  {
    super( text, columns );
    IhsLookAndFeel.enablePaste( this );
    addFocusListener( new RFocusAdapter( this ) );
  }

  /**
   * Constructor
   */
  public IhsJPasswordField( Document doc, String text, int columns )
  {
    super( doc, text, columns );
    IhsLookAndFeel.enablePaste( this );
    addFocusListener( new RFocusAdapter( this ) );
  }

  /**
   * set field back to its default value
   */
  public void defaultValue()
  {
    // rasTime carries methodEntry's result to methodExit; it stays 0 when tracing is off and is
    // then never read.
    boolean rasOn = IhsRAS.traceOn( 64, 2 );
    long rasTime = 0;

    if ( rasOn )
      rasTime = IhsRAS.methodEntry( RASdefaultValue, toString() );

    IhsAssert.notNull( defaultText_ );

    setText( defaultText_ );

    if ( rasOn )
      IhsRAS.methodExit( RASdefaultValue, rasTime, toString() );
  }

  /**
   * must overide the default method to get only the text
   * @return Returns the text string.
   */
  public String getText()
  {
    // Builds the String from getPassword() rather than the inherited getText(). An empty field
    // yields an empty string, not null.
    return new String( this.getPassword() );
  }

  /**
   * set field back to its reset value
   */
  public void resetValue()
  {
    boolean rasOn = IhsRAS.traceOn( 64, 2 );
    long rasTime = 0;

    if ( rasOn )
      rasTime = IhsRAS.methodEntry( RASresetValue, toString() );

    IhsAssert.notNull( resetText_ );

    setText( resetText_ );

    if ( rasOn )
      IhsRAS.methodExit( RASresetValue, rasTime, toString() );
  }

  /**
   * set the default value
   */
  public void setDefaultValue( String text )
  {
    boolean rasOn = IhsRAS.traceOn( 64, 2 );
    long rasTime = 0;

    if ( rasOn )
      rasTime = IhsRAS.methodEntry( RASsetDefaultValue, toString(),
                                    IhsRAS.toString( text ) );

    defaultText_ = text;

    if ( rasOn )
      IhsRAS.methodExit( RASsetDefaultValue, rasTime, toString() );
  }

  /**
   * set the reset value
   */
  public void setResetValue()
  {
    boolean rasOn = IhsRAS.traceOn( 64, 2 );
    long rasTime = 0;

    if ( rasOn )
      rasTime = IhsRAS.methodEntry( RASsetResetValue2 );

    // Uses the getText() override, so the current content becomes the reset value; for example,
    // typing abc and then calling this makes a later resetValue() put abc back.
    setResetValue( getText() );

    if ( rasOn )
      IhsRAS.methodExit( RASsetResetValue2, rasTime );
  }

  /**
   * set the reset value
   */
  public void setResetValue( String text )
  {
    boolean rasOn = IhsRAS.traceOn( 64, 2 );
    long rasTime = 0;

    if ( rasOn )
      rasTime = IhsRAS.methodEntry( RASsetResetValue1, toString(),
                                    IhsRAS.toString( text ) );

    resetText_ = text;

    if ( rasOn )
      IhsRAS.methodExit( RASsetResetValue1, rasTime, toString() );
  }

  /**
   * @return String
   */
  public String toString()
  {
    // Adds the stored default and reset strings, each formatted by IhsRAS.toString, to the Swing
    // description; the trace calls above pass this text.
    StringBuffer s = new StringBuffer( 100 );
    s.append( CLASS_NAME )
       .append( "[base={" ).append( super.toString() )
       .append( "} dText=" ).append( IhsRAS.toString( defaultText_ ) )
       .append( " rText=" ).append( IhsRAS.toString( resetText_ ) )
       .append( "]" );
    return new String( s );
  }
}
