/*
 * Builds a command entry area: a text area with this drop-down button at its lower right, both
 * inside a bevelled panel. At construction it reads the user's saved command file, finds the entry
 * for the current dialog's DDF file and adds each distinct saved command as a menu item. Choosing
 * an item puts that command in the text area and restores the text field, checkbox and threshold
 * values saved with it into the controls held by the dialog's CPL parser. Both itemSelected and
 * loadCommands build property keys from numofdlg_ and numofthisdlg_, which loadCommands sets, so
 * it runs inside the constructor.
 */
package com.syrerio.ihs.client.cmdtree;

import com.welmeno.jct.Jct3DPanel;
import com.welmeno.jct.JctPanel;
import com.syrerio.ihs.client.action.IhsJavaApplicationManager;
import com.syrerio.ihs.client.tinterface.IhsServerEx;
import com.syrerio.ihs.client.util.IhsMessageBox;
import com.syrerio.ihs.client.util.IhsProperties;
import com.syrerio.ihs.reuse.gui.IhsPopUp;
import com.syrerio.ihs.reuse.gui.IhsPopUpButton;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.util.Hashtable;

/**
 * Command line text area with a drop-down button listing the commands
 * saved for the current dialog.
 */

public class IhsCT2CmdLine extends IhsPopUpButton
{
	private static final String COPYRIGHT = "Licensed Materials-Property Example Vendor\n"
														+ "5697-GEM\n" + "(c)Example Vendor 1997,2001\n"
														+ "All rights reserved";

	/**
	 * Constants 
	 */
	private static final String CLASS_NAME = "IhsCT2CmdLine";
	private static final String RASconstructor = CLASS_NAME
			+ ":IhsCT2CmdLine()";
	private static final String RASitemSelected = CLASS_NAME
			+ ":itemSelected()";
	private static final String RASloadCommands = CLASS_NAME
			+ ":loadCommands()";
	private IhsCT2TextArea myTextField_ = null;
	private Jct3DPanel textFieldContainer_ = null;
	private JctPanel panel_ = null;
	private IhsCT2Dialog ct2Dialog_ = null; 
	private IhsJavaApplicationManager javaAppManager_ = null;
	private IhsProperties property_ = new IhsProperties();
	private String userfile_ = null;
	private int dialogNum = 0;
	private int numofdlg_ = 0;
	private int numofthisdlg_ = 0;
	private Frame frm_ = null;
	private static final int OUTER_BEVEL_SIZE = 1;
	private static final int INNER_BEVEL_SIZE = 0;
	private static final int FLAT_SIZE = 2;
	private final static int HGAP = 4;
	private final static int VGAP = 4;
	private final static int CMD_HST_WIDTH = 20;
	private final static int CMD_HST_HEIGHT = 20;
    
