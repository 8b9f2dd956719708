/*
 * Lays out pairs of components as rows in a grid-bag layout: each addPropValueRow call puts the
 * property component in a narrow first column and the value component in a cell that ends the row
 * and takes the spare width. One constraints object is reused for every add; this works because
 * GridBagLayout.setConstraints keeps its own copy. close removes the children and drops both
 * layout references, and done only drops the references, so no row can be added after either.
 */
package com.syrerio.ihs.client.action;

import com.syrerio.ihs.reuse.jgui.IhsJPanel;
import com.syrerio.ihs.reuse.jgui.IhsJSpinButtonText;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
  Panel that lays out rows of property/value components.
**/

class IhsResInfoPageScrollPanel extends IhsJPanel
   {
      private static final String COPYRIGHT = 
      "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
      private static final String CLASS_NAME = "IhsResInfoPageScrollPanel";

       private static final String RASclose = 
                                        "IhsResInfoPageScrollPanel:close()";   
       private GridBagLayout gb_ = null;
       private GridBagConstraints gbc_ = null;

      public IhsResInfoPageScrollPanel()
         {
         super(true);
         gb_ = new GridBagLayout();

         // Shared defaults for every row: components sit at the left of their cells with a 2-pixel
         // margin on each side.
         gbc_  = new GridBagConstraints();
         gbc_.anchor           	     = GridBagConstraints.WEST;
         gbc_.insets           	     = new Insets(2,2,2,2);
         gbc_.weighty               = 0.0;
         gbc_.gridwidth             = 1;
         gbc_.gridheight            = 1;

         setLayout( gb_ );
         }

      /**
       * The property cell gets width 1 and weightx 0, so it keeps its preferred width, while
       * REMAINDER on the value cell closes the row, so the next call starts a new row; weighty 1.0
       * on both shares spare height among rows.
       */
      public final void addPropValueRow(Component prop, Component value) 
        {
        gbc_.gridwidth = 1;
        gbc_.fill = GridBagConstraints.NONE;
        gbc_.weighty = 1.0;
	gbc_.weightx = 0.0;
        gb_.setConstraints( prop, gbc_ );
        this.add(prop);

        // if spinbutton, don't expand
	gbc_.gridwidth = GridBagConstraints.REMAINDER;
        // A spin button stays at its preferred size; any other value component fills its cell in
        // both directions.
        gbc_.fill = ((value instanceof IhsJSpinButtonText)
                     ? GridBagConstraints.NONE
                     : GridBagConstraints.BOTH );
        gbc_.weighty = 1.0;
	gbc_.weightx = 1.0;
        gb_.setConstraints( value, gbc_ );
        this.add(value);
        }
   
      public final void close() 
        {
        if (IhsRAS.traceOn( 1, 512 ) )
            {
            IhsRAS.methodEntryExit(RASclose, toString());
            }

        removeAll();

	gb_ = null;
        gbc_ = null;
      }

      public final void done()
      {
	gb_ = null;
	gbc_ = null;
      }
   } // end class IhsResInfoPageScrollPanel
