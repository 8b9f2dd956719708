package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.ArrowButton;
import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.awt.HODList;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.awt.Timer;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

//==================================================================
//  StatusBar
//==================================================================
/**
 * This class represents a complete StatusBar, which contains
 * a number of StatusBarItem sections.<p>
 *
 * Each section displays text and/or an image.<p>
 */
public class StatusBar
    extends Panel
    implements Runnable
{
    //----------------------------
    //  Section Alignment Values
    //----------------------------

    /** Indicates the object should be aligned left.  This object
        can be used only with objects of type StatusBarItem. */
    public final static int LEFT   = 0;
    /** Indicates the object should be aligned right.  This object
        can be used only with objects of type StatusBarItem. */
    public final static int RIGHT  = 1;
    
    //-----------------
    //  data members
    //-----------------

    // Store the packing/validation attributes just as they were passed in.
    // See doc on setValidationParameters() for details.
    private boolean pack;
    /**
     * Passed unchanged to AWTUtil.validateComponent together with pack.
     */
    private String className;
    
    // Holds the last string that was entered into the history list.
    private String lastText;
   
    // timer for the autoclear
    private Timer timer;    

    /**
     * Both panels share the single static statusBarLayout instance.
     */
    private Panel rSections, lSections;
    private ListDisplayer listDisplayer;
    private StatusBarItem sbi;
    private ArrowButton arrowButton;

    protected Properties helpTable;
    protected ActionListener actionListener;
    protected HODList list;
    protected String title;
    protected Image clearImage;
    protected Image helpImage;
    protected Image closeImage;
    
    //-------------------
    //  StatusBarLayout
    //-------------------
    private static LayoutManager statusBarLayout;
    
    /** Each statusbar section uses this internal layout.  It makes the 
        various sections be the same height. */
    private static class StatusBarLayout
	extends FlowLayout
    {
	private StatusBar owner;
	
	public StatusBarLayout(StatusBar owner)	{
	    // LEFT is 0 in both FlowLayout and StatusBar. Zero gaps keep the sections flush against
	    // each other.
	    super(LEFT, 0, 0);
	    this.owner = owner;
	}
	
	public void 
	layoutContainer(Container target)
	{
	    // FlowLayout sets the widths and x positions. Each child is then stretched to the full
	    // inner height and aligned to the top inset. With a height of 24 and insets of 2 top and 2
	    // bottom, children get height 20 at y=2.
	    super.layoutContainer(target);
	    
	    Component []children = target.getComponents();
	    
	    // use the full height, if necessary
	    Insets insets = target.getInsets();
	    int totalHeight = target.getSize().height - (insets.top + insets.bottom);
	    
	    for(int i = 0; i < children.length; i++)
	    {
		Rectangle r = children[i].getBounds();
		r.height = totalHeight;
		r.y = insets.top;
		children[i].setBounds(r);
	    }
	}
    }
    
    //----------------------
    //  ListDisplayer class
    //----------------------
    private static class ListDisplayer
	extends Window
	implements MouseListener, KeyListener, ActionListener, 
	           ItemListener, FocusListener, WindowListener
    {
        private StatusBar owner;
	private ImageButton listHelpButton, closeButton, clearButton;
	
	public
	ListDisplayer(StatusBar owner, Frame f)
	{
	    super(f);
	    this.owner = owner;
	    
	    // Give the window a native peer.
	    super.addNotify();
	    
	    // Listen for some sort event in our list, then set window
	    // visibility appropriately.
	    owner.list.addFocusListener(this);
	    owner.list.addItemListener(this);
	    owner.list.addKeyListener(this);
	    owner.list.addActionListener(this);

	    // The title is read once here, so setTitle() only affects history windows built after the
	    // call.
	    Component title = new StatusBarText(" " + owner.title);
	    title.setForeground(SystemColor.activeCaptionText);
	    
	    clearButton = new ImageButton(owner.clearImage, "", "", "", null, 0);
	    clearButton.setFocusTraversable(true);
	    clearButton.addActionListener(this);
	    clearButton.addFocusListener(this);
	    clearButton.addKeyListener(this);
	    
	    listHelpButton = new ImageButton(owner.helpImage, "", "", "", null, 0);
	    listHelpButton.setFocusTraversable(true);
	    listHelpButton.addActionListener(this);
	    listHelpButton.addFocusListener(this);
	    listHelpButton.addKeyListener(this);
	    // Stays disabled until the selected history item has a help entry.
	    listHelpButton.setEnabled(false);
	    
	    closeButton = new ImageButton(owner.closeImage, "", "", "", null, 0);
	    closeButton.setFocusTraversable(true);
	    closeButton.addActionListener(this);
	    closeButton.addFocusListener(this);
	    closeButton.addKeyListener(this);
	    
	    Panel p = new Panel(new GridBagLayout());
	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(2, 0, 2, 0);
	    p.add(clearButton, c);
	    p.add(listHelpButton, c);
	    c.insets = new Insets(2, 2, 2, 2);
	    p.add(closeButton, c);
	    
	    Panel titlePanel = new Panel(new BorderLayout(0, 0));
	    titlePanel.setBackground(SystemColor.activeCaption);
	    titlePanel.add("Center", title);
	    titlePanel.add("East",   p);
	    
	    Container c2 = new BorderPanel(0);
	    c2.setLayout(new BorderLayout(0, 2));
	    c2.add("North", titlePanel);
	    // This is the owner's own list instance, not a copy, so history added later shows up here.
	    c2.add("Center", owner.list);
	    
	    setBackground(SystemColor.control);
	    setLayout(new BorderLayout());
	    add("Center", c2);
	    
	    Font font = titlePanel.getFont();
	    titlePanel.setFont(new Font(font.getName(), Font.BOLD, font.getSize()));

	    addWindowListener(this);
	}
	
	public void
	showHistory()
	{
	    // getLocationOnScreen() throws IllegalComponentStateException if sbi is not showing on
	    // screen.
	    Point xy = owner.sbi.getLocationOnScreen();
	    
	    // pack() the window so we know the correct sizes of our
	    // subcomponents
	    pack();
	    
	    // stretch the popup list to fill the status bar
	    Dimension sbSize = owner.sbi.getSize();
	    Dimension mySize = getSize();
	    // The width follows the status bar section. The height is the packed height, and the
	    // window's bottom lines up with the bottom of sbi.
	    setSize(sbSize.width, mySize.height);
	    
	    // Place the display window in its correct location to 
	    // show above the StatusBar canvas at the last index.
	    setLocation(xy.x, xy.y + sbSize.height - mySize.height);
	    // Selects the newest entry, since displayText appends at the end.
	    owner.list.select(owner.list.getItemCount() - 1);
	    
	    listHelpButton.setEnabled(owner.helpIsAvailable());
	    
	    // Calls super.setVisible so the override below does not hand focus to the parent. The list
	    // gets focus instead.
	    super.setVisible(true);
	    owner.list.requestFocus();
	}
	
	public void
	setVisible(boolean visible)
	{
	    super.setVisible(visible);
	    // Every show or hide through this method returns focus to the owner window.
	    getParent().requestFocus();
	}
	
	//==========================
	//  MouseListener methods
	//==========================
	public void mouseClicked(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e)
	{
	    showHistory();
	}
	
	//============================
	//  ActionListener methods
	//============================
	public void actionPerformed(ActionEvent e)
	{
	    // The order matters. Arrow, close and clear are handled first; any other source, such as
	    // the help button or an activated list item, falls through to the help request.
	    if(e.getSource() == owner.arrowButton)
	    {
		showHistory();
		return;
	    }
	    
	    if(e.getSource() == closeButton)
	    {
		setVisible(false);
		return;
	    }
	    
	    if(e.getSource() == clearButton)
	    {
		// Clearing drops all help entries, all history and the current text, including lastText.
		owner.helpTable = new Properties();
		owner.list.removeAll();
		owner.clearText();
		return;
	    }
	    
	    // The window hides first. The help text for the selected item is then sent as the action
	    // command, with this window as the source. Nothing is sent if the item has no help entry.
	    setVisible(false);
	    if(owner.actionListener != null)
	    {
		String helpString = owner.help();
		if(helpString != null)
		{
		    owner.actionListener.actionPerformed(new ActionEvent(this, 
									 ActionEvent.ACTION_PERFORMED, 
									 helpString));
		}
	    }
	}
	
	//==========================
	//  ItemListener methods
	//==========================
	public void itemStateChanged(ItemEvent e)
	{
	    listHelpButton.setEnabled(owner.helpIsAvailable());
	}
	
	//==========================
	//  FocusListener methods
	//==========================
	public void focusLost(FocusEvent e)
	{
	    // Only temporary focus loss hides the window. Moving focus between the list and the
	    // buttons is permanent and keeps it open.
	    if(e.isTemporary()) setVisible(false);
	}
	public void focusGained(FocusEvent e) {}
	
	//======================
	//  KeyListener methods
	//======================
	public void keyPressed(KeyEvent e)
	{
	    if(e.getKeyCode() == KeyEvent.VK_ESCAPE)
	    {
		setVisible(false);
	    }
	}
	
	public void keyTyped(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
	
	//========================
	//  WindowListener methods
	//========================
	public void windowDeactivated(WindowEvent e)
	{
	    setVisible(false);
	}
	
	public void windowActivated(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void windowClosing(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
    }

    //=================
    //  StatusBar
    //=================
    /**
     * StatusBar constructor.
     */
    public StatusBar()
    {
	// Create and set the layout manager used by each section
	if(statusBarLayout == null)
	{
	    // The layout is static and created once. layoutContainer uses only its target, so bars
	    // created later can share it.
	    statusBarLayout = new StatusBarLayout(this);
	}
	
	helpTable = new Properties();
	
	// create the autoclearing timer
	timer = new Timer(this);
	timer.setThreadName("StatusBar Message Timer");
	
	// This is the List that holds all the text strings.
	list = new HODList();
	
	// The StatusBarItem that fills the StatusBar.
	sbi = new StatusBarItem();
	sbi.setStatusBar(this);
	
	// The arrow button that pops up the message list.
	arrowButton = new ArrowButton(0);
	// Kept out of focus traversal; the popup is reached by clicking.
	arrowButton.setFocusTraversable(false);
	
	Container c = new Panel(new GridLayout(1,2));
	c.add(arrowButton);
	sbi.add("East", c);
	
	// The panels that hold the sections aligned to the left and
	// right of the StatusBar canvas.
	rSections = new Panel(statusBarLayout);
	lSections = new Panel(statusBarLayout);
	
	// Since we always use a BorderLayout, set it here.
	setBackground(SystemColor.control);
	setLayout(new BorderLayout(0, 0));
	add("West", lSections);
	add("Center", sbi);
	add("East", rSections);
    }
    
    /**
     * Tell the statusbar that it is running on a unix platform.
     * This hides the arrow button that pops up the history window.   
     */
    public void 
    setUnix(boolean onUnix)
    {
	arrowButton.setVisible(!onUnix);
    }
    
    /**
     * This string is placed at the top of the pop up History window.
     *
     * @param title the History window title
     */
    public void
    setTitle(String title)
    {
	this.title = title;
    }
    
    /**
     * This controls the maximum number of items saved in the history window.
     *
     * @param i the maximum number of history items to save
     */
    public void
    setMaxHistorySize(int i)
    {
	list.setMaxCount(i);
    }
    
    /**
     * Creates the history window once this StatusBar has a native peer,
     * and hooks it up to the arrow button and the main section.
     */
    public void
    addNotify()
    {
	super.addNotify();
	
	// The history window needs the enclosing Frame, so it is built here, once the bar is in a
	// hierarchy, rather than in the constructor.
	if(listDisplayer == null)
	{
	    listDisplayer = new ListDisplayer(this, AWTUtil.findParentFrame(this));
	    arrowButton.addActionListener(listDisplayer);
	    sbi.addMouseListener(listDisplayer);
	}
    }
    
    /**
     * A StatusBar can be validated and packed whenever one of its sections
     * is adjusted.
     * The way in which components are adjusted from this status bar depends on 
     * the values specified here.
     *
     * @param pack true or false
     * @param className A string representing the class to pack
     * @see com.ibm.eNetwork.HOD.awt.AWTUtil#validateComponent
     */
    public void 
    setValidationParameters(boolean pack, String className)
    {
	this.pack = pack;
	this.className = className;
    }

    /**
     * If a size of one of the StatusBar internal sections changes, this method
     * should be called to determine if the status bar needs to be validated/packed.
     * This method in turn calls validateComponent with the parameters specified in
     * setValidationParameters.
     *
     * @param c the component that was adjusted
     * @see com.ibm.eNetwork.HOD.awt.AWTUtil#validateComponent
     */
    protected void 
    componentChanged(Component c)
    {
	// Called after any section changes size, so the bar can be validated or packed as configured.
	AWTUtil.validateComponent(c, pack, className);
    }
    
    /**
     * This adds a section to the status bar.
     *
     * @param si a StatusBarItem to add into the status bar
     * @param align LEFT or RIGHT
     */
    public void addStatusBarItem(StatusBarItem si, int align)
    {
	// Make the section report its size changes to this StatusBar.
	si.setStatusBar(this);
	
	// An align value other than LEFT or RIGHT adds nothing, but the item is still linked to this
	// bar and revalidation still runs.
	switch(align)
	{
	case LEFT:
	    // Sections on the left side of sbi.
	    lSections.add(si);
	    break;
	case RIGHT:	
	    // Sections on the right side of sbi.
	    rSections.add(si);
	}
	
	componentChanged(this);
    }
    
    /**
     * This method removes a StatusBarItem from this StatusBar.
     * Any StatusBarItem that is not in the StatusBar is simply ignored.
     *
     * @param si the StatusBarItem to remove
     */
    public void
    removeStatusBarItem(StatusBarItem si)
    {
	si.setStatusBar(null);	
	
	// The item is removed from both panels, since it may be in either. Removing a non-child is a
	// no-op.
	lSections.remove(si);
	rSections.remove(si);
	componentChanged(this);
    }
    
    /**
     * This method makes the StatusBar display this text immediately.
     * The text always enters the history list.
     *
     * @param s the text to display
     */
    public void displayText(String s)
    {
	displayText(s, null, -1L, true);
    }
    
    /**
     * Like displayText(String), except a time value in milliseconds
     * is specified after which the StatusBar is cleared.<p>
     * 
     * If the time value is zero or less, the message is not cleared.<br>
     * If new text is displayed before the old is cleared the
     * timer will be reset to the time value specified in the newest
     * call to displayText.<br>
     *
     * @param text the text to display
     * @param timeout the time after which the string is cleared
     */
    public void
    displayText(String text, long timeout)
    {
	displayText(text, null, timeout, true);
    }
    
    /**
     * Like displayText(String), except that the text is associated
     * with the given help text.
     *
     * @param text the text to display
     * @param helpString F1 help information for this message
     */
    public void
    displayText(String text, String helpString)
    {
	displayText(text, helpString, -1L, true);
    }
    
    /**
     * A combination of the two displayText(String, String) and displayText(String, long) methods.
     *
     * @param text the text to display
     * @param helpString F1 help information for this message
     * @param timeout the timeout in ms to clear the text (-1 is no timeout)
     */
    public void
    displayText(String text, long timeout, String helpString)
    {
	displayText(text, helpString, timeout, true);
    }

    /**
     * Like displayText, except that the StatusBar can be commanded from
     * not entering the message into the history list.
     * 
     * @param text the text to display 
     * @param addToHistory true if the message should be put into the StatusBar list. don't otherwise.
     */
    public void
    displayText(String text, boolean addToHistory)
    {
	displayText(text, null, -1L, addToHistory);
    }
    
    /**
     * Synchronized because the timer thread calls clearText() through run() at the same time as
     * callers here.
     */
    private synchronized void 
    displayText(String text, String helpString, long timeout, boolean addToHistory)
    {
	// Without addToHistory, the timer and lastText are left as they are. A pending autoclear can
	// therefore clear this text, and resetText() restores the last history text instead.
	if(addToHistory)
	{
	    // start the autoclear timer, if necessary
	    if(timeout > 0)
		timer.start(timeout);
	    else
		timer.stop();
	    
	    lastText = text;
	    
	    // add correct help information to the help table
	    if(helpString != null) 
	    {
		// Help is keyed by the message text, so a repeated text replaces the earlier help. A null
		// text with a help string throws NullPointerException, because Properties is a Hashtable.
		helpTable.put(text, helpString);
	    }
	    
	    // Add the item to the end of the list.
	    list.add(text, list.getItemCount());
	}
	
	// A null text is ignored further down and the previous text stays.
	sbi.setText(text);
    }
    
    /**
     * Clears the text in the status bar.
     */
    public synchronized void
    clearText()
    {
	// Also clears lastText, so a later resetText() shows an empty bar.
	lastText = null;
	sbi.setText("");
    }
    
    /**
     * This method renders the last displayed text, if any, into the StatusBarText
     * area that is currently valid.
     */
    public synchronized void
    resetText()
    {
	if(lastText != null)
	{
	    sbi.setText(lastText);
	}
	else
	{
	    sbi.setText("");
	}
	}
    
    /**
     * Any object in the list is listened to for other components concerning these items.
     * ie. If an item is selected in the list, the (ItemSelectable)s will receive the
     * ItemEvent.
     *
     * @param l the object to notify when an item is selected in the StatusBar list
     */
    public void
    addItemListener(ItemListener l)
    {
	list.addItemListener(l);
    }
    
    /**
     * Removes an ItemListener added by the addItemListener method.
     *
     * @param l the object to remove from the list
     */
    public void
    removeItemListener(ItemListener l)
    {
	list.removeItemListener(l);
    }
    
    /**
     * When an item in the history list is activated, the listener receives
     * an ActionEvent whose command is the help text returned by the help() method.
     */
    public void
    addActionListener(ActionListener l)
    {
	// The multicaster lets any number of listeners share the one field. Adding null leaves it
	// unchanged.
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }
    
    /**
     * Removes an ActionListener added by the addActionListener method.
     *
     * @param l the object to remove from the list
     */
    public void
    removeActionListener(ActionListener l)
    {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
    }
    
    /**
     * This method is called by the history window to return help information for
     * the currently selected item in the list.  This implementation simply looks up
     * the selected item in the helpTable.  A subclass can override this to provide
     * a more intelligent search mechanism for the String.
     * 
     * @return the String to be displayed, or null
     */
    protected String
    help()
    {
	// No selection means no help.
	String s = list.getSelectedItem();
	if(s == null) return null;
	
	String helpString = helpTable.getProperty(s);
	return helpString;
    }
    
    protected boolean
    helpIsAvailable()
    {
	if(help() == null)
	    return false;
	else
	    return true;
    }
    
    /**
     * This method clears the status bar text.  
     * This is called by the internal timer, if a time value is specified
     * in the displayText method.
     */
    public void
    run()
    {
	// Runs on the timer thread when an autoclear timeout expires.
	clearText();
    }
}
