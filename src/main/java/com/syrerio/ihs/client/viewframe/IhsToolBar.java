/*
 * Assembles the main window's tool bar from six sub-bars (file, edit, view, options, windows,
 * help), laid out left to right in a single GridBagLayout row, and relays their button clicks to
 * registered observers. Each sub-bar is built with the flyover message panel and with this bar as
 * its button handler, so every click arrives in buttonDown and is forwarded as the button's action
 * code through a private IhsObservable. Mode changes and height changes are pushed down to every
 * sub-bar. close() clears the observers and children, and the bar is not usable afterwards.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctToolTipContainer;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsObservable;
import com.syrerio.ihs.reuse.gui.IhsActionToolBarButton;
import com.syrerio.ihs.reuse.gui.IhsIButton;
import com.syrerio.ihs.reuse.gui.IhsIImageButtonHandler;
import com.syrerio.ihs.reuse.gui.IhsPopupMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.Observer;

/**
 * Implementing the image-button handler is what lets this bar be passed as the handler to every
 * sub-bar, so their clicks and popup requests come back to buttonDown and showPopup.
 */
public class IhsToolBar extends JctToolTipContainer implements IhsIImageButtonHandler
{
   private final static String  CLASS_NAME     = "IhsToolBar";
   private final static String  RASconstructor1 = "IhsToolBar:" + CLASS_NAME + "()";
   private final static String  RASclose       = "IhsToolBar:close(void)";

   // Toolbar Buttons for the Views/Tasks
   
   public final static Image   SAVEALL       = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_savenow.gif");
   /**
    * These shared images are fetched from the topology interface's view cache when the class is
    * initialized, so that interface and its cache must already be reachable before IhsToolBar is
    * first used.
    */
   public final static Image   SIGNOFF       = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_signoff.gif");
   public final static Image   FIND          = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("find.gif");
   public final static Image   PRINT         = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("print2.gif");
   public final static Image   CUT           = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("cut.gif");
   public final static Image   COPY          = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("copy.gif");
   public final static Image   PASTE         = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("paste.gif");
   public final static Image   DELETE        = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("delete.gif");
   public final static Image   REFRESH_NOW   = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_refreshnow.gif");
   public final static Image   HIDE_ICONS    = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_hideicons.gif");
   public final static Image   HIDE_NODE_LABELS   = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_nodelabels.gif");
   public final static Image   HIDE_LINK_LABELS   = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_linklabels.gif");
   public final static Image   DETAILS_TOPO  = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_topodetails.gif");
   public final static Image   ZOOM_IN       = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_zoom_in.gif");
   public final static Image   ZOOM_OUT      = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_zoom_out.gif");
   public final static Image   UNDO_ZOOM     = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_undo_zoom.gif");
   public final static Image   ZOOM_FIT      = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_zoom_fit.gif");

   // Toolbar Buttons for the Windows
   public final static Image   SAVE_VIEW      = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_saveview.gif");
   public final static Image   CLOSE_VIEW     = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_close_view.gif");
   public final static Image   CLOSE_VIEWmi   = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("16_close_view.gif");
   public final static Image   CLOSE_DESCENDANT_VIEWS  = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_close_descend.gif");
   public final static Image   DEF_SETTINGS   = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_settings.gif");
   public final static Image   HIDE_VIEW_BAR   = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_hidevbar.gif");
   public final static Image   HIDE_FILTER_BAR = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_hidefbar.gif");
   public final static Image   HIDE_CONSOLE    = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_hideconsole.gif");
   public final static Image   CLOSE_ALL       = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_closeall.gif");
   public final static Image   CYCLE_VIEWS     = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_cycle_views.gif");
   public final static Image   INDEX_HELP     = IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("24_helptoc.gif");
   
   // Size of the toolbar buttons
   public final static Dimension BUTTON_SIZE = new Dimension(25,25);
   
   // Background Color of the ToolBar
   private final static Color  BACKGROUND_COLOR = SystemColor.control;
   
   /**
    * Right-hand inset in pixels that createToolBars puts after every sub-bar, including the last.
    */
   private final static int GAP = 5;
   
