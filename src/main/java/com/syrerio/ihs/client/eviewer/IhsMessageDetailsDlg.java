/*
 * Standalone window that shows a fixed alert explanation and response text with Close and Help
 * buttons. It registers itself as an observer of the owning event viewer when built, so the viewer
 * can close it through update. Every closing route ends in closeWindow: the Close button via
 * actionPerformed, the window's close box via RWindowAdapter, the Escape key via RKeyAdapter, and
 * viewer notification. closeWindow removes the window from the viewer's observers before disposing
 * the frame.
 */
package com.syrerio.ihs.client.eviewer;

import com.syrerio.ihs.client.nls.IhsEV;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tecevent.IhsTECEvent;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.reuse.gui.IhsTabButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

/**
 *
 * Message detail window. Shows a fixed explanation text
 * and closes when the event viewer notifies it.
 */
class IhsMessageDetailsDlg extends Frame implements Observer, ActionListener
{
   private final static String COPYRIGHT = "Licensed Materials-Property Tivoli Systems\n5697-GEM\n(c)Tivoli Systems 1997,2001\nAll rights reserved";
   
   private final static String          CLASS_NAME = "IhsMessageDetailsDlg";

   private final static String          RASactionPerformed= CLASS_NAME + ":actionPerformed(ActionEvent)";
   private final static String          RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";
   private final static String          RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";
   
   /**
    * Key code of the Escape key, compared with KeyEvent.getKeyCode in RKeyAdapter.
    */
   private final static int ESCAPE = 27;

   private TextArea textMessage_;

   private IhsTabButton butClose_;
   private IhsTabButton butHelp_;
   
   /**
    * Observed viewer, kept so closeWindow can remove this window from its observers.
    */
   private IhsEventViewer parent_;

   public IhsMessageDetailsDlg(IhsEventViewer parent, IhsTECEvent event)
   {
      parent_ = parent;
      // Registering here lets viewer notifications reach update for the whole life of the window;
      // closeWindow undoes it.
      parent_.addObserver(this);

      setTitle(IhsEV.get().getText("MessageDetailsDlgTitle") + "11841321839");
      setBackground(Color.lightGray);

      // 30 rows by 80 columns only sets the preferred size; the frame size set below governs what
      // is shown.
      textMessage_ = new TextArea(30, 80);
      textMessage_.setFont(new Font("Courier", Font.PLAIN, 14));
      
      textMessage_.setText("Alert explanation\n -----------------\n This message occurred because there was problem in \nyour network. \n\nAlert response\n--------------\nConsult your system administrator\n");

      textMessage_.setEditable(false);

      Container p = new Panel();
      p.setLayout(new FlowLayout());
      p.add(butClose_ = new IhsTabButton(IhsNLSText.getNLSText("CloseButton")));
      p.add(butHelp_ = new IhsTabButton(IhsNLSText.getNLSText("HelpButton")));

      // The "Center" and "South" constraints rely on Frame's default BorderLayout.
      add("Center", textMessage_);
      add("South", p);

      setSize(IhsDesktop.percentageSize(60, 40));

      addWindowListener(new RWindowAdapter(this));
      addKeyListener(new RKeyAdapter(this));
      
   	  // Close button clicks arrive at actionPerformed through this registration.
   	  butClose_.addActionListener(this);	
   }
   
   public void actionPerformed(ActionEvent event)
   {
      long start = 0;
      boolean traceOn = IhsRAS.traceOn(16, 2);

      if (traceOn)
         start = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(event));

      // Because of short-circuit evaluation, the cast and label comparison run only when the
      // source is not butClose_. A source whose label equals the localized Close text also closes
      // the window.
      if (event.getSource() == butClose_ || ((Button)(event.getSource())).getLabel().equals(IhsNLSText.getNLSText("CloseButton")))
          closeWindow();
      
      if (traceOn)
          IhsRAS.methodExit(RASactionPerformed, start);
   }
   
   private void closeWindow()
   {
      // Deregistering first stops the viewer from notifying a window that has already been
      // disposed.
      parent_.deleteObserver(this);
      dispose();
   }

   public void update(Observable observable, Object object)
   {
      // Both arguments are ignored, so any notification from the viewer closes this window.
      closeWindow(); // main panel is going away
   }

	/**
	 * Static nested adapters have no implicit outer instance, so each one holds the dialog it
	 * closes in dialog_.
	 */
	static class RWindowAdapter extends WindowAdapter 
	{
       private final IhsMessageDetailsDlg dialog_;
       
       RWindowAdapter(IhsMessageDetailsDlg dialog)
       {
       	dialog_ = dialog;
      }

	   public void windowClosing(WindowEvent event) 
	   {
         long start = 0;
         boolean traceOn = IhsRAS.traceOn(16, 2);

         if (traceOn)
            start = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(event));

         dialog_.closeWindow();

         if (traceOn)
            IhsRAS.methodExit(RASwindowClosing, start);
	   }
	}

	static class RKeyAdapter extends KeyAdapter 
	{
       private final IhsMessageDetailsDlg dialog_;
       
       RKeyAdapter(IhsMessageDetailsDlg dialog)
       {
       	dialog_ = dialog;
      }

	   public void keyPressed(KeyEvent event) 
	   {
         long start = 0;
         boolean traceOn = IhsRAS.traceOn(16, 2);

         if (traceOn)
            start = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(event));

         // Any other key is ignored apart from tracing.
         if (event.getKeyCode() == ESCAPE)
         {
             dialog_.closeWindow();
         }

         if (traceOn)
            IhsRAS.methodExit(RASkeyPressed, start);
	   }
	}

}
