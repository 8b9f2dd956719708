/*
 * Builds a tabbed notebook with one IhsRSPNBCmdMgrPage per subset ID taken from the IhsCT2RSPUtil
 * instance. When OK is pressed it copies each page's text fields into the per-subset tables held
 * by that instance, disposes the window and calls wakeup. The help button only prints a line, and
 * closing the window ends the program with status 1.
 */
import com.welmeno.jct.JctTabPanel;
import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Vector;

class IhsRSPUtilWin5 extends Frame {
    private IhsRSPNBCmdDefPage firstpage_;

    public IhsRSPUtilWin5(String title,IhsCT2RSPUtil utilApp) {
        setTitle(title);
        Color c = new Color(1);
        setBackground(Color.lightGray);
        // Must be set before the loop below, which reads the subset list through it.
        utilApp_ = utilApp;

        Panel toppnl = new Panel();
        Label label_ = new Label(IhsNLSText.getNLSText(14021));
        toppnl.add(label_);
        add("North",toppnl);
        JctTabPanel notebook_ = new JctTabPanel();
        notebook_.setOrientation( 4 );
        // one notebook page per subset
        for (int i = 0; i < utilApp_.getSubIDList().size();i++) {
            System.out.println("subsetname" + (String)utilApp_.getSubIDList().elementAt(i));
            IhsRSPNBCmdMgrPage page = new IhsRSPNBCmdMgrPage((String)utilApp_.getSubIDList().elementAt(i),utilApp_);
            // pages_ is usable here though declared further down, because field initializers run
            // before the constructor body; page i belongs to subset i.
            pages_.addElement(page);
            notebook_.add(page);
        }

        add("Center",notebook_);

        Panel panel = new Panel();
        ok_ = new Button(IhsNLSText.getNLSText(1570));
        help_ = new Button(IhsNLSText.getNLSText(1550));
        panel.add(ok_);
        panel.add(help_);
        add("South",panel);
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        move( (screenSize.width - size().width) / 2, (screenSize.height -
         size().height) / 2 );
    }

    
    private Vector pages_ = new Vector(5,5);
    private IhsCT2RSPUtil utilApp_;
    private Button ok_,help_;
    
    public boolean handleEvent(Event evt) {
        switch (evt.id) {
            case Event.WINDOW_DESTROY:
                System.exit(1);
            default:
                return super.handleEvent(evt);
        }
    }

    public boolean action(Event evt,Object arg) {
        if (evt.target.equals(ok_)) {
	    // copy each page's manager fields into that subset's table
	    for (int i = 0;i < utilApp_.getSubIDList().size();i++) {
		for (int j = 0; j < utilApp_.getMgrs().size();j++) {
		    IhsRSPNBCmdMgrPage p =
		    (IhsRSPNBCmdMgrPage)pages_.elementAt(i);
		    ((Hashtable)utilApp_.getTable().get(((String)utilApp_.getSubIDList().elementAt(i)))).put( ((String)utilApp_.getMgrs().elementAt(j)),((TextField)p.getTextfields().elementAt(j)).getText());
		}
	    }
            this.dispose();
            utilApp_.wakeup();
        }
        else if (evt.target.equals(help_)) {
          System.out.println("help");
        }
        else {
            return super.action(evt,arg);
        }
        return true;
    }
}
