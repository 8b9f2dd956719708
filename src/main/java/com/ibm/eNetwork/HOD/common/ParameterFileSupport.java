package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.help.HTMLHelpLookupFile;
import com.ibm.eNetwork.HOD.help.HelpEvent;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.StringTokenizer;

/**
 * Parameter file Utility
 *
 */
public class ParameterFileSupport extends Frame implements Runnable,
                                                                 WindowListener,
                                                                 TextListener,
                                                                 ActionListener,
                                                                 HTMLHelpLookupFile
{
    static public void main(String args[])
   {
      // this creates the base environment
      new Environment(args);

      // The base environment is built first. This frame's env field initializer runs while it is
      // being constructed.
      ParameterFileSupport app = new ParameterFileSupport();

      // An optional first argument names a file to open at startup.
      if (args.length > 0)
      {
         app.loadDataFromFile(args[0]);
      }
   }


   //
   //  Constructor
   //
   public ParameterFileSupport()
   {
      // env is already set here: field initializers run before the constructor body.
      env.setHTMLHelpLookupFile(this);

      // create the menu bar
      MenuBar mbar = new MenuBar();

      Menu menu = new Menu(env.getMessage("custom", "MENU_sFile"));
      menu.addActionListener(this);

      // add the Open menu item
      MenuItem menuItem = new MenuItem(env.getMessage("custom", "EDITOR_sOpen"));
      menuItem.setActionCommand(OPEN);
      menuItem.setShortcut(new MenuShortcut(KeyEvent.VK_O));
      menu.add(menuItem);

      // add the Save menu item
      menuItem = new MenuItem(env.getMessage("custom", "EDITOR_sSave"));
            menuItem.setActionCommand(SAVE);
      menuItem.setShortcut(new MenuShortcut(KeyEvent.VK_S));
      menu.add(menuItem);

      // add the Save As menu item
      menuItem = new MenuItem(env.getMessage("custom", "EDITOR_sSaveAs"));
      menuItem.setActionCommand(SAVE_AS);
      menuItem.setShortcut(new MenuShortcut(KeyEvent.VK_A));
      menu.add(menuItem);

      // add the Exit menu item
      menuItem = new MenuItem(env.getMessage("custom", "MENU_sClose"));
      menuItem.setShortcut(new MenuShortcut(KeyEvent.VK_X));
      menuItem.setActionCommand(EXIT);
      menu.add(menuItem);

      // add this menu
      mbar.add(menu);

      // add the help menu
   Menu helpMenu = new Menu(env.getMessage("custom", "MENU_sHelp"));
      // The help menu carries the same HELP command as its item.
      helpMenu.setActionCommand(HELP);

      MenuItem helpMenuItem = new MenuItem(env.getMessage("custom", "MENU_sHelp"));
      helpMenuItem.setShortcut(new MenuShortcut(KeyEvent.VK_H));
      helpMenuItem.setActionCommand(HELP);
      helpMenu.add(helpMenuItem);

      helpMenu.addActionListener(this);
      mbar.add(helpMenu);

      this.setMenuBar(mbar);

            addWindowListener(this);

      // create a TextArea to hold the file data
      textArea = new TextArea();

      // add a text listener so we know if we can save or not
      textArea.addTextListener(this);

      // add the text area to the frame
      this.add("Center", textArea);

      // Calls the private no-argument overload, which builds the title and then calls
      // Frame.setTitle(String).
      setTitle();
      setSize(500, 400);
      AWTUtil.center(this);
      // The frame becomes visible before main loads any file.
      this.show();
   }
   // end constructor
   private Environment env = Environment.createEnvironment();

   private void setTitle()
   {
      String title = env.getMessage("custom", "KEY_PARAMETER_UTILITY") + " - ";
      if (currentFileName != null) {
         title += currentFileName;
      }
      else {
         title += env.getMessage("custom", "KEY_UNTITLED");
      }
      this.setTitle(title);
   }


   private void loadDataFromFile(String fileName)
   {
      AWTUtil.setWaitCursor(this);
      FileProperties fileProps = new FileProperties(fileName);
      fileProps.load();
      // Lines are decoded one by one, so stored encoded values show as plain text.
      textArea.setText(modifyText(fileProps.getAsText(), false));
      // The text event for this load is queued, so the flag is cleared after it arrives.
      EventQueue.invokeLater(new Runnable() {
         public void run() {
            needSave = false;
         }
      });
      currentFileName = fileName;
      this.setTitle();
      AWTUtil.setReadyCursor(this);
   }
   // end load data


   //
   // Save the data to the named file
   //
   private void saveDataToFile(String fileName)
   {
      AWTUtil.setWaitCursor(this);
      // Cleared before writing, so the window counts as saved even if the save itself fails.
      needSave = false;
      FileProperties fileProps = new FileProperties(fileName);
      fileProps.putAsText(modifyText(textArea.getText(), true));
      fileProps.save();
      AWTUtil.setReadyCursor(this);
   }
   // end save data to file


   private String modifyText(String text, boolean encode)
   {
      // Delimiters come back as tokens. Only the text between them is encoded or decoded, so line
      // breaks pass through unchanged. Empty text gives "".
      StringBuffer buf = new StringBuffer(text.length());
      StringTokenizer st = new StringTokenizer(text, FileIOInterface.LINE_DELIMITER, true);
      while (st.hasMoreTokens())
      {
         String s = st.nextToken();
         // encode or decode every token that is not a line delimiter
         if (FileIOInterface.LINE_DELIMITER.indexOf(s) == -1)
         {
            s = (encode ? FileIOSupport.encode(s) : FileIOSupport.decode(s));
            buf.append(s);
         }
         else
         {
            buf.append(s);
         }
      }
      return buf.toString();
   }
   // end modify text


   //
   // kill the application
   //
   private void killApplication()
   {
      // System.exit runs through run() on a new thread, not on the thread calling this.
      new Thread(this).start();
   }
   // end kill application


   //
   // show the prompt to save changes
   //
   private void promptToSave(boolean setListener)
   {
      // Yes sends SAVE back through actionPerformed. No keeps its label as its action command,
      // which matches no command. With setListener it therefore falls through to killApplication,
      // and without it No does nothing.
      HODDialog aDialog = new HODDialog(env.getMessage("custom", "PROMPT_SaveChanges"), this);
      aDialog.addWindowListener(this);

      Button yesButton = new Button(env.getMessage("custom", "YES"));
      yesButton.setActionCommand(SAVE);
      yesButton.addActionListener(this);

      aDialog.addButton(yesButton);

      Button noButton = new Button(env.getMessage("custom", "NO"));
      if (setListener) {
         noButton.addActionListener(this);
      }

      aDialog.addButton(noButton);

      aDialog.pack();

      AWTUtil.center(aDialog);

      aDialog.show();
   }
   // end promptToSave


   //
   // runnable interface
   //
   public void run()
   {
      System.exit(0);
   }
   // end run

   //
   // text listener
   //
   public void textValueChanged(TextEvent evt)
   {
      needSave = true;
   }
   // end textValueChanged


   //
   // action listener
   //
   public void actionPerformed(ActionEvent evt)
   {
      // SAVE with a known name saves and returns, unless an exit is pending. SAVE without a name
      // becomes SAVE_AS.
      String cmd = evt.getActionCommand();

      if (cmd.equals(SAVE)) {
         if (currentFileName != null) {
            saveDataToFile(currentFileName);

            if (exit == false) {
               return;
            }
         }
         else {
            cmd = SAVE_AS;
         }
      }

      if (cmd.equals(OPEN) || cmd.equals(SAVE_AS)) {
         if (cmd.equals(OPEN) && needSave == true) {
            promptToSave(false);
         }

         // Uses the original command, not cmd, so a SAVE turned into SAVE_AS still opens in SAVE
         // mode.
         int type = (evt.getActionCommand().equals(OPEN) ?
                     FileDialog.LOAD :
                     FileDialog.SAVE);

         FileDialog fileDialog = new FileDialog(this);
         fileDialog.setMode(type);
         AWTUtil.center(fileDialog);
         fileDialog.show();

         // get the file name
         String fileName = fileDialog.getFile();

         if (fileName != null) {
            // get the directory
            String fullDirName = fileDialog.getDirectory() + fileName;

            switch (type) {
               case FileDialog.LOAD:
                  loadDataFromFile(fullDirName);
                  break;

               case FileDialog.SAVE:
                  saveDataToFile(fullDirName);
                  currentFileName = fullDirName;
                  this.setTitle();
                  break;
            }
         }

         // With an exit pending, control goes on to exit, unless the file dialog was cancelled.
         if (exit == false || fileName == null) {
            exit = false;
            return;
         }
      }

      if (cmd.equals(HELP)) {
         env.helpRequest(new HelpEvent(this, 0));
      }
      else {
         // EXIT with unsaved changes prompts first and marks the exit pending. Every other command
         // reaching here ends the application, including EXIT with nothing to save and the
         // prompt's No button.
         if (cmd.equals(EXIT) && needSave == true) {
             exit = true;
             promptToSave(true);
         }
         else {
            killApplication();
         }
      }
   }
   // end actionPerformed


   //
   // WindowListener
   //
   public void windowOpened(WindowEvent evt) {
   };


   public void windowClosing(WindowEvent evt)
   {
      // Closing the main frame acts like EXIT. Other windows this listens to, such as the save
      // prompt, are disposed, and a pending exit is dropped.
      if (evt.getSource() == this) {
         actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, EXIT));
      }
      else {
         exit = false;
         evt.getWindow().dispose();
      }
   }


   public void windowClosed(WindowEvent evt) {
   };

   public void windowIconified(WindowEvent evt) {
   };

   public void windowDeiconified(WindowEvent evt) {
   };

   public void windowActivated(WindowEvent evt) {
   };

   public void windowDeactivated(WindowEvent evt) {
   };


   //
   // help lookup file
   //
   public String getHelpHTMLPath(String pathSeparator)
   {
      // E.g. with "/" this gives "help/custom/".
      return "help" + pathSeparator + "custom" + pathSeparator;
   }
   // end method getHelpHTMLPath


   //
   // help html name
   //
   public String getHelpHTML(Object action, int type)
   {
      return "parameterutility";
   }
   // end method getHelpHTML


   //
   // member data
   //
   private TextArea textArea;
   private String currentFileName;
   private boolean needSave;
   private boolean exit;


   public static final String OPEN = "open";
   public static final String SAVE = "save";
   public static final String SAVE_AS = "saveAs";
   public static final String EXIT = "exit";
   public static final String HELP = "help";


}
