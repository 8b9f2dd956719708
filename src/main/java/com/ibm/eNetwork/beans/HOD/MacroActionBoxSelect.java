package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.util.Hashtable;

/**
 * All action instances with names of the form MacroActionXXXXX are
 * instances of a particular type of macro action created by the Macro
 * runtime engine to implement the functionality XXXXX.
 *
 */

public class MacroActionBoxSelect extends MacroAction implements ECLConstants
{
  /**
    * This value is used to tell if the box is being selected.
    */
  public final static int SELECT = 1;

  /**
    * This value is used to tell if the box is being deselected.
    */
  public final static int DESELECT = 2;

  /**
    * The starting row.
    */
  private int mSRow;

  /**
    * The starting column.
    */
  private int mSCol;

  /**
    * The ending row.
    */
  private int mERow;

  /**
    * The ending column.
    */
  private int mECol;
  /**
    * The type of the selection.
    */
  private int mType;

  /**
    * A reference to the Terminal
    */
  private Terminal mTerminal;

  /**
   * Creates a new MacroActionBoxSelect object.
   */

  public MacroActionBoxSelect()
  {
    // Default box starts at row 1, column 1. The -1 end values resolve in execute to the last row
    // and column, so an action without coordinates spans the whole screen.
    mSRow = 1;
    mSCol = 1;
    mERow = -1;
    mECol = -1;
    mType = MacroActionBoxSelect.SELECT;
  }

  /**
    * This constructor creates a box selection action with the given bounds and type.
    *
    * @param srow int value for the start row
    * @param scol int value for the start column
    * @param erow int value for the end row
    * @param ecol int value for the end column
    * @param type the selection type, SELECT or DESELECT
    */
  public MacroActionBoxSelect( int srow, int scol, int erow, int ecol, int type )
  {
    // Values are stored as given. Negative values count back from the screen edge, and no range
    // checking happens here.
    mSRow = srow;
    mSCol = scol;
    mERow = erow;
    mECol = ecol;
    mType = type;
  }

  /**
    * This method is used to execute the selection of the box discribed by this
    * action.
    */
  public void execute()
  {
    try
    {
      // Without a PS nothing happens and negative coordinates stay unresolved.
      if ( mPS != null )
      {
        // Negative values count back from the last row or column on the screen.
        // Translate all of these specifiers into actual positions.
        int sRow = mSRow;
        int sCol = mSCol;
        int eRow = mERow;
        int eCol = mECol;
        if ( mSRow < 0 || mSCol < 0 || mERow < 0 || mECol < 0 )
        {
          // Example on a 24x80 screen: row -1 becomes 24 + (-1) + 1 = 24, row -2 becomes 23,
          // column -1 becomes 80. The resolved numbers are kept in locals, so the fields keep
          // the relative values for getters, format, clone and later runs.
          int rows = mPS.GetSizeRows();
          int cols = mPS.GetSizeCols();

          if ( mSRow < 0 )
          {
            sRow = rows + mSRow + 1;
          }

          if ( mSCol < 0 )
          {
            sCol = cols + mSCol + 1;
          }

          if ( mERow < 0 )
          {
            eRow = rows + mERow + 1;
          }

          if ( mECol < 0 )
          {
            eCol = cols + mECol + 1;
          }
        }

        // Coordinates are resolved even when no terminal is set; only the drawing is skipped.
        if ( mTerminal != null )
        {
          // Any existing mark is cleared first; for DESELECT that is the whole effect.
          mTerminal.unMark();

          if ( mType == MacroActionBoxSelect.SELECT )
          {
            int i;

            // Set the start position
            mPS.SetCursorPos( sRow, sCol );

            // Draw the selection box
            for ( i = 0; i <= ( ( eRow-sRow ) ); i++ )
            {
              // Called once per row in the inclusive range: srow 2 to erow 5 gives 4 calls. If
              // erow is below srow, there are no calls.
              mTerminal.drawBox( 1 );
            }


            for ( i = 0 ; i <= ( ( eCol - sCol ) ) ; i++ )
            {
              // Likewise once per column: scol 10 to ecol 19 gives 10 calls.
              mTerminal.drawBox( 3 );
            }
          }
        }
      }
    }
    catch ( Exception e )
    {
      // Failures are logged through the owning macro rather than thrown to the caller, so an owner
      // must be set.
      mMacro.logExceptionEntry( "MacroActionBoxSelect.execute(): " +
                                mMacro.nls.get( "KEY_M_INTERAL_ERR" ),  //NLS
                                e,
                                8 );
    }
  }

