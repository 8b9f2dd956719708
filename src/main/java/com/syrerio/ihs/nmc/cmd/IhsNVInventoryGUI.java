package com.syrerio.ihs.nmc.cmd;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.action.IhsResInfo;
import com.syrerio.ihs.client.help.IhsNVInvHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTivInvProp;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.util.IhsDate;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.extern.cmd.IhsJavaApplicationAdapter;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

//*******************
// Class definition
//*******************

public class IhsNVInventoryGUI extends IhsJavaApplicationAdapter implements ActionListener {
  //*************************
  // Class & instance fields
  //*************************

  private static final String CLASS_NAME = "IhsNVInventoryGUI";
  private static final String THREAD_NAME = "DoNetworking";

  private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

  private static final String RAScon = CLASS_NAME + ":" + "IhsNVInventoryGUI";

  private static final String RASrun = CLASS_NAME + ":" + "appCode";
  private static final String RASthread = THREAD_NAME + ":" + "run";

  private static final String RASshutdown = CLASS_NAME + ":" + "shutdownNoticeReceived";

  private static final String TIV_PROP = "TivoliInventory.properties";
  private static final String HOSTNAME = "HOSTNAME";
  private static final String ERROR = "ERROR";
  private static final String PORT = "PORT";

  // for the logger
  private static final String ERROR_LOG = CLASS_NAME + ".error";
  private static final String IP_ADDRESS = "IP Address";
  private static final String INV_Q = "INV_Q.";
  private static final String INVENTORY_HARDWARE = "INVENTORY_HARDWARE";
  /**
   * This port is used when PORT is missing from the properties file.
   */
  private static final int DEFAULT_PORT = 8896;
  /**
   * The NLS texts below are resolved once, when the instance is built.
   */
  private IhsTivInvProp nls_ = IhsTivInvProp.get();
  private String MSG = nls_.getText("MSG");
  private String CANNOT_FIND_PROP = nls_.getText("CANNOT_FIND_PROP", TIV_PROP);
  private String NO_HOSTNAME = nls_.getText("NO_HOSTNAME");
  private String NO_HOSTNAME2 = nls_.getText("NO_HOSTNAME2");
  private String TITLE = nls_.getText("TITLE");
  private String TITLE_CHOICE = nls_.getText("TITLE_CHOICE");
  private String QUERY = nls_.getText("QUERY");
  private String SERVER_DOWN = nls_.getText("SERVER_DOWN");
  private String COMMAND_COMPLETE = nls_.getText("COMMAND_COMPLETE");
  private String ATTEMPT = nls_.getText("ATTEMPT");

  private Frame frame_ = new Frame();
  private Frame frame2_ = new Frame(TITLE_CHOICE);
  private TextArea textArea_ = new TextArea();
  private Panel panel_ = new Panel();
  private Button close_ = new Button(IhsNLSText.getNLSText("CloseButton"));
  private Button help_ = new Button(IhsNLSText.getNLSText("HelpButton"));
  private IhsDate date_ = new IhsDate();
  private Thread t1_ = null;
  private String name_ = null;
  private IhsDemoProperties info_ = null;
  /**
   * It starts as INVENTORY_HARDWARE, which lets run try wviewnetdev before the user picks a type.
   */
  private String query_type_ = INVENTORY_HARDWARE;
  private String resource_ = null;
  private String resource_short_ = null;

  private DataInputStream dIn_ = null;
  private DataOutputStream dOut_ = null;
  /**
   * This is shared by run and every doWviewinvdata mode. Each request opens a new socket and
   * replaces this reference.
   */
  private Socket s_ = null;
  private String output_ = null;
  private int cmdInd_ = 0;
  private String hostName_ = null;

  //******************************
  //*        constructors        *
  //******************************

  //============================================================================
  // Default Constructor
  //============================================================================

  public IhsNVInventoryGUI() {
    // The constructor does nothing beyond tracing.
    boolean doTrace = IhsRAS.traceOn(1, 16);
    long l = 0;
    if (doTrace) {
      l = IhsRAS.methodEntry(RAScon);
    }

    if (doTrace) {
      IhsRAS.methodExit(RAScon, l);
    }
  }

  //**********************************
  //*       standard methods        *
  //**********************************

  //============================================================================
  //  API.
  //============================================================================

