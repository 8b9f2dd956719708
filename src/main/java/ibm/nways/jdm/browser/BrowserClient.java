package ibm.nways.jdm.browser;

import com.syrerio.eui.console.Console;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

/**
 * Entry point that wires the console, the MIB tree and the Browser listener together. It runs
 * standalone through main.
 */
public class BrowserClient extends JApplet {

  // Constants -------------------------------------------------------
  private static final String TITLE      = "MIB Browser";
  /**
   * Unless options override them, every service and the target default to the local host, and all
   * ports share 2099.
   */
  private static final String HOST       = "127.0.0.1";
  private static final int    PORT       = 2099;
  private static final int    FRAME_WIDTH= 800;
  private static final int    FRAME_HEIGHT=600;
  private static final String FONT_FAMILY = "Helvetica";
  private static final int    FONT_SIZE = 12;

  // Options --------------------------------------------------------
  int      snmpport    = PORT;   // Port for SNMP
  int      mibport     = PORT;   // Port for MIB
  int      snmpcliport = PORT;   // Port for SNMPCLI
  String   snmphost   = HOST;   // Host name
  String   snmpclihost = HOST;  // Host name
  String   mibhost    = HOST;  // Host name
  String   target     = HOST;  // Target name
  int      height     = FRAME_HEIGHT; // Height of frame
  int      width      = FRAME_WIDTH;  // Width of frame
  boolean readOnly=false; // Determines if UI is read only

  Console console = null;
  Browser browser = null;
  JTree tree = null;   // tree located in navigation pane
  JScrollPane scroller = null;  // scroll pane containing tree
  JScrollPane info = null;     // scroll pane containing application info
  JPanel page = null;          // page displayed when item selected

  public void init() {

    // create Console
    console = new Console();
    console.init();

    console.setSize( width, height );
    console.setTitle( TITLE );

    // Configure the default font for the application.
    setFont(new Font( FONT_FAMILY,Font.PLAIN,FONT_SIZE ));

    // The target serves as both the root label and the host to browse. This constructor also
    // passes the SNMPCLI host and port.
    browser = new Browser(target,target,mibhost,mibport,snmphost,snmpport,snmpclihost,snmpcliport,console);
    browser.readOnly = readOnly;
    tree = new JTree(browser);
    tree.setRootVisible(true);
    tree.setShowsRootHandles(true);
    // Metal look-and-feel client property that draws angled lines between nodes.
    tree.putClientProperty("JTree.lineStyle","Angled");

    // add browser as a listener to the tree's expansion and selection events.
    tree.addTreeWillExpandListener(browser);
    // The same Browser builds folders lazily and activates selected leaves.
    tree.addTreeSelectionListener(browser);

    tree.setMinimumSize(new Dimension(200,100));
    scroller = new JScrollPane(tree);
    scroller.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);

    // add a scrolling tree control to the console navigation area
    console.addNavigator(scroller);

    page = new JPanel();
    info = new JScrollPane(page);
    info.setAlignmentX(JScrollPane.LEFT_ALIGNMENT);
    console.addContents(info);

    // Hook the glassPane into the console in order to make it
    // visible whenever the application is doing something that may
    // take some time.  This allows us to block user input and change
    // the cursor to indicate that something is happening
    // Hook the glassPane into the frame and set the cursor
    Component glassPane = console.getGlassPane();
    glassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    glassPane.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
      // do nothing with these mouse events
      }
    });
    console.show();
  }


  /**
   * Options are parsed before init so that the hosts, ports and size reach the console and the
   * Browser.
   */
  public static void main(String args[]) {
    BrowserClient mb = new BrowserClient();
    mb.parseOptions(args);
    mb.init();
  }

  /**
   * Each valued option reads args[i+1]. A trailing option with no value throws
   * ArrayIndexOutOfBoundsException, and a non-numeric port or size throws NumberFormatException.
   * Unknown options are ignored.
   */
  public void parseOptions( String args[] ) {
    // Handle options
    for ( int i=0; i<args.length; i++) {
      if ( args[i].equals("-help") || args[i].equals("-h") ) {
        // Print help text and exit.
        System.out.println("Usage:" );
        System.out.println("    java ibm.nways.jdm.mib.BrowserClient [ <options> ... ]" );
        System.out.println("Options:" );
        System.out.println("   -help     - show this list" );
        System.out.println("   -target   - host to be browsed" );
        System.out.println("   -height   - height of window (default 480 pixels)" );
        System.out.println("   -width    - width of window (default 640 pixels)" );
        System.out.println("   -mibhost  - host on which MIB Metadata service exists" );
        System.out.println("   -mibport  - port used to connect to MIB Metadata service" );
        System.out.println("   -snmphost - host on which SNMP service exists" );
        System.out.println("   -snmpport - port used to connect to SNMP service" );
    System.out.println("   -snmpclihost - host on which SNMPCLI service exists" );
        System.out.println("   -snmpcliport - port used to connect to SNMPCLI service" );
        System.out.println("   -readonly - make the user interface read-only (no SET capability)" );
        // Help ends the whole JVM after printing.
        System.exit(0);
      } else if ( args[i].equals("-target") ) {
        target = args[i+1];
        i++;
      }  else if ( args[i].equals("-mibhost") ) {
        mibhost = args[i+1];
        i++;
      }  else if ( args[i].equals("-snmphost") ) {
        snmphost = args[i+1];
        i++;
    } else if ( args[i].equals("-snmpclihost") ) {
        snmpclihost = args[i+1];
        i++;
      } else if ( args[i].equals("-mibport") ) {
        mibport = Integer.parseInt(args[i+1]);
        i++;
      } else if ( args[i].equals("-snmpport") ) {
        snmpport = Integer.parseInt(args[i+1]);
        i++;
    } else if ( args[i].equals("-snmpcliport") ) {
        snmpcliport = Integer.parseInt(args[i+1]);
        i++;
      } else if ( args[i].equals("-height") ) {
        height = Integer.parseInt(args[i+1]);
      } else if ( args[i].equals("-width") ) {
        width = Integer.parseInt(args[i+1]);
      } else if ( args[i].equals("-readonly") ) {
        readOnly = true;
      }
    }
  }
}
