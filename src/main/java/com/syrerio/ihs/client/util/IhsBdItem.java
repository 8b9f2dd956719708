package com.syrerio.ihs.client.util;

import com.syrerio.ihs.client.IhsClientArgs;
import com.syrerio.ihs.client.view.IhsActionList;
import com.syrerio.ihs.client.view.IhsActionMenu;
import com.syrerio.ihs.reuse.ras.IhsRAS;

/**
 * IhsBdItem
 */
class IhsBdItem extends IhsATaggedObject
{
  private static final String CLASS_NAME = "IhsBdItem";

  private static final IhsDemoProperties EMPTY_DP = new IhsDemoProperties();
  /**
   * This is read once, when the class is loaded. Later changes to debugCode are not seen here.
   */
  private static final boolean DEBUGGING = IhsClientArgs.debugCode.getValue();

  private static final String DEBUG = ".debug";
  private static final String HTML = ".html";
  private static final String LABEL = ".label";

  private static final String DEF_HTML = "ihs_nohelp_XXX.html";
  private static final String DEF_LABEL = "";
  private static final boolean DEF_DEBUG = false;


  private String label_;
  private String html_;
  private boolean debug_;

  IhsBdItem()
  {
    // Reading from empty properties leaves every field at its default, under the prefix "default".
    this(EMPTY_DP, "default");
  }

  IhsBdItem(IhsDemoProperties dp, String pfx)
  {
    super(dp, pfx, pfx);

    debug_ = dp.getBoolean(pfx + DEBUG, DEF_DEBUG);
    html_ = dp.getString(pfx + HTML, DEF_HTML);
    label_ = dp.getString(pfx + LABEL, DEF_LABEL);

    if(IhsRAS.traceOn(128, 16))
      IhsRAS.methodEntryExit(CLASS_NAME, toString());
  }

  /**
   * By default, no-op. Anything derived from this should add something to the
   * IhsActionList and the IhsActionMenu
   */
  public void  addForProcessing(IhsActionMenu menu, IhsActionList list)
  {
  }
  /**
   * Get the associated HTML helpfile
   */
  public final String getHTML()
  {
    return(html_);
  }
  /**
   * Get the associated label
   */
  public final String getLabel()
  {
    return(label_);
  }
  /**
   * Returns true if an HTML helpfile other than the default was specified.
   */
  public final boolean hasHTML()
  {
    // This compares against the placeholder name, so explicitly naming that same file counts as
    // having no help.
    return(getHTML().equals(DEF_HTML) ? false : true);
  }
  /**
   * Returns true if a non-empty label was specified.
   */
  public final boolean hasLabel()
  {
    // An empty label counts as no label. IhsBasicData uses this to choose between a submenu and
    // inlined tags.
    return(getLabel().equals(DEF_LABEL) ? false : true);
  }
  /**
   * Returns true if "DEBUG"ing
   */
  public final boolean isDebug()
  {
    return(debug_);
  }
  /**
   * Can we build this object?
   */
  public boolean isResolvable(int selected)
  {
    // Debug items resolve only when the client runs with debugCode; all other items always
    // resolve.
    return((isDebug()) ? DEBUGGING : true);
  }
  /**
   * Returns a String describing this object.
   */
  public String toString()
  {
    StringBuffer x = new StringBuffer(200);

    x.append(CLASS_NAME)
     .append("[base={").append(super.toString()).append("}")
     .append(" dbg?=").append(isDebug())
     .append(" lbl='").append(getLabel())
     .append("' html='").append(getHTML())
     .append("']");

    return(x.toString());
  }
}
