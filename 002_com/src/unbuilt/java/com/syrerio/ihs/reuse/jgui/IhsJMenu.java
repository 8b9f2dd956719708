package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.nls.IhsTextBundle;
import com.syrerio.ihs.client.util.IhsJHelp;
import com.syrerio.ihs.reuse.gui.IhsIHelpMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Font;
import java.awt.FontMetrics;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

//
// Intent:     subclass of JMenu that allows us to set and get help information
//             on a per compound uistr/uiobj basis.
//

/**
 * A subclass of {@link javax.swing.JMenu JMenu}
 * that allows help information to be set and gotten on
 * a per compound <em>uistr</em>/<em>uiobj</em> basis.
 * <br>This help information can take the form of:
 * <ul>
 * <li> a helpGroup - helpKey key value pair
 * <li> an HtmlAndAnchor
 * </ul>
 */
public class IhsJMenu extends JMenu implements IhsIHelpMenuItem {
   private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp\n5697-ENV\n(c)Example Corp. 1997,2002\nAll rights reserved";

   private static final String CLASS_NAME = "IhsJMenu";
   /**
    * Trace labels take the form Class:method(args), for example "IhsJMenu:IhsJMenu()" and
    * "IhsJMenu:close(void)".
    */
   private static final String RASconstructor1 = CLASS_NAME+":"+CLASS_NAME+"()";
   private static final String RASclose = CLASS_NAME+":close(void)";

   /**
    * Each character here is a separate delimiter that getPlainLabel removes from a label.
    */
   private static final String DELIMETERS = "&~";

   // help fields
   private String helpGroup_ = null;
   private String helpKey_ = null;
   private String htmlAndAnchor_ = null;

   // keep any font consistent: 12 point plain "Dialog"
   private static final String FONT_NAME = "Dialog";
   private static final int FONT_STYLE = java.awt.Font.PLAIN;
   private static final int FONT_PTSIZE = 12;
   private static final java.awt.Font menuFont_ = new java.awt.Font(FONT_NAME, FONT_STYLE, FONT_PTSIZE);
   /**
    * Stays 0 unless a label constructor runs setFontHeight.
    */
   private int fontHeight_ = 0;

   //
   // Intent:     The copy constructor for the IhsJMenu class
   // Accepts:    IhsJMenu object to be copied
   // Returns:    Nothing
   // Notes:      This method prepares a IhsJMenu.
   //
   public IhsJMenu(IhsJMenu menu) {
      // Copies only the label and htmlAndAnchor_. Help group and key stay null, and the font and
      // font height are not set, so getConsistentFontHeight returns 0 on a copy.
      javax.swing.JMenuItem item = null;
      javax.swing.JMenuItem tempItem = null;
      this.setLabel(menu.getLabel());
      htmlAndAnchor_ = menu.getHtmlAndAnchor();

      for (int i=0 ; i < menu.getItemCount() ; i++) {
         tempItem = menu.getItem(i);
         // Every submenu must be an IhsJMenu, since any JMenu is cast to one and copied
         // recursively.
         if (tempItem instanceof javax.swing.JMenu) {
            item = new IhsJMenu((IhsJMenu)tempItem);
         } else if (tempItem instanceof IhsJCheckboxMenuItem) {
            // Checkbox items are tested before IhsJMenuItem so each is copied with its own
            // constructor.
            item = new IhsJCheckboxMenuItem((IhsJCheckboxMenuItem)tempItem);
         } else if (tempItem instanceof IhsJMenuItem) {
            item = new IhsJMenuItem((IhsJMenuItem)tempItem);
         } else {
            // getItem returns null for a separator, and null matches no branch above. Separators,
            // like any other item type, become a separator at the same index.
            insertSeparator(i);
            continue;
         }
         insert(item, i);
         // Swing removes a component from its current parent before adding it, so the original
         // goes back to index i and the source keeps its order.
         menu.insert(tempItem, i);
      }
   }

   //
   // Intent:     The constructor for the IhsJMenu class
   // Accepts:    menuLabel-the text of the menu label
   // Returns:    Nothing
   // Notes:      This method prepares a IhsJMenu (not a tear-off menu).
   //
   public IhsJMenu(String menuLabel) {
      super(menuLabel, false);

      // The label passed to super is replaced at once by its plain form, so '&' and '~' never show
      // on the menu.
      this.setLabel(getPlainLabel());
      setFont(getConsistentFont());
      setFontHeight();
   }

