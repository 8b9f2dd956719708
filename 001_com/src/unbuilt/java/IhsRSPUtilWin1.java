/*
 * Shows a window where the user types one manager name per line and a help file name. Pressing
 * continue splits the text into trimmed names, passes that list and the help file name to the
 * IhsCT2RSPUtil instance given at construction, closes the window and calls that instance's
 * wakeup. Cancel and closing the window both end the program with status 1.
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
import java.util.StringTokenizer;
import java.util.Vector;

class IhsRSPUtilWin1 extends Frame {
    private TextArea text_;
    private TextField tf_;
    private Button cancel_,continue_,help_;
    /**
     * Collects the trimmed lines from the text area; getmgrName returns this same Vector, so the
     * caller sees any later additions.
     */
    private Vector mgrs_;
    private IhsCT2RSPUtil utilApp_;


    public IhsRSPUtilWin1(String title,String htmlfile,IhsCT2RSPUtil utilApp) {
        utilApp_ = utilApp;
        setTitle(title);
        Color c = new Color(1);
        setBackground(Color.lightGray);
        mgrs_ = new Vector(10,5);
        
        Panel panel_ = new Panel();
        GridBagLayout gridbag = new GridBagLayout();
        // One constraints object is reused for every component below, so any field not reset
        // carries over from the component placed before it.
        GridBagConstraints gbc = new GridBagConstraints();
        Insets inset = new Insets(5,0,0,5);
        gbc.insets = inset;
        panel_.setLayout(gridbag);

        Label label_ = new Label(IhsNLSText.getNLSText(14014));
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gridbag.setConstraints(label_,gbc);
        panel_.add(label_);

        text_ = new TextArea(6,20);
        inset = new Insets(0,5,5,5);
        gbc.insets = inset;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridy = 1;
        gridbag.setConstraints(text_,gbc);
        panel_.add(text_);

        Panel helppanel_ = new Panel();
        helppanel_.setLayout(gridbag);
        inset = new Insets(0,0,0,0);
        gbc.insets = inset;
        label_ = new Label(IhsNLSText.getNLSText(14019));
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gridbag.setConstraints(label_,gbc);
        helppanel_.add(label_);

        tf_ = new TextField(htmlfile,20);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 100.0;
        gbc.gridx = 1;
        gridbag.setConstraints(tf_,gbc);
        helppanel_.add(tf_);

        inset = new Insets(5,0,5,5);
        gbc.insets = inset;
        // Column goes back to 0 because the text field left it at 1; the help panel also inherits
        // horizontal fill and weight 100 from that field.
        gbc.gridx = 0;
        gbc.gridy = 2;
        gridbag.setConstraints(helppanel_,gbc);
        panel_.add(helppanel_);

        Jct3DPanel panel3D = new Jct3DPanel(0,1,1,0,0,"");
        inset = new Insets(5,5,5,5);
        gbc.insets = inset;
        // Still column 0 with horizontal fill, so the 3D panel stretches across the width below
        // the help-file row.
        gbc.gridy = 3;
        gridbag.setConstraints(panel3D,gbc);
        panel_.add(panel3D);

        add("Center",panel_);

        Panel buttonpanel_ = new Panel();
        continue_ = new Button(IhsNLSText.getNLSText(14015));
        cancel_ = new Button(IhsNLSText.getNLSText(1520));
        help_ = new Button(IhsNLSText.getNLSText(1550));
        buttonpanel_.add(continue_);
        buttonpanel_.add(cancel_);

        add("South",buttonpanel_);
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the packed window: on a 1024x768 screen a 400x300 window lands at (312, 234).
        move( (screenSize.width - size().width) / 2, (screenSize.height -
         size().height) / 2 );
    }

    public boolean handleEvent(Event evt) {
        switch (evt.id) {
            case Event.WINDOW_DESTROY:
                // exit does not return, so falling through into default never happens for this
                // event.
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
        // True tells AWT the button event was handled; any other target goes to the superclass.
        return true;
    }

    public Vector getmgrName() {
        return mgrs_;
    }

    synchronized private void continue_callback() {
        String token = "";
        String input = text_.getText();
        // Splitting on newline skips blank lines, since the tokenizer never returns empty tokens,
        // but a line of only spaces still adds an empty string after trim; trim also drops a
        // trailing carriage return. Lines "A", "", " B " yield A and B.
        StringTokenizer t = new StringTokenizer(input,"\n");
        while(t.hasMoreTokens()) {
            token = t.nextToken();
            mgrs_.addElement(token.trim());
            System.out.println(token.trim());
        }
        // The list and help file name are handed over before dispose and wakeup, so both are set
        // by the time wakeup runs.
        utilApp_.setMgrs(mgrs_);
        utilApp_.setHelpfile(tf_.getText());
        this.dispose();
        utilApp_.wakeup();
  }
}