	/**
	 *  constructor of IhsCT2CmdLine class
	 */
	public IhsCT2CmdLine( Frame frm, String label,
				   boolean down, boolean toggle, IhsCT2Dialog ct2Dialog)
	{
		super(frm, label, down, toggle, false, false);
		boolean traceEnabled = IhsRAS.traceOn(4, 16);

		long t = -1;
		if(traceEnabled) 
		{
			t = IhsRAS.methodEntry(RASconstructor,IhsRAS.toString(ct2Dialog));
		}

		frm_ = frm; 
		ct2Dialog_ = ct2Dialog; 
		javaAppManager_ = IhsJavaApplicationManager.getJavaAppManager();
		// The history file is named per user; for user "admin" it is "admincmdhistory.ini".
		userfile_ = javaAppManager_.getUserName()+"cmdhistory.ini";
		myTextField_ = new IhsCT2TextArea(3,35);
		textFieldContainer_ = new Jct3DPanel(2, 1, 1, INNER_BEVEL_SIZE,
			  FLAT_SIZE, "");
		GridBagLayout gb = new GridBagLayout();
		textFieldContainer_.setLayout(gb);

		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = gc.BOTH;
		gc.weightx = 100.0;
		gc.weighty = 100.0;

		// The text area fills column 0 over three grid rows and takes all extra space through its
		// weights.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 3;

		gb.setConstraints(myTextField_,gc);
		textFieldContainer_.add(myTextField_);
		   
		// Zero weights and no fill keep the button at its preferred size, while the SOUTH anchor
		// in column 1, row 2 places it beside the bottom of the text area.
		gc.weightx = 0.0;
		gc.weighty = 0.0;
		gc.fill = gc.NONE;
		gc.anchor = gc.SOUTH;
		gc.gridx = 1;
		gc.gridy = 2;

		gc.gridheight = 1;
		
		gb.setConstraints(this,gc);
		textFieldContainer_.add(this);
		panel_ = new JctPanel();
		panel_.add("Center",textFieldContainer_);

		// Must run after ct2Dialog_, javaAppManager_ and userfile_ are set, since it reads the DDF
		// name from the dialog's parser and the file through the manager.
		loadCommands();
		if(traceEnabled)
		{
			IhsRAS.methodExit(RASconstructor,t,IhsRAS.toString(CLASS_NAME));
		}		
	}
	/**
     * create a Window for the dropdown menu
     */
	protected Window createWindow() 
	{
		IhsPopUp w = null;
		// With no saved commands, no popup is built and null is returned.
		if (getMenu().getItemCount() > 0)
		{
			// The popup opens at the container's bottom edge (y equals the container's height) and
			// is sized to the container's width, so the list drops below the whole text area, not
			// just the button.
			w = new IhsPopUp(textFieldContainer_, this, 0,
					  textFieldContainer_.getSize().height,getMenu(),false);
			w.setFitWithinView(false);
			w.setWidth(textFieldContainer_.getSize().width);
			w.setVisible(true);
		}
		return w;
	}
    /**
     * Gets the panel component
     * @return The panel composed of text field component and pull down button.
     */
    public Panel getPanel()
    {
        return textFieldContainer_;
    }
    /**
     * Gets the property object 
     * @return The property object contains the information about all of the commands and
     *         associated dialog label,textfield,threshold,and checkbox.
     */
    public IhsProperties getProperty()
    {
        return property_;
    }
    /**
     * gets the textfield component 
     * @return The reference to the text field component.
     */
    public IhsCT2TextArea getTextfield()
    {
        return myTextField_;
    }
    /**
     *  When command is selected, the associated value for the selected command 
     *  will be put into the control.
     *  @param item the selected menu item
     */
    public void itemSelected(MenuItem item)
    {
		boolean traceEnabled = IhsRAS.traceOn(4, 2);
		long t = -1;
		if (traceEnabled) 
			t = IhsRAS.methodEntry(RASitemSelected,IhsRAS.toString(item));
		
		String textinput = (String) item.getLabel();		
		myTextField_.setText(textinput);
		int in = 0;
		// Finds the 1-based position of the chosen command among this dialog's saved commands; if
		// none matches, in stays 0 and the keys below are built with 0.
		for(int i=1;i<=numofthisdlg_;i++)
		{
			if((property_.getProperty("CT2_CommandString_"+numofdlg_+"_"+i).trim().equals(textinput)))
			{
				in = i;
				break;
			}
		}
        
		// Controls are matched to saved values by their position in the parser's vectors; for
		// example, the third text field (i=2) of command 4 in dialog 1 takes
		// CT2_Dialog_1_4_TextField2.
		IhsCT2CPLParser  controlparser = ct2Dialog_.getCPLParser();
		for(int i=0;i<controlparser.getTextfieldControl().size();i++)
		{
			((TextField) controlparser.getTextfieldControl().elementAt(i)).setText(property_.getProperty("CT2_Dialog_"+numofdlg_+"_"+in+"_TextField"+i));
		}

		for(int i=0;i<controlparser.getCheckboxControl().size();i++)
		{
			// A checkbox is turned on only when the stored value is exactly "true"; any other
			// stored value turns it off.
			if((property_.getProperty("CT2_Dialog_"+numofdlg_+"_"+in+"_CheckBox"+i).equals("true")))
			{
				((Checkbox) controlparser.getCheckboxControl().elementAt(i)).setState(true);
			}
            else
                ((Checkbox) controlparser.getCheckboxControl().elementAt(i)).setState(false);	
		}
		
		for(int i=0;i<controlparser.getThreshold().size();i++)
		{          
			((IhsCT2Threshold) controlparser.getThreshold().elementAt(i)).setDefault(property_.getProperty("CT2_Dialog_"+numofdlg_+"_"+in+"_Threshold"+i));
		}
        if (traceEnabled) 
		{
			IhsRAS.methodExit(RASitemSelected,t,CLASS_NAME);
		}
    }
    /**
     * loads the commands and it associations from the file to the property object
     */
    public void loadCommands()
    {
        boolean traceEnabled = IhsRAS.traceOn(4, 2);
        long t = -1;
        if (traceEnabled)
        {
            t = IhsRAS.methodEntry(RASloadCommands);
        }
		
 		// The dialog is identified in the saved file by its DDF file name.
 		String ddf = ct2Dialog_.getCPLParser().getDDFFile();                    
        try
        {
			
			// Replaces the empty IhsProperties from the field initializer with the contents of the
			// user's file.
			property_ = javaAppManager_.loadPropertiesFromFile(userfile_);
			
			// A dialog count that is not a number ends up in the general catch below and is
			// reported in a message box.
			int dialogCount = Integer.parseInt(property_.getProperty("CT2_DialogNumber"));
			for (int i = 1; i <= dialogCount; i++)
			{
				// The first dialog whose name equals the DDF name wins; if CT2_DialogName_2
				// matches, numofdlg_ becomes 2.
				if(property_.getProperty("CT2_DialogName_"+i).equals(ddf))
				{
					numofdlg_ = i;
					break;
				}
			}
			
			// When no saved dialog matches, numofdlg_ stays 0, numofthisdlg_ stays 0 and no menu
			// items are added.
			if(numofdlg_ != 0)
				numofthisdlg_ = Integer.parseInt(property_.getProperty("CT2_DialogNumber_"+numofdlg_));
			
			if(numofthisdlg_>0)
			{    
				// The table makes sure each trimmed command is added to the menu once, even if the
				// file repeats it; itemSelected then restores the values saved at its first
				// position.
				Hashtable tbl = new Hashtable();
				String cmd = null;
				String useContentsString = "CT2_CommandString_"+numofdlg_+"_";
				for (int j=1; j<=numofthisdlg_; j++)
				{
					
					cmd = (String)property_.getProperty(useContentsString+j).trim();
					if (!tbl.containsKey(cmd))
					{
						tbl.put(cmd,cmd);
						add(cmd);
					}
					
				}
				tbl.clear();
				tbl = null;
			}
			
        }
		catch(IhsServerEx svrEx) 
		{
			// A server exception for which isException(svrEx, 5) holds is passed over with no
			// message; any other is shown to the user.
			if ((!IhsServerEx.isException(svrEx,5)))
			{
				IhsMessageBox.exOkMessage(frm_, svrEx, RASloadCommands, true);
			}
		}
        catch(Exception ex)
        {
            IhsMessageBox.exOkMessage(frm_,ex,RASloadCommands,true);		
        }		
        if (traceEnabled)
        {
            IhsRAS.methodExit(RASloadCommands,t,CLASS_NAME);
        }		
    }
    /**
     * set the text to the text field
     * @param textstr The text string to set to the text field
     */
    public void setText(String textstr)
    {
        // Changes only the text area; unlike itemSelected, it restores no saved control values.
        myTextField_.setText(textstr);
    }
	public String toString()
	{
		return new StringBuffer(CLASS_NAME).append("[super=").append(super.toString()).append("]").toString();
	}
}
