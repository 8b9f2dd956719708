package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.gui.IhsComponentList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
* IhsJEntryWithHistoryPanel.java
*
* Panel holding a text field with a list of previous entries
* and a row of buttons on its right side. Registered components are
* enabled or disabled depending on whether the field holds text.
*
* Depends:
*   o  IhsJEntryWithHistory
*   o  IhsActionListenerManager
*   o  IhsJPanel
*   o  IhsJButton
*
*/
public class IhsJEntryWithHistoryPanel extends IhsJPanel
{
  /** ras: class name */
  private static final String CLASS_NAME = "IhsJEntryWithHistoryPanel";
  /*---------------------------------------------------------------------------
   *  implement ListBox
   */
  /** pick exclusively from previous:
   */
  private IhsJEntryWithHistory history_  = null;

  /** a pass-through method for component-specific control */
  public final IhsJEntryWithHistory getHistory( )
    { return history_; }

  /*---------------------------------------------------------------------------
   *  implement User Manipulation Buttons
   */
  /** panel holding the buttons */
  private IhsJPanel buttons_ = new IhsJPanel( );

  /*---------------------------------------------------------------------------
   */
  /** list of components to auto enable/disable
   */
  private IhsComponentList enableList_ = new IhsComponentList( );


  /** ras: full info */
  public String toString( )
  {
    // history_ is set in the constructor, so this cannot be called earlier.
    StringBuffer s = new StringBuffer( 300 );
    s.append( CLASS_NAME );
    s.append( "[" );
    s.append( "history=" ); s.append( getHistory().toString( ) );
    s.append( "," ); s.append( "buttons=" ); s.append( buttons_.getComponentCount( ) );
    s.append( "," ); s.append( "eList=" ); s.append( enableList_.size( ) );
    s.append( "," ); s.append( "listeners=" ); s.append( listeners_.toString( ) );
    s.append( "]" );
    return new String( s );
  }  // end of method


  /**
    * Make a panel with input field and button area.    */
  public IhsJEntryWithHistoryPanel( int capacity )
    { this(capacity, false); }
    
  /** 
   * Make a panel with input field and button area.
   * (default: false - do not allow Enter presses to be handled for
   *   empty history results)
   */
  public IhsJEntryWithHistoryPanel( int capacity, boolean initAllowEnterEvtWhenEmpty )
  {
    // The entry field takes the centre, so it gets the remaining width; the buttons keep their
    // preferred width on the east side.
    setLayout(new BorderLayout());
    history_ = new IhsJEntryWithHistory( capacity, initAllowEnterEvtWhenEmpty );
    add( history_, BorderLayout.CENTER);

    // forward all history events:
    history_.getManager().addActionListener( 0,
      new IEWHP_EWH_SemanticEventListener( ) );

    // Buttons added later with addPanelButton land in this east panel.
    add( buttons_, BorderLayout.EAST );
  }  // end of constructor

  /** refresh our enable list based on empty/nonempty state */
  class IEWHP_EWH_SemanticEventListener implements ActionListener
  {
    public void actionPerformed(ActionEvent e)
    {
      if (IhsRAS.traceOn(64, 32))
        System.out.println("IhsJEntryWithHistoryPanel: " + e.toString());
      // Only the two text-state commands change the enable list. Every command, these included, is
      // then forwarded unchanged, so panel listeners see components already enabled or disabled.
      String actionCommand = e.getActionCommand();
      // if anything at all has been entered:
      if (actionCommand.equals("IhsJActiveTextField.Text.Set"))
        {
          // YES do enable all
          enableList_.enable( true );
        }  //
      else if (actionCommand.equals("IhsJActiveTextField.Text.Empty"))
        {
          // NO do disable all:
          enableList_.enable( false );
        }
      // redirect all entry results, action command unchanged
      getManager().propagateActionEvent(e);
    }  // end of method
  }

  /**
    * adds a button to the button area, optionally to be
    * disabled while the field is empty
    */
  public final IhsJEntryWithHistoryPanel addPanelButton(
    IhsJButton component,
    boolean disable_ )
  {
    // The button is always shown. With disable_ true it starts disabled whatever the field holds,
    // and then follows the next text-state event. With false it is never touched by the enable
    // list.
    buttons_.add( component );
    if (disable_) enableList_.addDisabled( component );
    return this;
  }  // end of method

  /**
    * registers a component to be enabled/disabled with the field's text state
    */
  public final IhsJEntryWithHistoryPanel addComponent( Component component )
  {
    // start the component out in the state matching the current input:
    if (history_.hasSignificantText( ))
      {
        // the field has data, so enable:
        enableList_.addEnabled( component );
      }
    else
      {
        // the field has no data, so disable:
        enableList_.addDisabled( component );
      }
    // Returns this so registrations can be chained. The component starts in the state matching the
    // current trimmed text.
    return this;
  }  // end of method


  /**  listeners, to whom our actions are tripped  */
  private IhsActionListenerManager  listeners_ = new IhsActionListenerManager( );

  /** a pass-through method for component-specific control */
  public final IhsActionListenerManager getManager( )
    { return listeners_; }

} // end of class
