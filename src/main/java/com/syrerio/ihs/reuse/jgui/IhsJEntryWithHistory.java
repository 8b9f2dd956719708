package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.gui.IhsActionListenerManager;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsItemHistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.JTextField;

/**
* IhsJEntryWithHistory.java
*
* This JComboBox class is loadable with history entries to be
* cycled through, based on the last <n> received.
*
* As items are added, they are placed at the top of the list;
* an item that already exists is moved to the top.
*
* Depends:
*   o  class IhsActionListenerManager
*
*/
public class IhsJEntryWithHistory extends IhsJComboBox
{
  /** ras: class name */
  private static final String CLASS_NAME = "IhsJEntryWithHistory";

  /**
   * Capacity is fixed at construction. Once the item count reaches it, adding a new entry drops
   * the last item first: with capacity 10 and 10 items, index 9 is removed and the new entry goes
   * in at 0, so the count stays 10.
   */
  public final int getCapacity()
    { return capacity_; }

  /** capacity of rolling buffer */
  private int capacity_ = 10;

  /** default action command string */
  public static final String DEFAULT_ACTION = "IhsJEntryWithHistory.DefaultAction";

  /**  listeners, to whom to deliver actions tripped when text is entered or purged. */
  private IhsActionListenerManager  listeners_ = new IhsActionListenerManager( );

  /*---------------------------------------------------------------------------
   *  implement TextField - controlled by outside panel logic
   */

  /** accompanying text field for keyboard input */
  private IhsJActiveTextField activeText_;

  /** a pass-through method for component-specific control */
  public final IhsActionListenerManager getManager( )
    { return listeners_; }

  /**
   * forwards the action events of the text field to our own listeners
   */
  class IEWH_ATF_SemanticEventListener implements ActionListener
  {
    /** resend event as our own */
    public void actionPerformed(ActionEvent e)
      {
        // Tracing only; the event is forwarded unchanged whether tracing is on or off.
        if (IhsRAS.traceOn(64, 32))
          System.out.println("IhsJEntryWithHistory.actionPerformed: " + e.toString());
        // redirect all results
        getManager().propagateActionEvent(e);
      }  // end of method
  }

