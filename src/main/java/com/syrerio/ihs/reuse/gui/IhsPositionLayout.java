package com.syrerio.ihs.reuse.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

/**
 * Absolute-position layout. Each component sits at the offset given when it was added, shifted by
 * the parent's left and top insets, at its preferred size. When elastic, reported sizes come from
 * the components; otherwise they are the fixed xsize_/ysize_ plus insets.
 */
public final class IhsPositionLayout implements LayoutManager
{
   private static final String COPYRIGHT =
         "Licensed Materials-Property Example Vendor\n" +
                                                        "5697-GEM\n" + "(c)Example Vendor 1997,2001\n" + "All rights reserved";


   /*
    * The positions and the components, kept at matching indices.  Each position
    * is a Dimension whose width field holds the x offset and whose height field
    * holds the y offset of the component.
    */
   private Vector dims_;
   /**
    * comps_ must stay index-aligned with dims_; every add and remove touches both.
    */
   private Vector comps_;

   private int    xsize_;            // width of component
   private int    ysize_;            // heigth of component
   private boolean isElastic_;        // true if component is flexible

   /**
    * Constructor.  The panel will be sized to the minimum or preferred layout size
    * of contained components.
    */
   public IhsPositionLayout()
   {
      // Initial capacity 1, growing by 100 elements at a time.
      dims_ = new Vector(1, 100);
      comps_ = new Vector(1, 100);
      xsize_ = 0;
      ysize_ = 0;
      isElastic_ = true;
   }


   /**
    * Constructor.  The panel will be sized by caller.
    *
    * @param  xsize  component width
    * @param  ysize  component height
    */
   public IhsPositionLayout(int xsize, int ysize)
   {
      dims_ = new Vector(1, 100);
      comps_ = new Vector(1, 100);
      xsize_ = xsize;
      ysize_ = ysize;
      isElastic_ = false;
   }

   /**
    * Add a component to the layout.
    * Store the x/y position for each component added to the layout;
    *
    * @param  constraints  String containing an x and y position, separated by space
    *              x and y are >= (0,0)
    * @param  component  the component
    */
   public void addLayoutComponent(String constraints, Component component)
   {
      int xval, yval;
      int index;

      // Constraints without a space, or with a negative x or y, are ignored without error, and the
      // component is then not positioned by this layout. Exactly one space may separate the
      // numbers; anything Integer.parseInt rejects throws NumberFormatException.
      if ((index = constraints.indexOf(" ")) == -1)
         return;

      if ((xval = Integer.parseInt(constraints.substring(0, index))) < 0)
         return;

      if ((yval = Integer.parseInt(constraints.substring(index + 1, constraints.length()))) < 0)
         return;

      dims_.addElement(new Dimension(xval, yval));
      comps_.addElement(component);
   }

   /**
    * Returns the class attribute indicating whether the layout panel
    * is resizeable (~elastic~) or not.
    */
   public boolean isElastic()
   {
      return isElastic_;
   }

   /**
    * Invoke placement of components.
    * Each component gets its preferred size and is placed at its stored position,
    * offset by the top and left inset margins.
    *
    * @param  parent  the controlling Container for this layout
    */
   public void layoutContainer(Container parent)
   {
      int      ncomponents = comps_.size();
      Insets   insets = parent.getInsets();

      for (int i = 0; i < ncomponents; i++)
      {
         Dimension dim = (Dimension)dims_.elementAt(i);
         Component comp = (Component)comps_.elementAt(i);
         Dimension csize = comp.getPreferredSize();
         Dimension pos;

         comp.setSize(csize.width, csize.height);
         pos = (Dimension)dims_.elementAt(i);
         comp.setLocation((pos.width + insets.left), (pos.height + insets.top));
      }
   }

   /**
    * Find current minimum size (x,y) for the layout from the positions and
    * minimum sizes of the components.  Pad with the insets.
    *
    * @param  parent  the controlling Container for this layout
    */
   public Dimension minimumLayoutSize(Container parent)
   {
      // Elastic size is the farthest right and bottom edge of any component. One at (10,5) sized
      // 100x20 and one at (50,40) sized 30x10 give 110x50 before insets. Non-elastic returns the
      // stored size unchanged.
      if (isElastic_)
      {
         int   ncomponents;

         xsize_ = 0;
         ysize_ = 0;
         ncomponents = comps_.size();

         for (int i = 0; i < ncomponents; i++)
         {
            Dimension cmin = ((Component)comps_.elementAt(i)).getMinimumSize();
            Dimension dpos = (Dimension)dims_.elementAt(i);

            xsize_ = Math.max(xsize_, cmin.width + dpos.width);
            ysize_ = Math.max(ysize_, cmin.height + dpos.height);
         }
      }

      Insets insets = parent.getInsets();

      return new Dimension(xsize_ + insets.left + insets.right, ysize_ + insets.top + insets.bottom);
   }

   /**
    * Find current preferred size (x,y) for the layout from the positions and
    * preferred sizes of the components.  Pad with the insets.
    *
    * @param  parent  the controlling Container for this layout
    */
   public Dimension preferredLayoutSize(Container parent)
   {
      // Same as minimumLayoutSize but with preferred sizes. Both write into xsize_/ysize_, so the
      // last call made decides their stored value.
      if (isElastic_)
      {
         int   ncomponents;

         xsize_ = 0;
         ysize_ = 0;
         ncomponents = comps_.size();

         for (int i = 0; i < ncomponents; i++)
         {
            Dimension cpref = ((Component)comps_.elementAt(i)).getPreferredSize();
            Dimension dpos = (Dimension)dims_.elementAt(i);

            xsize_ = Math.max(xsize_, cpref.width + dpos.width);
            ysize_ = Math.max(ysize_, cpref.height + dpos.height);
         }
      }

      Insets insets = parent.getInsets();

      return new Dimension(xsize_ + insets.left + insets.right, ysize_ + insets.top + insets.bottom);
   }

   /**
    * Remove a component and its position from the layout.
    *
    * @param  component  component to be removed
    */
   public void removeLayoutComponent(Component component)
   {
      // indexOf gives -1 for a component never added. removeElementAt then throws, and that is
      // only logged.
      int   index = comps_.indexOf(component);

      try
      {
         comps_.removeElementAt(index);
         dims_.removeElementAt(index);
      }
      catch (ArrayIndexOutOfBoundsException e)
      {
         System.err.println("Internal Synchronization Error :" + e);
      }

      if (isElastic_)
      {
         // Zero until the next size query recomputes it.
         xsize_ = 0;
         ysize_ = 0;
      }
   }

   /**
    * Set and return the value for the isElastic class attribute.
    *
    * @param  elastic  the new value for isElastic class attribute
    */
   public boolean setElastic(boolean elastic)
   {
      // Turning elasticity off keeps whatever size was last computed or set.
      isElastic_ = elastic;
      return isElastic_;
   }

   /**
    * Set the layout component x and y dimensions.
    *
    * @param  xsize  the component width
    * @param  ysize  the component height
    */
   public void setSize(int xsize, int ysize)
   {
      // Only affects reported sizes while not elastic; an elastic layout overwrites these on the
      // next size query.
      xsize_ = xsize;
      ysize_ = ysize;
   }

   /**
    * Set the layout component x and y dimensions.
    *
    * @param  dim  the component width and height
    */
   public Dimension setSize(Dimension dim)
   {
      setSize(dim.width, dim.height);
      return dim;
   }
}
