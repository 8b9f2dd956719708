/*
 * Modal dialog that lets the user choose a time range in a TimeSelectionPanel, built from a
 * starting date, a range and a length. OK and Cancel set the result and dispose the dialog. Help
 * opens a help page through the applet context and leaves the dialog open. Once show returns, the
 * caller checks getResult, and the date, range and length getters read the panel's current values.
 */
package ibm.nways.nhm.eui;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.ResourceBundle;

public class TimeRangeDialog extends Dialog implements ActionListener
{
    private Applet applet;
    private int result;
    private ResourceBundle appRes =
         ResourceBundle.getBundle("ibm.nways.nhm.eui.AppletResources");
    private Button pbOk,pbCancel,pbHelp;

    public static final int OK = 1;
    public static final int CANCEL = 2;

    private TimeSelectionPanel timePanel;

    public TimeRangeDialog(Applet applet, Frame f,String title,
                           Date d, int timeRange, int timeLength)
    {
        // true makes the dialog modal, so show blocks until OK or Cancel closes it.
        super(f,title,true);

        setLayout(new BorderLayout());
        this.applet = applet;

        timePanel = new TimeSelectionPanel(d,timeRange,timeLength);
        add("Center",timePanel);

        Panel p = new Panel();
        pbOk = new Button(appRes.getString("s_ok"));
        pbCancel = new Button(appRes.getString("s_Cancel"));
        pbHelp = new Button(appRes.getString("s_help"));
        p.add(pbOk);
        p.add(pbCancel);
        p.add(pbHelp);
        pbOk.addActionListener(this);
        pbCancel.addActionListener(this);
        pbHelp.addActionListener(this);
        add("South",p);
        pack();
    }

    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == pbOk)
        {
            result = OK;
            dispose();
        }
        else
        if (ae.getSource() == pbCancel)
        {
            result = CANCEL;
            dispose();
        }
        else
        if (ae.getSource() == pbHelp)
        {
            NhmHelpRef ref = new NhmHelpRef(this);
            // The help page always opens through the applet context, and the dialog stays open.
            applet.getAppletContext().showDocument(ref.getURL(applet));
        }
    }

    /**
     * These getters ask the panel directly, so they return whatever is selected when they are
     * called.
     */
    public Date getEndDate()
    {
        return timePanel.getEndDate();
    }

    /**
     * result is 0 until OK or Cancel is pressed.
     */
    public int getResult()
    {
        return result;
    }

    public Date getStartDate()
    {
        return timePanel.getStartDate();
    }

    public int getTimeLength()
    {
        return timePanel.getTimeLength();
    }

    public int getTimeRange()
    {
        return timePanel.getTimeRange();
    }
}
