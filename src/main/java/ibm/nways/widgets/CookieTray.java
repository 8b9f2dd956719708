/*
 * Builds a positioned image tile that serves as the drop point for WidgetCookie objects,
 * optionally with translated fly-over text and a click action. Each constructor places the
 * container, loads the image through the browser, wraps it as a GraphicImage at the container's
 * origin, and sizes the container to that image. Widgets are added as children, while removal is
 * handed to the cookie itself.
 */
package ibm.nways.widgets;

import ibm.nways.jdm.GraphicActionNavigate;
import ibm.nways.jdm.GraphicContainer;
import ibm.nways.jdm.GraphicFlyOver;
import ibm.nways.jdm.GraphicImage;
import ibm.nways.jdm.I18NString;
import ibm.nways.jdm.JdmBrowser;
import ibm.nways.jdm.NavigationContext;
import ibm.nways.jdm.NavigationDestination;
import ibm.nways.jdm.modelgen.GenModel;

import java.awt.Image;
import java.awt.Point;

/**
 * ibm.nways.widgets.CookieTray is the drop point of a WidgetCookie.  
 */
public class CookieTray extends GraphicContainer {

	///////////////////////////////////////////////////////
	// Class members

	GraphicImage grImage = null;

	///////////////////////////////////////////////////////
	// Constructor

	public CookieTray( String bundle, Point location,
		String imageName, String flyOver, JdmBrowser parser )
	{
		// The two nulls select the GenModel constructor, so with a null generatedUIFrame the image
		// gets no action.
		this( bundle, location, imageName, flyOver, parser, null, null );
	}

	public CookieTray( String bundle, Point location,
		String imageName, String flyOver, JdmBrowser parser, GraphicActionNavigate act )
	{
		setLocation( location.x, location.y );

		Image i = parser.imageFrom( parser.getClass(), imageName );
		Point tp = new Point( 0, 0 );
		// The image sits at (0,0) inside the tray, so the tray's location alone decides where it
		// appears.
		grImage = new GraphicImage( i, tp, 100, null, null );
		// An empty flyOver key skips the fly-over; any other value is looked up in the bundle.
		if( !"".equals( flyOver ) ) {
			I18NString tips = new I18NString( bundle, flyOver );
			grImage.setFlyOver( new GraphicFlyOver( tips.getTranslation() ));
		}
		add( grImage );
		// Sizing follows add so the tray's bounds exactly match the image's preferred size.
		setSize( grImage.getPreferredSize() );
		grImage.setAction( act );
	}


	public CookieTray( String bundle, Point location,
		String imageName, String flyOver, JdmBrowser parser, GenModel genModel,
		String generatedUIFrame )
	{
		setLocation( location.x, location.y );

		Image i = parser.imageFrom( parser.getClass(), imageName );
		Point tp = new Point( 0, 0 );
		grImage = new GraphicImage( i, tp, 100, null, null );
		if( !"".equals( flyOver ) ) {
			I18NString tips = new I18NString( bundle, flyOver );
			grImage.setFlyOver( new GraphicFlyOver( tips.getTranslation() ));
		}
		add( grImage );
		setSize( grImage.getPreferredSize() );

		if( generatedUIFrame != null ) {
			GraphicActionNavigate gn = null;
			try {
				NavigationContext newNavContext = new NavigationContext();
				GraphicActionNavigate nav = new GraphicActionNavigate( parser,
					new NavigationDestination( generatedUIFrame, genModel ),
					newNavContext );

				// The new context is parented to the browser's current navigation context so the
				// destination opens within the existing navigation tree.
				newNavContext.setParent( parser.getNavigationTree().getNavContext() );

				if( nav != null ) {
					grImage.setAction( nav );
				}
			} catch( Exception e ) { e.printStackTrace(); }
		}
	}

	public void AddWidget( WidgetCookie widg )
	{
		add( widg );
	}

	public void RemoveWidget( WidgetCookie widg )
	{
		// The tray does not remove the cookie from itself here; the cookie's ClearWidget does that
		// work.
		widg.ClearWidget();
	}
}
