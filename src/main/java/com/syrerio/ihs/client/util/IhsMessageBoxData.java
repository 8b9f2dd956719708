package com.syrerio.ihs.client.util;

import com.welmeno.jct.JctMsgBoxActionListener;
import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * Class that can hold all the data necessary to launch an IhsMessageBox. To use, instantiate
 * an IhsMessageBoxData and direct method calls against this object.
 * All the "setXX" methods act on the IhsMessageBoxData object only and return it so calls
 * can be chained. The "getXX" methods will return the appropriate values. To setup a new
 * message box, instantiate a new IhsMessageBoxData object. 
 *
 */
public class IhsMessageBoxData implements Cloneable
{
	private static final String CLASS_NAME = "IhsMessageBoxData";

	/**
	 * Stays null until setId is called, and idEquals calls id_.equals. setId must come before any
	 * idEquals call.
	 */
	private String id_ = null;
	/**
	 * The help strings start as "" rather than null because isHelpDefined calls length() on them.
	 * Pass "" instead of null to the help setters.
	 */
	private String text_ = "";
	
    private String helpGroup_ = "";		
    private String helpKey_ = "";	
    private String helpHTML_ = "";		
    private String method_ = "";
	private int buttons_ = 3;
	private boolean modal_ = true;
	private boolean logError_ = false;
	private boolean windowCloseNeeded_ = false;
	private boolean helpKeyGroupDefined_ = true;
	private JctMsgBoxActionListener listener_ = null;
	
	/*****************************************************************************
	 * Creates a new instance of IhsMessageBoxData.  
	 *
	 */
	public IhsMessageBoxData()
	{
	}
	
	/****************************************************************************************
	 * @see java.lang.Object#clone()
	 */
	public synchronized Object clone()
	{
		// Each field is copied by hand instead of using super.clone(). A new field must be added
		// here too, or clones will lose it. The strings and the listener are shared with the
		// original.
		IhsMessageBoxData another = new IhsMessageBoxData();
		
		another.id_ = id_;
		another.text_ = text_;
        another.helpGroup_ = helpGroup_;		
        another.helpKey_ = helpKey_;	
        another.helpHTML_ = helpHTML_;
        another.method_ = method_;		
		another.buttons_ = buttons_;
		another.modal_ = modal_;
        another.logError_ = logError_;
        another.windowCloseNeeded_ = windowCloseNeeded_;
        another.helpKeyGroupDefined_ = helpKeyGroupDefined_;
		another.listener_ = listener_;
		
		return(another);
	}
	
    public final int getButtons()
     {
    	 return buttons_;
     }
     
     public final String getHelpGroup()
     {
    	 return helpGroup_;
     }
     
	public final String getHelpHTML()
	{
		return helpHTML_;
	}

    public final String getHelpKey()
    {
   	 return helpKey_;
    }
    
    public final String getId()
    {
    	return id_;
    }

   public final JctMsgBoxActionListener getListener()
   {
   	return listener_;
   }	
   		
	public final boolean getLogError()
	{
		return logError_;	
	}

	public final String getMethod()
	{
		return method_;
	}

	public final boolean getModal()
	{
		return modal_;
	}

	public final String getText()
	{
		return text_;
	}
	
	/***************************************************************************
	 * Compare the object id with the provided id.
	 *
	 * @param id	id to compare with the object id.
	 * @return boolean	true if the IDs are equals otherwise false.
	 *
	 */
	public final boolean idEquals(String id)
	{
		if (id_.equals(id)) return(true);
		return(false);
	}
 
     /**
      * Help may not be defined.
      */
     public final boolean isHelpDefined() 
     {
     	// True when group and key are both non-empty, or HTML is non-empty, and the client also
     	// has a help facility. The helpKeyGroupDefined_ flag is not consulted here.
     	if ((getHelpGroup().length() != 0 && getHelpKey().length() != 0) ||
     	    getHelpHTML().length() != 0 )
		{
			if (IhsClient.getEUClient().getHelp() != null)
			{
				return(true);
			}
    	}
 		return(false);
     }
    
	public final boolean isHelpKeyGroupDefined()
	{
		return helpKeyGroupDefined_ ;
	}
	
