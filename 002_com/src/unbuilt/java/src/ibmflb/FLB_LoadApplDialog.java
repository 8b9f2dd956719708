/*
 * A non-modal dialog that asks for an application name and passes it to the client's application
 * manager. Every button click arrives at actionPerformed. OK starts the application typed in the
 * text field, and Find picks a file through a file dialog and starts it by its full path. Cancel
 * only closes the dialog, and Help shows a help panel. All labels come from the client's resource
 * bundle, and the constructor shows the dialog and focuses the field straight away.
 */
package src.ibmflb;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FLB_LoadApplDialog extends FLB_Dialog implements ActionListener {

   private Button okButton;
   private Button canButton;
   private Button savButton;
   private Button helpButton;

   private FLB_FlScrControlPanel thePanel;
   private FLB_ApplicationFrame theFrame;

   private FLB_NVClient theAppl;

   public TextField f1 = new TextField(80);

   public FLB_LoadApplDialog(FLB_NVClient nvc, FLB_FlScrControlPanel panel) {
      super(FLB_Util.getFrame(panel), false);
      this.thePanel = panel;
      this.theAppl = nvc;

      setTitle((String) theAppl.FLBrb.handleGetObject("Add Appl"));
      setLayout(new BorderLayout());

      Panel p1 = new Panel();
      p1.setLayout(new FLB_FlowLayout());
      p1.add(okButton =new Button((String) theAppl.FLBrb.handleGetObject("  OK   ")));
      okButton.addActionListener(this);
      p1.add(canButton =new Button((String) theAppl.FLBrb.handleGetObject("Cancel")));
      canButton.addActionListener(this);
      p1.add(savButton =new Button((String) theAppl.FLBrb.handleGetObject("Find")));
      savButton.addActionListener(this);
      p1.add(helpButton =new Button((String) theAppl.FLBrb.handleGetObject(" Help  ")));
      helpButton.addActionListener(this);

      add("North", new Label((String) theAppl.FLBrb.handleGetObject("HACLname")));
      add("South", p1);
      add("Center", f1);

      // The dialog sits at 100,100 and is sized to 40% of the client's screen width and 20% of its
      // height. For example, 1024x768 gives 409x153, because the int casts truncate.
      setBounds(100, 100, (int) (theAppl.screenSize.width * 0.4), (int) (theAppl.screenSize.height * 0.2));
      setVisible(true);
      // Focus is requested only after the dialog is visible, so the name can be typed at once.
      setFocus();
   }
  
 public void setFocus() {
    f1.requestFocus();
 }
 
   public void actionPerformed(ActionEvent e) {

      if (e.getSource() instanceof Button) {
         if (e.getSource() == okButton) {
            // The typed text is passed as-is with false as the last argument. The Find path passes
            // true instead.
            theAppl.theApplMgr.startAppl(f1.getText(), thePanel, false);
    	    setVisible(false);
            dispose();
        } else if (e.getSource() == canButton) {
            
        	setVisible(false);
            dispose();
        } else if (e.getSource() == savButton) {
           FileDialog fileDialog =
              new FileDialog(FLB_Util.getFrame(theAppl),theAppl.FLBrb.getString("FileDlg") );
           // The dialog is hidden before the file dialog is shown and disposed once it returns.
           // The choice is then read from the file dialog.
           setVisible(false);
           fileDialog.show();
           dispose(); 
           // A cancelled file dialog leaves the directory or the file null, so nothing is started.
           // Otherwise the two are joined as they stand, so "/apps/" and "x.cfg" give
           // "/apps/x.cfg".
           if (fileDialog.getDirectory() != null && fileDialog.getFile() != null)
              theAppl.theApplMgr.startAppl(new StringBuffer().append(fileDialog.getDirectory()).append(fileDialog.getFile()).toString(), thePanel, true); 

        } else if (e.getSource() == helpButton) {
          // Help leaves the dialog open, unlike the other buttons.
          theAppl.showFullHelp("FLBHLP70");
        }
      } else if (e.getSource() instanceof TextField) {
      }
   }
}
