package com.syrerio.ihs.reuse.jgui;

import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * This class represents a Java JPanel with a TitleBorder with the passed in name.
 */
public class IhsJGroupBoxPanel extends IhsJPanel
{


   ///////////////////////////////////////////////////////////////////////////
   // constructors
   ///////////////////////////////////////////////////////////////////////////


   /**
    * Class constructor. Creates a panel with a titled border showing the caption.
    */
   public IhsJGroupBoxPanel(String caption)
   {
    // Each constructor sets the titled border after the superclass call. Calling setBorder later
    // replaces it and removes the caption.
    super();

    Border border = BorderFactory.createTitledBorder(caption);
    setBorder(border);
   }

   /**
    * The double-buffering choice is passed on unchanged; only the border is added.
    */
   public IhsJGroupBoxPanel(String caption, boolean isDoubleBuffered)
   {
    super(isDoubleBuffered);

    Border border = BorderFactory.createTitledBorder(caption);
    setBorder(border);
   }

   /**
    * The caller's layout manager is used as given; the titled border is added on top.
    */
   public IhsJGroupBoxPanel(String caption, LayoutManager layout)
   {
    super(layout);

    Border border = BorderFactory.createTitledBorder(caption);
    setBorder(border);
   }
   
   public IhsJGroupBoxPanel(String caption, LayoutManager layout, boolean isDoubleBuffered)
   {
    super(layout, isDoubleBuffered);

    Border border = BorderFactory.createTitledBorder(caption);
    setBorder(border);
   }
}
