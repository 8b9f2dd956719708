package com.ibm.eNetwork.ECL.screenreco;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class defines an ECLScreenDescriptor that returns the number of input fields that
 * exist on the presentation area of the host.
 */
public class ECLSDInputFields extends ECLScreenDescriptor
{
    private int num;

    /**
     * ECLSDInputFields Constructor
     */
    public ECLSDInputFields()
    {
        // A default-built descriptor expects 0 input fields until SetNum or Create changes it.
        num = 0;
    }

    /**
     * ECLSDInputFields Constructor w/ parameters
     */
    public ECLSDInputFields(int newInt,boolean debug)
    {
        super(debug);
        num = newInt;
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
        String str = "<numinputfields ";
        // The number is always written, even when it is 0, so the tag never comes out without its
        // count.
        str += "number=\"" + num + "\" ";
        return super.Format(level,showalldescriptors,str);
    }

    /**
     * GetNum method - method used to return the number of inputfields found on the
     * presentation area.
     *
     * @return The number of inputfields found on the presentation area.
     */
    public int GetNum()
    {
        return num;
    }

    /**
     * SetNum method - method used to set the number of inputfields on the host
     * presentation area.
     */
    public void SetNum(int newNum)
    {
        num = newNum;
    }

    /**
     * Create method - used for setting parameters via a Hashtable.
     *
     * @param hash The Name-Value pairings for this descriptor.
     * @return errors encountered during construction of the descriptor.
     */
    public Vector Create(Hashtable hash)
    {
        String aStr = (String)hash.get("number");
        if(aStr != null)
        {
            try
            {
                // A negative value passes Integer.valueOf and is stored as it stands. If the text
                // cannot be parsed, num keeps its earlier value and an error is recorded.
                num = Integer.valueOf(aStr).intValue();
            }
            catch(NumberFormatException e2)
            {
                SetError(nls.get("KEY_ERROR") + " -- " +
                         nls.get("KEY_INVALID_PARM") +
                         ": <description> -> <inputfields> -> number -> " +
                         nls.get("KEY_MP_HOD_NFE"));
            }
        }
        else
        {
            // A missing number key is recorded as a required-parameter error, and num stays as it
            // was.
            SetError(nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") +
                     ": <description> -> <inputfields> -> number");
        }
    
        return super.Create(hash);
    }

    /**
     * Clone method - used for creating a new copy of this class.
     */
    public Object clone()
    {
        // The copy is built with the no-argument constructor, so no debug value reaches the
        // superclass. Only the inherited flags and num are copied over.
        ECLSDInputFields newInputFields = new ECLSDInputFields();

        // Inherited Data
        newInputFields.SetOptional(this.optional);
        newInputFields.SetMatch(this.match);
        newInputFields.SetInvertMatch(this.invert);

        newInputFields.SetNum(this.num);

        return newInputFields;
    }
}
