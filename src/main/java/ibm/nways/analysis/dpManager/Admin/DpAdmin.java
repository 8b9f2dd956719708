/*
 * Starts the dPE manager administration notebook, either as a browser applet or from the command
 * line inside a Frame. Both paths first settle the server name, port and display mode from
 * constructor arguments, applet parameters or command-line options. They fall back to port 2099,
 * DISPLAY_MODE_ALL and the local host name. init then passes the mode, server and port to the
 * notebook, builds mainPanel around it and, as an applet, adds mainPanel to itself. main instead
 * adds mainPanel to its own Frame after init and then calls start.
 */
package ibm.nways.analysis.dpManager.Admin;

import ibm.nways.jdm.StandaloneApplet;
import ibm.nways.ras.Traces;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

import jclass.bwt.JCTabButton;
import jclass.util.JCEnvironment;

import netscape.security.PrivilegeManager;

public class DpAdmin extends StandaloneApplet implements ActionListener
{
   private static ResourceBundle adminRB = ResourceBundle.getBundle("ibm.nways.analysis.dpManager.Admin.AdminResources");
   
   /**
    * These mode values come from the mode parameter or option and are passed unchecked to the
    * notebook; unparsable applet input falls back to DISPLAY_MODE_ALL.
    */
   public static final int DISPLAY_MODE_ALL = 0;
   public static final int DISPLAY_MODE_ADMIN_ONLY = 1;
   public static final int DISPLAY_MODE_CONFIG_ONLY = 2;

   /**
    * This is the port number for the dpeServer object to use when jdm sends it information.
    */
   private int portNumber = 0;
   private DpAdminNotebook notebook;
   private Panel buttons;
   private Button previous, next;

   /**
    * This keeps track of which mode the dPE Manager is in
    * (display admin only, display config only, or both)
    */
   private int displayMode = DISPLAY_MODE_ALL;
   /**
    * Public so that main can place the panel in its Frame after init builds it; it is null until
    * init runs.
    */
   public Panel mainPanel;   
   /**
    * This is the name of the server on which the dPE server is running.
    */
   private String      serverName = null;

   public DpAdmin() {
      super();
   };
      
   public DpAdmin(String serverName, int portNumber) {
     super();
     this.serverName = serverName;
     this.portNumber = portNumber;
   } 
   /**
    * runningAsApplet is inherited. init reads it to decide whether to read applet parameters and
    * whether to add mainPanel to the applet.
    */
   public DpAdmin(String serverName, int portNumber, boolean runningAsApplet, int displayMode) {
     super();
     this.serverName = serverName;
     this.portNumber = portNumber;
     this.runningAsApplet = runningAsApplet;
     this.displayMode = displayMode;
   } 

   /**
    * Previous and next move the notebook's first visible tab by one and wrap around: with 4 tabs,
    * previous from 0 goes to 3 and next from 3 goes to 0.
    */
   public void actionPerformed(ActionEvent e)
   {
      if(e.getSource() == previous)
      {
         JCTabButton[] tabs = notebook.getTabs();
         int visibleTab = notebook.getFirstVisibleTab();
         if (visibleTab > 0) {
           notebook.setFirstVisibleTab(visibleTab - 1);
         } else {
           notebook.setFirstVisibleTab(tabs.length - 1);
         }
      }
      else if(e.getSource() == next)
      {
         JCTabButton[] tabs = notebook.getTabs();
         int visibleTab = notebook.getFirstVisibleTab();
         if (visibleTab < (tabs.length - 1)) {
           notebook.setFirstVisibleTab(visibleTab + 1);
         } else {
           notebook.setFirstVisibleTab(0);
         }
      }
   }

   /**
    * Keeps a 5-pixel top margin and 2 pixels on the other sides around the applet's contents.
    */
   public java.awt.Insets getInsets()
   {
      return new Insets(5, 2, 2, 2);
   }

