/*
 * Holds the saved layout of one widget canvas: position and z-order for the canvas, its image, its
 * label and its numeric label, plus fly-over text, a flipped flag and a label number. Instances
 * round-trip through Java serialization, with Restore reading one from a class-path resource and
 * SavePositionInfo writing one to a file named from the ID. The ID is reassigned after every
 * restore, so the stored ID never decides which widget an object belongs to. The setters for text
 * fields treat "+" as a marker for clearing the value to null.
 */
package ibm.nways.widgets;

import java.awt.Point;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * ibm.nways.widgets.PositionInfo represents the serialized position
 * information of a widget canvas.
 */
public class PositionInfo
implements Serializable
{
	/**
	 * Serialized along with the other fields, but Restore overwrites it with the caller's id.
	 */
	private volatile String ID;
	private Point WCPoint;
	private int WCZorder;
	private String GifName;
	private Point GifPoint;
	private int GifZorder;
	private String LabelText;
	private Point LTPoint;
	private int LTZorder;
	private String LabelTextNum;
	private Point LTNPoint;
	private int LTNZorder;
	private String FlyOverText;
	private char Flipped;
	private int LabelNum;

	/**
	 * Leaves every field at its default: null references, zero ints and the zero char.
	 */
	protected PositionInfo( )
	{
	}

	public PositionInfo(Point AWCPoint,
		int AWCZorder, String IGifName, Point AGifPoint, 
		int AGifZorder, String ALabelText, Point ALTPoint,
		int ALTZorder, String ALabelTextNum, Point ALTNPoint,
		int ALTNZorder, String AFlyOverText, char AFlipped,
		int ALabelNum )
	{
		// Point arguments are stored by reference, so later changes to a caller's Point show up
		// here; the coordinate setters instead create fresh Points.
		WCPoint = AWCPoint;
	       	WCZorder = AWCZorder;
		GifName = IGifName;
	       	GifPoint = AGifPoint; 
		GifZorder = AGifZorder;
	       	LabelText = ALabelText;
		LTPoint = ALTPoint;
		LTZorder = ALTZorder;
		LabelTextNum = ALabelTextNum;
		LTNPoint = ALTNPoint;
	       	LTNZorder = ALTNZorder;
		FlyOverText = AFlyOverText;
	       	Flipped = AFlipped;
		LabelNum = ALabelNum;
	}

	public char GetFlipped()
	{
		return Flipped;
	}

	public String GetFlyOverText()
	{
		return FlyOverText;
	}

	public String GetGifName()
	{
		return GifName;
	}

	public Point GetGifPoint()
	{
		// Returns the stored Point itself, so a caller that mutates it changes this object.
		return GifPoint;
	}

	public int GetGifZorder()
	{
		return GifZorder;
	}

	public String GetID()
		{ return( ID ); }

	public Point GetLTNPoint()
		{ return( LTNPoint ); }

	public int GetLTNZorder()
		{ return( LTNZorder ); }

	public Point GetLTPoint() 
		{ return( LTPoint ); }

	public int GetLTZorder()
		{ return( LTZorder ); }

	public int GetLabelNum()
		{ return( LabelNum ); }

	public String GetLabelText()
		{ return( LabelText ); }

	public String GetLabelTextNum()
		{ return( LabelTextNum ); }
	public Point GetWCPoint() { return( WCPoint ); }
	public int GetWCZorder() { return( WCZorder ); }

	protected static PositionInfo Restore( String id,
		String pmiFilename, Class clazz )
	{
		PositionInfo ret = null;
		try {
			// A null stream from a missing resource makes the ObjectInputStream constructor throw,
			// which the outer catch turns into a null return.
			InputStream is = clazz.getResourceAsStream( pmiFilename );
			try {
				ObjectInputStream ois = new ObjectInputStream( is );
				ret = (PositionInfo) ois.readObject( );
			} finally {
				if( is != null )
					is.close( );
			}
			// Reached only after a successful read, so ret is non-null here.
			ret.SetID( id );
		}
		catch( Exception e )
		{
			e.printStackTrace( );
			System.out.println( "Unable to restore object " + id );
		}

		// Null on any failure, so callers must check before use.
		return( ret );
	}

	public void SavePositionInfo( )
	{
		StringBuffer fName = new StringBuffer( "wc" );
		fName.append( ID );
		fName.append( ".ser" );
		// For ID "12" this gives "wc12.ser", which is resolved against the working directory,
		// unlike createPIFilename, which prefixes a directory.
		String pmiFilename = fName.toString( );

		try {
			FileOutputStream fos = new FileOutputStream( pmiFilename );
			try {
				ObjectOutputStream oos = new ObjectOutputStream( fos );
				oos.writeObject( this );
				// Closing the object stream flushes the buffered data before the file stream is
				// closed in finally.
				oos.close( );
			} finally {
				fos.close( );
			}
		}
		catch( Exception e )
		{
			// Failures are reported only by this message; the method returns normally.
			System.out.println( "Unable to save object " + ID );
		}
	}

	public void SetFlipped( char IFlipped )
	{
		Flipped = IFlipped;
	}

	public void SetFlyOverText( String IText )
	{
		// IText must be non-null because equals is called on it; "+" clears the fly-over text.
		if( IText.equals( "+" ))
			FlyOverText = null;
		else	FlyOverText = IText;
	}

	public void SetGifName( String IName )
	{
		GifName = IName;
	}

	public void SetGifPoint( int x, int y )
	{
		GifPoint = new Point( x, y );
	}

	public void SetGifZorder( int IZorder )
	{
		GifZorder = IZorder;
	}

	protected void SetID( String id )
	{
		ID = id;
	}

	public void SetLTNPoint( int x, int y )
	{
		LTNPoint = new Point( x, y );
	}

	public void SetLTNZorder( int IZorder )
	{
		LTNZorder = IZorder;
	}

	public void SetLTPoint( int x, int y )
	{
		LTPoint = new Point( x, y );
	}

	public void SetLTZorder( int IZorder )
	{
		LTZorder = IZorder;
	}

	public void SetLabelNum( int INum )
	{
		LabelNum = INum;
	}

	public void SetLabelText( String IText )
	{
		if( IText.equals( "+" ))
			LabelText = null;
		else	LabelText = IText;
	}

	public void SetLabelTextNum( String INum )
	{
		if (INum.equals( "+" ))
			LabelTextNum = null;
		else	LabelTextNum = INum;
	}

	public void SetWCPoint( int x, int y )
	{
		WCPoint = new Point( x, y );
	}

	public void SetWCZorder( int IZorder )
	{
		WCZorder = IZorder;
	}

	public static String createPIFilename( String ID, String dPath )
	{
		StringBuffer pName = new StringBuffer( dPath );
		pName.append( "/wc" );
		pName.append( ID );
		pName.append( ".ser" );
		// For ID "12" and dPath "data" this returns "data/wc12.ser".
		return( pName.toString( ));
	}

	public void debugDump( )
	{
		System.out.println( "ID: " + ID );
		System.out.println( "WCPoint: " + WCPoint );
		System.out.println( "WCZorder: " + WCZorder );
		System.out.println( "GifName: " + GifName );
		System.out.println( "GifPoint: " + GifPoint );
		System.out.println( "GifZorder: " + GifZorder );
		System.out.println( "LabelText: " + LabelText );
		System.out.println( "LTPoint: " + LTPoint );
		System.out.println( "LTZorder: " + LTZorder );
		System.out.println( "LabelTextNum: " + LabelTextNum );
		System.out.println( "LTNPoint: " + LTNPoint );
		System.out.println( "LTNZorder: " + LTNZorder );
		// The angle brackets show an empty string as "<>" and a null as "<null>".
		System.out.println( "FlyOverText: <" + FlyOverText + ">" );
		System.out.println( "Flipped: " + Flipped );
		System.out.println( "LabelNum: " + LabelNum );
	}
}
