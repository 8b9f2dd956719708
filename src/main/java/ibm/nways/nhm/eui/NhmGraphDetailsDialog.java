/*
 * Shows a non-modal dialog of statistics for one graph data series: its name, the selected point's
 * date, value and percentage, the average, and the minimum and maximum with their dates. The
 * constructor builds the OK and Help button row and calls setData, which can be called again to
 * swap in fresh figures. OK and window closing both call removeDetails on the series, and the
 * dialog does not dispose itself.
 */
package ibm.nways.nhm.eui;

import ibm.nways.analysis.dpCommon.GraphDataSeriesImpl;
import ibm.nways.jdm.BrowserApplet;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.NumberFormat;
import java.util.ResourceBundle;

import jclass.chart.JCChartTimeUtil;

public class NhmGraphDetailsDialog extends Dialog implements ActionListener, WindowListener {
  Panel panel,details;
  Button ok,help;
  GraphDataSeriesImpl gds;
  Applet appl;
  
  private ResourceBundle nhmRes=ResourceBundle.getBundle("ibm.nways.nhm.eui.NhmResources");
  
  public NhmGraphDetailsDialog(Frame f,GraphDataSeriesImpl g,Applet a) {
    // The title is the series name, and false makes the dialog non-modal, so the chart stays
    // usable while it is open.
    super(f,g.getName(),false);
    setLayout(new BorderLayout());
    appl = a;
    addWindowListener(this);
    panel=new Panel(new BorderLayout());

    gds=g;
    // On this first call details is still null, so nothing is removed and the figures take the
    // center of panel above the buttons.
    setData(g);

    Panel pb=new Panel();
    ok=new Button(nhmRes.getString("s_ok"));
    ok.addActionListener(this);
    pb.add(ok);
    help=new Button(nhmRes.getString("s_Help"));
    help.addActionListener(this);
    pb.add(help);
    panel.add("South",pb);
    add("Center",panel);
    setForeground(Color.black);
    setBackground(Color.lightGray);
    pack();
    // The fixed 400 by 400 size replaces whatever size pack computed.
    setSize(400,400);
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource()==ok){
      gds.removeDetails();
    } else if(e.getSource()==help) {
      NhmHelpRef ref = new NhmHelpRef(this);
      // An NhmApplet opens the page from NhmHelpRef.getURL as a browser document; any other host
      // must be a BrowserApplet, because showHelp casts to it.
      if (!(appl instanceof NhmApplet))
        showHelp(ref);
      else
        appl.getAppletContext().showDocument(ref.getURL(appl));
    }
  }

  /**
   * Labels go in a West grid and values in a Center grid, both one column wide, so rows line up
   * only if each label and its value are added in the same order.
   */
  public void setData(GraphDataSeriesImpl gds) {
    Panel dp=new Panel(new BorderLayout());
    Panel dp_labels=new Panel(new GridLayout(0,1,0,0));
    Panel dp_values=new Panel(new GridLayout(0,1,0,0));
    // Values keep at most four fraction digits and percentages two: in an English locale
    // 3.14159265 shows as 3.1416, and 0.123456 as 12.35%.
    NumberFormat nf=NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(4);
    NumberFormat pf=NumberFormat.getPercentInstance();
    pf.setMaximumFractionDigits(2);
    dp_labels.add(new Label(nhmRes.getString("s_PollingObject")));
    dp_values.add(new Label(gds.getName()));
    dp_labels.add(new Label(nhmRes.getString("s_SelectedDate")));
    dp_values.add(new Label(JCChartTimeUtil.timeLabel("%c",gds.getSelectedDateObject())));
    dp_labels.add(new Label(nhmRes.getString("s_SelectedValue")));
    dp_values.add(new Label(nf.format(gds.getSelectedValue().doubleValue())));
    dp_labels.add(new Label(nhmRes.getString("s_SelectedPercentage")));
    dp_values.add(new Label(pf.format(gds.getSelectedPercent())));
    dp_labels.add(new Label(nhmRes.getString("s_Average")));
    dp_values.add(new Label(nf.format(gds.getAverage())));
    dp_labels.add(new Label(nhmRes.getString("s_MinValue")));
    dp_values.add(new Label(nf.format(gds.getMinValue())));
    dp_labels.add(new Label(nhmRes.getString("s_MinDate")));
    dp_values.add(new Label(JCChartTimeUtil.timeLabel("%c",gds.getMinDate())));
    dp_labels.add(new Label(nhmRes.getString("s_MaxValue")));
    dp_values.add(new Label(nf.format(gds.getMaxValue())));
    dp_labels.add(new Label(nhmRes.getString("s_MaxDate")));
    dp_values.add(new Label(JCChartTimeUtil.timeLabel("%c",gds.getMaxDate())));
    dp.add("West",dp_labels);
    dp.add("Center",dp_values);
    // A repeat call removes the old panel first, so it does not stay in the container behind the
    // new one.
    if (details!=null) panel.remove(details);
    details=dp;
    panel.add("Center",details);
  }
  
  private void showHelp(NhmHelpRef help) {
    ((BrowserApplet)appl).showHelp(help);
  }

  public void windowActivated(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  /**
   * Closing from the window frame takes the same path as OK.
   */
  public void windowClosing(WindowEvent e) {gds.removeDetails();}
  public void windowDeactivated(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowOpened(WindowEvent e) {}

}
