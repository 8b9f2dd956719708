/*
 * Opens the legend window: an IhsLegendResource list in a group box above Close, Description and
 * Help buttons and a status bar. The constructor builds the widgets and shows the window with a
 * loading message, then fills the list and selects its first entry, all between protect and
 * unprotect. Selecting a description-file cell enables the Description button only when that file
 * exists. The Close button, Escape, the window close box and a shutdown notice from the observed
 * client all lead to closeFrame.
 */
package com.syrerio.ihs.client;

import com.welmeno.jct.JctGroupBox;
import com.welmeno.jct.JctLabel;
import com.welmeno.jct.JctPanel;
import com.welmeno.jct.JctStatusBar;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsLegend;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.util.IhsDesktop;
import com.syrerio.ihs.client.viewframe.IhsBaseFrame;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

/**
 ** Frame that presents the legend window.
 **/
public class IhsLegendFrame extends IhsBaseFrame implements Observer
{
	static final private String COPYRIGHT = "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	public Button closeButton_;

	public Button descriptionButton_;

	public Button helpButton_;

	static final private String CLASS_NAME = "IhsLegendFrame";

	static final private String RASconstructor = CLASS_NAME + ":" + "IhsLegendFrame";

	static final private String RASupdate = CLASS_NAME + ":" + "update";

	static final private String RAScloseSelected = CLASS_NAME + ":" + "closeSelected";

	static final private String RASdescriptionSelected = CLASS_NAME + ":" + "descriptionSelected";

	private Panel displayArea_ = null;
	private JctLabel statusBarTextArea_ = null;
	private JctStatusBar statusBar_;

	private IhsLegendResource bodyResources_ = null;

	public IhsLegendFrame()
	{
		super(IhsProduct.getTitle(IhsLegend.get().getText("LegendTitle"), 1));

		closeButton_ = new Button(IhsNLS.get().getText("CloseButton"));

		descriptionButton_ = new Button(IhsLegend.get().getText("DescriptionButton"));

		helpButton_ = new Button(IhsNLS.get().getText("HelpButton"));

		statusBarTextArea_ = new JctLabel();
		statusBar_ = new JctStatusBar();

		boolean ras = IhsRAS.traceOn(2, 16);
		long rasTime = ras ? IhsRAS.methodEntry(RASconstructor) : 0L;

		// The registration lets update close the frame on shutdown; closeFrame removes it again.
		IhsClient.getEUClient().addObserver(this);

		setBackground(SystemColor.control);
		setResizable(true);

		protect();

		JctPanel bodyPanel = new JctPanel();
		bodyPanel.setLayout(new BorderLayout());
		bodyPanel.setInsets(new Insets(10, 10, 10, 10));
		JctGroupBox grpBox = new JctGroupBox();
		grpBox.setLayout(new BorderLayout());
		Panel p1 = new Panel();
		p1.setLayout(new BorderLayout());
		grpBox.add(p1, BorderLayout.CENTER);
		bodyPanel.add(grpBox, BorderLayout.CENTER);
		add(bodyPanel, BorderLayout.CENTER);
		// The body panel has a parent only after it is added, so the background is copied after
		// the add.
		bodyPanel.setBackground(bodyPanel.getParent().getBackground());

		Panel rPanel = new Panel();
		rPanel.setLayout(new BorderLayout());

		Panel buttonePanel = new Panel();
		buttonePanel.add(closeButton_);
		closeButton_.addActionListener(new RActionListener());
		buttonePanel.add(descriptionButton_);
		descriptionButton_.addActionListener(new RActionListener());
		buttonePanel.add(helpButton_);
		helpButton_.addActionListener(new RActionListener());

		rPanel.add(buttonePanel, BorderLayout.NORTH);

		rPanel.add(statusBar_, BorderLayout.SOUTH);
		statusBar_.add(statusBarTextArea_);

		setStatusAreaText(IhsLegend.get().getText("Loading"));

		add(rPanel, BorderLayout.SOUTH);

		IhsDesktop.center(this, 50, 50, 60, 50);

		// The window is shown before the legend resource is created, with the Loading text already
		// in the status bar.
		setVisible(true);

		bodyResources_ = new IhsLegendResource(this);
		p1.add(bodyResources_, BorderLayout.CENTER);
		bodyResources_.addItemListener(new RItemListener());
		bodyResources_.makeFirstSelection();

		addWindowListener(new RWindowAdapter(this));
		addKeyListener(new RKeyAdapter(this));

		unprotect();

		if (ras)
			IhsRAS.methodExit(RASconstructor, rasTime);
	}

