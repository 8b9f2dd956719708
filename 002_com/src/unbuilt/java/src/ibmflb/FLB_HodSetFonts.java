/*
 * Non-modal dialog that places the font panel held by theKey (its sp component) in the centre,
 * with Done, Save, Default and Help buttons below it. Done closes and disposes the dialog. Save
 * marks properties for saving and has the session manager store the font changes for sessInfo.
 * Default resets the font to size 14 and resizes the screen to match. Help opens topic FLBHLP15.
 */
package src.ibmflb;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

class FLB_HodSetFonts extends FLB_Dialog
        implements ActionListener
{
    // Instance Variables
    private Button okButton;
    private Button canButton;
    private Button savButton;
    private Button defButton, helpButton;
    private FLB_FlScrControlPanel theAppl;
    private FLB_KeyControl theKey;

    public FLB_HodSetFonts(FLB_FlScrControlPanel theScreen,
                           FLB_KeyControl theKey)
    {
        super(FLB_Util.getFrame(theScreen), false);
        this.theAppl = theScreen;
        this.theKey = theKey;
        setTitle(theAppl.theExternalComp);
        setLayout(new BorderLayout(2, 2));
        Panel p5 = new Panel();
        p5 = new Panel();
        p5.setLayout(new FlowLayout());

        // The resource keys carry the padding spaces, so they must match the bundle entries
        // exactly.
        canButton = new Button((String) theAppl.theAppl.FLBrb.handleGetObject(" Done  "));
        p5.add(canButton);
        canButton.addActionListener(this);

        savButton = new Button((String) theAppl.theAppl.FLBrb.handleGetObject(" Save  "));
        p5.add(savButton);
        savButton.addActionListener(this);

        defButton = new Button((String) theAppl.theAppl.FLBrb.handleGetObject("Default"));
        p5.add(defButton);
        defButton.addActionListener(this);

        helpButton = new Button((String) theAppl.theAppl.FLBrb.handleGetObject(" Help  "));
        p5.add(helpButton);
        helpButton.addActionListener(this);

        add("Center", theKey.sp);
        add("South", p5);
    }  //end of constructor

    // Perform the actions for the buttons
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof Button)
        {
            if (e.getSource() == canButton)
            {
                // After disposal the dialog's field in theKey is cleared.
                setVisible(false);
                dispose();
                theKey.d = null;
            }
            else if (e.getSource() == savButton)
            {
                // The flag is set before the session manager call.
                theAppl.theAppl.saveProp = true;
                theAppl.theAppl.theSessMgr.saveFontChanges(theAppl.sessInfo);
            }
            else if (e.getSource() == helpButton)
            {
                theAppl.theAppl.showFullHelp("FLBHLP15");
            }
            else if (e.getSource() == defButton)
            {
                // The choice is set to "14" so that it matches the size applied below.
                theKey.cfsize.select("14");// reset font size to default if default button is pressed
                // If setFontSize vetoes, the steps after it are skipped without any message.
                try
                {
                    theAppl.sessInfo.setFontSize(14); // set to default font each time default button is pressed
                    theAppl.sessScreen.setFontSize(14);
                    // The pixel size comes from the stored font size and the screen's columns and
                    // rows, read back after setting 14.
                    theAppl.testScreenStf = theAppl.calcSize(theAppl.sessInfo.getFontSize(), theAppl.screenCols, theAppl.screenRows);
                    theAppl.sessScreen.setSize(theAppl.testScreenStf);

                    // The panel is reshaped to the new size, then the layout is revalidated.
                    theAppl.p.reshape(0, 0, theAppl.testScreenStf.width, theAppl.testScreenStf.height);
                    theAppl.validate();
                    theAppl.p.doLayout();
                } 
                catch (PropertyVetoException pve)
                {}
            } 
        }
    }
}
