package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.analysis.dpCommon.PollingConfig;
import ibm.nways.analysis.dpCommon.ProgressWatcher;
import ibm.nways.analysis.dpCommon.SortedStringVector;
import ibm.nways.jdm.eui.ColumnLayout;
import ibm.nways.nhm.eui.AccumulatorBox;
import ibm.nways.nhm.eui.IpAddressAccumulatorBox;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCProgressMeter;

/**
  * Easy to use component for managing configuration of DPE's
  * to poll and discover.  The parent must supply the handle and polling data
 */
public class PollingConfigPanel extends BasicConfigPanel 
					implements JCItemListener,ProgressWatcher,Runnable{

//////////////////////////////////
//////////// DATA  ///////////////
//////////////////////////////////

private AccumulatorBox sysoidBox;
private IpAddressAccumulatorBox pollBox, nopollBox;

private PollingConfig pollingConfig;

private DpAdminPanel parent;

private SortedStringVector leftElements, rightElements;

private JCProgressMeter progressBar = null;

private Frame dlg = null;

private ResourceBundle adminRB = 
        java.util.ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");

//////////////////////////////
//////////// METHODS  ///////
////////////////////////////

/**
 *  Constructor
 */
public PollingConfigPanel( DpAdminPanel parent, Applet applet ) {
	
    super( applet );        
    	
	this.parent = parent;
	
	// A RemoteException from either call is printed and the page stays empty, without initialize.
	try {
		
	pollingConfig = this.parent.getAdminInterface().getPollingConfiguration();
    // Exporting lets the server call setProgressPercent back, because run passes this panel as the
    // ProgressWatcher.
    UnicastRemoteObject.exportObject(this, 0);
	
	} catch(RemoteException re) {
		re.printStackTrace();
		return;
	}
		
	initialize();
		
}

/**
 *  Called when cancel button pressed at parent level
 *  Handle cancel at component level
 */
public void cancel() {
	
	// revert back to primary vector elements
	SortedStringVector pollSet = new SortedStringVector( pollingConfig.nodesToPoll );
	// IP lists revert to the last saved pollingConfig. Device-type lists revert to leftElements
	// and rightElements as save last left them.
	SortedStringVector noPollSet = new SortedStringVector( pollingConfig.nodesNotToPoll );
	
	sysoidBox.setLeftList( leftElements );
	sysoidBox.setRightList( rightElements );
	
	pollBox.setRightList( pollSet );
	nopollBox.setRightList( noPollSet );

	setDirty(false);
	
}

public Insets getInsets() {
	
	return new Insets( 10,10,10,10 );
	
}

/**
 *  Initialize GUI and get Data from interface
 */
private void initialize() {
	
	Hashtable allOids = new Hashtable();
	// the configured device types, named by their oid
	for(Enumeration e = pollingConfig.sysOidsToPoll.elements(); e.hasMoreElements(); ) {
		Object oid = e.nextElement();
		allOids.put(oid, oid);
	}
	
	leftElements = new SortedStringVector();
	rightElements = new SortedStringVector();
	
	// balance up the left and right vectors
	for(java.util.Enumeration e = allOids.keys();e.hasMoreElements(); ) {
		
		String oid = (String)e.nextElement();
		// Entries read as "name (oid)"; save() takes the oid back from inside the last
		// parentheses.
		String name = (String)allOids.get(oid) + " (" + oid + ")";
		
		if(pollingConfig.sysOidsToPoll.contains(oid)) {
			
			rightElements.addString(name);
			
		} else {
			
			leftElements.addString(name);
			
		}
		
	}
	
	// fill up the two IP boxes
	SortedStringVector poll = new SortedStringVector( pollingConfig.nodesToPoll );
	SortedStringVector nopoll = new SortedStringVector( pollingConfig.nodesNotToPoll );

	// create interior panel and add components
	Panel txt = new Panel( new ColumnLayout() );
	
	// Setup Polling Information
	txt.add( new Label( adminRB.getString("s_po_label1") ) );
	sysoidBox = new AccumulatorBox( leftElements, rightElements, 6,
			adminRB.getString("s_AllDevType"),
			adminRB.getString("s_DevToPoll"),
			adminRB.getString("s_Add"),
			adminRB.getString("s_Remove"),
			null, 250, 110 );		
	txt.add( sysoidBox );
	
	// Setup Ip addresses to Poll
	txt.add( new Label( adminRB.getString("s_po_label2") ) );
	pollBox = new IpAddressAccumulatorBox( poll, 6,
			adminRB.getString("s_IP"),
			adminRB.getString("s_AddrToPoll"),
			adminRB.getString("s_Add"),
			adminRB.getString("s_Remove"),
			null, 250, 110 );		
	
	txt.add( pollBox );
	
	// Setup Ip addresses Not to poll
	txt.add( new Label( adminRB.getString("s_po_label3") ) );
	nopollBox = new IpAddressAccumulatorBox( nopoll, 6,
			adminRB.getString("s_IP"),
			adminRB.getString("s_AddrNotToPoll"),
			adminRB.getString("s_Add"),
			adminRB.getString("s_Remove"),
			null, 250, 110 );		
	
	txt.add( nopollBox );
	
	add("Center", txt );

	sysoidBox.addItemListener( this );
	pollBox.addItemListener( this );
	nopollBox.addItemListener( this );

}

/**
 *  Item state changed event (user clicked add, remove or other add/remove button)
* Mark as dirty so we know it needs to be saved
 */
public void itemStateChanged( JCItemEvent ev ) {
	
	// Only events from the three boxes mark the panel as needing a save.
	if(ev.getSource() == sysoidBox 
	|| ev.getSource() == pollBox
	|| ev.getSource() == nopollBox) {
		
		setDirty(true);
		
	}
	
}

	/** Runnable section of class which sends the
	  * changed polling configuration over RMI
	  * in its own thread
	  */	
public void run() {
	
	// Runs on the thread started by save. Exceptions are only printed; the finally block runs
	// either way, and the dirty flag is cleared only when the remote call succeeds.
	try {

	parent.getAdminInterface().pollingConfigurationChanged( pollingConfig, this );

	// changes are saved, clear the dirty flag
	setDirty(false);

	} catch(RemoteException re) {
		re.printStackTrace();
	}
	
	catch(Exception e) {
		e.printStackTrace();
	}
	finally {
		// clean the dlg with progress meter
		dlg.dispose();
		// With progressBar null, later setProgressPercent calls no longer touch the disposed
		// meter.
		progressBar = null;
		// enable again the panel
		parent.setEnabled( true );
	}
	
}

/**
 *  Called when save (parent save button) is pressed
 * Save yourself off at this level
 */
public void save() {
	
	// When nothing is dirty, no dialog opens and no thread starts.
	if(isDirty()) {


	// copy stuff out of the sysoidbox
	SortedStringVector oids = new SortedStringVector();
	rightElements = new SortedStringVector();
	
	String[] rList = sysoidBox.getRightListItems();
	
	// get the oid within the parenthesis of the string
	for( int i = 0; i < rList.length; i++ ) {
		
		// "Hub (1.2.3)" gives "1.2.3". lastIndexOf lets the name itself contain '('. The item must
		// end with ')' because the last character is dropped.
		int open = rList[i].lastIndexOf("(");
		String oid = rList[i].substring( open + 1, rList[i].length() - 1 ).trim();
		// After save, rightElements and leftElements both keep the "name (oid)" text;
		// cancel() hands both back to sysoidBox as they are.
		rightElements.addString( rList[i] );
		oids.addString( oid );
		
	}
	
	pollingConfig.sysOidsToPoll = oids;
	
	leftElements = new SortedStringVector();
	
	String[] lList = sysoidBox.getLeftListItems();
		
	// keep the left items as they are
	for( int i = 0; i < lList.length; i++ ) {
		
		leftElements.addString( lList[i] );
				
	}
			
	// copy stuff out of the poll box
	Vector polls = new Vector();
	String[] rListPoll = pollBox.getRightListItems();
	
	for( int i = 0; i < rListPoll.length; i++ ) {
		
		polls.addElement( rListPoll[i].trim() );
		
	}
	
	pollingConfig.nodesToPoll = polls;
	
	// copy stuff out of the no poll box
	Vector nopolls = new Vector();
	String[] rListNoPoll = nopollBox.getRightListItems();

	for( int i = 0; i < rListNoPoll.length; i++ ) {
		
		nopolls.addElement( rListNoPoll[i].trim() );
		
	}
	
	pollingConfig.nodesNotToPoll = nopolls;

	// The parent stays disabled until run's finally block re-enables it, so a second save cannot
	// start while one is in flight.
	parent.setEnabled( false );
	
	// grab a reference to the frame if any
	Component bigCanvas = getParentFrame();

	dlg = new Frame( adminRB.getString("s_starting_polling") );
	dlg.setLayout( new FlowLayout() );
	progressBar = new JCProgressMeter();
				
	progressBar.setBackground( java.awt.Color.lightGray );
	progressBar.setBarColor( java.awt.Color.blue );
	progressBar.setLabel( "0%" );
	progressBar.setValue( 0 );
				
	dlg.add( progressBar );

	dlg.pack();

	// arrange for the dlg to be center of the parent
	Point pt = bigCanvas.getLocationOnScreen();
	Point newLoc =
		new Point( pt.x + (bigCanvas.getSize().width/2),
			pt.y + (bigCanvas.getSize().height/2) );
	
	dlg.setLocation( newLoc );

	dlg.show();

	(new Thread(this)).start();


	}
	
}

/**
  *   Called from ProgressWatcher interface
  */
public void setProgressPercent(int prog) {
	
	// Called remotely during a save. Once progressBar is cleared, updates are ignored.
	if(progressBar != null) {		
	
	progressBar.setValue( prog );
	progressBar.setLabel(" " + prog + "%");
	
	}
	
}

} // end of class