   public void init()
   {
      // The privilege is requested only when the java.vendor property contains Netscape.
      if (System.getProperty("java.vendor").indexOf("Netscape") >= 0) {	
	  PrivilegeManager.enablePrivilege("30Capabilities");
      }

      mainPanel = new Panel();
      mainPanel.setLayout(new BorderLayout());

      notebook = new DpAdminNotebook();

      if (runningAsApplet) {
      	// Server and port parameters are read only when no server name came from the constructor.
      	// The parameter names themselves come from the resource bundle.
      	if (serverName == null) {     	
          serverName = getParameter(adminRB.getString("s_ServerParm"));
          String portString = getParameter(adminRB.getString("s_PortParm"));  
          try {
            // A missing port parameter gives null, which parseInt rejects with
            // NumberFormatException, so an absent or malformed value both become 2099.
            portNumber = Integer.parseInt(portString);
          } catch (NumberFormatException e) {
            portNumber = 2099;
          }

          if (serverName == null || serverName.length() == 0) {
             // An absent or empty server parameter falls back to the host the applet page was
             // loaded from.
             serverName = getDocumentBase().getHost();                         
          }                                                                    
      	}
        
        // Unlike server and port, the mode parameter is read whenever running as an applet,
        // replacing any constructor value. An absent or unparsable value gives DISPLAY_MODE_ALL.
        String modeString = getParameter(adminRB.getString("s_ModeParm"));
        
        try {
          displayMode = Integer.parseInt(modeString);
        } catch (NumberFormatException e) {
          displayMode = DISPLAY_MODE_ALL;
        }
      }

      if (serverName == null || serverName.length() == 0) {
        //
        // No server name given, look up the local host name.
        //
       	try{
           	// Resolves the local address and then looks up its name. If the lookup fails, the name
           	// becomes the empty string rather than null.
           	serverName = 
       		InetAddress.getByName(
       			InetAddress.getLocalHost().getHostAddress()).getHostName();
       	}
       	catch (UnknownHostException u){
          serverName = null;         	
       	}
       	if (serverName == null) {
       		serverName = new String("");
       	}  	
      }
    
      // By this point serverName is non-null, though it may be empty, so the notebook always
      // receives a string.
      notebook.setDisplayMode(displayMode);
      notebook.initialize(serverName, portNumber, this);

      // browser type 3 gets explicit buttons to scroll the notebook tabs
      if (JCEnvironment.getBrowser(this) == 3)
      {
         buttons = new Panel();
         buttons.setForeground(Color.black);
         buttons.setLayout(new FlowLayout());
         previous = new Button(adminRB.getString("s_Previous"));
         previous.setBackground(Color.lightGray);
         previous.addActionListener(this);
         next = new Button(adminRB.getString("s_Next"));
         next.setBackground(Color.lightGray);
         next.addActionListener(this);
         buttons.add(previous);
         buttons.add(next);
         mainPanel.add("North",buttons);
      }
      
      mainPanel.add("Center",notebook);              
      initializeProperties();   

      if (runningAsApplet) {
        // For an 800 by 600 applet, the notebook asks for 790 by 570.
        notebook.setPreferredSize(getSize().width - 10, getSize().height - 30);
        add(mainPanel);
        // Lays the applet out again now that mainPanel has been added after the applet was
        // created.
        invalidate();
        validate();
      }
   }

   /**
    * Each option is a dash followed by a bundle-defined name and is followed by its value;
    * arguments that match no option are skipped.
    */
   public static void main(String[] argv)
   {
      try
      {
         int portNumber = 2099;
         String serverName = null;
         int displayMode = DISPLAY_MODE_ALL;
         
         for (int i = 0; i < argv.length; i++) {
           if (argv[i].equals("-" + adminRB.getString("s_ServerOption"))) {
             // They have set the name of the server.
             i++;
             // A flag given as the last argument indexes past the array; that exception reaches
             // the catch below, which prints the usage text.
             serverName = argv[i];
           } else if (argv[i].equals("-" + adminRB.getString("s_PortOption"))) {
             // They have set the port number to communicate with the
             // dPE server on.
             i++;
             // A non-numeric port or mode throws NumberFormatException, which also ends in the
             // usage message.
             portNumber = Integer.parseInt(argv[i]);
           } else if (argv[i].equals("-" + adminRB.getString("s_ModeOption"))) {
             // They have set the mode to run in.
             i++;
             displayMode = Integer.parseInt(argv[i]);
           }
         }

         if (serverName == null || serverName.length() == 0) {
             serverName =
	      	InetAddress.getByName(
       			InetAddress.getLocalHost().getHostAddress()).getHostName();

         }
         
         // Initialize the trace settings.                                          
         Traces.initializeTraces(serverName, portNumber);                                   

         // The window is shown before init builds mainPanel; mainPanel is then added and the frame
         // revalidated so the notebook appears.
         Frame f = new Frame(adminRB.getString("s_AdminTitle"));
         DpAdmin admin = new DpAdmin(serverName, portNumber, false, displayMode);
         admin.displayMode = displayMode;
         admin.runningAsApplet = false;
         // The applet itself receives the frame's window events through its inherited listener
         // methods.
         f.addWindowListener(admin);
                    
         f.setSize(800,600);
         f.show();
         admin.init();                            
         f.add(admin.mainPanel);
         f.invalidate();
         f.validate();                                     
         // start is called directly because outside a browser nothing else drives the applet
         // lifecycle.
         admin.start();
         
      }
      catch (Throwable t)
      {
         t.printStackTrace();
         System.out.println(adminRB.getString("s_AdminCommandLineUsage"));     	
      }
   }
}
