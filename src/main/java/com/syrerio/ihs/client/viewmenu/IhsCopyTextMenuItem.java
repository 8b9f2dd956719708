/*
 * Copies the text of the single selected displayable to the system clipboard. The item shows in
 * popups on any non-null view except type 2 and is enabled only when exactly one item is selected
 * and it is neither null nor a tack point. On use it asks the view for that displayable's text and
 * puts it on a clipboard fetched once and cached in a static field.
 */
package com.syrerio.ihs.client.viewmenu;

import com.syrerio.ihs.client.help.IhsEUCHelp;
import com.syrerio.ihs.client.nls.IhsNLSText;
import com.syrerio.ihs.client.view.IhsAView;
import com.syrerio.ihs.client.view.IhsIDisplayable;
import com.syrerio.ihs.client.view.IhsMemoizedDisplayableList;
import com.syrerio.ihs.reuse.gui.IhsMenuItem;
import com.syrerio.ihs.reuse.ras.IhsRAS;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * @see IhsAEditMenuItem
 */
//==========================================
//Copies the text of the single selected
//displayable to the system clipboard.
//==========================================
public class IhsCopyTextMenuItem extends IhsAEditMenuItem
{
  private static final String COPYRIGHT =
    "Licensed Materials-Property Example Corp\n5697-GEM\n(c)Example Corp 1997,2001\nAll rights reserved";
  private static final String CLASS_NAME = "IhsCopyTextMenuItem";
  private static final String RASisMenuItemValid = CLASS_NAME + ":" + "isMenuItemValid";
  private static final String RASapplyEditMenuItem = CLASS_NAME + ":" + "applyEditMenuItem";
  /**
   * Filled lazily by getClipboard and shared by all instances of this class.
   */
  private static Clipboard clipboard_ = null;    

  protected void applyEditMenuItem(IhsMenuInfo minfo)
  {
    boolean tc = IhsRAS.traceOn(512, 2);
    long ltime =
      (tc == true) ? IhsRAS.methodEntry(RASapplyEditMenuItem, IhsRAS.toString(minfo)) : 0;

    // Element 0 is taken because isMenuItemValid requires exactly one selected item, so that
    // element is the whole selection.
    IhsIDisplayable diplsableToDelete = (IhsIDisplayable)minfo.getMemoDispList().getDisplayableList().elementAt(0);
    IhsAView aView = minfo.getView();
    // The view turns the displayable into text; a null result skips the clipboard update.
    String text = aView.getTextFromDisplayable(diplsableToDelete);
    if (text!= null) {
      StringSelection content = new StringSelection(text);
      // The empty lostOwnership callback means that when another program takes the clipboard,
      // nothing here reacts.
      getClipboard().setContents(content,
                                 new ClipboardOwner()
                                 {
                                  public void lostOwnership(Clipboard cb, Transferable t)
                                  {}
                                 });
    }
    
    if (tc == true)
      IhsRAS.methodExit(RASapplyEditMenuItem, ltime);
  }

  protected IhsMenuItem createMenuItem()
  {
    return new IhsMenuItem(IhsNLSText.getNLSText("Copy"),
                           IhsEUCHelp.class.getName(),
                           IhsEUCHelp.PDCopy);
  }

  private Clipboard getClipboard() {
    // The default toolkit's system clipboard is requested only once, and later calls reuse it.
    if (clipboard_ == null)  {
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      clipboard_ = toolkit.getSystemClipboard();
    }
    return clipboard_;
  }

  protected boolean isMenuItemValid(IhsMenuInfo minfo)
  {
    // Example: one selected ordinary item gives true, while two selected items, or one null entry,
    // give false.
    IhsMemoizedDisplayableList mdl = minfo.getMemoDispList();

    //valid when exactly one item is selected and it is neither
    //null nor a tack point.
    boolean rc = (mdl.getNumTotal() == 1)
      && (mdl.getNumNull() ==0)
      && (mdl.getNumTackPoints() ==0);

    if (IhsRAS.traceOn(512, 2))
      IhsRAS.methodEntryExit(RASisMenuItemValid, rc == true ? "true" : "false");

    return rc;
  }

  protected boolean shouldMenuItemAppear(IhsMenuInfo minfo)
  {
    // This is the reverse of copy cell and copy line. Example: a popup on a type 0 view gives
    // true, a type 2 view gives false, and any non-popup request gives false.
    boolean rc=true;
    IhsAView aView = minfo.getView();     
    if (aView == null)    
    	rc  = false; 
    else if (aView.getViewType() == 2) 
    	rc = false; 
    else if  ( !minfo.isPopup() )   
    	rc = false; 
    return rc;    
  }

  /**
   * Returns a String that represents the value of this object.
   * @return a string representation of the receiver
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(300);

    sb.append(CLASS_NAME).append("[base={").append(super.toString()).append("}]");

    return new String(sb);
  }

}