   // The following are the objects that are stored in this class
   private IhsObservable 		observable_       = null;
   /**
    * Gives the initial mode to createToolBars and is returned by getViewFrame until close() sets
    * it to null.
    */
   private IhsViewFrame       	viewFrame_        = null;
   /**
    * Handed to each sub-bar's constructor, so it must be assigned before createToolBars runs.
    */
   private IhsViewMsgArea        flyoverPanel_ 		= null;
   /**
    * The six sub-bars are created once by createToolBars and kept here for setMode and
    * changeDetailsButton; close() empties the container but does not clear these fields.
    */
   private IhsFileToolBar 		fileToolBar_ 		= null;
   private IhsEditToolBar 		editToolBar_ 		= null;
   private IhsViewToolBar 		viewToolBar_ 		= null;
   private IhsOptionsToolBar 	optionsToolBar_ 	= null;
   private IhsWindowsToolBar 	windowsToolBar_ 	= null;
   private IhsHelpToolBar 		helpToolBar_ 		= null;

   //---------------------------------------------------------------------------
   /**
   * constructor
   */
   //---------------------------------------------------------------------------
   public IhsToolBar(IhsViewFrame viewFrame, IhsViewMsgArea  panel)
   {
      setBackground(BACKGROUND_COLOR);
      // The frame and panel are stored before createToolBars because the sub-bars are built from
      // flyoverPanel_ and the frame's current mode; a null viewFrame fails at that call.
      viewFrame_ = viewFrame;
      flyoverPanel_ = panel;
      observable_ = new IhsObservable();
      createToolBars(viewFrame_.getCurrentMode());
      
      if (IhsRAS.traceOn(1024, 18))
      	IhsRAS.methodEntryExit(RASconstructor1, IhsRAS.toString(viewFrame), IhsRAS.toString(panel));
   }

	/**
	 * Observers are held by the private IhsObservable, not by the bar, and these methods only
	 * forward to it; after close() sets observable_ to null, each of them throws
	 * NullPointerException.
	 */
	public void addObserver(Observer anObserver)
	{
		observable_.addObserver(anObserver);
	};

	//-------------------------------------------------------------------------
	// Callback - this is where button clicks are detected
   //-------------------------------------------------------------------------
	public void buttonDown(IhsIButton pressedButton)
	{
		// The changed flag is set before notifying, and the argument observers receive is the
		// button's action code. The cast requires every button that reports here to be an
		// IhsActionToolBarButton.
		setChanged();
		notifyObservers(((IhsActionToolBarButton)pressedButton).getActionNotify());	 
	}

    //-------------------------------------------------------------------------
    // Update the details button of the view toolbar
    //-------------------------------------------------------------------------
	public void changeDetailsButton(int newActionNotify)
	{
		// Delegates to the view sub-bar, which exists from construction on, so this works at any
		// time the bar exists.
		viewToolBar_.setDetailsButton(newActionNotify);
	}
	
	public void clearChanged()
	{
		observable_.clearChanged();
	};
   
	//---------------------------------------------------------------------------
	/**
	 * When the bar is removed, release
	 */
	//---------------------------------------------------------------------------
	public void close()
	{
		// The trace switch is read once so that the entry and exit records always come as a pair.
		boolean  traceOn = IhsRAS.traceOn(1024, 2);
		long  entry = 0;
		
		if (traceOn)
			entry = IhsRAS.methodEntry(RASclose);
		
		// Delete the Observers
		deleteObservers();
       
		// Close each child
		for(int index = 0; index < getComponentCount(); index++)
		{
			// by default, all of the objects are stored using the IhsToolBarHolder
			// class, which contains a set of buttons for displaying in a flow layout.
			IhsToolBarHolder toolBar = (IhsToolBarHolder)this.getComponent(index);
			// Every child is cast to IhsToolBarHolder, so adding any other kind of component to
			// this bar would make close() throw ClassCastException; each holder closes its buttons
			// and then empties itself.
			toolBar.close();           	
		}
   
		// Once these are null the bar cannot be reused: the observer methods and getViewFrame no
		// longer work.
		observable_       = null;
		viewFrame_        = null;
		flyoverPanel_ 		= null;
	
		// Children are removed only after the loop, so the indexes stay valid while each holder is
		// closed.
		removeAll();
		
		if (traceOn)
			IhsRAS.methodExit(RASclose,entry);

    }

	public int countObservers()
	{
		return(observable_.countObservers());
	}