	static class RKeyAdapter extends KeyAdapter
	{
		private final IhsLegendFrame legendFrame;

		RKeyAdapter(IhsLegendFrame legendFrame)
		{
			this.legendFrame = legendFrame;
		}

		public void keyPressed(KeyEvent ke)
		{
			int key = ke.getKeyCode();
			// Key code 27 is Escape (KeyEvent.VK_ESCAPE).
			if (key == 27)
				legendFrame.closeSelected();
		}
	}

	static class RWindowAdapter extends WindowAdapter
	{
		private final IhsLegendFrame legendFrame;

		RWindowAdapter(IhsLegendFrame legendFrame)
		{
			this.legendFrame = legendFrame;
		}

		public void windowClosing(WindowEvent we)
		{
			legendFrame.closeFrame();
		}
	}

	class RItemListener implements ItemListener
	{
		/**
		 ** Called when an item is selected/deslected.
		 **/
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// Only description-file cells change the button; any other selection leaves its
				// state as it was.
				if (bodyResources_.isDescriptionFileCell(e.getItem()))
				{
					if (bodyResources_.descriptionFileExists(e.getItem()))
						descriptionButton_.setEnabled(true);
					else
						descriptionButton_.setEnabled(false);
				}
			}
		}
	}

	class RActionListener implements ActionListener
	{
		/**
		 ** Called when an action is performed.
		 **/
		public void actionPerformed(ActionEvent evt)
		{
			// Each button gets its own instance of this class, and the handler picks the action by
			// event source.
			if (evt.getSource() == closeButton_)
				closeSelected();
			else if (evt.getSource() == descriptionButton_)
				descriptionSelected();
			else if (evt.getSource() == helpButton_)
				IhsClient.getEUClient().getHelp().showHelp("com.syrerio.ihs.client.help.IhsEUCHelp",
					IhsEUCHelp.LegendHelp);
		}
	}

	/**
	 ** Close.
	 **/
	final private void closeFrame()
	{
		// Hides the frame, unregisters from the client and has the client drop its legend frame,
		// then empties the list between beginOperations and endOperations. Afterwards
		// bodyResources_ and the status bar fields are null, so setStatusAreaText,
		// descriptionSelected or a second closeFrame call would throw NullPointerException.
		setVisible(false);
		IhsClient.getEUClient().deleteObserver(this);
		IhsClient.getEUClient().destroyLegendDialogFrame();

		bodyResources_.beginOperations();
		bodyResources_.removeAll();
		bodyResources_.endOperations();

		displayArea_ = null;
		statusBarTextArea_ = null;
		statusBar_ = null;
		bodyResources_ = null;

		return;
	}

	/**
	 ** Close.
	 **/
	private void closeSelected()
	{
		boolean ras = IhsRAS.traceOn(2, 4);
		long rasTime = ras ? IhsRAS.methodEntry(RAScloseSelected) : 0L;

		closeFrame();

		if (ras)
			IhsRAS.methodExit(RAScloseSelected, rasTime);
	}

	/**
	 ** Handle description button.
	 **/
	private void descriptionSelected()
	{
		boolean ras = IhsRAS.traceOn(2, 4);
		long rasTime = ras ? IhsRAS.methodEntry(RASdescriptionSelected) : 0L;

		// Asks the resource for its description file and passes that name to the client's help
		// viewer.
		String fileName = bodyResources_.getDescriptionFile();

		IhsClient.getEUClient().getHelp().showHelp(fileName);

		if (ras)
			IhsRAS.methodExit(RASdescriptionSelected, rasTime);

		return;
	}

	// ------------------------------------------------------------
	// o The Status Bar
	// ------------------------------------------------------------
	public void setStatusAreaText(String message)
	{
		// Invalidating and then validating the status bar lays it out again after the label text
		// changes.
		this.statusBarTextArea_.setText(message);
		statusBar_.invalidate();
		statusBar_.validate();

		return;
	}

	public void update(Observable obs, Object arg)
	{
		boolean ras = IhsRAS.traceOn(2, 2);
		long rasTime = ras ? IhsRAS.methodEntry(RASupdate, IhsRAS.toString(obs), IhsRAS.toString(arg)) : 0L;

		// Only an IhsShutdownUpdate closes the frame; other notifications are just traced.
		if (arg instanceof IhsShutdownUpdate)
		{
			closeFrame();
		}

		if (ras)
			IhsRAS.methodExit(RASupdate, rasTime);
	}
}
