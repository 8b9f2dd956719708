/*
 * Lets the user edit an HTML report kept on a remote file server, reading through
 * RemoteInputStream and writing through RemoteOutputStream at the host and port given to the
 * constructor. actionPerformed dispatches every menu item and child-frame button by comparing the
 * event source. Open and Save As go through an NhmReportDialog, and its answer returns in
 * reportDialogCallback, which then loads or saves. Editing the standard header or trailer opens
 * one child frame, whose widgets and the two editing flags are shared state that Dismiss and
 * windowClosing clear. Callers must call loadFile after construction, because the constructor only
 * builds the empty editor.
 */
package ibm.nways.nhm.eui;

import ibm.nways.nhm.file_server.RemoteOutputStream;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.EOFException;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.ResourceBundle;

import jclass.bwt.JCTextArea;

public class ReportEditorFrame extends Frame
       implements WindowListener, ActionListener, ReportDialogCaller
{

    private Applet applet;

    /**
     * Menu items are kept as fields so actionPerformed can tell them apart by identity.
     */
    private MenuItem saveReport, saveAsReport, openReport;    
    private MenuItem miExit, miCut, miCopy, miPaste;
    private MenuItem stdHeader, stdTrailer, helpIndex;

    private CutPasteTextArea editArea;
    /**
     * An empty name means the report has no name yet, so Save falls through to Save As.
     */
    private String reportName;

    /**
     * Set only while a header or trailer edit frame is shown, and null otherwise.
     */
    private JCTextArea childTextArea;
    private Button childSaveButton, childCancelButton;
    private Frame childFrame = null;
    private int serverPort;
    private String serverHost;
    /**
     * At most one of these is true, and it tells the child frame's Save button which file to
     * write.
     */
    private boolean bEditingHeader = false;
    private boolean bEditingTrailer = false;

    private static char SEPARATOR = '/';
    /**
     * Relative paths that are sent to the file server, built with the local File.separator.
     */
    private static String HEADER_NAME = "reports" + 
            File.separator + "standard_header.html";
    private static String TRAILER_NAME = "reports" + 
            File.separator + "standard_trailer.html";

    private ResourceBundle nhmRes = ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");

    public ReportEditorFrame(String reportName, Applet applet, String host, int port)
    {
        super.setTitle(reportName);
        this.reportName = reportName;
        this.serverPort = port;
        this.serverHost = host;
        this.applet = applet;
        initialize();
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == saveAsReport)
        {
            saveAsReport();
        }
        else 
        if (e.getSource() == saveReport)
        {
            // With no name there is no path to write to, so the user is asked for one first.
            if (reportName.length() == 0)
            {
                saveAsReport();
            }
            else
            {
                saveReport();
            }
        }
        else
        if (e.getSource() == openReport)
        {
            // The same code 5 is given as the dialog mode and as parm1, so reportDialogCallback
            // can recognise the Open request when the dialog answers.
            new NhmReportDialog(this,
                                5,
                                applet,
                                serverHost,
                                serverPort).show(this,new Integer(5),null);
        }
        else
        if (e.getSource() == miExit)
        {
            dispose();
        }
        else
        if (e.getSource() == miCut)
        {
            Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
            editArea.cutToClipboard(cb);
        }
        else
        if (e.getSource() == miCopy)
        {
            Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
            editArea.copyToClipboard(cb);
        }
        else
        if (e.getSource() == miPaste)
        {
            Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
            editArea.pasteFromClipboard(cb);
        }
        else
        if (e.getSource() == stdHeader)
        {
            // Both items are turned off because the child fields can hold only one edit frame. A
            // second one would overwrite them.
            stdHeader.setEnabled(false);
            stdTrailer.setEnabled(false);
            editHeaderOrTrailer(HEADER_NAME);
            // The flag is set after the frame is built, and it is read only when the child's Save
            // is pressed.
            bEditingHeader = true;
        }
        else
        if (e.getSource() == stdTrailer)
        {
            stdHeader.setEnabled(false);
            stdTrailer.setEnabled(false);
            editHeaderOrTrailer(TRAILER_NAME);
            bEditingTrailer = true;
        }
        else
        if (e.getSource() == helpIndex)
        {
            NhmHelpRef ref = new NhmHelpRef(this);
            // A BrowserApplet shows help itself. Any other applet asks the browser to open the
            // help URL.
            if (applet instanceof ibm.nways.jdm.BrowserApplet)
                ((ibm.nways.jdm.BrowserApplet)applet).showHelp(ref);
            else
                applet.getAppletContext().showDocument(ref.getURL(applet));
        }
        else 
        if (e.getSource() == childSaveButton)
        {
            // Save writes the text back but leaves the child frame open for more edits.
            if (bEditingHeader) {
                saveTextAreaToFile(childTextArea, HEADER_NAME);
            }
            else
            if (bEditingTrailer) {
                saveTextAreaToFile(childTextArea, TRAILER_NAME);
            }
        }
        else
        if (e.getSource() == childCancelButton)
        {
            // Dismiss does the same cleanup as closing the child window. It releases the frame,
            // drops the references, turns the menu items back on and clears both flags.
            childFrame.dispose();
            childTextArea = null;
            childSaveButton = null;
            childCancelButton = null;
            childFrame = null;

            stdHeader.setEnabled(true);
            stdTrailer.setEnabled(true);

            bEditingHeader = bEditingTrailer = false;
        }
    }

    protected void constructMenu()
    {
        // Builds the Report, Edit and Help menus. Help is also registered as the help menu, so the
        // platform may place it apart from the others.
        MyMenuBar mb = new MyMenuBar();

        // report menu 
        Menu rpt = new Menu(nhmRes.getString("s_Rpt"));
        mb.add(rpt);
        openReport= new MenuItem(nhmRes.getString("s_Open"));
        saveReport = new MenuItem(nhmRes.getString("s_Save"));
        saveAsReport = new MenuItem(nhmRes.getString("s_SaveAs"));
        miExit = new MenuItem(nhmRes.getString("s_Exit"));
        rpt.add(openReport);
        rpt.add(saveReport);
        rpt.add(saveAsReport);
        rpt.addSeparator();
        rpt.add(miExit);

        // edit menu 
        Menu edt = new Menu(nhmRes.getString("s_Edit"));
        mb.add(edt);
        miCut = new MenuItem(nhmRes.getString("s_Cut"));
        miCopy = new MenuItem(nhmRes.getString("s_Copy"));
        miPaste = new MenuItem(nhmRes.getString("s_Paste"));
        edt.add(miCut);
        edt.add(miCopy);
        edt.add(miPaste);
        edt.addSeparator();
        stdHeader = new MenuItem(nhmRes.getString("s_EditHdr"));
        stdTrailer = new MenuItem(nhmRes.getString("s_EditTrlr"));
        edt.add(stdHeader);
        edt.add(stdTrailer);

        // help menu
        Menu help = new Menu(nhmRes.getString("s_Help"));
        mb.add(help);
        helpIndex = new MenuItem(nhmRes.getString("s_HelpIndex"));
        help.add(helpIndex);
        mb.setHelpMenu(help);

        this.setMenuBar(mb);
        mb.listenOnAll(this);
    }

    /**
     * this method posts up a frame that allows editing of the standard header
     * or standard trailer.  The filename param will be HEADER_NAME or
     * TRAILER_NAME.
     */
    protected void editHeaderOrTrailer(String filename)
    {
        // The child frame's title is the server path of the file being edited.
        childFrame = new Frame(filename);
        childFrame.setLayout(new BorderLayout());

        childTextArea = new JCTextArea();
        childFrame.add("Center",childTextArea);
        Container childButtonPanel = new Panel();
        childSaveButton = new Button(nhmRes.getString("s_Save"));
        childCancelButton = new Button(nhmRes.getString("s_Dismiss"));
        childButtonPanel.add(childSaveButton);
        childButtonPanel.add(childCancelButton);
        childFrame.add("South",childButtonPanel);
        childSaveButton.addActionListener(this);
        childCancelButton.addActionListener(this);

        // Loaded before the frame is shown; a read error is logged inside and leaves the area
        // empty, with Save turned off so the file is not written over.
        if (fillTextAreaFromFile(childTextArea,filename,false) < 0)
            childSaveButton.setEnabled(false);

        // Registering this frame lets windowClosing clean up when the child is closed from its
        // title bar.
        childFrame.addWindowListener(this);

        Rectangle r = this.getBounds();
        r.x += 50;
        r.y += 50;
        // fixed size for the edit frame, offset from this frame
        r.height = 400;
        r.width = 450;            
        childFrame.setBounds(r);
        childFrame.show();
    }

    /**
     * Get a file from the server and put it into a text area.
     */
    protected int fillTextAreaFromFile(JCTextArea ta, String fname, boolean append)
    {
        // Each byte read becomes one char (0-255) with no charset decoding. A missing file gives 0
        // and an empty text; any other read error leaves the text area as it was and gives -1.
        StringBuffer sb = new StringBuffer(500);

        FilterInputStream is = null;
        int c;
        try
        {
            is = new java.io.DataInputStream(new ibm.nways.nhm.file_server.RemoteInputStream(fname,serverHost,serverPort));
            // Bytes are read one at a time until read returns -1. For a 1200-byte file, the buffer
            // grows past its first 500 chars and the method returns 1200.
            try
            {
                while ((c = is.read()) != -1)
                    sb.append((char)c);
            }
            catch (EOFException eof)
            {
                System.out.println("EOF");
            }
            is.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            ibm.nways.ras.Traces.logError(this, "Error on getInStream: ");
            ibm.nways.ras.Traces.logException(ex);
            try
            {
                // is is still null here when opening the remote stream itself failed.
                if (is != null)
                    is.close();
            }
            catch (IOException ignore) { }
            // Only a missing file reads as empty. After any other failure nothing read is shown
            // and -1 is returned, so part of a file is never taken for the whole of it.
            if (!(ex instanceof RemoteException && ((RemoteException)ex).detail instanceof RemoteException
                  && ((RemoteException)ex).detail.getMessage().startsWith("File does not exist")))
                return -1;
        }
      
        // Append mode lets loadFile put the trailer after the header in the same area.
        if (append)
            ta.append(sb.toString());
        else
            ta.setText(sb.toString());

        return sb.length();
    }

    protected void initialize()
    {
        // Builds the menu bar and the main text area. loadFile and the clipboard actions depend on
        // editArea existing.
        setLayout(new BorderLayout());
        constructMenu();
        editArea = new CutPasteTextArea(15,55);
        editArea.setPreferredSize(450,560);
        editArea.setBackground(Color.white);
        editArea.setForeground(Color.black);
        add("Center",editArea);
        addWindowListener(this);
        pack();
    }

    /**
     * opens the file specified by reportName, and loads
     * it into the text area.
     */
    public void loadFile()
    {
        // With no name, the text area is left as it is.
        if (reportName == null || reportName.length() == 0)
            return;

        Cursor origCursor = this.getCursor();
        Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        Cursor taOriginalCursor = editArea.getCursor();
        // Both the frame and the text area get the wait cursor, and each one's own cursor is saved
        // so it can be put back afterwards.
        this.setCursor(waitCursor);
        editArea.setCursor(waitCursor);

        int length = fillTextAreaFromFile(editArea,"reports" + 
                File.separator + reportName + ".html",false);
        // A report that could not be read is not shown, and with no name Save asks for one
        // instead of writing over it.
        if (length < 0)
        {
            editArea.setText("");
            reportName = "";
        }
        // An empty or missing report is seeded with the standard header followed by the standard
        // trailer. A failed read gives -1 and is not seeded.
        if (length == 0)
        {
            fillTextAreaFromFile(editArea,HEADER_NAME,false);
            fillTextAreaFromFile(editArea,TRAILER_NAME,true);
        }

        this.setCursor(origCursor);
        editArea.setCursor(taOriginalCursor);
    }

    /** 
     * Implementation of the ReportDialogCaller interface.
     */
    public void reportDialogCallback(NhmReportDialog rd,Object parm1, Object parm2)
    {
        // parm1 is the Integer given to show, 4 from saveAsReport or 5 from the Open item. The
        // action runs only when the dialog's result equals that same code.
        Integer itype = (Integer)parm1;
        if (itype.intValue() == 4)
        {
            if (rd.getResult() == 4)
            {
                reportName = rd.getReportName();
                saveReport();
                // The title is updated after the save or load so it shows the name now in use.
                setTitle(reportName);
            }
        }
        else
        if (itype.intValue() == 5)
        {
            if (rd.getResult() == 5)
            {
                reportName = rd.getReportName();
                loadFile();
                setTitle(reportName);
            }
        }
    }


    protected void saveAsReport()
    {
         NhmReportDialog rd = new NhmReportDialog(this,
                                4,
                                applet,
                                serverHost,
                                serverPort);
         // The dialog starts with the current name, which may be empty.
         rd.setReportName(reportName);
         rd.show(this,new Integer(4),null);
    }

    protected void saveReport()
    {
        // The path is built the same way as in loadFile, so a saved report reopens from the same
        // file.
        saveTextAreaToFile(editArea,"reports" + 
                File.separator + reportName + ".html");
    }

    /**
     * this method takes the contents of the text area supplied and puts it
     * into the remote file denoted by fname
     */
    protected void saveTextAreaToFile(JCTextArea ta,String fname)
    {
        RemoteOutputStream ros;
        PrintWriter os = null;
        try
        {
            ros = new RemoteOutputStream(fname,serverHost,serverPort);
            // ISO-8859-1 writes each char 0-255 as one byte, matching the byte-per-char read in
            // fillTextAreaFromFile, so such text survives a save and a reload.
            os = new PrintWriter(new OutputStreamWriter(ros, "ISO-8859-1"));
            os.print(ta.getText());
            os.close();
            // PrintWriter hides IOExceptions, so close is called first to flush, and then
            // checkError reports any failure. Failures are only logged, and the caller is not
            // told.
            if (os.checkError())
                ibm.nways.ras.Traces.logError(this, "Write error in saveTextAreaToFile");
        }
        catch (Exception ex)
        {
            ibm.nways.ras.Traces.logError(this, "Exception received in saveTextAreaToFile");
            ibm.nways.ras.Traces.logException(ex);
            if (os != null)
                os.close();
        }
    }


    /**
     * Only windowClosing does any work. The other WindowListener methods are empty.
     */
    public void windowActivated(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
        // This frame listens to both its own window and the child frame, so the source decides
        // which one closes.
        if (e.getWindow() == this)
        {
            dispose();
        }
       
        if (e.getWindow() == childFrame)
        {
            // Same cleanup as the Dismiss button, so either way of closing the child re-enables
            // header and trailer editing.
            childFrame.dispose();
            childTextArea = null;
            childSaveButton = null;
            childCancelButton = null;
            childFrame = null;

            stdHeader.setEnabled(true);
            stdTrailer.setEnabled(true);

            bEditingHeader = bEditingTrailer = false;
        }
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }
}
