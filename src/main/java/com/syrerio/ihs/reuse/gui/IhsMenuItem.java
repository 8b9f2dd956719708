package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * IhsMenuItem - This is an extension of MenuItem.  All pulled 
 * down menu items for IHS extend this class.  This is useful and
 * important because it allows us to think of all items the same
 * way and to treat them all the same.
 *
 */
 
public class IhsMenuItem
   extends
   MenuItem
   implements
   IhsIHelpMenuItem

{

//*************
// Constants *
//*************

private static final String COPYRIGHT = 
"Licensed Materials-Property Example Software\n" +
"5697-GEM\n" +
"(c)Example Software 1997,2001\n" +
"All rights reserved";

private static final String CLASS_NAME = "IhsMenuItem";

//********
// RAS * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
//********

private static final String RASconstructor1 = "IhsMenuItem:IhsMenuItem()";
private static final String RASclose        = "IhsMenuItem:close(void)";

//*******************
// Private Members *
//*******************

private int index_ = -1;
/**
 * Each character is treated on its own as a mnemonic marker and dropped from the label. For
 * example, "&File" becomes "File" and "Sa~ve" becomes "Save". A literal & or ~ can never appear in
 * a label.
 */
private final static String DELIMETERS = "&~";
private String helpGroup_ = null;
private String helpKey_ = null;
private String htmlAndAnchor_ = null;
private Vector listeners_ = new Vector();


/**
* Standard Constructor
*
* @param   label java.lang.String
*/

public IhsMenuItem(String label)
{

   this(label,null);

}   //   end of IhsMenuItem(String label)


/**
* Standard Constructor
*
* @param   label java.lang.String
*/

public IhsMenuItem(String label,String htmlAndAnchor)
{

   super(label);
   // The superclass stores the raw label first, and the markers are then stripped from it.
   setLabel(getPlainLabel());
   htmlAndAnchor_ = htmlAndAnchor;
   setFont(IhsMenu.getConsistentFont());

}   //   end of IhsMenuItem(String label,String htmlAndAnchor)


public IhsMenuItem(String label,String htmlAndAnchor,int index)
{

   super(label);
   setLabel(getPlainLabel());
   htmlAndAnchor_ = htmlAndAnchor;
   index_ = index;
   setFont(IhsMenu.getConsistentFont());

}   //   end of IhsMenuItem(String label,String htmlAndAnchor,int index)


/**
* Standard Constructor
*
* @param   label java.lang.String
*/

public IhsMenuItem(String label,String helpGroup,String helpKey)
{

   super(label);
   setLabel(getPlainLabel());
   helpGroup_ = helpGroup;
   helpKey_ = helpKey;
   setFont(IhsMenu.getConsistentFont());

}   //   end of IhsMenuItem(String label,String helpGroup,String helpKey)


/**
* Standard Constructor used for duplicate
*/

public IhsMenuItem(IhsMenuItem mi)
{

   // This constructor calls the no-argument MenuItem constructor, so the label is set afterwards.
   // listeners_ is already created by its field initializer before this body runs.
   setFont(IhsMenu.getConsistentFont());
   setLabel(mi.getLabel());
   helpGroup_ = mi.getHelpGroup();
   helpKey_ = mi.getHelpKey();
   htmlAndAnchor_ = mi.getHtmlAndAnchor();
   String ac = mi.getActionCommand();
   setActionCommand(new String(ac));
   mi.setActionCommand(ac);
   setEnabled(mi.isEnabled());
   MenuShortcut msc = mi.getShortcut();
   if (msc!=null)
   {
      // The copy gets its own MenuShortcut with the same key and shift flag.
      setShortcut(
         new MenuShortcut(msc.getKey(),msc.usesShiftModifier()));
      mi.setShortcut(msc);
   }

   // The copy is registered with the same listener objects as the source item, so both items
   // notify them.
   Enumeration e = mi.getListeners().elements();
   while (e.hasMoreElements())
      addActionListener((ActionListener)e.nextElement());

}   //   end of IhsMenuItem(IhsMenuItem mi)


/**
* <kw>OVERRIDEMETHOD</kw> Always make this call the LAST line of
* any override.  To insure that you did all of your teardown chores
* prior to actually dropping everything (the super's cleanup is the
* most important cleanup).
*/

public void close()
{

   boolean t = IhsRAS.traceOn(1024,2);
   long    ts = 0;
   if (t)
      ts = IhsRAS.methodEntry( RASclose );

   // After close(), listeners_ is null, so a later addActionListener() or removeActionListener()
   // throws a NullPointerException.
   if (listeners_!=null)
   {
      listeners_.removeAllElements();
      listeners_ = null;
   }

   helpGroup_ = null;
   helpKey_ = null;
   htmlAndAnchor_ = null;

   if( t )
      IhsRAS.methodExit( RASclose,ts );

}   //   end of close()


public String getHelpGroup()
{

   return helpGroup_;

}   //   end of getHelpGroup()


public String getHelpKey()
{

   return helpKey_;

}   //   end of getHelpKey()


public String getHtmlAndAnchor()
{

   return htmlAndAnchor_;

}   //   end of getHtmlAndAnchor()


public int getIndex()
{

   return index_;

}   //   end of getIndex()


public Vector getListeners()
{

   return listeners_;

}   //   end of getListeners()


/**
* Get the label with the mnemonic markers removed
*/

public String getPlainLabel()
{

   // Tokens are joined with the markers removed. A label made only of markers yields "".
   String theMenuText = new String("");
   StringTokenizer toke = new StringTokenizer(getLabel(),DELIMETERS);
   while (toke.hasMoreTokens())
     theMenuText += toke.nextToken();

   return theMenuText;

} //  end of getPlainLabel()


public synchronized void removeActionListener(ActionListener l)
{

   // listeners_ mirrors the AWT listener list so that the copy constructor can reproduce it.
   // removeElement drops only the first match when a listener was added twice.
   super.removeActionListener(l);
   listeners_.removeElement(l);

}   //   end of removeActionListener(ActionListener l)


/**
* Set Help Group
*/

public void setHelpGroup(String helpGroup)
{

   helpGroup_ = helpGroup;

}   //   end of setHelpGroup(String s)


/**
* Set Help Key
*/

public void setHelpKey(String helpKey)
{

   helpKey_ = helpKey;

}  //  end of setHelpKey(String s)


public void showHelp()
{

   // An html-and-anchor target takes precedence. The help group and key are used only when it is
   // null.
   if (htmlAndAnchor_ == null)
      IhsClient.getEUClient().getHelp().showHelp(helpGroup_,helpKey_);
   else
      IhsClient.getEUClient().getHelp().showHelp(htmlAndAnchor_);

   return;

}   //   end of showHelp()


/* * *
*
* @param   listener  java.awt.event.ActionListener
* @see      java.awt.event.ActionListener
*/


public synchronized void addActionListener(ActionListener listener)
{

   super.addActionListener(listener);
   // Duplicates are recorded as well, one entry for each add.
   listeners_.addElement(listener);

}   //   end of addActionListener(ActionListener listener)


}   //   end of IhsMenuItem extends MenuItem
