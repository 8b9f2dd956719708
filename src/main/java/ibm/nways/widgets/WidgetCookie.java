package ibm.nways.widgets;

import ibm.nways.jdm.GraphicAction;
import ibm.nways.jdm.GraphicActionNavigate;
import ibm.nways.jdm.GraphicContainer;
import ibm.nways.jdm.GraphicFlyOver;
import ibm.nways.jdm.GraphicImage;
import ibm.nways.jdm.I18NMsgFormat;
import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.JdmBrowser;
import ibm.nways.jdm.NavInitialRow;
import ibm.nways.jdm.NavigationContext;
import ibm.nways.jdm.NavigationDestination;
import ibm.nways.jdm.RemoteStatus;
import ibm.nways.jdm.Status;
import ibm.nways.jdm.StatusImpl;
import ibm.nways.jdm.StatusProxy;
import ibm.nways.jdm.StatusType;
import ibm.nways.jdm.common.ModelInfo;
import ibm.nways.jdm.modelgen.GenModel;

import java.awt.Point;
import java.lang.reflect.Method;

/**
 * This class controls the interaction and manipulation of individual widgets.
 */
public	class WidgetCookie extends GraphicContainer
{
	/** This property indicates that the widget as a status icon associated with it. */
	public static final	int	HAS_STATUS = 0x00;
	/** This property indicates that the widget does not resolve to a status icon. */
	public static final	int	HAS_NO_STATUS = 0x04;
 	/** This property indicates that the widget has an action associated with it. */
	public static final	int HAS_ACTION = 0x00;
	/** This property indicates that the widget does not resolve to an action. */
	public static final	int	HAS_NO_ACTION = 0x02;
	/** This property indicates that the widget has flyover text associated with it. */
	public static final	int	HAS_FLYOVER = 0x00;
	/** This property indicates that the widget does not resolve to flyover text. */
	public static final	int	HAS_NO_FLYOVER = 0x08;
    /**
     * Each HAS_ value is zero and means only that its HAS_NO_ bit is clear; the bits 0x01 to 0x20
     * are distinct and are ORed into flags.
     */
    public static final int IS_VECTOR = 0x00;
    public static final int IS_SCALAR = 0x01;
    public static final int VERSION_2 = 0x10;
    public static final int NON_MEMBER = 0x20;
	
    /*
    constructor flags:
       HAS_STATUS           => if widget has associated status AND associated resource,
                               i.e. if we also have a Widget Name
       HAS_NO_STATUS        => if widget has no status at all
       HAS_ACTION           => if widget has an action panel associated
       HAS_NO_ACTION        => if widget has no action
       HAS_FLYOVER          => if we use the <WidgetName>.1.8=<Flyover Text> to drive flyovers
       HAS_NO_FLYOVER       => if no MWidget associated, or this is a special case (e.g. SPVCs)
       IS_VECTOR            => if we use the <WidgetName>.1.5=# and <WidgetName>.1.6=Flyover Text to get our flyover
       IS_SCALAR            => if we use the <WidgetName>.1.4=Flyover Text to get our flyover
    */

	public WidgetCookie(	String 				widgetName,
							String				resFile,
							ModelInfo		 	info,
							String				meter,
							GenModel			model,
							JdmBrowser			browser,
							int 				flags	)
	{
		this( widgetName, resFile, info, meter, model, browser, flags, null );
	}

	/** The main constructor used to configure the widget.
	 */