  /**
   * This method is to handle action events from the buttons on the Java window.
   */
  public void actionPerformed(ActionEvent e) {
    // Only close_ and help_ register this listener, so the source is always one of these two
    // buttons.
    Button b = (Button) e.getSource();
    if (b == close_) {
      appCodeComplete();
    }
    if (b == help_) {
      IhsClient ihsclient = IhsClient.getEUClient();
      ihsclient.getHelp().showHelp("com.syrerio.ihs.client.help.IhsNVInvHelp", IhsNVInvHelp.WindowHelp);
    }
  }

  //============================================================================
  // This method is to add text to the TextArea.
  //============================================================================

  /**
   * This method is handle the entry of text into the TextArea.
   * 
   * @param s the text to append as a new line
   */
  public void addText(String s) {
    // Each call adds exactly one line.
    textArea_.append(s);
    textArea_.append("\n");
  }

  //============================================================================
  // This method gets everything started.  It is added to the basic function of
  // the Server.
  //============================================================================

  /**
   * This method is called by the client. The execution of this program begins here.
   */
  public final Object appCode() {
    // ================================================================
    // Trace section
    // ================================================================

    boolean doTrace = IhsRAS.traceOn(1, 2);
    long inAt = 0;
    if (doTrace) {
      inAt = IhsRAS.methodEntry(RASrun, super.toString());
    }

    // ================================================================
    // Body of method
    // =================================================================

    //------------------------------
    // Perform the following:
    // 1. Get the topology interface settings.
    // 2. Get the topology resource information.
    // 3. Set up the GUI
    //------------------------------

    Font f = (Font) IhsTopologyInterface.getTopologyInterface().getTopologySettings().getPropertyObject("T135");
    textArea_.setFont(f);

    close_.addActionListener(this); // Begin actionPeformed
    help_.addActionListener(this);
    panel_.add(close_);
    panel_.add(help_);

    frame_.setLayout(new BorderLayout(10, 10));
    frame_.add("Center", textArea_);
    frame_.add("South", panel_);
    IhsDesktop.center(frame_, 80, 60);

    // Only the first resource in the list is used. Data3 holds the host to query, and
    // commandIndicator decides whether wviewnetdev is tried.
    IhsResInfo info = (IhsResInfo) getResInfoList().firstElement();
    String hostName = info.getString("Data3");
    cmdInd_ = info.getNumeric("commandIndicator");

    name_ = info.getString("name");

    // The window is shown before the properties load, so the errors below appear in it.
    showFrame();
    boolean error = false;
    info_ = new IhsDemoProperties(TIV_PROP);
    // Load the properties file then start the thread
    try {
      info_.load();
    } catch (IhsServerEx e) {
      addText(getDate());
      addText(CANNOT_FIND_PROP);
      write_error(CANNOT_FIND_PROP);
      showFrame();
      error = true;
    }
    // If the properties file is missing, the method stops here: the error stays in the window and
    // no query is made.
    if (!error) {
      try {
        // This yields the host name for the address taken from Data3. If it cannot be resolved,
        // the error is shown and no worker thread is started.
        hostName_ = InetAddress.getByName(hostName).getHostName();
        addText(getDate());
        addText(ATTEMPT);
        t1_ = new Thread(new DoNetworking(info_, hostName_, cmdInd_));
        // As a daemon thread, the worker does not keep the JVM running once the rest of the
        // program ends.
        t1_.setDaemon(true);
        t1_.start();
      } catch (UnknownHostException e3) {
        addText(getDate());
        addText(NO_HOSTNAME + " " + hostName + NO_HOSTNAME2);
        write_error(NO_HOSTNAME + " " + hostName + NO_HOSTNAME2);
      }
    }
    // ================================================================
    // Trace section
    // ================================================================

    if (doTrace) {
      IhsRAS.methodExit(RASrun, inAt);
    }

    // The frame is returned even when setup failed, so the error text stays visible.
    return frame_;
  }

  //============================================================================
  // This method is for the client to send a wgetinvdata command and print
  // to the TextArea.
  //============================================================================

