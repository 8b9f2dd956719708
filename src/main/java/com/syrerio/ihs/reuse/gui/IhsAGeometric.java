package com.syrerio.ihs.reuse.gui;

/**
 * Defines abstract base class for all geometric representations.
 */

public abstract class IhsAGeometric {

    /**
     * Holds the copy write string.
     */
    private static final String COPYRIGHT = "Licensed Materials-Property Example "
      + "Vendor\n5697-GEM\n" + "(c)Example Vendor 1997,2001\nAll rights " + "reserved";

    /**
     * Identifies the type of shape.
     * 
     * @label Rectangle
     */
    public static final String RECTANGLE = "IhsRectangle";

    /**
     * Identifies the type of shape.
     * 
     * @label Oval
     */
    public static final String OVAL = "IhsOval";

    /**
     * Identifies the type of shape.
     * 
     * @label Solid Line
     */
    public static final String SOLID_LINE = "IhsSolidLine";

    /**
     * A unique identifier for this shape.
     * 
     * @label Shape Id
     */
    private String id_ = null;

    /**
     * Initializes an IhsAGeometric instance.
     */
    public IhsAGeometric() {
    }

    /**
     * Initializes an IhsAGeometric instance.
     * 
     * @param id the shape id
     */
    public IhsAGeometric(String id) {
      id_ = id;
    }

    /**
     * Gets the shape id.
     * 
     * @return the shape id 
     */
    public String getId() {
      // Returns null when the no-argument constructor was used and setId() was never called.
      return id_;
    }

    /**
     * Sets the ID for this shape.
     * 
     * @param id the shape ID
     */
    public void setId(String id) {
      // No check is made, so null and repeated ids are accepted.
      id_ = id;
    }
}
