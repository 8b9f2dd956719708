package com.ibm.eNetwork.HOD.awt.statusbar;

import com.ibm.eNetwork.HOD.awt.BorderPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseListener;

//==================================================================
//  StatusBarItem
//==================================================================
/**
 * This class represents a section in the StatusBar class.  It is a Panel that 
 * can hold a text string and a single image.
 * <p>
 * The reason you might want to use a StatusBarItem instead
 * of a Label or Canvas is because the StatusBarItem would have
 * a border surrounding it, and would also be associated with a
 * StatusBar object.  This allows other actions to take place,
 * such as containers validating themselves or updating their
 * preferred sizes when the value displayed in the StatusBarItem
 * changes.
 */
public class StatusBarItem
    extends BorderPanel
{
    //-----------------
    //  data members
    //-----------------
    private StatusBarText sbt;
    /**
     * The image component, placed West of the text.
     */
    private StatusBarImage sbi;
    private Integer minWidth;
    
    //-------------------
    //  StatusBarItem
    //-------------------
    /**
     * StatusBarItem constructor for an empty item.
     */
    public StatusBarItem()
    {
	// An empty string, unlike null, gives the text a preferred height of one font line, so an
	// empty item keeps its height.
	this("", (Image) null);
    }
    
    /**
     * StatusBarItem constructor which will be displays the specified string
     * when rendered.
     */
    public StatusBarItem(String text)
    {
	this(text, (Image) null);
    }
    
    /**
     * StatusBarItem constructor which will be displays the specified image
     * when rendered.  The image is sized to fit on the left of the component,
     * then the text to right.
     */	
    public StatusBarItem(Image image)
    {
	// With null text, the text component has a preferred size of 0x0 and only the image takes
	// space.
	this(null, image);
    }
    
    /**
     * Constructor which will set the text and image to be rendered.  
     * The image is sized to fit on the left of the component, then the
     * text to right.
     *
     * @param text a single String
     * @param image a single Image
     */
    public StatusBarItem(String text, Image image)
    {
	super(1);
	
	// Create the Components for the label
	sbt = new StatusBarText(text);
	sbi = new StatusBarImage(image);
	
	// Add the components to us, and get it all to work
	setLayout(new BorderLayout(0, 0));
	add("West", sbi);
	add("Center", sbt);
    }
    
    //-------------
    //  StatusBar
    //-------------
    /**
     * This method sets the parent StatusBar for this object.
     *
     * @param sb the parent StatusBar
     */
    public void
    setStatusBar(StatusBar sb)
    {
	// Both children report their size changes to the given bar. Passing null unlinks them.
	sbt.setStatusBar(sb);
	sbi.setStatusBar(sb);
    }
    
    //----------
    //  Label
    //----------
    /**
     * This method sets the text for this object.  A null text is ignored.
     */
    public void 
    setText(String text)
    {
	sbt.setText(text);
    }
    
    /**
     * This method sets the image for this object.  A null image is ignored.
     */
    public void 
    setImage(Image image)
    {
	sbi.setImage(image);
	}
    
    /**
     *  This method sets the minWidth.  A size of 0 resets the minWidth.
     */
    public void
    setMinWidth(int width)
    {
	// A width of 0 or less never exceeds the preferred width, so it acts as no minimum.
	minWidth = new Integer(width);
    }
    
    public Dimension 
    getPreferredSize()
    {
	if(minWidth == null)
	{
	    Dimension superPrefSize;
	    superPrefSize = super.getPreferredSize();
	    return superPrefSize;
	}
	
	Dimension superPrefSize = super.getPreferredSize();
	// Only widens, never narrows. A minimum of 100 with a preferred width of 60 gives 100, while a
	// preferred width of 120 stays 120.
	if(minWidth.intValue() > superPrefSize.width)
	{ 
	    superPrefSize.width = minWidth.intValue();
	}	
	return superPrefSize;
    }
    
    /**
     * This is forwarded to the image and text objects.
     */
    public void
    addMouseListener(MouseListener l)
    {
	// AWT delivers mouse events to the deepest component, so the children must also listen for
	// clicks on the text or image to reach l.
	super.addMouseListener(l);
	sbi.addMouseListener(l);
	sbt.addMouseListener(l);
    }
    /**
     * This is forwarded to the image and text objects.
     */
    public void
    removeMouseListener(MouseListener l)
    {
	super.removeMouseListener(l);
	sbi.removeMouseListener(l);
	sbt.removeMouseListener(l);
    }
}
