/*
 * Sleeps for a given number of milliseconds on a new thread, which the constructor starts, and
 * then notifies the owner once through timerFinished.
 */
package com.syrerio.ihs.reuse.gui;

public class IhsTimer implements Runnable
{
  public IhsTimer( IhsITimer owner_, int time_ )
  {
     this.owner_ = owner_;
     this.time_ = time_;
     ( new Thread( this ) ).start();
  }

  public void run()
  {
     try{
        Thread.sleep( time_ );
     }catch( Exception e )
     {
        java.lang.System.out.println( "Error " + e.toString() );
     }
    // Called on the timer thread, and still called if the sleep throws.
    owner_.timerFinished();
  } 
  
  private IhsITimer owner_ = null;
  private int time_        = 0;
}