  /**
   * This method is to send/receive inventory data from Tivoli inventory and format said data for printing to the TextArea.
   * Returns false when the given mode produced no data, so the next mode can be tried.
   */
  public boolean doWviewinvdata(int mode, DataInputStream in, DataOutputStream out, String host, int portNum) {
    // Modes 1 to 6 send the same query with a different target form: -m, bare, or -p, each first
    // with the short name and then with the full resource. A line starting with MSG shows NO_INFO
    // and ends the search. Any other exception is shown and logged and also ends it. Unknown modes
    // return true.
    boolean display = false;
    // Send the query via the wgetinvdata command
    switch (mode) {
    case 1: { // -m <systemname>
      try {
        s_ = new Socket(host, portNum); // create new socket
        in = new DataInputStream(s_.getInputStream()); // get input stream
        out = new DataOutputStream(s_.getOutputStream()); // get output stream
        out.writeUTF("wgetinvdata -q " + query_type_ + " -m " + resource_short_); // fill output stream with command
        // readUTF reports the end of the reply by throwing EOFException, so the end of data is
        // handled in the catch below rather than by this loop test.
        while ((output_ = in.readUTF()) != null) { // Read the input stream from the server response
          if (output_.startsWith(MSG)) {
            output_ = nls_.getText("NO_INFO", resource_);
            addText(output_);
            return true;
          } else {
            addText(format(output_)); // The data has been received
            display = true;
          }
        }
      } catch (java.io.EOFException e) { // Trapped at the end of the server response
        // Returning false when the server sent nothing lets the caller move on to the next mode.
        if (display) {
          addText(COMMAND_COMPLETE);
          return true;
        } else {
          return false;
        }
      } catch (NullPointerException e) {
        addText(getDate());
        addText(SERVER_DOWN);
        write_error(SERVER_DOWN);
        return true;
      } catch (Exception e) {
        addText(getDate());
        addText(e.toString());
        write_error(e.toString());
        return true;
      }
      break;
    }
    case 2: { // -m <systemname>.site
      try {
        s_ = new Socket(host, portNum); // create new socket
        in = new DataInputStream(s_.getInputStream()); // get input stream
        out = new DataOutputStream(s_.getOutputStream()); // get output stream
        out.writeUTF("wgetinvdata -q " + query_type_ + " -m " + resource_); // fill output stream with command
        while ((output_ = in.readUTF()) != null) { // Read the input stream from the server response
          if (output_.startsWith(MSG)) {
            output_ = nls_.getText("NO_INFO", resource_);
            addText(output_);
            return true;
          } else {
            addText(format(output_)); // The data has been received
            display = true;
          }
        }
      } catch (java.io.EOFException e) { // Trapped at the end of the server response
        if (display) {
          addText(COMMAND_COMPLETE);
          return true;
        } else {
          return false;
        }
      } catch (Exception e) {
        addText(getDate());
        addText(e.toString());
        write_error(e.toString());
        return true;
      }
      break;
    }
    case 3: { // <systemname>
      try {
        s_ = new Socket(host, portNum); // create new socket
        in = new DataInputStream(s_.getInputStream()); // get input stream
        out = new DataOutputStream(s_.getOutputStream()); // get output stream
        out.writeUTF("wgetinvdata -q " + query_type_ + " " + resource_short_); // fill output stream with command
        while ((output_ = in.readUTF()) != null) { // Read the input stream from the server response
          if (output_.startsWith(MSG)) {
            output_ = nls_.getText("NO_INFO", resource_);
            addText(output_);
            return true;
          } else {
            addText(format(output_)); // The data has been received
            display = true;
          }
        }
      } catch (java.io.EOFException e) { // Trapped at the end of the server response
        if (display) {
          addText(COMMAND_COMPLETE);
          return true;
        } else {
          return false;
        }
      } catch (Exception e) {
        addText(getDate());
        addText(e.toString());
        write_error(e.toString());
        return true;
      }
      break;
    }
    case 4: { // <systemname>.site
      try {
        s_ = new Socket(host, portNum); // create new socket
        in = new DataInputStream(s_.getInputStream()); // get input stream
        out = new DataOutputStream(s_.getOutputStream()); // get output stream
        out.writeUTF("wgetinvdata -q " + query_type_ + " " + resource_); // fill output stream with command
        while ((output_ = in.readUTF()) != null) { // Read the input stream from the server response
          if (output_.startsWith(MSG)) {
            output_ = nls_.getText("NO_INFO", resource_);
            addText(output_);
            return true;
          } else {
            addText(format(output_)); // The data has been received
            display = true;
          }
        }
      } catch (java.io.EOFException e) { // Trapped at the end of the server response
        if (display) {
          addText(COMMAND_COMPLETE);
          return true;
        } else {
          return false;
        }
      } catch (Exception e) {
        addText(getDate());
        addText(e.toString());
        write_error(e.toString());
        return true;
      }
      break;
    }
    case 5: { // -p <systemname>
      try {
        s_ = new Socket(host, portNum); // create new socket
        in = new DataInputStream(s_.getInputStream()); // get input stream
        out = new DataOutputStream(s_.getOutputStream()); // get output stream
        out.writeUTF("wgetinvdata -q " + query_type_ + " -p " + resource_short_); // fill output stream with command
        while ((output_ = in.readUTF()) != null) { // Read the input stream from the server response
          if (output_.startsWith(MSG)) {
            output_ = nls_.getText("NO_INFO", resource_);
            addText(output_);
            return true;
          } else {
            addText(format(output_)); // The data has been received
            display = true;
          }
        }
      } catch (java.io.EOFException e) { // Trapped at the end of the server response
        if (display) {
          addText(COMMAND_COMPLETE);
          return true;
        } else {
          return false;
        }
      } catch (Exception e) {
        addText(getDate());
        addText(e.toString());
        write_error(e.toString());
        return true;
      }
      break;
    }
    case 6: { // -p <systemname>.site
      try {
        s_ = new Socket(host, portNum); // create new socket
        in = new DataInputStream(s_.getInputStream()); // get input stream
        out = new DataOutputStream(s_.getOutputStream()); // get output stream
        out.writeUTF("wgetinvdata -q " + query_type_ + " -p " + resource_); // fill output stream with command
        while ((output_ = in.readUTF()) != null) { // Read the input stream from the server response
          if (output_.startsWith(MSG)) {
            output_ = nls_.getText("NO_INFO", resource_);
            addText(output_);
            return true;
          } else {
            addText(format(output_)); // The data has been received
            display = true;
          }
        }
      } catch (java.io.EOFException e) { // Trapped at the end of the server response
        // Mode 6 is the last one tried, so an empty reply is reported as NO_INFO here and true
        // ends the caller's loop.
        if (!display) {
          addText(nls_.getText("NO_INFO", resource_));
          write_error(nls_.getText("NO_INFO", resource_));
        }
        return true;
      } catch (Exception e) {
        addText(getDate());
        addText(e.toString());
        write_error(e.toString());
        return true;
      }
      break;
    }
    }
    return true;
  }

