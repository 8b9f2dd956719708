/*
 * Shows a confirmation dialog telling the user whether the view will or will not be saved on exit,
 * with a checkbox to stop it appearing again. The constructor lays out an info icon, the message
 * chosen by the save flag and the checkbox above OK and Help buttons. It sizes the dialog from the
 * panels' minimum sizes plus fixed padding, centres it on screen and makes it visible. OK, with
 * the checkbox ticked, writes setting C20 as "0" and saves settings before disposing; Help opens
 * the help topic that matches the save flag and leaves the dialog open.
 */
package com.syrerio.ihs.client.viewframe;

import com.welmeno.jct.JctJLabelArea;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.IhsSettingsUpdate;
import com.syrerio.ihs.client.help.IhsMBHelp;
import com.syrerio.ihs.client.nls.IhsMB;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJDialog;
import com.syrerio.ihs.reuse.jgui.IhsJImageCanvas;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
//  class IhsSaveOnExitConfirm
//
public class IhsSaveOnExitConfirm extends IhsJDialog implements ActionListener {

   private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

   private static final String CLASS_NAME = "IhsSaveOnExitConfirm";
   private static final String RASconstructor1 = CLASS_NAME + ":" + CLASS_NAME + "()";
   private static final String RASactionPerformed = CLASS_NAME + ":" + "actionPerformed(ActionEvent)";

   /**
    * Builds and shows the save-on-exit confirmation dialog.
    */
   public IhsSaveOnExitConfirm(IhsViewFrame viewFrame, boolean save) {
      super(viewFrame, IhsNLSText.getNLSText("SaveOnExitDialogTitle"), false);

      viewFrame_ = viewFrame;
      // This flag decides both the message text here and the help topic shown from
      // actionPerformed.
      save_ = save;

      IhsJPanel buttonPanel = new IhsJPanel();
      IhsJPanel checkPanel = new IhsJPanel();

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      Dimension msgDim = null;
      IhsJImageCanvas image = null;

      getContentPane().setLayout(new BorderLayout());

      checkPanel.setLayout(new BorderLayout());

      image = new IhsJImageCanvas(IhsTopologyInterface.getTopologyInterface().getViewCache().getImage("mbinfo.gif"), new Dimension(40, 40));
      checkPanel.add(image, "West");

      JctJLabelArea message = null;

      if (save_) {
         message = new JctJLabelArea(IhsMB.get().getText("DoSaveOnExit"));
      } else {
         message = new JctJLabelArea(IhsMB.get().getText("DoNotSaveOnExit"));
      }
      checkPanel.add(message, "Center");

      // The button and checkbox fields are declared lower in the class, but their initializers run
      // after super returns, so they already exist at this point.
      checkPanel.add(neverAgain_, "South");

      okButton_.setEnabled(true);
      buttonPanel.add(okButton_);
      helpButton_.setEnabled(true);
      buttonPanel.add(helpButton_);

      okButton_.addActionListener(this);
      helpButton_.addActionListener(this);

      getContentPane().add(checkPanel, "Center");
      getContentPane().add(buttonPanel, "South");

      // Creates the native peer first so that the minimum sizes read on the next line reflect real
      // font metrics.
      addNotify();
      // For example, a check panel minimum of 300x100 and a button panel height of 40 give a
      // 500x190 dialog.
      setSize(checkPanel.getMinimumSize().width + WIDTH_ADJUST, checkPanel.getMinimumSize().height + buttonPanel.getMinimumSize().height + HEIGHT_ADJUST);
      // Centres on the screen: a 1024x768 screen with a 500x190 dialog places the top-left corner
      // at (262, 289).
      setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);

      // Made visible inside the constructor, so simply creating the dialog displays it.
      setVisible(true);
      okButton_.requestFocus();

   }

   /**
      * Handles the action events.
      */
   public void actionPerformed(ActionEvent evt) {

      boolean trc = IhsRAS.traceOn(64, 2);
      long timer = 0;
      if (trc)
         timer = IhsRAS.methodEntry(RASactionPerformed, IhsRAS.toString(evt));

      if (evt.getSource() == okButton_) {
         if (neverAgain_.isSelected()) {
            // Settings are changed and saved only when the checkbox is ticked; otherwise OK only
            // closes the dialog.
            IhsClient.getEUClient().getSettings().setProperty("C20", "0");
            IhsClient.getEUClient().getSettings().saveSettings(new IhsSettingsUpdate());
         }
         // Only OK disposes the dialog; events from the Help button leave it open.
         this.dispose();
      } else if (evt.getSource() == helpButton_) {
         if (save_)
            IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsMBHelp", IhsMBHelp.DoSaveOnExit);
         else
            IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsMBHelp", IhsMBHelp.DoNotSaveOnExit);
      }

      if (trc)
         IhsRAS.methodExit(RASactionPerformed, timer);
   }

   //
   //  Instance Data
   //
   private IhsJButton okButton_ = new IhsJButton(IhsNLSText.getNLSText("OKButton"));
   private IhsJButton helpButton_ = new IhsJButton(IhsNLSText.getNLSText("HelpButton"));
   private IhsViewFrame viewFrame_ = null;
   private IhsJCheckBox neverAgain_ = new IhsJCheckBox(IhsNLS.get().getText("DoNotDisplayAgain"));
   private boolean save_ = true;

   private static final int ENTER = 10;
   private static final int ESCAPE = 27;

   // extra width added to the dialog's minimum width.
   private final int WIDTH_ADJUST = 200;

   // extra height added to the dialog's minimum height.
   private final int HEIGHT_ADJUST = 50;

}
