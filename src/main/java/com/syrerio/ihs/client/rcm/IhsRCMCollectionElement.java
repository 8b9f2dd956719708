/*
 * Holds one dictionary entry of a collection: an index, two name strings with a selector that
 * picks which one is read back, a class name, an optional list of status ints, and five integer
 * filter values. A flag records whether the default status ints apply, so getStatusInts can answer
 * null instead of the stored list. Several getters and setters wrap their work in IhsRAS tracing.
 * Entry and exit are logged when traceOn(32768, 258) is on, and field values are traced when
 * traceOn(32768, 32) is on. clone gives an independent copy of the status list, and copies the
 * filters through setFilters.
 */
package com.syrerio.ihs.client.rcm;

import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.util.Vector;

public class IhsRCMCollectionElement implements Cloneable
{

	//=================================				
	// Private Data		
	//=================================				
  static private final String CLASS_NAME = "IhsRCMCollectionElement";
  /**
   * Method identifiers passed to IhsRAS entry, exit and trace calls, so trace output names the
   * method the record came from.
   */
  static private final String RASrcmCollection = CLASS_NAME + ":" + "IhsRCMCollectionElement";
  static private final String RASgetStatusInts = CLASS_NAME + ":" + "getStatusInts()";
  static private final String RASsetStatusInts = CLASS_NAME + ":" + "setStatusInts()";
  static private final String RASgetMarkedFilter = CLASS_NAME + ":" + "getMarkedFilter()";
  static private final String RASgetAIPFilter = CLASS_NAME + ":" + "getAIPFilter()";
  static private final String RASgetTIFFilter = CLASS_NAME + ":" + "getTIFFilter()";
  static private final String RASgetSFFilter = CLASS_NAME + ":" + "getSFFilter()";
	static private final String RASgetNMFFilter = CLASS_NAME + ":" + "getNMFFilter()";
  static private final String RASsetFilters = CLASS_NAME + ":" + "setFilters()";
	/**
	 * Selectors compared by getNames and setNames; any value other than NAME_MY_NAME selects
	 * displayNames_, not only NAME_DRN.
	 */
	public static int NAME_MY_NAME = 1;
	public static int NAME_DRN = 2;

	private int index_ = -1;
	private String names_ = null;
	private String displayNames_ = null;
	/**
	 * Starting at NAME_DRN means getNames() returns displayNames_ until
	 * setNamingScheme(NAME_MY_NAME) is called.
	 */
	private int whichName_ = NAME_DRN;
	private String className_ = null;

	/**
	 * The constructor sets an empty Vector; it becomes null only through setStatusInts(null) or by
	 * cloning an element whose list is null.
	 */
	private Vector statusInts_ = null; // may be null

	/**
	 * While true, getStatusInts returns null whatever statusInts_ holds; the constructor and
	 * setStatusInts(null) set it true, and a non-null setStatusInts sets it false.
	 */
	private boolean useDefaultStatusInts_ = true;

	/**
	 * All filters stay -1 until setFilters stores caller values.
	 */
	private int filterMarked_ = -1;
	private int filterTIF_ = -1;
	private int filterAIPF_ = -1;
  private int filterSF_ = -1;
	private int filterNMF_ = -1;

	//=================================				
	// Public Constructor(s)		
	//=================================				
	public IhsRCMCollectionElement( int p_index ) // only one constructor for this item
	{
		index_ = p_index;

		names_ = new String( "" );
		displayNames_ = new String( "" );

		// Although an empty list is stored here, getStatusInts still returns null until a non-null
		// Vector is set, because the defaults flag is true.
		statusInts_ = new Vector();

		useDefaultStatusInts_ = true;
	}

	//=================================				
	// Public		
	//=================================				
	public String asString()
	{
		// Only names_ is printed, never displayNames_; the list prints in Vector form, so index 4
		// with ints 1 and 3 gives "Dictionary index: 4 names: ... Status ints: [1, 3]".
		StringBuffer buff = new StringBuffer( "Dictionary index: " );

		buff.append( index_ );

		buff.append( " names: " );
		buff.append( names_ );

		buff.append( " Status ints: " );
		buff.append( statusInts_ );

		return buff.toString();
	}

