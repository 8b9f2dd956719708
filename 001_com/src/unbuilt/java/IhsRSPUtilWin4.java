/*
 * Shows a window that asks for a profile name and a comment, then hands control back to the
 * IhsCT2RSPUtil it was given. The constructor lays out the inputs and buttons, sizes the window
 * and centres it on the screen. action routes the three buttons: continue stores the text,
 * disposes the window and calls wakeup(); reset clears both inputs; help only prints to standard
 * output. Closing the window ends the whole process instead.
 */
import com.welmeno.jct.Jct3DPanel;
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
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;

/**
 * Frame asking for a profile name and a comment; the values are read through getProfile and
 * getComment after continue.
 */
class IhsRSPUtilWin4 extends Frame {
    /**
     * Both stay "" until continue is pressed.
     */
    private String profile_ = "",comment_ = "";
    private TextArea text_;
    private TextField tf_;
    private Button help_,continue_,reset_;
    private IhsCT2RSPUtil utilApp_;


    public IhsRSPUtilWin4(String title,IhsCT2RSPUtil utilApp) {
        utilApp_ = utilApp;
        // The title is NLS text 14025, then " - < ", the title and " >"; for title "p1" it ends in
        // "- < p1 >".
        setTitle(IhsNLSText.getNLSText(14025) + " - " + "< " + title + " >");
        Color c = new Color(1);
        setBackground(Color.lightGray);
        
        Panel panel_ = new Panel();
        // One layout and one constraints object serve both panels. setConstraints stores a copy of
        // gbc, so changing gbc afterwards does not move components already placed.
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        Insets inset = new Insets(5,0,0,5);
        gbc.insets = inset;
        panel_.setLayout(gridbag);

        Panel helppanel_ = new Panel();
        helppanel_.setLayout(gridbag);
        inset = new Insets(0,0,0,0);
        gbc.insets = inset;
        Label label_ = new Label(IhsNLSText.getNLSText(14026) + ":");
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gridbag.setConstraints(label_,gbc);
        helppanel_.add(label_);

        tf_ = new TextField(20);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // The large weightx gives the text field the spare width in its row, while the label keeps
        // its preferred width.
        gbc.weightx = 100.0;
        gbc.gridx = 1;
        gridbag.setConstraints(tf_,gbc);
        helppanel_.add(tf_);

        // gridx goes back to 0 because tf_ set it to 1; helppanel_ is row 0 of panel_.
        inset = new Insets(5,0,5,5);
        gbc.insets = inset;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gridbag.setConstraints(helppanel_,gbc);
        panel_.add(helppanel_);

        // The label, text area and panel3D follow in rows 1 to 3, with gridx staying 0.
        label_ = new Label(IhsNLSText.getNLSText(14010));
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gridbag.setConstraints(label_,gbc);
        panel_.add(label_);

        text_ = new TextArea(6,20);
        inset = new Insets(0,5,5,5);
        gbc.insets = inset;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = 2;
        gridbag.setConstraints(text_,gbc);
        panel_.add(text_);

        Jct3DPanel panel3D = new Jct3DPanel(0,1,1,0,0,"");
        inset = new Insets(5,5,5,5);
        gbc.insets = inset;
        gbc.gridy = 3;
        gridbag.setConstraints(panel3D,gbc);
        panel_.add(panel3D);

        // Frame uses BorderLayout by default, so the inputs take the centre and the button row
        // sits along the bottom.
        add("Center",panel_);

        Panel buttonpanel_ = new Panel();
        continue_ = new Button(IhsNLSText.getNLSText(14015));
        help_ = new Button(IhsNLSText.getNLSText(1550));
        reset_ = new Button(IhsNLSText.getNLSText(1581));
        // Panel's default FlowLayout shows the buttons left to right in the order they are added:
        // continue, reset, help.
        buttonpanel_.add(continue_);
        buttonpanel_.add(reset_);
        buttonpanel_.add(help_);

        add("South",buttonpanel_);
        // pack must run before centring, because size() is only meaningful once pack has set the
        // preferred size.
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: a 1024x768 screen and a 300x200 window give the position (362, 284).
        move( (screenSize.width - size().width) / 2, (screenSize.height -
         size().height) / 2 );
    }

    public String getProfile() {
        return profile_;
    }
    public String getComment() {
        return comment_;
    }

    public boolean handleEvent(Event evt) {
        switch (evt.id) {
            case Event.WINDOW_DESTROY:
                // Closing the window exits the JVM with status 1 and never calls wakeup().
                System.exit(1);
            default:
                return super.handleEvent(evt);
        }
    }

    public boolean action(Event evt,Object arg) {
        if (evt.target.equals(help_)) {
          System.out.println("help");
        }
        else if (evt.target.equals(continue_)) {
          continue_callback();
        }
        else if (evt.target.equals(reset_)) {
          // Reset clears only the on-screen inputs; profile_ and comment_ keep their values until
          // continue.
          tf_.setText("");
          text_.setText("");
        }
        else {
            return super.action(evt,arg);
        }
        // True is returned for the three buttons; every other target goes to the superclass.
        return true;
    }

    synchronized private void continue_callback() {

        // The fields are read before dispose(), so the getters hold the values when wakeup() runs.
        comment_ = text_.getText();
        profile_ = tf_.getText();
        
        this.dispose();
        // wakeup() runs after dispose() has been requested, so the window is being taken down when
        // the caller resumes and reads the getters.
        utilApp_.wakeup();
    }
}
