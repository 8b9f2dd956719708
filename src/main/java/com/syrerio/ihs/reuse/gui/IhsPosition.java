package com.syrerio.ihs.reuse.gui;

/**
 * IHS definition of a three-dimensional position with some special operations.
 */
public final class IhsPosition
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";


   /**
    * This is the x position
    */
   public int x;
   /**
    * This is the y position
    */
   public int y;
   /**
    * This is the z position
    */
   public int z;

   /**
    * Constructor with the given coordinates
    */
   public IhsPosition(int newX, int newY, int newZ)
   {
      super();

      x = newX;
      y = newY;
      z = newZ;
   }

   /**
    * Constructor that uses an existing position
    *
    * @param   newPosition the position to copy
    */
   public IhsPosition(IhsPosition newPosition)
   {
      super();

      x = newPosition.x;
      y = newPosition.y;
      z = newPosition.z;
   }

   /**
    * Return the 2D coordinates as a string separated by a space
    */
   public String asString2D()
   {
      // Produces the "x y" form that IhsPositionLayout.addLayoutComponent parses.
      return Integer.toString(x) + " " + Integer.toString(y);
   }

   /**
    * This will determine if two positions are the same
    *
    * @param   checkPos the position to compare with
    * @return returns true if x,y, and z are equal, false for all else
    */
   public boolean equals(IhsPosition checkPos)
   {
      // This overloads rather than overrides Object.equals, so equals(Object) and hash-based
      // collections still compare by identity. A null argument throws NullPointerException.
      return (x == checkPos.x && y == checkPos.y && z == checkPos.z);
   }

   /**
    * This will determine if the current position is zero'd out
    * @return returns true if x,y, and z are initialized to 0
    */
   public boolean isZero()
   {
      return (x == 0 && y == 0 && z == 0);
   }

   /**
    * This will scale the position
    *
    * @param   factor The value to multiple position x,y, and z by.
    */
   public void scale(double factor)
   {
      // Each product is truncated back to int toward zero: x = 5 with factor 0.5 gives 2, and -5
      // gives -2.
      x *= factor;
      y *= factor;
      z *= factor;
   }

   /**
    * This will scale the position
    */
   public void scale(double factorX, double factorY, double factorZ)
   {
      x *= factorX;
      y *= factorY;
      z *= factorZ;
   }

   public String toString()
   {
      return getClass().getName() + "[x=" + Integer.toString(x) + ",y=" +
             Integer.toString(y) + ",z=" + Integer.toString(z) + "]";
   }
}
