package com.syrerio.ihs.reuse.gui;

import java.awt.Color;
import java.awt.Font;

public interface IhsIFilterObject
{
   public final static String COPYRIGHT =
      "Licensed Materials-Property Northwind Software\n" +
      "5697-GEM\n" +
      "(c)Northwind Software 1997,2001\n" +
      "All rights reserved";

   /**
    * Values for getFilterState and getCurrentState. The current state follows the radio buttons as
    * they change; the filter state keeps what they showed at the last Apply or Reset, so the two
    * can differ until then.
    */
   public static final int FILTER_STATE_OFF  = 0;
   public static final int FILTER_STATE_ON   = 1;
   /**
    * BOTH is a separate third value and not a bit mask: OFF (0) combined with ON (1) gives 1, not
    * 2.
    */
   public static final int FILTER_STATE_BOTH = 2;

   Color getColor();

   /**
    * Get the current objects this filter could apply to
    *
    */
   int getCount();
   /**
    *Get the filter's current state (i.e. the current state of the 'propagate changes' radio buttons).
    */
   int getCurrentState();
   /**
    *Get the filter's desired state (i.e. the state of the 'propagate changes' radio buttons at the time Apply or Reset was last pressed.)
    */
   int getFilterState();
   String getFlyover();
   Font getFont();
   /**
    *Get the object's unique identifier.
    */
   int getId();
   /**
    * Get theFilter's label that appears in a line in the FilterContainer
    *
    */
   String getLabel();
   void setColor(Color theColor);
   /**
    * Set the current number of objects this filter could apply to
    *
    */
   void setCount(int howMany);
   /**
    *Update the filter object's persistent state to reflect the current state of its propagate radio buttons.
    */
   void setCurrentState();
   /**
    *Set this filter's desired state (well actually an intended state until the user does Apply or Reset).
    */
   void setFilterState(int state);
   void setFlyover(String text);
   void setFont(Font theFont);
   /**
    * Set the Filter's label that appears as a line in the FilterContainer
    *
    */
   void setLabel(String newLabel);

};