  //============================================================================
  // Format the string before it is displayed.
  //============================================================================

  /**
   * This method is to format the inventory information before it is displayed.
   * 
   * @param a the data to format
   */
  public String format(String a) {
    // The input is returned unchanged.
    String b = a;
    // This is where you can format the data all pretty like
    return b;
  }

  //============================================================================
  // Get the current date for logging/time stamp.
  //============================================================================

  /**
   * This method is to get the current time date.
   */
  public String getDate() {
    return IhsNLSText.getNLSDateAndTime(date_);
  }

  //============================================================================
  // This method is to set title and show the frame.
  //============================================================================

  /**
   * This method is show the frame and set its title to a static name put together with the current resource.
   */
  public void showFrame() {
    // The title uses the name of the first resource in the list, the same one appCode reads.
    IhsResInfo info = (IhsResInfo) getResInfoList().firstElement();
    String name = info.getString("name");
    frame_.setTitle(TITLE + " " + name);
    frame_.setVisible(true);
  }

  //============================================================================
  //  SIGNAL TO THIS PROGRAM THAT THE END IS NEAR
  //============================================================================

  /**
   * This method is called when the client technique wants the application to shutdown.
   */
  public void shutdownNoticeReceived() {
    if (t1_ != null) {
      // This stops the worker thread only if appCode started one.
      t1_.stop();
    }

    if (IhsRAS.traceOn(1, 1024)) {
      IhsRAS.methodEntryExit(RASshutdown, super.toString());
    }
  }

  //******************************************************
  //*           Class & implementation methods          *
  //******************************************************

  //===========================================================================
  // This method is to write to the error log.
  //===========================================================================

