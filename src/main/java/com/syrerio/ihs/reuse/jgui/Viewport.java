package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Dimension;

/**
 * Defines a panel that contains all the workings of the 
 * viewing area. That is, the parent of all the "childrens".
 */

class Viewport extends IhsJPanel
{

  private final static String COPYRIGHT =
    "Licensed Materials-Property of IBM\n" +
    "5697-ENV\n" +
    "(c)IBM Corp. 1997,2003\n" +
    "All rights reserved";

  private final static String CLASS_NAME =
    "Viewport";

  private final static String RASclose =
    CLASS_NAME + ":" + "close()";


  public Viewport( IhsJSpinPanel owner )
  {
    super();
    owner_ = owner;
  }



  public Dimension getMinimumSize()
  {
    // The width is length_, which is 0 until updateLength is called; the height follows the
    // owner's tallest button.
    return ( new Dimension( length_, owner_.getMaxButtonHeight() ) );
  }


  public Dimension getPreferredSize()
  {
    return ( new Dimension( length_, owner_.getMaxButtonHeight() ) );
  }


  /**
   * Sets the length used as the width of the minimum and
   * preferred sizes.
   */
  public void updateLength( int length )
  {
    // Only the stored value changes; a caller must revalidate for the layout to pick up the new
    // size.
    length_ = length;
  }


  public int getLength()
  {
    return ( length_ );
  }


  public void close()
  {
    if ( IhsRAS.traceOn(64, 2) )
      IhsRAS.methodEntryExit( RASclose, this.toString() );

    // Both size methods read owner_, so they must not be called after close().
    owner_ =	null;
  }


  private int   		length_	    = 0;
  private IhsJSpinPanel 	owner_	    = null;
}
