/*
 * A non-modal dialog that adds theKey.sp to its centre, with Done, Save, Default and Help buttons
 * below. Its title comes from the owning control panel. Button clicks act on that panel and its
 * application: Done hides and disposes the dialog, Save passes the session's font settings to the
 * session manager, and Help opens a help topic. Default sets the session font back to size 14 and
 * resizes the screen to fit.
 */
package src.ibmflb;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

/**
 *  This dialog builds up a GUI which show the Host on Demand available fonts.
 */
class FLB_HodSetFonts  extends FLB_Dialog implements ActionListener {

   private Button okButton, canButton, savButton, defButton;
   private Button helpButton;

   private FLB_FlScrControlPanel theAppl;
   private FLB_KeyControl theKey;

   public FLB_HodSetFonts(FLB_FlScrControlPanel appl, FLB_KeyControl theKeyControl) {
      super(FLB_Util.getFrame(appl), false);

      theAppl = appl;
      theKey = theKeyControl;

      setTitle(theAppl.theExternalComp);
      setLayout(new BorderLayout(2,2));

      Panel sgPanel = new Panel();

      Panel buttonPanel = new Panel();
      buttonPanel.setLayout(new FlowLayout());
      // Labels are looked up by their resource keys exactly as written, padding spaces included.
      buttonPanel.add(canButton = new Button((String)(theAppl.theAppl.FLBrb.handleGetObject(" Done  "))));
      canButton.addActionListener(this);
      buttonPanel.add(savButton= new Button((String)(theAppl.theAppl.FLBrb.handleGetObject(" Save  "))));
      savButton.addActionListener(this);
      buttonPanel.add(defButton= new Button((String)(theAppl.theAppl.FLBrb.handleGetObject("Default"))));
      defButton.addActionListener(this);
      buttonPanel.add(helpButton = new Button((String)(theAppl.theAppl.FLBrb.handleGetObject(" Help  "))));
      helpButton.addActionListener(this);

      add("Center",  theKey.sp);
      add("South", buttonPanel);

   }


   public void actionPerformed(ActionEvent e) {
      // Events whose source is not a Button are ignored.
      if (e.getSource() instanceof Button) {
         if (e.getSource() == canButton) {
            setVisible(false);
            dispose();
            theKey.d = null;
         }
         else
            if (e.getSource() == savButton) {
	       // Sets the application's saveProp flag first, then asks the session manager to save the
	       // font changes for this session's info.
	       theAppl.theAppl.saveProp = true;
               theAppl.theAppl.theSessMgr.saveFontChanges(theAppl.sessInfo);
            }
            else
               if (e.getSource() == helpButton) {
	          theAppl.theAppl.showFullHelp("FLBHLP15");
               } else
                  if (e.getSource() == defButton) {
                     // Default resets the size choice and sets both the session info and the
                     // screen to 14 before recomputing, because calcSize reads the size back from
                     // sessInfo.
                     theKey.cfsize.select("14");
                     // If a setter vetoes the change, the exception is swallowed and the remaining
                     // resize steps are skipped.
                     try {
                        theAppl.sessInfo.setFontSize(14);
		        theAppl.sessScreen.setFontSize(14);

		        theAppl.testScreenStf = theAppl.calcSize(theAppl.sessInfo.getFontSize(),
					theAppl.screenCols, theAppl.screenRows);
		        theAppl.sessScreen.setSize(theAppl.testScreenStf);
		        // theAppl.p is then reshaped to the computed width and height and laid out again.
		        theAppl.p.reshape(0,0,theAppl.testScreenStf.width,theAppl.testScreenStf.height);
		        theAppl.validate();
			theAppl.p.doLayout();
                     } catch (PropertyVetoException e1) {}
		  }
      }
   }
}
