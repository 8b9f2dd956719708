/*
 * Builds a panel of color pickers for the label foreground and, outside details views, the
 * free-text foreground, each seeded from the notebook's view settings. processUserChanges compares
 * each picker with the view settings by RGB value and writes back only the colors that differ.
 * resetFields reloads the pickers from topology setting properties, which it parses as integer RGB
 * values. The free-text picker exists only when the notebook is not a details view, so both later
 * methods check it for null.
 */
package com.syrerio.ihs.client;

import com.syrerio.ihs.client.nls.IhsClientProp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.client.tinterface.IhsTopologySettings;
import com.syrerio.ihs.client.util.IhsAssert;
import com.syrerio.ihs.client.view.IhsViewSettings;
import com.syrerio.ihs.reuse.jgui.IhsJLabel;
import com.syrerio.ihs.reuse.jgui.IhsJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.SwingConstants;

class IhsViewLabelPanel extends IhsJPanel
{
	private static final String COPYRIGHT =  "Licensed Materials-Property Example Vendor\n" +
                                             "5697-GEM\n" +
                                             "(c)Example Vendor 1997,2001\n"+
                                             "All rights reserved";
		
    private IhsPopUpColorButton                     foregroundLabelColorPopup_      = null;
    /**
     * Stays null for details views; processUserChanges and resetFields skip it in that case.
     */
    private IhsPopUpColorButton                     freeTextForegroundColorPopup_   = null;
    private IhsTopologySettings                     topoSettings_                   = null;
    private IhsViewPropertiesNotebook               notebook_                       = null;

    public IhsViewLabelPanel(IhsViewPropertiesNotebook thisNotebook)
    {
        IhsAssert.notNull(thisNotebook);

        notebook_           = thisNotebook;
        // Fetched once here; resetFields reads its default colors from these settings.
        topoSettings_       = IhsTopologyInterface.getTopologyInterface().getTopologySettings();

        setLayout(new BorderLayout());
        
        Container statusColorPanel = new IhsStatusColorPanel();
        
	   	// set layout of main panel
        GridBagLayout gb = new GridBagLayout();
        // This one constraints object is reused for every component, so any field not set again
        // carries over from the previous component, such as the WEST anchor the buttons inherit
        // from their labels.
        GridBagConstraints gbc = new GridBagConstraints();
        statusColorPanel.setLayout(gb);

	  	    // foreground label color
		    IhsJLabel foreLabel = new IhsJLabel(IhsNLSText.getNLSText("LabelForeground"),SwingConstants.CENTER);
            // A gridwidth of 1 puts the label in the first cell, and REMAINDER on the following
            // button ends the row, so each label and button pair fills one row.
            gbc.gridwidth = 1;
		    gbc.anchor = GridBagConstraints.WEST;
		    gbc.insets = new Insets(2, 5, 2, 20);
		    gb.setConstraints(foreLabel, gbc);
		    statusColorPanel.add(foreLabel);
		    
            // The picker gets the status panel as its parent and starts from the view's current
            // label color.
            foregroundLabelColorPopup_ = new IhsPopUpColorButton(notebook_, statusColorPanel, notebook_.getViewSettings().getLabelColor());
            gbc.gridwidth = GridBagConstraints.REMAINDER;
		    gbc.insets = new Insets(2, 0, 2, 10);
            gb.setConstraints(foregroundLabelColorPopup_, gbc);
            statusColorPanel.add(foregroundLabelColorPopup_);	
            
            // free text foreground  color
            if (!notebook_.isDetailsView())
            {            
		        IhsJLabel freetextForegroundLabel = new IhsJLabel(IhsClientProp.get().getText("FreeTextForeground"),SwingConstants.CENTER);
                gbc.gridwidth = 1;
		        gbc.anchor = GridBagConstraints.WEST;
		        gbc.insets = new Insets(2, 5, 2, 20);
		        gb.setConstraints(freetextForegroundLabel, gbc);
		        statusColorPanel.add(freetextForegroundLabel);
		    
                freeTextForegroundColorPopup_ = new IhsPopUpColorButton(notebook_, statusColorPanel, notebook_.getViewSettings().getFreeTextColor());
                gbc.gridwidth = GridBagConstraints.REMAINDER;
		        gbc.insets = new Insets(2, 0, 2, 10);
                gb.setConstraints(freeTextForegroundColorPopup_, gbc);
                statusColorPanel.add(freeTextForegroundColorPopup_);
            }

        // Placing the panel at "West" keeps it at its preferred width against the left edge of the
        // BorderLayout.
        add(statusColorPanel,"West");
    }
    
    /**
     * Returns true only if at least one setter returned true; a color whose RGB matches the
     * current setting is never passed to a setter.
     */
    public boolean processUserChanges()
	{
        boolean changed = false;
        IhsViewSettings vs = notebook_.getViewSettings();

        Color foregroundColor = foregroundLabelColorPopup_.getColor();
        // Comparing the packed getRGB ints treats two distinct Color objects with the same
        // components as unchanged.
        if (vs.getLabelColor().getRGB() != foregroundColor.getRGB())
        {
           if (vs.setLabelColor(foregroundColor, true))
               changed = true;
        }
        
        if (freeTextForegroundColorPopup_ != null)
        {
           Color freeTextColor = freeTextForegroundColorPopup_.getColor(); 
           if (vs.getFreeTextColor().getRGB() != freeTextColor.getRGB())
           {
             if (vs.setFreeTextColor(freeTextColor, true))
               changed = true;
           }
        }
        
        return changed;
    }
    
    public void resetFields()
    {
        String value;
        
        // foreground label color
        value = topoSettings_.getProperty("T105"); 
        // new Color(int) uses only the low 24 bits with full alpha, so a stored "255" gives pure
        // blue (0,0,255); a value that is null or not numeric makes Integer.parseInt throw
        // NumberFormatException.
        Color color = new Color(Integer.parseInt(value));
        foregroundLabelColorPopup_.setColor(color);
        
        foregroundLabelColorPopup_.repaint();
        
        // free text foreground  color
        value = topoSettings_.getProperty("T106"); 
        // This value is parsed even when the free-text picker does not exist, so a bad property
        // throws in details views too.
        Color freeTextColor = new Color(Integer.parseInt(value));
        if (freeTextForegroundColorPopup_ != null)
        {
          freeTextForegroundColorPopup_.setColor(freeTextColor); 
          freeTextForegroundColorPopup_.repaint();
        }
    }
}
