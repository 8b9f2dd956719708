/*
 * Drives a file-transfer toolbar whose three image buttons open a send-list editor, a receive-list
 * editor or a modal defaults dialog, and this object listens to all of them and to their windows,
 * keys and focus. Transfer defaults, code pages and host type live on the owning FileTransfer
 * bean, which these methods read and write through its getters and setters. A transfer runs by
 * recording each list entry's properties as a transfer action into a fresh Macro and playing that
 * macro against the session taken from the CommEvents; macroStateEvent then re-enables the editors
 * and reports failures. For an OS/400 host, a 5250 manager loaded by class name must complete a
 * logon in a modal dialog before a list is played, and the host object it returns is handed to the
 * editors. extractList and createTransferList convert between a Vector of per-transfer Properties
 * and macro text kept under the "code" key.
 */
package com.ibm.eNetwork.beans.HOD.ft;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.ImageButton;
import com.ibm.eNetwork.HOD.common.CachedClassLoader;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.ConverterFT037;
import com.ibm.eNetwork.HOD.common.ConverterInterface;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.beans.HOD.ButtonBar;
import com.ibm.eNetwork.beans.HOD.DataPanelFT;
import com.ibm.eNetwork.beans.HOD.DataPanelXferLogon;
import com.ibm.eNetwork.beans.HOD.FTWorkIntf;
import com.ibm.eNetwork.beans.HOD.FileIOProvider;
import com.ibm.eNetwork.beans.HOD.FileTransfer;
import com.ibm.eNetwork.beans.HOD.IOProvider;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionXfer;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractCoordEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroLoopEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTickTockEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import netscape.security.PrivilegeManager;