	public WidgetCookie(	String 				widgetName,	// Name of widget.  Must match prefix of
															// all appropriate entries in language files.
							String				resFile,
							ModelInfo		 	info,
							String				meter,
							GenModel			model,
							JdmBrowser			browser,
							int 				flags,	// See constructor flags above for details.
							String              destinationClass )
	{
		String filePrefix=null;
        PositionInfo	pI;
		// With VERSION_2 the position data comes from a static get_<widgetName> method on a class
		// named by meter, or on the browser package's WCDefault class when meter is null;
		// otherwise it is read from a position file.
		if ( ( flags & WidgetCookie.VERSION_2 ) != 0 )
		{
            if ( meter == null )
                filePrefix=createFullNameV2( browser.getClass() );
            else
                filePrefix=meter;
            pI = restorePositionInfo(filePrefix,widgetName);
        }
        else
        {
		    filePrefix = createFullName( browser.getClass(), 
                    PositionInfo.createPIFilename(widgetName, meter) );
            pI = PositionInfo.Restore( widgetName, filePrefix, browser.getClass());
        }

		/**
		 * Restore data for WidgetCookie from position file.
		 */
		point = pI.GetWCPoint();
		int wcZOrder = pI.GetWCZorder();
		String gifName = pI.GetGifName();
		Point gifPoint = pI.GetGifPoint();
		int gifZOrder = pI.GetGifZorder();
		String labelText = pI.GetLabelText();
		Point labelTextPoint = pI.GetLTPoint();
		int labelTextZOrder = pI.GetLTZorder();
		String labelTextNum = pI.GetLabelTextNum();
		Point labelTextNumPoint = pI.GetLTNPoint();
		int labelTextNumZOrder = pI.GetLTNZorder();
		String flyOverText = pI.GetFlyOverText();
		char flipped = pI.GetFlipped();
		labelNumber = pI.GetLabelNum();

		/** Set the local data appropriately. */
		this.browser = browser;
		// resFile is kept because later flyover changes translate against it.
		this.resFile=resFile;
		this.WCid=widgetName;
		setZOrder(wcZOrder);
		setLocation(point.x, point.y);
		/** Attach the image to the WidgetCookie. */
		grImage = new GraphicImage(browser.imageFrom(browser.getClass(), gifName),
									gifPoint,
									gifZOrder,
									null,
									null,
									flipped);
		add(grImage);


		/** Now Create and add the Flyover for the GraphicContainer. */
		if ( ( flags & HAS_NO_FLYOVER ) == 0)
            if ( flyOverText != null ) {
		        // A nonzero labelNumber is passed as the only argument when formatting the flyover
		        // text.
		        if ( labelNumber != 0 ) {
		       		Object[] flyoverOptions = new Object[1];
		       		flyoverOptions[0] = new Integer( labelNumber );
		       		name = new I18NMsgFormat(resFile, flyOverText, flyoverOptions);
		     	}
		     	else
		       		name = new I18NString(resFile, flyOverText);

		     	// name is set only here, so it stays null when flyovers are off or the text is
		     	// missing, and the status is then left unnamed.
		     	grImage.setFlyOver(new GraphicFlyOver(name.getTranslation()));
        }

		/** Add the Label with text to the WidgetCookie. */
		if ( labelText != null ) {
			labelImage = new GraphicImage(browser.imageFrom(browser.getClass(), labelText),
										   labelTextPoint,
										   labelTextZOrder,
										   null,
										   null);
			add(labelImage);
		}

		// The size follows the main image alone and is set before the numbered label is added, so
		// labels never change it.
		setSize(grImage.getPreferredSize());

		/** Add the Label with text and numbers to the WidgetCookie. */
		if ( labelTextNum != null ) {
			// This replaces the earlier labelImage reference, so the field holds only the last
			// label added.
			labelImage = new GraphicImage(browser.imageFrom(browser.getClass(), labelTextNum),
										   labelTextNumPoint,
										   labelTextNumZOrder,
										   null,
										   null);
			add(labelImage);
		}

		/** Prepare the status and action and associate them with the image. */
        /*
          The check below is for finding metered interfaces that are not assigned.
          We give this special case higher priority than a widget name,
          i.e. we expect the widget to report "Not Configured" even though it 
          is possible for this interface to be assigned to an anonymous widget.
        */
        if ( ( flags & NON_MEMBER ) == 0 )
        {
            AttachStatusAndAction(model, info, browser, grImage, name, destinationClass, flags);
        }
        else
        {
      		Status status = new StatusImpl();
           	status.setStatusType( StatusType.NONMEMBER, 
                              new I18NString(resFile, "Not Configured"));
          	if ( name != null )
		    	status.setName(name);
           	grImage.setStatus( status );
        }

	}

    public WidgetCookie(	String widgetName,	// Name of widget or position
							String				resFile,
							String				meter,
							JdmBrowser			browser,
							int 				flags	)
    {
        // NON_MEMBER is always forced, so the null model and info are never used for status or
        // action.
        this( widgetName, resFile,null, meter, null,browser, flags|NON_MEMBER, null );
    }
	
