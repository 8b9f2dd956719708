/*
 * Shows HTML help pages in a frame with Previous and Next buttons that walk back and forth through
 * a history of visited pages. The history is a list holding either URLs or raw HTML strings, with
 * a current position and a tail position. updateUrlList adds an entry after the current position,
 * shows it and moves the tail to it. The button handler only moves the position and redisplays,
 * and updateButtons derives the enabled state from position and tail. In debug mode extra buttons
 * step through every file of the installed help directory without touching the history.
 */
package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.nls.IhsHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.view.IhsViewCache;
import com.syrerio.ihs.reuse.jgui.IhsJFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsPlatform;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

public class IhsJHelpFrame
    extends IhsJFrame
    implements ActionListener
{
    private static final String  COPYRIGHT =
    "Licensed Materials-Property of Example Corp\n" +
        "5697-ENV\n" +
        "(c)Example Corp. 1997,2002\n" +
        "All rights reserved";
    private static final String  CLASS_NAME = "IhsJHelpFrame";
    /**
     * Method labels passed to the RAS trace and error calls so log lines name the method that
     * produced them.
     */
    private static final String  RASconstructor = CLASS_NAME + ":" + CLASS_NAME;
    /**
     * Percentages of the desktop passed to IhsDesktop.center when the frame is built.
     */
    public static final int WINDOW_WIDTH_PERCENT =  70;
    public static final int WINDOW_HEIGHT_PERCENT = 60;
    
   
    
    private static final String  RASactionPerformed = CLASS_NAME +
        ":actoinPerformed( ev )";
    private static final String  RASaddKeyListeners = CLASS_NAME + ":addKeyListeners(pane)";
    private static final String  RASsetObject = CLASS_NAME + ":setObject()";
    private static final String  RASupdateUrlList = CLASS_NAME + ":updateUrlList(obj)";
    private static final String  RASupdateButtons = CLASS_NAME + ":updateButtons()";
    private static final String  RASsetPage = CLASS_NAME + ":setPage(url)";
    private static final String  RASsetDynamicHtml = CLASS_NAME + ":setDynamicHtml(html)";
    private static final String  RAScreateJEditPane = CLASS_NAME + ":createJEditPane()";
    private static final String  RASsetIcon = CLASS_NAME + ":setIcon()";
    private static final String  RASdisplayNextHelp = CLASS_NAME + ":displayNextHelp()";
    private static final String  RASdisplayIndexOfAllHelpFiles = CLASS_NAME + ":displayIndexOfAllHelpFiles()";
    

    /**
     * Position of the newest reachable history entry; updateButtons disables Next when index_
     * reaches it, and a value below 1 means fewer than two entries can be reached.
     */
    private int indexTail_;//saved tail index
    /**
     * Starts at -1, meaning nothing is shown yet, so the first updateUrlList call stores its entry
     * at position 0.
     */
    private int index_; // current index in url list
    /**
     * Each element is either a URL, shown through setPage, or an HTML string, shown through
     * setDynamicHtml; any other type is logged as an error wherever it is read.
     */
    private Vector urlList_ = new Vector(); // list of urls accessed

    private JButton previous_;
    private JButton next_;
    private JButton scrollAllHelpForw_;
    private JButton scrollAllHelpBack_;
    private JButton chooseHelpFile_;
    
    /**
     * Both panes are replaced by a fresh pane on every display, so a reference held from an
     * earlier page no longer belongs to the frame.
     */
    private IhsJEditorPane localPane_;
    IhsJEditorPane dynamicPane_;
    private Container content_;
    private JPanel buttonPanel_;
    private JScrollPane scrollPane_ = null;
    
    /**
     * Filled only by the static block in debug mode, with the bare file names of the help
     * directory; while it is null displayNextHelp does nothing.
     */
    private static String [] helpFiles = null;
    /**
     * Position in helpFiles of the file last shown by the debug iteration buttons.
     */
    private int hlpFilesCounter = 0;
    
    
    private String title_ = null;

    /**
     * The constructor Constructor
     * @param title
     */
    public IhsJHelpFrame( String title )
    {
        this( title, true );
    }
    public IhsJHelpFrame( String title,
            boolean fIcon )
    {
    	// On Linux, closing the window disposes the frame; on other platforms the close operation
    	// is whatever the superclass sets.
    	super( title, fIcon );
    	if( IhsRAS.traceOn( 256, 16 ) )
    		IhsRAS.methodEntryExit( RASconstructor );
    	if ( IhsPlatform.isLinux() )
    		this.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
        // Both positions start at -1, so updateButtons below takes the tail-below-1 branch and
        // disables Previous and Next until two entries exist.
        this.index_ = -1;
        this.setIndexTail();
        title_ = title;
        buttonPanel_ = new JPanel();
        this.previous_ =  new JButton(((IhsTextBundle)IhsHelp.get()).getText( "Previous" ));

        this.previous_.addActionListener( this );
        buttonPanel_.add( this.previous_ );
        this.next_ = new JButton(((IhsTextBundle)IhsHelp.get()).getText( "Next" ));
        this.next_.addActionListener( this );
        buttonPanel_.add( this.next_ );
        
        // The three iteration buttons exist only in debug mode; elsewhere their fields stay null,
        // so actionPerformed never matches them.
        if ( IhsClientArgs.debugCode.getValue() ) {
            this.scrollAllHelpBack_ = new JButton("Iterate help back");
            this.scrollAllHelpBack_.addActionListener( this );
            buttonPanel_.add( this.scrollAllHelpBack_ );           
            this.scrollAllHelpBack_.setEnabled( true );
            this.scrollAllHelpForw_ = new JButton("Iterate help forward");
            this.scrollAllHelpForw_.addActionListener( this );
            buttonPanel_.add( this.scrollAllHelpForw_ );           
            this.scrollAllHelpForw_.setEnabled( true );
            this.chooseHelpFile_ = new JButton("Choose help file");
            this.chooseHelpFile_.addActionListener( this );
            buttonPanel_.add( this.chooseHelpFile_ );           
            this.chooseHelpFile_.setEnabled( true );
            
            
        }
        content_ = this.getContentPane();
        content_.setLayout( new BorderLayout() );
        // Only the button panel is added here; the centre area is filled when the first page is
        // displayed.
        content_.add( buttonPanel_, BorderLayout.NORTH );
        updateButtons();
        IhsDesktop.center( this,
        		WINDOW_WIDTH_PERCENT,
        		WINDOW_HEIGHT_PERCENT );
        if ( fIcon )
        	this.setIcon();
    }// construtor
    /**
     * Method actoinPerformed
     * @param ev  ActionEvent
     */
    public void actionPerformed( ActionEvent ev )
    {
        boolean rasEnabled = IhsRAS.traceOn( 256, 2 ); 
        long inAt = rasEnabled ? IhsRAS.methodEntry( RASactionPerformed, ev.toString()) : 0;
        // Every listener registered by this frame is a JButton, which makes the cast hold.
        JButton source = (JButton) ev.getSource();
        if ( source == this.next_ )
        {
            // Next and Previous only move the position and redisplay the stored entry; the list
            // and the tail stay unchanged, so the user can step back and forward again.
            this.index_++;
            this.setObject();
        }
        else
            if ( source == this.previous_ )
            {
                this.index_--;
                this.setObject();
            }
            else
            	if ( source == scrollAllHelpBack_ )
            		displayNextHelp( "back" );
            	else if ( source == scrollAllHelpForw_ )
            		displayNextHelp( "forward" );
            	else if ( source == chooseHelpFile_ )
            		displayIndexOfAllHelpFiles();
            	
        
        // Runs after every button, so the enabled state always matches the new position.
        updateButtons();
        if( rasEnabled )
        	IhsRAS.methodExit( RASactionPerformed, inAt );
    }// actionPerformed
/**
 * Method addKeyListeners
 * @param pane  JEditorPane
 */
void addKeyListeners( JEditorPane pane )
{
    boolean rasEnabled = IhsRAS.traceOn( 256, 4 );
    long inAt = rasEnabled ? IhsRAS.methodEntry( RASaddKeyListeners, pane.toString() ) : 0;
    // The new keymap is a child of the pane's own keymap, so keys not bound here still reach their
    // existing actions.
    final Keymap parent = pane.getKeymap();
    final Keymap map = JTextComponent.addKeymap( "CopyMap",
        parent );
    KeyStroke ks = KeyStroke.getKeyStroke( KeyEvent.VK_C,
        KeyEvent.CTRL_MASK,
        false );
    // Ctrl+C and Ctrl+Insert both copy the selected text of the read-only pane.
    map.addActionForKeyStroke( ks,
        new DefaultEditorKit.CopyAction() );
    KeyStroke ks2 = KeyStroke.getKeyStroke( KeyEvent.VK_INSERT,
        KeyEvent.CTRL_MASK,
        false );
    map.addActionForKeyStroke( ks2,
        new DefaultEditorKit.CopyAction() );
    // bind keystrokes to copy method
    pane.setKeymap( map );
    if( rasEnabled )
    	IhsRAS.methodExit( RASaddKeyListeners, inAt );
}// addKeyListeners
/**
 * Method createJEditPane
 * @return IhsJEditorPane
 */
private IhsJEditorPane createJEditPane()
{
    boolean rasEnabled = IhsRAS.traceOn( 256, 2 );
    long inAt = rasEnabled ? IhsRAS.methodEntry( RAScreateJEditPane ) : 0;
    IhsJEditorPane pane = null;
    pane = new IhsJEditorPane();

     	// A new read-only HTML pane with copy keys and a link listener is built for every page
     	// shown.
     	pane.setEditable( false );
        pane.setContentType( "text/html" );
        addKeyListeners( pane );
        final IhsJEditorPane finalPane = pane;
        pane.addHyperlinkListener( new HyperlinkListener() {

         public void hyperlinkUpdate( HyperlinkEvent ev )
         {
             // Only clicks count; hover enter and exit events are ignored.
             if ( ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED )
             {
                 String currentStr = null;
                 String newStr = null;
                 URL currentUrl = null;
                 URL newUrl = null;
                 currentUrl = finalPane.getPage();
                 // In both branches the clicked URL goes to updateUrlList, which records it in the
                 // history and displays it.
                 if ( currentUrl == null )
                     updateUrlList( ev.getURL() );
                 else
                 {
                     currentStr = currentUrl.toString();
                     newUrl = ev.getURL();
                     newStr = newUrl.toString();
                     updateUrlList( newUrl );
                 }
             }
         }
     } );
     

    
    if( rasEnabled )
    	IhsRAS.methodExit( RAScreateJEditPane, inAt );
     
     
    return pane;
}// createJEditPane
static 
{
	// In debug mode only, the help directory under the install path is listed once when the class
	// loads; a missing path or a plain file is reported and leaves helpFiles null.
	if ( IhsClientArgs.debugCode.getValue() ) {
		String helpDirAsStr = IhsTextBundle.getInstallPath()+File.separator + "help";
		File helpDir = new File( helpDirAsStr );
		if ( !helpDir.exists() )
			System.out.println(CLASS_NAME+":  Directory does not exists "+helpDirAsStr);
		else {
			if ( !helpDir.isDirectory() )
				System.out.println(CLASS_NAME+":  This is not a directory name "+helpDirAsStr);
			else {
				helpFiles = helpDir.list();
				System.out.println(CLASS_NAME+":  "+helpFiles.length+" files were found in directory "+helpDirAsStr );
				if ( helpFiles.length <= 0 )
					System.out.println(CLASS_NAME+":  "+"Didn't find any help files!  Something is wrong!");
			}
		}
		
	}
}
private void displayIndexOfAllHelpFiles() {
	// Loads the base help URL directly through setPage, so this page never enters the history and
	// Previous and Next are unaffected.
	String helpDirectory = 	IhsClient.getEUClient().getHelp().getBaseHelpURL();
	try {
		setPage( new URL( helpDirectory ) );
	}catch( Exception e ) {
		System.out.println(CLASS_NAME+":  Exception thrown "+helpDirectory+"    exc"+e);
	}
}
private void displayNextHelp( String direction) {
	// Outside debug mode, or when the help directory was not found, helpFiles is null and the
	// buttons do nothing.
	if ( helpFiles == null )
		return;
	// The counter is moved before showing, so starting at 0 the first forward press shows file 1.
	if ( direction == "forward" ) {
		hlpFilesCounter++;
	}else {
		hlpFilesCounter--;
	}
	// Running off either end wraps to file 0: with 3 files and the counter at 2, forward gives 3,
	// which resets to 0 and shows helpFiles[0]; back from 0 gives -1 and also shows file 0.
	if ( hlpFilesCounter >= helpFiles.length || hlpFilesCounter < 0 ) {
		System.out.println( CLASS_NAME+":  All done!!!! ") ;
		System.out.println( CLASS_NAME+":  All done!!!! ") ;
		System.out.println( CLASS_NAME+":  All done!!!! ") ;
		System.out.println( CLASS_NAME+":               ") ;
		System.out.println( CLASS_NAME+":  Let's start from the beginning again!!!") ;
		System.out.println( CLASS_NAME+":  Keep in mind that there are "+helpFiles.length+" files in the 'help' directory") ;
		System.out.println( CLASS_NAME+":               ") ;
		hlpFilesCounter = 0;
	}
	// After a reset this holds unless the directory was empty, in which case 0 is not below 0 and
	// nothing is shown.
	if ( hlpFilesCounter < helpFiles.length && hlpFilesCounter >= 0 ) {
		// File names are joined directly to the base help URL, so the base is expected to end with
		// a separator.
		String helpFile = IhsClient.getEUClient().getHelp().getBaseHelpURL()+helpFiles[hlpFilesCounter];
		System.out.println(CLASS_NAME+":  "+hlpFilesCounter+" of "+helpFiles.length+"   Display "+helpFile);		
		try {
			this.setPage( new URL( helpFile ) );
		}catch( Exception e ) {
			System.out.println( CLASS_NAME+":  Exception was thrown "+helpFile+"    exc"+e ) ;
		}
	}
	
}
/**
 * Method resetIndex
 */
public void resetIndex()
{
    // Only the position is reset; the list and the tail stay, and the next updateUrlList inserts
    // at position 0 without checking for a duplicate.
    this.index_ = -1;
}// resetIndex
/**
 * Method setDynamicHtml
 * @param html  String
 */
private void setDynamicHtml( String html )
{
    // removeAll also drops the button panel, which is added back before the new scroll pane.
    this.content_.removeAll();
    this.dynamicPane_ = createJEditPane();
    this.dynamicPane_.setText( html );
    this.content_.add( this.buttonPanel_, BorderLayout.NORTH );
    this.scrollPane_= null;
    this.scrollPane_ = new JScrollPane( this.dynamicPane_ );
    this.scrollPane_.setBackground( Color.white );
    content_.add( this.scrollPane_, BorderLayout.CENTER );
    // The scroll to the top-left corner is deferred twice, so it runs behind the events already
    // queued by setText and the new layout.
    SwingUtilities.invokeLater( new Runnable()
    {
        public final void run()
        {
            SwingUtilities.invokeLater( new Runnable()
            {
                public final void run()
                {
                    Rectangle vis = dynamicPane_.getVisibleRect();
                    vis.x = 0;
                    vis.y = 0; // force scroll to upper left of scroll pane
                    dynamicPane_.scrollRectToVisible( vis ); // make it happen now
                    invalidate();
                    validate();
                }
            } );
        }
    } );
}// setDynamicHtml
/**
 * Method setIcon
 */
private void setIcon()
{
    boolean rasEnabled = IhsRAS.traceOn( 256, 4 );
    long inAt = rasEnabled ? IhsRAS.methodEntry( RASsetIcon ) : 0;
    IhsViewCache vc = IhsViewCache.getViewCache();
    // The icon is set only when both the view cache and the image for the product's title bar
    // property exist; otherwise the default icon stays.
    if ( vc != null )
    {
        Image image = vc.getImage( IhsProduct.getProperty( "Titlebar_Icon" ) );
        if ( image != null )
            setIconImage( image );
    }
    if( rasEnabled )
    	IhsRAS.methodExit( RASsetIcon, inAt );
}// setIcon
/**
 * Method setIndexTail sets index for tail chain of help windows
 */
public void setIndexTail()
{
    // Called after every new entry, so the newest entry becomes the last one Next can reach.
    this.indexTail_ = this.index_;
}// setIndexTail
/**
 * Method setObject
 */
private void setObject()
{
    boolean rasEnabled = IhsRAS.traceOn( 256, 4 );
    long inAt = rasEnabled ? IhsRAS.methodEntry( RASsetObject ) : 0;
    
    // The position must already be inside the list; the buttons are disabled at the ends to keep
    // it there.
    Object object = urlList_.elementAt( index_ ); 
    if ( object instanceof URL )
        setPage( (URL) object );
    else
    if ( object instanceof String )
        setDynamicHtml( (String) object );
    else
        IhsRAS.error( RASsetObject, "Invalid object", IhsRAS.toString( object ));
    if( rasEnabled )
    	IhsRAS.methodExit( RASsetObject, inAt );    
}// setObject
/**
 * Method setPage
 */
private void setPage( URL url )
{
    boolean rasEnabled = IhsRAS.traceOn( 256, 4 );

    long inAt = rasEnabled ? IhsRAS.methodEntry( RASsetPage, url.toString() ) : 0;
    try
    {
        content_.removeAll();
        localPane_ = null;

        localPane_ = createJEditPane();
        
        content_.add( this.buttonPanel_, BorderLayout.NORTH );
        scrollPane_= null;
        scrollPane_ = new JScrollPane( localPane_ );
        scrollPane_.setBackground( Color.white );
        content_.add( scrollPane_, BorderLayout.CENTER );
        // The page is loaded after the pane is placed in the frame; a bad URL throws IOException
        // and goes to the fallback below.
        this.localPane_.setPage( url );
        // Show URL of current page in the title when debugging or tracing
        if ( IhsClientArgs.debugCode.getValue() || IhsRAS.traceOn( 256, 32 ))
        	this.setTitle( title_ + "  " + url.toString() );
        else
        	this.setTitle( title_  );
        this.invalidate();
        this.validate();
    }
    catch( IOException e )
    {
        // A generated HTML page is shown instead. Tracing from an empty history: updateUrlList
        // stores the URL at 0, the load fails, the fallback page goes in at 1 and is shown, then
        // index_ drops back to 0 and the tail to 0.
        IhsRAS.error( RASsetPage, "Incorrect URL : " + url.toString() );
        String defaultStr = "<HTML><HEAD><TITLE>" + ((IhsTextBundle)IhsNLS.get()).getText( "defaultHelp" )
            + "</TITLE></HEAD><BODY><H1>" + ((IhsTextBundle)IhsNLS.get()).getText( "defaultHelp"  )
            + "</H1><b>"
            + url.toString() + "</b>" + "  "
            + ((IhsTextBundle)IhsNLS.get()).getText( "defaultHelpMessage" )
            + "</BODY></HTML>";
        updateUrlList( defaultStr );
        // Steps the position back to the entry for the failed URL, so the fallback page can only
        // be reached as the visible page, not through Next.
        index_--;
        this.setIndexTail();
        this.updateButtons();
    }
    if( rasEnabled )
    	IhsRAS.methodExit( RASsetPage, inAt );
}// setPage
/**
 * Method updateButtons sets proper enable/disable of buttons accordingly
 * to index
 */
public void updateButtons()
{

    boolean rasEnabled = IhsRAS.traceOn( 256, 2 );
    long inAt = rasEnabled ? IhsRAS.methodEntry( RASupdateButtons ) : 0;

    // Example with entries 0 to 2 and tail 2: at position 2 only Previous is enabled, at position
    // 0 only Next, at position 1 both.
    if ( this.indexTail_ < 1 )
{
        this.previous_.setEnabled( false );
        this.next_.setEnabled( false );
    }
    else
        if ( this.index_ == this.indexTail_ )
        {
            this.next_.setEnabled( false );
            this.previous_.setEnabled( true );
        }
        else
            if ( this.index_ == 0 )
            {
                this.previous_.setEnabled( false );
                this.next_.setEnabled( true );
            }
            else
            {
                this.previous_.setEnabled( true );
                this.next_.setEnabled( true );
            }
    if( rasEnabled )
    	IhsRAS.methodExit( RASupdateButtons, inAt );
}// updateButtons
/**
 * Method updateUrlList
 * @param obj  Object
 */
public void updateUrlList( Object obj )
{
    boolean rasEnabled = IhsRAS.traceOn( 256, 2 );

    long inAt = rasEnabled ? IhsRAS.methodEntry( RASupdateUrlList , String.valueOf( obj )) : 0;

    boolean bOk = true;
    // Anything other than a String or URL is logged and neither stored nor displayed.
    if ( !( obj instanceof String ) && !( obj instanceof URL ) ) {
        IhsRAS.error( RASupdateUrlList, "Invalid object",IhsRAS.toString( obj ));
    } else {

			
			
			// When a page is current, its text form is compared with the new entry's text form, so
			// clicking a link to the page already shown does not add a duplicate entry.
			if ( index_ > -1 )
			{
				Object urlListObj = urlList_.elementAt( index_ ); 
				String urlListObjStr = "";
				String urlNewObjStr = "";
				if ( urlListObj instanceof URL )
					urlListObjStr = urlListObj.toString();
				else
					if ( urlListObj instanceof  String )
						urlListObjStr = (String)urlListObj;
					else
					{        
						IhsRAS.error( RASupdateUrlList, "Invalid object", IhsRAS.toString( urlListObj ));
						// An unexpected stored type blocks the insert, but the new entry is still
						// displayed below.
						bOk = false;//prevent execution
				}
        
				// skip adding an entry equal to the current one
				if ( bOk ) {
					if ( obj instanceof URL ) {
						urlNewObjStr = obj.toString();
					}
					else
						urlNewObjStr = (String)obj;
				
					if ( urlNewObjStr.equals( urlListObjStr ) ) {				      
						bOk = false;
					} else {
						bOk = true;
					}
				}
				
        
			}
			if ( bOk ) {
            
				// The entry goes right after the current position; entries that were beyond it
				// stay in the list, yet the tail is moved here, so Next cannot reach them.
				index_++;
				urlList_.insertElementAt( obj, index_ );
				
			}
			// The entry is displayed even when it was skipped as a duplicate, so the page is
			// reloaded.
			if ( obj instanceof URL )
			{
				setPage( (URL) obj);
			}
			else
			{
				setDynamicHtml( (String) obj);
			}
        
			// The tail follows the current position after every addition, which disables Next.
			setIndexTail();
			updateButtons();
	}
    if( rasEnabled )
    	IhsRAS.methodExit( RASupdateUrlList , inAt );
}// updateUrlList

  }// IhsJHelpFrame
