/*
 * Shows a host print session as an AWT panel: a column of host, workstation and printer or file
 * icons joined by colored pipes, status rows for the session, the print job and the output device,
 * a button bar, and an OIA strip. Nearly all session methods delegate to a Session object that
 * wireTerminal creates; that session feeds OIA events back through OIAEvent, which updates the OIA
 * strip and drives updateFromOIA's recoloring of icons and labels. Test page, form feed and page
 * properties requests are queued by addOperation and carried out on a worker thread that
 * screenInit starts and dispose stops. The page properties dialog reads four printer settings from
 * the session's protocol configuration, edits them in DataPanelHPrintOptions and writes them back
 * as a new configuration.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.config.ECLConfig;
import com.ibm.eNetwork.ECL.config.ECLProtocol3270P;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.CenterLayout;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Properties;
import java.util.Vector;

public class HostPrintTerminal extends HODPanelBean
	implements HODConstants, ActionListener, OIAListener, HelpSource,
						Runnable, WindowListener, SessionInterface
{
  static final String copyright =
	"Licensed Materials - Property of Example Vendor\n" +
		"5648-D70\n" +
			"(C)Copyright Example Vendor 1996, 2000 All Rights Reserved\n" +
				"US Government Users Restricted Rights - Use, duplication\n" +
					"or disclosure restricted by GSA ADP Schedule Contract with\n" +
						"Example Vendor.\n\n";

/**
 * Mouse listener shared by the three main panels and their direct children: a click or release on
 * a component that cannot take keyboard focus moves focus to the Cancel Job button.
 */
public static class EventAdapter extends MouseAdapter
{
  private HostPrintTerminal terminal;

  public void mouseClicked (MouseEvent evt)
  {
    if (!evt.getComponent().isFocusTraversable())
    {
      terminal.cancelJobButton.requestFocus();
    }
  }

  public void mouseReleased (MouseEvent evt)
  {
    if (!evt.getComponent().isFocusTraversable())
    {
      terminal.cancelJobButton.requestFocus();
    }
  }