	/**
	 * This method creates the action and status for the widget
	 */
	private void AttachStatusAndAction(	GenModel 	model,
											ModelInfo	info,
											JdmBrowser 	browser,
											GraphicImage grImage,
											I18NString name,
											String      destination,
											int flags )
	{
		GraphicActionNavigate navigateAction = null;
		// Nothing is built unless an action or a status is wanted.
		if ( (flags & HAS_NO_ACTION ) == 0 || ( flags & HAS_NO_STATUS ) == 0)
		{
			try
			{
                NavigationContext context = new NavigationContext();
                if ( ( flags & HAS_NO_ACTION ) == 0 )
				{
					if(destination == null)
	        	    	navigateAction = new GraphicActionNavigate(browser,
		            		new NavigationDestination("ibm.nways.mib2.eui.Mib2InterfacesPanel", model),context);
					else
                    	navigateAction = new GraphicActionNavigate(browser,
	              		new NavigationDestination(destination, model),context);
								
				}
				if( info != null )
				{
					// The initial row goes into the context whenever info is given, even if no
					// status is attached.
					NavInitialRow.setInitialRow(context, info);
					if ((( flags & HAS_NO_STATUS ) == 0))
					{

						/** Set the status. */
						RemoteStatus remoteStatus;
						
						// IS_SCALAR takes the status of the whole model; otherwise the status of
						// the row given by info is used.
						if ( ( flags & IS_SCALAR ) != 0)
                            remoteStatus = model.getStatus();
                        else
                            remoteStatus =model.getStatusRefForRow(info);
							
						Status status = new StatusProxy(remoteStatus);
						if (name != null)
			            	status.setName(name);
			            grImage.setStatus( status );
					}
				}

                // The action keeps this same context object, which gets its parent only after the
                // action is built.
                context.setParent( browser.getNavigationTree().getNavContext() );
                if ( navigateAction != null )
			           grImage.setAction( navigateAction );
			}
			catch( Exception ex )
			{
				// Any failure is printed and swallowed, leaving whatever was attached before it.
				ex.printStackTrace();
			}
		}


	}


	public void ClearWidget()
	{
	}

	/** Retrieve the current navigate action associated with the widget. */
	public GraphicAction GetAction()
	{
		return grImage.getAction();
	}

	/** Return the current flyover associated with the widget. */
	public I18NString GetFlyover()
	{
		return name;
	}

	/** Get the current image associated with the widget. */
	public GraphicImage GetImage()
	{
		return grImage;
	}

	/** Get the screen position of the widget's upper left hand corner. */
	public Point GetPosition()
	{
		return point;
	}

	/** Retrieve the status associated with the widget. */
	public Status GetStatus()
	{
		return grImage.getStatus();
	}

    public String GetWCID() {
       return this.WCid;
    }

	/** Set the widget navigate action */
	public void SetAction( GenModel 	model,
			   	   ModelInfo	info,
                   String destinationClass)
  	{
		GraphicActionNavigate navigateAction = null;
		try
		{
            NavigationContext context = new NavigationContext();
			// Without a destination class this navigates to the MIB-2 interfaces panel, the same
			// default the constructor uses.
			if( destinationClass == null)
           	navigateAction = new GraphicActionNavigate(browser,
				new NavigationDestination("ibm.nways.mib2.eui.Mib2InterfacesPanel", model),context);
						
			else
			{
           		navigateAction = new GraphicActionNavigate(browser,
				new NavigationDestination(destinationClass, model),context);
			}

			if( info != null )
			{
				NavInitialRow.setInitialRow(context, info);
			}
			context.setParent( browser.getNavigationTree().getNavContext() );
            grImage.setAction( navigateAction );
        }
		catch( Exception ex )
		{
			ex.printStackTrace();
		}		

	}

	/** Set the flyover associated with the widget. */
	public void SetFlyover( String newFlyover)
	{
		I18NString flyover = null;
    	if ( newFlyover != null ) {
      		if ( labelNumber != 0 ) {
        		Object[] flyoverOptions = new Object[1];
        		flyoverOptions[0] = new Integer( labelNumber );
        		flyover = new I18NMsgFormat(resFile, newFlyover, flyoverOptions);
      		}
      		else
        		flyover = new I18NString(resFile, newFlyover);
      		
			grImage.setFlyOver(new GraphicFlyOver(flyover.getTranslation()));
    	}	

		// When a status is attached to the image its name is updated; when newFlyover is null the
		// status name is set to null.
		Status status = grImage.getStatus();
		if ( status != null )
			status.setName(flyover);
	}