	public Object clone()
	{
		// The constructor fills in defaults, and each field is then overwritten from this element,
		// including the constructor's empty Vector.
		IhsRCMCollectionElement e = new IhsRCMCollectionElement( index_ );

		e.names_ = names_;
		e.displayNames_ = displayNames_;
		e.whichName_ = whichName_;

		// Vector.clone is shallow: the copy has its own list, so adding or removing ints in one
		// element does not change the other, but the element objects are shared.
		if ( statusInts_ != null )
			e.statusInts_ = (Vector) statusInts_.clone();
		else
			e.statusInts_ = null;

		e.useDefaultStatusInts_ = useDefaultStatusInts_;

		e.className_ = className_;

		// Going through setFilters copies all five filters in one call and traces them as an
		// ordinary set would.
		e.setFilters( filterMarked_, filterTIF_, filterAIPF_, filterSF_, filterNMF_ );

		return e;
	}

	//=================================				
	// Public get methods
	//=================================				
	public int getAIPFFilter()
	{
		// The entry token from methodEntry must be handed back to methodExit, so both calls sit
		// under the same doit test.
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASgetAIPFilter );
		}

		// Value tracing is checked separately from entry and exit tracing, so either can be on
		// without the other.
		if ( IhsRAS.traceOn( 32768, 32 ) )
			IhsRAS.trace( RASgetAIPFilter,
				"\n    filterAIPF_=" + filterAIPF_ );
		if ( doit )
			IhsRAS.methodExit( RASgetAIPFilter, raslogger );
		return filterAIPF_;
	}

  public int getIndex()
  {
		return index_;
  }

	public int getMarkedFilter()
	{
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASgetMarkedFilter );
		}

		if ( IhsRAS.traceOn( 32768, 32 ) )
			IhsRAS.trace(
				RASgetMarkedFilter,
				"\n  filterMarked_=" + filterMarked_ );
		if ( doit )
			IhsRAS.methodExit( RASgetMarkedFilter, raslogger );
		return filterMarked_;
	}

	public int getNMFFilter()
	{
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASgetNMFFilter );
		}

		if ( IhsRAS.traceOn( 32768, 32 ) )
			IhsRAS.trace( RASgetNMFFilter,
				"\n     filterNMF_=" + filterNMF_ );
		if ( doit )
			IhsRAS.methodExit( RASgetNMFFilter, raslogger );
		return filterNMF_;
	}

	public String getNames()
	{
		String ret;
		// For example, a whichName_ of 2 or 7 both return displayNames_; only NAME_MY_NAME returns
		// names_.
		if ( whichName_ == NAME_MY_NAME )
			ret = names_;
		else
			ret = displayNames_;

		return ret;
	}

	/**
	 * Same choice as getNames(), but made by the argument for this call, ignoring the stored
	 * naming scheme.
	 */
	public String getNames( int p_type )
	{
		String ret;
		if ( p_type == NAME_MY_NAME )
			ret = names_;
		else
			ret = displayNames_;

		return ret;
	}

	public int getNamingScheme()
	{
		return whichName_;
	}

	public String getOTHERClassName()
	{
		return className_;
	}

	public int getSFFilter()
	{
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASgetSFFilter );
		}

		if ( IhsRAS.traceOn( 32768, 32 ) )
			IhsRAS.trace( RASgetSFFilter, "\n     filterSF_=" + filterSF_ );
		if ( doit )
			IhsRAS.methodExit( RASgetSFFilter, raslogger );
		return filterSF_;
	}

	// This method returns the Vector of status ints, but if the defaults
	// are to be used, then it just returns null.
	public Vector getStatusInts()
	{
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASgetStatusInts );
		}

		Vector ret = null;

		// Right after construction this branch is taken and null is returned, even though
		// statusInts_ is an empty Vector.
		if ( ( useDefaultStatusInts_ == true ) || ( statusInts_ == null ) )
		{
			if ( IhsRAS.traceOn( 32768, 32 ) )
				IhsRAS.trace( RASgetStatusInts, "Status ints is null; use defaults." );
			ret = null;
		}

		else
		{
			if ( IhsRAS.traceOn( 32768, 32 ) )
				IhsRAS.trace( RASgetStatusInts, statusInts_.toString() );
			// The internal Vector itself is returned, not a copy, so changes a caller makes to it
			// change this element.
			ret = statusInts_;
		}
	
		if ( doit )
			IhsRAS.methodExit( RASgetStatusInts, raslogger );

		return ret;
	}

	public int getTIFFilter()
	{
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASgetTIFFilter );
		}

		if ( IhsRAS.traceOn( 32768, 32 ) )
			IhsRAS.trace( RASgetTIFFilter,
				"\n     filterTIF_=" + filterTIF_ );
		if ( doit )
			IhsRAS.methodExit( RASgetTIFFilter, raslogger );
		return filterTIF_;
	}

	public void setFilters(
		int p_filterMarked,
		int p_filterTIF,
		int p_filterAIPF,
		int p_filterSF,
		int p_filterNMF )
	{
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASsetFilters );
		}

		filterMarked_ = p_filterMarked;
		filterTIF_ = p_filterTIF;
		filterAIPF_ = p_filterAIPF;
    filterSF_ = p_filterSF;
		filterNMF_ = p_filterNMF;

		if ( IhsRAS.traceOn( 32768, 32 ) )
		{
			StringBuffer errmsg = new StringBuffer( "" );
			errmsg.append( "\n  filterMarked_=" + filterMarked_ );
			errmsg.append( "\n    filterTIF_=" + filterTIF_ );
			errmsg.append( "\n    filterAIPF_=" + filterAIPF_ );
			errmsg.append( "\n    filterSF_=" + filterSF_ );
			errmsg.append( "\n    filterNMF_=" + filterNMF_ );
			IhsRAS.trace( RASsetFilters, errmsg.toString() );
		}
		if ( doit )
			IhsRAS.methodExit( RASsetFilters, raslogger );
	}
		
  /**
   * new String(p_names) throws NullPointerException on a null argument, so neither name field can
   * be set to null here.
   */
  public void setNames( String p_names, int p_type )
  {
		if ( p_type == NAME_MY_NAME )
			names_ = new String( p_names );
		else
			displayNames_ = new String( p_names );
  }
  
  public void setNamingScheme( int p_whichName )
  {
		whichName_ = p_whichName;
  }

	public void setOTHERClassName( String p_className )
	{
		className_ = p_className;
	}

	// Be sure to set the default statuses if the Vector is null
	public void setStatusInts( Vector p_statusInts )
	{
		boolean doit =
			IhsRAS.traceOn( 32768, 258 );
		long raslogger = 0L;
		if ( doit )
		{
			raslogger = IhsRAS.methodEntry( RASsetStatusInts );
		}

		// The defaults flag follows only from whether the argument is null; an empty non-null
		// Vector turns defaults off.
		if ( p_statusInts == null )
			useDefaultStatusInts_ = true;
		else
			useDefaultStatusInts_ = false;

		// The caller's Vector is stored as given, so later changes to it by the caller are seen
		// through getStatusInts.
		statusInts_ = p_statusInts;

		if ( IhsRAS.traceOn( 32768, 32 ) )
		{
			if ( statusInts_ != null )
				IhsRAS.trace( RASsetStatusInts, statusInts_.toString() );
			else
				IhsRAS.trace( RASsetStatusInts, "Status ints are null." );
		}

		if ( doit )
			IhsRAS.methodExit( RASsetStatusInts, raslogger );
	}
} // end class
