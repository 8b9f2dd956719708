package com.syrerio.tbsm.launcher.test.httpserver;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This is a window showing server log lines. Its max-lines value and its position are kept between
 * runs in "http.file" in the working directory.
 */
public class HTTPScreenLog extends Frame
{
  private TextArea logText = null;
  private MenuItem close = null;
  private MenuItem saveas = null;
  private MenuItem copy = null;
  private MenuItem clear = null;
  private Button clearPB = null;
  private Button closePB = null;
  private FileDialog saveDialog = null;
  private TextField maxLines = null;
  private int defaultMaxLines = 300;
  Properties props = null;


  /**
   * constructor
   */
  public HTTPScreenLog()
  {
     // CreateUI must run before readProperties, because readProperties writes into the maxLines
     // field and moves the window.
     super(MsgRepository.QueryMessage("HTTPServer log"));
     CreateUI();
     readProperties();
  } // end of HTTPScreenLog() constructor

  /**
   * adds a line of text to the message log dialog rather than putting it out to the screen.
   */
  public void Append(String msg)
  {
    int maxlineCount = defaultMaxLines;
    try
    {
      // A blank or non-numeric max-lines entry falls back to 300.
      maxlineCount = Integer.valueOf(maxLines.getText()).intValue();
    }
    catch (NumberFormatException nfe)
    {
      // use default max lines count.
    }
    // When the limit is reached, the whole log is cleared rather than trimmed before the new
    // message is added.
    if (countLines(logText.getText()) >= maxlineCount)
    {
      logText.setText("");
    }
    logText.append(msg);
  } // end of Append() method

  private void CopyText()
  {
    int startselect = logText.getSelectionStart();
    int endselect = logText.getSelectionEnd();
    // The selection offsets index into getText(). With nothing selected, start equals end and an
    // empty string is copied.
    String selectText = logText.getText().substring(startselect, endselect);
    StringSelection stringSelection = new StringSelection(selectText);
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    clipboard.setContents(stringSelection, stringSelection);
  } // end of CopyText() method

  private int countLines(String text)
  {
    // StringTokenizer treats each character of HTTPServer.CRLF as a delimiter and collapses runs
    // of them, so empty lines are not counted.
    StringTokenizer st = new StringTokenizer(text,HTTPServer.CRLF);
    int result = st.countTokens();
    return result;
  } // end of countLines() method

  /**
   * create the user interface
   */
  private void CreateUI()
  {
    this.setLayout(new BorderLayout());
    MenuBar menubar = new MenuBar();
    setMenuBar(menubar);
    Menu fileMenu = new Menu(MsgRepository.QueryMessage("File"));
    menubar.add(fileMenu);
    fileMenu.add(saveas = new MenuItem(MsgRepository.QueryMessage("Save As")));
    fileMenu.add(close = new MenuItem(MsgRepository.QueryMessage("Close")));
    Menu editMenu = new Menu(MsgRepository.QueryMessage("Edit"));
    menubar.add(editMenu);
    editMenu.add(copy = new MenuItem(MsgRepository.QueryMessage("Copy")));
    editMenu.add(clear = new MenuItem(MsgRepository.QueryMessage("Clear")));
    logText = new TextArea(20, 80);
    logText.setEditable(false);
    this.add(logText);
    this.setIconImage(Toolkit.getDefaultToolkit().getImage("prism.gif"));
    maxLines = new TextField(String.valueOf(defaultMaxLines),5);
    Panel maxLinesPanel = new Panel(new FlowLayout());
    maxLinesPanel.add(new Label(MsgRepository.QueryMessage("MaxLines")));
    maxLinesPanel.add(maxLines);
    Panel buttonPanel = new Panel();
    buttonPanel.setLayout(new GridLayout(1,2));
    buttonPanel.add(clearPB = new Button(MsgRepository.QueryMessage("Clear")));
    buttonPanel.add(closePB = new Button(MsgRepository.QueryMessage("Close")));
    Panel buttonPanel2 = new Panel();
    buttonPanel2.setLayout(new FlowLayout());
    buttonPanel2.add(buttonPanel);
    Panel secondPanel = new Panel();
    secondPanel.setLayout(new BorderLayout());
    secondPanel.add("North",maxLinesPanel);
    secondPanel.add("South",buttonPanel2);
    this.add("South",secondPanel);
    this.pack();
  } // end of CreateUI() method

