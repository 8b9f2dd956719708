/*
 * AWT menu that keeps a lookup name apart from its shown label, so its items can be found by name.
 */
package com.welmeno.jct;

import java.awt.Menu;
import java.awt.MenuItem;

public class JctMenu extends Menu
{
   private String ivName;

public JctMenu( String name, String label )
      {
      super( label );
      ivName = name;
      }


/**
 * Returns the first direct JctMenuItem with this name, skipping other items and submenus, or null
 * if none matches.
 */
public MenuItem getMenuItem( String name )
{
   MenuItem mi;

   for (int i = 0; i < getItemCount(); i++)
   {
      mi = getItem( i );
      if (mi instanceof JctMenuItem)
      {
         JctMenuItem jmi = (JctMenuItem)mi;
         if (jmi.getName().equals( name ))
         {
            return mi;
            }
         }
         }
   return null;
   }


public String getName( )
   {
   return ivName;
   }

}