  /**
   * This method writes out the error to the error log.
   * 
   * @param error the data to write
   */
  public void write_error(String error) {
    // Errors reach the log only while this trace level is on; otherwise they are dropped.
    if (IhsRAS.traceOn(1, 1024)) {
      IhsRAS.trace(ERROR_LOG, error);
    }
  }

  private void closeSocket() {
    try {
      if (s_ != null) {
        s_.close();
      }
    } catch (java.io.IOException e) {
      write_error(e.toString());
    }
  }

  //============================================================================
  //  THIS IS MY CLASS TO HANDLE THE NETWORKING STUFF FOR ME!!
  //============================================================================

  /**
   * This class handles the communication with the inventory server to get the data.
   */
  public class DoNetworking implements Runnable {
    //******************************
    //*          fields            *
    //******************************

    int DAYTIME_PORT;
    String host; // holds data for port and host read from the properties file
    int indicator;
    Choice choice = new Choice(); // Create a select box

    Panel choice_hold = new Panel(); // holds selectbox
    Panel buttonbox = new Panel(); // holds the buttons
    Button okay = new Button(IhsNLSText.getNLSText("OKButton")); // ok button
    Button cancel = new Button(IhsNLSText.getNLSText("CancelButton")); // cancel button

    Font f = (Font) IhsTopologyInterface.getTopologyInterface().getTopologySettings().getPropertyObject("T135");

    // ================================================================
    // Trace section
    // ================================================================

    boolean doTrace = IhsRAS.traceOn(1, 2);
    long inAt = 0;
    // ================================================================

    //============================================================================
    // Default Constructor
    //============================================================================

    public DoNetworking(IhsDemoProperties info, String node, int cmdSelection) {
      // The trace entry is recorded when the object is built, on the caller's thread, not when run
      // starts.
      if (doTrace) {
        inAt = IhsRAS.methodEntry(THREAD_NAME + ":" + "run", super.toString());
      }

      // The default port will be used unless set in the properties file
      DAYTIME_PORT = info.getNumeric(PORT, DEFAULT_PORT);
      // Without HOSTNAME in the properties file, host is the literal text ERROR.
      host = info.getString(HOSTNAME, ERROR);

      // This writes the outer instance's field, so doWviewinvdata and the dialog use the host name
      // resolved in appCode.
      resource_ = node; // The resource in which was selected, needed for the inventory commands
      indicator = cmdSelection; // command indicator of the selected resource, decides whether wviewnetdev is run

      int counter = 1;
      // Query types are read as INV_Q.1, INV_Q.2 and so on, up to the first missing number. With
      // INV_Q.1, INV_Q.2 and INV_Q.4 set, only the first two are offered. With none set,
      // INVENTORY_HARDWARE is the only choice. ERROR is the fallback value passed for a missing
      // key.
      if (info.getString((INV_Q + counter), ERROR) != ERROR) { // A query_type has been defined
        while ((info.getString((INV_Q + counter), ERROR)) != ERROR) {
          choice.addItem(info.getString((INV_Q + counter), ERROR));
          counter++;
        }
      } else {
        choice.addItem(INVENTORY_HARDWARE);
      }
    }

    //******************************
    //*       public methods       *
    //******************************

