package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.IhsProduct;
import com.syrerio.ihs.client.util.IhsAWeightedObject;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;
import com.syrerio.ihs.reuse.util.IhsWordList;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * A status scheme that may be reported.  A scheme represents an instantiation of
 * set of statuses.
 *
 */

public class IhsStatusScheme extends IhsAWeightedObject {

    private static final String COPYRIGHT =
        "Licensed Materials-Property Example Software Co\n" +
        "5697-GEM\n" +
        "(c)Example Software Co 1997,2001\n" +
        "All rights reserved";

    private final static String CLASS_NAME = "IhsStatusScheme";

    // Instance variables
    private transient String label_ = "?";                 // Our label for graphical displays
    private transient int index_ = 0;                      // A convenience field used to address our vectors of status schemes

    /**
    * Defines a default IhsStatusScheme from a tag prefix.
    * @param props the properties data
    * @param tag the tag to look for
    */
    public IhsStatusScheme(IhsDemoProperties props, String tag) {
    super(props, tag, tag);

    IhsWordList directDefines = IhsProduct.getStatusSchemes();
    setDefaultDefine(directDefines.contains(getTag()));
    setDefaultValue(directDefines.isFirst(getTag()));

    String textPrefix = getTextKeyBase();
    label_ = (IhsTopologyInterface.getTopologyInterface()).getSchemeText(textPrefix);

    if (IhsRAS.traceOn(128, 16)) {
         IhsRAS.methodEntryExit(CLASS_NAME, toString());
    }
    }

    /**
    Write out an example contents for this object to the specified stream
      @param f the file to write on
      @param prefix the tag prefix
      @param comment the prefix comment
    */
    public static void demoDocument(OutputStreamWriter f, String prefix, String comment)
       throws IOException {
    IhsAWeightedObject.demoDocument(f, prefix, comment);

    }


    public void demoWrite(OutputStreamWriter f, String tPrefix) throws IOException
    {
    }




    /**
    * Returns the index for this scheme
    * @return the index
    */
    public final int getIndex() {
    return index_;
    }


    /**
    * Returns the GUI label for this scheme
    * @return the label
    */
    public final String getLabel() {
    return label_;
    }


    /**
    * Returns the text key prefix for this scheme
    * @return the key prefix
    */
    private final String getTextKeyBase() {
    return "statusScheme." + getTag();
    }


    /**
      Prints the definition documentation
      @param args command line tag defining parameter
    */
    public static void main(String[] args) {

    String tPrefix = args.length > 0
         ? args[0]
         : "statusSchemeX";

    try {
         OutputStreamWriter f = new OutputStreamWriter(System.out);
         demoDocument(f, tPrefix, "\"Status Scheme\" Definition Values:");
         f.flush();
    } catch (Exception e) {}  // system failure - catch at high level
    }


    /**
    * Sets the index for this scheme
    * @param index the new index
    */
    public final void setIndex(int index) {
    index_ = index;
    }


    /**
    * Pretty printer
    * @return constructed description
    */
    public final String toString() {
    StringBuffer buff = new StringBuffer(200);
    buff.append(CLASS_NAME);
    buff.append("[base=");
    buff.append("{");
    buff.append(super.toString());
    buff.append("}");
    buff.append(" label=\'");
    buff.append(getLabel());
    buff.append(" index=");
    buff.append(getIndex());
    buff.append(" key=");
    buff.append(getTextKeyBase());
    buff.append("\'");
    buff.append("]");

    return new String(buff);
    }
}
