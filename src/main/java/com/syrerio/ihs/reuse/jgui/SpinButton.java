/*
 * Gives an IhsJSpinPanel a pair of arrow buttons that step it: a press on the increase button
 * calls the owner's next() and a press on the decrease button calls its previous(). The
 * constructor places both buttons by orientation and registers this panel as their action
 * listener. close() closes both buttons and then nulls the owner and button fields, so it must be
 * called at most once.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

/**
 * Accepts two arguments. The first is the owner IhsJSpinPanel
 * instance this spin button will be associated with; the second
 * is the orientation of the buttons.
 */
class SpinButton extends IhsJPanel implements ActionListener
{

  private final static String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n" +
    "(c)IBM Corp. 1997,2003\n" +
    "All rights reserved";

  private final static String CLASS_NAME =
    "SpinButton";

  private final static String RASconstructor1 =
    CLASS_NAME + ":" + "SpinButton(void)";

  private final static String RASclose =
    CLASS_NAME + ":" + "close()";


  public SpinButton( IhsJSpinPanel owner	, 
		     int	   orientation
		   )
  {
    super();

    setLayout ( new BorderLayout() );
    owner_ = owner;

    increase_ = new ArrowButton( owner_ );
    decrease_ = new ArrowButton( owner_ );

    // Only VERTICAL and HORIZONTAL place the buttons; for any other orientation both buttons are
    // created but are neither added to the panel nor wired to this listener.
    if ( orientation == Adjustable.VERTICAL )
    {
      // The icon fields are filled by their initializers before this constructor body runs, so the
      // images are already loaded here.
      increase_.setIcon( downArrowImage_ ); //增加
      add( increase_, BorderLayout.SOUTH );
      increase_.addActionListener( this ) ;

      decrease_.setIcon( upArrowImage_);
      add( decrease_, BorderLayout.NORTH );
      decrease_.addActionListener( this );
    }
    else if ( orientation == Adjustable.HORIZONTAL )
    {
      increase_.setText( "E" );
      add( increase_, BorderLayout.EAST );
      increase_.addActionListener( this );

      decrease_.setText( "W" );
      add( decrease_, BorderLayout.WEST );
      decrease_.addActionListener( this );
    }

    if ( IhsRAS.traceOn(64, 16) )
      IhsRAS.methodEntryExit( RASconstructor1 ) ;
  }


  public void actionPerformed (ActionEvent e)
  {
    // The two checks are independent, so an event from any other source does nothing.
    if ( ( e.getSource() == increase_ ) )	owner_.next();
    if ( ( e.getSource() == decrease_ ) ) 	owner_.previous() ;
  }


  /**
   * Removes references to allocated objects and exits.
   */
  public void close()
  {
    if ( IhsRAS.traceOn(64, 2) )
       IhsRAS.methodEntryExit( RASclose, this.toString() );

    // Each button is closed before its field is nulled; a second call would find these fields
    // null.
    increase_.close();
    decrease_.close();

    owner_    = null;
    increase_ = null;
    decrease_ = null;
  }


  private IhsJSpinPanel owner_  	= null;
  private ArrowButton   increase_	= null;
  private ArrowButton   decrease_	= null;

  private ImageIcon     upArrowImage_   = new ImageIcon( IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("uparrow.gif") );
  private ImageIcon     downArrowImage_ = new ImageIcon( IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("downar.gif") );
}
