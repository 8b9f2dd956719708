/*
 * Builds Swing menus that carry a help reference, use one shared plain 12-point Dialog font, and
 * drop the & and ~ markers from their labels. The two help routes are a help group plus key, or an
 * HTML file and anchor, and both are resolved through the client's IhsJHelp. Copying, closing and
 * help-page generation each walk the child items and recurse into submenus, treating IhsJMenu,
 * IhsJCheckboxMenuItem and IhsJMenuItem as the known item kinds. The help page is written as
 * nested HTML lists, with one list for each menu level.
 */
package com.syrerio.ihs.reuse.jgui;

import com.syrerio.ihs.client.IhsClient;
import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLS;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.util.IhsJHelp;
import com.syrerio.ihs.reuse.gui.IhsIHelpMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * IhsJMenu - extends JMenu and adds help information and a consistent
 * font for the menu.
 *
 */
public class IhsJMenu extends JMenu
  implements IhsIHelpMenuItem
{
  //////////////////////////  static constants
  //
  private static final String COPYRIGHT =
   "Licensed Materials-Property Example Corp\n"
   + "5697-GEM\n"
   + "(c)Example Corp 1997,2001\n"
   + "All rights reserved";

  /**
   * Method names used with IhsRAS to bracket entry and exit tracing.
   */
  private final static String className_ = "IhsJMenu";
  private final static String RASconstructor1 = className_ + ":IhsJMenu()";
  private final static String RASclose = className_ + ":close(void)";

  /**
   * Each character here is a separate delimiter for StringTokenizer, so both & and ~ are stripped
   * out of labels.
   */
  private final static String DELIMETERS = "&~";

  //////////////////////////  instance fields
  private String helpGroup_ = null;
  /**
   * The help group and key are used as a pair, and getURL resolves them only when both are
   * non-null.
   */
  private String helpKey_ = null;
  /**
   * When set, showHelp uses this in preference to the group and key.
   */
  private String htmlAndAnchor_ = null;

  //////////////////////////  static fields

  private final static String FONT_NAME = "Dialog";
  private final static int FONT_STYLE = Font.PLAIN;
  private final static int FONT_PTSIZE = 12;

  /**
   * A single Font instance shared by every menu, which is why getConsistentFont can be static.
   */
  private static final Font menuFont_ = new Font(FONT_NAME, FONT_STYLE, FONT_PTSIZE);
  /**
   * Set only by setFontHeight, which only the label constructor calls; otherwise it remains 0.
   */
  private int fontHeight_ = 0;

  //////////////  Constructors
  //
  /**
   * special copy constructor to allow deep copy 
   * of IHS JMenus and IHS JMenuItems & Checkboxes
   *
   * @param srcMenu the menu to be copied
   */
  public IhsJMenu(IhsJMenu srcMenu)
  {
    JMenuItem retMI = null;
    JMenuItem menuItem = null;
    // This copies only the label and the HTML anchor, and the items below; help group, key, font
    // and font height are not copied.
    this.setLabel(srcMenu.getLabel());
    this.htmlAndAnchor_ = srcMenu.getHtmlAndAnchor();
    //
    // copy each IhsJMenu Item in srcMenu
    for (int i = 0; i < srcMenu.getItemCount(); i++)
    {
      menuItem = srcMenu.getItem(i);
      // Submenus are copied recursively and items are copied through their own copy constructors;
      // any other child is treated as a separator.
      if (menuItem instanceof JMenu)
      {
        retMI = new IhsJMenu((IhsJMenu) menuItem);
      }
      else if (menuItem instanceof IhsJCheckboxMenuItem)
      {
        retMI = new IhsJCheckboxMenuItem((IhsJCheckboxMenuItem) menuItem);
      }
      else if (menuItem instanceof IhsJMenuItem)
      {
        retMI = new IhsJMenuItem((IhsJMenuItem) menuItem);
      }
      else // separator
      {
        // A separator is inserted at the same index so that the destination's positions line up
        // with the source's.
        this.insertSeparator(i);
        retMI = null;
        continue;
      }
      this.insert(retMI, i);

      // This next line insures there is a one-for-one mapping of the
      // source and dest menus
      srcMenu.insert(menuItem, i);
    }
  }
  /**
   * Constructor
   */
  public IhsJMenu(String label)
  {
    // The false argument makes this an ordinary menu rather than a tear-off menu.
    super(label, false);
    // The raw label may contain & or ~ markers, and these are removed before the label is stored.
    setLabel(getPlainLabel());
    setFont(getConsistentFont());
    setFontHeight();
  }
  /**
   * Constructor
   */
  public IhsJMenu(String label, String htmlAndAnchor)
  {
    // Delegating to the label constructor first gives this menu the shared font and the font
    // height.
    this(label);
    this.htmlAndAnchor_ = htmlAndAnchor;
  }
  /**
   * Constructor
   */
  public IhsJMenu(String label, String helpGroup, String key)
  {
    // Delegating to the label constructor first gives this menu the shared font and the font
    // height.
    this(label);
    helpGroup_ = helpGroup;
    helpKey_ = key;
  }
  /**
   * Appends the contents of a menu to this one. The items are moved
   * out of the given menu.
   */
  public void append(IhsJMenu s)
  {
    if (s != null)
    {
      // The count is taken before the loop because adding each component here removes it from s,
      // so s shrinks by one on every pass.
      int i = s.getItemCount();

      for (int j = 0; j < i; j++)
      {
        // Index 0 is always the next item remaining: with 3 items, passes one to three take the
        // old items 0, 1 and 2 in order.
        Component mi = s.getMenuComponent(0);
        add(mi);
      }
    }
  }
  /**
   * Appends the contents of a menu to this one. If both menus
   * currently have items, a separator will be added to this one before
   * appending.
   */
  public void appendWithSeparator(IhsJMenu s)
  {
    if (s != null)
    {
      // A separator is added only when both menus are non-empty, so no separator appears before or
      // after an empty side.
      if (!((this.getItemCount() == 0) || (s.getItemCount() == 0)))
      {
        addSeparator();
      }
      append(s);
    }
  }
  public void close()
  {
    boolean l_traceOn = IhsRAS.traceOn(1024, 2);

    long startTime = l_traceOn ? IhsRAS.methodEntry(RASclose) : 0L;

    JMenuItem curMI = null;
    // Children are closed before this menu's own help fields are cleared, and submenus recurse to
    // any depth.
    for (int i = 0; i < this.getItemCount(); i++)
    {
      curMI = this.getItem(i);
      if (curMI instanceof JMenu)
      {
        ((IhsJMenu) curMI).close();
      }
      else if (curMI instanceof IhsJCheckboxMenuItem)
      {
        ((IhsJCheckboxMenuItem) curMI).close();
      }
      else if (curMI instanceof IhsJMenuItem)
      {
        ((IhsJMenuItem) curMI).close();
      }
    }
    this.helpGroup_ = null;
    this.helpKey_ = null;
    this.htmlAndAnchor_ = null;

    if (l_traceOn)
      IhsRAS.methodExit(RASclose, startTime);
  }
  /*
   * Ensure that a menu has one or more items. If there are currently no items 
   * in the menu, inserts
   * one that specifies that the menu is currently empty.
   */
  public void ensureMenuHasItems()
  {
    // Adds a placeholder only when there are zero items, so repeated calls add nothing more.
    if (this.getItemCount() == 0)
    {
      JMenuItem mi = new IhsJMenuItem(
        IhsNLSText.getNLSText("EmptyMenu"),
        "com.syrerio.ihs.client.help.IhsEUCHelp",
        IhsEUCHelp.PDEmpty);
      this.add(mi);
      // The placeholder is disabled so it shows as a notice and cannot be chosen.
      mi.setEnabled(false);
    }
  }
  /**
   * getConsistentFont
   *
   * @return java.awt.Font
   */
  public static final Font getConsistentFont()
  {
    return menuFont_;
  }

  /**
   * getConsistentFontHeight
   *
   * @return int
   */
  public int getConsistentFontHeight()
  {
    return fontHeight_;
  }
  /**
   * getHelpGroup
   *
   * @return java.lang.String
   */
  public String getHelpGroup()
  {
    return helpGroup_;
  }
  /**
   * getHelpKey
   *
   * @return java.lang.String
   */
  public String getHelpKey()
  {
    return helpKey_;
  }

  public void getHelpPage(int level, PrintWriter outFile)
  {
    JMenu curMenu = this;
    String line = null;
    JMenuItem curMI = null;

    // Both branches produce the same bold label heading, whether or not a URL resolves.
    if (getURL(curMenu) != null)
      line = new StringBuffer("<B>").append(curMenu.getLabel()).
             append("</B>\n").toString();
    else
      line = new StringBuffer("<B>").append(this.getLabel()).append("</B>\n").
             toString();

    outFile.print(line);
    outFile.print("<UL>\n");

    // Submenus are nested as list items containing their own bold heading and list, and level
    // rises by one for each depth.
    for (int i = 0; i < this.getItemCount(); i++)
    {
      curMI = this.getItem(i);
      if (curMI instanceof JMenu)
      {
        outFile.print("<LI>");
        ( (IhsJMenu) curMI).getHelpPage(level + 1, outFile);
        outFile.print("</LI>");
      }
      else if (curMI instanceof IhsJCheckboxMenuItem)
      {
        if (getURL(curMI) != null)
          outFile.print( (new StringBuffer()).append("<LI><A HREF=\"").append(
            getURL(curMI)).append("\">").
                        append( ( (IhsJCheckboxMenuItem) curMI).getLabel()).
                        append("</A></LI>\n").toString());

      }
      else if (curMI instanceof IhsJMenuItem)
      {
        // Items whose label matches the localized "MenusHelp" text are left out of the page.
        if (! ( (IhsJMenuItem) curMI).getLabel().equals(IhsNLS.get().getText(
          "MenusHelp")))
        {
          // Items with no resolvable help file produce no list entry at all.
          if (getURL(curMI) != null)
            outFile.print( (new StringBuffer()).append("<LI><A HREF=\"").append(
              getURL(curMI)).append("\">").
                          append( ( (IhsJMenuItem) curMI).getLabel()).
                          append("</A></LI>\n").toString());
        }
      }
    }
    outFile.print("</UL>\n");
  }

  /**
   * getHtmlAndAnchor
   *
   * @return String
   */
  public String getHtmlAndAnchor()
  {
    return htmlAndAnchor_;
  }

  /**
   * Returns the menu's label without accelerator characters in it
   *
   * @return java.lang.String
   */
  public String getPlainLabel()
  {
    String plainLabel = new String("");
    if (getLabel() == null)
      return plainLabel;
    // For example, "&File" yields "File" and "Sa~ve" yields "Save", because the tokens between the
    // markers are concatenated.
    StringTokenizer fields = new StringTokenizer(getLabel(), DELIMETERS);
    while (fields.hasMoreTokens())
    {
      plainLabel = new StringBuffer().append(plainLabel).append(fields.
        nextToken()).toString();
    }
    return plainLabel;
  }
  private String getURL(JMenuItem mi)
  {
    String url = null;
    String hg = null;
    String key = null;
    String helpFile = null;

    // The help group and key are read from whichever known type the item is, and an unknown type
    // leaves both null.
    IhsJHelp mapper = IhsClient.getEUClient().getHelp();
    if (mi instanceof IhsJCheckboxMenuItem)
    {
      IhsJCheckboxMenuItem cbMI = (IhsJCheckboxMenuItem) mi;
      hg = cbMI.getHelpGroup();
      key = cbMI.getHelpKey();
    }
    else if (mi instanceof IhsJMenuItem)
    {
      IhsJMenuItem menuItem = (IhsJMenuItem) mi;
      hg = menuItem.getHelpGroup();
      key = menuItem.getHelpKey();
    }
    else if (mi instanceof IhsJMenu)
    {
      IhsJMenu menu = (IhsJMenu) mi;
      hg = menu.getHelpGroup();
      key = menu.getHelpKey();
    }
    // The group and key route takes precedence here; the HTML anchor is tried only when either of
    // them is null.
    if ( (hg != null) && (key != null))
    {
      helpFile = mapper.resolveHelpFilename(hg, key);
      if (helpFile != null)
        url = helpFile;
    }
    else
    {
      // If neither route resolves, url stays null, and callers then omit the item's link.
      String htmlAndAnchor = null;
      if (mi instanceof IhsJMenuItem)
      {
        IhsJMenuItem menuItem = (IhsJMenuItem) mi;
        htmlAndAnchor = menuItem.getHtmlAndAnchor();
      }
      else if (mi instanceof IhsJMenu)
      {
        IhsJMenu menu = (IhsJMenu) mi;
        htmlAndAnchor = menu.getHtmlAndAnchor();
      }
      if (htmlAndAnchor != null)
      {
        helpFile = mapper.resolveHelpFilename(htmlAndAnchor);
        if (helpFile != null)
          url = helpFile;
      }
    }
    return url;
  }
  private void setFontHeight()
  {
    // Uses the FontMetrics subclass only to measure the height of the shared menu font.
    FontMetrics fm = new IhsNFontMetrics(this, menuFont_);
    fontHeight_ = fm.getHeight();
    fm = null;
  }
  public void showHelp()
  {
    // Precedence is the reverse of getURL: the HTML anchor is used whenever it is set, and
    // otherwise the group and key.
    if (htmlAndAnchor_ == null)
    {
      IhsClient.getEUClient().getHelp().showHelp(helpGroup_, helpKey_);
    }
    else
    {
      IhsClient.getEUClient().getHelp().showHelp(htmlAndAnchor_);
    }
  }
  public String toString()
  {
    // The label and item count come first, followed by each item's own string form on an indented
    // line.
    String rs = new String("Label = " + getLabel() + "  There are " +
                           String.valueOf(getItemCount()) + " items ");

    for (int i = 0; i < getItemCount(); i++)
    {
      rs = rs + "\n    " + String.valueOf(getItem(i));
    }
    return rs;
  }

  /**
   * Font metrics used to compute the height of the menu font.
   */
  private static class IhsNFontMetrics
    extends FontMetrics
  {
    // Private data objects
    private final IhsJMenu menu;

    /**
     * The FontMetrics constructor is protected, so this subclass exists to make an instance for
     * the given font.
     */
    public IhsNFontMetrics(IhsJMenu menu, Font font)
    {
      super(font);
      this.menu = menu;
    }
  }
}
