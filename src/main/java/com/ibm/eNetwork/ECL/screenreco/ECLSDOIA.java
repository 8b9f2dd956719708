package com.ibm.eNetwork.ECL.screenreco;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class defines an ECLScreenDescriptor that searches for a particular OIA
 * condition, either NOTINHIBITED or DONTCARE.
 */
public class ECLSDOIA extends ECLScreenDescriptor
{
    /**
     * Format and Create recognise only these two values, but the constructor and SetOIAType store
     * any int they are given.
     */
    public static final int OIA_NOTINHIBITED = 0x01;
    public static final int OIA_DONTCARE     = 0x00;

    private int OIAType;

    /**
     * ECLSDOIA Constructor.
     */
    public ECLSDOIA()
    {
        // A default-built descriptor waits for the NOTINHIBITED condition.
        OIAType = OIA_NOTINHIBITED;
    }

    /**
     * ECLSDOIA Constructor w/ parameters.
     */
    public ECLSDOIA(int newType, boolean debug)
    {
        super(debug);
        OIAType = newType;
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
    public String Format(int level,boolean showalldescriptors)
    {
        String str = "<oia ";
        String type = "NOTINHIBITED";
        // Every value except OIA_DONTCARE, unrecognised ones included, is formatted as
        // NOTINHIBITED. Such a value therefore comes back as OIA_NOTINHIBITED after a
        // format-and-Create round trip.
        if(OIAType==OIA_DONTCARE)
        {
            type = "DONTCARE";
        }

        str += "status=\"" + type + "\" ";
        return super.Format(level,showalldescriptors,str);
    }

    /**
     * GetOIAType method - method used for obtaining the integer representation
     * of the OIA type.
     *
     * @return The integer representation of the OIA type.
     */
    public int GetOIAType()
    {
        return OIAType;
    }

    /**
     * SetOIAType method - method used for setting the integer representation
     * of the OIA type.
     */
    public void SetOIAType(int newOIAType)
    {
        OIAType = newOIAType;
    }

    /**
     * Create method - used for setting parameters via a Hashtable.
     *
     * @param hash The Name-Value pairings for this descriptor.
     * @return errors encountered during construction of the descriptor.
     */
    public Vector Create(Hashtable hash)
    {
        String aStr = (String)hash.get("status");
        if(aStr == null)
        {
            SetError(nls.get("KEY_ERROR") + " -- " +
                     nls.get("KEY_REQ_PARM") +
                     ": <description> -> <oia> -> status");
        }
        else if(aStr.equals("DONTCARE"))
        {
            OIAType = OIA_DONTCARE;
        }
        else if(aStr.equals("NOTINHIBITED"))
        {
            OIAType = OIA_NOTINHIBITED;
        }
        else
        {
            // The status match is exact and case-sensitive, so "dontcare" lands here. OIAType then
            // keeps its earlier value, which is NOTINHIBITED for a default-built descriptor.
            SetError(nls.get("KEY_ERROR") + " -- " +
                     nls.get("KEY_INVALID_PARM") +
                     ": <description> -> <oia> -> status -> " +
                     nls.get("KEY_MP_OIATE"));
        }
        return super.Create(hash);
    }

    /**
     * Clone method - used for creating a new copy of this class.
     */
    public Object clone()
    {
        ECLSDOIA newOIA = new ECLSDOIA();

        // Inherited Data
        newOIA.SetOptional(this.optional);
        newOIA.SetMatch(this.match);
        newOIA.SetInvertMatch(this.invert);

        // The copy is built with the no-argument constructor and then given this instance's type,
        // whatever value it holds.
        newOIA.SetOIAType(this.OIAType);

        return newOIA;
    }
}
