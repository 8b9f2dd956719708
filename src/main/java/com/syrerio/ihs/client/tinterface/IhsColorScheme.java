package com.syrerio.ihs.client.tinterface;

import com.syrerio.ihs.client.util.IhsAWeightedObject;
import com.syrerio.ihs.client.util.IhsColor;
import com.syrerio.ihs.client.util.IhsDemoProperties;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * Defines a color scheme entry.
 */
public class IhsColorScheme extends IhsAWeightedObject
{
   /*----------------------------------------------------------------------------------*/
   /* STATIC, CONSTANT, AND ENUMERATION DECLARATIONS                                   */
   /*----------------------------------------------------------------------------------*/

   private static final String CLASS_NAME      = "IhsColorScheme";
   /** Color scheme property prefix. */
   public static final String  PREFIX          = "color";

   /**
    * Evaluated once at class load and shared by every instance.
    */
   public static final Color      DEFAULT_COLOR = IhsColor.getDefaultColor();
   private static final String CURRENT       = ".current";
   private static final String DEFAULT       = ".default";

   /**************************************************/
   /*       DATA DECLARATIONS                        */
   /**************************************************/

   private Color defColor_;
   private Color curColor_;

   /**
    * Instantiate a new instance.
    *
    * @param properties IhsDemoProperties master properties entry to be attached from.
    * @param id String master properties key for this entry (also @see tag).
    */
   public IhsColorScheme(IhsDemoProperties properties, String id)
   {

      // The id is passed both as the properties key and as the tag.
      super(properties, id, id);

      // Extract values

      defColor_ = properties.getColor(id + DEFAULT, DEFAULT_COLOR);
      // defColor_ must be set first because the current color falls back to it. For id "color1",
      // "color1.default" is read, falling back to DEFAULT_COLOR, then "color1.current", falling
      // back to that default.
      curColor_ = properties.getColor(id + CURRENT, getDefaultColor());

      if (IhsRAS.traceOn(128, 16))
         IhsRAS.methodEntryExit(CLASS_NAME, toString());
   }


   /**
    * Provides a demo document describing the object.
    *
    * @param out OutputStreamWriter stream for writing the demo document to.
    * @param prefix String value prefix for each entry (such as id - @see demoWrite for details).
    * @param title String document title or <B>null</B> for implicit title.
    *
    * @see demoWrite
    */
   public static void demoDocument(OutputStreamWriter out, String prefix, String title) throws IOException
   {

      // Every line starts with "#" so the output reads as comments in a properties file. Prefix
      // "colorX" gives "#    colorX.current".
      String id   = "#    " + prefix;         // implicit leading hash and indent
      String pad  = "#            ";  // implicit leading hash and indent
      String sep  = "  ";

      // The base weighted-object entries are written before the color entries.
      IhsAWeightedObject.demoDocument(out, prefix, title);

      out.write(id + CURRENT + sep +
              "   Current color (optional: Java color \"name\" or 0xRRGGBB, \"default\" color)\n");
      out.write(id + DEFAULT + sep +
              "   Default color (optional: Java color \"name\" or 0xRRGGBB" + ", " +
              IhsColor.encode(DEFAULT_COLOR) + ")\n");
      // A blank comment line closes a titled section; untitled output gets none.
      if (title != null)
         out.write("#  \n");

   }

   /**
    * Determine if demo defined for attached object (test for demo properties existence).
    *
    * @param properties IhsDemoProperties defining object.
    * @param id String id of object.
    */
   public static boolean demoExists(Properties properties, String id)
   {
      // Existence is judged only by the presence of the ".tag" property.
      return (properties.getProperty(id+".tag") != null);
   }

   /**
    * Writes the demo properties value text for the attached object.
    *
    * @param out OutputStreamWriter stream for writing the demo properties to.
    * @param id String value id for the object in the properties file.
    *
    * @exception IOException An error occurred writing the properties.
    */
   public void demoWrite(OutputStreamWriter out, String id) throws IOException {
   }

   /**
    * Returns the value of the current color.
    *
    * @return Color current value.
    */
   public final Color getColor() {
      return (curColor_);
   }


   /**
    * Returns the value of the default color.
    *
    * @return Color default value.
    */
   public final Color getDefaultColor() {
      return (defColor_);
   }


   /**
    * Program mainline for processing file as individual command-line arguments.
    *
    * @param args String[] command-line arguments.
    */
   public static void main(String args[])
   {

   // With no argument, the sample uses the id "colorX".
   String     id  = (args.length > 0) ? args[0] : "colorX";
   OutputStreamWriter out = new OutputStreamWriter(System.out);

      try {
              demoDocument(out, id, "\"Color Scheme\" Definition Values:");
              // Write failures are swallowed, so main never reports an error.
              out.flush();
      } catch (Exception ignore) {}

   }


   /**
    * Returns the String representation for this attached object.
    *
    * @return String representation.
    */
   public final String toString()
   {

   StringBuffer out = new StringBuffer(200);

      // The null checks print "<null>" instead of passing a null color to IhsColor.encode.
      out.append(CLASS_NAME).
          append("[base={").append(super.toString()).append("} cur=").
                            append(getColor() == null ? "<null>" : IhsColor.encode(getColor())).
                            append(" def=").
                            append(getDefaultColor() == null ? "<null>" : IhsColor.encode(getDefaultColor())).
          append("]");

      return new String(out);
   }

} // end IhsColorScheme class
