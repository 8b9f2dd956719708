package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsATaggedObject;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.client.view.IhsStatus;
import com.syrerio.ihs.client.view.IhsStatusList;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

/**
 * The configuration-dependent data for one status mapping.
 *
 */

public class IhsStatusMapping extends IhsATaggedObject {

   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Software Co\n" +
         "5697-GEM\n" +
         "(c)Example Software Co 1997,2001\n" +
         "All rights reserved";

   private final static String CLASS_NAME = "IhsStatusMapping";

   /**
    * Lexical identification prefix for status mappings
    */
   public static final String PREFIX = "sm";

   // A table placed into a properties file supports a specific refered object, the "mapping-for" status.
   private static final String COLOR = ".color.";         // status mapping color table identification
   private static final String GOOD = ".good";            // whether this is a "good' status?
   private static final String MAP = ".map.";             // status mapping map table identification
   private static final String TEC = ".tec";              // "tecSeverity"

   private static final String DEFAULT_TEC = "";
   private static final boolean DEFAULT_GOOD = false;

   // Instance variables
   private String tecSeverity_ = DEFAULT_TEC;
   private boolean isGood_ = DEFAULT_GOOD;

   private IhsColorScheme[] color_ = null;           // Color scheme per status scheme
   private IhsStatus mapped_ = null;            // Input/mapped-from status
   private IhsStatus[] map_ = null;                  // Output/mapped-to status per status scheme
   private IhsStatusSchemeList ssList_ = null;       // Status schemes indexing the color and map tables


 /**
   * Constructs a status mapping from the values in the specified properties.
   *
   * @param props The properties from which to collect the values.
   * @param key   The key of the status mapping definition.
   * @param ssList the status scheme list
   * @param sList the status list to look up statuses in
   * @param cslList the color scheme list to look up color schemes in
   */
   public IhsStatusMapping(IhsDemoProperties props, String key, IhsStatusSchemeList ssList
            , IhsStatusList sList, IhsColorSchemeList cslList) {
      super(props, key, key);

   ssList_ = ssList;

   String mapKey = key + TEC;
   tecSeverity_ = props.getString(mapKey, DEFAULT_TEC);

   mapKey = key + GOOD;
   isGood_ = props.getBoolean(mapKey, DEFAULT_GOOD);

   mapped_ = sList.findTag(getTag());

   if (getStatusMappingFor() != null) {
      int scCount = getStatusSchemeList().size();

      color_ = new IhsColorScheme[scCount];
      map_ = new IhsStatus[scCount];

      for (int s=0; s<map_.length; s++)
      {
         map_[s] = getStatusMappingFor();  // default the mapping of the status value
      }

      Enumeration scs = getStatusSchemeList().elements();
      while (scs.hasMoreElements()) {
         IhsStatusScheme statusScheme = (IhsStatusScheme) scs.nextElement();

         // The color of the mapped status
         mapKey = key + COLOR + statusScheme.getTag();
         String colorSchemeTag = props.getString(mapKey, "");

         if (colorSchemeTag.length() > 0) {
            IhsColorScheme aColorScheme = cslList.find(colorSchemeTag);
            color_[statusScheme.getIndex()] = aColorScheme;
         }

         mapKey = key + MAP + statusScheme.getTag();
         String mapTag = props.getString(mapKey, "");

         if (mapTag.length() > 0) {
            IhsStatus mapStatus = sList.findTag(mapTag);
            map_[statusScheme.getIndex()] = mapStatus;
         }
      }
   } else {
     setDefaultDefine(false);
   }

   if (IhsRAS.traceOn(128, 16)) {
     IhsRAS.methodEntryExit(CLASS_NAME, toString());
   }
   }


   /**
   * Checks to see if a status scheme applies to this object.
   * Returns true only if a color has been assigned for the scheme
   * @param scTag the status scheme tag to look for
   *
   * @return whether applies to the tag
   */
   public final boolean applyTo(String scTag) {
   return (getColorScheme(scTag ) != null);
   }


   /**
   * Write out an example contents for this object to the specified stream.
   *
   * @param f The stream on which to write.
   * @param tPrefix  The prefix for the tag
   * @param comment  A leadin comment describing the entry, or null if none.
   *
   * @exception IOException on error
   */
   public static void demoDocument(OutputStreamWriter f, String tPrefix, String comment) throws IOException {
   String pfx = "#    " + tPrefix; // indent/comment first lines
   String indent = "#            ";
   String sep = "  ";

   IhsATaggedObject.demoDocument(f, tPrefix, comment);
   f.write(pfx + COLOR + "<sc>" + sep + "color  \"tag\" for scheme <sc> (one required)\n");
   f.write(pfx + MAP + "<sc>" + sep + "  status \"tag\" for scheme <sc> (optional, none )\n");
   f.write(pfx + GOOD + sep + "      consider a \"good\" status? (optional, " + DEFAULT_GOOD + ")\n");
   f.write(pfx + TEC + sep + "       equivalent TEC event \"severity\" (optional, \"" + DEFAULT_TEC + "\")\n");

   if (comment != null) {
         f.write("#  \n");
   }
   }


