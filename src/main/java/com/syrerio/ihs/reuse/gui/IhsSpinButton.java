package com.syrerio.ihs.reuse.gui;

import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A pair of arrow buttons which step the owning spin panel to its next or previous value.
 *
 */
public final class IhsSpinButton extends JctPanel implements ActionListener {
    private static final String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
    private final static String CLASS_NAME = "IhsSpinButton";

	private final static String RASconstructor1 = "IhsSpinButton:IhsSpinButton(void)";
	private final static String RASclose = "IhsSpinButton:close()";

	// member variables
	private IhsSpinPanel owner_ = null; // the owner of the spin button
	private ArrowButton increase_ = null; // the increase button
	private ArrowButton decrease_ = null; // the decrease button

	////////////////////////////// IhsSpinButton() ////////////////////////////////////////////////////////////
	/**
 	* The constructor for the spin button.
 	* @param owner IhsSpinPanel The owner of this class
 	* @param orientation 1 for vertical, 0 for horizontal
 	* @see		IhsSpinPanel
 	*/
	public IhsSpinButton(IhsSpinPanel owner, int orientation) {
		super();
		setLayout(new BorderLayout());
		owner_ = owner;

		increase_ = new ArrowButton(owner);
		decrease_ = new ArrowButton(owner);

		// add the callbacks and set the layout of the spin button
		if (orientation == 1) {
			// In the vertical layout, increase sits at the bottom and decrease at the top.
			increase_.setArrowMode(2);
			add(increase_, BorderLayout.SOUTH);
			increase_.addActionListener(this);

			decrease_.setArrowMode(1);
			add(decrease_, BorderLayout.NORTH);
			decrease_.addActionListener(this);
		} else if (orientation == 0) {
			increase_.setArrowMode(3);
			add(increase_, BorderLayout.EAST);
			increase_.addActionListener(this);

			decrease_.setArrowMode(4);
			add(decrease_, BorderLayout.WEST);
			decrease_.addActionListener(this);
		} else {
			// Any other orientation adds neither button to the panel, but both buttons exist, so
			// close() still works.
			System.out.println("Error on orientation of spinbutton");
		}

		if (IhsRAS.traceOn(64, 16)) {
			IhsRAS.methodEntryExit(RASconstructor1);
		}
	} // IhsSpinButton

	////////////////////////////// actionPerformed() ////////////////////////////////////////////////////////////
	public void actionPerformed(ActionEvent evt) {

		// Both checks run, and a source matches at most one button. After close() both button
		// fields are null, so no event matches and the owner is not called.
		if (evt.getSource() == increase_)
			owner_.next();
		if (evt.getSource() == decrease_)
			owner_.previous();
	}

	////////////////////////////// close() ////////////////////////////////////////////////////////////
	/**
 	* Close the arrow buttons and clear the references held by this object.
 	*/
	public void close() {
		if (IhsRAS.traceOn(64, 2)) {
			IhsRAS.methodEntryExit(RASclose, toString());
		}

		// close() can run only once. A second call throws NullPointerException because the buttons
		// are cleared below.
		increase_.close();
		decrease_.close();

		owner_ = null;
		increase_ = null;
		decrease_ = null;
	} // close

} // IhsSpinButton