   //
   // Intent:     The constructor for the IhsJMenu class
   // Accepts:    menuLabel-the text of the menu label
   //              htmlAndAnchor - the html file and anchor for normal help
   // Returns:    Nothing
   // Notes:      This method prepares a IhsJMenu.
   //
   public IhsJMenu(String menuLabel, String htmlAndAnchor) {
      // Chaining to the label constructor gives this menu the plain label, the shared font and the
      // font height.
      this (menuLabel);
      htmlAndAnchor_ = htmlAndAnchor;
   }

   //
   // Intent:     The constructor for the IhsJMenu class
   // Accepts:    menuLabel-the text of the menu label
   //              helpGroup-group to use for this label
   //              helpKey-keyword to use for this label
   // Returns:    Nothing
   // Notes:      This method prepares a IhsJMenu.
   //
   public IhsJMenu(String menuLabel, String helpGroup, String helpKey) {
      this (menuLabel);
      helpGroup_ = helpGroup;
      helpKey_ = helpKey;
   }

   //
   // Intent:     The append method for the IhsJMenu class
   //             ** this method is not quite the same as the java AWT menu append methods **
   // Accepts:    menu-IhsJMenu to append
   // Returns:    Nothing
   // Notes:      This method moves the contents of the given IhsJMenu to itself.
   //
   public void append(IhsJMenu menu) {
      if (menu != null) {
         // Taken once because menu loses one item on every add; a component has one parent, so
         // adding it here removes it from menu. With 3 items, index 0 is moved three times and
         // menu ends empty.
         int count = menu.getItemCount();
         for (int i=0 ; i < count ; i++) {
           // as we remove existing children, the number of children decrements
            this.add(menu.getMenuComponent(0));
         }
      }
   }

   //
   // Intent:     The appendWithSeparator method for the IhsJMenu class
   //             ** this method does check for null arguments **
   // Accepts:    menu-IhsJMenu to append
   // Returns:    Nothing
   // Notes:      This method appends the contents of the IhsJMenu to itself.
   public void appendWithSeparator(IhsJMenu menu) {

      if (menu != null) {
         // A separator goes in only when both sides have items. Appending 2 items to an empty menu
         // adds none, so an empty side never leaves a stray separator.
         if ((this.getItemCount() != 0) && (menu.getItemCount() != 0)) {
            this.addSeparator();
         }
         append(menu);
      }
   }

   //
   // Intent:     Close method for the IhsJMenu class
   // Accepts:    Nothing
   // Returns:    Nothing
   // Notes:      This method frees the resources used by the IhsJMenu.
   //
   public void close() {
      // The flag is read once so methodExit runs only when methodEntry ran.
      boolean tron = IhsRAS.traceOn(1024, 2);
      long inAt = 0;
      if (tron)
         inAt = IhsRAS.methodEntry(RASclose);

      javax.swing.JMenuItem item = null;
      // Get all of the menu item components.
      for (int i = 0 ; i < this.getItemCount() ; i++) {
         item = this.getItem(i);
         // Submenus are closed recursively and must be IhsJMenu for the cast; items of other types
         // are skipped.
         if (item instanceof javax.swing.JMenu) {
            ((IhsJMenu)item).close();
         } else if (item instanceof IhsJCheckboxMenuItem) {
            ((IhsJCheckboxMenuItem)item).close();
         } else if (item instanceof IhsJMenuItem) {
            ((IhsJMenuItem)item).close();
         }
      }

      // After close, getURL on this menu returns null because all three help fields are null.
      helpGroup_ = null;
      helpKey_ = null;
      htmlAndAnchor_ = null;

      if (tron)
         IhsRAS.methodExit(RASclose,inAt);
   }

   /**
   * All menus should contain at least one menu item.   This method is called
   * to ensure that a IhsJMenu meets this requirement.   If a IhsJMenu does
   * not contain at least one menu item, this method places a disabled
   * "empty menu" item in the menu to meet this requirement.
   */
   public void ensureMenuHasItems() {
      // A menu with any item, even a separator, counts as non-empty and gets no placeholder.
      if (this.getItemCount() == 0) {
         IhsJMenuItem emptyItem = new IhsJMenuItem(IhsNLSText.getNLSText("EmptyMenu"),"com.syrerio.ihs.client.help.IhsEUCHelp",IhsEUCHelp.PDEmpty);
         this.add(emptyItem);
         emptyItem.setEnabled(false);
      }
   }

