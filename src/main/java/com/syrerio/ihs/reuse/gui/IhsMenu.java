/*
 * Extends the AWT Menu so a menu carries help identifiers: either a help group and key, or an
 * HTML-and-anchor string. Labels are stripped of the '&' and '~' markers, and every instance uses
 * one shared Dialog 12-point font. The class can deep-copy another IhsMenu and move the items of
 * another menu into itself. close recursively clears help references, and getHelpPage writes an
 * HTML list of items whose help URL resolves through the client's IhsJHelp. showHelp and getURL
 * choose between the two kinds of help identifier.
 */
package com.syrerio.ihs.reuse.gui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsJHelp;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Menu;
import java.awt.MenuItem;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * All menus should be created using this class to ensure that a menu can
 * have help associated with it.
 */
public class IhsMenu extends Menu
   implements IhsIHelpMenuItem
{

   private static final String COPYRIGHT =
      "Licensed Materials-Property Example Vendor\n" +
      "5697-GEM\n" +
      "(c)Example Vendor 1997,2001\n" +
      "All rights reserved";

   private static final String CLASS_NAME = "IhsMenu";
   private static final String RASconstructor1 = CLASS_NAME + ":" + "IhsMenu()";
   private static final String RASclose = CLASS_NAME + ":" + "close(void)";

   /**
    * The group/key pair and htmlAndAnchor_ are alternatives; showHelp prefers htmlAndAnchor_,
    * while getURL prefers the pair when both parts are set.
    */
   private String helpGroup_ = null;
   private String helpKey_ = null;
   private String htmlAndAnchor_ = null;

   /**
    * Each character is a separate delimiter that StringTokenizer drops, so "Fi&le" and "~&File"
    * both become "File".
    */
   private final static String DELIMETERS = "&~";

   private final static String FONT_NAME = "Dialog";
   private final static int FONT_STYLE = Font.PLAIN;
   private final static int FONT_PTSIZE = 12;

   /**
    * A single static instance is shared by every menu, so all menus render with the same font.
    */
   private final static Font menuFont_ = new Font(FONT_NAME,
                                                  FONT_STYLE,
                                                  FONT_PTSIZE);
   /**
    * Stays 0 until setFontHeight runs in a constructor.
    */
   private int fontHeight_ = 0;

   public IhsMenu(String label)
   {

      // The false argument creates a menu that is not a tear-off; the stripped label is set next.
      super(label, false);

      // Strip the &~ codes from the label so that, if the label is in
      // our format for linguistics adjustments, the plain label is used.
      setLabel(getPlainLabel());

      setFont(getConsistentFont());
      setFontHeight();
   }

   public IhsMenu(String label, String h)
   {
      this(label);
      htmlAndAnchor_ = h;
   }

   public IhsMenu(String label, String hg, String hk)
   {
      this(label);
      helpGroup_ = hg;
      helpKey_ = hk;
   }

   public IhsMenu(IhsMenu origMenu)
   {
      // The copy keeps origMenu's label as is and copies only htmlAndAnchor_; helpGroup_ and
      // helpKey_ stay null in the copy.
      super();

      setLabel(origMenu.getLabel());
      htmlAndAnchor_ = origMenu.getHtmlAndAnchor();

      setFont(getConsistentFont());
      setFontHeight();

      int numItems = origMenu.getItemCount();
      MenuItem thisMenuItem = null;
      MenuItem copiedMenuItem = null;

      for (int index = 0; index < numItems; index++)
      {
         thisMenuItem = origMenu.getItem(index);
         // Any submenu must be an IhsMenu, or the cast throws; the copy recurses through the
         // submenu's own copy constructor.
         if (thisMenuItem instanceof Menu)
         {
            copiedMenuItem = new IhsMenu((IhsMenu) thisMenuItem);
         }
         else
         {
            if (thisMenuItem instanceof IhsCheckboxMenuItem)
            {
               copiedMenuItem = new IhsCheckboxMenuItem((IhsCheckboxMenuItem)
                  thisMenuItem);
            }
            else if (thisMenuItem instanceof IhsMenuItem)
            {
               copiedMenuItem = new IhsMenuItem((IhsMenuItem) thisMenuItem);
            }
            else
            {
               // Any other item type, such as a plain MenuItem, is represented by a separator at
               // the same index.
               insertSeparator(index);
               continue;
            }
         }
         insert(copiedMenuItem, index);
         origMenu.insert(thisMenuItem, index);
      }
   }

   public void append(IhsMenu itemsMenu)
   {
      if (itemsMenu != null)
      {
         int nItems = itemsMenu.getItemCount();
         for (int i = 0; i < nItems; i++)
         {
            // AWT Menu.add removes an item from its old parent, so index 0 always holds the next
            // item. With three items, all three move over in order and itemsMenu ends empty;
            // nItems is read beforehand because the count shrinks.
            add(itemsMenu.getItem(0));
         }
      }
   }

   public void appendWithSeparator(IhsMenu itemsMenu)
   {
      if (itemsMenu != null)
      {
         // Adds a separator only when both menus are non-empty, so no separator appears at either
         // end.
         if (getItemCount() != 0 && itemsMenu.getItemCount() != 0)
         {
            addSeparator();
         }
         append(itemsMenu);
      }
   }

   public void close()
   {
      boolean traceOn = IhsRAS.traceOn(1024, 2);
      long rasToken = 0;
      if (traceOn)
      {
         rasToken = IhsRAS.methodEntry(RASclose);
      }

      MenuItem item = null;

      // Recurses into submenus, which must be IhsMenu instances; items are only released, not
      // removed.
      for (int index = 0; index < getItemCount(); index++)
      {
         item = getItem(index);
         if (item instanceof Menu)
         {
            ( (IhsMenu) item).close();
         }
         else
         {
            if (item instanceof IhsCheckboxMenuItem)
            {
               ( (IhsCheckboxMenuItem) item).close();
            }
            else if (item instanceof IhsMenuItem)
            {
               ( (IhsMenuItem) item).close();
            }
         }
      }

      // After this, showHelp passes null help identifiers and getURL finds none for this menu.
      helpGroup_ = null;
      helpKey_ = null;
      htmlAndAnchor_ = null;

      if (traceOn)
      {
         IhsRAS.methodExit(RASclose, rasToken);
      }
   }

   public void ensureMenuHasItems()
   {
      if (getItemCount() == 0)
      {
         // The placeholder is added disabled and makes the count 1, so further calls add nothing.
         MenuItem emptyItem =
            new IhsMenuItem(IhsNLSText.getNLSText("EmptyMenu"),
                            "com.syrerio.ihs.client.help.IhsEUCHelp", IhsEUCHelp.PDEmpty);
         add(emptyItem);
         emptyItem.setEnabled(false);
      }
   }

   //
   // METHODS
   // -------------------------------------------------------------------
   //  (+)  Interface
   //        IhsIHelpMenuItem
   // =================================================================
   public final static Font getConsistentFont()
   {
      return menuFont_;
   }

   public int getConsistentFontHeight()
   {
      return fontHeight_;
   }

   public String getHelpGroup()
   {
      return helpGroup_;
   }

   public String getHelpKey()
   {
      return helpKey_;
   }

   /**
    * Writes this menu's label in bold, then an unordered list. Submenus nest recursively at depth
    * + 1, and other items appear as links only when getURL resolves a URL. IhsMenuItem entries
    * whose label equals the NLS "MenusHelp" text are left out.
    */
   public void getHelpPage(int depth, PrintWriter pw)
   {
      String label = "";

      IhsMenu menu = this;

      if (getURL( (MenuItem) menu) != null)
      {
         label = "<B>" + ( (MenuItem) menu).getLabel() + "</B>\n";
      }
      else
      {
         label = "<B>" + getLabel() + "</B>\n";
      }

      pw.print(label);
      pw.print("<UL>\n");

      for (int i = 0; i < getItemCount(); i++)
      {
         MenuItem item = getItem(i);
         if (item instanceof Menu)
         {
            pw.print("<LI>");
            ( (IhsMenu) item).getHelpPage(depth + 1, pw);
            pw.print("</LI>");
         }
         else
         {
            if (item instanceof IhsCheckboxMenuItem)
            {
               String s = getURL(item);
               if (s != null)
               {
                  s = "<LI><A HREF=" + "\"" + s + "\">" + ( (IhsCheckboxMenuItem)
                     item).getLabel() + "</A></LI>\n";
                  pw.print(s);
               }
            }
            else if (item instanceof IhsMenuItem &&
                     !( (IhsMenuItem) item).getLabel().equals(IhsNLS.get().
                        getText("MenusHelp")))
            {
               String s = getURL(item);
               if (s != null)
               {
                  s = "<LI><A HREF=" + "\"" + s + "\">" + ( (IhsMenuItem) item).
                      getLabel() + "</A></LI>\n";
                  pw.print(s);
               }
            }
         }
      }

      pw.print("</UL>\n");
   }

   public String getHtmlAndAnchor()
   {
      return htmlAndAnchor_;
   }

   public String getPlainLabel()
   {

      // Returns an empty string when the label is null; otherwise it joins the tokens, removing
      // every '&' and '~'.
      String rtnLabel = new String("");
      if (getLabel() != null)
      {
         StringTokenizer st = new StringTokenizer(getLabel(), DELIMETERS);
         while (st.hasMoreTokens())
         {
            rtnLabel = rtnLabel + st.nextToken();
         }
      }
      return rtnLabel;
   }

   private String getURL(MenuItem item)
   {
      // The client's help object must be an IhsJHelp, or this cast throws.
      IhsJHelp h = (IhsJHelp) IhsClient.getEUClient().getHelp();
      String url = null;
      String helpGroup = null;
      String helpKey = null;
      String htmlAndAnchor = null;

      if (item instanceof IhsCheckboxMenuItem)
      {
         helpGroup = ( (IhsCheckboxMenuItem) item).getHelpGroup();
         helpKey = ( (IhsCheckboxMenuItem) item).getHelpKey();
      }
      else if (item instanceof IhsMenuItem)
      {
         helpGroup = ( (IhsMenuItem) item).getHelpGroup();
         helpKey = ( (IhsMenuItem) item).getHelpKey();
      }
      else if (item instanceof IhsMenu)
      {
         helpGroup = ( (IhsMenu) item).getHelpGroup();
         helpKey = ( (IhsMenu) item).getHelpKey();
      }

      // A complete group/key pair wins; otherwise htmlAndAnchor is read only from IhsMenuItem or
      // IhsMenu items, and if neither is present null is returned and getHelpPage skips the item.
      if (helpGroup != null && helpKey != null)
      {
         url = h.resolveHelpFilename(helpGroup, helpKey);
      }
      else
      {
         if (item instanceof IhsMenuItem)
         {
            htmlAndAnchor = ( (IhsMenuItem) item).getHtmlAndAnchor();
         }
         else if (item instanceof IhsMenu)
         {
            htmlAndAnchor = ( (IhsMenu) item).getHtmlAndAnchor();
         }

         if (htmlAndAnchor != null)
         {
            url = h.resolveHelpFilename(htmlAndAnchor);
         }
      }
      return url;
   }

   private void setFontHeight()
   {
      // The height comes from the base FontMetrics methods, since IhsNFontMetrics overrides none
      // of them.
      IhsNFontMetrics nfm = new IhsNFontMetrics(this, menuFont_);
      fontHeight_ = nfm.getHeight();
      nfm = null;
   }

   public void showHelp()
   {
      // When htmlAndAnchor_ is set it is used even if a group/key pair also exists.
      if (htmlAndAnchor_ == null)
      {
         ( (IhsJHelp) IhsClient.getEUClient().getHelp()).showHelp(
            helpGroup_, helpKey_);
      }
      else
      {
         ( (IhsJHelp) IhsClient.getEUClient().getHelp()).showHelp(
            htmlAndAnchor_);
      }
   }

   public String toString()
   {
      // Lists the label and item count, then each item's own toString on an indented line.
      String trace = "Label = " + getLabel() + "  There are " +
                     getItemCount() + " items ";
      for (int i = 0; i < getItemCount(); i++)
      {
         trace += "\n    " + ( (MenuItem) getItem(i)).toString();
      }
      return trace;
   }

   /**
    * FontMetrics has a protected constructor, so this subclass exists only to create metrics for
    * menuFont_.
    */
   private static class IhsNFontMetrics extends FontMetrics
   {
      private final IhsMenu menu_;

      public IhsNFontMetrics(IhsMenu menu, Font f)
      {
         super(f);
         menu_ = menu;
      }
   }
}