public class FileTransferWork
	implements CommListener, ActionListener, KeyListener, WindowListener,
			   MacroRuntimeListener, FTWorkIntf, FocusListener
{
	// ToolBar button names
	private final static String BEANS_TOOLBAR_SEND_DIALOG	 = "775";
	/**
	 * Each code serves as the button's action command, matched in actionPerformed, and as the
	 * number given to ButtonBar.addComponent in init.
	 */
	private final static String BEANS_TOOLBAR_RECV_DIALOG	 = "776"; 
	private final static String BEANS_TOOLBAR_DEFAULTS_DIALOG= "777";
	/**
	 * Registered help listeners. Whether this is empty decides if the defaults dialog and both
	 * editors show a Help button.
	 */
	private Vector helpListeners;
	private Environment env;
	private Frame parentFrame;
	/**
	 * Help topic number carried by every HelpEvent. It is set from the selected defaults tab or by
	 * displayHelp.
	 */
	private int helpContext;
	/**
	 * Source of the most recent CommEvent, cast to SessionInterface wherever a session is needed.
	 * It is null until the first CommEvent arrives, so macro session setup and logon depend on a
	 * connection having been reported.
	 */
	private Object bean;
	private boolean commStarted;
	private boolean newList;
	/**
	 * Current IO provider. It starts as fileIOProvider and falls back to it when a custom provider
	 * is removed.
	 */
	private IOProvider ioProvider;
	private FileIOProvider fileIOProvider;
	/**
	 * Macro built by the latest createTransferList or transferAList call. Each call replaces it,
	 * and dispose disposes it.
	 */
	private Macro macro;
	private Button deleteMacro;
	/**
	 * True from playMacro until the stopped state removes the listeners, so that removal happens
	 * once per play.
	 */
	private boolean macroPlaying;
	/**
	 * Latched by the first qualifying CommEvent, so the host-type adjustment, the ready notice and
	 * the button enabling run only once.
	 */
	private boolean commHasConnected = false;
	protected boolean beanEnvironment = true;

	private ButtonBar buttonBar;
	private ImageButton sendToHostIButton;
	private ImageButton receiveFromHostIButton;
	private ImageButton defaults;

	private Dialog defaultsDialog;
	private Panel defaultsButtons;

	private FileTransferListEditor sendEditor;
	private FileTransferListEditor recvEditor;
	private DataPanelFT dataPanelFT;
	private Button defaultsOK;
	private Button defaultsCancel;
	private Button defaultsHelp;

	private Dialog XferLogonDialog;
	private Panel XferLogonPanel;
	private DataPanelXferLogon dataPanelXferLogon;
	private Button XferLogonOK;
	private Button XferLogonCancel;
	/**
	 * Loaded by class name only for OS/400 hosts. It stays null if loading fails.
	 */
	private Xfer5250MgrIntf xfer5250Mgr;
	/**
	 * Result of xfer5250Mgr.initLogin. A non-null value is required before an OS/400 list is
	 * transferred.
	 */
	protected Object host;
	/**
	 * Set once a logon returns a host. From then on transferAList no longer prompts for a logon.
	 */
	protected boolean bLogonSuccessful = false;
	/**
	 * Raised only while the logon error dialog is showing, so that windowClosing leaves the logon
	 * dialog open during that time.
	 */
	protected boolean bLogonErrorHappened = false;

	private boolean sendToHost;

	/**
	 * Single listener slot. addActionListener replaces any earlier listener rather than adding to
	 * a list.
	 */
	private ActionListener actionListener;
	/**
	 * The editor opened last. It parents the logon and error dialogs and receives the focus passed
	 * on by focusGained.
	 */
	private Frame parentFrame_;
	/**
	 * Path separator for OS/400 names. It defaults to a slash and is replaced by the 5250
	 * manager's values when that manager loads.
	 */
	private String as400Separator = "/";
	private char as400SeparatorChar = '/';	

	//http proxy check
	private String dstAddr;
	private boolean enableProxy;
	private String proxyAddr;
	private int proxyPort;

	private HODDialog transferErrorDlg;
	private HODDialog logonErrorDlg;
	private Button OKButton_TransferError;
	private Button OKButton_LogonError;

	/**
	 * PC code page list of the 037 converter, computed once when the class loads. It serves host
	 * page 037 and is the fallback when no converter for the host page can be loaded.
	 */
	private static final String pcCodePageList037[] = (new ConverterFT037()).listPCCodePage();

	private static final String TRACE_NAME = "FileTransfer";

	//Setting File Transfer options
	public final static int XFER_DIRECTION_NONE	= 0;
	/**
	 * Return values of extractList. SENDANDRECV is returned when a macro holds transfers in both
	 * directions.
	 */
	public final static int XFER_DIRECTION_SEND_ONLY = 1;
	public final static int XFER_DIRECTION_RECV_ONLY = 2;
	public final static int XFER_DIRECTION_SENDANDRECV = 3;

	private FileTransfer fileTransfer;
	private Properties props;

	/**
	 * Stores the owning bean and builds the whole UI at once, so ft must already answer host-type,
	 * code-page and button-text queries.
	 */
	public FileTransferWork(FileTransfer ft, Properties props)
	{
		this.fileTransfer = ft;
		this.props = props;
		init();
	}

	/**
	 * Drops the provider and frame references, disposes the macro, both editors and any open
	 * defaults dialog, and removes every component from the bean, including the button bar added
	 * in init.
	 */
	public synchronized void dispose()
	{
		ioProvider = null;
		fileIOProvider = null;
		parentFrame = null;
		parentFrame_ = null;
		if( macro != null ) macro.dispose();
		if( sendEditor != null ) sendEditor.dispose();
		if( recvEditor != null ) recvEditor.dispose();
		if( defaultsDialog != null ) defaultsDialog.dispose();
		fileTransfer.removeAll();
	}

	/**
	 * Creates the environment and providers, then builds the reusable dialog buttons, the logon
	 * panel and the three toolbar buttons. It finishes by normalising text options for the code
	 * page and, for OS/400, loading the 5250 manager.
	 */
	protected void init()
	{
		env = Environment.createEnvironment();

		// If the file provider cannot be built, the failure is only logged and both provider
		// fields stay null.
		try
		{
			fileIOProvider = new FileIOProvider("ftl");
			ioProvider = (IOProvider)fileIOProvider;
		}
		catch (Exception e)
		{
				fileTransfer.logException("FT_02::init FileIOProvider constructor failed", e);
		}

		helpListeners = new Vector();

		deleteMacro = new Button(env.getMessage("hod", "KEY_OK"));
		deleteMacro.addActionListener(this);

		// The defaults buttons are created once and reused every time actionPerformed builds a new
		// defaults dialog. This object handles both their clicks and the Enter key on them.
		defaultsOK = new Button(env.getMessage("hod", "KEY_OK"));
		defaultsOK.addActionListener(this);
		defaultsOK.addKeyListener(this);
		defaultsCancel = new Button(env.getMessage("hod", "KEY_CANCEL"));
		defaultsCancel.addActionListener(this);
		defaultsCancel.addKeyListener(this);
		defaultsHelp = new Button(env.getMessage("hod", "KEY_HELP"));
		defaultsHelp.addActionListener(this);
		defaultsHelp.addKeyListener(this);
		defaultsHelp.setVisible(false);

		defaultsButtons = new Panel();
		defaultsButtons.add(defaultsOK);
		defaultsButtons.add(defaultsCancel);

		//The help button stays hidden until a help listener registers
		if (PkgCapability.hasSupport(105))
			defaultsButtons.add(defaultsHelp);

		// The logon panel and its buttons are also built once; promptLogon places the same panel
		// in each new logon dialog.
		dataPanelXferLogon = new DataPanelXferLogon(env);
		dataPanelXferLogon.addKeyListener(this);
		XferLogonOK = new Button(env.getMessage("hod", "KEY_OK"));
		XferLogonOK.addActionListener(this);
		XferLogonOK.addKeyListener(this);
		XferLogonCancel = new Button(env.getMessage("hod", "KEY_CANCEL"));
		XferLogonCancel.addActionListener(this);
		XferLogonCancel.addKeyListener(this);

		Container dialogMsgPanel = new Panel();
		dialogMsgPanel.add(XferLogonOK);
		dialogMsgPanel.add(XferLogonCancel);
		XferLogonPanel = new Panel(new BorderLayout());
		XferLogonPanel.add("Center", dataPanelXferLogon);
		XferLogonPanel.add("South", dialogMsgPanel);

		Image defaultImage = env.getImage("ftpDefault16.gif");
		Image sendImage = env.getImage("ftpSend16.gif");
		Image recvImage = env.getImage("ftpRecv16.gif");
		
		// All three toolbar buttons share this vertical position.
		int vertPos = 0;

		sendToHostIButton = new ImageButton
			(sendImage, 
			 env.getMessage("filex", "KEY_ICONTEXT_SEND"),
			 null,
			 env.getMessage("filex", "KEY_SEND"), 
			 null,
			 vertPos);

		sendToHostIButton.setActionCommand(BEANS_TOOLBAR_SEND_DIALOG);
		sendToHostIButton.addActionListener(this);

		receiveFromHostIButton = new ImageButton
			(recvImage,
			 env.getMessage("filex", "KEY_ICONTEXT_RECV"), 
			 null, 
			 env.getMessage("filex", "KEY_RECEIVE"), 
			 null, 
			 vertPos);
		receiveFromHostIButton.setActionCommand(BEANS_TOOLBAR_RECV_DIALOG);
		receiveFromHostIButton.addActionListener(this);

		defaults = new ImageButton
			(defaultImage,
			 env.getMessage("filex", "KEY_DEFAULTS"), 
			 null,
			 env.getMessage("filex", "KEY_DEFAULTS"), 
			 null,
			 vertPos);
	
		defaults.setActionCommand(BEANS_TOOLBAR_DEFAULTS_DIALOG);
		defaults.addActionListener(this);

		// The toolbar stays disabled until CommEvent reports a connection.
		enableBeanButtons(false);

		buttonBar = new ButtonBar(env);
		buttonBar.setStripes(false);
		buttonBar.setPackSmall(false);

		// These ids match the action-command strings set on each button above.
		buttonBar.addComponent(sendToHostIButton, 775);
		buttonBar.addComponent(receiveFromHostIButton, 776);
		buttonBar.addComponent(defaults, 777);
		buttonBar.showText(fileTransfer.isButtonTextVisible());

		fileTransfer.setLayout(new BorderLayout());
		fileTransfer.setBackground(SystemColor.control);
		fileTransfer.add("Center", buttonBar);
		// A focus listener on the bean forwards focus to the last opened editor.
		fileTransfer.addFocusListener(this);

		// Adjusts the text-mode option strings for the session code page before any dialog reads
		// them.
		checkCodePage();

		if (fileTransfer.getHostType().equals("OS/400"))
			load5250Mgr();
	}

	public void setBeanEnvironment(boolean flag)
	{
		beanEnvironment = flag;
	}

	/**
	 * Both getTraceLevel and getFTTraceLevel delegate to the bean's trace level.
	 */
	public int getTraceLevel()
	{
		return fileTransfer.getTraceLevel();
	}

	public String getHostType()
	{
		return fileTransfer.getHostType();
	}

	public String getPCFileOrientation()
	{
		return fileTransfer.getPCFileOrientation();
	}

	public String getPCFileType()
	{
		return fileTransfer.getPCFileType();
	}

	public String getPCCodePage()
	{
		return fileTransfer.getPCCodePage();
	}

	/**
	 * Returns the bean's stored default mode for the given host type. Any other type gives null,
	 * and type must not be null.
	 */
	public String getDefaultMode(String type)
	{
		if( type.equals("MVS/TSO") )
		{
			return fileTransfer.getMVSDefaultMode();
		}

		if( type.equals("VM/CMS") )
		{
			return fileTransfer.getVMDefaultMode();
		}

		if( type.equals("CICS") )
		{
			return fileTransfer.getCICSDefaultMode();
		}

		if( type.equals("OS/400") )
		{
			return fileTransfer.getOS400DefaultMode();
		}
		return null;
	}

	/**
	 * OS/400 has no clear setting here, so it returns false like any unknown type.
	 */
	public boolean getClearValue(String type)
	{
		if( type.equals("MVS/TSO") )
		{
			return fileTransfer.isMVSClear();
		}

		if( type.equals("VM/CMS") )
		{
			return fileTransfer.isVMClear();
		}

		if( type.equals("CICS") )
		{
			return fileTransfer.isCICSClear();
		}

		return false;
	}

	/**
	 * Picks one of sixteen stored option strings by host type, mode and direction. Any mode other
	 * than "text" counts as binary, and any direction other than "SEND" counts as receive. For
	 * example, ("VM/CMS", "binary", "RECEIVE") returns getVMGetBinary(). An unknown type gives
	 * null.
	 */
	public String getOptions(String type, String mode, String direction)
	{
		if( type.equals("MVS/TSO") )
		{
			if( mode.equals("text") )
			{
				if( direction.equals("SEND") )
					return fileTransfer.getMVSPutText();
				else
					return fileTransfer.getMVSGetText();
			}
			else
			{
				if( direction.equals("SEND") )
					return fileTransfer.getMVSPutBinary();
				else
					return fileTransfer.getMVSGetBinary();
			}
		}

		if( type.equals("VM/CMS") )
		{
			if( mode.equals("text") )
			{
				if( direction.equals("SEND") )
					return fileTransfer.getVMPutText();
				else
					return fileTransfer.getVMGetText();
			}
			else
			{
				if( direction.equals("SEND") )
					return fileTransfer.getVMPutBinary();
				else
					return fileTransfer.getVMGetBinary();
			}
		}

		if( type.equals("CICS") )
		{
			if( mode.equals("text") )
			{
				if( direction.equals("SEND") )
					return fileTransfer.getCICSPutText();
				else
					return fileTransfer.getCICSGetText();
			}
			else
			{
				if( direction.equals("SEND") )
					return fileTransfer.getCICSPutBinary();
				else
					return fileTransfer.getCICSGetBinary();
			}
		}

		if( type.equals("OS/400") )
		{
			if( mode.equals("text") )
			{
				if( direction.equals("SEND") )
					return fileTransfer.getOS400PutText();
				else
					return fileTransfer.getOS400GetText();
			}
			else
			{
				if( direction.equals("SEND") )
					return fileTransfer.getOS400PutBinary();
				else
					return fileTransfer.getOS400GetBinary();
			}
		}
		return null;
	}

	/**
	 * Also hands the frame to the file provider, which init must have created.
	 */
	public void setParentFrame(Frame f)
	{
		parentFrame = f;
		fileIOProvider.setParentFrame(parentFrame);		
	}

	/**
	 * A null argument is logged and ignored, so the previous provider stays in place.
	 */
	public void setIOProvider(IOProvider p)
	{
		// Can't null this
		if (p == null)
		{
				fileTransfer.logException("FT_03::setIOProvider(null)", 
						  new NullPointerException());
			return;
		}
		ioProvider = p;

	}

	public IOProvider getIOProvider()
	{
		return ioProvider;
	}

	public void removeIOProvider(IOProvider p)
	{
		// remove has to switch it back to a good state
		// (not null) and the only other one we know about is fileIOProvider
		if (ioProvider == p)
			ioProvider = fileIOProvider;
	}

	public void buttonBarSetStipes(boolean on)
	{
		buttonBar.setStripes(on);
	}

	/**
	 * Loading the manager by name means the 5250 classes are needed only on OS/400 hosts. On
	 * failure a message is printed, xfer5250Mgr stays null and the slash separator defaults
	 * remain.
	 */
	private void load5250Mgr()
	{
		try
		{
			xfer5250Mgr = (Xfer5250MgrIntf)Class.forName("com.ibm.eNetwork.beans.HOD.ft.ft5250.XferMgr").newInstance();
			as400Separator = xfer5250Mgr.getSeparator();
			as400SeparatorChar = xfer5250Mgr.getSeparatorChar();
		}
		catch(Exception eInr)
		{
				System.out.println("FileTransferWork xfer5250 failed");
		}
	}

	/**
	 * Switching to another type later does not unload the manager.
	 */
	public void setHostType(String type)
	{
		// load the 5250 transfer manager on first switch to OS/400
		if (xfer5250Mgr == null && type.equals("OS/400"))
			load5250Mgr();
	}

	/**
	 * The argument is not read. The method revalidates the stored PC code page against the host
	 * code page already set on the bean, then re-runs checkCodePage.
	 */
	public void setCodePage(String inCp)
	{
		try
		{
			//reset it to make sure it is still valid for the current host code page
			fileTransfer.setPCCodePage(fileTransfer.getPCCodePage());
		}
		catch (PropertyVetoException pve)
		{
			//the current pc codepage was rejected, so
			//pick a valid one from the list for this host codepage
			try
			{
				//lets get the codepage list for this guy.
				Enumeration e = listPCCodePages();

				//take 1 from the list
				String veg = (String) e.nextElement();

				//now we blindly try and set it
				fileTransfer.setPCCodePage(veg);
			}
			catch (PropertyVetoException vin)
			{
				//oh well, we should never get here!
			}
		}

		checkCodePage();
	}

	/**
	 * Chooses which word the text options should carry for the session code page and applies it
	 * through replaceDefaults.
	 */
	private void checkCodePage()
	{
		// Japanese code pages use JISCII, 1137 uses UNICODE, others ASCII
		String sessionCP = fileTransfer.getCodePage().trim();

		// For page 1137, the first "ASCII" in each text option becomes "UNICODE". For the four
		// listed pages, "ASCII" becomes "JISCII". For every other page, a "JISCII" is turned back
		// into "ASCII".
		if (!"930".equals(sessionCP) &&
		    !"939".equals(sessionCP) &&
		    !"1390".equals(sessionCP) &&
		    !"1399".equals(sessionCP))

		{
			if ("1137".equals(sessionCP))
			{
				replaceDefaults("ASCII", "UNICODE");
			}
			else
			{
				replaceDefaults("JISCII", "ASCII");
			}
		}
		else
			replaceDefaults("ASCII", "JISCII");

	}

	//Replace default text values with new ones if required by codepage
	private void replaceDefaults(String a, String r)
	{
		// Each of the eight text option strings is rewritten only when it contains a. Exceptions
		// from a setter are swallowed, so one rejected value does not stop the others.
		String mvsput = replace(fileTransfer.getMVSPutText(), a, r);
		if (mvsput != null)
			try
			{
				fileTransfer.setMVSPutText(mvsput);
			}
			catch (Exception e)
			{}

		String mvsget = replace(fileTransfer.getMVSGetText(), a, r);
		if (mvsget != null)
			try
			{
				fileTransfer.setMVSGetText(mvsget);
			}
			catch (Exception e)
			{}

		String vmput = replace(fileTransfer.getVMPutText(), a, r);
		if (vmput != null)
			try
			{
				fileTransfer.setVMPutText(vmput);
			}
			catch (Exception e)
			{}

		String vmget = replace(fileTransfer.getVMGetText(), a, r);
		if (vmget != null)
			try
			{
				fileTransfer.setVMGetText(vmget);
			}
			catch (Exception e)
			{}

		String cicsput = replace(fileTransfer.getCICSPutText(), a, r);
		if (cicsput != null)
			try
			{
				fileTransfer.setCICSPutText(cicsput);
			}
			catch (Exception e)
			{}

		String cicsget = replace(fileTransfer.getCICSGetText(), a, r);
		if (cicsget != null)
			try
			{
				fileTransfer.setCICSGetText(cicsget);
			}
			catch (Exception e)
			{}

		String os400put = replace(fileTransfer.getOS400PutText(), a, r);
		if (os400put != null)
			try
			{
				fileTransfer.setOS400PutText(os400put);
			}
			catch (Exception e)
			{}

		String os400get = replace(fileTransfer.getOS400GetText(), a, r);
		if (os400get != null)
			try
			{
				fileTransfer.setOS400GetText(os400get);
			}
			catch (Exception e)
			{}

	}

	//Do the replace
	private String replace(String s, String a, String r)
	{
		// Replaces only the first occurrence of a, and returns null when a is absent, which
		// callers read as leave unchanged. For example, s="xASCIIy", a="ASCII", r="JISCII" gives
		// i=1, p1="x" and the result "xJISCIIy". s must not be null.
		String ret = null;

		int i = s.indexOf(a);
		if (i != -1)
		{
			String p1;
			if (i != 0)
				p1 = s.substring(0, i);
			else
				p1 = "";
			String p2 = p1 + r;
			String p3 = p2 + s.substring(i + a.length(), s.length());
			ret = p3;
		}

		return ret;
	}

	public Enumeration listCodePages()
	{
		//if its 5250 then return just those codepages
		if( fileTransfer.getHostType().equals("OS/400") )
		{
			//fetch the 5250 codepages here
			return Session.listCodePages("2");
		}
		else
		{
			return Session.listCodePages("1");
		}
	}

	/**
	 * Uses the host code page currently set on the bean.
	 */
	public Enumeration listPCCodePages()
	{
		    return listPCCodePages(fileTransfer.getCodePage());
	}

        /**
         * return enumeration of pc code pages for this host code page
         */
	public static Enumeration listPCCodePages(String hostCP)
	{
		// need to return this if cpNum not available
		String clist[] = pcCodePageList037;

		Vector v = new Vector();

		// Trimming lets " 37", "37" and "037" all take the 037 shortcut.
		String hc = hostCP.trim();
		if (hc.equals("037") || hc.equals("37"))
		{
			// fast way out for US; 
			// use default list which is 037 based
		}
		else
		{
			// Other than 037, load the converter class for this code page
			// via the CodePage information
			String converterPkg = "com.ibm.eNetwork.HOD.converters.";
			// The class name is the converter package, plus any package CodePage reports for the
			// page, plus "ConverterFT" and the page. Host page "500" with no package gives
			// ...converters.ConverterFT500. Any failure in this lookup falls back silently to the
			// 037 list.
			try
			{
				String cpPkg = CodePage.getCodepagePackage(hc);
				if (cpPkg != null)
				{
					converterPkg += cpPkg+".";
				}
				String converterClsName = converterPkg +"ConverterFT" + hc;
				Object o = ((CachedClassLoader.newForName(Environment.createEnvironment().getApplet(),converterClsName))).newInstance();
				ConverterInterface convInt = (ConverterInterface) o;
				clist = (convInt).listPCCodePage();
			}
			catch (Exception e)
			{
			}
		}

		// Copied into a Vector because callers expect an Enumeration.
		for (int x = 0; x < clist.length; x++)
		{
			v.addElement(clist[x]);
		}
		return v.elements();
	}

	// Bean button visible access
	public void setButtonTextVisible(boolean state)
	{
        	buttonBar.showText(state);
	}

	private String getSessionType()
	{
        return ((SessionInterface)bean).getSessionType();
	}

	public int getFTTraceLevel()
	{
		return fileTransfer.getTraceLevel();
	}
	public void traceMessageFT(String msg)
	{
		fileTransfer.traceMessage(msg);
	}
	public void traceMessage(String msg)
	{
		fileTransfer.traceMessage(msg);
	}

	/**
	 * Every event refreshes bean and commStarted, but the one-time setup below runs only on the
	 * first event whose status is 5 or more.
	 */
	public void CommEvent(CommEvent evt) // Old COMM callback
	{
		if( fileTransfer.getTraceLevel() >= 1 )
                        fileTransfer.traceMessage("FT_05::CommEvent evt.getCommStatus()="+evt.getCommStatus());

		bean         = evt.getSource();
		commStarted  = evt.getCommStatus() >= 5;
		SessionInterface si = (SessionInterface)bean;
		if ( commStarted && !commHasConnected )
		{
			String a = si.getSessionType();

			// An empty OS/400 transfer destination is filled with the session's host name. If the
			// setter vetoes it, the destination stays empty.
			if (fileTransfer.getHostType().equals("OS/400"))
			{
				String tmp = fileTransfer.getOS400XferDstAddr();

				if ((tmp == null) || tmp.equals(""))
				{
					try
					{
						fileTransfer.setOS400XferDstAddr(si.getHost());
					}
					catch (PropertyVetoException pve)
					{}
				}
			}

            			// Session type "1" with an OS/400 setting is switched to MVS/TSO. A veto
            			// from either setter is ignored, and the host type then stays as it was.
            			if (a.equals("2") && !getHostType().equals("OS/400"))
            			{
                				//if this is a 5250 session and the host type is not
                				//OS400 then set it to be OS400
                				try
                				{
                    				fileTransfer.setHostType("OS/400");
                				}
                				catch(PropertyVetoException pve)
                				{
                        //well thers nothing we can do here.
                				}
            			}
            			else if (a.equals("1") && fileTransfer.getHostType().equals("OS/400"))
                			{
                    //this one can fail as well, so we'll ignore that fact.
	            				try
    	            			{
        	            			fileTransfer.setHostType("MVS/TSO");
            	    			}
                				catch(PropertyVetoException pve)
	                			{}
                			}
            
                			// The listener hears "FileTransfer Ready" before the buttons are
                			// enabled, and only once for this object.
                			if( actionListener != null )
                				actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "FileTransfer Ready"));
            
            			enableBeanButtons(true);
            			commHasConnected = true;
        		}
	}

	public void addActionListener(ActionListener al)
	{
		actionListener = al;
	}

	public void removeActionListener(ActionListener al)
	{
		if (actionListener == al)
		{
			actionListener = null;
		}
	}

	// We have a button click or an assciated menu item click
	public void actionPerformed(ActionEvent evt)
	{
		// Open up the 'Defaults' dialog for the user
        /* Check for "HOD_SHOW_DEFAULTS" to assume old menu item or function key
            */
		if (evt.getActionCommand().equals("HOD_SHOW_DEFAULTS") || evt.getActionCommand().equals(BEANS_TOOLBAR_DEFAULTS_DIALOG))
		{
            //
            //Just to double check that nothing else is active while 
            //showing defaults window.
            //
			sendToHostIButton.setEnabled(false);
			receiveFromHostIButton.setEnabled(false);

			// A new modal dialog and data panel are built on every open. show() blocks until
			// windowClosing disposes the dialog and re-enables the toolbar.
			defaultsDialog = new Dialog(parentFrame,
										env.getMessage("filex", "KEY_FILE_TRANSFER")
										+ " - "
										+ env.getMessage("filex", "KEY_DEFAULTS"),
										true);
			defaultsDialog.setResizable(false);
			defaultsDialog.setBackground(SystemColor.control);
			defaultsDialog.addWindowListener(this);

			// The panel kind follows the host type: "2" for OS/400 and "1" otherwise, the same
			// codes listCodePages passes to Session.
			if( fileTransfer.getHostType().equals("OS/400") )
				dataPanelFT = new DataPanelFT("2", env,false,false);
			else
				dataPanelFT = new DataPanelFT("1", env, false, false);

			dataPanelFT.addKeyListener(this);
			defaultsDialog.add("Center",dataPanelFT);
			// setObject loads the current bean values into the panel, and setData on OK writes
			// them back.
			dataPanelFT.setObject(fileTransfer);
			defaultsDialog.add("South", defaultsButtons);
			defaultsDialog.pack();

			AWTUtil.center(defaultsDialog, parentFrame);
			AWTUtil.setReadyCursor(defaultsDialog);
			defaultsDialog.show();
			return;
		}

		// A veto from setData is only printed; the dialog closes either way.
		if( evt.getSource() == defaultsOK )
		{
			// Save the values
			try
			{
				dataPanelFT.setData();
			}
			catch (PropertyVetoException pve)
			{
				pve.printStackTrace();
			}
			// Causes everything to go away.
			windowClosing( new WindowEvent(defaultsDialog, Event.WINDOW_DESTROY));
			return;
		}
		if( evt.getSource() == defaultsCancel )
		{
			// Causes everything to go away.
			windowClosing( new WindowEvent(defaultsDialog, Event.WINDOW_DESTROY));
			return;
		}
		if( evt.getSource() == defaultsHelp )
		{
			// Maps the selected tab to a help topic. Tab 1 has separate topics for OS/400 and
			// other hosts, and any index outside 0 to 3 gets topic 1.
			int selectedTabIndex = dataPanelFT.getSelectedTabIndex();
			switch (selectedTabIndex)
			{
				case 0:
					helpContext = 4;
					break;
				case 1:
					if( fileTransfer.getHostType().equals("OS/400") )
					{
						helpContext = 5;
					}
					else
					{
						helpContext = 6;
					}
					break;
				case 2:
					helpContext = 7;
					break;
				case 3:
					helpContext = 8;
					break;
				default:
					// This shouldnt happen
					helpContext = 1;
					break;
			}
			fireHelpEvent();
			return;
		}

		//handle the click of OK of the Logon.
		if( evt.getSource() == XferLogonOK )
		{
			// Reads the credentials, shows the destination (and the proxy when enabled) in the
			// status lines, then blocks in initLogin with both buttons disabled and a wait cursor.
			String id = dataPanelXferLogon.getUser();
			String pw = dataPanelXferLogon.getPassword();

			//http proxy check
			dstAddr = fileTransfer.getOS400XferDstAddr();
			enableProxy = fileTransfer.isOS400ProxyServerEnabled();
			
			if (enableProxy)
			{
				proxyAddr = fileTransfer.getOS400ProxyServerDstAddr();
				proxyPort = fileTransfer.getOS400ProxyServerDstPort();
				
				dataPanelXferLogon.setStatusLine1(env.getMessage("filex", "KEY_XFER_STATUS1") + " " + dstAddr);
				dataPanelXferLogon.setStatusLine2(env.getMessage("filex", "KEY_XFER_STATUS2") + " " + proxyAddr + ":" + proxyPort);
			}
			else
			{
				// Without a proxy, the address passed is empty and the port is 3470.
				proxyAddr = "";
				proxyPort = 3470;
				
				dataPanelXferLogon.setStatusLine1("");				
				dataPanelXferLogon.setStatusLine2(env.getMessage("filex", "KEY_XFER_STATUS1") + " " + dstAddr);
			}
			dataPanelXferLogon.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			XferLogonOK.setEnabled(false);
			XferLogonCancel.setEnabled(false);
			bLogonErrorHappened = false;
			try
			{
				// bean must already be set by a CommEvent, and xfer5250Mgr must have loaded. A
				// non-null host is handed to whichever editors exist, so their later transfers use
				// it.
				host = xfer5250Mgr.initLogin(((SessionInterface)bean).getECLSession(),
							     dstAddr,
							     id, 
							     pw, 
							     proxyAddr,
							     proxyPort);
				if (host != null)
				{
					if (sendEditor != null)
						sendEditor.set5250Host(host);

					if (recvEditor != null)
						recvEditor.set5250Host(host);

					try
					{
						fileTransfer.setOS400XferUserID(id);
					}
					catch ( PropertyVetoException p )
					{}
					// The flag is set before closing so that windowClosing skips re-enabling the
					// editors.
					bLogonSuccessful = true;
					windowClosing( new WindowEvent(XferLogonDialog, Event.WINDOW_DESTROY));
				}
				else
				{
					// A null host without an exception leaves the dialog open for another attempt.
					XferLogonOK	.setEnabled(true);
					XferLogonCancel.setEnabled(true);
					dataPanelXferLogon.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}

			}
			catch (ECLErr eErr)
			{
				// bLogonErrorHappened is true only while the modal error dialog blocks, so a close
				// of the logon dialog during that time is ignored. Afterwards the status lines are
				// cleared and the buttons re-enabled.
				dataPanelXferLogon.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				logonErrorDlg = new HODDialog(eErr.GetMsgText(), parentFrame_);
				
				OKButton_LogonError = new Button(env.getMessage("hod","KEY_OK"));
				OKButton_LogonError.addKeyListener(this);

				logonErrorDlg.addButton(OKButton_LogonError);
				logonErrorDlg.addWindowListener(this);

				logonErrorDlg.setResizable(false);
				logonErrorDlg.pack();
				AWTUtil.center(logonErrorDlg,parentFrame_);
				bLogonErrorHappened = true;
				logonErrorDlg.show();
				bLogonErrorHappened = false;

				dataPanelXferLogon.setStatusLine1("");
				dataPanelXferLogon.setStatusLine2("");

				XferLogonOK.setEnabled(true);
				XferLogonCancel.setEnabled(true);
			}
			return;
		}

		if( evt.getSource() == XferLogonCancel )
		{
			windowClosing( new WindowEvent(XferLogonDialog, Event.WINDOW_DESTROY));
			return;
		}

		// If we make it here we are either sendIButton or recvIButton or
		// are the recvMenuItem or the sendMenuItem

		if( evt.getActionCommand().equals("HOD_SHOW_SEND") || evt.getActionCommand().equals(BEANS_TOOLBAR_SEND_DIALOG) )
		{
			// Disables the other two toolbar buttons; windowClosing re-enables all three when the
			// editor is hidden.
			sendToHost = true;
			receiveFromHostIButton.setEnabled(false);
			defaults.setEnabled(false);
			// The editor is rebuilt only when it is missing or when the code page's BIDI type
			// differs from the one it was built with. Otherwise the existing window, with its
			// list, is reused.
			if (( sendEditor == null) || (sendEditor.getBIDIType() != getBIDIType()))
			{
				if (sendEditor != null)
				{
					sendEditor.removeWindowListener(this);
					sendEditor.dispose();
					sendEditor = null;
				}
				sendEditor = createEditor(sendToHost);
				sendEditor.addWindowListener(this);
        		    	if (fileTransfer.getHostType().equals("OS/400") && bLogonSuccessful && host != null)
						sendEditor.set5250Host(host);

				if (!helpListeners.isEmpty())
					sendEditor.setHelpVisible(true);
			}
			// The last opened editor becomes the parent for logon and error dialogs. Its panels
			// are reset to defaults only if it is not already showing, so reopening a visible
			// editor keeps its entries.
			parentFrame_ = (Frame)sendEditor;
                	//initialize the panels with their default values
                		if (!sendEditor.isVisible())
                			sendEditor.initPanels(new Properties());
        		    	if (fileTransfer.getHostType().equals("OS/400"))
    			    		sendEditor.set5250Separator(as400Separator,as400SeparatorChar);

			sendEditor.show();
			sendEditor.getFocus();
		}
		else if (evt.getActionCommand().equals("HOD_SHOW_RECV") || evt.getActionCommand().equals(BEANS_TOOLBAR_RECV_DIALOG))
		{
			// Mirrors the send branch for the receive editor. The separator is set again on every
			// open for OS/400, not only when the editor is rebuilt.
			sendToHost = false;
			sendToHostIButton.setEnabled(false);
			defaults.setEnabled(false);
			if ((recvEditor == null) || (recvEditor.getBIDIType() != getBIDIType()))
			{
				if (recvEditor != null)
				{
					recvEditor.removeWindowListener(this);
					recvEditor.dispose();
					recvEditor = null;
				}
				recvEditor = createEditor(sendToHost);
				recvEditor.addWindowListener(this);
        			if (fileTransfer.getHostType().equals("OS/400"))
				{
					recvEditor.set5250Separator(as400Separator,as400SeparatorChar);
					if (bLogonSuccessful && host != null)
						recvEditor.set5250Host(host);
				}
				if (!helpListeners.isEmpty())
					recvEditor.setHelpVisible(true);
			}
			parentFrame_ = (Frame)recvEditor;
			//initialize the panels with their default values
			if (!recvEditor.isVisible())
				recvEditor.initPanels(new Properties());
					if (fileTransfer.getHostType().equals("OS/400"))
						recvEditor.set5250Separator(as400Separator,as400SeparatorChar);
			recvEditor.show();
			recvEditor.getFocus();
		}
	}

	/**
	 * Builds a modal logon dialog over the last opened editor and prefills the saved user ID.
	 * show() blocks until windowClosing disposes the dialog after success or cancel, so the caller
	 * can test host afterwards.
	 */
	protected void promptLogon()
	{
		XferLogonDialog = new Dialog(parentFrame_,
					     env.getMessage("filex","KEY_FILE_TRANSFER")
					     + " - "
					     + env.getMessage("filex","KEY_LOGON"),
					     true);
		XferLogonDialog.setBackground(SystemColor.control);
		XferLogonDialog.addWindowListener(this);

		if ((fileTransfer.getOS400XferUserID() != null))
			dataPanelXferLogon.setUser(fileTransfer.getOS400XferUserID());

		dataPanelXferLogon.setStatusLine1("");
		dataPanelXferLogon.setStatusLine2("");

		// The shared panel is re-added on every prompt and removed again in windowClosing. The
		// empty labels pad the east and west sides.
		XferLogonDialog.add("Center",XferLogonPanel);
		XferLogonDialog.add("East",new Label());
		XferLogonDialog.add("West",new Label());
		XferLogonDialog.pack();

		AWTUtil.center(XferLogonDialog, parentFrame_);
		AWTUtil.adjustSizeToTitle(XferLogonDialog);
		XferLogonDialog.show();
	}

	/**
	 * Trace listeners are attached only to the current macro; if no macro exists yet, the call
	 * does nothing.
	 */
	public void addTraceListener(TraceListener l)
	{
		if (macro != null)
			macro.addTraceListener(l);
	}

	public void removeTraceListener(TraceListener l)
	{
		if (macro != null)
			macro.removeTraceListener(l);
	}

	/**
	 * The first listener makes every Help button visible. The same listener can be added more than
	 * once, and each removeHelpListener call removes one occurrence.
	 */
	public void addHelpListener(HelpListener hhl)
	{
		// defaults has a help button
		if (helpListeners.isEmpty())
        {
			defaultsHelp.setVisible(true);

            if ( null != sendEditor )
                sendEditor.setHelpVisible(true);

            if ( null != recvEditor )
                recvEditor.setHelpVisible(true);
        }
		helpListeners.addElement(hhl);
	}

	/**
	 * Help buttons are hidden only when the last listener is removed.
	 */
	public void removeHelpListener(HelpListener hhl)
	{
		helpListeners.removeElement(hhl);
		if (helpListeners.isEmpty())
        {
			defaultsHelp.setVisible(false);

            if ( null != sendEditor )
                sendEditor.setHelpVisible(false);

            if ( null != recvEditor )
                recvEditor.setHelpVisible(false);
        }
	}

	// This is the point where we signal the user that the help button has
	// been pressed.  The intent is that a callback will then be called by
	// the user-code to tell the applet that it wants help related to the
	// currently selected component/field.  The helpContext = 0 means
	// nothing is being selected. >0 means an offset into a HELP file will
	// soon be set (if possible).
	public void fireHelpEvent()
	{
		Vector targets;
		// Iterates over a clone, so listeners may add or remove themselves during delivery. Each
		// listener gets its own HelpEvent carrying the current helpContext.
		targets = (Vector)helpListeners.clone();

		int cnt = targets.size();
		for (int i = 0; i < cnt; i++)
		{
			((HelpListener)targets.elementAt(i)).helpRequest
			(new HelpEvent(this, getHelpContext()));
		}
	}

	public int getHelpContext()
	{
		return helpContext;
	}

	// One way of setting the helpContext.  Can set it to 0 for reasons
	// of "safety".
	protected void displayHelp(int c)
	{
		helpContext = c;
		fireHelpEvent();
	}

	/**
	 * Affects only editors that are visible. Re-enabling also brings each of them to the front.
	 */
	private void disableGUI(boolean disabled)
	{
		if (sendEditor != null && sendEditor.isVisible())
		{
            		sendEditor.disableGUI(disabled);
			if (!disabled) sendEditor.toFront();
		}

		if (recvEditor != null && recvEditor.isVisible())
		{
			recvEditor.disableGUI(disabled);
			if (!disabled) recvEditor.toFront();
		}
	}

	private void enableBeanButtons(boolean enable)
	{
		sendToHostIButton.setEnabled(enable);
		receiveFromHostIButton.setEnabled(enable);
		defaults.setEnabled(enable);
	}

	/**
	 * Requests file-access privileges from both browser security APIs, subscribes to macro state
	 * and wires the macro to the session's comm events before playing it. Any exception from these
	 * steps is swallowed.
	 */
	private void playMacro()
	{
		try
		{
			PolicyEngine.assertPermission(PermissionID.FILEIO);
			PrivilegeManager.enablePrivilege("UniversalFileAccess");
			// macroStateEvent undoes these two registrations when the macro stops.
			macro.addMacroRuntimeListener(this);
			((SessionInterface)bean).addCommListener(macro);
			macroPlaying = true;
			macro.play();
		}
		catch(Exception ex1)
		{}
	}

	/**
	* Re-enables the editors when the macro stops and shows an error dialog
	* when the transfer fails.
	*/
	public synchronized void macroStateEvent(MacroStateEvent mse)
	{
        	try
        	{
        		if (fileTransfer.getTraceLevel() >= 3)
                		fileTransfer.traceMessage("FT_06::macroStateEvent evt.getState()="+mse.getState());
        
        		int state = mse.getState();
        		// State 1, which the trace below labels stopped, re-enables the editors and
        		// removes the listeners added in playMacro. The macroPlaying guard makes this
        		// happen once per play.
        		if (state == 1)
        		{
        			if (fileTransfer.getTraceLevel() >= 2)
                            	fileTransfer.traceMessage("FT_07::macroStateEvent - Macro.STATE_STOPPED, evt.getState()="+mse.getState());
        
        			disableGUI(false);
        
        			if (macroPlaying)
        			{
        				macroPlaying = false;
        				macro.removeMacroRuntimeListener(this);
        				((SessionInterface)bean).removeCommListener(macro);
        			}
        		}
        		else if (state == 8)
        		{
        			// For state 8, b stays true unless the error carries message number 148. Only
        			// in that case is the error dialog skipped.
        			boolean b = true;
        			ECLErr eErr = null;
        
        			try
        			{
        				eErr = mse.getECLErr();
        
        				if (eErr != null)
        					b = (eErr.GetMsgNumber() != 148);
        				// true if NOT approp error
        				else
        					b = true;
        			}
        			catch (NumberFormatException nfe)
        			{}
        
        			if (b)
        			{
        
        				// The dialog shows the event's line unless an ECLErr is present, whose
        				// message text is used instead.
        				String s = mse.getLine();
        				if (eErr != null)
        					s = eErr.GetMsgText();
        
	        			// The error dialog is parented to the last opened editor. Its OK button
	        			// has a key listener, so Enter is handled in keyPressed, while the close
	        			// box reaches the generic dispose branch of windowClosing.
	        			transferErrorDlg = new HODDialog(s, parentFrame_);
	        			
        				OKButton_TransferError = new Button(env.getMessage("hod","KEY_OK"));
        				OKButton_TransferError.addKeyListener(this);
        
        				transferErrorDlg.addButton(OKButton_TransferError);
        				transferErrorDlg.addWindowListener(this);
        				
        				transferErrorDlg.pack();
        				transferErrorDlg.setResizable(false);
        				AWTUtil.center(transferErrorDlg,parentFrame_);
        				transferErrorDlg.show();
        			}
        		}
        	}
        	catch(Exception e)
        	{
        		// Any exception here is printed rather than passed back to the macro runtime.
        		e.printStackTrace();
        	}
	}

	/**
	 * The remaining macro runtime callbacks need no action in this class.
	 */
	public void macroPromptEvent(MacroPromptEvent event)
	{}

	public void macroExtractEvent(MacroExtractEvent mee)
	{}

	public void macroMessageEvent(MacroMessageEvent mme)
	{}

	public void macroTraceEvent(MacroTraceEvent mte)
	{}

	public void macroErrorEvent(MacroErrorEvent mee)
	{}

	public void macroExtractCoordEvent(MacroExtractCoordEvent mece)
	{}

	public void macroLoopEvent(MacroLoopEvent mle)
	{}

	public void macroTickTockEvent(MacroTickTockEvent mtte)
	{}

	public void keyTyped(KeyEvent evt)
	{}

	public void keyPressed(KeyEvent evt)
	{
		if(evt.getSource()==dataPanelFT)
		{
			actionPerformed(new ActionEvent(defaultsOK, ActionEvent.ACTION_FIRST, ""));
			return;
		}
		// Enter on a dialog button or on the logon panel is turned into the matching action or
		// close, so each dialog can be driven from the keyboard.
		if( evt.getKeyCode() == KeyEvent.VK_ENTER )
		{
			if((evt.getSource()==dataPanelXferLogon) || (evt.getSource()==XferLogonOK))
			{
				//OS400 logon panel
				actionPerformed(new ActionEvent(XferLogonOK, ActionEvent.ACTION_FIRST, ""));
				return;	
			}
			if(evt.getSource()==XferLogonCancel)
			{
				actionPerformed(new ActionEvent(XferLogonCancel, ActionEvent.ACTION_FIRST, ""));
				return;
			}
			if(evt.getSource()==defaultsOK)
			{
				actionPerformed(new ActionEvent(defaultsOK, ActionEvent.ACTION_FIRST, ""));
				return;
			}
			if(evt.getSource()==defaultsCancel)
			{
				actionPerformed(new ActionEvent(defaultsCancel, ActionEvent.ACTION_FIRST, ""));
				return;
			}
			if(evt.getSource()==defaultsHelp)
			{
				actionPerformed(new ActionEvent(defaultsHelp, ActionEvent.ACTION_FIRST, ""));
				return;
			}
			
			//Handling keyboard event on the transfer error OK button
			if(evt.getSource()==OKButton_TransferError)
			{
					windowClosing( new WindowEvent(transferErrorDlg, Event.WINDOW_DESTROY));			
				return;
			}
			
			//Handling keyboard event on the logon error OK button
			if(evt.getSource()==OKButton_LogonError)
			{
					windowClosing( new WindowEvent(logonErrorDlg, Event.WINDOW_DESTROY));			
				return;
			}
			
		}	
	}

	public void keyReleased(KeyEvent evt)
	{}

	public void windowOpened(WindowEvent evt)
	{}

	/**
	 * Central close handler. It is called by AWT and also directly, with synthetic WINDOW_DESTROY
	 * events from actionPerformed and keyPressed, and it picks its branch by which window the
	 * event names.
	 */
	public void windowClosing(WindowEvent evt)
	{
		// Editors are only hidden, keeping their lists for the next open, and the toolbar returns
		// to enabled.
		if (sendEditor != null && (evt.getWindow() == sendEditor ))
		{
			((Window)evt.getSource()).setVisible(false);

			if( actionListener != null )
				actionListener.actionPerformed(new ActionEvent(this.fileTransfer,
                                                   ActionEvent.ACTION_FIRST, "Editor Window Being Hidden"));

			enableBeanButtons(true);
			if (parentFrame!= null)
				parentFrame.requestFocus();
		}
		else if (recvEditor != null && (evt.getWindow() == recvEditor ))
		{
			((Window)evt.getSource()).setVisible(false);

			if( actionListener != null )
				actionListener.actionPerformed(new ActionEvent(this.fileTransfer,
                                                   ActionEvent.ACTION_FIRST, "Editor Window Being Hidden"));

			enableBeanButtons(true);
			if (parentFrame!= null)
				parentFrame.requestFocus();
		}
		else if (evt.getSource() == defaultsDialog)
		{
			// The data panel is detached and the dialog reference dropped, because actionPerformed
			// builds new ones on each open.
			if( dataPanelFT != null )
			{
				defaultsDialog.remove(dataPanelFT);
				dataPanelFT = null;
			}
			((Window)evt.getSource()).dispose();
			defaultsDialog = 	null;
			if( actionListener != null )
				actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "Closed defaults window"));

			enableBeanButtons(true);
			if (parentFrame!= null)
				parentFrame.requestFocus();
		}
		else if (evt.getSource() == XferLogonDialog)
		{
			// Ignored while the logon error dialog is up, so the logon dialog survives the error
			// for another attempt.
			if (bLogonErrorHappened) return;

			XferLogonDialog.remove(XferLogonPanel);
			XferLogonDialog.removeWindowListener(this);
			((Window)evt.getSource()).dispose();
			XferLogonDialog = 	null;
			// After a cancel, any visible editors get disableGUI(false). After a successful logon
			// they are left as they are.
			if (!bLogonSuccessful)
			{
				disableGUI(false);
			}
		}
		else
			((Window)evt.getSource()).dispose();
	}

	public void windowClosed(WindowEvent evt){}
	public void windowIconified(WindowEvent evt){}
	public void windowDeiconified(WindowEvent evt){}
	public void windowActivated(WindowEvent evt){}
	public void windowDeactivated(WindowEvent evt){}


	/**
	 * Parses the macro text in the "code" property and appends one Properties object per transfer
	 * action to propsVector, in screen and action order, returning which directions were found.
	 * With null or unparsable code, or no transfer action at all, the vector is left empty and
	 * NONE is returned.
	 */
	public int extractList(Properties macroProps, Vector propsVector)
	{
		// Using one property, "code", extract a vector of properties containing the rest of them
		boolean foundSend = false;
		boolean foundRecv = false;
		String macText = null;
		propsVector.removeAllElements();
		//clear out the previous list

		macText = macroProps.getProperty("code");
		if( fileTransfer.getTraceLevel() >= 3 )
			fileTransfer.traceMessage("FT_21::extractList code="+macText);
		if (macText == null)
		{
			propsVector.removeAllElements();
			return FileTransferWork.XFER_DIRECTION_NONE;
		}

		// macAttrs carries over between actions: after each add, a clone continues. A key absent
		// from the next action, such as hostFileName or PCCodePage, therefore keeps the previous
		// action's value. Only PCfileName is removed explicitly.
		Properties macAttrs = new Properties();

		Macro tMac = new Macro();
		try
		{
			tMac.setMacro(macText);
		}
		catch (Exception e)
		{
				fileTransfer.logException("FT_08::extractList setMacro(code) ", e);
			propsVector.removeAllElements();
			return FileTransferWork.XFER_DIRECTION_NONE;
		}

		MacroScreens macScreens = tMac.getParsedMacro();
		if( fileTransfer.getTraceLevel() >= 3 )
			fileTransfer.traceMessage("FT_09::extractList macScreens.size() = "+macScreens.size());

		for (int s = 0; s < macScreens.size(); s++) // loop over the screen objects
		{


			MacroActions macActions = macScreens.get(s).getActions();

			for (int a = 0; a < macActions.size(); a++) // loop over the action objects
			{
				MacroAction macAction = macActions.get(a);
				if (macAction instanceof MacroActionXfer)
				{
					// It's a transfer command - get it's parms
					if( fileTransfer.getTraceLevel() >= 3 )
						fileTransfer.traceMessage("FT_10::extractList found a MacroActionXfer");
					if ((((MacroActionXfer)macAction).getPCFile() != null))
						macAttrs.put("PCfileName", ((MacroActionXfer)macAction).getPCFile());
					else
						macAttrs.remove("PCfileName");
					if ((((MacroActionXfer)macAction).getHostFile() != null))
						macAttrs.put("hostFileName", ((MacroActionXfer)macAction).getHostFile());
					if ((((MacroActionXfer)macAction).getOptions() != null))
					{
						macAttrs.put("options", ((MacroActionXfer)macAction).getOptions());
						// Mode is inferred from the options text: options containing "SCII" count
						// as text and all others as binary. For example, "JISCII" gives text and
						// "" gives binary. Without options, mode keeps the earlier entry's value.
						if (((MacroActionXfer)macAction).getOptions().indexOf("SCII") == -1)
							macAttrs.put("mode", "binary");
						else
							macAttrs.put("mode", "text");
					}

					if ((((MacroActionXfer)macAction).getClear()) )
						macAttrs.put("SetClear", "true");
					else
						macAttrs.put("SetClear", "false");

					macAttrs.put("timeoutValue", Integer.toString(((MacroActionXfer)macAction).getTimeout()));

					if (((MacroActionXfer)macAction).getPCCodePage() != null)
						macAttrs.put("PCCodePage", ((MacroActionXfer)macAction).getPCCodePage());

					if (((MacroActionXfer)macAction).getHostOrientation() != null)
						macAttrs.put("hostFileOrientation", ((MacroActionXfer)macAction).getHostOrientation());

					if (((MacroActionXfer)macAction).getPCOrientation() != null)
						macAttrs.put("PCFileOrientation", ((MacroActionXfer)macAction).getPCOrientation());

					if (((MacroActionXfer)macAction).getPCFileType() != null)
						macAttrs.put("PCFileType", ((MacroActionXfer)macAction).getPCFileType());

					if (((MacroActionXfer)macAction).getLam_AlefCompression() != null)
						macAttrs.put("Lam_AlefCompression", ((MacroActionXfer)macAction).getLam_AlefCompression());

					if (((MacroActionXfer)macAction).getLam_AlefExpansion() != null)
						macAttrs.put("Lam_AlefExpansion", ((MacroActionXfer)macAction).getLam_AlefExpansion());

					// Direction 1 means send; any other value counts as receive.
					if ((((MacroActionXfer)macAction).getDirection()) == 1)
					{
						macAttrs.put("direction", "SEND");
						foundSend = true;
					}
					else
					{
						macAttrs.put("direction", "RECEIVE");
						foundRecv = true;
					}

					propsVector.addElement(macAttrs);
					//copy a clone for the next iteration
					macAttrs = (Properties) macAttrs.clone();
				}
			}
		}

		if( fileTransfer.getTraceLevel() >= 3 )
			fileTransfer.traceMessage("FT_11::extractList   foundSend="+foundSend+"  foundRecv="+foundRecv);

		if (foundSend == true && foundRecv == true)
			return FileTransferWork.XFER_DIRECTION_SENDANDRECV;
		if (foundSend == true && foundRecv == false)
			return FileTransferWork.XFER_DIRECTION_SEND_ONLY;
		if (foundSend == false && foundRecv == true)
			return FileTransferWork.XFER_DIRECTION_RECV_ONLY;

		propsVector.removeAllElements();
		return FileTransferWork.XFER_DIRECTION_NONE;
	}

	/**
	 * Turns one entry back into an insertXfer call. The direction property must be present, since
	 * any value other than "RECEIVE" becomes send (1).
	 */
	private void writeToMacro(com.ibm.eNetwork.beans.HOD.Macro m, Properties properties)
	{
		if( fileTransfer.getTraceLevel() >= 3 )
			fileTransfer.traceMessage("FT_12::writeToMacro inproperties="+properties);
		if (properties != null && m != null)
		{

			String strClear		 = properties.getProperty("SetClear");
			String strTimeout	 = properties.getProperty("timeoutValue");
			String strPCCodePage = properties.getProperty("PCCodePage");
			String strhostFileOrientation = properties.getProperty("hostFileOrientation");
			String strPCFileOrientation   = properties.getProperty("PCFileOrientation");
			String strPCFileType		  = properties.getProperty("PCFileType");
			String strLam_AlefExpansion	  = properties.getProperty("Lam_AlefExpansion");
			String strLam_AlefCompression = properties.getProperty("Lam_AlefCompression");
			String strdirection	 = properties.getProperty("direction");
			String hostFileName	 = properties.getProperty("hostFileName");
			String PCfileName	 = properties.getProperty("PCfileName");
			String strOptions	 = properties.getProperty("options");
			// 1 = send to host, 2 = receive from host
			int intDir			 = 1;
			if (strdirection.equals("RECEIVE"))
				intDir =  2;
			boolean boolClear	   = false;
			// SetClear is honoured only when it reads true or false, in any letter case; otherwise
			// clear stays false.
			if (strClear != null)
			{
				if (strClear.equalsIgnoreCase("true") || strClear.equalsIgnoreCase("false"))
					boolClear = (new Boolean(strClear)).booleanValue();
			}
			// The timeout defaults to the bean's value and is replaced only by a parsable number,
			// so "abc" keeps the default.
			int intTimeout = fileTransfer.getTimeoutValue();

			if (strTimeout != null)
			{
				try
				{
					intTimeout = (Integer.valueOf(strTimeout)).intValue();
				}
				catch (NumberFormatException ne)
				{}
			}

			try
			{
				if( fileTransfer.getTraceLevel() >= 3 )
					fileTransfer.traceMessage("FT_13::writeToMacro m.insertXfer parms>>   intDir="+intDir + " hostFileName="+hostFileName+" pcFileName="+PCfileName+" options="+strOptions+",boolClear="+boolClear+" intTimeout="+intTimeout+",pcCodePage="+strPCCodePage+" hostOrientation="+strhostFileOrientation+",pcOrientation="+strPCFileOrientation+",pcFileType="+strPCFileType+",Lam_AlefExpansion="+strLam_AlefExpansion+",Lam_AlefCompression="+strLam_AlefCompression);
				fileTransfer.insertXfer(m,intDir, hostFileName,PCfileName,strOptions,boolClear,intTimeout,strPCCodePage,strhostFileOrientation,strPCFileOrientation,strPCFileType,strLam_AlefExpansion,strLam_AlefCompression);
			}
			catch (MacroException me)
			{
					fileTransfer.logException("FT_14::writeToMacro m.insertXfer ", me);
			}
		}
	}

	// write out a vector to the macro
	private void writeToMacro(com.ibm.eNetwork.beans.HOD.Macro m, Vector propsVector)
	{
		if (propsVector.isEmpty())
		{
			// Nothing to do
		}
		else
		{
			// Entries are written in list order with a pause of getPause() between consecutive
			// ones. Three entries give transfer, pause, transfer, pause, transfer.
			for (int i = 0; i < propsVector.size(); i++)
			{
				writeToMacro(m, (Properties) propsVector.elementAt(i));
				if (i < propsVector.size() - 1) // no pause after last event
				{
					long pause = fileTransfer.getPause();
					m.insertPause(pause);
				}
			}
		}
	}

	/**
	 * Returns clones of the entries matching SEND_ONLY or RECV_ONLY. Any other direction value,
	 * including SENDANDRECV, gives an empty list. Every entry must have a direction property.
	 */
	public Vector extractOneDirection(Vector allList, int direction)
	{
		Vector oneList = new Vector();

		for (int i = 0; i < allList.size(); i++)
		{
			Properties p = (Properties)allList.elementAt(i);

			if (direction == FileTransferWork.XFER_DIRECTION_SEND_ONLY &&
			    ((String)p.getProperty("direction")).equals("SEND"))
				oneList.addElement(p.clone());
			else if (direction == FileTransferWork.XFER_DIRECTION_RECV_ONLY &&
				 ((String)p.getProperty("direction")).equals("RECEIVE"))
				oneList.addElement(p.clone());
		}

		return oneList;
	}

	public void focusLost(FocusEvent fe)
	{

	}

    	//Pass the focus on to the open editor window, if any
	public void focusGained(FocusEvent fe)
	{
        	if(parentFrame_ != null)
        	{
            		parentFrame_.requestFocus();
        	}
	}

	// 0 = no BIDI, 1 = Hebrew BIDI, 2 = Arabic BIDI
	private int getBIDIType()
	{
		// Arabic is checked only when the code page is a BIDI page at all.
		int ret = 0;
		boolean isBIDI = CodePage.isBIDICodePage(fileTransfer.getCodePage());
		boolean isARABIC = CodePage.isARABICCodePage(fileTransfer.getCodePage());
		if (isBIDI)
		{
			if (isARABIC)
				ret = 2;
			else
				ret = 1;
		}

		return ret;
	}

	private FileTransferListEditor createEditor(boolean send)
	{
		// Passes this object twice, plus the current BIDI type, which actionPerformed later
		// compares to decide whether to rebuild. The separator set here is set again on each open
		// for OS/400.
		FileTransferListEditor editor = new FileTransferListEditor(parentFrame,
									   this,
									   getBIDIType(),
									   env,
									   send,
									   this);
		editor.setResizable(false);
		editor.setBackground(SystemColor.control);
		editor.setHelpVisible(!helpListeners.isEmpty());
		editor.pack();
		editor.set5250Separator(as400Separator,as400SeparatorChar);
		AWTUtil.center(editor, parentFrame);
		return editor;
	}

	// Build a macro from the list and return its text as the "code" property
	public Properties createTransferList(Vector list)
	{		
		// Replaces the shared macro field. The session is set before recording and again after
		// stopping, and a failure at either point is logged and returns null. writeToMacro inserts
		// the transfers while recording, and getMacro then yields text in the form extractList
		// parses.
		macro = new Macro();
		try
		{
			fileTransfer.setMacroSession(macro, bean);
		}
		catch (Exception e)
		{
				fileTransfer.logException("FT_15::createTransferList setSession(bean) ", e);
			return null;
		}

		macro.record();

		writeToMacro(macro, list);
		macro.stop();

		Properties serialProps = new Properties();

		try
		{
			fileTransfer.setMacroSession(macro, bean);
		}
		catch (MacroException e)
		{
				fileTransfer.logException("FT_16::createTransferList macro.setSession(bean) ", e);
			return null;
		}

		String s = macro.getMacro();
		if( fileTransfer.getTraceLevel() >= 3 )
			fileTransfer.traceMessage("FT_17::createTransferList after writeToMacro,  macro.getMacro()="+s );

		serialProps.put("code", s);

		return serialProps;
	}

	protected void transferAList(Vector list)
	{
		//prompt for the OS/400 logon until it has succeeded once
		if (getHostType().equals("OS/400") && !bLogonSuccessful) promptLogon();
		// If the logon was cancelled or failed, host stays null and nothing is transferred.
		// promptLogon blocks until its modal dialog closes, so this check sees the result.
		if (getHostType().equals("OS/400") && host == null) return;

		try
		{
			// Builds a fresh macro from the list exactly as createTransferList does, then plays
			// it. Any failure while building is logged, while errors inside playMacro are
			// swallowed there.
			macro = new Macro();
			fileTransfer.setMacroSession(macro, bean);
			// macro is global to this class
			macro.record(false);
			writeToMacro(macro, list);
			macro.stop();
			if( fileTransfer.getTraceLevel() >= 3 )
				fileTransfer.traceMessage("FT_19::transferAList macro.getMacro()="+macro.getMacro() );
			playMacro();
		}
		catch (Exception me)
		{
				fileTransfer.logException("FT_20::transferAList Macro error", me);
		}
	}
	public String getHostFileOrientation()
	{
		return fileTransfer.getHostFileOrientation();
	}
	public String getPCFileFileOrientation()
	{
		return fileTransfer.getPCFileOrientation();
	}
	/**
	 * Returns the owning FileTransfer bean passed to the constructor.
	 */
	public Object getFtBean()
	{
		return fileTransfer;
	}

}
