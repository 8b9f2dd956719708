/*
 * Builds a non-modal warning dialog that tells the user how many instances and data points a
 * requested notebook page involves, and offers Continue or Cancel. The constructor stores the
 * target page and lays out the text and buttons. When either button is pressed, actionPerformed
 * closes and disposes the dialog, and for Continue it then asks the notebook to show the stored
 * page.
 */
package ibm.nways.nhm.eui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import jclass.base.BaseComponent;

public class NhmDataDelayDialog extends Dialog implements ActionListener {
  private ResourceBundle strings=ResourceBundle.getBundle(
      "ibm.nways.nhm.eui.NhmResources");
  private Button pbContinue;
  private Button pbCancel;
  private TextArea messageArea;
  private NhmViewPage selectedPage;
  private NhmViewNotebook notebook;

  public final static int CONTINUE =1;
  public final static int CANCEL =2;

  public NhmDataDelayDialog(NhmViewNotebook nbook,String title,
      int numNodes, long numPoints,NhmViewPage newPage) {
    // Passing false makes the dialog non-modal, so the constructor returns at once and the page
    // switch happens later in actionPerformed.
    super(BaseComponent.getFrame(nbook), title, false);

    setLayout(new BorderLayout());

    selectedPage = newPage;
    notebook = nbook;
    messageArea = new TextArea(7,75);
    StringBuffer s = new StringBuffer();
    s.append(strings.getString("s_DelayWarning")).append(
        "\n");
    s.append("\n");
    s.append(strings.getString("s_NumInstances")).append(
        ":  ").append(Integer.toString(numNodes)).append("\n");
    // A point count of zero or less is printed as "???" rather than as a number, so both 0 and -1
    // show "???".
    if ( numPoints > 0 ) {
        s.append(strings.getString("s_NumPoints")).append(
            ":  ").append(Long.toString(numPoints)).append("\n");
    } else {
        s.append(strings.getString("s_NumPoints")).append(
        ":  ???").append(
        "\n");
    }
    s.append("\n");
    s.append(strings.getString("s_DelayHint1")).append(
        "\n");
    s.append(strings.getString("s_DelayHint2")).append(
        "\n");
    s.append(strings.getString("s_DelayHint3")).append(
        "\n");
    s.append(strings.getString("s_DelayHint4"));

    messageArea.append(s.toString());

    add("Center",messageArea);

    Container buttonPanel = new Panel();

    pbContinue = new Button(strings.getString("s_Continue"));
    pbCancel = new Button(strings.getString("s_Cancel"));

    buttonPanel.add(pbContinue);
    buttonPanel.add(pbCancel);

    pbContinue.addActionListener(this);
    pbCancel.addActionListener(this);

    add("South",buttonPanel);

    pack();
    // Setting a fixed size of 420 by 240 after pack overrides the size that pack computed.
    setSize(420,240);
  }

public void actionPerformed(ActionEvent ae) {
  setVisible(false);
  dispose();

  // Cancel only closes the dialog, and no result is kept for it.
  if ( ae.getSource() == pbContinue ) {
    notebook.showPage(selectedPage);
  }
}

}
