package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.ECLScreenDesc;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class defines an ECLScreenDescriptor that searches for a position in
 * the presentation area of the host session where the data value has a
 * particular attribute value.
 */
public class ECLSDAttrib extends ECLScreenDescriptor
{
    private char attrib;
    private int row;
    private int col;
    private int plane;

    /**
     * ECLSDAttrib Constructor
     */
    public ECLSDAttrib()
    {
        attrib = '\u0000';
        row = 1;
        col = 1;
        plane = 16; // FIELD_PLANE
    }

    /**
     * ECLSDAttrib Constructor
     */
    public ECLSDAttrib(char newAttrib, int newRow, int newCol, int newPlane,
                       boolean debug)
    {
        super(debug);
        attrib = newAttrib;
        row = newRow;
        col = newCol;
        plane = newPlane;
    }

    /**
     * Format method - methods allows us to get string representation of this
     * descriptor.
     *
     * @param level Indentation level at which this string will be displayed.
     * @param showalldescriptors Flag used for debugging - showing all aspects
     *                           of the descriptor.
     * @return Descriptor in the form of a string.
     */
    @Override
    public String Format(int level, boolean showalldescriptors)
    {
        String str = "<attrib ";
        str += "value=\"" + ECLScreenDesc
                              .AttribToString(attrib) + "\" ";
        if(row != 0 || showalldescriptors)
            str += "row=\"" + row + "\" ";
        if(col != 0 || showalldescriptors)
            str += "col=\"" + col + "\" ";
        if(plane != 0 || showalldescriptors)
            str += "plane=\"" + ECLScreenDesc.PlaneToString(plane) + "\" ";

        return super.Format(level,showalldescriptors,str);
    }

    /**
     * Create method - used for setting parameters via a Hashtable.
     *
     * @param hash The Name-Value pairings for this descriptor.
     * @return errors encountered during construction of the descriptor.
     */
    @Override
    public Vector Create(Hashtable hash)
    {
        String aStr = (String)hash.get("row");
        if(aStr != null)
        {
            try
            {
                row = Integer.valueOf(aStr).intValue();
            }
            catch(NumberFormatException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " +
                         nls.get("KEY_INVALID_PARM") +
                         ": <description> -> <attrib> -> row -> " +
                         nls.get("KEY_MP_HOD_NFE"));
            }
        }
        else
        {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
                     ": <description> -> <attrib> -> row");
        }

        aStr = (String)hash.get("col");
        if(aStr != null)
        {
            try
            {
                col = Integer.valueOf(aStr).intValue();
            }
            catch(NumberFormatException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " +
                         nls.get("KEY_INVALID_PARM") +
                         ": <description> -> <attrib> -> col -> " +
                         nls.get("KEY_MP_HOD_NFE"));
            }

        }
        else
        {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
                     ": <description> -> <attrib> -> col");
        }

        aStr = (String)hash.get("value");
        if(aStr != null)
        {
            try
            {
                SetAttrib(aStr);
            }
            catch(NumberFormatException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " +
                         nls.get("KEY_INVALID_PARM") +
                         ": <description> -> <attrib> -> value -> " +
                         nls.get("KEY_MP_HOD_NFE"));
            }
        }
        else
        {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
                     ": <description> -> <attrib> -> value");
        }

        aStr = (String)hash.get("plane");
        if(aStr != null)
        {
            try
            {
                SetPlaneAsString(aStr);
            }
            catch(NumberFormatException e)
            {
                SetError(nls.get("KEY_ERROR") + " -- " +
                         nls.get("KEY_INVALID_PARM") +
                         ": <description> -> <attrib> -> plane -> " +
                         nls.get("KEY_MP_HOD_PFE"));
            }
        }
        else
        {
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
                     ": <description> -> <attrib> -> plane");
        }
        return super.Create(hash);
    }

    /**
     * GetPlane method - used for obtaining the plane value set for this specific
     * attribute descriptor.
     * @see ECLScreenDesc - Represents a screen.
     *
     * @return The plane value set for this descriptor.
     */
    public int GetPlane()
    {
        return plane;
    }
    
    /**
     * SetPlane method - used for setting the plane value of the descriptor.
     * @see ECLScreenDesc - Represents a screen.
     */
    public void SetPlane(int newPlane)
    {
        plane = newPlane;
    }

    /**
     * GetAttrib method - used for retrieving the attrib character.
     *
     * @return The attrib character set for this descriptor.
     */
    public char GetAttrib()
    {
        return attrib;
    }

    /**
     * SetAttrib method - used for setting the attrib character for this descriptor.
     */
    public void SetAttrib(char newAttrib)
    {
        attrib = newAttrib;
    }

    /**
     * SetAttrib method - used for setting the attrib of the descriptor by way of a String.
     */
    public void SetAttrib(String newAttribStr)
    {
        attrib = ECLScreenDesc.StringToAttrib(newAttribStr);
    }

    /**
     * GetRow method - used for retrieving the row value for this descriptor
     *
     * @return The row value set for this descriptor.
     */
    public int GetRow()
    {
        return row;
    }

    /**
     * SetRow method - used for setting the row value for this descriptor.
     */
    public void SetRow(int newRow)
    {
        row = newRow;
    }

    /**
     * GetCol method - used for retrieving the col value for this descriptor
     *
     * @return The col value set for this descriptor.
     */

    public int GetCol()
    {
        return col;
    }

    /**
     * SetCol method - used for setting the col value for this descriptor.
     */
    public void SetCol(int newCol)
    {
        col = newCol;
    }

    /**
     * SetPlaneAsString method - used to assign a plane to this descriptor as
     * well as ensuring that the plane is proper and has been set correctly
     * via a String Representation of that plane.
     */
    public void SetPlaneAsString(String plnStr)
    {
    
        if(plnStr.equals("TEXT_PLANE"))
        {
            plane = 1;
        }
        else if(plnStr.equals("FIELD_PLANE"))
        {
            plane = 16;
        }
        else if(plnStr.equals("EXFIELD_PLANE"))
        {
            plane = 32;
        }
        else if(plnStr.equals("COLOR_PLANE"))
        {
            plane = 2;
        }
        else if(plnStr.equals("DBCS_PLANE"))
        {
            plane = 4;
        }
        else if(plnStr.equals("GRID_PLANE"))
        {
            plane = 8;
        }
        else
        {
            throw new NumberFormatException();
        }
    }

    /**
     * GetPlaneAsString method - used to return the String Representation of
     * this planes value.
     *
     * @return String representation of this planes value.
     */
    public String GetPlaneAsString()
    {
        if(plane == 1)
        {
            return "TEXT_PLANE";
        }
        else if(plane == 16)
        {
            return "FIELD_PLANE";
        }
        else if(plane == 32)
        {
            return "EXFIELD_PLANE";
        }
        else if(plane == 2)
        {
            return "COLOR_PLANE";
        }
        else if(plane == 4)
        {
            return "DBCS_PLANE";
        }
        else if(plane == 8)
        {
            return "GRID_PLANE";
        }

        return null;
    }
    /**
     * Clone method - used for creating a new copy of this class.
     */
    public Object clone()
    {
        ECLSDAttrib newAttrib = new ECLSDAttrib();

        // Inherited Data
        newAttrib.SetOptional(this.optional);
        newAttrib.SetMatch(this.match);
        newAttrib.SetInvertMatch(this.invert);

        newAttrib.SetAttrib(this.attrib);
        newAttrib.SetRow(this.row);
        newAttrib.SetCol(this.col);
        newAttrib.SetPlane(this.plane);

        return newAttrib;
    }
}
