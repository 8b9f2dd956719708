/*
 * Menu item that keeps a lookup name apart from its label, which JctMenu.getMenuItem matches on.
 */
package com.welmeno.jct;

import java.awt.MenuItem;

public class JctMenuItem extends MenuItem
{
   private String ivName;

public JctMenuItem( String name, String label )
      {
      super( label );
      ivName = name;
      }


public String getName( )
   {
   return ivName;
   }
}