    public void demoWrite(OutputStreamWriter f, String tPrefix) throws IOException {
    }



   /**
   * Returns the color for a status scheme.
   * Returns the default color if no color scheme is found for the scheme
   * @param scTag the status scheme tag to find
   *
   * @return the color
   */
   public final Color getColor(String scTag) {
   IhsColorScheme colorScheme = getColorScheme(scTag);
   if (colorScheme == null) {
     return IhsColorScheme.DEFAULT_COLOR;
   }
   return colorScheme.getColor();
   }


   /**
    * Returns the color scheme for a status scheme
    * @param scTag the status scheme tag to look for
    *
    * @return the color scheme (can be null)
    */
   private final IhsColorScheme getColorScheme(String scTag) {
   int scIndex = getStatusSchemeList().getIndex(scTag);
   return (scIndex < 0)
         ? null
         : color_[scIndex];
   }


   /**
   * Returns the mapping for a status scheme.
   * @param scTag the status scheme tag to look for
   *
   * @return the status (can be null)
   */
   public final IhsStatus getStatus(String scTag) {
   int scIndex = getStatusSchemeList().getIndex(scTag);
   return (scIndex < 0)
         ? null
         : map_[scIndex];
   }


   /**
    * Returns the status we are mapping.
    *
    * @return status
   */
   public final IhsStatus getStatusMappingFor()
   {
   return mapped_;
   }


   /**
    * Status scheme list associated with this object.
    * @return the list
   */
   private final IhsStatusSchemeList getStatusSchemeList() {
   return ssList_;
   }



   /**
    * Returns that equivalent severity level to use when reporting this status mapping as an event
    *   to any TEC.
    * @return the severity
   */
   public final String getTECSeverity()
   {
   return tecSeverity_;
   }

   /**
    Check whether this status has a TEC severity
   */
   public final boolean hasTECSeverity()
   {
   return !getTECSeverity().equals(DEFAULT_TEC);
   }

   /**
    * Whether the status mapping is an indicator of a "good" status, compared to the default presumption that the status is "bad"
    * Note that this does not have to agree with the actual priority of the status used in the mapping.
    * @return whether is "good"
   */
   public final boolean isGood()
   {
   return isGood_;
   }


   /**
    Prints the definition documentation
    @param args $1=tag identification prefix
   */
   public static void main(String[] args)
   {
   String idPrefix = args.length > 0
            ? args[0]
            : "smX";

   try
   {
     OutputStreamWriter f = new OutputStreamWriter(System.out);
     demoDocument(f, idPrefix, "\"Status Mapping\" Definition Values:");
     f.flush();
   } catch (Exception e) {}  // system failure - catch at high level
   }


   /**
    toString
    @return constructed description
    */
   public String toString() {
   StringBuffer buff = new StringBuffer(500);
   buff.append(CLASS_NAME);
   buff.append("[base=");
   buff.append("{");
   buff.append(super.toString());
   buff.append("}");
   buff.append(" good?=");
   buff.append(isGood());
   buff.append(" mStat=");
   buff.append(IhsRAS.toString(getStatusMappingFor()));
   buff.append(" tec=\'");
   buff.append(getTECSeverity());
   buff.append("\'");
   buff.append(" cMap=");
   buff.append("{");
   if (color_ != null) {
         for (int i=0; i<color_.length; i++)
         {
      buff.append("[");
      buff.append(i);
      buff.append("]=");
      buff.append(IhsRAS.toString(color_[i]));
      buff.append(" ");
         }
   } else {
      buff.append("<null>");
   }
   buff.append("}");
   buff.append(" sMap=");
   buff.append("{");
   if (map_ != null) {
         for (int i=0; i<map_.length; i++)
         {
      buff.append("[");
      buff.append(i);
      buff.append("]=");
      buff.append(IhsRAS.toString(map_[i]));
      buff.append(" ");
         }
   } else {
      buff.append("<null>");
   }
   buff.append("}");
   buff.append("]");

   return new String(buff);
   }
}
