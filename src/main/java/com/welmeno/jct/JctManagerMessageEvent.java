/*
 * Carries manager notifications about managed windows; each init method fills one of three type
 * codes, a fixed message and the window through setInfo. Frame and JFrame overloads set the same
 * codes.
 */
package com.welmeno.jct;

import java.awt.Frame;

import javax.swing.JFrame;

public class JctManagerMessageEvent extends JctEvent
{
  static public int EVT_WINDOW_ADDED = 1;
  static public int EVT_WINDOW_REMOVED = 2;
  static public int EVT_WINDOW_FOCUS = 3;

  public JctManagerMessageEvent(Object source )
  {
    super( source );
  }

  /**
   * The listener must be a JctManagerMessageListener, or the cast fails.
   */
  public void deliver( JctListener listener )
  {
    ( (JctManagerMessageListener)listener ).JctManagerMessage( this );
  }
  public void initWindowAdded( Frame window )
  {
    setInfo( EVT_WINDOW_ADDED, "New Window being managed", window );
  }
  public void initWindowRemoved( Frame window )
  {
    setInfo( EVT_WINDOW_REMOVED, "Window being removed", window );
  }
  public void initWindowFocus( Frame window )
  {
    setInfo( EVT_WINDOW_FOCUS, "Window focused", window );
  }
  /* For swing JFrames	*/
  public void initWindowAdded( JFrame window )
  {
    setInfo( EVT_WINDOW_ADDED, "New Window being managed", window );
  }
  public void initWindowRemoved( JFrame window )
  {
    setInfo( EVT_WINDOW_REMOVED, "Window being removed", window );
  }
  public void initWindowFocus( JFrame window )
  {
    setInfo( EVT_WINDOW_FOCUS, "Window focused", window );
  }

}
