/*
 * A panel that wraps a DataPanelTransfer, whose local-file, host-file and mode fields it drives,
 * and adds browse and options buttons for a transfer in one direction fixed at construction. When
 * the source name is filled and the target is blank, generateDefaultFileNames derives the target
 * from the source using OS/400, MVS/TSO, VM/CMS or CICS naming rules, and sets the mode to "text"
 * or "binary". Option strings are kept in savedOptions under the mode value followed by the
 * direction; setProperties, the options dialog and getProperties share them. Every field change
 * runs filesSelected, which tells the single registered listener whether both names are non-blank.
 * setObject must come before anything that reads fileTransfer, and setParentFrame before the
 * browse or options dialogs are opened.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Properties;

public class DataPanelFileTransfer extends DataPanel
   implements KeyListener, ActionListener, ComponentListener, WindowListener, FocusListener
{
   // AS400 NLS
   private String as400Separator = "/"; 
   /**
    * Separator inside OS/400 host names; set5250Separator replaces both forms together, and the
    * OS/400 parsers reject names holding it more than once.
    */
   private char as400SeparatorChar = '/';
   // end AS400 NLS
   
   public static final String OPTIONS = "options";
   /**
    * RECEIVE and SEND are the only values given to direction; they are appended to a mode value to
    * build savedOptions keys and are written back under DIRECTION.
    */
   public static final String RECEIVE = "RECEIVE";
   public static final String SEND = "SEND";
   public static final String DIRECTION = "direction";

   /**
    * Inner panel that owns the file name text fields and mode choice; the constructor fetches them
    * by the keys "PCfileName", "hostFileName" and "mode".
    */
   private DataPanelTransfer    dataPanelTransfer;
   private Button        localFileBrowseButton;
   /**
    * Host browse button; this class registers no action listener on it, so callers reach it
    * through getHostBrowseButton, and its visibility is switched through comboPanel's card layout.
    */
   public   Button        hostFileBrowseDialog;
   private Button        optionsButton;
   private Button        optionsDialogOkButton;
   private Button        optionsDialogCancelButton;
   private TextField     optionsDialogTextField;
   private TextField     localFile;
   private TextField     hostFile;
   private Frame         parentFrame;
   private String        direction;
   /**
    * Path prefix reused when a default target name is generated; set by setSavedTargetPath, and
    * for OS/400 sends filled with "QGPL" plus the separator when empty.
    */
   private String        savedTargetPath;
   private DataChoice    dpftMode;
   private FileDialog    localFileDialog;
   private Dialog        optionsDialog;
   /**
    * Last directory returned by the local FileDialog; preloaded into the next dialog when the
    * local field is empty.
    */
   private String        directory;
   private ActionListener actionListener;
   private boolean       sendToHost;
   /**
    * These six flags hold the enabled states snapshotted by disableGUI(true) and restored by
    * disableGUI(false).
    */
   private boolean       localFileBrowseButtonState;
   private boolean       hostFileBrowseDialogState;
   private boolean       dpftModeState;
   private boolean       optionsButtonState;
   private boolean       localFileState;
   private boolean       hostFileState;
   private FileTransfer  fileTransfer;
   /**
    * Maps mode value plus direction to an option string; for example mode "binary" sending gives
    * the key "binarySEND".
    */
   private Hashtable     savedOptions;
   private Object        host;
   /**
    * Non-null only while a host browse dialog is open; created by reflection and cleared by
    * hostFileBrowseDialogClosed.
    */
   private Xfer5250Intf  xfer5250FileDialog;
   private Environment   env_;
   /**
    * comboPanel flips between a blank Canvas and the host browse button so that slot keeps its
    * grid cell whether or not the button is shown.
    */
   private CardLayout    cardLayout;
   private Panel         comboPanel;

   // Cached Class objects for reflection.
   static Class environmentClass;
   /**
    * Lazily filled on the first host browse and shared by all instances; they describe the
    * reflective dialog constructor's parameter types.
    */
   static Class frameClass;
   static Class objectClass;
   static Class stringClass;
   static Class booleanClass;

   /**
    * Builds the buttons, orders them by direction, pads the grid for displayMode 1 or 2, and wires
    * listeners onto the fields of the inner DataPanelTransfer.
    */
   public DataPanelFileTransfer(Environment env, int displayMode, boolean sendToHost)
   {
      super(env);

      env_ = env;

      this.sendToHost = sendToHost;
      savedOptions = new Hashtable();

      if (sendToHost)
         direction = SEND;
      else
         direction = RECEIVE;

      localFileBrowseButton = new Button(env.getMessage("filex", "KEY_BROWSE_DIALOG"));
      localFileBrowseButton.addActionListener(this);
      localFileBrowseButton.addKeyListener(this);
      // Starts disabled because the FileDialog needs an owner frame; setParentFrame enables it
      // when the frame is non-null.
      localFileBrowseButton.setEnabled(false);

      hostFileBrowseDialog = new Button(env.getMessage("filex", "KEY_BROWSE_DIALOG"));
      hostFileBrowseDialog.setEnabled(false);

      optionsButton = new Button(env.getMessage("filex", "KEY_OPTIONS_DIALOG"));
      optionsButton.addActionListener(this);
      optionsButton.addKeyListener(this);
      optionsButton.setEnabled(true);

      cardLayout = new CardLayout();
      comboPanel = new Panel(cardLayout);

      comboPanel.add("Canvas", new Canvas());
      comboPanel.add("BrowseButton", hostFileBrowseDialog);

      // Three rows: the browse slot for the source side comes first, so sending puts the local
      // browse on top and receiving puts the host slot on top, then options.
      Panel buttonPanel = new Panel(new GridLayout(3, 1));
      if (sendToHost)
      {
         buttonPanel.add(localFileBrowseButton);
         buttonPanel.add(comboPanel);
      }
      else
      {
         buttonPanel.add(comboPanel);
         buttonPanel.add(localFileBrowseButton);
      }

      // The blank card is shown first, so the host browse button stays hidden until
      // SetHostBrowseButtonVisible(true).
      cardLayout.show(comboPanel, "Canvas");
      buttonPanel.add(optionsButton);

      hostFileBrowseDialog.setVisible(false);

      // displayMode 2 grows the grid to 8 rows, 3 buttons plus 5 blank canvases; displayMode 1
      // below uses 6 rows, 3 plus 3, so the buttons occupy only the top cells.
      if (displayMode == 2)
      {
         buttonPanel.setLayout(new GridLayout(8,1));
         buttonPanel.add(new Canvas());
         buttonPanel.add(new Canvas());
         buttonPanel.add(new Canvas());
         buttonPanel.add(new Canvas());
         buttonPanel.add(new Canvas());
      }

      if (displayMode == 1)
      {
         buttonPanel.setLayout(new GridLayout(6,1));
         buttonPanel.add(new Canvas());
         buttonPanel.add(new Canvas());
         buttonPanel.add(new Canvas());
      }

      dataPanelTransfer = new DataPanelTransfer(env, displayMode, sendToHost);

      // The casts assume DataPanelTransfer supplies a TextField for both names and a DataChoice
      // for the mode.
      localFile = (TextField)dataPanelTransfer.getDataObject("PCfileName").getDataField();
      localFile.addKeyListener(this);
      hostFile = (TextField)dataPanelTransfer.getDataObject("hostFileName").getDataField();
      hostFile.addKeyListener(this);
      // The focus listener added next goes on the target field (host when sending, local when
      // receiving), so entering the target runs generateDefaultFileNames to fill it from the
      // source.
      dpftMode = (DataChoice)dataPanelTransfer.getDataObject("mode");

      /***********************************************************
        If sending to host, add focus listener to the host file
        text field.

        If receiving from host, add focus listener to the local
        file text field.
      ***********************************************************/
      if (sendToHost)
         hostFile.addFocusListener(this);
      else
         localFile.addFocusListener(this);

      setLayout(new BorderLayout());
      add("Center", dataPanelTransfer);
      add("East", buttonPanel);
   } // DataPanelFileTransfer Constructor

   /**
    * A null frame disables all three buttons, since both the file dialog and the options dialog
    * are created with this frame as owner.
    */
   public void setParentFrame(Frame parentFrame)
   {
      this.parentFrame = parentFrame;
      localFileBrowseButton.setEnabled(parentFrame != null);
      optionsButton.setEnabled(parentFrame != null);
      hostFileBrowseDialog.setEnabled(parentFrame != null);
   } // setParentFrame

   public void setObject(Object object)
   {
      // The object must be a FileTransfer or the cast throws; fileTransfer supplies host type,
      // default mode and default options to the rest of the class.
      fileTransfer = (FileTransfer)object;
      dataPanelTransfer.setObject(object);
   } // setObject

   public void set5250Host(Object host)
   {
      // Kept only to pass, as a plain Object, into the reflectively built host browse dialog.
      this.host = host;
   } // set5250Host

   public void set5250Separator(String separator, char sepChar)
   {
      as400Separator = separator;
      as400SeparatorChar = sepChar;
   } // set5250Separator


   /**
    * Focuses the source field: the local name when sending, the host name when receiving.
    */
   public void getFocus()
   {
      if (sendToHost)
      {
         localFile.validate();
         localFile.requestFocus();
      }
      else
      {
         hostFile.validate();
         hostFile.requestFocus();
      }
   } // getFocus

   /**
    * Replaces savedOptions, so only the options for the incoming mode survive. With no "mode"
    * property, the FileTransfer default for its host type is used, so setObject must already have
    * run. Example: mode "text", direction RECEIVE, options "ASCII" stores "ASCII" under
    * "textRECEIVE". Direction and mode are written back into the caller's Properties before they
    * are passed to the inner panel and the superclass.
    */
   public void setProperties(Properties props)
   {
      savedOptions = new Hashtable();

      String m = props.getProperty("mode");

      if (m == null)
         m = fileTransfer.getDefaultMode(fileTransfer.getHostType());

      String o = props.getProperty(OPTIONS);

      if (o != null)
      {
         StringBuffer keybf = new StringBuffer(String.valueOf(m));
         keybf.append(direction);

         savedOptions.put(keybf.toString(), o);
      }

      props.put(DIRECTION, direction);
      props.put("mode", m);

      dataPanelTransfer.setProperties(props);
      super.setProperties(props);
   } // setProperties

   /**
    * Options come from savedOptions under the inner panel's mode plus direction; String.valueOf
    * turns a missing mode into "null" rather than failing. Without a saved entry the FileTransfer
    * default for the current mode and direction is used.
    */
   public Properties getProperties()
   {
      Properties p = dataPanelTransfer.getProperties();

      StringBuffer keybf = new StringBuffer(String.valueOf(p.get("mode")));
      keybf.append(direction);

      if (savedOptions.get(keybf.toString()) != null)
         p.put(OPTIONS, savedOptions.get(keybf.toString()));
      else
         p.put(OPTIONS, fileTransfer.getOptions(fileTransfer.getHostType(), dpftMode.getValue(), direction));

      return (p);
   } // getProperties

   public Data getDataObject(String key)
   {
      return (dataPanelTransfer.getDataObject(key));
   } // getDataObject

   public Button getHostBrowseButton()
   {
      return hostFileBrowseDialog;
   }  // getHostBrowseButton

   /**
    * Switches the card and the button's own visibility together so the two stay in step.
    */
   public void SetHostBrowseButtonVisible(boolean trueFalse)
   {
      if (trueFalse)
      {
         cardLayout.show(comboPanel, "BrowseButton");
      }
      else
      {
         cardLayout.show(comboPanel, "Canvas");
      }

      hostFileBrowseDialog.setVisible(trueFalse);
   }  // SetHostBrowseButtonVisible

   /**
    * Holds one listener only; a second call replaces the first.
    */
   public void addActionListener(ActionListener al)
   {
      actionListener = al;
   } // addActionListener

   public void removeActionListener(ActionListener al)
   {
      if (actionListener == al)
         actionListener = null;
   } // removeActionListener

   /**
    * The command string is "true" or "false"; a listener must have been registered before any
    * field change reaches here.
    */
   public void fireActionEvent(boolean b)
   {
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(b)));
   } // fireActionEvent

   /**
    * Synchronized because windowClosing, windowClosed and componentHidden can each arrive for the
    * same dialog; the first call disposes it and nulls the field, so the rest do nothing. A
    * cancelled dialog returns a null directory or file and leaves the local field unchanged.
    */
   private synchronized void fileDialogClosed()
   {
      if (localFileDialog != null)
      {
         String file = null;
         directory = localFileDialog.getDirectory();
         if (directory != null)
         {
            file = localFileDialog.getFile();
            if (file != null)
            {
               localFile.setText(directory+file); // Set 1st textfield (THIS is just setText, not append)
               generateDefaultFileNames();
               filesSelected();
            }
         }
   
         localFileDialog.dispose();
         localFileDialog= null;
         localFileBrowseButton.setEnabled(true);
      }
   } // fileDialogClosed

   /**
    * At most one host dialog exists at a time. The dialog class is loaded by name and built with
    * the (Environment, Frame, Object, String, Boolean) constructor, starting at the current host
    * text. Any Exception is printed and the field stays null, so the next call tries again.
    */
   public void showHostBrowseDialog()
   {
      if (xfer5250FileDialog == null)
      {
         // Instantiate OS/400 File Browse Dialog.
         try
         {
            String fPath = hostFile.getText();
            Boolean bSendToHost = new Boolean(sendToHost);

            Object[] args = { env, parentFrame, host, fPath, bSendToHost };
   
            // Each conditional assigns its cached Class on first use, so later calls skip the
            // lookups.
            Class[] classes = {
   	            environmentClass == null ?
   	               environmentClass = classForName("com.ibm.eNetwork.HOD.common.Environment") : environmentClass,
   	            frameClass == null ?
   		            frameClass = classForName("java.awt.Frame") : frameClass,
   			         objectClass == null ?
                  objectClass = classForName("java.lang.Object") : objectClass,
               stringClass == null ?
                  stringClass = classForName("java.lang.String") : stringClass,
               booleanClass == null ?
                  booleanClass = classForName("java.lang.Boolean") : booleanClass };
            // Create an Xfer5250FileDialog object.
            xfer5250FileDialog = (Xfer5250Intf)(Class.forName("com.ibm.eNetwork.beans.HOD.ft.ft5250.Xfer5250FileDialog"))
               .getConstructor(classes).newInstance(args);

            // These listeners route the dialog's close and hide events to
            // hostFileBrowseDialogClosed.
            xfer5250FileDialog.addWindowListener(this);
            xfer5250FileDialog.addComponentListener(this);

            xfer5250FileDialog.pack();
   
            AWTUtil.center(xfer5250FileDialog.getDialog());
            xfer5250FileDialog.show();
         }
         catch(Exception e)
         {
            System.out.println("DataPanelFileTransfer::showHostBrowseDialog=> "+e);
         }
      }
   } // showHostBrowseDialog

   /**
    * Same close pattern as fileDialogClosed: a null selection leaves the host field unchanged, and
    * nulling the field makes repeat close events harmless.
    */
   private synchronized void hostFileBrowseDialogClosed()
   {
      if (xfer5250FileDialog != null)
      {
         String selectedFile = xfer5250FileDialog.getSelectedFile();

         if (selectedFile != null)
         {
            hostFile.setText(selectedFile);			// Set 1st textfield (THIS is just setText, not append)
            generateDefaultFileNames();
            filesSelected();
         }

         xfer5250FileDialog.dispose();
         xfer5250FileDialog= null;
      }
   } // hostFileBrowseDialogClosed

   /**
    * Records the directory part of the target field so later generated names reuse it. When
    * sending, it is the host path under the host type's rules; when receiving, it is the local
    * directory, e.g. "/data/out/a.txt" with "/" as separator gives "/data/out/". A false flag or
    * no path clears it.
    */
   public void setSavedTargetPath(boolean b)
   {
      String p, pFoundAt, lnF;

      /***********************************************************
        If the flag b passed in is true, then set the
        savedTargetPath variable and set it to some string
        representing the path found, whether it be a Host path
        or a local PC path.
      ***********************************************************/
      if (b)
      {
         /******************************************************************
           If we are sending to the host then obtain the file path from
           the host file textfield by passing it to the
           getPathFromHostPathAndFName() routine. Make sure to set the 
           variable pFoundAt to say the path was found in the host textfield.
         ******************************************************************/
         if (sendToHost)
         {
            p = getPathFromHostPathAndFName(hostFile.getText(), fileTransfer.getHostType());
            pFoundAt = "HOST";
         }
   
         /*******************************************************************
           If we are receiving from the host then obtain the file path 
           from the local PC file textfield. Set pFoundAt to say the path
           was found in the local PC textfield.
         *******************************************************************/
         else
         {
            lnF = localFile.getText();
      
            /******************************************************************
              parsePCPathFName() returns the file path in the first cell
              and the file name in the second cell.
            ******************************************************************/
            String strArray[];
            // parsePCPathFName fills only the first two cells.
            strArray = new String[3];
      
            parsePCPathFName(lnF, strArray);
            p = strArray[0];
            pFoundAt = "LOCALPC";
         }
   
         /******************************************************************
           If a path object was never found, then just set 
           savedTargetPath to null and return back for processing.
         ******************************************************************/
         if (p == null)
         {
            savedTargetPath = null;
         }
         else
         {
            /******************************************************************
              Set the savedTargetPath variable to the string p which 
              contains the target path information.
            ******************************************************************/
            savedTargetPath = new String(p);
    
            if (pFoundAt.equals("LOCALPC"))
            {
               // A local PC path is stored without surrounding whitespace.
               savedTargetPath = savedTargetPath.trim();
            }
         }
      }
      /***********************************************************
        If the flag b passed in is not true, then set
        savedTargetPath to null.
      ***********************************************************/
      else
      {
         savedTargetPath = null;
      }
   } // setSavedTargetPath

   /**
    * Calls must pair true then false; a second true before false snapshots the already disabled
    * states, and a false with no earlier true restores every control to disabled, the flags'
    * default.
    */
   public void disableGUI(boolean b)
   {
      if (b)
      {
         localFileBrowseButtonState = localFileBrowseButton.isEnabled();
         localFileBrowseButton.setEnabled(false);
         hostFileBrowseDialogState= hostFileBrowseDialog.isEnabled();
         hostFileBrowseDialog.setEnabled(false);
         optionsButtonState = optionsButton.isEnabled();
         optionsButton.setEnabled(false);
         localFileState = localFile.isEnabled();
         localFile.setEnabled(false);
         hostFileState = hostFile.isEnabled();
         hostFile.setEnabled(false);
         dpftModeState = dpftMode.isEnabled();
         dpftMode.setEnabled(false);
      }
      else
      {
         localFileBrowseButton.setEnabled(localFileBrowseButtonState);
         hostFileBrowseDialog.setEnabled(hostFileBrowseDialogState);
         optionsButton.setEnabled(optionsButtonState);
         localFile.setEnabled(localFileState);
         hostFile.setEnabled(hostFileState);
         dpftMode.setEnabled(dpftModeState);
      }
   } // disableGUI

   /**
    * Dispatches on the event source among the local browse, options, options OK and options Cancel
    * buttons; keyPressed feeds Enter presses in through the same path.
    */
   public void actionPerformed(ActionEvent e)
   {
      if (e.getSource() == localFileBrowseButton)
      {
         // When receiving, the local name is filled from the host name first so the save dialog
         // opens with it.
         if (!sendToHost)
            generateDefaultFileNames();

         // Kept disabled while the dialog is open; fileDialogClosed re-enables it.
         localFileBrowseButton.setEnabled(false);

         if (localFileDialog == null)
         {
            // LOAD picks an existing file to send, SAVE picks where a received file goes.
            if (sendToHost)
               localFileDialog = new FileDialog(parentFrame, env.getMessage("filex", "KEY_FILE_TO_SEND"), FileDialog.LOAD);
            else
               localFileDialog = new FileDialog(parentFrame, env.getMessage("filex", "KEY_FILE_TO_SAVE"), FileDialog.SAVE);

            // Text ending in the file separator or ":", such as "/tmp/" or "C:", presets only the
            // directory; other text presets the file; empty text falls back to the last directory
            // chosen.
            String pathname = localFile.getText().trim();
            if (pathname != null)
            {
               boolean directoryOnly = false;
               if (pathname.length() > 0)
               {
                  String lastChars = pathname.substring(pathname.length()-1);
                  if (lastChars.equals(System.getProperty("file.separator")) || lastChars.equals(":"))
                     directoryOnly = true;
                  else
                     localFileDialog.setFile(pathname);
               }
               if (directoryOnly)
                  localFileDialog.setDirectory(pathname);
               else
                  if (pathname.length() == 0 && directory != null)
                     localFileDialog.setDirectory(directory);
            }
            localFileDialog.addWindowListener(this);
            localFileDialog.addComponentListener(this);

            localFileDialog.pack();
            localFileDialog.show();          // This is modal.
         }
      }
      if (e.getSource() == optionsButton)
      {
         // A new modal dialog is built on each press; its text starts from the saved options for
         // the current mode and direction, otherwise from the FileTransfer defaults.
         optionsDialog = new Dialog(parentFrame, true);
         optionsDialog.setBackground(SystemColor.control);
         optionsDialog.addWindowListener(this);
         optionsDialog.setTitle(env.getMessage("filex", "KEY_TRANSFER_OPTIONS"));

         // Blank 300 by 10 strip above the text field.
         Canvas shim = new Canvas();
         shim.setSize(300, 10);
         shim.setBackground(SystemColor.control);
         optionsDialog.add("North", shim);

         optionsDialogTextField = new TextField();
         String opt = (String)savedOptions.get(dpftMode.getValue()+direction);

         if (opt == null)
            opt = fileTransfer.getOptions(fileTransfer.getHostType(), dpftMode.getValue(), direction);

         optionsDialogTextField.setText(opt);
         optionsDialog.add("Center", optionsDialogTextField);

         Panel optionsDialogPanel = new Panel();
         optionsDialogOkButton = new Button(env.getMessage("hod", "KEY_OK"));
         optionsDialogCancelButton = new Button(env.getMessage("hod", "KEY_CANCEL"));

         optionsDialogOkButton.addActionListener(this);
         optionsDialogCancelButton.addActionListener(this);
         optionsDialogOkButton.addKeyListener(this);
         optionsDialogCancelButton.addKeyListener(this);

         optionsDialogPanel.add(optionsDialogOkButton);
         optionsDialogPanel.add(optionsDialogCancelButton);
         optionsDialog.add("South", optionsDialogPanel);
         optionsDialog.pack();

         AWTUtil.center(optionsDialog);
         optionsDialog.show();          // This is modal.
         return;
      }
      if (e.getSource() == optionsDialogOkButton)
      {
         StringBuffer keybf = new StringBuffer(String.valueOf(dpftMode.getValue()));
         keybf.append(direction);

         // OK stores the text, even if empty, under mode plus direction so getProperties and the
         // next options dialog return it; Cancel below discards it.
         savedOptions.put(keybf.toString(), optionsDialogTextField.getText());
         optionsDialog.dispose();
         // After the dialog closes, a focus-gained event is delivered to this panel through
         // processFocusEvent.
         processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
         return;
      }
      if (e.getSource() == optionsDialogCancelButton)
      { // We don't care about the dataEntered.
         optionsDialog.dispose();
         processFocusEvent(new FocusEvent(this, FocusEvent.FOCUS_GAINED));
         return;
      }
   } // actionPerformed

   public void windowOpened(WindowEvent e) {}
   /**
    * The closing window is identified by reference; the options dialog is only disposed, so
    * closing it saves nothing.
    */
   public void windowClosing(WindowEvent e)
   { // called from FileDialog + Xfer5250FileDialog
      if ((Window)e.getSource() == localFileDialog)
         fileDialogClosed();
      else
         if ((Window)e.getSource() == xfer5250FileDialog)
            hostFileBrowseDialogClosed();
         else
            if ((Window)e.getSource() == optionsDialog)
               optionsDialog.dispose();
   }
   /**
    * Closed and hidden events also route here; repeats are harmless because the close handlers
    * null the dialog reference first.
    */
   public void windowClosed(WindowEvent e)
   { // called from closing a dialog
      if ((Window)e.getSource() == localFileDialog)
         fileDialogClosed();
      if ((Window)e.getSource() == xfer5250FileDialog)
         hostFileBrowseDialogClosed();
   }
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}

   public void componentResized(ComponentEvent e) {}
   public void componentMoved(ComponentEvent e) {}
   public void componentShown(ComponentEvent e) {}
   /**
    * Same routing as windowClosed, for dialogs that are hidden rather than closed.
    */
   public void componentHidden(ComponentEvent e)
   { // called from closing a dialog
      if ((Window)e.getSource() == localFileDialog)
         fileDialogClosed();
      if ((Window)e.getSource() == xfer5250FileDialog)
         hostFileBrowseDialogClosed();
   }

   /**
    * Example: local "a.txt" with host "  " fires false; both non-blank fires true.
    */
   public void filesSelected()
   {
      String temp = localFile.getText();
      String temp2 = hostFile.getText();

      if ((temp == null) || (temp2 == null) || ((temp.trim()).equals(""))
      || ((temp2.trim()).equals("")))
      {
         fireActionEvent(false);
         return;
      }
      fireActionEvent(true);
   }

   public void keyTyped(KeyEvent e) {}

   /**
    * The synthesized event carries the button as source, so actionPerformed treats Enter exactly
    * like a click.
    */
   public void keyPressed(KeyEvent e)
   { // If the focus is on one of the dialog buttons and ENTER is
     // pressed, activate the button
     if (e.getKeyCode() == KeyEvent.VK_ENTER)
     {
        if (e.getSource()==localFileBrowseButton)
           actionPerformed(new ActionEvent(localFileBrowseButton, ActionEvent.ACTION_PERFORMED, ""));
        else if (e.getSource()==optionsButton)
           actionPerformed(new ActionEvent(optionsButton, ActionEvent.ACTION_PERFORMED, ""));
        else if (e.getSource()==optionsDialogOkButton)
           actionPerformed(new ActionEvent(optionsDialogOkButton, ActionEvent.ACTION_PERFORMED, ""));
        else if (e.getSource()==optionsDialogCancelButton)
        actionPerformed(new ActionEvent(optionsDialogCancelButton, ActionEvent.ACTION_PERFORMED, ""));
     }
   }
   /**
    * Runs after every key in the buttons and both name fields, so the listener hears at once when
    * both names become non-blank.
    */
   public void keyReleased(KeyEvent e)
   {  // When a char is pressed, check whether we need to enable the buttons
      filesSelected();
   }

   /**
    * Registered on the target field only, so entering it fills an empty target from the source.
    */
   public void focusGained(FocusEvent e)
   {
      generateDefaultFileNames();
   }

   /**
    * Fills in the empty target file name from the source file name,
    * based on the host type of the file transfer.
    */
   public void generateDefaultFileNames()
   {
      // Acts only when the source is non-blank and the target blank, so a typed target is never
      // overwritten. Sending uses generateHostFName, whose cell 0 is the host name and cell 1 the
      // mode; receiving uses a per-host generator whose cell 1 is the local name and cell 2 the
      // mode.
      String hostName = hostFile.getText();
      String lnF = localFile.getText();

      if (sendToHost)
      {
         /*****************************************************************************************************
           If the host file name is empty then set the default file name
         *****************************************************************************************************/
         if (lnF != null && lnF.trim().length() != 0)
         {
            if (hostName == null || hostName.trim().length() == 0)
            {
               String[] strArray = new String[3];
               // OS/400 targets default to the QGPL library when no path was saved.
               if (fileTransfer.getHostType().equals("OS/400") && ((null == savedTargetPath) || (savedTargetPath.length() <= 0)))
               {
                  // With the separator "/" this becomes "QGPL/", and it stays in savedTargetPath
                  // for later sends.
                  savedTargetPath = new StringBuffer("QGPL").append(as400Separator).toString();
               }
               // Example with "/" as file separator: "/data/report.txt" to OS/400 with path
               // "QGPL/" splits into "report" and "txt", maps txt to "text" with text mode, and
               // yields "QGPL/text(report)".
               generateHostFName(lnF, fileTransfer.getHostType(), savedTargetPath, strArray);
               if (strArray[0] != null)
               {
                  hostFile.setText(strArray[0]);
                  dpftMode.setValue(strArray[1]);

                  filesSelected();
               }
            }
         }
      }
      else
      {
         if (hostName != null && hostName.trim().length() != 0)
         {
            if (lnF == null || lnF.trim().length() == 0)
            {
               String[] strArray = new String[3];
   
               // Any other host type leaves the cells null, so the local field is left alone.
               if (fileTransfer.getHostType().equals("OS/400"))
                  generatePCFNameOS400(hostName, strArray);
               else if (fileTransfer.getHostType().equals("MVS/TSO"))
                  generatePCFNameMVS(hostName, strArray);
               else if (fileTransfer.getHostType().equals("VM/CMS"))
                  generatePCFNameVM(hostName, strArray);
               else if (fileTransfer.getHostType().equals("CICS"))
                  generatePCFNameCICS(hostName, strArray);

               if (strArray[1] != null)
               {
                  // The saved local directory is prefixed as is, e.g. "/data/out/" plus
                  // "REPORT.txt".
                  if (null != savedTargetPath && savedTargetPath.length() > 0)
                     localFile.setText(savedTargetPath + strArray[1]);
                  else
                     localFile.setText(strArray[1]);
                  dpftMode.setValue(strArray[2]);
                  filesSelected();
               }
            }
         }
      }
   } // generateDefaultFileNames

   public void focusLost(FocusEvent e) {}

   /**
    * Splits at the last file separator, else at the first ":"; cell 0 keeps the separator. With
    * "/" as separator, "/data/a.txt" gives "/data/" and "a.txt"; "C:a.txt" gives "C:" and "a.txt";
    * "a.txt" gives null and "a.txt"; "/data/" leaves cell 1 empty.
    */
   private void parsePCPathFName(String oFileName, String[] strArray)
   {
      int i;

      strArray[0] = null;
      strArray[1] = null;

      if (oFileName == null || oFileName.length() <= 0)
         return;
      i = oFileName.lastIndexOf(System.getProperty("file.separator"));
      if (i < 0)
      {
         i = oFileName.indexOf(":");
         if (i < 0)
         {
            strArray[1] = new String(oFileName);
            return;
         }
      }
      strArray[0] = oFileName.substring(0, i+1);
      if (oFileName.length() <= (i-1))
         return;
      strArray[1] = oFileName.substring(i+1);
   } // parsePCPathFName

   /**
    * Splits at the last dot: "report.txt" gives "report" and "txt"; "README" gives "README" and
    * null; ".profile" gives null and "profile"; "a." gives "a" and null.
    */
   private void parsePCFName(String oFileName, String[] strArray)
   {
      int i;

      strArray[0] = null;
      strArray[1] = null;

      if (oFileName == null || oFileName.length() <= 0)
         return;

      i = oFileName.lastIndexOf(".");

      if (i < 0)
      {
         if (oFileName.length() >= 1)
            strArray[0] = oFileName;
         return;
      }
      else
      {
         if (i == 0)
         {
            if (oFileName.length() >= 1)
               strArray[1] = oFileName.substring(1);
            return;
         }
         else
         {
            strArray[0] = oFileName.substring(0, i);
            if (i+1 >= oFileName.length())
               return;
            strArray[1] = oFileName.substring(i+1);
            return;
         }
      }
   } // parsePCFName

   /**
    * Accepts "[LIB/]FILE(MEMBER)" and produces "MEMBER.ext", with mode binary unless the file maps
    * to text. Example: "QGPL/TEXT(REPORT)" gives path "QGPL/", name "REPORT.txt", mode text. Other
    * files ending in BIN lose that suffix, so "EXEBIN(PROG)" gives "PROG.EXE"; "(MEMBER)" gives
    * just "MEMBER".
    */
   private void generatePCFNameOS400(String oName, String[] strArray)
   {
      int i;
      int j;
      int c;
      String strTemp;
      String strTemp2;

      strArray[0] = null;
      strArray[1] = null;

      strArray[2] = "binary";

      if (oName == null || oName.length() <= 0)
         return;
      // More than one separator makes the name unparseable, and all name cells stay null.
      i = oName.indexOf(as400SeparatorChar);
      if (i != oName.lastIndexOf(as400SeparatorChar))
         return;

      strTemp = null;
      if (i < 0)
      {
         strTemp = new String(oName);
      }
      else
      {
         strArray[0] = oName.substring(0, i+1);
         if (i+1 >= oName.length())
            return;
         strTemp = oName.substring(i+1);
      }

      j = strTemp.indexOf("(");
      c = strTemp.indexOf(")");
      // Requires exactly one "(" and one ")", with ")" last and after "("; anything else leaves
      // the name null.
      if ((j < 0) || (c < 0) || !(j == strTemp.lastIndexOf("(")) || !(c == strTemp.lastIndexOf(")")) || !(j < strTemp.lastIndexOf(")")) || !((c+1) == strTemp.length()))
          return;
      if (j == 0)
      {
         strArray[1] = strTemp.substring(1, c);
         return;
      }
      if (j+1 >= c)
         return;
      strTemp2 = strTemp.substring(j+1, c);
      strTemp = strTemp.substring(0, j);

      if (strTemp != null)
      {
         // Source file names map back to the extensions that generateHostFName maps forward, e.g.
         // QRPGSRC to "rpg", with text mode.
         if (strTemp.toUpperCase().equals("TEXT"))
         {
            strTemp = "txt";
            strArray[2] = "text";
         }
         else if (strTemp.toUpperCase().equals("BIN"))
         {
            strArray[2] = "binary";
         }
         else if (strTemp.toUpperCase().equals("DOC"))
         {
            strArray[2] = "text";
         }
         else if (strTemp.toUpperCase().equals("QRPGSRC"))
         {
            strTemp = "rpg";
            strArray[2] = "text";
         }
         else if (strTemp.toUpperCase().equals("QDDSSRC"))
         {
            strTemp = "dds";
            strArray[2] = "text";
         }
         else if (strTemp.toUpperCase().equals("QCLSRC"))
         {
            strTemp = "cl";
            strArray[2] = "text";
         }
         else if (strTemp.toUpperCase().equals("QCMDSRC"))
         {
            strTemp = "cmd";
            strArray[2] = "text";
         }
         else if (strTemp.toUpperCase().equals("QCSRC"))
         {
            strTemp = "c";
            strArray[2] = "text";
         }
         else if (strTemp.toUpperCase().equals("QPNLSRC"))
         {
            strTemp = "pnl";
            strArray[2] = "text";
         }
         else
            if (strTemp.length() > 3)
               if ((strTemp.substring(strTemp.length()-3)).toUpperCase().equals("BIN"))
                  strTemp = strTemp.substring(0,strTemp.length()-3);
      }

      if ((strTemp2 == null) && (strTemp == null))
      {
         strArray[1] = ".";
         return;
      }
      if (strTemp == null)
      {
         strArray[1] = strTemp2 + ".";
         return;
      }
      strArray[1] = strTemp2 + "." + strTemp;
   } // generatePCFNameOS400

   /**
    * Strips the path found by getPathFromHostPathAndFName, then reads "LLQ(MEMBER)" or
    * "NAME.TYPE". Example: "USER.TEXT(REPORT)" gives path "USER", remainder ".TEXT(REPORT)",
    * member "REPORT" and qualifier "TEXT", which maps to "txt" with text mode, so the name is
    * "REPORT.txt".
    */
   private void generatePCFNameMVS(String oName, String[] strArray)
   {
      int j;
      int c;
      String strTemp;
      String strTemp2;
      String strTemp1;

      strArray[0] = null;
      strArray[1] = null;

      strArray[2] = "binary";

      if (oName == null)
         return;
      oName = oName.trim();
      if (oName.length() <= 0)
         return;

      strArray[0] = getPathFromHostPathAndFName(oName, "MVS/TSO");

      strTemp = null;
      strTemp1 = null;
      strTemp2 = null;

      if (strArray[0] == null)
         strTemp = oName.substring(0);
      else
      {
         if (oName.length() <= strArray[0].length())
            return;
         strTemp = oName.substring(strArray[0].length());
      }

      j = strTemp.indexOf("(");

      if (j >= 0)
      {
         c = strTemp.indexOf(")");
         if ((j < 0) || (c < 0) || !(j == strTemp.lastIndexOf("(")) || !(c == strTemp.lastIndexOf(")")) || !(j < strTemp.lastIndexOf(")")) || !((c+1) == strTemp.length()))
             return;
         if (j == 0)
         {
            strArray[1] = strTemp.substring(1, c);
            return;
         }
         if (j+1 >= c)
            return;
         strTemp1 = strTemp.substring(j+1, c);
         // A leading dot left over from the stripped path is skipped.
         strTemp2 = strTemp.substring(strTemp.startsWith(".") ? 1 : 0, j);
      }
      else
      {
         // Without a member the remainder must hold a dot, or no name is produced.
         c = strTemp.indexOf(".");
         if (c < 0)
            return;
         if (c == 0)
         {
            if (strTemp.length() > 1)
               strTemp2 = strTemp.substring(1);
         }
         else
         {
            strTemp1 = strTemp.substring(0, c);
            if (strTemp.length() > c+1)
               strTemp2 = strTemp.substring(c+1);
         }
      }

      if (strTemp2 != null)
      {
         if (strTemp2.toUpperCase().equals("TEXT"))
         {
            strTemp2 = "txt";
            strArray[2] = "text";
         }
         else if (strTemp2.toUpperCase().equals("BIN"))
         {
            strArray[2] = "binary";
         }
         else if (strTemp2.toUpperCase().equals("DOC"))
         {
            strArray[2] = "text";
         }
         else if (strTemp2.length() > 3)
         {
            if ((strTemp2.substring(strTemp2.length()-3)).toUpperCase().equals("BIN"))
               strTemp2 = strTemp2.substring(0,strTemp2.length()-3);
         }
      }

      if ((strTemp1 == null) && (strTemp2 == null))
      {
         strArray[1] = ".";
         return;
      }
      if (strTemp1 == null)
      {
         if (strTemp2 == null)
         {
            strArray[1] = ".";
            return;
         }
         strArray[1] = "."+strTemp2;
         return;
      }
      if (strTemp2 == null)
      {
         strArray[1] = strTemp1 + ".";
         return;
      }

      strArray[1] = strTemp1 + "." + strTemp2;
   } // generatePCFNameMVS

   /**
    * Reads "name type [mode]" separated by spaces. Example: "REPORT TEXT A" gives name
    * "REPORT.txt", text mode, and "A" in cell 0; a single token is used unchanged as the name.
    */
   private void generatePCFNameVM(String oName, String[] strArray)
   {
      int i;
      String strTemp;
      String strTemp2;
      String strTemp1;

      strArray[0] = null;
      strArray[1] = null;

      strArray[2] = "binary";

      strTemp = null;
      strTemp1 = null;

      if (oName == null || oName.length() <= 0)
         return;

      strTemp = new String(oName);

      strTemp = strTemp.trim();

      i = strTemp.indexOf(" ");
      if (i < 0)
      {
         strArray[1] = strTemp;
         return;
      }

      strTemp2 = strTemp.substring(0, i);

      strTemp = strTemp.substring(i+1);

      strTemp = strTemp.trim();

      i = strTemp.indexOf(" ");
      if (i < 0)
         strTemp1 = strTemp;
      else
      {
         strTemp1 = strTemp.substring(0, i);
         strTemp = strTemp.substring(i+1);
         if (strTemp != null)
         {
            strTemp = strTemp.trim();
            i = strTemp.indexOf(" ");
            // Cell 0 is set only when exactly one token follows the type.
            if (i < 0)
               strArray[0] = strTemp.trim();
         }
      }

      if (strTemp1.toUpperCase().equals("TEXT"))
      {
         strTemp1 = "txt";
         strArray[2] = "text";
      }
      else if (strTemp1.toUpperCase().equals("BIN"))
      {
         strArray[2] = "binary";
      }
      else if (strTemp1.toUpperCase().equals("DOC"))
      {
         strArray[2] = "text";
      }
      else if (strTemp1.length() > 3)
      {
         if ((strTemp1.substring(strTemp1.length()-3)).toUpperCase().equals("BIN"))
            strTemp1 = strTemp1.substring(0,strTemp1.length()-3);
      }

      if (strTemp1 == null)
      {
         strArray[1] = strTemp2 + ".";
         return;
      }
      strArray[1] = strTemp2 + "." + strTemp1;
   } // generatePCFNameVM

   /**
    * Keeps the whole host name and appends "bin", so "REPORT" gives "REPORTbin", always in binary
    * mode.
    */
   private void generatePCFNameCICS(String oName, String[] strArray)
   {
      strArray[0] = null;
      strArray[1] = null;

      strArray[2] = "binary";
      if (oName == null || oName.length() <= 0)
         return;
      strArray[1] = oName+"bin";
   }

   /**
    * Shortens a local path for display. A file name over 24 characters becomes "...." plus its
    * last 20, 24 in all. Otherwise the middle directories collapse when the first and last
    * separators are more than 4 apart: "/a/bbbbbb/c.txt" gives "/.../c.txt".
    */
   public String getShortPCPathFname(String oName)
   {
      int i;
      int j;
      String fName = null;
      String fPath = null;
      String[] fPathFName = new String[2];
      String fSep = null;

      fSep = null;
      parsePCPathFName(oName, fPathFName);
      fPath = fPathFName[0];
      fName = fPathFName[1];
      i = fName.length();
      if (i > 24)
         return((new StringBuffer("....").append(fName.substring(fName.length()-(24-4)))).toString());
      fSep = System.getProperty("file.separator");
      i = oName.indexOf(fSep);
      j = oName.lastIndexOf(fSep);
      if ((i >= 0) && (j > 0) && (j > i + 4))
         return(oName.substring(0, i+1) + "..." + oName.substring(j));
      return(new String(oName));
   } // getShortPCPathFname

   /**
    * Builds the host name in cell 0 and the mode in cell 1, starting from binary, by splitting the
    * local name into base and extension and mapping the extension per host type. The path is
    * joined in each host type's own way.
    */
   private void generateHostFName(String oName, String hType, String path, String[] strArray)
   {
      String strTemp, strTemp1, strTemp2, lt, fPath, fName;
      String[] fPathFName = new String[2];
      strTemp = oName;
      strTemp1 = null;
      strTemp2 = null;
      strArray[0] = null;
      strArray[1] = "binary";
      fName = null;
      fPath = null;

      parsePCPathFName(strTemp, fPathFName);
      if (fPathFName[0] != null)
         fPath = new String(fPathFName[0]);
      if (fPathFName[1] != null)
         fName = new String(fPathFName[1]);

      strTemp = null;

      strTemp1 = null;
      strTemp2 = null;

      lt = null;

      parsePCFName(fName, fPathFName);
      if (fPathFName[0] != null)
         strTemp1 = new String(fPathFName[0]);
      if (fPathFName[1] != null)
         strTemp2 = new String(fPathFName[1]);

      // VM/CMS gives "base type " with a trailing space, then the path after another space:
      // "report.txt" gives "report text "; "a.dat" gives "a datbin ". With no base name, cell 0
      // stays null.
      if (hType.equals("VM/CMS"))
      {
         if (strTemp1 != null )
         {
            strArray[0] = strTemp1 + " ";
            if (strTemp2 == null)
               strArray[0] = strArray[0] + "bin" + " ";
            else
               if ((strTemp2.toUpperCase()).equals("BIN"))
                  strArray[0] = strArray[0] + strTemp2 + " ";
               else
                  if ((strTemp2.toUpperCase()).equals("DOC"))
                  {
                     strArray[0] = strArray[0] + strTemp2 + " ";
                     strArray[1] = "text";
                  }
                  else
                     if ((strTemp2.toUpperCase()).equals("TXT"))
                     {
                        strArray[0] = strArray[0] + "text" + " ";
                        strArray[1] =  "text";
                     }
                     else
                        if ((strTemp2.toUpperCase()).equals("EXE"))
                           strArray[0] = strArray[0] + "exebin" + " ";
                        else
                           if ((strTemp2.toUpperCase()).equals("COM"))
                              strArray[0] = strArray[0] + "combin" + " ";
                           else
                              strArray[0] = strArray[0] + strTemp2 + "bin" + " ";
            if (null != path && path.trim().length() > 0)
               strArray[0] = strArray[0] + " " + path.trim();
            return;
         }
         return;
      }
      if (hType.equals("MVS/TSO"))
      {
         lt = null;
         if (strTemp2 == null)
            lt =  "bin";
         else if ((strTemp2.toUpperCase()).equals("TXT"))
         {
            lt =  "text";
            strArray[1] =  "text";
         }
         else
            if ((strTemp2.toUpperCase()).equals("BIN"))
               lt =  strTemp2;
            else
               if ((strTemp2.toUpperCase()).equals("DOC"))
               {
                  lt =  strTemp2;
                  strArray[1] =  "text";
               }
               else
                  lt = strTemp2 + "bin";
         // With path "USER", "report.txt" gives "USER.text(report)"; with no path it gives
         // "report.text".
         if (path != null && path.length() > 0)
            if (strTemp1 == null)
               strArray[0] = path +"." +lt + "()";
            else
               strArray[0] = path+"."+lt+"("+strTemp1+")";
         else
            strArray[0] = strTemp1+"."+lt;
         return;
      }
      if (hType.equals("CICS"))
      {
         if (strTemp2 != null)
            if ((strTemp2.toUpperCase()).equals("TXT"))
               strArray[1] =  "text";
            else
               if ((strTemp2.toUpperCase()).equals("DOC"))
                  strArray[1] =  "text";
         // CICS drops the extension and prefixes the trimmed path directly, with no separator
         // added.
         if (strTemp1 != null)
         {
            strTemp = strTemp1;
            if (path != null && path.trim().length() > 0)
               strTemp = path.trim() + strTemp;
            strArray[0] = strTemp;
         }
         return;
      }
      if (hType.equals("OS/400"))
      {
         if (strTemp2 == null)
            lt = "bin";
         else if ((strTemp2.toUpperCase()).equals("TXT"))
         {
            lt = "text";
            strArray[1] = "text";
         }
         else if ((strTemp2.toUpperCase()).equals("BIN"))
            lt = strTemp2;
               else if ((strTemp2.toUpperCase()).equals("DOC"))
               {
                     lt = strTemp2;
                        strArray[1] = "text";
               }
         else if ((strTemp2.toUpperCase()).equals("RPG"))
         {
            lt = "qrpgsrc";
            strArray[1] = "text";
         }
         else if ((strTemp2.toUpperCase()).equals("DDS"))
         {
            lt = "qddssrc";
            strArray[1] = "text";
         }
         else if ((strTemp2.toUpperCase()).equals("CL"))
         {
            lt = "qclsrc";
            strArray[1] = "text";
         }
         else if ((strTemp2.toUpperCase()).equals("CMD"))
         {
            lt = "qcmdsrc";
            strArray[1] = "text";
         }
         else if ((strTemp2.toUpperCase()).equals("C"))
         {
            lt = "qcsrc";
            strArray[1] = "text";
         }
         else if ((strTemp2.toUpperCase()).equals("PNL"))
         {
            lt = "qpnlsrc";
            strArray[1] = "text";
         }
         else
            lt = strTemp2 + "bin";
         // "prog.rpg" becomes "qrpgsrc(prog)"; unknown extensions get "bin" appended, e.g. "dat"
         // becomes "datbin(name)".
         if (strTemp1 == null)
            strTemp = lt + "()";
         else
            strTemp = lt + "(" + strTemp1 + ")";
         // The path is prefixed with nothing between, so it must already end with the separator,
         // as the "QGPL" default does.
         if (path != null)
            strTemp = path + strTemp;
         strArray[0] = strTemp;
      }
   }  // generateHostFName

   /*******************************************************************************
    Obtains the file path from the host's filename textfield: everything
    up to and not including the actual filename specified, according to
    the naming rules of the given host type.
    
    Returns the string containing the path information, or null if no
    path information is found.
   *******************************************************************************/
   private String getPathFromHostPathAndFName(String hfPath, String hType)
   {
      int i, j;
      String temp2 = null;

      if ((hfPath == null) || (hfPath.trim().length() <= 0))
         return(null);

      temp2 = hfPath.trim();

      /**************************************************************
        Branch on the host type, since each host type specifies
        its path differently.
      **************************************************************/
      if (hType.equals("OS/400"))
      {
         // "LIB/FILE(MBR)" gives "LIB/"; no separator, or more than one, gives null.
         i = temp2.indexOf(as400SeparatorChar);
         if (i != temp2.lastIndexOf(as400SeparatorChar))
            return(null);

         if (i >= 0)
            return(temp2.substring(0, i+1).trim());
         else
              return(null);
      }
      else if (hType.equals("MVS/TSO"))
      {
         // "USER.TEXT(REPORT)" gives "USER"; without a member, the last two qualifiers are
         // dropped, so "USER.REPORT.TEXT" gives "USER" and "REPORT.TEXT" gives null. A "(" at
         // index 0 counts as no member, and a dot after "(" gives null.
         i = temp2.lastIndexOf(".");
         if (i < 0)
            return(null);
   
         if (temp2.indexOf("(") <= 0)
         {
            if (i == temp2.indexOf("."))
               return(null);
            j = temp2.substring(0, i).lastIndexOf(".");
            return(temp2.substring(0, j).trim());
         }
      
         if (i >= temp2.indexOf("("))
            return(null);
      
         return(temp2.substring(0, i).trim());
      }
      else if (hType.equals("VM/CMS"))
      {
         // Returns everything after the second token, so "REPORT TEXT A" gives "A" and "REPORT
         // TEXT" gives null.
         temp2 = temp2.trim();
         int firstSP = temp2.indexOf(" ");

         if (firstSP < 0)
            return(null);

         temp2 = temp2.substring(firstSP).trim();

         if (temp2.length() == 0)
            return(null);

         int secondSP = temp2.indexOf(" ");

         if (secondSP < 0)
            return(null);

         String fourthPart = null;

         fourthPart = temp2.substring(secondSP).trim();

         if (fourthPart.length() == 0)
            return(null);

         return(fourthPart.trim());
      }
      else if (hType.equals("CICS"))
      {
         // CICS names never carry a path here, so this branch returns null and generateHostFName
         // prefixes only savedTargetPath.
         temp2 = null;
         return(null);
      }
      else
      {
         return(null);
      }
   } // getPathFromHostPathAndFName

   //
   // For reflection.
   //
   static Class classForName(String name)
   {
      // The checked ClassNotFoundException becomes a NoClassDefFoundError, an Error that the catch
      // of Exception in showHostBrowseDialog does not intercept.
      try
      {
         return Class.forName(name);
      }
      catch(ClassNotFoundException cnfe)
      {
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }
} // DataPanelFileTransfer