	/** Set the flyover to met a multiple number */
	public void SetFlyover(String newFlyover, int multiNum)
	{
		// The new number is kept and used by every later flyover change.
		labelNumber = multiNum;
		SetFlyover(newFlyover);

	}

	/** Set the image associated with the widget. */
	public void SetImage( String newImage )
	{
		// The new image goes at the widget point and the container z-order, not the stored gif
		// point or flip setting.
		GraphicImage temp = new GraphicImage(browser.imageFrom(browser.getClass(), newImage),
									    	 point,
											 zOrder,
                                             null,
                                             null);

		/** Carry the flyover, action and status over to the new image. */
		temp.setFlyOver(grImage.getFlyOver());
		temp.setAction(grImage.getAction());
        temp.setStatus( grImage.getStatus() );

		// Flyover, action and status are copied first; only then is the old image removed and
		// disposed.
		remove(grImage);
		grImage.dispose();
		add(temp);
		grImage = temp;	

	}

	/** Set the position for the object within the display. */
	public void SetPosition(Point screenPosition)
	{
		// The caller's Point object is stored, not a copy.
		point = screenPosition;
		setLocation(point.x, point.y);
	}

	/** Attach the status of the given row of the model to the widget. */
	public void SetStatus(GenModel 	model,
							   ModelInfo	info)
	{
		try
		{
			// A null info leaves the status unchanged; unlike the constructor, IS_SCALAR is not
			// honoured here, so the row status is always used.
			if (info != null)
			{
            RemoteStatus remoteStatus = model.getStatusRefForRow(info);
				Status status = new StatusProxy(remoteStatus);
				if (name != null)
		        {
               status.setName(name);
            }
            grImage.setStatus( status );
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/** Create a complete filename. */
	private String createFullName(Class cls, String posFileName)
	{
		String fileName=null;
		String fileNameOnly, pkgSpec, fullName;

	    // A leading slash means an absolute path that is used unchanged; posFileName must be
	    // non-empty or charAt(0) throws.
	    if ( posFileName.charAt(0) == '/' )
     	   fileName = posFileName;
      	else {
			pkgSpec = cls.getName();
			int endOfPkg = pkgSpec.lastIndexOf( (int) '.' );
			// The package of cls becomes a path, so class a.b.C with "x.pos" gives "/a/b/x.pos".
			pkgSpec = pkgSpec.substring( 0, endOfPkg+1 ).replace( '.', '/' );
			fileNameOnly = pkgSpec + posFileName;
			fileName = "/" + fileNameOnly;
		}

		return fileName;
	}

	private String createFullNameV2(Class c)
	{
		// Keeps the package prefix with its trailing dot, so class a.b.C gives "a.b.WCDefault"; a
		// class in the default package gives "WCDefault".
		return new StringBuffer(c.getName().substring(0,
                                       c.getName().lastIndexOf('.')+1)).append("WCDefault").toString();
	}

    /* This method is used to restore multiple position informatiuon in a single class */
	private PositionInfo restorePositionInfo(String posClass, String widgetName)
	{
		// Returns null when the class cannot be loaded, get_<widgetName> is missing, or the call
		// fails; the error is printed.
		Class clazz;
		PositionInfo posInfo = null;
		try {
			clazz = Class.forName(posClass);
            // Call method that contains the position data for this object
            Method method = clazz.getMethod(new StringBuffer("get_").append(widgetName).toString(), null);
            posInfo = (PositionInfo) method.invoke(null, null);
        } catch (Exception e) {
            System.out.println("Error restoring cookie -> " + widgetName);
            e.printStackTrace();
		}
        return posInfo;
	}

    String resFile;
    String WCid = null;
    I18NString name = null;
    JdmBrowser browser = null;
    GraphicImage grImage = null;
    Point point;
    int labelNumber = 0;
	GraphicImage labelImage;
	

}
