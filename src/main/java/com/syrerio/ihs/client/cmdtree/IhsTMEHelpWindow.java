/*
 * A separate top-level window that shows read-only help text with a dismiss button at the bottom.
 * Its title joins the localized help label with the label passed in. Any of these disposes the
 * frame: clicking the button, pressing Enter while it has focus, pressing Escape in the frame,
 * text area or button, or closing the window.
 */
package com.syrerio.ihs.client.cmdtree;

import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class IhsTMEHelpWindow extends Frame implements ActionListener
{

   //~ Static fields/initializers ---------------------------------------------

   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n" + "5697-GEM\n" + "(c)Example Corp 1997,2001\n" + "All rights reserved";
   private static final String CLASS_NAME = "IhsTMEHelpWindow";
   private static final String RASactionPerformed = CLASS_NAME + ":actionPerformed(ActionEvent)";
   private static final String RASwindowClosing = "RWindowAdapter:windowClosing(WindowEvent)";

   private static final String RASkeyPressed = "RKeyAdapter:keyPressed(KeyEvent)";
   private Button cancel_ = null;

   //~ Methods ----------------------------------------------------------------

   public IhsTMEHelpWindow(String help_text, String label)
   {

      String title = IhsNLSText.getNLSText("TME_HELPBUTTON") + " - " + label;
      setTitle(title);

      Color lightGray = new Color(1);

      // display the help text
      TextArea help = new TextArea(help_text, 50, 50);
      // The text area is sized 50 rows by 50 columns and cannot be edited. Under the frame's
      // default BorderLayout it fills the centre above the button panel.
      help.setEditable(false);
      help.setBackground(Color.lightGray);
      add("Center", help);
      // add the dismiss button
      Panel p = new Panel();
      // A FlowLayout centres the single dismiss button in the south strip.
      p.setLayout(new FlowLayout());
      p.setBackground(Color.lightGray);

      cancel_ = new Button(IhsNLSText.getNLSText("DISMISS"));
      p.add(cancel_);
      add("South", p);

      // add button listener

      cancel_.addActionListener(this);

      // add window listener

      addWindowListener(new RWindowAdapter(this));

      // add key listener

      RKeyAdapter keys = new RKeyAdapter(this);
      // One adapter instance serves the frame, the text area and the button, so Escape closes the
      // window from any of them.
      addKeyListener(keys);
      help.addKeyListener(keys);
      cancel_.addKeyListener(keys);
   }

   /**
    * Method to override the super class close the help window
    *
    * @param ae ActionEvent
    */
   public void actionPerformed(ActionEvent ae)
   {
      boolean doRAS = IhsRAS.traceOn(4, 2);
      long token = 0;
      if (doRAS)
      {
         token = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(ae));
      }
      String label;
      Button b;
      Object obj = ae.getSource();
      if (obj instanceof Button)
      {
         b = (Button)obj;
         label = b.getLabel();
         // The dismiss button is matched either by identity or by an equal label.
         if (b == cancel_ || label.equals(cancel_.getLabel()))
         {
            dispose();
         }
      }
      if (doRAS)
      {
         IhsRAS.methodExit(RASactionPerformed, token);
      }
   }

   public Button getCancelButton()
   {
      return (cancel_);
   }

   //~ Inner Classes ----------------------------------------------------------

   static class RKeyAdapter extends KeyAdapter
   {
      private final IhsTMEHelpWindow owner;

      RKeyAdapter(IhsTMEHelpWindow owner)
      {
         this.owner = owner;
      }

      public void keyPressed(KeyEvent ke)
      {
         boolean doRAS = IhsRAS.traceOn(4, 2);
         long token = 0;
         if (doRAS)
         {
            token = IhsRAS.methodEntry(RASkeyPressed, IhsRAS.toString(ke));
         }
         switch (ke.getKeyCode())
         {
            // Enter closes the window only when the dismiss button has focus, while Escape below
            // closes it regardless of focus.
            case KeyEvent.VK_ENTER:
               Component c = owner.getFocusOwner();
               if (c == owner.cancel_)
               {
                  owner.dispose();
               }
               break;
            case KeyEvent.VK_ESCAPE:
               owner.dispose();
               break;
            default:
               ;
         }
         if (doRAS)
         {
            IhsRAS.methodExit(RASkeyPressed, token);
         }
      }
   }

   static class RWindowAdapter extends java.awt.event.WindowAdapter
   {
      private final IhsTMEHelpWindow owner;

      RWindowAdapter(IhsTMEHelpWindow owner)
      {
         this.owner = owner;
      }

      public void windowClosing(WindowEvent e)
      {
         boolean doRAS = IhsRAS.traceOn(4, 2);
         long token = 0;
         if (doRAS)
         {
            token = IhsRAS.methodEntry(RASwindowClosing, IhsRAS.toString(e));
         }
         // The source is the help frame this adapter was registered on, so disposing it closes the
         // window.
         Window win = (Window)e.getSource();
         win.dispose();
         if (doRAS)
         {
            IhsRAS.methodExit(RASwindowClosing, token);
         }
      }
   }
}