  /**
   * traces item state changes of the combo box
   */
  class IEWH_ComboItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
      {
          if (IhsRAS.traceOn(64, 32))
              System.out.println("IhsJEntryWithHistory.itemStateChanged: " + e.toString());
      }
  }

  /**  bAllowEnterEvtWhenEmpty_ true: empty text fields allow Enter events.  */
  private boolean bAllowEnterEvtWhenEmpty_ = false;

  /**
    * constructor with default capacity
    * (default: false - do not allow Enter presses to be handled for
    *   empty history results)
    * @param  capacity_ maximum capacity to use
    *
    */
  public IhsJEntryWithHistory( int capacity_ )
  {
    // Empty Enter presses are not handled, and addToHistory then ignores empty strings.
    this( capacity_, false );
  }  // end of constructor - with default false

  /**
    * constructor with specific capacity
    * @param  capacity_ maximum capacity to use
    */
  public IhsJEntryWithHistory( int capacity_, boolean bAllowEnterEvtWhenEmpty_ )
  {
    // locally process parms
    this.capacity_ = capacity_;
    // This one flag controls both the text field's Enter handling and whether addToHistory accepts
    // empty strings.
    this.bAllowEnterEvtWhenEmpty_ = bAllowEnterEvtWhenEmpty_;
    // construct composition field
    activeText_ = new IhsJActiveTextField(
      (JTextField) this.getEditor().getEditorComponent(),  // use comp from beneath super
        this.bAllowEnterEvtWhenEmpty_
      );
    // The panel depends on this forwarding to see the text field's "Text.Set" and "Text.Empty"
    // action commands.
    activeText_.getManager().addActionListener(
      new IEWH_ATF_SemanticEventListener( ) );
    // The item listener only traces; selection changes trigger no other work.
    addItemListener(
        new IEWH_ComboItemListener( ) );
    // allow user input (as well as cycling):
    setEditable(true);
  } // constructor


  /**
   * addition with default maintenance
   * @param  newEntry_ string to add to history; the oldest entry is dropped when the capacity is reached
   * @return number of entries in the history
   */
  public final synchronized int addToHistory( String newEntry_ )
  {
    // OK: if entry is non-blank or permissable, add to self's history:
    if (( this.bAllowEnterEvtWhenEmpty_) || // process empty results? or,
        ( newEntry_.length() > 0 ))  // never process empty results
      {
        // IF this entry_ already exists in our list:
        if (alreadyExistsInHistory( newEntry_ ))
          // delete the current matching item:
          this.removeItemAt(getIndexInHistory(newEntry_));
        // if I am already at my capacity:
        if (getItemCount( ) >= getCapacity( ))
          // then discard the last item:
          removeItemAt( this.getItemCount( ) - 1 );
        // now (as newest entry) insert new entry_ as top item (id 0):
        insertItemAt( newEntry_, 0 );
        // make sure that most recent is displayed and current:
        selectItem();
      } // end of OK to add
    // all done, return what's enough to know
    return getItemCount( );
  }  // end of method


  /**
  * add all entries of a history list (such as read from an ini file)
  * to this history.
  * @param historyToLoad_ history list to port in
  */
  public final synchronized void loadSelections( IhsItemHistory historyToLoad_ )
  {
    // Each element goes through addToHistory, so later elements end up on top. Loading a, b, c
    // gives c, b, a; duplicates move up, and only the last capacity elements survive.
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long ddLong0 = traceOn ? IhsRAS.methodEntry( RASloadSelections ) : 0L;
    // prepare data for local processing:
    Enumeration historyElements = historyToLoad_.elements();

    // for all items to be added:
    while (historyElements.hasMoreElements())
      {
          // add latest named string to handler:
          addToHistory( (String) historyElements.nextElement() );
      } // end of while
    if (traceOn)
      IhsRAS.methodExit( RASloadSelections, ddLong0 );
  }  // end of method


  /** ras: method name */
  private static final String RASloadSelections = CLASS_NAME + ":loadSelections";


  /**
  * select the first element in the list
  */
  public final void selectItem()
  {
    // Index 0 always holds the newest entry.
    selectItem( 0, true );
  }  // end of method:no parameters

  /**
   * select an item by direct entryId (0..n)
   */
  public final void selectItem( int id_ )
    { selectItem( id_, true ); }

  /**
   * select an item by direct entryId (0..n);
   * the notification flag is currently not used
   */
  public final void selectItem( int id_, boolean bAlwaysNotifyListeners )
  {
    boolean traceOn = IhsRAS.traceOn(1, 4);
    long ddLong0 = traceOn ? IhsRAS.methodEntry( RASselectItem ) : 0L;
    // Skipping an empty list avoids passing an out-of-range index. Otherwise id_ must lie within
    // 0..count-1, or be -1 to clear the selection.
    if (getItemCount( ) > 0)
      {
        this.setSelectedIndex(id_);
      }  // end if (non-empty list)
    if (traceOn)
      IhsRAS.methodExit( RASselectItem, ddLong0 );
  }
  /** ras: method name */
  private static final String RASselectItem = CLASS_NAME + ":selectItem";


  /**
   * set the displayed text entry to a passed string
   * and place it at the top of the history.
   * @param initialString_ new string, also to be placed at top of list
   */
  public final void setTextEntry( String initialString_ )
  {
    // If the string is empty and empty entries are not allowed, nothing is added, and index 0
    // selects the previous newest entry instead.
    addToHistory( initialString_ );
    // ensure that the new entry is selected:
    selectItem( 0 );
  } // end of method

  /**
   * @return current text in field (direct, no change)
   */
  public final String getCurrentText( )
    { return getCurrentText( false );}

  /**
   * @return current text in field, optionally trimmed
   */
  public final String getCurrentText( boolean trimIt_ )
  {
    // text currently held by the editor:
    String current = getEditor().getItem().toString( );
    if (null == current) current = new String( "" );
    // Only leading and trailing whitespace is removed.
    if (trimIt_) current = current.trim( );
    return current;
  }  // end of method

  /**
   * @return true if the field holds text other than whitespace
   */
  public final boolean hasSignificantText( )
    { return getCurrentText( true ).length( ) != 0; }

  /**
   * adds an empty entry to the list
   */
  public final void clearCurrent( )
    { addItem( "" ); }

  /** return current position or invalid position */
  public final synchronized int getIndexInHistory( String property_ )
  {
    // -1 means no match. property_ must not be null. Both sides are trimmed, so " abc " matches
    // "abc".
    int result = -1;    // run thru history
    String inFocus = property_.trim( );
    for (int position = 0;
        position < getItemCount( );
        position++)
      {
        String current = (String) getItemAt( position );
        // check for non-null strings
        if (( current != null ) &&
          // compare string to key, ignore leading/trailing white space:
          ( inFocus.equals(current.trim()) ))
          {
            // we found key/current match:
            result = position;
            // The first match wins; addToHistory removes an existing match before inserting, so it
            // adds no second copy.
            break;
          }
      }  // end of for all string elements
    return result;
  }  // end of method

  /** @return 'true' if item in list already */
  public final synchronized boolean alreadyExistsInHistory( String property_ )
    { return (getIndexInHistory( property_ ) != -1); }

  public String toString( )
  {
    // The history shows as a count only, not the entries.
    StringBuffer s = new StringBuffer( 300 );
    s.append( CLASS_NAME );
    s.append( "[" );
    s.append( "capacity=" ); s.append( getCapacity( ) );
    s.append( "," ); s.append( "history=" ); s.append( getItemCount( ) );
    s.append( "," ); s.append( "listeners=" ); s.append( "'" ); s.append( listeners_.toString( ) ); s.append( "'" );
    s.append( "]" );
    return new String( s );
  }

}  // end of class