  /**
    * This method gets the starting row.
    */
  public int getSRow()
  {
    return mSRow;
  }

  /**
    * This method sets the starting row.
    *
    * @param srow Specifies the starting row.
    */
  public void setSRow( int srow )
  {
    mSRow = srow;
  }

  /**
    * This method gets the starting column.
    */
  public int getSCol()
  {
    return mSCol;
  }

  /**
    * This method sets the starting column.
    *
    * @param scol Specifies the starting column.
    */
  public void setSCol( int scol )
  {
    mSCol = scol;
  }

  /**
    * This method gets the ending row.
    */
  public int getERow()
  {
    return mERow;
  }

  /**
    * This method sets the ending row.
    *
    * @param erow Specifies the ending row.
    */
  public void setERow( int erow )
  {
    mERow = erow;
  }

  /**
    * This method gets the end column.
    */
  public int getECol()
  {
    return mECol;
  }

  /**
    * This method sets the end column.
    *
    * @param ecol Specifies the end column.
    */
  public void setECol( int ecol )
  {
    mECol = ecol;
  }

  /**
    * This method sets the Terminal.
    *
    * @param terminal Specifies the Terminal
    */
  public void setTerminal( Terminal terminal )
  {
    mTerminal = terminal;
  }

  /**
    * This method gets the Selection Type.
    */
  public int getType()
  {
    return mType;
  }

  /**
    * This method sets the selection type.
    *
    * @param type Specifies the selection type.
    */
  public void setType( int type )
  {
    mType = type;
  }

  /**
    * This utility method converts from an integer selection type to a
    * string value for the type.
    *
    * @param type The integer value of the selection type.
    *
    * @return Returns "DESELECT" for DESELECT, otherwise "SELECT".
    */
  public static String type2String( int type )
  {
    String retString = "SELECT";

    // Any value other than DESELECT, including unknown ones, maps to "SELECT".
    if ( type == DESELECT )
    {
      retString = "DESELECT";
    }

    return retString;
  }

  /**
    * This utility method converts from a string selection type to an integer
    * selection type.
    *
    * @param type The text value of the type:
    *      <p>
    *      SELECT<br>DESELECT<br>
    *      <p>
    *      Any other value is treated as SELECT.
    * @return Returns the integer type value corresponding to the
    *      String type.
    */
  public static int string2Type( String type )
  {
    int retType = SELECT;

    // Matching is case-insensitive. type must not be null, since equalsIgnoreCase is called on it.
    if ( type.equalsIgnoreCase( "DESELECT" ) )
    {
      retType = DESELECT;
    }

    return retType;
  }

  /**
    * This method is used to create all the formatted XML tags
    * that make up the string representation of this action.  This
    * includes the nested tags.
    *
    * @param level Used to track the children's visited level, so that formatting level can be used.
    * @param includeDefaults Used when including defaults, since these are currently excluded from being stored with the macro to save space.
    *
    * @return Returns the formatted string representing this action
    */
  public String format( int level, boolean includeDefaults )
  {
    String retVal = "<boxselection ";

    // type is always written. Coordinates are written only for SELECT, so a DESELECT tag carries
    // type alone.
    retVal += "type=" + "\"" + type2String( mType ) + "\" ";

    if ( mType == SELECT )
    {
      // A zero coordinate is left out unless includeDefaults is set. Negative values are written
      // as negatives and resolve again when read back.
      if ( mSRow != 0 || includeDefaults )
      {
        retVal += "srow=" + "\"" + mSRow + "\" ";
      }

      if ( mSCol != 0 || includeDefaults )
      {
        retVal += "scol=" + "\"" + mSCol + "\" ";
      }

      if ( mERow != 0 || includeDefaults )
      {
        retVal += "erow=" + "\"" + mERow + "\" ";
      }

      if ( mECol != 0 || includeDefaults )
      {
        retVal += "ecol=" + "\"" + mECol + "\" ";
      }
    }
    retVal += "/>";
    return retVal;
  }

