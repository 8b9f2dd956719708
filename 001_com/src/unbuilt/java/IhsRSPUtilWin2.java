/*
 * Shows the given subset name and, in a group box, one labeled text field per manager name from
 * the supplied Vector. On continue, each manager name is mapped to the text of its field in a
 * Hashtable, which goes to the IhsCT2RSPUtil instance through putTable before the window is
 * disposed and wakeup is called. Cancel and closing the window end the program with status 1.
 */
import com.welmeno.jct.JctGroupBox;
import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.Vector;

class IhsRSPUtilWin2 extends Frame {
    /**
     * Text fields in the same order as mgrs_, so index i in either Vector refers to the same
     * manager.
     */
    private Vector textfield_;
    private Button cancel_,continue_,help_;
    private Vector mgrs_;
    private Hashtable ht_;
    private IhsCT2RSPUtil utilApp_;
    private Dimension dim_;

    public IhsRSPUtilWin2(String title,String subset,Vector mgr,
                          IhsCT2RSPUtil utilApp) {
        utilApp_ = utilApp;
        setTitle(title);
        // Holds the caller's Vector itself; its size must stay the same after construction, since
        // continue_callback reads one text field per element.
        mgrs_ = mgr;
        Color c = new Color(1);
        setBackground(Color.lightGray);
        textfield_ = new Vector(10,5);
        ht_ = new Hashtable();
        
        Panel panel_ = new Panel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets inset = new Insets(5,5,1,5);
        panel_.setLayout(gridbag);
        String ptr = "";
        
        ptr = "NLS_SubSetName: " + subset ;
        Label label_ = new Label(ptr);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gridbag.setConstraints(label_,gbc);
        panel_.add(label_);

        // one label and text field per manager
        JctGroupBox group_ = new JctGroupBox( IhsNLSText.getNLSText(14016) );
        group_.setLayout(gridbag);
        // Row i of the group box holds manager i: the label in column 0 with no fill, the text
        // field in column 1 stretching with weight 100. Three managers fill rows 0 to 2.
        for (int i = 0; i < mgrs_.size();i++) {
            label_ = new Label((String)mgrs_.elementAt(i));
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.WEST;
            inset = new Insets(5,5,5,5);
            gbc.insets = inset;
            gbc.gridx = 0;
            gbc.gridy = i;
            gbc.weightx = 0.0;
            gridbag.setConstraints(label_,gbc);
            group_.add(label_);
            TextField text_ = new TextField(40);
            textfield_.addElement(text_);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 1;
            gbc.weightx = 100.0;
            gridbag.setConstraints(text_,gbc);
            group_.add(text_);
        }
        inset = new Insets(5,5,10,5);
        gbc.insets = inset;
        gbc.gridx = 0;
        // The group box sits in row 1 of the outer panel, below the subset label; with at least
        // one manager it inherits horizontal fill and weight 100 from the last text field.
        gbc.gridy = 1;
        gridbag.setConstraints(group_,gbc);
        panel_.add(group_);

        add("Center",panel_);

        Panel buttonpanel_ = new Panel();
        continue_ = new Button(IhsNLSText.getNLSText(14015));
        cancel_ = new Button(IhsNLSText.getNLSText(1520));
        help_ = new Button(IhsNLSText.getNLSText(1550));
        buttonpanel_.add(continue_);
        buttonpanel_.add(cancel_);

        add("South",buttonpanel_);
        pack();
        // Records the preferred size once, right after pack; getSize returns this fixed value
        // rather than the live size.
        dim_ = preferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        move( (screenSize.width - size().width) / 2, (screenSize.height -
         size().height) / 2 );
    }

    public boolean handleEvent(Event evt) {
        switch (evt.id) {
            case Event.WINDOW_DESTROY:
                System.exit(1);
            default:
                return super.handleEvent(evt);
        }
    }

    public boolean action(Event evt,Object arg) {
        if (evt.target.equals(cancel_)) {
          System.exit(1);
        }
        else if (evt.target.equals(continue_)) {
          continue_callback();
        }
        else {
            return super.action(evt,arg);
        }
        return true;
    }

    public Dimension getSize() {
        return dim_;
    }
    synchronized private void continue_callback() {
        
        // A duplicate manager name keeps only the text of its last field, since each put replaces
        // the earlier value; an empty field maps to the empty string.
        for (int i = 0; i < mgrs_.size();i++) {
            ht_.put((String)mgrs_.elementAt(i),
                    ((TextField)textfield_.elementAt(i)).getText());
        }
        // The table is handed over before dispose and wakeup, so it is in place when wakeup runs.
        utilApp_.putTable(ht_);
        this.dispose();
        utilApp_.wakeup();
  }
}
