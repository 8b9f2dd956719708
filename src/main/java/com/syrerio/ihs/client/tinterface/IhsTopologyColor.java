package com.syrerio.ihs.client.tinterface;

import java.awt.Color;

//=======================================================================================
/**
 * Contains information about a color as used by the topology client.  Color associated information includes index within
 * the color scheme, abbreviated status text and detailed status text.
 */
//=======================================================================================
public class IhsTopologyColor {
   private static final String COPYRIGHT = "Licensed Materials-Property Example " +
                                            "Vendor\n5697-GEM\n(c)Example Vendor 1997,2001\n" +
                                            "All rights reserved";
   /**
    * The constructor is the only place these fields are set, and the class has no setters, so an
    * instance keeps its values for its lifetime.
    */
   private String abbrevStatusText_=null;
   private Color color_=null;
   private int indexIntoScheme_=0;
   private int normalizedIndex_=0;
   private String statusText_=null;

//=======================================================================================
/**
 * Constructor
 *
 * @param        colorComponent Value that this class uses to construct a Color object.
 * @param        statusText The detailed status text associated with this color.
 * @param        abbrevStatusText The abbreviated status text associated with this color.
 * @param        indexIntoScheme The index into its color scheme that this color has.
 * @param        normalizedIndex The normalized index into its scheme that this color has.

 */
//=======================================================================================
public IhsTopologyColor(int colorComponent,
                        String statusText,
                        String abbrevStatusText,
                        int indexIntoScheme,
                        int normalizedIndex) {

 // Color(int) reads the value as packed RGB: bits 16-23 red, 8-15 green and 0-7 blue. The top byte
 // is ignored and alpha is always 255, so 0x00FF00 and 0x7F00FF00 both give the same opaque green.
 color_= new Color(colorComponent);
 // The texts are stored as passed without null checks, so the getters may return null.
 statusText_=statusText;
 abbrevStatusText_=abbrevStatusText;
 // The index is not checked against the scheme. Any int is kept, including a negative one.
 indexIntoScheme_=indexIntoScheme;
 normalizedIndex_=normalizedIndex;
}

//=======================================================================================
/**
 * Get the abbreviated status text associated with this color.
 *
 * @return        The abbreviated status text associated with this color.
 */
//=======================================================================================
public String getAbbreviatedStatusText() {
 return abbrevStatusText_;
}

//=======================================================================================
/**
 * Get the raw color represented by this IhsTopologyColor.
 *
 * @return        The color represented by this object.
 */
//=======================================================================================
public Color getColor() {
 // The same Color object is returned on every call. java.awt.Color is immutable, so callers cannot
 // alter it.
 return color_;
}

//=======================================================================================
/**
 * Get the color scheme index associated with this color.
 *
 * @return        The color scheme index associated with this object.
 */
//=======================================================================================
public int getIndexIntoScheme() {
 return indexIntoScheme_;
}

//=======================================================================================
/**
 * Get the normalized color scheme index associated with this color.
 *
 * @return        The normalized color scheme index associated with this object.
 */
//=======================================================================================
public int getNormalizedStatus() {
 // This returns the normalized index given to the constructor, whatever the method name suggests.
 return normalizedIndex_;
}

//=======================================================================================
/**
 * Get the text that describes this object's color.
 *
 * @return        The detailed status text associated with this color.
 */
//=======================================================================================
public String getStatusText() {
 return statusText_;
}

//=======================================================================================
} // End of IhsTopologyColor class
//=======================================================================================
