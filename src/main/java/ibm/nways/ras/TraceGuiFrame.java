package ibm.nways.ras;

import ibm.nways.jdm.JdmServer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JOptionPane;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCListEvent;
import jclass.bwt.JCListListener;
import jclass.bwt.JCMultiColumnList;

/*
This is the trace gui frame.  Traces can be turned on or off through a popup menu shown when an item in the list is clicked.
*/
public class TraceGuiFrame extends Frame implements ActionListener, WindowListener, JCListListener {
    private Button flushButton,saveButton,quitButton;
    private PopupMenu popup;
    private JCMultiColumnList list;
    private MenuItem miToggle;
    /**
     * The row clicked last. The popup's toggle edits it and writes it back with replaceItem.
     */
    private Vector selectionVector = null;
    /**
     * These strings are both the displayed text and the stored state, and rows are compared with
     * equals against them.
     */
    private static String ON_STRING="On";
    private static String OFF_STRING = "Off";
    /**
     * When true, the mask is read and written through the remote JdmServer and Quit exits the VM.
     * Otherwise Traces.traceMask in this VM is used.
     */
    private boolean standAlone = false;
    private JdmServer jdmServer = null;
    /**
     * False while the remote mask could not be read or written, so the rows do not reflect the
     * server.
     */
    private boolean traceMaskRead = true;

    public TraceGuiFrame() {
        super("Trace Utility");
        initialize();
    }

    public TraceGuiFrame(boolean isStandAlone) {
        super("Trace Utility");
	standAlone = isStandAlone;
        initialize();
    }

    public void actionPerformed(ActionEvent aEvent) {
        if (aEvent.getSource() == quitButton) {
            // Changes are saved before disposing unless the mask could not be read; if saving
            // fails the user is told and the window stays open until the next quit. Closing the
            // window does the same.
            windowClosing(null);
        }
        else if (aEvent.getSource() == saveButton) {
            saveChanges();
        }
        else if (aEvent.getSource() == flushButton) {
            Traces.flush();
        }
        else if (aEvent.getSource() == miToggle) {
            if (selectionVector != null) {
                // Element 0 of a row is the category and element 1 the On/Off state.
                String state = (String)selectionVector.elementAt(1);
                if (ON_STRING.equals(state)) {
                    selectionVector.setElementAt(OFF_STRING,1);
                }
                else {
                    selectionVector.setElementAt(ON_STRING,1);
                }
                // The row is written back at the current selection index, which is assumed not to
                // have changed since the popup opened.
                list.replaceItem(selectionVector,list.getSelectedIndex());
            }
        }

    }

    /**
     * Returns 0 when there is no server or the remote call fails, so every row then shows Off.
     */
    private long getTraceFlag() {
	long traceFlag = 0;
	if (standAlone) {
	    try {
		if (jdmServer != null) {
		    traceFlag = jdmServer.getTraceMask();
		}
	    }
	    catch (RemoteException e) {
		traceMaskRead = false;
		e.printStackTrace();
	    }
	}
	else {
	    traceFlag = Traces.traceMask;
	}
	System.out.println("returning traceFlag value of "+traceFlag);
	return(traceFlag);
    }

    private void initialize() {
	if (standAlone) {
	    try {
		// The registry is looked up by the local host name on port 2099, the same port
		// RemoteHandler uses by default.
		String lookupString = "rmi://"+InetAddress.getLocalHost().getHostName()+":"+ 2099+ "/" + "JdmServer";
		System.out.println("lookup string is "+lookupString);
		jdmServer = (JdmServer) Naming.lookup(lookupString);
		Traces.initializeTraces(InetAddress.getLocalHost().getHostName(),2099);
	    }
	    catch(MalformedURLException e) {
		e.printStackTrace();
	    }
	    catch(UnknownHostException e) {
		e.printStackTrace();
	    }
	    catch(NotBoundException e) {
		e.printStackTrace();
	    }
	    catch(RemoteException e) {
		e.printStackTrace();
	    }
	}
	this.setLayout(new BorderLayout());
	// Make list be 10 rows, in single select mode.
	list = new JCMultiColumnList(10, false);
	String[] heading = new String[2];
	heading[0] = "Category";
	heading[1] = "On/Off";

	list.setColumnLabels(heading);
	this.add("Center",list);

	long traceMask = getTraceFlag();
	Vector rowData = null;
	long bit = 1;
	// Row i shows bit i of the mask, e.g. mask 5 turns rows 0 and 2 On. bit is a long, so shifting
	// up to bit 33 does not overflow as an int would past bit 31. TRACE_STRINGS must have at least
	// 34 entries.
	for (int i = 0; i < 34; i++) {
	    rowData = new Vector();
	    rowData.addElement(Traces.TRACE_STRINGS[i]);
	    if ((traceMask & bit) != 0) {
		rowData.addElement(ON_STRING);
	    }
	    else {
		rowData.addElement(OFF_STRING);
	    }
	    list.addItem(rowData);
	    bit = bit << 1;
	}
	list.addItemListener(this);
	Panel buttonPanel = new Panel();
        saveButton = new Button("Save");
        flushButton = new Button("Flush");
        quitButton = new Button("Quit");
        buttonPanel.add(saveButton);
	buttonPanel.add(flushButton);
        buttonPanel.add(quitButton);
        this.add("South",buttonPanel);
        saveButton.addActionListener(this);
        quitButton.addActionListener(this);
        flushButton.addActionListener(this);

        popup = new PopupMenu();
        miToggle = new MenuItem("Toggle trace state");
        miToggle.addActionListener(this);
        // Cancel has no listener, so choosing it only closes the popup.
        MenuItem miCancel = new MenuItem("Cancel");
        popup.add(miToggle);
        popup.add(miCancel);
        this.add(popup);
        this.addWindowListener(this);
	this.pack();
    }