  /**
    * This method is used to set the attributes of this action from the external
    * ml representation of the macro.
    *
    * @param attributes A Hashtable containing the XML attributes for this
    *         XML tag.
    */
  public MacroParseEvent setAttributes( Hashtable attributes )
     throws MacroException
  {
    // Parse the "type" attribute
    String tempVal = ( String ) attributes.get( "type" );

    if ( tempVal != null )
    {
      // type is parsed first because it decides whether coordinates are read at all.
      mType = string2Type( tempVal );
    }


    // Parse the "srow" attribute
    if ( mType == SELECT )
    {
      // For SELECT all four coordinates are required. A missing or non-integer value records an
      // error and leaves the field at its previous value. Parsing continues, so one pass reports
      // every bad attribute.
      tempVal = ( String ) attributes.get( "srow" );

      if ( tempVal != null )
      {
        // Convert the int from text
        try
        {
          mSRow = Integer.valueOf( tempVal ).intValue();
        }
        catch ( NumberFormatException nfe )
        {
          // Record error, value which must be an integer is not
          setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                    nls.get( "KEY_INVALID_PARM" ) + //NLS
                    ": <actions> -> <boxselection> -> srow" + " -> " + nls.get( "KEY_MP_HOD_NFE" ) ); //NLS
        }
      }
      else
      {
        // Record error, required parameter
        setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                  nls.get( "KEY_REQ_PARM" ) + //NLS
                  ": <actions> -> <boxselection> -> srow" );  //NLS
      }

      // Parse the "scol" attribute
      tempVal = ( String ) attributes.get( "scol" );

      if ( tempVal != null )
      {
        // Convert the int from text
        try
        {
          mSCol = Integer.valueOf( tempVal ).intValue();
        }
        catch ( NumberFormatException nfe )
        {
          // Record error, value which must be an integer is not
          setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                    nls.get( "KEY_INVALID_PARM" ) + //NLS
                    ": <actions> -> <boxselection> -> scol" + " -> " + nls.get( "KEY_MP_HOD_NFE" ) ); //NLS
        }
      }
      else
      {
        // Record error, required parameter
        setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                  nls.get( "KEY_REQ_PARM" ) + //NLS
                  ": <actions> -> <boxselection> -> scol" );  //NLS
      }

      // Parse the "erow" attribute
      tempVal = ( String ) attributes.get( "erow" );

      if ( tempVal != null )
      {
        // Convert the int from text
        try
        {
          mERow = Integer.valueOf( tempVal ).intValue();
        }
        catch ( NumberFormatException nfe )
        {
          // Record error, value which must be an integer is not
          setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                    nls.get( "KEY_INVALID_PARM" ) + //NLS
                    ": <actions> -> <boxselection> -> erow" + " -> " + nls.get( "KEY_MP_HOD_NFE" ) ); //NLS
        }
      }
      else
      {
        // Record error, required parameter
        setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                  nls.get( "KEY_REQ_PARM" ) + //NLS
                  ": <actions> -> <boxselection> -> erow" );  //NLS
      }

      // Parse the "ecol" attribute
      tempVal = ( String ) attributes.get( "ecol" );

      if ( tempVal != null )
      {
        // Convert the int from text
        try
        {
          mECol = Integer.valueOf( tempVal ).intValue();
        }
        catch ( NumberFormatException nfe )
        {
          // Record error, value which must be an integer is not
          setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                    nls.get( "KEY_INVALID_PARM" ) + //NLS
                    ": <actions> -> <boxselection> -> ecol" + " -> " + nls.get( "KEY_MP_HOD_NFE" ) ); //NLS
        }
      }
      else
      {
        // Record error, required parameter
        setError( nls.get( "KEY_ERROR" ) + " -- " +  //NLS
                  nls.get( "KEY_REQ_PARM" ) + //NLS
                  ": <actions> -> <boxselection> -> ecol" );  //NLS
      }
    }
    // null when no error was recorded.
    return mPE;
  }

  /**
    * This method clones the current MacroAction object
    *
    * @return A clone of the current MacroAction object
    */
  public Object clone()
  {
    // Shared state goes through the setters, which ignore nulls, and setECLSession re-reads the
    // PS. The terminal is not carried over, so the copy draws nothing until setTerminal is called
    // on it.
    MacroActionBoxSelect clone = new MacroActionBoxSelect();

    clone.setLineNum(getLineNum());
    clone.setRuntimeListeners( mRuntimeListeners );
    clone.setECLSession( mECLSession );
    clone.setOwner( mMacro );

    clone.setSRow( mSRow );
    clone.setSCol( mSCol );
    clone.setERow( mERow );
    clone.setECol( mECol );
    clone.setType( mType );

    return clone;
  }
}