  public EventAdapter(HostPrintTerminal term)
  {
     terminal = term;
  }
}


  /**
   * Always true; passed as the useButton flag for check states and negated for connected or
   * disconnected states, so the ? help button appears only beside communication and program check
   * text.
   */
  private final boolean displayHelpButton = true;

  public static final String OIA_VISIBLE = "OIAVisible";
  public static final String CODE_PAGE = "codePage";
  public static final String SESSION_TYPE = "sessionType";

  /**
   * Help contexts chosen in actionPerformed and returned by getHelpContext: the panel Help button,
   * the ? button during a communication check, the ? button during a program check, and the page
   * properties dialog's Help button.
   */
  private final static short HID_SESSGUI_HELP = 0;
  private final static short HID_COMCHK_HELP = 1;
  private final static short HID_PROGCHK_HELP = 2;
  private final static short HID_PAGEPROP_HELP = 3;

  /**
   * Display states kept in sessWordsDisplayState and sessPipeDisplayState; they let updateFromOIA
   * skip redrawing the session label and pipe when nothing changed, and STATE_COMM versus
   * STATE_PROG tells the ? button which help to open.
   */
  private final static short STATE_NONE = 0, STATE_CONNECTED = 1,
                             STATE_COMM = 2, STATE_PROG =3,
			     STATE_DISCONNECTED = 4;


  /**
   * Bits of the OIA new-state and changed-mask values that describe the printer. STATE_PRINTER is
   * the OR of the seven bits above it: 0x00800000 through 0x20000000 combine to 0x3f800000, so a
   * changed mask with any printer bit set routes updateFromOIA into its printer branch.
   */
  protected final static int STATE_PRINTER_READY = 0x00800000,
                    STATE_PRINTER_BUSY = 0x01000000,
                    STATE_PRINTER_INUSE = 0x02000000,
                    STATE_PRINTER_ERROR = 0x04000000,
                    STATE_PRINTER_PAPEROUT = 0x08000000,
                    STATE_PRINTER_TIMEDOUT = 0x10000000,
                    STATE_PRINTER_CANCELING = 0x20000000,
                    STATE_PRINTER = 0x3f800000;

  public static final String ASSOCIATED_DEVICE_NAME = "associatedDeviceName";

  /**
   * OIA strip at the bottom; null until createOverallSouthPanel builds it, and OIAEvent drops
   * events while it is null.
   */
  private ScreenOIA hprintOIA;
  private Label hostIconWords;
  private Label hostSessStatusBox;
  private Label printJobStatusBox;
  private Label prtFileConnStatusBox;
  private Label prtFileWords;
  private Panel iconGridPanel;
  private Panel statusWordsGridPanel;
  private Panel hostIconWordsPanel;
  private Panel hostSessWordsPanel;
  private Panel hostSessWordsCenteringPanel;
  private Panel printJobWordsPanel;
  private Panel printJobWordsCenteringPanel;
  private Panel prtFileConnWordsPanel;
  private Panel prtFileConnWordsCenteringPanel;
  private Panel prtFileWordsPanel;
  private Panel overallSouthPanel;
  /**
   * Owner of the message dialogs, found in addNotify; null until the panel has been added to a
   * container.
   */
  private Frame parentFrame;
  /**
   * DataPanel auto-update setting saved by preparePanel and restored by disposePanel while the
   * page properties dialog is open.
   */
  private boolean isAutoUpdate;

  private Dialog optionsDialog;
  private DataPanelHPrintOptions dpHPrintOptions;
  private Panel buttonHolderPanel2;
  private Button okButton;
  private Button cancelButton;
  private Button defaultButton;
  private Button propHelpButton;
  private Properties advancedProperties;
  private Properties advancedDefaultProperties;
  /**
   * True after the Defaults button has loaded PDT defaults into the dialog, false after
   * setPDTFileName has loaded the current settings.
   */
  private boolean hasBeenSetWithDefaults;
  /**
   * Filled as a side effect of getPrinterProperties and then passed by preparePanel to
   * setPDTFileName.
   */
  private String pdtFileName;
  /**
   * Printer definition table loaded for the dialog; disposePanel resets it to null, and while it
   * is null the Defaults button does nothing.
   */
  private PDT pdt;
  private Vector charsPerInchChoices;
  private Vector linesPerInchChoices;
  /**
   * The four numeric page settings copied between the session's protocol configuration and the
   * dialog; each string serves as the key on both sides.
   */
  private String optionsPropNames[] =
      {"charsPerInch","linesPerInch","maxLinesPerPage","maxCharsPerLine"};

  private HPrintCanvas hostImageCanvas;
  private HPrintCanvas hostSessPipeCanvas;
  private HPrintCanvas wkStationImageCanvas;
  private HPrintCanvas prtFilePipeCanvas;
  private HPrintCanvas prtFileImageCanvas;
  private Button sessHelpButton;
  private Button pa1Button;
  private Button pa2Button;
  private Button cancelJobButton;
  private Button helpButton;
  private Button msgPopUpCancelJobButton;
  private Button msgPopUpRetryButton;

  /**
   * Read from the bean properties when instance fields are initialised, which Java does after the
   * superclass constructor returns; decides whether the icon column and the host name row are
   * shown.
   */
  private boolean graphicsAreVisible = getBooleanProperty( "graphicsVisible");
  private boolean screenInitWasRun = false;
  private boolean printJobInProgress = false;
  /**
   * Which text the session status label shows; it starts at STATE_NONE and becomes
   * STATE_DISCONNECTED when the label is built.
   */
  private int sessWordsDisplayState = STATE_NONE;
  /**
   * True only for session type "6" with hostPrintTransform "true"; such sessions get no page
   * properties dialog and show no page number while printing.
   */
  private boolean isHPT;
  private int sessPipeDisplayState = STATE_NONE;
  /**
   * Supplies translated text through nls and the images, and is registered as the help listener in
   * screenInit.
   */
  private Environment env = Environment.createEnvironment();
  private HODDialog msgPopUp;
  private HODDialog testpageMsgPopUp;
  private String currentFileName;
  /**
   * Prefix for trace messages; set again in setProperties.
   */
  private String className = getClass().getName();
  private HelpListener helpListener;
  private  EventAdapter eventAdapter;
  private int helpContext;
  NCoDMsgLoader MSG;
  /**
   * Created by wireTerminal; the delegating methods below and screenInit's host lookup all assume
   * it is non-null.
   */
  Session session;


  private static final String TRACE_NAME = "PrtTerminal";

  /**
   * Counter shared by every instance, used only to give each worker thread a distinct name.
   */
  private static int myThreadID = 0;
  /**
   * Pending request for the worker thread: "Test", "Eject", "Page Properties" or null; read and
   * written only while holding this object's monitor.
   */
  private String operation;
  private Thread myThread;
  /**
   * Set by dispose to end the worker loop in run.
   */
  private boolean terminate;


  /**
   * Builds the panel from the given properties and, when the session is set to auto-connect,
   * starts communication at once. screenInit reads the host name through session, so the session
   * has to exist before it runs; setProperties is the method here that creates it when it is still
   * null.
   */
  public HostPrintTerminal(Properties props) throws PropertyVetoException
  {
	  super(props);

	  screenInit();
	  if(isAutoConnect())
	    startCommunication();

  }

  /**
   * Creates the session first because screenInit reads the host name through it; this form never
   * starts communication itself.
   */
  public HostPrintTerminal()
  {
    wireTerminal();
	  screenInit();
  }

   /**
    * Tears down in order: disposes the session, then ends the worker by setting terminate and
    * interrupting its wait, waits up to 200 ms for it to finish and stops it if still alive, and
    * last removes the shared mouse listener from the three panels. After this myThread is null and
    * no queued request runs.
    */
   public void dispose()
   {
      session.dispose();
      terminate = true;
      myThread.interrupt();
      try
      {
         myThread.join(200);
      }
      catch (InterruptedException i)
      {
      }
      if (myThread.isAlive())
      {
         myThread.stop();
      }
      myThread = null;
      undoMouseListener(iconGridPanel);
      undoMouseListener(statusWordsGridPanel);
      undoMouseListener(overallSouthPanel);
   }

  /**
   * Fixed at 420 by 400 pixels whatever the panel contains.
   */
  public Dimension getPreferredSize()
  {
  	return new Dimension(new Dimension(420, 400));
  }

  /**
   * Starts the worker thread, builds the page properties dialog buttons unless this is a host
   * print transform session, then lays out the icon column (West, only with graphics visible), the
   * status rows (Center) and the button bar with OIA (South). screenInitWasRun is set last, so
   * setGraphicsVisible rebuilds the layout only once all these panels exist.
   */
  void screenInit()
  {

    operation = null;
    terminate = false;
    myThread = new Thread(this);
    try
    {
       // The counter advances before setName is called, so a failure here, which is ignored, still
       // consumes a number.
       myThread.setName("HostPrintTerminal - " + myThreadID++);
    }
    catch (Exception n)
    {
    }
    myThread.start();


    // For example sessionType "6" with hostPrintTransform "true" gives true; the default
    // sessionType "5" gives false whatever the transform setting is.
    isHPT = getProperty(SESSION_TYPE).equals("6")
                && getProperty("hostPrintTransform").equals(String.valueOf(true));

	if (!isHPT)
      {
         okButton = new Button( env.nls("KEY_OK") );
            okButton.addActionListener(this);
                cancelButton = new Button( env.nls("KEY_CANCEL") );
                    cancelButton.addActionListener(this);
                        defaultButton = new Button( env.nls("KEY_DEFAULTS_CAP") );
                            defaultButton.addActionListener(this);
                                propHelpButton = new Button( env.nls("KEY_HELP") );
                                    propHelpButton.addActionListener(this);
            buttonHolderPanel2 = new Panel();
            buttonHolderPanel2.add(okButton);
            buttonHolderPanel2.add(cancelButton);
            buttonHolderPanel2.add(defaultButton);
	    // The dialog's Help button is added only with package capability 105, the same check that
	    // governs the panel Help button.
	    if (PkgCapability.hasSupport(105))
	    {
	      buttonHolderPanel2.add(propHelpButton);
	    }
      }


      // Only one help listener is kept, so this replaces any listener registered earlier.
      addHelpListener(env);
      eventAdapter = new EventAdapter(this);
	  MSG = new NCoDMsgLoader("hod");

	// Cleared before the south panel is built so that OIAEvent ignores events arriving while the
	// panel is being assembled.
	hprintOIA = null;

	setLayout(new BorderLayout(0, 0));
	setBackground(Color.white);

     createIconsGridPanel();
     if (graphicsAreVisible) add("West", iconGridPanel);
     createStatusWordsGridPanel();
     add("Center", statusWordsGridPanel);
     createOverallSouthPanel();
     add("South", overallSouthPanel);
     validate();
	 doLayout();
     repaint();
     screenInitWasRun = true;
  }


  /**
   * Attaches eventAdapter to the panel and its direct children only; deeper components, such as
   * the status labels inside their centering panels, do not receive it.
   */
  private void makeMouseListener(Panel pan)
  {
    Component comp[] = pan.getComponents();

    pan.addMouseListener(eventAdapter);
    for (int i = 0; i < pan.getComponentCount(); i++)
    {
      comp[i].addMouseListener(eventAdapter);
    }
  }


  /**
   * Mirror of makeMouseListener; it has to run on the same panel instance before that panel is
   * replaced, as displayGraphics does, or the old panel keeps the listener.
   */
  private void undoMouseListener(Panel pan)
  {
    Component comp[] = pan.getComponents();

    pan.removeMouseListener(eventAdapter);
    for (int i = 0; i < pan.getComponentCount(); i++)
    {
      comp[i].removeMouseListener(eventAdapter);
    }
  }


  /**
   * Builds the five-row icon column: host image, session pipe, workstation, output pipe, and a
   * printer or file image chosen by printDestination ("true" means printer). sessPipeDisplayState
   * starts at STATE_NONE, so the first call paints the session pipe red instead of being skipped,
   * and the output pipe starts green.
   */
  private void createIconsGridPanel()
  {
    Image hSImage = env.getImage("host.gif");
	Image wkStationImage = env.getImage("workstation.gif");
	Image prtFileImage = null;
	if (properties.get("printDestination").equals("true"))
	{ // image is ready printer
       prtFileImage = env.getImage("printer.gif");
	}
	else
	{ // image is ready file
       prtFileImage = env.getImage("file.gif");
	}

	iconGridPanel = new Panel();
	iconGridPanel.setLayout(new GridLayout(5, 1));

	hostImageCanvas = new HPrintCanvas(hSImage, new Dimension(50,50),
									   0);
	iconGridPanel.add(hostImageCanvas);

	hostSessPipeCanvas = new HPrintCanvas();
	iconGridPanel.add(hostSessPipeCanvas);

	wkStationImageCanvas = new HPrintCanvas(wkStationImage,
					new Dimension(32, 32),
					1);
	iconGridPanel.add(wkStationImageCanvas);

	prtFilePipeCanvas = new HPrintCanvas();
	iconGridPanel.add(prtFilePipeCanvas);

	prtFileImageCanvas = new HPrintCanvas(prtFileImage, new Dimension(32, 32),
										  2);
	iconGridPanel.add(prtFileImageCanvas);

	displayHostSessPipe(STATE_DISCONNECTED);  // red session pipe
	displayPrtFilePipe(STATE_CONNECTED);  // green printer pipe

	makeMouseListener(iconGridPanel);

  }


  /**
   * Builds the status rows; the grid has five rows with graphics visible (host name first) and
   * four without, in which case the host label is created but left out. Each status label sits in
   * a left-flowing panel with its title, wrapped in a centering panel that forms the actual grid
   * cell and that displayGraphics later moves between grids.
   */
  private void createStatusWordsGridPanel()
  {
	// STATUS_WORD_COMPONENTS - place the status Label components in Panels, add the Panels to the grid
	if (graphicsAreVisible)
	  statusWordsGridPanel = new Panel(new GridLayout(5, 1));
	else
	  statusWordsGridPanel = new Panel(new GridLayout(4, 1));

     hostIconWordsPanel = new Panel(new CenterLayout(1)); // centered
         hostIconWords = new Label(getHost());
         hostIconWordsPanel.add(hostIconWords);
         if (graphicsAreVisible)
           statusWordsGridPanel.add(hostIconWordsPanel);

     hostSessWordsPanel = new Panel(new FlowLayout(FlowLayout.LEFT, 1, 1));
	  // is a panel for title and status words
         hostSessWordsPanel.add(new Label(env.nls("KEY_SESSION_COLON")));

       // help button, shown beside the status on a communication or program check
       sessHelpButton = new Button(env.nls("KEY_QUESTION_MARK") );
         sessHelpButton.addActionListener(this);
         sessHelpButton.setBackground(Color.cyan);
       hostSessStatusBox = new Label(env.nls("KEY_PRINT_DISCONNECTED"));  // disconnected first time in
           sessWordsDisplayState = STATE_DISCONNECTED;                    // one-time-only init of sessWordsDisplayState
         hostSessStatusBox.setBackground(Color.red);
		hostSessStatusBox.setAlignment(Label.CENTER);
		hostSessWordsPanel.add(hostSessStatusBox);
	  hostSessWordsCenteringPanel = new Panel(new CenterLayout(1)); // centered
		  hostSessWordsCenteringPanel.add(hostSessWordsPanel);
	  statusWordsGridPanel.add(hostSessWordsCenteringPanel);


     printJobWordsPanel = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
         printJobWordsPanel.add(new Label(env.nls("KEY_PRINT_JOB_COLON")));
       printJobStatusBox = new Label(env.nls("KEY_PRINT_NONE"));
           printJobStatusBox.setBackground(Color.white);
	  printJobStatusBox.setAlignment(Label.CENTER);
	  printJobWordsPanel.add(printJobStatusBox);
       printJobWordsCenteringPanel = new Panel(new CenterLayout(1)); // centered
		  printJobWordsCenteringPanel.add(printJobWordsPanel);
       statusWordsGridPanel.add(printJobWordsCenteringPanel);

	prtFileConnWordsPanel = new Panel(new FlowLayout(FlowLayout.LEFT, 1, 1));
         prtFileConnWordsPanel.add(new Label(env.nls("KEY_PRINT_DEVSTAT_COLON")));
       prtFileConnStatusBox = new Label(env.nls("KEY_PRINT_READY"));             // ready, busy, error or printing
			prtFileConnStatusBox.setBackground(Color.green);
	  prtFileConnStatusBox.setAlignment(Label.CENTER);
	  prtFileConnWordsPanel.add(prtFileConnStatusBox);

       prtFileConnWordsCenteringPanel = new Panel(new CenterLayout(1));
		  prtFileConnWordsCenteringPanel.add(prtFileConnWordsPanel);
       statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);

       prtFileWordsPanel = new Panel(new CenterLayout(1)); // centered
		  // For a file destination the configured printFileName is the starting name;
		  // updateFromOIA later replaces currentFileName with the name reported while printing.
		  if( !properties.get("printDestination").equals("true") )
		     currentFileName = (String)properties.get("printFileName");
           prtFileWords = new Label(getPrtFileNameString(graphicsAreVisible));
           prtFileWordsPanel.add(prtFileWords);
           statusWordsGridPanel.add(prtFileWordsPanel);

	  makeMouseListener(statusWordsGridPanel);

  }


  /**
   * Builds the south area: a centered button bar on top and the OIA strip below. All four buttons
   * are created and wired even when hidden, so actionPerformed can compare against them; each is
   * placed only when its package capability is present, and PA1 and PA2 also need their visibility
   * properties set to "true".
   */
  private void createOverallSouthPanel()
  {
	overallSouthPanel = new Panel();
	overallSouthPanel.setLayout(new BorderLayout());



   // PA1,PA2,CANCEL_JOB
      pa1Button = new Button( env.nls("KEY_PA1") );
              pa1Button.addActionListener(this);
              pa1Button.setBackground(Color.cyan);
      pa2Button = new Button( env.nls("KEY_PA2") );
              pa2Button.addActionListener(this);
              pa2Button.setBackground(Color.cyan);
      cancelJobButton = new Button( env.nls("KEY_CANCEL_JOB") );
              cancelJobButton.addActionListener(this);
              cancelJobButton.setBackground(Color.cyan);
     helpButton = new Button(env.nls("KEY_HELP"));
              helpButton.addActionListener(this);
              helpButton.setBackground(Color.cyan);

     Container pCK = new LabelPanel();
     pCK.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

     if(PkgCapability.hasSupport(113) && properties.get("pa1KeyVisible").equals("true") )
        pCK.add(pa1Button);

     if(PkgCapability.hasSupport(114) && properties.get("pa2KeyVisible").equals("true") )
        pCK.add(pa2Button);

     if(PkgCapability.hasSupport(112))
        pCK.add(cancelJobButton);

     if(PkgCapability.hasSupport(105))
        pCK.add(helpButton);

     overallSouthPanel.add("North", pCK);

	// OIA
	hprintOIA = new ScreenOIA(new Font("Courier", Font.PLAIN, 12));
	// The strip is placed only if OIAVisible is true at build time; setOIAVisible later toggles
	// visibility of this same component.
	if (isOIAVisible()) overallSouthPanel.add("South", hprintOIA);

	makeMouseListener(overallSouthPanel);


  }


  /*
  ** Get Cancel Job button
  */
  public Button getCancelJobBtn()
  {
    return cancelJobButton;
  }


  /*
  ** Get Help button
  */
  public Button getHelpBtn()
  {
    return helpButton;
  }

  /**
   * With graphics visible the text is a space and the name; without graphics the translated
   * printer or file prefix comes first. For printerName "LPT1", visible graphics give " LPT1" and
   * hidden graphics give the printer prefix, a space and LPT1.
   */
  private String getPrtFileNameString(boolean graphicsAreVisible)
  {
	if ( properties.get("printDestination").equals("true") )
	{ // print destination is printer, so use printerName in screen
	  String newStr = "";
	  if (!graphicsAreVisible)
		newStr = env.nls("KEY_PRINTER_COLON");
	  return newStr + " " + properties.get("printerName");
	}
	else
	{ // print destination is file, so setup the file path and name
	  String newStr = "";
	  if (!graphicsAreVisible)
		newStr = env.nls("KEY_FILE_COLON");
	  return newStr + " " + currentFileName;
	}

  }


  /**
   * Switches between the five-row layout with icons and the four-row layout without. Each mode
   * uses a grid built with its own row count, so the method detaches every row panel, builds a new
   * grid and re-adds the rows in the same order; the host and file labels are recreated so they
   * show the current host and the prefix form matching the new mode. Returns at once when the
   * requested mode is already showing.
   */
  public void displayGraphics(boolean showGraphs)  throws PropertyVetoException
  {

	if (showGraphs)
	{
	  if (graphicsAreVisible) return;
	  remove(statusWordsGridPanel);
      // The listener moves with the grid: removed from the old panel here and added to the new one
      // before it is placed.
      undoMouseListener(statusWordsGridPanel);
	  statusWordsGridPanel.remove(prtFileWordsPanel);

	  statusWordsGridPanel.remove(prtFileConnWordsCenteringPanel);
	  statusWordsGridPanel.remove(printJobWordsCenteringPanel);
	  statusWordsGridPanel.remove(hostSessWordsCenteringPanel);
	  statusWordsGridPanel.remove(hostIconWordsPanel);

	  statusWordsGridPanel = new Panel(new GridLayout(5, 1));

	  hostIconWordsPanel.remove(hostIconWords);
          hostIconWords = new Label(getHost());
          hostIconWordsPanel.add(hostIconWords);

          statusWordsGridPanel.add(hostIconWordsPanel);
	  statusWordsGridPanel.add(hostSessWordsCenteringPanel);
	  statusWordsGridPanel.add(printJobWordsCenteringPanel);
	  statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);

	  prtFileWordsPanel.remove(prtFileWords);
	  prtFileWords = new Label(getPrtFileNameString(true));
	  prtFileWordsPanel.add(prtFileWords);
	  statusWordsGridPanel.add(prtFileWordsPanel);

      makeMouseListener(statusWordsGridPanel);

	  add("West", iconGridPanel);
	  add("Center", statusWordsGridPanel);
	  graphicsAreVisible = true;
	  setBooleanProperty("graphicsVisible", graphicsAreVisible);
	  validate(); doLayout(); repaint();
    }
	else
	{
	  if (!graphicsAreVisible) return;
          remove(statusWordsGridPanel);
          undoMouseListener(statusWordsGridPanel);
	  remove(iconGridPanel);

	  statusWordsGridPanel.remove(prtFileWordsPanel);
	  statusWordsGridPanel.remove(prtFileConnWordsCenteringPanel);
	  statusWordsGridPanel.remove(printJobWordsCenteringPanel);
	  statusWordsGridPanel.remove(hostSessWordsCenteringPanel);
	  statusWordsGridPanel.remove(hostIconWordsPanel);

	  statusWordsGridPanel = new Panel(new GridLayout(4, 1));
	  statusWordsGridPanel.add(hostSessWordsCenteringPanel);
	  statusWordsGridPanel.add(printJobWordsCenteringPanel);
	  statusWordsGridPanel.add(prtFileConnWordsCenteringPanel);

	  prtFileWordsPanel.remove(prtFileWords);
	  prtFileWords = new Label(getPrtFileNameString(false));
	  prtFileWordsPanel.add(prtFileWords);
	  statusWordsGridPanel.add(prtFileWordsPanel);

     makeMouseListener(statusWordsGridPanel);
	  add("Center", statusWordsGridPanel);
	  graphicsAreVisible = false;
	  properties.put("graphicsVisible", "false");
	  setBooleanProperty("graphicsVisible", graphicsAreVisible);
	  validate(); doLayout(); repaint();
	}
  }


  /**
   * Any status other than STATE_CONNECTED is drawn as disconnected, with red lines and the X mark
   * on the session pipe. The sessPipeDisplayState check skips the canvas updates when the pipe
   * already shows the requested state.
   */
  private void displayHostSessPipe(int connectionStatus)
  {
	if (connectionStatus == STATE_CONNECTED) // green pipe and workstation icon line
	{
	  if( sessPipeDisplayState != STATE_CONNECTED )
	  {
	    hostImageCanvas.setLineColor(Color.green); // used for pipe only
	    hostSessPipeCanvas.setLineColor(Color.green); // used for pipe only
		hostSessPipeCanvas.setXOn(false);
		wkStationImageCanvas.setTopLineColor(Color.green); // used for workstation top line
	    sessPipeDisplayState = STATE_CONNECTED;
	  }
	}
	else
	{
	  if( sessPipeDisplayState != STATE_DISCONNECTED )
	  {
	    hostImageCanvas.setLineColor(Color.red); // used for pipe only
	    hostSessPipeCanvas.setLineColor(Color.red); // used for pipe only
		hostSessPipeCanvas.setXOn(true);
		wkStationImageCanvas.setTopLineColor(Color.red); // used for workstation top line
	    sessPipeDisplayState = STATE_DISCONNECTED;
	  }
	}
	validate();
  }


  /**
   * Unlike the session pipe this keeps no state, so every call recolors the workstation's bottom
   * line, the output pipe and the printer or file icon.
   */
  private void displayPrtFilePipe(int connectionStatus)
  {
	if (connectionStatus == STATE_CONNECTED) // green pipe and ready printer icon
	{
	  wkStationImageCanvas.setBottomLineColor(Color.green); // used for workstation bottom line
	  prtFilePipeCanvas.setLineColor(Color.green); // used for pipe only
	  prtFilePipeCanvas.setXOn(false);
	  prtFileImageCanvas.setLineColor(Color.green); // used for printer only
	}
	else // red pipe and red printer icon requires user attention
	{
	  wkStationImageCanvas.setBottomLineColor(Color.red); // used for workstation bottom line
	  prtFilePipeCanvas.setLineColor(Color.red); // used for pipe only
	  prtFilePipeCanvas.setXOn(true);
	  prtFileImageCanvas.setLineColor(Color.red); // used for printer only
	}
	validate();
  }


  /**
   * Rebuilds the session row: the label and ? button are removed, the label updated, and the
   * button re-added before the label when useButton is true, so in the left flow it sits to the
   * label's left. The row is hidden while its children change and shown again before layout.
   */
  private void displayHostSessStatus(String connectText, Color connectColor, boolean useButton)
  {
	hostSessWordsPanel.setVisible(false);
	hostSessWordsPanel.remove(hostSessStatusBox);
	hostSessWordsPanel.remove(sessHelpButton);
	hostSessStatusBox.setText(connectText);
	hostSessStatusBox.setBackground(connectColor);

	if (useButton)
	{
	   hostSessWordsPanel.add(sessHelpButton);
	}
	hostSessWordsPanel.add(hostSessStatusBox);
	hostSessWordsPanel.setVisible(true);
	doLayout(); validate();

  }


  /**
   * Same remove, update and re-add cycle as displayHostSessStatus, for the print job label and
   * with no help button.
   */
  private void displayPrintJobStatus(String connectText, Color connectColor)
  {
	printJobWordsPanel.setVisible(false);

	printJobWordsPanel.remove(printJobStatusBox);
	printJobStatusBox.setText(connectText);
	printJobStatusBox.setBackground(connectColor);
	printJobWordsPanel.add(printJobStatusBox);

	printJobWordsPanel.setVisible(true);
	doLayout(); validate();

  }


  /**
   * Same cycle again for the device status label.
   */
  private void displayPrtFileStatus(String connectText, Color connectColor)
  {
	prtFileConnWordsPanel.setVisible(false);
	prtFileConnWordsPanel.remove(prtFileConnStatusBox);
	prtFileConnStatusBox.setText(connectText);
	prtFileConnStatusBox.setBackground(connectColor);
	prtFileConnWordsPanel.add(prtFileConnStatusBox);
	prtFileConnWordsPanel.setVisible(true);
	doLayout(); validate();
  }


  /**
   * Maps one OIA change onto the icons and labels; synchronized so that events are applied one at
   * a time. Printer bits in changedMask take precedence, then communication or program check bits,
   * and only when neither is present is changedMask matched against the single values 4, 8 and 16.
   */
  private synchronized void updateFromOIA(int newState, int changedMask, String oiaData)
  {
	if ( (changedMask & STATE_PRINTER) != 0)
	{ // another printer state change
	  // Printer states are tested in the order error, busy, canceling, ready, so a newState
	  // carrying both the error and busy bits is handled as an error.
	  if ( (newState & STATE_PRINTER_ERROR) != 0)
	  { // print file full
    	if( traceLevel >= 2)
		traceMessage(className + "." + "updateFromOIA " + "PRINTER.STATE_PRINTER_ERROR, data=" +oiaData);
		displayPrintJobStatus(env.nls("KEY_PRINT_WAITING"), Color.yellow);
		printJobInProgress = true;
		displayPrtFilePipe(STATE_DISCONNECTED);
	    displayPrtFileStatus(env.nls("KEY_PRINT_ERROR"), Color.red); // error is top priority
		// Opens a new intervention dialog with Retry and Cancel Job buttons; each error event
		// creates another one.
		interventionRqdMsg(); // error is top priority
	  }
	  else if ((newState & STATE_PRINTER_BUSY) != 0)
	  {
	    // Busy together with the in-use bit keeps the output pipe green but turns the device label
	    // yellow.
	    if ((newState & STATE_PRINTER_INUSE) != 0)
	    {
    	      if( traceLevel >= 2)
              traceMessage(className + "." + "updateFromOIA " + "PRINTER.STATE_PRINTER_BUSY--INUSE by another applic/session, data=" +oiaData);
              displayPrintJobStatus(env.nls("KEY_PRINT_WAITING"), Color.yellow);
              printJobInProgress = true;
              displayPrtFilePipe(STATE_CONNECTED);
	      displayPrtFileStatus(env.nls("KEY_PRINT_BUSY"), Color.yellow);
	    }
	    else
	    {
    	      if( traceLevel >= 2)
              traceMessage(className + "." + "updateFromOIA " + "PRINTER.STATE_PRINTER_BUSY with this session's job, data=" +oiaData);
	      // For a non-transform session, oiaData "3 out.prn" has its first space at index 1, so
	      // the job label shows the page text followed by 3 and, for a file destination,
	      // currentFileName becomes "out.prn". With no space sp is -1: the page shows as ?, and
	      // since -1 is below the length, substring(0) stores the whole data as the file name.
	      String result = env.nls(isHPT ? "KEY_PRINTING" : "KEY_PAGE");
	      int sp = oiaData.indexOf(" ");
			if (!isHPT)
			{
				if (sp > 0)
					result += " " + oiaData.substring(0, sp); // extract page number
				else
					result += " ?"; // page number is unknown
			}
	      displayPrintJobStatus(result, Color.green);
	      printJobInProgress = true;
	      displayPrtFilePipe(STATE_CONNECTED);
	      displayPrtFileStatus(env.nls("KEY_PRINTING"), Color.green);
	      // File name tracking applies only when printDestination is not "true"; the file name
	      // label itself is not rebuilt here.
	      if( !properties.get("printDestination").equals("true") ) // not printer, must be file
		  { // a filename follows, so save it
			  if (sp < oiaData.length())
				  currentFileName = oiaData.substring(sp+1);
			  else
				  return;
		  }
		  else
			  return; // not file, must be printer
	    }
	  }
	  else if ((newState & STATE_PRINTER_CANCELING) != 0)
	  {
    	 if( traceLevel >= 2)
         traceMessage(className + "." + "updateFromOIA " + "PRINTER.STATE_PRINTER_CANCELING, data=" +oiaData);
	 displayPrintJobStatus(env.nls("KEY_CANCELING"), Color.yellow);
	 printJobInProgress = true;
	  }
	  else
	  { // PRINTER READY
	 	// Any printer change without the error, busy or canceling bits counts as ready: the job
	 	// label is cleared to white and printJobInProgress becomes false.
	 	if( traceLevel >= 2)
		traceMessage(className + "." + "updateFromOIA " + "PRINTER.ready, data=" +oiaData);
		displayPrintJobStatus(env.nls("KEY_PRINT_NONE"), Color.white);
		printJobInProgress = false;
	    displayPrtFilePipe(STATE_CONNECTED);
	    displayPrtFileStatus(env.nls("KEY_PRINT_READY"), Color.green);
	  }
	}
	else if ((changedMask & ~0x7fe0) != changedMask)
	{ // COM_EXCEPTION and PROG_EXCEPTION save until changed
	  // Only newState bits in that range are looked at: exactly 128 or 256 marks an active check,
	  // and any other combination, including zero, reaches default.
	  switch (0x7fe0 & newState)
	  {
		case 128: // communication check
	    if( traceLevel >= 2)
				traceMessage(className + "." + "updateFromOIA " + "ECLOIA.COMM " + oiaData);
								displayHostSessPipe(STATE_DISCONNECTED);
	                        displayHostSessStatus( env.nls("KEY_COMM_CHK")+" "+oiaData , Color.red, displayHelpButton);
							sessWordsDisplayState = STATE_COMM;
							break;
		case 256: // program check
	    if( traceLevel >= 2)
				traceMessage(className + "." + "updateFromOIA " + "ECLOIA.PROG " + oiaData);
								displayHostSessPipe(STATE_DISCONNECTED);
								displayHostSessStatus( env.nls("KEY_PROG_CHK")+" "+oiaData , Color.red, displayHelpButton);
							sessWordsDisplayState = STATE_PROG;
							break;
		default:
			// Without bit 0x100 in changedMask the change counts as checks being cleared. A
			// connected session is left untouched; from any other state the pipe turns red, and
			// the label changes to disconnected unless it already says so.
			if (( changedMask & 0x100 ) == 0)
			{ // checks are clear
		    if( traceLevel >= 2)
				traceMessage(className + "." + "updateFromOIA " + "ECLOIA.clear COM_CHECK or PROG_CHECK, data=" +oiaData);
				if (sessWordsDisplayState != STATE_CONNECTED)
				{ // so update any others
								displayHostSessPipe(STATE_DISCONNECTED);
	                        	if (sessWordsDisplayState != STATE_DISCONNECTED)
								{ // hasn't been set to disconnected yet, so set it
	                               displayHostSessStatus( env.nls("KEY_PRINT_DISCONNECTED") , Color.red, !displayHelpButton);
								   sessWordsDisplayState = STATE_DISCONNECTED;
								}
				}
			}
		    else
		    {
      	    	if( traceLevel >= 3)
              traceMessage(className + "." + "updateFromOIA " + "ECLOIA.default1 no action, newState=" +newState + ", changedMask=" + changedMask+ ", data=" +oiaData);
		    }
			break;
	  }
	}
	else
	{
	  switch(changedMask)
	  {
		case 4: // STATE_MY_JOB
		    if( traceLevel >= 2)
				traceMessage(className + "." + "updateFromOIA " + "ECLOIA.STATE_MY_JOB  data="+oiaData);
								// Only the data values "*" and "p" mark the session as connected;
								// other data for this state change nothing.
								if (oiaData.equals("*") || oiaData.equals("p") )
								{  // connected to the host
		                        	displayHostSessPipe(STATE_CONNECTED);
									if (sessWordsDisplayState != STATE_CONNECTED)
		                               displayHostSessStatus( env.nls("KEY_PRINT_CONNECTED") , Color.green, !displayHelpButton);
									sessWordsDisplayState = STATE_CONNECTED;
								}
							    break;
		case 8: // STATE_OP_SYS
		    if( traceLevel >= 2)
				traceMessage(className + "." + "updateFromOIA " + "ECLOIA.OP_SYS  data="+oiaData);
								// Unlike the case above, this one redraws the connected label on
								// every event.
								displayHostSessPipe(STATE_CONNECTED);
		                        displayHostSessStatus( env.nls("KEY_PRINT_CONNECTED") , Color.green, !displayHelpButton);
								sessWordsDisplayState = STATE_CONNECTED;
								break;
		case 16: // STATE_UNOWNED
		    if( traceLevel >= 2)
				traceMessage(className + "." + "updateFromOIA " + "ECLOIA.STATE_UNOWNED  data="+oiaData);
		                        displayHostSessPipe(STATE_DISCONNECTED);
								if (sessWordsDisplayState != STATE_DISCONNECTED)
		                               displayHostSessStatus( env.nls("KEY_PRINT_DISCONNECTED") , Color.red ,!displayHelpButton);
								sessWordsDisplayState = STATE_DISCONNECTED;
							    break;

		default:
								if( traceLevel >= 3)
								traceMessage(className + "." + "updateFromOIA "  + "ECLOIA.default2 no action, newState=" +newState + ", changedMask=" + changedMask+ ", data=" +oiaData);
								break;

	  }
	}
  }


  /**
   * Creates the Session over this bean's properties, then registers this bean for property changes
   * and for the session's OIA events. session is assigned first because the
   * addPropertyChangeListener override also registers with the session.
   */
  private void wireTerminal()
  {
    session = new Session( this, properties );
    addPropertyChangeListener(this);
    session.addOIAListener(this);
  }

  // SessionInterface implementation
  public void setProperties(Properties props) throws PropertyVetoException
  {
    if (session == null)
       wireTerminal();
    super.setProperties(props);

    className = getClass().getName();
    if (traceLevel >= 3)
      traceMessage(className + "." + "setProperties " + "Properties==> " + props);
  }

  /**
   * Listeners are registered on both this bean and the session so they hear changes raised by
   * either; all four add and remove methods therefore need session to be non-null.
   */
  public void addVetoableChangeListener(VetoableChangeListener l)
  {
    super.addVetoableChangeListener(l);
    session.addVetoableChangeListener(l);
  }

  public void removeVetoableChangeListener(VetoableChangeListener l)
  {
    super.removeVetoableChangeListener(l);
    session.removeVetoableChangeListener(l);
  }

  public void addPropertyChangeListener(PropertyChangeListener l)
  {
    super.addPropertyChangeListener(l);
    session.addPropertyChangeListener(l);
  }

  public void removePropertyChangeListener(PropertyChangeListener l)
  {
    super.removePropertyChangeListener(l);
    session.removePropertyChangeListener(l);
  }

  public void addCommListener(CommListener s)
  {
    session.addCommListener(s);
  }

  public void addOIAListener(OIAListener oia)
  {
    session.addOIAListener(oia);
  }

  public void removeCommListener(CommListener s)
  {
    session.removeCommListener(s);
  }

  public void removeOIAListener(OIAListener oia)
  {
    session.removeOIAListener(oia);
  }

  public void startCommunication()
  {
    session.startCommunication();
  }

  public void stopCommunication()
  {
    session.stopCommunication();
  }


  public boolean isAutoConnect()
  {
    return session.isAutoConnect();
  }

  public void setAutoConnect(boolean bool) throws PropertyVetoException
  {
    session.setAutoConnect(bool);
  }

  public boolean isAutoReconnect()
  {
    return session.isAutoReconnect();
  }

  public void setAutoReconnect(boolean bool) throws PropertyVetoException
  {
    session.setAutoReconnect(bool);
  }

  public String getCodePage()
  {
    return session.getCodePage();
  }

  public void setCodePage(String s) throws PropertyVetoException
  {
    session.setCodePage(s);
  }

  public boolean isCommStarted()
  {
    return session.isCommStarted();
  }

  public int getCommStatus()
  {
    return session.getCommStatus();
  }

  public void setCommStatus(int i)
  {
  }


  public boolean isDeviceNameReady()
  {
    return session.isDeviceNameReady();
  }

  public String getDeviceName()
  {
    return session.getDeviceName();
  }

  public boolean isWorkstationIDReady()
  {
    return session.isWorkstationIDReady();
  }


  public String getWorkstationID()
  {
    return session.getWorkstationID();
  }


  public String getHost()
  {
    return session.getHost();
  }


  public void setHost(String s) throws PropertyVetoException
  {
    session.setHost(s);
  }


  public int getPort()
  {
    return session.getPort();
  }


  public void setPort(int p) throws PropertyVetoException
  {
    session.setPort(p);
  }


  public String getLUName()
  {
    return session.getLUName();
  }


  public void setLUName(String s) throws PropertyVetoException
  {
    session.setLUName(s);
  }


  /**
   * Exposes the same Session instance that every delegating method here uses.
   */
  public Session getSession()
  {
    return session;
  }


  public String getSessionName()
  {
    return session.getSessionName();
  }


  public void setSessionName(String s) throws PropertyVetoException
  {
    session.setSessionName(s);
  }


  public String getSessionID()
  {
    return session.getSessionID();
  }

  public void setSessionID(String s) throws PropertyVetoException
  {
    session.setSessionID(s);
  }

  public String getScreenSize()
  {
    return session.getScreenSize();
  }

  public void setScreenSize(String s) throws PropertyVetoException
  {
    session.setScreenSize( s );
  }

  public String getSessionType()
  {
    return session.getSessionType();
  }

  public void setSessionType(String s) throws PropertyVetoException
  {
    session.setSessionType(s);
  }

  public ECLSession getECLSession()
  {
    return session.getECLSession();
  }

  public boolean isSSL()
  {
    return session.isSSL();
  }

  public void setSSL(boolean b) throws PropertyVetoException
  {
    session.setSSL( b );
  }

	public boolean isSSLServerAuthentication()
	{
		return session.isSSLServerAuthentication();
	}

	public void setSSLServerAuthentication( boolean b ) throws PropertyVetoException
	{
		session.setSSLServerAuthentication( b );
	}

	public boolean isSSLCertificateProvided()
	{
		return session.isSSLCertificateProvided();
	}

	public void setSSLCertificateProvided( boolean b ) throws PropertyVetoException
	{
		session.setSSLCertificateProvided( b );
	}

	public String getSSLCertificateURL()
	{
		return session.getSSLCertificateURL();
	}

	public void setSSLCertificateURL( String s ) throws PropertyVetoException
	{
		session.setSSLCertificateURL( s );
	}

	public void setSSLCertificatePassword( String s ) throws PropertyVetoException
	{
		session.setSSLCertificatePassword( s );
	}

	public boolean isSSLCertificateRemembered()
	{
		return session.isSSLCertificateRemembered();
	}

	public void setSSLCertificateRemembered( boolean b ) throws PropertyVetoException
	{
		session.setSSLCertificateRemembered( b );
	}

	public boolean isSSLCertificatePrompted()
	{
		return session.isSSLCertificatePrompted();
	}

	public void setSSLCertificatePrompted( boolean b ) throws PropertyVetoException
	{
		session.setSSLCertificatePrompted( b );
	}

  /**
   * The property is stored before the component is touched, so isOIAVisible reflects the request
   * even before the OIA strip exists.
   */
  public void setOIAVisible(boolean visible) throws PropertyVetoException
  {
    setBooleanProperty( OIA_VISIBLE, visible );
    if (hprintOIA != null) {
      hprintOIA.setVisible(visible);
      doLayout();
    }
  }

  public boolean isOIAVisible()
  {
    return getBooleanProperty( OIA_VISIBLE );
  }

  /**
   * Before screenInit has run only the property is stored; afterwards displayGraphics rebuilds the
   * layout and stores the property again itself.
   */
  public void setGraphicsVisible(boolean visible) throws PropertyVetoException
  {
    setBooleanProperty("graphicsVisible", visible);
    if (screenInitWasRun) displayGraphics(visible);
  }

  public boolean getGraphicsVisible()
  {
    return getBooleanProperty( "graphicsVisible" );
  }


  /**
   * Queues the test page for the worker thread; if another request is already waiting, this one is
   * dropped.
   */
  public void printTestPage()
  {
  	addOperation("Test");
  }

  /**
   * Runs on the worker thread: shows a confirmation dialog, then sends the [prtestpage] key to the
   * session's presentation space; a SendKeys error is logged with message HOD0005 and not thrown.
   */
  public void tPrintTestPage()
  {
    //display that a print has been sent
    testpageMsgPopUp = new HODDialog(env.nls("KEY_PRINT_PAGE_SENT"), parentFrame);
      testpageMsgPopUp.addButton(new Button(env.nls("KEY_OK")));
    testpageMsgPopUp.setTitle(env.nls("KEY_PRINT_TESTPAGE"));
    testpageMsgPopUp.pack();
    AWTUtil.center(testpageMsgPopUp, parentFrame);
    testpageMsgPopUp.show();

	//issue sendkeys
	try
	{
	  session.getECLSession().GetPS().SendKeys("[prtestpage]");
	}
	catch (ECLErr s)
	{
	    logMessage (className+":1", 3, MSG.getRASMsg("HOD0005", "SendKeys failed [prtestpage]"));
	}

  }

  public void ejectPage()
  {
  	addOperation("Eject");
  }

  /**
   * Worker-thread half of ejectPage: sends [formfeed], and a failure is only logged.
   */
  public void tEjectPage()
  {
	//sendkeys and does not have to do anything to the screen.
	try
	{
	   session.getECLSession().GetPS().SendKeys("[formfeed]");
	}
	catch (ECLErr s)
	{
	    logMessage (className+":2", 3, MSG.getRASMsg("HOD0005", "SendKeys failed [formfeed]") );
	}

  }

  /**
   * Queued like the other requests; the dialog it opens is modal, so the worker thread stays in
   * tSetPageProperties until the dialog closes and later requests wait.
   */
  public void setPageProperties()
  {
  	addOperation("Page Properties");
  }

  /**
   * Does nothing for host print transform sessions, whose dialog buttons were never built.
   * Otherwise preparePanel has to run first, because it creates dpHPrintOptions, which the dialog
   * then adds.
   */
  public void tSetPageProperties()
  {
       if (!isHPT)
	    {
		  preparePanel();
          optionsDialog = new Dialog(
                           AWTUtil.findParentFrame(this) , env.nls("KEY_PRINT_PAGEPROP") , true);
          optionsDialog.addWindowListener(this);
          optionsDialog.setResizable(false);
          optionsDialog.add("Center",dpHPrintOptions);
          optionsDialog.add("South", buttonHolderPanel2);
          optionsDialog.pack();
          AWTUtil.center( optionsDialog );
          optionsDialog.show();
       }
  }


  public void windowOpened(WindowEvent evt)
  {
  }

  /**
   * Closing the dialog window is handled exactly like pressing Cancel, which disposes the dialog
   * and restores DataPanel auto-update.
   */
  public void windowClosing(WindowEvent evt)
  {
    actionPerformed(new ActionEvent(cancelButton, ActionEvent.ACTION_PERFORMED, ""));
  }

  public void windowClosed(WindowEvent evt)
  {
  }

  public void windowIconified(WindowEvent evt)
  {
  }

  public void windowDeiconified(WindowEvent evt)
  {
  }

  public void windowActivated(WindowEvent evt)
  {
  }

  public void windowDeactivated(WindowEvent evt)
  {
  }



  // check if there is a print job in progress, return false if no print
  public boolean isPrintJobInProgress()
  {
		  // True from any error, busy or canceling printer state until a ready state arrives.
		  return printJobInProgress;
  }

  /**
      Looks up the parent frame once the panel is added to a container.
   */
  public void addNotify() {
      super.addNotify();
      parentFrame = AWTUtil.findParentFrame(this);
  }

  /**
   * The message text depends on printDestination: printer wording for "true", file wording
   * otherwise. The Retry and Cancel Job button fields are replaced on each call, so
   * actionPerformed recognises only the buttons of the most recent dialog.
   */
  private void interventionRqdMsg()
  {

	if( properties.get("printDestination").equals("true") )
	  msgPopUp = new HODDialog(env.nls("KEY_PRINT_INTERV_PRINTER"), parentFrame );
	else
	  msgPopUp = new HODDialog(env.nls("KEY_PRINT_INTERV_FILE"), parentFrame );
    msgPopUpRetryButton = new Button(env.nls("KEY_RETRY"));
       msgPopUpRetryButton.addActionListener(this);
      msgPopUp.addButton(msgPopUpRetryButton);
    msgPopUpCancelJobButton = new Button(env.nls("KEY_CANCEL_JOB"));
       msgPopUpCancelJobButton.addActionListener(this);
      msgPopUp.addButton(msgPopUpCancelJobButton);
    msgPopUp.setTitle(env.nls("KEY_PRINT_INTERV_REQUIRED"));
    msgPopUp.pack();
    AWTUtil.center(msgPopUp, parentFrame);
    msgPopUp.show();
  }

  public Properties initDefaults()
  {
    return defaults();
  }

  /**
   * Starts from the session defaults and overrides them for a printer session. The default printer
   * follows the platform's file separator: "/" gives "/dev/lp0", anything else gives "LPT1"; the
   * overload then adds OIAVisible "true".
   */
  public static Properties defaults() {
    Properties defs = Session.defaults();
    defs.put("sessionType", "5");
    defs.put("pa1KeyVisible", "false");
    defs.put("pa2KeyVisible", "false");
    defs.put("printDestination", "true");
    defs.put("printFileName", "");
    defs.put("separateFiles", "false");
    if (System.getProperty("file.separator").equals("/")) {
        defs.put("printerName", "/dev/lp0");
    } else {
        defs.put("printerName", "LPT1");
    }
    return defaults(defs);
  }

  /**
   * Starts a fresh Properties on null; otherwise the given object is modified and returned.
   */
  protected static Properties defaults(Properties defs) {
    if (defs == null) {
        defs = new Properties();
    }
    defs.put("OIAVisible", "true");
    return defs;
  }

  protected void init() {
  }

  public static final String HostPrintTerminalProperties[] =
	{"printBufferSize", OIA_VISIBLE, "graphicsVisible", "pa1KeyVisible", "pa2KeyVisible",
	"printDestination", "printerName", "printFileName", "separateFiles",
	"intervTime", "PDTFile", "charsPerInch", "linesPerInch", "maxLinesPerPage", "maxCharsPerLine",
	"suppressNullLines", "printNullsAsSpaces", "suppressAutoNewlineCR", "suppressAutoNewlineNL","ignoreFFFirstPos","FFTakesPrintPos","formFeedPosition",
	"ignoreAttr", "drawFieldAttr", "concatTime", "termTime", "SCSSense", "inheritParms", "tractor",
	"printerFontCodePage", "messageQueue", "messageLibrary", "hostFont", "useCustomizingObject", "customizingObject",
	"customizingLibrary", "printerModel", "drawer1", "drawer2", "envelopeHopper", "asciiCodePage899"};


  /**
   * Returns null until the session reports its device name ready, and only then asks the ECL
   * session for the associated device.
   */
  public String getAssociatedDeviceName()
  {
        if (session.isDeviceNameReady())
        {
           return session.getECLSession().GetAssociatedDeviceName();
        }
        else
        {
           return (String)null;
        }
  }


  /**
   * Only stores the value as a bean property; nothing here passes it to the session.
   */
  public void setAssociatedDeviceName(String aDName) throws PropertyVetoException
  {
    setProperty(ASSOCIATED_DEVICE_NAME, aDName);
  }


  public String getTraceName()
  {
    return TRACE_NAME;
  }

  /**
   * Each event goes to the OIA strip first and then to updateFromOIA; events are dropped until
   * createOverallSouthPanel has built the strip.
   */
  public void OIAEvent(OIAEvent evt)
  {
    if (hprintOIA == null) return;
    hprintOIA.update( evt.getNewState(), evt.getChangedMask(), evt.getData() );
    updateFromOIA( evt.getNewState(), evt.getChangedMask(), evt.getData() );
  }

  // button presses from the panel and its dialogs
  public void actionPerformed(ActionEvent ae)
  {
    // Dispatches by comparing the source against each button field. The PA and Cancel Job buttons
    // send bracketed key names to the presentation space and log HOD0005 on failure, help buttons
    // set helpContext before firing, and the dialog buttons apply, discard or reset the page
    // settings.
    if (ae.getSource() == msgPopUpCancelJobButton)
	 {
       if( traceLevel >= 2)
		 traceMessage(className + "." + "actionPerformed " + "Cancel Job button from intervention required msg");
                try
                {
                  session.getECLSession().GetPS().SendKeys("[cancelpjob]");
                }
                catch (ECLErr s)
                {
                    logMessage (className+":3", 3, MSG.getRASMsg("HOD0005" , "SendKeys failed [cancelpjob]"));
                }
	 }
	else if (ae.getSource() == msgPopUpRetryButton)
	 {
             if( traceLevel >= 2)
		 traceMessage(className + "." + "actionPerformed " + "Retry button from intervention required msg");
                try
                {
                    session.getECLSession().GetPS().SendKeys("[retryprint]");
                }
                catch (ECLErr s)
                {
                   logMessage (className+":4", 3, MSG.getRASMsg("HOD0005", "SendKeys failed [retryprint]"));
                }
	}

    else if (ae.getSource() == pa1Button)
	{
    	try
        {
	  	  session.getECLSession().GetPS().SendKeys("[pa1]");
                }
        catch (ECLErr s)
        {
            logMessage (className+":5", 3, MSG.getRASMsg("HOD0005", "SendKeys failed [pa1]"));
        }

	}

    else if (ae.getSource() == pa2Button)
	{
        try
        {
          session.getECLSession().GetPS().SendKeys("[pa2]");
        }
        catch (ECLErr s)
        {
            logMessage (className+":6", 3, MSG.getRASMsg("HOD0005", "SendKeys failed [pa2]"));
        }
	}
	else if (ae.getSource() == cancelJobButton)
	{
        try
        {
          session.getECLSession().GetPS().SendKeys("[cancelpjob]");
        }
        catch (ECLErr s)
        {
            logMessage (className+":7", 3, MSG.getRASMsg("HOD0005", "SendKeys failed [cancelpjob]"));
        }
	}
    else if (ae.getSource() == sessHelpButton)
    {
      // The ? button is shown only during checks; any state other than STATE_COMM opens program
      // check help.
      if (sessWordsDisplayState == STATE_COMM)
      {
        helpContext = HID_COMCHK_HELP;
      }
      else
      {
        helpContext = HID_PROGCHK_HELP;
      }
      fireHelpEvent();
    }
    else if (ae.getSource() == helpButton)
    {
        helpContext = HID_SESSGUI_HELP;
        fireHelpEvent();
    }
    else if (ae.getSource() == okButton)
    {
        // Invalid values keep the dialog open with nothing applied.
        if(!dpHPrintOptions.areValuesValid())
           return;
        setPrinterProperties(dpHPrintOptions.getProperties());
        disposePanel();
    }
    else if (ae.getSource() == cancelButton)
    {
        disposePanel();
    }
    else if (ae.getSource() == defaultButton)
    {
        setDefaultAdvancedOptions();
    }
    else if (ae.getSource() == propHelpButton)
    {
        helpContext = HID_PAGEPROP_HELP;
        fireHelpEvent();
    }
    return;
  }


  /**
   * Reads the four page settings from the session's current 3270 printer protocol configuration
   * and converts each to a String, skipping any that is null. As a side effect it stores the
   * configured PDT file name in pdtFileName for preparePanel.
   */
  private Properties getPrinterProperties()
  {
	  // PDT file name, chars per inch, lines per inch, max lines per page, max chars per line
	  ECLProtocol3270P protocol3270P = (ECLProtocol3270P)session.getECLSession().GetConfig().GetConfigProtocol();
	  Properties myProps = new Properties();
	  pdtFileName = protocol3270P.GetPDTFile(); // this is the only one that's a String type

	  for (int ii=0; ii<optionsPropNames.length; ii++)
	  {
		  String nameStr = optionsPropNames[ii]; // property name is same for both name string and value object
		  Object valueObj = protocol3270P.get(optionsPropNames[ii]);
		  if (valueObj != null)
		     myProps.put(nameStr, valueObj.toString()); // property must be of type String, so change Integer/Object to string
	  }
	  return myProps;
  }


  /**
   * Applies the dialog values to the bean properties, then builds a fresh protocol configuration
   * holding just these four settings as Integers and installs it on the ECL session. For example
   * charsPerInch "10" becomes Integer 10; a value such as "ten" makes parseInt throw, the
   * exception is traced at level 2, the bean properties have already changed, and SetConfig is not
   * reached.
   */
  private void setPrinterProperties(Properties props)
  {
	  try
	  {
		  // set chars per inch, lines per inch, max lines per page, max chars per lines
		  setProperties(props);
		  ECLProtocol3270P protocol3270P = new ECLProtocol3270P();
		  for (int ii=0; ii<optionsPropNames.length; ii++)
		  {
			  String nameStr = optionsPropNames[ii]; // property name is same for both name string and value object
			  String valueStr = props.getProperty(optionsPropNames[ii]);
			  if (valueStr != null)
			     protocol3270P.put(nameStr, new Integer( Integer.parseInt(valueStr) ) ); // convert to Integer to keep ECLProtocol3270P happy
		  }

		  ECLConfig eclConfig = new ECLConfig(protocol3270P);
		  session.getECLSession().SetConfig(eclConfig);
	  }
	  catch (Exception e)
	  {
         if( traceLevel >= 2)
		 traceMessage(className + "." + "setPrinterProperties " + e + " occurred");
	  }
  }


  /**
   * Turns off DataPanel auto-update for the dialog's lifetime, saving the previous setting, then
   * loads the current settings and the PDT, which also creates dpHPrintOptions.
   */
  private void preparePanel()
  {
		isAutoUpdate = DataPanel.isAutoUpdate();
		DataPanel.setAutoUpdate(false);
		Properties props = getPrinterProperties();
		setPDTFileName(pdtFileName, props);
  }


  /**
   * Closes the dialog and clears the PDT, so the Defaults button has nothing to act on until the
   * next preparePanel, then restores the auto-update setting saved by preparePanel.
   */
  private void disposePanel()
  {
	  optionsDialog.dispose();
	  optionsDialog = null;
	  pdt = null;
	  DataPanel.setAutoUpdate(isAutoUpdate);
  }


  /**
   * Fills the dialog with the PDT's defaults. For lines and chars per inch the PDT's integer
   * DEFAULT_LPI? or DEFAULT_CPI? wins when non-zero, so 6 gives "6", while 0 falls back to the
   * PDT's own linesPerInch or charsPerInch text. Other settings come from
   * HPrintPanel.getPdtParameter; a null there is printed to standard output and that setting is
   * left out.
   */
  private void setDefaultAdvancedOptions()
  {
	if (pdt == null)
	   return;
	advancedDefaultProperties = new Properties();
	for (int ii=0; ii<optionsPropNames.length; ii++)
	{
		String nameStr = optionsPropNames[ii];
		// The identity comparison matches because both sides are string literals, which Java
		// interns; names taken from any other source would not match here.
		if (nameStr == "linesPerInch")
		{
		    int xx = pdt.getIntParameter("DEFAULT_LPI?");
	        String yy = (xx == 0 ? pdt.getParameter("linesPerInch") : String.valueOf(xx));
		    advancedDefaultProperties.put(nameStr, yy);
		}
		else if (nameStr == "charsPerInch")
		{
	        int xx = pdt.getIntParameter("DEFAULT_CPI?");
	        String yy = (xx == 0 ? pdt.getParameter("charsPerInch") : String.valueOf(xx));
		    advancedDefaultProperties.put(nameStr, yy);
		}
		else
		{
	        String xx = HPrintPanel.getPdtParameter(pdt, nameStr);
	        if (xx != null)
	           advancedDefaultProperties.put(nameStr, xx);
	        else
	           System.out.println("HPrintPanel error, no known default value??");
		}
	}
    if( traceLevel >= 2)
      traceMessage(className + "." + "setDefaultAdvancedOptions " + "at #2, setting dpHPrintOptions with advancedDefaultProperties=" + advancedDefaultProperties);
	dpHPrintOptions.setProperties(advancedDefaultProperties);
	hasBeenSetWithDefaults = true;
    dpHPrintOptions.validate();
  }


  /**
   * Loads the PDT for the given file name (a failure is traced and leaves pdt as it was), then
   * builds advancedProperties with pdfProps as its defaults. The two max settings prefer an
   * explicit value from pdfProps and fall back to the PDT; the two per-inch settings are left to
   * the HPrintPanel choice methods, which also receive advancedProperties. It ends by creating a
   * new options panel and loading these values into it.
   */
  private void setPDTFileName(String PDTFileName, Properties pdfProps)
  {

      if( traceLevel >= 2)
      traceMessage(className + "." + "setPDTFileName " + "new PDTFileName=" + PDTFileName);
    try
    {
      pdt = PDT.createPDT(PDTFileName);
    }
    catch (Exception e)
    {
        if( traceLevel >= 2)
        traceMessage(className + "." + "setPDTFileName " + "createPDT failed, PDTFileName=" + PDTFileName);
    }

	advancedProperties = new Properties(pdfProps); // start with initial properties
	for (int ii=0; ii<optionsPropNames.length; ii++)
	{
		String nameStr = optionsPropNames[ii];
		// Same interned-literal identity test as in setDefaultAdvancedOptions, here excluding the
		// two per-inch settings.
		if ((nameStr != "charsPerInch") && (nameStr != "linesPerInch") )
		{
			String xx = pdfProps.getProperty(nameStr); // first attempt to get "4x" properties
		    if (xx != null)
			{
				advancedProperties.put(nameStr, xx);
			}
			else
			{
				xx = HPrintPanel.getPdtParameter(pdt, nameStr); // next attempt to get PDT property
				if (xx != null)
			       advancedProperties.put(nameStr, xx);
			}
		}
	}

    linesPerInchChoices = HPrintPanel.getLinesPerInchChoices(pdt, true, pdfProps, advancedProperties);
    // props method has already assigned linesPerInch's value, nothing more to do with that one
    charsPerInchChoices = HPrintPanel.getCharsPerInchChoices(pdt, true, pdfProps, advancedProperties);
    // props method has already assigned charsPerInch's value, nothing more to do with that one


	dpHPrintOptions = new DataPanelHPrintOptions(env, charsPerInchChoices, linesPerInchChoices, false);
    if (traceLevel >= 2)
       traceMessage(className + "." + "setPDTFileName " + "at #1, setting dpHPrintOptions with advancedProperties=" + advancedProperties);
	dpHPrintOptions.setProperties(advancedProperties);
	hasBeenSetWithDefaults = false;
    dpHPrintOptions.validate();

  }


  // implementation of the HelpSource interface
  public void addHelpListener(HelpListener help)
  {
    //no need to worry about muliticasting.  There can be only one.
    helpListener = help;
  }
  /**
   * Clears the listener only if it is the one registered; any other argument is ignored.
   */
  public void removeHelpListener(HelpListener help)
  {
    if (helpListener == help)
    {
      helpListener = null;
    }
  }

  /**
   * Sends helpContext as it currently stands, so callers set it first; without a listener nothing
   * happens.
   */
  public void fireHelpEvent()
  {
    if (helpListener != null)
    {
      HelpEvent helpEvent = new  HelpEvent(this, getHelpContext());
      helpListener.helpRequest(helpEvent);
    }
  }


  public int getHelpContext()
  {
    return helpContext;
  }

  /**
   * Holds at most one pending request: a new one is stored and the worker woken only when the slot
   * is empty, otherwise it is discarded.
   */
  private synchronized void addOperation(String op)
  {
      if (operation == null)
      {
        operation = op;
        notify();
      }
   }

   /**
    * Worker loop: waits on this object's monitor for up to 900000 ms (15 minutes) at a time until
    * addOperation stores a request, takes it and clears the slot while holding the lock, then runs
    * it outside the lock so new requests can be queued meanwhile. An interrupt from dispose lands
    * in the catch, after which the loop rechecks terminate.
    */
   public void run()
   {
      String currOperation = null;

      while(!(terminate))
      {
         synchronized(this)
         {
            try
            {
               if(operation == null)
               {
                  wait(900000);
                  // After a timeout or notify the loop restarts, rechecking terminate before
                  // looking at operation again.
                  continue;
               }
            }
            catch (Exception e)
            {
               continue;
            }
            currOperation = operation;
            operation = null;

         }

         if(currOperation != null)
         {
            if(currOperation.equals("Test"))
               tPrintTestPage();
            else if(currOperation.equals("Eject"))
               tEjectPage();
            else if(currOperation.equals("Page Properties"))
               tSetPageProperties();
         }
     }
   }
}