    public void itemStateChanged(JCItemEvent evt) {

    }

    public void listItemSelectBegin(JCListEvent evt) {

    }

    public void listItemSelectEnd(JCListEvent evt) {
        Event event = (Event)evt.getSourceEvent();
        // Only mouse-up opens the popup, so the selection is complete by then. The popup appears
        // 10 pixels below the click.
        if (evt.getSource() == list && (event.id == Event.MOUSE_UP)) {
	    System.out.println("Mouse event received");
            selectionVector = (Vector)list.getSelectedItem();
	    if (selectionVector != null) {
		popup.show(list,event.x,event.y + 10);
	    }
        }

    }

    /**
     * main entrypoint - starts the part when it is run as an application
     * 
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
	// Run as an application, the frame always works through the remote server.
	TraceGuiFrame aPanel = new TraceGuiFrame(true);
	aPanel.show();
    }

    private void saveChanges() {
	Vector rowData = null;
	long bit = 1;
	long traceMask = 0;
	// The mask is rebuilt from scratch from the 34 rows, so any bit above 33 in the old mask is
	// cleared on save.
	for (int i = 0; i < 34; i++) {
	    rowData = (Vector)list.getItem(i);
	    String status = (String)rowData.elementAt(1);
	    if (ON_STRING.equals(status)) {
		traceMask = traceMask | bit;
	    }
	    bit = bit << 1;
	}
	setTraceFlag(traceMask);
    }

    private void setTraceFlag(long newMask) {
	System.out.println("setting traceFlag to "+newMask);
	if (standAlone) {
	    try {
		if (jdmServer != null) {
		    jdmServer.setTraceMask(newMask);
		    traceMaskRead = true;
		}
	    }
	    catch (RemoteException e) {
		traceMaskRead = false;
		e.printStackTrace();
		JOptionPane.showMessageDialog(this, "The trace settings could not be saved to the server.", "Trace Utility", JOptionPane.ERROR_MESSAGE);
	    }
	}
	else {
	    Traces.traceMask = newMask;
	}
    }

    /**
     * Invoked when the Window is set to be the active Window. Only a Frame or a Dialog can be the active Window. The
     * native windowing system may denote the active Window or its children with special decorations, such as a
     * highlighted title bar. The active Window is always either the focused Window, or the first Frame or Dialog that
     * is an owner of the focused Window.
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowActivated(WindowEvent e) {
    }
    /**
     * Invoked when a Window has been closed as the result of calling dispose on the Window.
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowClosed(WindowEvent e) {
    }
    /**
     * Invoked when the user attempts to close the Window from the Window's system menu. If the program does not
     * explicitly hide or dispose the Window while processing this event, the Window close operation will be cancelled.
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowClosing(WindowEvent e) {
	if (traceMaskRead) {
	    saveChanges();
	    if (!traceMaskRead) {
		return;
	    }
	}
	this.dispose();
	if (standAlone) {
	    System.exit(0);
	}
    }
    /**
     * Invoked when a Window is no longer the active Window. Only a Frame or a Dialog can be the active Window. The
     * native windowing system may denote the active Window or its children with special decorations, such as a
     * highlighted title bar. The active Window is always either the focused Window, or the first Frame or Dialog that
     * is an owner of the focused Window.
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowDeactivated(WindowEvent e) {
    }
    /**
     * Invoked when a Window is changed from a minimized to a normal state.
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowDeiconified(WindowEvent e) {
    }
    /**
     * Invoked when a Window is changed from a normal to a minimized state. For many platforms, a minimized Window is
     * displayed as the icon specified in the Window's iconImage property.
     * 
     * @see java.awt.Frame#setIconImage
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowIconified(WindowEvent e) {
    }
    /**
     * Invoked the first time a window is made visible.
     * 
     * @param e java.awt.event.WindowEvent
     */
    public void windowOpened(WindowEvent e) {
    }

}
