/*
 * A Swing window for trying out patterns with IhsRegularExpression: one editable combo box holds a
 * pattern, another holds a test string, and a coloured label shows whether they match. Pressing
 * Enter in either box, or toggling the uppercase button, goes through actionPerformed to doIt.
 * doIt builds a fresh IhsRegularExpression from the text currently in both editors and recolours
 * the label. Edited entries are pushed to the top of each box's list as a history. Closing the
 * window ends the whole program.
 */
package com.syrerio.ihs.client.tools;

import com.syrerio.ihs.client.util.IhsRegularExpression;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.util.IhsGridBagUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 <b>Purpose:</b>  This class is used to test regular expression
 type entry restrictions, matching an entered string against an
 entered pattern with IhsRegularExpression.
 */
public class IhsJRestrictedTextFieldTester extends JFrame implements ActionListener
{
	private IhsJComboBox entry_ = new IhsJComboBox();
	private IhsJComboBox entry2_;
	private JLabel match_;
	private JRadioButton uppercase_;

	/*
	 * Builds the tester window and shows it.
	 */
	public IhsJRestrictedTextFieldTester()
	{
		this.entry_.addItem(".*");
		this.entry_.setEditable(true);
		this.entry_.addActionListener(this);

		JLabel one_label = new JLabel("Enter regular epression:");

		this.entry2_ = new IhsJComboBox();
		this.entry2_.addItem("MatchMe");
		this.entry2_.setEditable(true);
		this.entry2_.addActionListener(this);

		JLabel two_label = new JLabel("Enter string to match:");

		this.match_ = new JLabel("  No match!  ");
		// This green colour and the "No match!" text are only placeholders; the doIt call before
		// the window is shown replaces both.
		this.match_.setBackground(Color.green);
		this.match_.setOpaque(true);

		this.uppercase_ = new JRadioButton("Uppercase everything (dumb option!)", false);

		JButton test = new JButton("Test");

		this.uppercase_.addActionListener(this);

		IhsJPanel p = new IhsJPanel();
		p.setLayout(new GridBagLayout());
		IhsGridBagUtil.constrain(p, one_label, 1, 1, 1, 1, 2, 17, 0, 0, 10, 10, 0, 0);
		IhsGridBagUtil.constrain(p, this.entry_, 2, 1, 1, 1, 2, 17, 1, 0, 10, 10, 0, 0);
		IhsGridBagUtil.constrain(p, two_label, 1, 2, 1, 1, 2, 17, 0, 0, 10, 10, 0, 0);
		IhsGridBagUtil.constrain(p, this.entry2_, 2, 2, 1, 1, 2, 17, 1, 0, 10, 10, 0, 0);
		IhsGridBagUtil.constrain(p, this.match_, 3, 1, 1, 2, 3, 17, 0, 1, 10, 10, 0, 10);
		IhsGridBagUtil.constrain(p, this.uppercase_, 1, 3, 2, 1, 2, 17, 1, 1, 10, 10, 10, 0);
		IhsGridBagUtil.constrain(p, test, 3, 3, 1, 1, 2, 17, 0, 1, 10, 10, 10, 10);

		this.getContentPane().setLayout(new BorderLayout(10, 10));
		this.getContentPane().add(p, BorderLayout.CENTER);

		pack();
		addWindowListener(new BasicWindowMonitor(this));
		setTitle("Regular expression tester");
		// Running doIt before setVisible makes the label show the result for the seeded ".*" and
		// "MatchMe" when the window first appears.
		doIt();
		setVisible(true);
	}

	static public void main(String args[])
	{
		new IhsJRestrictedTextFieldTester();
	}

	/*
	 * The work of the application.
	 */
	public void doIt()
	{
		IhsRegularExpression regExpr = new IhsRegularExpression();

		// Reading the editor's item takes the text as currently typed, even if it has not yet been
		// added to the list.
		regExpr.setPattern(this.entry_.getEditor().getItem().toString());

		// The second argument passes whether the uppercase button is selected.
		if (regExpr.doesStringMatchPattern(this.entry2_.getEditor().getItem().toString(),
				this.uppercase_.isSelected()))
		{
			this.match_.setBackground(Color.green);
			this.match_.setForeground(Color.black);
			this.match_.setText("   Matches!   ");
		}
		else
		{
			this.match_.setBackground(Color.red);
			this.match_.setForeground(Color.black);
			this.match_.setText("  No match!  ");
		}

	}

	/*
	 * Handle all the action events.
	 */
	public void actionPerformed(ActionEvent theEvent)
	{
		if (theEvent.getSource() == this.entry_)
		{
			// Only index 0 is compared, so entering the newest entry again adds no copy, but
			// re-entering an older entry inserts it again. getItemAt(0) relies on the list being
			// non-empty; the constructor seeds it and items are only ever added.
			if (!this.entry_.getItemAt(0).toString()
					.equals(this.entry_.getEditor().getItem().toString()))
			{
				this.entry_.insertItemAt(this.entry_.getEditor().getItem().toString(), 0);
			}

			doIt();
		}

		if (theEvent.getSource() == this.entry2_)
		{
			if (!this.entry2_.getItemAt(0).toString()
					.equals(this.entry2_.getEditor().getItem().toString()))
			{
				this.entry2_.insertItemAt(this.entry2_.getEditor().getItem().toString(), 0);
			}

			doIt();
		}

		if (theEvent.getSource() == this.uppercase_)
		{
			doIt();
		}
	}

	static public class BasicWindowMonitor extends WindowAdapter
	{

		/**
		 * The argument is ignored; the monitor acts on whatever window sends the event.
		 */
		public BasicWindowMonitor(IhsJRestrictedTextFieldTester d)
		{
		}

		public void windowClosing(WindowEvent e)
		{
			Window win = e.getWindow();
			win.setVisible(false);
			win.dispose();
			// Exiting here ends the JVM, so closing this window also ends anything else running in
			// the same program.
			System.exit(0);
		}
	}

}
