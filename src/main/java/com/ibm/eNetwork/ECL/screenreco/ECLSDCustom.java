package com.ibm.eNetwork.ECL.screenreco;

import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class defines an ECLScreenDescriptor that implements a custom check.
 */
public class ECLSDCustom extends ECLScreenDescriptor
{
    private String id;
    private ECLCustomRecoListener listener;

    /**
     * ECLSDCustom Constructor.
     */
    public ECLSDCustom()
    {
        // Both start as null, so a default-built descriptor has no id or listener until the
        // setters or Create supply them.
        id = null;
        listener = null;
    }

    /**
     * ECLSDCustom Constructor w/ parameters.
     */
    public ECLSDCustom(ECLCustomRecoListener newListener,
                       String newID,
                       boolean debug)
    {
        super(debug);
        id = newID;
        listener = newListener;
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
        // This builds a complete self-closing tag and never calls super.Format. Level,
        // showalldescriptors and the inherited settings therefore have no effect on the output.
        String str = "<customreco id=\"" + escapeChars(id) + "\" />";
        return str;
    }

    /**
     * GetID method - method used for getting the id parameter of this custom
     * descriptor.
     *
     * @return The string representation of the id of this descriptor.
     */
    public String GetID()
    {
        return id;
    }

    /**
     * SetID method - method used for setting the id parameter of this custom
     * descriptor.
     */
    public void SetID(String newID)
    {
        id = newID;
    }

    /**
     * GetListener method - method used for obtaining the
     * ECLCustomRecoListener for this descriptor.
     *
     * @see com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener
     * @return The ECLCustomRecoListener set for this descriptor.
     */
    public ECLCustomRecoListener GetListener()
    {
        return listener;
    }

    /**
     * SetListener method - method used for setting the
     * ECLCustomRecoListener for this descriptor.
     *
     * @see com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener
     */
    public void SetListener(ECLCustomRecoListener newListener)
    {
        listener = newListener;
    }

    /**
     * Create method - used for setting parameters via a Hashtable.
     *
     * @param hash The Name-Value pairings for this descriptor.
     * @return errors encountered during construction of the descriptor.
     */
    public Vector Create(Hashtable hash)
    {
        String aStr = (String)hash.get("id");
        if(aStr != null)
        {
            // The id is stored exactly as given, and an empty string is accepted.
            id = aStr;
        }
        else
        {
            SetError(nls.get("KEY_ERROR") + " -- " +
                     nls.get("KEY_REQ_PARM") +
                     ": <description> -> <custom> -> id"
                    );
        }
        // This returns mCS directly instead of calling super.Create(hash), so the superclass never
        // sees this table.
        return mCS;
    }

    /**
     * Clone method - used for creating a new copy of this class.
     */
    public Object clone()
    {
        ECLSDCustom newCustom = new ECLSDCustom();

        // Inherited Data
        newCustom.SetOptional(this.optional);
        newCustom.SetMatch(this.match);
        newCustom.SetInvertMatch(this.invert);

        newCustom.SetID(this.id);
        // The copy and the original share the same listener object, because the setter only stores
        // the reference.
        newCustom.SetListener(this.GetListener());

        return newCustom;
    }
}
