package com.syrerio.ihs.pfdk.uil.sftable;

import com.syrerio.ihs.pfdk.uil.childwindow.IUilChildWindowListener;
import com.syrerio.ihs.pfdk.uil.childwindow.UilChildWindow;
import com.syrerio.ihs.pfdk.uil.childwindow.UilChildWindowEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class demonstrates a simple filtering mechanism using a popup screen.
 *
 */

public class UilSimpleStringFilter extends UilAbstractFilter implements ActionListener, IUilChildWindowListener {

  private static final String COPYRIGHT =
                              "Licensed Materials - Property of Acme Soft\n5698-PFW\n"
                            + "(C)Copyright by Acme Soft, an Example Corp Company 1999.\n"
                            + "All Rights Reserved.\n"
                            + "US Government Users Restricted Rights - Use, duplication \n"
                            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private String filterString_;
  UilChildWindow childWindow_;
  private String initialValue_;
  
  private JTextField inputField_;
  private KeyAdapter keyListener_;
  
  private boolean caseSensitive_ = false;
  
  //========================================================================
  //====================    INTERFACE METHODS    ==========================
  //========================================================================

  /**
   * This method is used to retrieve the filter criteria for this class
   * Object.  This method returns the value requested.  The caller must know
   * how to transform the Object to its proper type.
   * @return The Object representing the value that is filtered upon.
   */
  public Object getObjectValue() {
    return filterString_;
  }

  /**
   * This method is used to set the filter criteria for the valid object type
   * for this particular object.
   * @param value is the Object that filter is based on
   */
  public void setObjectValue( Object value ) {
    // A null value clears the criterion. A value that is neither null nor a String leaves it
    // unchanged, but the event still fires.
    if ( null == value ) {
      filterString_ = null;
    }
    else if ( value instanceof String ) {
      filterString_ = (String) value;
    }
    this.fireUilFilterEvent();
  }

  public void setCaseSensitive( boolean caseSensitive ) {
    caseSensitive_ = caseSensitive;
  }
  /**
   * This method is used to return a boolean that indicates if the
   * passed value matches the values contained in the Filter.
   * @param value is the Object that we are filtering on
   * @return true if value matches, false otherwise.
   */
  public boolean matches( Object value ) {
    // Only String values can match, and nothing matches while the criterion is null. Matching is a
    // substring test: with case sensitivity off, filter "ab" matches "xABy" at index 1. An empty
    // criterion matches every string, because indexOf("") is 0.
    if (value instanceof String) {
      String filter = filterString_;
      String text = (String)value;
      if ( ! caseSensitive_ && null != filter ) {
        filter = filter.toUpperCase();
        text = text.toUpperCase();
      }
      if ( null != filter) {
        if ( -1 == text.indexOf(filter)) {  // Didn't match
          return false;
        } else {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * This method should return a String that can be displayed to the end 
   * user which describes the current value of this filter.  
   */
  public String getStringRepresentation() {
    return filterString_;
  }

  public String toString() {
    String text = new String();
    String s1   = new String();
    
    String activeStr;
    
    // Both labels are 10 characters wide, so the output lines up in logs.
    if ( this.isActive() ) {
      activeStr = "    ACTIVE";
    } else {
      activeStr = "NOT ACTIVE";
    }
    

    
    return "("+activeStr+") value= >"+filterString_+"<";
  }

  /**
   * This method is called by the caller to activate the filter popup window
   * for this class.
   * @param parentFrame is the frame that owns the popup
   * @param component is the component that will place the frame on the screen
   * @return always false; the new filter criteria are applied when the popup closes
   *
   */
  public boolean editFilter(Frame parentFrame, Component component, Point screenXY) {
    
    /* Set the Initial setting of the Object value so we can compare later
       and see if perhaps the user didn't actually change it. */
    initialValue_ = (String)this.getObjectValue();
    
    // The popup is not modal from the caller's view. Changes are applied later in
    // UilChildWindowClosing, so the caller always gets false here.
    showChildWindow( parentFrame, component, screenXY);
    return false;   
  }
  

  //========================================================================
  //====================     PRIVATE METHODS     ===========================
  //========================================================================

  private void showChildWindow( Frame parentFrame, Component component, Point screenXY ) {
    if ( ! ( parentFrame instanceof JFrame ) ) {
      System.out.println("Need to throw an exception here... It HAS to be a JFrame");
    }
    
    JFrame jParentFrame = (JFrame)parentFrame;
    
    childWindow_ = new UilChildWindow( jParentFrame, component, screenXY);
    
    JPanel topPanel  = new JPanel(new BorderLayout());
    
    // Get the content pane of the child window
    Container cp  = childWindow_.getContentPane();

    inputField_ = new JTextField(20);

    inputField_.setFont( component.getFont() );

    // Enter closes the popup and applies the text. Escape cancels it, and the filter is left
    // unchanged.
    keyListener_ = new KeyAdapter() {
      public void keyReleased(KeyEvent ke) {
        if ( KeyEvent.VK_ENTER == ke.getKeyCode() ) {
          childWindow_.fireWindowClosing();
        }
        if ( KeyEvent.VK_ESCAPE == ke.getKeyCode() ) {
          childWindow_.fireWindowCancelled();
        }
      }
    };
    inputField_.addKeyListener( keyListener_ );
    
    topPanel.add(inputField_, BorderLayout.CENTER);
    
    
    cp.setLayout( new BorderLayout( ) );
    cp.add( topPanel, BorderLayout.CENTER);

    // Without this registration, the closing and cancel callbacks below would never reach this
    // filter.
    childWindow_.addIUilChildWindowListener( this ); 

    // The window is packed before it is shown, so its size fits the 20-column field.
    childWindow_.pack();
      
    childWindow_.setComponentToFocus( inputField_ );
      
    childWindow_.setVisible( true );

  }
  
  public void UilChildWindowClosing(UilChildWindowEvent uwe) {
    /*
     * Only apply the entered text if it differs from the value the popup
     * was opened with.  An empty text clears and deactivates the filter.
     */
    String newVal = inputField_.getText();
    
    // Order matters. A changed value is first applied and activated. An empty text then overrides
    // that, leaving the filter inactive with a null value. When the popup opened with a null
    // value, any text counts as changed, because equals(null) is false. Listeners may receive
    // several events for one close.
    if ( ! newVal.equals(initialValue_) ) {
      setObjectValue( newVal );
      setActive(true);
      fireUilFilterEvent();
    } 
    if ( newVal.equals("") ) {
      setActive(false);
      setObjectValue(null);
      fireUilFilterEvent();
    } 
    closeUilChildWindow();
    
  }

  /**
   * Cancelling discards the typed text; the value and active state are left as they were.
   */
  public void UilChildWindowCancelled( UilChildWindowEvent uwe) {
    closeUilChildWindow();
  }

  /**
   * Buttons are told apart only by their action command strings, "okButton" and "cancelButton".
   */
  public void actionPerformed( java.awt.event.ActionEvent ae){
    Object source = ae.getSource(); 
    String actionCommand = ae.getActionCommand();

    if(source instanceof JButton){
      if(actionCommand.equals("okButton")){
        childWindow_.fireWindowClosing();
      }
      else if(actionCommand .equals("cancelButton")){
        childWindow_.fireWindowCancelled();
      }
      else {
        System.out.println("Not sure which JButton was hit...");
      }
    }
  } 
  
  /**
   * A new child window is built on every editFilter, so each one is disposed once it closes.
   */
  private void closeUilChildWindow() {
    childWindow_.setVisible( false );
    childWindow_.dispose();
  }
}
