package com.syrerio.ihs.reuse.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * This class implements some convenience methods when using the
 * GridBagLayout layout manager.
 */
public class IhsGridBagUtil {

   private static final String COPYRIGHT = 
                                "Licensed Materials-Property Sample Vendor Inc\n" +
                                "5697-GEM\n" +
                                "(c)Sample Vendor Inc 1997,2001\n" + 
                                "All rights reserved";

   // CLASS DATA
   private static final String CLASS_NAME                = "IhsGridBagUtil";

   /**
    * Extends constrain method with the grid location and size.
    * @param container is the parent container.
    * @param component is the component to add to the container.
    * @param gridx is the gridx location.
    * @param gridy is the gridy location.
    * @param gridwidth is the width of the component.
    * @param gridheight is the height of the component.
    */
   public static void constrain(Container container, Component component, 
                                int gridx, int gridy, 
                                int gridwidth, int gridheight) {
                                   
      // Defaults for the shorter overloads: no fill, anchored top-left, zero weights so the cell
      // gets no extra space when the container grows, and no insets.
      constrain(container, component, 
                gridx, gridy, gridwidth, gridheight, 
                GridBagConstraints.NONE, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0, // weight
                0, // weight
                0, // top
                0, // left
                0, // bottom
                0); // right
   }
   /**
    * Extends constrain method with Insets.
    * @param container is the parent container.
    * @param component is the component to add to the container.
    * @param gridx is the gridx location.
    * @param gridy is the gridy location.
    * @param top is the top inset.
    * @param left is the left inset.
    * @param bottom is the bottom inset.
    * @param right is the right insets.
    */
   public static void constrain(Container container, Component component, 
                                int gridx, int gridy, 
                                int top, int left, int bottom, int right) {
                                   
      // The component occupies exactly one cell.
      constrain(container, component, 
                gridx, gridy, 1, 1, // gridwidth, gridheight
                GridBagConstraints.NONE, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0, // weight
                0, // weight
                top, left, bottom, right); // insets
   }
   /**
    * Extends constrain method with Insets.
    * @param container is the parent container.
    * @param component is the component to add to the container.
    * @param gridx is the gridx location.
    * @param gridy is the gridy location.
    * @param gridwidth is the width of the component.
    * @param gridheight is the height of the component.
    * @param top is the top inset.
    * @param left is the left inset.
    * @param bottom is the bottom inset.
    * @param right is the right insets.
    */
   public static void constrain(Container container, Component component, 
                                int gridx, int gridy, int gridwidth, int gridheight, 
                                int top, int left, int bottom, int right) {
                                   
      constrain(container, component, 
                gridx, gridy, gridwidth, gridheight, 
                GridBagConstraints.NONE, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0, // weight
                0, // weight
                top, left, bottom, right); // insets
   }
   /**
    * Extends constrain method with Insets.
    * @param container is the parent container.
    * @param component is the component to add to the container.
    * @param gridx is the gridx location.
    * @param gridy is the gridy location.
    * @param gridwidth is the width of the component.
    * @param gridheight is the height of the component.
    * @param fill int determines how to fill the component.
    * @param anchor is the int value that anchors the component.
    * @param weightx is the x weight.
    * @param weighty is the y weight.
    * @param top is the top inset.
    * @param left is the left inset.
    * @param bottom is the bottom inset.
    * @param right is the right insets.
    */
   public static void constrain(Container container, Component component, 
                                int gridx, int gridy, 
                                int gridwidth, int gridheight, 
                                int fill, int anchor, 
                                double weightx, double weighty, 
                                int top, int left, int bottom, int right) {

      // A fresh constraints object on each call, so no settings carry over from an earlier
      // component.
      GridBagConstraints c = new GridBagConstraints();

      c.gridx = gridx;
      c.gridy = gridy;

      // Width and height are counted in grid cells.
      c.gridwidth = gridwidth;
      c.gridheight = gridheight;

      c.fill = fill;
      c.anchor = anchor;

      c.weightx = weightx;
      c.weighty = weighty;

      // Insets are set only when the four values sum above zero; otherwise the default zero insets
      // stay. Mixed signs that sum to zero or less, such as top -2 and bottom 2, are dropped as
      // well.
      if ((top + bottom + left + right) > 0)
         c.insets = new Insets(top, left, bottom, right);

      ((GridBagLayout)container.getLayout()).setConstraints(component, c);
      // The cast above throws ClassCastException unless the container uses a GridBagLayout. Adding
      // without constraints keeps the ones just registered for the component.
      container.add(component);
   }
   /**
    * Adds a component that fills horizontally as the next to last
    * component in its row, with Insets.
    * @param container is the parent container.
    * @param component is the component to add to the container.
    * @param gridx is the gridx location.
    * @param gridy is the gridy location.
    * @param top is the top inset.
    * @param left is the left inset.
    * @param bottom is the bottom inset.
    * @param right is the right insets.
    */
   public static void constrainLast(Container container, Component component, 
                                    int gridx, int gridy, 
                                    int top, int left, int bottom, int right) {
                                   
      // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the component ends its row;
      // horizontal fill stretches it across its cell.
      constrain(container, component, 
                gridx, gridy, 0, 1, // gridwidth, gridheight
                GridBagConstraints.HORIZONTAL, // fill
                GridBagConstraints.NORTHWEST, // anchor
                0, // weight
                0, // weight
                top, left, bottom, right); // insets
   }

}
