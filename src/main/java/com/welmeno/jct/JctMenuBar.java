/*
 * Menu bar that finds its menus by label or by name, and can empty itself.
 */
package com.welmeno.jct;

import java.awt.Menu;
import java.awt.MenuBar;

public class JctMenuBar extends MenuBar
{
   /**
    * Matches by shown label, not by name; the first match wins, else null.
    */
   public Menu getMenu( String name )
       {
   Menu m;
   for (int i = 0; i < countMenus(); i++)
   {
      m = getMenu( i );
      if (m.getLabel().equals( name ))
      {
         return m;
          }
          }
   return null;
       }


   public Menu getMenuByName( String name )
   {
       if (name == null) throw new IllegalArgumentException("Menu name may not be null");
       Menu m;
       for (int i = 0; i < countMenus(); i++)
       {
           m = getMenu( i );
           // For a JctMenu this is the name given to its constructor, because its getName
           // overrides the AWT one.
           if (m.getName().equals( name ))
           {
               return m;
           }
       }
       return null;
   }

    public void removeAll()
    {
        // Always removes index 0, because the remaining menus shift down after each removal.
        while( getMenuCount() > 0) {
            remove( 0 );
        }
    }


}
