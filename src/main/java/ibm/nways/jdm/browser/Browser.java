/*
 * Presents a remote MIB object-identifier tree as the root of a Swing tree and connects it to
 * remote services. Construction first runs initService. That step looks up the MIB metadata
 * service and the SNMP service over RMI, opens an SNMP session to the target host and creates an
 * SNMPCLI client. Construction then runs initUI, which adds top-level folders fetched from the
 * metadata service. When the tree is about to expand a BrowserFolder, expand fetches its children
 * on first use, sorts them by last component and adds them as folders. Selecting a node that is an
 * ActiveNode activates it with the shared console, and progress text reaches that console through
 * getNLSString.
 */
package ibm.nways.jdm.browser;

import com.syrerio.eui.console.ActiveNode;
import com.syrerio.eui.console.Console;
import com.syrerio.net.snmpcli.snmp;

import ibm.nways.jdm.mib.MibInterface;
import ibm.nways.jdm.mib.MibOITreeNode;
import ibm.nways.jdm.snmp.RemoteSession;
import ibm.nways.jdm.snmp.SnmpInterface;

import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class Browser extends DefaultMutableTreeNode implements TreeWillExpandListener, TreeSelectionListener {
  protected static final String OBJECTNAME = "object.browser.jdm.nways.ibm";
  protected static final String BROWSERNAME = "browser.browser.jdm.nways.ibm";

  /**
   * Gates most of the tracing printed to standard output; some lines in expand and initService
   * print regardless.
   */
  private static boolean debug = true;

  protected BrowserFolder isoFolder;
  protected BrowserFolder ccittFolder;
  protected BrowserFolder jointFolder;
  protected BrowserFolder groupFolder;

  protected MibInterface service;
  protected SnmpInterface snmp;
  protected snmp snmpcli;
  protected String mibhostname;
  protected int mibhostport;
  protected String snmphostname;
  protected int snmphostport;
  protected String snmpclihostname;
  protected int snmpclihostport;
  protected String target;
  protected RemoteSession session;
  protected boolean readOnly = false;

   protected ResourceBundle myResources = null;

   protected Console console = null;

  /**
   * This constructor leaves the SNMPCLI host null and its port zero, so initService builds the
   * SNMPCLI client from those values.
   */
  public Browser(String label,String host,String mibhost,int mibport,String snmphost, int snmpport,Console console) {
    super(label);
    this.mibhostname = mibhost;
    this.mibhostport = mibport;
    this.snmphostname = snmphost;
    this.snmphostport = snmpport;
    this.target = host;
    this.console = console;
    initService();
    initUI();
  }

  public Browser(String label,String host,String mibhost,int mibport,String snmphost, int snmpport,String snmpclihost,int snmpclihostport,Console console) {
    super(label);
    this.mibhostname = mibhost;
    this.mibhostport = mibport;
    this.snmphostname = snmphost;
    this.snmphostport = snmpport;
    this.snmpclihostname = snmpclihost;
    this.snmpclihostport = snmpclihostport;
    this.target = host;
    this.console = console;
    initService();
    initUI();
  }

/**
 * Messages are dropped when no console was given.
 */
public void displayMsg(String msg){
    if (console != null) {
      console.displayMsg(msg);
    }
}

   /**
    * Fetches a folder's children from the metadata service on its first expansion only; later
    * expansions return at once.
    */
   public void expand(BrowserFolder folder) {
    // If there is no service, try again.
    if (service == null) {
      initService();
    }
    if (service == null) {
      return;
    }

    if (folder.getIsConstructed()) {
      return;
    }
    // The flag is set before any fetch, so a folder whose node or child list turns out null, or
    // whose lookups fail, is not fetched again on later expansions.
    folder.setIsConstructed(true);

    MibOITreeNode node = (MibOITreeNode)folder.getUserObject();
    if (node == null) {
      System.out.println("Folder node is null");
      return;
    }

    Vector children = node.getChildren();
    if (children == null) {
      System.out.println("Folder node has no children");
      return;
    }

    int count=0;
    int total=children.size();
    if (debug) {
      System.out.println("Constructing array of children");
    }
    // Slots follow the order of the child list, and count indexes the next slot to fill.
    MibOITreeNode[] newChildren = new MibOITreeNode[total];

    Enumeration nodes = children.elements();
    while (nodes.hasMoreElements()) {
      // The argument counts down the items still to fetch: with five children the messages read 5,
      // 4, 3, 2 and 1 remaining.
      Object msgarg[]={new Integer(total -count)};
      displayMsg(MessageFormat.format(getNLSString("metadataStart"),msgarg));
      // The child's full OI is the folder's OI, a dot, and the child element's string form; for a
      // folder at 1.3 and element 6 this gives 1.3.6.
      StringBuffer component = new StringBuffer(getOI(folder))
                            .append(".")
                            .append(nodes.nextElement());
      try {
       if (debug) {
	 System.out.println("Attempting to get child for component " + component);
       }
       newChildren[count] = service.getOITreeNode(component.toString());
          if (debug) {
	    System.out.println("child is " + newChildren[count]);
          }
        } catch (Exception exc) {
          System.out.println(exc);
          exc.printStackTrace();
        }
        count++;
      }
      if (debug) {
        System.out.println("Children retrieved");
      }
      displayMsg(getNLSString("metadataEnd"));

      if (debug) {
        System.out.println("Beginning sort");
      }
      displayMsg(getNLSString("sortStart"));
      // Orders children by ascending last component, so 1.3.10 comes after 1.3.2 rather than
      // sorting as text.
      BrowserFolder.QuickSort(newChildren,0,total-1);
      displayMsg(getNLSString("sortEnd"));
      if (debug) {
        System.out.println("Sort complete");
      }

      if (debug) {
        System.out.println("Adding child folders");
      }
      displayMsg(getNLSString("folderAdditionStart"));

      for (int i=0;i < total;i++) {
        // Null slots are skipped, so the folder gets one child folder per lookup that returned a
        // node.
        if (newChildren[i] != null) {
          String folderName = newChildren[i].toString();
          System.out.println(new StringBuffer("Adding <").append(folderName).append(">"));
          BrowserFolder childFolder = new BrowserFolder(newChildren[i]);
          folder.add(childFolder);
        }
      }
     displayMsg(getNLSString("folderAdditionEnd"));

  }

  /**
   * The dotted OI of a folder. A node that only lies on the path to others has no OI of its own:
   * its parent's OI and its number give it.
   */
  private String getOI(BrowserFolder folder) {
    MibOITreeNode node = (MibOITreeNode)folder.getUserObject();
    if (node.getOI() != null) return node.getOI().toString();
    // For a parent at 1.3 and a node whose last component is 6 this gives 1.3.6; the recursion
    // climbs until some ancestor's node has its own OI.
    return getOI((BrowserFolder)folder.getParent()) + "." + node.lastComponent;
  }

/**
 * Runs when the garbage collector finalizes the browser, and closes the SNMP session through the
 * same service that opened it.
 */
public void finalize(){
  try {
     if (snmp!=null && session!=null) {
        snmp.closeSession(session);
     }
   } catch (Exception exc) {
     exc.printStackTrace();
   }
}
  public MibInterface getMetadataService() {
     return service;
  }

  /**
   * The bundle is loaded once and cached; if the bundle or key cannot be found the key itself is
   * returned, so "sortStart" shows as "Sorting items ..." when found and as "sortStart" otherwise.
   */
  public String getNLSString(String msgText) {
    try {
       if (myResources == null) {
           myResources = ResourceBundle.getBundle("ibm.nways.jdm.browser.BrowserPanelResources");
       }
       return myResources.getString(msgText);
    }
    catch (Exception e) {
    }
    return msgText;
  }

  public boolean getReadOnly() {
     return readOnly;
  }

  public snmp getSnmpCliService() {
     return snmpcli;
  }
  public SnmpInterface getSnmpService() {
     return snmp;
  }

  public RemoteSession getSnmpSession() {
    return session;
  }

  public String getTarget() {
    return target;
  }

  /**
   * The steps run in order inside one try block, so the first failure skips every later step: a
   * failed SNMP lookup leaves snmp, session and snmpcli as they were while service may already be
   * set. Each full run replaces all four references.
   */
  public void initService() {
    try {
      System.out.println("Starting");
      System.out.println(new StringBuffer("Connecting to MIB metadata service on ")
                               .append(this.mibhostname)
                               .append(" at port ")
                               .append(this.mibhostport)
                               .append(" ..."));
      // The service name holds spaces, which an rmi: URL does not allow, so the registry is asked
      // directly.
      service = (MibInterface)LocateRegistry.getRegistry(this.mibhostname, this.mibhostport)
                                            .lookup("SMI MIB Metadata");

      System.out.println(new StringBuffer("Connecting to SNMP service ")
                               .append(this.snmphostname)
                               .append(" at port ")
                               .append(this.snmphostport)
                               .append(" ..."));
      // Builds a name of the form //host:port/SnmpService and resolves it through the RMI naming
      // service.
      snmp = (SnmpInterface)Naming.lookup(new StringBuffer ("//")
                                                .append(this.snmphostname)
                                                .append(":")
                                                .append(this.snmphostport)
                                                .append("/")
                                                .append("SnmpService").toString());

      System.out.println(new StringBuffer("Making connection to ")
                               .append(this.target)
                               .append(" ..."));
      // The session is opened on the SNMP service just found, for the host being browsed, and
      // getSnmpSession hands it to other code.
      session = snmp.makeSession(this.target);

      // The SNMPCLI client takes its port as a string, so the integer port is converted here.
      Integer x = new Integer(snmpclihostport);
      System.out.println(new StringBuffer("Connecting to SNMPCLI service ")
                               .append(this.snmpclihostname)
                               .append(" at port ")
                               .append(x.toString())
                               .append(" ..."));
      snmpcli = new snmp(this.snmpclihostname, x.toString());

      System.out.println("Connections complete.");

    } catch (Exception exc) {
      System.out.println(exc);
      exc.printStackTrace();
    }
  }

  /**
   * Without the metadata service the root is left with no folders.
   */
  public void initUI() {
    // We cannot do any of the UI construction unless
    // the MIB metadata service is available.
    if (service == null) {
      return;
    }

    if (debug) {
      System.out.println("MIB Metadata Service located ...");
    }

    // Add the top level folders
    if (debug) {
      System.out.println("Adding top level folders corresponding to OIs");
    }
    // All four lookups share one try block, so a failure stops the remaining folders from being
    // added while those already added stay.
    try {
      if (debug) {
        System.out.println("Adding ccitt folder");
      }
      ccittFolder = new BrowserFolder(
        service.getOITreeNode("0"));
      this.add(ccittFolder);

      if (debug) {
        System.out.println("Adding iso folder");
      }
      isoFolder = new BrowserFolder(
        service.getOITreeNode("1"));
      this.add(isoFolder);

      if (debug) {
        System.out.println("Adding joint folder");
      }
      jointFolder = new BrowserFolder(
        service.getOITreeNode("2"));
      this.add(jointFolder);

      if (debug) {
        System.out.println("Adding groups folder");
      }
      groupFolder = new BrowserFolder(
        service.getOITreeNode("9"));
      this.add(groupFolder);

      if (debug) {
        System.out.println("Tree created");
      }
    } catch (Exception exc) {
      exc.printStackTrace();
    }
    if (debug) {
      System.out.println("Top level folders created");
    }

  }



  /**
   * Collapsing needs no work, because children once fetched stay in the tree.
   */
  public void treeWillCollapse(TreeExpansionEvent e) {

  }

  /**
   * Only BrowserFolder nodes are expanded, and the fetch finishes before this returns, so the
   * folder opens with its children already in place.
   */
  public void treeWillExpand(TreeExpansionEvent e) {

    TreePath path = e.getPath();
    Object node = path.getLastPathComponent();
    if (node instanceof BrowserFolder) {
      expand((BrowserFolder)node);
    }
  }

  /**
   * Selecting any ActiveNode, such as a BrowserFolder, calls its activate with this browser's
   * console; other nodes are ignored.
   */
  public void valueChanged(TreeSelectionEvent e){
   TreePath path = e.getPath();
   Object node =path.getLastPathComponent();
   if (node instanceof ActiveNode){
      ActiveNode target = (ActiveNode)node;
      target.activate(console);
   }
  }
}