  /**
   * event handler for clicks, window moves and key releases in the max lines field.
   */
  public boolean handleEvent(Event evt)
  {
    // This uses the AWT 1.0 event model. Returning true marks an event as handled, and every other
    // event goes to super.handleEvent.
    if (evt.id == Event.ACTION_EVENT)
    {
      if (evt.target == close || evt.target == closePB)
      {
        this.setVisible(false);
        return true;
      }
      else
      if (evt.target == clear || evt.target == clearPB)
      {
        logText.setText("");
        return true;
      }
      else
      if (evt.target == saveas)
      {
        SaveLogToFile();
        return true;
      }
      else
      if (evt.target == copy)
      {
        CopyText();
        return true;
      }
    }
    else
    if (evt.id == Event.WINDOW_MOVED)
    {
      // The properties file is rewritten on every move of the window.
      if (evt.target == this)
      {
        // persist last user options when the window moves.
        writeProperties();
      }
    }
    else
    if (evt.id == Event.KEY_RELEASE)
    {
      // The properties file is rewritten on every key release in the max-lines field, so it always
      // holds the latest value.
      if (evt.target == maxLines)
      {
        writeProperties();
      }
    }
    return super.handleEvent(evt);
  } // end of handleEvent() method

  /**
   * main method for testing purposes.
   */
  public static void main(String[] args)
  {
     // This shows an empty log window on its own, without a server.
     HTTPScreenLog frame = new HTTPScreenLog();
     frame.pack();
     frame.show();
  } // end of main() method

  /**
   * read user options including screen position and last selection choices.
   */
  private void readProperties()
  {
    FileInputStream fis = null;
    try
    {
      // A missing file leaves props null and every default in place. writeProperties creates props
      // later.
      fis = new FileInputStream ("http.file");
    }
    catch(FileNotFoundException fnfe)
    {
      // no property file - use default properties
      return;
    }
    props = new Properties ();
    try
    {
      props.load(fis);
      // set the previous max lines value from the properties file
      String state;
      if ((state = props.getProperty("defaultMaxLines")) != null)
      {
        // The stored text is put back as it is. If it is not a number, Append falls back to 300.
        maxLines.setText(state);
      }
      // set window location
      String xloc;
      String yloc;
      // The position is restored only when both coordinates are present and numeric.
      if ((xloc = props.getProperty("xloc")) != null && (yloc = props.getProperty("yloc")) != null)
      {
        try
        {
          setLocation(Integer.valueOf(xloc).intValue(),Integer.valueOf(yloc).intValue());
        }
        catch(NumberFormatException nfe)
        {
          // unable to set window location
        }
      }
    }
    catch (IOException e)
    {
      // unable to read system properties - use defaults.
    }
    try
    {
      fis.close();
    }
    catch (IOException e)
    {
      // unable to close
    }
  } // end of readProperties() method

  /**
   * write out the current buffer of messages to a user selected filename.
   */
  private void SaveLogToFile()
  {
     FileDialog fd = new FileDialog(this,"Save",FileDialog.SAVE);
     fd.show();
     // getFile() returns null when the dialog is cancelled.
     String savefile = fd.getFile();
     String directory = fd.getDirectory();
     // dialog cancelled
     if (savefile == null)
     {
        return;
     }
     // open output stream.
     FileOutputStream fos = null;
     try
     {
        fos = new FileOutputStream(directory+savefile);
        // The log text is written with the platform default charset.
        fos.write(logText.getText().getBytes());
        fos.close();
     }
     catch(IOException ioe)
     {
        // unable to open output file.
        System.out.println("Unable to open file:"+directory+savefile);
     }
     finally
     {
        if (fos != null)
        {
           try
           {
              fos.close();
           }
           catch (IOException e)
           {
              // unable to close output file
           }
        }
     }
  } // end of SaveLogToFile() method

  /**
   * write the user options including screen position and last selection choices.
   */
  private void writeProperties()
  {
    FileOutputStream fos = null;
    try
    {
        // Opening the stream truncates http.file before any property is stored.
        fos = new FileOutputStream ("http.file");
    }
    catch (IOException e)
    {
        // unable to open output file
        return;
    }
    try
    {
      // The props read by readProperties are reused, so other keys read from the file are written
      // back too.
      if (props == null)
      {
        props = new Properties();
      }
      props.put("defaultMaxLines",this.maxLines.getText());
      props.put("xloc",String.valueOf(getLocation().x));
      props.put("yloc",String.valueOf(getLocation().y));
      props.store(fos, null);
    }
    catch (NullPointerException npe)
    {
      // unable to get window location.
    }
    catch (IOException e)
    {
      // unable to write output file
    }
    try
    {
        fos.close();
    }
    catch (IOException e)
    {
        // unable to close output file
    }
  } // end of writeProperties() method
} // end of HTTPScreenLog() class
