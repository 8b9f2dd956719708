/*
 * Builds a status bar whose message labels sit in splitter panels, and lets callers set the
 * labels' text and font. The constructor picks the arrangement from its window argument.
 * LSR_WINDOW puts the status and center panels into an inner splitter, while any other value,
 * including the default RES_INFO_WINDOW, adds only the status panel, so the center label is not
 * placed in the bar. The modified panel is added to the outer splitter in both cases. close
 * empties and nulls every panel and label, so it must be the last call on the bar.
 */
package com.syrerio.ihs.client.action;

import com.welmeno.jct.JctLabel;
import com.welmeno.jct.JctSplitterPanel;
import com.welmeno.jct.JctStatusBar;
import com.welmeno.jct.JctStatusPanel;
import com.syrerio.ihs.client.util.IhsClientProgrammerControls;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;

/*
   FUNCTION
     Status bar with status, center and modified message areas.
*/

public class IhsResInfoStatusBar extends JctStatusBar
{

   private final static String COPYRIGHT = "Licensed Materials-Property Example Corp\n"
                                 + "5697-GEM\n" + "(c)Example Corp 1997,2001\n"
                                 + "All rights reserved";

   /**
    * Values for the constructor's window argument; only LSR_WINDOW is tested, so any other number
    * is laid out like RES_INFO_WINDOW.
    */
   public static final int RES_INFO_WINDOW = 0;
   public static final int LSR_WINDOW = 1;
   // text messages

   private final static String CLASS_NAME = "IhsResInfoStatusBar";

   private final static String RASconstructor = "IhsResInfoStatusBar:IhsResInfoStatusBar";

   private final static String RASclose = "IhsResInfoStatusBar:close()";

   // Instance variables

   private JctLabel statusMsg_ = new JctLabel(" ");
   private JctLabel modifiedMsg_ = new JctLabel(" ");
   private JctLabel centerMsg_ = new JctLabel(" ");
   private JctStatusPanel statusMsgPanel_ = new JctStatusPanel();
   private JctStatusPanel centerMsgPanel_ = new JctStatusPanel();
   private JctStatusPanel modifiedMsgPanel_ = new JctStatusPanel();
   /**
    * Created only for LSR_WINDOW and null otherwise, which is why close checks it before use.
    */
   private JctSplitterPanel leftSplitPanel_ = null;
   private JctSplitterPanel splitPanel_ = null;


   //---------------------------------------------------------------------------
    public IhsResInfoStatusBar()
   //---------------------------------------------------------------------------
   {
      // The no-argument form gives the layout without the center label.
      this( RES_INFO_WINDOW );
   }

   //---------------------------------------------------------------------------
    public IhsResInfoStatusBar(int window)
   //---------------------------------------------------------------------------
   {

    final String RASmethod = RASconstructor;

    boolean tracing = IhsRAS.traceOn(1, 16);

    long MethodId = 0;

    if (tracing) MethodId = IhsRAS.methodEntry(RASmethod);

    setLayout(new BorderLayout());

    // A single alignment value, read once here, is applied to all three labels.
    int statusAreaAlign = IhsClientProgrammerControls.statusAreaAlignment();
    // One 1x1 grid is set on all three label panels; GridLayout takes its sizes from whichever
    // container it is laying out, so each panel's single label fills that panel.
    GridLayout gridLayout = new GridLayout(1,1);

    //-- Configure the status message component

    statusMsgPanel_.setLayout(gridLayout);
    statusMsgPanel_.add(statusMsg_);
    statusMsg_.setAlignment(statusAreaAlign);

    //-- Configure the status modified component

    modifiedMsgPanel_.setLayout(gridLayout);
    modifiedMsgPanel_.add(modifiedMsg_);
    modifiedMsg_.setAlignment(statusAreaAlign);
     
    //-- Configure the center message component

    centerMsgPanel_.setLayout(gridLayout);
    centerMsgPanel_.add(centerMsg_);
    centerMsg_.setAlignment(statusAreaAlign);

    //-- Configure parent panel

    splitPanel_ = new JctSplitterPanel(1);
    splitPanel_.setLayout(new BorderLayout());             // grab all the space
    splitPanel_.setSplitterPercent(67);

    // Only this branch builds the inner splitter and places the center label panel.
    if (window == LSR_WINDOW) {
       leftSplitPanel_ = new JctSplitterPanel(1);
       leftSplitPanel_.setLayout(new BorderLayout());
       leftSplitPanel_.add(statusMsgPanel_, BorderLayout.SOUTH);
       leftSplitPanel_.add(centerMsgPanel_, BorderLayout.SOUTH);

       splitPanel_.add(leftSplitPanel_, BorderLayout.SOUTH);
    } else {
       splitPanel_.add(statusMsgPanel_, BorderLayout.SOUTH);
    }

    // Added after the status side in both branches.
    splitPanel_.add(modifiedMsgPanel_, BorderLayout.SOUTH);

    add(splitPanel_, BorderLayout.CENTER);

    if (tracing) IhsRAS.methodExit(RASmethod, MethodId);

    return;
  }
   //---------------------------------------------------------------------------
    public void close()
   //---------------------------------------------------------------------------
   {
      final String RASmethod = RASclose;

      if (IhsRAS.traceOn
   (1, 512)) IhsRAS.methodEntryExit(RASmethod, toString());

      // Each label and panel is emptied and then nulled; afterwards the setters, getModifiedMsg
      // and setFont all reach null fields.
      statusMsg_.removeAll();
      statusMsg_ = null;

      statusMsgPanel_.removeAll();
      statusMsgPanel_ = null;

      modifiedMsg_.removeAll();
      modifiedMsg_ = null;

      modifiedMsgPanel_.removeAll();
      modifiedMsgPanel_ = null;

      centerMsg_.removeAll();
      centerMsg_ = null;

      centerMsgPanel_.removeAll();
      centerMsgPanel_ = null;

      splitPanel_.removeAll();
      splitPanel_ = null;

      // Only the LSR layout has an inner splitter to clear.
      if (leftSplitPanel_ != null) {
         leftSplitPanel_.removeAll();
         leftSplitPanel_ = null;
      }


      // Finally removes the outer splitter from the bar itself.
      removeAll();

      return;
   }

   /**
    * Returns the live label, so callers can change it directly; it returns null after close.
    */
   public JctLabel getModifiedMsg() {
      return modifiedMsg_;
   }

   //---------------------------------------------------------------------------
    public final void setCenterMsg(String s)
   //---------------------------------------------------------------------------
   {
      // In the default layout this label is not in the bar, so its text is stored but not shown.
      centerMsg_.setText(s);
      return;
   }

   //---------------------------------------------------------------------------
    public final void setFont(Font font)
   //---------------------------------------------------------------------------
   {
      // Overrides the component's own setFont: only the three labels receive the font, the bar
      // itself keeps its own, and each message area is repainted.
      statusMsg_.setFont(font);
      statusMsg_.repaint();

      centerMsg_.setFont(font);
      centerMsgPanel_.repaint();

      modifiedMsg_.setFont(font);
      modifiedMsgPanel_.repaint();
      return;
   }

   //---------------------------------------------------------------------------
    public final void setModifiedMsg(String s)
   //---------------------------------------------------------------------------
   {
      modifiedMsg_.setText(s);
      return;
   }

   //---------------------------------------------------------------------------
    public final void setStatusMsg(String s)
   //---------------------------------------------------------------------------
   {
      statusMsg_.setText(s);
      return;
   }

}
