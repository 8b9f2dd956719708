/*
 * The constructor builds the whole dialog: the message fills the centre, a lone OK button sits
 * below, and both OK and closing the window dispose the dialog.
 */
package ibm.nways.jdm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import ibm.nways.jdm.eui.MultiLineLabel;

/**
 * A message with an OK button.
 */
public class MessageDialog extends Dialog {

	public MessageDialog(Frame parent, String message, boolean modal) {
		// A Dialog needs an owner, so a new Frame is made when parent is null.
		super(parent == null ? new Frame() : parent, modal);
		setLayout(new BorderLayout());
		add("Center", new MultiLineLabel(message, 15, 15));
		Panel buttons = new Panel();
		Button ok = new Button("OK");
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(ok);
		add("South", buttons);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		// pack only sizes the dialog; the caller must show it.
		pack();
	}
}
