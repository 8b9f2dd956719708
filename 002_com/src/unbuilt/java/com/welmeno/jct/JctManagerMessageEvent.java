package com.welmeno.jct;

import java.awt.Frame;

import javax.swing.JFrame;

/*!
    This class is the event associated with window
    management operations.

    <P>

    This event is broadcast to all listeners. A listener
    receives this event through its callback method JctManagerMessage().


    <P><P>


    The different kinds of messages are listed here:
    <DL>
        <DT>JctManagerMessageEvent.EVT_WINDOW_ADDED
        <DD>A window is being managed by the JctManager
        <DT>JctManagerMessageEvent.EVT_WINDOW_REMOVED
        <DD>A window is no longer being managed by the JctManager
        <DT>JctManagerMessageEvent.EVT_WINDOW_FOCUS
        <DD>A window has been brought to the foreground/focused
    </DL>
    
*/
public class JctManagerMessageEvent extends JctEvent
{


    /*!
        A window is being added for manage by the JctManager
    */

    public static int EVT_WINDOW_ADDED          = 1;


    /*!
        A window has been removed by the JctManager from management
    */
    public static int EVT_WINDOW_REMOVED        = 2;

    /*!
        A bring to front request for a window has been issued.
    */

    public static int EVT_WINDOW_FOCUS          = 3;


    /*!
        Constructor for JctManagerMessageEvent needs the source
        of the event.
    */

    public JctManagerMessageEvent(Object source)
    {
        // JctManager passes itself as the source.
        super(source);
    }


    /*!
        This method will cast the JctListener into a
        JctManagerMessageListener and deliver this event to it.
    */


    public void deliver(JctListener target)
    {
        ((JctManagerMessageListener)target).JctManagerMessage(this);
    }


    /*!
        This method will be called by the JctManager toolkit
        object to initialize a message event for broadcast to
        all registrees interested in receiving such a message.
    */
    public void initWindowAdded(Frame f)
    {
        // Because JFrame extends Frame, a caller whose static type is JFrame resolves to the
        // JFrame overload instead.
        setInfo(EVT_WINDOW_ADDED, "New Window being managed", f);
    }

    /*!
        This method will be called by the JctManager toolkit
        object to initialize a message event for broadcast to
        all registrees interested in receiving such a message.
    */
    public void initWindowAdded(JFrame f)
    {
        setInfo(EVT_WINDOW_ADDED, "New Window being managed", f);
    }


    /*!
        This method will be called by the JctManager toolkit
        object to initialize a message event for broadcast to
        all registrees interested in receiving such a message.
    */
    public void initWindowFocus(Frame f)
    {
        // The focus event is sent by JctManager.bringToFront for every raised window, including
        // each step of cascade and tile.
        setInfo(EVT_WINDOW_FOCUS, "Window focused", f);
    }

    /*!
        This method will be called by the JctManager toolkit
        object to initialize a message event for broadcast to
        all registrees interested in receiving such a message.
    */
    public void initWindowFocus(JFrame f)
    {
        setInfo(EVT_WINDOW_FOCUS, "Window focused", f);
    }


    /*!
        This method will be called by the JctManager toolkit
        object to initialize a message event for broadcast to
        all registrees interested in receiving such a message.
    */
    public void initWindowRemoved(Frame f)
    {
        // Sent even when the window was not in the managed list.
        setInfo(EVT_WINDOW_REMOVED, "Window being removed", f);
    }

    /*!
        This method will be called by the JctManager toolkit
        object to initialize a message event for broadcast to
        all registrees interested in receiving such a message.
    */
    public void initWindowRemoved(JFrame f)
    {
        setInfo(EVT_WINDOW_REMOVED, "Window being removed", f);
    }
}
