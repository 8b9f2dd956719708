/*
 * Asks a yes-or-no question in a small centered window and reports the answer to the IhsCT2RSPUtil
 * instance through setVerify(true) or setVerify(false), then disposes the window and calls wakeup.
 * Closing the window instead ends the program with status 1 and reports no answer.
 */
import com.syrerio.ihs.client.nls.IhsNLSText;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;

class IhsRSPUtilWin3 extends Frame {
    private Button yes_,no_;
    private IhsCT2RSPUtil utilApp_;

    public IhsRSPUtilWin3(String title,IhsCT2RSPUtil utilApp) {
        utilApp_ = utilApp;
        setTitle(title);
        
        Color c = new Color(1);
        setBackground(Color.lightGray);
        
        Panel panel = new Panel();
        Label label = new Label(IhsNLSText.getNLSText(14020));
        panel.add(label);
        add("Center",panel);

        panel = new Panel();
        yes_ = new Button(IhsNLSText.getNLSText(14017));
        no_ = new Button(IhsNLSText.getNLSText(14018));
        panel.add(yes_);
        panel.add(no_);
        add("South",panel);
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        move( (screenSize.width - size().width) / 2, (screenSize.height -
         size().height) / 2 );
    }

    public boolean handleEvent(Event evt) {
        switch (evt.id) {
            case Event.WINDOW_DESTROY:
                // exit does not return, so this case never reaches default.
                System.exit(1);
            default:
                return super.handleEvent(evt);
        }
    }

    public boolean action(Event evt,Object arg) {
        // Both buttons keep the same order: record the answer, dispose, then wake, so the answer
        // is set before wakeup runs.
        if (evt.target.equals(yes_)) {
          utilApp_.setVerify(true);
          this.dispose();
          utilApp_.wakeup();
        }
        else if (evt.target.equals(no_)) {
          utilApp_.setVerify(false);
          this.dispose();
          utilApp_.wakeup();
        }
        else {
            return super.action(evt,arg);
        }
        return true;
    }
}