	private void createToolBars(IhsMode mode)
	{
		GridBagLayout gb = new GridBagLayout();         
		GridBagConstraints gbc = new GridBagConstraints();
		// Only the right inset is non-zero, which puts GAP pixels after each sub-bar.
		Insets  ins = new Insets(0, 0, 0, GAP);

		setLayout(gb);
	        
		gbc.insets = ins;
		//---------------------------------------------------------------------------
		// File Menu
		//---------------------------------------------------------------------------
		fileToolBar_ = new IhsFileToolBar(flyoverPanel_, this, mode);
		// GridBagLayout stores its own copy of the constraints, which is why one gbc can be reused
		// and changed later for the help bar without affecting the bars added before it.
		gb.setConstraints(fileToolBar_, gbc);
		add(fileToolBar_);        

		//---------------------------------------------------------------------------
		// Edit Menu
		//---------------------------------------------------------------------------
		editToolBar_ = new IhsEditToolBar(flyoverPanel_, this, mode);
		gb.setConstraints(editToolBar_, gbc);
		add(editToolBar_);

		//---------------------------------------------------------------------------
		// View Menu
		//---------------------------------------------------------------------------
		viewToolBar_ = new IhsViewToolBar(flyoverPanel_, this, mode);
		gb.setConstraints(viewToolBar_, gbc);
		add(viewToolBar_);
    	         
		//---------------------------------------------------------------------------
		// Options Menu
		//---------------------------------------------------------------------------
		optionsToolBar_ = new IhsOptionsToolBar(flyoverPanel_, this, mode);
		gb.setConstraints(optionsToolBar_, gbc);
		add(optionsToolBar_);        
        
        //---------------------------------------------------------------------------
		// Windows Menu
		//---------------------------------------------------------------------------
		windowsToolBar_ = new IhsWindowsToolBar(flyoverPanel_, this, mode);
		gb.setConstraints(windowsToolBar_, gbc);
		add(windowsToolBar_);
        
		//---------------------------------------------------------------------------
		// Help Menu
		//---------------------------------------------------------------------------
		gbc.weightx = 1;
		// Only the help bar gets weightx 1, so all spare width goes to its cell; WEST keeps its
		// buttons next to the others with the empty space on the right, and REMAINDER closes the
		// row.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		helpToolBar_ = new IhsHelpToolBar(flyoverPanel_, this, mode);
		gb.setConstraints(helpToolBar_, gbc);        
		add(helpToolBar_);

	}
	
	public void deleteObserver(Observer anObserver)
	{
		observable_.deleteObserver(anObserver);
	};
 
	public void deleteObservers()
	{
		observable_.deleteObservers();
	};

	public Color getBackgroundColor()
	{
		// Returns the component's current background, which is SystemColor.control unless it was
		// changed after construction.
		return getBackground();
	}

	public IhsViewFrame getViewFrame()
	{
		return viewFrame_;
	}

	public boolean hasChanged()
	{
		return(observable_.hasChanged());
	};

	public void notifyObservers()
	{
		observable_.notifyObservers();
	};
 
	public void notifyObservers(Object arg)
	{
		observable_.notifyObservers(arg);
	};

	public void setChanged()
	{
		observable_.setChanged();
	};
    
    //-------------------------------------------------------------------------
    // Enable/Disable the appropriate mode
    // Parameter is the new mode of the application
    //-------------------------------------------------------------------------
    public void setMode(IhsMode mode)
    {
    	// Each sub-bar decides on its own what the mode enables; the IhsToolBarHolder default
    	// ignores it.
    	fileToolBar_.setMode(mode);
		editToolBar_.setMode(mode);
		viewToolBar_.setMode(mode);
		optionsToolBar_.setMode(mode);
	    windowsToolBar_.setMode(mode);
    	helpToolBar_.setMode(mode);
    	// Forces the layout to be recomputed after the sub-bars have updated.
    	invalidate();
    	validate();
    }

	//---------------------------------------------------------------------------
	/**
	 * Resize each toolbar holder to the new height, then resize this bar
	 */
	//---------------------------------------------------------------------------
	public void setSize(int w, int h)
	{
		// don't change if the height is unchanged or not positive
		if ((h != getSize().height) && (h > 0))
		{
			// Each holder resizes its buttons to h by h and takes the width button count times h;
			// for example, five buttons at h = 30 give a holder 150 wide. Components that are not
			// holders throw inside the try and are skipped.
			for(int index = 0; index < this.getComponentCount(); index++)
			{
				try
				{
					IhsToolBarHolder toolBar = (IhsToolBarHolder)getComponent(index);
					toolBar.setSize(h);        	
				}
				catch(Exception exc) { }
			}
			// Reached only when the height changes to a positive value, so a call that changes
			// only the width, such as setSize(500, current height), leaves the bar as it was.
			super.setSize(w, h);
		}
	}
	
    /**
     * Popup requests from the buttons are accepted and ignored.
     */
    public void showPopup(IhsPopupMenu pressed, MouseEvent evt)
    {}   
}