   //
   // Intent:     Gets the client consistent font
   // Accepts:    Nothing
   // Returns:    Font
   // Notes:      This will return the "preferred" Font for all top-level
   //               IhsJMenu components (menuFont_).
   //
   public final static Font getConsistentFont() {
      // Every caller gets the same static instance, not a copy.
      return (menuFont_);
   }

   //
   // Intent:     Gets the client consistent font height
   // Accepts:    Nothing
   // Returns:    int height
   // Notes:      This will return the "preferred" font height for all top-level
   //               IhsJMenu components (fontHeight_).
   //
   public int getConsistentFontHeight() {
      // 12 for menus built from a label, 0 for a copy (see setFontHeight).
      return (fontHeight_);
   }

   //
   // Intent:     Gets the help group for this IhsJMenu
   // Accepts:    None
   // Returns:    String-helpGroup_ variable
   // Notes:      This method gets this objects helpGroup_.
   //
   public String getHelpGroup() {
      return helpGroup_;
   }
   //
   // Intent:     Gets the help keyword for this IhsJMenu
   // Accepts:    None
   // Returns:    String-helpKey_ variable
   // Notes:      This method gets this objects helpKey_.
   //
   public String getHelpKey() {
      return helpKey_;
   }

   //
   // Intent:     Gets the help page for this menu and all sub menus
   // Accepts:    myLevel-nesting level of this menu
   //              cntxtPw-stream the html help page is written to
   // Returns:    Nothing
   // Notes:      This menu, and all sub menus, are printed to this stream.
   //
   public void getHelpPage(int myLevel, PrintWriter cntxtPw) {
      JMenuItem item = this;
      String buffer = null;
      String url = null;

      // The menu's own label is printed in bold without a link, whether or not a URL resolves.
      url = getURL(item);
      if (url != null) {
         buffer = new StringBuffer("<B>").append(item.getLabel()).append("</B>\n").toString();
      } else {
         buffer = new StringBuffer("<B>").append(this.getLabel()).append("</B>\n").toString();
      }
      cntxtPw.print(buffer);
      // Each menu opens its own list and closes it at the end, so a submenu's list nests inside an
      // <LI> of its parent.
      cntxtPw.print("<UL>\n");

      // Get all of the menu item components underlying this menu
      // and add them into the help page
      for (int i = 0; i < this.getItemCount(); i++) {
               // Get the i'th component of this menu
                item = this.getItem(i);

               // Form a line of html.
               if (item instanceof javax.swing.JMenu) {
                  cntxtPw.print("<LI>");
                  ((IhsJMenu)item).getHelpPage(myLevel+1, cntxtPw);
                  cntxtPw.print("</LI>");
               } else if (item instanceof IhsJCheckboxMenuItem) {
                   url = getURL(item);
                   // Items with no resolvable help are left off the page.
                   if (url != null) {
                     buffer = new StringBuffer("<LI><A HREF=\"").append(getURL(item)).append("\">").append
                                ((((IhsJCheckboxMenuItem)item).getLabel())).append("</A></LI>\n").toString();
                     cntxtPw.print(buffer);
                   }
               } else if (item instanceof IhsJMenuItem) {
                  String mitem= ((IhsJMenuItem)item).getLabel();
                  // The item whose label equals the localized "MenusHelp" text is left off the
                  // page.
                  if (!mitem.equals(((IhsTextBundle)IhsNLS.get()).getText("MenusHelp"))) {
                           url = getURL(item);
                           if (url != null) {
                     buffer = new StringBuffer("<LI><A HREF=\"").append(getURL(item)).append("\">").append
                         ((((IhsJMenuItem)item).getLabel())).append("</A></LI>\n").toString();
                        cntxtPw.print(buffer);
                     }
                  }
               }
      }
      cntxtPw.print("</UL>\n");
   }

   //
   // Intent:     Gets htmlAndAnchor String for this menu
   // Accepts:    None
   // Returns:    String-htmlAndAnchor_
   // Notes:      This method will get this menu's htmlAndAnchor_ variable.
   //
   public String getHtmlAndAnchor() {
      return (htmlAndAnchor_);
   }

   //
   // Intent:     Gets the text of the menu label, excluding special '&' handling
   // Accepts:    Nothing
   // Returns:    String-without delimeters
   // Notes:      This method strips the '&' and '~' characters out
   //               of the label and returns it.
   //
   public String getPlainLabel() {
      // A null label yields an empty string.
      String label = new String("");
      if (this.getLabel() != null) {
         // Runs of delimiters yield no empty tokens, so "&File" gives "File", "Save ~As" gives
         // "Save As" and "&&" gives "".
         StringTokenizer st = new StringTokenizer(this.getLabel(), DELIMETERS);
         while (st.hasMoreTokens()) {
            label += st.nextToken();
         }
         return label;
      }
      return label;
   }

