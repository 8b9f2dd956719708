package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctGrid;
import com.welmeno.jct.JctViewContainer;
import com.syrerio.ihs.client.tinterface.IhsTopologyInterface;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;

/**
 * Shared table colors, read once from the scheme properties and then cached. Later changes to
 * those properties are not picked up.
 */
public class IhsJctUtil 
{    
    private final static String CLASS_NAME = "IhsJctUtil";

    public static final String STANDARDTABLE_SELECTED = "standardTable.selected";
    public static final String STANDARDTABLE_BACKGROUND = "standardTable.background";     
    private final static String RASgetSelectedColor = CLASS_NAME + ":getSelectedColor";
    private final static String RASgetBackgroundColor = CLASS_NAME + ":getBackgroundColor";    
    private final static String RASgetNoSelectionColor = CLASS_NAME + ":getNoSelectionColor";   
    
    private static volatile Color selectedColor_ = null;    
    private static Color backgroundColor_ = null;
    private static final Color defaultBackgroundColor_ = Color.white;
    private static final Color defaultSelectedColor_ = Color.black;    
    private static final Color noSelectionColor_ = Color.white;
    
    /**
     * Threadsafe way to obtain the background color. 
     */ 
    synchronized private static void determineBackgroundColor()
    {
        // Checked again under the lock because the getters test for null without locking. Two
        // threads may both get here, and only the first one reads the properties.
        if (backgroundColor_ == null)
        {
            IhsProperties props = IhsTopologyInterface.getTopologyInterface().getSchemeProperties();
            backgroundColor_ = props.getColor(STANDARDTABLE_BACKGROUND, defaultBackgroundColor_); 
        }      
    }

    /**
     * Threadsafe way to obtain the selection color. 
     */ 
    synchronized private static void determineSelectedColor()
    {
        if (selectedColor_ == null)
        {
            IhsProperties props = IhsTopologyInterface.getTopologyInterface().getSchemeProperties();
            Color color = props.getColor(STANDARDTABLE_SELECTED, defaultSelectedColor_);        
            // A selected color equal to the no-selection color would make selected rows look
            // unselected, so light gray is used instead.
            if (color.equals(noSelectionColor_))
            {
            	color = Color.lightGray;
            }
            selectedColor_ = color;
        }
    }    
    
    /** 
     * Retrieve the background color that will be used in all the tables and text panels
     * for the topology.
     * 
     * @return Color     background color to be used 
     */
    public static Color getBackgroundColor()
    {
        // Read once so that entry and exit are either both traced or both skipped. The entry trace
        // shows null on the first call.
        final boolean doTracing = IhsRAS.traceOn(256, 2);
        long timeIn = 0L;
        if (doTracing)
        {
            timeIn = IhsRAS.methodEntry(RASgetBackgroundColor, IhsRAS.toString(backgroundColor_));
        }        
        // After the first call the cached value is returned without taking the lock.
        if (backgroundColor_ == null)
        {
            determineBackgroundColor();
        }        
        if (doTracing)
        {
            IhsRAS.methodExit(RASgetBackgroundColor, timeIn, IhsRAS.toString(backgroundColor_));
        }          
        return(backgroundColor_);
    }
    
    /**
     * Always return the noSelectionColor_; the argument is only traced. 
     */
    public static Color getNoSelectionColor(Color c)
    {
        // The argument is never used for the result. Whatever is passed, the selection color is
        // always white.
        if (IhsRAS.traceOn(256, 2))
        {
            IhsRAS.methodEntryExit(RASgetNoSelectionColor, IhsRAS.toString(c), IhsRAS.toString(noSelectionColor_));
        }        
        return(noSelectionColor_);
    }    

    /** 
     * Retrieve the selection color that will be used in all the tables and text panels
     * for the topology.
     * 
     * @return Color     selected color to be used 
     */
    public static Color getSelectedColor()
    {
        final boolean doTracing = IhsRAS.traceOn(256, 2);
        long timeIn = 0L;
        if (doTracing)
        {
            timeIn = IhsRAS.methodEntry(RASgetSelectedColor, IhsRAS.toString(selectedColor_));
        }        
        if (selectedColor_ == null)
        {
            determineSelectedColor();
        }        
        if (doTracing)
        {
            IhsRAS.methodExit(RASgetSelectedColor, timeIn, IhsRAS.toString(selectedColor_));
        }          
        return(selectedColor_);
    }
    
    /** 
     * Set the background color for the provided table and use the no-selection color
     * for selections. 
     * 
     * @param table table to set the background color for
     * 
     * @see #setTableColors(JctGrid)
     * @see #setNoSelectTableColors(JctViewContainer)
     * @see #setTableColors(JctViewContainer)   
     */
    public static void setNoSelectTableColors(JctGrid table)
    {
        // getBackgroundColor() is passed only so that it shows up in the trace.
        table.setSelectedColor(getNoSelectionColor(getBackgroundColor()));
        table.setBackground(getBackgroundColor());        
    }

    /** 
     * Set the background color for the provided table and use the no-selection color
     * for selections. 
     * 
     * @param table table to set the background color for
     * 
     * @see #setTableColors(JctGrid)
     * @see #setNoSelectTableColors(JctGrid)    
     * @see #setTableColors(JctViewContainer)
     */
    public static void setNoSelectTableColors(JctViewContainer table)
    {
        table.setSelectedColor(getNoSelectionColor(getBackgroundColor()));
        table.setBackground(getBackgroundColor());        
    }    

    /** 
     * Set the selected and background color for the provided table.
     * 
     * @param table table to set the colors for
     * 
     * @see #setTableColors(JctViewContainer)
     * @see #setNoSelectTableColors(JctGrid)
     * @see #setNoSelectTableColors(JctViewContainer)      
     */
    public static void setTableColors(JctGrid table)
    {
        table.setSelectedColor(getSelectedColor());
        table.setBackground(getBackgroundColor());                
    }

    /** 
     * Set the selected and background color for the provided view container.
     * 
     * @param table table to set the colors for
     *
     * @see #setTableColors(JctGrid)
     * @see #setNoSelectTableColors(JctGrid)
     * @see #setNoSelectTableColors(JctViewContainer) 
     */
    public static void setTableColors(JctViewContainer table)
    {
        table.setSelectedColor(getSelectedColor());
        table.setBackground(getBackgroundColor());    	
    }
      
}
