/*
 * Builds and runs a settings page for picking one of three status schemes (NGMF, TEC, NV6000),
 * editing each scheme's user status and base color panels, and setting a normal-link color
 * override and a satellite status color option. The constructor only stores references;
 * displayPage builds every control and must run before processUserChanges or resetFields, which
 * use the panels it creates. A combo box listener swaps which scheme's panels sit in the two
 * halves of a vertical split, while all three schemes' panels stay alive so each can be saved or
 * reset. processUserChanges writes only changed values back to the shared IhsTopologySettings and
 * fires at most one colorSchemeChanged, colorsChanged and filtersChanged notification each.
 * showDefaults, called before displayPage, makes the page open with default values.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsSchemeResults;
import com.syrerio.ihs.client.tinterface.IhsStatusScheme;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.reuse.jgui.IhsJButton;
import com.syrerio.ihs.reuse.jgui.IhsJCheckBox;
import com.syrerio.ihs.reuse.jgui.IhsJComboBox;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSplitPane;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.SwingUtilities;

public class IhsStatusPage extends IhsJPanel
{
	private static final String COPYRIGHT =
	"Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";

	static public final int HACK_WIDTH = 150;
	/**
	 * Method identifiers passed to the IhsRAS entry, exit and trace calls below.
	 */
	private static final String CLASS_NAME = "IhsStatusPage";
	private static final String RASconstructor = CLASS_NAME + ":IhsStatusPage";
	private static final String RASdisplayPage = CLASS_NAME + ":displayPage()";
	private static final String RASprocessUserChanges = CLASS_NAME + ":processUserChanges";
	private static final String RASaction = CLASS_NAME + ":action";
	private static final String RASresetFields = CLASS_NAME + ":resetFields";

	/**
	 * Holds the same notebook object as notebook_, typed as a Frame so it can be handed to the
	 * color panels and the popup color button.
	 */
	private Frame parentFrame_ = null;
	private IhsTopologySettings topoSettings_ = null;

	private IhsJLabel statusSchemeLabel_ = new IhsJLabel(IhsClientProp.get().getText("StatusScheme"));
	private IhsJComboBox statusSchemeChoice_ = new IhsJComboBox();
	/**
	 * Whichever of the three color panels is currently inside baseBufferPanel_; the swap code
	 * removes the old panel through this reference, so it must always match what was added.
	 */
	private IhsBaseColorPanel colorPanel_ = null;
	private IhsBaseColorPanel ngmfColorPanel_ = null;
	private IhsBaseColorPanel tecColorPanel_ = null;
	private IhsBaseColorPanel nv6kColorPanel_ = null;
	private IhsJPanel baseBufferPanel_ = null;
	private IhsJPanel userBufferPanel_ = null;
	/**
	 * Whichever of the three user status panels is currently inside userBufferPanel_, kept in step
	 * with it the same way colorPanel_ is.
	 */
	private IhsUserStatusPanel userPanel_ = null;
	private IhsUserStatusPanel ngmfUserPanel_ = null;
	private IhsUserStatusPanel tecUserPanel_ = null;
	private IhsUserStatusPanel nv6kUserPanel_ = null;
	private IhsSettingsNotebook notebook_ = null;
	/**
	 * Set true at the end of displayPage and reported by beenDisplayed.
	 */
	private boolean fDisplayed_ = false;

	private IhsJButton pageDefaultButton_ = null;
	/**
	 * Read only inside displayPage, so showDefaults has an effect only if it is called before the
	 * page is displayed.
	 */
	private boolean showDefaults_ = false;
	private IhsJCheckBox overrideLinkColorCB_ = null;
	/**
	 * Created only by setDefaultLinkGUI when the user has administrator access and the override
	 * box is checked; until then it is null, which processUserChanges and resetFields test for.
	 */
	private IhsPopUpColorButton normalLinkColorPopup_ = null;
	private IhsOneColorPanel normalLinkColor_ = null;
	private IhsDefaultLinkColorPanel defaultLinkColorPanel_ = null;
	private IhsJCheckBox displaySatStatusColor_ = null;
    private IhsJSplitPane splitter_ = null;


	/**
	 * The notebook serves as both parent frame and notebook; no controls are built here, only in
	 * displayPage.
	 */
	public IhsStatusPage(IhsSettingsNotebook pFrame, IhsTopologySettings topoSettings)
	{
		// The flag is read once so the exit trace is written only when a matching entry trace was.
		boolean traceFlag= (IhsRAS.traceOn(2, 16));
		long startTime=(traceFlag)?(IhsRAS.methodEntry(RASconstructor)):0;

		parentFrame_ = pFrame;
		notebook_ = pFrame;
		topoSettings_ = topoSettings;

		if(traceFlag)
		{
			IhsRAS.methodExit(RASconstructor,startTime);
		}
	}

	public boolean beenDisplayed()
	{
		return fDisplayed_;
	}

	/**
	 * Drops the page's references to settings, panels and controls; no other method should be
	 * called afterwards, since they dereference these fields.
	 */
	public void close()
	{
		parentFrame_				= null;
		topoSettings_				= null;
		statusSchemeLabel_			= null;
		statusSchemeChoice_			= null;
		colorPanel_					= null;
		ngmfColorPanel_				= null;
		tecColorPanel_				= null;
		nv6kColorPanel_				= null;
		baseBufferPanel_			= null;
		userBufferPanel_			= null;
		userPanel_					= null;
		ngmfUserPanel_              = null;
		tecUserPanel_				= null;
		nv6kUserPanel_				= null;
		notebook_					= null;
		pageDefaultButton_			= null;
		normalLinkColorPopup_		= null;
		normalLinkColor_			= null;
		overrideLinkColorCB_		= null;
		defaultLinkColorPanel_		= null;
		displaySatStatusColor_		= null;		
	}

	public void displayPage()
	{
		long startTime=(IhsRAS.traceOn(2, 2))?(IhsRAS.methodEntry(RASdisplayPage)):0;

		setLayout(new BorderLayout());

		// T104 holds the current scheme name; if it matches none of the three names below,
		// userPanel_, colorPanel_ and label stay null.
		String statusScheme = topoSettings_.getProperty("T104");
		String label = null;

		// Status Scheme
		userBufferPanel_ = new IhsJPanel();
		userBufferPanel_.setLayout(new BorderLayout());

		// All three schemes' panels are built up front so switching schemes only changes which one
		// is shown, and processUserChanges and resetFields can handle all three whatever is
		// selected.
		ngmfUserPanel_ = new IhsUserStatusPanel("T111",topoSettings_);
		tecUserPanel_ = new IhsUserStatusPanel("T112",topoSettings_);
		nv6kUserPanel_ = new IhsUserStatusPanel("T113",topoSettings_);

		baseBufferPanel_ = new IhsJPanel();
		baseBufferPanel_.setLayout(new BorderLayout());

		ngmfColorPanel_ = new IhsBaseColorPanel("NGMF", parentFrame_, topoSettings_);
		tecColorPanel_ = new IhsBaseColorPanel("TEC", parentFrame_, topoSettings_);
		nv6kColorPanel_ = new IhsBaseColorPanel("NV6000", parentFrame_, topoSettings_);

		if(statusScheme.equals("NGMF"))
		{
			if(IhsRAS.traceOn(2, 32))
			{
				IhsRAS.trace(RASdisplayPage, IhsRAS.toString("Settings color panel to NGMF"));
			}
			userPanel_ = ngmfUserPanel_;
			colorPanel_ = ngmfColorPanel_;
			// The combo box lists scheme labels, not names, so the label is looked up here to
			// preselect the current scheme.
			label = IhsSchemeResults.getCurrent().getStatusSchemeList().find("NGMF").getLabel();
		}
		else if(statusScheme.equals("TEC"))
		{
			if(IhsRAS.traceOn(2, 32))
			{
				IhsRAS.trace(RASdisplayPage, IhsRAS.toString("Settings color panel to TEC"));
			}
			userPanel_ = tecUserPanel_;
			colorPanel_ = tecColorPanel_;

			label = IhsSchemeResults.getCurrent().getStatusSchemeList().find("TEC").getLabel();
		}
		else if(statusScheme.equals("NV6000"))
		{
			if(IhsRAS.traceOn(2, 32))
			{
				IhsRAS.trace(RASdisplayPage, IhsRAS.toString("Settings color panel to NV6K"));
			}
			userPanel_ = nv6kUserPanel_;
			colorPanel_ = nv6kColorPanel_;

			label = IhsSchemeResults.getCurrent().getStatusSchemeList().find("NV6000").getLabel();
		}

		userBufferPanel_.add(userPanel_, BorderLayout.CENTER);
		baseBufferPanel_.add(colorPanel_, BorderLayout.CENTER);

		// User status panel on top, color panel below, with continuous layout enabled.
		splitter_ = new IhsJSplitPane(
            IhsJSplitPane.VERTICAL_SPLIT,
            true,
            userBufferPanel_,
            baseBufferPanel_);

        // A proportional divider location only takes effect once the split pane has a size, so it
        // is deferred until after the pending layout on the event thread.
        SwingUtilities.invokeLater(
            new Runnable()
            {
              public final void run()
              {
                  splitter_.setDividerLocation(0.5);
              }
            }
        );
		add(splitter_, BorderLayout.CENTER);

		IhsJPanel bufferPanel = new IhsJPanel();
		bufferPanel.setLayout(new BorderLayout());
		IhsJPanel buttonPanel = new IhsJPanel();
		buttonPanel.setLayout(new BorderLayout());

		IhsJPanel p3 = new IhsJPanel();

		if(IhsRAS.traceOn(2, 32))
		{
			IhsRAS.trace(RASdisplayPage, IhsRAS.toString("Settings IhsJCheckBox, scheme=" + statusScheme));
		}
		 int i = 0;
		 Choice c = null;

		 // Scheme labels are added in the order given by byWeight.
		 Enumeration enu = IhsSchemeResults.getCurrent().getStatusSchemeList().byWeight();
		 int ii=0;
		 while(enu.hasMoreElements())
		 {
			 IhsStatusScheme ss = (IhsStatusScheme)enu.nextElement();
			 statusSchemeChoice_.addItem(ss.getLabel());
			 ii++;
		 }

		 // The selection is made before the listener is attached, so setting the initial scheme
		 // does not trigger a panel swap.
		 statusSchemeChoice_.setSelectedItem(label);
		 statusSchemeChoice_.addItemListener(new RItemListener());
		 p3 = new IhsJPanel();
		 GridBagLayout layout3 = new GridBagLayout();
		 GridBagConstraints constraints3 = new GridBagConstraints();
		 p3.setLayout(layout3);
		 // REMAINDER places the default button alone on its row of the grid bag.
		 constraints3.gridwidth = GridBagConstraints.REMAINDER;
		 constraints3.insets = new Insets(0,0,0,0);

		pageDefaultButton_ = new IhsJButton(IhsNLSText.getNLSText("DefaultButton"));
		pageDefaultButton_.addActionListener(new RActionListener());
		layout3.setConstraints(pageDefaultButton_, constraints3);
		p3.add(pageDefaultButton_);

		buttonPanel.add(p3, BorderLayout.EAST);

		IhsJPanel buttonPanel3 = new IhsJPanel();
		buttonPanel3.setBackground(getBackground());
		buttonPanel3.setLayout(new BorderLayout());

		// check box overriding the color of a normal link
		overrideLinkColorCB_ = new IhsJCheckBox(IhsClientProp.get().getText("OverrideNormalLinkColor"));
		defaultLinkColorPanel_ = new IhsDefaultLinkColorPanel();

		// Only the exact value "1" checks the override box; any other stored value leaves it
		// unchecked.
		if(topoSettings_.getProperty("T133").equals("1"))
		{
			overrideLinkColorCB_.setSelected(true);
		}
		else
		{
			overrideLinkColorCB_.setSelected(false);
		}
		// The shared item listener skips its combo box branch for this checkbox and only rebuilds
		// the link color area.
		overrideLinkColorCB_.addItemListener(new RItemListener());
		// Needs both overrideLinkColorCB_ and defaultLinkColorPanel_ to exist, so it must follow
		// their creation.
		setDefaultLinkGUI();
		// Without administrator access the box shows the stored state but cannot be changed,
		// matching processUserChanges, which saves T133 and T147 only for administrators.
		if(!(IhsClient.getEUClient().getSettings().hasAdministratorAccess()))
		{
			overrideLinkColorCB_.setEnabled(false);
		}
		else
		{
			overrideLinkColorCB_.setEnabled(true);
		}

		buttonPanel3.add(overrideLinkColorCB_, BorderLayout.WEST);
		buttonPanel3.add(defaultLinkColorPanel_, BorderLayout.CENTER);
		bufferPanel.add(buttonPanel3, BorderLayout.NORTH);

		//Checkbox to overlay satellite status color
		IhsJPanel buttonPanel4 = new IhsJPanel();
		buttonPanel4.setLayout(new BorderLayout());
		buttonPanel4.setBackground(getBackground());
		displaySatStatusColor_ = new IhsJCheckBox(
		IhsClientProp.get().getText("DisplaySatStatusColor").trim());
		displaySatStatusColor_.setSelected(topoSettings_.getBoolean("T147"));
		displaySatStatusColor_.setEnabled(
		IhsClient.getEUClient().getSettings().hasAdministratorAccess());
		buttonPanel4.add(displaySatStatusColor_, BorderLayout.WEST);

		bufferPanel.add(buttonPanel4, BorderLayout.SOUTH);

		buttonPanel.add(bufferPanel, BorderLayout.NORTH);
		add(buttonPanel, BorderLayout.SOUTH);

		// Set before the reset below, which relies on the panels and controls built above.
		fDisplayed_ = true;

		if(showDefaults_)
		{
			resetFields();
		}
		requestFocus();
		validate();
		// Escape and Enter are handled by RKeyAdapter.
		addKeyListener(new RKeyAdapter(this));
	}

	/**
	 * Maps the selected label back to a scheme name, compares every control with the stored
	 * setting, writes only the values that differ, and sends one notification per category of
	 * change.
	 */
	public void processUserChanges()
	{
		boolean traceFlag= (IhsRAS.traceOn(2, 2));
		long startTime=(traceFlag)?(IhsRAS.methodEntry(RASprocessUserChanges)):0;

		boolean override = false;

		String schemeSelected = new String();
		if(statusSchemeChoice_.getSelectedItem().equals(IhsSchemeResults.getCurrent().getStatusSchemeList().find("NGMF").getLabel()))
		{
			schemeSelected = "NGMF";
		}
		else if(statusSchemeChoice_.getSelectedItem().equals(IhsSchemeResults.getCurrent().getStatusSchemeList().find("TEC").getLabel()))
		{
			schemeSelected = "TEC";
		}
		else if(statusSchemeChoice_.getSelectedItem().equals(IhsSchemeResults.getCurrent().getStatusSchemeList().find("NV6000").getLabel()))
		{
			schemeSelected = "NV6000";
		}

		// colorSchemeChanged fires only when the chosen scheme name differs from the stored one.
		if(!topoSettings_.getProperty("T104").equals(schemeSelected))
		{
			topoSettings_.setProperty("T104", schemeSelected);
			topoSettings_.colorSchemeChanged();
		}

		boolean colorsChanged = false;
		// Separate if statements rather than || make sure every panel saves its changes even after
		// an earlier one has reported a change.
		if(ngmfColorPanel_.processColorChanges("NGMF"))
		{
			colorsChanged = true;
		}
		if(tecColorPanel_.processColorChanges("TEC"))
		{
			colorsChanged = true;
		}
		if(nv6kColorPanel_.processColorChanges("NV6000"))
		{
			colorsChanged = true;
		}

		// save the color for the normal link
		if((normalLinkColorPopup_ != null) && !(topoSettings_.getProperty("T132").equals(
				Integer.toString(normalLinkColorPopup_.getColor().hashCode()))))
		{
			topoSettings_.setProperty("T132",
				Integer.toString(normalLinkColorPopup_.getColor().hashCode()));
			colorsChanged = true;
		}

		// The override flag, link color and satellite option are saved only for administrators,
		// whose controls are the only enabled ones.
		if((IhsClient.getEUClient().getSettings().hasAdministratorAccess()))
		{
			// save if the checkbox is set and if the color have been changed
			String oneIfSelected = "0";
			if(overrideLinkColorCB_.isSelected())
			{
				oneIfSelected = "1";
			}
			if(!(topoSettings_.getProperty("T133").equals(
					oneIfSelected)))
			{
				topoSettings_.setProperty("T133", oneIfSelected);
				colorsChanged = true;
			}
			if((overrideLinkColorCB_.isSelected()) &&
			  !(topoSettings_.getProperty("T132").equals(
					Integer.toString(normalLinkColorPopup_.getColor().hashCode()))))
			{
				topoSettings_.setProperty("T132",
				Integer.toString(normalLinkColorPopup_.getColor().hashCode()));
				colorsChanged = true;
			}
			// Display satellite status color changed
			if (topoSettings_.setBoolean("T147",
			displaySatStatusColor_.isSelected()))
			{
				colorsChanged = true;
			}
		}

		// All color edits above produce a single colorsChanged call.
		if(colorsChanged)
		{
			topoSettings_.colorsChanged();
		}

		// Filter changes come from both the color panels and the user status panels; each user
		// panel is passed its own property key.
		boolean filtersChanged = false;
		if(ngmfColorPanel_.processFilterChanges("NGMF"))
		{
			filtersChanged = true;
		}
		if(tecColorPanel_.processFilterChanges("TEC"))
		{
			filtersChanged = true;
		}
		if(nv6kColorPanel_.processFilterChanges("NV6000"))
		{
			filtersChanged = true;
		}

		if(ngmfUserPanel_.processUserChanges("T111"))
		{
			filtersChanged = true;
		}
		if(tecUserPanel_.processUserChanges("T112"))
		{
			filtersChanged = true;
		}
		if(nv6kUserPanel_.processUserChanges("T113"))
		{
			filtersChanged = true;
		}


		if(filtersChanged)
		{
			topoSettings_.filtersChanged();
		}

		if (traceFlag)
		{
			IhsRAS.methodExit(RASprocessUserChanges,startTime,String.valueOf(override));
		}
	}

	class RItemListener implements ItemListener
	{
		/**
		 * For a combo box event, swaps in the user and color panels of the scheme whose label was
		 * selected; for any source, it then rebuilds the link color area.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if(e.getSource() instanceof IhsJComboBox)
			{
				IhsJComboBox c = (IhsJComboBox)e.getSource();
				if(c.getSelectedItem().equals(IhsSchemeResults.getCurrent().getStatusSchemeList().find("NGMF").getLabel()))
				{
					if (IhsRAS.traceOn(2, 32))
					{
						IhsRAS.trace(RASaction, IhsRAS.toString("  NGMF IhsJCheckBox clicked"));
					}
					// The old panel is removed through the tracked reference before the field is
					// reassigned; adding to CENTER alone would leave the old panel as a child.
					userBufferPanel_.remove(userPanel_);

					userPanel_ = ngmfUserPanel_;
					userBufferPanel_.add(userPanel_, BorderLayout.CENTER);
					userBufferPanel_.validate();

					baseBufferPanel_.remove(colorPanel_);
					colorPanel_ = ngmfColorPanel_;
					baseBufferPanel_.add(colorPanel_, BorderLayout.CENTER);
					baseBufferPanel_.validate();
				}
				else if(c.getSelectedItem().equals(IhsSchemeResults.getCurrent().getStatusSchemeList().find("TEC").getLabel()))
				{
					if (IhsRAS.traceOn(2, 32))
					{
						IhsRAS.trace(RASaction, IhsRAS.toString("  TEC IhsJCheckBox clicked"));
					}
					userBufferPanel_.remove(userPanel_);

					userPanel_ = tecUserPanel_;
					userBufferPanel_.add(userPanel_, BorderLayout.CENTER);
					userBufferPanel_.validate();

					baseBufferPanel_.remove(colorPanel_);
					colorPanel_ = tecColorPanel_;
					baseBufferPanel_.add(colorPanel_, BorderLayout.CENTER);
					baseBufferPanel_.validate();
				}
				else if(c.getSelectedItem().equals(IhsSchemeResults.getCurrent().getStatusSchemeList().find("NV6000").getLabel()))
				{
					if (IhsRAS.traceOn(2, 32))
					{
						IhsRAS.trace(RASaction, IhsRAS.toString("  NV6K IhsJCheckBox clicked"));
					}
					userBufferPanel_.remove(userPanel_);

					userPanel_ = nv6kUserPanel_;
					userBufferPanel_.add(userPanel_, BorderLayout.CENTER);
					userBufferPanel_.validate();

					baseBufferPanel_.remove(colorPanel_);
					colorPanel_ = nv6kColorPanel_;
					baseBufferPanel_.add(colorPanel_, BorderLayout.CENTER);
					baseBufferPanel_.validate();
				}
			}
			// Runs for checkbox events too, so toggling the override shows or hides the popup
			// color button.
			setDefaultLinkGUI();
		}
	}

	/**
	 * Resets every scheme's panels to defaults; scheme choice, link override, link color and
	 * satellite option are reset only for administrators. Nothing is saved until
	 * processUserChanges runs.
	 */
	public void resetFields()
	{
		boolean traceFlag= (IhsRAS.traceOn(2, 2));
		long startTime=(traceFlag)?(IhsRAS.methodEntry(RASresetFields)):0;

		ngmfColorPanel_.resetFields("NGMF");
		tecColorPanel_.resetFields("TEC");
		nv6kColorPanel_.resetFields("NV6000");

		ngmfUserPanel_.resetFields("T111");
		tecUserPanel_.resetFields("T112");
		nv6kUserPanel_.resetFields("T113");

		if((IhsClient.getEUClient().getSettings().hasAdministratorAccess()))
		{
			// Uses the default value of T104, not the stored one, to pick the scheme.
			String lookAndFeel = topoSettings_.getDefaultProperty("T104");

			if(lookAndFeel.equals("NGMF"))
			{
				statusSchemeChoice_.setSelectedItem(IhsSchemeResults.getCurrent().getStatusSchemeList().find("NGMF").getLabel());
				baseBufferPanel_.remove(colorPanel_);

				colorPanel_ = ngmfColorPanel_;
				baseBufferPanel_.add(colorPanel_, BorderLayout.CENTER);
			}
			else if(lookAndFeel.equals("TEC"))
			{
				statusSchemeChoice_.setSelectedItem(IhsSchemeResults.getCurrent().getStatusSchemeList().find("TEC").getLabel());
				baseBufferPanel_.remove(colorPanel_);

				colorPanel_ = tecColorPanel_;
				baseBufferPanel_.add(colorPanel_, BorderLayout.CENTER);
			}
			else if(lookAndFeel.equals("NV6000"))
			{
				statusSchemeChoice_.setSelectedItem(IhsSchemeResults.getCurrent().getStatusSchemeList().find("NV6000").getLabel());
				baseBufferPanel_.remove(colorPanel_);

				colorPanel_ = nv6kColorPanel_;
				baseBufferPanel_.add(colorPanel_, BorderLayout.CENTER);
			}

			// Set default states for the link override color stuff
			// the controls for selecting the override status
			if(topoSettings_.getDefaultProperty("T133").equals("1"))
			{
				overrideLinkColorCB_.setSelected(true);
			}
			else
			{
				overrideLinkColorCB_.setSelected(false);
			}
			// the color chosen
			if(normalLinkColorPopup_ != null)
			{
				setDefaultLinkGUI();
				// The default color uses the same decimal ARGB format as the stored T132 value.
				normalLinkColorPopup_.setColor(new Color(Integer.parseInt(topoSettings_.getDefaultProperty("T132"))));
			}
			// display status color
			displaySatStatusColor_.setSelected(
			topoSettings_.getDefaultBoolean("T147"));

			IhsClient.getEUClient().getSettingsNotebook().setBlowaway(true);
		}
		// Both halves are revalidated because a panel may have been swapped in.
		baseBufferPanel_.validate();
		userBufferPanel_.validate();

		if (traceFlag)
		{
			IhsRAS.methodExit(RASresetFields,startTime);
		}
	}

	/**
	 * Rebuilds the link color area: with administrator access and the override checked it holds an
	 * editable popup button seeded from T132; without access but with the override checked, a
	 * read-only swatch; with the override unchecked it stays empty.
	 */
	private void setDefaultLinkGUI()
	{
		if(defaultLinkColorPanel_ != null)
		{
			for(int i = 0; i < defaultLinkColorPanel_.getComponentCount(); i++)
			{
				defaultLinkColorPanel_.remove(i);
			}

			if((IhsClient.getEUClient().getSettings().hasAdministratorAccess()) && overrideLinkColorCB_.isSelected())
			{
				// pop-up color selection button to set link color
				normalLinkColorPopup_ = new IhsPopUpColorButton(parentFrame_, defaultLinkColorPanel_,
					new Color(Integer.parseInt(topoSettings_.getProperty("T132"))));
				defaultLinkColorPanel_.add(normalLinkColorPopup_);
			}
			else
			{
				// default link color label
				if(overrideLinkColorCB_.isSelected())
				{
					normalLinkColor_ = new IhsOneColorPanel(new Color(Integer.parseInt(
						topoSettings_.getProperty("T132"))));
					defaultLinkColorPanel_.add(normalLinkColor_);
				}
			}

			// Both this panel and the page are invalidated and revalidated so the newly added
			// child is laid out.
			defaultLinkColorPanel_.invalidate();
			defaultLinkColorPanel_.validate();

			invalidate();
			validate();
		}
	}

	/**
	 * Must be called before displayPage, the only reader of the flag.
	 */
	public void showDefaults()
	{
		showDefaults_ = true;
	}


	class RActionListener implements ActionListener
	{
		/**
		 * Only the page's default button is handled; resetting changes the controls, not the
		 * stored settings.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if(e.getSource() == pageDefaultButton_)
			{
				resetFields();
			}
		}
	}
	/**
	 * Handles Escape and Enter by calling destroyProductInfoFrame on the client; all other keys
	 * are ignored.
	 */
	static class RKeyAdapter extends KeyAdapter
	{
		private final IhsStatusPage statusPage;

		RKeyAdapter(IhsStatusPage statusPage)
		{
			this.statusPage = statusPage;
		}
		public void keyPressed(KeyEvent ke)
		{
			if(ke.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				IhsClient.getEUClient().destroyProductInfoFrame();
			}
			else if(ke.getKeyCode() == KeyEvent.VK_ENTER)
			{
				IhsClient.getEUClient().destroyProductInfoFrame();
			}
		}
	}

}
