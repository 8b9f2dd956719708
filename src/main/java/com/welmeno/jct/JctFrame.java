package com.welmeno.jct;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
* The frame implements the behavior of a standard frame to all
* the JCT windows.<p>
* It includes a menu bar that contains the <code>File</code> menu.<p>
* The user should use this object to create windows since it will handle 
* the creation of the frame.
*/

public class JctFrame extends Frame implements WindowListener, ActionListener
{
/**
* Constructor.
* creates the frame.
*/
   public JctFrame(String title)
    {
    super(title);
    // With the menu: File holds Close, a separator and Exit.
    initFrame(false);
    }

/**
* Creates the frame and also allows to specify if the menu bar should be left out.
*/
    public JctFrame(String title, boolean NoMenu)
    {
    super(title);
    initFrame(NoMenu);
    }

    public void actionPerformed(ActionEvent ev)
    {
      if (ev.getActionCommand().equals("Exit"))
       {
          destroy();
          // Exit stops the whole JVM, closing every other frame as well.
          System.exit(0);
       }
       else if (ev.getActionCommand().equals("Close"))
       {
          destroy();
       }
    }

    private void destroy()
    {
       hide();
       dispose();
       // The frame is hidden and disposed before the manager drops it.
       JctManager.getManager().unmanageWindow( this );
    }

    /**
     * Only calls the superclass; it adds no behaviour of its own.
     */
    public void hide()
    {
       super.hide();
    }

    private void initFrame(boolean NoMenu)
    {
	 if ( NoMenu == false )
	 {
		// Create a menu bar
		MenuBar mbar = new JctMenuBar();
		Menu menu = new Menu("File");
		//      Create and insert all the menu items
		MenuItem item;
		item=new MenuItem("Close");
		item.addActionListener(this);
		menu.add(item);
		// An AWT menu item labelled "-" is shown as a separator; it gets no listener.
		item=new MenuItem("-");
		menu.add(item);
		item=new MenuItem("Exit");
		item.addActionListener(this);
		menu.add(item);
		mbar.add(menu);
		setMenuBar(mbar);
	}

	//  Place the Frame centered on the Screen, 7/10 of its size
        Dimension mysize = Toolkit.getDefaultToolkit().getScreenSize();
        // Screen cut into tenths: on a 1920x1080 screen ch=108 and cw=192.
        int ch = mysize.height / 10;
        int cw = mysize.width / 10;
	int fh = 7;
	int fw = 7;
	// The position is taken from the leftover space: a 1920x1080 screen gives a frame of
	// 1344x756 at (288,162), equal space on each side.
	reshape((mysize.width - cw*fw) / 2, (mysize.height - ch*fh) / 2, cw*fw, ch*fh);

	// A 1x1 grid makes the single child fill the whole frame.
	setLayout( new GridLayout(1,1) );

	//      Register as a listener
	addWindowListener(this);
    }

   public void update(Graphics g)
   {
      // Skips the background clear that the default update does, so paint must cover the whole
      // area.
      paint(g);
   }

   //      Methods required by The WindowListener Interface

 			   //  Invoked when the Window is activated
   public void windowActivated(WindowEvent e)
    {
    // This frame has become active.
    }

 			   //  Invoked when the Window is closed
   public void windowClosed(WindowEvent e)
    {
    // This frame has closed.
    }

 			   //  Invoked when a client of the Window is closing
   public void windowClosing(WindowEvent e)
    {
      // Closing from the window system also stops the JVM, not just this frame.
      destroy();
      System.exit(0);
    }

 			   //  Invoked when the Window is deactivated
   public void windowDeactivated(WindowEvent e)
    {
    // This frame is no longer an active frame.
    }

 			   //  Invoked when the Window is opened
   public void windowOpened(WindowEvent e)
    {
    // This frame is opening.
    }

 			   //  Invoked when the Window is deiconified
   public void windowDeiconified(WindowEvent e)
    {
    }

 			   //  Invoked when the Window is iconified
   public void windowIconified(WindowEvent e)
    {
    }
}
