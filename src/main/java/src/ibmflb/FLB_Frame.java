/*
 * Hosts a control panel in its own window sized to the screen, with one File menu that returns the
 * panel to the application or closes its session. Menu commands are matched against the same
 * resource-bundle labels that name the items, so the menu labels and the action checks must use
 * the same keys. Return detaches and disposes this window and asks the application to remove the
 * frame for the panel. Close and the window's close box both end the session through the
 * application. Close first asks for confirmation in a message box, but only when the panel's
 * component equals the localized "NCCF" text.
 */
package src.ibmflb;

import com.welmeno.jct.JctManager;
import com.welmeno.jct.JctMsgBox;
import com.welmeno.jct.JctMsgBoxActionEvent;
import com.welmeno.jct.JctMsgBoxActionListener;
import com.welmeno.jct.JctTab;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class FLB_Frame extends Frame implements
    WindowListener, ActionListener, JctMsgBoxActionListener
{
  public FLB_FlScrControlPanel thePanel;
  public JctTab theTab;
  private static int _preferredWidth;
  private static int _preferredHeight;
  private FLB_NVClient theAppl;
  
  public FLB_Frame(FLB_FlScrControlPanel thePanel, JctTab theTab)
  {
    super(thePanel.theExternalComp);
    MenuBar mb;
    Menu m;
    MenuItem mi;
    this.thePanel = thePanel;
    theAppl = this.thePanel.theAppl;
    this.theTab = theTab;
    mb = new MenuBar();
    m = new Menu((String) this.thePanel.theAppl.FLBrb.handleGetObject("File"));
    mi = new MenuItem((String) this.thePanel.theAppl.FLBrb.handleGetObject("Return"));
    m.add(mi);
    mi = new MenuItem((String) this.thePanel.theAppl.FLBrb.handleGetObject("Close"));
    m.add(mi);
    
    // add listener to menu items
    for (int i = 0; i < m.getItemCount(); i++)
      m.getItem(i).addActionListener(this);

    mb.add(m);
    setMenuBar(mb);
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int offset = 50;
    // These are static, so each new frame overwrites the size shared by all frames; pack() below
    // then sizes this window to it, e.g. a 1024x768 screen gives 1024x718.
    FLB_Frame._preferredWidth = screenSize.width;
    FLB_Frame._preferredHeight = screenSize.height - offset;
    this.setLayout(new BorderLayout());
    this.add("Center", this.thePanel);
    this.setBounds(0,0,screenSize.width,screenSize.height - offset);
    this.pack();
    // Places the window 50 pixels below the application frame's top edge, keeping x at 0.
    this.setLocation(0,this.thePanel.theAppl.applFrame.getLocation().y+offset);
    this.addWindowListener(this);
  }
  
  public Dimension getPreferredSize()
  {
    return new Dimension(_preferredWidth, _preferredHeight);
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowActivated(WindowEvent e)
  {
  }

  public void windowDeactivated(WindowEvent e)
  {
  }

  public void windowOpened(WindowEvent e)
  {
  }

  public void windowClosing(WindowEvent e)
  {
    thePanel.theAppl.sessionEnd(this.thePanel, this);
  }
  
  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    
    // A MenuItem's action command defaults to its label, which is why the localized label
    // identifies the item here.
    if (cmd.equals((String) thePanel.theAppl.FLBrb.handleGetObject("Return")))
    {
      // The panel is detached before dispose so it is no longer a child of the released window
      // when the application removes the frame.
      this.remove(thePanel);
      JctManager.getManager().unmanageWindow(this);
      this.dispose();
      thePanel.theAppl.removeFrame(thePanel);
    }
    else if (cmd.equals((String) thePanel.theAppl.FLBrb.handleGetObject("Close")))
    {
      checkEnd();
    }
  }
  
  public void jctMsgBoxAction(JctMsgBoxActionEvent evt)
  {
    JctMsgBox m;
    m = (JctMsgBox) evt.getSource();
    // Only button index 0 confirms; the box is disposed before the session ends so it does not
    // outlive this frame.
    if (m.getPressed() == 0)
    {
      m.dispose();
      theAppl.sessionEnd(thePanel, this);
    }
  }
  
  private void checkEnd()
  {
    JctMsgBox m;
    
    if (this.thePanel.theComp.equals((String) theAppl.FLBrb.handleGetObject("NCCF")))
    {
      m = new JctMsgBox(this,
          (String) theAppl.FLBrb.handleGetObject("CFexit"),
          (String) theAppl.FLBrb.handleGetObject("Program Exit"),
          (Image) theAppl.gifTable.get("Question"),
          3, true);
      m.addJctMsgBoxActionListener(this);
      m.setVisible(true);
    }
    else
    {
      theAppl.sessionEnd(this.thePanel, this);
    }
  }
}
