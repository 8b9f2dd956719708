/*
 * A non-modal dialog that shows a host bean with Done, Save and Help buttons, plus Defaults when
 * the bean is the panel's color-remap bean. The constructor lays out the bean and the buttons and
 * shows the dialog at once. Save and Help tell a color dialog from a key dialog by whether this
 * dialog is the key control's cd.
 */
package src.ibmflb;

import com.ibm.eNetwork.beans.HOD.ColorRemap;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.KeyRemap;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FLB_HODdialog
      extends FLB_Dialog
      implements ActionListener
{
  private   Button                 doneButton;
  private   Button                 savButton;
  private   Button                 helpButton;
  private   Button                 defButton;
  private   FLB_NVClient           theAppl;
  private   FLB_FlScrControlPanel  thePanel;
  private   FLB_KeyControl             theKeyControl;
  private   FLB_HODdialog          theDialog;
  private   Panel                  p2 = new Panel();
  private   ColorRemap             colorBean;
  private   KeyRemap               keyBean;
  private   HODPanelBean           theBean;
  private   Dimension              beanDim;

  public FLB_HODdialog(FLB_FlScrControlPanel thePanel, FLB_NVClient theAppl, String title, FLB_KeyControl theKeyControl, FLB_HODdialog theDialog, HODPanelBean theBean)
  {
    super (FLB_Util.getFrame(thePanel), false);
    this.thePanel = thePanel;
    this.theAppl = theAppl;
    this.theKeyControl = theKeyControl;
    this.theDialog = theDialog;
    setTitle (title);

    this.theBean = theBean;

    this.setLayout (new BorderLayout());

    p2.add(doneButton = new Button((String) this.theAppl.FLBrb.handleGetObject (" Done  ")));
    doneButton.addActionListener (this);

    p2.add(savButton = new Button((String) this.theAppl.FLBrb.handleGetObject (" Save  ")));
    savButton.addActionListener (this);

    p2.add(helpButton = new Button((String) this.theAppl.FLBrb.handleGetObject (" Help  ")));
    helpButton.addActionListener (this);

    // The check is by identity, so defButton stays null for any other bean.
    if (this.theBean == this.thePanel.clrmap)
    {
      p2.add(defButton = new Button(this.theAppl.FLBrb.getString("Defaults")));
      defButton.addActionListener(this);
    }


    this.add ("Center", this.theBean);
    this.add ("South", p2);

    // The dialog takes 70% of each screen dimension, truncated, e.g. 1280x1024 gives 896x716.
    this.setBounds (100, 100, (int)(theAppl.screenSize.width*.7), (int)(theAppl.screenSize.height*.7));

    this.setVisible (true);
  }

  public void actionPerformed (ActionEvent e)
  {
    if (e.getSource() instanceof Button)
    {
      if (e.getSource() == doneButton)
      {
        this.setVisible (false);
        this.dispose();
        theDialog = null;
      }
      else if (e.getSource() == savButton)
      {
        // A color save calls accept() on the bean before the session manager writes the changes.
        if (this == this.theKeyControl.cd)
        {
          ((ColorRemap)this.theBean).accept();
          this.theAppl.theSessMgr.saveColorChanges(this.thePanel.sessInfo, this.thePanel.sessScreen);
        }
        else
        {
          this.theAppl.theSessMgr.saveKeyChanges(this.thePanel.sessInfo, this.thePanel.sessScreen);
        }

        this.theAppl.saveProp = true;

      }
      else if (e.getSource() == defButton)
      {
        if (this.theBean == this.thePanel.clrmap)
        {
          ((ColorRemap)this.theBean).reset();
        }

      }
      else if (e.getSource() == helpButton)
      {
        // The color dialog opens help topic FLBHLP30 and any other dialog opens FLBHLP40.
        if (this == this.theKeyControl.cd)
        {
          this.theAppl.showFullHelp("FLBHLP30");
        }
        else
        {
          this.theAppl.showFullHelp("FLBHLP40");
        }
      }
    }
  }
}