	/**
	 * @return boolean    true if a notification is needed when the window closes
	 */
	public final boolean isWindowCloseNeeded() 
	{ 
		return( windowCloseNeeded_ );
	}

	/***************************************************************************
	 * Set the message box Buttons.
	 *
	 * @param newButtons	type of buttons for this message box
	 *
	 */
	public final IhsMessageBoxData setButtons(int newButtons)
	{
		buttons_ = newButtons;
		return(this);
	}
	
    /**
     * Set the help group name.
     */
	public final IhsMessageBoxData setHelpGroup(String value)
	{
		helpGroup_ = value;
		// Setting the group or the key makes key/group the active form of help, and setHelpHTML
		// switches it to HTML. The last setter called decides what toString shows.
		setHelpKeyGroupDefined(true);
        return(this);
	}
	
	/**
	 * Returns void, unlike most setters, so it cannot be chained. The same goes for
	 * setWindowCloseNeeded.
	 */
	public final void setHelpHTML(String value)
	{
		helpHTML_ = value;
		setHelpKeyGroupDefined(false);
	}
    
    /**
     * Set the help key name.
     */
	public final IhsMessageBoxData setHelpKey(String value)
	{
		helpKey_ = value;	
		setHelpKeyGroupDefined(true);
        return(this);
	}	
  	
	public final void setHelpKeyGroupDefined(boolean newHelpKeyGroupDefined_)
	{
		helpKeyGroupDefined_ = newHelpKeyGroupDefined_;
	}
    
	/***************************************************************************
	 * Set the message box Id.
	 *
	 * @param newId	ID for this message box
	 *
	 */
	public final IhsMessageBoxData setId(String newId)
	{
		id_ = newId;
		return(this);
	}
	
   public final IhsMessageBoxData setListener(JctMsgBoxActionListener listener)
   {
   	listener_ = listener;
        return(this);
   }
 	
	/***************************************************************************
	 * Set the log error flag.
	 *
	 * @param newLogError	true if this error should be logged otherwise false 
	 *
	 */
	public final IhsMessageBoxData setLogError(boolean newLogError)
	{
		logError_ = newLogError;
		return(this);
	}	
	
	/***************************************************************************
	 * Set the method that created the messagebox.
	 *
	 * @param newMethod	method that created this messagebox
	 *
	 */
	public final IhsMessageBoxData setMethod(String newMethod)
	{
		method_ = newMethod;
		return(this);
	}
	/***************************************************************************
	 * Set the message box Modality. 
	 *
	 * @param newModal	modality of the message box
	 *
	 */
	public final IhsMessageBoxData setModal(boolean newModal)
	{
		modal_ = newModal;
		return(this);
	}
	/***************************************************************************
	 * Set the message box Text. 
	 *
	 * @param newText	text to display in the messagebox
	 *
	 */
	public final IhsMessageBoxData setText(String newText)
	{
		text_ = newText;
		return(this);
	}   	

	public final void setWindowCloseNeeded(boolean b) 
	{ 
		windowCloseNeeded_ = b; 
	}

    /***************************************************************************
     * Describe all the current attribute values of this object.
     * 
     * @return String with all fields filled in
     *
     */
    public final String toString()
    {
    	String help;
    	// Only the active form of help is shown. Each piece starts with "', " to close the quote
    	// opened after the text.
    	if (isHelpKeyGroupDefined())
    	{
    		help = "', hGroup='" + getHelpGroup() + "', hKey='" + getHelpKey();
    	}
    	else
    	{
    		help = "', helpHTML='" + getHelpHTML();
    	}
        // Text and method are concatenated as they are. The other values go through
        // IhsRAS.toString.
        return("IhsMessageBoxData[text='" + getText() + help +
             "', buttons=" + IhsRAS.toString(getButtons()) + ", modal=" + IhsRAS.toString(getModal()) +
			 ", method=" + getMethod() +
			 ", log?=" + IhsRAS.toString(getLogError()) +
			 ", listener=" + IhsRAS.toString(getListener()) +
			 ", id=" + IhsRAS.toString(getId()) +
			 ", window close notif=" + IhsRAS.toString(isWindowCloseNeeded()) + "]");
     }
}