   //
   // Intent:     Resolves the URL for a single component
   // Accepts:    mi-the menu item whose help URL is resolved
   // Returns:    String URL, or null if the item has no help information
   // Notes:      Uses the helpGroup/helpKey pair if both are set, otherwise
   //               the htmlAndAnchor.
   //
   private String getURL(JMenuItem mi) {
      IhsJHelp helpsys = IhsClient.getEUClient().getHelp();
      String group = null;
      String key = null;
      String url = null;
      String htmlAndAnchor = null;
      // Checkbox items are tested first so their own help accessors are used.
      if (mi instanceof IhsJCheckboxMenuItem) {
         group = ((IhsJCheckboxMenuItem)mi).getHelpGroup();
         key = ((IhsJCheckboxMenuItem)mi).getHelpKey();
      } else if (mi instanceof IhsJMenuItem) {
         group = ((IhsJMenuItem)mi).getHelpGroup();
         key = ((IhsJMenuItem)mi).getHelpKey();
      } else if (mi instanceof IhsJMenu) {
         group = ((IhsJMenu)mi).getHelpGroup();
         key = ((IhsJMenu)mi).getHelpKey();
      }

      // The group and key pair wins only when both are set. If either is missing, htmlAndAnchor is
      // tried, and with neither the result is null.
      if ((group!=null) && (key!=null)) {
        url = helpsys.resolveHelpFilename(group, key);
      } else {
         if (mi instanceof IhsJMenuItem) {
             htmlAndAnchor = ((IhsJMenuItem)mi).getHtmlAndAnchor();
         } else if (mi instanceof IhsJMenu) {
             htmlAndAnchor = ((IhsJMenu)mi).getHtmlAndAnchor();
         }

         if  (htmlAndAnchor != null)
           url = helpsys.resolveHelpFilename(htmlAndAnchor);
      }
      return url;
   }

   //
   // Intent:     Calculate and set the fontHeight
   // Accepts:    Nothing
   // Returns:    Nothing
   // Notes:      Measures the height of menuFont_.
   //
   private void setFontHeight() {
      // FontMetrics is abstract, so the nested subclass is needed to build one. It overrides
      // nothing, so the defaults apply: ascent equals the point size, descent and leading are 0,
      // and the height is 12 for the 12 point menu font on any screen.
      FontMetrics fontMet = new IhsNFontMetrics(this,menuFont_);
      fontHeight_ = fontMet.getHeight();
      fontMet = null;
   }

   //
   // Intent:     Show the help for this menu
   // Accepts:    Nothing
   // Returns:    Nothing
   // Notes:      Shows the htmlAndAnchor_ help if set, otherwise the
   //               helpGroup_/helpKey_ help.
   //
   public void showHelp() {
      // This is the reverse of getURL: htmlAndAnchor_ wins here even when helpGroup_ and helpKey_
      // are both set.
      if (htmlAndAnchor_ == null)
         IhsClient.getEUClient().getHelp().showHelp(helpGroup_, helpKey_);
      else
         IhsClient.getEUClient().getHelp().showHelp(htmlAndAnchor_);
   }

   //
   // Intent:     The class toString
   // Accepts:    Nothing
   // Returns:    String object
   // Notes:      This method returns a String representation of a IhsJMenu object.
   //
   public String toString() {
     // Lists the label and item count, then each item's own toString on an indented line.
     String buffer = "Label = "+this.getLabel()+"  There are "+this.getItemCount()+" items ";
     for (int i=0; i<this.getItemCount(); i++) {
       buffer += "\n    "+String.valueOf((JMenuItem)this.getItem(i));
     }
     return (buffer);
   }


////////////////////////////////////////////////////////////////////////////////
//                   SUBCLASSES                                               //
////////////////////////////////////////////////////////////////////////////////

   // Intent:  concrete subclass of java.awt.FontMetrics used to measure the
   // menu font.
   //
   private static class IhsNFontMetrics extends FontMetrics {
      private final IhsJMenu owner;
      public IhsNFontMetrics(IhsJMenu owner, Font font) {
        super(font);
        this.owner = owner;
      }
   }
}
