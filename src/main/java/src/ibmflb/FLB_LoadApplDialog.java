/*
 * Shows a non-modal dialog where the user types an application name or picks a file, then passes
 * that name to the application manager along with the owning control panel. The constructor lays
 * out localized label, text field and buttons, sizes the dialog from the screen and puts focus on
 * the text field. After that, actionPerformed handles each button. OK and Find start the
 * application and dispose the dialog. Cancel only disposes it, and Help leaves it open.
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

/**
 * FLB_LoadApplDialog is the dialog popped up from a FLB_FlScrControlPanel
 * <p>
 * to load an application into the session
 * <p>
 *
 */
public class FLB_LoadApplDialog extends FLB_Dialog implements ActionListener {
    private Button okButton, canButton, savButton, helpButton;
    private FLB_FlScrControlPanel thePanel;
    private FLB_ApplicationFrame theFrame;
    private FLB_NVClient theAppl;
    public TextField f1 = new TextField(80);

    /**
     * Creates FLB_LoadApplDialog
     * 
     * @param theAppl
     *            the FLB_NVClient
     * @param thePanel
     *            the FLB_FlScrControlPanel
     */
    public FLB_LoadApplDialog(FLB_NVClient theAppl,
            FLB_FlScrControlPanel thePanel) {
        // The false flag makes the dialog non-modal. Its owner frame is looked up from the control
        // panel it was opened from.
        super(FLB_Util.getFrame(thePanel), false);
        this.thePanel = thePanel;
        this.theAppl = theAppl;
        setTitle((String) this.theAppl.FLBrb.handleGetObject("Add Appl"));
        setLayout(new BorderLayout());
        Panel p1 = new Panel();
        p1.setLayout(new FLB_FlowLayout());
        okButton = new Button((String) this.theAppl.FLBrb.handleGetObject("  OK   "));
        p1.add(okButton);
        okButton.addActionListener(this);
        canButton = new Button((String) this.theAppl.FLBrb.handleGetObject("Cancel"));
        p1.add(canButton);
        canButton.addActionListener(this);
        savButton = new Button((String) this.theAppl.FLBrb.handleGetObject("Find"));
        p1.add(savButton);
        savButton.addActionListener(this);
        helpButton = new Button((String) this.theAppl.FLBrb.handleGetObject(" Help  "));
        p1.add(helpButton);
        helpButton.addActionListener(this);
        add("North", new Label((String) this.theAppl.FLBrb.handleGetObject("HACLname")));
        add("South", p1);
        add("Center", f1);
        // The size is a fraction of the client's recorded screen size. For example, a 1920x1080
        // screen gives a 768x216 dialog placed at 100,100.
        setBounds(100, 100, (int) (this.theAppl.screenSize.width * .4),
                (int) (this.theAppl.screenSize.height * .2));
        setVisible(true);
        setFocus();
    }

    public void setFocus() {
        f1.requestFocus();
    }

    /**
     * The actionPerformed method is for responding to the pressed buttons
     * <p>
     * 
     * @param evt
     *            the event created by pressing a button
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() instanceof Button) {
            if (evt.getSource() == okButton) {
                // The typed text goes to startAppl unchanged, with false as the last argument. The
                // Find path passes true instead.
                theAppl.theApplMgr.startAppl(f1.getText(), thePanel, false);
                setVisible(false);
                dispose();
            } else if (evt.getSource() == canButton) {
                setVisible(false);
                dispose();
            } else if (evt.getSource() == savButton) {
                FileDialog finder = new FileDialog(
                        FLB_Util.getFrame(theAppl), theAppl.FLBrb.getString("FileDlg"));
                // The dialog is hidden before the file chooser opens. A FileDialog is modal by
                // default, so show() blocks until the user picks a file or cancels, and only then
                // is this dialog disposed.
                setVisible(false);
                finder.show();
                dispose();
                // getFile() returns null when the user cancels the chooser, so nothing is started
                // in that case. Otherwise the directory and file name are joined into one string.
                if ((finder.getDirectory() != null)
                        && (finder.getFile() != null))
                    theAppl.theApplMgr.startAppl(finder.getDirectory()
                            + finder.getFile(), thePanel, true);
            } else if (evt.getSource() == helpButton) {
                theAppl.showFullHelp("FLBHLP70");
            } else if (evt.getSource() instanceof TextField) {
            }
        }
    }
}