    /**
     * Basically run() is where you can do what you need to do on your thread.
     * This program reads in data from indicator (selected Inventory folder), check to see if wviewnetdev is okay to run, call wviewnetdev if
     * okay to run, if not, then allow user to select a type of inventory to be displayed.
     */
    public void run() {
      boolean resume = false; // flag a message was returned
      boolean create = false; // flag socket was created
      boolean found = false;
      // wviewnetdev is sent only for these four command indicator values, and only while the query
      // type is still INVENTORY_HARDWARE.
      if (((indicator == 33807) || (indicator == 33707) || (indicator == 34409) || (indicator == 33797))
          && (query_type_.equals(INVENTORY_HARDWARE))) { // They have selected an acceptable system, run wviewnetdev
        try {
          // This is set before connecting, so a failed connection still counts as an attempt and
          // the query-type dialog is skipped. The dialog opens only when wviewnetdev was not run
          // or a MSG line came back.
          create = true;
          s_ = new Socket(host, DAYTIME_PORT);
          dIn_ = new DataInputStream(s_.getInputStream());
          dOut_ = new DataOutputStream(s_.getOutputStream());
          dOut_.writeUTF("wviewnetdev " + resource_); // run wviewnetdev command
          // The loop is left either by a MSG line or by an exception, since readUTF signals end of
          // stream with EOFException.
          while ((output_ = dIn_.readUTF()) != null) { // Read the input stream from the server response
            if (output_.startsWith(MSG)) {
              resume = true; // a msg has been returned so we are done
              break; // pull out of loop, data has been displayed
            } else {
              addText(output_); // add data to TextArea
              found = true;
            }
          }
          // This is reached only after a MSG line breaks the loop.
          addText(COMMAND_COMPLETE); // show command is complete at end of data

        } catch (java.io.EOFException e) { // no more data from the server
          if (!found) {
            addText(getDate());
            addText(nls_.getText("NO_INFO", resource_));
            write_error(nls_.getText("NO_INFO", resource_));
          }
        } catch (NullPointerException e) {
          addText(getDate());
          addText(SERVER_DOWN);
          write_error(SERVER_DOWN);
        } catch (Exception e) { // catch unknown exception
          addText(getDate());
          addText(e.toString());
          write_error(e.toString());
        } finally {
          closeSocket();
        }
      }
      if (!create || resume) { // wviewnetdev not run or returned a message, let the user pick a query type
        try {
          frame2_.setFont(f);
          frame2_.setLayout(new BorderLayout(10, 10));
          choice_hold.add(new Label(QUERY));
          choice_hold.add(choice);
          buttonbox.setLayout(new FlowLayout(FlowLayout.CENTER, 100, 10));
          buttonbox.add(okay);
          buttonbox.add(cancel);
          frame2_.add(buttonbox, "South");
          frame2_.add(choice_hold, "Center");
          IhsDesktop.center(frame2_, 30, 40);
          frame2_.setVisible(true);
          query_type_ = choice.getSelectedItem();
          choice.addItemListener(new ItemListener() { // Set the action listener for selecting an item
            public void itemStateChanged(ItemEvent e) {
              // The selection sets the query type for the next request. If the user makes no
              // change, the previous value is sent, which is the preselected item at the start.
              query_type_ = e.getItem().toString();
            }
          });

          ActionListener a1 = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              Button b = (Button) e.getSource();

              if (b.getLabel() == IhsNLSText.getNLSText("OKButton")) { // handle button event

                // start setting up parameters to send to Tivoli inventory program

                // Every OK click starts again from mode 1.
                // Indicators 34510 to 34513 use the resource name unchanged. Every other indicator
                // keeps only the text before the first dot, so "host1.site" becomes "host1".
                if ((indicator >= 34510) && (indicator <= 34513)) { // System Folder, do not strip out .site
                  resource_short_ = name_;
                } else {
                  StringTokenizer st = new StringTokenizer(resource_, ".");
                  resource_short_ = st.nextToken();
                }
                frame2_.setVisible(false); // Hide the selectbox window
                // Each pass asks the server again with the next form of the command.
                // doWviewinvdata returns false only when a mode 1 to 5 reply ends with no data
                // lines, and mode 6 always returns true, so one click makes at most six requests.
                new Thread(new Runnable() {
                  public void run() {
                    boolean display = false;
                    int mode = 1; // Forcing starting parameter to "1"
                    while (!display) { // try modes 1 to 6 until one displays a result
                      display = doWviewinvdata(mode, dIn_, dOut_, host, DAYTIME_PORT);
                      closeSocket();
                      mode++;
                    }
                  }
                }).start();

              }

              if (b.getLabel() == IhsNLSText.getNLSText("CancelButton")) { // handle button event

                // Cancel hides and disposes both windows, ends the application, then stops the
                // worker thread.
                frame_.setVisible(false); // hide the parent window
                frame_.dispose();
                frame2_.setVisible(false); // hide the selcet box
                frame2_.dispose();
                appCodeComplete(); // end program
                shutdownNoticeReceived();
              }
            }
          };
          okay.addActionListener(a1); // add a button listener
          cancel.addActionListener(a1);
        } catch (Exception e) { // catch unknown exception
          addText(e.toString());
          write_error(e.toString());
        }
        // The exit trace is written only on the dialog path.
        if (doTrace) {
          IhsRAS.methodExit(THREAD_NAME + ":" + "run", inAt);
        }
      }
    }
  }

}
