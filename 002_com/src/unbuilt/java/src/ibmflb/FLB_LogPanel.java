/*
 * A top-level window that shows a read-only log for the local user. Its toolbar can show help,
 * save the log to a file, or clear it. Creating the window builds its contents, shows it and sends
 * ON to the server. Closing it sends OFF and clears the client's logpanel reference. Other code
 * adds lines through appendLog.
 */
package src.ibmflb;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctButton;
import com.welmeno.jct.JctButtonGroup;
import com.welmeno.jct.JctGroupBox;
import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctToolBar;
import com.welmeno.jct.JctTopLevelContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class FLB_LogPanel extends Frame
           implements ActionListener,WindowListener {



   private JctButton attachb, moreb;
   private JctButton detb;

   /**
    * The toolbar buttons are created in makeToolBar, and actionPerformed tells them apart by
    * identity.
    */
   private JctButton diskButton;

   private JctButton fontButton;
   private JctButton helpButton;
   private JctButton copyButton;
   private JctButton pfkButton;

   private FLB_Box attborder;
  
   public Panel npanel,spanel,choicepnl;
   public Panel wpanel;
   public Panel snpanel,pn1,pn2,pn3,pn4;
   private JctGroupBox cmdBox;
   /**
    * This is created in makeCenterPanel, so it stays null until the constructor's makePanel call
    * has run. appendLog relies on it being set.
    */
   public TextArea logarea;
   public FLB_NVClient theAppl;


   public FLB_LogPanel(FLB_NVClient nvc) {

      theAppl = nvc;
  	 setLayout(new BorderLayout());

      setTitle("Local User Log");

   	// This must run before anything touches logarea or the toolbar buttons, because both are
   	// created inside it.
   	add("Center", makePanel());

     
	   setBounds(0,0,550,650);
      // pack resizes the window to its contents' preferred size, replacing the 550x650 size but
      // keeping the 0,0 position.
      pack();
      setVisible(true);
       addWindowListener(this);
      // The same 0 and 16 arguments go with OFF in windowClosing.
      theAppl.sendToServer("ON",0,16,null); // turn on log facility
    }
 
   public void actionPerformed(ActionEvent evt) {
      if (evt.getSource() == helpButton)
        theAppl.showFullHelp("FLBHLP16");
      else if (evt.getSource() == fontButton)    // clear log
      {
         // This is the handler for the button that clears the log, whatever the field name
         // suggests.
         logarea.setText("");
      } else if (evt.getSource() == diskButton)   // log to disk
      {
         try {
             // The file is always user.log in the client's data directory. FileOutputStream
             // overwrites it on each save instead of appending.
             FileOutputStream fs = new FileOutputStream(new StringBuffer().append(theAppl.theDatDir).append(theAppl.fileSep).append("user.log").toString());
             PrintWriter log = new PrintWriter(fs);
             // println adds one line separator after the whole text of the area.
             log.println(logarea.getText()); 
             // Closing the writer flushes its buffered text to the file. Without this step, the
             // saved file could be left incomplete.
             log.close();
             // An IOException from opening or closing the file is reported as a line appended to
             // the text area.
             fs.close();
         } catch (IOException ex) {
             appendLog(new StringBuffer().append("Local user log not saved: ").append(ex.getMessage()).toString());
         }
      } 
   }

   public void windowClosed(WindowEvent e) {}

   public void windowDeiconified(WindowEvent e) {}

   public void windowIconified(WindowEvent e) {}

   public void windowActivated(WindowEvent e) {}

   public void windowDeactivated(WindowEvent e) {}

   public void windowOpened(WindowEvent e) {}

   /**
    * This removes the window from the toolkit manager and disposes it. If the client has no frames
    * left, its main window is disabled and the application frame is hidden and shown again.
    */
   public void windowClosing(WindowEvent e) {
      JctManager.getManager().unmanageWindow(this);
      dispose();
      if (theAppl.theFrames.isEmpty()) {
         theAppl.window.setEnabled(false);
         theAppl.applFrame.setVisible(false);
         theAppl.applFrame.setVisible(true);
      }

      theAppl.sendToServer("OFF",0,16,null); // turn off log facility
      // This is done after OFF is sent, so the client stops holding a reference to this disposed
      // window.
      theAppl.logpanel = null;

   }

   public Jct3DPanel makePanel() {
      Jct3DPanel p = new Jct3DPanel(2,3,1,0,5,"");
      p.setLayout(new BorderLayout());
      p.add("North",makeNorthPanel());
      p.add("Center",makeCenterPanel());
      return p;
   }

   public void appendLog(String line) {
      // Each call adds exactly one newline. A line that already ends in one therefore leaves a
      // blank line.
      logarea.append(new StringBuffer().append(line).append("\n").toString());
   }

/* Tool bar panel */

   private Panel makeToolBar() {

      // The contents panel of this container holds the toolbar in a one-cell grid, and it is what
      // gets returned.
      JctTopLevelContainer tP = new JctTopLevelContainer();

      Panel p = tP.getContents();

      p.setLayout(new GridLayout(1,1));

      JctToolBar toolBar = new JctToolBar();
      toolBar.setDragLookEnable(false);

      // All three buttons share one group, which is added to the toolbar as a unit. Each icon is
      // looked up in the client's gifTable and each text in the resource bundle.
      JctButtonGroup g = new JctButtonGroup();

      helpButton =
         new JctButton(null,(Image) theAppl.gifTable.get("hlp"),null,new Dimension(16,16),
         1,(String) theAppl.FLBrb.handleGetObject("LogPhelp"),null,null);
      g.add(helpButton);
      helpButton.addActionListener(this);

      diskButton =
         new JctButton(null,(Image) theAppl.gifTable.get("disk"),null,new Dimension(16,16),
         1,(String) theAppl.FLBrb.handleGetObject("Save Local User Log"),null,null);
      g.add(diskButton);
      diskButton.addActionListener(this);

     
      fontButton =
         new JctButton(null,(Image) theAppl.gifTable.get("new"),null,new Dimension(16,16),
          1,(String) theAppl.FLBrb.handleGetObject("Clear log"),null,null);
      g.add(fontButton);
      fontButton.addActionListener(this);

	
	
	
      toolBar.add(g);
      p.add(toolBar);

      return p;
   }


    public Panel makeCenterPanel() {
      Panel p2 = new Panel();
      logarea = new TextArea(24,100);
      // Since the area is read-only, its text changes only through appendLog and the clear button.
      logarea.setEditable(false);
      logarea.setFont(new Font("Courier",Font.PLAIN,12));
      p2.setLayout(new BorderLayout());

      Jct3DPanel p3 = new Jct3DPanel(1,3,2,0,5,"");
      p3.setLayout(new BorderLayout());
      p3.add("Center",logarea);
      p2.add("Center",p3);
      // The toolbar sits above the bordered text area inside the same panel.
      p2.add("North",makeToolBar());

      return p2;
   }

public Jct3DPanel makeNorthPanel() {
      Jct3DPanel p = new Jct3DPanel(1,3,2,0,5,"");

      Jct3DPanel p2 = new Jct3DPanel(1,1,2,1,0,"");
      // The font family name comes from the resource bundle, drawn bold italic at 18 points in
      // yellow on blue.
      p2.setFont(new Font((String) theAppl.FLBrb.handleGetObject("Logfont"),Font.BOLD | Font.ITALIC,18));
      p2.setBackground(Color.blue);
      p2.setForeground(Color.yellow);
      p2.add(new Label((String) theAppl.FLBrb.handleGetObject("User log"),Label.CENTER));
      p.add(p2);
      return p;
   }

}
